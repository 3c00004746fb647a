/*
 * Shows sales figures for one store or for all stores over a day, a month or a year: turnover,
 * gross profit and visitor counts for all customers and for members, drawn as text labels, three
 * pie charts, a bar chart and up to two line charts. Every request goes through
 * sendJsonObjectPost. Its callback stores the parsed arrays in the list fields and posts a code to
 * handler: code 1 binds the views once and then draws, code 2 redraws from the stored lists, and
 * code 3 opens the store picker. time_type, start_time, company_id and up_type are state shared by
 * every request, and the radio buttons, arrows, pickers and pull-to-refresh change them around
 * each refetch. Most listeners are attached only in intview, so until the first reply arrives the
 * back button is the only control that acts.
 */
package com.yq008.ERP.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.CalendarView_A.CalenDarViewPopu;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.MyLineChart.DetailsMarkerView;
import com.yq008.ERP.ui.MyLineChart.DetailsMarkerView2;
import com.yq008.ERP.ui.MyLineChart.PositionMarker;
import com.yq008.ERP.ui.MyLineChart.RoundMarker;
import com.yq008.ERP.ui.MyLineChart.myLineChart;
import com.yq008.ERP.ui.MyLineChart.myLineChart2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.SpecificDetailsAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.DampScrollView2;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so one onClick switch serves the back button, the three
 * period radio buttons, the date or year picker, the store picker and the previous and next
 * arrows.
 */
