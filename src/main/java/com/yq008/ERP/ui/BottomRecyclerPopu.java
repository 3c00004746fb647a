/*
 * A bottom-sheet activity that shows a vertical list picked by the static
 * AllSanpDate.BottomRecyclerPopuType and hands a string back to its caller under the "data" extra
 * with result code 20. For type "3" it first posts a request built from AllSanpDate fields and
 * parses the returned array into hashMaps. It then sends message 1 to the handler, which calls
 * intview; every other type calls intview straight from onCreate. intview binds the views, fills
 * listData through SetData and attaches the adapter with its two click listeners. Phone rows check
 * CALL_PHONE first; if it is missing, the AllMenu call waits for requestPermissionsSuccess, which
 * reads the number from the phone field.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Tab1TopPopuAdapter;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用RecyclerviewPop
 */
public class BottomRecyclerPopu extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {

    private RecyclerView recyclerView;
    private TextView tv, tv1, tv2;
    /**
     * Starts empty; types "2" and "4" replace it with the shared
     * AllSanpDate.BottomRecyclerPopulistData object itself, so the adapter then reads that same
     * list.
     */
    private List<SPListData2> listData=new ArrayList<>();
    Tab1TopPopuAdapter adapter;
    /**
     * Scratch reference used only while SetData builds rows; each pass of its loops creates a new
     * object, so rows already added are not overwritten.
     */
    SPListData2 bigItem;
    /**
     * Set only by the type "3" request, and SetData reads it for that type, so intview must not
     * run for type "3" before the callback assigns it.
     */
    List<HashMap> hashMaps;

    /**
     * The single permission checked before a phone row is acted on; getPermissions also returns it
     * to PermissionHelper.
     */
    public String[] mPermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };
    /**
     * Stays null until a phone row is tapped without the permission; onRequestPermissionsResult
     * checks for that null.
     */
    public PermissionHelper mPermissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottomrecyclerpopu);
        ActivityScreenAdaptation();
        // Type "3" needs server data before the list can be filled, so view setup waits for the
        // handler; the other types build from local data at once.
        if(AllSanpDate.BottomRecyclerPopuType.equals("3")){
            SystemParamList();
        }else{
            intview();
        }
    }
    private void SystemParamList() {
        // The interface name, sort_up_id and func_value_field all come from shared AllSanpDate
        // state, so the caller must set them before starting this activity.
        Map<String, String> pas = initParams(AllSanpDate.BottomRecyclerPopuInterface);
        pas.put("sort_up_id", AllSanpDate.BottomRecyclerPopuID);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true the response goes to Retstatustrue and no list
                    // is built here; only the else branch reads retvalue.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The Handler was created on the activity's thread when the field was
                            // initialised, so intview runs there rather than inside the network
                            // callback.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue
                                        .getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 still builds the views, with an empty list, so SetData
                            // loops zero times instead of reading a null hashMaps.
                            hashMaps=new ArrayList<>();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue
                                        .getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the message and calls ForcedExit;
                            // no view build is posted.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A missing key such as status or data is only printed; no message is posted,
                    // so the list is never built.
                    e.printStackTrace();
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only code sent, and it triggers intview.
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 初始化
     */
    private void intview() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        tv = (TextView) findViewById(R.id.tv);
        tv1 = (TextView) findViewById(R.id.tv1);
        // The title comes from shared state set by the caller.
        tv1.setText(AllSanpDate.BottomRecyclerPopuActivityName);
        tv.setOnClickListener(this);

        tv2=(TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);

        // Types "2" and "3" hide tv2; with types "1" and "4" it stays visible and, like tv, closes
        // with an empty result.
        if(AllSanpDate.BottomRecyclerPopuType.equals("2")||AllSanpDate.BottomRecyclerPopuType.equals("3")){
            tv2.setVisibility(View.GONE);
        }

        // Must run before adapter.setData, because types "2" and "4" reassign listData and the
        // adapter gets whatever list is held at that moment.
        SetData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new Tab1TopPopuAdapter(act);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int i) {
                // The number is kept in phone so requestPermissionsSuccess can reuse it after the
                // permission dialog; when the permission is already held, AllMenu opens
                // "SPDetails" directly with func_no "2069" and the number as key.
                if (listData.get(i).viewType == 2) {//电话
                    try {
                        phone= listData.get(i).phone;
                        if (lacksPermissions(act, mPermissions)) {
                            newPermission();
                        } else {
                            Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                            item.func_no="2069";
                            item.key=listData.get(i).phone;
                            item.name="";
                            AllMenu(item,"SPDetails",0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(listData.get(i).viewType==7){
                    AllSanpDate.BottomRecyclerPopuName = listData.get(i).sp_name;
                    back(listData.get(i).sort_value);
                }
            }
        });
        // The second listener opens "SPDetails" with func_no "2068" keyed by the row's user_id for
        // any row, whatever its viewType.
        adapter.SetOnItemTowClickListener(new Tab1TopPopuAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                    item.func_no="2068";
                    item.key=listData.get(i).user_id;
                    item.name=listData.get(i).sp_name;
                    AllMenu(item,"SPDetails",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Type "1" appends five identical placeholder rows of viewType 1, which a plain tap ignores.
     * Type "3" expects every map to hold both sort_name and sort_value, since toString is called
     * on them directly. Any other type leaves listData empty.
     */
    private void SetData(){
        if(AllSanpDate.BottomRecyclerPopuType.equals("1")){
            for(int i=0;i<5;i++){
                bigItem=new SPListData2();
                bigItem.sp_name="发布产品";
                bigItem.viewType=1;
                listData.add(bigItem);
            }
        }else if(AllSanpDate.BottomRecyclerPopuType.equals("2")){
            listData=AllSanpDate.BottomRecyclerPopulistData;
        }else if(AllSanpDate.BottomRecyclerPopuType.equals("3")){
            for(int i=0;i<hashMaps.size();i++){
                bigItem=new SPListData2();
                bigItem.sp_name=hashMaps.get(i).get("sort_name").toString();
                bigItem.sort_value=hashMaps.get(i).get("sort_value").toString();
                bigItem.viewType=7;
                listData.add(bigItem);
            }
        }else if(AllSanpDate.BottomRecyclerPopuType.equals("4")){
            listData=AllSanpDate.BottomRecyclerPopulistData;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes with an empty result instead of the default back handling; every
        // other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果返回键按下
            back("");
            return true;
        }
        return false;
    }


    /**
     * Sets result code 20 with the chosen value under "data"; the slide-down transition is applied
     * after finish.
     */
    private void back(String btn) {
        Intent mIntent = new Intent();
        mIntent.putExtra("data", btn);
        setResult(20, mIntent);
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public void onClick(View arg0) {
        // Both tv and tv2 return an empty result, the same as Back.
        switch (arg0.getId()) {
            case R.id.tv:
                back("");
                break;
            case R.id.tv2:
                back("");
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void newPermission() {
        // A new helper is made for each request; its request code 10000 and permission list come
        // from the two getters below.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Repeats the direct branch of the phone tap with the number stored earlier in phone.
        try {
            Tab1RecyclerViewData item=new Tab1RecyclerViewData();
            item.func_no="2069";
            item.key=phone;
            item.name="";
            AllMenu(item,"SPDetails",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String phone = "";

    /**
     * A refusal does nothing, so the tapped row is simply dropped.
     */
    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results the helper does not claim, or any result before a helper exists, go to the
        // superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
