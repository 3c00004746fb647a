/*
 * GridLayoutManager with a single four-argument constructor and no other change; any wrap-content
 * sizing comes from the base class.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 按全部行测量高度的网格布局：RecyclerView 高度为 wrap_content 时展开全部行（RecyclerView 的自动测量）。
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
