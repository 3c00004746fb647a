/*
 * Scrolls a list that uses a LinearLayoutManager so that a given row sits centered, first jumping
 * to the row when it is not laid out.
 */
package com.yq008.ERP.ui.Tworecyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyUtils {

    /**
     * 把第 position 项滚到列表中间（不在屏幕上时先滚到它）
     */
    public static void moveToMiddle(RecyclerView recyclerView, int position) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View child = manager.findViewByPosition(position);
        if (child == null) {
            // An off-screen row is only brought to the start edge; a second call is needed to
            // center it.
            manager.scrollToPositionWithOffset(position, 0);
            return;
        }
        if (manager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // This is the offset that centers the row: a height of 1000 and a row of 200 give 400,
            // so a row whose top is at 700 scrolls by 300.
            int middle = (recyclerView.getHeight() - child.getHeight()) / 2;
            recyclerView.smoothScrollBy(0, child.getTop() - middle);
        } else {
            int middle = (recyclerView.getWidth() - child.getWidth()) / 2;
            recyclerView.smoothScrollBy(child.getLeft() - middle, 0);
        }
    }
}
