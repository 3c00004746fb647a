/*
 * Fetches one level of rows through a "SystemParamList" request and lists them, one CategoriesData
 * item per row, in a vertical RecyclerView fed by MallLayoutFirstAdapter. The request is sent at
 * the end of onCreate. The success callback stores the parsed rows in hashMaps and posts message 1
 * to the Handler, which runs intview to build the items and attach the adapter. Tapping a row
 * copies its name, image URL and menu id into static AllSanpDate fields and, for four sort values,
 * opens MallLayoutSetBackimg. The hardware back key and the back view both lead to back(), which
 * picks the return screen from AllSanpDate.MallLayoutSetBackimgGetActivity.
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
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MallLayoutFirstAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallLayoutSetBackimgGet extends StoreLocationAddEmployeeBase implements View.OnClickListener{
    private LinearLayout back;
    private TextView tvname;
    private RecyclerView recyclerView;
    private MallLayoutFirstAdapter adapter;
    /**
     * Stays null until a response arrives. intview reads it, and intview only runs after the
     * callback has assigned a list, which may be empty.
     */
    List<HashMap> hashMaps = null;
    /**
     * The field name hides the java.util.List type inside this class. The adapter receives this
     * same list, so a click position i indexes it directly.
     */
    private final List<CategoriesData> List = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.malllayoutfirst);
        ActivityScreenAdaptation();
        back = (LinearLayout) this.findViewById(R.id.back);
        back.setOnClickListener(this);
        // The list is built later, when the response comes back. Until then only the back view
        // responds.
        SystemParamList();
    }

    private void SystemParamList() {
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id", "481");
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        // MallLayoutTemplate sets this template number to the chosen template's sort_value before
        // it opens this screen.
        pas.put("template_no", AllSanpDate.MallLayoutFirstActivitytemplate_no);
        pas.put("func_value_field",AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {

                    // A true Retstatus is handled by the base class. Otherwise retvalue.status
                    // decides: 1 parses data, 0 shows msg and builds an empty screen, and any
                    // other value shows msg and calls ForcedExit.
                    if (MallLayoutSetBackimgGet.this.Retstatus(jObj)) {
                        MallLayoutSetBackimgGet.this.Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each object in the data array into a HashMap. Its
                            // values are boxed JSON values, which intview converts with toString.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);

                        } else {
                            if (retvalue.getInt("status") == 0) {
                                // If retvalue has no "msg" key, getString throws a JSONException.
                                // The catch below takes it, so no toast is shown and intview never
                                // runs.
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                // An empty list still lets intview set the title and attach an
                                // empty adapter.
                                hashMaps = new ArrayList<>();
                                handler.sendEmptyMessage(1);
                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing retvalue, status or data key ends up here and is only printed. The
                    // screen then has no list.
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Created without a Looper argument, so it runs on the thread that constructs the activity.
     * Only what == 1 triggers intview, and other messages are ignored.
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
     * Appends to List on each call and creates a new adapter each time. It expects exactly one
     * call per response.
     */
    private void intview() {
        tvname=(TextView)findViewById(R.id.tvname);
        // The title comes from a static name set by the opening screen, not from the response.
        tvname.setText(AllSanpDate.MallLayoutSetBackimgGetActivityName);
        for (int i = 0; i < hashMaps.size(); i++) {
            CategoriesData bigItem = new CategoriesData();
            // Every key read here but sort_icon_url must be present in each row; a missing one makes
            // toString throw a NullPointerException.
            bigItem.sort_name = hashMaps.get(i).get("sort_name_jc").toString();
            bigItem.sort_icon_url = Objects.toString(hashMaps.get(i).get("sort_icon_url"), "");
            bigItem.sort_value = hashMaps.get(i).get("sort_value").toString();
            // The sort_value_set value is stored as menu_back_url_open, and the click handler
            // passes it on as the image URL.
            bigItem.menu_back_url_open = hashMaps.get(i).get("sort_value_set").toString();
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.viewType=0;
            // intimg holds the row position, so the third row gets 2.
            bigItem.intimg=i;
            List.add(bigItem);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new MallLayoutFirstAdapter(act);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemLessClickListener(new MallLayoutFirstAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // Records this screen as the caller of MallLayoutSetBackimg. These four
                // assignments happen for every tap, even when no screen is opened.
                AllSanpDate.MallLayoutSetBackimgActivity="MallLayoutSetBackimgGet";
                AllSanpDate.MallLayoutSetBackimgActivityName=List.get(i).sort_name;
                AllSanpDate.MallLayoutSetBackimgGetActivityimgUrl=List.get(i).menu_back_url_open;
                AllSanpDate.MallLayoutSetBackimgActivitymenu_id=List.get(i).sort_value;
                // sort_value "14" gets style "706", while "19", "30" and "149" get "720". Any
                // other value leaves the style unchanged and opens nothing.
                if(List.get(i).sort_value.equals("14")){
                    AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle="706";
                    openActivityandfinish(MallLayoutSetBackimg.class,"MallLayoutSetBackimg");
                }else if(List.get(i).sort_value.equals("19")){
                    AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle="720";
                    openActivityandfinish(MallLayoutSetBackimg.class,"MallLayoutSetBackimg");
                }else if(List.get(i).sort_value.equals("30")){
                    AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle="720";
                    openActivityandfinish(MallLayoutSetBackimg.class,"MallLayoutSetBackimg");
                }else if(List.get(i).sort_value.equals("149")){
                    AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle="720";
                    openActivityandfinish(MallLayoutSetBackimg.class,"MallLayoutSetBackimg");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return false;
    }
    private void back(){
        // The stored caller name must not be null here. An empty name just finishes, and any other
        // name is handed to AllBack.
        if(AllSanpDate.MallLayoutSetBackimgGetActivity.equals("")){
            finish();
        }else{
            AllBack(AllSanpDate.MallLayoutSetBackimgGetActivity);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick drops a repeated tap on the same view id, so back() does not
                // run twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            default:
                break;
        }
    }

}
