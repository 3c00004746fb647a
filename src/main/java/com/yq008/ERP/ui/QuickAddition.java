package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.util.ButtonUtils;

/**
 * Opened from QuickAddUpdate with the title in the "name" extra; leaving returns result code 20
 * with an empty "data" extra (nothing added).
 */
public class QuickAddition extends AbActivity1SetConfigUrl implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickaddition);
        ActivityScreenAdaptation();
        TextView tvname = findViewById(R.id.tvname);
        tvname.setText(getIntent().getStringExtra("name"));
        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back && !ButtonUtils.isFastDoubleClick(R.id.back)) {
            back();
        }
    }
}
