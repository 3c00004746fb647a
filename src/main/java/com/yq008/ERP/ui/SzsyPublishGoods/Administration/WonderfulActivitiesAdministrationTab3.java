/*
 * A fragment tab that shows a scrolling list of fixed placeholder rows with pull-to-refresh and
 * load-more. On its first inflate, onCreateView binds the views, fills the list with four rows and
 * installs both listeners at once; later calls hand back the cached root. The listeners call
 * AppSpList, which posts a company-scoped page request. Its callback stores the reply and sends a
 * handler message coded by mode (1 init, 2 refresh, 3 load more), and the handler then rebuilds or
 * extends contentList. setUserVisibleHint only records the first visible call.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Administration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class WonderfulActivitiesAdministrationTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Weak handle to the inflated root; onCreateView reinflates and binds only when it is unset or
     * cleared.
     */
    protected WeakReference<View> mRootView;
    /**
     * Strong reference to the same root, so the weak reference stays set while this fragment
     * instance lives.
     */
    private View v;
    /**
     * Host activity captured at first inflate and used as the context for toasts, the adapter and
     * the dialog.
     */
    public FragmentActivity tab;

    private SwipeRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView;
    private TabSzsyAdapter adapter;
    private LinearLayout content;

    /**
     * Scratch reference that SetData reassigns for each row it appends.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows the adapter shows. The field is final, so the adapter and this fragment always hold the
     * same list object.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    /**
     * Last reply's data array in parsed form; a status-0 reply resets it to empty.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();
    /**
     * Starts true, so the first scroll to the end can request page 2.
     */
    boolean squareMore = true;
    /**
     * Number of the last page requested; refresh sets it back to 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.wonderfulactivitiesadministrationtab, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();

            // intview must run before the two listener calls, because it assigns the recyclerView
            // and swiperefreshlayout fields they use.
            try {
                intview();//初始化
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setLoadMore();
            setRefreshListener();
        } else {
            // A View can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Sends the list request for the given page. mode picks the handler message after a reply; a
     * value other than "1", "2" or "3" sends none.
     */
    private void AppSpList(int page, final String mode) {
        Map<String, String> pas = initParams("AppSpList");
        pas.put("company_id", Company.company_id);
        pas.put("is_verify", "1");
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Stops the refresh spinner before any branch, so it ends whatever the
                            // status is.
                            swiperefreshlayout.setRefreshing(false);
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1 reopens the load-more gate and keeps the returned
                                // array.
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    if (mode.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (mode.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (mode.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    data = new JSONArray();
                                    hashMaps = new ArrayList();
                                    if (mode.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (mode.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (mode.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // Any other status passes the reply to ForcedExit after
                                    // showing the message.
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
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so the
     * list updates below run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            //正常初始化
            if (msg.what == 1) {
                try {
                    intview();//初始化
                    setLoadMore();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //刷新
            else if (msg.what == 2) {
                try {
                    // Refresh clears the list first, so after SetData it again holds exactly four
                    // rows.
                    contentList.clear();
                    SetData();
                    adapter.setData(contentList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //加载更多
            else if (msg.what == 3) {
                try {
                    // Load more appends without clearing, so the row count grows 4, 8, 12 with
                    // each reply.
                    SetData();
                    adapter.setData(contentList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    private void setLoadMore() {
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // squareMore acts as a one-shot gate so one scroll burst sends at most one
                // request; a page that comes back with status 1 sets it true again.
                if (squareMore) {
                    squareMore = false;
                    // From the initial 1, the first trigger asks for page 2 and the next for page
                    // 3.
                    page = page + 1;
                    AppSpList(page, "3");
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 means the next load-more asks for page 2; mode "2" makes the
                // handler rebuild rather than append.
                page = 1;
                AppSpList(page, "2");
            }
        });
    }

    /**
     * v must already be inflated. Finds the views, appends rows, then shows either the list or the
     * content placeholder depending on whether any rows exist.
     */
    private void intview() throws JSONException {
        swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
        recyclerView = v.findViewById(R.id.recyclerView);
        content = v.findViewById(R.id.content);

        SetData();
        if (contentList.size() > 0) {
            content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
            linearLayoutManagerSP.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
            // The adapter gets the row count at creation time, which is 4 on the first call.
            adapter = new TabSzsyAdapter(tab, getWindowsWidth(),contentList.size());
            adapter.setData(contentList);
            recyclerView.setAdapter(adapter);

        } else {
            content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills DisplayMetrics from the default display and returns its width in pixels. The fragment
     * must be attached, because getActivity is dereferenced.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Appends four rows with view types 47, 45, 45 and 46. None of them carries values from the
     * server reply.
     */
    private void SetData() throws JSONException {
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 47;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 45;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 45;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 46;
        contentList.add(bigItem1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a confirmation dialog that asks whether to take the product off the shelf. Both
     * buttons only dismiss the dialog.
     */
    private void ShowOkAndCanceldialog() {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("请确认是否下架产品");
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

    @Override
    public void onClick(View v) {
        // No view id has a case, so every click falls through to default and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public BaseDialog getDialog() {
        // Returns no dialog for the base class to use.
        return null;
    }

    /**
     * Set on the first visible call and never cleared.
     */
    private boolean isAppMenuShow;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike onCreateView, this path binds no views or listeners; it only records that the tab
        // has been shown.
        if (isVisibleToUser) {
            if (isAppMenuShow) {// 避免页面重复加载
                return;
            }
            isAppMenuShow = true;

        }
    }

}
