/*
 * Loads the recharge order list from the server as soon as the screen is created and shows it in a
 * vertical RecyclerView. The reply is parsed into a list of maps, and handler1 then runs intview,
 * so the views, including the back button, are bound only after a status 1 or 0 reply. Until then
 * only the back key works. A forced-exit status shows its message and hands the reply to
 * ForcedExit.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.PurchaseHistoryAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistory extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    private TextView tvname;
    private PurchaseHistoryAdapter adapter;
    /**
     * Starts as an empty list and is replaced, not changed in place, by each reply before intview
     * hands it to the adapter.
     */
    List<HashMap> Datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchasehistory);
        ActivityScreenAdaptation();
        AppFunctionList();
    }


    public void AppFunctionList() {
        Map<String, String> pas = initParams("RechargeOrderList");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject jsonObject = jObj.getJSONObject("retvalue");
                        if (jsonObject.getInt("status") == 1) {    //成功
                            JSONArray data = jsonObject.getJSONArray("data");
                            // fastjson turns each element of the data array into a HashMap, one
                            // per row.
                            Datas = JSON.parseArray(data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(1);
                        } else if (jsonObject.getInt("status") == 0) {    //失败
                            // Status 0 still builds the screen, with zero rows, so the title and
                            // back button appear even when there are no orders.
                            Datas = new ArrayList<>();
                            handler1.sendEmptyMessage(1);
                        } else {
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
     * The Handler is created with the activity, on its thread, so intview touches the views on the
     * UI thread even though the request reply arrives in a callback.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Every message rebuilds the layout manager and creates a new adapter from the
                // current Datas.
                intview();
            }
            super.handleMessage(msg);
        }
    };

    private void back() {
        // Goes back through the base class's AllBack, passing this screen's key from AllSanpDate.
        AllBack(AllSanpDate.PurchaseHistoryActivity);
    }

    private void intview() {
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.PurchaseHistoryActivityName);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 也可以HORIZONTAL
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PurchaseHistoryAdapter(act);
        adapter.setData(Datas);
        recyclerView.setAdapter(adapter);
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
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }

    }
}
