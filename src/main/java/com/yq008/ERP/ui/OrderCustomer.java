/*
 * Shows a paged list of customer companies, filtered either to passed customers ("3") or rejected
 * customers ("0"), using the "CompanyList" request. getCompanyUserList posts the current filter
 * and page, stores the parsed rows in hashMaps, and sends the handler a message whose what equals
 * the mode it was called with. Mode 1 builds the list views and listeners on the first load, mode
 * 2 clears and rebuilds the list for a refresh or filter change, and mode 3 appends the next page.
 * setdata turns each raw row into a display item whose viewType follows the filter active when the
 * row is built.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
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
 * 采购方   管理客户
 */

public class OrderCustomer extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back; //返回
    private RecyclerView recyclerView;
    private TextView tvcontent;
    private RadioButton btn1, btn2; //btn1已通过客户，btn2已拒绝客户
    private SwipeRefreshLayout swiperefreshlayout;//刷新控件
    private SCBottomPopuAddapter adapter;
    private LinearLayout next;//添加客户
    private LinearLayout content;//暂无内容
    /**
     * Holds only the raw rows of the latest response; each response replaces it, and setdata reads
     * it to build display items.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Accumulated display rows shown by the adapter; mode 2 swaps in a new empty list before
     * refilling it, while mode 3 appends to the existing one.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Gate for load-more; it is cleared before a next-page request and set again only by a status
     * 1 response.
     */
    boolean squareMore = false;
    /**
     * One-based page number sent with every request; reset to 1 on refresh or filter change, and
     * incremented just before a load-more request.
     */
    private int page = 1;
    /**
     * Also decides each built row's viewType in setdata: 5 for "3", 6 for anything else.
     */
    private String is_verify = "3";//3.已通过客户   0.已拒绝客户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ordercustomer);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);
        // The first load uses mode 1, so the views below the header, including recyclerView, are
        // looked up only after this response arrives.
        getCompanyUserList("1");
    }

    /**
     * 加载更多
     */
    private void setLoadMore() {
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Example: page 1 returns status 1, so the flag is true; scrolling to the end
                // requests page 2 and clears the flag. If page 2 returns status 0, nothing is
                // appended and the flag stays false, so no further pages are requested until a
                // refresh or filter change gets status 1.
                if (squareMore) {
                    squareMore = false;
                    ++page;
                    getCompanyUserList("3");
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page; mode 2 then discards the rows
                // already shown.
                page = 1;
                getCompanyUserList("2");
            }
        });
    }

    /**
     * 获取公司客户列表
     */
    private void getCompanyUserList(final String mode) {
        // company_type is fixed at "1", while relation_type and page come from the current filter
        // and paging state.
        Map<String, String> pas = initParams("CompanyList");
        pas.put("company_type", "1");
        pas.put("relation_type", is_verify); //3.已通过客户   0.已拒绝客户
        pas.put("page", "" + page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Stopped first, before any parsing, so the spinner also stops when a later
                    // JSON read throws.
                    swiperefreshlayout.setRefreshing(false);
                    // When Retstatus is true the response is handed to Retstatustrue and the list
                    // is left untouched.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            /**1 成功*/
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            // Parsed with fastjson into plain maps, replacing the previous page's
                            // rows rather than adding to them.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            /**0 无数据，显示返回的提示*/
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            // Emptying the rows makes setdata add nothing, so mode 2 ends with the
                            // empty-state view and mode 3 leaves the list unchanged; squareMore is
                            // not re-enabled here.
                            hashMaps = new ArrayList<>();
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            /**其他状态：提示并强制退出*/
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // For any status other than 1 or 0, the message is shown and
                            // ForcedExit runs, and the handler gets no message.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void back() {
        AllBack(AllSanpDate.OrderCustomerActivity);
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread, and every view
     * update for list data goes through it.
     */
    Handler handler = new Handler() {//创建消息处理器对象
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // intview must run before setLoadMore, because the scroll listener is attached to
                // recyclerView, which intview looks up.
                intview();
                setLoadMore();
                setRefreshListener();
            } else if (msg.what == 2) {
                contentList = new ArrayList<>();
                setdata();
                adapter.replaceData(contentList);
            } else if (msg.what == 3) {
                // Mode 3 keeps contentList and appends the new page; replaceData then hands the
                // adapter the whole accumulated list.
                setdata();
                adapter.replaceData(contentList);
            }
            // Runs after every mode; for example, switching to rejected customers with no data
            // leaves contentList empty, so the empty-state layout shows instead of the list.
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

    /**
     * Called once, from mode 1, to look up the list views, wire the filter buttons and create the
     * adapter over contentList.
     */
    private void intview() {
        content = (LinearLayout) findViewById(R.id.content);
        next.setOnClickListener(this);
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        // Filling contentList before the adapter is created means the first page is already
        // present when the adapter gets its data.
        setdata();
        adapter = new SCBottomPopuAddapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

                // Only rows built while the rejected filter was active, which have viewType 6,
                // react to a tap. They send a re-verify request with the row's company_id.
                if (contentList.get(i).viewType == 6) {//已经拒绝的客户
                    CompanyMasterVerify(contentList.get(i).company_id);
                }
            }
        });
        adapter.SetOnItemOneClickListener(new SCBottomPopuAddapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // Shared static fields on AllSanpDate are set before the picker starts;
                // onActivityResult here reacts only to request code 200, not 300.
                AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType = "2";
                AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName = "代理方式";
                Intent intent = new Intent(act, PaymentVoucherPopuInforPayStype.class);
                startActivityForResult(intent, 300);
            }
        });
        adapter.SetOnTowItemClickListener(new SCBottomPopuAddapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {

            }
        });
    }

    /**
     * Appends one item per raw row without clearing contentList; callers clear it first when a
     * rebuild is needed.
     */
    private void setdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            if (is_verify.equals("3")) {
                bigItem.viewType = 5;//已通过的客户
            } else {
                bigItem.viewType = 6;//已经拒绝的客户
            }
            bigItem.nickname = "设置";
            // company_id, company_name and user_name are read with toString, so each row needs
            // them; only company_code may be absent, and then it becomes an empty string.
            bigItem.company_id = hashMaps.get(i).get("company_id").toString();
            bigItem.company_name = hashMaps.get(i).get("company_name").toString();
            bigItem.name = hashMaps.get(i).get("user_name").toString();
            if (hashMaps.get(i).get("company_code") != null) {
                bigItem.company_code = hashMaps.get(i).get("company_code").toString();
            } else {
                bigItem.company_code = "";
            }
            contentList.add(bigItem);
        }
    }

    /**
     * 重新审核客户
     */
    private void CompanyMasterVerify(String company_master_id) {
        // The tapped row's company_id is sent as company_master_id; the outcome is only shown as a
        // toast, and the list is not reloaded.
        Map<String, String> pas = initParams("CompanyMasterVerify");
        pas.put("company_master_id", company_master_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 shows the message even when it is empty, unlike the
                            // fallback branch below, which checks it first.
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to back(); other keys return false without calling
        // the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 如果点击的是后退键
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // Each tap is ignored when ButtonUtils reports a rapid repeat for this view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.btn1://已通过客户
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Switching filters resets paging and uses mode 2, so every rebuilt row gets
                    // the viewType for the new filter.
                    is_verify = "3";//3.已通过客户
                    page = 1;
                    getCompanyUserList("2");
                }
                break;
            case R.id.btn2://已拒绝客户
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    is_verify = "0";//0.被拒绝的客户
                    page = 1;
                    getCompanyUserList("2");
                }
                break;
            case R.id.next://添加客户
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, OrderCustomerAdd.class);
                    startActivityForResult(intent, 200);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Only an add-customer result carrying a non-empty "data" extra causes a reload; the
            // view then switches to the passed filter and rebuilds from page 1.
            if (data != null && !data.getStringExtra("data").equals("")) {
                btn1.setChecked(true);
                btn2.setChecked(false);
                is_verify = "3";//3.已通过客户
                page = 1;
                getCompanyUserList("2");

            }
        }
    }

}
