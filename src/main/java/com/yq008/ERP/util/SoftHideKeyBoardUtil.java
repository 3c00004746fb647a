/*
 * Resizes the activity's root content view to the visible part of the window whenever a global
 * layout changes that height, so input fields stay above the soft keyboard. assistActivity creates
 * an instance that is referenced by the layout listener it registers on the first child of
 * android.R.id.content. Each layout pass calls possiblyResizeChildOfContent, which compares the
 * bottom of the visible frame with the last value seen and rewrites the child's layout height.
 */
package com.yq008.ERP.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps input fields above the soft keyboard in full-screen or translucent-status screens
 * (where adjustResize does nothing): the content is resized to the visible part of the window.
 */
public class SoftHideKeyBoardUtil {
    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // setContentView must already have run: with no child, getChildAt(0) returns null and the
        // next line throws.
        childOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // A zero bottom is skipped, and so is an unchanged one, which keeps the requestLayout
        // below from re-triggering this work on every pass.
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The keyboard counts as shown when it hides more than a quarter of the root height.
            // For example, with a root of 1920 and a bottom of 1100 the difference is 820, which
            // is over 480, so the height becomes 1100. A bottom of 1800 gives 120, so MATCH_PARENT
            // is restored.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
