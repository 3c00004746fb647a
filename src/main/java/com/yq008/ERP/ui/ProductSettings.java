/*
 * Shows a paged grid of ERP products, each followed by rows for the categories it is linked to.
 * Users can select products, open a linking screen for one or many, and filter the list by a
 * search query or by picked categories. ErpSpList posts a query built from page, sp_query and
 * sort_list, stores the returned rows in data and hashMaps, and posts a handler message whose code
 * decides whether views are built, rows replaced or appended, or the adapter rebuilt. intdata
 * turns hashMaps into listData, and intdatachoose recomputes the selection into static lists in
 * AllSanpDate that the parameter screen reads. Results from the parameter, category and search
 * screens arrive in onActivityResult and reload from page 1.
 */
package com.yq008.ERP.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AllData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.ProductSettingsAdapter;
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

public class ProductSettings extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private TextView tv1, tv2;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    private String Temporarysp_query = "";
    /**
     * Gate for load-more. It is closed when a load-more request starts and reopened only by a
     * response with status 1. While it is closed, a further pull just closes the footer.
     */
    boolean squareMore = true;
    /**
     * Rows of the latest page, parsed by fastjson and replaced on every response; intdata consumes
     * them.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * JSON text of the category filter sent as sort_list. Empty means no filter; a category result
     * sets it and a search result clears it.
     */
    String sort_list = "";
    /**
     * One-entry list wrapping the sort_id map so setJSONObject can turn it into sort_list.
     */
    List<HashMap> UpDatahashMaps = new ArrayList<>();
    /**
     * Flat list behind the grid: each product row (viewType 2) is directly followed by its
     * category rows (viewType 4). Positions here are the indexes used by the span lookup and by
     * both click callbacks.
     */
    private List<SPListData2> listData = new ArrayList<>();
    /**
     * Scratch arrays that intdata fills per product. After a build they hold the last product's
     * category ids and names.
     */
    JSONArray json_sort_id_relation_list = new JSONArray();
    JSONArray json_sort_id_relation_list_name = new JSONArray();
    /**
     * Raw JSON array of the latest page, index-aligned with hashMaps, so intdata reads category
     * arrays with the same index.
     */
    JSONArray data = new JSONArray();
    /**
     * One-based page number: refresh, category filter and search reset it to 1, and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Search text sent with every request; only a search result changes it.
     */
    private String sp_query = "";
    private DragFloatActionButton ll_QuickFunction;
    private LinearLayout ll_checkBox;
    private CheckBox checkBox_choose;
    private TextView tv_choosenum;
    private LinearLayout ll_top;
    private TextView tvet;
    private LinearLayout ll_img;
    private LinearLayout ll_img1;
    private LinearLayout ll_centent;
    private RecyclerView recyclerView;
    private ProductSettingsAdapter spListAdapter;
    private ImageView img;
    private LinearLayout ll_checkBox1, ll_checkBox2;
    private CheckBox checkBox1, checkBox2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productsettings);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = findViewById(R.id.mrefreshfooter);
        content = findViewById(R.id.content);
        tvcontent = findViewById(R.id.tvcontent);
        // Clears the shared link target before the first load.
        AllSanpDate.CommodityDetailsParameter_newup_id = "0";

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        IntentFilter filter_dynamic = new IntentFilter();
        filter_dynamic.addAction("jason.broadcast.action_ProductSettings");
        registerReceiver(broadcastReceiver, filter_dynamic);
        // Mode "1" makes the handler run intview, which creates the views and adapter that modes 2
        // to 4 and intdatachoose rely on, so it must be the first load.
        ErpSpList("1");
    }

    /********************************************************************
     ** Loads one page of products; mode picks the handler message
     ** (1 init, 2 refresh, 3 load more, 4 rebuild list)
     ********************************************************************/
    private void ErpSpList(String mode) {
        // initParams comes from the base class. Only page, sp_query, company_id and sort_list vary
        // between calls; the other flags are sent unchanged on every load.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", sp_query);
        params.put("hw_id", "");
        params.put("is_notzero", "1");
        params.put("is_kcpc", "1");
        params.put("page", "" + page);
        params.put("up_company", "0");
        params.put("company_id", Company.company_id);
        params.put("is_kxsl", "0");
        params.put("sp_count", "1");
        params.put("erp_spid", "");
        params.put("sort_list", sort_list);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped first, so a pull-to-refresh or a load-more ends
                    // whatever the response contains.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus accepts the response it is handed to Retstatustrue, and none
                    // of the status handling below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Status 1 carries a page of rows plus the page count and overall
                            // count.
                            String count1 = retvalue.getString("count");
                            String count_all1 = retvalue.getString("count_all");
                            // Page 1 sets both counters. Later pages add their count to the number
                            // already shown, e.g. tv1 "20" plus count "15" shows "35", while tv2
                            // keeps the overall total. tv1 must therefore hold a plain number
                            // here.
                            if (page == 1) {
                                AllSanpDate.SPListcount = count1;
                                AllSanpDate.SPListcount_all = count_all1;
                                tv1.setText(count1);
                                tv2.setText(count_all1);
                            } else {
                                int mcount = Integer.parseInt(count1) + Integer.parseInt(tv1.getText().toString());
                                tv1.setText("" + mcount);
                            }
                            // Reopens the load-more gate closed in setRefreshListener.
                            squareMore = true;

                            // data and hashMaps are replaced together from the same array, which
                            // keeps index i pointing at the same product in both.
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The mode string maps directly to the message code. A mode outside
                            // "1" to "4" posts nothing, so the parsed rows are never shown.
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (mode.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "\u52a0\u8f7d\u66f4\u591a");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no rows: the footer is disabled with the server
                            // message. On page 1 that message goes into tvcontent; on later pages
                            // it is toasted.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Empty arrays make intdata add nothing, so mode 2 or 4 ends with an
                            // empty list, mode 3 leaves the existing rows, and mode 1 builds empty
                            // views.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (mode.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any other status shows a non-empty message and then passes the
                            // response to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // JSON errors are only printed; the spinners were already stopped above.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages run on
     * the main thread, where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Runs once, after the first response: views are bound and the refresh and
                // load-more listeners are attached only now.
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // Refresh rebuilds listData from the new page alone. intdata sets choose to false
                // on every new row, so the loop below counts 0, empties the shared selection,
                // shows "0" and hides the quick-function button.
                listData = new ArrayList<>();
                intdata();
                checkBox_choose.setChecked(false);
                spListAdapter.replaceData(listData);
                AllSanpDate.CommodityDetailssp_listid.clear();
                AllSanpDate.ParametermTopLinkedList.clear();
                AllSanpDate.CommodityDetailssp_listname.clear();
                AllSanpDate.First.clear();
                int num = 0;
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).viewType == 2 && listData.get(i).choose) {
                        num = num + 1;
                        AllSanpDate.CommodityDetailssp_listid.add(listData.get(i).erp_spid);
                        AllSanpDate.CommodityDetailsParameterNane = listData.get(i).sp_name;
                        AllSanpDate.CommodityDetailssp_listname.add(listData.get(i).sp_name);
                    }
                }
                if (AllSanpDate.CommodityDetailssp_listid.size() > 1) {
                    AllSanpDate.CommodityDetailsParameterNane = "\u6279\u91cf\u5173\u8054\u5546\u54c1\uff1a" + num + "\u6761";
                }
                tv_choosenum.setText("" + num);
                if (tv_choosenum.getText().equals("0")) {
                    ll_QuickFunction.setVisibility(View.GONE);
                } else {
                    ll_QuickFunction.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 3) {
                // Load-more: intdata appends the new page to the existing listData, and the
                // adapter is given the grown list.
                intdata();
                spListAdapter.replaceData(listData);
            } else if (msg.what == 4) {
                // Full rebuild after a filter or search. It repeats intview's list setup with a
                // fresh listData, layout manager, adapter and both listeners, because the new
                // adapter has none.
                recyclerView = findViewById(R.id.recyclerView);
                listData = new ArrayList<>();
                intdata();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The grid has 4 columns: a product row spans all 4 and each category row
                        // takes 1. A product with 6 categories therefore shows one full-width
                        // line, then lines of 4 and 2.
                        return listData.get(position).viewType == 2 ? 4 : 1;
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                spListAdapter = new ProductSettingsAdapter(act, getWindowsWidth());
                spListAdapter.setData(listData);
                recyclerView.setAdapter(spListAdapter);
                spListAdapter.SetOnItemClickListener(new ProductSettingsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // Records the clicked index. Only product rows (viewType 0 or 2) open the
                        // parameter screen; category rows (viewType 4) do nothing.
                        AllSanpDate.SPListrecyclerViewpoition = i;
                        if (listData.get(i).viewType == 0 || listData.get(i).viewType == 2) {
                            AllSanpDate.CommodityDetailsParameterActivity = "ProductSettings";
                            // The shared selection becomes just this product, and the header list
                            // is rebuilt from nothing. It gets a label node with parent 0, one
                            // node per linked category with parent 1, then nodes with parents 7, 4
                            // and 7. First collects the category ids as ints, so they must be
                            // numeric.
                            AllSanpDate.CommodityDetailssp_listid.clear();
                            AllSanpDate.CommodityDetailssp_listid.add(listData.get(i).erp_spid);
                            AllSanpDate.ParametermTopLinkedList.clear();
                            AllSanpDate.First.clear();
                            AllSanpDate.CommodityDetailsParameterNane = listData.get(i).sp_name;
                            setsplistpopuTopdata("-100", "\u5df2/\u5f85\u5173\u8054\u5206\u7ea7", 0);

                            for (int s = 0; s < listData.get(i).sort_id_relation_list.size(); s++) {
                                // The id and name lists are parallel, so index s picks the
                                // matching name for each id.
                                setsplistpopuTopdata(listData.get(i).sort_id_relation_list.get(s).toString(), listData.get(i).sort_id_relation_list_name.get(s).toString(), 1);
                                AllSanpDate.First.add(Integer.parseInt(listData.get(i).sort_id_relation_list.get(s).toString()));
                            }
                            setsplistpopuTopdata("-100", "1", 7);
                            setsplistpopuTopdata("-100", " \u5f85\u89e3\u9664\u5173\u8054", 4);
                            setsplistpopuTopdata("-100", "2", 7);
                            AllSanpDate.CommodityDetailsParameter_newup_id = "0";
                            AllSanpDate.CommodityDetailsParameter_newerp_spid = "";
                            Intent intent = new Intent(act, CommodityDetailsParameter_new.class);
                            // Request code 1; the result is handled in onActivityResult.
                            startActivityForResult(intent, 1);
                        }
                    }
                });
                spListAdapter.SetOnItemCheckBoxClickListener(new ProductSettingsAdapter.OnItemCheckBoxClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // Checkbox clicks toggle only the product row at that index.
                        intdatachoose(i);
                    }
                });
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Binds every view and builds the first adapter. It must run before the other handler messages
     * and before intdatachoose, which use tv_choosenum, ll_QuickFunction, checkBox_choose and
     * spListAdapter.
     */
    private void intview() {
        ll_QuickFunction = findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);
        tv_choosenum = findViewById(R.id.tv_choosenum);
        ll_checkBox = findViewById(R.id.ll_checkBox);
        ll_checkBox.setOnClickListener(this);
        checkBox_choose = findViewById(R.id.checkBox_choose);
        ll_top = findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        tvet = findViewById(R.id.tvet);
        // The search bar shows the query the list was loaded with.
        tvet.setText(sp_query);
        ll_centent = findViewById(R.id.ll_centent);
        recyclerView = findViewById(R.id.recyclerView);
        ll_img = findViewById(R.id.ll_img);
        ll_img1 = findViewById(R.id.ll_img1);
        ll_checkBox1 = findViewById(R.id.ll_checkBox1);
        ll_checkBox2 = findViewById(R.id.ll_checkBox2);
        // These two rows act as a pair of exclusive choices, handled in onClick.
        ll_checkBox1.setOnClickListener(this);
        ll_checkBox2.setOnClickListener(this);

        ll_img.setOnClickListener(this);
        ll_img1.setOnClickListener(this);
        img = findViewById(R.id.img);
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox2 = findViewById(R.id.checkBox2);
        // listData must hold the first page before the adapter receives it.
        intdata();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return listData.get(position).viewType == 2 ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        spListAdapter = new ProductSettingsAdapter(act, getWindowsWidth());
        spListAdapter.setData(listData);
        recyclerView.setAdapter(spListAdapter);
        spListAdapter.SetOnItemClickListener(new ProductSettingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.SPListrecyclerViewpoition = i;
                if (listData.get(i).viewType == 0 || listData.get(i).viewType == 2) {
                    AllSanpDate.CommodityDetailsParameterActivity = "ProductSettings";
                    AllSanpDate.CommodityDetailssp_listid.clear();
                    AllSanpDate.CommodityDetailssp_listid.add(listData.get(i).erp_spid);
                    AllSanpDate.ParametermTopLinkedList.clear();
                    AllSanpDate.First.clear();
                    AllSanpDate.CommodityDetailsParameterNane = listData.get(i).sp_name;
                    setsplistpopuTopdata("-100", "\u5df2/\u5f85\u5173\u8054\u5206\u7ea7", 0);

                    for (int s = 0; s < listData.get(i).sort_id_relation_list.size(); s++) {
                        setsplistpopuTopdata(listData.get(i).sort_id_relation_list.get(s).toString(), listData.get(i).sort_id_relation_list_name.get(s).toString(), 1);
                        AllSanpDate.First.add(Integer.parseInt(listData.get(i).sort_id_relation_list.get(s).toString()));
                    }
                    setsplistpopuTopdata("-100", "1", 7);
                    setsplistpopuTopdata("-100", " \u5f85\u89e3\u9664\u5173\u8054", 4);
                    setsplistpopuTopdata("-100", "2", 7);
                    AllSanpDate.CommodityDetailsParameter_newup_id = "0";
                    AllSanpDate.CommodityDetailsParameter_newerp_spid = "";
                    Intent intent = new Intent(act, CommodityDetailsParameter_new.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        spListAdapter.SetOnItemCheckBoxClickListener(new ProductSettingsAdapter.OnItemCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
                intdatachoose(i);
            }
        });
    }

    // Appends a product row (viewType 2) followed by one row per linked category (viewType 4)
    private void intdata() {
        // Every key read with toString must be present in the row, or the call throws. A missing
        // sp_name becomes "", and the image comes from the picture_3_url key.
        for (int i = 0; i < hashMaps.size(); i++) {
            SPListData2 bigItem = new SPListData2();
            bigItem.id = hashMaps.get(i).get("id").toString();
            if (hashMaps.get(i).get("sp_name") != null) {
                bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
            } else {
                bigItem.sp_name = "";
            }
            bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
            bigItem.sp_no = hashMaps.get(i).get("sp_no").toString();
            bigItem.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
            bigItem.sp_gg = hashMaps.get(i).get("sp_gg").toString();
            bigItem.sp_unit = hashMaps.get(i).get("sp_unit").toString();
            bigItem.sp_tymc = hashMaps.get(i).get("sp_tymc").toString();
            bigItem.manufactor = hashMaps.get(i).get("manufactor").toString();
            bigItem.picture_3 = hashMaps.get(i).get("picture_3_url").toString();
            bigItem.choose = false;

            try {
                // Category ids and names come from the raw org.json array at the same index. The
                // loop is bounded by the names array, so the ids array must be at least as long.
                json_sort_id_relation_list_name = data.getJSONObject(i).getJSONArray("sort_id_relation_list_name");
                json_sort_id_relation_list = data.getJSONObject(i).getJSONArray("sort_id_relation_list");

                for (int s = 0; s < json_sort_id_relation_list_name.length(); s++) {
                    bigItem.sort_id_relation_list_name.add(json_sort_id_relation_list_name.get(s).toString());
                    bigItem.sort_id_relation_list.add(json_sort_id_relation_list.get(s).toString());
                }
            } catch (JSONException e) {
                // Errors are only printed; the product row is still added.
                e.printStackTrace();
            }
            bigItem.viewType = 2;
            // intimg is the index within the current page, not within listData: the first product
            // of page 2 also gets 0.
            bigItem.intimg = i;
            listData.add(bigItem);

            try {
                for (int s = 0; s < json_sort_id_relation_list_name.length(); s++) {
                    // Category rows carry the category name in sp_name and the category id in
                    // erp_spid.
                    SPListData2 smallItem = new SPListData2();
                    smallItem.sp_name = json_sort_id_relation_list_name.get(s).toString();
                    smallItem.erp_spid = json_sort_id_relation_list.get(s).toString();
                    smallItem.viewType = 4;
                    listData.add(smallItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // poition: -1 clears all selections, -2 selects all, otherwise toggles that row
    private void intdatachoose(int poition) {
        // Two passes copy every row into new objects. The first pass sets choose, and the second
        // copies the result into a fresh listData handed to the adapter. Category id and name
        // lists are shared by reference, and any row that is not viewType 2 is written back as
        // viewType 4.
        List<SPListData2> newlistData = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).viewType == 2) {
                SPListData2 bigItem = new SPListData2();
                bigItem.id = listData.get(i).id;
                bigItem.sp_name = listData.get(i).sp_name;
                bigItem.erp_spid = listData.get(i).erp_spid;
                bigItem.sp_no = listData.get(i).sp_no;
                bigItem.sp_pzwh = listData.get(i).sp_pzwh;
                bigItem.sp_gg = listData.get(i).sp_gg;
                bigItem.sp_unit = listData.get(i).sp_unit;
                bigItem.sp_tymc = listData.get(i).sp_tymc;
                bigItem.manufactor = listData.get(i).manufactor;
                bigItem.picture_3 = listData.get(i).picture_3.toString();
                bigItem.sort_id_relation_list_name = listData.get(i).sort_id_relation_list_name;
                bigItem.sort_id_relation_list = listData.get(i).sort_id_relation_list;
                // Example: poition 3 flips row 3's choose from false to true and keeps every other
                // row. An index that points at a category row, or -3, changes nothing.
                if (poition == -1) {
                    bigItem.choose = false;
                } else if (poition == -2) {
                    bigItem.choose = true;
                } else if (i == poition) {
                    if (listData.get(i).choose) {
                        bigItem.choose = false;
                    } else {
                        bigItem.choose = true;
                    }
                } else {
                    bigItem.choose = listData.get(i).choose;
                }
                bigItem.viewType = 2;
                newlistData.add(bigItem);
            } else {
                SPListData2 bigItem = new SPListData2();
                bigItem.sp_name = listData.get(i).sp_name;
                bigItem.erp_spid = listData.get(i).erp_spid;
                bigItem.viewType = 4;
                newlistData.add(bigItem);
            }
        }
        listData = new ArrayList<>();
        for (int i = 0; i < newlistData.size(); i++) {
            if (newlistData.get(i).viewType == 2) {
                SPListData2 bigItem = new SPListData2();
                bigItem.id = newlistData.get(i).id;
                bigItem.sp_name = newlistData.get(i).sp_name;
                bigItem.erp_spid = newlistData.get(i).erp_spid;
                bigItem.sp_no = newlistData.get(i).sp_no;
                bigItem.sp_pzwh = newlistData.get(i).sp_pzwh;
                bigItem.sp_gg = newlistData.get(i).sp_gg;
                bigItem.sp_unit = newlistData.get(i).sp_unit;
                bigItem.sp_tymc = newlistData.get(i).sp_tymc;
                bigItem.manufactor = newlistData.get(i).manufactor;
                bigItem.picture_3 = newlistData.get(i).picture_3.toString();
                bigItem.sort_id_relation_list_name = newlistData.get(i).sort_id_relation_list_name;
                bigItem.sort_id_relation_list = newlistData.get(i).sort_id_relation_list;
                bigItem.choose = newlistData.get(i).choose;
                bigItem.viewType = 2;
                listData.add(bigItem);
            } else {
                SPListData2 bigItem = new SPListData2();
                bigItem.sp_name = newlistData.get(i).sp_name;
                bigItem.erp_spid = newlistData.get(i).erp_spid;
                bigItem.viewType = 4;
                listData.add(bigItem);
            }
        }
        spListAdapter.replaceData(listData);

        // The shared selection is rebuilt from chosen products in list order.
        // CommodityDetailsParameterNane ends up as the last chosen name, or, with two or more
        // chosen, a fixed batch label carrying the count, e.g. 3.
        AllSanpDate.CommodityDetailssp_listid.clear();
        AllSanpDate.ParametermTopLinkedList.clear();
        AllSanpDate.CommodityDetailssp_listname.clear();
        AllSanpDate.First.clear();
        int num = 0;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).viewType == 2 && listData.get(i).choose) {
                num = num + 1;
                AllSanpDate.CommodityDetailssp_listid.add(listData.get(i).erp_spid);
                AllSanpDate.CommodityDetailsParameterNane = listData.get(i).sp_name;
                AllSanpDate.CommodityDetailssp_listname.add(listData.get(i).sp_name);
            }
        }
        if (AllSanpDate.CommodityDetailssp_listid.size() > 1) {
            AllSanpDate.CommodityDetailsParameterNane = "\u6279\u91cf\u5173\u8054\u5546\u54c1\uff1a" + num + "\u6761";
        }
        tv_choosenum.setText("" + num);
        // The quick-function button is visible only while at least one product is chosen.
        if (tv_choosenum.getText().equals("0")) {
            ll_QuickFunction.setVisibility(View.GONE);
        } else {
            ll_QuickFunction.setVisibility(View.VISIBLE);
        }
    }

    /********************************************************************
     ** Adds a header node for the parameter screen; viewType is stored as parent id
     ********************************************************************/
    private void setsplistpopuTopdata(final String id, final String name, final int viewType) {
        // Wraps the arguments in an anonymous Node: id and label come back as given, and the
        // viewType int is returned as the parent id. Because parent and child always return false,
        // these nodes never link to each other. Calls append in order, so call order is node
        // order.
        Node node = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return viewType;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }
        };
        AllSanpDate.ParametermTopLinkedList.add(node);
    }

    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1, and mode 2 replaces the whole list.
                page = 1;
                ErpSpList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The gate is closed and page incremented before the request. If that page comes
                // back with status 0, the gate stays closed and page keeps its new value until a
                // refresh or reload.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    ErpSpList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to back(); every other key returns false.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            result = true;
        } else {
            result = false;
        }
        return result;
    }


    private void back() {
        // Resets the shared list-screen state in AllSanpDate and the category ids in SPListData
        // before AllBack.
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
        AllBack(AllSanpDate.ProductSettingsActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each button is debounced by its own view id through ButtonUtils.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_top)) {
                    // Opens search with request code 2 and marks this screen as the one to return
                    // to.
                    AllSanpDate.SPListPopuLinkedList.clear();
                    AllData.SearchForBackActivity = "ProductSettings";
                    Intent intent = new Intent(act, SearchFor.class);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.ll_QuickFunction:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_QuickFunction)) {
                    // Opens the parameter screen for the current multi-selection as intdatachoose
                    // left it. The header has no category nodes, only the label node and the 7, 4,
                    // 7 nodes.
                    AllSanpDate.CommodityDetailsParameterActivity = "ProductSettings";
                    AllSanpDate.ParametermTopLinkedList.clear();
                    setsplistpopuTopdata("-100", "\u5df2/\u5f85\u5173\u8054\u5206\u7ea7", 0);

                    setsplistpopuTopdata("-100", "1", 7);
                    setsplistpopuTopdata("-100", " \u5f85\u89e3\u9664\u5173\u8054", 4);
                    setsplistpopuTopdata("-100", "2", 7);
                    AllSanpDate.CommodityDetailsParameter_newup_id = "0";
                    AllSanpDate.CommodityDetailsParameter_newerp_spid = "";
                    Intent intent = new Intent(act, CommodityDetailsParameter_new.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_checkBox:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_checkBox)) {
                    // Toggles the select-all box: unchecking clears every product (-1) and
                    // checking chooses every product (-2).
                    if (checkBox_choose.isChecked()) {
                        checkBox_choose.setChecked(false);
                        intdatachoose(-1);
                    } else {
                        checkBox_choose.setChecked(true);
                        intdatachoose(-2);
                    }
                }
                break;
            case R.id.ll_img1:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_img1)) {
                    // The picker lists the company's default category and keeps the ticks in
                    // SPListData.sort_id, which request 1 sends as sort_list.
                    AllSanpDate.SPListPopuid = Default_company_info.default_sp_sort_id;
                    AllSanpDate.SPListPopu_Activity = "ProductSettings";
                    Intent intent = new Intent(act, SPListPopu_.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_checkBox1:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_checkBox1)) {
                    // After a click on either row, that row's box is checked and the other's is
                    // unchecked. Neither box's state is sent by any request in this activity.
                    if (checkBox1.isChecked()) {
                        checkBox2.setChecked(false);
                    } else {
                        checkBox1.setChecked(true);
                        checkBox2.setChecked(false);
                    }
                }
                break;
            case R.id.ll_checkBox2:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_checkBox2)) {
                    if (checkBox2.isChecked()) {
                        checkBox1.setChecked(false);
                    } else {
                        checkBox2.setChecked(true);
                        checkBox1.setChecked(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /********************************************************************
     ** Request 1: parameter screen changed links or categories picked; request 2: search returned
     ********************************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent or an empty "data" extra only refreshes the shared selection. A null
        // intent also skips the request-1 reload below.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && (data == null || "".equals(data.getStringExtra("data")))) {
            // No row index matches -3, so this only rebuilds the shared selection from listData.
            intdatachoose(-3);
        }
        // A non-empty result wraps SPListData.sort_id as text in a one-entry map, and
        // setJSONObject turns it into sort_list. The selection display is reset and the list
        // reloads from page 1 in mode 4.
        if (requestCode == 1 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                HashMap<String, Object> map = new HashMap<String, Object>() {{
                    put("sort_id", SPListData.sort_id.toString());
                }};
                UpDatahashMaps.clear();
                UpDatahashMaps.add(map);
                sort_list = setJSONObject(UpDatahashMaps).toString();
                checkBox_choose.setChecked(false);
                tv_choosenum.setText("0");
                ll_QuickFunction.setVisibility(View.GONE);
                page = 1;
                ErpSpList("4");
            }
        }

        // A non-empty search result drops the category filter and its saved state, takes the new
        // query from AllSanpDate, and reloads from page 1. The bar label is updated either way: a
        // fixed placeholder when the query is empty, otherwise the query.
        if (requestCode == 2 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                AllSanpDate.SPListpage = 1;
                sort_list = "";
                SPListData.sort_id.clear();
                SPListData.id = "-10";
                AllSanpDate.TopmLinkedList.clear();
                sp_query = AllSanpDate.SPListsp_query;
                page = 1;
                ErpSpList("4");
            }
            if (AllSanpDate.SPListsp_query.equals("")) {
                tvet.setText("\u641c\u7d22");
            } else {
                tvet.setText(AllSanpDate.SPListsp_query);
            }
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String line1 = intent.getExtras().getString("data");
            if (!line1.equals("")) {

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Screen width in pixels, passed to each ProductSettingsAdapter the activity creates.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
