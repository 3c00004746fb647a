/*
 * ScrollView that, when dragged past its top or bottom, moves its first child by translation at
 * half the finger distance and animates it back on release. dispatchTouchEvent records the down
 * position before any child handles it, so onTouchEvent has a starting y even when it never
 * receives the down event.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 带阻尼回弹的 ScrollView：到顶或到底后继续拖动，内容以一半的距离跟随，松手弹回。
 */
public class DampScrollView extends ScrollView {
    private float lastY;

    public DampScrollView(Context context) {
        super(context);
    }

    public DampScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View inner = getChildCount() > 0 ? getChildAt(0) : null;
        if (inner == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                float t = inner.getTranslationY();
                boolean top = getScrollY() <= 0;
                // The view is at the bottom once the scroll offset reaches the child's height
                // minus the view's height.
                boolean bottom = getScrollY() >= inner.getHeight() - getHeight();
                // Overscroll handling continues while the child is still displaced, so a drag in
                // the other direction first undoes the offset before normal scrolling resumes.
                if (t != 0 || (top && dy > 0) || (bottom && dy < 0)) {
                    float nt = t + dy / 2;
                    // A move that would cross zero is clamped to 0; for example, t=10 and dy=-30
                    // gives nt=-5, which becomes 0.
                    if ((t > 0 && nt < 0) || (t < 0 && nt > 0)) {
                        nt = 0;
                    }
                    inner.setTranslationY(nt);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inner.getTranslationY() != 0) {
                    inner.animate().translationY(0).setDuration(200).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
