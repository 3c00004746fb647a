/*
 * Requests period totals from the ErpCountDayList service for one company and shows the first
 * returned record as a date and a formatted amount above a two-column grid of chart rows. The
 * totals can cover a day, a month or a year, selected by time_type values "1", "3" and "5". The
 * first response goes through handler message 1, which builds the views once. Later responses from
 * period changes, arrow taps, date or year picks and list choices go through message 2, which only
 * refills the data. start_time tracks the period on screen, so each arrow tap sends the old value
 * with a time_move offset and then shifts start_time locally to match.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.PopuCalendarview;
import com.yq008.ERP.ui.ScrollablePanelEXL.DateInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.OrderInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.RoomInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.ScrollablePanel;
import com.yq008.ERP.ui.ScrollablePanelEXL.ScrollablePanelAdapter;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecificDetailsranking extends AbActivity1SetConfigUrl implements View.OnClickListener {

	private LinearLayout back;
	/**
	 * Starts as Company.company_id. A choice in the bottom list can replace it with an entry from
	 * hashMapsCompanylist.
	 */
	private String company_id;
	private String up_type;
	private String radioButton = "1";
	/**
	 * Period mode sent to the server: "1" is day, "3" is month and "5" is year. onClick, setdata
	 * and the arrow handlers all branch on this string.
	 */
	private String time_type = "1";
	/**
	 * Period currently shown. It is a yyyy-MM-dd string in every mode, and month and year mode
	 * compare only part of it.
	 */
	private String start_time = "2";
	private TextView tv;
	private TextView tv_next;
	private LinearLayout ll_last;
	private LinearLayout ll_next;
	private LinearLayout ll_tvname;
	private TextView tvname;

	private RadioButton rb_1;
	private RadioButton rb_2;
	private RadioButton rb_3;

	/**
	 * Totals parsed from the first row of Datas. Each is 0 when its key is missing or no rows came
	 * back.
	 */
	private double ls_jine;
	private double ls_profit;
	private double ls_visitor_num;
	private double ls_pct;
	private double ls_vip_jine;
	private double ls_vip_profit;
	private double ls_vip_visitor_num;
	private double ls_vip_pct;
	private double ls_profit_margin;
	private double ls_vip_profit_margin;
	/**
	 * Rows from the last successful response. setdata reads only index 0.
	 */
	List<HashMap> Datas = new ArrayList<>();

	private LinearLayout next;
	private LinearLayout ll_last2;
	private PopuCalendarview popu;

	private SmartRefreshLayout swiperefreshlayout1;
	private MRefreshFooter mrefreshfooter;
	private SmartRefreshLayout swiperefreshlayout2;
	private RecyclerView recyclerView2;



	private SCBottomPopuAddapter adapter;

	/**
	 * Years offered by the year picker. It is filled from query_param only when a response arrives
	 * in year mode, and cleared when status is 0.
	 */
	JSONArray allyear = new JSONArray();
	/**
	 * Shared item list for the company popup and the year popup. Each popup clears it before
	 * filling it, so click indexes refer to the popup opened last.
	 */
	List<String> listpopuwindow = new ArrayList<>();
	BottomListview popuwindow;
	/**
	 * Companies from GetCompanyList. Bottom-list index i maps to entry i-2, because the first two
	 * list slots choose the own company.
	 */
	private List<HashMap> hashMapsCompanylist = new ArrayList<>();
	private RecyclerView recyclerView1;
	/**
	 * Backing rows for recyclerView2. The same list object is passed to the adapter and is
	 * refilled in place by setdata.
	 */
	private List<Tab1RecyclerViewData> List = new ArrayList<>();
	Tab1RecyclerViewData bigItem = null;
	/**
	 * Checked by the load-more listener. If true it is reset to false, and otherwise the footer is
	 * closed at once.
	 */
	boolean squareMore = false;
	/**
	 * Reads the company and up_type from shared static state, then starts the first request. Its
	 * reply builds the UI through handler message 1, so views bound in intview are still null
	 * until then.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specificdetailsranking);
		ActivityScreenAdaptation();
		back = findViewById(R.id.back);
		back.setOnClickListener(this);
		company_id=Company.company_id;
		up_type=AllSanpDate.SpecificDetailsup_type;


		// The first layout only pulls to refresh and the second only loads more. ErpCountDayList_
		// closes both states on both layouts whenever a reply comes in.
		swiperefreshlayout1=findViewById(R.id.swiperefreshlayout1);
		swiperefreshlayout1.setEnableLoadMore(false);
		swiperefreshlayout2=findViewById(R.id.swiperefreshlayout2);
		swiperefreshlayout2.setEnableRefresh(false);
		mrefreshfooter=findViewById(R.id.mrefreshfooter);


		//接口
		ErpCountDayList(time_type,"2");


	}



	/**
	 * Initial load for today's date with time_move "0". Both status 1 and status 0 post message 1,
	 * so the screen is built even when no data came back, and any other status shows the message
	 * and calls ForcedExit.
	 */
	private void ErpCountDayList(String time_type,String day_value) {
		Map<String, String> pas = initParams("ErpCountDayList");
		pas.put("time_type", time_type);
		pas.put("day_value", day_value);
		pas.put("company_id", company_id);
		pas.put("time_move", "0");
		pas.put("start_time", mgetDay());
		pas.put("up_type",up_type);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// A true Retstatus result is handed to Retstatustrue, and the retvalue status
					// is read only in the other branch.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1){
							if(retvalue.getJSONArray("data") !=null ){
								JSONArray data=retvalue.getJSONArray("data");
								// fastjson turns each array element into a HashMap. Values are
								// later read with toString, so numbers and strings are both
								// accepted.
								Datas= JSON.parseArray(data.toString(),HashMap.class);
								// This reads the parameter, which shadows the field with the same
								// name.
								if (time_type.equals("5")){
									JSONObject query_param=retvalue.getJSONObject("query_param");
									allyear=query_param.getJSONArray("year");
								}

								// Data is handed to the main thread through the handler rather
								// than touching views inside the callback.
								handler.sendEmptyMessage(1);
							}
						} else if (retvalue.getInt("status") == 0) {
							if (!retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
								handler.sendEmptyMessage(1);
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
	 * Reload used after the first screen is built. The server gets an explicit start_time and a
	 * time_move of "-1", "0" or "+1", and the reply is posted as message 2 so only setdata runs
	 * again.
	 */
	private void ErpCountDayList_(String time_type,String day_value,String time_move,String start_time) {
		Map<String, String> pas = initParams("ErpCountDayList");
		pas.put("time_type", time_type);
		pas.put("day_value", day_value);
		pas.put("company_id", company_id);
		pas.put("time_move", time_move);
		pas.put("start_time", start_time);
		pas.put("up_type",up_type);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// Closes pull and load indicators on both layouts before the status is
					// checked, so they stop spinning even for error replies.
					swiperefreshlayout1.finishRefresh();
					swiperefreshlayout1.finishLoadMore();
					swiperefreshlayout2.finishRefresh();
					swiperefreshlayout2.finishLoadMore();

					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1){
							if(retvalue.getJSONArray("data") !=null ){
								JSONArray data=retvalue.getJSONArray("data");
								Datas= JSON.parseArray(data.toString(),HashMap.class);
								if (time_type.equals("5")){
									JSONObject query_param=retvalue.getJSONObject("query_param");
									allyear=query_param.getJSONArray("year");
								}

								handler.sendEmptyMessage(2);
							}
						} else if (retvalue.getInt("status") == 0) {
							if (!retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							// Status 0 empties Datas and allyear, so setdata takes its no-data
							// branch and shows start_time instead of a stale account_date.
							Datas= new ArrayList();
							allyear=new JSONArray();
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
	 * Called after each message 1. The refresh listener on the first layout has an empty body, so
	 * it does nothing beyond what the layout itself does.
	 */
	private void setRefreshListener() {

		swiperefreshlayout1.setOnRefreshListener(new OnRefreshListener() {  // 刷新
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
			}
		});

		swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {  // 加载更多
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// squareMore acts as a one-shot flag: when set, this load-more event is let
				// through once and the flag is cleared.
				if (squareMore) {
					squareMore = false;
				} else {
						swiperefreshlayout2.finishLoadMore();
				}

			}
		});
	}


	/**
	 * Routes work to the UI thread by message code. 1 builds the views and listeners, 2 reloads
	 * the data and chart rows, and 3 opens the company list.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				//初始化ui
				intview();
				setRefreshListener();
			}
			if (msg.what == 2) {
				//获取接口刷新ui
				setdata();
			}
			if (msg.what == 3) {
				//显示公司列表
				ShowCompanyList();
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Runs once per message 1. It fills the scrollable panel, binds views and click listeners, and
	 * sets up the grid. start_time is reset to today here, so a reply to the first load always
	 * starts the navigation from today.
	 */
	private void intview() {
		ScrollablePanel scrollablePanel = (ScrollablePanel) findViewById(R.id.scrollable_panel);
		ScrollablePanelAdapter scrollablePanelAdapter = new ScrollablePanelAdapter();
		generateTestData(scrollablePanelAdapter);
		scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
		scrollablePanelAdapter.SetOnItemClickListener(new ScrollablePanelAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int i) {
				// Every cell click opens the same activity with the same request tag, whatever
				// index is passed.
				StartActivityForResult(StoreDayBusiness.class,"ERPTySearchList");
			}
		});






		start_time = mgetDay();
		tvname=findViewById(R.id.tvname);
		tvname.setText(AllSanpDate.SpecificDetailsrankingName);
		next=(LinearLayout)findViewById(R.id.next);
		next.setOnClickListener(this);
		tv = (TextView) findViewById(R.id.tv);
		tv_next = (TextView) findViewById(R.id.tv_next);
		ll_next=(LinearLayout)findViewById(R.id.ll_next);
		ll_next.setOnClickListener(this);
		rb_1=(RadioButton)findViewById(R.id.rb_1);
		rb_2=(RadioButton)findViewById(R.id.rb_2);
		rb_3=(RadioButton)findViewById(R.id.rb_3);
		rb_1.setOnClickListener(this);
		rb_2.setOnClickListener(this);
		rb_3.setOnClickListener(this);
		ll_last2= (LinearLayout) findViewById(R.id.ll_last2);
		ll_last= (LinearLayout) findViewById(R.id.ll_last);
		ll_last.setOnClickListener(this);
		ll_last2.setOnClickListener(this);
