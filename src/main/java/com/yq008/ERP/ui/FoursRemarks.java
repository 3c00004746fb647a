/*
 * Edits one remark in a single EditText that opens with the keyboard shown. The field is
 * pre-filled from "text", or given the "hint" extra when "text" is empty. Confirming returns the
 * trimmed text; the back view or the back key returns "". Both use the same result code, so the
 * caller tells them apart only by whether "data" is empty.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.util.ButtonUtils;

/**
 * Remark editor of the 4S sales bill (extras "text", "hint"); returns the remark as "data" with
 * result code 20, or "" when left via back.
 */
public class FoursRemarks extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    private EditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foursremarks);
        ActivityScreenAdaptation();
        Bundle bundle = getIntent().getExtras();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.sure)).setOnClickListener(this);
        et = (EditText) findViewById(R.id.et);
        // A missing "text" extra defaults to "", so it is treated like an empty remark and the
        // hint is shown.
        String text = bundle.getString("text", "");
        if (text.equals("")) {
            et.setHint(bundle.getString("hint", ""));
        } else {
            et.setText(text);
            // Puts the cursor after the existing text so typing continues at the end.
            et.setSelection(text.length());
        }
        showSoftInputFromWindow(act, et);
    }

    private void Back(String data) {
        // The keyboard is hidden before finish() so it does not stay open over the caller.
        SystemUtil.getInstance().hideSoftInput(act, et);
        Intent mIntent = new Intent();
        mIntent.putExtra("data", data);
        setResult(20, mIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Back("");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick(v.getId())) return;
        // Only the sure view returns text. A remark made only of spaces trims to "" and looks the
        // same to the caller as a cancel.
        Back(v.getId() == R.id.sure ? et.getText().toString().trim() : "");
    }
}
