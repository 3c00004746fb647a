/*
 * Shows CategoriesData rows in a RecyclerView; each row has a text label, an icon loaded with
 * Glide, and a clickable layout that passes its row position to a registered listener. All rows
 * share one view type, so onCreateViewHolder builds a MyHolderZEO and onBindViewHolder fills in
 * its text, image and click handler. Call setData before the RecyclerView asks for items, because
 * getItemCount reads the list's size directly.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.CategoriesData;

import java.util.List;

public class MallLayoutDetailsAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    Context context;
    public static final int TYPE_Zeo = 0;
    private OnItemNextClickListener onItemNextClickListener;
    List<CategoriesData> list;

    public MallLayoutDetailsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference as-is. The adapter does not notify the RecyclerView here.
     */
    public void setData(List<CategoriesData> mList) {
        this.list = mList;
       }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for any view type other than TYPE_Zeo. getItemViewType returns only
        // TYPE_Zeo, so that branch is never reached.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_Zeo:
                holder = new MyHolderZEO(inflater.inflate(
                        R.layout.malllayoutfirstadapteritem0, parent, false));
                break;
        }
        return holder;
    }
    @Override
    public int getItemViewType(int position) {
        return TYPE_Zeo;

    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                // With both fields non-empty the label is "name—title", so "Tea" and "Green" give
                // "Tea—Green". If only one is non-empty, that one is shown alone; if both are
                // empty, the text is cleared. Both fields must be non-null, since equals is called
                // on them.
                if (list.get(position).name.equals("") || list.get(position).title.equals("")) {
                    if (list.get(position).name.equals("") && !list.get(position).title.equals("")) {
                        ((MyHolderZEO) holder).tv1.setText(list.get(position).title);
                    } else if (!list.get(position).name.equals("") && list.get(position).title.equals("")) {
                        ((MyHolderZEO) holder).tv1.setText(list.get(position).name);
                    } else {
                        ((MyHolderZEO) holder).tv1.setText("");
                    }
                } else {
                    ((MyHolderZEO) holder).tv1.setText(list.get(position).name + "—" + list.get(position).title);
                }
                // An empty URL skips the load and clears the image a recycled holder showed for
                // its earlier row.
                if (!list.get(position).sort_icon_url.equals("")){
                    String url = list.get(position).sort_icon_url;

                    // centerCrop fills the ImageView's bounds, and the c0001 drawable replaces the
                    // icon if the load fails.
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .error(context.getResources().getDrawable(R.drawable.c0001));

                    Glide.with(context)
                            .load(url)
                            .apply(options)
                            .apply(new RequestOptions().skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(((MyHolderZEO) holder).img);

                } else {
                    // Clearing cancels any pending request on this ImageView, so a slow load
                    // started for an earlier row cannot finish later and show the wrong icon.
                    Glide.with(context).clear(((MyHolderZEO) holder).img);
                    ((MyHolderZEO) holder).img.setImageDrawable(null);
                }


                ((MyHolderZEO) holder).r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks made before a listener is registered are ignored.
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolderZEO extends RecyclerView.ViewHolder{
        public TextView tv1;
        public RelativeLayout r1;
        public ImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            tv1 = (TextView)itemView.findViewById(R.id.tv1);
            r1 = (RelativeLayout)itemView.findViewById(R.id.r1);
            img = (ImageView)itemView.findViewById(R.id.img);
        }
    }
    /**
     * Sets or replaces the single listener that receives row clicks. The new one is used by clicks
     * on rows that are already bound.
     */
    public void SetOnItemLessClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }
    public interface OnItemNextClickListener {
        public void onItemClick(int position);
    }
}
