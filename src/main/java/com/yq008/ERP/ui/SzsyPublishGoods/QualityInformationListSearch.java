/*
 * Runs a keyword search over a server list and shows each returned record as a group of typed rows
 * in a RecyclerView, returning to the caller with result code 20. The endpoint and method are
 * copied from AllSanpDate in onCreate; submitting a search, pulling to refresh or loading more
 * calls NewsList, which stores the response in data and hashMaps and posts a code to handler. The
 * handler runs SetData to turn the records into MallFirstData rows, hands them to the adapter and
 * switches between the list and the empty view. Tapping a row or one of its reply buttons goes
 * through item, which either reloads the list through ShuaXin or opens another screen via AllMenu.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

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
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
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
 * Pull-to-refresh and load-more stay disabled until the first search is submitted from the
 * keyboard.
 */
public class QualityInformationListSearch extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;
    /**
     * The search box; its text is copied into query_str on every edit, so NewsList always sends
     * what is currently typed.
     */
    public ClearWriteEditText et;
    public int poition;
    public String query_str = "";
    private RecyclerView recyclerView;
    /**
     * Scratch holder that SetData reassigns for each row it builds; no row is read back through it
     * later.
     */
    MallFirstData bigItem1 = null;

    /**
     * Rows shown by the adapter; the list is replaced on a fresh search and appended to when
     * loading more. Click listeners read this field at click time, so they index into whatever
     * list is current.
     */
    private List<MallFirstData> contentList = new ArrayList<>();//列表展示的数据

    /**
     * Records parsed from the same array as data, so index i in hashMaps and index i in data
     * describe the same record.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private MoBanAdapter adapter;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Load-more guard: cleared when a page request starts and set again when a response arrives,
     * so at most one load-more request is in flight.
     */
    boolean squareMore = true;
    /**
     * One-based page number sent with each request; reset to 1 on a new search or refresh and
     * incremented before each load-more.
     */
    private int page = 1;
    /**
     * Array from the latest successful response; SetData reads nested objects such as func and
     * picture_1_open from it by the same index as hashMaps.
     */
    JSONArray data = new JSONArray();

    /**
     * Copied from AllSanpDate once in onCreate, so item changing the global values later does not
     * move this screen's own search to another endpoint.
     */
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qualityinformationlistsearch);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        // Both gestures stay off until a search is submitted, so nothing can request a page before
        // the user has entered a query.
        swiperefreshlayout.setEnableLoadMore(false);
        swiperefreshlayout.setEnableRefresh(false);

        content = (LinearLayout) findViewById(R.id.content);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        intview();
    }

    /**
     * Returns str under the "data" extra with result code 20 and closes the screen; the back key
     * and the back button both pass an empty string.
     */
    public void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20, intent);
        finish();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so list
     * and view changes posted from the network callbacks run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Code 2 rebuilds the list from scratch and then posts code 4 to scroll to the top.
            // Code 3 appends the new page to the existing rows. Code 1 changes no data and only
            // reaches the visibility check below.
            if (msg.what == 2) {
                try {
                    // A new list is created rather than cleared, and replaceData passes it to the
                    // adapter.
                    contentList = new ArrayList<MallFirstData>();
                    SetData();
                    adapter.replaceData(contentList);

                    // Posted as a separate message, so the scroll runs after this message, once
                    // the adapter has the new rows.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                recyclerView.smoothScrollToPosition(0);
            }

            // Runs for every code, including 1 and 4: with no rows the empty-state layout holding
            // tvcontent is shown in place of the list.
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

    //获取列表数据信息
    private void NewsList(String inttype) {
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("se_type", AllSanpDate.QualityInformationListuse_type);
        pas.put("query_str", query_str);
        pas.put("page", "" + page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both refresh and load-more animations are stopped on any response, whichever
                    // gesture started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // Re-arms load-more now that this request has answered, whatever its status.
                    squareMore = true;
                    // When Retstatus reports true the whole response goes to Retstatustrue and
                    // none of the handling below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // Status 1 means a page of records: a non-empty msg is shown as a "yes" toast,
                    // the records are stored and the footer is set back to its "load more" state.
                    if (retvalue.getInt("status") == 1) {
                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        }
                        data = retvalue.getJSONArray("data");
                        hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                        if (inttype.equals("1")) {
                            handler.sendEmptyMessage(1);
                        } else if (inttype.equals("2")) {
                            handler.sendEmptyMessage(2);
                        } else if (inttype.equals("3")) {
                            handler.sendEmptyMessage(3);
                        }
                        setMoreDta(mrefreshfooter, true, "加载更多");
                    } else if (retvalue.getInt("status") == 0) {
                        setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                        if (retvalue.getString("msg") != null) {
                            if (page == 1) {
                                tvcontent.setText(retvalue.getString("msg"));
                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }
                        // An empty array makes SetData add nothing. With inttype "2" the list ends
                        // up empty and the empty view shows; with "3" the existing rows are kept
                        // unchanged.
                        data = new JSONArray();
                        hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                        if (inttype.equals("1")) {
                            handler.sendEmptyMessage(1);
                        } else if (inttype.equals("2")) {
                            handler.sendEmptyMessage(2);
                        } else if (inttype.equals("3")) {
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        // Any status other than 0 or 1 shows the message as a "no" toast and
                        // passes the response to ForcedExit.
                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                        ForcedExit(jObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void intview() {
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
                query_str = editable.toString();
            }
        });
        // Only the keyboard search action starts a query. It turns the pull gestures on and
        // restarts at page 1 with a full list replacement. Returning false leaves the event to the
        // editor's default handling as well.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    swiperefreshlayout.setEnableLoadMore(true);
                    swiperefreshlayout.setEnableRefresh(true);
                    page = 1;
                    NewsList("2");
                }
                return false;
            }
        });
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter gets the screen width in pixels from getWindowsWidth; it starts out bound to
        // the empty contentList.
        adapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // A tap on a row itself uses that row's own func object, which SetData copies from its
        // record for the label, title, text and picture rows.
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject jsonObject = contentList.get(i).func;
                item(jsonObject, contentList.get(i).id);
            }
        });
        // The one, two and three button listeners read func from entries 0, 1 and 2 of the row's
        // button_reply_array (smallJsons). If that entry or its func is missing, the empty
        // JSONObject reaches item, whose first getString throws and is caught there, so nothing
        // happens.
        adapter.SetOnOneItemClickListener(new MoBanAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject = contentList.get(i).smallJsons.getJSONObject(0).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(jsonObject, contentList.get(i).id);
            }
        });
        adapter.SetOnItemTowClickListener(new MoBanAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject = contentList.get(i).smallJsons.getJSONObject(1).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(jsonObject, contentList.get(i).id);
            }
        });
        adapter.SetOnItemThreeClickListener(new MoBanAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject = contentList.get(i).smallJsons.getJSONObject(2).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(jsonObject, contentList.get(i).id);
            }
        });
        setRefreshListener();
    }

    /**
     * The first three statements overwrite the global func_method, func_method_url and
     * func_value_field before func_no is read. A func object missing func_no therefore still
     * leaves them changed, then stops in the catch. func_value_field is stored as the JSON text of
     * an array.
     */
    private void item(JSONObject jsonObject, String id) {
        try {
            AllSanpDate.func_method = jsonObject.getString("func_method").toString();
            AllSanpDate.func_method_url = jsonObject.getString("func_method_url").toString();
            AllSanpDate.func_value_field = jsonObject.getJSONArray("func_value_field").toString();
            Tab1RecyclerViewData data = new Tab1RecyclerViewData();
            data.func_no = jsonObject.getString("func_no").toString();
            data.name = "";
            data.key = "";

            // An empty func_no means the tap reloads this list in place through ShuaXin instead of
            // opening another screen.
            if (data.func_no.equals("")) {
                ShuaXin(AllSanpDate.func_method, AllSanpDate.func_method_url, AllSanpDate.func_value_field);
            } else {
                // For func_no 2103 or 2106 the tapped record's id is also stored in
                // AllSanpDate.QualityInformationSettingsid before AllMenu runs.
                if (data.func_no.equals("2103") || data.func_no.equals("2106")) {
                    AllSanpDate.QualityInformationSettingsid = id;
                }
                AllMenu(data, "SPDetails", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the tapped item's method. When called from item, both func_value_field and
     * param_func_value_field carry the same global value, because item passes
     * AllSanpDate.func_value_field.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // Status 1 replaces data and hashMaps and posts code 2, so the list is rebuilt
                    // from the new records and scrolled to the top. page and query_str are left as
                    // they were.
                    if (retvalue.getInt("status") == 1) {
                        data = retvalue.getJSONArray("data");
                        hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                        handler.sendEmptyMessage(2);
                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        }
                    } else if (retvalue.getInt("status") == 0) {
                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                    } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                        ForcedExit(jObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //设置列表
    private void SetData() throws JSONException {
        // Example: a record with label_disp "1", content_format "0", picture_format "3", an empty
        // name_6 and no buttons gives rows of view types 46, 47, 54, 16 and 52, which is five
        // rows.
        for (int i = 0; i < hashMaps.size(); i++) {
            // The flags are compared with the String "1", so they only match when the parsed value
            // is that string. id, name_1, name_2 and menu_icon_url_open must be present because
            // toString is called on each.
            if (hashMaps.get(i).get("label_disp") != null && hashMaps.get(i).get("label_disp").equals("1")) {
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 46;
                bigItem1.id = hashMaps.get(i).get("id").toString();
                bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
                bigItem1.name_2 = hashMaps.get(i).get("name_2").toString();
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
                bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                // The label row gets picture_list only when attribute_label is present and
                // non-empty; otherwise that field is not set.
                if (!data.getJSONObject(i).isNull("attribute_label")) {
                    JSONArray attribute_label = data.getJSONObject(i).getJSONArray("attribute_label");
                    if (attribute_label.length() > 0) {
                        List<String> list = new ArrayList<>();
                        for (int y = 0; y < attribute_label.length(); y++) {
                            list.add(attribute_label.get(y).toString());
                        }
                        bigItem1.picture_list = list;
                    }
                }
                contentList.add(bigItem1);
            }
            // The title row is type 2 with img set to 50; its title must be present.
            if (hashMaps.get(i).get("title_disp") != null && hashMaps.get(i).get("title_disp").equals("1")) {
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 2;
                bigItem1.img = 50;
                bigItem1.id = hashMaps.get(i).get("id").toString();
                bigItem1.title = hashMaps.get(i).get("title").toString();
                bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                contentList.add(bigItem1);
            }
            // content_format "1" gives one type-50 row with optional name_5 and pictures. "0"
            // gives a type-47 text row, plus a picture row when picture_format is set. "2" gives
            // only the picture row. Any other value or null adds no content row.
            if (hashMaps.get(i).get("content_format") != null) {
                if (hashMaps.get(i).get("content_format").equals("1")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 50;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    if (hashMaps.get(i).get("name_5") != null) {
                        bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                    }
                    if (!data.getJSONObject(i).isNull("picture_1_open")) {
                        JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                        List<String> list = new ArrayList<>();
                        for (int y = 0; y < picture_url_open.length(); y++) {
                            list.add(picture_url_open.get(y).toString());
                        }
                        bigItem1.picture_list = list;
                    }
                    bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);
                } else if (hashMaps.get(i).get("content_format").equals("0")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 47;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                     if (hashMaps.get(i).get("name_5") != null) {
                         bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                     }
                    bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);

                    // The picture row type comes from picture_format: 1 gives 48, 2 gives 53, 3
                    // gives 54, 4 gives 55, 6 gives 1. Any other format builds the object but
                    // never adds it to the list.
                    if (hashMaps.get(i).get("picture_format") != null) {
                        bigItem1 = new MallFirstData();
                        String picture_format = hashMaps.get(i).get("picture_format").toString();
                        if (picture_format.equals("1")) {
                            bigItem1.viewType = 48;
                        }
                        if (picture_format.equals("2")) {
                            bigItem1.viewType = 53;
                        }
                        if (picture_format.equals("3")) {
                            bigItem1.viewType = 54;
                        }
                        if (picture_format.equals("4")) {
                            bigItem1.viewType = 55;
                        }
                        if (picture_format.equals("6")) {
                            bigItem1.viewType = 1;
                        }
                        bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        if (!data.getJSONObject(i).isNull("picture_1_open")) {
                            JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> list = new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                list.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list = list;
                        }
                        if (picture_format.equals("1")) {
                            contentList.add(bigItem1);
                        }
                        if (picture_format.equals("2")) {
                            contentList.add(bigItem1);
                        }
                        if (picture_format.equals("3")) {
                            contentList.add(bigItem1);
                        }
                        if (picture_format.equals("4")) {
                            contentList.add(bigItem1);
                        }
                        if (picture_format.equals("6")) {
                            contentList.add(bigItem1);
                        }
                    }
                } else if (hashMaps.get(i).get("content_format").equals("2")) {
                    if (hashMaps.get(i).get("picture_format") != null) {
                        bigItem1 = new MallFirstData();
                        String picture_format = hashMaps.get(i).get("picture_format").toString();
                        if (picture_format.equals("1")) {
                            bigItem1.viewType = 48;
                        }
                        if (picture_format.equals("2")) {
                            bigItem1.viewType = 53;
                        }
                        if (picture_format.equals("3")) {
                            bigItem1.viewType = 54;
                        }
                        if (picture_format.equals("4")) {
                            bigItem1.viewType = 55;
                        }
                        if (picture_format.equals("6")) {
                            bigItem1.viewType = 1;
                        }
                        bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        if (!data.getJSONObject(i).isNull("picture_1_open")) {
                            JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> list = new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                list.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list = list;
                        }
                        if (picture_format.equals("1")) {
                            contentList.add(bigItem1);
                        }
                        if (picture_format.equals("2")) {
                            contentList.add(bigItem1);
                        }
                        if (picture_format.equals("3")) {
                            contentList.add(bigItem1);
                        }
                        if (picture_format.equals("4")) {
                            contentList.add(bigItem1);
                        }
                        if (picture_format.equals("6")) {
                            contentList.add(bigItem1);
                        }
                    }
                }
            }
            // This presence check reads name_6 of the first record in data for every i, so when
            // record 0 has name_6 null, no record gets a name_6 row. The record's own name_6 must
            // also be non-empty.
            if (!data.getJSONObject(0).isNull("name_6")) {
                if (hashMaps.get(i).get("name_6") != null && !hashMaps.get(i).get("name_6").equals("")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 51;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
                    contentList.add(bigItem1);
                }
            }
            // A type-49 reply-button row is added only when button_reply_array_disp is "1" and the
            // array is present and non-empty. It keeps both the raw array in smallJsons, which the
            // button click listeners index, and its parsed maps in name_33.
            if (hashMaps.get(i).get("button_reply_array_disp") != null && hashMaps.get(i).get("button_reply_array_disp").toString().equals("1")) {
                if (!data.getJSONObject(i).isNull("button_reply_array")) {
                    JSONArray button_reply_array = data.getJSONObject(i).getJSONArray("button_reply_array");
                    List<HashMap> hashMapsbutton_reply_array = JSON.parseArray(button_reply_array.toString(), HashMap.class);
                    if (button_reply_array.length() > 0) {
                        bigItem1 = new MallFirstData();
                        bigItem1.viewType = 49;
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        bigItem1.smallJsons = button_reply_array;
                        bigItem1.name_33 = hashMapsbutton_reply_array;
                        contentList.add(bigItem1);
                    }
                }
            }

            // Every record ends with two spacer rows: type 16 with a fixed space_length of "28"
            // and func_key "2", then type 52 with the record's own space_length, which must be
            // present, and func_key "1".
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 16;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.func_key = "2";
            bigItem1.space_length = "28";
            contentList.add(bigItem1);

            bigItem1 = new MallFirstData();
            bigItem1.viewType = 52;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.space_length = hashMaps.get(i).get("space_length").toString();
            bigItem1.func_key = "1";
            contentList.add(bigItem1);

        }
    }

    /**
     * Refresh restarts at page 1 and replaces the list. Load-more moves to the next page and
     * appends, but only when squareMore shows no earlier page request is still waiting; otherwise
     * it just stops the footer animation.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                NewsList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    // page is advanced before the request and is not rolled back when the server
                    // answers with status 0.
                    page = page + 1;
                    NewsList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * The back key closes with an empty result and reports the event as handled. Other keys return
     * false without passing through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            handled = true;
        }
        return handled;
    }

    /**
     * The empty-state container and its text, shown by the handler when contentList is empty; on
     * page 1, tvcontent receives the server message for status 0.
     */
    private LinearLayout content;
    private TextView tvcontent;

    public String Strtvcontent = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // A tap is ignored when ButtonUtils.isFastDoubleClick returns true for this view
                // id.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            String result = data.getStringExtra("data");
            if (!result.equals("")) {

            }
        }
    }

    /**
     * Width in pixels of the default display, taken from its current metrics; used when creating
     * the adapter.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
