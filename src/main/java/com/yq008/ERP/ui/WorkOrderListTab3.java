/*
 * Shows a paged list of work-order replies for a host WorkOrderList activity, filtered by order
 * status 11, a chosen date range and the host's search text. Each list request goes through
 * ServerOrderReplyList, which stores the response in data and hashMaps and then sends the handler
 * a message code. That code tells the handler whether to build the list, replace it, append to it,
 * or replace it and then scroll to the top. The handler turns rows into CategoriesData through
 * SetData and passes them to the adapter; pull-to-refresh, the date pickers, the host's flags and
 * activity results all reload from page 1, while load-more fetches the next page. Row buttons copy
 * row fields into AllSanpDate before opening another screen, and the void button asks for
 * confirmation before posting ServerOrderReplyEdit.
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

public class WorkOrderListTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Holds the inflated root weakly. onCreateView reuses it while it is still alive and inflates
     * a new one once it has been collected.
     */
    protected WeakReference<View> mRootView;
    /**
     * The host activity is cast to WorkOrderList for the search text, query type, shared handler
     * and flags, so this fragment must be attached to a WorkOrderList.
     */
    public FragmentActivity tab;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content, lltv1, lltv2;
    private TextView tvcontent, tv1, tv2;
    private View v;
    /**
     * Scratch reference that SetData reuses for the row it is building; only contentList keeps the
     * finished rows.
     */
    CategoriesData bigItem1 = null;
    /**
     * Rows shown by the adapter. SetData only appends, so handler messages that replace the list
     * assign a new empty list first.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Parsed from the same response array as data. SetData reads both at the same index i:
     * hashMaps for the flat fields and data for each row's nested reply_list.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";
    private JSONArray data = new JSONArray();
    /**
     * Load-more clears this flag before it asks for the next page, and only a status-1 reply sets
     * it again. A second load-more gesture before that reply just closes the footer.
     */
    boolean squareMore = false;
    /**
     * Page last requested. Every refresh path resets it to 1, and load-more raises it before
     * sending its request.
     */
    private int page = 1;
    TimePickerView pvTime1, pvTime2;
    /**
     * Both start empty and are sent as they are until a date picker fills them in.
     */
    private String query_start_date = "", query_end_date = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only when there is no cached root or it has been collected. The first request
        // uses type "1", which makes the handler build the whole list.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.workorderlisttab, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            ServerOrderReplyList(page, "1");
        } else {
            // A cached view may still be attached to its old container. It is detached here
            // because a View can have only one parent, and adding it again while attached fails.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    //工单回复列表
    private void ServerOrderReplyList(int page, final String type) {
        // type chooses the handler message sent when the reply arrives: "1" builds the list, "2"
        // replaces it, "3" appends the page and "4" replaces it and then scrolls to the top. Any
        // other value sends no message. For example, loading page 3 calls this with (3, "3").
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        // Each page holds ten rows. order_status 11 fixes which orders this tab lists, and
        // query_type is added only when the host holds a non-empty value.
        Map<String, String> pas = initParams("ServerOrderReplyList");
        pas.put("limit", "10");
        pas.put("page", page + "");
        pas.put("order_status", "11");
        pas.put("query_start_date", query_start_date);
        pas.put("query_end_date", query_end_date);
        pas.put("query_str", ((WorkOrderList) tab).sp_query2);
        if (!((WorkOrderList) tab).query_type.equals("")) {
            pas.put("query_type", ((WorkOrderList) tab).query_type + "");
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both the refresh and load-more animations are stopped, whichever gesture
                    // started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus accepts the response, Retstatustrue handles it and the list
                    // is left as it is.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Status 1 means rows arrived: load-more is allowed again and the
                            // footer offers more.
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means this page has no rows, so the footer shows the server
                            // message and stops offering more. page is the method parameter, not
                            // the field: a first-page message goes into the empty view, while
                            // later pages show a toast.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // The empty result is still sent to the handler, so a refresh with no
                            // results clears the list and shows the empty view. For a load-more
                            // ("3") nothing is appended.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any other status shows the message, if it is non-empty, and passes
                            // the response to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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

    //recyclerView滑到指定位置
    public void moveToPosition(int position) {
        // The layout positions of the first and last attached children give the visible range.
        // Example: with rows 4 to 9 visible and position 6, movePosition is 2, and scrolling by
        // that child's top brings it to the top edge. A position outside the range falls back to
        // smoothScrollToPosition.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项不在屏幕上时
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Installed from message 1, once the list has first been built.
     */
    private void setRefreshListener() {
        //刷新监听
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 and replaces the list.
                page = 1;
                ServerOrderReplyList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    // The page is raised before the request. For example, after page 1 the reply
                    // for page 2 arrives as message 3 and is appended.
                    page = page + 1;
                    ServerOrderReplyList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds one CategoriesData with viewType 38 for each row of hashMaps and appends it to
     * contentList without clearing the list. "id" and "order_id" are read without a null check, so
     * every row needs both; every other field falls back to "" when it is missing.
     */
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 38;
            // The reply id is later passed to the void request, and order_id, stored as
            // sort_up_id, is passed on by the edit button.
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.sort_up_id = hashMaps.get(i).get("order_id").toString();
            if (hashMaps.get(i).get("order_xhsn") != null) {
                bigItem1.order_sn = hashMaps.get(i).get("order_xhsn").toString();
            } else {
                bigItem1.order_sn = "";
            }
            if (hashMaps.get(i).get("add_date") != null) {
                bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            } else {
                bigItem1.add_date = "";
            }
            if (hashMaps.get(i).get("order_status_text") != null) {
                bigItem1.name_1 = hashMaps.get(i).get("order_status_text").toString();
            } else {
                bigItem1.name_1 = "";
            }
            if (hashMaps.get(i).get("erp_ksname") != null) {
                bigItem1.name = hashMaps.get(i).get("erp_ksname").toString();
            } else {
                bigItem1.name = "";
            }
            if (hashMaps.get(i).get("user_name") != null) {
                bigItem1.user_name = hashMaps.get(i).get("user_name").toString();
            } else {
                bigItem1.user_name = "";
            }
            if (hashMaps.get(i).get("user_phone") != null) {
                bigItem1.name_2 = hashMaps.get(i).get("user_phone").toString();
            } else {
                bigItem1.name_2 = "";
            }
            if (hashMaps.get(i).get("feed_type") != null) {
                bigItem1.name_3 = hashMaps.get(i).get("feed_type").toString();
            } else {
                bigItem1.name_3 = "";
            }
            if (hashMaps.get(i).get("problem_type") != null) {
                bigItem1.name_4 = hashMaps.get(i).get("problem_type").toString();
            } else {
                bigItem1.name_4 = "";
            }
            if (hashMaps.get(i).get("content") != null) {
                bigItem1.name_5 = hashMaps.get(i).get("content").toString();
            } else {
                bigItem1.name_5 = "";
            }
            if (hashMaps.get(i).get("problem_type_text") != null) {
                bigItem1.name_6 = hashMaps.get(i).get("problem_type_text").toString();
            } else {
                bigItem1.name_6 = "";
            }
            if (hashMaps.get(i).get("feed_type_text") != null) {
                bigItem1.name_7 = hashMaps.get(i).get("feed_type_text").toString();
            } else {
                bigItem1.name_7 = "";
            }
            if (hashMaps.get(i).get("feed_type_text") != null) {
                bigItem1.name_7 = hashMaps.get(i).get("feed_type_text").toString();
            } else {
                bigItem1.name_7 = "";
            }
            if (hashMaps.get(i).get("erp_ksno") != null) {
                bigItem1.name_8 = hashMaps.get(i).get("erp_ksno").toString();
            } else {
                bigItem1.name_8 = "";
            }
            try {
                // The nested reply_list is read from data at the same index i, so data and
                // hashMaps must come from the same array. Only the first reply is used, for the
                // arrange date, technician name and technician id. An empty list leaves those
                // three fields unassigned here. A missing reply_list throws JSONException, which
                // is caught, so the row is still added.
                List<HashMap> hashMapsreply_list = JSON.parseArray(data.getJSONObject(i).getJSONArray("reply_list").toString(), HashMap.class);
                if (hashMapsreply_list.size() > 0) {
                    if (hashMapsreply_list.get(0).get("arrange_date") != null) {
                        bigItem1.name_9 = hashMapsreply_list.get(0).get("arrange_date").toString();
                    } else {
                        bigItem1.name_9 = "";
                    }
                    if (hashMapsreply_list.get(0).get("technician_username") != null) {
                        bigItem1.name_10 = hashMapsreply_list.get(0).get("technician_username").toString();
                    } else {
                        bigItem1.name_10 = "";
                    }
                    if (hashMapsreply_list.get(0).get("technician_user_id") != null) {
                        bigItem1.name_11 = hashMapsreply_list.get(0).get("technician_user_id").toString();
                    } else {
                        bigItem1.name_11 = "";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (hashMaps.get(i).get("reply_xhsn") != null) {
                bigItem1.name_13 = hashMaps.get(i).get("reply_xhsn").toString();
            } else {
                bigItem1.name_13 = "";
            }
            // add_date is stored a second time, as name_14.
            if (hashMaps.get(i).get("add_date") != null) {
                bigItem1.name_14 = hashMaps.get(i).get("add_date").toString();
            } else {
                bigItem1.name_14 = "";
            }
            contentList.add(bigItem1);
        }
    }

    /**
     * Created with the no-arg constructor, so it is bound to the looper of the thread that
     * constructs the fragment. Network replies and the delay thread post here, so every list and
     * adapter change runs inside handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1, or any message that arrives before the adapter exists, resets the list
            // and builds the whole view; intview fills the list from hashMaps. This keeps an early
            // refresh from touching a null adapter.
            if (msg.what == 1 || adapter == null) {
                contentList = new ArrayList<>();
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
                // The scroll waits half a second on a plain thread and comes back as message 5, so
                // moveToPosition reads the attached children after the new rows have had time to
                // be laid out.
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
            } else if (msg.what == 5) {
                moveToPosition(0);
            }
            // After every message the empty view and the list swap visibility according to the row
            // count. The RecyclerView exists by then: a message that comes before the adapter
            // builds the list as message 1 does.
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
     * Runs from message 1. It wires the two date filters, the RecyclerView with its adapter and
     * row listeners, and the host's reload handler.
     */
    private void intview() {
        lltv2 = v.findViewById(R.id.lltv2);
        lltv2.setOnClickListener(this);
        lltv1 = v.findViewById(R.id.lltv1);
        lltv1.setOnClickListener(this);
        tv2 = v.findViewById(R.id.tv2);
        tv1 = v.findViewById(R.id.tv1);
        //时间选择器
        pvTime1 = new TimePickerView(tab, TimePickerView.Type.ALLdata);
        // Picking a start date shows it in tv1, stores it for the query after converting it with
        // WorkOrderList.getTime, and reloads from page 1 as a refresh.
        pvTime1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv1.setText(WorkOrderList.getTime4(date));
                query_start_date = WorkOrderList.getTime(WorkOrderList.getTime4(date));
                page = 1;
                ServerOrderReplyList(page, "2");
            }
        });
        pvTime2 = new TimePickerView(tab, TimePickerView.Type.ALLdata);
        // Same as the start date, but it fills tv2 and query_end_date.
        pvTime2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv2.setText(WorkOrderList.getTime4(date));
                query_end_date = WorkOrderList.getTime(WorkOrderList.getTime4(date));
                page = 1;
                ServerOrderReplyList(page, "2");
            }
        });
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // SetData fills contentList from the response that triggered message 1 before the adapter
        // receives the list.
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // Row listeners read the contentList field at click time, so a position refers to the list
        // last passed to the adapter. The next button stores the row's order id in AllSanpDate and
        // opens function 5036 through AllMenu.
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.WorkOrderListitemid = contentList.get(i).sort_up_id;
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = "5036";
                item.name = "编辑工单";
                try {
                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The void button asks for confirmation and passes the row's reply id on to
        // ServerOrderReplyEdit.
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                ShowOkAndCanceldialog("请确认是否作废派单", contentList.get(i).id);
            }
        });
        // Copies the row's order fields and first-reply fields into AllSanpDate before opening
        // function 5040, so that screen can read them. The callback's own string arguments are not
        // used.
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String order_id) {
                AllSanpDate.SendWorkOrderorder_id = contentList.get(i).id;
                AllSanpDate.SendWorkOrderorder_no = contentList.get(i).order_sn;
                AllSanpDate.SendWorkOrdererp_ksno = contentList.get(i).name_8;
                AllSanpDate.SendWorkOrdererp_ksname = contentList.get(i).name;
                AllSanpDate.CollarWorkOrderarrange_date = contentList.get(i).name_9;
                AllSanpDate.CollarWorkOrdertechnician_username = contentList.get(i).name_10;
                AllSanpDate.CollarWorkOrdertechnician_userid = contentList.get(i).name_11;
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = "5040";
                try {
                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //修改工单返回的跟新handle
        if (((WorkOrderList) tab).tab1handler2 != null) {
            ((WorkOrderList) tab).tab1handler2 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        ServerOrderReplyList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }

    //作废派单
    private void ServerOrderReplyEdit(String id) {
        // Marks reply reply_id as voided with is_del 1 and also sends the current filters. On
        // status 1 with a data array, the returned rows replace the list as a page-1 refresh.
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ServerOrderReplyEdit");
        pas.put("reply_id", id);
        pas.put("is_del", "1");
        pas.put("order_status", "11");
        pas.put("query_start_date", query_start_date);
        pas.put("query_end_date", query_end_date);
        pas.put("query_str", ((WorkOrderList) tab).sp_query2);
        if (!((WorkOrderList) tab).query_type.equals("")) {
            pas.put("query_type", ((WorkOrderList) tab).query_type + "");
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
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
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                page = 1;
                                handler.sendEmptyMessage(2);
                            }
                            if (retvalue.getString("msg") != null) {
                                // A success toast is flagged "yes", while failure toasts are
                                // flagged "no".
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // Any other status shows the message, if it is non-empty, and passes
                            // the response to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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

//弹窗取消确定框
    private void ShowOkAndCanceldialog(String message, final String id) {
        // The "取消" label sits on the positive button and only closes the dialog. "确定" sits on the
        // negative button; it closes the dialog and then posts the void request, so the request is
        // sent only after confirmation.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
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
        // Request 100 with a non-empty "data" extra sets four flags on the host and reloads this
        // list from page 1 as a refresh.
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    ((WorkOrderList) tab).tab1handlerb = true;
                    ((WorkOrderList) tab).tab1handler1b = true;
                    ((WorkOrderList) tab).tab1handler3b = true;
                    ((WorkOrderList) tab).tab1handler4b = true;
                    page = 1;
                    ServerOrderReplyList(page, "2");
                }
            }
        } else if (requestCode == 400) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                }
            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both date rows open their picker preset to the current time, non-cyclic and cancelable.
        // ButtonUtils.isFastDoubleClick, keyed by view id, drops rapid repeat taps.
        switch (v.getId()) {
            case R.id.lltv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //时间选择器
                    pvTime1.setTime(new Date());
                    pvTime1.setCyclic(false);
                    pvTime1.setCancelable(true);
                    pvTime1.show();
                }
                break;
            case R.id.lltv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //时间选择器
                    pvTime2.setTime(new Date());
                    pvTime2.setCyclic(false);
                    pvTime2.setCancelable(true);
                    pvTime2.show();
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again with the host flag tab1handler2b set, the flag is cleared
        // first so later shows do not reload again. The list then reloads from page 1 with type
        // "4", which replaces the rows and scrolls to the top.
        if (!hidden) {
            if (((WorkOrderList) tab).tab1handler2b) {
                ((WorkOrderList) tab).tab1handler2b = false;
                page = 1;
                ServerOrderReplyList(page, "4");
            }
        }
    }
}
