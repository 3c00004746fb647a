/*
 * Calls onLoading on every downward scroll while the last item is visible, and only for lists that
 * use a LinearLayoutManager. Upward scrolls and other layout managers are ignored.
 */
package com.yq008.ERP.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for paged lists: each downward scroll that shows the last item calls
 * onLoading(item count, last visible position); callers gate repeated calls themselves.
 */
public abstract class onLoadMoreListener extends RecyclerView.OnScrollListener {

    protected abstract void onLoading(int countItem, int lastItem);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int count = lm.getItemCount();
            int lastItem = lm.findLastVisibleItemPosition();
            // count > 0 keeps an empty list from triggering: findLastVisibleItemPosition then
            // returns -1, and -1 >= -1 would otherwise pass.
            if (count > 0 && lastItem >= count - 1) {
                onLoading(count, lastItem);
            }
        }
    }
}
