/*
 * Plain holder of a column header's date and week text; both stay null until set.
 */
package com.yq008.ERP.ui.ScrollablePanelEXL;

/**
 * 表格的一列（表头）
 */
public class DateInfo {
    private String date;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
