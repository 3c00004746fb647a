/*
 * Shows the list of enabled companies and leads to either editing one of them or creating a
 * branch. onCreate wires the back button and posts a "GetCompanyList" request. The network
 * callback appends the returned rows to Datas and sends message 1 to the handler, which calls
 * intview to bind or refresh the ListView. A row tap stores the company type and id through shared
 * setters before opening EditCompanyInformation. The bottom button clears that id before opening
 * CreateBranch.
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

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CompanyListAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.yq008.ERP.ui.AllSanpDate.*;

public class CompanyList extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout bottom;
    private ListView list;
    /**
     * Rows parsed from the server, one map per company. They are only ever appended to, so each
     * successful response adds to the rows already held.
     */
    List<HashMap> Datas = new ArrayList<>();
    CompanyListAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companylist);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        GetCompanyList();
    }
    /**
     * Sends the view work back through a Handler created with the activity, so intview runs on
     * that thread's looper and not inside the network callback.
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
     * The request carries is_enable = "1". If Retstatus reports true, the response goes to
     * Retstatustrue. Otherwise retvalue.status decides: 1 loads data, 0 shows the message with no
     * rows, and any other value shows any msg and calls ForcedExit. A JSONException is only
     * printed, so the screen then stays unbound.
     */
    private void GetCompanyList() {
        Map<String, String> pas = initParams("GetCompanyList");
        pas.put("is_enable", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray jsondata = retvalue.getJSONArray("data");
                            List<HashMap> hashMaps = JSON.parseArray(jsondata.toString(), HashMap.class);
                            // The field parse goes through fastjson, so each element becomes a
                            // HashMap whose values keep their JSON types. That is why the click
                            // code calls toString on them.
                            Datas.addAll(hashMaps);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // The view is still built on status 0, because intview is the only
                            // place the bottom "create" button gets its click listener.
                            handler.sendEmptyMessage(1);
                            BToast.showText(act, retvalue.getString("msg"), BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), BToastTime, "no");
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
     * The first call creates the adapter over the live Datas list. Later calls only notify it,
     * which works because the adapter was handed the same list object that addAll keeps filling.
     * The item listener is attached only when at least one row exists.
     */
    private void intview() {
        bottom = findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        list = findViewById(R.id.list);
        if (adapter == null) {
            adapter = new CompanyListAdapter(act);
            adapter.setData(Datas);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (Datas.size() > 0) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A missing company_type_name leaves the stored type as it was. "总公司" maps to
                    // "1", "分公司" to "2", and any other name to "".
                    if (Datas.get(position).get("company_type_name") != null) {
                        if (Datas.get(position).get("company_type_name").toString().equals("总公司")) {
                            setCompany_type("1");
                        } else if (Datas.get(position).get("company_type_name").toString().equals("分公司")) {
                            setCompany_type("2");
                        } else {
                            setCompany_type("");
                        }
                    }
                    // A row without company_id stores "" rather than keeping an id from an earlier
                    // selection.
                    if (Datas.get(position).get("company_id") != null) {
                        setCompanyListId(Datas.get(position).get("company_id").toString());
                    } else {
                        setCompanyListId("");
                    }
                    openActivityandfinish(EditCompanyInformation.class,"EditCompanyInformation");
                }
            });
        }
    }

    private void back() {
        AllBack(CompanySettingActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(R.id.bottom)) {
                    // Marks this screen as the one that opened CreateBranch, and resets the
                    // selected company id so the new branch does not reuse an earlier one.
                    CreateBranchActivity = "CompanyList";
                    setCompanyListId("");
                    openActivityandfinish(CreateBranch.class,"CreateBranch");
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, by returning true after back(); every other key returns
        // false without calling the superclass.
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

}
