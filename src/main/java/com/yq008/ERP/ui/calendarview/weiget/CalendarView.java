/*
 * Month pager built in code: each page has a header row of weekday names and six week rows of day
 * cells from CalendarUtil.getMonthDate. Pages map to months through positionToDate and
 * dateToPosition, counted from startDate. The setters only store values, so they must be called
 * before init, which creates the adapter and selects the first page. Tapping a day in the shown
 * month stores it in singleDate and repaints every page held in pages. Tapping a grey day also
 * informs the listener and flips to the neighbouring month.
 */
package com.yq008.ERP.ui.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.ui.calendarview.bean.DateBean;
import com.yq008.ERP.ui.calendarview.listener.OnPagerChangeListener;
import com.yq008.ERP.ui.calendarview.listener.OnSingleChooseListener;
import com.yq008.ERP.ui.calendarview.utils.CalendarUtil;

import java.util.List;

/**
 * 按月翻页的日历（起止月份之间），单选一天
 */
public class CalendarView extends ViewPager {
    /**
     * Header labels, Sunday first, to match the Sunday-first grid from getMonthDate.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * startDate and endDate are the {year, month} bounds of the pager. initDate is the month shown
     * first (today if null). singleDate is the highlighted day as {year, month, day}, or null for
     * none.
     */
    private int[] startDate = {1900, 1}, endDate = {2049, 12}, initDate, singleDate;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;
    /**
     * Live pages by position, kept in step with instantiateItem and destroyItem, so a new
     * selection repaints every page the pager holds, not only the visible one.
     */
    private final SparseArray<LinearLayout> pages = new SparseArray<>();

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the year and month parts are used. The values take effect on the next init().
     */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        this.startDate = CalendarUtil.strToArray(startDate);
        this.endDate = CalendarUtil.strToArray(endDate);
        return this;
    }

    public CalendarView setInitDate(String initDate) {
        this.initDate = CalendarUtil.strToArray(initDate);
        return this;
    }

    /**
     * Pages built afterwards use this day, but pages that already exist keep their old highlight
     * until the next tap repaints them.
     */
    public CalendarView setSingleDate(String singleDate) {
        this.singleDate = CalendarUtil.strToArray(singleDate);
        return this;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

    /**
     * Example with startDate 1900.1 and position 13: n = 22800 + 0 + 13 = 22813, which gives 22813
     * / 12 = 1901 and 22813 % 12 + 1 = 2, so {1901, 2}.
     */
    private int[] positionToDate(int position) {
        int n = startDate[0] * 12 + startDate[1] - 1 + position;
        return new int[]{n / 12, n % 12 + 1};
    }

    /**
     * The inverse of positionToDate: (1901 - 1900) * 12 + 2 - 1 = 13. Dates outside the range give
     * negative or too-large values, which init clamps.
     */
    private int dateToPosition(int year, int month) {
        return (year - startDate[0]) * 12 + month - startDate[1];
    }

    public void init() {
        // The range is inclusive: 1900.1 to 2049.12 gives 1799 + 1 = 1800 pages. An end before the
        // start still yields one page.
        final int count = Math.max(dateToPosition(endDate[0], endDate[1]) + 1, 1);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is built fresh for its month, so it picks up the current singleDate.
                LinearLayout page = buildMonth(positionToDate(position));
                pages.put(position, page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                pages.remove(position);
                container.removeView((View) object);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) pagerChangeListener.onPagerChanged(positionToDate(position));
            }
        });
        // The first page is initDate, or today, clamped to the range [0, count - 1].
        int[] d = initDate != null ? initDate : CalendarUtil.getCurrentDate();
        setCurrentItem(Math.max(0, Math.min(dateToPosition(d[0], d[1]), count - 1)), false);
    }

    public void lastMonth() {
        // Moves one page with animation, and does nothing on the first page.
        if (getCurrentItem() > 0) setCurrentItem(getCurrentItem() - 1, true);
    }

    public void nextMonth() {
        // Also does nothing before init(), when there is no adapter yet.
        if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1)
            setCurrentItem(getCurrentItem() + 1, true);
    }

    private LinearLayout buildMonth(int[] ym) {
        Context c = getContext();
        LinearLayout page = new LinearLayout(c);
        page.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 makes the header and the six week rows share the page height
        // equally.
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        LinearLayout row = new LinearLayout(c);
        for (String w : WEEK) row.addView(cell(w, Color.GRAY));
        page.addView(row, rowLp);
        List<DateBean> days = CalendarUtil.getMonthDate(ym[0], ym[1]);
        for (int i = 0; i < days.size(); i++) {
            // Every 7 cells a new week row starts, so the 42 days fill 6 rows.
            if (i % 7 == 0) {
                row = new LinearLayout(c);
                page.addView(row, rowLp);
            }
            final DateBean bean = days.get(i);
            TextView tv = cell(String.valueOf(bean.getSolar()[2]), bean.getType() == 1 ? Color.BLACK : Color.LTGRAY);
            // The tag carries the bean, so paint can tell which cell holds the selected day.
            tv.setTag(bean);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only days of the shown month can become selected. All held pages are
                    // repainted so an earlier highlight on any of them is cleared.
                    if (bean.getType() == 1) {
                        singleDate = bean.getSolar();
                        for (int p = 0; p < pages.size(); p++) paint(pages.valueAt(p));
                    }
                    if (singleChooseListener != null) singleChooseListener.onSingleChoose(v, bean);
                    // After the listener runs, a tap on a grey day flips to that day's month.
                    if (bean.getType() == 0) lastMonth();
                    else if (bean.getType() == 2) nextMonth();
                }
            });
            row.addView(tv);
        }
        // Paints once at build time, so a singleDate set earlier shows at once.
        paint(page);
        return page;
    }

    private TextView cell(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives seven equal columns.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    /** 选中的那一天画底色 */
    private void paint(LinearLayout page) {
        // Starts at row 1 to skip the header row, whose cells carry no DateBean tag.
        for (int r = 1; r < page.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) page.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView tv = (TextView) row.getChildAt(i);
                DateBean b = (DateBean) tv.getTag();
                // A day is selected only if it belongs to the shown month, so the same date greyed
                // on a neighbouring page is not highlighted too. The length check rules out a
                // year.month value with no day.
                boolean sel = b.getType() == 1 && singleDate != null && singleDate.length > 2 && b.getSolar()[0] == singleDate[0]
                        && b.getSolar()[1] == singleDate[1] && b.getSolar()[2] == singleDate[2];
                tv.setBackgroundColor(sel ? 0xFF3F8EF5 : Color.TRANSPARENT);
                tv.setTextColor(sel ? Color.WHITE : b.getType() == 1 ? Color.BLACK : Color.LTGRAY);
            }
        }
    }
}
