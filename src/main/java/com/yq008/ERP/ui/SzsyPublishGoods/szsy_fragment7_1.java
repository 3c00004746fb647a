/*
 * Shows a company's completed products as a paged RecyclerView list with pull-to-refresh and
 * load-more. Each row can be published to the platform, listed in the store, edited or opened for
 * details. AppSpList posts the query and parses the page into the parallel data and hashMaps
 * fields. It then signals the handler with 1 (first build), 2 (replace) or 3 (append), and the
 * handler builds or refreshes the adapter through SetData and switches the empty view. Loading
 * starts in setUserVisibleHint, which binds the refresh views the callbacks use; the host activity
 * is cast to MyProduct, and static fields in AllSanpDate and ChatInterfaceData carry flags and the
 * chosen row between screens.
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

public class szsy_fragment7_1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Row being built by SetData; each loop pass assigns it a fresh object before adding it to
     * contentList.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows shown by the adapter and indexed by adapter position in the item listeners. SetData
     * only appends to it, so a full reload (message 2) first swaps in a new empty list.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();//内容集合
    /**
     * The current page as plain maps, parsed from the same text as data, so index i in both refers
     * to the same product.
     */
    private List<HashMap> hashMaps = new ArrayList<>();//内容集合
    private JSONArray data = new JSONArray();//内容集合
    private View v;
    private SmartRefreshLayout swiperefreshlayout;//刷新框架
    private MRefreshFooter mrefreshfooter;
    /**
     * True only after a page came back with status 1; load-more clears it before asking, so one
     * request runs at a time and a status 0 reply leaves further load-more attempts stopped.
     */
    boolean squareMore = false;
    /**
     * Page last requested; refresh resets it to 1 and load-more raises it by one.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    private MyProductAdapter adapter;//适配器
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Search text used for the last reload triggered by becoming visible, compared with the
     * activity's current text to decide whether to reload.
     */
    private String sp_query0 = "";//查询内容
    /**
     * Host activity, cast to MyProduct wherever its search text or reload handler is used.
     */
    public FragmentActivity tab;
    /**
     * Cached root view, so a recreated view hierarchy reuses the inflated layout and its loaded
     * list.
     */
    protected WeakReference<View> mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only when there is no cached view yet or it was collected.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // setUserVisibleHint may have run before v existed and skipped loading; calling it
            // again now starts the first load.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned for reattaching.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();
    }

    //查看已发布的商品
    private void AppSpList(int page, String type) {
        ConfigUrl URLApi = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AppSpList");
        pas.put("company_id", Company.company_id);
        pas.put("is_complete", "1");
        pas.put("page", page + "");
        // The search text comes straight from the activity on every request, not from the cached
        // sp_query0.
        pas.put("sp_query", ((MyProduct) tab).sp_query0);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped before any status check, so whichever action
                    // started this request stops spinning on every reply that reaches this
                    // callback.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        // Set on any successful page, even a short one; the next load-more then
                        // asks for the following page and a status 0 reply ends paging.
                        squareMore = true;
                        data = retvalue.getJSONArray("data");
                        // Same rows as data, turned into maps for the simple string fields SetData
                        // reads.
                        hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                        // The type picks the handler step: "1" first load, "2" replace the list,
                        // "3" append to it.
                        if (type.equals("1")) {
                            handler.sendEmptyMessage(1);
                        } else if (type.equals("2")) {
                            handler.sendEmptyMessage(2);
                        } else if (type.equals("3")) {
                            handler.sendEmptyMessage(3);
                        }


                        setMoreDta(mrefreshfooter, true, "加载更多");
                    } else if (retvalue.getInt("status") == 0) {
                        setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                        if (retvalue.getString("msg") != null) {
                            // With page 1 the message becomes the empty-state text; on a later
                            // page the existing rows stay and it is shown as a toast.
                            if (page == 1) {
                                tvcontent.setText(retvalue.getString("msg"));
                            } else {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }
                        // Empty results still go to the handler, so a refresh (type 2) clears the
                        // list and shows the empty view, while an append (type 3) adds nothing.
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
                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                        // Any status other than 1 or 0 shows the message and passes the reply to
                        // ForcedExit.
                        ForcedExit(jObj);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    //接口回调
    Handler handler = new Handler() {
        // Runs on the thread that created the handler, so list and view changes happen there after
        // a response is parsed.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                try {
                    // The RecyclerView, the adapter and the refresh listeners are created here,
                    // or by the first step 2 message if that arrives before step 1.
                    if (adapter == null) {
                        intview();
                        setRefreshListener();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // Replacing the list object drops the old rows; SetData then fills it from the
                    // new page.
                    contentList = new ArrayList<>();
                    if (adapter == null) {
                        intview();
                        setRefreshListener();
                    } else {
                        SetData();
                        adapter.replaceData(contentList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                // Only load-more sends 3, and its listener exists only after intview built the
                // adapter, so adapter is set here.
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Empty list: show the content panel with tvcontent's message and hide the list;
            // otherwise the reverse.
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

    //设置下拉刷新和加载更多监听
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down always restarts from the first page and replaces the whole list.
                page = 1;
                AppSpList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 1 loads, squareMore is true; pulling up sets it false and
                // requests page 2 with type 3. Status 1 appends and sets it true again; status 0
                // leaves it false, so the next pull only closes the footer.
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

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    private boolean isAppMenuShow = false;

    private void intview() throws JSONException {

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        content = (LinearLayout) v.findViewById(R.id.content);
        // Fills contentList from the page already parsed, so the adapter starts with the first
        // page's rows.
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
            public void onItemClick(int i) {
                // Confirming sends is_plat=1 for this row's id; on success the row is removed from
                // this list.
                ShowOkAndCanceldialog("请确认是否在平台发布该商品", contentList.get(i).id, "is_plat", "1", i);
            }
        });
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                ShowOkAndCanceldialog("请确认是否在商城上架该商品", contentList.get(i).id, "is_store", "1", i);
            }
        });
        adapter.SetOnItemThreeClickListener(new MyProductAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i) {
                // The editor screen reads the row id and a copy of its name, spec, maker and image
                // from these static fields.
                ChatInterfaceData.Szsy_PublishGoodsName = "编辑商品";
                ChatInterfaceData.Szsy_PublishGoodsid = contentList.get(i).id;
                AllSanpDate.MyProductpoition = i;
                AllSanpDate.MyProductpoitionbigItem1 = new Tab1RecyclerViewData();
                AllSanpDate.MyProductpoitionbigItem1.name = contentList.get(i).name;
                AllSanpDate.MyProductpoitionbigItem1.sp_gg = contentList.get(i).sp_gg;
                AllSanpDate.MyProductpoitionbigItem1.manufactor = contentList.get(i).manufactor;
                AllSanpDate.MyProductpoitionbigItem1.avatar = contentList.get(i).avatar;
                Intent intent = new Intent(tab, Szsy_PublishGoods.class);
                // 通过Intent对象启动另外一个Activity
                startActivityForResult(intent, 200);
            }
        });
        adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    // The detail screen reads the row's func fields from AllSanpDate; AllMenu
                    // receives only the func_no and name.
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

    //修改已发布的商品
    private void AddEditErpSp(String id, String key, String value, int poition) {
        ConfigUrl URLApi = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AddEditErpSp");
        pas.put("id", id);
        // key is is_plat or is_store from the row buttons, always with value "1".
        pas.put(key, value);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                        // Drops the row at the position captured when the dialog opened, then
                        // redraws the list.
                        contentList.remove(poition);
                        adapter.replaceData(contentList);
                        // Clears the static flag after a successful change; this fragment does not
                        // read that flag.
                        AllSanpDate.bszsy_fragment7 = false;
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
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }


    private void SetData() throws JSONException {
        // Walks hashMaps and data in step by index; both come from the same response array, so
        // lengths and order match.
        for (int i = 0; i < hashMaps.size(); i++) {
            //一大类
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 1;
            bigItem1.intimg = 1;
            // id, sp_name, sp_gg and manufactor are read with toString on the map value, so each
            // product must carry them.
            bigItem1.id = hashMaps.get(i).get("id").toString();
            // picture_3_url must be an array; the first entry becomes the thumbnail, and an empty
            // array gives an empty avatar.
            if (data.getJSONObject(i).getJSONArray("picture_3_url").length() > 0) {
                bigItem1.avatar = data.getJSONObject(i).getJSONArray("picture_3_url").get(0).toString();
            } else {
                bigItem1.avatar = "";
            }
            bigItem1.name = hashMaps.get(i).get("sp_name").toString();
            bigItem1.sp_gg = hashMaps.get(i).get("sp_gg").toString();
            bigItem1.manufactor = hashMaps.get(i).get("manufactor").toString();
            //如果有这个key
            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();
            } else {
                bigItem1.sp_advantage = "";
            }
            List<HashMap> hashMapsbutton_array = new ArrayList<>();
            JSONArray button_array = new JSONArray();
            // A null or missing attribute_label leaves an empty list of buttons rather than
            // failing.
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
            // A bad func_value_field is caught here so the row is still added.
            try {
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem1.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem1.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Appends without clearing; callers that replace the list create a new contentList
            // first.
            contentList.add(bigItem1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Work needs the inflated view; before that, onCreateView calls back here once v exists.
        if (isVisibleToUser && v != null) {
            // The static flag marks that a fresh load is wanted; it is cleared at once so later
            // visibility changes only check the search text.
            if (AllSanpDate.bszsy_fragment7_1) {
                AllSanpDate.bszsy_fragment7_1 = false;
                // Views are bound here, before any request, because the response callback and
                // handler use them.
                swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
                mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
                content = (LinearLayout) v.findViewById(R.id.content);
                tvcontent = (TextView) v.findViewById(R.id.tvcontent);
                // The first load builds the adapter (type 1); later ones reset to page 1 and
                // replace the rows (type 2).
                if (!isAppMenuShow) {
                    isAppMenuShow = true;
                    AppSpList(page, "1");
                } else {
                    page = 1;
                    AppSpList(page, "2");
                }
                ((MyProduct) tab).tab1handler2 = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 1) {
                            page = 1;
                            AppSpList(page, "2");
                        }
                        super.handleMessage(msg);
                    }
                };

            } else if (isAdded()) {
                // When no fresh load is flagged, a changed search text on the activity reloads
                // page 1 and is remembered for the next comparison.
                if (!sp_query0.equals(((MyProduct) tab).sp_query0)) {
                    page = 1;
                    AppSpList(page, "2");
                    sp_query0 = ((MyProduct) tab).sp_query0;
                }
            }
        }
    }

    //编辑商品返回后刷新列表
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // getStringExtra can return null when the result Intent has no "data" extra. Only a
        // non-empty value triggers a reload.
        if (requestCode == 200 && data != null && data.getStringExtra("data") != null && !data.getStringExtra("data").equals("")) {
            page = 1;
            AppSpList(page, "2");
        }
    }

    /**
     * Confirms before AddEditErpSp changes the row; i is the list position the change will remove
     * on success.
     */
    private void ShowOkAndCanceldialog(String message, String id, String key, String value, int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive slot carries the "取消" label and only closes the dialog.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 修改
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            // The button labeled "确定" is the one that applies the change, closing the dialog
            // before the request goes out.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //修改Key语句
                AddEditErpSp(id, key, value, i);
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
