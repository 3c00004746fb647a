/*
 * Each getInstance builds a new object. startFingerprint chooses a settings screen by API level
 * and falls back to the general settings page when the phone has no activity for the chosen one.
 */
package com.yq008.ERP.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the phone's screen for enrolling a fingerprint; the caller gets request 100 back. Every
 * brand is sent to the system settings (the brand name is kept for the log only).
 */
public class PhoneInfoCheck {
    private final Activity activity;
    private final String model;

    private PhoneInfoCheck(Activity activity, String model) {
        this.activity = activity;
        this.model = model;
    }

    public static PhoneInfoCheck getInstance(Activity activity, String model) {
        return new PhoneInfoCheck(activity, model);
    }

    public void startFingerprint() {
        // ACTION_FINGERPRINT_ENROLL exists from API 28 (P); older phones open the security
        // settings instead.
        String action = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Settings.ACTION_FINGERPRINT_ENROLL : Settings.ACTION_SECURITY_SETTINGS;
        try {
            activity.startActivityForResult(new Intent(action), 100);
        } catch (ActivityNotFoundException e) {
            android.util.Log.w("PhoneInfoCheck", model + ": " + e);
            // Uses the same request code 100, so the caller's onActivityResult handles both
            // screens alike.
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 100);
        }
    }
}
