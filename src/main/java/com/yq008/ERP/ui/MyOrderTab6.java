/*
 * Shows one tab of the host MyOrder screen's order list, loaded page by page from the server. It
 * turns each order into several list rows and lets the user act on them. SalesOrderList posts the
 * server's page and sends a message code (1 to 4) to the handler. The handler rebuilds the flat
 * row list with SetData and pushes it to MyOrderAdapter. Row taps go through ItemBtnKey to other
 * screens or to SalesOrderStatusEdit, and most results come back through onActivityResult as a
 * reload of page 1. State is shared through static AllSanpDate fields and public fields of the
 * host activity, which must be a MyOrder.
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
 * Keeps one inflated view across repeated onCreateView calls. The first onCreateView builds
 * everything; later calls only hand back the same view.
 */
public class MyOrderTab6 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Host activity, set in onCreateView and cast to MyOrder wherever its request settings, user
     * id, first-page data or handler slot are read.
     */
    public FragmentActivity tab;

    private RecyclerView recyclerView;
    private View v;
    /**
     * Weak so the inflated view can be collected; onCreateView inflates again only when this is
     * null or has been cleared.
     */
    protected WeakReference<View> mRootView;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Empty-state container, shown in place of recyclerView whenever contentList is empty after a
     * handler message; tvcontent inside it shows the server's message for a page with no orders.
     */
    private LinearLayout content;

    private TextView tvcontent;

    Tab1RecyclerViewData bigItem1 = null;

    /**
     * Flat row list given to the adapter; each index a click listener receives points into this
     * list, so it must match what the adapter shows.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    /**
     * Parsed copy of data with the same indices: SetData reads scalar fields from hashMaps.get(i)
     * and nested arrays from data.getJSONObject(i), so both must always be set from the same
     * array.
     */
    private List<HashMap> hashMaps = new ArrayList<>();

    private String picture_3 = "";

    private MyOrderAdapter adapter;

    /**
     * Raw orders of the last page received; replaced by every successful list request rather than
     * accumulated.
     */
    private JSONArray data = new JSONArray();

    /**
     * Lets only one load-more request run at a time: cleared when a load-more starts and set back
     * to true only by a status-1 reply. After a status-0 reply it stays false, so later pull-ups
     * just close the footer.
     */
    boolean squareMore = true;

    /**
     * One-based page number sent with each list request; every refresh path resets it to 1 before
     * calling SalesOrderList.
     */
    private int page = 1;
    private String sp_query = "";
    private int poition = 0;

    /**
     * These three are copied from the host in onCreateView and sent with every list request.
     */
    private String func_method_url = "";
    private String func_method = "";
    private String func_value_field = "";

    /**
     * Created on the thread that builds the fragment, so its messages run on the main thread. That
     * is why the network callbacks and the delay thread post here instead of touching views
     * directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 is the first load. It must come before codes 2 to 4, because intview creates
            // the adapter and recyclerView that those branches use.
            if (msg.what == 1) {//首次获取列表数据进入
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {  //下拉刷新
                try {
                    // A refresh holds page 1 only, so a new list drops every row of earlier pages
                    // before SetData fills it.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {//上拉加载更多
                try {
                    // Load-more keeps contentList and SetData appends the new page's rows. For
                    // example, 8 rows from page 1 plus 5 rows for page 2 give the adapter 13. A
                    // status-0 reply leaves data empty, so nothing is added.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 4) {//再次下单
                try {
                    // After a reorder the list is rebuilt from page 1 like a refresh. The extra
                    // thread waits 500 ms off the main thread and then posts code 5, so the scroll
                    // runs after the adapter has laid out the new rows.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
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
            }else if (msg.what == 5) {//再次下单后跳到顶部
                // Scrolls back to the first row once the rebuilt list is in place.
                moveToPosition(0);
            }
            // Runs after every message code, including 5, so the empty-state view always follows
            // the current row count.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates and wires the view only the first time, or after the weak reference has been
        // cleared.
        if (mRootView == null || mRootView.get() == null) {
            //设置服务器的地址信息
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);

            // Each list request sends these values; the cast throws ClassCastException if the host
            // is not a MyOrder.
            func_method_url = ((MyOrder) tab).func_method_url;
            func_method = ((MyOrder) tab).func_method;
            func_value_field = ((MyOrder) tab).func_value_field;

            // When this tab is the sixth one (index 5), the host activity has already fetched the
            // first page. Its data is reused, when it holds orders, instead of sending a request.
            if (AllSanpDate.MyOrdepoition == 5 && ((MyOrder) tab).data.length() > 0) {
                data = ((MyOrder) tab).data;
                // Parsed from the same reused array so that hashMaps and data keep matching
                // indices for SetData.
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                handler.sendEmptyMessage(1);
            } else {
                // Type "1" makes the reply post message code 1, which builds the list for the
                // first time.
                SalesOrderList("1");
            }
        } else {
            // A reused view may still be attached to its previous container, and Android rejects
            // adding a view that already has a parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * 我的订单列表
     */
    private void SalesOrderList(final String type) {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);

        // The user id is sent only when the host holds a non-empty one; otherwise the request goes
        // without it.
        if (!((MyOrder) tab).Userid.equals("")) {
            pas.put("user_id", ((MyOrder) tab).Userid);
        }

        pas.put("func_value_field", func_value_field);
        pas.put("page", page + "");
        // The type argument is carried into the callback to choose the handler code: "1" first
        // load, "2" refresh, "3" load-more, "4" reorder refresh.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Both indicators are closed whatever started the request, so a
                            // refresh or a pull-up never stays spinning after a reply.
                            swiperefreshlayout.finishRefresh();
                            swiperefreshlayout.finishLoadMore();
                            // When Retstatus accepts the reply, Retstatustrue handles it and the
                            // retvalue branches below are skipped.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1: the page's orders replace data and hashMaps and the
                                // footer is re-enabled. For example, a load-more reply with 10
                                // orders sends code 3 and appends their rows.
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    if (type.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (type.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (type.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }else if (type.equals("4")) {
                                        handler.sendEmptyMessage(4);
                                    }
                                    setMoreDta(mrefreshfooter, true, "加载更多");
                                } else if (retvalue.getInt("status") == 0) {
                                    setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                    if (retvalue.getString("msg") != null) {
                                        tvcontent.setText(retvalue.getString("msg"));
                                    }
                                    data = new JSONArray();
                                    hashMaps = new ArrayList<>();
                                    if (type.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (type.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (type.equals("3")) {
                                        handler.sendEmptyMessage(3);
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
     * 滑动到指定位置
     */

    public void moveToPosition(int position) {

        // Finds the adapter positions of the first and last attached children. If the target is
        // among them, it scrolls by that child's top offset. For example, with rows 3 to 9 visible
        // and position 5, child index 2 is used. Otherwise smoothScrollToPosition brings the
        // target into view.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));


        if (position >= firstItem && position <= lastItem) {

            int movePosition = position - firstItem;

            int top = recyclerView.getChildAt(movePosition).getTop();

            recyclerView.smoothScrollBy(0, top);

        } else {

            recyclerView.smoothScrollToPosition(position);

        }
    }


    /**
     * Registered once, from message code 1, after the adapter exists.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down always goes back to page 1; the reply's code 2 replaces the whole
                // list.
                page = 1;
                SalesOrderList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Starts the next page only when no load-more is pending and the last page had
                // orders; otherwise only the footer animation is closed.
                if (squareMore) {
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
     * Appends rows to contentList for every order in hashMaps, in this order: a header row
     * (viewType 0), one row per product line (1), a totals row (44), one row per extra field (45)
     * and a footer row (2). Keys read with a bare toString, such as id, func_no, the company id,
     * order_status_text, order_status, sum_jine, count_money, postage, order_sn, add_date, remark,
     * pay_way_text and pay_pz_url, must be present. A missing one throws NullPointerException,
     * which the JSONException handlers do not catch.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("id").toString();

            bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            // Kept as JSON text when present; the company-click listener later copies it into
            // AllSanpDate.func_value_field.
            if (!data.getJSONObject(i).isNull("func_value_field")) {
                bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
            }

            // OrderType "1" shows the shop's name, id and logo with the buyer's code; any other
            // value shows the buyer's side with the shop's code. In that second branch
            // company_code is not assigned when shop_company_code is missing.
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
            // Maps order_status "0" to "9" to the keys "orderstauts0" to "orderstauts9" for the
            // header row; any other value leaves order_status unassigned here.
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

            contentList.add(bigItem);
            List<HashMap> hashMapschild = new ArrayList<>();
            // Every order must carry an sp_mx array of product lines; the same array is stored
            // whole on the footer row as splist.
            JSONArray sp_mx = data.getJSONObject(i).getJSONArray("sp_mx");
            hashMapschild = JSON.parseArray(sp_mx.toString(),
                    HashMap.class);
            //商品详情
            for (int y = 0; y < hashMapschild.size(); y++) {
                // A new item for each product line, tagged with the order id so the row can be
                // tied to its order.
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 1;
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
                // Joins the two parts with " | " only when both are non-empty; otherwise plain
                // concatenation yields whichever one is present, or "". For example, "A" and "B"
                // give "A | B", while "A" and "" give "A". The gg and unit pair below follows the
                // same rule.
                if (!bigItem.sp_pzwh.equals("") && !bigItem.sp_no.equals("")) {
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh + " | " + bigItem.sp_no;
                } else {
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh + bigItem.sp_no;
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
                if (!bigItem.sp_gg.equals("") && !bigItem.sp_unit.equals("")) {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + " | " + bigItem.sp_unit;
                } else {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + bigItem.sp_unit;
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

            //金额
            Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 44;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.sp_number = hashMapschild.size()+"";
            bigItem1.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            contentList.add(bigItem1);
            List<HashMap> mx_field_list = new ArrayList<>();
            // The extra name and value rows are added only when the order has a non-null
            // mx_field_list; each entry needs both field_name and field_value.
            if (!data.getJSONObject(i).isNull("mx_field_list")) {
                mx_field_list = JSON.parseArray(data.getJSONObject(i).getJSONArray("mx_field_list").toString(),
                        HashMap.class);
                for (int z = 0; z < mx_field_list.size(); z++) {
                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 45;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.name_1 = mx_field_list.get(z).get("field_name").toString();
                    bigItem1.name_2 = mx_field_list.get(z).get("field_value").toString();
                    contentList.add(bigItem1);
                }

            }


            // Footer row: carries the money fields, dates, order number, raw numeric status and
            // buttons that the click listeners and ItemBtnKey read back by row index.
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 2;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.price = hashMaps.get(i).get("count_money").toString();
            bigItem1.postage = hashMaps.get(i).get("postage").toString();
            bigItem1.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            bigItem1.sp_number = hashMapschild.size()+"";
            bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
            bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem1.order_status = hashMaps.get(i).get("order_status").toString();
            bigItem1.remark = hashMaps.get(i).get("remark").toString();

            bigItem1.pay_way_text = hashMaps.get(i).get("pay_way_text").toString();
            bigItem1.paypz_url = hashMaps.get(i).get("pay_pz_url").toString();//支付凭证地址
            // The four date fields are optional and become "" when absent.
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

            List<HashMap> order_button = new ArrayList<>();
            // order_button is required on every order; the button listeners read its entries 0 to
            // 3 from this row.
            order_button = JSON.parseArray(data.getJSONObject(i).getJSONArray("order_button").toString(),
                    HashMap.class);
            bigItem1.order_button = order_button;

            // The whole sp_mx array is kept so the comment screens can be given the order's
            // product lines.
            bigItem1.splist = sp_mx;
            contentList.add(bigItem1);
        }
    }

    /**
     * Builds the first row list before creating the adapter, so the adapter starts with the data
     * already in place. Runs only once, from message code 1.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The window width in pixels is passed to the adapter.
        adapter = new MyOrderAdapter(tab, recyclerView, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // Replaces the host's tab1handler6 only when the host already holds one; message 0 sent to
        // the new handler reloads page 1 as a refresh.
        if (((MyOrder) tab).tab1handler6 != null) {
            ((MyOrder) tab).tab1handler6 = new Handler() {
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
        // Each of the four button listeners ignores the key passed in. It looks up button slot 0,
        // 1, 2 or 3 in the order_button of row i instead. So i must be a footer row (viewType 2),
        // and that row must have at least that many buttons.
        adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(0).get("button_key").toString(), contentList.get(i).id);
            }
        });
        adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String pay_pz_id) {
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
        // Stores the order's func_value_field globally and opens the product detail menu through
        // AllMenu with the order's func_no and an empty name.
        adapter.SetOnItemCompanyClickListener(new MyOrderAdapter.OnItemCompanyClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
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
        // Opens the status screen for the tapped order; its request code 200 has no branch in
        // onActivityResult, so its result is not handled here.
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.MyOrderStateActivity = "MyOrder";
                AllSanpDate.MyOrderStateid = contentList.get(i).id;
                Intent intent;
                intent = new Intent(tab, MyOrderState.class);
                startActivityForResult(intent, 200);
            }
        });

        // The remark screen returns to request 100, where a "remark" result sends the stored id
        // and remark to SalesOrderStatusEdit.
        adapter.SetOnItemRearkClickListener(new MyOrderAdapter.OnItemRemarkClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String order_id, String remark) {
                AllSanpDate.OrderRemarkid = order_id;
                AllSanpDate.OrderRemarkremark = remark;
                AllSanpDate.OrderRemarkActivity = "Order";
                AllSanpDate.OrderRemarkActivityName = "备注信息";
                Intent intent = new Intent(tab, OrderRemark.class);
                startActivityForResult(intent, 100);
            }
        });
        // Details are opened for exactly one order: the id list is cleared before this order's id
        // is added. Request 1000 brings back a reorder, a reload or a status edit.
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.OrderDetailsId.clear();
                AllSanpDate.OrderDetailsMethod = ((MyOrder) tab).func_method;
                AllSanpDate.OrderDetailsActivity = "MyOrder";
                AllSanpDate.OrderDetailsId.add(contentList.get(i).id);
                AllSanpDate.OrderRemarkid = contentList.get(i).id;
                Intent intent = new Intent(tab, OrderDetails.class);
                startActivityForResult(intent, 1000);
            }
        });
    }

    /**
     * 弹框确认提示
     */
    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, int i) {
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 获得窗口宽度
     */
    private int getWindowsWidth() {
        // Reads the default display's metrics from the host activity; called once, when the
        // adapter is built.
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                // "back" and "MallActivityTab4" are passed to the host. "remark" becomes an edit
                // with status 21 and a remark parameter holding the stored text. Any other
                // non-empty value reloads page 1.
                if (data.getStringExtra("data").equals("back")) {
                    ((MyOrder) tab).setRoutback();
                } else if (data.getStringExtra("data").equals("remark")) {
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
                // "11" means reorder, using the order id from the "value" extra; "str" reloads
                // page 1.
                if (data.getStringExtra("data").equals("11")) {
                    CreateOrderAgain(data.getStringExtra("value"));
                } else if (data.getStringExtra("data").equals("str")) {
                    page = 1;
                    SalesOrderList("2");
                } else {
                    // Any other result becomes a status edit. The "status" extra names the request
                    // parameter and the "data" extra is its value, with no separate status
                    // parameter. For example, data "7" and status "status" send status=7.
                    String Order_id_list = data.getStringExtra("Order_id_list").toString();
                    String button_key = data.getStringExtra("data").toString();
                    String status = data.getStringExtra("status").toString();
                    SalesOrderStatusEdit(Order_id_list, button_key, status, "");
                }
            }
        } else if (requestCode == 2000) {
            // Any non-empty result from the voucher page reloads page 1.
            if (data != null && !data.getStringExtra("data").equals("")) {
                page = 1;
                SalesOrderList("2");
            }
        }
    }


    /**
     * Acts on one order button. The global id list is reset to this single id and turned into JSON
     * for the status edit. poition is the footer row index the button came from, which is where
     * splist and paypz_url are stored.
     */
    private void ItemBtnKey(int poition,String button_key, String id) {
        AllSanpDate.MyOrder_id_list.clear();
        AllSanpDate.MyOrder_id_list.add(id);
        String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
        // Key "11" reorders; keys "8" and "12" open the comment screen with type "1" or "2" and
        // the order's product lines.
        if (button_key.equals("11")) {//再次下单
            CreateOrderAgain(id);
        } else if (button_key.equals("8")) {//初评
            AllSanpDate.OrderCommentType = "1";
            AllSanpDate.MyOrderStateid = id;
            AllSanpDate.OrderCommentsplist = contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("12")) {//追评
            AllSanpDate.OrderCommentType = "2";
            AllSanpDate.MyOrderStateid = id;
            AllSanpDate.OrderCommentsplist = contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("10")) {//物流
            AllSanpDate.OrderLogisticsActivity = "";
            AllSanpDate.MyOrderStateid = id;
            Intent intent = new Intent(tab, OrderLogistics.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("4")) {//付款
            SalesOrderCreateOrder(poition,id);


        } else if (button_key.equals("5")) {//上传支付凭证
            AllSanpDate.MallLayoutSetBackimgActivityName = "支付凭证";
            AllSanpDate.MallLayoutFirstActivitytemplate_no = "支付凭证";
            AllSanpDate.MallLayoutTemplateWebActivity = "order";
            AllSanpDate.MallLayoutTemplateWebshow_picture_url = contentList.get(poition).paypz_url;
            AllSanpDate.MallLayoutTemplateWebpicture = "malllayouttemplatewebimg";
            Intent intent = new Intent(tab, MallLayoutTemplateWeb.class);
            startActivityForResult(intent, 2000);
        } else if (button_key.equals("6")) {//上传物流单
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.UploadExpressOrderActivity = "SellMyOrder";
            AllSanpDate.UploadExpressOrder_status = button_key;
            AllSanpDate.OrderDetailsMethod = ((MyOrder) tab).func_method;
            Intent intent = new Intent(tab, UploadExpressOrder.class);
            startActivityForResult(intent, 100);

        } else {
            // Every other key is sent as a status change: parameter "status" with the button key
            // as value and no extra status field. For example, button key "3" sends status=3.
            SalesOrderStatusEdit(Order_id_list, button_key, "status", "");
        }
    }

    /**
     * Asks the server to create a payment for the order. It sends the interchangeable company id
     * as shop_company_id when ShowERP is false, and the own company id as company_id otherwise.
     */
    private void SalesOrderCreateOrder(int poition,final String sales_order_id) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SalesOrderCreateOrder");
        if (!AllSanpDate.ShowERP) {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        } else {
            pas.put("company_id", Company.company_id);
        }
        pas.put("sales_order_id", sales_order_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // This local data is the payment reply and hides the list's
                                    // data field inside this block.
                                    JSONObject data = retvalue.getJSONObject("data");

                                    AllSanpDate.MyOrder_id_list.clear();
                                    AllSanpDate.MyOrder_id_list.add(sales_order_id);
                                    AllSanpDate.OrderDetailsMethod = ((MyOrder) tab).func_method;
                                    // Postage comes from the tapped footer row; amount and the
                                    // order numbers come from the reply. The pay type is reset so
                                    // the payment screen starts with no method chosen.
                                    AllSanpDate.PaymentVoucherPopuInforpostage = contentList.get(poition).postage;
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
     * 订单编辑
     */
    private void SalesOrderStatusEdit(String order_id_list, final String value, final String key, String status) {

        // Sends order_id_list, an optional status, and one parameter named by key. key is put
        // last, so if it is "status" it replaces any status added just before.
        Map<String, String> pas = initParams("SalesOrderStatusEdit");
        pas.put("order_id_list", order_id_list);
        if (!status.equals("")) {
            pas.put("status", status);
        }
        pas.put(key, value);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // On success the id list is cleared and page 1 is reloaded as a
                                // refresh. The message is shown when non-empty; msg must exist,
                                // since getString throws JSONException for a missing key and the
                                // handler only prints it.
                                if (retvalue.getInt("status") == 1) {//操作成功
                                    AllSanpDate.MyOrder_id_list.clear();
                                    page = 1;
                                    SalesOrderList("2");
                                    if (!retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else if (retvalue.getInt("status") == 0) {//提交失败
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

    /*
     * 重复购买
     */
    private void CreateOrderAgain(String id) {
        // Reorders the given order; on success page 1 is reloaded with type "4", so the rebuilt
        // list is scrolled back to the top.
        Map<String, String> pas = initParams("CreateOrderAgain");
        pas.put("order_id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
