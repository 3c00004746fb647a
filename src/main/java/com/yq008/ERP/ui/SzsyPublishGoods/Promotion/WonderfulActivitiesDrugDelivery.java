/*
 * Builds a scrollable promotion page from a list of sections sent by the server, and sends taps on
 * its items to other screens. onCreate sends one request. The answer stores the page's sections in
 * data and posts handler message 1, which runs intview to set up a vlayout RecyclerView and then
 * GetData, where SetViewData turns each section into one sub-adapter according to its
 * param_sort_value. Sub-adapters collect in mAdapters and reach the DelegateAdapter only when the
 * last section is added. When the last section is a goods section, it shares mlistsp and adaptersp
 * with the sticky tab row, whose taps request again and refill that list through message 3.
 * Carousel rows register in three parallel lists, so scroll callbacks, item taps and the child
 * screen's result can pause and resume them.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.OnItemEnterOrExitVisibleHelper;
import com.yq008.ERP.view.MyViewFlipper;
import com.yq008.ERP.view.RoundRecImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.yq008.ERP.ui.Data.BannerBean1;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.util.CenterLayoutManager;
import android.widget.FrameLayout;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import com.yq008.ERP.util.WrapLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.util.ButtonUtils;
import java.lang.reflect.Field;

/**
 * The activity uses inherited members it does not declare: act, initParams, sendJsonObjectPost,
 * Retstatus, Retstatustrue, ForcedExit, AllMenu and StartActivityForResult. It is its own click
 * listener for the back and settlement views, and it keeps most page state in fields because every
 * section builder and callback reads them.
 */
public class WonderfulActivitiesDrugDelivery extends AbActivity1SetConfigUrl implements View.OnClickListener {

    /**
     * The page's single outer list. Every section is one row inside it, laid out by the
     * VirtualLayoutManager that intview installs.
     */
    private RecyclerView recyclerViewWW;
    /**
     * Clickable bar that opens the settlement screen. It is looked up only in intview, so it
     * reacts only after the first answer has built the page.
     */
    private LinearLayout ll_Settlement;
    /**
     * Reassigned on every bind of the SetSpList row, so it always points at the goods list of the
     * most recently bound last section.
     */
    private RecyclerView recyclerView_sp;// 商品广告列表
    private TextView recyclerView_spline;// 商品列表横线
    /**
     * Label of the page button. Only a status 1 answer sets its text and makes it visible.
     */
    private TextView tv_one;
    /**
     * Rebuilt on every SetNetwork call, so it holds only the options of the latest image load and
     * nothing depends on its earlier value.
     */
    RequestOptions options;
    /**
     * Page background, loaded from form_back_pic by intview at window-width square size.
     */
    private ImageView imgback2;
    private RoundRecImageView imgsonback;
    private LinearLayout back;
    /**
     * Filled from the answer before message 1 runs intview, which reads it into imgback2. A status
     * 0 answer leaves whatever the previous value was.
     */
    String form_back_pic = "";        // 底部背景图
    /**
     * Loaded into imgsonback by intview with a transparent placeholder, at the same window-width
     * square size as the page background.
     */
    String form_son_back_pic = "";    // 副标题区域底部图
    /**
     * Scratch object reused by intview2 while it builds TopList. Each loop step points it at a
     * fresh Tab5TopData before adding it, so no two tabs share one object.
     */
    private Tab5TopData bigItem;
    /**
     * Holds the flipper of the most recently bound AddViewbanner2 row. onDestroy stops only this
     * one.
     */
    MyViewFlipper viewFlipper;
    /**
     * Replaced on each status 1 answer and set to an empty array on status 0. GetData, SetFisrt,
     * SetViewData and message 3 all index into it, so its order must stay the same as
     * finalHashMaps, which GetData parses from it.
     */
    private JSONArray data = new JSONArray();      //请求服务器类型标题以及顺序
    /**
     * Running sum of measured row heights, added by AddViewFirst for rows bound with istopHeight2
     * true. Each rebind of such a row adds its height again.
     */
    private int topHeight2 = 0;
    /**
     * Sub-adapters in the order their sections are built. This is also the order of the rows on
     * screen once AddView hands the list to delegateAdapter.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * 申明DelegateAdapter对象
     */
    DelegateAdapter delegateAdapter;

    boolean bannerpoitionb = false;
    /**
     * Page title, set from form_title in a status 1 answer.
     */
    private TextView tvname;
    // 模板类的数据
    private MoBanAdapter adaptersp;
    //封装好的数据集合
    List<HashMap> finalHashMaps;
    //商品列表是否展示更多按钮
    boolean squareMore = true;
    /**
     * View type used when message 3 refills the goods list. GetData sets it from the last
     * section's sort value, and a tab tap sets it from the tapped entry's next_param_sort_value.
     * It starts at 41.
     */
    int Type = 41;

    /**
     * Goods of the last section when that section is a goods section. SetSpList shows it through
     * adaptersp; a tab tap clears it, and message 3 refills it from the new answer's last section.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();

    /**
     * Tab entries for the sticky row. The row clears and rebuilds this list on every bind, so a
     * rebind does not duplicate tabs.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();

    /**
     * Adapter of the sticky tab row. A new one is made on every bind of that row, and its click
     * listener is attached again each time.
     */
    private TabSzsy_TopAdapter topAdapter;
    private int page = 1;
    /**
     * Id of the selected tab. Each bind of the tab row sets it to the first tab's id, and a tap
     * sets it to the tapped tab's id before the new request is sent.
     */
    private String app_menu_shop_company_id = "";

    /**
     * Gets no items anywhere in this class, so SetSpList always passes a count of 0 as
     * MoBanAdapter's third argument.
     */
    private final List<MallFirstData> contentListsp = new ArrayList<>();



    /**
     * Only the title, the button label and the back button are looked up here. Every other view is
     * found in intview once the first answer arrives, so no code may touch those views before
     * message 1 is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, since every lookup searches this
        // content view.
        setContentView(R.layout.wonderfulactivitiesdrugdelivery);

        StatusBarUtil.setTransparentForImageViewInFragment(WonderfulActivitiesDrugDelivery.this, null);
        ActivityScreenAdaptation();
        tvname = (TextView)findViewById(R.id.tvname);
        tv_one = (TextView)findViewById(R.id.tv_one);
        back = (LinearLayout)findViewById(R.id.back);
        // The back button is given its listener here so it works while the request is pending.
        // intview looks it up again later but does not change its listener.
        back.setOnClickListener(this);
        // Starts the one request that builds the page. Until its answer is handled, the screen
        // shows only the title bar and the back button.
        AppMenuShopCompanyShow("1", AllSanpDate.app_menu_shop_company_id);

    }

    /**
     * Ends the screen with result code 20 and the given text in the "data" extra. Both the back
     * key and the back button pass an empty string.
     */
    private void back(String one) {
        Intent intent1 = new Intent();
        intent1.putExtra("data", one);
        setResult(20, intent1);
        finish();

    }

