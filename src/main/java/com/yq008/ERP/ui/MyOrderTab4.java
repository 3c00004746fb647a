/*
 * Shows one tab of an order list. It fetches pages of orders from the server, turns each order
 * into several adapter rows, and lets row buttons send follow-up requests or open other screens.
 * Network callbacks never touch the views themselves: they store the parsed page in data and
 * hashMaps and post a message code to handler, which rebuilds contentList through SetData and
 * passes it to MyOrderAdapter. Message 1 must come first, because it creates the RecyclerView, the
 * adapter and the pull listeners that later messages use. State crosses screens through static
 * fields of AllSanpDate and through the hosting MyOrder activity, and most results that come back
 * in onActivityResult end in a reload of page 1.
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
 *	订单tab4
 */
public class MyOrderTab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    Tab1RecyclerViewData bigItem1=null;
    /**
     * Holds the inflated layout weakly. While the layout is still reachable, onCreateView reuses
     * it and does not inflate again or request page 1.
     */
    protected WeakReference<View> mRootView;
    /**
     * Flat row list the adapter shows. SetData appends to it; handler messages 2 and 4 swap in a
     * fresh list first, while message 3 keeps the old rows and appends the next page after them.
     */
    private List<Tab1RecyclerViewData> contentList=new ArrayList<Tab1RecyclerViewData>();
    /**
     * Rows of the latest response page as maps. SetData reads index i here and the same index in
     * data, so both must be parsed from the same array, as every assignment in this class does.
     */
    private List<HashMap> hashMaps=new ArrayList<HashMap>();
    private String picture_3="";
    /**
     * Raw JSON of the latest page. SetData reads the nested arrays sp_mx, mx_field_list,
     * order_button and func_value_field from it with org.json.
     */
    private JSONArray data=new JSONArray();
    /**
     * Guards load-more. It is cleared when a next page is requested and set again only by a status
     * 1 reply, so a pull-up while a load is pending, or after a status 0 reply, just stops the
     * footer animation.
     */
    boolean squareMore=true;
    /**
     * Server page number, starting at 1. Pull-down and every reload after an action reset it to 1;
     * load-more adds one before sending the request.
     */
    private int page=1;
    private String sp_query="";
    private int poition=0;
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;
    private View v;
    private MRefreshFooter mrefreshfooter;
    private SmartRefreshLayout swiperefreshlayout;
    public FragmentActivity tab;
    /**
     * These values are copied from the hosting MyOrder in onCreateView. func_method is the method
     * name passed to initParams for the list request, and func_value_field is sent with that
     * request as a parameter.
     */
    private String func_method_url="";
    private String func_method="";
    private String func_value_field="";
    /**
     * Empty-state panel shown in place of the RecyclerView whenever contentList has no rows.
     * tvcontent receives the server message from a status 0 reply.
     */
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Created on the main thread, so every message is handled there. Codes: 1 is the first build,
     * 2 replaces the rows with a fresh page, 3 appends a page, 4 replaces the rows and then
     * scrolls to the top, and 5 is that scroll. Codes 2 to 5 rely on the adapter and RecyclerView
     * that code 1 creates.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                try {
                    // intview builds rows from the stored page, so hashMaps and data must already
                    // hold it. The pull listeners are attached only after this first build.
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==2){
                try {
                    contentList=new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==3){
                try {
                    // No new list is made here, so the next page's rows follow the ones already
                    // shown: after two pages, page 3's rows come after those of pages 1 and 2.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==4){
                try {
                    contentList=new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                    // Waits 500 ms on a worker thread, then posts code 5. The scroll to row 0
                    // therefore runs on the main thread some time after the replaced rows were
                    // handed to the adapter, not in the same pass.
                    new Thread(){
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        };
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==5){
                moveToPosition(0);//滚动到指定位置
            }
            // Runs after every code, including 5. An empty list shows the content panel and hides
            // the RecyclerView; otherwise the RecyclerView is shown and the panel hidden.
            if (contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };
    private boolean isAppMenuShow=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on first creation, or when the cached view was collected: inflate the layout, adapt
        // it to the screen size, read the settings from the host and load the orders.
        if (mRootView==null||mRootView.get()==null){
            /** 加载布局*/
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            //动态适应分辨率
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab=getActivity();
            swiperefreshlayout=v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter=v.findViewById(R.id.mrefreshfooter);
            content=v.findViewById(R.id.content);
            tvcontent=v.findViewById(R.id.tvcontent);
            // The hosting activity must be MyOrder; this cast and the later ones throw
            // ClassCastException otherwise.
            func_method_url=((MyOrder) tab).func_method_url;
            func_method=((MyOrder) tab).func_method;
            func_value_field=((MyOrder) tab).func_value_field;
            // When AllSanpDate.MyOrdepoition is 3, this tab takes the list the hosting MyOrder
            // activity already fetched, when it holds orders, instead of making its own request.
            if (AllSanpDate.MyOrdepoition==3 && ((MyOrder) tab).data.length()>0){
                data=((MyOrder) tab).data;
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                handler.sendEmptyMessage(1);
            }else {
                // No usable preloaded list, so page 1 is requested with type 1, whose reply posts
                // code 1 to build the view.
                SalesOrderList("1");
            }
        }else {
            // The cached view may still be attached to the previous container. It is detached
            // first, because a view can have only one parent, and then returned without reloading.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    //采购订单列表
    private void SalesOrderList(final String type) {
        // Posts the list request for the current page and routes the reply by type: 1 is the first
        // build, 2 a refresh, 3 a load-more and 4 a reload after a reorder, each mapped to the
        // handler code with the same number. user_id is added only when the host's Userid is not
        // empty.
        ConfigUrl cof =new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        if (!((MyOrder)tab).Userid.equals(""))pas.put("user_id",((MyOrder)tab).Userid);
        pas.put("func_value_field",func_value_field);
        pas.put("page",page+"");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both pull indicators are stopped on every successful reply, whichever one
                    // started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus reports true, the reply goes to Retstatustrue and no handler
                    // message is sent, so the rows stay as they were.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        // Status 1 makes the page the current data and allows more pages again.
                        // Example: a load-more for page 3 returns 10 orders, type 3 posts code 3,
                        // and the rows of those 10 orders are appended.
                        if (retvalue.getInt("status") ==1){
                            squareMore=true;
                            data=retvalue.getJSONArray("data");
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
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        }else if (retvalue.getInt("status") ==0){
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if (retvalue.getString("msg")!=null){
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            data=new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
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
     * Scrolls toward position using only the attached children. When the row is on screen, its
     * child index is position minus the first visible position, and the list scrolls by that
     * child's top offset: first visible 4, target 6, child 2 with top 300 gives a 300-pixel scroll
     * that puts the row at the top. Otherwise smoothScrollToPosition only brings the row into
     * view.
     */
    public void moveToPosition(int position) {
        //先从RecyclerView中获取当前显示的第一项和最后一项的Position
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项不在屏幕上显示时
            recyclerView.smoothScrollToPosition(position);
        }
    }
    //刷新
    private void setRefreshListener() {
        //刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts at page 1 and asks for type 2, which replaces every row with
                // the first page.
                page=1;
                SalesOrderList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is requested only when no load-more is pending and the last reply
                // allowed more; otherwise the footer is closed at once.
                if (squareMore) {
                    squareMore=false;
                    page=page+1;
                    SalesOrderList("3");
                }else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Turns the stored page into adapter rows and appends them to contentList. Each order adds a
     * header row (viewType 0), one row per sp_mx entry (1), a summary row (44), one row per
     * mx_field_list entry (45) when that array is present, and a footer row (2). An order with two
     * products and one extra field adds six rows: 0, 1, 1, 44, 45, 2. A key read with toString and
     * no null check must be present, or a NullPointerException stops the build.
     */
    private void SetData() throws JSONException {
        for (int i=0;i<hashMaps.size();i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType=0;
            bigItem.id=hashMaps.get(i).get("id").toString();
            bigItem.func_no=hashMaps.get(i).get("func_no").toString();
            // func_value_field is kept as JSON text. It stays unset when the key is missing or
            // null.
            if (!data.getJSONObject(i).isNull("func_value_field")){
                bigItem.func_value_field=data.getJSONObject(i).getJSONArray("func_value_field").toString();
            }
            // With OrderType 1 the header shows the shop company together with the buy company
            // code; any other value shows the buy company together with the shop company code. In
            // that second case company_code is not assigned when shop_company_code is missing.
            if (AllSanpDate.OrderType.equals("1")){
                if (hashMaps.get(i).get("shop_company_name")!=null){
                    bigItem.company_name=hashMaps.get(i).get("shop_company_name").toString();
                }else {
                    bigItem.company_name="";
                }
                bigItem.company_id=hashMaps.get(i).get("shop_company_id").toString();
                if (hashMaps.get(i).get("shop_company_logo_url")!=null){
                    bigItem.company_logo_url=hashMaps.get(i).get("shop_company_logo_url").toString();
                }else {
                    bigItem.company_logo_url="";
                }
                if (hashMaps.get(i).get("buy_company_code")!=null){
                    bigItem.company_code=hashMaps.get(i).get("buy_company_code").toString();
                }else {
                    bigItem.company_code="";
                }
            }else {
                if (hashMaps.get(i).get("buy_company_name")!=null){
                    bigItem.company_name=hashMaps.get(i).get("buy_company_name").toString();
                }else {
                    bigItem.company_name="";
                }
                bigItem.company_id=hashMaps.get(i).get("buy_company_id").toString();
                if (hashMaps.get(i).get("buy_company_logo_url")!=null){
                    bigItem.company_logo_url=hashMaps.get(i).get("buy_company_logo_url").toString();
                }else {
                    bigItem.company_logo_url="";
                }
                if (hashMaps.get(i).get("shop_company_code")!=null){
                    bigItem.company_code=hashMaps.get(i).get("shop_company_code").toString();
                }
            }
            bigItem.choice=false;
            bigItem.order_status_text=hashMaps.get(i).get("order_status_text").toString();
            // Codes 0 to 9 map to the keys orderstauts0 to orderstauts9, so 3 gives orderstauts3.
            // Any other code leaves the header's order_status unassigned. The footer row keeps the
            // raw code.
            if (hashMaps.get(i).get("order_status").toString().equals("0")){
                bigItem.order_status="orderstauts0";
            }else if (hashMaps.get(i).get("order_status").toString().equals("1")){
                bigItem.order_status="orderstauts1";
            }else if (hashMaps.get(i).get("order_status").toString().equals("2")){
                bigItem.order_status="orderstauts2";
            }else if (hashMaps.get(i).get("order_status").toString().equals("3")){
                bigItem.order_status="orderstauts3";
            }else if (hashMaps.get(i).get("order_status").toString().equals("4")){
                bigItem.order_status="orderstauts4";
            }else if (hashMaps.get(i).get("order_status").toString().equals("5")){
                bigItem.order_status="orderstauts5";
            }else if (hashMaps.get(i).get("order_status").toString().equals("6")){
                bigItem.order_status="orderstauts6";
            }else if (hashMaps.get(i).get("order_status").toString().equals("7")){
                bigItem.order_status="orderstauts7";
            }else if (hashMaps.get(i).get("order_status").toString().equals("8")){
                bigItem.order_status="orderstauts8";
            }else if (hashMaps.get(i).get("order_status").toString().equals("9")){
                bigItem.order_status="orderstauts9";
            }
            contentList.add(bigItem);

            List<HashMap> hashMapschild =new ArrayList<>();
            // sp_mx is required: getJSONArray throws JSONException when the key is missing, and
            // that ends the whole build, leaving any rows already appended in place.
            JSONArray sp_mx = data.getJSONObject(i).getJSONArray("sp_mx");
            hashMapschild = JSON.parseArray(sp_mx.toString(), HashMap.class);
            for (int y=0;y<hashMapschild.size();y++) {
                bigItem=new Tab1RecyclerViewData();
                bigItem.viewType=1;
                // Product rows carry the id of their order, like every other row of that order.
                bigItem.id=hashMaps.get(i).get("id").toString();
            if (hashMapschild.get(y).get("erp_spid")!=null){
                bigItem.erp_spid=hashMapschild.get(y).get("erp_spid").toString();
            }else {
                bigItem.erp_spid="";
            }
            if (hashMapschild.get(y).get("sp_name")!=null){
                bigItem.sp_name=hashMapschild.get(y).get("sp_name").toString();
            }else {
                bigItem.sp_name="";
            }
            if (hashMapschild.get(y).get("price")!=null){
                bigItem.price=hashMapschild.get(y).get("price").toString();
            }else {
                bigItem.price="";
            }
            if (hashMapschild.get(y).get("sp_number")!=null){
                bigItem.sp_number=hashMapschild.get(y).get("sp_number").toString();
            }else {
                bigItem.sp_number="";
            }
            if (hashMapschild.get(y).get("manufactor")!=null){
                bigItem.manufactor=hashMapschild.get(y).get("manufactor").toString();
            }else {
                bigItem.manufactor="";
            }
            if (hashMapschild.get(y).get("sp_no")!=null){
                bigItem.sp_no=hashMapschild.get(y).get("sp_no").toString();
            }else {
                bigItem.sp_no="";
            }
            if (hashMapschild.get(y).get("sp_pzwh")!=null){
                bigItem.sp_pzwh=hashMapschild.get(y).get("sp_pzwh").toString();
            }else {
                bigItem.sp_pzwh="";
            }
            // The two parts are joined with " | " only when both are non-empty; otherwise they are
            // just concatenated, so sp_pzwh "A" with an empty sp_no gives "A".
            if (bigItem.sp_pzwh.equals("")||bigItem.sp_no.equals("")){
                bigItem.sp_pzwh_sp_gg=bigItem.sp_pzwh+bigItem.sp_no;
            }else {
                bigItem.sp_pzwh_sp_gg=bigItem.sp_pzwh+" | "+bigItem.sp_no;
            }
            if (hashMapschild.get(y).get("sp_gg")!=null){
                bigItem.sp_gg=hashMapschild.get(y).get("sp_gg").toString();
            }else {
                bigItem.sp_gg="";
            }
            if (hashMapschild.get(y).get("sp_unit")!=null){
                bigItem.sp_unit=hashMapschild.get(y).get("sp_unit").toString();
            }else {
                bigItem.sp_unit="";
            }
            // Same rule for size and unit: with both present the result is sp_gg, " | ", sp_unit;
            // with one missing it is the other alone; with both missing it is empty.
            if (bigItem.sp_gg.equals("")||bigItem.sp_unit.equals("")){
                bigItem.sp_gg_sp_unit=bigItem.sp_gg+bigItem.sp_unit;
            }else {
                bigItem.sp_gg_sp_unit=bigItem.sp_gg+" | "+bigItem.sp_unit;
            }
            if (hashMapschild.get(y).get("sp_pic_url")!=null){
                bigItem.sp_pic_url=hashMapschild.get(y).get("sp_pic_url").toString();
            }else {
                bigItem.sp_pic_url="";
            }
            if (hashMapschild.get(y).get("picture_3_url")!=null){
                bigItem.picture_3_url=hashMapschild.get(y).get("picture_3_url").toString();
            }else {
                bigItem.picture_3_url="";
            }
            contentList.add(bigItem);
            }
            Tab1RecyclerViewData bigItem1=new Tab1RecyclerViewData();
            bigItem1.viewType=44;
            bigItem1.id=hashMaps.get(i).get("id").toString();
            // The count is the number of entries in sp_mx, not the sum of their quantities.
            bigItem1.sp_number=""+hashMapschild.size();
            bigItem1.sum_jine=hashMaps.get(i).get("sum_jine").toString();
            contentList.add(bigItem1);

            List<HashMap> mx_field_list =new ArrayList<>();
            // mx_field_list is optional. Each of its entries adds one row, with field_name as the
            // label and field_value as the value.
            if (!data.getJSONObject(i).isNull("mx_field_list")){
                mx_field_list = JSON.parseArray(data.getJSONObject(i).getJSONArray("mx_field_list").toString(), HashMap.class);
                for (int z=0;z<mx_field_list.size();z++) {
                    bigItem1=new Tab1RecyclerViewData();
                    bigItem1.viewType=45;
                    bigItem1.id=hashMaps.get(i).get("id").toString();
                    bigItem1.name_1=mx_field_list.get(z).get("field_name").toString();
                    bigItem1.name_2=mx_field_list.get(z).get("field_value").toString();
                    contentList.add(bigItem1);
                }
            }
            // The footer is the only row that gets order_button and splist. The button listeners
            // and ItemBtnKey read both by row position.
            bigItem = new Tab1RecyclerViewData();
            bigItem.viewType=2;
            bigItem.id=hashMaps.get(i).get("id").toString();
            bigItem.price=hashMaps.get(i).get("count_money").toString();
            bigItem.postage=hashMaps.get(i).get("postage").toString();
            bigItem.sum_jine=hashMaps.get(i).get("sum_jine").toString();
            bigItem.sp_number=""+hashMapschild.size();
            bigItem.order_sn=hashMaps.get(i).get("order_sn").toString();
            bigItem.add_date=hashMaps.get(i).get("add_date").toString();
            bigItem.order_status=hashMaps.get(i).get("order_status").toString();
            bigItem.remark=hashMaps.get(i).get("remark").toString();
            bigItem.pay_way_text=hashMaps.get(i).get("pay_way_text").toString();//支付方式
            bigItem.paypz_url=hashMaps.get(i).get("pay_pz_url").toString();//支付凭证图片地址
            if (hashMaps.get(i).get("pay_date")!=null){
                bigItem.pay_date=hashMaps.get(i).get("pay_date").toString();//支付日期
            }else {
                bigItem.pay_date="";
            }
            if (hashMaps.get(i).get("pay_verify_date")!=null){
                bigItem.pay_verify_date=hashMaps.get(i).get("pay_verify_date").toString();//支付审核日期
            }else {
                bigItem.pay_verify_date="";
            }
            if (hashMaps.get(i).get("fh_date")!=null){
                bigItem.fh_date=hashMaps.get(i).get("fh_date").toString();//发货日期
            }else {
                bigItem.fh_date="";
            }
            if (hashMaps.get(i).get("fh_verify_date")!=null){
                bigItem.fh_verify_date=hashMaps.get(i).get("fh_verify_date").toString();//发货审核日期
            }else {
                bigItem.fh_verify_date="";
            }

            List<HashMap> order_button =new ArrayList<>();
            // order_button is required here, just like sp_mx; a missing array throws
            // JSONException.
            order_button = JSON.parseArray(data.getJSONObject(i).getJSONArray("order_button").toString(), HashMap.class);
            bigItem.order_button=order_button;
            bigItem.splist=sp_mx;
            contentList.add(bigItem);
        }
    }

    /**
     * Builds the list on the first message. It finds the RecyclerView, fills contentList, attaches
     * a vertical layout and a MyOrderAdapter sized to the screen width, then wires the row
     * listeners. The listeners read the contentList field at the click position, so they see the
     * list as last replaced.
     */
    private void intview() throws JSONException {
        recyclerView= (RecyclerView)v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//默认是垂直方向的布局，不用设置
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new MyOrderAdapter(tab, recyclerView,getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // The host's tab1handler4 is replaced only when it is already non-null. The new handler
        // reloads page 1 with type 2 when it receives message 0.
        if (((MyOrder)tab).tab1handler4!=null){
            ((MyOrder)tab).tab1handler4=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page=1;
                        SalesOrderList("2");
                    }
                    super.handleMessage(msg);
                }
            };
        }
        // The button listeners take button_key from the clicked row's order_button at index 0 to
        // 3, not from the value the adapter passes. The clicked position must therefore be a
        // footer row with at least that many buttons.
        adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i,String button_key, String order_status, String id) {
                ItemBtnKey(i,contentList.get(i).order_button.get(0).get("button_key").toString(),contentList.get(i).id);
            }
        });
        adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i,String button_key, String order_status, String id) {
                ItemBtnKey(i,contentList.get(i).order_button.get(1).get("button_key").toString(),contentList.get(i).id);
            }
        });
        adapter.SetOnItemThreeClickListener(new MyOrderAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i,String button_key, String order_status, String id) {
                ItemBtnKey(i,contentList.get(i).order_button.get(2).get("button_key").toString(),contentList.get(i).id);
            }
        });
        adapter.SetOnItemFourClickListener(new MyOrderAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int position,String button_key, String order_status, String id) {
                ItemBtnKey(position,contentList.get(position).order_button.get(3).get("button_key").toString(),contentList.get(position).id);
            }
        });

        // A tap on the company stores the row's func_value_field globally and opens the SPDetails
        // menu through AllMenu, using the row's func_no and an empty name.
        adapter.SetOnItemCompanyClickListener(new MyOrderAdapter.OnItemCompanyClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    AllSanpDate.func_value_field=contentList.get(i).func_value_field;
                    Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                    item.func_no=contentList.get(i).func_no;
                    item.name="";
                    AllMenu(item,"SPDetails",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                // Request code 200 has no branch in onActivityResult, so returning from the status
                // screen changes nothing here.
                AllSanpDate.MyOrderStateActivity="MyOrder";//MyOrderState
                AllSanpDate.MyOrderStateid=contentList.get(i).id;
                Intent intent = new Intent(tab, MyOrderState.class);
                startActivityForResult(intent,200);
            }
        });
        adapter.SetOnItemRearkClickListener(new MyOrderAdapter.OnItemRemarkClickListener() {
            @Override
            public void onItemClick(int i,String button_key, String order_status, String order_id, String remark) {
                // The remark screen gets its order and current text through static fields. A
                // "remark" result later sends whatever AllSanpDate.OrderRemarkremark holds at that
                // point.
                AllSanpDate.OrderRemarkid=order_id;
                AllSanpDate.OrderRemarkremark=remark;
                AllSanpDate.OrderRemarkActivity="Order";//全局变量 区分页面
                AllSanpDate.OrderRemarkActivityName="备注信息";//全局变量 区分页面
                Intent intent = new Intent(tab, OrderRemark.class);
                startActivityForResult(intent,100);
            }
        });
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i) {
                // The id list is cleared before the id is added, so the details screen gets
                // exactly one order. Its result comes back under request code 1000.
                AllSanpDate.OrderDetailsId.clear();
                AllSanpDate.OrderDetailsMethod=((MyOrder)tab).func_method;
                AllSanpDate.OrderDetailsActivity="MyOrder";//全局变量 区分页面
                AllSanpDate.OrderDetailsId.add(contentList.get(i).id);
                AllSanpDate.OrderRemarkid=contentList.get(i).id;
                Intent intent = new Intent(tab, OrderDetails.class);
                startActivityForResult(intent,1000);
            }
        });
    }
    private void ShowOkAndCanceldialog(String message,final String id,final String key,final String value, final int i) {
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
    //获取屏幕宽度
    private int getWindowsWidth() {
        // Pixel width of the default display, passed to MyOrderAdapter.
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returns from the comment, logistics, remark, express upload and payment
        // screens. Every non-null result must carry a "data" extra, because it is compared without
        // a null check; an empty value does nothing.
        if (requestCode==100){
            if (data!=null&&!data.getStringExtra("data").equals("")){
                if (data.getStringExtra("data").equals("back")){
                    ((MyOrder)tab).setRoutback();
                }else if (data.getStringExtra("data").equals("remark")){
                    // A remark result edits a single order: its id is sent as a JSON list, with
                    // status 21 and the remark text under the key remark.
                    AllSanpDate.MyOrder_id_list.clear();
                    AllSanpDate.MyOrder_id_list.add(AllSanpDate.OrderRemarkid);
                    String Order_id_list =listtoJson(AllSanpDate.MyOrder_id_list);
                    SalesOrderStatusEdit(Order_id_list,AllSanpDate.OrderRemarkremark,"remark","21");
                }else if (data.getStringExtra("data").equals("MallActivityTab4")){
                    ((MyOrder)tab).back("MallActivityTab4");//返回
                }else {
                    // Any other non-empty value reloads page 1 and replaces the rows.
                    page=1;
                    SalesOrderList("2");
                }
            }
        }else if (requestCode==1000){
            // Results from the details screen: "11" reorders the order given in the "value" extra,
            // "str" reloads page 1, and any other value is sent on as an order edit.
            if (data!=null&&!data.getStringExtra("data").equals("")){
                if (data.getStringExtra("data").equals("11")){
                    CreateOrderAgain(data.getStringExtra("value"));
                }else if (data.getStringExtra("data").equals("str")){
                    page=1;
                    SalesOrderList("2");
                }else {
                    // The "status" extra becomes the parameter name and "data" its value, with no
                    // separate status parameter. For example, data "7" with status "status" sends
                    // status=7 for the listed orders.
                    String Order_id_list = data.getStringExtra("Order_id_list").toString();
                    String button_key = data.getStringExtra("data").toString();
                    String status = data.getStringExtra("status").toString();
                    SalesOrderStatusEdit(Order_id_list, button_key, status,"");
                }
            }
        }else if (requestCode==2000){
            // Returning from the payment voucher upload with any non-empty result reloads page 1.
            if (data!=null&&!data.getStringExtra("data").equals("")){
                page=1;
                SalesOrderList("2");
            }
        }
    }

    //  根据button_key启动相应的Activity
    private void ItemBtnKey(int poition,String button_key,String id) {
        // Every action first makes the clicked order the only entry of the shared id list, encoded
        // by listtoJson for the requests that need it.
        AllSanpDate.MyOrder_id_list.clear();
        AllSanpDate.MyOrder_id_list.add(id);
        String Order_id_list =listtoJson(AllSanpDate.MyOrder_id_list);
        // Keys 11, 8, 12, 10, 4, 5 and 6 each open their own flow. Any other key goes to
        // SalesOrderStatusEdit as the new status, so key "7" posts status=7 for this order.
        if (button_key.equals("11")){//重新下单
            CreateOrderAgain(id);
        }else if (button_key.equals("8")){//订单评论
            // Keys 8 and 12 open the same comment screen and differ only in OrderCommentType, 1 or
            // 2. Both pass the row's product array.
            AllSanpDate.OrderCommentType="1";
            AllSanpDate.MyOrderStateid=id;
            AllSanpDate.OrderCommentsplist=contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent,100);
        }else if (button_key.equals("12")){//订单评论
            AllSanpDate.OrderCommentType="2";
            AllSanpDate.MyOrderStateid=id;
            AllSanpDate.OrderCommentsplist=contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent,100);
        }else if (button_key.equals("10")){//查看物流信息
            AllSanpDate.OrderLogisticsActivity="";
            AllSanpDate.MyOrderStateid=id;
            Intent intent = new Intent(tab, OrderLogistics.class);
            startActivityForResult(intent,100);
        }else if (button_key.equals("4")){//去支付
            SalesOrderCreateOrder(poition,id);
        }else if (button_key.equals("5")){//上传支付凭证
            AllSanpDate.MallLayoutSetBackimgActivityName="支付凭证";
            AllSanpDate.MallLayoutFirstActivitytemplate_no="支付凭证";
            AllSanpDate.MallLayoutTemplateWebActivity="order";
            // The voucher screen is given the row's current pay_pz_url. Its result returns under
            // 2000, where any non-empty value reloads the list.
            AllSanpDate.MallLayoutTemplateWebshow_picture_url=contentList.get(poition).paypz_url;
            AllSanpDate.MallLayoutTemplateWebpicture="malllayouttemplatewebimg";
            Intent intent = new Intent(tab, MallLayoutTemplateWeb.class);
            startActivityForResult(intent,2000);
        }else if (button_key.equals("6")){//上传快递图片
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.UploadExpressOrderActivity="SellMyOrder";//全局变量 区分页面
            AllSanpDate.UploadExpressOrder_status=button_key;
            AllSanpDate.OrderDetailsMethod=((MyOrder)tab).func_method;
            Intent intent = new Intent(tab, UploadExpressOrder.class);
            startActivityForResult(intent,100);
        }else {
            SalesOrderStatusEdit(Order_id_list,button_key,"status","");
        }
    }
    //生成支付订单
    private void SalesOrderCreateOrder(final int poition,final String sales_order_id) {
        ConfigUrl cof =new ConfigUrl(AppAphUrl.URLApi);
        // Requests a payment order. When ShowERP is false the shop is sent as shop_company_id from
        // CompanyId_interchangeable; when it is true, company_id comes from Company.
        Map<String, String> pas = initParams("SalesOrderCreateOrder");
        if (!AllSanpDate.ShowERP){
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        }else {
            pas.put("company_id",Company.company_id);
        }
        pas.put("sales_order_id",sales_order_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        // On success the payment screen gets the amount and order numbers from the
                        // reply and the postage from the clicked row, so poition must point at a
                        // footer row. The payment method starts out unselected.
                        if (retvalue.getInt("status") ==1){
                            JSONObject data=retvalue.getJSONObject("data");
                            AllSanpDate.MyOrder_id_list.clear();
                            AllSanpDate.MyOrder_id_list.add(sales_order_id);
                            AllSanpDate.OrderDetailsMethod=((MyOrder)tab).func_method;
                            AllSanpDate.PaymentVoucherPopuInforpostage=contentList.get(poition).postage;
                            AllSanpDate.PaymentVoucherPopuInforMoney=data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn=data.getString("order_sn");
                            AllSanpDate.PaymentVoucherPopuInforsales_order_sn=data.getString("sales_order_sn");
                            AllSanpDate.PayShowout_trade_no=data.getString("out_trade_no");
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName="请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype="";
                            Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                            startActivityForResult(intent,100);
                        }else if (retvalue.getInt("status") ==0){
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        } else if (retvalue.getInt("status")==AllSanpDate.ForcedExit){
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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

    //修改订单状态
    private void SalesOrderStatusEdit(String order_id_list, final String value, final String key, final String status) {
        // Sends an order edit. The status parameter is added only when it is not empty, then the
        // key and value; the key decides what changes, such as status from a button or remark from
        // the remark screen.
        Map<String, String> pas = initParams("SalesOrderStatusEdit");
        pas.put("order_id_list",order_id_list);
        if (!status.equals("")){
            pas.put("status",status);
        }
        pas.put(key,value);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        // On success the shared id list is cleared before the reload, and the
                        // server message is shown when it is not empty.
                        if (retvalue.getInt("status") ==1){
                            AllSanpDate.MyOrder_id_list.clear();
                            // Reloads from page 1 and replaces the list with that page's rows.
                            page=1;
                            SalesOrderList("2");
                            if (!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else if (retvalue.getInt("status") ==0){
                            if (!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        } else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
    //重新下单
    private void CreateOrderAgain(String id) {
        // Asks the server to create the given order again.
        Map<String, String> pas = initParams("CreateOrderAgain");
        pas.put("order_id",id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        // Success reloads page 1 with type 4, which replaces the rows and then
                        // scrolls to the top. If that reload returns status 0, type 4 posts no
                        // code, so the old rows stay on screen.
                        if (retvalue.getInt("status") ==1){
                            page=1;
                            SalesOrderList("4");
                        }else if (retvalue.getInt("status") ==0){
                            if (!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        } else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
        switch (v.getId()){
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
