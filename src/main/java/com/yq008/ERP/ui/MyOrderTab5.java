/*
 * Shows one page at a time of orders fetched from the server and flattens each order into several
 * row kinds for MyOrderAdapter. Network callbacks only fill the parallel data/hashMaps pair and
 * post a message to handler; handler then builds the adapter, replaces or appends rows, or scrolls
 * to the top. Row buttons either send an edit request or open another activity, passing values
 * through static AllSanpDate fields. Results come back through onActivityResult under request
 * codes 100, 1000 and 2000. Message 1 must be handled before messages 2 to 4, because it is the
 * step that creates recyclerView and adapter.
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
 * Request building (initParams, sendJsonObjectPost) and response checks (Retstatus, Retstatustrue,
 * ForcedExit) are inherited from AbFragmentSetConfigUrl and called throughout. The host activity
 * is always cast to MyOrder.
 */
public class MyOrderTab5 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    Tab1RecyclerViewData bigItem1 = null;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Holds the inflated root so later onCreateView calls can return the same view while it is
     * still reachable, instead of inflating and fetching again.
     */
    protected WeakReference<View> mRootView;
    private SmartRefreshLayout swiperefreshlayout;
    /**
     * The host activity, set in onCreateView. It is used as a Context and cast to MyOrder to read
     * func_* fields, Userid, data and tab1handler5, so a host of another type throws
     * ClassCastException.
     */
    public FragmentActivity tab;
    private View v;
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;
    /**
     * Flat adapter rows in display order. For each order: one header row (viewType 0), one row per
     * product (1), one summary row (44), zero or more extra-field rows (45), then one footer row
     * (2). For example, an order with 2 products and 1 mx_field_list entry adds 6 rows.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Parsed from the same JSON text as data, so index i in both refers to the same order. SetData
     * reads plain values from hashMaps and nested arrays from data, so the two are always
     * reassigned together.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private String picture_3 = "";
    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more. onLoadMore clears it before sending, and only a status-1 response sets
     * it back to true. While a request is pending, or after a status-0 reply, further load-more
     * gestures just stop the footer.
     */
    boolean squareMore = true;
    /**
     * 1-based page number sent with each list request. Refresh, edits and reorder reset it to 1;
     * load-more increments it.
     */
    private int page = 1;

    private String sp_query = "";
    private int poition = 0;

    /**
     * Copied from the MyOrder host in onCreateView. func_method_url goes to a ConfigUrl,
     * func_method names the request passed to initParams, and func_value_field is sent as a
     * parameter of the same name.
     */
    private String func_method_url = "";
    private String func_method = "";
    private String func_value_field = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The view is built and the first data load starts only when there is no cached root or it
        // has been collected; otherwise the cached view is reused as is.
        if (mRootView == null || mRootView.get() == null) {
            // Runs before any request below is built.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);

            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter)v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout)v.findViewById(R.id.content);
            tvcontent = (TextView)v.findViewById(R.id.tvcontent);
            // These reads rely on tab being assigned just above; they must come before
            // SalesOrderList, which reads func_method_url and func_method.
            func_method_url = ((MyOrder)tab).func_method_url;
            func_method = ((MyOrder)tab).func_method;
            func_value_field = ((MyOrder)tab).func_value_field;



            // When tab index 4 is the current one and the list data the host activity holds has
            // orders, it is reused instead of fetching again; message 1 builds the list from it.
            if (AllSanpDate.MyOrdepoition== 4 && ((MyOrder)tab).data.length()>0){
                // data and hashMaps are set from the same array so SetData can index both in
                // parallel.
                data = ((MyOrder)tab).data ;
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                handler.sendEmptyMessage(1);

            }else {
                // Type "1" makes a successful reply post message 1, which creates the adapter.
                // page is still at its initial 1 here.
                SalesOrderList("1");
            }
        } else {
            // A view can have only one parent, so the cached root is detached from its previous
            // container before it is returned; adding it while still attached would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();

    }
    /**
     * Requests one page of orders. type decides which handler message a successful reply posts:
     * "1" first build, "2" replace the list, "3" append the page, "4" replace and then scroll to
     * the top. The callback never touches the adapter directly; it only swaps data/hashMaps and
     * posts the message.
     */
    private void SalesOrderList(final String type){
        ConfigUrl config = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        // user_id is sent only when the host holds a non-empty Userid.
        if (!(((MyOrder)tab).Userid.equals(""))){
            pas.put("user_id", ((MyOrder)tab).Userid);
        }
        pas.put("func_value_field", func_value_field);
        pas.put("page", ""+page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are finished whatever gesture started the request, and
                    // before parsing, so a JSONException below cannot leave them spinning.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        // On status 1, data and hashMaps hold only the newly fetched page.
                        // Appending works because message 3 does not clear contentList, so SetData
                        // adds this page's rows after the earlier ones.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (type.equals("1")){

                                handler.sendEmptyMessage(1);
                            }else if (type.equals("2")){

                                handler.sendEmptyMessage(2);
                            }else if (type.equals("3")){

                                handler.sendEmptyMessage(3);
                            }else if (type.equals("4")){

                                handler.sendEmptyMessage(4);
                            }

                            // Footer is reset to its load-more state after each successful page.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        }  else if(retvalue.getInt("status") == 0){
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if(retvalue.getString("msg") != null){
                                // The server message is shown in the placeholder text that appears
                                // when the list is empty.
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (type.equals("2")){

                                handler.sendEmptyMessage(2);
                            }else if (type.equals("3")){

                                handler.sendEmptyMessage(3);
                            }
                        } else {


                            // Any status other than 1 or 0 shows the message, if any, as a toast
                            // and then calls ForcedExit with the whole response.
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
     * If the target row is among the attached children, the list scrolls by that child's top
     * offset so the row lines up with the top. Otherwise it smooth-scrolls to the adapter
     * position. Example: with rows 3 to 8 attached, target 5 is child index 2, and the list
     * scrolls by that child's top.
     */
    public void moveToPosition(int position){
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount()-1));
        if (position >= firstItem && position <= lastItem){
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0,top);
        }else{
            recyclerView.smoothScrollToPosition(position);

        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Every adapter and view change in this class runs inside handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // First build: intview assigns recyclerView, fills contentList, creates the adapter
            // and its click listeners, and setRefreshListener then wires the refresh and load-more
            // gestures.
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // Refresh: contentList is replaced with a new list before SetData, so only the
                    // fetched page is shown.
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Load-more: contentList is not reset, so SetData appends the new page's rows
                    // to the existing ones.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 4) {
                try {
                    // After reorder, the list is rebuilt like a refresh. A background thread waits
                    // 500 ms and then posts message 5 so the scroll to row 0 happens after the new
                    // rows are laid out.
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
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

            //加上判null布局的逻辑
            if(contentList.size() == 0){
                // This block runs after every message, including 5, and relies on recyclerView
                // having been assigned by intview in message 1.
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            super.handleMessage(msg);
        }
    };



    //设置上拉加载下拉刷新
    private void setRefreshListener() {
        // Pull-to-refresh restarts from page 1 and replaces the list (type "2").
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
                // Only one load-more request is allowed at a time; squareMore is cleared before
                // the page number is advanced.
                if (squareMore){
                    squareMore = false;
                    page ++ ;
                    SalesOrderList("3");
                }else {
                    // When loading is blocked, the footer is stopped at once so it does not keep
                    // spinning.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Appends rows for every order in hashMaps to contentList without clearing it; the caller
     * decides whether to reset first. It reads nested arrays from data at the same index. Keys
     * used with a bare toString (id, func_no, order_status_text, sum_jine, count_money, postage,
     * order_sn, add_date, order_status, remark, pay_way_text, pay_pz_url, and the company id key)
     * must be present. sp_mx and order_button must be arrays, or a JSONException leaves
     * contentList partly filled.
     */
    private void SetData() throws JSONException {
        for (int i=0;i<hashMaps.size();i++){
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            // func_value_field is kept as the JSON text of its array, and only when the order has
            // a non-null value.
            if (!data.getJSONObject(i).isNull("func_value_field")){
                bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
            }
            // When OrderType is "1", the name, id and logo come from the shop_ fields but the code
            // comes from buy_company_code. In the other case, the name, id and logo come from the
            // buy_ fields and the code comes from shop_company_code.
            if (AllSanpDate.OrderType.equals("1")) {
                if (hashMaps.get(i).get("shop_company_name")!=null){
                    bigItem.company_name = hashMaps.get(i).get("shop_company_name").toString();
                }else{
                    bigItem.company_name = "";
                }

                bigItem.company_id = hashMaps.get(i).get("shop_company_id").toString();
                if (hashMaps.get(i).get("shop_company_logo_url")!=null){
                    bigItem.company_logo_url = hashMaps.get(i).get("shop_company_logo_url").toString();
                }else{
                    bigItem.company_logo_url = "";
                }
                if (hashMaps.get(i).get("buy_company_code")!=null){
                    bigItem.company_code = hashMaps.get(i).get("buy_company_code").toString();
                }else{
                    bigItem.company_code = "";
                }

            }else{
                if (hashMaps.get(i).get("buy_company_name")!=null){
                    bigItem.company_name = hashMaps.get(i).get("buy_company_name").toString();
                }else{
                    bigItem.company_name = "";
                }
                bigItem.company_id = hashMaps.get(i).get("buy_company_id").toString();
                if (hashMaps.get(i).get("buy_company_logo_url")!=null){
                    bigItem.company_logo_url = hashMaps.get(i).get("buy_company_logo_url").toString();
                }else{
                    bigItem.company_logo_url = "";
                }
                if (hashMaps.get(i).get("shop_company_code")!=null){
                    bigItem.company_code = hashMaps.get(i).get("shop_company_code").toString();
                }
            }
            bigItem.choice = false;
            bigItem.order_status_text = hashMaps.get(i).get("order_status_text").toString();

            // Maps the status digits "0" to "9" to "orderstauts" plus the digit; for example "3"
            // becomes "orderstauts3". Any other value leaves the header's order_status unassigned
            // here. The footer row stores the raw status instead.
            if (hashMaps.get(i).get("order_status").toString().equals("0")){
                bigItem.order_status = "orderstauts0";
            }else if (hashMaps.get(i).get("order_status").toString().equals("1")){
                bigItem.order_status = "orderstauts1";
            }else if (hashMaps.get(i).get("order_status").toString().equals("2")){
                bigItem.order_status = "orderstauts2";
            }else if (hashMaps.get(i).get("order_status").toString().equals("3")){
                bigItem.order_status = "orderstauts3";
            }else if (hashMaps.get(i).get("order_status").toString().equals("4")){
                bigItem.order_status = "orderstauts4";
            }else if (hashMaps.get(i).get("order_status").toString().equals("5")){
                bigItem.order_status = "orderstauts5";
            }else if (hashMaps.get(i).get("order_status").toString().equals("6")){
                bigItem.order_status = "orderstauts6";
            }else if (hashMaps.get(i).get("order_status").toString().equals("7")){
                bigItem.order_status = "orderstauts7";
            }else if (hashMaps.get(i).get("order_status").toString().equals("8")){
                bigItem.order_status = "orderstauts8";
            }else if (hashMaps.get(i).get("order_status").toString().equals("9")){
                bigItem.order_status = "orderstauts9";
            }
            // The header is added before the product rows so each order starts with it in the flat
            // list.
            contentList.add(bigItem);

            List<HashMap> hashMapschild = new ArrayList<HashMap>();

            // Product lines come from the raw JSON array, which is later stored whole on the
            // footer row as splist.
            JSONArray sp_mx = data.getJSONObject(i).getJSONArray("sp_mx");
            hashMapschild = JSON.parseArray(sp_mx.toString(), HashMap.class);
            for (int y=0;y<hashMapschild.size();y++){
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 1;
                // Each product row carries its parent order id, so the adapter can relate it to
                // its order.
                bigItem.id = hashMaps.get(i).get("id").toString();
                if (hashMapschild.get(y).get("erp_spid")!=null){
                    bigItem.erp_spid = hashMapschild.get(y).get("erp_spid").toString();
                }else{
                    bigItem.erp_spid = "";
                }
                if (hashMapschild.get(y).get("sp_name")!=null){
                    bigItem.sp_name = hashMapschild.get(y).get("sp_name").toString();
                }else{
                    bigItem.sp_name = "";
                }
                if (hashMapschild.get(y).get("price")!=null){
                    bigItem.price = hashMapschild.get(y).get("price").toString();
                }else{
                    bigItem.price = "";
                }
                if (hashMapschild.get(y).get("sp_number")!=null){
                    bigItem.sp_number = hashMapschild.get(y).get("sp_number").toString();
                }else{
                    bigItem.sp_number = "";
                }
                if (hashMapschild.get(y).get("manufactor")!=null){
                    bigItem.manufactor = hashMapschild.get(y).get("manufactor").toString();
                }else{
                    bigItem.manufactor = "";
                }
                if (hashMapschild.get(y).get("sp_no")!=null){
                    bigItem.sp_no = hashMapschild.get(y).get("sp_no").toString();
                }else{
                    bigItem.sp_no = "";
                }
                if (hashMapschild.get(y).get("sp_pzwh")!=null){
                    bigItem.sp_pzwh = hashMapschild.get(y).get("sp_pzwh").toString();
                }else{
                    bigItem.sp_pzwh = "";
                }
                // The two parts are joined with " | " only when both are non-empty. For example,
                // "A" and "" give "A", while "A" and "B" give "A | B". sp_gg_sp_unit below follows
                // the same rule.
                if (bigItem.sp_pzwh.equals("")||bigItem.sp_no.equals("")){
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh+bigItem.sp_no;
                }else {
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh+" | "+bigItem.sp_no;
                }

                if (hashMapschild.get(y).get("sp_gg")!=null){
                    bigItem.sp_gg = hashMapschild.get(y).get("sp_gg").toString();
                }else{
                    bigItem.sp_gg = "";
                }
                if (hashMapschild.get(y).get("sp_unit")!=null){
                    bigItem.sp_unit = hashMapschild.get(y).get("sp_unit").toString();

                }else{
                    bigItem.sp_unit = "";
                }
                if (bigItem.sp_gg.equals("")||bigItem.sp_unit.equals("")){
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg+bigItem.sp_unit;
                }else {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg+" | "+bigItem.sp_unit;
                }

                if (hashMapschild.get(y).get("sp_pic_url")!=null){
                    bigItem.sp_pic_url = hashMapschild.get(y).get("sp_pic_url").toString();
                }else{
                    bigItem.sp_pic_url = "";
                }

                if (hashMapschild.get(y).get("picture_3_url")!=null){
                    bigItem.picture_3_url = hashMapschild.get(y).get("picture_3_url").toString();
                }else{
                    bigItem.picture_3_url = "";
                }

                contentList.add(bigItem);
            }
            // This local bigItem1 shadows the field of the same name. The summary row's sp_number
            // is the product count, so an order with 3 sp_mx entries shows "3".
            Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 44;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.sp_number = ""+hashMapschild.size();
            bigItem1.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            contentList.add(bigItem1);
            List<HashMap> mx_field_list = new ArrayList<HashMap>();
            // mx_field_list is optional. Each entry becomes a viewType 45 row holding field_name
            // and field_value, which must both be present.
            if (!data.getJSONObject(i).isNull("mx_field_list")){
                mx_field_list = JSON.parseArray(data.getJSONObject(i).getJSONArray("mx_field_list").toString(), HashMap.class);
                for (int z=0;z<mx_field_list.size();z++){

                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 45;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.name_1 = mx_field_list.get(z).get("field_name").toString();
                    bigItem1.name_2 = mx_field_list.get(z).get("field_value").toString();
                    contentList.add(bigItem1);

                }

            }

            // The footer row carries the totals, dates and action buttons. count_money is stored
            // in price and pay_pz_url in paypz_url. ItemBtnKey and SalesOrderCreateOrder read
            // these from the row index the adapter reports.
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 2;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.price = hashMaps.get(i).get("count_money").toString();
            bigItem1.postage = hashMaps.get(i).get("postage").toString();
            bigItem1.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            bigItem1.sp_number = ""+hashMapschild.size();
            bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
            bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem1.order_status = hashMaps.get(i).get("order_status").toString();
            bigItem1.remark = hashMaps.get(i).get("remark").toString();
            bigItem1.pay_way_text = hashMaps.get(i).get("pay_way_text").toString();
            bigItem1.paypz_url = hashMaps.get(i).get("pay_pz_url").toString();
            // The four optional dates default to "" when the key is absent or null.
            if (hashMaps.get(i).get("pay_date")!=null){
                bigItem1.pay_date = hashMaps.get(i).get("pay_date").toString();
            }else{
                bigItem1.pay_date = "";
            }
            if (hashMaps.get(i).get("pay_verify_date")!=null){
                bigItem1.pay_verify_date = hashMaps.get(i).get("pay_verify_date").toString();
            }else{
                bigItem1.pay_verify_date = "";
            }
            if (hashMaps.get(i).get("fh_date")!=null){
                bigItem1.fh_date = hashMaps.get(i).get("fh_date").toString();
            }else{
                bigItem1.fh_date = "";
            }
            if (hashMaps.get(i).get("fh_verify_date")!=null){
                bigItem1.fh_verify_date = hashMaps.get(i).get("fh_verify_date").toString();
            }else{
                bigItem1.fh_verify_date = "";
            }
            List<HashMap> order_button = new ArrayList<HashMap>();
            // The button list is kept as parsed maps. The four button listeners in intview read
            // entries 0 to 3 of it, so a row needs at least that many buttons for the matching
            // button to work.
            order_button = JSON.parseArray(data.getJSONObject(i).getJSONArray("order_button").toString(), HashMap.class);
            bigItem1.order_button = order_button;
            bigItem1.splist = sp_mx;

            contentList.add(bigItem1);

        }

    }

    /**
     * Called only for message 1. It finds the RecyclerView, fills contentList, and creates one
     * adapter bound to that same list object. This is why later messages can call replaceData with
     * contentList.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//设置 recyclerview 布局方式为竖直布局
        recyclerView.setLayoutManager(linearLayoutManagerSP);//给RecyclerView设置布局管理器
        adapter = new MyOrderAdapter(tab, recyclerView,getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // The host's tab1handler5 is replaced only when the host already holds a non-null one. The
        // new handler reloads page 1 as a refresh when it receives message 0.
        if  (((MyOrder) tab).tab1handler5 != null){
            ((MyOrder) tab).tab1handler5 = new Handler() {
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

        // Each of the four button listeners takes the button_key at a fixed index (0 to 3) of the
        // clicked row's own order_button list and that row's id. It does not use the values passed
        // in the callback.
        adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(0).get("button_key").toString(),contentList.get(i).id);
            }
        });
        adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(1).get("button_key").toString(),contentList.get(i).id);
            }
        });
        adapter.SetOnItemThreeClickListener(new MyOrderAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(2).get("button_key").toString(),contentList.get(i).id);
            }
        });

        adapter.SetOnItemFourClickListener(new MyOrderAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(3).get("button_key").toString(),contentList.get(i).id);
            }
        });

        // The company click stores the row's func_value_field in the shared AllSanpDate field,
        // then opens the "SPDetails" menu entry with only func_no set.
        adapter.SetOnItemCompanyClickListener(new MyOrderAdapter.OnItemCompanyClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = contentList.get(i).func_no;
                    item.name = "";
                    AllMenu(item,"SPDetails",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // The order id is passed through AllSanpDate. Request code 200 has no branch in
        // onActivityResult, so any result from this screen is ignored.
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.MyOrderStateActivity = "MyOrder";
                AllSanpDate.MyOrderStateid = contentList.get(i).id;
                Intent intent = new Intent(tab, MyOrderState.class);
                startActivityForResult(intent, 200);
            }
        });
        // The order id and remark are stashed statically so that a "remark" result under request
        // 100 can send them back in SalesOrderStatusEdit.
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
        // The shared id list is cleared first so the details screen sees only this order. Its
        // result returns under request 1000.
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.OrderDetailsId.clear();
                AllSanpDate.OrderDetailsMethod = ((MyOrder)tab).func_method;
                AllSanpDate.OrderDetailsActivity = "MyOrder";
                AllSanpDate.OrderDetailsId.add(contentList.get(i).id);
                AllSanpDate.OrderRemarkid = contentList.get(i).id;
                Intent intent = new Intent(tab, OrderDetails.class);
                startActivityForResult(intent, 1000);

            }
        });

    }


    /**
     * Both buttons only dismiss the dialog. Only message affects what is shown.
     */
    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                    }

                });
        builder.create().show();
    }

    /**
     * Full display width in pixels, read from the default display's metrics and passed to the
     * adapter.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Branches on requestCode only; resultCode is not checked. Each branch expects a "data" extra,
     * because calling equals on a missing extra would throw NullPointerException. An empty "data"
     * value does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                // Under request 100, "back" and "MallActivityTab4" go back to the host, "remark"
                // saves the remark, and any other non-empty value reloads page 1.
                if (!data.getStringExtra("data").equals("")) {
                    if (data.getStringExtra("data").equals("back")) {
                        ((MyOrder)tab).setRoutback();
                    }else if(data.getStringExtra("data").equals("remark")){
                        AllSanpDate.MyOrder_id_list.clear();
                        AllSanpDate.MyOrder_id_list.add(AllSanpDate.OrderRemarkid);

                        String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
                        // The remark text is the value and "remark" is the key, so the request
                        // carries remark=<text> plus status=21.
                        SalesOrderStatusEdit(Order_id_list, AllSanpDate.OrderRemarkremark, "remark", "21");
                    }else if(data.getStringExtra("data").equals("MallActivityTab4")){
                        ((MyOrder)tab).back("MallActivityTab4");
                    }else{
                        page = 1;
                        SalesOrderList("2");

                    }


                }

            }
        }else if(requestCode == 1000){

            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    // Under request 1000, "11" reorders the id in the "value" extra and "str"
                    // reloads. Any other value is sent as the value of the parameter named by the
                    // "status" extra. For example, status "status" with data "7" sends status=7
                    // with no separate status field.
                    if (data.getStringExtra("data").equals("11")){
                        CreateOrderAgain(data.getStringExtra("value"));
                    }else if(data.getStringExtra("data").equals("str")){
                        page = 1;
                        SalesOrderList("2");
                    }else{
                        String Order_id_list = data.getStringExtra("Order_id_list").toString();
                        String button_key = data.getStringExtra("data").toString();
                        String status = data.getStringExtra("status").toString();
                        SalesOrderStatusEdit( Order_id_list,  button_key,  status, "");
                    }


                }

            }

        }else if (requestCode == 2000){
            //查看支付凭证后返回
            if (data != null) {
                // Any non-empty result from the payment voucher view reloads page 1.
                if (!data.getStringExtra("data").equals("")) {
                    page = 1;
                    SalesOrderList("2");
                }

            }
        }

    }

    /**
     * poition is the contentList index of the clicked footer row, which holds splist and
     * paypz_url. The shared id list is reset to this single id and serialized before branching.
     * Keys "11", "8", "12", "10", "4", "5" and "6" each have their own branch. Any other key is
     * sent as status=<button_key>; for example "3" sends status=3.
     */
    private void ItemBtnKey(int poition,String button_key ,String id) {
        AllSanpDate.MyOrder_id_list.clear();
        AllSanpDate.MyOrder_id_list.add(id);
        String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);

        if (button_key.equals("11")) {
            CreateOrderAgain(id);
        }else if(button_key.equals("8")){
            AllSanpDate.OrderCommentType = "1";
            AllSanpDate.MyOrderStateid = id;
            // Keys "8" and "12" open the same comment screen and differ only in OrderCommentType
            // ("1" or "2"). Its result returns under request 100.
            AllSanpDate.OrderCommentsplist = contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        }else if(button_key.equals("12")){
            AllSanpDate.OrderCommentType = "2";
            AllSanpDate.MyOrderStateid = id;
            AllSanpDate.OrderCommentsplist = contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        }else if(button_key.equals("10")){
            AllSanpDate.OrderLogisticsActivity = "";
            AllSanpDate.MyOrderStateid = id;
            Intent intent = new Intent(tab, OrderLogistics.class);
            startActivityForResult(intent, 100);
        }else if (button_key.equals("4")) {
            // Creates the payment order first; the voucher screen opens only after that request
            // succeeds.
            SalesOrderCreateOrder( poition, id);
        }else if(button_key.equals("5")){
            //查看支付凭证
            AllSanpDate.MallLayoutSetBackimgActivityName = "支付凭证";
            AllSanpDate.MallLayoutFirstActivitytemplate_no = "支付凭证";
            AllSanpDate.MallLayoutTemplateWebActivity = "order";
            // The voucher image URL comes from the clicked footer row. Its result returns under
            // request 2000, and a non-empty result reloads the list.
            AllSanpDate.MallLayoutTemplateWebshow_picture_url = contentList.get(poition).paypz_url;
            AllSanpDate.MallLayoutTemplateWebpicture = "malllayouttemplatewebimg";
            Intent intent = new Intent(tab, MallLayoutTemplateWeb.class);
            startActivityForResult(intent, 2000);
        }else if(button_key.equals("6")){
            //上传物流
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.UploadExpressOrderActivity = "SellMyOrder";
            AllSanpDate.UploadExpressOrder_status = button_key;
            AllSanpDate.OrderDetailsMethod = ((MyOrder)tab).func_method;
            Intent intent = new Intent(tab, UploadExpressOrder.class);
            startActivityForResult(intent, 100);
        }else {
            SalesOrderStatusEdit( Order_id_list,  button_key,  "status", "");
        }



    }



    /**
     * Sends shop_company_id or company_id depending on AllSanpDate.ShowERP. On success, it fills
     * the payment screen's static fields from the reply and from the clicked row's postage, then
     * opens that screen under request 100.
     */
    private void SalesOrderCreateOrder(final int poition,final String sales_order_id){
        ConfigUrl config = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SalesOrderCreateOrder");
        if (!AllSanpDate.ShowERP){
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        }else {
            pas.put("company_id", Company.company_id);
        }
        pas.put("sales_order_id", sales_order_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            // This local JSONObject shadows the list field data; the order list
                            // itself is not changed.
                            JSONObject data = retvalue.getJSONObject("data");
                            AllSanpDate.MyOrder_id_list.clear();
                            AllSanpDate.MyOrder_id_list.add(sales_order_id);
                            AllSanpDate.OrderDetailsMethod = ((MyOrder)tab).func_method;
                            AllSanpDate.PaymentVoucherPopuInforpostage = contentList.get(poition).postage;
                            AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");
                            AllSanpDate.PaymentVoucherPopuInforsales_order_sn = data.getString("sales_order_sn");
                            AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                            Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                            startActivityForResult(intent, 100);

                        } else {
                            // Status 0 only shows a toast. The ForcedExit status shows the message
                            // and exits. Any other non-1 status is ignored.
                            if (retvalue.getInt("status") == 0) {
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
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }
    /**
     * Puts value under the parameter named by key, and adds status only when it is non-empty. If
     * key is "status" and status is non-empty, the later put overwrites it. From ItemBtnKey the
     * call is key "status" with status "", giving a single status=<button_key>.
     */
    private void SalesOrderStatusEdit(String order_id_list,final String value, final String key, String status){
        Map<String, String> pas = initParams("SalesOrderStatusEdit");
        pas.put("order_id_list", order_id_list);
        if (!status.equals("")){
            pas.put("status",status);
        }
        //key为remark修改的是备注
        pas.put(key,value);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        // On success, the shared id list is cleared and page 1 is reloaded as a
                        // refresh before the toast. The reply must contain msg, since it is read
                        // without a null check.
                        if (retvalue.getInt("status") == 1) {
                            AllSanpDate.MyOrder_id_list.clear();
                            page = 1;
                            SalesOrderList("2");
                            if (!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        } else {
                            if (retvalue.getInt("status") == 0) {
                                if (!retvalue.getString("msg").equals("")){
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }
    /**
     * On success, page 1 is reloaded with type "4", which rebuilds the list and then scrolls to
     * the top after the delayed message 5.
     */
    private void CreateOrderAgain(String id){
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

                        if (retvalue.getInt("status") == 1) {
                            page = 1;
                            SalesOrderList("4");

                        } else {
                            if (retvalue.getInt("status") == 0) {
                                if (!retvalue.getString("msg").equals("")){
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Returns null; no dialog is provided here.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {

        // No view ids are matched, so clicks routed here do nothing.
        switch (v.getId()) {

            default:
                break;

        }

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private boolean isAppMenuShow = false;


}
