/*
 * Hosts a list screen with a horizontal tab strip over up to four fragment tabs, plus a search box
 * and an add button. On creation it posts func_method to func_method_url, both taken from
 * AllSanpDate, with the query and the page number. The response's data_menu builds one tab per
 * entry, and each tab carries its own func_method, func_method_url and func_value_field. The start
 * tab comes from AllSanpDate.QualityInformationListpoition, and picking a tab copies that tab's
 * request fields into the public fields and shows its fragment. A search, or a successful return
 * from the add screen, is signalled to the current tab by sending message 0 to the matching public
 * tab1handler.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityInformationList extends AbActivity1SetConfigUrl implements View.OnClickListener {
    //左右滑动 ViewPager
    private ViewPager viewPager;
    //返回
    private LinearLayout back;

    private LinearLayout ll_top;

    private FragmentManager fragmentManager;
    private TabSzsy_TopAdapter topAdapter;
    /**
     * Zero-based index of the selected tab; only 0 to 3 map to a fragment and a handler.
     */
    public int poition;//当前选择的tab
    private LinearLayout ll_sure;//确定
    //搜索关键词
    public ClearWriteEditText et;
    /**
     * Updated on every edit of the search box, so it holds the text last typed even before the
     * search key is pressed.
     */
    public String query_str = "";
    /*tab*/
    QualityInformationListTAab1 tab1;
    QualityInformationListTAab2 tab2;
    QualityInformationListTAab3 tab3;
    QualityInformationListTAab4 tab4;
    //tab的数据
    private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();

    private LinearLayout ll_recyclerView;
    private RecyclerView recyclerView;
    public int page = 1;//页码

    /**
     * There is one handler per tab, chosen by poition; a search and a return from the add screen
     * both send message 0 to the handler of the current tab.
     */
    public Handler tab1handler1 = null;
    public Handler tab1handler2 = null;
    public Handler tab1handler3 = null;
    public Handler tab1handler4 = null;
    private Tab5TopData bigItem;
    //当前Fragment容器
    private ArrayList<AbFragment> fragments = new ArrayList<AbFragment>();
    //数据数组
    JSONArray data = new JSONArray();

    private CenterLayoutManager linearLayoutManager2;
    //tab顶部布局数据
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Request settings for the current tab: seeded from AllSanpDate in onCreate, then overwritten
     * from TopList whenever a tab is selected.
     */
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qualityinformationlist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        tab1handler4 = new Handler();
        tab1handler1 = new Handler();
        tab1handler2 = new Handler();
        tab1handler3 = new Handler();

        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;
        fragmentManager = getSupportFragmentManager();
        // Type "1" asks the callback to build the views once the menu arrives; nothing beyond the
        // layout is set up before that.
        NewsList("1");
    }

    public void back(String data1) {
        Intent data = new Intent();
        data.putExtra("data", data1);
        setResult(20, data);//RESULT_OK=-1
        this.finish();
    }

    //列表数据
    private void NewsList(final String type) {
        // A new ConfigUrl is built with func_method_url ahead of initParams and the post; the
        // object itself is not kept.
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("query_str", query_str);
        // The page number is sent as a decimal string, "1" on the first load.
        pas.put("page", page + "");
        sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject jsonObject = response.getJSONObject("retvalue");
                        if (jsonObject.getInt("status") == 1) {//更新数据
                            if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").equals("")) {
                                BToast.showText(act,
                                        jsonObject.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("data_menu");
                            // fastjson turns each data_menu entry into a HashMap, and the tab
                            // strip is later built from these maps.
                            hashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
                            data = jsonObject.getJSONArray("data");

                            // The view setup is posted as message 1 to handler rather than run
                            // inline, so it runs as a separate message on that handler's looper.
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                        } else if (jsonObject.getInt("status") == 0) {//没有数据

                            if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").equals("")) {
                                // With no rows, the message is not toasted but kept in
                                // Strtvcontent. The menu is still parsed, so the tabs appear over
                                // an empty list.
                                Strtvcontent = jsonObject.getString("msg");
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
                            data = new JSONArray();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }

                        } else {//失败
                            if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").equals("")) {
                                BToast.showText(act,
                                        jsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Created during field initialisation, so it is bound to the looper of the thread building the
     * activity; only what == 1 triggers any action.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    intview();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public boolean tab1handler1b = false, tab1handler2b = false, tab1handler3b = false, tab1handler4b = false;
    public String Strtvcontent = "";

    private void intview() {

        et =  findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the stored text changes here; no request is sent until the search key is
                // pressed.
                query_str = s.toString();
            }
        });

        // 软键盘的搜索按钮
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // On the search key, message 0 goes to the current tab's handler; for example,
                // poition 2 signals tab1handler3. Positions outside 0 to 3 send nothing. Returning
                // false leaves the event to the default editor handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 通知当前tab重新搜索
                    if (poition == 0) {
                        tab1handler1.sendEmptyMessage(0);
                    } else if (poition == 1) {
                        tab1handler2.sendEmptyMessage(0);
                    } else if (poition == 2) {
                        tab1handler3.sendEmptyMessage(0);
                    } else if (poition == 3) {
                        tab1handler4.sendEmptyMessage(0);
                    }
                }
                return false;
            }

        });

        ll_recyclerView = findViewById(R.id.ll_recyclerView);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        ll_recyclerView.setVisibility(View.VISIBLE);
		ll_top.setVisibility(View.VISIBLE);
        // Each menu entry becomes a tab with viewType 8. TopList is only appended to, so its order
        // matches data_menu and its indexes line up with poition.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
            bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            bigItem.func_value_field = hashMaps.get(i).get("func_value_field").toString();
            bigItem.viewType = 8;
            TopList.add(bigItem);
        }
        changeTab();
    }

    /**
     * 加载顶部tab
     */
    private void changeTab() {
        recyclerView =  findViewById(R.id.recyclerView);
        // The adapter receives the screen width in pixels and the tab count, together with the
        // list itself.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());

        topAdapter.setData(TopList);

        //初始化线性布局管理器，这里是横向的（可设置）
        linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);

        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager2);

        //设置Adapter
        recyclerView.setAdapter(topAdapter);

        // The start index is parsed from the shared string and must lie within TopList. For
        // example, "1" selects the second menu entry, shows tab2, and replaces the func_* fields
        // with that entry's values.
        poition = Integer.parseInt(AllSanpDate.QualityInformationListpoition);
        AllSanpDate.QualityInformationName = TopList.get(poition).sort_name;
        setTabSelection(poition + "");
        func_method_url = TopList.get(poition).func_method_url;
        func_method = TopList.get(poition).func_method;
        func_value_field = TopList.get(poition).func_value_field;
        topAdapter.setSelectedPosition(Integer.parseInt(AllSanpDate.QualityInformationListpoition));

        //回调中的接口得到的数据
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                getData(i);

            }
        });
    }

    /**
     * Every existing tab fragment is hidden first. The fragment for index "0" to "3" is then added
     * on first use and only shown afterwards, so each one is built once and kept between switches.
     * Any other index leaves every fragment hidden. commitAllowingStateLoss lets the switch commit
     * even after the activity state has been saved.
     */
    public void setTabSelection(String index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        if (index.equals("0")) {
            if (tab1 == null) {
                tab1 = new QualityInformationListTAab1();
                transaction.add(R.id.fl_content, tab1);
            } else {
                // 如果tab不为空，则直接将它显示出来
                transaction.show(tab1);
            }
        }
        if (index.equals("1")) {
            if (tab2 == null) {
                tab2 = new QualityInformationListTAab2();
                transaction.add(R.id.fl_content, tab2);
            } else {
                // 如果tab不为空，则直接将它显示出来
                transaction.show(tab2);
            }
        }
        if (index.equals("2")) {
            if (tab3 == null) {
                tab3 = new QualityInformationListTAab3();
                transaction.add(R.id.fl_content, tab3);
            } else {
                // 如果tab不为空，则直接将它显示出来
                transaction.show(tab3);
            }
        }
        if (index.equals("3")) {
            if (tab4 == null) {
                tab4 = new QualityInformationListTAab4();
                transaction.add(R.id.fl_content, tab4);
            } else {
                // 如果tab不为空，则直接将它显示出来
                transaction.show(tab4);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (tab1 != null) {
            transaction.hide(tab1);
        }
        if (tab2 != null) {
            transaction.hide(tab2);
        }
        if (tab3 != null) {
            transaction.hide(tab3);
        }
        if (tab4 != null) {
            transaction.hide(tab4);
        }
    }

    private void getData(int i) {
        // poition and the func_* fields are updated before the fragment switch, so they already
        // describe the new tab when it is shown.
        poition = i;
        AllSanpDate.QualityInformationName = TopList.get(poition).sort_name;
        // A fresh RecyclerView.State is passed only to drive the smooth scroll that brings the
        // chosen tab into view.
        linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
        topAdapter.setSelectedPosition(i);
        func_method_url = TopList.get(i).func_method_url;
        func_method = TopList.get(i).func_method;
        func_value_field = TopList.get(i).func_value_field;
        setTabSelection(poition + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through back, so the caller receives result 20 with an empty
        // "data" extra.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: //返回
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                back("");
                break;
            case R.id.ll_top: //添加
                //按钮连续点击
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }


                //类型1==编辑  2==添加
                AllSanpDate.QualityInformationSettingsid = "";
                AllSanpDate.QualityInformationSettingsType = "2";
                Intent intent = new Intent(act, QualityInformationSettings.class);
                startActivityForResult(intent, 100);

                break;
            case R.id.ll_sure: //完成
                //按钮连续点击
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                back("str");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with a non-empty "data" extra triggers a refresh; the current tab's
        // handler gets message 0, the same signal a search sends.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            if (poition == 0) {
                tab1handler1.sendEmptyMessage(0);
            } else if (poition == 1) {
                tab1handler2.sendEmptyMessage(0);
            } else if (poition == 2) {
                tab1handler3.sendEmptyMessage(0);
            } else if (poition == 3) {
                tab1handler4.sendEmptyMessage(0);
            }
        }
    }


    //获取屏幕的宽

    public int getWindowsWidth() {

        DisplayMetrics dm = new DisplayMetrics();

        // Reads the default display's metrics; widthPixels is the full screen width in pixels,
        // which changeTab passes to the tab adapter.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;

    }

    /**
     * 页面change事件
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * position:当前页面，及你点击滑动的页面 offset:当前页面偏移的百分比 offsetPx:当前页面偏移的像素位置
         */
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixes) {

        }

        @Override
        public void onPageSelected(int position) {
            // A page change takes the same path as a tab tap, so the strip, the request fields and
            // the visible fragment all follow the page index.
            getData(position);
        }

    }

}
