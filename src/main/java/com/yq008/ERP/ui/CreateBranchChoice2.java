/*
 * Loads the branch-application options from the server and shows them as a list that leads into
 * the branch creation screen. onCreate posts a CompanyAttributeList request. Its callback stores
 * the remark and the raw rows, then sends message 1 to the handler, which builds the list through
 * intview and getData. Picking a row saves its func_value in AllSanpDate and starts CreateBranch
 * for request 100. The back button or back key, or a non-empty "data" result from CreateBranch,
 * closes this screen with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分公司申请
 */
public class CreateBranchChoice2 extends AbActivity1SetConfigUrl implements View.OnClickListener {


    private LinearLayout back;

    private RecyclerView recyclerView;
    private TextView tv1;
    private MoBanAdapter adapter;
    /**
     * Raw server rows, replaced as a whole on each response and set to an empty list when status
     * is 0.
     */
    private List<HashMap> hashMaps = new ArrayList<>();

    /**
     * Adapter rows with the header first and then one entry per server row; getData only appends
     * to this list.
     */
    private  List<MallFirstData> contentList = new ArrayList<>();
    MallFirstData bigItem1=null;
    /**
     * Text shown in tv1; it stays "" unless the response status is 1.
     */
    String remark="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createbranchchoice2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        CompanyAttributeList();
        // Puts the screen width in pixels into the static field AllSanpDate.windowWhite.
        AllSanpDate.windowWhite = getWindowsWidth();


    }

    private void CompanyAttributeList() {
        ConfigUrl con = new ConfigUrl(AppAphUrl.URLApi);

        Map<String, String> pas = initParams("CompanyAttributeList");
        pas.put("step_status", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        // Status 1 fills the data and builds the list. Status 0 shows any message,
                        // clears the rows and still builds the screen with only the header. Any
                        // other status shows a non-empty message and calls ForcedExit.
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            AllSanpDate.CreateBranchChoice2add_user = data.getString("add_user");
                            remark=data.getString("remark");
                            JSONArray list = data.getJSONArray("list");
                            hashMaps = JSON.parseArray(list.toString(), HashMap.class);
                            // The view is built from the handler rather than inside the callback,
                            // so intview runs only after hashMaps and remark are set.
                            handler.sendEmptyMessage(1);


                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);

                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, so the list is never built.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the metrics of the default display and returns its pixel width, for example 1080 on a
     * display 1080 pixels wide.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //展示数据
    private void intview() {

        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText(remark);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);

        adapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        getData();
        adapter.setData(contentList);

        recyclerView.setAdapter(adapter);

        //点击条目进入创建页面
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Adapter position i maps straight to contentList index i, so server row k sits at
                // position k+1 behind the header. The value is stored before CreateBranch starts.
                AllSanpDate.CreateBranchChoice2is_launch_sp=contentList.get(i).func_type;

                Intent intent = new Intent(act, CreateBranch.class);
                // Request code 100 is the only one onActivityResult acts on.
                startActivityForResult(intent, 100);


            }
        });
    }

    //把所需集合参数拼接
    private void getData() {

        bigItem1 = new MallFirstData();
        // The header row goes first; with 3 server rows, contentList ends with 4 entries.
        bigItem1.viewType = 31;
        bigItem1.sort_name = "请选择您的需求";
        contentList.add(bigItem1);

        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 32;
            // Every row must carry menu_name, remark, menu_icon_label, func_key and func_value,
            // because toString is called on each value.
            bigItem1.sort_name = hashMaps.get(i).get("menu_name").toString();
            bigItem1.title = hashMaps.get(i).get("remark").toString();
            bigItem1.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            bigItem1.func_key = hashMaps.get(i).get("func_key").toString();
            bigItem1.func_type = hashMaps.get(i).get("func_value").toString();

            contentList.add(bigItem1);
        }


    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages 1 and 2 both build the list; only 1 is sent here.
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns str under the "data" extra with result code 20, then finishes.
     */
    private void back(String str) {

        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // A second tap soon after the first is ignored, so the screen is not closed twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");

                }
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // An empty "data" string keeps this screen open. Any other value closes it and passes
        // "str" up to the caller.
        if (requestCode == 100 && data != null) {
            if (data.getStringExtra("data").equals("")) {
            } else {
                back("str");
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and it sends an empty result. Other keys return false
        // without reaching the superclass.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            ret = true;
        }
        return ret;
    }


}
