/*
 * Shows a pull-to-refresh, paged list backed by the "AppFunctionCompanyList" request and opens
 * ERPTySearchListSetitem from it. onCreate shows the "name" extra and sends the first request in
 * mode "1". The success callback turns the mode into a handler message: 1 builds the RecyclerView,
 * adapter and refresh listeners, 2 rebuilds the list, and 3 appends to it. The fields page and
 * squareMore are shared by the refresh listeners and the callback to track the next page and
 * whether more can be loaded. Each list entry comes from setdata, which adds one viewType 26 item
 * per call.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ERPTySearchListSet extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;//退出
    private LinearLayout content;

    private LinearLayout lladd;
    private RecyclerView recyclerView;
    /**
     * The field is named List; inside expressions such as List.add, the name means this field and
     * not the java.util.List type.
     */
    private List<Tab1RecyclerViewData> List = new ArrayList<>();
    private SCBottomPopuAddapter adapter;
    private TextView tvcontent;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    private TextView tvname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erptysearchlistset);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        content = (LinearLayout) findViewById(R.id.content);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        name = getIntent().getStringExtra("name");
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(name);
        // The list view and refresh listeners are created only when this first response arrives
        // (message 1), so no pull or load-more gesture reaches the listeners before then.
        AppFunctionCompanyList("1");


    }

    private String name = "";

    /**
     * The handler is built during field initialisation on the UI thread, so its messages and the
     * view work they do run on the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A new list object is handed to the adapter here, replacing the list it was
                // given in intview.
                List = new ArrayList<>();
                setdata();
                adapter.setData(List);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                // Message 3 appends one entry to the list the adapter currently holds.
                setdata();
                new Thread() {
                    public void run() {
                        super.run();

                        try {
                            sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    ;
                }.start();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Load-more gate: cleared before each load-more request and set back to true only by a status
     * 1 response.
     */
    boolean squareMore = true;
    /**
     * A 1-based page number sent as the "page" parameter; it is reset to 1 on pull-to-refresh and
     * incremented on load-more.
     */
    private int page = 1;

    /**
     * str selects the follow-up: "1" for the first load, "2" for refresh, "3" for load-more.
     */
    private void AppFunctionCompanyList(String str) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AppFunctionCompanyList");
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped before any parsing, so the spinners end whatever
                    // the status is or whether the JSON throws.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus is true, the response goes to Retstatustrue and retvalue is
                    // never read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 re-enables load-more and sets the footer to offer more with
                        // "加载更多".
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            retvalue.getJSONObject("data");
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("4")) {
                                handler.sendEmptyMessage(2);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {

                            // Status 0 turns the footer off with the server message. On page 1 the
                            // message goes into tvcontent; on later pages it is shown as a toast,
                            // for example a load-more to page 3 that returns status 0. In both
                            // cases the handler is still signalled, so a first load with status 0
                            // still builds the views.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any other status shows a non-empty msg as a toast and then calls
                            // ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // JSON errors are only printed; because the indicators were already stopped,
                    // the screen does not stay in a loading state.
                    e.printStackTrace();
                }
            }
        });
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // Result code 20 with an empty "data" extra, the same as the popup screen.
        setResult(20, data);
        this.finish();
    }

    private void intview() {
        lladd = (LinearLayout) findViewById(R.id.lladd);
        lladd.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setdata();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter is sized from the full window width and the window height minus 220 pixels.
        adapter = new SCBottomPopuAddapter(act, getWindowsWidth(), getWindowsHight() - 220);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(List);
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is ignored: each item tap opens the same screen with request code
                // 1.
                Intent intent = new Intent(act, ERPTySearchListSetitem.class);
                startActivityForResult(intent, 1);
            }
        });

    }

    private void setRefreshListener() {

        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page is reset before the request so the server returns the first page, and mode
                // "2" makes the handler replace the list.
                page = 1;
                AppFunctionCompanyList("2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    // The gate is cleared before the request, so a second load-more gesture before
                    // the response only closes the footer instead of requesting the next page
                    // twice.
                    squareMore = false;
                    page = page + 1;
                    AppFunctionCompanyList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    private void setdata() {

        Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
        bigItem.viewType = 26;
        List.add(bigItem);
    }

    private void moveToPosition(final int position) {
        // A new Handler binds to the calling thread's looper, so this must be called from a thread
        // that has one, such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // -1 means no scroll. Otherwise, after 500 ms, scrollToPositionWithOffset with
                // offset 0 puts the item at the top of the list.
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }, 500);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and returns a result; other keys return false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The double-click guard stops a quick second tap from finishing twice or opening
                // the item screen twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.lladd:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, ERPTySearchListSetitem.class);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 100 reaches the data check; every other code falls to default and
            // does nothing.
            case (100):
                if (data != null) {
                    String pas = data.getStringExtra("data");
                    if(pas.equals("")){

                    }
                }
                break;
            default:
                break;
        }
    }

    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics come from the default display and are in pixels, which matches the pixel
        // offset passed to the adapter.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
