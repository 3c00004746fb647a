/*
 * Shows a two-tab screen: a horizontal RecyclerView tab strip above a NoScrollViewPager whose
 * pages are each a ReimbursementExamineListTab. onCreate copies the request settings
 * func_method_url, func_method and func_value_field from AllSanpDate, then intview builds the tab
 * list, selects the starting tab and wires tab clicks to getData, which moves the selection and
 * copies that tab's settings into the shared fields. The public fields query_str, data, poition,
 * the func_* strings and tab1handler are state that the tab fragments read or replace by casting
 * their host activity to this class. Leaving through the back button or the back key finishes with
 * result code 20 and an empty "data" extra.
 */
package com.yq008.ERP.ui.Reimbursement;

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
import com.yq008.ERP.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initParams, sendJsonObjectPost, Retstatus, Retstatustrue, ForcedExit, ActivityScreenAdaptation
 * and act are not declared here, so they come from AbActivity1SetConfigUrl or its parents.
 */
public class ReimbursementExamineList extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout ll_recyclerView, ll_top;    //上面的框
    private LinearLayout back;
    private RecyclerView recyclerView;
    private CenterLayoutManager linearLayoutManager2;
    private CenterLayoutManager linearLayoutManager3;
    private TabSzsy_TopAdapter topAdapter;
    private TabSzsy_TopAdapter topAdapter2;
    private NoScrollViewPager viewPager;
    /**
     * Holds one Tab5TopData per tab; its size sets the adapter's item count, the number of
     * fragments and the offscreen page limit, so tab index, poition and pager page must all stay
     * aligned with it.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private final List<Tab5TopData> TopList2 = new ArrayList<>();
    public String query_str = "";
    public int page = 1;
    /**
     * The tab fragment replaces this handler only when it is non-null, so it must be set before
     * any fragment's init runs; onActivityResult then sends message 0 to whatever handler is
     * stored here.
     */
    public Handler tab1handler = null;
    /**
     * Last "data" array from CrmVisitDoList; a tab fragment copies this reference once in its
     * init.
     */
    JSONArray data = new JSONArray();
    private List<HashMap> hashMaps = new ArrayList<>();
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";
    /**
     * Index of the selected tab; the fragment writes an emptied list back into data only while
     * this is 0.
     */
    public int poition = 0;
    private ArrayList<AbFragment> fragments = new ArrayList<>();
    public String Strtvcontent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reimbursementlist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        // Created before intview so the fragments built there find a non-null tab1handler to
        // replace.
        tab1handler = new Handler();
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    public void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);                        //传递第一个参数
        // The caller receives result code 20 and the string under the "data" key.
        setResult(20, data);
        finish();
    }

    /*
     * 获取列表
     * */
    private void CrmVisitDoList(final String str) {
        // ConfigUrl is built only for what its constructor does with the URL; the instance is not
        // kept.
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus true hands off to Retstatustrue; otherwise retvalue.status 1 keeps
                    // the menu and data, 0 keeps the menu, empties data and saves any non-empty
                    // msg into Strtvcontent, and any other status toasts msg and calls ForcedExit.
                    // Only mode "1" asks the handler to rebuild the views.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data_menu = retvalue.getJSONArray("data_menu");
                            // fastjson turns each data_menu entry into a raw HashMap.
                            hashMaps = JSON.parseArray(data_menu.toString(),
                                    HashMap.class);
                            data = retvalue.getJSONArray("data");
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                Strtvcontent = retvalue.getString("msg");
                            }
                            JSONArray data_menu = retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(),
                                    HashMap.class);
                            data = new JSONArray();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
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
        });
    }

    /**
     * Runs on the thread that created it; message 1 rebuilds the tab strip and pager through
     * intview.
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

    private void intview() {
        ll_recyclerView = (LinearLayout) findViewById(R.id.ll_recyclerView);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        //添加标签
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        {
            ll_recyclerView.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.VISIBLE);
            // The tab entries get a name, viewType 8 and the shared AllSanpDate func_method_url,
            // func_method and func_value_field, so selecting a tab copies those values.
            bigItem = new Tab5TopData();
            bigItem.sort_name = "通过";
            bigItem.viewType = 8;
            bigItem.func_method_url = AllSanpDate.func_method_url;
            bigItem.func_method = AllSanpDate.func_method;
            bigItem.func_value_field = AllSanpDate.func_value_field;
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "不通过";
            bigItem.viewType = 8;
            bigItem.func_method_url = AllSanpDate.func_method_url;
            bigItem.func_method = AllSanpDate.func_method;
            bigItem.func_value_field = AllSanpDate.func_value_field;
            TopList.add(bigItem);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
            topAdapter.setData(TopList);
            linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager2);
            recyclerView.setAdapter(topAdapter);
            {
                // The starting tab comes from AllSanpDate.VisitTaskSubjectpoition and must be 0 or
                // 1, since TopList has two entries; for example 1 selects the second tab, copies
                // its settings and later opens page 1 of the pager.
                poition = AllSanpDate.VisitTaskSubjectpoition;
                func_method_url = TopList.get(poition).func_method_url;
                func_method = TopList.get(poition).func_method;
                func_value_field = TopList.get(poition).func_value_field;
                topAdapter.setSelectedPosition(poition);
            }
            // One fragment per tab; an offscreen limit equal to the tab count (2) keeps both pages
            // alive while switching.
            for (int i = 0; i < TopList.size(); i++) {
                fragments.add(new ReimbursementExamineListTab());
            }
            viewPager.setOffscreenPageLimit(TopList.size());
            viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
            // false jumps to the starting page without the slide animation.
            viewPager.setCurrentItem(poition, false);
            // Tab settings and the highlight are updated before the pager moves, so the page shown
            // reads the new shared fields.
            topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    getData(i);
                    viewPager.setCurrentItem(i);
                }
            });
        }
    }

    /**
     * Called from tab clicks and from the page-change listener; it records the index, scrolls the
     * strip to centre it, highlights it, and copies that tab's request settings into the shared
     * fields that the fragment's RefreshList reads on its next request.
     */
    private void getData(int i) {
        poition = i;
        linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);// 滑动到指定位置
        topAdapter.setSelectedPosition(i);
        func_method_url = TopList.get(i).func_method_url;
        func_method = TopList.get(i).func_method;
        func_value_field = TopList.get(i).func_value_field;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    Tab5TopData bigItem;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick keyed by the view id drops a repeated tap.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {    //双击限制
                    back("");
                }
                break;
            case R.id.ll_top:    //类型的选择
                if (!ButtonUtils.isFastDoubleClick(v.getId())) { //双击限制
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with a non-empty "data" extra signals the stored tab1handler with message 0,
        // which the tab fragment turns into a reload of page 1.
        if (requestCode == 100 && data != null) {    //返回上一个参数
            if (!data.getStringExtra("data").equals("")) {
                tab1handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Screen width in pixels, passed with the tab count to TabSzsy_TopAdapter, e.g. 1080 and 2.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // ViewPager页面切换监听
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int i) {
            getData(i);
        }
    }

}
