/*
 * Shows one function row with four text fields taken from the item (func_name, charge, valid_date,
 * func_no) plus an icon. Codes 9001, 9002 and 9003 get local drawables. Every other code loads the
 * image at func_url through Glide, which centre-crops it and falls back to a default icon when the
 * load fails.
 */
package com.yq008.ERP.ui.adapter.RecyclerViewAdapter;

import android.support.annotation.Nullable;
import android.view.View;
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

public class RecyclerViewAdapterBaseURL extends SimpleViewHolder<Tab1RecyclerViewData> {
    //父布局的所有控件
    TextView tv1,tv2,tv3,tv4;
    ImageView img;

    public RecyclerViewAdapterBaseURL(View itemView, @Nullable SimpleRecyclerAdapter<Tab1RecyclerViewData> adapter) {
        super(itemView, adapter);

        tv1 = (TextView) itemView.findViewById(R.id.tv1);
        tv2 = (TextView) itemView.findViewById(R.id.tv2);
        tv3 = (TextView) itemView.findViewById(R.id.tv3);
        tv4 = (TextView) itemView.findViewById(R.id.tv4);
        img = (ImageView) itemView.findViewById(R.id.img);

    }

    @Override
    protected void refreshView(Tab1RecyclerViewData data) {




        tv1.setText(data.func_name);
        tv2.setText(data.charge);
        tv3.setText(data.valid_date);
        // func_no is displayed here and is also used below to choose the icon, so it must be
        // non-null.
        tv4.setText(data.func_no);

        setimg(data);
    }



    /**
     * Unlike RecyclerViewAdapterBaseSeven, this is an else-if chain, so exactly one path runs.
     * Each bind either sets a local drawable or starts a Glide load.
     */
    private void setimg(Tab1RecyclerViewData data) {

        if(data.func_no.equals("9001")){

            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.canusefalse40));
        }else if(data.func_no.equals("9002")){

            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.ispowerfalse40));
        }else if(data.func_no.equals("9003")){

            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.nonactivated_40));
        }else{


            //居中裁剪并设置加载失败时的默认图
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(MyApp.context.getResources().getDrawable(R.drawable.appdefault40));//图片未加载成功的情况下

            // The two RequestOptions are applied in turn. The second adds skipMemoryCache and
            // DiskCacheStrategy.NONE to the first's centerCrop and error drawable, so every bind
            // downloads func_url again. Loading with the application context means the request is
            // not tied to any activity's lifecycle.
            Glide.with(MyApp.context)
                    .load(data.func_url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))//不使用内存缓存和磁盘缓存
                    .into(img);

        }
    }
}
