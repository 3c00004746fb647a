/*
 * Footer click handler that calls LoadMoreListView.load on every click, with no checks on state or
 * listener.
 */
package cn.melsavel.ui.pullview;

import android.view.View;

class ListFooterClickListener implements View.OnClickListener {
    final LoadMoreListView listView;

    ListFooterClickListener(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.load();
    }
}
