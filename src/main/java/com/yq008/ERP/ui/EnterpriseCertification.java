/*
 * Loads the company's name, code, credit code, legal person and certification state with
 * GetCompanyInfo. The user can then send the two editable fields through CompanyCertification.
 * Both replies feed the state string into setState, which picks the label and decides whether the
 * form stays editable and the submit button shown. Back returns to whichever screen
 * AllSanpDate.EnterpriseCertificationActivity names.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业认证: shows the current company and its certification state (0 未认证, 1 审核中, 2 已认证, 3 未通过) and
 * submits its unified social credit code and legal representative for the platform's review.
 */
public class EnterpriseCertification extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Indexed by the state's first digit; the order must match the digits "0123" searched in
     * setState.
     */
    private static final String[] STATES = {"未认证", "审核中", "已认证", "未通过"};
    private LinearLayout back;
    private TextView tv1, tv2, tv3, bottom_tv;
    private ClearWriteEditText et1, et2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprisecertification);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        bottom_tv = (TextView) findViewById(R.id.bottom_tv);
        bottom_tv.setOnClickListener(this);
        GetCompanyInfo();
    }

    private void GetCompanyInfo() {
        Map<String, String> pas = initParams("GetCompanyInfo");
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            tv1.setText(data.optString("company_name"));
                            tv2.setText(data.optString("company_code"));
                            et1.setText(data.optString("credit_code"));
                            et2.setText(data.optString("legal_person"));
                            // A missing certification_status is treated as "0", so the form opens
                            // editable.
                            setState(data.optString("certification_status", "0"));
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

    /** While the review runs or after it passed, the details stay as submitted and cannot be sent again. */
    private void setState(String state) {
        // Only the first character picks the label. "2" gives index 2, the third label; "" becomes
        // "0", the first label; a non-digit or "9" gives -1, which is clamped to the first label.
        // A value such as "12" shows the second label by its first digit yet stays editable, since
        // the lock compares the whole string.
        int i = "0123".indexOf(state.isEmpty() ? "0" : state.substring(0, 1));
        tv3.setText(STATES[i < 0 ? 0 : i]);
        // Only exactly "1" or "2" lock the form; "0", "3" and any other value leave it open for
        // resubmission.
        boolean open = !state.equals("1") && !state.equals("2");
        et1.setEnabled(open);
        et2.setEnabled(open);
        bottom_tv.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    private void CompanyCertification() {
        Map<String, String> pas = initParams("CompanyCertification");
        pas.put("company_id", Company.company_id);
        // Both fields are sent trimmed with no local check, so empty values reach the server as
        // empty strings.
        pas.put("credit_code", et1.getText().toString().trim());
        pas.put("legal_person", et2.getText().toString().trim());
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            // The new state comes from the reply, not an assumption, so the form
                            // locks only if the reply reports "1" or "2".
                            setState(retvalue.getJSONObject("data").optString("certification_status"));
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

    private void back() {
        AllBack(AllSanpDate.EnterpriseCertificationActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The fast-repeat check is per view id, so back and submit are guarded
                // independently.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.bottom_tv:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    CompanyCertification();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        // Other keys are not consumed and are not passed to the superclass.
        return false;
    }
}
