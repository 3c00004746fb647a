/*
 * Shows a paged list of products as flat rows built from nested JSON. Each group becomes a header
 * row (viewType 2), and each of its children becomes a detail row (viewType 3) followed by a
 * button row (viewType 9). The first data comes from the host activity's array when
 * AllSanpDate.WonderfulActivitiesOrderlabel_key is 0, and from a page-1 request otherwise. Every
 * reply is stored in the shared fields data and hashMaps and then posted to handler, whose message
 * code decides how the rows and adapter change. Button taps go through item, which either opens
 * the payment voucher screen or posts a function request through ShuaXin; both paths end by
 * reloading page 1.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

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
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PaymentVoucherPopuInfor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WonderfulActivitiesProducttab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
	/**
	 * Host activity, cast to WonderfulActivitiesProduct to read its data, sp_query0 and
	 * tab1handler, so the fragment can only live inside that activity.
	 */
	public FragmentActivity tab;
	private SmartRefreshLayout swiperefreshlayout;
	private MRefreshFooter mrefreshfooter;
	private LinearLayout content;
	private TextView tvcontent;
	private View v;
	private RecyclerView recyclerView;
	private CategoriesAdapter adapter;
	/**
	 * Scratch row that SetData reassigns for every row it creates; only the last row built stays
	 * referenced here.
	 */
	CategoriesData bigItem1 = null;
	private List<CategoriesData> contentList = new ArrayList<>();
	/**
	 * Must hold the same array as data, parsed into maps, because SetData reads hashMaps.get(i)
	 * and data.getJSONObject(i) with the same index.
	 */
	private List<HashMap> hashMaps = new ArrayList<HashMap>();
	private String picture_3="";
	/**
	 * Weak reference to the inflated root, so that a later onCreateView reuses the view while it
	 * is still alive instead of rebuilding it.
	 */
	protected WeakReference<View> mRootView;
	private JSONArray data = new JSONArray();
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	 Bundle savedInstanceState) {
	 // Inflation, lookups and the first load run only when no cached root view remains.
	 if (mRootView == null || mRootView.get() == null) {
	 setConfigUrlURLApi();
	 v = inflater.inflate(R.layout.szsy_fragment5, container, false);
	 ScreenAdapterTools.getInstance().loadView(v);
	 mRootView = new WeakReference<View>(v);
	 tab = getActivity();
		 swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
		 mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
		 content=(LinearLayout)v.findViewById(R.id.content);
		 tvcontent=(TextView)v.findViewById(R.id.tvcontent);
		 // A key of 0 means the host already holds the list, so it is shown without a network
		 // request.
		 if (AllSanpDate.WonderfulActivitiesOrderlabel_key==0){
		 	data=((WonderfulActivitiesProduct)tab).data;
		 	hashMaps = JSON.parseArray(data.toString(),HashMap.class);
			 handler.sendEmptyMessage(1);
		 }else {
			 AppSpList(page, "1");
		 }
	 }
	 // A view can have only one parent, so a reused root is detached from its old container before
	 // it is returned.
	 ViewGroup parent = (ViewGroup) mRootView.get().getParent();
	 if (parent != null) {
	 parent.removeView(mRootView.get());
	 }
	 return mRootView.get();
	 }


	/**
	 * 查看上架商品
	 */
	boolean squareMore = true;
	/**
	 * One-based page number: pull-to-refresh and reloads reset it to 1, and load-more increments
	 * it.
	 */
	private int page=1;
	/**
	 * The str code picks the handler message after a reply: "1" builds the list for the first
	 * time, "2" replaces the rows, and "3" appends the rows of a later page.
	 */
	private void AppSpList(int page,String str) {
		new ConfigUrl(AllSanpDate.func_method_url);
		Map<String, String> pas = initParams(AllSanpDate.func_method);
		pas.put("func_value_field", AllSanpDate.func_value_field);
		pas.put("page", page+"");
		pas.put("query_str", ((WonderfulActivitiesProduct)tab).sp_query0);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							// Both indicators are stopped before the reply is checked, so the
							// spinner ends whatever the status.
							swiperefreshlayout.finishRefresh();
							swiperefreshlayout.finishLoadMore();
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								// Status 1 swaps in the new page and re-enables the footer's
								// load-more text.
								if (retvalue.getInt("status") == 1) {
									squareMore=true;
									data = retvalue.getJSONArray("data");
									hashMaps= JSON.parseArray(data.toString(),HashMap.class);
									if (str.equals("1")){
										handler.sendEmptyMessage(1);
									}else if (str.equals("2")) {
										handler.sendEmptyMessage(2);
									}else if (str.equals("3")) {
										handler.sendEmptyMessage(3);
									}
									setMoreDta(mrefreshfooter,true,"加载更多");
								} else if (retvalue.getInt("status") == 0) {
									setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
									if (retvalue.getString("msg") != null) {
										if (page==1){
											tvcontent.setText(retvalue.getString("msg"));
										}else{
											BToast.showText(tab, retvalue.getString("msg"),
													AllSanpDate.BToastTime, "no");}
									}
									// The page is emptied and the same message code is still sent.
									// A refresh with no rows therefore leaves contentList empty
									// and the empty view shows, while an empty append adds
									// nothing.
									data=new JSONArray();
									hashMaps= new ArrayList<HashMap>();
									if (str.equals("1")){
										handler.sendEmptyMessage(1);
									}else if (str.equals("2")) {
										handler.sendEmptyMessage(2);
									}else if (str.equals("3")) {
										handler.sendEmptyMessage(3);
									}
								} else {
									if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
										BToast.showText(tab, retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									// Any other status shows its message, if there is one, and
									// hands the reply to ForcedExit.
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
	 * Bound to the looper of the thread that constructs the fragment. After any message it toggles
	 * between the empty-state layout and the list, based on how many rows contentList holds.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1) {
				try {
					// The adapter and recyclerView are created only here, so messages 2 and 3 rely
					// on message 1 having been handled first.
					intview();
					// Refresh and load-more listeners are installed only once the first list
					// exists.
					setRefreshListener();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what == 2) {
				try {
					// Message 2 starts from a fresh list so old rows are dropped. Message 3 skips
					// this step, so SetData appends to the existing rows.
					contentList=new ArrayList<>();
					SetData();
					adapter.replaceData(contentList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what == 3) {
				try {
					SetData();
					adapter.replaceData(contentList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Example: a refresh whose reply has status 0 leaves contentList at size 0, so content
			// becomes visible and the list is hidden.
			if (contentList.size()==0){
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}else{
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		}
	};
	private void setRefreshListener() {
		// 下拉刷新
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Refresh always restarts at page 1 with code "2", which replaces every row.
				page=1;
				AppSpList(page, "2");
			}
		});
		// 加载更多
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// When squareMore is false the previous load-more has not yet returned status 1,
				// so the gesture only ends the footer animation.
				if (squareMore) {
					squareMore = false;
					page = page + 1;
					AppSpList(page, "3");
				} else {
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
	}
	/**
	 * Flattens each group into rows appended to contentList, replacing every missing field with
	 * "". Example: one group with two children gives 1 header plus 2 × (detail + button) = 5 rows.
	 */
	private void SetData() throws JSONException {
		for (int i = 0; i < hashMaps.size(); i++) {
			bigItem1 = new CategoriesData();
			bigItem1.viewType = 2;

			if (hashMaps.get(i).get("menu_icon_label") != null) {
				bigItem1.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
			} else {
				bigItem1.menu_icon_label = "";
			}
			if (hashMaps.get(i).get("name") != null) {
				bigItem1.name = hashMaps.get(i).get("name").toString();
			} else {
				bigItem1.name = "";
			}
			if (hashMaps.get(i).get("menu_icon_url_open") != null) {
				bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
			} else {
				bigItem1.menu_icon_url_open = "";
			}
			contentList.add(bigItem1);
			// Children are read from the org.json array data at the same index i as hashMaps, and
			// their maps come from parsing that same array.
			JSONArray children1 = (data.getJSONObject(i).getJSONArray("children"));
			List<HashMap> hashMapschildren2 = new ArrayList<HashMap>();
			hashMapschildren2 = JSON.parseArray(children1.toString(), HashMap.class);
			for (int z = 0; z < hashMapschildren2.size(); z++) {
				bigItem1 = new CategoriesData();
				bigItem1.viewType = 3;
				// Detail rows copy id and order_sn from their parent group, not from the child.
				if (hashMaps.get(i).get("id") != null) {
					bigItem1.id = hashMaps.get(i).get("id").toString();
				} else {
					bigItem1.id = "";
				}
				if (hashMaps.get(i).get("order_sn") != null) {
					bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
				} else {
					bigItem1.order_sn = "";
				}
				if (hashMapschildren2.get(z).get("name") != null) {
					bigItem1.name = hashMapschildren2.get(z).get("name").toString();
				} else {
					bigItem1.name = "";
				}
				if (hashMapschildren2.get(z).get("menu_icon_url_open") != null) {
					bigItem1.menu_icon_url_open = hashMapschildren2.get(z).get("menu_icon_url_open").toString();
				} else {
					bigItem1.menu_icon_url_open = "";
				}
				if (hashMapschildren2.get(z).get("relation_id") != null) {
					bigItem1.relation_id = hashMapschildren2.get(z).get("relation_id").toString();
				} else {
					bigItem1.relation_id = "";
				}
				// Price and amount are always blank on detail rows.
				bigItem1.price = "";
				bigItem1.amount = "";
				if (hashMapschildren2.get(z).get("sp_number") != null) {
					bigItem1.sp_number = hashMapschildren2.get(z).get("sp_number").toString();
				} else {
					bigItem1.sp_number = "";
				}
				if (hashMapschildren2.get(z).get("sp_unit") != null) {
					bigItem1.sp_unit = hashMapschildren2.get(z).get("sp_unit").toString();
				} else {
					bigItem1.sp_unit = "";
				}
				if (hashMapschildren2.get(z).get("valid_date_start") != null) {
					bigItem1.valid_date_start = hashMapschildren2.get(z).get("valid_date_start").toString();
				} else {
					bigItem1.valid_date_start = "";
				}
				if (hashMapschildren2.get(z).get("valid_date_end") != null) {
					bigItem1.valid_date_end = hashMapschildren2.get(z).get("valid_date_end").toString();
				} else {
					bigItem1.valid_date_end = "";
				}
				if (hashMapschildren2.get(z).get("surplus_valid_date") != null) {
					// The child's surplus_valid_date is stored as last_time.
					bigItem1.last_time = hashMapschildren2.get(z).get("surplus_valid_date").toString();
				} else {
					bigItem1.last_time = "";
				}
				if (hashMapschildren2.get(z).get("refresh_date") != null) {
					bigItem1.refresh_date = hashMapschildren2.get(z).get("refresh_date").toString();
				} else {
					bigItem1.refresh_date = "";
				}
				contentList.add(bigItem1);


				List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
				JSONArray button_array = new JSONArray();
				// When button_array is missing or null, the row keeps an empty list and an empty
				// JSONArray.
				if (!children1.getJSONObject(z).isNull("button_array")) {
					button_array = (children1.getJSONObject(z).getJSONArray("button_array"));
					hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
				}

				bigItem1 = new CategoriesData();
				// Button row for the same child. It keeps both the parsed maps and the raw array,
				// and item() reads the raw array.
				bigItem1.viewType = 9;
				bigItem1.intimg = 1;
				if (hashMaps.get(i).get("id") != null) {
					bigItem1.id = hashMaps.get(i).get("id").toString();
				} else {
					bigItem1.id = "";
				}
				if (hashMaps.get(i).get("add_date") != null) {
					bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
				} else {
					bigItem1.add_date = "";
				}
				if (hashMaps.get(i).get("order_sn") != null) {
					bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
				} else {
					bigItem1.order_sn = "";
				}
				if (hashMaps.get(i).get("out_trade_no") != null) {
					bigItem1.out_trade_no = hashMaps.get(i).get("out_trade_no").toString();
				} else {
					bigItem1.out_trade_no = "";
				}
				bigItem1.amount = "";
				if (hashMaps.get(i).get("pay_status") != null) {
					bigItem1.pay_status = hashMaps.get(i).get("pay_status").toString();
				} else {
					bigItem1.pay_status = "";
				}
				bigItem1.order_button = hashMapsbutton_array;
				bigItem1.button_array = button_array;
				contentList.add(bigItem1);
			}


			}
	}
	/**
	 * Builds the list once: rows first, then the layout manager and adapter. All four adapter
	 * click callbacks funnel into item with the row position and the button index.
	 */
	private void intview () throws JSONException {
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		SetData();
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);
		adapter = new CategoriesAdapter(tab);
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
			@Override
			public void onItemClick(int i, String button_key, String order_status, String position) {
				item(position,i);
			}
		});
		adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
			@Override
			public void onItemClick(int i, String button_key, String order_status, String position) {
				item(position,i);
			}
		});
		adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
			@Override
			public void onItemClick(int i, String button_key, String order_status, String position) {
				item(position,i);
			}
		});
		adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
			@Override
			public void onItemClick(int i, String button_key, String order_status, String position) {
				item(position,i);
			}
		});
		// The host's tab1handler is replaced only if the host has already set one. A message 0 on
		// the new handler reloads page 1 with replace semantics.
		if (((WonderfulActivitiesProduct)tab).tab1handler!=null){
			((WonderfulActivitiesProduct)tab).tab1handler= new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0){
						page=1;
						AppSpList(page, "2");
					}
					super.handleMessage(msg);
				}
			};
		}
	}

	/**
	 * Both buttons only dismiss the dialog.
	 */
	private void ShowOkAndCanceldialog(String msg,String id,String key,String value,int position) {
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
		builder.setMessage(msg);
		builder.setTitle(getResources().getString(R.string.title_alert));
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	/**
	 * item is the adapter position as text and indexes contentList; view indexes that row's
	 * button_array. Example: position "4" and view 1 read contentList.get(4).button_array[1].func.
	 */
	private void item(String item,int view) {
		try{
			JSONArray button_array = contentList.get(Integer.parseInt(item)).button_array;
			JSONObject func = button_array.getJSONObject(view).getJSONObject("func");
			// Function number "2060" sends the user to the payment screen. Its inputs are passed
			// through AllSanpDate static fields, and request code 100 is what onActivityResult
			// checks.
			if (func.getString("func_no").equals("2060")) {
				AllSanpDate.PaymentVoucherActivity = "WonderfulActivitiesDrugDelivery3";
				AllSanpDate.PaymentVoucherPopuInforMoney = contentList.get(Integer.parseInt(item)).price;
				AllSanpDate.PaymentVoucherPopuInforOrder_sn = contentList.get(Integer.parseInt(item)).order_sn;
				AllSanpDate.PayShowout_trade_no = contentList.get(Integer.parseInt(item)).out_trade_no;
				AllSanpDate.PaymentVoucherPopuInforPayStypeName="请选择支付方式";
				AllSanpDate.PaymentVoucherPopuInforPayStype="";
				AllSanpDate.PaymentVoucherPopuInforpostage = "";
				Intent intent=new Intent(tab,PaymentVoucherPopuInfor.class);
				startActivityForResult(intent, 100);
			} else {
				// Any other function forwards its method, URL and value fields to ShuaXin. The
				// value fields are sent as the text of their JSON array.
				String func_method = func.getString("func_method").toString();
				String func_method_url = func.getString("func_method_url").toString();
				String func_value_field = func.getJSONArray("func_value_field").toString();
				ShuaXin(func_method, func_method_url, func_value_field);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Posts a row action along with the current list's value field. A status-1 reply carries the
	 * refreshed list, which replaces the rows through message 2.
	 */
	private void ShuaXin(String func_method,String func_method_url,String func_value_field){
		new ConfigUrl(func_method_url);
		Map<String, String> pas = initParams(func_method);
		pas.put("func_value_field", func_value_field);
		pas.put("param_func_value_field", AllSanpDate.func_value_field);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									// Resetting page and squareMore makes the next load-more
									// request page 2 of the refreshed list.
									page = 1;
									squareMore = true;
									data = retvalue.getJSONArray("data");
									hashMaps = JSON.parseArray(data.toString(),HashMap.class);
									handler.sendEmptyMessage(2);
									// A success message is toasted with "yes"; failure statuses
									// use "no".
									if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
										BToast.showText(tab, retvalue.getString("msg"),
												AllSanpDate.BToastTime, "yes");
									}
								} else if (retvalue.getInt("status") == 0) {
									if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
										BToast.showText(tab, retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
								} else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
									if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
										BToast.showText(tab, retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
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
	 * Reloads page 1 when the payment screen returns under request code 100 with a non-empty
	 * "data" extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100&&data!=null&&!data.getStringExtra("data").equals("")) {
			page = 1;
			AppSpList(page, "2");
		}
	}

	@Override
	public BaseDialog getDialog() {
		// Returns null.
		return null;
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}
	/**
	 * Becomes true the first time the fragment is shown to the user and stays true after that.
	 */
	private boolean isAppMenuShow = false;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !isAppMenuShow) {
			isAppMenuShow = true;
		}
	}

}
