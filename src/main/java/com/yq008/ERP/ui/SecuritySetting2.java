/*
 * Drives a three-step gesture flow in onComplete, with step as the only state carried between
 * drawings and the pattern kept in the preferences key "GesturelockviewSet". A wrong old pattern
 * keeps step at 0, and a too-short pattern keeps the current step. A failed confirmation returns
 * to step 1, so both new drawings are repeated. Only a matching confirmation writes the preference
 * and leaves through back.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangnan.library.GestureLockView;
import com.wangnan.library.listener.OnGestureLockListener;
import com.wangnan.library.painter.LUcomPainter;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

/**
 * Changes the gesture password: the stored pattern (if any) is drawn first, then the new one twice.
 * Saving returns a non-empty "data" extra (result code 20), back returns "".
 */
public class SecuritySetting2 extends AbActivity1SetConfigUrl implements View.OnClickListener, OnGestureLockListener {
    private GestureLockView glv;
    private TextView tv;
    /** 0: draw the old pattern, 1: draw the new one, 2: confirm it. */
    private int step;
    /**
     * Holds the first drawing of the new pattern until step 2 compares the second drawing against
     * it.
     */
    private String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.securitysetting2);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        glv = (GestureLockView) findViewById(R.id.glv);
        glv.setPainter(new LUcomPainter());
        glv.setGestureLockListener(this);
        tv = (TextView) findViewById(R.id.tv);
        // With no stored pattern there is nothing to verify, so the flow starts at step 1.
        step = sp.getString("GesturelockviewSet", "").equals("") ? 1 : 0;
        tv.setText(step == 0 ? "请绘制原手势密码" : "绘制新的解锁图案，至少连接4个点");
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        // Both exits use result code 20; the caller tells save from cancel by whether "data" is
        // empty.
        setResult(20, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            // Consuming the back key stops the system from also finishing the activity without a
            // result.
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back && !ButtonUtils.isFastDoubleClick(v.getId())) back("");
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(String progress) {
    }

    @Override
    public void onComplete(String result) {
        // The drawn path is cleared before every outcome, including the error cases.
        glv.clearView();
        if (step == 0) {
            if (result.equals(sp.getString("GesturelockviewSet", ""))) {
                step = 1;
                tv.setText("绘制新的解锁图案，至少连接4个点");
            } else {
                tv.setText("原手势密码不正确");
                glv.setErrorColor(Color.RED);
            }
        } else if (result.length() < 4) {
            tv.setText("至少连接4个点,请重新绘制");
            glv.setErrorColor(Color.RED);
        } else if (step == 1) {
            password = result;
            step = 2;
            tv.setText("再次绘制解锁图案进行确认");
        } else if (result.equals(password)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("GesturelockviewSet", password);
            // commit writes synchronously, so the new pattern is stored before the screen
            // finishes.
            editor.commit();
            BToast.showText(act, "手势密码修改成功", AllSanpDate.BToastTime, "yes");
            back("str");
        } else {
            step = 1;
            tv.setText("前后两次密码不相同，请重新绘制");
            glv.setErrorColor(Color.RED);
        }
    }
}
