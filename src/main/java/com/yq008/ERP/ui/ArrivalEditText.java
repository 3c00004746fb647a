/*
 * Asks the user for one value and returns it to the calling screen. The extras tv1 and tv2 fill
 * two labels. inputType "text" or "phono" sets the keyboard class to text or phone, and any other
 * value leaves the layout's setting. Confirming returns result code 20 with the typed text in the
 * "data" extra. Cancel and back use the same result code, so the caller can tell them apart only
 * by the string.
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

public class ArrivalEditText extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {


    private LinearLayout back;
    private TextView tv,tv1,tv2,tv_sure;
    private ClearWriteEditText et;
    private String tv1Text,tv2Text,inputType;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arrivaledittext);
        ActivityScreenAdaptation();
        // The extras bundle and the inputType string must both be present, because getString and
        // equals are called on them without a null check.
        Bundle bundle=getIntent().getExtras();
        tv1Text=bundle.getString("tv1");
        tv2Text=bundle.getString("tv2");
        inputType=bundle.getString("inputType");
        intview();
    }

    /**
     * 赋值控件,初始化界面
     */
    private void intview(){
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv1.setText(tv1Text);
        tv2.setText(tv2Text);
        tv_sure=(TextView) findViewById(R.id.tv_sure);

        tv=(TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        et=(ClearWriteEditText) findViewById(R.id.et);
        if(inputType.equals("text")){
            et.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if(inputType.equals("phono")){
            et.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // The keyboard is raised as soon as the screen opens, focused on the edit field.
        showSoftInputFromWindow(act,et);//弹出输入法
    }

    /**
     * 返回点击
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, by leaving through back(); other keys return false
        // without calling super.
        boolean b=false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                back();
                b = true;
                break;
        }
        return b;
    }

    private void back(){
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        SystemUtil.getInstance().hideSoftInput(act, et);
        Intent b=new Intent();
        // The cancel button and the back key set result code 20 with an empty data string.
        b.putExtra("data", "");
        setResult(20, b);
        finish();
        // Called right after finish so the push-bottom animations play as this screen closes.
        overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                back();
                break;
            case R.id.tv_sure:
                SystemUtil.getInstance().hideSoftInput(act, et);
                Intent sure=new Intent();
                // Returns the text exactly as typed, which may be empty, using the same result
                // code 20 as cancel.
                sure.putExtra("data", et.getText().toString());
                setResult(20, sure);
                finish();
                overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
                break;
            default:
                break;
        }
    }


}
