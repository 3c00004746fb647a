/*
 * Feeds a RecyclerView from a list of SPListData2 rows and draws each row with one of three
 * layouts, chosen by the row's viewType field. getItemViewType folds each row's viewType into one
 * of three constants. onCreateViewHolder inflates the layout for that constant into a holder, and
 * onBindViewHolder fills the holder with the row's name, second text line and image. setData must
 * be called before the RecyclerView lays out, because counting, typing and binding all read the
 * stored list. Taps on all three row kinds go to the single listener set with
 * SetOnItemClickListener, which receives the row position.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class SPListTopAdapter extends RecyclerView.Adapter {
    Context context;
    private LayoutInflater inflater;

    /**
     * Holds the caller's list object itself, not a copy, so changes the caller makes to it show on
     * the next count or bind.
     */
    List<SPListData2> list;

    public SPListTopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; this method sends no change notification to the RecyclerView.
     */
    public void setData(List<SPListData2> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType here comes from getItemViewType, which only yields 0, 1 or 2, so one of these
        // three cases always builds the holder.
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.splistadaptertopitem, parent, false));
                break;

            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.splistadapteritem1, parent, false));
                break;

            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.splistadapteritem2, parent, false));
                break;

        }
        return viewHolder;
    }

    /**
     * Row kinds: 0 shows only the name, 1 adds an image and a divider view, and 2 adds an image
     * and a second text line.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;


    @Override
    public int getItemViewType(int position) {
        // Any viewType other than 0 or 1 is treated as 2. For example, a row whose viewType is 5
        // is drawn with the splistadapteritem2 layout.
        int type = TYPE_Zeo;
        SPListData2 moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == TYPE_Zeo) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == TYPE_One) {
            type = TYPE_One;
        } else type = TYPE_Tow;

        return type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Switches on the same type getItemViewType reported for this position, so each cast
        // matches the holder class onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sp_name);
                ((MyHolderZEO) holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that ButtonUtils.isFastDoubleClick flags for this view id stops
                        // here. Any other tap passes on the position captured when this row was
                        // bound.
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_One:
                ((MyHolderONE) holder).tv.setText(list.get(position).sp_name);
                // Odd positions hide the divider and even ones show it: position 3 gets GONE and
                // position 4 gets VISIBLE. Both branches set the visibility because a recycled
                // holder keeps whatever state it was last given.
                if (position % 2 != 0) {
                    ((MyHolderONE) holder).tvline.setVisibility(View.GONE);
                } else ((MyHolderONE) holder).tvline.setVisibility(View.VISIBLE);
                // A loaded image is center-cropped, and a failed load shows the appdefault40
                // drawable instead.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(context.getResources().getDrawable(R.drawable.appdefault40));
                Glide.with(context)
                        .load(list.get(position).picture_3)
                        .apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(((MyHolderONE) holder).img);
                ((MyHolderONE) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_Tow:
                ((MyHolderTow) holder).tv1.setText(list.get(position).sp_name);

                // An empty ParameterName shows a fixed placeholder text in place of the grading
                // name; any other value is shown as it is.
                if (list.get(position).ParameterName.equals("")) {
                    ((MyHolderTow) holder).tv2.setText("还未关联分级");
                } else
                    ((MyHolderTow) holder).tv2.setText(list.get(position).ParameterName);
                // Same image handling as the type 1 row, except a failed load falls back to
                // appdefault60.
                RequestOptions moptions = new RequestOptions()
                        .centerCrop()
                        .error(context.getResources().getDrawable(R.drawable.appdefault60));
                Glide.with(context)
                        .load(list.get(position).picture_3)
                        .apply(moptions)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(((MyHolderTow) holder).img);
                ((MyHolderTow) holder).r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Requires setData to have been called first, because size is read from the stored list.
        return list.size();
    }


    /**
     * Callback for taps on any row kind; it receives the adapter position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv1;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // The inflated row is handed to ScreenAdapterTools before its children are looked up.
            // Every holder in this class keeps that order.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);

        }
    }

    class MyHolderONE extends RecyclerView.ViewHolder {
        public TextView tv1, tv, tvline;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tvline = (TextView) itemView.findViewById(R.id.tvline);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img = (ImageView) itemView.findViewById(R.id.img1);
        }
    }

    class MyHolderTow extends RecyclerView.ViewHolder {


        public TextView tv1, tv2;
        public ImageView img;
        public RelativeLayout r1;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            r1 = (RelativeLayout) itemView.findViewById(R.id.r1);
            img = (ImageView) itemView.findViewById(R.id.img1);
        }
    }

}
