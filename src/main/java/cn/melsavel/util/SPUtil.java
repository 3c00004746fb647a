/*
 * Static wrapper over one SharedPreferences file, opened from the application context so no
 * activity is held.
 */
package cn.melsavel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide string settings in one preferences file; init must run first (the Application does it).
 */
public class SPUtil {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Before init every key reads as "", and so does a missing key.
        return sp == null ? "" : sp.getString(key, "");
    }

    public static void putString(String key, String value) {
        // putString has no such guard and needs init to have run; apply writes to disk in the
        // background.
        sp.edit().putString(key, value).apply();
    }
}
