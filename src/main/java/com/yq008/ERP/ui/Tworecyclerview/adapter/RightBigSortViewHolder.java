/*
 * Holder for a group title row in the right list; it shows SortItem.name.
 */
package com.yq008.ERP.ui.Tworecyclerview.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;

/**
 * 右侧父标签（分组标题）
 */
public class RightBigSortViewHolder extends SimpleViewHolder<SortItem> {
    private TextView tvName;

    /**
     * The adapter may be null, and then a click on the row reports nothing.
     */
    public RightBigSortViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
        super(itemView, adapter);
        tvName = itemView.findViewById(R.id.tv);
    }

    @Override
    protected void refreshView(SortItem data) {
        tvName.setText(data.name);
    }
}
