/*
 * Renders a list of SPListData2 records in a RecyclerView, choosing one of thirteen row layouts
 * for each record from its viewType field and filling text, badges, icons and selection marks from
 * the record. setData hands over the list, getItemViewType maps each record to a type constant,
 * onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder writes the
 * record into that holder. Row and icon taps are forwarded as adapter positions to one of two
 * listener interfaces that the caller registers. The selection methods change the records' choose
 * flags and request rebinds, and the bind code reads those flags to draw highlights or checkbox
 * states.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.util.ButtonUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Keeps the caller's list by reference, not as a copy, so choose flags changed by the selection
 * methods are visible to whoever owns the list.
 */
public class Tab1TopPopuAdapter extends RecyclerView.Adapter {
    /**
     * Receives positions from most clickable rows; while it is null, those clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Second channel, fired only by the img2 icon of TYPE_Tow rows and by the row of TYPE_Eleven
     * holders.
     */
    private OnItemTowClickListener onItemTowClickListener;
    /**
     * Created once from the constructor's context and reused for every new holder.
     */
    private LayoutInflater inflater;
    /**
     * Backing records; getItemCount and every bind read this field directly, so setData must run
     * before the RecyclerView asks for a count.
     */
    List<SPListData2> list;
    /**
     * Used to fetch drawables for highlighted rows and the fallback icon.
     */
    Context context;
    public Tab1TopPopuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Only swaps the reference and does not notify the RecyclerView, so callers must follow it
     * with a notify call before the new records show.
     */
    public void setData(List<SPListData2> Mlist) {
        this.list = Mlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Starts as null, but the switch has a case for every value getItemViewType can return, so
        // a holder is built for each type the adapter emits.
        RecyclerView.ViewHolder holder=null;
        switch (viewType) {
            case TYPE_Zeo:
                holder = new MyHolderZEO(inflater.inflate(R.layout.tab1toppopuadapteritem, parent, false));
                break;
            case TYPE_One:
                holder = new MyHolderOne(inflater.inflate(R.layout.tab1toppopuadapteritem1, parent, false));
                break;
            case TYPE_Tow:
                holder = new MyHolderTow(inflater.inflate(R.layout.tab1toppopuadapteritem2, parent, false));
                break;
            case TYPE_Three:
                // TYPE_Three, TYPE_Four and TYPE_Five inflate the same layout and are bound
                // identically; only their type ids differ, which keeps their holders in separate
                // recycling pools.
                holder = new MyHolderThree(inflater.inflate(R.layout.wonderfulactivitiesdrugdelivery2popuitem, parent, false));
                break;
            case TYPE_Four:
                holder = new MyHolderFour(inflater.inflate(R.layout.wonderfulactivitiesdrugdelivery2popuitem, parent, false));
                break;
            case TYPE_Five:
                holder = new MyHolderFive(inflater.inflate(R.layout.wonderfulactivitiesdrugdelivery2popuitem, parent, false));
                break;
            case TYPE_Six:
                holder = new MyHolderSix(inflater.inflate(R.layout.tab1toppopuadapteritem3, parent, false));
                break;
            case TYPE_Seven:
                holder = new MyHolderSeven(inflater.inflate(R.layout.tab1toppopuadapteritem4, parent, false));
                break;
            case TYPE_Eight:
                holder = new MyHolderEight(inflater.inflate(R.layout.paymentvoucherpopuinfopaystypeitem, parent, false));
                break;
            case TYPE_Nine:
                holder = new MyHolderNine(inflater.inflate(R.layout.paymentvoucherpopuinfopaystypeitem2, parent, false));
                break;
            case TYPE_Ten:
                holder = new MyHolderTen(inflater.inflate(R.layout.paymentvoucherpopuinfopaystypeitem3, parent, false));
                break;
            case TYPE_Eleven:
                holder = new MyHolderEleven(inflater.inflate(R.layout.paymentvoucherpopuinfopaystypeitem4, parent, false));
                break;
            case TYPE_Twelve:
                holder = new MyHolderTwelve(inflater.inflate(R.layout.pay_showitem1, parent, false));
                break;
        }
        return holder;
    }

