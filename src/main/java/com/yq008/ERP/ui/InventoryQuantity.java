/*
 * Shows a searchable, paged list of goods with their stock counts, loaded from a server. onCreate
 * picks the endpoint and method from AllSanpDate, falling back to AppAphUrl.URLApi and
 * "UpErpSpList", then requests page 1. The response callback parses the rows into hashMaps and
 * updates the counters. It then posts a handler message whose code (1 first load, 2 refresh, 3
 * load more) decides whether to build the views, rebuild listData or append to it. Search,
 * pull-to-refresh and load-more all reset or advance the shared page field before requesting
 * again, and back returns result code 20.
 */
package com.yq008.ERP.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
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

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.adapter.SPListTopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryQuantity extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout ll_img1;
    private LinearLayout content;
    private ClearWriteEditText et;
    private LinearLayout search;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private TextView tv1, tv2;
    /**
     * Set true only after a response with status 1 and cleared when a load-more request starts, so
     * a second load-more waits for that response; after a status 0 reply it stays false and
     * further load-more gestures just close the footer.
     */
    boolean squareMore = false;

    /**
     * Rows of the most recent response only; each response replaces this list, and intdata turns
     * its entries into listData items.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    List<HashMap> sort_datahashMaps = new ArrayList<>();
    private SPListTopAdapter spListAdaptertop = null;
    List<HashMap> UpDatahashMaps = new ArrayList<>();
    /**
     * Items shown in the list; load-more pages are appended here, and only a refresh (message 2)
     * starts it over.
     */
    private List<SPListData2> listData = new ArrayList<>();
    private List<SPListData2> listData2 = new ArrayList<>();
    String sort_list;
    JSONArray data = new JSONArray();

    private String sp_query = "";
    /**
     * One-based page number sent with each request; search and refresh set it to 1, load more adds
     * 1.
     */
    int page = 1;
    private String SPListcount_all = "";
    private String SPListcount = "";
    /**
     * Position to scroll to after a load-more page arrives, set to the row count plus one before
     * the request.
     */
    private int num = 0;

    private RecyclerView recyclerView2;

    private String func_method_url = "";
    private String func_method = "";
    private String func_value_field = "";

    private LinearLayout back;
    private TextView tvcontent;
    private RecyclerView recyclerView;
    private SPListAdapter spListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventoryquantity);
        //透明化状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        TabActivityActivityData.AddActivity(this);
        ActivityScreenAdaptation();
        //注册广播接收
        IntentFilter filter = new IntentFilter(action);
        registerReceiver(broadcastReceiver, filter);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tvcontent = findViewById(R.id.tvcontent);
        content = findViewById(R.id.content);
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = findViewById(R.id.mrefreshfooter);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);

        // An empty func_value_field makes ErpSpList send the full set of stock query parameters;
        // otherwise only this field is sent with the query and page.
        func_value_field = AllSanpDate.func_value_field;
        if (AllSanpDate.func_method_url.equals("")) {
            func_method_url = AppAphUrl.URLApi;
        } else {
            func_method_url = AllSanpDate.func_method_url;
        }
        if (AllSanpDate.func_method.equals("")) {
            func_method = "UpErpSpList";
        } else {
            func_method = AllSanpDate.func_method;
        }
        // Mode "1" makes the handler build the views once the first reply arrives; until then
        // recyclerView and spListAdapter are null and no refresh listeners are registered.
        ErpSpList(sort_list, "1");


    }

    //查询商品列表，mode: 1 首次加载，2 刷新，3 加载更多
    private void ErpSpList(String sort_list, final String mode) {
        new ConfigUrl(func_method_url);
        final Map<String, String> params = initParams(func_method);
        params.put("sp_query", sp_query);
        params.put("page", page + "");
        // Two request shapes: the default inventory query with fixed flags and the current
        // company, or a caller-supplied func_value_field.
        if (func_value_field.equals("")) {
            params.put("is_picture", "1");
            params.put("hw_id", "");
            params.put("is_notzero", "1");
            params.put("is_kcsl", "1");
            params.put("up_company", "0");
            params.put("company_id", Company.company_id);
            params.put("is_kcpc", "1");
            params.put("is_kxsl", "0");
            params.put("sp_count", "1");
            params.put("erp_spid", "");
            params.put("sort_list", sort_list);
        } else {
            params.put("func_value_field", func_value_field);
        }


        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are closed on every reply, whichever of refresh or load more
                    // started it.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus accepts the reply it is handed to Retstatustrue and no rows
                    // are parsed here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            //成功的数据
                            SPListcount = retvalue.getString("count");
                            SPListcount_all = retvalue.getString("count_all");
                            tv2.setText(SPListcount_all);
                            // tv1 keeps a running total of loaded rows: page 1 shows count, and
                            // later pages add count to the shown value, so 20 shown plus a count
                            // of 15 gives 35; tv2 always shows count_all from the latest reply.
                            if (page == 1) {
                                tv1.setText(SPListcount);
                            }else {
                                int mcount = Integer.parseInt(SPListcount)+Integer.parseInt(tv1.getText().toString());
                                tv1.setText(mcount+"");
                            }
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // Only this page's rows; the handler decides whether they are appended
                            // to listData or replace it.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            JSONArray sort_data = retvalue.getJSONArray("sort_data");
                            sort_datahashMaps = JSON.parseArray(sort_data.toString(), HashMap.class);
                            setMoreDta(mrefreshfooter, true, "加载更多");
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Counters are zeroed only for a first load or refresh, so an empty
                            // load-more page keeps the running total in tv1.
                            if (mode.equals("1") || mode.equals("2")) {
                                SPListcount = "0";
                                SPListcount_all = "0";
                                tv1.setText(SPListcount);
                                tv2.setText(SPListcount_all);
                            }
                            data = new JSONArray();
                            // Emptied so intdata adds nothing when the handler runs for this
                            // reply.
                            hashMaps = new ArrayList<>();
                            JSONArray sort_data = retvalue.getJSONArray("sort_data");
                            sort_datahashMaps = JSON.parseArray(sort_data.toString(), HashMap.class);
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }

                        } else {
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
     * Runs list updates on the main thread; message codes match the request modes, plus 4 for the
     * scroll after a load more.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }
            if (msg.what == 2) {
                // A new list is made before intdata so refreshed rows replace the old ones instead
                // of being appended to them.
                listData = new ArrayList<>();
                intdata();
                spListAdapter.replaceData(listData);
            }
            // Appends the new page, then scrolls only if it grew: with 20 rows num is 21, so 15
            // new rows (size 35) trigger message 4, while an empty page (size 20) does not.
            if (msg.what == 3) {
                intdata();
                spListAdapter.replaceData(listData);
                if (num <= listData.size()) {
                    handler.sendEmptyMessage(4);
                }
            } else if (msg.what == 4) {
                recyclerView.smoothScrollToPosition(num);
            }

            // The empty-state view and the list swap visibility after every message, including the
            // scroll message 4.
            if (listData.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Called once, for message 1: it fills listData from the first page before the adapter is
     * built, then wires the search box and buttons.
     */
    private void intview() {
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        LinearLayoutManager linerLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linerLayoutManager1);
        intdata();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        spListAdapter = new SPListAdapter(act, getWindowsWidth());
        spListAdapter.setData(listData);
        recyclerView.setAdapter(spListAdapter);
        spListAdapter.replaceData(listData);


        ll_img1 = findViewById(R.id.ll_img1);
        ll_img1.setOnClickListener(this);

        et = findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_query = s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // The keyboard search action starts again from page 1 as a refresh; returning
                // false leaves the editor's own handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    page = 1;
                    ErpSpList(sort_list, "2");
                }
                return false;
            }
        });
        search = findViewById(R.id.search);
        search.setOnClickListener(this);
    }


    /**
     * Registered only after the first reply arrives; both handlers reuse ErpSpList with modes "2"
     * and "3".
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                ErpSpList(sort_list, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Without squareMore the footer is closed at once, so no page is requested while
                // the previous one is pending or after an empty page.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    // listData.size() + 1 is the position the list scrolls to once the next page
                    // is appended.
                    num = listData.size() + 1;
                    ErpSpList(sort_list, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Adds one SPListData2 for each row whose sp_name is non-null; the other fields are read with
     * toString, while a missing sp_price becomes an empty string.
     */
    private void intdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            if (hashMaps.get(i).get("sp_name") != null) {

                SPListData2 bigItem = new SPListData2();
                bigItem.id = hashMaps.get(i).get("id").toString();
                bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
                bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
                bigItem.sp_no = hashMaps.get(i).get("sp_no").toString();
                bigItem.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
                bigItem.sp_gg = hashMaps.get(i).get("sp_gg").toString();
                bigItem.sp_unit = hashMaps.get(i).get("sp_unit").toString();
                bigItem.sp_tymc = hashMaps.get(i).get("sp_tymc").toString();

                bigItem.manufactor = hashMaps.get(i).get("manufactor").toString();
                if (hashMaps.get(i).get("sp_price") != null) {
                    bigItem.sp_price = hashMaps.get(i).get("sp_price").toString();
                } else {
                    bigItem.sp_price = "";
                }
                // All items get view type 14 for SPListAdapter.
                bigItem.viewType = 14;
                listData.add(bigItem);

            }
        }
    }


    //注册广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!intent.getExtras().getString("data").equals("")) {
                BToast.showText(act,intent.getExtras().getString("data").toString(), AllSanpDate.BToastTime, "yes");
            }

        }
    };

    /**
     * The action string matched by the IntentFilter registered in onCreate.
     */
    public static final String action = "ERPTySearchList.broadcast.action";


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back() and is consumed, so the result code is always set
        // before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            //不会再将按键事件传递给其他组件
            return true;
        }
        return false;
    }


    //返回处理
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back:
                // ButtonUtils.isFastDoubleClick filters repeated taps on the same view id, so
                // back() runs once per burst of taps.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            // The search button behaves like the keyboard search action: page 1 in refresh mode
            // with the current sp_query.
            case R.id.search:
                page = 1;
                ErpSpList(sort_list,"2");
                break;
            case R.id.ll_img1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens ERPTySearchListPopu with type "InventoryQuantity" and request code
                    // 200.
                    Intent intent = new Intent(act, ERPTySearchListPopu.class);
                    intent.putExtra("type", "InventoryQuantity");
                    startActivityForResult(intent, 200);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            if (!data.getStringExtra("data").equals("")) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑广播
        unregisterReceiver(broadcastReceiver);

    }


    /**
     * Screen width in pixels from the default display, passed to SPListAdapter when it is built.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
