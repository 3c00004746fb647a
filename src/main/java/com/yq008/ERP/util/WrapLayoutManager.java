/*
 * Lays out every adapter item in a single pass as rows that fill the padded width, and offers no
 * scrolling. Each child is measured with its margins and placed at the running x. When a child
 * would overrun the right edge, it moves to a new row whose top is below the tallest item of the
 * previous row.
 */
package com.yq008.ERP.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout: items are placed left to right and wrap to a new row when the width is used up,
 * so rows of 3 or 4 equal items need no column count. All items are laid out (no scrolling).
 */
public class WrapLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass starts from an empty set of attached views, so children are re-added in
        // adapter order.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // The x > left test keeps an item wider than the whole row from leaving an empty row
            // above it. For example, with a width of 300, no padding and items 100 wide, three
            // items fit per row and the fourth goes to x 0.
            if (x + w > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
