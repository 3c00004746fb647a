/*
 * Lets the user move items, each an sp_name and erp_spid row, between a list section and a
 * selected section, and submits the selected ones to link them to or unlink them from a sort id.
 * There are two tabs, keyed "btn1" (request is_relation "1") and "btn2" (is_relation "0"). Each
 * tab keeps its own selected section (…Listtow), list section (…Listone) and their concatenation
 * (…List), and one adapter shows the concatenation. ErpSpList replies drive message 1, which runs
 * a full view rebuild in intview; ErpSpList_ replies drive message 2, which appends a page in
 * NotifyDataSetChangedAdapter. Both hand over the parsed rows through the shared hashMaps field.
 * Confirming posts to SpSortRelationEdit, reloads the current tab and, through issurebtn, marks
 * the other tab to reload when it is next opened.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;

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

public class RightsGroupsDetailsAddSp extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
    private RadioButton btn1, btn2;
    private ClearWriteEditText et1;
    private LinearLayout sure;
    private RecyclerView recyclerView;
    private VehicleTypeClassificationAddSpAdapter adapter;
    private SwipeRefreshLayout swiperefreshlayout;

    /**
     * Filter sent with every list request. The tab clicks set it to "1" for btn1 and "0" for btn2
     * before loading, and refresh, load-more and the post-confirm reload reuse whatever value it
     * holds.
     */
    private String is_relation = "1";
    /**
     * Rows of the most recent list reply. The callback assigns it before sending the handler
     * message, so the handler reads that reply's page. Status 0 stores an empty list, so the
     * builders add no items. Before the first reply it is null, and setFirstData then adds only
     * headers.
     */
    List<HashMap> hashMaps = null;
    /**
     * Load-more gate. Each status-1 reply sets it true, and the scroll listener clears it when it
     * asks for the next page, so at most one page request is pending. A status-0 reply leaves it
     * false, which stops further paging.
     */
    boolean squareMore = false;
    /**
     * Per-tab page numbers. They are reset to 1 on a first load, on a refresh and after a confirm,
     * and are incremented only by load-more.
     */
    int btn1page = 1, btn2page = 1;

    private final List<StoreLocationAddEmployeeData> btn1oldList = new ArrayList<>();
    /**
     * Tab btn1 state. Listtow is the selected section, headed by a viewType 4 item with position
     * -1. Listone is the list section, headed by btn1item with position 0. List is Listtow
     * followed by Listone, and it is what the adapter shows. List is refilled from the other two
     * after every change, so edits belong in Listtow or Listone.
     */
    private final List<StoreLocationAddEmployeeData> btn1List = new ArrayList<>();
    private final List<StoreLocationAddEmployeeData> btn1Listone = new ArrayList<>();
    private final List<StoreLocationAddEmployeeData> btn1Listtow = new ArrayList<>();

    private final List<StoreLocationAddEmployeeData> btn2oldList = new ArrayList<>();
    /**
     * Same three-part layout for tab btn2. Its list items use viewType 1 and its selected items
     * viewType 0, the reverse of btn1.
     */
    private final List<StoreLocationAddEmployeeData> btn2List = new ArrayList<>();
    private final List<StoreLocationAddEmployeeData> btn2Listone = new ArrayList<>();
    private final List<StoreLocationAddEmployeeData> btn2Listtow = new ArrayList<>();

    /**
     * Sent as the search parameter. It is private and never reassigned in this class, so requests
     * carry an empty query.
     */
    private String sp_query = "";
    /**
     * Receives the search box text from et1's watcher.
     */
    private String oldsp_query = "";

    /**
     * Key of the visible tab, "btn1" or "btn2". Every handler and list builder branches on it.
     */
    private String RadioButton = "btn1";
    /**
     * True when the next ErpSpList_ reply answers a refresh, where the list section was emptied
     * and its header must be reinserted. False when it answers load-more.
     */
    private boolean issetRefreshListener = true;
    /**
     * Tab whose server data changed after a confirm. SpSortRelationEdit sets it to the other tab.
     * That tab's button click reloads the tab and resets this to "".
     */
    private String issurebtn = "";

    /**
     * Message 1 comes from ErpSpList and rebuilds views, adapter and listeners. Message 2 comes
     * from ErpSpList_ and merges a page into the existing lists.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Must run before the two calls below, because intview binds swiperefreshlayout
                // and recyclerView, which they use.
                intview();
                setRefreshListener();
                setLoadMore();
            }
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
            public void onClick(View v) {
                back();
            }
        });

        // Only the back button is bound here. The remaining views are looked up in intview once
        // this first reply, page 1 of tab btn1, arrives.
        ErpSpList(sp_query, is_relation, btn1page);
    }

    /**
     * Merges the hashMaps page into the current tab's list section. Rows already in the selected
     * section are dropped by setlistdata, the header is restored after a refresh, every entry is
     * renumbered, and the combined list is refilled before notifying. Example: Listtow holds
     * erp_spid 7 and the reply has 5, 7 and 9, so only 5 and 9 are appended.
     */
    private void NotifyDataSetChangedAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (RadioButton.equals("btn1")) {
                    List<StoreLocationAddEmployeeData> newListone = new ArrayList<>();
                    if (hashMaps != null) {
                        for (int i = 0; i < hashMaps.size(); i++) {
                            StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                            bigItem.user_name = hashMaps.get(i).get("sp_name").toString();
                            bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
                            // btn1 list items use viewType 0, matching setFirstData and the false
                            // handler for this tab.
                            bigItem.viewType = 0;
                            // Provisional value; the renumbering loop below overwrites it.
                            bigItem.position = btn1Listone.size() + 1;
                            newListone.add(bigItem);
                        }
                        btn1Listone.addAll(setlistdata(newListone, btn1Listtow));
                        // After a refresh, shuaxin has cleared Listone, so the header must go back
                        // in at index 0. On load-more the header is already there. Either way the
                        // items are then renumbered. Each position must equal the item's index in
                        // Listone, because the add and less handlers remove by that index.
                        if (issetRefreshListener) {
                            btn1Listone.add(0, btn1item("btn1"));
                        }
                        for (int i = 0; i < btn1Listone.size(); i++) {
                            btn1Listone.get(i).position = i;
                        }
                        // Selected section first, then list section. The adapter indexes and the
                        // add and less handlers rely on this order.
                        btn1List.clear();
                        btn1List.addAll(btn1Listtow);
                        btn1List.addAll(btn1Listone);
                        adapter.setData(btn1List);
                        adapter.notifyDataSetChanged();
                    }
                }
                if (RadioButton.equals("btn2")) {
                    List<StoreLocationAddEmployeeData> newListone = new ArrayList<>();
                    if (hashMaps != null) {
                        for (int i = 0; i < hashMaps.size(); i++) {
                            StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                            bigItem.user_name = hashMaps.get(i).get("sp_name").toString();
                            bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
                            bigItem.viewType = 1;
                            bigItem.position = btn2Listone.size() + 1;
                            newListone.add(bigItem);
                        }
                        btn2Listone.addAll(setlistdata(newListone, btn2Listtow));
                        if (issetRefreshListener) {
                            btn2Listone.add(0, btn1item("btn2"));
                        }
                        for (int i = 0; i < btn2Listone.size(); i++) {
                            btn2Listone.get(i).position = i;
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
     * Removes in place from newListone every entry whose erp_spid equals one in List1, then
     * returns that same list object. The local Listone only aliases it. List1's entries are the
     * receivers of equals.
     */
    private List<StoreLocationAddEmployeeData> setlistdata(List<StoreLocationAddEmployeeData> newListone, List<StoreLocationAddEmployeeData> List1) {
        List<StoreLocationAddEmployeeData> Listone = new ArrayList<>();
        for (int i = 0; i < List1.size(); i++) {
            for (int y = 0; y < newListone.size(); y++) {
                if (List1.get(i).erp_spid.equals(newListone.get(y).erp_spid)) {
                    newListone.remove(y);
                }
            }
        }
        Listone = newListone;
        return Listone;
    }

    /**
     * Builds the list-section header for a tab. The label is picked by btn, viewType 4 marks
     * header rows, and position 0 is its fixed index at the head of Listone. A btn other than
     * "btn1" or "btn2" leaves user_name unset.
     */
    private StoreLocationAddEmployeeData btn1item(String btn) {
        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
        if (btn.equals("btn1")) {
            bigItem.user_name = "已关联商品";
        }
        if (btn.equals("btn2")) {
            bigItem.user_name = "未关联商品";
        }
        bigItem.viewType = 4;
        bigItem.position = 0;
        return bigItem;
    }

    /**
     * A swipe reloads whichever tab is current at the moment of the swipe.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shuaxin(RadioButton);
            }
        });
    }

    /**
     * Restarts a tab at page 1 through ErpSpList_. Listtow is not cleared, so selections survive
     * the refresh and setlistdata keeps them out of the reloaded page. The flag is set for any btn
     * value, even one that matches neither branch.
     */
    private void shuaxin(String btn) {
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
     * Requests the next page of the current tab when the scroll listener reports the end of the
     * list, but only while squareMore allows it.
     */
    void setLoadMore() {
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Set before the gate check, so the next ErpSpList_ reply is treated as an append
                // even if this particular scroll sends nothing.
                issetRefreshListener = false;
                if (squareMore) {
                    squareMore = false;
                    if (RadioButton.equals("btn1")) {
                        btn1page++;
                        ErpSpList_(sp_query, is_relation, btn1page);
                    }
                    if (RadioButton.equals("btn2")) {
                        btn2page++;
                        ErpSpList_(sp_query, is_relation, btn2page);
                    }
                }
            }
        });
    }

    /**
     * Full-load request. A status 1 or 0 reply sends message 1, which reruns intview for the
     * current tab. Any other status shows the message and calls ForcedExit. When Retstatus reports
     * true, the reply goes to Retstatustrue instead.
     */
    private void ErpSpList(String sp_query, String is_relation, int page) {
        Map<String, String> pas = initParams("ErpSpList");
        pas.put("sp_query", sp_query);
        pas.put("sort_id", AllSanpDate.AddVehicleTypeClassificationid);
        pas.put("is_relation", is_relation);
        pas.put("page", page + "");
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each row into a HashMap. The builders later read its
                            // "sp_name" and "erp_spid" keys with toString.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 still rebuilds the screen, with an empty page, so the tab
                            // shows only its headers. squareMore is not set, so no further pages
                            // are requested.
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);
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
     * Same request as ErpSpList, but the reply drives message 2, so rows are merged into the
     * existing lists instead of rebuilding the view.
     */
    private void ErpSpList_(String sp_query, String is_relation, int page) {
        Map<String, String> pas = initParams("ErpSpList");
        pas.put("sp_query", sp_query);
        pas.put("sort_id", AllSanpDate.AddVehicleTypeClassificationid);
        pas.put("is_relation", is_relation);
        pas.put("page", page + "");
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Runs before any parsing, so the spinner stops even when a later
                    // getJSONObject throws.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(2);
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
     * Binds the views, the confirm and tab buttons, the search box and the list, then builds the
     * current tab from hashMaps and creates a new adapter over its combined list. It runs on every
     * message 1.
     */
    private void intview() {
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RadioButton.equals("btn1")) {
                    // Index 0 is always the header, so a size of 1 means nothing has been chosen
                    // and only the toast is shown.
                    if (btn1Listtow.size() > 1) {
                        List<HashMap> hashMaps = new ArrayList<>();
                        for (int i = 0; i < btn1Listtow.size(); i++) {
                            // Skips header rows, which carry no erp_spid from the reply.
                            if (btn1Listtow.get(i).viewType != 4) {
                                String sort_id = AllSanpDate.AddVehicleTypeClassificationid;
                                String erp_spid = btn1Listtow.get(i).erp_spid;
                                HashMap<String, Object> map = new HashMap<String, Object>() {
                                    {
                                        put("sort_id", sort_id);
                                        put("erp_spid", erp_spid);
                                        // Tab btn1 lists linked items, so its selections are sent
                                        // with is_relation "0". Tab btn2 sends "1" at its matching
                                        // line.
                                        put("is_relation", "0");
                                    }
                                };
                                hashMaps.add(map);
                            }
                        }
                        // The btn argument tells the reply handler which tab to clear and reload.
                        SpSortRelationEdit(setJSONObject(hashMaps).toString(), "btn1");
                    } else {
                        BToast.showText(act, "无选中商品", AllSanpDate.BToastTime, "no");
                    }
                }
                if (RadioButton.equals("btn2")) {
                    if (btn2Listtow.size() > 1) {
                        List<HashMap> hashMaps = new ArrayList<>();
                        for (int i = 0; i < btn2Listtow.size(); i++) {
                            if (btn2Listtow.get(i).viewType != 4) {
                                String sort_id = AllSanpDate.AddVehicleTypeClassificationid;
                                String erp_spid = btn2Listtow.get(i).erp_spid;
                                HashMap<String, Object> map = new HashMap<String, Object>() {
                                    {
                                        put("sort_id", sort_id);
                                        put("erp_spid", erp_spid);
                                        put("is_relation", "1");
                                    }
                                };
                                hashMaps.add(map);
                            }
                        }
                        SpSortRelationEdit(setJSONObject(hashMaps).toString(), "btn2");
                    } else {
                        BToast.showText(act, "无选中商品", AllSanpDate.BToastTime, "no");
                    }
                }
            }
        });

        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton = "btn1";
                is_relation = "1";
                // An empty Listtow means this tab's sections have not been built yet, since
                // setFirstData always adds its header. A first load through the message 1 path
                // builds them.
                if (btn1Listtow.size() == 0) {
                    btn1page = 1;
                    ErpSpList(sp_query, is_relation, btn1page);
                } else {
                    // "btn1" here means a confirm on tab btn2 changed this tab's data on the
                    // server, so the tab is reloaded and the mark cleared. Otherwise the cached
                    // btn1List is reattached without any request.
                    if (issurebtn.equals("btn1")) {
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
            }
        });
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton = "btn2";
                is_relation = "0";
                if (btn2Listtow.size() == 0) {
                    btn2page = 1;
                    ErpSpList(sp_query, is_relation, btn2page);
                } else {
                    if (issurebtn.equals("btn1")) {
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
            }
        });

        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is only stored in oldsp_query; requests read sp_query.
                oldsp_query = s.toString();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);

        // Only the current tab is built. The other tab is built by its button's first click
        // through ErpSpList.
        if (RadioButton.equals("btn1")) {
            setFirstData("btn1");
            // A fresh adapter is created on each intview call, so Setadapter must follow to give
            // it click handlers.
            adapter = new VehicleTypeClassificationAddSpAdapter(act);
            adapter.setData(btn1List);
            recyclerView.setAdapter(adapter);
        }
        if (RadioButton.equals("btn2")) {
            setFirstData("btn2");
            adapter = new VehicleTypeClassificationAddSpAdapter(act);
            adapter.setData(btn2List);
            recyclerView.setAdapter(adapter);
        }
        Setadapter();
    }

    /**
     * Registers four handlers. True moves every list item into the selected section, false moves
     * every selected item back, and add and less move one clicked item. Each handler changes
     * Listtow and Listone, renumbers, refills the combined list in place and notifies, without
     * calling setData again.
     */
    private void Setadapter() {
        adapter.SetOnItemTrueClickListener(new VehicleTypeClassificationAddSpAdapter.OnItemOperatTrueClickListener() {
            @Override
            public void onItemClick(int poition) {
                if (RadioButton.equals("btn2")) {
                    // Starts at 1 to skip the header.
                    for (int index = 1; index < btn2Listone.size(); index++) {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = btn2Listone.get(index).user_name;
                        bigItem.erp_spid = btn2Listone.get(index).erp_spid;
                        bigItem.viewType = 0;
                        // Provisional; the renumbering loop below overwrites it.
                        bigItem.position = btn2Listtow.size();
                        btn2Listtow.add(bigItem);
                    }
                    // Removing a list from itself empties it. The header is added back so that
                    // Listone keeps it at index 0.
                    btn2Listone.removeAll(btn2Listone);
                    btn2Listone.add(0, btn1item("btn2"));
                    for (int i = 0; i < btn2Listone.size(); i++) {
                        btn2Listone.get(i).position = i;
                    }
                    for (int i = 0; i < btn2Listtow.size(); i++) {
                        if (i == 0) {
                            // The selected-section header keeps position -1; every other entry
                            // takes its own index.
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
                if (RadioButton.equals("btn1")) {
                    // In tab btn1, moved items enter the selected section as viewType 1.
                    for (int index = 1; index < btn1Listone.size(); index++) {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = btn1Listone.get(index).user_name;
                        bigItem.erp_spid = btn1Listone.get(index).erp_spid;
                        bigItem.viewType = 1;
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
                    // This numbering is discarded: Listone is emptied next, leaving only the new
                    // header with position 0.
                    for (int i = 0; i < btn1Listone.size(); i++) {
                        btn1Listone.get(i).position = i;
                    }
                    btn1Listone.removeAll(btn1Listone);
                    btn1Listone.add(0, btn1item("btn1"));
                    btn1List.removeAll(btn1List);
                    btn1List.addAll(btn1Listtow);
                    btn1List.addAll(btn1Listone);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.SetOnItemFalseClickListener(new VehicleTypeClassificationAddSpAdapter.OnItemOperatFalseClickListener() {
            @Override
            public void onItemClick(int poition) {
                if (RadioButton.equals("btn2")) {
                    // Selected items are appended after the existing list items with viewType 1;
                    // index 1 onward skips the header.
                    for (int index = 1; index < btn2Listtow.size(); index++) {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = btn2Listtow.get(index).user_name;
                        bigItem.erp_spid = btn2Listtow.get(index).erp_spid;
                        bigItem.viewType = 1;
                        bigItem.position = btn2Listtow.size();
                        btn2Listone.add(bigItem);
                    }
                    // The whole section is emptied, and a new header with position -1 is created
                    // in place of the old one.
                    btn2Listtow.removeAll(btn2Listtow);
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = "选中商品";
                    bigItem.viewType = 4;
                    bigItem.position = -1;
                    btn2Listtow.add(0, bigItem);
                    for (int i = 0; i < btn2Listone.size(); i++) {
                        btn2Listone.get(i).position = i;
                    }
                    // Starts at 1 so the header keeps -1.
                    for (int i = 1; i < btn2Listtow.size(); i++) {
                        btn2Listtow.get(i).position = i;
                    }
                    btn2List.removeAll(btn2List);
                    btn2List.addAll(btn2Listtow);
                    btn2List.addAll(btn2Listone);
                    adapter.notifyDataSetChanged();
                }
                if (RadioButton.equals("btn1")) {
                    for (int index = 1; index < btn1Listtow.size(); index++) {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = btn1Listtow.get(index).user_name;
                        bigItem.erp_spid = btn1Listtow.get(index).erp_spid;
                        bigItem.viewType = 0;
                        bigItem.position = btn1Listtow.size();
                        btn1Listone.add(bigItem);
                    }
                    btn1Listtow.removeAll(btn1Listtow);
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
        // index is the clicked row's index in the combined list. In tab btn2 the row moves from
        // the list section to index 1 of the selected section, just under its header. Example:
        // [sel-hdr, A] + [list-hdr, B, C] with index 4 gives C, whose position 2 removes it from
        // Listone. The result is [sel-hdr, C, A] + [list-hdr, B].
        adapter.SetOnItemAddClickListener(new VehicleTypeClassificationAddSpAdapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(int index) {
                if (RadioButton.equals("btn2")) {
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = btn2List.get(index).user_name;
                    bigItem.erp_spid = btn2List.get(index).erp_spid;
                    bigItem.viewType = 0;
                    bigItem.position = btn2Listtow.size();
                    btn2Listtow.add(1, bigItem);
                    // This works only because the renumbering loops keep each position equal to
                    // the item's Listone index. The item is read from btn2List, which still has
                    // the old order until it is refilled below.
                    btn2Listone.remove(btn2List.get(index).position);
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
                // In tab btn1 the clicked row is removed from the selected section by its position
                // and inserted at index 1 of the list section as viewType 0.
                if (RadioButton.equals("btn1")) {
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = btn1List.get(index).user_name;
                    bigItem.erp_spid = btn1List.get(index).erp_spid;
                    bigItem.viewType = 0;
                    bigItem.position = btn1Listtow.size();
                    btn1Listone.add(1, bigItem);
                    btn1Listtow.remove(btn1List.get(index).position);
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
        // Less does the reverse of add for each tab. In btn2 the row leaves the selected section
        // for index 1 of the list section as viewType 1. In btn1 it leaves the list section and is
        // appended to the selected section as viewType 1.
        adapter.SetOnItemLessClickListener(new VehicleTypeClassificationAddSpAdapter.OnItemLessClickListener() {
            @Override
            public void onItemClick(int index) {
                if (RadioButton.equals("btn2")) {
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = btn2List.get(index).user_name;
                    bigItem.erp_spid = btn2List.get(index).erp_spid;
                    bigItem.viewType = 1;
                    bigItem.position = btn2Listone.size();
                    btn2Listone.add(1, bigItem);
                    btn2Listtow.remove(btn2List.get(index).position);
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
                if (RadioButton.equals("btn1")) {
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = btn1List.get(index).user_name;
                    bigItem.erp_spid = btn1List.get(index).erp_spid;
                    bigItem.viewType = 1;
                    bigItem.position = btn1Listone.size();
                    // Inserting at size() appends, so in tab btn1 newly chosen items go to the end
                    // of the selected section.
                    btn1Listtow.add(btn1Listtow.size(), bigItem);
                    btn1Listone.remove(btn1List.get(index).position);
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
     * Builds a tab's sections from hashMaps: items into Listone, a new selected-section header
     * into Listtow, the list header at Listone index 0, then the combined list. It does not clear
     * anything first, so it expects that tab's sections to be empty.
     */
    private void setFirstData(String btn) {
        if (btn.equals("btn1")) {
            if (hashMaps != null) {
                for (int i = 0; i < hashMaps.size(); i++) {
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = hashMaps.get(i).get("sp_name").toString();
                    bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
                    bigItem.viewType = 0;
                    // Numbered from 1 because the header is inserted at index 0 afterwards. Three
                    // rows get positions 1, 2 and 3, which become their indices once the header is
                    // in place.
                    bigItem.position = btn1Listone.size() + 1;
                    btn1Listone.add(bigItem);
                }
            }
            StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
            bigItem.user_name = "选中商品";
            bigItem.viewType = 4;
            bigItem.position = -1;
            btn1Listtow.add(0, bigItem);
            btn1Listone.add(0, btn1item(btn));
            btn1List.addAll(btn1Listtow);
            btn1List.addAll(btn1Listone);
            // Keeps a copy of the combined list as first built.
            btn1oldList.addAll(btn1List);
        }
        if (btn.equals("btn2")) {
            if (hashMaps != null) {
                for (int i = 0; i < hashMaps.size(); i++) {
                    StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                    bigItem.user_name = hashMaps.get(i).get("sp_name").toString();
                    bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
                    bigItem.viewType = 1;
                    bigItem.position = btn2Listone.size() + 1;
                    btn2Listone.add(bigItem);
                }
            }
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
     * The back key is routed to back() and consumed. Other keys return false without reaching the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    /**
     * Leaves through openActivityandfinish, naming RightsGroupsDetails and its tag.
     */
    private void back() {
        openActivityandfinish(RightsGroupsDetails.class, "RightsGroupsDetails");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Posts the chosen items as the sp_list JSON string. On status 1 the confirmed tab's three
     * lists are cleared and page 1 is reloaded through ErpSpList, which rebuilds the view, and the
     * other tab is marked stale. On status 0 only the message is shown and the lists stay as they
     * were. Any other status ends in ForcedExit.
     */
    private void SpSortRelationEdit(String sp_list, String btn) {
        Map<String, String> pas = initParams("SpSortRelationEdit");
        pas.put("company_id", Company.company_id);
        pas.put("sp_list", sp_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (btn.equals("btn1")) {
                                btn1Listtow.clear();
                                btn1Listone.clear();
                                btn1List.clear();
                                btn1page = 1;
                                // is_relation still holds this tab's value, because the tab click
                                // set it, so the reload fetches the same tab.
                                ErpSpList(sp_query, is_relation, btn1page);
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
                            // The status-1 message is shown without the empty check the other
                            // branches use.
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
}
