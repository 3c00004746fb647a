/*
 * Calls the listener at once when every permission is already granted; otherwise it keeps the
 * listener in a static map under a fresh key and starts PermissionActivity, which takes it back by
 * that key.
 */
package com.yq008.ERP.ui.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions from any context (also the Application): when something is
 * missing, a see-through PermissionActivity makes the system request and reports to the listener.
 */
public class PermissionsUtil {
    private static final Map<String, PermissionListener> listeners = new HashMap<>();

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            // With no permissions the loop never runs and the listener hears granted.
            granted &= ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.permissionGranted(permissions);
            return;
        }
        String key = String.valueOf(System.nanoTime());
        listeners.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("permissions", permissions);
        // NEW_TASK lets a non-Activity context, such as the Application, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static PermissionListener takeListener(String key) {
        return listeners.remove(key);
    }
}