public class SpecificDetails extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Three pie charts for turnover, gross profit and visitor count, each split by setPieChart
     * into a non-member slice and a member slice.
     */
    private PieChart mPieChart,mPieChart2,mPieChart3;

    private BarChart mBarChart;
    /**
     * Upper and lower line charts. Depending on time_type, the upper one shows daily or monthly
     * rows and the lower one monthly or yearly rows.
     */
    private myLineChart mLineChart;
    private myLineChart2 mLineChart2;
    /**
     * tv shows the signed turnover in red or black. tv1 to tv29 show the first summary row's
     * figures, and the pie centre texts are copied from tv1, tv5 and tv9.
     */
    private TextView tv, tv1, tv5, tv9, tv13, tv17, tv21, tv25, tv29;
    private LinearLayout back;
    //-------------------------------------------------------------------------------------变量
    private String radioButton = "1";
    private String time_type = "1";//柱状图日周月---时间类型 1-日 3-月 5-年
    /**
     * Once intview has run, this always holds a full yyyy-MM-dd date, even in month and year mode.
     * The arrows step from it and send it to the server together with a time_move.
     */
    private String start_time = "2";

    /**
     * Store filter sent with every request. It starts from Company.company_id and is replaced when
     * a store is picked.
     */
    private String company_id;
    /**
     * Starts from AllSanpDate.SpecificDetailsup_type. The store picker sets it to "0" for its
     * first entry and to "1" for any other entry.
     */
    private String up_type;
    private CalenDarViewPopu popu;
    SpecificDetailsAdapter adapter;

    /**
     * Rows from the latest reply. Datas feeds the labels and pies through its first row only, and
     * the other three lists feed the line charts. Each reply replaces the lists rather than
     * appending to them.
     */
    List<HashMap> Datas = new ArrayList<>();
    List<HashMap> Data_days = new ArrayList<>();
    List<HashMap> Data_months = new ArrayList<>();
    List<HashMap> Data_years = new ArrayList<>();
    /**
     * Years offered by the year picker. Read from query_param only for replies to year-mode
     * requests.
     */
    JSONArray allyear = new JSONArray();

    /**
     * One bottom list popup and one label list, shared by the store picker and the year picker.
     * Each opening clears and refills the labels, and item clicks index back into this list.
     */
    BottomListview popuwindow;
    List<String> listpopuwindow = new ArrayList<>();
    private TextView tv_next;
    private TextView tvname;
    private LinearLayout next;
    private LinearLayout ll_next;
    private RadioButton rb_1, rb_2, rb_3;
    private DampScrollView2 myScrollView;
    private RelativeLayout rl_mLineChart, rl_mLineChart2;
    private TextView tvmLineChart, tvmLineChart2;
    /**
     * ll_last steps to the previous period and ll_last2 to the next. ll_last2 is hidden whenever
     * start_time is already the current period.
     */
    private LinearLayout ll_last, ll_last2;
    private SwipeRefreshLayout swiperefreshlayout;
    private TextView tvmPieChart, tvmPieChart2, tvmPieChart3;
    private LinearLayout ll_tvname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specificdetails);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_tvname = (LinearLayout) findViewById(R.id.ll_tvname);
        next = (LinearLayout) findViewById(R.id.next);
        // Only "1" and "0" are handled. With "0" the store name becomes a picker trigger and the
        // next icon shows. With "1" both are disabled. Any other value leaves the layout's
        // defaults.
        if (AllSanpDate.SpecificDetailsup_type.equals("1")) {
            ll_tvname.setOnClickListener(null);
            next.setVisibility(View.INVISIBLE);
        }
        if (AllSanpDate.SpecificDetailsup_type.equals("0")) {
            ll_tvname.setOnClickListener(this);
            next.setVisibility(View.VISIBLE);
        }
        company_id = Company.company_id;
        // up_type starts from the same shared value that configured the header above, so the first
        // request matches what the header offers.
        up_type = AllSanpDate.SpecificDetailsup_type;
        // The first load asks for daily data for today. Its callback posts code 1, which binds the
        // views before anything is drawn.
        ErpCountDayList(time_type, "2");

    }

    /**
     * First-load request. It always sends time_move "0" and today's date, whatever start_time
     * holds. Unlike ErpCountDayList_, it never touches swiperefreshlayout, which is still unbound
     * at this point. A status 0 reply clears only the three series lists, not Datas.
     */
    private void ErpCountDayList(String time_type, String day_value) {
        Map<String, String> pas = initParams("ErpCountDayList");
        pas.put("time_type", time_type);
        pas.put("day_value", day_value);
        pas.put("company_id", company_id);
        pas.put("time_move", "0");
        pas.put("start_time", mgetDay());
        pas.put("up_type", up_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The retvalue branch below is reached only when the base class's Retstatus
                    // returns false.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // With org.json, a missing or non-array key throws JSONException. A
                            // reply lacking any of the four arrays therefore ends in the catch,
                            // posts nothing, and leaves the screen unbound.
                            if (retvalue.getJSONArray("data") != null) {
                                JSONArray data = retvalue.getJSONArray("data");
                                // fastjson turns each array into a list of raw HashMaps keyed by
                                // field name. Later code reads the values with
                                // get(...).toString().
                                Datas = JSON.parseArray(data.toString(), HashMap.class);
                                JSONArray data_day = retvalue.getJSONArray("data_day");
                                Data_days = JSON.parseArray(data_day.toString(), HashMap.class);
                                JSONArray data_month = retvalue.getJSONArray("data_month");
                                Data_months = JSON.parseArray(data_month.toString(), HashMap.class);
                                JSONArray data_year = retvalue.getJSONArray("data_year");
                                Data_years = JSON.parseArray(data_year.toString(), HashMap.class);
                                // time_type here is the method parameter, so the year list is
                                // refreshed only by year-mode requests.
                                if (time_type.equals("5")) {
                                    JSONObject query_param = retvalue.getJSONObject("query_param");
                                    allyear = query_param.getJSONArray("year");
                                }
                                // Code 1 runs intview, which binds the views and then posts code 2
                                // to draw.
                                handler.sendEmptyMessage(1);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // If msg is absent, getString throws, and the catch is reached without
                            // posting anything.
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Datas is not cleared here. On the first load it is still the empty
                            // initial list, so setdata draws its empty state.
                            Data_days = new ArrayList<>();
                            Data_months = new ArrayList<>();
                            Data_years = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 1 or 0 shows the message when there is one and
                            // passes the reply to the base class's ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed. No message is posted, so the screen keeps
                    // whatever it last showed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Request used after the first load. It takes an explicit time_move ("-1", "0" or "+1" in this
     * file) and start_time. The server moves from the date it is sent, while the callers move
     * start_time themselves. The reply redraws through code 2 without rebinding views.
     */
    private void ErpCountDayList_(String time_type, String day_value, String time_move, String start_time) {
        Map<String, String> pas = initParams("ErpCountDayList");
        pas.put("time_type", time_type);
        pas.put("day_value", day_value);
        pas.put("company_id", company_id);
        pas.put("time_move", time_move);
        pas.put("start_time", start_time);
        pas.put("up_type", up_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Stops the refresh spinner for every reply that parses, whatever its status.
                    // This needs swiperefreshlayout to have been bound by intview first.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getJSONArray("data") != null) {
                                JSONArray data = retvalue.getJSONArray("data");
                                Datas = JSON.parseArray(data.toString(), HashMap.class);
                                JSONArray data_day = retvalue.getJSONArray("data_day");
                                Data_days = JSON.parseArray(data_day.toString(), HashMap.class);
                                JSONArray data_month = retvalue.getJSONArray("data_month");
                                Data_months = JSON.parseArray(data_month.toString(), HashMap.class);
                                JSONArray data_year = retvalue.getJSONArray("data_year");
                                Data_years = JSON.parseArray(data_year.toString(), HashMap.class);
                                if (time_type.equals("5")) {
                                    JSONObject query_param = retvalue.getJSONObject("query_param");
                                    allyear = query_param.getJSONArray("year");
                                }
                                handler.sendEmptyMessage(2);
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Unlike the first-load path, a status 0 reply here also empties Datas
                            // and allyear. setdata then falls into its empty branch, and the year
                            // picker shows no years.
                            Datas = new ArrayList<>();
                            Data_days = new ArrayList<>();
                            Data_months = new ArrayList<>();
                            Data_years = new ArrayList<>();
                            allyear = new JSONArray();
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
     * Pull-to-refresh reloads the current mode and start_time without moving. It is attached from
     * code 1, after swiperefreshlayout has been looked up.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ErpCountDayList_(time_type, "2", "0", start_time);
            }
        });
    }

    /**
     * Built with no explicit Looper, so handleMessage runs on the thread that created the
     * activity. Each code is checked on its own, and unknown codes go straight to the superclass.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }
            if (msg.what == 2) {
                setdata();
            }
            if (msg.what == 3) {
                ShowCompanyList();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Runs once, after the first reply. It looks up every chart and label, attaches the click
     * listeners, and seeds the calendar fields and start_time with today. It then posts code 2
     * rather than calling setdata directly, so drawing runs as a separate message after binding.
     */
    private void intview() {
        // getTodaymouth and getToday return zero-padded text such as "05", which parseInt turns
        // into 5.
        year = Integer.parseInt(getTodayyear());
        mouth = Integer.parseInt(getTodaymouth());
        day = Integer.parseInt(getToday());
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        myScrollView = (DampScrollView2) findViewById(R.id.myScrollView);
        // Matches the date the first request sent, so the arrows step from the day that is on
        // screen.
        start_time = mgetDay();
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.SpecificDetailsName);
        tv = (TextView) findViewById(R.id.tv);
        tv_next = (TextView) findViewById(R.id.tv_next);
        ll_next = (LinearLayout) findViewById(R.id.ll_next);
        ll_next.setOnClickListener(this);

        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);
        rb_1.setOnClickListener(this);
        rb_2.setOnClickListener(this);
        rb_3.setOnClickListener(this);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv9 = (TextView) findViewById(R.id.tv9);
        tv13 = (TextView) findViewById(R.id.tv13);
        tv17 = (TextView) findViewById(R.id.tv17);
        tv21 = (TextView) findViewById(R.id.tv21);
        tv25 = (TextView) findViewById(R.id.tv25);
        tv29 = (TextView) findViewById(R.id.tv29);

        tvmPieChart = (TextView) findViewById(R.id.tvmPieChart);
        tvmPieChart2 = (TextView) findViewById(R.id.tvmPieChart2);
        tvmPieChart3 = (TextView) findViewById(R.id.tvmPieChart3);

        ll_last2 = (LinearLayout) findViewById(R.id.ll_last2);
        ll_last = (LinearLayout) findViewById(R.id.ll_last);
        ll_last.setOnClickListener(this);
        ll_last2.setOnClickListener(this);

        mPieChart = (PieChart) findViewById(R.id.mPieChart);
        mPieChart2 = (PieChart) findViewById(R.id.mPieChart2);
        mPieChart3 = (PieChart) findViewById(R.id.mPieChart3);

        mBarChart = (BarChart) findViewById(R.id.mBarChart);

        mLineChart = (myLineChart) findViewById(R.id.mLineChart);
        rl_mLineChart = (RelativeLayout) findViewById(R.id.rl_mLineChart);
        tvmLineChart = (TextView) findViewById(R.id.tvmLineChart);

        mLineChart2 = (myLineChart2) findViewById(R.id.mLineChart2);
        rl_mLineChart2 = (RelativeLayout) findViewById(R.id.rl_mLineChart2);
        tvmLineChart2 = (TextView) findViewById(R.id.tvmLineChart2);

        handler.sendEmptyMessage(2);


    }

    private void setData() {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        yVals1.add(new BarEntry(3f, (float) ls_pct));
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        yVals2.add(new BarEntry(7f, (float) ls_vip_pct));
        //yVals1为第一组数据，yVals2为第二组数据
        BarDataSet barDataSet = new BarDataSet(yVals1, "全部");
        barDataSet.setColor(Color.YELLOW);
        BarDataSet barDataSet2 = new BarDataSet(yVals2, "会员");
        barDataSet2.setColor(Color.GREEN);
        //封装两组数据，数据集合
        BarData mBarData = new BarData(barDataSet, barDataSet2);
        mBarData.setValueTextSize(10f);
        mBarData.setBarWidth(0.9f);//宽度
        mBarChart.setData(mBarData);
        mBarChart.invalidate();
    }

    /**
     * Redraws the whole screen from the stored lists. With at least one summary row, its first row
     * fills the labels and the ls_ fields. With none, the labels are blanked, the fields are
     * zeroed, and the date label shows start_time in the current mode's format. Both branches
     * rebuild the pies and the bar chart, and each line chart is shown only when its series list
     * has rows.
     */
    private void setdata() {
        if (Datas.size() > 0) {
            // The date label and both chart titles follow time_type. Day mode titles the upper
            // chart with the previous 30 days and blanks the lower title. Month mode titles them
            // per day and per month, taking the year from account_date. Year mode titles them per
            // month and per year.
            if (Datas.get(0).get("account_date") != null) {
                tv_next.setText(Datas.get(0).get("account_date").toString());
                if (time_type.equals("1")) {
                    tvmLineChart.setText(Datas.get(0).get("account_date").toString() + "前30天营业额  （单位：元）");
                    tvmLineChart2.setText("");
                }
                if (time_type.equals("3")) {
                    tvmLineChart.setText(Datas.get(0).get("account_date").toString() + "每天营业额  （单位：元）");
                    tvmLineChart2.setText(mgetYear(Datas.get(0).get("account_date").toString()) + "每月营业额  （单位：元）");
                }
                if (time_type.equals("5")) {
                    tvmLineChart.setText(Datas.get(0).get("account_date").toString() + "每月营业额  （单位：元）");
                    tvmLineChart2.setText("年营业额  （单位：元）");
                }
            } else {
                tv_next.setText("");
                tvmLineChart.setText("");
                tvmLineChart2.setText("");
            }
            if (Datas.get(0).get("ls_jine") != null) {
                String money = Datas.get(0).get("ls_jine").toString();
                // A leading minus is cut off before getMoneyType and added back afterwards, so the
                // formatter only sees the unsigned amount. For "-1234" the formatter gets "1234",
                // and the label shows "-" plus its result in red_text.
                if (NegativeNumber(money)) {
                    String unsignedMoney = money.substring(1, money.length());
                    tv.setText("-" + getMoneyType(unsignedMoney));
                    tv.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    tv.setText(getMoneyType(money));
                    tv.setTextColor(getResources().getColor(R.color.tvBlack));
                }
            } else {
                tv.setText("");
            }

            // Each metric below follows one pattern. A present value goes to its label (through
            // getMoneyType for money, raw for visitor counts) and is parsed into its ls_ field. An
            // absent value blanks the label and sets the field to 0. A present value that
            // Double.parseDouble cannot read throws NumberFormatException.
            if (Datas.get(0).get("ls_jine") != null) {
                tv1.setText(getMoneyType(Datas.get(0).get("ls_jine").toString()));
                ls_jine = Double.parseDouble(Datas.get(0).get("ls_jine").toString());
            } else {
                tv1.setText("");
                ls_jine = 0;
            }
            if (Datas.get(0).get("ls_profit") != null) {
                tv5.setText(getMoneyType(Datas.get(0).get("ls_profit").toString()));
                ls_profit = Double.parseDouble(Datas.get(0).get("ls_profit").toString());
            } else {
                tv5.setText("");
                ls_profit = 0;
            }
            if (Datas.get(0).get("ls_visitor_num") != null) {
                tv9.setText(Datas.get(0).get("ls_visitor_num").toString());
                ls_visitor_num = Double.parseDouble(Datas.get(0).get("ls_visitor_num").toString());
            } else {
                tv9.setText("");
                ls_visitor_num = 0;
            }

            if (Datas.get(0).get("ls_pct") != null) {
                tv13.setText(getMoneyType(Datas.get(0).get("ls_pct").toString()));
                ls_pct = Double.parseDouble(Datas.get(0).get("ls_pct").toString());
            } else {
                tv13.setText("");
                ls_pct = 0;
            }

            if (Datas.get(0).get("ls_vip_jine") != null) {
                tv17.setText(getMoneyType(Datas.get(0).get("ls_vip_jine").toString()));
                ls_vip_jine = Double.parseDouble(Datas.get(0).get("ls_vip_jine").toString());
            } else {
                tv17.setText("");
                ls_vip_jine = 0;
            }
            if (Datas.get(0).get("ls_vip_profit") != null) {
                tv21.setText(getMoneyType(Datas.get(0).get("ls_vip_profit").toString()));
                ls_vip_profit = Double.parseDouble(Datas.get(0).get("ls_vip_profit").toString());
            } else {
                tv21.setText("");
                ls_vip_profit = 0;

            }
            if (Datas.get(0).get("ls_vip_visitor_num") != null) {
                tv25.setText(Datas.get(0).get("ls_vip_visitor_num").toString());
                ls_vip_visitor_num = Double.parseDouble(Datas.get(0).get("ls_vip_visitor_num").toString());
            } else {
                tv25.setText("");
                ls_vip_visitor_num = 0;
            }
            if (Datas.get(0).get("ls_vip_pct") != null) {
                tv29.setText(getMoneyType(Datas.get(0).get("ls_vip_pct").toString()));
                ls_vip_pct = Double.parseDouble(Datas.get(0).get("ls_vip_pct").toString());
            } else {
                tv29.setText("");
                ls_vip_pct = 0;
            }

            // ls_novip_pct has no label of its own. It only feeds the non-member bar in
            // setmBarChart.
            if (Datas.get(0).get("ls_novip_pct") != null) {
                ls_novip_pct = Double.parseDouble(Datas.get(0).get("ls_novip_pct").toString());
            } else {
                ls_novip_pct = 0;
            }


            // Member share as a whole percent. 300 member turnover out of 1000 gives 0.3, which
            // formatDoubleTOInt turns into 30. sub(1.0, 0.3) leaves 0.7 for the non-member share
            // of 70.
            double ls_jinem1;
            int mls_jinem1 = 0;//会员营业额比例
            int mls_jinem = 0;//非会员营业额比例
            ls_jinem1 = ls_vip_jine / ls_jine;
            // Some ratios print with characters that isNumber rejects, and then both percentages
            // stay 0. A zero total gives NaN or Infinity, a negative ratio has a minus sign, and a
            // very small one prints in exponent form.
            if (isNumber(String.valueOf(ls_jinem1))) {
                mls_jinem1 = formatDoubleTOInt(ls_jinem1, 100);
                Double ls_jinem2 = sub(1.0, ls_jinem1);
                mls_jinem = formatDoubleTOInt(ls_jinem2, 100);
            }

            double ls_profit1;
            int mls_profit1 = 0;//会员毛利比例
            int mls_profit2 = 0;//非会员毛利比例
            ls_profit1 = ls_vip_profit / ls_profit;
            // Same guard as for turnover. A zero total profit, or a member profit and total profit
            // with opposite signs, leaves both profit shares at 0.
            if (isNumber(String.valueOf(ls_profit1))) {
                mls_profit1 = formatDoubleTOInt(ls_profit1, 100);
                Double ls_profit2 = sub(1.0, ls_profit1);
                mls_profit2 = formatDoubleTOInt(ls_profit2, 100);
            }

            double ls_visitor_num1;
            int mls_visitor_num1 = 0;//会员客单数比例
            int mls_visitor_num2 = 0;//非会员客单数比例
            // Visitor shares use the same steps. A zero total visitor count leaves both shares at
            // 0.
            ls_visitor_num1 = ls_vip_visitor_num / ls_visitor_num;
            if (isNumber(String.valueOf(ls_visitor_num1))) {
                mls_visitor_num1 = formatDoubleTOInt(ls_visitor_num1, 100);
                Double ls_visitor_num2 = sub(1.0, ls_visitor_num1);
                mls_visitor_num2 = formatDoubleTOInt(ls_visitor_num2, 100);
            }
            tvmPieChart.setText("营业额占比");
            tvmPieChart2.setText("毛利占比");
            tvmPieChart3.setText("客单数占比");
            // The member share goes in as a and the non-member share as b. setPieChart adds b
            // first under the non-member label, so each label gets its own share.
            setPieChart(mPieChart, "总营业额\n" + tv1.getText().toString(), "非会员", "会员", mls_jinem1, mls_jinem);
            setPieChart(mPieChart2, "总毛利\n" + tv5.getText().toString(), "非会员", "会员", mls_profit1, mls_profit2);
            setPieChart(mPieChart3, "总客单数\n" + tv9.getText().toString(), "非会员", "会员", mls_visitor_num1, mls_visitor_num2);

            BigDecimal mls_pct = new BigDecimal(ls_pct);//全部
            BigDecimal mls_vip_pct = new BigDecimal(ls_vip_pct);//会员
            int length = 0;
            if (mls_pct.compareTo(mls_vip_pct) == 1) {//返回 1，则当前 BigDecimal 大于 y。
                length = (int) ls_pct + 10;
            } else if (mls_pct.compareTo(mls_vip_pct) == -1) {//返回 -1，则当前 BigDecimal 小于 y
                length = (int) ls_vip_pct + 10;
            } else {
                length = (int) ls_pct + 10;
            }

            // The bar chart reads the ls_ fields set above, so it has to run after the parsing.
            setmBarChart();

            // Line charts by mode. Day mode shows daily rows on top and hides the lower chart.
            // Month mode shows daily rows on top and monthly rows below. Year mode shows monthly
            // rows on top and yearly rows below. A chart's container is hidden whenever its list
            // is empty, so setLine and setLine_ are never handed an empty list here.
            if (time_type.equals("1")) {
                if (Data_days.size() > 0) {
                    rl_mLineChart.setVisibility(View.VISIBLE);
                    setLine(Data_days, mLineChart);
                } else {
                    rl_mLineChart.setVisibility(View.GONE);
                }
                rl_mLineChart2.setVisibility(View.GONE);
            }
            if (time_type.equals("3")) {
                if (Data_days.size() > 0) {
                    rl_mLineChart.setVisibility(View.VISIBLE);
                    setLine(Data_days, mLineChart);
                } else {
                    rl_mLineChart.setVisibility(View.GONE);
                }

                if (Data_months.size() > 0) {
                    rl_mLineChart2.setVisibility(View.VISIBLE);
                    setLine_(Data_months, mLineChart2);
                } else {
                    rl_mLineChart2.setVisibility(View.GONE);
                }
            }
            if (time_type.equals("5")) {
                if (Data_months.size() > 0) {
                    rl_mLineChart.setVisibility(View.VISIBLE);
                    setLine(Data_months, mLineChart);
                } else {
                    rl_mLineChart.setVisibility(View.GONE);
                }

                if (Data_years.size() > 0) {
                    rl_mLineChart2.setVisibility(View.VISIBLE);
                    setLine_(Data_years, mLineChart2);
                } else {
                    rl_mLineChart2.setVisibility(View.GONE);
                }
            }
        } else {
            // With no summary row, every figure is reset to 0, so the pies and bars draw zeros
            // instead of the previous period's or store's values.
            tv.setText("");
            tv1.setText("");
            ls_jine = 0;
            tv5.setText("");
            ls_profit = 0;
            tv9.setText("");
            ls_visitor_num = 0;
            tv13.setText("");
            ls_pct = 0;
            tv17.setText("");
            ls_vip_jine = 0;
            tv21.setText("");
            ls_vip_profit = 0;
            tv25.setText("");
            ls_vip_visitor_num = 0;
            tv29.setText("");
            ls_vip_pct = 0;
            ls_novip_pct = 0;

            // start_time always holds yyyy-MM-dd here. mgetMonth(String) and mgetYear(String) cut
            // it down to yyyy-MM or yyyy for the label.
            if (time_type.equals("1")) {
                tv_next.setText(start_time);
            }
            if (time_type.equals("3")) {
                tv_next.setText(mgetMonth(start_time));
            }
            if (time_type.equals("5")) {
                tv_next.setText(mgetYear(start_time));
            }


            tvmPieChart.setText("营业额占比");
            tvmPieChart2.setText("毛利占比");
            tvmPieChart3.setText("客单数占比");
            // Here the centre text appends the zeroed double itself, so it ends in "0.0", and both
            // slices are 0.
            setPieChart(mPieChart, "总营业额：" + ls_jine, "非会员", "会员", 0, 0);
            setPieChart(mPieChart2, "总毛利：" + ls_profit, "非会员", "会员", 0, 0);
            setPieChart(mPieChart3, "总客单数：" + ls_visitor_num, "非会员", "会员", 0, 0);
            setmBarChart();

            // Day mode hides both line charts when there is no summary row, even if daily rows
            // came back. Month and year modes still draw whatever series exist.
            if (time_type.equals("1")) {
                rl_mLineChart.setVisibility(View.GONE);
                rl_mLineChart2.setVisibility(View.GONE);
            }
            if (time_type.equals("3")) {
                if (Data_days.size() > 0) {
                    rl_mLineChart.setVisibility(View.VISIBLE);
                    setLine(Data_days, mLineChart);
                } else {
                    rl_mLineChart.setVisibility(View.GONE);
                }

                if (Data_months.size() > 0) {
                    rl_mLineChart2.setVisibility(View.VISIBLE);
                    setLine_(Data_months, mLineChart2);
                } else {
                    rl_mLineChart2.setVisibility(View.GONE);
                }

            }
            if (time_type.equals("5")) {

                if (Data_months.size() > 0) {
                    rl_mLineChart.setVisibility(View.VISIBLE);
                    setLine(Data_months, mLineChart);
                } else {
                    rl_mLineChart.setVisibility(View.GONE);
                }

                if (Data_years.size() > 0) {
                    rl_mLineChart2.setVisibility(View.VISIBLE);
                    setLine_(Data_years, mLineChart2);
                } else {
                    rl_mLineChart2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns true only for strings of two or more characters that start with '-'. A lone "-" and
     * the empty string count as non-negative, so they never reach the substring call in setdata.
     */
    private boolean NegativeNumber(String string) {
        boolean NegativeNumber;
        if (string.length() > 1) {
            String firstChar = string.substring(0, 1);
            if (firstChar.equals("-")) {
                NegativeNumber = true;
            } else {
                NegativeNumber = false;
            }
        } else {
            NegativeNumber = false;
        }
        return NegativeNumber;
    }

    /**
     * Builds the lower line chart. Each row's index is its x value, and the label at that index is
     * the row's account_date, kept in the shared AllSanpDate.DetailsMarkerViewlist2. It differs
     * from setLine only in the chart type, the 8-point labels, the label list and the marker
     * builder.
     */
    private void setLine_(List<HashMap> Datas, final myLineChart2 mLineChart) {
        List<Entry> entries = new ArrayList<Entry>();
        // Every row must carry ls_jine. A missing one makes toString throw NullPointerException,
        // and a non-numeric one throws NumberFormatException.
        for (int i = 0; i < Datas.size(); i++) {
            // turn your data into Entry objects
            entries.add(new Entry(i, (float) Double.parseDouble(Datas.get(i).get("ls_jine").toString())));
        }

        LineDataSet dataSet = new LineDataSet(entries, "Label"); // add entries to dataset
        dataSet.setDrawCircles(false);
        dataSet.setColor(Color.parseColor("#7d7d7d"));
        dataSet.setCircleColor(Color.parseColor("#7d7d7d"));

        dataSet.setLineWidth(1f);//线宽
        mLineChart.setScaleEnabled(false);//是否可以缩放
        // Both y axes end at 1.2 times the largest value, leaving headroom above the peak. A peak
        // of 500 gives an axis ending at 600.
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        YAxis leftAxis = mLineChart.getAxisLeft();
        //y轴数据是否显示
        leftAxis.setEnabled(false);
        //Y轴最大值
        rightAxis.setAxisMaximum((float) (dataSet.getYMax() * 1.2));
        leftAxis.setAxisMaximum((float) (dataSet.getYMax() * 1.2));

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));//字体颜色
        xAxis.setTextSize(8f);//字体大小
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);//x轴是否显示
        xAxis.setDrawGridLines(false);//设置x轴上每个点对应的线是否显示
        xAxis.setDrawLabels(true);//绘制标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//设置每个点间隔

        // Cleared before refilling so labels from the previous period or store do not linger.
        // Label i lines up with the entry whose x is i, which IndexAxisValueFormatter uses to pick
        // each axis label.
        AllSanpDate.DetailsMarkerViewlist2.clear();
        for (int i = 0; i < Datas.size(); i++) {
            AllSanpDate.DetailsMarkerViewlist2.add(String.valueOf(Datas.get(i).get("account_date")));
        }

        xAxis.setValueFormatter(new IndexAxisValueFormatter(AllSanpDate.DetailsMarkerViewlist2));


        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);//取消下方标记栏
        legend.setTextColor(Color.WHITE);

        // On a tap, if the chart reports all its markers null through isMarkerAllNull2, the
        // markers are rebuilt and the tapped highlight is applied again.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mLineChart.isMarkerAllNull2()) {
                    createMakerView2(mLineChart, 2);
                    mLineChart.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // no description text
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        // Markers are attached before setData, so they are in place when the highlight at the end
        // of this method runs.
        createMakerView2(mLineChart, 2);
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        mLineChart.setData(lineData);//进行数据展示
        mLineChart.invalidate(); // refresh


        // Both values are Datas.size() - 1, because the label list was filled from the same rows.
        // The call highlights the last point of data set 0, so the latest period is selected when
        // the chart appears.
        int lastMarkerIndex = AllSanpDate.DetailsMarkerViewlist2.size() - 1;
        int lastRowIndex = Datas.size() - 1;
        mLineChart.highlightValue(lastMarkerIndex, lastRowIndex, 0);
    }

    /**
     * Builds the upper line chart the same way as setLine_. It uses 11-point axis labels, takes
     * its labels from the shared AllSanpDate.DetailsMarkerViewlist1, and gets markers from
     * createMakerView with position 1.
     */
    private void setLine(List<HashMap> Datas, myLineChart mLineChart) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < Datas.size(); i++) {
            // turn your data into Entry objects
            entries.add(new Entry(i, (float) Double.parseDouble(Datas.get(i).get("ls_jine").toString())));
        }

        LineDataSet dataSet = new LineDataSet(entries, "Label"); // add entries to dataset
        dataSet.setDrawCircles(false);
        dataSet.setColor(Color.parseColor("#7d7d7d"));
        dataSet.setCircleColor(Color.parseColor("#7d7d7d"));

        dataSet.setLineWidth(1f);//线宽
        mLineChart.setScaleEnabled(false);//是否可以缩放
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        YAxis leftAxis = mLineChart.getAxisLeft();
        //y轴数据是否显示
        leftAxis.setEnabled(false);
        //Y轴最大值
        rightAxis.setAxisMaximum((float) (dataSet.getYMax() * 1.2));
        leftAxis.setAxisMaximum((float) (dataSet.getYMax() * 1.2));

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));//字体颜色
        xAxis.setTextSize(11f);//字体大小
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);//x轴是否显示
        xAxis.setDrawGridLines(false);//设置x轴上每个点对应的线是否显示
        xAxis.setDrawLabels(true);//绘制标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//设置每个点间隔


        // Refilled from the same rows on every call, so the upper chart's x labels always match
        // its entries.
        AllSanpDate.DetailsMarkerViewlist1.clear();
        for (int i = 0; i < Datas.size(); i++) {
            AllSanpDate.DetailsMarkerViewlist1.add(String.valueOf(Datas.get(i).get("account_date")));
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(AllSanpDate.DetailsMarkerViewlist1));


        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);//取消下方标记栏
        legend.setTextColor(Color.WHITE);

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mLineChart.isMarkerAllNull()) {
                    createMakerView(mLineChart, 1);
                    mLineChart.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // no description text
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        createMakerView(mLineChart, 1);
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        mLineChart.setData(lineData);//进行数据展示
        mLineChart.invalidate(); // refresh


        int lastMarkerIndex = AllSanpDate.DetailsMarkerViewlist1.size() - 1;
        int lastRowIndex = Datas.size() - 1;
        mLineChart.highlightValue(lastMarkerIndex, lastRowIndex, 0);
    }

    /**
     * Gives the upper chart a new DetailsMarkerView, PositionMarker and RoundMarker. setChartView
     * ties the detail marker to this chart. Called on every redraw, and again from the tap
     * listener when the chart's markers are all null.
     */
    public void createMakerView(myLineChart mLineChart, int poition) {
        DetailsMarkerView detailsMarkerView = new DetailsMarkerView(this, poition);
        detailsMarkerView.setChartView(mLineChart); // For bounds control
        mLineChart.setDetailsMarkerView(detailsMarkerView);
        mLineChart.setPositionMarker(new PositionMarker(this));
        mLineChart.setRoundMarker(new RoundMarker(this));
    }

    /**
     * Counterpart for the lower chart, using DetailsMarkerView2 and setDetailsMarkerView2.
     * setLine_ always passes 2.
     */
    public void createMakerView2(myLineChart2 mLineChart, int poition) {
        DetailsMarkerView2 detailsMarkerView = new DetailsMarkerView2(this, poition);
        detailsMarkerView.setChartView(mLineChart); // For bounds control
        mLineChart.setDetailsMarkerView2(detailsMarkerView);
        mLineChart.setPositionMarker(new PositionMarker(this));
        mLineChart.setRoundMarker(new RoundMarker(this));
    }

    /**
     * Draws three single-bar data sets from ls_novip_pct, ls_vip_pct and ls_pct at x 3, 6 and 9.
     * The x range is fixed at 0 to 12, so the bars sit evenly spaced with a margin on each side.
     * The ls_ fields must be set before this is called.
     */
    private void setmBarChart() {
        ArrayList<BarEntry> yVals0 = new ArrayList<BarEntry>();
        yVals0.add(new BarEntry(3f, (float) ls_novip_pct));
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        yVals1.add(new BarEntry(6f, (float) ls_vip_pct));
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        yVals2.add(new BarEntry(9f, (float) ls_pct));

        BarDataSet barDataSet = new BarDataSet(yVals0, "非会员");
        barDataSet.setColor(Color.GREEN);
        BarDataSet barDataSet2 = new BarDataSet(yVals1, "会员");
        barDataSet2.setColor(Color.YELLOW);
        BarDataSet barDataSet3 = new BarDataSet(yVals2, "全部");
        barDataSet3.setColor(Color.BLUE);
        //封装三组数据，数据集合
        BarData mBarData = new BarData(barDataSet, barDataSet2, barDataSet3);
        mBarData.setValueTextSize(10f);
        mBarData.setBarWidth(0.9f);//宽度

        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setMaxVisibleValueCount(300);
        mBarChart.setPinchZoom(true);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDragEnabled(false);//是否可以拖拽

        mBarChart.setScaleEnabled(false);
        // Both animations replay on every redraw, which follows each reply.
        mBarChart.animateY(1000, Easing.getEasingFunctionFromOption(Easing.EasingOption.Linear));
        mBarChart.animateX(1000, Easing.getEasingFunctionFromOption(Easing.EasingOption.Linear));
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//每个点间隔
        xAxis.setLabelCount(7);
        xAxis.setAxisMaximum(12f);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);//设置x轴上每个点对应的线是否显示
        // The x axis and the left axis are hidden. The legend under the chart names the three
        // bars, and the right axis carries the dashed grid.
        xAxis.setEnabled(false);

        xAxis.enableGridDashedLine(10f, 10f, 0f);//设置虚线的样式

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setLabelCount(10, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        // Both y axes run from 0 to 1.2 times the tallest bar. Bars of 40, 55 and 50 give an axis
        // up to 66.
        leftAxis.setAxisMaximum((float) (mBarData.getYMax() * 1.2));
        //设置y轴上每个点对应的线是否显示：
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);//虚线的样式
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return ((int) value) + "￥";
            }
        });

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setLabelCount(10, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum((float) (mBarData.getYMax() * 1.2));
        rightAxis.enableGridDashedLine(10f, 10f, 0f);//虚线的样式

        Legend l = mBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(8f);
        mBarChart.setData(mBarData);
        mBarChart.invalidate();
    }

    /**
     * Rounds to a whole number first and only then multiplies, so any fraction is dropped before
     * scaling. 0.3 gives 0, 0.5 rounds up to 1 and gives 100, and 1.26 gives 100.
     */
    public static int formatDoubleTOInt_(double value, double multiplier) {
        BigDecimal big1 = new BigDecimal(Double.valueOf(value));
        //里面的参数0表示要保留的小数位数，BigDecimal.ROUND_HALF_UP是约舍的方式
        BigDecimal result = big1.setScale(0, BigDecimal.ROUND_HALF_UP);

        //注意要转乘的数，如果是double，也要像上面一开始那样先转成BigDecimal
        return result.multiply(new BigDecimal(Double.valueOf(multiplier))).intValue();
    }

    /**
     * Passes only unsigned digit runs with an optional fraction. String.valueOf results such as
     * "0.3" pass, while "NaN", "Infinity", "-0.5" and "1.0E-4" fail. setdata relies on this to
     * leave such ratios at 0.
     */
    public static boolean isNumber(String str) {
        String reg = "^[0-9]+(.[0-9]+)?$";
        return str.matches(reg);
    }

    /**
     * Rounds to two decimals with HALF_UP, then multiplies by multiplier and truncates with
     * intValue, so a multiplier of 100 gives a whole percent. new BigDecimal(double) keeps the
     * exact binary value: 0.125 is exact and becomes 0.13, giving 13. 0.3 is stored just under 0.3
     * but still rounds to 0.30, giving 30.
     */
    public static int formatDoubleTOInt(double value, double multiplier) {
        BigDecimal big1 = new BigDecimal(Double.valueOf(value));
        //保留两位小数，四舍五入
        BigDecimal result = big1.setScale(2, BigDecimal.ROUND_HALF_UP);

        //注意要转乘的数，如果是double，也要像上面一开始那样先转成BigDecimal
        return result.multiply(new BigDecimal(Double.valueOf(multiplier))).intValue();

    }

    /**
     * Subtracts through each Double's decimal text, which avoids binary error. sub(1.0, 0.9)
     * returns 0.1, where plain 1.0 - 0.9 gives 0.09999999999999998. A null argument throws
     * NullPointerException at toString.
     */
    public static Double sub(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return new Double(b1.subtract(b2).doubleValue());
    }

    /**
     * Reapplies every donut setting on each call, because the same chart is reused across redraws.
     * It then adds two slices: b under mPieChartname2 first, then a under mPieChartname3. With
     * percent values on, each slice shows as its share of a + b, so inputs 30 and 70 display as 30
     * and 70 percent.
     */
    private void setPieChart(PieChart PieChart, String mPieChartname, String mPieChartname2, String mPieChartname3, float a, float b) {
        PieChart.setUsePercentValues(true);
        PieChart.getDescription().setEnabled(false);
        PieChart.setExtraOffsets(5, 10, 5, 5);
        PieChart.setDragDecelerationFrictionCoef(0.95f);

        PieChart.setCenterText(mPieChartname);
        PieChart.setDrawHoleEnabled(true);
        PieChart.setHoleColor(getResources().getColor(R.color.white));

        PieChart.setTransparentCircleColor(getResources().getColor(R.color.white));
        PieChart.setTransparentCircleAlpha(110);

        // The hole covers 58 percent of the radius, and the translucent ring reaches 61 percent,
        // leaving a thin band around the centre text.
        PieChart.setHoleRadius(58f);
        PieChart.setTransparentCircleRadius(61f);
        PieChart.setDrawCenterText(true);
        PieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        PieChart.setRotationEnabled(true);
        PieChart.setHighlightPerTapEnabled(true);
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(b, mPieChartname2));
        entries.add(new PieEntry(a, mPieChartname3));

        setData(entries, PieChart);

        // The opening animation replays over 1400 ms on every redraw.
        PieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        Legend l = PieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setFormSize(12f);
        l.setDrawInside(false);
        l.setXEntrySpace(2f);

        // entry label styling
        PieChart.setEntryLabelColor(getResources().getColor(R.color.tvBlack));
        PieChart.setEntryLabelTextSize(10f);
    }

    /**
     * Colours are applied in entry order, so the first slice (non-member, as setPieChart adds it)
     * is green and the second is yellow. highlightValues(null) clears any slice left selected from
     * the previous data.
     */
    private void setData(ArrayList<PieEntry> entries, PieChart PieChart) {

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);//各个圆块的间距
        dataSet.setSelectionShift(5f);//选中时圆块的偏移距离

        ArrayList<Integer> colors = new ArrayList<>();
        for (int c : new int[]{Color.GREEN, Color.YELLOW})
            colors.add(c);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Labels the values that percent mode has already converted, adding the percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.tvBlack));
        PieChart.setData(data);

        // undo all highlights
        PieChart.highlightValues(null);
        PieChart.invalidate();
    }

    /**
     * The back key is consumed and routed through back(). Every other key returns false without
     * calling super, so the Activity's default key handling does not run for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    /**
     * Both the back key and the on-screen back button end here, passing
     * AllSanpDate.SpecificDetailsActivity to the base class's AllBack.
     */
    private void back() {
        AllBack(AllSanpDate.SpecificDetailsActivity);
    }

    /**
     * Lists the fixed "全部" entry, the user's own company name, and then the company names from the
     * latest GetCompanyList reply. Index 0 sets up_type "0" and index 1 sets up_type "1", both
     * with the user's own company. From index 2 on, company_id comes from hashMapsCompanylist at
     * position - 2. Every choice refetches the current mode and start_time without moving.
     */
    private void ShowCompanyList() {
        listpopuwindow.clear();
        listpopuwindow.add("全部");
        listpopuwindow.add(Company.company_name);
        // Rows without a company_name are left out of the labels.
        for (int i = 0; i < hashMapsCompanylist.size(); i++) {
            if (hashMapsCompanylist.get(i).get("company_name") != null) {
                listpopuwindow.add(hashMapsCompanylist.get(i).get("company_name").toString());
            }
        }
        popuwindow = new BottomListview(act, listpopuwindow, "SpecificDetails");
        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(int position) {
                // The header label changes right away, before the reply arrives.
                tvname.setText(listpopuwindow.get(position));
                if (position == 0) {
                    up_type = "0";
                    company_id = Company.company_id;
                    ErpCountDayList_(time_type, "2", "0", start_time);
                } else if (position == 1) {
                    up_type = "1";
                    company_id = Company.company_id;
                    ErpCountDayList_(time_type, "2", "0", start_time);
                } else {
                    up_type = "1";
                    company_id = hashMapsCompanylist.get(position - 2).get("company_id").toString();
                    ErpCountDayList_(time_type, "2", "0", start_time);
                }

            }
        });
    }

    /**
     * Company rows from the last GetCompanyList reply. ShowCompanyList reads their names and maps
     * a pick back to a row's company_id.
     */
    private List<HashMap> hashMapsCompanylist = new ArrayList<>();

    /**
     * Fetches the enabled companies under the user's own company and posts code 3 to open the
     * picker. A status 0 reply empties the list and still opens the picker with just its two fixed
     * entries, alongside the message.
     */
    private void GetCompanyList() {
        Map<String, String> pas = initParams("GetCompanyList");
        pas.put("is_enable", "1");
        pas.put("up_company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray jsondata = retvalue.getJSONArray("data");
                            hashMapsCompanylist = JSON.parseArray(jsondata.toString(), HashMap.class);
                            handler.sendEmptyMessage(3);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMapsCompanylist = new ArrayList<HashMap>();
                            handler.sendEmptyMessage(3);
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Each case passes its own id to ButtonUtils.isFastDoubleClick and ignores the tap when that
     * call returns true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            // Switching mode always resets to today. The request sends today's date, start_time is
            // reset in that mode's form, and the next arrow is hidden because today is the latest
            // period.
            case R.id.rb_1://日
                if (!ButtonUtils.isFastDoubleClick(R.id.rb_1)) {
                    AllSanpDate.SpecificDetailsDetailsshowday = 7;
                    time_type = "1";
                    radioButton = "1";
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.GONE);
                    // The request is sent before start_time is reassigned, but it passes mgetDay()
                    // itself, so the order does not change what is asked for.
                    ErpCountDayList_(time_type, "2", "0", mgetDay());
                    start_time = mgetDay();
                }
                break;
            case R.id.rb_2://月
                if (!ButtonUtils.isFastDoubleClick(R.id.rb_2)) {
                    AllSanpDate.SpecificDetailsDetailsshowday = 5;//天数
                    time_type = "3";
                    radioButton = "3";
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.GONE);
                    ErpCountDayList_(time_type, "2", "0", mgetDay());
                    // mgetMonth() returns today's full yyyy-MM-dd as well, so start_time keeps the
                    // day part that the month arrows and the month check in ll_last2 work on.
                    start_time = mgetMonth();
                }
                break;
            case R.id.rb_3://年
                if (!ButtonUtils.isFastDoubleClick(R.id.rb_3)) {
                    AllSanpDate.SpecificDetailsDetailsshowday = 1;
                    time_type = "5";
                    radioButton = "5";
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.GONE);
                    ErpCountDayList_(time_type, "2", "0", mgetDay());
                    // The reply to this year-mode request is what fills allyear, which the year
                    // picker lists.
                    start_time = mgetYear();
                }
                break;
            case R.id.ll_next://选择日期
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_next)) {
                    if (time_type.equals("1")) {
                        // Day mode reads the shown date back from tv_next, which must hold
                        // yyyy-MM-dd. Splitting on '-' gives the calendar's initial year, month
                        // and day. Any other text makes parseInt or the array index throw.
                        String[] str = tv_next.getText().toString().split("[-]");
                        year = Integer.parseInt(str[0]);
                        mouth = Integer.parseInt(str[1]);
                        day = Integer.parseInt(str[2]);

                        // The popup is 80 percent of the screen width, with the integer division
                        // done first. 1080 px gives 108 * 8 = 864.
                        popu = new CalenDarViewPopu(act, getWindowsWidth() / 10 * 8, year, mouth, day, "日期选择", "0", 2010, 1, 1);
                        popu.setFocusable(true);
                        popu.setTouchable(true);
                        popu.setOutsideTouchable(true);
                        popu.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                        popu.setOnPopupWindowClickListener(new CalenDarViewPopu.OnPopupWindowClickListener() {


                            // The picked date becomes start_time and the stored calendar
                            // selection. Both arrows are shown, whatever date was picked.
                            @Override
                            public void onPopupWindowItemClick(String data, int Myear, int Mmouth, int Mday) {
                                tv_next.setText(data);//data  选择的日期
                                start_time = data;
                                year = Myear;
                                mouth = Mmouth;
                                day = Mday;
                                ll_last.setVisibility(View.VISIBLE);
                                ll_last2.setVisibility(View.VISIBLE);
                                ErpCountDayList_(time_type, "2", "0", data);

                            }

                        });
                    }
                    if (time_type.equals("3")) {

                    }
                    if (time_type.equals("5")) {
                        // Year choices come from allyear as last filled by a year-mode reply. If
                        // no such reply has arrived, the list is empty.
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
                        popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                            @Override
                            public void onPopupWindowItemClick(int position) {
                                // Picking the first listed year hides the next arrow. Any other
                                // pick shows both arrows.
                                if (position == 0) {
                                    ll_last.setVisibility(View.VISIBLE);
                                    ll_last2.setVisibility(View.GONE);
                                } else {
                                    ll_last.setVisibility(View.VISIBLE);
                                    ll_last2.setVisibility(View.VISIBLE);
                                }
                                // start_time takes the chosen year with today's month and day, so
                                // the arrows step from the chosen year.
                                ErpCountDayList_(time_type, "2", "0", listpopuwindow.get(position) + "-01-01");
                                start_time = listpopuwindow.get(position) + mgetYear().substring(4);
                            }
                        });
                    }
                }
                break;
            case R.id.ll_tvname://选择门店
                // tvname is assigned only in intview, so this check keeps the store picker from
                // opening before the first reply has bound the views.
                if (tvname != null && !ButtonUtils.isFastDoubleClick(R.id.ll_tvname)) {
                    GetCompanyList();
                }
                break;
            // Steps back one period. The request sends time_move "-1" with the old start_time, and
            // then start_time moves back a day, a month or a year to match what the server was
            // asked for. Both arrows show, since an earlier period can always step forward again.
            case R.id.ll_last://向前加载一天操作
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_last)) {
                    ll_last.setVisibility(View.VISIBLE);
                    ll_last2.setVisibility(View.VISIBLE);
                    ErpCountDayList_(time_type, "2", "-1", start_time);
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
            case R.id.ll_last2://向后加载一天操作
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_last2)) {
                    // If start_time is already today, there is no later day, so today is reloaded
                    // and the next arrow hidden. Otherwise the server is asked for "+1" from the
                    // old date, start_time advances a day, and the arrow hides once start_time
                    // reaches today.
                    if (time_type.equals("1")) {
                        //start_time+1天，判断
                        if (start_time.equals(mgetDay())) {
                            tv_next.setText(start_time);
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.GONE);
                            ErpCountDayList_(time_type, "2", "0", mgetDay());
                        } else {
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.VISIBLE);
                            ErpCountDayList_(time_type, "2", "+1", start_time);
                            start_time = mgetUpDay(start_time);
                            if (start_time.equals(mgetDay())) {
                                ll_last.setVisibility(View.VISIBLE);
                                ll_last2.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (time_type.equals("3")) {
                        // Only the month part is compared: a start_time in today's month counts
                        // as the latest month.
                        if (start_time.substring(0, 7).equals(mgetMonth().substring(0, 7))) {
                            tv_next.setText(start_time);
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.GONE);
                            ErpCountDayList_(time_type, "2", "0", mgetDay());
                        } else {
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.VISIBLE);
                            ErpCountDayList_(time_type, "2", "+1", start_time);
                            start_time = mgetUpMonth(start_time);
                            if (start_time.substring(0, 7).equals(mgetMonth().substring(0, 7))) {
                                ll_last.setVisibility(View.VISIBLE);
                                ll_last2.setVisibility(View.GONE);
                            }
                        }

                    }
                    if (time_type.equals("5")) {
                        // mgetYear() also returns today's full date, so only a start_time equal
                        // to today counts as the latest year.
                        if (start_time.equals(mgetYear())) {
                            tv_next.setText(start_time);
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.GONE);
                            ErpCountDayList_(time_type, "2", "0", mgetDay());
                        } else {
                            ll_last.setVisibility(View.VISIBLE);
                            ll_last2.setVisibility(View.VISIBLE);
                            ErpCountDayList_(time_type, "2", "+1", start_time);
                            start_time = mgetUpYear(start_time);
                            if (start_time.equals(mgetYear())) {
                                ll_last.setVisibility(View.VISIBLE);
                                ll_last2.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
        }

    }

    /**
     * Sets the day of month one lower and lets the lenient Calendar normalise it. Day 1 becomes
     * day 0, which rolls back to the last day of the previous month, or of December of the
     * previous year in January. If time does not parse as yyyy-MM-dd, date stays null and setTime
     * throws NullPointerException.
     */
    public static String mgetDownDay(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//注意格式化的表达式
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, day - 1);//减一天
        return sdf.format(calendar.getTime());
    }

    /**
     * Same normalisation going forward. A day past the month's last becomes the 1st of the next
     * month, so the last day of December moves into January of the next year.
     */
    public static String mgetUpDay(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//注意格式化的表达式
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, day + 1);//加一天
        return sdf.format(calendar.getTime());
    }

    /**
     * Today as yyyy-MM-dd in the device's default time zone. Adding zero days leaves the date
     * unchanged.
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
     * Returns exactly what mgetDay() does, the full yyyy-MM-dd date, not just the month. Callers
     * that compare months cut it with substring(0, 7).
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
     * Calendar.add moves back one month and clamps the day to the end of a shorter month, so the
     * 31st stepping into a 30-day month becomes the 30th. January steps into December of the
     * previous year.
     */
    public static String mgetDownMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//注意格式化的表达式
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);//减一个月
        return sdf.format(calendar.getTime());
    }

    /**
     * Adds one month. December rolls over into January of the next year, and a day past the end of
     * the next month becomes its last day (2023-01-30 gives 2023-02-28).
     */
    public static String mgetUpMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//注意格式化的表达式
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);//加一个月
        return sdf.format(calendar.getTime());
    }

    /**
     * Parses only the leading yyyy-MM and ignores any text after it, such as the day part of a
     * yyyy-MM-dd string. It formats the result back as yyyy-MM, and the set call leaves the month
     * unchanged.
     */
    public static String mgetMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");//注意格式化的表达式
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.MONTH, month + 0);
        return sdf.format(calendar.getTime());
    }

    /**
     * Also returns today's full yyyy-MM-dd. In year mode start_time keeps this full date, and its
     * substring(4) supplies the "-MM-dd" tail used by the year picker.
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
     * Reads only the leading four-digit year and returns it alone. Used for the year-mode date
     * label and the month-mode chart title.
     */
    public static String mgetYear(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");//注意格式化的表达式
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
     * Uses set rather than add, so the month and day are kept and the lenient Calendar normalises
     * what results. The 29th of February stepping into a year without one comes out as the 1st of
     * March.
     */
    public static String mgetDownYear(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//注意格式化的表达式
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year - 1);//减一年
        return sdf.format(calendar.getTime());
    }

    /**
     * Same as mgetDownYear going forward, with the same normalisation when the 29th of February
     * lands in a year without one.
     */
    public static String mgetUpYear(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//注意格式化的表达式
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year + 1);//加一年
        return sdf.format(calendar.getTime());
    }

    /**
     * Initial selection for the day calendar. Set from today in intview, from tv_next before the
     * calendar opens, and from each date picked.
     */
    private int year = 0;// 获取年
    private int mouth = 0;//获取月
    private int day = 0;//获取日
    /**
     * Figures parsed by setdata from the first summary row, or 0 when absent. The pie shares and
     * setmBarChart read them, so they must be updated before either is drawn.
     */
    private double ls_jine;
    private double ls_profit;
    private double ls_visitor_num;
    private double ls_pct;
    private double ls_vip_jine;
    private double ls_vip_profit;
    private double ls_vip_visitor_num;
    private double ls_vip_pct;
    private double ls_novip_pct;


    /**
     * Current year as text in the default locale, parsed into year by intview.
     */
    public static String getTodayyear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        Date current_time = new Date();
        return format.format(current_time);
    }

    /**
     * Current month as two-digit text, parsed into mouth by intview.
     */
    public static String getTodaymouth() {
        SimpleDateFormat format = new SimpleDateFormat("MM", Locale.getDefault());
        Date current_time = new Date();
        return format.format(current_time);
    }

    /**
     * Current day of month as two-digit text, parsed into day by intview.
     */
    public static String getToday() {
        SimpleDateFormat format = new SimpleDateFormat("dd", Locale.getDefault());
        Date current_time = new Date();
        return format.format(current_time);
    }

    /**
     * Screen width in pixels from the default display's metrics. Used to size the calendar popup.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
