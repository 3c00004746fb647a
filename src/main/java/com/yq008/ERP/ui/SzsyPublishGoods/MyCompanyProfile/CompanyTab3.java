/*
 * Shows a company's product list (list_type 2072) in a paged, pull-to-refresh RecyclerView that
 * loads when the page first becomes visible. setUserVisibleHint starts the first request.
 * AppSpList posts it and, on a status-1 or status-0 reply, stores the rows in data and hashMaps,
 * then posts message 1, 2 or 3 to the handler. The handler builds the list and its listeners on 1,
 * rebuilds listData on 2 and appends to it on 3, and SetData turns hashMaps into SPListData2 rows
 * in each case. page and squareMore carry paging state between load-more calls, and onCreateView
 * must have set v and tab before any of this runs.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile;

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
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司商品列表页签 (list_type 2072)
 */
public class CompanyTab3 extends AbFragmentSetConfigUrl implements
		View.OnClickListener {
	private RecyclerView recyclerView;

	private TextView tvcontent;

	private SmartRefreshLayout swiperefreshlayout;
	private LinearLayout content;
	/**
	 * Inflated root, held strongly here while mRootView holds only a weak reference; intview and
	 * setUserVisibleHint look up child views through it.
	 */
	private View v;
	/**
	 * Lets onCreateView reuse the inflated view when the fragment view is recreated, as long as it
	 * has not been collected.
	 */
	protected WeakReference<View> mRootView;
	/**
	 * Scratch row used by SetData; each loop iteration assigns a fresh instance before filling it.
	 */
	SPListData2 bigItem =null;

	private SPListAdapter adapter;
	/**
	 * Backing list for the adapter; message 2 replaces it with a new list and message 3 appends to
	 * it.
	 */
	private List<SPListData2> listData = new ArrayList<SPListData2>();
	/**
	 * Rows of the latest reply only, parsed from data; SetData indexes hashMaps and data with the
	 * same i, so both must come from the same reply.
	 */
	private List<HashMap> hashMaps = new ArrayList<HashMap>();
	private JSONArray data = new JSONArray();

	// 是否还有更多数据
	boolean squareMore = false;
	// 当前页码
	private int page = 1;
	/**
	 * Host activity captured in onCreateView, used as the context for the adapter, toasts and
	 * dialogs and for the screen-width lookup.
	 */
	public FragmentActivity tab;
	
	/**
	 * 1 初始化列表，2 刷新，3 加载更多
	 */
	Handler handler= new Handler(){

		// Applies a reply to the list on the handler's thread; any what other than 1, 2 or 3 goes
		// straight to the empty-state toggle.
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
					
					// Refresh starts from an empty list so that page 1 replaces everything shown.
					listData =new ArrayList<SPListData2>();
					
					SetData();
					
					adapter.replaceData(listData);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}else if(msg.what==3){
				try {
					
					// Load-more keeps listData and appends the new page's rows; replaceData then
					// hands the same list back to the adapter.
					SetData();
					
					adapter.replaceData(listData);
						
						
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Empty-state toggle: with zero rows the content placeholder is shown instead of the
			// list.
			if(listData.size()>0){
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}else{
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
			
			super.handleMessage(msg);
		}
		
	}
	;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflate only on first creation or after the weak reference was cleared;
		// setConfigUrlURLApi runs in the same branch.
		if (mRootView == null || mRootView.get() == null ) {
			setConfigUrlURLApi();
			v = inflater.inflate(R.layout.companytab3, container, false);
			ScreenAdapterTools.getInstance().loadView(v);
			mRootView = new WeakReference<View>(v);
			tab=getActivity();
			
		} else {
			// A reused root may still be attached to its previous container, and a view can have
			// only one parent, so it is detached before being returned.
			ViewGroup parent = (ViewGroup) this.mRootView.get().getParent();
			if (parent != null) {
				parent.removeView(this.mRootView.get());
			}
		}
		
		return mRootView.get();
	}

	/**
	 * 请求商品列表，str 决定收到数据后的处理：1 初始化，2 刷新，3 加载更多
	 */
    private void AppSpList(int page,String str) {
		// company_id comes from the shared EditCompanyInformationData.id; page is sent as a
		// decimal string, so 2 becomes "2".
		Map<String, String> pas = initParams("AppSpList");
		pas.put("company_id", EditCompanyInformationData.id );
		pas.put("list_type", "2072");
		pas.put("is_plat_verify", "1");
		pas.put("is_plat", "1");
		pas.put("is_formal", "1");
		pas.put("page", ""+page);
		
		sendJsonObjectPost(pas,
				getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							
							// Both spinners are stopped on every success reply, whichever of
							// refresh or load-more triggered the request.
							swiperefreshlayout.finishRefresh();
							swiperefreshlayout.finishLoadMore();
							
							// When Retstatus is true, the base-class Retstatustrue handles the
							// reply and no list message is posted.
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									// Any status-1 page marks that another page may exist;
									// onLoadMore clears the flag before requesting, so after a
									// status-0 reply it stays false and later pull-ups just
									// finish.
									squareMore =true;
									data = retvalue.getJSONArray("data");
									hashMaps=JSON.parseArray(data.toString(), HashMap.class);
									
									if(str.equals("1")){
										handler.sendEmptyMessage(1);
									}else if(str.equals("2")){
										handler.sendEmptyMessage(2);
									}else if(str.equals("3")){
										handler.sendEmptyMessage(3);
									}
									
									
								} else if(retvalue.getInt("status") == 0) {
									//没有更多内容，或首次没有内容
									if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
										tvcontent.setText(retvalue.getString("msg"));
									}
									
									// Clearing data and hashMaps makes SetData add nothing, so
									// mode 1 or 2 ends empty while mode 3 keeps the rows already
									// shown.
									data = new JSONArray();
									hashMaps=new ArrayList<HashMap>();
									
									if(str.equals("1")){
										handler.sendEmptyMessage(1);
									}else if(str.equals("2")){
										handler.sendEmptyMessage(2);
									}else if(str.equals("3")){
										handler.sendEmptyMessage(3);
									}
									
								}else{
									//其他一些数据返回逻辑
									if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
										// Any other status shows the server msg if it is non-empty
										// and passes the reply to ForcedExit; no list message is
										// sent.
										BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
	 * 设置刷新监听
	*/  
	private void setRefreshListener(){
		
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Pull-down always restarts at page 1 and uses mode 2 to rebuild the list.
				page =1 ;
				AppSpList(page,"2");
			}
		});
		
		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// Example: after page 1 returned status 1, squareMore is true, so a pull-up sets
				// page to 2 and requests mode 3; a second pull-up before that reply only finishes
				// the spinner.
				if(squareMore){
					squareMore= false;
					page=page+1;
					AppSpList(page,"3");
				}else{
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
		
	}

	/**
	 * 设置适配器
	 * @throws JSONException 
	 */
	private void intview() throws JSONException {

		// Looks up views through v, so onCreateView must have inflated it; listData is filled
		// before the adapter is created so the first page shows at once.
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		content = (LinearLayout) v.findViewById(R.id.content);

		
			
			SetData();
			
			recyclerView.setVisibility(View.VISIBLE);

			LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(
					tab);
			linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(linearLayoutManagerSP);
			adapter = new SPListAdapter(tab, getWindowsWidth());
			adapter.setData(listData);
			recyclerView.setAdapter(adapter);
			/**
			 * 点击条目打开商品详情
			 */
			adapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(int i) {
					
					// Position i indexes listData, which may be shorter than the reply array; the
					// func_* values go into shared static AllSanpDate fields before AllMenu
					// handles the item under the SPDetails key.
					AllSanpDate.func_method = listData.get(i).func_method;
					AllSanpDate.func_method_url = listData.get(i).func_method_url;
					AllSanpDate.func_value_field = listData.get(i).func_value_field;
					
					Tab1RecyclerViewData item = new Tab1RecyclerViewData();
					item.func_no = listData.get(i).func_no;
					item.name = listData.get(i).sp_name;
					
					try {
						AllMenu(item,"SPDetails",i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			});

		
	}
	
	
	/**
	 * @throws JSONException 
	 * 解析数据并添加到列表
	 */
	private void SetData() throws JSONException {
		
		// Walks only the latest reply's rows; each optional field becomes "" when absent, and
		// values are taken with toString whatever their JSON type, so a numeric 5 becomes "5".
		for (int i = 0; i < hashMaps.size(); i++) {
			
			if (hashMaps.get(i)
					.get("sp_name") != null) {
				
				bigItem = new SPListData2();

				bigItem.id = hashMaps.get(i)
						.get("id").toString();
				if (hashMaps.get(i)
						.get("name_1") != null) {
					
					bigItem.name_1 = hashMaps.get(i)
							.get("name_1").toString();
					
				} else {
					
					bigItem.name_1 = "";
					
				}

				if (hashMaps.get(i)
						.get("name_7") != null) {
					
					bigItem.name_7 = hashMaps.get(i)
							.get("name_7").toString();
					
				} else {
					
					bigItem.name_7 = "";
					
				}

				if (hashMaps.get(i)
						.get("name_8") != null) {
					
					bigItem.name_8 = hashMaps.get(i)
							.get("name_8").toString();
					
				} else {
					
					bigItem.name_8 = "";
					
				}
				if (hashMaps.get(i)
						.get("name_10") != null) {
					
					bigItem.name_10 = hashMaps.get(i)
							.get("name_10").toString();
					
				} else {
					
					bigItem.name_10 = "";
					
				}

				if (hashMaps.get(i)
						.get("name_11") != null) {
					
					bigItem.name_11 = hashMaps.get(i)
							.get("name_11").toString();
					
				} else {
					
					bigItem.name_11 = "";
					
				}

				if (hashMaps.get(i)
						.get("name_31") != null) {
					
					bigItem.name_31 = hashMaps.get(i)
							.get("name_31").toString();
					
				} else {
					
					bigItem.name_31 = "";
					
				}

				if (hashMaps.get(i)
						.get("name_32") != null) {
					
					bigItem.name_32 = hashMaps.get(i)
							.get("name_32").toString();
					
				} else {
					
					bigItem.name_32 = "";
					
				}

				if (hashMaps.get(i)
						.get("name_34") != null) {
					
					bigItem.name_34 = hashMaps.get(i)
							.get("name_34").toString();
					
				} else {
					
					bigItem.name_34 = "";
					
				}

				if (hashMaps.get(i)
						.get("name_35") != null) {
					
					bigItem.name_35 = hashMaps.get(i)
							.get("name_35").toString();
					
				} else {
					
					bigItem.name_35 = "";
					
				}

				if (hashMaps.get(i)
						.get("menu_icon_url_open") != null) {
					
					bigItem.menu_icon_url_open = hashMaps.get(i)
							.get("menu_icon_url_open")
							.toString();
					
				} else {
					
					bigItem.menu_icon_url_open = "";
					
				}
				
				try {
					
					// name_33 and func_value_field are read from data at the same index i, which
					// relies on hashMaps having been parsed from that same array; a missing or
					// null name_33 yields an empty list.
					List<HashMap> name_33 =new ArrayList<>();
					
					JSONArray name_33Array =new JSONArray();
					
					if(!data.getJSONObject(i).isNull("name_33")){
						name_33Array=data.getJSONObject(i).getJSONArray("name_33");
						name_33=JSON.parseArray(name_33Array.toString(), HashMap.class);
					}
					
					bigItem.name_33 = name_33;
					
					if(!data.getJSONObject(i).isNull("func_value_field")){
						// func_value_field is stored as the JSON array's text, for example
						// ["a","b"]; a JSONException in this block only skips these fields, and
						// the row is still added.
						bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
					}else {
						bigItem.func_value_field = "";
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				if (hashMaps.get(i)
						.get("func_no") != null) {
					
					bigItem.func_no = hashMaps.get(i)
							.get("func_no").toString();
					
				} else {
					
					bigItem.func_no = "";
					
				}

				if (hashMaps.get(i)
						.get("func_method") != null) {
					
					bigItem.func_method = hashMaps.get(i)
							.get("func_method")
							.toString();
					
				} else {
					
					bigItem.func_method = "";
					
				}

				if (hashMaps.get(i)
						.get("func_method_url") != null) {
					
					bigItem.func_method_url = hashMaps.get(i)
							.get("func_method_url")
							.toString();
					
				} else {
					
					bigItem.func_method_url = "";
					
				}
				//显示的布局类型
				bigItem.viewType =5;
				bigItem.intimg=-1;
				listData.add(bigItem);
				
			}
			
			// Entries without sp_name are skipped, so listData can be shorter than the source array.
			
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Builds a confirmation dialog whose positive button carries the cancel label and whose
	 * negative button carries the confirm label; both buttons only dismiss it.
	 */
	private void ShowOkAndCanceldialog() {
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
		builder.setMessage("请确认是否下架产品");

		builder.setTitle(getResources().getString(R.string.title_alert));

		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();

	}

	

	@Override
	public BaseDialog getDialog() {
		return null;
	}

	@Override
	public void onClick(View v) {

		// No view ids are matched, so clicks routed here have no effect.
		switch (v.getId()) {

		}
	}



	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			
			// The first visible show loads page 1 in mode 1 and sets isAppMenuShow, so later
			// visibility changes neither reload nor set SPListApp2Type again.
			if(!isAppMenuShow){
				
				AllSanpDate.SPListApp2Type="2072";
				
				isAppMenuShow =true;
				
				// These views are found here rather than in intview because the reply callback
				// needs swiperefreshlayout and tvcontent before message 1 runs; v must already be
				// inflated.
				tvcontent=(TextView) v.findViewById(R.id.tvcontent);
				swiperefreshlayout=(SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
				
				AppSpList(page,"1");
			}
		
		}
	}

	/**
	 * One-shot flag for the first load; nothing in this class clears it.
	 */
	private boolean isAppMenuShow = false;

	/**
	 * Reads the width in pixels from the host activity's default display, so tab must already be
	 * set.
	 */
	private int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
