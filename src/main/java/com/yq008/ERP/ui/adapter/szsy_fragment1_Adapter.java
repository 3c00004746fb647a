/*
 * Binds a list of CategoriesData items to a RecyclerView and gives each row one of fourteen
 * layouts, chosen from the item's viewType field. getItemViewType maps that field to a TYPE_
 * constant. onCreateViewHolder inflates the matching layout into a holder class, and
 * onBindViewHolder fills it from sort_name, name_1, name_2, menu_icon_label and isClick. Selection
 * state lives only in each item's isClick flag. The setSelected methods change that flag and then
 * notify the adapter so the affected rows rebind. Clicks are reported as adapter positions through
 * OnItemClickListener, and the swipe row's delete button reports through OnItemDelClickListener; a
 * click does nothing while its listener is null.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.SwipeMenuLayout;

import java.lang.reflect.Field;
import java.util.List;

public class szsy_fragment1_Adapter extends RecyclerView.Adapter {
    /**
     * Last set of Glide options built by SetNetwork; each call to that method replaces it.
     */
    RequestOptions options;
    Context context;
    private LayoutInflater inflater;
    /**
     * Screen width value used to size the square cells of the TYPE_Eleven rows; only the
     * two-argument constructor sets it, so it stays 0 otherwise.
     */
    private int w;
    /**
     * Shared with the caller by reference: the setSelected methods change isClick on these same
     * objects, so the caller's list sees the changes too.
     */
    public List<CategoriesData> list;
    private OnItemClickListener onItemClickListener;
    private OnItemDelClickListener onItemDelClickListener;
    /**
     * Index of the item that setSelectedPosition marked last; it starts at 0, so the first call
     * also clears item 0.
     */
    private int mSelectedPosition;

    /**
     * Only swaps the reference and does not notify the adapter, so the caller must call a notify
     * method for rows to redraw. It must also be called before the RecyclerView asks for the item
     * count.
     */
    public void setData(List<CategoriesData> mList) {
        this.list = mList;
    }

    public szsy_fragment1_Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The white argument is stored in w and later sizes the TYPE_Eleven cells.
     */
    public szsy_fragment1_Adapter(Context context, int white) {
        this.context = context;
        this.w = white;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only creates the holder and wires listeners that read the position when clicked; all
     * per-item data is applied later in onBindViewHolder. TYPE_Nine to TYPE_Thirteen use the
     * visittaskitem layouts instead of the szsy_fragment1 ones.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.szsy_fragment1_adapteritem, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.szsy_fragment1_adapteritem1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.szsy_fragment1_adapteritem2, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderThree(inflater.inflate(R.layout.szsy_fragment1_adapteritem3, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.szsy_fragment1_adapteritem4, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.szsy_fragment1_adapteritem5, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.szsy_fragment1_adapteritem6, parent, false));
                break;
            case TYPE_Seven:
                viewHolder = new MyHolderSeven(inflater.inflate(R.layout.szsy_fragment1_adapteritem7, parent, false));
                break;
            case TYPE_Eight:
                viewHolder = new MyHolderEight(inflater.inflate(R.layout.szsy_fragment1_adapteritem8, parent, false));
                break;
            case TYPE_Nine:
                viewHolder = new MyHolderNine(inflater.inflate(R.layout.visittaskitem16, parent, false));
                break;
            case TYPE_Ten:
                viewHolder = new MyHolderTen(inflater.inflate(R.layout.visittaskitem17, parent, false));
                break;
            case TYPE_Eleven:
                viewHolder = new MyHolderEleven(inflater.inflate(R.layout.visittaskitem18, parent, false));
                break;
            case TYPE_Twelve:
                viewHolder = new MyHolderTwelve(inflater.inflate(R.layout.visittaskitem19, parent, false));
                break;
            case TYPE_Thirteen:
                viewHolder = new MyHolderThirteen(inflater.inflate(R.layout.visittaskitem20, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * View type constants 0 to 13. Their values are the same numbers stored in
     * CategoriesData.viewType, so getItemViewType can map one to the other directly.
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

    /**
     * Checks the item's viewType against 0 and 2 to 13 in turn. Value 1 and any value outside 0 to
     * 13 fall through to TYPE_One; for example viewType 1 or 42 both give the plain one-text row.
     */
    @Override
    public int getItemViewType(int position) {
        return ((list.get(position).viewType == 0) ? TYPE_Zeo :
                (list.get(position).viewType == 2) ? TYPE_Tow :
                        (list.get(position).viewType == 3) ? TYPE_Three :
                                (list.get(position).viewType == 4) ? TYPE_Four :
                                        (list.get(position).viewType == 5) ? TYPE_Five :
                                                (list.get(position).viewType == 6) ? TYPE_Six :
                                                        (list.get(position).viewType == 7) ? TYPE_Seven :
                                                                (list.get(position).viewType == 8) ? TYPE_Eight :
                                                                        (list.get(position).viewType == 9) ? TYPE_Nine :
                                                                                (list.get(position).viewType == 10) ? TYPE_Ten :
                                                                                        (list.get(position).viewType == 11) ? TYPE_Eleven :
                                                                                                (list.get(position).viewType == 12) ? TYPE_Twelve :
                                                                                                        (list.get(position).viewType == 13) ? TYPE_Thirteen : TYPE_One);
    }

    /**
     * Each case casts the holder to the class that onCreateViewHolder built for the same type
     * constant. Getting the type from getItemViewType again keeps the cast and the layout in step.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Click listeners set inside this switch capture the bind-time position. They rely on the
        // row being rebound after items move; the listeners set in the holder constructors read
        // getAdapterPosition at click time instead.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sort_name);//名称
                // A selected row gets the orange outline on the text and the marker background on
                // img. An unselected row resets both, because a recycled holder may still show the
                // previous item's selection.
                if (list.get(position).isClick) {//选中
                    ((MyHolderZEO) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                    ((MyHolderZEO) holder).img.setBackground(context.getResources().getDrawable(R.drawable.szsydapter39backimg));
                } else {//未选择
                    ((MyHolderZEO) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                    ((MyHolderZEO) holder).img.setBackground(null);
                }
                ((MyHolderZEO) holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_One:

                ((MyHolderONE) holder).tv1.setText(list.get(position).sort_name);
                break;
            // Selection swaps a solid orange fill with white text for a grey fill with black text.
            // Both branches set the colour so that recycled rows never keep stale styling.
            case TYPE_Tow:
                ((MyHolderTow) holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isClick) {
                    ((MyHolderTow) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.orgerback));
                    ((MyHolderTow) holder).tv1.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    ((MyHolderTow) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                    ((MyHolderTow) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                }
                ((MyHolderTow) holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_Three:
                ((MyHolderThree) holder).tv1.setText(list.get(position).sort_name);//名称
                if (list.get(position).isClick) {//选中
                    ((MyHolderThree) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                    ((MyHolderThree) holder).img.setBackground(context.getResources().getDrawable(R.drawable.szsydapter39backimg));
                } else {//未选择
                    ((MyHolderThree) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                    ((MyHolderThree) holder).img.setBackground(null);
                }
                ((MyHolderThree) holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            // sort_name is used here as a drawable resource name, not as display text. SetLocalImg
            // resolves it, so an item whose name has no matching drawable keeps whatever image the
            // recycled view already showed.
            case TYPE_Four:
                SetLocalImg(((MyHolderFour) holder).img1, list.get(position).sort_name);//名称
                if (list.get(position).isClick) {//选中
                    ((MyHolderFour) holder).img2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                } else {//未选择
                    ((MyHolderFour) holder).img2.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                }
                break;
            // Same outline selection as TYPE_Zeo, but the row has no image marker, so only the
            // text background changes.
            case TYPE_Five:
                ((MyHolderFive) holder).tv1.setText(list.get(position).sort_name);//名称
                if (list.get(position).isClick) {//选中
                    ((MyHolderFive) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                } else {//未选择
                    ((MyHolderFive) holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                }
                ((MyHolderFive) holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            // Selection is shown only through the checkbox. The checkbox has no listener of its
            // own here; the row's ll click in MyHolderSix reports the position, and the owner
            // flips isClick through the setSelected methods.
            case TYPE_Six:
                ((MyHolderSix) holder).tv1.setText(list.get(position).sort_name);//名称
                if (list.get(position).isClick) {//选中
                    ((MyHolderSix) holder).checkBox.setChecked(true);
                } else {//未选择
                    ((MyHolderSix) holder).checkBox.setChecked(false);
                }
                break;
            // The icon comes from menu_icon_label as a drawable name. When the item is selected,
            // the frame gets the orange outline and img2 is loaded with the szsydapter39backimg
            // drawable by name through the same reflection lookup.
            case TYPE_Seven:

                SetLocalImg(((MyHolderSeven) holder).img1, list.get(position).menu_icon_label);//名称
                if (list.get(position).isClick) {//选中
                    ((MyHolderSeven) holder).fl.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                    SetLocalImg(((MyHolderSeven) holder).img2, "szsydapter39backimg");
                } else {//未选择
                    ((MyHolderSeven) holder).fl.setBackground(null);
                    ((MyHolderSeven) holder).img2.setImageDrawable(null);
                }
                break;
            // The swipe options are set again on every bind, so each reused row is always
            // left-swipeable with these settings, whatever its state was before.
            case TYPE_Eight:
                ((MyHolderEight) holder).tv1.setText(list.get(position).sort_name);//名称
                ((MyHolderEight) holder).swipeMenuLayout.setIos(true);
                ((MyHolderEight) holder).swipeMenuLayout.setLeftSwipe(true);
                ((MyHolderEight) holder).swipeMenuLayout.setSwipeEnable(true);
                break;
            // Shows two texts, name_1 and name_2, and sets the checkbox from isClick. Clicks are
            // handled by the whole ll row in MyHolderNine.
            case TYPE_Nine:
                if (list.get(position).isClick) {//选中
                    ((MyHolderNine) holder).checkBox.setChecked(true);
                } else {//未选择
                    ((MyHolderNine) holder).checkBox.setChecked(false);
                }
                ((MyHolderNine) holder).tv1.setText(list.get(position).name_1);
                ((MyHolderNine) holder).tv2.setText(list.get(position).name_2);
                break;
            case TYPE_Ten:
                ((MyHolderTen) holder).tv1.setText(list.get(position).sort_name);
                break;
            // The cell outline changes between orange for selected and grey for unselected; the
            // text comes from name_1 rather than sort_name.
            case TYPE_Eleven:
                if (list.get(position).isClick) {//选中
                    ((MyHolderEleven) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                } else {//未选择
                    ((MyHolderEleven) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_f));
                }
                ((MyHolderEleven) holder).tv1.setText(list.get(position).name_1);
                break;
            case TYPE_Thirteen:
                if (list.get(position).isClick) {//选中
                    ((MyHolderThirteen) holder).checkBox.setChecked(true);
                } else {//未选择
                    ((MyHolderThirteen) holder).checkBox.setChecked(false);
                }
                ((MyHolderThirteen) holder).tv1.setText(list.get(position).sort_name);
                break;
        }
    }

    /**
     * Resolves a drawable by its resource field name through reflection on R.drawable and puts it
     * into img. For example the name "szsydapter39backimg" becomes the int constant
     * R.drawable.szsydapter39backimg. getField throws when no public field has that name, and the
     * empty catch then leaves the image as it was.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // getInt reads a static field, so Java ignores the object argument passed here;
                // the value returned is the resource id.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads an image from url into img with Glide, showing placeholder while loading and the same
     * drawable on error. Both branches skip the memory cache.
     */
    private void SetNetwork(int placeholder, int overrideh, int overridew, String url, ImageView img) {
        // A positive overrideh asks Glide to decode at overridew by overrideh and keep the
        // transformed resource in the disk cache. For example 200 and 100 give a 100-wide,
        // 200-high request.
        if (overrideh > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .error(context.getResources().getDrawable(placeholder));//错误时显示的图片
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))//硬盘缓存策略
                    .into(img);
        } else {
            // Without a size, Glide loads at its default size and disk caching is turned off, so
            // the image is fetched again each time.
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .error(context.getResources().getDrawable(placeholder));//错误时显示的图片
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))//硬盘缓存策略
                    .into(img);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if setData was never called, because list is then still null.
        return list.size();

    }

    /**
     * Receives taps on a row or its main view, as an adapter position. Pass null to stop the
     * callbacks.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives taps on the TYPE_Eight delete button. That button does nothing, and does not close
     * the menu, while this listener is null.
     */
    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }

    /**
     * Square tile row. Its size comes from w, and a click on the whole tile reports the position
     * once repeated fast clicks are filtered.
     */
    class MyHolderEleven extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img1;
        public LinearLayout ll;


        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = itemView.findViewById(R.id.ll);
            tv1 = itemView.findViewById(R.id.tv1);
            img1 = itemView.findViewById(R.id.img1);

            // The cast assumes ll sits inside a LinearLayout parent in visittaskitem18; another
            // parent type would throw ClassCastException here.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            // Fits four square cells across w after taking 120 off. For example w = 1080 gives
            // (1080 - 120) / 4 = 240 for both width and height. Integer division drops any
            // remainder.
            indicateParams.width = (w-120)/4;
            indicateParams.height = (w-120)/4;
            indicateParams.setMargins(0,0,0,0);
            ll.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks that ButtonUtils.isFastDoubleClick reports as a quick repeat for this
                    // view id are dropped before the listener is called.
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (onItemClickListener != null) {
                            // getAdapterPosition is read when the click happens, so the position
                            // is current even after items shift. It can be
                            // RecyclerView.NO_POSITION if the row is being removed.
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Row whose whole ll area is clickable, with the same fast-repeat filter. It keeps no child
     * views for binding.
     */
    class MyHolderTwelve extends RecyclerView.ViewHolder {

        public LinearLayout ll;


        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Checkbox row. The tap on ll reports the position, and onBindViewHolder sets the checkbox
     * from isClick.
     */
    class MyHolderThirteen extends RecyclerView.ViewHolder {


        public CheckBox checkBox;
        public LinearLayout ll;
        public TextView tv1;


        public MyHolderThirteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = itemView.findViewById(R.id.ll);
            tv1 = itemView.findViewById(R.id.tv1);
            checkBox = itemView.findViewById(R.id.checkBox);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Single-text row whose ll click is passed on with the fast-repeat filter.
     */
    class MyHolderTen extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public TextView tv1;


        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = itemView.findViewById(R.id.ll);
            tv1 = itemView.findViewById(R.id.tv1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Two-text checkbox row. Unlike TYPE_Eleven and TYPE_Thirteen, its ll click is passed on
     * without the fast-repeat filter.
     */
    class MyHolderNine extends RecyclerView.ViewHolder {

        public TextView tv1;
        public TextView tv2;
        public CheckBox checkBox;
        public LinearLayout ll;


        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            checkBox = itemView.findViewById(R.id.checkBox);
            ll = itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Swipeable row. Tapping ll selects the item; the tv_del button revealed by the swipe reports
     * a delete.
     */
    class MyHolderEight extends RecyclerView.ViewHolder {

        public TextView tv1;
        public LinearLayout ll;
        public TextView tv_del;
        public SwipeMenuLayout swipeMenuLayout;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv_del = itemView.findViewById(R.id.tv_del);
            ll = itemView.findViewById(R.id.ll);
            swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            // The menu is closed before the delete callback. If the listener removes the item, the
            // reused view is then not left showing an open menu.
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (onItemDelClickListener != null) {
                            swipeMenuLayout.quickClose();
                            // Uses the separate delete listener, so the owner can tell a delete
                            // tap from a normal selection tap at the same position.
                            onItemDelClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Icon tile. The whole frame is the click target; img1 shows the icon and img2 the selection
     * marker.
     */
    class MyHolderSeven extends RecyclerView.ViewHolder {
        public ImageView img1;
        public ImageView img2;
        public FrameLayout fl;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            fl = itemView.findViewById(R.id.fl);
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Checkbox row with no fast-repeat filter on its ll click.
     */
    class MyHolderSix extends RecyclerView.ViewHolder {

        public TextView tv1;
        public CheckBox checkBox;
        public LinearLayout ll;


        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            checkBox = itemView.findViewById(R.id.checkBox);
            ll = itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Only tv1 and img are looked up. tv2 and tv3 stay null, and the click listener is set in
     * onBindViewHolder.
     */
    class MyHolderFive extends RecyclerView.ViewHolder {

        public TextView tv2;
        public TextView tv3;
        public TextView tv1;
        public ImageView img;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            this.tv1 = itemView.findViewById(R.id.tv1);
            this.img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Image-only row. The click goes on img2, the view whose background onBindViewHolder uses to
     * show selection.
     */
    class MyHolderFour extends RecyclerView.ViewHolder {

        public ImageView img2;
        public ImageView img1;


        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            this.img2 = itemView.findViewById(R.id.img2);
            this.img1 = itemView.findViewById(R.id.img1);
            // Uses getAdapterPosition at click time, unlike the bind-time listeners of the text
            // rows.
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * Same views as MyHolderZEO; tv2 and tv3 are never assigned.
     */
    class MyHolderThree extends RecyclerView.ViewHolder {

        public TextView tv2;
        public TextView tv3;
        public TextView tv1;
        public ImageView img;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            this.tv1 = itemView.findViewById(R.id.tv1);
            this.img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Only tv1 is looked up; the bind step gives it both the selection fill and the text colour.
     */
    class MyHolderTow extends RecyclerView.ViewHolder {

        public TextView tv2;
        public TextView tv3;
        public TextView tv1;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            this.tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    /**
     * Plain label row, used for viewType 1 and for any value getItemViewType does not recognise.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {


        public TextView tv1;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            this.tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    /**
     * tv1 takes the name and img the selection marker; tv2 and tv3 are never assigned here.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv2;
        public TextView tv3;
        public TextView tv1;
        public ImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            this.tv1 = itemView.findViewById(R.id.tv1);
            this.img = itemView.findViewById(R.id.img);
        }
    }

    /** 条目选择监听 */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        public void onItemClick(int position);
    }

    /** 删除监听 */
    public interface OnItemDelClickListener {
        /**
         * Receives the adapter position of the row whose delete button was tapped.
         */
        public void onItemClick(int position);
    }

    /**
     * Single-choice selection: clears the item marked last, then marks position. For example,
     * going from 2 to 5 sets item 2 false and notifies it, then sets item 5 true and notifies it.
     * position must be a valid index, or list.get throws.
     */
    public void setSelectedPosition(int position) {
        // The bounds check skips the clear when the list has shrunk. For example, a stored index
        // of 3 in a two-item list is not touched.
        if (mSelectedPosition < list.size()) {
            list.get(mSelectedPosition).isClick = false;
            //Notify the adapter of the data change
            this.notifyItemChanged(mSelectedPosition);
        }

        list.get(position).isClick = true;
        this.notifyItemChanged(position);
        // Stored only after marking the new item, so the next call clears this one.
        mSelectedPosition = position;
    }

    /**
     * Multi-choice toggle: flips isClick on one item and leaves all the others alone. It does not
     * update mSelectedPosition, so mixing it with setSelectedPosition can leave several items
     * selected.
     */
    public void setSelectedPositionOnly(int position) {
        if (list.get(position).isClick) {
            list.get(position).isClick = false;
        } else {
            list.get(position).isClick = true;
        }
        this.notifyItemChanged(position);
    }

    /**
     * Marks every item selected and redraws the whole list. An empty list just triggers a refresh.
     */
    public void setSelectedAlltrue() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isClick = true;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Clears every selection and redraws all rows. mSelectedPosition is kept, so a later
     * setSelectedPosition clears that index again, which does no harm.
     */
    public void setSelectedAllfalse() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isClick = false;
        }
        this.notifyDataSetChanged();
    }
}
