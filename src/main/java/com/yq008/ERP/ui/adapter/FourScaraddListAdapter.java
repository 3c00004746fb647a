/*
 * Binds a list of SPListData2 records to a RecyclerView using ten row layouts, picked per item by
 * the record's viewType field. The caller passes in the list with setData and registers a tap
 * callback with SetOnItemClickListener. getItemViewType maps each record to a TYPE_ constant,
 * onCreateViewHolder inflates the matching layout into one of the ten inner holder classes, and
 * onBindViewHolder fills that holder from the same record. Types 0 to 3 show product fields and
 * report row taps to the listener, and types 1 to 3 also load picture_3 through Glide with caching
 * turned off. Types 5, 6, 7 and 9 show only name_1, while types 4 and 8 show no record data but
 * start a looping blink on their text.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class FourScaraddListAdapter extends RecyclerView.Adapter {
    /**
     * Used for Glide requests and for looking up the error drawables during binding.
     */
    Context context;
    /**
     * Held by reference from setData; every binding and the item count read it directly, so it
     * must be set before the RecyclerView asks for items.
     */
    List<SPListData2> list;
    /**
     * Stays null until SetOnItemClickListener is called; each click handler checks for null, so
     * taps before then are ignored.
     */
    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;
    /**
     * Row type ids returned by getItemViewType and switched on in both create and bind; each
     * equals the viewType value it stands for, and TYPE_Tow also catches any value outside 0 to 9.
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
    /**
     * Creates the inflater once from the given context so every onCreateViewHolder call reuses it.
     */
    public FourScaraddListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Stores the list without copying or notifying, so the caller has to trigger an adapter
     * refresh after swapping data.
     */
    public void setData(List<SPListData2> mList) {
        this.list = mList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType outside 0 to 9, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(
                        R.layout.fourscaraddlistadapteritem, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(
                        R.layout.splistadapteritem1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(
                        R.layout.splistadapteritem2, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderThree(inflater.inflate(
                        R.layout.splistadapteritem3, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(
                        R.layout.wlletsmallchangeoneitem, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(
                        R.layout.wlletsmallchangeoneitem2, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(
                        R.layout.wlletsmallchangeoneitem3, parent, false));
                break;
            case TYPE_Seven:
                viewHolder = new MyHolderSeven(inflater.inflate(
                        R.layout.wlletsmallchangeoneitem4, parent, false));
                break;
            case TYPE_Eight:
                viewHolder = new MyHolderEight(inflater.inflate(
                        R.layout.wlletsmallchangeoneitem6, parent, false));
                break;
            case TYPE_Nine:
                viewHolder = new MyHolderNine(inflater.inflate(
                        R.layout.wlletsmallchangeoneitem7, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Reads the record at position, so setData must have been called with a list covering that
     * index.
     */
    @Override
    public int getItemViewType(int position) {
        SPListData2 moreTypeBean = list.get(position);
        // Checks 0, 1, 3, 4 through 9 in turn and falls back to TYPE_Tow, so viewType 2 gives
        // TYPE_Tow by the fallback, 6 gives TYPE_Six, and an unknown value such as 12 or -1 also
        // gives TYPE_Tow.
        return moreTypeBean.viewType == 0 ? TYPE_Zeo : moreTypeBean.viewType == 1 ? TYPE_One : moreTypeBean.viewType==3 ? TYPE_Three : moreTypeBean.viewType==4 ? TYPE_Four : moreTypeBean.viewType==5 ? TYPE_Five : moreTypeBean.viewType==6 ? TYPE_Six : moreTypeBean.viewType==7 ? TYPE_Seven :moreTypeBean.viewType==8 ? TYPE_Eight : moreTypeBean.viewType==9 ? TYPE_Nine : TYPE_Tow;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Recomputes the type from the current record and casts the holder to match, so a record's
        // viewType must not change between creating and rebinding its row or the cast fails.
        switch (getItemViewType(position)) {

            // Product row: name, spec, color, unit and the two price fields go into six text
            // views, and the whole linear layout is the tap target.
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sp_name);
                ((MyHolderZEO) holder).tv2.setText(list.get(position).sp_gg);
                ((MyHolderZEO) holder).tv3.setText(list.get(position).color);
                ((MyHolderZEO) holder).tv4.setText(list.get(position).sp_unit);
                ((MyHolderZEO) holder).tv5.setText(list.get(position).sp_price_jhj);
                ((MyHolderZEO) holder).tv6.setText(list.get(position).sp_price_lsj);

                ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ButtonUtils.isFastDoubleClick flags for this view id are
                        // dropped; otherwise the position captured when this row was bound is
                        // reported.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            // Name and a price shown with a yen sign prefix, for example a sp_price_lsj of "12.5"
            // shows as "￥ 12.5".
            case TYPE_One:
                ((MyHolderONE) holder).tv.setText(list.get(position).sp_name);
                ((MyHolderONE) holder).tv1.setText("￥ " + list.get(position).sp_price_lsj);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(context.getResources().getDrawable(R.drawable.appdefault40));
                // The second apply merges skipMemoryCache and DiskCacheStrategy.NONE into the
                // centered crop options, so Glide caches nothing and fetches picture_3 again on
                // every bind; appdefault40 shows if loading fails.
                Glide.with(context).load(list.get(position).picture_3).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(((MyHolderONE) holder).img);
                ((MyHolderONE) holder).ll.setOnClickListener(new View.OnClickListener() {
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
            // The tap target here is the relative layout r1 instead of a linear layout.
            case TYPE_Tow:
                ((MyHolderTow) holder).tv1.setText(list.get(position).sp_name);
                // ParameterName is compared with equals, so it has to be non-null; an empty value
                // shows a fixed placeholder text instead.
                if(list.get(position).ParameterName.equals("")){
                    ((MyHolderTow) holder).tv2.setText("还未关联分级");
                }else {
                    ((MyHolderTow) holder).tv2.setText(list.get(position).ParameterName);
                }
                RequestOptions moptions = new RequestOptions()
                        .centerCrop()
                        .error(context.getResources().getDrawable(R.drawable.appdefault60));
                // Same uncached load as the type 1 row, but with the larger appdefault60 error
                // image.
                Glide.with(context).load(list.get(position).picture_3).apply(moptions).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(((MyHolderTow) holder).img);
                ((MyHolderTow) holder).r1.setOnClickListener(new View.OnClickListener() {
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
            // Seven text fields in layout order: number, sp_pzwh, name, manufacturer, unit, spec
            // and price.
            case TYPE_Three:
                ((MyHolderThree) holder).tv1.setText(list.get(position).sp_no);
                ((MyHolderThree) holder).tv2.setText(list.get(position).sp_pzwh);
                ((MyHolderThree) holder).tv3.setText(list.get(position).sp_name);
                ((MyHolderThree) holder).tv4.setText(list.get(position).manufactor);
                ((MyHolderThree) holder).tv5.setText(list.get(position).sp_unit);
                ((MyHolderThree) holder).tv6.setText(list.get(position).sp_gg);
                ((MyHolderThree) holder).tv7.setText(list.get(position).sp_price_lsj);

                RequestOptions moptions1 = new RequestOptions()
                        .centerCrop()
                        .error(context.getResources().getDrawable(R.drawable.appdefault60));
                // Loaded without memory or disk caching, with appdefault60 shown on error, like
                // the type 2 row.
                Glide.with(context).load(list.get(position).picture_3).apply(moptions1).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(((MyHolderThree) holder).img);
                ((MyHolderThree) holder).ll.setOnClickListener(new View.OnClickListener() {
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
            // Types 4 and 8 bind nothing from the record; they only attach the blinking animation
            // to tv1.
            case TYPE_Four:
                setFlickerAnimation(((MyHolderFour) holder).tv1);
                break;
            // Types 5, 6, 7 and 9 each set only name_1 on their single text view and register no
            // click handler.
            case TYPE_Five:
                ((MyHolderFive) holder).tv1.setText(list.get(position).name_1);
                break;
            case TYPE_Six:
                ((MyHolderSix) holder).tv1.setText(list.get(position).name_1);
                break;
            case TYPE_Seven:
                ((MyHolderSeven) holder).tv1.setText(list.get(position).name_1);
                break;
            case TYPE_Eight:
                setFlickerAnimation(((MyHolderEight) holder).tv1);
                break;
            case TYPE_Nine:
                ((MyHolderNine) holder).tv1.setText(list.get(position).name_1);
                break;
        }
    }
/**
 * Builds a fresh animation per call, so each bind gives the text view its own instance instead of
 * sharing one across rows.
 */
private void setFlickerAnimation(TextView tv){
    // Fades from fully opaque to fully transparent; with REVERSE and INFINITE below, one fade out
    // takes 750 ms and the fade back in another 750 ms, a 1.5 second cycle that never ends.
    Animation animation = new AlphaAnimation(1, 0);
    animation.setDuration(750);//闪烁时间间隔
    // Eases in and out so the blink slows near both opaque and transparent ends.
    animation.setInterpolator(new AccelerateDecelerateInterpolator());
    animation.setRepeatCount(Animation.INFINITE);//设置动画重复的次数
    animation.setRepeatMode(Animation.REVERSE);//设置动画的重复模式
    // setAnimation attaches the animation to the view rather than calling startAnimation.
    tv.setAnimation(animation);
}
    /**
     * Throws if setData has not yet supplied a list.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holder for the type 0 product row: six text views and the linear layout that takes taps.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tv3,tv4,tv5,tv6;
        public LinearLayout ll;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // Each holder hands its freshly inflated view to ScreenAdapterTools before looking up
            // children, so any changes it makes apply before binding.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    /**
     * Holder for type 1; the image is looked up under the id img1.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public TextView tv, tv1,tvline;
        public LinearLayout ll;
        public ImageView img;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = itemView.findViewById(R.id.tv);
            tv1 = itemView.findViewById(R.id.tv1);
            tvline = itemView.findViewById(R.id.tvline);
            ll = itemView.findViewById(R.id.ll);
            // This layout names its image img1, while the type 3 layout uses img.
            img = itemView.findViewById(R.id.img1);
        }
    }

    /**
     * Holder for type 2, whose tap target is the RelativeLayout r1.
     */
    class MyHolderTow extends RecyclerView.ViewHolder {
        public TextView tv1, tv2;
        public RelativeLayout r1;
        public ImageView img;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            r1 = itemView.findViewById(R.id.r1);
            img = itemView.findViewById(R.id.img1);
        }
    }

    /**
     * Holder for type 3 with seven text views, an image and the linear tap target.
     */
    class MyHolderThree extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tv3, tv4,tv5,tv6,tv7;
        public LinearLayout ll;
        public ImageView img;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            tv7 = itemView.findViewById(R.id.tv7);
            img = itemView.findViewById(R.id.img);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    /**
     * Single-text holders for types 4 to 9 each read only tv1 from their own layout.
     */
    class MyHolderFour extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderFive extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderSix extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderSeven extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderEight extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderNine extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    /**
     * item  点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position captured at bind time, not a position looked up when the
         * tap happens.
         */
        void onItemClick(int position);
    }

    //点击
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null turns off tap reporting, since each handler
        // checks for null.
        this.onItemClickListener = onItemClickListener;
    }


}
