/*
 * CalendarView calls this whenever a month page is selected, passing {year, month}.
 */
package com.yq008.ERP.ui.calendarview.listener;

/**
 * 日历翻页，date 为显示的年、月
 */
public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
