/*
 * Displays CategoriesData entries in a RecyclerView with four bound layouts, and also acts as the
 * ItemTouchActionCallback for swipe-to-reveal delete menus and drag reordering. Swipeable rows
 * show a name, an icon from a local drawable or a URL, a tappable body and a delete button;
 * viewType 4 rows are selectable tabs, and viewType 5 rows are icon tiles. Dragging swaps entries
 * in the caller's list and pauses scrolling on the RecyclerScrollView. When the drag ends,
 * scrolling resumes and the reordered list goes to the up-down callback. A shared flag set by
 * getMenuWidth and clearView blocks body taps while a swipe is active.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchActionCallback;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public class VehicleTypeClassificationAdapter extends RecyclerView.Adapter implements ItemTouchActionCallback {

    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;

    /**
     * Rebuilt on every SetNetwork call, so it holds the settings of the most recent image request.
     */
    RequestOptions options;
    /**
     * Gates the body-tap callback of swipeable rows: getMenuWidth clears it when a swipe menu is
     * measured, and clearView sets it back when the interaction ends.
     */
    public boolean aBooleanonItemOneClickListener = true;
    /**
     * Set only by the two-argument constructor; onMove and clearView dereference it, so drag
     * support needs that constructor.
     */
    private RecyclerScrollView myScrollView;
    //Select default position
    private int mSelectedPosition;

    private LayoutInflater inflater;
    Context context;
    List<CategoriesData> list;

    /**
     * The last holder bound for a type 0 or type 1 row; overwritten on every such bind.
     */
    public RecyclerView.ViewHolder mholder;

    public VehicleTypeClassificationAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public VehicleTypeClassificationAdapter(Context context, RecyclerScrollView ScrollView) {
        this.context = context;
        myScrollView = ScrollView;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so the swaps made by onMove change the caller's order too.
     */
    public void setData(List<CategoriesData> mList) {
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_Tow and TYPE_Three reuse the layouts and holders of types 0 and 1.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.categoriesadapteritem0, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.categoriesadapteritem1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.categoriesadapteritem0, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.categoriesadapteritem1, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.malllayouttemplate3item1, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.malllayouttemplate3item2, parent, false));
                break;

        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // Keeps viewType 0, 4 and 5 and turns every other value, e.g. 2 or 7, into TYPE_One, so
        // the bind switch never sees TYPE_Tow or TYPE_Three.
        return list.get(position).viewType == 0 ? TYPE_Zeo :
                list.get(position).viewType == 4 ? TYPE_Four :
                        list.get(position).viewType == 5 ? TYPE_Five :
                                TYPE_One;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                mholder = holder;
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sort_name);
                // An empty URL selects a local drawable named by the label; sort_icon_url_open
                // must be non-null because equals is called on it.
                if (list.get(position).sort_icon_url_open.equals("")) {
                    SetLocalImg(((MyHolderZEO) holder).img, list.get(position).sort_icon_label);
                } else {
                    // Network icons for this layout are requested at 80 by 80 pixels, with scimg1
                    // as the placeholder and as the error image.
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).sort_icon_url_open, ((MyHolderZEO) holder).img);
                }

                ((MyHolderZEO) holder).ll_tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position at click time and fires only while no swipe has
                        // cleared the gate flag.
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (onItemNextClickListener != null)
                                if (aBooleanonItemOneClickListener) {
                                    onItemNextClickListener.onItemClick(holder.getAdapterPosition());
                                }
                        }
                    }
                });

                ((MyHolderZEO) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            // Only reports the position; this adapter does not remove the entry
                            // itself.
                            if (onItemDelClickListener != null)
                                onItemDelClickListener.onItemClick(holder.getAdapterPosition());
                        }
                    }
                });


                break;
            // Same flow as type 0, but uses the name and menu_icon fields and requests 150 by 150
            // network icons.
            case TYPE_One:
                mholder = holder;
                ((MyHolderOne) holder).tv1.setText(list.get(position).name);
                if (list.get(position).menu_icon_url_open.equals("")) {
                    SetLocalImg(((MyHolderOne) holder).img, list.get(position).menu_icon_label);
                } else {
                    SetNetwork(R.drawable.scimg1, 150, 150, list.get(position).menu_icon_url_open, ((MyHolderOne) holder).img);
                }


                ((MyHolderOne) holder).ll_tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (onItemNextClickListener != null)
                                if (aBooleanonItemOneClickListener) {
                                    onItemNextClickListener.onItemClick(holder.getAdapterPosition());
                                }
                        }
                    }
                });


                ((MyHolderOne) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (onItemDelClickListener != null)
                                onItemDelClickListener.onItemClick(holder.getAdapterPosition());
                        }
                    }
                });

                break;
            case TYPE_Four:
                ((MyHolderFour) holder).tv1.setText(list.get(position).sort_name);
                // Resolves a drawable by a built name, e.g. sort_value "2" looks up
                // malllayoutadd2; a name with no matching drawable shows scimg1.
                SetLocalImg(((MyHolderFour) holder).img, "malllayoutadd" + list.get(position).sort_value);


                // isClick, maintained by setSelectedPosition, picks a white background with bold
                // orange text or a gray background with normal black text. Both branches set all
                // three properties, so a recycled holder drops its old look.
                if (list.get(position).isClick) {
                    ((MyHolderFour) holder).view.setBackgroundColor(
                            context.getResources().getColor(R.color.white));
                    ((MyHolderFour) holder).tv1.setTextColor(
                            context.getResources().getColor(R.color.Orange));
                    ((MyHolderFour) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    ((MyHolderFour) holder).view.setBackgroundColor(context.getResources().getColor(R.color.tab5Gray));
                    ((MyHolderFour) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderFour) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                break;
            case TYPE_Five:
                ((MyHolderFive) holder).tv.setText(list.get(position).name);
                // Tiles always load from the URL, with no empty-string fallback to a local
                // drawable.
                SetNetwork(R.drawable.scimg1, 120, 120, list.get(position).menu_icon_url_open, ((MyHolderFive) holder).img);

                break;
            default:
                break;
        }
    }

    /**
     * 加载本地图片
     *
     * @param img
     * @param name
     */
    private void SetLocalImg(ImageView img, String name) {

        // Finds the public static int field of R.drawable with this exact name; for a static field
        // the object passed to getInt is ignored.
        try {
            //根据图片的name域获得该图片的ID值
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }

        } catch (Exception e) {
            // no drawable with that name: show the default image
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
        }
    }

    /**
     * 加载网络图片
     *
     * @param placeholder 默认加载图片
     * @param overrideh   尺寸高度
     * @param overridew   尺寸宽度
     * @param url         网络图片
     * @param img         显示图片
     */
    private void SetNetwork(int placeholder, int overrideh, int overridew, String url, ImageView img) {
        // Every call here passes positive sizes, so this branch runs: the image is scaled to fit
        // the given box and the transformed result is cached on disk but not in memory.
        if (overrideh > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)//重设图片高、宽
                    .fitCenter()
                    .error(context.getResources().getDrawable(placeholder));
            // The second apply merges its cache settings into the first options rather than
            // replacing them.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)//不缓存到内存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            // With no size, no override is applied and nothing is cached in memory or on disk.
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .error(context.getResources().getDrawable(placeholder));
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)//不缓存到内存
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }


    }

    @Override
    public int getItemCount() {
        // Throws until setData has provided a list.
        return list.size();
    }

    public class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView ivDetele, img;
        public TextView tv_delete;
        public LinearLayout ll_tv1;


        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);

            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

            img = (ImageView) itemView.findViewById(R.id.img);
            // ivDetele refers to the same R.id.img view as img.
            ivDetele = (ImageView) itemView.findViewById(R.id.img);


            ll_tv1 = (LinearLayout) itemView.findViewById(R.id.ll_tv1);
        }
    }


    public class MyHolderOne extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView ivDetele, img;
        public TextView tv_delete;

        public LinearLayout ll_tv1;


        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);

            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

            img = (ImageView) itemView.findViewById(R.id.img);
            ivDetele = (ImageView) itemView.findViewById(R.id.img);


            ll_tv1 = (LinearLayout) itemView.findViewById(R.id.ll_tv1);
        }
    }

    public class MyHolderFour extends RecyclerView.ViewHolder {

        public LinearLayout view;
        public TextView tv1;
        public ImageView img;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);

            tv1 = (TextView) itemView.findViewById(R.id.tv);

            view = (LinearLayout) itemView.findViewById(R.id.view);
            // The tab click is wired once when the holder is created rather than on every bind, so
            // the row must be resolved when the click happens.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        // Uses the live adapter position, so it stays correct after moves.
                        if (onItemNextClickListener != null)
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public class MyHolderFive extends RecyclerView.ViewHolder {

        public LinearLayout ll;

        public TextView tv;
        public ImageView img;


        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            tv = (TextView) itemView.findViewById(R.id.tv1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img = (ImageView) itemView.findViewById(R.id.img);

            // Unlike the other rows, tile taps skip the fast double-click check and go straight to
            // the next callback.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemNextClickListener != null)
                        onItemNextClickListener.onItemClick(getAdapterPosition());

                }
            });
        }
    }

    //右滑动菜单
    @Override
    public View getContentView(RecyclerView.ViewHolder viewHolder) {
        // Only types 0 and 1 expose a sliding content view, their ll_tv1 body; every other type
        // returns null.
        if (viewHolder.getItemViewType() == TYPE_Zeo) {
            MyHolderZEO messageHolder = (MyHolderZEO) viewHolder;
            return messageHolder.ll_tv1;
        } else if (viewHolder.getItemViewType() == TYPE_One) {
            MyHolderOne messageHolder = (MyHolderOne) viewHolder;
            return messageHolder.ll_tv1;
        }
        return null;
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder viewHolder) {
        int rightWidth = 0;
        // Measuring the menu also clears the gate flag, so body taps stay ignored until clearView
        // restores it. The width equals the delete button's current width, and is 0 for other
        // types.
        if (viewHolder.getItemViewType() == TYPE_Zeo) {
            MyHolderZEO messageHolder = (MyHolderZEO) viewHolder;
            aBooleanonItemOneClickListener = false;
            rightWidth = messageHolder.tv_delete.getWidth();
        } else if (viewHolder.getItemViewType() == TYPE_One) {
            MyHolderOne messageHolder = (MyHolderOne) viewHolder;
            aBooleanonItemOneClickListener = false;
            rightWidth = messageHolder.tv_delete.getWidth();
        }

        return rightWidth;
    }

    @Override
    public void onMove(int srcPos, int targetPos) {
        // Pausing scroll and clearing childView lets clearView tell that a drag happened. The swap
        // is applied to the list before notifyItemMoved so the data matches what RecyclerView
        // animates; dragging row 2 past row 3 swaps entries 2 and 3.
        myScrollView.SetisEnableScroll(false);
        myScrollView.childView = null;
        Collections.swap(list, srcPos, targetPos);
        notifyItemMoved(srcPos, targetPos);
    }

    @Override
    public void onMoved(int oldPos, int newPos) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() == TYPE_Zeo || viewHolder.getItemViewType() == TYPE_One) {
            // A null childView, left by onMove, marks the end of a drag. The first child is
            // restored, scrolling resumes and the reordered list is reported once per drag.
            if (myScrollView.childView == null) {
                myScrollView.childView = myScrollView.getChildAt(0);
                myScrollView.SetisEnableScroll(true);
                if (onItemUpDownClickListener != null)
                    onItemUpDownClickListener.onItemClick(list);
            }
            // Lets body taps through again after any swipe or drag of these rows.
            if (!aBooleanonItemOneClickListener) aBooleanonItemOneClickListener = true;
        }

    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //接口
    public interface OnItemNextClickListener {

        void onItemClick(int position);
    }

    public interface OnItemDelClickListener {

        void onItemClick(int position);
    }


    public interface OnItemUpDownClickListener {

        void onItemClick(List<CategoriesData> list);
    }

    /**
     * Each callback is optional; while one is null, the matching tap or drag end does nothing.
     */
    private OnItemNextClickListener onItemNextClickListener;
    private OnItemDelClickListener onItemDelClickListener;
    private OnItemUpDownClickListener onItemUpDownClickListener;

    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        onItemNextClickListener = onItemClickListener;
    }

    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        onItemDelClickListener = onItemClickListener;
    }

    public void SetOnItemUpDownClickListener(OnItemUpDownClickListener onItemClickListener) {
        onItemUpDownClickListener = onItemClickListener;
    }

    /**
     * 刷新
     */
    public void setSelectedPosition(int p) {
        // mSelectedPosition starts at 0, so the first call clears row 0. Both rows are redrawn:
        // with 0 selected, p = 3 turns row 0 gray and row 3 white with bold orange text. Passing
        // the current index leaves it selected, and both indexes must lie inside the list.
        list.get(mSelectedPosition).isClick = false;
        notifyItemChanged(mSelectedPosition);
        list.get(p).isClick = true;
        notifyItemChanged(p);
        this.mSelectedPosition = p;
    }
}
