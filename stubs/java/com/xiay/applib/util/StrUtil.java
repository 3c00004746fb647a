// Stand-in for the maker's app library com.xiay.applib (not served): string checks.
package com.xiay.applib.util;

/**
 * One static mobile-number check.
 */
public class StrUtil {
    /** A mainland China mobile number: 11 digits starting with 13-19. */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
