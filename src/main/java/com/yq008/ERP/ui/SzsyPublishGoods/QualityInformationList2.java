/*
 * Loads a menu of tabs from a server request, then builds a horizontal tab strip and a ViewPager
 * with one fragment per menu entry. onCreate copies the request target (func_method_url,
 * func_method, func_value_field) from AllSanpDate and calls NewsList("1"). On status 1 or 0 the
 * success callback stores data_menu in hashMaps and the rows in data, then posts message 1 to
 * handler, whose intview builds every view. Tab taps and page swipes both pass through getData,
 * which keeps poition, AllSanpDate.QualityInformationName, the highlighted tab and the three func
 * fields in step. Search and add open other screens with request code 100, and leaving returns
 * result code 20 with a "data" extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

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

//质量信息列表
public class QualityInformationList2 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back, ll_recyclerView;//返回
    private LinearLayout ll_top, ll_add;//搜索
    private RecyclerView recyclerView;
    /**
     * One entry per data_menu item, filled in intview; an index here is also the ViewPager page
     * index and the index into fragments.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private CenterLayoutManager linearLayoutManager2;
    /**
     * query_str and page are sent with every NewsList request; page is sent as text, so 1 becomes
     * "1".
     */
    public String query_str = "";//关键字
    public int page = 1;//分页
    /**
     * Created in onCreate; onActivityResult posts message 0 to it after a search or add screen
     * returns data.
     */
    public Handler tab1handler = null;
    /**
     * Rows from the last response: the "data" array on status 1, an empty array on status 0.
     */
    JSONArray data = new JSONArray();
    /**
     * Parsed from data_menu; intview calls toString on menu_name, func_method, func_method_url and
     * func_value_field of each map, so each key must be present.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * These three start from AllSanpDate and are later replaced with the selected tab's values.
     */
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";

    private ArrayList<AbFragment> fragments = new ArrayList<AbFragment>();
    private Tab5TopData bigItem;
    private TabSzsy_TopAdapter topAdapter;
    private ViewPager viewPager;
    /**
     * Receives the server message on status 0 instead of showing it as a toast.
     */
    public String Strtvcontent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No views are looked up here; they are bound only in intview, after the first response
        // arrives.
        setContentView(R.layout.qualityinformationlist2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        tab1handler = new Handler();
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;
        // The "1" argument is what makes the success callback post message 1 and build the screen.
        NewsList("1");
    }

    public void back(String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        // Result code 20 with the "data" extra; the back key and the back button both pass "".
        setResult(20, intent);
        finish();
    }

    /**
     * 获取资讯列表
     */
    private void NewsList(final String str) {
        new ConfigUrl(func_method_url);
        // Parameters are the base set from initParams for func_method plus func_value_field,
        // query_str and page.
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("query_str", query_str);
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, final JSONObject jObj) {
                try {
                    JSONObject retvalue;
                    // When Retstatus returns false the body is parsed from retvalue; otherwise the
                    // whole response goes to Retstatustrue.
                    if (!Retstatus(jObj)) {
                        retvalue = jObj.getJSONObject("retvalue");
                        // Status 1: a non-empty msg is toasted with "yes", and both the menu and
                        // the rows are kept.
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            JSONArray data_menu = retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                            data = retvalue.getJSONArray("data");
                            // Only a call with "1" rebuilds the views; any other argument just
                            // refreshes hashMaps and data.
                            if (str.equals("1"))
                                handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                Strtvcontent = retvalue.getString("msg");
                            JSONArray data_menu = retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                            data = new JSONArray();
                            if (str.equals("1"))
                                handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            ForcedExit(jObj);
                        }
                    } else {
                        Retstatustrue(jObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Message 1 from the request callback is the only trigger for intview.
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
     * Neither TopList nor fragments is cleared here, so each run of intview appends a further set
     * of tabs and pages.
     */
    private void intview() {
        ll_recyclerView = (LinearLayout) findViewById(R.id.ll_recyclerView);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        ll_recyclerView.setVisibility(View.VISIBLE);
        ll_top.setVisibility(View.VISIBLE);

        // Each menu map becomes a tab item with viewType 8, keeping its name and its request
        // target.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
            bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            bigItem.func_value_field = hashMaps.get(i).get("func_value_field").toString();
            bigItem.viewType = 8;
            TopList.add(bigItem);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter receives the screen width and the tab count.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // The starting tab comes from a string index, e.g. "2" selects the third tab; it must be a
        // valid index into TopList or get throws.
        poition = Integer.parseInt(AllSanpDate.QualityInformationListpoition);
        AllSanpDate.QualityInformationName = TopList.get(poition).sort_name;
        func_method_url = TopList.get(poition).func_method_url;
        func_method = TopList.get(poition).func_method;
        func_value_field = TopList.get(poition).func_value_field;
        topAdapter.setSelectedPosition(Integer.parseInt(AllSanpDate.QualityInformationListpoition));
        // One new QualityInformationListTAab per tab, matching TopList by index.
        for (int i = 0; i < TopList.size(); i++) {
            fragments.add(new QualityInformationListTAab());
        }
        // With the limit equal to the tab count, e.g. 5 for 5 tabs, every page stays alive while
        // the user swipes.
        viewPager.setOffscreenPageLimit(TopList.size());//不销毁
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        //RecyclerView点击事件
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                getData(position);
                viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Only onPageSelected acts, so swipes update the tab state exactly as taps do.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            getData(arg0);
        }
    }

    /**
     * Index of the selected tab; set from AllSanpDate in intview and then by getData.
     */
    public int poition;

    private void getData(int position) {
        poition = position;
        AllSanpDate.QualityInformationName = TopList.get(poition).sort_name;
        // Scrolls the tab strip so the chosen tab comes into view, passing a new empty
        // RecyclerView.State.
        linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
        topAdapter.setSelectedPosition(position);
        // These values are what the search button later copies into AllSanpDate.
        func_method_url = TopList.get(position).func_method_url;
        func_method = TopList.get(position).func_method;
        func_value_field = TopList.get(position).func_value_field;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and returns ""; other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//判断是否点击返回按钮
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                // isFastDoubleClick, keyed by view id, drops repeated taps on the same button.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
            case R.id.ll_top: //搜索
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Only the URL and method of the current tab are copied for the search screen;
                    // func_value_field is not.
                    AllSanpDate.func_method_url = func_method_url;
                    AllSanpDate.func_method = func_method;
                    Intent intentsearch = new Intent(act, QualityInformationListSearch.class);
                    startActivityForResult(intentsearch, 100);
                }
                break;
            case R.id.ll_add: //添加
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Clears the id so the settings screen starts with no existing record.
                    AllSanpDate.QualityInformationSettingsid = "";
                    AllSanpDate.QualityInformationSettingsType = "2";  //2新增
                    Intent intentadd = new Intent(act, QualityInformationSettings.class);
                    startActivityForResult(intentadd, 100);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refresh runs only when a request-100 screen returns an intent whose "data" extra is not
        // "".
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {//刷新数据
            tab1handler.sendEmptyMessage(0);
        }
    }

    /**
     * Full display width in pixels, e.g. 1080 on a 1080-wide screen, used to size the tab strip.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
