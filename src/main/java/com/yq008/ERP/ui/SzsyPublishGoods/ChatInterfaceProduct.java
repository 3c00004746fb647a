/*
 * Shows a paged, pull-to-refresh list of the company's products from the "UpErpSpList" request and
 * hands one picked product back to the caller. onCreate sends the first request with load type
 * "1". Each successful response stores its rows in HashMapdata and posts a message to handler. On
 * the first load the handler builds the views and listeners; on later loads it appends rows
 * through setData and refreshes the adapter. A row tap copies that product into the shared
 * ChatInterfaceData fields and finishes with "one"; back finishes with "".
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatInterfaceProduct extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private LinearLayout back, ll_Settlement;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView, recyclerViewtop;
    private MyProductAdapter adapter;
    private TabSzsy_TopAdapter topAdapter;
    private LinearLayout content;
    private TextView tvcontent, tvtop;
    /**
     * Holds the tab strip's items; each AddtopView call adds one Tab5TopData, and only one call
     * happens per first load.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows shown by the adapter, which is handed this same list object. setData only appends and
     * only the refresh listener clears it, so load-more pages accumulate.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private List<String> lsitId = new ArrayList<>();
    List<HashMap> UpDatahashMaps = new ArrayList<>();
    //true不是最后一页
    boolean squareMore = false;
    /**
     * Rows of the latest response page only: a status-1 response replaces it with the parsed
     * array, and a status-0 response replaces it with an empty list.
     */
    List<HashMap> HashMapdata = new ArrayList<HashMap>();
    /**
     * Sent as the "page" request parameter; refresh sets it back to 1 and each granted load-more
     * adds one.
     */
    int page = 1;
    String sort_list;
    /**
     * Sent unchanged as the "sp_query" parameter with every request.
     */
    private  String sp_query = "";


    /**
     * Network callbacks post here so view work runs on the thread that created the handler. A
     * what-2 message uses adapter, so it relies on a what-1 message having run intview first.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // intview itself calls setData, so the first page is appended here without a
                // separate setData call.
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                setData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The layout must be set before any findViewById. The refresh layout and footer are looked up
     * here because the first response's callback already uses them.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.chatinterfaceproduct);
        StatusBarUtil.setTransparentForImageViewInFragment(ChatInterfaceProduct.this, null);
        ActivityScreenAdaptation();
        //把新页面加到集合里
        ChatInterfaceData.AddActivity(ChatInterfaceProduct.this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);

        content = (LinearLayout) findViewById(R.id.content);
        tvcontent = (TextView) findViewById(R.id.tvcontent);


        // Load type "1" marks the first load, which makes the handler build the views instead of
        // appending.
        ErpSpList("1");
    }

    /**
     * Attached only once the first page has been handled, so no refresh or load-more can run
     * before adapter exists.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh resets to page 1 and clears contentList, so setData fills
                // the list with the new rows only.
                page = 1;
                contentList.clear();
                adapter.notifyDataSetChanged();
                ErpSpList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    // Clearing the flag before the request means a second pull-up before the
                    // response arrives does not advance page again. Example: page 2 is shown with
                    // squareMore true, a pull-up requests page 3, and the next status-1 response
                    // sets the flag back to true.
                    squareMore = false;
                    page = page + 1;
                    ErpSpList("3");
                } else {
                    // With no further page allowed, the footer is stopped at once instead of
                    // waiting for a request.
                    swiperefreshlayout.finishLoadMore();
                }
            }

        });
    }

    //搜索
    private void ErpSpList(final String loadType) {
        // Builds the fixed filter parameters plus company, page and query, and posts them; the
        // load type only decides between message 1 ("1") and message 2 (anything else).
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = initParams("UpErpSpList");
        params.put("list_type", "2072");
        params.put("is_plat_verify", "1");
        params.put("is_plat", "1");
        params.put("is_formal", "1");
        params.put("company_id", Company.company_id);
        params.put("page", "" + page);
        params.put("sp_query", sp_query);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped before any parsing, so they stop even when the
                    // body fails to parse.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When the base class's Retstatus accepts the response, Retstatustrue handles
                    // it and the handler gets no message.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            // Each array element becomes one HashMap. setData later reads id,
                            // erp_spid, sp_gg, sp_name, manufactor and picture_3 from it, and a
                            // missing key reads as an empty string.
                            HashMapdata = JSON.parseArray(data.toString(), HashMap.class);
                            // Only the first load builds the views; refresh ("2") and load more
                            // ("3") append.
                            if (loadType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no rows for this page. On page 1 the message becomes
                            // the empty-state text; on later pages it is shown as a toast, with a
                            // fixed text when the message is empty.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    if (!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    } else {
                                        BToast.showText(act, "已经到底了", AllSanpDate.BToastTime, "no");
                                    }
                                }
                            }
                            // An empty list still goes through the handler, so a first load builds
                            // empty views and a later load appends nothing.
                            HashMapdata = new ArrayList<HashMap>();
                            if (loadType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            // Any other status shows a non-empty message, then hands the whole
                            // response to ForcedExit, and no message is posted.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // JSON errors are only printed, so the list keeps its previous rows.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Result code 20 with a "data" extra lets the caller tell a selection ("one") from a cancel
     * ("").
     */
    private void back(String value) {
        Intent dataS = new Intent();
        dataS.putExtra("data", value);
        setResult(20, dataS);
        finish();
    }

    private void intview() {

        AddtopView();

        ll_Settlement = (LinearLayout) findViewById(R.id.ll_Settlement);
        ll_Settlement.setOnClickListener(this);

        tvtop = (TextView) findViewById(R.id.tvtop);
        // The title comes from the shared ChatInterfaceData, set outside this activity.
        tvtop.setText(ChatInterfaceData.ChatInterfaceProductActivityName);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Rows are appended before the adapter exists. Because the adapter is given the same list,
        // later appends show after notifyDataSetChanged.
        setData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        // i indexes contentList. The shared list is cleared first so it holds exactly the tapped
        // product. picture_3 is taken from avatar, which setData filled from the "picture_3" key.
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                ChatInterfaceData.ChatInterfaceProductId = contentList.get(i).id;
                ChatInterfaceData.ChatInterfaceProductlistData.clear();
                SPListData2 sp = new SPListData2();
                sp.id =  contentList.get(i).id;
                sp.erp_spid = contentList.get(i).erp_spid;
                sp.sp_gg = contentList.get(i).sp_gg;
                sp.sp_name = contentList.get(i).sp_name;
                sp.company_name = contentList.get(i).company_name;
                sp.manufactor = contentList.get(i).manufactor;
                sp.picture_3 = contentList.get(i).avatar;
                ChatInterfaceData.ChatInterfaceProductlistData.add(sp);
                back("one");
            }
        });
    }

    /**
     * Turns each map in HashMapdata into a view-type-10, unselected row and appends it.
     * company_name comes from Company.company_name, not the response. Example: a page of two maps
     * grows contentList by two.
     */
    private void setData() {
        for (int i = 0; i < HashMapdata.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 10;
            bigItem1.ischoose = false;
            bigItem1.id = valueOf(HashMapdata.get(i), "id");
            bigItem1.erp_spid = valueOf(HashMapdata.get(i), "erp_spid");
            bigItem1.sp_gg = valueOf(HashMapdata.get(i), "sp_gg");
            bigItem1.sp_name = valueOf(HashMapdata.get(i), "sp_name");
            bigItem1.company_name = Company.company_name;
            bigItem1.manufactor = valueOf(HashMapdata.get(i), "manufactor");
            bigItem1.avatar = valueOf(HashMapdata.get(i), "picture_3");
            contentList.add(bigItem1);
        }
    }

    /**
     * Returns "" for a missing or null value and toString otherwise; for example, {id=12} gives
     * "12" for "id" and "" for "manufactor".
     */
    private String valueOf(HashMap map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    private void AddtopView() {
        // Builds a one-tab horizontal strip whose adapter gets the window width and 1, and marks
        // tab 0 as selected.
        recyclerViewtop = (RecyclerView) findViewById(R.id.recyclerViewtop);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "上架产品";
        bigItem.viewType = 8;
        TopList.add(bigItem);
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 1);
        topAdapter.setData(TopList);
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewtop.setLayoutManager(linearLayoutManager2);
        recyclerViewtop.setAdapter(topAdapter);
        topAdapter.setSelectedPosition(0);
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks the tapped tab and smooth-scrolls to it with the CenterLayoutManager.
                topAdapter.setSelectedPosition(position);
                linearLayoutManager2.smoothScrollToPosition(recyclerViewtop, new RecyclerView.State(), position);
            }
        });
    }







    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a result Intent is handled. An empty "data" reselects tab 0,
        // and any other value finishes this activity with "one".
        if (requestCode == 100 && data != null) {
            String datas = data.getStringExtra("data");
            if (datas.equals("")) {
                topAdapter.setSelectedPosition(0);
            } else {
                back("one");
            }
        }
    }


    /**
     * Width in pixels of the default display, passed to the top tab adapter.
     */
    public int getWindowsWidth() {
        // 获取到窗口的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as handled, so only non-back keys reach the else branch that clears it.
        boolean handled = true;
        // The back key returns "" as a cancel instead of the default finish, and every other key
        // is left unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // Both buttons go through ButtonUtils.isFastDoubleClick with the view id, so a rapid
        // repeat tap on the same view is ignored.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_Settlement:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // With no ids in lsitId a toast is shown.
                    if(lsitId.size()==0){
                        BToast.showText(act, "您还未选中商品！", AllSanpDate.BToastTime, "no");
                    }else  if (lsitId.size() == 1) {
                    } else if (lsitId.size() == 2) {
                    }
                }
                break;
            default:
                break;
        }
    }
}
