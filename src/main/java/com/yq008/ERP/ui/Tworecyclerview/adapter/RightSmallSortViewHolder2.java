/*
 * Binds a SortItem to a row with its name and one of ten bundled icons, chosen by the item's
 * intimg index. The text and image views are looked up once in the constructor and reused on every
 * refreshView.
 */
package com.yq008.ERP.ui.Tworecyclerview.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;

/**
 * 右侧子项，按 intimg 显示内置图标
 *
 */

public class RightSmallSortViewHolder2 extends SimpleViewHolder<SortItem> {
    private TextView textView;
    private ImageView img;
    public RightSmallSortViewHolder2(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
        super(itemView, adapter);
      textView = itemView.findViewById(R.id.tv);
      // RightAdapter inflates tab5popuadapteritem for this holder, so that layout must contain
      // views with the ids tv and img1.
      img = itemView.findViewById(R.id.img1);
    }

    @Override
    protected void refreshView(SortItem data) {
        textView.setText(data.name);
        setimg(data);
    }
    private void setimg(com.yq008.ERP.ui.Tworecyclerview.bean.SortItem data) {
       // The index maps to c0001 through c0010 at intimg plus one; for example, intimg 4 shows
       // c0005. The checks are separate ifs, but the values exclude each other, so at most one
       // runs.
       if (data.intimg==0){
           img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.c0001));
       }
        if (data.intimg==1) {
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.c0002));
        }
        if (data.intimg==2) {
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.c0003));
        }
        if (data.intimg==3) {
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.c0004));
        }
        if (data.intimg==4) {
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.c0005));
        }
        if (data.intimg==5) {
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.c0006));
        }
        if (data.intimg==6) {
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.c0007));
        }
        if (data.intimg==7) {
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.c0008));
        }
        if (data.intimg==8) {
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.c0009));
        }
        // For an intimg outside 0 to 9, no branch runs and the ImageView keeps its current
        // drawable, so a recycled holder shows the icon it was last given.
        if (data.intimg==9) {
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.c0010));
        }

    }
}
