/*
 * Keeps the field as valid amount text, truncating rather than rounding.
 */
package com.yq008.ERP.util;

import android.widget.EditText;

/**
 * Input limits for amount fields, called from a TextWatcher on every change.
 */
public class EditTextUtil {

    /**
     * Keeps at most two decimals and at most number digits before the point; a leading point
     * becomes "0.". The text is only rewritten when it had to change, with the cursor at the end.
     */
    public static void keepTwoDecimals(EditText editText, int number) {
        String text = editText.getText().toString();
        String result = text;
        if (result.startsWith(".")) {
            // For example, ".5" becomes "0.5".
            result = "0" + result;
        }
        int point = result.indexOf('.');
        String whole = point < 0 ? result : result.substring(0, point);
        String decimals = point < 0 ? null : result.substring(point + 1);
        // Cuts rather than rounds: with number 3, "12345.678" becomes "123.67". A trailing point
        // is kept, so "12." stays as it is.
        if (whole.length() > number) {
            whole = whole.substring(0, number);
        }
        if (decimals != null && decimals.length() > 2) {
            decimals = decimals.substring(0, 2);
        }
        result = decimals == null ? whole : whole + "." + decimals;
        // setText fires the TextWatcher again. The equality check makes that second pass find
        // nothing to change, which stops it from calling itself forever.
        if (!result.equals(text)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
