/*
 * Shows a static document-details layout with no data loaded. The back button and the back key
 * both reopen Locomotive_data_uploadNext and close this screen through openActivityandfinish.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;

/**
 * 单据详情, opened from any row of Locomotive_data_uploadNext (which passes no row); back returns
 * there.
 */
public class DocumentDetails extends AbActivity1SetConfigUrl {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentdetails);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void back() {
        openActivityandfinish(Locomotive_data_uploadNext.class, "Locomotive_data_uploadNext");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        // Keys other than back fall through to the default activity handling.
        return super.onKeyDown(keyCode, event);
    }
}
