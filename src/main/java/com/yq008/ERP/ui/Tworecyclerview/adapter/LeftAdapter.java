/*
 * Adapter for the left category list; its rows are built as TopViewHolder, and a single-selection
 * flag is kept in each SortBean.
 */
package com.yq008.ERP.ui.Tworecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortBean;

/**
 * 左侧一级分类，只有一项被选中
 */
public class LeftAdapter extends SimpleRecyclerAdapter<SortBean> {
    @Override
    public SimpleViewHolder<SortBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.towrecyclerview_top, parent, false);
        ScreenAdapterTools.getInstance().loadView(v);
        return new TopViewHolder(v, this);
    }

    /** 取消原选中项，选中 position 并刷新这两行 */
    public void setSelectedPosition(int position) {
        // Only rows that were selected and are not the target are cleared and redrawn, so one
        // change costs at most two row updates.
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).isSelected && i != position) {
                mListData.get(i).isSelected = false;
                notifyItemChanged(i);
            }
        }
        // An out-of-range position such as -1 clears every selection and selects nothing.
        if (position >= 0 && position < mListData.size()) {
            mListData.get(position).isSelected = true;
            notifyItemChanged(position);
        }
    }
}
