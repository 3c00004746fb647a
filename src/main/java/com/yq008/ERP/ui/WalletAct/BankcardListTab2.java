/*
 * A fragment that lists account records fetched page by page with a request whose account_type is
 * 2, and shows them in a RecyclerView inside a pull-to-refresh layout. The first load starts when
 * the fragment first becomes visible. Each response is parsed into maps, and a type code ("1"
 * first load, "2" refresh, "3" load more) is posted to a Handler, which sets up the list, rebuilds
 * it or appends to it. The network callback, the Handler and the refresh listeners share page,
 * squareMore, hashMaps and contentList. The root view is cached so that a re-created view is
 * reused, and an empty list shows a message panel in place of the RecyclerView.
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

public class BankcardListTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Held weakly, so onCreateView inflates a fresh view only if no view was cached or the cached
     * one has been collected.
     */
    protected WeakReference<View> mRootView;

    private View v;
    private SmartRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;

    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;

    /**
     * The host activity. intview casts it to BankcardList, so this fragment must be hosted there.
     */
    public FragmentActivity tab;

    CategoriesData bigItem1 = null;
    /**
     * Rows given to the adapter: a new list is built on refresh, and rows are appended to the
     * current list on load more.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Holds only the page parsed from the latest response, not the accumulated rows.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();

    /**
     * Gates load more. It is cleared when a load-more request starts and set again only by a
     * status 1 response, so once a page comes back with status 0, later load-more gestures just
     * end the footer animation.
     */
    boolean squareMore = true;
    /**
     * One-based page number sent with each request. It is reset to 1 on refresh and incremented
     * before each load more.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind the views only when no live cached view exists. Otherwise the cached
        // view is reused.
        if (mRootView == null || mRootView.get() == null) {
            // Sets the request configuration from the base class before any request is sent.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.otherpaymentslisttab, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = this.getActivity();

            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned for re-attachment.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();
    }

    /**
     * Requests the current page. The type argument only selects which Handler message is posted
     * after a status 1 or status 0 response.
     */
    private void GetCompanyList(final String type) {
        new ConfigUrl(AppAphUrl.URLBeiziApi);
        Map<String, String> pas = initParams("RechargeAccountList");
        pas.put("account_type", "2");
        pas.put("page", "" + page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are finished on every success callback, because the same
                    // callback serves pull-to-refresh and load more.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        // Branch where Retstatus is false: the outcome is read from
                        // retvalue.status, and 1, 0 and any other value are handled separately.
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            // Replaces data with this page only. SetData turns hashMaps into rows
                            // later, on the Handler.
                            data = retvalue.getJSONArray("data");
                            // fastjson maps each JSON object to a HashMap keyed by its field
                            // names, which SetData reads by name.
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
                                    if (page == 1) {
                                        tvcontent.setText(retvalue.getString("msg"));
                                    } else {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    setMoreDta(mrefreshfooter, false, "加载更多");
                                }
                            } else {
                                setMoreDta(mrefreshfooter, false, "加载更多");
                            }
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
                            // Any other status shows a non-empty server message and hands the
                            // response to ForcedExit. A missing msg key throws JSONException,
                            // which is caught below.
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
     * 滚动到指定位置
     */
    public void moveToPosition(int position) {
        //获取第一个可见view的位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        //获取最后一个可见view的位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // Example: if the first visible position is 5 and the target is 7, child index 2 is used,
        // and scrolling by its top offset brings it to the top of the list. A target that is off
        // screen is only scrolled into view.
        if (position >= firstItem && position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);

        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Called only from Handler message 1, so the listeners are registered once, after the first
     * response.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                GetCompanyList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only one load-more request can be in flight: the flag stays false until a status
                // 1 response sets it again.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    GetCompanyList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Appends one row of view type 43 per map, so callers must reset contentList first when they
     * want a replacement. Rows take id and seven fields, from account_type to is_del, into name_1
     * to name_7, and null values become empty strings.
     */
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 43;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            if (hashMaps.get(i).get("account_type") != null) {
                bigItem1.name_1 = hashMaps.get(i).get("account_type").toString();
            } else {
                bigItem1.name_1 = "";
            }
            if (hashMaps.get(i).get("account_pay") != null) {
                bigItem1.name_2 = hashMaps.get(i).get("account_pay").toString();
            } else {
                bigItem1.name_2 = "";
            }
            if (hashMaps.get(i).get("account") != null) {
                bigItem1.name_3 = hashMaps.get(i).get("account").toString();
            } else {
                bigItem1.name_3 = "";
            }
            if (hashMaps.get(i).get("relation_id") != null) {
                bigItem1.name_4 = hashMaps.get(i).get("relation_id").toString();
            } else {
                bigItem1.name_4 = "";
            }
            if (hashMaps.get(i).get("add_date") != null) {
                bigItem1.name_5 = hashMaps.get(i).get("add_date").toString();
            } else {
                bigItem1.name_5 = "";
            }
            if (hashMaps.get(i).get("edit_date") != null) {
                bigItem1.name_6 = hashMaps.get(i).get("edit_date").toString();
            } else {
                bigItem1.name_6 = "";
            }
            if (hashMaps.get(i).get("is_del") != null) {
                bigItem1.name_7 = hashMaps.get(i).get("is_del").toString();
            } else {
                bigItem1.name_7 = "";
            }
            contentList.add(bigItem1);
        }
    }

    // 1:首次加载 2:刷新 3:加载更多
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 builds the list and registers the listeners. Messages 2 and 3 assume
            // intview has already created adapter and recyclerView.
            if (msg.what == 1) {
                intview();//初始化数据
                setRefreshListener();
            } else if (msg.what == 2) {
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
                // Message 4 does nothing itself, but it runs the visibility check below a second
                // time.
                handler.sendEmptyMessage(4);
            } else if (msg.what == 3) {
                // Load more appends the new page to the existing rows and passes the same list
                // back to the adapter.
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
            }
            // Runs after every message, so the empty-state panel and the list are never visible
            // together.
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
     * Sets up the RecyclerView with the rows from the first response. This must run before any
     * refresh or load-more message is handled.
     */
    private void intview() {
        SetData();
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView); // 此种方式动态获取到RecyclerView
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        ////设置布局管理器
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // The host's tab1handler is replaced only if it is already non-null. Message 0 on the new
        // handler triggers a page-1 refresh.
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
            public void onItemClick(final int i, final String button_key, final String order_status, final String order_id) {
            }
        });

    }

    /**
     * Builds a delete confirmation dialog in which both buttons only dismiss it.
     */
    private void ShowOkAndCanceldialog(JSONObject func, String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("是否删除该条记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    /**
     * Returns the display width in pixels, read through the host activity's window manager.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 100 that carries a non-empty "data" extra triggers a page-1
        // refresh.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            page = 1;
            GetCompanyList("2");
        }

    }

    @Override
    public BaseDialog getDialog() {
        // No dialog is supplied to the base class.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnshareclse:
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the fragment becomes visible, it starts the initial load. The flag stops
        // later visibility changes from loading it again.
        if (isVisibleToUser && !isAppMenuShow) {
            isAppMenuShow = true;
            GetCompanyList("1");
        }
    }

    /**
     * Set once on first visibility and never cleared in this class.
     */
    private boolean isAppMenuShow = false;
}
