/*
 * Binds a text-only row: the constructor looks up only the tv1 title view, and refreshView writes
 * the item's name into it on each bind.
 */
package com.yq008.ERP.ui.adapter.RecyclerViewAdapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;

/**
 * 只有文字的条目
 */
public class RecyclerViewAdapterBaseEightOnly extends SimpleViewHolder<Tab1RecyclerViewData> {

    TextView tvTitle;
    ImageView img;


    public RecyclerViewAdapterBaseEightOnly(View itemView, @Nullable SimpleRecyclerAdapter<Tab1RecyclerViewData> adapter) {
        super(itemView, adapter);
        tvTitle = itemView.findViewById(R.id.tv1);

    }

    /**
     * Only the title changes per bind; nothing else in the row is touched here.
     */
    @Override
    protected void refreshView(Tab1RecyclerViewData data) {

        tvTitle.setText(data.name);

    }


    //该条目不显示图标
    private void setimg(Tab1RecyclerViewData data) {


    }

}
