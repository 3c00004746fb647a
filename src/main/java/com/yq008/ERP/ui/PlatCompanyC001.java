/*
 * Lists parking-space records for the store whose id is in
 * AllSanpDate.SmartParameterSettingCompanyid, using the paged, searchable CarCodeHzList request.
 * The flow matches the store list: onCreate sends type "1", and the callback posts a handler
 * message that builds the views (1), replaces the rows (2) or appends a page (3). An item click
 * fills static AllSanpDate fields and opens PlatCompanyC001Infor. The "sure" button opens
 * PlatCompanyC001Add. A non-empty "data" result from either screen reloads page 1.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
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
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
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

/**
 * 车位数调整
 */

public class PlatCompanyC001 extends StoreLocationAddEmployeeBase  implements View.OnClickListener{
    private LinearLayout back;
    private LinearLayout sure;//添加
    private TextView tvcontent;//暂无数据
    private SwipeRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView;
    private LinearLayout content;
    private TextView tvname;//标题
    private SCBottomPopuAddapter adapter;
    private ClearWriteEditText et;
    /**
     * Rows of the latest reply only; setdata copies them into contentList.
     */
    List<HashMap> hashMaps=new ArrayList<>();
    /**
     * Adapter rows. Load-more appends here, and refresh, search and a child screen's result swap
     * in a new list.
     */
    private List<Tab1RecyclerViewData> contentList=new ArrayList<>();
    /**
     * Set by a status 1 reply and cleared before each scroll-triggered request, so only one
     * next-page request is pending at a time and an empty page stops paging.
     */
    boolean squareMore=false;
    /**
     * One-based page. It is reset to 1 by refresh, search and a non-empty child result, and
     * incremented for load-more.
     */
    private int page=1;
    /**
     * Sent with every request, so paging and reloads after an add keep using the box's current
     * text.
     */
    private String query_str="";

