/*
 * Shows a product list loaded from the server, with an optional poster banner, a search box, four
 * switchable row layouts, pull-to-refresh and load-more. onCreate records a category selection in
 * the shared AllSanpDate state, builds sort_list, registers a broadcast receiver and calls
 * ErpSpList. That call's callback stores the raw "data" and "data_poster" arrays and posts message
 * 1, and the handler then builds every view and listener through intview and setRefreshListener.
 * Later loads from search, refresh, load-more and the receiver go through ErpSpList_, which
 * rebuilds listData via NotifyDataSetChangedAdapter and intdata. ErpSpList_ writes to tv1, tv2 and
 * ll_centent, which only intview looks up.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.SPListPopuData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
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
 * 商品列表
 */
public class SPListApp extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    /**
     * back, tvmsg, Allcontent and the refresh views are found in onCreate; the rest are found in
     * intview after the first response. Allcontent's child at index 0 is used as the banner slot.
     */
    private LinearLayout back,ll_img,ll_img1,ll_centent,Allcontent;
    private ImageView img;
    private TextView  tvmsg,tv1,tv2;
    private  RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private BannerView bannerview;
    private ClearWriteEditText et;
    private List<BannerBean1> mListForB;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Set true by every status-1 response and cleared when load-more starts a request, so at most
     * one load-more request is sent per successful response.
     */
    boolean  squareMore = false;
    /**
     * Poster rows from the latest response; AddBanner reads each row's "menu_back_url_open".
     */
    List<HashMap> hashMapsdata_poster = new ArrayList<>();
    /**
     * Rows handed to the adapter. intdata appends to it, NotifyDataSetChangedAdapter swaps in a
     * new list for pageType "1", and intdata_ replaces it with rebuilt copies.
     */
    private List<SPListData2> listData = new ArrayList<>();
    /**
     * hashMaps and data hold the same "data" array, parsed two ways. intdata reads both with the
     * same index i, so they must always come from the same response.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    JSONArray data = new JSONArray();
    JSONArray data_poster = new JSONArray();
    private SPListAdapter spListAdapter;//适配器
    /**
     * Is 1 for the first load, refresh, search and broadcast reloads; only load-more increments
     * it.
     */
    private int page = 1;
    /**
     * JSON text of the selected category ids. The value "[]" means no category is chosen, and then
     * no sort_list parameter is sent.
     */
    String sort_list;
    /**
     * Updated on every text change but sent only with the next request.
     */
    private String sp_query = "";
    /**
     * Clicking ll_img cycles the mode 2 → 0 → 1 → 3 → 2. Only mode 1 uses the two-column staggered
     * grid.
     */
    private int SPListstrimg = 3;   // 0:单体  1:交错  2:列表   3:平铺
    /**
     * count and count_all are both filled from the response's "count_all", so tv1 and tv2 always
     * show the same number.
     */
    private int count_all = 0;
    private  int  count = 0;


    /**
     * The first-load callback posts what=1 here, so view setup runs through this Handler's looper
     * only after the response data has been stored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
                setRefreshListener();
            }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splistapp);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        TabActivityActivityData.AddActivity(this);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvmsg = (TextView) findViewById(R.id.tvmsg);
        Allcontent = (LinearLayout) findViewById(R.id.Allcontent);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);

        // Each creation appends one entry to the shared AllSanpDate.AllSPListPopuDataList. The
        // entry pairs the big sort id Tab5TopPoitionId with the single small sort id
        // SPListData.id.
        SPListPopuData bigbean = new SPListPopuData();
        List<SPListPopuData.ListBean> smalllist = new ArrayList<>();
        SPListPopuData.ListBean leftlistBean = new SPListPopuData.ListBean();
        bigbean.bigSortId = AllSanpDate.Tab5TopPoitionId;
        leftlistBean.smallSortId = SPListData.id;
        smalllist.add(leftlistBean);
        bigbean.list = smalllist;
        AllSanpDate.AllSPListPopuDataList.add(bigbean);
        // Must be set before ErpSpList, which calls sort_list.equals and would fail on null.
        sort_list = listtoJson(SPListData.sort_id);
        // Receives "jason.broadcast.action" reloads for as long as the activity lives; it is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("jason.broadcast.action");
        registerReceiver(broadcastReceiver , filter);
        ErpSpList();
    }



    /**请求数据
     */
    private void ErpSpList() {
        Map<String, String> params ;
        // An empty app_menu_shop_company_id selects the AppSpList list with page, query, company
        // and is_plat=1. Otherwise AppMenushopCompanyApi is called with only the shop company id.
        if (AllSanpDate.app_menu_shop_company_id.equals("")){
            // The ConfigUrl instance is not kept, so only the work of its constructor matters
            // before initParams runs.
            new ConfigUrl(AppAphUrl.URLApi);
            params =  initParams("AppSpList");
            params.put("page", page + "");
            params.put("sp_query", sp_query);
            params.put("company_id",AllSanpDate.CompanyId_interchangeable);
            params.put("is_plat", "1");
            if (!sort_list.equals("[]")) {
                params.put("sort_list", sort_list);
            }
        }else{
            new ConfigUrl(AppAphUrl.PublicapiURL);
            params =  initParams("AppMenushopCompanyApi");
            params.put("app_menu_shop_company_id", AllSanpDate.app_menu_shop_company_id);
        }

        // Routing by response: Retstatus true goes to Retstatustrue. Otherwise retvalue.status 1
        // means products, 0 means an empty result, and any other status shows a toast and calls
        // ForcedExit.
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {  //有数据

                            tvmsg.setVisibility(View.GONE);
                            count_all = retvalue.getInt("count_all");
                            count = retvalue.getInt("count_all");
                            // Enables the first load-more swipe to request page 2.
                            squareMore = true;

                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            //海报
                            data_poster = retvalue.getJSONArray("data_poster");
                            hashMapsdata_poster = JSON.parseArray(data_poster.toString(), HashMap.class);
                            setMoreDta(mrefreshfooter, true, "加载更多");
                            // Both arrays are stored before the message is posted, so intdata and
                            // AddBanner inside intview read this response.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {//0:数据为空
                            if (retvalue.getString("msg") != null) {
                                tvmsg.setVisibility(View.VISIBLE);
                                tvmsg.setText(retvalue.getString("msg"));
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            }
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            //海报
                            data_poster = retvalue.getJSONArray("data_poster");
                            hashMapsdata_poster = JSON.parseArray(data_poster.toString(), HashMap.class);
                            // Only onCreate calls this method, before any listener can change
                            // page, so the page-1 branch is taken here. It shows the server
                            // message in tvmsg.
                            if (page == 1) {
                                tvmsg.setVisibility(View.VISIBLE);
                                tvmsg.setText(retvalue.getString("msg"));
                                data = retvalue.getJSONArray("data");
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                                //海报
                                data_poster = retvalue.getJSONArray("data_poster");
                                hashMapsdata_poster = JSON.parseArray(data_poster.toString(), HashMap.class);
                            }else{
                                tvmsg.setVisibility(View.GONE);
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // The UI is also built for an empty result, so search, refresh and the
                            // category button still work when there are no products.
                            handler.sendEmptyMessage(1);
                        } else {  // 错误提示
                            if ((retvalue.getString("msg")!=null)&&!retvalue.getString("msg").equals("")){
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


    /**请求数据
     *
     *  pageType：1:初始化全部数据，2：初始化部分数据
     */
    private void ErpSpList_(final String pageType) {
        Map<String, String> params ;
        // The endpoint is chosen as in the first load: a non-empty shop company id lists through
        // AppMenushopCompanyApi, here with the page number so load-more reaches the next page.
        if (AllSanpDate.app_menu_shop_company_id.equals("")){
            new ConfigUrl(AppAphUrl.URLApi);
            params =  initParams("AppSpList");
            params.put("page", page + "");
            params.put("sp_query", sp_query);
            params.put("company_id",AllSanpDate.CompanyId_interchangeable);
            // This request sends is_verify=0 and does not send is_plat, unlike the first load.
            params.put("is_verify","0");
            if (!sort_list.equals("[]")) {
                params.put("sort_list", sort_list);
            }
        }else{
            new ConfigUrl(AppAphUrl.PublicapiURL);
            params =  initParams("AppMenushopCompanyApi");
            params.put("app_menu_shop_company_id", AllSanpDate.app_menu_shop_company_id);
            params.put("page", page + "");
        }

        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    // Both indicators are stopped before the status is checked, so the spinner and
                    // footer close whatever the response is.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {  //有数据

                            tvmsg.setVisibility(View.GONE);
                            count_all = retvalue.getInt("count_all");
                            count = retvalue.getInt("count_all");
                            // Re-arms load-more. After a status-0 response the flag stays false,
                            // and later load-more swipes only close the footer.
                            squareMore = true;
                            //海报
                            data_poster = retvalue.getJSONArray("data_poster");
                            hashMapsdata_poster = JSON.parseArray(data_poster.toString(), HashMap.class);

                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // These views exist only after intview has run on the first response.
                            tv1.setText(count + "");
                            tv2.setText(count_all + "");
                            ll_centent.setVisibility(View.VISIBLE);
                            // A pageType of "1" (search, refresh, broadcast) replaces the rows;
                            // "2" (load-more) appends the new page to them.
                            NotifyDataSetChangedAdapter(pageType);
                            setMoreDta(mrefreshfooter,true,"加载更多");

                        } else if (retvalue.getInt("status") == 0) {//0:数据为空
                            // Disables further loading in the footer and shows the server message
                            // there.
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if (retvalue.getString("msg")!=null){
                                // An empty first page clears the list through pageType "1" and
                                // shows the message. An empty later page keeps the rows already
                                // shown and only shows a toast.
                                if (page==1){
                                    tvmsg.setVisibility(View.VISIBLE);
                                    tvmsg.setText(retvalue.getString("msg"));

                                    data = retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    //海报
                                    data_poster = retvalue.getJSONArray("data_poster");
                                    hashMapsdata_poster = JSON.parseArray(data_poster.toString(), HashMap.class);
                                    NotifyDataSetChangedAdapter(pageType);

                                }else{
                                    tvmsg.setVisibility(View.GONE);
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                        } else {  // 错误提示
                            if ((retvalue.getString("msg")!=null)&&!retvalue.getString("msg").equals("")){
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
     * Runs once per activity, from the handler, after the first response. It wires the search box,
     * the layout and category buttons and the list adapter, then adds the banner.
     */
    private void intview() {
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        LinearLayoutManager linerLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // recyclerView2 gets only a horizontal layout manager here; no adapter is set on it in
        // this class.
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
                // Only stores the text. A request is sent only when the keyboard's search action
                // fires in OnEditorActionListener2.
                sp_query = s.toString();
            }
        });

        OnEditorActionListener2(et);

        ll_centent = (LinearLayout) findViewById(R.id.ll_centent);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        ll_img1 = (LinearLayout) findViewById(R.id.ll_img1);

        ll_img.setOnClickListener(this);
        ll_img1.setOnClickListener(this);

        img = (ImageView) findViewById(R.id.img);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        // Fills listData from the first response before the adapter is created, so the first bind
        // already has rows.
        intdata(SPListstrimg);
        tv1.setText(count + "");
        tv2.setText(count_all + "");


        // Icon per mode: 0 shows splistimg3, 1 shows splistimg2, 2 shows splistimg4 and 3 shows
        // splistimg5. This matches the icons set in onClick.
        if (SPListstrimg == 2) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg4));
        } else if (SPListstrimg == 0) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg3));
        } else if (SPListstrimg == 3) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg5));
        } else {
            img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg2));
        }

        // Modes 0, 2 and 3 use a vertical linear list; any other mode uses a two-column staggered
        // grid.
        if ((SPListstrimg == 2) ||(SPListstrimg == 0)||(SPListstrimg == 3)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }


        // The adapter receives the screen width in pixels from getWindowsWidth, plus the current
        // listData.
        spListAdapter = new SPListAdapter(act,getWindowsWidth());
        spListAdapter.setData(listData);
        recyclerView.setAdapter(spListAdapter);

        spListAdapter.SetOnItemDelClickListener(new SPListAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {

            }
        });


        spListAdapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.SPListrecyclerViewpoition = i;
                // An empty SPListAppNextActivity opens the product's details. It stores the row's
                // func_* values in AllSanpDate and calls AllMenu with "SPDetails". Otherwise the
                // screen works as a picker: it adds the row id to MallLayoutDetailsSetlist,
                // returns sp_name under result code 20 and finishes.
                if(AllSanpDate.SPListAppNextActivity.equals("")) {
                    AllSanpDate.ShowERP=true;
                    AllSanpDate.func_method = listData.get(i).func_method;
                    AllSanpDate.func_method_url = listData.get(i).func_method_url;
                    AllSanpDate.func_value_field = listData.get(i).func_value_field;

                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = listData.get(i).func_no;
                    item.name = listData.get(i).sp_name;
                    try {
                        AllMenu(item,"SPDetails",i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                        AllSanpDate.MallLayoutDetailsSetlist.add(listData.get(i).id);
                        Intent  data = new Intent();
                        data.putExtra("data", listData.get(i).sp_name);
                        SPListApp.this.setResult(20, data);
                        finish();

                }
            }
        });

        // Called last so the banner uses the posters from the first response.
        AddBanner();

    }
    //搜索按键监听
    private void OnEditorActionListener2(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search resets paging to page 1 and reloads with pageType "1", so the typed
                // query replaces the current rows.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    //隐藏键盘
                    SystemUtil systemUtil = SystemUtil.getInstance();
                    systemUtil.hideSoftInput(act,et);
                    page = 1;
                    ErpSpList_("1");

                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    //添加banner
    private void AddBanner()  {
        // Removes whatever child sits at index 0 before a new banner is inserted there. With no
        // posters, the old banner is removed and nothing replaces it.
        if (Allcontent.getChildCount()>0){
            Allcontent.removeViewAt(0);
        }
        if (hashMapsdata_poster.size()>0) {
            View viewbanner = View.inflate(act,R.layout.splistbanner,null);
            ScreenAdapterTools.getInstance().loadView(viewbanner);
            Allcontent.addView(viewbanner,0);

            bannerview = viewbanner.findViewById(R.id.bannerview);

            mListForB = new ArrayList<>();
            for(int j=0; j<hashMapsdata_poster.size(); j++){
                // Each poster's "menu_back_url_open" becomes a banner cover, with the poster's
                // index as its position.
                mListForB.add(new BannerBean1(hashMapsdata_poster.get(j).get("menu_back_url_open").toString(), "", j));
            }
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            // The width is the screen width minus 40 px, and the height is 3/7 of that, with
            // integer division first. For a 1080 px screen: 1040 wide, 1040 / 7 = 148, times 3 =
            // 444 high.
            indicateParams.width = getWindowsWidth() - 40;
            indicateParams.height = (getWindowsWidth() - 40) / 7 * 3;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                    SimpleDraweeView simpleDraweeView = view.findViewById(R.id.item_simleDraweeview);
                    RelativeLayout banner = view.findViewById(R.id.banner);
                    simpleDraweeView.setImageURI(bannerBean1.getCover());
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bannerBean1.getPoition();
                        }
                    });
                }
            });
            bannerview.setBannerLayout(R.layout.item_banner_3);
            bannerview.setIndicatorGravity(6);
            bannerview.setDelayTime(3000);		//3秒
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
            bannerview.setIndicatorMargin(10);
            bannerview.setIndicatorWH(20, 20);
            // Autoplay, at a 3-second delay, runs only when there are two or more posters.
            if (mListForB.size()>1){
                bannerview.setIsAutoPlay(true);
            }else{
                bannerview.setIsAutoPlay(false);
            }
            bannerview.setSpeend(150.0f);
            bannerview.setListData(mListForB,"");
            bannerview.start();
        }

    }






    // 0:单体  1:交错  2:列表   3:平铺
    private void intdata(int Type){
        // Turns the parsed rows into SPListData2 items and appends them to listData without
        // clearing it. Callers that need a fresh list must replace listData first.
        if (hashMaps.size()>0) {
            for (int i = 0; i < hashMaps.size(); i++) {
                // Rows without "sp_name" are skipped. The index i still matches the same row in
                // data, because both lists come from the same array.
                if (hashMaps.get(i).get("sp_name") != null) {   //没有货品名称 的不予显示
                    SPListData2 bigItem = new SPListData2();
                    bigItem.id = hashMaps.get(i).get("id").toString();
                    bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
                    if (hashMaps.get(i).get("erp_spid")!=null){  //erp中的货品ID
                        bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
                    }

                    if (hashMaps.get(i).get("sp_no")!=null){
                        bigItem.sp_no = hashMaps.get(i).get("sp_no").toString();
                    }
                    if (hashMaps.get(i).get("sp_pzwh")!=null){
                        bigItem.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
                    }
                    if (hashMaps.get(i).get("sp_gg")!=null){
                        bigItem.sp_gg = hashMaps.get(i).get("sp_gg").toString();
                    }
                    if (hashMaps.get(i).get("sp_unit")!=null){
                        bigItem.sp_unit  = hashMaps.get(i).get("sp_unit").toString();
                    }

                    if (hashMaps.get(i).get("manufactor")!=null){
                        bigItem.manufactor   = hashMaps.get(i).get("manufactor").toString();
                    }
                    bigItem.sp_tymc = "";

                    try {
                        // Uses the first "picture_3_url" entry, or an empty string when the array
                        // is empty. A JSONException is caught, and the row is still added with the
                        // later fields filled in.
                        if (data.getJSONObject(i).getJSONArray("picture_3_url").length()>0){
                            bigItem.picture_3 = data.getJSONObject(i).getJSONArray("picture_3_url").get(0).toString();
                        }else{
                            bigItem.picture_3 ="";
                        }
                        // func_value_field is kept as the JSON text of its array. It becomes empty
                        // only when the key is JSON null.
                        if (!data.getJSONObject(i).isNull("func_value_field")){
                            bigItem.func_value_field =  data.getJSONObject(i).getJSONArray("func_value_field").toString();
                        }else{
                            bigItem.func_value_field ="";
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (hashMaps.get(i).get("func_no")!=null){
                        bigItem.func_no = hashMaps.get(i).get("func_no").toString();
                    }else{
                        bigItem.func_no ="";
                    }
                    if (hashMaps.get(i).get("func_method") != null) {
                        bigItem.func_method = hashMaps.get(i).get("func_method").toString();
                    }else{
                        bigItem.func_method = "";
                    }
                    if (hashMaps.get(i).get("func_method_url") != null) {
                        bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
                    }else{
                        bigItem.func_method_url = "";
                    }

                    // Modes 0, 2 and 3 are copied into viewType; every other value becomes 1.
                    if (Type == 2) {
                        bigItem.viewType = 2;
                    } else if (Type == 0) {
                        bigItem.viewType = 0;
                    } else if (Type == 3){
                        bigItem.viewType = 3;
                    } else {
                        bigItem.viewType = 1;
                    }
                    listData.add(bigItem);
                }
            }
        }

    }

    //刷新监听
    private void setRefreshListener() {

        //刷新监听
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh goes back to page 1 and replaces the rows.
                page = 1;
                ErpSpList_("1");
            }
        });
        //加载监听
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The flag is cleared before the request, so a second swipe before the response
                // cannot skip a page. For example, page 1 loaded, then a swipe requests page 2. If
                // page 2 is empty, squareMore stays false and page stays 2.
                if (squareMore) {
                    squareMore = false;
                    page += 1;
                    ErpSpList_("2");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }


    //通知刷新
    private void NotifyDataSetChangedAdapter(final String pageType){
        // Runs on the UI thread and does nothing until intview has created the adapter. The banner
        // is rebuilt every time, from the posters of the latest response.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (spListAdapter != null) {
                    AddBanner();
                    if (pageType.equals("1")){
                        // pageType "1" starts a new list, so the old rows are dropped before the
                        // response rows are added; other values keep the rows and append.
                        listData = new ArrayList<>();
                    }
                    intdata(SPListstrimg);
                    // listData may now be a different list object than the one the adapter had, so
                    // it is handed over again.
                    spListAdapter.replaceData(listData);
                }
            }
        });
    }

    // 0:单体  1:交错  2:列表   3:平铺
    private void intdata_(int Type){
        // Copies every row with the new mode's viewType, so a layout change needs no request.
        // Modes 0 and 3 also set intimg to -1.
        if (listData.size()>0) {
            List<SPListData2> newlistData = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                SPListData2 bigItem = new SPListData2();
                bigItem.id = listData.get(i).id;
                bigItem.company_name = listData.get(i).company_name;
                bigItem.company_id = listData.get(i).company_id;
                bigItem.sp_name = listData.get(i).sp_name ;
                bigItem.erp_spid = listData.get(i).erp_spid;
                bigItem.sp_no =   listData.get(i).sp_no;
                bigItem.sp_pzwh = listData.get(i).sp_pzwh;
                bigItem.sp_gg =  listData.get(i).sp_gg ;
                bigItem.sp_unit =   listData.get(i).sp_unit;
                bigItem.sp_tymc = listData.get(i).sp_tymc;
                bigItem.manufactor =   listData.get(i).manufactor;
                bigItem.picture_3 =   listData.get(i).picture_3.toString();
                bigItem.sp_price_lsj =   listData.get(i).sp_price_lsj.toString();
                bigItem.sp_price_jhj =   listData.get(i).sp_price_jhj.toString();
                bigItem.color =   listData.get(i).color.toString();
                bigItem.car_sp_sort_id =   listData.get(i).car_sp_sort_id.toString();
                bigItem.sp_price =   listData.get(i).sp_price.toString();
                bigItem.sp_pckc =   listData.get(i).sp_pckc.toString();
                bigItem.choose =   listData.get(i).choose;

                bigItem.func_method =   listData.get(i).func_method.toString();
                bigItem.func_method_url =   listData.get(i).func_method_url.toString();
                bigItem.func_value_field =   listData.get(i).func_value_field.toString();
                bigItem.func_no =   listData.get(i).func_no;

                if (Type == 2) {
                    bigItem.viewType = 2;
                } else if (Type == 0) {
                    bigItem.viewType = 0;
                    bigItem.intimg = -1;
                } else if (Type == 3){
                    bigItem.viewType = 3;
                    bigItem.intimg = -1;
                } else {
                    bigItem.viewType = 1;
                }
                newlistData.add(bigItem);
            }
            // Swaps in a new list object, which is why each caller passes listData to replaceData
            // afterwards.
            listData = new ArrayList<>();
            listData.addAll(newlistData);
        }
    }



    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String data = bundle.getString("data");
            // A non-empty "data" extra recomputes sort_list from SPListData.sort_id and reloads
            // from page 1, replacing the rows.
            if (!data.equals("")){
                sort_list = AbActivityMinaService.listtoJson(SPListData.sort_id);
                page = 1;
                ErpSpList_("1"); //刷新
            }

        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The back key goes through back() and is consumed. Other keys return false without
        // calling the base class's handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            b = true;
        }
        return b;
    }
    private void back(){
        // Clears the shared category and selection state so the next list screen starts without
        // the old filters.
        AllSanpDate.SPListPopuLinkedList.clear();
        AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
        AllSanpDate.TopmLinkedList = new LinkedList<>();
        AllSanpDate.SavelistData = new ArrayList<>();
        SPListData.clearsort_id();

        Intent  data = new Intent();
        // An empty "data" under result code 20 means nothing was picked, unlike the item-click
        // picker path, which returns an sp_name.
        data.putExtra("data", "");
        setResult(20, data);
        finish();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    back();
                }
                break;
            case R.id.ll_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Each step swaps the icon, sets the matching layout manager, rebuilds the
                    // rows with the new viewType and hands them to the adapter.
                    if (SPListstrimg == 2) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg3));
                        SPListstrimg = 0;
                        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        intdata_(SPListstrimg);
                        spListAdapter.replaceData(listData);
                    } else if (SPListstrimg == 0) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg2));
                        SPListstrimg = 1;
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        intdata_(SPListstrimg);
                        spListAdapter.replaceData(listData);
                    } else if (SPListstrimg == 1){
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg5));
                        SPListstrimg = 3;
                        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        intdata_(SPListstrimg);
                        spListAdapter.replaceData(listData);
                    }else if (SPListstrimg == 3){
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg4));
                        SPListstrimg = 2;
                        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        intdata_(SPListstrimg);
                        spListAdapter.replaceData(listData);
                    }

                }
                break;
            case R.id.ll_img1:  //货品分类
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    //清空部分值
                    AllSanpDate.SPListPopuLinkedList.clear();
                    // Opens the category picker, starting from the company's default category,
                    // with the popup list cleared and "SPList" as the caller tag. It uses request
                    // code 1.
                    AllSanpDate.SPListPopuid = Default_company_info.default_sp_sort_id; 	//获取默认商品分类Id
                    AllSanpDate.SPListPopu_Activity = "SPList";
                    Intent intent = new Intent(act, SPListPopu_.class);
                    startActivityForResult(intent, 1); //requestCode: 1:请求SPListPopu
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1) {
            if (data!=null){
                if(!data.getStringExtra("data").equals("")){
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate. releaseBanner runs only if AddBanner ever
        // created a banner.
        unregisterReceiver(broadcastReceiver);
        if(bannerview!=null) bannerview.releaseBanner();
    }

    /**
     * Returns the width in pixels of the default display; it sizes the banner and is passed to the
     * adapter.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
