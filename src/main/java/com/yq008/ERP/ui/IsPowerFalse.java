/*
 * Shows a screen with the name held in AllSanpDate.IsPowerFalseActivityName, and both the
 * on-screen back button (guarded against fast double taps) and the system back key leave through
 * AllBack with AllSanpDate.IsPowerFalseActivity.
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

public class IsPowerFalse extends AbActivity1SetConfigUrl implements View.OnClickListener {
    LinearLayout back;
    private TextView tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ispowerfalse);
        ActivityScreenAdaptation();
        initView();
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tv1 = findViewById(R.id.tv1);
        tv1.setText(AllSanpDate.IsPowerFalseActivityName);
    }

    /**
     * An empty string is returned as this screen's title.
     */
    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    backActivity();
                }
                break;
            default:
                break;
        }
    }

    //返回处理
    private void backActivity() {
        // Exits through the base class AllBack, passing the stored
        // AllSanpDate.IsPowerFalseActivity value.
        AllBack(AllSanpDate.IsPowerFalseActivity);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed the same way as the back button, without the
        // double-tap check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backActivity();
            //不会再将按键事件传递给其他组件
            return true;
        }
        return false;
    }
}
