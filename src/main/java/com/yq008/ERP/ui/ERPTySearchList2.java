/*
 * Shows a searchable, paged list of records from a server endpoint as a two-column grid, beside a
 * scrollable panel filled with generated rows. The endpoint, method and key are copied from the
 * static AllSanpDate fields in onCreate, and each request is sent by AppFunctionCompanyList with a
 * mode string: 1 builds, 2 replaces and 3 appends. The response stores data_mx and data_button,
 * then posts the mode as a Handler message, and the Handler turns the arrays into rows with
 * setdata. The shared state is the row list, the latest arrays, the page number and the squareMore
 * paging flag. A long press offers per-row functions, where 5030 opens details and 5029 asks for
 * confirmation before sending a delete request.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.ScrollablePanelEXL.DateInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.OrderInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.RoomInfo;
import com.yq008.ERP.ui.ScrollablePanelEXL.ScrollablePanel;
import com.yq008.ERP.ui.ScrollablePanelEXL.ScrollablePanelAdapter;
import com.yq008.ERP.ui.VisitTask.VisitTaskSubjectPopu;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.MyPopupWindowList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initParams, sendJsonObjectPost, Retstatus, Retstatustrue, ForcedExit, AllMenu and the act
 * context used below are not declared here, so they come from the base class.
 */
