/*
 * Builds a scrolling shop page from a server-supplied list of layout sections and sends taps on
 * its items to a product screen, a category list or a web page. onCreate sends the first page
 * request, and the reply callback posts a message to handler1, which builds the views.
 * Pull-to-refresh and bottom-of-scroll paging send the same request again with a different message
 * code. AddAllView reads the shared contenthashMaps and data fields, which hold the most recently
 * parsed page, and gives each section by its param_sort_value to an Add* method that appends a
 * title row and a list to ll_all.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.RecyclerViewBanner.RecyclerBanner;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails;
import com.yq008.ERP.ui.adapter.Fragment1_1Adapter;
import com.yq008.ERP.ui.adapter.TabSzsyAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.ArcImageView;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
   多商家
* */
public class CompanyChoose_new extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {

    private LinearLayout back;
    /**
     * Container that every section view is appended to, in page order. A refresh empties it before
     * rebuilding.
     */
    private LinearLayout ll_all;
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Scroll view whose offsets drive onScrollChanged. Its listener is attached only from a
     * global-layout callback, after a layout pass has finished.
     */
    private RecyclerScrollView3 myScrollView;
    RequestOptions options;
    /**
     * Holds the BannerView created last. A later banner section replaces it, and onDestroy
     * releases the one held here.
     */
    private BannerView mBannerView3;
    /**
     * Slide data of the banner section built most recently. Each banner section builds a new list
     * and stores it here.
     */
    private List<BannerBean1> mListForB3;
    /**
     * Floating copy of the tab row, kept outside ll_all and shown once the scroll reaches
     * topHeight2. It shares topAdapter with the in-page row, so a selection shows in both.
     */
    private RecyclerView recyclerView9;
    private TabSzsy_TopAdapter topAdapter;
    /**
     * Holds the adapter of the section built last, because each Add* method overwrites it. Click
     * listeners capture their own item lists instead of reading this field.
     */
    private Fragment1_1Adapter adapter;

