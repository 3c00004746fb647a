/*
 * Builds a configurable store page from the JSON module array in MallData.Frangment1json and
 * stacks the modules in one RecyclerView. Each module gets one vlayout delegate adapter, chosen by
 * its param_sort_value. onCreateView inflates the layout once and calls intview, which runs
 * GetData. GetData hands each module to SetViewData; every builder adds an adapter to mAdapters
 * and calls AddView, and AddView installs the whole list when the last module's index arrives.
 * When the last module is a product list it becomes a paged list: a load-more pull or a tab tap in
 * the sticky module calls AppMenushopCompanyApi, and the reply goes through handler1 to rebuild or
 * extend mlistsp. Banner autoplay is shared with MallActivity.act.tab1 and is paused or resumed by
 * scroll distance, item visibility and taps, while every item tap goes through ItemOnClick.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.OnItemEnterOrExitVisibleHelper;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RoundRecImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.view.MyViewFlipper;
import android.widget.FrameLayout;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import android.support.v7.widget.GridLayoutManager;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.WrapLayoutManager;
import android.content.Intent;
import android.util.DisplayMetrics;
import cn.melsavel.dialog.BaseDialog;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import java.lang.reflect.Field;
import java.util.Map;
import org.json.JSONObject;

/**
 * The fields below are shared by the module builders, the load-more path, handler1 and the network
 * callback, so call order matters. GetData must finish building adapters before any bind runs. The
 * paging fields page, Type, squareMore, app_menu_shop_company_id and mlistsp are read by whichever
 * request or handler message comes next, so changing one path affects the others.
 */
public class Fragment1 extends  AbFragmentSetConfigUrl implements View.OnClickListener{

