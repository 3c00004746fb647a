/*
 * Shows a paged list of promotion orders from the server as a flat RecyclerView list and lets the
 * user pay for an order from one of its buttons. Data comes either from the hosting
 * WonderfulActivitiesProduct activity or from AppSpList posts. Each reply is parsed into data and
 * hashMaps, and a Handler message then builds the list (1), replaces it on refresh (2) or appends
 * a page (3). SetData turns each server entry into a header row and, for each child, a detail row
 * and a button row. Button key "4" creates a payment order, and a non-empty payment result reloads
 * page 1.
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
import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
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

public class WonderfulActivitiesProducttab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {
	public FragmentActivity tab;
	/**
	 * Caches the inflated view so that later onCreateView calls reuse it instead of inflating and
	 * requesting again.
	 */
	protected WeakReference<View> mRootView;
	private View v;
	CategoriesData bigItem1 = null;
	private CategoriesAdapter adapter;
	private RecyclerView recyclerView;
	private LinearLayout content;
	private TextView tvcontent;
	/**
	 * Flattened adapter rows; message 2 starts a new list, while message 3 keeps it and appends
	 * the next page's rows.
	 */
	private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
	/**
	 * Parsed from data.toString(), so index i here always matches data.getJSONObject(i), which
	 * SetData relies on.
	 */
	private List<HashMap> hashMaps = new ArrayList<HashMap>();
	private String picture_3 = "";
	private JSONArray data = new JSONArray();
	/**
	 * Gate for load-more: cleared when a load-more starts and set again only when a reply has
	 * status 1, so a status 0 page stops further paging until a successful refresh.
	 */
	boolean squareMore = false;
	private SmartRefreshLayout swiperefreshlayout;
	private MRefreshFooter mrefreshfooter;
	/**
	 * Page number sent to the server; refresh and a return from payment reset it to 1, and
	 * load-more increments it.
	 */
	private int page = 1;
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Message 1 builds the adapter, and only then are the refresh and load-more listeners
			// attached, so pulls before the first reply have no handler.
			if (msg.what == 1) {
				try {
					intview();
					setRefreshListener();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == 2) {
				try {
					// A refresh drops the old rows so the list shows page 1 only, for example 5
					// rows from page 1 rather than 5 plus the earlier pages.
					contentList = new ArrayList<CategoriesData>();
					SetData();
					adapter.replaceData(contentList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == 3) {
				// Load-more keeps the existing rows; SetData appends the new page and the whole
				// list is passed to the adapter again.
				try {
					SetData();
					adapter.replaceData(contentList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// After any message, an empty list shows the content panel, whose tvcontent may hold
			// the server message, in place of the RecyclerView.
			if (contentList.size() == 0) {
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates only on the first call or after the cached view was collected; otherwise the
		// cached view is detached from its old parent so the framework can attach it again.
		if (mRootView == null || mRootView.get() == null) {
			setConfigUrlURLApi();
			v = inflater.inflate(R.layout.szsy_fragment5, container, false);
			ScreenAdapterTools.getInstance().loadView(v);
			mRootView = new WeakReference<View>(v);
			tab = getActivity();
			swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
			mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
			content = (LinearLayout) v.findViewById(R.id.content);
			tvcontent = (TextView) v.findViewById(R.id.tvcontent);
			// With key 2 the activity's already loaded data is shown without a request; squareMore
			// is true so the first load-more asks for page 2.
			if (AllSanpDate.WonderfulActivitiesOrderlabel_key == 2) {
				data = ((WonderfulActivitiesProduct) tab).data;
				hashMaps = JSON.parseArray(data.toString(), HashMap.class);
				squareMore = true;
				handler.sendEmptyMessage(1);
			} else {
				// Requests page 1 with type "1", so the list is built when the reply arrives.
				AppSpList(page, "1");
			}
		} else {
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (parent != null) {
				parent.removeView(mRootView.get());
			}
		}
		return mRootView.get();
	}

	/**
	 * 销售推广列表
	 */
	private void AppSpList(int page, final String refreshType) {
		new ConfigUrl(AllSanpDate.func_method_url);
		Map<String, String> pas = initParams(AllSanpDate.func_method);
		pas.put("func_value_field", AllSanpDate.func_value_field);
		pas.put("page", page + "");
		// The search query is read from the hosting activity each time, so refreshes follow its
		// current value.
		pas.put("query_str", ((WonderfulActivitiesProduct)tab).sp_query2);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// Both spinners are stopped on every successful reply, whichever gesture
					// started the request.
					swiperefreshlayout.finishRefresh();
					swiperefreshlayout.finishLoadMore();
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							squareMore = true;
							data = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(data.toString(), HashMap.class);
							// The refresh type string maps directly to the Handler message number:
							// "1" to 1, "2" to 2, "3" to 3.
							if (refreshType.equals("1")) {
								handler.sendEmptyMessage(1);
							} else if (refreshType.equals("2")) {
								handler.sendEmptyMessage(2);
							} else if (refreshType.equals("3")) {
								handler.sendEmptyMessage(3);
							}
							setMoreDta(mrefreshfooter, true, "加载更多");
						} else if (retvalue.getInt("status") == 0) {
							setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
							if (retvalue.getString("msg") != null) {
								// This is the request's page parameter, not the field: on page 1
								// the message becomes the empty-state text, and on later pages it
								// appears as a toast.
								if (page == 1) {
									tvcontent.setText(retvalue.getString("msg"));
								} else {
									BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
								}
							}
							data = new JSONArray();
							hashMaps = new ArrayList<HashMap>();
							if (refreshType.equals("1")) {
								handler.sendEmptyMessage(1);
							} else if (refreshType.equals("2")) {
								handler.sendEmptyMessage(2);
							} else if (refreshType.equals("3")) {
								handler.sendEmptyMessage(3);
							}
						} else {
							// Any other status shows a non-empty message and then calls
							// ForcedExit.
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

	private void setRefreshListener() {
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Pull-to-refresh always restarts from page 1 with type "2".
				page = 1;
				AppSpList(page, "2");
			}
		});
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// While a load-more is pending or after a status 0 reply, the gesture only stops
				// the footer spinner.
				if (squareMore) {
					squareMore = false;
					++page;
					AppSpList(page, "3");
				} else {
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
	}

	/**
	 * Appends rows per entry: one header (viewType 2), then for each child a detail row (viewType
	 * 3) and a button row (viewType 9). For example, an entry with two children adds 1 + 2×2 = 5
	 * rows. An entry without "children" throws JSONException; the Handler catches it, and the rows
	 * added so far are kept.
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
			// Children are read from the org.json array rather than from the HashMap, so data and
			// hashMaps must come from the same reply.
			JSONArray children1 = data.getJSONObject(i).getJSONArray("children");
			List<HashMap> hashMapschildren2 = new ArrayList<HashMap>();
			hashMapschildren2 = JSON.parseArray(children1.toString(), HashMap.class);
			for (int z = 0; z < hashMapschildren2.size(); z++) {
				bigItem1 = new CategoriesData();
				bigItem1.viewType = 3;
				// The parent's id and order_sn are copied onto each child's rows so a tapped row
				// can identify its order.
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

				// The server's surplus_valid_date is stored in last_time.
				if (hashMapschildren2.get(z).get("surplus_valid_date") != null) {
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
				// A missing or null button_array leaves the button row with an empty list.
				if (!children1.getJSONObject(z).isNull("button_array")) {
					JSONArray button_array = children1.getJSONObject(z).getJSONArray("button_array");
					hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
				}
				bigItem1 = new CategoriesData();
				// The button row carries the order's buttons plus parent fields; its click reaches
				// the listener set in intview.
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
				bigItem1.amount = "";
				if (hashMaps.get(i).get("pay_status") != null) {
					bigItem1.pay_status = hashMaps.get(i).get("pay_status").toString();
				} else {
					bigItem1.pay_status = "";
				}
				bigItem1.order_button = hashMapsbutton_array;
				contentList.add(bigItem1);
			}
		}
	}

	/**
	 * Runs only from message 1, after onCreateView has inflated v; it builds the first rows and
	 * creates the adapter.
	 */
	private void intview() throws JSONException {
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		SetData();
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL); //一维列表
		recyclerView.setLayoutManager(linearLayoutManagerSP); //线性
		adapter = new CategoriesAdapter(tab);
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
			@Override
			public void onItemClick(int i, String button_key, String order_status, String order_id) {
				List<String> relation_id = new ArrayList<String>();
				relation_id.add(order_id);
				// Only button key "4" does anything: the order_id is wrapped in a one-item list
				// and sent as JSON to create a payment order.
				if (button_key.equals("4")) {
					RelationCreateOrder(PublicMethodTab.listtoJson(relation_id));
				}
			}
		});
		// The activity's tab1handler2 is replaced only if it is already non-null; the replacement
		// reloads page 1 when it receives message 0.
		if(((WonderfulActivitiesProduct) tab).tab1handler2!=null) {
			((WonderfulActivitiesProduct) tab).tab1handler2 = new Handler() {
				public void handleMessage(android.os.Message msg) {
					if (msg.what == 0) {
						page = 1;
						AppSpList(page, "2");
					}
					super.handleMessage(msg);
				}
			};
		}
	}

	/**
	 * 自定义警告框
	 */
	private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int i) {
		// Both buttons only dismiss the dialog; the positive one is labelled 取消 and the negative
		// one 确定.
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
		builder.setMessage(message);
		builder.setTitle(getResources().getString(R.string.title_alert));
		builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 创建订单并跳转支付
	 */
	private void RelationCreateOrder(String relation_id_list) {
		// Switches the request to AppAphUrl.URLApi, unlike the list request, which uses
		// AllSanpDate.func_method_url.
		new ConfigUrl(AppAphUrl.URLApi);
		Map<String, String> pas = initParams("RelationCreateOrder");
		pas.put("company_id", Company.company_id);
		pas.put("relation_id_list", relation_id_list);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							JSONObject data = retvalue.getJSONObject("data");
							// Payment details are placed in shared AllSanpDate static fields
							// before PaymentVoucherPopuInfor starts; request code 100 matches the
							// check in onActivityResult.
							AllSanpDate.PaymentVoucherActivity = "WonderfulActivitiesDrugDelivery3";
							AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");
							AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");
							AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");
							AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
							AllSanpDate.PaymentVoucherPopuInforPayStype = "";
							AllSanpDate.PaymentVoucherPopuInforpostage = "";
							Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
							startActivityForResult(intent, 100);
						} else if (retvalue.getInt("status") == 0) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						} else {
							// Among the other statuses, only AllSanpDate.ForcedExit shows a
							// message and forces exit; the rest are ignored.
							if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
								if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
									BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
								}
								ForcedExit(jObj);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 跳转回来的接口
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads page 1 only for request 100 when the result carries a non-empty "data" extra; a
		// cancelled payment with no Intent changes nothing.
		if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
			page = 1;
			AppSpList(page, "2");
		}
	}
	@Override
	public BaseDialog getDialog() {
		// Returns null, so this fragment supplies no BaseDialog of its own.
		return null;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * Becomes true the first time the fragment is shown and is never reset here.
	 */
	private boolean isAppMenuShow = false;

	/**
	 * Framgent当前状态是否可见
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !isAppMenuShow) {
			isAppMenuShow = !isAppMenuShow;
		}
	}

}
