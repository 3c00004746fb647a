/*
 * Shows a paged list of system parameter categories fetched with the SystemParamList request and
 * rendered through CategoriesAdapter, with pull-to-refresh and scroll-to-load-more. Each response
 * is parsed into raw maps, and a mode number is posted to the handler: mode 1 builds the views and
 * listeners once, mode 2 replaces the list, and mode 3 appends to it. Tapping a row either opens
 * SmartParameterSettingNext or hands the row to AllMenu, depending on
 * AllSanpDate.SmartParameterSettingType. A scan result is sent encrypted to CarCodeUseScan, and a
 * status 1 reply reopens the camera scanner, asking for camera permission first if needed.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.SystemConfiguration;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartParameterSetting extends AbActivity1SetConfigUrl implements  View.OnClickListener, PermissionInterface
{
	private TextView tvname;
	private LinearLayout content;
	private RecyclerView recyclerView;
	private TextView tvcontent;
	private LinearLayout back;
	/**
	 * Holds only the rows of the last response; each reply replaces it, and setdata copies it into
	 * contentList.
	 */
	List<HashMap> hashMaps=new ArrayList<>();
	/**
	 * Accumulates rows across pages and is cleared only by a refresh (mode 2), so load-more pages
	 * are appended after the earlier ones.
	 */
	private final List<CategoriesData> contentList = new ArrayList<>();
	private CategoriesAdapter adapter;
	/**
	 * Gates load-more. It is set true only by a status 1 reply and set false when a scroll request
	 * fires, so a status 0 reply to a load-more stops further paging.
	 */
	boolean squareMore=false;
	/**
	 * The page number sent with each request starts at 1, is reset to 1 by pull-to-refresh, and is
	 * incremented before each load-more.
	 */
	private int page=1;
	private SwipeRefreshLayout swiperefreshlayout;
	private PermissionHelper mPermissionHelper;
	private String[] mPermissions = { 	Manifest.permission.CAMERA };
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartparametersetting);
		StatusBarUtil.setTransparentForImageViewInFragment(SmartParameterSetting.this, null);
		ActivityScreenAdaptation();
		tvcontent=(TextView)findViewById(R.id.tvcontent);
		swiperefreshlayout=(SwipeRefreshLayout)findViewById(R.id.swiperefreshlayout);
		// Mode 1 makes the handler create content, recyclerView and adapter; these stay null until
		// that first reply arrives.
		getCompanyUserList("1");
		back=(LinearLayout)findViewById(R.id.back);
		back.setOnClickListener(this);
	}
	private void getCompanyUserList(final String mode)
	{
		Map<String, String> pas = initParams("SystemParamList");
		pas.put("company_id", Company.company_id);
		// The parent id and the value field come from static state in AllSanpDate, which must be
		// set before this screen opens.
		pas.put("sort_up_id",AllSanpDate.SmartParameterSettingid );
		pas.put("is_power","1");
		pas.put("quick_mode","1");
		pas.put("sort_class_type", "3");
		pas.put("func_value_field",AllSanpDate.func_value_field);
		pas.put("page", page + "");
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>()
		{
			@Override
			public void onSucceed(int what, JSONObject jObj)
			{
				// Stopping the spinner before parsing means it stops even if a JSONException is
				// thrown below.
				swiperefreshlayout.setRefreshing(false);
				try
				{
					swiperefreshlayout.setRefreshing(false);
					// When Retstatus accepts the reply, Retstatustrue handles it and retvalue is
					// not read.
					if (Retstatus(jObj))
					{
						Retstatustrue(jObj);
					}
					else
					{
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1)
						{
							// Re-enables load-more, because a status 1 reply suggests more pages
							// may exist.
							squareMore=true;
							JSONArray data = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(data.toString(), HashMap.class);
							// A mode other than 1, 2 or 3 posts no message, so the list is not
							// updated.
							if (mode.equals("1"))
							{
								handler.sendEmptyMessage(1);
							}
							else if(mode.equals("2"))
							{
								handler.sendEmptyMessage(2);
							}
							else if(mode.equals("3"))
							{
								handler.sendEmptyMessage(3);
							}
						}
						else if (retvalue.getInt("status") == 0)
						{
							//没有记录
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
							{
								tvcontent.setText(retvalue.getString("msg"));
							}
							// An empty list lets mode 2 show the empty view and lets mode 3 append
							// nothing.
							hashMaps = new ArrayList<HashMap>();
							if (mode.equals("1"))
							{
								handler.sendEmptyMessage(1);
							}
							else if(mode.equals("2"))
							{
								handler.sendEmptyMessage(2);
							}
							else if(mode.equals("3"))
							{
								handler.sendEmptyMessage(3);
							}
						}
						else if(retvalue.getInt("status")==AllSanpDate.ForcedExit)
						{
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
							{
								BToast.showText(act,retvalue.getString("msg") ,  AllSanpDate.BToastTime,"no");
							}
							ForcedExit(jObj);
						}
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * The Handler is created without a Looper while the activity is constructed, so it binds to
	 * the main thread and handleMessage may safely touch views.
	 */
	Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what==1)
			{
				// intview calls setdata itself, so the first page fills contentList here without
				// an explicit clear.
				intview();
				setLoadMore();
				setRefreshListener();
			}
			else if(msg.what==2)
			{
				// Clearing first makes a refresh replace the list rather than append page 1 again.
				contentList.clear();
				setdata();
				adapter.setData(contentList);
				adapter.notifyDataSetChanged();
			}
			else if(msg.what==3)
			{
				setdata();
				adapter.setData(contentList);
				adapter.notifyDataSetChanged();
			}
			// Toggles the empty view. For example, a refresh that returns status 0 clears
			// contentList, so its size is 0 and content is shown while the list is hidden.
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
	private void setLoadMore()
	{
		/**
		 * 加载更多监听
		 */
		recyclerView.addOnScrollListener(new onLoadMoreListener()
		{
			@Override
			protected void onLoading(int countItem, int lastItem)
			{
				// Example: after page 1 loads, squareMore is true; scrolling to the end sets page
				// to 2 and requests mode 3, and further scrolling is ignored until that reply sets
				// squareMore again.
				if (squareMore)
				{
					//避免网络慢的原因只能请求一次
					squareMore = false;
					page++;
					getCompanyUserList("3");

				}
			}
		});
	}
	private void setRefreshListener()
	{
		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// squareMore is not reset here, so load-more resumes only if this refresh returns
				// status 1.
				page = 1;
				getCompanyUserList("2");
			}
		});
	}

	private void intview()
	{
		content=(LinearLayout)findViewById(R.id.content);
		tvname=(TextView)findViewById(R.id.tvname);
		tvname.setText(AllSanpDate.SmartParameterSettingActivityName);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		setdata();
		adapter = new CategoriesAdapter(act);
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener(){
			@Override
			public void onItemClick(int i){
				// Type 1 stores the tapped row's value and name in shared static fields, then
				// opens the next level with request code 100.
				if(AllSanpDate.SmartParameterSettingType.equals("1"))
				{
					//如果是一，跳入权限设置二级
	                 AllSanpDate.PermissionSetingnametype="2";
					AllSanpDate.PermissionSetingnameid=contentList.get(i).sort_value;
					AllSanpDate.PermissionSetingname=contentList.get(i).sort_name;
					Intent intent = new Intent(act,SmartParameterSettingNext.class);
					startActivityForResult(intent, 100);
				}
				else if(AllSanpDate.SmartParameterSettingType.equals("2"))
				{
					//如果是二 AllMenu
					Tab1RecyclerViewData item=new Tab1RecyclerViewData();
					item.func_no=contentList.get(i).sort_value;
					item.name=contentList.get(i).sort_name;
					try
					{
						AllMenu(item,"SmartParameterSetting",i);
					}
					catch(JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}
	private void setdata()
	{
		// Every listed key must be present with a non-null value in each row, because toString is
		// called on each value. viewType is always 0.
		for(int i = 0; i< hashMaps.size(); i++)
		{
			CategoriesData bigItem=new CategoriesData();
			bigItem.sort_name= hashMaps.get(i).get("sort_name").toString();
			bigItem.sort_up_id= hashMaps.get(i).get("sort_up_id").toString();
			bigItem.sort_value= hashMaps.get(i).get("sort_value").toString();
			bigItem.id= hashMaps.get(i).get("id").toString();
			bigItem.sort_grand_id= hashMaps.get(i).get("sort_grand_id").toString();
			bigItem.sort_grand_name= hashMaps.get(i).get("sort_grand_name").toString();
			bigItem.end_sort= hashMaps.get(i).get("end_sort").toString();
			bigItem.viewType=0;
			bigItem.sort_type= hashMaps.get(i).get("sort_type").toString();
			bigItem.class_type= hashMaps.get(i).get("class_type").toString();
			bigItem.relation_only_one= hashMaps.get(i).get("relation_only_one").toString();
			bigItem.is_sort= hashMaps.get(i).get("is_sort").toString();
			bigItem.is_attribute= hashMaps.get(i).get("is_attribute").toString();
			contentList.add(bigItem);
		}
	}
	/**
	 * requestCode
	 * 请求码
	 * resultCode
	 * 返回码
	 * */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100)
		{
			if (data != null&&!data.getStringExtra("data").equals(""))
			{
			}
		}
		else if(requestCode == bottomscan)
		{
			// The scanned text arrives in the "result" extra and is sent straight to the server
			// through CarCodeUseScan.
			if(data!=null)
			{
				String result=data.getStringExtra("result");
				//激活扫码功能
				CarCodeUseScan(result);
			}
		}
	}
	private void back()
	{
		// Type 1 returns through AllBack. Type 2 finishes with result code 20 and an empty "data"
		// extra. Any other type does nothing, so back is swallowed.
		if(AllSanpDate.SmartParameterSettingType.equals("1"))
		{
			AllBack(AllSanpDate.SmartParameterSettingActivity);
			return;
		}
		else if(AllSanpDate.SmartParameterSettingType.equals("2"))
		{
			Intent data = new Intent();
			data.putExtra("data", "");
			setResult(20, data);
			this.finish();
			return;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key is consumed. Other keys return false without calling super.
		boolean ret=false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			back();
			ret = true;
		}
		return ret;
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
			{
				// Ignores a second tap on the same view that comes too soon after the first, so
				// back runs once.
				if (ButtonUtils.isFastDoubleClick(v.getId()))
				{
					return;
				}
				back();
				break;
			}
		}
	}
	/**
	 * 获取手机窗口宽度
	 *
	 * @return 手机宽度
	 */
	private int getWindowsWidth()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	private void CarCodeUseScan(String scanCode)
	{
		new ConfigUrl(AppAphUrl.URLApi);
		Map<String, String> pas = initParams("CarCodeUseScan");
		pas.put("company_id_use", AllSanpDate.SmartParameterSettingCompanyid);
		// The scan code is encrypted before sending, and the company id comes from
		// AllSanpDate.SmartParameterSettingCompanyid.
		pas.put("scan_code", EncryptUtil.encrypt(scanCode));
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>()
		{
			@Override
			public void onSucceed(int what, JSONObject jObj)
			{
				try
				{
					if (Retstatus(jObj))
					{
						Retstatustrue(jObj);
					}
					else
					{
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1)
						{
							//启动了
							//判断之前是否允许调用权限
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
							{
								BToast.showText(act,retvalue.getString("msg") ,  AllSanpDate.BToastTime,"yes");
							}
							// Without camera permission the helper asks for it, and the scanner is
							// opened later from requestPermissionsSuccess. The return keeps it
							// from opening now.
							if (lacksPermissions(act,mPermissions))
							{
								//如果没有调用权限的话，就要申请允许调用
								newPermission();
								return;
							}
							// The scan result comes back through onActivityResult, which calls
							// CarCodeUseScan again, so each status 1 reply opens the scanner for
							// the next code.
							requestCemera(SystemConfiguration.bottomscan, "one");
						}
						else if (retvalue.getInt("status") == 0)
						{
							//没有启动
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
							{
								BToast.showText(act,retvalue.getString("msg") ,  AllSanpDate.BToastTime,"no");
							}
						}
						else if(retvalue.getInt("status")==AllSanpDate.ForcedExit)
						{
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
							{
								BToast.showText(act,retvalue.getString("msg") ,  AllSanpDate.BToastTime,"no");
							}
							ForcedExit(jObj);
						}
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	//请求调用拍摄权限
	private void newPermission(){
		// A new helper is made for each request and kept in the field so
		// onRequestPermissionsResult can route the reply to it.
		mPermissionHelper = new PermissionHelper(act, this);
		mPermissionHelper.requestPermissions();
	}
	@Override
	public int getPermissionsRequestCode(){
		//设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
		return 10000;
	}
	@Override
	public String[] getPermissions(){
		//设置该界面所需的全部权限
		return  new String[]{
				Manifest.permission.CAMERA };
	}
	@Override
	public void requestPermissionsSuccess(){
		//调用扫码功能
		requestCemera(bottomscan, "one");
	}
	@Override
	public void requestPermissionsFail(){
		//用户拒绝授权后的回调
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The result goes to super only when no helper exists or the helper does not claim this
		// request code.
		if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
