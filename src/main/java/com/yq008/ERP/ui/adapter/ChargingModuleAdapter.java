/*
 * Builds RecyclerView rows for Tab1RecyclerViewData, using one scaled layout for every item. Each
 * row is wrapped in a RecyclerViewAdapterBaseURL holder that receives this adapter.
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
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseURL;

public class ChargingModuleAdapter extends SimpleRecyclerAdapter<Tab1RecyclerViewData>{

    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.chargingmoduleadapteritemurl,parent,false);
        ScreenAdapterTools.getInstance().loadView(view);
        // The viewType argument is ignored here, so items with different viewType values still get
        // the same layout and holder; the type reported below only separates them into different
        // recycling pools.
        return new RecyclerViewAdapterBaseURL(view,ChargingModuleAdapter.this);
    }

    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).viewType;
    }

}
