/*
 * A multi-select bottom list of storage locations, returning the chosen names to its caller.
 * onCreate wires the close button and posts an HwQuery request with user and company codes. On
 * status 1 the returned maps are appended to GetCompanyListDatas and turned into unselected rows
 * in Datas; the handler then builds the ListView and adapter. Each row tap rebuilds NewDatas with
 * that row's flag flipped. Confirm collects the selected names into liststr and returns them under
 * "data" with result code 20; cancel, close and Back return an empty list.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.BottompopuMultipleSelectionActData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.adapter.BottompopuMultipleSelectionActAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多选pop
 */
public class BottompopuMultipleSelectionAct extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private TextView tv,top_tv, tv_cancel,tv_sure;
    private ListView list;

    /**
     * Raw maps from the query; addAll appends, so rows from each response accumulate.
     */
    List<HashMap> GetCompanyListDatas = new ArrayList<>();
    private BottompopuMultipleSelectionActAdapter adapter = null;
    /**
     * Built once from the response; it stays null when the status is not 1, and the adapter then
     * receives null.
     */
    private LinkedList<BottompopuMultipleSelectionActData> Datas=null;
    /**
     * Null until the first tap; afterwards each tap replaces it with a fresh list that the adapter
     * shows instead of Datas.
     */
    private LinkedList<BottompopuMultipleSelectionActData> NewDatas=null;
    /**
     * Names returned on confirm; it is cleared before every empty return.
     */
    private ArrayList<String> liststr =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottompopumultipleselectionpopu);
        fullscreen(false);
        ActivityScreenAdaptation();

        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);

        getGetCompanyList();
    }
    private void getGetCompanyList() {
        Map<String, String> pas = initParams("HwQuery");
        pas.put("user_id", UserData.user_id);
        pas.put("company_code", Company.company_code);
        pas.put("str_query", "");
        pas.put("erp_hwid", "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        JSONArray data = retvalue.getJSONArray("data");
                        List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                        GetCompanyListDatas.addAll(hashMaps);
                        Datas=getDatas();
                    }
                    // Sent whatever the status, so the views are built even after a failed query;
                    // only a JSONException skips it.
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * A missing hw_name or erp_hwid becomes an empty string, and every row starts unselected.
     */
    private LinkedList<BottompopuMultipleSelectionActData> getDatas() {
        LinkedList<BottompopuMultipleSelectionActData> list = new LinkedList<BottompopuMultipleSelectionActData>();
        for (int i = 0; i < GetCompanyListDatas.size(); i++) {
            String id="";
            String name ="";
            boolean ischoosr=false;
            if (GetCompanyListDatas.get(i).get("hw_name") != null)
                name = GetCompanyListDatas.get(i).get("hw_name").toString();
            if (GetCompanyListDatas.get(i).get("erp_hwid") != null)
                id = GetCompanyListDatas.get(i).get("erp_hwid").toString();
            BottompopuMultipleSelectionActData item = new BottompopuMultipleSelectionActData(id, name,ischoosr);
            list.add(item);
        }
        return list;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };


    private void intview() {

        list= (ListView) findViewById(R.id.list);
        list.setCacheColorHint(0);

        tv_cancel=(TextView)findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        tv_sure=(TextView)findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        top_tv=(TextView)findViewById(R.id.top_tv);
        // The title is fixed here rather than taken from shared state.
        top_tv.setText("货位选择（可多选）");

        adapter = new BottompopuMultipleSelectionActAdapter(act);
        adapter.setData(Datas);
        list.setAdapter(adapter);
        adapter.setOnPopupWindowClickListener ( new BottompopuMultipleSelectionActAdapter.OnPopupWindowClickListener () {

            @Override
            public void onPopupWindowItemClick (int poition) {

                // The first tap reads state from Datas and later taps from NewDatas, so selections
                // add up: tapping rows 0 then 2 leaves both selected, and tapping row 0 again
                // clears only that row.
                if(NewDatas==null){
                    if(Datas.get(poition).ischoose()){
                        NewDatas=getDatas_(Datas,poition,false);
                    }else{
                        NewDatas=getDatas_(Datas,poition,true);
                    }
                }else{
                    if(NewDatas.get(poition).ischoose()){
                        NewDatas=getDatas_(NewDatas,poition,false);
                    }else{
                        NewDatas=getDatas_(NewDatas,poition,true);
                    }
                }
                adapter.setData(NewDatas);
                adapter.notifyDataSetInvalidated();
            }
        });

    }
    /**
     * Copies every row by name and flag into new objects, with the flag at poition set to
     * mischoosr; the id is empty in every copy, so only names carry over, and isNewDatas reads
     * only names.
     */
    private LinkedList<BottompopuMultipleSelectionActData> getDatas_(LinkedList<BottompopuMultipleSelectionActData> data,int poition,boolean mischoosr) {
        LinkedList<BottompopuMultipleSelectionActData> list = new LinkedList<BottompopuMultipleSelectionActData>();
        for (int i = 0; i < data.size(); i++) {
            if(i==poition){
                String id="";
                String name ="";
                boolean ischoosr=false;
                name = data.get(i).getName();
                ischoosr=mischoosr;
                BottompopuMultipleSelectionActData item = new BottompopuMultipleSelectionActData(id,name,ischoosr);
                list.add(item);
            }else{
                String id="";
                String name ="";
                boolean ischoosr=false;
                name = data.get(i).getName();
                ischoosr=data.get(i).ischoose();
                BottompopuMultipleSelectionActData item = new BottompopuMultipleSelectionActData(id, name,ischoosr);
                list.add(item);
            }
        }
        return list;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back consumes the key and returns an empty list, the same as cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果返回键按下
            flag = true;
            liststr.clear();
            back(liststr);
        }
        return flag;
    }


    private void back(ArrayList<String> btn) {
        Intent mIntent = new Intent();
        mIntent.putStringArrayListExtra("data", btn);
        setResult(20, mIntent);
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.tv:
                liststr.clear();
                back(liststr);
                break;
            case R.id.tv_sure:
                isNewDatas();
                // Confirm closes only when at least one row is selected; with nothing chosen the
                // list stays open and liststr stays empty.
                if(liststr.size()>0){
                    back(liststr);
                }
                break;
            case R.id.tv_cancel:
                liststr.clear();
                back(liststr);
                break;
            default:
                break;
        }

    }

    private void isNewDatas() {
        // nothing has been toggled yet, so nothing is selected
        if (NewDatas == null) {
            return;
        }
        // Names are added in list order, one per selected row.
        for (int i = 0; i < NewDatas.size(); i++) {
            if(NewDatas.get(i).ischoose()){
                liststr.add(NewDatas.get(i).getName());
            }
        }
    }
}
