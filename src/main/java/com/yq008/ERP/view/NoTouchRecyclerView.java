/*
 * RecyclerView that keeps every touch from reaching its items and hands the gesture back up.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不处理触摸的 RecyclerView：自身和里面的项都不接收触摸，触摸交给外层（整行的点击、外层列表的滑动）。
 */
public class NoTouchRecyclerView extends RecyclerView {
    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercepting every event means no item ever sees a touch.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Declining the event sends it back to the parent views, so the enclosing row handles
        // clicks and an outer list scrolls.
        return false;
    }
}
