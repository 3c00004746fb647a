/*
 * Runs an AnyQuery search and shows the results in a RecyclerView as groups, each a header row
 * followed by its child rows. The starting state comes from AllSanpDate: a cached non-empty
 * PTSearch2Jsondata array is shown directly, an empty cache with no query shows an empty list, and
 * otherwise a request is sent first. Each response replaces the data/hashMapList pair and posts a
 * code to handler. The handler builds the views (1), rebuilds the rows (2) or appends them (3),
 * then switches between the list and the empty panel. Leaving clears the cache and returns result
 * code 20 with a "data" extra.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.PTSearchAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PTSearch2 extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private PTSearchAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout back, allback, content;
    private ClearWriteEditText et;
    private TextView tvcontent;

    /**
     * Flattened rows handed to the adapter; SetData only appends, so a rebuild must replace this
     * list first.
     */
    private List<Tab1RecyclerViewData> Splist = new ArrayList<Tab1RecyclerViewData>();

    private String str_query = "";
    /**
     * hashMapList and data hold the same array, parsed by fastjson and by org.json; SetData reads
     * both with one index, so they are always replaced together.
     */
    private List<HashMap> hashMapList = new ArrayList<>();
    JSONArray data = new JSONArray();
    private Tab1RecyclerViewData item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ptsearch2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        allback = (LinearLayout) findViewById(R.id.allback);
        allback.setOnClickListener(this);
        str_query = AllSanpDate.PTSearch2str_query;
        content = (LinearLayout) findViewById(R.id.content);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        // Three starting cases: cached results are parsed and shown, an empty cache with an empty
        // query shows an empty list, and an empty cache with a query fetches with mode "1" so the
        // views are built only once the answer arrives.
        if (AllSanpDate.PTSearch2Jsondata.length() == 0) {
            if (AllSanpDate.PTSearch2str_query.equals("")) {
                intview();
                setRefreshListener();
            } else {
                AnyQuery("1");
            }
        } else {
            data = AllSanpDate.PTSearch2Jsondata;
            hashMapList = JSON.parseArray(data.toString(), HashMap.class);
            intview();
            setRefreshListener();
        }

    }

    /**
     * Created during construction on the main thread, so its messages run there; codes 2 and 3
     * touch adapter, which exists only after intview has run through code 1 or onCreate.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A new list is made and handed to the adapter so the new results don't follow the
                // old rows.
                Splist = new ArrayList<Tab1RecyclerViewData>();
                SetData(hashMapList);

                adapter.setData(Splist);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                // Splist is not reset here, so the new groups are added after the current ones.
                SetData(hashMapList);
                adapter.setData(Splist);
                adapter.notifyDataSetChanged();
            }
            // Runs after every code: an empty result hides the list and shows the content panel
            // instead.
            if (Splist.size() == 0) {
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
     * str picks the handler code for the response, "1", "2" or "3"; any other value updates the
     * fields without posting a message.
     */
    private void AnyQuery(final String str) {
        ConfigUrl cu = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = initParams("AnyQuery");
        // The query text is sent together with the query_type taken from AllSanpDate.
        params.put("str_query", str_query);
        params.put("query_type", AllSanpDate.PTSearch2query_type);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus holds, Retstatustrue handles the response; otherwise
                    // retvalue.status decides: 1 carries results, 0 means none, and any other
                    // value shows msg as a toast and calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            // Both forms of the array are replaced before the message is posted,
                            // so the handler reads the new results.
                            data = retvalue.getJSONArray("data");
                            hashMapList = JSON.parseArray(data.toString(), HashMap.class);
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            // The server's message goes into tvcontent, and the empty arrays below
                            // make the handler show the empty panel.
                            if (retvalue.getString("msg") != null) {
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            data = new JSONArray();
                            hashMapList = new ArrayList<>();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }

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

    /**
     * Clears the cached array so the next opening of this screen takes the query path in onCreate,
     * then finishes with result code 20 and the given text in the "data" extra.
     */
    private void back(String data) {
        AllSanpDate.PTSearch2Jsondata = new JSONArray();
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(20, intent);
        finish();
    }

    private void setRefreshListener() {

    }

    private void intview() {

        recyclerView = findViewById(R.id.recyclerView); // 动态列表
        et = findViewById(R.id.et);
        // Puts the cursor after the restored query, e.g. at offset 4 for a four-character query.
        et.setText(str_query);
        et.setSelection(str_query.length());
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps str_query in step with the field, since AnyQuery sends the field's current
                // text through it.
                str_query = s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard and refetches with mode "2", which replaces
                // the rows; returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    AnyQuery("2");
                }
                return false;
            }
        });

        // Rows are built before the adapter receives Splist, so the first render already shows any
        // cached results.
        SetData(hashMapList);


        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter is given the display width in pixels from getWindowsWidth.
        adapter = new PTSearchAdapter(act, getWindowsWidth());
        adapter.setData(Splist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemNextClickListener(new PTSearchAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int id) {
                // id is a position in Splist; the row's func fields are copied to AllSanpDate
                // before AllMenu is called with that row and "SPDetails".
                AllSanpDate.func_method = Splist.get(id).func_method;
                AllSanpDate.func_method_url = Splist.get(id).func_method_url;
                AllSanpDate.func_value_field = Splist.get(id).func_value_field;

                try {
                    AllMenu(Splist.get(id), "SPDetails", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Flattens the results into Splist: each top-level entry becomes one header row (viewType 6,
     * name from title, title from str_more), followed by one row (viewType 5) for each element of
     * its nested "data" array. For entries with 3 and 1 children this adds 6 rows in order:
     * header, 3 children, header, 1 child. Missing keys become empty strings, and existing rows
     * are kept.
     */
    private void SetData(List<HashMap> hashMapList) {
        for (int i = 0; i < hashMapList.size(); i++) {
            item = new Tab1RecyclerViewData();
            item.viewType = 6;
            if (hashMapList.get(i).get("title") != null) {
                item.name = hashMapList.get(i).get("title").toString();
            } else {
                item.name = "";
            }
            if (hashMapList.get(i).get("str_more") != null) {
                item.title = hashMapList.get(i).get("str_more").toString();
            } else {
                item.title = "";
            }
            if (hashMapList.get(i).get("func_no") != null) {
                item.func_no = hashMapList.get(i).get("func_no").toString();
            } else {
                item.func_no = "";
            }
            if (hashMapList.get(i).get("run_func_no") != null) {
                item.run_func_no = hashMapList.get(i).get("run_func_no").toString();
            } else {
                item.run_func_no = "";
            }
            Splist.add(item);
            try {
                // The nested array is read from the org.json copy at the same index i; if it is
                // absent, getJSONArray throws, the header stays without children and the loop goes
                // on with the next entry.
                JSONArray sondata = data.getJSONObject(i).getJSONArray("data");
                List<HashMap> sonhashMapList = new ArrayList<>();
                sonhashMapList = JSON.parseArray(sondata.toString(), HashMap.class);
                for (int y = 0; y < sonhashMapList.size(); y++) {
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    if (sonhashMapList.get(y).get("name_1") != null) {
                        item.name = sonhashMapList.get(y).get("name_1").toString();
                    } else {
                        item.name = "";
                    }
                    if (sonhashMapList.get(y).get("name_2") != null) {
                        item.title = sonhashMapList.get(y).get("name_2").toString();
                    } else {
                        item.title = "";
                    }
                    if (sonhashMapList.get(y).get("icon_url") != null) {
                        item.menu_icon_url = sonhashMapList.get(y).get("icon_url").toString();
                    } else {
                        item.menu_icon_url = "";
                    }
                    if (sonhashMapList.get(y).get("func_no") != null) {
                        item.func_no = sonhashMapList.get(y).get("func_no").toString();
                    } else {
                        item.func_no = "";
                    }
                    if (sonhashMapList.get(y).get("run_func_no") != null) {
                        item.run_func_no = sonhashMapList.get(y).get("run_func_no").toString();
                    } else {
                        item.run_func_no = "";
                    }
                    if (sonhashMapList.get(y).get("func_method") != null) {
                        item.func_method = sonhashMapList.get(y).get("func_method").toString();
                    } else {
                        item.func_method = "";
                    }
                    if (sonhashMapList.get(y).get("func_method_url") != null) {
                        item.func_method_url = sonhashMapList.get(y).get("func_method_url").toString();
                    } else {
                        item.func_method_url = "";
                    }
                    // isNull covers both a missing key and JSON null; a present value is kept as
                    // JSON array text, and a non-array value throws, which ends the children of
                    // this group.
                    if (!sondata.getJSONObject(y).isNull("func_value_field")) {
                        item.func_value_field = sondata.getJSONObject(y).getJSONArray("func_value_field").toString();
                    } else {
                        item.func_value_field = "";
                    }
                    Splist.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }



    /**
     * Reads the current display's width in pixels from its DisplayMetrics.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns an empty result and is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                return true;

            default:
                return false;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back("");
                }
                break;
            case R.id.allback:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    // The cache is checked before back clears it: an empty cache returns "back", a
                    // filled one returns an empty string.
                    if (AllSanpDate.PTSearch2Jsondata.length() == 0) {
                        back("back");
                    } else {
                        back("");
                    }

                }
                break;
        }
    }
}
