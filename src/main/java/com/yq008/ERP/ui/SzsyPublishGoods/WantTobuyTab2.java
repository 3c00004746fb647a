/*
 * Shows a paged, pull-to-refresh list of want-to-buy posts inside a host WantTobuy activity, whose
 * fields supply the request URL, method, field value and search string. RefreshList posts the
 * current page to the server and, on reply, stores the rows in hashMaps and sends a code from 1 to
 * 4 to the handler. The handler, on the main thread, turns those rows into listData through
 * intdata and passes them to the adapter, or builds the list on first use through intview. page
 * and squareMore are shared between the refresh and load-more listeners and the reply callback, so
 * a new load-more starts only while squareMore is true, which a successful reply sets.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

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
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by WantTobuy: every cast of tab to WantTobuy throws ClassCastException under any
 * other activity.
 */
public class WantTobuyTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener{
	private View v;
	private SmartRefreshLayout swiperefreshlayout;
	private MRefreshFooter mrefreshfooter;/*上拉加载更多*/
	private LinearLayout content;  /*数据为空自定义布局*/
	private TextView tvcontent;  /*数据为空显示*/

	public FragmentActivity tab;
	protected WeakReference<View> mRootView;
	private RecyclerView recyclerView;
	SPListData2 bigItem1 = null;

	private SPListAdapter adapter;
	private List<SPListData2> listData = new ArrayList<>();
	/**
	 * Raw rows of the most recent reply only; each reply replaces this list, and intdata reads
	 * from it.
	 */
	private List<HashMap> hashMaps =new ArrayList<HashMap>();
	private JSONArray data =new JSONArray();

	/**
	 * Cleared when a load-more starts and set again only by a reply with status 1, so after a
	 * status-0 reply further pull-ups just close the footer.
	 */
	boolean squareMore = true;  /*是否允许加载更多*/
	/**
	 * Incremented by load-more and reset to 1 by every refresh path before RefreshList is called.
	 */
	private int page = 1;  /**请求第几页****/
	/**
	 * Search string last applied on this tab; onHiddenChanged compares it with the activity's to
	 * decide whether to reload.
	 */
	private String query_str="";
	private int poition =0;

