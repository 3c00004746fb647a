/*
 * Shows a list of wallet entries fetched from a server and lets the user open the screen each
 * entry points to. onCreate copies the request settings from the shared AllSanpDate fields and
 * calls GetWallet("1"). The HTTP callback stores the reply both as the raw JSONArray data and as
 * the hashMaps list, then posts to handler. Message 1 builds the RecyclerView and adapter once;
 * message 2 rebuilds contentList and swaps it into the existing adapter. The back key and the back
 * button both finish with result code 20.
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
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wallet extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout ll_add;
    private RecyclerView recycler1;
    /**
     * Scratch row reused by SetData; each loop pass points it at a new object before adding it to
     * contentList.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private MyOrderAdapter adapter;
    /**
     * Parsed by fastjson from the same string as data, so index i in both lists is the same server
     * row.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private TextView tvname;
    private LinearLayout back;
    private String func_method = "";
    private String func_method_url = "";
    private String func_value_field = "";

    /**
     * Kept alongside hashMaps because SetData reads func_value_field from here as a JSON array, by
     * the same index.
     */
    JSONArray data = new JSONArray();
    /**
     * The HTTP callback only posts a message here; building or refreshing the list happens in
     * handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                // A fresh list is needed because SetData only appends; reusing the old list would
                // show every row twice after a refresh.
                contentList = new ArrayList<>();
                SetData();
                // Message 2 relies on intview having already created adapter through an earlier
                // message 1.
                adapter.replaceData(contentList);
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //屏幕适配框架 调用此句进行适配
        ActivityScreenAdaptation();
        // Read once here, so a later change to these shared fields only affects a new GetWallet
        // call if it is copied again.
        func_method = AllSanpDate.func_method;
        func_method_url = AllSanpDate.func_method_url;
        func_value_field = AllSanpDate.func_value_field;

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.WalletActivityName);

        //调用接口
        GetWallet("1");
    }

    /**
     * 调用接口
     */
    private void GetWallet(final String type) {
        // The instance is not kept; it is only constructed here.
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // If Retstatus is true the reply goes only to Retstatustrue and the handler is
                    // not messaged.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 carries rows, status 0 means no rows, and any other status
                        // shows the message and goes to ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // Both lists are emptied so the screen still builds, or refreshes to
                            // an empty list, when the server returns no rows.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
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

    private void back(String result) {
        Intent data = new Intent();
        data.putExtra("data", result);
        // Result code 20 with the "data" extra; both exit paths pass "".
        setResult(20, data);
        finish();
    }

    /**
     * 设置适配器，数据
     */
    private void intview() {

        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);

        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recycler1.setLayoutManager(linearLayoutManagerSP);
        // The screen width in pixels from getWindowsWidth is handed to the adapter.
        adapter = new MyOrderAdapter(act, recycler1, getWindowsWidth());
        adapter.setData(contentList);
        recycler1.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.name = contentList.get(i).name_1;
                    item.title = contentList.get(i).name_2;
                    item.func_no = contentList.get(i).func_no;
                    item.run_func_no = contentList.get(i).run_func_no;
                    // The chosen row's method, URL and value field are written to the same shared
                    // AllSanpDate fields that onCreate reads, before AllMenu is called.
                    AllSanpDate.func_method = contentList.get(i).func_method;
                    AllSanpDate.func_method_url = contentList.get(i).func_method_url;
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;
                    AllMenu(item, "Tab4", i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends one row per hashMaps entry without clearing contentList first. A missing or null key
     * becomes "", so {"name":"Balance","value":"12.00"} gives name_1 "Balance", name_2 "12.00" and
     * empty strings for the other fields.
     */
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            // 52 selects the custom row layout, as the inline note says.
            bigItem1.viewType = 52;//自定义布局
            if (hashMaps.get(i).get("name") != null) {
                bigItem1.name_1 = hashMaps.get(i).get("name").toString();
            } else {
                bigItem1.name_1 = "";
            }
            if (hashMaps.get(i).get("value") != null) {
                bigItem1.name_2 = hashMaps.get(i).get("value").toString();
            } else {
                bigItem1.name_2 = "";
            }
            if (hashMaps.get(i).get("menu_icon_label") != null) {
                bigItem1.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem1.menu_icon_label = "";
            }
            if (hashMaps.get(i).get("func_no") != null) {
                bigItem1.func_no = hashMaps.get(i).get("func_no").toString();
            } else {
                bigItem1.func_no = "";
            }
            if (hashMaps.get(i).get("run_func_no") != null) {
                bigItem1.run_func_no = hashMaps.get(i).get("run_func_no").toString();
            } else {
                bigItem1.run_func_no = "";
            }
            if (hashMaps.get(i).get("func_method") != null) {
                bigItem1.func_method = hashMaps.get(i).get("func_method").toString();
            } else {
                bigItem1.func_method = "";
            }
            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem1.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem1.func_method_url = "";
            }
            try {
                // Read from the org.json copy and stored as the array's JSON text; a failed read
                // is only printed, and the row is still added.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem1.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem1.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            contentList.add(bigItem1);
        }
    }

    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is reported as handled; for other keys the method returns false
        // without calling super.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                handled = true;
                back("");
            }

            break;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // 防止button快速点击
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_add:
                // 防止button快速点击
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, BillList.class);
                    intent.putExtra("type", "1");
                    // Opens BillList with type "1" under request code 4.
                    startActivityForResult(intent, 4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh through GetWallet("2") runs only for request code 100 with a non-empty "data"
        // extra.
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    GetWallet("2");
                }
            }

        }
    }
}
