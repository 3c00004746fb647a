/*
 * Shows a coupon list tab inside the GetCouponList host activity, reading the host's request
 * settings (func_method, func_method_url, func_value_field, poition, data) by casting
 * getActivity(). init wires the views and listeners, and lazyLoad either reuses the host's cached
 * JSON array or fetches page 1 through RefreshList. Each server reply becomes a handler message: 1
 * rebuilds the views, 2 replaces the list and scrolls to the top, 3 appends, and 4 scrolls. Every
 * message ends by switching between the list and the empty-text panel. Tapping a row stores it in
 * AllSanpDate and opens OtherPaymentsInfor.
 */
package com.yq008.ERP.ui.OtherPayments;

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
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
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

public class GetCouponListTab extends LazyloadFragment implements View.OnClickListener {
    /**
     * Holder for the row SetData last created; a new object is assigned on every call.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private MyOrderAdapter adapter;
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Last JSON array received, shared with the host: init seeds it from the host, and RefreshList
     * copies it back when this tab is the selected one.
     */
    private JSONArray data = new JSONArray();
    private RecyclerView recyclerView;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Host activity cached in init; every cast to GetCouponList below assumes the fragment lives
     * in that activity.
     */
    public FragmentActivity tab;

    @Override
    protected int setContentView() {
        return R.layout.otherpaymentslisttab;
    }

    @Override
    protected void init() {
        // tab must be set before intview, which builds the layout manager and adapter from it, and
        // before the host data is read.
        tab = getActivity();
        swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
        content = (LinearLayout) v.findViewById(R.id.content);
        tvcontent = (TextView) v.findViewById(R.id.tvcontent);
        data = ((GetCouponList) tab).data;
        intview();
        // Attached after intview because the reload paths end in handler messages that use adapter
        // and recyclerView.
        setRefreshListener();
    }

    @Override
    protected void lazyLoad() {
        // Skips the work when the fragment is not attached, since both branches use the host cast
        // and the second one also needs getResources.
        if (isAdded()) {
            // When the host's selected position equals the stored list position, the host already
            // holds this tab's data and empty-state text, so they are redisplayed without a
            // request; otherwise the list is emptied and page 1 is fetched.
            if (AllSanpDate.OtherPaymentsListpoition.equals(((GetCouponList) tab).poition + "")) {

                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                tvcontent.setText(((GetCouponList) tab).Strtvcontent);
                handler.sendEmptyMessage(2);
            } else {
                contentList = new ArrayList<Tab1RecyclerViewData>();
                adapter.replaceData(contentList);
                // Resetting page means a later load-more asks for page 2 rather than continuing an
                // old count.
                page = 1;
                RefreshList(page, "2");
            }
        }

    }

