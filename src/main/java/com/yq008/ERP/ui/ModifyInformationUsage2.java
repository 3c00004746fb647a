/*
 * Lets the user edit two values, each prefilled from the starting intent or shown with a hint, and
 * sends them back joined as one string. onCreate reads six string extras and hands off to
 * initView, which sets the input type of each field, fills it, and attaches listeners. Text
 * watchers keep mdata and mdata2 equal to the trimmed field contents. The confirm handler reads
 * those two fields, requires both to be non-empty and the second to pass the 11-digit mobile
 * check, then returns "data" with result code 20. Leaving by the back view or the back key also
 * uses code 20, but with an empty "data".
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.util.StrUtil;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

public class ModifyInformationUsage2 extends AbActivity1ShowSoftInputFromWindow{

	LinearLayout back;

	private EditText et,et2;
	private TextView sure;
	private String text1,text2;
	private String hint1,hint2;
	private String inputType1,inputType2;
	/**
	 * Trimmed copy of the first field, kept current by its watcher; starting at "" lets confirm
	 * reject an untouched blank field.
	 */
	private String mdata = "";
	private String mdata2 = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifyinformationusage2);
			ActivityScreenAdaptation();
		// All six extras must be present and non-null, because initView calls equals on each of
		// them.
		Bundle bundle = getIntent().getExtras();
		text1 = bundle.getString("text1");
		text2 = bundle.getString("text2");
		hint1 = bundle.getString("hint1");
		inputType1 = bundle.getString("inputType1");
		hint2 = bundle.getString("hint2");
		inputType2 = bundle.getString("inputType2");
		initView();
	}

	private void Back() {
		SystemUtil.getInstance().hideSoftInput(act, et );
		//关闭本页面 传回数据
		Intent mIntent = new Intent();
		// Cancelling uses the same result code 20 as confirming, so the caller can only tell the
		// two apart by the empty "data" string.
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
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Back();
			}
		});
		
		
		et = (EditText) findViewById(R.id.et);
		et2 = (EditText) findViewById(R.id.et2);
		// These checks are independent; an unrecognised value leaves the field with its layout's
		// input type.
		if(inputType1.equals("text")){
			et.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		if(inputType1.equals("phono")){
			et.setInputType(InputType.TYPE_CLASS_PHONE);
		} 
		if(inputType1.equals("sms")){
			et.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}
		if(text1.equals("")){
			et.setHint(hint1);
		}else{
			et.setText(text1);
			// setText runs before the watcher is attached, so the watcher does not see the
			// prefilled text and mdata has to be seeded here.
			mdata=text1;
		}
		

		if(inputType2.equals("text")){
			et2.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		if(inputType2.equals("phono")){
			et2.setInputType(InputType.TYPE_CLASS_PHONE);
		} 
		if(inputType2.equals("sms")){
			et2.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}
		if(text2.equals("")){
			et2.setHint(hint2);
		}else{
			et2.setText(text2);
			mdata2=text2;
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
				// Trimming means a field holding only spaces counts as empty when confirm checks
				// it.
				mdata = s.toString().trim();
			}
		});

		et2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				mdata2 = s.toString().trim();

			}
		});
		
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false lets the default handling still run.
				if(actionId==EditorInfo.IME_ACTION_GO){
					SystemUtil.getInstance().hideSoftInput(act, et);
				}
				return false;
			}
		});

		et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId==EditorInfo.IME_ACTION_GO){
					SystemUtil.getInstance().hideSoftInput(act, et2);
				}
				return false;
			}
		});


		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
				 * 防止点击事件短时间响应多次
				 */
				if (ButtonUtils.isFastDoubleClick(v.getId())) {
					return;
				}
				// Both checks run, so two toasts appear when both fields are empty.
				if (mdata.equals("")) {
					BToast.showText(act, hint1, AllSanpDate.BToastTime, "no");
				}
				if (mdata2.equals("")) {
					BToast.showText(act, hint2, AllSanpDate.BToastTime, "no");
				}
				// The empty branch is intended: only a pair of non-empty values goes on to the
				// phone checks.
				if (mdata.equals("") || mdata2.equals("")) {
					
				} else {
					// Length is checked before format so each failure gets its own message, e.g.
					// the 10-character "1380013800" gets "请输入11位手机号码".
					if(mdata2.length()==11){
						if( StrUtil.isMobileNo(mdata2)){
							SystemUtil.getInstance().hideSoftInput(act, et);
							Intent mIntent = new Intent();
							// The two values are joined with "$", e.g. "Li" and "13800138000"
							// become "Li$13800138000".
							mIntent.putExtra("data",mdata+"$"+mdata2);
							// 设置结果，并进行传送
							ModifyInformationUsage2.this.setResult(20, mIntent);
							ModifyInformationUsage2.this.finish();
						}else{
							BToast.showText(act, "手机号码格式不正确", AllSanpDate.BToastTime, "no");
						}
					}else{
						BToast.showText(act, "请输入11位手机号码", AllSanpDate.BToastTime, "no");
					}
					
				}
			}
		});
	}


}
