package com.yq008.ERP.ui.LibItemtouchhelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Callbacks an item-touch helper calls on its adapter: the menu width and content view let a swipe
 * reveal a menu behind the item, and the move and clear calls report drag progress.
 */
public interface ItemTouchActionCallback {


    /**
     * 获得menu的宽度
     *
     * @param holder
     * @return
     */
    int getMenuWidth(final RecyclerView.ViewHolder holder);

    /**
     * 获得item的内容view
     *
     * @param viewHolder
     * @return
     */
    View getContentView(final RecyclerView.ViewHolder viewHolder);

    /**
     * @param fromPosition The start position of the moved item.
     * @param toPosition   Then resolved position of the moved item.
     */
    void onMove(int fromPosition, int toPosition);

    /**
     * @param fromPosition The start position of the moved item.
     * @param toPosition   Then resolved position of the moved item.
     */
    void onMoved(int fromPosition, int toPosition);

    /**
     * @param recyclerView The RecyclerView which is controlled by the ItemTouchHelper.
     * @param viewHolder   The View that was interacted by the user.
     */
    void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
