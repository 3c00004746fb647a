/*
 * Checks are done one permission at a time through ContextCompat, which handles older platforms
 * where runtime permissions do not exist.
 */
package com.yq008.ERP.util.Permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks.
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions of the list that are not granted yet. */
    static String[] getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                denied.add(p);
            }
        }
        // Keeps the input order; an empty array means everything is granted, and PermissionHelper
        // then reports success without asking.
        return denied.toArray(new String[0]);
    }
}
