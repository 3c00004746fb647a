/*
 * Fetches a paged list from the endpoint named in AllSanpDate and shows it in a multi-layout
 * RecyclerView, where each server record becomes a header row and a button row. Tapping a button
 * calls the endpoint described in that button's "func" object and rebuilds the list from the
 * reply. Each network callback stores the reply in data and hashMaps, then posts a code to
 * handler, which builds (1), replaces (2), appends (3), scrolls to the top (4) or rebuilds after a
 * button action (5). The host activity must be a RefreshList, because its sp_query1 and
 * tab1handler1 are reached by casting tab; any other host makes the cast throw. page and
 * squareMore together control load-more paging.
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

public class RefreshListTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener
{
	/**
	 * Holds the inflated root weakly, so a later onCreateView reuses the same view instead of
	 * inflating it and requesting the list again.
	 */
	protected WeakReference<View> mRootView;
	public FragmentActivity tab;
	private View v;

	private SmartRefreshLayout swiperefreshlayout;
	private MRefreshFooter mrefreshfooter;
	private LinearLayout content;
	private TextView tvcontent;

	private RecyclerView recyclerView;
	private CategoriesAdapter adapter;

	/**
	 * Scratch row reused by SetData, which reassigns it twice per record.
	 */
	CategoriesData bigItem1 = null;
	private List<CategoriesData> contentList = new ArrayList<>();
	/**
	 * Records parsed from the last successful reply, in the same order as data; SetData reads both
	 * at the same index, so they must have the same length.
	 */
	private List<HashMap> hashMaps = new ArrayList<>();
	private String picture_3 = "";
	private JSONArray data = new JSONArray();
	/**
	 * Set true after a page arrives with status 1 and cleared when load-more starts, so a status 0
	 * reply stops further page requests.
	 */
	boolean squareMore = false;
	/**
	 * Current page number; pull-to-refresh and action code 5 reset it to 1, and load-more
	 * increments it.
	 */
	private int page=1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (null != mRootView && null != mRootView.get())
		{
			// A view can have only one parent, so the cached root is detached from its old
			// container before it is returned for re-adding.
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (null != parent)
				parent.removeView(mRootView.get());
		} else
		{
			// 设置接口地址
			setConfigUrlURLApi();

			v = inflater.inflate(R.layout.szsy_fragment5, container,false);

			ScreenAdapterTools.getInstance().loadView(v);//屏幕适配
			mRootView = new WeakReference<View>(v);
			tab = getActivity();

			isAppMenuShow = true;

			swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
			mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
			content = v.findViewById(R.id.content);
			tvcontent = v.findViewById(R.id.tvcontent);

			//网络获取数据
			RefreshList(page,"1");
		}
		return mRootView.get();
	}
	/**
	 * type tells the handler what to do with the reply: "1" first build, "2" replace after
	 * refresh, "3" append the next page.
	 */
	private void RefreshList(int page, final String type)
	{
		new ConfigUrl(AllSanpDate.func_method_url);
		Map<String, String> pas = initParams(AllSanpDate.func_method);
		pas.put("func_value_field", AllSanpDate.func_value_field);
		pas.put("page", page + "");
		// Casts the host to RefreshList to read its query value for the request.
		pas.put("sp_query", ((RefreshList) tab).sp_query1);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>()
		{
			@Override
			public void onSucceed(int what, JSONObject jObj)
			{
				try
				{
					// Both indicators are stopped on every reply, whichever gesture started the
					// request.
					swiperefreshlayout.finishRefresh();//刷新完成
					swiperefreshlayout.finishLoadMore();
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							squareMore = true;
							data = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(data.toString(),HashMap.class);
							if (type.equals("1")) {
								handler.sendEmptyMessage(1);
							} else if (type.equals("2")) {
								handler.sendEmptyMessage(2);
							} else if (type.equals("3")) {
								handler.sendEmptyMessage(3);
							}
							setMoreDta(mrefreshfooter, true, "加载更多");
						}else if (retvalue.getInt("status") == 0)
						{
							// The page compared here is the parameter, not the field: on the first
							// page the message goes into the empty-state text, on later pages it
							// is shown as a toast.
							setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
							if (retvalue.getString("msg")!=null) {
								if(page == 1) {
									tvcontent.setText(retvalue.getString("msg"));
								}else {
									BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
								}
							}
							// Clearing both sources makes SetData add nothing, so type "2" leaves
							// an empty list and type "3" keeps the rows already shown.
							data = new JSONArray();
							hashMaps=new ArrayList<>();
							if (type.equals("1")) {
								handler.sendEmptyMessage(1);
							} else if (type.equals("2")) {
								handler.sendEmptyMessage(2);
							} else if (type.equals("3")) {
								handler.sendEmptyMessage(3);
							}
						}else
						{
							if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							// Any status other than 1 or 0 shows the message and is handed to
							// ForcedExit.
							ForcedExit(jObj);
						}
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Runs on the looper of the thread that constructs the fragment; all list and view changes go
	 * through here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if(msg.what==1){
				try {
					// The refresh and load-more listeners are registered only after the first
					// reply, even a status 0 one, so no gesture can request data before the
					// RecyclerView exists.
					intview();
					setRefreshListener();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what==2){
				try {
					// A fresh list is filled and swapped in, then code 4 scrolls back to the first
					// row.
					contentList=new ArrayList<CategoriesData>();
					SetData();
					adapter.replaceData(contentList);
					handler.sendEmptyMessage(4);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what==3){
				try {
					// Adds the new page's rows to the end of the existing contentList.
					SetData();
					adapter.replaceData(contentList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what==4){
				recyclerView.smoothScrollToPosition(0);
			}else if(msg.what==5){
				// After a button action, the adapter and its click listeners are rebuilt and
				// paging restarts at page 1; squareMore is left as it was.
				page=1;
				contentList=new ArrayList<CategoriesData>();
				//准备数据
				try {
					SetData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter = new CategoriesAdapter(tab, getWindowsWidth());
				adapter.setData(contentList);
				recyclerView.setAdapter(adapter);
				adapter.replaceData(contentList);
				//适配器
				adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
					@Override
					public void onItemClick(int i,String button_key,String order_status,String position) {
						item(position,i);
					}
				});
				adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
					@Override
					public void onItemClick(int i,String button_key,String order_status,String position) {
						item(position,i);
					}
				});
				adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
					@Override
					public void onItemClick(int i,String button_key,String order_status,String position) {
						item(position,i);
					}
				});
				adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
					@Override
					public void onItemClick(int i,String button_key,String order_status,String position) {
						item(position,i);
					}
				});
			}
			// After every code, the empty-state layout is shown instead of the list whenever
			// contentList has no rows.
			if (contentList.size()==0)
			{
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}else
			{
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		}
	};
	private void setRefreshListener()
	{
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page=1;
				RefreshList(page,"2");
			}
		});
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout){
				// Example: page 1 arrives with status 1, so squareMore is true; pulling up clears
				// it and requests page 2 with type "3"; if that reply has status 0, the next pull
				// only closes the footer.
				if(squareMore) {
					squareMore = false;
					page++;
					RefreshList(page,"3");
				}else{
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
	}
	/**
	 * Appends two rows per record: a type 13 row with id, icon URL, name_1 and refresh_date (each
	 * "" when missing), then a type 9 row with that record's buttons. Three records give six rows,
	 * and record k's buttons sit at index 2k+1.
	 */
	private void SetData() throws JSONException
	{
		for (int i = 0; i < hashMaps.size(); i++){
			bigItem1 = new CategoriesData();
			bigItem1.viewType = 13;
			if(hashMaps.get(i).get("id")!=null) {
				bigItem1.id = hashMaps.get(i).get("id").toString();
			}else {
				bigItem1.id = "";
			}

			if(hashMaps.get(i).get("menu_icon_url_open")!=null) {
				bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
			}else {
				bigItem1.menu_icon_url_open = "";
			}

			if(hashMaps.get(i).get("name_1")!=null) {
				bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
			}else {
				bigItem1.name_1 = "";
			}

			if(hashMaps.get(i).get("refresh_date")!=null) {
				bigItem1.refresh_date = hashMaps.get(i).get("refresh_date").toString();
			}else {
				bigItem1.refresh_date = "";
			}
			contentList.add(bigItem1);


			List<HashMap> hashMapsbutton_array = new ArrayList<>();
			JSONArray button_array = new JSONArray();
			// isNull is true for a missing key or JSON null; the button row then gets empty lists.
			if (!data.getJSONObject(i).isNull("button_array")) {
				//数组部分的数据
				button_array = data.getJSONObject(i).getJSONArray("button_array");
				hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
			}

			bigItem1 = new CategoriesData();
			bigItem1.viewType = 9;
			bigItem1.amount = "";
			bigItem1.order_button = hashMapsbutton_array;
			bigItem1.button_array = button_array;
			contentList.add(bigItem1);
		}

	}
	private void intview() throws JSONException
	{
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

		// contentList is filled before the adapter is created, so the first page is present at
		// setAdapter.
		SetData();

		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);

		adapter = new CategoriesAdapter(tab, getWindowsWidth());
		adapter.setData(contentList);//带多布局
		recyclerView.setAdapter(adapter);
		adapter.replaceData(contentList);
		//适配器
		adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
			@Override
			public void onItemClick(int i,String button_key,String order_status,String position) {
				item(position,i);
			}
		});
		adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
			@Override
			public void onItemClick(int i,String button_key,String order_status,String position) {
				item(position,i);
			}
		});
		adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
			@Override
			public void onItemClick(int i,String button_key,String order_status,String position) {
				item(position,i);
			}
		});
		adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
			@Override
			public void onItemClick(int i,String button_key,String order_status,String position) {
				item(position,i);
			}
		});

		// The host's handler is replaced only when it is already set; message 0 on the new one
		// reloads page 1 as a refresh.
		if (((RefreshList)tab).tab1handler1 != null)
		{
			((RefreshList)tab). tab1handler1 = new Handler(){
				@Override
				public void handleMessage(Message msg)
				{
					if(msg.what==0) {
						page = 1;
						RefreshList(page, "2");
					}
					super.handleMessage(msg);
				}
			};
		}
	}
	/**
	 * position is a string index into contentList and i picks the tapped button inside that row's
	 * button_array; the button's func supplies the method, URL and field array (serialized to a
	 * string) for ShuaXin.
	 */
	private void item(String position,int i){
		try {
			JSONArray button_array = contentList.get(Integer.parseInt(position)).button_array;
			JSONObject func = button_array.getJSONObject(i).getJSONObject("func");
			String func_method = func.getString("func_method").toString();
			String func_method_url = func.getString("func_method_url").toString();
			String func_value_field = func.getJSONArray("func_value_field").toString();
			ShuaXin(func_method,func_method_url,func_value_field);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//更新接口
	private void ShuaXin(final String func_method, final String func_method_url, final String func_value_field)
	{

		new ConfigUrl(func_method_url);
		Map<String, String> pas = initParams(func_method);
		pas.put("func_value_field", func_value_field);
		// Sends the list's own field alongside the button's field, so the reply can carry the
		// updated list.
		pas.put("param_func_value_field", AllSanpDate.func_value_field);

		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>()
		{
			@Override
			public void onSucceed(int what, JSONObject jObj)
			{
				try
				{
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						// A status 1 reply replaces the data and rebuilds the list through code 5,
						// then shows the message as a success toast.
						if (retvalue.getInt("status") == 1) {
							data = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(data.toString(),HashMap.class);
							handler.sendEmptyMessage(5);
							if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
							}
						}else if (retvalue.getInt("status") == 0)
						{
							if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						} else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
							if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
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
	//弹框AlertDialog类
	private void ShowOkAndCanceldialog(String message,final String id, final String key,final String value,int i)
	{
		// Builds a confirm dialog titled from resources; each of its two buttons only dismisses
		// it.
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
		builder.setMessage(message);
		builder.setTitle(getResources().getString(R.string.title_alert));
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * 获取回调函数
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Screen width in pixels, passed to the adapter when it is created.
	 */
	private int getWindowsWidth()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	@Override
	public BaseDialog getDialog()
	{
		// No dialog is supplied to the base class; this always returns null.
		return null;
	}

	/**
	 * Set to true when the view is first created.
	 */
	private boolean isAppMenuShow = false;



	@Override
	public void onClick(View v)
	{
		// Taps on the empty-state layout or its text match a case but do nothing.
		switch (v.getId())
		{
			case R.id.content:
			case R.id.tvcontent:
				break;
		}
	}
}
