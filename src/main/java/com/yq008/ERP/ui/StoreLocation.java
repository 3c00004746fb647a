/*
 * Lists the HwQuery rows for the current company, identified by Company.company_code and
 * UserData.user_id. The request, the parse into hashMaps, message 1 and intview follow the same
 * path as the other list screens. AllSanpDate.StoreLocationActivity selects one of two modes. When
 * it is empty, the screen acts as a picker: tapping a row returns its hw_id and hw_name with
 * result code 20 and finishes. When it is set, tapping a row stores that row through
 * BeanUtil.setStoreLocationData and opens StoreLocationAddEmployee, and back returns to the named
 * activity.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.StoreLocationAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreLocation extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private StoreLocationAdapter adapter;
    private LinearLayout back,ll_find;
    private ListView list;
    private TextView tv1next,tv2next,tvname;
    /**
     * Stays null unless a status-1 reply arrives. Rows are read by list position, so index i in
     * the click listener matches the adapter order.
     */
    List<HashMap> hashMaps=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storelocation);
        ActivityScreenAdaptation();
        tvname=(TextView)findViewById(R.id.tvname);
        tvname.setText(Company.company_name);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        setHwQuery();
    }

    private void setHwQuery(){
        Map<String, String> pas=initParams("HwQuery");
        pas.put("user_id", UserData.user_id);
        pas.put("company_code", Company.company_code);
        // str_query and erp_hwid are sent as empty strings on every load; nothing on this screen
        // fills them in.
        pas.put("str_query", "");
        pas.put("erp_hwid", "");
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            JSONArray jsondata=jObj.getJSONObject("retvalue").getJSONArray("data");
                            hashMaps = JSON.parseArray(jsondata.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        }else if(retvalue.getInt("status")==0){
                            // Unlike the company list, a status-0 reply shows no message; it only
                            // builds the views, leaving the list without rows.
                            handler.sendEmptyMessage(1);
                        }else{
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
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

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
            }
            super.handleMessage(msg);
        }
    };

    private void intview(){
        ll_find=(LinearLayout)findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);
        tv1next=(TextView)findViewById(R.id.tv1next);
        tv2next=(TextView)findViewById(R.id.tv2next);
        tv1next.setOnClickListener(this);
        tv2next.setOnClickListener(this);
        list=(ListView)findViewById(R.id.list);
        adapter=new StoreLocationAdapter(act);
        // Without rows the list has no adapter. The item listener below is still attached, but
        // with nothing shown there is no row to tap.
        if(hashMaps!=null) {
            adapter.setData(hashMaps);
            list.setAdapter(adapter);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An empty activity name marks picker mode, where this screen was started for a
                // result instead of within a chain of screens.
                if(AllSanpDate.StoreLocationActivity.equals("")){
                    Intent intent=new Intent();
                    // hw_id is read with toString and no null check, so every row is expected to
                    // carry it; hw_name may be missing, and an empty string is sent in its place.
                    intent.putExtra("data",hashMaps.get(i).get("hw_id").toString());
                    if(hashMaps.get(i).get("hw_name")!=null) {
                        intent.putExtra("data2", hashMaps.get(i).get("hw_name").toString());
                    }else{
                        intent.putExtra("data2", "");
                    }
                    // The caller gets code 20 with "data" set to the chosen id. The back path uses
                    // the same code with an empty "data", so an empty id is what tells a cancel
                    // apart from a pick.
                    setResult(20,intent);
                    finish();
                }else {
                    try {
                        // The row's fields are passed on through BeanUtil. That call can throw
                        // JSONException, in which case the next screen is not opened.
                        BeanUtil.setStoreLocationData(act, hashMaps.get(i));
                        openActivityandfinish(StoreLocationAddEmployee.class, "StoreLocationAddEmployee");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bl=false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            bl= true;
        }
        return bl;
    }

    private void back(){
        // The mode test matches the item click, so a picker always hands a result back to its
        // caller and never walks the AllBack chain.
        if(AllSanpDate.StoreLocationActivity.equals("")) {
            Intent intent=new Intent();
            intent.putExtra("data","");
            setResult(20,intent);
            finish();
        }else{
            AllBack(AllSanpDate.StoreLocationActivity);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                if(!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back();
                }
                break;
            case R.id.tv1next:
                if(!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Clearing DepartmentalStructureName and recording "StoreLocation" in
                    // AddMemberActivity happen before AddMember opens, so that screen starts with
                    // no department name and knows where it was reached from.
                    AllSanpDate.DepartmentalStructureName="";
                    AllSanpDate.AddMemberActivity="StoreLocation";
                    openActivityandfinish(AddMember.class, "AddMember");
                }
                break;
        }
    }


}
