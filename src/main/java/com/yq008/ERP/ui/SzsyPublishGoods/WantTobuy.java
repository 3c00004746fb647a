/*
 * Loads a menu and list data from the server, builds a horizontal tab strip from the menu, and
 * swaps among up to five fragments in one container as tabs are picked. onCreate copies the
 * endpoint settings from the shared AllSanpDate values and sends the first request. A successful
 * reply posts message 1 to the handler, which runs intview to wire the search box, the add button
 * and the tab strip. A search, or a post returned from PostForPurchase, sends a message to the
 * current tab's public Handler and sets the other four tabs' flags to true. Leaving the screen
 * clears the shared AllSanpDate collections and returns result 20.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WantTobuy extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
    private RecyclerView recyclerView2;
    /**
     * Menu entries parsed from data_menu; intview reads each HashMap by the keys menu_name,
     * func_method and func_method_url.
     */
    private List<HashMap> hashMapsdata_menu = new ArrayList<>();//一级菜单
    /**
     * Raw menu array, kept so intview can read func_value_field at the same index as the parsed
     * list.
     */
    JSONArray data_menu = new JSONArray();
    JSONArray data = new JSONArray();
    private TabSzsy_TopAdapter topAdapter;
    private ClearWriteEditText et;
    /**
     * Sent as the page parameter; nothing in this class changes it from 1.
     */
    private int page = 1;
    /**
     * Kept equal to the search box text by the TextWatcher and sent as query_str with each
     * request.
     */
    public String query_str = "";
    private Tab5TopData bigItem;
    /**
     * One entry per menu item in server order, so position i here is also adapter position i and
     * the tab index given to setTabSelection.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private LinearLayout ll_add;
    private FragmentManager fragmentManager;
    private WantTobuyTab1 tab1;
    private WantTobuyTab2 tab2;
    private WantTobuyTab3 tab3;
    private WantTobuyTab4 tab4;
    private WantTobuyTab5 tab5;
    /**
     * Endpoint used by PlatRequestSpList; seeded from AllSanpDate in onCreate and replaced with
     * the clicked entry's values on a tab click.
     */
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";
    /**
     * Public, one per tab; index 0 uses tab1handler1 through index 4 using tab1handler5.
     */
    public Handler tab1handler1 = null;
    public Handler tab1handler2 = null;
    public Handler tab1handler3 = null;
    public Handler tab1handler4 = null;
    public Handler tab1handler5 = null;
    /**
     * Set to true for every tab except the current one when a search runs or a post comes back.
     */
    public boolean tab1handler1b = false;
    public boolean tab1handler2b = false;
    public boolean tab1handler3b = false;
    public boolean tab1handler4b = false;
    public boolean tab1handler5b = false;
    /**
     * Index of the selected tab, 0 to 4, starting at 0 so the first tab is shown by default.
     */
    int poition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanttobuy);
        StatusBarUtil.setTransparentForImageViewInFragment(WantTobuy.this, null);  //沉浸式状态栏
        TabActivityActivityData.AddActivity(this);
        ActivityScreenAdaptation();

        // new Handler() binds to the calling thread's Looper, so these handlers run on the main
        // thread.
        tab1handler4 = new Handler();
        tab1handler1 = new Handler();
        tab1handler2 = new Handler();
        tab1handler3 = new Handler();
        tab1handler5 = new Handler();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // Must be copied before the request below, because PlatRequestSpList reads these three
        // fields.
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;


        fragmentManager = getSupportFragmentManager();


        // The tab index picks which message is sent when the server reports no data; "1" leads to
        // intview.
        PlatRequestSpList("1");
    }

    /**
     * 联网查询
     */
    private void PlatRequestSpList(final String tabIndex) {
        new ConfigUrl(func_method_url);
        // initParams starts the map from func_method, then the value field, page and query are
        // added.
        Map<String, String> mapJSON = initParams(func_method);
        mapJSON.put("func_value_field",func_value_field);
        mapJSON.put("page", page + "");
        mapJSON.put("query_str", query_str);

        sendJsonObjectPost(mapJSON, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the reply goes to Retstatustrue and the retvalue
                    // branches below are skipped.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//网络正常

                            //一级菜单
                            data_menu = retvalue.getJSONArray("data_menu");
                            // Parsed into HashMaps for key lookups; the JSONArray is kept as well
                            // for the per-index func_value_field read.
                            hashMapsdata_menu = JSON.parseArray(data_menu.toString(),HashMap.class);
                            //View数据
                            data = retvalue.getJSONArray("data");

                            // Message 1 makes the handler run intview on the main thread.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {//服务器无数据
                            // Status 0 empties data, and the message number equals tabIndex: "1"
                            // sends 1, so intview builds the strip from whatever menu list is
                            // held, which is the empty initial list on first load; messages 2 to 4
                            // are not acted on by the handler.
                            data = new JSONArray();
                            if(tabIndex.equals("1")){
                                handler.sendEmptyMessage(1);
                            }
                            if(tabIndex.equals("2")){
                                handler.sendEmptyMessage(2);
                            }
                            if(tabIndex.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            if(tabIndex.equals("4")){
                                handler.sendEmptyMessage(4);
                            }

                        } else {//服务器错误
                            // The message is shown only when it is non-empty, while ForcedExit
                            // runs in either case.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error is only printed, so no message is sent and intview does not
                    // run.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Declared as a field, so it is built on the main thread and handleMessage runs there; only
     * what == 1 does anything.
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
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);

        et = (ClearWriteEditText) findViewById(R.id.et);
        // Only records the text; the search itself starts from the keyboard's search action in
        // OnEditorActionListener2.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                query_str = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                query_str = s.toString();
            }
        });

        OnEditorActionListener2(et);


        //顶部菜单
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);

        final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, CenterLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager);

        // Every entry needs menu_name, func_method and func_method_url, since calling toString on
        // a missing key throws NullPointerException.
        for (int i = 0; i < hashMapsdata_menu.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMapsdata_menu.get(i).get("menu_name").toString();
            bigItem.viewType = 3;
            bigItem.func_method = hashMapsdata_menu.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMapsdata_menu.get(i).get("func_method_url").toString();
            try {
                // Reads the entry at the same index from the raw array and stores the JSON array
                // as a string; if it is not an array, the error is printed and the field keeps its
                // default.
                bigItem.func_value_field = data_menu.getJSONObject(i).getJSONArray("func_value_field").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TopList.add(bigItem);
        }
        // The adapter gets the screen pixel width and the item count, for example 1080 and 4.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        recyclerView2.setAdapter(topAdapter);
        // Highlights item 0 and shows the fragment at index 0, matching the starting value of
        // poition.
        topAdapter.setSelectedPosition(0);//设置默认选中项
        setTabSelection(poition + "");

        //顶部菜单点击监听
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            // Clicking index 2, for example, shows WantTobuyTab3, highlights and scrolls to item
            // 2, then copies item 2's endpoint into the func_* fields used by the next request.
            @Override
            public void onItemClick(int i) {
                poition = i;
                setTabSelection(poition + "");
                topAdapter.setSelectedPosition(i);
                //定位滚动到当前位置
                linearLayoutManager.smoothScrollToPosition(recyclerView2, new RecyclerView.State(), i);

                func_method_url = TopList.get(i).func_method_url;
                func_method = TopList.get(i).func_method;
                func_value_field = TopList.get(i).func_value_field;

            }
        });

    }

    /**
     * Maps "0" to "4" onto tab1 to tab5; any other string leaves every existing fragment hidden.
     * Each fragment is created once and afterward only shown or hidden, so it keeps its state
     * between switches.
     */
    public void setTabSelection(String poition) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        if (poition.equals("0")) {
            if (tab1 == null) {
                // 如果Fragment为空，则创建一个并添加到界面上
                tab1 = new WantTobuyTab1();
                transaction.add(R.id.fl_content, tab1);
            } else {
                transaction.show(tab1);
            }
        }

        if (poition.equals("1")) {
            if (tab2 == null) {
                // 如果Fragment为空，则创建一个并添加到界面上
                tab2 = new WantTobuyTab2();
                transaction.add(R.id.fl_content, tab2);
            } else {
                transaction.show(tab2);
            }
        }
        if (poition.equals("2")) {
            if (tab3 == null) {
                // 如果Fragment为空，则创建一个并添加到界面上
                tab3 = new WantTobuyTab3();
                transaction.add(R.id.fl_content, tab3);
            } else {
                transaction.show(tab3);
            }
        }

        if (poition.equals("3")) {
            if (tab4 == null) {
                // 如果Fragment为空，则创建一个并添加到界面上
                tab4 = new WantTobuyTab4();
                transaction.add(R.id.fl_content, tab4);
            } else {
                transaction.show(tab4);
            }
        }

        if (poition.equals("4")) {
            if (tab5 == null) {
                // 如果Fragment为空，则创建一个并添加到界面上
                tab5 = new WantTobuyTab5();
                transaction.add(R.id.fl_content, tab5);
            } else {
                transaction.show(tab5);
            }
        }
        // commitAllowingStateLoss commits even after the activity state has been saved, without
        // throwing.
        transaction.commitAllowingStateLoss();
    }


    // 将所有的Fragment都置为隐藏状态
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
        if (tab5 != null) {
            transaction.hide(tab5);
        }
    }

    private void OnEditorActionListener2(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search key the keyboard is hidden, message 0 goes to the current tab's
                // handler, and the other four flags are set true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act,et);
                    if (poition == 0) {
                        tab1handler1.sendEmptyMessage(0);
                        tab1handler2b = true;
                        tab1handler3b = true;
                        tab1handler4b = true;
                        tab1handler5b = true;
                    } else if (poition == 1) {
                        tab1handler2.sendEmptyMessage(0);
                        tab1handler1b = true;
                        tab1handler3b = true;
                        tab1handler4b = true;
                        tab1handler5b = true;
                    } else if (poition == 2) {
                        tab1handler3.sendEmptyMessage(0);
                        tab1handler1b = true;
                        tab1handler2b = true;
                        tab1handler4b = true;
                        tab1handler5b = true;
                    } else if (poition == 3) {
                        tab1handler4.sendEmptyMessage(0);
                        tab1handler1b = true;
                        tab1handler2b = true;
                        tab1handler3b = true;
                        tab1handler5b = true;
                    } else if (poition == 4) {
                        tab1handler5.sendEmptyMessage(0);
                        tab1handler1b = true;
                        tab1handler2b = true;
                        tab1handler3b = true;
                        tab1handler4b = true;
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is routed through back() and consumed; other keys return false without calling
        // super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                ret = true;
                break;

        }
        return ret;
    }

    private void back() {
        // Resets the shared static lists and the sort id so the next opening starts from empty
        // values.
        AllSanpDate.SPListPopuLinkedList.clear();
        AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
        AllSanpDate.TopmLinkedList = new LinkedList<>();
        AllSanpDate.SavelistData = new ArrayList<>();
        SPListData.clearsort_id();
        Intent intent = new Intent();
        intent.putExtra("data", "");
        // Result code 20 with an empty "data" extra tells the caller this screen was left.
        setResult(20, intent);
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick, keyed by view id, drops repeated taps so back() or the launch
                // runs once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Cleared before launch, and request code 100 is matched in onActivityResult.
                    AllSanpDate.PostForPurchaseid = "";
                    Intent intent = new Intent(act, PostForPurchase.class);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 100 with an intent whose "data" extra is present and non-empty,
        // since getStringExtra returns null when the extra is absent; it then sends message 1 to
        // the current tab and flags the other four.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            if (poition == 0) {
                tab1handler1.sendEmptyMessage(1);
                tab1handler2b = true;
                tab1handler3b = true;
                tab1handler4b = true;
                tab1handler5b = true;
            } else if (poition == 1) {
                tab1handler2.sendEmptyMessage(1);
                tab1handler1b = true;
                tab1handler3b = true;
                tab1handler4b = true;
                tab1handler5b = true;
            } else if (poition == 2) {
                tab1handler3.sendEmptyMessage(1);
                tab1handler1b = true;
                tab1handler2b = true;
                tab1handler4b = true;
                tab1handler5b = true;
            } else if (poition == 3) {
                tab1handler4.sendEmptyMessage(1);
                tab1handler1b = true;
                tab1handler2b = true;
                tab1handler3b = true;
                tab1handler5b = true;
            } else if (poition == 4) {
                tab1handler5.sendEmptyMessage(1);
                tab1handler1b = true;
                tab1handler2b = true;
                tab1handler3b = true;
                tab1handler4b = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Pixel width of the default display, which is passed to the tab adapter.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }
}
