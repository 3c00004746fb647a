/*
 * Lets the user scan a first and a last card with the camera and apply a batch action to the range
 * between them. Each scan is posted to the ScanCarCode request, and the reply fills et1 or et2
 * with the card code and et3 with that card's company code. Strimg records which button started
 * the scan, so onActivityResult can route the result to the right field. The sure button sends
 * BatchScanCodeUse only when both cards' company codes match. Every exit returns result code 20
 * with an empty "data" extra. Camera permission is checked before each scan and requested through
 * PermissionHelper when it is missing.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatCompanyC003 extends StoreLocationAddEmployeeBase implements View.OnClickListener, PermissionInterface {

    private LinearLayout back, sure, one_img, tow_img;
    private TextView tvname;
    private ClearWriteEditText et1, et2, et3;
    /**
     * Stret1 and Stret2 follow the text of et1 and et2 through their watchers, so they hold typed
     * and scanned codes alike; they are sent as the start and end of the range.
     */
    private String Stret1 = "", Stret2 = "", Stret3 = "";
    /**
     * Strimg is "1" or "2", set by whichever scan button was tapped, and tells ScanCarCode which
     * field to fill; it stays set through the camera and permission round trip.
     */
    private String Strimg = "";
    /**
     * Company codes of the first and second scanned card; sure proceeds only when these two
     * strings are equal.
     */
    private String Str1company_code = "", Str2company_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platcompanyc003);
        StatusBarUtil.setTransparentForImageViewInFragment(PlatCompanyC003.this, null);
        ActivityScreenAdaptation();
        // Runs after setContentView because intview looks up its views in that layout.
        intview();
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        one_img = (LinearLayout) findViewById(R.id.one_img);
        one_img.setOnClickListener(this);
        tow_img = (LinearLayout) findViewById(R.id.tow_img);
        tow_img.setOnClickListener(this);

        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.SmartParameterSettingActivityName + ":   " + AllSanpDate.PlatCompanyC003ActivityNmae);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText from a scan also fires this watcher, so Stret1 holds scanned codes as
                // well as typed ones.
                Stret1 = s.toString();

            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Stret2 = s.toString();

            }
        });
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both codes are set to the same text, so after a hand edit of et3 the two scans
                // are no longer compared against each other.
                Str1company_code = s.toString();
                Str2company_code = s.toString();
            }
        });

        OnEditorActionListener(et1);
        OnEditorActionListener(et2);
        OnEditorActionListener(et3);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same empty result as the back button; other keys are reported
        // as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    /**
     * Hands result code 20 and a "data" extra to the calling screen, then closes; every call in
     * this class passes an empty string.
     */
    private void back(String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(20, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Strimg = "1";
                    // Without camera permission the helper asks first, and
                    // requestPermissionsSuccess then opens the scanner; Strimg is already set, so
                    // the result still lands in the chosen field.
                    if (lacksPermissions(act, mPermissions)) {
                        newPermission();
                    } else {
                        requestCemera(bottomscan, "one");
                    }
                }
                break;
            case R.id.tow_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Strimg = "2";
                    if (lacksPermissions(act, mPermissions)) {
                        newPermission();
                    } else {
                        requestCemera(bottomscan, "one");
                    }
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Example: card 1 returns company "A", so both codes become "A"; card 2 then
                    // returns "B", and the first code is restored to "A". The test compares "B"
                    // with "A" and shows the error toast. If card 2 also returned "A", the batch
                    // request would be sent.
                    if (Str2company_code.equals(Str1company_code)) {
                        BatchScanCodeUse();
                    } else {
                        BToast.showText(act, "公司码异常", AllSanpDate.BToastTime, "no");
                    }

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results are handled, and an empty result string starts no lookup.
        if (requestCode == bottomscan) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!(result.equals(""))) {
                    ScanCarCode(result, Strimg);
                }
            }
        }
    }

    private void ScanCarCode(String scan_code, String Strimg) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ScanCarCode");
        // The scanned code is encrypted with EncryptUtil before it is sent.
        pas.put("scan_code", EncryptUtil.encrypt(scan_code));
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the base class handles the reply, and the retvalue
                    // block below is not read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject jsonObject = jObj.getJSONObject("retvalue");
                        // Status 1 fills the chosen card field and puts the cursor at the end of
                        // its code. It also writes the company code into et3, and the other card's
                        // company code is kept as it was before the watcher fired.
                        if (jsonObject.getInt("status") == 1) {    //成功
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (Strimg.equals("1")) {
                                et1.setText(jsonObject1.getString("erp_vipcardcode"));
                                et1.setSelection(jsonObject1.getString("erp_vipcardcode").length());
                                Str1company_code = jsonObject1.getString("company_code");
                                // Setting et3 triggers its watcher, which makes Str1company_code
                                // and Str2company_code equal, so the other card's code is restored
                                // afterwards once that card has been scanned.
                                String otherCode = Str2company_code;
                                et3.setText(Str1company_code);
                                if (!otherCode.equals("")) Str2company_code = otherCode;
                            } else if (Strimg.equals("2")) {
                                et2.setText(jsonObject1.getString("erp_vipcardcode"));
                                et2.setSelection(jsonObject1.getString("erp_vipcardcode").length());
                                Str2company_code = jsonObject1.getString("company_code");
                                String otherCode = Str1company_code;
                                et3.setText(Str2company_code);
                                if (!otherCode.equals("")) Str1company_code = otherCode;
                            }
                        } else if (jsonObject.getInt("status") == 0) {    //失败
                            if (jsonObject.getString("msg") != null && !(jsonObject.getString("msg").equals(""))) {
                                BToast.showText(act, jsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (jsonObject.getInt("status") == AllSanpDate.ForcedExit) {
                            if (jsonObject.getString("msg") != null && !(jsonObject.getString("msg").equals(""))) {
                                BToast.showText(act, jsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void BatchScanCodeUse() {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("BatchScanCodeUse");
        // The range runs from the et1 code to the et2 code. It is sent with the company id held in
        // AllSanpDate and the second card's company code, which the check in onClick has already
        // matched against the first.
        pas.put("company_id_use", AllSanpDate.SmartParameterSettingCompanyid);
        pas.put("erp_vipcardcode_end", Stret2);
        pas.put("erp_vipcardcode_start", Stret1);
        pas.put("company_code", Str2company_code);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject jsonObject = jObj.getJSONObject("retvalue");
                        // On success the message is shown as a positive toast and the screen
                        // closes; on failure it stays open for another attempt.
                        if (jsonObject.getInt("status") == 1) {    //成功
                            if (jsonObject.getString("msg") != null && !(jsonObject.getString("msg").equals(""))) {
                                BToast.showText(act, jsonObject.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            back("");
                        } else if (jsonObject.getInt("status") == 0) {    //失败
                            if (jsonObject.getString("msg") != null && !(jsonObject.getString("msg").equals(""))) {
                                BToast.showText(act, jsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (jsonObject.getInt("status") == AllSanpDate.ForcedExit) {
                            if (jsonObject.getString("msg") != null && !(jsonObject.getString("msg").equals(""))) {
                                BToast.showText(act, jsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * lacksPermissions checks this array before each scan, while the helper receives a separate
     * array from getPermissions with the same single camera permission.
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};
    private PermissionHelper mPermissionHelper;

    private void newPermission() {
        // A new helper is created on each request and kept, so that onRequestPermissionsResult can
        // pass the system's answer to it.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // Fixed request code that this screen hands to the helper through the interface.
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
        requestCemera(bottomscan, "one");
    }

    /**
     * A refusal does nothing: no scan starts, and Strimg keeps its value until the next tap.
     */
    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results not handled by the helper go to super, as do results that come before
        // newPermission ran, because mPermissionHelper is set only there.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
