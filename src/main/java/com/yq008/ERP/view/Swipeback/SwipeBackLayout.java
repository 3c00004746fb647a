/*
 * Moves the whole layout with translationX during a rightward drag that began within 30 dp of the
 * left screen edge. On release it either finishes the hosting Activity or snaps back. Raw screen
 * coordinates are used because the view itself moves, so coordinates relative to it would shift
 * under the finger.
 */
package com.yq008.ERP.view.Swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 右滑返回的布局：从左边缘向右拖动时内容跟随手指，松手超过一半宽度则关闭所在的 Activity，否则弹回。
 */
public class SwipeBackLayout extends FrameLayout {
    private final int edge;
    private final int slop;
    private float downX;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 30 dp in pixels; at density 3 this is 90 px.
        edge = (int) (30 * getResources().getDisplayMetrics().density);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only an edge start followed by rightward movement past the slop takes the
                // gesture from the children; leftward or purely vertical moves pass through.
                if (downX < edge && ev.getRawX() - downX > slop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                // Reached only when no child took the down event; the gesture is kept only if it
                // started at the edge.
                return downX < edge;
            case MotionEvent.ACTION_MOVE:
                if (downX < edge) {
                    dragging = true;
                    // Clamped at 0, so a finger moving back left never pushes the content past its
                    // resting place.
                    setTranslationX(Math.max(0, ev.getRawX() - downX));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: a width of 1080 needs a translation over 540 to finish; otherwise, or
                // when the context is not an Activity, the content returns to 0.
                if (dragging && getTranslationX() > getWidth() / 2f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    setTranslationX(0);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
