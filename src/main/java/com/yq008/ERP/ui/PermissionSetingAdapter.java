/*
 * Displays the permission rows built by PermissionSeting in a RecyclerView, choosing one of three
 * row layouts from each item's viewType. Unpowered rows (type 0) carry an add button and powered
 * rows (type 1) a less button. A tap forwards the row's adapter position to the listener the
 * activity registered, and the activity then changes the shared list and calls
 * notifyDataSetChanged. Any other viewType is drawn as a plain title row.
 */
package com.yq008.ERP.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.StoreLocationAddEmployeeData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class PermissionSetingAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * The very list object passed to setData, not a copy; it must be set before the adapter is
     * attached, since getItemCount reads it.
     */
    List<StoreLocationAddEmployeeData> list;
    Context context;

    public PermissionSetingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<StoreLocationAddEmployeeData> mList) {
        list = mList;
    }

    /**
     * Inflates the layout for the type from getItemViewType, which only yields 0, 1 or 4, so every
     * case of the switch sets a holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.storelocationaddemployeeadapteritem2, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.permissionsetingadapteritem, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFOUR(inflater.inflate(R.layout.storelocationaddemployeeadapteritem3, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Values match the viewType stored in each item; the activity's save step relies on 0 and 1
     * meaning user rows.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Four = 4;

    /**
     * Folds every viewType other than 0 and 1 into TYPE_Four, so a viewType of 2 would render as a
     * title row.
     */
    @Override
    public int getItemViewType(int position) {
        StoreLocationAddEmployeeData moreTypeBean = list.get(position);
        return (moreTypeBean.viewType == TYPE_Zeo) ? TYPE_Zeo : (moreTypeBean.viewType == TYPE_One) ? TYPE_One : TYPE_Four;
    }

    /**
     * The position captured by the click listeners is the one at bind time; it stays correct
     * because every list change in the activity is followed by notifyDataSetChanged, which rebinds
     * all rows.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            // Powered rows show the last character of the name in tv1, as the TYPE_Zeo case below
            // does, with the full name and phono beside it.
            case TYPE_One:
                ((MyHolderONE) holder).tv1.setText(list.get(position).user_name.substring(Math.max(0, list.get(position).user_name.length() - 1)));
                ((MyHolderONE) holder).tv2.setText(list.get(position).user_name);
                ((MyHolderONE) holder).tvphono.setText(list.get(position).phono);
                ((MyHolderONE) holder).imgLess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeat taps that ButtonUtils reports as a fast double click are ignored,
                        // and with no listener set the tap does nothing.
                        if (!ButtonUtils.isFastDoubleClick(v.getId()))
                            if (onItemLessClickListener != null) {
                                onItemLessClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            // The first text view shows the last character of user_name. An empty name shows
            // nothing, and a null name would throw.
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).user_name.substring(Math.max(0, list.get(position).user_name.length() - 1)));
                ((MyHolderZEO) holder).tv2.setText(list.get(position).user_name);
                ((MyHolderZEO) holder).tvphono.setText(list.get(position).phono);
                ((MyHolderZEO) holder).imgadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId()))
                            if (onItemAddClickListener != null) {
                                onItemAddClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            // Title rows show only the section name held in user_name.
            case TYPE_Four:
                ((MyHolderFOUR) holder).tv.setText(list.get(position).user_name);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holder for powered rows, whose imgLess button moves the user out of the powered section.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public ImageView imgLess;
        public TextView tv1;
        public TextView tv2;
        public TextView tvphono;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            imgLess = (ImageView) itemView.findViewById(R.id.imgLess);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tvphono = (TextView) itemView.findViewById(R.id.tvphono);
        }
    }

    /**
     * Holder for unpowered rows, whose imgadd button moves the user into the powered section.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public ImageView imgadd;
        public TextView tv1;
        public TextView tv2;
        public TextView tvphono;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            imgadd = (ImageView) itemView.findViewById(R.id.imgadd);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tvphono = (TextView) itemView.findViewById(R.id.tvphono);
        }
    }

    /**
     * Holder for title rows, which show a single text view.
     */
    class MyHolderFOUR extends RecyclerView.ViewHolder {
        public TextView tv;

        public MyHolderFOUR(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Set by the activity; receives the adapter position of an unpowered row whose add button was
     * tapped.
     */
    private OnItemAddClickListener onItemAddClickListener;

    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }

    public interface OnItemAddClickListener {
        void onItemClick(int index);
    }

    /**
     * Set by the activity; receives the adapter position of a powered row whose less button was
     * tapped.
     */
    private OnItemLessClickListener onItemLessClickListener;

    public void SetOnItemLessClickListener(OnItemLessClickListener onItemClickListener) {
        this.onItemLessClickListener = onItemClickListener;
    }

    public interface OnItemLessClickListener {
        void onItemClick(int index);
    }

    public interface OnItemOperatTrueClickListener {
        void onItemClick(int index);
    }
}
