/*
 * Binds the item's name as the title and sets the icon from the R.drawable entry whose field name
 * equals the item's menu_icon_label. The lookup is reflective, so any label can be used without a
 * hard-coded mapping.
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

import java.lang.reflect.Field;

public class RecyclerViewAdapterBaseThree extends SimpleViewHolder<Tab1RecyclerViewData> {
    //父布局的所有控件
    TextView tvTitle;
    ImageView img;

    public RecyclerViewAdapterBaseThree(View itemView, @Nullable SimpleRecyclerAdapter<Tab1RecyclerViewData> adapter) {
        super(itemView, adapter);

        tvTitle = (TextView) itemView.findViewById(R.id.tv);
        img = (ImageView) itemView.findViewById(R.id.img);

    }

    @Override
    protected void refreshView(Tab1RecyclerViewData data) {
        tvTitle.setText(data.name);
        SetLocalImg(img,data.menu_icon_label);
    }



    // 按名称在 R.drawable 中查找资源并设置；找不到时保持原图
    private void SetLocalImg(ImageView img,String name)
    {
        try {
            // getField throws when the label matches no field or is null, and the empty catch
            // absorbs that. The argument to getInt is ignored because R.drawable fields are
            // static.
            Field field = R.drawable.class.getField(name);
            if(field != null){
                int res_ID  = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }
        } catch (Exception e) { }
    }




}
