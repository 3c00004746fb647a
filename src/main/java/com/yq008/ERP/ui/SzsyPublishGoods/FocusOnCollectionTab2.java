/*
 * Shows a paged list of records fetched from the endpoint and method held in AllSanpDate, with
 * pull-to-refresh and load-more. Network callbacks store each response in the shared fields data
 * and hashMaps, then post a code to handler, which builds, replaces or appends the list rows.
 * Tapping a row button posts that button's func descriptor to its own endpoint, and a successful
 * reply rebuilds the list from the returned records. The host activity must be a
 * FocusOnCollection: its sp_query, compared when the fragment is shown again, triggers a reload of
 * page 1.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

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
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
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

public class FocusOnCollectionTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener{
	/**
	 * Holds the inflated root so later onCreateView calls reuse the same view tree while it is
	 * still reachable.
	 */
	protected WeakReference<View> mRootView;
	private View v;
	private SmartRefreshLayout swiperefreshlayout;
	private RecyclerView recyclerView;
	private CategoriesAdapter adapter;
	CategoriesData  bigItem1=null;
	private List<CategoriesData> contentList =new ArrayList<>();
	/**
	 * Parallel to data: both are filled from the same response array, so index i in one matches
	 * index i in the other inside SetData.
	 */
	private List<HashMap> hashMaps = new ArrayList<>();
	private JSONArray data=new JSONArray();

	private   MRefreshFooter mrefreshfooter  ;
	/**
	 * Set true only after a page arrives with status 1 and cleared by each load-more before its
	 * request, so at most one load-more runs at a time and pulling stops after a status 0 reply.
	 */
	boolean squareMore = false;
	//页数
	private int page = 1;
	/**
	 * Last query sent to the server, compared with the host's query in onHiddenChanged.
	 */
	private String sp_query="";
	private LinearLayout content;
	public FragmentActivity tab;
	private TextView tvcontent;
	public FocusOnCollectionTab2() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view is rebuilt only when there is none yet or the weak reference was cleared;
		// otherwise the cached view is returned.
		if (null == mRootView || mRootView.get() == null) {
			setConfigUrlURLApi();
			// Inflate the layout for this fragment
			v = inflater.inflate(R.layout.szsy_fragment5, container, false);
			ScreenAdapterTools.getInstance().loadView(v);
			mRootView = new WeakReference<View>(v);
			tab = this.getActivity();
			isAppMenuShow = true;
			swiperefreshlayout = (SmartRefreshLayout)v.findViewById(R.id.swiperefreshlayout);
			mrefreshfooter =(MRefreshFooter)v.findViewById(R.id.mrefreshfooter);
			content =(LinearLayout) v.findViewById(R.id.content);
			tvcontent =(TextView) v.findViewById(R.id.tvcontent);

			// Type "1" makes the handler build the RecyclerView and register the refresh listeners
			// once the first page arrives.
			RefreshList(page,"1");


		} else {
			// The cached view may still be attached to the previous container, and a view with a
			// parent cannot be added again, so it is detached first.
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (parent != null) {
				parent.removeView(mRootView.get());
			}
		}



		return mRootView.get();
	}

	/**
	 * refreshType selects the handler message: "1" first build, "2" replace and scroll to top, "3"
	 * append. The page parameter shadows the field, so the page==1 check in the callback uses the
	 * value passed in.
	 */
	private  void  RefreshList(int page,String refreshType){
		ConfigUrl configUrl = new ConfigUrl(AllSanpDate.func_method_url);
		Map<String, String> pas = initParams(AllSanpDate.func_method);
		pas.put("func_value_field",AllSanpDate.func_value_field);
		pas.put("page",page+"");
		pas.put("sp_query",sp_query);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// Both animations are stopped whatever the outcome, so a failed or empty reply
					// never leaves the spinner running.
					swiperefreshlayout.finishRefresh();
					swiperefreshlayout.finishLoadMore();
					// When Retstatus reports true the response is passed to Retstatustrue and not
					// parsed here.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							squareMore=true;
							data=retvalue.getJSONArray("data");
							hashMaps =  JSON.parseArray(data.toString(), HashMap.class);
							if(refreshType.equals("1")){
								handler.sendEmptyMessage(1);
							}else  if(refreshType.equals("2")){
								handler.sendEmptyMessage(2);
							}else  if(refreshType.equals("3")){
								handler.sendEmptyMessage(3);
							}
							setMoreDta(mrefreshfooter,true,"加载更多");

						}else if (retvalue.getInt("status") == 0) {
							// Status 0 means no records for this page; the footer is switched off
							// and shows the server's message.
							setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
							if (retvalue.getString("msg") != null ) {
								// On the first page the message goes into the empty-state text,
								// because the list will be hidden; on later pages it appears as a
								// toast.
								if(page==1){
									tvcontent.setText(retvalue.getString("msg"));
								}else{
									BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
								}

							}
							// Emptying both fields makes the handler add no rows: a type "3"
							// append leaves the list unchanged, while type "1" or "2" produces an
							// empty list and shows the empty view.
							data=new JSONArray();
							hashMaps =  new ArrayList<>();
							if(refreshType.equals("1")){
								handler.sendEmptyMessage(1);
							}else  if(refreshType.equals("2")){
								handler.sendEmptyMessage(2);
							}else  if(refreshType.equals("3")){
								handler.sendEmptyMessage(3);
							}
						} else {
							if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							// Any status other than 1 or 0 is passed to ForcedExit after its
							// message is shown.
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
	 * Registered only from the handler after the first build, so pulling does nothing until the
	 * initial page has been handled.
	 */
	private void  setRefreshListener(){
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page=1;
				RefreshList(page,"2");
			}
		});
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// Example: page 2 loaded, so squareMore is true; the next pull clears it and
				// requests page 3. If page 3 returns status 0, squareMore stays false and later
				// pulls only close the footer.
				if(squareMore){
					squareMore=false;
					page=page+1;
					RefreshList(page,"3");
				}else{
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
	}
	/**
	 * Message codes: 1 builds the list view, 2 refreshes, 3 appends a page, 4 scrolls to the top,
	 * 5 rebuilds after a button action. Each code then ends in the empty-view check below.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				try {
					contentList =  new ArrayList<>();
					intview();
					setRefreshListener();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else  if (msg.what == 2) {
				try {
					contentList =  new ArrayList<>();
					// A refresh that arrives before the first build has no adapter to update, so
					// it builds the view the same way message 1 does.
					if (adapter == null) {
						intview();
						setRefreshListener();
					} else {
						SetData();
						adapter.replaceData(contentList);
						// The scroll is posted as a separate message, so it runs after replaceData
						// has been applied.
						handler.sendEmptyMessage(4);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else  if (msg.what == 3) {
				try {
					// contentList is not reset here, so the new page's rows are added after the
					// rows already shown.
					SetData();
					adapter.replaceData(contentList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else  if (msg.what == 4) {
				recyclerView.smoothScrollToPosition(0);
			}else  if (msg.what == 5) {
				// Rows come from the action's reply, so paging restarts at 1. A new adapter is
				// attached, but the existing layout manager is kept.
				page=1;
				contentList =  new ArrayList<>();
				try {
					SetData();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				adapter = new CategoriesAdapter(tab,getWindowsWidth());
				adapter.setData(contentList);
				recyclerView.setAdapter(adapter);
				adapter.replaceData(contentList);
				adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
					@Override
					public void onItemClick(int index,String button_key,String order_status,String position) {
						item(position,index);
					}
				});
				adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
					@Override
					public void onItemClick(int index,String button_key,String order_status,String position) {
						item(position,index);
					}
				});
				adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
					@Override
					public void onItemClick(int index,String button_key,String order_status,String position) {
						item(position,index);
					}
				});
				adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
					@Override
					public void onItemClick(int index,String button_key,String order_status,String position) {
						item(position,index);
					}
				});
			}
			// An empty contentList shows the content panel with its message in place of the list.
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
	 * Appends two rows per parsed map to contentList and never clears it; callers clear the list
	 * first when they need to. Every record gets a viewType 21 row, then a viewType 9 row with its
	 * buttons. A missing id, icon url, name_1 or refresh_date becomes "" so the adapter never
	 * receives null for these fields.
	 */
	private void SetData()throws JSONException {
		for( int i=0;i<hashMaps.size();i++){
			bigItem1   = new CategoriesData();
			bigItem1.viewType=21;
			if(hashMaps.get(i).get("id")!=null){
				bigItem1.id= hashMaps.get(i).get("id").toString();
			}else{
				bigItem1.id= "";
			}
			if(hashMaps.get(i).get("menu_icon_url_open")!=null){
				bigItem1.menu_icon_url_open= hashMaps.get(i).get("menu_icon_url_open").toString();
			}else{
				bigItem1.menu_icon_url_open= "";
			}
			if(hashMaps.get(i).get("name_1")!=null){
				bigItem1.name_1= hashMaps.get(i).get("name_1").toString();
			}else{
				bigItem1.name_1= "";
			}
			if(hashMaps.get(i).get("refresh_date")!=null){
				bigItem1.refresh_date= hashMaps.get(i).get("refresh_date").toString();
			}else{
				bigItem1.refresh_date= "";
			}

			contentList.add(bigItem1);
			// The row's buttons follow it as a viewType 9 row; item() reads button_array from it.
			bigItem1 = new CategoriesData();
			bigItem1.viewType = 9;
			// isNull is true both for a missing key and for a JSON null, so such a record gets a
			// button row with no buttons.
			if (!data.getJSONObject(i).isNull("button_array")) {
				bigItem1.button_array = data.getJSONObject(i).getJSONArray("button_array");
				bigItem1.order_button = JSON.parseArray(bigItem1.button_array.toString(), HashMap.class);
			}
			contentList.add(bigItem1);

		}
	}
	/**
	 * Requires v to be inflated. It fills contentList, sets a vertical layout manager and connects
	 * every button listener of the adapter to item().
	 */
	private void intview()throws JSONException {
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

		SetData();
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);

		adapter = new CategoriesAdapter(tab,getWindowsWidth());
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		adapter.replaceData(contentList);
		adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
			@Override
			public void onItemClick(int index,String button_key,String order_status,String position) {
				item(position,index);
			}
		});
		adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
			@Override
			public void onItemClick(int index,String button_key,String order_status,String position) {
				item(position,index);
			}
		});
		adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
			@Override
			public void onItemClick(int index,String button_key,String order_status,String position) {
				item(position,index);
			}
		});
		adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
			@Override
			public void onItemClick(int index,String button_key,String order_status,String position) {
				item(position,index);
			}
		});

		// The host's tab1handler2 is replaced only when it is already non-null; the new handler
		// reloads page 1 as a type "2" refresh when it gets message 0.
		if(((FocusOnCollection)tab).tab1handler2!=null){
			((FocusOnCollection)tab).tab1handler2= new Handler() {

				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
						page=1;
						RefreshList(page,"2");
					}

					super.handleMessage(msg);
				}

			};
		}
	}
	/**
	 * position is the adapter row as a string; that row must be a viewType 9 button row holding
	 * button_array, and index picks the button. Example: position "1", index 0 reads the first
	 * button of the first record.
	 */
	private void item(String position ,int index){
		try{
			JSONArray button_array= contentList.get(Integer.parseInt(position)).button_array;
			JSONObject func           =button_array.getJSONObject(index).getJSONObject("func");
			String func_method        =func.getString("func_method").toString();
			String func_method_url    =func.getString("func_method_url").toString();
			// func_value_field is a JSON array in the button and is sent as its string form.
			String func_value_field   =func.getJSONArray("func_value_field").toString();
			ShuaXin(func_method,func_method_url ,func_value_field);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends the button's own func_value_field together with the list's field, as
	 * param_func_value_field.
	 */
	private  void  ShuaXin(String func_method,String func_method_url,String func_value_field ){
		ConfigUrl configUrl = new ConfigUrl(func_method_url);
		Map<String, String> pas = initParams(func_method);
		pas.put("func_value_field",func_value_field);
		pas.put("param_func_value_field",AllSanpDate.func_value_field);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							data=retvalue.getJSONArray("data");
							hashMaps =  JSON.parseArray(data.toString(), HashMap.class);
							// On success the reply's data replaces the current list through
							// message 5, and any message appears as a success toast.
							handler.sendEmptyMessage(5);
							if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
							}
						}else if (retvalue.getInt("status") == 0) {
							if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}

						} else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
							if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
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
	 * Builds an alert with the app's title and the given message; both buttons only dismiss it.
	 */
	private void ShowOkAndCanceldialog(String message, String id, String key, String value, int index){
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
		builder.setMessage(message);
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
	private boolean isAppMenuShow = false;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Screen width in pixels from the default display, passed to the adapter. It needs the
	 * fragment to be attached to an activity.
	 */
	private int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public BaseDialog getDialog() {
		return null;
	}

	/**
	 * When the fragment becomes visible, for example with the host's sp_query "abc" and the stored
	 * "", the new query is stored and page 1 is reloaded as a refresh. When the two are equal,
	 * nothing is requested.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			if(!((FocusOnCollection)tab).sp_query.equals(sp_query)){
				sp_query=((FocusOnCollection)tab).sp_query;
				page=1;
				RefreshList(page,"2");
			}

		}
	}
}
