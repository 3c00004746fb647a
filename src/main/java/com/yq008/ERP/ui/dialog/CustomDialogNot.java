/*
 * The constructor sets cancelable to false before any create(), and create() copies that flag to
 * both Back-key and outside-touch cancelling.
 */
package com.yq008.ERP.ui.dialog;

import android.content.Context;

/**
 * Prompt (title, message, buttons) that Back and outside taps cannot close: a button must be used.
 */
public class CustomDialogNot {

    public static class Builder extends OkAndCanceldialog.Builder {

        public Builder(Context context) {
            super(context);
            cancelable = false;
        }
    }
}
