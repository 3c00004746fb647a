/*
 * Shows the inventory count records for one product, passed in as erp_spid, under four RadioButton
 * tabs that each pick the server interface, the row view type and one filter parameter. onCreate
 * sends the first request, and every request goes through getInventoryZbList. Its success callback
 * parses the data array into Datas and posts a Handler message that builds the views (1), replaces
 * the list (2) or appends a page (3). SetData turns Datas into Tab1RecyclerViewData rows in
 * contentList, which the adapter shows. The tabs, pull-to-refresh and scroll paging all set the
 * shared fields page, squareMore, type, Interface, key and value before each request.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 盘点二级页面
public class Inventory2Next extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private CustomerAndStaffiInformationAdapter adapter;
    private RadioButton btn1,btn2,btn3,btn4 ;

    private RecyclerView recyclerView;//主体子功能列表
    private SwipeRefreshLayout swiperefreshlayout;
    private TextView tv;

    /**
     * Holds only the latest page from the server; each response replaces it, and SetData copies it
     * into contentList.
     */
    List<HashMap> Datas =new ArrayList<HashMap>();
    private LinearLayout back; //返回键
    private ClearWriteEditText et;
    private LinearLayout content;
    private TextView tvcontent;
    private String sp_query = "";//搜索输入文本

    /**
     * Page number sent with each request; tabs and pull-to-refresh reset it to 1, and each scroll
     * load raises it by one.
     */
    int page = 1;
    /**
     * Set true only when a response has status 1, and cleared before a scroll load is sent, so no
     * further page is requested until the next status 1 reply.
     */
    boolean squareMore = false;//判断是否向下滚动
    /**
     * viewType given to each row built by SetData: 7 for the two detail tabs, 8 for the two
     * summary tabs.
     */
    int type = 7;//适配器item_type
    String msg = "";
    String is_diff = "0";
    Tab1RecyclerViewData bigItem;
    String erp_spid;
    JSONArray jsondata;//请求的数据

    /**
     * Interface, key and value are the request's interface name and its one extra filter
     * parameter; the tab buttons overwrite all three together.
     */
    private String Interface = "ErpInventorymxList";
    private String key ="user_id";
    private String value = UserData.user_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory2next);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);

        // The launching intent must carry extras containing erp_spid, or getExtras() returns null
        // and this line throws.
        erp_spid = getIntent().getExtras().getString("erp_spid");

        tvcontent = (TextView) findViewById(R.id.tvcontent);
        content = (LinearLayout) findViewById(R.id.content);

        swiperefreshlayout = ((SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout));//刷新布局

        // Identification "1" makes the handler build the list views, so the RecyclerView and
        // adapter exist only after this first reply has been handled.
        getInventoryZbList("1");//获取库存总表
    }

    //view初始化
    public void initView() {
        // Called from handler message 1; SetData runs before the adapter is created, so the
        // adapter starts with the first page already in contentList.
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (RadioButton) findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4 = (RadioButton) findViewById(R.id.btn4);
        btn4.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //设置数据
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CustomerAndStaffiInformationAdapter(act);
        // The adapter gets contentList itself; later handler messages change this same list and
        // pass it in again.
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);


        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            // Keeps sp_query equal to the field's current text after every edit.
            @Override
            public void afterTextChanged(Editable editable) {
                //记录搜索输入文本
                sp_query = editable.toString();

            }
        });

        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {//页面滑动加载更多数据
                // Example: after page 1 arrives with status 1, squareMore is true; scrolling to
                // the end clears it, sets page to 2 and requests with "3", so the reply is
                // appended. A status 0 reply leaves squareMore false and paging stops.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    getInventoryZbList("3");
                }
            }
        });
    }

    //SwipeRefreshLayout添加的刷新页面数据监听
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//首次不会触发
                // Pull-to-refresh restarts at page 1 and uses "2", so the reply replaces the list
                // instead of appending; the listener is registered only by handler message 1.
                page = 1;
                getInventoryZbList("2");
            }
        });

    }

    /**
     * Rows shown by the adapter; SetData appends to it, and only handler message 2 clears it.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();//adapter items-
    //添加数据
    private void SetData() {
        // Every key except erp_hwname, erp_hjname and erp_qyname is read with toString(), so a
        // record missing one of them throws NullPointerException; the three location names fall
        // back to "" when absent.
        for (int i = 0; i < Datas.size(); i++) {
            // A new object per record, so each list entry is distinct even though bigItem is a
            // single field.
            bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = type;
            bigItem.id = Datas.get(i).get("id").toString();
            bigItem.add_date = Datas.get(i).get("add_date").toString();
            bigItem.sp_no = Datas.get(i).get("sp_no").toString();                       //商品码
            bigItem.sp_pzwh = Datas.get(i).get("sp_pzwh").toString();                    //批准文号
            bigItem.sp_name = Datas.get(i).get("sp_name").toString();                    //通用名称
            bigItem.sp_tymc = Datas.get(i).get("sp_tymc").toString();                    //商品名称
            bigItem.manufactor = Datas.get(i).get("manufactor").toString();              //厂家
            bigItem.sp_gg = Datas.get(i).get("sp_gg").toString();                        //规格
            bigItem.sp_unit = Datas.get(i).get("sp_unit").toString();                    //单位

            if (Datas.get(i).get("erp_hwname")!=null){
                bigItem.hw_name = Datas.get(i).get("erp_hwname").toString();                    //货位
            }else {
                bigItem.hw_name = "";
            }
            if (Datas.get(i).get("erp_hjname")!=null) {
                bigItem.hj_name = Datas.get(i).get("erp_hjname").toString();                    //货架
            }else {
                bigItem.hj_name = "";
            }
            if (Datas.get(i).get("erp_qyname")!=null) {
                bigItem.qy_name = Datas.get(i).get("erp_qyname").toString();                    //区域
            }else {
                bigItem.qy_name = "";
            }

            bigItem.pch = Datas.get(i).get("pch").toString();                            //批次号
            bigItem.pcsl_pd =Datas.get(i).get("pcsl_pd").toString();
            bigItem.pcsl_zm =Datas.get(i).get("pcsl_zm").toString();
            bigItem.pcsl_difference = Datas.get(i).get("pcsl_difference").toString();//盘点差异量
            bigItem.user_name = Datas.get(i).get("user_name").toString();
            contentList.add(bigItem);
        }
    }

    //返回
    private void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back://返回
                // Taps for which ButtonUtils.isFastDoubleClick returns true are ignored.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)){
                    back();
                }
                break;


            // 我的盘点
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(R.id.btn1)){
                    // Each tab sets page, type and all three request fields before requesting with
                    // "2", so the new tab's first page replaces whatever the previous tab showed.
                    page = 1;
                    type = 7;
                    Interface = "ErpInventorymxList";
                    key ="user_id";
                    value = UserData.user_id;
                    getInventoryZbList("2");
                }
                break;

            //全部盘点
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(R.id.btn2)){
                    page = 1;
                    type = 7;
                    Interface = "ErpInventorymxList";
                    key ="user_id";
                    // Same interface and key as btn1, but value is "" instead of the current user
                    // id.
                    value = "";
                    getInventoryZbList("2");
                }
                break;

            // 盘点汇总
            case R.id.btn3:
                if (!ButtonUtils.isFastDoubleClick(R.id.btn3)){
                    page = 1;
                    // The summary tabs switch to view type 8 and interface ErpInventoryHzList,
                    // filtering by is_diff: "0" here, "1" for btn4.
                    type = 8;
                    Interface = "ErpInventoryHzList";
                    key ="is_diff";
                    value = "0";
                    getInventoryZbList("2");
                }
                break;

            // 盘点差异
            case R.id.btn4:
                if (!ButtonUtils.isFastDoubleClick(R.id.btn4)){
                    page = 1;
                    type = 8;
                    Interface = "ErpInventoryHzList";
                    key ="is_diff";
                    value = "1";
                    getInventoryZbList("2");
                }
                break;

        }
    }

    // 获取汇总列表---
    private void getInventoryZbList(final String Identification) {
        // Parameters are read from the shared fields at call time, so a tab tap that changes
        // Interface, key or value affects only requests sent afterwards.
        Map<String, String> pas = initParams(Interface);
        pas.put("system_dh",AllSanpDate.Inventory2System_dh);
        pas.put("erp_spid",erp_spid);
        pas.put("page",page+"");
        pas.put(key,value);
        sendJsonObjectPost(pas,
                getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        // Stops the refresh spinner on every successful callback, whatever status
                        // the reply carries.
                        swiperefreshlayout.setRefreshing(false);//结束刷新,为false时圆圈消失
                        try {
                            // Retstatus decides first whether Retstatustrue handles the reply;
                            // only otherwise is retvalue.status read: 1 loads data, 0 means no
                            // data, and any other value shows msg and calls ForcedExit.
                            if (Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else {
                                JSONObject retvalue =  jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") ==1){
                                    squareMore = true;
                                    // data replaces Datas entirely; the handler message chosen
                                    // from Identification decides whether those rows replace or
                                    // extend contentList.
                                    jsondata = retvalue.getJSONArray("data");
                                    //添加数据
                                    Datas = JSON.parseArray(jsondata.toString(),HashMap.class);
                                    //刷新数据
                                    if (Identification.equals("1")){
                                        // Identification "1", "2" and "3" map directly to handler
                                        // messages 1, 2 and 3; any other string sends no message.
                                        handler.sendEmptyMessage(1);
                                    }else if (Identification.equals("2")){
                                        handler.sendEmptyMessage(2);
                                    }else if (Identification.equals("3")){
                                        handler.sendEmptyMessage(3);
                                    }

                                }else if (retvalue.getInt("status") ==0){
                                    // With status 0, Datas is emptied, so a replace shows an empty
                                    // list and an append adds nothing; a non-empty msg becomes the
                                    // text of the empty-state view.
                                    squareMore = false;
                                    //添加数据
                                    Datas = new ArrayList<HashMap>();
                                    //界面提示
                                    if (!retvalue.getString("msg").equals(""))
                                        tvcontent.setText(retvalue.getString("msg"));

                                    //刷新数据
                                    if (Identification.equals("1")){
                                        handler.sendEmptyMessage(1);
                                    }else if (Identification.equals("2")){
                                        handler.sendEmptyMessage(2);
                                    }else if (Identification.equals("3")){
                                        handler.sendEmptyMessage(3);
                                    }

                                }else {//强制退出
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                        BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // A JSONException is only printed and no handler message is sent, so
                            // the list stays as it was.
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Created without a Looper argument while the activity is constructed, so its messages run on
     * the main thread, where the views are changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 does the one-time setup; messages 2 and 3 use the adapter and RecyclerView
            // created there, so they rely on message 1 having been handled first.
            if (msg.what == 1){//更新整个
                initView();
                setRefreshListener();//添加监听
            }else if (msg.what == 2){//更新数据源数据
                // Clearing first makes this a replace; message 3 skips the clear, so the new page
                // lands after the existing rows.
                contentList.clear();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }else if (msg.what ==3){//追加数据
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            // Runs after every message: an empty contentList shows the content panel with
            // tvcontent and hides the list, otherwise the reverse.
            if (contentList.size() ==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and consumes the event; any other key returns false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //这里重写返回键
            back();
            return true;
        }
        return false;
    }
}
