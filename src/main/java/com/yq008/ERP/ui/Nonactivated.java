/*
 * Shows a notice whose text comes from AllSanpDate.NonactivatedctivityName. Both the on-screen
 * back row and the hardware back key leave through AllBack, with the target held in
 * AllSanpDate.NonactivatedActivity.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;

public class Nonactivated extends AbActivity1SetConfigUrl implements View.OnClickListener {
    LinearLayout back;
    private TextView tv1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nonactivated);//加载界面
        ActivityScreenAdaptation();
        initView();//初始化控件
    }

    private void initView() {
        back= (LinearLayout) findViewById(R.id.back);
          back.setOnClickListener(this);
        tv1= (TextView) findViewById(R.id.tv1);
        tv1.setText(AllSanpDate.NonactivatedctivityName);
    }

    /**
     * Returns an empty title to the base class.
     */
    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // The fast double click guard, keyed on the view id, ignores a quick second tap on
                // the back row.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                   backActivity();
                }
                break;
        }
    }
    /**
     * 跳转到哪个Activity
     */
    private void backActivity(){
        AllBack(AllSanpDate.NonactivatedActivity);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the system's own back handling does not run. Other keys
        // return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backActivity();

            return true;
        }

        return false;
    }
}
