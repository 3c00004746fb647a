/*
 * Shows one tab of a promotion screen as a paged, pull-to-refresh list of orders, each with its
 * child items and action buttons. Order data either comes from the host activity's preloaded array
 * or from a paged POST request. The reply is stored in the shared fields data and hashMaps, and a
 * Handler message then builds display rows from them. Message 1 builds the list once, 2 replaces
 * it and 3 appends a page. One button on a row creates a payment order and opens a payment screen.
 * A successful payment result reloads page 1.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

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
import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PaymentVoucherPopuInfor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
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

public class WonderfulActivitiesProducttab5 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    View v;
    /**
     * Caches the inflated root so later onCreateView calls reuse it instead of inflating and
     * requesting again; a weak reference lets the view be collected, which triggers a fresh build.
     */
    protected WeakReference<View> mRootView;

    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;

    CategoriesData bigItem1 = null;
    /**
     * Flattened rows for the adapter: one header row per order, then a detail row and a button row
     * for each child. Message 3 appends to it and message 2 resets it first.
     */
    private List<CategoriesData> contentList = new ArrayList<>();

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;

    /**
     * Holds the same orders as data, parsed into maps. SetData indexes both with the same i, so
     * they must always be assigned together from one array.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";

    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more: cleared before each next-page request and set again only when a reply
     * with status 1 arrives. After an empty page, further load-more gestures just close the footer
     * until a refresh succeeds.
     */
    boolean squareMore = false;
    /**
     * Number of the last page requested; refresh resets it to 1 and each load-more adds 1.
     */
    private int page = 1;
    /**
     * The host activity, cast to WonderfulActivitiesProduct wherever its query string, preloaded
     * data or handler slot is needed.
     */
    public FragmentActivity tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only on first call or after the cached root was collected; otherwise it
        // returns the existing view with its loaded data untouched.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout)v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);

            // For label key 4 the host activity has already fetched the orders, so no request is
            // made. squareMore is set true so the first load-more asks for page 2.
            if (AllSanpDate.WonderfulActivitiesOrderlabel_key == 4){
                data = ((WonderfulActivitiesProduct)tab).data;
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                squareMore = true;
                handler.sendEmptyMessage(1);
            }else{
                AppSpList(page,"1");
            }

        } else {
            // A view can have only one parent, so a reused root is detached from its old container
            // before it is returned for reattachment.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Requests one page of orders with the shared method, field and query settings. str picks the
     * Handler message to send: "1" first build, "2" replace, "3" append page.
     */
    private void AppSpList(int page,final String str) {
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", page + "");
        pas.put("query_str", ((WonderfulActivitiesProduct)tab).sp_query4);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both refresh and load-more indicators are closed on every reply, whichever
                    // gesture started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // Retstatus decides from the raw reply whether Retstatustrue handles it; only
                    // otherwise is the retvalue object read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }

                            // The footer is re-enabled after any non-empty page, whether it came
                            // from a refresh or a load-more.
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no orders. On page 1 the message fills the empty-view
                            // text; on a later page it is shown as a toast instead. Here page is
                            // the parameter passed in, not the field.
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }
                            }
                            // Clears the shared arrays so the next message builds nothing: with
                            // "2" the list becomes empty and the empty view shows; with "3" the
                            // existing rows stay.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any status other than 0 or 1 shows the reply's message, if any, and
                            // passes the reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * Runs row building on the main thread. After every message it shows the empty view when
     * contentList has no rows and the RecyclerView otherwise.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // Message 1 creates the RecyclerView and adapter, so refresh listeners are
                    // attached only once the list exists.
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 2){
                try {
                    // A fresh list is built before SetData because SetData only appends; without
                    // it a refresh would duplicate every row.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 3){
                try {
                    // Appends the new page's rows to those already shown. The adapter is handed
                    // the whole list each time.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (contentList.size() == 0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Pull-down always reloads page 1 with mode "2". Pull-up loads the next page with mode "3"
     * only while squareMore allows it.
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
     * Flattens data into rows. For each order i it adds a type 2 header, then for each child z a
     * type 3 detail row and a type 9 button row. For example, two orders with 3 and 1 children
     * give 2 + 2×4 = 10 rows. Any missing key becomes "".
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 2;
            if (hashMaps.get(i).get("menu_icon_label") != null) {
                bigItem1.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem1.menu_icon_label = "";
            }
            if (hashMaps.get(i).get("name") != null) {
                bigItem1.name = hashMaps.get(i).get("name").toString();
            } else {
                bigItem1.name = "";
            }
            if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem1.menu_icon_url_open = "";
            }
            contentList.add(bigItem1);

            // Children are read from the JSONObject array rather than the parsed map so that
            // button_array can be tested with isNull below. Each order must have a children array
            // or a JSONException stops the build.
            JSONArray children1 = data.getJSONObject(i).getJSONArray("children");
            List<HashMap> hashMapschildren1 = new ArrayList<>();
            hashMapschildren1 = JSON.parseArray(children1.toString(), HashMap.class);

            for (int z = 0; z < hashMapschildren1.size(); z++) {
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 3;
                // Detail rows carry the parent order's id and order_sn, while name, icon, relation
                // and date fields come from the child.
                if (hashMaps.get(i).get("id") != null) {
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                } else {
                    bigItem1.id = "";
                }
                if (hashMaps.get(i).get("order_sn") != null) {
                    bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
                } else {
                    bigItem1.order_sn = "";
                }
                if (hashMapschildren1.get(z).get("name") != null) {
                    bigItem1.name = hashMapschildren1.get(z).get("name").toString();
                } else {
                    bigItem1.name = "";
                }
                if (hashMapschildren1.get(z).get("menu_icon_url_open") != null) {
                    bigItem1.menu_icon_url_open = hashMapschildren1.get(z).get("menu_icon_url_open").toString();
                } else {
                    bigItem1.menu_icon_url_open = "";
                }
                if (hashMapschildren1.get(z).get("relation_id") != null) {
                    bigItem1.relation_id = hashMapschildren1.get(z).get("relation_id").toString();
                } else {
                    bigItem1.relation_id = "";
                }
                bigItem1.price = "";
                bigItem1.amount = "";
                if (hashMapschildren1.get(z).get("sp_number") != null) {
                    bigItem1.sp_number = hashMapschildren1.get(z).get("sp_number").toString();
                } else {
                    bigItem1.sp_number = "";
                }
                if (hashMapschildren1.get(z).get("sp_unit") != null) {
                    bigItem1.sp_unit = hashMapschildren1.get(z).get("sp_unit").toString();
                } else {
                    bigItem1.sp_unit = "";
                }
                if (hashMapschildren1.get(z).get("valid_date_start") != null) {
                    bigItem1.valid_date_start = hashMapschildren1.get(z).get("valid_date_start").toString();
                } else {
                    bigItem1.valid_date_start = "";
                }
                if (hashMapschildren1.get(z).get("valid_date_end") != null) {
                    bigItem1.valid_date_end = hashMapschildren1.get(z).get("valid_date_end").toString();
                } else {
                    bigItem1.valid_date_end = "";
                }
                if (hashMapschildren1.get(z).get("surplus_valid_date") != null) {
                    bigItem1.last_time = hashMapschildren1.get(z).get("surplus_valid_date").toString();
                } else {
                    bigItem1.last_time = "";
                }

                if (hashMapschildren1.get(z).get("refresh_date") != null) {
                    bigItem1.refresh_date = hashMapschildren1.get(z).get("refresh_date").toString();
                } else {
                    bigItem1.refresh_date = "";
                }
                contentList.add(bigItem1);


                List<HashMap> hashMapsbutton_array = new ArrayList<>();
                // A child without button_array, or with it null, gets an empty button list rather
                // than null.
                if (!children1.getJSONObject(z).isNull("button_array")) {
                    JSONArray button_array = children1.getJSONObject(z).getJSONArray("button_array");
                    hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
                }

                bigItem1 = new CategoriesData();
                bigItem1.viewType = 9;
                // Button rows are marked with intimg 1 and copy the parent's id, add_date,
                // order_sn and pay_status. price and amount are always left empty.
                bigItem1.intimg = 1;
                if (hashMaps.get(i).get("id") != null) {
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                } else {
                    bigItem1.id = "";
                }
                if (hashMaps.get(i).get("add_date") != null) {
                    bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
                } else {
                    bigItem1.add_date = "";
                }
                if (hashMaps.get(i).get("order_sn") != null) {
                    bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
                } else {
                    bigItem1.order_sn = "";
                }
                bigItem1.amount = "";
                if (hashMaps.get(i).get("pay_status") != null) {
                    bigItem1.pay_status = hashMaps.get(i).get("pay_status").toString();
                } else {
                    bigItem1.pay_status = "";
                }
                bigItem1.order_button = hashMapsbutton_array;
                contentList.add(bigItem1);
            }
        }
    }

    /**
     * Called once, from message 1. It first fills contentList and then creates the adapter over
     * that list.
     */
    private void intview() throws JSONException {


        recyclerView = (RecyclerView)v.findViewById(R.id.recyclerView);

        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);

        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i,String button_key, String order_status, String order_id) {
                List<String> relation_id = new ArrayList<>();
                relation_id.add(order_id);
                if (button_key.equals("4")){
                    RelationCreateOrder(PublicMethodTab.listtoJson(relation_id));
                }
            }
        });


        // The host activity's tab1handler4 is replaced only if it is already set. The replacement
        // makes message 0 reload page 1 in replace mode.
        if (((WonderfulActivitiesProduct)tab).tab1handler4 != null){
            ((WonderfulActivitiesProduct)tab).tab1handler4  =  new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        AppSpList(page,"2");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * Both buttons just dismiss the dialog. Its id, str1, s and i arguments are not read.
     */
    private void ShowOkAndCanceldialog(String msg, final String id, final String str1,final String s, final int i){
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(msg);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Creates a payment order for the given relation ids, using the general API URL rather than
     * the list URL.
     */
    private void RelationCreateOrder(String relation_id_list) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("RelationCreateOrder");
        pas.put("company_id", Company.company_id);
        pas.put("relation_id_list", relation_id_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // This data is a local JSON object from the reply and does not touch
                            // the field of the same name.
                            JSONObject data = retvalue.getJSONObject("data");
                            // The payment screen's amount, order number and trade number are
                            // passed through the static AllSanpDate fields, not Intent extras. Pay
                            // type and postage are reset so earlier choices are not carried over.
                            AllSanpDate.PaymentVoucherActivity = "WonderfulActivitiesDrugDelivery3";
                            AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");
                            AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                            AllSanpDate.PaymentVoucherPopuInforpostage = "";
                            Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                            // Request code 100 ties the payment screen's result to the reload in
                            // onActivityResult.
                            startActivityForResult(intent, 100);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 in replace mode only for request 100 with a non-empty "data" extra; a
        // cancelled screen with no Intent changes nothing.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            page = 1;
            AppSpList(page, "2");
        }
    }

    @Override
    public BaseDialog getDialog() {
        // No dialog is supplied to the base fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private boolean isAppMenuShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAppMenuShow turns true the first time this tab becomes visible and never turns false
        // again.
        if (isVisibleToUser && !isAppMenuShow) {
            isAppMenuShow = true;
        }
    }
}
