/*
 * A fragment tab that lists reimbursement records in a RecyclerView, with pull-to-refresh and
 * paged load-more. On lazy load it takes the row data and the button configuration arrays from the
 * hosting ReimbursementList activity, which it always casts to, and shows that data if there is
 * any; otherwise it requests page 1 from the host's endpoint. Every server reply replaces `data`,
 * and then a Handler message code picks how `contentList` and the adapter are rebuilt: 1 rebuilds
 * the views, 2 replaces the list, 3 appends to it and 4 scrolls to the top. Row clicks, long-press
 * popup entries, side buttons and the floating button each take a `func` object from the button
 * arrays. An entry whose func_no is empty is posted straight to the server and the list reloads;
 * any other entry goes to AllMenu.
 */
package com.yq008.ERP.ui.Reimbursement;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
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
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.DragFloatActionButton;
import com.yq008.ERP.view.LazyloadFragment;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.MyPopupWindowList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReimbursementListTab extends LazyloadFragment implements View.OnClickListener {
    /**
     * Scratch row object reused by SetData; each loop pass gives it a new instance before it is
     * added to contentList.
     */
    MallFirstData bigItem1 = null;
    /**
     * Hosting activity, set in init; every cast to ReimbursementList depends on it.
     */
    public FragmentActivity tab;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    private RecyclerView recyclerView;
    private DragFloatActionButton ll_QuickFunction;
    //集合
    private List<MallFirstData> contentList = new ArrayList<>();
    private List<HashMap> hashMaps = new ArrayList<>();
    //适配器
    private ReimbursementAdapter adapter;

    private String picture_3 = "";
    /**
     * Raw JSON rows of the last reply (or the host's rows); SetData parses the rows from here, not
     * from hashMaps.
     */
    private JSONArray data = new JSONArray();

    //是否加载更多标记
    boolean squareMore = true;
    private int page = 1;
    /**
     * Button configurations shared by all rows; lazyLoad points these at the host's arrays, and
     * index N of an array lines up with index N of each row's own button list.
     */
    JSONArray form_button = new JSONArray();
    JSONArray click_button = new JSONArray();
    JSONArray long_button = new JSONArray();
    JSONArray left_button = new JSONArray();
    JSONArray move_button = new JSONArray();
    JSONArray buttom_button = new JSONArray();


    @Override
    protected int setContentView() {
        return R.layout.visittasklisttab;
    }

    /**
     * Runs before lazyLoad, so the adapter that lazyLoad uses already exists.
     */
    @Override
    protected void init() {
        tab = getActivity();
        //初始化控件
        swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
        content = (LinearLayout) v.findViewById(R.id.content);
        tvcontent = (TextView) v.findViewById(R.id.tvcontent);
        intview();
        //设置下拉加载,上拉刷新监听
        setRefreshListener();
    }

    /**
     * The isAdded guard keeps the host casts and resources from being used while the fragment is
     * detached.
     */
    @Override
    protected void lazyLoad() {
        if (this.isAdded()) {
            data = ((ReimbursementList) tab).data;
            form_button = ((ReimbursementList) tab).form_button;
            click_button = ((ReimbursementList) tab).click_button;
            long_button = ((ReimbursementList) tab).long_button;
            left_button = ((ReimbursementList) tab).left_button;
            move_button = ((ReimbursementList) tab).move_button;
            buttom_button = ((ReimbursementList) tab).buttom_button;
            // A host that already holds rows is rendered at once without a request; an empty host
            // list clears the adapter and fetches page 1 as a replace (type 2).
            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
            if (hashMaps.size() > 0) {
                handler.sendEmptyMessage(2);
            } else {
                contentList = new ArrayList<MallFirstData>();
                adapter.replaceData(contentList);
                page = 1;
                RefreshList(page, "2");
            }
        }

    }

    /**
     * `type` becomes the Handler message code once the reply arrives: "1" rebuilds, "2" replaces,
     * "3" appends.
     */
    private void RefreshList(int page, final String type) {
        ConfigUrl configUrl = new ConfigUrl(((ReimbursementList) tab).func_method_url);
        Map<String, String> pas = initParams(((ReimbursementList) tab).func_method);

        pas.put("func_value_field", ((ReimbursementList) tab).func_value_field);
        pas.put("page", page + "");
        pas.put("query_str", ((ReimbursementList) tab).query_str);
        // Inside this callback `page` is the method parameter, so the page == 1 check below tests
        // the page that was requested, not the field.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped first, so a reply that ends in an exception or a
                    // forced exit does not leave the layout spinning.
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
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            // A successful page always re-enables the footer, even when `data`
                            // holds fewer rows than a full page.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no rows. On page 1 the message goes into the
                            // empty-view text, and on later pages it is shown as a toast.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // The cleared data is still dispatched. For a type-2 reload, for
                            // example, message 2 empties contentList and the empty view appears;
                            // for type 3, SetData adds nothing, so the rows already loaded stay.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            // The host keeps the emptied array only when its `poition` is 0.
                            if (((ReimbursementList) tab).poition == 0) {
                                ((ReimbursementList) tab).data = data;
                            }
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows its message if one is non-empty and then
                            // hands the reply to ForcedExit.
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

    //发送消息
    /**
     * type==1:重新赋值更新数据
     * type==2:替换更新数据
     * type==3:追加更新数据（加载更多）
     * type==4:滚动到顶部
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Message 1 rebuilds the adapter and listeners from scratch on the current
                // contentList.
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // Message 2 starts from a fresh list, so the adapter receives only the rows now
                // held in `data`.
                contentList = new ArrayList<MallFirstData>();
                SetData();
                adapter.replaceData(contentList);
                // The scroll to the top is delayed 500 ms on a background thread and comes back as
                // message 4, giving the new rows time to be laid out first.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(4);
                    }

                }.start();
            } else if (msg.what == 3) {
                // Message 3 keeps contentList and adds the new page's rows after the existing
                // ones.
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
                moveToPosition(0);
            }
            // Runs after every message code, so the empty placeholder and the list are never both
            // visible.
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


    //定位到某个位置
    public void moveToPosition(int position) {
        // Layout positions of the first and last attached children give the range of rows now on
        // screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // For a visible target the view is scrolled by that child's top offset. For example, with
        // rows 0–7 on screen and a target of 0, it scrolls by child 0's top; with rows 5–12 on
        // screen, row 0 is off-screen and smoothScrollToPosition is used.
        if (position >= firstItem && position <= lastItem) {
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //目标项不在屏幕上时平滑滚动到该位置
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * 设置下拉刷新控件的监听
     */
    private void setRefreshListener() {
        // A pull-down always restarts at page 1 and replaces the list.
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
                // Page is increased before the request and is not rolled back if the reply has no
                // rows; a later refresh resets it to 1.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    //赋值加载
    private void SetData() {
        // Only appends to contentList; callers decide whether to clear it first, which is what
        // separates replace from append.
        hashMaps = JSON.parseArray(data.toString(), HashMap.class);
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 0;
            // Each field is read through valueText, so a row missing any of these keys or holding
            // null gets an empty string.
            bigItem1.id = valueText(hashMaps.get(i).get("id"));
            bigItem1.name_1 = valueText(hashMaps.get(i).get("order_status_text"));
            bigItem1.name_2 = valueText(hashMaps.get(i).get("order_xhsn"));
            bigItem1.name_4 = valueText(hashMaps.get(i).get("username"));
            bigItem1.name_5 = valueText(hashMaps.get(i).get("count_money"));
            bigItem1.name_6 = valueText(hashMaps.get(i).get("remark"));
            // Each row receives its own parsed copy of the shared button configuration lists.
            bigItem1.click_button = JSON.parseArray(click_button.toString(), HashMap.class);
            bigItem1.left_button = JSON.parseArray(left_button.toString(), HashMap.class);
            bigItem1.long_button = JSON.parseArray(long_button.toString(), HashMap.class);
            try {
                // Row-specific button values sit under mx_button_func_value_field. If it is
                // missing, the exception is caught and the row is still added, without these
                // lists.
                bigItem1.click_buttonlist = data.getJSONObject(i).getJSONObject("mx_button_func_value_field").getJSONArray("click_button");
                bigItem1.left_buttonlist = data.getJSONObject(i).getJSONObject("mx_button_func_value_field").getJSONArray("left_button");
                bigItem1.long_buttonlist = data.getJSONObject(i).getJSONObject("mx_button_func_value_field").getJSONArray("long_button");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            contentList.add(bigItem1);
        }
    }

    /**
     * Null becomes an empty string, so a missing key shows nothing instead of "null".
     */
    private String valueText(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Called from init and again by message 1; each call creates a new adapter on the same
     * contentList and registers every row listener again.
     */
    private void intview() {
        ll_QuickFunction = (DragFloatActionButton) v.findViewById(R.id.ll_QuickFunction);

        ll_QuickFunction.setOnClickListener(this);
        //获取控件
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        //创建布局管理,线性布局,
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        //设置布局管理器
        //线性
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManagerSP);
        //创建适配器，将Date传入
        adapter = new ReimbursementAdapter(tab);
        adapter.setData(contentList);
        //设置适配器
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemClickListener(new ReimbursementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                try {
                    // A row click always uses the first click_button entry for the target function
                    // and the first entry of that row's own click_buttonlist for the values.
                    item.func_no = click_button.getJSONObject(0).getJSONObject("func").getString("func_no");
                    item.func_method = click_button.getJSONObject(0).getJSONObject("func").getString("func_method");
                    item.func_method_url = click_button.getJSONObject(0).getJSONObject("func").getString("func_method_url");
                    item.run_func_no = click_button.getJSONObject(0).getJSONObject("func").getString("run_func_no");
                    item.func_value_field = contentList.get(i).click_buttonlist.getJSONObject(0).getJSONArray("func_value_field").toString();
                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.SetOnItemLongClickListener(new ReimbursementAdapter.OnItemLongClickListener() {
            @Override
            public void onItemClick(final int i, View view) {
                List<String> dataList = new ArrayList<>();
                // Popup titles follow long_button order, so a popup position is also an index into
                // long_button and into the row's long_buttonlist.
                List<HashMap> long_buttonhasmaps = JSON.parseArray(long_button.toString(), HashMap.class);
                for (int y = 0; y < long_buttonhasmaps.size(); y++) {
                    //接受button_title
                    dataList.add(long_buttonhasmaps.get(y).get("button_title").toString());
                }
                showPopWindows(view, dataList, i);
            }
        });
        adapter.SetOnItemzhangClickListener(new ReimbursementAdapter.OnItemzhangClickListener() {
            @Override
            public void onItemClick(int i, int poition) {
                try {
                    // `poition` indexes both the shared left_button array and this row's
                    // left_buttonlist; a row with fewer entries throws, and the tap is dropped.
                    item(left_button.getJSONObject(poition), contentList.get(i).left_buttonlist.getJSONObject(poition).getJSONArray("func_value_field").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //操作列表框显示
    //长按弹出提示
    private void showPopWindows(View view, List<String> dataList, final int i) {
        // The popup is created once and reused; its anchor, items and click listener are reset on
        // each show so that the listener uses the current row index.
        if (mPopupWindowList == null) {
            mPopupWindowList = new MyPopupWindowList(view.getContext());
        }
        mPopupWindowList.setAnchorView(view);
        mPopupWindowList.setItemData(dataList);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    item(long_button.getJSONObject(position), contentList.get(i).long_buttonlist.getJSONObject(position).getJSONArray("func_value_field").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPopupWindowList.hide();
            }
        });
    }


    /**
     * An empty func_no marks an action that runs as a direct server call through shuaxin; any
     * other value opens the function through AllMenu with the same fields.
     */
    private void item(JSONObject jsonObject, String func_value_field) {
        String func_no;
        String run_func_no;
        String func_method_url;
        String func_method;

        try {
            func_no = jsonObject.getJSONObject("func").getString("func_no");
            run_func_no = jsonObject.getJSONObject("func").getString("run_func_no");
            func_method_url = jsonObject.getJSONObject("func").getString("func_method_url");
            func_method = jsonObject.getJSONObject("func").getString("func_method");
            if (func_no.equals("")) {
                shuaxin(func_method_url, func_method, func_value_field);
            } else {
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                try {
                    item.func_no = func_no;
                    item.func_method = func_method;
                    item.func_method_url = func_method_url;
                    item.run_func_no = run_func_no;
                    item.func_value_field = func_value_field;
                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a row action and treats a status-1 reply as the refreshed first page. It resets paging
     * and sends message 2, which replaces the list and scrolls to the top.
     */
    private void shuaxin(String func_method_url, String func_method, String func_value_field) {

        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);

        pas.put("func_value_field", func_value_field);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            squareMore = true;
                            page = 1;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 only shows its message; the list and paging are left as
                            // they were.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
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
     * 获取屏幕宽度
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with a non-empty "data" extra reloads page 1 as a replace; a result
        // without an intent is ignored.
        if (requestCode == 100 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                page = 1;
                RefreshList(page, "2");
            }
        }
    }

    private MyPopupWindowList mPopupWindowList;

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_QuickFunction:
                // The fast double-click check keeps a quick second tap from opening the function
                // twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    try {
                        // The floating button always uses the first move_button entry and passes
                        // an empty func_value_field, since it is not tied to any row.
                        item.func_no = move_button.getJSONObject(0).getJSONObject("func").getString("func_no");
                        item.func_method = move_button.getJSONObject(0).getJSONObject("func").getString("func_method");
                        item.func_method_url = move_button.getJSONObject(0).getJSONObject("func").getString("func_method_url");
                        item.run_func_no = move_button.getJSONObject(0).getJSONObject("func").getString("run_func_no");
                        item.func_value_field = "";
                        AllMenu(item, "SPDetails", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
