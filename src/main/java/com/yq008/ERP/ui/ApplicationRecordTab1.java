/*
 * Shows a paged list of application records in a RecyclerView with pull-to-refresh and load-more,
 * and routes button taps on each row to other screens. Rows come either from a JSON array the host
 * ApplicationRecord activity already holds (when its MyOrdepoition is 0) or from a POST request
 * built from the host's fields. Each response is stored twice: as the raw JSONArray in data and as
 * maps in hashMaps. A message code sent to the handler then decides whether to build the view,
 * replace the rows, append them, or replace them and scroll to the top. SetData turns the stored
 * page into row objects. The handler's first code must come first, because it creates the
 * recyclerView and adapter that every later code uses.
 */
package com.yq008.ERP.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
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

public class ApplicationRecordTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

	private View v;
	/**
	 * The host activity; it is cast to ApplicationRecord throughout, so this fragment only works
	 * inside that activity.
	 */
	public FragmentActivity tab;					//activity
	private RecyclerView recyclerView;
	protected WeakReference<View> mRootView;		//缓存 (相当于APP中添加页，上个页面不消失，返回还在。)
	private SmartRefreshLayout swiperefreshlayout;  //刷新的总布局
	/**
	 * ***********************************列表数据*******************************************
	 */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows handed to the adapter. A refresh starts a new list, load-more appends to it, and click
     * handlers read it by row position.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    private List<HashMap> hashMaps = new ArrayList<HashMap>();		//列表数据
	private String picture_3= "";

	/**
	 * Raw JSON of the last page received; SetData reads each row's button_array from it by the
	 * same index it uses for hashMaps.
	 */
	private JSONArray data = new JSONArray();						//列表数据
	/**
	 * Gate for load-more. It is cleared before a page request and set again only by a status 1
	 * response, so only one page request is pending at a time.
	 */
	boolean squareMore = true;	//判断是否还有数据
	/**
	 * Page number sent with every request; a refresh resets it to 1.
	 */
	private int page = 1;		  //第一页
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;// 如果Recyclerview没有数据的时候显示

	private TextView tvcontent;
	private MyOrderAdapter adapter;

	/**
	 * **************************************Handler处理*******************************************
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		// Message codes: 1 builds the list, 2 replaces the rows, 3 appends a page, 4 replaces the
		// rows and then triggers 5, and 5 scrolls to the top. After any code, the empty-state
		// layout or the list is shown.
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				try {
					intview();
					setRefreshListener();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what == 2){
				try {
					// A new list makes the refresh replace the old rows instead of adding to them.
					contentList = new ArrayList<Tab1RecyclerViewData>();
					SetData();
					adapter.replaceData(contentList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what == 3){
                try {
					// contentList is kept here, so the new page's rows follow the earlier ones; 10
					// rows on page 1 plus 10 on page 2 gives 20.
					SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
			}else if(msg.what == 4){
				try {
					contentList = new ArrayList<Tab1RecyclerViewData>();
					SetData();
					adapter.replaceData(contentList);
					// A background thread waits 500 ms and then posts code 5, so the scroll to the
					// top runs after the replaced rows have been handed to the adapter.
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
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what == 5){
				moveToPosition(0);
			}
			// Runs for every code, including 5. It needs content and recyclerView to be set, which
			// code 1 does through intview.
			if(contentList.size() == 0){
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
	 * **************************************oncreate*******************************************
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is held in mRootView. While it is still alive, it is detached from its
		// old parent and returned again, so rows, listeners and scroll position carry over.
		if (mRootView == null || mRootView.get() == null) {		//未缓存
			setConfigUrlURLApi();						//设置APP的 url
			v = inflater.inflate(R.layout.szsy_fragment5, container, false);
			ScreenAdapterTools.getInstance().loadView(v);
			mRootView = new WeakReference(v);			//获取
			tab=getActivity();
			swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
			mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
			content = (LinearLayout) v.findViewById(R.id.content);
			tvcontent = (TextView) v.findViewById(R.id.tvcontent);

			// At host position 0 the activity's preloaded array is shown with no request; any
			// other position fetches page 1.
			if(((ApplicationRecord)tab).MyOrdepoition == 0){
				data=((ApplicationRecord)tab).data;
				// hashMaps and data must always be rebuilt together, because SetData reads the
				// same index from both.
				hashMaps = JSON.parseArray(data.toString(),HashMap.class);
				handler.sendEmptyMessage(1);
			}else {
				PlatApplyAgentsList("1");				//2.	获得我的审批列表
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
	 * ************************************************获取我审批的所有列表************************************
	 */
	private void PlatApplyAgentsList(final String type) {
		new ConfigUrl(AppAphUrl.URLApi);
		Map<String, String> pas=initParams(((ApplicationRecord)tab).func_method );
		pas.put(((ApplicationRecord)tab).key,"1");
		if(!((ApplicationRecord)tab).ApplicationRecordpply_id.equals("")){
			pas.put("apply_id",((ApplicationRecord)tab).ApplicationRecordpply_id);
		}
		pas.put("page",page+"");
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							// Both indicators are stopped before status is checked, so the spinner
							// ends whichever branch follows.
							swiperefreshlayout.finishRefresh();
							swiperefreshlayout.finishLoadMore();
							if (Retstatus(jObj) == true) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if(retvalue.getInt("status")==1){
									// Reopens load-more, which onLoadMore closed before this
									// request.
									squareMore=true;
									data = retvalue.getJSONArray("data");
									hashMaps = JSON.parseArray(data.toString(),HashMap.class);
									if(type.equals("1")){
										handler.sendEmptyMessage(1);
									}else if(type.equals("2")){
										handler.sendEmptyMessage(2);
									}else if(type.equals("3")){
										handler.sendEmptyMessage(3);
									}else if(type.equals("4")){
										handler.sendEmptyMessage(4);
									}
									setMoreDta(mrefreshfooter,true,"加载更多");
								}else if(retvalue.getInt("status")==0){
									// Status 0 closes load-more and shows the server message in
									// the footer; the same text goes to tvcontent, which is
									// visible when the list is empty.
									setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
									if(retvalue.getString("msg")!=null){
										tvcontent.setText(retvalue.getString("msg"));
									}
									//给个空数据  防止报空指针
									data = new JSONArray();
									hashMaps = new ArrayList<HashMap>();
									// With type "3" an empty page appends nothing, so earlier
									// pages stay visible; with "1", "2" or "4" the list becomes
									// empty and the empty-state layout appears.
									if(type.equals("1")){
										handler.sendEmptyMessage(1);
									}else if(type.equals("2")){
										handler.sendEmptyMessage(2);
									}else if(type.equals("3")){
										handler.sendEmptyMessage(3);
									}else if(type.equals("4")){
										handler.sendEmptyMessage(4);
									}
								}else{
									// Any other status shows the message as a toast only when it
									// is non-empty, then hands the response to ForcedExit.
									if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
										BToast.showText(tab, retvalue.getString("msg"),
												AllSanpDate.BToastTime,"no");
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
     * If the target row is attached, the list scrolls by that child's top offset so the row lands
     * at the top. For example, with visible positions 3 to 9 and a target of 5, child index 2 is
     * used. Otherwise smoothScrollToPosition is used.
     */
    public void moveToPosition(int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
             recyclerView.smoothScrollBy(0, top);
        } else {
            //目标位置不在可见范围内时，直接平滑滚动到该位置
             recyclerView.smoothScrollToPosition(position);
        }
   }

	/**
	 * Registered once, when code 1 is handled. A refresh always reloads page 1 with replace; a
	 * load-more pull while squareMore is false just ends the footer animation.
	 */
	private void setRefreshListener() {
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				page = 1;
				PlatApplyAgentsList("2");
			}
		});
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				if (squareMore== true) {
					squareMore= false;
					// The page is advanced before the request, so the next response belongs to the
					// following page.
					page = page + 1;
					PlatApplyAgentsList("3");
				} else {
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
	}
	/**
	 * Appends one row per entry of hashMaps to contentList; callers decide whether to reset the
	 * list first. Every optional field defaults to an empty string when missing, but id is read
	 * without a null check, so each entry is expected to carry it.
	 */
	private void SetData() throws JSONException {
		for(int i=0;i<hashMaps.size();i++){
			Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
			// The adapter uses view type 35 to choose the layout for these rows.
			bigItem.viewType = 35;
			bigItem.id = hashMaps.get(i).get("id").toString();
			bigItem.name= ((ApplicationRecord)tab).name;
			bigItem.title= ((ApplicationRecord)tab).title;
			bigItem.tab=tab;

			if(hashMaps.get(i).get("sys_sp_id")!=null){ //商品的id
				bigItem.sys_sp_id=hashMaps.get(i).get("sys_sp_id").toString();
			}else{
				bigItem.sys_sp_id="";
			}
			if(hashMaps.get(i).get("menu_icon_url")!=null){ //商品的图片
				bigItem.menu_icon_url=hashMaps.get(i).get("menu_icon_url").toString();
			}else{
				bigItem.menu_icon_url="";
			}
			if(hashMaps.get(i).get("add_date")!=null){ //添加的时间
				bigItem.add_date=hashMaps.get(i).get("add_date").toString();
			}else{
				bigItem.add_date="";
			}
			if(hashMaps.get(i).get("name_1")!=null){
				bigItem.name_1=hashMaps.get(i).get("name_1").toString();
			}else{
				bigItem.name_1="";
			}
			if(hashMaps.get(i).get("name_2")!=null){
				bigItem.name_2=hashMaps.get(i).get("name_2").toString();
			}else{
				bigItem.name_2="";
			}
			if(hashMaps.get(i).get("name_3")!=null){
				bigItem.name_3=hashMaps.get(i).get("name_3").toString();
			}else{
				bigItem.name_3="";
			}
			if(hashMaps.get(i).get("name_4")!=null){
				bigItem.name_4=hashMaps.get(i).get("name_4").toString();
			}else{
				bigItem.name_4="";
			}
			if(hashMaps.get(i).get("name_5")!=null){
				bigItem.name_5=hashMaps.get(i).get("name_5").toString();
			}else{
				bigItem.name_5="";
			}
			// Buttons are taken from data, not hashMaps, and kept both as raw JSON (read by item)
			// and as maps (order_button). Rows without button_array leave both unset.
			if (data.getJSONObject(i).isNull("button_array")== false) {
				List<HashMap> order_button = new ArrayList<>();
				JSONArray button_array =data.getJSONObject(i).getJSONArray("button_array");
				order_button=JSON.parseArray(button_array.toString(), HashMap.class);
				bigItem.order_button=order_button;
				bigItem.button_array=button_array;

			}
			contentList.add(bigItem);
		}
	}
	/**
	 * Creates the layout manager and the adapter (given the screen width), loads the first rows,
	 * and wires the four row-button listeners to button indexes 0 to 3.
	 */
	private void intview() throws JSONException {
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		SetData();
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);
		adapter = new MyOrderAdapter(tab, recyclerView, getWindowsWidth());
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		adapter.replaceData(contentList);
		//关于adapter中点击事件部分
		adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener() {
			@Override
			public void onItemClick(int i, String name, String id, String button_id) {
				// i is the row position; the listener fixes which entry of that row's button_array
				// is used.
				item(0,i,contentList.get(i));
			}
		});
		adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener() {
			@Override
			public void onItemClick(int i, String name, String id, String button_id) {
				item(1,i,contentList.get(i));
			}
		});
		adapter.SetOnItemThreeClickListener(new MyOrderAdapter.OnItemThreeClickListener() {
			@Override
			public void onItemClick(int i, String name, String id, String button_id) {
				item(2,i,contentList.get(i));
			}
		});
		adapter.SetOnItemFourClickListener(new MyOrderAdapter.OnItemFourClickListener() {
			@Override
			public void onItemClick(int i, String name, String id, String button_id) {
				item(3,i,contentList.get(i));
			}
		});

		// Only when the host already has a handler is it replaced with one where message 0 reloads
		// page 1 and replaces the rows, so the host can ask this tab to refresh.
		if(((ApplicationRecord) tab).tab1handler1!=null){
			((ApplicationRecord) tab).tab1handler1  =new Handler(){
				public void handleMessage(android.os.Message msg) {
					if(msg.what==0){
						page = 1;
						PlatApplyAgentsList("2");
					}
					super.handleMessage(msg);
				}
			};
		}
	}

	/**
	 * Reads the func object of the chosen button, and its func_no decides the path; either way
	 * AllMenu receives a new row carrying func_no and func_value. A JSONException, such as a
	 * button index beyond the array, is only logged.
	 */
	private void item(int buttonIndex, int poition, Tab1RecyclerViewData Itemdata) {
		try {
			JSONArray button_array = contentList.get(poition).button_array;

			JSONObject func = button_array.getJSONObject(buttonIndex).getJSONObject("func");
			// func_value stays empty when the button's func has no value.
			String func_value = "";
			String button_title = contentList.get(poition).name_3;
			String func_no = func.getString("func_no").toString();

			if (!func.isNull("func_value")) {
				func_value = func.getString("func_value").toString();
			}
			if (!func.isNull("func_method")) {
				func.getString("func_method").toString();
			}
			if (!func.isNull("func_method_url")) {
				func.getString("func_method_url").toString();
			}
			if (!func.isNull("func_value_field")) {
				func.getString("func_value_field").toString();
			}
			// For this code the shared ChatInterfaceData is cleared and filled with one product
			// built from the row's name_2, icon and sys_sp_id before AllMenu runs, so it holds
			// only this product.
			if(func_no.equals("2068")){//货源详情
				Tab1RecyclerViewData item=new Tab1RecyclerViewData();
				item.func_no = func_no;
				item.key=func_value;
				item.name=button_title;
				ChatInterfaceData.ChatInterfaceProductlistData.clear();
				SPListData2  sp= new SPListData2();
				sp.sp_name=Itemdata.name_2;
				sp.sp_gg="";
				sp.company_name= Company.company_name;
				sp.manufactor="";
				sp.picture_3=Itemdata.menu_icon_url;
				ChatInterfaceData.ChatInterfaceProductId= Itemdata.sys_sp_id;
				ChatInterfaceData.ChatInterfaceProductlistData.add(sp);
				AllMenu(item,"SPDetails",0);
			}else{
				Tab1RecyclerViewData item=new Tab1RecyclerViewData();
				item.func_no = func_no;
				item.key=func_value;
				item.tab=Itemdata.tab;
				AllMenu(item,"SPDetails",0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//弹窗
	private void ShowOkAndCanceldialog(final String message,String id,String key,String value,int index) {
		// Builds a two-button alert with the given message and the app's alert title; each button
		// only dismisses the dialog.
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(
				tab);
		builder.setMessage(message);
		builder.setTitle(getResources().getString(R.string.title_alert));

		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which) {
						dialog.dismiss();
					}
				}
		);

		builder.setNegativeButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Screen width in pixels from the default display; tab must already be set, which onCreateView
	 * does first.
	 */
	private int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && data != null) {
			if (null != data.getStringExtra("data")) {
				if(!data.getStringExtra("data").equals("")){
				}
			}
		}
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	private boolean isAppMenuShow =false;
	@Override
	public BaseDialog getDialog() {
		return null;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}
}
