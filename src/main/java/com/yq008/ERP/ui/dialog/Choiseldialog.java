/*
 * Adds nothing to OkAndCanceldialog.Builder. The two buttons and their listeners come from the
 * caller, as with the base builder.
 */
package com.yq008.ERP.ui.dialog;

import android.content.Context;

/**
 * Prompt asking the user to choose between its two buttons.
 */
public class Choiseldialog {

    public static class Builder extends OkAndCanceldialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
