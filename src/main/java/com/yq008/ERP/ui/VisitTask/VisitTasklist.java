/*
 * Loads a menu of visit-task categories from the server, then builds two horizontal tab strips and
 * a ViewPager with one VisitTasklistTab per category. onCreate copies the request target from
 * AllSanpDate and calls CrmVisitDoList("1"). When the reply has status 1 or 0, the menu is stored
 * in hashMaps and message 1 is posted to handler, which runs intview. intview turns hashMaps into
 * TopList and picks the start page from AllSanpDate.VisitTaskSubjectpoition. After that, getData
 * keeps the strip highlight, the pager page and the three func_* fields in step.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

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

public class VisitTasklist extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private ViewPager viewPager;
    private LinearLayout back;
    private RecyclerView recyclerView;
    private TabSzsy_TopAdapter topAdapter;
    private TabSzsy_TopAdapter topAdapter2;
    private CenterLayoutManager linearLayoutManager2;
    private CenterLayoutManager linearLayoutManager3;
    private LinearLayout ll_recyclerView;
    private LinearLayout ll_top;
    /**
     * Built from the server menu in intview; item i lines up with fragment i and with pager page
     * i.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * Holds three fixed labels; clicking one only moves its highlight.
     */
    private final List<Tab5TopData> TopList2 = new ArrayList<>();
    private Tab5TopData bigItem;
    private RecyclerView recyclerView2;
    public String query_str = "";
    public int page = 1;      //页码1开始
    /**
     * Has no handleMessage here; onActivityResult sends it message 0.
     */
    public Handler tab1handler = null;
    /**
     * Holds the "data" array of the last reply; it is reset to an empty array when the status is
     * 0.
     */
    JSONArray data = new JSONArray();
    /**
     * One map per entry of data_menu; intview calls toString on menu_name, func_method,
     * func_method_url and func_value_field, so each entry must carry all four keys.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * func_method_url, func_method and func_value_field first come from AllSanpDate, then are
     * replaced by the values of the selected category.
     */
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";
    /**
     * Index of the current category in TopList.
     */
    public int poition = 0;
    private ArrayList<AbFragment> fragments = new ArrayList<>();
    /**
     * Set from the reply's msg only when the status is 0 and msg is non-empty.
     */
    public String Strtvcontent = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visittasklist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        tab1handler = new Handler();
        // These must be set before CrmVisitDoList, which reads them to build the request.
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The argument "1" makes a status 1 or 0 reply go on to build the view; any other value
        // would only refresh hashMaps and data.
        CrmVisitDoList("1");
    }
    public void back(String str){
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }
    /**
     * Message 1 is the only one acted on; it defers intview from the HTTP callback to this
     * handler.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
            }
            super.handleMessage(msg);
        }
    };
    private void CrmVisitDoList(final String str){
        new ConfigUrl(func_method_url);
        Map<String, String > params = initParams(func_method);
        params.put("func_value_field", func_value_field);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus is true, the whole reply goes to Retstatustrue and
                            // retvalue is not read here.
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else{
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if(retvalue.getInt("status")==1) {
                                    JSONArray data_menu = retvalue.getJSONArray("data_menu");
                                    hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                                    data = retvalue.getJSONArray("data");
                                    if(str.equals("1")){
                                        handler.sendEmptyMessage(1);
                                    }
                                }else if(retvalue.getInt("status")==0){
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                        Strtvcontent = retvalue.getString("msg");
                                    }
                                    JSONArray data_menu = retvalue.getJSONArray("data_menu");
                                    hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                                    data = new JSONArray();
                                    if(str.equals("1")){
                                        handler.sendEmptyMessage(1);
                                    }
                                } else {
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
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
     * Expects hashMaps to be filled. It adds to TopList and TopList2 and does not clear them
     * first.
     */
    private void intview(){
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "计划";
        bigItem.viewType = 15;
        TopList2.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "拜访";
        bigItem.viewType = 15;
        TopList2.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "任务";
        bigItem.viewType = 15;
        TopList2.add(bigItem);

        topAdapter2 = new TabSzsy_TopAdapter(act,getWindowsWidth(),TopList2.size());
        topAdapter2.setData(TopList2);
        linearLayoutManager3= new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager3);
        recyclerView2.setAdapter(topAdapter2);
        // The second of the three fixed labels is highlighted at start.
        topAdapter2.setSelectedPosition(1);
        topAdapter2.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                topAdapter2.setSelectedPosition(position);
            }
        });

        ll_recyclerView = (LinearLayout) findViewById(R.id.ll_recyclerView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        ll_recyclerView.setVisibility(View.VISIBLE);
        ll_top.setVisibility(View.VISIBLE);
        // Each menu map becomes a viewType 8 item that carries its own request target.
        for(int i=0;i<hashMaps.size();i++){
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
            bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            bigItem.func_value_field = hashMaps.get(i).get("func_value_field").toString();
            bigItem.viewType = 8;
            TopList.add(bigItem);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // Must be within 0 to TopList.size()-1; otherwise the get calls below throw
        // IndexOutOfBoundsException, which also happens when the menu is empty.
        poition = AllSanpDate.VisitTaskSubjectpoition;
        func_method_url = TopList.get(poition).func_method_url;
        func_method = TopList.get(poition).func_method;
        func_value_field = TopList.get(poition).func_value_field;
        topAdapter.setSelectedPosition(poition);
        // Creates one page per category, so pager positions and TopList positions match.
        for(int i=0;i<TopList.size();i++){
            fragments.add(new VisitTasklistTab());
        }
        // The limit equals the page count, so every page stays in memory once it has been created.
        viewPager.setOffscreenPageLimit(TopList.size());
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));//给ViewPager设置适配器
        // Jumps without animation. The listener is added afterwards, so it does not fire for this
        // first page; the fields were already set above.
        viewPager.setCurrentItem(poition, false);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());//页面变化时的监听器
        // A click first updates the selection and fields. setCurrentItem then fires
        // onPageSelected, which calls getData again with the same position.
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                getData(position);
                viewPager.setCurrentItem(position);
            }
        });
    }
    /**
     * Shared by tab clicks and page swipes. For example, swiping to page 2 sets poition to 2,
     * scrolls the strip to item 2, highlights it and loads item 2's func_* values.
     */
    private void getData(int position){
        poition = position;
        linearLayoutManager2.smoothScrollToPosition(recyclerView,new RecyclerView.State(), position);
        topAdapter.setSelectedPosition(position);
        func_method_url = TopList.get(position).func_method_url;
        func_method = TopList.get(position).func_method;
        func_value_field = TopList.get(position).func_value_field;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            default:
                break;
            // The back key returns an empty "data" result instead of the default back handling.
            case KeyEvent.KEYCODE_BACK:
                back("");
                handled = true;
                break;
        }
        // Keys other than back return false without calling super.
        return handled;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick filters rapid repeat taps on the same view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            // The tap passes the double-click filter but has no action.
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 counts here, and the returned Intent must carry a "data" string. A
        // non-empty value sends message 0 to tab1handler.
        if (requestCode == 100 && data != null) {
            if(!data.getStringExtra("data").equals("")){
                tab1handler.sendEmptyMessage(0);
            }
        }
    }
    /**
     * Reads the display width in pixels; both strip adapters receive it.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    /**
     * Routes swipes through getData; the scroll callbacks do nothing.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            getData(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