    /**
     * Header bar whose background onScrollChanged switches between transparent and orange.
     */
    private LinearLayout ll_top;
    private RecyclerView recyclerView_sp;
    private ImageView img;
    private int topHeight;
    /**
     * Scroll offset at which the floating tab row appears. It is the height of ll_all at the first
     * layout after the tab row is added, minus 200 px.
     */
    private int topHeight2;
    /**
     * Entries of the latest page parsed into maps. Index i matches entry i of data, because both
     * come from the same JSON array.
     */
    List<HashMap> contenthashMaps = new ArrayList<>();
    /**
     * Raw entries of the latest page. The nested func_value, func_value_name and list arrays are
     * read from here by index, and each reply replaces the array rather than adding to it.
     */
    private JSONArray data = new JSONArray();
    /**
     * Gate for bottom-of-scroll paging. It is set after a reply with status 1 and cleared as soon
     * as a load-more request is sent, so repeated scroll events at the bottom send only one
     * request.
     */
    boolean squareMore = false;//加载更多判断
    List<MallFirstData> list = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1. A refresh resets it, and paging
     * increments it before sending.
     */
    private int page = 1;
    private boolean moregetdata = true;
    /**
     * The four fixed tab entries. intview2 clears and rebuilds them each time it runs.
     */
    private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();
    /**
     * Placeholder rows for the separate product list that intview builds once.
     */
    private final List<Tab1RecyclerViewData> contentList6 = new ArrayList<Tab1RecyclerViewData>();
    private Tab5TopData bigItem;
    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the back button is wired here. The other views are looked up in intview after the
        // first reply arrives, so fields such as ll_all and swiperefreshlayout stay null until
        // then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companychoose_new);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        AppMenuShow();
    }

    /**
     * Called on the message 1 path after intview has looked up swiperefreshlayout. A refresh
     * clears every section, restarts at page 1 and asks for a full rebuild with mode "1".
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The sections are removed before the request is sent, so the message 2
                        // rebuild appends to an empty container. That path also adds the tab row
                        // back through intview2.
                        ll_all.removeAllViews();
                        page = 1;
                        AppMenuShow_(page, "1");
                    }
                }
        );
    }


    /**
     * First-page request, sent once from onCreate while page is still 1. Status 1 and status 0
     * both post message 1, so the page skeleton is built either way. With status 0 the maps list
     * keeps its earlier value, which is empty on the first load, so no sections are added.
     */
    private void AppMenuShow() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");
        pas.put("menu_up_id", "19");
        pas.put("use_type", "2");
        pas.put("page", "" + page);
        pas.put("company_id","227");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus returns true, the whole reply goes to Retstatustrue and the
                    // retvalue body is not parsed.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Paging is enabled only when the server returned rows.
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // fastjson parses the same array into maps, so simple fields can be
                            // read by key while the nested arrays are still read from data at the
                            // same index.
                            contenthashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            handler1.sendEmptyMessage(1);
                        } else {
                            // Any other status shows the server message when it is non-empty, then
                            // passes the full reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged. No message is posted, so the page stays
                    // unbuilt on this path.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Request used by refresh and by paging. The page argument shadows the field, and str chooses
     * the handler step: "1" posts message 2 to rebuild, "2" posts message 3 to append, and any
     * other value posts nothing.
     */
    private void AppMenuShow_(int page, String str) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");
        pas.put("menu_up_id", "19");
        pas.put("use_type", "2");
        pas.put("page", "" + page);
        pas.put("company_id","227");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Stops the refresh spinner in both modes, before the reply is examined.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            contenthashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (str.equals("1")) {
                                handler1.sendEmptyMessage(2);
                            }
                            if (str.equals("2")) {
                                handler1.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (str.equals("1")) {
                                // Status 0 means there are no rows. The maps list is emptied so
                                // the handler adds no sections, while data keeps the previous
                                // array. squareMore stays false, so paging stops until a refresh
                                // brings rows back.
                                contenthashMaps = new ArrayList<>();
                                handler1.sendEmptyMessage(2);
                            }
                            if (str.equals("2")) {
                                contenthashMaps = new ArrayList<>();
                                handler1.sendEmptyMessage(3);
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
     * The handler is created with the activity, so all view building runs on the activity's
     * thread. Message 1 builds the page the first time and enables refresh, message 2 rebuilds
     * sections and the tab row after a refresh, and message 3 appends the next page's sections
     * below what is already shown.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }
            if (msg.what == 2) {
                AddAllView(2);//添加布局
                intview2();
            }
            if (msg.what == 3) {
                AddAllView(3);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Looks up the page views, adds the first page's sections, then the tab row, then sets up a
     * separate product list. Because the sections are added before intview2 runs, the tab row sits
     * below them in ll_all.
     */
    private void intview() {
        ll_top = (LinearLayout)findViewById(R.id.ll_top);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        myScrollView=(RecyclerScrollView3)findViewById(R.id.myScrollView);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Removes any leftover children so the first build starts from an empty container.
        if (ll_all.getChildCount() > 0) {
            ll_all.removeAllViews();
        }
        AddAllView(2);//添加布局
        intview2();
        recyclerView_sp=findViewById(R.id.recyclerView_sp);
        /**
         * 加载商品布局
         */
        Tab1RecyclerViewData bigItem19 = new Tab1RecyclerViewData();
        // Nine placeholder rows are added in total, with intimg cycling 1, 2, 3 three times, and
        // all of them use view type 9.
        bigItem19.viewType = 9;
        bigItem19.intimg=1;
        contentList6.add(bigItem19);
        Tab1RecyclerViewData bigItem29 = new Tab1RecyclerViewData();
        bigItem29.viewType = 9;
        bigItem29.intimg=2;
        contentList6.add(bigItem29);
        Tab1RecyclerViewData bigItem39= new Tab1RecyclerViewData();
        bigItem39.viewType = 9;
        bigItem39.intimg=3;
        contentList6.add(bigItem39);
        Tab1RecyclerViewData bigItem49 = new Tab1RecyclerViewData();
        bigItem49.viewType = 9;
        bigItem49.intimg=4;

        Tab1RecyclerViewData bigItem19_ = new Tab1RecyclerViewData();
        bigItem19_.viewType = 9;
        bigItem19_.intimg=1;
        contentList6.add(bigItem19_);
        Tab1RecyclerViewData bigItem29_ = new Tab1RecyclerViewData();
        bigItem29_.viewType = 9;
        bigItem29_.intimg=2;
        contentList6.add(bigItem29_);
        Tab1RecyclerViewData bigItem39_= new Tab1RecyclerViewData();
        bigItem39_.viewType = 9;
        bigItem39_.intimg=3;
        contentList6.add(bigItem39_);
        Tab1RecyclerViewData bigItem49_ = new Tab1RecyclerViewData();
        bigItem49_.viewType = 9;
        bigItem49_.intimg=4;

        Tab1RecyclerViewData bigItem19_3 = new Tab1RecyclerViewData();
        bigItem19_3.viewType = 9;
        bigItem19_3.intimg=1;
        contentList6.add(bigItem19_3);
        Tab1RecyclerViewData bigItem29_3 = new Tab1RecyclerViewData();
        bigItem29_3.viewType = 9;
        bigItem29_3.intimg=2;
        contentList6.add(bigItem29_3);
        Tab1RecyclerViewData bigItem39_3= new Tab1RecyclerViewData();
        bigItem39_3.viewType = 9;
        bigItem39_3.intimg=3;
        contentList6.add(bigItem39_3);
        Tab1RecyclerViewData bigItem49_3 = new Tab1RecyclerViewData();
        bigItem49_3.viewType = 9;
        bigItem49_3.intimg=4;

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
        // The adapter receives the screen width and the row count, which is 9 here.
        TabSzsyAdapter adapter6 = new TabSzsyAdapter(act, getWindowsWidth(),contentList6.size());
        adapter6.setData(contentList6);
        recyclerView_sp.setAdapter(adapter6);
    }


    /**
     * Appends the tab row to ll_all and wires the floating copy, then measures ll_all once to set
     * topHeight2 and attach the scroll listener. TopList is rebuilt on every call, so a refresh
     * does not duplicate the four tabs.
     */
    private void intview2() {
        TopList.clear();
        bigItem = new Tab5TopData();
        bigItem.sort_name = "精品推荐";
        bigItem.viewType = 0;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "猜你想要";
        bigItem.viewType = 0;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "旺季热销";
        bigItem.viewType = 0;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "紧急求购";
        bigItem.viewType = 0;
        TopList.add(bigItem);
        final View view = View.inflate(act, R.layout.szsy_recyclervie_five, null);
        ScreenAdapterTools.getInstance().loadView(view);
        ll_all.addView(view);

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // One adapter serves both tab rows, so a selection change shows in both.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
        topAdapter.setData(TopList);
        recyclerView.setAdapter(topAdapter);
        // The first tab starts selected.
        topAdapter.setSelectedPosition(0);

        /**
         * 悬浮
         */
        recyclerView9 = (RecyclerView) findViewById(R.id.recyclerView9);
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView9.setLayoutManager(linearLayoutManager2);
        recyclerView9.setAdapter(topAdapter);
        topAdapter.setSelectedPosition(0);

        // A tap selects the tab and scrolls both rows so the tapped tab sits in the centre. Each
        // scroll call gets a fresh RecyclerView.State.
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                //把被点击的居中
                topAdapter.setSelectedPosition(i);
                linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), i);
                linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
            }
        });

        ViewTreeObserver treeObserver = ll_all.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so topHeight2 reflects the height
                // of ll_all at the first layout after the tab row was added; pages appended later
                // do not move it. Example: a 2400 px ll_all gives topHeight2 = 2200.
                ll_all.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                topHeight2 = ll_all.getHeight() - 200;
                // The scroll listener is attached only here and in Addbanner, so onScrollChanged
                // cannot run before one of these layout callbacks has fired.
                myScrollView.setScrollViewListener(CompanyChoose_new.this);
            }
        });

    }


    //封装一级
    private void SetDataFirst(int i, List<MallFirstData> list, int what) {
        MallFirstData bigItem = new MallFirstData();
        bigItem.param_sort_value = contenthashMaps.get(i).get("param_sort_value").toString();
        bigItem.name = contenthashMaps.get(i).get("name").toString();
        bigItem.menu_icon_url_open = contenthashMaps.get(i).get("menu_icon_url_open").toString();
        bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
        bigItem.viewType = what;
        try {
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
        bigItem.manufactor = contenthashMaps.get(i).get("manufactor").toString();
        bigItem.sp_gg = contenthashMaps.get(i).get("sp_gg").toString();
        bigItem.sp_price_lsj = contenthashMaps.get(i).get("sp_price_lsj").toString();
        list.add(bigItem);
        try {
            JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
            List<HashMap> smallhashMaps = new ArrayList<>();
            smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            SetDataSecond(smallJson, smallhashMaps, list, what);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //封装二级
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int what) {
        // Turns each entry of a JSON list into one item with the given view type and appends it to
        // list. The map list and the JSON array must describe the same entries in the same order:
        // simple fields come from the map at index i, and the func_value arrays come from the JSON
        // object at index i. Each entry must carry id, name, menu_icon_url_open, func_key,
        // manufactor, sp_gg and sp_price_lsj, because calling toString on a missing key throws.
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.id = contenthashMaps.get(i).get("id").toString();
            bigItem.name = contenthashMaps.get(i).get("name").toString();
            bigItem.menu_icon_url_open = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            // A missing or malformed func_value or func_value_name array is only logged. The item
            // is still added with whatever values were read before the failure.
            try {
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
            bigItem.manufactor = contenthashMaps.get(i).get("manufactor").toString();
            bigItem.sp_gg = contenthashMaps.get(i).get("sp_gg").toString();
            bigItem.sp_price_lsj = contenthashMaps.get(i).get("sp_price_lsj").toString();
            bigItem.viewType = what;
            list.add(bigItem);
        }
    }

    //一级标题
    private void SetFisrt(int i, HashMap contenthashMaps, List<MallFirstData> list) {
        // Adds a title item only when the section's title is non-empty, so an empty title leaves
        // firstlist empty and the Add* methods skip the title row. The title's func_value arrays
        // come from the data field at index i, so i must be the section's position in the current
        // page.
        if (!contenthashMaps.get("title").equals("")) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.name = contenthashMaps.get("title").toString();
            bigItem.func_key = contenthashMaps.get("func_key").toString();
            try {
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

    //添加view
    private void AddAllView(int what) {
        // Walks the current page and appends one block per recognised section code, in page order;
        // entries with other codes add nothing. For most codes it builds the title list and the
        // nested items with a code-specific view type, then passes both to one Add* renderer. what
        // is 2 for a full build and 3 for an appended page, and only codes 20 and 21 behave
        // differently between the two.
        for (int i = 0; i < contenthashMaps.size(); i++) {
            // Code 1 is a banner, drawn by Addbanner according to sort_set_type, and its items get
            // view type -1.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("1")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Addbanner(firstlist, mlist, contenthashMaps.get(i).get("sort_set_type").toString());
            }

            // Code 3 is a five-column grid. sort_set_type 6 gives view type 12 and 7 gives 3. With
            // any other value no items are read, so only the title row can appear.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("3")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");

                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    if (contenthashMaps.get(i).get("sort_set_type").toString().equals("6")) {
                        SetDataSecond(smallJson, smallhashMaps, mlist, 12);
                    } else if (contenthashMaps.get(i).get("sort_set_type").toString().equals("7")) {
                        SetDataSecond(smallJson, smallhashMaps, mlist, 3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddSeven(firstlist, mlist);
            }

            // Code 4 is a four-column grid with view type 0.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("4")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddONE(firstlist, mlist);
            }
            // Code 5 is a three-column grid. sort_set_type 4 gives view type 11 and 3 gives 13;
            // any other value leaves the item list empty.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("5")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");

                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    if (contenthashMaps.get(i).get("sort_set_type").toString().equals("4")) {
                        SetDataSecond(smallJson, smallhashMaps, mlist, 11);
                    } else if (contenthashMaps.get(i).get("sort_set_type").toString().equals("3")) {
                        SetDataSecond(smallJson, smallhashMaps, mlist, 13);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddEight(firstlist, mlist, contenthashMaps.get(i).get("sort_set_type").toString());
            }

            // Code 7 is the first item as a large picture plus a four-column grid of the rest,
            // with view type 1.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("7")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddTow(firstlist, mlist);
            }
            // Code 8 is a horizontal list with view type 8.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("8")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 8);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddThree(firstlist, mlist);
            }

            // Code 9 is the first item as a picture plus a horizontal list of the rest, with view
            // type 2.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("9")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddNine(firstlist, mlist);
            }

            // Code 2 is a vertical list with view type 7.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("2")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 7);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddFour(firstlist, mlist);
            }
            // Code 6 is the first item with picture, name and price plus a vertical list of the
            // rest, with view type 4.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("6")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddFive(firstlist, mlist);
            }
            // Code 20 is a two-column staggered grid with view type 5, and only a full build reads
            // a title and a nested list.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("20")) {
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                if (what == 2) {
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        SetDataSecond(smallJson, smallhashMaps, mlist, 5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // On an appended page, the entire response array becomes one flat item list and no
                // title is shown. Example: a second page of 10 entries coded 20 gives one grid of
                // 10 items on the first match. Entries before the first code 20 entry are still
                // drawn by their own codes, and they are also part of this flat list.
                if (what == 3) {
                    firstlist = new ArrayList<>();
                    if (contenthashMaps.get(i).get("param_sort_value").toString().equals("20")) {
                        SetDataSecond(data, contenthashMaps, mlist, 5);
                    }
                }
                AddSix(firstlist, mlist, what);
                // Breaking here keeps later entries from adding grids of their own, since they are
                // already in the flat list.
                if (what == 3) {
                    break;
                }
            }

            // Code 21 is a vertical product list with view type 6.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("21")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                if (what == 2) {
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        SetDataSecond(smallJson, smallhashMaps, mlist, 6);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // For code 21 on an appended page, the whole response array becomes the item
                // list with view type 6, and no title is shown.
                if (what == 3) {
                    firstlist = new ArrayList<>();
                    if (contenthashMaps.get(i).get("param_sort_value").toString().equals("21")) {
                        SetDataSecond(data, contenthashMaps, mlist, 6);
                    }
                }
                AddTen(firstlist, mlist, what);
                if (what == 3) {
                    break;
                }
            }

            // Code 22 is an auto-playing banner of its items, with view type -1.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("22")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");

                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddbannerBig(firstlist, mlist);
            }

            // Codes 23 and 24 both go to AddGuanGao as vertical lists and differ only in view
            // type, 9 and 10.
            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("23")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 9);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddGuanGao(firstlist, mlist);
            }

            if (contenthashMaps.get(i).get("param_sort_value").toString().equals("24")) {
                List<MallFirstData> firstlist = new ArrayList<>(); //一级栏目
                SetFisrt(i, contenthashMaps.get(i), firstlist);
                List<MallFirstData> mlist = new ArrayList<>();//二级栏目
                try {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AddGuanGao(firstlist, mlist);
            }
        }
    }

    private void AddGuanGao(List<MallFirstData> Firstlist, final List<MallFirstData> list) {
        // Appends the title row when there is one, then a vertical list of every item. An empty
        // item list adds nothing beyond the title.
        if (Firstlist.size() > 0) {
            AddFirst(Firstlist);
        }

        if (list.size() > 0) {
            final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv_noback, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            final RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
            // The listener captures this section's own list, so a tapped index resolves against
            // the right data even after the adapter field is overwritten by a later section.
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, list);
                }
            });
        }
    }

    //banner广告,一级标题广告
    private void AddbannerBig(List<MallFirstData> Firstlist, final List<MallFirstData> list) {
        // Appends an auto-playing BannerView over the items, using the item_banner_2 slide layout.
        // Each BannerBean1 keeps its index, so a tap maps back to the same entry in list.
        if (Firstlist.size() > 0) {
            AddFirst(Firstlist);
        }

        if (list.size() > 0) {
            mListForB3 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                mListForB3.add(new BannerBean1(list.get(i).menu_icon_url_open, list.get(i).name, i));
            }
            View banner = View.inflate(act, R.layout.sc_element_bannerbig, null);
            ScreenAdapterTools.getInstance().loadView(banner);
            ll_all.addView(banner);

            mBannerView3 = (BannerView) banner.findViewById(R.id.bannerview_3);
            mBannerView3.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    TextView textView = (TextView) view.findViewById(R.id.item_title);
                    simpleDraweeView.setImageURI(bannerBean1.getCover());
                    textView.setText(bannerBean1.getTitle());

                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(bannerBean1.getPoition(), list);
                        }
                    });

                }
            });
            mBannerView3.setBannerLayout(R.layout.item_banner_2);
            mBannerView3.setIndicatorGravity(7);
            // Slides change every 3000 ms.
            mBannerView3.setDelayTime(3000);
            mBannerView3.setIndicatorDrawableId(R.drawable.selector_indicator);
            mBannerView3.setIndicatorMargin(10);
            mBannerView3.setIndicatorWH(20, 20);
            // Autoplay is on only with two or more slides; a single slide stays still.
            if (mListForB3.size() > 1) {
                mBannerView3.setIsAutoPlay(true);
            } else {
                mBannerView3.setIsAutoPlay(false);
            }
            mBannerView3.setSpeend(150);
            mBannerView3.setListData(mListForB3, "1");
            mBannerView3.start();
        }

    }

    private void AddTen(List<MallFirstData> Firstlist, final List<MallFirstData> list, int what) {
        // The title row is added only for a full build (what 2), since appended pages carry no
        // title.
        if (what == 2) {
            if (Firstlist.size() > 0) {
                AddFirst(Firstlist);
            }
        }

        // Vertical list of every item in the sc_element_rv_sp_ layout.
        if (list.size() > 0) {
            final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv_sp_, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            final RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, list);
                }
            });
        }
    }


    //首图+横向滚动列表
    private void AddNine(List<MallFirstData> Firstlist, final List<MallFirstData> list) {

        // The first item is drawn as a large picture that opens it when tapped, and the remaining
        // items go into a horizontal list.
        if (Firstlist.size() > 0) {
            AddFirst(Firstlist);
        }

        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv_, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            final ImageView img = (ImageView) RecyclerView1.findViewById(R.id.img);
            LinearLayout ll = (LinearLayout) RecyclerView1.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(0, list);
                }
            });

            // The picture is requested at 270 x 400 and fitted inside. The placeholder drawable
            // shows while it loads and when loading fails.
            RequestOptions options = new RequestOptions()
                    .override(270, 400)
                    .fitCenter()
                    .placeholder(R.drawable.scimg1).error(act.getResources().getDrawable(R.drawable.scimg1));
            // Memory and disk caching are both off, so the image is fetched again each time the
            // section is built.
            Glide.with(act).load(list.get(0).menu_icon_url_open).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);

            final List<MallFirstData> newlist = new ArrayList<>();
            // Starting at 1 skips the item already shown as the picture, so newlist index 0 is
            // list index 1. The click handler passes newlist, which keeps the indices matching,
            // and a one-item list gives an empty horizontal list.
            for (int i = 1; i < list.size(); i++) {
                newlist.add(list.get(i));
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(newlist);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, newlist);
                }
            });
        }
    }

    //一级标题，3个一行
    private void AddEight(List<MallFirstData> Firstlist, List<MallFirstData> list, String sort_set_type) {
        // Title row plus a three-column grid of every item.
        if (Firstlist.size() > 0) {
            AddFirst(Firstlist);
        }

        if (list.size() > 0) {
            final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv_noback, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            final RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(act, 3);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, list);
                }
            });
        }
    }

    //产品展示方格子，5个一行
    private void AddSeven(List<MallFirstData> Firstlist, List<MallFirstData> list) {
        // Title row plus a five-column grid of every item.
        if (Firstlist.size() > 0) {
            AddFirst(Firstlist);
        }

        if (list.size() > 0) {
            final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv_noback, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            final RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(act, 5);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, list);
                }
            });

        }
    }

    //淘宝排列2个方格子
    private void AddSix(List<MallFirstData> Firstlist, final List<MallFirstData> list, int what) {
        // Two-column staggered grid, so items of different heights pack without lining up in rows.
        // The title row is added only on full builds.
        if (what == 2) {
            if (Firstlist.size() > 0) {
                AddFirst(Firstlist);
            }
        }

        if (list.size() > 0) {
            final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv_sp, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            final RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            //瀑布流
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//上下
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, list);
                }
            });
        }
    }


    //淘宝排列2个方格子
    private void AddSix_(List<MallFirstData> list) {

        final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv, null);
        ScreenAdapterTools.getInstance().loadView(RecyclerView1);
        ll_all.addView(RecyclerView1);
        final RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);

        //瀑布流
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//上下
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                ItemOnClick(i, list);
            }
        });
    }

    //顶部一图多推荐,商品展示
    private void AddFive(List<MallFirstData> Firstlist, List<MallFirstData> list) {
        // The first item appears in a header with its picture, name and retail price, and tapping
        // the header opens it. The remaining items form a vertical list, and taps there are
        // resolved against newlist.
        if (Firstlist.size() > 0) {
            AddFirst(Firstlist);
        }

        if (list.size() > 0) {
            final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv_2, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            ImageView img = (ImageView) RecyclerView1.findViewById(R.id.img);
            TextView tv1 = (TextView) RecyclerView1.findViewById(R.id.tv1);
            TextView tv2 = (TextView) RecyclerView1.findViewById(R.id.tv2);
            LinearLayout ll = (LinearLayout) RecyclerView1.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(0, list);
                }
            });

            // The header picture is requested at 250 x 250, with the same placeholder and no
            // caching as the other picture headers.
            RequestOptions options = new RequestOptions()
                    .override(250, 250)
                    .fitCenter()
                    .placeholder(R.drawable.scimg1).error(act.getResources().getDrawable(R.drawable.scimg1));
            Glide.with(act).load(list.get(0).menu_icon_url_open).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
            tv1.setText(list.get(0).name);
            // sp_price_lsj is shown exactly as received, without formatting.
            tv2.setText(list.get(0).sp_price_lsj);
            final List<MallFirstData> newlist = new ArrayList<>();
            for (int i = 1; i < list.size(); i++) {
                newlist.add(list.get(i));
            }

            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(newlist);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, newlist);
                }
            });
        }
    }


    //一级标题，竖向列表
    private void AddFour(List<MallFirstData> Firstlist, List<MallFirstData> list) {
        //一级标题
        if (Firstlist.size() > 0) {
            // The title row is added only when SetFisrt produced a title item.
            AddFirst(Firstlist);
        }

        // Vertical list of every item in the sc_element_rv layout.
        if (list.size() > 0) {
            final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            final RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, list);
                }
            });
        }
    }


    //一级标题,横向列表
    private void AddThree(List<MallFirstData> Firstlist, List<MallFirstData> list) {

        if (Firstlist.size() > 0) {
            AddFirst(Firstlist);
        }

        // Horizontal list of every item, in the layout without a background.
        if (list.size() > 0) {
            final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv_noback, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            final RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, list);
                }
            });
        }
    }

    //图文+商品
    private void AddTow(List<MallFirstData> Firstlist, List<MallFirstData> list) {
        // The first item appears as a picture-and-name header that opens item 0 of the full list
        // when tapped. The rest form a four-column grid indexed through newlist.
        if (Firstlist.size() > 0) {
            AddFirst(Firstlist);
        }

        if (list.size() > 0) {
            //第一个视图
            final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv_8, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            final ImageView img = (ImageView) RecyclerView1.findViewById(R.id.img);
            TextView tv1 = (TextView) RecyclerView1.findViewById(R.id.tv1);
            LinearLayout ll = (LinearLayout) RecyclerView1.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(0, list);
                }
            });

            RequestOptions options = new RequestOptions()
                    .override(250, 250)
                    .fitCenter()
                    .placeholder(R.drawable.scimg1).error(act.getResources().getDrawable(R.drawable.scimg1));
            Glide.with(act).load(list.get(0).menu_icon_url_open).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
            tv1.setText(list.get(0).name);

            final List<MallFirstData> newlist = new ArrayList<>();
            for (int i = 1; i < list.size(); i++) {
                newlist.add(list.get(i));
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(act, 4);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(newlist);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, newlist);
                }
            });
        }
    }


    /**
     * Title row plus a four-column grid of every item.
     */
    private void AddONE(List<MallFirstData> Firstlist, List<MallFirstData> list) {
        //一级标题,第一个视图
        if (Firstlist.size() > 0) {
            AddFirst(Firstlist);
        }

        if (list.size() > 0) {
            final View RecyclerView1 = View.inflate(act, R.layout.sc_element_rv_noback, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            final RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(act, 4);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new Fragment1_1Adapter(act, recyclerView, getWindowsWidth());
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ItemOnClick(i, list);
                }
            });
        }
    }


    /**
     * Draws a banner section in one of two styles chosen by sort_set_type. "2" gives an arc-image
     * RecyclerBanner and "1" gives a BannerView with item_banner_3. Any other value adds nothing,
     * not even the title row.
     */
    private void Addbanner(List<MallFirstData> Firstlist, final List<MallFirstData> list, final String sort_set_type) {
        if (sort_set_type.equals("2")) {
            if (Firstlist.size() > 0) {
                AddFirst(Firstlist);
            }

            if (list.size() > 0) {
                mListForB3 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Each slide entry keeps its list index, so slides map back to items in list.
                    mListForB3.add(new BannerBean1(list.get(i).menu_icon_url_open, list.get(i).name, i));
                }
                final List<BannerBean1> bannerList = mListForB3;

                final View view = View.inflate(act, R.layout.sc_element_banner_angle, null);
                ScreenAdapterTools.getInstance().loadView(view);
                final LinearLayout ll_banner = (LinearLayout) view.findViewById(R.id.ll_banner);
                ll_all.addView(view);

                final RecyclerBanner recyclerBanner = (RecyclerBanner) view.findViewById(R.id.banner);
                // The count is fixed from mListForB3 now. switchBanner indexes the local bannerList,
                // so a later banner section that replaces mListForB3 does not change what this banner reads.
                recyclerBanner.setBannerCount(mListForB3.size());
                recyclerBanner.setRecyclerBannerCallback(new RecyclerBanner.RecyclerBannerCallback() {
                    @Override
                    public View createBannerView(final ViewGroup parent) {
                        // Each slide view is inflated and scaled. Its click reads the banner's
                        // current position at tap time and opens that item, which works because
                        // bannerList was built in the same order as list.
                        final View bannerView = getLayoutInflater().inflate(R.layout.recyclerviewbanneritem, parent, false);
                        ScreenAdapterTools.getInstance().loadView(bannerView);

                        bannerView.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int pos = recyclerBanner.getCurrentPosition();
                                ItemOnClick(pos, list);
                            }
                        });
                        return bannerView;
                    }

                    @Override
                    public void switchBanner(int position, View bannerView) {
                        // position indexes the captured bannerList, which has as many entries as
                        // the count passed to setBannerCount.
                        BannerBean1 banner = bannerList.get(position);

                        // Slides are centre-cropped, with a fallback drawable on error. Caching is
                        // off, so every switch loads the image again.
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .error(act.getResources().getDrawable(R.drawable.scimg1h3));
                        Glide.with(act).load(banner.getCover()).apply(options)
                                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                                .into((ArcImageView) bannerView.findViewById(R.id.img));
                    }
                });

                ViewTreeObserver treeObserver = ll_banner.getViewTreeObserver();
                treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener runs once after layout. It sets topHeight to half the
                        // banner height and attaches the scroll listener, which can happen before
                        // the layout callback in intview2 fires.
                        ll_banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        topHeight = ll_banner.getHeight()/2;
                        myScrollView.setScrollViewListener(CompanyChoose_new.this);
                    }
                });
            }
        }

        if (sort_set_type.equals("1")) {

            if (Firstlist.size() > 0) {
                AddFirst(Firstlist);
            }

            if (list.size() > 0) {
                mListForB3 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    mListForB3.add(new BannerBean1(list.get(i).menu_icon_url_open, list.get(i).name, i));
                }

                View banner = View.inflate(act, R.layout.sc_element_banner, null);
                ScreenAdapterTools.getInstance().loadView(banner);
                ll_all.addView(banner);

                mBannerView3 = (BannerView) banner.findViewById(R.id.bannerview_3);
                mBannerView3.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                    @Override
                    public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                        RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                        TextView textView = (TextView) view.findViewById(R.id.item_title);
                        simpleDraweeView.setImageURI(bannerBean1.getCover());
                        textView.setText(bannerBean1.getTitle());
                        banner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ItemOnClick(bannerBean1.getPoition(), list);
                            }
                        });
                    }
                });
                mBannerView3.setBannerLayout(R.layout.item_banner_3);
                // This style uses indicator gravity 6, where the big banner uses 7. Delay,
                // indicator size, margin and speed are the same.
                mBannerView3.setIndicatorGravity(6);
                mBannerView3.setDelayTime(3000);
                mBannerView3.setIndicatorDrawableId(R.drawable.selector_indicator);
                mBannerView3.setIndicatorMargin(10);
                mBannerView3.setIndicatorWH(20, 20);
                if (mListForB3.size() > 1) {
                    mBannerView3.setIsAutoPlay(true);
                } else {
                    mBannerView3.setIsAutoPlay(false);
                }
                mBannerView3.setSpeend(150);
                mBannerView3.setListData(mListForB3, "1");
                mBannerView3.start();
            }
        }
    }


    /**
     * Appends a title row showing the name of the first title item. Tapping it runs ItemOnClick on
     * index 0 of the one-element title list, so the title's own func_key decides where it leads.
     * Callers check that the list is non-empty, since get(0) would throw otherwise.
     */
    private void AddFirst(final List<MallFirstData> Firstlist) {
        final View view = View.inflate(act, R.layout.sc_element_four_onlyname, null);
        ScreenAdapterTools.getInstance().loadView(view);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        tv1.setText(Firstlist.get(0).name);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemOnClick(0, Firstlist);
            }
        });
        ll_all.addView(view);
    }


    /**
     * Opens the destination of item i according to its func_key. The target screens get their
     * inputs through static fields, so those are set before each launch. A missing value shows a
     * prompt instead of navigating.
     */
    private void ItemOnClick(int i, List<MallFirstData> list) {
        if (list.get(i).func_key.equals("erp_spid")) {
            if (list.get(i).func_value.size() == 0) {
                BToast.showText(act, "先关联对应的商品", AllSanpDate.BToastTime, "no");
            } else {
                // Only the first func_value is used as the product id, and it is written to two
                // static fields before SPDetails starts.
                AllSanpDate.CommodityDetailssp_id = list.get(i).func_value.get(0);
                ChatInterfaceData.Szsy_PublishGoodsid = list.get(i).func_value.get(0);
                Intent intent = new Intent(act, SPDetails.class);
                // SPDetails is started for a result with request code 0, and TabActivityTab1json
                // is reset after the start call.
                startActivityForResult(intent, 0);
                MallData.TabActivityTab1json = new JSONArray();
            }
        } else if (list.get(i).func_key.equals("sort_list")) {
            // At least one id is required, and there must be a name for every id, because the loop
            // below reads names by the same index. Example: ids [a, b] with names [A] is rejected.
            if (list.get(i).func_value.size() == 0 || list.get(i).func_value_name.size() < list.get(i).func_value.size()) {
                BToast.showText(act, "先关联对应的商品分级", AllSanpDate.BToastTime, "no");
            } else {
                // The -100 id and the "fragment1" source are stored, and earlier saved list data
                // and category ids are cleared, before SPList opens.
                SPListData.id = "-100";
                AllSanpDate.SPListActivity = "fragment1";
                AllSanpDate.SavelistData.clear();
                SPListData.sort_id.clear();//品类父级ids
                for (int y = 0; y < list.get(i).func_value.size(); y++) {
                    SPListData.sort_id.add(list.get(i).func_value.get(y));
                    // setsplistpopuTopdata clears TopmLinkedList on every call, so after the loop
                    // it holds only the node of the last id, while sort_id holds every id.
                    // Example: ids [a, b] with names [A, B] leave sort_id as [a, b] and a single
                    // node for b named B.
                    setsplistpopuTopdata(list.get(i).func_value.get(y), list.get(i).func_value_name.get(y));
                }
                MallData.TabActivityTab1json = new JSONArray();
                openonlyActivity(SPList.class);
            }
        } else if (list.get(i).func_key.equals("web")) {
            if (list.get(i).func_value.size() == 0) {
                BToast.showText(act, "先设置网页地址", AllSanpDate.BToastTime, "no");
            } else {
                // The stored page address is the first value with the user and company ids
                // appended as a query string. For value "shop" with user 7 and company 3 this
                // gives "shop?user_id=7&company_id=3".
                MallData.MallwebUrl = list.get(i).func_value.get(0) + "?user_id=" + UserData.user_id + "&company_id=" + Company.company_id;
                MallData.Mallwebname = list.get(i).name;
                openonlyActivity(MallWeb.class);
            }
        } else if (list.get(i).func_key.equals("")) {
            BToast.showText(act, "先设置func_key", AllSanpDate.BToastTime, "no");
        } else {
            BToast.showText(act, "func_key错误", AllSanpDate.BToastTime, "no");
        }
    }

    /**
     * 设置购买商品的筛选加载的Top数据
     */
    private void setsplistpopuTopdata(final String id, final String name) {
        // Records id and name as the selected filter, then puts a single root Node for them into
        // TopmLinkedList, replacing whatever was there. The node has no parent or ancestry and
        // reports no parent or child relation to any other node.
        AllSanpDate.VehicleTypeClassificationAddSpName = name;
        AllSanpDate.VehicleTypeClassificationAddSpid = id;
        AllSanpDate.TopmLinkedList.clear();
        Node node = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return null;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }
        };
        AllSanpDate.TopmLinkedList.add(node);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the BannerView held in mBannerView3, if a banner section of that kind was
        // built.
        if (mBannerView3 != null) {
            mBannerView3.releaseBanner();
        }
    }


    /**
     * Returns the default display's width in pixels, read again on each call. Every adapter on
     * this page receives this value.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //点击返回，直接从后面推出
    private void back() {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and returns true, so the event goes no further. Every
        // other key returns false without calling the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
        }
    }

    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {

        // y is the vertical scroll offset. At or above the top, the header is transparent and the
        // floating tabs are hidden; above 300 and below topHeight2 the header turns orange; from
        // topHeight2 on, the floating tab row shows and the header keeps its last colour. Example:
        // with topHeight2 = 2200, y 1000 turns the header orange and y 2300 shows the floating
        // row.
        if (y <= 0) {   //设置标题的背景颜色
            ll_top.setBackgroundColor(Color.TRANSPARENT);
            recyclerView9.setVisibility(View.GONE);
        } else if (y > 300 && y < topHeight2) {   //设置标题背景色
            ll_top.setBackgroundColor(getResources().getColor(R.color.Orange));
            recyclerView9.setVisibility(View.GONE);
        } else if (y >= topHeight2) {    //显示悬浮栏
            recyclerView9.setVisibility(View.VISIBLE);
        }

        //滚动到最低部加载更多
        if (scrollView.getMeasuredHeight() + y == (scrollView.getChildAt(0).getMeasuredHeight())) {
            if (squareMore) {
                BToast.showText(act, "加载更多", AllSanpDate.BToastTime, "no");
                // Cleared before the request, so further bottom events are ignored until the next
                // page's reply with status 1 sets it again.
                squareMore = false;
                // page is advanced before sending, and mode "2" makes the reply append to the page
                // through message 3.
                page++;
                AppMenuShow_(page, "2");
            }
        }
    }
}
