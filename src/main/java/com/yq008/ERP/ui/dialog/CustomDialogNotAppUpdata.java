/*
 * The caller's flag replaces the default true, and create() applies it to both Back-key and
 * outside-touch cancelling. With false, only the buttons close the dialog.
 */
package com.yq008.ERP.ui.dialog;

import android.content.Context;

/**
 * Update / notice prompt; cancelable false makes it closable only by its buttons (forced update).
 */
public class CustomDialogNotAppUpdata {

    public static class Builder extends OkAndCanceldialog.Builder {

        public Builder(Context context, boolean cancelable) {
            super(context);
            this.cancelable = cancelable;
        }
    }
}
