/*
 * Shows a paged, pull-to-refresh list of sales orders requested with order_status 0, one row per
 * returned record. Loading starts the first time the fragment becomes visible, and only when
 * AllSanpDate.OpeningorderListActivityType is "1". ErpSalesOrderList posts the request, and its
 * callback stores the parsed records in hashMaps and then posts a code to handler that says how to
 * apply them. Code 1 builds the list together with its load-more and refresh listeners, code 2
 * replaces the rows and code 3 appends them. The callback and the scroll listener share squareMore
 * and page, which gate and number further page requests.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.view.LoadProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpeningorderTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Caches the inflated root so a later onCreateView returns the same view instead of inflating
     * again. It is held weakly, so if the view has been collected a fresh one is inflated.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private View v;
    private RecyclerView recyclerView;
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Holds the records of the latest response only. SetData turns each record into one row of
     * contentList, and contentList keeps growing across pages until a refresh clears it.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * True only after a page returned status 1. The scroll listener needs it before it requests
     * the next page, and clears it while that request is in flight.
     */
    boolean squareMore = false;
    private int page = 1;//页码
    private LinearLayout content;
    private MyProductAdapter adapter;
    private TextView tvcontent;
    private SwipeRefreshLayout swiperefreshlayout;
    private LoadProgressDialog loadProgressDialog = null;
    /**
     * Runs on the looper of the thread that constructs the fragment. msg.what is the str code
     * passed to ErpSalesOrderList: 1 for the first load, 2 for a refresh, 3 for the next page.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The dialog must exist before intview runs, because intview's layout listener
                // dismisses it.
                loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                loadProgressDialog.show();
                intview();
                setLoadMore();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A refresh replaces the rows. Without this clear, SetData would add the page-1
                // records after the old ones.
                contentList.clear();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                // The next page is appended: SetData adds the new records after the rows already
                // in contentList.
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }

        ;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.openingordertab2, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
        } else {
            // A View can have only one parent, so the reused view is detached from its last
            // container before it is returned.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /***
     * 加载订单列表
     */
    private void ErpSalesOrderList(int page, String str) {
        // The request fixes order_status at "0" and sends page as a string. str is not sent; it
        // only chooses the handler code to post when the response arrives.
        Map<String, String> pas = initParams(AllSanpDate.OpeningorderListInterfaceListName);
        pas.put("page", page + "");
        pas.put("order_status", "0");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    swiperefreshlayout.setRefreshing(false);
                    // When Retstatus reports true, the response goes to Retstatustrue and the
                    // rows, page and squareMore stay as they were.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Status 1 carries a page of records, so squareMore is set and
                            // scrolling to the end may request the next page.
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 has no records. squareMore stays false, so no further page
                            // is requested until a refresh returns status 1.
                            squareMore = false;
                            // On the first page the server message fills the empty-state text. On
                            // later pages it appears as a toast, so the rows already listed stay
                            // visible.
                            if (page == 1) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                }
                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // With hashMaps emptied, SetData adds no rows. Code 2 then leaves
                            // contentList empty and shows the empty-state view, while code 3
                            // leaves the earlier pages in place.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the message and hands the response to
                            // ForcedExit. No handler code is posted, so the list is neither built
                            // nor changed.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                tvcontent.setText(retvalue.getString("msg"));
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

    /***
     * 获取数据
     */
    private void SetData() {

        // Appends one row per record and never clears contentList itself; the handler decides
        // between append and replace.
        for (int i1 = 0; i1 < hashMaps.size(); i1++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 45;
            // Each row gets its own label map, keyed by field name with the localized label from
            // resources as the value. The double-brace form creates one anonymous HashMap subclass
            // per row.
            bigItem1.TvName = new HashMap<String, Object>() {
                {

                    //商品编号
                    put("商品编号", tab.getResources().getString(R.string.ProductNumber));
                    //批准文号
                    put("批准文号", tab.getResources().getString(R.string.ApprovalNumber));
                    //商品名称
                    put("商品名称", tab.getResources().getString(R.string.ProductName));
                    //通用名
                    put("通用名", tab.getResources().getString(R.string.commonname));
                    //产品客码
                    put("产品客码", tab.getResources().getString(R.string.ProductCode));
                    //产品品牌
                    put("产品品牌", tab.getResources().getString(R.string.ProductBrand));
                    //质保政策
                    put("质保政策", tab.getResources().getString(R.string.QualityAssurancePolicy));
                    //生产厂家
                    put("生产厂家", tab.getResources().getString(R.string.factory));
                    //单位
                    put("单位", tab.getResources().getString(R.string.Unit));
                    //规格
                    put("规格", tab.getResources().getString(R.string.specification));
                    //数量
                    put("数量", tab.getResources().getString(R.string.Num_four));
                    //单价
                    put("单价", tab.getResources().getString(R.string.Unit_price));
                    //金额
                    put("金额", tab.getResources().getString(R.string.money));
                    //报价
                    put("报价", tab.getResources().getString(R.string.baoprice));
                    //产品功能
                    put("产品功能", tab.getResources().getString(R.string.ProductFunction));
                    //适用车型
                    put("适用车型", tab.getResources().getString(R.string.ApplicableVehicleType));
                    //保存数量
                    put("保存数量", tab.getResources().getString(R.string.QuantitySaved));
                    //保存单价
                    put("保存单价", tab.getResources().getString(R.string.UnitPricePreserved));
                    //保存金额
                    put("保存金额", tab.getResources().getString(R.string.SavingAmount));
                    //出库数量
                    put("出库数量", tab.getResources().getString(R.string.OutgoingQuantity));
                    //出库单价
                    put("出库单价", tab.getResources().getString(R.string.OutgoingUunitPrice));
                    //出库金额
                    put("出库金额", tab.getResources().getString(R.string.OutgoingAmount));
                    //参加活动
                    put("参加活动", tab.getResources().getString(R.string.ParticipateIinActivities));
                    //备注信息
                    put("备注信息", tab.getResources().getString(R.string.RemarksInformation));
                    //报价日期
                    put("报价日期", tab.getResources().getString(R.string.QuotationDate));
                }
            };
            contentList.add(bigItem1);

        }

        // Exactly one of the empty-state container and the RecyclerView ends up visible. For
        // example, a first load that returns status 0 shows content and hides the list.
        if (contentList.size() == 0) {
            content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }

    /***
     * 初始化布局
     */
    private void intview() {
        recyclerView = v.findViewById(R.id.recyclerView);
        content = v.findViewById(R.id.content);
        SetData();
        // Returning 300 pixels from getExtraLayoutSpace makes rows up to that distance beyond the
        // visible area lay out ahead of scrolling.
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;//设置预加载项目
            }
        };
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        recyclerView.setHasFixedSize(true);//（固定宽高）
        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        // Dismisses the progress dialog from handler code 1 once the list has been laid out. The
        // listener is not removed, so every later layout pass calls dismiss again.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                loadProgressDialog.dismiss();
            }
        });

    }


    /***
     * 下拉刷新监听
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and uses code 2, so the handler clears the old rows
                // before adding the new page.
                page = 1;
                ErpSalesOrderList(page, "2");
            }
        });
    }


    /***
     * 获取更多数据
     */
    private void setLoadMore() {
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // squareMore is cleared before the request, so repeated end-of-list callbacks send
                // only one request. For example, after page 1 arrives, reaching the end requests
                // page 2 once, and page 3 is allowed only if page 2 returns status 1.
                if (squareMore) {
                    page = page + 1;
                    squareMore = false;//防止重复刷新
                    ErpSalesOrderList(page, "3");

                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private boolean isAppMenuShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAppMenuShow limits the initial load to the first time the fragment becomes visible;
        // later visibility changes do nothing.
        if (isVisibleToUser && !isAppMenuShow) {
            isAppMenuShow = true;
            // The spinner and empty-state views are found before the first request because the
            // response callback uses them. If the type is not "1", nothing loads and the list is
            // never built.
            if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
                tvcontent = v.findViewById(R.id.tvcontent);
                swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
                ErpSalesOrderList(page, "1");
            }
        }
    }

}
