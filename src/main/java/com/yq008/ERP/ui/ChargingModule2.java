/*
 * Shows a company's functions as a two-column grid built from server field lists, with search,
 * pull-to-refresh and paged load-more. Every request goes through AppFunctionCompanyList, whose
 * type argument picks the handler message: 1 builds the views and listeners once, 2 replaces the
 * list, 3 appends the next page. The fields page, query_str and squareMore shape the next request,
 * and setdata turns data_2 into rows and counts them in num for the scroll after an append. The
 * add button opens ChargingModule, and a non-empty result from it reloads page 1.
 */
package com.yq008.ERP.ui;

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

public class ChargingModule2 extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private TextView tvname;
    private LinearLayout back;
    private RecyclerView recyclerView1, recyclerView2;
    private JSONArray Data1 = new JSONArray();
    private JSONArray Data2 = new JSONArray();
    private SCBottomPopuAddapter adapter;
    /**
     * Rows shown by the adapter; handler message 2 replaces this object, so code that reads it
     * later must go through the field.
     */
    private List<Tab1RecyclerViewData> List = new ArrayList<>();
    private SmartRefreshLayout swiperefreshlayout1, swiperefreshlayout2;
    /**
     * True only after a page loaded with status 1; load-more clears it before asking, so one
     * load-more is in flight at a time.
     */
    boolean squareMore = false;
    private int page = 1;
    private ClearWriteEditText et;
    private LinearLayout ll_add;
    private String query_str = "";
    private MRefreshFooter mrefreshfooter;
    private String msg = "";
    /**
     * Set by setdata to one more than the rows it appended, so handler message 3 can find the
     * first new row.
     */
    int num = 0;//详情列表的数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chargingmodule2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout1 = findViewById(R.id.swiperefreshlayout1);
        // The top layout only refreshes and the bottom one only loads more, so each gesture maps
        // to one listener.
        swiperefreshlayout1.setEnableLoadMore(false);

        swiperefreshlayout2 = findViewById(R.id.swiperefreshlayout2);
        swiperefreshlayout2.setEnableRefresh(false);

        mrefreshfooter = findViewById(R.id.mrefreshfooter);

        // Type "1" leads to intview and setRefreshListener, so listeners exist only after the
        // first response.
        AppFunctionCompanyList("1");
    }

    private void AppFunctionCompanyList(String type) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AppFunctionCompanyList");
        pas.put("page", "" + page);
        // The last text typed into the search box, sent with every request, including refresh and
        // load-more.
        pas.put("query_str", query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both layouts stop their spinners before the status is checked, so they stop
                    // whatever the server answered.
                    swiperefreshlayout1.finishRefresh();
                    swiperefreshlayout1.finishLoadMore();
                    swiperefreshlayout2.finishRefresh();
                    swiperefreshlayout2.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONObject data = retvalue.getJSONObject("data");
                            Data1 = data.getJSONArray("data_1");
                            Data2 = data.getJSONArray("data_2");
                            // Type "4" maps to message 2 here but to message 4 on status 0, which
                            // the handler does not act on.
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(2);
                            }
                            // The footer is marked as able to load more after every successful
                            // page.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                msg = retvalue.getString("msg");
                                // On the first page the message is kept for the placeholder row
                                // made by setdata2; only later pages show it as a toast.
                                if (page != 1) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Emptying both arrays makes setdata add no rows, so message 2 shows
                            // the placeholder and message 3 leaves the list as it was.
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
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the server message, if there is one, and then
                            // hands the response to ForcedExit.
                            ForcedExit(jObj);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void back() {
        Intent data = new Intent();
        // The data extra is always empty, so a caller using the same non-empty check as
        // onActivityResult below does not reload.
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }

    private void intview() {
        ll_add = findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        tvname = findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.ChargingModuleActivityName);


        recyclerView2 = findViewById(R.id.recyclerView2);
        // Rows are built before the span lookup and adapter are set up, since the adapter gets the
        // list as it is at that point.
        setdata();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Grid of 2 spans: rows of viewType 27 take half the width so two sit side by
                // side, and every other type takes the full row.
                if (List.get(position).viewType == 27) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView2.setLayoutManager(gridLayoutManager);

        adapter = new SCBottomPopuAddapter(act, getWindowsWidth(), getWindowsHight() - 220);
        adapter.setData(List);
        recyclerView2.setAdapter(adapter);
        adapter.replaceData(List);
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

            }
        });

        et = findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps query_str in step with the box, so a refresh or load-more repeats the
                // current search.
                query_str = s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search starts again from page 1 and replaces the list; returning false leaves
                // the editor's default action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    page = 1;
                    AppFunctionCompanyList("2");
                }
                return false;
            }
        });
    }

    private void setLoadMore() {

    }

    private void setRefreshListener() {
        swiperefreshlayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1 with the current query and replaces the list.
                page = 1;
                AppFunctionCompanyList("2");
            }
        });

        swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When no more pages are expected, the spinner is stopped at once and no request
                // is sent.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    AppFunctionCompanyList("3");
                } else {
                    swiperefreshlayout2.finishLoadMore();
                }
            }
        });
    }

    private void setdata2() {
        Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
        bigItem.viewType = 24;
        // With no server message kept, a fixed no-data text is used for the placeholder row.
        if (msg.equals("")) {
            bigItem.name = "暂无数据";
        } else {
            bigItem.name = msg;
        }
        List.add(bigItem);
    }

    private void setdata() {
        // Starts at 1 and goes up by one per row added, so it ends one above the number of rows
        // this call appended.
        num = 1;
        List<HashMap> hashMaps = JSON.parseArray(Data2.toString(), HashMap.class);
        for (int i = 0; i < hashMaps.size(); i++) {
            try {
                // Data2 is read twice, as fastjson maps for the id and as org.json for the field
                // array, with the same index; an entry without a field array throws here and adds
                // no rows.
                JSONArray field = Data2.getJSONObject(i).getJSONArray("field");
                String id = hashMaps.get(i).get("id").toString();
                List<HashMap> fieldhashMaps = JSON.parseArray(field.toString(), HashMap.class);
                for (int y = 0; y < fieldhashMaps.size(); y++) {
                    Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                    // field_type "2" gives a half-width row and "1" a full-width row; other values
                    // keep the default viewType.
                    if (fieldhashMaps.get(y).get("field_type").equals("2")) {
                        bigItem.viewType = 27;
                    }
                    if (fieldhashMaps.get(y).get("field_type").equals("1")) {
                        bigItem.viewType = 28;
                    }
                    bigItem.name = fieldhashMaps.get(y).get("field_name").toString();
                    if (fieldhashMaps.get(y).get("field_value") != null) {
                        bigItem.title = fieldhashMaps.get(y).get("field_value").toString();
                    }
                    if (fieldhashMaps.get(y).get("field_colour") != null) {
                        bigItem.colour = fieldhashMaps.get(y).get("field_colour").toString();
                    }
                    // Each field row carries its parent entry's id.
                    bigItem.id = id;
                    List.add(bigItem);
                    num = num + 1;
                }
                // A viewType 15 row closes each entry. Example: entries with 3 and 2 fields add
                // 3+1+2+1 = 7 rows, and num ends at 8.
                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 15;
                List.add(bigItem);
                num = num + 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A fresh list object for a replace; the span lookup and the adapter read the new
                // one through the field.
                List = new ArrayList<>();
                setdata();
                // If no rows came back, a single placeholder row shows the server message.
                if (List.size() == 0) {
                    setdata2();
                    adapter.replaceData(List);
                } else {
                    adapter.replaceData(List);
                    // After a replace the list jumps back to the top.
                    moveToPosition(0);
                }
            } else if (msg.what == 3) {
                setdata();
                adapter.replaceData(List);
                // The scroll waits 500 ms so the appended rows are laid out first. With 8 rows
                // added to 10 earlier ones, 18 - 9 + 1 = 10, the first new row. The position is
                // taken now, and smoothScrollToPosition is called later on the main thread.
                final int position = List.size() - num + 1;
                recyclerView2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView2.smoothScrollToPosition(position);
                    }
                }, 500);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 移动到指定条目位
     *
     * @param position 条目位
     */
    private void moveToPosition(final int position) {
        // The 500 ms delay lets the adapter lay out the new rows before scrolling.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position != -1) {
                    recyclerView2.scrollToPosition(position);
                    // The grid layout manager is a LinearLayoutManager, so this cast holds; offset
                    // 0 puts the row at the top edge.
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {//返回 键监听
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://防止按钮连续点击
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_add://防止按钮连续点击
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens ChargingModule; its result comes back through onActivityResult below.
                    StartActivityForResult(ChargingModule.class, "ChargingModule");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {// 请求码,处理结果码 ，要跳转的意图
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // ChargingModule returns a non-empty data extra only when a purchase screen reported a
            // change, and then page 1 is reloaded with the current query.
            if (data != null && !data.getStringExtra("data").equals("")) {
                page = 1;
                AppFunctionCompanyList("2");
            }
        }
    }

    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Size in pixels of the default display.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
