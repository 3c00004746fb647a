/*
 * Shows a searchable, paged list of records fetched from the "AppFunctionCompanyList" server call,
 * flattening each returned group into field rows and a separator in a two-column grid. onCreate
 * sends the first request, and each response posts a Handler message whose number picks the work:
 * build the views and listeners (1), rebuild the list and scroll to the top (2), or append a page
 * and scroll to it (3). The shared state is the row list, the page number, the search text, the
 * load-more flag and the added-row counter. The views and listeners exist only after a first
 * response with status 1 or 0, so later requests depend on that order.
 */
package com.yq008.ERP.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the back and add buttons; all list content comes from responses handled in
 * the Handler below.
 */
public class ChargingModule3 extends AbActivity1SetConfigUrl implements
        View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_add;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private TextView tvname;//名称
    private SCBottomPopuAddapter adapter;
    private ClearWriteEditText et;

    private JSONArray Data1 = new JSONArray();
    /**
     * Holds the groups of the latest response only; each response replaces it, and setdata reads
     * it to build rows.
     */
    private JSONArray Data2 = new JSONArray();

    /**
     * The rows shown by the adapter. Path 2 replaces it with a new list and path 3 appends to it.
     * The span lookup reads this field each time it is called, so it follows the reassignment.
     */
    private List<Tab1RecyclerViewData> List = new ArrayList<>();
    private SmartRefreshLayout swiperefreshlayout1;
    private SmartRefreshLayout swiperefreshlayout2;
    private MRefreshFooter mrefreshfooter;
    /**
     * Set true only by a status-1 response and cleared before each load-more request, so at most
     * one page request is in flight from scrolling.
     */
    boolean squareMore = false;
    /**
     * One-based page number sent with every request; reset to 1 by refresh, search and return from
     * the add screen.
     */
    private int page = 1;
    /**
     * Search text sent with every request, refresh and load-more included.
     */
    private String query_str = "";

    /**
     * Last message from a status-0 response; setdata2 shows it in the placeholder row.
     */
    private String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chargingmodule2);
        //取消状态栏背景图片作为全局背景
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();  //适配
        //初始化控件
        back = (LinearLayout) findViewById(R.id.back);
        //返回按钮单击事件
        back.setOnClickListener(this);

        swiperefreshlayout1 = findViewById(R.id.swiperefreshlayout1);
        // swiperefreshlayout1 handles only pull-to-refresh and swiperefreshlayout2 only load-more.
        swiperefreshlayout1.setEnableLoadMore(false);


        swiperefreshlayout2 = findViewById(R.id.swiperefreshlayout2);
        swiperefreshlayout2.setEnableRefresh(false);
        mrefreshfooter = findViewById(R.id.mrefreshfooter);


        // Type "1" makes the handler build the views from this first response.
        AppFunctionCompanyList("1");
    }

    /**
     * Sends page and query_str, then maps type to a handler message. Types 1, 2 and 3 map to the
     * same number. Type 4 posts 2 when data arrives and 4 when the status is 0.
     */
    private void AppFunctionCompanyList(final String type) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AppFunctionCompanyList");
        pas.put("page", page + "");
        pas.put("query_str", query_str);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both layouts are finished on every response, whichever one started the
                    // request, so neither spinner stays visible.
                    swiperefreshlayout1.finishRefresh();
                    swiperefreshlayout1.finishLoadMore();

                    //刷新第二个
                    swiperefreshlayout2.finishRefresh();
                    swiperefreshlayout2.finishLoadMore();

                    // When Retstatus accepts the response, Retstatustrue handles it and no list
                    // update is posted.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        final JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONObject data = retvalue.getJSONObject("data");
                            // Data1 and Data2 are replaced here rather than merged; path 3 appends
                            // the new Data2 rows to the rows already in the list.
                            Data1 = data.getJSONArray("data_1");
                            Data2 = data.getJSONArray("data_2");

                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);

                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(2);
                            }

                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no rows: the footer shows the server message, and the
                            // toast appears only past page 1, so running out of pages is reported
                            // while a first page relies on the placeholder row.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                msg = retvalue.getString("msg");
                                if (page != 1) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }

                            }


                            // Empty arrays make setdata add no rows, so path 3 leaves the existing
                            // rows as they were and path 2 ends with the placeholder.
                            Data1 = new JSONArray();
                            Data2 = new JSONArray();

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
                            // Any other status shows a non-empty message as a toast and hands the
                            // response to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
     * Returns result code 20 with an empty "data" extra to the caller.
     */
    private void back() {
        Intent intent = new Intent();
        // 把返回数据存入Intent
        intent.putExtra("data", "");
        // 设置返回数据
        setResult(20, intent);
        // 关闭Activity
        finish();
    }

    /**
     * Runs once, on message 1, and must come before paths 2 and 3 because they use adapter and
     * recyclerView2. On a status-0 first load Data2 is empty, so no rows and no placeholder are
     * added.
     */
    private void intview() {
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);

        //标题显示模块名称
        tvname = (TextView) findViewById(R.id.tvname);

        tvname.setText(AllSanpDate.ChargingModuleActivityName);


        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        setdata();


        GridLayoutManager gridLayoutManager=new GridLayoutManager(act,2);
        // The grid has two spans. A viewType 27 row takes one span, so two consecutive 27 rows
        // share a line. Rows of type 28, 15 and 24 take the full width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (List.get(i).viewType==27){
                    return 1;
                }else {
                    return 2;
                }
            }
        });
        recyclerView2.setLayoutManager(gridLayoutManager);





        // The adapter is given the full screen width and the screen height less 220 pixels.
        adapter = new SCBottomPopuAddapter(act, getWindowsWidth(), getWindowsHight()- 220);
        adapter.setData(List);
        recyclerView2.setAdapter(adapter);





        adapter.replaceData(List);
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });


        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps query_str in step with each keystroke; it is only sent with the next
                // request.
                query_str = editable.toString();
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key starts over at page 1 with the current text; returning false lets
                // the default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    page = 1;
                    AppFunctionCompanyList("2");
                }
                return false;
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages arrive on the main thread, so the views can be touched here.
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A fresh list discards all earlier pages before the current response is
                // flattened.
                List = new ArrayList<>();
                setdata();
                // An empty result gets a single placeholder row instead of a blank grid.
                if (List.size() == 0) {
                    setdata2();
                    adapter.replaceData(List);
                } else {
                    adapter.replaceData(List);
                    // Jumps to the first row so a new search or refresh starts at the top.
                    moveToPosition(0);
                }

            } else if (msg.what == 3) {
                // Unlike path 2, the list is not reset, so setdata appends the new page and sets
                // num to its row count plus one.
                setdata();
                adapter.replaceData(List);

                // The 500 ms delay gives the adapter time to lay out the new rows before
                // scrolling; the scroll call runs on the main thread.
                // Scrolls back near the first row of the appended page. For example, with
                // 10 rows already present and a page adding 2 fields plus 1 separator, num
                // ends at 4 and List.size() is 13, so the target is 13 - 4 + 1 = 10.
                final int target = List.size() - num+1;
                recyclerView2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView2.smoothScrollToPosition(target);
                    }
                }, 500);

            }

            super.handleMessage(msg);
        }

    };

    private void setLoadMore() {
    }

    /**
     * Registered only after the first response, by message 1.
     */
    private void setRefreshListener() {
        swiperefreshlayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                AppFunctionCompanyList("2");

            }
        });

        swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                if (squareMore) {
                    // Clearing the flag before the request blocks repeated load-more callbacks
                    // until a status-1 response sets it again; page stays advanced even if that
                    // response has status 0.
                    squareMore = false;
                    page = page + 1;
                    AppFunctionCompanyList("3");

                } else {
                    // With no more pages, the footer is closed at once without a request.
                    swiperefreshlayout2.finishLoadMore();
                }
            }
        });
    }


    /**
     * Builds the single placeholder row of viewType 24, labelled with the last status-0 message or
     * "暂无数据" when none was received.
     */
    private void setdata2() {
        Tab1RecyclerViewData emptyRow = new Tab1RecyclerViewData();
        emptyRow.viewType = 24;

        if (msg.equals("")) {
            emptyRow.name = "暂无数据";
        } else {
            emptyRow.name = msg;
        }

        List.add(emptyRow);
    }

    /**
     * Rows added by the last setdata call plus one.
     */
    int num = 0;

    /**
     * Flattens each group in Data2 into one row per field followed by a type 15 separator. For
     * example, two groups with 3 and 1 fields add 3+1+1+1 = 6 rows and leave num at 7.
     */
    private void setdata() {
        num = 1;
        List<HashMap> hashMaps =
                JSON.parseArray(Data2.toString(), HashMap.class);
        for (int i = 0; i < hashMaps.size(); i++) {
            try {
                // A group without a "field" array throws here, before any of its rows are added,
                // so it is skipped entirely, separator included.
                JSONArray field = Data2.getJSONObject(i).getJSONArray("field");
                String id = hashMaps.get(i).get("id").toString();
                List<HashMap> fieldhashMaps =
                        JSON.parseArray(field.toString(), HashMap.class);
                for (int y = 0; y < fieldhashMaps.size(); y++) {
                    Tab1RecyclerViewData fieldRow = new Tab1RecyclerViewData();
                    // String field_type "2" gives a half-width row (27) and "1" a full-width row
                    // (28); any other value keeps the row's default viewType.
                    if (fieldhashMaps.get(y).get("field_type").equals("2")) {
                        fieldRow.viewType = 27;
                    }
                    if (fieldhashMaps.get(y).get("field_type").equals("1")) {
                        fieldRow.viewType = 28;
                    }
                    fieldRow.name = fieldhashMaps.get(y).get("field_name").toString();
                    if(fieldhashMaps.get(y).get("field_value")!=null){
                        fieldRow.title = fieldhashMaps.get(y).get("field_value").toString();
                    }

                    if(fieldhashMaps.get(y).get("field_colour")!=null){
                        fieldRow.colour = fieldhashMaps.get(y).get("field_colour").toString();
                    }



                    // Every field row carries the id of its group.
                    fieldRow.id = id;
                    List.add(fieldRow);
                    num ++;
                }

                Tab1RecyclerViewData separator = new Tab1RecyclerViewData();
                separator.viewType = 15;
                List.add(separator);
                num ++;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Waits 500 ms so the adapter can lay out the new rows, then puts the given position at the
     * top edge; -1 means no scroll.
     */
    private void moveToPosition(final int position) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position != -1) {
                    recyclerView2.scrollToPosition(position);
                    // The cast holds because GridLayoutManager extends LinearLayoutManager.
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }, 500 );
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and it goes through back() so the caller receives result
        // code 20.
        boolean keyrurn = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                keyrurn = true;
                break;
        }
        return keyrurn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    StartActivityForResult(ChargingModule.class, "ChargingModule");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only for request code 100 when the returned "data" extra is
        // non-empty.
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                page = 1;
                AppFunctionCompanyList("2");
            }
        }
    }

    /**
     * Width and height are in pixels of the default display.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
