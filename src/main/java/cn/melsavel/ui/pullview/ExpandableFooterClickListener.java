package cn.melsavel.ui.pullview;

import android.view.View;

class ExpandableFooterClickListener implements View.OnClickListener {

    final LoadMoreExpandableListView listView;

    ExpandableFooterClickListener(LoadMoreExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while state is 2, when hasMoreData is false or while no load
        // listener is set.
        if (listView.state == 2 || !listView.hasMoreData || listView.loadListener == null) {
            return;
        }
        listView.load();
    }
}
