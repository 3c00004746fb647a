/*
 * Shows a sales summary for a chosen day, month or year: a money total, a two-column list, a pie
 * chart and a bar chart, all filled from one CsCarinfoSaleCountHz request. onCreate sends the
 * first request through CsCarinfoSaleCountHz, whose reply is parsed into fields and posted to the
 * handler as message 1; that message finds the views and builds the charts and list. Later
 * requests go through CsCarinfoSaleCountHz_, whose replies post message 2 to refresh views that
 * already exist, so that path must not run before message 1 has been handled. The period lives in
 * time_type and start_time. The radio buttons, the back and forward step buttons, the date or year
 * picker and pull to refresh each send a period and a time_move offset to the server. Static
 * helpers at the end do date arithmetic on yyyy-MM-dd strings and money and percent formatting.
 */
package com.yq008.ERP.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.CalendarView_A.CalenDarViewPopu;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.FourScarListData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.FourSSpecificDetailsAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below hold the last parsed reply, so either handler message can redraw the whole
 * screen from them.
 */
public class FourSSpecificDetails extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    private FourSSpecificDetailsAdapter adapter;
    private TextView tvall, tvallname;
    /**
     * Total shown in tvall. It starts at "0" so setdata can format it before any reply, and a
     * status 0 reply resets it to "0".
     */
    private String Strtvall = "0";
    private String Strtvallname = "";
    private JSONArray data_title = new JSONArray();
    /**
     * data_lie and data_grid are read by setdata() as parallel arrays: each data_lie entry pairs
     * with the data_grid entry at the same index.
     */
    private JSONArray data_lie = new JSONArray();
    private JSONArray data_grid = new JSONArray();
    /**
     * Rows for the adapter. The field is final, so the list is cleared and refilled in place and
     * the adapter is handed the same list again.
     */
    private final List<FourScarListData> contentList = new ArrayList<>();
    private RadioButton rb_1, rb_2, rb_3;
    private String radioButton = "1";
    /**
     * Period code: "1" is a day, "3" a month and "5" a year. rb_1, rb_2 and rb_3 set it, and the
     * step and picker branches of onClick read it.
     */
    private String time_type = "1";
    private LinearLayout ll_next;
    private LinearLayout ll_last, ll_last2;
    private TextView tv_next;
    /**
     * Date the step buttons move from. It is held as a yyyy-MM-dd string in month and year mode
     * too, and it tracks the period on screen, so a refresh with time_move "0" reloads that
     * period.
     */
    private String start_time = mgetDay();
    /**
     * Year strings shown by the year picker, rebuilt from allyear each time the picker opens.
     */
    List<String> listpopuwindow=new ArrayList<>();
    /**
     * Years from query_param of the last year-mode reply. Other modes leave it as it was, and a
     * status 0 reply empties it.
     */
    JSONArray allyear=new JSONArray();
    /**
     * Period label from the reply, shown in tv_next.
     */
    private String account_date = "";

    private PieChart mPieChart;
    private TextView tvmPieChart;
    private String StrtvmPieChart = "";
    private String StrtvmPieCharttitle = "";
    private String StrtvmPieChartnumber = "";
    /**
     * Pie slices parsed from the style "1" entry of data_pic; each map needs a "number" and a
     * "title".
     */
    List<HashMap> PieChartdata_mx = new ArrayList<>();

    private BarChart mBarChart;
    private TextView tvmBarChart;
    private String StrtvmBarChart = "";
    private String StrtvmBarCharttitle = "";
    private String StrtvmBarChartnumber = "";
    /**
     * Bar items from the style "2" entry of data_pic; only indices 0 to 2 get a bar.
     */
    List<HashMap> BarChartdata_mx = new ArrayList<>();
    private CalenDarViewPopu popu;
/**
 * Start date handed to the calendar picker. intview seeds it, and the day branch of onClick
 * overwrites it from tv_next before the picker opens.
 */
