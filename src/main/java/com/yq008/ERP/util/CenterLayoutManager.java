/*
 * Overrides only smooth scrolling: a LinearSmoothScroller with its own distance rule is built for
 * each call. Plain scrollToPosition keeps LinearLayoutManager's usual behaviour.
 */
package com.yq008.ERP.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition brings the item to the middle of the list
 * (used for tab strips, so the picked tab is centred).
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the distance that moves the item's centre onto the list's centre,
                // ignoring snapPreference. With box 0..1000 and the item at 800..900 it gives 500
                // − 850 = −350, so the item moves 350 px toward the start.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        // The scroller finds the target view as it approaches, so positions that are off screen
        // work too.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
