/*
 * Drives a sign-up screen with six input fields, a send-code button with a 60-second countdown, a
 * back button and a next button. Each field's text watcher copies the current text into static
 * fields of RegistActDate, and the registration request reads its values from there rather than
 * from the views. An 11-character phone entry triggers a phoneIsUsed request, whose reply sets
 * isphoneNum. That flag gates both sending a verification code and submitting the userRegister
 * request. On successful registration the phone and encrypted password are saved to shared
 * preferences, UserData is filled in, and control moves to LoginChoose.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ab.AbActivity1SetConfigUrlBefor;
import com.yq008.ERP.ui.Data.RegistActDate;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistAct extends AbActivity1SetConfigUrlBefor implements View.OnClickListener{
	
	private ClearWriteEditText et1;private ClearWriteEditText et2;private ClearWriteEditText et3;
	private ClearWriteEditText et4;private ClearWriteEditText et5;private ClearWriteEditText et6;
	private Button btn_getCode;private LinearLayout back;private LinearLayout next;
	/**
	 * Created once in initView and shared by the code-button click, both server replies that can
	 * cancel it, onDestroy and the back key; it must exist before any of these run.
	 */
	private TimeCount time;
	/**
	 * isphoneNum is the single gate for the code and next buttons. It turns true on a phoneIsUsed
	 * status 1 or when the countdown finishes. It turns false when the phone text is not 11
	 * characters long, or when either server check returns status 0.
	 */
	String phoneNum = "";String code = "";Boolean isphoneNum = false;
	String password = "";Boolean ispassword = false;Boolean ispassword_ = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		ActivityScreenAdaptation();
		initView();
	}
	@Override
	public String setTitle() {
		return "";
	}
	public void initView(){
		// 60000 ms in total with a tick every 1000 ms, so the button label counts down about once
		// per second.
		time = new TimeCount(60000, 1000);
		//验证码
		btn_getCode = (Button) findViewById(R.id.btn_getCode);
		// Stays unclickable until phoneIsUsed answers with status 1.
		btn_getCode.setClickable(false);
		btn_getCode.setOnClickListener(this);
		back = (LinearLayout) findViewById(R.id.back);
		next = (LinearLayout) findViewById(R.id.next);
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		et1 = (ClearWriteEditText) findViewById(R.id.et1);//手机号
		et2 = (ClearWriteEditText) findViewById(R.id.et2);//验证码
		et3 = (ClearWriteEditText) findViewById(R.id.et3);//密码
		et4 = (ClearWriteEditText) findViewById(R.id.et4);//确认密码
		et5 = (ClearWriteEditText) findViewById(R.id.et5);//昵称
		et6 = (ClearWriteEditText) findViewById(R.id.et6);//账号
		// Both callbacks store the text, so RegistActDate always holds the latest value after each
		// edit, whichever callback fires last.
		et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	RegistActDate.name = s.toString();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            	RegistActDate.name = s.toString();
			}
        });
		et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            		phoneNum = s.toString().trim();
            		RegistActDate.phono = phoneNum;
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            	phoneNum = s.toString().trim();
        		RegistActDate.phono = phoneNum;
                 // The length is taken from the untrimmed text, while phoneNum is trimmed. Exactly
                 // 11 characters starts the server check; anything else, such as deleting one
                 // digit, closes the gate, and the click handler then shows the 11-digit hint
                 // instead of sending.
                 if(s.length()==11){
                	 SystemUtil.getInstance().hideSoftInput(RegistAct.this, et1);
                	 getphoneIsUsed();
                 }else{
                	 isphoneNum = false;
                 }
            }
        });
		et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	// Stores the raw text here; afterTextChanged then overwrites it with the trimmed
            	// version.
            	RegistActDate.code = s.toString();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            	code = s.toString().trim();
            	RegistActDate.code = code;
            	// Checked only when the length reaches exactly six. A six-character code with any
            	// character matching isContainChinese's class shows a toast; otherwise the
            	// keyboard is hidden.
            	if(s.length()==6){
            		if(isContainChinese(code)){
            			BToast.showText(RegistAct.this, RegistAct.this.getResources().getString(R.string.The_verification_code_cannot_be_Chinese), AllSanpDate.BToastTime, "no");
            		}else{
            			SystemUtil.getInstance().hideSoftInput(RegistAct.this, et2);
            		}
				}
            }
        });
		 
		et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	RegistActDate.password = s.toString();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            	RegistActDate.password = s.toString();//获取编辑框的内容
           }
        });
		
		et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	RegistActDate.password_ = s.toString();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            	RegistActDate.password_ = s.toString();//获取编辑框的内容
            	// Compares against the password value current at this moment. If the password
            	// field is edited afterwards, this check does not run again.
            	if(s.toString().equals(RegistActDate.password)){
            		SystemUtil.getInstance().hideSoftInput(RegistAct.this, et4);
            	}
                
            }
        });
		
		et6.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	RegistActDate.account = s.toString();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            	RegistActDate.account = s.toString();
            }
        });
		// Each editor listener hides the keyboard only for IME_ACTION_GO and returns false, so the
		// default handling of the action still runs.
		et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){
					SystemUtil.getInstance().hideSoftInput(RegistAct.this.act, et1);
				}
				return false;
			}
		});
		et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){
					SystemUtil.getInstance().hideSoftInput(RegistAct.this.act, et2);
				}
				return false;
			}
		});
		et3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){
					SystemUtil.getInstance().hideSoftInput(RegistAct.this.act, et3);
				}
				return false;
			}
		});
		et4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){
					SystemUtil.getInstance().hideSoftInput(RegistAct.this.act, et4);
				}
				return false;
			}
		});
		et5.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){
					SystemUtil.getInstance().hideSoftInput(RegistAct.this.act, et5);
				}
				return false;
			}
		});
		et6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){
					SystemUtil.getInstance().hideSoftInput(RegistAct.this.act, et6);
				}
				return false;
			}
		});
	}
	 /**
	  * Tests each one-character substring against a single-character class and keeps scanning
	  * after a hit. Null, empty or whitespace-only input returns false without looping. For
	  * example, a six-digit string returns false when no digit falls in the class.
	  */
	 private static boolean isContainChinese(String str) {
       boolean isChinese = false;
       String chinese = "[\u0391-\uFFE5]";
       if (str != null && str.trim().length() > 0) {
         for (int i = 0; i < str.length(); i++) {
           String ch = str.substring(i, i + 1);
           if (ch.matches(chinese)) {
             isChinese = true;
           }
         }
       }
       return isChinese;
     }
	 private void getphoneIsUsed(){
	        // initParams builds the base request for the named backend method, and the trimmed
	        // phone number is added to it.
	        Map<String, String> params = initParams("phoneIsUsed");
	        params.put("phone",phoneNum);
	        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
	            @Override
	            public void onSucceed(int what, JSONObject jObj) {
	                try {
	                    JSONObject retvalue = jObj.getJSONObject("retvalue");
	                    int status=retvalue.getInt("status");
	                    String msg = retvalue.getString("msg");
	                    // Status 1 enables the blue code button and opens the gate. Status 0
	                    // cancels any running countdown, greys and locks the button, and shows the
	                    // server message. Any other status leaves everything unchanged, and a
	                    // malformed reply is only printed.
	                    if(status == 1){
	                    	btn_getCode.setClickable(true);
	                    	btn_getCode.setBackgroundResource(R.drawable.btn_blue_selector);
	                    	btn_getCode.setText(getResources().getString(R.string.Send_authentication_code));
	                        isphoneNum = true;
	                        next.setBackground(getResources().getDrawable(R.drawable.registback2));
	                    }else if(status == 0){
	                    	if(time != null){
	                    	time.cancel();
	                    	}
	                    	btn_getCode.setClickable(false);
	                    	btn_getCode.setBackgroundResource(R.drawable.btn_gray_select);
	                    	btn_getCode.setText(getResources().getString(R.string.Send_authentication_code));
	                    	BToast.showText(RegistAct.this, msg, AllSanpDate.BToastTime, "no");
	                    	isphoneNum = false;
	                    	next.setBackground(getResources().getDrawable(R.drawable.registback1));
	                    }
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                }
	            }
	        });
	    }
	/**
	 * 发送验证码倒计时
	 */
	class TimeCount extends CountDownTimer {
	    /**
	     * The arguments are the total duration and the tick interval, both in milliseconds.
	     */
	    public TimeCount(long millisInFuture, long countDownInterval) {
	        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
	    }
	    /**
	     * When the 60 seconds end, the button can be pressed again and the gate reopens, even if
	     * the phone text changed meanwhile.
	     */
	    @Override
	    public void onFinish() {//计时完毕时触发
	        isphoneNum = true;
	        btn_getCode.setText(getResources().getString(R.string.Get_the_validation_code_again));
	        btn_getCode.setClickable(true);
	    }
	    @Override
	    public void onTick(long millisUntilFinished){//计时过程显示
	    	// Integer division drops the fraction: 42300 ms remaining shows 42 followed by the
	    	// seconds string.
	    	btn_getCode.setText((millisUntilFinished / 1000)+getResources().getString(R.string.second));//设置倒计时时间 显示
	    }
	}
	@Override
	public void onClick(View v) {
		// Each case first drops repeated taps through ButtonUtils.isFastDoubleClick, keyed by the
		// view id.
		switch (v.getId()) {
		case R.id.back:
			if (ButtonUtils.isFastDoubleClick(R.id.back))
				return;
			back("");
			break;
		case R.id.next:
			if (ButtonUtils.isFastDoubleClick(R.id.next))
				return;
			// Only the phone gate is checked here; the code, passwords and names are sent exactly
			// as they stand in RegistActDate.
			if(isphoneNum){
				getuserRegister();
			}
			
			break;
		case R.id.btn_getCode:
			if (ButtonUtils.isFastDoubleClick(R.id.btn_getCode))
				return;
			// The button is locked and the countdown started before the request goes out, so
			// further taps are ignored while it runs. isphoneNum does not change within this
			// method, so exactly one of these two branches runs.
			if (isphoneNum) {
				btn_getCode.setClickable(false);
				time.start();
				getsendCode();
			}
			if (!isphoneNum) {
				BToast.showText(this, getResources().getString(R.string.Please_input_11_cell_phone_number),AllSanpDate.BToastTime, "no");
				btn_getCode.setText(getResources().getString(R.string.Send_authentication_code));
			}
			break;
		default:
			break;
		}
	}
	public void back(String str){
		// Returns result code 20 with an empty "data" extra. It is used by both the back button
		// and the hardware back key.
		Intent data=new Intent();  
        data.putExtra("data", str);  
        this.setResult(20, data);  
		finish();
	}
	private void callphono(){
		//获取打电话的意图
        Intent intent = new Intent(Intent.ACTION_CALL);
//        拿到号码数据的URI
        intent.setData(Uri.parse("tel:"+"5550100100"));
//        拨打电话前检查拨号权限
        if(ActivityCompat.checkSelfPermission(RegistAct.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
            startActivity(intent);
        }
	}
	private void getuserRegister(){
        // Values come from RegistActDate, not from the views. real_username is never written in
        // this class, so whatever RegistActDate already holds is sent.
        Map<String, String> params = initParams("userRegister");//请求后台的方法名
        params.put("username", RegistActDate.name);
        params.put("phone",RegistActDate.phono);
        params.put("code", RegistActDate.code);
        params.put("password", RegistActDate.password);
        params.put("confirm_password", RegistActDate.password_);
        params.put("account", RegistActDate.account);
        params.put("real_username", RegistActDate.real_username);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                	JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if(retvalue.getInt("status") == 1){
                    	JSONObject data = retvalue.getJSONObject("data");
                    	//注册成功后跳登陆页面
                    	SharedPreferences.Editor editor = AbActivity1.sp.edit(); 
						editor.putString("USER_NAME", RegistActDate.phono);
						editor.putString("USER_PassWard", Login.encryptPassword(RegistActDate.password));
						editor.commit();
						/**
						 * 初始化用户信息
						 */
						UserData.user_id=data.getString("user_id");
						// A missing or JSON-null access_token leaves UserData.access_token as an
						// empty string.
						if(!retvalue.isNull("access_token")){
				    		if(retvalue.getString("access_token")!=null){
				    			UserData.access_token=retvalue.getString("access_token");
				    		}else{
				    			UserData.access_token="";
				    		}
						}else{
				    		UserData.access_token="";
				    	}
						// Control passes to LoginChoose only after the credentials and user data
						// above are stored.
						openActivityandfinish(LoginChoose.class,"LoginChoose");
                    }else if(retvalue.getInt("status") == 0){
                    	BToast.showText(RegistAct.this, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                    }
                    	
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
	private void getsendCode(){
        Map<String, String> params = initParams("sendCode");
        params.put("phone",phoneNum);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // On success the button stays locked while the countdown runs, and the current
                    // code field is copied into RegistActDate.code.
                    if(retvalue.getInt("status") == 1){
                    	btn_getCode.setClickable(false);
                    	RegistActDate.code = code;
                    }else if(retvalue.getInt("status") == 0){
                    	// Clearing the phone field fires its watcher, which sets phoneNum to an
                    	// empty string and closes the gate because the length 0 is not 11. The
                    	// lines below then reset the button.
                    	et1.setText("");
                    	if(time != null){
                        	time.cancel();
                        }
                    	 isphoneNum = false;
                    	btn_getCode.setClickable(false);
                    	btn_getCode.setText(getResources().getString(R.string.Send_authentication_code));
                    	BToast.showText(RegistAct.this, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
		// the button after the activity is destroyed.
		if(time != null){
    		time.cancel();
    	}
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops the countdown, returns the same result as the back button and
        // consumes the event. Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if(time != null){
        		time.cancel();
        	}
        	back("");
            return true;
        }
        return false;
    }
}
