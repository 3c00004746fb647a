/*
 * Shows a paged, pull-to-refresh list of car records from the CsCarinfoList request, filtered by
 * an is_kc value taken from AllSanpDate constants and chosen with three radio buttons whose labels
 * also come from AllSanpDate. The first request, tagged "1", is sent from onCreate; its reply
 * posts handler message 1, which binds the views, fills the adapter and attaches the refresh and
 * load-more listeners. Later requests are tagged "2", and their replies post message 2, which
 * appends the new rows to contentList. Pull-down, a filter click and a non-empty result from
 * another screen each clear the list, set page to 1 and fetch again.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl4S;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.FourScarListData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FourScarListAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FourScarListThree extends AbActivity1SetConfigUrl4S implements View.OnClickListener {

    /**
     * Bound in onCreate; every other view field stays null until the first reply reaches intview.
     */
    private LinearLayout back;


    /**
     * Looked up in intview only, so the listeners that use them exist only after the first reply.
     */
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swiperefreshlayout;

    /**
     * Labelled in intview from AllSanpDate; each selects a matching pk constant as the filter.
     */
    private RadioButton btn1;
    private RadioButton btn2;
    private RadioButton btn3;

    /**
     * Adapter rows; the same list is passed to setData each time and is cleared and appended in
     * place.
     */
    private final List<FourScarListData> contentList = new ArrayList<>();
    private FourScarListAdapter adapter;
    /**
     * Rows of the most recent reply; replaced by each reply and copied into contentList by
     * setdata.
     */
    List<HashMap> hashMaps = new ArrayList<>();

    /**
     * Sent as is_kc. It starts at the constant btn1 also sets, so the first load matches btn1.
     */
    private String Strkc = AllSanpDate.FourScarListThreeActivityName1pk;//车辆状态筛选
    /**
     * Page of the latest request: set to 1 on each fresh load and increased by one on load-more.
     */
    private int page = 1;//分页
    /**
     * Gate for load-more, cleared just before a next-page request so repeated scroll events do not
     * stack requests.
     */
    boolean squareMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourscarlistthree);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Tag "1" sends the reply to message 1, which builds the list views.
        CsCarinfoList(Strkc, "1", page);
    }

    /**
     * Pull-down clears the rows, blanks the adapter at once and refetches page 1 tagged "2", so
     * the reply appends to the existing adapter.
     */
    private void setRefreshListener() {
        /*下拉刷新*/
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (contentList.size() > 0)
                    contentList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                CsCarinfoList(Strkc, "2", page);

            }
        });
    }

    //加载更多
    void setLoadMore() {

//        上拉加载
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Here any successful reply sets squareMore to true, so reaching the end asks for
                // another page even after an empty one. Worked case: page 3 comes back empty,
                // squareMore becomes true again, and the next scroll to the end requests page 4.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    CsCarinfoList(Strkc, "2", page);
                }
            }
        });
    }

    /**
     * Adds is_kc and the page number as a string to the map from initParams, then posts it with a
     * wait message. Identification only picks which handler message the reply sends. The page
     * parameter hides the field.
     */
    private void CsCarinfoList(String is_kc, final String Identification, int page) {
        // A fresh ConfigUrl is built from URLApi4S before each post and not stored.
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarinfoList");

        pas.put("is_kc", is_kc);
        pas.put("page", page + "");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The spinner is stopped only for tag "2", since the tag "1" request runs
                    // before swiperefreshlayout is found.
                    if (Identification.equals("2"))
                        swiperefreshlayout.setRefreshing(false);
                    // If Retstatus is true, the reply is passed to Retstatustrue and the list is
                    // not changed.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Replaces, not extends, the previous rows with this page parsed as
                            // plain maps.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            squareMore = true;
                            if (Identification.equals("1"))
                                handler.sendEmptyMessage(1);
                            if (Identification.equals("2"))
                                handler.sendEmptyMessage(2);
                        } else {
                            // Status 0 shows a non-empty message and empties the rows, and still
                            // sends the handler message, so the first load builds an empty list.
                            if (retvalue.getInt("status") == 0) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                hashMaps = new ArrayList<>();
                                if (Identification.equals("1"))
                                    handler.sendEmptyMessage(1);
                                if (Identification.equals("2"))
                                    handler.sendEmptyMessage(2);
                            } else {
                                // Other status values show the message and call ForcedExit without
                                // sending a handler message.
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }

                    }

                } catch (JSONException e) {
                    // A parse error is only logged; no message is posted and the list is
                    // unchanged.
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the activity. Message 1 builds once; message 2 appends.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
                setLoadMore();
            }
            if (msg.what == 2) {
                setdata();
                // The list is set on the adapter again and then notified, so the rows setdata
                // appended are shown.
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Binds and labels the buttons, finds the list views, copies the first reply into contentList,
     * then creates the adapter with those rows.
     */
    private void intview() {
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn1.setText(AllSanpDate.FourScarListThreeActivityName1);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn2.setText(AllSanpDate.FourScarListThreeActivityName2);
        btn3 = (RadioButton) findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn3.setText(AllSanpDate.FourScarListThreeActivityName3);

        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        setdata();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        adapter = new FourScarListAdapter(act, recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Appends one FourScarListData, with viewType 0, per map in hashMaps. Values are read with
     * toString; only sfx and colour fall back to "" when absent.
     */
    private void setdata() {
        FourScarListData bigItem;
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new FourScarListData();
            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.car_model_id = hashMaps.get(i).get("car_model_id").toString();
            bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
            bigItem.car_model_name = hashMaps.get(i).get("car_model_name").toString();
            if (hashMaps.get(i).get("sfx") != null)
                bigItem.sfx = hashMaps.get(i).get("sfx").toString();
            else
                bigItem.sfx = "";
            if (hashMaps.get(i).get("colour") != null)
                bigItem.colour = hashMaps.get(i).get("colour").toString();
            else
                bigItem.colour = "";
            bigItem.colour_id = hashMaps.get(i).get("colour_id").toString();
            bigItem.car_number = hashMaps.get(i).get("car_number").toString();
            bigItem.frame_number = hashMaps.get(i).get("frame_number").toString();
            bigItem.jh_source = hashMaps.get(i).get("jh_source").toString();
            bigItem.jh_time = hashMaps.get(i).get("jh_time").toString();
            bigItem.jh_price = hashMaps.get(i).get("jh_price").toString();
            bigItem.guidance_price = hashMaps.get(i).get("guidance_price").toString();
            bigItem.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem.dd_time = hashMaps.get(i).get("dd_time").toString();
            bigItem.xs_time = hashMaps.get(i).get("xs_time").toString();
            bigItem.company_id = hashMaps.get(i).get("company_id").toString();
            bigItem.add_user_id = hashMaps.get(i).get("add_user_id").toString();
            bigItem.is_verify = hashMaps.get(i).get("is_verify").toString();
            bigItem.stock_length = hashMaps.get(i).get("stock_length").toString();
            bigItem.jh_date = hashMaps.get(i).get("jh_date").toString();
            bigItem.guidance = hashMaps.get(i).get("guidance").toString();
            bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
            bigItem.sp_unit = hashMaps.get(i).get("sp_unit").toString();

            contentList.add(bigItem);
        }
    }

    //导航点击返回事件
    private void back() {
        // Passes this screen's AllSanpDate key to AllBack; used by both the back button and the
        // back key.
        AllBack(AllSanpDate.FourScarListThreeActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returning a non-empty "data" extra reloads page 1 under the current
        // filter; a null intent or an empty extra leaves the list alone.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    if (!data.getStringExtra("data").equals("")) {
                        contentList.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        CsCarinfoList(Strkc, "2", page);
                    }
                }
                break;
        }
    }

    public void onClick(View v) {
        // Clicks flagged by isFastDoubleClick are dropped. Each filter button takes its pk
        // constant, then clears the list, resets the page and refetches with tag "2", as pull-down
        // does.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back();//返回
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Strkc = AllSanpDate.FourScarListThreeActivityName1pk;
                    if (contentList.size() > 0)
                        contentList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    CsCarinfoList(Strkc, "2", page);
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Strkc = AllSanpDate.FourScarListThreeActivityName2pk;
                    if (contentList.size() > 0)
                        contentList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    CsCarinfoList(Strkc, "2", page);
                }
                break;
            case R.id.btn3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Strkc = AllSanpDate.FourScarListThreeActivityName3pk;
                    if (contentList.size() > 0)
                        contentList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    CsCarinfoList(Strkc, "2", page);
                }
                break;

            default:
                break;
        }
    }

    //点击返回
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls back() and returns true; any other key returns false without reaching
        // the superclass.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                flag = true;
                break;
        }
        return flag;
    }


}
