/*
 * Shows the companies returned by the GetCompanyList request, sent with is_enable set to 1, in a
 * list and lets the user pick one to leave. onCreate sends the request. Its callback appends the
 * parsed rows to Datas and posts message 1, and the handler for that message builds or refreshes
 * the adapter in intview. Tapping a row stores that row's company_id in
 * AllSanpDate.ExitFromOfficeCompany_id, then opens a confirmation dialog tagged CompanyList. The
 * on-screen back control and the hardware back key both leave through AllBack with
 * AllSanpDate.CompanySettingActivity.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.QuitCompanyAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuitCompany extends AbActivity1SetConfigUrl implements View.OnClickListener{

    private LinearLayout back;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quitcompany);

        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);


        GetCompanyList();

    }
    /**
     * Rows parsed from the response, one map per company, read by list position in the item click
     * handler.
     */
    List<HashMap> Datas=new ArrayList<>();
    private void GetCompanyList() {
        Map<String, String> pas = initParams("GetCompanyList");
        pas.put("is_enable", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, the whole response goes to Retstatustrue and
                    // the list is left unchanged.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }
                    else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 carries the company array in data. Status 0 only toasts msg,
                        // but it still posts message 1 so the view gets set up. Any other status
                        // toasts a non-empty msg and calls ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            JSONArray jsondata = retvalue.getJSONArray("data");
                            List<HashMap> hashMaps = JSON.parseArray(jsondata.toString(), HashMap.class);
                            Datas.addAll(hashMaps);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            handler.sendEmptyMessage(1);
                        } else {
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

    QuitCompanyAdapter adapter=null;
    /**
     * Only message 1 is acted on, and it runs intview.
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

    private void intview() {
        list = (ListView) findViewById(R.id.list);

        // The adapter is created on the first message only; later messages just notify it of
        // changes.
        if (adapter==null){
            adapter = new QuitCompanyAdapter(act);
            adapter.setData(Datas);
            list.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }

        // The item listener is attached only when at least one row exists, so a call made with an
        // empty list leaves taps unhandled.
        if (Datas.size()>0){
            adapter.setOnItemClickListener(new QuitCompanyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A row without company_id stores an empty string, so the shared field never
                    // keeps an id from an earlier tap.
                    if (Datas.get(position).get("company_id")!=null) {
                        AllSanpDate.ExitFromOfficeCompany_id = Datas.get(position).get("company_id").toString();
                    }else {
                        AllSanpDate.ExitFromOfficeCompany_id="";
                    }
                    ShowCustomDialogNot("是否退出所处公司:"+Datas.get(position).get("company_name"),"取消","退出公司","CompanyList","");
                }
            });
        }
    }

    private void back() {
        AllBack(AllSanpDate.CompanySettingActivity);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true) and handled by back(); every other key returns false
        // without calling super.
        boolean key = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            key = true;
            back();
        }
        return key;
    }
}
