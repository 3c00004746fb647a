/*
 * Shows a paged list of records fetched from a server endpoint whose URL, method name and field
 * value are read from the host activity, which must be a DetailedList. Each response page is
 * parsed into hashMaps, turned into Tab1RecyclerViewData rows by SetData and shown through
 * MyOrderAdapter. Network callbacks do not touch the list directly: they post what-codes to
 * handler, which rebuilds (1), replaces (2) or appends (3) rows, or scrolls to the top (4). The
 * fields page, squareMore, data, hashMaps and contentList hold the paging state shared by these
 * paths. init must run before lazyLoad, because lazyLoad uses the adapter that intview creates.
 */
package com.yq008.ERP.ui.WalletAct;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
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
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.OtherPayments.OtherPaymentsInfor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.LazyloadFragment;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailedListTab extends LazyloadFragment implements View.OnClickListener {
	/**
	 * Host activity, cast to DetailedList everywhere to read its request settings, cached data,
	 * position and handler, so a different host would throw ClassCastException.
	 */
	public FragmentActivity tab;
	private SmartRefreshLayout swiperefreshlayout;
	private MRefreshFooter mrefreshfooter;
	Tab1RecyclerViewData bigItem1 = null;
	private RecyclerView recyclerView;
	private MyOrderAdapter adapter;
	private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
	private LinearLayout content;
	private TextView tvcontent;
	/**
	 * Holds only the most recently parsed page, not the accumulated list; SetData copies it into
	 * contentList.
	 */
	private List<HashMap> hashMaps = new ArrayList<HashMap>();// 存放Map的list集合
	private JSONArray data = new JSONArray();
	/**
	 * Load-more gate: cleared when a load-more request starts and set back to true only by a
	 * status 1 response, so after a status 0 "no more" reply further pulls just close the footer.
	 */
	boolean squareMore = true;
	private int page = 1;

	@Override
	protected int setContentView() {
		return R.layout.otherpaymentslisttab;
	}

	@Override
	protected void init() {
		tab = getActivity();
		swiperefreshlayout = (SmartRefreshLayout) v
				.findViewById(R.id.swiperefreshlayout);
		mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
		content = (LinearLayout) v.findViewById(R.id.content);
		tvcontent = (TextView) v.findViewById(R.id.tvcontent);
		// Starts from the page the activity already cached, so lazyLoad can show it without a
		// request.
		data = ((DetailedList) tab).data;
		intview();
		setRefreshListener();
	}

	@Override
	protected void lazyLoad() {
		if (!isAdded()) {
			return;
		}

		// When the globally saved position matches this tab's position, the cached JSON is reused
		// through message 2; otherwise the list is emptied and page 1 is requested with type "2".
		if (AllSanpDate.DetailedListpoition == ((DetailedList) tab).poition) {
			hashMaps = JSON.parseArray(data.toString(), HashMap.class);
			tvcontent.setText(((DetailedList) tab).Strtvcontent);
			handler.sendEmptyMessage(2);

		} else {
			contentList = new ArrayList<Tab1RecyclerViewData>();
			adapter.replaceData(contentList);
			page = 1;
			RechargeAccountOrderList(page, "2");
		}

	}

	/**
	 * 零钱
	 */
	private void RechargeAccountOrderList(final int page, final String type) {
		new ConfigUrl(((DetailedList) tab).func_method_url);
		Map<String, String> pas = initParams(((DetailedList) tab).func_method);
		pas.put("func_value_field", ((DetailedList) tab).func_value_field);
		pas.put("page", page + "");
		sendJsonObjectPost(pas, getResources().getString(
				R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int i, JSONObject jObj) {
				try {
					// Both indicators are closed before the status checks, so the spinner stops on
					// every branch, including the error ones.
					swiperefreshlayout.finishRefresh();
					swiperefreshlayout.finishLoadMore();
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						// Status 1 sends the message matching type: "1" rebuilds the view, "2"
						// replaces the rows and "3" appends them. The response is also written
						// back to the activity's cache when this tab is the saved position.
						if (retvalue.getInt("status") == 1) {
							squareMore = true;
							data = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(data.toString(),
									HashMap.class);
							if (AllSanpDate.DetailedListpoition == ((DetailedList) tab).poition) {
								((DetailedList) tab).data = data;
							}
							if (type.equals("1")) {
								handler.sendEmptyMessage(1);
							} else if (type.equals("2")) {
								handler.sendEmptyMessage(2);
							} else if (type.equals("3")) {
								handler.sendEmptyMessage(3);
							}
							setMoreDta(mrefreshfooter, true, "加载更多");
						} else if (retvalue.getInt("status") == 0) {
							// Status 0 ends paging. On page 1 the message becomes the empty-view
							// text, and on later pages it is shown as a toast.
							setMoreDta(mrefreshfooter, false,
									retvalue.getString("msg"));
							if (retvalue.getString("msg") != null) {
								if (page == 1) {
									tvcontent
											.setText(retvalue.getString("msg"));
								} else {
									BToast.showText(tab,
											retvalue.getString("msg"),
											AllSanpDate.BToastTime, "no");
								}
							}
							// Clearing hashMaps means message 3 appends nothing and message 2
							// leaves an empty list, which switches the handler to the empty view.
							data = new JSONArray();
							hashMaps = new ArrayList<HashMap>();
							if (((DetailedList) tab).poition == 0) {
								((DetailedList) tab).data = data;
							}
							if (type.equals("1")) {
								handler.sendEmptyMessage(1);
							} else if (type.equals("2")) {
								handler.sendEmptyMessage(2);
							} else if (type.equals("3")) {
								handler.sendEmptyMessage(3);
							}
						} else {
							// For any other status, a non-empty message is toasted before
							// ForcedExit handles the response.
							if (retvalue.getString("msg") != null
									&& !retvalue.getString("msg").equals("")) {
								BToast.showText(tab,
										retvalue.getString("msg"),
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

	// 通过指定索引滑动到item处
	public void moveToPosition(int position) {
		// 第一个可见位置
		int firstItem = recyclerView.getChildLayoutPosition(recyclerView
				.getChildAt(0));
		// 最后一个可见位置
		int lastItem = recyclerView.getChildLayoutPosition(recyclerView
				.getChildAt(recyclerView.getChildCount() - 1));

		// Example: visible rows are 3 to 8 and position is 5, so child index 2 is scrolled by its
		// top offset to bring it flush with the top. A position outside that range falls back to
		// smoothScrollToPosition.
		if (position >= firstItem && position <= lastItem) {
			// 滑动的position在当前显示范围内，计算位置并滑动
			int movePosition = position - firstItem;
			int top = recyclerView.getChildAt(movePosition).getTop();
			recyclerView.smoothScrollBy(0, top);
		} else {
			// 滑动的position不在当前显示范围内，跳转
			recyclerView.smoothScrollToPosition(position);
		}
	}

	private void setRefreshListener() {
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// A pull-to-refresh always restarts at page 1 and replaces the whole list.
				page = 1;
				RechargeAccountOrderList(page, "2");
			}
		});

		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				if (squareMore) {
					squareMore = false;
					// page is advanced before the request and is not rolled back if the request
					// fails.
					page = page + 1;
					RechargeAccountOrderList(page, "3");
				} else {
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
	}

	/**
	 * 赋值
	 */
	private void SetData() {
		// SetData appends to contentList, so the replace path must assign a new list first. Any
		// key that is missing or null becomes an empty string, so the adapter never receives null
		// text.
		for (int i = 0; i < hashMaps.size(); i++) {
			bigItem1 = new Tab1RecyclerViewData();
			bigItem1.viewType = 55;
			if (hashMaps.get(i).get("id") != null) {
				bigItem1.id = hashMaps.get(i).get("id").toString();
			} else {
				bigItem1.id = "";
			}
			if (hashMaps.get(i).get("account") != null) {
				bigItem1.name_1 = hashMaps.get(i).get("account").toString();
			} else {
				bigItem1.name_1 = "";
			}
			if (hashMaps.get(i).get("merName") != null) {
				bigItem1.name_2 = hashMaps.get(i).get("merName").toString();
			} else {
				bigItem1.name_2 = "";
			}
			if (hashMaps.get(i).get("stmtStatusCn") != null) {
				bigItem1.name_3 = hashMaps.get(i).get("stmtStatusCn")
						.toString();
			} else {
				bigItem1.name_3 = "";
			}
			if (hashMaps.get(i).get("stmtDate") != null) {
				bigItem1.name_4 = hashMaps.get(i).get("stmtDate").toString();
			} else {
				bigItem1.name_4 = "";
			}
			if (hashMaps.get(i).get("payStatusCn") != null) {
				bigItem1.name_5 = hashMaps.get(i).get("payStatusCn").toString();
			} else {
				bigItem1.name_5 = "";
			}
			if (hashMaps.get(i).get("pay_date") != null) {
				bigItem1.name_6 = hashMaps.get(i).get("pay_date").toString();
			} else {
				bigItem1.name_6 = "";
			}
			if (hashMaps.get(i).get("amount") != null) {
				bigItem1.name_7 = hashMaps.get(i).get("amount").toString();
			} else {
				bigItem1.name_7 = "";
			}
			if (hashMaps.get(i).get("payeeAstAcctBankName") != null) {
				bigItem1.name_8 = hashMaps.get(i).get("payeeAstAcctBankName")
						.toString();
			} else {
				bigItem1.name_8 = "";
			}
			if (hashMaps.get(i).get("payeeAstAcctName") != null) {
				bigItem1.name_9 = hashMaps.get(i).get("payeeAstAcctName")
						.toString();
			} else {
				bigItem1.name_9 = "";
			}
			if (hashMaps.get(i).get("payeeAstAcctNo") != null) {
				bigItem1.name_10 = hashMaps.get(i).get("payeeAstAcctNo")
						.toString();
			} else {
				bigItem1.name_10 = "";
			}

			if (hashMaps.get(i).get("summary") != null) {
				bigItem1.name_11 = hashMaps.get(i).get("summary").toString();
			} else {
				bigItem1.name_11 = "";
			}
			contentList.add(bigItem1);
		}
	}

	private void intview() {
		// On the first call hashMaps is still empty, so the adapter starts with no rows until
		// lazyLoad fills them.
		SetData();
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
		// 设置布局管理器
		linearLayoutManagerSP
				.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);

		adapter = new MyOrderAdapter(tab, recyclerView, getWindowsWidth());
		adapter.setData(contentList);
		// 设置Adapter
		recyclerView.setAdapter(adapter);
		// The same list is passed again through replaceData after setData, presumably so the
		// adapter refreshes its display.
		adapter.replaceData(contentList);

		// A new handler is installed only when the activity already holds one. Afterwards, a
		// message 0 from the activity reloads page 1.
		if (((DetailedList) tab).tab1handler != null) {
			((DetailedList) tab).tab1handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
						page = 1;
						RechargeAccountOrderList(page, "2");
					}
					super.handleMessage(msg);
				}
			};
		}

		adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
			@Override
			public void onItemClick(int i) {
				// The clicked row is handed to the detail screen through a static field, not
				// through the Intent.
				AllSanpDate.OtherPaymentsInforiten = contentList.get(i);
				Intent intent = new Intent(tab, OtherPaymentsInfor.class);
				intent.putExtra("type", "5");
				intent.putExtra("name", "零钱详情");
				startActivityForResult(intent, 4);
			}
		});
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 recreates the adapter and listeners from scratch, re-adding the current
			// hashMaps onto contentList.
			if (msg.what == 1) {
				intview();
				setRefreshListener();
			} else if (msg.what == 2) {// 更新列表
				contentList = new ArrayList<Tab1RecyclerViewData>();
				SetData();
				adapter.replaceData(contentList);
				// Scrolling is posted as a separate message, so it runs after this replacement has
				// been handled.
				handler.sendEmptyMessage(4);
			} else if (msg.what == 3) {// 增加数据
				SetData();
				adapter.replaceData(contentList);
			} else if (msg.what == 4) {
				moveToPosition(0);
			}
			// After every message, either the empty-view container or the list is shown, depending
			// on whether any rows remain.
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

	/**
	 * 删除提示弹窗
	 */
	private void ShowOkAndCanceldialog(final JSONObject func, final String id) {
		// Both buttons only dismiss the dialog.
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
		builder.setMessage("是否删除该条记录");
		builder.setTitle(getResources().getString(R.string.title_alert));
		builder.setPositiveButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		builder.create().show();
	}

	/**
	 * 窗口宽度
	 */
	public int getWindowsWidth() {
		// Screen width in pixels, passed to the adapter when it is created.
		DisplayMetrics dm = new DisplayMetrics();
		tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;// 宽度
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with request code 100 that carries a non-empty "data" extra reloads page 1.
		if (requestCode == 100 && data != null
				&& !data.getStringExtra("data").equals("")) {
			page = 1;
			RechargeAccountOrderList(page, "2");
		}
	}

	@Override
	public BaseDialog getDialog() {
		// No dialog is supplied to the base class.
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
}
