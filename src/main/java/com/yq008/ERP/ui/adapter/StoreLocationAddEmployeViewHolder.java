/*
 * Holds one SortItem row for a SimpleRecyclerAdapter, looking up its three text views once in the
 * constructor and refreshing two of them whenever refreshView receives data.
 */
package com.yq008.ERP.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;

public class StoreLocationAddEmployeViewHolder extends SimpleViewHolder<SortItem> {
    public StoreLocationAddEmployeViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
        super(itemView, adapter);
        tv1 =  itemView.findViewById(R.id.tv1);
        tv2 =  itemView.findViewById(R.id.tv2);
        but_tv1 =  itemView.findViewById(R.id.but_tv1);
    }
    TextView tv1;
    TextView tv2;
    TextView but_tv1;

    @Override
    protected void refreshView(SortItem data) {
        tv2.setText(data.name);
        // Index length-1 selects only the last character, so "Lee" gives "e"; the name must be
        // non-null and non-empty or the call throws.
        tv1.setText(data.name.substring(data.name.length()-1));
    }
}