	/**
	 * Message codes: 1 builds the list, 2 replaces it with a fresh first page, 3 appends a page, 4
	 * replaces and then scrolls to the top through code 5.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Any code that arrives before the adapter exists also builds from scratch, so a first
			// reply with code 2 to 4 never reaches replaceData on a null adapter.
			if(msg.what==1||adapter==null){
				try {
					listData = new ArrayList<>();
					intview();
					setRefreshListener();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				if(msg.what==2){  /**下拉刷新**/
					listData = new ArrayList<>();
					intdata();  /**重新加载数据**/
					adapter.replaceData(listData);
				}else  if(msg.what==3){ /**加载更多**/
					// listData is not reset for code 3, so the new page's rows are appended after
					// those already shown.
					intdata();  /**重新加载数据**/
					adapter.replaceData(listData);
				}else  if(msg.what==4){  /**移动位置**/
					listData = new ArrayList<>();
					intdata();  /**重新加载数据**/
					adapter.replaceData(listData);
					// The 500 ms wait runs off the main thread, then returns to this handler with
					// code 5, so the scroll comes after the adapter has received the new data.
					new Thread(){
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
				}else  if(msg.what==5){
					moveToPosition(0);
				}
			}
			// Runs after every code, including 5, to show the empty-state layout when there are no
			// rows and the list otherwise.
			if(listData.size()==0){
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}else{
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		} 
	};


	/** 获得当前界面view **/
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached weakly; if it still exists it is reused and first detached
		// from its old parent, because a view can have only one parent.
		if (mRootView == null|| mRootView.get() == null) {
			setConfigUrlURLApi();  /**设置数据接口**/
			// 加载布局
			v = inflater.inflate(R.layout.szsy_fragment5, container, false);
			ScreenAdapterTools.getInstance().loadView(v);/**加载整个布局**/
			mRootView = new WeakReference<View>(v);

			tab = getActivity();
			
			/**初始化控件**/
			swiperefreshlayout = (SmartRefreshLayout)v.findViewById(R.id.swiperefreshlayout);
			mrefreshfooter = (MRefreshFooter)v.findViewById(R.id.mrefreshfooter);
			content =(LinearLayout) v.findViewById(R.id.content);
			tvcontent =(TextView) v.findViewById(R.id.tvcontent);

			/**请求数据**/
			RefreshList("1");


		} else {
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (parent != null) {
				parent.removeView(mRootView.get());
			}
		}
		return mRootView.get();
	}

	/**
	 * str is the handler code the reply should trigger: "1" first build, "2" refresh, "3" next
	 * page, "4" refresh and scroll to top. The request sends the current page and the activity's
	 * query_str.
	 */
	private void  RefreshList(String str){
		new ConfigUrl(((WantTobuy)tab).func_method_url);
		Map<String, String> pas = initParams(((WantTobuy)tab).func_method);
		pas.put("func_value_field", ((WantTobuy)tab).func_value_field);
		pas.put("page", page+"");
		pas.put("query_str",((WantTobuy)tab).query_str);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// Both indicators are closed before the reply is inspected, so the animation
					// stops whichever gesture started the request.
					swiperefreshlayout.finishRefresh();
					swiperefreshlayout.finishLoadMore();
					if(Retstatus(jObj)){  /**返回状态 判断错误信息及校验是否登录、或token失效**/
						Retstatustrue(jObj);  /**出现异常返回 操作**/
					}else{  /**返回正常信息**/
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if(retvalue.getInt("status")==1){
							squareMore = true;	        	
							data =retvalue.getJSONArray("data");
							// fastjson turns the data array into a list of maps, one per row,
							// which intdata later reads on the main thread.
							hashMaps = JSON.parseArray(data.toString(), HashMap.class);

							if(str.equals("1")){
								handler.sendEmptyMessage(1);
							}else if(str.equals("2")){
								handler.sendEmptyMessage(2);
							}else if(str.equals("3")){
								handler.sendEmptyMessage(3);
							}else if(str.equals("4")){
								handler.sendEmptyMessage(4);
							}
							/**加载更多 判断是否更多*/
							setMoreDta(mrefreshfooter,true,"加载更多");
						}else if(retvalue.getInt("status")==0){  /**列表获取不到数据**/
							setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
							if(retvalue.getString("msg")!=null){
								if(page==1){  /**第一页获取不到信息 操作**/
									tvcontent.setText(retvalue.getString("msg"));
								}else{  /**其它页获取不到信息 提示**/
									BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
								}
							}
							// Empties the rows but still sends the code, so codes 2 and 4 show an
							// empty list while code 3 leaves the shown list unchanged.
							data =new JSONArray();	
							hashMaps = new ArrayList<HashMap>();

							if(str.equals("1")){
								handler.sendEmptyMessage(1);
							}else if(str.equals("2")){
								handler.sendEmptyMessage(2);
							}else if(str.equals("3")){
								handler.sendEmptyMessage(3);
							}else if(str.equals("4")){
								handler.sendEmptyMessage(4);
							}
						}else{  /**提示**/
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
							}
							ForcedExit(jObj); /**是否强制退出 操作**/
						}  
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * If the target is on screen, scrolls by its top offset; for example, first 0, last 5, target
	 * 0 with top -40 gives smoothScrollBy(0,-40). Otherwise, for example first 3, last 8, target
	 * 0, it uses smoothScrollToPosition.
	 */
	public  void  moveToPosition(int position) {  
		//先获取当前显示的第一项和最后一项的Position  
		int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));  
		int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));  
		//然后区分情况  
		if (position >= firstItem && position <= lastItem) {  
			//当要置顶的项已经在屏幕上显示时  
			int movePosition = position - firstItem;  
			int top = recyclerView.getChildAt(movePosition).getTop();  
			recyclerView.smoothScrollBy(0,top);
		} else {  
			//当要置顶的项不在屏幕上显示时  
			recyclerView.smoothScrollToPosition(position);
		}  
	}    

	/**设置刷新监听与加载更多监听**/
	private void setRefreshListener(){
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() { /**下拉刷新**/
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page=1;  /**每次下拉刷新,默认是从第一页开始**/
				RefreshList("2");
			}
		});
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {  /**上拉加载更多**/
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				if(squareMore){
					squareMore=false;  /**设置之后不允许再加载更多，直到刷新列表中数据后squareMore为true，才允许加载更多**/
					page++;
					RefreshList("3");
				}else{
					// Ends the footer animation at once when loading is blocked, so it does not
					// keep spinning with no request.
					swiperefreshlayout.finishLoadMore();
				}
			}

		});
	}
	
	/**
	 * Converts each map in hashMaps into an SPListData2 of view type 4 and adds it to listData;
	 * the caller decides whether listData was reset first.
	 */
	private void intdata(){    	
		for(int i=0;i<hashMaps.size();i++){
			SPListData2 bigItem =new SPListData2();
			bigItem.viewType=4;	
			// id is read without a presence check, while the other fields are copied only when
			// present and otherwise keep the item's defaults.
			bigItem.id=hashMaps.get(i).get("id").toString();
			if(hashMaps.get(i).get("title")!=null) bigItem.title=hashMaps.get(i).get("title").toString();
			if(hashMaps.get(i).get("request_type_str")!=null) bigItem.request_type_str=hashMaps.get(i).get("request_type_str").toString();
			if(hashMaps.get(i).get("valid_date_end")!=null) bigItem.valid_date_end=hashMaps.get(i).get("valid_date_end").toString();
			if(hashMaps.get(i).get("username")!=null) bigItem.username=hashMaps.get(i).get("username").toString();
			if(hashMaps.get(i).get("avatar")!=null)  bigItem.avatar=hashMaps.get(i).get("avatar").toString();
			if(hashMaps.get(i).get("sp_number")!=null)  bigItem.sp_number=hashMaps.get(i).get("sp_number").toString();
			if(hashMaps.get(i).get("content")!=null)  bigItem.content=hashMaps.get(i).get("content").toString();
			if(hashMaps.get(i).get("area")!=null)  bigItem.area=hashMaps.get(i).get("area").toString();
			if(hashMaps.get(i).get("reply_count")!=null)  bigItem.reply_count=hashMaps.get(i).get("reply_count").toString();
			if(hashMaps.get(i).get("add_date_str")!=null)  bigItem.add_date_str=hashMaps.get(i).get("add_date_str").toString();
			if(hashMaps.get(i).get("avatar_icon_label")!=null)  bigItem.avatar_icon_label=hashMaps.get(i).get("avatar_icon_label").toString();
			if(hashMaps.get(i).get("is_end_picture")!=null)  bigItem.is_end_picture=hashMaps.get(i).get("is_end_picture").toString();
			if(hashMaps.get(i).get("reply_count_picture")!=null)  bigItem.reply_count_picture=hashMaps.get(i).get("reply_count_picture").toString();

			listData.add(bigItem);	     
		}
	}

	private void intview() throws JSONException{

		// Called once per list build from the handler; it needs hashMaps to be filled already,
		// because intdata runs before the adapter is created.
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		intdata();

		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);
		// The screen width in pixels is handed to the adapter for sizing its items.
		adapter =new SPListAdapter(tab,getWindowsWidth());
		adapter.setData(listData);
		recyclerView.setAdapter(adapter);
		adapter.replaceData(listData);
		adapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int i) {
				// The chosen row's id is passed through the static AllSanpDate field rather than
				// the intent; request code 100 is matched in onActivityResult.
				AllSanpDate.WantTobuyInforid = listData.get(i).id;
				Intent intent = new Intent(tab, WantTobuyInfor.class);
				startActivityForResult(intent, 100);
			}
		});

		// The activity's handler is replaced only when it is already non-null; the new one lets
		// the activity reload page 1 with 0, or reload and scroll to the top with 1.
		if(((WantTobuy)tab).tab1handler2!=null){
			((WantTobuy)tab).tab1handler2 = new Handler(){
				public void handleMessage(android.os.Message msg) {
					if(msg.what==0){  
						page=1;  /**每次下拉刷新,默认是从第一页开始**/
						RefreshList("2");
					}
					if(msg.what==1){  /**移动位置**/
						page=1;  /**每次下拉刷新,默认是从第一页开始**/
						RefreshList("4");
					}
					super.handleMessage(msg);
				};
			};
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 100:
			// A non-empty "data" extra from the detail screen reloads page 1 and sets the
			// activity's flags so the other tabs know to refresh.
			if(data!=null&&!data.getStringExtra("data").equals("")){
				page=1;  /**每次下拉刷新,默认是从第一页开始**/
				RefreshList("2");

				((WantTobuy)tab).tab1handler1b = true;
				((WantTobuy)tab).tab1handler3b = true;
				((WantTobuy)tab).tab1handler4b = true;
				((WantTobuy)tab).tab1handler5b = true;
			}
			break;
		}
	}

	private boolean isAppMenuShow = false;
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

	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On becoming visible, reloads page 1 when the activity's search string differs from the
		// one last applied here.
		if(!hidden){
			 if(!((WantTobuy)tab).query_str.equals(query_str)){
				 query_str = ((WantTobuy)tab).query_str;
					page=1;  /**每次下拉刷新,默认是从第一页开始**/
					RefreshList("2");
			 }
			 // A flag set on the activity forces one reload; clearing it here keeps the reload
			 // from repeating on later shows.
			 if(((WantTobuy)tab).tab1handler2b){
				 ((WantTobuy)tab).tab1handler2b = false;
				 query_str =((WantTobuy)tab).query_str;
				 page=1;  /**每次下拉刷新,默认是从第一页开始**/
				 RefreshList("2");
			 }

			}
	}

	/*******************获取屏幕宽度*****************************************/

	private int getWindowsWidth() { 
		// Returns the default display's width in pixels, read from the host activity's window
		// manager.
		DisplayMetrics dm = new DisplayMetrics(); 
		// 取得窗口属性  
		tab.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		return dm.widthPixels; 
	} 

}
