/*
 * Subclass of RoundRecImageView with only pass-through constructors, so it clips to the same 8 dp
 * rounded corners.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FlyBanner 居中样式用的圆角图片（与 RoundRecImageView 相同的裁剪）。
 */
public class RoundedImagView extends RoundRecImageView {
    public RoundedImagView(Context context) {
        super(context);
    }

    public RoundedImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
