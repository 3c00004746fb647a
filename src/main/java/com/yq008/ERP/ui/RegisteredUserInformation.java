/*
 * Detail screen for one registered user. At start it fills text views from static fields of
 * RegisteredUserData. Rows open sub-screens with request codes 100 to 500, and onActivityResult
 * refreshes the matching text view. Two rows only flip checkboxes. The delete row asks for
 * confirmation and posts "ExitCompany". On success it requests the enabled company list, keeps the
 * stored current company if it is still listed or else takes the first, saves it through BeanUtil
 * and AbActivity1.sp, and returns to RegisteredUser. A status of 0 for the list clears Company and
 * opens LoginChoose instead.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.RegisteredUserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredUserInformation extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll5, ll6, ll7, ll8, ll9, ll10,ll11,ll12;
    private RelativeLayout  rl_del;
    private CheckBox  checkBox1,checkBox2;
    private String is_server_user = "0";
    private String is_display_out = "";
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registereduserinformation);
        ActivityScreenAdaptation();
        intview();

    }

    /**
     * Finishes this screen and opens RegisteredUser through openActivityandfinish; called by the
     * back key, the back view and the company list success path.
     */
    private void back() {
        openActivityandfinish(RegisteredUser.class, "RegisteredUser");
    }

    /**
     * A message with what == 1 re-runs intview, which re-binds listeners and re-reads every
     * RegisteredUserData field into the text views.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // do UI thread
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * tv5 is the only text view not filled here; it gets text only from the request code 100
     * result.
     */
    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll11 = (LinearLayout) findViewById(R.id.ll11);
        ll11.setOnClickListener(this);
        ll12 = (LinearLayout) findViewById(R.id.ll12);
        ll12.setOnClickListener(this);

        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);

        rl_del = (RelativeLayout) findViewById(R.id.rl_del);
        rl_del.setOnClickListener(this);

        ll5 = (LinearLayout) findViewById(R.id.ll5);
        ll5.setOnClickListener(this);
        ll6 = (LinearLayout) findViewById(R.id.ll6);
        ll6.setOnClickListener(this);
        ll7 = (LinearLayout) findViewById(R.id.ll7);
        ll7.setOnClickListener(this);
        ll8 = (LinearLayout) findViewById(R.id.ll8);
        ll8.setOnClickListener(this);
        ll9 = (LinearLayout) findViewById(R.id.ll9);
        ll9.setOnClickListener(this);
        ll10 = (LinearLayout) findViewById(R.id.ll10);
        ll10.setOnClickListener(this);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);

        // These values are read once. A later change to RegisteredUserData appears only after the
        // matching onActivityResult branch or another intview run.
        tv1.setText(RegisteredUserData.username);
        tv2.setText(RegisteredUserData.user_phone);
        tv3.setText(RegisteredUserData.account);
        tv4.setText(RegisteredUserData.regdate);

        tv7.setText(RegisteredUserData.group_name);
        tv8.setText(RegisteredUserData.user_role_name);

        tv6.setText(RegisteredUserData.erp_user_no);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            back();

            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // One Intent variable is shared by all branches; each branch builds its own Intent before
        // starting a screen for a result.
        Intent i;
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll5:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    i = new Intent(act, RegisteredUserInformationNext.class);
                    startActivityForResult(i, 100);
                }
                break;
            case R.id.ll6:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    i = new Intent(act, RegisteredUserInformationLinkedAccount.class);
                    startActivityForResult(i, 200);
                }
                break;
            case R.id.ll7:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Before opening the role setting screen, this screen's name is stored in a
                    // static field of AllSanpDate.
                    AllSanpDate.RegisteredUserInformationRoleSettingActivity = "RegisteredUserInformation";
                    i = new Intent(act, RegisteredUserInformationRoleSetting.class);
                    startActivityForResult(i, 300);

                }
                break;
            case R.id.ll8:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same pattern as ll7: the screen name is stored in AllSanpDate before opening
                    // the user role screen with code 400.
                    AllSanpDate.RegisteredUserInformationUserRoleActivity = "RegisteredUserInformation";
                    i = new Intent(act, RegisteredUserInformationUserRole.class);
                    startActivityForResult(i, 400);
                }
                break;
            case R.id.ll9:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    i = new Intent(act, RegisteredUserInformationBatchAssociation.class);
                    startActivityForResult(i, 500);
                }
                break;
            case R.id.ll10:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    i = new Intent(act, RegisteredUserInformationFunctionSetting.class);
                    // ll10 uses request code 500, the same as ll9, so onActivityResult cannot tell
                    // their results apart.
                    startActivityForResult(i, 500);
                }
                break;
            case R.id.ll11:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Flips checkBox1; within this code the state stays in the view and is not
                    // sent in any request.
                    if (checkBox1.isChecked()) {
                        checkBox1.setChecked(false);
                    } else {
                        checkBox1.setChecked( true);
                    }
                }
                break;
            case R.id.ll12:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox2.isChecked()) {
                        checkBox2.setChecked(false);
                    } else {
                        checkBox2.setChecked( true);
                    }
                }
                break;
            case R.id.rl_del:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ShowOkAndCanceldialog();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty returned list is shown with List.toString, for example "[A, B]"; an empty
        // list leaves tv5 unchanged.
        if (requestCode == 100 && data != null) {
            if (data.getStringArrayListExtra("data").size() > 0) {
                tv5.setText(data.getStringArrayListExtra("data").toString());
            }
        }
        // The returned string is not displayed. A non-empty value only makes tv6 re-read
        // RegisteredUserData.erp_user_no; codes 300 and 400 do the same for tv7 and tv8.
        if (requestCode == 200 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                tv6.setText(RegisteredUserData.erp_user_no);
            }
        }
        if (requestCode == 300 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                tv7.setText(RegisteredUserData.group_name);
            }
        }
        if (requestCode == 400 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                tv8.setText(RegisteredUserData.user_role_name);
            }
        }
        // The code 500 branch reads the "data" extra but changes no view.
        if (requestCode == 500 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
            }
        }
    }

    /**
     * The positive button is labelled 取消 (cancel) and only dismisses. The negative button,
     * labelled 确定 (confirm), dismisses and then calls setExitCompany, so the request is sent only
     * after confirmation.
     */
    private void ShowOkAndCanceldialog() {
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该注册用户");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                        setExitCompany();
                    }
                });
        builder.create().show();
    }

    private void setExitCompany() {
        // 创建一个请求参数
        Map<String, String> pas = initParams("ExitCompany");
        // The company and user identifiers come from the static RegisteredUserData fields, the
        // same source the screen displays.
        pas.put("company_id", RegisteredUserData.company_id);
        pas.put("user_id", RegisteredUserData.user_id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Same dispatch as the other requests: Retstatus true goes to
                            // Retstatustrue; otherwise "retvalue"."status" decides. 1 reloads the
                            // company list and shows a "yes" toast; 0 shows a "no" toast; other
                            // values show a non-empty "msg" and call ForcedExit.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // Leaving the screen happens later, inside the company list
                                    // success path, not here.
                                    getGetCompanyList();
                                    BToast.showText(act, retvalue.getString("msg"
                                    ), AllSanpDate.BToastTime, "yes");

                                } else if (retvalue.getInt("status") == 0) {
                                    BToast.showText(act, retvalue.getString("msg"
                                    ), AllSanpDate.BToastTime, "no");

                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                        BToast.showText(act, retvalue.getString("msg"
                                        ), AllSanpDate.BToastTime, "no");
                                    // dialog  显示 跳转登录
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
     * Asks for enabled companies ("is_enable" = 1) and keeps the stored current company if it is
     * still listed, otherwise stores the first one as the current company.
     */
    private void getGetCompanyList() {


        // 创建一个请求参数
        Map<String, String> pas = initParams("GetCompanyList");
        // Only enabled companies are requested, so the kept or chosen company comes from that
        // filtered list.
        pas.put("is_enable", "1");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    JSONArray GetCompanyListJson = retvalue.getJSONArray("data"
                                    );
                                    // The same array is read twice: as maps for company_code and
                                    // as JSON for BeanUtil. The same index is used in both, so an
                                    // empty array would throw here.
                                    List<HashMap> hashMaps = JSON.parseArray(GetCompanyListJson.toString(), HashMap.class);
                                    // index stays 0 when nothing matches. Example: codes
                                    // ["A","B","C"] with stored "B" give index 1; stored "Z" gives
                                    // index 0, the first company.
                                    int index = 0;
                                    String currentCode = Company.company_code;
                                    for (int k = 0; k < hashMaps.size(); k++) {
                                        Object code = hashMaps.get(k).get("company_code");
                                        // Entries without a company_code are skipped. The
                                        // comparison uses toString, so a numeric 12 matches a
                                        // stored "12".
                                        if (code != null && code.toString().equals(currentCode)) {
                                            index = k;
                                            break;
                                        }
                                    }
                                    // BeanUtil gets the JSON object at the same index as the map
                                    // read next, so the stored company and the saved company_code
                                    // always match.
                                    BeanUtil.setCompany(act, GetCompanyListJson.optJSONObject(index));
                                    SharedPreferences.Editor editor = AbActivity1.sp.edit();
                                    editor.putString("company_code", hashMaps.get(index).get("company_code").toString());
                                    // commit writes the preference synchronously, before back()
                                    // leaves the screen.
                                    editor.commit();
                                    back();
                                } else if (retvalue.getInt("status") == 0) {
                                    // On status 0 the current company is cleared, and LoginChoose
                                    // is opened before the toast appears.
                                    Company.ClearCompany();
                                    openActivityandfinish(LoginChoose.class, "LoginChoose");
                                    BToast.showText(act, retvalue.getString("msg"
                                    ), AllSanpDate.BToastTime, "no");

                                } else {
                                    // Only a non-empty "msg" is shown; ForcedExit is called for
                                    // every status other than 0 and 1, with or without a message.
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                        BToast.showText(act, retvalue.getString("msg"
                                        ), AllSanpDate.BToastTime, "no");
                                    // dialog  显示 跳转登录
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed response, including a missing "retvalue" or "data", is
                            // only printed; no toast or navigation follows.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
