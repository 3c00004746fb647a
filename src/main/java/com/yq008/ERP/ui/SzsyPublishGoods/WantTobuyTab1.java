/*
 * Shows one tab of "want to buy" posts as a paged, pull-to-refresh list inside the WantTobuy
 * activity, and opens a detail screen when a row is tapped. The first page comes from the
 * activity's data array; later pages come from RefreshList, which posts the activity's
 * func_method, func_value_field, page and query_str. Each response is parsed into hashMaps, and a
 * message code is sent to the fragment's handler. The handler rebuilds or appends listData through
 * intdata, pushes it to the adapter, and switches between the list and the empty-state view. The
 * activity can trigger reloads through its tab1handler1 handler, its query_str and its tab flags.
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

public class WantTobuyTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    SPListData2 bigItem1 = null;
    /**
     * Rows handed to the adapter. Messages 2 and 4 swap in a new empty list before intdata fills
     * it, while message 3 keeps it so that a new page is appended below the rows already shown.
     */
    private List<SPListData2> listData = new ArrayList<>();
    private SPListAdapter adapter;
    /**
     * The most recent page of records parsed from the response; intdata converts it into rows, so
     * it must be set before a message is sent.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();
    private RecyclerView recyclerView;
    private SmartRefreshLayout swiperefreshlayout;
    /**
     * Allows only one load-more request at a time. It is cleared when a load-more starts and set
     * again only by a status-1 response. After a status-0 page it stays false, so further
     * load-more gestures just close the footer.
     */
    boolean squareMore = true;
    private MRefreshFooter mrefreshfooter;
    /**
     * One-based page number sent with each request. Every full reload sets it back to 1, and only
     * load-more increments it, so after two load-mores the request carries page 3.
     */
    private int page = 1;
    /**
     * The activity query this tab last reloaded for, kept only so onHiddenChanged can detect a
     * change; requests always send the activity's current query_str instead.
     */
    private String query_str = "";
    private int poition = 0;
    public FragmentActivity tab;//重载后获得的是对应父FragmentActivity
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Holds the inflated layout weakly so that onCreateView can reuse it while it is still alive
     * instead of inflating it again.
     */
    protected WeakReference<View> mRootView;
    private View v;
    /**
     * Message codes: 1 builds the list and attaches the refresh listeners, 2 replaces the rows, 3
     * appends rows, 4 replaces the rows and scrolls to the top half a second later, and 5 does the
     * scroll.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                listData = new ArrayList<>();
                intdata();
                adapter.replaceData(listData);
            } else if (msg.what == 3) {
                intdata();
                adapter.replaceData(listData);
            } else if (msg.what == 4) {
                listData = new ArrayList<>();
                intdata();
                adapter.replaceData(listData);
                // The delay gives the RecyclerView time to lay out the new rows before message 5
                // reads its child positions.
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
            // Runs after every code, including 5, so the empty-state view is shown exactly when
            // listData has no rows.
            if(listData.size() == 0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and looks up the views only on the first call or after the cached view has been
        // collected; otherwise it returns the cached view.
        if (mRootView == null || mRootView.get() == null) {
            // 重新设置apiPrefix
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = this.getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            // The cast means the host activity must be WantTobuy; its current data array becomes
            // the first page without a network request.
            data = ((WantTobuy)tab).data;
            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
            // The list itself is built in the handler (message 1), which also wires the pull and
            // load-more listeners.
            handler.sendEmptyMessage(1);
        } else {
            // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }


    /**
     * Type selects the handler message sent after a response: "2" full reload, "3" append the next
     * page, "4" full reload then scroll to the top ("1" initial build is also accepted).
     */
    private void RefreshList(final String type) {
        // The instance is discarded, so only the constructor's effect with the activity's URL
        // matters here, and it runs before the parameters are built.
        new ConfigUrl(((WantTobuy)tab).func_method_url);
        Map<String, String> pas = initParams(((WantTobuy)tab).func_method);
        pas.put("func_value_field", ((WantTobuy)tab).func_value_field);
        pas.put("page", page + "");
        pas.put("query_str", ((WantTobuy)tab).query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both are closed because the caller may be either the pull-to-refresh or the
                    // load-more gesture.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // For example, a load-more response arrives with type "3" and sends
                            // message 3, which appends the new records to the existing rows.
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }if(type.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no records. The footer is switched off with the
                            // server's message.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // On page 1 the list will become empty, so the message fills the
                                // empty-state text. On later pages the old rows stay visible, so a
                                // toast is shown instead.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Cleared so that the dispatched message adds no rows: a full reload
                            // leaves the list empty, and an append leaves it unchanged.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }if(type.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any status other than 0 or 1 shows the message if it is non-empty,
                            // then goes through ForcedExit with the whole response.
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
     * Brings the given adapter position to the top of the list. It reads the layout positions of
     * the first and last attached children to find which case applies.
     */
    public void moveToPosition(int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        //然后区分情况
        if (position < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            // When the target is on screen, its child index is the distance from the first visible
            // item. With items 3–10 visible and a target of 5, child 2 is used, and scrolling by
            // its top edge moves it flush with the top.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.smoothScrollToPosition(position);
        }
    }
    /*下拉刷新事件处理*/
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pulling down always reloads from page 1 and replaces the rows.
                page = 1;
                RefreshList("2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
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
     * Turns each record in hashMaps into a row of view type 4 and appends it to listData. Callers
     * decide whether listData is cleared first.
     */
    private void intdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            SPListData2 bigItem = new SPListData2();
            bigItem.viewType = 4;
            // Every record must have an id, because this key alone is read without a null check;
            // any other key that is missing leaves that field unset.
            bigItem.id = hashMaps.get(i).get("id").toString();
            if(hashMaps.get(i).get("title") != null)
                bigItem.title = hashMaps.get(i).get("title").toString();
            if(hashMaps.get(i).get("request_type_str") != null)
                bigItem.request_type_str = hashMaps.get(i).get("request_type_str").toString();
            if(hashMaps.get(i).get("valid_date_end") != null)
                bigItem.valid_date_end = hashMaps.get(i).get("valid_date_end").toString();
            if(hashMaps.get(i).get("username") != null)
                bigItem.username = hashMaps.get(i).get("username").toString();
            if(hashMaps.get(i).get("avatar") != null)
                bigItem.avatar = hashMaps.get(i).get("avatar").toString();
            if(hashMaps.get(i).get("sp_number") != null)
                bigItem.sp_number = hashMaps.get(i).get("sp_number").toString();
            if(hashMaps.get(i).get("content") != null)
                bigItem.content = hashMaps.get(i).get("content").toString();
            if(hashMaps.get(i).get("area") != null)
                bigItem.area = hashMaps.get(i).get("area").toString();
            if(hashMaps.get(i).get("reply_count") != null)
                bigItem.reply_count = hashMaps.get(i).get("reply_count").toString();
            if(hashMaps.get(i).get("add_date_str") != null)
                bigItem.add_date_str = hashMaps.get(i).get("add_date_str").toString();
            if(hashMaps.get(i).get("avatar_icon_label") != null)
                bigItem.avatar_icon_label = hashMaps.get(i).get("avatar_icon_label").toString();
            if(hashMaps.get(i).get("is_end_picture") != null)
                bigItem.is_end_picture = hashMaps.get(i).get("is_end_picture").toString();
            if(hashMaps.get(i).get("reply_count_picture") != null)
                bigItem.reply_count_picture = hashMaps.get(i).get("reply_count_picture").toString();
            listData.add(bigItem);
        }
    }

    private void intview() throws JSONException {
        recyclerView = v.findViewById(R.id.recyclerView);
        intdata();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter receives the screen width in pixels from getWindowsWidth.
        adapter = new SPListAdapter(tab, getWindowsWidth());
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(listData);
        adapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The chosen id is passed to the detail screen through a static field rather than
                // the intent; request code 100 is checked in onActivityResult.
                AllSanpDate.WantTobuyInforid = listData.get(position).id;
                Intent intent = new Intent(tab, WantTobuyInfor.class);
                startActivityForResult(intent, 100);
            }
        });
        // The activity's handler is replaced only if the activity has already set one. Message 0
        // then reloads this tab, and message 1 reloads it and scrolls to the top.
        if (((WantTobuy)tab).tab1handler1 != null) {
            ((WantTobuy)tab).tab1handler1 = new Handler() {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for the detail request and only when the result carries a non-empty "data"
        // extra.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            // 重新获取列表
            page = 1;
            RefreshList("2");
            ((WantTobuy)tab).tab1handler4b = true;
            ((WantTobuy)tab).tab1handler2b = true;
            ((WantTobuy)tab).tab1handler3b = true;
            ((WantTobuy)tab).tab1handler5b = true;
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


    private boolean isAppMenuShow = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible, it reloads from page 1 if the activity's query
        // differs from the last one seen here. It also reloads if the activity has raised
        // tab1handler1b, which is cleared on use.
        if (!hidden) {
            if(!((WantTobuy)tab).query_str.equals(query_str)){
                query_str = ((WantTobuy)tab).query_str;
                page = 1;
                RefreshList("2");
            }
            if (((WantTobuy)tab).tab1handler1b) {
                ((WantTobuy)tab).tab1handler1b = false;
                query_str = ((WantTobuy)tab).query_str;
                page = 1;
                RefreshList("2");
            }

        }
    }

    /**
     * Screen width in pixels, read from the host activity's default display.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
