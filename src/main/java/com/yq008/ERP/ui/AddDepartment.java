/*
 * Shows the add-department screen, whose only wired control is the back view. Leaving, by back
 * view or back key, opens the screen named in AllSanpDate.AddDepartmentActivitty through
 * openActivityandfinish.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;

public class AddDepartment extends AbActivity1SetConfigUrl implements
        View.OnClickListener {

    private LinearLayout back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddepartment);
        ActivityScreenAdaptation();

        intview();
    }

    private void intview() {

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = true;
        // The back key is consumed even when back() finds no matching screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        } else {
            bool = false;
        }
        return bool;
    }

    private void back() {
        // Two independent checks: "Organization" opens Organization and "DepartmentalStructure"
        // opens DepartmentalStructure; any other value opens nothing and the activity stays.
        if (AllSanpDate.AddDepartmentActivitty.equals("Organization")) {
            openActivityandfinish(Organization.class, "Organization");
        }
        if (AllSanpDate.AddDepartmentActivitty.equals("DepartmentalStructure")) {
            openActivityandfinish(DepartmentalStructure.class, "DepartmentalStructure");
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

        }
    }
}
