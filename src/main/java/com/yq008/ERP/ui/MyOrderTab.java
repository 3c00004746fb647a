/*
 * Shows a paged list of orders inside a host activity that must be a MyOrder2, and turns each
 * row's buttons into server calls or into other screens. Each page of orders is held twice: as the
 * raw array data and as hashMaps, a parsed copy of it. SetData flattens each order into a header
 * row, one row per product and a footer row, all in contentList, which the adapter displays.
 * SalesOrderList takes a type code, and the handler uses it to decide whether to rebuild, replace
 * or append the list. Ids and texts go to the screens it launches through static fields on
 * AllSanpDate, and their answers come back through onActivityResult using request codes 100 and
 * 1000.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.LazyloadFragment2;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many members cast the host activity to MyOrder2 to read its url, method, user and first-page
 * data, so the fragment can only be placed in that activity.
 */
public class MyOrderTab extends LazyloadFragment2 implements View.OnClickListener{

    /**
     * The refresh layout's pull-down and pull-up callbacks both lead to SalesOrderList; every
     * reply from that request ends both animations.
     */
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * content is the empty-state panel and tvcontent its message; the handler shows the panel
     * instead of the list whenever contentList is empty.
     */
    private LinearLayout content;
    private TextView tvcontent;

    /**
     * Set in init from getActivity(); it is used as the Context for intents, dialogs and toasts.
     */
    public FragmentActivity tab;

    Tab1RecyclerViewData bigItem1 = null;
    private RecyclerView recyclerView;
    // 列表适配器
    private MyOrderAdapter adapter;
    // 组件数据
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    /**
     * hashMaps and data must hold the same orders in the same order, because SetData reads index i
     * from both; every place that changes one of them also replaces the other.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();

    /**
     * Guards pull-up loading: it is cleared before a next-page request and set again only when a
     * reply has status 1, so after a status-0 reply further pulls just end the animation.
     */
    boolean squareMore = true;

    /**
     * The 1-based page number sent to the server; refreshes, lazy loads and status changes reset
     * it to 1, and load-more increments it before it is sent.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.szsy_fragment5;
    }


    @Override
    protected void init() {
        // The views are looked up on v, the root view that the base class provides.
        tab=getActivity();

        swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter= (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
        content=v.findViewById(R.id.content);
        tvcontent=v.findViewById(R.id.tvcontent);


        // Takes the first page that the host already fetched; lazyLoad parses it into hashMaps on
        // the first display, so the page is shown without a second request.
        data=((MyOrder2)tab).data;

        try {
            // A JSONException from building rows is only logged, so a malformed order leaves the
            // list incomplete but the fragment still runs.
            intview();
            setRefreshListener();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void lazyLoad() {
        // Nothing is loaded while the fragment is detached, because the request needs
        // getResources() and the host activity.
        if (!isAdded()) {
        }else {
            // FirstShow is a one-time flag on the host: the first visible tab clears it and
            // renders the host's data, and every later display of a tab requests page 1 from the
            // server.
            if (((MyOrder2)tab).FirstShow){
                ((MyOrder2)tab).FirstShow=false;
                hashMaps= JSON.parseArray(data.toString(), HashMap.class);
                handler.sendEmptyMessage(2);
            }else{
                page=1;
                SalesOrderList("2");
            }
        }
    }

    /**
     * 清空列表数据
     */
    @Override
    protected void lazyClear() {
        // A new list is assigned rather than cleared, so the adapter is given an empty list and
        // the next SetData call starts fresh.
        contentList = new ArrayList<Tab1RecyclerViewData>();
        if (adapter!=null){
            adapter.replaceData(contentList);
        }
    }

