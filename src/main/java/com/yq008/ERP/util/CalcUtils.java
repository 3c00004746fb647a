/*
 * Each Double goes through its decimal string before BigDecimal works on it, so sums of values
 * such as 0.1 do not carry binary rounding noise.
 */
package com.yq008.ERP.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for quantities (BigDecimal), and plain-text output for numbers that
 * Double.toString writes in E notation.
 */
public class CalcUtils {

    /** a × b rounded to scale places; a null mode means HALF_UP. */
    public static Double multiply(Double a, Double b, int scale, RoundingMode mode) {
        // Double.toString turns 0.1 into exactly "0.1" rather than its long binary expansion, so
        // 0.1 × 3 at scale 2 gives 0.30. A null argument fails when it is unboxed.
        BigDecimal r = new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b)));
        return r.setScale(scale, mode == null ? RoundingMode.HALF_UP : mode).doubleValue();
    }

    /** a ÷ b rounded to scale places; a null mode means HALF_UP. */
    public static Double divide(Double a, Double b, int scale, RoundingMode mode) {
        // For example, 10 ÷ 3 at scale 2 gives 3.33. A zero divisor makes BigDecimal throw
        // ArithmeticException.
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), scale,
                mode == null ? RoundingMode.HALF_UP : mode).doubleValue();
    }

    /** Whether the number text is in scientific notation, e.g. "1.0E7". */
    public static boolean isMache(String num) {
        // Needs at least one digit before the exponent: "1.0E7" and "1E-3" match, ".5E3" and "1.0"
        // do not.
        return num != null && num.matches("^[-+]?\\d+(\\.\\d+)?[eE][-+]?\\d+$");
    }

    /** The plain form of a number in scientific notation, e.g. "1.0E7" gives "10000000". */
    public static String isMacheToStr(String num) {
        // Throws NumberFormatException on text that is not a number, so callers check with isMache
        // first.
        return new BigDecimal(num).toPlainString();
    }
}
