/*
 * A fragment that shows a paged list of want-to-buy entries from the server, using the method URL,
 * method name, field and query string held on the host WantTobuy activity. The network callback in
 * RefreshList stores the returned rows in hashMaps and posts a code from 1 to 4 to handler. The
 * handler turns those rows into listData through intdata and pushes listData to the adapter.
 * Pull-to-refresh reloads page 1, load-more fetches the next page and appends it, and code 4
 * reloads and then scrolls to the top. The host also triggers reloads through its tab1handler4
 * handler, the detail screen's result and its query string.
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

public class WantTobuyTab4 extends AbFragmentSetConfigUrl implements View.OnClickListener{
	
	/**
	 * Holds the inflated root so later onCreateView calls reuse it for as long as it has not been
	 * collected.
	 */
	protected WeakReference<View> mRootView;
	private View v;
	public FragmentActivity tab;
	private SmartRefreshLayout swiperefreshlayout;
	private MRefreshFooter mrefreshfooter;
	private LinearLayout content;
	private TextView tvcontent;
	private RecyclerView recyclerView;
	private SPListAdapter adapter;
	SPListData2 bigItem1=null;
	private List<SPListData2> listData=new ArrayList<>();
	/**
	 * Rows of the most recently fetched page, parsed from data; intdata reads them and the
	 * callback replaces them on every response.
	 */
	private List<HashMap> hashMaps=new ArrayList<>();
	
	private JSONArray data=new JSONArray();
	boolean squareMore=true;		//squareMore=上拉加载更多判断,false表示没有下一页  true表示还有下一页
	/**
	 * One-based page number sent to the server; every full reload resets it to 1 and load-more
	 * adds 1.
	 */
	private int page=1;
	/**
	 * The query this tab last loaded with, compared against the host's query in onHiddenChanged to
	 * detect a change.
	 */
	private String query_str="";
	private int poition=0;
	/**
	 * Message codes: 1 is the first build, 2 is refresh, 3 is append, 4 is refresh then scroll,
	 * and 5 is the delayed scroll to the top.
	 */
	Handler handler=new Handler(){	
		@Override
		public void handleMessage(Message msg) {
			
			// Also taken whenever no adapter exists yet, so a code 2 or 3 that arrives first still
			// builds the view instead of calling replaceData on null; on a rebuild listData is
			// cleared first so rows are not doubled.
			if(msg.what==1||adapter==null){
				try {
					if(adapter!=null){
						listData=new ArrayList<>();
					}
					intview();
					setRefreshListener();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what==2){//下拉刷新
				// Refresh starts from an empty list, so only the newly fetched page is shown.
				listData=new ArrayList<>();
				intdata();
				adapter.replaceData(listData);
			}else if(msg.what==3){//上拉加载更多
				// Append keeps the existing rows; for example 20 shown rows plus a 20-row page
				// gives 40.
				intdata();
				adapter.replaceData(listData);
			}else if(msg.what==4){
				listData=new ArrayList<>();
				intdata();
				adapter.replaceData(listData);
				//延时后滚动到顶部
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
				
				
			}else if(msg.what==5){
				
				moveToPosition(0);
				
				
			}
			// Runs after every code: an empty list shows the message panel in place of the list.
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflates only on first creation or after the weak reference was cleared; a reused view
		// is first detached from its old parent, because Android refuses to add a view that
		// already has a parent.
		if (mRootView == null || mRootView.get() == null) {
			setConfigUrlURLApi();
			v = inflater.inflate(R.layout.szsy_fragment5, container,false);
			ScreenAdapterTools.getInstance().loadView(v);
			mRootView = new WeakReference<View>(v);
			tab=getActivity();
			
			
			swiperefreshlayout=(SmartRefreshLayout)v.findViewById(R.id.swiperefreshlayout);
			mrefreshfooter=(MRefreshFooter)v.findViewById(R.id.mrefreshfooter);
			content=(LinearLayout)v.findViewById(R.id.content);
			tvcontent=(TextView)v.findViewById(R.id.tvcontent);
			// The first load uses code 1, which builds the RecyclerView and its listeners.
			RefreshList("1");
			
		} else {
			//已有view，先从原父布局中移除再复用
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (parent != null) {
				parent.removeView(mRootView.get());
			}
		}
		return mRootView.get();

	}

	//post获取服务器信息
	private void RefreshList(final String type){
		//方法地址
		new ConfigUrl(((WantTobuy)tab).func_method_url);
		//参数
		Map<String,String> pas= initParams(((WantTobuy)tab).func_method);
		// The host activity must be a WantTobuy, or these casts throw.
		pas.put("func_value_field",((WantTobuy)tab).func_value_field);
		pas.put("page",""+page);
		pas.put("query_str",((WantTobuy)tab).query_str);
		//联网提示
		//回调
		sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// Both indicators are stopped whatever the request type, so neither keeps
					// spinning after a response.
					swiperefreshlayout.finishRefresh();
					swiperefreshlayout.finishLoadMore();
					if(Retstatus(jObj)){						//判断是否获取成功
						Retstatustrue(jObj);
					}else{
						JSONObject retvalue=jObj.getJSONObject("retvalue");
						// Status 1 means rows came back; squareMore is set true again so the next
						// load-more is allowed.
						if(retvalue.getInt("status")==1){
							squareMore=true;
							data=retvalue.getJSONArray("data");
							hashMaps = com.alibaba.fastjson.JSON.parseArray(data.toString(), HashMap.class);
							if(type.equals("1")){
								handler.sendEmptyMessage(1);
							}else if(type.equals("2")){//下拉刷新
								handler.sendEmptyMessage(2);
							}else if(type.equals("3")) {//上拉加载更多
								handler.sendEmptyMessage(3);
							}else if(type.equals("4")) {
								handler.sendEmptyMessage(4);
							}
							setMoreDta(mrefreshfooter,true,"加载更多");
						}else if(retvalue.getInt("status")==0){
							// Status 0 means no rows: the footer shows the server's text, and the
							// text goes into the empty panel on page 1 or into a toast on later
							// pages.
							setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
							if(retvalue.getString("msg")!=null){
								if (page==1) {
									tvcontent.setText(retvalue.getString("msg"));
								}else {
									BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
								}
							}
							// Empty rows are still dispatched, so a refresh clears the list and an
							// append adds nothing.
							data=new JSONArray();
							hashMaps = new ArrayList<>();
							if(type.equals("1")){
								handler.sendEmptyMessage(1);
							}else if(type.equals("2")){//下拉刷新
								handler.sendEmptyMessage(2);
							}else if(type.equals("3")) {//上拉加载更多
								handler.sendEmptyMessage(3);
							}else if(type.equals("4")) {
								handler.sendEmptyMessage(4);
							}
						}else{
							// Any other status shows the non-empty message and then hands the
							// response to ForcedExit.
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
							}
							ForcedExit(jObj);						//强制退出
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 滑动到指定位置
	 */
	public void moveToPosition(int position) {
		// Compares the target with the positions of the first and last attached children; for
		// example, with positions 3 to 9 visible and a target of 5, child 2's top is the scroll
		// offset, while a target of 0 falls outside and uses smoothScrollToPosition.
		int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
		int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount()-1));
		if (position >= firstItem && position <= lastItem) {      //目标位置在可见范围内时直接按偏移滚动
			int movePosition = position - firstItem;
			int top = recyclerView.getChildAt(movePosition).getTop();//获取相对于最上方的坐标
				recyclerView.smoothScrollBy(0,top);		//点击位置回到屏幕顶部
		} else {
			recyclerView.smoothScrollToPosition(position);
		}
	}
	/**
	 * Called each time code 1 is handled, so the listeners are set again on every rebuild.
	 */
	private void setRefreshListener() {
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page=1;
				RefreshList("2");
			}
		});
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// squareMore stays false while a page request is pending and after a status-0
				// reply, so repeated pulls don't skip pages; only a status-1 reply sets it true
				// again.
				if(squareMore){
					squareMore=false;
					page=page+1;
					RefreshList("3");
				}else{
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
	}


	/**
	 * Appends one item with view type 4 for each row; "id" is read with no null check, so every
	 * row needs it, and other fields keep their defaults when absent.
	 */
	private void intdata() {
		for(int i=0;i<hashMaps.size();i++){
			SPListData2 bigItem=new SPListData2();
			bigItem.viewType=4;
			bigItem.id=hashMaps.get(i).get("id").toString();						//id
			if(hashMaps.get(i).get("title")!=null){								//标题
				bigItem.title=hashMaps.get(i).get("title").toString();
			}
			if(hashMaps.get(i).get("request_type_str")!=null){					//类型
				bigItem.request_type_str=hashMaps.get(i).get("request_type_str").toString();
			}
			if(hashMaps.get(i).get("valid_date_end")!=null){						//有效期
				bigItem.valid_date_end=hashMaps.get(i).get("valid_date_end").toString();
			}
			if(hashMaps.get(i).get("username")!=null){							//发布者名称
				bigItem.username=hashMaps.get(i).get("username").toString();
			}
			if(hashMaps.get(i).get("avatar")!=null){								//发布者头像
				bigItem.avatar=hashMaps.get(i).get("avatar").toString();
			}
			if(hashMaps.get(i).get("sp_number")!=null){							//商品数量
				bigItem.sp_number=hashMaps.get(i).get("sp_number").toString();
			}
			if(hashMaps.get(i).get("content")!=null){							//详细内容
				bigItem.content=hashMaps.get(i).get("content").toString();
			}
			if(hashMaps.get(i).get("area")!=null){								//国家地区
				bigItem.area=hashMaps.get(i).get("area").toString();
			}
			if(hashMaps.get(i).get("reply_count")!=null){						//报价数量
				bigItem.reply_count=hashMaps.get(i).get("reply_count").toString();
			}
			if(hashMaps.get(i).get("add_date_str")!=null){						//添加时间
				bigItem.add_date_str=hashMaps.get(i).get("add_date_str").toString();
			}

			if(hashMaps.get(i).get("avatar_icon_label")!=null){
				bigItem.avatar_icon_label=hashMaps.get(i).get("avatar_icon_label").toString();
			}
			if(hashMaps.get(i).get("is_end_picture")!=null){
				bigItem.is_end_picture=hashMaps.get(i).get("is_end_picture").toString();
			}
			if(hashMaps.get(i).get("reply_count_picture")!=null){
				bigItem.reply_count_picture=hashMaps.get(i).get("reply_count_picture").toString();
			}

			listData.add(bigItem);
		}
	}

	private void intview() throws JSONException {

		// recyclerView is assigned only here, which is why the handler builds the view whenever
		// the adapter is missing before it touches recyclerView.
		recyclerView=(RecyclerView)v.findViewById(R.id.recyclerView);

		intdata();


		LinearLayoutManager linearLayoutManagerSP=new LinearLayoutManager(tab);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);		//纵向排列
		recyclerView.setLayoutManager(linearLayoutManagerSP);
		adapter=new SPListAdapter(tab,getWindowsWidth());
		adapter.setData(listData);
		recyclerView.setAdapter(adapter);
		adapter.replaceData(listData);
		//点击跳转商品
		adapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int i) {
				// The chosen id is passed through a static field on AllSanpDate; onActivityResult
				// matches request code 100.
				AllSanpDate.WantTobuyInforid=listData.get(i).id;
				Intent intent=new Intent(tab,WantTobuyInfor.class);
				startActivityForResult(intent,100);
			}
		});
		//跳转过来的页面return再调用
		if(((WantTobuy)tab).tab1handler4!=null){
			((WantTobuy)tab).tab1handler4=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// Host messages: 0 reloads page 1 as a refresh, and 1 reloads page 1 and then
					// scrolls to the top.
					if(msg.what==0){
						page=1;
						RefreshList("2");
					}
					if(msg.what==1){
						page=1;
						RefreshList("4");
					}
					super.handleMessage(msg);
				}
			};
		}

	}
	//backresltActivity后更新数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the result carries a non-empty "data" extra, then raises the host's
		// other tab flags.
		if (requestCode==100&&data!=null&&!data.getStringExtra("data").equals("")){
			page=1;	//点击进入的返回list
			RefreshList("2");
			((WantTobuy)tab).tab1handler1b=true;
			((WantTobuy)tab).tab1handler2b=true;
			((WantTobuy)tab).tab1handler3b=true;
			((WantTobuy)tab).tab1handler5b=true;
		}
	}

	@Override
	public BaseDialog getDialog() {
		// This fragment supplies no dialog to its base class.
		return null;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// hidden = true，即fragment隐藏
		// hidden = false，即fragment在显示
		if(!hidden){
			// A query changed on the host while this tab was hidden causes a reload of page 1 on
			// showing.
			if(!((WantTobuy)tab).query_str.equals(query_str)){
				query_str=((WantTobuy)tab).query_str;
				page=1;
				RefreshList("2");
			}
			// The host's flag forces a single reload and is cleared here; if the query also
			// changed, two requests are sent.
			if(((WantTobuy)tab).tab1handler4b){
				((WantTobuy)tab).tab1handler4b=false;
				query_str=((WantTobuy)tab).query_str;
				page=1;
				RefreshList("2");
			}
		}
	}

	private boolean isAppMenuShow =false;


	/**
	 * 获取屏幕宽度
	 * @return
	 */
	private int getWindowsWidth() {
		// The screen width in pixels is handed to the adapter.
		DisplayMetrics dm = new DisplayMetrics();
		tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

}
