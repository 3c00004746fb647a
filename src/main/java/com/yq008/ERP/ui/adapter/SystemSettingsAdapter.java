/*
 * Adapter over Tab1RecyclerViewData that inflates the tab4adapteritem layout for every item,
 * passes it to ScreenAdapterTools and binds it through RecyclerViewAdapterBaseSeven.
 */
package com.yq008.ERP.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseSeven;

public class SystemSettingsAdapter extends SimpleRecyclerAdapter<Tab1RecyclerViewData> {


    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab4adapteritem, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new RecyclerViewAdapterBaseSeven(view, this);

    }

    /**
     * The view type comes from each item's viewType field in mListData, but onCreateViewHolder
     * ignores it, so every type gets the same layout and holder.
     */
    @Override
    public int getItemViewType(int position) {

        return mListData.get(position).viewType;
    }
}
