/*
 * Shows MallFirstData rows in a RecyclerView. Each item's viewType field picks a layout and holder
 * class, and the binders fill in names, swipe-menu buttons and drawable icons. Taps, long presses
 * and swipe-button taps go to listeners the host registers through the Set…Listener methods,
 * together with the adapter position. New data can be installed at once through setData. It can
 * also go through replaceData, which diffs old and new lists with DiffCallBack on a background
 * AsyncTask, then swaps the list and sends insert, remove, move and change notices on the main
 * thread. A change carries a Bundle of changed fields, which the three-argument onBindViewHolder
 * applies to type 0 rows without a full rebind.
 */
package com.yq008.ERP.ui.Reimbursement;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.WrapLayoutManager;
import com.yq008.ERP.view.SwipeMenuLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReimbursementAdapter extends RecyclerView.Adapter<ReimbursementAdapter.BaseViewHolder> {

    /**
     * View type ids returned by getItemViewType and used by onCreateViewHolder and the binders.
     * Each constant equals the raw viewType number it stands for. That is why DiffCallBack can
     * compare MallFirstData.viewType directly with TYPE_Zeo, TYPE_One and the others.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;
    public static final int TYPE_Six = 6;
    public static final int TYPE_Seven = 7;
    public static final int TYPE_Eight = 8;
    public static final int TYPE_Nine = 9;
    public static final int TYPE_Ten = 10;
    public static final int TYPE_Eleven = 11;
    public static final int TYPE_Twelve = 12;
    public static final int TYPE_Thirteen = 13;
    public static final int TYPE_Fourteen = 14;
    public static final int TYPE_Fifteen = 15;
    public static final int TYPE_Sixteen = 16;
    public static final int TYPE_Seventeen = 17;
    public static final int TYPE_Eighteen = 18;
    public static final int TYPE_Nineteen = 19;
    public static final int TYPE_Twenty = 20;
    public static final int TYPE_TwentyOne = 21;
    public static final int TYPE_TwentyTow = 22;
    public static final int TYPE_TwentyThree = 23;
    public static final int TYPE_TwentyFour = 24;

    /**
     * Index of the row whose choice flag is set. setSelectedPosition clears the flag at this index
     * before setting the new one. The field starts at 0, so the first call clears item 0, and list
     * must then hold at least one item.
     */
    public int mSelectedPosition;
    /**
     * Used to build the inflater, to create Glide requests and to read drawable resources.
     */
    Context context;
    /**
     * Rows on screen, shared by getItemCount, getItemViewType, both binders and replaceData. It
     * must be set by setData or by a finished replaceData before the RecyclerView asks for its
     * count. replaceData swaps it only on the main thread, inside onPostExecute.
     */
    List<MallFirstData> list;
    /**
     * Copy passed to the newest replaceData whose result has not yet been applied, or null when no
     * call is outstanding. A new replaceData diffs against this list rather than against list,
     * because this is what list will hold by the time the new result lands.
     */
    private List<MallFirstData> pendingList;
    WrapLayoutManager layout;
    WrapLayoutManager layout1;
    WrapLayoutManager layout2;
    WrapLayoutManager layout3;


    /**
     * Built once from the context and reused by onCreateViewHolder for every row.
     */
    private LayoutInflater inflater;
    /**
     * Holds the value passed to the two-argument constructor. It stays 0 when the one-argument
     * constructor is used.
     */
    int w;

    public ReimbursementAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Same as the one-argument constructor, and also keeps mwhite in w.
     */
    public ReimbursementAdapter(Context context, int mwhite) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.w = mwhite;
    }

    /**
     * Swaps the backing list by reference and sends no notify call, so the caller has to notify
     * the adapter itself. Later edits the caller makes to mList show through. A replaceData still
     * running will overwrite this list when its onPostExecute runs, because pendingList is not
     * touched here.
     */
    public void setData(List<MallFirstData> mList) {
        this.list = mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of the view types 0 to 4 inflates its own reimbursementitem layout into the
        // matching holder class. Passing parent with attachToRoot false gives the row the parent's
        // layout params, while the RecyclerView attaches the view itself.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZeo(inflater.inflate(R.layout.reimbursementitem0, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.reimbursementitem1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.reimbursementitem2, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderThree(inflater.inflate(R.layout.reimbursementitem3, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.reimbursementitem4, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // The viewType field goes through a chain of comparisons. Values 1 to 23 return the
        // constant with the same number, and any other value, such as 0, 24 or -1, ends at
        // TYPE_Zeo. For example, viewType 7 returns TYPE_Seven (7) and viewType 30 returns 0.
        MallFirstData moreTypeBean = list.get(position);
        return moreTypeBean.viewType == 1 ? TYPE_One
                : moreTypeBean.viewType == 2 ? TYPE_Tow
                : moreTypeBean.viewType == 3 ? TYPE_Three
                : moreTypeBean.viewType == 4 ? TYPE_Four
                : moreTypeBean.viewType == 5 ? TYPE_Five
                : moreTypeBean.viewType == 6 ? TYPE_Six
                : moreTypeBean.viewType == 7 ? TYPE_Seven
                : moreTypeBean.viewType == 8 ? TYPE_Eight
                : moreTypeBean.viewType == 9 ? TYPE_Nine
                : moreTypeBean.viewType == 10 ? TYPE_Ten
                : moreTypeBean.viewType == 11 ? TYPE_Eleven
                : moreTypeBean.viewType == 12 ? TYPE_Twelve
                : moreTypeBean.viewType == 13 ? TYPE_Thirteen
                : moreTypeBean.viewType == 14 ? TYPE_Fourteen
                : moreTypeBean.viewType == 15 ? TYPE_Fifteen
                : moreTypeBean.viewType == 16 ? TYPE_Sixteen
                : moreTypeBean.viewType == 17 ? TYPE_Seventeen
                : moreTypeBean.viewType == 18 ? TYPE_Eighteen
                : moreTypeBean.viewType == 19 ? TYPE_Nineteen
                : moreTypeBean.viewType == 20 ? TYPE_Twenty
                : moreTypeBean.viewType == 21 ? TYPE_TwentyOne
                : moreTypeBean.viewType == 22 ? TYPE_TwentyTow
                : moreTypeBean.viewType == 23 ? TYPE_TwentyThree
                : TYPE_Zeo;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a plain rebind, as on a first bind or a change notice
        // without payload, so the call goes to the two-argument binder.
        if (payloads.isEmpty()) {
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        } else {
            // The payload is the Bundle that getChangePayload built and that
            // listUpdateCallback.onChanged passed on. Only the first entry of the list is read.
            Bundle bundle = (Bundle) payloads.get(0);
            String name_1;
            String name_2;
            String name_3;
            String name_4;
            String name_5;
            String name_6;
            // Only type 0 rows take partial updates. Rows of other types are bound in full, as
            // their payload does not hold what their full bind shows.
            switch (getItemViewType(position)) {
                case 0:
                    MyHolderZeo viewHolder = (MyHolderZeo) holder;

                    // getString returns null for a key the Bundle lacks, and getChangePayload
                    // writes a key only for a name that differs. So the null checks below leave
                    // unchanged text views alone. For example, if only name_3 changed, the Bundle
                    // holds just name_3 and only tv3 gets new text.
                    name_1 = bundle.getString("name_1");
                    name_2 = bundle.getString("name_2");
                    name_3 = bundle.getString("name_3");
                    name_4 = bundle.getString("name_4");
                    name_5 = bundle.getString("name_5");
                    name_6 = bundle.getString("name_6");
                    if (name_1 != null) {
                        viewHolder.tv1.setText(name_1);
                    }
                    if (name_2 != null) {
                        viewHolder.tv2.setText(name_2);
                    }
                    if (name_3 != null) {
                        viewHolder.tv3.setText(name_3);
                    }
                    if (name_4 != null) {
                        viewHolder.tv4.setText(name_4);
                    }
                    if (name_5 != null) {
                        viewHolder.tv5.setText(name_5);
                    }
                    if (name_6 != null) {
                        viewHolder.tv6.setText(name_6);
                    }
                    // Changed swipe buttons are set by the full bind, which sets them all.
                    if (bundle.getBoolean("left_button")) {
                        onBindViewHolder(holder, position);
                    }
                    break;
                default:
                    onBindViewHolder(holder, position);
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Rebinds the shown fields from list at this position. Type 0 sets six texts and up to
        // five buttons, type 1 only sets up its swipe menu, and type 2 sets a title and an icon.
        // Types 3 and 4 have no case, so they show only what their holders set up when created.
        switch (getItemViewType(position)) {
            // The swipe menu settings are applied on every bind, so a holder reused from another
            // row still gets the same swipe behaviour.
            case TYPE_Zeo:
                ((MyHolderZeo) holder).swipeMenuLayout.setIos(true);
                ((MyHolderZeo) holder).swipeMenuLayout.setLeftSwipe(true);
                ((MyHolderZeo) holder).swipeMenuLayout.setSwipeEnable(true);

                ((MyHolderZeo) holder).tv1.setText(list.get(position).name_1);
                ((MyHolderZeo) holder).tv2.setText(list.get(position).name_2);
                ((MyHolderZeo) holder).tv3.setText(list.get(position).name_3);
                ((MyHolderZeo) holder).tv4.setText(list.get(position).name_4);
                ((MyHolderZeo) holder).tv5.setText(list.get(position).name_5);
                ((MyHolderZeo) holder).tv6.setText(list.get(position).name_6);

                // Shows one swipe button per entry in left_button, in order. Each button's text
                // comes from that entry's button_title value, and the remaining buttons are
                // hidden. For example, with two entries btn1 and btn2 show the titles of entries 0
                // and 1, and btn3 to btn5 are GONE. Each branch sets all five buttons because the
                // holder may come from a row with a different count. With more than five entries
                // no branch matches, and the buttons keep the state of the row bound before.
                if (list.get(position).left_button.size() == 0) {
                    ((MyHolderZeo) holder).btn1.setVisibility(View.GONE);
                    ((MyHolderZeo) holder).btn2.setVisibility(View.GONE);
                    ((MyHolderZeo) holder).btn3.setVisibility(View.GONE);
                    ((MyHolderZeo) holder).btn4.setVisibility(View.GONE);
                    ((MyHolderZeo) holder).btn5.setVisibility(View.GONE);
                } else if (list.get(position).left_button.size() == 1) {
                    ((MyHolderZeo) holder).btn1.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn1.setText(list.get(position).left_button.get(0).get("button_title").toString());
                    ((MyHolderZeo) holder).btn2.setVisibility(View.GONE);
                    ((MyHolderZeo) holder).btn3.setVisibility(View.GONE);
                    ((MyHolderZeo) holder).btn4.setVisibility(View.GONE);
                    ((MyHolderZeo) holder).btn5.setVisibility(View.GONE);
                } else if (list.get(position).left_button.size() == 2) {
                    ((MyHolderZeo) holder).btn1.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn1.setText(list.get(position).left_button.get(0).get("button_title").toString());
                    ((MyHolderZeo) holder).btn2.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn2.setText(list.get(position).left_button.get(1).get("button_title").toString());
                    ((MyHolderZeo) holder).btn3.setVisibility(View.GONE);
                    ((MyHolderZeo) holder).btn4.setVisibility(View.GONE);
                    ((MyHolderZeo) holder).btn5.setVisibility(View.GONE);
                } else if (list.get(position).left_button.size() == 3) {
                    ((MyHolderZeo) holder).btn1.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn1.setText(list.get(position).left_button.get(0).get("button_title").toString());
                    ((MyHolderZeo) holder).btn2.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn2.setText(list.get(position).left_button.get(1).get("button_title").toString());
                    ((MyHolderZeo) holder).btn3.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn3.setText(list.get(position).left_button.get(2).get("button_title").toString());
                    ((MyHolderZeo) holder).btn4.setVisibility(View.GONE);
                    ((MyHolderZeo) holder).btn5.setVisibility(View.GONE);
                } else if (list.get(position).left_button.size() == 4) {
                    ((MyHolderZeo) holder).btn1.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn1.setText(list.get(position).left_button.get(0).get("button_title").toString());
                    ((MyHolderZeo) holder).btn2.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn2.setText(list.get(position).left_button.get(1).get("button_title").toString());
                    ((MyHolderZeo) holder).btn3.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn3.setText(list.get(position).left_button.get(2).get("button_title").toString());
                    ((MyHolderZeo) holder).btn4.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn4.setText(list.get(position).left_button.get(3).get("button_title").toString());
                    ((MyHolderZeo) holder).btn5.setVisibility(View.GONE);
                } else if (list.get(position).left_button.size() == 5) {
                    ((MyHolderZeo) holder).btn1.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn1.setText(list.get(position).left_button.get(0).get("button_title").toString());
                    ((MyHolderZeo) holder).btn2.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn2.setText(list.get(position).left_button.get(1).get("button_title").toString());
                    ((MyHolderZeo) holder).btn3.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn3.setText(list.get(position).left_button.get(2).get("button_title").toString());
                    ((MyHolderZeo) holder).btn4.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn4.setText(list.get(position).left_button.get(3).get("button_title").toString());
                    ((MyHolderZeo) holder).btn5.setVisibility(View.VISIBLE);
                    ((MyHolderZeo) holder).btn5.setText(list.get(position).left_button.get(4).get("button_title").toString());
                }
                break;
            // Type 1 rows get the same swipe settings as type 0, but nothing sets text or
            // visibility on their buttons.
            case TYPE_One:
                ((MyHolderOne) holder).swipeMenuLayout.setIos(true);
                ((MyHolderOne) holder).swipeMenuLayout.setLeftSwipe(true);
                ((MyHolderOne) holder).swipeMenuLayout.setSwipeEnable(true);
                break;
            case TYPE_Tow:
                ((MyHolderTow) holder).tv1.setText(list.get(position).name);
                SetLocalImg(((MyHolderTow) holder).img1, list.get(position).menu_icon_label);
                break;
        }
    }

    /**
     * Resolves a drawable by name at runtime. getField looks up the public static field of that
     * name on R.drawable, and getInt reads its resource id; the argument to getInt is ignored for
     * a static field. For example, the name scimg1 resolves R.drawable.scimg1. An unknown or null
     * name makes getField throw, and the empty catch then leaves the image as it was. A recycled
     * row therefore keeps the icon it showed before.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field f = R.drawable.class.getField(name);
            if (f != null) {
                int dynamicResId = f.getInt(f.getName());
                img.setImageResource(dynamicResId);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }

    }


    /**
     * Loads url into img with Glide, centred and fitted without animation. The placeholder shows
     * while loading and also when the load fails. Both branches skip the memory cache and
     * overwrite the shared options field.
     */
    private void SetNetwork(int placeholder, int width, int height, String url, ImageView img) {
        // A positive width resizes the decoded image to width by height and caches the decoded
        // resource on disk. Zero or a negative width leaves the size to Glide and writes nothing
        // to disk.
        if (width > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(width, height)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(placeholder));
            // Glide.with(context) ties the load to that context's lifecycle. The second apply
            // merges its cache settings into the options built just above.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(placeholder));
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }

    @Override
    public int getItemCount() {
        // Counts list, not pendingList. While replaceData is running, the count stays that of the
        // rows on screen until the diff result is dispatched.
        return list.size();
    }


    int num;
    int reduce;
    /**
     * RequestOptions last built by SetNetwork, replaced on every call.
     */
    RequestOptions options;

    /**
     * Description: 修改选中的position
     */
    public void setSelectedPosition(int position) {
        // The old row is cleared and notified before the new row is set, so when position equals
        // mSelectedPosition the flag ends up true. For example, with row 2 selected, a call with 5
        // sets item 2 false and rebinds it, sets item 5 true and rebinds it, and then
        // mSelectedPosition becomes 5.
        list.get(mSelectedPosition).choice = false;
        notifyItemChanged(mSelectedPosition);
        list.get(position).choice = true;
        notifyItemChanged(position);
        mSelectedPosition = position;
    }

    public void setSelectedonly(int position, boolean b) {
        // Changes only the showimg flag of one row and rebinds that row. Other rows and
        // mSelectedPosition stay as they are.
        list.get(position).showimg = b;
        notifyItemChanged(position);
    }


    /**
     * Each Set…Listener method below stores one listener in its field and replaces any earlier
     * one. The holders check a listener for null before calling it, so passing null turns that
     * callback off.
     */
    private OnItemChoiceClickListener onItemChoiceClickListener;

    public void SetOnItemChoiceClickListener(OnItemChoiceClickListener onItemClickListener) {
        this.onItemChoiceClickListener = onItemClickListener;
    }

    public interface OnItemChoiceClickListener {
        void onItemClick(int position, int i);
    }

    private OnItemAnswerClickListener onItemAnswerClickListener;

    public void SetOnItemAnswerClickListener(OnItemAnswerClickListener onItemClickListener) {
        this.onItemAnswerClickListener = onItemClickListener;
    }

    public interface OnItemAnswerClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives taps on the swipe buttons btn1 to btn5 of type 0 and type 1 rows. num is the
     * button's index, 0 to 4, which matches the left_button entry whose title the full bind put on
     * that button.
     */
    private OnItemzhangClickListener onItemzhangClickListener;

    public void SetOnItemzhangClickListener(OnItemzhangClickListener onItemClickListener) {
        this.onItemzhangClickListener = onItemClickListener;
    }

    public interface OnItemzhangClickListener {
        void onItemClick(int position, int num);
    }


    /**
     * Receives the adapter position and the row's ll layout on a long press of a type 0 or type 1
     * row.
     */
    private OnItemLongClickListener onItemLongClickListener;

    public void SetOnItemLongClickListener(OnItemLongClickListener onItemClickListener) {
        this.onItemLongClickListener = onItemClickListener;
    }


    public interface OnItemLongClickListener {
        void onItemClick(int position, View view);
    }


    /**
     * Receives the adapter position when a row's ll is tapped, for every holder type.
     */
    private OnItemClickListener onItemClickListener;

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemOneClickListener onItemOneClickListener;

    public void SetOnOneItemClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }


    private OnItemTowClickListener onItemTowClickListener;

    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }

    public interface OnItemTowClickListener {
        void onItemClick(int position);
    }

    private OnItemThreeClickListener onItemThreeClickListener;

    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemClickListener) {
        this.onItemThreeClickListener = onItemClickListener;
    }

    public interface OnItemThreeClickListener {
        void onItemClick(int position);
    }

    private OnItemFourClickListener onItemFourClickListener;

    public void SetOnItemFourClickListener(OnItemFourClickListener onItemClickListener) {
        this.onItemFourClickListener = onItemClickListener;
    }

    public interface OnItemFourClickListener {
        void onItemClick(int position);
    }

    private OnItemImgClickListener onItemImgClickListener;

    public void SetOnItemImgClickListener(OnItemImgClickListener onItemClickListener) {
        this.onItemImgClickListener = onItemClickListener;
    }

    public interface OnItemImgClickListener {
        void onItemClick(int position);
    }


    /**
     * Common supertype that lets one adapter hold five holder classes. onCreateViewHolder returns
     * it, and the binders cast it to the class chosen by getItemViewType, so each holder class
     * must stay paired with its view type.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);

        }


    }

    /**
     * Holder for type 0 rows. It has six text views for name_1 to name_6, five swipe buttons, the
     * swipe menu, and ll as the tappable row body.
     */
    class MyHolderZeo extends BaseViewHolder {
        public SwipeMenuLayout swipeMenuLayout;
        public LinearLayout ll;
        public TextView btn1;
        public TextView btn2;
        public TextView btn3;
        public TextView btn4;
        public TextView btn5;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView tv5;
        private TextView tv6;

        public MyHolderZeo(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            // findViewById searches only inside this row's view, so each holder looks up its child
            // views once here rather than on every bind.
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            btn1 = (TextView) itemView.findViewById(R.id.btn1);
            btn2 = (TextView) itemView.findViewById(R.id.btn2);
            btn3 = (TextView) itemView.findViewById(R.id.btn3);
            btn4 = (TextView) itemView.findViewById(R.id.btn4);
            btn5 = (TextView) itemView.findViewById(R.id.btn5);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);

            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);

            // Listeners are attached once here, not in the binder. They read getAdapterPosition at
            // tap time, so they report the row's current position even after moves. They report -1
            // (NO_POSITION) if the row has just been removed.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ButtonUtils.isFastDoubleClick is called with the view id, and a true result
                    // drops the tap before any listener runs.
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            // Returning true consumes the long press, so the click listener on ll does not fire as
            // well. The fast-double-click guard returns true for the same reason.
            ll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return true;
                    }
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemClick(getAdapterPosition(), ll);
                    }
                    return true;
                }
            });

            // The swipe menu is closed before the listener runs, so it is shut even if the
            // listener changes or removes this row. When no listener is set, nothing happens, and
            // the menu stays open.
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemzhangClickListener != null) {
                        swipeMenuLayout.quickClose();
                        onItemzhangClickListener.onItemClick(getAdapterPosition(), 0);
                    }
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemzhangClickListener != null) {
                        swipeMenuLayout.quickClose();
                        onItemzhangClickListener.onItemClick(getAdapterPosition(), 1);
                    }
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemzhangClickListener != null) {
                        swipeMenuLayout.quickClose();
                        onItemzhangClickListener.onItemClick(getAdapterPosition(), 2);
                    }
                }
            });
            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemzhangClickListener != null) {
                        swipeMenuLayout.quickClose();
                        onItemzhangClickListener.onItemClick(getAdapterPosition(), 3);
                    }
                }
            });
            btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemzhangClickListener != null) {
                        swipeMenuLayout.quickClose();
                        onItemzhangClickListener.onItemClick(getAdapterPosition(), 4);
                    }
                }
            });


        }
    }

    /**
     * Holder for type 1 rows. It wires ll and the five swipe buttons the same way as MyHolderZeo
     * but has no text views, because its binder only sets up the swipe menu.
     */
    class MyHolderOne extends BaseViewHolder {
        public SwipeMenuLayout swipeMenuLayout;
        public LinearLayout ll;
        public TextView btn1;
        public TextView btn2;
        public TextView btn3;
        public TextView btn4;
        public TextView btn5;

        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            btn1 = (TextView) itemView.findViewById(R.id.btn1);
            btn2 = (TextView) itemView.findViewById(R.id.btn2);
            btn3 = (TextView) itemView.findViewById(R.id.btn3);
            btn4 = (TextView) itemView.findViewById(R.id.btn4);
            btn5 = (TextView) itemView.findViewById(R.id.btn5);

            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            ll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return true;
                    }
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemClick(getAdapterPosition(), ll);
                    }
                    return true;
                }
            });

            // Button indices 0 to 4 are sent as in MyHolderZeo, although the type 1 bind sets no
            // button titles or visibility.
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemzhangClickListener != null) {
                        swipeMenuLayout.quickClose();
                        onItemzhangClickListener.onItemClick(getAdapterPosition(), 0);
                    }
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemzhangClickListener != null) {
                        swipeMenuLayout.quickClose();
                        onItemzhangClickListener.onItemClick(getAdapterPosition(), 1);
                    }
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemzhangClickListener != null) {
                        swipeMenuLayout.quickClose();
                        onItemzhangClickListener.onItemClick(getAdapterPosition(), 2);
                    }
                }
            });
            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemzhangClickListener != null) {
                        swipeMenuLayout.quickClose();
                        onItemzhangClickListener.onItemClick(getAdapterPosition(), 3);
                    }
                }
            });
            btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemzhangClickListener != null) {
                        swipeMenuLayout.quickClose();
                        onItemzhangClickListener.onItemClick(getAdapterPosition(), 4);
                    }
                }
            });


        }
    }

    /**
     * Holder for type 2 rows: an icon set through SetLocalImg and a title. A tap on ll goes to
     * onItemClickListener, and there is no long press or swipe menu.
     */
    class MyHolderTow extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img1;
        public TextView tv1;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * Holder for type 3 rows. It only reports taps on ll, and the binder sets nothing on it.
     */
    class MyHolderThree extends BaseViewHolder {
        public LinearLayout ll;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }


    /**
     * Holder for type 4 rows. It behaves like MyHolderThree with its own layout.
     */
    class MyHolderFour extends BaseViewHolder {

        public LinearLayout ll;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }
