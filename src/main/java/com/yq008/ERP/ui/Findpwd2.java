/*
 * Runs the second step of password recovery: the user types a new password and its confirmation,
 * then submits them with the phone number and code already held in RegistActDate. Both fields copy
 * their text into static RegistActDate fields on every keystroke, and the confirm button reads
 * those fields, not the views. Sure checks that the two match and are at least six characters
 * before getforgetPassword posts a forgetPassword request. On status 1 the shared state is
 * cleared, the password is stored in AbActivity1.sp and Login is opened. Leaving by the back arrow
 * or back key also clears the shared state.
 */
package com.yq008.ERP.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码~~下一步
 */
public class Findpwd2 extends AbActivity1SetConfigUrlBefor implements View.OnClickListener {

    private Button btn_sure;
    private LinearLayout back, content;
    private TextView tvname;
    String phoneNum = "";
    String code = "";
    String mcode = "";
    Boolean isphoneNum = false;
    boolean iscode = false;
    /**
     * et3 holds the new password and et4 its confirmation; their watchers write to
     * RegistActDate.password and RegistActDate.password_ respectively.
     */
    private ClearWriteEditText et3;
    private ClearWriteEditText et4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpwd2);
        ActivityScreenAdaptation();
        initView();
    }

    public void initView() {

        content = (LinearLayout) findViewById(R.id.content);
        tvname = (TextView) findViewById(R.id.tvname);
        back = (LinearLayout) findViewById(R.id.back);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);

        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        et4 = (ClearWriteEditText) findViewById(R.id.et4);


        filterChinese(et3);
        filterChinese(et4);


        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Writing in both onTextChanged and afterTextChanged keeps the static copy equal
                // to the field after every edit, including deletions.
                RegistActDate.password = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                RegistActDate.password = s.toString();
            }
        });

        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                RegistActDate.password_ = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                RegistActDate.password_ = s.toString();
                // This only runs when et4 changes, so et3 must already hold the password. Example:
                // with "abc123" in et3, typing the sixth character of "abc123" into et4 hides the
                // keyboard and switches the button background.
                if (s.length() >= 6 && s.toString().equals(RegistActDate.password)) {
                    SystemUtil.getInstance().hideSoftInput(Findpwd2.this.act, et4);
                    btn_sure.setBackground(getResources().getDrawable(R.drawable.registback2));
                }
            }
        });


        et3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor's default handling of the action in place
                // after the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_GO) {//监听行为
                    //隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(Findpwd2.this.act, et3);
                }
                return false;
            }
        });

        et4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {//监听行为
                    //隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(Findpwd2.this.act, et4);
                }
                return false;
            }
        });
    }


    private void Sure() {
        // Equality is checked first, so the length test only sees matching strings. Example:
        // "abc123" and "abc124" get the first toast, while "12345" typed twice passes equality and
        // gets the second toast.
        if (!RegistActDate.password.equals(RegistActDate.password_)) {
            BToast.showText(act, getResources().getString(R.string.Please_input_11_cell_password_), AllSanpDate.BToastTime, "no");
            return;
        }
        if (RegistActDate.password.length() >= 6 && RegistActDate.password_.length() >= 6) {
            getforgetPassword();
        } else {
            BToast.showText(act, getResources().getString(R.string.Please_input_11_cell_password), AllSanpDate.BToastTime, "no");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.btn_sure:
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_sure)) {
                    // The submit only runs when AllSanpDate.FindpwdStr is "Findpwd"; for any other
                    // value the tap does nothing.
                    if (AllSanpDate.FindpwdStr.equals("Findpwd")) {
                        Sure();
                    }
                }

                break;

        }
    }


    //提交新密码
    private void getforgetPassword() {
        // The phone and code come from RegistActDate as left there before this screen opened; only
        // the password is entered here.
        Map<String, String> params = initParams("forgetPassword");
        params.put("phone", RegistActDate.phono);
        params.put("code", RegistActDate.code);
        params.put("password", RegistActDate.password);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    /**
                     * 用来标识请求是否已经成功：status = 1
                     */
                    JSONObject retvalue = jObj
                            .getJSONObject("retvalue");
                    // Status 1 means success and 0 shows the server's msg as an error; any other
                    // status is silently ignored, and a JSON parse failure is only printed.
                    if (retvalue.getInt("status") == 1) {
                        RegistActDate.clear1();
                        SharedPreferences.Editor editor = AbActivity1.sp.edit();
                        editor.putString("USER_PassWard", RegistActDate.password);
                        editor.commit();
                        // Login is opened with "Findpwd" and this screen finished before the
                        // success toast is shown through act.
                        openActivityandfinish(Login.class, "Findpwd");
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
     * Clearing RegistActDate here means a later visit to the recovery flow does not see the
     * passwords typed now.
     */
    private void back() {
        RegistActDate.clear1();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // The back key is consumed and routed through back(), so the shared state is cleared
            // exactly as for the on-screen back arrow; other keys return false without calling
            // super.
            case KeyEvent.KEYCODE_BACK: {// 返回上级页面
                back();
                return true;
            }

        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
