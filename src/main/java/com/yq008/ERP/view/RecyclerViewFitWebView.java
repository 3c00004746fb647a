/*
 * WebView that measures at its full content height, so the surrounding list scrolls instead of the
 * WebView.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在 RecyclerView 行里的 WebView：高度随网页内容展开，由列表滚动。
 */
public class RecyclerViewFitWebView extends WebView {
    public RecyclerViewFitWebView(Context context) {
        super(context);
    }

    public RecyclerViewFitWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST bound lets the WebView report its whole content height. The shift
        // keeps the value clear of the spec's mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
