/*
 * Fetches one set of field rows from the server for an erp_spid and plat_spid pair and lists them.
 * onCreate reads both ids from the intent and calls PlatErpSpOne, whose callback parses the rows
 * into hashMaps and signals the handler. The handler then runs intview, which turns the maps into
 * CategoriesData rows through SetData and sizes the adapter from the longest title through
 * getname1white. A status 0 reply closes the screen with the server's message as its result. tv5
 * opens QuickAddition for the same plat_spid, and the other tappable texts close with an empty
 * result.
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
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickAddUpdate extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private TextView tv1;
    private TextView tv2;
    private LinearLayout ll;
    CategoriesData bigItem1 = null;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    Tab1RecyclerViewData bigItem = null;
    private List<CategoriesData> contentList = new ArrayList<>();
    private CategoriesAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Both ids come from the launching intent and are sent unchanged with the request.
     */
    private String plat_spid = "";
    private String erp_spid = "";
    /**
     * Server rows parsed from retvalue.data; any map may lack title, field_1, field_2 or
     * button_update.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Message 1 is sent only after a status 1 reply, so intview runs once the rows are in
     * hashMaps.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickaddupdate);
        ActivityScreenAdaptation();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv4.setOnClickListener(this);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv5.setOnClickListener(this);
        // The intent must carry extras; a missing key makes Bundle.getString return null,
        // replacing the empty default.
        Bundle bundle = getIntent().getExtras();
        erp_spid = bundle.getString("erp_spid");
        plat_spid = bundle.getString("plat_spid");
        PlatErpSpOne();
    }

    private void PlatErpSpOne() {
        // Request named PlatErpSpOne carrying the company code and both ids, sent together with a
        // wait message string.
        Map<String, String> pas = initParams("PlatErpSpOne");
        pas.put("company_code", Company.company_code);
        pas.put("erp_spid", erp_spid);
        pas.put("plat_spid", plat_spid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Replies that Retstatus accepts are handed to Retstatustrue; all others are
                    // judged by retvalue.status.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1: data is parsed into hashMaps with fastjson, then the handler
                        // builds the list.
                        if (retvalue.getInt("status") == 1) {//返回正确
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                if(!retvalue.getString("msg").equals("")){}
                                back(retvalue.getString("msg"));
                            } else {
                                back("");
                            }
                        } else {//返回错误
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
        // Called after finish so that the closing transition uses the slide animations.
        overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
    }

    private void intview() {
        ll = (LinearLayout) findViewById(R.id.ll);
        recyclerView = findViewById(R.id.recyclerView);
        // Rows must exist before the adapter is built, since its width comes from their titles.
        SetData();
        //布局管理器
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        //初始化adapter
        adapter = new CategoriesAdapter(act, getname1white() * AllSanpDate.oneview);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // ll is shown only once the adapter holds the rows.
        ll.setVisibility(View.VISIBLE);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                if (contentList.get(i).name_4.equals("1")) {
                }
            }
        });
    }

    /**
     * Appends a viewType 32 row first, then one viewType 30 row per server map, in server order.
     * Each missing key becomes an empty string, and intimg holds the title's character count (0
     * when there is no title) for getname1white.
     */
    private void SetData() {
        bigItem1 = new CategoriesData();
        bigItem1.viewType = 32;
        contentList.add(bigItem1);
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 30;
            if (hashMaps.get(i).get("title") != null) {
                bigItem1.name_1 = hashMaps.get(i).get("title").toString();
                bigItem1.intimg = bigItem1.name_1.length();
            } else {
                bigItem1.name_1 = "";
                bigItem1.intimg = 0;
            }
            if (hashMaps.get(i).get("field_1") != null) {
                bigItem1.name_2 = hashMaps.get(i).get("field_1").toString();
            } else {
                bigItem1.name_2 = "";
            }
            if (hashMaps.get(i).get("field_2") != null) {
                bigItem1.name_3 = hashMaps.get(i).get("field_2").toString();
            } else {
                bigItem1.name_3 = "";
            }
            if (hashMaps.get(i).get("button_update") != null) {
                bigItem1.name_4 = hashMaps.get(i).get("button_update").toString();
            } else {
                bigItem1.name_4 = "";
            }
            contentList.add(bigItem1);
        }
    }

    /**
     * Returns the largest intimg among viewType 30 rows, which is the longest title length; the
     * header row is skipped, and an empty list gives 0.
     */
    private int getname1white() {
        int getname1white = 0;
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).viewType == 30) {
                if (contentList.get(i).intimg > getname1white) {
                    getname1white = contentList.get(i).intimg;
                }
            }
        }
        return getname1white;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns an empty result with the slide animation; other keys are reported
        // as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every branch passes R.id.back to the double-click check, whichever view was tapped,
            // so they all check the same id. tv3 has no case and does nothing when tapped.
            case R.id.ll_back://返回
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back("");
                }
                break;
            case R.id.tv1:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back("");
                }
                break;
            case R.id.tv2:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back("");
                }
                break;
            case R.id.tv4:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back("");
                }
                break;
            case R.id.tv5:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    // Opens QuickAddition titled "快速新增" for the same plat_spid, under request code
                    // 100.
                    Intent intent = new Intent(act, QuickAddition.class);
                    intent.putExtra("name", "快速新增");
                    intent.putExtra("plat_spid", plat_spid);
                    startActivityForResult(intent, 100);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the QuickAddition launch from tv5.
        if (requestCode == 100 && data != null && data != null) {
            if (!data.getStringExtra("data").equals("")) {
            }
        }
    }
}
