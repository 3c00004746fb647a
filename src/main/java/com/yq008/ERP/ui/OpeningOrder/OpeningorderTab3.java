/*
 * Shows the status history of the order whose id is in AllSanpDate.Openingordersales_order_id. The
 * first time the fragment is visible and its view exists, ErpSalesOrderList posts the request. On
 * status 1 the callback keeps the order_status_list of the first returned order in hashMaps; on
 * status 0 it shows the server message. Both cases post code 1 to handler, which runs intview to
 * build the rows through setdata and then registers the pull-to-refresh listener. A refresh clears
 * contentList and requests again, and the next code 1 rebuilds the adapter.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderStateAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单状态流水
 */

public class OpeningorderTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private View v;

    private RecyclerView recyclerView;

    /**
     * Status entries from the last status 1 response. A status 0 response does not replace them,
     * so setdata reuses whatever is already here.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * The rows handed to the adapter. setdata only appends, so the refresh listener clears this
     * list before each new request.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    Tab1RecyclerViewData bigItem = null;


    private LinearLayout content;
    MyOrderStateAdapter adapter;


    private TextView tvcontent;
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Only code 1 is handled. Each time it arrives, a new layout manager and adapter are created
     * and the refresh listener is set again.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }

            super.handleMessage(msg);
        }

        ;
    };

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.openingordertab3, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // The visibility hint can arrive before the view exists, and then setUserVisibleHint
            // skips loading because v is null. Replaying the hint here starts the first load once
            // v is set.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /***
     * 下拉刷新监听
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first keeps the old rows from repeating, since setdata appends to
                // contentList.
                contentList.clear();
                ErpSalesOrderList();
            }
        });
    }

    /***
     * 加载订单状态流水
     */
    private void ErpSalesOrderList() {
        // Only the order id is sent with the list name.
        Map<String, String> pas = initParams("ErpSalesOrderList");
        pas.put("order_id", AllSanpDate.Openingordersales_order_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            JSONArray data = retvalue.getJSONArray("data");
                            // Only the first order in data is read. An empty data array makes
                            // getJSONObject throw JSONException, which is caught and logged, so no
                            // rows are built.
                            hashMaps = JSON.parseArray(data.getJSONObject(0).getJSONArray("order_status_list").toString(), HashMap.class);

                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            // Status 0 still builds the list, so the empty-state view and the
                            // refresh listener are set up.
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the message as a toast and passes the
                            // response to ForcedExit. No code is posted, so the list is not built.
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
     * 初始化布局
     */
    private void intview() {
        recyclerView = v.findViewById(R.id.recyclerView);
        content = v.findViewById(R.id.content);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(tab);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        // setdata runs before the adapter is created, so the new adapter receives the complete row
        // list.
        setdata();
        adapter = new MyOrderStateAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemNextClickListener(new MyOrderStateAdapter.OnItemNextClickListener() {

            @Override
            public void onItemClick(int i) {


            }
        });
    }

    private void setdata() {
        // A title row is added only when there is at least one entry. An empty history therefore
        // leaves contentList empty and shows the empty-state container.
        if (hashMaps.size() > 0) {
            bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 2;
            bigItem.name = "订单状态流水";
            contentList.add(bigItem);
        }
        for (int i = 0; i < hashMaps.size(); i++) {
            // The first entry gets viewType 5 and order_status "1", and every later entry gets
            // viewType 6 and "2", which marks the first status apart from the rest.
            if (i == 0) {
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 5;
                bigItem.user_name = hashMaps.get(i).get("order_status_text").toString();
                // add_date must be at least 10 characters long. The first 10 characters become
                // add_date and the rest become send_time: a value shaped like YYYY-MM-DD hh:mm:ss
                // gives YYYY-MM-DD and " hh:mm:ss", leading space included. A missing key makes
                // toString throw a NullPointerException.
                bigItem.add_date = hashMaps.get(i).get("add_date").toString().substring(0, 10);
                bigItem.send_time = hashMaps.get(i).get("add_date").toString().substring(10, hashMaps.get(i).get("add_date").toString().length());
                // Joins the user name and phone with two spaces; both keys must be present.
                bigItem.order_sn = hashMaps.get(i).get("username").toString() + "  " + hashMaps.get(i).get("phone").toString();
                bigItem.order_status = "1";
                bigItem.pz_url_url = "";
                contentList.add(bigItem);
            } else {
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 6;
                bigItem.user_name = hashMaps.get(i).get("order_status_text").toString();
                bigItem.add_date = hashMaps.get(i).get("add_date").toString().substring(0, 10);
                bigItem.send_time = hashMaps.get(i).get("add_date").toString().substring(10, hashMaps.get(i).get("add_date").toString().length());
                bigItem.order_sn = hashMaps.get(i).get("username").toString() + "  " + hashMaps.get(i).get("phone").toString();
                bigItem.order_status = "2";
                bigItem.pz_url_url = "";
                contentList.add(bigItem);
            }

        }
        // Exactly one of the empty-state container and the list is visible.
        if (contentList.size() == 0) {
            content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private boolean isAppMenuShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // v != null defers the first load until the view is inflated. isAppMenuShow then keeps it
        // to a single automatic load; later loads come only from pull-to-refresh.
        if (isVisibleToUser && !isAppMenuShow && v != null) {
            isAppMenuShow = true;

            tvcontent = v.findViewById(R.id.tvcontent);
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            ErpSalesOrderList();
        }
    }
}