    /**
     * Finds the remaining views, prepares the outer RecyclerView and then builds every section
     * through GetData. delegateAdapter must be created before GetData, because AddView calls
     * setAdapters on it when the last section is added; for a page with sections, running GetData
     * first would reach a null adapter.
     */
    private void intview() {
        ll_Settlement = (LinearLayout)findViewById(R.id.ll_Settlement);
        ll_Settlement.setOnClickListener(this);
        back = (LinearLayout)findViewById(R.id.back);
        imgback2 = (ImageView)findViewById(R.id.imgback2);
        imgsonback = (RoundRecImageView) findViewById(R.id.imgsonback);
        // Both backgrounds are requested at window width in both directions, so a 1080 px wide
        // window asks Glide for 1080 x 1080 images.
        SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
        SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
        recyclerViewWW = (RecyclerView) findViewById(R.id.recyclerViewWW);
        // VirtualLayoutManager lets each sub-adapter bring its own layout helper: a linear helper
        // for most rows and a sticky helper for the tab row.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
        recyclerViewWW.setLayoutManager(layoutManager);
        // A pool used by this list alone, which keeps at most 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerViewWW.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        recyclerViewWW.setHasFixedSize(true);
        recyclerViewWW.setNestedScrollingEnabled(false);
        // Up to 600 off-screen rows are cached. A cached row that scrolls back is reattached
        // without being bound again, so AddBanner and the header measuring do not run again for
        // it.
        recyclerViewWW.setItemViewCacheSize(600);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerViewWW.setAdapter(delegateAdapter);
        // The helper reports list positions that enter and leave the visible area to listener,
        // which resumes and pauses the matching carousels.
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerViewWW, true);
                /*  设置RecyclerView滚动状态监听 */
        helper.setOnScrollStatusListener(listener);
        // GetData runs last, so every view it touches and the adapter it fills already exist.
        GetData();
    }

    /**
     * Sends the page request. On status 1 it stores the page settings and the section array, then
     * posts the handler message chosen by show. Status 0 shows the server text, empties data and
     * still posts the message, so the page is laid out with no sections. Any other status shows a
     * non-empty message and then calls ForcedExit.
     */
    private void AppMenuShopCompanyShow(final String show, final String app_menu_shop_company_id) {
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> map = initParams(AllSanpDate.func_method);
        map.put("func_value_field", AllSanpDate.func_value_field);
        // 发送请求.
        sendJsonObjectPost(map, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus accepts the object, Retstatustrue handles it and none
                            // of the fields below are read.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                // retvalue holds everything this page reads: status, msg,
                                // data_param, both background URLs and the section array.
                                JSONObject retvaluett = jObj.getJSONObject("retvalue");
                                if (retvaluett.getInt("status") == 1) {
                                    JSONObject data_param = retvaluett.getJSONObject("data_param");
                                    // The company id and the button type go into AllSanpDate
                                    // statics, where they outlive this activity and can be read by
                                    // other screens.
                                    AllSanpDate.WonderfulActivitiesDrugDelivery2sort_up_id = data_param.getString("app_menu_shop_company_id");
                                    AllSanpDate.WonderfulActivitiesDrugDelivery2Type = data_param.getJSONObject("button").getString("button_type");
                                    // form_title names the page. The nested button object supplies
                                    // both the button type stored above and the text shown in
                                    // tv_one.
                                    tvname.setText(data_param.getString("form_title"));
                                    tv_one.setText(data_param.getJSONObject("button").getString("button_str"));
                                    tv_one.setVisibility(View.VISIBLE);
                                    if (retvaluett.get("form_back_pic") != null) {
                                        form_back_pic = retvaluett.get("form_back_pic").toString();
                                    } else {
                                        form_back_pic = "";
                                    }
                                    if (retvaluett.get("form_son_back_pic") != null) {
                                        form_son_back_pic = retvaluett.get("form_son_back_pic").toString();
                                    } else {
                                        form_son_back_pic = "";
                                    }
                                    // Each element of this array is one section. Its index is the
                                    // section index that every builder below receives as poition
                                    // or i.
                                    data = retvaluett.getJSONArray("data");
                                    // The show code picks which handler message is sent: message
                                    // 1 builds the page through intview(), message 3 (a tab tap)
                                    // refills the goods list, and 2 is not acted on. onCreate
                                    // passes "1", so the first successful load always lays out the
                                    // views.
                                    if (show.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (show.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (show.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                } else if (retvaluett.getInt("status") == 0) {
                                    // A status 0 answer shows its text, then empties data. intview
                                    // still runs for message 1, but GetData finds no sections, so
                                    // the list gets no rows and setAdapters is never called.
                                    if (retvaluett.getString("msg") != null) {
                                        BToast.showText(act, retvaluett.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    data = new JSONArray();
                                    if (show.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (show.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (show.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }

                                } else {
                                    // Any status other than 0 or 1 ends in ForcedExit. The text is
                                    // shown first only when it is present and non-empty.
                                    if (retvaluett.getString("msg") != null && !retvaluett.getString("msg").equals("")) {
                                        BToast.showText(act, retvaluett.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // A missing field anywhere above lands here and only prints the trace.
                            // No handler message is sent in that case, so the page stays unbuilt.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A Handler made without a Looper argument is bound to the looper of the thread that creates
     * it, here the thread running the activity's field initializers. Page building and list
     * refills therefore run there, not inside the network callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            // Message 3 answers a tab tap, which emptied mlistsp: the goods of the answer's last
            // section refill it, and the goods list shows them.
            if (msg.what == 3 && adaptersp != null) {
                try {
                    // The goods list always comes from the last section, matching SetViewData,
                    // which gives mlistsp only to the section at index size - 1. Passing Type as
                    // text makes SetDataSecond blank name_7 for 41 or 44 and name_10 for 42 or 20;
                    // for example, Type 20 gives every item an empty name_10. If the answer had
                    // status 0, data is empty, the index is -1, and org.json throws, so the catch
                    // below runs.
                    JSONArray smallJson = data.getJSONObject(data.length() - 1).getJSONArray("list");
                    SetDataSecond(smallJson, JSON.parseArray(smallJson.toString(), HashMap.class), mlistsp, Type, Type + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // replaceData runs even when parsing failed. In that case the list shows mlistsp
                // as the tab tap left it, which is empty.
                adaptersp.replaceData(mlistsp);
            }
            // Sent when the settlement screen returns with data. bannerpoition is -2 when no
            // carousel was last seen entering, and bannercontinueAutoPlay does nothing for -2.
            if (msg.what == 5) {
                bannercontinueAutoPlay(bannerpoition);
            }

            // The base handler is still called for every message, including the three handled
            // above.
            super.handleMessage(msg);
        }
    };
    /**
     * Index into bannerviews of the carousel last reported as entering the screen, or -2 for none.
     * The pause and resume helpers use -1 to mean all carousels, and this field is never set to
     * -1.
     */
    int bannerpoition = -2;
    /**
     * poitions, Booleanbannerviews and bannerviews are parallel lists that AddBanner fills
     * together. Entry j holds one carousel's section index, whether it may autoplay, and the view
     * itself.
     */
    private List<Integer> poitions = new ArrayList<>();
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews = new ArrayList<>();
    /**
     * RecyclerView滚动状态监听具体实现
     * 获取进入和退出的position回调
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        // Scans every registered carousel whose section index equals the entering position. Each
        // match flagged for autoplay resumes and becomes bannerpoition. For example, with poitions
        // [0, 3] and flags [true, true], position 3 entering resumes bannerviews.get(1) and sets
        // bannerpoition to 1. A row bound twice has two entries, and both are resumed.
        @Override
        public void onSelectEnterPosition(int postion) {
            for (int j = 0; j < poitions.size(); j++) {
                if (postion == poitions.get(j)) {
                    if (Booleanbannerviews.get(j)) {
                        bannerviews.get(j).continueAutoPlay();
                        bannerpoition = j;
                    }
                }
            }
            Log.v("xhw", "进入Enter：" + postion);
        }

        // Mirror of the enter case. A matching carousel flagged for autoplay pauses, and
        // bannerpoition goes back to -2 even if another carousel is still on screen.
        @Override
        public void onSelectExitPosition(int postion) {

            for (int j = 0; j < poitions.size(); j++) {
                if (postion == poitions.get(j)) {
                    if (Booleanbannerviews.get(j)) {
                        bannerviews.get(j).pauseAutoPlay();
                        bannerpoition = -2;
                    }

                }
            }
            Log.v("xhw", "退出Exit：" + postion);
        }
    };

    /**
     * Parses data into finalHashMaps and builds one row per section in index order. Then the last
     * section's sort value chooses Type and squareMore. For example, a last section with sort
     * value "44" gives Type 20 and squareMore true, "42" gives Type 41, and "1" leaves Type as it
     * was and sets squareMore false. An empty data builds nothing and changes neither field.
     */
    private void GetData() {
        finalHashMaps = new ArrayList<>();
        finalHashMaps = JSON.parseArray(data.toString(), HashMap.class);
        for (int i = 0; i < finalHashMaps.size(); i++) {
            // Every section map must carry param_sort_value, or toString fails on null. Its index
            // i is also the index SetFisrt and SetViewData use to reach the same section in data.
            SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());
        }
        if (finalHashMaps.size() > 0) {
            param_sort_value = finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").toString();
            if (param_sort_value.equals("20") || param_sort_value.equals("44")) {
                Type = 20;
                squareMore = true;
            } else if (param_sort_value.equals("21")) {
                Type = 21;
                squareMore = true;
            } else if (param_sort_value.equals("26")) {
                Type = 26;
                squareMore = true;
            } else if (param_sort_value.equals("27")) {
                Type = 27;
                squareMore = true;
            } else if (param_sort_value.equals("41") || param_sort_value.equals("42")) {
                Type = 41;
                squareMore = true;
            }else if (param_sort_value.equals("43") ) {
                Type = 43;
                squareMore = true;
            } else {
                // Any other last sort value, such as a carousel or grid section, turns squareMore
                // off and keeps the current Type.
                squareMore = false;
            }
        }


    }

    /**
     * Sort value of the last section, kept by GetData. Inside SetViewData, the parameter of the
     * same name hides this field.
     */
    String param_sort_value = "";


    // Builds the row at position i from its "list" entries and adds the view chosen by the sort value.
    private void SetViewData(HashMap hashMaps, int size, int i, String param_sort_value) {
        // firstlist always receives exactly one header item from SetFisrt, and every row builder
        // reads it as firstlist.get(0). mlist receives the section's converted entries for most
        // sort values; goods sections at the last index write into mlistsp instead.
        List<MallFirstData> firstlist = new ArrayList<>();
        SetFisrt(i, hashMaps, firstlist);
        List<MallFirstData> mlist = new ArrayList<>();
        // Sort value "1" has its own test. The chain that follows starts at "2", and "1" matches
        // none of its tests, so only this carousel is built for it.
        if (param_sort_value.equals("1")) {//轮播图一
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Entries are converted with viewType -1. The carousel beans then take each
                // entry's icon URL and name, and their third argument is the entry's index, which
                // the page callback later uses to find the tapped item in mlist.
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty list adds no row for this section. Sort value "1" uses carousel type 2, a
            // full-width square with 40 x 40 indicators.
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // SetDataSecond adds exactly one item per list element, so every y here is a
                    // valid index into mlist.
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }

                AddViewbanner(R.layout.sc_element_banner_anglebanner, mListForB, 2, firstlist, mlist, smallJson, i, 0);
            }
        }
        if (param_sort_value.equals("2")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }

                // Sort value "2" uses carousel type 1, the same size as type 0 but with its
                // indicator hidden.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 1, firstlist, mlist, smallJson, i, 1);
            }

        } else if (param_sort_value.equals("22")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }

                // Sort value "22" uses carousel type 0: a wide banner that keeps the 40 x 40
                // indicator.
                AddViewbanner(R.layout.sc_element_banner_anglebanner, mListForB, 0, firstlist, mlist, smallJson, i, 2);
            }
        } else if (param_sort_value.equals("13")) {//减一  加一 轮播图一 区域 间隔
            JSONArray smallJson = null;
            try {
                // Sort values 13, 14, 39 and 28 do not convert their list. mlist stays empty, and
                // each bean carries only its index; every page reads that entry's own list_1
                // inside AddViewbanner. Sort value 13 gives type 4, 14 gives 3, 39 gives 5 and 28
                // gives 6.
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // An empty cover and title leave the bean with only its index, which the page
                    // callback uses to reach the entry in the raw list.
                    mListForB.add(new BannerBean1("", "", y));
                }

                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 4, firstlist, mlist, smallJson, i, 3);
            }
        } else if (param_sort_value.equals("14")) {//加一 减一 轮播图一 区域 间隔
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }

                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 3, firstlist, mlist, smallJson, i, 4);
            }
        } else if (param_sort_value.equals("39")) {//加一 加一 轮播图一 区域 间隔
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }

                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 5, firstlist, mlist, smallJson, i, 5);
            }
        } else if (param_sort_value.equals("28")) {//减一 减一 轮播图一 区域 间隔
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }

                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 6, firstlist, mlist, smallJson, i, 6);
            }
        } else if (param_sort_value.equals("15")) {//广告图 1个一行
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                // Sort value 15 becomes a one-line vertical flipper instead of a carousel. No row
                // is added when the list is empty.
                AddViewbanner2(R.layout.szsy_ggao, firstlist, mlist, smallJson, i, 7);
            }
        } else if (param_sort_value.equals("3")) {//5个图片 横划
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sort values 3 and 4 share one layout and differ only in the grid's column count, 5
            // or 4. Unlike the carousel branches, the grid branches add their row even when the
            // list is empty, so the header still shows.
            AddViewFiveAndFour(R.layout.szsy_recyclervie_h, firstlist, mlist, 5, i, 8);
        } else if (param_sort_value.equals("4")) {//4个图片 横划
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFiveAndFour(R.layout.szsy_recyclervie_h, firstlist, mlist, 4, i, 9);
        } else if (param_sort_value.equals("5")) {//3个图片 竖划

            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

                SetDataSecond(smallJson, smallhashMaps, mlist, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sort value 5 converts with viewType 5 and shows a three-column grid with a reduce of
            // 80.
            AddViewThree(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 10);
        } else if (param_sort_value.equals("8")) {//3个图片 横划

            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sort value 8 converts with viewType 8 and becomes a horizontal strip of fixed
            // height.
            AddViewH(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 11);
        } else if (param_sort_value.equals("23")) {//1个图片 右上角
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sort values 23, 18 and 24 each convert with their own value as viewType. 23 uses the
            // left layout, while 18 and 24 use the left-right layout.
            AddViewGuanggao(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 12);
        } else if (param_sort_value.equals("18")) {//1个图片 左右
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewGuanggao(R.layout.szsy_recyclervie_left_right, firstlist, mlist, i, 13);
        } else if (param_sort_value.equals("24")) {//1个图片 居中
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewGuanggao(R.layout.szsy_recyclervie_left_right, firstlist, mlist, i, 14);
        } else if (param_sort_value.equals("10")) {//2个图片二行一个 左  三行两个

            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sort values 10, 9 and 17 pass per-line counts of 2, 3 and 4 with reduce values of
            // 60, 40 and 40. Only the two-per-line case uses a grid.
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left, firstlist, mlist, 2, 60, i, 15);
        } else if (param_sort_value.equals("9")) {//2个图片三行一个 左右 三行两个
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 3, 40, i, 16);
        } else if (param_sort_value.equals("17")) {//2个图片右两行一个 右 四行两个

            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 4, 40, i, 17);
        } else if (param_sort_value.equals("11")) {//4个图片一行四个
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 4, 100, i, 18);
        } else if (param_sort_value.equals("16")) {//3个图片一行三个
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort value 16 converts with viewType 11, the same as sort value 11. The two rows
                // differ only in column count (3 against 4) and reduce (80 against 100).
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 3, 80, i, 19);
        } else if (param_sort_value.equals("29")) {//4个图片一行四个
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 4, 100, i, 20);
        } else if (param_sort_value.equals("30")) {//3个图片一行三个
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort value 30 converts with viewType 29, the same as sort value 29, and shows
                // three columns with a reduce of 80 instead of four with 100.
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 3, 80, i, 21);
        } else if (param_sort_value.equals("12")) {//瀑布流
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This section becomes the sticky tab row. Its entries, converted with viewType 8,
            // become tabs instead of visible cells.
            intview2(R.layout.szsy_recyclervie_five_white, firstlist, mlist, i, 22);
        } else if (param_sort_value.equals("26")) {//限时折扣
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Only the last section fills the shared mlistsp and gets the SetSpList row that
                // message 3 refills. A goods section anywhere else keeps its own mlist in an
                // AddViewSp row, which tab taps never touch.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 26);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 26);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 26, 0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 26, 0, i, 24);
            }

        } else if (param_sort_value.equals("27")) {//热销商品
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 27);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 27);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 27, 0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 27, 0, i, 24);
            }

        } else if (param_sort_value.equals("20") || param_sort_value.equals("44")) {//最新上市
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    // Sort values 20 and 44 share this branch. Passing the sort value makes
                    // SetDataSecond blank name_10 for 20 and name_7 for 44. The row is built with
                    // type 20 and reduce 60, so both sort values get the two-column staggered
                    // grid.
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 20, param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 20, param_sort_value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 20, 60, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 20, 60, i, 24);
            }

        } else if (param_sort_value.equals("21")) {//品牌区域
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 21);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 21);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 21, 0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 21, 0, i, 24);
            }

        } else if (param_sort_value.equals("41") || param_sort_value.equals("42")) {// 1个图片 右上角 无标签
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    // Sort values 41 and 42 convert with viewType 41 but build the row with the
                    // sort value as both type and reduce. SetDataSecond blanks name_7 for 41 and
                    // name_10 for 42.
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 41, param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 41, param_sort_value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value), i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value), i, 24);
            }

        } else if (param_sort_value.equals("43")) {//降价区域
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 43);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 43);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {//降价区域
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value), i, 25);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value), i, 26);
            }

        }
    }

    /**
     * Converts each row into a MallFirstData item and appends it to the list.
     * For some sort values, name_7 or name_10 is left empty.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int type, String param_sort_value) {
        // The data parameter hides the page field: here it is the section's own array, and
        // contenthashMaps is that same array parsed into maps, so index i names the same entry in
        // both. Missing keys become empty strings, except menu_icon_url and menu_back_url, which
        // keep the value a new MallFirstData starts with.
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = type;
            // img stores the entry's position within its own list.
            bigItem.img = i;
            if (contenthashMaps.get(i).get("id") != null) {
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            } else {
                bigItem.id = "";
            }
            if (contenthashMaps.get(i).get("name") != null) {
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            } else {
                bigItem.name = "";
            }
            if (contenthashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_back_url_open") != null) {
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem.menu_icon_label = "";
            }
            if (contenthashMaps.get(i).get("menu_back_label") != null) {
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            } else {
                bigItem.menu_back_label = "";
            }
            // menu_active_url_open is the overlay image that carousel cells load above their
            // picture.
            if (contenthashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            } else {
                bigItem.menu_active_url_open = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_key") != null) {
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            } else {
                bigItem.func_key = "";
            }
            if (contenthashMaps.get(i).get("erp_spid") != null) {
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            } else {
                bigItem.erp_spid = "";
            }
            if (contenthashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            } else {
                bigItem.name_1 = "";
            }
            if (contenthashMaps.get(i).get("name_2") != null) {
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            } else {
                bigItem.name_2 = "";
            }
            if (contenthashMaps.get(i).get("name_3") != null) {
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            } else {
                bigItem.name_3 = "";
            }
            if (contenthashMaps.get(i).get("name_4") != null) {
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            } else {
                bigItem.name_4 = "";
            }
            if (contenthashMaps.get(i).get("name_5") != null) {
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            } else {
                bigItem.name_5 = "";
            }
            if (contenthashMaps.get(i).get("name_6") != null) {
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            } else {
                bigItem.name_6 = "";
            }
            if (contenthashMaps.get(i).get("name_51") != null) {
                bigItem.name_51 = contenthashMaps.get(i).get("name_51").toString();
            } else {
                bigItem.name_51 = "";
            }
            // name_4_5 joins the two names with " | " only when both are present. With name_4 "A"
            // and name_5 "B" it is "A | B"; with name_5 empty it is just "A".
            if (!bigItem.name_4.equals("") && !bigItem.name_5.equals("")) {
                bigItem.name_4_5 = bigItem.name_4 + " | " + bigItem.name_5;
            } else {
                bigItem.name_4_5 = bigItem.name_4 + bigItem.name_5;
            }
            // name_2_51 follows the same rule, so "X" and an empty name_51 give "X".
            if (!bigItem.name_2.equals("") && !bigItem.name_51.equals("")) {
                bigItem.name_2_51 = bigItem.name_2 + " | " + bigItem.name_51;
            } else {
                bigItem.name_2_51 = bigItem.name_2 + bigItem.name_51;
            }
            // Sort values 41 and 44 always get an empty name_7, whatever the entry holds.
            if (param_sort_value.equals("41") || param_sort_value.equals("44")) {
                bigItem.name_7 = "";
            } else {
                if (contenthashMaps.get(i).get("name_7") != null) {
                    bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
                } else {
                    bigItem.name_7 = "";
                }
            }

            if (contenthashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            } else {
                bigItem.name_8 = "";
            }
            if (contenthashMaps.get(i).get("name_9") != null) {
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            } else {
                bigItem.name_9 = "";
            }
            // Sort values 42 and 20 always get an empty name_10, whatever the entry holds.
            if (param_sort_value.equals("42") || param_sort_value.equals("20")) {
                bigItem.name_10 = "";
            } else {
                if (contenthashMaps.get(i).get("name_10") != null) {
                    bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
                } else {
                    bigItem.name_10 = "";
                }
            }
            if (contenthashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            } else {
                bigItem.name_11 = "";
            }
            // next_param_sort_value is what a tab tap parses into Type, so entries used as tabs
            // need a numeric value here.
            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            // label_key becomes the AllMenu key when a tapped item's func_no is neither M1007 nor
            // 2083.
            if (contenthashMaps.get(i).get("label_key") != null) {
                bigItem.label_key = contenthashMaps.get(i).get("label_key").toString();
            } else {
                bigItem.label_key = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }

            // func_method, func_method_url and func_value_field are copied into AllSanpDate when
            // an item with a func_no not listed in ItemOnClick is tapped.
            if (contenthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }
            if (contenthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }
            if (contenthashMaps.get(i).get("name_31") != null) {
                bigItem.name_31 = contenthashMaps.get(i).get("name_31").toString();
            } else {
                bigItem.name_31 = "";
            }
            if (contenthashMaps.get(i).get("name_32") != null) {
                bigItem.name_32 = contenthashMaps.get(i).get("name_32").toString();
            } else {
                bigItem.name_32 = "";
            }
            if (contenthashMaps.get(i).get("name_34") != null) {
                bigItem.name_34 = contenthashMaps.get(i).get("name_34").toString();
            } else {
                bigItem.name_34 = "";
            }
            if (contenthashMaps.get(i).get("name_35") != null) {
                bigItem.name_35 = contenthashMaps.get(i).get("name_35").toString();
            } else {
                bigItem.name_35 = "";
            }
            // The nested arrays are read from the JSON array, not the maps, and copied as lists of
            // maps or of strings. org.json's isNull treats an absent key and a JSON null alike. A
            // failure here keeps the fields set so far and still adds the item.
            try {
                List<HashMap> name_33 = new ArrayList<>();
                JSONArray jsonArray1 = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_33")) {
                    jsonArray1 = data.getJSONObject(i).getJSONArray("name_33");
                    name_33 = JSON.parseArray(jsonArray1.toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;

                List<HashMap> name_36 = new ArrayList<>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    jsonArray1 = data.getJSONObject(i).getJSONArray("name_36");
                    name_36 = JSON.parseArray(jsonArray1.toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;

                // func_value_field is kept as the JSON text of its array, not as a list.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }

                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        // func_value and func_value_name are appended to the lists the new item
                        // already holds. ItemOnClick reads the first func_value as its target for
                        // several func_no codes.
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }
                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value_name.add(smallJson.getString(y));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Exactly one item is added per map, so list grows by contenthashMaps.size() and
            // callers may compare either count.
            list.add(bigItem);
        }
    }

    /**
     * Converts each row into a MallFirstData item and appends it to the list.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int type) {
        // Same conversion as the five-argument form, except that name_7 and name_10 are always
        // copied from the entry. Callers that pass no sort value get no blanking.
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = type;
            bigItem.img = i;
            if (contenthashMaps.get(i).get("id") != null) {
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            } else {
                bigItem.id = "";
            }
            if (contenthashMaps.get(i).get("name") != null) {
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            } else {
                bigItem.name = "";
            }
            if (contenthashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_back_url_open") != null) {
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem.menu_icon_label = "";
            }
            if (contenthashMaps.get(i).get("menu_back_label") != null) {
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            } else {
                bigItem.menu_back_label = "";
            }
            if (contenthashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            } else {
                bigItem.menu_active_url_open = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_key") != null) {
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            } else {
                bigItem.func_key = "";
            }
            if (contenthashMaps.get(i).get("erp_spid") != null) {
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            } else {
                bigItem.erp_spid = "";
            }
            if (contenthashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            } else {
                bigItem.name_1 = "";
            }
            if (contenthashMaps.get(i).get("name_2") != null) {
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            } else {
                bigItem.name_2 = "";
            }
            if (contenthashMaps.get(i).get("name_3") != null) {
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            } else {
                bigItem.name_3 = "";
            }
            if (contenthashMaps.get(i).get("name_4") != null) {
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            } else {
                bigItem.name_4 = "";
            }
            if (contenthashMaps.get(i).get("name_5") != null) {
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            } else {
                bigItem.name_5 = "";
            }
            if (contenthashMaps.get(i).get("name_6") != null) {
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            } else {
                bigItem.name_6 = "";
            }
            // Copied for every entry here, with no sort-value exception.
            if (contenthashMaps.get(i).get("name_7") != null) {
                bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
            } else {
                bigItem.name_7 = "";
            }
            if (contenthashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            } else {
                bigItem.name_8 = "";
            }
            if (contenthashMaps.get(i).get("name_9") != null) {
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            } else {
                bigItem.name_9 = "";
            }
            if (contenthashMaps.get(i).get("name_10") != null) {
                bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
            } else {
                bigItem.name_10 = "";
            }
            if (contenthashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            } else {
                bigItem.name_11 = "";
            }
            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("label_key") != null) {
                bigItem.label_key = contenthashMaps.get(i).get("label_key").toString();
            } else {
                bigItem.label_key = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }

            if (contenthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }
            if (contenthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }
            if (contenthashMaps.get(i).get("name_31") != null) {
                bigItem.name_31 = contenthashMaps.get(i).get("name_31").toString();
            } else {
                bigItem.name_31 = "";
            }
            if (contenthashMaps.get(i).get("name_32") != null) {
                bigItem.name_32 = contenthashMaps.get(i).get("name_32").toString();
            } else {
                bigItem.name_32 = "";
            }
            if (contenthashMaps.get(i).get("name_34") != null) {
                bigItem.name_34 = contenthashMaps.get(i).get("name_34").toString();
            } else {
                bigItem.name_34 = "";
            }
            if (contenthashMaps.get(i).get("name_35") != null) {
                bigItem.name_35 = contenthashMaps.get(i).get("name_35").toString();
            } else {
                bigItem.name_35 = "";
            }
            try {
                List<HashMap> name_33 = new ArrayList<>();
                JSONArray jsonArray1 = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_33")) {
                    jsonArray1 = data.getJSONObject(i).getJSONArray("name_33");
                    name_33 = JSON.parseArray(jsonArray1.toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;

                List<HashMap> name_36 = new ArrayList<>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    jsonArray1 = data.getJSONObject(i).getJSONArray("name_36");
                    name_36 = JSON.parseArray(jsonArray1.toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;

                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }

                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }
                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value_name.add(smallJson.getString(y));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(bigItem);
        }
    }


    /**
     * Builds the section header item. Each string field defaults to an empty string when its key
     * is missing, so the equals("") checks in AddViewFirst and SetViewBack can run. func_value and
     * func_value_name come from the same section in the page field data, found by index i, which
     * must match this map's index in finalHashMaps. refresh_time is not set here, so AddViewbanner
     * sees the value a new MallFirstData starts with. The single item is appended, and callers
     * read it back as list.get(0).
     */
    private void SetFisrt(int i, HashMap contenthashMaps, List<MallFirstData> list) {
        MallFirstData bigItem = new MallFirstData();
        if (contenthashMaps.get("id")!=null){
            bigItem.id = contenthashMaps.get("id").toString();
        }else {
            bigItem.id = "";
        }

        if (contenthashMaps.get("space_colour")!=null){
            bigItem.space_colour = contenthashMaps.get("space_colour").toString();
        }else {
            bigItem.space_colour = "";
        }

        if (contenthashMaps.get("param_sort_value")!=null){
            bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();
        }else {
            bigItem.param_sort_value = "";
        }

        if (contenthashMaps.get("menu_icon_label")!=null){
            bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();
        }else {
            bigItem.menu_icon_label = "";
        }

        if (contenthashMaps.get("menu_back_label")!=null){
            bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();
        }else {
            bigItem.menu_back_label = "";
        }

        if (contenthashMaps.get("menu_icon_url_open")!=null){
            bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        }else {
            bigItem.menu_icon_url = "";
        }

        if (contenthashMaps.get("func_type")!=null){
            bigItem.func_type = contenthashMaps.get("func_type").toString();
        }else {
            bigItem.func_type = "";
        }

        if (contenthashMaps.get("menu_back_url_open")!=null){
            bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();
        }else {
            bigItem.menu_back_url = "";
        }

        if (contenthashMaps.get("space_length")!=null){
            bigItem.space_length = contenthashMaps.get("space_length").toString();
        }else {
            bigItem.space_length = "";
        }

        if (contenthashMaps.get("func_no")!=null){
            bigItem.func_no = contenthashMaps.get("func_no").toString();
        }else {
            bigItem.func_no = "";
        }

        if (contenthashMaps.get("func_key")!=null){
            bigItem.func_key = contenthashMaps.get("func_key").toString();
        }else {
            bigItem.func_key = "";
        }

        if (contenthashMaps.get("name")!=null){
            bigItem.name = contenthashMaps.get("name").toString();
        }else {
            bigItem.name = "";
        }

        if (contenthashMaps.get("title")!=null){
            bigItem.title = contenthashMaps.get("title").toString();
        }else {
            bigItem.title = "";
        }

        if (contenthashMaps.get("str_more")!=null){
            bigItem.str_more = contenthashMaps.get("str_more").toString();
        }else {
            bigItem.str_more = "";
        }



        // A failure here still adds the header with the fields set so far.
        try {
            if (!data.getJSONObject(i).isNull("func_value")) {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }
            if (!data.getJSONObject(i).isNull("func_value_name")) {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value_name.add(smallJson.getString(y));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        list.add(bigItem);
    }

    /**
     * Builds the sticky tab row; StickyLayoutHelper keeps it pinned while the rows below scroll.
     * Its header is bound with istopHeight2 false, so it adds nothing to topHeight2. Each bind
     * rebuilds TopList and a new TabSzsy_TopAdapter from mlist, selects tab 0 and stores its id,
     * without sending a request for that tab.
     */
    private void intview2(int layout, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new StickyLayoutHelper(),
                layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The row's root view must have the id allrl. AddViewFirst sizes parts of it and
                // measures it.
                RelativeLayout sc = (RelativeLayout) holder.getView(R.id.allrl);
                //加载view，简单调用一个方法即可
                ScreenAdapterTools.getInstance().loadView(sc);
                AddViewFirst(firstlist, sc, false);
                // With no entries, the row shows only its header and no tab list is set up.
                if (mlist.size() > 0) {
                    TopList.clear();
                    for (int i = 0; i < mlist.size(); i++) {
                        bigItem = new Tab5TopData();
                        bigItem.sort_name = mlist.get(i).name;
                        // Every tab gets view type 8. sort_name carries the entry's name for
                        // display, and id identifies the tab when it is tapped.
                        bigItem.viewType = 8;
                        bigItem.id = mlist.get(i).id;
                        TopList.add(bigItem);
                    }

                    // 横向的顶部标签列表
                    final RecyclerView recyclerView = (RecyclerView) sc.findViewById(R.id.recyclerView);
                    final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    //获得适配器
                    topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
                    topAdapter.setData(TopList);
                    //设置适配器
                    recyclerView.setAdapter(topAdapter);
                    // A tap selects and scrolls to the tab, resets page, clears mlistsp, and takes
                    // the next list type from the tapped entry's next_param_sort_value, which must
                    // parse as an integer. The new request uses show "3", so its answer posts
                    // message 3 and refills mlistsp from the last section of the new data.
                    topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            topAdapter.setSelectedPosition(i);
                            //滑到选中位置
                            linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                            page = 1;
                            app_menu_shop_company_id = TopList.get(i).id;
                            mlistsp.clear();
                            Type = Integer.parseInt(mlist.get(i).next_param_sort_value);
                            AppMenuShopCompanyShow("3",app_menu_shop_company_id);
                        }
                    });
                    // Each bind starts with the first tab selected and its id stored in
                    // app_menu_shop_company_id.
                    topAdapter.setSelectedPosition(0);

                    app_menu_shop_company_id = TopList.get(0).id;
                }
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    /**
     * Sizes the section background to the window width and the given height, with 20 px side
     * margins. It then shows either the drawable named by menu_back_label or the menu_back_url
     * image. Section 15 uses a different placeholder from every other section.
     */
    private void SetViewBack(List<MallFirstData> firstlist, View view, int hight) {
        RelativeLayout rlimgback = (RelativeLayout) view.findViewById(R.id.imgback);
        ImageView imgback = rlimgback.findViewById(R.id.img);
        //获取它的layoutParams属性，并强制转换为相对布局的属性
        RelativeLayout.LayoutParams indicateParamsimgback =
                (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        //给图片设置宽度
        indicateParamsimgback.width = getWindowsWidth()/1 ;
        //设置图片的高度
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20,0,20,0);
        //将修改好的布局属性设置给imageLayout
        imgback.setLayoutParams(indicateParamsimgback);

        // An empty URL falls back to a drawable looked up by name through SetLocalImg.
        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth() / 1, hight, firstlist.get(0).menu_back_url, imgback);
            }else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 1, hight, firstlist.get(0).menu_back_url, imgback);
            }
        }
    }

    /**
     * Lays out the shared top of a section row: an optional spacer strip, an optional title bar,
     * and the background behind the whole row. It then measures the row and, when istopHeight2 is
     * true, adds that height to topHeight2. Every row builder calls it on bind; only the goods
     * list row and the tab row pass false.
     */
    private void AddViewFirst(final List<MallFirstData> firstlist, View view, boolean istopHeight2) {
        // space_length must parse as an integer. SetFisrt stores an empty string when the key is
        // missing, and Integer.parseInt throws NumberFormatException on it. A value of 0 or less
        // leaves the spacer at its layout size.
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        if (space_length > 0) {
            RelativeLayout scline = (RelativeLayout) view.findViewById(R.id.scline);
            ImageView linetop = (ImageView) scline.findViewById(R.id.img);
            //获取它的layoutParams属性，并强制转换为相对布局的属性
            RelativeLayout.LayoutParams indicateParamsone =
                    (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            //给图片设置宽度
            indicateParamsone.width = getWindowsWidth();
            //设置图片的高度
            indicateParamsone.height = space_length;
            // The spacer's height is the raw space_length in pixels, with the same 20 px side
            // margins as the other parts of the header.
            indicateParamsone.setMargins(20, 0, 20, 0);
            //将修改好的布局属性设置给imageLayout
            linetop.setLayoutParams(indicateParamsone);
            // space_colour names a drawable, and SetLocalImg shows it as the spacer's colour.
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }

        RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
        RelativeLayout rl = (RelativeLayout) sc_top.findViewById(R.id.rl);
        // The title bar is hidden only when title, icon URL and icon label are all empty.
        if (firstlist.get(0).title.equals("")&&firstlist.get(0).menu_icon_url.equals("")&&firstlist.get(0).menu_icon_label.equals("")){
            rl.setVisibility(View.GONE);
        }else {
            TextView tv1 = (TextView) sc_top.findViewById(R.id.tv1);
            TextView tv2 = (TextView) sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = (RelativeLayout) sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three = (LinearLayout) sc_top.findViewById(R.id.ll_three);
            LinearLayout line = (LinearLayout) sc_top.findViewById(R.id.line);
            //获取它的layoutParams属性，并强制转换为相对布局的属性
            RelativeLayout.LayoutParams indicateParamsimgicon =
                    (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            //给图片设置宽度
            indicateParamsimgicon.width = getWindowsWidth() / 1;
            //设置图片的高度
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            // For a 1080 px window, both the title bar and its icon are 154 px high, since 1080 /
            // 7 = 154.
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            //将修改好的布局属性设置给imageLayout
            imgicon.setLayoutParams(indicateParamsimgicon);

            // The divider shows only when there is a title; the more area below shows only when
            // str_more is not empty.
            if (firstlist.get(0).title.equals("")) {
                line.setVisibility(View.GONE);
            }else {
                line.setVisibility(View.VISIBLE);
            }


            //获取它的layoutParams属性，并强制转换为相对布局的属性
            RelativeLayout.LayoutParams indicateParamsone =
                    (RelativeLayout.LayoutParams) rl.getLayoutParams();

            //给图片设置宽度
            indicateParamsone.width = getWindowsWidth();
            //设置图片的高度
            indicateParamsone.height = getWindowsWidth() / 7;
            indicateParamsone.setMargins(20, 0, 20, 0);
            //将修改好的布局属性设置给imageLayout
            rl.setLayoutParams(indicateParamsone);


            tv1.setText(firstlist.get(0).title);
            if (!firstlist.get(0).str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);
            }else {
                ll_three.setVisibility(View.GONE);
            }
            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                // A network icon is requested at 616 x 154 on a 1080 px window, since 154 * 4 =
                // 616.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }
            // A tap on the title bar behaves like a tap on an item, using the header's own
            // func_no, func_key and func values.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key, firstlist.get(0).func_value,
                            firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }

        RelativeLayout allrl = (RelativeLayout) view.findViewById(R.id.allrl);

        //不需要设置LayoutParams就可以获取高
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(((1 << 30) - 1), View.MeasureSpec.AT_MOST);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST with it measures
        // the row at its natural size without a real limit from the parent.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(((1 << 30) - 1), View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        // Measuring happens on every bind, so a row bound twice adds its height to topHeight2
        // twice.
        if (istopHeight2) {
            topHeight2 = topHeight2 + allrl.getMeasuredHeight();
        }


        // The background leaves out the spacer: a row measured at 400 px with space_length 20 gets
        // a 380 px background. A negative space_length makes the background taller than the row.
        SetViewBack(firstlist, view, allrl.getMeasuredHeight() - space_length);
    }

    /**
     * Builds a one-line vertical flipper row for sort value 15. Each entry in mlist becomes one
     * flipper page with its name, an icon and a tap action.
     */
    private void AddViewbanner2(final int layout, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition, final int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(),
                layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout banner = (RelativeLayout) holder.getView(R.id.allrl);
                //加载view，简单调用一个方法即可
                ScreenAdapterTools.getInstance().loadView(banner);

                // The row's flipper replaces the viewFlipper field on every bind.
                viewFlipper = (MyViewFlipper) banner.findViewById(R.id.viewFlipper);
                // Auto start is turned on only with two or more entries; a single entry stays
                // still.
                if (mlist.size() > 1) {
                    viewFlipper.setAutoStart(true);
                } else {
                    viewFlipper.setAutoStart(false);
                }
                //获取它的layoutParams属性，并强制转换为相对布局的属性
                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
                //给图片设置宽度
                indicateParams.width = getWindowsWidth();
                //设置图片的高度
                indicateParams.height = getWindowsWidth() / 8;
                // The flipper is one eighth of the window width high, 135 px on a 1080 px window.
                indicateParams.setMargins(20, 0, 20, 0);
                //将修改好的布局属性设置给imageLayout
                viewFlipper.setLayoutParams(indicateParams);

                // The header is bound before the flipper is refilled.
                AddViewFirst(firstlist, banner, true);
                // Dropping the pages of an earlier bind keeps a rebind from stacking a second set.
                viewFlipper.removeAllViews();
                for (int i = 0; i < mlist.size(); i++) {
                    //ViewFilpper 具体布局
                    View view = View.inflate(act, R.layout.viewflipper_item, null);
                    ScreenAdapterTools.getInstance().loadView(view);
                    final TextView text_notice = view.findViewById(R.id.text_notice);
                    text_notice.setText(mlist.get(i).name);
                    final ImageView imgnotice = view.findViewById(R.id.img);
                    if (mlist.get(i).menu_back_url.equals("")) {
                        SetLocalImg(imgnotice, mlist.get(i).menu_back_label);
                    } else {
                        // Network icons are requested at 50 x 50. An empty menu_back_url falls
                        // back to a drawable looked up by name.
                        SetNetwork(R.drawable.tab1_noticeimg, 50, 50, mlist.get(i).menu_back_url.toString(), imgnotice);
                    }
                    final LinearLayout ll_notice = view.findViewById(R.id.ll_notice);
                    // finalI1 captures the loop index for the click listener, so each page opens
                    // its own entry.
                    final int finalI1 = i;
                    ll_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ItemOnClick(mlist.get(finalI1), mlist.get(finalI1).func_no, mlist.get(finalI1).func_key, mlist.get(finalI1).func_value,
                                    mlist.get(finalI1).func_value_name, mlist.get(finalI1).name, mlist.get(finalI1).id);
                        }
                    });
                    // 添加每个Flipper的View
                    viewFlipper.addView(view);
                }
            }
        };

        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    // 主类 ---  banner图类
    private void AddViewbanner(int layout, final List<BannerBean1> mListForB, int type, List<MallFirstData> firstlist, final List<MallFirstData> mlist, JSONArray list, int poition, final int viewTypeItem) {
        // type decides the carousel's size, page layout, page binding and indicator: 2 is a
        // full-width square, 0 and 1 are wide banners, 3 and 5 show three cells per page, 4 and 6
        // show four, and 7 shows one notice line. mListForB holds one bean per page, and list is
        // the raw section array that multi-cell pages read their list_1 from. Each bind registers
        // the view again through AddBanner and then starts it paused.
        final int finalPoition = poition;
        final int finalSpan = 1;
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, finalSpan, finalPoition) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //将轮播图添加进来
                final RelativeLayout banner = holder.getView(R.id.allrl);
                final BannerView2 bannerview = (BannerView2) banner.findViewById(R.id.bannerview);
                // Autoplay is flagged only with two or more pages. The flag decides whether scroll
                // callbacks and a resume of all carousels may restart this one.
                if (mListForB.size() > 1) {
                    AddBanner(true, bannerview, finalPoition);
                } else {
                    AddBanner(false, bannerview, finalPoition);
                }
                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
                // Sizes are in pixels from the window width. For a 1080 px
                // window: type 2 is full width and 1080 high (square). Type 0/1 is 1040 x 445,
                // since 1040*3/7 = 445.7 truncated. Type 3/5 is 1080 x 435, since (1000/3)=333 and
                // 333*72/55 = 435. Type 4/6 is 1080 x 351, since (980/4)=245 and 245*56/39 = 351.
                // Type 7 is 1040 x 130. Any other type keeps the layout's own size.
                if (type == 2) {
                    indicateParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    indicateParams.height = getWindowsWidth();
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 0 || type == 1) {
                    indicateParams.width = getWindowsWidth() - 40;
                    indicateParams.height = (getWindowsWidth() - 40) * 3 / 7;
                    indicateParams.setMargins(0, 0, 0, 0);

                } else if (type == 3 || type == 5) {
                    indicateParams.width = getWindowsWidth();
                    indicateParams.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 4 || type == 6) {
                    indicateParams.width = getWindowsWidth();
                    indicateParams.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 7) {
                    indicateParams.width = getWindowsWidth() - 40;
                    indicateParams.height = (getWindowsWidth() - 40) / 8;
                    indicateParams.setMargins(0, 0, 0, 0);
                }
                bannerview.setLayoutParams(indicateParams);
                AddViewFirst(firstlist, banner, true);

                // The callback binds one page: view is the page's view and bannerBean1 its bean.
                // getPoition gives the entry index set in SetViewData, which is therefore the
                // index into both mlist and list.
                bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                    @Override
                    public void onCallBack(View view, BannerBean1 bannerBean1, int poition) {

                        if (type == 2) {
                            ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img); // 找出该图片的ImageView
                            // Type 2 pages load at the full window width in both directions, 1080
                            // x 1080 on a 1080 px window.
                            SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);
                            RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The bean's index picks the entry in mlist, so a tap opens
                                    // the same item whose image the page shows.
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        } else if (type == 0 || type == 1) {
                            ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img); // 找出该图片的ImageView
                            // Type 0 and 1 pages request 1040 x 445 on a 1080 px window, the same
                            // size as the carousel itself.
                            SetNetwork(R.drawable.scimg1h3, getWindowsWidth() - 40, (getWindowsWidth() - 40) * 3 / 7, bannerBean1.getCover(), simpleDraweeView);
                            RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        } else if (type == 3 || type == 5) {
                            //获取子项界面
                            LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                            //整体布局  -  用于设置大小
                            RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                            //背景图
                            ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                            //临时局  -  用于设置大小  -  显示判断用的
                            FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                            //显示图片  -  网络or本地
                            ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                            //蒙版  -  图片
                            ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                            //文字或标题
                            TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            // Each of the up to three cells is sized from (width - 80) / 3. On a
                            // 1080 px window that is 333 px wide and 435 px high, since 333 * 72 /
                            // 55 = 435, and the image area inside is a 333 px square.
                            indicateParamsone.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsone.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsone.setMargins(0, 0, 0, 0);
                            ll_one.setLayoutParams(indicateParamsone);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback1.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);
                            imgback1.setLayoutParams(indicateParamsimgback1);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);
                            ll_img1.setLayoutParams(indicateParamsrl1);
                            //设置图片本身的大小
                            if (type == 3) {
                                // Type 3 shrinks the picture to four fifths of the cell, 266 px on
                                // a 1080 px window since 333 * 4 / 5 = 266. Type 5 fills the whole
                                // 333 px square.
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing1.height = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing1.setMargins(0, 0, 0, 0);
                                img1.setLayoutParams(indicateParamsing1);
                            } else if (type == 5) {
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 80) / 3;
                                indicateParamsing1.height = (getWindowsWidth() - 80) / 3;
                                indicateParamsing1.setMargins(0, 0, 0, 0);
                                img1.setLayoutParams(indicateParamsing1);
                            }
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            // The overlay covers the square image area and is filled from
                            // menu_active_url_open further down.
                            indicateParamsing1_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing1_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);
                            img1_1.setLayoutParams(indicateParamsing1_1);
                            //2
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth() - 80) / 3;
                            indicateParamstow.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamstow.setMargins(0, 0, 0, 0);
                            ll_tow.setLayoutParams(indicateParamstow);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback2.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);
                            imgback2.setLayoutParams(indicateParamsimgback2);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl2.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);
                            ll_img2.setLayoutParams(indicateParamsrl2);
                            //设置图片本身的大小
                            if (type == 3) {
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing2.height = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing2.setMargins(0, 0, 0, 0);
                                img2.setLayoutParams(indicateParamsing2);
                            } else if (type == 5) {
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 80) / 3;
                                indicateParamsing2.height = (getWindowsWidth() - 80) / 3;
                                indicateParamsing2.setMargins(0, 0, 0, 0);
                                img2.setLayoutParams(indicateParamsing2);
                            }
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing2_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);
                            img2_1.setLayoutParams(indicateParamsing2_1);
                            //3
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsthree.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsthree.setMargins(0, 0, 0, 0);
                            ll_three.setLayoutParams(indicateParamsthree);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback3.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);
                            imgback3.setLayoutParams(indicateParamsimgback3);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl3.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);
                            ll_img3.setLayoutParams(indicateParamsrl3);
                            //设置图片本身的大小
                            if (type == 3) {
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing3.height = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing3.setMargins(0, 0, 0, 0);
                                img3.setLayoutParams(indicateParamsing3);
                            } else if (type == 5) {
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 80) / 3;
                                indicateParamsing3.height = (getWindowsWidth() - 80) / 3;
                                indicateParamsing3.setMargins(0, 0, 0, 0);
                                img3.setLayoutParams(indicateParamsing3);
                            }
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing3_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);
                            img3_1.setLayoutParams(indicateParamsing3_1);
                            // This local mlistsp hides the field. It holds only the current page's
                            // cells and is rebuilt each time a page is bound.
                            List<HashMap> smallhashMaps = new ArrayList<>();
                            List<MallFirstData> mlistsp = new ArrayList<>();

                            try {
                                // Each carousel entry carries its own list_1 array, converted here
                                // the same way section lists are, with viewType -1.
                                smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                                SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);

                                //  判断  一  两  三
                                if (mlistsp.size() == 1) {
                                    // mlistsp and smallhashMaps always have the same size, since
                                    // SetDataSecond adds one item per map, so either can choose
                                    // the branch. Cells beyond the count become INVISIBLE, keeping
                                    // their space, and lose their click listener, because a
                                    // recycled page may still hold one from another entry. A count
                                    // of 0 or above 3 matches no branch and leaves the cells as
                                    // they were.
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        // Backgrounds are requested at the full cell size, 333 x
                                        // 435 on a 1080 px window.
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    // The overlay is always loaded from menu_active_url_open, with
                                    // a transparent placeholder and error image.
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setVisibility(View.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")) {
                                        SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")) {
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                                    ll_tow.setVisibility(View.VISIBLE);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")) {
                                        SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")) {
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name, mlistsp.get(2).name, mlistsp.get(2).id);
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if (mlistsp.get(2).menu_icon_url.equals("")) {
                                        SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if (mlistsp.get(2).menu_back_url.equals("")) {
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
                                    ll_tow.setVisibility(View.VISIBLE);
                                    ll_three.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                // A missing or malformed list_1 prints the trace and leaves the
                                // cells sized but not refilled for this page.
                                e.printStackTrace();
                            }
                        } else if (type == 4 || type == 6) {

                            //获取子项界面
                            LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                            LinearLayout sc_bannerview2_spfour = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spfour);
                            //整体布局  -  用于设置大小
                            RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                            RelativeLayout ll_four = (RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);
                            //背景图
                            ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                            ImageView imgback4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);
                            //临时局  -  用于设置大小  -  显示判断用的
                            FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                            FrameLayout ll_img4 = (FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);
                            //显示图片  -  网络or本地
                            ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                            ImageView img4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);
                            //蒙版  -  图片
                            ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                            ImageView img4_1 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);
                            //文字或标题
                            TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                            TextView tv4 = (TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            // Four cells share (width - 100) / 4. On a 1080 px window each cell is
                            // 245 px wide and 351 px high, since 245 * 56 / 39 = 351, and the
                            // image area inside is a 245 px square.
                            indicateParamsone.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsone.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsone.setMargins(0, 0, 0, 0);
                            ll_one.setLayoutParams(indicateParamsone);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback1.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);
                            imgback1.setLayoutParams(indicateParamsimgback1);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);
                            ll_img1.setLayoutParams(indicateParamsrl1);
                            //设置图片本身的大小
                            if (type == 4) {
                                // Type 4 shrinks the picture to four fifths of the cell, 196 px on
                                // a 1080 px window. Type 6 fills the whole 245 px square.
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing1.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing1.setMargins(0, 0, 0, 0);
                                img1.setLayoutParams(indicateParamsing1);
                            } else if (type == 6) {
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing1.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing1.setMargins(0, 0, 0, 0);
                                img1.setLayoutParams(indicateParamsing1);
                            }
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);
                            img1_1.setLayoutParams(indicateParamsing1_1);
                            //2
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth() - 100) / 4;
                            indicateParamstow.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamstow.setMargins(0, 0, 0, 0);
                            ll_tow.setLayoutParams(indicateParamstow);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback2.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);
                            imgback2.setLayoutParams(indicateParamsimgback2);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl2.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);
                            ll_img2.setLayoutParams(indicateParamsrl2);
                            //设置图片本身的大小
                            if (type == 4) {
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing2.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing2.setMargins(0, 0, 0, 0);
                                img2.setLayoutParams(indicateParamsing2);
                            } else if (type == 6) {
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing2.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing2.setMargins(0, 0, 0, 0);
                                img2.setLayoutParams(indicateParamsing2);
                            }
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing2_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);
                            img2_1.setLayoutParams(indicateParamsing1_1);
                            //3
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsthree.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsthree.setMargins(0, 0, 0, 0);
                            ll_three.setLayoutParams(indicateParamsthree);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback3.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);
                            imgback3.setLayoutParams(indicateParamsimgback3);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl3.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);
                            ll_img3.setLayoutParams(indicateParamsrl3);
                            //设置图片本身的大小
                            if (type == 4) {
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing3.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing3.setMargins(0, 0, 0, 0);
                                img3.setLayoutParams(indicateParamsing3);
                            } else if (type == 6) {
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing3.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing3.setMargins(0, 0, 0, 0);
                                img3.setLayoutParams(indicateParamsing3);
                            }
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing3_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);
                            img3_1.setLayoutParams(indicateParamsing3_1);
                            //4
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                            indicateParamsfour.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsfour.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsfour.setMargins(0, 0, 0, 0);
                            ll_four.setLayoutParams(indicateParamsfour);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                            indicateParamsimgback4.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback4.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback4.setMargins(0, 0, 0, 0);
                            imgback4.setLayoutParams(indicateParamsimgback4);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                            indicateParamsrl4.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl4.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl4.setMargins(0, 0, 0, 0);
                            ll_img4.setLayoutParams(indicateParamsrl4);
                            //设置图片本身的大小
                            if (type == 4) {
                                FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                                indicateParamsing4.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing4.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing4.setMargins(0, 0, 0, 0);
                                img4.setLayoutParams(indicateParamsing4);
                            } else if (type == 6) {
                                FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                                indicateParamsing4.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing4.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing4.setMargins(0, 0, 0, 0);
                                img4.setLayoutParams(indicateParamsing4);
                            }
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                            indicateParamsing4_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing4_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing4_1.setMargins(0, 0, 0, 0);
                            img4_1.setLayoutParams(indicateParamsing4_1);
                            List<HashMap> smallhashMaps = new ArrayList<>();
                            List<MallFirstData> mlistsp = new ArrayList<>();


                            try {
                                smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                                SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);


                                //  判断  一  两  三  四
                                if (mlistsp.size() == 1) {

                                    // Same rule as the three-cell page, taken to four cells:
                                    // unused cells go INVISIBLE without a listener, and a count of
                                    // 0 or above 4 changes nothing.
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setVisibility(View.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")) {
                                        SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")) {
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                                    ll_tow.setVisibility(View.VISIBLE);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")) {
                                        SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")) {
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);

                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name, mlistsp.get(2).name, mlistsp.get(2).id);
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if (mlistsp.get(2).menu_icon_url.equals("")) {
                                        SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if (mlistsp.get(2).menu_back_url.equals("")) {
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
                                    ll_tow.setVisibility(View.VISIBLE);
                                    ll_three.setVisibility(View.VISIBLE);

                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 4) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")) {
                                        SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")) {
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);

                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name, mlistsp.get(2).name, mlistsp.get(2).id);
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if (mlistsp.get(2).menu_icon_url.equals("")) {
                                        SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if (mlistsp.get(2).menu_back_url.equals("")) {
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);

                                    ll_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(3), mlistsp.get(3).func_no, mlistsp.get(3).func_key, mlistsp.get(3).func_value, mlistsp.get(3).func_value_name, mlistsp.get(3).name, mlistsp.get(3).id);
                                        }
                                    });
                                    tv4.setText(mlistsp.get(3).name);
                                    if (mlistsp.get(3).menu_icon_url.equals("")) {
                                        SetLocalImg(img4, mlistsp.get(3).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(3).menu_icon_url.toString(), img4);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(3).menu_icon_url.toString(), img4);
                                        }
                                    }
                                    if (mlistsp.get(3).menu_back_url.equals("")) {
                                        SetLocalImg(imgback4, mlistsp.get(3).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(3).menu_back_url.toString(), imgback4);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(3).menu_active_url_open.toString(), img4_1);
                                    ll_tow.setVisibility(View.VISIBLE);
                                    ll_three.setVisibility(View.VISIBLE);
                                    ll_four.setVisibility(View.VISIBLE);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (type == 7) {
                            // Notice pages set their line to 1040 x 130 on a 1080 px window and
                            // take the icon and text from the bean instead of from mlist. A tap
                            // still finds its item in mlist through the bean's index.
                            LinearLayout ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_notice.getLayoutParams();
                            indicateParamsone.width = getWindowsWidth() - 40;
                            indicateParamsone.height = (getWindowsWidth() - 40) / 8;
                            indicateParamsone.setMargins(0, 0, 0, 0);
                            ll_notice.setLayoutParams(indicateParamsone);
                            ImageView img = (ImageView) view.findViewById(R.id.img);
                            TextView text_notice = (TextView) view.findViewById(R.id.text_notice);
                            SetNetwork(R.drawable.tab1_noticeimg, 50, 50, bannerBean1.getCover(), img);
                            text_notice.setText(bannerBean1.getTitle());
                            ll_notice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        }
                    }
                });
                // Page layouts are chosen per type after the callback is set. Types 0, 1 and 2 set
                // no page layout here.
                if (type == 3 || type == 5) {
                    bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
                    bannerview.setlayoutManager(0);
                } else if (type == 4 || type == 6) {
                    bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
                    bannerview.setlayoutManager(0);
                } else if (type == 7) {
                    bannerview.setBannerLayout(R.layout.viewflipper_item);
                    bannerview.setlayoutManager(1);
                }

                bannerview.setIndicatorGravity(6);
                // refresh_time is in seconds: "0" or empty gives the 5000 ms default, and "3"
                // gives 3000 ms. A value that is not a number makes parseInt throw.
                if (firstlist.get(0).refresh_time.equals("0") || firstlist.get(0).refresh_time.equals("")) {
                    bannerview.setDelayTime(5000);
                } else {
                    bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);
                }
                bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
                bannerview.setIndicatorMargin(10);
                // Indicators are 40 x 40 only for types 0, 2 and 7. Every other type hides them
                // with a zero size.
                if (type == 1 || type == 3 || type == 4 || type == 5 || type == 6) {
                    bannerview.setIndicatorWH(0, 0);
                } else {
                    bannerview.setIndicatorWH(40, 40);
                }
                if (mListForB.size() > 1) {
                    bannerview.setIsAutoPlay(true);
                } else {
                    bannerview.setIsAutoPlay(false);
                }
                bannerview.setSpeend(150f);
                bannerview.setListData(mListForB, "");
                // Starting and then pausing at once means the carousel moves only after something
                // resumes it: the scroll helper when its row enters, message 5, or
                // bannercontinueAutoPlay.
                bannerview.start();
                bannerview.pauseAutoPlay();


            }
        };

        // The adapter is registered once, when the section is built. Only AddBanner and the page
        // setup above run again on each bind.
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    /**
     * Builds a grid row with num columns, 5 for sort value 3 and 4 for sort value 4. Each bind
     * makes a new GridLayoutManager and MoBanAdapter over the same mlist, and a tap passes the
     * tapped entry to ItemOnClick.
     */
    private void AddViewFiveAndFour(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, final int num, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout alls= (RelativeLayout) view.findViewById(R.id.allrl);
                GridLayoutManager layoutManager=new GridLayoutManager(act,num);
                recyclerView.setLayoutManager(layoutManager);
                // 00 is an octal int literal equal to zero, so the reduce value passed here is 0.
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num,00);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                            ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);

            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    /**
     * Builds a three-column grid row for sort value 5 with a reduce of 80. Its last
     * BaseDelegateAdapter argument is viewTypeItem, where the other row builders pass the section
     * index.
     */
    private void AddViewThree(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, viewTypeItem) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout alls= (RelativeLayout) view.findViewById(R.id.allrl);
                GridLayoutManager layoutManager=new GridLayoutManager(act,3);
                recyclerView.setLayoutManager(layoutManager);
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),3,80);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }


    /**
     * Grid row with num columns, and mreduce passed on to MoBanAdapter. Sort values 11 and 29 use
     * 4 and 100; 16 and 30 use 3 and 80.
     */
    private void AddViewFourOrThree(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, final int num, final int mreduce, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                GridLayoutManager layoutManager=new GridLayoutManager(act,num);
                recyclerView.setLayoutManager(layoutManager);
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num,mreduce);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    /**
     * Horizontal strip for sort value 8. MoBanAdapter is given 4 as its count and 80 as its
     * reduce.
     */
    private void AddViewH(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();//获取列表布局属性
                // List height is (width - 80) / 24 * 7 * 11 / 8 in integer steps. On a 1080 px
                // window: 1000 / 24 = 41, 41 * 7 = 287, 287 * 11 = 3157, and 3157 / 8 = 394 px.
                indicateParams1.height=(getWindowsWidth()-80)/24*7*11/8;
                indicateParams1.setMargins(0,0,0,0);
                recyclerView.setLayoutParams(indicateParams1);
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(act) ;
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),4,80);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    /**
     * Row for sort values 10, 9 and 17, with 2, 3 or 4 per line and a reduce of 60, 40 or 40. Each
     * bind makes a new layout manager and adapter.
     */
    private void AddViewTowThreeFour(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, final int num, final int reduce, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout alls= (RelativeLayout) view.findViewById(R.id.allrl);
                // two columns use a grid, other counts wrap their items
                if (num == 2) {
                    GridLayoutManager gridLayoutManager=new GridLayoutManager(act,num);
                    recyclerView.setLayoutManager(gridLayoutManager);
                } else {
                    WrapLayoutManager layout2 = new WrapLayoutManager();
                    layout2.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(layout2);
                }
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num,reduce);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    //広告位
    private void AddViewGuanggao(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition, int viewTypeItem) {
        // Vertical single-column list shared by sort values 23, 18 and 24. MoBanAdapter gets 0 for
        // both count and reduce; the layout resource and the entries' viewType are what differ
        // between the three.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout alls= (RelativeLayout) view.findViewById(R.id.allrl);
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(act) ;
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),0,0);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }


    //商品展示
    private void SetSpList(int layout, List<MallFirstData> firstlist, List<MallFirstData> mlist, final int type, final int reduce, int poition, int viewTypeItem) {
        // Builds the goods list of the last section. Unlike AddViewSp, it keeps its list view,
        // divider and adapter in fields, so message 3 can later refill adaptersp after a tab tap.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                // false keeps the goods list row out of topHeight2, as with the tab row.
                AddViewFirst(firstlist, view, false);
                recyclerView_sp = (RecyclerView) view.findViewById(R.id.recyclerView);
                recyclerView_spline = (TextView) view.findViewById(R.id.recyclerView_spline);
                // Types 20 and 44 show a two-column staggered grid without the divider; every
                // other type shows a vertical list with it. SetViewData passes type 20 for both
                // sort values 20 and 44.
                if (type == 20||type==44) {
                    recyclerView_spline.setVisibility(View.GONE);
                    recyclerView_sp.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP=new LinearLayoutManager(act) ;
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                }

                // A new adapter replaces adaptersp on every bind, so message 3 always refills the
                // adapter of the latest bind.
                adaptersp = new MoBanAdapter(act, getWindowsWidth(), contentListsp.size(),reduce);
                adaptersp.setData(mlist);
                recyclerView_sp.setAdapter(adaptersp);
                adaptersp.replaceData(mlist);
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // Taps read mlistsp directly. SetViewData always passes mlistsp as mlist
                        // for this row, so the tapped index lines up.
                        ItemOnClick(mlistsp.get(i),mlistsp.get(i).func_no,mlistsp.get(i).func_key,mlistsp.get(i).func_value,mlistsp.get(i).func_value_name,mlistsp.get(i).name,mlistsp.get(i).id);
                    }
                });
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
// 总列表

 
    private void AddViewSp(int layout, List<MallFirstData> firstlist, List<MallFirstData> mlist, int type, int reduce, int poition, int viewTypeItem) {
        // Goods row for a goods section that is not the last one. Its header counts toward
        // topHeight2, and its adapter belongs to this row alone, so tab taps never refill it.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout,
                1, poition) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                AddViewFirst(firstlist, view, true);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout layout1 = (RelativeLayout) view
                        .findViewById(R.id.allrl);
                // Types 20 and 44 get the two-column staggered grid, as in SetSpList. SetViewData
                // passes 20 for both of those sort values.
                if (type == 20 || type == 44) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView
                            .setLayoutManager(staggeredGridLayoutManager);
                } else {
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManagerSP);

                }
                // MoBanAdapter gets 0 as its count and the reduce from SetViewData: 0 for 26, 27
                // and 21, 60 for 20 and 44, and the sort value itself for 41, 42 and 43.
                MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 0, reduce);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i), mlist.get(i).func_no,
                                mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
                    }
                });


            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    /**
     * Every row builder calls this right after appending its adapter, with the section index it
     * was built for.
     */
    private void AddView(int poition) {
        // Adapters are handed to the DelegateAdapter only once, when the section with index
        // finalHashMaps.size() - 1 is added, so that section must be added last. For example, with
        // 5 maps the list is set when poition is 4; sections added after that do not appear until
        // setAdapters runs again.
        if (finalHashMaps.size() - 1 == poition) {
            delegateAdapter.setAdapters(mAdapters);
        }
    }

    /**
     * Sends a tap to a screen chosen by func_no. The listed codes open fixed screens after putting
     * values into static holders, and any other code hands the item to AllMenu. Every path ends by
     * pausing all carousels. Codes 2015 and 9101 read the first func_value, so their items must
     * carry at least one.
     */
    private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value, List<String> func_value_name, String name, String id) {
        // Code 2015 clears the company id and stores the first func_value as the goods id before
        // opening the detail screen.
        if (func_no.equals("2015")) {
            AllSanpDate.app_menu_shop_company_id = "";
            ChatInterfaceData.Szsy_PublishGoodsid = func_value.get(0);
            StartActivityForResult(SPDetails_.class, "SPListApp");
        } else if (func_no.equals("2032")) {
            AllSanpDate.app_menu_shop_company_id = id;
            StartActivityForResult(SPListApp.class, "SPListApp");
        } else if (func_no.equals("2036")) {
            // SavelistData and sort_id are emptied here, so no earlier selection survives into the
            // category screen.
            SPListData.id = "-100";
            AllSanpDate.SPListActivity = "fragment1";
            AllSanpDate.SavelistData.clear();
            SPListData.sort_id.clear();
            if (func_value.size() > 0) {
                for (int y = 0; y < func_value.size(); y++) {
                    SPListData.sort_id.add(func_value.get(y));
                    setsplistpopuTopdata(func_value.get(y), "");

                }
            }
            // The company id is set to the tapped item's id before the category screen opens.
            AllSanpDate.app_menu_shop_company_id = id;
            // Only set when func_value holds at least one element.
            if (func_value.size() > 0) {
                AllSanpDate.SpClassificationsort_up_id = func_value.get(0);
            }
            StartActivityForResult(SpClassificationNoTop.class, "SPListApp");
        } else if (func_no.equals("9101")) {
            // Code 9101 opens the web screen, using the first func_value as its URL.
            MallData.MallwebUrl = func_value.get(0);
            StartActivityForResult(MallWeb.class, "MallWeb");
        } else {
            // Other codes copy the item's func_method, URL and field into the same AllSanpDate
            // statics that AppMenuShopCompanyShow sends, then build a Tab1RecyclerViewData for
            // AllMenu.
            try {
                AllSanpDate.func_method = mlist.func_method;
                AllSanpDate.func_method_url = mlist.func_method_url;
                AllSanpDate.func_value_field = mlist.func_value_field;
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = mlist.func_no;
                item.name = mlist.name;
                // M1007 and 2083 use the item id as the key; every other code uses label_key.
                if (item.func_no.equals("M1007") || item.func_no.equals("2083")) {
                    item.key = id;
                } else {
                    item.key = mlist.label_key;
                }
                AllMenu(item, "SPDetails", 0);
            } catch (JSONException e) {
                // AllMenu declares JSONException. A failure prints the trace, and the carousels
                // are still paused below.
                e.printStackTrace();
            }
        }
        // -1 pauses every registered carousel, whichever branch ran.
        bannerpauseAutoPlay(-1);
    }


    /**
     * Resets the top selection to one node for id and name, so the two AllSanpDate fields and
     * TopmLinkedList always describe only the latest call. The node has no parent or ancestry and
     * returns false for both relation checks.
     */
    private void setsplistpopuTopdata(final String id, final String name) {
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

    /**
     * Reads the display width in pixels again on every call. Most sizes in this class come from
     * it, so a 1080 px display gives the worked numbers above.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Display height in pixels, read the same way as the width.
     */
    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * The back key is consumed and ends the screen with result code 20. Any other key returns
     * false without going to the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //监控/拦截/屏蔽返回键
                result = true;
                back("");
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Both buttons ignore a second tap that ButtonUtils reports as too quick for the same view id.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_Settlement:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The activity name is put into AllSanpDate before the launch. The screen is
                    // opened with request code 100, and all carousels are paused; onActivityResult
                    // resumes the visible one when that screen returns data.
                    AllSanpDate.WonderfulActivitiesDrugDelivery2ActivityName = "产品参展";
                    intent = new Intent(act, WonderfulActivitiesDrugDelivery3.class);
                    startActivityForResult(intent, 100);
                    bannerpauseAutoPlay(-1);
                }
                break;
        }
    }

    /**
     * Shows the drawable whose R.drawable field name equals name, found by reflection. A name with
     * no such field throws NoSuchFieldException into the empty catch, so the view keeps what it
     * showed before.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {

                // R.drawable fields are static, so getInt ignores the object it is given and
                // returns the resource id.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);

            } else {
                img.setImageDrawable(act.getResources().getDrawable(
                        R.drawable.scimg1));

            }

        } catch (Exception e) {

        }
    }

    /**
     * Loads url with Glide into img, showing placeholder while loading and on error. Memory
     * caching is skipped in both cases, so each bind loads again from disk or network.
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {

        // A positive overridew resizes the decode to overridew x overrideh and caches the resized
        // result on disk. Zero or less loads at natural size with no disk cache at all.
        if (overridew > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));

            Glide.with(act)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));

            Glide.with(act)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }


    }

    /**
     * Appends one entry to each of the three parallel lists, which keeps index j aligned across
     * them. It runs on every bind of a carousel row, so a row that is bound again is registered
     * again.
     */
    private void AddBanner(boolean b, BannerView2 bannerview, int poition) {
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);
        poitions.add(poition);
    }

    /**
     * Empties all three lists together, so their indexes stay aligned.
     */
    private void ClearBanner() {
        Booleanbannerviews.clear();
        bannerviews.clear();
        poitions.clear();
    }

    /**
     * Releases every registered carousel, duplicates included, and stops the flipper of the last
     * bound flipper row.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerreleaseBanner();
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
        }
    }

    private void bannerreleaseBanner() {
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).releaseBanner();
        }

    }

    /**
     * A non-negative index pauses that one carousel, and -1 pauses all of them. Any other negative
     * value, such as -2, does nothing.
     */
    private void bannerpauseAutoPlay(int poition) {
        if (poition >= 0) {
            bannerviews.get(poition).pauseAutoPlay();
        } else if (poition == -1) {
            for (int i = 0; i < bannerviews.size(); i++) {
                bannerviews.get(i).pauseAutoPlay();
            }
        }

    }

    /**
     * A non-negative index resumes that carousel whatever its autoplay flag. -1 resumes only those
     * flagged for autoplay, and -2 does nothing. For example, with flags [true, false], -1 resumes
     * only bannerviews.get(0).
     */
    private void bannercontinueAutoPlay(int poition) {
        if (poition >= 0) {
            bannerviews.get(poition).continueAutoPlay();
        } else if (poition == -1) {
            for (int i = 0; i < bannerviews.size(); i++) {
                if (Booleanbannerviews.get(i)) {
                    bannerviews.get(i).continueAutoPlay();
                }
            }
        }

    }

    /**
     * Only request 100, the settlement screen, is handled. Any returned Intent posts message 5 to
     * resume the carousel at bannerpoition; returning without data leaves the carousels paused
     * until the scroll helper resumes one.
     */
    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        switch (arg0) {
            case 100:
                if (arg2 != null) {
                    handler.sendEmptyMessage(5);
                }
                break;
        }
    }}
