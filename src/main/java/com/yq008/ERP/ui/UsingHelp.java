/*
 * Static help screen whose only control is the back button; it and the hardware back key both
 * leave through AllBack with the UsingHelpActivity key.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;

public class UsingHelp extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.usinghelp);
        ActivityScreenAdaptation();
        intview();

    }

    /**
     * 返回
     */
    private void back() {
        AllBack( AllSanpDate.UsingHelpActivity );
    }

    private void intview() {
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
    }


    /**
     * 返回物理键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed; any other key returns false.
        boolean isback = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            back();
            isback = true;
        }
        return isback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // Repeated taps within the isFastDoubleClick window are ignored.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            default:
                break;
        }
    }

}
