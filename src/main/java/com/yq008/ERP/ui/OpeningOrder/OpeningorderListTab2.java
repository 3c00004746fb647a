/*
 * Shows a paged list of orders that the server returns for order_status "2", with pull-to-refresh
 * and load-more on scroll. ErpSalesOrderList posts a page request and stores the parsed rows in
 * hashMaps. It then posts a code to handler: 1 builds the list, 2 replaces its contents and 3
 * appends to them. SetData turns the rows into Tab1RecyclerViewData items in contentList, which
 * the adapter displays. Row buttons open a confirm dialog that copies an order or changes its
 * status, and each successful change reloads page 1. Static flags in AllSanpDate carry reload
 * requests between this tab and other screens.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.DialogInterface;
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
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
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

public class OpeningorderListTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Holds the inflated root weakly so that later onCreateView calls return the same view, with
     * its adapter and listeners, instead of inflating a new one.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private View v;
    /**
     * Scratch holder that SetData replaces on each loop pass; every pass adds a new object to
     * contentList.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows from the latest response only: each page request replaces this list, and a status 0
     * reply empties it.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();
    /**
     * Rows on screen across all loaded pages: code 2 clears it before refilling, code 3 appends to
     * it. It is final so the adapter always receives the same list object.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private TextView tvcontent;
    private SwipeRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView;
    private MyProductAdapter adapter;
    private LinearLayout content;
    /**
     * Load-more gate: set after a page arrives with status 1, cleared when a load starts or the
     * server answers status 0, so at most one append request is in flight.
     */
    boolean squareMore = false;
    /**
     * One-based page number; every reload resets it to 1, and each load-more adds 1.
     */
    private int page = 1;
    private boolean isshow = false;
    private int topHeight;
    private LoadProgressDialog loadProgressDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On the reuse path the cached view is first detached from its old parent, because a view
        // can have only one parent and returning it while still attached would fail when it is
        // added again.
        if (mRootView != null && mRootView.get() != null) {
            // 每次切换页面都会刷新，重新加载view的值，手动添加的view不可以动态刷新，所以将这些view缓存起来方便调用
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        } else {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.openingorderlisttab, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            // Re-sends the hint now that v exists, since a visible hint delivered before inflation
            // skipped the first load guarded by v != null.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        }
        return mRootView.get();
    }

    //单据列表
    private void ErpSalesOrderList(int page, final String str) {
        // The str argument picks the handler code: "1" first build, "2" replace from page 1, "3"
        // append the next page.
        Map<String, String> pas = initParams(AllSanpDate.OpeningorderListInterfaceListName);
        pas.put("page", page + "");
        pas.put("order_status", "2");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The spinner is stopped on every reply, whatever its status, before the
                    // status branches.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // A successful page re-arms load-more, so after page 1 the next
                            // onLoading call requests page 2.
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // fastjson turns each JSON object into a HashMap whose values SetData
                            // later reads with toString().
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            squareMore = false;
                            // This is the page parameter, not the field. An empty first page puts
                            // the message in the empty-state text, and an empty later page shows a
                            // toast instead.
                            if (page == 1) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                    tvcontent.setText(retvalue.getString("msg"));
                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // For code "3" no message is posted, so rows already shown stay, and
                            // squareMore stays false so no further pages are requested.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                tvcontent.setText(retvalue.getString("msg"));
                            // Any status other than 0 or 1 shows the message and hands the reply
                            // to the base class's ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //上拉加载
    private void setLoadMore() {
        // Registered only once, from handler code 1. Example: page 1 succeeded, so squareMore is
        // true; the first onLoading sets it false and requests page 2 with "3", and later calls do
        // nothing until that reply arrives.
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ErpSalesOrderList(page, "3");
                }
            }
        });
    }

    //下拉刷新
    private void setRefreshListener() {
        // Pull-down always restarts at page 1 with code "2", so the handler replaces contentList
        // rather than appending to it.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                ErpSalesOrderList(page, "2");
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. That keeps adapter and view changes off the network callback path.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // The progress dialog opened here is closed by the global layout listener that
                    // intview installs once the RecyclerView has been laid out.
                    loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                    loadProgressDialog.show();
                    intview();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Scroll and refresh listeners are attached only after intview has looked up
                // recyclerView, which they depend on.
                setLoadMore();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A refresh discards every page shown so far before SetData adds the fresh page 1
                // rows.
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
            // After any code the empty-state view and the list swap visibility. Example: a refresh
            // whose reply has status 0 leaves contentList empty, so content is shown and
            // recyclerView is hidden.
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
     * Appends one item per row of hashMaps and never clears contentList; callers decide whether to
     * clear it first.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            // Every row gets the same fixed view type 35, which the adapter receives with each
            // item.
            bigItem1.viewType = 35;
            bigItem1.ischoose = true;
            bigItem1.intimg = 0;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            // Optional keys fall back to "" when they are absent or null.
            if (hashMaps.get(i).get("order_sn") != null) {
                bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
            } else {
                bigItem1.order_sn = "";
            }
            if (hashMaps.get(i).get("count_money") != null) {
                bigItem1.count_money = hashMaps.get(i).get("count_money").toString();
            } else {
                bigItem1.count_money = "";
            }
            if (hashMaps.get(i).get("sum_number") != null) {
                bigItem1.sum_number = hashMaps.get(i).get("sum_number").toString();
            } else {
                bigItem1.sum_number = "";
            }
            if (hashMaps.get(i).get("remark") != null) {
                bigItem1.remark = hashMaps.get(i).get("remark").toString();
            } else {
                bigItem1.remark = "";
            }
            if (hashMaps.get(i).get("hwid") != null) {
                bigItem1.hwid = hashMaps.get(i).get("hwid").toString();
            } else {
                bigItem1.hwid = "";
            }
            if (hashMaps.get(i).get("hw_no") != null) {
                bigItem1.hw_no = hashMaps.get(i).get("hw_no").toString();
            } else {
                bigItem1.hw_no = "";
            }
            if (hashMaps.get(i).get("hw_name") != null) {
                bigItem1.hw_name = hashMaps.get(i).get("hw_name").toString();
            } else {
                bigItem1.hw_name = "";
            }
            // These keys, and id above, are read without a null check, so a row that lacks one
            // makes toString() throw a NullPointerException, which the JSONException handlers do
            // not catch.
            bigItem1.order_xhsn = hashMaps.get(i).get("order_xhsn").toString();
            bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem1.ks_no = hashMaps.get(i).get("ks_no").toString();
            bigItem1.ks_name = hashMaps.get(i).get("ks_name").toString();
            bigItem1.ks_id = hashMaps.get(i).get("erp_ksid").toString();
            bigItem1.username = hashMaps.get(i).get("username").toString();
            bigItem1.order_status = hashMaps.get(i).get("order_status").toString();
            bigItem1.order_status_text = hashMaps.get(i).get("order_status_text").toString();

            if (hashMaps.get(i).get("count_sp") != null) {
                bigItem1.count_sp = hashMaps.get(i).get("count_sp").toString();
            } else {
                // A missing count_sp becomes "0" rather than "".
                bigItem1.count_sp = "0";
            }
            contentList.add(bigItem1);
        }
    }


    //是否已进行首次加载
    private boolean isAppMenuShow = false;

    /**
     * Runs once, from handler code 1. It finds the list views, builds the first page, installs the
     * adapter and its row callbacks, and adds the layout and scroll listeners.
     */
    private void intview() throws JSONException {

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        content = (LinearLayout) v.findViewById(R.id.content);

        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Lays out 300 extra pixels of rows beyond the visible area.
                return 300;
            }
        };
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        recyclerView.setHasFixedSize(true);
        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // The chosen order reaches Openingorder through static fields in AllSanpDate set
                // before the launch; request code 100 is the one onActivityResult checks.
                AllSanpDate.OpeningorderStatus = "2";
                AllSanpDate.Openingorderintimg = contentList.get(i).intimg;
                AllSanpDate.Openingordersales_order_id = contentList.get(i).id;
                Intent intent = new Intent(tab, Openingorder.class);
                startActivityForResult(intent, 100);
            }
        });
        adapter.SetOnItemDelClickListener(new MyProductAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // Delete is action type "0" and asks the server to set order_status "9".
                ShowOkAndCanceldialog("0", "请确认是否删除该销售单据", contentList.get(i).id, contentList.get(i).order_xhsn, i, "9");
            }
        });
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                // Action type "1" sets order_status back to "0"; after success,
                // ErpSalesOrderStatusEdit also sets AllSanpDate.tab01onHint.
                ShowOkAndCanceldialog("1", "请确认是否将订单保存状态改回未保存状态", contentList.get(i).id, contentList.get(i).order_xhsn, i, "0");
            }
        });
        adapter.SetOnItemThreeClickListener(new MyProductAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i) {
                // Type "2" routes to Copy, so the empty order_xhsn, position 0 and empty status
                // are never used.
                ShowOkAndCanceldialog("2", "请确认是否复制订单", contentList.get(i).id, "", 0, "");
            }
        });
        // The activity's tab1handler is replaced only if it is already set. The new handler
        // reloads page 1 of this list when it receives message 1.
        if (((OpeningorderList) tab).tab1handler != null) {
            ((OpeningorderList) tab).tab1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        page = 1;
                        ErpSalesOrderList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

        //判断RecyclerView是否加载完成
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered, so later layouts repeat this check; once the
                // dialog is closed they do nothing.
                if (loadProgressDialog != null && loadProgressDialog.isShowing())
                    loadProgressDialog.dismiss();

            }
        });
        //设置 recyclerView 的滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Swipe-to-refresh is allowed only when the list has no children or its first
                // attached child's top is at or below the list top. Otherwise pulling down would
                // refresh instead of scrolling up.
                swiperefreshlayout.setEnabled(recyclerView.getChildCount() == 0 ? true : (recyclerView.getChildAt(0).getTop() >= 0));
            }
        });
    }

    //复制
    private void Copy(final String order_id) {
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceCopy);
        params.put("order_id", order_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // A successful copy reloads page 1 with code "2" so that the new order
                            // can appear.
                            page = 1;
                            ErpSalesOrderList(page, "2");
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //OK和Cance提示框
    private void ShowOkAndCanceldialog(
            final String type,
            String Message,
            final String order_id,
            final String order_xhsn,
            final int poition,
            final String order_status
    ) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(Message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive button is labelled cancel and only closes the dialog; the negative button
        // is labelled confirm and runs the action.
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
                // Only type "2" copies; types "0" and "1" both go to the status edit with their
                // target status.
                if (type.equals("2")) {
                    Copy(order_id);
                } else {
                    ErpSalesOrderStatusEdit(type, order_id, order_xhsn, poition, order_status);
                }

            }
        });
        builder.create().show();
    }

    //修改状态
    private void ErpSalesOrderStatusEdit(
            final String type,
            String order_id,
            String order_xhsn,
            final int poition,
            String order_status
    ) {
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceStatusEditName);
        params.put("order_id", order_id);
        params.put("order_xhsn", order_xhsn);
        params.put("order_status", order_status);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success the list reloads from page 1 instead of editing the affected
                        // row in place.
                        if (retvalue.getInt("status") == 1) {
                            page = 1;
                            ErpSalesOrderList(page, "2");
                            if (type.equals("1")) {
                                // Type "1" raises tab01onHint, the counterpart of the tab02onHint
                                // flag this class reads in setUserVisibleHint.
                                AllSanpDate.tab01onHint = true;
                            }
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
        // Reloads only for request code 100 with a non-empty "data" extra; a null Intent or an
        // empty extra leaves the list as it is.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            page = 1;
            ErpSalesOrderList(page, "2");
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int viewid = v.getId();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible call after inflation looks up the views used by the response callback
        // and loads page 1 with code "1".
        if (isVisibleToUser && !isAppMenuShow && v != null) {
            isAppMenuShow = true;
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            swiperefreshlayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            ErpSalesOrderList(page, "1");
        } else if (isAdded() && AllSanpDate.tab02onHint) {
            AllSanpDate.tab02onHint = false;
            page = 1;
            ErpSalesOrderList(page, "2");
        }
    }
}
