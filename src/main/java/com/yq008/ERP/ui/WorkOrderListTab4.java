/*
 * Shows one tab of a work-order list: it fetches pages of order replies from the server with a
 * fixed order_status of 21, turns each row into a CategoriesData item and shows them in a
 * RecyclerView with pull-to-refresh and load-more. Every request goes through
 * ServerOrderReplyList. Its reply is parsed into the shared data and hashMaps fields and then
 * handed to the Handler with a message number that picks how the list is rebuilt. The first reply
 * (message 1) builds the views, so the list, date pickers and refresh listeners exist only after
 * it arrives. Filters come from the hosting WorkOrderList activity and two date pickers, and
 * voiding a row goes through a confirm dialog and then ServerOrderReplyEdit.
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

public class WorkOrderListTab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Scratch item used by SetData; it is reassigned to a new CategoriesData for each row, so
     * items already added to contentList are not overwritten.
     */
    CategoriesData bigItem1 = null;
    private RecyclerView recyclerView;
    private MRefreshFooter mrefreshfooter;
    private SmartRefreshLayout swiperefreshlayout;
    private TextView tvcontent;
    private LinearLayout content;
    /**
     * Rows shown by the adapter. SetData appends to it, and messages 2 and 4 swap in a new empty
     * list first so that a refresh replaces the rows instead of extending them.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Rows of the most recent page as plain maps, parsed from data; the two are kept in step so
     * SetData can use the same index i in both.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private CategoriesAdapter adapter;
    private View v;
    private TextView tv2, tv1;
    TimePickerView pvTime2, pvTime1;

    /**
     * Holds the inflated root so a later onCreateView reuses it instead of inflating and
     * requesting again; once the view has been collected, the null check rebuilds it.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private String picture_3 = "";
    private LinearLayout lltv2,lltv1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            //填充各控件的数据
            v = inflater.inflate(R.layout.workorderlisttab, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            // Initial page-1 request with type 1; its reply is what triggers intview, so the
            // RecyclerView and listeners are not set up before the first reply arrives.
            ServerOrderReplyList(page,"1");//提交请求信息

        } else {
            //复用已创建的根视图，先从原父容器中移除
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            // A view can have only one parent, so the reused root is detached from its old
            // container before it is returned.
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * Raw JSON of the last page received; SetData reads each row's reply_list from it by index.
     */
    private JSONArray data=new JSONArray();
    /**
     * Set true after a status-1 reply; load-more clears it before requesting, so a second pull
     * while a request is in flight only closes the footer.
     */
    boolean squareMore = false;
    /**
     * Current page number, starting at 1; refresh, date changes, voiding and external reloads
     * reset it to 1, and load-more adds 1.
     */
    private int page = 1;

    /**
     * Posts the list request for the given page with the current filters. sendType is passed
     * through to the Handler as message 1 to 4: 1 builds the views, 2 rebuilds the list, 3 appends
     * to it, and 4 rebuilds it and scrolls to the top. The page parameter shadows the field, so
     * the callback checks the page that was requested.
     */
    private void ServerOrderReplyList(final int page, final String sendType) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ServerOrderReplyList");
        // Ten rows per page; query_str is the activity's sp_query3.
        pas.put("limit", "10");
        pas.put("page", page + "");
        pas.put("order_status", "21");
        pas.put("query_str", ((WorkOrderList) tab).sp_query3);
        // query_type is sent only when the activity holds a non-empty one.
        if(!((WorkOrderList) tab).query_type.equals("")){
            pas.put("query_type", ((WorkOrderList) tab).query_type);
        }
        // The date filters stay empty strings until a picker sets them, and are sent that way.
        pas.put("query_start_date", query_start_date);
        pas.put("query_end_date", query_end_date);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both the refresh and the load-more indicators are closed on every reply
                    // before any branch, so neither spinner is left running, whatever the status.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus is true the reply goes to Retstatustrue and retvalue is not
                    // read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means rows arrived. squareMore is set true whatever the row
                        // count, so a page shorter than 10 still allows one more load-more, whose
                        // status-0 reply then closes the footer.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // hashMaps is parsed from the same array that is stored in data, which
                            // keeps their indices aligned.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (sendType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (sendType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (sendType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }else if (sendType.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null ) {
                                if(page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // An empty page is set so the Handler still runs: messages 2 and 4
                            // clear the list, message 3 appends nothing, and message 1 still
                            // builds the views with an empty list.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (sendType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (sendType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (sendType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }else if (sendType.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any other status shows a non-empty message and calls ForcedExit; no
                            // Handler message is sent, so the list stays as it was.
                            if ((retvalue.getString("msg") != null)&&(!retvalue.getString("msg").equals(""))) {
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
     * Converts every row in hashMaps into a CategoriesData with viewType 39 and appends it to
     * contentList. It never clears the list, so callers clear it first when replacing. Missing
     * optional keys become empty strings.
     */
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 39;
            // id and order_id are read with no null check, so each row must carry both; order_id
            // is stored as sort_up_id.
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.sort_up_id = hashMaps.get(i).get("order_id").toString();
            if (hashMaps.get(i).get("order_xhsn") != null) {
                bigItem1.order_sn = hashMaps.get(i).get("order_xhsn").toString();
            } else {
                bigItem1.order_sn ="";
            }
            if (hashMaps.get(i).get("add_date") != null) {
                // add_date is copied into both add_date and name_14.
                bigItem1.add_date= hashMaps.get(i).get("add_date").toString();
            } else {
                bigItem1.add_date = "";
            }
            if (hashMaps.get(i).get("order_status_text") != null) {
                bigItem1.name_1 = hashMaps.get(i).get("order_status_text").toString();
            } else {
                bigItem1.name_1 ="";
            }

            if (hashMaps.get(i).get("erp_ksname") != null) {
                bigItem1.name = hashMaps.get(i).get("erp_ksname").toString();
            } else {
                bigItem1.name ="";
            }
            if (hashMaps.get(i).get("user_name") != null) {
                bigItem1.user_name = hashMaps.get(i).get("user_name").toString();
            } else {
                bigItem1.user_name ="";
            }
            if (hashMaps.get(i).get("user_phone") != null) {
                bigItem1.name_2 = hashMaps.get(i).get("user_phone").toString();
            } else {
                bigItem1.name_2 ="";
            }


            if (hashMaps.get(i).get("feed_type") != null) {
                bigItem1.name_3 = hashMaps.get(i).get("feed_type").toString();
            } else {
                bigItem1.name_3 ="";
            }
            if (hashMaps.get(i).get("problem_type") != null) {
                bigItem1.name_4 = hashMaps.get(i).get("problem_type").toString();
            } else {
                bigItem1.name_4 ="";
            }
            if (hashMaps.get(i).get("content") != null) {
                bigItem1.name_5 = hashMaps.get(i).get("content").toString();
            } else {
                bigItem1.name_5 ="";
            }
            if (hashMaps.get(i).get("problem_type_text") != null) {
                bigItem1.name_6 = hashMaps.get(i).get("problem_type_text").toString();
            } else {
                bigItem1.name_6 ="";
            }
            if (hashMaps.get(i).get("feed_type_text") != null) {
                bigItem1.name_7 = hashMaps.get(i).get("feed_type_text").toString();
            } else {
                bigItem1.name_7 ="";
            }

            // name_12 takes server_start_date from the first entry of this row's reply_list in
            // data. If reply_list is absent, the JSONException is caught here, name_12 is left
            // unset and the loop carries on with the remaining fields; an empty reply_list also
            // leaves it unset.
            try {
                List<HashMap> hashMapsreply_list = JSON.parseArray(data.getJSONObject(i).getJSONArray("reply_list").toString(), HashMap.class);
                if (hashMapsreply_list.size() > 0) {
                    if (hashMapsreply_list.get(0).get("server_start_date") != null) {
                        bigItem1.name_12 = hashMapsreply_list.get(0).get("server_start_date").toString();
                    } else {
                        bigItem1.name_12 ="";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (hashMaps.get(i).get("reply_xhsn") != null) {
                bigItem1.name_13 = hashMaps.get(i).get("reply_xhsn").toString();
            } else {
                bigItem1.name_13 ="";
            }

            if (hashMaps.get(i).get("add_date") != null) {
                bigItem1.name_14 = hashMaps.get(i).get("add_date").toString();
            } else {
                bigItem1.name_14 ="";
            }
            contentList.add(bigItem1);
        }
    }

    /**
     * Registers both pull listeners; it is called once, from message 1, after the views exist.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 with type 2, so the list is rebuilt rather
                // than appended.
                page = 1;
                ServerOrderReplyList(page,"2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 2 returned status 1, the next pull requests page 3 with type
                // 3; if squareMore is false, the pull just ends.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ServerOrderReplyList(page,"3");
                } else {
                    swiperefreshlayout.finishLoadMore();//结束本次下拉加载更多操作
                }
            }
        });

    }

    /**
     * Applies each reply to the UI on the looper of the thread that created the fragment. Message
     * 1 must come first, since recyclerView and adapter are only assigned in intview.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2 ) {//用于刷新
                // A new list rather than clear(); replaceData then hands the new list to the
                // adapter.
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 3 ) {
                SetData();
                adapter.replaceData(contentList);
            }else if (msg.what == 4 ) {
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
                // Waits 500 ms off the UI thread before posting message 5, which gives the
                // RecyclerView time to lay out the replaced rows before moveToPosition reads its
                // children.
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
            }else if (msg.what == 5) {
                moveToPosition(0);
            }
            // Runs after every message, including 5: an empty contentList shows the content
            // placeholder and hides the list.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);

        }
    };

    /**
     * Brings item n to the top. If n is on screen, smoothScrollBy moves by that child's top
     * offset; for example, with items 0 to 5 visible and n = 0, child 0 at top -120 is scrolled by
     * -120 so it sits at the top. Otherwise it falls back to smoothScrollToPosition.
     */
    public void moveToPosition(int n) {
        //先获取当前显示的第一项和最后一项的Position
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (n >= firstItem && n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(n);
        }
    }

    /**
     * Builds the views on the first reply: it binds the two date bars, creates the pickers, fills
     * contentList from the first page and attaches the adapter with its three row listeners.
     */
    private void intview() {
        lltv2 = (LinearLayout) v.findViewById(R.id.lltv2);
        lltv2.setOnClickListener(this);

        lltv1 = (LinearLayout) v.findViewById(R.id.lltv1);
        lltv1.setOnClickListener(this);

        tv2 = (TextView) v.findViewById(R.id.tv2);
        tv1 = (TextView) v.findViewById(R.id.tv1);

        //时间选择器
        pvTime1 = new TimePickerView(tab, TimePickerView.Type.ALLdata);
        pvTime1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv1.setText(WorkOrderList.getTime4(date));
                // Picking a start date sets query_start_date and reloads from page 1 with type 2;
                // the end-date picker below does the same for query_end_date.
                query_start_date=WorkOrderList.getTime(WorkOrderList.getTime4(date));
                page=1;
                ServerOrderReplyList(page,"2");
            }
        });

        //时间选择器
        pvTime2 = new TimePickerView(tab, TimePickerView.Type.ALLdata);
        pvTime2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv2.setText(WorkOrderList.getTime4(date));
                query_end_date=WorkOrderList.getTime(WorkOrderList.getTime4(date));
                page=1;
                ServerOrderReplyList(page,"2");
            }
        });

        recyclerView = v.findViewById(R.id.recyclerView);
        // SetData runs before the adapter exists, so the first page is already in contentList when
        // the adapter receives it.
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        //编辑工单
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The edit action stores the row's order_id in AllSanpDate.WorkOrderListitemid and
                // opens menu entry 5036 through AllMenu.
                AllSanpDate.WorkOrderListitemid = contentList.get(i).sort_up_id;
                Tab1RecyclerViewData itemf = new Tab1RecyclerViewData();
                itemf.func_no = "5036";
                itemf.name = "编辑工单";
                try {
                    AllMenu(itemf, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //作废派单
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // Voiding asks for confirmation first; the row's reply id goes to
                // ServerOrderReplyEdit only when the user confirms.
                ShowOkAndCanceldialog("请确认是否作废派单",contentList.get(i).id);
            }
        });
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String order_id) {
                // Stores the reply id and the first reply's server_start_date in AllSanpDate
                // before opening entry 5037.
                AllSanpDate.SendWorkOrderorder_id= contentList.get(i).id;
                AllSanpDate.EndWorkOrderserver_start_date=contentList.get(i).name_12;
                Tab1RecyclerViewData itemf = new Tab1RecyclerViewData();
                itemf.func_no = "5037";
                try {
                    AllMenu(itemf, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The activity's tab1handler3 is replaced only when it is already non-null. The new
        // handler reloads page 1 with type 4 on message 0, which rebuilds the list and scrolls to
        // the top.
        if(((WorkOrderList)tab).tab1handler3!=null){
            ((WorkOrderList) tab).tab1handler3 = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        ServerOrderReplyList(page,"4");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }
    /**
     * Voids one reply by sending its id with is_del 1, together with the tab's current filters. A
     * status-1 reply that includes data replaces hashMaps and rebuilds the list through message 2,
     * with page reset to 1. The server message is shown as a toast in every status branch that has
     * one.
     */
    private void ServerOrderReplyEdit(String id) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ServerOrderReplyEdit");
        pas.put("reply_id", id);
        pas.put("is_del", "1");
        pas.put("order_status", "21");
        pas.put("query_start_date", query_start_date);
        pas.put("query_end_date", query_end_date);
        pas.put("query_str", ((WorkOrderList) tab).sp_query3);
        if(!((WorkOrderList) tab).query_type.equals("")){
            pas.put("query_type", ((WorkOrderList) tab).query_type);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }  else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.isNull("data")) {
                                data =retvalue.getJSONArray("data");
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                page = 1;
                                handler.sendEmptyMessage(2);
                            }
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if ((retvalue.getString("msg") != null)&&(!retvalue.getString("msg").equals(""))) {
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
     * The positive button, labelled 取消, only dismisses the dialog; the negative button, labelled
     * 确定, dismisses it and then voids the reply.
     */
    private void ShowOkAndCanceldialog(String message,String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ServerOrderReplyEdit(id);
            }
        });
        builder.create().show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with a non-empty data extra sets the activity's tab1handlerb, tab1handler1b,
        // tab1handler2b and tab1handler4b flags and reloads this tab from page 1 with type 2;
        // request 400 changes nothing.
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                ((WorkOrderList) tab).tab1handlerb = true;
                ((WorkOrderList) tab).tab1handler1b = true;
                ((WorkOrderList) tab).tab1handler2b = true;
                ((WorkOrderList) tab).tab1handler4b = true;
                page = 1;
                ServerOrderReplyList(page,"2");
            }
        }  else if (requestCode == 400) {
            if (data != null && !data.getStringExtra("data").equals("")) {

            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each date bar opens its picker reset to today, non-cyclic and cancelable;
        // isFastDoubleClick drops a repeated tap on the same view.
        switch (v.getId()) {
            case R.id.lltv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    pvTime2.setTime(new Date());
                    //循环与否
                    pvTime2.setCyclic(false);
                    //消失事件
                    pvTime2.setCancelable(true);
                    pvTime2.show();
                }
                break;
            case R.id.lltv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    pvTime1.setTime(new Date());
                    //循环与否
                    pvTime1.setCyclic(false);
                    //消失事件
                    pvTime1.setCancelable(true);
                    pvTime1.show();
                }
                break;
        }
    }
    /**
     * Date filters sent with every list and void request; they stay empty until a picker sets
     * them.
     */
    private String query_start_date="";
    private String query_end_date="";
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again and the activity's tab1handler3b flag is set, the flag is
        // cleared and page 1 reloads with type 4, so each set of the flag causes one reload.
        if(!hidden){
            if(((WorkOrderList) tab).tab1handler3b){
                ((WorkOrderList) tab).tab1handler3b = false;
                page = 1;
                ServerOrderReplyList(page,"4");
            }
        }

    }
}
