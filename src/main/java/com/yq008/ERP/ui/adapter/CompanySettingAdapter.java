/*
 * Supplies a single row type to a SimpleRecyclerAdapter of Tab1RecyclerViewData. Every view type
 * inflates tab4adapteritem, passes it to ScreenAdapterTools, and wraps it in a
 * RecyclerViewAdapterBaseSeven bound to this adapter.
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

public class CompanySettingAdapter extends SimpleRecyclerAdapter<Tab1RecyclerViewData> {

    //创建要加载的视图的容器
    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view   = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab4adapteritem, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            return new RecyclerViewAdapterBaseSeven(view,this);
    }

    @Override
    public int getItemViewType(int position) {
        // Reports the entry's own viewType; onCreateViewHolder ignores it, so all values share one
        // layout.
        return mListData.get(position).viewType;
    }
}
