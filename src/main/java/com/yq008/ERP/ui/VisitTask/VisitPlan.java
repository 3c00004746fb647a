/*
 * Shows the visit-plan screen: a calendar header, a tab row and a grid of visit items, with plan
 * dates and selected task ids stored in AllSanpDate's static fields for the screens it opens.
 * onCreate sets up the window and calls intview. intview wires the calendar header, marks sample
 * days of the current month, fills contentList through SetData and binds it to a four-column grid.
 * Selecting a day in the calendar updates the header and the stored plan date. Tapping a task item
 * stores its ids and opens VisitTaskSubject; the quick button opens the customer list. Both back
 * paths end the screen with result code 20.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CustomerListEffective;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.DragFloatActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拜访任务
 */
public class VisitPlan extends StoreLocationAddEmployeeBase implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {
    private DragFloatActionButton ll_QuickFunction;//快速功能按钮
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;
    /**
     * Year that the year picker opens at; it starts at the current year and follows each selected
     * day.
     */
    private int mYear;

    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;

    private LinearLayout back;
    private RecyclerView recyclerView;
    MallFirstData bigItem1 = null;
    /**
     * Items shared by the grid and its span lookup; its positions are the adapter positions, so
     * the two must stay in step.
     */
    private List<MallFirstData> contentList = new ArrayList<>();
    private VisitTaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitplan);

        ActivityScreenAdaptation();
        /**
         * 设置状态栏透明，并沉浸状态栏，默认显示，需要透明状态栏
         */
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        /**
         * 设置状态栏黑色字体，默认为黑色字体
         */
        setStatusBarDarkMode();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        intview();
    }

    private void intview() {
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        ll_QuickFunction = (DragFloatActionButton) findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on a collapsed calendar only expands it. A tap on an expanded
                // calendar opens the year picker, and the header then shows just the year.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });

        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        // Stores today's date as the default plan arrival time. The date string is built without
        // zero padding, so month 3 and day 5 give "-3-5".
        AllSanpDate.VisitTaskSubjectplan_arrive_time = getTime2(mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + "-" + mCalendarView.getCurDay());
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();

        // Keys are each Calendar's toString(), so every helper call is made twice: once for the
        // key and once for the value. Days 6, 9, 13, 14 and 18 of the current month are marked.
        Map<String, Calendar> map = new HashMap<>();
        map.put(getSchemeCalendar(year, month, 6, 0xFFe69138, "事").toString(),
                getSchemeCalendar(year, month, 6, 0xFFe69138, "事"));
        map.put(getSchemeCalendar(year, month, 9, 0xFFdf1356, "议").toString(),
                getSchemeCalendar(year, month, 9, 0xFFdf1356, "议"));
        map.put(getSchemeCalendar(year, month, 13, 0xFFedc56d, "记").toString(),
                getSchemeCalendar(year, month, 13, 0xFFedc56d, "记"));
        map.put(getSchemeCalendar(year, month, 14, 0xFFedc56d, "记").toString(),
                getSchemeCalendar(year, month, 14, 0xFFedc56d, "记"));
        map.put(getSchemeCalendar(year, month, 18, 0xFFbc13f0, "记").toString(),
                getSchemeCalendar(year, month, 18, 0xFFbc13f0, "记"));
        mCalendarView.setSchemeDate(map);

        SetData();
        recyclerView = findViewById(R.id.recyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        // The grid has 4 columns. The ten viewType 22 items each take a whole row, while the three
        // status tabs and the "全部" toggle take one cell each and share the first row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (contentList.get(position).viewType == 22) {
                    return 4;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new VisitTaskAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.replaceData(contentList);
        adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Type 21 items are status tabs and become the selection. Type 23 toggles its
                // image flag. Any other item, meaning the type 22 entries, stores its company id
                // and item id and opens the task subject screen.
                if (contentList.get(i).viewType == 21) {
                    adapter.setSelectedPosition(i);
                } else if (contentList.get(i).viewType == 23) {

                    adapter.setSelectedonly(i, !contentList.get(i).showimg);//图片显示和隐藏
                } else {
                    //题目的拜访企业ID
                    AllSanpDate.VisitTaskSubjectCompanyid = contentList.get(i).erp_ksid;
                    AllSanpDate.VisitTaskItemid = contentList.get(i).id;
                    Intent intent = new Intent(act, VisitTaskSubject.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * Builds 14 items in order: three status tabs with "未完成" preselected, one "全部" toggle and ten
     * placeholder task rows.
     */
    private void SetData() {
        //未完成
        bigItem1 = new MallFirstData();
        bigItem1.sort_name = "未完成";
        bigItem1.viewType = 21;
        bigItem1.choice = true;
        contentList.add(bigItem1);
        //进行中
        bigItem1 = new MallFirstData();
        bigItem1.sort_name = "进行中";
        bigItem1.choice = false;
        bigItem1.viewType = 21;
        contentList.add(bigItem1);
        //已完成
        bigItem1 = new MallFirstData();
        bigItem1.sort_name = "已完成";
        bigItem1.choice = false;
        bigItem1.viewType = 21;
        contentList.add(bigItem1);

        //图片显示和隐藏
        bigItem1 = new MallFirstData();
        bigItem1.sort_name = "全部";
        bigItem1.showimg = false;
        bigItem1.viewType = 23;
        contentList.add(bigItem1);
        for (int i = 0; i < 10; i++) {
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 22;
            contentList.add(bigItem1);
        }
    }

    /**
     * Returns a date marked with the given color and text, plus three more schemes: an empty one
     * and two that share one color.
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key closes the screen through back() and reports the key as handled. Other keys
        // return false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    private void back(String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        // Result code 20 with a "data" extra; both back paths pass an empty string.
        setResult(20, intent);
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                // Double taps are filtered per view id, so one press closes the screen only once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_QuickFunction:              //快速功能按钮
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Before the customer list opens, these static fields tell it which screen
                    // launched it, the source value and the list type.
                    AllSanpDate.CustomerListEffectiveActivity = "VisitTasklist";
                    AllSanpDate.CustomerListform_source = "2";
                    AllSanpDate.CustomerListEffectiveActivityType = "3";
                    Intent intent = new Intent(act, CustomerListEffective.class);
                    startActivityForResult(intent, 100);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Shows the year and weekday labels again, since the year picker hides them.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        AllSanpDate.VisitTaskSubjectplan_arrive_time = getTime2(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        // getWeek() is 0 to 6 starting at Sunday; any other value leaves the previous weekday
        // text.
        if (calendar.getWeek() == 0) {
            mTextLunar.setText("星期天");
        } else if (calendar.getWeek() == 1) {
            mTextLunar.setText("星期一");
        } else if (calendar.getWeek() == 2) {
            mTextLunar.setText("星期二");
        } else if (calendar.getWeek() == 3) {
            mTextLunar.setText("星期三");
        } else if (calendar.getWeek() == 4) {
            mTextLunar.setText("星期四");
        } else if (calendar.getWeek() == 5) {
            mTextLunar.setText("星期五");
        } else if (calendar.getWeek() == 6) {
            mTextLunar.setText("星期六");
        }
        // Later year-picker opens start at the selected day's year.
        mYear = calendar.getYear();
        Log.e("onDateSelected", "  -- " + calendar.getYear() + "  --  " + calendar.getMonth() + "  -- " + calendar.getDay() + "  --  " + isClick + "  --   " + calendar.getScheme());
    }

    @Override
    public void onYearChange(int year) {
        // While the year picker is open, the header shows only the year being browsed.
        mTextMonthDay.setText(String.valueOf(year));
    }


    /**
     * Reads the default display's metrics and returns the screen width in pixels.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
