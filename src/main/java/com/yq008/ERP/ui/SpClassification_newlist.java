/*
 * Shows a two-pane product browser: a vertical list of categories fetched with the SortList call,
 * and a paged list of products for the selected category fetched with UpErpSpList. Control runs as
 * a chain: onCreate sends the category request, its callback posts message 100, the handler builds
 * the category list and requests page one, and that callback posts 200 to build the product
 * adapter. Later pages, pull-to-refresh and category clicks go through getRightAndRightData_ and
 * append into listData on the UI thread. Selection, ids and counts are shared with other screens
 * through static fields of AllSanpDate and SPListData. Tapping the title bar loads another
 * category level and opens SpClassificationPopu, and a non-empty result from it reloads both
 * lists.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AllData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.adapter.SpClassification_newlisthAdapter;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpClassification_newlist extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private Tab5LeftAdapter lsftAdapter;
    /**
     * Raw category array from the last SortList response; it is replaced, never appended to, and
     * stays an empty array when the server reports status 0.
     */
    private JSONArray LeftAndRightJson = new JSONArray();
    /**
     * Parsed form of LeftAndRightJson, rebuilt on every message 100 and read only by intLeftdata.
     */
    List<HashMap> LefthashMaps = new ArrayList<>();
    /**
     * Category rows backing the left adapter. Only onActivityResult clears it, so intLeftdata
     * relies on that clear to avoid adding a second copy of the rows.
     */
    private final List<Tab5TopData> LeftList = new ArrayList<>();
    /**
     * Scratch list for the sort_list parameter; both product requests clear it before adding, so
     * it never holds more than one entry.
     */
    List<HashMap> UpDatahashMaps = new ArrayList<>();
    private RecyclerView rightRecyclerView, leftRecyclerView,hRecyclerView;//左侧recyclerView和右侧recyclerView
    /**
     * Rows of the most recent product page only; getRightdata and getRightdata_ copy them into
     * listData.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    TextView tvtop;
    private LinearLayout ll_tvtop,ll_top,ll_img,ll_hRecyclerView;
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Every product row shown so far, across all loaded pages. Refresh, category clicks and a
     * popup result clear it before requesting page 1 again.
     */
    private List<SPListData2> listData = new ArrayList<>();
    /**
     * Page number sent to UpErpSpList; it starts at 1 and is reset to 1 whenever listData is
     * cleared.
     */
    private int page = 1;
    private SPListAdapter spListAdapter;
    private SpClassification_newlisthAdapter hadapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spclassification_newlist);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        ActivityScreenAdaptation();
        intview();
        // The argument is read after intview has run, so the first SortList request uses the id
        // that intview assigns.
        getLeftAndRightData(AllSanpDate.SpClassificationPopuid);
    }

    private void intview() {
        back=findViewById(R.id.back);
        back.setOnClickListener(this);
        // Set before onCreate reads it, so this value decides which categories the first request
        // loads. It is also the id given to the leading entry of the left list.
        AllSanpDate.SpClassificationPopuid = "251";
        ll_top=findViewById(R.id.ll_top);ll_top.setOnClickListener(this);
        ll_tvtop = (LinearLayout) findViewById(R.id.ll_tvtop); ll_tvtop.setOnClickListener(this);
        tvtop = (TextView) findViewById(R.id.tvtop);
        ll_img=findViewById(R.id.ll_img);
        // The category click handler toggles ll_hRecyclerView against ll_img, so one of the two is
        // visible at a time.
        ll_hRecyclerView = (LinearLayout) findView(R.id.ll_hRecyclerView);
        hRecyclerView = (RecyclerView)findView(R.id.hRecyclerView);
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hRecyclerView.setLayoutManager(linearLayoutManager);
        // Fills the horizontal list with six copies of the same text; nothing else in this class
        // changes hadapter's data.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add("测试");
        }
        hadapter = new SpClassification_newlisthAdapter(act);
        hadapter.setData(list);
        hRecyclerView.setAdapter(hadapter);
    }
    /**
     * Network callbacks post numbered messages here, so the views are built on the looper of the
     * thread that created the activity. 100 means categories arrived, 200 means page one arrived,
     * 300 means the title-bar categories arrived.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {intLeftAndgetRightdata();}
            if(msg.what==200){getRightdata();}
            if (msg.what == 300) {
                // An empty title-bar list opens nothing, so a status 0 response to getTopData
                // leaves the screen as it is.
                if (AllSanpDate.SpClassification_newlisttophashMaps.size() > 0) {ShowTop();}}
            super.handleMessage(msg);
        }
    };

    private void intLeftAndgetRightdata() {
        // An empty array skips parsing, and intLeftdata then adds no rows.
        if (LeftAndRightJson.length() > 0) {LefthashMaps = JSON.parseArray(LeftAndRightJson.toString(), HashMap.class);} else {LefthashMaps = new ArrayList<>();}
        intLeftdata();
        // These views are looked up only here, so rightRecyclerView and swiperefreshlayout stay
        // null until the first category response is handled. The refresh and load-more listeners
        // must be attached after this point.
        rightRecyclerView = (RecyclerView) findViewById(R.id.rightRecyclerView);
        swiperefreshlayout=findViewById(R.id.swiperefreshlayout);
        // Page one goes through the variant that posts message 200, because that path creates
        // spListAdapter. The underscore variant does nothing visible until the adapter exists.
        getRightAndRightData("",page);
        setRefreshListener();
        setLoadMore();
    }
    private void NotifyDataSetChangedAdapter() {
        // HTTP callbacks may not run on the UI thread, so the copy into listData and the adapter
        // update are queued onto it.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When page one has not yet created the adapter, this response's rows are dropped
                // and not copied into listData.
                if (spListAdapter != null) {
                    getRightdata_();
                    spListAdapter.setData(listData);
                    spListAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before page 1 is requested, because getRightdata_ appends to
                // listData and does not replace it.
                if (listData.size() > 0) {
                    listData.clear();
                }
                page = 1;
                getRightAndRightData_("", page);
            }
        });
    }
    /**
     * Load-more gate. Only a status 1 product response sets it true, and each load-more request
     * sets it false. So at most one further page is in flight, and after an empty (status 0) page
     * no more pages load until a refresh or category click gets data again.
     */
    boolean squareMore = false;
    void setLoadMore() {
        rightRecyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                //进行判断，防止触底多次调用加载更多
                if (squareMore) {
                    squareMore = false;
                    //加载更多调用页数进行叠加
                    page=page+1;
                    getRightAndRightData_("", page);
                }
            }
        });
    }
    /**
     * Sends the product list request for the current sort_id. Like getRightAndRightData, it
     * clears UpDatahashMaps first, so sort_list holds one entry and not every sort id used so far.
     */
    private void getRightAndRightData_(String sp_query, int page) {
        UpDatahashMaps.clear();
        // The sort id is read from SPListData when the request is sent, so it follows whichever
        // category was selected last.
        HashMap<String, Object> map = new HashMap<String, Object>() {{put("sort_id", SPListData.sort_id.toString());}};
        UpDatahashMaps.add(map);
        // The single-entry list is turned into JSON by the setJSONObject helper inherited from the
        // base class.
        String sort_list = setJSONObject(UpDatahashMaps).toString();
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", sp_query);
        params.put("hw_id", "");
        params.put("is_notzero", "1");
        params.put("is_kcpc", "1");
        params.put("page", page + "");
        params.put("up_company", "0");
        // The product request uses the company id from AllSanpDate, while the SortList requests
        // use Company.company_id.
        params.put("company_id",AllSanpDate.CompanyId_interchangeable);
        params.put("is_kxsl", "0");
        params.put("sp_count", "1");
        params.put("erp_spid", "");
        params.put("sort_list", sort_list);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The spinner is stopped before the status is checked, so a refresh ends on
                    // any parsed response, including the forced-exit case.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {Retstatustrue(jObj);} else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Re-arms the load-more gate only when the server returned data.
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The array is not kept, but getJSONArray throws JSONException when
                            // sort_data is absent. That sends control to the catch block, and the
                            // adapter is not notified.
                            retvalue.getJSONArray("sort_data");
                            NotifyDataSetChangedAdapter();
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // A status 0 page contributes no rows; the adapter is still notified,
                            // so a cleared listData shows as an empty list.
                            hashMaps = new ArrayList<HashMap>();
                            retvalue.getJSONArray("sort_data");
                            NotifyDataSetChangedAdapter();
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the server message, if there is
                            // one, and hands the whole response to ForcedExit.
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
     * Builds the product list for page one: it appends the page's rows to listData, then installs
     * a fresh layout manager and a fresh SPListAdapter. Any earlier adapter is therefore replaced,
     * not updated.
     */
    private void getRightdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            // Only sp_name is checked. The other nine keys are dereferenced with toString, so
            // every row with a name must carry all of them as non-null values.
            if (hashMaps.get(i).get("sp_name") != null) {
                SPListData2 bigItem = new SPListData2();
                bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
                bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
                bigItem.sp_no = hashMaps.get(i).get("sp_no").toString();
                bigItem.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
                bigItem.sp_gg = hashMaps.get(i).get("sp_gg").toString();
                bigItem.sp_unit = hashMaps.get(i).get("sp_unit").toString();
                bigItem.sp_tymc = hashMaps.get(i).get("sp_tymc").toString();
                bigItem.manufactor = hashMaps.get(i).get("manufactor").toString();
                bigItem.picture_3 = hashMaps.get(i).get("picture_3").toString();
                bigItem.sp_price_lsj = hashMaps.get(i).get("sp_price_lsj").toString();
                bigItem.viewType = 3;
                bigItem.intimg = -1;
                listData.add(bigItem);
            }
        }
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rightRecyclerView.setLayoutManager(linerLayoutManager);
        // The screen width in pixels is passed to the adapter, as measured by getWindowsWidth.
        spListAdapter = new SPListAdapter(act, getWindowsWidth());
        spListAdapter.setData(listData);
        rightRecyclerView.setAdapter(spListAdapter);
    }
    /**
     * Same row mapping as getRightdata, but it leaves the adapter alone;
     * NotifyDataSetChangedAdapter pushes listData and notifies afterwards. Any change to the
     * mapping has to be made in both methods.
     */
    private void getRightdata_() {
        for (int i = 0; i < hashMaps.size(); i++) {
            if (hashMaps.get(i).get("sp_name") != null) {
                SPListData2 bigItem = new SPListData2();
                bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
                bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
                bigItem.sp_no = hashMaps.get(i).get("sp_no").toString();
                bigItem.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
                bigItem.sp_gg = hashMaps.get(i).get("sp_gg").toString();
                bigItem.sp_unit = hashMaps.get(i).get("sp_unit").toString();
                bigItem.sp_tymc = hashMaps.get(i).get("sp_tymc").toString();
                bigItem.manufactor = hashMaps.get(i).get("manufactor").toString();
                bigItem.picture_3 = hashMaps.get(i).get("picture_3").toString();
                bigItem.sp_price_lsj = hashMaps.get(i).get("sp_price_lsj").toString();
                bigItem.viewType = 3;
                bigItem.intimg = -1;
                listData.add(bigItem);
            }
        }
    }
    /**
     * First-page request. It clears UpDatahashMaps first, so sort_list holds only the current
     * sort_id entry.
     */
    private void getRightAndRightData(String sp_query,int page) {
        UpDatahashMaps.clear();
        HashMap<String, Object> map = new HashMap<String, Object>() {{put("sort_id", SPListData.sort_id.toString());}};
        UpDatahashMaps.add(map);
        String sort_list = setJSONObject(UpDatahashMaps).toString();
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", sp_query);
        params.put("hw_id", "");
        params.put("is_notzero", "1");
        params.put("is_kcpc", "1");
        params.put("page", page + "");
        params.put("up_company", "0");
        params.put("company_id",AllSanpDate.CompanyId_interchangeable);
        params.put("is_kxsl", "0");
        params.put("sp_count", "1");
        params.put("erp_spid", "");
        params.put("sort_list", sort_list);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {Retstatustrue(jObj);} else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Only the first-page request stores the page and total counts; later
                            // pages leave them unchanged.
                            AllSanpDate.SPListcount = retvalue.getString("count");
                            AllSanpDate.SPListcount_all = retvalue.getString("count_all");
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            retvalue.getJSONArray("sort_data");
                            // Handing off to the handler lets getRightdata touch views on the
                            // thread that owns them.
                            handler.sendEmptyMessage(200);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            hashMaps = new ArrayList<HashMap>();
                            retvalue.getJSONArray("sort_data");
                            // Page one with status 0 still builds an adapter, so the right list
                            // exists (empty) and later refreshes can notify it.
                            handler.sendEmptyMessage(200);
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
     * Builds the left list: a leading entry whose id is the category id the list was fetched
     * under, then one entry per server row with a sort_name. It then restores the selection and
     * sets the sort id that the product requests send.
     */
    private void intLeftdata() {
        //创建初始化数据
        if (LefthashMaps.size() > 0) {
            Tab5TopData mbigItem = new Tab5TopData();
            mbigItem.sort_name = "全部";
            mbigItem.sort_up_id = "";
            mbigItem.id  = AllSanpDate.SpClassificationPopuid;
            mbigItem.viewType = 0;
            mbigItem.sort_grand_name = "";
            mbigItem.end_sort = "";
            mbigItem.sort_type = "";
            mbigItem.class_type = "";
            LeftList.add(mbigItem);
            // The first row's grand id is what the title-bar tap later sends to getTopData.
            AllSanpDate.SpClassificationPopugrandid=LefthashMaps.get(0).get("sort_grand_id").toString();
            for (int i = 0; i < LefthashMaps.size(); i++) {
                if (LefthashMaps.get(i).get("sort_name") != null) {
                    Tab5TopData bigItem = new Tab5TopData();
                    bigItem.sort_name = LefthashMaps.get(i).get("sort_name").toString();
                    bigItem.sort_up_id = LefthashMaps.get(i).get("sort_up_id").toString();
                    bigItem.id = LefthashMaps.get(i).get("id").toString();
                    bigItem.viewType = 0;
                    bigItem.sort_grand_name = LefthashMaps.get(i).get("sort_grand_name").toString();
                    bigItem.end_sort = LefthashMaps.get(i).get("end_sort").toString();
                    bigItem.sort_type = LefthashMaps.get(i).get("sort_type").toString();
                    bigItem.class_type = LefthashMaps.get(i).get("class_type").toString();
                    LeftList.add(bigItem);
                }
            }
        }
        //创建默认的线性LayoutManager
        leftRecyclerView = (RecyclerView) findViewById(R.id.leftRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        lsftAdapter = new Tab5LeftAdapter(act);
        //设置适配器数据
        if (LeftList.size() > 0) {
            lsftAdapter.setData(LeftList);
            leftRecyclerView.setAdapter(lsftAdapter);
            lsftAdapter.setSelectedPosition(AllSanpDate.Tab5LeftPoition);
            // Selection is restored from shared state, not from the adapter. onActivityResult
            // resets it to 0 before a reload so that it points into the new list.
            AllSanpDate.Tab5LeftPoitionId  = LeftList.get(AllSanpDate.Tab5LeftPoition).id;
            // The old id is cleared before the new one is set, so the sort_list parameter carries
            // only the selected category.
            SPListData.clearsort_id();
            SPListData.setsort_id(LeftList.get(AllSanpDate.Tab5LeftPoition).id);
            SPListData.id = LeftList.get(AllSanpDate.Tab5LeftPoition).id;
            lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    // Index 0 is the leading entry added above, which shows ll_img; any real
                    // category shows the horizontal list instead.
                    if(i==0){
                        ll_img.setVisibility(View.VISIBLE);
                        ll_hRecyclerView.setVisibility(View.GONE);
                    }else {
                        ll_img.setVisibility(View.GONE);
                        ll_hRecyclerView.setVisibility(View.VISIBLE);
                    }
                    // Centres the tapped entry in the left list.
                    MyUtils.moveToMiddle(leftRecyclerView,i);
                    AllSanpDate.Tab5LeftPoition = i;
                    AllSanpDate.Tab5LeftPoitionId = LeftList.get(AllSanpDate.Tab5LeftPoition).id;
                    SPListData.clearsort_id();
                    SPListData.setsort_id(LeftList.get(AllSanpDate.Tab5LeftPoition).id);
                    SPListData.id = LeftList.get(AllSanpDate.Tab5LeftPoition).id;
                    lsftAdapter.setSelectedPosition(i);
                    // A category switch discards the previous category's rows and reloads from
                    // page 1 through the appending path.
                    if(listData.size()>0){listData.clear();}
                    page=1;
                    getRightAndRightData_("", page);
                }
            });
        }
    }
    private void getLeftAndRightData(String sort_up_id) {
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);
        // is_power "1" here and "2" in getTopData are the only differences between the two
        // SortList requests besides sort_up_id.
        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        pas.put("sort_class_type", "141");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {Retstatustrue(jObj);} else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            LeftAndRightJson = retvalue.getJSONArray("data");
                            handler.sendEmptyMessage(100);
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 still posts message 100, so the left list is built empty
                            // and page one is requested with the existing sort id.
                            LeftAndRightJson = new JSONArray();
                            handler.sendEmptyMessage(100);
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
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // Returns result code 20 with an empty "data" extra to whichever activity started this
        // one.
        setResult(20, data);
        this.finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than Back return false without calling the superclass, so this method itself
        // does nothing for them.
        boolean keyHandled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                keyHandled = true;
                back();
                break;
            default:
                break;

        }
        return keyHandled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so a rapid second tap on the same control
                // is ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {back();}
                break;
            case R.id.ll_tvtop:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Uses the grand id taken from the first category row; before the first
                    // category response arrives it is whatever AllSanpDate held already.
                    getTopData(AllSanpDate.SpClassificationPopugrandid);
                }
                break;
            case R.id.ll_top://搜索
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Records this screen's name for SearchFor before it opens.
                    AllData.SearchForBackActivity="SpClassification_newlist";
                    openonlyActivity(SearchFor.class);
                }
                break;
        }
    }
    /**
     * Loads a further category level under the grand id and stores it in AllSanpDate for
     * SpClassificationPopu. Message 300 then opens the popup only when the list is non-empty.
     */
    private void getTopData(String sort_up_id) {
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "2");
        pas.put("is_sort", "1");
        pas.put("sort_class_type", "141");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {Retstatustrue(jObj);} else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Stored in shared static state, not in a field of this activity, so
                            // the popup activity can read it.
                            AllSanpDate.SpClassification_newlisttophashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(300);
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 replaces any earlier list with an empty one, so the handler
                            // opens no popup.
                            AllSanpDate.SpClassification_newlisttophashMaps = new ArrayList<HashMap>();
                            handler.sendEmptyMessage(300);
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
    private void ShowTop() {
        Intent i = new Intent(act, SpClassificationPopu.class);
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(i,100);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or an empty "data" string leaves the current lists untouched. Only a
        // non-empty label triggers the reload.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            tvtop.setText(data.getStringExtra("data").toString());
            // Clearing LeftList here keeps intLeftdata from adding the new rows after the old
            // ones.
            LeftList.clear();
            if(listData.size()>0){listData.clear();}
            page=1;
            // The selection returns to the leading entry so that the restored index is valid for
            // the new, possibly shorter, list.
            AllSanpDate.Tab5LeftPoition = 0;
            // Reads the shared category id when called. The reload then runs the same chain as
            // onCreate (messages 100 and 200), which installs a new product adapter.
            getLeftAndRightData(AllSanpDate.SpClassificationPopuid);
        }
    }
    /**
     * Measures the default display, not the view, so the result is the full screen width in
     * pixels.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
