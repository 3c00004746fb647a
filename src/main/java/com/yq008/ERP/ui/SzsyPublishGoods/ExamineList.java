/*
 * Loads a list from the PlatVerifyList API call, using parameters taken from static AllSanpDate
 * fields, and shows the response's data_menu as a horizontal strip of tabs while data holds the
 * records. A successful response with status 0 or 1, requested with type "1", posts message 1 to
 * the main-thread handler, which builds the view in intview() and selects tab 0. Each of up to
 * four tabs has its own lazily created fragment, its own saved search text and its own Handler,
 * and the keyboard search action messages the current tab's Handler. The selected tab index and
 * its func_method, func_method_url and func_value_field are written to AllSanpDate for other code
 * to read. Back, by key or button, finishes with result code 20 and an empty data extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

public class ExamineList extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_sure;
    public ClearWriteEditText et;
    private LinearLayout ll_recyclerView;
    private LinearLayout ll_top;
    /**
     * Tab entries built in intview(), one per data_menu element in the same order, so a tab
     * position indexes both this list and the fragment chosen in setTabSelection.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private TabSzsy_TopAdapter topAdapter;
    private Tab5TopData bigItem;
    private RecyclerView recyclerView;
    private FragmentManager fragmentManager;

    ExamineListTab1 tab1;
    ExamineListTab2 tab2;
    ExamineListTab3 tab3;
    ExamineListTab4 tab4;

    /**
     * Search text remembered per tab position 0 to 3; afterTextChanged writes the slot of the
     * current tab, and a tab click puts that slot back into et.
     */
    public String sp_query0 = "";
    public String sp_query1 = "";
    public String sp_query2 = "";
    public String sp_query3 = "";
    /**
     * Per-tab Handlers, indexed like sp_query0 to sp_query3, that receive message 0 when the
     * keyboard search action fires on that tab.
     */
    public Handler tab1handler = null;
    public Handler tab1handler1 = null;
    public Handler tab1handler2 = null;
    public Handler tab1handler3 = null;
    public boolean tab1handlerb = false;
    public boolean tab1handler1b = false;
    public boolean tab1handler2b = false;
    public boolean tab1handler3b = false;

    /**
     * Menu and record arrays from the last successful response; data is reset to an empty array
     * when the response lacks it or has status 0.
     */
    public JSONArray data_menu = new JSONArray();
    public JSONArray data = new JSONArray();
    /**
     * fastjson copy of data_menu as maps, in the same order, so index i here and in data_menu
     * refer to one menu entry.
     */
    private List<HashMap> hashMaps=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivitiesporder);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        // The four tab handlers are created before the request, so they exist by the time
        // intview() wires the search key to them.
        tab1handler = new Handler();
        tab1handler1 = new Handler();
        tab1handler2 = new Handler();
        tab1handler3 = new Handler();
        fragmentManager = getSupportFragmentManager();
        // Type "1" makes a successful response post message 1, which builds the whole screen;
        // until then no view has listeners.
        PlatVerifyList("1");
    }

    /**
     *   #审核对象列表
     */
    private void PlatVerifyList(String type) {
        // The ConfigUrl instance is not kept, so only its constructor's effect is used before the
        // request parameters are built.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> parm = initParams("PlatVerifyList");
        parm.put("verify_type", AllSanpDate.ExamineListverify_type);
        parm.put("verify_value", AllSanpDate.ExamineListverify_value);
        sendJsonObjectPost(parm,getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus reports true the response goes to Retstatustrue and
                            // retvalue is not read here.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1 carries both menu and records; data may be JSON null,
                                // in which case an empty array is used so later readers see length
                                // 0.
                                if (retvalue.getInt("status") == 1) {
                                    data_menu = retvalue.getJSONArray("data_menu");
                                    if (!retvalue.isNull("data")) {
                                        data = retvalue.getJSONArray("data");
                                    } else {
                                        data = new JSONArray();
                                    }
                                    // hashMaps is re-parsed from data_menu on each response so the
                                    // two stay in step.
                                    hashMaps= JSON.parseArray(data_menu.toString(),HashMap.class);
                                    // Example: the onCreate call passes "1", so message 1 is sent
                                    // and the handler runs intview(); with "2", message 2 is sent
                                    // instead.
                                    if (type.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (type.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    }
                                }else if (retvalue.getInt("status") == 0) {
                                    data_menu = retvalue.getJSONArray("data_menu");
                                    hashMaps= JSON.parseArray(data_menu.toString(),HashMap.class);
                                    data = new JSONArray();
                                    if (type.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (type.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    }
                                } else {
                                    // Any other status shows the server's msg as a toast when it
                                    // is present and not empty, then calls ForcedExit with the
                                    // full response.
                                    if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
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
     * Created on the main thread at field initialization, so its messages run on the main thread,
     * where intview() may touch views; only what 1 leads to intview().
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                intview();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Returns values to the caller under the key data with result code 20 and closes the screen;
     * both back paths pass an empty string.
     */
    public void back(String values) {
        Intent intent = new Intent();
        intent.putExtra("data", values);
        setResult(20, intent);
        finish();
    }

    /**
     * Wires the search box, builds the tabs from data_menu and shows tab 0. It expects data_menu
     * to hold at least one entry, because TopList.get(0) is read without a check.
     */
    private void intview() {
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Saves the text into the slot of the tab selected at the moment of the edit, so
                // switching tabs keeps each tab's query apart.
                if (AllSanpDate.WonderfulActivitiesOrderpoition == 0) {
                    sp_query0 = s.toString();
                } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 1) {
                    sp_query1 = s.toString();
                } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 2) {
                    sp_query2 = s.toString();
                } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 3) {
                    sp_query3 = s.toString();
                }
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                //点击搜索键时通知当前Tab刷新
                if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
                    // Message 0 goes only to the current tab's handler; positions above 3 send
                    // nothing.
                    if (AllSanpDate.WonderfulActivitiesOrderpoition == 0) {
                        tab1handler.sendEmptyMessage(0);
                    } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 1) {
                        tab1handler1.sendEmptyMessage(0);
                    } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 2) {
                        tab1handler2.sendEmptyMessage(0);
                    } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 3) {
                        tab1handler3.sendEmptyMessage(0);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });

        ll_recyclerView = (LinearLayout) findViewById(R.id.ll_recyclerView);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        ll_recyclerView.setVisibility(View.VISIBLE);
        // hashMaps and data_menu are read at the same index; for example a three-entry menu adds
        // three tabs with viewType 3 at positions 0, 1 and 2.
        for (int i = 0; i < data_menu.length(); i++) {
                bigItem = new Tab5TopData();
                bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
                bigItem.viewType = 3;
                bigItem.func_method = hashMaps.get(i).get("func_method").toString();
                bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            try {
                // func_value_field is stored as the JSON text of its array; if reading it throws,
                // the exception is printed and the tab is still added without this field set by
                // the loop.
                bigItem.func_value_field =data_menu.getJSONObject(i).getJSONArray("func_value_field").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
                TopList.add(bigItem);
            }
        // Tab 0's method, URL and value fields go to AllSanpDate before any fragment is shown,
        // matching the default selection below.
        AllSanpDate.func_method=TopList.get(0).func_method;
        AllSanpDate.func_method_url=TopList.get(0).func_method_url;
        AllSanpDate.func_value_field=TopList.get(0).func_value_field;

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter receives the screen width in pixels and the tab count.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // The selection is reset to 0 even if AllSanpDate still holds another position from
        // earlier use.
        AllSanpDate.WonderfulActivitiesOrderpoition = 0;
        topAdapter.setSelectedPosition(AllSanpDate.WonderfulActivitiesOrderpoition);

        /*默认是Tab-1 展示*/
        setTabSelection("" + AllSanpDate.WonderfulActivitiesOrderpoition);

        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int posttion) {
                // The position is stored before et.setText below, because setText fires
                // afterTextChanged, which saves into the slot of the current position; with the
                // order reversed the restored text would overwrite the previous tab's slot.
                AllSanpDate.WonderfulActivitiesOrderpoition = posttion;
                topAdapter.setSelectedPosition(posttion);
                AllSanpDate.func_method=TopList.get(posttion).func_method;
                AllSanpDate.func_method_url=TopList.get(posttion).func_method_url;
                AllSanpDate.func_value_field=TopList.get(posttion).func_value_field;
                // Clicking a position above 3 hides every fragment, shows none and leaves et
                // unchanged.
                setTabSelection("" + AllSanpDate.WonderfulActivitiesOrderpoition);
                if (AllSanpDate.WonderfulActivitiesOrderpoition == 0) {
                    et.setText(sp_query0);
                } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 1) {
                    et.setText(sp_query1);
                } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 2) {
                    et.setText(sp_query2);
                } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 3) {
                    et.setText(sp_query3);
                }
                // Scrolls the tab strip to the clicked tab.
                linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), posttion);
            }
        });
    }

    /**
     * Takes the position as a string "0" to "3". Each fragment is created and added to fl_content
     * on first selection and only shown afterwards, so its state survives tab switches.
     */
    public void setTabSelection(String poition) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        if (poition.equals("0")) {
            if (tab1 == null) {
                tab1 = new ExamineListTab1();
                transaction.add(R.id.fl_content, tab1);
            } else {
                transaction.show(tab1);
            }
        }
        if (poition.equals("1")) {
            if (tab2 == null) {
                tab2 = new ExamineListTab2();
                transaction.add(R.id.fl_content, tab2);
            } else {
                transaction.show(tab2);
            }
        }
        if (poition.equals("2")) {
            if (tab3 == null) {
                tab3 = new ExamineListTab3();
                transaction.add(R.id.fl_content, tab3);
            } else {
                transaction.show(tab3);
            }
        }
        if (poition.equals("3")) {
            if (tab4 == null) {
                tab4 = new ExamineListTab4();
                transaction.add(R.id.fl_content, tab4);
            } else {
                transaction.show(tab4);
            }
        }
        // commitAllowingStateLoss commits even after the activity state has been saved, avoiding
        // IllegalStateException, but this change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only fragments already created are hidden; tabs never selected have no fragment yet.
     */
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

    /**
     * 按了返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys return false without calling super.onKeyDown,
        // so the superclass handling of them is skipped.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View view) {
        // Only the back button has a case; ll_top is also registered with this listener, so its
        // clicks reach here and do nothing.
        switch (view.getId()) {
            case R.id.back:
                // Clicks that ButtonUtils.isFastDoubleClick flags for this view id are dropped, so
                // a quick second tap does not call back() again.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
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
     * Reads the default display's metrics; the result sizes the tab adapter.
     */
    public int getWindowsWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 获取屏幕的宽,单位是像素
        return metrics.widthPixels;
    }
}