    /**
     * The hosting activity, captured in onCreateView. It is the Context for Glide, layout
     * managers, adapters and toasts, so every builder and loader assumes it was set first.
     */
    public FragmentActivity tab;
    /**
     * Outer list that hosts every module through delegateAdapter and VirtualLayoutManager; the
     * scroll listener and visibility helper are attached to it.
     */
    private RecyclerView recyclerViewWW;
    /**
     * Separator view inside the tail product module. It is assigned only when SetSpList binds, and
     * handler1 messages 2 and 3 use it, so they assume that module has already bound.
     */
    private TextView recyclerView_spline;
    /**
     * Inner list of the tail product module. SetSpList assigns it on bind, and handler1 message 2
     * gives it a new layout manager and adapter when a tab is switched.
     */
    private RecyclerView recyclerView_sp;
    /**
     * Adapter of the tail product list. It is replaced on each SetSpList bind and on handler1
     * message 2, and message 3 appends new pages through whichever instance is current.
     */
    private MoBanAdapter adaptersp;
    //头部
    private Tab5TopData bigItem;
    private TabSzsy_TopAdapter topAdapter;
    private RelativeLayout sptop;
    //头部结束
    RequestOptions options;
    private View v;
    /**
     * The inflated root is held weakly. If the view was collected, the null check in onCreateView
     * inflates and builds everything again instead of returning a dead view.
     */
    protected WeakReference<View> mRootView;
    private SmartRefreshLayout swiperefreshlayout;
    private  MRefreshFooter mrefreshfooter;
    private RoundRecImageView img;
    /**
     * Sum of the measured header blocks of the modules bound with istopHeight2 true. The scroll
     * listener compares the scrolled distance with it to decide when banners leave the top area.
     * Each bind adds to it, and it starts from zero only with a new fragment instance.
     */
    private int topHeight2;
    /**
     * Parent adapter. AddView hands it the full mAdapters list in one call, once the last module
     * has been built.
     */
    DelegateAdapter delegateAdapter;
    /**
     * The parsed module list. Its size defines which index is the last one, and that decides when
     * AddView installs adapters and which product module becomes the paged one.
     */
    List<HashMap> finalHashMaps;
    int totalScrollY;
    List<HashMap> contenthashMaps = new ArrayList<>();
    /**
     * Raw module array. SetViewData, the banner callbacks and SetDataSecond index into it by the
     * same position as finalHashMaps, so both must come from the same JSON.
     */
    private JSONArray data = new JSONArray();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The full build runs on first creation or after the weakly held view was collected;
        // otherwise the cached view is reused with all its adapters and listeners.
        if (mRootView == null || mRootView.get() == null) {
            //初始化地址
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.fragment1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // Data is only loaded while the fragment is attached. If it is not, the empty inflated
            // view is cached in mRootView, and later calls take the reuse branch without loading.
            if(isAdded()){
                // data refers to the same JSONArray object as MallData.Frangment1json, so anything
                // that changes that static array also changes what this fragment indexes.
                data = MallData.Frangment1json ;
                contenthashMaps = JSON.parseArray(data.toString(), HashMap.class);
                // 加载Data
                intview();
                //刷新和加载
                setRefreshListener();
            }
        }else{
           // A View can have only one parent. The cached root must be detached from its previous
           // container before the framework adds it again, or adding it throws
           // IllegalStateException.
           ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * Wires the footer pull. Load-more is the only gesture enabled, so it is the only way, besides
     * tab taps in the sticky module, to request another page.
     */
    private void setRefreshListener(){
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // squareMore is cleared before the request, so further pulls while it is in flight
                // just close the footer. A status 1 reply sets it true again. Example: page 1
                // becomes 2 and the reply is appended through handler1 message 3.
                if(squareMore){
                    squareMore=false;
                    page ++;
                    AppMenushopCompanyApi("3");
                }else{
                    // Without more data the footer spinner must be closed here, or it would keep
                    // spinning.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Finds views, sets up the outer list and its adapter, builds every module through GetData,
     * and then hooks the background and banner control to scrolling and item visibility.
     */
    private void intview() {
        img = v.findViewById(R.id.img);
        swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
        // Pull-to-refresh is off; only the load-more footer is used for paging.
        swiperefreshlayout.setEnableRefresh(false);
        // Load-more does not fire while the content is shorter than the screen, so a short page
        // never requests a second page on its own.
        swiperefreshlayout.setEnableLoadMoreWhenContentNotFull(false);

        recyclerViewWW = v.findViewById(R.id.recyclerViewWW);
        // DelegateAdapter needs a VirtualLayoutManager to place each sub-adapter's LayoutHelper
        // region.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(tab);
        recyclerViewWW.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerViewWW.setRecycledViewPool(viewPool);
        // The shared pool keeps at most 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0,10);

        recyclerViewWW.setHasFixedSize(true);
        recyclerViewWW.setNestedScrollingEnabled(false);
        // A cache of up to 600 views keeps off-screen modules bound. That matters because every
        // bind rebuilds inner adapters, reloads images and adds to topHeight2.
        recyclerViewWW.setItemViewCacheSize(600);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerViewWW.setAdapter(delegateAdapter);
        // GetData must run after delegateAdapter exists, because the last module's AddView calls
        // setAdapters on it.
        GetData();
        //设置背景
        MallActivity.act.tab1.SetData();
        MallActivity.act.mallactivityimg.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));
        //获取menu_back_url_6101的值
        if (AllSanpDate.MallActivityTab1menu_back_url_6101.equals("")) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
        } else {
            RequestOptions options =
                    new RequestOptions()
                            .centerCrop()
                            .error(getResources().getDrawable(R.drawable.alltransparent));
            // The memory cache is skipped and only the decoded resource is kept on disk, so a
            // reopened page reads the background again from the disk cache.
            Glide.with(tab).load(AllSanpDate.MallActivityTab1menu_back_url_6101).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        }
        //item预览事件
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerViewWW);
        helper.setOnScrollStatusListener(listener);
        // This view is never attached. Its scroll offset is only a counter, and since it starts at
        // zero the counter assumes the list is at its top when intview runs.
        final View getHeightView =new View(tab);
        recyclerViewWW.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 用一个不显示的View累计滚动距离，超过头部高度时暂停轮播图
                getHeightView.scrollBy(0, dy);
                totalScrollY +=dy;
                // Example with topHeight2 900: scrolling past 900 pauses every banner (-1) and
                // sets the flag. Coming back to 880 clears the flag and resumes the banner at
                // bannerpoition when it is 0 or more. The flag makes the resume happen once per
                // crossing, and the -2 set on exit keeps an off-screen banner stopped.
                if (getHeightView.getScrollY() >= topHeight2) {
                    MallActivity.act.tab1.bannerpauseAutoPlay(-1);
                    MallActivity.act.tab1.bannerpoitionb = true;
                } else {
                    if (MallActivity.act.tab1.bannerpoitionb) {
                        MallActivity.act.tab1.bannerpoitionb = false;
                        if (MallActivity.act.tab1.bannerpoition >= 0) {
                            MallActivity.act.tab1.bannercontinueAutoPlay(MallActivity.act.tab1.bannerpoition);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds every module and then sets up paging from the last module. The paging fields must be
     * set here before the first load-more, because onLoadMore reads them directly.
     */
    private void GetData(){
             finalHashMaps = new ArrayList<>();
            finalHashMaps = JSON.parseArray(data.toString(), HashMap.class);
            for (int i = 0; i < finalHashMaps.size(); i++) {
                // Every module must carry param_sort_value; a missing key makes toString throw
                // here and stops the build.
                SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());
            }
            //设置加载更多
            if (finalHashMaps.size() > 0) {
                param_sort_value = finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").toString();
                // The last module's id is the request key for the first load-more page. A sticky
                // tab module later replaces it when it binds or when a tab is tapped.
                app_menu_shop_company_id = finalHashMaps.get(finalHashMaps.size() - 1).get("id").toString();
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
                } else if (param_sort_value.equals("43")) {
                    Type = 43;
                    squareMore = true;
                } else {
                    squareMore = false;
                }
            }
    }
    /**
     * Layout selector for fetched pages. handler1 uses 20 or 44 for a two-column staggered grid
     * and anything else for a vertical list, and also stores it as each item's viewType.
     */
    int Type = 0;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the fragment. That puts list rebuilds on that thread whatever thread the HTTP
     * callback runs on. Message 2 replaces the list, 3 appends, 4 resumes the banner, and 1 and 5
     * do nothing.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
            } else if (msg.what == 2) {
                // Message 2 follows a tab switch (request type "2"), so the product list starts
                // from an empty list before the reply is converted.
                mlistsp = new ArrayList<>();
                // datasp and hashMapsp both come from the same reply, so each index i in
                // SetDataSecond refers to the same product in both.
                SetDataSecond(datasp, hashMapsp, mlistsp, Type, param_sort_value);
                // Example: tapping a tab whose next_param_sort_value is "20" gives the two-column
                // staggered grid with reduce 60 and the separator hidden; "26" gives a vertical
                // list with reduce 0 and the separator shown.
                if (Type == 20 || Type == 44) {
                    recyclerView_spline.setVisibility(View.GONE);
                    recyclerView_sp.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    adaptersp = new MoBanAdapter(tab, getWindowsWidth(), 0, 60);
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                    adaptersp = new MoBanAdapter(tab, getWindowsWidth(), 0, 0);
                }
                // The new adapter is attached before data is set, so the inner list shows the
                // rebuilt mlistsp at once.
                recyclerView_sp.setAdapter(adaptersp);
                adaptersp.setData(mlistsp);
                adaptersp.replaceData(mlistsp);
                // The listener reads mlistsp when the tap happens, so positions map to the list
                // just shown.
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlistsp.get(position), mlistsp.get(position).func_no, mlistsp.get(position).func_key, mlistsp.get(position).func_value, mlistsp.get(position).func_value_name, mlistsp.get(position).name, mlistsp.get(position).id);
                    }
                });
                //实现轮播图的恢复播放
                MallActivity.act.tab1.bannercontinueAutoPlay(MallActivity.act.tab1.bannerpoition);
            } else if (msg.what == 3) {
                // This passes the original sort value, as the first page does, so name_7 and
                // name_10 are cleared the same way on every page.
                SetDataSecond(datasp, hashMapsp, mlistsp, Type, param_sort_value);
                // Appends into the existing mlistsp and redraws. Example: 10 shown items plus a
                // 10-item reply gives 20. An empty status 0 reply adds nothing but still redraws.
                adaptersp.replaceData(mlistsp);
            } else if (msg.what == 4) {
                //实现轮播图的恢复播放
                MallActivity.act.tab1.bannercontinueAutoPlay(MallActivity.act.tab1.bannerpoition);
            } else if (msg.what == 5) {
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Turns each raw product map into a MallFirstData. contenthashMaps supplies the plain fields,
     * and the JSONArray at the same index supplies nested arrays. param_sort_value controls which
     * name fields are dropped, so both inputs must come from one JSON array.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType, String param_sort_value) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            // img holds the item's index in its list, not an image reference.
            bigItem.img = i;//商品的位置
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

            // When the key is absent, menu_icon_url keeps the value MallFirstData starts with.
            // Later code calls equals on it, so that initial value must not be null.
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

            // 处理内容字段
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
            // Joins with " | " only when both parts are non-empty. Example: "Red" and "XL" give
            // "Red | XL", "Red" and "" give "Red", and two empty parts give "".
            if (!bigItem.name_4.equals("") && !bigItem.name_5.equals("")) {
                bigItem.name_4_5 = bigItem.name_4 + " | " + bigItem.name_5;
            } else {
                bigItem.name_4_5 = bigItem.name_4 + bigItem.name_5;
            }
            if (!bigItem.name_2.equals("") && !bigItem.name_51.equals("")) {
                bigItem.name_2_51 = bigItem.name_2 + " | " + bigItem.name_51;
            } else {
                bigItem.name_2_51 = bigItem.name_2 + bigItem.name_51;
            }
            // "41" and "44" drop name_7, "42" and "20" drop name_10, and every other value keeps
            // both fields from the map.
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

            // Nested arrays are read from the org.json array. If any of these reads throws a
            // JSONException, the rest of this block is skipped, but the item is still added below
            // with the fields set so far.
            try {
                List<HashMap> name_33 = new ArrayList<>();
                JSONArray smallJson = new JSONArray();
                // isNull is true both for a missing key and for an explicit JSON null, and either
                // one leaves an empty list.
                if (!data.getJSONObject(i).isNull("name_33")) {
                    name_33 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;

                List<HashMap> name_36 = new ArrayList<>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    name_36 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_36").toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;

                //跳转关键
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    // Kept as the array's JSON text rather than a list; ItemOnClick copies it into
                    // AllSanpDate.func_value_field unchanged.
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }
                //跳转
                if (!data.getJSONObject(i).isNull("func_value")) {
                    // Each element is added as a string in array order. ItemOnClick relies on
                    // index 0 for several func_no values.
                    smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }

                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value_name.add(smallJson.getString(y));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Added after the catch, so every input map produces one item. That keeps list sizes
            // equal to the input, which the banner code relies on when it indexes by page.
            list.add(bigItem);
        }
    }

    String msg = "已经到底了";
    /**
     * Holds the last reply's product maps for handler1. Messages 2 and 3 read it after the
     * callback has assigned it.
     */
    List<HashMap> hashMapsp = new ArrayList<>();
    /**
     * Raw array from the same reply as hashMapsp, so nested fields can be read by the same index.
     */
    JSONArray datasp = new JSONArray();

    /**
     * Keeps banners playing only while they are visible. Each reported position is compared with
     * the entries of tab1.poitions, and where one matches and its Booleanbannerviews flag is true,
     * the banner at that index is driven.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int postion) {
            // On enter, the banner resumes and its index becomes bannerpoition, which the scroll
            // listener later resumes after scrolling back up.
            for (int i = 0; i < MallActivity.act.tab1.poitions.size(); i++) {
                if (postion == MallActivity.act.tab1.poitions.get(i) && MallActivity.act.tab1.Booleanbannerviews.get(i)) {
                    MallActivity.act.tab1.bannerviews.get(i).continueAutoPlay();
                    MallActivity.act.tab1.bannerpoition = i;
                }
            }
            Log.v("xhw", "进入Enter：" + postion);
        }

        @Override
        public void onSelectExitPosition(int postion) {
            // On exit, the banner pauses and bannerpoition becomes -2, which stops the scroll
            // listener from resuming it.
            for (int i = 0; i < MallActivity.act.tab1.poitions.size(); i++) {
                if (postion == MallActivity.act.tab1.poitions.get(i) && MallActivity.act.tab1.Booleanbannerviews.get(i)) {
                    MallActivity.act.tab1.bannerviews.get(i).pauseAutoPlay();
                    MallActivity.act.tab1.bannerpoition = -2;
                }
            }
            Log.v("xhw", "退出Exit：" + postion);
        }

    };
    /**
     * True while another page may exist. GetData sets it from the last module's type, onLoadMore
     * clears it before each request, and only a status 1 reply sets it back.
     */
    boolean squareMore = true;
    List<MallFirstData> list = new ArrayList<>();
    /**
     * Page number sent with each request. It starts at 1, is incremented before each load-more
     * request, and is reset to 1 on a tab switch.
     */
    private int page = 1;
    /**
     * Item list of the tail product module. SetViewData fills it first, handler1 rebuilds or
     * extends it, and a tab tap clears it. Tap listeners read it when tapped.
     */
    List<MallFirstData> mlistsp = new ArrayList<MallFirstData>();
    /**
     * Sort value of the last module, set by GetData. SetViewData has a parameter with the same
     * name that shadows this field inside that method.
     */
    String param_sort_value = "";
    /**
     * Never filled in this class, so SetSpList passes a count of 0 to MoBanAdapter.
     */
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    /**
     * Tab entries for the sticky module, built by intview2 from its item names. Nothing in this
     * class clears it, so each bind of that module appends again.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * Company key sent to AppMenushopCompanyApi. GetData sets it, the sticky module's bind
     * replaces it with the first tab's id, and tab taps replace it again.
     */
    private String app_menu_shop_company_id = "";
    /**
     * Ordered sub-adapters. Their order of addition is their order on screen, so builders must add
     * them module by module from index 0 upward.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    private boolean isAppMenuShow = false;

    /**
     * Same field mapping as the five-argument version, but it always keeps name_7 and name_10 and
     * builds neither name_4_5 nor name_2_51. Banners and most modules use this one.
     */
    private void SetDataSecond(JSONArray data, List < HashMap > contenthashMaps, List < MallFirstData > list, int viewType) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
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



            // Same failure rule: if a nested read fails, the remaining nested fields are skipped,
            // but the item is still added.
            try {
                List< HashMap > name_33 = new ArrayList<HashMap>();
                JSONArray jsonarr = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_33")) {
                    name_33 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;
                List< HashMap > name_36 = new ArrayList<HashMap>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    name_36 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_36").toString(), HashMap.class);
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
     * Builds the module's header item: title, icons, background, separator and tap target.
     * func_value comes from ProjectkeyData.TabActivityTab1json at the same index i, not from data,
     * so that array must list the modules in the same order.
     */
    private void SetFisrt(int i, HashMap contenthashMaps, List< MallFirstData > list) {
        MallFirstData bigItem = new MallFirstData();



        if (contenthashMaps.get("id") != null) {
            bigItem.id = contenthashMaps.get("id").toString();
        } else {
            bigItem.id = "";
        }
        if (contenthashMaps.get("space_colour") != null) {
            bigItem.space_colour = contenthashMaps.get("space_colour").toString();
        } else {
            bigItem.space_colour = "";
        }

        if (contenthashMaps.get("param_sort_value") != null) {
            bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();
        } else {
            bigItem.param_sort_value = "";
        }

        if (contenthashMaps.get("menu_icon_label") != null) {
            bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();
        } else {
            bigItem.menu_icon_label = "";
        }
        if (contenthashMaps.get("menu_back_label") != null) {
            bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();
        } else {
            bigItem.menu_back_label = "";
        }
        if (contenthashMaps.get("menu_icon_url_open") != null) {
            bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        } else {
            bigItem.menu_icon_url = "";
        }
        if (contenthashMaps.get("func_type") != null) {
            bigItem.func_type = contenthashMaps.get("func_type").toString();
        } else {
            bigItem.func_type = "";
        }
        if (contenthashMaps.get("menu_back_url_open") != null) {
            bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();
        } else {
            bigItem.menu_back_url = "";
        }
        // Kept as text; AddViewFirst parses it as an integer, so it must be a number string.
        if (contenthashMaps.get("space_length") != null) {
            bigItem.space_length = contenthashMaps.get("space_length").toString();
        } else {
            bigItem.space_length = "";
        }

        if (contenthashMaps.get("func_no") != null) {
            bigItem.func_no = contenthashMaps.get("func_no").toString();
        } else {
            bigItem.func_no = "";
        }

        if (contenthashMaps.get("func_key") != null) {
            bigItem.func_key = contenthashMaps.get("func_key").toString();
        } else {
            bigItem.func_key = "";
        }


        if (contenthashMaps.get("name") != null) {
            bigItem.name = contenthashMaps.get("name").toString();
        } else {
            bigItem.name = "";
        }
        if (contenthashMaps.get("title") != null) {
            bigItem.title = contenthashMaps.get("title").toString();
        } else {
            bigItem.title = "";
        }

        if (contenthashMaps.get("str_more") != null) {
            bigItem.str_more = contenthashMaps.get("str_more").toString();
        } else {
            bigItem.str_more = "";
        }

        try {
            // Past the end of TabActivityTab1json, getJSONObject throws a JSONException. It is
            // printed and the header item is added without func_value.
            if (!ProjectkeyData.TabActivityTab1json.getJSONObject(i).isNull("func_value")) {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }
            if (!ProjectkeyData.TabActivityTab1json.getJSONObject(i).isNull("func_value_name")) {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("func_value_name");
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
     * Lays out a module's shared header: separator, title row and background image, all driven by
     * the single header item in firstlist. It then measures the block and, when istopHeight2 is
     * true, adds its height to topHeight2.
     */
    private void AddViewFirst(List < MallFirstData > firstlist, View view, boolean istopHeight2) {

        // space_length must parse as an integer. An empty string, which SetFisrt stores when the
        // key is missing, throws NumberFormatException.
        int space_length = Integer.parseInt(firstlist.get(0).space_length);

        if (space_length > 0) {
            RelativeLayout scline = (RelativeLayout) view.findViewById(R.id.scline);
            ImageView linetop = (ImageView) scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = space_length;
            // 20-pixel left and right margins keep the separator inside the module's side padding.
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }

        RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
        RelativeLayout rl = (RelativeLayout) sc_top.findViewById(R.id.rl);

        // With no title, no icon URL and no icon label, the row is hidden and no tap target is
        // set.
        if (firstlist.get(0).title.equals("") &&
                firstlist.get(0).menu_icon_url.equals("") &&
                firstlist.get(0).menu_icon_label.equals("")
                ) {
            rl.setVisibility(View.GONE);
        } else {
            TextView tv1 = (TextView) sc_top.findViewById(R.id.tv1);
            TextView tv2 = (TextView) sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = (RelativeLayout) sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = (ImageView) rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three = (LinearLayout) sc_top.findViewById(R.id.ll_three);
            LinearLayout line = (LinearLayout) sc_top.findViewById(R.id.line);

            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // The row is one seventh of the screen width tall; on a 1080-pixel screen that is 154
            // pixels.
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);

            if (firstlist.get(0).title.equals("")) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = getWindowsWidth() / 7;
            indicateParamsone.setMargins(20, 0, 20, 0);
            rl.setLayoutParams(indicateParamsone);

            tv1.setText(firstlist.get(0).title);
            if (!firstlist.get(0).str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);
            } else {
                ll_three.setVisibility(View.GONE);
            }

            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                // A URL icon is requested at 4/7 by 1/7 of the width: 616 by 154 on a 1080-pixel
                // screen.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }

            // Tapping the header row opens whatever the header item's func_no selects.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key, firstlist.get(0).func_value, firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }


        RelativeLayout allrl = (RelativeLayout) view.findViewById(R.id.allrl);
        // (1 << 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST lets allrl take
        // its wrap-content size with no real limit.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        // Only modules bound with true count toward the banner threshold; the sticky module and
        // the tail list pass false.
        if (istopHeight2) {
            topHeight2 += allrl.getMeasuredHeight();
        }
        // The background covers the block minus the separator. Example: 500 measured and a
        // separator of 10 gives 490.
        SetViewBack(firstlist, view, allrl.getMeasuredHeight() - space_length);
    }

    /**
     * Sizes the module background to full width and the given height, then loads it from the local
     * drawable name or from the URL.
     */
    private void SetViewBack(List < MallFirstData > firstlist, View view, int hight) {
        RelativeLayout rlimgback = (RelativeLayout) view.findViewById(R.id.imgback);
        ImageView imgback = (ImageView) rlimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);

        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            // Module "15" uses a7050012 as placeholder and error image; the others use the
            // transparent drawable.
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            }

        }
    }

    /**
     * Dispatches one module by param_sort_value. The header item is built first, since every
     * builder passes firstlist to AddViewFirst. Each branch reads the module's "list" array at
     * index i of data.
     */
    private void SetViewData(HashMap hashMaps, int size, int i, String param_sort_value) {
        List<MallFirstData> firstlist = new ArrayList<>();
        SetFisrt(i, hashMaps, firstlist);
        List<MallFirstData> mlist = new ArrayList<>();
        // For "1", "2" and "22", banner pages come from mlist: page y shows mlist item y's icon
        // and name and carries y as its index for taps.
        if (param_sort_value.equals("1")) {//轮播图
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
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
                JSONArray finalSmallJson = smallJson;
                // The type argument picks banner sizing and filling in AddViewbanner: "1" gives 2,
                // "2" gives 1 and "22" gives 0.
                AddViewbanner(R.layout.sc_element_banner_anglebanner, mListForB, 2, firstlist, mlist, finalSmallJson, i, 0);
            }
        }if (param_sort_value.equals("2")) {//轮播图
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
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
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 1, firstlist, mlist, finalSmallJson, i, 1);
            }
        }else if (param_sort_value.equals("22")) {//轮播图
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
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
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner, mListForB, 0, firstlist, mlist, finalSmallJson, i, 2);
            }
        }else if (param_sort_value.equals("13")) {
            // Pages here carry only their index. Each page later reads its own list_1 inside the
            // banner callback. "13" gives type 4 (four cells), "14" gives 3, "39" gives 5 and "28"
            // gives 6.
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 4, firstlist, mlist, finalSmallJson, i, 3);
            }
        }else if (param_sort_value.equals("14")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 3, firstlist, mlist, finalSmallJson, i, 4);
            }
        }else if (param_sort_value.equals("39")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 5, firstlist, mlist, finalSmallJson, i, 5);
            }
        }else if (param_sort_value.equals("28")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 6, firstlist, mlist, finalSmallJson, i, 6);
            }
        } else if (param_sort_value.equals("15")) {//广告图
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                JSONArray finalSmallJson = smallJson;
                // "15" uses a ViewFlipper row instead of BannerView2, and only when the list has
                // entries.
                AddViewbanner2(R.layout.szsy_ggao, firstlist, mlist, finalSmallJson, i, 7);
            }

        } else if (param_sort_value.equals("3")) {//五个推荐
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // "3" gives a five-column grid and "4" a four-column grid of the same layout, both
            // with items of viewType 3.
            AddViewFiveAndFour(R.layout.szsy_recyclervie_h, firstlist, mlist, 5, i, 8);
        } else if (param_sort_value.equals("4")) {//四个推荐
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFiveAndFour(R.layout.szsy_recyclervie_h, firstlist, mlist, 4, i, 9);
        } else if (param_sort_value.equals("5")) {//三个推荐
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // "5" gives a fixed three-column grid with reduce 80.
            AddViewThree(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 10);
        } else if (param_sort_value.equals("8")) {//水平列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // "8" gives a horizontal strip.
            AddViewH(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 11);
        } else if (param_sort_value.equals("23")) {//广告布局
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 23);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // "23", "18" and "24" give vertical lists with reduce 40; "18" and "24" use the
            // left_right layout.
            AddViewGuanggao(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 12);
        } else if (param_sort_value.equals("18")) {//广告布局
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 18);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewGuanggao(R.layout.szsy_recyclervie_left_right, firstlist, mlist, i, 13);
        } else if (param_sort_value.equals("24")) {//广告布局
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 24);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewGuanggao(R.layout.szsy_recyclervie_left_right, firstlist, mlist, i, 14);
        } else if (param_sort_value.equals("10")) {
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // "10" gives a two-column grid with reduce 60; "9" and "17" give wrap layouts sized
            // for 3 and 4 with reduce 40.
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left, firstlist, mlist, 2, 60, i, 15);
        } else if (param_sort_value.equals("9")) {
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 3, 40, i, 16);
        } else if (param_sort_value.equals("17")) {
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 17);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 4, 40, i, 17);
        } else if (param_sort_value.equals("11")) {//四拼列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // "11" and "29" give four columns with reduce 100; "16" and "30" give three columns
            // with reduce 80. "16" reuses viewType 11 and "30" reuses 29.
            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 4, 100, i, 18);
        } else if (param_sort_value.equals("16")) {//三拼列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 3, 80, i, 19);
        } else if (param_sort_value.equals("29")) {//四拼列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 4, 100, i, 20);
        } else if (param_sort_value.equals("30")) {//三拼列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 3, 80, i, 21);
        } else if (param_sort_value.equals("12")) {//五拼
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // "12" builds the sticky tab strip; its items become tabs whose taps reload the tail
            // product list.
            intview2(R.layout.szsy_recyclervie_five_white, firstlist, mlist, i, 22);
        } else if (param_sort_value.equals("26")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Only the final module fills the shared mlistsp, so only it can be extended by
                // later pages. Product modules earlier on the page keep a fixed local list.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,26);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,26);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // The tail module uses the 10line layout and SetSpList; earlier ones use
                // AddViewSp.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 26,0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 26,0, i, 24);
            }
        } else if (param_sort_value.equals("27")) {
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,27);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,27);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 27,0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 27,0, i, 24);
            }
        } else if (param_sort_value.equals("20")||param_sort_value.equals("44")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,20,param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,20,param_sort_value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 20,60, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 20,60, i, 24);
            }
        } else if (param_sort_value.equals("21")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,21);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,21);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 21,0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 21,0, i, 24);
            }
        } else if (param_sort_value.equals("41")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,41,param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,41,param_sort_value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // For "41" and "42", both type and reduce receive the integer sort value, for
                // example 41 and 41, so SetSpList picks the vertical list layout.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 24);
            }
        } else if (param_sort_value.equals("42")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,41,param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,41,param_sort_value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 24);
            }
        }else if (param_sort_value.equals("43")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,43);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,43);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // "43" passes 25 and 26 as viewTypeItem where the other product lists pass 23 and
                // 24.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 25);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 26);
            }
        }
    }




    /**
     * Builds a one-row module around a ViewFlipper that scrolls item names. The flipper is stored
     * in tab1.viewFlipper so the activity side can reach it.
     */
    private void AddViewbanner2(final int layout, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition, final int viewTypeItem)
    {
        final BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout banner = (RelativeLayout)holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(banner);
                MallActivity.act.tab1.viewFlipper = (MyViewFlipper) banner.findViewById(R.id.viewFlipper);
                // Auto-start is turned on only with more than one item, so a single entry stays
                // still.
                if(mlist.size()>1) {
                    MallActivity.act.tab1.viewFlipper.setAutoStart(true);
                }
                else
                {
                    MallActivity.act.tab1.viewFlipper.setAutoStart(false);
                }
                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams)MallActivity.act.tab1.viewFlipper.getLayoutParams();
                indicateParams.width=getWindowsWidth();
                // The flipper is one eighth of the screen width tall, for example 135 pixels on a
                // 1080-pixel screen.
                indicateParams.height=getWindowsWidth()/8;
                indicateParams.setMargins(20,0,20,0);
                MallActivity.act.tab1.viewFlipper.setLayoutParams(indicateParams);
                AddViewFirst(firstlist, banner, true);
                for (int i = 0; i < mlist.size(); i++) {
                    View inflate = View.inflate(tab, R.layout.viewflipper_item, null);
                    ScreenAdapterTools.getInstance().loadView(inflate);
                    TextView tv1 = (TextView) inflate.findViewById(R.id.text_notice);
                    tv1.setText(mlist.get(i).name);
                    ImageView img = (ImageView) inflate.findViewById(R.id.img);
                    if (mlist.get(i).menu_back_url.equals("")) {
                        SetLocalImg(img, mlist.get(i).menu_back_label);
                    } else {
                        // The icon is requested at 50 by 50 with tab1_noticeimg as placeholder and
                        // error image.
                        SetNetwork(R.drawable.tab1_noticeimg, 50, 50, mlist.get(i).menu_back_url.toString(), img);
                    }
                    LinearLayout ll_notice = (LinearLayout) inflate.findViewById(R.id.ll_notice);
                    // The index is copied into a final local so each tap opens its own item.
                    final int finalI = i;
                    ll_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(finalI),mlist.get(finalI).func_no,mlist.get(finalI).func_key,mlist.get(finalI).func_value,mlist.get(finalI).func_value_name,mlist.get(finalI).name,mlist.get(finalI).id);
                        }
                    });
                    MallActivity.act.tab1.viewFlipper.addView(inflate);
                }
            }
        };
        // The adapter is added before AddView, so the last module's call installs a list that
        // already contains it.
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }


    /**
     * Builds a one-row BannerView2 module. type selects sizing, how each page view is filled and
     * the indicator style; mListForB supplies pages, and mlist or each element's list_1 supplies
     * tap targets.
     */
    private void AddViewbanner(final int layout, final List<BannerBean1> mListForB, final int type,
                              final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition, int viewTypeItem){

        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                RelativeLayout banner = (RelativeLayout)holder.getView(R.id.allrl);
                BannerView2 bannerview =
                        (BannerView2)banner.findViewById(R.id.bannerview);
                // The banner is registered with tab1 along with whether it has more than one page;
                // that registration is what the visibility listener later uses.
                if(mListForB.size()>1){
                    MallActivity.act.tab1.AddBanner(true, bannerview, poition);
                }else {
                    MallActivity.act.tab1.AddBanner(false, bannerview,poition);
                }

                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
                // Examples on a 1080-pixel screen: types 0 and 1 give 1040 by 445; type 2 gives
                // full width by 1080; types 3 and 5 give 1080 by 435; types 4 and 6 give 1080 by
                // 351; type 7 gives 1040 by 130.
                if(type == 0|| type ==1){
                    indicateParams.width = getWindowsWidth()-40;
                    indicateParams.height = (getWindowsWidth()-40)*3/7;
                    indicateParams.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                }else if(type == 2){
                    indicateParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    indicateParams.height = getWindowsWidth();
                    indicateParams.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                }else if(type == 3||type==5){
                    indicateParams.width = getWindowsWidth();
                    indicateParams.height = (getWindowsWidth()-80)/3*72/55;
                    indicateParams.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                }else if(type == 4||type==6){
                    indicateParams.width = getWindowsWidth();
                    indicateParams.height = (getWindowsWidth()-100)/4*56/39;
                    indicateParams.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                }else if(type == 7){
                    indicateParams.width = getWindowsWidth()-40;
                    indicateParams.height = (getWindowsWidth()-40)/8;
                    indicateParams.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                }
                bannerview.setLayoutParams(indicateParams);


                AddViewFirst(firstlist, banner, true);
                // Called for each page view with its BannerBean1. getPoition returns the page
                // index, which indexes mlist or the element of list whose list_1 fills the cells.
                bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                    @Override
                    public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                        if(type == 2){
                            ImageView simpleDraweeView = (ImageView)view.findViewById(R.id.img);
                            // Type 2 loads a square, full-width image with scimg3 as placeholder.
                            SetNetwork(R.drawable.scimg3,getWindowsWidth(),getWindowsWidth(), bannerBean1.getCover(),simpleDraweeView);


                            RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The page index maps to the same position in mlist, since
                                    // SetViewData built both lists from one array.
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()),
                                            mlist.get(bannerBean1.getPoition()).func_no,
                                            mlist.get(bannerBean1.getPoition()).func_key,
                                            mlist.get(bannerBean1.getPoition()).func_value,
                                            mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name,
                                            mlist.get(bannerBean1.getPoition()).id);
                                }
                            });

                        }else  if(type == 0|| type ==1){
                            ImageView simpleDraweeView = (ImageView)view.findViewById(R.id.img);
                            // Types 0 and 1 load the image at the banner size with scimg1h3 as
                            // placeholder.
                            SetNetwork(R.drawable.scimg1h3,getWindowsWidth()-40,(getWindowsWidth()-40)*3/7,bannerBean1.getCover(),simpleDraweeView);


                            RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()),
                                            mlist.get(bannerBean1.getPoition()).func_no,
                                            mlist.get(bannerBean1.getPoition()).func_key,
                                            mlist.get(bannerBean1.getPoition()).func_value,
                                            mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name,
                                            mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        }else  if(type == 7){
                            // Type 7 pages are notice rows: a 50 by 50 icon and the page title,
                            // sized like the type 7 banner.
                            LinearLayout ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);

                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_notice.getLayoutParams();
                            indicateParamsone.width = getWindowsWidth()-40;
                            indicateParamsone.height = (getWindowsWidth()-40)/8;
                            indicateParamsone.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                            ll_notice.setLayoutParams(indicateParamsone);

                            ImageView img = (ImageView)view.findViewById(R.id.img);
                            TextView text_notice= (TextView)view.findViewById(R.id.text_notice);


                            SetNetwork(R.drawable.tab1_noticeimg,50,50,bannerBean1.getCover(),img);
                            text_notice.setText(bannerBean1.getTitle());

                            ll_notice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()),
                                            mlist.get(bannerBean1.getPoition()).func_no,
                                            mlist.get(bannerBean1.getPoition()).func_key,
                                            mlist.get(bannerBean1.getPoition()).func_value,
                                            mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name,
                                            mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        }else  if(type == 3 ||type==5)
                        {

                            // Three-cell page. Each cell has a frame, background, icon, overlay
                            // and label, all found by the same ids inside their own container.
                            LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);

                            RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);


                            ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);


                            FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);


                            ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);


                            ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);


                            TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);



                            // Cell width is (width - 80) / 3 and height is that times 72/55. On
                            // 1080 that is 333 by 435, with a 333 square image frame.
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            indicateParamsone.width = (getWindowsWidth()-80)/3;
                            indicateParamsone.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamsone.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_one.setLayoutParams(indicateParamsone);

                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback1.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback1.setLayoutParams(indicateParamsimgback1);

                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth()-80)/3;
                            indicateParamsrl1.height = (getWindowsWidth()-80)/3;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img1.setLayoutParams(indicateParamsrl1);

                            if(type==3){
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                // Type 3 shrinks the icon to 4/5 of the cell, 266 pixels on 1080;
                                // type 5 fills the full 333.
                                indicateParamsing1.width = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing1.height = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img1.setLayoutParams(indicateParamsing1);

                            }else if(type == 5){
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth()-80)/3;
                                indicateParamsing1.height = (getWindowsWidth()-80)/3;
                                indicateParamsing1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img1.setLayoutParams(indicateParamsing1);
                            }

                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth()-80)/3;
                            indicateParamsing1_1.height = (getWindowsWidth()-80)/3;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img1_1.setLayoutParams(indicateParamsing1_1);




                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth()-80)/3;
                            indicateParamstow.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamstow.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_tow.setLayoutParams(indicateParamstow);

                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback2.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback2.setLayoutParams(indicateParamsimgback2);

                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth()-80)/3;
                            indicateParamsrl2.height = (getWindowsWidth()-80)/3;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img2.setLayoutParams(indicateParamsrl2);

                            if(type==3){
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing2.height = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img2.setLayoutParams(indicateParamsing2);

                            }else if(type == 5){
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth()-80)/3;
                                indicateParamsing2.height = (getWindowsWidth()-80)/3;
                                indicateParamsing2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img2.setLayoutParams(indicateParamsing2);
                            }
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth()-80)/3;
                            indicateParamsing2_1.height = (getWindowsWidth()-80)/3;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img2_1.setLayoutParams(indicateParamsing2_1);



                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth()-80)/3;
                            indicateParamsthree.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamsthree.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_three.setLayoutParams(indicateParamsthree);

                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback3.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback3.setLayoutParams(indicateParamsimgback3);

                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth()-80)/3;
                            indicateParamsrl3.height = (getWindowsWidth()-80)/3;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img3.setLayoutParams(indicateParamsrl3);

                            if(type==3){
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing3.height = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img3.setLayoutParams(indicateParamsing3);

                            }else if(type == 5){
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth()-80)/3;
                                indicateParamsing3.height = (getWindowsWidth()-80)/3;
                                indicateParamsing3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img3.setLayoutParams(indicateParamsing3);
                            }
                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth()-80)/3;
                            indicateParamsing3_1.height = (getWindowsWidth()-80)/3;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img3_1.setLayoutParams(indicateParamsing3_1);

                            // This local list shadows the field of the same name, so filling a
                            // page never touches the tail product list.
                            List<MallFirstData> mlistsp = new ArrayList<>();
                            try {
                                // Reads list_1 of the element at this page's index. A missing or
                                // non-array value throws a JSONException, which is printed, and
                                // the cells keep what they already had.
                                List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(
                                        bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                                SetDataSecond(list.getJSONObject(
                                        bannerBean1.getPoition()).getJSONArray("list_1")
                                        , smallhashMaps, mlistsp, -1);

                                // The first test uses mlistsp and the later ones use
                                // smallhashMaps. Both have the same size because SetDataSecond
                                // adds one item per map. Sizes outside 1 to 3 fill no cell.
                                if (mlistsp.size() == 1) {

                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }

                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        // A background URL loads at the full cell size with
                                        // a7050012 as placeholder; an empty URL falls back to the
                                        // local drawable named by menu_back_label.
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    // The overlay image is always requested from
                                    // menu_active_url_open, with a transparent placeholder and
                                    // error image.
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                                    // Unused cells are made INVISIBLE rather than GONE so the
                                    // filled cells keep their places. Clearing the listeners stops
                                    // a recycled page from opening an earlier page's item.
                                    ll_tow.setVisibility(View.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);

                                }else if(smallhashMaps.size()==2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }

                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);



                                    ll_tow.setVisibility(View.VISIBLE);



                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1),
                                                    mlistsp.get(1).func_no,
                                                    mlistsp.get(1).func_key,
                                                    mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name,
                                                    mlistsp.get(1).name,
                                                    mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }

                                    }
                                    if(mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(1).menu_back_url.toString(),imgback2);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(1).menu_active_url_open.toString(),img2_1);



                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);

                                }else if(smallhashMaps.size()==3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }

                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);



                                    ll_tow.setVisibility(View.VISIBLE);



                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1),
                                                    mlistsp.get(1).func_no,
                                                    mlistsp.get(1).func_key,
                                                    mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name,
                                                    mlistsp.get(1).name,
                                                    mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }

                                    }
                                    if(mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(1).menu_back_url.toString(),imgback2);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(1).menu_active_url_open.toString(),img2_1);



                                    ll_three.setVisibility(View.VISIBLE);



                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2),
                                                    mlistsp.get(2).func_no,
                                                    mlistsp.get(2).func_key,
                                                    mlistsp.get(2).func_value,
                                                    mlistsp.get(2).func_value_name,
                                                    mlistsp.get(2).name,
                                                    mlistsp.get(2).id);
                                        }
                                    });

                                    tv3.setText(mlistsp.get(2).name);
                                    if(mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }

                                    }
                                    if(mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(2).menu_back_url.toString(),imgback3);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(2).menu_active_url_open.toString(),img3_1);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else if(type == 4 ||type==6){
                            // Four-cell page. Cells are (width - 100) / 4 wide and 56/39 of that
                            // tall: 245 by 351 on 1080, with 196-pixel icons for type 4 and 245
                            // for type 6.
                            LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                            LinearLayout sc_bannerview2_spfour = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spfour);

                            RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                            RelativeLayout ll_four = (RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);


                            ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                            ImageView imgback4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);


                            FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                            FrameLayout ll_img4 = (FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);


                            ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                            ImageView img4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);

                            ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                            ImageView img4_1 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);

                            TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                            TextView tv4 = (TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);

                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            indicateParamsone.width = (getWindowsWidth()-100)/4;
                            indicateParamsone.height =( ((getWindowsWidth()-100)/4))*56/39;
                            indicateParamsone.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_one.setLayoutParams(indicateParamsone);

                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback1.height = (getWindowsWidth()-80)/3*56/39;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback1.setLayoutParams(indicateParamsimgback1);

                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth()-100)/4;
                            indicateParamsrl1.height = (getWindowsWidth()-100)/4;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img1.setLayoutParams(indicateParamsrl1);

                            if(type==4) {
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 100) / 4* 4/5;
                                indicateParamsing1.height = (getWindowsWidth() - 100) / 4 * 4/5;
                                indicateParamsing1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img1.setLayoutParams(indicateParamsing1);
                            }else if(type==6){
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing1.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img1.setLayoutParams(indicateParamsing1);
                            }

                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img1_1.setLayoutParams(indicateParamsing1_1);



                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth()-100)/4;
                            indicateParamstow.height = (getWindowsWidth()-100)/4*56/39;
                            indicateParamstow.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_tow.setLayoutParams(indicateParamstow);

                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback2.height = (getWindowsWidth()-80)/3*56/39;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback2.setLayoutParams(indicateParamsimgback2);

                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth()-100)/4;
                            indicateParamsrl2.height = (getWindowsWidth()-100)/4;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img2.setLayoutParams(indicateParamsrl2);

                            if(type==4) {
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 100) / 4* 4/5;
                                indicateParamsing2.height = (getWindowsWidth() - 100) / 4 * 4/5;
                                indicateParamsing2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img2.setLayoutParams(indicateParamsing2);
                            }else if(type==6){
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing2.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img2.setLayoutParams(indicateParamsing2);
                            }
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth()-100)/4;
                            indicateParamsing2_1.height = (getWindowsWidth()-100)/4;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img2_1.setLayoutParams(indicateParamsing1_1);



                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth()-100)/4;
                            indicateParamsthree.height = (getWindowsWidth()-100)/4*56/39;
                            indicateParamsthree.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_three.setLayoutParams(indicateParamsthree);

                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback3.height = (getWindowsWidth()-80)/3*56/39;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback3.setLayoutParams(indicateParamsimgback3);

                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth()-100)/4;
                            indicateParamsrl3.height = (getWindowsWidth()-100)/4;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img3.setLayoutParams(indicateParamsrl3);

                            if(type==4) {
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 100) / 4* 4/5;
                                indicateParamsing3.height = (getWindowsWidth() - 100) / 4 * 4/5;
                                indicateParamsing3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img3.setLayoutParams(indicateParamsing3);
                            }else if(type==6){
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing3.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img3.setLayoutParams(indicateParamsing3);
                            }
                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth()-100)/4;
                            indicateParamsing3_1.height = (getWindowsWidth()-100)/4;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img3_1.setLayoutParams(indicateParamsing3_1);


                            LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                            indicateParamsfour.width = (getWindowsWidth()-100)/4;
                            indicateParamsfour.height = (getWindowsWidth()-100)/4*56/39;
                            indicateParamsfour.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_four.setLayoutParams(indicateParamsfour);

                            RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                            indicateParamsimgback4.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback4.height = (getWindowsWidth()-80)/3*56/39;
                            indicateParamsimgback4.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback4.setLayoutParams(indicateParamsimgback4);

                            RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                            indicateParamsrl4.width = (getWindowsWidth()-100)/4;
                            indicateParamsrl4.height = (getWindowsWidth()-100)/4;
                            indicateParamsrl4.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img4.setLayoutParams(indicateParamsrl4);

                            if(type==4) {
                                FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                                indicateParamsing4.width = (getWindowsWidth() - 100) / 4* 4/5;
                                indicateParamsing4.height = (getWindowsWidth() - 100) / 4 * 4/5;
                                indicateParamsing4.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img4.setLayoutParams(indicateParamsing4);
                            }else if(type==6){
                                FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                                indicateParamsing4.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing4.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing4.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img4.setLayoutParams(indicateParamsing4);
                            }
                            FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                            indicateParamsing4_1.width = (getWindowsWidth()-100)/4;
                            indicateParamsing4_1.height = (getWindowsWidth()-100)/4;
                            indicateParamsing4_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img4_1.setLayoutParams(indicateParamsing4_1);

                            List<MallFirstData> mlistsp = new ArrayList<>();
                            try {
                                List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(
                                        bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                                SetDataSecond(list.getJSONObject(
                                        bannerBean1.getPoition()).getJSONArray("list_1")
                                        , smallhashMaps, mlistsp, -1);

                                // Same scheme as the three-cell page, extended to four: N items
                                // fill the first N cells and hide the rest. Sizes outside 1 to 4
                                // fill no cell.
                                if (mlistsp.size() == 1) {

                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }


                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                                    ll_tow.setVisibility(View.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);

                                }else if(smallhashMaps.size()==2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {

                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }
                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                                    ll_tow.setVisibility(View.VISIBLE);


                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1),
                                                    mlistsp.get(1).func_no,
                                                    mlistsp.get(1).func_key,
                                                    mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name,
                                                    mlistsp.get(1).name,
                                                    mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }
                                    }
                                    if(mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(1).menu_back_url.toString(),imgback2);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(1).menu_active_url_open.toString(),img2_1);


                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);

                                }else if(smallhashMaps.size()==3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {

                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }
                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                                    ll_tow.setVisibility(View.VISIBLE);


                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1),
                                                    mlistsp.get(1).func_no,
                                                    mlistsp.get(1).func_key,
                                                    mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name,
                                                    mlistsp.get(1).name,
                                                    mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }
                                    }
                                    if(mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(1).menu_back_url.toString(),imgback2);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(1).menu_active_url_open.toString(),img2_1);



                                    ll_three.setVisibility(View.VISIBLE);



                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2),
                                                    mlistsp.get(2).func_no,
                                                    mlistsp.get(2).func_key,
                                                    mlistsp.get(2).func_value,
                                                    mlistsp.get(2).func_value_name,
                                                    mlistsp.get(2).name,
                                                    mlistsp.get(2).id);
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);

                                    if(mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }
                                    }
                                    if(mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(2).menu_back_url.toString(),imgback3);

                                    }

                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(2).menu_active_url_open.toString(),img3_1);


                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);

                                }else if(smallhashMaps.size()==4) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }

                                    }

                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                                    ll_tow.setVisibility(View.VISIBLE);


                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1),
                                                    mlistsp.get(1).func_no,
                                                    mlistsp.get(1).func_key,
                                                    mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name,
                                                    mlistsp.get(1).name,
                                                    mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }

                                    }
                                    if(mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(1).menu_back_url.toString(),imgback2);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(1).menu_active_url_open.toString(),img2_1);



                                    ll_three.setVisibility(View.VISIBLE);



                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2),
                                                    mlistsp.get(2).func_no,
                                                    mlistsp.get(2).func_key,
                                                    mlistsp.get(2).func_value,
                                                    mlistsp.get(2).func_value_name,
                                                    mlistsp.get(2).name,
                                                    mlistsp.get(2).id);
                                        }
                                    });

                                    tv3.setText(mlistsp.get(2).name);
                                    if(mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }

                                    }
                                    if(mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(2).menu_back_url.toString(),imgback3);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(2).menu_active_url_open.toString(),img3_1);



                                    ll_four.setVisibility(View.VISIBLE);



                                    ll_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(3),
                                                    mlistsp.get(3).func_no,
                                                    mlistsp.get(3).func_key,
                                                    mlistsp.get(3).func_value,
                                                    mlistsp.get(3).func_value_name,
                                                    mlistsp.get(3).name,
                                                    mlistsp.get(3).id);
                                        }
                                    });

                                    tv4.setText(mlistsp.get(3).name);
                                    if(mlistsp.get(3).menu_icon_url.equals("")){
                                        SetLocalImg(img4,mlistsp.get(3).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(3).menu_icon_url.toString(),img4);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(3).menu_icon_url.toString(),img4);
                                        }

                                    }
                                    if(mlistsp.get(3).menu_back_url.equals("")){
                                        SetLocalImg(imgback4,mlistsp.get(3).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(3).menu_back_url.toString(),imgback4);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(3).menu_active_url_open.toString(),img4_1);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                });

                // Three-cell and four-cell pages use their own page layouts; type 7 uses the
                // notice-row layout with layout manager mode 1.
                if(type == 3 ||type==5)
                {
                    bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
                    bannerview.setlayoutManager(0);
                }else  if(type == 4 ||type==6)
                {
                    bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
                    bannerview.setlayoutManager(0);
                }
                else if(type == 7){
                    bannerview.setBannerLayout(R.layout.viewflipper_item);
                    bannerview.setlayoutManager(1);
                }
                bannerview.setIndicatorGravity(6);
                // A refresh_time of "0" or "" keeps the 5000 ms default; otherwise it is seconds,
                // for example "3" gives 3000 ms. A non-numeric value throws NumberFormatException.
                if(firstlist.get(0).refresh_time.equals("0")||firstlist.get(0).refresh_time.equals(""))
                {
                    bannerview.setDelayTime(5000);
                }else
                {
                    bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);

                }
                bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
                bannerview.setIndicatorMargin(10);
                // Types 1, 3, 4, 5 and 6 get a 0 by 0 indicator; types 0, 2 and 7 get 40 by 40.
                if(type==1||type==3||type==4||type==5||type==6)
                {
                    bannerview.setIndicatorWH(0,0);
                }else {
                    bannerview.setIndicatorWH(40,40);
                }
                // Autoplay is enabled only with more than one page, matching the flag given to
                // AddBanner.
                if(mListForB.size()>1){
                    bannerview.setIsAutoPlay(true);
                }else {
                    bannerview.setIsAutoPlay(false);
                }
                bannerview.setSpeend(150.0F);
                bannerview.setListData(mListForB, "");
                // The banner starts and is paused at once. Playback resumes only when the
                // visibility listener, the scroll listener or handler1 calls continue, so
                // off-screen banners stay still.
                bannerview.start();
                bannerview.pauseAutoPlay();
            }
        };
        mAdapters.add(bannerAdapter);

        AddView(poition);

    }


    /**
     * Grid module with s columns whose items come from mlist. The inner RecyclerView, its layout
     * manager and its MoBanAdapter are created again on every bind.
     */
    private void AddViewFiveAndFour(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int s, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout rl = view.findViewById(R.id.allrl);

                // s is both the grid's column count and the count given to MoBanAdapter, so "3"
                // modules get 5 and "4" modules get 4.
                GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(tab, s);
                recyclerView.setLayoutManager(linearLayoutManagerSP);

                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), s, 0);
                Adapter.setData(mlist);
                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });
                //添加背景图
                AddViewFirst(showlist, view, true);

            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Three-column grid with reduce 80. It hands viewTypeItem to the delegate adapter where the
     * other grid builders hand over the module index i.
     */
    private void AddViewThree(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, viewTypeItem) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout rl = view.findViewById(R.id.allrl);

                GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(tab, 3);
                recyclerView.setLayoutManager(linearLayoutManagerSP);

                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), 3, 80);
                Adapter.setData(mlist);
                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });

                //添加背景图
                AddViewFirst(showlist, view, true);

            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Grid with s columns and the given reduce, used for the four-item and three-item modules.
     */
    private void AddViewFourOrThree(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int s, int reduce, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

                GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(tab, s);
                recyclerView.setLayoutManager(linearLayoutManagerSP);

                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), s, reduce);
                Adapter.setData(mlist);
                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });

                //添加背景图
                AddViewFirst(showlist, view, true);
            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Horizontal strip whose height comes from the screen width, with items given a count of 4 and
     * reduce 80.
     */
    private void AddViewH(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                int w = getWindowsWidth() - 80;
                // Integer steps truncate left to right. Example on 1080: w = 1000, 1000/24 = 41,
                // times 7 = 287, times 11 = 3157, divided by 8 gives 394.
                indicateParams1.height = (w) / 24 * 7 * 11 / 8;
                indicateParams1.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(indicateParams1);
                LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
                // 设置RecyclerView 布局
                linearLayoutManagerSP.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManagerSP);
                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), 4, 80);
                Adapter.setData(mlist);
                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });
                //添加背景图
                AddViewFirst(showlist, view, true);

            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * s == 2 gives a two-column grid; 3 or 4 use WrapLayoutManager with auto-measure so rows size
     * to their content.
     */
    private void AddViewTowThreeFour(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int s, int reduce, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout rl = view.findViewById(R.id.allrl);
                if (s == 2) {
                    GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(tab, s);
                    recyclerView.setLayoutManager(linearLayoutManagerSP);
                } else {
                    WrapLayoutManager linearLayoutManager = new WrapLayoutManager();
                    linearLayoutManager.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }

                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), s, reduce);
                Adapter.setData(mlist);
                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });

                //添加背景图
                AddViewFirst(showlist, view, true);
            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Vertical list module with column count 0 and reduce 40.
     */
    private void AddViewGuanggao(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout rl = view.findViewById(R.id.allrl);
                LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);

                // 设置RecyclerView 布局

                linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManagerSP);
                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), 0, 40);
                Adapter.setData(mlist);

                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });

                //添加背景图
                AddViewFirst(showlist, view, true);

            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Builds the paged tail product module. Its inner list, separator and adapter are kept in
     * fields so handler1 can swap layout and data later, and its header passes false so it never
     * counts toward topHeight2.
     */
    private void SetSpList(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int type, int reduce, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                AddViewFirst(showlist, view, false);

                recyclerView_sp = view.findViewById(R.id.recyclerView);
                recyclerView_spline = view.findViewById(R.id.recyclerView_spline);

                // type 20 or 44 gives a two-column staggered grid with the separator hidden; other
                // types give a vertical list with the separator shown.
                if (type == 20 || type == 44) {
                    recyclerView_spline.setVisibility(View.GONE);
                    // 自由分布
                    StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(layoutManager3);
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);

                    // 设置RecyclerView 布局

                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                }

                // contentListsp is always empty here, so the count passed is 0.
                adaptersp = new MoBanAdapter(tab, getWindowsWidth(), contentListsp.size(), reduce);

                adaptersp.setData(mlist);

                recyclerView_sp.setAdapter(adaptersp);
                adaptersp.replaceData(mlist);
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Taps read the field mlistsp, not the mlist parameter, so after later
                        // pages or a tab switch they still map to what is on screen.
                        ItemOnClick(mlistsp.get(position), mlistsp.get(position).func_no,
                                mlistsp.get(position).func_key,
                                mlistsp.get(position).func_value,
                                mlistsp.get(position).func_value_name,
                                mlistsp.get(position).name,
                                mlistsp.get(position).id);
                    }
                });


            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Static product module for a list that is not last. Its item list is local, never paged, and
     * its header counts toward topHeight2.
     */
    private void AddViewSp(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int type, int reduce, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                AddViewFirst(showlist, view, true);

                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout rl = view.findViewById(R.id.allrl);
                // The same layout rule as the tail list: types 20 and 44 use a two-column
                // staggered grid, all others a vertical list.
                if (type == 20 || type == 44) {
                    // 自由分布
                    StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager3);
                } else {
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
                    // 设置RecyclerView 布局

                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManagerSP);
                }


                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), 0, reduce);

                Adapter.setData(mlist);

                recyclerView.setAdapter(Adapter);

                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });


            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Tab strip module placed with StickyLayoutHelper, so vlayout pins it to the top while the
     * list scrolls. Its tabs switch the company id used to reload the tail product list.
     */
    private void intview2(int mytpe, List<MallFirstData> showlist, List<MallFirstData> mlist, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter2 = new BaseDelegateAdapter(tab, new StickyLayoutHelper(), mytpe, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                AddViewFirst(showlist, view, false);
                // With no items, no tab strip or adapter is built and the company id is left
                // unchanged.
                if (mlist.size() > 0) {
                    for (int m = 0; m < mlist.size(); m++) {
                        bigItem = new Tab5TopData();//Tab5TopData为数据类
                        bigItem.sort_name = mlist.get(m).name;
                        bigItem.viewType = 8;
                        bigItem.id = mlist.get(m).id;
                        TopList.add(bigItem);
                    }
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                    final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(tab, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    topAdapter = new TabSzsy_TopAdapter(tab, getWindowsWidth(), 0);

                    topAdapter.setData(TopList);
                    recyclerView.setAdapter(topAdapter);

                    topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                        @Override
                        public void onItemClick(int pos) {

                            // A tap selects and scrolls to the tab, resets paging to page 1 with
                            // the tab's id, clears mlistsp, and requests type "2" so handler1
                            // message 2 rebuilds the list.
                            topAdapter.setSelectedPosition(pos);
                            linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), pos);

                            page = 1;
                            app_menu_shop_company_id = TopList.get(pos).id;
                            mlistsp.clear();
                            // The tab's next_param_sort_value must be an integer string; it
                            // becomes Type and decides grid or list layout on rebuild.
                            Type = Integer.parseInt(mlist.get(pos).next_param_sort_value);
                            AppMenushopCompanyApi("2");
                        }
                    });
                    // The first tab starts selected, and its id replaces the one GetData chose, so
                    // the first load-more uses the first tab.
                    topAdapter.setSelectedPosition(0);
                    app_menu_shop_company_id = TopList.get(0).id;
                }


            }


        };
        mAdapters.add(bannerAdapter2);
        AddView(i);
    }

    /**
     * Only the last module's call installs the list. Example: 12 modules means only i == 11 calls
     * setAdapters. If the last module builds no adapter, for example a banner with an empty list
     * or an unmatched sort value, the list is never installed.
     */
    private void AddView(int i) {
        if ((finalHashMaps.size() - 1) == i) {
            delegateAdapter.setAdapters(mAdapters);
        }
    }

    /**
     * Routes a tap by func_no: some values open a screen directly after writing static holders,
     * and the rest go to AllMenu. Every path ends by pausing all banners.
     */
    private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value, List<String> func_value_name, String name, String id) {

        // "2015" and "9101" read func_value[0], so their items must carry at least one value or
        // the get throws IndexOutOfBoundsException.
        if (func_no.equals("2015")) {
            AllSanpDate.app_menu_shop_company_id = "";
            ChatInterfaceData.Szsy_PublishGoodsid = func_value.get(0);
            StartActivityForResult(SPDetails_.class, "SPListApp");
        } else if (func_no.equals("2032")) {//店铺
            AllSanpDate.app_menu_shop_company_id = id;
            StartActivityForResult(SPListApp.class, "SPListApp");
        } else if (func_no.equals("2036")) {//分类
            SPListData.id = "-100";
            AllSanpDate.SPListActivity = "fragment1";
            AllSanpDate.SavelistData.clear();
            SPListData.sort_id.clear();
            if (func_value.size() > 0) {
                // setsplistpopuTopdata clears TopmLinkedList on every call, so after the loop it
                // holds only the last value's Node while sort_id holds every value. Example:
                // ["7","9"] gives sort_id [7, 9] and one Node for "9".
                for (int x = 0; x < func_value.size(); x++) {
                    SPListData.sort_id.add(func_value.get(x));
                    setsplistpopuTopdata(func_value.get(x), "");
                }
            }
            AllSanpDate.app_menu_shop_company_id = id;
            // Only set when func_value holds at least one element.
            if (func_value.size() > 0) {
                AllSanpDate.SpClassificationsort_up_id = func_value.get(0);
            }
            StartActivityForResult(SpClassificationNoTop.class, "SPListApp");
        } else if (func_no.equals("9101")) {
            MallData.MallwebUrl = func_value.get(0);
            StartActivityForResult(MallWeb.class, "MallWeb");
        } else {
            try {
                AllSanpDate.func_method = mlist.func_method;
                AllSanpDate.func_method_url = mlist.func_method_url;
                AllSanpDate.func_value_field = mlist.func_value_field;

                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = mlist.func_no;
                item.name = mlist.name;
                // The key is label_key, except for "M1007" and "2083", where the item's id is
                // used.
                if (!item.func_no.equals("M1007") && !item.func_no.equals("2083")) {
                    item.key = mlist.label_key;
                } else {
                    item.key = id;
                }
                // AllMenu declares JSONException, which is why this branch is wrapped in try; a
                // failure is printed and the tap opens nothing.
                AllMenu(item, "SPDetails", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // -1 pauses every banner, so nothing keeps playing behind the screen that was just opened.
        MallActivity.act.tab1.bannerpauseAutoPlay(-1);
    }


    /**
     * Stores the name and id in AllSanpDate and resets TopmLinkedList to a single root Node with
     * that id and label.
     */
    private void setsplistpopuTopdata(String id, String name) {
        AllSanpDate.VehicleTypeClassificationAddSpName = name;
        AllSanpDate.VehicleTypeClassificationAddSpid = id;
        AllSanpDate.TopmLinkedList.clear();
        final String finalsort_id = id;
        final String finalname_id = name;
        // The Node has no parent and no ancestry, and parent or child tests always return false,
        // so it stands alone as a root entry.
        Node node = new Node() {
            @Override
            public Object get_id() {
                return finalsort_id;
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
                return finalname_id;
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
    public BaseDialog getDialog() {
        return null;
    }


    @Override
    public void onStart() {

        super.onStart();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Both listed ids break out without any action, so clicks routed here have no effect.
     */
    @Override
    public void onClick(View view) {

        int viewid = view.getId();
        switch (viewid) {
            case R.id.Next:
                break;
            case R.id.ActivJj:
                break;
        }

    }


    /**
     * Screen width in physical pixels; all module sizes derive from it. It needs an attached
     * activity, since getActivity returns null after detach.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * Sets a drawable resource found by its field name in R.drawable. Example: "scimg3" resolves
     * to R.drawable.scimg3.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // For a static field the object argument to getInt is ignored, so any value works
                // here.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(tab.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads a URL into img with ImgID as both placeholder and error drawable, always skipping
     * Glide's memory cache.
     */
    private void SetNetwork(int ImgID, int WW, int WH, String Url, ImageView img) {

        // A positive height requests exactly WW by WH and keeps the resized result on disk; zero
        // or negative height loads at the original size with no disk cache.
        if (WH > 0) {
            options = new RequestOptions()
                    .placeholder(ImgID)
                    .override(WW, WH)
                    .dontAnimate()
                    .fitCenter()
                    .error(tab.getResources().getDrawable(ImgID));
            Glide.with(tab).load(Url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(ImgID)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(ImgID));
            Glide.with(tab).load(Url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }
    }


    /**
     * Fetches one page of products for app_menu_shop_company_id at the current page. type "2"
     * replaces the tail list (tab switch) and "3" appends to it (load-more), both through
     * handler1.
     */
    private void AppMenushopCompanyApi(final String type) {
        ConfigUrl cfg = new ConfigUrl(AppAphUrl.PublicapiURL);
        String methodName = "AppMenushopCompanyApi";
        Map<String, String> params = initParams(methodName);
        params.put("app_menu_shop_company_id", app_menu_shop_company_id);
        params.put("page", "" + page);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {


                // The footer is finished first, so its spinner stops whatever the reply contains.
                swiperefreshlayout.finishLoadMore();
                try {
                    // When Retstatus reports true, the reply goes to Retstatustrue and nothing in
                    // the paging state changes.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means data arrived: squareMore is set so another pull may load,
                        // and the reply is handed to handler1.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            datasp = retvalue.getJSONArray("data");
                            hashMapsp = JSON.parseArray(datasp.toString(), HashMap.class);
                            if (type.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler1.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null && page != 1) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            datasp = new JSONArray();
                            hashMapsp = new ArrayList<HashMap>();
                            if (type.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler1.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the reply's message when it is non-empty,
                            // then calls ForcedExit with the full reply.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            // When the result Intent is present, it must carry the "data" extra; a missing extra
            // makes the equals call below throw.
            String UPimgstr = data.getStringExtra("data");
            if (UPimgstr.equals("MallActivityTab4")) {
                ((MallActivity) tab).setTabSelection("S004");
                ((MallActivity) tab).adaptershow(3);
            }
        }

    }}
