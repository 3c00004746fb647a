/*
 * Base row holder that remembers its bound item and forwards row clicks to the adapter's listener.
 */
package com.yq008.ERP.ui.Tworecyclerview.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 行的 ViewHolder 基类：点击整行时把本行数据和位置交给适配器的 OnItemClickListener
 */
public abstract class SimpleViewHolder<T> extends RecyclerView.ViewHolder {
    private T mData;

    public SimpleViewHolder(View itemView, @Nullable final SimpleRecyclerAdapter<T> adapter) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, and NO_POSITION, as for a row being removed,
                // is skipped so that no stale index is reported.
                int position = getAdapterPosition();
                if (adapter != null && adapter.getOnItemClickListener() != null && position != RecyclerView.NO_POSITION)
                    adapter.getOnItemClickListener().onItemClick(mData, position);
            }
        });
    }

    /**
     * Called only from the adapter's bind. mData must be set before refreshView so that a click
     * sends the item now shown.
     */
    void setData(T data) {
        mData = data;
        refreshView(data);
    }

    protected abstract void refreshView(T data);

    public Context getContext() {
        return itemView.getContext();
    }
}