    /**
     * All list changes run here, on the thread that created the fragment, because network
     * callbacks and the delay thread send message codes instead of touching the views. The codes
     * match the type strings sent to SalesOrderList.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Code 1 rebuilds the RecyclerView, the adapter and all listeners from scratch.
            if (msg.what==1){
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==2){
                // Code 2 replaces the whole list and then scrolls to the top right away; refreshes
                // and lazy loads use it.
                try {
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);

                    handler.sendEmptyMessage(5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==3){
                // Code 3 appends a page: contentList is not reset, so SetData adds the new page's
                // rows after the existing ones. For example, a first page of 2 orders with 3
                // products each gives 2 × (1 + 3 + 1) = 10 rows, and a second page with one
                // single-product order brings the total to 13.
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==4){
                // Code 4 replaces the list like code 2 but delays the scroll to the top; it is
                // used after an order is placed again.
                try {
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);

                    // The thread only waits 500 ms and then posts code 5 back to the handler, so
                    // the scroll runs after the adapter has had time to lay out the new rows.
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
            }else if (msg.what==5){
                // Code 5 only scrolls; the visibility check below still runs for it and for every
                // other code.
                moveToPosition(0);
            }
            // The empty panel and the list are swapped after every message. With a status-0 reply
            // on a refresh, contentList ends up empty and the server's message in tvcontent is
            // shown.
            if (contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    private boolean isAppMenuShow = false;


    /**
     * 订单列表数据
     */
    private void SalesOrderList(final String type) {
        // The ConfigUrl object is not kept; only its construction with the host's url matters
        // before the request. SalesOrderCreateOrder does the same with AppAphUrl.URLApi, and the
        // status-edit and reorder requests build none.
        new ConfigUrl(((MyOrder2)tab).func_method_url);
        // The host's func_method names the list call, so the same fragment can serve any order
        // list that the host is configured for.
        Map<String, String> pas = initParams(((MyOrder2)tab).func_method);

        pas.put("func_value_field", ((MyOrder2)tab).func_value_field);

        // user_id is sent only when the host has a non-empty Userid; otherwise the parameter is
        // left out entirely.
        if (!((MyOrder2)tab).Userid.equals("")){
            pas.put("user_id", ((MyOrder2)tab).Userid);
        }
        pas.put("page", page+"");

        // The type argument only decides which handler code the reply sends: "1" rebuild, "2"
        // replace, "3" append, "4" replace with a delayed scroll.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both animations are ended on every successful reply, whether a refresh or a
                    // load-more started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();

                    // Replies are first checked by the base class's Retstatus; only when it
                    // returns false does the body read retvalue and its status.
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        // Status 1 carries a page in retvalue.data; it replaces both data and
                        // hashMaps together, so SetData always reads matching entries.
                        if (retvalue.getInt("status")==1){
                            squareMore=true;
                            data=retvalue.getJSONArray("data");
                            hashMaps= JSON.parseArray(data.toString(), HashMap.class);

                            if (type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if (type.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                            // The footer is re-enabled with the "load more" label after each
                            // non-empty page.
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        }else if (retvalue.getInt("status")==0){
                            // Status 0 means no orders (or no more of them): the footer shows the
                            // server's message and the list code still runs with empty data. With
                            // "3" that appends nothing and keeps the list; with "2" it empties the
                            // list.
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));

                            if (retvalue.getString("msg") != null) {
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            // Both copies are emptied together so SetData's loop runs zero times
                            // instead of reading stale entries.
                            data=new JSONArray();
                            hashMaps=new ArrayList<>();

                            if (type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if (type.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                        }else{
                            // Any other status shows the message, if it is non-empty, and hands
                            // the whole reply to ForcedExit.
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
     * 将指定行滚动到屏幕第一行，如果不够，尽量向上滚动
     * 如果行在 [firstItem,lastItem] 中，直接用 smoothScrollBy
     * 否则，直接用 smoothScrollToPosition
     *
     * @param position
     */
    public void moveToPosition(int position) {
        // The layout positions of the first and last attached children give the range of adapter
        // rows that currently have views.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount()-1));

        // A visible target is scrolled by its own top offset. For example, with rows 0–7 attached
        // and row 0 at top -40, the list scrolls by -40 px so that row 0 sits flush at the top. A
        // target outside the range is left to smoothScrollToPosition.
        if (position >= firstItem && position <= lastItem) {
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    //下拉刷新与上拉加载更多
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts from the first page and replaces the list.
                page = 1;
                SalesOrderList("2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Clearing squareMore before the request stops a second pull from sending another
                // request for the same page while the first is pending.
                if (squareMore) {
                    squareMore=false;
                    page++;

                    SalesOrderList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Converts every order in hashMaps into three kinds of rows in contentList: viewType 0 header,
     * viewType 1 product and viewType 2 footer. Rows are added to the current contentList, so the
     * caller decides whether it is reset first. The keys read with a bare toString must be present
     * in each order, because a missing value there would throw before the row is added.
     */
    private void SetData() throws JSONException {

        for (int i = 0; i < hashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType  = 0;
            // Every row of one order carries the order id, so any row's position can be mapped
            // back to its order.
            bigItem.id  = hashMaps.get(i).get("id").toString();

            bigItem.func_no  = hashMaps.get(i).get("func_no").toString();

            // func_value_field is copied as JSON text only when present, and the company click
            // later passes it on through AllSanpDate.
            if (!data.getJSONObject(i).isNull("func_value_field")){
                bigItem.func_value_field  = data.getJSONObject(i).getJSONArray("func_value_field").toString();
            }
            // The global OrderType picks which party is shown: "1" uses the shop company fields,
            // and any other value uses the buyer company fields. The logo key also differs:
            // shop_company_logo_url against company_logo_url.
            if (AllSanpDate.OrderType.equals("1")) {
                bigItem.company_name  = hashMaps.get(i).get("shop_company_name").toString();
                bigItem.company_id  = hashMaps.get(i).get("shop_company_id").toString();
                if (hashMaps.get(i).get("shop_company_logo_url")!= null) {
                    bigItem.company_logo_url  = hashMaps.get(i).get("shop_company_logo_url").toString();
                }else{
                    bigItem.company_logo_url="";
                }
            }else{
                bigItem.company_name  = hashMaps.get(i).get("buy_company_name").toString();
                bigItem.company_id  = hashMaps.get(i).get("buy_company_id").toString();
                if (hashMaps.get(i).get("company_logo_url")!= null) {
                    bigItem.company_logo_url  = hashMaps.get(i).get("company_logo_url").toString();
                }else{
                    bigItem.company_logo_url="";
                }
            }
            // The company code is always taken from the buyer side, whatever OrderType is.
            bigItem.company_code  = hashMaps.get(i).get("buy_company_code").toString();
            bigItem.choice  = false;
            bigItem.order_status_text  = hashMaps.get(i).get("order_status_text").toString();

            // Statuses "0" to "9" map to the keys "orderstauts0" to "orderstauts9" for the header.
            // Any other value leaves the header's order_status unassigned here, while the footer
            // always keeps the raw value.
            if (hashMaps.get(i).get("order_status").toString().equals("0")){
                bigItem.order_status  = "orderstauts0";
            }else if (hashMaps.get(i).get("order_status").toString().equals("1")) {
                bigItem.order_status  = "orderstauts1";
            }else if (hashMaps.get(i).get("order_status").toString().equals("2")) {
                bigItem.order_status  = "orderstauts2";
            }else if (hashMaps.get(i).get("order_status").toString().equals("3")) {
                bigItem.order_status  = "orderstauts3";
            }else if (hashMaps.get(i).get("order_status").toString().equals("4")) {
                bigItem.order_status  = "orderstauts4";
            }else if (hashMaps.get(i).get("order_status").toString().equals("5")) {
                bigItem.order_status  = "orderstauts5";
            }else if (hashMaps.get(i).get("order_status").toString().equals("6")) {
                bigItem.order_status  = "orderstauts6";
            }else if (hashMaps.get(i).get("order_status").toString().equals("7")) {
                bigItem.order_status  = "orderstauts7";
            }else if (hashMaps.get(i).get("order_status").toString().equals("8")) {
                bigItem.order_status  = "orderstauts8";
            }else if (hashMaps.get(i).get("order_status").toString().equals("9")) {
                bigItem.order_status  = "orderstauts9";
            }
            // The header is added before the product loop so the rows appear as header, products,
            // footer for each order.
            contentList.add(bigItem);
            // sp_mx is read from the raw array at the same index, which relies on data and
            // hashMaps being in step.
            List<HashMap> hashMapschild = new ArrayList<HashMap>();
            //子类
            hashMapschild = JSON.parseArray(data.getJSONObject(i).getJSONArray("sp_mx").toString(), HashMap.class);

            for(int y=0;y<hashMapschild.size();y++ ){
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType  = 1;

                // Product rows keep the order id in id and put the product's own id in erp_spid.
                bigItem.id  = hashMaps.get(i).get("id").toString();

                bigItem.erp_spid  = hashMapschild.get(y).get("id").toString();
                bigItem.sp_name  = hashMapschild.get(y).get("sp_name").toString();
                bigItem.price  = hashMapschild.get(y).get("price").toString();
                bigItem.sp_number  = hashMapschild.get(y).get("sp_number").toString();

                if (hashMapschild.get(y).get("manufactor") != null) {
                    bigItem.manufactor  = hashMapschild.get(y).get("manufactor").toString();
                }else{
                    bigItem.manufactor="";
                }

                if (hashMapschild.get(y).get("sp_no") != null) {
                    bigItem.sp_no  = hashMapschild.get(y).get("sp_no").toString();
                }else{
                    bigItem.sp_no="";
                }

                if (hashMapschild.get(y).get("sp_pzwh") != null) {
                    bigItem.sp_pzwh  = hashMapschild.get(y).get("sp_pzwh").toString();
                }else{
                    bigItem.sp_pzwh="";
                }



                // Two optional parts are joined with " | " only when both are non-empty. For
                // example, "A123" and "B9" give "A123 | B9", while "A123" and "" give just "A123".
                if (!bigItem.sp_pzwh.equals("") && !bigItem.sp_no.equals("")){
                    bigItem.sp_pzwh_sp_gg  = bigItem.sp_pzwh+" | "+bigItem.sp_no;
                }else{
                    bigItem.sp_pzwh_sp_gg  = bigItem.sp_pzwh+bigItem.sp_no;
                }

                if (hashMapschild.get(y).get("sp_gg") != null) {
                    bigItem.sp_gg  = hashMapschild.get(y).get("sp_gg").toString();
                }else{
                    bigItem.sp_gg="";
                }
                if (hashMapschild.get(y).get("sp_unit") != null) {
                    bigItem.sp_unit  = hashMapschild.get(y).get("sp_unit").toString();
                }else{
                    bigItem.sp_unit="";
                }
                // The same joining rule applies to specification and unit, so a missing unit
                // leaves no dangling separator.
                if (!bigItem.sp_gg.equals("") && !bigItem.sp_unit.equals("")) {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + " | " + bigItem.sp_unit;
                }else{
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + bigItem.sp_unit;
                }

                if (hashMapschild.get(y).get("sp_pic_url") != null) {
                    bigItem.sp_pic_url  = hashMapschild.get(y).get("sp_pic_url").toString();
                }else{
                    bigItem.sp_pic_url="";
                }

                if (hashMapschild.get(y).get("picture_3_url") != null) {
                    bigItem.picture_3_url  = hashMapschild.get(y).get("picture_3_url").toString();
                }else{
                    bigItem.picture_3_url="";
                }
                contentList.add(bigItem);
            }
            // This local footer row shadows the bigItem1 field; each order gets a new one.
            Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType  = 2;
            bigItem1.id  = hashMaps.get(i).get("id").toString();
            bigItem1.price  = hashMaps.get(i).get("count_money").toString();
            bigItem1.postage  = hashMaps.get(i).get("postage").toString();
            bigItem1.sum_jine  = hashMaps.get(i).get("sum_jine").toString();
            // The footer's sp_number is the count of product rows for this order, not a quantity
            // sent by the server.
            bigItem1.sp_number  = ""+hashMapschild.size();
            bigItem1.order_sn  = hashMaps.get(i).get("order_sn").toString();
            bigItem1.add_date  = hashMaps.get(i).get("add_date").toString();
            bigItem1.order_status  = hashMaps.get(i).get("order_status").toString();
            // remark, like the dates below, falls back to an empty string when missing, so the
            // adapter never receives null for these fields.
            bigItem1.remark  = hashMaps.get(i).get("remark") != null ? hashMaps.get(i).get("remark").toString() : "";
            if (hashMaps.get(i).get("pay_date") != null) {
                bigItem1.pay_date  = hashMaps.get(i).get("pay_date").toString();
            }else{
                bigItem1.pay_date="";
            }

            if (hashMaps.get(i).get("pay_verify_date") != null) {
                bigItem1.pay_verify_date  = hashMaps.get(i).get("pay_verify_date").toString();
            }else{
                bigItem1.pay_verify_date="";
            }

            if (hashMaps.get(i).get("fh_date") != null) {
                bigItem1.fh_date  = hashMaps.get(i).get("fh_date").toString();
            }else{
                bigItem1.fh_date="";
            }

            if (hashMaps.get(i).get("fh_verify_date") != null) {
                bigItem1.fh_verify_date  = hashMaps.get(i).get("fh_verify_date").toString();
            }else{
                bigItem1.fh_verify_date="";
            }

            // The order's action buttons come from the raw array; the button listeners later index
            // into this list by button slot 0 to 3.
            List<HashMap> order_button = new ArrayList<>();
            order_button= JSON.parseArray(data.getJSONObject(i).getJSONArray("order_button").toString(), HashMap.class);

            bigItem1.order_button  = order_button;

            contentList.add(bigItem1);
        }
    }

    private void intview() throws JSONException {



        // 2.初始化RecyclerView
        recyclerView = v.findViewById(R.id.recyclerView);

        // SetData builds from whatever hashMaps holds at this moment; the list starts empty, so
        // the adapter may start with no rows until lazyLoad or a request fills it.
        SetData();

        final LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        //商品列表
        recyclerView.setLayoutManager(linearLayoutManagerSP);

        // The adapter is given the window width in pixels, measured by getWindowsWidth.
        adapter = new MyOrderAdapter(tab, recyclerView,getWindowsWidth());
        //给adapter一个数据源；
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        // After setData the same list is also passed to replaceData, so the adapter's state
        // matches contentList before the first layout.
        adapter.replaceData(contentList);

        // 仅在宿主已有刷新处理器时替换为本页的刷新处理
        if (((MyOrder2)tab).tab1handler1!=null){
            ((MyOrder2)tab).tab1handler1 = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // The host can post message 0 to this handler to make the fragment reload page
                    // 1 and replace the list.
                    if (msg.what == 0){
                        page=1;
                        SalesOrderList("2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

        //按钮事件接口开始
        adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i,String button_key,String order_status,String id) {
                // The button_key argument from the adapter is not used; the key is read again from
                // the row's own order_button at slot 0. So i must be a footer row that has at
                // least one button. The next three listeners do the same for slots 1, 2 and 3.
                ItemBtnKey(i,contentList.get(i).order_button.get(0).get("button_key").toString(),contentList.get(i).id);
            }
        });

        adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i,String button_key,String order_status,String id) {
                ItemBtnKey(i,contentList.get(i).order_button.get(1).get("button_key").toString(),contentList.get(i).id);
            }
        });

        adapter.SetOnItemThreeClickListener(new MyOrderAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i,String button_key,String order_status,String id) {
                ItemBtnKey(i,contentList.get(i).order_button.get(2).get("button_key").toString(),contentList.get(i).id);
            }
        });

        adapter.SetOnItemFourClickListener(new MyOrderAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status,String id) {
                ItemBtnKey(position,contentList.get(position).order_button.get(3).get("button_key").toString(),contentList.get(position).id);
            }
        });


        adapter.SetOnItemCompanyClickListener(new MyOrderAdapter.OnItemCompanyClickListener() {
            @Override
            public void onItemClick(int i) {
                //商品详情
                try {
                    // The clicked row's func_value_field is put in a global before AllMenu opens
                    // the "SPDetails" page, which reads it from there.
                    AllSanpDate.func_value_field=contentList.get(i).func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no  = contentList.get(i).func_no;
                    item.name="";
                    //动态控件改页
                    AllMenu(item,"SPDetails",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                // The status screen gets its source name and order id through AllSanpDate, not
                // through the intent; request code 200 is not handled in onActivityResult.
                AllSanpDate.MyOrderStateActivity="MyOrder";
                AllSanpDate.MyOrderStateid=contentList.get(i).id;
                Intent intent = new Intent(tab, MyOrderState.class);
                startActivityForResult(intent, 200);
            }
        });

        adapter.SetOnItemRearkClickListener(new MyOrderAdapter.OnItemRemarkClickListener() {
            @Override
            public void onItemClick(int i,String button_key,String order_status,String order_id,String remark) {
                //备注
                AllSanpDate.OrderRemarkid=order_id;
                // The remark text and id are stored so that a "remark" result for request 100 can
                // send them back through SalesOrderStatusEdit.
                AllSanpDate.OrderRemarkremark=remark;
                AllSanpDate.OrderRemarkActivity="Order";
                AllSanpDate.OrderRemarkActivityName="备注信息";
                Intent intent = new Intent(tab, OrderRemark.class);
                startActivityForResult(intent, 100);
            }
        });

        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i) {
                // The details id list is cleared first so that it holds only the clicked order;
                // the details screen answers with request code 1000.
                AllSanpDate.OrderDetailsId.clear();
                AllSanpDate.OrderDetailsMethod=((MyOrder2)tab).func_method;
                //订单详情
                AllSanpDate.OrderDetailsId.add(contentList.get(i).id);
                AllSanpDate.OrderRemarkid=contentList.get(i).id;
                Intent intent = new Intent(tab, OrderDetails.class);
                startActivityForResult(intent, 1000);
            }
        });

        //按钮事件接口结束
    }

    /**
     * Both buttons only dismiss the dialog; "取消" is set as the positive button and "确定" as the
     * negative one.
     */
    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value,int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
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
     * 获得窗口的宽度
     *
     * @return 窗口宽度（像素）
     */
    private int getWindowsWidth() {
        // The full display width in pixels is read through the host activity's window manager.
        DisplayMetrics outMetrics = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 covers the remark, comment, logistics, payment and express-upload screens.
        // Each of them must put a non-null "data" extra, because the checks call equals on it
        // directly.
        if (requestCode==100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    // "back" and "MallActivityTab4" hand navigation to the host; any other
                    // non-empty value simply reloads page 1.
                    if (data.getStringExtra("data").equals("back")) {
                        ((MyOrder2)tab).setRoutback();
                    } else if (data.getStringExtra("data").equals("remark")){
                        // A remark result becomes a one-id status edit that sends remark as the
                        // parameter name, the stored text as its value, and status "21".
                        AllSanpDate.MyOrder_id_list.clear();
                        AllSanpDate.MyOrder_id_list.add(AllSanpDate.OrderRemarkid);
                        final String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
                        SalesOrderStatusEdit(Order_id_list,AllSanpDate.OrderRemarkremark,"remark","21");
                    } else if (data.getStringExtra("data").equals("MallActivityTab4")) {
                        ((MyOrder2)tab).back("MallActivityTab4");
                    } else {
                        page = 1;
                        SalesOrderList("2");
                    }
                }
            }
        }else if (requestCode==1000){
            if (data != null) {
                // Request 1000 is the order-details answer: "11" orders again using the "value"
                // extra, "str" reloads, and any other value is treated as a button key to send.
                if (!data.getStringExtra("data").equals("")) {//11，str，其他
                    if (data.getStringExtra("data").equals("11")) {
                        //再次下单
                        CreateOrderAgain(data.getStringExtra("value"));
                    }else if (data.getStringExtra("data").equals("str")){
                        page = 1;
                        SalesOrderList("2");
                    }else {
                        // The "Order_id_list" and "status" extras must be set for this branch. The
                        // "status" extra becomes the parameter name and the "data" extra its
                        // value, because SalesOrderStatusEdit takes the value before the key.
                        String Order_id_list=data.getStringExtra("Order_id_list").toString();
                        String button_key=data.getStringExtra("data").toString();
                        String status=data.getStringExtra("status").toString();
                        SalesOrderStatusEdit(Order_id_list,button_key,status,"");
                    }
                }
            }
        }
    }

    /**
     * Decides what one action button does, from its server key: keys 11, 8, 10, 4, 5 and 6 each
     * open a screen or start a call, and every other key is sent to the server as a new status for
     * this single order.
     */
    private void ItemBtnKey(int poition,String button_key,String id){
        AllSanpDate.MyOrder_id_list.clear();
        AllSanpDate.MyOrder_id_list.add(id);
        // The JSON id list is built from the global list holding only this order; it is only used
        // by the status-edit branch, but the list is also left set for the screens that are
        // opened.
        final String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);

        if (button_key.equals("11")){
            CreateOrderAgain(id);
        }else if (button_key.equals("8")){//评论
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        }else if (button_key.equals("10")){//物流
            AllSanpDate.OrderLogisticsActivity="";
            Intent intent = new Intent(tab, OrderLogistics.class);
            startActivityForResult(intent, 100);
        }else if (button_key.equals("4")){//待支付
            // poition is the clicked footer row; SalesOrderCreateOrder later reads its postage
            // from contentList.
            SalesOrderCreateOrder(poition,id);
        }else if (button_key.equals("5")){//支付凭证
            // Screen settings go through AllSanpDate globals; the web screen returns through
            // request 100.
            AllSanpDate.MallLayoutSetBackimgActivityName="支付凭证";
            AllSanpDate.MallLayoutFirstActivitytemplate_no="0";
            AllSanpDate.MallLayoutTemplateWebActivity="order";
            AllSanpDate.MallLayoutTemplateWebshow_picture_url="";
            Intent intent = new Intent(tab, MallLayoutTemplateWeb.class);
            startActivityForResult(intent, 200);
        }else if (button_key.equals("6")){//上传快递订单
            // The upload screen reads the order id, its own caller name, the button key as a
            // status, and the list method from the globals set here.
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.UploadExpressOrderActivity="SellMyOrder";
            AllSanpDate.UploadExpressOrder_status=button_key;

            AllSanpDate.OrderDetailsMethod=((MyOrder2)tab).func_method;

            Intent intent = new Intent(tab, UploadExpressOrder.class);
            startActivityForResult(intent, 100);
        }else{
            // For example, button key "3" sends order_id_list with this id and status=3, and a
            // success reloads page 1.
            SalesOrderStatusEdit(Order_id_list,button_key,"status","");
        }
    }

    /**
     * Creates a payment for one order. When the global ShowERP is false it sends shop_company_id
     * from CompanyId_interchangeable; otherwise it sends company_id.
     */
    private void SalesOrderCreateOrder(final int poition, final String sales_order_id) {

        new ConfigUrl(AppAphUrl.URLApi);

        Map<String, String> pas = initParams("SalesOrderCreateOrder");
        if (!AllSanpDate.ShowERP){
            pas.put("shop_company_id",AllSanpDate.CompanyId_interchangeable);
        }else{
            pas.put("company_id",Company.company_id);
        }
        pas.put("sales_order_id",sales_order_id);

        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        // Only statuses 1, 0 and AllSanpDate.ForcedExit are handled; any other
                        // status does nothing.
                        if (retvalue.getInt("status")==1){
                            JSONObject data = retvalue.getJSONObject("data");

                            AllSanpDate.MyOrder_id_list.clear();
                            AllSanpDate.MyOrder_id_list.add(sales_order_id);
                            AllSanpDate.OrderDetailsMethod=((MyOrder2)tab).func_method;
                            // Postage comes from the clicked row, while amount, order number and
                            // trade number come from the server's reply; the payment screen reads
                            // all of them from these globals.
                            AllSanpDate.PaymentVoucherPopuInforpostage=contentList.get(poition).postage;
                            AllSanpDate.PaymentVoucherPopuInforMoney=data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn=data.getString("order_sn");
                            AllSanpDate.PayShowout_trade_no=data.getString("out_trade_no");
                            // The payment method is reset to the "please choose" label with an
                            // empty code, so no earlier choice carries over.
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName="请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype="";

                            Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                            startActivityForResult(intent, 100);
                        }else if (retvalue.getInt("status")==0){
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        }else if (retvalue.getInt("status")==AllSanpDate.ForcedExit){
                            // The forced-exit case shows the message, if it is non-empty, and
                            // passes the reply to ForcedExit.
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
     * 修改订单状态
     */
    private void SalesOrderStatusEdit(String order_id_list,String value,String key,String status) {
        // Sends a change for a list of orders: order_id_list is a JSON array text, status is added
        // only when non-empty, and then key is set to value.
        Map<String, String> pas = initParams("SalesOrderStatusEdit");

        pas.put("order_id_list",order_id_list);
        // The order of these puts matters: if key is "status", the later put replaces the status
        // added here. For example, ItemBtnKey sends key "status" with an empty status, so only the
        // button key is sent.
        if (!status.equals("")) {
            pas.put("status", status);
        }
        pas.put(key,value);

        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status")==1){
                            // On success the global id list is emptied and page 1 is reloaded with
                            // a full replace before the success toast is shown.
                            AllSanpDate.MyOrder_id_list.clear();
                            page = 1;
                            SalesOrderList("2");

                            // getString throws a JSONException when msg is missing; that exception
                            // is caught below, after the reload has already started.
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        }else if (retvalue.getInt("status")==0){

                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        }else{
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
     * Asks the server to place the given order again. On success it reloads page 1 with code "4"
     * so the new order is shown and the list scrolls to the top after the delay.
     */
    private void CreateOrderAgain(String id) {
        Map<String, String> pas = initParams("CreateOrderAgain");
        pas.put("order_id",id);

        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status")==1){
                            page=1;
                            SalesOrderList("4");
                        }else if (retvalue.getInt("status")==0){
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        }else{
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
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so clicks routed here do nothing.
        switch (v.getId()){
            default:
                break;

        }
    }
}
