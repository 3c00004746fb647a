/*
 * Shows a paged, pull-to-refresh list of entries inside a fragment that keeps its inflated view
 * and reattaches it on later onCreateView calls. RefreshList posts the current page and the host
 * WantTobuy activity's query string to the activity's configured endpoint. It stores the returned
 * array in hashMaps and sends a message code to the handler. The handler turns hashMaps into
 * SPListData2 rows through intdata, then builds, replaces, appends or resets and scrolls the list.
 * page, squareMore, hashMaps and listData are shared by the network callback, the handler and the
 * refresh listeners, and message 1 must build the adapter before codes 2 to 5 can use it.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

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
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WantTobuyTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Weak reference to the inflated root; while it still holds a view, onCreateView reuses it
     * instead of inflating and loading again.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private View v;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;

    SPListData2 bigItem1 = null;
    private List<SPListData2> listData = new ArrayList<>();
    /**
     * Raw rows parsed from the last response's data array; replaced by every response and read by
     * intdata.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more: cleared when a next-page request starts and set again only by a status 1
     * response, so a pull made before then just closes the footer.
     */
    boolean squareMore = true;
    /**
     * 1-based page number sent to the server; every full reload resets it to 1 and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Query string this fragment last loaded with, compared with the activity's value when the
     * fragment is shown.
     */
    private String query_str = "";

    private RecyclerView recyclerView;
    private SPListAdapter adapter;
    private int poition = 0;

    /**
     * Runs list updates on the main thread: 1 builds the RecyclerView and installs the refresh
     * listeners, 2 shows only the new page, 3 appends the new page to the existing rows, 4 does as
     * 2 and later posts 5, and 5 scrolls to the top.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                // Starts from an empty list because intdata only appends, so the adapter receives
                // just the new page.
                listData = new ArrayList<>();
                intdata();
                adapter.replaceData(listData);
            } else if (msg.what == 3) {
                // Keeps existing rows, e.g. 10 rows from page 1 plus 10 from page 2 gives 20.
                intdata();
                adapter.replaceData(listData);
            } else if (msg.what == 4) {
                listData = new ArrayList<>();
                intdata();
                adapter.replaceData(listData);
                // The 500 ms pause runs on a separate thread, and the scroll is sent back as
                // message 5 so moveToPosition runs on the handler's thread.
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
            } else if (msg.what == 5) {
                moveToPosition(0);
            }
            // Runs after every code, so an empty result hides the list and shows the content
            // panel, whose text RefreshList may have set from the server message.
            if (listData.size() == 0) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 100 carrying a non-empty "data" extra reloads page 1 and sets
        // the activity's four flags.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            page = 1;
            RefreshList("2");
            ((WantTobuy) tab).tab1handler1b = true;
            ((WantTobuy) tab).tab1handler2b = true;
            ((WantTobuy) tab).tab1handler4b = true;
            ((WantTobuy) tab).tab1handler5b = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation, or after the reference has been cleared, it inflates, binds views and
        // starts loading with type "1". Otherwise the kept view is detached from its old parent so
        // it can be returned and attached again, because a view can have only one parent.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            RefreshList("1");
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * refreshType picks the handler code sent on success: "1" first build, "2" replace, "3"
     * append, "4" replace and scroll to top; any other value leaves the list unchanged. Method,
     * value field and query string come from the activity, and page comes from this fragment.
     */
    private void RefreshList(final String refreshType) {
        ConfigUrl configUrlt = new ConfigUrl(((WantTobuy) tab).func_method_url);
        Map<String, String> pas = initParams(((WantTobuy) tab).func_method);
        pas.put("func_value_field", ((WantTobuy) tab).func_value_field);
        pas.put("page", "" + page + "");
        pas.put("query_str", ((WantTobuy) tab).query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                JSONObject retvalue;
                try {
                    // Both indicators are closed first, so the spinner or footer stops whatever
                    // the response holds.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus returns true the response goes to Retstatustrue and no list
                    // message is sent.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means rows were returned, so squareMore is reopened and another
                        // page may be requested.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;

                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (refreshType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (refreshType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (refreshType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (refreshType.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (refreshType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (refreshType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (refreshType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (refreshType.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any other status shows its non-empty message and passes the response
                            // to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Brings the row at position to the top of the list. If the row is on screen, its child index
     * is position minus the first visible position, and the list scrolls by that child's top. For
     * example, with first visible 3 and target 5, it scrolls by child 2's top. Otherwise it
     * smooth-scrolls until the row comes into view.
     */
    public void moveToPosition(int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    private void setRefreshListener() {
        // Pulling down reloads from page 1 and replaces all rows.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                RefreshList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // For example, on page 2 with squareMore true it requests page 3 with type "3", which
            // appends.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    RefreshList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Appends one row with viewType 4 to listData for each entry of hashMaps. id is read
     * unconditionally, and each other field is copied only when its key is present, so missing
     * keys keep the SPListData2 default.
     */
    private void intdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            SPListData2 bigItem = new SPListData2();
            bigItem.viewType = 4;
            bigItem.id = hashMaps.get(i).get("id").toString();
            if (hashMaps.get(i).get("title") != null) {
                bigItem.title = hashMaps.get(i).get("title").toString();
            }
            if (hashMaps.get(i).get("request_type_str") != null) {
                bigItem.request_type_str = hashMaps.get(i).get("request_type_str").toString();
            }
            if (hashMaps.get(i).get("valid_date_end") != null) {
                bigItem.valid_date_end = hashMaps.get(i).get("valid_date_end").toString();
            }
            if (hashMaps.get(i).get("username") != null) {
                bigItem.username = hashMaps.get(i).get("username").toString();
            }
            if (hashMaps.get(i).get("avatar") != null) {
                bigItem.avatar = hashMaps.get(i).get("avatar").toString();
            }
            if (hashMaps.get(i).get("sp_number") != null) {
                bigItem.sp_number = hashMaps.get(i).get("sp_number").toString();
            }
            if (hashMaps.get(i).get("content") != null) {
                bigItem.content = hashMaps.get(i).get("content").toString();
            }
            if (hashMaps.get(i).get("area") != null) {
                bigItem.area = hashMaps.get(i).get("area").toString();
            }
            if (hashMaps.get(i).get("reply_count") != null) {
                bigItem.reply_count = hashMaps.get(i).get("reply_count").toString();
            }
            if (hashMaps.get(i).get("add_date_str") != null) {
                bigItem.add_date_str = hashMaps.get(i).get("add_date_str").toString();
            }
            if (hashMaps.get(i).get("avatar_icon_label") != null) {
                bigItem.avatar_icon_label = hashMaps.get(i).get("avatar_icon_label").toString();
            }
            if (hashMaps.get(i).get("is_end_picture") != null) {
                bigItem.is_end_picture = hashMaps.get(i).get("is_end_picture").toString();
            }
            if (hashMaps.get(i).get("reply_count_picture") != null) {
                bigItem.reply_count_picture = hashMaps.get(i).get("reply_count_picture").toString();
            }
            listData.add(bigItem);
        }
    }

    /**
     * Runs on message 1. It binds the RecyclerView to a vertical layout manager and an adapter
     * given the screen width, then fills it with the first page.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        intdata();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new SPListAdapter(tab, getWindowsWidth());
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(listData);
        // A click stores the row's id in AllSanpDate.WantTobuyInforid and opens WantTobuyInfor as
        // request 100, which onActivityResult handles.
        adapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.WantTobuyInforid = listData.get(i).id;
                Intent intent = new Intent(tab, WantTobuyInfor.class);
                startActivityForResult(intent, 100);
            }
        });

        // Only when the activity already holds a handler in tab1handler3 is it replaced with one
        // where message 0 reloads page 1 by replacing rows and message 1 reloads it and scrolls to
        // the top.
        if (((WantTobuy) tab).tab1handler3 != null) {
            ((WantTobuy) tab).tab1handler3 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        RefreshList("2");
                    }
                    if (msg.what == 1) {
                        page = 1;
                        RefreshList("4");
                    }
                    super.handleMessage(msg);
                }
            };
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

    private boolean isAppMenuShow = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, it reloads page 1 if the activity's query string
        // differs from the last one used here. It reloads again if the activity set tab1handler3b,
        // which is cleared here, so both checks can send a request.
        if (!hidden) {/*Show*/
            if (!((WantTobuy) tab).query_str.equals(query_str)) {
                query_str = ((WantTobuy) tab).query_str;
                page = 1;
                RefreshList("2");
            }
            if (((WantTobuy) tab).tab1handler3b) {
                ((WantTobuy) tab).tab1handler3b = false;
                query_str = ((WantTobuy) tab).query_str;
                page = 1;
                RefreshList("2");
            }
        }
    }

    /**
     * Width of the activity's default display in pixels, passed to the adapter.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
