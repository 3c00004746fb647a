/*
 * Loads the function entries for the group held in AllSanpDate.AddVehicleTypeClassificationid and
 * shows them in a vertical list. The user can flip each entry's func_user_power between "0" and
 * "1", or set every entry at once, and then post the result. onCreate starts the AppFunctionList
 * request, and its callback stores the rows in Datas and sends message 1 to handler1. The handler
 * calls intview, which binds the views, and setrecyclerViewData, which builds contentList. Item
 * clicks and the select-all row go through shuaxin, and the next button sends contentList through
 * AppFunctionUserSet. Views are only looked up after a status 1 or 0 response arrives, so before
 * that no click listeners exist.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.RegisteredUserInformationFunctionSettingAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredUserInformationFunctionSetting extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RegisteredUserInformationFunctionSettingAdapter adapter;
    /**
     * Rows shown by the adapter. The same instance is handed to the adapter and read by the next
     * button, so shuaxin refills it in place instead of replacing it.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Scratch buffer used only inside shuaxin. It is cleared at the start of each call.
     */
    private final List<Tab1RecyclerViewData> newcontentList = new ArrayList<>();
    private LinearLayout back,next,ll_checkBox,ll_checkBox_;
    private TextView tv1;
    private CheckBox checkBox_choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registereduserinformationfunctionsetting);
        ActivityScreenAdaptation();
        AppFunctionList();

    }
    /**
     * Raw rows from the AppFunctionList response, one map per function keyed by field name. The
     * list is replaced on each response and read by setrecyclerViewData.
     */
    List<HashMap> Datas =new ArrayList<>();
    public void AppFunctionList() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppFunctionList");
        pas.put("func_type", "3");
        pas.put("group_id", AllSanpDate.AddVehicleTypeClassificationid);
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, the response goes to Retstatustrue and retvalue
                    // is never read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }

                    JSONObject retvalue = jObj.getJSONObject("retvalue");

                    if (retvalue.getInt("status") == 1) {
                        JSONArray data = retvalue.getJSONArray("data");
                        // fastjson turns each element of data into its own HashMap, so field
                        // values keep the types they had in the JSON.
                        Datas = JSON.parseArray(data.toString(), HashMap.class);
                        // Rendering is passed to handler1 instead of being done here. handler1 was
                        // created with the activity, so intview runs on that thread's looper.
                        handler1.sendEmptyMessage(1);
                        return;
                    }

                    if (retvalue.getInt("status") == 0) {
                        // Status 0 is shown as an empty list. setrecyclerViewData then greys out
                        // next and hides the select-all row.
                        Datas = new ArrayList<>();
                        handler1.sendEmptyMessage(1);
                        return;
                    }

                    // Any other status shows the server message if there is one, then goes to
                    // ForcedExit.
                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                        BToast.showText(act, retvalue.getString("msg"),
                                AllSanpDate.BToastTime, "no");
                    }

                    ForcedExit(jObj);

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Handles only message 1, which means Datas is ready to render. Other codes go straight to the
     * default handling.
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
     * Leaves this screen for PermissionSeting. Used by the back button, the hardware back key and
     * a successful save.
     */
    private void back() {
        openActivityandfinish(PermissionSeting.class, "PermissionSeting");
    }

    /**
     * Binds views and click listeners, then builds the list. It runs once for each message 1.
     */
    private void intview(){
        tv1=(TextView)findViewById(R.id.tv1);
        next=(LinearLayout)findViewById(R.id.next);
        ll_checkBox_=(LinearLayout)findViewById(R.id.ll_checkBox_);
        next.setOnClickListener(this);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_checkBox = (LinearLayout) findViewById(R.id.ll_checkBox);
        ll_checkBox.setOnClickListener(this);
        checkBox_choose=(CheckBox)findViewById(R.id.checkBox_choose);
        setrecyclerViewData();
    }


    private void setrecyclerViewData() {

        // Clearing first means a second response replaces the rows instead of appending
        // duplicates.
        if (contentList.size() > 0) {
            contentList.clear();
        }
        for (int i = 0; i < Datas.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            // Each of the listed keys must be present and non-null in every row, because toString
            // is called on the value.
            bigItem.id = Datas.get(i).get("id").toString();
            bigItem.func_no = Datas.get(i).get("func_no").toString();
            bigItem.func_name = Datas.get(i).get("func_name").toString();
            bigItem.class_type = Datas.get(i).get("class_type").toString();
            bigItem.charge = Datas.get(i).get("charge").toString();
            bigItem.client_version_type = Datas.get(i).get("client_version_type").toString();
            bigItem.company_version_type = Datas.get(i).get("company_version_type").toString();
            bigItem.func_type = Datas.get(i).get("func_type").toString();
            bigItem.func_url = Datas.get(i).get("func_url").toString();
            bigItem.func_remark = Datas.get(i).get("func_remark").toString();
            bigItem.free_time = Datas.get(i).get("free_time").toString();
            bigItem.str_is_test = Datas.get(i).get("str_is_test").toString();
            bigItem.valid_date = Datas.get(i).get("valid_date").toString();
            bigItem.func_user_power = Datas.get(i).get("func_user_power").toString();
            contentList.add(bigItem);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is made on each build, and it wraps contentList itself.
        adapter = new RegisteredUserInformationFunctionSettingAdapter();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData data, int pos) {
                // A tap on a row flips that row's power value.
                shuaxin(pos);

            }
        });
        // With no rows, next is greyed and loses its listener, so an empty list can never be
        // submitted.
        if (contentList.size() == 0) {
            tv1.setTextColor(getResources().getColor(R.color.gray999999));
            next.setOnClickListener(null);
            ll_checkBox_.setVisibility(View.GONE);
        }

    }

    // pos >= 0 toggles that item; -1 disables all; -2 enables all
    private void shuaxin(int pos) {
        // Rebuilds every row as a new object and then copies the results back into contentList.
        // pos >= 0 flips only row pos: with powers ["1","0","0"], pos 2 gives ["1","0","1"]. Both
        // checks below read the original row, not bigItem, so a "0" turned into "1" is not flipped
        // back by the second check.
        if (contentList.size() > 0) {
            newcontentList.clear();
            for (int i = 0; i < contentList.size(); i++) {

                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 0;
                bigItem.id = contentList.get(i).id;
                bigItem.func_no = contentList.get(i).func_no;
                bigItem.func_name = contentList.get(i).func_name;
                bigItem.class_type = contentList.get(i).class_type;
                bigItem.charge = contentList.get(i).charge;
                bigItem.client_version_type = contentList.get(i).client_version_type;
                bigItem.company_version_type = contentList.get(i).company_version_type;
                bigItem.func_type = contentList.get(i).func_type;
                bigItem.func_url = contentList.get(i).func_url;
                bigItem.func_remark = contentList.get(i).func_remark;
                bigItem.free_time = contentList.get(i).free_time;
                bigItem.str_is_test = contentList.get(i).str_is_test;
                // func_user_power is left out here and filled in below according to pos.
                bigItem.valid_date = contentList.get(i).valid_date;

                if(pos>=0) {
                    if (i == pos) {
                        if (contentList.get(i).func_user_power.equals("0")) {
                            bigItem.func_user_power = "1";
                        }
                        if (contentList.get(i).func_user_power.equals("1")) {
                            bigItem.func_user_power = "0";
                        }
                    } else {
                        bigItem.func_user_power = contentList.get(i).func_user_power;
                    }
                }else {
                    if(pos==-1){
                        bigItem.func_user_power = "0";
                    }
                    if(pos==-2){
                        bigItem.func_user_power = "1";
                    }

                }
                newcontentList.add(bigItem);

            }



            // Copying back into the same list keeps the adapter and the next-button code pointing
            // at the updated rows.
            contentList.clear();
            for (int i = 0; i < newcontentList.size(); i++) {
                contentList.add(newcontentList.get(i));
            }
            adapter.setListData(contentList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes to PermissionSeting and consumes the event. Other keys return false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so rapid repeat taps on the same control
                // are dropped.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_checkBox:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The checkbox only changes through this row. Checked becomes unchecked and
                    // sets every row to "0"; unchecked becomes checked and sets every row to "1".
                    if (checkBox_choose.isChecked()) {
                        checkBox_choose.setChecked(false);
                        shuaxin(-1);
                    } else {
                        checkBox_choose.setChecked(true);
                        shuaxin(-2);
                    }

                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Cleared so that rows from an earlier tap are not sent again.
                    upload_datahashMaps.clear();
                    for (int i = 0; i <contentList.size(); i++) {

                        String is_enable;

                        // Only "0" is sent as disabled. Any other power value, such as "1" or "2",
                        // is sent as "1".
                        if(contentList.get(i).func_user_power.equals("0")){
                            is_enable="0";
                        }else{
                            is_enable="1";
                        }
                        // Copied into locals because the anonymous map subclass below can only
                        // capture effectively final variables.
                        int finalI = i;
                        String finalIs_enable = is_enable;
                        // Double-brace initialisation creates one map per row with group_id,
                        // is_enable, user_id and func_id. Three rows give three maps.
                        HashMap<String, Object> map = new HashMap<String, Object>() {
                            {
                                put("group_id", AllSanpDate.AddVehicleTypeClassificationid);
                                put("is_enable", finalIs_enable);
                                put("user_id", UserData.user_id);
                                put("func_id", contentList.get(finalI).id);
                            }
                        };
                        upload_datahashMaps.add(map);

                    }
                    // The collected maps go through setJSONObject and are turned into a string,
                    // which becomes the func_user_list parameter.
                    upload_data = setJSONObject(upload_datahashMaps).toString();

                    AppFunctionUserSet(upload_data);
                }
                break;
        }
    }

    private String upload_data = "";
    List<HashMap> upload_datahashMaps = new ArrayList<>();

    /**
     * Posts the settings. Only status 1 leaves the screen; status 0 stays silently.
     */
    private void AppFunctionUserSet(String upload_data) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppFunctionUserSet");
        pas.put("func_user_list", upload_data);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject retvalue = jObj.getJSONObject("retvalue");

                    if (retvalue.getInt("status") == 1) {

                        // Navigation happens before the message is read. If msg is missing,
                        // getString throws a JSONException that is caught below, after back() has
                        // already run.
                        back();

                        if (!retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"),
                                    AllSanpDate.BToastTime, "no");
                        }
                        return;
                    }
                    // Status 0 returns with no message, so the user stays on this screen with
                    // their choices intact.
                    if (retvalue.getInt("status") == 0) {
                        return;
                    }

                    // Any other status shows the server message if it is non-empty, then goes to
                    // ForcedExit.
                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                        BToast.showText(act, retvalue.getString("msg"),
                                AllSanpDate.BToastTime, "no");
                    }

                    ForcedExit(jObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
