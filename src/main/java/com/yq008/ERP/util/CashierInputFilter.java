/*
 * The filter decides on the whole text the field would hold after the edit. Returning null accepts
 * the edit, and returning the replaced part of dest keeps the old text.
 */
package com.yq008.ERP.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one point and two decimals, a leading point becomes "0.",
 * and the value may not exceed MAX_VALUE.
 */
public class CashierInputFilter implements InputFilter {
    private static final double MAX_VALUE = 99999999.99;
    private static final int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // Builds that future text from the old text before the change, the new input, and the old
        // text after the changed range.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Clearing the field completely is always allowed.
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0," + POINTER_LENGTH + "})?")) {
            // For example, typing a third decimal into "1.23" or a second point is refused, and
            // the field stays as it was.
            return dest.subSequence(dstart, dend);
        }
        if (result.equals(".")) {
            // Only when the whole field would be "."; ".5" passes through unchanged.
            return "0.";
        }
        // Blocks leading zeros such as "05", while "0" and "0.5" stay allowed.
        if (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
            return dest.subSequence(dstart, dend);
        }
        // For example, "100000000" is above 99999999.99, so the keystroke is dropped.
        if (Double.parseDouble(result.startsWith(".") ? "0" + result : result) > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
