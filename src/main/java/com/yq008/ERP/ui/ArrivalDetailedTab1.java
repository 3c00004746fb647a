/*
 * Loads a paged list of traceability-code rows for one arrival bill and item, shows them in a
 * RecyclerView and lets the user delete a row. Each request goes through getJhysList with a type
 * string. Its callback stores the parsed rows in hashMaps and posts the matching number to
 * handler, which rebuilds contentList: 1 builds the list and refresh listeners, 2 replaces, 3
 * appends, 4 replaces and then scrolls to the top. The host activity must be ArrivalDetailed,
 * since it is cast to that type to swap in tab1handler and to set str after a delete.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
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

public class ArrivalDetailedTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    //父布局
    private View v;
    //Activity
    public FragmentActivity tab;
    //数据集合
    CategoriesData bigItem1 = null;
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();

    boolean squareMore = true;
    private int page = 1; // 请求页码

    //数据加载常用view
    protected WeakReference<View> mRootView;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private RecyclerView recyclerView;
    private TextView tvcontent;

    //布局数据的适配器
    private CategoriesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The inflated view is cached in a weak reference; when it still exists it is detached
        // from its old parent, because a view with a parent cannot be added to the new container.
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
            getJhysList("1");
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    private void getJhysList(final String type){
        new ConfigUrl(AppAphUrl.URLApi);
        // The bill type, bill number and item id come from static fields in AllSanpDate, so they
        // must be set before this fragment loads; page picks which page of rows comes back.
        Map<String, String> pas = initParams("PcGetJianguanCode");
        pas.put("page", page + "");
        pas.put("bill_type", AllSanpDate.ArrivalErp_bill_type);
        pas.put("erp_bill_no", AllSanpDate.ArrivalErp_jhysdh);
        pas.put("erp_spid", AllSanpDate.ArrivalDetailedErp_spid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both the pull-down and load-more animations are stopped before the response
                    // is examined, so neither spinner is left running whatever the status.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus is false, retvalue.status decides the outcome: 1 brings rows,
                    // 0 means no rows, and any other value shows msg and calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Re-enables load-more, which onLoadMore turned off before sending the
                            // request.
                            squareMore = true;

                            data = retvalue.getJSONArray("data");
                            // fastjson turns each element of the data array into a HashMap, which
                            // SetData reads.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Type 1 is the first load, 2 a pull-down refresh, 3 a load-more and 4
                            // a replace followed by a scroll to the top; any other string posts
                            // nothing.
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if(type.equals("4")){
                                handler.sendEmptyMessage(4);
                            }

                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // squareMore is not set back to true here. After a load-more that
                            // returns status 0, later load-more pulls finish at once until a
                            // refresh brings status 1 again.
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // On the first page the message fills the empty-state text, and a
                                // blank msg becomes "暂无数据！"; on later pages it is shown as a toast
                                // instead.
                                if(page==1){
                                    if (retvalue.getString("msg").equals("")) {
                                        tvcontent.setText("暂无数据！");
                                    } else {
                                        tvcontent.setText(retvalue.getString("msg"));
                                    }
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // The rows are cleared but a message is still posted. A refresh then
                            // empties the list and shows the empty view, a load-more appends
                            // nothing, and a first load still builds the adapter.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if(type.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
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
     * Created without a Looper, so it runs messages on the thread that creates the fragment; the
     * network callback and the timer thread below only post to it.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {// 数据刷新
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // Messages 2 and 4 start a new list so the fetched page replaces the old rows,
                    // while message 3 keeps the list and appends to it.
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if (msg.what == 3) {
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                try {
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);
                    // A background thread waits 500 ms and then posts message 5, so the scroll to
                    // the top runs after the list has had time to lay out the replaced rows.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==5){
                moveToPosition(0);
            }
            // Runs after every message, including 5, choosing between the empty-state layout and
            // the list; recyclerView is only assigned in intview, so message 1 must come first.
            if(contentList.size()==0){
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

    /**
     * 滑动到指定位置
     */
    public void moveToPosition(int position) {
        // The first and last adapter positions are read from the children currently attached to
        // the RecyclerView.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // A target above the first visible row is reached with smoothScrollToPosition. For a
        // visible target, the list scrolls by that child's top offset so it lines up with the top
        // edge. For example, with position 0, first visible 0 and child top -40, it scrolls by
        // -40.
        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    // 下拉刷新与上拉加载更多监听
    private void setRefreshListener() {
        // 下拉刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1 and uses type 2, which replaces the rows.
                page = 1;
                getJhysList("2");
            }
        });
        /**加载更多*/
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore stops a second load-more while one is in flight. page grows before
                // the request and is not rolled back if the request brings no rows.
                if (squareMore == true) {
                    squareMore = false;
                    page++;
                    getJhysList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 获取Data数据
     */
    private void SetData() throws JSONException {
        // Appends one item with viewType 24 per fetched row. Each row must hold add_date,
        // zhuisu_code, erp_bill_no, erp_zbh and id with non-null values, since toString is called
        // on each.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 24;
            bigItem1.add_date=hashMaps.get(i).get("add_date").toString();
            bigItem1.zhuisu_code=hashMaps.get(i).get("zhuisu_code").toString();
            bigItem1.erp_bill_no=hashMaps.get(i).get("erp_bill_no").toString();
            bigItem1.erp_zbh=hashMaps.get(i).get("erp_zbh").toString();
            bigItem1.id=hashMaps.get(i).get("id").toString();
            contentList.add(bigItem1);
        }
    }

    /**
     * 赋值并初始化界面
     */
    private void intview() throws JSONException {
        // recyclerView is looked up here and not in onCreateView, so it only exists once message 1
        // has been handled.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // The delete click passes the tapped row's id to the confirmation dialog.
                OkAndCanceldialog(contentList.get(i).id);
            }
        });
        // tab1handler is replaced only when the host already holds one. Message 0 sent to it
        // clears hashMaps and posts 2, which empties the list.
        if(((ArrivalDetailed)tab).tab1handler!=null){
            ((ArrivalDetailed)tab).tab1handler=new Handler(){
                @Override
                public void handleMessage(android.os.Message msg) {
                    if(msg.what==0){
                        hashMaps = new ArrayList<HashMap>();
                        handler.sendEmptyMessage(2);
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }
    /**
     * The button labelled "取消" is set as the positive button and only closes the dialog; "确定" is
     * set as the negative button and closes it before sending the delete.
     */
    private void OkAndCanceldialog(final String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("是否删除明细");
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
                        ErpCodeEdit(id);
                    }
                });
        builder.create().show();
    }
    /**
     * Sends ErpCodeEdit with the row id and is_del=1. On status 1 the returned data array replaces
     * the list through message 2, the host's str is set to "str" and msg is shown as a success
     * toast; page is left unchanged.
     */
    private void ErpCodeEdit(final String id){
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ErpCodeEdit");
        pas.put("id", id);
        pas.put("is_del", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(),HashMap.class);
                            handler.sendEmptyMessage(2);
                            ((ArrivalDetailed)tab).str="str";
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "yes");
                            }
                        }else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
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
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400) {
            if (data != null) {
                if(!data.getStringExtra("data").equals("")) {

                }
            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
