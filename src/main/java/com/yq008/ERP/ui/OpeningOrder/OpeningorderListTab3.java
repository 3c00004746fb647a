/*
 * Shows one tab of opening orders, limited to order status 40, as a paged list that supports
 * pull-to-refresh and load-more on scroll. When the tab first becomes visible it fetches page 1;
 * each reply is parsed into hashMaps and a Handler message tells the UI what to do with it: 1
 * builds the list, 2 replaces its rows, 3 appends them. The shared fields page, squareMore,
 * hashMaps and contentList carry state between the request callback, the handler and the scroll
 * and refresh listeners. Message 1 must be handled before 2 or 3, because it creates the adapter
 * those messages update.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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

public class OpeningorderListTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Scratch holder reused by SetData for each row it builds.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows of the most recent reply only; SetData turns them into list items.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();
    private TextView tvcontent;
    /**
     * Every row now in the list, kept across pages; message 2 clears it and message 3 appends to
     * it.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private SwipeRefreshLayout swiperefreshlayout;

    /**
     * Load-more gate: true after a page arrives with status 1, and set back to false before the
     * next page is requested.
     */
    boolean squareMore = false;

    /**
     * Host activity; intview casts it to OpeningorderList.
     */
    public FragmentActivity tab;

    /**
     * Caches the inflated root weakly so a recreated view reuses the same layout instead of
     * inflating it again.
     */
    protected WeakReference<View> mRootView;

    private RecyclerView recyclerView;

    private LinearLayout content;

    private int topHeight;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when no cached root survives; otherwise the cached root is returned.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.openingorderlisttab, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // A visibility hint that arrived before inflation was ignored because v was still
            // null, so it is replayed now to start the first load.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        } else {
            final View view = mRootView.get();
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            final ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return mRootView.get();
    }

    private View v;

    private MyProductAdapter adapter;

    /**
     * Current page number; load-more increments it and refresh resets it to 1.
     */
    private int page = 1;

    /**
     * Requests one page of the list; type picks the handler message that applies the result ("1"
     * first build, "2" replace, "3" append).
     */
    private void ErpSalesOrderList(final int page, final String type) {
        // The page goes as a string, and the status filter is always "40".
        Map<String, String> pas = initParams(AllSanpDate.OpeningorderListInterfaceListName);
        pas.put("page", page + "");
        pas.put("order_status", "40");

        sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {//异常提示
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means rows came back, so more pages may exist and load-more is
                        // re-armed.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            squareMore = false;
                            // On page 1 the message is written into tvcontent; on later pages it
                            // appears as a toast so the rows already shown stay put.
                            if (page == 1) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                }
                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Empties the parsed rows so message 1 or 2 builds an empty list. A
                            // type "3" request sends no message here, so an empty next page leaves
                            // the list unchanged.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            // Any other status shows its message and passes the whole response to
                            // ForcedExit.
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


    private void setLoadMore() {
        // Because squareMore is cleared before the request, repeated scroll callbacks can't
        // request the same page twice. Example: page 1 loaded, the user reaches the end, page
        // becomes 2 and is appended through type "3"; scrolling again does nothing until that
        // reply sets squareMore back to true.
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                if (squareMore) {
                    squareMore = false;
                    page++;
                    ErpSalesOrderList(page, "3");
                }
            }
        });
    }

    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, and type "2" replaces the rows instead of
                // appending.
                page = 1;
                ErpSalesOrderList(page, "2");
            }
        });
    }

    /**
     * Appends one item per row of the last reply to contentList, so callers that want a
     * replacement clear the list first.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 35;
            bigItem1.intimg = 1;
            bigItem1.ischoose = false;
            // Each key read with toString must be present in every row, or the call throws
            // NullPointerException; only count_sp has a fallback.
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
            bigItem1.order_xhsn = hashMaps.get(i).get("order_xhsn").toString();
            bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem1.ks_no = hashMaps.get(i).get("ks_no").toString();
            bigItem1.ks_name = hashMaps.get(i).get("ks_name").toString();
            bigItem1.ks_id = hashMaps.get(i).get("erp_ksid").toString();
            bigItem1.hwid = hashMaps.get(i).get("hwid").toString();
            bigItem1.hw_no = hashMaps.get(i).get("hw_no").toString();
            bigItem1.hw_name = hashMaps.get(i).get("hw_name").toString();
            bigItem1.username = hashMaps.get(i).get("username").toString();
            bigItem1.count_money = hashMaps.get(i).get("count_money").toString();
            bigItem1.sum_number = hashMaps.get(i).get("sum_number").toString();
            bigItem1.remark = hashMaps.get(i).get("remark").toString();
            bigItem1.order_status = hashMaps.get(i).get("order_status").toString();
            bigItem1.order_status_text = hashMaps.get(i).get("order_status_text").toString();

            // A missing count_sp becomes "0" instead of failing.
            if (hashMaps.get(i).get("count_sp") != null) {
                bigItem1.count_sp = hashMaps.get(i).get("count_sp").toString();
            } else {
                bigItem1.count_sp = "0";
            }

            bigItem1.add_date_kd = hashMaps.get(i).get("add_date_kd").toString();
            bigItem1.add_date_ck = hashMaps.get(i).get("add_date_ck").toString();
            bigItem1.count_sp_kd = hashMaps.get(i).get("count_sp_kd").toString();
            bigItem1.count_money_kd = hashMaps.get(i).get("count_money_kd").toString();
            contentList.add(bigItem1);
        }
    }

    /**
     * Runs once, from message 1: finds the views, builds the first rows and wires the adapter and
     * listeners.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        content = (LinearLayout) v.findViewById(R.id.content);


        SetData();


        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Lays out 300 extra pixels beyond the screen, so rows just off screen are ready
                // before they scroll in.
                return 300;
            }
        };
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        recyclerView.setHasFixedSize(true);


        //设置适配器
        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);

        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // The chosen order reaches Openingorder through static fields on AllSanpDate; the
                // Intent carries no extras.
                AllSanpDate.Openingorderintimg = contentList.get(i).intimg;
                AllSanpDate.Openingordersales_order_id = contentList.get(i).id;
                Intent intent = new Intent(tab, Openingorder.class);
                startActivityForResult(intent, 100);
            }
        });

        // The activity's handler is replaced only if it is already non-null; the new one reloads
        // page 1 when it receives what == 2.
        if(((OpeningorderList) tab).tab1handler!=null) {
            ((OpeningorderList) tab).tab1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 2) {
                        page=1;
                        ErpSalesOrderList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

        // Closes the loading dialog opened by message 1 once the list has been laid out; the
        // isShowing check makes later layout passes do nothing.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (loadProgressDialog != null) {
                    if (loadProgressDialog.isShowing()) {
                        loadProgressDialog.dismiss();
                    }
                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only when the list is empty or its first child's top
                // is at or below the top edge, so dragging down mid-list scrolls instead of
                // refreshing.
                swiperefreshlayout.setEnabled(recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes from the item click; a non-empty "data" extra in the result reloads
        // page 1.
        if (requestCode == 100) {
            if (data != null) {
                if(!data.getStringExtra("data").equals("")) {
                    page=1;
                    ErpSalesOrderList(page, "2");
                }
            }
        }
    }

    private boolean isshow = false;
    private LoadProgressDialog loadProgressDialog = null;
    /**
     * Applies each reply on the handler's thread, then chooses between the list and the empty
     * view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {

                    // Shown before intview; the global layout listener dismisses it.
                    loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                    loadProgressDialog.show();

                    intview();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Load-more and refresh are attached only once the first reply has been shown,
                // because message 1 is handled only once.
                setLoadMore();
                setRefreshListener();
            } else if (msg.what == 2) {
                contentList.clear();
                try {
                    SetData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                try {
                    SetData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }


            // The empty view replaces the list whenever no rows remain. Example: a refresh that
            // returns status 0 clears contentList to 0 rows, so content becomes VISIBLE and
            // recyclerView GONE.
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


    @Override
    public BaseDialog getDialog() {
        return null;
    }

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
        // isAppMenuShow ensures the first fetch runs only once, and only after the view exists;
        // the views it looks up here are used by the request callback.
        if (isVisibleToUser && !isAppMenuShow && v != null) {
            isAppMenuShow = true;
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            swiperefreshlayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            ErpSalesOrderList(page, "1");
        }
    }


}
