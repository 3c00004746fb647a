/*
 * Shows a paged product list from the UpErpSpList endpoint, with a horizontal strip of sort
 * categories above a main list that switches among four display modes. onCreate either requests
 * page one or reuses AllSanpDate.SavelistData, and handler message 1 then runs intview and
 * setRefreshListener. Refresh, load-more, search, category and broadcast results reload through
 * ErpSpList_ or ErpSpList_1, whose rows intdata_ appends to listData. AllSanpDate.SPListActivity
 * decides what an item tap does: return a result, collect order lines in OpeningorderFenleiList,
 * or open a detail or edit screen. Page, counts, query and display mode live in static AllSanpDate
 * fields that back() resets.
 */
package com.yq008.ERP.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AllData;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.SPListPopuData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelper;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelperCallback;
import com.yq008.ERP.ui.OpeningOrder.OpeningorderTab1Pc;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails;
import com.yq008.ERP.ui.SzsyPublishGoods.Szsy_PublishGoods;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.adapter.SPListTopAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.DragFloatActionButton;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view click lands in onClick below. The back row registers this activity as its listener in
 * onCreate, and every other clickable view registers in intview.
 */
public class SPList extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    /**
     * The two checkboxes act as an exclusive pair: tapping either row container in onClick checks
     * that box and unchecks the other.
     */
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private LinearLayout back;
    private LinearLayout search;
    private ImageView img;
    private TextView tvcontent;
    private LinearLayout content;
    private LinearLayout ll_img;
    private LinearLayout ll_checkBox1;
    private LinearLayout ll_img1;
    private LinearLayout ll_checkBox2;
    private TextView tv1;
    private TextView tv2;
    private TextView tvet;
    /**
     * Two floating buttons; intview shows the first only when SPListActivity is "SpClassification"
     * and the second only when it is "SpClassification_new".
     */
    private DragFloatActionButton ll_QuickFunction;
    private DragFloatActionButton ll_QuickFunction2;
    private LinearLayout ll_top;


    /**
     * Made visible by ErpSpList_ and ErpSpList_1 after a status-1 reply.
     */
    private LinearLayout ll_centent;

    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    /**
     * Rebuilt on every intdata call. It stays null until intview has run, and until then
     * NotifyDataSetChangedAdapter skips turning new rows into list items.
     */
    private SPListAdapter spListAdapter;

    private SmartRefreshLayout swiperefreshlayout;
    /**
     * Gate for load-more. Each status-1 reply and the saved-list path in onCreate set it to true.
     * Starting a load-more sets it to false, so a second pull while a page is in flight only
     * finishes the footer.
     */
    boolean squareMore = false;

    /**
     * Row index remembered before the batch picker is opened with request 1200, so
     * onActivityResult can build the order line from the same row.
     */
    private int OpeningorderTab1PcPoition;
    private String Temporarysp_query = "";
    /**
     * Rows of the most recent reply, parsed from the same array as data, so index i here and in
     * data refers to the same product.
     */
    List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Category entries from the reply's sort_data; setrecyclerView2data turns them into the top
     * strip.
     */
    List<HashMap> sort_datahashMaps = new ArrayList<HashMap>();
    /**
     * Null until setrecyclerView2data first runs; that null check decides between creating the
     * strip adapter and only refreshing it.
     */
    private SPListTopAdapter spListAdaptertop = null;
    /**
     * Holds exactly one map with the current sort_id after each rebuild, and its JSON form becomes
     * sort_list.
     */
    List<HashMap> UpDatahashMaps = new ArrayList<HashMap>();
    /**
     * Rows shown in the main list. AllSanpDate.SavelistData is assigned this same list object, so
     * calling clear() on it also empties the saved copy before the field is pointed at a fresh
     * list.
     */
    private List<SPListData2> listData = new ArrayList<>();
    /**
     * Rows for the top category strip, rebuilt from sort_datahashMaps on every
     * setrecyclerView2data call.
     */
    private List<SPListData2> listData2 = new ArrayList<>();
    /**
     * Category filter sent as the sort_list request parameter. It is only set in the else branch
     * of onCreate and by later category and broadcast results, and search results set it to "".
     */
    String sort_list;
    JSONArray hashMaps_sort_id_relation_list = new JSONArray();
    JSONArray hashMaps_sort_id_relation_list_name = new JSONArray();
    /**
     * Raw data array of the last reply. intdata and intdata_ read each row's
     * sort_id_relation_list_name from it by the same index i used on hashMaps.
     */
    JSONArray data = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        TabActivityActivityData.AddActivity(this);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        tvcontent = (TextView) findViewById(R.id.tvcontent);
        content = (LinearLayout) findViewById(R.id.content);

        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);

        // For these two callers no category filter is built, so sort_list is still null when it is
        // sent in the first request.
        if (AllSanpDate.SPListActivity.equals("MallLayoutDetailsSet") || AllSanpDate.SPListActivity.equals("ChatInterfaceProduct")) {
            IntentFilter filter = new IntentFilter("jason.broadcast.action");
            registerReceiver(broadcastReceiver, filter);
            ErpSpList(AllSanpDate.SPListsp_query, AllSanpDate.SPListpage, sort_list);
        } else {

            // Double-brace map holding the string form of SPListData.sort_id under "sort_id"; the
            // same construction is repeated in onActivityResult and the broadcast receiver.
            HashMap<String, Object> map = new HashMap<String, Object>() {
                {
                    put("sort_id", SPListData.sort_id.toString());
                }
            };

            // Records the current top-tab id with a single small-sort entry for SPListData.id, and
            // appends it to AllSanpDate.AllSPListPopuDataList; each pass through this branch
            // appends one more entry.
            SPListPopuData bigbean = new SPListPopuData();
            List<SPListPopuData.ListBean> smalllist = new ArrayList<>();
            SPListPopuData.ListBean leftlistBean = new SPListPopuData.ListBean();
            bigbean.bigSortId = AllSanpDate.Tab5TopPoitionId;
            leftlistBean.smallSortId = SPListData.id;
            smalllist.add(leftlistBean);
            bigbean.list = smalllist;
            AllSanpDate.AllSPListPopuDataList.add(bigbean);

            UpDatahashMaps.add(map);
            sort_list = setJSONObject(UpDatahashMaps).toString();
            IntentFilter filter = new IntentFilter("jason.broadcast.action");
            registerReceiver(broadcastReceiver, filter);
            // An empty saved list means a fresh request. Otherwise the rows kept from the previous
            // visit are shown without a network call; sort_datahashMaps is still empty then, so
            // the top strip starts empty.
            if (AllSanpDate.SavelistData.size() == 0) {
                ErpSpList(AllSanpDate.SPListsp_query, AllSanpDate.SPListpage, sort_list);
            } else {
                listData = AllSanpDate.SavelistData;
                // Lets load-more continue paging from AllSanpDate.SPListpage on the reused list.
                squareMore = true;
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * First-load request. Unlike ErpSpList_ it touches no list views and only stores the reply;
     * the views are built afterward by the handler, because tv1, tv2 and the adapters do not exist
     * yet.
     */
    private void ErpSpList(String sp_query, int page, String sort_list) {
        // The ConfigUrl object is constructed and discarded, so whatever it selects happens in its
        // constructor. Each request here does this before building its parameters.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", sp_query);
        params.put("hw_id", "");
        params.put("is_notzero", "1");
        params.put("page", page + "");
        params.put("up_company", "0");
        // When ShowERP is false the interchangeable company id is sent; the SPDetails branch of
        // the item click sets ShowERP to true, after which Company.company_id is used.
        if (!AllSanpDate.ShowERP) {
            params.put("company_id", AllSanpDate.CompanyId_interchangeable);
        } else {
            params.put("company_id", com.yq008.ERP.ui.Data.Company.company_id);
        }
        params.put("is_kcpc", "1");
        params.put("is_kxsl", "0");
        params.put("sp_count", "1");
        params.put("erp_spid", "");
        params.put("sort_list", sort_list);
        // erp_ksid and form_source are added only when the opening-order context has filled them,
        // so an empty string means the key is left out.
        if (!AllSanpDate.Openingordererp_ksid.equals("")) {
            params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
        }
        if (!AllSanpDate.Openingorderform_source.equals("")) {
            params.put("form_source", AllSanpDate.Openingorderform_source);
        }
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When the base class's Retstatus check is true, handling goes to
                    // Retstatustrue and the retvalue body is not parsed.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Counts are stored as strings exactly as the server returned them;
                            // ErpSpList_ later parses them with Integer.parseInt when it adds
                            // pages.
                            AllSanpDate.SPListcount = retvalue.getString("count");
                            AllSanpDate.SPListcount_all = retvalue.getString("count_all");
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // fastjson turns each JSON object of the data array into a HashMap,
                            // which intdata reads by key.
                            hashMaps = com.alibaba.fastjson.JSON.parseArray(data.toString(), HashMap.class);

                            JSONArray sort_data = retvalue.getJSONArray("sort_data");
                            sort_datahashMaps = com.alibaba.fastjson.JSON.parseArray(sort_data.toString(), HashMap.class);

                            // Posts to the handler rather than building views inside the callback;
                            // intview and setRefreshListener then run on the handler's thread.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                tvcontent.setText(retvalue.getString("msg"));
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            }
                            AllSanpDate.SPListcount = "0";
                            AllSanpDate.SPListcount_all = "0";
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();

                            JSONArray sort_data = retvalue.getJSONArray("sort_data");
                            sort_datahashMaps = com.alibaba.fastjson.JSON.parseArray(sort_data.toString(), HashMap.class);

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
     * Paging-aware reload used by refresh, load-more, search, delete and request-3 results. Its
     * callback writes tv1, tv2 and the list, so it depends on intview having run.
     */
    private void ErpSpList_(String msp_query, int page) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", msp_query);
        params.put("hw_id", "");
        params.put("is_notzero", "1");
        params.put("is_kcpc", "1");
        params.put("page", page + "");
        params.put("up_company", "0");
        if (!AllSanpDate.ShowERP) {
            params.put("company_id", AllSanpDate.CompanyId_interchangeable);
        } else {
            params.put("company_id", Company.company_id);
        }
        params.put("is_kxsl", "0");
        params.put("sp_count", "1");
        params.put("erp_spid", "");
        // Sends the current sort_list field; callers change that field before calling when the
        // filter should change.
        params.put("sort_list", sort_list);
        if (!AllSanpDate.Openingordererp_ksid.equals("")) {
            params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
        }
        if (!AllSanpDate.Openingorderform_source.equals("")) {
            params.put("form_source", AllSanpDate.Openingorderform_source);
        }
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    // Both spinners are stopped first, so the header and footer close whatever
                    // status the reply carries, as long as it parses.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();

                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            String count1 = retvalue.getString("count");
                            String count_all1 = retvalue.getString("count_all");
                            // Page 1 replaces both counts. Later pages add their count to the
                            // running count and leave count_all alone. For example, SPListcount
                            // "20" plus a page count "15" gives "35" in tv1.
                            if (page == 1) {
                                AllSanpDate.SPListcount = count1;
                                AllSanpDate.SPListcount_all = count_all1;

                                tv1.setText(AllSanpDate.SPListcount);
                                tv2.setText(AllSanpDate.SPListcount_all);
                            } else {
                                int mcount = Integer.parseInt(count1) + Integer.parseInt(AllSanpDate.SPListcount);
                                AllSanpDate.SPListcount = mcount + "";
                                tv1.setText(AllSanpDate.SPListcount);
                            }

                            squareMore = true;
                            // hashMaps now holds only this page; NotifyDataSetChangedAdapter
                            // appends it to listData, which refresh paths clear beforehand and
                            // load-more does not.
                            data = retvalue.getJSONArray("data");
                            hashMaps = com.alibaba.fastjson.JSON.parseArray(data.toString(), HashMap.class);

                            JSONArray sort_data = retvalue.getJSONArray("sort_data");
                            sort_datahashMaps = com.alibaba.fastjson.JSON.parseArray(sort_data.toString(), HashMap.class);
                            ll_centent.setVisibility(View.VISIBLE);
                            NotifyDataSetChangedAdapter();
                            // The query is stored in the shared state only after a successful
                            // reply, so a query that returns status 0 is not kept.
                            AllSanpDate.SPListsp_query = msp_query;
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // On page 1 the message replaces the empty-view text; on later
                                // pages the rows already shown stay and a toast is shown instead.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Only a failed first page clears data and hashMaps and redraws, which
                            // leaves listData empty and shows the empty-content view.
                            if (page == 1) {
                                data = new JSONArray();
                                hashMaps = new ArrayList<HashMap>();
                                NotifyDataSetChangedAdapter();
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
     * Binds and configures every view after the first load, then builds both lists. Visibility
     * depends on SPListActivity, and intdata is called with the stored display mode.
     */
    private void intview() {
        // The confirm button exists only in opening-order mode, so the search case in onClick is
        // only reached there.
        if (AllSanpDate.SPListActivity.equals("Openingorder") || AllSanpDate.SpClassificationActivity.equals("Openingorder")) {
            search = (LinearLayout) findViewById(R.id.search);
            search.setOnClickListener(this);
            search.setVisibility(View.VISIBLE);
        }


        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        // The category strip scrolls horizontally; its content comes from sort_datahashMaps.
        LinearLayoutManager linerLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linerLayoutManager1);

        setrecyclerView2data();

        ll_QuickFunction = (DragFloatActionButton) findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);
        ll_QuickFunction2 = (DragFloatActionButton) findViewById(R.id.ll_QuickFunction2);
        ll_QuickFunction2.setOnClickListener(this);

        ll_img = (LinearLayout) findViewById(R.id.ll_img);

        if (AllSanpDate.SPListActivity.equals("SpClassification")) {
            ll_QuickFunction.setVisibility(View.VISIBLE);
        } else {
            ll_QuickFunction.setVisibility(View.GONE);
        }
        // In SpClassification_new mode the display-mode button is hidden, so the mode chosen
        // earlier stays fixed.
        if (AllSanpDate.SPListActivity.equals("SpClassification_new")) {
            ll_QuickFunction2.setVisibility(View.VISIBLE);
            ll_img.setVisibility(View.GONE);
        } else {
            ll_QuickFunction2.setVisibility(View.GONE);
            ll_img.setVisibility(View.VISIBLE);
        }
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        tvet = (TextView) findViewById(R.id.tvet);


        ll_centent = (LinearLayout) findViewById(R.id.ll_centent);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_img1 = (LinearLayout) findViewById(R.id.ll_img1);
        ll_checkBox1 = (LinearLayout) findViewById(R.id.ll_checkBox1);
        ll_checkBox2 = (LinearLayout) findViewById(R.id.ll_checkBox2);
        ll_checkBox1.setOnClickListener(this);
        ll_checkBox2.setOnClickListener(this);

        ll_img.setOnClickListener(this);
        ll_img1.setOnClickListener(this);

        img = (ImageView) findViewById(R.id.img);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        // Shows the counts stored in the shared state, which for a reused list are the values from
        // the previous visit.
        tv1.setText(AllSanpDate.SPListcount);
        tv2.setText(AllSanpDate.SPListcount_all);
        intdata(AllSanpDate.SPListstrimg);
        // Picks the icon that matches the current mode, using the same pairing as the cycle in
        // onClick: mode 2 shows splistimg4, 0 shows splistimg3, 3 shows splistimg5, and any other
        // value shows splistimg2.
        if (AllSanpDate.SPListstrimg == 2) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg4));
        } else if (AllSanpDate.SPListstrimg == 0) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg3));
        } else if (AllSanpDate.SPListstrimg == 3) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg5));
        } else {
            img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg2));
        }
        // With no rows the empty-content panel replaces the list; NotifyDataSetChangedAdapter
        // repeats this check after each reload.
        if (listData.size() == 0) {
            content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The mall-layout picker hides both the category strip and the mode button, leaving a
        // plain list to pick from.
        if (AllSanpDate.SPListActivity.equals("MallLayoutDetailsSet")) {
            recyclerView2.setVisibility(View.GONE);
            ll_img.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds listData2 from sort_datahashMaps, using sort_name_jc as the label and the category
     * id in erp_spid. The strip adapter is created once and only refreshed afterward.
     */
    private void setrecyclerView2data() {
        listData2.clear();
        if (sort_datahashMaps.size() > 0) {
            for (int i = 0; i < sort_datahashMaps.size(); i++) {
                SPListData2 bigItem = new SPListData2();
                bigItem.sp_name = sort_datahashMaps.get(i).get("sort_name_jc").toString();
                bigItem.erp_spid = sort_datahashMaps.get(i).get("id").toString();

                bigItem.viewType = 0;

                listData2.add(bigItem);
            }
        }
        if (spListAdaptertop == null) {
            spListAdaptertop = new SPListTopAdapter(act);
            spListAdaptertop.setData(listData2);
            recyclerView2.setAdapter(spListAdaptertop);
            // Tapping a category opens SPListPopu_ with request 1 after clearing the popup
            // history; onActivityResult then reloads with the new SPListData.sort_id.
            spListAdaptertop.SetOnItemClickListener(new SPListTopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    AllSanpDate.SPListPopu_Activity = "SPList";
                    AllSanpDate.SPListPopuLinkedList.clear();
                    AllSanpDate.SPListPopuid = listData2.get(i).erp_spid;
                    Intent intent = new Intent(act, SPListPopu_.class);
                    startActivityForResult(intent, 1);

                }
            });
        } else {
            spListAdaptertop.setData(listData2);
            spListAdaptertop.notifyDataSetChanged();
        }
    }

    /**
     * Builds or rebuilds listData for display mode Type, attaches a new adapter and wires the item
     * listeners. With an empty listData it converts hashMaps; otherwise it copies the existing
     * rows with the new mode, which is how a mode switch keeps the loaded rows.
     */
    private void intdata(int Type) {

        if (listData.size() == 0) {
            if (hashMaps.size() > 0) {
                for (int i = 0; i < hashMaps.size(); i++) {
                    // Rows without sp_name are skipped, but i still counts them, so both the data
                    // lookup and intimg use the position in the reply rather than in listData.
                    if (hashMaps.get(i).get("sp_name") != null) {
                        SPListData2 bigItem = new SPListData2();
                        bigItem.id = hashMaps.get(i).get("id").toString();
                        bigItem.company_name = Company.company_name;
                        bigItem.choose = false;
                        bigItem.company_id = hashMaps.get(i).get("company_id").toString();
                        bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
                        bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
                        bigItem.sp_no = hashMaps.get(i).get("sp_no").toString();
                        bigItem.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
                        bigItem.sp_gg = hashMaps.get(i).get("sp_gg").toString();
                        bigItem.sp_unit = hashMaps.get(i).get("sp_unit").toString();
                        bigItem.sp_tymc = hashMaps.get(i).get("sp_tymc").toString();
                        bigItem.manufactor = hashMaps.get(i).get("manufactor").toString();
                        bigItem.picture_3 = hashMaps.get(i).get("picture_3_url").toString();
                        if (hashMaps.get(i).get("sp_price_lsj") != null) {
                            bigItem.sp_price_lsj = hashMaps.get(i).get("sp_price_lsj").toString();
                        } else {
                            bigItem.sp_price_lsj = "";
                        }
                        bigItem.sp_price_jhj = hashMaps.get(i).get("sp_price_jhj").toString();
                        bigItem.car_sp_sort_id = hashMaps.get(i).get("car_sp_sort_id").toString();

                        if (hashMaps.get(i).get("sp_pckc") != null) {
                            // sp_pckc is reduced to a flag: a value exactly two characters long
                            // becomes "1" and any other length becomes "0". A missing value also
                            // becomes "1". Item clicks treat "0" as needing a batch choice.
                            if (hashMaps.get(i).get("sp_pckc").toString().length() == 2) {
                                bigItem.sp_pckc = "1";
                            } else {
                                bigItem.sp_pckc = "0";
                            }
                        } else {
                            bigItem.sp_pckc = "1";
                        }
                        if (hashMaps.get(i).get("sp_price") != null) {
                            bigItem.sp_price = hashMaps.get(i).get("sp_price").toString();
                        } else {
                            bigItem.sp_price = "";
                        }

                        if (hashMaps.get(i).get("colour") != null) {
                            bigItem.color = hashMaps.get(i).get("colour").toString();
                        } else {
                            bigItem.color = "";
                        }

                        // Each category name of the matching data row is appended to ParameterName
                        // followed by a comma; the FourScarint click later removes all commas from
                        // it.
                        try {
                            for (int s = 0; s < data.getJSONObject(i).getJSONArray("sort_id_relation_list_name").length(); s++) {
                                bigItem.ParameterName = bigItem.ParameterName + data.getJSONObject(i).getJSONArray("sort_id_relation_list_name").get(s).toString() + ",";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Modes 2 and 1 give intimg a repeating index. For example, i 3 gives 3, i
                        // 12 gives 2 and i 25 gives 5. Modes 0 and 3 set intimg to -1.
                        if (Type == 2) {
                            bigItem.viewType = 2;

                            if (i < 10) {
                                bigItem.intimg = i;
                            } else if (i > 9 && i < 19) {
                                bigItem.intimg = i - 10;
                            } else {

                                bigItem.intimg = i - 20;
                            }
                        } else if (Type == 0) {
                            bigItem.viewType = 0;
                            bigItem.intimg = -1;
                        } else if (Type == 3) {
                            bigItem.viewType = 3;
                            bigItem.intimg = -1;
                        } else {
                            bigItem.viewType = 1;
                            if (i < 10) {
                                bigItem.intimg = i;
                            } else if (i > 9 && i < 19) {
                                bigItem.intimg = i - 10;
                            } else {

                                bigItem.intimg = i - 20;
                            }
                        }

                        listData.add(bigItem);
                    }
                }
            } else {
                tv1.setText(AllSanpDate.SPListcount);
                tv2.setText(AllSanpDate.SPListcount_all);
            }
        } else {
            // Mode switch on rows already loaded: new SPListData2 objects copy the listed fields
            // and receive the new viewType and intimg, and then replace listData.
            if (listData.size() > 0) {
                List<SPListData2> newlistData = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    SPListData2 bigItem = new SPListData2();

                    bigItem.id = listData.get(i).id;
                    bigItem.company_name = listData.get(i).company_name;
                    bigItem.company_id = listData.get(i).company_id;
                    bigItem.sp_name = listData.get(i).sp_name;
                    bigItem.erp_spid = listData.get(i).erp_spid;
                    bigItem.sp_no = listData.get(i).sp_no;
                    bigItem.sp_pzwh = listData.get(i).sp_pzwh;
                    bigItem.sp_gg = listData.get(i).sp_gg;
                    bigItem.sp_unit = listData.get(i).sp_unit;
                    bigItem.sp_tymc = listData.get(i).sp_tymc;
                    bigItem.manufactor = listData.get(i).manufactor;
                    bigItem.picture_3 = listData.get(i).picture_3.toString();
                    bigItem.sp_price_lsj = listData.get(i).sp_price_lsj.toString();
                    bigItem.sp_price_jhj = listData.get(i).sp_price_jhj.toString();
                    bigItem.color = listData.get(i).color.toString();
                    bigItem.car_sp_sort_id = listData.get(i).car_sp_sort_id.toString();
                    bigItem.sp_price = listData.get(i).sp_price.toString();
                    bigItem.sp_pckc = listData.get(i).sp_pckc.toString();
                    bigItem.choose = listData.get(i).choose;

                    if (Type == 2) {
                        bigItem.viewType = 2;

                        if (i < 10) {
                            bigItem.intimg = i;
                        } else if (i > 9 && i < 19) {
                            bigItem.intimg = i - 10;
                        } else {

                            bigItem.intimg = i - 20;
                        }
                    } else if (Type == 0) {
                        bigItem.viewType = 0;
                        bigItem.intimg = -1;
                    } else if (Type == 3) {
                        bigItem.viewType = 3;
                        bigItem.intimg = -1;
                    } else {
                        bigItem.viewType = 1;
                        if (i < 10) {
                            bigItem.intimg = i;
                        } else if (i > 9 && i < 19) {
                            bigItem.intimg = i - 10;
                        } else {

                            bigItem.intimg = i - 20;
                        }
                    }

                    newlistData.add(bigItem);

                }

                listData = newlistData;
            }
        }

        // Mode 1, or any value other than 0, 2 and 3, uses a two-column staggered grid; modes 0, 2
        // and 3 use a single vertical column.
        if (Type != 2 && Type != 0 && Type != 3) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        } else {
            LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linerLayoutManager);
        }
        // The shared saved list points at the current rows, so a later SPList can reuse them in
        // onCreate without a request.
        AllSanpDate.SavelistData = listData;
        // The adapter receives the screen width in pixels from getWindowsWidth.
        spListAdapter = new SPListAdapter(act, getWindowsWidth());
        spListAdapter.setData(listData);
        spListAdapter.replaceData(listData);

        recyclerView.setAdapter(spListAdapter);

        // SPListrecyclerViewpoition is not -1 after a row in the default click branch was opened
        // and before back() resets it; the counts and search text are restored then.
        if (AllSanpDate.SPListrecyclerViewpoition != -1) {
            tv1.setText(AllSanpDate.SPListcount);
            tv2.setText(AllSanpDate.SPListcount_all);
            tvet.setText(AllSanpDate.SPListsp_query);
        }
        // Swipe handling is attached only in SpClassification_new mode, with long-press drag
        // turned off through the callback.
        if (AllSanpDate.SPListActivity.equals("SpClassification_new")) {
            ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3, spListAdapter);
            callback.setaBooleanisLongPressDragEnabled(false);
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);
        }

        // The delete action only asks for confirmation when both SpClassification_new context
        // fields are "Tab2"; in every other context it does nothing.
        spListAdapter.SetOnItemDelClickListener(new SPListAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                if (AllSanpDate.SpClassification_newActivity.equals("Tab2") && AllSanpDate.SpClassification_newActivityAction.equals("Tab2")) {
                    ShowOkAndCanceldialog(listData.get(i).id);
                }
            }
        });

        spListAdapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Mall layout picker: the product id is added to MallLayoutDetailsSetlist and the
                // name is returned with result code 20.
                if (AllSanpDate.SPListActivity.equals("MallLayoutDetailsSet")) {
                    AllSanpDate.MallLayoutDetailsSetlist.add(listData.get(i).id);
                    Intent data = new Intent();
                    data.putExtra("data", listData.get(i).sp_name);
                    setResult(20, data);
                    finish();
                } else if (AllSanpDate.SPListActivity.equals("Openingorder") || AllSanpDate.SpClassificationActivity.equals("Openingorder")) {
                    // A batch item ("0") may only be chosen as the first pick. It then opens
                    // OpeningorderTab1Pc with request 1200, and that result replaces the whole
                    // selection with this single item.
                    if (AllSanpDate.OpeningorderFenleiList.size() == 0) {
                        if (listData.get(i).sp_pckc.equals("0")) {
                            OpeningorderTab1PcPoition = i;
                            AllSanpDate.OpeningorderTab1PcSpid = listData.get(i).erp_spid;
                            Intent intent = new Intent(act, OpeningorderTab1Pc.class);
                            startActivityForResult(intent, 1200);
                        } else {
                            // choose is read after setSelectedPosition. False removes the first
                            // order line with the same erp_spid and returns; true appends a line
                            // with quantity "1" and amount equal to the unit price.
                            spListAdapter.setSelectedPosition(i);
                            if (!listData.get(i).choose) {
                                for (int poition = 0; poition < AllSanpDate.OpeningorderFenleiList.size(); poition++) {
                                    if (listData.get(i).erp_spid.equals(AllSanpDate.OpeningorderFenleiList.get(poition).erp_spid)) {
                                        AllSanpDate.OpeningorderFenleiList.remove(poition);
                                        return;
                                    }
                                }
                            } else {
                                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                                item.order_sp_id = "";
                                item.erp_spid = listData.get(i).erp_spid;
                                item.sp_number = "1";
                                item.sp_price = listData.get(i).sp_price;
                                item.amount = listData.get(i).sp_price;
                                item.activity_value = "";
                                item.activity_value_name = "";

                                AllSanpDate.OpeningorderFenleiList.add(item);
                            }

                        }
                    } else {
                        // Once other items are selected, a batch item is refused with a toast
                        // instead of opening the picker.
                        if (listData.get(i).sp_pckc.equals("0")) {
                            BToast.showText(act, "该商品存在库存批次", AllSanpDate.BToastTime, "no");
                        } else {
                            spListAdapter.setSelectedPosition(i);
                            if (!listData.get(i).choose) {
                                for (int poition = 0; poition < AllSanpDate.OpeningorderFenleiList.size(); poition++) {
                                    if (listData.get(i).erp_spid.equals(AllSanpDate.OpeningorderFenleiList.get(poition).erp_spid)) {
                                        AllSanpDate.OpeningorderFenleiList.remove(poition);
                                        return;
                                    }
                                }
                            } else {
                                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                                item.order_sp_id = "";
                                item.erp_spid = listData.get(i).erp_spid;
                                item.sp_number = "1";
                                item.sp_price = listData.get(i).sp_price;
                                item.amount = listData.get(i).sp_price;
                                item.activity_value = "";
                                item.activity_value_name = "";

                                AllSanpDate.OpeningorderFenleiList.add(item);
                            }
                        }
                    }
                } else {
                    // Chat product pick: the chosen row replaces ChatInterfaceProductlistData, and
                    // "str" is returned with code 20.
                    if (AllSanpDate.SPListActivity.equals("ChatInterfaceProduct")) {

                        ChatInterfaceData.ChatInterfaceProductId = listData.get(i).id;
                        ChatInterfaceData.ChatInterfaceProductlistData.clear();
                        ChatInterfaceData.ChatInterfaceProductlistData.add(listData.get(i));

                        Intent data = new Intent();
                        data.putExtra("data", "str");
                        setResult(20, data);
                        finish();
                    } else if (AllSanpDate.SPListActivity.equals("SpClassification_new")) {
                        // The three checks that follow are independent ifs. Each needs both
                        // context fields to equal the same string, so at most one of them runs for
                        // a given SpClassification_newActivity.
                        String FourScaraddListinfor = "";
                        if (AllSanpDate.SpClassification_newActivity.equals("FourScarint") && AllSanpDate.SpClassification_newActivityAction.equals("FourScarint")) {
                            String sort_id_relation_list_name;
                            // Removing every comma joins the category names with nothing between
                            // them, so names "A," and "B," become "AB".
                            if (listData.get(i).ParameterName.contains(",")) {
                                sort_id_relation_list_name = listData.get(i).ParameterName.replace(",", "");
                            } else {
                                sort_id_relation_list_name = listData.get(i).ParameterName;
                            }

                            // '&'-joined fields in a fixed order: erp_spid, name, spec, colour,
                            // unit, sp_price_jhj, sp_price_lsj, category names. For example
                            // "12&Tyre&205&black&pcs&80&120&AB".
                            FourScaraddListinfor = listData.get(i).erp_spid + "&" + listData.get(i).sp_name + "&" + listData.get(i).sp_gg + "&" + listData.get(i).color + "&" + listData.get(i).sp_unit + "&" + listData.get(i).sp_price_jhj + "&" + listData.get(i).sp_price_lsj + "&" + sort_id_relation_list_name;

                            Intent data = new Intent();
                            data.putExtra("data", FourScaraddListinfor);
                            setResult(20, data);
                            finish();
                        }
                        //销售开单下一步
                        if (AllSanpDate.SpClassification_newActivity.equals("SalesBillingNext") && AllSanpDate.SpClassification_newActivityAction.equals("SalesBillingNext")) {
                            // Empty sp_pzwh or manufactor is replaced by "g", so no field between
                            // '$' separators is empty.
                            String sp_pzwh;
                            if (listData.get(i).sp_pzwh.equals("")) {
                                sp_pzwh = "g";
                            } else {
                                sp_pzwh = listData.get(i).sp_pzwh;
                            }
                            String manufactor;
                            if (listData.get(i).manufactor.equals("")) {
                                manufactor = "g";
                            } else {
                                manufactor = listData.get(i).manufactor;
                            }
                            // '$'-joined result whose second field is a literal "g" and whose
                            // fifth is SPListData.name. For example
                            // "12$g$80$120$Wheels$205$black$g$g".
                            FourScaraddListinfor = listData.get(i).erp_spid + "$g$" + listData.get(i).sp_price_jhj + "$" + listData.get(i).sp_price_lsj + "$" + SPListData.name + "$" + listData.get(i).sp_gg + "$" + listData.get(i).color + "$" + sp_pzwh + "$" + manufactor;
                            Intent data = new Intent();
                            data.putExtra("data", FourScaraddListinfor);
                            setResult(20, data);
                            finish();
                        }
                        // Edit: a copy of the row is put in FourScarEitlistData as its only entry,
                        // and FourScarEit opens with request 3; a non-empty result reloads the
                        // list.
                        if (AllSanpDate.SpClassification_newActivity.equals("Tab2") && AllSanpDate.SpClassification_newActivityAction.equals("Tab2")) {

                            AllSanpDate.FourScarEitlistData.clear();
                            SPListData2 item = new SPListData2();

                            item.id = listData.get(i).id;
                            item.sort_id_relation_list_name = listData.get(i).sort_id_relation_list_name;
                            item.erp_spid = listData.get(i).erp_spid;
                            item.ParameterName = listData.get(i).ParameterName;
                            item.sp_name = listData.get(i).sp_name;
                            item.sp_gg = listData.get(i).sp_gg;
                            item.sp_unit = listData.get(i).sp_unit;
                            item.color = listData.get(i).color;
                            item.sp_price_jhj = listData.get(i).sp_price_jhj;
                            item.sp_price_lsj = listData.get(i).sp_price_lsj;
                            item.car_sp_sort_id = listData.get(i).car_sp_sort_id;
                            AllSanpDate.FourScarEitlistData.add(item);

                            Intent intent = new Intent(act, FourScarEit.class);
                            startActivityForResult(intent, 3);
                        }
                    } else {
                        // Remembered so intdata can restore counts and the query text when the
                        // list is rebuilt after returning.
                        AllSanpDate.SPListrecyclerViewpoition = i;
                        // Modes 0 and 2 open Szsy_PublishGoods; modes 1 and 3 open SPDetails after
                        // filling the shared detail fields.
                        if (listData.get(i).viewType == 0 || listData.get(i).viewType == 2) {
                            ChatInterfaceData.Szsy_PublishGoodsName = "商品详情";
                            ChatInterfaceData.Szsy_PublishGoodsid = listData.get(i).id;
                            Intent intent = new Intent(act, Szsy_PublishGoods.class);
                            startActivityForResult(intent, 100);
                        } else {
                            AllSanpDate.func_method_url = AppAphUrl.URLApi;
                            AllSanpDate.func_method = "AppSpList";
                            AllSanpDate.func_value_field = "";
                            AllSanpDate.SPListApp2Companyid = Company.company_id;
                            AllSanpDate.SPListApp2sys_sp_id = listData.get(i).id;
                            AllSanpDate.SPListApp2use_type = "2";
                            // Setting ShowERP here makes later list requests send
                            // Company.company_id instead of the interchangeable company id.
                            AllSanpDate.ShowERP = true;
                            AllSanpDate.CommodityDetailsImageActivity = "SPList";
                            AllSanpDate.CommodityDetailssp_id = listData.get(i).erp_spid;

                            ChatInterfaceData.Szsy_PublishGoodsid = listData.get(i).id;
                            Intent intent = new Intent(act, SPDetails.class);
                            startActivityForResult(intent, 0);
                        }

                    }
                }
            }
        });
    }

    /**
     * Confirms deletion of product id before ErpSpDel runs.
     */
    private void ShowOkAndCanceldialog(String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该商品信息");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive-button slot holds the cancel label and only dismisses. The negative slot
        // holds the confirm label and runs the delete.
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ErpSpDel(id);
                    }
                });
        builder.create().show();
    }


    /**
     * Deletes one product on the URLApi4S base. On success it clears listData and reloads page 1
     * through ErpSpList_, so counts and rows come from the server again.
     */
    private void ErpSpDel(String id) {
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("ErpSpDel");
        pas.put("id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (listData.size() > 0) {
                                listData.clear();
                                listData = new ArrayList<>();
                            }
                            AllSanpDate.SPListpage = 1;
                            ErpSpList_(AllSanpDate.SPListsp_query, AllSanpDate.SPListpage);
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

    /**
     * Pull-down reloads page 1 from an empty listData, while pull-up requests the next page and
     * appends to the current rows.
     */
    private void setRefreshListener() {

        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied before the request because intdata_ appends rather than
                // replaces.
                if (listData.size() > 0) {
                    listData.clear();
                    listData = new ArrayList<>();
                }
                AllSanpDate.SPListpage = 1;
                ErpSpList_(AllSanpDate.SPListsp_query, AllSanpDate.SPListpage);

            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override

            public void onLoadMore(RefreshLayout refreshlayout) {
                // SPListpage is incremented before the request; a status-0 reply does not step it
                // back, so the next refresh resets it to 1.
                if (squareMore) {
                    squareMore = false;
                    AllSanpDate.SPListpage++;
                    ErpSpList_(AllSanpDate.SPListsp_query, AllSanpDate.SPListpage);

                } else {
                    swiperefreshlayout.finishLoadMore();
                }

            }
        });


    }

    /**
     * Message 1 is sent only after the first load (reply or saved list). It builds the views and
     * attaches the refresh listeners exactly in that order, since the listeners use views that
     * intview creates.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                intview();
                setRefreshListener();

            }

            super.handleMessage(msg);
        }
    };

    /**
     * Applies a fresh reply on the UI thread: new rows are appended to listData, the saved list is
     * updated, the strip is rebuilt and the empty view is toggled.
     */
    private void NotifyDataSetChangedAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before intview has created the adapter, hashMaps is not turned into rows here.
                if (spListAdapter != null) {

                    intdata_(AllSanpDate.SPListstrimg);
                    AllSanpDate.SavelistData = listData;
                    spListAdapter.replaceData(listData);

                }
                if (spListAdaptertop != null) {

                    setrecyclerView2data();
                }

                if (listData.size() == 0) {
                    content.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Appends one row per hashMaps entry that has sp_name to listData, using the same field
     * mapping and mode rules as intdata. Unlike intdata it does not first check that listData is
     * empty, and it leaves company_name, company_id and choose unset.
     */
    private void intdata_(int Type) {
        if (hashMaps.size() > 0) {
            for (int i = 0; i < hashMaps.size(); i++) {
                if (hashMaps.get(i).get("sp_name") != null) {
                    SPListData2 bigItem = new SPListData2();
                    bigItem.id = hashMaps.get(i).get("id").toString();
                    bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
                    bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
                    bigItem.sp_no = hashMaps.get(i).get("sp_no").toString();
                    bigItem.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
                    bigItem.sp_gg = hashMaps.get(i).get("sp_gg").toString();
                    bigItem.sp_unit = hashMaps.get(i).get("sp_unit").toString();
                    bigItem.sp_tymc = hashMaps.get(i).get("sp_tymc").toString();
                    bigItem.manufactor = hashMaps.get(i).get("manufactor").toString();
                    bigItem.picture_3 = hashMaps.get(i).get("picture_3_url").toString();
                    if (hashMaps.get(i).get("sp_price_lsj") != null) {
                        bigItem.sp_price_lsj = hashMaps.get(i).get("sp_price_lsj").toString();
                    } else {
                        bigItem.sp_price_lsj = "";
                    }
                    bigItem.sp_price_jhj = hashMaps.get(i).get("sp_price_jhj").toString();
                    bigItem.car_sp_sort_id = hashMaps.get(i).get("car_sp_sort_id").toString();
                    if (hashMaps.get(i).get("sp_pckc") != null) {
                        if (hashMaps.get(i).get("sp_pckc").toString().length() == 2) {
                            bigItem.sp_pckc = "1";
                        } else {
                            bigItem.sp_pckc = "0";
                        }
                    } else {
                        bigItem.sp_pckc = "1";
                    }

                    if (hashMaps.get(i).get("sp_price") != null) {
                        bigItem.sp_price = hashMaps.get(i).get("sp_price").toString();
                    } else {
                        bigItem.sp_price = "";
                    }

                    if (hashMaps.get(i).get("colour") != null) {
                        bigItem.color = hashMaps.get(i).get("colour").toString();
                    } else {
                        bigItem.color = "";
                    }

                    try {
                        for (int s = 0; s < data.getJSONObject(i).getJSONArray("sort_id_relation_list_name").length(); s++) {
                            bigItem.ParameterName = bigItem.ParameterName + data.getJSONObject(i).getJSONArray("sort_id_relation_list_name").get(s).toString() + ",";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    if (Type == 2) {
                        bigItem.viewType = 2;

                        if (i < 10) {
                            bigItem.intimg = i;
                        } else if (i > 9 && i < 19) {
                            bigItem.intimg = i - 10;
                        } else {

                            bigItem.intimg = i - 20;
                        }
                    } else if (Type == 0) {
                        bigItem.viewType = 0;
                        bigItem.intimg = -1;
                    } else if (Type == 3) {
                        bigItem.viewType = 3;
                        bigItem.intimg = -1;
                    } else {
                        bigItem.viewType = 1;
                        if (i < 10) {
                            bigItem.intimg = i;
                        } else if (i > 9 && i < 19) {
                            bigItem.intimg = i - 10;
                        } else {

                            bigItem.intimg = i - 20;
                        }
                    }

                    listData.add(bigItem);
                }
            }
        }
    }

    /**
     * The back key runs back() and is consumed; other keys report false without calling the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean haveConsumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            haveConsumed = true;
        }
        return haveConsumed;
    }

    /**
     * Callers that keep state between visits (mall layout, fragment1, chat product, opening order)
     * only clear the order selection and return an empty result. Every other caller has the shared
     * list state reset first.
     */
    private void back() {
        if (!AllSanpDate.SPListActivity.equals("MallLayoutDetailsSet") && !AllSanpDate.SPListActivity.equals("fragment1") && !AllSanpDate.SPListActivity.equals("ChatInterfaceProduct") && !AllSanpDate.SPListActivity.equals("Openingorder")) {
            // These two callers finish without setResult, so they receive the default cancelled
            // result rather than code 20.
            if (AllSanpDate.SPListActivity.equals("MallActivityTab3") || AllSanpDate.SPListActivity.equals("SpClassification_new")) {
                AllSanpDate.SPListPopuLinkedList.clear();
                AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                AllSanpDate.TopmLinkedList = new LinkedList<>();
                // Restores the shared defaults: counts "0", no remembered row, display mode 2,
                // page 1, empty query, empty saved list, cleared sort ids.
                AllSanpDate.SPListcount_all = "0";
                AllSanpDate.SPListcount = "0";
                AllSanpDate.SPListrecyclerViewpoition = -1;
                AllSanpDate.SPListstrimg = 2;
                AllSanpDate.SPListpage = 1;
                AllSanpDate.SPListsp_query = "";
                AllSanpDate.SavelistData = new ArrayList<>();
                SPListData.clearsort_id();
                finish();

            } else {
                AllSanpDate.SPListPopuLinkedList.clear();
                AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                AllSanpDate.TopmLinkedList = new LinkedList<>();

                AllSanpDate.SPListcount_all = "0";
                AllSanpDate.SPListcount = "0";
                AllSanpDate.SPListrecyclerViewpoition = -1;
                AllSanpDate.SPListstrimg = 2;
                AllSanpDate.SPListpage = 1;
                AllSanpDate.SPListsp_query = "";

                AllSanpDate.SavelistData = new ArrayList<>();
                SPListData.clearsort_id();

                Intent data = new Intent();
                data.putExtra("data", "");
                setResult(20, data);
                finish();
            }
        } else {
            // Backing out of a picker discards any order lines chosen here.
            AllSanpDate.OpeningorderFenleiList.clear();
            Intent data = new Intent();
            data.putExtra("data", "");
            setResult(20, data);
            finish();

        }
    }

    @Override
    public void onClick(View v) {
        // Each case is guarded by ButtonUtils.isFastDoubleClick with the view id, so repeated taps
        // in quick succession are ignored.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The display mode cycles 2 → 0 → 1 → 3 → 2. Each step sets the matching icon
                    // and calls intdata, which copies the loaded rows into the new layout.
                    if (AllSanpDate.SPListstrimg == 2) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg3));
                        AllSanpDate.SPListstrimg = 0;
                        intdata(AllSanpDate.SPListstrimg);
                        break;
                    } else if (AllSanpDate.SPListstrimg == 0) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg2));
                        AllSanpDate.SPListstrimg = 1;
                        intdata(AllSanpDate.SPListstrimg);
                        break;
                    } else if (AllSanpDate.SPListstrimg == 1) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg5));
                        AllSanpDate.SPListstrimg = 3;
                        intdata(AllSanpDate.SPListstrimg);
                        break;
                    } else if (AllSanpDate.SPListstrimg == 3) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg4));
                        AllSanpDate.SPListstrimg = 2;
                        intdata(AllSanpDate.SPListstrimg);
                        break;
                    }
                }
            case R.id.ll_checkBox1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (!checkBox1.isChecked()) {
                        checkBox1.setChecked(true);
                        checkBox2.setChecked(false);
                        break;
                    } else {
                        checkBox2.setChecked(false);
                        break;
                    }
                }
            case R.id.ll_checkBox2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (!checkBox2.isChecked()) {
                        checkBox2.setChecked(true);
                        checkBox1.setChecked(false);
                        break;
                    } else {
                        checkBox1.setChecked(false);
                        break;
                    }
                }
            // Opens the search screen with request 2; its non-empty result drops the category
            // filter and reloads with the stored query.
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllData.SearchForBackActivity = "SPList";
                    AllSanpDate.SPListPopuLinkedList.clear();
                    Intent intent = new Intent(act, SearchFor.class);
                    startActivityForResult(intent, 2);
                }
                break;
            // Opens VehicleTypeClassificationAddSp through the base helper openActivityandfinish,
            // recording this screen as the caller.
            case R.id.ll_QuickFunction:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.VehicleTypeClassificationAddSpActivity = "SPList";
                    openActivityandfinish(VehicleTypeClassificationAddSp.class, "VehicleTypeClassificationAddSp");
                }
                break;
            // Confirms the opening-order selection. At least one line is required, otherwise a
            // toast asks the user to choose items.
            case R.id.search:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (AllSanpDate.OpeningorderFenleiList.size() == 0) {
                        BToast.showText(act, "请选择开单商品", AllSanpDate.BToastTime, "no");
                    } else {
                        Intent data = new Intent();
                        data.putExtra("data", "str");
                        setResult(20, data);
                        finish();
                    }
                }
                break;
            // Opens the category popup at the default sort id with request 1, the same request
            // code as a tap on the category strip.
            case R.id.ll_img1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.SPListPopuLinkedList.clear();
                    AllSanpDate.SPListPopuid = Default_company_info.default_sp_sort_id;
                    AllSanpDate.SPListPopu_Activity = "SPList";
                    Intent intent = new Intent(act, SPListPopu_.class);
                    startActivityForResult(intent, 1);
                }
                break;
            // Opens FourScaradd with request 3; a non-empty result resets the counts and reloads
            // page 1.
            case R.id.ll_QuickFunction2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.FourScaraddActivity = "SPList";
                    Intent intent = new Intent(act, FourScaradd.class);
                    startActivityForResult(intent, 3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the category popup. A non-empty result rebuilds sort_list from
        // SPListData.sort_id and clears rows and the order selection.
        if (requestCode == 1) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    HashMap<String, Object> map = new HashMap<String, Object>() {
                        {
                            put("sort_id", SPListData.sort_id.toString());
                        }
                    };
                    UpDatahashMaps.clear();
                    UpDatahashMaps.add(map);
                    sort_list = setJSONObject(UpDatahashMaps).toString();
                    if (listData.size() > 0) {
                        listData.clear();
                        listData = new ArrayList<>();
                    }
                    AllSanpDate.OpeningorderFenleiList.clear();
                    // This reloads from page 1, like the search and broadcast paths.
                    AllSanpDate.SPListpage = 1;
                    // ErpSpList_1 treats the reply as a complete first page, setting both counts
                    // directly.
                    ErpSpList_1(AllSanpDate.SPListsp_query, AllSanpDate.SPListpage);
                }
            }
        } else if (requestCode == 2) {
            // Request 2 is search. The category filter is dropped by sending an empty sort_list
            // with cleared sort ids, and the top history list is cleared.
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    if (listData.size() > 0) {
                        listData.clear();
                        listData = new ArrayList<>();
                    }
                    AllSanpDate.SPListpage = 1;

                    sort_list = "";
                    SPListData.sort_id.clear();

                    SPListData.id = "-10";
                    AllSanpDate.TopmLinkedList.clear();
                    ErpSpList_(AllSanpDate.SPListsp_query, AllSanpDate.SPListpage);
                }
                // The search field shows the stored query, or the placeholder text when the query
                // is empty.
                if (AllSanpDate.SPListsp_query.equals("")) {
                    tvet.setText("搜索");
                } else {
                    tvet.setText(AllSanpDate.SPListsp_query);
                }
            }
        } else if (requestCode == 3) {
            // Request 3 comes from FourScaradd or FourScarEit. The counts are shown as "0" until
            // the page-1 reply replaces them.
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    if (listData.size() > 0) {
                        listData.clear();
                        listData = new ArrayList<>();
                    }
                    AllSanpDate.SPListcount = "0";
                    AllSanpDate.SPListcount_all = "0";
                    tv1.setText(AllSanpDate.SPListcount);
                    tv2.setText(AllSanpDate.SPListcount_all);
                    AllSanpDate.SPListpage = 1;
                    AllSanpDate.OpeningorderFenleiList.clear();
                    ErpSpList_(AllSanpDate.SPListsp_query, AllSanpDate.SPListpage);
                }
            }
        } else if (requestCode == 1200) {
            // Request 1200 is the batch picker. Its result becomes sp_pckcid of a single order
            // line built from the remembered row, and "sp_pckcid" is returned with code 20.
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    AllSanpDate.OpeningorderFenleiList.clear();

                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.order_sp_id = "";
                    item.erp_spid = listData.get(OpeningorderTab1PcPoition).erp_spid;
                    item.sp_number = "1";
                    item.sp_price = listData.get(OpeningorderTab1PcPoition).sp_price;
                    item.amount = listData.get(OpeningorderTab1PcPoition).sp_price;
                    item.activity_value = "";
                    item.activity_value_name = "";
                    item.sp_pckcid = data.getStringExtra("data").toString();
                    AllSanpDate.OpeningorderFenleiList.add(item);
                    Intent i = new Intent();
                    i.putExtra("data", "sp_pckcid");
                    setResult(20, i);
                    finish();
                }
            }
        }

    }

    /**
     * Listens for "jason.broadcast.action". A non-empty data extra reapplies the current
     * SPListData.sort_id as the filter and reloads page 1 through ErpSpList_1.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getExtras().getString("data").equals("")) {
                HashMap<String, Object> map = new HashMap<String, Object>() {
                    {
                        put("sort_id", SPListData.sort_id.toString());
                    }
                };
                UpDatahashMaps.clear();
                UpDatahashMaps.add(map);
                sort_list = setJSONObject(UpDatahashMaps).toString();

                if (listData.size() > 0) {
                    listData.clear();
                    listData = new ArrayList<>();
                }
                AllSanpDate.SPListpage = 1;
                ErpSpList_1(AllSanpDate.SPListsp_query, AllSanpDate.SPListpage);
            }
        }
    };

    /**
     * Matches the registerReceiver call made on both branches of onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }


    /**
     * Reload used after a category change. It always treats the reply as a first page, sets both
     * counts directly, and does not update the footer text on success.
     */
    private void ErpSpList_1(String msp_query, int page) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", msp_query);
        params.put("hw_id", "");
        params.put("is_notzero", "1");
        params.put("is_kcpc", "1");
        params.put("page", page + "");
        params.put("up_company", "0");
        if (!AllSanpDate.ShowERP) {
            params.put("company_id", AllSanpDate.CompanyId_interchangeable);
        } else {
            params.put("company_id", Company.company_id);
        }
        params.put("is_kxsl", "0");
        params.put("sp_count", "1");
        params.put("erp_spid", "");
        params.put("sort_list", sort_list);
        if (!AllSanpDate.Openingordererp_ksid.equals("")) {
            params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
        }
        if (!AllSanpDate.Openingorderform_source.equals("")) {
            params.put("form_source", AllSanpDate.Openingorderform_source);
        }
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();

                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Unlike ErpSpList_, the counts are replaced rather than added to,
                        // whatever page was requested.
                        if (retvalue.getInt("status") == 1) {
                            String count1 = retvalue.getString("count");
                            String count_all1 = retvalue.getString("count_all");

                            AllSanpDate.SPListcount = count1;
                            AllSanpDate.SPListcount_all = count_all1;

                            tv1.setText(AllSanpDate.SPListcount);
                            tv2.setText(AllSanpDate.SPListcount_all);

                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = com.alibaba.fastjson.JSON.parseArray(data.toString(), HashMap.class);

                            JSONArray sort_data = retvalue.getJSONArray("sort_data");
                            sort_datahashMaps = com.alibaba.fastjson.JSON.parseArray(sort_data.toString(), HashMap.class);

                            ll_centent.setVisibility(View.VISIBLE);
                            NotifyDataSetChangedAdapter();
                            AllSanpDate.SPListsp_query = msp_query;
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            String count1 = retvalue.getString("count");
                            AllSanpDate.SPListcount = count1;
                            AllSanpDate.SPListcount_all = "0";

                            tv1.setText(AllSanpDate.SPListcount);
                            tv2.setText(AllSanpDate.SPListcount_all);
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();

                            JSONArray sort_data = retvalue.getJSONArray("sort_data");
                            sort_datahashMaps = com.alibaba.fastjson.JSON.parseArray(sort_data.toString(), HashMap.class);
                            AllSanpDate.SPListsp_query = msp_query;

                            NotifyDataSetChangedAdapter();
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
     * Screen width in pixels from the default display, passed to SPListAdapter each time intdata
     * builds one.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
