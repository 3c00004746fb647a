/*
 * Shows a promotion page whose sections come from a server request, plus a fixed product grid
 * built in code. The request's status decides what is stored in the shared data array, and a
 * Handler message then either builds the page for the first time (what 1) or clears and rebuilds
 * the server-driven sections (what 2, from pull-to-refresh). Each array element is parsed into a
 * header entry and a list of child entries; its param_sort_value picks a banner, a three-column
 * grid or a horizontal tab strip. The tab strip's adapter is shared with a sticky copy that
 * appears once the content has scrolled past its measured height. Two "more" buttons open a
 * dimming category popup.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.TabSzsyAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back button and both "more" buttons, and as the scroll
 * listener that toggles the sticky strip.
 */
public class PromotionOne extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private LinearLayout back;
    private SwipeRefreshLayout swiperefreshlayout;
    private LinearLayout ll_recyclerView4;
    private LinearLayout ll_szsycontent;
    private BannerView bannerview;
    private LinearLayout ll_more1;
    private LinearLayout ll_more2;
    private RecyclerView recyclerViewpopu;
    private RecyclerView recyclerView4;
    private RecyclerView recyclerView3;
    /**
     * Banner entries from the last "22" section; the banner item callback reads its size to decide
     * whether titles show.
     */
    private List<BannerBean1> mListForB3;
    private RecyclerScrollView3 myScrollView;
    /**
     * Height of ll_szsycontent, measured once after the first layout; onScrollChanged compares the
     * scroll offset against it.
     */
    private int topHeight2;
    private TextView tvname;
    /**
     * Reused as a scratch slot by every builder that creates Tab1RecyclerViewData items, so it
     * only ever holds the last item made.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Tab entries of the "12" section, shared by both strips through topAdapter; the refresh
     * message clears it before sections are rebuilt.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    private int topHeight;
    RequestOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotionone);
        ChatInterfaceData.AddActivity(this);
        //获取屏幕适配实例对象
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Only the back button and refresh layout are bound here; the other views are looked up in
        // intview once the first response has arrived.
        AppMenuShopCompanyShow("1");
    }

    /**
     * Posts the section request with the current company id; type "1" marks the first load and "2"
     * a pull-to-refresh, and it picks which Handler message follows a stored result. Any other
     * type stores data but triggers no view work.
     */
    private void AppMenuShopCompanyShow(String type) {
        ConfigUrl cUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        cUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenushopCompanyApi");
        pas.put("app_menu_shop_company_id", AllSanpDate.app_menu_shop_company_id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                // Stopped before any parsing so the refresh spinner ends on every response,
                // including failures and JSON errors.
                swiperefreshlayout.setRefreshing(false);
                try {
                    // When Retstatus accepts the response, handling goes to the inherited
                    // Retstatustrue and nothing on this page is rebuilt.
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Replaces the shared array that GetData and SetFisrt read, so the
                            // Handler must run after this assignment.
                            data  = retvalue.getJSONArray("data");
                            if (type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            //如果过在0会进入这里
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 still sends the message with an empty array: a first load
                            // then shows only the fixed grid, and a refresh removes all server
                            // sections.
                            data  = new JSONArray();
                            if (type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            //去强退模块
                            ForcedExit(response);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registered from intview, so a pull-to-refresh can only start after the first response has
     * built the page.
     */
    private void setRefreshListener() {
        //下拉刷新事件
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AppMenuShopCompanyShow( "2");

            }
        });
    }

    /**
     * Returns result code 20 with the given value under the "data" extra, then closes the
     * activity.
     */
    private void back(String value) {
        Intent data = new Intent();
        data.putExtra("data", value);
        setResult(20, data);
        this.finish();
    }


    /**
     * First-load setup: binds views, builds the server sections, then the fixed grid, then waits
     * for layout to measure the content height.
     */
    private void intview() {
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.PromotionOneActivityName);
        ll_szsycontent = findViewById(R.id.ll_szsycontent);
        myScrollView = (RecyclerScrollView3) findViewById(R.id.myScrollView);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_more2 = (LinearLayout) findViewById(R.id.ll_more2);
        ll_more2.setOnClickListener(this);
        recyclerView4 = (RecyclerView) findViewById(R.id.recyclerView4);
        recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);
        ll_recyclerView4 = (LinearLayout) findViewById(R.id.ll_recyclerView4);
        // Runs before AddViewThree, so after the first load the shared adapter field refers to the
        // fixed grid's adapter.
        GetData();
        setRefreshListener();
        AddViewThree();
        ViewTreeObserver treeObserver = ll_szsycontent.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = ll_szsycontent.getViewTreeObserver();
                // The listener removes itself, so topHeight2 keeps the first measured height;
                // later refreshes change the content without measuring it again.
                obs.removeGlobalOnLayoutListener(this);
                //获得高度
                topHeight2 = ll_szsycontent.getHeight();
                // The scroll listener is attached only once the height is known, so
                // onScrollChanged never compares against an unmeasured zero.
                myScrollView.setScrollViewListener(PromotionOne.this);
            }
        });
    }

    /**
     * Section array from the last accepted response; element order here matches the index passed
     * to SetViewData and SetFisrt.
     */
    JSONArray data = new JSONArray();


    /**
     * Parses the whole array with fastjson into maps and builds one section per element, in array
     * order. Example: elements with sort values "22", "12", "5" add a banner, a tab strip and a
     * grid, from top to bottom.
     */
    private void GetData() {
        List<HashMap> hashMaps = new ArrayList<>();
        hashMaps = JSON.parseArray(data.toString(), HashMap.class);
        for (int i = 0; i < hashMaps.size(); i++) {
            SetViewData(hashMaps.get(i), i, hashMaps.get(i).get("param_sort_value").toString());
        }
    }

    //解析数据源
    private void SetViewData(HashMap hashMaps, int i, String param_sort_value) {
        // The header entry comes from the element itself and the child entries from its "list"
        // array; when "list" cannot be read, mlist stays empty.
        List<MallFirstData> firstlist = new ArrayList<>();
        SetFisrt(i, hashMaps, firstlist);
        List<MallFirstData> mlist = new ArrayList<>();
        try {
            JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
            List<HashMap> smallhashMaps = new ArrayList<>();
            smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            SetDataSecond(smallJson, smallhashMaps, mlist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Values other than "22", "5" and "12" add no view. The banner and the tab strip also add
        // nothing for an empty mlist, but a "5" section is always inflated.
        if (param_sort_value.equals("22")) {
            AddViewTopbanner(firstlist, mlist);
        } else if (param_sort_value.equals("5")) {
            AddViewOne(firstlist, mlist);
        } else if (param_sort_value.equals("12")) {
            AddViewTow(firstlist, mlist);
        }
    }

    private void ItemOnClick(String str) {
    }

    /**
     * Flattens child entries into adapter items of the given viewType and keeps only those whose
     * is_display is "1". Example: three entries marked "1", "0", "1" give two items. Type 7 also
     * sets the yuanshumc marker.
     */
    private List<Tab1RecyclerViewData> GetData(List<MallFirstData> firstlist, List<MallFirstData> mlist, int type) {
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        for (int i = 0; i < mlist.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = type;
            if (type == 7) {
                bigItem1.yuanshumc = "前后有内置图";
            }
            bigItem1.func_name = mlist.get(i).name;
            bigItem1.menu_icon_label = mlist.get(i).menu_icon_label;
            bigItem1.menu_back_label = mlist.get(i).menu_back_label;
            bigItem1.menu_icon_url = mlist.get(i).menu_icon_url;
            bigItem1.menu_back_url = mlist.get(i).menu_back_url;
            bigItem1.is_display = mlist.get(i).is_display;
            bigItem1.func_no = mlist.get(i).func_no;
            for (int y = 0; y < mlist.get(i).func_value.size(); y++) {
                bigItem1.func_value.add(mlist.get(i).func_value.get(y));
            }
            for (int y = 0; y < mlist.get(i).func_value_name.size(); y++) {
                bigItem1.func_value_name.add(mlist.get(i).func_value_name.get(y));
            }
            if (bigItem1.is_display.equals("1")) {
                contentList.add(bigItem1);
            }
        }
        return contentList;
    }

    /**
     * Builds one MallFirstData per child map. The map list and the JSON array come from the same
     * array, so index i refers to the same child in both.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.name = contenthashMaps.get(i).get("name").toString();
            bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            bigItem.is_display = contenthashMaps.get(i).get("is_display").toString();
            bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            try {
                // A missing func_value or func_value_name array is caught, and the entry is still
                // added with whatever values were read before the failure.
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }
                JSONArray smallJson2 = data.getJSONObject(i).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson2.length(); y++) {
                    bigItem.func_value_name.add(smallJson2.getString(y));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(bigItem);
        }
    }

    /**
     * Builds the section's header entry from the element's own fields and appends it to the list
     * passed in.
     */
    private void SetFisrt(int i, HashMap contenthashMaps, List<MallFirstData> list) {
        MallFirstData bigItem = new MallFirstData();
        bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();
        bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();
        bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();
        bigItem.is_display = contenthashMaps.get("is_display").toString();
        bigItem.name = contenthashMaps.get("name").toString();
        bigItem.func_no = contenthashMaps.get("func_no").toString();
        try {
            // Reads the shared data field at index i, which must be the same element that
            // contenthashMaps was parsed from.
            JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
            for (int y = 0; y < smallJson.length(); y++) {
                bigItem.func_value.add(smallJson.getString(y));
            }
            JSONArray smallJson2 = data.getJSONObject(i).getJSONArray("func_value_name");
            for (int y = 0; y < smallJson2.length(); y++) {
                bigItem.func_value_name.add(smallJson2.getString(y));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(bigItem);
    }

    private void AddViewTopbanner(List<MallFirstData> firstlist, List<MallFirstData> mlist) {
        // No banner view is created for an empty list, which also leaves bannerview null for
        // onDestroy.
        if (mlist.size() > 0) {
            mListForB3 = new ArrayList<>();
            for (int i = 0; i < mlist.size(); i++) {
                mListForB3.add(new BannerBean1(mlist.get(i).menu_icon_url, "", i));
            }
            View banner = View.inflate(act, R.layout.sc_element_banner_anglebanner2, null);
            ScreenAdapterTools.getInstance().loadView(banner);
            ll_szsycontent.addView(banner);
            TextView view1 = (TextView) banner.findViewById(R.id.line);
            bannerview = (BannerView) banner.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();

            // Width is the screen width minus 40 px, and the height keeps a 351:150 ratio.
            // Example: 1080 px wide gives 1040 × 1040·150/351 = 444 px after integer division.
            indicateParams.width = getWindowsWidth() - 40;
            indicateParams.height = (getWindowsWidth() - 40) * 150 / 351;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View view, BannerBean1 bannerBean1, int poition) {
                    SimpleDraweeView simpleDraweeView = view.findViewById(R.id.item_simleDraweeview);
                    RelativeLayout banner = view.findViewById(R.id.banner);
                    TextView textView = view.findViewById(R.id.item_title);
                    // Item titles show only when there is more than one banner entry.
                    if (mListForB3.size() > 1) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }

                    simpleDraweeView.setImageURI(bannerBean1.getCover());
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int poition = bannerBean1.getPoition();
                            String click = "";
                            ItemOnClick(click);
                        }
                    });
                }
            });
            bannerview.setBannerLayout(R.layout.item_banner_2);//要指定样式为2
            bannerview.setIndicatorGravity(6);
            bannerview.setDelayTime(3000);
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);//指定自定义的指示点
            bannerview.setIndicatorMargin(10);
            bannerview.setIndicatorWH(40, 40);//指示提大小尺寸
            // Autoplay likewise runs only when there are at least two entries to rotate between.
            if (mListForB3.size() > 1) {
                bannerview.setIsAutoPlay(true);
            } else {
                bannerview.setIsAutoPlay(false);
            }
            bannerview.setSpeend(150.0f);
            bannerview.setListData(mListForB3, "");

            bannerview.start();

        }

    }

    //轮播图下面一行三个
    private void AddViewOne(List<MallFirstData> firstlist, List<MallFirstData> mlist) {
        // Adds one three-column grid item per child entry; each item gets the same fixed texts, so
        // only the size of mlist affects the result.
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        //假数据
        for (int i = 0; i < mlist.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 17;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "感冒灵颗粒";
            bigItem1.name = "大品牌，低价购";
            contentList.add(bigItem1);
        }
        View view = View.inflate(act, R.layout.szsy_recyclervie_left, null);
        ScreenAdapterTools.getInstance().loadView(view);
        ll_szsycontent.addView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Overwrites the shared adapter field; on a refresh, where AddViewThree does not run
        // again, the field ends up on the last "5" section's adapter.
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * One adapter instance backs both the in-page tab strip and the sticky recyclerView4, so a
     * selection set on it shows in both.
     */
    private TabSzsy_TopAdapter topAdapter;

    /**
     * Reused across popups; AddViewTow or showPop creates it.
     */
    private PopupWindow mPopupWindow;

    /**
     * This creates mPopupWindow and animUtil for a "12" section; showPop creates them when no such
     * section was built.
     */
    private void AddViewTow(List<MallFirstData> firstlist, List<MallFirstData> mlist) {
        // Nothing, not even the popup or the animator, is created when the section has no entries.
        if (mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                bigItem = new Tab5TopData();
                bigItem.sort_name = mlist.get(i).name;
                bigItem.viewType = 5;
                TopList.add(bigItem);
            }
            View view = View.inflate(act, R.layout.szsy_recyclerviehdfj, null);
            ScreenAdapterTools.getInstance().loadView(view);
            ll_szsycontent.addView(view);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            ll_more1 = (LinearLayout) view.findViewById(R.id.ll_more1);
            ll_more1.setOnClickListener(this);
            final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
            topAdapter.setData(TopList);
            recyclerView.setAdapter(topAdapter);
            topAdapter.setSelectedPosition(0);
            //第一个
            recyclerView4 = (RecyclerView) findViewById(R.id.recyclerView4);
            final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView4.setLayoutManager(linearLayoutManager2);
            recyclerView4.setAdapter(topAdapter);
            topAdapter.setSelectedPosition(0);
            // A tap selects the tab and scrolls both strips to the same position so they stay
            // aligned.
            topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    topAdapter.setSelectedPosition(i);
                    linearLayoutManager2.smoothScrollToPosition(recyclerView4, new RecyclerView.State(), i);
                    linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                }
            });
            mPopupWindow = new PopupWindow(act);

            animUtil = new AnimUtil();
        }
    }

    private AnimUtil animUtil;

    /**
     * Builds a fixed grid of four blocks, each a full-width header (type 15) followed by six
     * product items (type 14), for 28 items in all.
     */
    private void AddViewThree() {
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 15;
        bigItem1.func_name = "热卖推荐";
        contentList.add(bigItem1);
        // With the span lookup below, each block lays out as one header row and two rows of three
        // items.
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 14;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "感冒灵颗粒";
            bigItem1.name = "大品牌，低价购";
            contentList.add(bigItem1);
        }
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 15;
        bigItem1.func_name = "热卖推荐";
        contentList.add(bigItem1);
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 14;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "感冒灵颗粒";
            bigItem1.name = "大品牌，低价购";
            contentList.add(bigItem1);
        }
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 15;
        bigItem1.func_name = "热卖推荐";
        contentList.add(bigItem1);
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 14;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "感冒灵颗粒";
            bigItem1.name = "大品牌，低价购";
            contentList.add(bigItem1);
        }
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 15;
        bigItem1.func_name = "热卖推荐";
        contentList.add(bigItem1);
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 14;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "感冒灵颗粒";
            bigItem1.name = "大品牌，低价购";
            contentList.add(bigItem1);
        }
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // viewType 为 14 的 item 占 1 份，其余（标题）占满 3 份
                int type = contentList.get(position).viewType;
                return type == 14 ? 1 : 3;
            }
        });
        recyclerView3.setLayoutManager(gridLayoutManager);
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView3.setAdapter(adapter);
    }

    private TabSzsyAdapter adapter;

    /***
     * 获取窗口宽度
     */
    private int getWindowsWidth() {
        // Reads the current width in pixels of the default display each time it is called; banner
        // and adapter sizing depend on it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through back(""), so leaving by key also returns result code
        // 20; other keys return false without reaching the superclass handler.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handled = true;
                back("");
                break;
            default:
                break;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // Each action is guarded by ButtonUtils.isFastDoubleClick on the view id, so rapid repeat
        // taps do not close twice or stack popups.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_more2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The window is dimmed to half alpha after the popup opens; the popup's
                    // dismiss listener restores it to 1.
                    showPop(ll_more2);
                    setBackgroundAlpha(act, 0.5f);
                }

                break;
            case R.id.ll_more1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showPop(ll_more1);
                    setBackgroundAlpha(act, 0.5f);
                }
                break;
            default:
                break;
        }
    }

    /* 设置窗体透明度 */
    public static void setBackgroundAlpha(AbActivity1 act, float bgAlpha) {
        // Works on the given activity's window. Only an alpha of exactly 1 clears FLAG_DIM_BEHIND;
        // any other value sets it.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bgAlpha;

        if (bgAlpha == 1) {
            act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        act.getWindow().setAttributes(lp);
    }

    /**
     * Inflates new popup content on each call, binds it to the reused window and anchors it below
     * the pressed button, 100 px to the left.
     */
    private void showPop(View nview) {
        View view = LayoutInflater.from(act).inflate(R.layout.promotiononepopuwindow, null);
        ScreenAdapterTools.getInstance().loadView(view);

        // Makes sure animUtil exists before any dismiss can call toggleBright, even if no "12"
        // section was built.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(act);
            animUtil = new AnimUtil();
        }
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(nview, -100, 0);
        // The dismiss listener runs toggleBright and restores the window alpha that onClick
        // lowered.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                toggleBright();
                setBackgroundAlpha(act, 1.0f);
            }
        });
        recyclerViewpopu = (RecyclerView) mPopupWindow.getContentView().findViewById(R.id.recyclerView1);
        List<CategoriesData> list = new ArrayList<>();
        // Fills eight fixed category entries; in the four-column grid below they form two rows.
        for (int i = 0; i < 8; i++) {
            CategoriesData bigItem = new CategoriesData();
            bigItem.sort_name = "热卖推荐";
            bigItem.viewType = 2;
            bigItem.isClick = false;
            list.add(bigItem);
        }

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);//每行四列
        recyclerViewpopu.setLayoutManager(gridLayoutManager);//展示样式
        adapterpopu = new szsy_fragment1_Adapter(act);
        adapterpopu.setData(list);
        recyclerViewpopu.setAdapter(adapterpopu);
        adapterpopu.setSelectedPosition(0);
        // Any item tap only dismisses the popup, which then runs the dismiss listener's alpha
        // restore.
        adapterpopu.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                mPopupWindow.dismiss();
            }
        });

    }

    private szsy_fragment1_Adapter adapterpopu;

    /**
     * Animates from START_ALPHA to END_ALPHA and flips bright when the animation ends, so
     * consecutive calls run in opposite directions.
     */
    private void toggleBright() {
        //参数设置
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // When bright is false, progress is mirrored as 1.7 − progress. Example: progress 0.8
        // gives bgAlpha 0.9, so the value falls from 1 to 0.7 instead of rising.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //每次刷新会调用
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            }
        });
        //动画取消或者结束时会调用end
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //根据调用alpha给的值来判断
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    //变暗时透明度变化
    private static final float START_ALPHA = 0.7f;
    //变亮时透明度变化
    private static final float END_ALPHA = 1f;
    /**
     * Animation length passed to AnimUtil together with the two alpha bounds.
     */
    private static final long DURATION = 200;
    /**
     * Written by the animation update listener on every frame.
     */
    private float bgAlpha = 1f;
    /**
     * Picks the animation direction in toggleBright and is flipped each time an animation ends.
     */
    private boolean bright = false;

    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {
        // At or above the measured content height the sticky strip is hidden, and below it the
        // strip shows. Example: with topHeight2 600, y 600 hides it and y 601 shows it.
        if (y <= topHeight2) {
            ll_recyclerView4.setVisibility(View.GONE);
        } else if (y >= topHeight2) {
            ll_recyclerView4.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        // The banner is released only when a "22" section actually created one.
        super.onDestroy();
        if (bannerview != null) {
            bannerview.releaseBanner();
        }
    }

    /**
     * All view building from a response goes through this Handler: what 1 performs the one-time
     * intview setup, and what 2 rebuilds the server sections.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }else if (msg.what == 2){
                // Clears the old sections and tab entries first so the rebuild does not append to
                // them; intview, AddViewThree and the listeners are not run again.
                ll_szsycontent.removeAllViews();
                TopList.clear();
                GetData();
            }

            super.handleMessage(msg);
        }
    };
}
