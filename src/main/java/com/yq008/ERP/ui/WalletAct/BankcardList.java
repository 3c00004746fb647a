/*
 * Hosts a two-tab screen of recharge accounts, a company tab and a personal tab, each shown as a
 * fragment in a ViewPager under a two-column tab strip. Tapping a strip item and swiping the pager
 * both go through getData, so the highlighted tab and the visible page stay in step. The add
 * button opens Newbankcard with request code 200. A non-empty result posts message 0 to
 * tab1handler, which BankcardListTab1 replaces with a handler that reloads its list, so onCreate
 * must create tab1handler before the fragment builds its view.
 */
package com.yq008.ERP.ui.WalletAct;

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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FmPagerAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankcardList extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;// back
    private TextView tvname;
    private ViewPager viewPager;// 页卡内容
    private TabSzsy_TopAdapter topAdapter;
    private RecyclerView recyclerView;
    /**
     * Tab strip entries; intview appends the two entries, and the list size also sets the
     * adapter's column count and the pager's offscreen limit.
     */
    private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();
    private LinearLayout ll_add;
    public int page = 1;
    /**
     * Shared with BankcardListTab1: it is created here as a plain Handler so it is non-null when
     * the fragment checks it, and the fragment then swaps in one that reloads on message 0.
     */
    public Handler tab1handler = null;
    JSONArray data = new JSONArray();
    private List<HashMap> hashMaps = new ArrayList<HashMap>();

    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";
    /**
     * Index of the selected tab, 0 for the company entry and 1 for the personal entry; only
     * getData changes it.
     */
    public int poition = 0;
    private Tab5TopData bigItem;
    private ArrayList<AbFragment> fragments = new ArrayList<AbFragment>();
    public String Strtvcontent = "";
    /**
     * Sent as account_type by CrmVisitDoList; defaults to "1".
     */
    public String account_type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankcardlist);
        //状态栏透明和间距处理
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        tab1handler = new Handler();
        // intview later reassigns func_method and func_method_url from the TopList entry at
        // poition.
        func_method = "RechargeAccountList";
        func_method_url = AppAphUrl.URLBeiziApi;
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tvname = findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.BankcardListActivityName);
        intview();
    }

    /**
     * Finishes with result code 20 and the given string as the "data" extra; both the back key and
     * the back button pass an empty string.
     */
    public void back(String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        this.setResult(20, intent);
        this.finish();
    }

    /**
     * Posts the func_method request with account_type. Status 1 keeps the menu in hashMaps and the
     * rows in data. Status 0 shows the server message, keeps it in Strtvcontent and empties data.
     * Any other status shows the message and calls ForcedExit. With type "1", status 0 or 1 then
     * posts message 1 so handler rebuilds the layout.
     */
    private void CrmVisitDoList(final String type) {
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        //初始化请求参数
        Map<String, String> pas = initParams(func_method);
        pas.put("account_type", "" + account_type);
        //执行请求
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        //解析json
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data_menu = retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                            data = retvalue.getJSONArray("data");
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                Strtvcontent = retvalue.getString("msg");
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            JSONArray data_menu = retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                            data = new JSONArray();
                            if (type.equals("1")) {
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
     * Runs intview on the main thread when a response posts message 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //设置布局
                intview();
            }
            super.handleMessage(msg);
        }
    };

    private void intview() {
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        //找到viewpager布局
        viewPager = findViewById(R.id.viewPager);
        //设置顶部标签项
        bigItem = new Tab5TopData();
        bigItem.sort_name = "公司账号";
        bigItem.func_key = "1";
        bigItem.viewType = 12;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "个人账号";
        bigItem.viewType = 12;
        bigItem.func_key = "2";
        TopList.add(bigItem);
        //找到recyclerView布局
        recyclerView = findViewById(R.id.recyclerView);
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        //设置2列，防止recyclerView出现两行
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(act, 2);
        //设置适配器
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(topAdapter);

        // Reads the request settings from the selected entry; with poition 0 this is the company
        // tab.
        func_method_url = TopList.get(poition).func_method_url;
        func_method = TopList.get(poition).func_method;
        func_value_field = TopList.get(poition).func_value_field;
        //默认设置第一个选中
        topAdapter.setSelectedPosition(poition);

        // Pager index i pairs with TopList entry i, so a strip position and a page position can be
        // used interchangeably.
        fragments.add(new BankcardListTab1());
        fragments.add(new BankcardListTab2());

        // With two pages and a limit of 2, neither fragment is destroyed while the other is shown.
        viewPager.setOffscreenPageLimit(TopList.size());//设置缓存的数量，避免重新绘制
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));//设置适配器
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());//设置监听事件

        // A strip tap highlights the tab and then moves the pager; the pager's onPageSelected then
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
     * Records the selected index and highlights it in the strip; both strip taps and page swipes
     * call it.
     */
    private void getData(int i) {
        poition = i;
        topAdapter.setSelectedPosition(i);
    }

    /**
     * The back key finishes with an empty result; every other key returns false without calling
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean n = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            n = true;
        }
        return n;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Ignores a repeated tap on the same view that ButtonUtils judges too quick.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, Newbankcard.class);
                    // Request code 200 is matched in onActivityResult.
                    startActivityForResult(intent, 200);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 回调监听
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Only a result whose "data" extra is non-empty triggers a reload, through message 0
            // on tab1handler, which BankcardListTab1 handles.
            if (data != null && !data.getStringExtra("data").equals("")) {
                //刷新列表
                tab1handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 获取屏幕宽度
     */
    public int getWindowsWidth() {
        // Reads the default display's width in pixels, which intview passes to the tab strip
        // adapter.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Keeps the strip highlight and poition in line with swipes; only onPageSelected acts.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            getData(position);
        }
    }
}