    /**
     * Load-more gate: it is cleared when a page request starts and set back only when a reply has
     * status 1, so a second swipe while a page is pending just closes the footer.
     */
    boolean squareMore=true;
    /**
     * One-based page counter sent with each request; pull-to-refresh resets it to 1 and load-more
     * increments it.
     */
    private int page =1;
    /**
     * The mode picks the handler message sent after the reply: "1" rebuilds the views, "2"
     * replaces the list, "3" appends to it. The page argument shadows the field, so the value
     * tested on the empty-reply path is the one this request sent.
     */
    private void RefreshList(int page,String mode){
        ConfigUrl configUrl = new ConfigUrl(((GetCouponList) tab).func_method_url);
        Map<String, String> pas= initParams(((GetCouponList) tab).func_method);
        pas.put("func_value_field", ((GetCouponList) tab).func_value_field);
        pas.put("page", page + "");
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped first, so they end on every reply whatever its
                    // status.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means rows arrived, so further pages are allowed again.
                        if (retvalue.getInt("status") == 1) {
                            squareMore=true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            // Only the currently selected tab writes its array back into the host
                            // cache that lazyLoad reads.
                            if (AllSanpDate.OtherPaymentsListpoition.equals(((GetCouponList) tab).poition + "")) {
                                ((GetCouponList) tab).data = data;

                            }

                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true,"加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if(page==1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }

                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (((GetCouponList) tab).poition == 0) {
                                ((GetCouponList) tab).data = data;
                            }

                            // The mode message is still sent, so the list and panel visibility are
                            // updated the same way as on success.
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        }  else {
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
     * Scrolls so the given adapter position reaches the top. If it is already on screen, the list
     * is scrolled by its child's top offset; otherwise smoothScrollToPosition only brings it into
     * view. Example: with visible positions 3 to 8 and target 5, child index 2 is used and the
     * list is scrolled by its top.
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
        //设置下拉和上拉刷新的监听
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
              // Pull-to-refresh restarts from page 1 in replace mode.
              page = 1;
              RefreshList(page, "2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Without the gate the footer is closed at once, so it does not keep spinning with
                // no request pending.
                if(squareMore){
                    squareMore=false;
                    page++;
                    RefreshList(page, "3");
                }else{
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });



    }

    /**
     * Bound to the looper of the thread that creates the fragment; all list changes go through it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 rebuilds the adapter around the current contentList and re-registers the
            // refresh listeners.
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // Message 2 starts a fresh list with one row, then queues message 4 so the scroll
                // runs after the adapter update.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                SetData();
                adapter.replaceData(contentList);
                handler.sendEmptyMessage(4);
            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
                moveToPosition(0);
            }
            // Runs for every message: an empty list shows the text panel and hides the recycler,
            // otherwise the reverse.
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

    /**
     * Appends one row with viewType 49 and no other fields set, so each call grows contentList by
     * exactly one.
     */
    private void SetData() {

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 49;
        contentList.add(bigItem1);
    }

    /**
     * Builds a vertical list whose adapter shares contentList and gets the screen width, then
     * hooks row taps and the host reload handler. Called from init and again by message 1, which
     * replaces the adapter.
     */
    private void intview() {

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);

        adapter = new MyOrderAdapter(tab, recyclerView, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // The host handler is replaced only if the host already created one; the replacement
        // reloads page 1 when it receives message 0.
        if (((GetCouponList) tab).tab1handler != null) {
            ((GetCouponList) tab).tab1handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page =1;
                        RefreshList(page,"2");


                    }
                    super.handleMessage(msg);
                }

            };
        }
        //item的点击事件
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i) {
                // The clicked row is handed to the detail screen through the static field it reads.
                AllSanpDate.OtherPaymentsInforiten = contentList.get(i);
                Intent intent = new Intent(tab, OtherPaymentsInfor.class);
                // Type 2 makes OtherPaymentsInfor give its header row viewType 50.
                intent.putExtra("type", "2");
                intent.putExtra("name", "优惠券详情");
                startActivityForResult(intent, 4);
            }


        });

    }

    /**
     * Stores the function descriptor in AllSanpDate statics, then refreshes the list through
     * ShuaXin when func_no is empty or opens the entry through AllMenu otherwise. For func_no 2103
     * or 2106 the record id is first saved in QualityInformationSettingsid.
     */
    private void item(JSONObject func, String id) {
        try {

            AllSanpDate.func_method = func.getString("func_method").toString();
            AllSanpDate.func_method_url = func.getString("func_method_url")
                    .toString();
            // func_value_field is kept as the JSON text of the array.
            AllSanpDate.func_value_field = func.getJSONArray(
                    "func_value_field").toString();

            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
            item.func_no = func.getString("func_no").toString();
            item.name = "";
            item.key = "";

            if (item.func_no.equals("")) {

                ShuaXin(AllSanpDate.func_method, AllSanpDate.func_method_url,
                        AllSanpDate.func_value_field);
            } else {
                if (item.func_no.equals("2103") || item.func_no.equals("2106")) {
                    AllSanpDate.QualityInformationSettingsid = id;
                }
                AllMenu(item, "SPDetails", 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the request described by the AllSanpDate statics, sending func_value_field both under
     * its own name and as param_func_value_field. Status 1 replaces the list through message 2 and
     * shows any message as a success toast. Status 0 shows the message as a failure toast, and the
     * forced-exit status also calls ForcedExit. Unlike RefreshList, it leaves the refresh spinners
     * alone.
     */
    private void ShuaXin(String func_method, String func_method_url,
                         String func_value_field) {

        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas= initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);

        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }

                        } else if (retvalue.getInt("status") == 0) {

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        }else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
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
     * Asks for confirmation before item runs: the positive slot only dismisses, and the negative
     * slot dismisses and then calls item with the captured func and id.
     */
    private void ShowOkAndCanceldialog(final JSONObject func, final String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(
                tab);
        builder.setMessage("是否删除该条记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        item(func, id);

                    }
                });

        builder.create().show();

    }


    /**
     * Screen width in pixels from the default display, passed to MyOrderAdapter.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();

        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 100 that carries a non-empty data extra reloads page 1 in replace
        // mode.
        switch (requestCode) {
            case 100:
                if (data != null && !data.getStringExtra("data").equals("")) {
                    page =1;
                    RefreshList(page,"2");
                }
                break;
        }

    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // No view id is dispatched to any action.
        v.getId();
    }
}
