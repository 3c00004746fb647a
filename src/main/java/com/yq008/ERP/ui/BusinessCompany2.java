/*
 * Shows a list of companies in two tabs and returns the chosen one to the caller. onCreate
 * requests the company list. The network callback stores the reply in hashMaps and data and posts
 * a message to handler1. On the first load handler1 builds the views and adapter through intview;
 * later messages only refill contentList1 and notify the adapter. Tab clicks clear contentList1,
 * switch the highlight and fetch either the company list or the merchant list, with isone
 * recording which tab is active. Picking a row writes the company into AllSanpDate statics and
 * finishes with result code 20.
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
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCompany2 extends StoreLocationAddEmployeeBase implements View.OnClickListener{

    private LinearLayout back;

    private LinearLayout ll_one;
    private TextView ll_onetv;

    private LinearLayout ll_tow;
    private TextView ll_towtv;

    private TextView tvname;

    /**
     * Rows parsed from the latest server reply, one map per entry. Each request replaces the whole
     * list instead of appending to it.
     */
    List<HashMap> hashMaps = new ArrayList<>();

    private RecyclerView recyclerView;
    private SCBottomPopuAddapter adapter;
    /**
     * Backing list handed to the adapter. Both tabs fill this same list, and the tab handlers
     * clear it before each refetch because the row builders only append.
     */
    private final List<Tab1RecyclerViewData> contentList1 = new ArrayList<>();

    private final List<Tab1RecyclerViewData> contentList2 = new ArrayList<>();
    /**
     * Raw array from the last company-list reply. setdata reads it at the same index as hashMaps,
     * so both must come from one reply. The merchant request leaves it unchanged.
     */
    JSONArray data = new JSONArray();

    /**
     * True while the company tab is shown. It guards the tab clicks so that tapping the active tab
     * again does not refetch.
     */
    boolean isone = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businesscompany2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        // The tab click listeners are set only inside intview, which runs after this first reply
        // arrives, so the tabs do nothing until then.
        CompanyList("1");

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    /**
     * Builds rows for the merchant tab from hashMaps. Unlike setdata, it reads ks_name and
     * company_id. Amount and date fall back to an empty string when absent; the other keys are
     * read without a null check, so a missing one throws NullPointerException on the main thread.
     */
    private void setdata2() {
        for (int i=0;i<hashMaps.size();i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 4;
            bigItem.company_name = hashMaps.get(i).get("ks_name").toString();
            bigItem.shop_company_id = hashMaps.get(i).get("company_id").toString();
            bigItem.money = hashMaps.get(i).get("accounts_receivable") != null ? hashMaps.get(i).get("accounts_receivable").toString() : "";
            bigItem.tiem = hashMaps.get(i).get("fwyxqz") != null ? hashMaps.get(i).get("fwyxqz").toString() : "";
            bigItem.company_logo_url = "";
            bigItem.company_code = hashMaps.get(i).get("company_code").toString();

            contentList1.add(bigItem);
        }
    }

    /**
     * Handles message 1. It binds the tab and list views, fills contentList1 from the company
     * reply via setdata and attaches a new adapter. Later refreshes reuse that adapter through
     * messages 2 and 3.
     */
    private void intview() throws JSONException {
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        ll_one.setOnClickListener(this);
        ll_onetv = (TextView) findViewById(R.id.ll_onetv);

        ll_tow = (LinearLayout) findViewById(R.id.ll_tow);
        ll_tow.setOnClickListener(this);
        ll_towtv = (TextView) findViewById(R.id.ll_towtv);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 创建一个线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);

        // 设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // If company_info_array is malformed, setdata stops partway, but the rows already added
        // are still shown because the adapter is set afterwards.
        try {
            setdata();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter = new SCBottomPopuAddapter(act);

        adapter.setData(contentList1);

        // 设置适配器
        recyclerView.setAdapter(adapter);

        // 设置item的监听事件
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selection goes back through shared static fields. The result intent carries
                // only the fixed string str.
                AllSanpDate.Receiving_address_managementother_company_code = contentList1.get(position).company_code;
                AllSanpDate.ConfirmOrderDaikeCompanyid = contentList1.get(position).shop_company_id;
                AllSanpDate.ConfirmOrderDaikeCompanyName = contentList1.get(position).company_name;
                Intent data = new Intent();
                data.putExtra("data","str");
                setResult(20,data);
                finish();
            }
        });
    }


    /**
     * Maps each company entry to a row with viewType 4. Name and id come from company_name and
     * buy_company_id, and a missing key throws NullPointerException. Logo and code come from the
     * nested company_info_array of data at the same index. For example, with 3 entries, row 2
     * reads data.getJSONObject(2), and a missing key there throws JSONException.
     */
    private void setdata() throws JSONException {
        for (int i=0;i<hashMaps.size();i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 4;
            bigItem.company_name = hashMaps.get(i).get("company_name").toString();
            bigItem.shop_company_id = hashMaps.get(i).get("buy_company_id").toString();
            if (hashMaps.get(i).get("accounts_receivable") != null) {
                bigItem.money = hashMaps.get(i).get("accounts_receivable").toString();
            } else {
                bigItem.money="";
            }
            if (hashMaps.get(i).get("fwyxqz") != null) {
                bigItem.tiem = hashMaps.get(i).get("fwyxqz").toString();
            } else {
                bigItem.tiem ="";
            }

            JSONObject company_info_array = data.getJSONObject(i).getJSONObject("company_info_array");

            bigItem.company_logo_url = company_info_array.getString("company_url").toString();
            bigItem.company_code = company_info_array.getString("company_code").toString();

            contentList1.add(bigItem);
        }
    }

    /**
     * Posts CompanyList with company_type 1. str picks the handler message: "1" for the first load
     * that builds the views, "2" for a tab refresh. Any other value stores the reply but posts
     * nothing.
     */
    private void CompanyList(String str) {
        Map<String, String> pas = initParams("CompanyList");
        pas.put("company_type","1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        // Status 1 keeps the array in data and parses it into hashMaps, so setdata
                        // can pair each map with its JSON object by index.
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if(str.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            }else if(str.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if(str.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            }else if(str.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            //                        强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            // On forced exit the message is shown and control passes to
                            // ForcedExit. No handler message is sent, so the list stays as it was.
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
     * Fetches the merchant list for the second tab. Status 1 and status 0 both answer with message
     * 3, which builds rows through setdata2.
     */
    private void ErpKsxxList() {
        Map<String, String> pas = initParams("ErpKsxxList");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            // This local array shadows the field, so data keeps the last company
                            // reply. setdata2 reads only hashMaps.
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(3);
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            hashMaps = new ArrayList<>();
                            handler1.sendEmptyMessage(3);
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            //                        强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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

    //返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(). Other keys return false without
        // calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            this.back();
            return true;
        }
        return false;
    }

    private void back() {
        // When the screen was opened from ConfirmOrder it simply closes. Otherwise AllBack
        // receives the stored origin name.
        if(AllSanpDate.BusinessCompanyActivity.equals("ConfirmOrder")) {
            finish();
        }else {
            AllBack(AllSanpDate.BusinessCompanyActivity);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // isFastDoubleClick is keyed by view id, so rapid repeated taps on the same
                // control are dropped.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                this.back();
                break;
            case R.id.ll_one://公司列表
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Switching to the company tab clears the rows first. Message 2 then refills them
                // and notifies the adapter.
                if(!isone) {
                    contentList1.clear();
                    ll_onetv.setBackgroundColor(getResources().getColor(R.color.white));
                    ll_towtv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    CompanyList("2");
                    isone=true;
                }
                break;
            case R.id.ll_tow://客商列表
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Switching to the merchant tab clears the company rows. Message 3 then fills them
                // with merchants.
                if(isone) {
                    contentList1.clear();
                    ll_onetv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    ll_towtv.setBackgroundColor(getResources().getColor(R.color.white));
                    ErpKsxxList();
                    isone=false;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request 100, a non-empty data extra from the child screen is forwarded unchanged
            // as result 20 and this screen closes. An empty extra leaves it open.
            case 100:
                if(data!=null) {
                    if(!data.getStringExtra("data").equals("")) {
                        Intent intent = new Intent();
                        intent.putExtra("data", data.getStringExtra("data").toString());
                        setResult(20, intent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Moves reply processing to the looper of the thread that builds the activity, where views may
     * be touched. what 1 builds the screen, 2 refills company rows and 3 fills merchant rows.
     * Messages 2 and 3 use the adapter that message 1 creates.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                try {
                    intview();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if(msg.what==2) {
                try {
                    setdata();
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==3) {
                setdata2();
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };
}
