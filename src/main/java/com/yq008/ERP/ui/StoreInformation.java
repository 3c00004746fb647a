/*
 * Shows the companies under one parent company, taking the parent's id from
 * AllSanpDate.StoreInformationup_company_id and its title from
 * AllSanpDate.StoreInformationup_company_name. onCreate sends the GetCompanyList post. The
 * callback parses the returned rows into hashMaps and posts message 1 to the handler, whose
 * intview binds those rows to the list. The back key and the back button both climb one level:
 * they set the shared parent id to the first row's up_company_id and reopen this activity.
 * Climbing stops at the logged-in company or when no rows were loaded, and control then returns to
 * the activity named in AllSanpDate.StoreInformationActivity.
 */
package com.yq008.ERP.ui;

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
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.StoreInformationAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreInformation extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private StoreInformationAdapter adapter;
    private LinearLayout back;
    private TextView tv1next,tv2next,tvname;
    private ListView list;
    /**
     * Stays null until a status-1 reply arrives, and both intview and back() check for that before
     * using it.
     */
    List<HashMap> hashMaps=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storeinformation);
        ActivityScreenAdaptation();
        tvname=(TextView)findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.StoreInformationup_company_name);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        GetCompanyList();
    }

    private void GetCompanyList(){
        Map<String, String> pas=initParams("GetCompanyList");
        pas.put("is_enable", "1");
        pas.put("up_company_id",AllSanpDate.StoreInformationup_company_id);
        // A true Retstatus is handed to Retstatustrue. Otherwise retvalue.status picks the path: 1
        // parses the rows, 0 shows msg but still builds the views, and any other value shows a
        // non-empty msg and calls ForcedExit.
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
                            // fastjson turns each array element into a HashMap keyed by the JSON
                            // field names, which is where back() later reads "up_company_id".
                            hashMaps = JSON.parseArray(jsondata.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        }else if(retvalue.getInt("status")==0){
                            // Sending message 1 here wires the title-bar views even when no rows
                            // came back; the list then gets no adapter because hashMaps is still
                            // null.
                            handler.sendEmptyMessage(1);
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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

    /**
     * A Handler built with no Looper binds to the thread that creates the activity, so intview
     * runs on that thread rather than inside the network callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each call looks the views up again and builds a new adapter, so a repeated message 1
     * replaces the list contents instead of adding to them.
     */
    private void intview(){
        tv1next=(TextView)findViewById(R.id.tv1next);
        tv2next=(TextView)findViewById(R.id.tv2next);
        tv1next.setOnClickListener(this);
        tv2next.setOnClickListener(this);
        list=(ListView)findViewById(R.id.list);
        adapter=new StoreInformationAdapter(act);
        if(hashMaps!=null) {
            adapter.setData(hashMaps);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and it goes through the same back() path as the on-screen
        // button; other keys return false without reaching the superclass.
        boolean bl=false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            bl= true;
        }
        return bl;
    }

    private void back(){
        // For example, if the parent id already equals Company.company_id, the user is at their
        // own company and leaves the chain rather than climbing further.
        if(AllSanpDate.StoreInformationup_company_id.equals(Company.company_id)||hashMaps==null||hashMaps.isEmpty()){
            AllBack(AllSanpDate.StoreInformationActivity);
        }else{
            // Climbing one level reads up_company_id from the first row, so this needs hashMaps to
            // hold at least one row; a null or empty list ends the chain above instead.
            AllSanpDate.StoreInformationup_company_id=hashMaps.get(0).get("up_company_id").toString();
            // The new instance runs onCreate again and loads the children of the parent id that
            // was just set.
            openActivityandfinish(StoreInformation.class, "StoreInformation");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so a rapid second tap on back is dropped
                // before it can open a screen twice.
                if(!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back();
                }
                break;
        }
    }
}