private int year=0;
private   int mouth=0;
    private int day=0;
    BottomListview popuwindow;

    private SwipeRefreshLayout swiperefreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foursspecificdetails);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The first load uses the day code with today's date. Its reply posts message 1, which
        // builds the rest of the views, so only the back button is wired here.
        CsCarinfoSaleCountHz(time_type, "2");
    }
    /**
     * Called from message 1, after intview has found swiperefreshlayout.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends the current time_type and start_time with move "0". start_time already
                // tracks the period on screen, so this reloads that same period.
                CsCarinfoSaleCountHz_(time_type, "2", "0", start_time);
            }
        });
    }
    /**
     * Initial loader. It always moves 0 from today, posts message 1 and never touches
     * swiperefreshlayout, which is still null at this point.
     */
    private void CsCarinfoSaleCountHz(String time_type, String day_value) {
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarinfoSaleCountHz");
        pas.put("time_type", time_type);
        pas.put("day_value", day_value);
        pas.put("time_move", "0");
        pas.put("start_time", mgetDay());
        pas.put("query_type", "20a8");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus and Retstatustrue come from the base class. When Retstatus is true
                    // the reply is handed over and none of the fields below change.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            JSONArray data_hz = data.getJSONArray("data_hz");
                            // data_hz is read by position: index 0 is the label for the total,
                            // index 1 the total itself.
                            Strtvallname = data_hz.get(0).toString();
                            Strtvall = data_hz.get(1).toString();
                            account_date = data.getString("account_date").toString();

                            data_title = data.getJSONArray("data_title");
                            data_lie = data.getJSONArray("data_lie");
                            data_grid = data.getJSONArray("data_grid");
                            // Here time_type is the method parameter, not the field, so the year
                            // list is only read from year-mode replies.
                            if (time_type.equals("5")) {
                                JSONObject query_param = retvalue.getJSONObject("query_param");
                                allyear = query_param.getJSONArray("year");
                            }

                            JSONArray data_pic = new JSONArray();
                            data_pic = data.getJSONArray("data_pic");
                            JSONObject data_pic_object = new JSONObject();
                            // Picks the style "1" entry for the pie and the style "2" entry for
                            // the bar. If several entries share a style the last one wins, and a
                            // missing style leaves the previous chart fields as they were.
                            for (int i = 0; i < data_pic.length(); i++) {
                                if (data_pic.getJSONObject(i).getString("style").equals("1")) {
                                    data_pic_object = data_pic.getJSONObject(i);

                                    StrtvmPieChart = data_pic_object.getString("title");
                                    StrtvmPieCharttitle = data_pic_object.getJSONObject("data_hz").getString("title").toString();
                                    StrtvmPieChartnumber = data_pic_object.getJSONObject("data_hz").getString("number").toString();
                                    JSONArray data_mx = data_pic_object.getJSONArray("data_mx");
                                    // fastjson turns the array into plain maps, which are read
                                    // later through get("number") and get("title").
                                    PieChartdata_mx = JSON.parseArray(data_mx.toString(), HashMap.class);
                                }
                                if (data_pic.getJSONObject(i).getString("style").equals("2")) {
                                    data_pic_object = data_pic.getJSONObject(i);
                                    StrtvmBarChart = data_pic_object.getString("title");
                                    StrtvmBarCharttitle = data_pic_object.getJSONObject("data_hz").getString("title").toString();
                                    StrtvmBarChartnumber = data_pic_object.getJSONObject("data_hz").getString("number").toString();
                                    JSONArray data_mx = data_pic_object.getJSONArray("data_mx");
                                    BarChartdata_mx = JSON.parseArray(data_mx.toString(), HashMap.class);
                                }

                            }
                            // Views are built on the handler only after every field is set.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0: any message is shown, every field is blanked, and message
                            // 1 is still posted so the screen is built with empty data.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            Strtvall = "0";
                            Strtvallname = "";
                            StrtvmPieChart = "";
                            StrtvmPieCharttitle = "";
                            StrtvmPieChartnumber = "";
                            StrtvmBarChart = "";
                            StrtvmBarCharttitle = "";
                            StrtvmBarChartnumber = "";
                            account_date = "";
                            allyear = new JSONArray();
                            PieChartdata_mx = new ArrayList<>();
                            BarChartdata_mx = new ArrayList<>();
                            data_title = new JSONArray();
                            data_lie = new JSONArray();
                            data_grid = new JSONArray();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the message and passes the whole reply to
                            // ForcedExit.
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
     * Loader for every request after the first. It parses the reply the same way as
     * CsCarinfoSaleCountHz but sends the caller's time_move and start_time, and it posts message 2
     * to update views that already exist.
     */
    private void CsCarinfoSaleCountHz_(String time_type, String day_value, String time_move, String start_time) {
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarinfoSaleCountHz");
        pas.put("time_type", time_type);
        pas.put("day_value", day_value);
        pas.put("time_move", time_move);
        pas.put("start_time", start_time);

        pas.put("query_type", "20a8");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Stops the pull-to-refresh spinner before any branch runs, so the spinner
                    // also stops on an error reply. This needs swiperefreshlayout from intview.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            JSONArray data_hz = data.getJSONArray("data_hz");
                            Strtvallname = data_hz.get(0).toString();
                            Strtvall = data_hz.get(1).toString();

                            data_title = data.getJSONArray("data_title");
                            account_date = data.getString("account_date").toString();
                            data_lie = data.getJSONArray("data_lie");
                            data_grid = data.getJSONArray("data_grid");
                            if (time_type.equals("5")) {
                                JSONObject query_param = retvalue.getJSONObject("query_param");
                                allyear = query_param.getJSONArray("year");
                            }

                            JSONArray data_pic = new JSONArray();
                            data_pic = data.getJSONArray("data_pic");
                            JSONObject data_pic_object = new JSONObject();
                            for (int i = 0; i < data_pic.length(); i++) {
                                if (data_pic.getJSONObject(i).getString("style").equals("1")) {
                                    data_pic_object = data_pic.getJSONObject(i);

                                    StrtvmPieChart = data_pic_object.getString("title");
                                    StrtvmPieCharttitle = data_pic_object.getJSONObject("data_hz").getString("title").toString();
                                    StrtvmPieChartnumber = data_pic_object.getJSONObject("data_hz").getString("number").toString();

                                    JSONArray data_mx = data_pic_object.getJSONArray("data_mx");
                                    PieChartdata_mx = JSON.parseArray(data_mx.toString(), HashMap.class);

                                }
                                if (data_pic.getJSONObject(i).getString("style").equals("2")) {
                                    data_pic_object = data_pic.getJSONObject(i);
                                    StrtvmBarChart = data_pic_object.getString("title");
                                    StrtvmBarCharttitle = data_pic_object.getJSONObject("data_hz").getString("title").toString();
                                    StrtvmBarChartnumber = data_pic_object.getJSONObject("data_hz").getString("number").toString();
                                    JSONArray data_mx = data_pic_object.getJSONArray("data_mx");
                                    BarChartdata_mx = JSON.parseArray(data_mx.toString(), HashMap.class);
                                }

                            }
                            // Message 2 only refills existing views, so intview must have run.
                            handler.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            Strtvall = "0";
                            Strtvallname = "";
                            StrtvmPieChart = "";
                            StrtvmPieCharttitle = "";
                            StrtvmPieChartnumber = "";
                            StrtvmBarChart = "";
                            StrtvmBarCharttitle = "";
                            StrtvmBarChartnumber = "";
                            account_date = "";
                            allyear = new JSONArray();
                            PieChartdata_mx = new ArrayList<>();
                            BarChartdata_mx = new ArrayList<>();
                            data_title = new JSONArray();
                            data_lie = new JSONArray();
                            data_grid = new JSONArray();
                            // Empty data also goes through message 2, so the list, total and
                            // charts are cleared on screen.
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
     * Created while the activity is constructed on the main thread, so its messages run there.
     * Message 1 builds the views and message 2 refills them from the fields.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                // Registered after intview, which is where swiperefreshlayout is found.
                setRefreshListener();
            }
            if (msg.what == 2) {
                tv_next.setText(account_date);
                setdata(tvall, Strtvall);
                tvallname.setText(Strtvallname);
                // contentList is cleared before setdata() appends to it; otherwise rows of the
                // previous period would stay.
                contentList.clear();
                setdata();
                // The adapter gets the same list object again and is told the whole data set
                // changed.
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();

                tvmPieChart.setText(StrtvmPieChart);
                setPieChart(mPieChart, StrtvmPieCharttitle + "\n" + StrtvmPieChartnumber, PieChartdata_mx);

                tvmBarChart.setText(StrtvmBarChart + ":" + StrtvmBarCharttitle + StrtvmBarChartnumber);
                setmBarChart(mBarChart, BarChartdata_mx);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs from message 1, which only the first request posts. It finds every view, wires the
     * clicks, and draws the total, charts and list from the fields the first reply filled.
     */
    private void intview() {

        // These seed the picker date; the day branch of onClick reads them again from tv_next
        // before use.
        year   = Integer.parseInt( getTodayyear());
        mouth= Integer.parseInt( getTodaymouth());
        day= Integer.parseInt( getToday());

        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_1.setOnClickListener(this);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_2.setOnClickListener(this);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);
        rb_3.setOnClickListener(this);

        // ll_next opens a picker, ll_last steps back one period and ll_last2 steps forward.
        ll_next = (LinearLayout) findViewById(R.id.ll_next);
        ll_next.setOnClickListener(this);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setText(account_date);
        ll_last2 = (LinearLayout) findViewById(R.id.ll_last2);
        ll_last = (LinearLayout) findViewById(R.id.ll_last);
        ll_last.setOnClickListener(this);
        ll_last2.setOnClickListener(this);

        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);

        mPieChart = (PieChart) findViewById(R.id.mPieChart);
        tvmPieChart = (TextView) findViewById(R.id.tvmPieChart);

        tvmPieChart.setText(StrtvmPieChart);
        setPieChart(mPieChart, StrtvmPieCharttitle + "\n" + StrtvmPieChartnumber, PieChartdata_mx);

        mBarChart = (BarChart) findViewById(R.id.mBarChart);
        tvmBarChart = (TextView) findViewById(R.id.tvmBarChart);
        tvmBarChart.setText(StrtvmBarChart + ":" + StrtvmBarCharttitle + StrtvmBarChartnumber);
        setmBarChart(mBarChart, BarChartdata_mx);

        tvall = (TextView) findViewById(R.id.tvall);
        setdata(tvall, Strtvall);
        tvallname = (TextView) findViewById(R.id.tvallname);
        tvallname.setText(Strtvallname);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // setdata() fills contentList before the adapter is created and given the list.
        setdata();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        adapter = new FourSSpecificDetailsAdapter(act, recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Draws up to three bars. Each is its own data set, so the legend shows one titled, coloured
     * entry per item.
     */
    private void setmBarChart(BarChart mBarChart, List<HashMap> BarChartdata_mx) {
        ArrayList<Integer> colors = new ArrayList<>();
        // Three colours indexed by item position: item 0 is green, 1 yellow and 2 orange.
        int[] MATERIAL_COLORS = {
                Color.GREEN, Color.YELLOW, this.getResources().getColor(R.color.Orange)
        };
        for (int c : MATERIAL_COLORS) {
            colors.add(c);
        }
        BarData Data = new BarData();
        for (int i = 0; i < BarChartdata_mx.size(); i++) {
            ArrayList<BarEntry> yVals0 = new ArrayList<>();
            // Item 0 sits at x = 3, item 1 at 6 and item 2 at 9. With the x axis fixed to 0–12 the
            // bars are evenly spaced with a gap at each edge. An item past index 2 gets a data set
            // with no entry.
            if (i == 0) {
                yVals0.add(new BarEntry(3f, (float) Double.parseDouble(BarChartdata_mx.get(i).get("number").toString())));
            }
            if (i == 1) {
                yVals0.add(new BarEntry(6f, (float) Double.parseDouble(BarChartdata_mx.get(i).get("number").toString())));
            }
            if (i == 2) {
                yVals0.add(new BarEntry(9f, (float) Double.parseDouble(BarChartdata_mx.get(i).get("number").toString())));
            }

            // The item title becomes the set label, which the legend shows.
            final BarDataSet BarDataSet = new BarDataSet(yVals0, BarChartdata_mx.get(i).get("title").toString());
            BarDataSet.setColor(colors.get(i));
            Data.addDataSet(BarDataSet);
        }
        Data.setValueTextSize(10f);
        // A width of 0.9 x units is narrow against the 3-unit spacing, so the bars never touch.
        Data.setBarWidth(0.9f);

        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setMaxVisibleValueCount(300);
        mBarChart.setPinchZoom(true);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDragEnabled(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.animateY(1000, Easing.getEasingFunctionFromOption(Easing.EasingOption.Linear));
        mBarChart.animateX(1000, Easing.getEasingFunctionFromOption(Easing.EasingOption.Linear));

        final XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        // The fixed 0–12 range gives the bar positions above their even spacing; the axis itself
        // is hidden.
        xAxis.setAxisMaximum((float) 12);
        xAxis.setAxisMinimum((float) (0));
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setLabelCount(10, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setStartAtZero(false);

        // Leaves 20% headroom above the tallest bar for its value label; for example, a top value
        // of 500 gives a maximum of 600.
        leftAxis.setAxisMaximum((float) (Data.getYMax() * 1.2));
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // Labels show the whole-number part followed by the full-width currency sign, so 1250.7
        // shows as 1250 and the sign. This axis is disabled above.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "\uffe5";
            }
        });

        YAxis rightAxis = mBarChart.getAxisRight();

        // A thin grey line at value 0 on the right axis draws a baseline under the bars.
        LimitLine ll1 = new LimitLine(0f, "");
        ll1.setLineWidth(0.5f);
        ll1.disableDashedLine();
        ll1.setLineColor(getResources().getColor(R.color.tvGray));
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll1.setTextSize(10f);
        rightAxis.addLimitLine(ll1);
        rightAxis.setLabelCount(10, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setStartAtZero(false);

        // Same 20% headroom as the left axis.
        rightAxis.setAxisMaximum((float) (Data.getYMax() * 1.2));

        rightAxis.enableGridDashedLine(10f, 10f, 0f);

        Legend l = mBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(9f);
        l.setTextSize(11f);

        l.setXEntrySpace(8f);

        // Data is attached after all axis settings, then invalidate redraws the chart.
        mBarChart.setData(Data);
        mBarChart.invalidate();
    }

    /**
     * Appends one row per data_lie entry without clearing contentList, so callers clear it first.
     * A row whose index is missing from data_grid throws JSONException and is skipped.
     */
    private void setdata() {
        for (int i = 0; i < data_lie.length(); i++) {
            FourScarListData bigItem = new FourScarListData();
            bigItem.viewType = 0;


            try {
                // strip removes any run of [ and ] at both ends and replace drops the quotes, so
                // ["Name"] becomes Name and ["12","3"] becomes 12,3.
                bigItem.sp_name = StringUtils.strip(data_lie.get(i).toString(), "[]").replace("\"", "");
                bigItem.jh_price = StringUtils.strip(data_grid.get(i).toString(), "[]").replace("\"", "");

                contentList.add(bigItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the ring chart, turns each map into a slice and hands the slices to setData().
     */
    private void setPieChart(PieChart PieChart1, String mPieChartname, List<HashMap> Datasdata_mx) {

        // With percent values on, each slice shows its share of the sum, so the scaling of each
        // value below only affects rounding.
        PieChart1.setUsePercentValues(true);
        PieChart1.getDescription().setEnabled(false);
        PieChart1.setExtraOffsets(5, 10, 5, 5);
        PieChart1.setDragDecelerationFrictionCoef(0.95f);
        PieChart1.setCenterText(mPieChartname);
        PieChart1.setDrawHoleEnabled(true);
        PieChart1.setHoleColor(getResources().getColor(R.color.white));
        PieChart1.setTransparentCircleColor(getResources().getColor(R.color.white));
        PieChart1.setTransparentCircleAlpha(110);
        // Hole at 58% of the radius with a translucent ring out to 61%, leaving the centre text on
        // white.
        PieChart1.setHoleRadius(58f);
        PieChart1.setTransparentCircleRadius(61f);
        PieChart1.setDrawCenterText(true);
        PieChart1.setRotationAngle(0);
        PieChart1.setRotationEnabled(true);
        PieChart1.setHighlightPerTapEnabled(true);
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < Datasdata_mx.size(); i++) {
            String s = Datasdata_mx.get(i).get("number").toString();
            // number is rounded to two decimals and multiplied by 100: 0.256 gives 26 and 0.744
            // gives 74, which then show as shares of 26% and 74%.
            float value = (float) formatDoubleTOInt(Double.parseDouble(s), 100);
            String label = Datasdata_mx.get(i).get("title").toString();
            entries.add(new PieEntry(value, label));

        }

        setData(entries, PieChart1);
        PieChart1.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = PieChart1.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setFormSize(12f);
        l.setDrawInside(false);
        l.setXEntrySpace(2f);

        PieChart1.setEntryLabelColor(getResources().getColor(R.color.tvBlack));
        PieChart1.setEntryLabelTextSize(10f);
    }

    /**
     * Builds the data set with 3-unit gaps between slices and percent labels, then clears any
     * highlighted slice and redraws.
     */
    private void setData(ArrayList<PieEntry> entries, PieChart PieChart1) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        int[] MATERIAL_COLORS = {
                Color.GREEN, Color.YELLOW, this.getResources().getColor(R.color.Orange)
        };
        for (int c : MATERIAL_COLORS) {
            colors.add(c);
        }
        // The chart library repeats the colour list, so a fourth slice is green again.
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.tvBlack));
        PieChart1.setData(data);
        // null removes any highlight left from the previous data.
        PieChart1.highlightValues(null);
        PieChart1.invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        }
        return flag;
    }

    private void back() {
        AllBack(AllSanpDate.FourSSpecificDetailsActivity);
    }

    @Override
    public void onClick(View v) {
        // Each case ignores the click when ButtonUtils.isFastDoubleClick reports a repeat on that
        // view id.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.rb_1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Sets the shared AllSanpDate value that goes with the mode: 7 for day, 5 for
                    // month and 1 for year.
                    AllSanpDate.SpecificDetailsDetailsshowday = 7;

                    time_type = "1";
                    radioButton = "1";
                    // Switching mode returns to the current period, so the forward button is
                    // hidden.
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.GONE);
                    // The request passes today directly, so updating start_time after it has no
                    // effect on this request, unlike the step buttons.
                    CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                    start_time = mgetDay();

                }
                break;
            case R.id.rb_2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    AllSanpDate.SpecificDetailsDetailsshowday = 5;
                    time_type = "3";
                    radioButton = "3";
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.GONE);
                    CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                    // mgetMonth() returns today as yyyy-MM-dd; month stepping later compares only
                    // its first seven characters.
                    start_time = mgetMonth();
                }
                break;

            case R.id.rb_3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.SpecificDetailsDetailsshowday = 1;
                    time_type = "5";
                    radioButton = "5";
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.GONE);
                    CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                    // mgetYear() also returns today's full date, and year stepping compares it
                    // whole.
                    start_time = mgetYear();
                }
                break;
            case R.id.ll_next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    if (time_type.equals("1")) {
                        // tv_next, or start_time when tv_next is empty, must hold yyyy-MM-dd text
                        // here, otherwise parseInt or the array index throws and the picker does not open.
                        String[] str =(tv_next.length() > 0 ? tv_next.getText().toString() : start_time).split("[-]");
                         year   = Integer.parseInt(str[0]);
                         mouth= Integer.parseInt(str[1]);
                         day= Integer.parseInt(str[2]);

                        // Width is 8/10 of the screen, divided first: 1080 px gives 108 × 8 = 864.
                        popu = new CalenDarViewPopu(act, getWindowsWidth() / 10 * 8,year,mouth,day, "日期选择", "0",2010,1,1);
                        popu.setFocusable(false);
                        popu.setOutsideTouchable(false);
                        popu.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        popu.setOnPopupWindowClickListener(new CalenDarViewPopu.OnPopupWindowClickListener() {
                            @Override
                            public void onPopupWindowItemClick(String data, int Myear,int Mmouth,int Mday) {
                                // The picked date becomes both the label and start_time, so later
                                // steps move from it.
                                tv_next.setText(data);
                                start_time = data;

                                year=Myear;
                                mouth=Mmouth;
                                day=Mday;
                                ll_last.setVisibility(View.VISIBLE);
                                // A picked date is treated as a past period, so the forward button
                                // is shown.
                                ll_last2.setVisibility(View.VISIBLE);
                                CsCarinfoSaleCountHz_(time_type, "2", "0", data);

                            }
                        });

                    }
                    // Month mode opens no picker.
                    if (time_type.equals("3")) {

                    }
                    if (time_type.equals("5")) {
listpopuwindow.clear();
                        // allyear has entries only after a year-mode reply; otherwise the list is
                        // empty.
                        for (int i = 0; i < allyear.length(); i++) {
                            try {
                                listpopuwindow.add(allyear.get(i).toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        popuwindow = new BottomListview(act, listpopuwindow,"SpecificDetails");
                        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                            @Override
                            public void onPopupWindowItemClick(int position) {

                                // The first list entry hides the forward button; any other entry
                                // shows both buttons.
                                if (position == 0) {
                                    ll_last.setVisibility(View.VISIBLE);
                                    ll_last2.setVisibility(View.GONE);

                                } else {
                                    ll_last.setVisibility(View.VISIBLE);
                                    ll_last2.setVisibility(View.VISIBLE);
                                }
                                // The chosen year is sent as the first day of that year, e.g.
                                // "2019" becomes "2019-01-01". start_time takes the chosen year with
                                // today's month and day, the form the step buttons compare against.
                                start_time = listpopuwindow.get(position) + mgetYear().substring(4);
                                CsCarinfoSaleCountHz_(time_type, "2", "0",listpopuwindow.get(position)+"-01-01");
                            }
                        });

                    }


                }
                break;
            case R.id.ll_last:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.VISIBLE);
                    // The request goes out with the old start_time and time_move "-1", and only
                    // then is start_time moved back one unit, so it names the period just
                    // requested. For example, day mode at 2021-03-10 asks for (2021-03-10, -1) and
                    // start_time becomes 2021-03-09.
                    CsCarinfoSaleCountHz_(time_type, "2", "-1", start_time);
                    if (time_type.equals("1")) {
                        start_time = mgetDownDay(start_time);
                    }
                    if (time_type.equals("3")) {
                        start_time = mgetDownMonth(start_time);
                    }
                    if (time_type.equals("5")) {
                        start_time = mgetDownYear(start_time);
                    }


                }
                break;
            case R.id.ll_last2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {


                    if (time_type.equals("1")) {
                        // Already at today: today is reloaded with move "0" and the forward button
                        // is hidden.
                        if (start_time.equals(mgetDay())) {
                            tv_next.setText(start_time);
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.GONE);
                            CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                        } else {
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.VISIBLE);
                            // Same order as stepping back: the request uses the old date with
                            // "+1", then start_time advances. Reaching today hides the forward
                            // button.
                            CsCarinfoSaleCountHz_(time_type, "2", "+1", start_time);
                            start_time = mgetUpDay(start_time);
                            if (start_time.equals(mgetDay())) {
                                ll_last.setVisibility(View.VISIBLE);
                                ll_last2.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (time_type.equals("3")) {
                        // Compares only yyyy-MM, since start_time keeps a day part; for example,
                        // 2021-03-10 and a today of 2021-03-25 match.
                        if (start_time.substring(0, 7).equals(mgetMonth().substring(0, 7))) {
                            tv_next.setText(start_time);
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.GONE);
                            CsCarinfoSaleCountHz_(time_type, "2", "0", mgetDay());
                        } else {
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.VISIBLE);
                            CsCarinfoSaleCountHz_(time_type, "2", "+1", start_time);
                            start_time = mgetUpMonth(start_time);
                            if (start_time.substring(0, 7).equals(mgetMonth().substring(0, 7))) {
                                ll_last.setVisibility(View.VISIBLE);
                                ll_last2.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (time_type.equals("5")) {
                        // Whole-string compare: start_time keeps today's month and day from
                        // mgetYear(), so it matches once the year is stepped up to the current
                        // one, as 2023-06-15 becomes 2024-06-15.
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
                            if (start_time.equals(mgetYear())) {
                                ll_last.setVisibility(View.VISIBLE);
                                ll_last2.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The sign is removed before getMoneyType so that its substring(1) drops only the currency
     * symbol; for example, "-1234.5" shows as -1,234.50 in red.
     */
    private void setdata(TextView tv, String str) {
        if (NegativeNumber(str)) {
            String unsigned = str.substring(1, str.length());
            tv.setText("-" + getMoneyType(unsigned));
            tv.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tv.setText(getMoneyType(str));
            tv.setTextColor(getResources().getColor(R.color.tvBlack));
        }
    }

    private boolean NegativeNumber(String string) {
        boolean flag = false;

        // A lone "-" or an empty string counts as not negative.
        if (string.length() > 1) {
            if (string.substring(0, 1).equals("-")) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Formats with the Locale.CHINA currency format and drops the first character, the currency
     * symbol, so "1234.5" gives 1,234.50. The string must parse as a double.
     */
    public static String getMoneyType(String string) {
        Double numDouble = Double.parseDouble(string);
        String numString = "";
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
        numString = format.format(numDouble);
        return numString.substring(1,numString.length());
    }
    /**
     * Rounds value half-up to two decimals, multiplies by factor and truncates to an int. For
     * example, 0.125 and 100 give 0.13 × 100 = 13.
     */
    public static int formatDoubleTOInt(double value, double factor) {
        // BigDecimal(double) takes the exact binary value, so 1.005, which is stored just below
        // that value, rounds to 1.00 and gives 100 with factor 100, not 101.
        BigDecimal big1 = new BigDecimal(Double.valueOf(value));
        big1 = big1.setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal big2 = new BigDecimal(Double.valueOf(factor));

        return big1.multiply(big2).intValue();
    }
    /**
     * Day before time, which must be yyyy-MM-dd; a parse failure is only printed. Calendar is
     * lenient, so day 0 rolls back and 2021-03-01 gives 2021-02-28.
     */
    public static String mgetDownDay(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day - 1);

        return sdf.format(calendar.getTime());
    }

    /**
     * Day after time; 2021-12-31 rolls over to 2022-01-01.
     */
    public static String mgetUpDay(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day + 1);

        return sdf.format(calendar.getTime());
    }

    /**
     * Today as yyyy-MM-dd; adding 0 days leaves the date unchanged.
     */
    public static String mgetDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, 0);
        Date d = c.getTime();
        return format.format(d);
    }

    /**
     * Also today as yyyy-MM-dd, not a month; callers cut it to yyyy-MM where needed.
     */
    public static String mgetMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MONTH, 0);
        Date d = c.getTime();
        return format.format(d);
    }

    /**
     * Returns the same day one month earlier. A day that does not exist in the target month
     * becomes its last day, so 2021-03-31 gives 2021-02-28.
     */
    public static String mgetDownMonth(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int Month = calendar.get(Calendar.MONTH);
        calendar.add(Calendar.MONTH, -1);

        return sdf.format(calendar.getTime());
    }

    /**
     * Returns the same day one month later. Calendar adjusts days that do not exist in the
     * target month, so 2021-01-31 gives 2021-03-03.
     */
    public static String mgetUpMonth(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int Month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.MONTH, Month + 1);

        return sdf.format(calendar.getTime());
    }

    /**
     * Parses only the leading yyyy-MM and formats it back, so "2021-03-15" gives "2021-03";
     * DateFormat.parse ignores the trailing text.
     */
    public static String mgetMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int Month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.MONTH, Month + 0);

        return sdf.format(calendar.getTime());
    }

    /**
     * Today as yyyy-MM-dd; the year picker appends its substring(4), the -MM-dd part, to the
     * chosen year.
     */
    public static String mgetYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.YEAR, 0);
        Date d = c.getTime();
        return format.format(d);
    }

    /**
     * Leading four-digit year of time; for example, "2021-03-15" gives "2021".
     */
    public static String mgetYear(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year + 0);

        return sdf.format(calendar.getTime());
    }

    /**
     * Same date a year earlier; 2024-02-29 gives 2023-03-01 because Calendar rolls the missing day
     * over.
     */
    public static String mgetDownYear(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year - 1);

        return sdf.format(calendar.getTime());
    }

    /**
     * Same date a year later; 2024-02-29 gives 2025-03-01.
     */
    public static String mgetUpYear(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year + 1);

        return sdf.format(calendar.getTime());
    }
    /**
     * Current year as four digits in the default locale.
     */
    public static String getTodayyear() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        String time;

        Date date = new Date();

        time = format.format(date);

        return time;
    }
    public static String getTodaymouth() {

        SimpleDateFormat format = new SimpleDateFormat("mm", Locale.getDefault());
        String time;

        Date date = new Date();

        time = format.format(date);

        return time;
    }
    /**
     * Current day of the month as two digits, such as "07", which intview parses to 7.
     */
    public static String getToday() {

        SimpleDateFormat format = new SimpleDateFormat("dd", Locale.getDefault());
        String time;

        Date date = new Date();

        time = format.format(date);

        return time;
    }
   /**
    * Full display width in pixels, used to size the calendar picker.
    */
   public   int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }
}
