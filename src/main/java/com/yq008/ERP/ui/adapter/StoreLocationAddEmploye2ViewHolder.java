/*
 * Binds a SortItem to a row view for a SimpleRecyclerAdapter list, showing the item's full name
 * and, beside it, the name's last character.
 */
package com.yq008.ERP.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;

public class StoreLocationAddEmploye2ViewHolder extends SimpleViewHolder<SortItem> {
    public StoreLocationAddEmploye2ViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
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
        // Starting at length-1 takes only the final character, so "Alex" shows "x"; an empty name
        // makes the start index -1 and substring throws, and a null name throws
        // NullPointerException.
        tv1.setText(data.name.substring(data.name.length()-1));
    }
}
