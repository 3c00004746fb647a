/*
 * Builds a scrolling home screen from the section array in ProjectkeyData.TabActivityTab1json.
 * GetData walks the sections and SetViewData picks a builder from each section's param_sort_value
 * code; the builders fill a header through AddViewFirst and insert their view into ll_szsycontent
 * through AddView. Sections past the first screenful are handed to handler message 5, and message
 * 4 then resumes the banners listed in bannerviews. Pull-to-refresh reloads the array and rebuilds
 * through message 1, while category tabs and load-more page the trailing product list mlistsp
 * through messages 2 and 3. Taps go through ItemOnClick, which dispatches on func_no.
 */
package com.yq008.ERP.ui.tab;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.LastAddBannerView;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.MyViewFlipper;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.yq008.ERP.ab.PublicMethodTab;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import android.content.Intent;
import cn.melsavel.dialog.BaseDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PTSearch;
import com.yq008.ERP.ui.PTSearch2;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.ui.Tab1TopPopu;
import com.yq008.ERP.util.WrapLayoutManager;
import java.lang.reflect.Field;

public class TabSzsy extends AbFragmentSetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    /**
     * Strong reference to the root inflated in onCreateView. intview and the unread-badge handler
     * installed in onStart look their child views up from it, so both depend on the first
     * onCreateView having run.
     */
    private View v;
    /**
     * Weak handle on the same root. onCreateView inflates and builds the page only while this is
     * unset or its referent has been cleared; otherwise it returns the existing view, so built
     * sections, banners and handlers carry over when the fragment's view is requested again.
     */
    protected WeakReference<View> mRootView;
    private TextView NoReadCount;
    private LinearLayout ll_NoReadCount;
    private LinearLayout look;
    private ImageView imgback;
    private ImageView imgsonback;
    private LinearLayout ll_top;
    private LinearLayout ll_szsycontent;
    private FrameLayout ll_tab1img3;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private RecyclerScrollView3 myScrollView;
    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;
    /**
     * Trailing product list, assigned by SetSpList. Handler message 2 gives it a new layout
     * manager and adapter when a category tab is tapped, so it has to be set before any category
     * reply arrives.
     */
    private RecyclerView recyclerView_sp;
    private TextView recyclerView_spline;//分割线
    /**
     * Sticky copy of the category strip. intview2 binds it to the same topAdapter as the in-page
     * strip, and onScrollChanged shows it only after the scroll offset reaches topHeight2 and
     * TopList holds at least one tab.
     */
    private RecyclerView recyclerView9;
    /**
     * Adapter of the trailing list. SetSpList creates it, message 2 replaces it with one built for
     * the current Type, and message 3 only calls replaceData on it, which requires one of the
     * first two to have run already.
     */
    private MoBanAdapter adaptersp;
    /**
     * Nothing in this class adds to this list, so the size SetSpList passes to its MoBanAdapter is
     * 0.
     */
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    MallFirstData bigItemsp = null;
    /**
     * Running height of the sections measured so far; AddViewFirst adds a section's measured block
     * height when its caller asks it to. GetData compares it with the screen height to decide when
     * to defer, AddView makes the activity image transparent once it exceeds the screen height,
     * and onScrollChanged treats it as the offset where the sticky strip appears. Message 1 resets
     * it to 0 before rebuilding.
     */
    private int  topHeight2=0;
    /**
     * Category tabs built by intview2 from the items of a code-12 section. Tab i corresponds to
     * item i of that section's list, which the tab tap relies on when it reads
     * next_param_sort_value for the same index.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    /**
     * Holds only the most recently built notice flipper from AddViewbanner2; onDetach stops that
     * one.
     */
    MyViewFlipper viewFlipper;
    /**
     * Load-more gate. onLoadMore clears it before requesting the next page and a status-1 reply
     * sets it again, so a second pull while a page is loading only closes the footer. After a
     * status-0 reply it stays false, so later pulls send no request until a tab tap brings a
     * status-1 reply.
     */
    boolean squareMore = true;//加载下一页
    /**
     * Parallel to bannerviews: entry i says whether banner i has more than one page and may
     * auto-play. AddBanner appends to both lists together and ClearBanner empties both, which
     * keeps the indices aligned for bannercontinueAutoPlay.
     */
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    /**
     * Banners built since the last rebuild; the pause, resume and release loops walk this list.
     */
    private List<BannerView2> bannerviews = new ArrayList<>();
    /**
     * Page number sent by AppMenushopCompanyApi. Message 1 and a tab tap reset it to 1, and
     * onLoadMore increments it before each next-page request, so the first load-more after a tab
     * change asks for page 2.
     */
    private int page = 1;
    /**
     * Category id sent with each product-list request. intview2 sets it to the first tab's id and
     * a tab tap replaces it with the tapped tab's id.
     */
    private String app_menu_shop_company_id = "";
    private RelativeLayout sptop;
    /**
     * Items shown by the trailing list. A last section with code 20, 21, 26, 27, 41, 42 or 43
     * fills it; message 2 replaces it with a fresh list and message 3 appends the next page, and
     * because the click listeners read it at tap time, positions on later pages still resolve.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();
    /**
     * Parsed maps of the latest product page, in the same order as datasp, since SetDataSecond
     * reads index i from both.
     */
    List<HashMap> hashMapsp = new ArrayList<>();
    /**
     * Raw JSON of the latest product page. A status-0 reply resets it and hashMapsp to empty so
     * message 2 shows an empty list and message 3 appends nothing.
     */
    JSONArray datasp = new JSONArray();
    /**
     * viewType given to product items and the layout choice for the trailing list. It starts at
     * 41; GetData sets it from the last section's code, mapping 42 to 41 and leaving it unchanged
     * for unlisted codes, and a tab tap sets it from next_param_sort_value. Only 20 selects the
     * two-column grid in message 2.
     */
    int  Type =41;
    /**
     * Background image URLs for imgback and imgsonback. intview seeds them from the first
     * TabActivityhashMaps entry, and a status-1 menu reply replaces them before message 1 reloads
     * both images.
     */
    private String  form_back_pic ="" ;
    private String  form_son_back_pic ="" ;
    boolean isnotice = true;
    List<LastAddBannerView> lastAddBannerViews = new ArrayList<>();
    LastAddBannerView lastAddBannerViewitem;
    /**
     * Sections parsed by GetData; message 5 keeps building from this same list, so it must not be
     * replaced between the two.
     */
    List<HashMap> finalHashMaps;
    /**
     * Index of the first section GetData deferred; message 5 resumes building from here.
     */
    int finalHashMapspoition;
    /**
     * Shared by both category strips so a selection shows in both. It is created on the first
     * intview2 call and reused by later ones.
     */
    private TabSzsy_TopAdapter topAdapter;
    /**
     * Request options of the latest SetNetwork call; every call builds new ones before loading.
     */
    RequestOptions options;
    /**
     * Hosting activity. It is cast to TabActivity throughout, so the fragment works only inside
     * that activity.
     */
    FragmentActivity tab;
    /**
     * Runs the page's UI steps by message code: 1 rebuilds all sections after a menu reply, 2
     * rebuilds the trailing list after a category change, 3 appends a product page, 4 resumes
     * banner auto-play and 5 builds the sections GetData deferred. Built with the no-argument
     * constructor, it runs on the looper of the thread that constructs the fragment; worker
     * threads only post to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 follows AppMenuShopCompanyShow, which has already replaced the background
            // URLs and ProjectkeyData.TabActivityTab1json, so the page is reset and rebuilt from
            // scratch.
            if (msg.what == 1) {
                // Both backgrounds load into a square of screen width, the same size intview used.
                SetNetwork(R.drawable.mbback,getWindowsWidth(),getWindowsWidth(),form_back_pic,imgback);
                SetNetwork(R.drawable.alltransparent,getWindowsWidth(),getWindowsWidth(),form_son_back_pic,imgsonback);
                ((TabActivity) tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.m006));
                page = 1;//默认加载
                // topHeight2 must start at 0, or GetData would compare against the previous page's
                // height and defer sections far too early.
                topHeight2=0;
                // Old section views are dropped here; without this the rebuilt sections would be
                // inserted next to the previous ones.
                ll_szsycontent.removeAllViews();
                // The previous banners are forgotten so pause and resume loops only touch the new
                // ones; they are not released here.
                ClearBanner();
                // The old adapter gets a fresh empty list so previous products disappear at once;
                // the rebuild binds a new adapter later through SetSpList or message 2.
                mlistsp = new ArrayList<>();
                if(adaptersp!=null){
                    adaptersp.replaceData(mlistsp);
                }
                // Rebuilds from the new array; GetData itself schedules message 4 or message 5.
                GetData();
            } else if (msg.what == 2) {
                // Message 2 answers a category tap: the items are rebuilt from datasp into a new
                // list, and the trailing list gets a new layout manager and adapter for the
                // current Type.
                mlistsp = new ArrayList<>();
                // Each new item gets Type as its viewType, so the items match the category's
                // next_param_sort_value.
                SetDataSecond(datasp,hashMapsp,mlistsp,Type);
                // Type 20 uses a two-column grid with the divider hidden and 60 as the adapter's
                // fourth argument; any other Type uses a vertical list, shows the divider and
                // passes Type itself. Example: a tab whose next_param_sort_value is "26" gives a
                // vertical list built with 26.
                if (Type == 20) {
                    recyclerView_spline.setVisibility(View.GONE);
                    GridLayoutManager layoutManager = new GridLayoutManager(tab, 2);//两列
                    recyclerView_sp.setLayoutManager(layoutManager);
                    adaptersp = new MoBanAdapter(tab, getWindowsWidth(), 0,60);
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                    adaptersp = new MoBanAdapter(tab, getWindowsWidth(), 0,Type);
                }
                recyclerView_sp.setAdapter(adaptersp);
                // Both calls hand the adapter the same new mlistsp object, which message 3 later
                // extends in place.
                adaptersp.setData(mlistsp);
                adaptersp.replaceData(mlistsp);
                // The listener reads mlistsp at tap time, not when it is set, so items appended
                // later by message 3 resolve to the right entries.
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlistsp.get(i),mlistsp.get(i).func_no,mlistsp.get(i).func_key,mlistsp.get(i).func_value,mlistsp.get(i).func_value_name,mlistsp.get(i).name,mlistsp.get(i).id);
                    }
                });
            } else if (msg.what == 3) {
                // Message 3 appends the next page to the same mlistsp with the same Type and
                // refreshes the existing adapter; it relies on adaptersp having been created by
                // SetSpList or message 2.
                SetDataSecond(datasp,hashMapsp,mlistsp,Type);
                adaptersp.replaceData(mlistsp);
            } else if (msg.what == 4) {
                // Message 4 is sent about one second after the last section is built, and again
                // after returning with data from a screen opened with request code 100.
                bannercontinueAutoPlay();
            }  else if (msg.what == 5) {
                    // Message 5 builds every remaining section from the deferred index onward, now
                    // without any height check, so the full page ends up present.
                    for(int i = finalHashMapspoition;i<finalHashMaps.size();i++){
                        SetViewData(finalHashMaps.get(i),finalHashMaps.size(),i,finalHashMaps.get(i).get("param_sort_value").toString());
                        // After the last section a worker thread waits one second and posts
                        // message 4, leaving time for the asynchronous inflations still pending to
                        // finish before banners resume.
                        if(i==finalHashMaps.size()-1){
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    handler.sendEmptyMessage(4);
                                }
                            }.start();
                        }
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation, or a cleared weak reference: inflate, adapt sizes to the screen, keep
        // the view and build the page once.
        if ((mRootView == null || mRootView.get() == null)) {
            v = inflater.inflate(R.layout.fragment_gradienttabstrip_baseszsy, container, false);
            // loadView adapts the root's sizes to the screen before any section is added.
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            // The asynchronous inflater delivers most section views later through callbacks, which
            // is why sections complete out of order and AddView clamps positions.
            asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(tab);
            intview();
        } else {
            // The retained view may still sit in its previous container; Android throws when a
            // view that already has a parent is added again, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Builds a code-12 section, a horizontal category strip whose tabs load that category's
     * products into the trailing list. With an empty mlist nothing happens: no header, no
     * insertion and no change to topHeight2.
     */
    private void intview2(View view,List<MallFirstData> firstlist,List<MallFirstData> mlist,int poition) {
        if(mlist.size()>0){
            // TopList is rebuilt from scratch, so a refresh shows only the current categories.
            TopList.clear();
            for(int i = 0;i<mlist.size();i++){
                bigItem = new Tab5TopData();
                bigItem.sort_name = mlist.get(i).name;
                // Tabs are marked with viewType 8 for TabSzsy_TopAdapter.
                bigItem.viewType = 8;
                bigItem.id = mlist.get(i).id;
                TopList.add(bigItem);
            }
            ScreenAdapterTools.getInstance().loadView(view);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            // The in-page strip gets its own centering layout manager on every call.
            CenterLayoutManager linearLayoutManager = new CenterLayoutManager(tab, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter and its tap listener are created only on the first call, so the listener
            // keeps the mlist and layout managers of that call; later calls only swap TopList into
            // the existing adapter and rebind it to the new strip.
            if (topAdapter == null) {
                topAdapter = new TabSzsy_TopAdapter(tab, getWindowsWidth(),0);
                topAdapter.setData(TopList);
                recyclerView.setAdapter(topAdapter);
                CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(tab, LinearLayoutManager.HORIZONTAL, false);
                recyclerView9.setLayoutManager(linearLayoutManager2);
                recyclerView9.setAdapter(topAdapter);
                topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        topAdapter.setSelectedPosition(i);
                        // Both strips scroll to the tapped tab so the in-page and sticky copies
                        // stay in step.
                        linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), i);
                        linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                        // A new category starts at page 1 with an empty list, and its reply
                        // arrives as message 2, which rebuilds the trailing adapter for the new
                        // Type.
                        page = 1;
                        app_menu_shop_company_id = TopList.get(i).id;
                        mlistsp.clear();
                        // next_param_sort_value must hold an integer string; SetDataSecond stores
                        // "" when the key is missing, and parseInt would throw on that.
                        Type = Integer.parseInt(mlist.get(i).next_param_sort_value);
                        AppMenushopCompanyApi("2");///分类商品
                    }
                });
            } else {
                topAdapter.setData(TopList);
                recyclerView.setAdapter(topAdapter);
                topAdapter.notifyDataSetChanged();
            }
            // The first tab starts selected and its id becomes the category for later load-more
            // requests; no request is sent here, so the trailing list shows what the section array
            // supplied.
            topAdapter.setSelectedPosition(0);
            app_menu_shop_company_id = TopList.get(0).id;
            // The strip's height counts toward topHeight2, which also makes it the point where the
            // sticky copy appears.
            AddViewFirst(firstlist,view,true);
            // Inserted at the section's own index, clamped by AddView.
            AddView(view,poition);
        }

    }

    /**
     * Builds a product-list section that is not the last one: two columns for code 20, a vertical
     * list otherwise, each with its own adapter over its own mlist, so load-more and tab taps
     * never change it.
     */
    private void AddViewSp(View view,List<MallFirstData> firstlist,List<MallFirstData> mlist,int type,int reduce,int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (type == 20) {
            GridLayoutManager layoutManager = new GridLayoutManager(tab, 2);//两列
            recyclerView.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
        }

        // reduce reaches the adapter unchanged as its fourth argument; SetViewData passes 60 for
        // code 20, 0 for codes 21, 26 and 27, and the code itself for 41, 42 and 43.
        MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(),0,reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        // Taps look up this section's own mlist captured here.
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
            }
        });
        // true: this section's height counts toward topHeight2.
        AddViewFirst(firstlist,view,true);
        AddView(view,poition);
    }

    /**
     * Builds the last section when it is a product list. Unlike AddViewSp it stores the list,
     * divider and adapter in fields and binds the adapter to the field mlistsp, so later category
     * and load-more replies can rebuild or extend it.
     */
    private void SetSpList(View view,List<MallFirstData> firstlist,List<MallFirstData> mlist,int type,int reduce,int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        recyclerView_sp = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView_spline= (TextView) view.findViewById(R.id.recyclerView_spline);
        // Type 20 hides the divider and shows two columns; any other type shows the divider above
        // a vertical list, matching the choice in handler message 2.
        if (type == 20) {
            recyclerView_spline.setVisibility(View.GONE);
            GridLayoutManager layoutManager = new GridLayoutManager(tab, 2);//两列
            recyclerView_sp.setLayoutManager(layoutManager);
        } else {
            recyclerView_spline.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_sp.setLayoutManager(linearLayoutManagerSP);

        }

        // The second argument is the size of contentListsp, and reduce is 60 for code 20, 0 for
        // 21, 26 and 27, and the code for 41, 42 and 43.
        adaptersp = new MoBanAdapter(tab, getWindowsWidth(), contentListsp.size(),reduce);
        adaptersp.setData(mlistsp);
        recyclerView_sp.setAdapter(adaptersp);
        adaptersp.replaceData(mlistsp);
        // Taps read the field mlistsp at tap time, so items appended by message 3 are reachable.
        adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlistsp.get(i),mlistsp.get(i).func_no,mlistsp.get(i).func_key,mlistsp.get(i).func_value,mlistsp.get(i).func_value_name,mlistsp.get(i).name,mlistsp.get(i).id);
            }
        });
        // false: the trailing list's header does not add to topHeight2, so the sticky-strip
        // threshold reflects only the sections above the list.
        AddViewFirst(firstlist,view,false);
        AddView(view,poition);
    }


    /**
     * Current display width in pixels, read afresh on every call; getActivity() must be non-null,
     * so the fragment has to be attached. Most sizes in this class derive from it.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Display height in pixels, the threshold GetData and AddView compare topHeight2 against.
     */
    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * Wires pull-to-refresh and load-more on the SmartRefreshLayout; intview calls it after the
     * first build.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            ((TabActivity) tab).Allview.clear();
            ((TabActivity) tab).Allviewid.clear();
            // Refresh first restores the activity's prepared views: both activity lists are
            // cleared and refilled pairwise from ProjectkeyData, keeping Allview and Allviewid
            // aligned by index, before the menu request leads to message 1.
            for(int i =0;i<ProjectkeyData.Allview.size();i++){
                ((TabActivity) tab).Allview.add(ProjectkeyData.Allview.get(i));
                ((TabActivity) tab).Allviewid.add(ProjectkeyData.Allviewid.get(i));
            }
            // The reply to this request clears and rebuilds the page; its callback also closes the
            // refresh indicator.
            AppMenuShopCompanyShow();
        }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only one next-page request at a time. Example: with page 1 shown, the first pull
                // sets page to 2 and requests it; a second pull before the reply only finishes the
                // footer.
                if (squareMore) {
                    squareMore = false;
                    page++;
                        // "3" routes the reply to message 3, which appends to the trailing list.
                        AppMenushopCompanyApi("3");///分类商品
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Requests one page of products for app_menu_shop_company_id. sortType "2" sends the result to
     * message 2 (replace, used by tab taps) and "3" to message 3 (append, used by load-more); any
     * other value sends no message.
     */
    private void AppMenushopCompanyApi(String sortType) {
        new ConfigUrl(AppAphUrl.PublicapiURL);//实例化
        Map<String, String> params = initParams("AppMenushopCompanyApi");
        params.put("app_menu_shop_company_id", app_menu_shop_company_id);
        // page is read when the request is built, so the increment in onLoadMore must happen
        // before this call.
        params.put("page", "" + page);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both indicators close before parsing, so they stop even when the reply is an
                // error.
                swiperefreshlayout.finishRefresh();//关闭下拉刷新
                swiperefreshlayout.finishLoadMore();//关闭加载
                try {
                    // Retstatus and Retstatustrue handle a reply flagged at the top level; only
                    // otherwise is retvalue read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//数据拼接
                                // Status 1 allows the next load-more, keeps the page in datasp and
                                // hashMapsp and lets the handler apply it on its own thread.
                                squareMore = true;
                                datasp = retvalue.getJSONArray("data");
                                hashMapsp = JSON.parseArray(datasp.toString(), HashMap.class);
                                // The footer is told more pages may follow.
                                setMoreDta(mrefreshfooter, true, "加载更多");
                                if(sortType.equals("2")){
                                    handler.sendEmptyMessage(2);
                                }else if(sortType.equals("3")){
                                    handler.sendEmptyMessage(3);
                                }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no data for this page: the footer shows the server
                            // message, and past page 1 a toast repeats it. squareMore stays false,
                            // so further pulls only close the footer.
                            if (retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                if (page > 1) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Empty data still goes through the handler, so message 2 clears the
                            // list for an empty category while message 3 appends nothing.
                            datasp=new JSONArray();
                            hashMapsp=new ArrayList<>();
                            if(sortType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(sortType.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows a non-empty message and passes the whole
                            // reply to ForcedExit.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals(""))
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



    /**
     * Binds the page's fixed views, loads the two backgrounds, copies the activity's prepared
     * section views, runs the first build and wires refresh. onCreateView calls it once per root,
     * after v has been assigned.
     */
    private  void intview(){

        tab = getActivity();
        look = (LinearLayout) v.findViewById(R.id.look);
        // look starts the scanner, ll_top opens search and ll_tab1img3 opens a popup, all through
        // onClick.
        look.setOnClickListener(this);
        ll_top = (LinearLayout) v.findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        swiperefreshlayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter= (com.yq008.ERP.view.MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
        myScrollView = (RecyclerScrollView3) v.findViewById(R.id.myScrollView);

        // The listener registered is the activity's tabszsy object, not necessarily this instance.
        myScrollView .setScrollViewListener(((TabActivity)tab).tabszsy);


        ll_szsycontent = (LinearLayout) v.findViewById(R.id.ll_szsycontent);
        ll_tab1img3 = (FrameLayout) v.findViewById(R.id.ll_tab1img3);
        ll_tab1img3.setOnClickListener(this);

        // The sticky strip is looked up here but gets its adapter only when a code-12 section is
        // built.
        recyclerView9 = (RecyclerView) v.findViewById(R.id.recyclerView9);
        imgback = (ImageView) v.findViewById(R.id.imgback);
        imgsonback = (ImageView) v.findViewById(R.id.imgsonback);
        // The first entry of ProjectkeyData.TabActivityHashMaps must exist and hold both keys;
        // toString on a missing key throws.
        form_back_pic= ProjectkeyData.TabActivityhashMaps.get(0).get("menu_back_url").toString();
        form_son_back_pic= ProjectkeyData.TabActivityhashMaps.get(0).get("menu_son_back_url").toString();
        // Width is passed for both override dimensions, so each background is fitted into a square
        // of screen width.
        SetNetwork(R.drawable.mbback,getWindowsWidth(),getWindowsWidth(),form_back_pic,imgback);
        SetNetwork(R.drawable.alltransparent,getWindowsWidth(),getWindowsWidth(),form_son_back_pic,imgsonback);
        ((TabActivity)tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));

        // Allview and Allviewid are parallel: view z is the prepared view for section code
        // Allviewid[z], which SetViewData uses directly while it has no parent. This path appends
        // without clearing, unlike the refresh path.
        for(int i =0;i<ProjectkeyData.Allview.size();i++){
            ((TabActivity) tab).Allview.add(ProjectkeyData.Allview.get(i));
            ((TabActivity) tab).Allviewid.add(ProjectkeyData.Allviewid.get(i));
        }
        // The first build runs before setRefreshListener, so a refresh cannot start until it has
        // been scheduled.
        GetData();
        //刷新控件
        setRefreshListener();
        // The scan handler is replaced only when the activity already holds one; when it is null
        // it stays null.
        if (((TabActivity)tab).tabSzsy2handler != null) {
            // message 0 from the activity starts the bottom scan
            ((TabActivity)tab).tabSzsy2handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        // Message 0 starts the camera scan; its result comes back to
                        // onActivityResult under bottomscan.
                        requestCemera(PublicMethodTab.bottomscan, "one");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }


    /**
     * Builds sections in order until the measured height reaches the screen height minus 220, then
     * defers the rest. Example: on a 1920-pixel screen the limit is 1700; if sections 0 to 2 add
     * 600, 700 and 500, topHeight2 is 1800 before section 3, so finalHashMapspoition becomes 3 and
     * message 5 builds sections 3 onward about one second later.
     */
    private  void GetData(){

        finalHashMaps=new ArrayList<HashMap>();
        // Each map keeps the array's order, which SetFisrt and SetViewData rely on when they read
        // the same index back from ProjectkeyData.TabActivityTab1json.
        finalHashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab1json.toString(), HashMap.class);
        // fill views until the visible height is reached, then let the handler continue
        for (int i = 0; i < finalHashMaps.size(); i++) {
            // topHeight2 grows only when AddViewFirst runs, and most sections are built in
            // inflation callbacks that finish after this loop, so in practice only sections that
            // reuse a prepared view add height before this check.
            if (topHeight2 >= getWindowsHight() - 220) {
                // The section at this index has not been built; message 5 starts with it.
                finalHashMapspoition = i;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(5);
                    }
                }.start();
                // Stop after scheduling, so the deferred pass owns the rest, including the final
                // message 4.
                break;
            }
            // The section's code is read again as a string; a section without param_sort_value
            // makes toString throw.
            SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());

            // When the last section was built in this pass, banners resume about a second later;
            // with an empty array neither message 4 nor message 5 is sent.
            if (i == finalHashMaps.size() - 1) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(4);
                    }
                }.start();

                break;
            }
        }

        // The last section's code decides Type for later product pages, because only the last
        // section becomes the trailing list. Codes 41 and 42 both give 41; unlisted codes keep the
        // previous Type.
        if (finalHashMaps.size() > 0) {
            String param_sort_value = finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").toString();
            if (param_sort_value.equals("20")) {
                Type = 20;
            } else if (param_sort_value.equals("21")) {
                Type = 21;

            } else if (param_sort_value.equals("26")) {
                Type = 26;

            } else if (param_sort_value.equals("27")) {
                Type = 27;

            } else if (param_sort_value.equals("41") || param_sort_value.equals("42")) {
                Type = 41;

            } else if (param_sort_value.equals("43")) {
                Type = 43;

            }
        }
    }



    //获取中部商城菜单数据

    private void AppMenuShopCompanyShow() {
        // Fetches the section array again with fixed request parameters. Status 1 and status 0
        // both end in message 1: status 1 stores new background URLs and sections, status 0 stores
        // an empty array so the rebuild clears every section.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");
        pas.put("menu_up_id", "19");
        pas.put("use_type","2");
        pas.put("template_no","5");
        sendJsonObjectPost( pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both indicators close before parsing, so the refresh spinner stops even on an
                // error reply.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        int status = retvalue.getInt("status");
                        if (status == 1) {
                            // org.json's get throws JSONException for a missing key instead of
                            // returning null, so a reply without form_back_pic jumps to the catch
                            // and the page is not rebuilt.
                            if (retvalue.get("form_back_pic")!=null){
                                form_back_pic = retvalue.get("form_back_pic").toString();
                            }else{
                                form_back_pic="";
                            }
                            if (retvalue.get("form_son_back_pic")!=null){
                                form_son_back_pic = retvalue.get("form_son_back_pic").toString();
                            }else{
                                form_son_back_pic="";
                            }

                            // This shared array is what the rebuild reads; GetData, SetFisrt and
                            // SetViewData all index into it.
                            ProjectkeyData.TabActivityTab1json = retvalue.getJSONArray("data");//添加数据
                            handler.sendEmptyMessage(1);


                        } else if (status == 0) {
                            // The toast appears only for a non-empty message.
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // An empty array makes message 1 leave only the backgrounds, with no
                            // sections.
                            ProjectkeyData.TabActivityTab1json=new JSONArray();
                            handler.sendEmptyMessage(1);

                        } else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            // Any status other than 0 or 1 passes the whole reply to ForcedExit
                            // after the optional toast.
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
     * Builds the section at index i: picks a layout from its type code param_sort_value,
     * inflates it (or reuses the prepared view) and fills it with that section's data.
     */
    private void SetViewData(HashMap hashMaps, int size, int i, String param_sort_value) {
        // firstlist always receives exactly one header item, which the builders read as
        // firstlist.get(0).
        List<MallFirstData> firstlist=new ArrayList<>();
        SetFisrt(i,hashMaps,firstlist);
        List<MallFirstData> mlist=new ArrayList<>();
        // Codes 1, 2 and 22 are image banners: items are parsed into mlist, and each gets a
        // BannerBean1 holding its icon URL, name and index, the index being how a banner tap finds
        // its item in mlist.
        if(param_sort_value.equals("1")){
            JSONArray smallJson = null;
            try {
                // Every section must carry a "list" array at the same index as its map.
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If "list" is missing, the caught exception leaves smallJson null and this length
            // check throws.
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            mlist.get(y).menu_icon_url,
                            mlist.get(y).name, y));
                }
                final JSONArray finalSmallJson = smallJson;
                // Both branches inflate a new banner layout, so the prepared view is never reused
                // for codes 1, 2 and 22, and there is no return: each matching Allviewid entry
                // inflates and inserts one banner.
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("1")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    // Code 1 builds banner type 2, a full-width square.
                                    AddViewbanner(view, mListForB, 2, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 2, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }
            }
        }
        // Starts a new if chain rather than continuing the one above; since a code equals only one
        // string, at most one branch across both chains runs.
        if(param_sort_value.equals("2")){
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            mlist.get(y).menu_icon_url,
                            mlist.get(y).name, y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("2")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    // Code 2 builds banner type 1 in the second angle-banner
                                    // layout.
                                    AddViewbanner(view, mListForB, 1, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 1, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }
            }
        }else if(param_sort_value.equals("22")) {
            // Code 22 builds banner type 0 in the first angle-banner layout.
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            mlist.get(y).menu_icon_url,
                            mlist.get(y).name, y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("22")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 0, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 0, firstlist,  mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }

                }

            }
        }else if(param_sort_value.equals("13")){
            // Codes 13, 14, 39 and 28 are multi-item banner pages: mlist stays empty and each
            // BannerBean1 carries only its index, because AddViewbanner reads each page's items
            // from that page's list_1 array when the page is bound. They map to banner types 4, 3,
            // 5 and 6.
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            "",
                            "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("13")) {
                        // The prepared view only decides whether to stop: when it is still
                        // unattached a new layout is inflated and the scan returns, otherwise a
                        // new layout is inflated and the scan goes on.
                        if (((TabActivity) tab).Allview.get(z).getParent() == null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    // Code 13 builds banner type 4, four cells per page.
                                    AddViewbanner(view, mListForB, 4, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                            return;
                        } else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 4, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }
        }else if(param_sort_value.equals("14")){
            // Code 14 builds banner type 3, three cells per page.
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            "",
                            "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("14")) {
                        if (((TabActivity) tab).Allview.get(z).getParent() == null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 3, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                            return;
                        } else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 3, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }
        }
        else if(param_sort_value.equals("39")){
            // Code 39 builds banner type 5, three cells per page with full-size icons.
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            "",
                            "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("39")) {
                        if (((TabActivity) tab).Allview.get(z).getParent() == null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 5, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                            return;
                        } else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 5, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }
        }
        else if(param_sort_value.equals("28")){
            // Code 28 builds banner type 6, four cells per page with full-size icons.
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            "",
                            "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("28")) {
                        if (((TabActivity) tab).Allview.get(z).getParent() == null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 6, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                            return;
                        } else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 6, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }
        }
        else if(param_sort_value.equals("15")){
            // Code 15 is the notice flipper, built from the prepared view when that view has no
            // parent yet.
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("15")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            // The prepared view is used directly and the scan stops.
                            AddViewbanner2(((TabActivity) tab).Allview.get(z), firstlist,
                                    mlist, finalSmallJson,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_ggao, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {

                                }
                            });
                         }
                    }
                }

            }
        }
       else if(param_sort_value.equals("3")){
            // Codes 3 and 4 are grids of 5 and 4 columns, both giving their items viewType 3.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
           // Pattern used by the codes below: the first prepared view for this code that has no
           // parent is built at once and the scan stops; if it is already on screen a fresh layout
           // is inflated asynchronously and built in the callback. Only the direct path adds to
           // topHeight2 before GetData's next check.
           for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
               if (((TabActivity) tab).Allviewid.get(z).equals("3")) {
                   if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                       // Five columns.
                       AddViewFiveAndFour(((TabActivity) tab).Allview.get(z), firstlist, mlist, 5, i);
                       return;
                   }else{
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid,
                                                         @Nullable ViewGroup parent) {
                               TabSzsy.this.AddViewFiveAndFour(view, firstlist, mlist,5, i);
                           }
                       });

                   }
               }
           }
        }
       else if(param_sort_value.equals("4")){
            // Code 4: four columns.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("4")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewFiveAndFour(((TabActivity) tab).Allview.get(z), firstlist, mlist, 4, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewFiveAndFour(view, firstlist, mlist,4, i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("5")){
            // Code 5: three-column grid whose items get viewType 5.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("5")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           // Prepared view used directly; AddViewThree fixes three columns.
                           AddViewThree(((TabActivity) tab).Allview.get(z), firstlist,
                                   mlist, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewThree(view, firstlist,
                                           mlist, i);
                               }
                           });

                       }
                   }
               }        }
        else if(param_sort_value.equals("8")){
            // Code 8: a single horizontal row through AddViewH, items with viewType 8.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("8")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewH(((TabActivity) tab).Allview.get(z), firstlist, mlist, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewH(view, firstlist, mlist, i);
                               }
                           });

                       }
                   }
               }        }
        else if(param_sort_value.equals("23")){
            // Codes 23, 18 and 24 are vertical lists through AddViewGuanggao; when a fresh view is
            // needed, 23 inflates the left layout while 18 and 24 inflate the left_right layout.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("23")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewGuanggao(((TabActivity) tab).Allview.get(z), firstlist, mlist, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewGuanggao(view, firstlist, mlist, i);
                               }
                           });

                       }
                   }
               }        }
        else if(param_sort_value.equals("18")){
            // Code 18: vertical list, items with viewType 18.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("18")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewGuanggao(((TabActivity) tab).Allview.get(z), firstlist, mlist, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewGuanggao(view, firstlist, mlist, i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("24")){
            // Code 24: vertical list, items with viewType 24.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("24")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewGuanggao(((TabActivity) tab).Allview.get(z), firstlist, mlist, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewGuanggao(view, firstlist, mlist, i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("10")){
            // Codes 10, 9 and 17 use AddViewTowThreeFour with 2, 3 and 4 columns and 60, 40 and 40
            // as the adapter's fourth argument.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("10")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           // Two columns use a plain grid in AddViewTowThreeFour.
                           AddViewTowThreeFour(((TabActivity) tab).Allview.get(z), firstlist, mlist,2,60,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewTowThreeFour(view, firstlist, mlist,2,60,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
       else if(param_sort_value.equals("9")){
            // Code 9: three items per row, 40 as the fourth argument.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("9")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewTowThreeFour(((TabActivity) tab).Allview.get(z), firstlist, mlist,3,40,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewTowThreeFour(view, firstlist, mlist,3,40,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("17")){
            // Code 17: four items per row, 40 as the fourth argument.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("17")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewTowThreeFour(((TabActivity) tab).Allview.get(z), firstlist, mlist,4,40,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewTowThreeFour(view, firstlist, mlist,4,40,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("11")){
            // Codes 11, 16, 29 and 30 use AddViewFourOrThree: 11 and 29 with four columns and 100,
            // 16 and 30 with three columns and 80.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("11")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewFourOrThree(((TabActivity) tab).Allview.get(z), firstlist, mlist,4,100,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewFourOrThree(view, firstlist, mlist,4,100,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("16")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Items of code 16 share viewType 11.
                SetDataSecond(smallJson,smallhashMaps,mlist,11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("16")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewFourOrThree(((TabActivity) tab).Allview.get(z), firstlist, mlist,3,80,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewFourOrThree(view, firstlist, mlist,3,80,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("29")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("29")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewFourOrThree(((TabActivity) tab).Allview.get(z), firstlist, mlist,4,100,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewFourOrThree(view, firstlist, mlist,4,100,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("30")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Items of code 30 share viewType 29.
                SetDataSecond(smallJson,smallhashMaps,mlist,29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("30")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewFourOrThree(((TabActivity) tab).Allview.get(z), firstlist, mlist,3,80,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewFourOrThree(view, firstlist, mlist,3,80,
                                           i);
                               }
                           });

                       }
                   }
               }

        }

        else if(param_sort_value.equals("12")) {
            // Code 12 builds the category strip; its items get viewType 8 and their
            // next_param_sort_value later becomes Type.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist,8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                if (((TabActivity) tab).Allviewid.get(z).equals("12")) {
                    if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                        // Prepared view used directly for the strip; intview2 still does nothing
                        // if the list is empty.
                        intview2(((TabActivity) tab).Allview.get(z), firstlist, mlist, i);
                        return;
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_five_white, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid,
                                                          @Nullable ViewGroup parent) {
                                TabSzsy.this.intview2(view, firstlist, mlist, i);
                            }
                        });

                    }
                }
            }

        }
        else if(param_sort_value.equals("26")) {
            // Codes 26, 27, 20 and 21 are product lists. As the last section, items go into
            // mlistsp and the prepared view is looked up under the code plus "_" and built by
            // SetSpList; elsewhere the items stay in this section's mlist and AddViewSp builds
            // them.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Example: with 6 sections, i == 5 is the last, so its items go to the shared
                // mlistsp that load-more later extends.
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,26);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,26);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("26_")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            // The trailing list uses 0 as the adapter's fourth argument for code
                            // 26.
                            SetSpList(((TabActivity) tab).Allview.get(z), firstlist, mlistsp, 26,0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.SetSpList(view, firstlist, mlistsp, 26,0,i);
                                }
                            });

                        }
                    }
                }

            }else{
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("26")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            AddViewSp(((TabActivity) tab).Allview.get(z), firstlist, mlist,26,
                                    0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.AddViewSp(view, firstlist, mlist,26,0,i);
                                }
                            });

                        }
                    }
                }
            }




        }else if(param_sort_value.equals("27")) {
            // Code 27 follows the same two paths as 26 with its own viewType.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,27);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,27);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("27_")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            SetSpList(((TabActivity) tab).Allview.get(z), firstlist, mlistsp, 27,0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.SetSpList(view, firstlist, mlistsp, 27,0,i);
                                }
                            });

                        }
                    }
                }

            }else{
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("27")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            AddViewSp(((TabActivity) tab).Allview.get(z), firstlist, mlist,27,
                                    0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.AddViewSp(view, firstlist, mlist,27,0,i);
                                }
                            });

                        }
                    }
                }
            }




        }else if(param_sort_value.equals("20")) {
            // Code 20 passes 60 on both paths; SetSpList and AddViewSp also switch to two columns
            // for it.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,20);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,20);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("20_")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            SetSpList(((TabActivity) tab).Allview.get(z), firstlist, mlistsp, 20,60,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.SetSpList(view, firstlist, mlistsp, 20,60,i);
                                }
                            });

                        }
                    }
                }

            }else{
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("20")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            AddViewSp(((TabActivity) tab).Allview.get(z), firstlist, mlist,20,
                                    60,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.AddViewSp(view, firstlist, mlist,20,60,i);
                                }
                            });

                        }
                    }
                }
            }




        }else if(param_sort_value.equals("21")) {
            // Code 21 follows the same two paths with 0 as the fourth argument.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,21);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,21);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("21_")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            SetSpList(((TabActivity) tab).Allview.get(z), firstlist, mlistsp, 21,0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.SetSpList(view, firstlist, mlistsp, 21,0,i);
                                }
                            });

                        }
                    }
                }

            }else{
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("21")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            AddViewSp(((TabActivity) tab).Allview.get(z), firstlist, mlist,21,
                                    0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.AddViewSp(view, firstlist, mlist,21,0,i);
                                }
                            });

                        }
                    }
                }
            }




        }
        else if(param_sort_value.equals("41")||param_sort_value.equals("42")) {
            // Codes 41, 42 and 43 never look at the prepared views and always inflate a fresh one.
            // Position picks the layout and builder: ten-line with SetSpList for the last section,
            // left_right with AddViewSp for all others.
            try {
                // Items of codes 41 and 42 both get viewType 41.
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,41);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,41);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid,
                                                  @Nullable ViewGroup parent) {
                        // parseInt of the code gives 41 or 42 as both the layout type and the
                        // adapter's fourth argument.
                        TabSzsy.this.SetSpList(view, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                    }
                });

            }else{
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid,
                                                  @Nullable ViewGroup parent) {
                        // Sections other than the last pass their own mlist, which SetDataSecond
                        // filled for them.
                        TabSzsy.this.AddViewSp(view, firstlist, mlist, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                    }
                });
            }




        }
        else if(param_sort_value.equals("43")) {
            // Code 43 follows the same always-inflate pattern as 41 and 42, with viewType 43.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,43);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 43);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid,
                                                  @Nullable ViewGroup parent) {
                        // As the last section, 43 becomes the trailing list; its type is not 20,
                        // so the list is vertical with the divider shown.
                        TabSzsy.this.SetSpList(view, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                    }
                });
            }else{
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid,
                                                  @Nullable ViewGroup parent) {
                        TabSzsy.this.AddViewSp(view, firstlist, mlist, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                    }
                });
            }
        }
    }

    /**
     * Converts each entry of a list array into a MallFirstData appended to list. data and
     * contenthashMaps must be the same array in the same order: string fields come from the map at
     * index i and nested arrays from data.getJSONObject(i). Missing string keys become "", except
     * the two URL fields, which keep the item's own default.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            // img holds the item's index within its list.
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

            // Only the _open URL variants are read; when absent the field keeps whatever
            // MallFirstData initialises it to.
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
            // A category tab's next_param_sort_value becomes Type when that tab is tapped.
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
            // label_key becomes the AllMenu key for codes other than M1007 in ItemOnClick.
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
            // func_method and func_method_url are copied into AllSanpDate when ItemOnClick falls
            // through to AllMenu.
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
            // Nested arrays are read from the original JSONArray; isNull is true both for a
            // missing key and for a JSON null, and either gives an empty list.
            try {
                List<HashMap> smallHashMaps = new ArrayList<>();
                JSONArray smallJson = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_33")) {
                    smallHashMaps = JSON
                            .parseArray(data.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = smallHashMaps;

                List<HashMap> smallHashMaps1 = new ArrayList<>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    smallHashMaps1 = JSON
                            .parseArray(data.getJSONObject(i).getJSONArray("name_36").toString(), HashMap.class);
                }
                bigItem.name_36 = smallHashMaps1;

                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    // Kept as the array's JSON text, which ItemOnClick copies into
                    // AllSanpDate.func_value_field.
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }

                // Appends each string of func_value in order; ItemOnClick reads element 0 for some
                // codes.
                if (!data.getJSONObject(i).isNull("func_value")) {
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
                // A malformed nested field prints the error and the item is still added with the
                // fields read so far.
                e.printStackTrace();
            }
            // One item per map, so list grows by exactly contenthashMaps.size().
            list.add(bigItem);
        }
    }

    /**
     * Builds the single header item for section i. The map must be entry i of
     * ProjectkeyData.TabActivityTab1json, because func_value and func_value_name are read from
     * that array at the same index. Missing keys become "".
     */
    private void SetFisrt(int i, HashMap contenthashMaps, List<MallFirstData> list) {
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
        // The section's code is kept so SetViewBack can pick the code-15 placeholder.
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
        // space_length stays a string here; AddViewFirst parses it, so the "" default would make
        // parseInt throw.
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
            JSONArray smallJson;

            // The header's own action values, used when its title row is tapped.
            if (!ProjectkeyData.TabActivityTab1json.getJSONObject(i).isNull("func_value")) {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }

            if (!ProjectkeyData.TabActivityTab1json.getJSONObject(i).isNull("func_value_name")) {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("func_value_name");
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
     * Sizes the section background to screen width by the given height with 20-pixel side margins,
     * then loads it: the local drawable named by menu_back_label when no URL is set, otherwise the
     * URL, with a different placeholder for code-15 sections.
     */
    private void SetViewBack(List<MallFirstData> firstlist, View view, int hight) {
        RelativeLayout rimgback = (RelativeLayout) view.findViewById(R.id.imgback);
        ImageView imgback = (ImageView) rimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);

        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            }
        }
    }

    /**
     * Fills a section's header: an optional spacer strip and an optional title row, then measures
     * the whole block to size its background. When istopHeight2 is true the measured height is
     * added to topHeight2.
     */
    private void AddViewFirst(final List<MallFirstData> firstlist, View view, boolean istopHeight2) {
        // space_length must be an integer string; the spacer is drawn only above zero, using the
        // drawable named by space_colour.
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        if (space_length > 0) {
            RelativeLayout scline = (RelativeLayout) view.findViewById(R.id.scline);
            ImageView linetop = (ImageView) scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.
                    getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }
        RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
        RelativeLayout rl = (RelativeLayout) sc_top.findViewById(R.id.rl);

        // With no title, icon URL or icon label the title row is hidden and gets no tap handler.
        if (firstlist.get(0).title.equals("") && firstlist.get(0).menu_icon_url.equals("") &&
                firstlist.get(0).menu_icon_label.equals("")) {
            rl.setVisibility(View.GONE);
        } else {
            TextView tv1 = (TextView) sc_top.findViewById(R.id.tv1);
            TextView tv2 = (TextView) sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = (RelativeLayout) sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = (ImageView) rlimgicon.findViewById(R.id.img);

            LinearLayout ll_three = (LinearLayout) sc_top.findViewById(R.id.ll_three);
            LinearLayout line = (LinearLayout) sc_top.findViewById(R.id.line);

            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.
                    getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // Example: on a 1080-pixel screen the icon box and title row are 154 pixels high (1080
            // / 7).
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);


            // The line is shown only next to a title.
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

            // The "more" block appears only when str_more is non-empty.
            if (!firstlist.get(0).str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);
            } else {
                ll_three.setVisibility(View.GONE);
            }

            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                // The icon loads into a 616 × 154 box on a 1080-pixel screen (1080 / 7 × 4 by 1080
                // / 7); the division happens first.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7,
                        firstlist.get(0).menu_icon_url, imgicon);
            }
            // Tapping the title row runs the section header's own action through ItemOnClick.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key,
                            firstlist.get(0).func_value,
                            firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }

        RelativeLayout allrl = (RelativeLayout) view.findViewById(R.id.allrl);
        // A size of (1 << 30) - 1 with AT_MOST is effectively unbounded, so measure reports the
        // block's natural height before it has been laid out.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        if (istopHeight2) {
            topHeight2 += allrl.getMeasuredHeight();
        }
        // The background covers the block minus the spacer. Example: a measured height of 400 with
        // space_length 20 gives a 380-pixel background.
        SetViewBack(firstlist, view, (allrl.getMeasuredHeight() - space_length));
    }

    /**
     * Builds the code-15 notice flipper: each item of mlist becomes one flipper child showing its
     * name. Header and insertion happen before the children are added.
     */
    private void AddViewbanner2(View banner, final List<MallFirstData> firstlist, List<MallFirstData> mlist,
                                JSONArray list, int poition) {
        ScreenAdapterTools.getInstance().loadView(banner);
        viewFlipper = (MyViewFlipper) banner.findViewById(R.id.viewFlipper);
        // Auto start is off with more than one item and on otherwise.
        if (mlist.size() > 1) {
            viewFlipper.setAutoStart(false);
        } else {
            viewFlipper.setAutoStart(true);
        }

        RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
        indicateParams.width = getWindowsWidth();
        // Flipper height is width / 8, 135 pixels on a 1080-pixel screen.
        indicateParams.height = getWindowsWidth() / 8;
        indicateParams.setMargins(20, 0, 20, 0);
        viewFlipper.setLayoutParams(indicateParams);

        AddViewFirst(firstlist, banner, true);
        AddView(banner, poition);
        for (int i = 0; i < mlist.size(); i++) {
            View inflate = View.inflate(getActivity(), R.layout.viewflipper_item, null);
            ScreenAdapterTools.getInstance().loadView(inflate);
            TextView tvGood = (TextView) inflate.findViewById(R.id.text_notice);
            tvGood.setText(mlist.get(i).name);
            LinearLayout ll_notice = (LinearLayout) inflate.findViewById(R.id.ll_notice);
            ll_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            viewFlipper.addView(inflate);
        }
    }

    /**
     * Builds an image or multi-item banner. type picks size and page layout: 2 full-width square,
     * 0 and 1 a 3:7 strip, 3 and 5 three cells per page, 4 and 6 four cells per page. Pages come
     * from mListForB; taps look up mlist or each page's list_1.
     */
    private void AddViewbanner(View banner, List<BannerBean1> mListForB, int type, List<MallFirstData> firstlist, List<MallFirstData> mlist,JSONArray list,int poition) {
	ScreenAdapterTools.getInstance().loadView(banner);
	final BannerView2 bannerview= (BannerView2)banner.findViewById(R.id.bannerview);
	// Registered with its auto-play flag, so bannercontinueAutoPlay restarts only banners with
	// more than one page.
	if (mListForB.size()>1){
	    AddBanner(true,bannerview);
	}else{
	    AddBanner(false,bannerview);
	}
	RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
	// Examples on a 1080-pixel screen: type 2 is 1080 × 1080; types 0 and 1 are 1040 × 445 ((1080
	// − 40) × 3 / 7); types 3 and 5 are 1080 × 435 ((1080 − 80) / 3 = 333, then × 72 / 55); types
	// 4 and 6 are 1080 × 351 ((1080 − 100) / 4 = 245, then × 56 / 39). Integer division truncates
	// at each step.
	if (type==2){
	    indicateParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
	    indicateParams.height=getWindowsWidth();
	    indicateParams.setMargins(0, 0, 0, 0);
	}else if (type==0||type==1){
	    indicateParams.width=getWindowsWidth()-40;
	    indicateParams.height=(getWindowsWidth()-40)*3/7;
	    indicateParams.setMargins(0, 0, 0, 0);
	}else if (type==3||type==5){
	    indicateParams.width=getWindowsWidth();
	    indicateParams.height=(getWindowsWidth()-80)/3*72/55;
	    indicateParams.setMargins(0, 0, 0, 0);
	}else if (type==4||type==6){
	    indicateParams.width=getWindowsWidth();
	    indicateParams.height=(getWindowsWidth()-100)/4*56/39;
	    indicateParams.setMargins(0, 0, 0, 0);
	}

	bannerview.setLayoutParams(indicateParams);
	// Header first, then insertion at the section's index.
	AddViewFirst(firstlist,banner,true);
	AddView(banner,poition);
	// Multi-cell types use their own page layouts; types 0, 1 and 2 keep the banner's default.
	if (type==3||type==5){
	    bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
	}else if (type==4||type==6){
	    bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
	}
	// Called for each page as it is bound; bannerBean1's position is the page index into mlist or
	// into list.
	bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
	    @Override
	    public void onCallBack(View view, final BannerBean1 bannerBean1,int poition) {
		// Single-image pages load the page's cover URL, and a tap opens the mlist item at the
		// page's index.
		if (type==2){
		    ImageView simpleDraweeView=(ImageView)view.findViewById(R.id.img);
		    SetNetwork(R.drawable.scimg3,getWindowsWidth(), getWindowsWidth(),bannerBean1.getCover(),simpleDraweeView);
		    RelativeLayout banner1=(RelativeLayout) view.findViewById(R.id.banner);
		    banner1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    ItemOnClick(mlist.get(bannerBean1.getPoition()),
				    mlist.get(bannerBean1.getPoition()).func_no,
				    mlist.get(bannerBean1.getPoition()).func_key,
				        mlist.get(bannerBean1.getPoition()).func_value,
				        mlist.get(bannerBean1.getPoition()).func_value_name,
				        mlist.get(bannerBean1.getPoition()).name,
				        mlist.get(bannerBean1.getPoition()).id
				    );
			}
		    });
		}else if (type==0||type==1){
		    ImageView simpleDraweeView=(ImageView)view.findViewById(R.id.img);
		    // The cover loads at the strip's size, 1040 × 445 on a 1080-pixel screen.
		    SetNetwork(R.drawable.scimg1h3,getWindowsWidth()-40, (getWindowsWidth()-40)*3/7,bannerBean1.getCover(),simpleDraweeView);
		    RelativeLayout banner=(RelativeLayout) view.findViewById(R.id.banner);
		    banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    ItemOnClick(mlist.get(bannerBean1.getPoition()),
				    mlist.get(bannerBean1.getPoition()).func_no,
				    mlist.get(bannerBean1.getPoition()).func_key,
				    mlist.get(bannerBean1.getPoition()).func_value,
				    mlist.get(bannerBean1.getPoition()).func_value_name,
				    mlist.get(bannerBean1.getPoition()).name,
				    mlist.get(bannerBean1.getPoition()).id
			    );
			}
		    });
		}else if (type==3||type==5){
		    // Three-cell pages: each cell is (width − 80) / 3 wide and 72/55 of that high; type 3
		    // shrinks the icon to four fifths of the cell, type 5 fills it.
		    LinearLayout sc_bannerview2_spone=(LinearLayout)view.findViewById(R.id.sc_bannerview2_spone);
		    LinearLayout sc_bannerview2_sptow=(LinearLayout)view.findViewById(R.id.sc_bannerview2_sptow);
		    LinearLayout sc_bannerview2_spthree=(LinearLayout)view.findViewById(R.id.sc_bannerview2_spthree);
		    RelativeLayout ll_one=(RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
		    RelativeLayout ll_tow=(RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
		    RelativeLayout ll_three=(RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
		    FrameLayout ll_img1=(FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
		    FrameLayout ll_img2=(FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
		    FrameLayout ll_img3=(FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);

		    ImageView img1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
		    ImageView img2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
		    ImageView img3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
		    ImageView img1_1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
		    ImageView img2_1=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
		    ImageView img3_1=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
		    ImageView imgback1=(ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
		    ImageView imgback2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
		    ImageView imgback3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
		    TextView tv1=(TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
		    TextView tv2=(TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
		    TextView tv3=(TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
		    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
		    indicateParamsone.width=(getWindowsWidth()-80)/3;
		    indicateParamsone.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamsone.setMargins(0, 0, 0, 0);
		    ll_one.setLayoutParams(indicateParamsone);

		    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
		    indicateParamsimgback1.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback1.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamsimgback1.setMargins(0, 0, 0, 0);
		    imgback1.setLayoutParams(indicateParamsimgback1);

		    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
		    indicateParamsrl1.width=(getWindowsWidth()-80)/3;
		    indicateParamsrl1.height=(getWindowsWidth()-80)/3;
		    indicateParamsrl1.setMargins(0,0,0,0);
		    ll_img1.setLayoutParams(indicateParamsrl1);

		    if (type==3){
			FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
			// Example at 1080 pixels: the cell is 333 wide, so a type-3 icon is 266 (333 × 4 / 5).
			indicateParamsing1.width=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing1.height=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing1.setMargins(0, 0, 0, 0);
			img1.setLayoutParams(indicateParamsing1);
		    }else if (type==5){
			FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
			indicateParamsing1.width=(getWindowsWidth()-80)/3;
			indicateParamsing1.height=(getWindowsWidth()-80)/3;
			indicateParamsing1.setMargins(0, 0, 0, 0);
			img1.setLayoutParams(indicateParamsing1);
		    }

		    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
		    indicateParamsing1_1.width=(getWindowsWidth()-80)/3;
		    indicateParamsing1_1.height=(getWindowsWidth()-80)/3;
		    indicateParamsing1_1.setMargins(0, 0, 0, 0);
		    img1_1.setLayoutParams(indicateParamsing1_1);

		    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
		    indicateParamstow.width=(getWindowsWidth()-80)/3;
		    indicateParamstow.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamstow.setMargins(0, 0, 0, 0);
		    ll_tow.setLayoutParams(indicateParamstow);

		    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
		    indicateParamsimgback2.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback2.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamsimgback2.setMargins(0, 0, 0, 0);
		    imgback2.setLayoutParams(indicateParamsimgback2);

		    RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
		    indicateParamsrl2.width=(getWindowsWidth()-80)/3;
		    indicateParamsrl2.height=(getWindowsWidth()-80)/3;
		    indicateParamsrl2.setMargins(0,0,0,0);
		    ll_img2.setLayoutParams(indicateParamsrl2);

		    if (type==3){
			FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
			indicateParamsing2.width=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing2.height=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing2.setMargins(0, 0, 0, 0);
			img2.setLayoutParams(indicateParamsing2);
		    }else if (type==5){
			FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
			indicateParamsing2.width=(getWindowsWidth()-80)/3;
			indicateParamsing2.height=(getWindowsWidth()-80)/3;
			indicateParamsing2.setMargins(0, 0, 0, 0);
			img2.setLayoutParams(indicateParamsing2);
		    }

		    FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
		    indicateParamsing2_1.width=(getWindowsWidth()-80)/3;
		    indicateParamsing2_1.height=(getWindowsWidth()-80)/3;
		    indicateParamsing2_1.setMargins(0, 0, 0, 0);
		    img2_1.setLayoutParams(indicateParamsing2_1);

		    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
		    indicateParamsthree.width=(getWindowsWidth()-80)/3;
		    indicateParamsthree.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamsthree.setMargins(0, 0, 0, 0);
		    ll_three.setLayoutParams(indicateParamsthree);

		    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
		    indicateParamsimgback3.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback3.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamsimgback3.setMargins(0, 0, 0, 0);
		    imgback3.setLayoutParams(indicateParamsimgback3);

		    RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
		    indicateParamsrl3.width=(getWindowsWidth()-80)/3;
		    indicateParamsrl3.height=(getWindowsWidth()-80)/3;
		    indicateParamsrl3.setMargins(0,0,0,0);
		    ll_img3.setLayoutParams(indicateParamsrl3);

		    if (type==3){
			FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
			indicateParamsing3.width=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing3.height=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing3.setMargins(0, 0, 0, 0);
			img3.setLayoutParams(indicateParamsing3);
		    }else if (type==5){
			FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
			indicateParamsing3.width=(getWindowsWidth()-80)/3;
			indicateParamsing3.height=(getWindowsWidth()-80)/3;
			indicateParamsing3.setMargins(0, 0, 0, 0);
			img3.setLayoutParams(indicateParamsing3);
		    }

		    FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
		    indicateParamsing3_1.width=(getWindowsWidth()-80)/3;
		    indicateParamsing3_1.height=(getWindowsWidth()-80)/3;
		    indicateParamsing3_1.setMargins(0, 0, 0, 0);
		    img3_1.setLayoutParams(indicateParamsing3_1);


		    // Each page's cells come from that page's list_1 array, parsed into this local list;
		    // the field of the same name is not touched.
		    List<MallFirstData> mlistsp=new ArrayList<>();
		    try {
			List<HashMap> smallhashMaps=JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(),HashMap.class);
			SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"),smallhashMaps,mlistsp,-1);
			// One, two or three items fill that many cells; unused cells become INVISIBLE, keeping
			// their space and losing their tap handler. With more than three items no branch runs
			// and the cells keep what the layout gives them.
			if (mlistsp.size()==1){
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
			    // No icon URL means a local drawable named by menu_icon_label.
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}

			    }
			    // No background URL means a local drawable named by menu_back_label.
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    // The overlay loads menu_active_url_open over the whole cell.
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
			    ll_tow.setVisibility(View.INVISIBLE);
			    ll_tow.setOnClickListener(null);
			    ll_three.setVisibility(View.INVISIBLE);
			    ll_three.setOnClickListener(null);
			}else if (smallhashMaps.size()==2){
			    // Two items: cells one and two are filled and cell three is hidden; smallhashMaps
			    // and mlistsp have the same size because SetDataSecond adds one item per map.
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
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}
			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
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
			    if (mlistsp.get(1).menu_icon_url.equals("")){
				SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}
			    }
			    if (mlistsp.get(1).menu_back_url.equals("")){
				SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(1).menu_back_url.toString(),
					imgback2);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(1).menu_active_url_open.toString(),
				    img2_1);
			    ll_three.setVisibility(View.INVISIBLE);
			    ll_three.setOnClickListener(null);
			}else if (smallhashMaps.size()==3){
			    // Three items: all three cells are filled and tappable.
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
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}
			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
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
			    if (mlistsp.get(1).menu_icon_url.equals("")){
				SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}
			    }
			    if (mlistsp.get(1).menu_back_url.equals("")){
				SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(1).menu_back_url.toString(),
					imgback2);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(1).menu_active_url_open.toString(),
				    img2_1);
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
			    if (mlistsp.get(2).menu_icon_url.equals("")){
				SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}
			    }
			    if (mlistsp.get(2).menu_back_url.equals("")){
				SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(2).menu_back_url.toString(),
					imgback3);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(2).menu_active_url_open.toString(),
				    img3_1);

			}

		    } catch (JSONException e1) {
			e1.printStackTrace();
		    }
		}else if (type==4||type==6){
		    // Four-cell pages: cells are (width − 100) / 4 wide, 245 at 1080 pixels, and 56/39 of
		    // that high, 351; type 4 icons are four fifths of the cell (196), type 6 icons fill
		    // it.
		    LinearLayout sc_bannerview2_spone=(LinearLayout)view.findViewById(R.id.sc_bannerview2_spone);
		    LinearLayout sc_bannerview2_sptow=(LinearLayout)view.findViewById(R.id.sc_bannerview2_sptow);
		    LinearLayout sc_bannerview2_spthree=(LinearLayout)view.findViewById(R.id.sc_bannerview2_spthree);
		    LinearLayout sc_bannerview2_spfour=(LinearLayout)view.findViewById(R.id.sc_bannerview2_spfour);
		    RelativeLayout ll_one=(RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
		    RelativeLayout ll_tow=(RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
		    RelativeLayout ll_three=(RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
		    RelativeLayout ll_four=(RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);

		    ImageView imgback1=(ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
		    ImageView imgback2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
		    ImageView imgback3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
		    ImageView imgback4=(ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);


		    FrameLayout ll_img1=(FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
		    FrameLayout ll_img2=(FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
		    FrameLayout ll_img3=(FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
		    FrameLayout ll_img4=(FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);

		    ImageView img1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
		    ImageView img2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
		    ImageView img3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
		    ImageView img4=(ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);

		    ImageView img1_1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
		    ImageView img2_1=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
		    ImageView img3_1=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
		    ImageView img4_1=(ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);


		    TextView tv1=(TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
		    TextView tv2=(TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
		    TextView tv3=(TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
		    TextView tv4=(TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);

		    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
		    indicateParamsone.width=(getWindowsWidth()-100)/4;
		    indicateParamsone.height=(getWindowsWidth()-100)/4*56/39;
		    indicateParamsone.setMargins(0, 0, 0, 0);
		    ll_one.setLayoutParams(indicateParamsone);


		    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
		    indicateParamsimgback1.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback1.height=(getWindowsWidth()-80)/3*56/39;
		    indicateParamsimgback1.setMargins(0, 0, 0, 0);
		    imgback1.setLayoutParams(indicateParamsimgback1);

		    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
		    indicateParamsrl1.width=(getWindowsWidth()-100)/4;
		    indicateParamsrl1.height=(getWindowsWidth()-100)/4;
		    indicateParamsrl1.setMargins(0,0,0,0);
		    ll_img1.setLayoutParams(indicateParamsrl1);

		    if (type==4){
			FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
			indicateParamsing1.width=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing1.height=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing1.setMargins(0, 0, 0, 0);
			img1.setLayoutParams(indicateParamsing1);
		    }else if (type==6){
			FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
			indicateParamsing1.width=(getWindowsWidth()-100)/4;
			indicateParamsing1.height=(getWindowsWidth()-100)/4;
			indicateParamsing1.setMargins(0, 0, 0, 0);
			img1.setLayoutParams(indicateParamsing1);
		    }


		    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
		    indicateParamsing1_1.width=(getWindowsWidth()-100)/4;
		    indicateParamsing1_1.height=(getWindowsWidth()-100)/4;
		    indicateParamsing1_1.setMargins(0, 0, 0, 0);
		    img1_1.setLayoutParams(indicateParamsing1_1);

		    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
		    indicateParamstow.width=(getWindowsWidth()-100)/4;
		    indicateParamstow.height=(getWindowsWidth()-100)/4*56/39;
		    indicateParamstow.setMargins(0, 0, 0, 0);
		    ll_tow.setLayoutParams(indicateParamstow);

		    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
		    indicateParamsimgback2.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback2.height=(getWindowsWidth()-80)/3*56/39;
		    indicateParamsimgback2.setMargins(0, 0, 0, 0);
		    imgback2.setLayoutParams(indicateParamsimgback2);

		    RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
		    indicateParamsrl2.width=(getWindowsWidth()-100)/4;
		    indicateParamsrl2.height=(getWindowsWidth()-100)/4;
		    indicateParamsrl2.setMargins(0,0,0,0);
		    ll_img2.setLayoutParams(indicateParamsrl2);

		    if (type==4){
			FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
			indicateParamsing2.width=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing2.height=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing2.setMargins(0, 0, 0, 0);
			img2.setLayoutParams(indicateParamsing2);
		    }else if (type==6){
			FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
			indicateParamsing2.width=(getWindowsWidth()-100)/4;
			indicateParamsing2.height=(getWindowsWidth()-100)/4;
			indicateParamsing2.setMargins(0, 0, 0, 0);
			img2.setLayoutParams(indicateParamsing2);
		    }

		    FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
		    indicateParamsing2_1.width=(getWindowsWidth()-100)/4;
		    indicateParamsing2_1.height=(getWindowsWidth()-100)/4;
		    indicateParamsing2_1.setMargins(0, 0, 0, 0);
		    img2_1.setLayoutParams(indicateParamsing1_1);

		    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
		    indicateParamsthree.width=(getWindowsWidth()-100)/4;
		    indicateParamsthree.height=(getWindowsWidth()-100)/4*56/39;
		    indicateParamsthree.setMargins(0, 0, 0, 0);
		    ll_three.setLayoutParams(indicateParamsthree);

		    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
		    indicateParamsimgback3.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback3.height=(getWindowsWidth()-80)/3*56/39;
		    indicateParamsimgback3.setMargins(0, 0, 0, 0);
		    imgback3.setLayoutParams(indicateParamsimgback3);

		    RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
		    indicateParamsrl3.width=(getWindowsWidth()-100)/4;
		    indicateParamsrl3.height=(getWindowsWidth()-100)/4;
		    indicateParamsrl3.setMargins(0,0,0,0);
		    ll_img3.setLayoutParams(indicateParamsrl3);

		    if (type==4){
			FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
			indicateParamsing3.width=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing3.height=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing3.setMargins(0, 0, 0, 0);
			img3.setLayoutParams(indicateParamsing3);
		    }else if (type==6){
			FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
			indicateParamsing3.width=(getWindowsWidth()-100)/4;
			indicateParamsing3.height=(getWindowsWidth()-100)/4;
			indicateParamsing3.setMargins(0, 0, 0, 0);
			img3.setLayoutParams(indicateParamsing3);
		    }


		    FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
		    indicateParamsing3_1.width=(getWindowsWidth()-100)/4;
		    indicateParamsing3_1.height=(getWindowsWidth()-100)/4;
		    indicateParamsing3_1.setMargins(0, 0, 0, 0);
		    img3_1.setLayoutParams(indicateParamsing3_1);

		    LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
		    indicateParamsfour.width=(getWindowsWidth()-100)/4;
		    indicateParamsfour.height=(getWindowsWidth()-100)/4*56/39;
		    indicateParamsfour.setMargins(0, 0, 0, 0);
		    ll_four.setLayoutParams(indicateParamsfour);

		    RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
		    indicateParamsimgback4.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback4.height=(getWindowsWidth()-80)/3*56/39;
		    indicateParamsimgback4.setMargins(0, 0, 0, 0);
		    imgback4.setLayoutParams(indicateParamsimgback4);

		    RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
		    indicateParamsrl4.width=(getWindowsWidth()-100)/4;
		    indicateParamsrl4.height=(getWindowsWidth()-100)/4;
		    indicateParamsrl4.setMargins(0,0,0,0);
		    ll_img4.setLayoutParams(indicateParamsrl4);

		    if (type==4){
			FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
			indicateParamsing4.width=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing4.height=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing4.setMargins(0, 0, 0, 0);
			img4.setLayoutParams(indicateParamsing4);
		    }else if (type==6){
			FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
			indicateParamsing4.width=(getWindowsWidth()-100)/4;
			indicateParamsing4.height=(getWindowsWidth()-100)/4;
			indicateParamsing4.setMargins(0, 0, 0, 0);
			img4.setLayoutParams(indicateParamsing4);
		    }


		    FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
		    indicateParamsing4_1.width=(getWindowsWidth()-100)/4;
		    indicateParamsing4_1.height=(getWindowsWidth()-100)/4;
		    indicateParamsing4_1.setMargins(0, 0, 0, 0);
		    img4_1.setLayoutParams(indicateParamsing4_1);

		    try {
			List<HashMap> smallhashMaps=JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(),HashMap.class);
			List<MallFirstData> mlistsp=new ArrayList<>();
			SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"),smallhashMaps,mlistsp,-1);
			// One to four items fill that many cells and hide the rest; with more than four no
			// branch runs.
			if (mlistsp.size()==1){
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
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}

			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
			    ll_tow.setVisibility(View.INVISIBLE);
			    ll_tow.setOnClickListener(null);
			    ll_three.setVisibility(View.INVISIBLE);
			    ll_three.setOnClickListener(null);
			    ll_four.setVisibility(View.INVISIBLE);
			    ll_four.setOnClickListener(null);
			}else if (smallhashMaps.size()==2){
			    // Two items: cells three and four are hidden and untappable.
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
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}
			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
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
			    if (mlistsp.get(1).menu_icon_url.equals("")){
				SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}
			    }
			    if (mlistsp.get(1).menu_back_url.equals("")){
				SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(1).menu_back_url.toString(),
					imgback2);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(1).menu_active_url_open.toString(),
				    img2_1);
			    ll_three.setVisibility(View.INVISIBLE);
			    ll_three.setOnClickListener(null);
			    ll_four.setVisibility(View.INVISIBLE);
			    ll_four.setOnClickListener(null);
			}else if (smallhashMaps.size()==3){
			    // Three items: only cell four is hidden.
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
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}
			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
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
			    if (mlistsp.get(1).menu_icon_url.equals("")){
				SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}
			    }
			    if (mlistsp.get(1).menu_back_url.equals("")){
				SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(1).menu_back_url.toString(),
					imgback2);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(1).menu_active_url_open.toString(),
				    img2_1);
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
			    if (mlistsp.get(2).menu_icon_url.equals("")){
				SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}
			    }
			    if (mlistsp.get(2).menu_back_url.equals("")){
				SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(2).menu_back_url.toString(),
					imgback3);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(2).menu_active_url_open.toString(),
				    img3_1);
			    ll_four.setVisibility(View.INVISIBLE);
			    ll_four.setOnClickListener(null);
			}else if (smallhashMaps.size()==4){
			    // Four items: every cell is filled and tappable.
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
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}
			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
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
			    if (mlistsp.get(1).menu_icon_url.equals("")){
				SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}
			    }
			    if (mlistsp.get(1).menu_back_url.equals("")){
				SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(1).menu_back_url.toString(),
					imgback2);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(1).menu_active_url_open.toString(),
				    img2_1);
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
			    if (mlistsp.get(2).menu_icon_url.equals("")){
				SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}
			    }
			    if (mlistsp.get(2).menu_back_url.equals("")){
				SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(2).menu_back_url.toString(),
					imgback3);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(2).menu_active_url_open.toString(),
				    img3_1);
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
			    if (mlistsp.get(3).menu_icon_url.equals("")){
				SetLocalImg(img4,mlistsp.get(3).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(3).menu_icon_url.toString(),
					    img4);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(3).menu_icon_url.toString(),
					    img4);
				}
			    }
			    if (mlistsp.get(3).menu_back_url.equals("")){
				SetLocalImg(imgback4,mlistsp.get(3).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(3).menu_back_url.toString(),
					imgback4);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(3).menu_active_url_open.toString(),
				    img4_1);
			}

		    } catch (JSONException e1) {
			e1.printStackTrace();
		    }
		}

	    }
	});
	bannerview.setIndicatorGravity(6);
	// refresh_time is in seconds; "0" or "" falls back to five seconds. Example: "3" gives 3000 ms
	// between pages.
	if (!firstlist.get(0).refresh_time.equals("0")&&!firstlist.get(0).refresh_time.equals("")){
	    bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time)*1000);
	}else{
	    bannerview.setDelayTime(5000);
	}
	bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
	bannerview.setIndicatorMargin(10);

	// Only types 0 and 2 show 40 × 40 page indicators.
	if (type==1||type==3||type==4||type==5||type==6){
	    bannerview.setIndicatorWH(0,0);
	}else{
	    bannerview.setIndicatorWH(40,40);
	}

	// Auto-play only with more than one page.
	if (mListForB.size()>1){
	    bannerview.setIsAutoPlay(true);
	}else{
	    bannerview.setIsAutoPlay(false);
	}
	bannerview.setSpeend(150);
	bannerview.setListData(mListForB,"");
	bannerview.start();
	// The banner starts paused; message 4, sent about a second after the last section is built,
	// resumes it through bannercontinueAutoPlay.
	bannerview.pauseAutoPlay();

    }

    /**
     * 第五，第四菜单格式
     *
     * @param view
     * @param firstlist
     * @param mlist
     * @param num
     * @param poition
     */
    private void AddViewFiveAndFour(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int num, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        // Grid of num columns; num also goes to the adapter, with 0 as its fourth argument.
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(tab, num);
        recyclerView.setLayoutManager(layoutManager);
        //设置適配器
        final MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), num, 0);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });

        // The section height counts toward topHeight2.
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * 第三格式
     *
     * @param view
     * @param firstlist
     * @param mlist
     * @param poition
     */
    private void AddViewThree(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        // Fixed three-column grid, with 3 and 80 for the adapter.
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(tab, 3);
        recyclerView.setLayoutManager(layoutManager);
        //设置適配器
        final MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), 3, 80);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });

        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * 水平
     *
     * @param view
     * @param firstlist
     * @param mlist
     * @param poition
     */
    private void AddViewH(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Example at 1080 pixels: (1080 − 80) / 24 = 41, × 7 = 287, × 11 / 8 = 394 pixels,
        // truncated at each step.
        indicateParams1.height = (getWindowsWidth() - 80) / 24 * 7 * 11 / 8;
        indicateParams1.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(indicateParams1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置適配器
        final MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), 4, 80);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });

        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }


    /**
     * //3格(4格)式
     *
     * @param view
     * @param mlist
     * @param poition
     */
    private void AddViewTowThreeFour(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int num, int reduce, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Two columns use a plain grid; other counts rely on WrapLayoutManager, and num still goes
        // to the adapter.
        if (num == 2) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(tab, num);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {//解决灵活适配(2,3,4)不用特别区别
            WrapLayoutManager layout = new WrapLayoutManager();
            //设置为true才能使recyclerView能够wrap_content
            layout.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layout);
        }
        //设置適配器
        MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), num, reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });

        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * 四格和三格
     *
     * @param view
     * @param mlist
     * @param poition
     */
    private void AddViewFourOrThree(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int num, int mreduce, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Plain grid of num columns; mreduce goes to the adapter unchanged.
        GridLayoutManager layoutManager = new GridLayoutManager(tab, num);
        recyclerView.setLayoutManager(layoutManager);
        //设置適配器
        MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), num, mreduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });

        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * 广告文字
     *
     * @param view
     * @param mlist
     * @param poition
     */
    private void AddViewGuanggao(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Vertical list, with 0 and 40 for the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置適配器
        final MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), 0, 40);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * 加入布局
     *
     * @param view
     * @param poition
     */
    private void AddView(View view, int poition) {
        // Sections finish out of order because most are inflated asynchronously, so the target
        // index is clamped to the current child count. Example: with only section 0 present,
        // section 3 goes to index 1; section 1 arriving next also goes to index 1, ahead of it,
        // which restores the order.
        if (poition > ll_szsycontent.getChildCount()) {
            poition = ll_szsycontent.getChildCount();
        }
        // A detached fragment skips the insertion; the height check below still runs.
        if (isAdded()) {
            ll_szsycontent.addView(view, poition);
        }
        if (poition == ProjectkeyData.TabActivityTab1json.length() - lastAddBannerViews.size() - 1) {
        }
        // Checked after every insertion, so the swap happens with the first section that takes
        // topHeight2 past the screen height; message 1 later sets the image back to m006.
        if (topHeight2 > getWindowsHight()) {
            ((TabActivity) tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));//背景透明
        }
    }

    /**
     * 调用公共样式跳转中心
     */

    private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value, List<String> func_value_name, String name, String id) {
        // Dispatches a tap by func_no, passing what the target screen needs through static fields
        // in AllSanpDate, ChatInterfaceData, SPListData and MallData. Codes 2015 and 9101 read
        // func_value.get(0), so their items must carry at least one value.
        if (func_no.equals("2015")) {
            AllSanpDate.app_menu_shop_company_id = "";
            ChatInterfaceData.Szsy_PublishGoodsid = func_value.get(0);
            StartActivityForResult(SPDetails_.class, "SPListApp");
        } else if (func_no.equals("2032")) {
            // Code 2032 passes the item id as the category for SPListApp.
            AllSanpDate.app_menu_shop_company_id = id;
            StartActivityForResult(SPListApp.class, "SPListApp");
        } else if (func_no.equals("2036")) {//商品类目
            // Code 2036: SPListData.sort_id gets every func_value entry, but setsplistpopuTopdata
            // clears TopmLinkedList on each call, so only the last value's node remains. Example:
            // values a and b leave sort_id as a, b and a single node for b.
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
            AllSanpDate.app_menu_shop_company_id = id;
            // Only set when func_value holds at least one element.
            if (func_value.size() > 0) {
                AllSanpDate.SpClassificationsort_up_id = func_value.get(0);
            }
            StartActivityForResult(SpClassificationNoTop.class, "SPListApp");
        } else if (func_no.equals("9101")) {//url跳转
            // Code 9101 opens MallWeb on the first value as its URL.
            MallData.MallwebUrl = func_value.get(0);
            StartActivityForResult(MallWeb.class, "MallWeb");//url跳转
        } else {
            // Any other code goes to AllMenu: M1007 uses the item id as key, other codes use
            // label_key.
            try {
                AllSanpDate.func_method = mlist.func_method;
                AllSanpDate.func_method_url = mlist.func_method_url;
                AllSanpDate.func_value_field = mlist.func_value_field;

                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = mlist.func_no;
                item.name = mlist.name;
                if (item.func_no.equals("M1007")) {
                    item.key = id;
                } else {
                    item.key = mlist.label_key;
                }
                AllMenu(item, "SPDetails", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Banners are paused after any tap, whichever branch ran.
        bannerpauseAutoPlay();
    }

    /**
     * 分类列表
     */
    private void setsplistpopuTopdata(final String id, final String name) {
        // Replaces the shared top list with a single root node for id and name; the node reports
        // no parent and no ancestry and is neither parent nor child of any other node.
        AllSanpDate.VehicleTypeClassificationAddSpName = name;
        AllSanpDate.VehicleTypeClassificationAddSpid = id;
        AllSanpDate.TopmLinkedList.clear();
        Node n1 = new Node() {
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
        AllSanpDate.TopmLinkedList.add(n1);
    }

    /**
     * No dialog is supplied to the base class.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // ll_top and ll_tab1img3 open their screens with request code 100, which onActivityResult
        // answers by resuming banners; banners pause first.
        switch (v.getId()) {
            case R.id.ll_top:
                Intent i = new Intent(tab, PTSearch.class);
                startActivityForResult(i, 100);
                bannerpauseAutoPlay();
                break;
            case R.id.ll_tab1img3:
                Intent i1 = new Intent(tab, Tab1TopPopu.class);
                startActivityForResult(i1, 100);
                bannerpauseAutoPlay();
                break;
            case R.id.look:
                // The scanner starts only when none of the activity's permissions is missing;
                // otherwise the activity asks for them.
                if (lacksPermissions(tab, ((TabActivity) tab).mPermissions)) {
                    ((TabActivity) tab).newPermisson();
                } else {
                    requestCemera(bottomscan, "one");
                }
                break;
            default:
                break;
        }

    }

    //滑动监听
    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {
        // Sticky-strip visibility by scroll offset y. Example with topHeight2 at 2000: y 0 hides
        // it, y 150 leaves it as it was, y 500 hides it, and y 2100 shows it when tabs exist.
        if (y <= 0) {
            recyclerView9.setVisibility(View.GONE);
        } else if ((y > 300) && (y < topHeight2)) {
            recyclerView9.setVisibility(View.GONE);
        } else if (y >= topHeight2) {
            if (TopList.size() > 0) {
                recyclerView9.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
      加载本地图片
     */
    private void SetLocalImg(ImageView img, String name) {
        // Looks the name up as a field of R.drawable by reflection. getField throws for an unknown
        // or empty name instead of returning null, and the empty catch then leaves the image
        // unchanged. The field is static, so the argument given to getInt is ignored.
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(tab.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载网络图片
     *
     * @param placeholder
     * @param overridew
     * @param overrideh
     * @param url
     * @param img
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {
        // With a positive width the image is resized to that box and the transformed result is
        // cached on disk; with 0 or less it loads at natural size with no disk cache. Both skip
        // the memory cache and show the placeholder on error.
        if (overridew > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(placeholder))
            ;
            Glide.with(tab).load(url).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);

        } else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(placeholder))
            ;
            Glide.with(tab).load(url).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }

    }

    /**
     * Each start installs the activity's static unread-count handler; message 1 reads
     * ChatInterfaceData.NoReadCount and hides the badge when it is "0".
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isAdded()) {
            TabActivity tab = (TabActivity) this.tab;
            TabActivity.tabSzsyhandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    if (msg.what == 1) {

                        ll_NoReadCount = v.findViewById(R.id.ll_NoReadCount);
                        NoReadCount = v.findViewById(R.id.NoReadCount);
                        if (ChatInterfaceData.NoReadCount.equals("0")) {
                            ll_NoReadCount.setVisibility(View.GONE);
                        } else {
                            ll_NoReadCount.setVisibility(View.VISIBLE);
                            NoReadCount.setText(ChatInterfaceData.NoReadCount);
                        }

                    }
                    super.handleMessage(msg);
                }

            };
        }

    }

    /**
     * 添加banner
     *
     * @param bannerview
     */
    private void AddBanner(boolean isplay, BannerView2 bannerview) {
        // Both lists grow together, keeping flag i paired with banner i.
        Booleanbannerviews.add(isplay);
        bannerviews.add(bannerview);
    }

    /**
     * 清楚所有banner
     */
    private void ClearBanner() {
        // Clears references only; releaseBanner runs only in onDestroy, over whatever the list
        // then holds.
        Booleanbannerviews.clear();
        bannerviews.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banners built since the last rebuild.
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).releaseBanner();
        }
    }

    //=======================================================
    private void bannerpauseAutoPlay() {
        // Pauses every registered banner, whether or not it auto-plays.
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).pauseAutoPlay();
        }
    }

    private void bannercontinueAutoPlay() {
        for (int i = 0; i < bannerviews.size(); i++) {
            // Single-page banners stay paused.
            if (Booleanbannerviews.get(i)) {
                bannerviews.get(i).continueAutoPlay();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment pauses all banners; showing it again resumes the multi-page ones.
        if (hidden) {
            bannerpauseAutoPlay();
        } else {
            bannercontinueAutoPlay();
        }
    }

    /**
     * 停止翻转
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Only the most recently built flipper is stopped.
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
        }
    }

    //回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes back from the search, popup and scan-result screens; a result with
        // data resumes banners. A scan result carries the scanned text under "result".
        if (requestCode == 100) {
            if (data != null) {
                handler.sendEmptyMessage(4);
            }
        } else if (requestCode == bottomscan) {
            //二维码
            if (data != null) {
                final String result = data.getStringExtra("result");
                PlatScanQuery(result);
            }
        }
    }

    /**
     * 平台扫码查询
     *
     * @param str_scan
     */
    private void PlatScanQuery(final String str_scan) {
        // Sends the scanned text through AppAphUrl.URLApi. Status 1 stores the results and the
        // query in AllSanpDate and opens PTSearch2 with query type "0" under request 100; status 0
        // shows the message; any other status also calls ForcedExit.
        ConfigUrl mConfigUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = initParams("PlatScanQuery");
        params.put("str_scan", str_scan);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // 验证结果
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        final JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            AllSanpDate.PTSearch2Jsondata = retvalue.getJSONArray("data");
                            AllSanpDate.PTSearch2str_query = str_scan;
                            AllSanpDate.PTSearch2query_type = "0";
                            Intent i1 = new Intent(tab, PTSearch2.class);
                            startActivityForResult(i1, 100);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if ((retvalue.getString("msg") != null) && (!retvalue.getString("msg").equals(""))) {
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
    }}