//两列的正常列表
		 recyclerView2= (RecyclerView) findViewById(R.id.recyclerView2);
		// Fills List before the adapter exists, so the grid's first layout already has the five
		// chart rows.
		setdata();
		GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 2);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override public int getSpanSize(int position) {
				// Span lookup for a two-column grid: viewType 13 rows take one column, so two sit
				// side by side, while every other type takes both. For example, the 17, 15, 18,
				// 15, 19 rows from setdata each take a full row.
				return List.get(position).viewType == 13 ? 1:2;
			}
		});

		recyclerView2.setLayoutManager(gridLayoutManager);
		adapter=new SCBottomPopuAddapter(act);
		adapter.setData(List);
		recyclerView2.setAdapter(adapter);
		adapter.replaceData(List);

		// Queues one more setdata pass through the handler, which runs after the current message
		// is handled.
		handler.sendEmptyMessage(2);

	}

	/**
	 * Shared static SimpleDateFormat instances. The weekday format uses Locale.US, so weekday
	 * names are English abbreviations whatever the device locale.
	 */
	public static final SimpleDateFormat DAY_UI_MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd");
	public static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EEE", Locale.US);


	/**
	 * Fills the panel with a fixed grid: 30 rows, 14 date columns starting from today, and 30 by
	 * 14 cells.
	 */
	private void generateTestData(ScrollablePanelAdapter scrollablePanelAdapter) {
		// generate room info list 生成房间信息列表
		List<RoomInfo> roomInfoList = new ArrayList<>();
		for (int i = 0; i < 30; i++) {
			RoomInfo roomInfo = new RoomInfo();
			roomInfo.setRoomType("数据1");
			roomInfo.setRoomId(i);
			// String concatenation, not addition: i = 3 gives the name "203".
			roomInfo.setRoomName("20" + i);
			roomInfoList.add(roomInfo);
		}
		scrollablePanelAdapter.setRoomInfoList(roomInfoList);

		// generate day info list 生成日期信息列表
		List<DateInfo> dateInfoList = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		// Each pass moves the calendar forward one day, so the columns run from today through
		// today plus 13 days.
		for (int i = 0; i < 14; i++) {
			DateInfo dateInfo = new DateInfo();
			String date = DAY_UI_MONTH_DAY_FORMAT.format(calendar.getTime());
			String week = WEEK_FORMAT.format(calendar.getTime());
			dateInfo.setDate(date);
			dateInfo.setWeek(week);
			dateInfoList.add(dateInfo);
			calendar.add(Calendar.DATE, 1);
		}
		scrollablePanelAdapter.setDateInfoList(dateInfoList);

		// generate order info list 表格数据
		List<List<OrderInfo>> ordersList = new ArrayList<>();
		for (int i = 0; i < 30; i++) {
			List<OrderInfo> orderInfoList = new ArrayList<>();
			for (int j = 0; j < 14; j++) {
				OrderInfo orderInfo = new OrderInfo();
				// Both indexes are appended as text, so i = 1 and j = 2 give a label ending in
				// "12".
				orderInfo.setGuestName("数据." + i+j);
				orderInfo.setBegin(true);
				orderInfoList.add(orderInfo);
			}
			ordersList.add(orderInfoList);
		}
		scrollablePanelAdapter.setOrdersList(ordersList);
	}

	private void setData(){
	}


	/**
	 * Refills List with five entries on each call: three charts with a viewType 15 separator between
	 * each pair. It then loads the first row of Datas into the header and the fields.
	 */
	private void setdata(){

		List.clear();
		bigItem = new Tab1RecyclerViewData();
		bigItem.viewType = 17;
		bigItem.name="圆图表";
		List.add(bigItem);
		bigItem = new Tab1RecyclerViewData();
		bigItem.viewType = 15;
		List.add(bigItem);
	bigItem = new Tab1RecyclerViewData();
	bigItem.viewType = 18;
		bigItem.name="曲线表";
		List.add(bigItem);
	bigItem = new Tab1RecyclerViewData();
	bigItem.viewType = 15;
		List.add(bigItem);
		bigItem = new Tab1RecyclerViewData();
		bigItem.viewType = 19;
		bigItem.name="柱型表";
		List.add(bigItem);

// The header and fields come only from the first row. Any further rows in Datas are not read here.
if (Datas.size()>0){
	if (Datas.get(0).get("account_date") !=null){
		tv_next.setText(Datas.get(0).get("account_date").toString());
	}else{
		tv_next.setText("");
	}
	// The amount shown passes through getMoneyType, which throws NumberFormatException if the
	// value is not numeric.
	if (Datas.get(0).get("ls_jine")!=null){
		tv.setText(getMoneyType(Datas.get(0).get("ls_jine").toString()));
	}else{
		tv.setText("");
	}
	if (Datas.get(0).get("ls_jine")!=null){
		ls_jine= Double.parseDouble(Datas.get(0).get("ls_jine").toString());
	}else{
		ls_jine= 0;
	}
	if (Datas.get(0).get("ls_profit")!=null){
		ls_profit= Double.parseDouble(Datas.get(0).get("ls_profit").toString());
	}else{
		ls_profit= 0;
	}
	if (Datas.get(0).get("ls_visitor_num")!=null){
		ls_visitor_num= Double.parseDouble(Datas.get(0).get("ls_visitor_num").toString());
	}else{
		ls_visitor_num= 0;
	}
	if (Datas.get(0).get("ls_pct")!=null){
		ls_pct= Double.parseDouble(Datas.get(0).get("ls_pct").toString());
	}else{
		ls_pct= 0;
	}
	if (Datas.get(0).get("ls_vip_jine")!=null){
		ls_vip_jine= Double.parseDouble(Datas.get(0).get("ls_vip_jine").toString());
	}else{
		ls_vip_jine= 0;
	}
	if (Datas.get(0).get("ls_vip_profit")!=null){
		ls_vip_profit= Double.parseDouble(Datas.get(0).get("ls_vip_profit").toString());
	}else{
		ls_vip_profit= 0;
	}
	if (Datas.get(0).get("ls_vip_visitor_num")!=null){
		ls_vip_visitor_num= Double.parseDouble(Datas.get(0).get("ls_vip_visitor_num").toString());
	}else{
		ls_vip_visitor_num= 0;
	}
	if (Datas.get(0).get("ls_vip_pct")!=null){
		ls_vip_pct= Double.parseDouble(Datas.get(0).get("ls_vip_pct").toString());
	}else{
		ls_vip_pct= 0;
	}

	// Share of the total amount that is VIP, with a zero total giving 0 rather than dividing by
	// zero. For example, vip 350 over total 1000 gives 0.35, which formatDoubleTOInt turns into
	// 35.
	double ls_jine1 = ls_jine == 0 ? 0 : ls_vip_jine / ls_jine ;
	int ls_jinem1=formatDoubleTOInt(ls_jine1,100);
	// Remainder share computed through sub, so 1.0 minus 0.35 gives 0.65 and then 65.
	Double ls_jine2=sub(1.0,ls_jine1);
	int ls_jinem2=formatDoubleTOInt(ls_jine2,100);
	double ls_profit1 = ls_profit == 0 ? 0 : ls_vip_profit / ls_profit ;
	int ls_profitm1=formatDoubleTOInt(ls_profit1,100);
	Double ls_profit2=sub(1.0,ls_profit1);
	int ls_profitm2=formatDoubleTOInt(ls_profit2,100);
	double ls_visitor_num1 = ls_visitor_num == 0 ? 0 : ls_vip_visitor_num / ls_visitor_num ;
	int ls_visitor_numm1=formatDoubleTOInt(ls_visitor_num1,100);
	Double ls_visitor_num2=sub(1.0,ls_visitor_num1);
	int ls_visitor_numm2=formatDoubleTOInt(ls_visitor_num2,100);
	int mit=0;
	// BigDecimal.compareTo returns exactly -1, 0 or 1, which is what these branches test. For
	// ls_pct 42.7 and ls_vip_pct 58.1 the larger value truncates to 58, giving 68. Equal values
	// take the ls_pct branch.
	BigDecimal mls_pct=new BigDecimal(ls_pct);
	BigDecimal mls_vip_pct=new BigDecimal(ls_vip_pct);
	if (mls_pct.compareTo(mls_vip_pct) == 1){
		mit= (int) ls_pct +10;
	}else if(mls_pct.compareTo(mls_vip_pct) == -1){
		mit= (int) ls_vip_pct +10;
	}else{
		mit= (int) ls_pct +10;
	}

	setData();
}else{
	// With no rows, all totals are reset to 0 and the header shows start_time cut to the current
	// mode: a full date for day, yyyy-MM for month and yyyy for year.
	tv.setText("");
	ls_jine= 0;
	ls_profit= 0;
	ls_visitor_num= 0;
	ls_pct= 0;
	ls_vip_jine= 0;
	ls_vip_profit= 0;
	ls_vip_visitor_num= 0;
	ls_vip_pct= 0;
	if (time_type.equals("1")){
		tv_next.setText(start_time);
	}
	if (time_type.equals("3")){
		tv_next.setText(mgetMonth(start_time));
	}
	if (time_type.equals("5")){
		tv_next.setText(mgetYear(start_time));
	}
	setData();
}
	}

	/**
	* 格式化小数
	*/
	public static int formatDoubleTOInt_(double value,double multiplier){
		// The value is rounded to a whole number before multiplying, so 2.5 becomes 3 and then 300
		// with a multiplier of 100, while 0.35 becomes 0.
		BigDecimal big1 = new BigDecimal(Double.valueOf(value));
		//保留整数
		BigDecimal bd1 = big1.setScale(0, BigDecimal.ROUND_HALF_UP);

		BigDecimal big2 = new BigDecimal(Double.valueOf(multiplier));
		return bd1.multiply(big2).intValue();
	}
	/**
	 * 格式化小数
	 */
	public static int formatDoubleTOInt(double value,double multiplier){
		// The value is rounded HALF_UP to two places, multiplied, and truncated by intValue. For
		// example, 0.125 with a multiplier of 100 becomes 0.13 and then 13.
		BigDecimal big1 = new BigDecimal(Double.valueOf(value));
//		保留两位小数
		BigDecimal bd1 = big1.setScale(2, BigDecimal.ROUND_HALF_UP);

		BigDecimal big2 = new BigDecimal(Double.valueOf(multiplier));
		return bd1.multiply(big2).intValue();
	}

	/**
	 * The BigDecimals are built from the Double's decimal string, so the subtraction works on the
	 * printed digits: 1.0 minus 0.35 gives 0.65. A null argument throws NullPointerException from
	 * toString.
	 */
	public static Double sub(Double v1, Double v2) {
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return new Double(b1.subtract(b2).doubleValue());
	}
