/*
 * Shows one tab of a paged list of want-to-buy entries, loaded page by page with request
 * parameters and search text taken from the host WantTobuy activity. RefreshList posts the request
 * and, depending on its mode string, sends a code to the fragment's handler. The handler turns the
 * parsed rows into SPListData2 items and gives them to the adapter, appending them for load-more
 * and replacing the list otherwise. Mode "1" creates the list and installs the pull-to-refresh and
 * load-more listeners, so it must be handled before any other mode touches the adapter. The
 * activity can also trigger reloads through the handler stored in its tab1handler5 field, the
 * tab1handler5b flag, a changed query string, and a result from the detail screen.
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

public class WantTobuyTab5 extends AbFragmentSetConfigUrl
        implements View.OnClickListener{

    SPListData2 bigItem1 = null;
    /**
     * Rows held by the adapter; message 3 adds the new page to them, while messages 2 and 4 start
     * again from an empty list.
     */
    private List<SPListData2> listData = new ArrayList<SPListData2>();
    private RecyclerView recyclerView;
    private SPListAdapter adapter;
    private SmartRefreshLayout swiperefreshlayout;//下拉上拉布局
    private View v;
    /**
     * Rows of the latest response page only; emptied on a status 0 answer so that intdata adds
     * nothing.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();
    /**
     * Gates load-more: cleared before each next-page request and set again only by a status 1
     * answer, so a swipe while a request is pending, or after a status 0 answer, just closes the
     * footer.
     */
    boolean squareMore = true;
    /**
     * 1-based page number sent with every request; reset to 1 before each full reload.
     */
    private int page = 1;
    /**
     * Search text this tab last reloaded with, compared with the activity's value in
     * onHiddenChanged; the request itself always sends the activity's value.
     */
    private String query_str = "";
    private MRefreshFooter mrefreshfooter;
    private int poition = 0;
    private TextView tvcontent;
    private LinearLayout content;
    /**
     * Inflated root kept across view re-creation so the existing list is reused instead of
     * inflated again.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity, cast to WantTobuy wherever request parameters or shared flags are read.
     */
    public FragmentActivity tab;

    /**
     * Applies a response on the looper of the thread that created the fragment: 1 builds the list,
     * 2 replaces it, 3 appends a page, and 4 replaces it and then scrolls to the top through
     * message 5. Messages 2 to 5 use the adapter and recyclerView that message 1 creates.
     */
    Handler handler = new Handler(){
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
                // A new list drops the old rows, so the reload shows only page 1.
                listData = new ArrayList<SPListData2>();
                intdata();
                adapter.replaceData(listData);
            }else if(msg.what == 3){
                // listData is not reset here, so the next page goes after the rows already shown.
                intdata();
                adapter.replaceData(listData);
            }else if(msg.what == 4){
                listData = new ArrayList<SPListData2>();
                intdata();
                adapter.replaceData(listData);
                // The 500 ms pause lets the list lay out the replaced rows before moveToPosition
                // reads its visible children.
                new Thread(){
                    public void run() {
                        super.run();
                        try {
                            sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(5);
                    };
                }.start();
            }else if (msg.what == 5){
                moveToPosition(0);
            }
            // After every message, show the empty-state panel instead of the list when there are
            // no rows.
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
    private boolean isAppMenuShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built and the first load started only when there is no cached root;
        // otherwise the cached root is reused.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            // Mode "1" makes the handler build the list and attach the refresh listeners.
            RefreshList("1");
        } else {
            // The cached root is detached from its old parent because a view can only have one
            // parent.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Posts the request for the current page. str chooses how the answer is applied: "1" first
     * build, "2" replace, "3" append, "4" replace and scroll to top.
     */
    private void RefreshList(final String str) {
        new ConfigUrl(((WantTobuy)tab).func_method_url);
        Map<String, String> pas = initParams(((WantTobuy)tab).func_method);
        pas.put("func_value_field", ((WantTobuy)tab).func_value_field);
        pas.put("page", page + "");
        pas.put("query_str", ((WantTobuy)tab).query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                                new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are closed whichever gesture started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // Responses for which Retstatus returns true go to Retstatustrue. Otherwise
                    // the retvalue status decides: 1 means rows, 0 means no rows with a message,
                    // and any other value means a toast followed by ForcedExit.
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // Each array element becomes a HashMap keyed by the JSON field names
                            // that intdata reads.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if(str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if(str.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status")==0){
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if(retvalue.getString("msg") != null){
                                // On page 1 the message goes into the empty-state text. On later
                                // pages it is shown as a toast, and the rows already loaded stay
                                // in place.
                                if(page == 1){
                                    //没有数据最开始加载没有询盘的提示
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else{
                                    //这里是没有更多的提示
                                    BToast.showText(tab, retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clearing the data still lets the handler run. Replace modes then
                            // show an empty list, append mode adds nothing, and the empty-state
                            // panel is updated either way.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if(str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if(str.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "no");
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
     * Brings position n to the top using only the currently visible children. Example: if rows 3
     * to 8 are visible and n is 5, child index 2 is used and the list scrolls by that child's top.
     * If n is 1 or 10, smoothScrollToPosition is called instead.
     */
    public void moveToPosition(int n) {
        // 列表为空时没有可见项，无需滚动
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        // 第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // 然后区分情况
        if (n < firstItem) {
            // 当要置顶的项在当前显示的第一个项的前面时
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // 当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            // 当要置顶的项在当前显示的最后一项的后面时
            recyclerView.smoothScrollToPosition(n);
        }
    }

    /**
     * Installed once, after the first load, so pull-down and swipe-up gestures only start once the
     * adapter exists.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新
                page = 1;
                RefreshList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//加载更多

                // Example: after page 2 loads, squareMore is true. A swipe clears it and requests
                // page 3, and only a status 1 answer sets it again.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    RefreshList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Turns each map in hashMaps into a view-type-4 SPListData2 and appends it to listData. The id
     * is read with no null check, so every row needs one. Each other field is copied as a string
     * only when present and keeps its default otherwise.
     */
    private void intdata() {
        for(int i = 0; i < hashMaps.size(); i++){
            SPListData2 bigItem = new SPListData2();
            bigItem.viewType = 4;
            bigItem.id = hashMaps.get(i).get("id").toString();
            if(!(hashMaps.get(i).get("title") == null)){
                bigItem.title=hashMaps.get(i).get("title").toString();
            }
            if(!(hashMaps.get(i).get("request_type_str") == null)){
                bigItem.request_type_str=hashMaps.get(i).get("request_type_str").toString();
            }
            if(!(hashMaps.get(i).get("valid_date_end") == null)){
                bigItem.valid_date_end=hashMaps.get(i).get("valid_date_end").toString();
            }
            if(!(hashMaps.get(i).get("username") == null)){
                bigItem.username=hashMaps.get(i).get("username").toString();
            }
            if(!(hashMaps.get(i).get("avatar") == null)){
                bigItem.avatar=hashMaps.get(i).get("avatar").toString();
            }
            if(!(hashMaps.get(i).get("sp_number") == null)){
                bigItem.sp_number=hashMaps.get(i).get("sp_number").toString();
            }
            if(!(hashMaps.get(i).get("content") == null)){
                bigItem.content=hashMaps.get(i).get("content").toString();
            }
            if(!(hashMaps.get(i).get("area") == null)){
                bigItem.area=hashMaps.get(i).get("area").toString();
            }
            if(!(hashMaps.get(i).get("reply_count") == null)){
                bigItem.reply_count=hashMaps.get(i).get("reply_count").toString();
            }
            if(!(hashMaps.get(i).get("add_date_str") == null)){
                bigItem.add_date_str=hashMaps.get(i).get("add_date_str").toString();
            }
            if(!(hashMaps.get(i).get("avatar_icon_label") == null)){
                bigItem.avatar_icon_label=hashMaps.get(i).get("avatar_icon_label").toString();
            }
            if(!(hashMaps.get(i).get("is_end_picture") == null)){
                bigItem.is_end_picture=hashMaps.get(i).get("is_end_picture").toString();
            }
            if(!(hashMaps.get(i).get("reply_count_picture") == null)){
                bigItem.reply_count_picture=hashMaps.get(i).get("reply_count_picture").toString();
            }
            listData.add(bigItem);
        }
    }

    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        intdata();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter receives the screen width in pixels from getWindowsWidth.
        adapter = new SPListAdapter(tab, getWindowsWidth());
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(listData);
        //点击事件
        adapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.WantTobuyInforid = listData.get(i).id;
                Intent intent = new Intent(tab, WantTobuyInfor.class);
                startActivityForResult(intent, 100);
            }
        });
        // The handler is replaced only if the activity already holds a non-null one. Message 0
        // reloads page 1 in place, and message 1 reloads page 1 and then scrolls to the top.
        if(((WantTobuy)tab).tab1handler5 != null) {
            ((WantTobuy)tab).tab1handler5 = new Handler() {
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

    /**
     * A non-empty "data" extra from the detail screen reloads page 1 and sets the activity's four
     * tab1handler flags to true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                if(data == null){

                }else if(!data.getStringExtra("data").equals("")){
                    page = 1;
                    RefreshList("2");
                    ((WantTobuy)tab).tab1handler1b = true;
                    ((WantTobuy)tab).tab1handler2b = true;
                    ((WantTobuy)tab).tab1handler3b = true;
                    ((WantTobuy)tab).tab1handler4b = true;
                }
                break;
        }
    }

    /**
     * This tab provides no dialog.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

        }
    }

    /**
     * When the tab becomes visible, it reloads page 1 if the activity's query differs from the one
     * last used here, or if tab1handler5b is set, which is then cleared. If both conditions hold,
     * two requests are sent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if(!((WantTobuy)tab).query_str.equals(query_str)){
                query_str = ((WantTobuy)tab).query_str;
                page = 1;
                RefreshList("2");
            }
            if(((WantTobuy)tab).tab1handler5b){
                ((WantTobuy)tab).tab1handler5b = false;
                query_str = ((WantTobuy)tab).query_str;
                page = 1;
                RefreshList("2");
            }
        }
    }

    /**
     * Pixel width of the activity's default display, read through DisplayMetrics.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
