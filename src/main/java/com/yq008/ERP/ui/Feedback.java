/*
 * Feedback shows a form with three ClearWriteEditText fields and a bottom bar. It shows a live
 * character count for the third field and hides the bottom bar while the soft keyboard appears
 * open. Leaving through the back view or the back key calls AllBack with
 * AllSanpDate.FeedbackActivity.
 */
package com.yq008.ERP.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

public class Feedback extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back, bottom;
    private ClearWriteEditText et1, et2;
    private ClearWriteEditText et3;

    private TextView tv1;
    /**
     * True while the keyboard is judged closed. It starts true, so the first layout pass that sees
     * the keyboard open hides the bar.
     */
    Boolean isHide = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ActivityScreenAdaptation();
        intview();
    }


    /**
     * 返回
     */
    private void back() {
        AllBack(AllSanpDate.FeedbackActivity);
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        tv1 = (TextView) findViewById(R.id.tv1);
        et3.addTextChangedListener(new PublicMethod.EditTextMaxLengthWatcher(200, et3));  //设置输入框可输入最大字数

        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // tv1 always shows the current length of et3. Empty text gives "0", and typing "abc"
            // gives "3".
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {
                    tv1.setText("0");
                } else {
                    tv1.setText("" + editable.toString().length());
                }
            }
        });

        addSoftInputListener();
    }


    /**
     * Compares the visible frame height with the decor view height on every layout pass. The
     * threshold uses integer division first: a height of 1920 gives 1920 / 3 * 2 = 1280. A visible
     * height of 1000 then counts as keyboard open, and the bar is set to GONE. isHide makes
     * visibility change only on transitions, not on every layout.
     */
    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();//定义一个矩形变量用来存放手机屏幕信息
                decorView.getWindowVisibleDisplayFrame(rect);//获取可见区域，返回值存放在rect里面
                int displayHight = rect.bottom - rect.top;//获取屏幕此时可见高度
                int hight = decorView.getHeight();//获取屏幕高度
                // 可见高度大于三分之二视为软键盘已收起
                if (displayHight > hight / 3 * 2) {
                    if (!isHide) {
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {
                    if (isHide) {
                        bottom.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }


    /**
     * Only the back key is consumed and routed to AllBack. Other keys return false without
     * reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                b = true;
                break;

            default:
                break;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;



            default:
                break;
        }

    }

}
