/*
 * Loads the enabled companies under Company.company_id from the "GetCompanyList" API and shows
 * their names as a paged, pull-to-refresh list, or an empty-state text when none come back. Every
 * request goes through GetCompanyList, whose mode string picks a handler message: "1" builds the
 * list once, "2" clears and refills it after a refresh, and "3" appends the next page. Responses
 * land in the shared fields data and hashMaps, which SetData turns into rows in contentList.
 * Tapping a row opens PaymentVoucherPopuInforPayStype with request code 100. A non-empty result,
 * received here or through the parent activity's tab1handler, reloads page 1.
 */
package com.yq008.ERP.ui.OtherPayments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PaymentVoucherPopuInforPayStype;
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

public class BusinessListTsb1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
	public FragmentActivity tab;
	/**
	 * The root view is held weakly and reused across onCreateView calls, so the list setup and the
	 * first request run once per view.
	 */
	protected WeakReference<View> mRootView;
	private View v;

	private RecyclerView recyclerView;
	private CategoriesAdapter adapter;
	CategoriesData bigItem1 = null;
	private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
	private SmartRefreshLayout swiperefreshlayout;
	private MRefreshFooter mrefreshfooter;
	private List<HashMap> hashMaps = new ArrayList<HashMap>();
	private JSONArray data = new JSONArray();
	/**
	 * Guards load-more: it is cleared when a next-page request starts and set again only by a
	 * status-1 response, so scrolling cannot fire overlapping page requests.
	 */
	boolean squareMore = true;
	/**
	 * Page number sent to the API; every refresh path resets it to 1 and only load-more increments
	 * it.
	 */
	private int page = 1;
	private LinearLayout content;
	private TextView tvcontent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On the first call, or after the weak root has been cleared, this inflates the layout,
		// wires the views and issues the first request in mode "1".
		if (mRootView == null || mRootView.get() == null) {
			setConfigUrlURLApi();
			v = inflater.inflate(R.layout.otherpaymentslisttab, container, false);
			ScreenAdapterTools.getInstance().loadView(v);
			mRootView = new WeakReference<View>(v);
			tab = getActivity();
			swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
			mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
			content = (LinearLayout) v.findViewById(R.id.content);
			tvcontent = (TextView) v.findViewById(R.id.tvcontent);
			GetCompanyList("1");
		} else {
			// A cached root may still be attached to the previous container, so it is detached
			// before being returned for re-adding.
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (parent != null) {
				parent.removeView(mRootView.get());
			}
		}
		return mRootView.get();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	private void GetCompanyList(String num) {
		Map<String, String> pas = initParams("GetCompanyList");
		pas.put("is_enable", "1");
		pas.put("up_company_id", Company.company_id);
		pas.put("page", page + "");
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {

					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							// Both spinners are stopped before parsing, so a response that then
							// fails to parse still ends the refresh or load-more animation.
							swiperefreshlayout.finishRefresh();
							swiperefreshlayout.finishLoadMore();
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									squareMore = true;
									// Status 1: the page's rows replace data and hashMaps, and the
									// handler message for the mode decides whether they extend or
									// replace contentList.
									data = retvalue.getJSONArray("data");
									hashMaps = JSON.parseArray(data.toString(), HashMap.class);
									if (num.equals("1")) {
										handler.sendEmptyMessage(1);
									} else if (num.equals("2")) {
										handler.sendEmptyMessage(2);
									} else if (num.equals("3")) {
										handler.sendEmptyMessage(3);
									}
									setMoreDta(mrefreshfooter, true, "加载更多");
								} else if (retvalue.getInt("status") == 0) {
									if (!retvalue.isNull("msg")) {
										if (retvalue.getString("msg") != null) {
											if (page == 1) {
												tvcontent.setText(retvalue.getString("msg"));
											} else {
												BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
											}
										} else {
											setMoreDta(mrefreshfooter, false, "加载更多");
										}
									} else {
										setMoreDta(mrefreshfooter, false, "加载更多");
									}
									data = new JSONArray();
									hashMaps = new ArrayList<HashMap>();
									if (num.equals("1")) {
										handler.sendEmptyMessage(1);
									} else if (num.equals("2")) {
										handler.sendEmptyMessage(2);
									} else if (num.equals("3")) {
										handler.sendEmptyMessage(3);
									}
								} else {
									// Any other status shows the message if it is non-empty, then
									// hands the whole response to ForcedExit.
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

	/**
	 * Scrolls so that row n ends at the top. Example: with rows 3 to 8 on screen and n = 5, the
	 * list scrolls by the top offset of child index 2; with n = 12 it falls back to
	 * smoothScrollToPosition.
	 */
	public void moveToPosition(int n) {
		// 先获取当前显示的第一项和最后一项的Position
		int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
		int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

		// 然后区分情况
		if (n >= firstItem && n <= lastItem) {
			// 当要置顶的项已经在屏幕上显示时
			int top = recyclerView.getChildAt(n - firstItem).getTop();
			recyclerView.smoothScrollBy(0, top);
		} else {
			// 当要置顶的项不在屏幕上显示时
			recyclerView.smoothScrollToPosition(n);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// Mode 1 builds the RecyclerView and adapter before enabling the refresh and load-more
			// listeners, so pulling cannot start before the list exists.
			if (message.what == 1) {
				intview();
				setRefreshListener();
			} else if (message.what == 2) {
				// A refresh rebuilds from an empty list, while mode 3 keeps contentList and
				// appends; for example, 20 rows on page 1 plus 20 on page 2 give 40 rows.
				contentList = new ArrayList<CategoriesData>();
				SetData();
				adapter.replaceData(contentList);
				handler.sendEmptyMessage(4);
			} else if (message.what == 3) {
				SetData();
				adapter.replaceData(contentList);
			} else if (message.what == 4) {

			}
			// After every message, the empty-state layout and the list swap visibility depending
			// on whether contentList has any rows.
			if (contentList.size() == 0) {
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			super.handleMessage(message);
		}
	};

	private void setRefreshListener() {

		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				GetCompanyList("2");
			}
		});
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// Each load-more advances page by one, for example 1 to 2, and requests it in
				// append mode. While a page is still pending, or after a status-0 reply, the
				// spinner is just closed.
				if (squareMore) {
					squareMore = false;
					page = page + 1;
					GetCompanyList("3");
				} else {
					swiperefreshlayout.finishLoadMore();
				}

			}
		});

	}

	/**
	 * Appends one row of view type 41 per returned map, named from "company_name" or empty when
	 * that value is null or absent. It never clears contentList, so callers choose between append
	 * and replace.
	 */
	private void SetData() {
		for (int i = 0; i < hashMaps.size(); i++) {
			bigItem1 = new CategoriesData();
			bigItem1.viewType = 41;
			if (hashMaps.get(i).get("company_name") != null) {
				bigItem1.name_1 = hashMaps.get(i).get("company_name") + "";
			} else {
				bigItem1.name_1 = "";
			}
			contentList.add(bigItem1);
		}
	}

	private void intview() {
		SetData();
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);

		adapter = new CategoriesAdapter(tab);
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		adapter.replaceData(contentList);

		// The host activity is cast to BusinessList. Its tab1handler is replaced with one that
		// reloads page 1 in refresh mode on message 0, which is how the activity's
		// onActivityResult reaches this fragment.
		if (((BusinessList) tab).tab1handler != null) {
			((BusinessList) tab).tab1handler = new Handler() {
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
						page = 1;
						GetCompanyList("2");
					}
					super.handleMessage(msg);
				};
			};
		}
		// 设置列表项点击事件
		adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
			@Override
			// 该position，即列表项序号（从0开始），每个列表项的序号不同。
			public void onItemClick(int position) {
				switch (position) {
				case 0:

					break;

				default:
					break;
				}
			}
		});

		// 设置列表项点击事件
		adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
			@Override
			// 该position，即列表项序号（从0开始），每个列表项的序号不同。
			public void onItemClick(int position, String button_key, String order_status, String order_id) {
				// These static fields in AllSanpDate carry the parameters to
				// PaymentVoucherPopuInforPayStype before it starts; its result returns to
				// onActivityResult with request code 100.
				AllSanpDate.PaymentVoucherPopuInforparameterid = "831";
				AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType = "11";

				AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName = "name1";
				Intent intent = new Intent(tab, PaymentVoucherPopuInforPayStype.class);
				startActivityForResult(intent, 100);
			}
		});

	}

	/**
	 * Both buttons of this confirmation dialog only dismiss it.
	 */
	private void ShowOkAndCanceldialog(final JSONObject func, String id) {
		OkAndCanceldialog.Builder delmenu = new OkAndCanceldialog.Builder(tab);
		delmenu.setMessage("是否删除该条记录");
		delmenu.setTitle(getResources().getString(R.string.title_alert));

		delmenu.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});

		delmenu.setNegativeButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		delmenu.create().show();
	}

	public int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the display width through the host activity, so tab must already have been set by
		// onCreateView.
		tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			// A non-empty "data" extra triggers a full reload from page 1 in refresh mode,
			// replacing the current rows.
			if (data != null && !data.getStringExtra("data").equals("")) {
				page = 1;
				GetCompanyList("2");
			}
		}
	}

	@Override
	public BaseDialog getDialog() {
		return null;
	}

	private boolean isAppMenuShow = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isAppMenuShow becomes true the first time the fragment is visible and stays true.
		if (isVisibleToUser && !isAppMenuShow) {
			isAppMenuShow = true;
		}
	}
}
