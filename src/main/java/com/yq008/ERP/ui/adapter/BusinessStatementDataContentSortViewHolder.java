/*
 * Holds one cell of the date grid for SimpleRecyclerAdapter: the TextView is looked up once in the
 * constructor, and refreshView writes the SortItem's name into it on each bind.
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
 * Day (or week, month) cell of the business statement date grid.
 */
public class BusinessStatementDataContentSortViewHolder extends SimpleViewHolder<SortItem> {
    private final TextView tv;

    public BusinessStatementDataContentSortViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
        super(itemView, adapter);
        tv = itemView.findViewById(R.id.tv);
    }

    @Override
    protected void refreshView(SortItem data) {
        // Shows only the name; no other SortItem field is used here.
        tv.setText(data.name);
    }
}
