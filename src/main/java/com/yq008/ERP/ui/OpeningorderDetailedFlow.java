/*
 * Shows one order's detail: a header with two fields from the first returned record and a
 * draggable list of that record's product lines, loaded by posting the stored order id.
 * ErpSalesOrderList posts the request and stores the parsed records in Datas and Datassp_list,
 * then sends handler message 1 on first load (build the whole screen through initView) or 2 on
 * refresh (rebuild only the rows). SetData turns each sp_list entry into a row appended to
 * contentList, the list the adapter shows, so every reload clears contentList first. Dragging rows
 * posts the new id order through SortOrderset, which then reloads with "2".
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelper;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelperCallback;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CustomerAndStaffiInformationAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.LoadProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpeningorderDetailedFlow extends AbActivity1SetConfigUrl implements View.OnClickListener{

	private TextView tv1,tv2,tvcontent;
	private RecyclerView recyclerView;
	private LinearLayout back,content;
	private CustomerAndStaffiInformationAdapter adapter;

     int page=1;
   boolean squareMore=false;//是否是移动到底部了
	private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Shared with the adapter through setData; SetData only appends to it, so it must be cleared
     * before each reload or rows would be listed twice.
     */
    private final List<Tab1RecyclerViewData> contentList =new ArrayList<>();
	/**
	 * Reused as a loop variable in SetData; each pass assigns a new object, so list entries are
	 * distinct.
	 */
	Tab1RecyclerViewData bigItem;
	/**
	 * Holds the whole data array from the last successful response; only index 0 feeds the header.
	 */
	List<HashMap> Datas=new ArrayList<>();
	/**
	 * The sp_list array of the first data record; each entry becomes one row in SetData.
	 */
	List<HashMap> Datassp_list=new ArrayList<>();
	private LoadProgressDialog loadProgressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {// 自动执行注册的方法
		super.onCreate(savedInstanceState);
		setContentView(R.layout.openingorderdetailedflow);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		this.ActivityScreenAdaptation();

		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		tvcontent = (TextView) findViewById(R.id.tvcontent);
		content = (LinearLayout) findViewById(R.id.content);
		swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);

		// "1" makes a successful response send message 1, which builds the view and only then
		// installs the pull-to-refresh listener.
		ErpSalesOrderList("1");
	}
	private void ErpSalesOrderList(final String Identification){// 获取订单明细。1是第一次加载，2是刷新
		Map<String, String> pas = initParams(AllSanpDate.OpeningorderListInterfaceListName);
		// The order id is read from a static value in AllSanpDate, so it must be set before this
		// screen starts.
		pas.put("order_id", AllSanpDate.Openingordersales_order_id);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						// 如果访问接口成功那么成功的数据保存在jObj中
						swiperefreshlayout.setRefreshing(false);
						try {
							// When the base class's Retstatus check is true, the response goes to
							// Retstatustrue and none of the status handling below runs.
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									//保存json数据并且解析
									JSONArray data=retvalue.getJSONArray("data");
									Datas=JSON.parseArray(data.toString(), HashMap.class);
									// If data is an empty array, getJSONObject(0) throws
									// JSONException, which is caught below, so no handler message
									// is sent and the screen is not built.
									Datassp_list=JSON.parseArray(data.getJSONObject(0).getJSONArray("sp_list").toString(), HashMap.class);

									// Any Identification other than "1" or "2" sends no message,
									// leaving the display unchanged.
									if (Identification.equals("1")){//第一次进来
										handler.sendEmptyMessage(1);
									}else if (Identification.equals("2")){
										handler.sendEmptyMessage(2);
									}
								} else if (retvalue.getInt("status") == 0) {
									if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
										tvcontent.setText(retvalue.getString("msg"));
									}
									if (Identification.equals("1")){//如果列表网络请求数据为0条
										handler.sendEmptyMessage(1);
									}else if (Identification.equals("2")){
										handler.sendEmptyMessage(2);
									}
								} else {
									if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
										BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
									}
									ForcedExit(jObj);
								}
							}
						} catch (JSONException e) {
							// JSON errors are only printed; no message is sent, so the screen
							// stays as it was.
							e.printStackTrace();
						}
					}
				}
		);
	}
	public void initView(){//第一次加载列表

		tv1=(TextView) findViewById(R.id.tv1);
		tv2=(TextView) findViewById(R.id.tv2);

		//第一行数据区
		if (Datas.size() > 0) {
			tv1.setText(Datas.get(0).get("ks_name").toString());
			tv2.setText(Datas.get(0).get("order_xhsn").toString());
		}
		//第二行数据和第三行
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// Rows are built before the adapter is created, so the adapter receives an already filled
		// contentList.
		SetData();//设置列表所有数据

		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);
		recyclerView.setHasFixedSize(true);
		//第二行数据和第三行

		adapter = new CustomerAndStaffiInformationAdapter(act);
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		//设置Adapter
		// 3 = 上下拖动
		ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3, adapter);
		ItemTouchHelper helper = new ItemTouchHelper(callback);
		helper.attachToRecyclerView(recyclerView);
		//绑定RcyclerView；
		adapter.SetOnItemUpDownClickListener(new CustomerAndStaffiInformationAdapter.OnItemUpDownClickListener() {
			@Override
			public void onItemClick(List<Tab1RecyclerViewData> list) {
				List<String> Allid=new ArrayList<>();
				for (int i=0;i<list.size();i++){
					Allid.add(list.get(i).id);
				}
				String sort_list= AbActivityMinaService.listtoJson(Allid);
				SortOrderset(sort_list);
			}
		});

		// A global layout listener fires on every layout pass, not once, so the isShowing check
		// keeps repeated passes from dismissing twice.
		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
					loadProgressDialog.dismiss();
				}
			}
		});

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Pull-to-refresh is enabled only when the list has no children or its first
				// attached child's top is at or below the list's top edge, so a downward swipe
				// mid-list scrolls instead of refreshing.
				swiperefreshlayout.setEnabled(
						recyclerView.getChildCount() == 0 ? true : recyclerView.getChildAt(0).getTop() >= 0);
			}
		});

	}
	/**
	 * Both status 1 and status 0 clear the rows and reload with "2"; they differ only in the toast
	 * style, "yes" for 1 and "no" for 0.
	 */
	private void SortOrderset(String sort_list){// 提交排序后的商品id列表
		Map<String, String> pas = initParams(AllSanpDate.OpeningorderListInterfaceMxOrder);
		pas.put("order_sp_id_list", sort_list);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						// 如果访问接口成功那么成功的数据保存在jObj中
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
										BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
									}
									//刷新列表
									contentList.clear();
									page=1;
									ErpSalesOrderList("2");
								} else if (retvalue.getInt("status") == 0) {
									if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
										BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
									}
									//刷新列表
									contentList.clear();
									page=1;
									ErpSalesOrderList("2");
								} else {
									if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
										BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
									}
									ForcedExit(jObj);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
		);
	}
    /**
     * Runs the UI updates on the thread whose looper it was created on, the one creating the
     * activity, after the network callback sends a message.
     */
    Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg2) {
			if (msg2.what == 1) {//所有列表
				initView();
				// The refresh listener is set only here, so message 2, which uses adapter, cannot
				// arrive before initView has created the adapter.
				setRefreshListener();
			} else if (msg2.what == 2) {//商品列表
				SetData();
				adapter.setData(contentList);
				adapter.notifyDataSetChanged();
			}

			// The empty-state layout replaces the list whenever no rows were built, after either
			// message.
			if (contentList.size() == 0) {//是否显示无数据界面
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg2);
		}
	};
	/**
	 * Required keys such as id or sp_name are read with toString(), so a missing one throws
	 * NullPointerException; optional keys below default to "". Every row gets view type 11 and the
	 * shared image from AllSanpDate.
	 */
	private void SetData(){
		for (int i=0;i<Datassp_list.size();i++){
			bigItem = new Tab1RecyclerViewData();
			bigItem.id=Datassp_list.get(i).get("id").toString();
			bigItem.sp_name = Datassp_list.get(i).get("sp_name").toString();
			bigItem.manufactor = Datassp_list.get(i).get("manufactor").toString();
			bigItem.viewType = 11;
			bigItem.intimg = AllSanpDate.Openingorderintimg;
			bigItem.sp_gg = Datassp_list.get(i).get("sp_gg").toString();
			bigItem.sp_cd = Datassp_list.get(i).get("sp_cd").toString();
			bigItem.sp_pzwh = Datassp_list.get(i).get("sp_pzwh").toString();
			bigItem.sp_unit = Datassp_list.get(i).get("sp_unit").toString();
			bigItem.sp_tymc = Datassp_list.get(i).get("sp_tymc").toString();
			bigItem.price = Datassp_list.get(i).get("sp_price").toString();
			bigItem.sp_number = Datassp_list.get(i).get("sp_number").toString();
			bigItem.amount = Datassp_list.get(i).get("amount").toString();
			bigItem.sp_no = Datassp_list.get(i).get("sp_no").toString();
			bigItem.xh=Datassp_list.get(i).get("xh").toString();
			if (Datassp_list.get(i).get("pch_info")!=null){
				bigItem.pch_info = Datassp_list.get(i).get("pch_info").toString();
			}else {
				bigItem.pch_info="";
			}
			if (Datassp_list.get(i).get("activity_value_name")!=null){
				bigItem.activity_value_name = Datassp_list.get(i).get("activity_value_name").toString();
			}else {
				bigItem.activity_value_name="";
			}
			if (Datassp_list.get(i).get("sp_number_kd")!=null){
				bigItem.sp_number_kd = Datassp_list.get(i).get("sp_number_kd").toString();
			}else {
				bigItem.sp_number_kd="";
			}
			if (Datassp_list.get(i).get("amount_kd")!=null){
				bigItem.amount_kd = Datassp_list.get(i).get("amount_kd").toString();
			}else {
				bigItem.amount_kd="";
			}
			if (Datassp_list.get(i).get("price_kd")!=null){
				bigItem.price_kd = Datassp_list.get(i).get("price_kd").toString();
			}else {
				bigItem.price_kd="";
			}
			if (Datassp_list.get(i).get("sp_number_ck")!=null){
				bigItem.sp_number_ck = Datassp_list.get(i).get("sp_number_ck").toString();
			}else {
				bigItem.sp_number_ck="";
			}
			if (Datassp_list.get(i).get("amount_ck")!=null){
				bigItem.amount_ck = Datassp_list.get(i).get("amount_ck").toString();
			}else {
				bigItem.amount_ck="";
			}
			if (Datassp_list.get(i).get("price_ck")!=null){
				bigItem.price_ck = Datassp_list.get(i).get("price_ck").toString();
			}else {
				bigItem.price_ck="";
			}
			if (Datassp_list.get(i).get("ks_sp_no")!=null){//临床流水号
				bigItem.ks_sp_no = Datassp_list.get(i).get("ks_sp_no").toString();
			}else {
				bigItem.ks_sp_no="";
			}if (Datassp_list.get(i).get("brand")!=null){//品牌
				bigItem.brand = Datassp_list.get(i).get("brand").toString();
			}else {
				bigItem.brand="";
			}if (Datassp_list.get(i).get("apply")!=null){//适用范围
				bigItem.apply = Datassp_list.get(i).get("apply").toString();
			}else {
				bigItem.apply="";
			}if (Datassp_list.get(i).get("qa")!=null){//质保期
				bigItem.qa = Datassp_list.get(i).get("qa").toString();
			}else {
				bigItem.qa="";
			}if (Datassp_list.get(i).get("sp_price_tax")!=null){//含税单价
				bigItem.sp_price_tax = Datassp_list.get(i).get("sp_price_tax").toString();
			}else {
				bigItem.sp_price_tax="";
			}if (Datassp_list.get(i).get("sp_price_install")!=null){//安装费
				bigItem.sp_price_install = Datassp_list.get(i).get("sp_price_install").toString();
			}else {
				bigItem.sp_price_install="";
			}if (Datassp_list.get(i).get("remark")!=null){//备注
				bigItem.bz = Datassp_list.get(i).get("remark").toString();
			}else {
				bigItem.bz="";
			}if (Datassp_list.get(i).get("effect")!=null){//预计到货日期
				bigItem.effect = Datassp_list.get(i).get("effect").toString();
			}else {
				bigItem.effect="";
			}
			contentList.add(bigItem);
		}
	}
	private void setRefreshListener() {// 下拉刷新的方法
		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {//下拉刷新
				// Clears before the reload because SetData appends; the "2" path rebuilds rows
				// into this same list.
				contentList.clear();
				page=1;
				ErpSalesOrderList("2");
			}
		});
	}

	private void back() {
		// Back always returns result code 20 with an empty "data" extra, whether from the button
		// or the back key.
		Intent data = new Intent();
		data.putExtra("data","");
		setResult(20, data);
		finish();
	}
/********************************按钮监听***********************************/
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				// The fast double-click check is keyed by the button id, so a quick second tap
				// does not finish the activity twice.
				if (!ButtonUtils.isFastDoubleClick(R.id.back)){
					back();
				}
				break;

			default:
				break;
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and returns the same result as the back button; other keys
		// return false, reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return false;
	}

	@Override
	public String setTitle() {
		return "";
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 100:
				if (data != null) {
					if (!data.getStringExtra("data").equals("")) {
					}
				}
				break;
			default:
				break;
		}
	}
}
