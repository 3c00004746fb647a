/*
 * One calendar cell: a {year, month, day} array and its month type. The array is stored as passed,
 * not copied.
 */
package com.yq008.ERP.ui.calendarview.bean;

/**
 * 日历中的一格：公历年月日与类型（0 上月，1 本月，2 下月）
 */
public class DateBean {
    private final int[] solar;
    private final int type;

    public DateBean(int[] solar, int type) {
        this.solar = solar;
        this.type = type;
    }

    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }
}
