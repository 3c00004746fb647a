/*
 * Shows a paged list of bills fetched from the server, filtered by an account type and a query
 * type that the user picks on a separate selection screen. Each request sends the current page and
 * both filters. The callback parses the returned array into hashMaps and posts a code to the
 * handler, which turns those maps into rows and builds the list on the first load, replaces it on
 * refresh, or appends to it on load more. The page counter, the squareMore flag and the row list
 * are shared by the refresh listeners, the network callback and the handler, so a refresh or a new
 * filter sets page back to 1 before requesting.
 */
package com.yq008.ERP.ui.WalletAct;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.OtherPayments.OtherPaymentsInfor;
import com.yq008.ERP.ui.PaymentVoucherPopuInforPayStype;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request helpers used below (initParams, sendJsonObjectPost, Retstatus, Retstatustrue,
 * ForcedExit, setMoreDta, ActivityScreenAdaptation) and the act field are not declared in this
 * class, so they come from the parent classes.
 */
public class BillList extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private MRefreshFooter mrefreshfooter;
    private SmartRefreshLayout swiperefreshlayout;
    private LinearLayout back, content, lltv1, lltv2, ll_add;
    private TextView tv1, tv2, tvcontent;
    private RecyclerView recycler1;
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows shown by the adapter, built from hashMaps by SetData. Refresh codes 2 and 4 swap in a
     * new empty list, while load-more code 3 keeps it and appends.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList();
    /**
     * Holds only the page from the latest response; every response overwrites it, and a status 0
     * response sets it to an empty list.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();    //json格式转换需要
    private MyOrderAdapter adapter;
    /**
     * Set to 54 when the "type" extra is "1" and to 55 when it is "0", otherwise left at 0. It is
     * stamped on every row SetData builds.
     */
    private int viewType = 0;
    /**
     * Cleared before each load-more request and set back to true only by a status 1 response.
     * After a status 0 reply it stays false, so later pulls just close the footer without sending
     * a request.
     */
    boolean squareMore = true;//是否有更多

    /**
     * One-based page number sent with each request. Refresh and filter changes set it to 1, and
     * load more increments it.
     */
    private int page = 1;
    private JSONArray data = new JSONArray();
    private String account_type = "1";
    private String query_type = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billlist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        String type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            viewType = 54;
        } else if (type.equals("0")) {
            viewType = 55;
        }
        // The starting filter values go into the shared AllSanpDate holder, and onActivityResult
        // later reads the chosen type values back from these same fields.
        AllSanpDate.BillListaccountNametype = account_type;
        AllSanpDate.BillListquerytypeNametype = query_type;

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = findViewById(R.id.mrefreshfooter);
        content = findViewById(R.id.content);
        tvcontent = findViewById(R.id.tvcontent);
        // First load with code "1". recycler1 and adapter do not exist until this response reaches
        // the handler, which calls intview.
        RechargeAccountOrderList("1");
    }

    //跳转到第几行
    public void moveToPosition(int n) {
        int firstItem = recycler1.getChildLayoutPosition(recycler1.getChildAt(0));
        int lastItem = recycler1.getChildLayoutPosition(recycler1.getChildAt(recycler1.getChildCount() - 1));
        if (n < firstItem) {
            recycler1.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recycler1.getChildAt(n - firstItem).getTop();
            recycler1.smoothScrollBy(0, top);
        } else {
            recycler1.smoothScrollToPosition(n);
        }
    }

    /**
     * Message codes: 1 builds the views and installs the refresh listeners, 2 replaces the rows, 3
     * appends the new page, and 4 replaces the rows and then posts code 5 after 500 ms to scroll
     * back to row 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A fresh list makes SetData start from empty instead of appending to the old
                // rows.
                contentList = new ArrayList();
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
                contentList = new ArrayList();
                SetData();
                adapter.replaceData(contentList);
                // The wait runs on a background thread so the main thread is not blocked. Code 5
                // then scrolls only after the replaced rows have had time to lay out.
                new Thread() {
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
            } else if (msg.what == 5) {
                moveToPosition(0);
            }
            // Runs after every code, including 5. It shows the empty view (content, whose
            // tvcontent may hold the server message) when there are no rows, and the list
            // otherwise.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recycler1.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recycler1.setVisibility(View.VISIBLE);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Called once, from the first-load handler code. Both listeners reuse RechargeAccountOrderList
     * with codes "2" and "3".
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                //刷新
                page = 1;
                RechargeAccountOrderList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                //上拉加载
                if (squareMore) {
                    // Clearing the flag before the request stops a second pull from requesting the
                    // next page while this one is pending.
                    squareMore = false;
                    page++;
                    RechargeAccountOrderList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });

    }

    //列表数据接口
    private void RechargeAccountOrderList(String str) {
        new ConfigUrl(AppAphUrl.URLBeiziApi);
        Map<String, String> pas = initParams("RechargeAccountOrderList");
        pas.put("account_type", account_type);
        pas.put("page", String.valueOf(page));
        pas.put("query_type", query_type);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // Both indicators are closed first, whichever gesture started this request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus is false, retvalue.status decides: 1 means rows arrived, 0
                    // means no rows, and any other value shows the message and calls ForcedExit.
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // fastjson turns each JSON object of the array into a HashMap, which
                            // SetData reads by key.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The request code passed in maps one to one onto the handler message
                            // code.
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // The footer shows the server message. If the message is empty or
                            // null, it shows the fixed end-of-list text instead.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                } else {
                                    setMoreDta(mrefreshfooter, false, "已经到底了");
                                }
                            } else {
                                setMoreDta(mrefreshfooter, false, "已经到底了");
                            }
                            if (retvalue.getString("msg") != null) {
                                // On page 1 the message becomes the empty-state text. On later
                                // pages it appears as a toast, because the earlier rows remain on
                                // screen.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }

                            }
                            // The data is emptied so the handler adds no rows. With code 2 the
                            // list ends up empty, and with code 3 the rows already shown stay as
                            // they are.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Returns result code 20 with the given string as the "data" extra, then closes the screen.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * Binds the filter controls and builds the list once. SetData runs before the adapter is
     * created, so the first page is already in contentList when it is attached.
     */
    private void intview() {
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);

        lltv1 = findViewById(R.id.lltv1);
        lltv1.setOnClickListener(this);

        lltv2 = findViewById(R.id.lltv2);
        lltv2.setOnClickListener(this);

        ll_add = findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);

        recycler1 = (RecyclerView) findViewById(R.id.recyclerView);
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recycler1.setLayoutManager(linearLayoutManagerSP);
        // The adapter receives the screen width from getWindowsWidth.
        adapter = new MyOrderAdapter(act, recycler1, getWindowsWidth());
        adapter.setData(contentList);
        recycler1.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row's record is handed to the details screen.
                AllSanpDate.OtherPaymentsInforiten = contentList.get(position);
                // Details open with type "3" under request code 4. onActivityResult reacts only to
                // codes 100 and 200.
                Intent intent = new Intent(act, OtherPaymentsInfor.class);
                intent.putExtra("type","3");
                intent.putExtra("name","账单详情");
                startActivityForResult(intent, 4);
            }
        });
    }

    //数据填充
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = viewType;
            if (hashMaps.get(i).get("merName") != null) {
                bigItem1.name_1 = hashMaps.get(i).get("merName").toString();
            } else {
                bigItem1.name_1 = "";
            }
            if (hashMaps.get(i).get("pay_date") != null) {
                bigItem1.name_2 = hashMaps.get(i).get("pay_date").toString();
            } else {
                bigItem1.name_2 = "";
            }
            if (hashMaps.get(i).get("amount") != null) {
                bigItem1.name_3 = hashMaps.get(i).get("amount").toString();
            } else {
                bigItem1.name_3 = "";
            }
            if (hashMaps.get(i).get("account") != null) {
                bigItem1.name_4 = hashMaps.get(i).get("account").toString();
            } else {
                bigItem1.name_4 = "";
            }
            contentList.add(bigItem1);
        }
    }

    /**
     * 获取手机屏幕宽度
     *
     * @return 屏幕宽度
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://左上角
                // The isFastDoubleClick check skips a second tap on the same view that comes too
                // soon after the first.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            // Both filter rows open the same selection screen, configured through AllSanpDate with
            // parameter id "831". The platform filter uses type "13" and request 200, and the
            // account filter uses type "12" and request 100.
            case R.id.lltv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.PaymentVoucherPopuInforparameterid = "831";
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType = "13";
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName = "平台类型";

                    Intent intent = new Intent(act, PaymentVoucherPopuInforPayStype.class);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.lltv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.PaymentVoucherPopuInforparameterid = "831";
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType = "12";
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName = "账户类型";

                    Intent intent = new Intent(act, PaymentVoucherPopuInforPayStype.class);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    tv1.setText(AllSanpDate.BillListaccountName);
                    account_type = AllSanpDate.BillListaccountNametype;
                    page = 1;
                    RechargeAccountOrderList("2");
                }
            }
        } else if (requestCode == 200) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    tv2.setText(AllSanpDate.BillListquerytypeName);
                    query_type = AllSanpDate.BillListquerytypeNametype;
                    page = 1;
                    RechargeAccountOrderList("2");
                }
            }
        }
    }

}
