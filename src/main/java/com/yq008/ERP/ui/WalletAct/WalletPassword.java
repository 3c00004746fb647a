/*
 * Takes a new payment password typed twice and returns it with result code 20 under "data" once it
 * is six digits and both fields match; back and the back key return "". Nothing is stored or sent
 * here, and the caller decides what to do with the answer.
 */
package com.yq008.ERP.ui.WalletAct;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

/**
 * 设置支付密码: the new 6-digit password typed twice; returns it under "data" ("" when closed).
 */
public class WalletPassword extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back, ll_sure;
    private ClearWriteEditText et1, et2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walletpassword);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        ll_sure.setOnClickListener(this);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.back:
                back("");
                break;
            case R.id.ll_sure:
                // Neither field is trimmed, so a space anywhere makes the format check fail.
                String p1 = et1.getText().toString(), p2 = et2.getText().toString();
                // matches needs the whole text to fit, so only exactly six digits pass: "123456"
                // passes, while "12345" or "12345a" show the format message.
                if (!p1.matches("\\d{6}")) {
                    BToast.showText(act, "请输入6位数字支付密码", AllSanpDate.BToastTime, "no");
                } else if (!p1.equals(p2)) {
                    // Only the first field is checked for format; once the two are equal, the
                    // second has the same form.
                    BToast.showText(act, "两次输入的密码不一致", AllSanpDate.BToastTime, "no");
                } else {
                    back(p1);
                }
                break;
        }
    }
}