//	金额转成货币
	public static String getMoneyType(String string){
		// A non-numeric string throws NumberFormatException here.
		Double numDouble = Double.parseDouble(string);
		NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
		String numString = format.format(numDouble);
		// Drops the first character of the CHINA-locale currency string, the currency sign, so
		// 1234.5 becomes "1,234.50".
		return numString.substring(1, numString.length());
	}


	/**
	 * The back key is consumed and routed through back(). Every other key returns false without
	 * calling the superclass handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = true;
			back();
		}

		return flag;
	}

	private void back() {
		AllBack(AllSanpDate.SpecificDetailsrankingActivity);
	}



	/**
	 * Builds a popup list with one sort option. A click sets the title and picks up_type and
	 * company_id by index before reloading with time_move "0" and an empty start_time.
	 */
	private void ShowCompanyList() {
		listpopuwindow.clear();
		listpopuwindow.add("按营业额从高到底排序");
		popuwindow = new BottomListview(act,listpopuwindow,"SpecificDetails");
		popuwindow .showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
			@Override
			public void onPopupWindowItemClick(int i) {
				tvname.setText(listpopuwindow.get(i));
				// Index 0 uses up_type "0" and index 1 uses "1", both for the own company. Higher
				// indexes select a company from hashMapsCompanylist at i-2.
				if (i==0){
					up_type="0";
					company_id=Company.company_id;
					ErpCountDayList_(time_type,"2","0","");
				}else if (i==1){
					up_type="1";
					company_id=Company.company_id;
					ErpCountDayList_(time_type,"2","0","");
				}else{
					up_type="1";
					company_id= hashMapsCompanylist.get(i-2).get("company_id").toString();
					ErpCountDayList_(time_type,"2","0","");
				}
			}
		});
	}

	/**
	 * Loads enabled companies under the own company. Status 1 and status 0 both post message 3,
	 * with status 0 giving an empty list, so the popup opens either way.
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
							hashMapsCompanylist = new ArrayList<>();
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
	 * Each branch is guarded by ButtonUtils.isFastDoubleClick on the view id, so a quick repeat
	 * tap on the same control is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				back();
			}
			break;
			// The day, month and year buttons set a shared display count (7, 5 or 1), switch
			// time_type, hide the forward arrow and reload today with time_move "0".
			case R.id.rb_1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					AllSanpDate.SpecificDetailsDetailsshowday=7;
					time_type="1";
					radioButton="1";
					ll_last.setVisibility(View.VISIBLE);
					ll_last2.setVisibility(View.GONE);
					ErpCountDayList_(time_type,"2","0",mgetDay());
					start_time = mgetDay();
				}
				break;
			case R.id.rb_2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					AllSanpDate.SpecificDetailsDetailsshowday=5;
					time_type="3";
					radioButton="3";
					ll_last.setVisibility(View.VISIBLE);
					ll_last2.setVisibility(View.GONE);
					ErpCountDayList_(time_type,"2","0",mgetDay());
					// mgetMonth() returns today's full yyyy-MM-dd, and month-mode comparisons
					// later use only its first 7 characters.
					start_time = mgetMonth();
				}
				break;
			case R.id.rb_3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					AllSanpDate.SpecificDetailsDetailsshowday=1;
					time_type="5";
					radioButton="5";
					ll_last.setVisibility(View.VISIBLE);
					ll_last2.setVisibility(View.GONE);
					ErpCountDayList_(time_type,"2","0",mgetDay());
					start_time = mgetYear();
				}
				break;
			case R.id.next:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					ShowCompanyList();
				}
				break;
			case R.id.ll_next:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Day mode opens a calendar popup. The picked string becomes both the header
					// and start_time, and both arrows are shown.
					if (time_type.equals("1")){
						popu = new PopuCalendarview(act,getTodayDateTime("YEAR_MONTH_DAY"));
						popu.setFocusable(false);
						popu.setOutsideTouchable(false);
						popu.settvname("日期选择");
						popu.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						popu.setOnPopupWindowClickListener(new PopuCalendarview.OnPopupWindowClickListener() {
							@Override
							public void onPopupWindowItemClick(String data) {
								tv_next.setText(data);
								start_time = data;
								ll_last.setVisibility(View.VISIBLE);
								ll_last2.setVisibility(View.VISIBLE);
								ErpCountDayList_(time_type,"2","0",data);
							}
						});
					}
					// Month mode has no picker, so a tap does nothing in this mode.
					if (time_type.equals("3")){
					}
					if (time_type.equals("5")){
						listpopuwindow.clear();
						// The year list is built from allyear, which is filled only by year-mode
						// replies. An element that cannot be read is logged and skipped.
						for (int i = 0;i<allyear.length();i++){
							try {
								listpopuwindow.add(allyear.get(i).toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						popuwindow = new BottomListview(act,listpopuwindow,"SpecificDetails");
						popuwindow .showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
							@Override
							public void onPopupWindowItemClick(int i) {
								// Picking index 0 hides the forward arrow, and any other pick
								// shows both arrows.
								if (i==0){
									ll_last.setVisibility(View.VISIBLE);
									ll_last2.setVisibility(View.GONE);
								}else{
									ll_last.setVisibility(View.VISIBLE);
									ll_last2.setVisibility(View.VISIBLE);
								}
								// Keeps start_time a full date by joining the picked year with
								// today's "-MM-dd" part, while the request itself asks from the
								// first of January of that year.
								start_time = listpopuwindow.get(i) + mgetYear().substring(4);
								ErpCountDayList_(time_type,"2","0",listpopuwindow.get(i)+"-01-01");
							}
						});
					}
				}
				break;
			// The request carries the unshifted start_time with time_move "-1". start_time is
			// stepped back a day, month or year only after the call, so local state matches the
			// period the server returns.
			case R.id.ll_last:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					ll_last.setVisibility(View.VISIBLE);
					ll_last2.setVisibility(View.VISIBLE);
					ErpCountDayList_(time_type,"2","-1",start_time);
					if (time_type.equals("1")){
						start_time=mgetDownDay(start_time);
					}
					if (time_type.equals("3")){
						start_time=mgetDownMonth(start_time);
					}
					if (time_type.equals("5")){
						start_time=mgetDownYear(start_time);
					}
				}
				break;
			case R.id.ll_last2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (time_type.equals("1")){
						// Already at today: it reloads today with time_move "0" and hides the
						// forward arrow instead of moving past today.
						if (start_time.equals(mgetDay())){
							tv_next.setText(start_time);
							ll_last.setVisibility(View.VISIBLE);
							ll_last2.setVisibility(View.GONE);
							ErpCountDayList_(time_type,"2","0",mgetDay());
						}else{
							ll_last.setVisibility(View.VISIBLE);
							ll_last2.setVisibility(View.VISIBLE);
							// Sends the old start_time with "+1", then advances it locally. If
							// that reaches today, the forward arrow is hidden.
							ErpCountDayList_(time_type,"2","+1",start_time);
							start_time=mgetUpDay(start_time);
							if (start_time.equals(mgetDay())){
								ll_last.setVisibility(View.VISIBLE);
								ll_last2.setVisibility(View.GONE);
							}
						}
					}
					if (time_type.equals("3")){
						// Month mode compares the yyyy-MM prefixes, so any day of the current
						// month counts as the current month.
						if (start_time.substring(0, 7).equals(mgetMonth().substring(0, 7))){
							tv_next.setText(start_time);
							ll_last.setVisibility(View.VISIBLE);
							ll_last2.setVisibility(View.GONE);
							ErpCountDayList_(time_type,"2","0",mgetDay());
						}else{
							ll_last.setVisibility(View.VISIBLE);
							ll_last2.setVisibility(View.VISIBLE);
							ErpCountDayList_(time_type,"2","+1",start_time);
							start_time=mgetUpMonth(start_time);
							if (start_time.substring(0, 7).equals(mgetMonth().substring(0, 7))){
								ll_last.setVisibility(View.VISIBLE);
								ll_last2.setVisibility(View.GONE);
							}
						}
					}
					if (time_type.equals("5")){
						// Year mode compares the full yyyy-MM-dd string with today, so only a
						// start_time equal to today's date hides the forward arrow.
						if (start_time.equals(mgetYear())){
							tv_next.setText(start_time);
							ll_last.setVisibility(View.VISIBLE);
							ll_last2.setVisibility(View.GONE);
							ErpCountDayList_(time_type,"2","0",mgetDay());
						}else{
							ll_last.setVisibility(View.VISIBLE);
							ll_last2.setVisibility(View.VISIBLE);
							ErpCountDayList_(time_type,"2","+1",start_time);
							start_time=mgetUpYear(start_time);
							if (start_time.equals(mgetYear())){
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

//	日
	/**
	 * 获取前一天
	 */
	public static String mgetDownDay(String time){
		// A string that fails to parse leaves date null, and Calendar.setTime then throws
		// NullPointerException. The same holds for each parser below.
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

		// The Calendar is lenient, so day 1 minus one rolls back to the last day of the previous
		// month.
		calendar.set(Calendar.DATE, day - 1);
		return sdf.format(calendar.getTime());

	}
	/**
	 * 获取后一天
	 */
	public static String mgetUpDay(String time){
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

		// Leniency rolls the last day of a month over to the first day of the next.
		calendar.set(Calendar.DATE, day + 1);
		return sdf.format(calendar.getTime());

	}


	/**
	 * 获取今天
	 */
	public static String mgetDay(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();


		c.setTime(new Date());
		// Adding 0 leaves the date unchanged, so this returns today as yyyy-MM-dd.
		c.add(Calendar.DATE, 0);

		Date d = c.getTime();
		return format.format(d);
	}
