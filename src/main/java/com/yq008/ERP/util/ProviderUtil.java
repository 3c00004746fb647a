/*
 * Appends ".provider" to the package name, so com.example.app yields com.example.app.provider.
 */
package com.yq008.ERP.util;

import android.content.Context;

public class ProviderUtil {

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
