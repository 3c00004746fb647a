/*
 * Runs the account cancellation screen in two pages. On the first page the user must tick an
 * agreement checkbox, and can open the cancellation agreement in a web screen. On the second page
 * the user requests a verification code sent to the saved user name and submits it; the server
 * checks it. On success the saved credentials are blanked, local AllUserData rows are deleted,
 * ClearAll runs and Login opens. The fields code, mcode and isBright are shared by the click
 * handlers, the HTTP callbacks and the countdown timer.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nohttp.rest.Response;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AllUserData;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 注销账号
 */
public class CancleAccountActivity extends AbActivity1SetConfigUrl implements
		View.OnClickListener {
	//获得验证码倒计时
	private TimeCount time;
	private LinearLayout back;
	/**
	 * Mirrors the code field's current text through afterTextChanged and is sent to the server
	 * unchanged.
	 */
	private String code="";
	/**
	 * Stays empty until the server confirms a send, then holds "1"; it is only a flag and never
	 * the real code.
	 */
	private String mcode="";
	/**
	 * True while a new code request is allowed; cleared on click, then set back when the countdown
	 * finishes or the server rejects the send.
	 */
	private boolean isBright = true;
	private LinearLayout lltow,llone;
	private CheckBox checkBox;
	/**
	 * Mirrors the checkbox state and decides whether tv_cancle can move to the second page.
	 */
	private boolean aggree;
	private TextView tv_cancle, tv_cancle_url, tv_getcode, tv_give_up, tv_no;
	private ClearWriteEditText et_code;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancle);
		ActivityScreenAdaptation();
		intview();

	}
	private void back() {
		finish();
	}

	private void intview() {
		// Sixty seconds in total with one tick per second; the same timer instance is restarted on
		// each allowed request.
		time = new TimeCount(60000, 1000);
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		llone = (LinearLayout) findViewById(R.id.llone);
		lltow = (LinearLayout) findViewById(R.id.lltow);
		checkBox = (CheckBox) findViewById(R.id.checkBox);
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		tv_cancle_url = (TextView) findViewById(R.id.tv_cancle_url);
		et_code = (ClearWriteEditText) findViewById(R.id.et_code);
		tv_getcode = (TextView) findViewById(R.id.tv_getcode);
		tv_give_up = (TextView) findViewById(R.id.tv_give_up);
        tv_no = (TextView) findViewById(R.id.tv_no);
		//获取验证码
		tv_getcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The guard blocks repeated requests while the countdown runs; the timer starts
				// before the request so the label changes at once.
				if (isBright) {
					isBright = false;
                    time.start();
					getVerifyCode();

				}

			}
		});
		//确认注销
		tv_give_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Checks run in order: no confirmed send means ask for a code, a non-empty field
				// submits, and an empty field shows an error. The code is never compared locally.
				if (mcode.equals("")) {
					BToast.showText(act, "请先获取验证码", AllSanpDate.BToastTime, "no");
				} else if(!code.equals("")){//验证码由服务器校验
					delAccount();

				}else {
					BToast.showText(act, "请输入正确的验证码", AllSanpDate.BToastTime, "no");
				}

			}
		});
		//取消注销
		tv_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		et_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
                code = s.toString();
			}
		});
		//同意协议后切换按钮状态
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				aggree = b;
				if (aggree){
					tv_cancle.setBackground(getResources().getDrawable(R.drawable.btn_blue_selector));
					tv_cancle.setTextColor(getResources().getColor(R.color.white));
				}
				else {
					tv_cancle.setBackground(getResources().getDrawable(R.drawable.btn_gray));
					tv_cancle.setTextColor(getResources().getColor(R.color.tvBlack));
				}
			}
		});
		//去第二页
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			if (aggree){
				llone.setVisibility(View.GONE);
				lltow.setVisibility(View.VISIBLE);
			}else {
				BToast.showText(act, "请先选中底下复选框", AllSanpDate.BToastTime, "no");
			}
			}
		});
		//注销协议
		tv_cancle_url.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


				// The web screen gets its title and address through static AllSanpDate fields
				// rather than Intent extras, so they are assigned before it starts.
				AllSanpDate.MallLayoutSetBackimgActivityName = "注销协议";

				AllSanpDate.MallLayoutTemplateWebshow_picture_url = AppAphUrl.ServiceCancle;
				AllSanpDate.MallLayoutFirstActivitytemplate_no = "注销协议";
				AllSanpDate.MallLayoutTemplateWebActivity = "";

				Intent intent = new Intent(act, MallLayoutTemplateWeb.class);


				startActivityForResult(intent, 300);
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 按下BACK
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();

			return true;
		} else {
			return false;
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				// Ignores a second tap that comes too soon on the same view id.
				if (!ButtonUtils.isFastDoubleClick(view.getId())) {

					back();

				}
				break;

		}

	}
	//注销账号
	public void delAccount() {
		// The instance is not kept; creating it before each request is what selects PublicapiURL
		// for the call that follows.
		new ConfigUrl(AppAphUrl.PublicapiURL);
		Map<String,String> params=initParams("DelAccount");
        params.put("login_user_id",UserData.user_id);
		params.put("code",code);
		sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					JSONObject retvalue=jObj.getJSONObject("retvalue");
					// Status 1 means success and status 0 shows the server message; any other
					// status, or a JSON error, changes nothing on screen.
					if (retvalue.getInt("status")==1) {
						// The saved name and password are blanked and committed before local user
						// rows are deleted and the screen switches to Login.
						SharedPreferences.Editor editor = AbActivity1.sp.edit();
						editor.putString("USER_NAME", "");
						editor.putString("USER_PassWard", "");
						editor.commit();
						DataSupport.deleteAll(AllUserData.class);
                        //删除老数据
                        ClearAll();
						openActivityandfinish(Login.class,"Login");

					}  else if (retvalue.getInt("status")==0) {
						BToast.showText(CancleAccountActivity.this, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
					}
				} catch (JSONException e) {
						e.printStackTrace();
				}


			}

			@Override
			public void onFailed(int what, Response<JSONObject> responseData) {
				super.onFailed(what, responseData);
			}
		});
	}
	//获得验证码
	public void getVerifyCode() {
		new ConfigUrl(AppAphUrl.PublicapiURL);
		Map<String,String> params=initParams("sendCode");
		// The phone number comes from the saved USER_NAME and is empty if none is stored.
		params.put("phone",sp.getString("USER_NAME", ""));
		sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					JSONObject retvalue=jObj.getJSONObject("retvalue");

					if (retvalue.getInt("status")==1) {
						mcode= "1";//验证码已发送，不在本地保存


					} else if (retvalue.getInt("status")==0) {
						// On rejection, stopping the timer and resetting the flag and label lets
						// the user retry at once instead of waiting out the minute.
						if (time!=null) {
							time.cancel();
						}
						mcode= "";
						isBright = true;
						tv_getcode.setText(getResources().getString(R.string.Get_the_validation_code_again));
						BToast.showText(CancleAccountActivity.this, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
					}
				} catch (JSONException e) {
						e.printStackTrace();
				}


			}

			@Override
			public void onFailed(int what, Response<JSONObject> responseData) {
				// A network failure leaves the timer running, so the button becomes usable again
				// only when it finishes.
				super.onFailed(what, responseData);
			}
		});
	}

	/**
	 * Inner class, so it reads and updates the activity's isBright, mcode and tv_getcode directly.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {// 计时完毕时触发

			isBright = true;
			// The label reads "get code" if no send was confirmed, otherwise "get again".
			if (mcode.equals("")){
				tv_getcode.setText(getResources().getString(R.string.Get_authentication_code));

			}
			else {
				tv_getcode.setText(getResources().getString(R.string.Get_the_validation_code_again));
			}

		}
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division drops the fraction: 42500 ms left shows 42 followed by the seconds
			// suffix.
			tv_getcode.setText(millisUntilFinished / 1000 + getResources().getString(R.string.second));
		}
	}

}
