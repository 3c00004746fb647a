/*
 * Lets the user pick a value from one of two lists and hands the picked string back to whichever
 * screen opened this one. Tapping ll_1 sets two AllSanpDate fields and opens FourScarList with
 * request code 1. Tapping ll_2 sets two other fields and opens SpClassification_new with request
 * code 2. When either returns a non-empty "data" extra, onActivityResult forwards it with result
 * code 20 and finishes. Back, by button or key, finishes without calling setResult.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl4S;
import com.yq008.ERP.util.ButtonUtils;

public class SalesBillingNext extends AbActivity1SetConfigUrl4S implements View.OnClickListener{
    private LinearLayout back;
    private LinearLayout ll_1;
    private LinearLayout ll_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesbillingnext);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    private void intview(){
        ll_2 = findViewById(R.id.ll_2);
        ll_2.setOnClickListener(this);

        ll_1 = findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);

    }

    private void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case first checks ButtonUtils.isFastDoubleClick with the view id, so a quick second
        // tap on the same row does not start a second activity.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    back();
                }
                break;
            case R.id.ll_1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    // The Intent gets no extras, so the caller name and "61" travel only through
                    // these static fields and must be set before startActivityForResult.
                    AllSanpDate.FourScarListActivity = "SalesBillingNext";
                    AllSanpDate.FourScarListis_kc = "61";
                    intent = new Intent(act,FourScarList.class);
                    startActivityForResult(intent,1);
                }
                break;
            case R.id.ll_2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    AllSanpDate.SpClassification_newActivity = "SalesBillingNext";
                    AllSanpDate.SpClassification_newActivityAction = "SalesBillingNext";
                    intent = new Intent(act,SpClassification_new.class);
                    startActivityForResult(intent,2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            if (data!=null){
                // An empty "data" string keeps this screen open; any other value is copied under
                // the same key.
                if (!data.getStringExtra("data").equals("")){
                    Intent i = new Intent();
                    i.putExtra("data",data.getStringExtra("data").toString());
                    setResult(20,i);
                    finish();
                }
            }

        }
        // Handled exactly like request code 1, so the opener cannot tell which list supplied the
        // value.
        if(requestCode == 2){
            if (data!=null){
                if (!data.getStringExtra("data").equals("")){
                    Intent i = new Intent();
                    i.putExtra("data",data.getStringExtra("data").toString());
                    setResult(20,i);
                    finish();
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; every other key returns false.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            b = true;
        }
        return b;
    }


}
