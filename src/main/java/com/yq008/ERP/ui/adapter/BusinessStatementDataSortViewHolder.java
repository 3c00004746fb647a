/*
 * Holds a heading row of the date grid for SimpleRecyclerAdapter; it finds its tv view once when
 * built, and refreshView sets that view's text to the SortItem's name each time the row is bound.
 */
package com.yq008.ERP.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;

/**
 * Month or week heading of the business statement date grid.
 */
public class BusinessStatementDataSortViewHolder extends SimpleViewHolder<SortItem> {
    private final TextView tv;

    public BusinessStatementDataSortViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
        super(itemView, adapter);
        tv = itemView.findViewById(R.id.tv);
    }

    @Override
    protected void refreshView(SortItem data) {
        // Only the name field is displayed.
        tv.setText(data.name);
    }
}
