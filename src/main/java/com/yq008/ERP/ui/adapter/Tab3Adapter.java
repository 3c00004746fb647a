/*
 * Builds rows for a list backed by the inherited mListData, choosing layout and holder from each
 * item's viewType. Type 0 gets the tab1recyclerviewadapter_top layout with a
 * RecyclerViewAdapterBaseThree holder, and every other value gets the content layout with a
 * RecyclerViewAdapterBaseFour holder. Each inflated view is scaled by ScreenAdapterTools before
 * the holder, which is handed this adapter, is built.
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
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseFour;
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseThree;

public class Tab3Adapter extends SimpleRecyclerAdapter<Tab1RecyclerViewData> {

    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SimpleViewHolder<Tab1RecyclerViewData> holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab1recyclerviewadapter_top, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new RecyclerViewAdapterBaseThree(view, this);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab1recyclerviewadapter_content, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new RecyclerViewAdapterBaseFour(view, this);
        }
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        // The item's viewType is passed through unchanged, so values such as 1 and 2 both reach
        // the else branch above, yet RecyclerView pools their holders as separate types.
        return mListData.get(position).viewType;
    }
}
