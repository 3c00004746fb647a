/*
 * Reads the width fresh from the context's resource display metrics on every call.
 */
package com.yq008.ERP.util;

import android.content.Context;

/**
 * Screen size helper.
 */
public class DensityUtil {

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
