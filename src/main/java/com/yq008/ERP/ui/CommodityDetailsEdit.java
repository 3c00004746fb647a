/*
 * Editing screen with two rows, each of which opens another screen and closes this one: rl1 opens
 * CommodityDetailsProperty and rl2 opens CommodityDetailsPicture. The back button and the back key
 * share back(), which reads AllSanpDate.CommodityDetailsEditActivity to decide where to return.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;

/**
 * 商品编辑: opens the property list (CommodityDetailsProperty) or the pictures
 * (CommodityDetailsPicture), which both come back here. Back returns to the screen named by
 * AllSanpDate.CommodityDetailsEditActivity.
 */
public class CommodityDetailsEdit extends AbActivity1SetConfigUrl implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditydetailsedit);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl1)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl2)).setOnClickListener(this);
    }

    private void back() {
        // Comparing from the literal's side means a null value simply finishes this activity. Only
        // the exact string CommodityDetailsImage reopens that screen.
        if ("CommodityDetailsImage".equals(AllSanpDate.CommodityDetailsEditActivity)) {
            openActivityandfinish(CommodityDetailsImage.class, "CommodityDetailsImage");
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that it follows the same route as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl1:
                openActivityandfinish(CommodityDetailsProperty.class, "CommodityDetailsProperty");
                break;
            case R.id.rl2:
                openActivityandfinish(CommodityDetailsPicture.class, "CommodityDetailsPicture");
                break;
            // Any other clicked id, here the back layout, goes through back().
            default:
                back();
                break;
        }
    }
}
