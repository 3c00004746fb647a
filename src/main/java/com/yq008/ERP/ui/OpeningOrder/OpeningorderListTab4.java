/*
 * Shows a paged, swipe-refreshable list of orders requested with order_status 50, loading the
 * first page only when the tab first becomes visible. setUserVisibleHint finds the text and
 * refresh views and requests page 1 in mode "1". The HTTP callback stores the rows in hashMaps and
 * posts message 1, 2 or 3 to the handler, which builds the list once, replaces it, or appends to
 * it. The shared state is page, squareMore, hashMaps and contentList, and recyclerView and adapter
 * exist only after message 1 has been handled.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.view.LoadProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpeningorderListTab4 extends AbFragmentSetConfigUrl implements  View.OnClickListener {
	private View v;
	private LinearLayout content;
	private RecyclerView recyclerView;
	private TextView tvcontent;
	private SwipeRefreshLayout swiperefreshlayout;
	protected WeakReference<View> mRootView;
	private int topHeight;
	private MyProductAdapter adapter;
	Tab1RecyclerViewData bigItem1 = null;
	private List<HashMap> hashMaps = new ArrayList<HashMap>();
	private JSONArray data = new JSONArray();
	private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
	boolean squareMore=false;
	private int page = 1;//当前页
	public FragmentActivity tab;
	private boolean isshow=false;
	private LoadProgressDialog loadProgressDialog = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On a new inflate, the view is built once. If the weak reference still holds it, the view
		// is detached from its old parent and returned again, so the list and its listeners are
		// kept.
		if (mRootView == null || mRootView.get() == null) {
			setConfigUrlURLApi();
			v = inflater.inflate(R.layout.openingorderlisttab, container, false);
			ScreenAdapterTools.getInstance().loadView(v);
			mRootView = new WeakReference<View>(v);

			tab = getActivity();
			// When the fragment is already visible but the first load has not run (v was null at
			// that earlier call), the hint is re-applied to start the load now that v exists.
			if (getUserVisibleHint() && !isAppMenuShow) {
				setUserVisibleHint(true);
			}
		} else {
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (parent != null) {
				parent.removeView(mRootView.get());
			}
		}
		return mRootView.get();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Mode 1 shows the progress dialog, builds the list and adds the scroll and refresh
			// listeners. This runs once, because later requests use modes 2 and 3.
			if (msg.what == 1) {// 列表建立初始化赋值
				try {
					loadProgressDialog =new LoadProgressDialog(tab,"数据加载中……");
					loadProgressDialog.show();
					intview();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				setLoadMore();
				setRefreshListener();
			} else if (msg.what==2){//刷新
				// The list is cleared before SetData, so a refresh replaces the rows instead of
				// adding to them.
				contentList.clear();
				try {
					SetData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter.setData(contentList);
				adapter.notifyDataSetChanged();
			} else if(msg.what==3){//加载更多
				try {
					SetData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter.setData(contentList);
				adapter.notifyDataSetChanged();
			}
			// The empty-state layout takes the list's place whenever no rows remain, after any of
			// the three modes.
			if(contentList.size()==0){
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}else{
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * 获取符合条件的信息
	 *
	 * @param page
	 */
	private void ErpSalesOrderList(final int page, final String mode) {
		// The page is sent as text, so page 2 becomes "2".
		Map<String, String> pas =initParams(AllSanpDate.OpeningorderListInterfaceListName);
		pas.put("page", page + "");
		pas.put("order_status", "50");

		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject response) {
				try {
					// The refresh spinner is stopped on every response, whatever its status.
					swiperefreshlayout.setRefreshing(false);
					if (Retstatus(response)){
						Retstatustrue(response);
					}else{
						JSONObject retvalue=response.getJSONObject("retvalue");
						// Status 1 sets squareMore, which allows the next load-more request. The
						// rows are kept in hashMaps for SetData to turn into list items.
						if (retvalue.getInt("status") == 1) {// 有条目数据
							squareMore = true;
							data = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(data.toString(), HashMap.class);
							if(mode.equals("1")){
								handler.sendEmptyMessage(1);
							}else if(mode.equals("2")){
								handler.sendEmptyMessage(2);
							}else if(mode.equals("3")){
								handler.sendEmptyMessage(3);
							}
						} else if (retvalue.getInt("status") == 0) {//无条目数据
							squareMore = false;
							// On the first page the server message fills the empty-state text. On
							// later pages it is shown as a toast instead.
							if(page==1){
								if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")) tvcontent.setText(retvalue.getString("msg"));
							}else{
								if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")) BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							// hashMaps is emptied so that SetData adds nothing. After a refresh
							// the list ends up empty, and the empty state is shown.
							data = new JSONArray();
							hashMaps = new ArrayList<HashMap>();
							// In mode "3" no message is posted, so an empty next page leaves the
							// list as it was, and squareMore stays false so loading stops.
							if(mode.equals("1")){
								handler.sendEmptyMessage(1);
							}else if(mode.equals("2")){
								handler.sendEmptyMessage(2);
							}
						}else{
							//退出
							if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")) tvcontent.setText(retvalue.getString("msg"));
							// Any status other than 0 or 1 shows the message and hands the
							// response to ForcedExit.
							ForcedExit(response);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


		});
	}

	private void setLoadMore(){
		//设置加载更多监听
		recyclerView.addOnScrollListener(new onLoadMoreListener() {
			@Override
			protected void onLoading(int countItem, int lastItem) {
				// squareMore is cleared before the request, so repeated scroll callbacks cannot
				// ask for the same page twice. Only a status-1 reply sets it again. For example,
				// once page 1 has loaded, reaching the bottom asks for page 2 in mode "3".
				if(squareMore){
					squareMore=false;
					page+=1;
					ErpSalesOrderList(page, "3");
				}
			}
		});
	}
	//设置刷新监听
	private void setRefreshListener() {

		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull to refresh always restarts from page 1 and replaces the list.
				page=1;
				ErpSalesOrderList(page, "2");
			}
		});
	}
	private void SetData() throws JSONException {
		// Each listed key is read with toString, so every one must be present in each row. Only
		// count_sp falls back to "0" when it is missing.
		for (int i = 0; i < hashMaps.size(); i++) {

			bigItem1 = new Tab1RecyclerViewData();
			bigItem1.viewType = 35;
			// intimg is copied into AllSanpDate when the row is tapped.
			bigItem1.intimg = 2;
			bigItem1.ischoose = false;
			bigItem1.id=hashMaps.get(i).get("id").toString();
			bigItem1.order_sn=hashMaps.get(i).get("order_sn").toString();
			bigItem1.order_xhsn=hashMaps.get(i).get("order_xhsn").toString();
			bigItem1.add_date=hashMaps.get(i).get("add_date").toString();
			bigItem1.ks_no=hashMaps.get(i).get("ks_no").toString();
			bigItem1.ks_name=hashMaps.get(i).get("ks_name").toString();
			bigItem1.ks_id=hashMaps.get(i).get("erp_ksid").toString();
			bigItem1.hwid=hashMaps.get(i).get("hwid").toString();
			bigItem1.hw_no=hashMaps.get(i).get("hw_no").toString();
			bigItem1.hw_name=hashMaps.get(i).get("hw_name").toString();
			bigItem1.username=hashMaps.get(i).get("username").toString();
			bigItem1.count_money=hashMaps.get(i).get("count_money").toString();
			bigItem1.sum_number=hashMaps.get(i).get("sum_number").toString();
			bigItem1.remark=hashMaps.get(i).get("remark").toString();
			bigItem1.order_status=hashMaps.get(i).get("order_status").toString();
			bigItem1.order_status_text=hashMaps.get(i).get("order_status_text").toString();
			if(hashMaps.get(i).get("count_sp")!=null){
				bigItem1.count_sp=hashMaps.get(i).get("count_sp").toString();
			}else{
				bigItem1.count_sp="0";
			}
			bigItem1.add_date_kd=hashMaps.get(i).get("add_date_kd").toString();
			bigItem1.add_date_ck=hashMaps.get(i).get("add_date_ck").toString();
			bigItem1.count_sp_kd=hashMaps.get(i).get("count_sp_kd").toString();
			bigItem1.count_money_kd=hashMaps.get(i).get("count_money_kd").toString();
			bigItem1.count_sp_ck=hashMaps.get(i).get("count_sp_ck").toString();
			bigItem1.count_money_ck=hashMaps.get(i).get("count_money_ck").toString();

			contentList.add(bigItem1);
		}
	}

	private void intview() throws JSONException {
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		content = (LinearLayout) v.findViewById(R.id.content);
		SetData();
		//创建默认的线性LayoutManager
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab){
			@Override
			protected int getExtraLayoutSpace(RecyclerView.State state) {
				// This lays out 300 extra pixels beyond the visible area.
				return 300;
			}
		};
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);
		recyclerView.setHasFixedSize(true);
		adapter = new MyProductAdapter(tab);
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
			@Override
			public void onItemClick(int i) {
				// The selected order is passed through static AllSanpDate fields. Request code 100
				// is matched in onActivityResult.
				AllSanpDate.Openingorderintimg=contentList.get(i).intimg;
				AllSanpDate.Openingordersales_order_id = contentList.get(i).id;
				Intent intent = new Intent(tab, Openingorder.class);
				startActivityForResult(intent,100);
			}
		});

		// The activity's tab1handler is replaced only when it is already non-null. The new handler
		// treats message 3 as a refresh from page 1.
		if(((OpeningorderList)tab).tab1handler!=null){
			((OpeningorderList)tab).tab1handler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(msg.what==3){
						page=1;
						ErpSalesOrderList(page, "2");
					}
					super.handleMessage(msg);
				}
			};
		}
		// RecyclerView控件的布局已经显示时
		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// This closes the dialog opened by message 1 once the list has been laid out. The
				// listener stays registered, so the check runs on every later layout.
				if(loadProgressDialog!=null && loadProgressDialog.isShowing()){
					loadProgressDialog.dismiss();
				}
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Swipe refresh is enabled only at the top of the list, that is, when there are no
				// children or the first child's top is at 0 or below.
				swiperefreshlayout.setEnabled(recyclerView.getChildCount() == 0
						|| recyclerView.getChildAt(0).getTop() >= 0);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==100 ) {
			// The list is reloaded from page 1 only when the result carries a non-empty "data"
			// extra.
			if (data != null && !data.getStringExtra("data").equals("")) {
				page=1;
				ErpSalesOrderList(page, "2");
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
		}
	}

	private boolean isAppMenuShow = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isAppMenuShow makes the first load run once. It runs only when the tab is visible and
		// the view has been inflated, and it looks up the views the HTTP callback uses.
		if (isVisibleToUser && !isAppMenuShow && v != null){
			isAppMenuShow = true;
			tvcontent = (TextView) v.findViewById(R.id.tvcontent);
			swiperefreshlayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
			ErpSalesOrderList(page, "1");
		}

	}

}
