/*
 * Reuses one shared platform toast for all messages. init must run before any show, because toast
 * stays null until then.
 */
package cn.melsavel.ui;

import android.content.Context;
import android.view.View;

public class Toast {
    private static View toastView;
    private static android.widget.Toast toast;

    public static void init(Context context) {
        // Borrows the default toast layout so the custom toast keeps the system look and setText
        // can find its message view.
        toastView = android.widget.Toast.makeText(context, "", android.widget.Toast.LENGTH_SHORT).getView();
        toast = new android.widget.Toast(context);
        toast.setView(toastView);
    }

    public static void show(int resId) {
        toast.setText(resId);
        toast.setDuration(android.widget.Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(String text) {
        show(text, -100);
    }

    public static void show(String text, int gravity) {
        toast.setText(text);
        toast.setDuration(android.widget.Toast.LENGTH_SHORT);
        // -100 marks no gravity, which leaves the last gravity set in place.
        if (gravity != -100) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
