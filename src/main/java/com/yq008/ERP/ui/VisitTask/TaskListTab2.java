/*
 * Shows a task list tab that lists sections of items and switches them between a vertical list and
 * a four-column grid, using rows fetched from the server through the host activity. init copies
 * the host activity's data. RefreshList posts a paged request, stores the returned rows, ends the
 * refresh or load-more spinner and posts a message code to the handler. Handler message 1 builds
 * the list through intview and then attaches the pull-to-refresh and load-more listeners. intview
 * can also swap in a handler on the host activity so the host can switch the item layout later.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.view.LazyloadFragment;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListTab2 extends LazyloadFragment implements View.OnClickListener {
    /**
     * Host activity, set in init; it is cast to TaskList to read its data and its tab1handler, so
     * hosting this fragment in any other activity fails with a ClassCastException.
     */
    public FragmentActivity tab;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    /**
     * Rows of the last response parsed as maps; each successful response replaces the list instead
     * of appending to it.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();

    /**
     * Gate for load-more: cleared when a page request starts and set again only when a response
     * has status 1. This blocks overlapping requests and stops paging after an empty (status 0)
     * page.
     */
    boolean squareMore = true;//节点加载更多
    private int page = 1;

    private TextView tvcontent;
    private LinearLayout content;

    private RecyclerView recyclerView;
    DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

    /**
     * Runs on the main thread. Only code 1 does anything here: it builds the list and installs the
     * refresh listeners. Codes 2, 3 and 4 reach this method and do nothing further.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {

            }
            super.handleMessage(msg);
        }
    };

    private boolean isAppMenuShow = false;

    @Override
    protected int setContentView() {
        return R.layout.tasklisttab1;
    }

    @Override
    protected void init() {
        tab = getActivity();
        swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = v.findViewById(R.id.mrefreshfooter);

        // Takes the rows the host activity already holds, so the tab has data before any request
        // of its own.
        data = ((TaskList) tab).data;
    }

    @Override
    protected void lazyLoad() {
        if (isAdded()) {
        }
    }

    /**
     * 【1】列表数据
     */
    private void RefreshList(int page, String str) {
        // The request parameters come from AllSanpDate's func_method and func_value_field; page is
        // sent as a string, for example "2" after one load-more.
        ConfigUrl configUrl = new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", "" + page);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped before the response is parsed, so neither is left
                    // running even when a JSONException aborts the rest.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus accepts the response, Retstatustrue handles it and retvalue
                    // is not read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // Re-parses the same array through fastjson, so hashMaps and data
                            // always describe the same response.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The caller's code becomes the handler message: 1 initial, 2 refresh,
                            // 3 load more, 4 passed through unchanged.
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                //刷新
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                //加载更多
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }

                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no rows: the footer shows the server message and
                            // load-more stays disabled, because squareMore is not set again.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            // The toast is skipped on page 1, so an empty first page or refresh
                            // shows only the footer text.
                            if (retvalue.getString("msg") != null) {
                                //弹起提示
                                if (page != 1)
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            // Clears the stored rows so an empty page does not leave the previous
                            // page behind.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                //刷新
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                //加载更多
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Other status values show any non-empty server message and then go to
                            // ForcedExit.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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


    //RecyclerView滑动到指定位置
    public void moveToPosition(int position) {
        // Adapter positions of the first and last attached children, which are the visible range.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // 当要置顶的项已经在屏幕上显示时
        if (position >= firstItem && position <= lastItem) {
            // Turns the adapter position into a child index. For example, with firstItem 5 and
            // position 8 it reads child 3 and scrolls by that child's top, so the item ends up at
            // the top edge.
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            // Off-screen targets only scroll until they become visible; they are not pinned to the
            // top.
            recyclerView.smoothScrollToPosition(position);
        }


    }


    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page.
                page = 1;
                RefreshList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    // The page number moves forward before the request is sent, for example from 1
                    // to 2.
                    page++;
                    RefreshList(page, "3");
                } else
                    swiperefreshlayout.finishLoadMore();
            }
        });
    }

    private void intview() {
        // The first build always uses type 9, the vertical list.
        UI(9);
        // The replacement handler is installed only if the host already has a non-null
        // tab1handler. Message 0 switches to the grid (type 11) and message 1 switches back to the
        // list (type 9).
        if (((TaskList) tab).tab1handler != null) {
            ((TaskList) tab).tab1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        UI(11);
                        BToast.showText(tab, "0", AllSanpDate.BToastTime, "no");
                    } else if (msg.what == 1) {
                        UI(9);
                        BToast.showText(tab, "1", AllSanpDate.BToastTime, "no");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * 設置多種Item   切換方示
     */
    private void UI(int type) {
        //列表
        recyclerView = v.findViewById(R.id.recyclerView);

        // 创建VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(tab);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // A new pool on each rebuild, holding at most 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // 设置固定大小
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 600 off-screen item views attached instead of rebinding them.
        recyclerView.setItemViewCacheSize(600);

        // 创建DelegateAdapter对象
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // 设置 Adapter
        recyclerView.setAdapter(delegateAdapter);

        // Replaces the section list, so a layout switch discards the three sections built before.
        mAdapters = new ArrayList<>();
        // Builds three identical sections, indexed 0 to 2.
        for (int i = 0; i < 3; i++) {
            AddView(i, type);
        }
    }

    private void AddView(int i, int type) {
        // One section holding a single item from tasklisttab1one, laid out by a
        // LinearLayoutHelper; i is passed to the base adapter.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), R.layout.tasklisttab1one, 1, i) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Each bind creates a new list with four placeholder items and a new inner
                // adapter, so selection state does not survive a rebind.
                List<CategoriesData> list = new ArrayList<>();
                LinearLayout view = (LinearLayout) holder.getView(R.id.ll);
                ScreenAdapterTools.getInstance().loadView(view);
                TextView tv1 = view.findViewById(R.id.tv1);
                RelativeLayout layout = view.findViewById(R.id.rl);

                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                CategoriesData iten = null;
                tv1.setText("通用任务");
                setdataone(list, iten, type);
                // type was captured when UI(type) ran; 9 gives a vertical list and 11 a
                // four-column grid, so the four items fill one grid row.
                if (type == 9) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
                    // 设置为纵向排列
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                } else if (type == 11) {
                    //九宫格
                    GridLayoutManager layoutManager = new GridLayoutManager(tab, 4);
                    recyclerView.setLayoutManager(layoutManager);
                }
                szsy_fragment1_Adapter adapter;
                // The inner adapter gets the screen width in pixels from getWindowsWidth.
                adapter = new szsy_fragment1_Adapter(tab, getWindowsWidth());
                adapter.setData(list);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // A click changes only the selection inside this section's inner list.
                        adapter.setSelectedPositionOnly(i);
                    }
                });
            }
        };
        mAdapters.add(bannerAdapter);
        // The adapters are handed over only once the last of the three sections (i == 2) exists.
        if (i == 2) {
            // 添加，显示数据
            delegateAdapter.setAdapters(mAdapters);
        }
    }

    /**
     * Appends four unclicked items to the list, each with viewType set to the layout type.
     */
    private void setdataone(List<CategoriesData> data, CategoriesData itenall, int type) {
        for (int i = 0; i < 4; i++) {
            CategoriesData iten = new CategoriesData();
            iten.viewType = type;
            iten.isClick = false;
            data.add(iten);
        }
    }

    /**
     * Fills DisplayMetrics from the host window's default display and returns its width in pixels.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (!data.getStringExtra("data").equals("")) {
            }
        }
    }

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
