/*
 * Shows a paged list of the company's products requested with is_store 0 and the host MyProduct
 * activity's search text, and lets each row be put on the store, edited, or opened for details. A
 * load starts in setUserVisibleHint. AppSpList posts the request and, on a status-1 reply, stores
 * the page in data and hashMaps and sends handler message 1, 2 or 3. The handler then builds the
 * list on the first load (intview plus listeners), rebuilds it on refresh, or appends to it on
 * load-more, each time through SetData. Pull-to-refresh, a returned edit, and message 4 on the
 * activity's tab1handler5 all reload page 1, while squareMore allows one load-more at a time until
 * a status-1 reply arrives.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
 * The host activity must be MyProduct, because AppSpList and setUserVisibleHint cast tab to it to
 * read sp_query0 and install tab1handler5.
 */
public class szsy_fragment9 extends AbFragmentSetConfigUrl implements
        View.OnClickListener {

    private RecyclerView recyclerView;
    private LinearLayout content;

    private SmartRefreshLayout swiperefreshlayout;

    /**
     * The host activity is captured once in onCreateView and used as the Context for toasts,
     * dialogs, the layout manager and the adapter.
     */
    public FragmentActivity tab;
    /**
     * Keeps the inflated root so a recreated view hierarchy reuses it; since v holds the same view
     * strongly, get() stays non-null for the life of this fragment instance.
     */
    protected WeakReference<View> mRootView;
    private MyProductAdapter adapter;

    /**
     * Scratch item that SetData reassigns for each row.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows shown by the adapter: a refresh replaces this list, a load-more appends to it, and a
     * successful store listing removes the chosen row.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Rows of the latest page parsed into maps; SetData reads them together with data at the same
     * index, so both must come from the same reply.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();

    /**
     * Raw array of the latest page, used where SetData needs the nested arrays picture_3_url,
     * attribute_label and func_value_field.
     */
    private JSONArray data = new JSONArray();

    private View v;

    /**
     * Set true on every status-1 reply and cleared when a load-more starts, so a second load-more
     * gesture before the reply only closes the footer.
     */
    boolean squareMore = false;// 设置刷新是否可以加载更多
    /**
     * 1-based page number sent to AppSpList; every full reload resets it to 1 and each load-more
     * raises it by one.
     */
    private int page = 1;
    private MRefreshFooter mrefreshfooter;
    /**
     * Search text last compared with MyProduct.sp_query0; a difference when the fragment becomes
     * visible triggers a page-1 reload.
     */
    private String sp_query0 = "";
    private TextView tvcontent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view already exists, so it is detached from its old parent, because a view can have
        // only one parent and the container will add it again.
        if (null != mRootView && null != mRootView.get()) {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (null != parent) {
                parent.removeView(mRootView.get());
            }
        } else {
            // On first creation: set the API base, inflate the layout, scale its views for the
            // screen, and remember the root.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // If the fragment is already visible, setUserVisibleHint is replayed now that v is
            // set, because that method does nothing while v is null.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        }
        return mRootView.get();
    }

    /**
     * btype selects the handler message for a successful reply: 1 for the first build, 2 to
     * replace the list, 3 to append. The page parameter is the value sent and shadows the field.
     */
    private void AppSpList(final int page, final String btype) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AppSpList");
        pas.put("company_id", Company.company_id);
        pas.put("is_store", "0");
        pas.put("page", "" + page);
        // The search text is read from the host activity at request time, not from this fragment's
        // sp_query0.
        pas.put("sp_query", ((MyProduct) tab).sp_query0);
        sendJsonObjectPost(pas,
                getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Both indicators are stopped whatever kind of load this was, before
                            // the reply is examined.
                            swiperefreshlayout.finishRefresh();
                            swiperefreshlayout.finishLoadMore();
                            // When Retstatus accepts the reply, it goes to Retstatustrue and
                            // retvalue is not read here.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                // Status 1 carries a page of rows: keep it and allow another
                                // load-more.
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    // fastjson parses the same array into maps, so hashMaps keeps
                                    // the order of data.
                                    hashMaps = JSON.parseArray(data.toString(),
                                            HashMap.class);
                                    if (btype.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (btype.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (btype.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                    setMoreDta(mrefreshfooter, true, "加载更多");
                                } else if (retvalue.getInt("status") == 0) {
                                    setMoreDta(mrefreshfooter, false,
                                            retvalue.getString("msg"));
                                    if (retvalue.getString("msg") != null) {
                                        if (page == 1) {
                                            tvcontent.setText(retvalue
                                                    .getString("msg"));
                                        } else {
                                            BToast.showText(
                                                    tab,
                                                    retvalue.getString("msg"),
                                                    AllSanpDate.BToastTime,
                                                    "no");
                                        }
                                    }
                                    // Clearing data and hashMaps makes SetData add nothing, so
                                    // message 2 leaves an empty list with the empty view shown,
                                    // and message 3 keeps the rows already there. For example, if
                                    // page 3 is empty, squareMore stays false and later load-more
                                    // gestures only close the footer until a refresh succeeds.
                                    data = new JSONArray();
                                    hashMaps = new ArrayList<HashMap>();
                                    if (btype.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (btype.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (btype.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                } else {
                                    // Any other status shows a non-empty message, then passes the
                                    // whole reply to ForcedExit.
                                    if (retvalue.getString("msg") != null
                                            && !retvalue.getString("msg")
                                            .equals("")) {
                                        BToast.showText(
                                                tab,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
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
     * Called from the handler's first-build branch, which runs once: adapter is set there, and
     * message 1 is sent only for the first load.
     */
    private void setRefreshListener() {
        //下拉刷新监听
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and asks for message 2, so the list is rebuilt
                // rather than appended to.
                page = 1;
                AppSpList(page, "2");
            }
        });
        //加载更多监听
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    // The page is raised before the request, so the first load-more asks for page
                    // 2; if that reply is status 0, the number stays raised.
                    page = page + 1;
                    AppSpList(page, "3");
                } else {
                    // No further page is allowed yet, so only the footer animation is stopped.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Applies the page that AppSpList stored, according to the message code it sent.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1 || adapter == null) {
                try {
                    // Message 1 comes from the first load, and any message that arrives before the
                    // adapter exists also lands here, so the views, the adapter and the refresh
                    // listeners are set up once.
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                // On refresh, a fresh list is filled from the latest page and replaces the
                // adapter's data.
                try {
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // On load-more, the new page is appended to the existing list, so earlier rows
                    // stay.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The empty view and the list are swapped after every message, including the first
            // build.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }

        ;
    };
    private boolean isAppMenuShow = true;

    /**
     * Looks up the list views, fills contentList from the first page, then creates the vertical
     * list and the adapter and wires three row callbacks, each reading contentList at the clicked
     * position.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        content = (LinearLayout) v.findViewById(R.id.content) ;
        SetData();
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(tab);
        // 设置为垂直布局
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager1);

        // 创建Adapter，并指定数据集
        adapter = new MyProductAdapter(tab);
        // The adapter receives the same list object that SetData fills and AddEditErpSp trims.
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // First button: after confirmation, sets is_store to 1 for this row through AddEditErpSp.
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                ShowOkAndCanceldialog("请确认是否在商城上架该商品",contentList.get(i).id, "is_store", "1",i);
            }
        });
        // Second button: stores editing state in shared static fields (title, product id,
        // position, and a snapshot of name, spec, maker and image) for Szsy_PublishGoods, then
        // starts it with request code 200, which onActivityResult handles.
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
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
                startActivityForResult(intent, 200);
            }
        });
        // Text tap: copies the row's method fields to AllSanpDate and opens SPDetails through
        // AllMenu with an item holding only func_no and name.
        adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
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
        // Only request 200 with a result intent is handled; a non-empty "data" string extra
        // reloads page 1 as a refresh. The extra is expected to be present whenever an intent
        // comes back.
        if (requestCode == 200 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                page = 1;
                AppSpList(page, "2");
            }
        }
    }

    /**
     * Appends one row per hashMaps entry to contentList, reading scalar fields from the map and
     * nested arrays from data at the same index. id, sp_name, sp_gg and manufactor are required,
     * while optional text fields fall back to empty text. A JSONException from picture_3_url or
     * attribute_label leaves the loop and reaches the caller, so later rows of that page are not
     * added.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            // Each row uses list type 2, image flag 1 and the "未上架" (not on shelf) label.
            bigItem1.viewType = 2;
            bigItem1.intimg = 1;
            bigItem1.sort = "未上架";
            bigItem1.id = hashMaps.get(i).get("id").toString();
            // The avatar is the first picture_3_url entry, or empty text when the array has no
            // entries.
            if (data.getJSONObject(i).getJSONArray("picture_3_url").length() > 0) {
                bigItem1.avatar = data
                        .getJSONObject(i).getJSONArray("picture_3_url")
                        .get(0).toString();
            } else {
                bigItem1.avatar = "";
            }
            bigItem1.name = hashMaps.get(i).get("sp_name").toString();
            bigItem1.sp_gg = hashMaps.get(i).get("sp_gg").toString();
            bigItem1.manufactor = hashMaps.get(i).get("manufactor").toString();
            if (hashMaps.get(i).get("func_no") != null) {
                bigItem1.func_no = hashMaps.get(i).get("func_no").toString();
            } else {
                bigItem1.func_no = "";
            }
            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage")
                        .toString();
            } else {
                bigItem1.sp_advantage = "";
            }
            List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
            JSONArray button_array = new JSONArray();
            // attribute_label becomes the row's order_button list; a null or absent value leaves
            // the list empty.
            if (!data.getJSONObject(i).isNull("attribute_label")) {
                hashMapsbutton_array = JSON.parseArray(
                        data.getJSONObject(i).getJSONArray("attribute_label")
                                .toString(), HashMap.class);
            }
            bigItem1.order_button = hashMapsbutton_array;
            if (hashMaps.get(i).get("func_no") != null) {
                bigItem1.func_no = hashMaps.get(i).get("func_no").toString();
            } else {
                bigItem1.func_no = "";
            }
            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage")
                        .toString();
            } else {
                bigItem1.sp_advantage = "";
            }
            if (hashMaps.get(i).get("func_method") != null) {
                bigItem1.func_method = hashMaps.get(i).get("func_method")
                        .toString();
            } else {
                bigItem1.func_method = "";
            }
            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem1.func_method_url = hashMaps.get(i)
                        .get("func_method_url").toString();
            } else {
                bigItem1.func_method_url = "";
            }
            // func_value_field is kept as the JSON text of its array; a failure here is caught, so
            // the row is still added.
            try {
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem1.func_value_field = data.getJSONObject(i)
                            .getJSONArray("func_value_field").toString();
                } else {
                    bigItem1.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            contentList.add(bigItem1);
        }
    }

    /**
     * The button labelled 取消 is set as positive and only dismisses; 确定 is set as negative and runs
     * AddEditErpSp with the given key, value and row position.
     */
    private void ShowOkAndCanceldialog(String message, final String id,
                                       final String key, final String value,final int poition) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        AddEditErpSp(id, key, value,poition);
                    }
                });
        builder.create().show();
    }

    /**
     * Sends one field change for the product id. On status 1, the row at poition is dropped
     * locally instead of reloading, and AllSanpDate.bszsy_fragment9_1 is set. Status 0 only shows
     * the message; any other status shows it and calls ForcedExit.
     */
    private void AddEditErpSp(final String id, final String key,
                              final String value,final int poition) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AddEditErpSp");
        pas.put("id", id);
        pas.put(key,value);
        //主要是更新上下架
        sendJsonObjectPost(pas,
                getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                    contentList.remove(poition);
                                    adapter.replaceData(contentList);
                                    AllSanpDate.bszsy_fragment9_1 = true ;
                                } else if (retvalue.getInt("status") == 0) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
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
        // No view id is matched, so clicks routed here do nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && v != null) {
            if (AllSanpDate.bszsy_fragment9) {
                AllSanpDate.bszsy_fragment9 = false;
                swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
                mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
                content = (LinearLayout) v.findViewById(R.id.content) ;
                tvcontent=(TextView) v.findViewById(R.id.tvcontent);
                if(isAppMenuShow){
                    AppSpList(page, "1");
                    isAppMenuShow = false ;
                }else{
                    page=1;
                    AppSpList(page, "2");
                }
                ((MyProduct) tab).tab1handler5 = new Handler() {
                    public void handleMessage(android.os.Message msg) {
                        if (msg.what == 4) {
                            page = 1;
                            AppSpList(page, "2");
                        }
                        super.handleMessage(msg);
                    }

                    ;
                };
            }else{
                // Otherwise, while the fragment is attached, a reload runs only when the host's
                // search text differs from sp_query0, and sp_query0 is then updated.
                if(isAdded()){
                    if (!sp_query0.equals(((MyProduct) tab).sp_query0)) {
                        page=1;
                        AppSpList(page,"2");
                        sp_query0=((MyProduct) tab).sp_query0;
                    }
                }
            }
        }
    }

}
