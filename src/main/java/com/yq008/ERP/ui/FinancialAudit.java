/*
 * Shows a vertical list of seven fixed rows whose view types run 0, 1, 2, 0, 1, 1, 2, built by
 * intview when the screen is created. SalesOrderList posts an order id list under the
 * "SalesOrderList" method. On status 1 or 0 it posts message 1 to handler1, which runs intview
 * again on the UI thread. Any other status shows a non-empty server message and calls ForcedExit.
 * The back button and the back key both leave through AllBack with this screen's key.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FinancialAuditAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancialAudit extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
    private TextView tv1;

    private RecyclerView recyclerView;
    private FinancialAuditAdapter adapter;
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    private List<String> listid=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financialaudit);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // The list is built at once from fixed rows; it does not wait for a server response.
        intview();
    }

    /**
     * Status 1 and 0 are handled the same way, and neither reads the response data, so only the
     * status decides what happens next.
     */
    private void SalesOrderList(String Order_id_list) {
        Map<String, String> pas = initParams("SalesOrderList");
        pas.put("order_id_list",Order_id_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            handler1.sendEmptyMessage(1);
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

    /**
     * Created on the activity's thread, so intview runs where the views can be changed.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    private void back() {
        // Leaves through the shared AllBack exit, passing this screen's key.
        AllBack(AllSanpDate.FinancialAuditActivity);
    }

    /**
     * Sets up the vertical list and adds seven rows that have only a view type set. The adapter
     * picks each row's layout from that type.
     */
    private void intview() {
        tv1=(TextView)findViewById(R.id.tv1);
        recyclerView=(RecyclerView)findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);

        // The order 0, 1, 2, 0, 1, 1, 2 gives two groups: the first with one type-1 row, the
        // second with two.
        Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
        bigItem.viewType = 0;
        contentList.add(bigItem);

        Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 1;
        contentList.add(bigItem1);

        Tab1RecyclerViewData bigItem2 = new Tab1RecyclerViewData();
        bigItem2.viewType = 2;
        contentList.add(bigItem2);

        Tab1RecyclerViewData bigItem3 = new Tab1RecyclerViewData();
        bigItem3.viewType = 0;
        contentList.add(bigItem3);

        Tab1RecyclerViewData bigItem4 = new Tab1RecyclerViewData();
        bigItem4.viewType = 1;
        contentList.add(bigItem4);

        Tab1RecyclerViewData bigItem5 = new Tab1RecyclerViewData();
        bigItem5.viewType = 1;
        contentList.add(bigItem5);

        Tab1RecyclerViewData bigItem6 = new Tab1RecyclerViewData();
        bigItem6.viewType = 2;
        contentList.add(bigItem6);
        // The adapter gets the RecyclerView as well as the data list.
        adapter = new FinancialAuditAdapter(act,recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneCheckBoxClickListener(new FinancialAuditAdapter.OnItemOneCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; for any other key this returns false without calling the
        // superclass.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            b = true;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Taps that come too quickly after the previous one are ignored, so back() runs
                // once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }
}
