/*
 * Binds a SortItem to a row showing its name and an icon. When sort_icon_url_open is empty, the
 * icon is a drawable resource looked up by the name in sort_icon_label through reflection.
 * Otherwise Glide loads that URL with a fixed placeholder and error image.
 */
package com.yq008.ERP.ui.Tworecyclerview.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;

import java.lang.reflect.Field;

/**
 * 右侧子项，图标取自本地资源或网络
 *
 */

public class RightSmallSortViewHolder1 extends SimpleViewHolder<SortItem> {
    private TextView textView;
    private ImageView img;
    /**
     * Reassigned on every SetNetwork call before it is applied.
     */
    RequestOptions  options;
    public RightSmallSortViewHolder1(View itemView, @Nullable SimpleRecyclerAdapter<SortItem> adapter) {
        super(itemView, adapter);
      textView = itemView.findViewById(R.id.tv);
      img = itemView.findViewById(R.id.img1);
    }

    @Override
    protected void refreshView(SortItem data) {
        textView.setText(data.name);
        setimg(data);
    }
    private void setimg(com.yq008.ERP.ui.Tworecyclerview.bean.SortItem data) {
       // equals is called on the field, so it must not be null here; SortItem initialises it to an
       // empty string, which selects the local icon.
       if (data.sort_icon_url_open.equals("")){
           SetLocalImg(img,data.sort_icon_label);
       }else {

           // 120 is passed as both height and width, so SetNetwork takes its positive branch: the
           // image is resized to 120 by 120 and cached on disk.
           SetNetwork(R.drawable.scimg1,120,120,data.sort_icon_url_open, img);
       }
    }
    private  void SetLocalImg(ImageView img,String name){
        try {
            // getField finds a public static field of R.drawable by name; if sort_icon_label names
            // no drawable it throws NoSuchFieldException, and the catch below shows the default
            // icon.
            Field field = R.drawable.class.getField(name);
            if(field != null){
                // For a static field, getInt ignores its object argument, so passing the name
                // string still returns the resource id.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }else {
                img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.b0001));
            }
        } catch(Exception e) {
            // 找不到对应资源时显示默认图标
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.b0001));
        }
    }

    private void SetNetwork(int placeholder,int overrideh,int overridew,String url,ImageView img) {
        // Only the sign of overrideh picks the branch. With a positive height, the image is
        // resized to overridew by overrideh and the decoded resource is cached on disk. Otherwise
        // it keeps its natural size and is not cached on disk.
        if (overrideh>0){
            options=new RequestOptions().placeholder(placeholder).override(overridew,overrideh).fitCenter()
                    .error(getContext().getResources().getDrawable(placeholder));
            // Both branches skip the memory cache, so each bind decodes again: from the disk cache
            // here, from the URL in the other branch.
            Glide.with(getContext()).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        }else {
            options=new RequestOptions().placeholder(placeholder).fitCenter()
                    .error(getContext().getResources().getDrawable(placeholder));
            Glide.with(getContext()).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }
    }
}
