/*
 * Binds Tab1RecyclerViewData items in a RecyclerView by inflating one shared item layout for every
 * view type and wrapping it in a RecyclerViewAdapterBaseCheckBox, which also receives this
 * adapter. The view type comes from each item's viewType field in the inherited mListData, so
 * items of different types still share this layout and holder class.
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
import com.yq008.ERP.ui.adapter.RecyclerViewAdapter.RecyclerViewAdapterBaseCheckBox;

public class RegisteredUserInformationFunctionSettingAdapter extends SimpleRecyclerAdapter<Tab1RecyclerViewData> {

    @Override
    public SimpleViewHolder<Tab1RecyclerViewData> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.registereduserinformationfunctionsettingadapteritem, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        // The holder gets the adapter itself alongside the inflated view.
        return new RecyclerViewAdapterBaseCheckBox(view, this);
    }

    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).viewType;
    }


}
