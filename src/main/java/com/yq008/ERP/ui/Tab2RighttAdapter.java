/*
 * Builds rows for a RecyclerView of Tab1RecyclerViewData. Each row inflates the same item layout,
 * is scaled by ScreenAdapterTools, and is wrapped in a RecyclerViewAdapterBaseFour holder that
 * keeps a reference to this adapter.
 */
package com.yq008.ERP.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseFour;

public class Tab2RighttAdapter extends SimpleRecyclerAdapter<Tab1RecyclerViewData> {

    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab2righttadapteritem, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new RecyclerViewAdapterBaseFour(view, Tab2RighttAdapter.this);
    }


    /**
     * Reports each item's own viewType, although onCreateViewHolder inflates one layout regardless
     * of type.
     */
    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).viewType;
    }
}
