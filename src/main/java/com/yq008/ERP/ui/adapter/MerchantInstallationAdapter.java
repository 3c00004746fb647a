/*
 * Adapter that inflates every row from tab4adapteritem, scales it with ScreenAdapterTools, and
 * binds it through RecyclerViewAdapterBaseSeven. The view type is taken unchanged from each item's
 * viewType field.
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

public class MerchantInstallationAdapter extends SimpleRecyclerAdapter<Tab1RecyclerViewData> {

    /**
     * viewType is ignored here, so every type gets the same layout and holder class.
     */
    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab4adapteritem, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new RecyclerViewAdapterBaseSeven(view,this);
    }
    /**
     * Returns the item's own viewType without any mapping.
     */
    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).viewType;
    }
}
