/*
 * Shows a searchable, paged list of stores from the PlatCompanyList request, and either returns
 * the chosen store to the caller or opens SmartParameterSetting for it. onCreate asks for page 1
 * with type "1". The network callback parses the reply into hashMaps and posts message 1, 2 or 3
 * to handler. Message 1 builds the views and listeners, message 2 replaces the list, and message 3
 * appends to it. hashMaps holds only the latest page, while contentList collects rows across
 * pages. Whether the static AllSanpDate.PlatCompanyActivity is empty decides both what an item
 * click does and what back does.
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
 * 综合平台  选择门店
 */

public class PlatCompany extends StoreLocationAddEmployeeBase  implements View.OnClickListener{
    private LinearLayout back;
    private TextView tvcontent;//暂无数据
    private SwipeRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView;
    private LinearLayout content;
    private TextView tvname;//标题
    private SCBottomPopuAddapter adapter;
    private ClearWriteEditText et;
    /**
     * Holds only the rows of the most recent reply; each reply replaces it, and setdata copies it
     * into contentList.
     */
    List<HashMap> hashMaps=new ArrayList<>();
    /**
     * The adapter's row list. Load-more appends to this instance, while refresh and search swap in
     * a new one before refilling it.
     */
    private List<Tab1RecyclerViewData> contentList=new ArrayList<>();
    /**
     * Gates load-more. A status 1 reply sets it, and a scroll-triggered request clears it first. A
     * status 0 reply does not set it, so once a page comes back empty, scrolling stops asking for
     * more.
     */
    boolean squareMore=false;
    /**
     * One-based page number. Refresh and search reset it to 1, and load-more increments it before
     * requesting.
     */
    private int page=1;
    /**
     * Follows the search box on every edit and is sent with every request, load-more included, so
     * later pages use the current text even if search was never pressed.
     */
    private String query_str="";

