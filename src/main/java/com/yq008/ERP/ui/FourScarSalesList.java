/*
 * Shows a paged list of sales records for the current company, filtered by a sale type of empty, 1
 * or 2, and lets the user open or delete a record. Each list response stores its parsed rows in
 * hashMaps and posts to handler. On the main thread, message 1 builds the views after the first
 * load from onCreate. Message 2 appends rows to contentList after a refresh, filter change, next
 * page, delete or detail return. Each restart clears contentList and sets page to 1, and scrolling
 * advances page only while squareMore allows it.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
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

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl4S;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.FourScarSalesListData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelper;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelperCallback;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FourScarSalesListAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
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
 * 4S店销售列表界面
 */
public class FourScarSalesList extends AbActivity1SetConfigUrl4S implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter, handed over through setData; it is only cleared and appended
     * to, never replaced, so the adapter and this class keep working on the same rows.
     */
    private final List<FourScarSalesListData> contentList = new ArrayList<FourScarSalesListData>();
    private FourScarSalesListAdapter adapter;
    private LinearLayout back;
    private RadioButton btn1,btn2,btn3;
    /**
     * Rows of the most recent response, written by the network callbacks and read by setdata when
     * the handler runs; an empty list means the next append adds nothing.
     */
    List<HashMap> hashMaps =new ArrayList<>();
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Current filter sent as sale_type: the empty string for btn1, "1" for btn2 and "2" for btn3.
     */
    private String sale_type="";//销售状态：空/1/2
    /**
     * One-based page number sent with each list request, reset to 1 whenever the list is rebuilt
     * from scratch.
     */
    private int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourscarsaleslist);
        ActivityScreenAdaptation();
        back= (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The starting filter comes from a shared field, so the screen opens on whatever sale type
        // the caller stored there.
        sale_type=AllSanpDate.FourScarSalesListsale_type;
        // The first request uses the variant that posts message 1, so the views and adapter are
        // created only once this response arrives. Until then recyclerView, adapter and
        // swiperefreshlayout are still null.
        CsCarinfoSaleList(sale_type,page);

    }
    //触发加载更多
    boolean squareMore=false;
    //设置下拉刷新
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //执行数据刷新操作
                //移除原有数据
                if(contentList.size()>0){
                    contentList.clear();
                    adapter.notifyDataSetChanged();
                }
                page=1;
                // Uses the message 2 variant, which appends to the existing adapter instead of
                // building the views again.
                CsCarinfoSaleList_(sale_type,page);
            }
        });

    }
    /**
     * 添加滑动监听
     */
    void setLoadMore(){
        //用户滑动时加载更多数据

        recyclerView.addOnScrollListener(new onLoadMoreListener() {

            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Example: after page 3 has loaded, squareMore is true, so one scroll to the end
                // sets it false and requests page 4. Further scroll events are ignored until page
                // 4 answers with status 1.
                if(squareMore){

                    squareMore=false;
                    page +=1;
                    CsCarinfoSaleList_(sale_type,page);
                }

            }
        });
    }


    /**
     * Runs on the main thread, so the network callbacks only store rows in hashMaps and hand the
     * view work over through messages 1 and 2.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){//直接加载
                // Message 1 is sent only by CsCarinfoSaleList, which is called from onCreate, so
                // the listeners below are registered once.
                intview();
                setRefreshListener();//设置下拉刷新
                setLoadMore();//添加滑动监听
            }
            if(msg.what==2){//追加数据并刷新列表
                // Appends hashMaps to contentList; setData then hands the same list to the adapter
                // and the whole list is redrawn.
                setdata();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();

            }
            super.handleMessage(msg);
        }
    };
    //销售列表，CsCarinfoSaleList（列表）
    //company_id          ID
    //sale_type           空/1/2
    private void CsCarinfoSaleList(String sale_type,final int page){
        // Points the shared request configuration at the API address used by this screen before
        // the parameters are built.
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String,String> pas= initParams("CsCarinfoSaleList");
        pas.put("company_id", Company.company_id);
        pas.put("sale_type",sale_type);
        // The page number travels as a string, for example page 2 becomes "2".
        pas.put("page",page+"");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else{
                                JSONObject retvalue=jObj.getJSONObject("retvalue");
                                // Status 1 carries the data array, status 0 is treated as an empty
                                // result with an optional message, and any other status shows the
                                // message and calls ForcedExit.
                                if(retvalue.getInt("status")==1){
                                    squareMore=true;//允许加载更多
                                    JSONArray data=retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    //填满数据表
                                    handler.sendEmptyMessage(1);
                                }else if(retvalue.getInt("status")==0){
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // Status 0 still posts message 1 with an empty list, so the
                                    // views and listeners are set up even when the first page has
                                    // no rows.
                                    hashMaps=new ArrayList<>();
                                    handler.sendEmptyMessage(1);


                                }else{
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }});

    }
    //刷新、筛选及加载更多时请求列表
    private void CsCarinfoSaleList_(String sale_type,int page){
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String,String> pas= initParams("CsCarinfoSaleList");
        pas.put("company_id", Company.company_id);
        pas.put("sale_type",sale_type);
        pas.put("page",page+"");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // The refresh spinner is stopped first, so it stops whatever status
                            // the server returns.
                            swiperefreshlayout.setRefreshing(false);
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else{
                                JSONObject retvalue=jObj.getJSONObject("retvalue");
                                if(retvalue.getInt("status")==1){
                                    squareMore=true;//允许加载更多
                                    JSONArray data=retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    //填满数据表
                                    handler.sendEmptyMessage(2);
                                }else if(retvalue.getInt("status")==0){
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    hashMaps=new ArrayList<>();
                                    // Message 2 with an empty hashMaps appends nothing, so a
                                    // filter or refresh with no results leaves the already cleared
                                    // list empty.
                                    handler.sendEmptyMessage(2);

                                }else{
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }});

    }

    /**
     * Builds the list once: finds the filter buttons, the list and the refresh layout, fills
     * contentList from the first response, then attaches the adapter, the touch helper and the
     * item callbacks.
     */
    private void intview() {

        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (RadioButton) findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        //  可下拉刷新
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swiperefreshlayout=(SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Must run before the adapter is created so the first page is already in contentList when
        // setData is called.
        setdata();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FourScarSalesListAdapter(act,recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        ItemTouchHelperCallback callback=new ItemTouchHelperCallback(3,adapter);
        //关闭长按拖动
        callback.setaBooleanisLongPressDragEnabled(false);
        ItemTouchHelper helper=new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
    //查看详情
        adapter.SetOnItemOneClickListener(new FourScarSalesListAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // The shared list is cleared first so it holds exactly the one selected record for
                // the detail screen to read.
                AllSanpDate.FourScarSalesList.clear();
                AllSanpDate.FourScarSalesList.add(contentList.get(i));
                Intent intent=new Intent(act,FourScarSalesListinfor.class);
                // Request code 1 is the one onActivityResult checks before reloading the list.
                startActivityForResult(intent,1);

            }
        });
        //删除
        adapter.SetOnItemDelClickListener(new FourScarSalesListAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // Only the record id is passed on, and the server delete runs only after the user
                // confirms in the dialog.
                ShowOkAndCanceldialog(contentList.get(i).id);
            }
        });

    }
