/*
 * Date helpers for the calendar: today's date, parsing of dotted date strings, and the 42-cell
 * Sunday-first grid of a month.
 */
package com.yq008.ERP.ui.calendarview.utils;

import com.yq008.ERP.ui.calendarview.bean.DateBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtil {

    /** 当前日期：年、月、日 */
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, so 1 is added to give 1 to 12.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** "2016.1" / "2016.1.5" 转为数组 */
    public static int[] strToArray(String str) {
        // Splits on the literal dot; a part that is not a number makes parseInt throw
        // NumberFormatException.
        String[] s = str.split("\\.");
        int[] r = new int[s.length];
        for (int i = 0; i < s.length; i++) r[i] = Integer.parseInt(s[i].trim());
        return r;
    }

    /** 某月的 42 格（6 周，周日开头），含上月末与下月初 */
    public static List<DateBean> getMonthDate(int year, int month) {
        List<DateBean> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // clear() resets the time fields, so only the date that is set next counts.
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this moves back to the Sunday on or before the 1st: a
        // month starting on a Wednesday (4) moves back 3 days.
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1;
            // Months are compared as year*12+month, so December of the previous year counts as
            // earlier (type 0) and January of the next year as later (type 2).
            int type = (y == year && m == month) ? 1 : (y * 12 + m < year * 12 + month ? 0 : 2);
            list.add(new DateBean(new int[]{y, m, c.get(Calendar.DAY_OF_MONTH)}, type));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
