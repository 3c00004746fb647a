/*
 * Shows a coupon list screen with a horizontal strip of four category tabs above a ViewPager that
 * holds one GetCouponListTab fragment per tab. Tab taps and page swipes both go through getData,
 * which keeps the selected tab, the strip's scroll position and the func_method_url, func_method
 * and func_value_field request settings matched to the visible page. ShopBuyAccountList posts
 * those settings with the page number. On a status 1 or 0 reply it stores the parsed menu and
 * data, then posts message 1 so the main-thread handler rebuilds the views through intview.
 * Leaving by the back key or the back button finishes the activity with result code 20.
 */
package com.yq008.ERP.ui.OtherPayments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.OrientationHelper;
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

public class GetCouponList extends AbActivity1SetConfigUrl implements View.OnClickListener {

    // 返回按键
    private LinearLayout back;

    private TextView tvname;

    private ViewPager viewPager;

    // 上级类别
    private RecyclerView recyclerView;
    private TabSzsy_TopAdapter topAdapter;
    private CenterLayoutManager linearLayoutManager2;

    /**
     * Filled in intview; its order matches the fragments list, so one index means the same
     * category in the strip and in the ViewPager.
     */
    private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();
    private Tab5TopData bigItem;
    private LinearLayout ll_recyclerView;

    /**
     * Sent as the page parameter of each request after string conversion, so 1 becomes "1".
     */
    public int page = 1;

    /**
     * Created in onCreate; onActivityResult posts empty message 0 to it when request 100 comes
     * back with a non-empty data extra.
     */
    public Handler tab1handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.otherpaymentslist);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        ActivityScreenAdaptation();

        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.OtherPaymentsListActivityName);

        tab1handler = new Handler();

        // These shared values are only a starting point, because intview, called next, replaces
        // them with the settings of the tab 0 entry.
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;

        intview();
    }

    /**
     * Hands value back to the caller under the key "data" with result code 20, then closes; both
     * exit paths in this class pass an empty string.
     */
    public void back(String value) {
        Intent data = new Intent();
        data.putExtra("data", value);
        setResult(20, data);
        finish();
    }

    private void ShopBuyAccountList() {

        ConfigUrl mall_configUrl = new ConfigUrl(func_method_url);

        // initParams builds the base parameter map for func_method, and the category field and
        // page number are added on top of it.
        Map<String, String> pas = initParams(func_method);

        pas.put("func_value_field", func_value_field);
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    // Retstatus judges the whole reply first, and retvalue is read only when it
                    // returns false.
                    if (Retstatus(jObj)) {

                        Retstatustrue(jObj);

                    } else {

                        // 以下为正常逻辑区域

                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        // Status 1 shows any non-empty message as a success toast, keeps the menu
                        // and data, then rebuilds the views on the main thread.
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {

                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }

                            JSONArray data_menu = retvalue.getJSONArray("data_menu");

                            // fastjson parses the org.json menu array through its string form into
                            // a list of raw maps.
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);

                            data = retvalue.getJSONArray("data");

                            // The network callback touches no views itself; message 1 makes
                            // handler call intview.
                            handler.sendEmptyMessage(1);

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 keeps the message in Strtvcontent instead of showing a
                            // toast, and data is reset to an empty array so no earlier rows
                            // remain.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {

                                Strtvcontent = retvalue.getString("msg");
                            }

                            JSONArray data_menu = retvalue.getJSONArray("data_menu");

                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);

                            data = new JSONArray();

                            handler.sendEmptyMessage(1);

                        } else {
                            // Any other status shows the message as a failure toast and passes the
                            // whole reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {

                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A missing key such as retvalue, status or data_menu throws here and is only
                    // printed; each branch signals the handler as its last step, so no rebuild
                    // happens.
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    private List<HashMap> hashMaps = new ArrayList<HashMap>();

    JSONArray data = new JSONArray();

    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";

    /**
     * Index of the selected tab, set by intview and getData, within 0 to TopList.size() - 1.
     */
    public int poition = 0;
    private void intview() {
        // Resets the shared selection marker to the first tab, stored as a string.
        AllSanpDate.OtherPaymentsListpoition="0";
        ll_recyclerView = (LinearLayout) findViewById(R.id.ll_recyclerView);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        ll_recyclerView.setVisibility(View.VISIBLE);
        // Four fixed categories in display order (all, points exchange, coupon purchase,
        // redemption code), each given the same viewType.
        bigItem = new Tab5TopData();
        bigItem.sort_name = "全部";
        bigItem.viewType = 8;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "积分兑换";
        bigItem.viewType = 8;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "优惠券购买";
        bigItem.viewType = 8;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "兑换码";
        bigItem.viewType = 8;
        TopList.add(bigItem);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter gets the screen width in pixels and the tab count, which is four here.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        linearLayoutManager2 = new CenterLayoutManager(act, OrientationHelper.HORIZONTAL, false);

        recyclerView.setLayoutManager(linearLayoutManager2);

        recyclerView.setAdapter(topAdapter);

        poition = 0;

        // Tab 0 is selected before the pager exists, so the first request settings come from the
        // 全部 entry.
        func_method_url = TopList.get(poition).func_method_url;
        func_method = TopList.get(poition).func_method;
        func_value_field = TopList.get(poition).func_value_field;

        topAdapter.setSelectedPosition(poition);

        // One fragment per tab keeps the pager index equal to the tab index.
        for (int i = 0; i < TopList.size(); i++) {
            fragments.add(new GetCouponListTab());
        }
        // The limit equals the tab count, so with four tabs every page stays loaded instead of
        // being rebuilt after a swipe.
        viewPager.setOffscreenPageLimit(TopList.size());

        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        // A tap updates selection and settings, then moves the pager; when the page changes,
        // onPageSelected calls getData again with the same index.
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                getData(i);
                viewPager.setCurrentItem(i);
            }
        });
    }

    private ArrayList<AbFragment> fragments = new ArrayList<AbFragment>();

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener { // 页面滑动

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Swipes reach getData here, so the tab strip and request settings follow the pager.
            getData(position);
        }
    }

    private void getData(int i) {
        poition = i;

        // Scrolls the tab strip toward tab i, passing a fresh RecyclerView.State.
        linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
        topAdapter.setSelectedPosition(i);

        // i must be a valid TopList index; one outside 0 to size - 1 throws
        // IndexOutOfBoundsException.
        func_method_url = TopList.get(i).func_method_url;
        func_method = TopList.get(i).func_method;
        func_value_field = TopList.get(i).func_value_field;
    }

    /**
     * 获取屏幕宽度
     */
    @SuppressWarnings("deprecation")
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width in pixels of the default display, passed to the tab adapter.
        return dm.widthPixels;
    }

    public String Strtvcontent = "";
    /**
     * Created on the thread that builds the activity, which is the main thread, so intview runs
     * where views may be changed; codes other than 1 are ignored.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through back with an empty value so that result code
        // 20 is set; other keys return false and are not marked handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");

            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back:
                // isFastDoubleClick drops repeated taps on the same id, so back runs only once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a non-empty data extra posts message 0.
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                tab1handler.sendEmptyMessage(0);
            }
        }
    }
}
