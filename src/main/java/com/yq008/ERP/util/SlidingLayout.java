/*
 * After replaceCurrentLayout, this layout sits between the window and the page content.
 * onInterceptTouchEvent records where a gesture starts and takes it over once a rightward drag
 * from the left edge is recognised. onTouchEvent then moves the content with the finger and either
 * finishes the activity or puts the page back. downX, downY and dragging carry the gesture state
 * between the two methods.
 */
package com.yq008.ERP.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-right-to-close: wraps the activity's content; a drag to the right from the left edge
 * moves the page with the finger and closes the activity when released past a third of the width.
 */
public class SlidingLayout extends FrameLayout {
    private Activity activity;
    private View content;
    private final int touchSlop;
    private final int edge;
    private float downX, downY;
    private boolean dragging;

    public SlidingLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A 40 dp edge zone in pixels; density 3 gives 120 px.
        edge = (int) (context.getResources().getDisplayMetrics().density * 40);
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void replaceCurrentLayout(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        // The content must leave the decor before it is added here, because a View can have only
        // one parent.
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Re-evaluated on every move, so it can turn off again. For example, with edge 120
                // and a touch slop of 24, a touch down at x 30 that moves to x 80 with 10 px of
                // vertical change is taken over.
                dragging = downX < edge && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
                break;
        }
        // Returning true takes the gesture away from the children, which then receive
        // ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures that start outside the edge zone and are not being dragged get the default
        // handling.
        if (content == null || (!dragging && downX >= edge)) {
            return super.onTouchEvent(event);
        }
        // Clamped at 0 so the page never moves left of its resting place.
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a width of 1080, a release more than 360 px to the right closes the
                // activity.
                if (dx > getWidth() / 3f) {
                    activity.finish();
                } else {
                    // Snaps the page back at once, without animation.
                    content.setTranslationX(0);
                }
                dragging = false;
                break;
        }
        return true;
    }
}
