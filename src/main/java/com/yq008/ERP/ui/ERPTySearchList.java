/*
 * Shows a list screen whose layout, filters and rows all come from a server reply. onCreate reads
 * the endpoint, method and key from static AllSanpDate fields, then calls AppFunctionCompanyList
 * in mode "1". That call posts the current query state (page, query_str, condition, order_sql,
 * menu filter) and stores each returned section in fields. The success callback then sends the
 * mode number to handler: mode 1 builds the views once through intview, mode 2 rebuilds the grid
 * from page one and scrolls to the top, and mode 3 appends the next page. Search, menu tabs, the
 * sort popup, pull gestures, scanning and returned activity results each change a query field and
 * post again. Modes 2 and 3 use adapter, so they depend on mode 1 having run first.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.ScrollablePanelEXL.DateInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.OrderInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.RoomInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.ScrollablePanel;
import com.yq008.ERP.ui.ScrollablePanelEXL.ScrollablePanelAdapter;
import com.yq008.ERP.ui.VisitTask.VisitTaskAdapter;
import com.yq008.ERP.ui.VisitTask.VisitTaskSubjectPopu;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.MyPopupWindowList;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so onClick can dispatch the back, condition, sort, scan and add
 * buttons by view id. It also implements PermissionInterface so PermissionHelper can read the
 * camera permission list and request code and report the outcome back here.
 */
public class ERPTySearchList extends AbActivity1SetConfigUrl implements View.OnClickListener,PermissionInterface {
	
	/**---------------------------------------------------基础设置-----------------------------------------------------*/
	private SCBottomPopuAddapter adapter;
	/**
	 * swiperefreshlayout1 only pulls down to refresh and swiperefreshlayout2 only pulls up to load
	 * more, because onCreate disables the other gesture on each. Every reply finishes both
	 * layouts, so neither spinner stays open whichever one started the request.
	 */
	private SmartRefreshLayout swiperefreshlayout1, swiperefreshlayout2;
	private MRefreshFooter mrefreshfooter;
	public PopupWindow mPopupWindow;
	private LinearLayout back, ll_et, ll_img1, ll_img2, ll_tab1img3;
	private LinearLayout llrv, lladd;
	private TextView tvname, tv1, tv2, ll_ettv;
	private ImageView tvimg, imgback;
	private MyPopupWindowList mPopupWindowList;
	int mPopupWindowllhight = 0;

	private RecyclerView recyclerView1, recyclerView2, recyclerView3;
	private TabSzsy_TopAdapter topAdapter;
	/**
	 * Menu tabs are built once in intview from data_menulist. The list is only appended to, so tab
	 * index i matches index i of data_menu's raw "list" array.
	 */
	private final List<Tab5TopData> TopList    = new ArrayList<>();
	private Tab5TopData                   bigItem;
	/**
	 * Each data_X JSONObject keeps the raw section from the last reply that contained it, and
	 * data_Xlist is that section's "list" array parsed by fastjson into maps. A reply that lacks a
	 * section leaves the earlier values in place, and intview decides which controls to show from
	 * the sizes of these lists.
	 */
	private JSONObject data_button            = new JSONObject();
	public  List<HashMap> data_buttonlist            = new ArrayList<>();
	private JSONObject data_order             = new JSONObject();
	public  List<HashMap> data_orderlist             = new ArrayList<>();
	private JSONObject data_quick    = new JSONObject();
	public  List<HashMap> data_quicklist         = new ArrayList<>();
	private JSONObject data_scan              = new JSONObject();
	public  List<HashMap> data_scanlist               = new ArrayList<>();
	private JSONObject data_menu              = new JSONObject();
	public  List<HashMap> data_menulist               = new ArrayList<>();
	private JSONObject data_condition              = new JSONObject();
	public  List<HashMap> data_conditionlist               = new ArrayList<>();
    /**
     * Holds only the detail rows of the most recent reply. setdata turns them into grid items, and
     * a status-0 reply empties it so nothing is appended.
     */
    private     JSONArray               Data_mx  = new JSONArray();
    /**
     * Pixel width taken by the condition and sort buttons, 200 for each one shown, and subtracted
     * from the screen width given to the tab adapter. For example, with both buttons on a
     * 1080-pixel-wide screen the tabs get 1080 - 400 = 680.
     */
    int data_menuw=0;

	/**
	 * The grid's backing list. Mode 2 swaps in a new empty list before setdata, mode 3 appends to
	 * the current one, and the span lookup and both click listeners index into it by adapter
	 * position.
	 */
	private List<Tab1RecyclerViewData> List = new ArrayList<>();

