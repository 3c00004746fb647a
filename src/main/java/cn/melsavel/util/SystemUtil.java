/*
 * Stateless helpers reached through getInstance, which hands out the instance kept in
 * SystemUtilHolder.
 */
package cn.melsavel.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * App version and soft keyboard helpers; one shared instance.
 */
public class SystemUtil {

    SystemUtil() {
    }

    public static SystemUtil getInstance() {
        return SystemUtilHolder.util;
    }

    public int getVersionCode(Context context) {
        try {
            // Reads this app's own package info; 0 is returned if the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or a missing service makes this do nothing; otherwise the keyboard is closed
        // for the view's window.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
