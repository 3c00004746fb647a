/*
 * Experiencefee shows the description of the function whose id and name are held in
 * AllSanpDate.CanUseFalseActivityid and CanUseFalseActivityName, and lets the user request that
 * function. On create, AppFunctionList posts the id. The reply fills UpDatahashMaps, and handler
 * message 1 then binds the views, showing the first entry's func_remark or a placeholder. The
 * but_tv1 button posts AppFunctionCompany with the same id; on status 1 it calls ClearAll and then
 * Login. Both the back view and the back key open CanUseFalse and finish this screen.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Experiencefee extends AbActivity1SetConfigUrl implements View.OnClickListener {
    LinearLayout back;
    TextView but_tv1, tv1, tv2;
    /**
     * Only element 0 is ever read, and only its func_remark value.
     */
    List<HashMap> UpDatahashMaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.experiencefee);
        ActivityScreenAdaptation();
        AppFunctionList();

    }


    /**
     * Creates a ConfigUrl with PublicapiURL before building params, so the request goes to that
     * endpoint. Status 1 stores data, and status 0 empties the list; both send message 1 so the
     * views are built. Any other status shows msg, calls ForcedExit and never builds the views.
     * When Retstatus(jObj) is true, Retstatustrue handles the reply instead.
     */
    public void AppFunctionList() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppFunctionList");
        pas.put("func_id", AllSanpDate.CanUseFalseActivityid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            UpDatahashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            UpDatahashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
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

    /**
     * 利用handler更新UI
     */
    Handler handler = new Handler() {
        // Views and their click listeners are bound only here, so back and but_tv1 ignore taps
        // until AppFunctionList gets a status 0 or 1 reply.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {


                initView();
            }

            super.handleMessage(msg);
        }

    };

    /**
     * tv2 shows the placeholder text when the list is empty or its first entry has no func_remark.
     * Otherwise tv2 shows that remark's string form.
     */
    private void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv1.setText(AllSanpDate.CanUseFalseActivityName);
        but_tv1 = (TextView) findViewById(R.id.but_tv1);
        but_tv1.setOnClickListener(this);
        if (UpDatahashMaps.size() > 0) {
            if (UpDatahashMaps.get(0).get("func_remark") != null) {
                tv2.setText(UpDatahashMaps.get(0).get("func_remark").toString());
            } else {
                tv2.setText("暂无介绍");
            }
        } else {
            tv2.setText("暂无介绍");
        }


    }




    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    backActivity();

                }
                break;

            case R.id.but_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AppFunctionCompany();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Posts AppFunctionCompany for the same function id. On status 1, a non-empty msg is shown in
     * the "yes" style, then ClearAll and Login run in that order. Status 0 only shows msg. Other
     * statuses show msg and call ForcedExit.
     */
    public void AppFunctionCompany() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppFunctionCompany");
        pas.put("func_id", AllSanpDate.CanUseFalseActivityid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            // Unlike the last branch, msg is not null-checked here. With org.json,
                            // a missing msg key throws JSONException. That exception is only
                            // printed, so ClearAll and Login are skipped.
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            ClearAll();
                            Login();

                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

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


    /**
     * The back key is consumed and routes to CanUseFalse rather than just finishing. Other keys
     * return false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backActivity();
                b = true;


                break;

            default:
                break;
        }
        return b;
    }

    private void backActivity() {


        openActivityandfinish(CanUseFalse.class, "CanUseFalse");
    }
}
