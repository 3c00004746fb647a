/*
 * Shows the third level of vehicle categories: the children of the id that
 * VehicleTypeClassification2 stored in AllSanpDate.SortListid2, under the title it stored in
 * VehicleTypeClassification3. It reuses the second level's layout and loading pattern. A SortList
 * request fills data and noticeList, then message 1 makes the handler bind the views. Rows are
 * shown without further navigation. tv1next passes this level's name and parent id through static
 * fields to AddVehicleTypeClassification, and back returns to the second level.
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

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.adapter.OrganizationAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//车辆分类

public class VehicleTypeClassification3 extends AbActivity1SetConfigUrl implements View.OnClickListener {


    private TextView tvname;
    private LinearLayout back, ll_find;
    private TextView tv1next, tv2next, tv3next;

    /**
     * Filled in the same order as data, one sort_name per entry.
     */
    private ArrayList<String> noticeList = new ArrayList<String>();
    private OrganizationAdapter adapter;
    private ListView list;

    /**
     * Stays null unless the reply status is 1.
     */
    private JSONArray data;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        // The second-level layout is reused, so this screen carries the same view ids.
        setContentView(R.layout.vehicletypeclassification2);
        ActivityScreenAdaptation();
        getSortList();
    }

    private void getSortList() {
        Map<String, String> pas = initParams("SortList");
        // SortListid2 must already have been set by a row tap on the previous screen before this
        // request is built.
        pas.put("sort_up_id", AllSanpDate.SortListid2);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // A non-1 status still leads to intview with an empty list; a JSONException
                    // stops before the message, leaving the views unbound.
                    if (retvalue.getInt("status") == 1) {
                        data = retvalue.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            noticeList.add(data.getJSONObject(i).getString("sort_name"));
                        }
                    }
                    // Message 1 defers view setup to the handler, on the thread that created the
                    // activity.
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Binds views and listeners only once the reply has been processed.
     */
    private void intview() {
        ll_find = (LinearLayout) findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);


        list = (ListView) findViewById(R.id.list);
        adapter = new OrganizationAdapter(act, noticeList);
        list.setAdapter(adapter);
        tvname = (TextView) findViewById(R.id.tvname);
        // The title is the row name chosen on the previous screen.
        tvname.setText(AllSanpDate.VehicleTypeClassification3);
        tv1next = (TextView) findViewById(R.id.tv1next);
        tv2next = (TextView) findViewById(R.id.tv2next);
        tv3next = (TextView) findViewById(R.id.tv3next);
        tv1next.setOnClickListener(this);
        tv2next.setOnClickListener(this);
        tv3next.setOnClickListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and leads to the second level; other keys return false.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        }
        return flag;
    }

    private void back() {
        // Reopening VehicleTypeClassification2 makes it reload using SortListid1, which is still
        // set.
        openActivityandfinish(VehicleTypeClassification2.class, "VehicleTypeClassification2");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.tv1next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The add screen uses these fields for its title, its parent id, and the name
                    // of the screen to return to.
                    AllSanpDate.AddVehicleTypeClassificationname = AllSanpDate.VehicleTypeClassification3;
                    AllSanpDate.AddVehicleTypeClassificationsort_up_id = AllSanpDate.SortListid2;
                    AllSanpDate.AddVehicleTypeClassification = "VehicleTypeClassification3";
                    openActivityandfinish(AddVehicleTypeClassification.class, "AddVehicleTypeClassification");
                }
                break;
            case R.id.tv3next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent i = new Intent(act,
                            VehicleTypeClassificationPopu.class);
                    // Request code 1 matches the case in onActivityResult.
                    startActivityForResult(i, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A null Intent, as when the popup returns nothing, is skipped before the extra is
                // read.
                if (data != null) {
                    String result = data.getStringExtra("data");
                    if (!result.equals("")) {

                    }
                }
                break;
        }
    }
}
