/*
 * Shows a five-page screen in which a horizontal tab strip and a ViewPager of five fragments stay
 * in step, with a bottom button whose label and action follow the selected page. A tab click and a
 * swipe both go through getData, which stores the index in poition, scrolls and highlights the
 * tab, and relabels the button. A button click then sends message 0 to one or two of five public
 * Handlers, chosen by poition. NewsList posts a request built from the func_* fields, query_str
 * and page, and stores the returned menu and rows in hashMaps and data. Leaving goes through back,
 * which returns result code 20.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FmPagerAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitTaskKSInfor extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {

    private LinearLayout back;
    private LinearLayout bottom;

    private LinearLayout ll_recyclerView;

    private RecyclerView recyclerView;
    private CenterLayoutManager linearLayoutManager2;
    /**
     * Tab entries in display order; an index here is also the ViewPager page index and the value
     * kept in poition.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private TabSzsy_TopAdapter topAdapter;
    private Tab5TopData bigItem;

    /**
     * Sent as the query_str parameter on each NewsList request.
     */
    public String query_str = "";

    /**
     * Sent as the page parameter, turned into a decimal string, e.g. 1 becomes "1".
     */
    public int page = 1;

    /**
     * Message targets for the bottom button: on page 0 or 1 both tab1handler1 and tab1handler2 get
     * message 0, and pages 2, 3 and 4 use tab1handler3, 4 and 5.
     */
    public Handler tab1handler1 = null;
    public Handler tab1handler2 = null;

    /**
     * tab1handler3 also gets message 1 once the contact permissions are granted.
     */
    public Handler tab1handler3 = null;
    public Handler tab1handler4 = null;
    public Handler tab1handler5 = null;

    /**
     * Rows from the last NewsList response with status 1; it is reset to an empty array when
     * status is 0.
     */
    JSONArray data = new JSONArray();
    /**
     * Menu entries parsed from data_menu, replaced on every response with status 0 or 1.
     */
    private List<HashMap> hashMaps = new ArrayList<>();

    private TextView bottomtv;
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";

    private ViewPager viewPager;

    /**
     * Index of the selected page, 0 to 4; it starts at 0, so the first tab is highlighted on open.
     */
    public int poition =0;
    private ArrayList<AbFragment> fragments = new ArrayList<>();

    /**
     * Holds the server message when a response has status 0, instead of showing it as a toast.
     */
    public String Strtvcontent = "";


    private LinearLayout ll_add;

    /**
     * Permissions asked for by newPermission through PermissionHelper via getPermissions.
     */
    public String[] mPermissions = new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"};

    public PermissionHelper mPermissionHelper;


    /**
     * Runs intview on the thread that owns this Handler when it gets message 1; NewsList sends
     * that only when called with "1".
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visittasksinfor);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        // The handlers are created before intview, so they are not null by the time a button click
        // or permission callback sends to them.
        tab1handler1 = new Handler();
        tab1handler2 = new Handler();
        tab1handler3 = new Handler();
        tab1handler4 = new Handler();
        tab1handler5 = new Handler();
        intview();

    }

    /**
     * Ends the screen with result code 20 and puts str in the "data" extra; both exit paths here
     * pass "".
     */
    public void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        this.setResult(20, intent);
        this.finish();
    }



    /**
     * Builds the parameters from initParams(func_method) plus three fields and posts them with a
     * wait message; str decides whether a successful reply also sends message 1 to handler.
     */
    private void NewsList(final String str) {
        ConfigUrl Config = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("query_str",query_str);
        pas.put("page",""+page);

        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus accepts the reply, Retstatustrue handles it;
                            // otherwise retvalue.status decides. Status 1 toasts msg as "yes" and
                            // takes data_menu and data, status 0 keeps msg and empties data, and
                            // any other status toasts "no" and calls ForcedExit.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject ret = jObj.getJSONObject("retvalue");
                                if (ret.getInt("status") == 1) {
                                    if (ret.getString("msg") != null && !ret.getString("msg").equals("")) {
                                        BToast.showText(act, ret.getString("msg"), AllSanpDate.BToastTime, "yes");
                                    }
                                    JSONArray data_menu = ret.getJSONArray("data_menu");
                                    // fastjson turns the menu array into a list with one HashMap
                                    // per JSON object.
                                    hashMaps = JSON.parseArray(data_menu.toString(),HashMap.class);
                                    data = ret.getJSONArray("data");
                                    if(str.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    }
                                } else if (ret.getInt("status") == 0) {
                                    if (ret.getString("msg") != null && !ret.getString("msg").equals("")) {
                                        Strtvcontent =  ret.getString("msg");
                                    }
                                    JSONArray data_menu = ret.getJSONArray("data_menu");
                                    hashMaps = JSON.parseArray(data_menu.toString(),HashMap.class);
                                    data = new JSONArray();
                                    if(str.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    }
                                } else {
                                    if (ret.getString("msg") != null && !ret.getString("msg").equals("")) {
                                        BToast.showText(act, ret.getString("msg"), AllSanpDate.BToastTime, "no");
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


    private void intview() {
        bottomtv = findViewById(R.id.bottomtv);
        bottom = findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        ll_recyclerView = findViewById(R.id.ll_recyclerView);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        ll_add = findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        ll_recyclerView.setVisibility(View.VISIBLE);


        // Five labels in order: updates, details, contacts, consignee, payer. Their order must
        // match the fragments added below, because one index selects both the tab and the page.
        bigItem = new Tab5TopData();
        bigItem.sort_name = "动态";
        bigItem.viewType = 0x08;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "详情";
        bigItem.viewType = 0x08;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "联系人";
        bigItem.viewType = 0x08;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "收货方";
        bigItem.viewType = 0x08;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "付款方";
        bigItem.viewType = 0x08;
        TopList.add(bigItem);


        recyclerView = findViewById(R.id.recyclerView);

        // The adapter gets the screen width in pixels and the tab count, here 5.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());

        topAdapter.setData(TopList);
        linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);

        topAdapter.setSelectedPosition(poition);


        // Fragment order matches TopList; page 2 is the contacts page, whose handler also receives
        // the permission message.
        fragments.add(new VisitTaskKSInforTab1());
        fragments.add(new VisitTaskKSInforTab2());
        fragments.add(new VisitTaskKSInforTab3());
        fragments.add(new VisitTaskKSInforTab4());
        fragments.add(new VisitTaskKSInforTab5());
        // With a limit equal to the tab count, all five pages stay attached when swiped off
        // screen.
        viewPager.setOffscreenPageLimit(TopList.size());
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        // A tab click first updates the strip and label, then moves the pager; when the page
        // actually changes, onPageSelected calls getData again with the same index, which repeats
        // the same updates.
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {

                getData(i);

                viewPager.setCurrentItem(i);

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and it leaves through back(""); any other key returns
        // false without calling the superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Clicks that ButtonUtils.isFastDoubleClick reports for this view id are dropped,
                // so a quick double tap finishes the screen only once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                }
                break;
            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Example: with poition 3 (consignee) only tab1handler4 gets message 0, while
                    // poition 0 or 1 reaches both tab1handler1 and tab1handler2.
                    if(poition == 2){
                        tab1handler3.sendEmptyMessage(0);
                    }else if(poition == 3){
                        tab1handler4.sendEmptyMessage(0);
                    }else if(poition == 4){
                        tab1handler5.sendEmptyMessage(0);
                    }else {
                        tab1handler1.sendEmptyMessage(0);
                        tab1handler2.sendEmptyMessage(0);
                    }
                }
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 100:
                // For request code 100, the method returns early when there is no intent or its
                // "data" extra is empty.
                if (intent == null || intent.getStringExtra("data").equals("")) {
                    return;
                } else {

                }
                break;
            default:
                break;
        }

    }


    /**
     * Reads the default display's metrics and returns its width in pixels, used above to size the
     * tabs.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void newPermission() {
        //动态权限申请
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        //权限通过
        tab1handler3.sendEmptyMessage(1);

    }

    @Override
    public void requestPermissionsFail() {
        //权限不通过
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results go to super when no helper has been created or the helper does not claim the
        // request code.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //将剩下的PermissionResult向下传递
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Example: i = 3 stores 3 in poition, scrolls to and highlights tab 3, and sets the button to
     * "add consignee"; i = 0 or 1 gives "visit".
     */
    private void getData(int i) {
        poition =i;
        // A fresh RecyclerView.State is passed to the CenterLayoutManager's smooth scroll to the
        // given position.
        linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(),i);
        topAdapter.setSelectedPosition(i);

        if(i==2){
            bottomtv.setText("新增联系人");
        }else  if(i==3){
            bottomtv.setText("新增收货人");
        }else  if(i==4){
            bottomtv.setText("新增付款方");
        }else {
            bottomtv.setText("拜访");
        }
    }


    //利用ViewPager控件做滑动，viewPager滑动到哪一屏就选中对应的项
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(final int position) {
            // A swipe takes the same path as a tab click, so poition, the highlight and the button
            // label follow the visible page.
            getData(position);
        }
    }

}
