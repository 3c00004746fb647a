/*
 * Fetches pages of transfer records from the ErpHjmoveList request and shows them in a vertical
 * list with pull-to-refresh, load-more on scroll and two filter buttons. Every request goes
 * through getErpHjmoveList with a mode string "1", "2" or "3". Its callback stores the rows in
 * Datas and posts that same number to handler, which builds the views on 1, replaces contentList
 * on 2 and appends to it on 3. The scroll, refresh, button and response code share page, user_id
 * and squareMore. Most views are looked up only when the first response reaches initView, so
 * refresh and scroll work only after that.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CustomerAndStaffiInformationAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferNext extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private LinearLayout back;
	private ClearWriteEditText et;
	private RecyclerView recyclerView;
	private CustomerAndStaffiInformationAdapter adapter;
	private RadioButton btn1, btn2,btn3;
	private TextView tv;
	private SwipeRefreshLayout swiperefreshlayout;
	private LinearLayout content;
	Tab1RecyclerViewData bigItem;
	/**
	 * Raw rows of the latest response only. Each reply replaces the list, and SetData turns it
	 * into display items.
	 */
	List<HashMap> Datas = new ArrayList<>();
	private String sp_query = "";
	int page = 1;
	/**
	 * Gate for load-more. A status-1 reply sets it, and a status-0 reply or the start of a
	 * load-more request clears it, so each successful reply allows at most one further page
	 * request.
	 */
	boolean squareMore = false;
	String msg = "";
	/**
	 * The list the adapter shows. Mode 2 clears and refills it, and mode 3 appends the new page to
	 * it.
	 */
	private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
	private TextView tvcontent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfernext);
		//透明状态栏
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		//添加Activity方法
		ActivityScreenAdaptation();

		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		tvcontent = (TextView) findViewById(R.id.tvcontent);
		content = (LinearLayout) findViewById(R.id.content);
		swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		// The first request uses mode "1" with page 1, so the list views are set up only after
		// data has arrived.
		getErpHjmoveList("1");
	}
	/**
	 * Runs once, from handler mode 1. SetData runs before the adapter is created so that the
	 * adapter starts with the first page's items.
	 */
	public void initView(){
		tv = (TextView) findViewById(R.id.tv);
		tv.setOnClickListener(this);
		btn1 = (RadioButton) findViewById(R.id.btn1);
		btn1.setOnClickListener(this);
		btn2 = (RadioButton) findViewById(R.id.btn2);//所有调拨
		btn2.setOnClickListener(this);//全部
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		SetData();
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);
		adapter = new CustomerAndStaffiInformationAdapter(act);
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		et = (ClearWriteEditText) findViewById(R.id.et);
		et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void afterTextChanged(Editable s) {
				sp_query = s.toString();
			}
		});
		recyclerView.addOnScrollListener(new onLoadMoreListener() {

			@Override
			protected void onLoading(int countItem, int lastItem) {
				// Example: the page-1 reply sets squareMore. Scrolling to the end then clears it,
				// raises page to 2 and sends mode "3". Further scroll events do nothing until that
				// reply arrives.
				if (squareMore) {
					squareMore = false;
					page = page + 1;
					getErpHjmoveList("3"
					);
				}
			}

		});
	}

	/**
	 * Appends one viewType 9 item for each row in Datas without clearing contentList, so the
	 * caller decides between replace and append. Keys read straight through toString must be
	 * present, or a NullPointerException is thrown. The keys that are checked for null fall back
	 * to "".
	 */
	private void SetData() {
		for (int i = 0; i < Datas.size(); i++) {
			bigItem = new Tab1RecyclerViewData();
			bigItem.viewType = 9;//设置类型
			//状态
			bigItem.status_str = Datas.get(i).get("status_str").toString();
			bigItem.status = Datas.get(i).get("status").toString();
			//商品
			bigItem.sp_no = Datas.get(i).get("sp_no").toString().toString();
			bigItem.sp_pzwh = Datas.get(i).get("sp_pzwh").toString().toString(); //批准文号
			bigItem.sp_name = Datas.get(i).get("sp_name").toString().toString();
			bigItem.sp_tymc = Datas.get(i).get("sp_tymc").toString().toString();//通用名称
			bigItem.manufactor = Datas.get(i).get("manufactor").toString().toString();
			bigItem.sp_gg= Datas.get(i).get("sp_gg").toString().toString();
			bigItem.sp_unit = Datas.get(i).get("sp_unit").toString().toString();
			//货位
			if (Datas.get(i).get("erp_hwname") != null) {
				bigItem.hw_name = Datas.get(i).get("erp_hwname").toString().toString();
			} else {
				bigItem.hw_name = "";
			}
			//货架
			if (Datas.get(i).get("erp_qyname") != null) {
				bigItem.qy_name = Datas.get(i).get("erp_qyname").toString().toString();
			} else {
				bigItem.hj_name ="";
			}
			//调拨
			bigItem.pch = Datas.get(i).get("pch").toString().toString();//批次
			bigItem.move_num=Datas.get(i).get("move_num").toString(); //调拨的总数量
			if (Datas.get(i).get("ks_name") != null) {
				bigItem.ks_name = Datas.get(i).get("ks_name").toString().toString();//调拨科室
			} else {
				bigItem.ks_name = "";
			}
			//调出
			if (Datas.get(i).get("out_erp_hjname") != null) {
				bigItem.out_erp_hjname = Datas.get(i).get("out_erp_hjname").toString().toString();//调出货架
			} else {
				bigItem.out_erp_hjname = "";
			}
			//调入
			if (Datas.get(i).get("in_erp_hjname") != null) {
				bigItem.in_erp_hjname = Datas.get(i).get("in_erp_hjname").toString().toString();//调入货架
			} else {
				bigItem.in_erp_hjname = "";
			}
			if (Datas.get(i).get("in_erp_hwname") != null) {
				bigItem.in_erp_hwname = Datas.get(i).get("in_erp_hwname").toString().toString();//调入货位
			} else {
				bigItem.in_erp_hwname = "";
			}
			//时间
			bigItem.add_date = Datas.get(i).get("add_date").toString().toString();//添加时间
			contentList.add(bigItem);
		}
	}

	/**
	 * 下拉刷新监听器
	 */
	private void setRefreshListener() {
		// A pull resets page to 1 and uses mode "2", so the reply replaces the whole list instead
		// of appending.
		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page=1;
				getErpHjmoveList("2");
			}
		});
	}

	private void back() {
		finish();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					back();
				}
				break;
			case R.id.btn1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // btn1 filters by the logged-in user's id. The page reset and mode "2" replace
                    // the list with the first page of that filter.
                    page=1;
					user_id= UserData.user_id;
					getErpHjmoveList("2");
				}
				break;
			case R.id.btn2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					page=1;
					// btn2 sends an empty user_id, for all transfers, and reloads from page 1 in
					// replace mode.
					user_id= "";
					getErpHjmoveList("2");
				}
				break;

		}
	}
	/**
	 * Sent with every request. It starts as the logged-in user's id, and only btn1 and btn2 change
	 * it.
	 */
	private String user_id=UserData.user_id;
	/**
	 * Created as a field while the activity is constructed, so it runs on the main thread. After
	 * any mode it shows the empty placeholder or the list, depending on whether contentList is
	 * empty.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				initView();
				setRefreshListener();
			} else if (msg.what == 2) {
				contentList.clear();
				SetData();
				adapter.setData(contentList);
				adapter.notifyDataSetChanged();
			} else if (msg.what == 3) {
				SetData();
				adapter.setData(contentList);
				adapter.notifyDataSetChanged();
			}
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
	JSONArray jsondata;

	/**
	 * Identification picks the handler message. A status 1 reply fills Datas and enables
	 * load-more. Status 0 empties Datas, disables load-more and puts the server message into the
	 * placeholder text. Any other status shows a toast and calls ForcedExit. On a JSON error the
	 * stack trace is printed and no message is posted.
	 */
	private void getErpHjmoveList(final String Identification) {
		Map<String, String> pas = initParams("ErpHjmoveList");
		pas.put("erp_hwid", "");//货位
		pas.put("user_id",user_id);
		pas.put("page", page + "");
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				// The refresh spinner stops before parsing, so it stops whatever the reply status
				// is.
				swiperefreshlayout.setRefreshing(false);// 停止刷新
				try {
					if (!Retstatus(jObj)) {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							squareMore = true;
							jsondata = retvalue.getJSONArray("data");
							// Datas holds only this page, so in mode 3 SetData appends just the
							// new rows.
							Datas = JSON.parseArray(jsondata.toString(), HashMap.class);
							if (Identification.equals("1")) {
								handler.sendEmptyMessage(1);
							} else if (Identification.equals("2")) {
								handler.sendEmptyMessage(2);
							} else if (Identification.equals("3")) {
								handler.sendEmptyMessage(3);
							}
						} else if (retvalue.getInt("status") == 0) {
							squareMore = false;
							// Example: a status-0 reply to page 3 under mode "3" appends nothing
							// and leaves the list. Under mode "2" it clears contentList and shows
							// the placeholder.
							Datas = new ArrayList<HashMap>();
							if (!retvalue.getString("msg").equals("")) {
								tvcontent.setText(retvalue.getString("msg"));//返回提示信息
							}
							if (Identification.equals("1")) {
								handler.sendEmptyMessage(1);
							} else if (Identification.equals("2")) {
								handler.sendEmptyMessage(2);
							} else if (Identification.equals("3")) {
								handler.sendEmptyMessage(3);
							}
						} else {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							ForcedExit(jObj);
						}
					} else {
						Retstatustrue(jObj);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}
		});


	}

	/**
	 * The back key finishes the activity and consumes the event. Any other key returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		} else {
			return false;
		}
	}
}
