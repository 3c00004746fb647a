/*
 * An Android screen for creating or editing one business card, with an option to delete it. When
 * the shared list ChatInterfaceData.BusinessCarditem is non-empty, its first item fills the nine
 * text fields and the default checkbox, and the top bar becomes a delete action. Otherwise the
 * form starts empty. Text watchers copy edits from six fields into string fields, which
 * BusinessCardEdit posts as request parameters. A delete goes through a confirm dialog to
 * BusinessCardDel. Every exit returns result code 20, with "str" after a server success and "" on
 * cancel. A layout listener hides the bottom bar while the soft keyboard takes up the window.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCardEit extends AbActivity1SetConfigUrl implements View.OnClickListener {

	private LinearLayout back;
	private LinearLayout ll_top;
	private LinearLayout ll_bottom;
	private LinearLayout bottom;
	private TextView ll_top_tv;
	private ClearWriteEditText et1 ;
	private ClearWriteEditText et2 ;
	private ClearWriteEditText et3 ;
	private ClearWriteEditText et4 ;
	private ClearWriteEditText et5 ;
	private ClearWriteEditText et6 ;
	private ClearWriteEditText et7 ;
	private ClearWriteEditText et8 ;
	private ClearWriteEditText et9 ;
	private CheckBox checkBox; 
	private LinearLayout ll_checkBox; 
	/**
	 * Last keyboard state seen by the layout listener: true means the keyboard is judged hidden.
	 * It only changes bar visibility when the state flips.
	 */
	Boolean isHide = true;

	/**
	 * These strings are the values BusinessCardEdit sends. They start empty for a new card, are
	 * copied from the existing card in intview, and are then kept current by the text watchers.
	 */
	private String wx="";//微信号
	private String qq="";//qq
	private String position="";//我的职位
	private String email="";//邮箱
	private String telephone="";//电话
	private String web_url="";//地址 http
	/**
	 * Holds "0" or "1". It is flipped together with the checkbox by a click on ll_checkBox and is
	 * sent unchanged.
	 */
	private String is_default="0";//是否设置为默认0否 1是 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businesscardeit);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		ChatInterfaceData.AddActivity(this);
		ActivityScreenAdaptation();
		back=(LinearLayout)findViewById(R.id.back);
		back.setOnClickListener(this);
		// intview looks up views, so it must run after setContentView.
		intview();
		
	}

	/**
	 * Puts resultData under the "data" extra with result code 20 and closes the screen. Cancel
	 * paths pass "", and server success passes "str".
	 */
	private void back(String resultData) {
		Intent data=new Intent();
		data.putExtra("data",resultData);
		setResult(20,data);
		finish();
	}
	private void intview() {
		bottom=(LinearLayout)findViewById(R.id.bottom);
		bottom.setOnClickListener(this);
		ll_bottom=(LinearLayout)findViewById(R.id.ll_bottom);
		ll_top=(LinearLayout)findViewById(R.id.ll_top);
		ll_top_tv=(TextView)findViewById(R.id.ll_top_tv);
		ll_checkBox=(LinearLayout)findViewById(R.id.ll_checkBox);
		ll_checkBox.setOnClickListener(this);
		checkBox=(CheckBox)findViewById(R.id.checkBox);
		et1=(ClearWriteEditText)findViewById(R.id.et1);
		et2=(ClearWriteEditText)findViewById(R.id.et2);
		et3=(ClearWriteEditText)findViewById(R.id.et3);
		et4=(ClearWriteEditText)findViewById(R.id.et4);
		et5=(ClearWriteEditText)findViewById(R.id.et5);
		et6=(ClearWriteEditText)findViewById(R.id.et6);
		et7=(ClearWriteEditText)findViewById(R.id.et7);
		et8=(ClearWriteEditText)findViewById(R.id.et8);
		et9=(ClearWriteEditText)findViewById(R.id.et9);
		OnEditorActionListener(et1);
		OnEditorActionListener(et2);
		OnEditorActionListener(et3);
		OnEditorActionListener(et4);
		OnEditorActionListener(et5);
		OnEditorActionListener(et6);
		OnEditorActionListener(et7);
		OnEditorActionListener(et8);
		OnEditorActionListener(et9);
		addSoftInputListener();
		// Only the first card in the shared list is used. For each field, an empty value shows the
		// hint instead of setting text.
		if(ChatInterfaceData.BusinessCarditem.size()>0) {
			ll_top_tv.setText("删除");
			ll_top.setOnClickListener(this);
			if(ChatInterfaceData.BusinessCarditem.get(0).name.equals("")) {
				
				et1.setHint("请输入");
			}else {
				et1.setText(ChatInterfaceData.BusinessCarditem.get(0).name);
			}
			if(ChatInterfaceData.BusinessCarditem.get(0).telephone.equals("")) {
				
				et2.setHint("请输入");
			}else {
				et2.setText(ChatInterfaceData.BusinessCarditem.get(0).telephone);
			}
			if(ChatInterfaceData.BusinessCarditem.get(0).wx.equals("")) {
				
				et3.setHint("请输入");
			}else {
				et3.setText(ChatInterfaceData.BusinessCarditem.get(0).wx);
			}
			if(ChatInterfaceData.BusinessCarditem.get(0).qq.equals("")) {
				
				et4.setHint("请输入");
			}else {
				et4.setText(ChatInterfaceData.BusinessCarditem.get(0).qq);
			}
			if(ChatInterfaceData.BusinessCarditem.get(0).email.equals("")) {
				
				et5.setHint("请输入");
			}else {
				et5.setText(ChatInterfaceData.BusinessCarditem.get(0).email);
			}
			if(ChatInterfaceData.BusinessCarditem.get(0).company_name.equals("")) {
				
				et6.setHint("请输入");
			}else {
				et6.setText(ChatInterfaceData.BusinessCarditem.get(0).company_name);
			}

			if(ChatInterfaceData.BusinessCarditem.get(0).position.equals("")) {
				
				et7.setHint("请输入");
			}else {
				et7.setText(ChatInterfaceData.BusinessCarditem.get(0).position);
			}
			if(ChatInterfaceData.BusinessCarditem.get(0).company_address.equals("")) {
				
				et8.setHint("请输入");
			}else {
				et8.setText(ChatInterfaceData.BusinessCarditem.get(0).company_address);
			}
			if(ChatInterfaceData.BusinessCarditem.get(0).web_url.equals("")) {
				
				et9.setHint("请输入");
			}else {
				et9.setText(ChatInterfaceData.BusinessCarditem.get(0).web_url);
			}
			// Any value other than "0" counts as checked.
			if(ChatInterfaceData.BusinessCarditem.get(0).is_default.equals("0")) {

				checkBox.setChecked(false);
			}else {

				checkBox.setChecked(true);
			}
			// The setText calls above run before the watchers are attached, so they do not fire
			// them. Copying here lets unchanged fields still be sent with their current values.
			is_default=ChatInterfaceData.BusinessCarditem.get(0).is_default;
			wx=ChatInterfaceData.BusinessCarditem.get(0).wx;
			qq=ChatInterfaceData.BusinessCarditem.get(0).qq;
			position=ChatInterfaceData.BusinessCarditem.get(0).position;
			email=ChatInterfaceData.BusinessCarditem.get(0).email;
			telephone=ChatInterfaceData.BusinessCarditem.get(0).telephone;
			web_url=ChatInterfaceData.BusinessCarditem.get(0).web_url;

			

		}else {
			// With no card, the top bar is blank and not clickable. This keeps BusinessCardDel,
			// which reads get(0), out of reach.
			ll_top_tv.setText("");
			ll_top.setOnClickListener(null);
		}

		// Watchers exist only for et2, et3, et4, et5, et7 and et9, mapped to telephone, wx, qq,
		// email, position and web_url. After each change, the whole current text replaces the
		// stored value.
		et2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void afterTextChanged(Editable s) {
				telephone=s.toString();
			}
		});
		et3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void afterTextChanged(Editable s) {
				wx=s.toString();
			}
		});
		et4.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void afterTextChanged(Editable s) {
				qq=s.toString();
			}
		});
		et5.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void afterTextChanged(Editable s) {
				email=s.toString();
			}
		});
		et7.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void afterTextChanged(Editable s) {
				position=s.toString();
			}
		});
		et9.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void afterTextChanged(Editable s) {
				web_url=s.toString();
			}
		});
	}

	/**
	 * 监听软键盘的显示与隐藏，键盘弹出时隐藏底部栏，收起时再显示
	 */
	private void addSoftInputListener() {
		final View decorView = getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);
				// Height of the window area not covered by the keyboard or system bars.
				int displayHight = rect.bottom - rect.top;
				int hight = decorView.getHeight();
				// The keyboard counts as hidden when the visible height exceeds two thirds of the
				// decor height, computed with integer division. For example, a height of 1920
				// gives 640 × 2 = 1280. A visible height of 1800 shows the bar, and 1000 hides it.
				if (displayHight > (hight / 3) * 2) {
					if(!isHide) {
						ll_bottom.setVisibility(View.VISIBLE);
					}
					isHide = true;
				} else {
					if(isHide) {
						ll_bottom.setVisibility(View.GONE);
					}
					isHide = false;
				}
			}
		});

	}


	/**
	 * The back key is consumed and ends the screen with an empty result. Other keys return false
	 * without calling the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back("");
			result = true;
		}
		return result;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each action is skipped when ButtonUtils.isFastDoubleClick reports true for the view id.
		// Type "1" (edit) is chosen when a card exists and adds its id to the request. Type "2"
		// (add) omits the id.
		case R.id.bottom:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				if(ChatInterfaceData.BusinessCarditem.size()>0) {
					BusinessCardEdit("1");
				}else {
					BusinessCardEdit("2");
				}

			}
			break;
		case R.id.back:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				back("");
			}
			break;
		case R.id.ll_top:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				ShowOkAndCanceldialog();
			}
			break;
		case R.id.ll_checkBox:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				// The row click toggles the checkbox and keeps is_default in step with its new
				// state.
				if(checkBox.isChecked()) {
					checkBox.setChecked(false);
					is_default="0";
				}else {
					checkBox.setChecked(true);
					is_default="1";
				}
			}
			break;
		}
	}
	/* 修改、新增名片
	参数：
	user_id： 用户id
	id： 名片id  新增的时候不传，修改的时候必须传
	telephone：电话
	wx：微信号
	qq：qq号
	position：我的职务
	email：邮箱
	web_url：地址 
	is_default：是否设置为默认  否0 是1 */
	private void BusinessCardEdit(String type) {
		// Starts from the map initParams returns for the action name and adds the card fields to
		// it.
		Map<String, String> pas = initParams("BusinessCardEdit");

		pas.put("user_id", UserData.user_id);
		if(type.equals("1")){
			pas.put("id", ChatInterfaceData.BusinessCarditem.get(0).id);
		}
		pas.put("wx", wx);
		pas.put("qq", qq);
		pas.put("position", position);
		pas.put("email", email);
		pas.put("telephone", telephone);
		pas.put("web_url", web_url);
		pas.put("is_default", is_default);
		// If Retstatus is true, the response goes to Retstatustrue. Otherwise retvalue.status
		// decides: 1 finishes with "str", 0 only shows a non-empty msg, and any other value shows
		// msg and then calls ForcedExit.
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {

								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if(retvalue.getInt("status")==1){
									back("str");
								}else if(retvalue.getInt("status")==0){
									// With org.json, getString throws JSONException when msg is
									// missing. The catch below then prints it and the screen stays
									// open.
									if (retvalue.getString("msg") != null
											&& (!retvalue.getString("msg").equals(""))) {
										BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
									}
								}else{
									if (retvalue.getString("msg") != null
											&& (!retvalue.getString("msg").equals(""))) {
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
	private void ShowOkAndCanceldialog() { 
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act); 
		builder.setMessage("请确认是否删除该名片");
		builder.setTitle(getResources().getString(R.string.title_alert));
		// The positive slot carries the cancel label and only dismisses. The negative slot carries
		// the confirm label and runs the delete.
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {  
						dialog.dismiss(); 
					}
				});
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) {  
				dialog.dismiss();
				BusinessCardDel();
			}
		});
		builder.create().show();

	}
	/**
	 * Sends only the first card's id, so the list must be non-empty. The response is handled the
	 * same way as in BusinessCardEdit: status 1 ends the screen with "str".
	 */
	private void BusinessCardDel() {
		Map<String, String> pas = initParams("BusinessCardDel");

		pas.put("id", ChatInterfaceData.BusinessCarditem.get(0).id);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {

								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if(retvalue.getInt("status")==1){
									back("str");
								}else if(retvalue.getInt("status")==0){
									if (retvalue.getString("msg") != null
											&& (!retvalue.getString("msg").equals(""))) {
										BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
									}
								}else{
									if (retvalue.getString("msg") != null
											&& (!retvalue.getString("msg").equals(""))) {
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
}
