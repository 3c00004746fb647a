/*
 * Shows a pageable product list whose request sends is_complete "0", and lets the user act on each
 * row. onCreateView builds the view once and fires the first AppSpList request. Each reply is
 * stored as the raw JSONArray plus a parallel list of maps, and a handler message then builds,
 * resets or extends contentList. intview creates the adapter only on message 1 and wires
 * pull-to-refresh, load-more and the row buttons. Rows can be confirmed through AddEditErpSp,
 * edited in Szsy_PublishGoods, or opened through AllMenu. The host activity must be a MyProduct,
 * since its sp_query0 and tab1handler1 are read and replaced here.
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

public class WantTobuy2Frag extends AbFragmentSetConfigUrl implements View.OnClickListener {
    public static final String ARGS = "WantTobuy2Frag";
    /**
     * Host activity taken in onCreateView; AppSpList and setUserVisibleHint cast it to MyProduct,
     * so another host throws ClassCastException there.
     */
    public FragmentActivity tab;
    /**
     * Scratch row reused by SetData; each loop pass assigns a fresh object before adding it to
     * contentList.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private SmartRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView;//获取实体内容
    private MRefreshFooter mrefreshfooter;
    private MyProductAdapter adapter;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Rows backing the adapter. Message 2 replaces the list, message 3 and SetData append to it,
     * and AddEditErpSp removes confirmed rows by position.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Same page as data, parsed by fastjson into maps. SetData reads index i from both, so the two
     * must always come from the same reply.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";
    /**
     * Raw JSON of the last page, used for the nested arrays picture_3_url, attribute_label and
     * func_value_field.
     */
    private JSONArray data = new JSONArray();
    boolean squareMore = false;//是否有更多数据
    /**
     * Page most recently requested. Refresh and the visibility reload reset it to 1; load-more
     * bumps it before the request.
     */
    private int page = 1;
    /**
     * Query used by the last visibility-triggered reload. It is compared with the host's current
     * sp_query0 to decide whether to refetch.
     */
    private String sp_query0 = "";
    /**
     * Message 1 builds the list and adapter for the first time, 2 rebuilds contentList from
     * scratch, and 3 appends to the existing contentList. Only message 1 creates the adapter, so 2
     * or 3 arriving before any 1 is dropped.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Messages 2 and 3 call adapter.replaceData, so they are dropped until message 1 has
            // created the adapter.
            if (msg.what != 1 && adapter == null) {
                return;
            }
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Toggles the empty-state panel against the list after every message. A status-0 reply
            // on page 1 leaves contentList empty, so the panel with the server message shows.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Cached root view, so a re-created fragment view returns the same hierarchy instead of
     * inflating again and reloading.
     */
    protected WeakReference<View> mRootView;

    /**
     * Strong reference to the inflated view; intview looks up the RecyclerView through it.
     */
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // First creation: inflate, bind the views and request page 1 with type "1". That request's
        // reply builds the adapter and registers the refresh listeners.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            AppSpList(page, "1");
        } else {
            // The cached view may still be attached to the previous container, and Android refuses
            // to add a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (null != parent) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();

    }


    /**
     * Loads one page of products for company_id with is_complete "0" and the host's current query.
     * type picks the handler message: "1" builds the list, "2" replaces it and "3" appends to it.
     */
    private void AppSpList(int page, final String type) {
        ConfigUrl g_Config = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams(
                "AppSpList");
        pas.put("company_id", Company.company_id);
        pas.put("is_complete", "0");
        pas.put("page", page + "");
        pas.put("sp_query", ((MyProduct) tab).sp_query0);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped on any successful reply, whichever gesture
                    // started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // Retstatus/Retstatustrue handle the wrapper-level outcome; only otherwise is
                    // retvalue.status inspected.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject jo = jObj.getJSONObject("retvalue");
                        if (jo.getInt("status") == 1) {
                            // Status 1 means the page had rows, which re-arms load-more. For
                            // example, if page 2 returns rows, the next swipe asks for page 3.
                            squareMore = true;
                            data = jo.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            // Re-enables the footer with the load-more label after a page with
                            // rows.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (jo.getInt("status") == 0) {
                            // Status 0 is treated as no more rows. The footer shows the server
                            // message, and squareMore stays false, so later load-more gestures
                            // just finish.
                            setMoreDta(mrefreshfooter, false, jo.getString("msg"));
                            if (jo.getString("msg") != null) {
                                // This page is the method parameter, not the field. An empty first
                                // page puts the message in the empty-state text; an empty later
                                // page shows it as a toast instead.
                                if (page == 1) {
                                    tvcontent.setText(jo.getString("msg"));
                                } else {
                                    BToast.showText(tab, jo.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clears the page buffers before posting the message, so SetData adds
                            // nothing. For type "2" the list ends empty; for type "3" the existing
                            // rows stay as they are.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            if (jo.getString("msg") != null && !jo.getString("msg").equals("")) {
                                BToast.showText(tab, jo.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Registered only once, after message 1. Pull-to-refresh reloads page 1 in replace mode.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                AppSpList(page, "2");
            }

        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is cleared before the request, so repeated swipes cannot fire a
                // second request for the next page until a status-1 reply arrives.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    AppSpList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Turns the current page into rows appended to contentList, pairing hashMaps.get(i) with
     * data.getJSONObject(i). id, sp_name, sp_gg and manufactor are read without null checks, so
     * every row must carry them; the other scalar fields default to "".
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 2;
            bigItem1.intimg = 1;
            bigItem1.sort = "未完善";
            bigItem1.id = hashMaps.get(i).get("id").toString();
            // Only the first picture URL becomes the row image; an empty array gives an empty
            // avatar.
            if (data.getJSONObject(i).getJSONArray("picture_3_url").length() > 0) {
                bigItem1.avatar = data.getJSONObject(i).getJSONArray("picture_3_url").get(0).toString();
            } else {
                bigItem1.avatar = "";
            }
            bigItem1.name = hashMaps.get(i).get("sp_name").toString();
            bigItem1.sp_gg = hashMaps.get(i).get("sp_gg").toString();
            bigItem1.manufactor = hashMaps.get(i).get("manufactor").toString();
            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();
            } else {
                bigItem1.sp_advantage = "";
            }
            List<HashMap> hashMapsbutton_array = new ArrayList<>();
            new JSONArray();
            // attribute_label becomes the row's button list. A null value keeps the empty list, so
            // the row gets no buttons.
            if (!data.getJSONObject(i).isNull("attribute_label")) {
                hashMapsbutton_array = JSON.parseArray(data.getJSONObject(i).getJSONArray("attribute_label").toString(), HashMap.class);
            }
            bigItem1.order_button = hashMapsbutton_array;
            if (hashMaps.get(i).get("func_no") != null) {
                bigItem1.func_no = hashMaps.get(i).get("func_no").toString();
            } else {
                bigItem1.func_no = "";
            }
            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();
            } else {
                bigItem1.sp_advantage = "";
            }
            if (hashMaps.get(i).get("func_method") != null) {
                bigItem1.func_method = hashMaps.get(i).get("func_method").toString();
            } else {
                bigItem1.func_method = "";
            }
            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem1.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem1.func_method_url = "";
            }
            // Its own catch lets a bad func_value_field skip only that field, not the rest of the
            // page; when present it is kept as JSON array text.
            try {
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem1.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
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
     * Runs once, on message 1. It binds the RecyclerView, fills contentList from the first page,
     * attaches the adapter and wires the three row callbacks.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                // The first row button asks for confirmation, then sends is_complete "1" for that
                // product id.
                ShowOkAndCanceldialog("请确认是否在完善该商品", contentList.get(position).id, "is_complete", "1", position);
            }
        });
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int position) {
                // The second row button passes the product id and a copy of its display fields
                // through shared static state. It then opens the editor with request code 200,
                // which onActivityResult handles.
                ChatInterfaceData.Szsy_PublishGoodsName = "编辑商品";
                ChatInterfaceData.Szsy_PublishGoodsid = contentList.get(position).id;
                AllSanpDate.MyProductpoition = position;
                AllSanpDate.MyProductpoitionbigItem1 = new Tab1RecyclerViewData();
                AllSanpDate.MyProductpoitionbigItem1.name = contentList.get(position).name;
                AllSanpDate.MyProductpoitionbigItem1.sp_gg = contentList.get(position).sp_gg;
                AllSanpDate.MyProductpoitionbigItem1.manufactor = contentList.get(position).manufactor;
                AllSanpDate.MyProductpoitionbigItem1.avatar = contentList.get(position).avatar;
                Intent intent = new Intent(tab, Szsy_PublishGoods.class);
                startActivityForResult(intent, 200);
            }
        });
        adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
            @Override
            public void onItemClick(int position) {
                // The text tap stores the row's func_* values in AllSanpDate and passes a reduced
                // item, holding only func_no and name, to AllMenu with "SPDetails".
                try {
                    AllSanpDate.func_method = contentList.get(position).func_method;
                    AllSanpDate.func_method_url = contentList.get(position).func_method_url;
                    AllSanpDate.func_value_field = contentList.get(position).func_value_field;
                    Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                    bigItem.func_no = contentList.get(position).func_no;
                    bigItem.name = contentList.get(position).name;
                    AllMenu(bigItem, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The host handler is replaced only when the host has already set one. The replacement
        // reloads page 1 in replace mode whenever message 0 arrives.
        if (((MyProduct) tab).tab1handler1 != null) {
            ((MyProduct) tab).tab1handler1 = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        AppSpList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * Confirmation dialog: the positive slot carries the "取消" label and only dismisses, while the
     * negative slot "确定" runs AddEditErpSp.
     */
    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int position) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(
                R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AddEditErpSp(id, key, value, position);
            }
        });
        builder.create().show();

    }


    /**
     * Posts key=value for one product id. On status 1 the row at poition is removed locally
     * instead of refetching the page.
     */
    private void AddEditErpSp(String id, String key, String value, final int poition) {
        ConfigUrl g_Config = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams(
                "AddEditErpSp");
        pas.put("id", id);
        pas.put(key, value);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject jo = jObj.getJSONObject("retvalue");
                        if (jo.getInt("status") == 1) {
                            if (jo.getString("msg") != null && !jo.getString("msg").equals("")) {
                                BToast.showText(tab, jo.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // poition is the index captured when the dialog opened. The list must
                            // not have been reloaded in between, or a different row would be
                            // removed.
                            contentList.remove(poition);
                            adapter.replaceData(contentList);
                            // Raises the shared bszsy_fragment5 flag after a successful change.
                            AllSanpDate.bszsy_fragment5 = true;
                        } else if (jo.getInt("status") == 0) {
                            if (jo.getString("msg") != null && !jo.getString("msg").equals("")) {
                                BToast.showText(tab, jo.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        } else {
                            if (jo.getString("msg") != null && !jo.getString("msg").equals("")) {
                                BToast.showText(tab, jo.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Request 200 comes from the edit button. When the editor returns any intent, the edited
     * fields are copied from the shared item back into the same row, and only that row is redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (data != null) {
                    // Uses the position stored when the editor opened. A reload while the editor
                    // was open could make it point at another row or past the end.
                    contentList.get(AllSanpDate.MyProductpoition).name = AllSanpDate.MyProductpoitionbigItem1.name;
                    contentList.get(AllSanpDate.MyProductpoition).sp_gg = AllSanpDate.MyProductpoitionbigItem1.sp_gg;
                    contentList.get(AllSanpDate.MyProductpoition).manufactor = AllSanpDate.MyProductpoitionbigItem1.manufactor;
                    contentList.get(AllSanpDate.MyProductpoition).avatar = AllSanpDate.MyProductpoitionbigItem1.avatar;
                    adapter.UpdataOnlyOne(AllSanpDate.MyProductpoition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    private boolean isAppMenuShow = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }
    }

    /**
     * When the tab becomes visible and is attached, the first visit (bszsy_fragment7 still false)
     * raises the flag and reloads page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isAdded() && !AllSanpDate.bszsy_fragment7) {
                AllSanpDate.bszsy_fragment7 = true;
                page = 1;
                AppSpList(page, "2");
            } else {
                // Later visits reload only when the host's query differs from the one used last.
                // The new query is then remembered, so showing the tab again with the same query
                // does not refetch.
                if (isAdded() && !(sp_query0.equals(((MyProduct) tab).sp_query0))) {
                    page = 1;
                    AppSpList(page, "2");
                    sp_query0 = ((MyProduct) tab).sp_query0;
                }
            }
        }
    }

}
