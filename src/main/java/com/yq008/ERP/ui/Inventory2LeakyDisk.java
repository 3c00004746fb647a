/*
 * Shows a paged, searchable list of inventory records fetched from the server and returns the
 * chosen record's erp_spid to the calling screen. onCreate binds a few views and sends the first
 * request. The success callback parses the returned rows into Datas and posts a handler message: 1
 * builds the list views, 2 replaces contentList and 3 appends to it. page, sp_query and squareMore
 * are shared between the request method and the search, scroll, pull-to-refresh and load-more
 * listeners. Message 1 must be handled before 2 or 3, because the adapter and recyclerView are
 * only created in initView.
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
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CustomerAndStaffiInformationAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Inventory2LeakyDisk extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    private LinearLayout ll_tab1img3;
    private CustomerAndStaffiInformationAdapter adapter;
    private ClearWriteEditText et;
    Tab1RecyclerViewData bigItem;
    JSONArray jsondata;
    /**
     * Holds only the raw rows of the latest response. It is replaced on every successful request,
     * so SetData converts just the newest page.
     */
    List<HashMap> Datas = new ArrayList<>();
    private String sp_query ="";
    /**
     * One-based page number sent with each request. Search and refresh reset it to 1, and load
     * more increments it before requesting.
     */
    int page = 1;
    /**
     * Set true after a page with data. Cleared before the next page is requested, so repeated
     * scroll or load-more events can't send duplicate requests. Stays false after an empty page,
     * which stops further paging.
     */
    boolean squareMore = false;
    String msg = "";
    private TextView tvcontent;
    private LinearLayout content;//无内容显示
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;//加载更多

    /**
     * Items the adapter shows. Message 2 clears it before refilling, and message 3 appends the new
     * page to it.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Interface name passed to initParams to build the base request parameters.
     */
    private String Interface = "ErpInventoryHzList";
    private String key = "user_id";
    private String value = UserData.user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nventory2leakydisk);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //调用屏幕适配方法
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        content = (LinearLayout) findViewById(R.id.content);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        // Uses "1" so the first successful response triggers message 1, which builds the list
        // views. Until then recyclerView and adapter are null.
        getInventoryZbList("1");


    }

    /**
     * Builds the list from the first response, then wires the search box, scroll paging and item
     * clicks. Run only once, from message 1.
     */
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        ll_tab1img3 = (LinearLayout) findViewById(R.id.ll_tab1img3);
        ll_tab1img3.setOnClickListener(this);
        //放入数据
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CustomerAndStaffiInformationAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        et = (ClearWriteEditText) findViewById(R.id.et);//搜索框

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the text. Nothing is sent until a search, refresh or load more
                // issues a request.
                sp_query = s.toString();
            }

        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search restarts from page 1 and uses "2", so the results replace the list
                // instead of being appended. Returning false leaves the editor's default handling
                // of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索按钮
                    page = 1;
                    getInventoryZbList("2");
                }
                return false;
            }
        });


        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // For example, after page 1 arrives squareMore is true. Reaching the end of the
                // list sets page to 2 and requests with "3", and paging stays blocked until that
                // response sets squareMore again.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    getInventoryZbList("3");
                }
            }
        });


        // Tapping a row returns that row's erp_spid to the caller and closes the screen.
        adapter.SetOnItemNextClickListener(new CustomerAndStaffiInformationAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                //返回选中的商品id
                back(contentList.get(position).erp_spid);
            }
        });

    }
    //监听刷新控件
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 and replaces the list.
                page = 1;
                getInventoryZbList("2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    getInventoryZbList("3");
                } else {
                    // No request will be sent, so the footer is finished here, because otherwise
                    // nothing would stop its loading indicator.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });

    }


    /**
     * 设置数据
     */
    private void SetData(){


            // Turns each row map into a view-type-13 item. Optional text fields fall back to ""
            // when absent. id, erp_spid, pcsl_pd, pcsl_zm and pcsl_difference are read without a
            // null check, so a row missing any of them throws NullPointerException.
            for (int i = 0; i< Datas.size(); i++){
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 13;
                bigItem.id = Datas.get(i).get("id").toString();
                bigItem.erp_spid = Datas.get(i).get("erp_spid").toString();
                if(Datas.get(i).get("sp_no") != null){
                    bigItem.sp_no = Datas.get(i).get("sp_no").toString();
                }else{
                    bigItem.sp_no= "";
                }
                if(Datas.get(i).get("sp_pzwh") != null){
                    bigItem.sp_pzwh = Datas.get(i).get("sp_pzwh").toString();
                }else{
                    bigItem.sp_pzwh = "";
                }
                if(Datas.get(i).get("sp_name") != null){
                    bigItem.sp_name = Datas.get(i).get("sp_name").toString();
                }else{
                    bigItem.sp_name = "";
                }
                if(Datas.get(i).get("sp_tymc") != null){
                    bigItem.sp_tymc = Datas.get(i).get("sp_tymc").toString();
                }else{
                    bigItem.sp_tymc = "";
                }
                if(Datas.get(i).get("manufactor") != null){
                    bigItem.manufactor = Datas.get(i).get("manufactor").toString();
                }else{
                    bigItem.manufactor = "";
                }
                if(Datas.get(i).get("sp_gg") != null){
                    bigItem.sp_gg = Datas.get(i).get("sp_gg").toString();
                }else{
                    bigItem.sp_gg = "";
                }
                if(Datas.get(i).get("sp_unit") != null){
                    bigItem.sp_unit = Datas.get(i).get("sp_unit").toString();
                }else{
                    bigItem.sp_unit = "";
                }
                if(Datas.get(i).get("erp_hwname") != null){
                    // The server keys erp_hwname, erp_hjname and erp_qyname map to the item fields
                    // hw_name, hj_name and qy_name.
                    bigItem.hw_name = Datas.get(i).get("erp_hwname").toString();
                }else{
                    bigItem.hw_name = "";
                }
                if(Datas.get(i).get("erp_hjname") != null){
                    bigItem.hj_name = Datas.get(i).get("erp_hjname").toString();
                }else{
                    bigItem.hj_name = "";
                }
                if(Datas.get(i).get("erp_qyname") != null){
                    bigItem.qy_name = Datas.get(i).get("erp_qyname").toString();
                }else{
                    bigItem.qy_name = "";
                }
                if(Datas.get(i).get("pch") != null){
                    bigItem.pch = Datas.get(i).get("pch").toString();
                }else{
                    bigItem.pch = "";
                }
                bigItem.pcsl_pd = Datas.get(i).get("pcsl_pd").toString();
                bigItem.pcsl_zm = Datas.get(i).get("pcsl_zm").toString();
                bigItem.pcsl_difference = Datas.get(i).get("pcsl_difference").toString();

                contentList.add(bigItem);

            }



    }



    /**
     * Receives the codes sent by the request callback: 1 = build the views, 2 = replace the list,
     * 3 = append the latest page. The empty-state check then runs for every code.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {//初始化
                initView();
                //监听刷新控件
                setRefreshListener();
            } else if (msg.what == 2) {//刷新
                contentList.clear();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {//加载更多
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }

            //没有数据了
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }


            super.handleMessage(msg);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://后退
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back("");
                }
                break;
            case R.id.ll_tab1img3://刷新列表
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    page = 1;
                    getInventoryZbList("2");
                }
                break;
        }
    }

    /**
     * Delivers the selection with result code 20 under the "data" extra and closes the screen. An
     * empty string means nothing was chosen.
     */
    private void back(String spId){
        Intent data = new Intent();
        data.putExtra("data",spId);
        setResult(20,data);
        finish();
    }

    //重写返回键方法，监听手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The hardware back key returns an empty selection, and returning true consumes the event.
        // Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            b = true;

            back("");
        }
        return b;
    }





    /*------------请求网络:Interface-----------*/
    /**
     * 请求列表数据，Identification: "1"初始化，"2"刷新，"3"加载更多
     */

    private void getInventoryZbList(String Identification) {
        @SuppressWarnings("unchecked")
        Map<String, String> pas = initParams(Interface);
        pas.put("system_dh", AllSanpDate.Inventory2System_dh);
        pas.put("condition_loupan", "1");
        pas.put("page",page+"");
        pas.put("sp_query",sp_query);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both refresh and load-more indicators are stopped on every success, whichever
                // action started the request.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();

                try {

                    // When Retstatus reports true, Retstatustrue handles the response. Otherwise
                    // the outcome depends on retvalue.status.
                    if (Retstatus(jObj)) {//判断请求是否成功
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//有数据
                            squareMore = true;
                            jsondata = retvalue.getJSONArray("data");
                            // Replaces Datas with the new page. The posted message then converts
                            // it, either replacing or appending according to the code.
                            Datas = JSON.parseArray(jsondata.toString(), HashMap.class);

                            if (Identification.equals("1")) {////[调到主线程，进行UI加载]
                                handler.sendEmptyMessage(1);
                            } else if (Identification.equals("2")) {//[调到主线程，刷新]
                                handler.sendEmptyMessage(2);
                            } else if (Identification.equals("3")) {//[调到主线程，加载更多]
                                handler.sendEmptyMessage(3);
                            }
                            // Resets the footer to its "load more" state after a page with data.
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if(retvalue.getInt("status") == 0){//后台没数据

                            // Status 0 means no rows. An empty Datas makes message 2 leave an
                            // empty list and message 3 append nothing, and the server's message,
                            // if not blank, becomes the placeholder text.
                            squareMore = false;
                            Datas = new ArrayList<HashMap>();
                            if(!retvalue.getString("msg").equals("")){
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            if (Identification.equals("1")) {////[调到主线程，进行UI加载]
                                handler.sendEmptyMessage(1);
                            } else if (Identification.equals("2")) {//[调到主线程，刷新]
                                handler.sendEmptyMessage(2);
                            } else if (Identification.equals("3")) {//[调到主线程，加载更多]
                                handler.sendEmptyMessage(3);
                            }

                        } else { //强制退出
                            if(retvalue.getString("msg")!= null && !retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }

                    }
                } catch (JSONException e) {
                    // A malformed response is only logged. The indicators were already finished
                    // above, and no handler message is sent.
                    e.printStackTrace();
                }
            }


        });

    }





}
