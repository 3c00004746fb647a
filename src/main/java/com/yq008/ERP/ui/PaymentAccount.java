/*
 * Lists a company's bank accounts fetched from the server and lets the user open one for editing,
 * start a new one, or, when the caller is the payment voucher flow, pick one and return it.
 * CompanyBankList posts the request; its callback fills hashMaps and posts message 1 to handler,
 * which runs intview to turn the maps into contentList rows through setdata and rebuild the
 * adapter. The account to edit or the account picked travels through static AllSanpDate fields
 * that PaymentAccountNext reads. The result extra that the editor returns decides whether the list
 * is fetched again.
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
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.PaymentVoucherAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAccount extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private LinearLayout back;
    private RecyclerView  recyclerView;
    private PaymentVoucherAdapter adapter;
  
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();//RecyclerView的数组
    private TextView tvname;
    private LinearLayout ll_add,ll_centent,next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentaccount);
        ActivityScreenAdaptation();//屏幕适配
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        CompanyBankList();
    }
    private void CompanyBankList() {
        // Only the company_id from the static Company holder is added to the base parameters, so
        // the list belongs to whichever company Company.company_id names at call time.
        Map<String, String> pas = initParams("CompanyBankList");
        pas.put("company_id",Company.company_id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus returns true the response goes wholly to Retstatustrue and
                    // the current rows stay as they are.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 carries the rows: fastjson parses the data array into plain
                        // HashMaps, one per account, whose values setdata then reads by key. A
                        // JSONException from a missing retvalue, status or data field is only
                        // printed, and the screen is left unchanged.
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(),HashMap.class);
                            handler.sendEmptyMessage(1);
                        }else if (retvalue.getInt("status") == 0) {
                            if(!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                        }else {
                            if(retvalue.getString("msg")!=null){
                                if(!retvalue.getString("msg").equals("")){
                                    BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }
                            }
                            ForcedExit(jObj);
                        }
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created on the thread that runs onCreate, so message 1 runs intview on the main thread
     * whichever thread delivers the HTTP callback.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                intview();
            }
            super.handleMessage(msg);
        }

    };
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Runs after every successful fetch, not just once: views are looked up again, and a fresh
     * adapter with fresh listeners replaces the previous ones, so the rows shown are built from
     * the latest hashMaps.
     */
    private void intview() {
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.PaymentAccountCompanyName);
        ll_centent = (LinearLayout) findViewById(R.id.ll_centent);
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setdata();
        if(contentList.size()==0){
            ll_centent.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);//垂直显示
        recyclerView.setLayoutManager(linearLayoutManager2);
        adapter = new PaymentVoucherAdapter(act,recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);


        // Tapping a row opens the editor in edit mode: the row id makes PaymentAccountId
        // non-empty, and the whole row is handed over so the form can prefill its fields.
        adapter.SetOnItemCompanyClickListener(new PaymentVoucherAdapter.OnItemCompanyClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.PaymentAccountId = contentList.get(i).id;
                AllSanpDate.PaymentAccountbigItem = contentList.get(i);
                Intent intent  = new Intent(act, PaymentAccountNext.class);
                startActivityForResult(intent, 100);
            }
        });
        // The second row action is a pick, honoured only when the caller set
        // PaymentAccountActivity to "PaymentVoucher"; otherwise the tap does nothing. The chosen
        // row goes back through PaymentVoucherbigItem, and result 20 with a non-empty "data" extra
        // tells the caller that a choice was made.
        adapter.SetOnItemSendTimeClickListener(new PaymentVoucherAdapter.OnItemSendTimeClickListener() {
            @Override
            public void onItemClick(int i) {
                if(AllSanpDate.PaymentAccountActivity.equals("PaymentVoucher")){
                    AllSanpDate.PaymentVoucherbigItem = contentList.get(i);
                    Intent data = new Intent();
                    data.putExtra("data","str");
                    setResult(20,data);
                    finish();
                }

            }
        });
    }
    private void setdata() {
        // Every row must carry all nine keys with non-null values, because toString() on a missing
        // key throws. contentList is emptied only here, once a reload has answered, so a reload
        // that fails leaves the rows on screen and the list behind them as they were.
        contentList.clear();
        // Each map becomes one row with viewType 12, and every value is turned into text with
        // toString, so a numeric id such as 7 from the JSON becomes "7".
        for (int i = 0; i <hashMaps.size() ; i++) {
            Tab1RecyclerViewData  bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 12;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.user_id = hashMaps.get(i).get("user_id").toString();
            bigItem.company_id = hashMaps.get(i).get("company_id").toString();
            bigItem.company_name = hashMaps.get(i).get("company_name").toString();
            bigItem.account_title = hashMaps.get(i).get("account_title").toString();
            bigItem.bank_name = hashMaps.get(i).get("bank_name").toString();
            bigItem.account_number = hashMaps.get(i).get("account_number").toString();
            bigItem.account_name = hashMaps.get(i).get("account_name").toString();
            bigItem.is_default = hashMaps.get(i).get("is_default").toString();
            contentList.add(bigItem);
        }
    }
    /**
     * Finishing with an empty "data" extra under result 20 signals that nothing was picked; both
     * the Back key and the back button come here.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }
    /**
     * 捕获返回事件按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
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
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Clearing PaymentAccountId is what puts PaymentAccountNext into add mode;
                    // without it the form would open on the last account edited. The next control
                    // does the same from its own place in the layout.
                    AllSanpDate.PaymentAccountId = "";
                    Intent intent  = new Intent(act, PaymentAccountNext.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.PaymentAccountId = "";
                    Intent intent  = new Intent(act, PaymentAccountNext.class);
                    startActivityForResult(intent, 100);
                }
                 break;

        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 from the editor is handled. PaymentAccountNext returns "str" after a
        // save or delete and "" on back, so the list is fetched again only when something changed.
        if ((requestCode == 100) && (data != null)) {
            if(!data.getStringExtra("data").equals("")){
                CompanyBankList();//拉取银行账号列表
            }
        }

    }
}
