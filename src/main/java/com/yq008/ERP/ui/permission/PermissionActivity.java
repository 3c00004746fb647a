/*
 * Asks the system for the permissions in its intent, sorts the answer into granted and denied, and
 * hands it to the listener that PermissionsUtil stored under the intent's key before finishing.
 */
package com.yq008.ERP.ui.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Window-less screen started by PermissionsUtil: makes the system permission request, hands the
 * answer to the waiting listener and closes.
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_CODE = 64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting only when no state was saved keeps a recreated activity from asking a second
        // time.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // takeListener removes the entry, so the listener is called at most once.
        PermissionListener listener = PermissionsUtil.takeListener(getIntent().getStringExtra("key"));
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result counts as denied; an empty permissions array
            // goes to permissionDenied with an empty list.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (listener != null) {
            if (denied.isEmpty() && permissions.length > 0) {
                listener.permissionGranted(permissions);
            } else {
                listener.permissionDenied(denied.toArray(new String[0]));
            }
        }
        finish();
    }
}
