/*
 * Lets the user enter one value or pick it from a server-side history list, and returns the choice
 * to the caller. onCreate reads the text, hint and input-type extras and wires only the back view,
 * then requests the history with UserQueryList. A reply with status 1 or 0 sends message 1 to
 * handler1, whose handler calls initView. Only then are the list, label, input field and confirm
 * view looked up and their listeners attached. A history row or confirm returns "data" with result
 * code 20, and back returns an empty "data". Tapping the label opens a dialog whose confirm button
 * calls UserQueryEmpty, which clears the list on the screen when the server replies with status 1.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SearchForlistAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyInformationUsage3 extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {

	LinearLayout back;

	private EditText et;
	private TextView sure;
	private String text;
	private String hint;
	private String inputType;
	private String mdata = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifyinformationusage3);
			ActivityScreenAdaptation();
		Bundle bundle = getIntent().getExtras();
		// The input-type extra is read under the key "InputType", not "inputType".
		text = bundle.getString("text");
		hint = bundle.getString("hint");
		inputType = bundle.getString("InputType");
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Back();
			}
		});

		// The view setup is not called here; it waits for the history reply and the handler
		// message.
		UserQueryList();
	}

	private void Back() {
		SystemUtil.getInstance().hideSoftInput(act, et );
		// 关闭本页面 传回数据
		Intent mIntent = new Intent();
		mIntent.putExtra("data", "");
		// 设置结果，并进行传送
		this.setResult(20, mIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 如果是返回键,关闭本页面
		{
			Back();
			isKeyDown = true;
		}
			break;
		}
		return isKeyDown;
	}

	private void initView() {
		 // tv, list and the adapter are assigned only here, so they are unset until a status 1 or
		 // 0 reply has arrived.
		 tv = (TextView) findViewById(R.id.tv);
		 list = (ListView) findViewById(R.id.list);
		 searchForlistAdapter = new SearchForlistAdapter(act);
			// hashMaps stays null when the reply has status 0, so the label shows the
			// empty-history text and cannot be tapped. A status 1 reply with an empty array still
			// takes the else branch.
			if(hashMaps==null){
				tv.setText("暂无历史记录");
				tv.setOnClickListener(null);
			}else{
				searchForlistAdapter.setData(hashMaps);
				list.setAdapter(searchForlistAdapter);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						SystemUtil.getInstance().hideSoftInput(act, et);
						Intent mIntent = new Intent();
						// Each row's "str_query" value becomes the result; tapping row 2 returns
						// hashMaps.get(2).get("str_query").
						mIntent.putExtra("data",hashMaps.get(position).get("str_query").toString());
						// 设置结果，并进行传送
						ModifyInformationUsage3.this.setResult(20, mIntent);
						ModifyInformationUsage3.this.finish();
					}
				});
				// Label taps go to the activity's own onClick, which opens the clear-history
				// dialog.
				tv.setOnClickListener(this);
			}
		et = (EditText) findViewById(R.id.et);
		// Here the text value is matched as upper-case "TEXT".
		if (inputType.equals("TEXT")) {
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
		}
		if (inputType.equals("phono")) {
			et.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		if (inputType.equals("sms")) {
			et.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}

		// text must be non-null; an empty value shows the hint instead.
		if (text.equals("")) {
			et.setHint(hint);
		} else {
			et.setText(text);
			// The prefilled text is set before the watcher exists, so mdata is seeded directly.
			mdata = text;
		}
		showSoftInputFromWindow(act,et);
		sure = (TextView) findViewById(R.id.sure);

		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				mdata = s.toString().trim();
			}
		});

		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId==EditorInfo.IME_ACTION_GO){
					SystemUtil.getInstance().hideSoftInput(act, et);
				}
				return false;
			}
		});

		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SystemUtil.getInstance().hideSoftInput(act, et);
				Intent mIntent = new Intent();
				// Unlike the row tap, confirm sends mdata with no emptiness check, so an empty or
				// blank field returns "".
				mIntent.putExtra("data", mdata);
				// 设置结果，并进行传送
				ModifyInformationUsage3.this.setResult(20, mIntent);
				ModifyInformationUsage3.this.finish();
			}
		});
	}
	// 客户历史搜索记录
	List<HashMap> hashMaps =null;
	private void UserQueryList() {

		// The request action is "UserQueryList". The same query_type and company_id pair is sent
		// by UserQueryEmpty, so clearing targets this same list.
		Map<String,String> params = initParams("UserQueryList");
		params.put("query_type","1");
		params.put("company_id",Company.company_id);

		sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject response) {
				try {
					// When Retstatus is true the response goes to Retstatustrue; otherwise
					// retvalue.status picks one of three branches.
					if (Retstatus(response)) {
						Retstatustrue(response);
					} else {
						JSONObject retvalue = response.getJSONObject("retvalue");
						if(retvalue.getInt("status") == 1){
							JSONArray dataArray = retvalue.getJSONArray("data");

							// fastjson turns each element of the data array into one HashMap row
							// for the adapter.
							hashMaps = JSON.parseArray(dataArray.toString(), HashMap.class);

							// The handler message, rather than a direct call, makes initView run
							// on the looper that handler1 was created with.
							handler1.sendEmptyMessage(1);
						}
						else if(retvalue.getInt("status") == 0){
							if(retvalue.getString("msg")!=null) {
								if(!retvalue.getString("msg").equals("")) {
									BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
								}
							}
							// Status 0 still builds the screen, with hashMaps left null.
							handler1.sendEmptyMessage(1);
						}
						else{
							if(retvalue.getString("msg")!=null) {
								if(!retvalue.getString("msg").equals("")) {
									BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
								}
							}
							// Any other status shows the message and calls ForcedExit; initView is
							// never reached.
							ForcedExit(response);
						}
					}
					
				} catch (JSONException e) {
					// A malformed reply is only printed, and the screen is never built.
					e.printStackTrace();
				}
			}


		});
	}

	private SearchForlistAdapter searchForlistAdapter;
	private ListView list;
	private TextView tv;
	/**
	 * 收到消息 1 后在主线程初始化界面
	 */
	Handler handler1=new  Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Any message other than 1 is passed on without building the views.
			if (msg.what==1) {
				initView();
			}
			super.handleMessage(msg);
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv:
			// Repeated quick taps on the label are dropped.
			if (ButtonUtils.isFastDoubleClick(v.getId())) {
			return;
			}
			ShowOkAndCanceldialog();
			
			break;
	
		default:
			break;
		}
	}
	/**
	 * 清空历史记录确认弹框
	 */
	private void ShowOkAndCanceldialog() {
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
		builder.setMessage("是否清空历史记录");
		builder.setTitle(getResources().getString(R.string.title_alert));

		builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
		// Only the button labelled "确定", set as the negative button, clears the history; "取消" only
		// dismisses.
		builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				UserQueryEmpty();
			}
		});
		// 创建并显示对话框
		builder.create().show();

	}
	private void UserQueryEmpty() {

		Map<String,String> params = initParams("UserQueryEmpty");
		params.put("query_type","1");
		params.put("company_id",Company.company_id);

		sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject response) {
				try {
					if (Retstatus(response)) {
						Retstatustrue(response);
					} else {
						JSONObject retvalue = response.getJSONObject("retvalue");
						if(retvalue.getInt("status") == 1){
							// The data is replaced with an empty list rather than null. The
							// adapter is refreshed in place, and the label's listener is removed
							// so the dialog cannot be reopened.
							hashMaps =new ArrayList<HashMap>();
							searchForlistAdapter.setData(hashMaps);
							searchForlistAdapter.notifyDataSetChanged();
							tv.setText("暂无历史记录");
							tv.setOnClickListener(null);
						}
						else if(retvalue.getInt("status") == 0){
							if(retvalue.getString("msg")!=null) {
								if(!retvalue.getString("msg").equals("")) {
									BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
								}
							}
						}
						else{
							if(retvalue.getString("msg")!=null) {
								if(!retvalue.getString("msg").equals("")) {
									BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
								}
							}
							ForcedExit(response);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

}
