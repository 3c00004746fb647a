/*
 * Shows a paged list of menu entries that belong to the parent menu id held in
 * AllSanpDate.DefineQueryActivityid, under the title AllSanpDate.DefineQueryActivityName.
 * AppMenuShow posts an AppMenuShow request for the current page. On a status 1 or status 0 reply
 * it stores the rows in hashMaps and sends the handler a message whose what equals the string flag
 * it was called with. The handler turns that number into an action: 1 builds the RecyclerView and
 * adds the refresh listeners, 2 rebuilds the list, 3 appends to it, and 4 rebuilds it and then
 * scrolls to the top. SetData is the only step that turns hashMaps into contentList, the list the
 * adapter shows, and leaving by the back key or back view finishes with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class DefineQuery2 extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;
    private TextView tvname;
    /**
     * Pull-to-refresh and load-more container; its listeners are set only after the first reply
     * has been handled.
     */
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    CategoriesData bigItem1 = null;
    /**
     * Rows currently shown. SetData appends to this list, so messages 2 and 4 first replace it
     * with a new list, while message 3 keeps it and appends the next page.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Rows of the latest reply, parsed into maps. After a status 0 reply it is empty, so SetData
     * then adds nothing.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more. It is set false when a next page is requested and set back to true only
     * by a status 1 reply, so after a status 0 reply further load-more gestures just close the
     * footer until a refresh succeeds.
     */
    boolean squareMore = true;
    /**
     * Page number sent with each request. Refresh sets it to 1 and load-more raises it by one
     * before asking, e.g. 1 becomes 2 for the second page; it stays raised when that page comes
     * back empty.
     */
    private int page = 1;
    String menu_up_id = "";
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.definequery);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        name = AllSanpDate.DefineQueryActivityName;
        tvname = findViewById(R.id.tvname);
        tvname.setText(name);
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = findViewById(R.id.mrefreshfooter);
        content = findViewById(R.id.content);
        tvcontent = findViewById(R.id.tvcontent);
        menu_up_id = AllSanpDate.DefineQueryActivityid;
        // The first load uses flag 1, so recyclerView and adapter stay null until this reply has
        // been handled.
        AppMenuShow("1");
    }

    private void AppMenuShow(final String flag) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShow");
        pas.put("version_type", "1");
        pas.put("app_client", "1");
        pas.put("company_version_type", "");
        pas.put("menu_up_id", AllSanpDate.DefineQueryActivityid);
        pas.put("page", page + "");
        sendJsonObjectPost(pas,
                getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Both indicators are stopped before anything is parsed, so whichever
                            // gesture started the request ends even if parsing then throws.
                            swiperefreshlayout.finishRefresh();
                            swiperefreshlayout.finishLoadMore();
                            // When Retstatus is true the reply goes to Retstatustrue and no list
                            // message is sent.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    // fastjson turns each object in the data array into a HashMap;
                                    // SetData later reads its id, menu_up_id and name keys.
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    if (flag.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (flag.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (flag.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    } else if (flag.equals("4")) {
                                        handler.sendEmptyMessage(4);
                                    }
                                    setMoreDta(mrefreshfooter, true, "加载更多");
                                } else if (retvalue.getInt("status") == 0) {
                                    setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                    if (retvalue.getString("msg") != null) {
                                        // On the first page the message replaces the empty-state
                                        // text, falling back to the placeholder text when the
                                        // message is blank. On later pages rows are already shown,
                                        // so the message appears as a toast instead.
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
                                    // Clearing both before the message means the handler adds no
                                    // rows: flag 1 builds an empty list with the listeners still
                                    // installed, flag 2 empties the list, and flag 3 leaves it as
                                    // it was.
                                    data = new JSONArray();
                                    hashMaps = new ArrayList<HashMap>();
                                    if (flag.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (flag.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (flag.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    } else if (flag.equals("4")) {
                                        handler.sendEmptyMessage(4);
                                    }

                                } else {

                                    // Any status other than 0 or 1 sends no list message; a
                                    // non-blank message is toasted before ForcedExit.
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void moveToPosition(int position) {
        // The layout positions of the first and last attached children give the range of adapter
        // positions currently on screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {
            //跳转位置在firstItem 与 lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // Example: with positions 3 to 9 visible, position 5 is child index 2, and scrolling
            // by that child's top brings it to the top edge.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //跳转位置不在当前屏幕，smoothScrollToPosition直接跳转
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Created with the default constructor on the main thread, so every message, including 5 sent
     * from the worker thread, is handled on that thread's looper and may touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview();
                    // Listeners are installed only here, after recyclerView and adapter exist,
                    // because refresh and load-more replies lead to messages 2 and 3, which call
                    // adapter.replaceData.
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                try {
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    // moveToPosition reads the current child views, so the scroll to the top is
                    // sent as message 5 half a second after the data is replaced rather than in
                    // the same pass.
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
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 5) {
                moveToPosition(0);
            }
            // Runs after every message: the empty-state panel is shown when contentList has no
            // rows, and the list is shown otherwise.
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
                // Only one load-more request is in flight at a time; a gesture while squareMore is
                // false just closes the footer.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    AppMenuShow("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Each map becomes a CategoriesData of view type 25. A missing id or menu_up_id becomes an
     * empty string, while a missing name leaves name as the constructor set it. Rows are appended
     * and never cleared here, and bigItem1 is only a scratch reference.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 25;
            if (hashMaps.get(i).get("id") != null) {
                bigItem1.id = hashMaps.get(i).get("id").toString();
            } else {
                bigItem1.id = "";
            }
            if (hashMaps.get(i).get("menu_up_id") != null) {
                bigItem1.menu_up_id = hashMaps.get(i).get("menu_up_id").toString();
            } else {
                bigItem1.menu_up_id = "";
            }
            if (hashMaps.get(i).get("name") != null) {
                bigItem1.name = hashMaps.get(i).get("name").toString();
            }
            contentList.add(bigItem1);
        }
    }

    /**
     * Called once, from message 1. It finds the RecyclerView, fills contentList from the first
     * reply, then attaches a vertical LinearLayoutManager and a CategoriesAdapter that shows
     * contentList.
     */
    private void intview() throws JSONException {
        recyclerView = findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//vertical
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed and routed to back(); other keys return false without
        // reaching the superclass.
        boolean flag = false;
        switch (keyCode) {
            // 点击返回按钮
            case KeyEvent.KEYCODE_BACK:
                back();
                flag = true;
                break;
        }
        return flag;
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // Result code 20 carries an Intent whose data extra is an empty string.
        this.setResult(20, data);
        this.finish();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back: {
                back();
            }
            break;

            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == bottomscan2) {
            if (data != null && !data.getStringExtra("result").equals("")) {

            }
        }
    }

}
