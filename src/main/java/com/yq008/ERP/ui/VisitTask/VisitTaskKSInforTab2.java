/*
 * Shows a paged list inside the host VisitTaskKSInfor activity, with pull-to-refresh and
 * load-more. Each request reads its URL, method, field and query from the host, then sends one of
 * the numbers 1, 2 or 3 to the fragment's handler. The handler rebuilds the list (2), appends to
 * it (3) or recreates the adapter (1), and then switches between the list and an empty-state
 * panel. The squareMore flag and the page counter are shared by the refresh and load-more
 * listeners, so load-more can only move forward after a page has been accepted.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.DialogInterface;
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
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.LazyloadFragment;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitTaskKSInforTab2 extends LazyloadFragment implements View.OnClickListener {
    /**
     * Set in init from getActivity() and cast to VisitTaskKSInfor in several places, so the
     * fragment only works inside that activity.
     */
    public FragmentActivity tab;

    private LinearLayout content;
    private TextView tvcontent;
    private MRefreshFooter mrefreshfooter;
    private SmartRefreshLayout swiperefreshlayout;

    private RecyclerView recyclerView;
    MallFirstData bigItem1 = null;
    private List<MallFirstData> contentList = new ArrayList<>();

    private List<HashMap> hashMaps = new ArrayList<HashMap>();

    private VisitTaskAdapter adapter;


    private String picture_3 = "";

    /**
     * Raw array from the last accepted response; it is reset to an empty array when the server
     * reports status 0.
     */
    private JSONArray data = new JSONArray();

    /**
     * Load-more gate: the listener clears it before each request, and only a status-1 response
     * sets it back to true.
     */
    boolean squareMore = true;
    /**
     * One-based page number sent with each request; pull-to-refresh, lazyLoad and onActivityResult
     * reset it to 1.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.szsy_fragment5;
    }

    @Override
    protected void init() {
        tab = getActivity();

        swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
        // Load-more starts switched off.
        swiperefreshlayout.setEnableLoadMore(false);

        content = v.findViewById(R.id.content);
        tvcontent = v.findViewById(R.id.tvcontent);

        // The adapter and list must exist before the listeners are attached, because any response
        // reaches the handler, which uses both.
        intview();
        setRefreshListener();
    }

    @Override
    protected void lazyLoad() {
        // Page 1 is requested only while the fragment is attached, because handling the answer
        // touches views and the host activity.
        if (isAdded()){
            page = 1;
            RefreshList(page, "2");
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

    // 请求列表数据，type 决定结果交给 handler 的哪种处理
    private void RefreshList(int page, String type) {
        // Every request setting comes from the host activity, so a host of any other type fails
        // this cast with a ClassCastException.
        new ConfigUrl(((VisitTaskKSInfor)tab).func_method_url);
        Map<String, String> pas = initParams(((VisitTaskKSInfor)tab).func_method );
        pas.put("func_value_field", ((VisitTaskKSInfor)tab).func_value_field);
        pas.put("page", page +"");
        pas.put("query_str", ((VisitTaskKSInfor)tab).query_str);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped whatever the outcome, so the spinner stops
                    // whichever gesture started the call.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();

                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        // Status 1 means a page of data, status 0 means nothing (more) to show
                        // with a message, and any other value takes the last branch.
                        if (retvalue.getInt("status") == 1){
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // When the host's poition is 0, the host keeps the same array object
                            // as this fragment.
                            if (((VisitTaskKSInfor)tab).poition == 0){
                                ((VisitTaskKSInfor)tab).data = data;
                            }

                            // Type 1 recreates the adapter, type 2 replaces the list and scrolls
                            // to the top, and type 3 appends to the current list.
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);

                            }else if (type.equals("2")){
                                handler.sendEmptyMessage(2);

                            }else if (type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        }else if (retvalue.getInt("status") == 0){
                            // squareMore stays false here, so further load-more gestures only
                            // close the footer until a later status-1 response.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null){
                                // On page 1 the message goes into the empty-state text; on later
                                // pages the list is already showing, so a toast is used instead.
                                if (page == 1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }

                            }
                            // The host's copy is also cleared, through the same poition check,
                            // before the handler runs as on success.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (((VisitTaskKSInfor)tab).poition == 0){
                                ((VisitTaskKSInfor)tab).data = data;
                            }

                            if (type.equals("1")){
                                handler.sendEmptyMessage(1);

                            }else if (type.equals("2")){
                                handler.sendEmptyMessage(2);

                            }else if (type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }

                        }else {
                            // A non-empty message is toasted first, and then the whole response
                            // goes to ForcedExit.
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
     * Example: if children for positions 3 to 8 are laid out and position is 5, child index 2 is
     * used and the list scrolls by that child's top so it sits at the top edge. Outside that
     * range, smoothScrollToPosition is used instead.
     */
    public void moveToPosition(int position){  //recyclerView 定位到指定位置，并且是置顶
        //先从RecyclerView获取第一个可见位置与最后一个可见位置的view
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {
            //跳转位置在可见范围内，滚动到该 item 的顶部
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }


    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                intview();
                setRefreshListener();

            }else if (msg.what == 2){
                // A new list object is created, so replaceData has to pass it to the adapter.
                contentList = new ArrayList<MallFirstData>();
                SetData();
                adapter.replaceData(contentList);
                // Scrolling to the top is posted as a separate message, so it runs in a later pass
                // after the new list has been handed over.
                handler.sendEmptyMessage(4);

            }else if (msg.what == 3){
                SetData();
                adapter.replaceData(contentList);
            }else if (msg.what == 4){
                moveToPosition(0);
            }

            // Runs after every message, including 4, so the empty-state panel and the list are
            // never both visible.
            if (contentList.size() == 0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);

        }
    };

    private void setRefreshListener() {
        //下拉刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                page = 1;
                RefreshList(page, "2");


            }
        });

        //加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Clearing the flag before the request means repeated gestures send no second
                // request while one is unanswered.
                if (squareMore){
                    squareMore = false;
                    page = page + 1;

                    RefreshList(page, "3");

                }else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Appends four items of viewType 15; two carry a name_1 label and two do not. With message 3
     * they are added to the existing list, and with message 2 to a fresh one.
     */
    private void SetData() {

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 15;
        bigItem1.name_1 = "今天";
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 15;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.name_1 = "2020-12-12";
        bigItem1.viewType = 15;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 15;
        contentList.add(bigItem1);


    }

    // 初始化列表
    private void intview() {
        recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL); //设置 recyclerview 布局方式为竖向布局
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new VisitTaskAdapter(tab);
        // The adapter receives the same list object as contentList, so appends from message 3 land
        // in the list the adapter already holds.
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        if (((VisitTaskKSInfor)tab).tab1handler2 != null) {
            ((VisitTaskKSInfor)tab).tab1handler2 = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    if (msg.what == 0) {

                    }
                    super.handleMessage(msg);
                }
            };
        }

        //设置 item 点击事件
        adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    //显示系统提示信息
    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int index) {
        // Both buttons only dismiss the dialog.
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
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
     * 获取手机屏幕宽度
     */
    public int getWindowsWidth() {
        // Width of the host's default display in pixels; tab must already be set by init.
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //回调函数
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload from page 1 happens only for request code 100, and only when the result carries
        // a non-empty "data" extra.
        if (requestCode == 100){
            if (data != null && !data.getStringExtra("data").equals("")){
                page = 1;
                RefreshList(page, "2");

            }
        }
    }

}
