/*
 * CalendarView calls this on every day-cell tap, including grey days of the neighbouring months.
 */
package com.yq008.ERP.ui.calendarview.listener;

import android.view.View;

import com.yq008.ERP.ui.calendarview.bean.DateBean;

/**
 * 单选一天
 */
public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
