/*
 * Shows one page of the reimbursement examine list: a SmartRefreshLayout around a vertical
 * RecyclerView with a ReimbursementAdapter. init finds the views, takes the host's data array and
 * builds the list; pull-to-refresh requests page 1 in mode "2" and load-more requests the next
 * page in mode "3". RefreshList reads its URL, method, field and query from the host
 * ReimbursementExamineList at call time, so this fragment only works inside that activity.
 * Responses go to the handler, which refreshes the adapter from contentList, scrolls to the top
 * after a refresh and switches between the empty-message view and the list. It also installs the
 * host's tab1handler so the host can trigger a reload.
 */
package com.yq008.ERP.ui.Reimbursement;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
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
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.view.LazyloadFragment;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * v, init, lazyLoad and setContentView come from LazyloadFragment; init runs after the layout
 * returned by setContentView is inflated into v.
 */
public class ReimbursementExamineListTab extends LazyloadFragment implements View.OnClickListener {
    /**
     * Host activity, cast to ReimbursementExamineList on every use; a different host throws
     * ClassCastException.
     */
    public FragmentActivity tab;
    MallFirstData bigItem1 = null;
    private List<MallFirstData> contentList = new ArrayList<>();       //列表数据存放
    private List<HashMap> hashMaps = new ArrayList<>();       //列表数据存放
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView;
    private ReimbursementAdapter adapter;
    private String picture_3 = "";
    private LinearLayout content;
    private TextView tvcontent;
    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more: cleared before each load-more request and set back to true only by a
     * status 1 reply, so after status 0 further load-more gestures just close the footer.
     */
    boolean squareMore = true;
    /**
     * Reset to 1 on refresh and on reload signals, raised by one per load-more request.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.reimbursementexaminelisttab;
    }

    @Override
    protected void init() {
        tab = getActivity();
        swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
        content = (LinearLayout) v.findViewById(R.id.content);
        tvcontent = (TextView) v.findViewById(R.id.tvcontent);
        // Copies the host's array reference once; later assignments to the host's data are not
        // seen here.
        data = ((ReimbursementExamineList) tab).data;
        intview();
        setRefreshListener();
    }

    @Override
    protected void lazyLoad() {
        if (isAdded()) {
        }
    }

    /**
     * The page parameter shadows the field, so the status 0 branch tests the page actually
     * requested.
     */
    private void RefreshList(int page, final String str) {
        String func_method_url = ((ReimbursementExamineList) tab).func_method_url;
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        String func_method = ((ReimbursementExamineList) tab).func_method;
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", ((ReimbursementExamineList) tab).func_value_field);
        pas.put("page", page + "");
        pas.put("query_str", ((ReimbursementExamineList) tab).query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are closed first, so whichever gesture started the request
                    // stops its spinner.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 re-arms load-more and stores the new page; mode "1" rebuilds,
                        // "2" refreshes and scrolls to the top, "3" refreshes after a load-more.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(),
                                    HashMap.class);
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Footer is switched off and shows the server message as its text.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // On page 1 the message fills the empty view's text; on later
                                // pages it is toasted, e.g. a load-more of page 3 answered with
                                // status 0 toasts msg and leaves the list shown.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }

                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            // The emptied array is written back to the host only while the host's
                            // first tab is selected.
                            if (((ReimbursementExamineList) tab).poition == 0) {
                                ((ReimbursementExamineList) tab).data = data;
                            }
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
     * Message 1 rebuilds the list, 2 starts contentList afresh, 3 refreshes from it, 4 scrolls to
     * the top; after any message the empty view shows when contentList is empty and the list
     * otherwise.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();

            } else if (msg.what == 2) {
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
                // A background thread waits 500 ms and then sends message 4, so moveToPosition
                // reads children after the refreshed list has laid out.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(4);
                    }
                }.start();

            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
                moveToPosition(0);
            }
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
     * Compares n with the layout positions of the first and last visible children; e.g. with
     * positions 3 to 8 visible and n = 5, child 2's top offset is scrolled by so item 5 reaches
     * the top, while n outside that range uses smoothScrollToPosition.
     */
    public void moveToPosition(int n) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //然后区分情况
        if (n < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.smoothScrollToPosition(n);
        }
    }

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
                // Example: page is 1, the first load-more clears squareMore and asks for page 2; a
                // second load-more before the reply only closes the footer.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    private void SetData() {
    }

    private void intview() {
        SetData();
        // recyclerView and adapter are set here; the handler's visibility switch and modes 2 and 3
        // rely on them, so intview must run before any handler message.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // 一定要设置这个布局管理器
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new ReimbursementAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // Replaced only when the host already set a handler; with both fragments created at once,
        // whichever runs init last receives the host's message 0.
        if (((ReimbursementExamineList) tab).tab1handler != null) {
            ((ReimbursementExamineList) tab).tab1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        RefreshList(page, "2");
                        // Reload on message 0 also shows a toast with the literal text "msg".
                        BToast.showText(tab, "msg", AllSanpDate.BToastTime, "no");
                    }
                    super.handleMessage(msg);
                }
            };
        }

        adapter.SetOnItemClickListener(new ReimbursementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {

            }
        });
    }

    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Width in pixels of the host activity's default display.
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with a non-empty "data" extra reloads page 1 in refresh mode "2".
        if (requestCode == 100 && data != null) {    //返回上一个参数
            if (!data.getStringExtra("data").equals("")) {
                page = 1;
                RefreshList(page, "2");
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
            default:
                break;
        }
    }
}
