/*
 * Adapter over Tab1RecyclerViewData with two row kinds chosen by each item's viewType. Type 0
 * inflates the top layout and binds it through RecyclerViewAdapterBaseThree. Every other type
 * inflates the content layout and binds it through RecyclerViewAdapterBaseFour. Each inflated view
 * is passed to ScreenAdapterTools first.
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

public class Tab1RecyclerViewAdapter extends SimpleRecyclerAdapter<Tab1RecyclerViewData> {

    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup parent, int viewType) {

        SimpleViewHolder<Tab1RecyclerViewData> holder = null;

        // Only 0 selects the top layout. Any other value, such as 1 or 5, falls through to the
        // content layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab1recyclerviewadapter_top, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new RecyclerViewAdapterBaseThree(view, this);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab1recyclerviewadapter_content, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new RecyclerViewAdapterBaseFour(view, this);
        }
        return holder;
    }

    /**
     * The type is read from the item's viewType field in mListData, and onCreateViewHolder treats
     * that field only as zero or non-zero.
     */
    @Override
    public int getItemViewType(int position) {

        return mListData.get(position).viewType;
    }
}
