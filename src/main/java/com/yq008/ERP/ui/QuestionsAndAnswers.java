/*
 * Shows a paged, pull-to-refresh list for the system question-and-answer screen and opens an add
 * screen and a web screen from its rows. onCreate looks up the views and calls intview, which
 * seeds contentList through SetData and binds it to a CategoriesAdapter. AppMenuShow posts the
 * AppMenuShow request with the current page, keeps the parsed rows, and passes a message code to
 * the handler. The handler then rebuilds or extends contentList and switches between the list and
 * the empty view. The refresh and load-more listeners that call AppMenuShow are registered only
 * when the handler receives message 1, and the back button and back key both finish with result
 * code 20.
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

import com.alibaba.fastjson.JSON;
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
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统 问题和解答
 */
public class QuestionsAndAnswers extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;
    private TextView tvname;
    private LinearLayout content;
    private TextView tvcontent;
    private LinearLayout add;
    /**
     * Most recent row built by SetData; each SetData call replaces it with a new object.
     */
    CategoriesData bigItem1 = null;
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter: messages 2 and 4 swap in a new list, message 3 keeps growing the
     * current one, and the handler's visibility check reads its size.
     */
    private List<CategoriesData> contentList = new ArrayList<>();

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    /**
     * Last page of rows parsed from retvalue.data as HashMaps; both this and data are reset to
     * empty when the server reports status 0.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();

    /**
     * Gate for load-more: cleared before each next-page request and set again only by a status 1
     * reply, so after a status 0 reply further pull-ups just close the footer until a refresh
     * succeeds.
     */
    boolean squareMore = true;
    /**
     * 1-based page sent as the "page" parameter; refresh resets it to 1 and load-more increments
     * it before the request goes out.
     */
    private int page = 1;
    String name = "";
    private CategoriesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questionsandanswers);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);


        // The title is read from the static AllSanpDate.DefineQueryActivityName rather than from
        // the Intent extras.
        name = AllSanpDate.DefineQueryActivityName;
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(name);

        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);

        content = (LinearLayout) findViewById(R.id.content);
        tvcontent = (TextView) findViewById(R.id.tvcontent);

        // intview runs after content and the refresh layout are assigned, because the handler
        // later reads content and recyclerView together.
        intview();
    }

    //    系统-问题和解答 列表
    private void AppMenuShow(final String str) {
        // Posts the query for the current page; str is the message code (1 to 4) handed to the
        // handler after a status 1 or status 0 reply, so the caller picks rebuild, append, or
        // rebuild and scroll. Example: a pull-up sends page 2 with "3"; a status 1 reply stores
        // the rows and posts message 3, which appends one row.
        ConfigUrl cur = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShow");
        pas.put("version_type", "1");//	版本类型
        pas.put("app_client", "1");//	客户端
        pas.put("company_version_type", "");//	商家版本
        pas.put("page", page + "");//	分页
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are closed before any parsing, so a JSONException below
                    // still leaves neither the header nor the footer spinning.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus claims the reply, the base class handles it through
                    // Retstatustrue and the list is left as it is.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
//                        返回参数
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // Status 1 re-arms load-more and stores the raw array plus its HashMap form,
                    // then posts the message matching str; any other str posts nothing.
                    if (retvalue.getInt("status") == 1) {
                        squareMore = true;
                        data = retvalue.getJSONArray("data");
                        hashMaps = JSON.parseArray(data.toString(),
                                HashMap.class);
                        if (str.equals("1")) {
                            handler.sendEmptyMessage(1);
                        }else if (str.equals("2")){
                            handler.sendEmptyMessage(2);
                        }else if (str.equals("3")){
                            handler.sendEmptyMessage(3);
                        }else if (str.equals("4")){
                            handler.sendEmptyMessage(4);
                        }
                        setMoreDta(mrefreshfooter, true, "加载更多");
                    } else if (retvalue.getInt("status") == 0) {
                        // Status 0 disables the footer with the server message, which appears in
                        // the empty view on page 1 (or a default text when blank) and as a toast
                        // on later pages.
                        setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                        if (retvalue.getString("msg") != null) {
                            if (page == 1) {
                                if (retvalue.getString("msg").equals("")) {
                                    tvcontent.setText("暂无数据！");
                                } else {
                                    tvcontent.setText(retvalue.getString("msg"));
                                }
                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }
                        // The data is cleared and the same message code is still posted, so the
                        // handler refreshes the list and empty-view state for this reply too.
                        data = new JSONArray();
                        hashMaps = new ArrayList<>();
                        if (str.equals("1")) {
                            handler.sendEmptyMessage(1);
                        }else if (str.equals("2")){
                            handler.sendEmptyMessage(2);
                        }else if (str.equals("3")){
                            handler.sendEmptyMessage(3);
                        }else if (str.equals("4")){
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        // Any other status shows the message only when it is non-blank and then
                        // hands the whole reply to ForcedExit.
                        if (retvalue.getString("msg") != null) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }
                        ForcedExit(jObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 滚动到指定位置
     *
     * @param position 目标项的位置
     */
    public void moveToPosition(int position) {
        //第一个可见项的位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        //最后一个可见项的位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //然后区分情况
        if (position < firstItem) {//当要移动的项在当前显示的第一个项的前面时，只需要用smoothScrollToPosition()；
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {//当要移动的项已经在显示的界面上时
            //这里这个变量是用在RecyclerView滚动到对应位置后再次对其进行偏移
            int move = position - firstItem;
            // Example: visible items 3 to 8 and target 5 give move 2; the top offset of the third
            // child is the distance smoothScrollBy travels to bring item 5 to the top edge.
            int top = recyclerView.getChildAt(move).getTop();

            //然后调用smoothScrollBy(来滑动到对应位置)
            recyclerView.smoothScrollBy(0, top);
        } else {//当要移动的项在当前显示的最后一个的后面时，也是只需要用smoothScrollToPosition()
            recyclerView.smoothScrollToPosition(position);
        }

    }

    /**
     * Pull-down asks for page 1 with code 2 (rebuild); pull-up asks for the next page with code 3
     * (append) only while squareMore is set.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                AppMenuShow("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page++;
                    AppMenuShow("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Appends one new CategoriesData of view type 34 to contentList; this method sets only
     * viewType on it.
     */
    private void SetData() {
        bigItem1 = new CategoriesData();
        bigItem1.viewType = 34;

        contentList.add(bigItem1);

    }

    /**
     * Created on the main thread, so the network callback only posts codes here: 1 rebuilds the
     * views and registers the refresh listeners, 2 starts a new one-row list, 3 appends a row, and
     * 4 rebuilds like 2 and then requests message 5, which scrolls to the top.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
                // A background thread waits 500 ms before posting message 5, so moveToPosition
                // runs after the replaced data has had that time to be laid out.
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

            // After every message, including 5, the empty view is shown only when contentList is
            // empty and the list otherwise.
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
     * Looks up add and recyclerView, appends one row to contentList and attaches a vertical
     * adapter sized to the window width; when message 1 runs it again, another row and a new
     * adapter are added.
     */
    private void intview() {
        add = (LinearLayout) findViewById(R.id.add);
        add.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);

        adapter = new CategoriesAdapter(act, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // Row taps set MallData's static address and title fields, then open MallWeb with request
        // code 300.
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                MallData.MallwebUrl = "https://www.baidu.com/?tn=78000241_5_hao_pg";
                MallData.Mallwebname = "标题";
                Intent intent = new Intent(act, MallWeb.class);
                startActivityForResult(intent, 300);
            }
        });
        // The delete action only shows a toast; contentList is left unchanged.
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int position) {
                BToast.showText(act, "删除", AllSanpDate.BToastTime, "no");
            }
        });
        // The settings action opens the add screen with an empty id and request code 200, the same
        // as the add button.
        adapter.SetOnItemSetClickListener(new CategoriesAdapter.OnItemSetClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(act, QuestionsAndAnswersAdd.class);
                intent.putExtra("id", "");
                startActivityForResult(intent, 200);
            }
        });

    }


    /**
     * 得到窗体的宽
     */
    private int getWindowsWidth() {
        // Pixel width of the default display, handed to CategoriesAdapter.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        return width;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and goes through back(), giving the caller the same result as
        // the on-screen button; every other key returns false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    /**
     * Finishes with result code 20 and an empty "data" extra.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("data", "");
        setResult(20, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.add:
                Intent intent = new Intent(act, QuestionsAndAnswersAdd.class);
                intent.putExtra("id", "");
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 200 (the add screen) is checked; that screen's back(String) always puts a
        // "data" extra on its result.
        if (requestCode == 200) {
            if (data != null && !data.getStringExtra("data").equals("")) {
            }
        }
    }
}
