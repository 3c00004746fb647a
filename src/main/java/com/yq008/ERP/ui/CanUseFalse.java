/*
 * Shows a notice screen whose heading comes from AllSanpDate.CanUseFalseActivityName, with two
 * actions: one opens Experiencefee and finishes this screen, the other opens CanUseFalseBuy
 * through openonlyActivity. Both the back control and the hardware back key call AllBack with
 * AllSanpDate.CanUseFalseActivity, so a caller must set both statics before opening this screen.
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

public class CanUseFalse extends AbActivity1SetConfigUrl implements View.OnClickListener {
    LinearLayout back;
    TextView tv1;
    TextView but_tv1;
    TextView btn_tv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.canusefalse);
        ActivityScreenAdaptation();
        initView();

    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        tv1 = findViewById(R.id.tv1);
        // Read once at creation; later changes to the static do not update the heading.
        tv1.setText(AllSanpDate.CanUseFalseActivityName);

        but_tv1 = findViewById(R.id.but_tv1);
        but_tv1.setOnClickListener(this);

        btn_tv2 = findViewById(R.id.btn_tv2);
        btn_tv2.setOnClickListener(this);

    }

    @Override
    public String setTitle() {
        // Returns an empty title for the base class.
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    backActivity();
                }
                break;

            case R.id.but_tv1:
                // As with the other two clicks, the action is skipped when isFastDoubleClick
                // reports a repeat for this view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(Experiencefee.class,"Experiencefee");
                }
                break;

            case R.id.btn_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openonlyActivity(CanUseFalseBuy.class);
                }
                break;
        }
    }

    private void backActivity() {
        // The return target is whatever the opener stored in the shared static.
        AllBack(AllSanpDate.CanUseFalseActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the same target as the on-screen back control.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backActivity();
            return true;
        }
        return false;
    }
}
