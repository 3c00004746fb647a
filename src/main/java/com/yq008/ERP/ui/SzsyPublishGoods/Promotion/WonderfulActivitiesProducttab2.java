/*
 * A fragment that asks the server for a paged list, flattens each returned entry and its children
 * into rows, and shows them in a RecyclerView with pull-to-refresh and load-more. Each reply is
 * stored in the shared fields data and hashMaps, then one of three messages is posted to handler.
 * Message 1 builds the list the first time, 2 rebuilds it from scratch and 3 appends a page. A row
 * button with key "4" sends RelationCreateOrder and opens PaymentVoucherPopuInfor. A non-empty
 * result from that screen reloads page 1.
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

public class WonderfulActivitiesProducttab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Inflated root, kept as a strong reference so that intview can look up views in it and so
     * that mRootView's referent stays reachable for this fragment instance.
     */
    private View v;
    /**
     * 上下文
     */
    public FragmentActivity tab;
    /**
     * Cached root view. onCreateView inflates only when this is empty or cleared, so a re-created
     * view keeps its list and state.
     */
    protected WeakReference<View> mRootView;

    private RecyclerView recyclerView;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Scratch row object that SetData reassigns for every row it creates; it holds no lasting
     * state.
     */
    CategoriesData bigItem1 = null;
    private CategoriesAdapter adapter;
    /**
     * Flattened rows for the adapter. It is replaced on refresh and appended to on load-more.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Same entries as data, parsed into maps. SetData indexes both with the same i, so the two
     * must always be set together from one array.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";
    /**
     * Raw JSON entries of the latest page. SetData reads each entry's children and button_array
     * from it.
     */
    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more. It is true only after a page came back with status 1, and cleared while
     * a load-more request is in flight.
     */
    boolean squareMore = false;
    /**
     * One-based page number sent to the server. Refresh resets it to 1 and load-more increments
     * it.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment instance; later calls reuse the cached view.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content=v.findViewById(R.id.content);
            tvcontent=v.findViewById(R.id.tvcontent);
            // When this flag is 1, the list is built from the data the host activity already
            // holds, so no request is made. squareMore is set so that load-more still works.
            if (AllSanpDate.WonderfulActivitiesOrderlabel_key==1){
                data = ((WonderfulActivitiesProduct)tab).data;
                hashMaps = JSON.parseArray(data.toString(),HashMap.class);
                squareMore = true;
                handler.sendEmptyMessage(1);
            }else{
                AppSpList(page,"1");
            }
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned for re-attachment.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * Requests one page. refreshType chooses the follow-up message: "1" first build, "2" full
     * refresh, "3" append.
     */
    private void AppSpList(int page,String refreshType) {
        // The base URL is set before initParams builds the parameters. RelationCreateOrder sets a
        // different one, so each request sets its own.
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", page+"");
        // The search filter comes from the host activity, so a refresh picks up its current value.
        pas.put("query_str", ((WonderfulActivitiesProduct)tab).sp_query1);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    // Both animations are ended whichever gesture started the request, so neither
                    // spinner is left running.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means a page arrived: load-more is re-enabled and the parsed
                        // page replaces data and hashMaps before the message is posted.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(),HashMap.class);
                            if (refreshType.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (refreshType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (refreshType.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            //是否有更多
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            //是否有更多
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }
                            }
                            // Clearing both fields makes the posted message add no rows. With "2"
                            // the list ends up empty and the empty view shows; with "3" the
                            // earlier pages stay.
                            data=new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (refreshType.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (refreshType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (refreshType.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the message, if one is given, and then hands
                            // the reply to ForcedExit.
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
    //刷新
    private void setRefreshListener() {
        //刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1; message 2 then discards the rows already
                // shown.
                page=1;
                AppSpList(page,"2");
            }
        });
        //加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Clearing squareMore before the request stops a second pull from firing while one
                // is pending. Example: page 1 loaded, pull, page becomes 2, squareMore false. A
                // status 1 reply sets it true again; a status 0 reply leaves it false, so the next
                // pull only ends the footer animation.
                if (squareMore) {
                    squareMore = false;
                    page=page+1;
                    AppSpList(page,"3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Turns each entry into one header row (viewType 2) followed by two rows per child: a content
     * row (viewType 3) and a footer row (viewType 9). Example: two entries with 3 and 1 children
     * give 1+3×2 + 1+1×2 = 10 rows. Missing or null fields become empty strings.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            //一级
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
            // A missing children array throws JSONException here. The handler catches it, and the
            // rows added so far remain in contentList.
            JSONArray children1 = data.getJSONObject(i).getJSONArray("children");
            List<HashMap> hashMapschildren2 = new ArrayList<HashMap>();
            hashMapschildren2 = JSON.parseArray(children1.toString(),HashMap.class);
            //二级
            for (int z = 0; z < hashMapschildren2.size(); z++) {
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 3;

                // Content rows take id and order_sn from the parent entry, and their other fields
                // from the child.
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
                if (hashMapschildren2.get(z).get("name") != null) {
                    bigItem1.name = hashMapschildren2.get(z).get("name").toString();
                } else {
                    bigItem1.name = "";
                }
                if (hashMapschildren2.get(z).get("menu_icon_url_open") != null) {
                    bigItem1.menu_icon_url_open = hashMapschildren2.get(z).get("menu_icon_url_open").toString();
                } else {
                    bigItem1.menu_icon_url_open ="";
                }
                if (hashMapschildren2.get(z).get("relation_id") != null) {
                    bigItem1.relation_id = hashMapschildren2.get(z).get("relation_id").toString();
                } else {
                    bigItem1.relation_id = "";
                }
                bigItem1.price = "";
                bigItem1.amount = "";
                if (hashMapschildren2.get(z).get("sp_number") != null) {
                    bigItem1.sp_number = hashMapschildren2.get(z).get("sp_number").toString();
                } else {
                    bigItem1.sp_number = "";
                }
                if (hashMapschildren2.get(z).get("sp_unit") != null) {
                    bigItem1.sp_unit = hashMapschildren2.get(z).get("sp_unit").toString();
                } else {
                    bigItem1.sp_unit = "";
                }
                if (hashMapschildren2.get(z).get("valid_date_start") != null) {
                    bigItem1.valid_date_start = hashMapschildren2.get(z).get("valid_date_start").toString();
                } else {
                    bigItem1.valid_date_start = "";
                }

                if (hashMapschildren2.get(z).get("valid_date_end") != null) {
                    bigItem1.valid_date_end = hashMapschildren2.get(z).get("valid_date_end").toString();
                } else {
                    bigItem1.valid_date_end = "";
                }
                if (hashMapschildren2.get(z).get("surplus_valid_date") != null) {
                    // The server's surplus_valid_date is stored under the row's last_time field.
                    bigItem1.last_time = hashMapschildren2.get(z).get("surplus_valid_date").toString();
                }else{
                    bigItem1.last_time = "";
                }
                if (hashMapschildren2.get(z).get("refresh_date") != null) {
                    bigItem1.refresh_date = hashMapschildren2.get(z).get("refresh_date").toString();
                } else {
                    bigItem1.refresh_date = "";
                }
                contentList.add(bigItem1);
                List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
                // isNull is true for a missing or JSON-null button_array, so the footer then gets
                // an empty button list.
                if (!children1.getJSONObject(z).isNull("button_array")) {
                JSONArray button_array = children1.getJSONObject(z).getJSONArray("button_array");
                hashMapsbutton_array = JSON.parseArray(button_array.toString(),HashMap.class);
                }
                //底部
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 9;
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
                //订单总价;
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
     * Runs once, on message 1. It builds the rows, attaches a vertical list and adapter, and hooks
     * the row button callback.
     */
    private   void  intview() throws JSONException {
        recyclerView = v.findViewById(R.id.recyclerView);
        SetData();
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status,String order_id) {
                //我的下单
                List<String> relation_id = new ArrayList<String>();
                relation_id.add(order_id);
                // Only button key "4" acts. The single order_id is wrapped in a list and sent as
                // JSON through RelationCreateOrder; other keys are ignored.
                if (button_key.equals("4")){
                    RelationCreateOrder(PublicMethodTab.listtoJson(relation_id));
                }

            }
        });

        // The host's handler field is replaced only when it is already non-null. The new handler
        // reloads page 1 as a full refresh when it gets message 0.
        if (((WonderfulActivitiesProduct)tab).tab1handler1!=null){
            ((WonderfulActivitiesProduct)tab).tab1handler1 = new Handler() {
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
     * Message 1 must come first: it creates the adapter and registers the refresh listeners that 2
     * and 3 depend on. Before that, pull gestures have no listener.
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
            } else if (msg.what == 2) {
                try {
                    // A new list is created so that SetData rebuilds only from the current page;
                    // the adapter is then given that list.
                    contentList=new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Appends without clearing. Example: 10 rows from page 1 plus 4 rows from page
                    // 2 give the adapter 14 rows.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // After every message, the empty view and the list are toggled so that exactly one of
            // them shows, based on the row count.
            if (contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };
    private  void  ShowOkAndCanceldialog(String  title,String type,String src,String number,int wheresrc){
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(title);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Creates an order for the given JSON list of ids on the base URL AppAphUrl.URLApi. Status 0
     * and ForcedExit replies only show their message; other statuses do nothing.
     */
    private void RelationCreateOrder(String relation_id) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("RelationCreateOrder");
        pas.put("company_id", Company.company_id);
        pas.put("relation_id_list", relation_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // This local data shadows the fragment's data field, so the list data
                            // is left untouched.
                            JSONObject data = retvalue.getJSONObject("data");
                            // Amount, order number and trade number are stored in static
                            // AllSanpDate fields, and the pay-type fields are reset, before the
                            // payment screen is started.
                            AllSanpDate.PaymentVoucherActivity = "WonderfulActivitiesDrugDelivery3";
                            AllSanpDate.PaymentVoucherPopuInforMoney =data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn =data.getString("order_sn");
                            AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式" ;
                            AllSanpDate.PaymentVoucherPopuInforPayStype = ""  ;
                            AllSanpDate.PaymentVoucherPopuInforpostage = "" ;
                            Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                            // Request code 100 is the one onActivityResult checks to reload the
                            // list.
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

    // 接收支付返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked. A non-empty "data" extra alone triggers a full refresh
        // from page 1.
        if (requestCode == 100 ) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                page=1;
                AppSpList(page,"2");
            }
        }
    }
    private boolean isAppMenuShow = false;
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    /**
     * Fragment再次被前台显示时调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag latches true the first time the fragment becomes visible, and nothing here
        // clears it.
        if (isVisibleToUser && !isAppMenuShow) {
            isAppMenuShow = true;
        }
    }
}
