/*
 * Holds the activity and its PermissionInterface. requestPermissions asks the system only for what
 * is not yet granted. The activity forwards its onRequestPermissionsResult to
 * requestPermissionsResult, which claims the result only when the request code matches and then
 * calls success or failure.
 */
package com.yq008.ERP.util.Permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * Asks Android for the permissions a screen lists and reports success or failure to it. The
 * screen passes its onRequestPermissionsResult on to requestPermissionsResult.
 */
public class PermissionHelper {
    private final Activity activity;
    private final PermissionInterface permissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        this.activity = activity;
        this.permissionInterface = permissionInterface;
    }

    /** Success at once when everything is granted, else the system request. */
    public void requestPermissions() {
        String[] denied = PermissionUtil.getDeniedPermissions(activity, permissionInterface.getPermissions());
        if (denied.length == 0) {
            permissionInterface.requestPermissionsSuccess();
        } else {
            // The answer arrives later through the activity's onRequestPermissionsResult; without
            // the forwarding described above, neither callback is ever called.
            ActivityCompat.requestPermissions(activity, denied, permissionInterface.getPermissionsRequestCode());
        }
    }

    /** Handles the result of our request; false when the request code is not ours. */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionInterface.getPermissionsRequestCode()) {
            // Returning false lets the activity pass the result on to its other handlers.
            return false;
        }
        // Starts false for an empty result array, which the system sends when the request was
        // interrupted, so that case counts as failure.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // A single denial fails the whole request; which permission was refused is not
            // reported.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionInterface.requestPermissionsSuccess();
        } else {
            permissionInterface.requestPermissionsFail();
        }
        return true;
    }
}
