/*
 * Binds a SortItem into a row held by the base SimpleViewHolder, which calls refreshView with the
 * item. The title comes from name. name is also compared with three string resources to choose the
 * leading icon img1, and isboolean picks the yes or no drawable for img2.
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

public class QuickFunctionEditing2ViewHolder extends SimpleViewHolder<SortItem> {
    ImageView img1, img2;// 快捷功能前边和后边的图片
    TextView tvTitle;// 名称


    public QuickFunctionEditing2ViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
        super(itemView, adapter);
        tvTitle = (TextView) itemView.findViewById(R.id.tv);
        img1 = (ImageView) itemView.findViewById(R.id.img1);
        img2 = (ImageView) itemView.findViewById(R.id.img2);

    }


    @Override
    protected void refreshView(SortItem data) {
        tvTitle.setText(data.name);
        // Matching is by display text against getString, so it follows the current locale's string
        // values. A name matching none of the three leaves img1 unchanged, and a null name throws.
        if (data.name.equals(getContext().getResources().getString(R.string.ProductInventory))) {
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tab1featuresimg1));
        }
        if (data.name.equals(getContext().getResources().getString(R.string.Arrival))) {
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tab1featuresimg2));
        }
        if (data.name.equals(getContext().getResources().getString(R.string.CommodityTransfer))) {
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tab1featuresimg3));
        }
        // Unlike img1, img2 is set on both branches, so it is always refreshed.
        if (data.isboolean){
            img2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.quickfunctioneditimgyes));
        }else {
            img2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.quickfunctioneditimgno));
        }

    }
}
