/*
 * Runs a fingerprint check either to unlock or to set up fingerprint login, chosen by the "data"
 * extra, and reports the outcome to the caller through setResult. Identification is started with
 * at most three attempts; each mismatch updates tv1 and shakes the image. When the library reports
 * failure or a device lock, a three-second TimeCount shows a countdown and then starts
 * identification again. onPause cancels the scan and onResume resumes it, so the sensor is only
 * listened to while the screen is in front.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.thl.fingerlib.FingerprintIdentify;
import com.thl.fingerlib.base.BaseFingerprint;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

/**
 * 指纹解锁
 *
 */
public class FingerprintSet extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private TextView tv2, tv1;
    private ImageView img;
    private FingerprintIdentify mFingerprintIdentify;
    private TimeCount mTimeCount;
    /**
     * Number of tries handed to each startIdentify call; a restart after the countdown gets a
     * fresh set of tries.
     */
    private static final int MAX_AVAILABLE_TIMES = 3;
    /**
     * Only changes the success toast text: unlock wording when true, setup wording when false.
     */
    private boolean islogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fingerprintset);
        ActivityScreenAdaptation();
        // The caller must supply the "data" extra; "0" selects setup mode and any other value
        // unlock mode. A missing extra would throw here.
        if (getIntent().getStringExtra("data").equals("0")) {
            islogin = false;
        } else {
            islogin = true;
        }

        intview();
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        // The result code is always 20; the caller can tell success apart by the data extra, which
        // is "str" after a match and "" after back or tv2.
        this.setResult(20, data);
        finish();
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        img = (ImageView) findViewById(R.id.img);
        mFingerprintIdentify = new FingerprintIdentify(this, null);
        // 3000 ms in total with a tick every 1000 ms; onTick divides by 1000 with truncation, so
        // 2990 ms left shows "2".
        mTimeCount = new TimeCount(3 * 1000, 1000);


        startFinger();
    }


    private void startFinger() {
        mFingerprintIdentify.startIdentify(MAX_AVAILABLE_TIMES, new BaseFingerprint.FingerprintIdentifyListener() {
            @Override
            public void onSucceed() {
                // The activity is finished before the toast, and the toast is still shown through
                // act.
                back("str");
                if (islogin){
                    BToast.showText(act, "解锁成功！", AllSanpDate.BToastTime,"yes");
                }else {
                    BToast.showText(act, "指纹设置成功！", AllSanpDate.BToastTime,"yes");
                }
            }

            @Override
            public void onNotMatch(int availableTimes) {
                tv1.setTextColor(Color.parseColor("#ffff0101"));
                // availableTimes comes from the library and is shown as is, so the count falls
                // with each mismatch.
                tv1.setText("指纹错了，还可输入" + availableTimes + "次");
                translate(img);
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                tv1.setTextColor(Color.parseColor("#ffff0101"));
                tv1.setText("3秒后，开启指纹验证");
                // Starting the timer leads to onFinish calling startFinger again, which begins a
                // new round with MAX_AVAILABLE_TIMES tries.
                mTimeCount.start();
                translate(img);
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                tv1.setTextColor(Color.parseColor("#ffff0101"));
                tv1.setText("指纹验证太过频繁，请稍后重试或者输入密码登录");
                mTimeCount.start();
                translate(img);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {// 返回上级页面
                back("");
                return true;
            }
        }
        return result;
    }


    /***
     * 按钮
     **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }

                break;
            case R.id.tv2:
                // Tapping tv2 leaves the same way as the back arrow, returning "" so the caller
                // sees no success.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");

                }

                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /***
     * 抖动
     ***/
    protected void translate(View view) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.myanim);
        view.startAnimation(shake);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.cancelIdentify();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.resumeIdentify();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.cancelIdentify();
        }
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // mFingerprintIdentify is set in intview before the timer can run, so this check only
            // matters if that setup never happened.
            if (mFingerprintIdentify != null) {
                startFinger();
                tv1.setText("开始指纹验证");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tv1.setText(millisUntilFinished / 1000 + "秒后开启指纹验证");
        }
    }


}