    /**
     * Only the empty-state text and the refresh layout are bound here. The list, adapter and
     * search box are created in intview, once the first reply posts message 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platcompany);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        tvcontent= (TextView) findViewById(R.id.tvcontent);
        swiperefreshlayout= (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        PlatCompanyList("1");
        back= (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }
    /**
     * Posts the scroll 500 ms later on a new Handler, and a position of -1 skips it. An offset of
     * 0 puts that row's top at the top of the list, so after a refresh the list starts at row 0.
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
     * Each scroll-listener loading callback requests the next page with type "3" only while
     * squareMore is set. Clearing the flag first stops repeated callbacks from asking for the same
     * page twice before the reply arrives.
     */
    private void setLoadMore(){
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                if(squareMore){
                    squareMore=false;
                    page++;
                    PlatCompanyList("3");
                }
            }
        });
    }
    /**
     * Pull-to-refresh restarts at page 1 with type "2", so the reply replaces contentList instead
     * of appending. The spinner is stopped in the request callback.
     */
    private  void  setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                PlatCompanyList("2");
            }
        });
    }
    /**
     * Runs once, on message 1. setdata fills contentList from the first page before the adapter is
     * built, and the adapter is then given that same list instance.
     */
    private void intview() {
        content= (LinearLayout) findViewById(R.id.content);//数据布局
        tvname= (TextView) findViewById(R.id.tvname);
        tvname.setVisibility(View.VISIBLE);
        tvname.setText(AllSanpDate.PlatCompanyActivityName);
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
                // An empty PlatCompanyActivity means picker mode: return the row's id as "data"
                // and its name as "data2" with result code 20, then close. Otherwise store the
                // row's name, code and id in static fields and open SmartParameterSetting with
                // request 100, whose reply onActivityResult handles.
                if(AllSanpDate.PlatCompanyActivity.equals("")){
                    Intent data=new Intent();
                    data.putExtra("data",contentList.get(i).id);
                    data.putExtra("data2",contentList.get(i).company_name);
                    setResult(20, data);
                    finish();
                }else{
//                  门店单独设置，
                    AllSanpDate.SmartParameterSettingActivityName= contentList.get(i).company_name;//门店名称
                    AllSanpDate.SmartParameterSettingid="705";
                    AllSanpDate.SmartParameterSettingType="2";//分门店1，门店2
                    AllSanpDate.SmartParameterSettingCompanyCode= contentList.get(i).company_code;//公司代码
                    AllSanpDate.SmartParameterSettingCompanyid=contentList.get(i).id;//门店id
                    Intent intent = new Intent(act, SmartParameterSetting.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
        adapter.SetOnItemOneClickListener(new SCBottomPopuAddapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {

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
                // Only records the text; nothing is requested until the search action.
                query_str=s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action hides the keyboard and reloads from page 1
                // with type "2", so results replace the list. Both paths return false, leaving the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //开始搜索
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    page=1;
                    PlatCompanyList("2");
                    return false;
                }
                return false;
            }
        });
    }
    /**
     * Turns each map in hashMaps into a view-type-9 row and appends it to contentList without
     * clearing it. "id" and "company_name" must be present, since toString is called on them,
     * while a missing company_code or company_no becomes "". Example: {id:5, company_name:"A"}
     * gives id "5", company_code "".
     */
    private void setdata() {
        for(int i=0;i<hashMaps.size();i++){
            Tab1RecyclerViewData bigItem=new Tab1RecyclerViewData();
            bigItem.viewType=9;
            bigItem.id= hashMaps.get(i).get("id").toString();
            bigItem.company_name=hashMaps.get(i).get("company_name").toString();
            if(hashMaps.get(i).get("company_code")!=null){
                bigItem.company_code=hashMaps.get(i).get("company_code").toString();
            }else{
                bigItem.company_code="";
            }
            if(hashMaps.get(i).get("company_no")!=null){
                bigItem.company_no=hashMaps.get(i).get("company_no").toString();
            }else{
                bigItem.company_no="";
            }

            contentList.add(bigItem);
        }
    }
    /**
     * The type string is passed through as the handler message number: "1" first load, "2"
     * replace, "3" append. The request carries the current page and query_str.
     */
    private  void PlatCompanyList(final String type){
        Map<String, String> pas = initParams("PlatCompanyList");
        pas.put("page",page+"");
        pas.put("query_str", query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Stops the pull-to-refresh spinner before any status check, so it also stops
                    // when Retstatus takes over or a later JSON read fails.
                    swiperefreshlayout.setRefreshing(false);
                    // When Retstatus reports true, the reply goes to Retstatustrue and no message
                    // is posted, so the list is left unchanged.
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
     * Applies each reply on the thread that created the activity. After any message, an empty
     * contentList shows the content layout and hides the list, and a non-empty list does the
     * reverse.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){//创建组件 第一次进入
                intview();
                setLoadMore();//添加加载更多
                setRefreshListener();//下拉刷新
            }else if(msg.what==2){

                // A new instance, so setdata fills it with page-1 rows only; replaceData then
                // hands the new instance to the adapter.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                setdata();
                adapter.replaceData(contentList);//invalidata
                moveToPosition(0);//到达指定为止
            }else if(msg.what==3){
                // Appends the new page to the existing list, then gives the whole list to the
                // adapter again.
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
     * The back key is always consumed and routed to back(), so the default finish does not run.
     * Other keys return false.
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
    private void back() {
        // In picker mode, return an empty "data" with code 20 so the caller can tell no store was
        // chosen. Otherwise AllBack receives the PlatCompanyActivity value.
        if(AllSanpDate.PlatCompanyActivity.equals("")){
            Intent data=new Intent();
            data.putExtra("data", "");
            setResult(20, data);
            finish();
        }else{
            AllBack(AllSanpDate.PlatCompanyActivity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // ButtonUtils filters rapid repeat taps on the same view id, so one tap cannot run
                // back() twice.
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    back();
                }
                break;
        }
    }
//  门店单独设置1
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 is handled. A non-empty "data" extra is passed on to this screen's
        // caller with code 20 and the screen closes. An empty one keeps this list open.
        if (requestCode == 100 ) {//门店单独设置
            if(data!=null&& !data.getStringExtra("data").equals("")){
                Intent intent=new Intent();
                intent.putExtra("data", data.getStringExtra("data").toString());
                setResult(20, intent);
                finish();
            }

        }
    }
}
