/*
 * The same setup as CustomDialogNot. Clickable spans work because create() gives the message
 * TextView a LinkMovementMethod.
 */
package com.yq008.ERP.ui.dialog;

import android.content.Context;

/**
 * Prompt whose message is styled text with clickable spans (the agreement links); only its buttons close it.
 */
public class CustomDialogNotSpannableString {

    public static class Builder extends OkAndCanceldialog.Builder {

        public Builder(Context context) {
            super(context);
            cancelable = false;
        }
    }
}
