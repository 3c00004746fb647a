/*
 * Form screen that collects a company code and a card number and posts them to the CreateCarCard
 * endpoint. intview wires the views and keeps Stret1 and Stret2 in step with the two input fields
 * through text watchers, so CreateCarCard reads those strings instead of reading the fields. The
 * screen closes only through back, which sets result code 20 with a "data" extra: "str" after a
 * successful creation, and empty when the user leaves.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台管理的公司号包--新增首页
 */

public class PlatCompanyC001Add extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private TextView tvname, tv1;
    private ClearWriteEditText et1, et2;
    private LinearLayout back, sure;
    /**
     * Latest text of et1 and et2. They start empty and change only through the prefill or the
     * watchers below, so an untouched et2 sends an empty card_num.
     */
    private String Stret1 = "", Stret2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platcompanyc001add);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        intview();
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);

        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText("新增" + AllSanpDate.PlatCompanyC001ActivityNmae);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText(AllSanpDate.SmartParameterSettingActivityName);

        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);

        // With no company code chosen beforehand, et1 only shows a hint and Stret1 stays empty.
        // Otherwise the code is prefilled and copied into Stret1 directly, because this setText
        // runs before the watcher is attached and would not update it.
        if (AllSanpDate.SmartParameterSettingCompanyCode.equals("")) {
            et1.setHint("请输入公司码");
        } else {
            et1.setText(AllSanpDate.SmartParameterSettingCompanyCode);
            Stret1 = AllSanpDate.SmartParameterSettingCompanyCode;
        }

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copied after every edit, including clearing the field, so Stret1 always holds
                // what will be sent.
                Stret1 = s.toString();
            }
        });

        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Stret2 = s.toString();
            }
        });


        OnEditorActionListener(et1);
        OnEditorActionListener(et2);

    }

    // 添加了物理按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key leaves the same way as the back button and returns true so the key
        // is consumed; any other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键 时的操作
            back("");// 按下返回按钮
            return true;
        }
        return false;
    }

    /**
     * Result code 20 is set on every exit; only the "data" string differs between a created card
     * ("str") and a plain exit ("").
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回
                // Taps that ButtonUtils.isFastDoubleClick flags for this view id are ignored, so a
                // quick double tap cannot close twice or post twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");// 按下返回按钮
                }
                break;
            case R.id.sure:// 生成
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    CreateCarCard();
                }
                break;
        }
    }

    //获取CreateCarCard的车牌卡
    private void CreateCarCard() {
        // Parameters start from initParams for the CreateCarCard action. The two values come from
        // the watcher-kept strings; for example, a prefilled code "A1" and a typed "0005" give
        // company_code=A1 and card_num=0005.
        Map<String, String> pas = initParams("CreateCarCard");
        pas.put("company_code", Stret1);
        pas.put("card_num", Stret2);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // If Retstatus reports true, the response is handed to Retstatustrue. Only
                    // otherwise is retvalue.status read: 1 for success, 0 for failure, and the
                    // AllSanpDate.ForcedExit value.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // A toast appears only for a non-empty msg; the screen closes on
                            // status 1 whether or not a toast is shown.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {//强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // The message is shown first, then the whole response is passed to
                            // ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A missing retvalue, status or msg key ends here with only a stack trace, and
                    // the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }


}
