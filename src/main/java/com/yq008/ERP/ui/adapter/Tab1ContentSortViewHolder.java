/*
 * Binds a SortItem to a row by writing its name into tv and choosing an icon for img1 from that
 * name. The name is compared with five string resources, and each match loads its own drawable.
 */
package com.yq008.ERP.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;

public class Tab1ContentSortViewHolder extends SimpleViewHolder<SortItem> {

    TextView tvTitle;
    ImageView img1;

    /**
     * The adapter may be null. It is passed on unchanged to SimpleViewHolder.
     */
    public Tab1ContentSortViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
        super(itemView, adapter);
        tvTitle = (TextView) itemView.findViewById(R.id.tv);
        img1 = (ImageView) itemView.findViewById(R.id.img1);

    }

    @Override
    protected void refreshView(SortItem data) {
        tvTitle.setText(data.name);

        if (data.name.equals(getContext().getResources().getString(R.string.ProductInventory))) {
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tab1featuresimg1));
        }
        if (data.name.equals(getContext().getResources().getString(R.string.Arrival))) {
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tab1featuresimg2));
        }

        if (data.name.equals(getContext().getResources().getString(R.string.CommodityTransfer))) {
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tab1featuresimg3));
        }

        if (data.name.equals(getContext().getResources().getString(R.string.FunctionSetting))) {
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tab1featuresimgadd));
        }

        if (data.name.equals(getContext().getResources().getString(R.string.SingleInventory))) {
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tab1featuresimg4));
        }
    }
}
