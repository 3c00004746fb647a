/*
 * Searches the user's orders and lets them act on each order from the result list. Pressing the
 * keyboard search action sends the typed text with a page number to the method copied from
 * AllSanpDate. The response is kept twice, as an org.json array and as fastjson maps. A handler
 * message then turns each order into a header row, one row per product and a summary row, and
 * gives them to MyOrderAdapter. Pull-to-refresh reloads page 1 and load-more appends the next
 * page. Row buttons pass the order to status edits, reordering, payment or other screens, mostly
 * through static AllSanpDate fields.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderSearch  extends  AbActivity1SetConfigUrl implements  View.OnClickListener{
    private LinearLayout back;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swiperefreshlayout;
    private LinearLayout content;
    private TextView tvcontent;
    public int poition;
    /**
     * Tracks the search box text on every edit, so NewsList always sends the current text, even on
     * refresh or load-more.
     */
    public String query_str="";
    public ClearWriteEditText et;
    Tab1RecyclerViewData  bigItem1=null;
    private MyOrderAdapter adapter;
    /**
     * Flat row list shown by the adapter: for each order, a header row (viewType 0), its product
     * rows (viewType 1) and a summary row (viewType 2). Click listeners index into it by adapter
     * position.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * The same server array as data, parsed into maps. SetData reads hashMaps and data at the same
     * index, so both must always be assigned from one response.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Gate for load-more: it is cleared when a next page is requested and set back to true only by
     * a successful list response.
     */
    boolean squareMore=true;
    private MRefreshFooter mrefreshfooter;
    /**
     * 1-based page number sent with each list request. Refresh and search reset it to 1, and
     * load-more increments it before sending.
     */
    private int page=1;
    /**
     * Raw response array, used where SetData needs nested arrays (func_value_field, sp_mx,
     * order_button) as org.json values.
     */
    JSONArray data=new JSONArray();
    /**
     * Endpoint, method name and value field, copied from AllSanpDate in onCreate. Every later list
     * request and the details screen use these copies.
     */
    public String func_method_url="";
    public String func_method="";
    public String func_value_field="";
    public String Strtvcontent="";
    /**
     * The query as it was when search was last pressed, unlike query_str, which follows every
     * keystroke. back() returns this value.
     */
    String str = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qualityinformationlistsearch);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        // Snapshot of the shared statics at creation. Later changes to AllSanpDate do not affect
        // this screen's list requests.
        func_method_url=AllSanpDate.func_method_url;
        func_method=AllSanpDate.func_method;
        func_value_field=AllSanpDate.func_value_field;
        swiperefreshlayout=(SmartRefreshLayout)findViewById(R.id.swiperefreshlayout);
        mrefreshfooter=(MRefreshFooter)findViewById(R.id.mrefreshfooter);
        // Refresh and load-more stay off until the first search, so no gesture can send a request
        // before a query has been submitted.
        swiperefreshlayout.setEnableLoadMore(false);
        swiperefreshlayout.setEnableRefresh(false);
        content=(LinearLayout)findViewById(R.id.content);
        tvcontent=(TextView)findViewById(R.id.tvcontent);
        intview();
        setRefreshListener();
    }
    /**
     * Returns the last submitted query under the extra "data" with result code 20. Both the back
     * key and the back button close the screen through here.
     */
    public  void back(){

        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * Requests one page of search results. The argument (it shadows the field str) chooses how the
     * result is shown: "2" rebuilds the list and scrolls to the top, "3" appends to it, and "1"
     * only updates which of the empty view and the list is visible.
     */
    private void NewsList(final String str){
        ConfigUrl cUrl=new ConfigUrl(func_method_url);


        // Base parameters come from initParams with the copied method name; query_str and page are
        // added to them.
        Map<String, String> pas = initParams(func_method);
        pas.put("query_str", query_str);
        pas.put("page", page+"");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {

            @Override
			public void onSucceed(int what, JSONObject jObj) {
                try {
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus reports true, the whole response goes to Retstatustrue and
                    // none of the retvalue status branches run.
                    if(Retstatus(jObj) == true){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // Success re-opens load-more. This is the only place in this method
                            // where squareMore becomes true again.
                            squareMore=true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The rows are built later in the handler from the fields set just
                            // above, not here.
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            // Status 1 turns the footer back into a load-more prompt, even when
                            // the page returned fewer items.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no more results: the footer is disabled and shows the
                            // server's message.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // On the first page the message fills the empty view that replaces
                                // the list. On later pages the list is kept and the message is
                                // only toasted.
                                if(page==1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clearing both copies makes SetData add nothing. Mode "2" then
                            // empties the list, while mode "3" leaves the already loaded rows in
                            // place.
                            data = new JSONArray();
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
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
      * Every list change goes through this handler. The no-argument Handler binds to the thread
      * that creates the activity, which for an Activity field is the main thread, so list and view
      * updates run there.
      */
     Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Mode 2 starts from a new list, so earlier pages are dropped. It then queues message
            // 4 to scroll back to the top.
            if (msg.what == 2) {
                try {
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == 3) {
                try {
                    SetData();
                    adapter.replaceData(contentList);
                }  catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == 4) {
                recyclerView.smoothScrollToPosition(0);
            }
            // Runs for every message, including 1 and 4, so the empty-state view is shown exactly
            // when contentList has no rows.
            if(contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }


            super.handleMessage(msg);
        }
    };
    private void intview(){

        et = (ClearWriteEditText) findViewById(R.id.et);
        // Only afterTextChanged does anything: it copies the text into query_str after each edit.
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                query_str=s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. It enables the refresh gestures, records
                // the query for back(), and reloads from page 1 in replace mode.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    swiperefreshlayout.setEnableLoadMore(true);
                    swiperefreshlayout.setEnableRefresh(true);
                    str=query_str;
                    page=1;
                    NewsList("2");

                }
                // Returning false leaves the action unconsumed, so the IME's default handling for
                // it still runs.
                return false;
            }
        });
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //为recyclerView设置适配器
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter receives the screen width from getWindowsWidth and shares contentList, which
        // replaceData later swaps for the rebuilt list.
        adapter=new MyOrderAdapter(act,recyclerView,getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // The four button listeners ignore the key and id they are given and read them again from
        // contentList. Button n uses order_button entry n-1 of the row at that position. SetData
        // sets order_button only on summary rows (viewType 2), so these positions must be summary
        // rows that have at least n buttons.
        adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String id) {
                    ItemBtnKey(position,contentList.get(position).order_button.get(0).get("button_key").toString(),contentList.get(position).id);
            }
        });
        adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String id) {

                ItemBtnKey(position,contentList.get(position).order_button.get(1).get("button_key").toString(),contentList.get(position).id);
            }
        });
        adapter.SetOnItemThreeClickListener(new MyOrderAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String id) {

                ItemBtnKey(position,contentList.get(position).order_button.get(2).get("button_key").toString(),contentList.get(position).id);
            }
        });
        adapter.SetOnItemFourClickListener(new MyOrderAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String id) {

                ItemBtnKey(position,contentList.get(position).order_button.get(3).get("button_key").toString(),contentList.get(position).id);
            }
        });
        // func_value_field is set only on header rows whose order has a non-null value, so a null
        // here means the order had none.
        adapter.SetOnItemCompanyClickListener(new MyOrderAdapter.OnItemCompanyClickListener() {
            @Override
            public void onItemClick(int position) {

                try {
                    // Publishes the order's value field through the shared static before AllMenu
                    // opens the "SPDetails" entry for the order's func_no.
                    AllSanpDate.func_value_field=contentList.get(position).func_value_field;
                    Tab1RecyclerViewData  item12= new Tab1RecyclerViewData();
                    item12.func_no=contentList.get(position).func_no;
                    item12.name="";
                    AllMenu(item12,"SPDetails",0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // The status screen finds the order through the static id and the "MyOrder" tag set here,
        // not through intent extras.
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int position) {
                AllSanpDate.MyOrderStateActivity="MyOrder";
                AllSanpDate.MyOrderStateid=contentList.get(position).id;
                Intent intent = new Intent(act, MyOrderState.class);
                startActivityForResult(intent, 200);
            }
        });
        // Passes the order id and current remark to OrderRemark through statics. Request code 100
        // is the one onActivityResult checks.
        adapter.SetOnItemRearkClickListener(new MyOrderAdapter.OnItemRemarkClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String order_id, String remark) {
                AllSanpDate.OrderRemarkid=order_id;
                AllSanpDate.OrderRemarkremark=remark;
                AllSanpDate.OrderRemarkActivity="Order";
                AllSanpDate.OrderRemarkActivityName="备注信息";
                Intent intent = new Intent(act, OrderRemark.class);
                startActivityForResult(intent, 100);
            }
        });
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int position) {
                // The id list is cleared first so the details screen receives only this order. The
                // method copied in onCreate tells it which list the order came from.
                AllSanpDate.OrderDetailsId.clear();
                AllSanpDate.OrderDetailsMethod=func_method;
                AllSanpDate.OrderDetailsActivity="MyOrder";
                AllSanpDate.OrderDetailsId.add(contentList.get(position).id);
                AllSanpDate.OrderRemarkid=contentList.get(position).id;
                Intent intent = new Intent(act, OrderDetails.class);
                startActivityForResult(intent, 1000);
            }
        });

    }
    /**
     * Flattens the orders in hashMaps/data into rows appended to contentList. Each order adds 2 +
     * n rows, where n is the length of its sp_mx array: for example, orders with 3 and 1 products
     * add 5 + 3 = 8 rows. Keys read with a bare toString (id, func_no, order_status_text,
     * order_status, price, order_sn and others) must be present, or the toString call fails on
     * null.
     */
    private void SetData() throws JSONException {

        for(int i=0;i<hashMaps.size();i++){
            Tab1RecyclerViewData  bigItem1=null;
            bigItem1= new Tab1RecyclerViewData();
            bigItem1.viewType=0;
            bigItem1.id=hashMaps.get(i).get("id").toString();
            bigItem1.func_no=hashMaps.get(i).get("func_no").toString();
            // isNull is true for a missing key and for JSON null alike, so the field is only set
            // when the order has an actual value.
            if(!data.getJSONObject(i).isNull("func_value_field")){
                bigItem1.func_value_field=data.getJSONObject(i).getJSONArray("func_value_field").toString();
            }
            // With OrderType "1" the row shows the shop company, otherwise the buying company. The
            // code always comes from the other party, and in the second case only when it is
            // present.
            if(AllSanpDate.OrderType.equals("1")){
                bigItem1.company_name=hashMaps.get(i).get("shop_company_name").toString();
                bigItem1.company_id=hashMaps.get(i).get("shop_company_id").toString();
                if(hashMaps.get(i).get("shop_company_logo_url")!=null){
                    bigItem1.company_logo_url=hashMaps.get(i).get("shop_company_logo_url").toString();
                }else {
                    bigItem1.company_logo_url="";
                }
                bigItem1.company_code=hashMaps.get(i).get("buy_company_code").toString();
            }else{
                bigItem1.company_name=hashMaps.get(i).get("buy_company_name").toString();
                bigItem1.company_id=hashMaps.get(i).get("buy_company_id").toString();
                if(hashMaps.get(i).get("buy_company_logo_url")!=null){
                    bigItem1.company_logo_url=hashMaps.get(i).get("buy_company_logo_url").toString();
                }else {
                    bigItem1.company_logo_url="";
                }
                if(hashMaps.get(i).get("shop_company_code")!=null) {
                    bigItem1.company_code = hashMaps.get(i).get("shop_company_code").toString();
                }
            }

            bigItem1.choice=false;
            bigItem1.order_status_text=hashMaps.get(i).get("order_status_text").toString();
            // Status codes "0" through "9" map to "orderstauts" plus the digit. Any other value
            // leaves the header row's order_status as constructed. The summary row keeps the raw
            // code.
            if(hashMaps.get(i).get("order_status").toString().equals("0")){
                bigItem1.order_status="orderstauts0";
            }else if(hashMaps.get(i).get("order_status").toString().equals("1")){
                bigItem1.order_status="orderstauts1";
            }else if(hashMaps.get(i).get("order_status").toString().equals("2")){
                bigItem1.order_status="orderstauts2";
            }else if(hashMaps.get(i).get("order_status").toString().equals("3")){
                bigItem1.order_status="orderstauts3";
            }else if(hashMaps.get(i).get("order_status").toString().equals("4")){
                bigItem1.order_status="orderstauts4";
            }else if(hashMaps.get(i).get("order_status").toString().equals("5")){
                bigItem1.order_status="orderstauts5";
            }else if(hashMaps.get(i).get("order_status").toString().equals("6")){
                bigItem1.order_status="orderstauts6";
            }else if(hashMaps.get(i).get("order_status").toString().equals("7")){
                bigItem1.order_status="orderstauts7";
            }else if(hashMaps.get(i).get("order_status").toString().equals("8")){
                bigItem1.order_status="orderstauts8";
            }else if(hashMaps.get(i).get("order_status").toString().equals("9")){
                bigItem1.order_status="orderstauts9";
            }
            contentList.add(bigItem1);


            // Product rows come from the order's sp_mx array in the org.json copy, parsed into
            // maps the same way as the orders.
            List<HashMap> hashMapschild=new ArrayList<HashMap>();
            hashMapschild=JSON.parseArray(data.getJSONObject(i).getJSONArray("sp_mx").toString(), HashMap.class);
            for(int y=0;y<hashMapschild.size();y++){
                bigItem1= new Tab1RecyclerViewData();
                bigItem1.viewType=1;
                // Product rows carry the parent order id in id and the product's own id in
                // erp_spid.
                bigItem1.id=hashMaps.get(i).get("id").toString();
                bigItem1.erp_spid=hashMapschild.get(y).get("id").toString();
                bigItem1.sp_name=hashMapschild.get(y).get("sp_name").toString();
                bigItem1.price=hashMapschild.get(y).get("price").toString();
                bigItem1.sp_number=hashMapschild.get(y).get("sp_number").toString();
                if(hashMapschild.get(y).get("manufactor")!=null){
                    bigItem1.manufactor=hashMapschild.get(y).get("manufactor").toString();
                }else {
                    bigItem1.manufactor="";
                }
                if(hashMapschild.get(y).get("sp_no")!=null){
                    bigItem1.sp_no=hashMapschild.get(y).get("sp_no").toString();
                }else {
                    bigItem1.sp_no="";
                }
                if(hashMapschild.get(y).get("sp_pzwh")!=null){
                    bigItem1.sp_pzwh=hashMapschild.get(y).get("sp_pzwh").toString();
                }else {
                    bigItem1.sp_pzwh="";
                }
                // Joined with " | " only when both parts are non-empty. Otherwise the parts are
                // simply concatenated: "A" and "B" give "A | B", while "A" and "" give "A".
                if(!bigItem1.sp_pzwh.equals("")&&!bigItem1.sp_no.equals("")) {
                    bigItem1.sp_pzwh_sp_gg = bigItem1.sp_pzwh + " | " + bigItem1.sp_no;
                }else {
                    bigItem1.sp_pzwh_sp_gg = bigItem1.sp_pzwh + bigItem1.sp_no;
                }
                if(hashMapschild.get(y).get("sp_gg")!=null){
                    bigItem1.sp_gg=hashMapschild.get(y).get("sp_gg").toString();
                }else {
                    bigItem1.sp_gg="";
                }
                if(hashMapschild.get(y).get("sp_unit")!=null){
                    bigItem1.sp_unit=hashMapschild.get(y).get("sp_unit").toString();
                }else {
                    bigItem1.sp_unit="";
                }
                // Same joining rule for spec and unit: "10ml" and "box" give "10ml | box", and a
                // missing unit leaves just "10ml".
                if(!bigItem1.sp_gg.equals("")&&!bigItem1.sp_unit.equals("")) {
                    bigItem1.sp_gg_sp_unit = bigItem1.sp_gg + " | " + bigItem1.sp_unit;
                }else {
                    bigItem1.sp_gg_sp_unit = bigItem1.sp_gg + bigItem1.sp_unit;
                }
                if(hashMapschild.get(y).get("sp_pic_url")!=null){
                    bigItem1.sp_pic_url=hashMapschild.get(y).get("sp_pic_url").toString();
                }else {
                    bigItem1.sp_pic_url="";
                }
                if(hashMapschild.get(y).get("picture_3_url")!=null){
                    bigItem1.picture_3_url=hashMapschild.get(y).get("picture_3_url").toString();
                }else {
                    bigItem1.picture_3_url="";
                }
                contentList.add(bigItem1);
            }
            // Summary row: its price holds count_money, and its postage is what
            // SalesOrderCreateOrder later reads through the clicked position.
            bigItem1= new Tab1RecyclerViewData();
            bigItem1.viewType=2;
            bigItem1.id=hashMaps.get(i).get("id").toString();
            bigItem1.price=hashMaps.get(i).get("count_money").toString();
            bigItem1.postage=hashMaps.get(i).get("postage").toString();
            bigItem1.sum_jine=hashMaps.get(i).get("sum_jine").toString();
            // The item count shown here is the number of product lines in sp_mx, not a sum of
            // quantities.
            bigItem1.sp_number=hashMapschild.size()+"";
            bigItem1.order_sn=hashMaps.get(i).get("order_sn").toString();
            bigItem1.add_date=hashMaps.get(i).get("add_date").toString();
            bigItem1.order_status=hashMaps.get(i).get("order_status").toString();
            bigItem1.remark=hashMaps.get(i).get("remark").toString();
            if(hashMaps.get(i).get("pay_date")!=null){
                bigItem1.pay_date=hashMaps.get(i).get("pay_date").toString();
            }else {
                bigItem1.pay_date="";
            }
            if(hashMaps.get(i).get("pay_verify_date")!=null){
                bigItem1.pay_verify_date=hashMaps.get(i).get("pay_verify_date").toString();
            }else {
                bigItem1.pay_verify_date="";
            }
            if(hashMaps.get(i).get("fh_date")!=null){
                bigItem1.fh_date=hashMaps.get(i).get("fh_date").toString();
            }else {
                bigItem1.fh_date="";
            }
            if(hashMaps.get(i).get("fh_verify_date")!=null){
                bigItem1.fh_verify_date=hashMaps.get(i).get("fh_verify_date").toString();
            }else {
                bigItem1.fh_verify_date="";
            }

            List<HashMap> list3=new ArrayList<HashMap>();
            // Only summary rows receive order_button, which the four button listeners index into.
            list3=JSON.parseArray(data.getJSONObject(i).getJSONArray("order_button").toString(),HashMap.class);
            bigItem1.order_button=list3;
            contentList.add(bigItem1);
        }
    }
    /**
     * Wires the gestures to NewsList: refresh reloads page 1 in replace mode, and load-more
     * requests the next page in append mode.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                NewsList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore stays false from the request until a status-1 response. Further
                // load-more gestures, including all of them after a status-0 "no more" reply, only
                // stop the footer animation. The next refresh or search resets page and re-opens
                // it after a successful response.
                if (squareMore == true) {
                    squareMore=false;
                    page++;
                    NewsList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }

            }
        });

    }
    /**
     * Acts on the order id for the clicked button_key. The id is first put alone into the shared
     * MyOrder_id_list and serialized with listtoJson for the status-edit request.
     */
    private void ItemBtnKey(int pos,String button_key,String id){

        AllSanpDate.MyOrder_id_list.clear();
        AllSanpDate.MyOrder_id_list.add(id);
        String Order_id_list=listtoJson(AllSanpDate.MyOrder_id_list);
        // Keys 11, 8, 10, 4, 5 and 6 have their own handling. Any other key goes to
        // SalesOrderStatusEdit as the new status.
        if(button_key.equals("11")){
            CreateOrderAgain(id);
        }else if(button_key.equals("8")){
            Intent intent = new Intent(act, OrderComment.class);
            startActivityForResult(intent, 100);
        }else if(button_key.equals("10")){
            AllSanpDate.OrderLogisticsActivity="";
            Intent intent = new Intent(act, OrderLogistics.class);
            startActivityForResult(intent, 100);
        }else if(button_key.equals("4")){
            SalesOrderCreateOrder(pos,id);
        }else if(button_key.equals("5")){
            AllSanpDate.MallLayoutSetBackimgActivityName="支付凭证";
            AllSanpDate.MallLayoutFirstActivitytemplate_no="0";
            AllSanpDate.MallLayoutTemplateWebActivity="order";
            AllSanpDate.MallLayoutTemplateWebshow_picture_url="";
            Intent intent = new Intent(act, MallLayoutTemplateWeb.class);
            startActivityForResult(intent, 200);
        }else if(button_key.equals("6")){
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.UploadExpressOrderActivity="SellMyOrder";
            AllSanpDate.UploadExpressOrder_status=button_key;
            AllSanpDate.OrderDetailsMethod=func_method;
            Intent intent = new Intent(act, UploadExpressOrder.class);
            startActivityForResult(intent, 100);
        }else {
            // With key "status" and an empty status argument, the request carries
            // status=button_key. For example, key "7" sends status=7 with this order's id list.
            SalesOrderStatusEdit(Order_id_list, button_key, "status","");
        }

    }
    /**
     * Same response handling as NewsList, but it does not send query_str and it also accepts "4",
     * which only scrolls the current list to the top. Like NewsList, it re-enables load-more on
     * success.
     */
    private void SalesOrderList(final String str){
        ConfigUrl cUrl=new ConfigUrl(func_method_url);

        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", "");
        pas.put("page", page+"");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if(Retstatus(jObj) == true){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore=true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false,retvalue.getString("msg"));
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
     * Creates a payment record for the order at pos. On success it puts amount, order_sn,
     * out_trade_no and the summary row's postage into statics and opens PaymentVoucherPopuInfor
     * with no payment type chosen.
     */
    private void SalesOrderCreateOrder(final int pos,final String sales_order_id){
        ConfigUrl cUrl=new ConfigUrl(AppAphUrl.URLApi);

        Map<String, String> pas = initParams("SalesOrderCreateOrder");
        // The company is sent as shop_company_id when ShowERP is false and as company_id
        // otherwise, never both.
        if(AllSanpDate.ShowERP==false) {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        }else {
            pas.put("company_id", Company.company_id);
        }
        pas.put("sales_order_id", sales_order_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj) == true){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // This local data is the response object and shadows the list array
                            // field, which stays unchanged.
                            JSONObject data = retvalue.getJSONObject("data");
                            AllSanpDate.MyOrder_id_list.clear();
                            AllSanpDate.MyOrder_id_list.add(sales_order_id);
                            AllSanpDate.OrderDetailsMethod=func_method;
                            // pos must be a summary row, since only those rows have postage set.
                            AllSanpDate.PaymentVoucherPopuInforpostage=contentList.get(pos).postage;//邮费
                            AllSanpDate.PaymentVoucherPopuInforMoney=data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn=data.getString("order_sn");
                            AllSanpDate.PayShowout_trade_no=data.getString("out_trade_no");
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName="请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype="";
                            Intent intent = new Intent(act, PaymentVoucherPopuInfor.class);
                            startActivityForResult(intent, 100);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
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
     * Sends a status change for the serialized id list, with value stored under key. A non-empty
     * status argument is added as "status" first; when key is also "status", the put of key
     * replaces it.
     */
    private void SalesOrderStatusEdit(String order_id_list,final String value,final String key,String status){
        Map<String, String> pas = initParams("SalesOrderStatusEdit");
        pas.put("order_id_list",order_id_list);
        if(!status.equals("")) {
            pas.put("status", status);
        }
        pas.put(key,value);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {

            @Override
			public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj) == true){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        // After a successful edit, the shared id list is cleared and the search
                        // reloads from page 1. The reload is sent before msg is read, so if the
                        // key is missing (getString throws, caught below) only the toast is lost.
                        if (retvalue.getInt("status") == 1) {
                            AllSanpDate.MyOrder_id_list.clear();
                            page=1;
                            NewsList("2");
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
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
     * Asks the server to create a new order from an existing one. On success it reloads page 1
     * through SalesOrderList in mode "4", which refreshes data/hashMaps and scrolls to the top
     * without rebuilding the rows.
     */
    private void CreateOrderAgain(final String id){
        Map<String, String> pas = initParams("CreateOrderAgain");
        pas.put("order_id",id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {

            @Override
			public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj) == true){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            page = 1;
                            SalesOrderList("4");
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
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
     * The back key closes through back(), so the last query goes back to the caller. Other keys
     * return false without calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The fast double-click check is keyed by view id, so a second tap on back within
                // its interval does nothing.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100){
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {

                }
            }
        }
    }

    /**
     * Full display width in pixels, read from the default display's metrics and passed to the
     * adapter.
     */
    public int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
