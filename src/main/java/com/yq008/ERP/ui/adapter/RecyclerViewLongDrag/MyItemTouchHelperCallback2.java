/*
 * Drives drag-to-reorder in a RecyclerView through ItemTouchHelper. A long press starts a drag.
 * Grid layouts may drag in four directions and other layouts only vertically. Each move between
 * holders of the same view type goes to the ItemTouchMoveListener passed to the constructor, and
 * its boolean tells the helper whether the move took place. While an item is selected, its
 * background turns gray.
 */
package com.yq008.ERP.ui.adapter.RecyclerViewLongDrag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.yq008.ERP.R;

public class MyItemTouchHelperCallback2 extends ItemTouchHelper.Callback {
    /**
     * Receives every accepted move; onMove calls it without a null check, so the constructor must
     * be given a non-null listener.
     */
    private ItemTouchMoveListener moveListener;
    //使用接口回调，获取事件
    public MyItemTouchHelperCallback2(ItemTouchMoveListener listener){
        super();
        moveListener=listener;
    }
    //3.设定滑动类型
    @Override
    public int getMovementFlags(RecyclerView recyclerView,RecyclerView.ViewHolder viewHolder) {
        //GridLayoutManager表格布局   四个方向
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
            // Grid cells may move in all four directions; the zero second argument sets no swipe
            // direction.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,0);
        }else {//LinearLayoutManager线性布局
            int dragFlag=ItemTouchHelper.UP | ItemTouchHelper.DOWN;//拖拽
            int SwipeFlag=0;
            // With swipe flags of 0 in both branches, the helper offers dragging only, whatever
            // isItemViewSwipeEnabled returns.
            return makeMovementFlags(dragFlag,SwipeFlag);
        }
    }
    //2.设定item是否支持长按拖拽
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    //4.设定item是否支持手指滑动操作
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }
    //5.拖拽移动触发的方法
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // A row is only swapped with a row of its own view type; returning false tells the helper
        // the move did not happen.
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }
        return moveListener.onItemMove(srcHolder.getAdapterPosition(),targetHolder.getAdapterPosition());
    }
    //6.当item拖拽选中和恢复的时候调用的方法
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The gray background is set when a drag or swipe begins; this method sets no other
        // background when the state returns to idle.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            //item被勾选后的背景颜色
            viewHolder.itemView.setBackground(viewHolder.itemView.getContext().getResources().getDrawable(R.color.grayc2c2c2));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int position) {

    }
}
