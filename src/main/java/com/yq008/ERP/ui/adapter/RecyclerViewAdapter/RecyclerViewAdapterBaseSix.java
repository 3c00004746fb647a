/*
 * Binds one list item to a title and a two-state icon chosen from the item's is_power flag. The
 * constructor caches the views, and refreshView fills them for each item.
 */
package com.yq008.ERP.ui.adapter.RecyclerViewAdapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.MyApp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;

public class RecyclerViewAdapterBaseSix extends SimpleViewHolder<Tab1RecyclerViewData> {
    //父布局的所有控件
    TextView tvTitle;
    ImageView img;

    public RecyclerViewAdapterBaseSix(View itemView, @Nullable SimpleRecyclerAdapter<Tab1RecyclerViewData> adapter) {
        super(itemView, adapter);

        tvTitle = (TextView) itemView.findViewById(R.id.tv);
        img = (ImageView) itemView.findViewById(R.id.img);

    }

    @Override
    protected void refreshView(Tab1RecyclerViewData data) {
        tvTitle.setText(data.name);
        setimg(data);
    }

    /**
     * Only the strings "1" and "0" change the icon. Any other value, including an empty one,
     * leaves the previous drawable in place, and a null is_power fails on the first equals call.
     */
    private void setimg(Tab1RecyclerViewData data){
        if (data.is_power.equals("1")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.quickfunctioneditimgyes));
        }
        if (data.is_power.equals("0")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.quickfunctioneditimgno));
        }

    }
}
