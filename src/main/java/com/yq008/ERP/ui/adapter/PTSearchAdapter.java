/*
 * Shows a list of Tab1RecyclerViewData rows in a RecyclerView, drawing each row with one of seven
 * layouts chosen from the row's viewType. getItemViewType maps that value to a TYPE_ constant,
 * onCreateViewHolder inflates the matching layout into a holder subclass, and onBindViewHolder
 * fills the holder's name text, subtitle visibility and, for type 5, a remote icon loaded through
 * Glide. Holders for types 1, 3, 5 and 6 forward taps on one container view to the next-click
 * listener, after a ButtonUtils.isFastDoubleClick check. The list comes from setData, which has to
 * run before the RecyclerView asks for the item count.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.util.ButtonUtils;

import java.lang.reflect.Field;
import java.util.List;

public class PTSearchAdapter extends RecyclerView.Adapter<PTSearchAdapter.BaseViewHolder> {

    /**
     * These constants are what getItemViewType returns and what onCreateViewHolder switches on,
     * each one picking the layout ptsearchadapter0 to ptsearchadapter6 with the same digit.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;
    public static final int TYPE_Six = 6;

    Context context;
    /**
     * Rebuilt on every SetNetwork call, so it only ever holds the options of the most recent image
     * request.
     */
    RequestOptions options;
    private LayoutInflater inflater;
    /**
     * Assigned only through setData; getItemCount, getItemViewType and onBindViewHolder all
     * dereference it, so it must be set before the adapter is attached.
     */
    List<Tab1RecyclerViewData> list;
    int w;

    public PTSearchAdapter(Context context, int mwhite) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        w = mwhite;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller has to call
     * notifyDataSetChanged or a similar method after replacing the list.
     */
    public void setData(List<Tab1RecyclerViewData> mList) {
        this.list = mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a viewType outside 0 to 6, which getItemViewType never returns, so
        // one of the cases below always applies.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.ptsearchadapter0, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.ptsearchadapter1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTOW(inflater.inflate(R.layout.ptsearchadapter2, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderThree(inflater.inflate(R.layout.ptsearchadapter3, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.ptsearchadapter4, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.ptsearchadapter5, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.ptsearchadapter6, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Values 0, 1, 2, 3, 5 and 6 map to the constant of the same number; anything else falls
        // to TYPE_Four, so a viewType of 4, 7 or -1 all get the ptsearchadapter4 layout.
        int p = 1;
        Tab1RecyclerViewData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == 0)
            p = TYPE_Zeo;
        else if (moreTypeBean.viewType == 1)
            p = TYPE_One;
        else if (moreTypeBean.viewType == 2)
            p = TYPE_Tow;
        else if (moreTypeBean.viewType == 3)
            p = TYPE_Three;
        else if(moreTypeBean.viewType==5)
            p=TYPE_Five;
        else if(moreTypeBean.viewType==6)
            p=TYPE_Six;
        else
            p = TYPE_Four;
        return p;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is worked out again from the position and used to pick the holder cast.
        // TYPE_Tow has no case here, so rows of that type show their layout exactly as inflated.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).name);
                break;
            case TYPE_One:
                ((MyHolderONE) holder).tv1.setText(list.get(position).name);
                break;
            case TYPE_Three:
                ((MyHolderThree) holder).tv1.setText(list.get(position).name);
                break;
            case TYPE_Four:
                ((MyHolderFour) holder).tv1.setText(list.get(position).name);
                break;
            case TYPE_Five:
                ((MyHolderFive) holder).tv1.setText(list.get(position).name);
                // An empty title gives a 44px name with the subtitle hidden; any other title gives
                // a 40px name with the subtitle shown. Both branches set size and visibility
                // because a recycled holder would otherwise keep the previous row's state. title
                // is dereferenced, so it must not be null.
                if(list.get(position).title.equals("")) {
                    ((MyHolderFive) holder).tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44);
                    ((MyHolderFive) holder).tv2.setVisibility(View.GONE);
                }
                else {
                    ((MyHolderFive) holder).tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
                    ((MyHolderFive) holder).tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).tv2.setText(list.get(position).title);
                }
               // Passes 150 as the width, so SetNetwork takes its override branch and sizes the
               // icon to 150x150, with scimg3 shown while loading and on failure.
               SetNetwork(R.drawable.scimg3,150,150,list.get(position).menu_icon_url,((MyHolderFive) holder).img);
                break;
            case TYPE_Six:
                ((MyHolderSix) holder).tv1.setText(list.get(position).name);
                // Here an empty title hides the whole lltv2 container rather than only the text,
                // and the other branch shows it again for recycled holders.
                if(list.get(position).title.equals(""))
                    ((MyHolderSix) holder).lltv2.setVisibility(View.GONE);
                else {
                    ((MyHolderSix) holder).lltv2.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).tv2.setText(list.get(position).title);
                }
                break;
        }
    }

    /**
     * Lets the adapter declare one holder type while each subclass looks up only the views its own
     * layout needs.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * No click listener is attached here, and onBindViewHolder only writes tv1, so rl and img are
     * looked up but never changed by this adapter.
     */
    public class MyHolderZEO extends BaseViewHolder {
        public TextView tv1;
        public RelativeLayout rl;
        public ImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // Each holder hands its root view to ScreenAdapterTools before looking up the
            // children.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            rl = itemView.findViewById(R.id.rl);
            img = itemView.findViewById(R.id.img);
        }
    }

    public class MyHolderONE extends BaseViewHolder {
        public TextView tv1;
        public TextView line;
        public RelativeLayout rl;
        public ImageView img;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            rl = itemView.findViewById(R.id.rl);
            line = itemView.findViewById(R.id.line);
            // The position is read with getAdapterPosition at click time rather than captured at
            // bind, so it matches the row's current place in the adapter. Taps that
            // isFastDoubleClick flags for this view id are dropped, and nothing happens while no
            // listener is set.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemNextClickListener != null)
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holds no child views; rows of this type are never written to at bind time.
     */
    class MyHolderTOW extends BaseViewHolder {
        public MyHolderTOW(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    class MyHolderThree extends BaseViewHolder {
        public TextView tv1;
        public RelativeLayout rl;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            rl = itemView.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemNextClickListener != null)
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Only shows text and takes no clicks.
     */
    class MyHolderFour extends BaseViewHolder {
        public TextView tv1;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderFive extends BaseViewHolder {
        public TextView tv1,tv2;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            img = itemView.findViewById(R.id.img);
            ll = itemView.findViewById(R.id.ll);

            // Here the tap target is the ll container, with the same double-tap filter and
            // getAdapterPosition lookup as the other clickable holders.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemNextClickListener != null)
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    class MyHolderSix extends BaseViewHolder {
        public TextView tv1,tv2;
        public LinearLayout lltv2;
        private RelativeLayout rl;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            lltv2 = itemView.findViewById(R.id.lltv2);
            rl = itemView.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemNextClickListener != null)
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not supplied a list yet.
        return list.size();
    }

    /**
     * Looks up a static field of R.drawable by name through reflection and shows that resource.
     * For a static field getInt ignores its argument. An unknown name makes getField throw
     * NoSuchFieldException, which the empty catch absorbs, leaving img as it was.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));// 默认图
        } catch (Exception e) {

        }
    }


    /**
     * Loads url into img with placeholder used both while loading and as the error drawable, with
     * fitCenter scaling, no fade animation and the memory cache skipped.
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {
        // A positive width means a fixed target size: the image is decoded to overridew by
        // overrideh and the transformed resource is kept in the disk cache. The call from
        // onBindViewHolder with 150 by 150 lands here.
        if(overridew>0) {
            options = new RequestOptions().placeholder(placeholder).override(overridew, overrideh).fitCenter().dontAnimate().error(context.getResources().getDrawable(placeholder));
            Glide.with(context).load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        }
        else {
            // With no positive width the image keeps Glide's default sizing and is stored in
            // neither cache, so every bind fetches it again.
            options = new RequestOptions().placeholder(placeholder).fitCenter().dontAnimate().error(context.getResources().getDrawable(placeholder));
            Glide.with(context).load(url)
                    .apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }

    // //////////////////////条目点击监听///////////////////////////
    private OnItemNextClickListener onItemNextClickListener;

    // 创建点击监听
    public static interface OnItemNextClickListener {
        /**
         * Receives the holder's adapter position at the moment of the tap.
         */
        public void onItemClick(int position);
    }

    // 添加监听的调用方法 ， 给当前是配器类实现这个监听
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        // Holds a single listener, so a later call replaces the earlier one. Passing null turns
        // taps off, because every click handler checks for null first.
        this.onItemNextClickListener = onItemClickListener;
    }


    private OnItemDelClickListener onItemDelClickListener;

    // 创建点击监听
    public static interface OnItemDelClickListener {
        public void onItemClick(int position);
    }

    // 添加监听的调用方法 ， 给当前是配器类实现这个监听
    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }

    private OnItemTowClickListener onItemTowClickListener;

    // 创建点击监听
    public static interface OnItemTowClickListener {
        public void onItemClick(int position);
    }

    // 添加监听的调用方法 ， 给当前是配器类实现这个监听
    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }
}
