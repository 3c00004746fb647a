/*
 * Shows the text passed in the "type" extra and returns what the user types as soon as it reaches
 * six characters, with no confirm button. The answer goes out with result code 20 under "data";
 * back and the back key answer "".
 */
package com.yq008.ERP.ui.WalletAct;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

/**
 * 输入支付密码: shows the "type" extra (amount or hint) and returns the 6-digit password under "data"
 * ("" when closed); the caller's request checks it.
 */
public class PayPassword extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private TextView tv1;
    private ClearWriteEditText et1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paypassword);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        // A missing "type" extra shows an empty label instead of null.
        tv1.setText(getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type"));
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输满6位即提交
                if (s.length() == 6) {
                    back(s.toString());
                }
            }
        });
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
        // The id is checked first, so the double-click guard is consulted only for the back view.
        if (v.getId() == R.id.back && !ButtonUtils.isFastDoubleClick(v.getId())) {
            back("");
        }
    }
}
