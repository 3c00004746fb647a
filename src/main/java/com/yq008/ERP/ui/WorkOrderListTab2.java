/*
 * Shows a paged list of work orders with order_status 1 inside a WorkOrderList activity. Rows are
 * fetched ten at a time from the server, filtered by the activity's query text and an optional
 * start and end date. Every fetch goes through ServerOrderList, whose callback stores the rows in
 * hashMaps and posts a message type to handler. The handler either builds the views and adapter on
 * the first load, or converts the rows with SetData into contentList and hands them to the
 * adapter. Pull-to-refresh, date picks, a delete, a returned result and a signal from the activity
 * all restart at page 1, while load-more appends the next page.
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
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the list state and relies on its host activity being a WorkOrderList, since several methods
 * cast tab to that type to read the query text, format dates and exchange refresh flags and a
 * handler.
 */
public class WorkOrderListTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener{
    private View v;// 需要设置的contentView
    /**
     * Keeps the inflated root so a later onCreateView reuses it instead of inflating and
     * reloading; being weak, the view can still be collected, in which case the full setup runs
     * again.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity captured on first creation; every later cast to WorkOrderList goes through
     * this field.
     */
    public FragmentActivity tab;
    private LinearLayout lltv2,lltv1;
    TimePickerView pvTime1,pvTime2;
    private TextView tv2,tv1;
    //初始值
    CategoriesData bigItem1 = null;
    /**
     * Rows the adapter shows; message 3 appends to it, while messages 1, 2 and 4 start from a
     * fresh list.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Rows parsed from the latest response only; SetData reads it, so it must be set before the
     * handler message is sent.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3="";
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Raw array from the latest response, kept only as the source for hashMaps.
     */
    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more: set true by each status 1 list response and cleared as a load-more
     * starts, so a second pull-up during a request, or after a status 0 answer, only closes the
     * footer.
     */
    boolean squareMore = false;
    private int page = 1;// 第一页
    /**
     * Empty until a date is picked; sent as they are with every list request.
     */
    private String query_start_date="";
    private String query_end_date="";
    private boolean isAppMenuShow = false;
    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Full setup runs only when no cached root survives; it sends the first request with type
        // 1, and the views are built later when handler gets message 1.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.workorderlisttab, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            isAppMenuShow=true;
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter= (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content=(LinearLayout) v.findViewById(R.id.content);
            tvcontent=(TextView)v.findViewById(R.id.tvcontent);
            ServerOrderList(page, "1");
        } else {
            // 这里mRootView不为空，而且mRootView.get()也不为空，移除mRootView
            ViewGroup p = (ViewGroup) mRootView.get().getParent();
            // A reused view may still be attached to its old parent, and Android refuses to add a
            // view that already has one, so it is detached first.
            if (p != null) {
                p.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * 获取工单列表
     */
    private void ServerOrderList(final int page, final String type) {
        // type tells handler what to do with the result: 1 builds the views, 2 replaces the list,
        // 3 appends the next page, 4 replaces and then scrolls to the top. The same dispatch runs
        // for status 0 with empty rows, so a refresh that finds nothing clears the list and shows
        // the empty panel.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ServerOrderList");
        // Ten rows per page; page numbering starts at 1.
        pas.put("limit",  "10");
        pas.put("page",  page+"");
        pas.put("order_status",  "1");
        // Search text comes from the host activity, so this request needs a WorkOrderList host.
        pas.put("query_str",  ((WorkOrderList)tab).sp_query1);
        pas.put("query_start_date",  query_start_date);
        pas.put("query_end_date",  query_end_date);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped before any status check, so an error response
                    // still ends the refresh or load-more animation.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if(Retstatus(jObj)){
                        //错误的提示
                        Retstatustrue(jObj);
                    }else {
                        //正常
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            //返回1表示成功
                            squareMore=true;
                            // data and hashMaps are replaced, not merged; building up rows across
                            // pages happens later in SetData under message 3.
                            data=retvalue.getJSONArray("data");
                            hashMaps= JSON.parseArray(data.toString(),HashMap.class);
                            if(type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }else if(type.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            // The footer is set ready for another page after any status 1
                            // response, even one with fewer than ten rows.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        }else  if(retvalue.getInt("status")==0){
                            // Status 0 ends the data: the footer shows the server message, and
                            // squareMore stays false from the load-more that started this call.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if(retvalue.getString("msg")!=null){
                                // On page 1 the message fills the empty panel; on later pages it
                                // goes to a toast. Example: page 3 returns status 0, hashMaps is
                                // emptied, message 3 appends nothing, and the rows of pages 1 and
                                // 2 stay on screen.
                                if(page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
                                }
                            }
                            data=new JSONArray();
                            hashMaps=new ArrayList<>();
                            if(type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }else if(type.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        }else{
                            //这里退出
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the message when non-empty and then leaves
                            // the app through ForcedExit.
                            ForcedExit(jObj);//退出系统
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Bound to the looper of the thread that creates the fragment, so adapter and view changes run
     * there even when the delay thread posts to it.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 1 arrives from the first load, and a message that comes before the adapter
            // is taken the same way. It builds the views, adapter and listeners.
            if(msg.what==1||adapter==null) {
                contentList = new ArrayList<CategoriesData>();
                intview();
                setRefreshListener();
            }else if(msg.what==2) {
                // Refresh: start from an empty list so the page 1 rows replace what was shown.
                contentList = new ArrayList<CategoriesData>();
                SetData();
                adapter.replaceData(contentList);
            }else if(msg.what==3) {
                // Load-more: contentList is kept, so SetData adds the new page after the current
                // rows.
                SetData();
                adapter.replaceData(contentList);
            }else if(msg.what==4) {
                contentList = new ArrayList<CategoriesData>();
                SetData();
                adapter.replaceData(contentList);
                    // The scroll to the top is posted 500 ms later from a worker thread, giving
                    // the adapter time to lay out the new rows before moveToPosition reads the
                    // attached children.
                    new Thread(){
                        public void run(){
                            super.run();
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }.start();
            }else if(msg.what==5){
                moveToPosition(0);
            }
            // Checked after every message, 5 included: an empty list hides the RecyclerView and
            // shows the content panel that carries the status 0 message.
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
     * Scrolls smoothly so that position ends at the top. The adapter positions of the first and
     * last attached children set the visible range; a target outside it is left to
     * smoothScrollToPosition, a visible one is reached by scrolling by its child's top offset.
     * Example: first visible 0, target 0, child 0 top at -40 px, so the list scrolls by -40 and
     * item 0 is fully shown.
     */
    public void moveToPosition(int position) {
        // 第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem || position > lastItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            // 第二种可能:跳转位置在最后可见项之后
            recyclerView.smoothScrollToPosition(position);
        } else {
            // 第三种可能:跳转位置在第一个可见项之后，且在最后一个可见项之前
            // smoothScrollToPosition根本不会工作
            int movePosition = position - firstItem;
            // position minus firstItem gives the child index, because attached children are laid
            // out in order starting at firstItem.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        }
    }
    /**
     * 刷新监听
     */
    private void setRefreshListener(){
        // Pull-down restarts at page 1 with type 2, so the current rows are replaced rather than
        // extended.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;// 第一页
                ServerOrderList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is only advanced when the gate is open, so a refused pull-up never skips a
                // page.
                if(squareMore){
                    squareMore=false;
                    page = page + 1;
                    ServerOrderList(page, "3");
                }else{
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Converts each map in hashMaps into a row of view type 37 and appends it to contentList; it
     * never clears the list, so callers reset contentList when they want a replacement. Each key
     * except id falls back to an empty string when absent, while id is read directly, so every row
     * has to carry it.
     */
    private void SetData(){
        for(int i=0;i< hashMaps.size();i++){
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 37;
            //id
            bigItem1.id = hashMaps.get(i).get("id").toString();
            //order_sn
            if(hashMaps.get(i).get("order_xhsn")!=null){
                // The order number shown to the user comes from order_xhsn, not from an order_sn
                // key.
                bigItem1.order_sn = hashMaps.get(i).get("order_xhsn").toString();
            }else{
                bigItem1.order_sn = "";
            }
            //add_date下单时间
            if(hashMaps.get(i).get("add_date")!=null){
                bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            }else{
                bigItem1.add_date = "";
            }
            //工单状态
            if(hashMaps.get(i).get("order_status_text")!=null){
                bigItem1.name_1 = hashMaps.get(i).get("order_status_text").toString();
            }else{
                bigItem1.name_1 = "";
            }
            //科室
            if(hashMaps.get(i).get("erp_ksname")!=null){
                bigItem1.name = hashMaps.get(i).get("erp_ksname").toString();
            }else{
                bigItem1.name = "";
            }
            //科室代码
            if(hashMaps.get(i).get("erp_ksno")!=null){
                // The department code in name_8 and the name in name are copied into AllSanpDate
                // when a row's action buttons are tapped.
                bigItem1.name_8 = hashMaps.get(i).get("erp_ksno").toString();
            }else{
                bigItem1.name_8 = "";
            }
            //用户名（联系人）
            if(hashMaps.get(i).get("user_name")!=null){
                bigItem1.user_name = hashMaps.get(i).get("user_name").toString();
            }else{
                bigItem1.user_name = "";
            }
            //联系电话
            if(hashMaps.get(i).get("user_phone")!=null){
                bigItem1.name_2 = hashMaps.get(i).get("user_phone").toString();
            }else{
                bigItem1.name_2 = "";
            }
            if(hashMaps.get(i).get("feed_type")!=null){
                bigItem1.name_3 = hashMaps.get(i).get("feed_type").toString();
            }else{
                bigItem1.name_3 = "";
            }
            if(hashMaps.get(i).get("problem_type")!=null){
                bigItem1.name_4 = hashMaps.get(i).get("problem_type").toString();
            }else{
                bigItem1.name_4 = "";
            }
            //故障描述
            if(hashMaps.get(i).get("content")!=null){
                bigItem1.name_5 = hashMaps.get(i).get("content").toString();
            }else{
                bigItem1.name_5 = "";
            }
            if(hashMaps.get(i).get("problem_type_text")!=null){
                bigItem1.name_6 = hashMaps.get(i).get("problem_type_text").toString();
            }else{
                bigItem1.name_6 = "";
            }
            if(hashMaps.get(i).get("feed_type_text")!=null){
                bigItem1.name_7 = hashMaps.get(i).get("feed_type_text").toString();
            }else{
                bigItem1.name_7 = "";
            }

            contentList.add(bigItem1);
        }
    }
    /**
     * Runs on message 1, or when no adapter exists yet, and binds the date bars, both pickers, the
     * RecyclerView with its adapter filled from the first response, the row listeners and the
     * activity's reload handler.
     */
    private void intview() {
        lltv2=(LinearLayout) v.findViewById(R.id.lltv2);lltv2.setOnClickListener(this);
        lltv1=(LinearLayout) v.findViewById(R.id.lltv1);lltv1.setOnClickListener(this);
        tv2=(TextView)v.findViewById(R.id.tv2);
        tv1=(TextView)v.findViewById(R.id.tv1);
        //开始时间
        pvTime1 = new TimePickerView(tab, TimePickerView.Type.ALLdata);
        // Picking a start date shows it formatted by getTime4, stores the host's conversion of
        // that text as query_start_date and reloads from page 1 with type 2; the end picker does
        // the same for query_end_date.
        pvTime1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv1.setText(WorkOrderList.getTime4(date));
                query_start_date=((WorkOrderList) tab).getTime(WorkOrderList.getTime4(date));
                page = 1;// 第一页
                ServerOrderList(page, "2");
            }
        });
        //结束时间
        pvTime2 = new TimePickerView(tab, TimePickerView.Type.ALLdata);
        pvTime2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv2.setText(WorkOrderList.getTime4(date));
                query_end_date=((WorkOrderList) tab).getTime(WorkOrderList.getTime4(date));
                page = 1;// 第一页
                ServerOrderList(page, "2");
            }
        });
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // SetData fills contentList from the first response before the adapter is created, so the
        // first page appears at once.
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // Detail: the tapped order id is left in the static AllSanpDate.WorkOrderListitemid for
        // the next screen, then AllMenu opens function 5036.
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                //进入详情页面
                AllSanpDate.WorkOrderListitemid=contentList.get(i).id;
                Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                item.func_no = "5036";
                item.name = "编辑工单";
                try {
                    AllMenu(item,"SPDetails",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // Deleting asks for confirmation first; only the confirming button sends the
                // delete request.
                ShowOkAndCanceldialog("请确认是否删除该条记录",contentList.get(i).id);
            }
        });

        // Both action buttons fill the same static AllSanpDate fields from the tapped row and open
        // function 5039; they differ only in SendWorkOrderType, "0" here and "1" for the second,
        // and in the screen title.
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i,String button_key,String order_status,String order_id) {
                AllSanpDate.SendWorkOrderType = "0";
                AllSanpDate.SendWorkOrderActivityName="工单派单";
                AllSanpDate.SendWorkOrderorder_id=contentList.get(i).id;
                AllSanpDate.SendWorkOrderorder_no=contentList.get(i).order_sn;
                AllSanpDate.SendWorkOrdererp_ksno=contentList.get(i).name_8;
                AllSanpDate.SendWorkOrdererp_ksname=contentList.get(i).name;
                Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                item.func_no = "5039";
                try {
                    AllMenu(item,"SPDetails",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i,String button_key,String order_status,String order_id) {
                AllSanpDate.SendWorkOrderActivityName="人员领单";
                AllSanpDate.SendWorkOrderType = "1";
                AllSanpDate.SendWorkOrderorder_id=contentList.get(i).id;
                AllSanpDate.SendWorkOrderorder_no=contentList.get(i).order_sn;
                AllSanpDate.SendWorkOrdererp_ksno=contentList.get(i).name_8;
                AllSanpDate.SendWorkOrdererp_ksname=contentList.get(i).name;
                Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                item.func_no = "5039";
                try {
                    AllMenu(item,"SPDetails",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The activity's tab1handler1 is replaced only when it is already non-null; the new
        // handler reloads page 1 with type 4 on message 0, which also scrolls back to the top.
        if(((WorkOrderList) tab).tab1handler1!=null) {
            ((WorkOrderList) tab).tab1handler1 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;// 第一页
                        ServerOrderList(page, "4");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }
    /**
     * 删除工单
     */
    private void ServerOrderAddEditDel(String id) {
        // Sends a delete, is_del 1, for one order id. On status 1 the response's data, when
        // present, replaces the rows and the list is rebuilt through message 2; in every status 1
        // case the server message is toasted as a success.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ServerOrderAddEditDel");
        //工单id
        pas.put("id", id);
        //1为删除
        pas.put("is_del","1");
        pas.put("order_status", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)) {
                        //错误的提示
                        Retstatustrue(jObj);
                    }else {
                        //正常
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            //返回1表示成功
                            if (!retvalue.isNull("data")) {
                                data = retvalue.getJSONArray("data");
                                hashMaps= JSON.parseArray(data.toString(),HashMap.class);
                                // Resetting page makes the next load-more ask for page 2 after the
                                // rebuild.
                                page = 1;
                                handler.sendEmptyMessage(2);
                            }
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        }else if(retvalue.getInt("status")==0){
                            // Status 0 leaves the list as it was and only shows the server
                            // message.
                            if(retvalue.getString("msg")!=null)
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
                        }else{
                            //这里退出
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);//退出系统
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * dialog，弹出OK,确定，判断是否要删除条目
     *
     * @param message
     * @param id
     */
    private void ShowOkAndCanceldialog(String message, final String id) {
        // The positive slot carries the 取消 label and only dismisses; the negative slot carries 确定
        // and is the one that dismisses and then deletes, so each role has to stay with its label
        // if either is changed.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ServerOrderAddEditDel(id);
                    }
                });
        builder.create().show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with a non-empty data extra raises the host's four tab flags and reloads
        // this list from page 1 with type 2; a null intent or a missing or empty extra changes
        // nothing.
        if(requestCode==100){
            if(data!=null&&data.getStringExtra("data")!=null&&!data.getStringExtra("data").equals("")){
                ((WorkOrderList) tab).tab1handlerb =true;
                ((WorkOrderList) tab).tab1handler2b =true;
                ((WorkOrderList) tab).tab1handler3b =true;
                ((WorkOrderList) tab).tab1handler4b =true;
                page = 1;// 第一页
                ServerOrderList(page, "2");
            }
        }else if(requestCode==400){
            if(data!=null) {
                if (!data.getStringExtra("data").equals("")) {
                }
            }
        }
    }
    @Override
    public BaseDialog getDialog() {
        // No dialog is supplied to the base fragment.
        return null;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lltv2:
                // Taps that ButtonUtils reports as a fast double click are ignored, so the picker
                // is not opened twice.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Each opening starts the picker at the current date, non-cyclic and cancelable.
                pvTime2.setTime(new Date());
                pvTime2.setCyclic(false);
                pvTime2.setCancelable(true);
                pvTime2.show();
                break;
            case R.id.lltv1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                pvTime1.setTime(new Date());
                pvTime1.setCyclic(false);
                pvTime1.setCancelable(true);
                pvTime1.show();
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab becomes visible and the host has raised tab1handler1b, the flag is cleared
        // first so the reload runs once, then page 1 is fetched with type 4 to replace the list
        // and scroll to the top.
        if(!hidden&&((WorkOrderList)tab).tab1handler1b) {
            ((WorkOrderList) tab).tab1handler1b = false;
            page = 1;// 第一页
            ServerOrderList(page, "4");
        }
    }
}
