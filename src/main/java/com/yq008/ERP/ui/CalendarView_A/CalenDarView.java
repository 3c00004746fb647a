/*
 * Shows a full-screen month calendar whose selectable span is fixed from 2018-01-01 to 2019-12-31,
 * opens it at September 2019, and paints colored one-character marks on nine days of the month
 * that the view reports as current. intview does all setup once from onCreate, building each
 * marked day through getSchemeCalendar and handing them to the view in one map. The back key and
 * the back view's click both end the activity through back(); the selection, out-of-range and
 * year-change callbacks have empty bodies.
 */
package com.yq008.ERP.ui.CalendarView_A;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl4S;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalenDarView extends AbActivity1SetConfigUrl4S implements View.OnClickListener,CalendarView.OnCalendarSelectListener,CalendarView.OnYearChangeListener {
    private LinearLayout back;
    private CalendarView calendarView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendarview);
        ActivityScreenAdaptation();
        // Must follow setContentView, since the findViewById call in intview finds views only in
        // the layout already set.
        intview();
    }
    /**
     * Formats the current moment with pattern yyyy in the default locale, so the returned string
     * holds only the four-digit year, not a date or time.
     */
    public static String getTodayDateTime() {
        @SuppressLint("SimpleDateFormat") final SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        return format.format(new Date());
    }
    private void intview() {
        calendarView = findViewById(R.id.calendarView);
        // Arguments are start year, month, day, then end year, month, day, with months counted
        // from 1; days outside this span cannot be selected.
        calendarView.setRange(2018,1,1,2019,12,31);
        calendarView.scrollToCalendar(2019,9,5);
        // Marks use getCurYear/getCurMonth rather than the 2019/9 scrolled to above, so they land
        // in whichever month the view reports as current.
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        // Each entry is keyed by its Calendar's toString(), with two separate but equal Calendars
        // built per day, one for the key and one for the value; a later put with the same key
        // replaces the earlier one.
        Map<String, Calendar> map = new HashMap<>();
        map.put(getSchemeCalendar(year, month, 3, 0xFF40db25, "假").toString(),
                getSchemeCalendar(year, month, 3, 0xFF40db25, "假"));
        map.put(getSchemeCalendar(year, month, 6, 0xFFe69138, "事").toString(),
                getSchemeCalendar(year, month, 6, 0xFFe69138, "事"));
        map.put(getSchemeCalendar(year, month, 9, 0xFFdf1356, "议").toString(),
                getSchemeCalendar(year, month, 9, 0xFFdf1356, "议"));

        map.put(getSchemeCalendar(year, month, 13, 0xffedc56d, "记").toString(),
                getSchemeCalendar(year, month, 13, 0xffedc56d, "记"));
        map.put(getSchemeCalendar(year, month, 14, 0xffedc56d, "记").toString(),
                getSchemeCalendar(year, month, 14, 0xffedc56d, "记"));
        map.put(getSchemeCalendar(year, month, 15, 0Xffaacc44, "假").toString(),
                getSchemeCalendar(year, month, 15, 0Xffaacc44, "假"));

        map.put(getSchemeCalendar(year, month, 18, 0xffbc13f0, "记").toString(),
                getSchemeCalendar(year, month, 18, 0xffbc13f0, "记"));
        map.put(getSchemeCalendar(year, month, 25, 0xff13acf0, "假").toString(),
                getSchemeCalendar(year, month, 25, 0xff13acf0, "假"));
        map.put(getSchemeCalendar(year, month, 27, 0xff13acf0, "多").toString(),
                getSchemeCalendar(year, month, 27, 0xff13acf0, "多"));
        // Hands all nine marked days to the view in a single call.
        calendarView.setSchemeDate(map);
    }
    /**
     * Builds one marked day: color and text set the day's main mark, and every day also gets an
     * empty Scheme plus two schemes with the fixed color 0xFF008800, whatever arguments are
     * passed.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    private void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                back();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                result = true;
                break;
        }
        return result;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onYearChange(int year) {

    }
}
