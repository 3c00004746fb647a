/*
 * Shows a paged, searchable list of items from a server endpoint chosen through static AllSanpDate
 * fields, with a banner list above it and a switch between a one-column list and a two-column
 * staggered grid. onCreate sends the first request. A reply with status 1 or 0 replaces hashMaps
 * and data with that page's rows, then posts a Handler message (1 first load, 2 reload, 3 next
 * page) so the UI work runs on the handler's thread. Message 1 builds the views and adapters and
 * wires pull-to-refresh. Messages 2 and 3 turn rows into SPListData2 items in listData and pass
 * them to the adapter that matches SPListstrimg. Search, refresh and a broadcast reset page to 1
 * and reload, load-more increments page and appends, and back() clears shared AllSanpDate and
 * SPListData state before finishing with result code 20.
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
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.SPListPopuData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.adapter.TabSzsyRvOneAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RecyclerScrollView3;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back button, the layout toggle and the filter button, and
 * onClick tells them apart by view id.
 */
public class SPListApp3 extends StoreLocationAddEmployeeBase implements View.OnClickListener{
    private LinearLayout back,ll_img,ll_img1;
    private TextView tvmsg;
   private SmartRefreshLayout  swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private BannerView bannerview;
    private ImageView img;

    private RelativeLayout rl_banner;
    private RecyclerScrollView3 scrollview;
    private RecyclerView recyclerView,recyclerView2,recyclerView3,recyclerViewsp1,recyclerViewsp2;
    private SPListAdapter spListAdapter,spListAdapter2;
    private ClearWriteEditText et;
    /**
     * Gate for load-more. Only a status-1 reply sets it true, and it is cleared as a load-more
     * request starts, so a pull while one is pending, or after a status-0 reply, just closes the
     * footer.
     */
    boolean squareMore  = false;
    /**
     * Rows of the latest page as maps, parsed from the same array held in data, so index i is the
     * same row in both. intdata reads plain fields from here and nested arrays from data.
     */
    List<HashMap> hashMaps = new ArrayList<>();
   JSONArray data = new JSONArray();
    List<HashMap> hashMapsdata_poster = new ArrayList<>();
    JSONArray data_poster = new JSONArray();

    private List<BannerBean1> mListForB = new ArrayList<BannerBean1>();

