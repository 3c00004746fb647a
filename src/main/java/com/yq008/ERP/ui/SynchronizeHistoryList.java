/*
 * Shows the detail rows of one sync record, chosen by AllSanpDate.SynchronizeHistoryid, in a paged
 * list with pull-to-refresh and load-more. onCreate fetches page 1 through
 * SystemApiUseRecordMxList, whose response posts message 1 to build the views and attach both
 * listeners. Later loads go through SystemApiUseRecordMxList_: a refresh resets page to 1 and
 * replaces Datas, and scrolling to the bottom raises page and appends the new rows. The squareMore
 * flag is set by each response that has rows and cleared before each next-page request, so only
 * one load-more request runs at a time and paging stops after a page with no rows.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SynchronizeHistoryAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步记录详情
 */
public class SynchronizeHistoryList  extends AbActivity1SetConfigUrl implements View.OnClickListener {
        private RecyclerView recyclerView;
        private LinearLayout back;
        private SynchronizeHistoryAdapter adapter;
        List<HashMap>  Datas=new ArrayList<HashMap>();
        private SwipeRefreshLayout swiperefreshlayout;
        private TextView tvname;
        /**
         * A 1-based page number sent to the server; load-more raises it before each request and
         * pull-to-refresh resets it to 1.
         */
        int page = 1;
        /**
         * True when the last response had rows and no next-page request is pending; load-more only
         * fires while it is true.
         */
        boolean squareMore = false;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.synchronizehistorylist);
            ActivityScreenAdaptation();
            SystemApiUseRecordMxList();



        }


        /**
         * 中间显示加载
         */
        public void SystemApiUseRecordMxList() {

            Map<String, String> pas = initParams("SystemApiUseRecordMxList");
            // The record id comes from the static value that SynchronizeHistory set when a row was
            // tapped.
            pas.put("api_id",AllSanpDate.SynchronizeHistoryid);
            pas.put("page", "" + page);
            sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
                @Override
                public void onSucceed(int what, JSONObject jObj) {
                    try {
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                // This allows the first load-more once page 1 has returned rows;
                                // with status 0 it stays false, so no next page is requested.
                                squareMore = true;
                                JSONArray data = retvalue.getJSONArray("data");
                                Datas=JSON.parseArray(data.toString(),HashMap.class);

                                handler1.sendEmptyMessage(1);

                            } else if (retvalue.getInt("status") == 0) {
                                // An empty list lets message 1 still build the screen, which then
                                // shows no rows.
                                Datas= new ArrayList<HashMap>();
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
     * 中间显示加载
     */
    public void SystemApiUseRecordMxList_(int page, String Identification) {

        // This is the same request as the first load, but page comes from the argument and
        // Identification picks the update: "1" replaces Datas for a refresh, "2" appends to it for
        // load-more; both end with message 2, which only refreshes the adapter.
        Map<String, String> pas = initParams("SystemApiUseRecordMxList");
        pas.put("api_id",AllSanpDate.SynchronizeHistoryid);
        pas.put("page", "" + page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The spinner is stopped first, so it stops for every status and even when
                    // reading the response later throws.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            if (Identification.equals("1")) {
                                // A refresh replaces the list object, so message 2 has to hand it
                                // to the adapter again.
                                Datas=JSON.parseArray(data.toString(),HashMap.class);
                            }
                            if (Identification.equals("2")) {
                                List<HashMap>  Datas1=new ArrayList<HashMap>();
                                Datas1= JSON.parseArray(data.toString(),HashMap.class);
                                // Rows are appended in server order after the existing ones; for
                                // example, if page 1 held 10 rows and page 2 returns 10, the list
                                // has 20 and page 2's rows sit at indexes 10 to 19.
                                for (int i = 0; i < Datas1.size(); i++) {
                                    Datas.add(Datas1.get(i));
                                }



                            }
                            handler1.sendEmptyMessage(2);

                        } else if (retvalue.getInt("status") == 0) {

                            // With no rows, a refresh shows an empty list, while a load-more keeps
                            // the existing rows and leaves squareMore false, so paging stops until
                            // the next refresh; page keeps its raised value, e.g. 3 after an empty
                            // page 3.
                            if (Identification.equals("1")) {
                                Datas= new ArrayList<HashMap>();
                                handler1.sendEmptyMessage(2);
                            }
                            // Unlike the first load, status 0 here also shows the server's msg
                            // when it is non-empty.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }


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
     * Bound to the UI thread it was created on, so the view updates asked for by the HTTP
     * callbacks run there.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1)
            {intview();
                setRefreshListener();
                setLoadMore();
            }
            if(msg.what==2)
            {
                // adapter exists here because message 2 only follows requests started from the
                // listeners that message 1 installed.
                adapter.setData(Datas);
                adapter.notifyDataSetChanged();
            }

            super.handleMessage(msg);
        }
    };
        private void back() {
            // Going back opens SynchronizeHistory, whose onCreate loads its list afresh.
            openActivityandfinish(SynchronizeHistory.class, "SynchronizeHistory");
        }
        private void intview() {
            swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
            tvname= (TextView) findViewById(R.id.tvname);
            // The heading is the taskname stored when the row was tapped.
            tvname.setText(AllSanpDate.SynchronizeHistoryname);
            back = (LinearLayout) findViewById(R.id.back);
            back.setOnClickListener(this);
            // 绑定数据
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new SynchronizeHistoryAdapter(act);
            adapter.setData(Datas);
            recyclerView.setAdapter(adapter);

        }



        /**
         * 给SwipeRefreshLayout 添加刷新的监听器
         */
        private void setRefreshListener() {
            swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clearing first empties the screen while the page-1 request runs; its
                    // response then replaces Datas.
                    if(Datas.size()>0)
                    {Datas.clear();
                    adapter.notifyDataSetChanged();}
                    // Restarting at page 1 also means the next load-more asks for page 2 again.
                    page=1;
                    SystemApiUseRecordMxList_(page, "1");

                }
            });
        }

        /**
         * 监听RecyclerView是否已经到底部
         */
        void setLoadMore() {
            recyclerView.addOnScrollListener(new onLoadMoreListener() {
                @Override
                protected void onLoading(int countItem, int lastItem) {
                    // 在这里去加载数据
                    if (squareMore) {

                        // The flag is cleared before the request so that more scroll events during
                        // the load ask for nothing; only a response with rows sets it again.
                        squareMore = false;

                        // Example: after page 1 loads with rows, reaching the bottom requests page
                        // 2; if page 2 comes back empty, squareMore stays false and page stays 2.
                        page = page + 1;

                        SystemApiUseRecordMxList_(page, "2");

                    }


                }
            });
        }



        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                back();
                // The back key is consumed and opens the list screen; every other key returns
                // false and is reported as unhandled.
                return true;
            }
            return false;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    // isFastDoubleClick, keyed by view id, ignores rapid repeat taps on the back
                    // button.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        back();
                    }
                    break;
            }
        }

    }
