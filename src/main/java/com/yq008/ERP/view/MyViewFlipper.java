/*
 * Plain ViewFlipper subclass with the two standard constructors; it adds no behaviour of its own.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 公告轮播用的 ViewFlipper。
 */
public class MyViewFlipper extends ViewFlipper {
    public MyViewFlipper(Context context) {
        super(context);
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
