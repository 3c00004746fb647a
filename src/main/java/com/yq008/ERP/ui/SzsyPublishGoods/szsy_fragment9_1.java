/*
 * Shows the list of goods currently listed in the store (is_store = 1), one page at a time, with
 * pull-to-refresh, load-more and per-item actions to delist, edit or open details. Loading starts
 * in setUserVisibleHint, which calls AppSpList; the HTTP callback stores the page in data and
 * hashMaps and posts a mode code (1 build, 2 replace, 3 append) to handler. The handler runs
 * intview or SetData on the main thread and toggles between the list and the empty-message view.
 * The host must be a MyProduct activity, which supplies the search text and receives a reload
 * handler.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已上架
 */
public class szsy_fragment9_1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Host activity, set once in onCreateView; it is cast to MyProduct wherever the search text or
     * reload handler is needed.
     */
    public FragmentActivity tab;
    /**
     * Caches the inflated root so that when the pager recreates this fragment's view, the same
     * tree is reused instead of being inflated and loaded again.
     */
    protected WeakReference<View> mRootView;
    private View v;
    private RecyclerView recyclerView;
    /**
     * Scratch item reused by SetData; each loop pass assigns a fresh object to it before adding it
     * to contentList.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private MyProductAdapter adapter;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    private LinearLayout content;
    private TextView tvcontent;

    /**
     * Rows shown by the adapter; SetData appends to it, and mode 2 replaces it with a new list
     * before appending.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();//集合泛型
    /**
     * The same page as data, parsed by fastjson into maps for flat fields, while nested arrays are
     * still read from data at the same index.
     */
    private List<HashMap> hashMaps = new ArrayList<>();

    private JSONArray data = new JSONArray();

    /**
     * Gate for load-more: true only after a status 1 page arrives, and cleared before each
     * load-more request so a second swipe cannot fire a duplicate request.
     */
    boolean squareMore = false;
    private int page = 1;

    /**
     * Search text of the last reload triggered from setUserVisibleHint, compared with the
     * activity's current text to decide whether to reload.
     */
    private String sp_query0 = "";

    /**
     * Runs the list updates on the main thread after the network callback posts a mode code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Mode 1 is the first load: it finds the views, builds the adapter from the first page
            // and only then wires refresh and load-more, so those listeners never run before
            // adapter exists.
            if (msg.what == 1){
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // Mode 2 (refresh) drops the old rows so only the new first page is shown.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 3) {
                try {
                    // Mode 3 (load more) keeps the existing rows and appends the new page to them.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs for every mode: an empty list, such as a status 0 reply on page 1, shows the
            // content block holding the server message instead of the list.
            if (contentList.size() == 0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation, or the cached view was collected: inflate, adapt to the screen and
        // remember the new root.
        if (mRootView == null || mRootView.get() == null)//mRootView是缓存的碎片,切换的时候不要每次都加载第一次的模块
        {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);//初始化布局
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // When the fragment is already visible at creation, the pager's earlier visibility
            // call saw v as null and did nothing, so it is repeated here to start the first load.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        } else {//mRootView是缓存的碎片,切换的时候不要每次都加载第一次的模块
            // A cached root may still be attached to its old parent; it has to be detached before
            // it can be returned and attached again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();

    }


    /**
     * True until the first load has been requested, so that load uses mode 1 (build views) and
     * later ones use mode 2.
     */
    private boolean isAppMenuShow = true;
    /**
     * 请求商城已上架商品列表
     */
    private void AppSpList(final int page, final String str){

        // Builds the list request for the current company, store-listed goods only, with the page
        // number and the host's search text; the parameter page shadows the field, so callers set
        // the field first.
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        //请求参数
        Map<String, String> pas = initParams("AppSpList");

        pas.put("company_id", Company.company_id);
        pas.put("is_store", "1");
        pas.put("page", page + "");
        pas.put("sp_query", ((MyProduct) tab).sp_query0);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners stop on any reply before the status is checked, so a failed or
                    // expired reply does not leave the layout in its refreshing state.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        //登录过期的提示
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            // Re-arms load-more only when the page holds data; a status 0 reply
                            // leaves it false, so later swipes just close the footer.
                            squareMore = true;

                            data = retvalue.getJSONArray("data");
                            hashMaps = com.alibaba.fastjson.JSON.parseArray(data.toString(), HashMap.class);

                            // The mode string chosen by the caller selects the handler message, so
                            // the view work happens on the main thread.
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }

                            // The footer is told more may follow after every data page, even a
                            // short one; the end is only found when a later page returns status 0.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no (more) rows: the footer shows the server message
                            // and stops offering more.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));

                            if (retvalue.getString("msg") != null) {
                                // On the first page the message fills the empty-state text; on
                                // later pages the rows stay and it is only toasted.
                                if (page == 1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // The page is cleared before the message is sent, so mode 3 appends
                            // nothing and mode 2 or 1 leaves an empty list, which the handler
                            // shows as the empty state.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status is treated as fatal: the message is shown, then
                            // ForcedExit handles the reply.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * 设置Refresh监听
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1 and replaces the rows (mode 2).
                page = 1;
                AppSpList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 1 loads, squareMore is true; a swipe sets it false and
                // requests page 2 in mode 3; if page 2 returns status 0 it stays false and the
                // next swipe only ends the footer animation.
                if (squareMore){
                    squareMore = false;
                    page = page + 1;
                    AppSpList(page, "3");
                }else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }


    private void intview() throws JSONException {

        recyclerView = v.findViewById(R.id.recyclerView);
        content = v.findViewById(R.id.content);

        // Fills contentList from the first page before the adapter is created, so the adapter
        // starts with those rows.
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // Delist action: asks for confirmation, then sends is_store = 0 for that item's id,
        // passing the row position so it can be removed locally.
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {//下架
                ShowOkAndCanceldialog("请确认是否在商城下架该商品", contentList.get(i).id, "is_store", "0", i);
            }
        });

        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {//编辑
                // The edit screen reads its title, the goods id and a summary of the row from
                // these static holders, so they must be set before the activity starts.
                ChatInterfaceData.Szsy_PublishGoodsName = "编辑商品";
                ChatInterfaceData.Szsy_PublishGoodsid = contentList.get(i).id;
                AllSanpDate.MyProductpoition = i;
                AllSanpDate.MyProductpoitionbigItem1 = new Tab1RecyclerViewData();
                AllSanpDate.MyProductpoitionbigItem1.name = contentList.get(i).name;
                AllSanpDate.MyProductpoitionbigItem1.sp_gg = contentList.get(i).sp_gg;
                AllSanpDate.MyProductpoitionbigItem1.manufactor = contentList.get(i).manufactor;
                AllSanpDate.MyProductpoitionbigItem1.avatar = contentList.get(i).avatar;

                Intent intent = new Intent(tab,
                        Szsy_PublishGoods.class);
                // Request code 200 is matched in onActivityResult to reload after editing.
                startActivityForResult(intent, 200);
            }
        });
        adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    // The details navigation reads the jump method, URL and parameters from
                    // AllSanpDate, so they are copied before AllMenu is called with a minimal item
                    // carrying only func_no and name.
                    AllSanpDate.func_method = contentList.get(i).func_method;
                    AllSanpDate.func_method_url = contentList.get(i).func_method_url;
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;

                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = contentList.get(i).func_no;
                    item.name = contentList.get(i).name;

                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with a non-empty data extra from the edit screen means the goods changed, so
        // the list reloads from page 1.
        if (requestCode == 200 && data != null) {

            if (!data.getStringExtra("data").equals("")) {
                page = 1;
                AppSpList(page, "2");
            }
        }
    }

    /**
     * 数据赋值
     */
    private void SetData() throws JSONException {
        // Walks hashMaps and data with the same index; both come from one reply array, so entry i
        // in each is the same goods.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            // Every row uses the same view type and header values, so the adapter renders them as
            // one block labelled as listed.
            bigItem1.viewType = 2;
            //===================如果用到头部加上下两句话======================================
            bigItem1.intimg = 1;
            bigItem1.sort = "已上架";
            //===================如果用到头部加上上面两句话======================================
            bigItem1.id = hashMaps.get(i).get("id").toString();

            // The first picture_3_url entry is the thumbnail; an empty array gives an empty
            // avatar.
            if (data.getJSONObject(i).getJSONArray("picture_3_url").length() > 0){
                bigItem1.avatar = data.getJSONObject(i).getJSONArray("picture_3_url").get(0).toString();
            }else {
                bigItem1.avatar = "";
            }

            bigItem1.name = hashMaps.get(i).get("sp_name").toString();//商品名称
            bigItem1.sp_gg = hashMaps.get(i).get("sp_gg").toString();//规格属性
            bigItem1.manufactor = hashMaps.get(i).get("manufactor").toString();

            if (hashMaps.get(i).get("sp_advantage") != null){
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();//产品优势

            }else{
                bigItem1.sp_advantage = "";//产品优势
            }

            List<HashMap> hashMapsbutton_array = new ArrayList<>();
            JSONArray data_array = new JSONArray();
            // attribute_label is optional: when absent or null the row gets an empty button list
            // instead of null.
            if (!data.getJSONObject(i).isNull("attribute_label")){

                data_array = data.getJSONObject(i).getJSONArray("attribute_label");

                hashMapsbutton_array = com.alibaba.fastjson.JSON.parseArray(data_array.toString(), HashMap.class);
            }
            bigItem1.order_button = hashMapsbutton_array;

            // Optional fields are read through null checks so a missing key becomes an empty
            // string; sp_advantage is assigned twice with the same value.
            if (hashMaps.get(i).get("func_no") != null){
                bigItem1.func_no = hashMaps.get(i).get("func_no").toString();//菜单编号
            }else{
                bigItem1.func_no = "";
            }

            if (hashMaps.get(i).get("sp_advantage") != null){
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();//卖点
            }else{
                bigItem1.sp_advantage = "";
            }
            if (hashMaps.get(i).get("func_method") != null){
                bigItem1.func_method = hashMaps.get(i).get("func_method").toString();//跳转方式
            }else{
                bigItem1.func_method = "";
            }
            if (hashMaps.get(i).get("func_method_url") != null){
                bigItem1.func_method_url = hashMaps.get(i).get("func_method_url").toString();//链接地址
            }else{
                bigItem1.func_method_url = "";
            }
            try {
                // func_value_field is kept as the JSON text of its array; a non-array value throws
                // here and is caught, leaving the field unset for this row.
                if (!data.getJSONObject(i).isNull("func_value_field")){
                    bigItem1.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();//参数
                }else{
                    bigItem1.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            contentList.add(bigItem1);
        }
    }

    /**
     * Builds the confirm dialog; the button labelled 取消 is registered as positive and only
     * dismisses, while 确定 (negative) runs the update with the given key and value.
     */
    private void ShowOkAndCanceldialog(String str, final String id, final String key, final String value, final int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(str);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                        // 异步请求数据
                        AddEditErpSp(id, key, value, i);
                    }
                });
        builder.create().show();
    }

    /**
     * 修改商品属性（如在商城下架）
     */
    private void AddEditErpSp(String id, final String key, String value, final int poition) {
        // Sends a single key/value change for one goods id; the delist action passes is_store = 0.
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);

        //请求参数
        Map<String, String> pas = initParams("AddEditErpSp");

        pas.put("id", id);
        pas.put(key, value);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        //登录过期的提示
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            // On success the row at the dialog's position is removed locally
                            // rather than reloading.
                            contentList.remove(poition);
                            adapter.replaceData(contentList);

                            // Marks this list for a full reload the next time it becomes visible.
                            AllSanpDate.bszsy_fragment9_1 = true;


                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The pager calls this when the fragment becomes visible; it needs both v and tab, which are
     * only set once onCreateView has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && v != null && tab != null) {

            // The shared flag requests a full load: it is reset first, then the views are found
            // and either the first load (mode 1) or a page 1 refresh (mode 2) starts.
            if (AllSanpDate.bszsy_fragment9_1){
                AllSanpDate.bszsy_fragment9_1 = false;

                swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
                mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
                content = v.findViewById(R.id.content);
                tvcontent = v.findViewById(R.id.tvcontent);

                //===============加载商品列表==============
                if (isAppMenuShow) {
                    AppSpList(page, "1");
                    isAppMenuShow = false;
                } else {
                    page = 1;
                    AppSpList(page, "2");
                }

                ((MyProduct) tab).tab1handler6 = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 5) {
                            page = 1;
                            AppSpList(page, "2");
                        }
                        super.handleMessage(msg);
                    }
                };
            }else {
                // Without the flag, the list reloads only if the host's search text differs from
                // the last one seen here; sp_query0 is updated after the request is sent.
                if (isAdded()) {
                    if (!sp_query0.equals(((MyProduct) tab).sp_query0)) {
                        page = 1;
                        AppSpList(page, "2");

                        sp_query0 = ((MyProduct) tab).sp_query0;
                    }
                }
            }


        }
    }

}
