/*
 * Base adapter that keeps the row list and the click listener, and binds each row by handing its
 * item to the holder.
 */
package com.yq008.ERP.ui.Tworecyclerview.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据，绑定时交给 SimpleViewHolder.refreshView，点击行回调 OnItemClickListener
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder<T>> {
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int index);
    }

    protected List<T> mListData = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    /**
     * Stores the list as given and turns null into an empty list. It does not notify, so callers
     * must refresh the view themselves.
     */
    public void setListData(List<T> listData) {
        mListData = listData == null ? new ArrayList<T>() : listData;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Holders read the listener at click time, so a listener set after rows exist still receives
     * clicks.
     */
    public OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder<T> holder, int position) {
        holder.setData(mListData.get(position));
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }
}
