/*
 * Provides a single-field edit screen. It shows a label and hint taken from the launching intent,
 * gives the input box the soft keyboard and returns the entry to the caller. The confirm button
 * copies the text into result before calling back(). The cancel button and the back key call
 * back() directly, so result keeps its empty starting value.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.widget.ClearWriteEditText;

public class CommodityDetailsPropertyEditText extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener{
    private TextView tv,tv1,tv_sure;
    private ClearWriteEditText et;
    private LinearLayout back;
    private String label,hint,inputType;
    /**
     * Starts empty, so any exit other than confirm returns an empty "data" extra.
     */
    private String result = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditydetailspropertyedittext);
        ActivityScreenAdaptation();
        // The launcher must supply these extras: getExtras() is dereferenced here, and inputType
        // is compared with equals in intview.
        Bundle bundle = getIntent().getExtras();
        label=bundle.getString("tv1");
        hint=bundle.getString("tv2");
        inputType=bundle.getString("inputType");
        intview();
    }
    private void intview(){
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText(label);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.setHint(hint);
        // Only "text" and "phono" change the input type; any other value leaves the type set by
        // the layout.
        if (inputType.equals("text")){
            et.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if (inputType.equals("phono")){
            et.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Brings up the keyboard on the field as soon as the screen is built.
        showSoftInputFromWindow(act, et);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dispatch = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            dispatch = true;
        }
        return dispatch;
    }
    /**
     * Every exit, back key and confirm included, returns code 20 with a "data" extra; it holds the
     * typed text on confirm and is empty otherwise.
     */
    private void back(){
        // The keyboard is hidden while the field still exists, before the reply is set and the
        // activity finishes.
        SystemUtil.getInstance().hideSoftInput(act, et);
        Intent data = new Intent();
        data.putExtra("data", result);
        setResult(20, data);
        finish();
        // Called right after finish so the screen leaves with the push-bottom animations.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                back();
                break;
            case R.id.tv_sure:
                // The text is captured before back() because back() reads result when it builds
                // the reply.
                result = et.getText().toString();
                back();
                break;
        }
    }

}
