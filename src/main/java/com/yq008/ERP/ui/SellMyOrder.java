/*
 * Shows the current company's sales orders, filtered by status tabs, and lets the seller act on
 * one order or on several checked orders. A tab choice becomes a JSON list of status codes sent by
 * SalesOrderShopList; the reply is kept in data and hashMaps, and handler1 turns it into flat rows
 * through setdata. Message 1 builds the adapter on first load, and message 2 refills it on
 * refresh. Screens share state through static AllSanpDate fields: MyOrdepoition is the selected
 * tab index and MyOrder_id_list holds the checked order ids. Row buttons go through ItemBtnKey,
 * and each successful change reloads the current tab through ToprecyclerView.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile.CompanyAcyivity;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.adapter.MyOrderTopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellMyOrder extends StoreLocationAddEmployeeBase implements View.OnClickListener, MyOrderAdapter.SaveEditListener {

    /**
     * Status tabs shown in the horizontal strip, in display order; a tab's list index, not its
     * poition value, is what click handling and MyOrdepoition use.
     */
    private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();
    private MyOrderTopAdapter topAdapter;
    /**
     * Reused builder variable: intview reassigns it for each tab before adding it to TopList.
     */
    private Tab5TopData bigItem;
    private LinearLayout back;
    private RecyclerView recyclerView1,recyclerView2;
    private TextView tvname;
    private MyOrderAdapter adapter;
    /**
     * Orders from the last successful SalesOrderShopList reply, one map per order; it is set to an
     * empty list when the server reports no orders, so setdata then produces no rows.
     */
    List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Raw order array kept next to hashMaps because setdata reads each order's sp_mx and
     * order_button arrays from it by the same index i, so the two must stay the same length and
     * order.
     */
    JSONArray data = new JSONArray();
    /**
     * Flattened rows the adapter shows: for each order a header (viewType 0), one row per goods
     * entry (viewType 1) and a footer (viewType 2).
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Scratch list used only by NotifyAdapter while it rebuilds contentList.
     */
    private List<Tab1RecyclerViewData> newcontentList = new ArrayList<>();
    private SwipeRefreshLayout swiperefreshlayout,swiperefreshlayout2;
    private LinearLayout bottom;
    private TextView tv1;
    /**
     * Status codes for the current tab; an empty list is what the All tab sends.
     */
    private List<String> order_status_lists=new ArrayList<>();
    /**
     * JSON text of order_status_lists as produced by listtoJson, sent as the order_status_list
     * request parameter.
     */
    private String order_status_list="";
    /**
     * Clears the checked-order ids kept in AllSanpDate, because they outlive this screen, and
     * clears order_status_lists, because intview only appends to it. intview must run before
     * setRefreshListener, which uses the refresh layouts that intview looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorder);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        //初始化控件
        back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        AllSanpDate.MyOrder_id_list.clear();
        order_status_lists.clear();
        intview();
        setRefreshListener();
    }

    /**
     * Both refresh layouts reload the current tab: swiperefreshlayout wraps the order list and
     * swiperefreshlayout2 wraps the empty view. Each is shown in turn by SalesOrderShopList, so a
     * pull works on either one. The reload goes through ToprecyclerView, which tags the request
     * "1" so the reply arrives as message 2.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ToprecyclerView(AllSanpDate.MyOrdepoition);
            }
        });
        swiperefreshlayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ToprecyclerView(AllSanpDate.MyOrdepoition);
            }
        });
    }
    /**
     * Runs on the main thread after SalesOrderShopList posts a message. It reads hashMaps and data
     * as they are when the message is handled. Message 1 builds the list and its adapter from
     * scratch; message 2 refills an existing adapter.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                intviewRecyclerView();
            }
            // A refresh can arrive before any adapter exists, for example when the first load was
            // never sent because MyOrdepoition was 6. In that case it falls back to a full build
            // on an empty contentList.
            if(msg.what == 2 && adapter == null){
                contentList = new ArrayList<>();
                intviewRecyclerView();
            }else if(msg.what == 2){
                // setdata only appends, so a fresh list is needed to keep rows from the previous
                // load out of the new data.
                contentList =  new ArrayList<>();
                try {
                    setdata();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.replaceData(contentList);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Fills contentList first, then creates the vertical list and its adapter with the screen
     * width from getWindowsWidth, and wires every row callback. All callbacks index contentList by
     * adapter position, so they rely on the adapter showing exactly contentList.
     */
    private void intviewRecyclerView() {
        try {
            setdata();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        adapter = new MyOrderAdapter(act,recyclerView2,getWindowsWidth());
        //给RecyclerView设置adapter
        adapter.setData(contentList);
        recyclerView2.setAdapter(adapter);
        // The four row-button callbacks behave the same: each passes only the button key and order
        // id to ItemBtnKey, and ignores the position and status arguments.
        adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(button_key, id);
            }
        });
        adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(button_key, id);
            }
        });
        adapter.SetOnItemThreeClickListener(new MyOrderAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(button_key, id);
            }
        });
        adapter.SetOnItemFourClickListener(new MyOrderAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String id) {
                ItemBtnKey(button_key, id);
            }
        });
        // Toggles the checkbox on header row i. NotifyAdapter rebuilds the rows with the new
        // choice, then the order id is added to or removed from the shared selection. Showbottom
        // then decides whether the merge button appears.
        adapter.SetOnItemOneCheckBoxClickListener(new MyOrderAdapter.OnItemOneCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
                // The id is read after NotifyAdapter replaced the row objects; the rebuilt row at
                // i carries the same id, so the add and remove still match.
                if(contentList.get(i).choice){
                    NotifyAdapter(i,false);
                    AllSanpDate.MyOrder_id_list.remove(contentList.get(i).id);
                    Showbottom();
                }else{
                    NotifyAdapter(i,true);
                    AllSanpDate.MyOrder_id_list.add(contentList.get(i).id);
                    Showbottom();
                }
            }
        });
        // Opens the order-state screen with request code 200. onActivityResult only reloads on
        // code 100, so returning from here does not refresh the list.
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i){
                AllSanpDate.MyOrderStateActivity = "SellMyOrder";
                AllSanpDate.MyOrderStateid = contentList.get(i).id;
                Intent intent = new Intent(act, MyOrderState.class);
                startActivityForResult(intent,200);
            }
        });
        // Passes the order id and its current remark to the remark editor. Request code 100 makes
        // a non-empty result reload this tab.
        adapter.SetOnItemRearkClickListener(new MyOrderAdapter.OnItemRemarkClickListener() {
            @Override
            public void onItemClick(int i,String button_key, String order_status, String order_id,String remark) {
                AllSanpDate.OrderRemarkid = order_id;
                AllSanpDate.OrderRemarkremark = remark;
                AllSanpDate.OrderRemarkActivity = "Order";
                AllSanpDate.OrderRemarkActivityName = "备注信息";
                Intent intent = new Intent(act, OrderRemark.class);
                startActivityForResult(intent,100);
            }
        });
        // Order details read a list of ids; it is reset to just this order, and the same id is
        // stored as OrderRemarkid for that screen.
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i){
                AllSanpDate.OrderDetailsMethod = "SalesOrderShopList";
                AllSanpDate.OrderDetailsActivity = "SellMyOrder";
                AllSanpDate.OrderDetailsId.clear();
                AllSanpDate.OrderDetailsId.add(contentList.get(i).id);
                AllSanpDate.OrderRemarkid= contentList.get(i).id;
                Intent intent = new Intent(act, OrderDetails.class);
                startActivityForResult(intent,100);
            }
        });
        // A tap on an order's header (not its checkbox) opens the buying company.
        adapter.SetOnItemCompanyClickListener(new MyOrderAdapter.OnItemCompanyClickListener() {
            // Resets MyProductviewPagerpoition to 0 before opening the company screen. Request
            // code 300 does not trigger a reload on return.
            @Override
            public void onItemClick(int i){
                AllSanpDate.MyProductviewPagerpoition = 0;
                AllSanpDate.CompanyAcyivity_companyid = contentList.get(i).company_id;
                Intent intent = new Intent(act, CompanyAcyivity.class);
                startActivityForResult(intent, 300);
            }
        });
    }

    /**
     * Reloads the current tab only for screens started with request code 100 that return a
     * non-empty "data" extra. Codes 200 and 300, and results with no intent, leave the list as it
     * is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && data != null && !data.getStringExtra("data").equals("")){
            ToprecyclerView(AllSanpDate.MyOrdepoition);
        }
    }

    /**
     * Handles one row button. The shared selection is first replaced by this single order, so any
     * checked orders are dropped and the bottom bar's ids are lost. Keys 11, 6, 8, 10 and 5 open
     * screens or re-create the order. Any other key is sent to the server as the new status for
     * this one order.
     */
    private void ItemBtnKey(String button_key, String id) {
        AllSanpDate.MyOrder_id_list.clear();
        AllSanpDate.MyOrder_id_list.add(id);
        String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
        // Key "11" asks the server to create the order again; success reloads the current tab.
        if(button_key.equals("11")){
            CreateOrderAgain(id);
        }else
        if(button_key.equals("6")){
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.UploadExpressOrderActivity="SellMyOrder";
            AllSanpDate.UploadExpressOrder_status = button_key;
            AllSanpDate.OrderDetailsMethod = "SalesOrderShopList";
            Intent intent = new Intent(act, UploadExpressOrder.class);
            startActivityForResult(intent,100);
        }else
        if(button_key.equals("8")){
            Intent intent = new Intent(act, OrderComment.class);
            startActivityForResult(intent,100);
        }else
        if(button_key.equals("10")){
            AllSanpDate.OrderLogisticsActivity = "";
            Intent intent = new Intent(act, OrderLogistics.class);
            startActivityForResult(intent,100);
        }else
        if(button_key.equals("5")){
            AllSanpDate.MallLayoutSetBackimgActivityName = "支付凭证";
            AllSanpDate.MallLayoutFirstActivitytemplate_no="5";
            AllSanpDate.MallLayoutTemplateWebActivity="order";
            AllSanpDate.MallLayoutTemplateWebshow_picture_url="";
            Intent intent = new Intent(act, MallLayoutTemplateWeb.class);
            startActivityForResult(intent,100);
        }else {
            // Fallback: the button key itself is the status code, with the single-id list built
            // above. For example, key "3" on order "42" sends a one-element id list holding "42"
            // and status "3".
            SalesOrderStatusEdit(Order_id_list,button_key);
        }
    }

    /**
     * Loads orders for the given status codes. Identification "0" marks the first load from
     * intview and leads to message 1. Identification "1" marks a reload from ToprecyclerView and
     * leads to message 2. Any other value stores the reply but sends no message.
     */
    private void SalesOrderShopList(String order_status_list, final String Identification){
        Map<String, String> pas = initParams("SalesOrderShopList");
        pas.put("order_status_list",order_status_list);
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped before the reply is examined, so a pull-to-refresh
                    // ends even when the reply is an error.
                    swiperefreshlayout.setRefreshing(false);
                    swiperefreshlayout2.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means orders were returned: the raw array and its parsed maps
                        // are both kept for setdata, and the list layout replaces the empty view.
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            // Each element of data becomes a HashMap; nested arrays such as sp_mx
                            // stay inside the maps, which is why setdata reads them from data
                            // instead.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            swiperefreshlayout2.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                            // The message is posted rather than handled here, so the rows are
                            // built after this callback returns.
                            if(Identification.equals("0")) {
                                handler1.sendEmptyMessage(1);
                            }
                            if(Identification.equals("1")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no orders: the empty view is shown and hashMaps
                            // becomes empty. data keeps the old array, but setdata's loop never
                            // reaches it. A message is still sent so the adapter is cleared.
                            swiperefreshlayout2.setVisibility(View.VISIBLE);
                            swiperefreshlayout.setVisibility(View.GONE);
                            hashMaps = new ArrayList<>();
                            if(Identification.equals("0")) {
                                handler1.sendEmptyMessage(1);
                            }
                            if(Identification.equals("1")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else {
                            // Any other status shows the server message, if there is one, and
                            // hands the reply to ForcedExit.
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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
     * Hardware back and the back button both leave through AllBack with the activity name stored
     * in SellMyOrderActivity.
     */
    private void back() {
        AllBack(AllSanpDate.SellMyOrderActivity);

    }

    /**
     * Binds the views, builds the six status tabs and sends the first order request for the tab
     * saved in MyOrdepoition. order_status_lists must be empty on entry, which onCreate ensures,
     * because each branch below only appends to it.
     */
    private void intview() {

        tvname = (TextView)findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.OrderName);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout2 = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout2);
        recyclerView2 = (RecyclerView) findView(R.id.recyclerView2);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        // The tabs are All, awaiting seller confirmation, awaiting payment, awaiting shipment,
        // awaiting receipt and reviewed, at list indexes 0 to 5. Their poition values (0, 1, 3, 4,
        // 5, 6) are not read anywhere in this class.
        bigItem = new Tab5TopData();
        bigItem.sort_name = "全部";
        bigItem.poition = 0;
        bigItem.viewType = 0;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "待卖家确认";
        bigItem.poition = 1;
        bigItem.viewType = 0;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "待收款";
        bigItem.poition = 3;
        bigItem.viewType = 0;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "待发货";
        bigItem.poition = 4;
        bigItem.viewType = 0;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "待收货";
        bigItem.poition = 5;
        bigItem.viewType = 0;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "已评价";
        bigItem.poition = 6;
        bigItem.viewType = 0;
        TopList.add(bigItem);
        // CenterLayoutManager drives the tab strip; smoothScrollToPosition below is called on it
        // with a throwaway RecyclerView.State.
        final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act,LinearLayoutManager.HORIZONTAL,false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        topAdapter = new MyOrderTopAdapter(act);
        topAdapter.setData(TopList);
        recyclerView1.setAdapter(topAdapter);
        // Restores the highlight for the tab saved in MyOrdepoition from an earlier visit.
        topAdapter.setSelectedPosition(AllSanpDate.MyOrdepoition);
        // A tab tap saves its index as MyOrdepoition, clears the checked orders and hides the
        // merge bar, because a selection from another tab no longer applies. It then scrolls the
        // strip to the tab and reloads through ToprecyclerView, which sends a "1" request.
        topAdapter.SetOnItemNextClickListener(new MyOrderTopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                topAdapter.setSelectedPosition(i);
                AllSanpDate.MyOrdepoition = i;
                AllSanpDate.MyOrder_id_list.clear();
                bottom.setVisibility(View.GONE);
                linearLayoutManager.smoothScrollToPosition(recyclerView1, new RecyclerView.State(), i);
                ToprecyclerView(i);
            }});
        // Tab index to status codes: 0 sends no codes; 1 sends "0" and "1"; 2 to 5 send "4", "5",
        // "6" and "7". For example, index 1 gives the list ["0","1"], which is converted by
        // listtoJson and sent with tag "0" so the reply builds the adapter.
        if(AllSanpDate.MyOrdepoition == 0) {
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"0");
        }
        if(AllSanpDate.MyOrdepoition == 1){
            order_status_lists.add("0");
            order_status_lists.add("1");
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"0");
        }
        if(AllSanpDate.MyOrdepoition == 2){
            // For indexes 2 to 5 the strip is also scrolled, to the tab one place further on (3 to
            // 6), before the request is sent.
            linearLayoutManager.smoothScrollToPosition(recyclerView1, new RecyclerView.State(), 3);
            order_status_lists.add("4");
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"0");
        }
        if(AllSanpDate.MyOrdepoition == 3){
            linearLayoutManager.smoothScrollToPosition(recyclerView1, new RecyclerView.State(), 4);
            order_status_lists.add("5");
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"0");
        }
        if(AllSanpDate.MyOrdepoition == 4){
            linearLayoutManager.smoothScrollToPosition(recyclerView1, new RecyclerView.State(), 5);
            order_status_lists.add("6");
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"0");
        }
        if(AllSanpDate.MyOrdepoition == 5){
            linearLayoutManager.smoothScrollToPosition(recyclerView1, new RecyclerView.State(), 6);
            order_status_lists.add("7");
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"0");
        }
        // Index 6 sends no request, so no adapter is built until a refresh posts message 2.
        if(AllSanpDate.MyOrdepoition == 6){
        }
    }


    /**
     * Uses the same tab-to-status mapping as intview, but clears the list first and tags the
     * request "1" so the reply refills the existing adapter. An index outside 0 to 5 sends
     * nothing.
     */
    private void ToprecyclerView(int i) {
        if(i == 0){
            order_status_lists.clear();
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"1");
        }else if(i == 1){
            order_status_lists.clear();
            order_status_lists.add("0");
            order_status_lists.add("1");
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"1");
        }else if(i == 2){
            order_status_lists.clear();
            order_status_lists.add("4");
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"1");
        }else if(i == 3){
            order_status_lists.clear();
            order_status_lists.add("5");
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"1");
        }else if(i == 4){
            order_status_lists.clear();
            order_status_lists.add("6");
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"1");
        }else if(i == 5){
            order_status_lists.clear();
            order_status_lists.add("7");
            order_status_list = listtoJson(order_status_lists);
            SalesOrderShopList(order_status_list,"1");
        }


    }

    /**
     * Shows the bottom merge button only on a tab other than 0 or 6 and only when two or more
     * orders are checked. For example, on tab 2 with two orders checked, size is 2, so the bar
     * appears labelled merge confirm.
     */
    private void Showbottom() {
        if(AllSanpDate.MyOrdepoition == 0 || AllSanpDate.MyOrdepoition == 6){
            bottom.setVisibility(View.GONE);
        }else{
            // With one checked order or none, the bar stays hidden; single orders are handled by
            // their own row buttons.
            if(AllSanpDate.MyOrder_id_list.size() < 2){
                bottom.setVisibility(View.GONE);
            }else{
                bottom.setVisibility(View.VISIBLE);
            }
            // The label is set even while the bar is hidden: tabs 1, 2 and 5 read merge confirm,
            // and tabs 3 and 4 read merge upload.
            if(AllSanpDate.MyOrdepoition == 1 || AllSanpDate.MyOrdepoition == 2 || AllSanpDate.MyOrdepoition == 5){
                tv1.setText("合并确认");
            }
            if(AllSanpDate.MyOrdepoition == 3 || AllSanpDate.MyOrdepoition == 4){
                tv1.setText("合并上传");
            }
        }
    }

    /**
     * Sets the checkbox state of header row poition to mchoice and pushes the result to the
     * adapter. Every row is copied field by field into newcontentList, and then copied again into
     * the same contentList instance. Rows at other positions keep their choice. It is only called
     * from the checkbox callback, after the adapter exists. Each copied field is read with
     * toString, so those fields must be non-null; setdata fills the nullable ones with "".
     */
    private void NotifyAdapter(int poition, boolean mchoice) {
        newcontentList.clear();
        for (int i = 0; i < contentList.size(); i++) {
            if(contentList.get(i).viewType == 0){
                // Only the header at the tapped position takes the new value; other headers copy
                // their current choice.
                if(i == poition){
                    Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                    bigItem.viewType = contentList.get(i).viewType;
                    bigItem.id = contentList.get(i).id.toString();
                    bigItem.company_name = contentList.get(i).company_name.toString();
                    bigItem.choice = mchoice;
                    bigItem.company_id = contentList.get(i).company_id;
                    bigItem.order_status_text = contentList.get(i).order_status_text.toString();
                    bigItem.order_status = contentList.get(i).order_status.toString();
                    bigItem.company_logo_url = contentList.get(i).company_logo_url.toString();
                    newcontentList.add(bigItem);
                }else{
                    Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                    bigItem.viewType = contentList.get(i).viewType;
                    bigItem.id = contentList.get(i).id.toString();
                    bigItem.company_name = contentList.get(i).company_name.toString();
                    bigItem.choice = contentList.get(i).choice;
                    bigItem.company_id = contentList.get(i).company_id;
                    bigItem.order_status_text = contentList.get(i).order_status_text.toString();
                    bigItem.order_status = contentList.get(i).order_status.toString();
                    bigItem.company_logo_url = contentList.get(i).company_logo_url.toString();
                    newcontentList.add(bigItem);
                }
            }
            if(contentList.get(i).viewType == 1){
                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 1;
                bigItem.id = contentList.get(i).id.toString();
                bigItem.sp_name = contentList.get(i).sp_name.toString();
                bigItem.price = contentList.get(i).price.toString();
                bigItem.sp_number = contentList.get(i).sp_number.toString();
                bigItem.sp_no = contentList.get(i).sp_no.toString();
                bigItem.sp_pzwh = contentList.get(i).sp_pzwh.toString();
                bigItem.manufactor = contentList.get(i).manufactor.toString();
                bigItem.sp_gg = contentList.get(i).sp_gg.toString();
                bigItem.sp_unit = contentList.get(i).sp_unit.toString();
                bigItem.sp_pic_url = contentList.get(i).sp_pic_url.toString();
                newcontentList.add(bigItem);
            }
            if(contentList.get(i).viewType == 2){
                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 2;
                bigItem.id = contentList.get(i).id.toString();
                bigItem.price = contentList.get(i).price.toString();
                bigItem.sp_number = contentList.get(i).sp_number.toString();
                bigItem.order_button = contentList.get(i).order_button;
                bigItem.order_sn = contentList.get(i).order_sn.toString();
                bigItem.add_date = contentList.get(i).add_date.toString();
                bigItem.order_status = contentList.get(i).order_status.toString();
                bigItem.remark = contentList.get(i).remark.toString();
                bigItem.pay_date = contentList.get(i).pay_date.toString();
                bigItem.pay_verify_date = contentList.get(i).pay_verify_date.toString();
                bigItem.fh_date = contentList.get(i).fh_date.toString();
                bigItem.fh_verify_date = contentList.get(i).fh_verify_date.toString();
                newcontentList.add(bigItem);
            }
        }
        //先清除在赋值
        contentList.clear();
        // contentList was cleared just above, so this loop refills it from the copies in
        // newcontentList; the list object itself is kept.
        for (int i = 0; i < newcontentList.size(); i++) {
            if(newcontentList.get(i).viewType == 0){
                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = newcontentList.get(i).viewType;
                bigItem.id = newcontentList.get(i).id.toString();
                bigItem.company_name = newcontentList.get(i).company_name.toString();
                bigItem.choice = newcontentList.get(i).choice;
                bigItem.company_id = newcontentList.get(i).company_id;
                bigItem.order_status_text = newcontentList.get(i).order_status_text.toString();
                bigItem.order_status = newcontentList.get(i).order_status.toString();
                bigItem.company_logo_url = newcontentList.get(i).company_logo_url.toString();
                contentList.add(bigItem);
            }
            if(newcontentList.get(i).viewType == 1){
                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 1;
                bigItem.id = newcontentList.get(i).id.toString();
                bigItem.sp_name = newcontentList.get(i).sp_name.toString();
                bigItem.price = newcontentList.get(i).price.toString();
                bigItem.sp_number = newcontentList.get(i).sp_number.toString();
                bigItem.sp_no = newcontentList.get(i).sp_no.toString();
                bigItem.sp_pzwh = newcontentList.get(i).sp_pzwh.toString();
                bigItem.manufactor = newcontentList.get(i).manufactor.toString();
                bigItem.sp_gg = newcontentList.get(i).sp_gg.toString();
                bigItem.sp_unit = newcontentList.get(i).sp_unit.toString();
                bigItem.sp_pic_url = newcontentList.get(i).sp_pic_url.toString();
                contentList.add(bigItem);
            }
            if(newcontentList.get(i).viewType == 2){
                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 2;
                bigItem.id = newcontentList.get(i).id.toString();
                bigItem.price = newcontentList.get(i).price.toString();
                bigItem.sp_number = newcontentList.get(i).sp_number.toString();
                bigItem.order_button = newcontentList.get(i).order_button;
                bigItem.order_sn = newcontentList.get(i).order_sn.toString();
                bigItem.add_date = newcontentList.get(i).add_date.toString();
                bigItem.order_status = newcontentList.get(i).order_status.toString();
                bigItem.remark = newcontentList.get(i).remark.toString();
                bigItem.pay_date = newcontentList.get(i).pay_date.toString();
                bigItem.pay_verify_date = newcontentList.get(i).pay_verify_date.toString();
                bigItem.fh_date = newcontentList.get(i).fh_date.toString();
                bigItem.fh_verify_date = newcontentList.get(i).fh_verify_date.toString();
                contentList.add(bigItem);
            }
        }
        // The adapter receives the rebuilt list, so the checkbox reflects the new choice.
        adapter.replaceData(contentList);
    }




    /**
     * Appends rows for every order in hashMaps to contentList without clearing it first, so
     * callers must reset the list. For each order it adds one header, one row per sp_mx entry and
     * one footer. For example, two orders with 3 and 1 goods give 5 + 3 = 8 rows. A missing sp_mx
     * or order_button array in data throws JSONException, which callers only print.
     */
    private void setdata() throws JSONException {
        // Every row of order i, including goods and footer rows, carries the order id, which the
        // row callbacks use.
        for(int i = 0; i < hashMaps.size();i++){
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.company_name = hashMaps.get(i).get("buy_company_name").toString();
            bigItem.company_id = hashMaps.get(i).get("buy_company_id").toString();
            bigItem.choice = false;
            bigItem.order_status_text = hashMaps.get(i).get("order_status_text").toString();
            // The header gets a style key built from the digit, "0" to "9", for example "3"
            // becomes "orderstauts3". Any other status leaves the header's order_status unset,
            // while the footer below keeps the raw value.
            if(hashMaps.get(i).get("order_status").toString().equals("0")){
                bigItem.order_status = "orderstauts0";
            }else if(hashMaps.get(i).get("order_status").toString().equals("1")) {
                bigItem.order_status = "orderstauts1";
            }else if(hashMaps.get(i).get("order_status").toString().equals("2")) {
                bigItem.order_status = "orderstauts2";
            }else if(hashMaps.get(i).get("order_status").toString().equals("3")) {
                bigItem.order_status = "orderstauts3";
            }else if(hashMaps.get(i).get("order_status").toString().equals("4")) {
                bigItem.order_status = "orderstauts4";
            }else if(hashMaps.get(i).get("order_status").toString().equals("5")) {
                bigItem.order_status = "orderstauts5";
            }else if(hashMaps.get(i).get("order_status").toString().equals("6")) {
                bigItem.order_status = "orderstauts6";
            }else if(hashMaps.get(i).get("order_status").toString().equals("7")) {
                bigItem.order_status = "orderstauts7";
            }else if(hashMaps.get(i).get("order_status").toString().equals("8")) {
                bigItem.order_status = "orderstauts8";
            }else if(hashMaps.get(i).get("order_status").toString().equals("9")) {
                bigItem.order_status = "orderstauts9";
            }
            // Optional fields become "" when absent, so later code, including NotifyAdapter's
            // toString copies, never meets null for them.
            if(hashMaps.get(i).get("company_logo_url") != null){
                bigItem.company_logo_url = hashMaps.get(i).get("company_logo_url").toString();
            }else{
                bigItem.company_logo_url = "";
            }
            contentList.add(bigItem);
            List<HashMap> order_sp_goods = new ArrayList<HashMap>();
            // The goods array is read from the raw JSON at the same index i and parsed into maps.
            String order_sp_goodsstr = data.getJSONObject(i).getJSONArray("sp_mx").toString();
            order_sp_goods = JSON.parseArray(order_sp_goodsstr, HashMap.class);
            // Allprice is overwritten by each goods entry's amount, so the footer ends up with the
            // amount of the last entry. For example, amounts 10 then 20 give "20"; with no goods
            // it stays "".
            String Allprice="";
            for(int y = 0; y < order_sp_goods.size(); y++){
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 1;
                bigItem.id = hashMaps.get(i).get("id").toString();
                bigItem.sp_name = order_sp_goods.get(y).get("sp_name").toString();
                bigItem.price = order_sp_goods.get(y).get("price").toString();
                bigItem.sp_number = order_sp_goods.get(y).get("sp_number").toString();
                Allprice = order_sp_goods.get(y).get("amount").toString();
                if(order_sp_goods.get(y).get("sp_no") != null){
                    bigItem.sp_no = order_sp_goods.get(y).get("sp_no").toString();
                }else{
                    bigItem.sp_no = "";
                }
                if(order_sp_goods.get(y).get("sp_pzwh") != null){
                    bigItem.sp_pzwh = order_sp_goods.get(y).get("sp_pzwh").toString();
                }else{
                    bigItem.sp_pzwh = "";
                }
                if(order_sp_goods.get(y).get("manufactor") != null){
                    bigItem.manufactor = order_sp_goods.get(y).get("manufactor").toString();
                }else{
                    bigItem.manufactor = "";
                }
                if(order_sp_goods.get(y).get("sp_gg") != null){
                    bigItem.sp_gg = order_sp_goods.get(y).get("sp_gg").toString();
                }else{
                    bigItem.sp_gg = "";
                }
                if(order_sp_goods.get(y).get("sp_unit") != null){
                    bigItem.sp_unit = order_sp_goods.get(y).get("sp_unit").toString();
                }else{
                    bigItem.sp_unit = "";
                }
                if(order_sp_goods.get(y).get("sp_pic_url") != null){
                    bigItem.sp_pic_url = order_sp_goods.get(y).get("sp_pic_url").toString();
                }else{
                    bigItem.sp_pic_url = "";
                }
                if(order_sp_goods.get(y).get("picture_3_url") != null){
                    bigItem.picture_3_url = order_sp_goods.get(y).get("picture_3_url").toString();
                }else{
                    bigItem.picture_3_url = "";
                }
                contentList.add(bigItem);
            }
            // The footer row holds the order number, dates, raw status, remark and the action
            // buttons that the adapter turns into the four button callbacks.
            bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 2;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.order_sn = hashMaps.get(i).get("order_sn").toString();
            bigItem.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem.order_status = hashMaps.get(i).get("order_status").toString();
            bigItem.remark = hashMaps.get(i).get("remark").toString();
            if(hashMaps.get(i).get("pay_date") != null){
                bigItem.pay_date = hashMaps.get(i).get("pay_date").toString();
            }else{
                bigItem.pay_date = "";
            }
            if(hashMaps.get(i).get("pay_verify_date") != null){
                bigItem.pay_verify_date = hashMaps.get(i).get("pay_verify_date").toString();
            }else{
                bigItem.pay_verify_date = "";
            }
            if(hashMaps.get(i).get("fh_date") != null){
                bigItem.fh_date = hashMaps.get(i).get("fh_date").toString();
            }else{
                bigItem.fh_date = "";
            }
            if(hashMaps.get(i).get("fh_verify_date") != null){
                bigItem.fh_verify_date = hashMaps.get(i).get("fh_verify_date").toString();
            }else{
                bigItem.fh_verify_date = "";
            }
            List<HashMap> order_button = new ArrayList<HashMap>();
            // Button definitions come from the raw JSON at index i and are stored as parsed maps
            // on the footer.
            String order_buttonstr = data.getJSONObject(i).getJSONArray("order_button").toString();
            order_button = JSON.parseArray(order_buttonstr, HashMap.class);
            bigItem.order_button = order_button;
            bigItem.price = Allprice;
            // The footer count is the number of goods entries, for example "3" for three sp_mx
            // items, not the sum of their sp_number values.
            bigItem.sp_number = ""+order_sp_goods.size();
            contentList.add(bigItem);
        }
    }

    /**
     * Asks the server to re-create the given order. Status 1 reloads the current tab, status 0
     * shows the server message, and any other status shows it and calls ForcedExit.
     */
    private void CreateOrderAgain(String id) {
        Map<String, String> pas = initParams("CreateOrderAgain");
        pas.put("order_id",id);
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    swiperefreshlayout2.setRefreshing(false);
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ToprecyclerView(AllSanpDate.MyOrdepoition);
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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
     * Sends a status change for the orders in order_id_list, which is JSON text from listtoJson.
     * It is used both for a single row's button key and for the merge button's tab-based status.
     */
    private void SalesOrderStatusEdit(String order_id_list,String status){
        Map<String, String> pas = initParams("SalesOrderStatusEdit");
        pas.put("order_id_list",order_id_list);
        pas.put("status",status);
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success the selection is cleared and the bar hidden before reloading,
                        // because the changed orders may leave this tab. The reload through
                        // ToprecyclerView also stops any refresh spinner.
                        if (retvalue.getInt("status") == 1) {
                            AllSanpDate.MyOrder_id_list.clear();
                            bottom.setVisibility(View.GONE);
                            ToprecyclerView(AllSanpDate.MyOrdepoition);
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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
     * The back key leaves through back() and is consumed. Other keys return false without calling
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }
    /**
     * Both buttons ignore a tap that ButtonUtils reports as a fast repeat of the same view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // On tabs 1 and 2, the merge button sends the tab index itself as the status
                    // for all checked orders. For example, tab 2 with orders "7" and "9" checked
                    // sends status "2" for both.
                    if(AllSanpDate.MyOrdepoition == 1 || AllSanpDate.MyOrdepoition == 2){
                        String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
                        String status = ""+ AllSanpDate.MyOrdepoition;
                        SalesOrderStatusEdit(Order_id_list,status);
                    }
                    if(AllSanpDate.MyOrdepoition == 3){

                    }
                    // On tab 4 the checked ids stay in MyOrder_id_list for the upload screen,
                    // which is opened through openActivityandfinish. Tabs 3 and 6 have no merge
                    // action.
                    if(AllSanpDate.MyOrdepoition == 4){
                        AllSanpDate.UploadExpressOrderActivity="SellMyOrder";
                        AllSanpDate.OrderDetailsMethod = "SalesOrderShopList";
                        openActivityandfinish(UploadExpressOrder.class, "UploadExpressOrder");
                    }
                    if(AllSanpDate.MyOrdepoition == 6){

                    }
                }
                break;

            default:
                break;
        }

    }
    /**
     * Callback from MyOrderAdapter; the text it reports is only shown as a toast.
     */
    @Override
    public void SaveEdit(int position, String string) {
        BToast.showText(act,string, AllSanpDate.BToastTime, "no");
    }
    /**
     * 获取屏幕像素
     */
    private int getWindowsWidth() {
        // Returns the default display's width in pixels, which intviewRecyclerView passes to
        // MyOrderAdapter.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
