/*
 * Shows one tab of a visit-task screen as a pull-to-refresh RecyclerView, using paged server
 * requests to decide when the list is rebuilt. Request parameters are read from the hosting
 * VisitTaskKSInfor activity. When that activity's poition is 0, the returned JSON array is also
 * written back to its data field. Network callbacks never touch the list directly: they send the
 * handler a message code (1 first load, 2 refresh, 3 load more) that selects how contentList is
 * rebuilt, and code 2 then sends 4 to scroll back to the top. After each message the handler
 * switches between the list and the empty-content view.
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

public class VisitTaskKSInforTab5 extends LazyloadFragment implements View.OnClickListener {
    /**
     * Every request and dialog casts this to VisitTaskKSInfor, so the fragment must be hosted by
     * that activity or a ClassCastException follows.
     */
    public FragmentActivity tab;      //所依附的Activity
    /**
     * Scratch reference reused by SetData for each row it builds.
     */
    MallFirstData bigItem1 = null;
    private RecyclerView recyclerView;              //显示列表的控件
    private VisitTaskAdapter adapter;      //适配器
    private List<MallFirstData> contentList = new ArrayList<>();   //列表数据
    /**
     * Rows of the last response parsed into maps; reset to an empty list when the server reports
     * status 0.
     */
    private List<HashMap> hashMaps = new ArrayList<>();   //列表数据
    private String picture_3 = "";
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Raw array from the last response, replaced by a fresh empty array on status 0.
     */
    private JSONArray data = new JSONArray();
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Load-more gate: cleared before a load-more request and set again only when a page arrives
     * with status 1, so after a status 0 reply further pull-ups just close the footer.
     */
    boolean squareMore = true;
    /**
     * Page number sent with the next request; refresh resets it to 1 and load-more increments it.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.szsy_fragment5;
    }


    @Override
    protected void init() {
        tab = getActivity();

        swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
        // Pull-up loading starts disabled, so only pull-down refresh is active at first.
        swiperefreshlayout.setEnableLoadMore(false);
        content = (LinearLayout) v.findViewById(R.id.content);

        tvcontent = (TextView) v.findViewById(R.id.tvcontent);

        intview();
        setRefreshListener();
    }


    @Override
    protected void lazyLoad() {
        if (isAdded()) {
            // The first visible load requests page 1 from the server. isAdded guards against
            // requesting once the fragment is detached.
            page = 1;
            RefreshList(page, "2");
        }
    }


    /**
     * 刷新列表
     *
     * @param page 页码
     * @param type 更新类型，1代表第一次加载，2代表刷新，3代表加载更多
     */
    private void RefreshList(int page, final String type) {

        ConfigUrl configUrl = new ConfigUrl(((VisitTaskKSInfor) tab).func_method_url);

        // Parameters combine the host's method name, value field and query string with the
        // requested page.
        Map<String, String> pas = initParams(((VisitTaskKSInfor) tab).func_method);
        pas.put("func_value_field", ((VisitTaskKSInfor) tab).func_value_field);
        // The page travels as a decimal string, e.g. 3 becomes "3".
        pas.put("page", "" + page);
        pas.put("query_str", ((VisitTaskKSInfor) tab).query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped before any branch runs, so the spinner ends even
                    // if parsing later throws a JSONException.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus accepts the reply, Retstatustrue handles it and none of the
                    // status branches below run.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;//是否可以加载更多显示
                            data = retvalue.getJSONArray("data");
                            // fastjson converts each array element into a HashMap; the resulting
                            // list is kept but the visible rows still come from SetData.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            if (((VisitTaskKSInfor)tab).poition==0){
                                ((VisitTaskKSInfor)tab).data = data;
                            }

                            // Only "1", "2" and "3" send a message; any other type leaves the list
                            // unchanged.
                            if (type.equals("1")) {
                                //这里是进入页面的操作
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }

                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {

                            // Status 0 means no rows for this page; the footer is switched off and
                            // shows the server message.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));

                            if (retvalue.getString("msg") != null) {
                                // This page is the method parameter, not the field: on the first
                                // page the message fills the empty view, on later pages it is
                                // shown as a toast.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (((VisitTaskKSInfor)tab).poition==0){
                                ((VisitTaskKSInfor)tab).data = data;
                            }
                            if (type.equals("1")) {
                                //这里是进入页面的操作
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }

                        } else {
                            // Any status other than 0 or 1 shows a non-empty message and then
                            // hands the reply to ForcedExit.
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
     * Bound to the looper of the thread that constructs the fragment; all list and visibility
     * changes go through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A refresh starts a new list so rows are not appended twice; load-more (code 3)
                // appends instead, e.g. 4 rows after a refresh become 8 after one load-more.
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
                handler.sendEmptyMessage(4);
            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
                moveToPosition(0);
            }

            // After codes 2 and 3 the list holds at least four rows, so the empty view shows only
            // while contentList is still empty, e.g. for code 1 before any data.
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
     * 滑动到指定位置
     */
    public void moveToPosition(int position) {

        // Layout positions of the first and last attached children give the visible range.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        //然后区分情况
        if (position < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时

            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时

            int movePosition = position - firstItem;
            // Example: visible range 2..7 and position 4 give movePosition 2; scrolling by that
            // child's top offset brings it to the top edge.
            int top = recyclerView.getChildAt(movePosition).getTop();

            //smoothScrollToPosition不会有效果，此时调用smoothScrollBy来滑动到指定位置
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时

            recyclerView.smoothScrollToPosition(position);
        }

    }


    //列表下拉刷新、上拉加载
    private void setRefreshListener() {

        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Refresh always restarts from page 1 and is dispatched as type "2".
                page = 1;
                RefreshList(page, "2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                if (squareMore) {
                    // Cleared before the request so repeated pull-ups cannot advance page again
                    // until a reply with status 1 arrives.
                    squareMore = false;
                    page++;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Appends four fixed rows of view type 18: the first labelled "今天", the third with a fixed
     * date label, the other two without a label.
     */
    private void SetData() {

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 18;
        bigItem1.name_1 = "今天";
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 18;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.name_1 = "2020-12-12";
        bigItem1.viewType = 18;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 18;
        contentList.add(bigItem1);
    }

    private void intview() {
        // Called from init and again for message 1; each call builds a new adapter over the same
        // contentList.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        //创建并设置Adapter
        adapter = new VisitTaskAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // The host's handler is replaced only when it is already non-null; the replacement reacts
        // to no message code.
        if (((VisitTaskKSInfor) tab).tab1handler5 != null) {
            ((VisitTaskKSInfor) tab).tab1handler5 = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    if (msg.what == 0) {

                    }

                    super.handleMessage(msg);
                }
            };
        }

        adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }


    /**
     * 显示提示框
     *
     * @param message 提示内容
     */
    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int index) {

        // The positive button is labelled "取消" and the negative "确定"; both only dismiss the
        // dialog.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                }
        );
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }
        );
        builder.create().show();
    }

    /**
     * 获取窗口寬度
     */
    public int getWindowsWidth() {
        // Width in pixels of the host window's default display.
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 with a non-empty "data" extra reloads from page 1 as a refresh.
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                page = 1;
                RefreshList(page, "2");
            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        // Returns null, so no dialog is supplied from this fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }



}
