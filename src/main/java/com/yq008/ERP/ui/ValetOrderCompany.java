/*
 * Lists companies to choose from for a valet order. onCreate binds the back button and requests
 * CompanyList with is_verify=1. The response callback stores the parsed rows in hashMaps and posts
 * message 1 to handler, whose handleMessage calls intview to attach a ValetOrderCompanyAdapter to
 * the ListView. Leaving the screen by the header button or the back key goes to ValetOrder.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.ValetOrderCompanyAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValetOrderCompany extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private ListView list;
    ValetOrderCompanyAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valetordercompany);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        getCompanyList();
    }

    private void getCompanyList() {
        Map<String, String> pas = initParams("CompanyList");
        // initParams seeds the request map for the CompanyList action, and is_verify=1 is sent as
        // an extra parameter.
        pas.put("is_verify", "1");

        sendJsonObjectPost(pas,
                getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj){
                        try {
                                // Retstatus decides first whether the whole reply goes to
                                // Retstatustrue. Only otherwise is retvalue.status read: 1 loads
                                // data, 0 shows the message and still refreshes the view, and any
                                // other value shows the message and calls ForcedExit.
                                if (Retstatus(jObj)) {
                                     Retstatustrue(jObj);
                                }else {
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    if (retvalue.getInt("status")==1){
                                        JSONArray jsonArray =retvalue.getJSONArray("data");
                                        // fastjson turns each JSON object in data into one
                                        // HashMap, and the resulting list replaces hashMaps.
                                        hashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
                                        handler.sendEmptyMessage(1);
                                    }else if(retvalue.getInt("status")==0){
                                        if(!retvalue.getString("msg").equals(""))
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                      // Status 0 still posts message 1. If no earlier success
                                      // filled hashMaps, it is still null and intview leaves the
                                      // list without an adapter.
                                      handler.sendEmptyMessage(1);
                                    }else{
                                        if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        ForcedExit(jObj);
                                    }
                                }
                        } catch (JSONException e) {
                            // A JSONException, such as a missing retvalue or status key, is only
                            // printed, and no view update is posted.
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Shared by the network callback and intview; it stays null until a status 1 reply arrives.
     */
    List<HashMap> hashMaps=null;
    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main looper and intview runs on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Looks up the ListView on each call and attaches a new adapter over hashMaps only when
     * hashMaps is non-null.
     */
    private void intview() {
        list =(ListView) findViewById(R.id.list);
        if(hashMaps!=null){
            adapter = new ValetOrderCompanyAdapter(act);
            adapter.setData(hashMaps);
            list.setAdapter(adapter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
                   handled=true;
        }
        return handled;
    }

    private void back() {
        openActivityandfinish(ValetOrder.class,"ValetOrder");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }
}
