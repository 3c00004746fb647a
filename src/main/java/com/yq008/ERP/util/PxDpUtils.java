package com.yq008.ERP.util;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class PxDpUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 → 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
