/*
 * Shows a pageable list of partner companies from the "CompanyList" request, with the mode taken
 * from static fields in AllSanpDate: the caller name, the client version type and the relation
 * type. CompanyList posts the request, stores the returned rows in hashMaps and sends message 1, 2
 * or 3 to the handler. The handler builds the views on the first response, and afterwards clears
 * or extends contentList through setdata and passes it to the adapter. Item buttons either open
 * address management, open agent settings, or send CompanyMasterVerify, which reloads page 1 when
 * it succeeds. Child activities that return a non-empty "data" extra cause either a result to be
 * passed back or a reload.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户选择
 */
public class BusinessCompany extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back,content;
    private TextView tvname,tvcontent;
    private RadioGroup radiogroup;
    private RadioButton btn1,btn2;
    /**
     * Holds only the rows of the latest response, as parsed maps; setdata turns them into
     * Tab1RecyclerViewData items and appends them to contentList.
     */
    List<HashMap> hashMaps = new ArrayList<HashMap>();
    //所有数据集合
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    private RecyclerView recyclerView;
    private SCBottomPopuAddapter adapter;
    private SmartRefreshLayout swiperefreshlayout;
    // 是否可以加载更多
    boolean squareMore = false;
    /**
     * Page number sent with each CompanyList request; a refresh, a radio switch, a verify success
     * or a return from agent settings resets it to 1, and load-more raises it by one.
     */
    private int page =1;
    // 底部加载更多
    private MRefreshFooter mrefreshfooter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businesscompany);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        tvcontent=(TextView)findViewById(R.id.tvcontent);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter=(MRefreshFooter)findViewById(R.id.mrefreshfooter);
        // An empty caller title shows the two radio buttons instead of a fixed title; the buttons
        // switch the relation type between "3" and "0", which changes both the query and the item
        // button labels.
        if(!AllSanpDate.BusinessCompanyActivityName.equals("")){
            tvname=(TextView)findViewById(R.id.tvname);
            tvname.setVisibility(View.VISIBLE);
            tvname.setText(AllSanpDate.BusinessCompanyActivityName);
        }else{
            radiogroup=(RadioGroup)findViewById(R.id.radiogroup);
            radiogroup.setVisibility(View.VISIBLE);
            btn1=(RadioButton)findViewById(R.id.btn1);
            btn2=(RadioButton)findViewById(R.id.btn2);
            btn1.setText(AllSanpDate.BusinessCompanyActivityName1);
            btn2.setText(AllSanpDate.BusinessCompanyActivityName2);
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
        }
        // Type "1" because the RecyclerView, adapter and refresh listeners do not exist yet; the
        // handler creates them when the first response arrives.
        CompanyList("1");
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
    }
    //刷新监听
    private void setRefreshListener() {
        //刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page goes back to 1 before the request; type "2" makes the handler drop the old
                // rows rather than append to them.
                page=1;
                CompanyList("2");
            }
        });
        //加载
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is cleared before the request, so further load-more gestures only
                // close the footer until a status-1 response sets it again. After a status-0 page
                // it stays false; for example, an empty page 3 leaves later load-more gestures
                // doing nothing until a refresh succeeds.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    CompanyList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    private void intview() {
        content=(LinearLayout)findViewById(R.id.content);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        // Fills contentList from the first response before the adapter is created, so the first
        // page is present when the list is handed over.
        setdata();
        adapter = new SCBottomPopuAddapter(act);
        // Message 2 later assigns a new list object to contentList, which is why the handler
        // passes the list again through replaceData instead of relying on this call.
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Only a ConfirmOrder caller reacts to a plain item click. The chosen company's
                // name and code go into static fields for Receiving_address_management, and
                // request code 100 is matched in onActivityResult. A company with an empty code
                // only shows a toast.
                if(AllSanpDate.BusinessCompanyActivity.equals("ConfirmOrder")){
                        //跳转选中地址
                        if(contentList.get(i).company_code.equals("")){
                            BToast.showText(act,"company_code为空值",AllSanpDate.BToastTime,"no");
                        }else{
                            AllSanpDate.BusinessCompany_Companyname = contentList.get(i).company_name;
                            AllSanpDate.Receiving_address_managementActivity = "BusinessCompany";
                            AllSanpDate.Receiving_address_managementother_company_code = contentList.get(i).company_code;
                            Intent intent = new Intent(act, Receiving_address_management.class);
                            startActivityForResult(intent, 100);
                        }
                }
            }
        });
        //代理设置-同意成为代理
        adapter.SetOnItemOneClickListener(new SCBottomPopuAddapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // First button for client version "1". Relation "3" stores the item in static
                // fields and opens BusinessCompanySet with request code 200; relation "0" sends
                // CompanyMasterVerify with relation_type "3" to accept the agency.
                if(AllSanpDate.BusinessCompanyActivityclient_version_type.equals("1")){
                    //代理设置
                    if(AllSanpDate.BusinessCompanyActivityrelation_type.equals("3")){
                        //启动代理设置
                        AllSanpDate.BusinessCompanySetCompanyName = contentList.get(i).company_name;
                        AllSanpDate.BusinessCompanySetCompanyid = contentList.get(i).buy_company_id;
                        AllSanpDate.BusinessCompanyitem= contentList.get(i);
                        Intent intent = new Intent(act, BusinessCompanySet.class);
                        startActivityForResult(intent, 200);
                    }else if(AllSanpDate.BusinessCompanyActivityrelation_type.equals("0"))
                    {
                        //同意成为代理
                        CompanyMasterVerify("buy_company_id",contentList.get(i).buy_company_id,"3");
                    }
                }
            }
        });
        //拒绝成为代理
        adapter.SetOnTowItemClickListener(new SCBottomPopuAddapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                if(AllSanpDate.BusinessCompanyActivityclient_version_type.equals("1")){
                    // Second button for client version "1": the same verify request, but with
                    // relation_type "4" to refuse the agency.
                    CompanyMasterVerify("buy_company_id",contentList.get(i).buy_company_id,"4");
                }
            }
        });
    }
    /**同意成为代理商/拒绝
     * @param rguid：参数名
     * @param type：参数值
     */
    private void CompanyMasterVerify(String rguid,String type,String relation_type) {
        // Sends a parameter named by rguid with the value in type, plus relation_type. Status 1
        // resets page to 1 and reloads with type "2", so the list shows the relations after the
        // change. Status 0 shows the server msg when it is non-empty. Any other status shows the
        // msg and then calls ForcedExit.
        Map<String, String> pas = initParams("CompanyMasterVerify");
        pas.put(rguid,type);
        pas.put("relation_type",relation_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)==true) {
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            page=1;
                            CompanyList("2");
                        }else if(retvalue.getInt("status")==0){
                            if(retvalue.getString("msg")==null || retvalue.getString("msg").equals("")){
                            }else{
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                        }else{
                            if(retvalue.getString("msg")==null || retvalue.getString("msg").equals("")){
                            }else{
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main looper and every message runs on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Views and the adapter are created here on the first response, or by message 2
                // when they do not exist yet. The refresh
                // listeners are attached after that, so a refresh or load cannot reach a null
                // adapter.
                intview();
                setRefreshListener();
            }else if (msg.what == 2) {
                // A new list before setdata means only the newly fetched page remains; for
                // example, 20 rows on screen and a refresh that returns 5 rows leaves 5.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                if (adapter == null) {
                    intview();
                    setRefreshListener();
                } else {
                    setdata();
                    adapter.replaceData(contentList);
                }
            }else if (msg.what == 3) {
                // Message 3 appends to the current list: 20 rows plus a second page of 20 gives
                // 40. Load-more can only reach here after message 1 has created the adapter,
                // because its listener is attached there.
                setdata();
                adapter.replaceData(contentList);
            }
            // An empty list shows the placeholder layout, whose tvcontent may hold the server
            // message from a status-0 first page, and hides the RecyclerView.
            if(contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Appends one item per row of hashMaps to contentList and never clears it, so callers must
     * reset contentList first when they want a replacement. The rows must contain id,
     * shop_company_id, buy_company_id and company_name, because toString is called on them
     * directly. Button labels depend on version and relation type: version "1" with relation "0"
     * gets both accept and refuse, and every other listed combination gets a single label. Any
     * other combination leaves name1 and name2 unset.
     */
    private void setdata(){
        for (int i = 0; i <hashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 12;
            bigItem.id = hashMaps.get(i).get("id").toString();
            if(AllSanpDate.BusinessCompanyActivityclient_version_type.equals("1")){
                if(AllSanpDate.BusinessCompanyActivityrelation_type.equals("3")){
                    bigItem.name1 = "代理设置";
                    bigItem.name2 = "";
                }else if(AllSanpDate.BusinessCompanyActivityrelation_type.equals("0")){
                    bigItem.name1 = "同意成为代理";
                    bigItem.name2 = "拒绝成为代理";
                }
            }else if(AllSanpDate.BusinessCompanyActivityclient_version_type.equals("2")) {
                if (AllSanpDate.BusinessCompanyActivityrelation_type.equals("3")) {
                    bigItem.name1 = "取消代理";
                    bigItem.name2 = "";
                } else if (AllSanpDate.BusinessCompanyActivityrelation_type.equals("0")) {
                    bigItem.name1 = "同意代理";
                    bigItem.name2 = "";
                }
            }
            //卖家编码
            bigItem.shop_company_id = hashMaps.get(i).get("shop_company_id").toString();
            //买家编码
            bigItem.buy_company_id = hashMaps.get(i).get("buy_company_id").toString();
            //公司名称
            bigItem.company_name = hashMaps.get(i).get("company_name").toString();
            // Each optional field from here on becomes an empty string when its key is missing or
            // null, so the adapter gets no null for these fields.
            if (hashMaps.get(i).get("user_name") != null) {
                //用户姓名
                bigItem.name = hashMaps.get(i).get("user_name").toString();
            }else{
                bigItem.name ="";
            }
            if (hashMaps.get(i).get("company_logo_url") != null) {
                //公司logo
                bigItem.company_logo_url = hashMaps.get(i).get("company_logo_url").toString();
            }else{
                bigItem.company_logo_url ="";
            }
            if (hashMaps.get(i).get("account_balance") != null) {
                //帐户余额
                bigItem.account_balance = hashMaps.get(i).get("account_balance").toString();
            }else{
                bigItem.account_balance ="";
            }
            if (hashMaps.get(i).get("agent_grade") != null) {
                //代理等级
                bigItem.agent_grade = hashMaps.get(i).get("agent_grade").toString();
            }else{
                bigItem.agent_grade ="";
            }
            if (hashMaps.get(i).get("agent_grade_str") != null) {
                //代理等级字符串
                bigItem.agent_grade_str = hashMaps.get(i).get("agent_grade_str").toString();
            }else{
                bigItem.agent_grade_str ="";
            }
            if (hashMaps.get(i).get("credit_limit") != null) {
                //授信额度
                bigItem.credit_limit = hashMaps.get(i).get("credit_limit").toString();
            }else{
                bigItem.credit_limit ="";
            }
            if (hashMaps.get(i).get("credit_limit_surplus") != null) {
                //授信额度剩余
                bigItem.credit_limit_surplus = hashMaps.get(i).get("credit_limit_surplus").toString();
            }else{
                bigItem.credit_limit_surplus ="";
            }
            if (hashMaps.get(i).get("credit_limit_use") != null) {
                //授信额度已用
                bigItem.credit_limit_use = hashMaps.get(i).get("credit_limit_use").toString();
            }else{
                bigItem.credit_limit_use ="";
            }
            if (hashMaps.get(i).get("price_type") != null) {
                //价格类型
                bigItem.price_type = hashMaps.get(i).get("price_type").toString();
            }else{
                bigItem.price_type ="";
            }
            if (hashMaps.get(i).get("price_type_str") != null) {
                //价格类型字符串
                bigItem.price_type_str = hashMaps.get(i).get("price_type_str").toString();
            }else{
                bigItem.price_type_str ="";
            }
            contentList.add(bigItem);
        }
    }
    /**查询公司列表
     * @param loadType：加载类型
     * 1：初始化数据，添加recyclerview、adapter,设置刷新实现类
     * 2：刷新，刷新数据
     * 3：加载，加载更多数据
     */
    private void CompanyList(String loadType) {
        // Sends the current page together with the static version and relation types. The radio
        // buttons change the relation type in place, so a later load-more keeps the same filter.
        Map<String, String> pas = initParams("CompanyList");
        pas.put("page",page+"");
        pas.put("company_type",AllSanpDate.BusinessCompanyActivityclient_version_type);
        pas.put("relation_type",AllSanpDate.BusinessCompanyActivityrelation_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both refresh indicators are closed before the status is checked, so neither
                    // stays spinning after a failure status.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)==true) {
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            // Only a status-1 response enables the next load-more.
                            squareMore=true;
                            // A null or missing data array becomes an empty list: message 2 then
                            // empties the screen, and message 3 adds nothing.
                            if(retvalue.isNull("data")==false){
                                JSONArray data=retvalue.getJSONArray("data");
                                hashMaps =JSON.parseArray(data.toString(), HashMap.class);
                            }else{
                                hashMaps =new ArrayList<HashMap>();
                            }
                            // The message number repeats loadType, so the handler knows whether to
                            // build the views, replace the rows or append them.
                            if(loadType.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(loadType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(loadType.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        }else if(retvalue.getInt("status")==0){
                            // Status 0 disables the footer with the server message. On page 1 the
                            // message goes into the placeholder text; on later pages it is shown
                            // as a toast.
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if(retvalue.getString("msg")==null){
                            }else{
                                if(page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else{
                                    BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                                }
                            }
                            // Rows are emptied and the same message is still sent. On a first load
                            // this builds an empty list with the placeholder shown; on a refresh
                            // it clears the rows.
                            hashMaps =new ArrayList<HashMap>();
                            if(loadType.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(loadType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(loadType.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        }else if(retvalue.getInt("status")==AllSanpDate.ForcedExit){
                            if(retvalue.getString("msg")==null || retvalue.getString("msg").equals("")){
                            }else{
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKey = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果按下返回键
            back();
            isKey = true;
        }
        return isKey ;
    }
    /**
     * A ConfirmOrder caller just finishes this screen; any other caller name is passed to AllBack.
     */
    private void back(){
        if(AllSanpDate.BusinessCompanyActivity.equals("ConfirmOrder")) {
            finish();
        }else {
            AllBack(AllSanpDate.BusinessCompanyActivity);
        }
    }
    @Override
    public void onClick(View v) {
        // Each case ignores a click that ButtonUtils reports as a fast repeat for the same view
        // id.
        switch (v.getId()) {
            case R.id.back:
                //关闭
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                } else {
                    back();
                    break;
                }
            case R.id.btn1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                } else {
                    // Switches the global relation type to "3" and reloads page 1 as a refresh.
                    // This also changes the labels setdata gives and which item-button branch
                    // runs.
                    page =1;
                    AllSanpDate.BusinessCompanyActivityrelation_type = "3";
                    CompanyList("2");
                    break;
                }
            case R.id.btn2:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                } else {
                    // Same as the first button, but with relation type "0".
                    page =1;
                    AllSanpDate.BusinessCompanyActivityrelation_type = "0";
                    CompanyList("2");
                    break;
                }
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with a non-empty "data" extra forwards that value to the caller with result
        // code 20 and closes this screen; an empty extra keeps the screen open.
        if (requestCode == 100) {
            //返回地址标识
            if(data != null){
                if(data.getStringExtra("data").equals("")){

                }else{
                    Intent intent = new Intent();
                    intent.putExtra("data",data.getStringExtra("data").toString());
                    setResult(20,intent);
                    finish();
                }
            }
        }else if (requestCode == 200) {
            //代理设置返回后刷新
            if(data != null){
                if(data.getStringExtra("data").equals("")){

                }else{
                    page =1;
                    CompanyList("2");
                }
            }
        }
    }
}
