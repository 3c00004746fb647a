/*
 * Activity that fetches a menu from the server and turns it into a horizontal tab strip with up to
 * four fragment pages. onCreate creates four Handlers and sends the request with key "1". On
 * success, the callback stores data_menu and data, parses the menu into maps and posts message 1
 * to the main handler, which runs intview. intview wires the search box, fills the tab adapter and
 * shows the fragment for the shared index AllSanpDate.WonderfulActivitiesOrderpoition. Each tab
 * keeps its own query text, and a search action posts message 0 to that tab's handler.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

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
 * 精彩活动首页
 */
public class WonderfulActivitiesOrder extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back, ll_sure;
    private LinearLayout ll_top, ll_recyclerView;
    private RecyclerView recyclerView;
    private Tab5TopData bigItem;
    /**
     * Filled in intview with one entry per data_menu item, so a tab position indexes both this
     * list and the fragment set.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private TabSzsy_TopAdapter topAdapter;

    private FragmentManager fragmentManager;

    /**
     * Assigned only in intview, so it stays null until the first successful menu response is
     * handled.
     */
    public ClearWriteEditText et;
    /**
     * One saved query per tab index 0 to 3. afterTextChanged writes the slot for the current
     * index, and a tab click copies the new index's slot back into et.
     */
    public String sp_query0 = "", sp_query1 = "", sp_query2 = "", sp_query3 = "";
    /**
     * One handler per tab index. A search action sends message 0 to the handler matching the
     * current index.
     */
    public Handler tab1handler = null, tab1handler1 = null, tab1handler2 = null, tab1handler3 = null;
    public boolean tab1handlerb = false, tab1handler1b = false, tab1handler2b = false, tab1handler3b = false;
    /**
     * data_menu holds the raw menu array. data holds the payload, and a status 0 response replaces
     * it with an empty array.
     */
    public JSONArray data_menu = new JSONArray(), data = new JSONArray();
    /**
     * Same order as data_menu, so intview can read both by the same index.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Each fragment is created on its first selection and then reused by show and hide.
     */
    WonderfulActivitiesOrdertab1 tab1;
    WonderfulActivitiesOrdertab2 tab2;
    WonderfulActivitiesOrdertab3 tab3;
    WonderfulActivitiesOrdertab4 tab4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivitiesporder);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();/** 屏幕适配 */
        // Created before the request so they already exist when intview shows a tab fragment.
        tab1handler = new Handler();
        tab1handler1 = new Handler();
        tab1handler2 = new Handler();
        tab1handler3 = new Handler();
        fragmentManager = getSupportFragmentManager();
        // Key "1" makes the response post message 1, which builds the view.
        RelationRechargeOrderList("1");
    }

    private void RelationRechargeOrderList(final String handler_key) {
        // The endpoint, method name and value field all come from static AllSanpDate fields. A tab
        // click in intview overwrites them with the chosen menu entry's values.
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> params = initParams(AllSanpDate.func_method);
        params.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject object) {
                try {
                    // When Retstatus is true, the whole response goes to Retstatustrue. Otherwise
                    // retvalue.status decides: 1 loads both arrays, 0 loads only the menu and
                    // clears data, and any other value shows msg and calls ForcedExit.
                    if (Retstatus(object)) {
                       Retstatustrue(object);
                    } else {
                        JSONObject jsonObject = object.getJSONObject("retvalue");
                        if (jsonObject.getInt("status") == 1) {
                            data_menu = jsonObject.getJSONArray("data_menu");
                            data = jsonObject.getJSONArray("data");
                            // fastjson turns each menu object into a map keyed by its field names,
                            // such as menu_name and func_method.
                            hashMaps =  JSON.parseArray(data_menu.toString(), HashMap.class);
                            // Key "1" posts message 1, which runs intview. Key "2" posts message
                            // 2, and handleMessage takes no action on it.
                            if (handler_key.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }else if (handler_key.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                        } else if (jsonObject.getInt("status") == 0) {
                            data_menu = jsonObject.getJSONArray("data_menu");
                            hashMaps =  JSON.parseArray(data_menu.toString(), HashMap.class);
                            // Clearing data keeps items from an earlier status 1 response from
                            // staying in the field.
                            data = new JSONArray();
                            if (handler_key.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }else if (handler_key.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                        }
                        else {

                            // org.json getString throws JSONException when "msg" is absent. The
                            // catch below then runs, and ForcedExit is skipped.
                            if (jsonObject.getString("msg")!=null && !jsonObject.getString("msg").equals("")){
                                BToast.showText(act,jsonObject.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            ForcedExit(object);
                        }
                    }
                } catch (JSONException e) {
                    // Any JSON error only prints the stack trace, and intview is never reached, so
                    // the screen gets no tabs.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Created during field initialisation on the main thread, so intview runs on the UI thread.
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
     * Finishes with result code 20 and the given text under "data". Both back paths in this class
     * pass an empty string.
     */
    public void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        this.setResult(20, data);
        this.finish();
    }

    /**
     * TopList is never cleared, so each call appends another copy of the menu and attaches the
     * listeners again.
     */
    private void intview() {
        et = findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The current tab index picks which query slot receives the text. An index above 3
                // stores nothing.
                if (AllSanpDate.WonderfulActivitiesOrderpoition == 0) {
                    sp_query0 = editable.toString();
                } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 1) {
                    sp_query1 = editable.toString();
                } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 2) {
                    sp_query2 = editable.toString();
                }else if (AllSanpDate.WonderfulActivitiesOrderpoition == 3) {
                    sp_query3 = editable.toString();
                }
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false below lets the default editor-action handling continue after the
                // search message is posted.
                if (i == EditorInfo.IME_ACTION_SEARCH) {//如果是搜索
                    if (AllSanpDate.WonderfulActivitiesOrderpoition == 0) {
                       tab1handler.sendEmptyMessage(0);
                    } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 1) {
                       tab1handler1.sendEmptyMessage(0);
                    } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 2) {
                       tab1handler2.sendEmptyMessage(0);
                    }else if (AllSanpDate.WonderfulActivitiesOrderpoition == 3) {
                       tab1handler3.sendEmptyMessage(0);
                    }
                }
                return false;
            }
        });

        ll_recyclerView = findViewById(R.id.ll_recyclerView);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        ll_top = findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        ll_recyclerView.setVisibility(View.VISIBLE);
        for (int i = 0; i < data_menu.length(); i++) {
            bigItem = new Tab5TopData();
            // hashMaps and data_menu come from the same array, so index i points to the same menu
            // entry in both.
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
            bigItem.viewType = 3;
            bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            try {
                // The value field is kept as its JSON text. For example, an array of two field
                // names is stored as that array's string form, not as a list.
                bigItem.func_value_field = data_menu.getJSONObject(i).getJSONArray("func_value_field").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TopList.add(bigItem);
        }
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter receives the screen width in pixels from getWindowsWidth and the number of
        // tabs.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);

        // The starting tab comes from WonderfulActivitiesOrderlabel_key. setTabSelection gets it
        // as a string, so only "0" to "3" match a fragment, and any other value adds none.
        AllSanpDate.WonderfulActivitiesOrderpoition = AllSanpDate.WonderfulActivitiesOrderlabel_key;
        topAdapter.setSelectedPosition(AllSanpDate.WonderfulActivitiesOrderpoition);
        setTabSelection(AllSanpDate.WonderfulActivitiesOrderpoition + "");
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // The index is updated before et.setText below. The afterTextChanged it triggers
                // then writes the restored text back into the same slot, not into the previous
                // tab's slot.
                AllSanpDate.WonderfulActivitiesOrderpoition = position;
                topAdapter.setSelectedPosition(position);
                // Copies the clicked entry's method, URL and value field into AllSanpDate, where
                // the next request built with those fields will read them.
                AllSanpDate.func_method = TopList.get(position).func_method;
                AllSanpDate.func_method_url = TopList.get(position).func_method_url;
                AllSanpDate.func_value_field = TopList.get(position).func_value_field;
                setTabSelection(AllSanpDate.WonderfulActivitiesOrderpoition + "");
                if (AllSanpDate.WonderfulActivitiesOrderpoition == 0) {
                    et.setText(sp_query0);
                } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 1) {
                    et.setText(sp_query1);
                } else if (AllSanpDate.WonderfulActivitiesOrderpoition == 2) {
                    et.setText(sp_query2);
                }else if (AllSanpDate.WonderfulActivitiesOrderpoition == 3) {
                    et.setText(sp_query3);
                }
                // The fresh RecyclerView.State is only there to satisfy the scroll call, which
                // brings the clicked tab into view.
                linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            }
        });
    }

    /**
     * Hides every fragment created so far, then adds or shows the one for the index, all in a
     * single transaction. "0" to "3" map to tab1 to tab4.
     */
    public void setTabSelection(String i) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (i.equals("0")) {
            if (tab1 == null) {
                tab1 = new WonderfulActivitiesOrdertab1();
                transaction.add(R.id.fl_content, tab1);
            } else {
                transaction.show(tab1);
            }
        }
        if (i.equals("1")) {
            if (tab2 == null) {
                tab2 = new WonderfulActivitiesOrdertab2();
                transaction.add(R.id.fl_content, tab2);
            } else {
                transaction.show(tab2);
            }
        }
        if (i.equals("2")) {
            if (tab3 == null) {
                tab3 = new WonderfulActivitiesOrdertab3();
                transaction.add(R.id.fl_content, tab3);
            } else {
                transaction.show(tab3);
            }
        }
        if (i.equals("3")) {
            if (tab4 == null) {
                tab4 = new WonderfulActivitiesOrdertab4();
                transaction.add(R.id.fl_content, tab4);
            } else {
                transaction.show(tab4);
            }
        }
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, for example when the response arrives in the background. The change may then
        // be lost on restore.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through back(""), so the caller receives result code 20. Returning
        // true consumes the key, and other keys return false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Quick repeated taps on the same view id are ignored, so back runs only once for
                // a burst of taps.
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

    }

    /**
     * Full width of the default display in pixels, read from its DisplayMetrics.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
