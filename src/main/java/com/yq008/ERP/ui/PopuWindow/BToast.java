/*
 * Keeps the last Toast in a static field so the next call can cancel it. The four-argument
 * showText does all the work, and the five-argument form only delegates to it.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast: shows the text, long when the time asked for is over 2 s. One toast is
 * reused, so a new message replaces the one showing. type ("yes" after a success, "no"
 * otherwise) and success only mark the kind of message; they do not change the toast.
 */
public class BToast {
    private static Toast toast;

    public static void showText(Context context, String text, int time, String type) {
        if (toast != null) {
            toast.cancel();
        }
        // Using the application context keeps the static field from holding an Activity. A time of
        // 2000 gives LENGTH_SHORT; 2001 or more gives LENGTH_LONG.
        toast = Toast.makeText(context.getApplicationContext(), text, time > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showText(Context context, String text, int time, boolean success, String type) {
        showText(context, text, time, type);
    }
}
