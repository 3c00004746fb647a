/*
 * Shows the product editor layout, whose only wired control is a back button. Both that button and
 * the back key reopen ProductSettingsChildren and finish this screen.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;

public class ProductSettingsEditor extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productsettingseditor);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    /**
     * This reopens the list screen instead of returning to it, because ProductSettingsChildren
     * finished itself when it opened this editor from a row tap.
     */
    private void back() {
        openActivityandfinish(ProductSettingsChildren.class, "ProductSettingsChildren");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }
}
