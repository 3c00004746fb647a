/*
 * Shows a fixed unpaid message. Every exit goes through back(), whether from the back button view
 * or the hardware back key. So the starting screen always receives result code 20 and empty data.
 */
package com.yq008.ERP.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;

/**
 * Pay result page shown when the user comes back from a BeiziPay (mini program or Alipay web)
 * payment. No payment service reports here, so it always answers unpaid: result code 20 with an
 * empty "data" extra, and the caller fetches the order again.
 */
public class BeiziPayEntry extends AbActivity1SetConfigUrl implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beizipayentry);
        ActivityScreenAdaptation();
        // Cleared so that returning to the paying screen does not open this page again.
        AllSanpDate.BeiziPayEntryextraData = "";
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv)).setText("未收到支付结果，订单未支付");
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that the platform's default back never closes the page
        // without this result; other keys are not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }
}
