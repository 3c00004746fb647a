package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ab.SystemConfiguration;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.dialog.CustomDialogNotSpannableString;
import com.yq008.ERP.util.AddMbView;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.util.DeleteFileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LaunchNext extends SystemConfiguration {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window size and the shared view lists are reset before the layout is read; AddMbView
        // then fills the lists with one prepared view per section type code.
        AllSanpDate.windowWhite = getWindowsWidth();
        AllSanpDate.windowHight = getWindowsHight();
        ProjectkeyData.Allview = new ArrayList<>();
        ProjectkeyData.Allviewid = new ArrayList<>();
        addMbView = new AddMbView(this);
        intentview();
    }
    /**
     * Reads the full pixel width from the default display's metrics; getWindowsHight does the same
     * for height.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // 获取屏幕高度
    public int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    ImageView img;// 图片

    TextView tv1, tv2;
    LinearLayout ll;

    public AddMbView addMbView;
    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;

    // 跳轉
    private void intentview() {
        // Only the four-digit current year is formatted, so tv1 and tv2 together read like "@
        // 2008—2025".
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date dt = new Date(System.currentTimeMillis());
        img = (ImageView) findViewById(R.id.img);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

        tv1.setText(("@ 2008" + "" + "—"));
        //年份小于2022 取2022格式
        if (Integer.parseInt(format.format(dt)) < 2022) {
            tv2.setText("2022");
        } else {
            tv2.setText(format.format(dt));
        }

        ll = (LinearLayout) findViewById(R.id.ll);

        // The image is loaded only if storage is mounted, the firing folder exists and the
        // file-list check passes; otherwise the layout's own image stays.
        boolean isSdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        //sd卡可以用 管理中心的文件路径存在,管理中心下firing文件夹存在且firing内存在文件
        if (isSdCardExist && DeleteFileUtil.fileIsExists(AllSanpDate.filePath_firing())
                && DeleteFileUtil.Filelistsize(AllSanpDate.filePath_firing())) {
            File f = new File(AllSanpDate.filePath_firing());
            // Takes whichever entry listFiles returns first; File gives no order, so with several
            // files the chosen one is not fixed.
            File[] files = f.listFiles();
            // Splitting on "/" and keeping the last piece yields the file name, e.g.
            // ".../firing/a.png" gives "a.png", which is then joined back onto the firing path.
            String[] s = files[0].getAbsolutePath().split("[/]");
            String filepath = AllSanpDate.filePath_firing() + "/" + s[s.length - 1];
            // sd卡得到的路径
            File file = new File(filepath);
            if (file.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(filepath);
                // decodeFile returns null for a file it cannot decode as an image, in which case
                // the default image is kept.
                if (bm != null)
                    img.setImageBitmap(bm);
            }
        }

        //版本号与已同意协议时的版本号一致则直接跳转，否则弹出协议对话框
        if (sp.getString("versionCode", "").equals(getVersion(false))) {
            Handler x = new Handler();
            // The Handler binds to the looper of the thread running onCreate, so splashhandler
            // runs on the UI thread about 1000 ms later.
            x.postDelayed(new splashhandler(), 1000);// 1秒之后跳转到登录页
        } else {
            OkAndCanceldialog();
        }

    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
    }

    /**
     * Runs the no-dialog path: clears shared state, records Func "1" and replaces this screen with
     * Login.
     */
    class splashhandler implements Runnable {

        @Override
        public void run() {
            ClearAll();
            SharedPreferences.Editor editor = AbActivity1.sp.edit();
            editor.putString("Func", "1");
            editor.commit(); // 记录功能
            openActivityandfinish(Login.class, "Login");
        }
    }

    private void OkAndCanceldialog() {
        String str = "《用户协议》和《隐私政策》，" +
                "请点击“同意”开始使用示例软件，" +
                "我们会尽力保护您个人信息安全";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(str);

        //处理第一个内容
        int startone = str.indexOf("《");
        ssb.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // These static fields are set before the start so that
                        // MallLayoutTemplateWeb can read its title, template and URL from them.
                        // Request code 300 has no case in onActivityResult, so returning from the
                        // page leaves the dialog as it was.
                        AllSanpDate.MallLayoutSetBackimgActivityName = "服务协议";
                        AllSanpDate.MallLayoutFirstActivitytemplate_no = "服务协议";
                        AllSanpDate.MallLayoutTemplateWebActivity = "order";//目的活动
                        AllSanpDate.MallLayoutTemplateWebshow_picture_url = AppAphUrl.Service();//网址
                        Intent intent = new Intent(act, MallLayoutTemplateWeb.class);
                        startActivityForResult(intent, 300);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.Orange));
                        ds.setUnderlineText(false);
                    }
                }, startone, startone+6, 0);

        //处理第二个内容
        int endone = str.lastIndexOf("《");
        ssb.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AllSanpDate.MallLayoutSetBackimgActivityName = "隐私政策";
                        AllSanpDate.MallLayoutFirstActivitytemplate_no = "隐私政策";
                        AllSanpDate.MallLayoutTemplateWebActivity = "order";//目的活动
                        AllSanpDate.MallLayoutTemplateWebshow_picture_url = AppAphUrl.Privacy();//网址
                        Intent intent = new Intent(act, MallLayoutTemplateWeb.class);
                        startActivityForResult(intent, 300);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.Orange));
                        ds.setUnderlineText(false);
                    }
                }, endone, endone+6, 0);


        CustomDialogNotSpannableString.Builder builder1 = new CustomDialogNotSpannableString.Builder(act);
        builder1.setMessage(ssb);

        builder1.setTitle("用户协议及隐私政策");
        // The positive button carries the "不同意" (disagree) label. Declining closes the dialog and
        // ends the activity without saving anything, so the dialog appears again on the next
        // launch.
        builder1.setPositiveButton("不同意", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        // The negative button carries the "同意" (agree) label.
        builder1.setNegativeButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SharedPreferences.Editor editor = AbActivity1.sp.edit();

                // Saving the current version makes the check in intentview pass next time, so the
                // dialog is skipped; Func "2" marks that Login was reached through agreement.
                editor.putString("versionCode", getVersion(false));
                editor.putString("Func", "2");
                editor.commit(); // 记录功能
                openActivityandfinish(Login.class, "Login");
            }
        });
        builder1.create().show();

    }

    @Override
    public int setContentView() {
        // Layout that supplies the img, tv1, tv2 and ll views looked up in intentview.
        return R.layout.launchnext;
    }

    @Override
    public String setTitle() {
        // A null title is returned for this screen.
        return null;
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean rs = false;
        // Back closes the launch screen and reports the key as handled; other keys return false
        // and are not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            rs = true;

        }
        return rs;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only request code 100 is handled. A null result is ignored, and an empty "data"
            // extra leads to Login with Func "1" after clearing.
            case 100: {
                if (data != null) {
                    ClearAll();
                    if (data.getStringExtra("data").equals("")) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("Func", "1");
                        editor.commit(); // 记录功能
                        openActivityandfinish(Login.class, "Login");
                    }
                }

                break;
            }
        }
    }
}
