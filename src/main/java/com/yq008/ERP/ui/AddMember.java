/*
 * Shows the add-member screen. The rl1 row opens AddMemberDetails through openActivityandfinish,
 * and the back view or back key opens the screen named by AllSanpDate.AddMemberActivity.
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

public class AddMember extends AbActivity1SetConfigUrl implements
        View.OnClickListener {

    private LinearLayout back;
    private RelativeLayout rl1,rl2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmember);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2.setOnClickListener(this);
        rl1.setOnClickListener(this);
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = true;
        // The back key is consumed even when back() finds no matching destination.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        } else {
            bool = false;
        }
        return bool;
    }

    private void back() {
        // The values Organization, DepartmentalStructure and StoreLocation each open the class of
        // the same name; the checks are separate ifs, but at most one can match one string, and
        // any other value does nothing.
        if (AllSanpDate.AddMemberActivity.equals("Organization")) {
            openActivityandfinish(Organization.class, "Organization");
        }
        if (AllSanpDate.AddMemberActivity.equals("DepartmentalStructure")) {
            openActivityandfinish(DepartmentalStructure.class, "DepartmentalStructure");
        }
        if (AllSanpDate.AddMemberActivity.equals("StoreLocation")) {
            openActivityandfinish(StoreLocation.class, "StoreLocation");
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
                // The fast-tap guard is keyed by rl1's id, separate from the back view's guard.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl1)) {
                    openActivityandfinish(AddMemberDetails.class, "AddMemberDetails");
                }
                break;

        }
    }

}
