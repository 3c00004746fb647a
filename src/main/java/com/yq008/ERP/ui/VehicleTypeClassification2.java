/*
 * Lists the sub-categories of the vehicle category whose id is in AllSanpDate.SortListid1, and
 * lets the user open one, add a new one under it, or go back. onCreate posts a SortList request,
 * and the callback fills the parallel lists data and noticeList. It then signals the handler,
 * which binds the views only after the list exists. Selection state moves between screens through
 * static AllSanpDate fields: tapping a row stores its id and name for VehicleTypeClassification3,
 * and tv1next stores the current name and parent id for AddVehicleTypeClassification.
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

public class VehicleTypeClassification2 extends AbActivity1SetConfigUrl implements View.OnClickListener {


    private TextView tvname;
    private LinearLayout back, ll_find;
    private TextView tv1next, tv2next, tv3next;

    /**
     * Holds the sort_name of each entry of data in the same order, so one list position indexes
     * both.
     */
    private ArrayList<String> noticeList = new ArrayList<String>();
    private OrganizationAdapter adapter;
    private ListView list;

    /**
     * Raw entries of the last successful SortList reply; it stays null when the reply status is
     * not 1.
     */
    private JSONArray data;


    /**
     * The config URL is set before the request is built, and getSortList comes last because its
     * reply is what triggers view binding.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.vehicletypeclassification2);
        ActivityScreenAdaptation();
        getSortList();
    }

    private void getSortList() {
        Map<String, String> pas = initParams("SortList");
        // The parent id comes from the previous screen through a static field, not from the
        // Intent.
        pas.put("sort_up_id", AllSanpDate.SortListid1);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // Any status other than 1 still sends message 1, so the screen opens with an
                    // empty list; a JSONException skips the message, and intview never runs.
                    if (retvalue.getInt("status") == 1) {
                        data = retvalue.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            noticeList.add(data.getJSONObject(i).getString("sort_name"));
                        }
                    }
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created during field initialisation on the thread that builds the activity, so message 1
     * runs intview on that thread whatever thread delivered the HTTP reply.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs only after the reply has filled noticeList, so the adapter is built with its final
     * contents.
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
        tvname.setText(AllSanpDate.VehicleTypeClassification2);
        tv1next = (TextView) findViewById(R.id.tv1next);
        tv2next = (TextView) findViewById(R.id.tv2next);
        tv3next = (TextView) findViewById(R.id.tv3next);
        tv1next.setOnClickListener(this);
        tv2next.setOnClickListener(this);
        tv3next.setOnClickListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The row position indexes data directly; tapping row 2, for example, stores
                    // data[2].id as SortListid2 and noticeList[2] as the next screen's title.
                    AllSanpDate.SortListid2 = data.getJSONObject(i).getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AllSanpDate.VehicleTypeClassification3 = noticeList.get(i).toString();
                openActivityandfinish(VehicleTypeClassification3.class, "VehicleTypeClassification3");
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to the parent screen; other keys return false and are
        // not handled.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        }
        return flag;
    }

    private void back() {
        openActivityandfinish(VehicleTypeClassification.class, "VehicleTypeClassification");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each button action runs only when isFastDoubleClick does not flag a repeat for
                // this view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.tv1next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The add screen reads its title, its parent id and the name of the screen
                    // that opened it from these static fields.
                    AllSanpDate.AddVehicleTypeClassificationname = AllSanpDate.VehicleTypeClassification2;
                    AllSanpDate.AddVehicleTypeClassificationsort_up_id = AllSanpDate.SortListid1;
                    AllSanpDate.AddVehicleTypeClassification = "VehicleTypeClassification2";
                    openActivityandfinish(AddVehicleTypeClassification.class, "AddVehicleTypeClassification");
                }
                break;
            case R.id.tv2next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(VehicleTypeClassification.class, "VehicleTypeClassification");
                }
                break;
            case R.id.tv3next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Request code 1 is the one onActivityResult matches.
                    Intent i = new Intent(act,
                            VehicleTypeClassificationPopu.class);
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
                // A null Intent, as when the popup returns no result, is skipped before the extra
                // is read.
                if (data != null) {
                    String result = data.getStringExtra("data");
                    if (!result.equals("")) {

                    }
                }
                break;
        }
    }
}
