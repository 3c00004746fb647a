/*
 * Shows one page at a time of orders in a fragment hosted by the MyOrder activity, and flattens
 * each order into several RecyclerView rows. SalesOrderList posts the list request using the page
 * number and the method values read from the host, stores the returned array in data, and stores
 * the same records parsed into maps in hashMaps. It then sends the handler a message whose code
 * matches its mode string: 1 for first display, 2 for refresh, 3 for load more and 4 for refresh
 * followed by a scroll to the top. The handler rebuilds contentList through SetData and hands it
 * to the adapter. Row clicks go through ItemBtnKey to request methods that reload page 1 on
 * success, or to other activities that receive their inputs through static AllSanpDate fields and
 * report back through onActivityResult.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment must be attached to a MyOrder activity, because onCreateView, the request methods
 * and several click handlers cast getActivity() to MyOrder; any other host makes the cast throw
 * ClassCastException.
 */
public class MyOrderTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Caches the inflated root so a later onCreateView reuses it instead of inflating again and
     * repeating the first request; if the view has been collected, the whole setup runs again.
     */
    protected WeakReference<View> mRootView;
    /**
     * Strong reference to the same root, which intview uses to find the RecyclerView.
     */
    private View v;
    private SmartRefreshLayout swiperefreshlayout;
    private MyOrderAdapter adapter;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Host activity, set in onCreateView and cast to MyOrder wherever host fields are read.
     */
    public FragmentActivity tab;
    private RecyclerView recyclerView;
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * The flat row list that the adapter shows. Click listeners index it with row positions, so
     * its order must match the rows on screen. Modes 2 and 4 start a fresh list; modes 1 and 3
     * append to the current one.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    private MRefreshFooter mrefreshfooter;
    /**
     * The same records as data, parsed into maps. SetData reads index i from both lists, so both
     * must always be set from the same response array.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private String picture_3 = "";
    /**
     * Only the most recent page is kept here. Earlier pages survive only as rows already added to
     * contentList.
     */
    private JSONArray data = new JSONArray();
    /**
     * Load-more gate. onLoadMore clears it before a request starts, and only a status 1 response
     * sets it again. A second swipe while a request is pending, or after a page came back with
     * status 0, therefore only closes the footer until a refresh succeeds.
     */
    boolean squareMore = true;//是否加载更多
    /**
     * One-based page number sent with every list request. Each reload sets it to 1, and load more
     * adds 1 to it.
     */
    private int page = 1;
    private String sp_query = "";
    private int poition = 0;
    /**
     * This value and the two fields below are copied from the host in onCreateView. SalesOrderList
     * uses them as the request URL, the method name and the func_value_field parameter.
     */
    private String func_method_url = "";
    private String func_method = "";
    private String func_value_field = "";
    //直接创建一个Handler对象
    Handler handler = new Handler() {
        // Message codes 1 to 4 match the mode strings that SalesOrderList receives, and code 5
        // scrolls to the top. The empty-state check at the end runs after every code, including 5.
        @Override
        public void handleMessage(Message msg) {
            // First display: intview builds the adapter and its listeners, and only after that are
            // the refresh and load-more listeners installed, so no swipe can request data before
            // the adapter exists.
            if (msg.what == 1) {//首次显示
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {//下拉刷新
                try {
                    // A new list makes the reloaded page 1 replace the old rows instead of being
                    // appended to them.
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {//更多
                try {
                    // The old rows are kept and the new page's rows are appended, so the adapter
                    // receives every page loaded so far.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {//刷新后滚动到顶部
                try {
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                    // A background thread waits 500 ms and then posts code 5, so the scroll runs
                    // after the replaced rows have had time to be laid out and moveToPosition
                    // reads the new children.
                    new Thread() {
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
            } else if (msg.what == 5) {
                moveToPosition(0);
            }
            // When no rows exist, the content panel is shown instead of the list. Its text is the
            // msg from a status 0 response, if one was set.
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
    private boolean isAppMenuShow = false;


    /**
     * On the first call, or after the cached view has been collected, it inflates and scales the
     * layout, looks up the views and reads the host's method values. Otherwise it detaches the
     * cached view from its old parent before returning it, because a view can have only one
     * parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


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
            // These host values must already be set when the fragment first creates its view,
            // since every later list request uses them.
            func_method_url = ((MyOrder) tab).func_method_url;
            func_method = ((MyOrder) tab).func_method;
            func_value_field = ((MyOrder) tab).func_value_field;
            // When MyOrdepoition is 1 and the first page already loaded by the activity holds orders,
            // it is reused and no request is sent; otherwise the list is fetched with mode "1".
            if (AllSanpDate.MyOrdepoition == 1 && ((MyOrder) tab).data.length() > 0) {
                // The host's array is kept in data and parsed into hashMaps in the same step,
                // which meets the rule that SetData needs both lists built from one array.
                data = ((MyOrder) tab).data;
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                handler.sendEmptyMessage(1);
            } else {
                SalesOrderList("1");
            }
        } else {
            // Removing the view from its previous parent lets the framework add the same view
            // again without throwing IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * str is the mode, "1" to "4", and it picks the handler message sent on status 1. The user_id
     * parameter is added only when the host's Userid is non-empty, and page always carries the
     * current page number.
     */
    private void SalesOrderList(final String str) {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        if (!((MyOrder) tab).Userid.equals("")) {
            pas.put("user_id", ((MyOrder) tab).Userid);
        }
        pas.put("page", page + "");


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are closed on every successful callback, whatever the
                    // status, so a spinner never stays open after a response.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1: load more is enabled again and the returned page becomes data
                        // and hashMaps before the handler rebuilds rows from them.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Example: a load-more call passes "3", so message 3 appends the new
                            // page's rows to the rows already shown.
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
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the server message when it is non-empty and
                            // then calls ForcedExit with the whole response.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
     * RecyclerView 移动到当前位置，
     *
     * @param n 要跳转的位置
     */
    public void moveToPosition(int n) {
        // These are the adapter positions of the first and last attached children. Both lookups
        // assume the RecyclerView currently has at least one child.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Example: with rows 3 to 9 attached and n = 5, the child at index 2 is used, and
        // scrolling by its top brings row 5 to the top edge. A row outside that range is reached
        // with smoothScrollToPosition instead.
        if (n >= firstItem && n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(n);
        }
    }

    /**
     * 刷新控件
     */
    private void setRefreshListener() {

        // A pull to refresh always reloads from page 1 with mode 2, which replaces every row.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                SalesOrderList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 2 loads with status 1, a swipe sets the gate to false, asks
                // for page 3 with mode 3, and the gate opens again only when that response has
                // status 1.
                if (squareMore)//是否加载更多
                {
                    squareMore = false;
                    page = page + 1;
                    SalesOrderList("3");

                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Builds the rows for each order i in the current page, in this order: a header (type 0), one
     * row per sp_mx product (type 1), a summary (type 44), one row per mx_field_list entry (type
     * 45) and a footer (type 2). Example: an order with 2 products and 1 extra field adds
     * 1+2+1+1+1 = 6 rows. Keys that are read with toString and no null check, such as id, func_no,
     * order_status_text, order_status and sum_jine, must be present, or a NullPointerException is
     * thrown, and JSONException does not catch it.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;//头部分割
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            // func_value_field is kept as JSON text only when it is present and not null. The
            // company click handler later copies it into AllSanpDate.
            if (!data.getJSONObject(i).isNull("func_value_field")) {
                bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
            }
            // When OrderType is "1", the header shows the shop company's name, id and logo with
            // the buying company's code. Otherwise it shows the buying company's name, id and logo
            // with the shop company's code. In the else branch, company_code is assigned only when
            // shop_company_code is present.
            if (AllSanpDate.OrderType.equals("1")) {
                if (hashMaps.get(i).get("shop_company_name") != null) {
                    bigItem.company_name = hashMaps.get(i).get("shop_company_name").toString();
                } else {
                    bigItem.company_name = "";
                }
                bigItem.company_id = hashMaps.get(i).get("shop_company_id").toString();
                if (hashMaps.get(i).get("shop_company_logo_url") != null) {
                    bigItem.company_logo_url = hashMaps.get(i).get("shop_company_logo_url").toString();
                } else {
                    bigItem.company_logo_url = "";
                }
                if (hashMaps.get(i).get("buy_company_code") != null) {
                    bigItem.company_code = hashMaps.get(i).get("buy_company_code").toString();
                } else {
                    bigItem.company_code = "";
                }
            } else {
                if (hashMaps.get(i).get("buy_company_name") != null) {
                    bigItem.company_name = hashMaps.get(i).get("buy_company_name").toString();
                } else {
                    bigItem.company_name = "";
                }
                bigItem.company_id = hashMaps.get(i).get("buy_company_id").toString();
                if (hashMaps.get(i).get("buy_company_logo_url") != null) {
                    bigItem.company_logo_url = hashMaps.get(i).get("buy_company_logo_url").toString();
                } else {
                    bigItem.company_logo_url = "";
                }
                if (hashMaps.get(i).get("shop_company_code") != null) {
                    bigItem.company_code = hashMaps.get(i).get("shop_company_code").toString();
                }
            }
            bigItem.choice = false;
            bigItem.order_status_text = hashMaps.get(i).get("order_status_text").toString();
            // Status digits 0 to 9 map to the key "orderstauts" followed by the digit. Any other
            // value leaves the header's order_status unassigned, while the footer keeps the raw
            // value.
            if (hashMaps.get(i).get("order_status").toString().equals("0")) {
                bigItem.order_status = "orderstauts0";
            } else if (hashMaps.get(i).get("order_status").toString().equals("1")) {
                bigItem.order_status = "orderstauts1";
            } else if (hashMaps.get(i).get("order_status").toString().equals("2")) {
                bigItem.order_status = "orderstauts2";
            } else if (hashMaps.get(i).get("order_status").toString().equals("3")) {
                bigItem.order_status = "orderstauts3";
            } else if (hashMaps.get(i).get("order_status").toString().equals("4")) {
                bigItem.order_status = "orderstauts4";
            } else if (hashMaps.get(i).get("order_status").toString().equals("5")) {
                bigItem.order_status = "orderstauts5";
            } else if (hashMaps.get(i).get("order_status").toString().equals("6")) {
                bigItem.order_status = "orderstauts6";
            } else if (hashMaps.get(i).get("order_status").toString().equals("7")) {
                bigItem.order_status = "orderstauts7";
            } else if (hashMaps.get(i).get("order_status").toString().equals("8")) {
                bigItem.order_status = "orderstauts8";
            } else if (hashMaps.get(i).get("order_status").toString().equals("9")) {
                bigItem.order_status = "orderstauts9";
            }
            // The header is added before the products are read, so an order always starts with its
            // header row, even when sp_mx is empty.
            contentList.add(bigItem);
            List<HashMap> hashMapschild = new ArrayList<HashMap>();
            // sp_mx must exist on every order; getJSONArray throws JSONException when it is
            // missing, which ends the whole rebuild.
            JSONArray sp_mx = data.getJSONObject(i).getJSONArray("sp_mx");
            hashMapschild = JSON.parseArray(sp_mx.toString(), HashMap.class);
            for (int y = 0; y < hashMapschild.size(); y++) {
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 1;//详情
                bigItem.id = hashMaps.get(i).get("id").toString();
                if (hashMapschild.get(y).get("erp_spid") != null) {
                    bigItem.erp_spid = hashMapschild.get(y).get("erp_spid").toString();
                } else {
                    bigItem.erp_spid = "";
                }
                if (hashMapschild.get(y).get("sp_name") != null) {
                    bigItem.sp_name = hashMapschild.get(y).get("sp_name").toString();
                } else {
                    bigItem.sp_name = "";
                }
                if (hashMapschild.get(y).get("price") != null) {
                    bigItem.price = hashMapschild.get(y).get("price").toString();
                } else {
                    bigItem.price = "";
                }
                if (hashMapschild.get(y).get("sp_number") != null) {
                    bigItem.sp_number = hashMapschild.get(y).get("sp_number").toString();
                } else {
                    bigItem.sp_number = "";
                }
                if (hashMapschild.get(y).get("manufactor") != null) {
                    bigItem.manufactor = hashMapschild.get(y).get("manufactor").toString();
                } else {
                    bigItem.manufactor = "";
                }
                if (hashMapschild.get(y).get("sp_no") != null) {
                    bigItem.sp_no = hashMapschild.get(y).get("sp_no").toString();
                } else {
                    bigItem.sp_no = "";
                }
                if (hashMapschild.get(y).get("sp_pzwh") != null) {
                    bigItem.sp_pzwh = hashMapschild.get(y).get("sp_pzwh").toString();
                } else {
                    bigItem.sp_pzwh = "";
                }
                // The separator is used only when both parts are non-empty. For example, "A" and
                // "" give "A", while "A" and "B" give "A | B". The sp_gg and sp_unit pair below
                // follows the same rule.
                if (bigItem.sp_pzwh.equals("") || bigItem.sp_no.equals("")) {
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh + bigItem.sp_no;
                } else {
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh + " | " + bigItem.sp_no;
                }
                if (hashMapschild.get(y).get("sp_gg") != null) {
                    bigItem.sp_gg = hashMapschild.get(y).get("sp_gg").toString();
                } else {
                    bigItem.sp_gg = "";
                }
                if (hashMapschild.get(y).get("sp_unit") != null) {
                    bigItem.sp_unit = hashMapschild.get(y).get("sp_unit").toString();
                } else {
                    bigItem.sp_unit = "";
                }
                if (bigItem.sp_gg.equals("") || bigItem.sp_unit.equals("")) {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + bigItem.sp_unit;
                } else {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + " | " + bigItem.sp_unit;
                }
                if (hashMapschild.get(y).get("sp_pic_url") != null) {
                    bigItem.sp_pic_url = hashMapschild.get(y).get("sp_pic_url").toString();
                } else {
                    bigItem.sp_pic_url = "";
                }
                if (hashMapschild.get(y).get("picture_3_url") != null) {
                    bigItem.picture_3_url = hashMapschild.get(y).get("picture_3_url").toString();
                } else {
                    bigItem.picture_3_url = "";
                }
                contentList.add(bigItem);
            }

            // Summary row: sp_number holds the number of product lines in the order, not a
            // quantity.
            Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 44;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.sp_number = hashMapschild.size() + "";
            bigItem1.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            contentList.add(bigItem1);

            List<HashMap> mx_field_list = new ArrayList<HashMap>();
            // mx_field_list is optional. When it is absent or null, no type 45 rows are added, but
            // each entry that does exist must have field_name and field_value.
            if (!data.getJSONObject(i).isNull("mx_field_list")) {
                mx_field_list = JSON.parseArray(data.getJSONObject(i).getJSONArray("mx_field_list").toString(), HashMap.class);
                Tab1RecyclerViewData bigItemf = null;
                for (int z = 0; z < mx_field_list.size(); z++) {
                    bigItemf = new Tab1RecyclerViewData();
                    bigItemf.viewType = 45;
                    bigItemf.id = hashMaps.get(i).get("id").toString();
                    bigItemf.name_1 = mx_field_list.get(z).get("field_name").toString();
                    bigItemf.name_2 = mx_field_list.get(z).get("field_value").toString();
                    contentList.add(bigItemf);
                }
            }

            // Footer row: it carries the totals, the dates, the raw order_status, the button list
            // and the product array that the button handlers read through contentList.
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 2;//尾部
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.price = hashMaps.get(i).get("count_money").toString();
            bigItem1.postage = hashMaps.get(i).get("postage").toString();
            bigItem1.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            bigItem1.sp_number = hashMapschild.size() + "";
            bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
            bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem1.order_status = hashMaps.get(i).get("order_status").toString();
            bigItem1.remark = hashMaps.get(i).get("remark").toString();
            bigItem1.pay_way_text = hashMaps.get(i).get("pay_way_text").toString();
            // pay_pz_url is required on every order; button key 5 later shows it.
            bigItem1.paypz_url = hashMaps.get(i).get("pay_pz_url").toString();
            if (hashMaps.get(i).get("pay_date") != null) {
                bigItem1.pay_date = hashMaps.get(i).get("pay_date").toString();
            } else {
                bigItem1.pay_date = "";
            }
            if (hashMaps.get(i).get("pay_verify_date") != null) {
                bigItem1.pay_verify_date = hashMaps.get(i).get("pay_verify_date").toString();
            } else {
                bigItem1.pay_verify_date = "";
            }

            if (hashMaps.get(i).get("fh_date") != null) {
                bigItem1.fh_date = hashMaps.get(i).get("fh_date").toString();
            } else {
                bigItem1.fh_date = "";
            }

            if (hashMaps.get(i).get("fh_verify_date") != null) {
                bigItem1.fh_verify_date = hashMaps.get(i).get("fh_verify_date").toString();
            } else {
                bigItem1.fh_verify_date = "";
            }

            List<HashMap> order_button = new ArrayList<HashMap>();
            // order_button is required. The four button listeners read the entries at indexes 0 to
            // 3 of this list from the clicked row.
            order_button = JSON.parseArray(data.getJSONObject(i).getJSONArray("order_button").toString(), HashMap.class);
            bigItem1.order_button = order_button;
            // The product array itself is kept on the footer, so the comment screens can receive
            // it through AllSanpDate.OrderCommentsplist.
            bigItem1.splist = sp_mx;
            contentList.add(bigItem1);

        }
    }

    /**
     * Called once per created view, through handler message 1. It must run before messages 2 to 5,
     * because those use the adapter and recyclerView assigned here.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();
        final LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter receives the screen width in pixels from getWindowsWidth.
        adapter = new MyOrderAdapter(tab, recyclerView, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        // The rows from SetData are given to the adapter both through setData and through
        // replaceData before the click listeners are set.
        adapter.replaceData(contentList);
        // Only when the host already holds a handler is it replaced by one that reloads page 1
        // with mode 2 when it receives message 0.
        if (((MyOrder) tab).tab1handler2 != null) {
            ((MyOrder) tab).tab1handler2 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        SalesOrderList("2");
                    }

                    super.handleMessage(msg);
                }
            };
        }
        adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                // The button_key argument is not read here. The key comes from the clicked row's
                // order_button list at index 0, and the other three listeners use indexes 1 to 3,
                // so row i must have at least that many buttons.
                ItemBtnKey(i, contentList.get(i).order_button.get(0).get("button_key").toString(), contentList.get(i).id);
            }
        });
        adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(1).get("button_key").toString(), contentList.get(i).id);
            }
        });
        adapter.SetOnItemThreeClickListener(new MyOrderAdapter.OnItemThreeClickListener() {

            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(2).get("button_key").toString(), contentList.get(i).id);
            }
        });
        adapter.SetOnItemFourClickListener(new MyOrderAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(3).get("button_key").toString(), contentList.get(i).id);
            }
        });
        //进入店铺
        adapter.SetOnItemCompanyClickListener(new MyOrderAdapter.OnItemCompanyClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    // The clicked order's func_value_field goes into AllSanpDate, and only func_no
                    // is set on the item that is passed to AllMenu with "SPDetails".
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = contentList.get(i).func_no;
                    item.name = "";
                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //订单状态
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                // The status screen is started with request 200, which onActivityResult does not
                // handle, so returning from it reloads nothing.
                AllSanpDate.MyOrderStateActivity = "MyOrder";
                AllSanpDate.MyOrderStateid = contentList.get(i).id;
                Intent intent = new Intent(tab, MyOrderState.class);
                startActivityForResult(intent, 200);
            }
        });


        //备注
        adapter.SetOnItemRearkClickListener(new MyOrderAdapter.OnItemRemarkClickListener() {
            @Override
            public void onItemClick(int poition, String uid, String status, String order_id, String remark) {
                // Request 100: when the remark screen returns "remark", onActivityResult sends the
                // OrderRemarkremark value saved here through SalesOrderStatusEdit.
                AllSanpDate.OrderRemarkid = order_id;
                AllSanpDate.OrderRemarkremark = remark;
                AllSanpDate.OrderRemarkActivity = "Order";
                AllSanpDate.OrderRemarkActivityName = "备注信息";
                Intent intent = new Intent(tab, OrderRemark.class);
                startActivityForResult(intent, 100);
            }
        });

        //详情
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int poition) {
                // The id list is cleared first, so the details screen receives exactly one order
                // id, together with the host's method name. Request 1000 is handled in
                // onActivityResult.
                AllSanpDate.OrderDetailsId.clear();
                AllSanpDate.OrderDetailsMethod=((MyOrder) tab).func_method;
                AllSanpDate.OrderDetailsActivity = "MyOrder";
                AllSanpDate.OrderDetailsId.add(contentList.get(poition).id);
                AllSanpDate.OrderRemarkid = contentList.get(poition).id;
                Intent intent = new Intent(tab, OrderDetails.class);
                startActivityForResult(intent, 1000);
            }
        });
    }

    //危险按钮对话确认话框
    private void ShowOkAndCanceldialog(final String massage, final String id, final String key, final String value, final int Poition) {
        // Builds an alert titled with title_alert that shows the given message. Each of its two
        // buttons only dismisses the dialog.
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(massage);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Reads the current display metrics from the host's window manager and returns the width in
     * pixels.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Only requests 100 and 1000 are handled. In both, a returned intent must carry a "data"
     * extra, since equals is called on its value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                // Request 100: "back" and "MallActivityTab4" are handed to the host, "remark"
                // saves the stored remark through SalesOrderStatusEdit with status "21", and any
                // other non-empty value reloads page 1.
                if (data.getStringExtra("data").equals("back")) {
                    ((MyOrder) tab).setRoutback();
                } else if (data.getStringExtra("data").equals("remark")) {
                    // The shared id list is reset to the one order whose remark was edited, and
                    // listtoJson turns it into the order_id_list parameter.
                    AllSanpDate.MyOrder_id_list.clear();
                    AllSanpDate.MyOrder_id_list.add(AllSanpDate.OrderRemarkid);
                    String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
                    SalesOrderStatusEdit(Order_id_list, AllSanpDate.OrderRemarkremark, "remark", "21");
                } else if (data.getStringExtra("data").equals("MallActivityTab4")) {
                    ((MyOrder) tab).back("MallActivityTab4");
                } else {
                    page = 1;
                    SalesOrderList("2");
                }
            }
        } else if (requestCode == 1000) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                // Request 1000: "11" reorders the order id taken from the "value" extra, and "str"
                // reloads page 1.
                if (data.getStringExtra("data").equals("11")) {
                    CreateOrderAgain(data.getStringExtra("value"));
                } else if (data.getStringExtra("data").equals("str")) {
                    page = 1;
                    SalesOrderList("2");
                } else {
                    // Any other value is treated as a status change. The "status" extra names the
                    // parameter and the "data" extra is its value. Example: data "7" with status
                    // "status" sends status=7 for the returned order ids.
                    String Order_id_list = data.getStringExtra("Order_id_list").toString();
                    String button_key = data.getStringExtra("data").toString();
                    String status = data.getStringExtra("status").toString();
                    SalesOrderStatusEdit(Order_id_list, button_key, status, "");
                }
            }
        }
    }

    /**
     * The shared id list is reset to the single clicked order before the key is checked, so every
     * branch that uses Order_id_list or MyOrder_id_list sees only this order.
     */
    private void ItemBtnKey(int poition, final String button_key, final String id) {
        AllSanpDate.MyOrder_id_list.clear();
        AllSanpDate.MyOrder_id_list.add(id);
        final String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
        // Keys 11, 8, 12, 10, 4, 5 and 6 each open a screen or run a request. Every other key is
        // sent to SalesOrderStatusEdit as the status value; for example, key "7" posts status=7
        // for this order.
        if (button_key.equals("11")) {//再来一单
            CreateOrderAgain(id);
        } else if (button_key.equals("8")) {//评价订单
            AllSanpDate.OrderCommentType = "1";
            AllSanpDate.MyOrderStateid = id;
            AllSanpDate.OrderCommentsplist = contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("12")) {//追加评价订单
            AllSanpDate.OrderCommentType = "2";
            AllSanpDate.MyOrderStateid = id;
            AllSanpDate.OrderCommentsplist = contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("10")) {//物流物流
            AllSanpDate.OrderLogisticsActivity = "";
            AllSanpDate.MyOrderStateid = id;
            Intent intent = new Intent(tab, OrderLogistics.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("4")) {//支付
            // Payment first creates a pay order on the server. The payment screen opens only after
            // that request returns status 1.
            SalesOrderCreateOrder(poition, id);
        } else if (button_key.equals("5")) {//支付凭证
            AllSanpDate.MallLayoutSetBackimgActivityName = "支付凭证";
            AllSanpDate.MallLayoutFirstActivitytemplate_no = "支付凭证";
            AllSanpDate.MallLayoutTemplateWebActivity = "order";
            // The payment proof address comes from the clicked row, which must be the footer row,
            // because only footers set paypz_url.
            AllSanpDate.MallLayoutTemplateWebshow_picture_url = contentList.get(poition).paypz_url;
            AllSanpDate.MallLayoutTemplateWebpicture = "malllayouttemplatewebimg";
            Intent intent = new Intent(tab, MallLayoutTemplateWeb.class);
            startActivityForResult(intent, 200);
        } else if (button_key.equals("6")) {//上传物流单号
            // The id list is reset again here, and the clicked key is also stored as the upload
            // status.
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.UploadExpressOrderActivity = "SellMyOrder";
            AllSanpDate.UploadExpressOrder_status = button_key;
            AllSanpDate.OrderDetailsMethod=((MyOrder) tab).func_method;
            Intent intent = new Intent(tab, UploadExpressOrder.class);
            startActivityForResult(intent, 100);
        } else {
            // The last argument is empty, so no separate status parameter is added; the key
            // travels as the value of "status".
            SalesOrderStatusEdit(Order_id_list, button_key, "status", "");
        }
    }

    /**
     * 支付订单
     */
    private void SalesOrderCreateOrder(final int Poition, final String order_id) {
        // Without ERP mode, the shop company id from AllSanpDate is sent; with ERP mode,
        // Company.company_id is sent instead.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SalesOrderCreateOrder");
        if (!AllSanpDate.ShowERP) {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        } else {
            pas.put("company_id", Company.company_id);
        }
        pas.put("sales_order_id", order_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 copies the amount, order numbers and trade number into
                        // AllSanpDate, resets the selected payment type, and then opens the
                        // payment screen with request 100.
                        if (retvalue.getInt("status") == 1) {
                            // This local data shadows the field, so the list page kept in the
                            // field is not changed.
                            JSONObject data = retvalue.getJSONObject("data");
                            AllSanpDate.MyOrder_id_list.clear();
                            AllSanpDate.MyOrder_id_list.add(order_id);
                            AllSanpDate.OrderDetailsMethod=((MyOrder) tab).func_method;
                            // Postage is read from the row at Poition, so Poition must be the
                            // clicked footer's position in contentList.
                            AllSanpDate.PaymentVoucherPopuInforpostage = contentList.get(Poition).postage;
                            AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");
                            AllSanpDate.PaymentVoucherPopuInforsales_order_sn = data.getString("sales_order_sn");
                            AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                            Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                            startActivityForResult(intent, 100);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            // Only the ForcedExit status leads to a forced exit. Any other status
                            // that is neither 1 nor 0 does nothing here.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
     * 销售单状态修改
     */
    private void SalesOrderStatusEdit(String order_id_list, String value, String key, String status) {

        // key names the parameter that carries value. Example: a remark edit sends remark=<text>
        // and status=21, and a button edit sends status=<button key>.
        Map<String, String> pas = initParams("SalesOrderStatusEdit");
        pas.put("order_id_list", order_id_list);
        // The separate status parameter is added only when it is non-empty.
        if (!status.equals("")) {
            pas.put("status", status);
        }
        pas.put(key, value);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // The shared id list is emptied once the change has been accepted.
                            AllSanpDate.MyOrder_id_list.clear();
                            // After a successful change the list goes back to page 1 and is
                            // reloaded with mode "2".
                            page = 1;
                            SalesOrderList("2");
                            // The message is shown only when it is non-empty. getString throws
                            // JSONException when msg is missing; the catch below handles that
                            // after the reload has already been requested.
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
     * 再来一单
     */
    private void CreateOrderAgain(String id) {
        // Sends the order id to CreateOrderAgain. On status 1 the list reloads from page 1.
        Map<String, String> pas = initParams("CreateOrderAgain");
        pas.put("order_id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Mode 4 replaces the rows and then scrolls back to the first row.
                        if (retvalue.getInt("status") == 1) {
                            page = 1;
                            SalesOrderList("4");
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
     * Returns no dialog.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * No view ids are handled, so every click falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Only the base class handles the change of visibility; the list is not reloaded here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
