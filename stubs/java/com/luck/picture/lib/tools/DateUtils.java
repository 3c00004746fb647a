// Stand-in for PictureSelector 2.x (not served): duration text.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {
    public static String timeParse(long duration) {
        long s = Math.round(duration / 1000.0);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
