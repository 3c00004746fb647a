/*
 * Shows a paged, pull-to-refresh list of records in a RecyclerView. The first rows come from the
 * JSON array that the hosting FocusOnCollection activity already holds, and later pages come from
 * the list endpoint named in AllSanpDate. Network callbacks and the activity only post numbered
 * messages to the handler, which builds the list (1), replaces it (2), appends to it (3) or
 * scrolls to the top (4), and then shows either the list or the empty-state view. data and
 * hashMaps are always reassigned together from one array, and SetData turns each record into a
 * pair of adapter rows. Tapping a row button sends that button's own request, and its reply
 * reloads the list.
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
import com.yq008.ERP.ui.Data.CategoriesData;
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

/**
 * The fragment must be hosted by a FocusOnCollection activity, because onCreateView, intview and
 * onHiddenChanged cast getActivity() to that type.
 */
public class FocusOnCollectionTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Held weakly, but contentView keeps a strong reference to the same view, so this reference
     * stays set for as long as the fragment instance lives.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab = null;
    private View contentView;//缓存Fragment view
    private RecyclerView recyclerView;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    private CategoriesAdapter adapter; //Category List Adapter
    CategoriesData bigItem1 = null;
    /**
     * Adapter rows, two per record: a viewType 19 row and then a viewType 9 button row, so record
     * k sits at index 2k and its buttons at index 2k+1.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Maps parsed from data. SetData reads hashMaps.get(i) and data.getJSONObject(i) side by side,
     * so both must come from the same array and have the same length.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";
    private JSONArray data = new JSONArray();
    /**
     * Gates load-more. It is cleared before each next-page request and set again only when a reply
     * has status 1, so a second pull-up while a page is loading, or after a page came back with
     * status 0, only closes the footer.
     */
    boolean squareMore = true;
    /**
     * The 1-based page last requested; pull-to-refresh and a query change reset it to 1.
     */
    private int page = 1;
    /**
     * The query last sent as query_str; onHiddenChanged compares it with the activity's current
     * query to decide whether to reload.
     */
    private String sp_query = "";
    private int poition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds the view only on the first call, or after the weak reference has been cleared;
        // later calls reuse the cached view.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            contentView = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(contentView);
            mRootView = new WeakReference<View>(contentView);

            tab = getActivity();
            swiperefreshlayout = contentView.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = contentView.findViewById(R.id.mrefreshfooter);
            content = contentView.findViewById(R.id.content);
            tvcontent = contentView.findViewById(R.id.tvcontent);
            // Seeds the initial list from the activity's array instead of a request, and message 1
            // then builds the RecyclerView from it.
            data = ((FocusOnCollection) tab).data;
            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
            handler.sendEmptyMessage(1);
        } else {
            // A view can have only one parent, so the cached view is detached from its previous
            // container before it is returned; adding it again while still attached would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Posts the list request for one page. RefreshType picks the handler message: "1" rebuilds,
     * "2" replaces and "3" appends. The page parameter shadows the field, so the callback's page
     * check uses the value this request was sent with.
     */
    private void RefreshList(final int page, final String RefreshType) {
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);//请求方法
        pas.put("func_value_field", AllSanpDate.func_value_field);//请求参数
        pas.put("page", page + "");
        pas.put("query_str", sp_query);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    // Both are called whatever the outcome, so whichever indicator started this
                    // request, header or footer, stops spinning.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jsonObject)) {//接口调用状态
                        Retstatustrue(jsonObject);
                    } else {
                        //接口调用成功状态
                        JSONObject retvalue = jsonObject.getJSONObject("retvalue");//返回数据retvalue节点
                        if (retvalue.getInt("status") == 1) {//有数据正常
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Callers in this class pass only "2" or "3"; "1" would run intview
                            // and rebuild the whole list.
                            if (RefreshType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (RefreshType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (RefreshType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no rows: the footer is set with false and the server
                            // message. On page 1 the message becomes the empty-state text, and on
                            // a later page it is shown as a toast instead.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clearing both arrays makes the posted message add no rows. With "2"
                            // the list becomes empty and the empty-state view shows; with "3" the
                            // rows already loaded stay.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (RefreshType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (RefreshType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (RefreshType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows its message if it is non-empty and then
                            // passes the whole reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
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
     * Registered from message 1, after the adapter exists, because both listeners end in messages
     * that call adapter.replaceData.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                RefreshList(page, "2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: page is 2 and squareMore is true. A pull-up sets squareMore to false,
                // sets page to 3 and requests it; another pull-up before the reply only finishes
                // the footer.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * This appends to contentList and never clears it, so the caller decides between replace and
     * append. Every record gets a viewType 19 row with a fixed icon label, then a viewType 9 row with
     * its buttons. Any missing or null field becomes "", so the adapter never receives null strings.
     * For example, {"id":5} gives id "5" and every name field "".
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 19;
            if (hashMaps.get(i).get("id") != null) {
                bigItem1.id = hashMaps.get(i).get("id").toString();
            } else {
                bigItem1.id = "";
            }
            if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem1.menu_icon_url_open = "";
            }
            if (hashMaps.get(i).get("name_1") != null) {
                bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
            } else {
                bigItem1.name_1 = "";
            }
            if (hashMaps.get(i).get("name_2") != null) {
                bigItem1.name_2 = hashMaps.get(i).get("name_2").toString();
            } else {
                bigItem1.name_2 = "";
            }
            if (hashMaps.get(i).get("name_3") != null) {
                bigItem1.name_3 = hashMaps.get(i).get("name_3").toString();
            } else {
                bigItem1.name_3 = "";
            }
            if (hashMaps.get(i).get("name_4") != null) {
                bigItem1.name_4 = hashMaps.get(i).get("name_4").toString();
            } else {
                bigItem1.name_4 = "";
            }
            if (hashMaps.get(i).get("name_5") != null) {
                bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
            } else {
                bigItem1.name_5 = "";
            }
            if (hashMaps.get(i).get("name_6") != null) {
                bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
            } else {
                bigItem1.name_6 = "";
            }
            if (hashMaps.get(i).get("add_date") != null) {
                bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            } else {
                bigItem1.add_date = "";
            }
            if (hashMaps.get(i).get("verify_date") != null) {
                bigItem1.verify_date = hashMaps.get(i).get("verify_date").toString();
            } else {
                bigItem1.verify_date = "";
            }
            if (hashMaps.get(i).get("name_22") != null) {
                bigItem1.name_22 = hashMaps.get(i).get("name_22").toString();
            } else {
                bigItem1.name_22 = "";
            }
            bigItem1.menu_icon_lable="examinelistitemimg1";
            contentList.add(bigItem1);
            // The row's buttons follow it as a viewType 9 row; item() reads button_array from it.
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 9;
            // data.getJSONObject(i) relies on data still holding the array hashMaps was parsed
            // from. A record without button_array still gets its viewType 9 row, with no buttons
            // assigned.
            if (!data.getJSONObject(i).isNull("button_array")) {
                bigItem1.button_array = data.getJSONObject(i).getJSONArray("button_array");
                bigItem1.order_button = JSON.parseArray(bigItem1.button_array.toString(), HashMap.class);
            }
            contentList.add(bigItem1);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * every list and visibility update runs on that thread.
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
                    // Replace: a fresh list is filled, so old rows are dropped. For example,
                    // refreshing after three pages of 10 records goes from 60 rows back to 20.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Append: SetData adds to the existing list and the whole list goes to the
                    // adapter again. For example, 20 rows plus a page of 10 records gives 40.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                recyclerView.smoothScrollToPosition(0);//回到顶部
            }
            // Runs after every message, including 4, so the empty-state view shows exactly when
            // contentList has no rows.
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
     * Called from message 1. It fills contentList before the adapter is created and passes the
     * same list to both setData and replaceData.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // All four button listeners do the same thing: FuncConfiGson carries the row index and
        // position carries the button index within that row, which is the form item() expects.
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String FuncConfiGson) {
                item(FuncConfiGson, position);
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String FuncConfiGson) {
                item(FuncConfiGson, position);
            }
        });
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String FuncConfiGson) {
                item(FuncConfiGson, position);
            }
        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String FuncConfiGson) {
                item(FuncConfiGson, position);
            }
        });

        // The activity's handler is replaced only when the activity already holds one. A message 0
        // on it then reloads page 1 in replace mode, which lets the activity refresh this tab.
        if (((FocusOnCollection) tab).tab1handler1 != null) {
            ((FocusOnCollection) tab).tab1handler1 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        RefreshList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }


    }

    /**
     * FuncConfiGson is parsed as the contentList index of a viewType 9 row, and position indexes
     * that row's button_array. Example: FuncConfiGson "3" with position 1 selects the second
     * button of the second record, because that record's button row is at index 3. A non-numeric
     * FuncConfiGson throws NumberFormatException, which the JSONException catch does not handle.
     */
    private void item(String FuncConfiGson, int position) {
        try {

            JSONArray button_array = contentList.get(Integer.parseInt(FuncConfiGson)).button_array;
            JSONObject func = button_array.getJSONObject(position).getJSONObject("func");
            String func_method = func.getString("func_method").toString();
            String func_method_url = func.getString("func_method_url").toString();
            String func_value_field = func.getJSONArray("func_value_field").toString();
            poition = position;
            ShuaXin(func_method, func_method_url, func_value_field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the button's own method, URL and value field, plus the list's value field as
     * param_func_value_field.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);//请求方法
        pas.put("func_value_field", func_value_field);//请求参数
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    if (Retstatus(jsonObject)) {//接口调用状态
                        Retstatustrue(jsonObject);
                    } else {
                        //接口调用成功状态
                        JSONObject retvalue = jsonObject.getJSONObject("retvalue");//返回数据retvalue节点
                        // On success the returned array replaces hashMaps and message 2 is posted,
                        // so the reply is expected to carry the refreshed list itself. page and
                        // squareMore are left unchanged.
                        if (retvalue.getInt("status") == 1) {//有数据正常
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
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
     * Both buttons only dismiss the dialog; the positive button is labelled "取消" and the negative
     * one "确定".
     */
    private void ShowOkAndCanceldialog(String msgname, final String retvalue, final String func_method, final String func_method_url, final int position) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(msgname);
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

    private boolean isAppMenuShow = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
     * When the tab becomes visible again, it reloads from page 1 only if the activity's query
     * differs from the one last sent. Switching tabs without changing the query therefore keeps
     * the current list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!((FocusOnCollection) tab).sp_query.equals(sp_query)) {
                sp_query = ((FocusOnCollection) tab).sp_query;
                page = 1;
                RefreshList(page, "2");
            }
        }
    }
}
