/*
 * Shows the app's about screen: its version code, links to the service agreement and privacy
 * policy pages, and three contact rows. The rows place a phone call, open a chat in an installed
 * messaging app, or compose a feedback e-mail. The call row first checks CALL_PHONE. If the
 * permission is missing, newPermission builds a PermissionHelper that asks for it, and the result
 * returns through onRequestPermissionsResult to the PermissionInterface callbacks this class
 * implements. The back view and the three rows ignore fast repeat taps, and both the back view and
 * the back key leave through back().
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;

public class About extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {
    private TextView tv;
    private TextView tv1;
    private TextView tv2;
    private LinearLayout back;
    private LinearLayout rl1;
    private LinearLayout rl2;
    private LinearLayout rl3;
    public PermissionHelper mPermissionHelper;
    /**
     * Only CALL_PHONE; returned by getPermissions and checked with lacksPermissions when rl1 is
     * tapped.
     */
    public String[] mPermissions = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        ActivityScreenAdaptation();

        intview();
    }

    private void back() {
        AllBack(AllSanpDate.AboutActivity);
    }

    private void intview() {

        tv = (TextView) findViewById(R.id.tv);
        // Shows the integer versionCode, not versionName; e.g. versionCode 12 gives the label
        // 版本：12.
        tv.setText("版本：" + getVersionCode(act));
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl1 = (LinearLayout) findViewById(R.id.rl1);
        rl1.setOnClickListener(this);
        rl2 = (LinearLayout) findViewById(R.id.rl2);
        rl2.setOnClickListener(this);
        rl3 = (LinearLayout) findViewById(R.id.rl3);
        rl3.setOnClickListener(this);
    }

    /**
     * 获取包信息
     *
     * @param context
     * @return
     */
    private static PackageInfo getPackageInfo(Context context) {
        // Starts null, so if the lookup throws, the exception is printed and null is returned
        // instead of a PackageInfo.
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            // Of the result, the callers below read only versionCode and versionName.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * 获取应用程序版本号
     *
     * @param context
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 获取应用程序版本名称信息
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = true;
        // Only the back key is consumed (true) and routed to back(); other keys return false, so
        // they are reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        } else {
            bool = false;
        }
        return bool;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so a quick second tap on the same view is
                // ignored.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.tv1:
                // The title, template name, caller tag and page URL are handed over through static
                // fields of AllSanpDate rather than intent extras, so they are assigned before
                // MallLayoutTemplateWeb starts with request code 300.
                AllSanpDate.MallLayoutSetBackimgActivityName = "服务协议";
                AllSanpDate.MallLayoutFirstActivitytemplate_no = "服务协议";
                AllSanpDate.MallLayoutTemplateWebActivity = "order";
                AllSanpDate.MallLayoutTemplateWebshow_picture_url = AppAphUrl.Service();
                Intent intent = new Intent(act, MallLayoutTemplateWeb.class);
                startActivityForResult(intent, 300);
                break;
            case R.id.tv2:
                AllSanpDate.MallLayoutSetBackimgActivityName = "隐私政策";
                AllSanpDate.MallLayoutFirstActivitytemplate_no = "隐私政策";
                AllSanpDate.MallLayoutTemplateWebActivity = "order";
                AllSanpDate.MallLayoutTemplateWebshow_picture_url = AppAphUrl.Privacy();
                // Reuses the intent variable declared in the tv1 case: all cases of a switch share
                // one scope, so it is assigned here rather than declared again.
                intent = new Intent(act, MallLayoutTemplateWeb.class);
                startActivityForResult(intent, 300);
                break;
            case R.id.rl1:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl1)) {
                    // Without CALL_PHONE the permission request runs first and the dialog appears
                    // later from requestPermissionsSuccess; with it the confirm dialog opens at
                    // once.
                    if (lacksPermissions(act, mPermissions)) {
                        newPermission();
                    } else {
                        // Arguments are the prompt, the cancel label, the confirm label, the
                        // caller tag "About" and the number itself.
                        ShowCustomDialogNot("是否拨打电话" + "05550000000", "取消", "拨打", "About", "05550000000");
                    }
                }
                break;
            case R.id.rl2:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl2)) {
                    // The chat URI is opened only when checkApkExist finds the messaging app's
                    // package; otherwise a toast says the app is not installed.
                    if (checkApkExist(act, "com.tencent.mobileqq")) {
                        Intent intent_webchat = new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000&version=1"));
                        startActivity(intent_webchat);
                    } else {
                        BToast.showText(act, "本机未安装QQ应用", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            case R.id.rl3:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl3)) {
                    // A plain-text ACTION_SEND with a fixed recipient and a body prefix is wrapped
                    // in a chooser so the user picks the mail app; with username u1 and phone p1
                    // the subject is 客户：u1账号：p1, with no separator between the parts.
                    Intent email = new Intent(android.content.Intent.ACTION_SEND);
                    email.setType("text/plain");
                    String[] emailReciver = new String[]{"feedback@mail.example"};
                    String emailSubject = "客户：" + UserData.username + "账号：" + UserData.phone;
                    String emailBody = "我的反馈：";
                    email.putExtra(android.content.Intent.EXTRA_EMAIL, emailReciver);
                    email.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
                    email.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
                    startActivity(Intent.createChooser(email, "请选择邮件发送软件"));
                }
                break;
        }
    }

    public boolean checkApkExist(Context context, String packageName) {
        boolean ishave = true;
        // Null or empty package names return false without asking PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // An unknown package throws NameNotFoundException, which turns the result false; a
            // successful lookup leaves it true. GET_UNINSTALLED_PACKAGES also matches packages
            // removed but with their data kept.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            ishave = false;
        }
        return ishave;
    }

    /**
     * A new helper is created on every request, so mPermissionHelper stays null until the first
     * request or its result.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // 设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // 设置该界面所需的全部权限
        return mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Shows the same confirm dialog as a tap on rl1 when the permission was already held.
        ShowCustomDialogNot("是否拨打电话" + "05550000000", "取消", "拨打", "About", "05550000000");
    }

    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Creates the helper when no request was made from this instance, so the result can still
        // be passed to it.
        if (mPermissionHelper == null) {
            mPermissionHelper = new PermissionHelper(act, this);
        }
        // Results the helper does not claim (false return) go on to the superclass handler.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
