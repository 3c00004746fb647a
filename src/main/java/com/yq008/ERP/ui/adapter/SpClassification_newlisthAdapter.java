/*
 * Lists plain strings in a RecyclerView with one layout per row and forwards taps on a row's
 * container to a single listener, passing the row position. getItemViewType always returns 0, so
 * onCreateViewHolder always builds the one holder kind and onBindViewHolder always takes the one
 * case. setData must supply the list before the RecyclerView asks for its size.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class SpClassification_newlisthAdapter extends RecyclerView.Adapter {
    Context context;
    private LayoutInflater inflater;

    List<String> list;

    public SpClassification_newlisthAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Because every type is 0, this switch never leaves viewHolder null.
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.commoditydetailsreadapteritem, parent, false));
                break;

        }
        return viewHolder;
    }

    public static final int TYPE_Zeo = 0;


    @Override
    public int getItemViewType(int position) {
        int type = TYPE_Zeo;

        return type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv.setText(list.get(position));
                ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        // Requires setData to have been called first.
        return list.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv;
        public RelativeLayout ll;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // The inflated row is handed to ScreenAdapterTools before tv and ll are looked up.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll = (RelativeLayout) itemView.findViewById(R.id.ll);

        }
    }


}
