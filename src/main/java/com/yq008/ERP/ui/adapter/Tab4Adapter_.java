/*
 * Picks one of five layouts for each row from the item's viewType and wraps it in one of two
 * holder classes, scaling every inflated view with ScreenAdapterTools. Rows come from the
 * inherited mListData, and getItemViewType hands each item's viewType straight to
 * onCreateViewHolder.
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
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseEight;
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseEightOnly;

public class Tab4Adapter_ extends SimpleRecyclerAdapter<Tab1RecyclerViewData> {

    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SimpleViewHolder<Tab1RecyclerViewData> holder = null;
        // Types 0 and 1 share the RecyclerViewAdapterBaseEight holder with different layouts.
        // Types 2 and 4 use RecyclerViewAdapterBaseEightOnly. Any other value, for example 3 or
        // -1, falls through to the tab4adapter_five layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab4adapter_one, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new RecyclerViewAdapterBaseEight(view, this);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab4adapter_tow, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new RecyclerViewAdapterBaseEight(view, this);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab4adapter_three, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new RecyclerViewAdapterBaseEightOnly(view, this);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab4adapter_four, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new RecyclerViewAdapterBaseEightOnly(view, this);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab4adapter_five, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new RecyclerViewAdapterBaseEightOnly(view, this);
        }
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        // Unmatched values such as 3 and 7 each still form their own RecyclerView view type,
        // although both end up with the tab4adapter_five layout.
        return mListData.get(position).viewType;
    }
}
