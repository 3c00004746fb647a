/*
 * Shows a horizontal strip of order-category tabs above a ViewPager of MyOrderTab pages, built
 * from a menu that is fetched once at start. onCreate copies the starting tab index and the
 * request fields from AllSanpDate statics, and SalesOrderList posts them. A successful reply fills
 * data_menu, hashMaps and data, then sends message 1 on handler so intview runs on the main
 * thread. intview turns each menu entry into a Tab5TopData and one fragment. After that, tab taps
 * and page swipes both go through getData, which keeps MyOrdepoition, the tab highlight and the
 * three func_* fields matched to the visible page.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FmPagerAdapter;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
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

public class MyOrder2 extends StoreLocationAddEmployeeBase implements View.OnClickListener, MyOrderAdapter.SaveEditListener {
    /**
     * One entry per data_menu item, in server order. Index i here matches fragment i in fragments
     * and page i in the pager, so the three must be built together and only once.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * 返回按钮
     */
    private LinearLayout back;
    /**
     * The func_* trio first holds the values used for the menu request. Each time a tab becomes
     * current, it is overwritten with that tab's values.
     */
    public String func_value_field = "";
    public String func_method = "";
    public String func_method_url = "";
    /**
     * The raw menu array is kept alongside hashMaps because intview reads func_value_field
     * straight from it as a JSON array, using the same index i.
     */
    JSONArray data_menu = new JSONArray();
    /**
     * Order rows from the last reply. A status 0 answer replaces this with a new empty array.
     */
    public JSONArray data = new JSONArray();
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Index of the current tab. Once intview runs it must be a valid index into TopList, or
     * TopList.get(MyOrdepoition) throws.
     */
    public int MyOrdepoition = 0;
    public boolean FirstShow = true;

    /**
     * Empty after btn1 is tapped, and the logged-in user's id after btn2.
     */
    public String Userid = "";
    /**
     * Created without a handleMessage override, so message 0 sent from btn1 or btn2 only has an
     * effect if this public field holds a different handler at that time.
     */
    public Handler tab1handler1 = null;
    public String Strtvcontent = "";
    private ArrayList<AbFragment> fragments = new ArrayList<>();
    private LinearLayout ll_all;
    private RadioButton btn1;
    private RadioButton btn2;
    private ViewPager viewPager;
    private TextView tvname;
    private LinearLayout bottom;
    private TextView tv1;
    private RecyclerView recyclerView1;
    public CenterLayoutManager linearLayoutManager;
    private TabSzsy_TopAdapter topAdapter;
    private Tab5TopData bigItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        setContentView(R.layout.myorder2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        TabActivityActivityData.AddActivity(this);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tab1handler1 = new Handler();
        // The starting tab comes from a static set before this screen opened; for example, 2 opens
        // on the third menu entry.
        MyOrdepoition= AllSanpDate.MyOrdepoition;

        func_value_field = AllSanpDate.func_value_field;
        func_method = AllSanpDate.func_method;
        func_method_url = AllSanpDate.func_method_url;
        SalesOrderList();
    }

    /**
     * Posts func_method with func_value_field. Status 1 keeps the menu and the rows, status 0
     * keeps the menu with no rows, and any other status shows a non-empty msg and calls
     * ForcedExit. A JSONException is only printed, which leaves the screen without tabs.
     */
    private void SalesOrderList() {
        ConfigUrl ConfigUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus is true, the base class handles the reply through
                            // Retstatustrue and the retvalue checks below are skipped.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {

                                    data_menu = retvalue.getJSONArray("data_menu");
                                    // fastjson converts the same array into maps, which intview
                                    // uses for the name and method lookups.
                                    hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                                    data = retvalue.getJSONArray("data");
                                    handler.sendEmptyMessage(1);
                                } else if (retvalue.getInt("status") == 0) {
                                    data_menu = retvalue.getJSONArray("data_menu");
                                    hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                                    data = new JSONArray();
                                    handler.sendEmptyMessage(1);
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Created as a field on the main thread, so intview, which touches views, runs on the UI
     * thread after the network callback.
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
     * Finishes with result code 20 and str under "data"; both back paths pass an empty string.
     */
    public void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }
    /**
     * Runs once per successful reply; TopList and fragments are only appended to, so a second run
     * would double every tab. Each menu entry needs a non-null menu_name. func_method,
     * func_method_url and func_value_field may be absent, and then keep Tab5TopData's defaults.
     */
    private void intview() {
        ll_all = (LinearLayout)findViewById(R.id.ll_all);
        btn1 = (RadioButton)findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (RadioButton)findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        tvname = (TextView)findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.OrderName);
        tvname.setVisibility(View.GONE);
        ll_all.setVisibility(View.VISIBLE);
        bottom = (LinearLayout)findViewById(R.id.bottom);
        tv1 = (TextView)findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
            if (hashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            }
            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            }
            try {
                if (!data_menu.getJSONObject(i).isNull("func_value_field")) {
                    // func_value_field is kept as the JSON text of the array, for example
                    // ["a","b"], not as a parsed list.
                    bigItem.func_value_field = data_menu.getJSONObject(i).getJSONArray("func_value_field").toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bigItem.viewType = 10;
            TopList.add(bigItem);
        }
        linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        recyclerView1.setAdapter(topAdapter);
        topAdapter.setSelectedPosition(MyOrdepoition);
        // Set here as well as in getData: with a start index of 0 the pager is already on that
        // page, so setCurrentItem fires no selection callback that would set these fields.
        func_method_url = TopList.get(MyOrdepoition).func_method_url;
        func_method = TopList.get(MyOrdepoition).func_method;
        func_value_field = TopList.get(MyOrdepoition).func_value_field;
        // One MyOrderTab per tab, so the page count equals TopList.size().
        for (int i = 0; i < TopList.size(); i++) {
            fragments.add(new
                    MyOrderTab());
        }
        // 缓存的页面数
        viewPager.setOffscreenPageLimit(1);
        // 添加页面数据
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // getData runs first so the fields are set before the page switch. The switch then
                // fires onPageSelected, which calls getData again with the same index and changes
                // nothing more.
                getData(i);
                viewPager.setCurrentItem(i);
            }
        });
        viewPager.setCurrentItem(MyOrdepoition);
    }
    /**
     * Swipes reach getData only through onPageSelected; the scroll callbacks are left empty.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        // 当页卡被选中时activity会调用该方法
        @Override
        public void onPageSelected(int orderPositionId) {
            getData(orderPositionId);
        }

        // 当页卡滑动的时候调用
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
    /**
     * Single path for a tab change: it stores the index, scrolls the strip toward that tab, moves
     * the highlight and copies that tab's request fields. position must be below TopList.size().
     */
    private void getData(int position) {
        MyOrdepoition = position;
        linearLayoutManager.smoothScrollToPosition(recyclerView1, new RecyclerView.State(), position);
        topAdapter.setSelectedPosition(position);
        func_method_url = TopList.get(position).func_method_url;
        func_method = TopList.get(position).func_method;
        func_value_field = TopList.get(position).func_value_field;
    }
    //返回上一页
    public void setRoutback() {
        Intent i = new Intent();
        i.putExtra("data", "MallActivityTab1");
        setResult(20, i);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(""); every other key returns false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.back:
                // isFastDoubleClick, keyed by view id, drops repeated quick taps on the same
                // control.
                if (!ButtonUtils.isFastDoubleClick(arg0.getId())) {
                    back("");
                }
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(arg0.getId())) {
                    Userid = "";
                    tab1handler1.sendEmptyMessage(0);
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(arg0.getId())) {
                    Userid = UserData.user_id;
                    tab1handler1.sendEmptyMessage(0);
                }
                break;
        }
    }
    @Override
    public void SaveEdit(int position, String reason) {
        BToast.showText(act, reason, AllSanpDate.BToastTime, "no");
    }
    //获取屏幕宽度
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
