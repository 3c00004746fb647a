/*
 * Shows a paged, pull-to-refresh list of car records fetched through the CsCarinfoList request,
 * filtered by the is_kc value held in Strkc, which four radio buttons switch. onCreate only wires
 * the back button and asks for page 1 with tag "1". That first reply reaches the handler as
 * message 1, which finds the list views, builds the adapter and attaches the refresh and load-more
 * listeners. Every later request uses tag "2", whose reply arrives as message 2 and appends the
 * parsed rows to contentList. Refresh, a filter change and a non-empty result from another screen
 * each clear the list, reset page to 1 and fetch again.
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

public class FourScarListNo extends AbActivity1SetConfigUrl4S implements View.OnClickListener {

    /**
     * The only view bound in onCreate; all others stay null until the first reply runs intview.
     */
    private LinearLayout back;


    /**
     * Found only in intview, so the refresh and scroll listeners that use these can be attached
     * only after the first reply arrives.
     */
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swiperefreshlayout;

    /**
     * Each button stores its own is_kc value in Strkc when clicked.
     */
    private RadioButton btn1;
    private RadioButton btn2;
    private RadioButton btn3;
    private RadioButton btn4;

    /**
     * Rows shown by the adapter. The same list is passed to setData each time and is cleared and
     * appended in place, never replaced.
     */
    private final List<FourScarListData> contentList = new ArrayList<>();
    private FourScarListAdapter adapter;
    /**
     * Rows of the latest reply only: each reply replaces this list, and setdata copies it into
     * contentList.
     */
    List<HashMap> hashMaps = new ArrayList<>();

    /**
     * Sent as is_kc on every request; starts at "9", the same value btn1 sets, so the first load
     * matches btn1.
     */
    private String Strkc = "9";//车辆状态筛选
    /**
     * Page number of the latest request: reset to 1 on every fresh load and raised by one on each
     * load-more.
     */
    private int page = 1;//分页
    /**
     * Gate for load-more. It is set from each reply and cleared before the next page is asked for,
     * so scroll events while a page is pending send no second request.
     */
    boolean squareMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourscarlistno);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Tag "1" makes the reply build the views instead of appending to a list that does not
        // exist yet.
        CsCarinfoList(Strkc, "1", page);
    }

    /**
     * Pull-down empties the list and notifies the adapter so it blanks at once, then fetches page
     * 1 again with tag "2" so the reply appends to the existing adapter.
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
                // Worked case: page 1 returns 10 rows, so squareMore is true; reaching the end
                // clears it and requests page 2. If page 2 returns an empty array, squareMore
                // stays false and further scrolling sends nothing until a fresh load.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    CsCarinfoList(Strkc, "2", page);
                }
            }
        });
    }

    /**
     * Adds is_kc and page (as a decimal string, 2 becomes "2") to the map from initParams and
     * posts it with a wait message. Identification only chooses which handler message the reply
     * sends. The page parameter hides the field of the same name.
     */
    private void CsCarinfoList(String is_kc, final String Identification, int page) {
        // A ConfigUrl is built with URLApi4S before each post; the instance is not kept.
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("CsCarinfoList");

        pas.put("is_kc", is_kc);
        pas.put("page", page + "");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Only tag "2" stops the spinner, because during the tag "1" request
                    // swiperefreshlayout has not been found yet.
                    if (Identification.equals("2"))
                        swiperefreshlayout.setRefreshing(false);
                    // When Retstatus reports true, the reply goes to Retstatustrue and the list is
                    // left untouched.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Parses the data array into plain maps, replacing the previous page's
                            // rows rather than adding to them.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // More pages are assumed only while a page comes back non-empty.
                            squareMore = data.length() > 0;
                            if (Identification.equals("1"))
                                handler.sendEmptyMessage(1);
                            if (Identification.equals("2"))
                                handler.sendEmptyMessage(2);
                        } else {
                            // Status 0 shows the message if it is non-empty and empties the rows.
                            // The handler message is still sent, so the first load builds an empty
                            // list and later loads append nothing.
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
                                // Any other status shows the message and calls ForcedExit; no
                                // handler message is sent.
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }

                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged; no handler message follows, so the list
                    // stays as it was.
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity, and the view work below runs there. Message 1 is the one-time build; message 2
     * appends.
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
                // contentList is handed to the adapter again before notifying, so the adapter sees
                // the rows setdata just appended.
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Binds the filter buttons and list views, then fills contentList from the first reply before
     * the adapter is made, so page 1 shows as soon as it is attached.
     */
    private void intview() {
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (RadioButton) findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4 = (RadioButton) findViewById(R.id.btn4);
        btn4.setOnClickListener(this);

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
     * Appends one FourScarListData per map, with viewType 0. Every field comes from toString on
     * the map value; only sfx and colour are null-checked, and become "" when absent.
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
        // Hands this screen's key from AllSanpDate to AllBack; both the back button and the back
        // key end up here.
        AllBack(AllSanpDate.FourScarListNoActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with a non-empty "data" extra reloads page 1 under the current filter. A
        // null intent or an empty string keeps the list as it is.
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
        // Clicks that isFastDoubleClick flags are ignored. Each filter button stores its is_kc
        // value, then does the same clear, reset and tag "2" fetch as pull-down.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back();//返回
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Strkc = "9";
                    if (contentList.size() > 0)
                        contentList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    CsCarinfoList(Strkc, "2", page);
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Strkc = "2";
                    if (contentList.size() > 0)
                        contentList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    CsCarinfoList(Strkc, "2", page);
                }
                break;
            case R.id.btn3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Strkc = "8";
                    if (contentList.size() > 0)
                        contentList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    CsCarinfoList(Strkc, "2", page);
                }
                break;
            case R.id.btn4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Strkc = "3";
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
        // The back key is routed to back() and reported as handled. Every other key returns false
        // without calling the superclass.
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