public class ERPTySearchList2 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout lladd;
    private TextView tvname;

    private SmartRefreshLayout swiperefreshlayout1;
    private MRefreshFooter mrefreshfooter;//底部加载更多

    private RecyclerView recyclerView1;


    private RecyclerView recyclerView2;
    private SCBottomPopuAddapter adapter;

    /**
     * Holds only the data_mx array of the latest reply, replaced and never merged, so setdata
     * converts just that page's blocks.
     */
    private JSONArray Data_mx = new JSONArray();
    /**
     * Button definitions from the latest reply; the add button passes them on to the popup it
     * opens.
     */
    private JSONArray data_button = new JSONArray();
    /**
     * Flattened rows shown by the grid. A field and a type live in separate Java namespaces, so
     * this field named List does not hide java.util.List in declarations such as the one in the
     * long-press listener.
     */
    private List<Tab1RecyclerViewData> List = new ArrayList<Tab1RecyclerViewData>();

    private SmartRefreshLayout swiperefreshlayout2;
    /**
     * Set true by a status-1 reply and cleared when a load-more starts, so the next page is
     * requested only after a status-1 reply has arrived since the last load-more.
     */
    boolean squareMore = false;
    /**
     * One-based page sent with every request; reset to 1 before a refresh or reload, and
     * incremented only by load-more.
     */
    private int page = 1;// 页码 1,2,3,4,5
    /**
     * Sent with every request; nothing in this class changes it, so it stays empty.
     */
    private String query_str = "";//搜索文本框的值，要模糊搜索的数据
    public String func_method_url = "";//地址   当前界面访问
    public String func_method = "";//方法 当前界面访问
    public String func_value_field = "";//数据 当前界面访问
    public String Name = "";//访问数据 标题名字
    /**
     * Formats the panel's column headers; the weekday format is fixed to Locale.US, so it prints
     * English abbreviations such as "Mon", while the month-day format uses the device locale.
     */
    public static final SimpleDateFormat DAY_UI_MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EEE", Locale.US);
    /**
     * Created on the first long press and reused, with its anchor and items replaced on each later
     * show.
     */
    private MyPopupWindowList mPopupWindowList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erptysearchlist2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);


        swiperefreshlayout1 = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout1);
        // The first layout only pulls to refresh and the second (below) only loads more, so each
        // gesture maps to exactly one request mode.
        swiperefreshlayout1.setEnableLoadMore(false);

        swiperefreshlayout2 = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout2);
        swiperefreshlayout2.setEnableRefresh(false);//禁止下拉刷新
        /*底部加载更多*/
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);

        // These statics must be set before this screen starts; they choose which endpoint and
        // method the list loads.
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;
        tvname = (TextView) findViewById(R.id.tvname);
        // The title stays until a reply carries form_title.
        Name = AllSanpDate.ChargingModuleActivityName;
        tvname.setText(Name);

        // The request is asynchronous, so intview and setRefreshListener below run first with an
        // empty Data_mx, and the grid starts with no rows.
        AppFunctionCompanyList("1");//获取数据列表
        intview();
        setRefreshListener();

    }

    /* str: 1 初始化  2 刷新（覆盖数据）  3 加载更多（追加数据） */
    private void AppFunctionCompanyList(final String str) {
        // The object is built only for its constructor's effect on the request settings. Doing it
        // first also restores the list endpoint after a delete request has switched it.
        new ConfigUrl(func_method_url);//设置初始网络配置
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("page", "" + page);
        pas.put("query_str", query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both layouts are stopped because either one may have started this request.
                    swiperefreshlayout1.finishRefresh();//刷新
                    swiperefreshlayout1.finishLoadMore();//加载更多
                    swiperefreshlayout2.finishRefresh();//刷新
                    swiperefreshlayout2.finishLoadMore();//加载更多
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 stores the new arrays, allows the next load-more, and forwards
                        // the mode as the Handler message code.
                        if (retvalue.getInt("status") == 1) { /*赋值*/
                            squareMore = true;
                            JSONObject data = retvalue.getJSONObject("data");
                            if (!data.isNull("form_title")) {
                                tvname.setText(data.getString("form_title"));
                            }
                            // With mode 3 the Handler appends these rows to the existing list;
                            // with mode 2 it rebuilds from them alone.
                            Data_mx = data.getJSONArray("data_mx");
                            data_button = data.getJSONArray("data_button");
                            // Each mode string maps to the same message code; any other string
                            // posts nothing, so the grid is left unchanged.
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }  else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }


                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {
                            /*服务器虽然给数据，但是没有取到有用数据*/
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            // Status 0 clears both arrays, so the Handler adds no rows. The grid
                            // then empties for mode 2 and stays as it was for mode 3. squareMore
                            // is not set here, so after an empty page no further page is requested
                            // until a status-1 reply.
                            Data_mx = new JSONArray();
                            data_button = new JSONArray();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the message when it is non-empty, then calls
                            // ForcedExit. A missing msg key throws a JSONException, which is
                            // caught below.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; no message is posted, so the rows stay as
                    // they were.
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Result code 20 with an empty "data" extra is set both for the on-screen back button and for
     * the hardware back key.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }

    /**
     * Created with no Looper argument while the activity is being built, so it runs on the main
     * thread. This is where setdata and the adapter calls get their results from the HTTP
     * callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                // Message 1 builds a new adapter and layout manager, and setdata appends the first
                // page to the list that the empty start-up pass left empty.
                intview();
                setRefreshListener();

            } else if (msg.what == 2) {
                // A new list drops the old pages. The span lookup reads the field, not a captured
                // copy, so it sees the new list too.
                List = new ArrayList<>();
                setdata();
                adapter.replaceData(List);
            } else if (msg.what == 3) {
                // Appends the new page's rows after the existing ones and hands the same list back
                // to the adapter.
                setdata();
                adapter.replaceData(List);
            }
            super.handleMessage(msg);
        }
    };

    private void intview() {
        lladd = (LinearLayout) findViewById(R.id.lladd);
        lladd.setOnClickListener(this);

        recyclerView2 = (RecyclerView)findViewById(R.id.recyclerView2);
        // Rows must exist before layout, because the span lookup below indexes List by adapter
        // position.
        setdata();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span 1 of 2 for viewType 13 (field_type "2"), so two such rows in a row share
                // one line; 14, 15 and any other type take both spans.
                if (List.get(position).viewType == 13)
                    return 1;
                else
                    return 2;

            }
        });

        recyclerView2.setLayoutManager(gridLayoutManager);

        adapter = new SCBottomPopuAddapter(act);
        adapter.setData(List);
        recyclerView2.setAdapter(adapter);
        adapter.replaceData(List);
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    // A tap passes the whole row to AllMenu with the "SPDetails" tag.
                    AllMenu(List.get(i), "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.SetOnItemLongClickListener(new SCBottomPopuAddapter.OnItemLongClickListener() {
            @Override
            public void onItemClick(View view, int i) {//长按操作
                // Labels follow the order of mx_func_listmaps, so the popup position picked later
                // indexes the same function map.
                List<String> dataList = new ArrayList<>();
                for (int y = 0; y < List.get(i).mx_func_listmaps.size(); y++) {
                    dataList.add(List.get(i).mx_func_listmaps.get(y).get("func_name").toString());
                }
                showPopWindows(List.get(i).mx_func_listmaps, view, dataList, i);

            }
        });
        adapter.SetOnItemUpDownClickListener(new SCBottomPopuAddapter.OnItemUpDownClickListener() {
            @Override
            public void onItemClick(List<Tab1RecyclerViewData> list) {
                // All rows of one block share the block's func_value_field as id, so the list
                // handed over can contain repeated ids.
                List<String> Allid = new ArrayList<String>();


                for (int i = 0; i < list.size(); i++) {
                    Allid.add(list.get(i).id);
                }
                AbActivityMinaService.listtoJson(Allid);


            }
        });



        // The panel is filled by generateTestData, not by the server reply. Tapping any cell opens
        // StoreDayBusiness with the "ERPTySearchList" tag, whatever the index.
        ScrollablePanel scrollablePanel = (ScrollablePanel)findViewById(R.id.scrollable_panel);
        ScrollablePanelAdapter scrollablePanelAdapter = new ScrollablePanelAdapter();
        this.generateTestData(scrollablePanelAdapter);
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
        scrollablePanelAdapter.SetOnItemClickListener(new ScrollablePanelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                StartActivityForResult(StoreDayBusiness.class, "ERPTySearchList");

            }
        });

    }



    /**
     * Builds 30 rows by 14 day columns for the panel. Each row type is "数据1", because (1) is
     * concatenated, not i; row names run "200", "201" … "2029".
     */
    private void generateTestData(ScrollablePanelAdapter scrollablePanelAdapter) {

        List<RoomInfo> roomInfoList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.setRoomType("数据"+(1));
            roomInfo.setRoomId(i);
            roomInfo.setRoomName("20" + i);
            roomInfoList.add(roomInfo);
        }
        scrollablePanelAdapter.setRoomInfoList(roomInfoList);

        List<DateInfo> dateInfoList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 14; i++) {
            DateInfo dateInfo = new DateInfo();
            // The date is formatted before the calendar is advanced, so the first column is today
            // and the next 13 follow one day each.
            String dateString = DAY_UI_MONTH_DAY_FORMAT.format(calendar.getTime());
            String weekString = WEEK_FORMAT.format(calendar.getTime());
            dateInfo.setDate(dateString);
            dateInfo.setWeek(weekString);
            dateInfoList.add(dateInfo);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        scrollablePanelAdapter.setDateInfoList(dateInfoList);

        // Indexed as [row][column] to match the 30 rows and 14 dates above. Names are plain
        // concatenation, for example i = 1, j = 12 gives "数据.112".
        List<List<OrderInfo>> ordersList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            List<OrderInfo> orderInfoList = new ArrayList<>();
            for (int j = 0; j < 14; j++) {
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setGuestName("数据." + i + j);
                orderInfo.setBegin(true);
                orderInfoList.add(orderInfo);
            }
            ordersList.add(orderInfoList);
        }

        scrollablePanelAdapter.setOrdersList(ordersList);
    }


    private void setLoadMore() {

    }

    private void setRefreshListener() {
        swiperefreshlayout1.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                // Reset before mode 2 so the server returns the first page, which then replaces
                // the list.
                page = 1;

                AppFunctionCompanyList("2");

            }
        });
        swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Clearing the flag before sending makes further swipes during the request just
                // stop the footer, without a second request.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    AppFunctionCompanyList("3");
                } else {
                    swiperefreshlayout2.finishLoadMore();//加载更多
                }


            }
        });
    }

    /*为了循环添加数据*/
    private void setdata() {
        // The same array is read twice, once as fastjson HashMaps for string fields and once as
        // org.json for nested arrays; the shared index i keeps the two in step.
        List<HashMap> hashMaps = JSON.parseArray(Data_mx.toString(), HashMap.class);
        for (int i = 0; i < hashMaps.size(); i++) {
            /*循环的大标题*/
            try {
                // Each block must carry mx_type, func_no and func_value_field; toString on a
                // missing key throws a NullPointerException, which the JSONException catch does
                // not handle.
                String mx_type = hashMaps.get(i).get("mx_type").toString();
                String func_no = hashMaps.get(i).get("func_no").toString();
                String func_value_field= hashMaps.get(i).get("func_value_field").toString();
                List<HashMap> mx_func_listmaps = new ArrayList<>();
                // When mx_func_list is absent or null, the rows keep an empty list, so a long
                // press shows an empty popup.
                if (!Data_mx.getJSONObject(i).isNull("mx_func_list")) {
                    JSONArray mx_func_list = Data_mx.getJSONObject(i).getJSONArray("mx_func_list");
                    mx_func_listmaps = JSON.parseArray(mx_func_list.toString(), HashMap.class);
                }



                 // Only mx_type "1" blocks add rows; others are skipped with nothing added.
                 if (mx_type.equals("1")) {





                    JSONArray list = Data_mx.getJSONObject(i).getJSONArray("list");
                    List<HashMap> fieldhashMaps = JSON.parseArray(list.toString(), HashMap.class);
                    for (int y = 0; y < fieldhashMaps.size(); y++) {
                        Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                        // field_type "2" gives viewType 13 (half line) and "1" gives 14 (full
                        // line); any other value keeps the class default.
                        if (fieldhashMaps.get(y).get("field_type").equals("2")) {/*field_type 2：占半行*/
                            bigItem.viewType = 13;
                        }
                        if (fieldhashMaps.get(y).get("field_type").equals("1")) {/*field_type 1：占整行*/
                            bigItem.viewType = 14;
                        }

                        // Every row of the block gets the block's func_value_field as its id.
                        bigItem.id = func_value_field;
                        bigItem.name = fieldhashMaps.get(y).get("field_name").toString();
                        bigItem.func_no = func_no;
                        bigItem.func_value_field = func_value_field;
                        bigItem.mx_func_listmaps = mx_func_listmaps;
                        // Value and colour are copied only when present, so absent keys keep the
                        // class defaults.
                        if (fieldhashMaps.get(y).get("field_value") != null) {
                            bigItem.title = fieldhashMaps.get(y).get("field_value").toString();
                        }
                        if (fieldhashMaps.get(y).get("field_colour") != null) {
                            bigItem.colour = fieldhashMaps.get(y).get("field_colour").toString();
                        }
                        // The cells are drawn with the colours of each field (as in ERPTySearchList).
                        HashMap f = fieldhashMaps.get(y);
                        // String.valueOf turns an absent colour into the text "null", not a null
                        // reference.
                        bigItem.field_name_colour = String.valueOf(f.get("field_name_colour"));
                        bigItem.field_value_colour = String.valueOf(f.get("field_value_colour"));
                        bigItem.field_back_colour = String.valueOf(f.get("field_back_colour"));
                        bigItem.field_name_label_colour = String.valueOf(f.get("field_name_label_colour"));
                        bigItem.field_value_label_colour = String.valueOf(f.get("field_value_label_colour"));
                        // A row with is_display "0" is built but not added; the key must be
                        // present, because equals is called on its value.
                        if (fieldhashMaps.get(y).get("is_display").equals("0")) {
                        } else {
                            List.add(bigItem);
                        }
                    }

                    // Each block ends with an empty viewType 15 row, which the span lookup gives
                    // the full width.
                    Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();

                    bigItem.viewType = 15;

                    List.add(bigItem);
                }

            } catch (JSONException e) {
                // Rows added before the failure stay in the list; the loop continues with the next
                // block.
                e.printStackTrace();
            }

        }



    }



    /**
     * After a 500 ms delay it scrolls so the item sits at the top. The cast holds because
     * GridLayoutManager extends LinearLayoutManager; -1 skips scrolling.
     */
    private void moveToPosition(final int position) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (position != -1) {
                    recyclerView2.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isRead = false;
        // Only the back key is consumed and routed through back(); other keys return false without
        // calling super.
        if (keyCode == event.KEYCODE_BACK) {
            back();
            isRead = true;
        }
        return isRead;

    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so a quick repeat tap on the same button
                // is ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.lladd:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The popup reads its input from shared statics: the latest data_button array,
                    // type "3", and a title built from Name, which is the start-up title, not
                    // form_title.
                    AllSanpDate.VisitTaskSubjectPopuhashMaps = JSON.parseArray(data_button.toString(), HashMap.class);
                    AllSanpDate.VisitTaskSubjectPopuType = "3";
                    AllSanpDate.VisitTaskSubjectPopuname = "新增" + Name;
                    Intent intent = new Intent(act, VisitTaskSubjectPopu.class);
                    // Request code 100 makes onActivityResult reload the first page when the popup
                    // returns data.
                    startActivityForResult(intent, 100);
                }
                break;
            default:
                break;
        }
    }

    private void showPopWindows(final List<HashMap> mx_func_listmaps, View view, List<String> dataList, final int i) {


        // The listener is set again on every show, so it captures the current row's function maps
        // and index.
        if (mPopupWindowList == null) {
            mPopupWindowList = new MyPopupWindowList(view.getContext());
        }
        mPopupWindowList.setAnchorView(view);

        mPopupWindowList.setItemData(dataList);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();

        //设置选中事件监听
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //功能号为5030
                if (mx_func_listmaps.get(position).get("func_no").equals("5030")) {
                    // A fresh row carrying only the chosen function's number and key is opened
                    // through AllMenu, the same way as a tap.
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = mx_func_listmaps.get(position).get("func_no").toString();
                    item.func_value_field = mx_func_listmaps.get(position).get("func_value_field").toString();
                    try {
                        AllMenu(item, "SPDetails", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (mx_func_listmaps.get(position).get("func_no").equals("5029")) {
                    /*就是有确认是否删除数据*/
                    OkAndCanceldialog(i, mx_func_listmaps.get(position).get("func_value_field").toString(), mx_func_listmaps.get(position).get("func_no").toString());
                }
                // Runs after either branch, so the popup closes even while the confirmation dialog
                // is open.
                mPopupWindowList.hide();
            }
        });


    }

    /*弹出对话框*/
    private void OkAndCanceldialog(final int i, final String func_value_field, final String func_no) {
        // The button labelled "取消" is the positive one and only closes the dialog; the one
        // labelled "确定" starts the delete.
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage(
                "是否确删除该条记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // 设置Positive按钮资料
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();


                    }
                });
        // 设置Negative按钮资料
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This loop's i shadows the row-index parameter. The first function whose
                        // func_no matches supplies the method and URL; without a match nothing is
                        // sent.
                        for (int i = 0; i < ProjectkeyData.func_listhashMaps.size(); i++) {
                            if (ProjectkeyData.func_listhashMaps.get(i).get("func_no").equals(func_no)) {
                                String func_method = ProjectkeyData.func_listhashMaps.get(i).get("func_method").toString();
                                String func_method_url = ProjectkeyData.func_listhashMaps.get(i).get("func_method_url").toString();

                                CrmMissionModelParamAddEditDel(func_method, func_method_url, func_value_field);
                                break;
                            }
                        }
                    }
                });
        builder.create().show();
    }

    private void CrmMissionModelParamAddEditDel(final String func_method, final String func_method_url, final String func_value_field) {
        // Switches the request settings to the delete endpoint; the next list request switches
        // them back in its first line.
        new ConfigUrl(func_method_url);//设置初始网络配置

        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        // is_del "1" together with the row's func_value_field asks the looked-up method to delete
        // that record.
        pas.put("is_del", "1");


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // The progress dialog is closed before the reply is read, so it does not stay open
                // if parsing fails.
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                try {


                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success only a toast is shown; the list is not reloaded here, so the
                        // deleted row stays until the next refresh.
                        if (retvalue.getInt("status") == 1) {

                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }

                        } else {
                            // For any status other than 0 or 1, the message is shown and then
                            // ForcedExit runs, the same as in the list request.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add popup's request code 100 reloads. The result must carry a "data" extra,
        // because getStringExtra returns null without one and equals would then throw.
        if (requestCode == 100) {//处理的编辑
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    // Page 1 with mode 2 replaces all rows, so the new record appears without
                    // stale pages.
                    page=1;
                    AppFunctionCompanyList("2");//获取数据列表
                }
            }
        }

    }
}
