/*
 * Builds the company-settings menu from a static JSON array and passes each tapped entry, with its
 * position, to AllMenu. It also handles the scan result for joining a company. onCreate fills the
 * list once; leaving the screen empties that array before calling AllBack. A result for request
 * bottomscan is sent to the server as a join request with the current user's id.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.CompanySettingAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的公司设置
 */

public class CompanySetting extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    /**
     * Cleared before each fill, so building the list again does not duplicate entries.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private CompanySettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companysetting);
        ActivityScreenAdaptation();
        intview();
    }


    /**
     * Resets the shared menu array to an empty one before leaving, so entries from this screen are
     * not shown again later.
     */
    private void back() {
        ProjectkeyData.TabActivityTab5jsonChild = new JSONArray();
        AllBack(AllSanpDate.CompanySettingActivity);
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        try {
            setrecyclerViewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element of TabActivityTab5jsonChild becomes a view-type-0 item with ten fields copied
     * as strings; only entries whose is_display is "1" are kept. For example, an array of three
     * entries with is_display "1", "0", "1" shows two rows.
     */
    private void setrecyclerViewData() throws JSONException {
        if (contentList.size() > 0) contentList.clear();
        List<HashMap> bighashMaps = new ArrayList<>();
        bighashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab5jsonChild.toString(), HashMap.class);
        for (int i = 0; i < bighashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.name = (bighashMaps.get(i).get("name").toString());
            bigItem.id = (bighashMaps.get(i).get("id").toString());
            bigItem.menu_up_id = (bighashMaps.get(i).get("menu_up_id").toString());
            bigItem.sort = (bighashMaps.get(i).get("sort").toString());
            bigItem.func_id = (bighashMaps.get(i).get("func_id").toString());
            bigItem.func_no = (bighashMaps.get(i).get("func_no").toString());
            bigItem.func_name = (bighashMaps.get(i).get("func_name").toString());
            bigItem.is_display = (bighashMaps.get(i).get("is_display").toString());
            bigItem.can_use = (bighashMaps.get(i).get("can_use").toString());
            bigItem.real_func_id = (bighashMaps.get(i).get("real_func_id").toString());
            if (bigItem.is_display.equals("1")) {
                contentList.add(bigItem);
            }
        }
        //  2、设置layoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CompanySettingAdapter();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);
        // A tap forwards the item, the caller tag "CompanySetting" and its position to AllMenu; a
        // JSONException from AllMenu is only logged.
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData itemData, int position) {
                try {
                    AllMenu(itemData, "CompanySetting", position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The back key always leads to back() and is consumed; other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            back();
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back://返回
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "result" extra of the scan is used as the company code. A null intent is ignored.
        if (requestCode == bottomscan) {
            if (data!=null){
                String  CompanyNumber = data.getStringExtra("result");
                JoinCompany(CompanyNumber);
            }
        }
    }

    /**
     * 申请加入
     * @param CompanyNumber 扫码得到的公司编号
     */
    private void JoinCompany(String CompanyNumber) {
        // Sends the scanned company code and UserData.user_id as a JoinCompany request. Status 1
        // shows a success toast and status 0 a failure toast, each with the server message.
        Map<String, String> pas= initParams("JoinCompany");
        pas.put("company_code", CompanyNumber);
        pas.put("user_id", UserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj))
                    {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1)
                        {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                        }else if (retvalue.getInt("status")==0)
                        {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                        } else
                        {
                            // Any other status shows the message, if it is not empty, then calls
                            // ForcedExit with the whole response.
                            if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals(""))
                            {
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
}
