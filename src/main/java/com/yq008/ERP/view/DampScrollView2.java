/*
 * Same damped overscroll as DampScrollView with no added behaviour; it only supplies the two
 * standard view constructors.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带阻尼回弹的 ScrollView（与 DampScrollView 相同）。
 */
public class DampScrollView2 extends DampScrollView {
    public DampScrollView2(Context context) {
        super(context);
    }

    public DampScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
