/*
 * Reads the title and plat_spid from the starting intent, then requests the platform product's
 * fields with PlatErpSpOne and lists them in ll. The 确定 button posts AddEditErpSp, and only a
 * status 1 reply leads to back() with the returned erp_spid. The back row and back key call back
 * with an empty string. Both requests send the static Company.company_code alongside plat_spid.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Opened from QuickAddUpdate with the title in the "name" extra and the platform product in "plat_spid": shows the
 * product's fields (PlatErpSpOne) and 确定 adds it to the company's goods (AddEditErpSp). Leaving returns result code
 * 20 with the new product's erp_spid in the "data" extra, or "" when nothing was added.
 */
public class QuickAddition extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Overwritten in onCreate by the plat_spid extra and sent unchanged by both requests.
     */
    private String plat_spid = "";
    /**
     * Container for the field lines; PlatErpSpOne clears it before refilling it.
     */
    private LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickaddition);
        ActivityScreenAdaptation();
        TextView tvname = findViewById(R.id.tvname);
        tvname.setText(getIntent().getStringExtra("name"));
        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        ll = findViewById(R.id.ll);
        plat_spid = getIntent().getStringExtra("plat_spid");
        PlatErpSpOne();
    }

    /** The platform product's fields, one "title：value" line each. */
    private void PlatErpSpOne() {
        Map<String, String> pas = initParams("PlatErpSpOne");
        pas.put("company_code", Company.company_code);
        // erp_spid goes out as 0, while plat_spid carries the product chosen by the caller.
        pas.put("erp_spid", "0");
        pas.put("plat_spid", plat_spid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus holds, the reply goes to Retstatustrue and retvalue is not
                    // read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Clearing first keeps a repeated reply from stacking a second set of
                            // lines.
                            ll.removeAllViews();
                            for (int i = 0; i < data.length(); i++) {
                                TextView tv = new TextView(act);
                                // optString yields an empty string for a missing key, so an item
                                // without field_1 shows as its title followed by ： and nothing
                                // else.
                                tv.setText(data.getJSONObject(i).optString("title") + "：" + data.getJSONObject(i).optString("field_1"));
                                ll.addView(tv);
                            }
                        } else {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            // Status 0 only shows the message; any other status apart from 1 also
                            // calls ForcedExit.
                            if (retvalue.getInt("status") != 0) {
                                ForcedExit(jObj);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing retvalue, status or data key lands here and is only printed, so
                    // the screen stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /** Adds the platform product to the company's goods; on success returns its erp_spid. */
    private void AddEditErpSp() {
        Map<String, String> pas = initParams("AddEditErpSp");
        pas.put("company_code", Company.company_code);
        pas.put("plat_spid", plat_spid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, retvalue.getInt("status") == 1 ? "yes" : "no");
                        // For example, status 1 with data {erp_spid: 12} toasts as yes and closes
                        // with 12, while status 0 toasts as no and keeps the screen open for
                        // another try.
                        if (retvalue.getInt("status") == 1) {
                            back(retvalue.getJSONObject("data").getString("erp_spid"));
                        } else if (retvalue.getInt("status") != 0) {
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
     * setResult has to run before finish for the caller to receive it; every exit from this screen
     * passes through here.
     */
    private void back(String erp_spid) {
        Intent data = new Intent();
        data.putExtra("data", erp_spid);
        setResult(20, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // isFastDoubleClick is asked per button id, so a repeated 确定 tap it catches does not post
        // AddEditErpSp again.
        if (v.getId() == R.id.back && !ButtonUtils.isFastDoubleClick(R.id.back)) {
            back("");
        } else if (v.getId() == R.id.tv_sure && !ButtonUtils.isFastDoubleClick(R.id.tv_sure)) {
            AddEditErpSp();
        }
    }
}
