/*
 * Fetches a list of selectable groups from the server through SystemParamList, turns each JSON row
 * into a RegisteredUserInformationRoleSettingData item and shows the items in a vertical
 * RecyclerView. The mode string in AllSanpDate.RegisteredUserInformationRoleSettingActivity
 * decides how a tapped row is used. In RegisteredUserInformationBatchAssociation mode the tap
 * returns "id&sort_name" to the caller at once. In the other modes the tap stages a one-entry
 * upload_data and enables next, and next posts PowerGroupUserSet. setData fills List before the
 * handler message triggers intview, so the adapter always sees the finished list.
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
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.RegisteredUserData;
import com.yq008.ERP.ui.Data.RegisteredUserInformationRoleSettingData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.RegisteredUserInformationRoleSettingAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredUserInformationRoleSetting extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout next;
    private RecyclerView recyclerView;
    private RegisteredUserInformationRoleSettingAdapter adapter;
    /**
     * Raw rows parsed by fastjson from retvalue.data; setData reads their "id" and "sort_name"
     * keys.
     */
    List<HashMap> hashMaps=new ArrayList<>();
    /**
     * Display items built once by setData and handed to the adapter; a tap index i maps directly
     * to List.get(i).
     */
    private List<RegisteredUserInformationRoleSettingData> List=new ArrayList<>();
    private List<RegisteredUserInformationRoleSettingData> ChooseList=new ArrayList<>();
    /**
     * Index of the row whose id matched RegisteredUserData.group_id in setData; it stays 0 when no
     * row matched, and a rejected submit restores the highlight to it.
     */
    private int poition;
    /**
     * JSON text of upload_datahashMaps that Showsubmit builds and PowerGroupUserSet sends; it
     * stays empty until a row is tapped.
     */
    private String upload_data="";
    private String group_id="";
    private String group_name="";
    private TextView tv1;
    List<HashMap> upload_datahashMaps=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registereduserinformationrolesetting);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        getSortList();
    }
    /**
     * Requests the group list with is_power "1" and the company id. On status 1 and on status 0 it
     * posts handler message 1, so the screen is built either way; on status 0 List stays empty.
     */
    private void getSortList() {
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id", "190");
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, the response is passed to Retstatustrue and
                    // none of the status branches run.
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // setData runs before the message is sent, so List is complete when
                            // intview reads its size.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            setData();
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * Message what 1 is the only one handled; it defers view setup until the list request has
     * answered.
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
     * Routes the result by mode. RegisteredUser mode opens RegisteredUser through
     * openActivityandfinish. The two association modes return result code 20 with str in the
     * "data" extra. For any other mode value neither branch runs and the screen stays open.
     */
    private void back(String str) {
        if (AllSanpDate.RegisteredUserInformationRoleSettingActivity.equals("RegisteredUser")){
            openActivityandfinish(RegisteredUser.class,"RegisteredUser");
        }
        if (AllSanpDate.RegisteredUserInformationRoleSettingActivity.equals("RegisteredUserInformationBatchAssociation")||AllSanpDate.RegisteredUserInformationRoleSettingActivity.equals("RegisteredUserInformation")) {
            Intent data = new Intent();
            data.putExtra("data", str);
            setResult(20, data);
            finish();
        }
    }
    /**
     * Builds the list UI. next is hidden in batch mode, because a tap there returns immediately.
     * The adapter and the tap listener are attached only when List has items, so an empty or
     * failed load leaves the RecyclerView without an adapter.
     */
    private void intview(){
        next = (LinearLayout) findViewById(R.id.next);
        if (AllSanpDate.RegisteredUserInformationRoleSettingActivity.equals("RegisteredUserInformationBatchAssociation")){
            next.setVisibility(View.GONE);
        }else {
            next.setVisibility(View.VISIBLE);
        }
        tv1 = (TextView) findViewById(R.id.tv1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RegisteredUserInformationRoleSettingAdapter(act);
        if (List.size()>0) {
            adapter.setData(List);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemNextClickListener(new RegisteredUserInformationRoleSettingAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    if (AllSanpDate.RegisteredUserInformationRoleSettingActivity.equals("RegisteredUserInformationBatchAssociation")){
                        // Batch mode result format, e.g. id "7" and sort_name "Sales" give
                        // "7&Sales".
                        group_name=List.get(i).id+"&"+List.get(i).sort_name;
                        back(group_name);
                    }else {
                        Showsubmit(i);
                        adapter.setSelectedPosition(i);
                    }
                }
            });
        }
    }
    /**
     * Stages a submit for the tapped row. It puts user_id, group_id and is_power into a single map
     * and serializes the list through setJSONObject. It also remembers group_id and group_name so
     * a later success can write them into RegisteredUserData. The next button gets its click
     * listener only here, so it does nothing before the first tap.
     */
    private void Showsubmit(final int poition) {
        HashMap<String, Object> map = new HashMap<String, Object>() {
            {
                put("user_id", RegisteredUserData.user_id);
                put("group_id", List.get(poition).id);
                put("is_power", "1");
            }
        };
        // Each tap replaces the earlier entry, so upload_data holds a single entry for the
        // user_id.
        upload_datahashMaps.clear();
        upload_datahashMaps.add(map);
        group_id=List.get(poition).id;
        group_name=List.get(poition).sort_name;
        upload_data=setJSONObject(upload_datahashMaps).toString();
        //启用按钮
        next.setOnClickListener(this);
        //修改字体颜色
        tv1.setTextColor(getResources().getColor(R.color.orger));
    }
    /**
     * Converts each raw row into a display item with viewType 0. A row is preselected only outside
     * batch and RegisteredUser modes, and only when its id equals RegisteredUserData.group_id.
     */
    private void setData() {
        for (int i=0;i<hashMaps.size();i++){
            RegisteredUserInformationRoleSettingData Item=new RegisteredUserInformationRoleSettingData();
            Item.viewType = 0;
            Item.id=hashMaps.get(i).get("id").toString();
            Item.sort_name=hashMaps.get(i).get("sort_name").toString();
            if (!AllSanpDate.RegisteredUserInformationRoleSettingActivity.equals("RegisteredUserInformationBatchAssociation")&&!AllSanpDate.RegisteredUserInformationRoleSettingActivity.equals("RegisteredUser")) {
                if (Item.id.equals(RegisteredUserData.group_id)) {
                    Item.ischoose = true;
                    poition=i;
                } else {
                    Item.ischoose = false;
                }
            }else {
                Item.ischoose = false;
            }
            // intimg is the row index, reduced by 10 from index 10 on; e.g. i=3 gives 3, i=12
            // gives 2 and i=25 gives 15.
            if (i<10){
                Item.intimg=i;
            }else {
                Item.intimg=i-10;
            }
            List.add(Item);
        }
    }
    /**
     * The back key is consumed and routed through back(""). Other keys return false without
     * reaching the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                res = true;
                break;
        }
        return res;
    }
    /**
     * ButtonUtils.isFastDoubleClick, keyed by view id, drops repeated taps so that a quick double
     * tap does not submit twice or leave twice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    back("");
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    PowerGroupUserSet();
                }
                break;
        }
    }
    /**
     * Posts the staged upload_data. It relies on Showsubmit having run, because next only has a
     * listener after a tap.
     */
    private void PowerGroupUserSet() {
        Map<String, String> pas = initParams("PowerGroupUserSet");
        pas.put("company_id", Company.company_id);
        pas.put("upload_data", upload_data);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // In RegisteredUser mode success leaves through back(""), which opens
                            // RegisteredUser; RegisteredUserData is not changed there.
                            if (AllSanpDate.RegisteredUserInformationRoleSettingActivity.equals("RegisteredUser")){
                                back("");
                            }
                            // In RegisteredUserInformation mode the cached user record is updated
                            // first, so the caller sees the new group when it handles result 20.
                            if (AllSanpDate.RegisteredUserInformationRoleSettingActivity.equals("RegisteredUserInformation")) {
                                RegisteredUserData.group_id=group_id;
                                RegisteredUserData.group_name=group_name;
                                back("str");
                            }
                            // The success toast is shown after back has already requested finish.
                            if (!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            // On rejection the highlight returns to the preselected row and next
                            // is disabled again. The next tap replaces the staged entry before
                            // the next submit.
                            adapter.setSelectedPosition(poition);
                            next.setOnClickListener(null);
                            //修改字体颜色
                            tv1.setTextColor(getResources().getColor(R.color.gray999999));
                        } else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
