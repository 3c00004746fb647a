/*
 * Shows a paged list of work orders with order_status 31 inside a WorkOrderList host activity.
 * Rows are fetched ten at a time from the ServerOrderList call and filtered by the host's query
 * string and an optional start and end date. Every fetch goes through ServerOrderList, whose
 * callback stores the parsed rows in hashMaps and posts a numbered message to handler. The flag
 * passed in picks that number, so one request serves the first load, pull-to-refresh, load-more
 * and reloads started by the host. handler turns hashMaps into rows via SetData, and its first
 * message builds the views and listeners in intview, so those exist only after the first response.
 * Row buttons open edit or detail screens through AllMenu, or delete a record after confirmation.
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

public class WorkOrderListTab5 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView;
    private View v;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Reused as scratch by SetData; each loop pass assigns a new CategoriesData before adding it
     * to contentList.
     */
    CategoriesData bigItem1= null;
    /**
     * Rows shown by the adapter. SetData appends to it, so refresh paths replace it with a new
     * list first, while load-more keeps it and appends.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    private CategoriesAdapter adapter;
    /**
     * Rows from the latest response only, one map per JSON object. Emptied when the server reports
     * status 0, so SetData then adds nothing.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";
    private LinearLayout lltv2;
    private LinearLayout lltv1;
    private TextView tv2,tv1;
    TimePickerView pvTime1,pvTime2;
    private  JSONArray data = new JSONArray();
    /**
     * Gate for load-more. Only a status 1 response sets it true, and onLoadMore clears it before
     * requesting, so a second pull cannot start another page while one is pending.
     */
    boolean squareMore =false;
    /**
     * One-based page sent to the server. Refresh, date changes, deletes and host reloads reset it
     * to 1, and load-more raises it before fetching.
     */
    private int page = 1;
    /**
     * Date filters sent with every request, including load-more pages. They stay set until a
     * picker replaces them.
     */
    private String query_start_date,query_end_date;
    /**
     * Root view cached across view re-creation so the list and listeners survive. Held weakly, so
     * once collected onCreateView inflates and fetches again.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity, cast to WorkOrderList wherever shared query text, flags or handlers are read.
     */
    public FragmentActivity tab;

    public WorkOrderListTab5(){
        // Both filters start as empty strings so the first request sends them with no date chosen.
        query_start_date = "";
        query_end_date = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and fires the first fetch only when there is no live cached view. Otherwise the
        // cached view is detached from its old parent, because Android refuses to add a view that
        // already has one.
        if (mRootView == null || mRootView.get() == null) {
            this.setConfigUrlURLApi();
            v = inflater.inflate(R.layout.workorderlisttab, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();           //获得当前活动的activity活动
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent  = (TextView) v.findViewById(R.id.tvcontent);
            // Flag "1" makes handler run intview, so the RecyclerView, adapter and refresh
            // listeners are created only after this first response arrives.
            ServerOrderList(page, "1");
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    //获取工单列表，flag决定结果交给handler的哪种处理
    private void ServerOrderList(final int page, final String flag) {
        // Request parameters: ten rows per page, the given page, status 31, the host's sp_query4
        // text and the two date filters. The callback then branches on retvalue.status.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = this.initParams("ServerOrderList");
        pas.put("limit", "10");
        pas.put("page", page + "");
        pas.put("order_status", "31");
        pas.put("query_str", ((WorkOrderList)tab).sp_query4);
        pas.put("query_start_date", query_start_date );
        pas.put("query_end_date", query_end_date );
        this.sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped first, so a refresh or load-more spinner ends
                    // whatever the response holds.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 stores the new rows and re-enables load-more. Flags "1" to "4"
                        // map directly to handler messages 1 to 4, and any other flag sends
                        // nothing.
                        if (retvalue.getInt("status") == 1) {
                            squareMore =true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if(flag.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(flag.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(flag.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }else if(flag.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Emptying the rows before messaging still lets handler run. For flag
                            // "2" or "4" the list is cleared and the empty panel appears; for flag
                            // "3" nothing is appended.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if(flag.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(flag.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(flag.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }else if(flag.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any other status shows a non-empty message, if one exists, and then
                            // hands the whole response to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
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
     * Receives the numbered messages on the thread that created the fragment. 1 builds the views,
     * 2 clears and refills the list, 3 appends a page, 4 clears, refills and later scrolls to the
     * top, and 5 does the scroll.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                intview();
                setRefreshListener();
            }else if(msg.what == 2){
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
            }else if(msg.what == 3){
                SetData();
                adapter.replaceData(contentList);
            }else if(msg.what == 4){
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
                // A background thread waits 500 ms and posts message 5, so the scroll to position
                // 0 starts only after the replaced data has had time to lay out.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(5);
                    }
                }.start();
            }else if(msg.what == 5){
                moveToPosition(0);
            }
            // Runs after every message, including 5, so the empty panel and the list always swap
            // according to the current row count.
            if(contentList.size() == 0 ){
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
     * firstItem and lastItem are the adapter positions of the first and last attached children.
     * With children 0 to 6 attached and position 0, movePosition is 0 and the list scrolls by that
     * child's top offset, aligning it with the top. With children 12 to 18, position 0 is
     * off-screen and smoothScrollToPosition is used.
     */
    public void moveToPosition(int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //目标项已在屏幕内时滚动到其顶部，否则平滑滚动到该位置
        if (position >= firstItem && position <= lastItem) {
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Registered once, from message 1. Refresh reloads page 1 with flag "2", which replaces the
     * list.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                ServerOrderList(page, "2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If the last response was not status 1, the footer is simply closed without a
                // request.
                if(squareMore == true){
                    squareMore =false;
                    page =page+1;
                    ServerOrderList(page, "3");
                }else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds one viewType 40 row per map and appends it to contentList. "id" is read unguarded;
     * every other field falls back to "" when absent. add_date is copied into both add_date and
     * name_14.
     */
    private void SetData(){
        for (int i=0; i<hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 40;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            if(hashMaps.get(i).get("order_xhsn") != null) {
                bigItem1.order_sn = hashMaps.get(i).get("order_xhsn").toString();
            }else {
                bigItem1.order_sn = "";
            }
            if(hashMaps.get(i).get("add_date") != null) {
                bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            }else {
                bigItem1.add_date = "";
            }

            if(hashMaps.get(i).get("order_status_text") != null) {
                bigItem1.name_1 = hashMaps.get(i).get("order_status_text").toString();
            }else {
                bigItem1.name_1 = "";
            }


            if(hashMaps.get(i).get("erp_ksname") != null) {
                bigItem1.name = hashMaps.get(i).get("erp_ksname").toString();
            }else {
                bigItem1.name ="";
            }

            if(hashMaps.get(i).get("user_name") != null) {
                bigItem1.user_name = hashMaps.get(i).get("user_name").toString();
            }else {
                bigItem1.user_name = "";
            }

            if(hashMaps.get(i).get("user_phone") != null) {
                bigItem1.name_2 = hashMaps.get(i).get("user_phone").toString();
            }else {
                bigItem1.name_2 = "";
            }

            if(hashMaps.get(i).get("feed_type") != null) {
                bigItem1.name_3 = hashMaps.get(i).get("feed_type").toString();
            }else {
                bigItem1.name_3 = "";
            }

            if(hashMaps.get(i).get("problem_type") != null) {
                bigItem1.name_4 = hashMaps.get(i).get("problem_type").toString();
            } else {
                bigItem1.name_4 = "";
            }

            if(hashMaps.get(i).get("content") != null) {
                bigItem1.name_5 = hashMaps.get(i).get("content").toString();
            }else {
                bigItem1.name_5 = "";
            }

            if(hashMaps.get(i).get("problem_type_text") != null) {
                bigItem1.name_6 = hashMaps.get(i).get("problem_type_text").toString();
            }else {
                bigItem1.name_6 = "";
            }

            if(hashMaps.get(i).get("feed_type_text") != null) {
                bigItem1.name_7 = hashMaps.get(i).get("feed_type_text").toString();
            }else {
                bigItem1.name_7 = "";
            }

            if(hashMaps.get(i).get("reply_xhsn") != null) {
                bigItem1.name_13 = hashMaps.get(i).get("reply_xhsn").toString();
            }else {
                bigItem1.name_13 = "";
            }
            if(hashMaps.get(i).get("add_date") != null) {
                bigItem1.name_14 = hashMaps.get(i).get("add_date").toString();
            }else {
                bigItem1.name_14 = "";
            }

            contentList.add(bigItem1);
        }
    }

    /**
     * Runs once, from message 1. It wires the date pickers, the list and adapter callbacks, and
     * the host's reload handler.
     */
    private void intview() {
        lltv2 =(LinearLayout) v.findViewById(R.id.lltv2);
        lltv2.setOnClickListener(this);
        lltv1= (LinearLayout) v.findViewById(R.id.lltv1);
        lltv1.setOnClickListener(this);
        tv2 = (TextView)v.findViewById(R.id.tv2);
        tv1 =(TextView)v.findViewById(R.id.tv1);
        // Choosing a start date shows it in tv1, stores its getTime form as query_start_date, and
        // reloads page 1 as a full replacement.
        pvTime1 = new TimePickerView(tab, TimePickerView.Type.ALLdata);
        pvTime1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv1.setText(WorkOrderList.getTime4(date));
                query_start_date =  WorkOrderList.getTime ( WorkOrderList.getTime4(date));
                page = 1;
                ServerOrderList(page, "2");
            }
        });

        pvTime2 = new TimePickerView(tab, TimePickerView.Type.ALLdata);
        pvTime2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv2.setText(WorkOrderList.getTime4(date));
                query_end_date =  WorkOrderList.getTime ( WorkOrderList.getTime4(date));
                page = 1;
                ServerOrderList(page, "2");
            }
        });

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // Fills contentList from the first response before the adapter is attached.
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter=new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);


        // Edit action: records the row id in AllSanpDate.WorkOrderListitemid and opens function
        // 5036 through AllMenu.
        adapter.SetOnItemNextClickListener( new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.WorkOrderListitemid = contentList.get(i).id;
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = "5036";
                item.name = "编辑工单";
                try {
                    AllMenu(item, "SPDetails",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // The callback ignores its button_key, status and order id arguments. It stores the row's
        // own id in AllSanpDate.SendWorkOrderorder_id and opens function 5038.
        adapter.SetOnItemOneClickListener( new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key,String order_status,String order_id) {
                AllSanpDate.SendWorkOrderorder_id = contentList.get(i).id;
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = "5038";
                try {
                    AllMenu(item, "SPDetails",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Delete asks for confirmation first; only the confirm button calls ServerOrderAddEditDel.
        adapter.SetOnItemDelClickListener( new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                ShowOkAndCanceldialog("请确认是否删除该条记录",contentList.get(i).id);

            }
        });
        // The host's tab1handler4 is replaced only when the host already holds one. The new
        // handler answers message 0 by reloading page 1 with flag "4", which ends with a scroll to
        // the top.
        if (((WorkOrderList)tab).tab1handler4 != null) {
            ((WorkOrderList)tab).tab1handler4 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        ServerOrderList(page, "4");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    //删除工单
    private void ServerOrderAddEditDel(final String id) {
        // Sends the row id with is_del 1 and status 31. On status 1 with a data array, the
        // returned rows replace the list through message 2 and page is reset to 1.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = this.initParams("ServerOrderAddEditDel");
        pas.put("id", id);
        pas.put("is_del", "1");
        pas.put("order_status", "31");
        this.sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.isNull("data")) {
                                data = retvalue.getJSONArray("data");
                                hashMaps =JSON.parseArray(data .toString(), HashMap.class);
                                page = 1;
                                handler.sendEmptyMessage(2);
                            }
                            // The success toast uses "yes" while the failure toasts use "no".
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "yes");
                            }
                        }else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
                            }
                        }else {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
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
     * The left-hand positive slot is labelled cancel and only dismisses. The negative slot is
     * labelled confirm, dismisses and then deletes the given id.
     */
    private void ShowOkAndCanceldialog(String message,String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton(  "取消",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定",  new DialogInterface.OnClickListener() {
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
        switch (requestCode) {
            case 100:
                // A non-empty "data" extra from request 100 raises four reload flags on the host
                // for the other tabs, then reloads this list from page 1.
                if (data != null && !data.getStringExtra("data").equals("")) {
                    ((WorkOrderList) tab).tab1handlerb = true;
                    ((WorkOrderList) tab).tab1handler1b= true;
                    ((WorkOrderList) tab).tab1handler2b= true;
                    ((WorkOrderList) tab).tab1handler3b= true;
                    page = 1;
                    ServerOrderList(page, "2");
                }
                break;
            case 400:
                if (data != null && !data.getStringExtra("data").equals("")) {

                }
                break;
            default:
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lltv2:
                // isFastDoubleClick, keyed by view id, drops quick repeat taps so a picker is not
                // opened twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Each opening resets the picker to the current date rather than the last
                    // chosen one.
                    pvTime2.setTime(new Date());
                    pvTime2.setCyclic(false);
                    pvTime2.setCancelable(true);
                    pvTime2.show();
                }
                break;
            case R.id.lltv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    pvTime1.setTime(new Date());
                    pvTime1.setCyclic(false);
                    pvTime1.setCancelable(true);
                    pvTime1.show();
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab becomes visible and the host has set tab1handler4b, the flag is cleared
        // first so the reload runs once. The list is then reloaded from page 1 and scrolled to the
        // top.
        if( !hidden && ((WorkOrderList) tab).tab1handler4b== true){
            ((WorkOrderList) tab).tab1handler4b =false;
            page = 1;
            ServerOrderList(page, "4");
        }
    }

}
