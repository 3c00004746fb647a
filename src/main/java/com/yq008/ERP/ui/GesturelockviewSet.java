/*
 * Either sets up or checks a gesture unlock pattern stored in SharedPreferences under the key
 * "GesturelockviewSet". A non-empty stored value puts the screen in check mode (islogin): a drawn
 * pattern equal to it closes with "str", a mismatch shows an error, and tv3 closes with an empty
 * string. An empty value puts it in setup mode, where onComplete moves num from 1 to 2 across two
 * drawings, and only a matching second drawing enables tv3, which saves the pattern and closes
 * with "str". Every exit goes through back, which sets result code 20 with the string as the
 * "data" extra.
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

public class GesturelockviewSet extends AbActivity1SetConfigUrl implements View.OnClickListener, OnGestureLockListener {
    private GestureLockView glv;
    private LinearLayout back;
    /**
     * Setup step: 1 waits for the first drawing, 2 for the confirming one; tv2 resets it to 1.
     */
    private int num = 1;
    private TextView tv, tv2, tv3;
    /**
     * In check mode the stored pattern; in setup mode the first accepted drawing, which the second
     * drawing must equal and which tv3 saves.
     */
    private String password = "";
    /**
     * Set only in onCreate, so resetting with tv2 never switches the screen out of setup mode.
     */
    private boolean islogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturelockviewset);
        ActivityScreenAdaptation();
        // A missing key yields "" and so setup mode.
        password = sp.getString("GesturelockviewSet", "");
        if (password.equals("")) {
            islogin = false;
        } else {
            islogin = true;
        }
        intview();
    }

    private void back(String str) {
        Intent data = new Intent();
        // "str" is passed after a match or a save, and "" on every cancel path.
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    private void intview() {
        glv = (GestureLockView) findViewById(R.id.glv);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        glv.setPainter(new LUcomPainter());//设置手势解锁视图UI
        glv.setGestureLockListener(this);
        tv = (TextView) findViewById(R.id.tv);
        tv.setTextColor(getResources().getColor(R.color.tvBlack));
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        // In check mode the redraw view tv2 is hidden and tv3 becomes the account-password exit,
        // clickable at once; in setup mode tv3 gets no listener here and stays inert until a
        // confirmed drawing.
        if (islogin) {
            tv.setText("请绘制您的解锁图案");
            tv2.setVisibility(View.GONE);
            tv3.setText("账号密码登入");
            tv3.setTextColor(getResources().getColor(R.color.Orange));
            tv3.setOnClickListener(this);
        } else {
            tv2.setOnClickListener(this);
            tv.setText("绘制解锁图案，至少连接4个点");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 捕捉返回事件按钮
        boolean a = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            a = true;
        }
        return a;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.tv2://重绘
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Restarts setup from the first drawing and takes tv3's listener away again,
                    // so the pattern must be drawn twice more before it can be saved.
                    num = 1;
                    password = "";
                    glv.clearView();
                    tv.setText("绘制解锁图案，至少连接4个点");
                    tv.setTextColor(getResources().getColor(R.color.tvBlack));
                    tv3.setOnClickListener(null);
                    tv3.setTextColor(getResources().getColor(R.color.tvGray));
                }
                break;
            case R.id.tv3://完成
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (islogin) {
                        back("");
                    } else {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("GesturelockviewSet", password);
                        // commit writes synchronously, so the pattern is saved before back closes
                        // the screen.
                        editor.commit();
                        back("str");
                        BToast.showText(act, "手势密码设置成功", AllSanpDate.BToastTime, "yes");
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // 接收用户返回过来的
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900 && data != null) {
            if (!data.getStringExtra("data").equals("")) {

            }
        }
    }

    @Override
    public void onStarted() {


    }

    @Override
    public void onProgress(String progress) {
        if (progress.length() < 4) {

        }
    }

    @Override
    public void onComplete(String result) {
        if (islogin) {
            // A mismatch in check mode leaves the screen open, and tv3 stays available as the
            // other way in.
            if (result.equals(password)) {
                back("str");
            } else {
                tv.setText("与设置的手势密码不相同，请选择账号密码登入");
                tv.setTextColor(getResources().getColor(R.color.red_text));

            }
        } else {
            if (result.length() < 4) {
                tv.setText("至少连接4个点,请重新绘制");
                tv.setTextColor(getResources().getColor(R.color.red_text));
                glv.setErrorColor(Color.RED);//设置手势解锁失败时的主题色
            } else if (num == 1) {
                tv.setText("再次绘制解锁图案进行确认");
                tv.setTextColor(getResources().getColor(R.color.tvBlack));
                num++;
                password = result;
                // Clears the first drawing from the view so the confirming drawing starts on a
                // blank grid.
                glv.clearView();
            } else if (num == 2) {
                if (result.equals(password)) {
                    tv.setText("请记住您的手势密码");
                    tv.setTextColor(getResources().getColor(R.color.Orange));
                    tv3.setOnClickListener(this);
                    tv3.setTextColor(getResources().getColor(R.color.Orange));
                } else {
                    tv.setText("前后两次密码不相同");
                    tv.setTextColor(getResources().getColor(R.color.red_text));
                    glv.setErrorColor(Color.RED);//设置手势解锁失败时的主题色
                }
            }

        }
    }

}
