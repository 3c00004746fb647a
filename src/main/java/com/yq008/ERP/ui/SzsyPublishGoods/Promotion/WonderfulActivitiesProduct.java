/*
 * An Android screen that fetches a tab menu from the server, builds a horizontal tab strip from
 * it, and swaps five fragments in one container as the user picks tabs. onCreate posts the
 * request, and a status 1 or 0 reply stores the menu and then posts message 1 to the local
 * handler, which runs intview to wire the search box, fill the tab list and show the first
 * fragment. The selected index lives in the static AllSanpDate.WonderfulActivitiesOrderpoition,
 * which the text watcher, the search action and the tab click all read. Leaving by the back key or
 * the back button returns an empty "data" extra with result code 20.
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

public class WonderfulActivitiesProduct extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private LinearLayout back;
    private LinearLayout ll_sure;
    private TabSzsy_TopAdapter topAdapter;
    private RecyclerView recyclerView;
    private Tab5TopData bigItem;
    /**
     * One entry per menu item, filled in intview, so an adapter position and a list index name the
     * same tab.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private LinearLayout ll_recyclerView;
    private LinearLayout ll_top;
    public ClearWriteEditText et;
    /**
     * Search text kept per tab, with indexes 0 to 4 matching WonderfulActivitiesOrderpoition, so
     * switching tabs can restore each tab's own query into et.
     */
    public String sp_query0="";
    public String sp_query1="";
    public String sp_query2="";
    public String sp_query3="";
    public String sp_query4="";
    WonderfulActivitiesProducttab1 tab1;
    WonderfulActivitiesProducttab2 tab2;
    WonderfulActivitiesProducttab3 tab3;
    WonderfulActivitiesProducttab4 tab4;
    WonderfulActivitiesProducttab5 tab5;
    /**
     * One handler per tab; when the user presses search, message 0 goes to the handler whose tab
     * is selected.
     */
    public  Handler tab1handler =null;
    public  Handler tab1handler1 =null;
    public  Handler tab1handler2 =null;
    public  Handler tab1handler3 =null;
    public  Handler tab1handler4 =null;
    private FragmentManager fragmentManager;
    /**
     * Raw arrays from the latest reply; hashMaps is data_menu parsed by fastjson, and intview
     * indexes hashMaps by data_menu's length, so both must hold the same entries.
     */
    public JSONArray data_menu = new JSONArray();
    public JSONArray data = new JSONArray();
    private List<HashMap> hashMaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivitiesporder);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        ActivityScreenAdaptation();
        // The handlers must exist before intview can route search actions to them.
        tab1handler =new Handler();
        tab1handler1 =new Handler();
        tab1handler2 =new Handler();
        tab1handler3 =new Handler();
        tab1handler4 =new Handler();
        fragmentManager = getSupportFragmentManager();
        // Position "1" makes the success path post message 1, which builds the view; "2" posts
        // message 2, which the handler does nothing with.
        RelationRechargeOrderList("1");
    }

    /**
     * Posts the method in AllSanpDate.func_method to the URL in AllSanpDate.func_method_url, with
     * func_value_field as a parameter; position only picks which message follows a good reply.
     */
    private void RelationRechargeOrderList(final String position) {
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field",AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, Retstatustrue handles the reply and no menu is
                    // stored here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else  {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1){
                            data_menu =retvalue.getJSONArray("data_menu");
                            data =retvalue.getJSONArray("data");
                            hashMaps= JSON.parseArray(data_menu.toString(),HashMap.class);
                            if (position.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }else if (position.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                        }else if (retvalue.getInt("status")==0) {
                            data_menu =retvalue.getJSONArray("data_menu");
                            hashMaps= JSON.parseArray(data_menu.toString(),HashMap.class);
                            data =new JSONArray();
                            if (position.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }else if (position.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                        }else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * Both exits of this screen pass "", so the caller always gets an empty "data" extra with code
     * 20.
     */
    public void back(String value){
        Intent data = new Intent();
        data.putExtra("data", value);
        setResult(20, data);
        finish();
    }
    /**
     * Must run only after data_menu and hashMaps are set; it appends to TopList, so a second run
     * would duplicate every tab.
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
                // Saves the typed text into the slot of the selected tab; an index outside 0 to 4
                // stores nothing.
                if ( AllSanpDate.WonderfulActivitiesOrderpoition==0){
                    sp_query0=s.toString();
                }else if ( AllSanpDate.WonderfulActivitiesOrderpoition==1){
                    sp_query1=s.toString();
                }else if ( AllSanpDate.WonderfulActivitiesOrderpoition==2){
                    sp_query2=s.toString();
                }else if (AllSanpDate.WonderfulActivitiesOrderpoition==3){
                    sp_query3=s.toString();
                }else if ( AllSanpDate.WonderfulActivitiesOrderpoition==4){
                    sp_query4=s.toString();
                }
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is acted on; returning false lets the editor still apply
                // its default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    if ( AllSanpDate.WonderfulActivitiesOrderpoition==0){
                        tab1handler.sendEmptyMessage(0);
                    }else if ( AllSanpDate.WonderfulActivitiesOrderpoition==1){
                        tab1handler1.sendEmptyMessage(0);
                    }else if ( AllSanpDate.WonderfulActivitiesOrderpoition==2){
                        tab1handler2.sendEmptyMessage(0);
                    }else if (AllSanpDate.WonderfulActivitiesOrderpoition==3){
                        tab1handler3.sendEmptyMessage(0);
                    }else if ( AllSanpDate.WonderfulActivitiesOrderpoition==4){
                        tab1handler4.sendEmptyMessage(0);
                    }
                }
                return false;
            }
        });
        ll_recyclerView =(LinearLayout)findViewById(R.id.ll_recyclerView);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        ll_recyclerView.setVisibility(View.VISIBLE);

        // Each menu entry becomes one item of viewType 3. With three entries, TopList gets three
        // items carrying each entry's name, method and URL, plus its func_value_field array turned
        // back into a JSON string.
        for (int i=0 ;i < data_menu.length();i++){
            bigItem = new Tab5TopData();
            bigItem.sort_name=hashMaps.get(i).get("menu_name").toString();
            bigItem.viewType=3;
            bigItem.func_method=hashMaps.get(i).get("func_method").toString();
            bigItem.func_method_url=hashMaps.get(i).get("func_method_url").toString();
            try {
                bigItem.func_value_field=data_menu.getJSONObject(i).getJSONArray("func_value_field").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TopList.add(bigItem);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        topAdapter = new TabSzsy_TopAdapter(act,getWindowsWidth(),TopList.size());
        topAdapter.setData(TopList);
        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // The first selection comes from WonderfulActivitiesOrderlabel_key, and both the adapter
        // highlight and the shown fragment follow it.
        AllSanpDate.WonderfulActivitiesOrderpoition=AllSanpDate.WonderfulActivitiesOrderlabel_key;
        topAdapter.setSelectedPosition(AllSanpDate.WonderfulActivitiesOrderpoition);
        setTabSelection(AllSanpDate.WonderfulActivitiesOrderpoition+"");
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.WonderfulActivitiesOrderpoition=i;
                topAdapter.setSelectedPosition(AllSanpDate.WonderfulActivitiesOrderpoition);
                AllSanpDate.func_method=TopList.get(i).func_method;
                AllSanpDate.func_method_url=TopList.get(i).func_method_url;
                AllSanpDate.func_value_field=TopList.get(i).func_value_field;
                setTabSelection(AllSanpDate.WonderfulActivitiesOrderpoition+"");
                if ( AllSanpDate.WonderfulActivitiesOrderpoition==0){
                    et.setText(sp_query0);
                }else if ( AllSanpDate.WonderfulActivitiesOrderpoition==1){
                    et.setText(sp_query1);
                }else if ( AllSanpDate.WonderfulActivitiesOrderpoition==2){
                    et.setText(sp_query2);
                }else if ( AllSanpDate.WonderfulActivitiesOrderpoition==3){
                    et.setText(sp_query3);
                }else if ( AllSanpDate.WonderfulActivitiesOrderpoition==4){
                    et.setText(sp_query4);
                }
                // Scrolls the strip so that item i comes into view.
                linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
            }
        });

    }

    /**
     * Hides every created fragment, then adds the chosen one into fl_content on first use or just
     * shows it later, so each tab fragment is created once and reused. "0" maps to tab1 through
     * "4" to tab5; any other value leaves them all hidden.
     */
    public void setTabSelection(String poition) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        if (poition.equals("0")){
            if (tab1==null){
                tab1 = new WonderfulActivitiesProducttab1();
                fragmentTransaction.add(R.id.fl_content, tab1);
            }else {
                fragmentTransaction.show(tab1);
            }
        }
        if (poition.equals("1")){
            if (tab2==null){
                tab2 = new WonderfulActivitiesProducttab2();
                fragmentTransaction.add(R.id.fl_content, tab2);
            }else {
                fragmentTransaction.show(tab2);
            }
        }
        if (poition.equals("2")){
            if (tab3==null){
                tab3 = new WonderfulActivitiesProducttab3();
                fragmentTransaction.add(R.id.fl_content, tab3);
            }else {
                fragmentTransaction.show(tab3);
            }
        }
        if (poition.equals("3")){
            if (tab4==null){
                tab4 = new WonderfulActivitiesProducttab4();
                fragmentTransaction.add(R.id.fl_content, tab4);
            }else {
                fragmentTransaction.show(tab4);
            }
        }
        if (poition.equals("4")){
            if (tab5==null){
                tab5 = new WonderfulActivitiesProducttab5();
                fragmentTransaction.add(R.id.fl_content, tab5);
            }else {
                fragmentTransaction.show(tab5);
            }
        }
        // Lets the commit go ahead even after the activity state has been saved; the change may
        // then be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }
    //隐藏碎片
    private void hideFragments(FragmentTransaction transaction) {
        if (tab1!=null){
            transaction.hide(tab1);
        }
        if (tab2!=null){
            transaction.hide(tab2);
        }
        if (tab3!=null){
            transaction.hide(tab3);
        }
        if (tab4!=null){
            transaction.hide(tab4);
        }
        if (tab5!=null){
            transaction.hide(tab5);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 builds the view; other messages fall through to the default handling.
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key is consumed and closes the screen through back; every other key returns
        // false without calling the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            handled = true;
            back("");
        }
        return handled;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick, keyed by the view id, drops rapid repeat taps so back runs
                // once.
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
     * Width in pixels of the default display, passed to the tab adapter along with the tab count.
     */
    public  int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
