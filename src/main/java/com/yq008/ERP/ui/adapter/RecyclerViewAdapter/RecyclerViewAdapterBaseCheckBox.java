/*
 * Binds one permission row of a RecyclerView: the constructor finds the title, icon and checkbox
 * views once, and refreshView writes func_name, an icon and the checked state into them on each
 * bind. Icons for a few fixed func_no codes come from bundled drawables; every other row loads its
 * icon from func_url with Glide.
 */
package com.yq008.ERP.ui.adapter.RecyclerViewAdapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.MyApp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;

/**
 * 勾选权限的条目
 */
public class RecyclerViewAdapterBaseCheckBox extends SimpleViewHolder<Tab1RecyclerViewData> {

    TextView tv1;
    ImageView img;
    CheckBox checkBox_choose;

    /**
     * The views are looked up once here and reused on every rebind, so the item layout must
     * contain tv1, img and checkBox_choose.
     */
    public RecyclerViewAdapterBaseCheckBox(View itemView, @Nullable SimpleRecyclerAdapter<Tab1RecyclerViewData> adapter) {
        super(itemView, adapter);

        tv1 =  itemView.findViewById(R.id.tv1);
        img =  itemView.findViewById(R.id.img);
        checkBox_choose = itemView.findViewById(R.id.checkBox_choose);

    }

    /**
     * func_user_power must be non-null because equals is called on it. "0" unchecks the box, "1"
     * checks it, and any other value leaves the checkbox as the previous bind left it.
     */
    @Override
    protected void refreshView(Tab1RecyclerViewData data) {
        tv1.setText(data.func_name);
        //设置图标
        setimg(data);
        //设置选择
        if(data.func_user_power.equals("0")){
                checkBox_choose.setChecked(false);
        }else if(data.func_user_power.equals("1")){
                checkBox_choose.setChecked(true);
        }
    }

    //设置图标
    private void setimg(Tab1RecyclerViewData data) {

        // Codes 9001, 9002 and 9003 map to bundled 40-size drawables and skip the network load.
        // func_no must be non-null.
        if(data.func_no.equals("9001")){
            img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.canusefalse40));
        }else if(data.func_no.equals("9002")){
            img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.ispowerfalse40));
        }else if(data.func_no.equals("9003")){
            img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.nonactivated_40));
        }else {
            //居中裁剪，加载失败时显示默认图标
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error( MyApp.context.getResources().getDrawable(R.drawable.appdefault40));

            // The second options object is merged onto the first, so the request keeps centerCrop
            // and the appdefault40 error image while bypassing both the memory and disk caches. As
            // a result, every bind fetches func_url again.
            Glide.with(MyApp.context).load(data.func_url).apply(options)
                    .apply(new RequestOptions()
                            //跳过内存缓存
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }

    }

}
