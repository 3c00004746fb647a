/*
 * Waits for the next global layout of a view, then reports its width and height once.
 */
package com.yq008.ERP.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reads a view's size once it has been laid out.
 */
public class ViewUtil {

    public interface OnViewListener {
        void onView(int width, int height);
    }

    public static void getViewWidth(final View view, final OnViewListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the callback fires only once, even if the view
                // is laid out again.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                listener.onView(view.getWidth(), view.getHeight());
            }
        });
    }
}
