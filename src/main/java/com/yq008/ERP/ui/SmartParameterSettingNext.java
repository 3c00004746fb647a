/*
 * Shows a paginated, pull-to-refresh list of system parameters for the current company.
 * getCompanyUserList posts a "SystemParamList" request with the shared page number. On success it
 * stores the returned rows in hashMaps and posts handler message 1, 2 or 3, chosen by its mode
 * string. Message 1 builds the views and only then attaches the scroll and refresh listeners;
 * message 2 replaces the list and message 3 appends to it, both through setdata, which turns
 * hashMaps into contentList for the adapter. The squareMore flag and the page counter together let
 * load-more fire once per successful page.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartParameterSettingNext extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back, content, next;
    /**
     * Holds only the rows of the most recent response. It is overwritten on each status 1 reply
     * and emptied on status 0, so setdata never sees an older page.
     */
    List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Accumulated list given to the adapter across pages; it is cleared only by a refresh (message
     * 2).
     */
    private final List<CategoriesData> contentList = new ArrayList<CategoriesData>();
    private CategoriesAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Gate for load-more. It is set true only after a status 1 reply and reset before the next
     * page is requested, so a burst of scroll events sends one request. After a reply that is not
     * status 1, paging stays stopped until a later status 1 reply.
     */
    boolean squareMore = false;
    // 加载条目的页数
    private int page = 1;
    private SwipeRefreshLayout swiperefreshlayout;
    private TextView tvname, tvcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smartparametersettingnext);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Mode "1" is the first load. Its handler message creates the adapter, so it must come
        // before modes "2" and "3", which use that adapter.
        getCompanyUserList("1");
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    /**
     * 获取数据
     */
    private void getCompanyUserList(final String str) {
        // The str argument only selects which handler message is posted afterwards: "1" for the
        // first load, "2" for a refresh and "3" for an append. Any other value posts nothing.
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("company_id", Company.company_id);
        pas.put("sort_up_id", AllSanpDate.PermissionSetingnameid);
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("sort_class_type", "3");
        pas.put("func_value_field", AllSanpDate.func_value_field);
        // Sends the current page counter. Callers set it to 1 before a refresh and increment it
        // before a load-more.
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                swiperefreshlayout.setRefreshing(false);
                try {
                    swiperefreshlayout.setRefreshing(false);
                    //先判读有没有登录或者托管
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        // The payload sits under retvalue, and its status picks the branch. A
                        // status other than 1, 0 or ForcedExit leaves the screen unchanged. A
                        // missing key throws JSONException, which is caught below, and then no
                        // handler message is sent.
                        JSONObject jo = jObj.getJSONObject("retvalue");
                        if (jo.getInt("status") == 1) {
                            squareMore = true;
                            JSONArray list = jo.getJSONArray("data");
                            // fastjson turns each element of data into a HashMap, whose values
                            // setdata reads by key.
                            hashMaps = JSON.parseArray(list.toString(), HashMap.class);
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (jo.getInt("status") == 0) {
                            if (jo.getString("msg") != null && !jo.getString("msg").equals("")) {
                                tvcontent.setText(jo.getString("msg"));
                            }
                            // The message is still posted with an empty hashMaps. A refresh that
                            // returns status 0 therefore clears the list, and the handler shows
                            // the empty view.
                            hashMaps = new ArrayList<HashMap>();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (jo.getInt("status") == AllSanpDate.ForcedExit) {
                            if (jo.getString("msg") != null && !jo.getString("msg").equals("")) {
                                BToast.showText(act, jo.getString("msg"), AllSanpDate.BToastTime, "no");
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


    private void setLoadMore() {
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Skips while a page request is outstanding, or after the last reply was not
                // status 1.
                if (squareMore) {
                    squareMore = false;
                    // The page counter is incremented here and sent as "page" with the request.
                    page++;
                    getCompanyUserList("3");
                }

            }

        });
    }

    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 pairs with message 2, which clears contentList before
                // refilling it.
                page = 1;
                getCompanyUserList("2");
            }
        });
    }

    /**
     * Created on the main thread, so it applies the rows in hashMaps to the views there, according
     * to msg.what.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setLoadMore();
                setRefreshListener();
            } else if (msg.what == 2) {
                contentList.clear();
                setdata();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                setdata();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            // After every message, the empty view and the list swap visibility. For example, a
            // first load whose rows all have is_power other than "1" leaves contentList empty, so
            // content is shown instead of the list.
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
     * Looks up the views used after the first response and creates the adapter. setdata fills
     * contentList before the adapter receives it.
     */
    private void intview() {
        content = (LinearLayout) findViewById(R.id.content);
        tvname = (TextView) findViewById(R.id.tvname);
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);
        tvname.setText(AllSanpDate.PermissionSetingname);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        setdata();
        adapter = new CategoriesAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * Appends and never clears. Each row becomes a CategoriesData with viewType 0 and is kept only
     * if its is_power value equals the string "1". For example, a page of 10 rows with 7 of them
     * marked "1" adds 7 items. Every key read below must be present in each row, since toString is
     * called on each value.
     */
    private void setdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            CategoriesData bigItem = new CategoriesData();
            bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
            bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
            bigItem.sort_value = hashMaps.get(i).get("sort_value").toString();
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.sort_grand_id = hashMaps.get(i).get("sort_grand_id").toString();
            bigItem.sort_grand_name = hashMaps.get(i).get("sort_grand_name").toString();
            bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
            bigItem.viewType = 0;
            bigItem.sort_type = hashMaps.get(i).get("sort_type").toString();
            bigItem.class_type = hashMaps.get(i).get("class_type").toString();
            bigItem.relation_only_one = hashMaps.get(i).get("relation_only_one").toString();
            bigItem.is_sort = hashMaps.get(i).get("is_sort").toString();
            bigItem.is_attribute = hashMaps.get(i).get("is_attribute").toString();
            if (hashMaps.get(i).get("is_power").equals("1")) {
                contentList.add(bigItem);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the next button's launch of PermissionSetMore. A non-empty
        // "data" extra reloads from page 1 as a refresh.
        if (requestCode == 100 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                page = 1;
                getCompanyUserList("2");
            }
        }
    }


    private void back() {
        AllBack(AllSanpDate.SmartParameterSettingActivity);
    }

    @Override//重写page的键盘监听
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(). Other keys return false without
        // reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }


    /**
     * 重写点击操作
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick filters repeated taps on the same view id, so back() does not
                // run twice.
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.next:
                Intent intent2 = new Intent(act, PermissionSetMore.class);
                // Request code 100 ties the result to onActivityResult.
                startActivityForResult(intent2, 100);
                break;
        }
    }

    /**
     * 返回本机窗口的宽度
     *
     * @return int
     */
    private int getWindowsWidth() {
        // Width in pixels of the default display, read from its metrics.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
