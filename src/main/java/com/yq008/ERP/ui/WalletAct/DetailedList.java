/*
 * Fetches a menu and its data in one request, then builds a horizontal tab strip and a ViewPager
 * with one DetailedListTab fragment per menu entry. The views are built once, in intview, and only
 * after the first response. Choosing a tab in the strip or swiping the pager goes through getData,
 * which records the position, moves the strip and copies that entry's func_method_url, func_method
 * and func_value_field into the public fields. The starting tab comes from
 * AllSanpDate.DetailedListpoition.
 */
package com.yq008.ERP.ui.WalletAct;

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
import com.yq008.ERP.ui.Data.AppAphUrl;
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

/**
 * Request helpers such as initParams, sendJsonObjectPost, Retstatus and ForcedExit come from the
 * parent classes.
 */
public class DetailedList extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private ViewPager viewPager;
    private TabSzsy_TopAdapter topAdapter;
    private RecyclerView recyclerView;
    private Tab5TopData bigItem;
    /**
     * One entry per menu item. The index of an entry is also its ViewPager page and its fragment
     * in fragments.
     */
    private final List<Tab5TopData> TopList = new ArrayList();
    private CenterLayoutManager linearLayoutManager2;

    public String query_str = "";
    public int page = 1;
    /**
     * Created in onCreate as a plain Handler. onActivityResult posts message 0 to it when request
     * 100 returns a non-empty choice.
     */
    public Handler tab1handler = null;

    JSONArray data = new JSONArray();
    private List<HashMap> hashMaps = new ArrayList<HashMap>();    //json格式转换需要
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";
    private ArrayList<AbFragment> fragments = new ArrayList<>();
    /**
     * Index of the selected tab, updated by getData.
     */
    public int poition;
    /**
     * Holds the server message from a status 0 response when that message is not empty.
     */
    public String Strtvcontent="";

    /**
     * Raw menu array, kept because intview reads each entry's func_value_field array from it by
     * index.
     */
    JSONArray data_menu = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailedlist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        tab1handler = new Handler();
        // Comes from the intent and is sent with the first request. intview then replaces it with
        // the selected tab's value.
        func_value_field = getIntent().getStringExtra("func_value_field");
        // Code "1" makes the handler build the views once the response arrives.
        RechargeAccountOrderList("1");
    }

    /**
     * Only code 1 is handled, and it builds the tabs and pages.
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

    public void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    //数据接口
    private void RechargeAccountOrderList(String str) {
        new ConfigUrl(AppAphUrl.URLBeiziApi);
        Map<String, String> pas = initParams("RechargeAccountOrderList");
        pas.put("func_value_field", func_value_field);
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        // Status 1 shows any message as a toast, then parses the menu and keeps
                        // the data array.
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                            }
                            data_menu = retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                            data = retvalue.getJSONArray("data");
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    Strtvcontent = retvalue.getString("msg");
                                }
                            }
                            // The menu array is kept in the field, as intview reads it by index.
                            data_menu = retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                            data = new JSONArray();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For each menu map, a tab row is filled with menu_name, func_method and func_method_url. The
     * func_value_field array is kept as its JSON text, and every row gets viewType 8.
     */
    private void intview() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
            bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();

            try {
                // Read from the raw JSON so the array is stored as JSON text. A parse failure
                // leaves the field unset, and the tab is still added.
                bigItem.func_value_field = data_menu.getJSONObject(i).getJSONArray("func_value_field").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bigItem.viewType = 8;
            TopList.add(bigItem);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The tab adapter receives the screen width and the number of tabs.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // The starting index must lie between 0 and TopList.size() - 1, or TopList.get throws.
        poition = AllSanpDate.DetailedListpoition;
        func_method_url = TopList.get(poition).func_method_url;
        func_method = TopList.get(poition).func_method;
        func_value_field = TopList.get(poition).func_value_field;
        topAdapter.setSelectedPosition(AllSanpDate.DetailedListpoition);

        // One fresh fragment per tab, in the same order as TopList.
        for (int i = 0; i < TopList.size(); i++) {
            DetailedListTab tab = new DetailedListTab();
            fragments.add(tab);
        }
        // The offscreen limit equals the tab count, so the pager keeps every fragment alive
        // instead of recreating them while swiping.
        viewPager.setOffscreenPageLimit(TopList.size());
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // getData runs first. Moving the pager to a different page then fires
                // onPageSelected, which calls getData again with the same position.
                getData(position);
                viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Only onPageSelected acts, so swiping keeps the strip and the current-tab fields in step with
     * the visible page.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixes) {
        }

        @Override
        public void onPageSelected(int position) {
            //切换后显示的页面
            getData(position);
        }
    }

    /**
     * Stores the position, scrolls the strip to that tab, highlights it and copies the tab's three
     * values into the public fields. The position must be a valid TopList index.
     */
    private void getData(int position) {
        poition = position;
        linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
        topAdapter.setSelectedPosition(position);

        func_method_url = TopList.get(position).func_method_url;
        func_method = TopList.get(position).func_method;
        func_value_field = TopList.get(position).func_value_field;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://左上角
                // The isFastDoubleClick check ignores a second tap on the back view that comes too
                // soon after the first.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    tab1handler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * 获取手机屏幕宽度
     *
     * @return 屏幕宽度
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
