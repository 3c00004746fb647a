/*
 * Loads a sales summary from the 4S API and shows it as a total with its label, a period label, a
 * pie chart and a scrollable table, switchable between day, month and year periods with step-back
 * and step-forward buttons. onCreate starts the first request. Its reply fills the shared fields
 * and posts message 1, which finds the views, attaches listeners and the pull-to-refresh listener.
 * Every later request goes through CsCarinfoSaleCountHz_, whose reply posts message 2 to redraw
 * the texts and the table. The network callbacks write the data fields and time_type and
 * start_time track the shown period, and the handler reads both. Every view except back is looked
 * up only in intview, so buttons and message 2 only work after message 1 has run.
 */
package com.yq008.ERP.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.PopuCalendarview;
import com.yq008.ERP.ui.ScrollablePanelEXL.DateInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.OrderInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.RoomInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.ScrollablePanel;
import com.yq008.ERP.ui.ScrollablePanelEXL.ScrollablePanelAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen built in two phases. Layout and the back button come first, and everything else waits for
 * the first server reply. Click handling for every view is routed through onClick.
 */
public class FourSSpecificDetails2 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_last2, ll_last, ll_next;
    private PopuCalendarview popu;
    private SwipeRefreshLayout swiperefreshlayout;
    private RadioButton rb_1, rb_2, rb_3;
    private TextView tvname, tv_next;
    private PieChart mPieChart;
    private TextView tvall, tvallname;
    /**
     * The two entries of the reply's data_hz array: the total shown in tvall and its label shown
     * in tvallname. Both are empty strings until a reply arrives or after a status-0 reply.
     */
    private String Strtvall = "", Strtvallname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foursspecificdetails2);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // Field initializers run before onCreate, so time_type is still "1" here and the first
        // load uses day mode with today's date.
        CsCarinfoSaleCountHz(time_type, "2");

    }

    /**
     * Called once, right after intview, because swiperefreshlayout is only assigned there.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads whatever period is selected, using the current time_type
                // and start_time with time_move "0" so the period does not shift.
                CsCarinfoSaleCountHz_(time_type, "2", "0", start_time);
            }
        });
    }

    /**
     * First load only. It always asks for today's date with time_move "0" and ends by posting
     * message 1, so the views are built from whatever this reply holds. A status of 1 fills the
     * fields and a status of 0 clears them, and both still post 1. Any other status shows the
     * message and calls ForcedExit without posting, so the views are never built.
     */
    private void CsCarinfoSaleCountHz(final String time_type, final String day_value) {
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarinfoSaleCountHz");
        pas.put("time_type", time_type);
        pas.put("day_value", day_value);
        pas.put("time_move", "0");
        pas.put("start_time", mgetDay());
        pas.put("query_type", AllSanpDate.FourSSpecificDetailsActivity2query_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, the inherited Retstatustrue handles the reply
                    // and this branch reads nothing from retvalue.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            JSONArray data_hz = data.getJSONArray("data_hz");
                            // data_hz needs at least two entries. With fewer, get throws
                            // JSONException, the catch below logs it, and no message is posted.
                            Strtvall = data_hz.get(0).toString();
                            Strtvallname = data_hz.get(1).toString();
                            // account_date is the period label shown in tv_next.
                            account_date = data.getString("account_date").toString();
                            data_title = data.getJSONArray("data_title");
                            data_lie = data.getJSONArray("data_lie");
                            data_grid = data.getJSONArray("data_grid");
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // getString throws JSONException when msg is missing, so a reply
                            // without msg ends in the catch. A present but empty msg shows no
                            // toast.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Clearing every field makes message 1 build the screen empty instead
                            // of showing nothing at all.
                            Strtvall = "";
                            Strtvallname = "";
                            account_date = "";
                            data_title = new JSONArray();
                            data_lie = new JSONArray();
                            data_grid = new JSONArray();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // Any parsing failure is only logged. On the first load this leaves the screen
                    // without its views and listeners.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Used for every load after the first one. time_move is "0" for an absolute period, "-1" to
     * step back or "+1" to step forward from start_time. The reply posts message 2, which
     * refreshes the date and total texts and the table.
     */
    private void CsCarinfoSaleCountHz_(final String time_type, final String day_value, final String time_move, String start_time) {
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarinfoSaleCountHz");
        pas.put("time_type", time_type);
        pas.put("day_value", day_value);
        pas.put("time_move", time_move);
        pas.put("start_time", start_time);
        pas.put("query_type", AllSanpDate.FourSSpecificDetailsActivity2query_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The spinner is stopped before parsing, so it stops whatever the reply
                    // contains, including error statuses and malformed JSON.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            JSONArray data_hz = data.getJSONArray("data_hz");
                            Strtvall = data_hz.get(0).toString();
                            Strtvallname = data_hz.get(1).toString();
                            data_title = data.getJSONArray("data_title");
                            account_date = data.getString("account_date").toString();
                            data_lie = data.getJSONArray("data_lie");
                            data_grid = data.getJSONArray("data_grid");
                            // The year mode's reply carries the selectable years.
                            if (time_type.equals("5")) {
                                // allyear is replaced only by year-mode replies. Day and month
                                // replies leave the last year list in place for the year popup.
                                allyear = retvalue.getJSONObject("query_param").getJSONArray("year");
                            }
                            // Message 2 refreshes the date and total texts and the table. The pie
                            // chart keeps what intview built from the first reply.
                            handler.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // A status-0 reply clears the fields so message 2 redraws an empty
                            // table and blank texts.
                            Strtvall = "";
                            Strtvallname = "";
                            account_date = "";
                            data_title = new JSONArray();
                            data_lie = new JSONArray();
                            data_grid = new JSONArray();
                            handler.sendEmptyMessage(2);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs once, from message 1. It finds every remaining view, wires the radio buttons and the
     * two step buttons to onClick, and seeds the texts from the fields the first reply filled. It
     * then draws the pie chart and builds the table.
     */
    private void intview() {
        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_1.setOnClickListener(this);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_2.setOnClickListener(this);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);
        rb_3.setOnClickListener(this);
        ll_next = (LinearLayout) findViewById(R.id.ll_next);
        ll_next.setOnClickListener(this);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setText(account_date);
        ll_last2 = (LinearLayout) findViewById(R.id.ll_last2);
        ll_last = (LinearLayout) findViewById(R.id.ll_last);
        ll_last.setOnClickListener(this);
        ll_last2.setOnClickListener(this);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        tvname = (TextView) findViewById(R.id.tvname);
        // The title comes from a shared static value set elsewhere, not from the reply.
        tvname.setText(AllSanpDate.FourSSpecificDetailsActivity2Name);
        tvall = (TextView) findViewById(R.id.tvall);
        tvall.setText(Strtvall);
        tvallname = (TextView) findViewById(R.id.tvallname);
        tvallname.setText(Strtvallname);

        mPieChart = (PieChart) findViewById(R.id.mPieChart);
        // The pie gets a fixed center text and three slices of 100 that do not depend on the
        // reply. With percent values on, each slice reads about 33.3%. Reloads never redraw it.
        setPieChart(mPieChart, "总毛利\n" + "300", "毛利1", "毛利2", "毛利3", 100, 100, 100);


        ScrollablePanel scrollablePanel = (ScrollablePanel) findViewById(R.id.scrollable_panel);
        ScrollablePanelAdapter scrollablePanelAdapter = new ScrollablePanelAdapter();
        try {
            // If the arrays don't line up, the exception is logged and the panel still gets an
            // adapter holding whatever lists were set before the failure.
            generateTestData(scrollablePanelAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

    /**
     * Turns the three reply arrays into the panel's model. Rows come from data_lie, columns from
     * data_title, and the cell at row i, column j is data_grid[i][j] as text. For example, 2 row
     * names and 3 titles give 2 row headers, 3 column headers and a 2×3 grid. data_grid must have
     * at least as many rows as data_lie and each row at least as many entries as data_title, or a
     * JSONException stops the build before setOrdersList.
     */
    private void generateTestData(ScrollablePanelAdapter scrollablePanelAdapter) throws JSONException {
        // Generate Room Info
        List<RoomInfo> roomInfoList = new ArrayList<RoomInfo>();
        for (int i = 0; i < data_lie.length(); i++) {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.setRoomType(data_lie.get(i).toString());
            // Each row's id is its index in data_lie, and its name is left blank.
            roomInfo.setRoomId(i);
            roomInfo.setRoomName("");

            roomInfoList.add(roomInfo);
        }
        scrollablePanelAdapter.setRoomInfoList(roomInfoList);

        // Generate Date Info
        List<DateInfo> dateInfoList = new ArrayList<DateInfo>();
        Calendar calendar = Calendar.getInstance();

        for (int i = 0; i < data_title.length(); i++) {
            DateInfo dateInfo = new DateInfo();

            // Column headers are the titles exactly as the server sent them.
            String date = data_title.get(i).toString();
            dateInfo.setDate(date);
            dateInfoList.add(dateInfo);
            calendar.add(Calendar.DATE, 1);
        }
        scrollablePanelAdapter.setDateInfoList(dateInfoList);

        // Generate Order Info
        List<List<OrderInfo>> ordersList = new ArrayList<List<OrderInfo>>();

        for (int i = 0; i < data_lie.length(); i++) {
            List<OrderInfo> orderInfoList = new ArrayList<OrderInfo>();

            for (int j = 0; j < data_title.length(); j++) {
                OrderInfo orderInfo = new OrderInfo();

                orderInfo.setGuestName(data_grid.getJSONArray(i).get(j).toString());
                orderInfo.setBegin(true);

                orderInfoList.add(orderInfo);
            }

            ordersList.add(orderInfoList);
        }
        scrollablePanelAdapter.setOrdersList(ordersList);
    }


    /**
     * Draws a donut chart with three named slices. It styles the hole and the legend, hands the
     * entries to setData, then animates the result. Because percent values are on, the labels show
     * each slice's share of the sum, not its raw value.
     */
    private void setPieChart(PieChart mPieChart, String centerText, String name1, String name2, String name3, float one, float two, float three) {
        //饼状图
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setCenterText(centerText);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(getResources().getColor(R.color.white));
        mPieChart.setTransparentCircleColor(getResources().getColor(R.color.white));
        mPieChart.setTransparentCircleAlpha(110);
        // Both radii are percentages of the chart radius. With a 58% hole and a 61% translucent
        // circle, a thin translucent ring shows around the hole.
        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(one, name1));
        entries.add(new PieEntry(two, name2));
        entries.add(new PieEntry(three, name3));
        // Data is set before animateY so the animation plays on the new slices.
        setData(entries, mPieChart);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setFormSize(12f);
        l.setDrawInside(false);
        l.setXEntrySpace(2);
        // entry label styling
        mPieChart.setEntryLabelColor(getResources().getColor(R.color.tvBlack));
        mPieChart.setEntryLabelTextSize(10f);
    }

    /**
     * Wraps the entries in one data set with a 3-pixel gap between slices, colours them green,
     * yellow and orange in entry order, and formats values as percentages. The chart cycles
     * through the colour list, so a fourth entry would be green again.
     */
    private void setData(ArrayList<PieEntry> entries, PieChart mPieChart) {
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        int[] MATERIAL_COLORS = {
                Color.GREEN, Color.YELLOW, getResources().getColor(R.color.Orange)
        };
        for (int c : MATERIAL_COLORS)
            colors.add(c);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.tvBlack));

        mPieChart.setData(data);
        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    /**
     * A Handler created without a Looper binds to the thread that constructs the activity, the
     * main thread, so both message paths below touch views safely even though they are posted from
     * network callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 means first data arrived: build the views and attach the refresh listener. 2 means
            // a reload: update the texts and the table.
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }
            if (msg.what == 2) {
                // Message 2 relies on message 1 having run. tv_next, tvall and tvallname are still
                // null until intview assigns them.
                tv_next.setText(account_date);
                tvall.setText(Strtvall);
                tvallname.setText(Strtvallname);
                // The table is rebuilt with a fresh adapter on every reload and attached to the
                // panel again, rather than changing the old adapter.
                ScrollablePanelAdapter scrollablePanelAdapter = new ScrollablePanelAdapter();
                try {
                    generateTestData(scrollablePanelAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((ScrollablePanel) findViewById(R.id.scrollable_panel)).setPanelAdapter(scrollablePanelAdapter);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The back key is consumed and goes through the same back() path as the on-screen button.
     * Other keys return false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        AllBack(AllSanpDate.FourSSpecificDetailsActivity2);
    }

    /**
     * Written with the same code as time_type on each radio button, but nothing here reads it.
     */
    private String radioButton = "1";
    /**
     * Period mode sent to the server: "1" is day (rb_1), "3" is month (rb_2) and "5" is year
     * (rb_3). The step and picker branches in onClick switch on it.
     */
    private String time_type = "1";
    /**
     * Date in yyyy-MM-dd form that the step buttons move from. It is set when the activity is
     * constructed and reset to today on every mode switch.
     */
    private String start_time = mgetDay();

    /**
     * Every branch is guarded by ButtonUtils.isFastDoubleClick with the view id, so a quick second
     * tap on the same view is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.rb_1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.SpecificDetailsDetailsshowday = 7;
                    radioButton = "1";
                    time_type = "1";
                    // A new mode always starts at the current period, so only the back step is
                    // shown and the forward step is hidden.
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.GONE);
                    // The request is sent with today's date before start_time is reset.
                    CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                    start_time = mgetDay();
                }
                break;
            case R.id.rb_2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.SpecificDetailsDetailsshowday = 5;
                    radioButton = "3";
                    time_type = "3";
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.GONE);
                    CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                    // mgetMonth with no argument returns today's full yyyy-MM-dd date, so
                    // start_time holds the same value in month mode as in day mode.
                    start_time = mgetMonth();
                }
                break;
            case R.id.rb_3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.SpecificDetailsDetailsshowday = 1;
                    radioButton = "5";
                    time_type = "5";
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.GONE);
                    CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                    // mgetYear with no argument also returns today's full date, which the year
                    // branch of ll_last2 compares against.
                    start_time = mgetYear();
                }
                break;
            case R.id.ll_next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //选择时间
                    if (time_type.equals("1")) {
                        popu = new PopuCalendarview(act,
                                getTodayDateTime("YEAR_MONTH_DAY"));
                        popu.setFocusable(false);
                        popu.setOutsideTouchable(false);
                        popu.settvname("日期选择");
                        popu.showAtLocation((View) act.findViewById(R.id.ll_main),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popu.setOnPopupWindowClickListener(new CalendarItemClick());
                    }
                    if (time_type.equals("3")) {

                    }
                    // The year list is rebuilt on every tap from allyear, which the last year-mode
                    // reply filled.
                    if (time_type.equals("5")) {
                        // The list is cleared first so repeated taps don't pile up duplicate
                        // years. Positions in the popup match allyear's order, which
                        // PopuwindowListItemClick relies on. If no year-mode reply has arrived
                        // yet, allyear is empty and so is the list.
                        listpopuwindow.clear();
                        for (int i = 0; i < allyear.length(); i++) {
                            try {
                                listpopuwindow.add(allyear.get(i).toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        popuwindow = new BottomListview(act, listpopuwindow, "SpecificDetails");
                        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popuwindow.setOnPopupWindowClickListener(new PopuwindowListItemClick());
                    }
                }
                break;
            // Steps back one period. The request carries the old start_time with time_move "-1",
            // and start_time is then moved back one unit so the local value follows the server's
            // new period.
            case R.id.ll_last:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ll_last.setVisibility(View.VISIBLE);
                    // After any backward step the shown period is in the past, so the forward
                    // button becomes visible.
                    ll_last2.setVisibility(View.VISIBLE);
                    CsCarinfoSaleCountHz_(time_type, "2", "-1", start_time);
                    if (time_type.equals("1")) {
                        start_time = mgetDownDay(start_time);
                    }
                    if (time_type.equals("3")) {
                        // Month steps use Calendar.add, which clamps the day to the shorter month,
                        // so the 31st stepped back lands on the 30th or on the last day of
                        // February.
                        start_time = mgetDownMonth(start_time);
                    }
                    if (time_type.equals("5")) {
                        start_time = mgetDownYear(start_time);
                    }
                }
                break;
            // Steps forward one period. When start_time already equals the current value it only
            // reloads the current period and hides the forward button. Otherwise it requests "+1"
            // from start_time, advances start_time, and hides the forward button once the current
            // period is reached.
            case R.id.ll_last2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (time_type.equals("1")) {
                        // tv_next is set right away so the label shows today before the reload
                        // reply replaces it with account_date.
                        if (start_time.equals(mgetDay())) {
                            tv_next.setText(start_time);
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.GONE);
                            CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                        } else {
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.VISIBLE);
                            CsCarinfoSaleCountHz_(time_type, "2", "+1", start_time);
                            start_time = mgetUpDay(start_time);
                            if (start_time.equals(mgetDay()))
                                ll_last2.setVisibility(View.GONE);
                        }
                    }
                    if (time_type.equals("3")) {
                        if (start_time.equals(mgetMonth())) {
                            tv_next.setText(start_time);
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.GONE);
                            CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                        } else {
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.VISIBLE);
                            CsCarinfoSaleCountHz_(time_type, "2", "+1", start_time);
                            start_time = mgetUpMonth(start_time);
                            // Only the yyyy-MM prefixes are compared, so landing on any day of the
                            // current month counts as reaching the present.
                            if (start_time.substring(0, 7).equals(mgetMonth().substring(0, 7))) {
                                ll_last2.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (time_type.equals("5")) {
                        if (start_time.equals(mgetYear())) {
                            tv_next.setText(start_time);
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.GONE);
                            CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                        } else {
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.VISIBLE);
                            CsCarinfoSaleCountHz_(time_type, "2", "+1", start_time);
                            start_time = mgetUpYear(start_time);
                            // The full string must match. Year steps keep the day and month, so
                            // returning from earlier years lands back on today's exact date.
                            if (start_time.equals(mgetYear())) {
                                ll_last2.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;

        }
    }

    /**
     * 得到前一天
     */
    public static String mgetDownDay(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 小写的mm表示的是分钟
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day = calendar.get(java.util.Calendar.DATE) - 1;
        calendar.set(java.util.Calendar.DATE, day);
        return sdf.format(calendar.getTime());
    }

    /**
     * Adds one day in the same lenient way, so the last day of a month rolls to the first of the
     * next month and the last day of the year to the first of the next year.
     */
    public static String mgetUpDay(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 小写的mm表示的是分钟
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day = calendar.get(java.util.Calendar.DATE) + 1;
        calendar.set(java.util.Calendar.DATE, day);
        return sdf.format(calendar.getTime());
    }

    /**
     * Today's date in the device's default time zone, formatted yyyy-MM-dd. Adding 0 days leaves
     * it unchanged.
     */
    public static String mgetDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date = new Date();
        c.setTime(date);
        c.add(Calendar.DATE, 0);
        Date d = c.getTime();
        return format.format(d);
    }

    /**
     * Returns exactly what mgetDay returns, today as yyyy-MM-dd. Month comparisons elsewhere take
     * only its first seven characters.
     */
    public static String mgetMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date = new Date();
        c.setTime(date);
        c.add(Calendar.MONTH, 0);
        Date d = c.getTime();
        return format.format(d);
    }

    /**
     * 得到前一个月
     */
    public static String mgetDownMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 小写的mm表示的是分钟
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        calendar.add(java.util.Calendar.MONTH, -1);
        return sdf.format(calendar.getTime());
    }

    /**
     * Moves forward one month with the same clamping, so a 31st followed by a 30-day month becomes
     * the 30th.
     */
    public static String mgetUpMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 小写的mm表示的是分钟
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        calendar.add(java.util.Calendar.MONTH, 1);
        return sdf.format(calendar.getTime());
    }

    /**
     * Parses only the leading yyyy-MM, since DateFormat.parse ignores trailing text, and reformats
     * it. Setting the month plus zero changes nothing, so a full yyyy-MM-dd input comes back cut
     * to its year and month.
     */
    public static String mgetMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");// 小写的mm表示的是分钟
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int month = calendar.get(java.util.Calendar.MONTH) + 0;
        calendar.set(java.util.Calendar.MONTH, month);
        return sdf.format(calendar.getTime());
    }

    /**
     * Today's full yyyy-MM-dd date, the same as mgetDay. Substring 4 of it is "-MM-dd", which the
     * year popup appends to a chosen year.
     */
    public static String mgetYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date = new Date();
        c.setTime(date);
        c.add(Calendar.YEAR, 0);
        Date d = c.getTime();
        return format.format(d);
    }


    /**
     * Parses the leading four-digit year and formats it again, so the result is just the input's
     * year. The plus-zero set leaves it unchanged.
     */
    public static String mgetYear(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");// 小写的mm表示的是分钟
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int year = calendar.get(java.util.Calendar.YEAR) + 0;
        calendar.set(java.util.Calendar.YEAR, year);
        return sdf.format(calendar.getTime());
    }

    /**
     * Returns the same date one year earlier.
     */
    public static String mgetDownYear(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 小写的mm表示的是分钟
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // YEAR is set on a lenient calendar, so February 29 moved into a non-leap year becomes
        // March 1 instead of being clamped.
        int year = calendar.get(java.util.Calendar.YEAR) - 1;
        calendar.set(java.util.Calendar.YEAR, year);
        return sdf.format(calendar.getTime());
    }

    /**
     * Same lenient behaviour going forward. February 29 becomes March 1 when the next year isn't a
     * leap year.
     */
    public static String mgetUpYear(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 小写的mm表示的是分钟
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int year = calendar.get(java.util.Calendar.YEAR) + 1;
        calendar.set(java.util.Calendar.YEAR, year);
        return sdf.format(calendar.getTime());
    }

    /**
     * Year picker popup, created again on each tap of ll_next in year mode.
     */
    BottomListview popuwindow;
    /**
     * Year strings copied from allyear. A popup position indexes straight into this list.
     */
    List<String> listpopuwindow = new ArrayList<>();

    /**
     * popuwindow 点击事件
     */
    protected class PopuwindowListItemClick implements
            BottomListview.OnPopupWindowClickListener {
        @Override
        public void onPopupWindowItemClick(int position) {
            // Position 0 is treated as the current year, so the forward button is hidden only
            // there. The request starts from January 1 of the chosen year. start_time takes the
            // chosen year with today's month and day, the form the step buttons compare against.
            if (position == 0) {
                ll_last.setVisibility(View.VISIBLE);
                ll_last2.setVisibility(View.GONE);
            } else {
                ll_last.setVisibility(View.VISIBLE);
                ll_last2.setVisibility(View.VISIBLE);
            }
            start_time = listpopuwindow.get(position) + mgetYear().substring(4);
            CsCarinfoSaleCountHz_(time_type, "2", "0", listpopuwindow.get(position) + "-01-01");
        }
    }

    /**
     * Selectable years from the latest year-mode reply. It stays empty until one arrives.
     */
    JSONArray allyear = new JSONArray();
    /**
     * Period label from the latest reply, shown in tv_next. A status-0 reply empties it.
     */
    private String account_date = "";

    //日期选择
    protected class CalendarItemClick implements
            PopuCalendarview.OnPopupWindowClickListener {
        /**
         * The picked date becomes start_time and is requested as an absolute period with time_move
         * "0". The forward button is shown even when today is picked. Pressing it then takes the
         * "already current" branch, which reloads today and hides it.
         */
        @Override
        public void onPopupWindowItemClick(String date) {
            tv_next.setText(date);
            start_time = date;
            ll_last.setVisibility(View.VISIBLE);
            ll_last2.setVisibility(View.VISIBLE);
            CsCarinfoSaleCountHz_(time_type, "2", "0", date);

        }
    }

    /**
     * Column titles of the table, one header per entry. All three arrays are replaced together by
     * each reply and reset to empty on status 0.
     */
    private JSONArray data_title = new JSONArray();
    /**
     * Row names of the table. Its length sets how many rows generateTestData reads from data_grid.
     */
    private JSONArray data_lie = new JSONArray();
    /**
     * Cell values as an array of rows, each an array indexed like data_title.
     */
    private JSONArray data_grid = new JSONArray();

}