    /**
     * These ids are also the values stored in SPListData2.viewType; getItemViewType maps them one
     * to one, and any unmatched value falls back to TYPE_One.
     */
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;
    public static final int TYPE_Six = 6;
    public static final int TYPE_Seven = 7;
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_Eight = 8;
    public static final int TYPE_Nine = 9;
    public static final int TYPE_Ten = 10;
    public static final int TYPE_Eleven = 11;
    public static final int TYPE_Twelve = 12;

    @Override
    public int getItemViewType(int position) {
        // Tests the record's viewType against 0 and then 2 through 12 in turn, and anything else,
        // 1 included, ends in TYPE_One. For example, viewType 7 yields TYPE_Seven, while 13 or -1
        // yield TYPE_One and get the title-and-name layout.
        return list.get(position).viewType == 0 ? TYPE_Zeo : list.get(position).viewType == 2 ? TYPE_Tow :
                list.get(position).viewType == 3 ? TYPE_Three :
                        list.get(position).viewType == 4 ? TYPE_Four :
                                list.get(position).viewType == 5 ? TYPE_Five :
                                        list.get(position).viewType == 6 ? TYPE_Six :
                                                list.get(position).viewType == 7 ? TYPE_Seven :
                                                        list.get(position).viewType == 8 ? TYPE_Eight :
                                                                list.get(position).viewType == 9 ? TYPE_Nine :
                                                                        list.get(position).viewType == 10 ? TYPE_Ten :
                                                                                list.get(position).viewType == 11 ? TYPE_Eleven :
                                                                                        list.get(position).viewType == 12 ? TYPE_Twelve :
                                                                                                TYPE_One;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Switches on the same type that getItemViewType returned for this position, which is the
        // type the holder was created for, so each cast below matches the holder class.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sp_name);
                // A message of "0" hides the badge. Any other value must parse as a decimal
                // integer, because Integer.valueOf below throws on anything else.
                if (list.get(position).message.equals("0")) {
                    ((MyHolderZEO) holder).ll_tv4.setVisibility(View.GONE);
                } else {
                    ((MyHolderZEO) holder).ll_tv4.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).tv4.setText(list.get(position).message);
                    // Caps the badge text: "150" shows as "99+", while "42" and "99" show
                    // unchanged.
                    if (Integer.valueOf(list.get(position).message) > 99) {
                        ((MyHolderZEO) holder).tv4.setText("99+");
                    } else {
                        ((MyHolderZEO) holder).tv4.setText(list.get(position).message);
                    }
                }
                // The icon is the drawable whose resource name is stored in imglable.
                SetLocalImg(((MyHolderZEO) holder).img, list.get(position).imglable);
                ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks that ButtonUtils.isFastDoubleClick flags for this view id are
                        // dropped. The listener gets the position captured when this row was
                        // bound, not one looked up at click time.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            // TYPE_One rows, which include records with an unrecognised viewType, only show title
            // and name and get no click handling.
            case TYPE_One:
                MyHolderOne headerHolder1 = (MyHolderOne) holder;
                headerHolder1.tv1.setText(list.get(position).title);
                headerHolder1.tv2.setText(list.get(position).sp_name);
                break;
            case TYPE_Tow:
                final MyHolderTow headerHolder2 = (MyHolderTow) holder;
                headerHolder2.tv1.setText(list.get(position).sp_name);
                // An empty user_id hides img2 and an empty phone hides img. Both fields must be
                // non-null because equals is called on them, and both branches set visibility
                // because a recycled holder may still carry the other state.
                if (!list.get(position).user_id.equals("")) {
                    headerHolder2.img2.setVisibility(View.VISIBLE);
                } else {
                    headerHolder2.img2.setVisibility(View.GONE);
                }
                if (!list.get(position).phone.equals("")) {
                    headerHolder2.img.setVisibility(View.VISIBLE);
                } else {
                    headerHolder2.img.setVisibility(View.GONE);
                }
                // img and img2 report the same position to different listeners, so the caller
                // tells the two icons apart by which interface fires.
                headerHolder2.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                // This listener is reattached on every bind, replacing the one from the holder's
                // previous row so the captured position matches the current record.
                headerHolder2.img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemTowClickListener != null) {
                                onItemTowClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_Three:
                MyHolderThree headerHolder3 = (MyHolderThree) holder;
                headerHolder3.tv1.setText(list.get(position).sp_name);
                // A selected record gets the orange outline and the marker image behind img. An
                // unselected one gets the grey background and no image background. Both branches
                // reset every view they touch, since a recycled holder may still show the previous
                // row's look.
                if (list.get(position).choose) {
                    headerHolder3.ll.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                    headerHolder3.img.setBackground(context.getResources().getDrawable(R.drawable.szsydapter39backimg));
                } else {
                    headerHolder3.ll.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                    headerHolder3.img.setBackground(null);
                }
                // The handler is set on each bind so the captured position always belongs to the
                // record now shown in this holder.
                headerHolder3.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            // Same drawing and click handling as TYPE_Three, on the same layout.
            case TYPE_Four:
                MyHolderFour headerHolder4 = (MyHolderFour) holder;
                headerHolder4.tv1.setText(list.get(position).sp_name);
                if (list.get(position).choose) {
                    headerHolder4.ll.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                    headerHolder4.img.setBackground(context.getResources().getDrawable(R.drawable.szsydapter39backimg));
                } else {
                    headerHolder4.ll.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                    headerHolder4.img.setBackground(null);
                }
                headerHolder4.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            // Same drawing and click handling as TYPE_Three, on the same layout.
            case TYPE_Five:
                MyHolderFive headerHolder5 = (MyHolderFive) holder;
                headerHolder5.tv1.setText(list.get(position).sp_name);
                if (list.get(position).choose) {
                    headerHolder5.ll.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                    headerHolder5.img.setBackground(context.getResources().getDrawable(R.drawable.szsydapter39backimg));
                } else {
                    headerHolder5.ll.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                    headerHolder5.img.setBackground(null);
                }
                headerHolder5.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            // TYPE_Six and TYPE_Seven rows only receive their name here. TYPE_Seven's click
            // handler is installed once, in its holder's constructor.
            case TYPE_Six:
                ((MyHolderSix) holder).tv1.setText(list.get(position).sp_name);
                break;
            case TYPE_Seven:
                ((MyHolderSeven) holder).tv1.setText(list.get(position).sp_name);
                break;
            // The checkbox mirrors the record's choose flag and is set on both branches so a
            // recycled holder never keeps a stale tick. This row's click handler lives in its
            // holder, so nothing is attached here.
            case TYPE_Eight:
                ((MyHolderEight) holder).tv1.setText(list.get(position).sp_name);
                SetLocalImg(((MyHolderEight) holder).img1, list.get(position).imglable);
                if (list.get(position).choose) {
                    ((MyHolderEight) holder).checkBox.setChecked(true);
                } else {
                    ((MyHolderEight) holder).checkBox.setChecked(false);
                }
                break;
            // Same checkbox handling as TYPE_Eight, without an icon.
            case TYPE_Nine:
                ((MyHolderNine) holder).tv1.setText(list.get(position).sp_name);
                if (list.get(position).choose) {
                    ((MyHolderNine) holder).checkBox.setChecked(true);
                } else {
                    ((MyHolderNine) holder).checkBox.setChecked(false);
                }
                break;
            // Same as TYPE_Eight, but with a different layout whose icon view is looked up under
            // id img.
            case TYPE_Twelve:
                ((MyHolderTwelve) holder).tv1.setText(list.get(position).sp_name);
                SetLocalImg(((MyHolderTwelve) holder).img1, list.get(position).imglable);
                if (list.get(position).choose) {
                    ((MyHolderTwelve) holder).checkBox.setChecked(true);
                } else {
                    ((MyHolderTwelve) holder).checkBox.setChecked(false);
                }
                break;
        }
    }


    // Resolves a drawable resource by its field name in R.drawable
    private void SetLocalImg(ImageView img, String imglable) {
        // Reads the public static int constant named imglable from the generated R.drawable class
        // by reflection. getField throws when no such name exists, and the catch below swallows
        // it, so setImageResource is skipped and the ImageView keeps its current image. A null
        // name also throws and ends in the same catch.
        try {
            Field field = R.drawable.class.getField(imglable);
            if (field != null) {
                // Because the field is static, Field.getInt ignores the object passed to it and
                // returns the resource id stored in the constant.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // The list starts out null, so this relies on setData having been called first.
        return list.size();
    }

    /**
     * Clears one record's choose flag and rebinds only that row. It leaves mSelectedPosition
     * unchanged, so a later setSelectedPosition still clears whatever index that field holds.
     */
    public void setSelectedPositionOne(int position) {
        list.get(position).choose = false;
        notifyItemChanged(position);
    }

    /**
     * Clears every choose flag and rebinds all rows; mSelectedPosition keeps its value.
     */
    public void setSelectedPositionAll() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).choose = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The index last passed to setSelectedPosition. It starts at 0, so the first call clears
     * record 0's flag whenever the list is non-empty.
     */
    private int mSelectedPosition;

    public void setSelectedPosition(int position) {
        // The bounds check skips the clearing step when the list has shrunk below the remembered
        // index. Example: with record 2 selected, setSelectedPosition(5) sets record 2's choose to
        // false and record 5's to true, rebinds both rows and stores 5. The new position itself
        // must be inside the list.
        if (mSelectedPosition < list.size()) {
            list.get(mSelectedPosition).choose = false;
            notifyItemChanged(mSelectedPosition);
        }
        list.get(position).choose = true;
        notifyItemChanged(position);
        mSelectedPosition = position;
    }

    /**
     * Implemented by the caller; receives the adapter position of the tapped row or icon.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Kept separate from OnItemClickListener so that the img2 icon and TYPE_Eleven rows can be
     * told apart from the other taps.
     */
    public interface OnItemTowClickListener {
        void onItemClick(int position);
    }

    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }

    /**
     * Every holder below follows the same order: it passes its inflated view to ScreenAdapterTools
     * first, then resolves its child views by id. This one also holds the badge container ll_tv4
     * and its count text tv4.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout ll;
        public ImageView img;
        public LinearLayout ll_tv4;
        public TextView tv4;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll_tv4 = (LinearLayout) itemView.findViewById(R.id.ll_tv4);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
        }
    }

    /**
     * Its two text views are looked up as tv1 and tv2. No click handler is attached to this row
     * type, here or in onBindViewHolder.
     */
    class MyHolderOne extends RecyclerView.ViewHolder {
        public TextView tv1, tv2;

        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
        }
    }

    /**
     * img and img2 are the two icons whose visibility and click targets are set on each bind.
     */
    class MyHolderTow extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img;
        public ImageView img2;
        public LinearLayout ll;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }

    /**
     * Shares its layout with the TYPE_Four and TYPE_Five holders; ll carries both the selection
     * background and the click handler.
     */
    class MyHolderThree extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }

    class MyHolderFour extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }

    class MyHolderFive extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }

    /**
     * Only a name view; this type gets no click handling.
     */
    class MyHolderSix extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderSeven extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout ll;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            // The handler is installed once per holder and reads getAdapterPosition at click time,
            // so the reported position follows the row after moves or insertions without a rebind.
            // While an adapter update is pending it can be RecyclerView.NO_POSITION, and that
            // value is passed on unchanged.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Clicks come from the RelativeLayout rl and go to onItemClickListener. The adapter attaches
     * no listener to the checkbox, whose drawn state comes from choose in onBindViewHolder.
     */
    class MyHolderEight extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img1;
        public RelativeLayout rl;
        private CheckBox checkBox;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            // Uses the same fast-repeat filter and click-time position lookup as the TYPE_Seven
            // holder.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
        });
        }
    }
    /**
     * Same click path as TYPE_Eight, with a LinearLayout row named rl and no icon.
     */
    class MyHolderNine extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout rl;
        public CheckBox checkBox;

        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            rl = (LinearLayout) itemView.findViewById(R.id.rl);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }
    /**
     * Row clicks go to onItemClickListener, with the position read at click time.
     */
    class MyHolderTen extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout rl;
        public CheckBox checkBox;

        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            rl = (LinearLayout) itemView.findViewById(R.id.rl);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * The only holder whose row click goes to onItemTowClickListener instead of
     * onItemClickListener.
     */
    class MyHolderEleven extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout rl;

        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            rl = (LinearLayout) itemView.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemTowClickListener != null) {
                            onItemTowClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * The icon field img1 is resolved from id img; row clicks from ll go to onItemClickListener.
     */
    class MyHolderTwelve extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img1;
        public LinearLayout ll;
        private CheckBox checkBox;

        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }
}
