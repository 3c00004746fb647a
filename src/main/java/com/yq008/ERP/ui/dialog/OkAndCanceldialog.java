/*
 * Builds the dialog entirely in code. create() stacks an optional bold title, an optional message,
 * an optional createBody() view, a divider and a button row inside a white rounded vertical
 * layout, then applies the cancelable flag. Subclasses change only that flag or createBody(). The
 * setters only store values, so they must be called before create().
 */
package com.yq008.ERP.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;

/**
 * Prompt with a title, a message and up to two buttons (positive on the left, negative on the
 * right). A button calls its listener, which closes the dialog itself; a button without listener
 * just closes it. The other dialogs of this package are variants of this one.
 */
public class OkAndCanceldialog extends Dialog {

    public OkAndCanceldialog(Context context) {
        super(context);
    }

    /**
     * Each create() builds a fresh dialog from the stored values, so one builder can produce
     * several dialogs.
     */
    public static class Builder {
        protected final Context context;
        /**
         * Defaults to true. Subclasses set it in their constructors, before create() reads it.
         */
        protected boolean cancelable = true;
        private String title;
        private CharSequence message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        /** The dialog made by the last create(). */
        public OkAndCanceldialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** A view shown under the message (none here; Eitdialog adds its input field). */
        protected View createBody() {
            return null;
        }

        public OkAndCanceldialog create() {
            final OkAndCanceldialog d = new OkAndCanceldialog(context);
            dialog = d;
            // Must be called before setContentView, because Android rejects window features
            // requested after content is added.
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float dp = context.getResources().getDisplayMetrics().density;
            // The view sizes here are given in dp: at density 2, pad is 32 px.
            int pad = (int) (16 * dp);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // At least three quarters of the screen width: 810 px on a screen 1080 px wide.
            root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * dp);
            root.setBackground(bg);
            // A null title or message adds no view, but an empty string still adds an empty
            // TextView with padding.
            if (title != null) {
                TextView tvTitle = text(title, 18, Color.BLACK);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setPadding(pad, pad, pad, 0);
                root.addView(tvTitle);
            }
            if (message != null) {
                TextView tvMessage = text(message, 15, context.getResources().getColor(R.color.tvBlack));
                tvMessage.setPadding(pad, pad, pad, pad);
                // This lets ClickableSpans in the message respond to taps.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                root.addView(tvMessage);
            }
            View body = createBody();
            if (body != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(pad, 0, pad, pad);
                root.addView(body, lp);
            }
            View line = new View(context);
            line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            // The divider is at least 1 px tall: at density 0.75, (int) dp is 0.
            root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
            LinearLayout buttons = new LinearLayout(context);
            root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
            // The positive button is added first, so it sits on the left. The button row stays 48
            // dp tall even if neither button has a label.
            addButton(d, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, R.color.tvGray);
            addButton(d, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, R.color.Orange);
            d.setContentView(root);
            d.setCancelable(cancelable);
            // Both ways of cancelling follow the same flag.
            d.setCanceledOnTouchOutside(cancelable);
            if (d.getWindow() != null) {
                // With a transparent window background, only the rounded white drawable shows
                // around the content.
                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return d;
        }

        /**
         * setTextSize(float) takes sp units, so the sizes passed in here scale with the user's
         * font setting.
         */
        private TextView text(CharSequence s, int sp, int color) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        /**
         * A null label adds no button. With a listener, the click is passed on with which set to
         * BUTTON_POSITIVE or BUTTON_NEGATIVE, and the listener must dismiss the dialog itself.
         * Without a listener, the click dismisses it directly.
         */
        private void addButton(final Dialog d, LinearLayout buttons, String label,
                               final DialogInterface.OnClickListener listener, final int which, int color) {
            if (label == null) {
                return;
            }
            TextView button = text(label, 16, context.getResources().getColor(color));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(d, which);
                    } else {
                        d.dismiss();
                    }
                }
            });
            // Weight 1 splits the row equally, and a lone button fills the whole width.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
