/*
 * Full-screen loading page: when created it shows a LoadProgressDialog with a loading message and
 * leaves it up, and the back key simply finishes the activity.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.view.LoadProgressDialog;

/**
 * 加载页面
 */

public class DialogActivity extends AbActivity1SetConfigUrl {

    /**
     * Public, and created in onCreate, so it is null until then.
     */
    public  LoadProgressDialog loadProgressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogactivity);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        loadProgressDialog = new LoadProgressDialog(act, "数据加载中……");
        loadProgressDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is consumed; other keys return false.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                flag = true;
                break;
        }
        return flag;
    }

    private void back() {
        finish();
    }
}
