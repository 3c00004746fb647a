package com.yq008.ERP.ui.adapter.RecyclerViewLongDrag;

import android.support.v7.widget.RecyclerView;

//define this callback interface!!
public interface OnItemSwipeListener {
	// 滑动item之后回调
	public void onItemSwiped(RecyclerView.ViewHolder myViewHolder, int position);
}
