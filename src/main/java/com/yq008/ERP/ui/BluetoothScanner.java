/*
 * Settings screen with two rows, each toggling a checkbox whose state is stored per user through
 * QuerySingleField and UpdateSingleField, keyed by the USER_NAME string in sp (empty if absent).
 * The first row uses field BluetoothScanne and the second Str2, each holding "0" for off and "1"
 * for on. When the screen opens the boxes are set from the stored values, and each row tap flips
 * its box and writes the new value straight away, so screen and store stay in step.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;

public class BluetoothScanner extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private RelativeLayout rl;
    private RelativeLayout rl2;
    private CheckBox checkbox1;
    private CheckBox checkbox2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetoothscanner);
        ActivityScreenAdaptation();
        intview();
    }

    /**
     * 功能：返回数据
     */
    private void back() {
        // Both the back button and the hardware back key leave through AllBack with this screen's
        // AllSanpDate key.
        AllBack(AllSanpDate.BluetoothScannerActivity);
    }


    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl = (RelativeLayout) findViewById(R.id.rl);
        rl.setOnClickListener(this);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl2.setOnClickListener(this);
        checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
        // A stored value other than "0" or "1" leaves the box in its layout default state.
        if (QuerySingleField(sp.getString("USER_NAME",""),"BluetoothScanne").equals("0")){
            checkbox1.setChecked(false);
        }
        if (QuerySingleField(sp.getString("USER_NAME",""),"BluetoothScanne").equals("1")){
            checkbox1.setChecked(true);
        }
        checkbox2 = (CheckBox) findViewById(R.id.checkbox2);
        // The second box is initialized from field Str2, where its toggle stores it.
        if (QuerySingleField(sp.getString("USER_NAME",""),"Str2").equals("0")){
            checkbox2.setChecked(false);
        }
        if (QuerySingleField(sp.getString("USER_NAME",""),"Str2").equals("1")){
            checkbox2.setChecked(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Back is consumed here; other keys return false.
            return true;
        }

        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.rl2:
                // ButtonUtils drops fast repeated taps, so one tap flips the box once, and the new
                // state is written just after it is shown.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkbox2.isChecked()) {
                        checkbox2.setChecked(false);
                        UpdateSingleField(sp.getString("USER_NAME",""),"Str2","0");
                    } else {
                        checkbox2.setChecked(true);
                        UpdateSingleField(sp.getString("USER_NAME",""),"Str2","1");
                    }
                }
                break;
            case R.id.rl:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same toggle for the first box, stored in BluetoothScanne.
                    if (checkbox1.isChecked()) {
                        checkbox1.setChecked(false);
                        UpdateSingleField(sp.getString("USER_NAME",""),"BluetoothScanne","0");
                    } else {
                        checkbox1.setChecked(true);
                        UpdateSingleField(sp.getString("USER_NAME",""),"BluetoothScanne","1");
                    }
                }
                break;

        }
    }

}
