/*
 * Same behaviour as RecyclerScrollView, as a separate class with its own listener type.
 * SetisEnableScroll(false) makes both touch hooks return false before the base ScrollView runs,
 * which hands the gesture to an inner list being dragged. Passing true brings scrolling back.
 * Every scroll offset change reaches the optional listener once the base class has updated.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 包着 RecyclerView 的 ScrollView：可监听滚动位置；拖动列表项时用 SetisEnableScroll(false) 暂停自身滚动。
 * childView 由拖动的列表用来记下拖动是否进行中（null 表示拖动中）。
 */
public class RecyclerScrollView3 extends ScrollView {
    public View childView;
    /**
     * Starts true. When it is false the short-circuit skips the base class, so no fling or drag
     * can begin.
     */
    private boolean isEnableScroll = true;
    private ScrollViewListener scrollViewListener = null;

    public interface ScrollViewListener {
        /**
         * Receives this view plus the new and previous x and y offsets.
         */
        void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy);
    }

    public RecyclerScrollView3(Context context) {
        super(context);
    }

    public RecyclerScrollView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void SetisEnableScroll(boolean isEnableScroll) {
        this.isEnableScroll = isEnableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnableScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
