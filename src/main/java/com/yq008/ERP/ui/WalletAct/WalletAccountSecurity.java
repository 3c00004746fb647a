/*
 * Shows an account security screen whose title comes from
 * AllSanpDate.WalletAccountSecurityActivityName and whose one row toggles a checkbox. Tapping
 * rl_tv1 flips checkbox1; nothing here saves or sends that state. The back key and the back button
 * both finish with result code 20 and an empty "data" extra.
 */
package com.yq008.ERP.ui.WalletAct;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.util.ButtonUtils;

public class WalletAccountSecurity extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private RelativeLayout rl_tv1;
    private CheckBox checkbox1;
    private LinearLayout back;
    private TextView tvname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.walletaccountsecurity);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //屏幕适配框架 调用此句进行适配
        ActivityScreenAdaptation();

        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.WalletAccountSecurityActivityName);

        // Views and click listeners are bound only after setContentView has inflated the layout.
        intview();
    }

    private void back(String result) {
        Intent data = new Intent();
        data.putExtra("data", result);
        // Same result code and extra as the other wallet screens, so the caller gets 20 with
        // "data" set to "".
        setResult(20, data);
        finish();
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_tv1 = (RelativeLayout) findViewById(R.id.rl_tv1);
        rl_tv1.setOnClickListener(this);
        // The checkbox gets no listener of its own; its state changes from the rl_tv1 row click
        // handler.
        checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is reported as handled; other keys return false without reaching
        // super.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                handled = true;
                back("");
            }

            break;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // 防止button快速点击
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.rl_tv1:
                // 防止button快速点击
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Inverts the current checked state on each accepted tap; quick repeat taps
                    // are dropped by ButtonUtils.
                    if (checkbox1.isChecked()) {
                        checkbox1.setChecked(false);
                    } else {
                        checkbox1.setChecked(true);

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returned results are passed to the base class only; this screen does not act on them.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
