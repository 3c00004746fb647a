/*
 * Shows a pull-to-refresh list of records in a fragment of the host `RefreshList` activity. The
 * first page comes from the activity's `data`; handler message 1 then builds the RecyclerView and
 * installs the refresh listeners. Pull-down and load-more post `func_method` with a page number
 * and the activity's `sp_query0`. The reply replaces `data` and `hashMaps`, which handler message
 * 2 turns into a fresh list and message 3 appends. A button tap posts the `func` object stored on
 * that row, and a success rebuilds the list through message 5. The fields `data`, `hashMaps`,
 * `contentList`, `page` and `squareMore` are shared by the HTTP callbacks and the handler.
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

public class RefreshListTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

	private View v;
	/**
	 * Holds the inflated root weakly so a later `onCreateView` can return the same view, as long
	 * as it has not been collected.
	 */
	protected WeakReference<View> mRootView;
	private SmartRefreshLayout swiperefreshlayout;//下拉刷新
	private MRefreshFooter mrefreshfooter;

	public FragmentActivity tab;
	private RecyclerView recyclerView;
	/**
	 * Scratch row reused by `SetData`; after each call it points at the last row added.
	 */
	CategoriesData bigItem1 = null;
	
	private CategoriesAdapter adapter;

	private LinearLayout content;
	private TextView tvcontent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On a reused view, it is first detached from its old parent, because a view that still
		// has a parent cannot be attached again by the fragment manager.
		if (mRootView == null || mRootView.get() == null) {
			setConfigUrlURLApi();
			v = inflater.inflate(R.layout.szsy_fragment5, container, false);
			ScreenAdapterTools.getInstance().loadView(v);
			mRootView = new WeakReference<>(v);

			tab = getActivity();
			swiperefreshlayout=(SmartRefreshLayout)v.findViewById(R.id.swiperefreshlayout);
			mrefreshfooter=(MRefreshFooter)v.findViewById(R.id.mrefreshfooter);
			content=(LinearLayout)v.findViewById(R.id.content);
			tvcontent=(TextView)v.findViewById(R.id.tvcontent);

			// The host must be a `RefreshList`, or this cast throws; its `data` array is parsed
			// into one HashMap per record.
			data=((RefreshList)tab).data;
			hashMaps= JSON.parseArray(data.toString(),HashMap.class);
			// Posts the initial build instead of calling it directly, so `intview` runs after all
			// the view fields above have been assigned.
			handler.sendEmptyMessage(1);
		}
		else {
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (parent != null) {
				parent.removeView(mRootView.get());
			}
		}

		return mRootView.get();
	}
	
	/**
	 * Requests one page of the list. `mode` picks the handler message run on success: "1" builds
	 * the list, "2" replaces it and scrolls to the top, "3" appends. Any other value updates
	 * `data` without touching the list.
	 */
	private void RefreshList(final int page, final String mode){
		ConfigUrl configUrl= new ConfigUrl(AllSanpDate.func_method_url);
		Map<String, String> pas = initParams(AllSanpDate.func_method);
		pas.put("func_value_field", AllSanpDate.func_value_field);
		pas.put("page", "" + page);
		pas.put("sp_query", ((RefreshList) tab).sp_query0);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// Both indicators are stopped on every reply, so a pull-down or load-more
					// spinner never stays open.
					swiperefreshlayout.finishRefresh();
					swiperefreshlayout.finishLoadMore();
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") ==1) {
							// Re-arms load-more; it was cleared in `onLoadMore` before this
							// request was sent.
							squareMore=true;
							data = retvalue.getJSONArray("data");
							hashMaps= JSON.parseArray(data.toString(),HashMap.class);
							if(mode.equals("1")){
								handler.sendEmptyMessage(1);
							}else if(mode.equals("2")){
								handler.sendEmptyMessage(2);
							}else if(mode.equals("3")){
								handler.sendEmptyMessage(3);
							}
							setMoreDta(mrefreshfooter,true,"加载更多");
						} else if (retvalue.getInt("status") ==0) {
							setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
							if (retvalue.getString("msg")!= null) {
								if(page==1) {
									tvcontent.setText(retvalue.getString("msg"));
								}else{
									BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
								}
							}
							// Clearing `data` and `hashMaps` makes `SetData` add no rows. Mode 2
							// therefore empties the list and shows the empty view, while mode 3
							// appends nothing.
							data = new JSONArray();
							hashMaps = new ArrayList<HashMap>();
							if(mode.equals("1")){
								handler.sendEmptyMessage(1);
							}else if(mode.equals("2")){
								handler.sendEmptyMessage(2);
							}else if(mode.equals("3")){
								handler.sendEmptyMessage(3);
							}
						} else {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
	//多种布局样式的recycleview的适配器
	private void intview() throws JSONException{
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		SetData();
		LinearLayoutManager linearLayoutManagerSP= new LinearLayoutManager(tab);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//修改布局显示
		recyclerView.setLayoutManager(linearLayoutManagerSP);

		//设置适配器
		adapter = new CategoriesAdapter(tab,getWindowsWidth());
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		adapter.replaceData(contentList);

		// All four button listeners do the same thing: `position` is the row index in
		// `contentList` and `i` is the button index within that row.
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
		// The activity's `tab1handler` is replaced only when it is already non-null. The
		// replacement reloads page 1 in mode 2 when it receives message 0.
		if(((RefreshList) tab).tab1handler!=null) {
			((RefreshList) tab).tab1handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
						page = 1;
						RefreshList(page, "2");
					}
					super.handleMessage(msg);
				}
			};
		}
	}
	/**
	 * Must run after `intview`, since both listeners use `adapter` and `recyclerView` through the
	 * handler.
	 */
	private void setRefreshListener(){
		//下拉刷新
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page=1;
				RefreshList(page,"2");
			}
		});

		//上拉加载
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// `squareMore` lets only one load-more request run at a time. For example, on page
				// 1 a pull-up sets `page` to 2 and sends mode "3". Further pull-ups just close the
				// footer until a status-1 reply sets the flag again.
				if(squareMore){
					squareMore=false;
					page=page+1;
					RefreshList(page,"3");
				}else {
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
	}

	/**
	 * Holds two rows per record: a type-12 detail row and then a type-9 button row. Record k sits
	 * at rows 2k and 2k+1, so 3 records give 6 rows.
	 */
	private List<CategoriesData> contentList = new ArrayList<>();
	private String picture_3 = "";
	/**
	 * Appends rows for each entry of `hashMaps` and never clears `contentList`; callers that want
	 * to replace the list create a new list first. Index i is read from both `hashMaps` and
	 * `data`, so the two must come from the same array.
	 */
	private void SetData() throws JSONException {
		for (int i = 0; i <hashMaps.size();i++) {
			bigItem1 = new CategoriesData();
			bigItem1.viewType=12;

			// Every text field that is missing or JSON null becomes "", so the adapter never
			// receives null strings.
			if(hashMaps.get(i).get("id")!=null){
				bigItem1.id=hashMaps.get(i).get("id").toString();
			}else{
				bigItem1.id="";
			}

			if(hashMaps.get(i).get("menu_icon_url_open")!=null){
				bigItem1.menu_icon_url_open=hashMaps.get(i).get("menu_icon_url_open").toString();
			}else{
				bigItem1.menu_icon_url_open="";

			}
			if(hashMaps.get(i).get("name_1")!=null){
				bigItem1.name_1=hashMaps.get(i).get("name_1").toString();
			}else{
				bigItem1.name_1="";
			}
			if(hashMaps.get(i).get("name_2")!=null){
				bigItem1.name_2=hashMaps.get(i).get("name_2").toString();
			}else{
				bigItem1.name_2="";
			}
			if(hashMaps.get(i).get("name_3")!=null){
				bigItem1.name_3=hashMaps.get(i).get("name_3").toString();
			}else{
				bigItem1.name_3="";
			}
			if(hashMaps.get(i).get("name_4")!=null){
				bigItem1.name_4=hashMaps.get(i).get("name_4").toString();
			}else{
				bigItem1.name_4="";
			}
			if(hashMaps.get(i).get("name_5")!=null){
				bigItem1.name_5=hashMaps.get(i).get("name_5").toString();
			}else{
				bigItem1.name_5="";
			}
			if(hashMaps.get(i).get("name_6")!=null){
				bigItem1.name_6=hashMaps.get(i).get("name_6").toString();
			}else{
				bigItem1.name_6="";
			}

			if(hashMaps.get(i).get("add_date")!=null){
				bigItem1.add_date=hashMaps.get(i).get("add_date").toString();
			}else{
				bigItem1.add_date="";
			}
			if(hashMaps.get(i).get("refresh_date")!=null){
				bigItem1.refresh_date=hashMaps.get(i).get("refresh_date").toString();
			}else{
				bigItem1.refresh_date="";
			}
			contentList.add(bigItem1);

			List<HashMap> hashMapsbutton_array=new ArrayList<>();
			JSONArray button_array=new JSONArray();
			// A record without `button_array` gets an empty array and an empty list, so its button
			// row still exists.
			if(!data.getJSONObject(i).isNull("button_array")) {
				button_array=data.getJSONObject(i).getJSONArray("button_array");
				hashMapsbutton_array= JSON.parseArray(button_array.toString(),HashMap.class);
			}
			bigItem1=new CategoriesData();
			bigItem1.viewType=9;
			bigItem1.amount="";
			bigItem1.order_button=hashMapsbutton_array;
			bigItem1.button_array=button_array;
			contentList.add(bigItem1);
		}
	}

	/**
	 * Only the type-9 row carries the button array, so `position` must point at one.
	 * `func_method_url`, `func_method` and `func_value_field` (as JSON array text) are read from
	 * that button's `func` object.
	 */
	private void item(String position,final int i){
		try {
			JSONArray button_array=contentList.get(Integer.parseInt(position)).button_array;
			JSONObject func = button_array.getJSONObject(i).getJSONObject("func");
			final String func_method = func.getString("func_method").toString();
			final String func_method_url = func.getString("func_method_url").toString();
			final String func_value_field = func.getJSONArray("func_value_field").toString();
			ShuaXin(func_method,func_method_url,func_value_field);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts the action picked from a row button. It sends the button's own fields as
	 * `func_value_field` and the screen-wide `AllSanpDate.func_value_field` as
	 * `param_func_value_field`.
	 */
	private void ShuaXin(String func_method,String func_method_url,String func_value_field){
		ConfigUrl configUrl= new ConfigUrl(func_method_url);
		Map<String, String> pas = initParams(func_method);
		pas.put("func_value_field",func_value_field);
		pas.put("param_func_value_field", AllSanpDate.func_value_field);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						// On success the reply carries a fresh list, which message 5 shows from
						// page 1, and any message is toasted in the "yes" style.
						if (retvalue.getInt("status") == 1) {
							data = retvalue.getJSONArray("data");
							hashMaps= JSON.parseArray(data.toString(),HashMap.class);
							handler.sendEmptyMessage(5);
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"yes");
							}
						} else if (retvalue.getInt("status") == 0) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
							}
						} else if (retvalue.getInt("status") == AllSanpDate.ForcedExit){
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
	private JSONArray data=new JSONArray();
	private List<HashMap> hashMaps=new ArrayList<>();
	/**
	 * Permit for load-more; cleared when a next page is requested and set on each status-1 reply.
	 */
	boolean squareMore=true;
	/**
	 * Current page number, starting at 1; it is reset to 1 on pull-down and after a button action.
	 */
	private int page=1;
	/**
	 * Message codes: 1 builds the list, 2 replaces it and then sends 4, 3 appends the latest page,
	 * 4 scrolls to the top, and 5 rebuilds with a new adapter.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				try {
					intview();
					setRefreshListener();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what==2){
				try {
					// A new list is needed because `SetData` only appends; without it, a refresh
					// would keep the old rows in front of the new ones.
					contentList=new ArrayList<>();
					SetData();
					adapter.replaceData(contentList);
					handler.sendEmptyMessage(4);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what==3){
				try {
					SetData();
					adapter.replaceData(contentList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what==4){

				recyclerView.smoothScrollToPosition(0);
			}else if(msg.what==5){
					page=1;
					contentList=new ArrayList<>();
					try {
						SetData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// A new adapter is built, so the click listeners must be attached again; the
					// old adapter's listeners go with it.
					adapter = new CategoriesAdapter(tab,getWindowsWidth());
					adapter.setData(contentList);
					recyclerView.setAdapter(adapter);
					adapter.replaceData(contentList);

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
	}
			// Runs after every message code, and switches between the empty-state panel and the
			// list based on the current row count.
			if(contentList.size()==0){
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}else {
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Shows a confirmation dialog with the alert title. Both buttons only close it.
	 */
	private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int index) {
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
		builder.setMessage(message);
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

	private boolean isAppMenuShow = false;

	@Override
	public BaseDialog getDialog() {
		return null;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

	}
	/**
	 * Reads the current display width in pixels; `CategoriesAdapter` receives it in its
	 * constructor.
	 */
	private int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
