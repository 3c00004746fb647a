/*
 * Employee editing screen whose only wired control is the back view: tapping it or pressing the
 * back key opens DepartmentalStructure through openActivityandfinish and closes this screen.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;

/**
 * 员工编辑页
 */
public class EmployeeEditor extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employeeeditor);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    /**
     * 点击返回键：回到部门结构页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys return false without calling the superclass
        // handler.
        boolean isBack = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBack = true;
            back();
        }
        return isBack;
    }

    private void back() {
        openActivityandfinish(DepartmentalStructure.class, "DepartmentalStructure");
    }

    /**
     * 通用click
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Repeated quick taps on the back view are dropped, so the department screen is
                // opened only once.
                if (ButtonUtils.isFastDoubleClick(R.id.back)) {
                    return;
                }
                back();
                break;
        }
    }
}
