/*
 * Lets a user enter or scan a company code and send a request to join that company. The code is
 * typed in ModifyInformationUsage, started for result with request code 1, or scanned through
 * requestCemera with bottomscan once the camera permission is held; if it is missing,
 * PermissionHelper asks for it first. Both results arrive in onActivityResult, which stores the
 * code in CompanyNumber and shows it in tv1. Tapping bottom posts CompanyNumber with the user id,
 * and the back view and back key both leave by way of back().
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.PermissionTest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinCompany extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {
    private LinearLayout back, bottom;
    private TextView tv1;
    private RelativeLayout rl_tv1;
    /**
     * Company code typed or scanned so far; the empty string means none yet, which decides whether
     * the editor and tv1 show a hint or the code.
     */
    private String CompanyNumber = "";
    private ImageView code;
    /**
     * Extra keys read from the scan result Intent in onActivityResult.
     */
    private static final String DECODED_CONTENT_KEY = "result";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private PermissionHelper mPermissionHelper;
    /**
     * Camera is the only permission checked before scanning; getPermissions hands the helper the
     * same single permission.
     */
    private String[] mPermissions = new String[]{Manifest.permission.CAMERA};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before intview, since its findViewById calls would return null
        // without it.
        setContentView(R.layout.joincompany);
        ActivityScreenAdaptation();//屏幕适配初始化
        intview();
    }

    /**
     * 初始化界面
     */
    private void intview() {
        tv1 = (TextView) findViewById(R.id.tv1);
        rl_tv1 = (RelativeLayout) findViewById(R.id.rl_tv1);
        back = (LinearLayout) findViewById(R.id.back);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        code = (ImageView) findViewById(R.id.code);
        back.setOnClickListener(this);
        bottom.setOnClickListener(this);
        rl_tv1.setOnClickListener(this);
        code.setOnClickListener(this);
    }


    private void back() {
        // A user_company_num of "0" leads back to LoginChoose; any other value leads to
        // CompanySetting.
        if (UserData.user_company_num.equals("0")) {
            openActivityandfinish(LoginChoose.class, "LoginChoose"); //跳转页面
        } else {
            openActivityandfinish(CompanySetting.class, "CompanyList"); //跳转页面
        }
    }

    @Override
    public void onClick(View v) {
        // Runs on every click, whichever view was tapped, before the switch picks the action.
        PermissionTest.getInstance().isCameraPermission();
        switch (v.getId()) {
            case R.id.bottom:
                // 防止快速重复点击
                if (!ButtonUtils.isFastDoubleClick(R.id.bottom)) {
                    JoinCompany();
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.rl_tv1:
                // 防止快速重复点击
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_tv1)) {
                    Intent i = new Intent(act, ModifyInformationUsage.class);
                    // With no code yet the editor opens empty with the hint text; otherwise it is
                    // prefilled with the current code and no hint.
                    if (CompanyNumber.equals("")) {
                        i.putExtra("text", "");
                        i.putExtra("hint", getResources().getString(R.string.InputCompanyNumber));
                    } else {
                        i.putExtra("text", CompanyNumber);
                        i.putExtra("hint", "");
                    }
                    i.putExtra("InputType", "TEXT");
                    // Request code 1 is matched in onActivityResult to read the edited code.
                    startActivityForResult(i, 1);
                }
                break;
            case R.id.code:
                // 防止快速重复点击
                if (!ButtonUtils.isFastDoubleClick(R.id.code)) {
                    // Without the camera permission, newPermission asks for it and scanning starts
                    // later from requestPermissionsSuccess; with it, scanning starts at once.
                    if (lacksPermissions(act, mPermissions)) {
                        newPermission();
                    } else {
                        requestCemera(bottomscan, "one");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 启动应用的设置
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On SDK 9 and above the app details settings screen is opened for this package through a
        // package URI; the else-if branch covers 8 and below.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }


    /**
     * 申请加入公司
     */
    private void JoinCompany(){
        // Adds the company code and user id to the map initParams gives for the JoinCompany
        // action; CompanyNumber is sent as it stands, even if empty.
        Map<String, String> pas = initParams("JoinCompany");
        pas.put("company_code",CompanyNumber);
        pas.put("user_id",UserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The reply must hold a retvalue object with status and msg; status 1 shows
                    // msg as "yes", any other as "no". A missing key throws JSONException, which
                    // is only printed, so no toast appears.
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        // A user whose company count is "0" goes through Login; others open
                        // TabActivity on "Tab4".
                        if (UserData.user_company_num.equals("0")){
                            Login();
                        }else{
                            openActivityandfinishshowtab(TabActivity.class,"TabActivity","Tab4"); //跳转页面
                        }
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                    } else {
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1, an empty "data" keeps the old code: with CompanyNumber "A1", tv1
        // shows "A1" again, and with none it shows the hint. A non-empty value replaces both tv1
        // and CompanyNumber.
        if (requestCode == 1 && data != null) {
            if (data.getStringExtra("data").equals("")) {
                if (CompanyNumber.equals("")) {
                    tv1.setText(getResources().getString(R.string.InputCompanyNumber));
                } else {
                    tv1.setText(CompanyNumber);
                }
            } else {
                tv1.setText(data.getStringExtra("data"));
                CompanyNumber = data.getStringExtra("data");
            }
        }
        if (requestCode == bottomscan) {
            // A scan counts only with RESULT_OK and a result Intent; its content replaces
            // CompanyNumber as is.
            if (resultCode == RESULT_OK && data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                CompanyNumber = content;
                tv1.setText(CompanyNumber);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, returning true after back(); any other key returns false,
        // so this method does not handle it.
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ret = true;
                back();
                break;
        }

        return ret;
    }

    private void newPermission() {
        // A new helper is made for each request, with this activity passed as its
        // PermissionInterface.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code used for the helper's permission request; its results come back through
        // onRequestPermissionsResult.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.CAMERA
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        // Once the permission is granted, scanning starts just as the direct path in onClick does.
        requestCemera(bottomscan, "one");
    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set only in newPermission; a result that comes before that, or that
        // the helper does not claim, goes to the superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
