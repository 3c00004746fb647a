/*
 * Lists company recharge accounts (account_type 1) in a pull-to-refresh RecyclerView inside
 * BankcardList. GetCompanyList posts one page of the RechargeAccountList request and hands the
 * result to handler with a message code chosen by the caller: 1 builds the list on the first load,
 * 2 replaces it after a refresh, and 3 appends a loaded page. SetData turns the latest page in
 * hashMaps into rows appended to contentList. After every handled message, the screen switches
 * between the list and the empty-state view. The fragment also replaces the host activity's
 * tab1handler, so a newly added card reloads page 1.
 */
package com.yq008.ERP.ui.WalletAct;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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

public class BankcardListTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Caches the inflated root, so re-creating the view reuses it instead of inflating it and
     * loading again.
     */
    protected WeakReference<View> mRootView;
    private View v;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    CategoriesData bigItem1 = null;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Rows shown by the adapter; the list grows across pages and is replaced with a new list only
     * on a refresh (message 2).
     */
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
    /**
     * Holds only the rows of the latest response, and is emptied when the server answers status 0.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more: it is cleared before a page request and set again only by a status 1
     * answer, so a request in flight or an empty page blocks further page increments.
     */
    boolean squareMore = true;
    /**
     * 1-based page sent with each request; it is reset to 1 on refresh and on reload.
     */
    private int page = 1;
    public FragmentActivity tab;

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation, or after the cached view was collected, the fragment inflates the
        // view, binds its widgets and starts the first load.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            View contentView = inflater.inflate(R.layout.otherpaymentslisttab, container, false);
            ScreenAdapterTools.getInstance().loadView(contentView);
            v = contentView;
            mRootView = new WeakReference<>(contentView);
            tab = getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);

            // Type "1" makes the answer build the list through message 1.
            GetCompanyList("1");
        } else {
            // A reused root may still be attached to the previous container; it is detached
            // because a View can have only one parent.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Sends account_type 1 and the current page; the type argument only chooses which message
     * reaches handler.
     */
    private void GetCompanyList(final String type) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLBeiziApi);
        //初始化请求参数
        Map<String, String> pas = initParams("RechargeAccountList");
        pas.put("account_type", "1");
        pas.put("page", "" + page);
        //执行请求
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both refresh animations are stopped on every successful callback, whichever
                    // gesture started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        //解析json
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Success reopens load-more and keeps this page's rows in data and
                            // hashMaps; SetData later appends them.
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
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.isNull("msg")) {
                                if (retvalue.getString("msg") != null) {
                                    // On page 1 the message fills the empty-state text; on later
                                    // pages, for example when loading past the last page, it is
                                    // shown as a toast instead.
                                    if (page == 1) {
                                        tvcontent.setText(retvalue.getString("msg"));
                                    } else {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else
                                    setMoreDta(mrefreshfooter, false, "加载更多");
                            } else {
                                setMoreDta(mrefreshfooter, false, "加载更多");
                            }
                            // The empty page is still dispatched, so message 3 appends nothing and
                            // message 2 leaves an empty list, which shows the empty-state view.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the message and hands the response to
                            // ForcedExit.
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
     * @param position 要滚动到的item位置
     */
    public void moveToPosition(int position) {
        // 第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // Works from the visible child range; a target outside that range relies on
        // smoothScrollToPosition, which only brings the item into view.
        if (position < firstItem) {// 第一种可能:跳转位置在第一个可见位置之前
            recyclerView.smoothScrollToPosition(position);

        } else if (position <= lastItem) {// 第二种可能:跳转位置在第一个可见位置之后
            // 最后一个可见位置之前
            // 跳转位置index从屏幕一开始的位置
            int movePosition = position - firstItem;// movePosition是从上面开始的下标

            // With items 3 to 8 on screen and position 5, movePosition is 2, and scrolling by the
            // third child's top offset leaves item 5 at the top.
            int top = recyclerView.getChildAt(movePosition).getTop();

            recyclerView.smoothScrollBy(0, top);

        } else {// 第三种可能:跳转位置在最后可见项之后
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Registered only after the first answer (message 1), so the gestures start working once the
     * list exists.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and uses type 2, so the existing rows are replaced.
                page = 1;
                GetCompanyList("2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, after page 1 succeeds, one load-more asks for page 2 and closes the
                // gate until that answer arrives.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    GetCompanyList("3");
                } else {
                    // With nothing to load, only the footer animation is stopped.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Appends one row of viewType 43 to contentList for each map in hashMaps, without clearing the
     * list first; callers that need a fresh list reset contentList beforehand. Missing fields
     * become empty strings, while id is read directly.
     */
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 43;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            if (hashMaps.get(i).get("account_type") != null)
                bigItem1.name_1 = hashMaps.get(i).get("account_type").toString();
            else
                bigItem1.name_1 = "";
            if (hashMaps.get(i).get("account_pay") != null)
                bigItem1.name_2 = hashMaps.get(i).get("account_pay").toString();
            else
                bigItem1.name_2 = "";
            if (hashMaps.get(i).get("account") != null)
                bigItem1.name_3 = hashMaps.get(i).get("account").toString();
            else
                bigItem1.name_3 = "";
            if (hashMaps.get(i).get("relation_id") != null)
                bigItem1.name_4 = hashMaps.get(i).get("relation_id").toString();
            else
                bigItem1.name_4 = "";
            if (hashMaps.get(i).get("add_date") != null)
                bigItem1.name_5 = hashMaps.get(i).get("add_date").toString();
            else
                bigItem1.name_5 = "";
            if (hashMaps.get(i).get("edit_date") != null)
                bigItem1.name_6 = hashMaps.get(i).get("edit_date").toString();
            else
                bigItem1.name_6 = "";
            if (hashMaps.get(i).get("is_del") != null)
                bigItem1.name_7 = hashMaps.get(i).get("is_del").toString();
            else
                bigItem1.name_7 = "";
            contentList.add(bigItem1);
        }
    }

    /**
     * Handles the load results on the main thread; after each message it shows the empty-state
     * view when contentList has no rows, and the list otherwise.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //设置布局
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // Refresh discards the earlier pages before adding the new first page.
                contentList = new ArrayList<CategoriesData>();
                SetData();
                adapter.replaceData(contentList);
                // Message 4 does nothing of its own beyond the visibility check below.
                handler.sendEmptyMessage(4);
            } else if (msg.what == 3) {
                // Load-more appends the new page to the rows already shown.
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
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
     * Builds the first page of rows before the adapter exists, so the initial setData already
     * holds them.
     */
    private void intview() {
        SetData();
        recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);    //设置纵向
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        //设置适配器
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // The host must be a BankcardList whose tab1handler was created in its onCreate; only then
        // is it swapped for a handler that reloads page 1 on message 0, which the activity sends
        // after a new card is saved.
        if (((BankcardList) tab).tab1handler != null) {
            ((BankcardList) tab).tab1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        GetCompanyList("2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });

        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String name, String id, String datas) {
            }
        });
    }

    /**
     * Asks the user to confirm deleting a record; each of its two buttons only dismisses the
     * dialog.
     */
    private void ShowOkAndCanceldialog(final JSONObject func, final String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("是否删除该条记录");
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
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 获取屏幕宽度
     */
    public int getWindowsWidth() {
        // Uses tab, so it works only after onCreateView has run.
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with a non-empty "data" extra reloads from page 1 and replaces the
        // list.
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                //刷新列表
                page = 1;
                GetCompanyList("2");
            }
        }
    }

    private boolean isAppMenuShow = false;

    /**
     * 界面首次可见时记录状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the first time the page becomes visible; the flag never goes back to false.
        if (isVisibleToUser && !isAppMenuShow) {
            isAppMenuShow = true;
        }
    }
}
