/*
 * Lists staff members fetched from the server, offers a search box, and can return a chosen member
 * to the calling screen. Behaviour depends on the shared AllSanpDate.StaffiInformationActivity.
 * "CustomerList" uses adapter mode "2" plus a confirm bar; an empty string makes a row tap return
 * that member's id and name with result code 20; any other value leaves through AllBack.
 * ErpUserList sends the current str_query, and its argument picks the handler message: "1" builds
 * the screen through intview, "2" rebinds the existing adapter after a search. A result for
 * request 100 posts the selected ids through ErpKsxxCompanyUserAdd.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.StaffiInformationAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 团队成员
 */
public class StaffiInformation extends AbActivity1SetConfigUrl implements View.OnClickListener {
	
	private LinearLayout back;
	
	private ClearWriteEditText et;
	
	private LinearLayout ll_sure;
	
	private TextView tv1next;
	
	private TextView tv2next;
	
	private ListView list;
	
	private StaffiInformationAdapter adapter;
	
	List<HashMap> hashMaps = new ArrayList<>();
	
	/**
	 * Mirrors the search box through afterTextChanged. ErpUserList reads it when building the
	 * request, so a search uses the text present at that moment.
	 */
	private String str_query = "";
	
	/**
	 * Serialized with listtoJson and sent as user_id_list in onActivityResult.
	 */
	private List<String> user_id = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.staffiinformation);
		ActivityScreenAdaptation();
		
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		// The first load uses mode "1" with an empty query; it both fills hashMaps and builds the
		// views.
		ErpUserList("1");
	}
	/**
	 * The argument only selects the handler message. Any value other than "1" or "2" still
	 * replaces hashMaps but posts nothing.
	 */
	private void ErpUserList(String str){
		Map<String, String> pas = initParams("ErpUserList");
		pas.put("str_query", str_query);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {//成功
									// getJSONArray throws when data is absent or not an array. The
									// catch below then prints the error and no message is posted.
									JSONArray data = retvalue.getJSONArray("data");
									hashMaps = JSON.parseArray(data.toString(), HashMap.class);
									if (str.equals("1")){
										handler.sendEmptyMessage(1);
									}else if (str.equals("2")){
										handler.sendEmptyMessage(2);
									}
								}else if (retvalue.getInt("status") == 0) {//失败
									// Status 0 swaps in an empty list and still posts, so the
									// screen is built or refreshed with no rows.
									hashMaps = new ArrayList<>();
									if (str.equals("1")){
										handler.sendEmptyMessage(1);
									}else if (str.equals("2")){
										handler.sendEmptyMessage(2);
									}
								}else {
									// getString throws when msg is absent. The catch below then
									// takes over, and ForcedExit is not reached in that case.
									if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
										BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

	private void intview(){
		tv1next = (TextView) findViewById(R.id.tv1next);
		tv2next = (TextView) findViewById(R.id.tv2next);
		tv1next.setOnClickListener(this);
		tv2next.setOnClickListener(this);
		
		ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
		
		list = (ListView) findViewById(R.id.list);
		
		// Adapter mode and the confirm bar depend on the caller key. Only "CustomerList" gets mode
		// "2" and a clickable ll_sure.
		if (AllSanpDate.StaffiInformationActivity.equals("CustomerList")) {
			adapter = new StaffiInformationAdapter(act, "2");
			ll_sure.setVisibility(View.VISIBLE);
			ll_sure.setOnClickListener(this);
		}else {
			adapter = new StaffiInformationAdapter(act, "1");
		}
		adapter.setData(hashMaps);
		list.setAdapter(adapter);
		adapter.SetOnItemCheckBoxClickListener(new StaffiInformationAdapter.OnItemCheckBoxClickListener() {
			@Override
			public void onItemClick(int i, CheckBox checkbox) {
				// A row tap returns data only when the caller key is empty. The row must carry an
				// id; a null erp_user_name is sent back as "".
				if (AllSanpDate.StaffiInformationActivity.equals("")){
					Intent intent = new Intent();
					intent.putExtra("data",hashMaps.get(i).get("id").toString());
					if (hashMaps.get(i).get("erp_user_name") != null) {
						intent.putExtra("data2", hashMaps.get(i).get("erp_user_name").toString());
					}else {
						intent.putExtra("data2", "");
					}
					setResult(20,intent);
					finish();
				}
			}
		});
		
		et = (ClearWriteEditText) findViewById(R.id.et);
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				str_query = s.toString();
			}
		});
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// On the search action: hide the keyboard, drop the old rows, then request mode
				// "2". Returning false leaves the editor's default action handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					SystemUtil.getInstance().hideSoftInput(act, et);
					//搜索功能在这里实现
					if (hashMaps.size()>0){
						// Clears the rows in the list the adapter was last given. The reply then
						// assigns a new list to hashMaps rather than refilling this one.
						hashMaps.clear();
					}
					ErpUserList("2");
				}
				return false;
			}
		});
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1){
				intview();
			}else if (msg.what == 2){
				// Because the callback replaced hashMaps with a new list, the adapter must be
				// given that new list before notifyDataSetChanged redraws it.
				adapter.setData(hashMaps);
				adapter.notifyDataSetChanged();
			}
			super.handleMessage(msg);
		}
	};
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean t = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			t = true;
			back("");
			return true;
		}
		return t;
	}
	
	/**
	 * For "CustomerList" or an empty caller key, str is returned as the "data" extra with result
	 * code 20. For any other key, AllBack returns to the screen named by that key.
	 */
	private void back(String str){
		if (AllSanpDate.StaffiInformationActivity.equals("CustomerList") || AllSanpDate.StaffiInformationActivity.equals("")){
			Intent intent = new Intent();
			intent.putExtra("data",str);
			setResult(20,intent);
			finish();
		}else {
			AllBack(AllSanpDate.StaffiInformationActivity);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back:
				if (!ButtonUtils.isFastDoubleClick(v.getId())){
					back("");
				}
				break;
			case R.id.ll_sure:
				// Confirming requires at least one id in the shared AllSanpDate.CustomerListid.
				// back then returns the non-empty marker "str"; otherwise a toast asks the user to
				// pick staff.
				if (AllSanpDate.CustomerListid.size()>0){
					back("str");
					}else {
						BToast.showText(act,"请选择关联职员", AllSanpDate.BToastTime, "no");
				}
				break;
		}
	}
	
	
	
	/**
	 * Both id lists arrive as JSON array strings. For every status only a non-empty msg is shown,
	 * and an unexpected status also calls ForcedExit.
	 */
	private void ErpKsxxCompanyUserAdd(String erp_ksid_list,String user_id_list){
		Map<String, String> pas = initParams("ErpKsxxCompanyUserAdd");
		pas.put("erp_ksid_list", erp_ksid_list);
		pas.put("user_id_list", user_id_list);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {//成功
									if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
										BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
									}
								}else if (retvalue.getInt("status") == 0) {//失败
									if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
										BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
									}
								}else {
									if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
										BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request is sent only for request code 100, when the returned "data" extra is
		// non-empty and at least one id is selected in AllSanpDate.CustomerListid.
		if (requestCode == 100) {
			if (data != null && !data.getStringExtra("data").equals("")) {
				if (AllSanpDate.CustomerListid.size()>0){
				ErpKsxxCompanyUserAdd(listtoJson(AllSanpDate.CustomerListid).toString(),listtoJson(user_id).toString());
				}
			}
		}
	}
}
