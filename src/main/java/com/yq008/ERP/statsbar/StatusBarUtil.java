/*
 * Two static helpers that colour the status bar on Lollipop and later and do nothing on older
 * versions. setColor paints an opaque colour darkened by an alpha value.
 * setTransparentForImageViewInFragment lets the layout draw under a transparent bar and pads one
 * chosen view down by the bar height.
 */
package com.yq008.ERP.statsbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring: a solid colour, or transparent with the content drawn beneath it.
 */
public class StatusBarUtil {

    /**
     * Sets the status bar to color, darkened by statusBarAlpha (0-255).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag is added because
        // setStatusBarColor only takes effect in that window state.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Darkening mixes toward black: statusBarAlpha 0 keeps the colour and 255 gives black. For
        // example, 51 gives a = 0.8, so a red channel of 200 becomes 160.
        float a = 1 - statusBarAlpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
    }

    /**
     * Makes the status bar transparent so the layout (e.g. a top image) shows under it; the
     * given view, if any, is moved down by the status bar height.
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The layout-fullscreen flag lets content extend beneath the bar, and the stable flag
        // keeps the insets fixed.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (needOffsetView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The system dimension is looked up by name; if it is not found, the height is 0 and
            // the view's padding stays as it was.
            int h = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + h,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}
