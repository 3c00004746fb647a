package com.yq008.ERP.ui.adapter;

import android.view.View;

/**
 * Click callbacks for RecyclerView rows, passing both the view and its index.
 */
public interface RecyclerViewOnItemClickListener {
    /**
     * 点击事件
     *
     * @param view     点击的控件 
     * @param position 点击的索引 
     */  
    public void onItemClick(View view, int position);

    /**
     * 长按事件
     *
     * @param view     长按的控件 
     * @param position 长按的索引 
     */  
    public void onItemLongClick(View view, int position);

}
