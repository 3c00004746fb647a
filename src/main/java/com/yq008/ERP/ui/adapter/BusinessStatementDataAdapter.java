/*
 * Builds RecyclerView rows for SortItem entries and picks a layout and holder from each item's own
 * viewType field. Every created view is scaled before it is wrapped. Each holder receives this
 * adapter so it can reach back into it, and binding is left to the base class and the holders.
 */
package com.yq008.ERP.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;

/**
 * 两种条目：viewType 为 0 时是顶部条目，其余为内容条目
 */
public class BusinessStatementDataAdapter extends  SimpleRecyclerAdapter<SortItem> {

    @Override
    public SimpleViewHolder<SortItem> onCreateViewHolder(ViewGroup parent, int viewType) {

        SimpleViewHolder<SortItem> holder;
        View view;
        // Only the value 0 selects the top layout; 1, 2 or a negative value all fall through to
        // the content layout.
        if (viewType == 0) { // top item
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.businessstatementdataadapter_top, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new BusinessStatementDataSortViewHolder(view,BusinessStatementDataAdapter.this);
        } else { // sort content item
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.businessstatementdataadapter_content, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            holder = new BusinessStatementDataContentSortViewHolder(view,BusinessStatementDataAdapter.this);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, so top and content rows appear in whatever order
        // the data list holds them.
        return mListData.get(position).viewType;
    }

}
