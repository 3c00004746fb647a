/*
 * Reports the keyboard opening and closing by watching the decor view's visible display height on
 * every global layout. setListener creates an instance, which the registered layout listener
 * holds, and then stores the callback. The first layout only records a baseline height, and later
 * passes are compared against it.
 */
package com.yq008.ERP.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means there is no baseline yet, so the first pass records the height and
                // reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                int diff = rootViewVisibleHeight - visibleHeight;
                if (listener != null && diff > 200) {
                    listener.keyBoardShow(diff);
                } else if (listener != null && diff < -200) {
                    listener.keyBoardHide(-diff);
                }
                // The baseline moves only on changes over 200 pixels, so small jitters are
                // measured against the old height. For example, 1800 followed by 1000 reports
                // keyBoardShow(800), and the baseline becomes 1000.
                if (Math.abs(diff) > 200) {
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
