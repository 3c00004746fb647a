/*
 * Static fields make the memory app-wide: only the single last accepted click is remembered,
 * across all buttons.
 */
package com.yq008.ERP.util;

/**
 * Guards against double taps: a second click on the same view id within DIFF ms counts as fast.
 */
public class ButtonUtils {
    private static final long DIFF = 500;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        // lastClickTime > 0 lets the very first click through. A fast click does not update the
        // time, so for id 5 clicked at t, t+300 and t+600, the middle click is fast and the last
        // one is not.
        if (lastButtonId == buttonId && lastClickTime > 0 && time - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
