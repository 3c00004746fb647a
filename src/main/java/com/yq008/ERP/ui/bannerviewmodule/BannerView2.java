/*
 * Carousel with exactly the same behaviour and setup order as BannerView; only the class differs.
 */
package com.yq008.ERP.ui.bannerviewmodule;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商城模板用的轮播图，用法与 BannerView 相同
 */
public class BannerView2 extends BannerView {
    public BannerView2(Context context) {
        super(context);
    }

    public BannerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
