/*
 * Shows a paged list of the user's orders inside the MyOrder activity and turns each order into
 * several RecyclerView rows. Requests go through inherited helpers (initParams,
 * sendJsonObjectPost, Retstatus). Each successful reply stores the page in the parallel fields
 * data and hashMaps and posts a message to handler, which rebuilds or extends contentList through
 * SetData and hands it to the adapter. Row buttons go through ItemBtnKey, which either calls an
 * order API or opens another screen for a result. Values for other screens are passed through
 * static AllSanpDate fields set just before startActivityForResult, and most results end in a
 * refresh from page 1.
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
 * The host activity must be MyOrder, because its fields are read through casts. The inherited
 * helpers used below (initParams, sendJsonObjectPost, Retstatus, Retstatustrue, ForcedExit,
 * setMoreDta, listtoJson, AllMenu) come from the superclass chain.
 */
public class MyOrderTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener{

    private View v;
    /**
     * Set once in onCreateView and cast to MyOrder wherever host fields are read, so any use
     * before onCreateView sees null.
     */
    public FragmentActivity tab = null;

    private SmartRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;

    private MRefreshFooter mrefreshfooter;

    private LinearLayout content;
    private TextView tvcontent;

    Tab1RecyclerViewData bigItem1 = null;

    /**
     * The flat row list given to the adapter. All rows of one order sit together and carry that
     * order's id, and every click position from the adapter is an index into this list.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Parsed from the same JSON text as data, so index i in both refers to the same order; SetData
     * relies on that match.
     */
    private List<HashMap> hashMaps=new ArrayList<HashMap>();	//全部数据用这个来解析

    private String picture_3="";

    /**
     * Holds only the most recent page returned by the server, not the whole list shown on screen.
     */
    private JSONArray data=new JSONArray();
    /**
     * Guards load-more. It is cleared when a load-more request starts and set again only by a
     * status 1 reply, so after a status 0 reply further load-more gestures only stop the spinner
     * until a refresh succeeds.
     */
    boolean squareMore=true;
    /**
     * One-based page number sent with each list request. It is reset to 1 before every full
     * refresh and increased before each load-more.
     */
    private int page = 1;

    private String sp_query="";//搜索内容

    private int poition = 0;//选择的对象的位置
    /**
     * Caches the inflated root so that repeated onCreateView calls reuse the same view and state
     * while it has not been collected.
     */
    protected WeakReference<View> mRootView;

    /**
     * These three request settings are copied from the host in onCreateView and must be set before
     * SalesOrderList runs; func_method names the list API passed to initParams.
     */
    private String func_method_url = "";
    private  String func_method ="";
    private String func_value_field="";

    private boolean isAppMenuShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and first load happen only when there is no cached view yet or the weak
        // reference has been cleared; otherwise the old view is reused without a new request.
        if (mRootView ==null || mRootView.get()==null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);

            ScreenAdapterTools.getInstance().loadView(v);//加入适配屏幕
            mRootView = new WeakReference<>(v);

            tab = this.getActivity();

            //初始化布局
            swiperefreshlayout = (SmartRefreshLayout)v.findViewById(R.id.swiperefreshlayout);

            mrefreshfooter = (MRefreshFooter)v.findViewById(R.id.mrefreshfooter);

            content = (LinearLayout)v.findViewById(R.id.content);
            tvcontent = (TextView)v.findViewById(R.id.tvcontent);


            // Read before either load branch below, because SalesOrderList builds its parameters
            // from these values.
            func_method_url = ((MyOrder) tab).func_method_url;
            func_method = ((MyOrder) tab).func_method;
            func_value_field = ((MyOrder) tab).func_value_field;

