/*
 * Loads a shop menu from the server, turns its top-level entries into a horizontal tab bar, and
 * swaps one fragment at a time into a single container as tabs are chosen. onCreate copies the
 * request url, method and field from AllSanpDate and calls AppMenuShopShow. A status-1 reply fills
 * static holders in AllSanpDate and MallData, then posts message 100 to handler1, which runs
 * SetRadioButton. SetRadioButton builds TopList and the adapter, then routes the first entry
 * through ShowFeatures to setTabSelection. State is shared with other screens through those static
 * classes and the static act field, which back() resets before finishing.
 */
package com.yq008.ERP.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.BuildConfig;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.TabActivityInternet;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallActivity extends TabActivityInternet implements View.OnClickListener {
    private FragmentManager fragmentManager;
    public MallActivityTab1 tab1;
    public MallActivityTab2 tab2;
    public MallActivityTab3 tab3;
    public MallActivityTab4 tab4;
    public MallActivityTab5 tab5;
    public MallActivityTab6 tab6;
    private RecyclerView recyclerView;
    /**
     * Set in onCreate before the request is sent, so toasts in the callback and the adapter built
     * in SetRadioButton get a non-null context; each new instance overwrites it.
     */
    public static MallActivity act;
    private TabSzsy_TopAdapter topAdapter;
    public ImageView mallactivityimg;

    /**
     * Only entries whose is_display is "1" are added, by SetRadioButton; adapter position i always
     * refers to TopList.get(i).
     */
    public final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * Holds the JSON array text of the entry last clicked in the bar; it stays empty after the
     * first automatic selection in SetRadioButton, because only the click listener sets it.
     */
    public String func_value_field = "";
    /**
     * Replaced only by a status-1 reply, so a later status-0 reply can rebuild the bar from it;
     * SetRadioButton indexes it with the same i as MallData.TabActivityhashMaps, since both come
     * from this one array.
     */
    JSONArray data = new JSONArray();
    public JSONArray Tab5Data = new JSONArray();

    /**
     * These three are copied in onCreate, before AppMenuShopShow reads them, so later changes to
     * the AllSanpDate values don't alter this screen's request.
     */
    private String Mallfunc_method_url = "";
    private String Mallfunc_method = "";
    private String Mallfunc_value_field = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mallactivity);
        ActivityScreenAdaptation();
        AllSanpDate.SPListApp2Type = "2073";
        mallactivityimg = findViewById(R.id.mallactivityimg);
        AllSanpDate.SPListstrimg = 3;
        SPListData.id = "-100";
        // Assigned before AddActivity and before the request, because both use act.
        act = this;
        AllSanpDate.ShowERP = false;
        TabActivityActivityData.AddActivity(act);
        fragmentManager = getSupportFragmentManager();
        recyclerView = findViewById(R.id.recyclerView);
        Mallfunc_method_url = AllSanpDate.func_method_url;
        Mallfunc_method = AllSanpDate.func_method;
        Mallfunc_value_field = AllSanpDate.func_value_field;
        AppMenuShopShow();
    }

    /**
     * Maps codes S001 to S006 onto tab1 to tab6: a fragment is created and added to fl_content on
     * its first selection and only shown afterwards. An unknown code leaves every fragment hidden.
     * ShowTab must not be null, since equals is called on it.
     */
    public void setTabSelection(String ShowTab) {
        // 开启一个Fragment事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(fragmentTransaction);
        if (ShowTab.equals("S001")) {
            if (tab1 == null) {
                // 如果Tab1为空，则创建一个并添加到界面上
                tab1 = new MallActivityTab1();
                fragmentTransaction.add(R.id.fl_content, tab1);
            } else {
                // 如果Tab1不为空，则直接将它显示出来
                fragmentTransaction.show(tab1);
            }
        }
        if (ShowTab.equals("S002")) {
            if (tab2 == null) {
                // 如果Tab2为空，则创建一个并添加到界面上
                tab2 = new MallActivityTab2();
                fragmentTransaction.add(R.id.fl_content, tab2);
            } else {
                // 如果Tab2不为空，则直接将它显示出来
                fragmentTransaction.show(tab2);
            }
        }
        if (ShowTab.equals("S003")) {
            if (tab3 == null) {
                // 如果Tab3为空，则创建一个并添加到界面上
                tab3 = new MallActivityTab3();
                fragmentTransaction.add(R.id.fl_content, tab3);
            } else {
                // 如果Tab3不为空，则直接将它显示出来
                fragmentTransaction.show(tab3);
            }
        }
        if (ShowTab.equals("S004")) {
            if (tab4 == null) {
                // 如果Tab4为空，则创建一个并添加到界面上
                tab4 = new MallActivityTab4();
                fragmentTransaction.add(R.id.fl_content, tab4);
            } else {
                // 如果Tab4不为空，则直接将它显示出来
                fragmentTransaction.show(tab4);
            }
        }
        if (ShowTab.equals("S005")) {
            if (tab5 == null) {
                // 如果Tab5为空，则创建一个并添加到界面上
                tab5 = new MallActivityTab5();
                fragmentTransaction.add(R.id.fl_content, tab5);
            } else {
                // 如果Tab5不为空，则直接将它显示出来
                fragmentTransaction.show(tab5);
            }
        }
        if (ShowTab.equals("S006")) {
            if (tab6 == null) {
                // 如果Tab6为空，则创建一个并添加到界面上
                tab6 = new MallActivityTab6();
                fragmentTransaction.add(R.id.fl_content, tab6);
            } else {
                // 如果Tab6不为空，则直接将它显示出来
                fragmentTransaction.show(tab6);
            }
        }
        // Allowing state loss lets a commit that runs after onSaveInstanceState go through instead
        // of throwing IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Highlights bar position i for other code. It needs SetRadioButton to have run first, since
     * topAdapter is null before then, and i must be within TopList.
     */
    public void adaptershow(int i) {
        topAdapter.setSelectedPosition2(i, TopList.get(i).func_no);
    }


    /**
     * Posts initParams(Mallfunc_method) plus func_value_field to Mallfunc_method_url. When
     * Retstatus is false, the reply is handled by retvalue.status: 1 parses and rebuilds, 0 reuses
     * earlier data, and any other value shows msg and calls ForcedExit.
     */
    public void AppMenuShopShow() {//获取菜单数据，为了知道，主要显示哪几个小菜单
        ConfigUrl configUrl = new ConfigUrl(Mallfunc_method_url);
        Map<String, String> pas = initParams(Mallfunc_method);
        pas.put("func_value_field", Mallfunc_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            // Each getJSONObject or getString throws JSONException when a key is
                            // missing. The catch below then skips every later step, so message 100
                            // is never sent and the bar is not built.
                            AllSanpDate.CompanyCoder_interchangeable = retvalue.getJSONObject("shop_company").getString("shop_company_code");
                            AllSanpDate.CompanyId_interchangeable = retvalue.getJSONObject("shop_company").getString("shop_company_id");
                            AllSanpDate.CompanyName_interchangeable = retvalue.getJSONObject("shop_company").getString("shop_company_name");
                            AllSanpDate.Companyslogeurl_interchangeable = retvalue.getJSONObject("shop_company").getString("shop_company_logo");
                            AllSanpDate.Companysrelation_type_interchangeable = retvalue.getJSONObject("shop_company").getString("shop_relation_type");

                            AllSanpDate.MallActivityTab1Popu1company_tv1 = retvalue.getJSONObject("shop_company").getJSONObject("shop_company_relation").getString("credit_limit_surplus");
                            AllSanpDate.MallActivityTab1Popu1company_tv4 = retvalue.getJSONObject("shop_company").getJSONObject("shop_company_relation").getString("account_balance");

                            AllSanpDate.MallActivityTab1Popu1company_tv2 = retvalue.getJSONObject("shop_company").getJSONObject("shop_company_relation").getString("agent_grade_str");
                            AllSanpDate.MallActivityTab1Popu1company_tv3 = retvalue.getJSONObject("shop_company").getJSONObject("shop_company_relation").getString("pirce_type_str");
                            AllSanpDate.MallActivityTab1Popu1company_tv5 = retvalue.getJSONObject("shop_company").getJSONObject("shop_company_relation").getString("integral");

                            // This list is parsed only to read the first entry's menu_back_url; a
                            // missing key stores an empty string. An empty data array makes get(0)
                            // throw IndexOutOfBoundsException, which the JSONException catch does
                            // not handle.
                            final List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (hashMaps.get(0).get("menu_back_url") != null) {
                                AllSanpDate.MallActivityTab1menu_back_url = hashMaps.get(0).get("menu_back_url").toString();
                            } else {
                                AllSanpDate.MallActivityTab1menu_back_url = "";
                            }

                            MallData.TabActivityhashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The first top-level entry's list is the menu for tab 1, and the list
                            // inside that menu's first element is kept separately as
                            // Frangment1json.
                            MallData.TabActivityTab1json = data.getJSONObject(0).getJSONArray("list");
                            MallData.Frangment1json = MallData.TabActivityTab1json.getJSONObject(0).getJSONArray("list");

                            MallData.TabActivityTab1jsonhashMaps = JSON.parseArray(MallData.TabActivityTab1json.toString(), HashMap.class);

                            // Scans the tab-1 menu for func_no 6101 to 6104 and stores each
                            // match's menu_back_url; with duplicates, the last match wins. Every
                            // element needs a func_no, or equals is called on null.
                            for (int i = 0; i < MallData.TabActivityTab1jsonhashMaps.size(); i++) {
                                if (MallData.TabActivityTab1jsonhashMaps.get(i).get("func_no").equals("6101")) {
                                    AllSanpDate.MallActivityTab1menu_back_url_6101 = MallData.TabActivityTab1jsonhashMaps.get(i).get("menu_back_url").toString();
                                }
                                if (MallData.TabActivityTab1jsonhashMaps.get(i).get("func_no").equals("6102")) {
                                    AllSanpDate.MallActivityTab1menu_back_url_6102 = MallData.TabActivityTab1jsonhashMaps.get(i).get("menu_back_url").toString();
                                }
                                if (MallData.TabActivityTab1jsonhashMaps.get(i).get("func_no").equals("6103")) {
                                    AllSanpDate.MallActivityTab1menu_back_url_6103 = MallData.TabActivityTab1jsonhashMaps.get(i).get("menu_back_url").toString();
                                }
                                if (MallData.TabActivityTab1jsonhashMaps.get(i).get("func_no").equals("6104")) {
                                    AllSanpDate.MallActivityTab1menu_back_url_6104 = MallData.TabActivityTab1jsonhashMaps.get(i).get("menu_back_url").toString();
                                }
                            }
                            // data must hold at least five entries, each with a list. A shorter
                            // array makes getJSONObject throw JSONException, caught below, and the
                            // handler is not signalled.
                            MallData.TabActivityTab2json = data.getJSONObject(1).getJSONArray("list");
                            MallData.TabActivityTab3json = data.getJSONObject(2).getJSONArray("list");
                            MallData.TabActivityTab4json = data.getJSONObject(3).getJSONArray("list");
                            MallData.TabActivityTab5json = data.getJSONObject(4).getJSONArray("list");
                            // handler1 was created with the activity on the main thread, so
                            // SetRadioButton runs there after this callback returns.
                            handler1.sendEmptyMessage(100);
                        } else if (retvalue.getInt("status") == 0) {
                            // With status 0 the handler is signalled only when an earlier response
                            // has filled data, so SetRadioButton builds from that older
                            // content.
                            if (data.length() > 0) {
                                handler1.sendEmptyMessage(100);
                            }
                        } else {
                            // The toast appears only for a non-empty msg. If msg is absent,
                            // getString throws first, and the catch then skips ForcedExit too.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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

    // 将所有的Fragment都置为隐藏状态。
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
        if (tab6 != null) {
            transaction.hide(tab6);
        }
    }

    /**
     * Builds one Tab5TopData per top-level entry, always with viewType 6 and end_sort "0". name,
     * id, func_no and is_display must be present, since toString is called on them. func_method
     * and func_method_url are optional and stay at their defaults when missing.
     */
    private void SetRadioButton() {

        for (int i = 0; i < MallData.TabActivityhashMaps.size(); i++) {
            final Tab5TopData bigItem = new Tab5TopData();
            bigItem.viewType = 6;
            bigItem.sort_name = MallData.TabActivityhashMaps.get(i).get("name").toString();
            bigItem.id = MallData.TabActivityhashMaps.get(i).get("id").toString();
            bigItem.end_sort = "0";
            bigItem.func_no = MallData.TabActivityhashMaps.get(i).get("func_no").toString();
            if (MallData.TabActivityhashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = MallData.TabActivityhashMaps.get(i).get("func_method").toString();
            }
            if (MallData.TabActivityhashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = MallData.TabActivityhashMaps.get(i).get("func_method_url").toString();
            }
            try {
                // isNull is true for a missing key or a JSON null. A value that isn't an array
                // makes getJSONArray throw; the exception is caught, and the entry keeps its
                // default func_value_field.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (MallData.TabActivityhashMaps.get(i).get("is_display").toString().equals("1")) {
                TopList.add(bigItem);
            }
        }

        // At least one entry must have is_display "1", or get(0) throws. The background image
        // changes only when the first shown tab is S001.
        if (TopList.get(0).func_no.equals("S001")) {
            mallactivityimg.setImageDrawable(getResources().getDrawable(R.drawable.mallback4));
        }

        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, CenterLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // The first entry is highlighted and opened at once, so the screen is never left without a
        // fragment once the bar exists.
        topAdapter.setSelectedPosition2(0, TopList.get(0).func_no);
        ShowFeatures(TopList.get(0).func_no, TopList.get(0).sort_name);
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // Order per click: store this entry's field text, open its feature, move the
                // highlight, then scroll the bar to position i.
                func_value_field = TopList.get(i).func_value_field;
                ShowFeatures(TopList.get(i).func_no, TopList.get(i).sort_name);
                topAdapter.setSelectedPosition2(i, TopList.get(i).func_no);
                linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
            }
        });

    }

    /**
     * Reads the default display's metrics into a new DisplayMetrics and returns the width in
     * pixels; the adapter receives it together with the entry count.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 0) {

        } else if (v.getId() == 1) {

        } else if (v.getId() == 2) {

        } else if (v.getId() == 3) {


        } else if (v.getId() == 4) {

        } else if (v.getId() == 5) {

        }
    }


    /**
     * func_no 9001 stores the tab name in CanUseFalseActivity and calls canUseFalse("Tab1"). 9002
     * stores it in IsPowerFalseActivityName and calls isPowerFalse("Tab1"). Every other code goes
     * to setTabSelection, so no fragment is switched for those two.
     */
    private void ShowFeatures(String features, String name) {
        if (features.equals("9001")) {
            AllSanpDate.CanUseFalseActivity = name;
            canUseFalse("Tab1");
        } else if (features.equals("9002")) {
            AllSanpDate.IsPowerFalseActivityName = name;
            isPowerFalse("Tab1");
        } else {
            setTabSelection(features);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every onStart, so the transparent status bar is set again after returning
        // from another screen.
        StatusBarUtil.setTransparentForImageViewInFragment(act, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * In the ERPSC flavor only the first back event is handled, because the repeat count must be
     * 0, so holding the key doesn't count as a second press. ERP and shbyyplatform call back() on
     * every back event. Other keys and flavors return false, leaving the event unconsumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (BuildConfig.FLAVOR.equals("ERPSC")) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                mexit();
                return true;
            }
        } else if (BuildConfig.FLAVOR.equals("ERP")) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                back();
                return true;
            }
        } else if (BuildConfig.FLAVOR.equals("shbyyplatform")) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                back();
                return true;
            }
        }


        return false;
    }

    /**
     * Static, so the two-second window is shared by every instance of this activity.
     */
    private static boolean isExit = false;

    /**
     * ERPSC 退出   不会直接退出
     */
    private void mexit() {
        // The first press sets the flag, shows a toast and schedules a Timer task that clears the
        // flag after 2000 ms on the timer's thread. A second press inside that window starts the
        // home screen with NEW_TASK, so the app goes to the background without this activity being
        // finished.
        if (!isExit) {
            isExit = true;
            Toast.makeText(act, getResources().getString(R.string.Press_the_exit_program_once), Toast.LENGTH_LONG).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, the
     * main thread, so what 100 can safely touch views. what 1 does nothing.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 100) {
                SetRadioButton();
            }
            if (msg.what == 1) {

            }

            super.handleMessage(msg);
        }
    };

    /**
     * Restores the shared list state to its starting values: empty lists, counts "0", position -1,
     * page 1, empty query. It then clears sort ids and MallData, turns ShowERP back on after
     * onCreate switched it off, returns result code 20 with an empty data extra, and finishes.
     */
    public void back() {
        // Clearing before replacing also empties the old list for any other code that still holds
        // a reference to it.
        AllSanpDate.SPListPopuLinkedList.clear();
        AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
        AllSanpDate.TopmLinkedList = new LinkedList<>();
        AllSanpDate.SPListcount_all = "0";
        AllSanpDate.SPListcount = "0";
        AllSanpDate.SPListrecyclerViewpoition = -1;
        // Sets the value back to 2, undoing the 3 that onCreate assigned.
        AllSanpDate.SPListstrimg = 2;
        AllSanpDate.SPListpage = 1;
        AllSanpDate.SPListsp_query = "";
        AllSanpDate.SavelistData = new ArrayList<>();
        SPListData.clearsort_id();
        MallData.Clear();
        AllSanpDate.ShowERP = true;
        Intent i = new Intent();
        i.putExtra("data", "");
        //调用setResult方法表示我将Intent对象返回给之前的那个Activity，这样就可以在onActivityResult方法中得到Intent对象，
        setResult(20, i);
        finish();
    }
}
