/*
 * Creates every row of the list from the tab4adapteritem layout with a
 * RecyclerViewAdapterBaseSeven holder, after scaling the view with ScreenAdapterTools.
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

public class Tab4Adapter extends SimpleRecyclerAdapter<Tab1RecyclerViewData> {
    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab4adapteritem, viewGroup, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new RecyclerViewAdapterBaseSeven(view, this);
    }


    @Override
    public int getItemViewType(int position) {
        // Even though every type gets the same layout, returning the item's viewType makes
        // RecyclerView keep and reuse holders separately for each distinct value.
        return mListData.get(position).viewType;
    }
}
