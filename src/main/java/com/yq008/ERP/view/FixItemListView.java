/*
 * ListView whose height grows with its rows up to five, measured from the first row; beyond five
 * rows the list scrolls within that height.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 最多显示固定行数（5 行）的下拉候选 ListView，行多时在这个高度内滚动。
 */
public class FixItemListView extends ListView {
    private static final int MAX_ITEMS = 5;

    public FixItemListView(Context context) {
        super(context);
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ListAdapter adapter = getAdapter();
        // With no adapter, or an empty one, the parent's height spec is used unchanged.
        if (adapter != null && adapter.getCount() > 0) {
            View item = adapter.getView(0, null, this);
            // Measures row 0 without constraints and assumes every row has that height.
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int rows = Math.min(MAX_ITEMS, adapter.getCount());
            // For example, rows of 40, a divider of 1, seven items and no padding give (40+1)*5 =
            // 205 as an AT_MOST cap; fewer items give a lower cap.
            int max = (item.getMeasuredHeight() + getDividerHeight()) * rows + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
