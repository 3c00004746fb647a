/*
 * Keyword prompt. onCreate opens the keyboard on its single field. Every exit (search key,
 * confirm, back bar, back key) goes through back, which hides the keyboard and finishes with
 * result code 20 and the keyword, or "" when nothing is searched.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.widget.ClearWriteEditText;

/**
 * Search page: returns the typed keyword as the "data" extra (result code 20); back returns "".
 */
public class OpeningorderListPopu extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    private ClearWriteEditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openingorderlistpopu);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(this);
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. The listener returns false in every
                // case, so the editor still runs its own handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    back(et.getText().toString().trim());
                }
                return false;
            }
        });
        showSoftInputFromWindow(act, et);
    }

    private void back(String str) {
        // The keyboard is hidden before finishing so it does not stay over the caller's screen.
        SystemUtil.getInstance().hideSoftInput(act, et);
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20, intent);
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
        // There is no double-tap guard here. Any click other than confirm is the back bar and
        // returns an empty keyword.
        back(v.getId() == R.id.tv_sure ? et.getText().toString().trim() : "");
    }
}
