/*
 * Builds a tab screen from a menu returned by a server call, with up to four fragments sharing one
 * search box. onCreate sends the request, and its callback stores the response's data_menu and
 * data arrays. Message 1 on handler then runs intview, which fills the horizontal tab strip,
 * selects tab 0 and shows that tab's fragment. Picking a tab updates the static selection index
 * and func_method fields in AllSanpDate, swaps the visible fragment and restores that tab's saved
 * query. A search key press posts message 0 to the Handler field for the current tab, and leaving
 * returns result code 20.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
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

public class RefreshList extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * One entry per data_menu item in server order, so a list index equals the tab position used
     * by the adapter and by AllSanpDate.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;

    private TabSzsy_TopAdapter topAdapter;

    /**
     * 放置控件
     */
    private LinearLayout back;
    public ClearWriteEditText et;

    private LinearLayout ll_recyclerView, ll_top, ll_sure;


    RefreshListTab1 tab1;
    RefreshListTab2 tab2;
    RefreshListTab3 tab3;
    RefreshListTab4 tab4;
    private FragmentManager fragmentManager;

    /**
     * Search text kept per tab position 0 to 3, so switching tabs can put each tab's own query
     * back into et.
     */
    public String sp_query0 = "", sp_query1 = "", sp_query2 = "",sp_query3 = "";

    /**
     * Search presses post an empty message 0 to the field matching the selected position;
     * positions above 3 have no handler, query slot or fragment.
     */
    public Handler tab1handler = null, tab1handler1 = null, tab1handler2 = null, tab1handler3 = null;
    public boolean tab1handlerb = false, tab1handler1b = false, tab1handler2b = false, tab1handler3b = false;
    /**
     * Latest response arrays; data becomes an empty array when the server reports status 0.
     */
    public JSONArray data_menu = new JSONArray();
    public JSONArray data = new JSONArray();
    /**
     * fastjson parse of data_menu as a list of maps, so hashMaps.get(i) lines up with data_menu
     * index i.
     */
    private List<HashMap> hashMaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wonderfulactivitiesporder);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        // Created before the request is sent, so the search listener set up later in intview
        // always finds a non-null Handler.
        tab1handler = new Handler();
        tab1handler1 = new Handler();
        tab1handler2 = new Handler();
        tab1handler3 = new Handler();


        fragmentManager = getSupportFragmentManager();
        // Type "1" makes a successful response end in message 1 and thus intview; handler acts on
        // no other message value.
        getRefreshList("1");//加一个标记 1：初次加载


    }

    private void getRefreshList(final String type) {
        ConfigUrl config = new ConfigUrl(AppAphUrl.URLApi);
        // The parameters come from initParams for the "RefreshList" action, and refresh_type is
        // sent as "1" whatever type is passed.
        Map<String, String> pas = initParams("RefreshList");
        pas.put("refresh_type", "1");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    // When Retstatus accepts the envelope, Retstatustrue handles it and retvalue
                    // is never read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data_menu = retvalue.getJSONArray("data_menu");
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);

                            //刷新下一个界面

                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }

                        } else if (retvalue.getInt("status") == 0) {//没有数据 直接刷新界面
                            data_menu = retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                            data = new JSONArray();
                            //刷新下一个界面
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }

                        } else {
                            // Any other status shows a non-empty msg as a toast, then hands the
                            // response to ForcedExit, with no UI build.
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
     * Created on the main thread as a field, so intview runs on the UI thread even though the HTTP
     * callback posts to it.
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
     * Returns result code 20 with the given text under the "data" extra, then closes; both exit
     * paths pass an empty string.
     */
    public void back(String value) {
        Intent data = new Intent();
        data.putExtra("data", value);
        setResult(20, data);
        finish();
    }

    private void intview() {
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {//添加监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * s为编辑框内容，按当前标签保存查询词
             */
            @Override
            public void afterTextChanged(Editable s) {
                // The text is saved to the slot of the tab selected at the moment of the edit.
                // Example: with position 2, typing "ab" sets sp_query2 to "ab".
                if (AllSanpDate.WonderfulActivitiesOrderpoition == 0) {
                    sp_query0 = s.toString();
                }

                else if (AllSanpDate.WonderfulActivitiesOrderpoition == 1) {
                    sp_query1 = s.toString();
                }

                else if (AllSanpDate.WonderfulActivitiesOrderpoition == 2) {
                    sp_query2 = s.toString();
                }
                else if (AllSanpDate.WonderfulActivitiesOrderpoition == 3) {
                    sp_query3 = s.toString();
                }

            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        //搜索操作

                        if (AllSanpDate.WonderfulActivitiesOrderpoition == 0) tab1handler.sendEmptyMessage(0);
                        else if (AllSanpDate.WonderfulActivitiesOrderpoition == 1)
                            tab1handler1.sendEmptyMessage(0);
                        else if (AllSanpDate.WonderfulActivitiesOrderpoition == 2)
                            tab1handler2.sendEmptyMessage(0);
                        else if (AllSanpDate.WonderfulActivitiesOrderpoition == 3)
                            tab1handler3.sendEmptyMessage(0);

                        break;
                    default:
                        break;
                }
                // Returning false leaves the editor's default action handling in place after the
                // message is posted.
                return false;
            }
        });
        ll_recyclerView = (LinearLayout) findViewById(R.id.ll_recyclerView);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);


        ll_recyclerView.setVisibility(View.VISIBLE);
        // Each menu object becomes a tab item of view type 3 carrying its name, func_method,
        // func_method_url and func_value_field.
        for (int i = 0; i < data_menu.length(); i++) {//data_menu menu_name
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
            bigItem.viewType = 3;

            bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            try {
                // The field array is kept as its JSON text. If it is absent, the error is printed
                // and the item is still added without it.
                bigItem.func_value_field = data_menu.getJSONObject(i).getJSONArray("func_value_field").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            TopList.add(bigItem);
        }

           // The first menu item's values are published as the default selection, so data_menu
           // must hold at least one entry here.
           AllSanpDate.func_method=TopList.get(0).func_method;
           AllSanpDate.func_method_url=TopList.get(0).func_method_url;
           AllSanpDate.func_value_field=TopList.get(0).func_value_field;



        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter gets the screen width in pixels and the tab count.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, CenterLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // Reset to 0 on every build, because the static index outlives this activity and would
        // otherwise keep an earlier screen's tab.
        AllSanpDate.WonderfulActivitiesOrderpoition = 0;
        topAdapter.setSelectedPosition(AllSanpDate.WonderfulActivitiesOrderpoition);
        setTabSelection(AllSanpDate.WonderfulActivitiesOrderpoition + "");
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {//点击刷新事件
            @Override
            public void onItemClick(int i) {
                // The position is set before et.setText, so the text watcher writes the restored
                // text back into the same slot. Example: clicking tab 1 with sp_query1 "x" shows
                // "x" and leaves sp_query1 as "x".
                AllSanpDate.WonderfulActivitiesOrderpoition = i;
                topAdapter.setSelectedPosition(i);

                AllSanpDate.func_method=TopList.get(i).func_method;
                AllSanpDate.func_method_url=TopList.get(i).func_method_url;
                AllSanpDate.func_value_field=TopList.get(i).func_value_field;

                setTabSelection(AllSanpDate.WonderfulActivitiesOrderpoition + "");
                if (AllSanpDate.WonderfulActivitiesOrderpoition == 0) {
                    et.setText(sp_query0);
                }
                else if (AllSanpDate.WonderfulActivitiesOrderpoition == 1) {
                    et.setText(sp_query1);
                }
                else if (AllSanpDate.WonderfulActivitiesOrderpoition == 2) {
                    et.setText(sp_query2);
                }else if (AllSanpDate.WonderfulActivitiesOrderpoition == 3) {
                    et.setText(sp_query3);
                }


                // Scrolls the strip to the clicked item so it stays in view.
                linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);

            }
        });
    }

    /**
     * Hides every fragment already created, then creates and adds the one for the position string,
     * or shows the existing one. Each tab fragment is built once and reused on later visits.
     */
    public void setTabSelection(String poition) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        if (poition.equals("0")) {
            if (tab1 == null) {
                tab1 = new RefreshListTab1();
                fragmentTransaction.add(R.id.fl_content, tab1);
            } else {
                fragmentTransaction.show(tab1);
            }
        }
        if (poition.equals("1")) {


            if (tab2 == null) {
                tab2 = new RefreshListTab2();
                fragmentTransaction.add(R.id.fl_content, tab2);
            } else {
                fragmentTransaction.show(tab2);
            }
        }
        if (poition.equals("2")) {


            if (tab3 == null) {
                tab3 = new RefreshListTab3();
                fragmentTransaction.add(R.id.fl_content, tab3);
            } else {
                fragmentTransaction.show(tab3);
            }
        }
        if (poition.equals("3")) {


            if (tab4 == null) {
                tab4 = new RefreshListTab4();
                fragmentTransaction.add(R.id.fl_content, tab4);
            } else {
                fragmentTransaction.show(tab4);
            }
        }
        // Allows the commit even after the activity state has been saved, so a late tab switch
        // does not throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only fragments already created are hidden, because a null tab has never been added to the
     * transaction.
     */
    private void hideFragments(
            FragmentTransaction transaction) {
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves through back(""), and returning true consumes it; other keys return
        // false.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                flag = true;
                break;
        }
        return flag;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Ignores a second click that ButtonUtils reports as too fast, so back runs once
                // per quick double tap.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {//避免快速双击
                    back("");
                }
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Reads the default display's width in pixels for the tab adapter.
     */
    public int getWindowsWidth() {
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
