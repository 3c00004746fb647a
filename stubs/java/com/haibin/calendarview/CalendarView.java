// Stand-in for haibin CalendarView (not served): a plain month view drawn on a Canvas that reports the tapped day, keeps marked days and a selectable range; swipe for another month.
package com.haibin.calendarview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int showYear = today.get(java.util.Calendar.YEAR), showMonth = today.get(java.util.Calendar.MONTH) + 1;
    private int minKey = 19000101, maxKey = 20991231;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<String, Calendar>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) {
        selectListener = l;
    }

    public void setOnYearChangeListener(OnYearChangeListener l) {
        yearListener = l;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map == null ? new HashMap<String, Calendar>() : map;
        invalidate();
    }

    public void scrollToCurrent() {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    public void scrollToCalendar(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1 || day > daysIn(year, month)) return;
        int key = year * 10000 + month * 100 + day;
        if (key < minKey || key > maxKey) return;
        select(day(year, month, day), false);
    }

    public void showYearSelectLayout(int year) {
        // Lists only years within 50 of the given one and inside the range, in a plain dialog; the
        // real CalendarView switches to its own year-grid view instead.
        final int first = Math.max(minKey / 10000, year - 50), last = Math.min(maxKey / 10000, year + 50);
        if (last < first) return;
        String[] years = new String[last - first + 1];
        for (int i = 0; i < years.length; i++) years[i] = String.valueOf(first + i);
        new AlertDialog.Builder(getContext()).setItems(years, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                show(first + which, showMonth);
            }
        }).show();
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        Calendar marked = schemes.get(c.toString());
        return marked != null ? marked : c;
    }

    private void select(Calendar c, boolean isClick) {
        selected = c;
        show(c.getYear(), c.getMonth());
        if (selectListener != null) selectListener.onCalendarSelect(c, isClick);
    }

    private void show(int year, int month) {
        if (month < 1) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = 1;
        }
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        invalidate();
        if (yearChanged && yearListener != null) yearListener.onYearChange(year);
    }

    private int firstWeekday() {
        Calendar c = new Calendar();
        c.setYear(showYear);
        c.setMonth(showMonth);
        c.setDay(1);
        return c.getWeek();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
        if (e.getActionMasked() != MotionEvent.ACTION_UP) return true;
        float dx = e.getX() - downX, cw = getWidth() / 7f, ch = getHeight() / 7f;
        if (Math.abs(dx) > cw) {
            show(showYear, showMonth + (dx < 0 ? 1 : -1));
            return true;
        }
        int cell = ((int) (e.getY() / ch) - 1) * 7 + (int) (e.getX() / cw), d = cell - firstWeekday() + 1;
        if (cell < 0 || d < 1 || d > daysIn(showYear, showMonth)) return true;
        Calendar c = day(showYear, showMonth, d);
        int key = showYear * 10000 + showMonth * 100 + d;
        if (key < minKey || key > maxKey) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(c);
        } else select(c, true);
        performClick();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, ch = getHeight() / 7f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ch / 3);
        String[] week = {"日", "一", "二", "三", "四", "五", "六"};
        paint.setColor(0xFF666666);
        for (int i = 0; i < 7; i++) canvas.drawText(week[i], cw * (i + 0.5f), ch * 0.6f, paint);
        int first = firstWeekday();
        for (int d = 1; d <= daysIn(showYear, showMonth); d++) {
            int cell = first + d - 1;
            float x = cw * (cell % 7 + 0.5f), y = ch * (cell / 7 + 1);
            Calendar c = day(showYear, showMonth, d);
            int key = showYear * 10000 + showMonth * 100 + d;
            if (selected != null && selected.toString().equals(c.toString())) {
                paint.setColor(0xFF3F8DEB);
                canvas.drawCircle(x, y + ch / 2, Math.min(cw, ch) * 0.4f, paint);
            }
            boolean isToday = showYear == getCurYear() && showMonth == getCurMonth() && d == getCurDay();
            paint.setColor(key < minKey || key > maxKey ? 0xFFCCCCCC : isToday ? 0xFFE8001C : 0xFF333333);
            canvas.drawText(String.valueOf(d), x, y + ch * 0.6f, paint);
            if (c.getScheme() != null) {
                paint.setColor(c.getSchemeColor());
                paint.setTextSize(ch / 5);
                canvas.drawText(c.getScheme(), x + cw * 0.3f, y + ch * 0.3f, paint);
                paint.setTextSize(ch / 3);
            }
        }
    }
}
