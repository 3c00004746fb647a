package com.yq008.ERP.ui.dialog;

import android.content.Context;

/**
 * Prompt with a title, a message and one acknowledge button.
 */
public class Okdialog {

    public static class Builder extends OkAndCanceldialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
