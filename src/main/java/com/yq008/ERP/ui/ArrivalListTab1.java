/*
 * Shows a page-by-page list of arrival bills for the ArrivalList activity, fetched by a JSON POST
 * and rendered through CategoriesAdapter. getJhysList picks its request from
 * AllSanpDate.ArrivalListActivityType and the host's public fields, stores each page in data and
 * hashMaps, and posts a message code chosen by its caller; the handler then rebuilds or extends
 * contentList through SetData and gives it to the adapter. Code 1 builds the RecyclerView and
 * installs the refresh listeners, so pull-to-refresh and load-more exist only after a first
 * response with status 1 or 0. page and squareMore are shared by the listeners and the response
 * handler to gate load-more. Tapping a row copies its fields into AllSanpDate and then either
 * calls AllMenu or opens Arrival.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrivalListTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Keeps the inflated root so a later onCreateView reuses it instead of inflating and fetching
     * again, while still letting the view be collected.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity; getJhysList casts it to ArrivalList, so this fragment must be hosted by that
     * activity.
     */
    public FragmentActivity tab;
    private View v;
    private RecyclerView recyclerView;
    private LinearLayout content;
    private TextView tvcontent;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    CategoriesData bigItem1 = null;
    /**
     * Rows handed to the adapter; SetData only appends, so codes 2 and 4 swap in a new list before
     * filling and code 3 keeps it to add the next page.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Last page as parsed maps; SetData reads fields from here and indexes data with the same i,
     * since both come from the same JSON array.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Last page as raw JSON, kept so func_value_field can be read as a nested array and stored as
     * its text.
     */
    private JSONArray data = new JSONArray();
    /**
     * Cleared when a load-more starts and set again only by a response with status 1. For example,
     * if page 3 returns status 0, page stays 3 and squareMore stays false, so further pull-ups
     * just finish until a pull-down, which resets page to 1, fetches again.
     */
    boolean squareMore = true;
    /**
     * 1-based page number sent with each request; refresh resets it to 1 and load-more adds one
     * before requesting.
     */
    private int page = 1;
    private CategoriesAdapter adapter;
    /**
     * Applies each response to the views; codes 1 to 4 come from getJhysList and code 5 from the
     * thread that code 4 starts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // First load: the RecyclerView and adapter do not exist until intview runs,
                    // and the refresh listeners are installed only here.
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // Refresh: a new list so the fresh first page replaces the old rows.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Load more: the list is kept, so the new page is appended to the rows already
                    // shown.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 4) {
                try {
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    // Sleeps 500 ms on a separate thread, then posts code 5 so the scroll back to
                    // the first row runs after this message has finished.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 5) {
                moveToPosition(0);
            }

            // Runs after every code, including 5: with no rows the content view carrying
            // tvcontent's message replaces the list.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call, or one after the cached view was collected, inflates, finds the
        // views and starts the first load with code 1; later calls detach the cached view from its
        // old parent so it can be returned and attached again.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            getJhysList("1");
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void getJhysList(String str) {
        Map<String, String> pas;
        // Mode "1" builds a ConfigUrl from the host's func_method_url and posts the host's
        // func_method with its func_value_field; other modes use AppAphUrl.URLApi and JhysList
        // with the host's status, so the list follows the tab chosen in ArrivalList.
        if(AllSanpDate.ArrivalListActivityType.equals("1")){
            new ConfigUrl(((ArrivalList) tab).func_method_url);
            pas =initParams(((ArrivalList) tab).func_method);
            pas.put("func_value_field",((ArrivalList) tab).func_value_field);
            pas.put("page", "" + page);
        }else{
            new ConfigUrl(AppAphUrl.URLApi);
            pas =initParams("JhysList");
            pas.put("page", "" + page);
            pas.put("status",((ArrivalList) tab).status );
        }
        // str only selects which handler code is posted on success, and so how rows are merged: 1
        // first load, 2 refresh, 3 load more, 4 refresh and scroll to top.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    // Both the refresh and load-more indicators are stopped on every response,
                    // whichever action started it.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus(jObj) holds, the response goes to Retstatustrue and no list
                    // message is posted.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            // Both forms are stored before the message is posted because SetData
                            // reads both when the handler runs.
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 is handled as an empty page. On page 1 the message, or
                            // "暂无数据！" when it is empty, goes into the empty view; on later pages
                            // it appears as a toast, since the earlier rows stay on screen.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if(retvalue.getString("msg")!=null){
                                if(page==1){
                                    if(retvalue.getString("msg").equals("")){
                                        tvcontent.setText("暂无数据！");
                                    }else{
                                        tvcontent.setText(retvalue.getString("msg"));
                                    }
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // The page is cleared and the same code posted, so a refresh that
                            // returns no rows empties the list and shows the empty view, while a
                            // load-more appends nothing.
                            data = new JSONArray();
                            hashMaps = new ArrayList();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any other status shows a non-empty msg as a toast and hands the
                            // response to ForcedExit.
                            if(retvalue.getString("msg")!=null){
                                if (!retvalue.getString("msg").equals(""))
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * 滚动到指定位置
     *
     * @param index
     */
    public void moveToPosition(int index) {
        // Compares index with the first and last visible children: outside that range it
        // smooth-scrolls until the item is visible; inside it scrolls by the item's top offset to
        // bring it to the top. For example, with rows 4 to 9 visible and index 6, movePosition is
        // 2, and if that child's top is 300 px the list scrolls by 300.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (index < firstItem || index > lastItem) {
            recyclerView.smoothScrollToPosition(index);
        } else {
            // 获取要置顶的项在当前屏幕的位置
            int movePosition = index - firstItem;
            // 获取要置顶的项顶部离RecyclerView顶部的距离
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        }
    }

    private void setRefreshListener() {
        // Installed once after the first response; refresh reloads page 1 with code 2, and
        // load-more asks for the next page with code 3 only when squareMore allows it.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getJhysList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    getJhysList("3");
                } else {
                    // No request is sent in this branch, so the footer is finished here directly.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Appends one row of view type 22 per parsed map, reading fields according to the current
     * mode; it never clears contentList.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 22;
            if (AllSanpDate.ArrivalListActivityType.equals("1")) {
                // In mode "1", a missing id or bill_type becomes an empty string, while a missing
                // func_no, func_value_field or erp_bill_no leaves the row's default.
                if (hashMaps.get(i).get("id") != null) {
                    bigItem1.id  = hashMaps.get(i).get("id") .toString();
                } else {
                    bigItem1.id  = "";
                }
                if (hashMaps.get(i).get("bill_type") != null) {
                    bigItem1.bill_type   = hashMaps.get(i).get("bill_type").toString();
                } else {
                    bigItem1.bill_type  = "";
                }
                if (hashMaps.get(i).get("func_no") != null) {
                    bigItem1.func_no = hashMaps.get(i).get("func_no").toString();
                }
                // Read from the raw JSONArray at the same index because the value is a nested
                // array; the row keeps its JSON text.
                if(!data.getJSONObject(i).isNull("func_value_field") ){
                    bigItem1.func_value_field =data.getJSONObject(i).getJSONArray("func_value_field").toString();
                }
                if (hashMaps.get(i).get("erp_bill_no") != null) {
                    bigItem1.erp_jhysdh = hashMaps.get(i).get("erp_bill_no").toString();
                }
            } else if (AllSanpDate.ArrivalListActivityType.equals("0")) {
                // Mode "0" reads erp_jhysdh without a null check, so every row must carry it.
                bigItem1.erp_jhysdh =  hashMaps.get(i).get("erp_jhysdh").toString();
            }
            // Read in every mode without a null check, so each row must carry erp_bill_date and
            // erp_ksname.
            bigItem1.add_date = hashMaps.get(i).get("erp_bill_date").toString();
            bigItem1.name =   hashMaps.get(i).get("erp_ksname").toString();
            contentList.add(bigItem1);
        }
    }

    /**
     * Called once, from code 1; SetData fills contentList from the page just fetched before the
     * adapter is given the list.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The row's bill number is stored in AllSanpDate in every mode before the
                // mode-specific step.
                AllSanpDate.ArrivalErp_jhysdh = contentList.get(i).erp_jhysdh;
                // Mode "1" stores the row's value field, bill type and id in AllSanpDate and hands
                // its func_no to AllMenu with the tab name and position; other modes open Arrival
                // and wait for its result under request code 400.
                if (AllSanpDate.ArrivalListActivityType.equals("1")) {
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;
                    AllSanpDate.ArrivalErp_bill_type = contentList.get(i).bill_type;
                    AllSanpDate.ArrivalErp_id = contentList.get(i).id;;
                    Tab1RecyclerViewData item1 = new Tab1RecyclerViewData();
                    item1.func_no = contentList.get(i).func_no;
                    // AllMenu copies the item's func_value_field (the bill) over the static one.
                    item1.func_value_field = contentList.get(i).func_value_field;
                    try {
                        AllMenu(item1,"Tab1",i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(tab, Arrival.class);
                    startActivityForResult(intent, 400);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400) {
            if (data != null) {
                String result = data.getStringExtra("data");
                if (!result.equals("")) {

                }
            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
