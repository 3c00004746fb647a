/*
 * Shows a paged list for the host activity in a RecyclerView with pull-to-refresh and load-more,
 * fetching each page by a JSON POST built from fields of the host, which must be a
 * VisitTaskKSInfor. Each successful response finishes both refresh indicators, stores the returned
 * array in data and hashMaps, and may publish it to the host. It then posts a message to handler,
 * which rebuilds, appends to or re-creates the list. After every message, handler switches between
 * the empty-state view and the list. The squareMore flag and page counter tie the load-more
 * listener to the response handling.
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

public class VisitTaskKSInforTab4 extends LazyloadFragment implements View.OnClickListener {
    /**
     * Host activity, captured in init; every request and the shipping-address handler cast it to
     * VisitTaskKSInfor, so init must run before any of them.
     */
    public FragmentActivity tab;
    MallFirstData bigItem1=null;
    private RecyclerView recyclerView;
    private VisitTaskAdapter adapter;
    /**
     * Rows given to the adapter: replaced by a new list on refresh type "2", appended to on type
     * "3".
     */
    private List<MallFirstData> contentList = new ArrayList<>();

    /**
     * The last response's data array parsed into maps; reset to an empty list when the server
     * answers status 0.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";

    /**
     * Raw data array of the last response; it is also copied into the host's data field whenever
     * the host's poition is 0.
     */
    private JSONArray data = new JSONArray();

    private SmartRefreshLayout swiperefreshlayout;

    /**
     * Load-more gate: cleared when a load-more request starts and set again only by a status 1
     * response, so further load-more gestures just close the footer until then.
     */
    boolean squareMore = true;
    private MRefreshFooter mrefreshfooter;
    /**
     * Page sent to the server: reset to 1 by refresh, lazy load and a successful address result,
     * incremented by each load-more.
     */
    private int page = 1;

    private LinearLayout content;
    private TextView tvcontent;

    @Override
    protected int setContentView() {
        return R.layout.szsy_fragment5;
    }

    @Override
    protected void init() {
        tab = getActivity();
        swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
        swiperefreshlayout.setEnableLoadMore(false);

        content = v.findViewById(R.id.content);
        tvcontent = v.findViewById(R.id.tvcontent);

        // The adapter and list are built before the listeners are attached, so a refresh callback
        // always finds them.
        intview();
        setRefreshListener();
    }

    @Override
    protected void lazyLoad() {
        // Page 1 is requested only while the fragment is attached, because the handler reads
        // resources and views.
        if(isAdded()){
            page=1;
            RefreshList(page,"2");
        }
    }

    /** 刷新列表 */
    private void RefreshList(final int page,final String refreshType) {
        // URL, method, field value and query string all come from the host activity, so the
        // request reflects whatever the host holds at call time.
        ConfigUrl configUrl= new ConfigUrl(((VisitTaskKSInfor) tab).func_method_url);

        Map<String, String> pas = initParams(((VisitTaskKSInfor) tab).func_method);

        pas.put("func_value_field", ((VisitTaskKSInfor)tab).func_value_field);
        pas.put("page", "" + page);
        pas.put("query_str",((VisitTaskKSInfor) tab).query_str);

        // refreshType selects the handler message after success: "1" re-creates the list, "2"
        // replaces rows and scrolls to the top, "3" appends; any other value updates the fields
        // but posts nothing.
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Both indicators are finished before parsing, so they stop even when
                            // the body cannot be parsed.
                            swiperefreshlayout.finishRefresh();
                            swiperefreshlayout.finishLoadMore();

                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");

                                // Status 1 reopens load-more and keeps the footer active with its
                                // default label.
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    hashMaps = JSON.
                                            parseArray(data.toString(), HashMap.class);
                                    // Only while the host's poition is 0 does it receive this
                                    // array.
                                    if(((VisitTaskKSInfor) tab).poition==0){
                                        ((VisitTaskKSInfor) tab).data=data;
                                    }

                                    if (refreshType.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (refreshType.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (refreshType.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                    setMoreDta(mrefreshfooter, true, "加载更多");
                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 disables the footer with the server message; on
                                    // page 1 that message becomes the empty-state text, while on
                                    // later pages it is shown as a toast instead.
                                    setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                    if (retvalue.getString("msg") != null) {
                                        if(page==1){
                                            tvcontent.setText(retvalue.getString("msg"));
                                        }else {
                                            BToast.showText(tab, retvalue.getString("msg"),
                                                    AllSanpDate.BToastTime, "no");
                                        }
                                    }

                                    // Cleared results still send the handler message, so the
                                    // empty-state check runs again for this response.
                                    data=new JSONArray();
                                    hashMaps = new ArrayList<>();
                                    if(((VisitTaskKSInfor) tab).poition==0){
                                        ((VisitTaskKSInfor) tab).data=data;
                                    }

                                    if (refreshType.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (refreshType.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (refreshType.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                } else {
                                    // Any other status shows a non-empty message as a toast, then
                                    // hands the whole response to ForcedExit.
                                    if (retvalue.getString("msg") != null &&
                                            !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg")
                                                , AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // Parse failures, such as a missing retvalue or status, are only
                            // printed; no handler message is sent.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 滚动到指定位置
     *
     * @param mIndex
     */
    public void moveToPosition(int mIndex) {
        // Adapter positions of the first and last attached children bound the visible range.
        // Example: children cover positions 3 to 8 and mIndex is 5, so movePosition is 2 and the
        // list scrolls by the third child's top, bringing item 5 to the top edge.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (mIndex < firstItem || mIndex > lastItem) {
            // Outside the visible range only smoothScrollToPosition is used, which brings the item
            // into view without aligning it to the top.
            recyclerView.smoothScrollToPosition(mIndex);
        } else {
            int movePosition = mIndex - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        }
    }
    /** 设置刷新监听 */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1 and replaces the rows.
                page = 1;
                RefreshList(page,"2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is cleared before the request, so a second gesture before a status 1
                // reply does not send another page.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    RefreshList(page,"3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    private void SetData() {

        // Each call appends four rows of viewType 17, of which only the first and third get a
        // name_1 label; after a refresh the list holds 4 rows, and after one load-more it holds 8.
        bigItem1 = new MallFirstData();
        bigItem1.viewType = 17;
        bigItem1.name_1="今天";
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 17;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.name_1="2020-12-12";
        bigItem1.viewType = 17;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 17;
        contentList.add(bigItem1);

    }

    private void intview() {
        recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new VisitTaskAdapter(tab);
        // The adapter receives the same list through setData and replaceData before and after
        // being attached.
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // The host's handler is replaced only when the host already holds one; message 0 then
        // opens EitShippingAddress with an empty id under request code 100, which onActivityResult
        // handles.
        if(((VisitTaskKSInfor) tab).tab1handler4!=null){
            ((VisitTaskKSInfor) tab).tab1handler4=new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what==0){
                        Intent intent = new Intent(tab, EitShippingAddress.class);
                        intent.putExtra("id", "");
                        startActivityForResult(intent, 100);
                    }
                    super.handleMessage(msg);
                }
            };
        }

        // Item clicks are registered but perform no action.
        adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * Runs on the main thread, so the network callback can hand view updates to it by message
     * code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }else if(msg.what==2){
                // A new list instance is built and passed to the adapter, then message 4 is queued
                // so the scroll to the top happens after the new rows are laid out.
                contentList = new ArrayList<MallFirstData>();
                SetData();
                adapter.replaceData(contentList);
                handler.sendEmptyMessage(4);
            }else if(msg.what==3){
                SetData();
                adapter.replaceData(contentList);
            }else if(msg.what==4){
                moveToPosition(0);
            }

            // Runs for every message code, including 4, so visibility always matches the current
            // row count.
            if(contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            super.handleMessage(msg);
        }
    };

    private void ShowOkAndCanceldialog(final String message,final String id,final String key,final String value,final int index) {
        // Both buttons only dismiss the dialog; only message is shown, and the other parameters
        // are not read here.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /** 获取屏幕宽度 */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills the metrics from the host's default display; the result is the width in pixels.
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only for request code 100 whose result carries a non-empty "data" extra.
        if(requestCode==100&&data!=null){
            if(!data.getStringExtra("data").equals("")){
                page=1;
                RefreshList(page,"2");
            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        // No dialog is supplied by this fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed here do nothing.
        switch (v.getId()){
        }
    }
}
