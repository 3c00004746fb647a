/*
 * Runs a phone-plus-SMS-code screen in one of two modes chosen by AllSanpDate.FindpwdStr: a
 * password-recovery step that hands off to Findpwd2, or a verification step that binds a WeChat
 * openid to a phone and logs the user in. Text watchers copy each field into the static
 * RegistActDate holder, and an 11-character phone triggers a phoneIsUsed check whose answer sets
 * isphoneNum and enables or disables the code button. The code button starts a 60-second TimeCount
 * and requests an SMS code. The confirm button then either opens Findpwd2 or calls AppUserWxBind.
 * Leaving through back() stops the timer and clears the RegistActDate holder.
 */
package com.yq008.ERP.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ab.AbActivity1SetConfigUrlBefor;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.RegistActDate;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.Data.WeixinLoginData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码 / 微信登录短信验证
 */
public class Findpwd extends AbActivity1SetConfigUrlBefor implements View.OnClickListener {
    private LinearLayout content;
    private TextView tvname;
    private LinearLayout back;
    private Button btn_sure;
    private Button btn_getCode;
    private ClearWriteEditText et1;
    private ClearWriteEditText et2;
    private ClearWriteEditText et3;
    private ClearWriteEditText et4;
    /**
     * Trimmed copy of et1, refreshed on every edit, and the value sent as "phone" in the
     * phoneIsUsed, sendCode and AppUserWxBind requests.
     */
    String phoneNum = "";//11位手机号
    String code = "";//输入的验证码
    String mcode = "";
    /**
     * Set true only by a status 0 phoneIsUsed reply or by TimeCount.onFinish. Set false whenever
     * the phone text is not 11 characters or sendCode rejects the number. It gates both the
     * send-code click and setbtn().
     */
    Boolean isphoneNum = false;//是否符号短信注册要求
    boolean iscode = false;//验证码是否正常
    /**
     * Created once in initView and reused, so each send restarts the same 60-second countdown.
     */
    private TimeCount time;//获取验证码倒计时
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpwd);
        // Called after setContentView, so it runs with the inflated layout already attached.
        ActivityScreenAdaptation();//activity屏幕自适应
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        content = (LinearLayout) findViewById(R.id.content);
        tvname = (TextView) findViewById(R.id.tvname);
        // 60000 ms total with a 1000 ms interval gives about 60 onTick updates before onFinish
        // re-enables the code button.
        time = new TimeCount(60000, 1000);
        back = (LinearLayout) findViewById(R.id.back);
        btn_getCode = (Button) findViewById(R.id.btn_getCode);
        btn_getCode.setClickable(false);
        btn_getCode.setOnClickListener(this);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        /*
        更新标题*/
        if (AllSanpDate.FindpwdStr.equals("Findpwd")){
            tvname.setText("忘记密码");
            btn_sure.setText("下一步");
        }else if (AllSanpDate.FindpwdStr.equals("WeiXinLogin")){
            tvname.setText("短信验证");
            // The WeChat flow only needs a phone and a code, so the content block is hidden. In
            // this layout it presumably holds the password fields.
            content.setVisibility(View.GONE);
            btn_sure.setText("完成");
        }
        // et1 holds the phone number, et2 the SMS code, et3 the new password and et4 the repeated
        // password.
        et1 = (ClearWriteEditText) this.findViewById(R.id.et1);
        et2 = (ClearWriteEditText) this.findViewById(R.id.et2);
        et3 = (ClearWriteEditText) this.findViewById(R.id.et3);
        et4 = (ClearWriteEditText) this.findViewById(R.id.et4);
        filterChinese(et3);
        filterChinese(et4);
        et1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Both onTextChanged and afterTextChanged write the same values.
                // RegistActDate.phono therefore always mirrors the current trimmed text, even if
                // afterTextChanged returns early elsewhere.
                phoneNum = s.toString().trim();
                RegistActDate.phono = phoneNum;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNum = s.toString().trim();
                RegistActDate.phono = phoneNum;
                // The length test uses the raw text, while phoneNum is trimmed. "1380013800 " (10
                // digits plus a space) reaches 11 and fires the check with a 10-digit phone.
                if (s.length() == 11) {

                    SystemUtil.getInstance().hideSoftInput(act, et1);

                    /*
                    判断是否符合手机号码要求*/
                    getphoneIsUsed();
                } else {
                    // Any edit away from 11 characters invalidates an earlier successful check, so
                    // the code button's click handler then shows the phone prompt instead of
                    // sending.
                    isphoneNum = false;
                }

            }
        });
        et2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                RegistActDate.code = s.toString();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
                RegistActDate.code = code;
                // The check runs only when the length is exactly 6. A 7-character paste skips both
                // the Chinese-character warning and the keyboard hiding.
                if (s.length() == 6) {
                    //判断验证码中是否有中文
                    if (isContainChinese(code)) {
                        BToast.showText(act, getResources().getString(R.string.The_verification_code_cannot_be_Chinese), AllSanpDate.BToastTime, "no");
                    } else {
                        //验证码输入完成后隐藏软键盘
                        SystemUtil.getInstance().hideSoftInput(act, et2);
                    }
                }
            }
        });
        et3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                RegistActDate.password = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                RegistActDate.password = s.toString();


            }
        });
        et4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                RegistActDate.password_ = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                RegistActDate.password_ = s.toString();
                // The keyboard is hidden only once the repeat is at least 6 characters and equals
                // et3. A mismatch leaves it open with no message.
                if (s.length() >= 6) {
                    if (s.toString().equals(RegistActDate.password)) {
                        //两次密码一致时隐藏软键盘
                        SystemUtil.getInstance().hideSoftInput(act, et4);
                    }
                }

            }
        });
        et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    //当手机号输入完成后，软键盘敲下回车键时隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(act, et1);
                }
                // Returning false lets the IME's default handling of the action still run after
                // the keyboard is hidden.
                return false;
            }
        });
        et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    //当验证码输入完成后，软键盘敲下回车键时隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(act, et2);
                }
                return false;
            }
        });
        et3.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    //当输入新密码 输入完成后，软键盘敲下回车键时隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(act, et3);
                }
                return false;
            }
        });
        et4.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    //当再次输入密码输入完成后，软键盘敲下回车键时隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(act, et4);
                }
                return false;
            }
        });
    }

    /*
    判断是否符合手机号码要求接口*/
    private void getphoneIsUsed() {
        // initParams presumably builds the shared request map for the named action. Only the phone
        // is added here.
        Map<String, String> params = initParams("phoneIsUsed");
        params.put("phone", phoneNum);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    int status = retvalue.getInt("status");
                    // The result is discarded, but a missing "msg" key still throws JSONException,
                    // which skips all the button updates below.
                    retvalue.getString("msg");
                    // Status 1 is treated as "user does not exist" for this screen. Any running
                    // countdown is cancelled and the code button is greyed out, and isphoneNum is
                    // left as it was.
                    if (status == 1) {
                        if (time != null) {
                            time.cancel();
                        }
                        BToast.showText(act, "用户不存在", AllSanpDate.BToastTime, "no");
                        btn_getCode.setClickable(false);
                        btn_getCode.setBackgroundResource(R.drawable.btn_gray_select);
                        btn_getCode.setText(getResources().getString(R.string.Send_authentication_code));
                        // setbtn is called here and in the confirm click, not from the code
                        // watcher. The confirm background therefore reflects the state at the last
                        // of these calls.
                        setbtn();

                    } else if (status == 0) {
                        isphoneNum = true;
                        btn_getCode.setClickable(true);
                        btn_getCode.setBackgroundResource(R.drawable.btn_blue_selector);
                        btn_getCode.setText(getResources().getString(R.string.Send_authentication_code));
                        RegistActDate.phono = phoneNum;
                        setbtn();

                    }
                } catch (JSONException e) {
                    // A JSON error only prints the trace, so the buttons keep whatever state they
                    // had before the request.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断是否可以设置可以点击的button
     */
    private boolean setbtn() {
        // Returns true only when the phone passed the server check and the stored code has exactly
        // 6 characters. For example, isphoneNum true and code "12345" gives false and the
        // registback1 background.
        boolean isbtn = false;
        if (isphoneNum == true && RegistActDate.code.length() == 6) {
            isbtn = true;
            btn_sure.setBackground(getResources().getDrawable(R.drawable.registback2));
        } else {
            isbtn = false;
            btn_sure.setBackground(getResources().getDrawable(R.drawable.registback1));
        }
        return isbtn;
    }

    /**
     * 判断验证码中是否有中文
     *
     * @param str
     * @return
     */
    private static boolean isContainChinese(String str) {

        // A one-character class: each character of the input is tested separately against it.
        String chinese = "[\u0391-\uFFE5]";
        // Null, empty or whitespace-only input returns false without scanning.
        if (str != null && str.trim().length() > 0) {// 使用trim()去掉空格

            for (int i = 0; i < str.length(); i++) {
                // substring(i, i + 1) yields one UTF-16 unit, so a character outside the BMP is
                // tested as two separate halves.
                String v = str.substring(i, i + 1);
                if (v.matches(chinese)) {
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * 当输入完成两个密码之后点击确认来判断这两个密码是否输入一致
     */
    private void Sure() {
        if (!RegistActDate.password.equals(RegistActDate.password_)) {
            BToast.showText(act, getResources().getString(R.string.Please_input_11_cell_password_), AllSanpDate.BToastTime, "no");
            return;
        }
        if (RegistActDate.password.length() < 6 || RegistActDate.password_.length() < 6) {
            BToast.showText(act, getResources().getString(R.string.Please_input_11_cell_password), AllSanpDate.BToastTime, "no");
        } else {
            getforgetPassword();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so a quick second tap on the same button
                // is ignored while taps on different buttons are not.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)){
                    back();
                }
                break;
            case R.id.btn_sure:
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_sure)){
                    if (AllSanpDate.FindpwdStr.equals("Findpwd")){
                        // In password-recovery mode the handoff to Findpwd2 happens only when
                        // setbtn() passes. The phone, code and passwords reach it through the
                        // static RegistActDate fields, not through the Intent.
                        if (setbtn()) {
                            Intent intent = new Intent(act, Findpwd2.class);
                            startActivityForResult(intent, Activity.RESULT_OK);
                        }
                    }else if (AllSanpDate.FindpwdStr.equals("WeiXinLogin")){
                        // In WeChat mode no local check is made before the request; the server
                        // validates the phone and code.
                        AppUserWxBind();
                    }
                }
                break;
            case R.id.btn_getCode:
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_getCode)){

                    if (isphoneNum) {

                        // The button is disabled and the countdown started before the request
                        // returns. A status 0 reply from sendCode then cancels the timer and
                        // resets the label.
                        btn_getCode.setClickable(false);
                        time.start();
                        getsendCode();
                    }
                    // This is a separate if, not an else. Because getsendCode is asynchronous,
                    // isphoneNum cannot change in between, so exactly one branch runs.
                    if (!isphoneNum) {
                        BToast.showText(act, getResources().getString(R.string.Please_input_11_cell_phone_number), AllSanpDate.BToastTime, "no");
                        btn_getCode.setText(getResources().getString(R.string.Send_authentication_code));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 微信登陆完成接口
     */
    private void AppUserWxBind() {
        // The instance is not kept, so any effect comes from its constructor alone. It runs before
        // initParams so this request is built after it.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> params = initParams("AppUserWxBind");
        params.put("phone", phoneNum);
        // WeixinLoginData.openid must already be filled by the earlier WeChat login step. The code
        // is read from RegistActDate, which the et2 watcher keeps current.
        params.put("openid", WeixinLoginData.openid);
        params.put("vercode", RegistActDate.code);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");

                    if (retvalue.getInt("status") == 1) {

                        //保存手机号码到本地
                        SharedPreferences.Editor editor = AbActivity1.sp.edit();
                        editor.putString("USER_NAME", phoneNum);
                        // commit() writes synchronously, so the saved phone is on disk before the
                        // next activity opens.
                        editor.commit();
                        //解析数据
                        BeanUtil.setUserData(act, retvalue, "");

                        // A company count of "0" routes to LoginChoose. Any other value opens the
                        // first tab of TabActivity, and both calls finish this activity.
                        if (UserData.user_company_num.equals("0")) {
                            openActivityandfinish(LoginChoose.class, "LoginChoose");
                        } else {
                            /*
                             * 直接进入tab主页 */
                            AllSanpDate.TabActivityPoition = 0;//从登录页面进入是选中第一个
                            openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");
                        }
                        /**
                         * 确认长连接是否连接，
                         * 如果没有就重新连接，
                         * 如果有就不再连接
                         */
                        if (ChatInterfaceData.MinaConnection) {
                            Authentication();
                        } else {
                            if (AbActivityMinaService.receiver == null) {
                                AbActivityMinaService.receiver = new MessageBroadcastReceiver();
                                sendBroadcast();
                            } else {
                                sendBroadcast();
                            }
                        }
                    } else {
                        // The branches compare against the server's exact message text. A reworded
                        // server message falls through to the plain toast without clearing
                        // anything.
                        if (retvalue.getString("msg").equals("该手机号码还未注册")) {
                            phoneNum = "";
                            mcode = "";
                            // Clearing et1 fires its watcher with length 0, which also sets
                            // isphoneNum back to false.
                            et1.setText("");
                            et2.setText("");
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getString("msg").equals("手机号码格式错误")) {
                            phoneNum = "";
                            mcode = "";
                            et1.setText("");
                            et2.setText("");
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getString("msg").equals("密码错误")) {
                            // Unlike the two cases above, the fields stay filled here, but
                            // phoneNum is still emptied until et1 is edited again.
                            phoneNum = "";
                            mcode = "";
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取验证码/发送验证码
     */
    private void getsendCode() {
        Map<String, String> params = initParams("sendCode");
        params.put("phone", phoneNum);

        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // Status 1 keeps the button locked; TimeCount.onFinish is what unlocks it
                    // after 60 seconds. An empty "msg" suppresses the success toast.
                    if (retvalue.getInt("status") == 1) {
                        btn_getCode.setClickable(false);
                        RegistActDate.code = code;
                        mcode = retvalue.getString("code");
                        iscode = true;
                        if (!retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        }

                    } else if (retvalue.getInt("status") == 0) {
                        // Clearing the phone fires the et1 watcher, and isphoneNum is also set
                        // false here, so the number must be retyped and checked again.
                        et1.setText("");//手机号码错误 清空手机号

                        if (time != null) {
                            // Cancelling prevents onFinish, so the button does not turn back on,
                            // and the countdown label is replaced by the send text on the next
                            // line.
                            time.cancel();//失效验证码不显示秒数
                        }
                        isphoneNum = false;
                        btn_getCode.setClickable(false);//不可点击
                        btn_getCode.setText(getResources().getString(R.string.Send_authentication_code));
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
    忘记密码*/
    private void getforgetPassword() {
        Map<String, String> params = initParams("forgetPassword");
        params.put("phone", RegistActDate.phono);
        params.put("code", RegistActDate.code);
        params.put("password", RegistActDate.password);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        back();
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                    } else if (retvalue.getInt("status") == 0) {
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 返回上一页的操作
     */
    private void back() {
        // time is assigned in initView, so it is null only if back() ran before initView.
        if (time != null) {
            time.cancel();//结束倒计时并关闭
        }
        // The form state is static, so it must be cleared here or the next screen using
        // RegistActDate would still see this screen's phone, code and passwords.
        RegistActDate.clear1();
        finish();
    }

    /**
     * 监听back或的返回键，完成返回上页操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs back() and returns true to consume the event, so the default back
        // handling does not also run. Other keys return false without reaching the superclass.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks update the button after the activity is
        // destroyed, for example when leaving through the WeChat success path without calling
        // back().
        if (time != null) {
            time.cancel();//结束倒计时并关闭
        }
    }

    /*
     * 获取验证码时间倒计时*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            // Setting isphoneNum true lets the next tap resend to the same number without
            // repeating the phoneIsUsed check.
            isphoneNum = true;
            btn_getCode.setText(getResources().getString(R.string.Get_the_validation_code_again));
            btn_getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59,600 ms left shows "59" followed by the
            // R.string.second text.
            btn_getCode.setText(millisUntilFinished / 1000 + getResources().getString(R.string.second));
        }
    }


}
