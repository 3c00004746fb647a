/*
 * Shows a one-choice picker whose content depends on the mode string in
 * AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType. Modes "1" and "3" first load rows
 * from the server with a SystemParamList request; the callback stores them in hashMaps and posts
 * message 1, so intview builds the list on the handler's thread. All other modes build the list at
 * once from fixed local items. intview calls SetData to turn the rows into SPListData2 items for
 * Tab1TopPopuAdapter. A tap writes the chosen name and sort_value into shared AllSanpDate fields
 * and closes with result code 20.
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
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Tab1TopPopuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择列表弹出页
 */
public class PaymentVoucherPopuInforPayStype extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private TextView tv;
    private TextView tvname;
    private RecyclerView recyclerView;
    /**
     * Filled only by SetData and handed to the adapter, so the positions passed to the click
     * callbacks index straight into it.
     */
    private List<SPListData2> listData = new ArrayList<>();
    Tab1TopPopuAdapter adapter;
    /**
     * Raw rows parsed from the response "data" array, or an empty list when status is 0; SetData
     * reads it only in modes "1" and "3".
     */
    List<HashMap> hashMaps;
    /**
     * Handler() without a Looper binds to the thread that creates the activity, so intview runs
     * there even though the network callback posts the message.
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
     * Scratch reference reused by SetData; each item gets a new object before it is added, so list
     * entries never share state.
     */
    SPListData2 bigItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentvoucherpopuinfopaystype);
        ActivityScreenAdaptation();
        // Only modes "3" and "1" need server rows, so the view waits for the response; for
        // example, mode "12" goes straight to intview with its two fixed entries.
        if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("3")) {
            getSortList();
        } else if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("1")) {
            getSortList();
        } else {
            intview();
        }
    }

    /**
     * 获取数据
     */
    private void getSortList() {
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id", AllSanpDate.PaymentVoucherPopuInforparameterid);
        // The company id comes from one of two AllSanpDate or Company sources, chosen by ShowERP.
        if (!AllSanpDate.ShowERP)
            pas.put("company_id", AllSanpDate.CompanyId_interchangeable);
        else
            pas.put("company_id", Company.company_id);//有ERP系统的公司
        pas.put("sort_class_type", "3");
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("func_value_field", AllSanpDate.func_value_field);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, Retstatustrue handles the reply. Otherwise
                    // retvalue.status decides: 1 parses the rows, 0 shows an empty list plus any
                    // non-empty msg, and any other value shows msg and calls ForcedExit without
                    // building the view.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(),
                                    HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMaps = new ArrayList<>();
                            // With org.json, getString throws JSONException if "msg" is absent;
                            // the catch below then only logs it, and message 1 is never sent.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler.sendEmptyMessage(1);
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
     * Binds the views and fills the list. SetData must run before adapter.setData, or the adapter
     * would get an empty list.
     */
    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.tv);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName);
        tv.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new Tab1TopPopuAdapter(act);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
        //点击事件回调
        adapter.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The mode picks which shared fields take the choice: "12" sets the account
                // fields, "13" the query-type fields, and every other mode the payment-type
                // fields. back("str") then tells the caller a pick was made.
                if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("12")) {
                    AllSanpDate.BillListaccountName = listData.get(i).sp_name;
                    AllSanpDate.BillListaccountNametype = listData.get(i).sort_value;
                    back("str");
                } else if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("13")) {
                    AllSanpDate.BillListquerytypeName = listData.get(i).sp_name;
                    AllSanpDate.BillListquerytypeNametype = listData.get(i).sort_value;
                    back("str");
                } else {
                    AllSanpDate.PaymentVoucherPopuInforPayStypeName = listData.get(i).sp_name;
                    AllSanpDate.PaymentVoucherPopuInforPayStype = listData.get(i).sort_value;
                    back("str");
                }
            }
        });
        adapter.SetOnItemTowClickListener(new Tab1TopPopuAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                if (listData.get(i).viewType == 11) {
                }
            }
        });

    }

    private void SetData() {
        // Each row must carry id, sort_value, sort_name, sort_icon and is_power, because toString
        // is called on every lookup. Only rows with is_power "1" are shown. An entry is marked
        // chosen when its sort_value equals the current PaymentVoucherPopuInforPayStype; if that
        // value is "2", only the row with sort_value "2" is marked.
        if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("1")) {//选择付款方式
            for (int i = 0; i < hashMaps.size(); i++) {
                bigItem = new SPListData2();
                bigItem.id = hashMaps.get(i).get("id").toString();
                bigItem.sort_value = hashMaps.get(i).get("sort_value").toString();
                bigItem.sp_name = hashMaps.get(i).get("sort_name").toString();
                bigItem.imglable = hashMaps.get(i).get("sort_icon").toString();
                if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals(bigItem.sort_value)) {
                    bigItem.choose = true;
                } else {
                    bigItem.choose = false;
                }
                bigItem.viewType = 8;
                if (hashMaps.get(i).get("is_power").toString().equals("1")) {
                    listData.add(bigItem);
                }
            }
        } else if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("2")) {//客户级别
            // Two fixed entries with ids "1" and "2". None is preselected and no sort_value is
            // set.
            bigItem = new SPListData2();
            bigItem.id = "1";
            bigItem.sp_name = "省级代理";
            bigItem.imglable = "paymentvoucherpopuinfopaystypeitemimg4";
            bigItem.choose = false;
            bigItem.viewType = 8;
            listData.add(bigItem);
            bigItem = new SPListData2();
            bigItem.id = "2";
            bigItem.sp_name = "市级代理";
            bigItem.imglable = "paymentvoucherpopuinfopaystypeitemimg4";
            bigItem.choose = false;
            bigItem.viewType = 8;
            listData.add(bigItem);

        } else if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("3")) {
            // Unlike mode "1", every row is added whatever its is_power, as viewType 9. The chosen
            // mark compares against PaymentVoucherPopuInforparametersort_value.
            for (int i = 0; i < hashMaps.size(); i++) {
                bigItem = new SPListData2();
                bigItem.id = hashMaps.get(i).get("id").toString();
                bigItem.sp_name = hashMaps.get(i).get("sort_name").toString();
                bigItem.sort_value = hashMaps.get(i).get("sort_value").toString();
                if (bigItem.sort_value.equals(AllSanpDate.PaymentVoucherPopuInforparametersort_value)) {
                    bigItem.choose = true;
                } else {
                    bigItem.choose = false;
                }
                bigItem.viewType = 9;
                listData.add(bigItem);
            }

        } else if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("10")) {
            // Modes "10" and "11" each add one blank viewType 10 item. The following checks are
            // separate ifs, but the mode strings differ, so at most one branch matches.
            bigItem = new SPListData2();
            bigItem.viewType = 10;
            listData.add(bigItem);
        }
        if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("11")) {
            bigItem = new SPListData2();
            bigItem.viewType = 10;
            listData.add(bigItem);
        }
        if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("12")) {
            bigItem = new SPListData2();
            // Fixed values "1" and "2" are matched against BillListaccountNametype, so a stored
            // "2" marks the second entry.
            bigItem.sort_value = "1";
            bigItem.sp_name = "公司账户";
            bigItem.imglable = "";
            bigItem.viewType = 8;
            if (bigItem.sort_value.equals(AllSanpDate.BillListaccountNametype)) {
                bigItem.choose = true;
            } else {
                bigItem.choose = false;
            }
            listData.add(bigItem);
            bigItem = new SPListData2();
            bigItem.sort_value = "2";
            bigItem.sp_name = "个人账户";
            bigItem.imglable = "";
            bigItem.viewType = 8;
            if (bigItem.sort_value.equals(AllSanpDate.BillListaccountNametype)) {
                bigItem.choose = true;
            } else {
                bigItem.choose = false;
            }
            listData.add(bigItem);
        }
        if (AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType.equals("13")) {
            bigItem = new SPListData2();
            // Same layout as mode "12", but the chosen mark is matched against
            // BillListquerytypeNametype.
            bigItem.sort_value = "1";
            bigItem.sp_name = "示例平台A的记录";
            bigItem.imglable = "";
            bigItem.viewType = 8;
            if (bigItem.sort_value.equals(AllSanpDate.BillListquerytypeNametype)) {
                bigItem.choose = true;
            } else {
                bigItem.choose = false;
            }
            listData.add(bigItem);
            bigItem = new SPListData2();
            bigItem.sort_value = "2";
            bigItem.sp_name = "示例平台B的记录";
            bigItem.imglable = "";
            bigItem.viewType = 8;
            if (bigItem.sort_value.equals(AllSanpDate.BillListquerytypeNametype)) {
                bigItem.choose = true;
            } else {
                bigItem.choose = false;
            }
            listData.add(bigItem);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cancels through back("") and is reported as handled. Other keys return
        // false without calling super.onKeyDown.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 返回数据
     */
    private void back(String btn) {
        // Every exit uses result code 20, so the caller tells a pick ("str") from a cancel ("")
        // only by the "data" extra.
        Intent data = new Intent();
        data.putExtra("data", btn);
        setResult(20, data);
        finish();
        // The custom exit animation is applied right after finish so that it covers this
        // activity's closing transition.
        overridePendingTransition(R.anim.push_bottom_in,
                R.anim.push_bottom_out);
    }

    @Override
    public void onClick(View v) {
        // Both the back area and the tv view cancel without changing any shared selection.
        switch (v.getId()) {
            case R.id.back:
                back("");

                break;
            case R.id.tv:
                back("");

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
