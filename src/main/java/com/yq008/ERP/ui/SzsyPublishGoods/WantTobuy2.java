/*
 * Shows a screen whose tab bar and pages come from a server reply. onCreate sends the
 * "PlatRequestSpList" request, and a successful reply is parsed into `data`, `data_menu` and their
 * HashMap copies. Status 1 or 0 with type "1" posts message 1 to `handler`, which runs intview on
 * the main thread. intview builds one tab and one WantTobuy2Frag per menu entry. Tab clicks and
 * page swipes keep the highlighted tab and the pager in step, and both exit paths call back("").
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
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

public class WantTobuy2 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TabSzsy_TopAdapter topAdapter;
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private ViewPager viewPager;
    private ArrayList<AbFragment> fragments;
    private FragmentPagerAdapter mAdapetr;
    private Tab5TopData bigItem;
    private LinearLayout back,ll_add;
    public ClearWriteEditText et;
    public String sp_query0 = "";
    public String sp_queryonlysp = "";

    /**
     * Rows of the reply's "data" array, parsed into maps; stays an empty list until a status-1
     * reply arrives.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Raw menu array, kept beside its HashMap copy because intview reads each entry's
     * "func_value_field" as a JSON array from it.
     */
    JSONArray data_menu = new JSONArray();
    List<HashMap> hashMapsdata_menu = new ArrayList<>();
    JSONArray data = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanttobuy2);
        StatusBarUtil.setTransparentForImageViewInFragment(WantTobuy2.this, null);
        ActivityScreenAdaptation();
        // Created before the request is sent, so the search action has a handler to post to once
        // intview wires it up.
        tab1handler = new Handler();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Type "1" is the only value passed in the shown code, and it is the one that asks for the
        // views to be built after parsing.
        PlatRequestSpList("1");
    }

    private void PlatRequestSpList(final String type) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> Params = initParams("PlatRequestSpList");
        sendJsonObjectPost(Params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, the reply goes to Retstatustrue and none of the
                    // fields below are touched.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            // fastjson turns each JSON object into a HashMap, so entry i of
                            // hashMaps matches entry i of `data`.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            data_menu = retvalue.getJSONArray("data_menu");
                            hashMapsdata_menu = JSON.parseArray(data_menu.toString(), HashMap.class);
                            // For any other type the fields are refreshed but the views are not
                            // rebuilt.
                            if (type.equals("1")) {
                                // Posting to `handler` rather than calling intview here puts view
                                // setup in a message on the handler's looper.
                                handler.sendEmptyMessage(1);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            data_menu = retvalue.getJSONArray("data_menu");
                            hashMapsdata_menu = JSON.parseArray(data_menu.toString(), HashMap.class);
                            if(retvalue.getString("msg")!=null) {
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // Any other status shows a non-empty message, then hands the whole
                            // reply to ForcedExit.
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
 * Both the back button and the back key call this with "", so the caller gets result code 20 with
 * an empty "data" extra.
 */
public  void  back(String str){
    Intent data=new Intent();
    data.putExtra( "data",str);
    setResult(20, data);
    finish();
}
    public Handler tab1handler = null;
    /**
     * Reacts only to what == 1; other message codes are passed to the base handler.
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
     * Must run after the reply is parsed, because the tab loop reads hashMapsdata_menu and
     * data_menu by the same index i.
     */
    private void intview() {
        ll_add=(LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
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
                // sp_queryonlysp always holds the latest text, including text set by
                // setText(sp_query0) on tab or page changes.
                sp_queryonlysp = s.toString();

            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the IME search action posts message 0; returning false still lets the
                    // editor do its default handling.
                    tab1handler.sendEmptyMessage(0);
                }
                return false;
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        for (int i = 0; i < hashMapsdata_menu.size(); i++) {
            bigItem = new Tab5TopData();
            // Each menu entry must have "menu_name", "func_method" and "func_method_url"; a
            // missing key makes get return null and toString throw.
            bigItem.sort_name = hashMapsdata_menu.get(i).get("menu_name").toString();
            bigItem.viewType = 3;
            bigItem.func_method = hashMapsdata_menu.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMapsdata_menu.get(i).get("func_method_url").toString();
            try {
                // If "func_value_field" is missing or not an array, the exception is caught, the
                // field stays unset and the tab is still added.
                bigItem.func_value_field = data_menu.getJSONObject(i).getJSONArray("func_value_field").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TopList.add(bigItem);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter gets the screen width in pixels and the tab count, e.g. 1080 and 3 for a
        // three-entry menu.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // The highlight is restored from the static AllSanpDate.MyProductviewPagerpoition, so the
        // last tab clicked is marked again when the screen reopens.
        topAdapter.setSelectedPosition(AllSanpDate.MyProductviewPagerpoition);
        fragments = new ArrayList<>();

        // Each page gets its own fragment instance: a fragment can be added to the manager once.
        for (int i = 0; i < TopList.size(); i++) {
            WantTobuy2Frag tab03 = new WantTobuy2Frag();
            fragments.add(tab03);
        }

        // Views left from an earlier adapter are removed before the new one is attached.
        viewPager.removeAllViews();

        // A limit equal to the page count keeps every page's fragment alive, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(TopList.size());
        // Null on the first build; a previous adapter is cleared before it is replaced.
        if (mAdapetr != null) {
            mAdapetr.clearFragment();
        }
        mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(mAdapetr);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                //1. 点击时让这个item移动到中间
                //2. 更新position
                //3. 对ViewPager的显示内容进行更新
                AllSanpDate.MyProductviewPagerpoition = position;
                // Updates the shared position first, so the static value and the highlight agree
                // with the page shown.
                topAdapter.setSelectedPosition(position);
                viewPager.setCurrentItem(position);
                // Set only on tab clicks; swiping pages in onPageSelected leaves it unchanged.
                AllSanpDate.qiehuan = true;
                // Resets the search box; the text watcher then copies sp_query0 into
                // sp_queryonlysp as well.
                et.setText(sp_query0);

                //重新计算左右对需要滑动的距离
                linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 设置标志，表示该按键不作处理
        boolean isDeal = false;

        // 返回按键键值
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Handles the hardware back key in the same way as the on-screen back button; other
            // keys return false.
            back("");
            isDeal = true;

        }
        return isDeal;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so a quick second tap on the same button
                // is ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Request code 2 identifies this launch in onActivityResult.
                    Intent intent = new Intent(WantTobuy2.this, PostForPurchase.class);
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        }

    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics, so the value is the full screen width in pixels,
        // not the width of this layout.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Only page selection matters here; scroll offsets and scroll-state changes are ignored.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {

            // Swiping does the same reset as a tab click and moves the highlight, but it does not
            // update AllSanpDate.MyProductviewPagerpoition or scroll the tab bar.
            et.setText(sp_query0);
            topAdapter.setSelectedPosition(position);

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
