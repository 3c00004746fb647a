/*
 * Binds a SortBean to a top-level category row, showing bigSortName and styling the row by
 * isSelected. A selected row gets the colors named white and Orange with bold text; other rows get
 * tab5Gray and tvBlack with normal text.
 */
package com.yq008.ERP.ui.Tworecyclerview.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortBean;

/**
 * 一级分类标题
 *
 */

public class TopViewHolder extends SimpleViewHolder<SortBean> {
    private TextView tvName;
    private View view;

    public TopViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortBean> adapter) {
        super(itemView, adapter);
        tvName = itemView.findViewById(R.id.tv);
        view = itemView.findViewById(R.id.view);
    }

    @Override
    protected void refreshView(SortBean data) {
        tvName.setText(data.bigSortName);
        // Both branches set the background, text color and typeface, so a recycled holder never
        // keeps the style of the item it showed before.
        if (data.isSelected) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tvName.setTextColor(getContext().getResources().getColor(R.color.Orange));
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.tab5Gray));
            tvName.setTextColor(getContext().getResources().getColor(R.color.tvBlack));
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
