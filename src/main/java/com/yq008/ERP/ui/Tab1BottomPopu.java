/*
 * Shows a bottom popup that lists companies from the "GetCompanyList" request, with a search box
 * and four radio buttons that switch what the list shows. The user can pick a company or cancel
 * their link to one. onCreate reads the "Type" extra and makes the first request. Its reply posts
 * message 1 to the handler, which wires up the views in intview. Later reloads go through
 * getGetCompanyList_ and AdapterShuaxin, which build a new adapter each time over the shared
 * GetCompanyListDatas, whose positions also index GetCompanyListJson. Closing through back returns
 * result code 40 with a name or an empty string.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.ChooseCompanyChange;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Tab1BottomPopuAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *    账套
 * */
public class Tab1BottomPopu extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private TextView tv;
	private RadioButton btn1,btn2,btn3,btn4;
	private EditText et;
	private ListView list;
	/** Picks the tapped company; the first list and each refreshed "btn1" list share it. */
	private Tab1BottomPopuAdapter.OnPopupWindowClickListener companyPicked;
	/**
	 * Rows parsed from the last company reply, indexed by the positions the adapter reports. The
	 * same list object is cleared and refilled rather than replaced.
	 */
	List<HashMap> GetCompanyListDatas = new ArrayList<HashMap>();
	/**
	 * Raw JSON array of the last company reply with status 1. Type "0" picks read from it by the
	 * same position used for GetCompanyListDatas.
	 */
	JSONArray GetCompanyListJson;
	private Tab1BottomPopuAdapter adapter = null;
	private TextView search;
	private LinearLayout ll_radiogroup;
	/**
	 * The "Type" intent extra. With "0" a tap sets the working company; with "1" a tap only stores
	 * company_id in AllSanpDate.AdvertisementSetCompany_id and returns the name.
	 */
	String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bottomaccountexperiencepopu);
		fullscreen(false);
		ActivityScreenAdaptation();
		type=getIntent().getStringExtra("Type");
		tv = findViewById(R.id.tv);
		tv.setOnClickListener(this);
		ll_radiogroup=findViewById(R.id.ll_radiogroup);
		// For type "1" the radio group is hidden, so only the search and the enabled-company list
		// remain.
		if (type.equals("1")){
			ll_radiogroup.setVisibility(View.GONE);
		}

		// The list, buttons and search field are wired only after this first reply arrives and the
		// handler runs intview.
		getGetCompanyList();
	}

	/**
	 * The first load always asks for enabled companies (is_enable "1"), with str_query still empty
	 * at this point.
	 */
	private void getGetCompanyList(){
		Map<String, String> pas = initParams("GetCompanyList");
		pas.put("is_enable", "1");
		pas.put("str_query", str_query);
		sendJsonObjectPost(pas, getResources()
				.getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {

			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus is true, the whole reply goes to Retstatustrue and the status
					// checks below are skipped.
					if(Retstatus(jObj)){
						Retstatustrue(jObj);
					}else{
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if(retvalue.getInt("status")==1){                        //等于1
							GetCompanyListJson= retvalue.getJSONArray("data");
							List<HashMap> hashMaps = com.alibaba.fastjson.JSON.parseArray(GetCompanyListJson.toString(),HashMap.class);
							// Clearing in place keeps the same list object that adapters are
							// given.
							if (GetCompanyListDatas.size()>0){
								GetCompanyListDatas.clear();
							}
							GetCompanyListDatas.addAll(hashMaps);
							// Posting message 1 makes intview run from the handler's message queue
							// instead of inside this callback.
							handler.sendEmptyMessage(1);
						}else if(retvalue.getInt("status")==0){						//等于0
							if (!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
							}
							// Status 0 still builds the views, using whatever rows the list holds
							// (none on the first load).
							handler.sendEmptyMessage(1);
						}else{												//除了1、0
							if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
							}
							// Any status other than 1 or 0 shows its message and passes the full
							// reply to ForcedExit.
							ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 刷新
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// intview runs findViewById again and builds a new adapter and listeners, so each
			// message 1 resets the list to "btn1" mode.
			if (msg.what == 1) {// 刷新
				intview();
			}
			super.handleMessage(msg);
		}
	};

	private EditText.OnEditorActionListener onEditorActionListener = new EditText.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// The keyboard search key runs the same reload as the search button: enabled companies
			// in "btn1" mode. Returning false leaves the event unconsumed.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				getGetCompanyList_("1","btn1");
			}
			return false;
		}
	};
	/**
	 * Kept in step with the field by the TextWatcher, but only sent when a reload runs, not on
	 * each keystroke.
	 */
	private String str_query = "";
	private void intview() {
		list = (ListView) findViewById(R.id.list);
		list.setCacheColorHint(0);
		btn1=findViewById(R.id.btn1);
		btn2=findViewById(R.id.btn2);
		btn3=findViewById(R.id.btn3);
		btn4=findViewById(R.id.btn4);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		adapter = new Tab1BottomPopuAdapter(act);
		adapter.setDataHashMap(GetCompanyListDatas,"btn1");
		list.setAdapter(adapter);
		companyPicked = new Tab1BottomPopuAdapter.OnPopupWindowClickListener() {
			@Override
			public void onPopupWindowItemClick(int position) {
				try {
					// For type "0", the JSON object at the tapped position is stored through
					// BeanUtil.setCompany. If Company.login_remark is empty, company_code is saved
					// and the popup closes with the company name. Otherwise the first login_remark
					// entry opens through AllMenu as "SPDetails" and the popup stays open.
					if (type.equals("0")){
						BeanUtil.setCompany(act, GetCompanyListJson.optJSONObject(position));
						saveTuP() ;
						if (Company.login_remark.size() == 0) {
							SharedPreferences.Editor editor = AbActivity1.sp.edit();
							editor.putString("company_code", GetCompanyListDatas.get(position).get("company_code").toString());
							editor.commit();
							back(Company.company_name);
							ChooseCompanyChange.ChooseCompanyChange();
						} else {
							Tab1RecyclerViewData item_SpDetails = new Tab1RecyclerViewData();
							item_SpDetails.func_no = Company.login_remark.get(0).get("func_no").toString();
							item_SpDetails.name = Company.login_remark.get(0).get("remark").toString();
							AllMenu(item_SpDetails,"SPDetails",0);
						}
					}else if (type.equals("1")){
						// Type "1" leaves Company and the preferences untouched and returns
						// company_name.
						AllSanpDate.AdvertisementSetCompany_id = GetCompanyListDatas.get(position).get("company_id").toString();
						back(GetCompanyListDatas.get(position).get("company_name").toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		adapter.setOnPopupWindowClickListener(companyPicked);

		et = (EditText) findViewById(R.id.et);
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				str_query = s.toString();
			}
		});
		et.setOnEditorActionListener(onEditorActionListener);

		search = (TextView) findViewById(R.id.search);
		search.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The back key is consumed and closes through back(""), so the caller gets result code 40
		// with an empty "data" rather than a plain cancel.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back("");
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}


	/**
	 *  返回
	 * */
	private void back(String btn){
		// Result code 40 carries the given text in the "data" extra; an empty string means nothing
		// was picked.
		Intent data = new Intent();
		data.putExtra("data", btn);
		setResult(40, data);
		finish();
		overridePendingTransition(R.anim.push_bottom_in,
				R.anim.push_bottom_out);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv:
				back("");
				break;
			case R.id.btn1://账套
				// isFastDoubleClick, keyed by view id, drops repeat taps that come in quick
				// succession.
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					getGetCompanyList_("1", "btn1");
				}
				break;
			case R.id.btn2://广告

				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// The "btn2" and "btn3" lists are fixed strings in new adapters with no item
					// listener attached here.
					ArrayList<String> noticeList = new ArrayList<String>();
					noticeList.add("医药体验版");
					noticeList.add("建材体验版");
					noticeList.add("汽配体验版");
					adapter=null;
					adapter = new Tab1BottomPopuAdapter(act);
					adapter.setData(noticeList, "btn2");
					list.setAdapter(adapter);
				}
				break;
			case R.id.btn3://邀请消息

				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					ArrayList<String> noticeList2 = new ArrayList<String>();
					noticeList2.add("示例科技邀请你加入本公司");
					adapter=null;
					adapter = new Tab1BottomPopuAdapter(act);
					adapter.setData(noticeList2, "btn3");
					list.setAdapter(adapter);
				}
				break;
			case R.id.btn4:

				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Asks for companies with is_enable "0" and shows them in "btn4" mode, where
					// each row's action cancels the link.
					getGetCompanyList_("0", "btn4");
				}
				break;
			case R.id.search://搜索

				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					getGetCompanyList_("1", "btn1");

				}
				break;
			default:
				break;
		}
	}



	/**
	 * Same request as getGetCompanyList, but the caller supplies is_enable and the display mode,
	 * and the list is rebuilt directly through AdapterShuaxin instead of the handler.
	 */
	private void getGetCompanyList_(String is_enable, String btn){
		Map<String, String> pas = initParams("GetCompanyList");
		pas.put("is_enable", is_enable);
		pas.put("str_query", str_query);
		sendJsonObjectPost(pas, getResources()
				.getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {

			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if(Retstatus(jObj)){
						Retstatustrue(jObj);
					}else{
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						// The rows are cleared before the status is read, so a status 0 reply
						// shows an empty list and GetCompanyListJson keeps its earlier value.
						if (GetCompanyListDatas.size()>0){
							GetCompanyListDatas.clear();
						}
						if(retvalue.getInt("status")==1){                        //等于1
							GetCompanyListJson=retvalue.getJSONArray("data");
							List<HashMap> hashMaps = com.alibaba.fastjson.JSON.parseArray(GetCompanyListJson.toString(),HashMap.class);
							GetCompanyListDatas.addAll(hashMaps);
							AdapterShuaxin(btn);
						}else if(retvalue.getInt("status")==0){						//等于0
							if (!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
							}
							AdapterShuaxin(btn);
						}else{												//除了1、0
							if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
	 * Replaces the adapter with a new one over GetCompanyListDatas in mode btn; listeners from the
	 * old adapter are not carried over.
	 */
	private void AdapterShuaxin(String btn){
		adapter=null;
		adapter = new Tab1BottomPopuAdapter(act);
		adapter.setDataHashMap(GetCompanyListDatas, btn);
		list.setAdapter(adapter);

		// Only the "btn1" list reacts to item taps, the same way the first list does. The "btn4" list reacts
		// only to its row-level action, which cancels the user's link to that company.
		if (btn.equals("btn1")) {
			adapter.setOnPopupWindowClickListener(companyPicked);
		}
		if (btn.equals("btn4")) {
			adapter.setOnPopupWindowRlListener(new Tab1BottomPopuAdapter.OnPopupWindowRLListener() {
				@Override
				public void onPopupWindowRLClick(final int position) {
					// A row without company_code sends an empty code; the request is still made.
					String company_code="";
					if (GetCompanyListDatas.get(position).get("company_code")!=null) {
						company_code = GetCompanyListDatas.get(position).get("company_code").toString();
					}
					Map<String, String> pas = initParams("CompanyUserAddCancel");
					pas.put("user_id", UserData.user_id);
					pas.put("company_code", company_code);
					sendJsonObjectPost(pas, getResources()
							.getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {

						@Override
						public void onSucceed(int what, JSONObject jObj) {
							try {
								if(Retstatus(jObj)){
									Retstatustrue(jObj);
								}else{
									JSONObject retvalue = jObj.getJSONObject("retvalue");
									if(retvalue.getInt("status")==1){                        //等于1
										// Removes the row at the position captured when it was
										// tapped, then rebuilds. Since btn is still "btn4", the
										// new adapter gets this listener again. Example:
										// cancelling position 2 of 5 rows leaves 4, and the old
										// position 3 becomes 2.
										GetCompanyListDatas.remove(position);
										AdapterShuaxin(btn);
									}else if(retvalue.getInt("status")==0){						//等于0
										if (!retvalue.getString("msg").equals("")){
											BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
										}
										// Status 0 rebuilds the unchanged list, so the row stays.
										AdapterShuaxin(btn);
									}else{												//除了1、0
										if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
											BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 100 with a non-empty "data" extra saves Company.company_code and closes
			// with Company.company_name, the same ending as the type "0" path without login
			// remarks.
			case 100:
				if (data!=null){
					if (!data.getStringExtra("data").equals("")){
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("company_code", Company.company_code);
						editor.commit();
						back(Company.company_name);
						ChooseCompanyChange.ChooseCompanyChange();
					}
				}
				break;
		}
	}
}
