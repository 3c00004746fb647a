/*
 * Shows the menu entries of the clear-data module and opens the one the user taps. AppFunctionList
 * posts an "AppMenuShow" request for the children of menu id 132 and stores the reply's data array
 * in Datas. It then sends message 1, whose handler runs intview to find the views and fill the
 * list. Taps are handed to AllMenu with the tag "ClearData", and leaving goes through AllBack.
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
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.SystemSettingsAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//清除数据
public class ClearData extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private LinearLayout back;
    private TextView tvname;
    private RecyclerView recyclerView;
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private SystemSettingsAdapter adapter;
    /**
     * Raw menu rows from the last reply; setrecyclerViewData reads them only through handler1
     * after a successful or empty reply.
     */
    List<HashMap> Datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chargingmodule);
        ActivityScreenAdaptation();
        AppFunctionList();
    }

    //得到功能权限
    public void AppFunctionList() {
        // Points the request at the public API domain before initParams builds the parameters for
        // "AppMenuShow".
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShow");
        pas.put("version_type", "1");
        pas.put("app_client", "1");
        pas.put("company_version_type", "");
        // Fixed parent menu id; only entries under it are requested.
        pas.put("menu_up_id", "132");//清除数据模块id
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus accepts the reply, Retstatustrue handles it and no list is
                    // built.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {  //成功

                            JSONArray data = retvalue.getJSONArray("data");//菜单
                            Datas = JSON.parseArray(data.toString(), HashMap.class);

                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {//返回为0时 无数据
                            Datas = new ArrayList<>();
                            handler1.sendEmptyMessage(1);
                        } else {//执行失败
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
     * Message 1 is the only message handled; it runs intview, which sets the title, wires back and
     * builds the list.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Leaves through the shared AllBack routine, identified by the ClearDataActivity value.
     */
    private void back() {
        AllBack(AllSanpDate.ClearDataActivity);
    }

    /**
     * The back button's click listener is attached only here, so before a reply arrives only the
     * hardware back key leaves the screen.
     */
    private void intview() {
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.ClearDataName);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setrecyclerViewData();
    }

    /**
     * contentList is cleared first so that a rebuild does not duplicate entries. Every row in
     * Datas must contain each of the nine keys with a non-null value, because toString is called
     * on each value.
     */
    private void setrecyclerViewData() {
        if (contentList.size()>0){
            contentList.clear();
        }
        for (int i = 0; i < Datas.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.name = Datas.get(i).get("name").toString(); //模块名称
            bigItem.id = Datas.get(i).get("id").toString(); //模块id
            bigItem.menu_up_id = Datas.get(i).get("menu_up_id").toString();//上一级id
            bigItem.sort = Datas.get(i).get("sort").toString(); //排序
            bigItem.func_id = Datas.get(i).get("func_id").toString(); //模块函数id
            bigItem.func_no = Datas.get(i).get("func_no").toString(); //模块函数
            bigItem.func_name = Datas.get(i).get("func_name").toString(); //名字
            bigItem.is_display = Datas.get(i).get("is_display").toString(); //是否显示
            bigItem.can_use = Datas.get(i).get("can_use").toString(); //是否使用
            contentList.add(bigItem);


        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SystemSettingsAdapter();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);
        // Passes the tapped row and its position to AllMenu with the "ClearData" tag; a
        // JSONException there is only logged.
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData item, int position) {
                try {
                    AllMenu(item, "ClearData", position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key leaves through back() and consumes the event; other keys return false.
        boolean bool = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                bool = true;
                break;
            default:
                break;
        }
        return bool;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            default:
                break;
        }
    }
}
