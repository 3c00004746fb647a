/*
 * Subclass of CircleImageView that only passes both constructors through, so it draws exactly as
 * its parent does.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（与 CircleImageView 相同的裁剪）。
 */
public class RoundImageView extends CircleImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
