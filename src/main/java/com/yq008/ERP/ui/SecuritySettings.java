/*
 * Settings screen where the signed-in user picks how they stay logged in. Each choice is read and
 * written through the inherited QuerySingleField and UpdateSingleField, keyed by the USER_NAME
 * value in sp. The "RememberPhono" field switches password remembering on or off. The "Login"
 * field holds one login mode: 0 none, 1 auto login, 2 fingerprint, 3 gesture lock. Turning
 * fingerprint or gesture on opens a setup activity, and the mode is saved only when
 * onActivityResult gets a non-empty "data" extra back. The fingerprint helper is cancelled in
 * onPause and onDestroy and resumed in onResume.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.thl.fingerlib.FingerprintIdentify;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.PhoneInfoCheck;

public class SecuritySettings extends AbActivity1SetConfigUrl implements android.view.View.OnClickListener {
    private LinearLayout back;
    /**
     * Each rl_tvN row handles the click and its checkbox only shows the state; checkbox2,
     * checkbox3 and checkbox4 stand for Login modes 1, 2 and 3, and the code keeps at most one of
     * them checked.
     */
    private RelativeLayout rl_tv1;
    private CheckBox checkbox1;
    private RelativeLayout rl_tv2;
    private CheckBox checkbox2;
    private RelativeLayout rl_tv3;
    private CheckBox checkbox3;
    private RelativeLayout rl_tv4;
    private CheckBox checkbox4;
    private RelativeLayout rl_tv5;
    /**
     * Built in intview, built again for request code 100, and paused or resumed with the activity
     * lifecycle.
     */
    private FingerprintIdentify mFingerprintIdentify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.securitysettings);
        ActivityScreenAdaptation();
        intview();
    }

    // 返回
    private void back() {
        this.finish();
    }

    private void intview() {
        // Created before the click listeners are set, so the rl_tv3 branch of onClick never finds
        // it null.
        mFingerprintIdentify = new FingerprintIdentify(this, null);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);


        rl_tv1 = (RelativeLayout) findViewById(R.id.rl_tv1);
        rl_tv1.setOnClickListener(this);
        checkbox1 = (CheckBox) findViewById(R.id.checkbox1);


        rl_tv2 = (RelativeLayout) findViewById(R.id.rl_tv2);
        rl_tv2.setOnClickListener(this);
        checkbox2 = (CheckBox) findViewById(R.id.checkbox2);


        rl_tv3 = (RelativeLayout) findViewById(R.id.rl_tv3);
        rl_tv3.setOnClickListener(this);
        checkbox3 = (CheckBox) findViewById(R.id.checkbox3);

        rl_tv4 = (RelativeLayout) findViewById(R.id.rl_tv4);
        rl_tv4.setOnClickListener(this);

        rl_tv5 = (RelativeLayout) findViewById(R.id.rl_tv5);
        rl_tv5.setOnClickListener(this);

        checkbox4 = (CheckBox) findViewById(R.id.checkbox4);

        sp.getString("USER_NAME", "");
        // Only "0" and "1" are handled; "0" also hides the auto-login row, and any other value
        // leaves checkbox1 and rl_tv2 as the layout sets them.
        if (QuerySingleField(sp.getString("USER_NAME", ""), "RememberPhono").equals("0"))// 记住密码
        {
            checkbox1.setChecked(false);
            rl_tv2.setVisibility(View.GONE);
        }
        if (QuerySingleField(sp.getString("USER_NAME", ""), "RememberPhono").equals("1"))// 记住密码
        {
            checkbox1.setChecked(true);
            rl_tv2.setVisibility(View.VISIBLE);
        }
        // The Login value picks which one of the three mode checkboxes is ticked; a value outside
        // 0 to 3 leaves all three as the layout sets them.
        if (QuerySingleField(sp.getString("USER_NAME", ""), "Login").equals("0"))// 自动登陆
        {
            checkbox2.setChecked(false);
            checkbox3.setChecked(false);
            checkbox4.setChecked(false);
        } else if (QuerySingleField(sp.getString("USER_NAME", ""), "Login").equals("1"))// 自动登陆
        {
            checkbox2.setChecked(true);
            checkbox3.setChecked(false);
            checkbox4.setChecked(false);
        } else if (QuerySingleField(sp.getString("USER_NAME", ""), "Login").equals("2"))// 自动登陆
        {
            checkbox2.setChecked(false);
            checkbox3.setChecked(true);
            checkbox4.setChecked(false);
        } else if (QuerySingleField(sp.getString("USER_NAME", ""), "Login").equals("3"))// 自动登陆
        {
            checkbox2.setChecked(false);
            checkbox3.setChecked(false);
            checkbox4.setChecked(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and returns true, so the system does not handle it
        // again; every other key returns false and is not passed to super.
        boolean back = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return back;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                // Each click branch runs only when ButtonUtils.isFastDoubleClick returns false for
                // that view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back();
                break;

            //记住密码
            case R.id.rl_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Turning remember password off also forces Login to "0" and hides the
                    // auto-login row, so auto login can't stay on without it.
                    if (checkbox1.isChecked()) {
                        checkbox1.setChecked(false);
                        UpdateSingleField(sp.getString("USER_NAME", ""), "RememberPhono", "0");
                        rl_tv2.setVisibility(View.GONE);
                        checkbox2.setChecked(false);
                        UpdateSingleField(sp.getString("USER_NAME", ""), "Login", "0");
                    } else {
                        checkbox1.setChecked(true);
                        UpdateSingleField(sp.getString("USER_NAME", ""), "RememberPhono", "1");
                        // Turning remember password on shows the auto-login row only if a password
                        // is already stored under USER_PassWard in sp.
                        if (!sp.getString("USER_PassWard", "").equals("")) {
                            rl_tv2.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // 自动登陆
            case R.id.rl_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Turning auto login on clears the fingerprint and gesture boxes and writes
                    // "1"; turning it off clears all three and writes "0".
                    if (checkbox2.isChecked()) {
                        checkbox2.setChecked(false);
                        checkbox3.setChecked(false);
                        checkbox4.setChecked(false);
                        UpdateSingleField(sp.getString("USER_NAME", ""), "Login", "0");
                    } else {
                        checkbox2.setChecked(true);
                        checkbox3.setChecked(false);
                        checkbox4.setChecked(false);
                        UpdateSingleField(sp.getString("USER_NAME", ""), "Login", "1");
                    }
                }
                break;
            // 指纹密码
            case R.id.rl_tv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Turning fingerprint off writes "0" right away, but turning it on never ticks
                    // checkbox3 here; that waits for the result with request code 900.
                    if (checkbox3.isChecked()) {
                        checkbox2.setChecked(false);
                        checkbox3.setChecked(false);
                        checkbox4.setChecked(false);
                        UpdateSingleField(sp.getString("USER_NAME", ""), "Login", "0");

                    } else {
                        if (mFingerprintIdentify.isHardwareEnable()) {
                            // If the hardware exists but no fingerprint is enrolled,
                            // PhoneInfoCheck is started with the device brand; otherwise
                            // FingerprintSet is opened with data "0".
                            if (!mFingerprintIdentify.isRegisteredFingerprint()) {
                                String model = Build.BRAND;
                                PhoneInfoCheck.getInstance(act, model).startFingerprint();
                            } else {
                                Intent intent = new Intent(act, FingerprintSet.class);
                                intent.putExtra("data", "0");
                                startActivityForResult(intent, 900);
                            }
                        } else {
                            Toast.makeText(this, "硬件不支持", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;


            case R.id.rl_tv4:

                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Turning the gesture lock off also empties the stored GesturelockviewSet
                    // value; commit writes it before the click handler returns.
                    if (checkbox4.isChecked()) {
                        checkbox2.setChecked(false);
                        checkbox3.setChecked(false);
                        checkbox4.setChecked(false);
                        UpdateSingleField(sp.getString("USER_NAME", ""), "Login", "0");
                        SharedPreferences.Editor edit1 = sp.edit();
                        // 清除手势密码
                        edit1.putString("GesturelockviewSet", "");
                        edit1.commit();
                    } else {
                        // checkbox4 is ticked and Login set to "3" only when the result for
                        // request code 200 comes back with a non-empty "data" extra.
                        Intent intent7 = new Intent(act, GesturelockviewSet.class);
                        startActivityForResult(intent7, 200);
                    }
                }
                break;
            case R.id.rl_tv5:

                // Unlike the other rows, this one has no double-click check.
                Intent intent8 = new Intent(act, SecuritySetting2.class);
                startActivityForResult(intent8, 200);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100, a new FingerprintIdentify is built before enrollment is checked
        // again; if a fingerprint is now enrolled, FingerprintSet opens as in onClick.
        if (requestCode == 100) {

            mFingerprintIdentify = new FingerprintIdentify(this, null);

            if (mFingerprintIdentify.isHardwareEnable()) {
                if (!mFingerprintIdentify.isRegisteredFingerprint()) {
                    BToast.showText(act, "您还未录入指纹", AllSanpDate.BToastTime, "no");
                } else {
                    Intent intent = new Intent(act, FingerprintSet.class);
                    intent.putExtra("data", "0");
                    startActivityForResult(intent, 900);
                }
            }

        } else if (requestCode == 900) {

            // A result with no intent changes nothing. A non-empty "data" extra ticks only the
            // fingerprint box and saves Login "2".
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {

                    checkbox3.setChecked(true);
                    checkbox4.setChecked(false);
                    checkbox2.setChecked(false);
                    UpdateSingleField(sp.getString("USER_NAME", ""), "Login", "2");
                }
            }
        } else if (requestCode == 200) {
            // Same rule for request code 200, which saves Login "3" and ticks only checkbox4.
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {

                    checkbox4.setChecked(true);
                    checkbox3.setChecked(false);
                    checkbox2.setChecked(false);
                    UpdateSingleField(sp.getString("USER_NAME", ""), "Login", "3");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check keeps these lifecycle calls safe if the activity is paused or destroyed
        // before intview has run.
        if (mFingerprintIdentify != null)
            mFingerprintIdentify.cancelIdentify();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mFingerprintIdentify != null)
            mFingerprintIdentify.resumeIdentify();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFingerprintIdentify != null)
            mFingerprintIdentify.cancelIdentify();

    }
}
