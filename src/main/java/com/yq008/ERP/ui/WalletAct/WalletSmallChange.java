/*
 * Shows a wallet detail screen whose title, request method, request URL and field value are read
 * from static fields of AllSanpDate in onCreate, so the caller must set them before launching it.
 * WalletUlineWithDrawBalance posts the request, stores the returned data array in hashMaps and
 * then signals handler1. On message 1, handler1 builds the views through intview on the first
 * load; on message 2 it rebuilds contentList through SetData and hands it to the existing adapter.
 * The recharge and withdraw rows open their screens with request code 200, and a non-empty "data"
 * result from them triggers a reload with type "2".
 */
package com.yq008.ERP.ui.WalletAct;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//用户中心钱包明细详情
public class WalletSmallChange extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;

    private TextView tvname;
    private LinearLayout ll_add;
    private LinearLayout ll_bottom;

    /**
     * Scratch reference that SetData points at each newly created row; it holds no state between
     * calls.
     */
    CategoriesData bigItem1 = null;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    /**
     * Rows given to CategoriesAdapter; because SetData only appends, a refresh first replaces this
     * with a new list before refilling it.
     */
    private List<CategoriesData> contentList = new ArrayList<>();

    private LinearLayout content;
    private TextView tvcontent;

    /**
     * Raw rows from the last response, each a map read by the keys field_name and field_value;
     * replaced as a whole on each response and set to an empty list when the server answers with
     * status 0.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Method name and URL of the request, copied from AllSanpDate in onCreate; together with
     * func_value_field they decide which data this screen loads.
     */
    private String func_method = "";
    private String func_method_url="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wlletsmallchange);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        ActivityScreenAdaptation();

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        content = findViewById(R.id.content);

        tvcontent = findViewById(R.id.tvcontent);
        tvname = findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.WalletSmallChangeActivityName);

        // The copies must be taken before the first request, because WalletUlineWithDrawBalance
        // reads these fields and not AllSanpDate.
        func_method = AllSanpDate.func_method;
        func_method_url = AllSanpDate.func_method_url;
        func_value_field = AllSanpDate.func_value_field;


        // Type "1" makes handler1 call intview, which creates recyclerView and adapter; the type
        // "2" path reuses them, so this first load has to complete before any refresh.
        WalletUlineWithDrawBalance("1");

    }

    /**
     * 获取钱包零钱数据，type为"1"时初始化界面，为"2"时刷新列表
     */
    private void WalletUlineWithDrawBalance(String type) {
        // The ConfigUrl instance is not kept; it is created only for what its constructor does
        // with func_method_url before the parameters are built.
        new ConfigUrl(func_method_url);

        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {

                        try {
                            // When Retstatus reports true, the base class method Retstatustrue
                            // takes the whole response; only otherwise is retvalue.status
                            // examined.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    JSONArray data = retvalue.getJSONArray("data");
                                    // fastjson turns each element of the data array into a
                                    // HashMap, so each server row becomes one entry of hashMaps,
                                    // in server order.
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    // A type other than "1" or "2" still replaces hashMaps but
                                    // sends no message, leaving the screen unchanged.
                                    if (type.equals("1")) {
                                        handler1.sendEmptyMessage(1);
                                    } else if (type.equals("2")) {
                                        handler1.sendEmptyMessage(2);
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 still refreshes the screen, with an empty list, so
                                    // handler1 shows the empty placeholder; the server message is
                                    // then toasted if it is non-empty.
                                    hashMaps = new ArrayList<>();
                                    if (type.equals("1")) {
                                        handler1.sendEmptyMessage(1);
                                    } else if (type.equals("2")) {
                                        handler1.sendEmptyMessage(2);
                                    }
                                    //错误提示
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    //错误提示
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        // Any status other than 0 or 1 toasts the message if
                                        // present and calls ForcedExit with the full response;
                                        // hashMaps and the screen are left as they were.
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // A missing key or a wrong type in the response ends here with only a
                            // stack trace: no toast and no screen update.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both the back key and the back button pass an empty string, which the caller can read as the
     * "data" extra alongside result code 20.
     */
    private void back(String value) {
        Intent intent = new Intent();
//        把返回数据存入Intent
        intent.putExtra("data", value);
        setResult(20, intent);
//        关闭Activity
        finish();
    }

    /**
     * Created as a field initializer, so it binds to the looper of the thread constructing the
     * activity, and the view changes below run there rather than inside the HTTP callback.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                // The list is replaced before SetData because SetData appends; refilling the old
                // list would turn 3 rows into 6.
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
            }
            // Runs after both messages: with 0 rows the content placeholder is shown and the list
            // hidden, otherwise the reverse.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    private void intview() {
        ll_add = findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(this);
        //内容列表
        SetData();

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(this.act);
        linearLayoutManagerSP.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only rows of viewType 42 react, and the label set by SetData picks the target:
                // "充值" on row 0 opens WalletSmallChangeOne and "提现" on row 2 opens
                // WalletSmallChangeTow, both with request code 200 so that their result can
                // trigger a reload.
                if (contentList.get(position).viewType == 42) {
                    if (contentList.get(position).name_3.equals("充值")) {
                        Intent intent = new Intent(act, WalletSmallChangeOne.class);
                        startActivityForResult(intent, 200);
                    } else if (contentList.get(position).name_3.equals("提现")) {
                        Intent intent = new Intent(act, WalletSmallChangeTow.class);
                        startActivityForResult(intent, 200);
                    }
                }
            }
        });
    }

    /**
     * 内容数据集合
     */
    private void SetData() {
        // Builds one row per entry of hashMaps by position: index 0 becomes a viewType 42 recharge
        // row, index 1 a viewType 44 row and index 2 a viewType 42 withdraw row, while any later
        // index keeps the default viewType of CategoriesData; for example 3 entries give ids "0",
        // "1" and "2".
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            if (i == 0) {
                bigItem1.viewType = 42;
                bigItem1.second_back_label = "wlletsmallchangeitemimg1";
                bigItem1.menu_icon_lable = "wlletsmallchangeitemimg3";
                bigItem1.name_3 = "充值";
            } else if (i == 1) {
                bigItem1.viewType = 44;
            } else if (i == 2) {
                bigItem1.viewType = 42;
                bigItem1.second_back_label = "wlletsmallchangeitemimg5";
                bigItem1.menu_icon_lable = "wlletsmallchangeitemimg6";
                bigItem1.name_3 = "提现";
            }
            bigItem1.id = i + "";
            // field_name and field_value become name_1 and name_2; a missing or null value becomes
            // an empty string rather than null.
            if (hashMaps.get(i).get("field_name") != null) {
                bigItem1.name_1 = hashMaps.get(i).get("field_name").toString();
            } else {
                bigItem1.name_1 = "";
            }
            if (hashMaps.get(i).get("field_value") != null) {
                bigItem1.name_2 = hashMaps.get(i).get("field_value").toString();
            } else {
                bigItem1.name_2 = "";
            }
            contentList.add(bigItem1);

        }
    }

    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and returns an empty result; every other key returns false
        // without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each case returns early when ButtonUtils reports a fast repeat click on the same
                // view id, so one tap opens at most one screen.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                back("");
                break;
            case R.id.ll_add:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // DetailedListpoition is reset to 0 before DetailedList opens; onActivityResult
                // does not act on its request code 300, so returning from it does not reload.
                AllSanpDate.DetailedListpoition = 0;
                Intent intent = new Intent(act, DetailedList.class);
                intent.putExtra("func_value_field", func_value_field);
                startActivityForResult(intent, 300);
                break;
            case R.id.ll_bottom:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent2 = new Intent(act, WalletSmallChangeTow.class);
                startActivityForResult(intent2, 200);
                break;
        }
    }

    /**
     * Declared here but assigned in onCreate from AllSanpDate; it is sent as the func_value_field
     * request parameter and passed on to DetailedList.
     */
    private String func_value_field ="";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Only a non-empty "data" extra reloads with type "2"; WalletSmallChangeOne returns an
            // empty string when backed out of, so that leaves the list as it was.
            if (data != null && !data.getStringExtra("data").equals("")) {
                WalletUlineWithDrawBalance("2");
            }
        }
    }


}
