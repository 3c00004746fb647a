/*
 * Shows the company's addresses and goes back to ValetOrder. onCreate wires the back button and
 * the row click, then calls getCompanyAddressList once. The reply is parsed with fastjson into
 * maps and turned into rows through s(), and the adapter is set only on a status-1 reply. Datas is
 * appended to and never cleared, and the request runs once per screen.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Receiving_address_managementData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Receiving_address_managementAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address picker of the valet order: lists the company's addresses (CompanyAddressList). A row or
 * back returns to ValetOrder.
 */
public class ValetOrderAddress extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private ListView list;
    private final LinkedList<Receiving_address_managementData> Datas = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valetorderaddress);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is not read, so every row leads to the same back() as the back
                // button.
                back();
            }
        });
        getCompanyAddressList();
    }

    private void getCompanyAddressList() {
        Map<String, String> pas = initParams("CompanyAddressList");
        // Only page "0" is requested here, and no later page is fetched.
        pas.put("page", "0");
        pas.put("other_company_code", "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, Retstatustrue takes over and no rows are added.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // fastjson yields maps whose values may be numbers or strings, and s()
                            // turns each one into text.
                            List<HashMap> rows = JSON.parseArray(retvalue.getJSONArray("data").toString(), HashMap.class);
                            for (HashMap r : rows) {
                                Datas.add(new Receiving_address_managementData(s(r, "id"), s(r, "company_code"), s(r, "user_id"), s(r, "address"),
                                        s(r, "province"), s(r, "city"), s(r, "area"), s(r, "street"), s(r, "user_phone"), s(r, "user_name"),
                                        s(r, "is_default"), s(r, "address_type")));
                            }
                            // A new adapter is set after all rows are added, so the whole list
                            // appears in one step.
                            list.setAdapter(new Receiving_address_managementAdapter(act, Datas));
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 only shows a non-empty message, and the list stays without
                            // an adapter.
                            if (!retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            // Other statuses show the message when it is non-empty, then hand the
                            // reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Reads one field as text: a missing or null value gives "", and a number such as 1 gives "1".
     */
    private static String s(HashMap r, String key) {
        return r.get(key) == null ? "" : r.get(key).toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and the back button both leave through back(); other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        openActivityandfinish(ValetOrder.class, "ValetOrder");
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled, and a quick repeat tap on it is dropped.
        if (v.getId() == R.id.back && !ButtonUtils.isFastDoubleClick(v.getId())) {
            back();
        }
    }
}
