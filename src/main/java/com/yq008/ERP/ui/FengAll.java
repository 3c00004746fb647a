/*
 * Runs a screen that loads a menu of tabs and a grouped list from the server, then lets the user
 * switch tabs, search, refresh and page through the list. getAllData makes the first request, and
 * its callback posts message 1 so handler builds the views with intview and attaches the refresh
 * listeners. Later requests go through getAllData_, which replaces or extends the shared data
 * fields and posts message 3 (rebuild) or 4 (append). The request target is kept in method,
 * ConfigUrl and func_value_field, which a tab tap changes, along with page and sp_query.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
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
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.adapter.Tab5TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FengAll extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    private RecyclerView rv_top;
    private Tab5TopAdapter topAdapter;

    private RecyclerView rv_content;
    private MyOrderAdapter adapter;
    /**
     * One-based page number sent as "page"; tab taps, search and pull-to-refresh reset it to 1,
     * and only load-more increments it.
     */
    private int page = 1;

    /**
     * Parsed from data_menu, so entry i here and object i in data_menu describe the same tab;
     * intview reads the title from this list and the func object from data_menu.
     */
    List<HashMap> TophashMaps=new ArrayList<>();
    /**
     * Built from json_data_mx by the same parse, so index i matches in both; setContentList reads
     * title and xhno from this map and the "content" array from the JSON object.
     */
    List<HashMap> data_mx = new ArrayList<>();
    JSONArray json_data_mx = new JSONArray();
    List<HashMap> content = new ArrayList<>();
    JSONArray data_menu = new JSONArray();
    String xhno = "";
    String title ="";
    /**
     * Set true only after a status 1 response, and cleared when load-more starts a request.
     */
    boolean squareMore = false;//列表是否能加载更多
    private TextView tvname;

    private ClearWriteEditText et;
    /**
     * Kept current by the text watcher but only sent when a request is made, not on each
     * keystroke.
     */
    private String sp_query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fengall);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        // The views do not exist yet; they are built in handler once this request answers with
        // status 0 or 1.
        getAllData();
    }

    /**
     * Builds both lists from the data loaded by getAllData, so it must run after that response has
     * filled TophashMaps, data_menu and data_mx.
     */
    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);

        rv_top = (RecyclerView) findViewById(R.id.recyclerView2);
        // Horizontal strip of tabs above the content grid.
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_top.setLayoutManager(linerLayoutManager);
        topAdapter = new Tab5TopAdapter(act);

        if (TophashMaps != null) {
            for (int i = 0; i < TophashMaps.size(); i++) {
                Tab5TopData bigItem = new Tab5TopData();
                bigItem.sort_name = TophashMaps.get(i).get("title").toString();
                // All func fields come from the same index in data_menu, so a tab's request
                // settings stay paired with its title.
                try {
                    JSONObject func = data_menu.getJSONObject(i).getJSONObject("func");
                    bigItem.func_no = func.get("func_no").toString();
                    bigItem.run_func_no = func.get("run_func_no").toString();
                    bigItem.api_name = func.get("api_name").toString();
                    bigItem.viewType = 2;
                    bigItem.func_method = func.get("func_method").toString();
                    bigItem.func_method_url = func.get("func_method_url").toString();
                    bigItem.http_url = func.get("http_url").toString();
                    bigItem.method_url = func.get("method_url").toString();
                    bigItem.func_value_field = func.getJSONArray("func_value_field").toString();
                    // Only the first tab starts out selected.
                    bigItem.isSelected = (i == 0 ? true : false);
                } catch (JSONException e) {
                    // If a key is missing, the tab is still added with its title and whatever
                    // fields were set before the failing read.
                    e.printStackTrace();
                }
                TopList.add(bigItem);
            }

        }
        topAdapter.setData(TopList);
        topAdapter.setWhith(getWindowsWidth());
        rv_top.setAdapter(topAdapter);
        topAdapter.SetOnItemNextClickListener(new Tab5TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The tapped tab's request settings replace the current ones, so later refresh,
                // search and load-more requests go to this tab until another is chosen.
                topAdapter.setSelectedPosition(i);
                ConfigUrl = TopList.get(i).func_method_url;
                method = TopList.get(i).func_method;
                func_value_field = TopList.get(i).func_value_field;
                page = 1;
                getAllData_("1");
            }
        });

        rv_content = (RecyclerView) findViewById(R.id.recyclerView);

        MyGridLayoutManager gridLayoutManager=new MyGridLayoutManager(this,2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows (type 59) span both columns and item rows take one. This reads the
                // contentList field on each call, so it keeps working after message 3 swaps in a
                // new list.
                return contentList.get(position).viewType == 59?2:1;
            }
        });
        rv_content.setLayoutManager(gridLayoutManager);
        adapter = new MyOrderAdapter(this,rv_content,getWindowsWidth());
        // Fills contentList from data_mx before the adapter gets it.
        setContentList();
        adapter.setData(contentList);
        rv_content.setAdapter(adapter);

        et=findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the query without sending it; the search action below sends it.
                sp_query=s.toString();
            }
        });
        OnEditorActionListener2(et);
    }

    private void OnEditorActionListener2(ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard, then reloads page 1 with the current query.
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    page=1;
                    getAllData_("1");
                }
                // Returning false lets the default editor action run as well.
                return false;
            }
        });
    }

    /**
     * Screen width in pixels from the default display, passed to both adapters for sizing their
     * items.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private final List<Tab5TopData> TopList = new ArrayList<>();

    /**
     * Flattens each data_mx entry into one header row followed by one row per string in its
     * "content" array. For example, one entry with two content strings adds three items: 59, 58,
     * 58. The list is appended to, not cleared, so callers decide whether to start from a new
     * list.
     */
    private void setContentList() {
        for (int i = 0; i < data_mx.size(); i++) {
            Tab1RecyclerViewData content = new Tab1RecyclerViewData();
            content.viewType = 59;
            content.name_1 = data_mx.get(i).get("title").toString();
            content.name_2 = data_mx.get(i).get("xhno").toString();
            contentList.add(content);
            try {
                JSONArray contents = json_data_mx.getJSONObject(i).getJSONArray("content");
                for (int j = 0; j < contents.length(); j++) {
                    Tab1RecyclerViewData content1 = new Tab1RecyclerViewData();
                    content1.viewType = 58;
                    content1.name_1 = contents.get(j).toString();
                    contentList.add(content1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setRefreshListener() {
        //刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                getAllData_("1");
            }
        });
        //加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Clearing the flag before the request means further load-more triggers finish at
                // once instead of sending duplicate requests. The flag comes back only when a
                // response has status 1.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    getAllData_("2");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Created on the activity's thread, so these branches run on the UI thread where views and
     * adapters can be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The first check is separate from the else-if chain, so message 1 only builds the
            // views and attaches the listeners.
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }
            if (msg.what == 2) {
                getAllData_("1");
            } else if (msg.what == 3) {
                // Replace: a new list is built from data_mx and swapped into the adapter.
                contentList=new ArrayList<>();
                setContentList();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {

                // Append: the new page's rows are added after the rows already in contentList.
                setContentList();
                adapter.replaceData(contentList);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Copied from AllSanpDate when the activity object is created, so the first request uses those
     * values and later tab taps overwrite them.
     */
    private String method = AllSanpDate.func_method;
    private String ConfigUrl = AllSanpDate.func_method_url;
    private String func_value_field = AllSanpDate.func_value_field;
    /**
     * The argument picks how the result is shown: "1" replaces the list (message 3) and "2"
     * appends it (message 4).
     */
    private void getAllData_(String s) {
        new ConfigUrl(ConfigUrl);
        Map<String, String> params = initParams(method);
        params.put("page",""+page);
        params.put("sp_query",sp_query);
        params.put("func_value_field",func_value_field);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped first, whatever the response holds.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject AllJson = retvalue.getJSONObject("data");

                            json_data_mx = AllJson.getJSONArray("data_mx");
                            data_mx = JSON.parseArray(json_data_mx.toString(), HashMap.class);

                            data_menu = AllJson.getJSONArray("data_menu");
                            TophashMaps=JSON.parseArray(data_menu.toString(), HashMap.class);

                            // A successful page re-enables load-more, which then asks for page +
                            // 1.
                            squareMore = true;
                            if (s.equals("1")) {
                                handler.sendEmptyMessage(3);
                            }
                            if (s.equals("2")) {
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            // An empty first page clears data_mx and rebuilds, so the grid shows
                            // nothing instead of old rows.
                            if (page == 1) {
                                data_mx = new ArrayList<>();
                                handler.sendEmptyMessage(3);
                            }
                            // On later pages the server message is shown as a toast.
                            if (retvalue.getString("msg") != null && page!=1) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows a non-empty message, then hands the response
                            // to ForcedExit.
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
     * First request, made from onCreate. Status 1 stores the data, and status 0 still posts
     * message 1, so the screen is built in both cases, with empty lists for status 0.
     */
    private void getAllData() {
        new ConfigUrl(ConfigUrl);
        Map<String, String> pas = initParams(method);
        pas.put("str_query", sp_query);
        pas.put("page", "" + page);
        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
            try {
                if (Retstatus(jObj)) {
                    Retstatustrue(jObj);
                } else {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        JSONObject AllJson =retvalue.getJSONObject("data");

                        json_data_mx = AllJson.getJSONArray("data_mx");
                        data_mx = JSON.parseArray(json_data_mx.toString(),HashMap.class);

                        data_menu = AllJson.getJSONArray("data_menu");
                        TophashMaps=JSON.parseArray(data_menu.toString(), HashMap.class);
                        handler.sendEmptyMessage(1);
                    } else if (retvalue.getInt("status") == 0) {
                        // Views are built even with no data, so the refresh listeners and the
                        // search box still work.
                        handler.sendEmptyMessage(1);
                        if (!retvalue.getString("msg").equals(""))
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                    } else {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled and consumed; for any other key this returns false without
        // calling the superclass.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            b = true;
        }
        return b;
    }
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // Returns result code 20 with an empty "data" extra to the caller before closing.
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Taps that come too quickly after the previous one are ignored, so back() runs
                // once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }
}