	//页面刷新接口需要的参数
	boolean squareMore        = false;
	private int    page                     = 1;

	/**
	 * All four query fields go out with every request and keep their values between requests. For
	 * example, a sort chosen in the popup still applies when the user later searches text or
	 * switches menu tab.
	 */
	private String          query_str               = "";
	private String          condition_func_value_field   = "";
	private String          order_sql   = "";
	private String          menu_func_value_field   = "";

	public String          func_method_url    = "";
	public String          func_method        = "";
	public String          func_value_field   = "";
	public String           Name        = "";

	/**
	 * Receiver for this action is registered in onCreate and unregistered in onDestroy, so toasts
	 * from this broadcast only appear while the screen exists.
	 */
	public static final String action           = "ERPTySearchList.broadcast.action";

	/**
	 * Both formats label the scrollable panel's date columns in generateTestData. WEEK_FORMAT pins
	 * Locale.US, so weekday abbreviations are English whatever the device language is.
	 */
	public static final SimpleDateFormat DAY_UI_MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd");
	public static final SimpleDateFormat WEEK_FORMAT             = new SimpleDateFormat("EEE", Locale.US);

	@Override
	@RequiresApi(api = Build.VERSION_CODES.O)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.erptysearchlist);
		StatusBarUtil.setTransparentForImageViewInFragment(ERPTySearchList.this, null);
		ActivityScreenAdaptation();
		//控件初始化
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		//注册刷新数据广播
		IntentFilter filter = new IntentFilter(action);
		// Registered before any request is sent and paired with unregisterReceiver in onDestroy.
		registerReceiver(broadcastReceiver, filter);

		swiperefreshlayout1 = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout1);
		swiperefreshlayout1.setEnableLoadMore(false); //关闭上拉加载
		swiperefreshlayout2 = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout2);
		swiperefreshlayout2.setEnableRefresh(false); //关闭下拉刷新

		mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter); //查询加载
		//接收接口参数
		func_method_url = AllSanpDate.func_method_url;
		func_method = AllSanpDate.func_method;
		func_value_field = AllSanpDate.func_value_field;
		// Only the title, sort label and search row are looked up here, because the callback
		// touches them before intview runs. The rest of the views are looked up in intview.
		tvname = (TextView) findViewById(R.id.tvname);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		ll_et = (LinearLayout) findViewById(R.id.ll_et);

		// Mode "1" makes the handler run intview and setRefreshListener, so the search box,
		// buttons and grid are only wired after the first reply arrives.
		AppFunctionCompanyList("1");
	}

	//主启动界面获取页面数据接口
	private void AppFunctionCompanyList(String str) {
		ConfigUrl configUrl = new ConfigUrl(func_method_url);
		Map<String, String> pas = initParams(func_method);
		pas.put("func_value_field", func_value_field);
		// page is sent as a decimal string; callers set it to 1 before a fresh query and increment
		// it only in the load-more listener.
		pas.put("page", page + "");
		pas.put("query_str", query_str);
		pas.put("condition_func_value_field", condition_func_value_field);
		pas.put("order_sql", order_sql);
		pas.put("menu_func_value_field", menu_func_value_field);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment) ,new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// Closing the spinners first means they stop even when parsing below throws
					// and the exception is only printed.
					swiperefreshlayout1.finishRefresh();
					swiperefreshlayout1.finishLoadMore();
					swiperefreshlayout2.finishRefresh();
					swiperefreshlayout2.finishLoadMore();
					// When Retstatus reports the reply, the base class handles it through
					// Retstatustrue. Otherwise retvalue.status decides: 1 carries data, 0 means no
					// rows (its msg goes to the footer), and any other value shows a toast and
					// calls ForcedExit.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							squareMore = true;
							JSONObject data = retvalue.getJSONObject("data");
                            if(!data.isNull("data_quick")){
								data_quick=data.getJSONObject("data_quick");
								data_quicklist= JSON.parseArray(data_quick.getJSONArray("list").toString(), HashMap.class);
							}
							// With no quick-query entries the search row is hidden and the form
							// title is shown instead. Because data_quicklist keeps its old value
							// when the section is absent, this choice follows the last reply that
							// contained data_quick.
							if(data_quicklist.size()==0){
								ll_et.setVisibility(View.GONE);
								tvname.setVisibility(View.VISIBLE);
								if(!data.isNull("form_title")){
									Name = data.getString("form_title");
									tvname.setText(Name);
								}
							}else {
								ll_et.setVisibility(View.VISIBLE);
								tvname.setVisibility(View.GONE);
							}
							if(!data.isNull("data_mx")){
							Data_mx = data.getJSONArray("data_mx");
							}

							if(!data.isNull("data_button")){
								data_button = data.getJSONObject("data_button");
								data_buttonlist= JSON.parseArray(data_button.getJSONArray("list").toString(), HashMap.class);
							}
							if(!data.isNull("data_scan")){
								data_scan = data.getJSONObject("data_scan");
								data_scanlist= JSON.parseArray(data_scan.getJSONArray("list").toString(), HashMap.class);
							}
							if(!data.isNull("data_order")){
								data_order = data.getJSONObject("data_order");
								// The sort button's label comes from the order section's
								// menu_title.
								tv1.setText(data_order.getString("menu_title"));
								data_orderlist= JSON.parseArray(data_order.getJSONArray("list").toString(), HashMap.class);
							}
							if(!data.isNull("data_menu")){
								data_menu = data.getJSONObject("data_menu");
								data_menulist= JSON.parseArray(data_menu.getJSONArray("list").toString(), HashMap.class);
							}
							if(!data.isNull("data_condition")){
								data_condition = data.getJSONObject("data_condition");
								data_conditionlist= JSON.parseArray(data_condition.getJSONArray("list").toString(), HashMap.class);
							}

							//获取了数据，接口解析完成
							if(str.equals("1")){
								handler.sendEmptyMessage(1);
							}else if(str.equals("2")){
								handler.sendEmptyMessage(2);
							}else if(str.equals("3")){
								handler.sendEmptyMessage(3);
							}

							// After data arrives the footer shows the load-more prompt. On status
							// 0 it shows the server message with the flag false instead.
							setMoreDta(mrefreshfooter, true, "加载更多");
						} else if (retvalue.getInt("status") == 0) {
							setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
							// An empty Data_mx makes mode 2 show an empty grid and mode 3 append
							// nothing, while mode 1 still builds the views from the stored
							// sections.
							Data_mx =new JSONArray();
							if(str.equals("1")){
								handler.sendEmptyMessage(1);
							}else if(str.equals("2")){
								handler.sendEmptyMessage(2);
							}else if(str.equals("3")){
								handler.sendEmptyMessage(3);
							}


						} else {
							// A toast is shown only for a non-empty server message; ForcedExit
							// then gets the whole reply either way.
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) { //相应toast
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
	 * Runs each mode's view update in handleMessage. Mode 1 must come first because modes 2 and 3
	 * call adapter, which intview creates.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) { //控件初始化
				intview();
				setRefreshListener();
			}else if(msg.what == 2){
 				// A new list instance replaces the old one, and replaceData hands it to the
 				// adapter. The span lookup and click listeners read the field, so they see the new
 				// list too.
 				List= new ArrayList<>();
				setdata();
				adapter.replaceData(List);
				// After a fresh query the grid returns to its first item.
				moveToPosition(0);
			}else if(msg.what == 3) {
				// Mode 3 keeps the current rows; setdata appends the new page's records, each
				// followed by its separator item.
				setdata();
				adapter.replaceData(List);
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Shows the broadcast's "data" extra as a success toast when it is non-empty; it does not
	 * reload the list.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!intent.getExtras().getString("data").equals("")) { //相应toast
				BToast.showText(act, intent.getExtras().getString("data").toString(), AllSanpDate.BToastTime, "yes");
			}
		}
	};

	private PermissionHelper mPermissionHelper;
	private String[] mPermissions = new String[]{
			Manifest.permission.CAMERA
	};

	/**
	 * Shared by the back button and the hardware back key. It returns result code 20 with an empty
	 * "data" extra, then closes the screen.
	 */
	private void back() {
		Intent data = new Intent();
		data.putExtra("data", "");
		setResult(20, data);
		finish();
	}

	private ClearWriteEditText et;

	// 控件初始化
	private void intview() {
		et = (ClearWriteEditText) findViewById(R.id.erptysearchlistet);

		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// query_str follows every edit, but no request is sent until the keyboard's search
				// action or a scan result.
				query_str = s.toString();
			}
		});
		// Returning false leaves the event unconsumed, so the editor's default action handling
		// still runs after the search request.
		et.setOnEditorActionListener((v,actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				page = 1;
				AppFunctionCompanyList("2");
			}
			return false;
		});
		llrv = (LinearLayout) findViewById(R.id.llrv);
		// The filter row is shown when at least one of the menu, condition or order lists has
		// entries.
		if( data_menulist.size()==0&&data_conditionlist.size()==0&&data_orderlist.size()==0){
			llrv.setVisibility(View.GONE);
		}else {
			llrv.setVisibility(View.VISIBLE);
		}

		lladd = (LinearLayout) findViewById(R.id.lladd);
		if(data_buttonlist.size()==0){
			lladd.setVisibility(View.GONE);
			lladd.setOnClickListener(null);
		}else {
			lladd.setVisibility(View.VISIBLE);
			lladd.setOnClickListener(this);
		}

		ll_tab1img3 = (LinearLayout)findViewById(R.id.ll_tab1img3);
		if(data_scanlist.size()==0){
			ll_tab1img3.setVisibility(View.GONE);
			ll_tab1img3.setOnClickListener(null);
		}else {
			ll_tab1img3.setVisibility(View.VISIBLE);
			ll_tab1img3.setOnClickListener(this);
		}
		ll_ettv = (TextView) findViewById(R.id.ll_ettv);
		// This label is visible only when both the add and scan buttons are hidden.
		if(data_buttonlist.size()==0&&data_scanlist.size()==0){
			ll_ettv.setVisibility(View.VISIBLE);
		}else {
			ll_ettv.setVisibility(View.GONE);
		}

		ll_img1 = (LinearLayout) findViewById(R.id.ll_img1);
		if(data_conditionlist.size()>0) {
			ll_img1.setOnClickListener(this);
			ll_img1.setVisibility(View.VISIBLE);
			// Each visible filter button adds 200 to the width later subtracted for the tab strip.
			data_menuw=200;
		}else {
			ll_img1.setOnClickListener(null);
			ll_img1.setVisibility(View.GONE);
			data_menuw=0;
		}
		ll_img2 = (LinearLayout) findViewById(R.id.ll_img2);
		if(data_orderlist.size()>0) {
			ll_img2.setVisibility(View.VISIBLE);
			ll_img2.setOnClickListener(this);
			data_menuw=data_menuw+200;
		}else {
			ll_img2.setVisibility(View.GONE);
			ll_img2.setOnClickListener(null);
		}


		imgback = (ImageView) findViewById(R.id.imgback);
		tvimg = (ImageView) findViewById(R.id.tvimg);

		// A single PopupWindow is created here and reused by showPop for every sort popup.
		mPopupWindow = new PopupWindow(act);
		animUtil = new AnimUtil();

		recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);

		// Fills List from the first reply before the grid adapter is created, so the adapter
		// starts with those rows.
		setdata();

		// 设置布局管理器
		recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);

		if(data_menulist.size()>0){
			recyclerView3.setVisibility(View.VISIBLE);
		}else {
			recyclerView3.setVisibility(View.INVISIBLE);
		}
		//TODO:菜单列表
		for (int i = 0; i < data_menulist.size(); i++) {
			bigItem = new Tab5TopData();
			bigItem.sort_name = data_menulist.get(i).get("menu_name").toString();
			try {
				bigItem.func_value_field = data_menu.getJSONArray("list").getJSONObject(i).getJSONArray("func_value_field").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bigItem.viewType = 8;
			TopList.add(bigItem);
		}

		// The adapter gets the width left after the filter buttons and the tab count.
		topAdapter = new TabSzsy_TopAdapter(act,getWindowsWidth()-data_menuw,TopList.size());
		topAdapter.setData(TopList);

		// 设置布局管理器
		CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
		recyclerView3.setLayoutManager(linearLayoutManager2);
		recyclerView3.setAdapter(topAdapter);
		topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
			@Override
			public void onItemClick(int i) {
				topAdapter.setSelectedPosition(i);
				// Scrolls the tapped tab into view, then queries page one with that tab's
				// func_value_field as the menu filter.
				linearLayoutManager2.smoothScrollToPosition(recyclerView3, new RecyclerView.State(), i);
				menu_func_value_field=TopList.get(i).func_value_field;
				 page =1;
				AppFunctionCompanyList("2");
			}
		});

		//TODO:列表
		GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 2);
		// The grid has two columns. Items of viewType 13 (field_type "2") take one column so two
		// can share a line, and every other item spans both; for example, types 13, 13, 14, 15
		// produce three lines.
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return List.get(position).viewType == 13 ? 1 : 2; //number 代表合并的列数
			}
		});
		recyclerView2.setLayoutManager(gridLayoutManager);
		adapter = new SCBottomPopuAddapter(act);
		adapter.setData(List);
		recyclerView2.setAdapter(adapter);
		adapter.replaceData(List);
		adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				try {
					// Tapping a row hands that row to AllMenu with "SPDetails" and 0.
					AllMenu(List.get(position),"SPDetails",0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		//TODO: 列表点击菜单事件
		adapter.SetOnItemLongClickListener(new SCBottomPopuAddapter.OnItemLongClickListener() {
			@Override
			public void onItemClick(View v, int i) {
				// The pressed row is passed, so the delete request uses this row's fields.
				Tab1RecyclerViewData item=List.get(i);
				// showPopWindows reacts to a choice by its position in this list, so reordering
				// these labels changes which action each one runs.
				List<String> dataList = new ArrayList<>();
                dataList.add("编辑");
                dataList.add("删除");
                dataList.add("输入框");
                dataList.add("扫描框");
                dataList.add("更多");
                dataList.add("快速查询条件");
                dataList.add("排序");
                dataList.add("筛选");
				showPopWindows(item,v,dataList,i);
			}
		});

		//测试排盘
		ScrollablePanel scrollablePanel = (ScrollablePanel) findViewById(R.id.scrollable_panel);
		ScrollablePanelAdapter scrollablePanelAdapter = new ScrollablePanelAdapter();
		generateTestData(scrollablePanelAdapter);
		scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
		scrollablePanelAdapter.SetOnItemClickListener(new ScrollablePanelAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				StartActivityForResult(StoreDayBusiness.class,"ERPTySearchList");
			}
		});

	}

	//popu
	private void showPopWindows(Tab1RecyclerViewData item, View v, List<String> dataList, int i) {
		// The list popup is created on first use and then reused. Its item listener is replaced on
		// every show, so it always uses the latest row and position.
		if(mPopupWindowList==null){
			mPopupWindowList = new MyPopupWindowList(v.getContext());
		}
		mPopupWindowList.setAnchorView(v);
		mPopupWindowList.setItemData(dataList);
		mPopupWindowList.setModal(true);
		mPopupWindowList.show();

		mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position==0){

				}else if(position==1){
					// Position 1 asks for confirmation before deleting the pressed row.
					OkAndCanceldialog(i,item);
				}else if(position==2){
					Intent intent =new Intent(act,ERPTySearchListSet.class);
					intent.putExtra("name","输入框");
					intent.putExtra("type",1);
					// Positions 2 to 4 open the same settings screen with type 1 and request code
					// 1; they differ only in the "name" extra.
					startActivityForResult(intent, 1);
				}
				else if(position==3){
					Intent intent =new Intent(act,ERPTySearchListSet.class);
					intent.putExtra("name","扫描框");
					intent.putExtra("type",1);
					startActivityForResult(intent, 1);
				}else if(position==4){
					Intent intent =new Intent(act,ERPTySearchListSet.class);
					intent.putExtra("name","更多");
					intent.putExtra("type",1);
					startActivityForResult(intent, 1);
				}
				// The popup closes after any choice, including positions with no action.
				mPopupWindowList.hide();
			}
		});
	}

	//测试数据生成
	private void generateTestData(ScrollablePanelAdapter scrollablePanelAdapter) {
		//创建房间名单
		List<RoomInfo> roomInfoList = new ArrayList<>();
		for (int i = 0; i < 30; i++) {
			RoomInfo roomInfo = new RoomInfo();
			roomInfo.setRoomType("数据1");
			roomInfo.setRoomId(i);
			roomInfo.setRoomName("20" + i);
			roomInfoList.add(roomInfo);
		}
		scrollablePanelAdapter.setRoomInfoList(roomInfoList);
		//创建日期列表
		List<DateInfo> dateInfoList = new ArrayList<>();
		Calendar        calendar    = Calendar.getInstance();
		for (int i = 0; i < 14; i++) {
			DateInfo dateInfo = new DateInfo();
			String   date     = DAY_UI_MONTH_DAY_FORMAT.format(calendar.getTime());
			String   week     = WEEK_FORMAT.format(calendar.getTime());
			dateInfo.setDate(date);
			dateInfo.setWeek(week);
			dateInfoList.add(dateInfo);
			// The calendar advances after formatting, so the first column shows the current day
			// and the fourteenth shows the day thirteen days later.
			calendar.add(Calendar.DATE, 1);
		}
		scrollablePanelAdapter.setDateInfoList(dateInfoList);
		//创建一组网格列表
		List<List<OrderInfo>> ordersList = new ArrayList<>();
		for (int i = 0; i < 30; i++) {
			List<OrderInfo> orderInfoList = new ArrayList<>();
			for (int j = 0; j < 14; j++) {
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setGuestName("数据." + i + j);
				orderInfo.setBegin(true);
				orderInfoList.add(orderInfo);
			}
			ordersList.add(orderInfoList);
		}
		scrollablePanelAdapter.setOrdersList(ordersList);
	}

	//加载更多
	private void setLoadMore() {

	}

	//下拉刷新
	private void setRefreshListener() {
		swiperefreshlayout1.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page =1;
				AppFunctionCompanyList("2");
			}
		});
		//上拉加载
		swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				if (squareMore) {
					squareMore = false;
					//加载更多操作--参数加1,直接刷新接口
					page = page + 1;
					AppFunctionCompanyList("3");
				} else {
					swiperefreshlayout2.finishLoadMore();
				}
			}
		});

	}

	/**---------------------------------------初始化接口数据------------------------------------------*/

	//gridView 列表
	private void setdata() {
		// Entries are parsed to maps to read string keys, while each field list is read again from
		// the JSONArray at the same index i.
		List<HashMap> Slist = JSON.parseArray(Data_mx.toString(), HashMap.class);
		for (int i=0;i<Slist.size();i++){
			try {
				String mx_type = Slist.get(i).get("mx_type").toString();
				String func_no = Slist.get(i).get("func_no").toString();
				String func_value_field = Slist.get(i).get("func_value_field").toString();
				if(mx_type.equals("1")) {
					JSONArray list = Data_mx.getJSONObject(i).getJSONArray("list");
					List<HashMap> fieldSlist = JSON.parseArray(list.toString(), HashMap.class);
					for (int y = 0; y < fieldSlist.size(); y++) {
						Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
						// field_type "2" gives a half-width item (13) and "1" a full-width item
						// (14). Any other value leaves the item's default viewType.
						if (fieldSlist.get(y).get("field_type").equals("2")) {
							bigItem.viewType = 13;
						}
						if (fieldSlist.get(y).get("field_type").equals("1")) {
							bigItem.viewType = 14;
						}
						bigItem.id = fieldSlist.get(y).get("field_id").toString();
						bigItem.name = fieldSlist.get(y).get("field_name").toString();
						bigItem.func_no = func_no;
						bigItem.func_value_field = func_value_field;
						// Value and colour keys are copied only when present; otherwise those
						// fields keep their defaults.
						if(fieldSlist.get(y).get("field_value")!=null){
							bigItem.title = fieldSlist.get(y).get("field_value").toString(); //注意 用空的时候加这个判断
						}
						if(fieldSlist.get(y).get("field_name_colour")!=null){
							bigItem.field_name_colour = fieldSlist.get(y).get("field_name_colour").toString(); //注意 用空的时候加这个判断
						}
						if(fieldSlist.get(y).get("field_value_colour")!=null){
							bigItem.field_value_colour = fieldSlist.get(y).get("field_value_colour").toString(); //注意 用空的时候加这个判断
						}
						if(fieldSlist.get(y).get("field_back_colour")!=null){
							bigItem.field_back_colour = fieldSlist.get(y).get("field_back_colour").toString(); //注意 用空的时候加这个判断
						}
						if(fieldSlist.get(y).get("field_value_label_colour")!=null){
							bigItem.field_value_label_colour = fieldSlist.get(y).get("field_value_label_colour").toString(); //注意 用空的时候加这个判断
						}
						if(fieldSlist.get(y).get("field_name_label_colour")!=null){
							bigItem.field_name_label_colour = fieldSlist.get(y).get("field_name_label_colour").toString(); //注意 用空的时候加这个判断
						}
						// Hidden fields are built but not added. The closing item is still added
						// even when every field of a record is hidden.
						if (fieldSlist.get(y).get("is_display").equals("1")) {
							List.add(bigItem);
						}
					}

					Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
					bigItem.id = "0";
					bigItem.viewType = 15;
					List.add(bigItem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	//TODO:recyclerView默认移动到指定的item
	private void moveToPosition(int Position) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(Position==-1){
					return;
				}
				recyclerView2.scrollToPosition(Position);
				LinearLayoutManager mLayoutManager =
						(LinearLayoutManager) recyclerView2.getLayoutManager();
				mLayoutManager.scrollToPositionWithOffset(Position, 0);
			}
		},500);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean next = false;
		// 屏蔽手机返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			next = true;
		}
		return next;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				// Each button ignores a click that ButtonUtils reports as a fast repeat of the
				// same view id.
				if (ButtonUtils.isFastDoubleClick(v.getId())) {
					break;
				} else {
					back();
					break;
				}
			case R.id.ll_img1:
				if (ButtonUtils.isFastDoubleClick(v.getId())) {
					break;
				} else {
					Intent intent = new Intent(act, ERPTySearchListPopu.class);
					intent.putExtra("type", "ERPTySearchList");
					startActivityForResult(intent, 200);
					break;
				}
			case R.id.ll_img2:
				if (ButtonUtils.isFastDoubleClick(v.getId())) {
					break;
				} else {
					// Passes the populist field, which is filled on the first open and reused
					// afterwards, so the sort selection stays across openings.
					showPop(v,populist);
					break;
				}

			case R.id.ll_tab1img3://扫一扫
				if (ButtonUtils.isFastDoubleClick(v.getId())) {
					break;
				} else {
					// Without camera permission the helper asks for it, and
					// requestPermissionsSuccess then starts the scan with the same steps as the
					// branch below.
					if (lacksPermissions(act, mPermissions)) {
						mPermissionHelper = new PermissionHelper(act, this);
						mPermissionHelper.requestPermissions();
					} else {
						AllSanpDate.CaptureActivityStr="请输入查询条件";
						requestCemera(bottomscan,"one");
					}
					break;
				}
			case R.id.lladd:
				if (ButtonUtils.isFastDoubleClick(v.getId())) {
					break;
				} else {

					// The add choices go to VisitTaskSubjectPopu through static fields with type
					// "3". A non-empty "data" result under request code 100 reloads page one.
					AllSanpDate.VisitTaskSubjectPopuhashMaps = data_buttonlist;
					AllSanpDate.VisitTaskSubjectPopuType = "3";
					AllSanpDate.VisitTaskSubjectPopuname = "";
					Intent intent = new Intent(act, VisitTaskSubjectPopu.class);
					startActivityForResult(intent, 100);
					break;
				}
			default:
				break;
		}
	}


	//设置返回的图片
	private void SetLocalImg(ImageView img, String name) {
		try {

			Field field = R.drawable.class.getField(name);
			if (field != null) {
				int res_ID = field.getInt(field.getName());
				img.setImageResource(res_ID);
			} else {
				img.setImageDrawable(getResources().getDrawable(R.drawable.scimg1));
			}

		} catch (Exception e) {
		}

	}

	//排序
	private boolean bright = false;
	/**
	 * bgAlpha and bright are the state that toggleBright animates.
	 */
	private float bgAlpha = 1f;
	private static final float START_ALPHA = 0.7f;
	private static final long DURATION = 200;
	private static final float END_ALPHA = 1f;
	private AnimUtil animUtil;
	List<MallFirstData> populist = new ArrayList<>();

	/**
	 * Shows the sort options under the tapped view. The option list is built from data_orderlist
	 * only when populist is empty; picking an option sets or clears order_sql and then reloads
	 * page one.
	 */
	private void showPop(View ll,List<MallFirstData> populist) {

		SetLocalImg(tvimg, "collapse_down");
		final View view = LayoutInflater.from(act).inflate(R.layout.erptysearchlistpopulist, null);
		// 遍历节点控件树改变字体大小
		ScreenAdapterTools.getInstance().loadView(view);
		mPopupWindow.setContentView(view);
		mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopupWindow.setAnimationStyle(R.style.pop_add);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.showAsDropDown(ll, 0, 0);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				toggleBright();
			}
		});


		RecyclerView recycler = (RecyclerView)mPopupWindow.getContentView().findViewById(R.id.recycler);

		/*判断如果外面加载的数据为空时，则自带数据*/
		if (populist.size() == 0) {
			//实例化数据

			for (int i=0;i<data_orderlist.size();i++){
				MallFirstData bigItem1 = new MallFirstData();
				bigItem1.viewType = 25;
				bigItem1.showimg = false;
				bigItem1.bannertype = 0;
				bigItem1.param_sort_value = data_orderlist.get(i).get("order_sql").toString();
				bigItem1.sort_name = data_orderlist.get(i).get("order_name").toString();
				populist.add(bigItem1);
			}


		}

		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
		linearLayoutManagerSP.setOrientation(OrientationHelper.VERTICAL);
		recycler.setLayoutManager(linearLayoutManagerSP);
		VisitTaskAdapter adapter = new VisitTaskAdapter(act);
		adapter.setData(populist);
		recycler.setAdapter(adapter);

		adapter.replaceData(populist);
		adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// showimg marks the chosen option: tapping an unchosen one applies its order_sql,
				// and tapping the chosen one clears the sort. The flipped flag is then passed to
				// setSelectedonlyone.
				if (!populist.get(position).showimg) {
                    order_sql=populist.get(position).param_sort_value;
				} else {
		       			order_sql="";
				}

				mPopupWindow.dismiss();
				adapter.setSelectedonlyone(position, !populist.get(position).showimg);
				//刷新数据
				page =1;
				AppFunctionCompanyList("2");
			}
		});

		imgback.setVisibility(View.VISIBLE);

		// A PopupWindow holds a single dismiss listener, so this one replaces the listener set
		// above. On dismiss it hides imgback and sets the arrow icon to collapse_up.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				imgback.setVisibility(View.GONE);
				SetLocalImg(tvimg, "collapse_up");
			}
		});

	}


	/**
	 * Animates from 0.7 to 1 over 200 ms. When bright is true bgAlpha follows the progress;
	 * otherwise it is mirrored, so progress 0.8 gives 0.7 + 1 - 0.8 = 0.9. bright flips when the
	 * animation ends.
	 */
	private void toggleBright() {
		//三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
		animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
		animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
			@Override
			public void progress(float progress) {
				//根据由0.7f--1f渐变的值来更新背景透明度
				bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
			}
		});
		animUtil.addEndListner(new AnimUtil.EndListener() {
			@Override
			public void endUpdate(Animator animator) {
				//在一次动画结束的时候，翻转状态
				bright = !bright;
			}
		});
		animUtil.startAnimator();
	}



	/**
	 * The "取消" label sits on the positive button and "确定" on the negative one, so the negative
	 * button is the one that confirms deletion.
	 */
	private void OkAndCanceldialog(int i, Tab1RecyclerViewData item) {
		final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
		builder.setMessage("是否确删除该条记录");
		builder.setTitle(getResources().getString(R.string.title_alert));
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
				CrmMissionModelParamAddEditDel(item);
			}
		});
		builder.create().show();
	}

	//设计删除接口
	private void CrmMissionModelParamAddEditDel(Tab1RecyclerViewData item) {
		// The delete request uses the row's own url, method and func_value_field with is_del set
		// to "1".
		ConfigUrl configUrl = new ConfigUrl(item.func_method_url);
		Map<String, String> pas = initParams(item.func_method);
		pas.put("func_value_field", item.func_value_field);
		pas.put("is_del", "1");
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment) ,new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				// Any loading dialog from the base class is closed before the reply is parsed.
				if (getDialog() != null && getDialog().isShowing()) {
					getDialog().dismiss();
				}
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) { //相应toast
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
							}
						} else if (retvalue.getInt("status") == 0) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						} else {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) { //相应toast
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
	 * Screen width in pixels from the default display; intview subtracts data_menuw from it for
	 * the tab strip.
	 */
	public int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public int getWindowsHight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * Reads the platform's status_bar_height dimension and returns 0 when that resource id is not
	 * found.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(broadcastReceiver);
	}

	//回调，存储上一界面的参数，刷新数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			if (data != null) {
				if (!data.getStringExtra("data").equals("")) {
							//刷新数据
							page =1;
							AppFunctionCompanyList("2");
				}
			}
		}else if (requestCode == 200) {
			if (data != null) {
				if (!data.getStringExtra("data").equals("")) {

				}
			}
		}
		//扫一扫和快速查询之后的条件
		if (requestCode == bottomscan) {
			//返回数据
			if (data != null) {
				if (!data.getStringExtra("result").equals("")) {
                    query_str=data.getStringExtra("result").toString();//条件
					// setText triggers afterTextChanged, which stores the same value in query_str
					// again before the request is sent.
					et.setText(query_str);
					page =1;
					AppFunctionCompanyList("2");
				}
			}

		}
	}

	@Override
	public int getPermissionsRequestCode() {
		// PermissionHelper uses this request code when asking for the camera permission.
		return 10000;
	}

	@Override
	public String[] getPermissions() {
		return new String[]{
				Manifest.permission.CAMERA
		};
	}

	@Override
	public void requestPermissionsSuccess() {
		// Runs after the camera permission is granted and starts the same scan as a click made
		// when the permission was already held.
		AllSanpDate.CaptureActivityStr="请输入查询条件";
		requestCemera(bottomscan, "one");
	}

	@Override
	public void requestPermissionsFail() {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// mPermissionHelper is created only when a scan click finds the camera permission missing,
		// so a result that comes before that goes to the superclass.
		if (mPermissionHelper != null && mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
			//权限请求结果，并已经处理了该回调
			return;
		} else {
			//权限请求结果，但并没有处理该回调
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


}
