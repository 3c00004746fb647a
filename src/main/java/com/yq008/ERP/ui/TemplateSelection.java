/*
 * Shows the list of mall layout templates for the current company and lets the user pick one to
 * preview. onCreate empties the shared template list and calls SystemParamList, which posts a
 * request. The response is parsed into hashMaps, and a message to handler then runs intview on the
 * handler's looper. intview turns each entry into a CategoriesData row, marks the one whose
 * sort_value equals Company.template_no as in use, and binds the adapter. A row click copies that
 * row's fields into AllSanpDate and opens MallLayoutTemplateWebAct. A result with request code 100
 * reloads the list.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.MallLayoutTemplateWebAct;
import com.yq008.ERP.ui.adapter.MallLayoutFirstAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateSelection extends StoreLocationAddEmployeeBase implements  View.OnClickListener{
    private LinearLayout back;
    private RecyclerView recyclerView1;
    private MallLayoutFirstAdapter adapter;
    private SwipeRefreshLayout swiperefreshlayout;
    private TextView tvname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.templateselection);
        ActivityScreenAdaptation();
       back=(LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setRefreshing(false);
       //获取数据
        AllSanpDate.MallLayoutTemplateWebList.clear();
        // The shared template list was emptied just above, so every row intview appends to it
        // comes from this fetch only.
        SystemParamList();
    }

    /**
     * Stays null until the first response arrives; intview iterates it, so intview must run only
     * after SystemParamList has set it.
     */
    List<HashMap>hashMaps=null;
    /**
     * Rows backing the adapter; the item click listener indexes into this list, so positions line
     * up with what intview appended.
     */
    private List<CategoriesData> List = new ArrayList<>();
    //模板选择
    private void  SystemParamList(){
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String,String> pas=initParams("SystemParamList");
        // Only company_id and func_value_field vary between calls, and both come from static
        // shared state; sort_up_id, is_power and quick_mode are sent as fixed values.
        pas.put("sort_up_id", "419");
        pas.put("company_id",  Company.company_id);
        pas.put("is_power",  "1");
        pas.put("quick_mode", "1");
        pas.put("func_value_field",AllSanpDate.func_value_field);
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, Retstatustrue handles the response and retvalue
                    // is never read; otherwise retvalue.status chooses one of the three branches
                    // below.
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        //正常
                        JSONObject retvalue= jObj.getJSONObject("retvalue");
                        // Status 1: each element of data becomes one HashMap, and the list is
                        // built on the handler's thread instead of inside this callback.
                        if(retvalue.getInt("status")==1){
                            JSONArray data=retvalue.getJSONArray("data");
                            hashMaps= JSON.parseArray(data.toString(),HashMap.class);
                            handler.sendEmptyMessage(1);
                        }else if(retvalue.getInt("status")==0){
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                            hashMaps=new ArrayList<>();
                            handler.sendEmptyMessage(1);

                        }else {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
     * Defers view building to message what==1, which both the success path and the empty path
     * send.
     */
    Handler  handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Rebinds tvname and recyclerView1 and creates a new adapter on every call, so a reload
     * replaces the previous adapter.
     */
    private void  intview(){
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.MallLayoutTemplateActivityName);
        for (int i=0;i<hashMaps.size();i++){
            CategoriesData bigItem=new CategoriesData();
            // id, sort_name, picture_url_url, show_picture_url and sort_value get toString called
            // with no null check; only value_string and picture_url fall back to "".
            bigItem.id =hashMaps.get(i).get("id").toString();
            bigItem.sort_name =hashMaps.get(i).get("sort_name").toString();
            bigItem.sort_icon_url =hashMaps.get(i).get("picture_url_url").toString();
            bigItem.show_picture_url =hashMaps.get(i).get("show_picture_url").toString();
            bigItem.sort_value =hashMaps.get(i).get("sort_value").toString();
            if(hashMaps.get(i).get("value_string")!=null){
                bigItem.value_string =hashMaps.get(i).get("value_string").toString();
            }else {
                bigItem.value_string ="";
            }
            if(hashMaps.get(i).get("picture_url")!=null){
                bigItem.picture_url =hashMaps.get(i).get("picture_url").toString();
            }else {
                bigItem.picture_url ="";
            }
            bigItem.viewType = 1;
            // Example: with Company.template_no "3", the entry whose sort_value is "3" gets the
            // in-use label and ischoose true, and every other entry gets the not-in-use label.
            if(hashMaps.get(i).get("sort_value").toString().equals(Company.template_no)){
                bigItem.name ="当前使用";
                bigItem.ischoose=true;
            }else {
                bigItem.name ="暂未使用";
                bigItem.ischoose=false;
            }
            // The same object goes into both the shared list and the local List, so a change made
            // through one is seen through the other.
            AllSanpDate.MallLayoutTemplateWebList.add(bigItem);
            List.add(bigItem);
        }

        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        adapter = new MallLayoutFirstAdapter(act);
        adapter.setData(List);
        recyclerView1.setAdapter(adapter);

        adapter.SetOnItemLessClickListener(new MallLayoutFirstAdapter.OnItemNextClickListener(){
            @Override
            public void onItemClick(int i) {
                // Copies the clicked row's name, sort_value and preview URL, plus its index i,
                // into static fields for the next screen, then finishes this activity.
                AllSanpDate.MallLayoutSetBackimgActivityName =List.get(i).sort_name;
                AllSanpDate.MallLayoutTemplateWebActivity ="TemplateSelection";
                AllSanpDate.MallLayoutFirstActivitytemplate_no =List.get(i).sort_value;
                AllSanpDate.MallLayoutTemplateWebshow_picture_url =List.get(i).show_picture_url;
                AllSanpDate.MallLayoutTemplateWebpoiyion =i;
                openActivityandfinish(MallLayoutTemplateWebAct.class,"MallLayoutTemplateWeb");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 triggers a reload; the local List is emptied first so intview does
        // not append duplicate rows to it.
        if (requestCode == 100) {
            List.clear();
            SystemParamList();
        }
    }

    /**
     * Consumes the back key and returns true; every other key returns false without reaching the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK
            back();
            flag = true;
        }
        return flag;
    }

    /**
     * Both the hardware back key and the back view route through here, passing the stored
     * MallLayoutTemplateActivity to AllBack.
     */
    private void back(){
            AllBack(AllSanpDate.MallLayoutTemplateActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick keyed on the view id drops a second tap that comes in quick
                // succession, so back runs once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            default:
                break;
        }
    }
}
