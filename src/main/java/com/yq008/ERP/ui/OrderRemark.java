/*
 * Single-field text editor. It exchanges its text through shared AllSanpDate fields rather than
 * extras: onCreate reads the title, hint and text from them, and confirm writes the trimmed text
 * back before finishing. The "data" extra only tells the caller whether to use the stored text.
 * The keyboard is opened on start and hidden in back.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

/**
 * Edits one remark text: title AllSanpDate.OrderRemarkActivityName, text AllSanpDate.OrderRemarkremark.
 * Saving stores the text back in OrderRemarkremark and returns "remark" as the "data" extra (result
 * code 20); the caller then saves it. Back returns "".
 */
public class OrderRemark extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    private ClearWriteEditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderremark);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvname)).setText(AllSanpDate.OrderRemarkActivityName);
        et = (ClearWriteEditText) findViewById(R.id.et);
        String hint = AllSanpDate.OrderRemarkClearWriteEditTextHint;
        // A null or empty shared hint falls back to the default prompt.
        et.setHint(hint == null || hint.equals("") ? "请输入备注" : hint);
        // A null remark leaves the field empty. Otherwise the cursor is moved to the end so typing
        // appends.
        if (AllSanpDate.OrderRemarkremark != null) {
            et.setText(AllSanpDate.OrderRemarkremark);
            et.setSelection(et.getText().length());
        }
        showSoftInputFromWindow(act, et);
    }

    private void back(String str) {
        // The keyboard is hidden before finishing so it does not stay over the caller's screen.
        SystemUtil.getInstance().hideSoftInput(act, et);
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.tv_sure) {
            // The shared remark is overwritten only on confirm, so leaving by back keeps the
            // caller's previous text.
            AllSanpDate.OrderRemarkremark = et.getText().toString().trim();
            back("remark");
        } else {
            back("");
        }
    }
}
