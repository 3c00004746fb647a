/*
 * Shows the add-product-settings screen. The rl1 row opens AddMemberDetails, and the back view or
 * back key returns to the screen named by AllSanpDate.AddProductSettings.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;

public class AddProductSettings extends AbActivity1SetConfigUrl implements
        View.OnClickListener {

    private LinearLayout back;
    private LinearLayout rl1,rl2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addproductsettings);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl2 = (LinearLayout) findViewById(R.id.rl2);
        rl1 = (LinearLayout) findViewById(R.id.rl1);
        rl2.setOnClickListener(this);
        rl1.setOnClickListener(this);
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = true;
        // The back key is consumed whether or not back() finds a destination.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        } else {
            bool = false;
        }
        return bool;
    }

    private void back() {
        // Only "ProductSettings" and "ProductSettingsChildren" lead anywhere, each to the class of
        // the same name; any other value leaves this screen open.
        if (AllSanpDate.AddProductSettings.equals("ProductSettings"))
        {
            openActivityandfinish(ProductSettings.class, "ProductSettings");

        }
        if (AllSanpDate.AddProductSettings.equals("ProductSettingsChildren"))
        {
            openActivityandfinish(ProductSettingsChildren.class, "ProductSettingsChildren");
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.rl1:
                // Opens AddMemberDetails with that tag, the same target the add-member screen
                // uses; a quick second tap is ignored.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl1)) {
                    openActivityandfinish(AddMemberDetails.class, "AddMemberDetails");
                }
                break;

        }
    }

}
