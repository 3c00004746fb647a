/*
 * Fetches the chargeable app functions from the server and lists them in a vertical RecyclerView.
 * The response is stored in Datas, then a message to handler1 runs intview, which builds the views
 * and calls setdata to turn Datas into CategoriesData rows. AllSanpDate.ChargingModuleActivityType
 * picks the layout: "1" gives opened and not-opened sections, each with a count header, and "2"
 * gives one flat list. Tapping a row opens CanUseFalseBuy, and a non-empty result from it closes
 * this screen with a non-empty data extra.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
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
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.ChargingModuleAdapter_;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargingModule extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private TextView tvname;
    private LinearLayout back;
    /**
     * Raw rows from the last successful response, one map per function; replaced, not merged, on
     * each response and read only by setdata.
     */
    List<HashMap> Datas = new ArrayList<>();
    private RecyclerView recyclerView;
    private ChargingModuleAdapter_ adapter;
    /**
     * Final list handed to the adapter; the click listener also indexes it, so header rows take up
     * positions too.
     */
    private final List<CategoriesData> List = new ArrayList<>();
    /**
     * Rows whose valid_status is "0"; Listtow below holds those with "1".
     */
    private final List<CategoriesData> Listone = new ArrayList<>();
    private final List<CategoriesData> Listtow = new ArrayList<>();
    /**
     * Stays empty until CanUseFalseBuy returns a non-empty result; back() sends it as the result
     * extra.
     */
    private String str = "";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chargingmodule);
        ActivityScreenAdaptation();
        // Views are not built here: intview runs only after the request succeeds with status 0 or
        // 1.
        AppFunctionList();
    }

    public void AppFunctionList() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppFunctionList");
        pas.put("charge", "1");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus decides whether the shared Retstatustrue handling takes over; only
                    // otherwise is retvalue.status read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            Datas = JSON.parseArray(data.toString(), HashMap.class);
                            // The message runs intview on handler1's thread, the main thread the
                            // activity was created on, so view setup stays off the callback.
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 still builds the screen, with no rows; in mode "1" that
                            // shows both headers with a count of 0.
                            Datas = new ArrayList<>();
                            handler1.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the server message, if there is one, and then
                            // hands the response to ForcedExit.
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
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    private void intview() {
        tvname = findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.ChargingModuleActivityName);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);//创建布局管理
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局,这也是默认的
        recyclerView.setLayoutManager(linearLayoutManager);

        setdata();
    }

    private void setdata() {
        // Rows whose valid_status is neither "0" nor "1" are dropped in mode "1"; mode "2" keeps
        // every row.
        if (AllSanpDate.ChargingModuleActivityType.equals("1")) {
            for (int i = 0; i < Datas.size(); i++) {
                if (Datas.get(i).get("valid_status").equals("0")) {
                    CategoriesData bigItem = new CategoriesData();
                    bigItem.id = Datas.get(i).get("id").toString();
                    bigItem.func_name = Datas.get(i).get("func_name").toString();
                    bigItem.charge = Datas.get(i).get("charge").toString();
                    bigItem.valid_date = Datas.get(i).get("valid_date").toString();
                    bigItem.func_no = Datas.get(i).get("func_no").toString();
                    bigItem.valid_status = Datas.get(i).get("valid_status").toString();
                    bigItem.viewType = 0;
                    Listone.add(bigItem);
                }

                if (Datas.get(i).get("valid_status").equals("1")) {
                    CategoriesData bigItem = new CategoriesData();
                    bigItem.id = Datas.get(i).get("id").toString();
                    bigItem.func_name = Datas.get(i).get("func_name").toString();
                    bigItem.charge = Datas.get(i).get("charge").toString();
                    bigItem.valid_date = Datas.get(i).get("valid_date").toString();
                    bigItem.func_no = Datas.get(i).get("func_no").toString();
                    bigItem.valid_status = Datas.get(i).get("valid_status").toString();
                    bigItem.viewType = 0;
                    Listtow.add(bigItem);
                }
            }

            // Each count is taken before its header is inserted, so it counts only function rows.
            // With 3 opened and 2 not opened, List holds header(3), 3 rows, header(2), 2 rows: 7
            // items.
            CategoriesData bigItem = new CategoriesData();
            bigItem.func_name = "已开通功能";
            bigItem.viewType = 4;
            bigItem.number = "" + Listtow.size();
            Listtow.add(0, bigItem);

            CategoriesData bigItem2 = new CategoriesData();
            bigItem2.func_name = "未开通功能";
            bigItem2.viewType = 4;
            bigItem2.number = "" + Listone.size();
            Listone.add(0, bigItem2);

            // Opened functions come first, then the ones not yet opened.
            List.addAll(Listtow);
            List.addAll(Listone);
        } else if (AllSanpDate.ChargingModuleActivityType.equals("2")) {
            for (int i = 0; i < Datas.size(); i++) {
                CategoriesData bigItem = new CategoriesData();
                bigItem.id = Datas.get(i).get("id").toString();
                bigItem.func_name = Datas.get(i).get("func_name").toString();
                bigItem.charge = Datas.get(i).get("charge").toString();
                bigItem.valid_date = Datas.get(i).get("valid_date").toString();
                bigItem.func_no = Datas.get(i).get("func_no").toString();
                bigItem.valid_status = Datas.get(i).get("valid_status").toString();
                bigItem.viewType = 2;
                List.add(bigItem);
            }
        }


        adapter = new ChargingModuleAdapter_(act);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new ChargingModuleAdapter_.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The id is passed through the shared AllSanpDate fields, not through the Intent,
                // so CanUseFalseBuy reads it from there.
                AllSanpDate.CanUseFalseActivityid = List.get(i).id;
                AllSanpDate.CanUseFalseActivity = "ChargingModule";
                Intent intent = new Intent(act, CanUseFalseBuy.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                intview();
            }

            super.handleMessage(msg);
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back() so the caller always gets result code 20 with the data
        // extra.
        if (keyCode == event.KEYCODE_BACK) {//返回 键监听
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://防止按钮连续点击
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {// 请求码,处理结果码 ，要跳转的意图
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A non-empty data extra means something changed in CanUseFalseBuy; str is set to a
            // non-empty value so this activity's caller sees a change too.
            if (data != null && !data.getStringExtra("data").equals("")) {
                str = "str";
                back();
            }
        }
    }
}
