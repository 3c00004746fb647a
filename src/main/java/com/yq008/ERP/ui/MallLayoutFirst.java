/*
 * Shows the menu entries returned for menu_up_id "14" and opens MallLayout for the entry the user
 * picks. onCreate posts the request, and its callback fills hashMaps and signals handler, which
 * calls intview to convert the rows and attach the adapter. Picking an entry stores its name and
 * id in AllSanpDate fields before switching screens.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MallLayoutFirstAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallLayoutFirst extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
    private TextView tvname;

    /**
     * Null until the load reply arrives. intview reads it without a null check, so intview must
     * only run after the callback has set it.
     */
    List<HashMap> hashMaps = null;

    ItemTouchHelper.Callback callback;
    private ItemTouchHelper itemTouchHelper;

    private RecyclerView recyclerView;
    private MallLayoutFirstAdapter adapter;
    private final List<CategoriesData> List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.malllayoutfirst);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        AppMenuShopShow();
    }

    private void AppMenuShopShow() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopShow");
        pas.put("menu_up_id","14");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            /**
             * 成功
             */
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj
                                .getJSONObject("retvalue");
                        // Replies for which Retstatus is true go to Retstatustrue. Otherwise
                        // status 1 loads data, 0 shows the message and an empty list, and any
                        // other status shows the message and calls ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Posting to the handler moves intview onto the thread that created
                            // it, which is the main thread for an activity field.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            hashMaps =new ArrayList<>();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, and the list is never built.
                    e.printStackTrace();
                }
            }
        });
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
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.MallLayoutFirstActivityName);

        // Every row must carry name, menu_icon_url, id and func_no, because each is read with
        // toString() and a missing key throws NullPointerException. intimg records the row's
        // index, 0 for the first.
        for (int i = 0; i < hashMaps.size(); i++) {
            CategoriesData bigItem = new CategoriesData();
            bigItem.sort_name=hashMaps.get(i).get("name").toString();
            bigItem.sort_icon_url=hashMaps.get(i).get("menu_icon_url").toString();
            bigItem.id=hashMaps.get(i).get("id").toString();
            bigItem.func_no=hashMaps.get(i).get("func_no").toString();
            bigItem.intimg=i;
            List.add(bigItem);

        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new MallLayoutFirstAdapter(act);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);

        // Although it is registered through SetOnItemLessClickListener, the listener is an
        // OnItemNextClickListener, and its onItemClick receives the row index i.
        adapter.SetOnItemLessClickListener(new MallLayoutFirstAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The picked entry's name and id go into shared AllSanpDate fields, and then
                // MallLayout is opened through openActivityandfinish.
                AllSanpDate.MallLayoutActivityName=List.get(i).sort_name;
                AllSanpDate.MallLayoutid=List.get(i).id;
                openActivityandfinish(MallLayout.class, "MallLayout");
            }
        });
    }


    /**
     * 物理按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isback = false;
        // Only the back key is consumed. Other keys return false without reaching the superclass.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            back();
            isback=true;
        }
        return isback;
    }

    private void back()
    {
        // Navigation is delegated to AllBack with the screen name stored in
        // AllSanpDate.MallLayoutFirstActivity.
        AllBack(AllSanpDate.MallLayoutFirstActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so rapid repeat taps on the back control
                // are ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }
}
