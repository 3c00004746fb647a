/*
 * Loads a paged product list through the "UpErpSpList" request and shows it in a RecyclerView, or
 * an empty layout when there are no rows. Each server row is flattened into several list items: a
 * header, one item per relation name, and a closing item. The network callback stores the page in
 * shared fields (data, hashMaps, squareMore). It then posts message 1, 2 or 3 to handler, which
 * builds the list on first load, replaces it on pull-to-refresh, or appends to it on
 * scroll-to-end. The inflated root view is cached, so a recreated view reuses it without
 * reloading.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Administration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.TabSzsyAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.onLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 精彩活动管理
 */

public class WonderfulActivitiesAdministrationTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TabSzsyAdapter adapter;
    private SwipeRefreshLayout swiperefreshlayout;
    private LinearLayout content;
    /**
     * fragment内部使用变量
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * The flattened item list the adapter shows; refresh clears it and load-more appends to it, so
     * it holds every page loaded since the last refresh.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * The same response array parsed into maps; SetData reads the scalar fields from here and the
     * nested arrays from data at the same index, so both must come from the same response.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more: set true by a status-1 response and cleared when a load-more request
     * starts, so scroll callbacks cannot request the same next page twice.
     */
    boolean squareMore = false;
    /**
     * One-based page number; refresh resets it to 1 and each load-more adds 1.
     */
    private int page = 1;

    /**
     * fragment内部使用变量
     */
    private View v;
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private boolean isAppMenuShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation, or once the cached view is gone, the fragment inflates, caches and
        // starts the first load. Otherwise it detaches the cached view from its previous parent,
        // since a view can have only one parent, and does not reload.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.wonderfulactivitiesadministrationtab, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();

            // Looked up here rather than in intview because the response callback stops its
            // spinner before intview has run.
            swiperefreshlayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);

            // msgType "1" marks the initial load; the handler then builds the list and attaches
            // the scroll and refresh listeners.
            ErpSpList(page, "1");

        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * 获取商品列表 商品列表
     */
    private void ErpSpList(int page, String msgType) {
        // Only page and company_id vary between calls; every other filter value is fixed.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", "");
        params.put("hw_id", "");
        params.put("is_notzero", "1");
        params.put("is_kcpc", "1");
        params.put("page", page + "");
        params.put("up_company", "0");
        params.put("company_id", Company.company_id);
        params.put("is_kxsl", "0");
        params.put("sp_count", "1");
        params.put("erp_spid", "");
        params.put("sort_list", "");

        // 发送请求.
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    // Stops the refresh spinner for every response that reaches onSucceed, before
                    // any parsing.
                    swiperefreshlayout.setRefreshing(false);//刷新结束
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject Data = jObj.getJSONObject("retvalue");
                        if (Data.getInt("status") == 1) {
                            squareMore = true;
                            data = Data.getJSONArray("data");

                            // fastjson turns the same array into maps; each map is read by key in
                            // SetData.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            // The message code mirrors msgType, so the handler knows whether to
                            // build, replace or append.
                            if (msgType.equals("1")) {
                                //初始化加载
                                handler.sendEmptyMessage(1);
                            } else if (msgType.equals("2")) {
                                //刷新
                                handler.sendEmptyMessage(2);
                            }else if (msgType.equals("3")) {
                                //加载更多
                                handler.sendEmptyMessage(3);
                            }

                        } else if (Data.getInt("status") == 0) {
                            // Status 0 shows the server message if there is one, empties the page
                            // data and still posts the message so the view updates. squareMore is
                            // not set here, so after a load-more that returns status 0 it stays
                            // false and paging stops.
                            if (Data.getString("msg") != null && !Data.getString("msg").equals("")) {
                                BToast.showText(tab, Data.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (msgType.equals("1")) {
                                //初始化加载
                                handler.sendEmptyMessage(1);//初始化加载
                            } else if (msgType.equals("2")) {
                                //刷新
                                handler.sendEmptyMessage(2);
                            }else if (msgType.equals("3")) {
                                //加载更多
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any status other than 0 or 1 shows the message and passes the whole
                            // response to ForcedExit.
                            if (Data.getString("msg") != null && !Data.getString("msg").equals("")) {
                                BToast.showText(tab, Data.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            //无效票号，请重新登录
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
     * Created without an explicit Looper, so it runs messages on the looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // intview must run first because it assigns recyclerView, which setLoadMore
                    // needs. The listeners are attached only on this initial-load path.
                    intview();
                    setLoadMore();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // SetData is skipped when adapter is null because intview calls SetData
                    // itself; calling both would add the page twice.
                    contentList.clear();
                    if (adapter != null) {
                        SetData();
                    }
                    // adapter is only created when the first load returned rows; if the first load
                    // was empty, a later refresh or load-more builds the list as on first load.
                    if (adapter == null) {
                        intview();
                    } else {
                        adapter.setData(contentList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // With an adapter present, the new page is appended after the existing items;
                    // for example, page 2 adds its groups after page 1's groups.
                    if (adapter == null) {
                        intview();
                    } else {
                        SetData();
                        adapter.setData(contentList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            super.handleMessage(msg);
        }

    };

    /**
     * 加载更多
     */
    private void setLoadMore() {
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Clearing squareMore before the request blocks further loads until a status-1
                // response sets it again; after page 1, the first trigger requests page 2.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ErpSpList(page, "3");
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the handler replace contentList instead of appending
                // to it.
                page = 1;
                ErpSpList(page, "2");
            }
        });
    }


    /**
     * 初始化加载布局
     */
    private void intview() throws JSONException {

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        content = (LinearLayout) v.findViewById(R.id.content);
        /**
         *Adapter数据
         */
        SetData();
        // A new adapter is created each time this runs with items; the third argument is the item
        // count at creation.
        if (contentList.size() > 0) {
            //显示列表
            content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
            adapter = new TabSzsyAdapter(tab, getWindowsWidth(), contentList.size());
            adapter.setData(contentList);
            recyclerView.setAdapter(adapter);
        } else {
            //显示空白页面
            content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // 列表为空时没有创建适配器
        if (adapter == null) {
            return;
        }
        // A long press on item i opens the delete confirmation dialog; both of its buttons close
        // it.
        adapter.SetOnItemLongClickListener(new TabSzsyAdapter.OnItemLongClickListener() {
            @Override
            public void onItemClick(int i) {
                ShowOkAndCanceldialog(i, "");
            }
        });
        adapter.SetOnItemOneClickListener(new TabSzsyAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {

                BToast.showText(tab, "刷新", AllSanpDate.BToastTime, "no");


            }
        });

    }
    private void ShowOkAndCanceldialog(final int i, String id) {

        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("请确认是否删除该活动");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
        builder.create().show();
    }

    /**
     * Needs the fragment to be attached, since it reads the display width in pixels through
     * getActivity.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Adapter数据
     */
    private void SetData() throws JSONException {

        // Appends to contentList without clearing it; the refresh path clears first. Each map must
        // hold non-null sp_name, sp_pzwh, sp_gg and picture_3_url, or toString throws. For
        // example, a row with two relation names yields four items: type 43, type 45 with intimg
        // 1, type 45 with intimg 2, and type 46.
        for (int i = 0; i < hashMaps.size(); i++) {
            int intimg = 0;
            //第一组数据
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 43;
            bigItem1.sp_name = hashMaps.get(i).get("sp_name").toString();
            bigItem1.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
            bigItem1.sp_gg = hashMaps.get(i).get("sp_gg").toString();
            bigItem1.menu_icon_label = hashMaps.get(i).get("picture_3_url").toString();
            contentList.add(bigItem1);

            //第二组数据
            JSONArray json_sort_id_relation_list_name = data.getJSONObject(i).getJSONArray("sort_id_relation_list_name");
            for (int y = 0; y < json_sort_id_relation_list_name.length(); y++) {
                intimg++;
                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 45;
                bigItem1.sp_name = json_sort_id_relation_list_name.get(y).toString();
                bigItem1.intimg = intimg;
                contentList.add(bigItem1);
            }

            // A type-46 item closes each row's group.
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 46;
            contentList.add(bigItem1);


        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    /**
     * A second confirmation dialog with its own message; both buttons only close it.
     */
    private void ShowOkAndCanceldialog() {

        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("请确认是否下架产品");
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
                    }

                });


        builder.create().show();
    }

    @Override
    public BaseDialog getDialog() {
        // No dialog is supplied to the base class.
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }


    /**
     * 切换Fragment出现调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Flips once, the first time the fragment becomes visible, and then stays true.
        if (isVisibleToUser && !isAppMenuShow) {
            isAppMenuShow = true;
        }
    }


}