    /**
     * The list, adapter, search box and "sure" button are bound only in intview, after the first
     * reply posts message 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platcompanyc001);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        tvcontent= (TextView) findViewById(R.id.tvcontent);
        swiperefreshlayout= (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Type "1" marks the first load; its reply sets up the views.
        CarCodeHzList("1");
        back= (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }
    /**
     * Scrolls 500 ms later; -1 skips it. An offset of 0 aligns the row's top with the list top, so
     * a reload starts at row 0.
     */
    private void moveToPosition(final int position) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position != -1) {
                    //通过设置该方法使指定目标滚动到屏幕顶部
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager)recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }, 500);
    }
    /**
     * The scroll listener requests type "3" only while squareMore is set, clearing it first so
     * repeated callbacks send one request per page.
     */
    private void setLoadMore(){
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                if(squareMore){
                    squareMore=false;
                    page++;
                    CarCodeHzList("3");
                }
            }
        });
    }
    /**
     * Refresh reloads from page 1 with type "2", replacing rows. The spinner is stopped when the
     * reply arrives.
     */
    private  void  setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                CarCodeHzList("2");
            }
        });
    }
    /**
     * Runs once, on message 1. It also binds the "sure" button here, so that button only responds
     * after the first reply.
     */
    private void intview() {
        sure= (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        content= (LinearLayout) findViewById(R.id.content);//数据布局
        tvname= (TextView) findViewById(R.id.tvname);
        tvname.setVisibility(View.VISIBLE);
        tvname.setText(AllSanpDate.PlatCompanyC001ActivityNmae);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        setdata();
        adapter = new SCBottomPopuAddapter(act);
        adapter.setData(contentList);//设置数据
        //设置adapter
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);//invalidata
        //监听事件
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Passes this row to the detail screen through static fields: the title, this
                // row's add_time as the value, the literal key name "add_time", the request name
                // "CarCodeMxList" and the string "company_id". Request code 100 is shared with the
                // add screen, so both replies go through the same onActivityResult branch.
                AllSanpDate.PlatCompanyC001InforActivityName=AllSanpDate.PlatCompanyC001ActivityNmae;//标题
                AllSanpDate.PlatCompanyC001InforValue= contentList.get(i).add_time;//时间
                AllSanpDate.PlatCompanyC001InforKey="add_time";//key
                AllSanpDate.PlatCompanyC001InforInterface="CarCodeMxList";//接口名称
                AllSanpDate.PlatCompanyC001Inforcompany_id="company_id";//公司id
                Intent intent = new Intent(act, PlatCompanyC001Infor.class);
                startActivityForResult(intent, 100);
            }
        });
        et= (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the text; a request is sent on the search action or on a later
                // reload.
                query_str=s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action hides the keyboard and reloads page 1 with type "2". Returning
                // false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //开始搜索
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    page=1;
                    CarCodeHzList("2");
                    return false;
                }
                return false;
            }
        });
    }
    /**
     * Maps each reply row to a view-type-10 item and appends it to contentList. The keys "id",
     * "count", "add_date" and "add_time" must all be present, because each value has toString
     * called on it. Example: {id:3, count:12, add_date:..., add_time:...} gives num "12".
     */
    private void setdata() {
        for(int i=0;i<hashMaps.size();i++){
            Tab1RecyclerViewData bigItem=new Tab1RecyclerViewData();
            bigItem.viewType=10;
            bigItem.id= hashMaps.get(i).get("id").toString();
            bigItem.num=hashMaps.get(i).get("count").toString();
            bigItem.add_date=hashMaps.get(i).get("add_date").toString();
            bigItem.add_time=hashMaps.get(i).get("add_time").toString();
            contentList.add(bigItem);
        }
    }
    /**
     * Like the store list request, with the store id from SmartParameterSettingCompanyid added;
     * the type string becomes the handler message number.
     */
    private  void CarCodeHzList(final String type){
        Map<String, String> pas = initParams("CarCodeHzList");
        pas.put("page",page+"");
        pas.put("query_str", query_str);
        pas.put("company_id", AllSanpDate.SmartParameterSettingCompanyid);//门店id
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The spinner is stopped before any status check, whatever the reply holds.
                    swiperefreshlayout.setRefreshing(false);
                    // When Retstatus reports true, Retstatustrue handles the reply and the rows
                    // stay as they were.
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject  retvalue=jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){//成功
                            squareMore=true;
                            //获取data
                            JSONArray data=retvalue.getJSONArray("data");

                            hashMaps= JSON.parseArray(data.toString(),HashMap.class);
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);//第一次进入
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);//更新数据
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);//加载更多
                            }
                        }else if(retvalue.getInt("status")==0){//失败，没有数据
                            if(retvalue.getString("msg")!=null&& !retvalue.getString("msg").equals("")){
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            hashMaps=new ArrayList<>();
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);//第一次进入
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);//更新数据
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);//加载更多
                            }
                        }else if(retvalue.getInt("status")==AllSanpDate.ForcedExit){
                            if(retvalue.getString("msg")!=null&& !retvalue.getString("msg").equals("")) {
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
     * Updates rows for messages 2 and 3, then toggles between the empty content layout and the
     * list according to contentList's size.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){//创建组件 第一次进入
                intview();
                setLoadMore();//添加加载更多
                setRefreshListener();//下拉刷新
            }else if(msg.what==2){

                // A fresh list so only page-1 rows remain after setdata.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                setdata();
                adapter.replaceData(contentList);//invalidata
                moveToPosition(0);//到达指定为止
            }else if(msg.what==3){
                // Appends the next page to the current rows and re-hands them to the adapter.
                setdata();
                adapter.replaceData(contentList);//invalidata
            }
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
     * The back key is always consumed and goes to back(). Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按的  返回键
            back();
            handled = true;
        }
        return handled;
    }
    /**
     * Always returns an empty "data" with code 20 and closes, unlike the store list, which can use
     * AllBack.
     */
    private void back() {
        Intent data=new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    back();
                }

                break;
            // The add screen is opened with request 100, the same code as the detail screen, so
            // its result also triggers the reload in onActivityResult.
            case R.id.sure:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){

                    //添加

                    Intent intent = new Intent(act, PlatCompanyC001Add.class);
                    startActivityForResult(intent, 100);

                }
                break;
        }
    }
    //修改  1
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 100 (add or detail), a non-empty "data" extra reloads page 1 with type "2",
        // replacing the list and scrolling to the top. An empty extra changes nothing.
        if (requestCode == 100 ) {//修改
            if(data!=null&& !data.getStringExtra("data").equals("")){
                page=1;
                CarCodeHzList("2");
            }

        }
    }
}
