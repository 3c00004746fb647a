package com.yq008.ERP.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.UserData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

//显示广告页
public class ShowGg extends StoreLocationAddEmployeeBase {

    private MyCountDownTimer mCountDownTimer;
    ImageView guangao;
    private LinearLayout ll;
    TextView start_skip_count_down;
    TextView tv1;
    TextView tv2;

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // A message with what equal to 1 closes the screen, and what equal to 2 does nothing.
            if (msg.what == 1) {

                back();
            } else if (msg.what == 2) {


            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showgg);
        ActivityScreenAdaptation();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        setStatusBarDarkMode();
        intview();
    }

    private void intview() {


        ll = (LinearLayout) findViewById(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv1.setText("@ 2008—");
        // 年份不早于 2020
        if (Integer.parseInt(simpleDateFormat.format(date)) < 2020) {
            tv2.setText("2020");
        } else {
            tv2.setText(simpleDateFormat.format(date));
        }

        start_skip_count_down = (TextView) findViewById(R.id.start_skip_count_down);
        guangao = (ImageView) findViewById(R.id.guangao);
        guangao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty URL makes image taps do nothing. Otherwise the shared MallwebUrl is set
                // before MallWeb starts, so that page can read it.
                if (!UserData.pic_array_guanggaoclick_open_url.equals("")) {
                    MallData.MallwebUrl = UserData.pic_array_guanggaoclick_open_url;
                    StartActivityForResult(MallWeb.class, "MallWeb");
                    back();

                }
            }
        });
        // This text covers the moment before the first tick arrives.
        start_skip_count_down.setText("3s 跳过");
        // With 4000 ms and 1000 ms ticks, the first tick comes near 3999 ms, and integer division
        // shows 3. Later ticks show 2 and 1, then onFinish shows 0 and closes the screen.
        mCountDownTimer = new MyCountDownTimer(4000, 1000);
        mCountDownTimer.start();
        boolean isSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (isSdCardExist) {
            // The image file name comes from the stored ad name plus ".png" inside the ad
            // directory. A missing or undecodable file leaves the layout's default image.
            String filepath = AllSanpDate.filePath_ad() + "/" + UserData.pic_array_guanggaoname + ".png";
            File file = new File(filepath);
            if (file.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(filepath);
                if (bm != null) {

                    guangao.setImageBitmap(bm);
                }
            }
        }

    }

    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            start_skip_count_down.setText("0s 跳过");
            back();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division turns, for example, 2500 ms left into "2s".
            start_skip_count_down.setText(millisUntilFinished / 1000 + "s" + " 跳过");

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling back() after the activity is already gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }


    }

    @Override
    /* --------------------------- 重写父类的方法 ---------------------------- */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns false without calling the superclass, so no key press is handled by this screen.
        return false;

    }

    private void back() {
        finish();

        // The flag is reset on every exit path, since the timer, the background tap and the image
        // tap all close through here.
        AllSanpDate.bcurrentTime = false;
    }

}
