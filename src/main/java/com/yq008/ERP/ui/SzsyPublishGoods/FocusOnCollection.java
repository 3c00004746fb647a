/*
 * Shows the signed-in user's saved lists as up to four tabs, all built from one menu request.
 * getMenu posts the method, URL and field held in AllSanpDate. A status 0 or 1 reply stores
 * data_menu and data, then sends message 1 so that intview builds the search box and tab strip.
 * setTabSelection copies the chosen menu's method, URL and field back into those same AllSanpDate
 * statics before it shows that tab's fragment. A search key press sends message 0 to the public
 * handler at index poition, so the search goes to whatever handler sits in the current tab's slot.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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

/**
 * 我的收藏 / 我的关注 (5801, 5802): asks the menu's method for the tab menus (data_menu) and the first
 * tab's rows (data), then shows up to four FocusOnCollectionTab pages, one per menu, with a shared
 * search box. Each tab lists through AllSanpDate.func_method of its menu.
 */
public class FocusOnCollection extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Rows from the menu reply's data field, meant for the first tab; an empty array when the
     * reply's data is null.
     */
    public JSONArray data = new JSONArray();
    /**
     * Always holds the search box's current text, because afterTextChanged updates it on every
     * edit.
     */
    public String sp_query = "";
    /**
     * Search targets, indexed by tab position; the search listener reads the handler at index
     * poition.
     */
    public Handler tab1handler1, tab1handler2, tab1handler3, tab1handler4;
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * One slot per tab position. A fragment is created the first time its tab is chosen, then kept
     * and hidden rather than removed.
     */
    private final Fragment[] tabs = new Fragment[4];
    /**
     * Index of the tab now shown; it picks which handler receives a search.
     */
    private int poition = 0;
    private ClearWriteEditText et;
    private RecyclerView recyclerView;
    private TabSzsy_TopAdapter topAdapter;
    /**
     * Menu entries from the reply; intview uses at most the first four.
     */
    private JSONArray data_menu = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focusoncollection);
        ActivityScreenAdaptation();
        // Every slot gets a plain Handler, which ignores messages, so hs[poition] is never null
        // from the start.
        tab1handler1 = new Handler();
        tab1handler2 = new Handler();
        tab1handler3 = new Handler();
        tab1handler4 = new Handler();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        getMenu();
    }

    private void getMenu() {
        // The first request uses whatever method, URL and value field AllSanpDate holds when this
        // screen opens; setTabSelection later overwrites those same statics with the chosen menu's
        // values.
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        // Asks for page 1 with an empty query, the unfiltered start of the list.
        pas.put("page", "1");
        pas.put("query_str", "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Both status 1 and status 0 build the tabs. Any other status shows msg
                        // when it is non-empty and then calls ForcedExit.
                        if (retvalue.getInt("status") == 1 || retvalue.getInt("status") == 0) {
                            data_menu = retvalue.getJSONArray("data_menu");
                            // isNull guards a reply whose data is null or missing, where
                            // getJSONArray would throw.
                            data = retvalue.isNull("data") ? new JSONArray() : retvalue.getJSONArray("data");
                            // Building the views is deferred to handler message 1 instead of
                            // running inside the callback.
                            handler.sendEmptyMessage(1);
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // On malformed JSON the error is only printed and no tabs are built.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Main-thread handler; only message 1 does anything, and it builds the screen.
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
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                sp_query = s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Handler[] hs = {tab1handler1, tab1handler2, tab1handler3, tab1handler4};
                    // Message 0 goes to the current tab's handler slot. Returning false lets the
                    // editor finish its default handling.
                    hs[poition].sendEmptyMessage(0);
                }
                return false;
            }
        });
        // fastjson turns data_menu into maps. Each entry needs menu_name, func_method and
        // func_method_url, because get(...).toString() is called on each of them.
        List<HashMap> hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
        // The cap of four matches the four fragment slots and the four handlers. For example, six
        // menus give tabs only for the first four.
        for (int i = 0; i < hashMaps.size() && i < 4; i++) {
            Tab5TopData bigItem = new Tab5TopData();
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
            bigItem.viewType = 3;
            bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            try {
                // func_value_field is read as a JSON array and stored as its JSON text. If it is
                // missing, the exception is printed and the item keeps its default value.
                bigItem.func_value_field = data_menu.getJSONObject(i).getJSONArray("func_value_field").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TopList.add(bigItem);
        }
        // With no menus the method returns before the tab strip is set up, so setTabSelection
        // never runs and no tab fragment is shown.
        if (TopList.size() == 0) {
            return;
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        topAdapter = new TabSzsy_TopAdapter(act, dm.widthPixels, TopList.size());
        topAdapter.setData(TopList);
        final CenterLayoutManager manager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(topAdapter);
        // Tab 0 is highlighted and shown first, which also points AllSanpDate at the first menu.
        topAdapter.setSelectedPosition(0);
        setTabSelection(0);
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                topAdapter.setSelectedPosition(i);
                setTabSelection(i);
                // After switching, the strip scrolls so that the tapped tab comes into view.
                manager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
            }
        });
    }

    /** Shows the tab at i (creating it once), with its menu's method as the list method. */
    public void setTabSelection(int i) {
        // poition is set first, so any later search reaches this tab's handler.
        poition = i;
        // These statics decide which method, URL and field the newly shown tab uses for its
        // requests.
        AllSanpDate.func_method = TopList.get(i).func_method;
        AllSanpDate.func_method_url = TopList.get(i).func_method_url;
        AllSanpDate.func_value_field = TopList.get(i).func_value_field;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every existing tab is hidden before one is added or shown, so exactly one tab is
        // visible.
        for (Fragment f : tabs) {
            if (f != null) {
                transaction.hide(f);
            }
        }
        // A fragment is created only on a tab's first selection. Later selections show the kept
        // instance, so its state survives switching.
        if (tabs[i] == null) {
            // Index 0 to 3 maps to FocusOnCollectionTab1 to Tab4; any index above 2 falls through
            // to Tab4.
            tabs[i] = i == 0 ? new FocusOnCollectionTab1() : i == 1 ? new FocusOnCollectionTab2()
                    : i == 2 ? new FocusOnCollectionTab3() : new FocusOnCollectionTab4();
            transaction.add(R.id.fl_content, tabs[i]);
        } else {
            transaction.show(tabs[i]);
        }
        // commitAllowingStateLoss commits even after the activity has saved its state, instead of
        // throwing. The change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns result code 20 with the given text under "data"; the back key and the back button
     * both pass an empty string.
     */
    public void back(String values) {
        Intent intent = new Intent();
        intent.putExtra("data", values);
        setResult(20, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen closes only through back, which sets the result
        // first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Taps that isFastDoubleClick flags for this id are ignored, so one close is not triggered
        // twice.
        if (view.getId() == R.id.back && !ButtonUtils.isFastDoubleClick(view.getId())) {
            back("");
        }
    }
}
