/*
 * Lets a user enter another company's code, typed on an edit screen or read from a QR scan, and
 * post it paired with the current company's code. Tapping the code row opens
 * ModifyInformationUsage (request 1). Tapping the scan icon opens CaptureActivity (request 2)
 * after a camera permission check. onActivityResult writes the returned code into CompanyNumber
 * and the label tv1. The bottom button sends CompanyNumber as company_code_slave with
 * Company.company_code as company_code_master to the CompanyMasterAdd action and toasts the
 * server's message.
 */
package com.yq008.ERP.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.dialog.CustomDialogNot;
import com.yq008.ERP.ui.zxing.com.CaptureActivity;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.PermissionTest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerList extends AbActivity1SetConfigUrl implements
        View.OnClickListener {
    private TextView tv1;
    private ImageView code;
    private RelativeLayout rl_tv1;
    /**
     * An empty string means no code has been entered yet; both the edit launch and the result
     * handler test for it to choose between the hint and the value.
     */
    private String CompanyNumber = "";//公司码
    private LinearLayout back;
    private LinearLayout bottom;
    /**
     * Extra keys under which the scanner's result intent carries the decoded text and its bitmap.
     */
    private static final String DECODED_CONTENT_KEY = "result";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcustomerlist);
        ActivityScreenAdaptation();
        intview();
    }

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
    }

    @Override
    public void onClick(View v) {
        // Evaluated on each click before the switch; only the scan icon case uses it.
        boolean isCameraPermission = PermissionTest.getInstance().isCameraPermission();
        switch (v.getId()) {
            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    JoinCompany();
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;

            case R.id.rl_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent i = new Intent(act, ModifyInformationUsage.class);
                    // With no code yet the editor gets empty text and the InputCompanyNumber hint;
                    // otherwise it gets the current code, e.g. A1, and no hint.
                    if (CompanyNumber.equals("")) {
                        i.putExtra("text", "");
                        i.putExtra("hint", getResources().getString(R.string.InputCompanyNumber));
                    } else {
                        i.putExtra("text", CompanyNumber);
                        i.putExtra("hint", "");
                    }
                    i.putExtra("InputType", "TEXT");
                    // Request code 1 is matched in onActivityResult, which reads the edited value
                    // from the "data" extra.
                    startActivityForResult(i, 1);
                }
                break;
            case R.id.code:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Without camera permission, a dialog offers to open this app's settings page
                    // instead of starting the scanner.
                    if (!isCameraPermission) {
                        CustomDialogNot.Builder builder = new CustomDialogNot.Builder(act);
                        builder.setMessage(getResources().getString(R.string.Please_open_the_camera_permissions));
                        builder.setTitle("请开启摄像头权限");
                        builder.setPositiveButton("确定",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        getAppDetailSettingIntent(act);

                                    }
                                });

                        builder.setNegativeButton(getResources().getString(R.string.cancel),
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        builder.create().show();

                    } else {
                        Intent i = new Intent();
                        i.setClass(this,
                                CaptureActivity.class);

                        // 自动放大屏幕
                        i.putExtra("autoEnlarged", true);
                        // Request code 2 returns the decoded text under DECODED_CONTENT_KEY, which
                        // is read only when the result is RESULT_OK.
                        startActivityForResult(i, 2);

                    }
                }
                break;

        }
    }
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is always added, and the two branches cover every SDK level. Level 9 and up
        // opens the app details settings screen with a package URI for this app. Level 8 and below
        // opens the settings InstalledAppDetails class with the package name as an extra.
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

    private void JoinCompany() {
        // Starts from the map initParams returns for CompanyMasterAdd; the entered code is sent
        // unchanged, so an empty CompanyNumber goes out as an empty string.
        Map<String, String> pas = initParams("CompanyMasterAdd");
        pas.put("company_code_slave", CompanyNumber);
        pas.put("company_code_master", Company.company_code);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<org.json.JSONObject>() {
                    @Override
                    public void onSucceed(int what, org.json.JSONObject jObj) {
                        try {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            // A status of 1 shows msg in the "yes" style; any other status shows
                            // it in the "no" style. A missing field throws JSONException, which is
                            // only printed, so no toast appears.
                            if (retvalue.getInt("status") == 1) {
                                back();
                                BToast.showText(act, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "yes");
                            } else {
                                BToast.showText(act, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "no");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The edit result is handled for any resultCode as long as data is present.
        if (requestCode == 1) {
            if (data != null) {
                // An empty returned value keeps the current code: with none entered, tv1 falls
                // back to the InputCompanyNumber text; with A1 entered, A1 stays. A non-empty
                // value replaces both the label and CompanyNumber.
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

        }
        // The decoded text replaces CompanyNumber directly, without the empty-value check used for
        // request 1.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {

                String content = data.getStringExtra(DECODED_CONTENT_KEY);

                Bitmap parcelableExtra = data
                        .getParcelableExtra(DECODED_BITMAP_KEY);

                CompanyNumber = content;
                tv1.setText(CompanyNumber);

            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = true;
        // The back key is consumed (true) and passed to back(); other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        } else {
            bool = false;
        }
        return bool;
    }


}
