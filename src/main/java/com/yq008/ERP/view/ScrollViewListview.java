/*
 * ListView that keeps its own scrolling when placed inside a ScrollView.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 放在 ScrollView 里仍能自己滚动的 ListView：按下时让外层不拦截触摸。
 */
public class ScrollViewListview extends ListView {
    public ScrollViewListview(Context context) {
        super(context);
    }

    public ScrollViewListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // On each down event, the list asks its parents not to intercept, so the outer
            // ScrollView cannot take over the drag. The framework clears this request when the
            // gesture ends.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
