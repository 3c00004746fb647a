/*
 * Page holder for the convenientbanner library. createView builds one ImageView for each page, and
 * UpdateUI loads that page's URL string into it with Glide. UpdateUI stores the context it
 * receives because SetNetwork needs it for the Glide request and the error drawable. UpdateUI
 * therefore relies on createView having run first to create the ImageView.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;

public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;
    public View view;
    RequestOptions options;
    Context context;
    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the view whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context mcontext, int position, String data) {
        // Shows a local drawable straight away; the Glide request below then replaces it with its
        // placeholder and later the loaded image.
        imageView.setImageResource(R.drawable.aa);
        this.context = mcontext;
        // Always passes 400 by 400, so SetNetwork takes its override branch.
        SetNetwork(R.drawable.scimg3, 400, 400, data, imageView);
    }



    /**
     *
     * @param placeholder 默认的图片
     * @param overridew w
     * @param overrideh h
     * @param url 网络链接
     * @param img imageview
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img){
        // With a positive width, the image is decoded at overridew by overrideh and the
        // transformed result is cached on disk. Otherwise there is no override and no disk cache.
        // Both branches skip the memory cache and show the placeholder again on error.
        if (overridew>0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(placeholder));
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    )
                    .into(img);
        }else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(placeholder));
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(img);
        }
    }
}
