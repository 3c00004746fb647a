/*
 * Lets the user enter a short note of up to 20 characters, shows the current date-time and picks a
 * second date-time through a TimePickerView, then returns to the caller with result code 20.
 * onCreate copies the three func_* settings from AllSanpDate, wires the back button and then calls
 * intview. intview binds the views, sets up the picker and installs the length limit. Both the
 * back key and the back button return an empty "data" extra through back.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Date;

public class ReturnWorkOrder extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_top, lltv2;
    private ClearWriteEditText et1;
    private TextView tvet1, tv1, tv2;
    TimePickerView pvTime;
    private CharSequence et1Text;
    /**
     * Filled from AllSanpDate in onCreate, before the views are built.
     */
    public String func_method_url = "", func_method = "", func_value_field = "";

    /**
     * A message with what 1 rebuilds the views by running intview again; other messages only reach
     * the default handling.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.returnworkorder);
        SoftHideKeyBoardUtil.assistActivity(act);
        // 设置透明状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(ReturnWorkOrder.this, null);
        ActivityScreenAdaptation();//设置屏幕适应
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        intview();
    }

    // 返回结果
    public void back(String report_id) {
        // The caller receives result code 20 and the id under the key "data"; every call in this
        // class passes an empty string.
        Intent data = new Intent();
        data.putExtra("data", report_id);
        setResult(20, data);
        finish();
    }

    private void intview() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        lltv2 = (LinearLayout) findViewById(R.id.lltv2);
        lltv2.setOnClickListener(this);

        et1 = (ClearWriteEditText) findViewById(R.id.et1);

        tvet1 = (TextView) findViewById(R.id.tvet1);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

        // The picker writes its choice into tv2, formatted by PublicMethod.getTime4, while tv1
        // keeps the time at which the screen was built.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALLdata);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv2.setText(PublicMethod.getTime4(date));
            }
        });

        tv1.setText(getTodayDateTime("AllTime"));
        et1.addTextChangedListener(new TextWatcher() {
            private int editStart;
            private int editEnd;

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Saves the text so afterTextChanged can test its length; et1Text holds the same
                // text object as s.
                et1Text = s;
            }

            public void afterTextChanged(Editable s) {
                // The counter is set before any trimming; when the text is trimmed, setText below
                // fires this watcher again and the counter is updated to the trimmed length.
                tvet1.setText(s.length() + "");

                editStart = et1.getSelectionStart();
                editEnd = et1.getSelectionEnd();
                int MAXLEN = 20;// 输入内容最大长度

                // Example: with 20 characters and the cursor at the end, typing one more gives
                // length 21 and editStart 21, so s.delete(20, 21) removes the new character and
                // the cursor goes back to 20.
                if (et1Text.length() > (MAXLEN)) {
                    int tempSelection = editStart - 1;
                    s.delete(editStart - 1, editEnd);

                    // Resetting the text moves the cursor, so the cursor is put back where the
                    // removed character was.
                    et1.setText(s);
                    et1.setSelection(Math.min(tempSelection, s.length()));//设置光标在最后

                }
            }
        });

    }

    // 捕捉返回事件按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isfinish = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 这里重写返回键
            back("");
            isfinish = true;
        }
        return isfinish;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick filters a quick repeat tap on the same view, so back runs
                // once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.lltv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The picker opens at the current time rather than at the last choice, with
                    // non-cyclic wheels, and is made cancelable.
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                if (data != null) {
                    if (!data.getStringExtra("data").equals("")) {

                    }
                }
            }
        }
        if (requestCode == 200) {

            if (data != null) {
                if (data != null) {
                    if (!data.getStringExtra("data").equals("")) {

                    }
                }
            }
        }

    }

    // 获取手机分辨率width
    public int getWindowsWidth() {
        // Reads the pixel width of the default display into a fresh DisplayMetrics.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
