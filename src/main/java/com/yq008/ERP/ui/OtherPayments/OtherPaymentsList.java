/*
 * Shows a screen with a horizontal strip of tabs above a ViewPager that holds one
 * OtherPaymentsListTab per tab. onCreate copies its request settings from static fields of
 * AllSanpDate and posts one request. The JSON callback stores the menu entries in hashMaps and the
 * row data in data, then sends message 1 to handler, which builds the tab strip and the pager in
 * intview. Tapping a tab and swiping a page both go through getData, which moves the highlight and
 * overwrites the public func_method, func_method_url and func_value_field fields with the selected
 * tab's values. The back key and the back button both finish with result code 20.
 */
package com.yq008.ERP.ui.OtherPayments;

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

public class OtherPaymentsList extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout ll_recyclerView, back;
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private TextView tvname;

    /**
     * Sent as the "page" request parameter; nothing in this class changes it from 1.
     */
    public int page = 1;

    public Handler tab1handler = null;

    JSONArray data = new JSONArray();
    private RecyclerView recyclerView;

    private List<HashMap> hashMaps = new ArrayList<>();
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";
    /**
     * Index of the selected tab: first read from AllSanpDate.OtherPaymentsListpoition in intview,
     * then set by getData on every tap or swipe.
     */
    public int poition = 0;
    private CenterLayoutManager linearLayoutManager2;
    private Tab5TopData bigItem;
    private TabSzsy_TopAdapter topAdapter;
    private ViewPager viewPager;
    private ArrayList<AbFragment> fragments = new ArrayList<>();
    /**
     * Filled only when the server answers with status 0, with its message, instead of showing that
     * message as a toast.
     */
    public String Strtvcontent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherpaymentslist);
        StatusBarUtil.setTransparentForImageViewInFragment(OtherPaymentsList.this, null);

        ActivityScreenAdaptation();

        tvname = findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.OtherPaymentsListActivityName);
        tab1handler = new Handler();

        // These starting values choose the first request; once the tabs exist they are replaced by
        // the values of the selected tab.
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;

        ShopBuyAccountList();

    }

    /**
     * Every exit goes through here, so the caller always gets result code 20 with a "data" extra;
     * both callers pass an empty string.
     */
    public void back(String resultData) {
        Intent intent = new Intent();
        intent.putExtra("data", resultData);
        setResult(20, intent);
        finish();
    }

    /**
     * 记账单列表门店采购
     */
    private void ShopBuyAccountList() {
        new ConfigUrl(func_method_url);
        Map<String, String> map = initParams(func_method);
        map.put("func_value_field", func_value_field);
        // The page number goes out as a string, so the first call sends "1".
        map.put("page", page + "");
        sendJsonObjectPost(map, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus accepts the response, Retstatustrue handles it and nothing
                    // else here runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject ret = jObj.getJSONObject("retvalue");
                    if (ret.getInt("status") == 1) {
                        if (ret.getString("msg") != null && !ret.getString("msg").equals(""))
                            BToast.showText(act, ret.getString("msg"), AllSanpDate.BToastTime, "yes");
                        JSONArray data_menu = ret.getJSONArray("data_menu");
                        // fastjson turns each menu object into a HashMap; intview calls toString
                        // on four keys of each map, so every entry must carry menu_name,
                        // func_method, func_method_url and func_value_field.
                        hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);

                        data = ret.getJSONArray("data");
                        handler.sendEmptyMessage(1);
                    } else if (ret.getInt("status") == 0) {

                        if (ret.getString("msg") != null && !ret.getString("msg").equals(""))
                            Strtvcontent = ret.getString("msg");

                        JSONArray data_menu = ret.getJSONArray("data_menu");
                        hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);

                        data = new JSONArray();
                        handler.sendEmptyMessage(1);
                    } else {
                        if (ret.getString("msg") != null && !ret.getString("msg").equals(""))
                            BToast.showText(act, ret.getString("msg"), AllSanpDate.BToastTime, "no");
                        ForcedExit(jObj);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created during field setup in the activity, so it runs intview on that thread's looper; any
     * message other than 1 is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    private void intview() {
        ll_recyclerView = findViewById(R.id.ll_recyclerView);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);

        ll_recyclerView.setVisibility(View.VISIBLE);

        // One tab per menu entry, kept in server order, each with viewType 8.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
            bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            bigItem.func_value_field = hashMaps.get(i).get("func_value_field").toString();
            bigItem.viewType = 8;
            TopList.add(bigItem);
        }

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets the screen width in pixels and the tab count.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);

        // The static string must parse to an index from 0 to TopList.size() - 1, or the get calls
        // below throw; for example "2" with three tabs selects the last one.
        poition = Integer.parseInt(AllSanpDate.OtherPaymentsListpoition);
        func_method_url = TopList.get(poition).func_method_url;
        func_method = TopList.get(poition).func_method;
        func_value_field = TopList.get(poition).func_value_field;
        topAdapter.setSelectedPosition(poition); // 默认选中指定的位置

        // One fragment per tab, and the offscreen limit equals the tab count, so every page stays
        // alive after it is first created.
        for (int i = 0; i < TopList.size(); i++) {
            fragments.add(new OtherPaymentsListTab());
        }

        // init ViewPager
        viewPager.setOffscreenPageLimit(TopList.size());
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // A tap selects the tab and then moves the pager; if the page changes, onPageSelected
        // calls getData again with the same index.
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {

            @Override
            public void onItemClick(int i) {
                getData(i);
                viewPager.setCurrentItem(i);
            }
        });
    }

    /**
     * Keeps the strip, poition and the three request fields in step with the page at index i.
     */
    private void getData(int i) {
        poition = i;
        // Scrolls the strip so that the chosen tab comes into view.
        linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i); // 定位刷新
        topAdapter.setSelectedPosition(i);

        func_method_url = TopList.get(i).func_method_url;
        func_method = TopList.get(i).func_method;
        func_value_field = TopList.get(i).func_value_field;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sends an empty result; every other key returns false
        // without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Taps that come too fast after the last one are ignored, so back("") runs only
                // once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            default:
                break;
        }
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {

            // Swiping the pager runs the same path as a tab tap, so the strip highlight follows
            // the page.
            getData(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty "data" extra from request 100 sends message 0 to tab1handler.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            tab1handler.sendEmptyMessage(0);
        }
    }

    /**
     * 获取当前屏幕的宽度
     */
    public int getWindowsWidth() {
        // Returns the full display width in pixels, which is the value handed to the tab adapter.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
