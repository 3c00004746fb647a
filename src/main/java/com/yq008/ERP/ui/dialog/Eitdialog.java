/*
 * Overrides createBody, so create() places a single-line, masked password EditText below the
 * message. et1 is assigned only inside create() and replaced on each call, so read it after
 * create() and from the latest dialog.
 */
package com.yq008.ERP.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * Prompt with a password field under the message; the caller reads it from et1.
 */
public class Eitdialog {

    public static class Builder extends OkAndCanceldialog.Builder {
        public EditText et1;

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected View createBody() {
            et1 = new EditText(context);
            et1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et1.setSingleLine();
            return et1;
        }
    }
}
