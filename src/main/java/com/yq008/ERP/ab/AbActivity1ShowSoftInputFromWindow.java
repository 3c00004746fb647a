/*
 * Adds one static helper for screens whose field should take focus on open. It makes the field
 * focusable, focuses it and sets the window's soft-input mode so the keyboard stays visible.
 * Because it is static, it works with any activity passed in.
 */
package com.yq008.ERP.ab;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Activity base for screens that open with an edit field focused and the keyboard shown.
 */
public abstract class AbActivity1ShowSoftInputFromWindow extends AbActivity1SetConfigUrl {

    /** Focuses the field and shows the soft keyboard for it. */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
