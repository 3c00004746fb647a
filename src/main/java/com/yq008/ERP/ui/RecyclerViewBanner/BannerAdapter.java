/*
 * Drives an endlessly scrolling image banner. The adapter reports Integer.MAX_VALUE items and maps
 * each position back onto the list given to setData with a modulo, so the data wraps around. Every
 * position uses the one view type, whose holder inflates the banner item layout and finds its
 * ArcImageView. Binding loads the item's func_url through Glide with center-crop and an error
 * drawable, then wires a click on the image that forwards the position to the listener set through
 * SetOnItemLessClickListener. setData must receive a non-empty list before any item is bound,
 * because the modulo divides by its size.
 */
package com.yq008.ERP.ui.RecyclerViewBanner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.view.ArcImageView;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {
    public static final int TYPE_Zeo = 0;
    Context context;
    private LayoutInflater inflater;
    List<Tab1RecyclerViewData> list;
    /**
     * 1.定义 Item 点击事件
     */
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

    private OnItemNextClickListener onItemNextClickListener;

    public BannerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Tab1RecyclerViewData> mList) {
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (i) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.recyclerviewbanneritem, viewGroup, false));
                break;
        }
        return viewHolder;
    }
    @Override
    public int getItemViewType(int position) {
        return TYPE_Zeo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(context.getResources().getDrawable(R.drawable.scimg1h3))
                        ;
                // The list index is the position modulo the list size, so with three items
                // position 7 shows index 1. Memory and disk caching are both turned off, so the
                // image is loaded again on each bind.
                Glide.with(context).load(list.get(position % list.size()).func_url).apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(((BannerAdapter.MyHolderZEO) viewHolder).img);
                ((BannerAdapter.MyHolderZEO) viewHolder).img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 2.设置 item 点击事件
                        if (onItemNextClickListener != null) {
                            // This passes the raw adapter position, not the wrapped list index, so
                            // the listener has to apply the same modulo to find the item.
                            onItemNextClickListener.onItemClick(position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reporting the largest int lets the banner scroll practically without end; the real
        // content comes from the modulo in onBindViewHolder.
        return  Integer.MAX_VALUE;
    }


    public class MyHolderZEO extends RecyclerView.ViewHolder {
        public ArcImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * 3.提供暴露接口给 item 设置点击事件
     *
     * @param onItemClickListener
     */
    public void SetOnItemLessClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }
}
