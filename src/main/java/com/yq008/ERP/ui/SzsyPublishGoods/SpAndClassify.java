/*
 * Loads a paged list of entries (name, spec, manufacturer, picture) for the current company_id
 * into a pull-to-refresh RecyclerView, and opens category and detail screens from each row.
 * onCreateView inflates the layout once, caches it weakly and asks AppSpList for page 1. Each
 * reply fills the parallel fields data and hashMaps and posts a Handler message: code 1 makes
 * intview build the list, code 2 replaces the rows and code 3 appends them. SetData turns the
 * parsed entries into Tab1RecyclerViewData rows in contentList, which the adapter and every click
 * listener index by position. The host activity must be a MyProduct, whose sp_query0 filters
 * requests and whose tab1handleronlysp can trigger a refresh, and row clicks pass their parameters
 * to other screens through static AllSanpDate fields.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CommodityDetailsParameter_new;
import com.yq008.ERP.ui.CommodityDetailsParameter_new2;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpAndClassify extends AbFragmentSetConfigUrl implements View.OnClickListener{
    /**
     * Scratch row for SetData; each loop pass assigns a new instance, so rows already added to
     * contentList are not changed by later passes.
     */
    Tab1RecyclerViewData bigItem1 =null;
    /**
     * Rows currently shown; the adapter and every click listener look rows up here by adapter
     * position, so this list must stay in step with what the adapter holds.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Entries of the latest reply parsed with fastjson; SetData reads them by the same index as
     * data, so both must come from the same reply.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private View v;
    /**
     * Holds the inflated root weakly so onCreateView can reuse it when the fragment's view is
     * recreated instead of inflating and loading page 1 again.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity; AppSpList and intview cast it to MyProduct, so any other host fails with
     * ClassCastException.
     */
    public FragmentActivity tab;
    private SmartRefreshLayout swiperefreshlayout;
    private LinearLayout content;
    private TextView tvcontent;
    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView;
    private MyProductAdapter adapter;
    private String picture_3 = "";
    /**
     * Raw JSON of the latest page, kept beside hashMaps because SetData reads picture_3_url and
     * func_value_field from it.
     */
    private JSONArray data = new JSONArray();
    /**
     * Set only by a status-1 reply and cleared when a load-more starts, so load-more requests run
     * one at a time and stop after a reply that has no data.
     */
    boolean squareMore = false;
    /**
     * Next page to request; refresh resets it to 1, and load-more increments it before sending.
     */
    private int page = 1;
    private String sp_query0 = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and load only when no cached root is alive; a cached root is detached from its
        // old parent first, because a view can have only one parent and adding it again throws
        // IllegalStateException.
        if (null == mRootView || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            // Type "1" makes the handler build the RecyclerView and adapter and register the
            // refresh listeners, so no list update can run before this first reply arrives.
            AppSpList(page,"1");

        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (null != parent) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * Type selects the handler message, "1" for first load, "2" for refresh and "3" for load-more;
     * any other value sends none. The page parameter shadows the field, so the callback sees the
     * page this request was sent with, not a later value.
     */
    private void AppSpList(final int page, final String type) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AppSpList");
        pas.put("company_id", Company.company_id);
        pas.put("page",page+"");
        // The search text is read from the host activity on every call, so a changed query takes
        // effect on the next request.
        pas.put("sp_query",((MyProduct)tab).sp_query0);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    // Both indicators are stopped before parsing so they do not keep spinning when
                    // the reply is an error or parsing throws JSONException.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // Replies accepted by Retstatus go to Retstatustrue and never reach the list
                    // or the handler.
                    if (Retstatus(jsonObject)) {
                        Retstatustrue(jsonObject);
                    } else {
                        JSONObject retvalue = jsonObject.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            // data and hashMaps are replaced together from the same array so
                            // SetData's index i points at the same entry in both.
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        }  else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false,retvalue.getString("msg"));
                                if (retvalue.getString("msg") != null) {
                                    if (page == 1) {
                                        tvcontent.setText(retvalue.getString("msg"));
                                    } else {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                }
                            // Emptied so the handler adds no rows; with type "2" the list is
                            // replaced by an empty one and the empty-state view is shown.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            //退出APP
                            ForcedExit(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Called only from handler message 1, after intview has created the adapter, so refresh and
     * load-more never reach a null adapter.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                AppSpList(page,"2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: page 1 has loaded with status 1, so a swipe clears the flag, sends page
                // 2 as type "3", and a second swipe before that reply only finishes the indicator.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    AppSpList(page,"3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Appends one row per hashMaps entry to contentList without clearing it; callers that want a
     * fresh list replace contentList first. Entries must carry id, sp_name, sp_gg and manufactor,
     * since a missing one throws NullPointerException rather than JSONException.
     */
    private void SetData() throws JSONException {
        for(int i = 0;i<hashMaps.size();i++){
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 51;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            if(hashMaps.get(i).get("erp_spid") != null){
                bigItem1.erp_spid = hashMaps.get(i).get("erp_spid").toString();
            }else {
                bigItem1.erp_spid = "";
            }
            // picture_3_url is read from the raw JSON. If it is missing, the avatar is left empty.
            JSONArray picture3Url = data.getJSONObject(i).optJSONArray("picture_3_url");
            if(picture3Url != null && picture3Url.length()>0){
                bigItem1.avatar =  picture3Url.get(0).toString();
            }else {
                bigItem1.avatar = "";
            }
            bigItem1.name = hashMaps.get(i).get("sp_name").toString();
            bigItem1.sp_gg =hashMaps.get(i).get("sp_gg").toString();
            bigItem1.manufactor = hashMaps.get(i).get("manufactor").toString();
            if(hashMaps.get(i).get("sp_advantage") != null){
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();
            }else {
                bigItem1.sp_advantage = "";
            }
            if(hashMaps.get(i).get("func_no") != null){
                bigItem1.func_no = hashMaps.get(i).get("func_no").toString();
            }else {
                bigItem1.func_no = "";
            }
            if(hashMaps.get(i).get("sp_advantage") != null){
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();
            }else {
                bigItem1.sp_advantage = "";
            }
            if(hashMaps.get(i).get("func_method") != null){
                bigItem1.func_method = hashMaps.get(i).get("func_method").toString();
            }else {
                bigItem1.func_method = "";
            }
            if(hashMaps.get(i).get("func_method_url") != null){
                bigItem1.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            }else {
                bigItem1.func_method_url = "";
            }
            // This inner catch is per row: an unreadable func_value_field leaves that field unset
            // but the row is still added.
            try {
                // isNull is true both for a missing key and for JSON null, giving "" in either
                // case; a value that is not an array makes getJSONArray throw, caught below.
                if(!data.getJSONObject(i).isNull("func_value_field")){
                    bigItem1.func_value_field =  data.getJSONObject(i).getJSONArray("func_value_field").toString();
                }else {
                    bigItem1.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            contentList.add(bigItem1);
        }
    }
    /**
     * Runs the list updates the reply callbacks post; the code sent by AppSpList decides which
     * branch runs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what == 2){
                try {
                    // A new list is built so refresh drops the old rows before SetData fills it
                    // from the current page.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what == 3){
                try {
                    // No clearing here, so the new page is appended to the rows already shown.
                    SetData();
                    adapter.replaceData(contentList);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs for every code, so an empty result at any stage swaps the list for the
            // empty-state view.
            if(contentList.size() == 0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            // Delegates to the base Handler after the list update.
            super.handleMessage(msg);
        }
    };

    /**
     * 初始化控件
     */
    private void intview() throws JSONException {
        // Called once, from handler message 1; SetData fills contentList from the first page
        // before the adapter is given that list.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // Each listener gets an adapter position and reads contentList at it; the first three open
        // CommodityDetailsParameter_new2 through Item2, the next three open
        // CommodityDetailsParameter_new through Item, each with a heading, a fixed id string and
        // the row's erp_spid.
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                Item2("商品类目","1141",contentList.get(i).erp_spid);

            }
        });
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                Item2("适用科室","1691",contentList.get(i).erp_spid);
            }
        });
        adapter.SetOnItemThreeClickListener(new MyProductAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i) {
                Item2("功效速找","2265",contentList.get(i).erp_spid);
            }
        });
        adapter.SetOnItemFourClickListener(new MyProductAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i) {
                Item("适用人群","1019",contentList.get(i).erp_spid);
            }
        });
        adapter.SetOnItemFiveClickListener(new MyProductAdapter.OnItemFiveClickListener() {
            @Override
            public void onItemClick(int i) {
                Item("剂型分类","1020",contentList.get(i).erp_spid);
            }
        });
        adapter.SetOnItemSixClickListener(new MyProductAdapter.OnItemSixClickListener() {
            @Override
            public void onItemClick(int i) {
                Item("销售渠道","1018",contentList.get(i).erp_spid);
            }
        });
        adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
            @Override
            public void onItemClick(int i) {
                // Publishes the row's func_method, func_method_url and func_value_field in static
                // AllSanpDate fields, and passes only func_no and name, in a fresh item, to
                // AllMenu with "SPDetails".
                try {
                    AllSanpDate.func_method = contentList.get(i).func_method;
                    AllSanpDate.func_method_url = contentList.get(i).func_method_url;
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no =  contentList.get(i).func_no;
                    item.name = contentList.get(i).name;
                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Replaces the host's handler only when the host has already set one; the replacement
        // reloads page 1 as a refresh on message 0, so the host reloads this list by sending that
        // message.
        if(((MyProduct)tab).tab1handleronlysp != null){
            ((MyProduct)tab).tab1handleronlysp =  new Handler() {
                @Override
                public void handleMessage(Message msg) {
                if(msg.what == 0){
                    page = 1;
                    AppSpList(page,"2");
                }
                    super.handleMessage(msg);
                }
            };
        }

    }
    /**
     * Resets the shared AllSanpDate state before each launch so selections from an earlier row do
     * not carry over; sp_listid is left with one empty-string entry. Starts
     * CommodityDetailsParameter_new2 with request code 1.
     */
    private void Item2(String name, String sort_up_id, String erp_spid) {
            AllSanpDate.CommodityDetailsParameter_newerp_spid = erp_spid;
            AllSanpDate.CommodityDetailsParameterActivity = "SpAndClassify";
            AllSanpDate.CommodityDetailssp_listid.clear();
            AllSanpDate.CommodityDetailssp_listid.add("");
            AllSanpDate.ParametermTopLinkedList.clear();
            AllSanpDate.First.clear();
            AllSanpDate.CommodityDetailsParameterNane = name;
            AllSanpDate.MallLayoutDetailsSetlistName.clear();
            AllSanpDate.MallLayoutDetailsSetlist.clear();
            AllSanpDate.CommodityDetailsParameter_newup_id = sort_up_id;
            Intent intent = new Intent(tab, CommodityDetailsParameter_new2.class);
            startActivityForResult(intent, 1);
    }
    /**
     * Same state reset as Item2, differing only in starting CommodityDetailsParameter_new.
     */
    private void Item(String name, String sort_up_id, String erp_spid) {
        AllSanpDate.CommodityDetailsParameter_newerp_spid = erp_spid;
        AllSanpDate.CommodityDetailsParameterActivity = "SpAndClassify";
        AllSanpDate.CommodityDetailssp_listid.clear();
        AllSanpDate.CommodityDetailssp_listid.add("");
        AllSanpDate.ParametermTopLinkedList.clear();
        AllSanpDate.First.clear();
        AllSanpDate.CommodityDetailsParameterNane = name;
        AllSanpDate.MallLayoutDetailsSetlistName.clear();
        AllSanpDate.MallLayoutDetailsSetlist.clear();
        AllSanpDate.CommodityDetailsParameter_newup_id = sort_up_id;
        Intent intent = new Intent(tab, CommodityDetailsParameter_new.class);
        startActivityForResult(intent, 1);
    }
    private boolean isAppMenuShow = false;
    /**
     * Sends one field update, key set to value, for the record with this id; poition must still be
     * a valid index into contentList when the reply arrives, since a refresh in between can shrink
     * or reorder it.
     */
    private void AddEditErpSp(String id, final String key, String value, final int poition) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AddEditErpSp");
        pas.put("id", id);
        pas.put(key, value);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    if (Retstatus(jsonObject)) {
                        Retstatustrue(jsonObject);
                    } else {
                        JSONObject retvalue = jsonObject.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg")!= null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // The row is removed only after a status-1 reply, and
                            // AllSanpDate.bszsy_fragment7_1 is set so other screens can see that a
                            // change was made.
                            contentList.remove(poition);
                            adapter.replaceData(contentList);
                            AllSanpDate.bszsy_fragment7_1 = true;
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg")!= null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            //退出APP
                            ForcedExit(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Results from the screens started with request code 1 arrive here but are only passed to the
     * superclass; the list is not reloaded.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