//删除
    private void ShowOkAndCanceldialog(final String id){
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该销售订单");

        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        // The button labelled 确定 is the one that dismisses the dialog and sends the delete
        // request; the other button only dismisses.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CsCainfoSaleDel(id);
            }
        });

        builder.create().show();

    }
    //删除
    //CsCainfoSaleDel
    //id          ID
    private void CsCainfoSaleDel(String id){
        // Same request flow as the list calls, but the only parameter is the record id.
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String,String> pas= initParams("CsCainfoSaleDel");
        pas.put("id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else{
                                JSONObject retvalue=jObj.getJSONObject("retvalue");
                                if(retvalue.getInt("status")==1){
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // After a successful delete the list is rebuilt from page 1
                                    // with the current filter, so the removed row disappears and
                                    // the paging position starts again.
                                    if(contentList.size()>0){
                                        contentList.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    page=1;

                                    //填满数据表
                                      CsCarinfoSaleList_(sale_type,page);

                                }else if(retvalue.getInt("status")==0){


                                    // Status 0 only shows the server message; the list is left
                                    // unchanged.
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                }else{
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }});

    }
    /**
     * Converts every row in hashMaps into a FourScarSalesListData with viewType 0 and appends it
     * to contentList. Keys read without a null check must be present in every row, or toString
     * throws. Keys with a check fall back to a default.
     */
    private void setdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            FourScarSalesListData fourScarSalesListData = new FourScarSalesListData();
            fourScarSalesListData.viewType = 0;
            fourScarSalesListData.id = hashMaps.get(i).get("id").toString();
            fourScarSalesListData.carinfo_id = hashMaps.get(i).get("carinfo_id").toString();
            fourScarSalesListData.sales_time = hashMaps.get(i).get("sales_time").toString();
            fourScarSalesListData.sales_user_name = hashMaps.get(i).get("sales_user_name").toString();
            fourScarSalesListData.is_kp = hashMaps.get(i).get("is_kp").toString();
            fourScarSalesListData.car_user_id = hashMaps.get(i).get("car_user_id").toString();

            fourScarSalesListData.car_user_name = hashMaps.get(i).get("car_user_name").toString();
            fourScarSalesListData.phone = hashMaps.get(i).get("phone").toString();
            // address, car_model_name, sfx, colour and frame_number fall back to the empty string
            // when absent.
            if (hashMaps.get(i).get("address") != null) {
                fourScarSalesListData.address = hashMaps.get(i).get("address").toString();
            } else {
                fourScarSalesListData.address = "";
            }
            fourScarSalesListData.card_id = hashMaps.get(i).get("card_id").toString();
            fourScarSalesListData.carinfo_id = hashMaps.get(i).get("carinfo_id").toString();
            if (hashMaps.get(i).get("car_model_name") != null) {
                fourScarSalesListData.car_model_name = hashMaps.get(i).get("car_model_name").toString();
            } else {
                fourScarSalesListData.car_model_name = "";
            }
            if (hashMaps.get(i).get("sfx") != null) {
                fourScarSalesListData.sfx = hashMaps.get(i).get("sfx").toString();
            } else {
                fourScarSalesListData.sfx = "";
            }

            if (hashMaps.get(i).get("colour") != null) {
                fourScarSalesListData.colour = hashMaps.get(i).get("colour").toString();
            } else {
                fourScarSalesListData.colour = "";
            }
            if (hashMaps.get(i).get("frame_number") != null) {
                fourScarSalesListData.frame_number = hashMaps.get(i).get("frame_number").toString();
            } else {
                fourScarSalesListData.frame_number = "";
            }
            if (hashMaps.get(i).get("jh_source") != null) {
                fourScarSalesListData.jh_source = hashMaps.get(i).get("jh_source").toString();
            } else {
                // jh_source defaults to "0" rather than the empty string, as cost_price does
                // below.
                fourScarSalesListData.jh_source = "0";
            }
            fourScarSalesListData.car_number = hashMaps.get(i).get("car_number").toString();
            fourScarSalesListData.guidance_price = hashMaps.get(i).get("guidance_price").toString();
            if(hashMaps.get(i).get("cost_price") != null){
                fourScarSalesListData.cost_price = hashMaps.get(i).get("cost_price").toString();
            }else{
                fourScarSalesListData.cost_price = "0";
            }
            fourScarSalesListData.sales_price = hashMaps.get(i).get("sales_price").toString();
            fourScarSalesListData.discount_money = hashMaps.get(i).get("discount_money").toString();
            fourScarSalesListData.give_money = hashMaps.get(i).get("give_money").toString();
            fourScarSalesListData.profit_1 = hashMaps.get(i).get("profit_1").toString();
            fourScarSalesListData.give_money = hashMaps.get(i).get("give_money").toString();
            fourScarSalesListData.profit_1 = hashMaps.get(i).get("profit_1").toString();
            fourScarSalesListData.month_rebate = hashMaps.get(i).get("month_rebate").toString();
            fourScarSalesListData.change_rebate = hashMaps.get(i).get("change_rebate").toString();
            fourScarSalesListData.other_rebate = hashMaps.get(i).get("other_rebate").toString();
            fourScarSalesListData.profit_2 = hashMaps.get(i).get("profit_2").toString();
            fourScarSalesListData.parts_income = hashMaps.get(i).get("parts_income").toString();
            fourScarSalesListData.parts_cost = hashMaps.get(i).get("parts_cost").toString();
            fourScarSalesListData.parts_mx = hashMaps.get(i).get("parts_mx").toString();
            fourScarSalesListData.parts_profit = hashMaps.get(i).get("parts_profit").toString();
            fourScarSalesListData.bank_name = hashMaps.get(i).get("bank_name").toString();
            fourScarSalesListData.loan_money = hashMaps.get(i).get("loan_money").toString();
            fourScarSalesListData.loan_rebate = hashMaps.get(i).get("loan_rebate").toString();
            fourScarSalesListData.loan_server_money = hashMaps.get(i).get("loan_server_money").toString();
            fourScarSalesListData.loan_mortgaga_money = hashMaps.get(i).get("loan_mortgaga_money").toString();
            fourScarSalesListData.loan_profit = hashMaps.get(i).get("loan_profit").toString();
            fourScarSalesListData.car_number_income = hashMaps.get(i).get("car_number_income").toString();
            fourScarSalesListData.car_number_cost = hashMaps.get(i).get("car_number_cost").toString();
            fourScarSalesListData.car_number_profit = hashMaps.get(i).get("car_number_profit").toString();
            fourScarSalesListData.glass_income = hashMaps.get(i).get("glass_income").toString();
            fourScarSalesListData.vip_income = hashMaps.get(i).get("vip_income").toString();

            fourScarSalesListData.other_income = hashMaps.get(i).get("other_income").toString();
            fourScarSalesListData.other_cost = hashMaps.get(i).get("other_cost").toString();
            fourScarSalesListData.other_other_profit = hashMaps.get(i).get("other_other_profit").toString();
            fourScarSalesListData.profit_3 = hashMaps.get(i).get("profit_3").toString();
            fourScarSalesListData.all_profit = hashMaps.get(i).get("all_profit").toString();
            fourScarSalesListData.remark = hashMaps.get(i).get("remark").toString();
            // Rows are appended in response order, so across pages the list holds page 1 rows,
            // then page 2 rows, and so on.
            contentList.add(fourScarSalesListData);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case ignores the click when ButtonUtils reports a fast repeat on the same view id;
        // otherwise it acts.
        switch (v.getId()){
            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                }else{
                    back();}
                break;
            case R.id.btn1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                }else{
                    // Switching a filter changes sale_type, clears the list and requests page 1,
                    // so later scroll loads keep using the new filter.
                    sale_type="";
                    if(contentList.size()>0){
                        contentList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    page=1;
                    CsCarinfoSaleList_(sale_type,page);
                }
                break;
            case R.id.btn2:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                }else{
                    sale_type="1";
                    if(contentList.size()>0){
                        contentList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    page=1;
                    CsCarinfoSaleList_(sale_type,page);
                }
                break;
            case R.id.btn3:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                }else{
                    sale_type="2";
                    if(contentList.size()>0){
                        contentList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    page=1;
                    CsCarinfoSaleList_(sale_type,page);
                }
                break;
        }
    }

    private void back() {
        // Leaves the screen through the shared AllBack helper with this screen's key from
        // AllSanpDate.
        AllBack(AllSanpDate.FourScarSalesListActivity);
    }
/**
 * 详情页返回后按需重新加载列表
* */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the detail screen started with request code 1 are handled, and the
        // list reloads only when the returned "data" extra is not the empty string.
        if(requestCode==1&&data!=null){
            if(!data.getStringExtra("data").equals("")){
                //当修改了具体信息时需要重置

                if(contentList.size()>0){
                    contentList.clear();
                    adapter.notifyDataSetChanged();
                }
                page=1;
                CsCarinfoSaleList_(sale_type,page);

            }
        }


    }
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {boolean b = false;

                // Returns true only for the back key, which is routed through back(). Every other
                // key returns false and is not passed to the superclass here.
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    b=true;
                    back();
                }
        return b;
            }


}
