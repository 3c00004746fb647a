package com.yq008.ERP.ui.adapter.RecyclerViewLongDrag;

import android.support.v7.widget.RecyclerView;

//define this callback interface!!
public interface ItemTouchMoveListener {
    /**
     * item滑动
     * @param fromPosition
     * @param toPosition
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 处理动画结束后状态清理
     * @param myViewHolder
     */
    boolean onItemclearView(RecyclerView.ViewHolder myViewHolder);

    /**
     * item滑动结束
     * @param myViewHolder //抽象的ViewHolder，可以强转为自定义的VH
     */
    boolean onItemRemove(RecyclerView.ViewHolder myViewHolder,int i);
}
