/*
 * Fetches a list of user roles through SystemParamList and shows them in a RecyclerView, using the
 * same adapter and item type as the group screen. The mode string in
 * AllSanpDate.RegisteredUserInformationUserRoleActivity selects the behaviour. In
 * RegisteredUserInformationBatchAssociation mode a tap returns "value&name" to the caller. In the
 * other modes a tap stages upload_data and enables next, which posts UserRoleSet. Every exit path
 * goes through back, which sets result code 20 and finishes.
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

public class RegisteredUserInformationUserRole extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout next;
    private RecyclerView recyclerView;
    private RegisteredUserInformationRoleSettingAdapter adapter;
    /**
     * Raw rows from retvalue.data; the role value is read from the "sort_value" key, not "id".
     */
    List<HashMap> hashMaps=new ArrayList<>();
    private List<RegisteredUserInformationRoleSettingData> List=new ArrayList<>();
    /**
     * Index of the row matching RegisteredUserData.user_role, found only in
     * RegisteredUserInformation mode; it stays 0 otherwise and is restored when a submit is
     * rejected.
     */
    private int poition;
    private String upload_data="";
    /**
     * Role value and name of the last tapped row; on success they are copied into
     * RegisteredUserData in RegisteredUserInformation mode.
     */
    private String user_role="";
    private String user_role_name="";
    private TextView tv1;
    List<HashMap> upload_datahashMaps=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registereduserinformationuserrole);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        getSortList();
    }
    /**
     * Requests the role list with is_power "1". Status 1 and status 0 both post handler message 1,
     * so intview runs even when no rows arrived; other statuses show the message and call
     * ForcedExit.
     */
    private void getSortList() {
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id", "185");
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, Retstatustrue handles the response and the
                    // status branches are skipped.
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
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
     * What 1 builds the view; posting it after setData guarantees List is filled first.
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
     * Every mode leaves the same way: result code 20 with str in the "data" extra, then finish. An
     * empty str comes from the back key and the back button, "str" comes from a successful submit,
     * and "value&name" comes from batch mode.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }
    /**
     * next is hidden in batch mode because a tap returns at once. The adapter and the listener are
     * attached only when List is non-empty.
     */
    private void intview(){
        next = (LinearLayout) findViewById(R.id.next);
        if (AllSanpDate.RegisteredUserInformationUserRoleActivity.equals("RegisteredUserInformationBatchAssociation")){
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
                    if (AllSanpDate.RegisteredUserInformationUserRoleActivity.equals("RegisteredUserInformationBatchAssociation")){
                        // e.g. sort_value "3" and sort_name "Manager" give "3&Manager".
                        user_role_name=List.get(i).id+"&"+List.get(i).sort_name;
                        back(user_role_name);
                    }else {
                        Showsubmit(i);
                        adapter.setSelectedPosition(i);
                    }
                }
            });
        }
    }
    /**
     * Stages the submit for the tapped row as a single map of user_id, user_role and is_power,
     * serialized through setJSONObject into upload_data. The next button becomes clickable only
     * here.
     */
    private void Showsubmit(final int poition) {
        HashMap<String, Object> map = new HashMap<String, Object>() {
            {
                put("user_id", RegisteredUserData.user_id);
                put("user_role", List.get(poition).id);
                put("is_power", "1");
            }
        };
        // The upload list holds only the latest tap, so earlier choices are not sent.
        upload_datahashMaps.clear();
        upload_datahashMaps.add(map);
        user_role=List.get(poition).id;
        user_role_name=List.get(poition).sort_name;
        upload_data=setJSONObject(upload_datahashMaps).toString();
        //启用按钮
        next.setOnClickListener(this);
        //修改字体颜色
        tv1.setTextColor(getResources().getColor(R.color.orger));
    }
    /**
     * Builds one display item per raw row. Preselection by RegisteredUserData.user_role happens
     * only in RegisteredUserInformation mode, and batch mode forces ischoose false. In any other
     * mode ischoose is not assigned here.
     */
    private void setData() {
        for (int i=0;i<hashMaps.size();i++){
            RegisteredUserInformationRoleSettingData Item=new RegisteredUserInformationRoleSettingData();
            Item.viewType = 0;
            Item.id=hashMaps.get(i).get("sort_value").toString();
            Item.sort_name=hashMaps.get(i).get("sort_name").toString();
            if (AllSanpDate.RegisteredUserInformationUserRoleActivity.equals("RegisteredUserInformation")) {
                if (Item.id.equals(RegisteredUserData.user_role)) {
                    Item.ischoose = true;
                    poition=i;
                } else {
                    Item.ischoose = false;
                }
            }
            if (AllSanpDate.RegisteredUserInformationUserRoleActivity.equals("RegisteredUserInformationBatchAssociation")) {
                Item.ischoose = false;
            }
            // Same icon index rule as the group screen: i=4 gives 4, i=13 gives 3.
            if (i<10){
                Item.intimg=i;
            }else {
                Item.intimg=i-10;
            }
            List.add(Item);
        }
    }
    /**
     * Consumes the back key and returns result 20 with empty data; all other keys return false.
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
     * isFastDoubleClick keyed by view id suppresses repeated taps on back and next.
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
                    UserRoleSet();
                }
                break;
        }
    }
    /**
     * Sends the staged upload_data; it is only reachable after Showsubmit has attached the next
     * listener.
     */
    private void UserRoleSet() {
        Map<String, String> pas = initParams("UserRoleSet");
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
                            // RegisteredUserData is updated only in RegisteredUserInformation
                            // mode, and before back runs, so the caller reads the new role.
                            if (AllSanpDate.RegisteredUserInformationUserRoleActivity.equals("RegisteredUserInformation")) {
                                RegisteredUserData.user_role=user_role;
                                RegisteredUserData.user_role_name=user_role_name;
                            }
                            // Unlike the group screen, success returns "str" in every mode.
                            back("str");
                            if (!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            // On rejection the highlight goes back to the preselected row and next
                            // is disabled. The staged upload is replaced by the next tap.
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