//	月
	/**
	 * 获取今天
	 */
	public static String mgetMonth(){
		// Same output as mgetDay(): today's full date, not a yyyy-MM value.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.add(Calendar.MONTH, 0);
		Date d = c.getTime();
		return format.format(d);
	}
	/**
	 * 获取上个月的同一天
	 */
	public static String mgetDownMonth(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		Date date = null;
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		 }
		calendar.setTime(date);
		// add clamps the day, so day 31 becomes the previous month's last day when that month is
		// shorter.
		calendar.add(Calendar.MONTH, -1);
		return sdf.format(calendar.getTime());
	}
	/**
	 * 获取下个月的同一天，下个月没有这一天时取下个月的最后一天
	 */
	public static String mgetUpMonth(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		Date date = null;
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		 }
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, 1);
		return sdf.format(calendar.getTime());
	}
	/**
	 * 转成年月格式
	 */
	public static String mgetMonth(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

		Calendar calendar = Calendar.getInstance();
		Date date = null;
		try {
			// parse reads from the start and ignores trailing text, so a yyyy-MM-dd input gives
			// just its yyyy-MM part.
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		 }
		calendar.setTime(date);
		int month = calendar.get(Calendar.MONTH);

		calendar.set(Calendar.MONTH, month +0);
		return sdf.format(calendar.getTime());
	}

	/**
	 * 获取今天
	 */
	public static String mgetYear(){
		// Returns today's full yyyy-MM-dd. The year picker takes substring(4) of this as the
		// "-MM-dd" suffix.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.add(Calendar.YEAR, 0);
		Date d = c.getTime();
		return format.format(d);
	}

	/**
	 * 转成年份格式
	 */
	public static String mgetYear(String time){
		// Only the leading four-digit year is parsed and formatted back, so the result is yyyy.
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

		calendar.set(Calendar.YEAR, year +0);
		return sdf.format(calendar.getTime());
	}


	/**
	 * 获取上一年的同一天
	 */
	public static String mgetDownYear(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		Date date = null;
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		 }
		calendar.setTime(date);
		// set is lenient, so a leap day becomes the first day of the next month when the target
		// year has no such day.
		int year = calendar.get(Calendar.YEAR);
//            年减
		calendar.set(Calendar.YEAR, year - 1);
		return sdf.format(calendar.getTime());
	}
	/**
	 * 获取下一年的同一天
	 */
	public static String mgetUpYear(String time){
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

		// Moves one year forward with the same lenient rollover on a leap day.
		calendar.set(Calendar.YEAR, year + 1);
		return sdf.format(calendar.getTime());
	}
}