//增量刷新
    public void replaceData(final List<MallFirstData> mlist) {
        // Picks the base for the diff. If an earlier replaceData is still running, its newList is
        // what list will become, so this call diffs against that. For example, with calls A then B
        // before A finishes, B computes the changes from A's rows to B's rows.
        final List<MallFirstData> oldList = pendingList != null ? pendingList : list;
        // newList copies mlist and becomes the pending target at once, so a further call made
        // before this one finishes diffs against it.
        final List<MallFirstData> newList = new ArrayList<>(mlist);
        pendingList = newList;
        AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                List<MallFirstData> listInfos = (List<MallFirstData>) params[0];
                // The diff runs on the background thread against the list the previous pending
                // replaceData will install, or else the adapter's list. Passing true enables move
                // detection, so reordered rows arrive through onMoved instead of as a remove plus
                // an insert.
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, listInfos), true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // The adapter list is swapped only here, on the main thread and right before
                // dispatching the updates. RecyclerView reads the list while handling the notify
                // calls, so the swap must happen first. newList is a copy of mlist, so later
                // changes the caller makes to mlist do not reach the adapter.
                list = newList;
                // pendingList is cleared only if no newer call has replaced it. If a later call
                // has set its own list, that call's result still has to land, so pendingList keeps
                // pointing at it.
                if (pendingList == newList) {
                    pendingList = null;
                }
                // The operations go through listUpdateCallback, which notifies this adapter and
                // prints each step.
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        // newList is passed as params[0] and cast back in doInBackground.
        asyncTask.execute(newList);
    }

    /**
     * Turns each DiffResult operation into the matching RecyclerView notify call, using the
     * positions DiffUtil computed. The payload given to onChanged reaches the three-argument
     * onBindViewHolder.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            //position：插入的位置  count：插入的个数
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            //position：移除的位置  count：移除的个数
            notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            //fromPosition：原来的位置  toPosition：要移动到的位置
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);

        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            //position：更新的位置  count：更新的个数
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };


    /**
     * Compares two MallFirstData lists for DiffUtil. Row identity is decided by viewType and id,
     * row content by the fields each type shows, and the change payload is a Bundle of new values.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MallFirstData> mOldDatas;
        private List<MallFirstData> mNewDatas;

        DiffCallBack(List<MallFirstData> mOldDatas, List<MallFirstData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {                //旧数据长度
            // A null list counts as empty. So when list is still null, the first replaceData
            // reports every new row as inserted.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {                //新数据长度
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) { //根据getOldListSize() getNewListSize() 遍历信息
            //判断2个对象是否是相同的数据
            boolean bl = true;
            // Rows of different viewType are never the same item. For types 0, 1, 2 and 5,
            // identity is the id field, and the old id must be non-null. Any other type keeps the
            // starting true, so two rows of such a type count as the same item whatever their ids.
            // For example, an old and a new row both of viewType 3 always match.
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType) {
                bl = false;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Zeo) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                bl = oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_One) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                bl = oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                bl = oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                bl = oldItem.equals(newItem);
            }
            return bl;
        }


        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) { //判断数据是否发生改变
            // Types with no branch keep false, and type 5 sets false, so matched rows of those
            // types are always reported as changed and rebound. Type 1 is compared by
            // menu_icon_label alone, with a non-null old value.
            boolean bl = false;

            if (mNewDatas.get(newItemPosition).viewType == TYPE_Zeo) {
                String oldItemsp_name1 = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_name1 = mNewDatas.get(newItemPosition).name_1;
                String oldItemsp_name2 = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_name2 = mNewDatas.get(newItemPosition).name_2;
                String oldItemsp_name3 = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name3 = mNewDatas.get(newItemPosition).name_3;
                String oldItemsp_name4 = mOldDatas.get(oldItemPosition).name_4;
                String newItemsp_name4 = mNewDatas.get(newItemPosition).name_4;
                String oldItemsp_name5 = mOldDatas.get(oldItemPosition).name_5;
                String newItemsp_name5 = mNewDatas.get(newItemPosition).name_5;
                String oldItemsp_name6 = mOldDatas.get(oldItemPosition).name_6;
                String newItemsp_name6 = mNewDatas.get(newItemPosition).name_6;
                // A type 0 row counts as unchanged only when all six names and its left_button
                // list (the swipe buttons) are equal. Every old name must be non-null.
                if (oldItemsp_name1.equals(newItemsp_name1) && oldItemsp_name2.equals(newItemsp_name2) && oldItemsp_name3.equals(newItemsp_name3) && oldItemsp_name4.equals(newItemsp_name4) && oldItemsp_name5.equals(newItemsp_name5) && oldItemsp_name6.equals(newItemsp_name6)
                        && mOldDatas.get(oldItemPosition).left_button.equals(mNewDatas.get(newItemPosition).left_button)) {
                    bl = true;
                } else {
                    bl = false;
                }

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_One) {
                String oldItemmenu_icon_label = mOldDatas.get(oldItemPosition).menu_icon_label;
                String newItemmenu_icon_label = mNewDatas.get(newItemPosition).menu_icon_label;
                bl = oldItemmenu_icon_label.equals(newItemmenu_icon_label);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {
                String oldItemtitle = mOldDatas.get(oldItemPosition).name;
                String newItemtitle = mNewDatas.get(newItemPosition).name;
                String oldItemmenu_icon_label = mOldDatas.get(oldItemPosition).menu_icon_label;
                String newItemmenu_icon_label = mNewDatas.get(newItemPosition).menu_icon_label;
                // Type 2 content is compared by name and menu_icon_label, the two fields its full
                // bind shows.
                bl = oldItemtitle.equals(newItemtitle) && oldItemmenu_icon_label.equals(newItemmenu_icon_label);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                bl = false;
            }
            return bl;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {//如果areItemsTheSame()返回值为true以及areContentsTheSame（）不一致会触发这个方法
            // The keys written here, name_1 to name_6 and left_button, are the ones read back in
            // the payload bind for type 0. A field is added only when it differs, so an empty
            // Bundle means nothing shown changed.
            Bundle diffBundle = new Bundle();
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Zeo) {
                String oldItemsp_name1 = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_name1 = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_name1.equals(newItemsp_name1)) {
                    diffBundle.putString("name_1", newItemsp_name1);
                }
                String oldItemsp_name2 = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_name2 = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemsp_name2.equals(newItemsp_name2)) {
                    diffBundle.putString("name_2", newItemsp_name2);
                }
                String oldItemsp_name3 = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name3 = mNewDatas.get(newItemPosition).name_3;
                if (!oldItemsp_name3.equals(newItemsp_name3)) {
                    diffBundle.putString("name_3", newItemsp_name3);
                }
                String oldItemsp_name4 = mOldDatas.get(oldItemPosition).name_4;
                String newItemsp_name4 = mNewDatas.get(newItemPosition).name_4;
                if (!oldItemsp_name4.equals(newItemsp_name4)) {
                    diffBundle.putString("name_4", newItemsp_name4);
                }
                String oldItemsp_name5 = mOldDatas.get(oldItemPosition).name_5;
                String newItemsp_name5 = mNewDatas.get(newItemPosition).name_5;
                if (!oldItemsp_name5.equals(newItemsp_name5)) {
                    diffBundle.putString("name_5", newItemsp_name5);
                }
                String oldItemsp_name6 = mOldDatas.get(oldItemPosition).name_6;
                String newItemsp_name6 = mNewDatas.get(newItemPosition).name_6;
                if (!oldItemsp_name6.equals(newItemsp_name6)) {
                    diffBundle.putString("name_6", newItemsp_name6);
                }
                if (!mOldDatas.get(oldItemPosition).left_button.equals(mNewDatas.get(newItemPosition).left_button)) {
                    diffBundle.putBoolean("left_button", true);
                }

            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_One) {
                // For types 1, 2 and 5 the payload bind does not read this Bundle; it rebinds
                // those rows in full.
                String oldItemmenu_icon_label = mOldDatas.get(oldItemPosition).menu_icon_label;
                String newItemmenu_icon_label = mNewDatas.get(newItemPosition).menu_icon_label;
                if (!oldItemmenu_icon_label.equals(newItemmenu_icon_label)) {
                    diffBundle.putString("menu_icon_label", newItemmenu_icon_label);
                }
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Tow) {
                // Only name goes into the Bundle for type 2. A change to the icon alone gives an
                // empty Bundle, and the row is still rebound in full.
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name;
                String newItemsp_name = mNewDatas.get(newItemPosition).name;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name", newItemsp_name);
                }
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                // Type 5 compares name_1 to name_9 one by one, and each old value must be
                // non-null.
                String oldItemname_1 = mOldDatas.get(oldItemPosition).name_1;
                String newItemname_1 = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemname_1.equals(newItemname_1)) {
                    diffBundle.putString("name_1", newItemname_1);
                }
                String oldItemname_2 = mOldDatas.get(oldItemPosition).name_2;
                String newItemname_2 = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemname_2.equals(newItemname_2)) {
                    diffBundle.putString("name_2", newItemname_2);
                }
                String oldItemname_3 = mOldDatas.get(oldItemPosition).name_3;
                String newItemname_3 = mNewDatas.get(newItemPosition).name_3;
                if (!oldItemname_3.equals(newItemname_3)) {
                    diffBundle.putString("name_3", newItemname_3);
                }
                String oldItemname_4 = mOldDatas.get(oldItemPosition).name_4;
                String newItemname_4 = mNewDatas.get(newItemPosition).name_4;
                if (!oldItemname_4.equals(newItemname_4)) {
                    diffBundle.putString("name_4", newItemname_4);
                }
                String oldItemname_5 = mOldDatas.get(oldItemPosition).name_5;
                String newItemname_5 = mNewDatas.get(newItemPosition).name_5;
                if (!oldItemname_5.equals(newItemname_5)) {
                    diffBundle.putString("name_5", newItemname_5);
                }
                String oldItemname_6 = mOldDatas.get(oldItemPosition).name_6;
                String newItemname_6 = mNewDatas.get(newItemPosition).name_6;
                if (!oldItemname_6.equals(newItemname_6)) {
                    diffBundle.putString("name_6", newItemname_6);
                }
                String oldItemname_7 = mOldDatas.get(oldItemPosition).name_7;
                String newItemname_7 = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemname_7.equals(newItemname_7)) {
                    diffBundle.putString("name_7", newItemname_7);
                }
                String oldItemname_8 = mOldDatas.get(oldItemPosition).name_8;
                String newItemname_8 = mNewDatas.get(newItemPosition).name_8;
                if (!oldItemname_8.equals(newItemname_8)) {
                    diffBundle.putString("name_8", newItemname_8);
                }
                String oldItemname_9 = mOldDatas.get(oldItemPosition).name_9;
                String newItemname_9 = mNewDatas.get(newItemPosition).name_9;
                if (!oldItemname_9.equals(newItemname_9)) {
                    diffBundle.putString("name_9", newItemname_9);
                }
                List<MallFirstData> listlabel = mOldDatas.get(oldItemPosition).listlabel;

            }
            // A Bundle is returned even when nothing was added. onChanged therefore always
            // receives a non-null payload, and the three-argument bind always takes its payload
            // path.
            return diffBundle;
        }
    }


}