           // When the host activity's position flag is 2 and the data array the activity already
           // holds has orders, the list is built from it and no request is sent; otherwise the
           // first page load starts.
           if (AllSanpDate.MyOrdepoition==2 && ((MyOrder) tab).data.length()>0){
               data=((MyOrder) tab).data;
               // Parsed into maps in the same order as data, so SetData can read both by the same
               // index.
               hashMaps = JSON.parseArray(data.toString(),HashMap.class);
               // Message 1 runs intview and so creates the adapter. Messages 2 to 5 use adapter
               // and recyclerView and rely on message 1 having run first.
               handler.sendEmptyMessage(1);
           }else {
               SalesOrderList("1");
           }
        }else{
            //缓存的rootView需要判断是否已经被加入到parent中，如果有则需要移除，否则加入fragment中时会报view已存在
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();
    }


    /**
     * Parameters are the func_method call plus func_value_field, page, and user_id only when the
     * host's Userid is not empty. On status 1 the reply page replaces data and hashMaps and the
     * message whose number equals ListType is posted. On status 0 both are emptied, the server
     * message goes to the footer and the empty view, and message 1, 2 or 3 is posted; ListType "4"
     * posts none in that branch. Any other status shows a toast and calls ForcedExit.
     */
    private  void SalesOrderList(final String ListType){//ListType 1为第一次加载数据，2为刷新，3为加载更多，4为刷新后回到顶部
        ConfigUrl ConfigUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field",func_value_field);
        if (!((MyOrder) tab).Userid.equals("")){
            pas.put("user_id",((MyOrder) tab).Userid);
        }
        pas.put("page",""+page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped because this one request serves the first load,
                    // pull-to-refresh and load-more alike.
                    swiperefreshlayout.finishRefresh(); //刷新完成
                    swiperefreshlayout.finishLoadMore();//加载完成
                    // When Retstatus reports true, the reply goes to Retstatustrue and retvalue is
                    // not read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1){

                            // Reopens load-more after any page arrives, including a refresh that
                            // follows a blocked load-more.
                            squareMore=true;
                            // For load-more (ListType 3) these rows are appended to the existing
                            // contentList, because message 3 does not reset it.
                            data=retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(),HashMap.class);
                            if (ListType.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (ListType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (ListType.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if (ListType.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                            // The footer gets true and the text "加载更多"; the status 0 branch below
                            // passes false and the server message instead.
                            setMoreDta(mrefreshfooter,true,"加载更多");

                        }else if (retvalue.getInt("status")==0){
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));

                            // tvcontent sits inside content, the empty view that handler shows
                            // when contentList has no rows.
                            if (retvalue.getString("msg")!=null ){
                                tvcontent.setText(retvalue.getString("msg"));
                            }

                            // Emptying both makes SetData add nothing. A refresh (message 2) then
                            // shows the empty view, while a load-more (message 3) leaves the rows
                            // already listed in place.
                            data=new JSONArray();
                            hashMaps=new ArrayList<HashMap>();
                            if (ListType.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (ListType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (ListType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        }else {
                            if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")) {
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
     * A target already on screen is scrolled by its child's top offset so it lines up with the top
     * of the list; any other target uses smoothScrollToPosition. Example: visible layout positions
     * 3 to 8 and target 5 gives child index 5 − 3 = 2, whose top is the scroll distance. With
     * target 0 and first visible position 3, smoothScrollToPosition(0) is used.
     */
    public void moveToPosition(int position){
        //获取第一个item的位置
        final int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        //获取最后一个item的位置
        final int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount()-1));
        //判断定位的位置是在第一个与最后一个之间还是在之外
        if(position >= firstItem && position <=lastItem){
            //如果在第一个与最后一个之间，计算要移动的item位置
            int movePosition = position - firstItem;
            //获取要移动item距离父布局的y坐标
            int top = recyclerView.getChildAt(movePosition).getTop();
            //平移
            recyclerView.smoothScrollBy(0,top);
        }else{
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Created with no Looper argument, so it is tied to the thread that constructs the fragment.
     * The network callbacks and the delay thread post here so that all list and view changes run
     * in one place.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The first build also installs the refresh and load-more listeners, so those gestures
            // only act after the first reply has been handled.
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==2){
                try {
                    // A refresh starts from a new list, so only the latest page is shown and the
                    // rows from earlier pages are dropped.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==3){
                try {
                    // Load-more keeps the current list and appends the new page's rows before
                    // handing the same list to the adapter again.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==4){
                try {
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    // The 500 ms wait runs on its own thread so the UI thread is not blocked, and
                    // gives the adapter time to lay out the new rows before message 5 scrolls to
                    // the first one.
                    new Thread() {
                        public void run() {
                            super.run();
                            try {
                                sleep(500);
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
                moveToPosition(0);
            }
            // Runs after every message, including 5, and switches between the empty view and the
            // list based on the current row count.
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

    /**
     * Pull-to-refresh resets page to 1 and requests with ListType "2". Load-more first checks
     * squareMore so that only one load-more request runs at a time.
     */
    private void setRefreshListener(){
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

                if (squareMore){
                    squareMore=false;
                    // The page advances before the reply arrives and keeps its new value whatever
                    // the reply is. For example, page 2 becomes 3 and page 3 is requested.
                    page++;
                    SalesOrderList("3");
                }else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Appends rows for each order in a fixed order: one type 0 header, one type 1 row for each
     * sp_mx product, one type 44 summary, one type 45 row for each mx_field_list entry when
     * present, and one type 2 footer. Example: an order with 2 products and 1 extra field adds 1 +
     * 2 + 1 + 1 + 1 = 6 rows. Keys read with toString and no null check (id, func_no,
     * order_status_text, sum_jine and the footer's amounts) must be present, or a
     * NullPointerException stops the build.
     */
    private void SetData() throws JSONException {

        for(int i=0;i<hashMaps.size();i++){
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType =0;
            // Every row of an order gets the same id, so a click on any of its rows can name the
            // order.
            bigItem.id = hashMaps.get(i).get("id").toString();

            bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            // Kept as JSON text only when present; the company click handler passes it on through
            // AllSanpDate.
            if (!data.getJSONObject(i).isNull("func_value_field")) {
                bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
            }

            // OrderType "1" takes the name, id and logo from the shop_company keys and the code
            // from buy_company_code. Otherwise the name, id and logo come from the buy_company
            // keys and the code from shop_company_code. In the second branch the code is left
            // untouched when that key is missing.
            if (AllSanpDate.OrderType.equals("1")){
                if (hashMaps.get(i).get("shop_company_name")!=null){
                    bigItem.company_name = hashMaps.get(i).get("shop_company_name").toString();
                }else {
                    bigItem.company_name="";
                }
                bigItem.company_id = hashMaps.get(i).get("shop_company_id").toString();
                if (hashMaps.get(i).get("shop_company_logo_url")!=null){
                    bigItem.company_logo_url = hashMaps.get(i).get("shop_company_logo_url").toString();
                }else {
                    bigItem.company_logo_url="";
                }
                if (hashMaps.get(i).get("buy_company_code")!=null){
                    bigItem.company_code = hashMaps.get(i).get("buy_company_code").toString();
                }else {
                    bigItem.company_code="";
                }
            }else {
                if (hashMaps.get(i).get("buy_company_name")!=null){
                    bigItem.company_name = hashMaps.get(i).get("buy_company_name").toString();
                }else {
                    bigItem.company_name="";
                }
                bigItem.company_id = hashMaps.get(i).get("buy_company_id").toString();
                if (hashMaps.get(i).get("buy_company_logo_url")!=null){
                    bigItem.company_logo_url = hashMaps.get(i).get("buy_company_logo_url").toString();
                }else {
                    bigItem.company_logo_url="";
                }
                if (hashMaps.get(i).get("shop_company_code")!=null) {
                    bigItem.company_code = hashMaps.get(i).get("shop_company_code").toString();
                }
            }
            bigItem.choice = false;

            bigItem.order_status_text = hashMaps.get(i).get("order_status_text").toString();
            // Turns a status digit into a key by adding it to the prefix "orderstauts"; for
            // example "3" becomes "orderstauts3". A value outside 0 to 9 leaves order_status unset
            // here.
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

            contentList.add(bigItem);

            List<HashMap> hashMapschild=new ArrayList<HashMap>();
            // sp_mx must exist in every order. Otherwise getJSONArray throws, the build stops, the
            // handler catches the exception, and the rows added before that point stay in
            // contentList.
            JSONArray sp_mx =  data.getJSONObject(i).getJSONArray("sp_mx");

            hashMapschild = JSON.parseArray(sp_mx.toString(), HashMap.class);
            for(int y=0;y<hashMapschild.size();y++){
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType =1;
                bigItem.id = hashMaps.get(i).get("id").toString();
                if (hashMapschild.get(y).get("erp_spid")!=null) {
                    bigItem.erp_spid = hashMapschild.get(y).get("erp_spid").toString();
                }else {
                    bigItem.erp_spid="";
                }
                if (hashMapschild.get(y).get("sp_name")!=null) {
                    bigItem.sp_name = hashMapschild.get(y).get("sp_name").toString();
                }else {
                    bigItem.sp_name="";
                }
                if (hashMapschild.get(y).get("price")!=null) {
                    bigItem.price = hashMapschild.get(y).get("price").toString();
                }else {
                    bigItem.price="";
                }
                if (hashMapschild.get(y).get("sp_number")!=null) {
                    bigItem.sp_number = hashMapschild.get(y).get("sp_number").toString();
                }else {
                    bigItem.sp_number="";
                }
                if (hashMapschild.get(y).get("manufactor")!=null) {
                    bigItem.manufactor = hashMapschild.get(y).get("manufactor").toString();
                }else {
                    bigItem.manufactor="";
                }
                if (hashMapschild.get(y).get("sp_no")!=null) {
                    bigItem.sp_no = hashMapschild.get(y).get("sp_no").toString();
                }else {
                    bigItem.sp_no="";
                }
                if (hashMapschild.get(y).get("sp_pzwh")!=null) {
                    bigItem.sp_pzwh = hashMapschild.get(y).get("sp_pzwh").toString();
                }else {
                    bigItem.sp_pzwh="";
                }
                // The separator is added only when both parts are non-empty. For example, "A" and
                // "B" give "A | B", while "A" and "" give "A".
                if (!bigItem.sp_pzwh.equals("") && !bigItem.sp_no.equals("")){
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh +" | "+bigItem.sp_no;
                }else {
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh + bigItem.sp_no;
                }

                if (hashMapschild.get(y).get("sp_gg")!=null) {
                    bigItem.sp_gg = hashMapschild.get(y).get("sp_gg").toString();
                }else {
                    bigItem.sp_gg="";
                }
                if (hashMapschild.get(y).get("sp_unit")!=null) {
                    bigItem.sp_unit = hashMapschild.get(y).get("sp_unit").toString();
                }else {
                    bigItem.sp_unit="";
                }

                // Same joining rule for spec and unit: " | " only when both are non-empty,
                // otherwise plain concatenation.
                if (!bigItem.sp_gg.equals("") && !bigItem.sp_unit.equals("")){
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg +" | "+bigItem.sp_unit;
                }else {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + bigItem.sp_unit;
                }
                if (hashMapschild.get(y).get("sp_pic_url")!=null) {
                    bigItem.sp_pic_url = hashMapschild.get(y).get("sp_pic_url").toString();
                }else {
                    bigItem.sp_pic_url="";
                }

                if (hashMapschild.get(y).get("picture_3_url")!=null) {
                    bigItem.picture_3_url = hashMapschild.get(y).get("picture_3_url").toString();
                }else {
                    bigItem.picture_3_url="";
                }
                contentList.add(bigItem);
            }

            // This local variable hides the field of the same name. The summary's sp_number is the
            // product count, so 3 products give "3".
            Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType =44;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.sp_number = ""+hashMapschild.size();
            bigItem1.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            contentList.add(bigItem1);

            List<HashMap> mx_field_list=new ArrayList<HashMap>();
            // Extra label/value rows are added only when the order has mx_field_list. Within it,
            // field_name and field_value must be present.
            if (!data.getJSONObject(i).isNull("mx_field_list")) {
                mx_field_list = JSON.parseArray(data.getJSONObject(i).getJSONArray("mx_field_list").toString(), HashMap.class);
                for (int z = 0; z < mx_field_list.size(); z++) {
                    Tab1RecyclerViewData bigItem2 = new Tab1RecyclerViewData();
                    bigItem2.viewType = 45;
                    bigItem2.id = hashMaps.get(i).get("id").toString();
                    bigItem2.name_1 = mx_field_list.get(z).get("field_name").toString();
                    bigItem2.name_2 = mx_field_list.get(z).get("field_value").toString();
                    contentList.add(bigItem2);
                }
            }




            // The footer stores the raw order_status digit, unlike the header, which stores the
            // mapped key. It also holds the buttons and product array that the click handlers read
            // from this row.
            Tab1RecyclerViewData bigItem2 = new Tab1RecyclerViewData();
            bigItem2.viewType =2;
            bigItem2.id = hashMaps.get(i).get("id").toString();
            // The order's count_money is stored in the price field of this row.
            bigItem2.price = hashMaps.get(i).get("count_money").toString();
            bigItem2.postage = hashMaps.get(i).get("postage").toString();
            bigItem2.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            bigItem2.sp_number = ""+hashMapschild.size();
            bigItem2.order_sn = hashMaps.get(i).get("order_sn").toString();
            bigItem2.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem2.order_status = hashMaps.get(i).get("order_status").toString();
            bigItem2.remark = hashMaps.get(i).get("remark").toString();
            bigItem2.pay_way_text = hashMaps.get(i).get("pay_way_text").toString();
            bigItem2.paypz_url = hashMaps.get(i).get("pay_pz_url").toString();

            if (hashMaps.get(i).get("pay_date")!=null) {
                bigItem2.pay_date = hashMaps.get(i).get("pay_date").toString();
            }else {
                bigItem2.pay_date="";
            }
            if (hashMaps.get(i).get("pay_verify_date")!=null) {
                bigItem2.pay_verify_date = hashMaps.get(i).get("pay_verify_date").toString();
            }else {
                bigItem2.pay_verify_date="";
            }

            if (hashMaps.get(i).get("fh_date")!=null) {
                bigItem2.fh_date = hashMaps.get(i).get("fh_date").toString();
            }else {
                bigItem2.fh_date="";
            }
            if (hashMaps.get(i).get("fh_verify_date")!=null) {
                bigItem2.fh_verify_date = hashMaps.get(i).get("fh_verify_date").toString();
            }else {
                bigItem2.fh_verify_date="";
            }

            List<HashMap> order_button=new ArrayList<HashMap>();
            // order_button must exist. The button click handlers read button_key from entries 0 to
            // 3 of this list, so a row needs at least as many entries as the button that is
            // pressed.
            order_button = JSON. parseArray(data.getJSONObject(i).getJSONArray("order_button").toString(), HashMap.class);
            bigItem2.order_button = order_button;
            // The comment screens read this product array from AllSanpDate.OrderCommentsplist.
            bigItem2.splist = sp_mx;
            contentList.add(bigItem2);

        }
    }


    /**
     * Runs once, from message 1. It builds the first rows, attaches a vertical adapter sized to
     * the screen width, and registers every row callback.
     */
    private void intview() throws JSONException {

        recyclerView = (RecyclerView)v.findViewById(R.id.recyclerView);




        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new MyOrderAdapter(tab,recyclerView,getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // The host's tab1handler3 is replaced only when it already holds a handler. The new one
        // refreshes this list from page 1 on message 0; if the field is null it stays null.
        if (((MyOrder) tab).tab1handler3!=null) {

            ((MyOrder) tab).tab1handler3 = new Handler() {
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

        // Each button callback reads the key from the row's order_button list at a fixed slot (0
        // to 3) rather than from the button_key argument, so the position i must be a footer row.
        adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener(){
            @Override
            public void onItemClick(int i,String button_key,String order_status,String id) {
                ItemBtnKey(i,contentList.get(i).order_button.get(0).get("button_key").toString(),contentList.get(i).id);
            }
        });

        adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener(){
            @Override
            public void onItemClick(int i,String button_key,String order_status,String id) {

                ItemBtnKey(i,contentList.get(i).order_button.get(1).get("button_key").toString(),contentList.get(i).id);
            }
        });

        adapter.SetOnItemThreeClickListener(new MyOrderAdapter.OnItemThreeClickListener(){
            @Override
            public void onItemClick(int i,String button_key,String order_status,String id) {
                ItemBtnKey(i,contentList.get(i).order_button.get(2).get("button_key").toString(),contentList.get(i).id);
            }
        });

        adapter.SetOnItemFourClickListener(new MyOrderAdapter.OnItemFourClickListener(){
            @Override
            public void onItemClick(int position,String button_key,String order_status,String id) {

                ItemBtnKey(position,contentList.get(position).order_button.get(3).get("button_key").toString(),contentList.get(position).id);
            }
        });

        // Passes the row's func_value_field through AllSanpDate and calls the inherited AllMenu
        // with an item carrying only func_no and an empty name, using the "SPDetails" target.
        adapter.SetOnItemCompanyClickListener(new MyOrderAdapter.OnItemCompanyClickListener(){

            @Override
            public void onItemClick(int i) {

                try {

                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no=contentList.get(i).func_no;
                    item.name="";
                    AllMenu(item, "SPDetails", 0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Passes the order id through AllSanpDate. onActivityResult handles only request codes
        // 100, 1000 and 2000, so a result under code 200 leads to no action.
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener(){

            @Override
            public void onItemClick(int i) {//跳到我的订单状态
                AllSanpDate.MyOrderStateActivity = "MyOrder";
                AllSanpDate.MyOrderStateid = contentList.get(i).id;

                Intent intent = new Intent(tab, com.yq008.ERP.ui.MyOrderState.class);
                startActivityForResult(intent, 200);
            }
        });
        // The remark screen gets the order id and current text through AllSanpDate. A "remark"
        // result under code 100 then sends the edit with the stored text.
        adapter.SetOnItemRearkClickListener(new MyOrderAdapter.OnItemRemarkClickListener(){

            @Override
            public void onItemClick(int i, String button_key, String order_status, String order_id, String remark) {//跳转备注

                AllSanpDate.OrderRemarkid = order_id;
                AllSanpDate.OrderRemarkremark = remark;
                AllSanpDate.OrderRemarkActivity = "Order";
                AllSanpDate.OrderRemarkActivityName = "备注信息";

                Intent intent = new Intent(tab, com.yq008.ERP.ui.OrderRemark.class);
                startActivityForResult(intent, 100);
            }
        });

        // OrderDetailsId is cleared first so that it holds exactly this one order id; the screen's
        // result comes back under code 1000.
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener(){//查看详情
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
     * Both buttons only dismiss the dialog, so neither choice changes anything. Note the labels:
     * the positive button reads "取消" and the negative one reads "确定".
     */
    private void ShowOkAndCanceldialog(String message,final String id,final String key,final String value,final int i){

        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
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
     * Returns the default display's width in pixels for the adapter. It needs tab, which is set in
     * onCreateView.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * A non-null result intent must carry the "data" extra, because equals is called on it
     * directly. Under code 100, "back" and "MallActivityTab4" are passed to host methods, "remark"
     * sends a remark edit, and any other non-empty value refreshes the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                if (data.getStringExtra("data").equals("back")) {
                    ((MyOrder) tab).setRoutback();
                }else if (data.getStringExtra("data").equals("remark")){

                    AllSanpDate.MyOrder_id_list.clear();
                    AllSanpDate.MyOrder_id_list.add(AllSanpDate.OrderRemarkid);
                    String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
                    // Sends order_id_list as a single-id JSON list, status=21 and remark=<stored
                    // text>, because the key argument here is "remark".
                    SalesOrderStatusEdit(Order_id_list,AllSanpDate.OrderRemarkremark,"remark","21");

                }else if (data.getStringExtra("data").equals("MallActivityTab4")){
                    ((MyOrder) tab).back("MallActivityTab4");
                }else {
                    page = 1;
                    SalesOrderList("2");
                }
            }

        }else if (requestCode == 1000) {//订单详情
             // From the details screen: "11" re-buys the order named in the "value" extra, and
             // "str" refreshes. Any other value is a button key, which is sent with the "status"
             // extra as the parameter name. For example, data "7" with status "status" sends
             // status=7.
             if (data != null && !data.getStringExtra("data").equals("")) {

                 if (data.getStringExtra("data").equals("11")){
                     CreateOrderAgain(data.getStringExtra("value"));

                 }else if (data.getStringExtra("data").equals("str")){
                     page = 1;
                     SalesOrderList("2");
                 }else {

                     String Order_id_list = data.getStringExtra("Order_id_list").toString();
                     String button_key = data.getStringExtra("data").toString();
                     String status = data.getStringExtra("status").toString();
                     SalesOrderStatusEdit(Order_id_list, button_key, status, "");
                 }

            }
        }else if (requestCode == 2000) {

             // Any non-empty result from the voucher screen refreshes from page 1.
             if (data != null && !data.getStringExtra("data").equals("")) {

                 page = 1;
                 SalesOrderList("2");

            }
        }
    }

    /*
     * 订单按钮处理
     */
    private void ItemBtnKey(int poition,String button_key,String id){
        // The clicked order becomes the only entry of the shared id list, and that list is
        // JSON-encoded once for the status-edit branch.
        AllSanpDate.MyOrder_id_list.clear();
        AllSanpDate.MyOrder_id_list.add(id);
        String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);

        // Keys 11, 8, 12, 10, 4, 5 and 6 each have their own branch. Any other key is sent as a
        // status edit with parameter name "status", so key "7" sends status=7 with no separate
        // status field.
        if (button_key.equals("11")) {//再次购买
            CreateOrderAgain(id);
        }else if (button_key.equals("8")) {//评论
            AllSanpDate.OrderCommentType = "1";
            AllSanpDate.MyOrderStateid = id;
            // poition must point at the footer row, since only that row has splist set.
            AllSanpDate.OrderCommentsplist = contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        }else if (button_key.equals("12")) {//追加评论
            AllSanpDate.OrderCommentType = "2";
            AllSanpDate.MyOrderStateid = id;
            AllSanpDate.OrderCommentsplist = contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        }else if (button_key.equals("10")) {//查看物流

            AllSanpDate.OrderLogisticsActivity = "";
            AllSanpDate.MyOrderStateid = id;
            Intent intent = new Intent(tab, OrderLogistics.class);
            startActivityForResult(intent, 100);

        }else if (button_key.equals("4")) {//立即付款

            // Payment needs a server-created payment order first; the payment screen opens only
            // after that request succeeds.
            SalesOrderCreateOrder(poition ,id);

        }else if (button_key.equals("5")) {//查看我的支付凭证

            AllSanpDate.MallLayoutSetBackimgActivityName = "支付凭证";
            AllSanpDate.MallLayoutFirstActivitytemplate_no="支付凭证";
            AllSanpDate.MallLayoutTemplateWebActivity = "order";
            // The voucher image URL comes from the clicked footer row's pay_pz_url.
            AllSanpDate.MallLayoutTemplateWebshow_picture_url = contentList.get(poition).paypz_url;
            AllSanpDate.MallLayoutTemplateWebpicture = "malllayouttemplatewebimg";

            Intent intent = new Intent(tab, MallLayoutTemplateWeb.class);
            startActivityForResult(intent, 2000);

        }else if (button_key.equals("6")) {//上传运单号

            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            // The upload screen gets the order id, the pressed key and the list API name through
            // AllSanpDate; its result returns under code 100.
            AllSanpDate.UploadExpressOrderActivity = "SellMyOrder";
            AllSanpDate.UploadExpressOrder_status = button_key;
            AllSanpDate.OrderDetailsMethod = ((MyOrder) tab).func_method;

            Intent intent = new Intent(tab, UploadExpressOrder.class);
            startActivityForResult(intent, 100);
        }else {
            SalesOrderStatusEdit(Order_id_list,button_key,"status","");
        }
    }

    /*
      * 生成付款订单
      * sales_order_id
      *
      */
    private  void SalesOrderCreateOrder(final int poition,final String sales_order_id){
        ConfigUrl ConfigUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SalesOrderCreateOrder");
        if (!AllSanpDate.ShowERP) {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        }else {
            pas.put("company_id", Company.company_id);
        }
        pas.put("sales_order_id",sales_order_id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1){

                            // This local variable hides the data field, so the list page stored
                            // there is not changed.
                            JSONObject data = retvalue.getJSONObject("data");;

                            AllSanpDate.MyOrder_id_list.clear();
                            AllSanpDate.MyOrder_id_list.add(sales_order_id);
                            AllSanpDate.OrderDetailsMethod = ((MyOrder) tab).func_method;
                            // Postage is taken from the clicked row, while the amount and order
                            // numbers come from the server reply.
                            AllSanpDate.PaymentVoucherPopuInforpostage =contentList.get(poition).postage;
                            AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn=data.getString("order_sn");
                            AllSanpDate.PaymentVoucherPopuInforsales_order_sn=data.getString("sales_order_sn");
                            AllSanpDate.PayShowout_trade_no=data.getString("out_trade_no");
                            // The payment method is reset to the prompt text and an empty type so
                            // that no earlier choice carries over.
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName="请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype="";

                            Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                            startActivityForResult(intent, 100);

                        }else if (retvalue.getInt("status")==0){
                            if (retvalue.getString("msg")!=null  && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        }else if (retvalue.getInt("status")==AllSanpDate.ForcedExit){
                            if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")) {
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
       * 订单状态编辑
       * order_id_list
       *
       */
    private  void SalesOrderStatusEdit(final String order_id_list,final String value,final String key,final String status){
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
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1){

                            AllSanpDate.MyOrder_id_list.clear();
                            page = 1;
                            SalesOrderList("2");
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        }else if (retvalue.getInt("status")==0){

                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }

                        }else {
                            if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * 再次购买
     * order_id
     *
     */
    private  void CreateOrderAgain(final String id){
        Map<String, String> pas = initParams("CreateOrderAgain");

        pas.put("order_id",id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1){
                            // After a successful re-buy, the list is requested with page set to 1
                            // and ListType "4". The result replaces the rows and then scrolls to
                            // the top.
                            page = 1;
                            SalesOrderList("4");
                        }else if (retvalue.getInt("status")==0){
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        }else {
                            if (retvalue.getString("msg")!=null  && !retvalue.getString("msg").equals("")) {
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
     * Supplies null to the inherited getDialog hook.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }
}