    /**
     * Page number sent with each request. Search, refresh and broadcast reloads reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    /**
     * Search text, updated on every edit but sent only with the next request.
     */
    private String sp_query = "";
    /**
     * Layout mode: 3 is the vertical list (item viewType 5) and 1 is the two-column grid (viewType
     * 6). The ll_img button swaps between them.
     */
    private int SPListstrimg = 3;
    private LinearLayout lltop;
    /**
     * Totals shown in tv2 and tv1. count grows across load-more pages and restarts on any other
     * request; for example, 10 followed by a next page of 10 shows 20.
     */
    private  int count_all = 0;
    private int count = 0;
    private TextView tv1,tv2;
    TabSzsyRvOneAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splistapp3);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        TabActivityActivityData.AddActivity(SPListApp3.this);

        ActivityScreenAdaptation();





        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvmsg = (TextView) findViewById(R.id.tvmsg);
        rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);

        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter)findViewById(R.id.mrefreshfooter);

        // Appends one SPListPopuData entry to the shared AllSanpDate.AllSPListPopuDataList,
        // pairing the top-level sort id with SPListData.id as its only sub entry.
        SPListPopuData bigbean = new SPListPopuData();
        List<SPListPopuData.ListBean> smalllist = new ArrayList<>();
        SPListPopuData.ListBean leftlistBean = new SPListPopuData.ListBean();
        bigbean.bigSortId = AllSanpDate.Tab5TopPoitionId;
        leftlistBean.smallSortId = SPListData.id;
        smalllist.add(leftlistBean);
        bigbean.list = smalllist;
        AllSanpDate.AllSPListPopuDataList.add(bigbean);

        // sort_list holds the JSON text of SPListData.sort_id, and the broadcast receiver
        // recomputes it.
        sort_list = listtoJson(SPListData.sort_id);

        // Registered here and unregistered in onDestroy. The receiver reloads the first page when
        // this action is broadcast.
        IntentFilter filter = new IntentFilter("sample.broadcast.action");
        registerReceiver(broadcastReceiver, filter);


        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

        // Apart from the back button, tvmsg, the refresh layout and the counters, the views are
        // set up only after this first request succeeds, through handler message 1.
        ErpSpList("1");


    }

    /**
     * Posts a list request for the current page and search text, using the method, URL and field
     * list held in AllSanpDate. str picks the follow-up: "1" first load, "2" reload from page 1,
     * "3" append the next page. It decides both how count is updated and which handler message is
     * sent.
     */
    private void ErpSpList(String str){
        ConfigUrl ctfg = new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page",""+page);
        pas.put("sp_query",sp_query);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    // Both indicators are closed on every reply, whatever its status, so the
                    // refresh layout never stays spinning.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When the base-class Retstatus check is true, the reply goes to Retstatustrue
                    // and none of the list handling below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            tvmsg.setVisibility(View.GONE);

                            count_all = retvalue.getInt("count_all");
                            // Only a next-page reply adds to the running count. First loads and
                            // reloads replace it.
                            if (str.equals("3")){
                                count = retvalue.getInt("count")+count;
                            }else {
                                count = retvalue.getInt("count");
                            }

                            squareMore = true;

                            // data and hashMaps are replaced, not extended, so they hold just this
                            // page. The appending happens later in intdata, which adds to
                            // listData.
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            data_poster = retvalue.getJSONArray("data_poster");
                            hashMapsdata_poster = JSON.parseArray(data_poster.toString(), HashMap.class);

                            tv1.setText(""+count);
                            tv2.setText(""+count_all);

                            // Enables the footer with its load-more label. The status-0 branch
                            // disables it and shows the server message instead.
                            setMoreDta(mrefreshfooter,true,"加载更多");
                            // The list views are updated on the handler, after the fields above
                            // are set, so the message handling reads this page.
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }
                            if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }
                            if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else if(retvalue.getInt("status") == 0){

                            // Status 0 still carries rows and posts the same message, but
                            // squareMore stays false, so later load-more pulls send no request.
                            if (retvalue.getString("msg") != null) {
                                tvmsg.setVisibility(View.VISIBLE);
                                tvmsg.setText(retvalue.getString("msg"));
                                setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            }
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            data_poster = retvalue.getJSONArray("data_poster");
                            hashMapsdata_poster = JSON.parseArray(data_poster.toString(), HashMap.class);

                            // On the first page the message is shown in tvmsg over the list area.
                            // On later pages the rows already shown stay visible and the message
                            // appears as a toast.
                            if (page==1) {
                                tvmsg.setVisibility(View.VISIBLE);
                                tvmsg.setText(retvalue.getString("msg"));
                                data = retvalue.getJSONArray("data");
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                                data_poster = retvalue.getJSONArray("data_poster");
                                hashMapsdata_poster = JSON.parseArray(data_poster.toString(), HashMap.class);

                            }else {
                                tvmsg.setVisibility(View.GONE);
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }


                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }
                            if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }
                            if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }

                        }else {

                            // Any other status shows a non-empty message and passes the response
                            // to the base-class ForcedExit.
                            if (retvalue.getString("msg") != null) {
                                if(!retvalue.getString("msg").equals("")) {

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


    /**
     * Runs once, from handler message 1. It binds the search box and the toggle and filter
     * buttons, converts the first page into listData, then creates the vertical list adapter and
     * the banner list. intdata must run before intrv so the adapter starts with the first page.
     */
    private void intview() {
        lltop = (LinearLayout) findViewById(R.id.lltop);

        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        //创建一个线性布局横向
        LinearLayoutManager linerLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linerLayoutManager1);

        ll_img = (LinearLayout) findViewById(R.id.ll_img);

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

                // Only stores the text. The search itself runs from the keyboard's search action.
                sp_query = s.toString();

            }
        });
        OnEditorActionListener2(et);
        ll_img1 = (LinearLayout) findViewById(R.id.ll_img1);



        // These listeners are set only here, so both buttons do nothing before the first load has
        // been handled.
        ll_img.setOnClickListener(this);
        ll_img1.setOnClickListener(this);


        img = (ImageView) findViewById(R.id.img);

        intdata(SPListstrimg);
        recyclerViewsp1 = (RecyclerView) findViewById(R.id.recyclerViewsp1);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(this);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        recyclerViewsp1.setLayoutManager(linearLayoutManagerSP);


        intrv();


        AddBanner();
    }

    /**
     * The first call creates the vertical adapter. Later calls hand it the current listData and
     * switch which RecyclerView is visible. The else branch touches recyclerViewsp2, which only
     * intrv2 assigns.
     */
    private void intrv(){

        if (spListAdapter == null) {
            spListAdapter = new SPListAdapter(act, getWindowsWidth());
            spListAdapter.setData(listData);
            recyclerViewsp1.setAdapter(spListAdapter);
            spListAdapter.replaceData(listData);

            spListAdapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
                                                     @Override
                                                     public void onItemClick(int i) {


                                                         // Stores the tapped row's method, URL and field list
                                                         // in AllSanpDate, the same static fields ErpSpList
                                                         // reads, then passes its func_no, sp_name and
                                                         // position to AllMenu. listData is the activity's
                                                         // field, so a tap after the list is replaced reads
                                                         // the current list.
                                                         AllSanpDate.func_method = listData.get(i).func_method;
                                                         AllSanpDate.func_method_url = listData.get(i).func_method_url;
                                                         AllSanpDate.func_value_field = listData.get(i).func_value_field;

                                                         Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                                                         item.func_no = listData.get(i).func_no;
                                                         item.name = listData.get(i).sp_name;
                                                         try {
                                                             AllMenu(item, "SPDetails",i);
                                                         } catch (JSONException e) {
                                                             e.printStackTrace();
                                                         }

                                                     }
                                                 });



        }else {

            // recyclerViewsp2 is set by the time this runs, because this branch runs from the
            // toggle only after a switch to grid mode has gone through intrv2.
            spListAdapter.replaceData(listData);
            recyclerViewsp1.setVisibility(View.VISIBLE);
            recyclerViewsp2.setVisibility(View.GONE);

        }
    }


    /**
     * Same scheme as intrv, but with a two-column staggered grid. The view is looked up only on
     * the first call, and later calls refresh the adapter's data and flip visibility.
     */
    private void intrv2(){
        if (spListAdapter2 == null) {
            recyclerViewsp2 = (RecyclerView) findViewById(R.id.recyclerViewsp2);
            recyclerViewsp2.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            // The first switch to the grid shows it here. Later switches do so in the else branch.
            recyclerViewsp2.setVisibility(View.VISIBLE);
            recyclerViewsp1.setVisibility(View.GONE);

            spListAdapter2 = new SPListAdapter(act, getWindowsWidth());
            spListAdapter2.setData(listData);
            recyclerViewsp2.setAdapter(spListAdapter2);
            spListAdapter2.replaceData(listData);

            spListAdapter2.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {

                    // Same handling as the list adapter's click listener in intrv.
                    AllSanpDate.func_method = listData.get(i).func_method;
                    AllSanpDate.func_method_url = listData.get(i).func_method_url;
                    AllSanpDate.func_value_field = listData.get(i).func_value_field;

                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = listData.get(i).func_no;
                    item.name = listData.get(i).sp_name;
                    try {
                        AllMenu(item, "SPDetails",i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {

            spListAdapter2.replaceData(listData);
            recyclerViewsp1.setVisibility(View.GONE);
            recyclerViewsp2.setVisibility(View.VISIBLE);

        }
    }

    private void OnEditorActionListener2(ClearWriteEditText et)
    {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The search key hides the keyboard and reloads page 1 with the current sp_query.
                // Returning false lets the editor also apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    page = 1;
                    ErpSpList("2");
                }
                return false;
            }
        });
    }


    /**
     * Builds one MallFirstData item holding the banner images, then sets up recyclerView3 with a
     * new TabSzsyRvOneAdapter that is given the handler. Message 2 calls this again, so each
     * reload creates a fresh adapter for the banner list.
     */
    private void AddBanner() {

        List<MallFirstData> list = new ArrayList<MallFirstData>();
        MallFirstData bigItem;
        bigItem = new MallFirstData();
        bigItem.viewType = 0;
        bigItem.bannertype = 0;

        // Appends two banner entries with the same image, indexed 0 and 1, to the mListForB field.
        for (int y = 0; y < 2; y++) {
            mListForB.add(new BannerBean1("https://media.example/Uploads/sp/3/2020-04-08/sps158632824092879.png", "", y));
        }
        bigItem.mListForB = mListForB;

        list.add(bigItem);

        recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        recyclerView3.setLayoutManager(linearLayoutManager);
        adapter = new TabSzsyRvOneAdapter(act, getWindowsWidth(), handler);
        adapter.setFirstData(list);//设置第一模块数据
        recyclerView3.setAdapter(adapter);

    }


    /**
     * Converts the rows of the latest page into SPListData2 items and appends them to listData. It
     * never clears the list, so a caller that wants a fresh list replaces listData first, as
     * message 2 does. Type 3 gives list items (viewType 5, intimg -1), and any other value gives
     * grid items (viewType 6).
     */
    private void intdata(int Type) {

        for (int i = 0; i < hashMaps.size(); i++) {
            // Rows without sp_name are skipped. id is read without a null check, so every kept row
            // must carry one.
            if (hashMaps.get(i).get("sp_name") != null) {
                SPListData2 bigItem;
                bigItem = new SPListData2();

                bigItem.id = hashMaps.get(i).get("id").toString();
                // Each optional text field becomes an empty string when absent or null, so later
                // readers need no null checks.
                if (hashMaps.get(i).get("name_1") != null) {
                    bigItem.name_1 = hashMaps.get(i).get("name_1").toString();
                } else {
                    bigItem.name_1 = "";
                }

                if (hashMaps.get(i).get("name_7") != null) {
                    bigItem.name_7 = hashMaps.get(i).get("name_7").toString();
                } else {
                    bigItem.name_7 = "";
                }

                if (hashMaps.get(i).get("name_8") != null) {
                    bigItem.name_8 = hashMaps.get(i).get("name_8").toString();
                } else {
                    bigItem.name_8 = "";
                }

                if (hashMaps.get(i).get("name_10") != null) {
                    bigItem.name_10 = hashMaps.get(i).get("name_10").toString();
                } else {
                    bigItem.name_10 = "";
                }


                if (hashMaps.get(i).get("name_11") != null) {
                    bigItem.name_11 = hashMaps.get(i).get("name_11").toString();
                } else {
                    bigItem.name_11 = "";
                }

                if (hashMaps.get(i).get("name_31") != null) {
                    bigItem.name_31 = hashMaps.get(i).get("name_31").toString();
                } else {
                    bigItem.name_31 = "";
                }

                if (hashMaps.get(i).get("name_32") != null) {
                    bigItem.name_32 = hashMaps.get(i).get("name_32").toString();
                } else {
                    bigItem.name_32 = "";
                }

                if (hashMaps.get(i).get("name_34") != null) {
                    bigItem.name_34 = hashMaps.get(i).get("name_34").toString();
                } else {
                    bigItem.name_34 = "";
                }

                if (hashMaps.get(i).get("name_35") != null) {
                    bigItem.name_35 = hashMaps.get(i).get("name_35").toString();
                } else {
                    bigItem.name_35 = "";
                }


                if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                    bigItem.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
                } else {
                    bigItem.menu_icon_url_open = "";
                }



                // The nested arrays are read from the org.json data array at the same index i,
                // which lines up because hashMaps was parsed from that array. A JSONException here
                // is only logged, and any field not yet assigned keeps its SPListData2 default.
                try {

                    List<HashMap> name_33  = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray();
                    if (!data.getJSONObject(i).isNull("name_33")) {

                        jsonArray = data.getJSONObject(i).getJSONArray("name_33");

                        name_33 = JSON.parseArray(jsonArray.toString(), HashMap.class);
                    }

                    bigItem.name_33 = name_33;

                    // func_value_field is kept as the JSON text of the array. The click listeners
                    // copy it into AllSanpDate.func_value_field, which ErpSpList sends as a
                    // request parameter.
                    if (!data.getJSONObject(i).isNull("func_value_field")) {

                        jsonArray = data.getJSONObject(i).getJSONArray("func_value_field");
                        bigItem.func_value_field = jsonArray.toString();

                    }else {

                        bigItem.func_value_field ="";

                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }

                if (hashMaps.get(i).get("func_no") != null) {
                    bigItem.func_no = hashMaps.get(i).get("func_no").toString();
                }else {
                    bigItem.func_no ="";
                }
                // func_method and func_method_url are never left null here, which intdata_ needs
                // because it calls toString on them.
                if (hashMaps.get(i).get("func_method") != null) {
                    bigItem.func_method = hashMaps.get(i).get("func_method").toString();
                }else {
                    bigItem.func_method ="";
                }

                if (hashMaps.get(i).get("func_method_url") != null) {
                    bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
                }else {
                    bigItem.func_method_url ="";
                }

                if (Type == 3) {
                    bigItem.viewType = 5;
                    bigItem.intimg = -1;
                }else {
                    bigItem.viewType = 6;
                }
                listData.add(bigItem);
            }
        }
    }


    /**
     * Items shown by whichever adapter is active. Both adapters and their click listeners read
     * this field, and message 2 and intdata_ reassign it.
     */
    public List<SPListData2> listData = new ArrayList<>();


    // 1 首次加载，2 重新加载，3 加载下一页
    Handler handler = new Handler() {

        // Runs the UI side of each reply on the handler's thread, the thread that created the
        // activity.
        public void handleMessage(Message msg) {

            if (msg.what == 1){

                // Only the request started in onCreate sends message 1, so the views and refresh
                // listeners are set up once.
                intview();

                setRefreshListener();

            }else if (msg.what == 2){
                AddBanner();
                // Reload: a new listData drops earlier pages before the fresh page-1 rows are
                // added. spListAdapter2 exists whenever SPListstrimg is 1, because grid mode is
                // entered only through intrv2.
                listData = new ArrayList<>();
                intdata(SPListstrimg);
                if (SPListstrimg==3) {
                    spListAdapter.replaceData(listData);
                }else {
                    spListAdapter2.replaceData(listData);
                }

            }else if (msg.what == 3){
                // Next page: listData is kept, so intdata appends the new rows (for example, 20
                // items after two pages of 10), and the whole list is given to the adapter again.
                intdata(SPListstrimg);
                if (SPListstrimg==3) {
                    spListAdapter.replaceData(listData);
                }else {
                    spListAdapter2.replaceData(listData);
                }
            }



            super.handleMessage(msg);
        }
    };


    /**
     * Installs the pull-to-refresh and load-more handlers. It is called once, from message 1.
     */
    private void setRefreshListener() {
        /**
         * 下拉刷新.
         */
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                page = 1;
                ErpSpList("2");
            }
        });
        /**
         * 上拉加载更多数据.
         */
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is cleared before the request so repeated pulls can't increment page
                // twice. Only a status-1 reply sets it again.
                if(squareMore){
                    squareMore = false;
                    page++;

                    ErpSpList("3");
                }else {
                    // With no further page expected, the footer closes at once instead of waiting
                    // for a reply.
                    swiperefreshlayout.finishLoadMore();
                }

            }
        });

    }




    /**
     * Rebuilds every item in listData with the viewType for the new layout mode, copying the
     * fields listed below, and swaps in a new list holding them. An empty listData is left
     * unchanged. intrv or intrv2 then passes the new list to its adapter.
     */
    private void intdata_(int Type) {
        if (listData.size()>0) {

            List<SPListData2> newlistData = new ArrayList<>();

            for (int i = 0; i < listData.size(); i++) {
                SPListData2 bigItem;
                bigItem = new SPListData2();

                bigItem.id = listData.get(i).id;

                bigItem.company_name = listData.get(i).company_name;

                bigItem.company_id = listData.get(i).company_id;

                bigItem.name_1 = listData.get(i).name_1;

                bigItem.name_7 = listData.get(i).name_7;

                bigItem.name_10 = listData.get(i).name_10;

                bigItem.name_33 = listData.get(i).name_33;

                bigItem.name_35 = listData.get(i).name_35;

                bigItem.menu_icon_url_open = listData.get(i).menu_icon_url_open;

                    bigItem.func_method = listData.get(i).func_method.toString();

                    bigItem.func_method_url = listData.get(i).func_method_url.toString();

                    bigItem.func_value_field = listData.get(i).func_value_field.toString();

                    bigItem.func_no = listData.get(i).func_no;


                if (Type == 3) {
                    bigItem.viewType = 5;
                    bigItem.intimg = -1;
                }else {
                    bigItem.viewType = 6;
                }
                newlistData.add(bigItem);
            }

            // listData becomes a new list object, so an adapter shows the change only after
            // replaceData is called with it.
            listData = new ArrayList<>();
            listData.addAll(newlistData);
        }
    }

    /**
     * Back is consumed and sent through back(), so the shared state is cleared on both exit paths.
     * Other keys return false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            b = true;

            back();
        }
        return b;
    }

    /**
     * Resets the static popup and saved-list state in AllSanpDate and the sort ids in SPListData,
     * then returns result code 20 with an empty data extra to the caller.
     */
    private void back() {
        AllSanpDate.SPListPopuLinkedList.clear();
        AllSanpDate.SPListPopuLinkedList = new LinkedList<>();

        AllSanpDate.TopmLinkedList = new LinkedList<>();

        AllSanpDate.SavelistData = new ArrayList<>();

        SPListData.clearsort_id();

        Intent data = new Intent();
        data.putExtra("data","");

        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:{
                // ButtonUtils.isFastDoubleClick filters a quick second tap on the same view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
            }
            break;

            case R.id.ll_img:{
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Swaps the mode and the icon. intdata_ must run before intrv or intrv2 so the
                    // adapter receives items with the new viewType.
                    if (SPListstrimg == 1) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg5));
                        SPListstrimg = 3;
                        intdata_(SPListstrimg);
                        intrv();
                    }else if (SPListstrimg == 3) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg2));
                        SPListstrimg = 1;
                        intdata_(SPListstrimg);
                        intrv2();
                    }
                }
            }
            break;

            case R.id.ll_img1:{
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    // Prepares the shared popup state, with the default company sort id and a
                    // caller tag of SPList, before opening SPListPopu_ with request code 1.
                    AllSanpDate.SPListPopuLinkedList.clear();

                    AllSanpDate.SPListPopuid = Default_company_info.default_sp_sort_id;

                    AllSanpDate.SPListPopu_Activity = "SPList";

                    Intent intent = new Intent(act, SPListPopu_.class);
                    startActivityForResult(intent, 1);
                }

            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==1&&data!=null){
            if(!data.getStringExtra("data").equals("")) {

            }

        }

    }

    /**
     * A non-empty data extra recomputes sort_list from SPListData.sort_id and reloads from page 1.
     * An empty extra is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();
            if (extras.getString("data").equals("")) {

            }else {
                sort_list = listtoJson(SPListData.sort_id);

                page = 1;

                ErpSpList("2");
            }
        }
    };

    String sort_list;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
        if (bannerview != null) {
            bannerview.releaseBanner();
        }

    }



    /**
     * Width in pixels of the default display, passed to each adapter's constructor.
     */
    private int getWindowsWidth() {
        // 得到屏幕的宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
