/*
 * first and last hold the range seen on the previous scroll, starting at -1 before any scroll.
 * Each onScrolled compares that range with the new one, reports exits before enters, and then
 * stores the new range. Only LinearLayoutManager and its subclasses are watched; other layout
 * managers produce no events.
 */
package com.yq008.ERP.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Watches a list's visible range while it scrolls and reports each item position that comes
 * into view or leaves it (used to run banners only while they are on screen).
 */
public class OnItemEnterOrExitVisibleHelper {
    private OnScrollStatusListener listener;
    /**
     * -1 means nothing recorded yet, so the first scroll reports every visible item as entering.
     */
    private int first = -1, last = -1;

    public interface OnScrollStatusListener {
        void onSelectEnterPosition(int postion);

        void onSelectExitPosition(int postion);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    public void setRecyclerScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                    // Both finders can return -1 for an empty list; update then reports no entries
                    // and keeps -1.
                    update(lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition());
                }
            }
        });
    }

    /** Same as the one-argument form; the flag changes nothing. */
    public void setRecyclerScrollListener(RecyclerView recyclerView, boolean flag) {
        setRecyclerScrollListener(recyclerView);
    }

    private void update(int newFirst, int newLast) {
        if (listener != null) {
            // The i >= 0 test ends the loop at once when the old range is -1. For example, old
            // 2..5 and new 4..7 report exits 2 and 3, then enters 6 and 7.
            for (int i = first; i <= last && i >= 0; i++) {
                if (i < newFirst || i > newLast) {
                    listener.onSelectExitPosition(i);
                }
            }
            for (int i = newFirst; i <= newLast && i >= 0; i++) {
                if (i < first || i > last) {
                    listener.onSelectEnterPosition(i);
                }
            }
        }
        // The range is stored even without a listener, so a listener set later only hears about
        // changes from then on.
        first = newFirst;
        last = newLast;
    }
}
