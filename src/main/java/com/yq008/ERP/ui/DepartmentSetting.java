/*
 * Screen whose only action is leaving: the hardware back key and the back view both open
 * DepartmentalStructure through openActivityandfinish.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;

public class DepartmentSetting extends AbActivity1SetConfigUrl implements View.OnClickListener {


    private LinearLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.departmentsetting);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    /**
     * Consumes only the back key; any other key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
            // 点击返回按钮
            case KeyEvent.KEYCODE_BACK:
                back();
                flag = true;
                break;
        }
        return flag;
    }

    private void back() {
        openActivityandfinish(DepartmentalStructure.class, "DepartmentalStructure");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                // back() runs only when ButtonUtils.isFastDoubleClick returns false for the back
                // view's id.
                if (!ButtonUtils.isFastDoubleClick(R.id.back))
                    back();
            }
            break;
            default:
                break;
        }

    }
}
