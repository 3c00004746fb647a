/*
 * Activity for editing a contact, with name and phone fields filled from the starting Intent. A
 * submit tap posts the name field's text to the server, and the reply decides whether to show a
 * message, close the screen or force an exit. Closing always goes through back, which sets result
 * code 20 with a "data" extra. A layout listener hides the submit bar while the soft keyboard
 * takes up the lower third of the window.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EitContacts extends StoreLocationAddEmployeeBase implements View.OnClickListener{
	
	private LinearLayout back;
	private LinearLayout bottom;//提交
	private ClearWriteEditText et1,et2;
	private String mission_name="",mission_remark="";
	/**
	 * Remembers whether the keyboard was last seen hidden; starting true means the first layout
	 * pass without a keyboard changes nothing.
	 */
	Boolean isHide = true;
	String id="",name="",phono="";
	private String func_method_url="",func_method="",func_value_field="";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eitcontacts);
		ActivityScreenAdaptation();

		// The "name" and "phono" extras fill et1 and et2 in intview.
		Intent i=getIntent();	
		id=i.getStringExtra("id");
		name=i.getStringExtra("name");
		phono=i.getStringExtra("phono");
		back=(LinearLayout)findViewById(R.id.back);
		back.setOnClickListener(this);
		// Runs after setContentView so every findViewById in intview finds the layout's views.
		intview();
	}
	
	/**
	 * Builds the request from initParams plus the three field values and posts it with a wait
	 * message; the outcome is handled in onSucceed.
	 */
	private void AppQueryAddEditDel(){
		new ConfigUrl(func_method_url);
		Map<String, String> pas = initParams(func_method);
		pas.put("func_value_field", func_value_field);
		pas.put("mission_name",mission_name);
		pas.put("mission_remark",mission_remark);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				// The wait dialog is closed before parsing, so it goes away even when the reply
				// cannot be read.
				if (getDialog() != null && getDialog().isShowing()) {
					getDialog().dismiss();
				}
				try {
					// When Retstatus accepts the reply, Retstatustrue handles it in full;
					// otherwise the "status" inside "retvalue" picks one of three branches.
					if (Retstatus(jObj)){
					Retstatustrue(jObj);
					}else{
						JSONObject retvalue=jObj.getJSONObject("retvalue");
						// Status 1 is success: show the message with the "yes" style if there is
						// one, then close with the "str" marker.
						if(retvalue.getInt("status") == 1){
							if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
				 				BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
				 			}
		  					back("str");
		  				}else if(retvalue.getInt("status") == 0){
		  					// Status 0 only shows the message, so the screen stays open and the
		  					// user can submit again.
		  					if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
				 				BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
				 			}
		  				}else{
		  					// Any other status shows the message and then hands the whole reply to
		  					// ForcedExit.
		  					if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
				 				BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
				 			}
		  					ForcedExit(jObj);
		  				}
					}
					
				} catch (JSONException e) {
					// With org.json a missing "retvalue", "status" or "msg" key throws, so it
					// lands here; the error is only printed and the screen stays open.
					e.printStackTrace();
				}
			}
		});
	  }
	
	private void intview(){
		bottom=(LinearLayout)findViewById(R.id.bottom);
		bottom.setOnClickListener(this);
		// et1 and et2 are prefilled before the watchers are added, so mission_name is read
		// from et1 right after the prefill.
		et1=(ClearWriteEditText)findViewById(R.id.et1);
		et2=(ClearWriteEditText)findViewById(R.id.et2);
		et1.setText(name);
		mission_name=et1.getText().toString();
		et2.setText(phono);
		setEit(et1);
		setEit(et2);
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				mission_name=s.toString();		
			}
		});
		
		et2.addTextChangedListener(new TextWatcher() {//无效果
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
			}
		});
		// Registered last, after bottom is assigned, because the layout callback changes bottom's
		// visibility.
		addSoftInputListener();
	}
	
	/**
	 * Hides the soft keyboard when the user presses the keyboard's Go action in the given field.
	 */
	private void setEit(final ClearWriteEditText et){
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){   
					SystemUtil.getInstance().hideSoftInput(act, et);
				}		   
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});
	}
	
	/**
	 * Back closes the screen through back("") and returns true to consume the key; any other key
	 * returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean execute=false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			back("");
			execute=true;
		}
		return execute;
	}
	
	/**
	 * Result code 20 is used for every exit, so the caller tells them apart by the "data" extra:
	 * "str" after a successful save, "" after Back.
	 */
	private void back(String str){
		Intent data=new Intent();
		data.putExtra("data", str);
		setResult(20,data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom ://提交
			// A repeat tap inside the ButtonUtils window is dropped by the empty branch, so one
			// tap sends at most one request.
			if (ButtonUtils.isFastDoubleClick(v.getId())) {
			}else{
			AppQueryAddEditDel();
			}
			break;
		case R.id.back:
			if (ButtonUtils.isFastDoubleClick(v.getId())) {
			}else{
			back("");
			}
			break;
		default:break;
		}
	}
	
	/**
	 * Shows or hides the submit bar depending on how much of the window the keyboard leaves
	 * visible.
	 */
	private void addSoftInputListener() {
		// 一定要在setContentView执行后，再执行此方法，否则监听不到
		final View decorView = getWindow().getDecorView();
		// 获取View可见区域的高度
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect rect = new Rect();
						decorView.getWindowVisibleDisplayFrame(rect);
						// Despite the names, screenHeight is the visible frame height and
						// keyHeight is the full decor view height.
						int screenHeight = rect.bottom - rect.top;
						int keyHeight = decorView.getHeight();

						// 比较高度
						if (screenHeight > keyHeight / 3 * 2) {
							// Visibility changes only when the state flips, not on every layout
							// pass.
							if (!isHide) {
								bottom.setVisibility(View.VISIBLE);
							}
							isHide = true;
						} else {
							if (isHide) {
								bottom.setVisibility(View.GONE);
							}
							isHide = false;
						}
					}
				});
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
