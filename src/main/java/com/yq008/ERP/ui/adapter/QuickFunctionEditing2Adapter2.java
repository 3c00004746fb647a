/*
 * Creates the two row holders for the SimpleRecyclerAdapter base, which keeps the item list in
 * mListData and drives binding. getItemViewType returns each item's raw viewType.
 * onCreateViewHolder turns 1 into a RecyclerViewAdapterBaseOne over the content layout, and every
 * other value into a RecyclerViewAdapterBaseTow over the header layout, passing this adapter to
 * each.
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
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseOne;
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseTow;

public class QuickFunctionEditing2Adapter2 extends SimpleRecyclerAdapter<Tab1RecyclerViewData> {
    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleViewHolder<Tab1RecyclerViewData> booksViewHolder;
        // Only exactly 1 is a content row here, so a viewType of 0 or 2 both become header rows;
        // QuickFunctionEditing2Adapter instead treats only 0 as a header.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quickfunctionediting2_content, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            booksViewHolder=new RecyclerViewAdapterBaseOne(view,this);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quickfunctioneditingadapter_top, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            booksViewHolder=new RecyclerViewAdapterBaseTow(view,this);
        }

        return booksViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).viewType;
    }
}
