package com.yq008.ERP.ui.bannerviewmodule;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 *大图广告
 **/
public class Banner {

    /**
     * 建议在Application中初始化 Fresco 第三方
     * @param context 上下文
     * */
    public static void init(Context context){
        // Fresco must be initialized once before any Fresco drawee view is inflated.
        Fresco.initialize(context);
    }

}
