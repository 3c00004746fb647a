/*
 * Lets the user pick products for one category (sort_id from
 * AllSanpDate.VehicleTypeClassificationAddSpid) and submit them in one batch to link or unlink
 * them. It has two modes, held in the String field RadioButton: "btn1" lists linked products
 * (is_relation 1) and submitting unlinks the picked ones, while "btn2" lists unlinked products
 * (is_relation 0) and submitting links them. Each mode keeps its own page counter and two parts: a
 * selected part (…Listtow, headed by a "选中商品" row) and an unselected part (…Listone, headed by a
 * mode title row). The two parts are joined in that order into the list the adapter shows. The
 * first UpErpSpList response goes through handler message 1, which binds the views and builds the
 * adapter; refresh, search and load-more responses go through message 2, which merges a page into
 * the unselected part and leaves the selected part alone. A successful SpSortRelationEdit reloads
 * the current mode and marks the other mode for a reload.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.StoreLocationAddEmployeeData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.VehicleTypeClassificationAddSpAdapter;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 品类中关联商品或关联商品
* */

public class VehicleTypeClassificationAddSp extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
    private ClearWriteEditText et1;
    private LinearLayout search;
    private TextView tvname;
    /**
     * radiogroup is shown for the category callers and radiogroup2 for SPList; intview makes only
     * one of them visible.
     */
    private RadioGroup radiogroup;
    private RadioGroup radiogroup2;
    private RadioButton btn1;
    private RadioButton btn2;
    private RadioButton btn1_1;
    private RadioButton btn2_2;
    private LinearLayout sure;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Relation filter sent with every list request: "1" in btn1 mode, "0" in btn2 mode. Each mode
     * switch sets it together with RadioButton.
     */
    private String is_relation = "1";
    /**
     * Rows of the last list response, overwritten by every response. Each row is read for sp_name
     * and erp_spid with toString, so every row needs both keys.
     */
    List<HashMap> hashMaps = null;
    /**
     * Set true only by a status-1 response. Load-more resets it before sending, so scroll events
     * that arrive while a page is loading request nothing more.
     */
    boolean squareMore = false;
    /**
     * Page counters are kept per mode, so switching modes does not lose the other mode's paging.
     * shuaxin and a successful submit reset them to 1.
     */
    int btn1page = 1;//页数
    int btn2page = 1;//页数
    private final List<StoreLocationAddEmployeeData> btn1oldList = new ArrayList<StoreLocationAddEmployeeData>();//列表初始数据
    /**
     * Combined list handed to the adapter, always rebuilt as btn1Listtow followed by btn1Listone.
     */
    private final List<StoreLocationAddEmployeeData> btn1List = new ArrayList<StoreLocationAddEmployeeData>();//列表全部数据
    private final List<StoreLocationAddEmployeeData> btn1Listone = new ArrayList<StoreLocationAddEmployeeData>();//未选中部分
    /**
     * Index 0 is always the "选中商品" header, with position -1. Every other row has position equal to
     * its index here.
     */
    private final List<StoreLocationAddEmployeeData> btn1Listtow = new ArrayList<StoreLocationAddEmployeeData>();//选中部分
    private final List<StoreLocationAddEmployeeData> btn2oldList = new ArrayList<StoreLocationAddEmployeeData>();//列表初始数据
    private final List<StoreLocationAddEmployeeData> btn2List = new ArrayList<StoreLocationAddEmployeeData>();//列表全部数据
    private final List<StoreLocationAddEmployeeData> btn2Listone = new ArrayList<StoreLocationAddEmployeeData>();//未选中部分
    private final List<StoreLocationAddEmployeeData> btn2Listtow = new ArrayList<StoreLocationAddEmployeeData>();//选中部分
    private VehicleTypeClassificationAddSpAdapter adapter;
    /**
     * Keyword sent with every request. It changes only when the search action is pressed, so
     * refresh and load-more keep using the last searched text.
     */
    private String sp_query = "";//关键字
    private String oldsp_query = "";//初始关键字
    /**
     * Current mode, "btn1" or "btn2". The name matches the widget class, but where a type is
     * expected, as in the field declarations and casts, RadioButton still means
     * android.widget.RadioButton.
     */
    private String RadioButton = "btn1";//默认已关联商品
    /**
     * True means the next message-2 merge starts a fresh unselected part and must re-add its title
     * row. shuaxin sets it true; load-more sets it false.
     */
    private boolean issetRefreshListener = true;
    /**
     * Names the mode that must reload the next time its button is tapped, because a submit in the
     * other mode changed the server data. An empty string means no reload is needed.
     */
    private String issurebtn = "";

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the activity, so
     * handleMessage runs on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // intview must run before the two listener setups, because it assigns
                // swiperefreshlayout and recyclerView; before the first message 1 both are still
                // null.
                intview();
                setRefreshListener();
                setLoadMore();
            }
            // Message 2 comes only from ErpSpList_, that is, from refresh, search and load-more.
            if (msg.what == 2) {
                NotifyDataSetChangedAdapter();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.vehicletypeclassificationaddsp);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // The caller tag stored in AllSanpDate picks the starting mode. VehicleTypeClassification
        // and RightsGroupsDetails start in linked mode (btn1); SPList starts in unlinked mode
        // (btn2). The remaining views are bound only when the first response arrives through
        // message 1.
        if (AllSanpDate.VehicleTypeClassificationAddSpActivity.equals("VehicleTypeClassification") || AllSanpDate.VehicleTypeClassificationAddSpActivity.equals("RightsGroupsDetails")) {
            ErpSpList(sp_query, is_relation, btn1page);
        }
        if (AllSanpDate.VehicleTypeClassificationAddSpActivity.equals("SPList")) {
            RadioButton = "btn2";//默认未关联商品
            is_relation = "0";
            ErpSpList(sp_query, is_relation, btn2page);
        }

    }

    /**
     * 更新适配器
     */
    private void NotifyDataSetChangedAdapter() {
        // Wrapped in runOnUiThread so the list changes and adapter notification happen on the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (RadioButton.equals("btn1")) {
                    List<StoreLocationAddEmployeeData> newListone = new ArrayList<StoreLocationAddEmployeeData>();
                    // The status-0 path sets hashMaps to an empty list, so an end-of-data page
                    // still rebuilds the combined list without adding any rows.
                    if (hashMaps != null) {//判断假如新的数据不为空
                        for (int i = 0; i < hashMaps.size(); i++) {
                            StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                            bigItem.user_name = hashMaps.get(i).get("sp_name").toString();
                            bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();//这里添加 erp_spid 到item保存
                            bigItem.viewType = 0;
                            // Provisional value; every row in btn1Listone is renumbered below.
                            bigItem.position = btn1Listone.size() + 1;
                            newListone.add(bigItem);
                        }
                        // setlistdata drops incoming rows whose erp_spid is already in the
                        // selected part. Products the user picked therefore do not reappear among
                        // the unselected after a refresh or a new page.
                        btn1Listone.addAll(setlistdata(newListone, btn1Listtow));
                        // When true, shuaxin has just cleared btn1Listone, so the title row goes
                        // back at index 0; for example, two new rows then get positions 0 (title),
                        // 1 and 2. On load-more the title is already present and the new rows
                        // follow the existing ones.
                        if (issetRefreshListener) {//判断是否是更新或者新增数据 1
                            btn1Listone.add(0, btn1item(RadioButton));
                            for (int i = 0; i < btn1Listone.size(); i++) {
                                btn1Listone.get(i).position = i;
                            }
                        } else {//更新 2
                            for (int i = 0; i < btn1Listone.size(); i++) {
                                btn1Listone.get(i).position = i;
                            }
                        }
                        // Example: selected [选中商品, A] and unselected [title, B, C] give [选中商品, A,
                        // title, B, C]. Adapter index 4 is C, whose position 2 is its index in
                        // btn1Listone.
                        btn1List.clear();
                        btn1List.addAll(btn1Listtow);
                        btn1List.addAll(btn1Listone);
                        adapter.setData(btn1List);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Same merge for btn2 mode, except that incoming unselected rows get viewType 1
                // instead of 0.
                if (RadioButton.equals("btn2")) {
                    List<StoreLocationAddEmployeeData> newListone = new ArrayList<StoreLocationAddEmployeeData>();
                    if (hashMaps != null) {//判断假如新的数据不为空
                        for (int i = 0; i < hashMaps.size(); i++) {
                            StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                            bigItem.user_name = hashMaps.get(i).get("sp_name").toString();
                            bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();//这里添加 erp_spid 到item保存
                            bigItem.viewType = 1;
                            bigItem.position = btn2Listone.size() + 1;
                            newListone.add(bigItem);
                        }
                        btn2Listone.addAll(setlistdata(newListone, btn2Listtow));
                        if (issetRefreshListener) {//判断是否是更新或者新增数据 1
                            btn2Listone.add(0, btn1item(RadioButton));
                            for (int i = 0; i < btn2Listone.size(); i++) {
                                btn2Listone.get(i).position = i;
                            }
                        } else {//更新 2
                            for (int i = 0; i < btn2Listone.size(); i++) {
                                btn2Listone.get(i).position = i;
                            }
                        }
                        btn2List.clear();
                        btn2List.addAll(btn2Listtow);
                        btn2List.addAll(btn2Listone);
                        adapter.setData(btn2List);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 剔除选中的商品
     */
    private List<StoreLocationAddEmployeeData> setlistdata(List<StoreLocationAddEmployeeData> newListone, List<StoreLocationAddEmployeeData> List1) {
        // Removes matches from newListone in place and returns that same list object; Listone only
        // ends up referring to it.
        List<StoreLocationAddEmployeeData> Listone = new ArrayList<StoreLocationAddEmployeeData>();
        for (int i = 0; i < List1.size(); i++) {
            for (int y = 0; y < newListone.size(); y++) {
                // Compares by erp_spid only, so the check against the selected part does not
                // depend on names or viewType.
                if (newListone.get(y).erp_spid.equals(List1.get(i).erp_spid)) {
                    newListone.remove(y);
                }
            }
        }
        Listone=newListone;
        return Listone;
    }

    /**
     * 获取第一行数据
     */
    private StoreLocationAddEmployeeData btn1item(String btn) {
        // Builds the title row for the unselected part: "已关联商品" in btn1 and "未关联商品" in btn2. For
        // any other value user_name stays unset.
        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
        if (btn.equals("btn1")) {
            bigItem.user_name = "已关联商品";
        }
        if (btn.equals("btn2")) {
            bigItem.user_name = "未关联商品";
        }
        // viewType 4 marks header rows. The submit loop skips them, and the select-all loops start
        // at index 1 to step over them.
        bigItem.viewType = 4;
        bigItem.position = 0;
        return bigItem;
    }

    /**
     * 下拉刷新
     */
    private void setRefreshListener() {
        // Reads RadioButton when the pull happens, so the mode currently shown is the one
        // reloaded.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shuaxin(RadioButton);
            }
        });
    }

    /**
     * 更新数据
     */
    private void shuaxin(String btn) {
        // Clears only the unselected part and the combined list, so picks in the selected part
        // survive a refresh or search. The request uses the is_relation field, which the mode
        // buttons set to match btn before this is reached.
        issetRefreshListener = true;
        if (btn.equals("btn1")) {
            btn1Listone.clear();
            btn1List.clear();
            btn1page = 1;
            ErpSpList_(sp_query, is_relation, btn1page);
        } else if (btn.equals("btn2")) {
            btn2page = 1;
            btn2Listone.clear();
            btn2List.clear();
            ErpSpList_(sp_query, is_relation, btn2page);
        }
    }

    /**
     * 上拉加载
     */
    void setLoadMore() {
        // Each scroll-triggered load fetches the next page of the current mode. Example: page 1
        // returns status 1, so squareMore becomes true; a scroll then requests page 2 and sets
        // squareMore false; if page 2 returns status 0, no further page is fetched until a later
        // response returns status 1.
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Set before the squareMore check, so the next merge appends after the existing
                // title row instead of adding a new one.
                issetRefreshListener = false;
                if (squareMore) {
                    squareMore = false;
                    if (RadioButton.equals("btn1")) {
                        btn1page = btn1page + 1;
                        ErpSpList_(sp_query, is_relation, btn1page);
                    }
                    if (RadioButton.equals("btn2")) {
                        btn2page = btn2page + 1;
                        ErpSpList_(sp_query, is_relation, btn2page);
                    }
                }
            }
        });
    }

    //显示loading
    private void ErpSpList(final String sp_query, final String is_relation, final int page) {
        // Same parameters as ErpSpList_. The page number goes out as a decimal string, and sort_id
        // and company_id come from shared static state.
        Map<String, String> pas = initParams("UpErpSpList");
        pas.put("sp_query", sp_query);
        pas.put("sort_id", AllSanpDate.VehicleTypeClassificationAddSpid);
        pas.put("is_relation", is_relation);
        pas.put("page", "" + page);
        pas.put("company_id", Company.company_id);
        // The wait text is passed to sendJsonObjectPost together with the request.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                JSONObject retvalue = null;
                JSONArray data = null;
                try {
                    // When Retstatus reports true, the response goes to Retstatustrue, retvalue is
                    // not read and no handler message is sent.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {//数据请求完成处理
                        retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means rows came back and more may follow, which enables
                        // load-more.
                        if (retvalue.getInt("status") == 1) {//下一页有数据
                            squareMore = true;//可以上拉刷新
                            data = retvalue.getJSONArray("data");//数据data
                            // fastjson turns the data array into one HashMap per row.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);//成功
                        } else if (retvalue.getInt("status") == 0) {//获得结束单
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            hashMaps = new ArrayList<HashMap>();
                            handler.sendEmptyMessage(1);//成功
                        } else {//数据异常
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
     * 刷新与上拉加载
     */
    private void ErpSpList_(final String sp_query, final String is_relation, final int page) {
        // Same request as ErpSpList, but the result goes to message 2 (merge into the existing
        // lists) instead of message 1 (full rebuild).
        Map<String, String> pas = initParams("UpErpSpList");
        pas.put("sp_query", sp_query);
        pas.put("sort_id", AllSanpDate.VehicleTypeClassificationAddSpid);
        pas.put("is_relation", is_relation);
        pas.put("page", "" + page);
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                JSONObject retvalue = null;
                JSONArray data = null;
                try {
                    // Runs before any parsing, so the refresh animation stops on every path,
                    // including error statuses and JSONException.
                    swiperefreshlayout.setRefreshing(false);//关闭加载动画
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {//数据请求完成处理
                        retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//下一页有数据
                            squareMore = true;//可以上拉刷新
                            data = retvalue.getJSONArray("data");//数据data
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);//成功
                        } else if (retvalue.getInt("status") == 0) {//获得结束单
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            hashMaps = new ArrayList<HashMap>();
                            handler.sendEmptyMessage(2);//成功
                        } else {//数据异常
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
     * Runs on every message 1: after the first load, after a mode button fetches for an empty
     * mode, and after each successful submit. Each run re-binds the views, re-registers the click
     * listeners and creates a new adapter for the current mode only.
     */
    private void intview() {
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        radiogroup2 = (RadioGroup) findViewById(R.id.radiogroup2);
        if (AllSanpDate.VehicleTypeClassificationAddSpActivity.equals("VehicleTypeClassification") || AllSanpDate.VehicleTypeClassificationAddSpActivity.equals("RightsGroupsDetails")) {
            radiogroup.setVisibility(View.VISIBLE);
            radiogroup2.setVisibility(View.GONE);
        }
        if (AllSanpDate.VehicleTypeClassificationAddSpActivity.equals("SPList")) {
            radiogroup.setVisibility(View.GONE);
            radiogroup2.setVisibility(View.VISIBLE);
        }
        tvname = (TextView) findViewById(R.id.tvname);//标题
        tvname.setText(AllSanpDate.VehicleTypeClassificationAddSpName);
        search = (LinearLayout) findViewById(R.id.search);
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In btn1 mode the picked products are sent with is_relation "0" so they get
                // unlinked; in btn2 mode they are sent with "1" so they get linked.
                if (RadioButton.equals("btn1")) {//已关联品类
                    // The size must exceed 1 because index 0 is always the "选中商品" header. With
                    // only the header a toast is shown and no request goes out.
                    if (btn1Listtow.size() > 1) {//判断商品长度
                        List<HashMap> hashMaps = new ArrayList<>();
                        for (int i = 0; i < btn1Listtow.size(); i++) {
                            // Skips header rows so that only real products reach the request.
                            if (btn1Listtow.get(i).viewType != 4) {
                                String sort_id = AllSanpDate.VehicleTypeClassificationAddSpid;
                                String erp_spid = btn1Listtow.get(i).erp_spid;
                                // Double-brace initialisation creates an anonymous HashMap
                                // subclass. Its three entries are then copied into a plain
                                // HashMap<String, Object> before being added to the list.
                                Map m = new HashMap() {{
                                    put("sort_id", sort_id);//品类id
                                    put("erp_spid", erp_spid);//商品id
                                    put("is_relation", "0");//0解除关联 1关联
                                }};
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.putAll(m);
                                hashMaps.add(map);
                            }
                        }
                        // setJSONObject turns the list into the JSON sent as sp_list. The mode is
                        // passed along so the callback knows which mode's lists to reset.
                        SpSortRelationEdit(setJSONObject(hashMaps).toString(), RadioButton);
                    } else {
                        BToast.showText(act, "无选中商品", AllSanpDate.BToastTime, "no");
                    }
                }
                if (RadioButton.equals("btn2")) {//未关联品类
                    if (btn2Listtow.size() > 1) {//判断商品长度
                        List<HashMap> hashMaps = new ArrayList<>();
                        for (int i = 0; i < btn2Listtow.size(); i++) {
                            if (btn2Listtow.get(i).viewType != 4) {
                                String sort_id = AllSanpDate.VehicleTypeClassificationAddSpid;
                                String erp_spid = btn2Listtow.get(i).erp_spid;
                                Map m = new HashMap() {{
                                    put("sort_id", sort_id);//品类id
                                    put("erp_spid", erp_spid);//商品id
                                    put("is_relation", "1");//0解除关联 1关联
                                }};
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.putAll(m);
                                hashMaps.add(map);
                            }
                        }
                        SpSortRelationEdit(setJSONObject(hashMaps).toString(), RadioButton);
                    } else {
                        BToast.showText(act, "无选中商品", AllSanpDate.BToastTime, "no");
                    }
                }
            }
        });
        // Switches to linked mode. The click first sets RadioButton and is_relation, so any
        // request it triggers uses the linked filter.
        btn1 = (RadioButton) findViewById(R.id.btn1);//关联品类
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton = "btn1";//默认已关联品类
                is_relation = "1";
                // btn1Listtow is empty only before this mode was ever built, because setFirstData
                // always adds its header, or after a submit cleared it. Page 1 is then fetched
                // through ErpSpList, and message 1 makes intview build this mode.
                if (btn1Listtow.size() == 0) {//不存在
                    btn1page = 1;
                    ErpSpList(sp_query, is_relation, btn1page);
                } else if (issurebtn.equals("btn1")) {
                    shuaxin("btn1");
                    issurebtn = "";
                } else if (issurebtn.equals("btn2")) {
                    // No reload is needed, so the cached combined list is shown again without a
                    // request.
                    adapter.setData(btn1List);
                    recyclerView.setAdapter(adapter);
                } else if (issurebtn.equals("")) {
                    adapter.setData(btn1List);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
        // Mirror of btn1 for unlinked mode; it reloads when issurebtn is "btn2", which a
        // successful submit in btn1 mode sets.
        btn2 = (RadioButton) findViewById(R.id.btn2);//不关联品类
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton = "btn2";//默认未关联品类
                is_relation = "0";
                if (btn2Listtow.size() == 0) {//不存在
                    btn2page = 1;
                    ErpSpList(sp_query, is_relation, btn2page);
                } else if (issurebtn.equals("btn1")) {
                    adapter.setData(btn2List);
                    recyclerView.setAdapter(adapter);
                } else if (issurebtn.equals("btn2")) {
                    shuaxin("btn2");
                    issurebtn = "";
                } else if (issurebtn.equals("")) {
                    adapter.setData(btn2List);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
        // Handled exactly like btn1.
        btn1_1 = (RadioButton) findViewById(R.id.btn1_1);//关联商品
        btn1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton = "btn1";//默认已关联商品
                is_relation = "1";
                if (btn1Listtow.size() == 0) {//不存在
                    btn1page = 1;
                    ErpSpList(sp_query, is_relation, btn1page);
                } else if (issurebtn.equals("btn1")) {
                    shuaxin("btn1");
                    issurebtn = "";
                } else if (issurebtn.equals("btn2")) {
                    adapter.setData(btn1List);
                    recyclerView.setAdapter(adapter);
                } else if (issurebtn.equals("")) {
                    adapter.setData(btn1List);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
        // Handled exactly like btn2.
        btn2_2 = (RadioButton) findViewById(R.id.btn2_2);//未关联商品
        btn2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton = "btn2";//默认未关联商品
                is_relation = "0";
                if (btn2Listtow.size() == 0) {//不存在
                    btn2page = 1;
                    ErpSpList(sp_query, is_relation, btn2page);
                } else if (issurebtn.equals("btn1")) {
                    adapter.setData(btn2List);
                    recyclerView.setAdapter(adapter);
                } else if (issurebtn.equals("btn2")) {
                    shuaxin("btn2");
                    issurebtn = "";
                } else if (issurebtn.equals("")) {
                    adapter.setData(btn2List);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
        et1 = (ClearWriteEditText) findViewById(R.id.et1);//输入框
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only tracks the typed text; nothing is sent until the search action copies it
                // into sp_query.
                oldsp_query = editable.toString();//存储关键字
            }
        });
        et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et1);//隐藏键盘
                    // Searching reloads page 1 of the current mode with the new keyword. Picks
                    // made under an earlier keyword stay in the selected part.
                    sp_query = oldsp_query;//加载关键字
                    shuaxin(RadioButton);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //创建默认的线性LayoutManager
        final LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // setFirstData turns the hashMaps from the response that posted this message 1 into rows
        // for the current mode.
        if (RadioButton.equals("btn1")) {
            setFirstData("btn1");
            adapter = new VehicleTypeClassificationAddSpAdapter(act);
            adapter.setData(btn1List);//设置适配器
            recyclerView.setAdapter(adapter);
        }
        if (RadioButton.equals("btn2")) {
            setFirstData("btn2");
            adapter = new VehicleTypeClassificationAddSpAdapter(act);
            adapter.setData(btn2List);//设置适配器
            recyclerView.setAdapter(adapter);
        }
        // Must follow adapter creation, because the callbacks are registered on this new adapter
        // instance.
        Setadapter();
    }

    /**
     * adapter中点击事件，添加到list中的数据处理
     */
    private void Setadapter() {
        // Select-all: moves every unselected row into the selected part, whichever row was tapped.
        adapter.SetOnItemTrueClickListener(new VehicleTypeClassificationAddSpAdapter.OnItemOperatTrueClickListener() {
            @Override
            public void onItemClick(int poition) {//成功点击回调
                if (RadioButton.equals("btn2")) {//未关联
                    // Starts at 1 to skip the title row. Moved rows get viewType 0 here, the type
                    // selected rows carry in btn2 mode.
                    for (int index = 1; index < btn2Listone.size(); index++) {//全部右上加号操作 —》不关联转入关联中
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = btn2Listone.get(index).user_name;//保存不关联中的名字
                        bigItem.erp_spid = btn2Listone.get(index).erp_spid;//erp更新移动必要id
                        bigItem.viewType = 0;
                        bigItem.position = btn2Listtow.size();
                        btn2Listtow.add(bigItem);
                    }
                    // removeAll on itself empties the list; the title row is then put back at
                    // index 0.
                    btn2Listone.removeAll(btn2Listone);
                    btn2Listone.add(0, btn1item(RadioButton));
                    for (int i = 0; i < btn2Listone.size(); i++) {
                        btn2Listone.get(i).position = i;
                    }
                    // Header position -1 and all others their own index. This keeps the rule that
                    // position is the row's index within its part, which the add and less
                    // callbacks rely on.
                    for (int i = 0; i < btn2Listtow.size(); i++) {
                        if (i == 0) {
                            btn2Listtow.get(i).position = -1;
                        } else {
                            btn2Listtow.get(i).position = i;
                        }
                    }
                    btn2List.removeAll(btn2List);
                    btn2List.addAll(btn2Listtow);
                    btn2List.addAll(btn2Listone);
                    adapter.notifyDataSetChanged();
                }
                // Same select-all for btn1 mode; moved rows get viewType 1, the type selected rows
                // carry in btn1 mode.
                if (RadioButton.equals("btn1")) {//已关联
                    for (int index = 1; index < btn1Listone.size(); index++) {//全部右上加号操作
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = btn1Listone.get(index).user_name;//保存已关联中的名字
                        bigItem.erp_spid = btn1Listone.get(index).erp_spid;//erp更新移动必要id
                        bigItem.viewType = 1;
                        // Provisional; renumbered by the loop that follows.
                        bigItem.position = btn1Listone.size();
                        btn1Listtow.add(bigItem);
                    }
                    for (int i = 0; i < btn1Listtow.size(); i++) {
                        if (i == 0) {
                            btn1Listtow.get(i).position = -1;
                        } else {
                            btn1Listtow.get(i).position = i;
                        }
                    }
                    for (int i = 0; i < btn1Listone.size(); i++) {
                        btn1Listone.get(i).position = i;
                    }
                    // Cleared only after the positions are written; the title row is then re-added
                    // at index 0.
                    btn1Listone.removeAll(btn1Listone);
                    btn1Listone.add(0, btn1item(RadioButton));
                    btn1List.removeAll(btn1List);
                    btn1List.addAll(btn1Listtow);
                    btn1List.addAll(btn1Listone);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Deselect-all: moves every selected row back into the unselected part.
        adapter.SetOnItemFalseClickListener(new VehicleTypeClassificationAddSpAdapter.OnItemOperatFalseClickListener() {
            @Override
            public void onItemClick(int poition) {//错误点击回调
                if (RadioButton.equals("btn2")) {//未关联
                    for (int index = 1; index < btn2Listtow.size(); index++) {//全部右上移除操作
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = btn2Listtow.get(index).user_name;//保存不关联中的名字
                        bigItem.erp_spid = btn2Listtow.get(index).erp_spid;//erp更新移动必要id
                        bigItem.viewType = 1;
                        bigItem.position = btn2Listtow.size();
                        // Inserting at index keeps the moved rows in their old order right after
                        // the title row, ahead of rows already there. Example: selected [H, A, B]
                        // and unselected [T, C] give unselected [T, A, B, C].
                        btn2Listone.add(index, bigItem);
                    }
                    // Empties the selected part; a fresh "选中商品" header with position -1 is added
                    // next.
                    btn2Listtow.removeAll(btn2Listtow);//移除选定数据
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = "选中商品";
                    bigItem.viewType = 4;
                    bigItem.position = -1;
                    btn2Listtow.add(0, bigItem);
                    for (int i = 0; i < btn2Listone.size(); i++) {
                        btn2Listone.get(i).position = i;
                    }
                    for (int i = 1; i < btn2Listtow.size(); i++) {
                        btn2Listtow.get(i).position = i;
                    }
                    btn2List.removeAll(btn2List);
                    btn2List.addAll(btn2Listtow);
                    btn2List.addAll(btn2Listone);
                    adapter.notifyDataSetChanged();
                }
                if (RadioButton.equals("btn1")) {//已关联
                    for (int index = 1; index < btn1Listtow.size(); index++) {//全部右上移除操作
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = btn1Listtow.get(index).user_name;//保存已关联中的名字
                        bigItem.erp_spid = btn1Listtow.get(index).erp_spid;//erp更新移动必要id
                        bigItem.viewType = 0;
                        bigItem.position = btn1Listtow.size();
                        // btn1 mirror; returned rows get viewType 0, the unselected type in btn1
                        // mode.
                        btn1Listone.add(index, bigItem);
                    }
                    btn1Listtow.removeAll(btn1Listtow);//移除选定数据
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = "选中商品";
                    bigItem.viewType = 4;
                    bigItem.position = -1;
                    btn1Listtow.add(0, bigItem);

                    for (int i = 1; i < btn1Listtow.size(); i++) {
                        btn1Listtow.get(i).position = i;
                    }
                    for (int i = 0; i < btn1Listone.size(); i++) {
                        btn1Listone.get(i).position = i;
                    }
                    btn1List.removeAll(btn1List);
                    btn1List.addAll(btn1Listtow);
                    btn1List.addAll(btn1Listone);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // poition is the adapter index into the combined list, while the tapped row's position
        // field is its index within its own part.
        adapter.SetOnItemAddClickListener(new VehicleTypeClassificationAddSpAdapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(int poition) {//添加点击回调
                if (RadioButton.equals("btn2")) {//未关联
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    // In btn2 this moves an unselected row to the end of the selected part with
                    // viewType 0. Example: in [H, A, T, B, C], tapping C at index 4 reads position
                    // 2, so btn2Listone.remove(2) removes C and the selected part becomes [H, A,
                    // C].
                    bigItem.user_name = btn2List.get(poition).user_name;//保存不关联中的名字
                    bigItem.erp_spid = btn2List.get(poition).erp_spid;//erp更新移动必要id
                    bigItem.viewType = 0;
                    bigItem.position = btn2Listtow.size();
                    btn2Listtow.add(btn2Listtow.size(), bigItem);
                    btn2Listone.remove(btn2List.get(poition).position);//移除选定数据
                    for (int i = 0; i < btn2Listone.size(); i++) {
                        btn2Listone.get(i).position = i;
                    }
                    for (int i = 0; i < btn2Listtow.size(); i++) {
                        if (i == 0) {
                            btn2Listtow.get(i).position = -1;
                        } else {
                            btn2Listtow.get(i).position = i;
                        }
                    }
                    btn2List.removeAll(btn2List);
                    btn2List.addAll(btn2Listtow);
                    btn2List.addAll(btn2Listone);
                    adapter.notifyDataSetChanged();
                }
                if (RadioButton.equals("btn1")) {//已关联
                    // In btn1 the direction is reversed: the tapped selected row goes back into
                    // the unselected part, right after the title row.
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = btn1List.get(poition).user_name;//保存已关联中的名字
                    bigItem.erp_spid = btn1List.get(poition).erp_spid;//erp更新移动必要id
                    bigItem.viewType = 0;
                    bigItem.position = btn1Listtow.size();
                    btn1Listone.add(1, bigItem);
                    // The row's position indexes btn1Listtow, which the add into btn1Listone just
                    // before leaves unchanged.
                    btn1Listtow.remove(btn1List.get(poition).position);//移除选定数据
                    for (int i = 0; i < btn1Listtow.size(); i++) {
                        if (i == 0) {
                            btn1Listtow.get(i).position = -1;
                        } else {
                            btn1Listtow.get(i).position = i;
                        }
                    }
                    for (int i = 0; i < btn1Listone.size(); i++) {
                        btn1Listone.get(i).position = i;
                    }
                    btn1List.removeAll(btn1List);
                    btn1List.addAll(btn1Listtow);
                    btn1List.addAll(btn1Listone);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Less moves rows in the opposite direction from add in each mode: selected to unselected
        // in btn2, unselected to selected in btn1.
        adapter.SetOnItemLessClickListener(new VehicleTypeClassificationAddSpAdapter.OnItemLessClickListener() {
            @Override
            public void onItemClick(int poition) {//减少点击回调
                if (RadioButton.equals("btn2")) {//未关联
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = btn2List.get(poition).user_name;//保存不关联中的名字
                    bigItem.erp_spid = btn2List.get(poition).erp_spid;//erp更新移动必要id
                    bigItem.viewType = 1;
                    bigItem.position = btn2Listone.size();
                    // Returned rows go right after the title row at index 1, with viewType 1, the
                    // unselected type in btn2 mode.
                    btn2Listone.add(1, bigItem);
                    btn2Listtow.remove(btn2List.get(poition).position);//移除选定数据
                    for (int i = 0; i < btn2Listtow.size(); i++) {
                        if (i == 0) {
                            btn2Listtow.get(i).position = -1;
                        } else {
                            btn2Listtow.get(i).position = i;
                        }
                    }
                    for (int i = 0; i < btn2Listone.size(); i++) {
                        btn2Listone.get(i).position = i;
                    }
                    btn2List.removeAll(btn2List);
                    btn2List.addAll(btn2Listtow);
                    btn2List.addAll(btn2Listone);
                    adapter.notifyDataSetChanged();
                }
                if (RadioButton.equals("btn1")) {//已关联
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = btn1List.get(poition).user_name;//保存已关联中的名字
                    bigItem.erp_spid = btn1List.get(poition).erp_spid;//erp更新移动必要id
                    // Moved rows get viewType 1, the selected type in btn1 mode, and are appended
                    // to the end of the selected part.
                    bigItem.viewType = 1;
                    bigItem.position = btn1Listone.size();
                    btn1Listtow.add(btn1Listtow.size(), bigItem);
                    btn1Listone.remove(btn1List.get(poition).position);//移除选定数据
                    for (int i = 0; i < btn1Listone.size(); i++) {
                        btn1Listone.get(i).position = i;
                    }
                    for (int i = 0; i < btn1Listtow.size(); i++) {
                        if (i == 0) {
                            btn1Listtow.get(i).position = -1;
                        } else {
                            btn1Listtow.get(i).position = i;
                        }
                    }
                    btn1List.removeAll(btn1List);
                    btn1List.addAll(btn1Listtow);
                    btn1List.addAll(btn1Listone);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化添加进去的的数据
     */
    private void setFirstData(String btn) {
        // This mode's lists are empty here: ErpSpList is reached only on the first load, when a
        // mode button finds an empty selected part, or after a submit cleared all three lists.
        if (btn.equals("btn1")) {
            if (hashMaps != null) {//假如新的数据不为空
                for (int i = 0; i < hashMaps.size(); i++) {//transform one
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = hashMaps.get(i).get("sp_name").toString();
                    bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();//这里添加 erp_spid 到item保存
                    bigItem.viewType = 0;
                    // Positions 1..n are given before the title row is inserted at index 0, so
                    // each position then equals its index. Example: two rows get 1 and 2 and end
                    // up at indices 1 and 2.
                    bigItem.position = btn1Listone.size() + 1;
                    btn1Listone.add(bigItem);
                }
            }
            //init two
            StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
            bigItem.user_name = "选中商品";
            bigItem.viewType = 4;
            bigItem.position = -1;
            btn1Listtow.add(0, bigItem);
            // The title row goes at index 0 only after the rows were added, which is why the
            // positions above start at 1.
            btn1Listone.add(0, btn1item(btn));
            // The combined list keeps the selected-then-unselected order that the other callbacks
            // rebuild.
            btn1List.addAll(btn1Listtow);
            btn1List.addAll(btn1Listone);
            btn1oldList.addAll(btn1List);
        }
        if (btn.equals("btn2")) {
            if (hashMaps != null) {//假如新的数据不为空
                for (int i = 0; i < hashMaps.size(); i++) {//transform one
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = hashMaps.get(i).get("sp_name").toString();
                    bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();//这里添加 erp_spid 到item保存
                    // In btn2 mode unselected rows get viewType 1, the reverse of btn1.
                    bigItem.viewType = 1;
                    bigItem.position = btn2Listone.size() + 1;
                    btn2Listone.add(bigItem);
                }
            }
            //init two
            StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
            bigItem.user_name = "选中商品";
            bigItem.viewType = 4;
            bigItem.position = -1;
            btn2Listtow.add(0, bigItem);
            btn2Listone.add(0, btn1item(btn));
            btn2List.addAll(btn2Listtow);
            btn2List.addAll(btn2Listone);
            btn2oldList.addAll(btn2List);
        }
    }

    /**
     * The back key goes through back() and is reported handled, so the default back behaviour does
     * not run. Other keys return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {//onKeyDown 如果return true 表示不执行系统更改,默认是false;
            back();
            handled = true;
        }
        return handled;
    }

    /**
     * Reopens the caller chosen by the same AllSanpDate tag that onCreate read. Both the back
     * arrow and the back key use this.
     */
    private void back() {
        if (AllSanpDate.VehicleTypeClassificationAddSpActivity.equals("VehicleTypeClassification")) {
            openActivityandfinish(VehicleTypeClassification.class, "VehicleTypeClassification");
        }
        if (AllSanpDate.VehicleTypeClassificationAddSpActivity.equals("RightsGroupsDetails")) {
            openActivityandfinish(RightsGroupsDetails.class, "RightsGroupsDetails");
        }
        if (AllSanpDate.VehicleTypeClassificationAddSpActivity.equals("SPList")) {
            openActivityandfinish(com.yq008.ERP.ui.SPList.class, "SPList");
        }
    }

    /**
     * No case is handled here; every view in this class registers its own anonymous listener
     * instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * 接口中处理商品分组与品类商品的关系商品关联品类
     *
     * @param sp_list JSON数组字符串，元素为{sort_id:品类id,erp_spid：商品id，is_relation：0解除关联 1关联}
     */
    private void SpSortRelationEdit(String sp_list, final String btn) {
        Map<String, String> pas = initParams("SpSortRelationEdit");
        pas.put("company_id", Company.company_id);
        // sp_list is the JSON array string built by the sure handler; company_id comes from shared
        // static state.
        pas.put("sp_list", sp_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                JSONObject retvalue = null;
                try {
                    // Same Retstatus pre-check as the list requests.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {//数据请求完成处理
                        retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//成功
                            if (btn.equals("btn1")) {
                                // On success the submitting mode's lists are emptied and page 1 is
                                // fetched with ErpSpList. Its message 1 makes intview rebuild the
                                // mode from the fresh server data.
                                btn1Listtow.clear();
                                btn1Listone.clear();
                                btn1List.clear();
                                btn1page = 1;
                                ErpSpList(sp_query, is_relation, btn1page);
                                // A submit in btn1 marks btn2 as needing a reload, so the next
                                // btn2 tap refreshes it through shuaxin; the btn2 branch does the
                                // reverse.
                                issurebtn = "btn2";
                            }
                            if (btn.equals("btn2")) {
                                btn2Listtow.clear();
                                btn2Listone.clear();
                                btn2List.clear();
                                btn2page = 1;
                                ErpSpList(sp_query, is_relation, btn2page);
                                issurebtn = "btn1";
                            }
                            // The shared saved-selection data is cleared only when the screen was
                            // opened from SPList.
                            if (AllSanpDate.VehicleTypeClassificationAddSpActivity.equals("SPList")) {
                                AllSanpDate.SavelistData.clear();//清空保存的选中数据
                            }
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getInt("status") == 0) {//失败，提示文字
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {//数据异常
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
}
