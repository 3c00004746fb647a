/*
 * Hosts a coupon list screen: a horizontal strip of four status tabs (all, unused, used, expired)
 * above a ViewPager holding one CouponListTab fragment per tab. Tapping a strip item and swiping
 * the pager both go through getData, which highlights and centres the item and copies that entry's
 * request fields into func_method_url, func_method and func_value_field. Leaving by the back key
 * or the back button returns result code 20 with a "data" extra. ShopBuyAccountList posts those
 * fields plus the page number and hands a successful reply to the main-thread handler, which runs
 * intview again.
 */
package com.yq008.ERP.ui.OtherPayments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FmPagerAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponList extends AbActivity1SetConfigUrl implements View.OnClickListener {

    //views

    private LinearLayout back;// 返回
    private TextView tvname;// 顶部 名字
    private LinearLayout ll_add;

    /**
     * Gets the screen width and the tab count, so it can size the strip items to the screen.
     */
    private TabSzsy_TopAdapter topAdapter;

    private RecyclerView recyclerView;
    private CenterLayoutManager linearLayoutManager2;
    private LinearLayout ll_recyclerView;

    /**
     * Scratch reference reused while the tab entries are built in intview; after that it points at
     * the last entry added.
     */
    private Tab5TopData bigItem;
    //顶部数据源
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private ViewPager viewPager;

    /**
     * Sent as the "page" request parameter in string form, so page 1 is sent as "1".
     */
    public int page = 1;
    /**
     * Plain Handler with no handleMessage override; onActivityResult posts message 0 to it.
     */
    public Handler tab1handler = null;


    /**
     * Holds the "data" array from the last status-1 reply; a status-0 reply replaces it with an
     * empty array.
     */
    JSONArray data = new JSONArray();
    private List<HashMap> hashMaps = new ArrayList<>();

    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";
    /**
     * Index of the selected tab, from 0 to 3 for the four entries built in intview.
     */
    public int poition = 0;
    private ArrayList<AbFragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.couponlist);
        StatusBarUtil.setTransparentForImageViewInFragment(CouponList.this, null);
        ActivityScreenAdaptation();
        tvname = findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.OtherPaymentsListActivityName);

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tab1handler = new Handler();
        // Request fields start from the values shared through AllSanpDate; intview overwrites them
        // with the first tab entry's fields.
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;

        intview();
    }


    public void back(String item) {


        Intent data = new Intent();
        data.putExtra("data", item);
        // Result code 20 with the "data" extra is what the calling activity receives; back("")
        // sends an empty string.
        setResult(20, data);

        finish();
    }


    /**
     * Builds the parameters from func_method, adds the selected tab's func_value_field and the
     * page number, and handles the reply by its retvalue status.
     */
    private void ShopBuyAccountList() {
        new ConfigUrl(func_method_url);

        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("page", page + "");


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus reports true, the whole reply goes to the parent's
                            // Retstatustrue and retvalue is not read here.
                            if (Retstatus(jObj)) {// 调用父类方法
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");// 解析结果
                                if (retvalue.getInt("status") == 1) {
                                    // getString throws JSONException when "msg" is absent; the
                                    // catch below only prints it, so no message is posted in that
                                    // case.
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                    }

                                    JSONArray data_menu = retvalue.getJSONArray("data_menu");
                                    // data_menu is parsed with fastjson into one HashMap per menu
                                    // entry, replacing the previous list.
                                    hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);

                                    data = retvalue.getJSONArray("data");


                                    // Message 1 makes the handler call intview on the main thread.
                                    handler.sendEmptyMessage(1);
                                } else if (retvalue.getInt("status") == 0) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {

                                        // Status 0 shows no toast; the message is only kept in
                                        // Strtvcontent.
                                        Strtvcontent = retvalue.getString("msg");
                                    }

                                    JSONArray data_menu = retvalue.getJSONArray("data_menu");
                                    hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                                    data = new JSONArray();
                                    handler.sendEmptyMessage(1);
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // Any status other than 0 or 1 shows the message as a "no"
                                    // toast and passes the reply to ForcedExit.
                                    ForcedExit(jObj);
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void intview() {
        // Resets the shared list position to the first tab each time the view is built.
        AllSanpDate.OtherPaymentsListpoition = "0";

        ll_add = findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        ll_recyclerView = (LinearLayout) findViewById(R.id.ll_recyclerView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

//顶部初始化 item
        ll_recyclerView.setVisibility(View.VISIBLE);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "全部";
        bigItem.viewType = 8;
        // Entries are added in display order, so strip index and pager page index refer to the
        // same tab.
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "未使用";
        bigItem.viewType = 8;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "已使用";
        bigItem.viewType = 8;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "已过期";
        bigItem.viewType = 8;
        TopList.add(bigItem);
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        linearLayoutManager2 = new CenterLayoutManager(
                act, CenterLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
//默认第一个 item URL

        poition = 0;
        // Request fields come from the selected tab entry, index 0 here.
        func_method_url = TopList.get(poition).func_method_url;
        func_method = TopList.get(poition).func_method;
        func_value_field = TopList.get(poition).func_value_field;

        topAdapter.setSelectedPosition(poition);

        // One fragment per strip entry, so pager page i matches strip item i.
        for (int i = 0; i < TopList.size(); i++) {
            fragments.add(new CouponListTab());
        }

        // The limit equals the tab count (4), so the pager keeps every page alive instead of
        // rebuilding it on each swipe.
        viewPager.setOffscreenPageLimit(TopList.size());

        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

//         recyclerView item 事件点击
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(final int position) {

                // Tapping "已使用" at index 2 runs getData(2), then setCurrentItem(2) fires
                // onPageSelected(2), which runs getData(2) again; a second run only sets the same
                // values.
                getData(position);

                viewPager.setCurrentItem(position);

            }
        });


    }


    private void getData(final int position) {

        poition = position;
        // Scrolls the strip through CenterLayoutManager so the chosen item comes into view, even
        // when the change came from a pager swipe.
        linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);

        topAdapter.setSelectedPosition(position);
        func_method_url = TopList.get(position).func_method_url;
        func_method = TopList.get(position).func_method;
        func_value_field = TopList.get(position).func_value_field;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back return false, so this method does not report them as handled.
        boolean isback = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键

            back("");
            isback = true;
        }

        return isback;
    }


    @Override
    public void onClick(View v) {
        Intent intent;// 意图
        switch (v.getId()) {
            case R.id.back:// 返回
                // ButtonUtils.isFastDoubleClick, keyed by the view id, suppresses a repeated tap
                // so back runs once.
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back("");
                break;
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    intent = new Intent(act, GetCouponList.class);
                    // Opens GetCouponList with request code 4.
                    startActivityForResult(intent, 4);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with a non-null intent and a non-empty "data" extra posts message
        // 0 to tab1handler; getStringExtra returning null here would throw.
        if (requestCode == 100) {
            if (data != null)
                if (!data.getStringExtra("data").equals(""))
                    tab1handler.sendEmptyMessage(0);
        }


    }


    /**
     * Holds the message text from a status-0 reply; empty until such a reply arrives.
     */
    public String Strtvcontent = "";
    /**
     * Created on the main thread, so replies from ShopBuyAccountList rebuild the views there;
     * messages other than 1 are passed to the superclass only.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 获取屏幕宽度
     */
    public int getWindowsWidth() {
        // Width in pixels of the default display, for example 1080 on a 1080-pixel-wide screen,
        // which the strip adapter receives with the tab count.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return   dm.widthPixels;
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixes) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the strip selection and the request fields in step when the user swipes the
            // pager instead of tapping the strip.
            getData(position);
        }

    }


}
