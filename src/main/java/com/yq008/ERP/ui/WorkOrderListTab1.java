/*
 * Shows a paged list of work orders inside a tab of the WorkOrderList activity, seeded from that
 * activity's data array and later reloaded ten records at a time from the ServerOrderList API.
 * Each reply is stored in the shared data and hashMaps fields, and a code string becomes a Handler
 * message that rebuilds contentList through SetData and pushes it to the CategoriesAdapter.
 * Pull-to-refresh, the date pickers, the host's tab1handler, returning from another screen and
 * being shown again all set page to 1 and reload. Load-more advances page and appends. Row buttons
 * copy the chosen order into AllSanpDate statics before opening a menu function through AllMenu,
 * and delete goes through a confirm dialog.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderListTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
	/**
	 * Holds the inflated layout weakly so onCreateView can reuse it when the fragment's view is
	 * recreated, instead of inflating and seeding again.
	 */
	protected WeakReference<View> mRootView;
	public FragmentActivity tab;
	private View v;
	private SmartRefreshLayout swiperefreshlayout;
	private MRefreshFooter mrefreshfooter;
	private LinearLayout content;
	private TextView tvcontent;
	CategoriesData bigItem1 = null;
	private RecyclerView recyclerView;
	/**
	 * Rows shown by the adapter. Messages 2 and 4 swap in a new list, message 3 appends to it, and
	 * the adapter click callbacks index into it by position.
	 */
	private List<CategoriesData> contentList = new ArrayList<>();
	private CategoriesAdapter adapter;
	/**
	 * Parsed from the same JSON array as data, so index i in both refers to the same record;
	 * SetData reads plain fields from hashMaps but reply_list from data.
	 */
	private List<HashMap> hashMaps = new ArrayList<HashMap>();
	private String picture_3 = "";
	private JSONArray data = new JSONArray();
	/**
	 * Guards load-more: cleared when a next-page request starts and set again only by a status-1
	 * reply, so after a status-0 reply further pulls just close the footer.
	 */
	boolean squareMore = true;
	private int page = 1;
	TimePickerView pvTime1;
	TimePickerView pvTime2;
	/**
	 * Empty until a date is picked; both are sent with every list request.
	 */
	private String query_start_date = "";
	private String query_end_date = "";
	private LinearLayout lltv1;
	private LinearLayout lltv2;
	private TextView tv1;
	private TextView tv2;
	/**
	 * Message codes: 1 builds the view and listeners, 2 replaces the rows, 3 appends, 4 replaces
	 * and then scrolls to the top, 5 performs that scroll.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				//数据框架操作
				intview();
				setRefreshListener();
			} else if (msg.what == 2) {//刷新
				contentList=new ArrayList<>();
				SetData();
				adapter.replaceData(contentList);
			} else if (msg.what == 3) {//加载更多
				SetData();
				adapter.replaceData(contentList);
			}else if (msg.what == 4) {//重置查询条件
				contentList=new ArrayList<>();
				SetData();
				adapter.replaceData(contentList);
				// Sleeps 500 ms off the UI thread and posts message 5 back, so the scroll to the
				// top runs in a later message, not in the same pass that hands the new rows to the
				// adapter.
				new Thread(){
					@Override
					public void run() {
						super.run();
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(5);
					}
				}.start();
			}else if (msg.what == 5) {//滚动到顶部
				moveToPosition(0);
			}
			// Runs after every message code, including 1 and 5, so the empty-state layout is
			// visible whenever contentList has no rows and the list otherwise.
			if(contentList.size()==0) {
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}else {
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflates and seeds only when no cached view survives; otherwise the old view is returned
		// with its rows and listeners intact.
		if (mRootView == null || mRootView.get() == null) {
			setConfigUrlURLApi();
			v = inflater.inflate(R.layout.workorderlisttab, container, false);
			ScreenAdapterTools.getInstance().loadView(v);
			mRootView = new WeakReference<>(v);

			tab = getActivity();
			swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
			mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
			content = (LinearLayout) v.findViewById(R.id.content);
			tvcontent = (TextView) v.findViewById(R.id.tvcontent);

			// The first page of rows comes from the host activity, not from a request here, and
			// the cast ties this fragment to WorkOrderList as its host.
			data = ((WorkOrderList)tab). data;
			hashMaps = JSON.parseArray(data.toString(), HashMap.class);

			handler.sendEmptyMessage(1);
		} else {// 因为v已经有父视图，所以要从父视图中移除
			// A View can have only one parent, so the cached view must be detached from its old
			// container before the framework adds it again.
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (parent != null) {
				parent.removeView(mRootView.get());
			}
		}
		return mRootView.get();
	}

	/**
	 * str picks what follows a successful reply: "1" full build, "2" refresh, "3" append, "4"
	 * reset and scroll to the top. The page parameter shadows the field; callers update the field
	 * first and pass it in.
	 */
	private void ServerOrderList(int page,String str) {
		ConfigUrl cu = new ConfigUrl(AppAphUrl.URLApi);
		Map<String, String> pas = initParams("ServerOrderList");

		pas.put("limit", "10");
		pas.put("page", page+"");
		pas.put("order_status", "");
		// The free-text filter is read from the host activity on each request, so a change made
		// there applies to the next reload or page.
		pas.put("query_str", ((WorkOrderList)tab).sp_query0);
		pas.put("query_start_date", query_start_date);
		pas.put("query_end_date", query_end_date);



		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// Both indicators are closed before the status is checked, so the spinner
					// stops for success, empty and error replies alike.
					swiperefreshlayout.finishRefresh();
					swiperefreshlayout.finishLoadMore();
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							//成功
							squareMore = true;

							// Overwrites the shared fields that SetData reads; the message sent
							// next decides whether those records replace or extend the list.
							data = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(data.toString(), HashMap.class);
							if(str.equals("1")){//首次加载
								handler.sendEmptyMessage(1);
							}else if(str.equals("2")){//刷新
								handler.sendEmptyMessage(2);
							}else if(str.equals("3")){//加载更多
								handler.sendEmptyMessage(3);
							}else if(str.equals("4")){//重置查询条件
								handler.sendEmptyMessage(4);
							}
							setMoreDta(mrefreshfooter, true, "加载更多");
						} else if (retvalue.getInt("status") == 0) {
							// Status 0 disables load-more and shows the server message in the
							// footer. On page 1 the message also fills the empty-state text; on
							// later pages it is shown as a toast.
							setMoreDta(mrefreshfooter, false,retvalue.getString("msg"));
							if(retvalue.getString("msg")!=null){
								if(page==1){
									tvcontent.setText(retvalue.getString("msg"));
								}else{
									BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
								}
							}
							// Still posts the message with no records, so a refresh or reset
							// clears the list while a load-more adds nothing.
							data = new JSONArray();
							hashMaps = new ArrayList<>();
							if(str.equals("1")){//首次加载
								handler.sendEmptyMessage(1);
							}else if(str.equals("2")){//刷新
								handler.sendEmptyMessage(2);
							}else if(str.equals("3")){//加载更多
								handler.sendEmptyMessage(3);
							}else if(str.equals("4")){//重置查询条件
								handler.sendEmptyMessage(4);
							}
						} else {
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");}
							// Any status other than 0 or 1 shows the message, if one is present,
							// and hands the reply to ForcedExit.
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
	 * If the target row is on screen, scrolls by that child's top offset so the row lands at the
	 * top; for example with rows 3 to 9 visible and position 5, child index 2 is measured.
	 * Otherwise it uses smoothScrollToPosition.
	 */
	public void moveToPosition(int position) {
		int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
		int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
		//若定位项在第一个可见项之前或最后一个可见项之后，则直接调用平滑滚动方法

		if (position >= firstItem && position <= lastItem) {
			int movePosition = position - firstItem;

			int top = recyclerView.getChildAt(movePosition).getTop();
			recyclerView.smoothScrollBy(0, top);
		} else {
			recyclerView.smoothScrollToPosition(position);
	}}

	/*设置刷新监听*/
	private void setRefreshListener() {
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Pull-to-refresh always restarts from the first page with code "2", which
				// replaces the rows.
				page = 1;
				ServerOrderList(page, "2");
			}
		});
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				//加载更多

				if (squareMore) {
					squareMore = false;
					page = page + 1;
					ServerOrderList(page, "3");
				} else {
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
	}


	/**
	 * Turns every record in hashMaps into a CategoriesData row and appends it to contentList. It
	 * never clears the list, so callers that need a replacement assign a new list first. Missing
	 * fields become empty strings.
	 */
	private void SetData() {
		for (int i = 0; i < hashMaps.size(); i++) {

			bigItem1 = new CategoriesData();

			if (hashMaps.get(i).get("order_status") != null) {
				bigItem1.order_status = hashMaps.get(i).get("order_status").toString();
			} else {
				bigItem1.order_status = "";
			}

			// Status "1" gives view type 37 and "31" gives 40; every other status, including a
			// missing one turned into an empty string, gives 36.
			if (bigItem1.order_status.equals("1")) {//未派单
				bigItem1.viewType = 37;
			}  else if (bigItem1.order_status.equals("1")) {//已派单
				bigItem1.viewType = 38;
			} else if (bigItem1.order_status.equals("31")) {//已完工
				bigItem1.viewType = 40;
			} else {//已领单|已服务

				bigItem1.viewType = 36;
			}

			// id has no null fallback, unlike the other fields, so each record must carry an id.
			bigItem1.id = hashMaps.get(i).get("id").toString();
			if (hashMaps.get(i).get("order_xhsn") != null) {
				bigItem1.order_sn = hashMaps.get(i).get("order_xhsn").toString();
			} else {
				bigItem1.order_sn = "";
			}
			if (hashMaps.get(i).get("add_date") != null) {
				bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
			} else {
				bigItem1.add_date = "";
			}
			if (hashMaps.get(i).get("order_status_text") != null) {
				bigItem1.name_1 = hashMaps.get(i).get("order_status_text").toString();
			} else {
				bigItem1.name_1 = "";
			}

			if (hashMaps.get(i).get("erp_ksname") != null) {
				bigItem1.name = hashMaps.get(i).get("erp_ksname").toString();
			} else {
				bigItem1.name = "";
			}
			if (hashMaps.get(i).get("user_name") != null) {
				bigItem1.user_name = hashMaps.get(i).get("user_name").toString();
			} else {
				bigItem1.user_name = "";
			}
			if (hashMaps.get(i).get("user_phone") != null) {
				bigItem1.name_2 = hashMaps.get(i).get("user_phone").toString();
			} else {
				bigItem1.name_2 = "";
			}
			if (hashMaps.get(i).get("feed_type") != null) {
				bigItem1.name_3 = hashMaps.get(i).get("feed_type").toString();
			} else {
				bigItem1.name_3 = "";
			}
			if (hashMaps.get(i).get("problem_type") != null) {
				bigItem1.name_4 = hashMaps.get(i).get("problem_type").toString();
			} else {
				bigItem1.name_4 = "";
			}
			if (hashMaps.get(i).get("content") != null) {
				bigItem1.name_5 = hashMaps.get(i).get("content").toString();
			} else {
				bigItem1.name_5 = "";
			}
			if (hashMaps.get(i).get("problem_type_text") != null) {
				bigItem1.name_6 = hashMaps.get(i).get("problem_type_text").toString();
			} else {
				bigItem1.name_6 = "";
			}
			if (hashMaps.get(i).get("feed_type_text") != null) {
				bigItem1.name_7 = hashMaps.get(i).get("feed_type_text").toString();
			} else {
				bigItem1.name_7 = "";
			}

			if (hashMaps.get(i).get("erp_ksno") != null) {
				bigItem1.name_8 = hashMaps.get(i).get("erp_ksno").toString();
			} else {
				bigItem1.name_8 = "";
			}
			// If this record's entry in data has no reply_list, the JSONException skips name_9 to
			// name_14, but the row is still added below with those fields unset.
			try {

				List<HashMap> hashMapsreply_list = JSON.parseArray(data.getJSONObject(i).getJSONArray("reply_list").toString(), HashMap.class);
				if (hashMapsreply_list.size() > 0) {

					// Only the first reply fills the arrange date, technician name, technician id
					// and service start; any further replies are ignored.
					if (hashMapsreply_list.get(0).get("arrange_date") != null) {
						bigItem1.name_9 = hashMapsreply_list.get(0).get("arrange_date").toString();
					} else {
						bigItem1.name_9 = "";
					}
					if (hashMapsreply_list.get(0).get("technician_username") != null) {
						bigItem1.name_10 = hashMapsreply_list.get(0).get("technician_username").toString();
					} else {
						bigItem1.name_10 = "";
					}
					if (hashMapsreply_list.get(0).get("technician_user_id") != null) {
						bigItem1.name_11 = hashMapsreply_list.get(0).get("technician_user_id").toString();
					} else {
						bigItem1.name_11 = "";
					}
					if (hashMapsreply_list.get(0).get("server_start_date") != null) {
						bigItem1.name_12 = hashMapsreply_list.get(0).get("server_start_date").toString();
					} else {
						bigItem1.name_12 = "";
					}
				}
				if (hashMaps.get(i).get("reply_xhsn") != null) {
					bigItem1.name_13 = hashMaps.get(i).get("reply_xhsn").toString();
				} else {
					bigItem1.name_13 = "";
				}
				if (hashMaps.get(i).get("add_date") != null) {
					bigItem1.name_14 = hashMaps.get(i).get("add_date").toString();
				} else {
					bigItem1.name_14 = "";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			contentList.add(bigItem1);
		}


	}

	/**
	 * Runs once per built view from message 1: it wires the date pickers, fills the list from the
	 * seeded records and registers every row callback on the adapter.
	 */
	private void intview() {
		lltv2 = (LinearLayout) v.findViewById(R.id.lltv2);
		lltv2.setOnClickListener(this);
		lltv1 = (LinearLayout) v.findViewById(R.id.lltv1);
		lltv1.setOnClickListener(this);

		tv2 = (TextView) v.findViewById(R.id.tv2);
		tv1 = (TextView) v.findViewById(R.id.tv1);


		//选择开始日期
		pvTime1 = new TimePickerView(tab, TimePickerView.Type.ALLdata);
		pvTime1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				tv1.setText(WorkOrderList.getTime4(date));
				// The picked date is formatted for display and then converted again for the
				// request, and the list restarts at page 1 with the new range.
				query_start_date=WorkOrderList.getTime(WorkOrderList.getTime4(date));
				page = 1;
				ServerOrderList(page, "2");
			}
		});
		//选择结束日期
		pvTime2 = new TimePickerView(tab, TimePickerView.Type.ALLdata);
		pvTime2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				tv2.setText(WorkOrderList.getTime4(date));
				query_end_date=WorkOrderList.getTime(WorkOrderList.getTime4(date));
				page = 1;
				ServerOrderList(page, "2");
			}
		});

		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		// Rows are built before the adapter exists, so the first setData already holds the seeded
		// records.
		SetData();
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);
		//------------------------------------------------------------------------------
		adapter = new CategoriesAdapter(tab);
		adapter.setData(contentList);

		recyclerView.setAdapter(adapter);
		adapter.replaceData(contentList);
		//设置单击
		adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
			@Override
			public void onItemClick(int i) {

				// The row's id is passed through a static field that the edit screen opened as
				// function 5036 can read.
				AllSanpDate.WorkOrderListitemid=contentList.get(i).id;

				Tab1RecyclerViewData b = new Tab1RecyclerViewData();
				b.func_no="5036";
				b.name="编辑工单";
				try {
					AllMenu(b, "SPDetails", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});



		//设置删除
		adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
			@Override
			public void onItemClick(int i) {
				ShowOkAndCanceldialog("请确认是否删除该条记录",contentList.get(i).id);
			}
		});
		//---------------------------------------------------------------------------------------
		//设置一键功能
		//设置一键派单
		adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
			@Override
			public void onItemClick(int i, String button_key, String order_status, String order_id) {
				// The action depends on the row's status: "1" opens dispatch 5039 with type "0",
				// "21" opens 5037 with the service start date, "31" opens 5038, and any other
				// status does nothing.
				if(contentList.get(i).order_status.equals("1")){
					AllSanpDate. SendWorkOrderType="0";
					AllSanpDate. SendWorkOrderActivityName="工单派单";
					AllSanpDate. SendWorkOrderorder_id=contentList.get(i).id;
					AllSanpDate. SendWorkOrderorder_no=contentList.get(i).order_sn;
					AllSanpDate. SendWorkOrdererp_ksno=contentList.get(i).name_8;
					AllSanpDate. SendWorkOrdererp_ksname=contentList.get(i).name;

					Tab1RecyclerViewData b = new Tab1RecyclerViewData();
					b.func_no="5039";//5039一键派单
					try {
						AllMenu(b, "SPDetails", 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if(contentList.get(i).order_status.equals("21")){
					//创建者领单
					Tab1RecyclerViewData b = new Tab1RecyclerViewData();
					AllSanpDate.SendWorkOrderorder_id=contentList.get(i).id;
					AllSanpDate.EndWorkOrderserver_start_date=contentList.get(i).name_12;
					b.func_no="5037";
					try {
						AllMenu(b, "SPDetails", 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(contentList.get(i).order_status.equals("31")){
					//创建者完工
					AllSanpDate.SendWorkOrderorder_id=contentList.get(i).id;
					Tab1RecyclerViewData b = new Tab1RecyclerViewData();
					b.func_no="5038";

					try {
						AllMenu(b, "SPDetails", 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}


				}

			}
		});

		//设置二键功能
		//人员领单
		adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
			@Override
			public void onItemClick(int i, String button_key, String order_status, String order_id) {
				// Unlike the first button, this always opens 5039, with type "1" and the same
				// order details.
				AllSanpDate. SendWorkOrderType="1";
				AllSanpDate. SendWorkOrderActivityName="人员领单";
				AllSanpDate. SendWorkOrderorder_id=contentList.get(i).id;
				AllSanpDate. SendWorkOrderorder_no=contentList.get(i).order_sn;
				AllSanpDate. SendWorkOrdererp_ksno=contentList.get(i).name_8;
				AllSanpDate. SendWorkOrdererp_ksname=contentList.get(i).name;


				Tab1RecyclerViewData b = new Tab1RecyclerViewData();
				b.func_no="5039";
				try {
					AllMenu(b, "SPDetails", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
		// The host's handler is replaced only when it is already set. Its message 0 reloads page 1
		// with the reset code, so the list returns to the top.
		if(((WorkOrderList)tab).tab1handler!=null) {
			((WorkOrderList) tab).tab1handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					//添加编辑传过来的
					if (msg.what == 0) {
						page = 1;
						ServerOrderList(page, "4");
					}

					super.handleMessage(msg);
				}
			};
		}
	}


	private boolean isAppMenuShow = false;
	/**
	 * Sends is_del 1 for the given id. A status-1 reply that includes data replaces the list from
	 * page 1 through message 2, and the server message is shown as a success toast.
	 */
	private void ServerOrderAddEditDel(String id) {
		ConfigUrl cu = new ConfigUrl(AppAphUrl.URLApi);
		Map<String, String> pas = initParams("ServerOrderAddEditDel");

		pas.put("id", id);
		pas.put("is_del", "1");
		pas.put("order_status", "");
		sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment) ,  new HttpCallBack<JSONObject>() {

			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							// A status-1 reply without data leaves the visible rows unchanged and
							// only shows the message.
							if (!retvalue.isNull("data")) {
								data = retvalue.getJSONArray("data");
								hashMaps = JSON.parseArray(data.toString(), HashMap.class);
								page = 1;
								handler.sendEmptyMessage(2);
							}
							if (retvalue.getString("msg") != null) {
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
							}
						} else if (retvalue.getInt("status") == 0) {

							if (retvalue.getString("msg") != null) {
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
							}

						} else {
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");}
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
	 * 二次确认对话框
	 */
	private void ShowOkAndCanceldialog(String str,String id){
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
		builder.setMessage(str);
		builder.setTitle(getResources().getString(R.string.title_alert));
		// The positive slot carries the cancel label and only dismisses. The negative slot carries
		// the confirm label and is the only path that deletes.
		builder.setPositiveButton("取消",

				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				dialog.dismiss();
				ServerOrderAddEditDel(id);
			}
		});
		builder.create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A non-empty data extra from request 100 raises the host's four tab flags and refreshes
		// this list from page 1.
		if (requestCode == 100) {
			if (data != null) {
				if (!data.getStringExtra("data").equals("")) {
					((WorkOrderList) tab).tab1handler1b=true;
					((WorkOrderList) tab).tab1handler2b=true;
					((WorkOrderList) tab).tab1handler3b=true;
					((WorkOrderList) tab).tab1handler4b=true;
					page = 1;
					ServerOrderList(page, "2");

				}
			}
		}else if (requestCode == 400) {
			if (data != null) {
				if (!data.getStringExtra("data").equals("")) {
				}
			}
		}
	}

	@Override
	public BaseDialog getDialog() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lltv2:// 结束时间
				// Taps on the same id in quick succession are filtered, so a picker is not shown
				// twice; each opening starts at the current date.
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					pvTime2.setTime(new Date());
					pvTime2.setCyclic(false);
					pvTime2.setCancelable(true);
					pvTime2.show();
				}
				break;
			case R.id.lltv1:// 开始时间
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					pvTime1.setTime(new Date());
					pvTime1.setCyclic(false);
					pvTime1.setCancelable(true);
					pvTime1.show();
				}
				break;
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);
		// When the tab becomes visible and the host's flag is set, the flag is cleared first so
		// the reload happens once per request, then page 1 is fetched with the reset code.
		if (!hidden) {
			//不隐藏
			if(((WorkOrderList)tab).tab1handlerb){
				((WorkOrderList) tab).tab1handlerb=false;
				page = 1;
				ServerOrderList(page, "4");
			}
		}
	}
}
