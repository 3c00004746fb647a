/*
 * Shows a detail screen with a back control and a bottom control. The bottom control opens
 * VisitTaskSubject with request code 100. The back control and the back key both finish this
 * screen with result code 20 and an empty "data" extra.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;

public class VisitTasklistItemInfor extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visittasksubjectiteminfor);
        SoftHideKeyBoardUtil.assistActivity(act);
        ActivityScreenAdaptation();
        intview();
    }
    /**
     * Uses the same result contract as VisitTasklist.back: code 20 plus a "data" string extra.
     */
    public void back(String str){
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }
    private void intview(){
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch(keyCode) {
            default:
                break;
            // Leaving by the back key gives the caller code 20 instead of the default cancelled
            // result.
            case KeyEvent.KEYCODE_BACK:
                back("");
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bottom:
                // Filters rapid repeat taps so VisitTaskSubject is not opened twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    intent = new Intent(act, VisitTaskSubject.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
        }
    }
    /**
     * Reads the width in pixels from the default display's metrics.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    /**
     * The result for request 100 is passed only to the superclass; nothing is read from it here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
