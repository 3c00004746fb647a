/*
 * setScrollEnabled gates both canScroll checks, which RecyclerView consults before acting on
 * drags. Each smoothScrollToPosition call builds a fresh LinearSmoothScroller with a fixed speed
 * that ignores screen density.
 */
package com.yq008.ERP.ui.RecyclerViewBanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动较慢、可关闭手势滚动的 LinearLayoutManager（轮播用）
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // RecyclerView checks this before handling a horizontal drag, so returning false ignores
        // swipes.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is milliseconds per pixel, so moving 1080 px takes about 324 ms on any
                // screen.
                return 0.3f;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
