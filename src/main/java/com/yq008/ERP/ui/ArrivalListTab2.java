/*
 * Fragment that fetches a paged list with the "JhysList" request, filtered by the host ArrivalList
 * activity's status, and shows each returned row in a RecyclerView. getJhysList posts the request
 * and, on a status-1 reply, parses the rows into hashMaps. It then sends the handler a message
 * whose number equals its type argument: 1 builds the list and its refresh listeners, 2 replaces
 * the rows, 3 appends them, and 4 replaces them and then scrolls to the top through message 5. The
 * page and squareMore fields are shared between the refresh listeners and the reply callback, so
 * only one load-more request runs at a time. The inflated root is kept by weak reference and
 * reused on later onCreateView calls.
 */
package com.yq008.ERP.ui;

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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrivalListTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Host activity; getJhysList casts it to ArrivalList to read its status, so this fragment only
     * works inside an ArrivalList.
     */
    public FragmentActivity tab;
    /**
     * While the referenced view is still alive, onCreateView returns it instead of inflating
     * again, so the list and its listeners survive a view recreation.
     */
    protected WeakReference<View> mRootView;
    private View v;
    private TextView tvcontent;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    /**
     * Reused for every row in SetData; each pass assigns a fresh object before adding it.
     */
    CategoriesData bigItem1 = null;
    /**
     * Rows bound to the adapter. Messages 2 and 4 replace it with a new list, message 3 appends to
     * it, and the item click looks rows up by adapter position in it.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    /**
     * Rows of the most recent reply only, parsed from data. It is emptied on a status-0 reply, so
     * SetData then adds nothing.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();
    /**
     * Cleared when a load-more request starts and set again only by a status-1 reply. While it is
     * false, further load-more gestures just close the footer, and after a status-0 reply
     * load-more stays off until a pull refresh succeeds.
     */
    boolean squareMore = true;
    /**
     * One-based page number sent with each request; a pull refresh resets it to 1 and each
     * load-more adds 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate only on the first call or after the weak reference has been cleared. Otherwise
        // the cached view is detached from its old parent first, because a View already attached
        // to a parent cannot be added to another one.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();                    //初始化配置地址和默认维护的菜单
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference(v);
            tab = getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            // Type "1" makes the handler create the RecyclerView and install the refresh
            // listeners, so neither exists until this first reply has been handled.
            getJhysList("1");
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Posts the request for the current page. The type argument only chooses which handler message
     * follows the reply; the request itself is the same for every type.
     */
    private void getJhysList(final String type) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("JhysList");
        pas.put("page", "" + page);
        pas.put("status", ((ArrivalList) tab).status);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both finish calls are made on every reply, which ends whichever gesture
                    // (refresh or load-more) started this request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // fastjson turns each array element into a HashMap keyed by the server
                            // field names that SetData reads.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if(retvalue.getString("msg") != null){
                                if(page == 1){
                                    if(retvalue.getString("msg").equals("")){
                                        tvcontent.setText("暂无数据！");
                                    }else{
                                        tvcontent.setText(retvalue.getString("msg"));
                                    }
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }

                            // The message is still sent with empty data. For type 1 this creates
                            // the list and listeners anyway; for types 2 and 4 the list becomes
                            // empty, so the empty-state panel shows; for type 3 nothing is
                            // appended.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Created without a Looper argument, so messages run on the thread that constructed the
     * fragment. That thread is also where the views are touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what == 2){
                try {
                    contentList = new ArrayList<>();        // 数据源
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what == 3){
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what == 4){
                try {
                    contentList = new ArrayList<>();        // 数据源
                    SetData();
                    adapter.replaceData(contentList);
                    // Message 5 is delayed by 500 ms on a background thread. This way
                    // moveToPosition reads the RecyclerView's children only after the replaced
                    // rows have had time to be laid out.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what == 5){
                moveToPosition(0);
            }
            // Runs after every message, including 5. An empty contentList shows the content
            // placeholder and hides the list; otherwise the reverse.
            if(contentList.size() == 0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Scrolls so the item at position is at the top. If the item lies outside the visible
     * children, it uses smoothScrollToPosition. Otherwise it scrolls by that child's top offset.
     * For example, with first visible item 3 and position 5, child index 2 is used and the list
     * scrolls by its getTop(). With position 0 already visible but partly scrolled off, the
     * negative top scrolls it fully back into view.
     */
    public void moveToPosition(int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem || position > lastItem) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        }
    }

    /**
     * A pull refresh reloads page 1 as type "2", replacing the rows; load-more fetches the next
     * page as type "3", appending them.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getJhysList("2");
            }
        });
        //加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    getJhysList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Appends one CategoriesData with viewType 22 per row of hashMaps, taking the bill date,
     * erp_jhysdh and erp_ksname fields. It never clears contentList, so callers that need a
     * replacement assign a new list first.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 22;
            bigItem1.add_date = hashMaps.get(i).get("erp_bill_date").toString();
            bigItem1.erp_jhysdh = hashMaps.get(i).get("erp_jhysdh").toString();
            bigItem1.name = hashMaps.get(i).get("erp_ksname").toString();
            contentList.add(bigItem1);
        }
    }

    /**
     * Called once, from message 1. It looks up the RecyclerView, fills contentList from the first
     * reply, and wires a vertical LinearLayoutManager and a CategoriesAdapter bound to
     * contentList.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selected row's erp_jhysdh is passed to the Arrival screen through the shared
                // AllSanpDate field rather than the Intent. It is opened with request code 400.
                AllSanpDate.ArrivalErp_jhysdh = contentList.get(position).erp_jhysdh;

                Intent intent = new Intent(tab, Arrival.class);
                startActivityForResult(intent, 400);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 400 && data != null) {
            if (!data.getStringExtra("data").equals("")) {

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
        switch (v.getId()) {


        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
