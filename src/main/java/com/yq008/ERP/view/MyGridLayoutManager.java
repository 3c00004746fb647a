/*
 * Grid layout manager whose vertical scrolling can be switched off. canScrollVertically is true
 * only while the flag is set and the base manager would scroll, so an outer scroll container can
 * take over.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭竖向滚动的网格布局：setScrollEnabled(false) 后由外层容器滚动。
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
