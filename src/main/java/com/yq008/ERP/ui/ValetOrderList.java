/*
 * Shows a paged, refreshable list of items fetched with the ErpSpList action and the query in
 * AllSanpDate.CommodityListsp_query. onCreate loads page 1 through getspList. Its reply appends
 * rows to the shared Data list and posts message 1, so handler builds the views and enables
 * pull-to-refresh and scroll-to-end loading only when Data has rows. Later pages and refreshes go
 * through getspList2, which updates the existing adapter in place. The scroll listener and the
 * callbacks share squareMore and page.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.ValetOrderListAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValetOrderList extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private ValetOrderListAdapter adapter;
    private SwipeRefreshLayout swiperefreshlayout;
    private ListView list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valetorderlist);
        ActivityScreenAdaptation();
         // page still holds its initial 1 here. The views are not bound until the first reply
         // reaches handler.
         getspList(page);
    }

    /**
     * Collects rows across pages and is the list given to the adapter. A refresh clears it before
     * reloading.
     */
    List<HashMap> Data=new ArrayList<>();
    /**
     * True while another page may be requested. Each status 1 reply sets it, and the scroll
     * listener clears it just before a load-more request, so a second scroll stop cannot send a
     * duplicate request.
     */
    boolean squareMore=false;
    int page=1;
    /**
     * First load; the page parameter shadows the field. Status 1 and status 0 replies both post
     * message 1, so the screen is built even when the first page is empty. With no rows, refresh
     * and load-more stay off.
     */
    private void getspList(final int page) {
        Map<String, String> params = initParams("ErpSpList");
        params.put("sp_query", AllSanpDate.CommodityListsp_query);
        params.put("page", page + "");
        sendJsonObjectPost(params,
                getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    JSONArray data = retvalue.getJSONArray("data");
                                    List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    Data.addAll(hashMaps);
                                    handler.sendEmptyMessage(1);

                                } else if (retvalue.getInt("status") == 0) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    handler.sendEmptyMessage(1);
                                } else {
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Used for refresh and load-more after the views exist. It stops the refresh spinner before
     * reading the reply, and on status 1 it appends to Data and notifies the existing adapter
     * instead of rebuilding the views. After a load-more, a status 0 reply leaves squareMore
     * false, so reaching the end no longer requests pages.
     */
    private void getspList2(int page) {
        Map<String, String> params = initParams("ErpSpList");
        params.put("sp_query", AllSanpDate.CommodityListsp_query);
        params.put("page", page + "");
        sendJsonObjectPost(params,
                getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    JSONArray data = retvalue.getJSONArray("data");
                                    List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    Data.addAll(hashMaps);
                                    adapter.setData(Data);
                                    adapter.notifyDataSetChanged();
                                } else if (retvalue.getInt("status") == 0) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                } else {
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Message 1 binds the views first, then sets refresh and load-more. That order matters because
     * both need swiperefreshlayout and list bound by intview.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
                setLoadMore();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Pull-to-refresh is enabled only when Data has rows. A refresh clears Data, resets page to 1
     * and reloads through getspList2.
     */
    private void setRefreshListener() {
        if (Data.size() > 0) {
            swiperefreshlayout.setEnabled(true);
            swiperefreshlayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                             Data.clear();
                             page = 1;
                            getspList2(page);
                        }
                    });
        }else {
            swiperefreshlayout.setEnabled(false);
            swiperefreshlayout.setOnRefreshListener(null);
        }
    }

    /**
     * The scroll listener is attached only when Data has rows. Otherwise the list gets no
     * load-more listener here.
     */
    void setLoadMore() {
      if(Data.size() > 0){
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set by onScroll when the last row is on screen, and reset at the next idle state.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A request is sent only when scrolling stops with the last row visible and
                // squareMore true. page is raised before the call, for example from 1 to 2.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Log.e("squareMore","判断更多");
                    if (squareMore) {
                        Log.e("squareMore","加载更多");
                        squareMore = false;
                        ValetOrderList.this.page = ValetOrderList.this.page + 1;
                        getspList2(ValetOrderList.this.page);
                    }
                    isLastRow = false;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                Log.e("VisibleItem", firstVisibleItem+"^^^^"+visibleItemCount+"^^^^^"+ totalItemCount);
                int lastVisiblePosition = view.getLastVisiblePosition();
                int firstVisiblePosition = view.getFirstVisiblePosition();
                Log.e("lastVisiblePosition", ""+lastVisiblePosition);
                Log.e("firstVisiblePosition", ""+firstVisiblePosition);
                // Example: firstVisibleItem 10 plus visibleItemCount 5 equals totalItemCount 15,
                // so the end is reached. The totalItemCount > 0 check keeps an empty list from
                // counting as at its end.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    isLastRow = true;
                }
            }
        });
      }
    }

    /**
     * Binds the header, list and refresh layout and attaches a new adapter over Data. tv1 is only
     * looked up.
     */
    private void intview() {
        back =(LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        list =(ListView) findViewById(R.id.list);
        swiperefreshlayout=(SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);

        adapter=new ValetOrderListAdapter(act);
        adapter.setData(Data);
        list.setAdapter(adapter);
        // Any row opens ValetOrder; the tapped position i is not passed on.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openActivityandfinish(ValetOrder.class,"ValetOrder");
            }
        });

        tv1= (TextView) findViewById(R.id.tv1);
    }
    TextView tv1;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
                     handled=true;
        }
        return handled;
    }

    /**
     * Chooses the return screen by exact string match on AllSanpDate.ValetOrderActivity. With any
     * other value, no navigation happens.
     */
    private void back() {
        if(AllSanpDate.ValetOrderActivity.equals("CommodityList")){
            openActivityandfinish(CommodityList.class,"CommodityList");
        }
        if(AllSanpDate.ValetOrderActivity.equals("shoppingcCart")){
            openActivityandfinish(shoppingcCart.class,"shoppingcCart");
        }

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
}
