/*
 * Builds a scrollable promotion page from a server-described list of sections.
 * AppMenuShopCompanyShow posts the request, and the Handler acts on a code for each request mode:
 * 1 first load, 2 pull-to-refresh, 3 tab switch, 4 next page, 5 banner resume. GetData turns each
 * row of the shared data array into one DelegateAdapter section through SetViewData, and AddView
 * installs all sections together when the last row's adapter is added. When the last row is a
 * product-list kind it becomes the pageable bottom list, driven by the shared fields adaptersp,
 * mlistsp, Type, page and squareMore. Banner views are kept in parallel lists so that scroll and
 * visibility callbacks can pause and resume them, and every tap goes through ItemOnClick.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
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
import com.yq008.ERP.util.WrapLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PTSearch;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.util.ButtonUtils;
import java.lang.reflect.Field;

/**
 * Relies on the AbActivity1SetConfigUrl base for initParams, sendJsonObjectPost, Retstatus,
 * Retstatustrue, ForcedExit, AllMenu, StartActivityForResult and the act context used throughout.
 * Implementing View.OnClickListener lets the back row and the search bar share the single onClick
 * switch at the end of the class.
 */
public class PromotionSecondLevel_ extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;       //返回标题
    /**
     * Pull-to-refresh container. Its refresh callback is registered only in intview, so pulls made
     * before the first response arrives start no request. finishRefresh runs on every successful
     * response, whatever the request mode.
     */
    private SmartRefreshLayout swiperefreshlayout;


    /**
     * Divider view inside the bottom list section, captured during SetSpList's bind. It is hidden
     * when the list uses the two-column staggered grid (types 20 and 44) and shown for the
     * single-column list.
     */
    private TextView recyclerView_spline;
    /**
     * Adapter of the bottom product list. SetSpList creates a new one on every bind and stores it
     * here, and handler messages 3 and 4 push new item lists into whichever instance is current.
     * It stays null until that section has been bound once.
     */
    private MoBanAdapter adaptersp;
    /**
     * RecyclerView of the bottom list section, captured at bind time so that handler message 3 can
     * swap its layout manager when a tab changes the list type.
     */
    private RecyclerView recyclerView_sp;
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    MallFirstData bigItemsp = null;
    /**
     * Scratch holder reused while intview2's bind copies each tab item into TopList. Each loop
     * pass assigns a new instance, so the entries stored in TopList are distinct objects.
     */
    private Tab5TopData bigItem;
    /**
     * Adapter of the horizontal tab strip. It is recreated on every bind of the sticky section,
     * and the tab click listener calls back into it to move the selection highlight.
     */
    private TabSzsy_TopAdapter topAdapter;
    /**
     * Tab entries shown by topAdapter. They are rebuilt from the row's items on each bind of the
     * sticky section and cleared on refresh, and a tab click reads the id of the tapped entry from
     * here.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * Gate for loading more pages. The scroll listener sends a next-page request only while this
     * is true and clears it first, so repeated bottom-reached events during one request send
     * nothing more. A status-1 response sets it back to true. GetData sets it from the last row's
     * kind.
     */
    boolean squareMore = true;
    /**
     * Page number sent only with mode "4". It is reset to 1 on refresh and on a tab click, and
     * incremented just before each next-page request. Example: two successful scrolls to the
     * bottom after a refresh send page 2 and then page 3.
     */
    private int page =1;
    /**
     * Company id used for tab switches and next-page requests. A tab click and each bind of the
     * tab strip (which selects tab 0) set it. It starts as "", and the first load and refresh use
     * AllSanpDate.app_menu_shop_company_id instead.
     */
    private String app_menu_shop_company_id="";
    /**
     * Items of the bottom list. SetViewData fills it when the last row is a list kind, message 3
     * replaces it with a new list, and message 4 appends the next page to it. The list listeners
     * read this field at tap time, so they always index the current list.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();
    /**
     * Maps parsed from data for handler messages 3 and 4, which pass them to SetDataSecond
     * together with data itself.
     */
    List<HashMap> hashMapsp = new ArrayList<>();
    /**
     * View type stamped on bottom-list items by messages 3 and 4, and used by message 3 to choose
     * the layout manager. It starts at 41. GetData sets it from the last row's sort value, and a
     * tab click sets it from the tab's next_param_sort_value.
     */
    int Type = 41;
    /**
     * Latest "data" array from the server. Each status-1 response replaces it and each status-0
     * response empties it. GetData, SetViewData and SetFisrt read rows from it by index, so it
     * must still be the array that produced finalHashMaps while those run.
     */
    private JSONArray data=new JSONArray();
    /**
     * Background image URLs, updated only by modes "1" and "2". intview and refresh load them into
     * imgback2 and imgsonback, so tab and page responses leave the backgrounds unchanged.
     */
    String form_back_pic="";
    String form_son_back_pic="";

    private ImageView imgback2;

    private RoundRecImageView imgsonback;


    private LinearLayout ll_top;


    /**
     * Besides holding every section, this list is recreated with a new layout manager, view pool
     * and DelegateAdapter on each refresh.
     */
    private RecyclerView recyclerViewWW;//总的滚动
      /**
       * Receives mAdapters through setAdapters only in AddView, once the last row's section has
       * been created.
       */
      DelegateAdapter delegateAdapter;
    /**
     * It grows by the measured header-plus-content height each time a section bind passes true to
     * AddViewFirst, and it is reset to 0 only on refresh. The scroll listener pauses all banners
     * once the accumulated scroll reaches this value.
     */
    private int topHeight2 = 0;// 除了头部之外的其他内容总高度
    /**
     * Section adapters in row order. Each Add* or intview2 method appends one, and refresh clears
     * the list before the sections are rebuilt.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * Toast text shown when the user reaches the bottom and squareMore is false, meaning no
     * further page will be requested.
     */
    String msg="已经到底了";
    /**
     * Overlay image of the page. AddView sets it to a transparent drawable once the sections are
     * installed, and refresh sets it back to m1001 until the rebuilt sections are installed again.
     */
    private ImageView img;
    /**
     * The notice flipper from the most recent AddViewbanner2 bind. It is kept only so that
     * onDestroy can stop its flipping.
     */
    MyViewFlipper viewFlipper;
    /**
     * Only the back row, the refresh layout and the overlay image are prepared here. The rest of
     * the screen is built after the first response, when message 1 runs intview.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotionsecondlevel_);
        StatusBarUtil
                .setTransparentForImageViewInFragment(PromotionSecondLevel_.this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Paging is driven by the RecyclerView scroll listener in intview, so the layout's own
        // load-more footer is turned off.
        swiperefreshlayout.setEnableLoadMore(false);
        img =   (ImageView) findViewById(R.id.promotionsecondlevelimg);
        // Mode "1" is the first load. It sends the globally stored company id because the field of
        // the same name is still "" at this point.
        AppMenuShopCompanyShow("1", AllSanpDate.app_menu_shop_company_id);
    }



    /**
     * The str argument selects the mode: "1" first load, "2" refresh, "3" tab switch, "4" next
     * page. The same code is posted to the handler after a status-1 or status-0 response. A
     * status-0 response posts it with an empty data array, so the handler builds or appends
     * nothing. Any other status shows the server message and calls ForcedExit. The parameter
     * app_menu_shop_company_id shadows the field, so the field is not updated here.
     */
    private void AppMenuShopCompanyShow(final String str, String app_menu_shop_company_id) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenushopCompanyApi");
        pas.put("app_menu_shop_company_id", app_menu_shop_company_id);
        // Only the next-page mode sends a page number. The other modes send no page value and so
        // get whatever page the server returns by default.
        if (str.equals("4")) {
            pas.put("page", page+"");
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                swiperefreshlayout.finishRefresh();
                try {
                    // When Retstatus reports true, the base class's Retstatustrue handles the
                    // reply and no handler message is posted.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);

                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Re-enables paging after the scroll listener cleared the flag for
                            // this request.
                            squareMore = true;
                            // Background pictures change only on a full load or a refresh. Tab and
                            // page responses keep the current ones.
                            if (str.equals("1")||str.equals("2")) {
                                if(retvalue.get("form_back_pic")!=null){
                                    form_back_pic=retvalue.get("form_back_pic").toString();
                                }else{
                                    form_back_pic="";
                                }
                                if(retvalue.get("form_son_back_pic")!=null){
                                    form_son_back_pic=retvalue.get("form_son_back_pic").toString();
                                }else{
                                    form_son_back_pic="";
                                }
                            }
                            // The handler reads this field when the message arrives, so it always
                            // works on the array from the most recent successful response.
                            data=retvalue.getJSONArray("data");
                                if (str.equals("1")) {//默认第一次加载
                                    handler.sendEmptyMessage(1);
                                } else if (str.equals("2")) {//下拉刷新
                                    handler.sendEmptyMessage(2);
                                } else if (str.equals("3")) {//得到数据
                                    handler.sendEmptyMessage(3);
                                }else if (str.equals("4")) {//得到数据
                                    handler.sendEmptyMessage(4);
                                }
                        } else if (retvalue.getInt("status") == 0) {
                            // The server message for status 0 is shown only past the first page.
                            // Example: an empty page 3 shows the toast, while an empty first load
                            // stays silent. squareMore is not reset here, so after an empty next
                            // page further bottom scrolls show msg instead of requesting again.
                            if (retvalue.getString("msg") != null && page>1) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // An empty array lets the handler run its usual path with no rows:
                            // message 4 appends nothing, message 3 shows an empty list, and
                            // messages 1 and 2 build no sections.
                            data=new JSONArray();
                            if (str.equals("1")) {//默认第一次加载
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {//下拉刷新
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {//得到数据
                                handler.sendEmptyMessage(3);
                            }else if (str.equals("4")) {//得到数据
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Unexpected status: a non-empty server message is shown, then
                            // ForcedExit from the base class receives the whole reply.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // On a parse error only the stack trace is printed. No handler message is
                    // posted, so the screen keeps its previous state, although the refresh spinner
                    // has already stopped.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created on the main thread during field initialization, so handleMessage runs there and may
     * touch views. Network callbacks post codes here instead of building views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 builds the screen for the first time from data.
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
                img.setImageDrawable( getResources().getDrawable(R.drawable.m1001));
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
                recyclerViewWW.setLayoutManager(layoutManager);
                RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                recyclerViewWW.setRecycledViewPool(viewPool);
                // Keeps at most 10 spare views of view type 0 in the new pool.
                viewPool.setMaxRecycledViews(0, 10);
                recyclerViewWW.setHasFixedSize(true);
                recyclerViewWW.setNestedScrollingEnabled(false);
                // With a cache this large, sections scrolled back into view are mostly reused
                // without a new onBindViewHolder, so the per-bind work (nested adapters,
                // topHeight2 additions, AddBanner registrations) is mostly not repeated.
                recyclerViewWW.setItemViewCacheSize(600);
                delegateAdapter = new DelegateAdapter(layoutManager, true);
                recyclerViewWW.setAdapter(delegateAdapter);
                 TopList.clear();
                 squareMore=true;
                 page=1;
                topHeight2=0;
                mAdapters.clear();
                // The old registrations point at views of the discarded adapters. The rebuilt
                // sections register their banners again when they are bound.
                ClearBanner();
                 // A new list object is needed before GetData, because the last-row branches of
                 // SetViewData append into this field. Passing it to the old adapter empties the
                 // bottom list that is still on screen.
                 mlistsp = new ArrayList<>();
                if(adaptersp!=null){
                    adaptersp.replaceData(mlistsp);
                }
                 // mAdapters was cleared above, so the rebuilt sections start again from the first
                 // row, and AddView installs them on the new delegateAdapter.
                 GetData();
            }
            else if (msg.what == 3) {

                // Message 3 (tab switch) builds a new bottom list from the response. Items get the
                // view type set by the tab click and are parsed by the overload that blanks name_7
                // when Type is 41 or 44 and name_10 when Type is 42 or 20. Example: Type 42 keeps
                // name_7 and clears name_10.
                mlistsp = new ArrayList<>();
                hashMapsp=JSON.parseArray(data.toString(),HashMap.class);
                SetDataSecond(data,hashMapsp,mlistsp,Type,Type+"");
                // Types 20 and 44 show a two-column staggered grid without the divider, and every
                // other type shows a single vertical column with the divider, as SetSpList does.
                if(Type==20||Type==44) {
                    recyclerView_spline.setVisibility(View.GONE);
                    recyclerView_sp.setLayoutManager(new StaggeredGridLayoutManager(2,
                            StaggeredGridLayoutManager.VERTICAL));
                }else{
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                }
                // This needs adaptersp from a completed SetSpList bind. A tab switch on a page
                // whose last row is not a list kind has no such adapter.
                adaptersp.setData(mlistsp);
                adaptersp.replaceData(mlistsp);
                // A new listener replaces the old one on each tab switch. It reads the mlistsp
                // field at tap time, so it indexes the list just installed.
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlistsp.get(i), mlistsp.get(i).func_no,  mlistsp.get(i).func_key,
                                mlistsp.get(i).func_value, mlistsp.get(i).func_value_name,
                                mlistsp.get(i).name,  mlistsp.get(i).id
                        );
                    }
                });
            }else if (msg.what == 4) {
                // Message 4 (next page) appends to the current mlistsp and keeps Type as the view
                // type. It uses the four-argument overload, so name_7 and name_10 are always read
                // from the data. Each appended item's img index restarts at 0 for this page.
                hashMapsp=JSON.parseArray(data.toString(),HashMap.class);
                SetDataSecond(data,hashMapsp,mlistsp,Type);
                adaptersp.replaceData(mlistsp);
            }
            else if (msg.what == 5) {
                bannercontinueAutoPlay(bannerpoition);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Returns result code 20 with the given id under the "data" extra, then closes. Both back
     * paths pass "".
     */
    private void back(String f_id) {
        Intent data = new Intent();
        data.putExtra("data", f_id);
        setResult(20, data);
        finish();
    }

    /**
     * A pull-down sends mode "2" with the global company id, not the id of the selected tab, so
     * the whole page is rebuilt from its starting state.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                AppMenuShopCompanyShow("2", AllSanpDate.app_menu_shop_company_id);
            }
        });
    }

    /**
     * First-time build after the initial response: finds the header views, loads the backgrounds,
     * prepares the outer list, builds the sections, and then attaches the refresh, visibility and
     * scroll listeners.
     */
    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        imgback2 = (ImageView) findViewById(R.id.imgback2);
        imgsonback = (RoundRecImageView) findViewById(R.id.imgsonback);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
        SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
        recyclerViewWW = (RecyclerView) this.findViewById(R.id.recyclerViewWW);
        // The same outer-list setup as the refresh path in the handler. Both need a
        // DelegateAdapter in place before GetData, because AddView calls setAdapters on it.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
        recyclerViewWW.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerViewWW.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        recyclerViewWW.setHasFixedSize(true);
        recyclerViewWW.setNestedScrollingEnabled(false);
        recyclerViewWW.setItemViewCacheSize(600);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerViewWW.setAdapter(delegateAdapter);
        // Runs after delegateAdapter is set, since building the last section calls AddView, which
        // hands every section adapter to it.
        GetData();
        setRefreshListener();
        // The helper reports which section positions enter or leave the screen, and the listener
        // uses this to resume or pause the matching banners.
        OnItemEnterOrExitVisibleHelper helper  = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerViewWW);
        helper.setOnScrollStatusListener(listener);
        // A detached view used only as a scroll counter: scrollBy adds each dy to its scrollY, so
        // getScrollY holds the net vertical scroll. Example: 300 px down then 100 px up gives 200.
        final View getHeightView = new View(act);
        recyclerViewWW.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 移动距离
                getHeightView.scrollBy(0, dy);
                // 总偏移量
                totalScrollY += dy;
                // Past the accumulated section height all banners pause and the flag is set. The
                // first scroll event back above it clears the flag and resumes the banner in
                // bannerpoition when there is one. Example: with topHeight2 1200, scrollY 1250
                // pauses all banners, and a later 1100 resumes the recorded one.
                if (getHeightView.getScrollY() >= topHeight2) {
                    bannerpauseAutoPlay(-1);
                    bannerpoitionb=true;
                }else {
                    if (bannerpoitionb) {
                        bannerpoitionb = false;
                        if(bannerpoition>=0) {
                            bannercontinueAutoPlay(bannerpoition);
                        }

                    }
                }


                //最后一个可见的view
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                // With no attached children there is nothing to test for the bottom.
                if (lastChildView == null) {
                    return;
                }
                //到这个view的底部的距离，也就是还有多少没显示，显示完就等于RecyclerView的高度，可以用来判断滑到底部的状态
                int lastChildBottom = lastChildView.getBottom();
                //RecyclerView的底部坐标，值等于它自己的高度
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                //最后一个可见的View在Adapter中的位置
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                // The bottom is reached only when the last attached view sits flush with the
                // list's padded bottom and is the final item across all sections. The flag is
                // cleared before the request, so while it is pending further bottom events only
                // show msg.
                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    if(squareMore) {
                        squareMore = false;
                        page=page+1;
                        // Sends the field id, which holds the selected tab's id, or "" when no tab
                        // strip has been bound.
                        AppMenuShopCompanyShow("4", app_menu_shop_company_id);
                    }else  {
                        BToast.showText(act, msg, AllSanpDate.BToastTime, "no");
                    }
                }

            }

        });


    }


    /**
     * Parses data into finalHashMaps, builds one section per row in order, then sets Type and
     * squareMore from the last row's sort value. Every row is expected to carry param_sort_value,
     * because its toString is called without a null check. With no rows, nothing is built and Type
     * and squareMore keep their values.
     */
    private void GetData(){
        finalHashMaps=JSON.parseArray(data.toString(),HashMap.class);
        for(int i=0;i<finalHashMaps.size();i++){
            SetViewData(finalHashMaps.get(i),finalHashMaps.size(),i,finalHashMaps.get(i).get("param_sort_value").toString());
        }
        // Maps the last row's kind: "20"/"44" to 20, "21", "26" and "27" to themselves, "41"/"42"
        // to 41, and "43" to 43, each turning paging on. Any other kind turns paging off. Example:
        // a last row "12" (tab strip) sets squareMore false, so reaching the bottom only shows
        // msg.
        if(finalHashMaps.size()>0){
            param_sort_value=finalHashMaps.get(finalHashMaps.size()-1).get("param_sort_value").toString();
            if(param_sort_value.equals("20")||param_sort_value.equals("44")) {
                Type = 20;//瀑布流一排二
                squareMore=true;
            }else if(param_sort_value.equals("21")) {
                Type = 21;//左右布局
                squareMore=true;
            }else if(param_sort_value.equals("26")) {//轮播广告图
                Type = 26;
                squareMore=true;
            }else if(param_sort_value.equals("27")) {//单图展示只有一条记录有数据
                Type = 27;
                squareMore=true;
            } else if(param_sort_value.equals("41")||param_sort_value.equals("42")) {//列表 图片左 文字右
                Type = 41;
                squareMore=true;
            }else if(param_sort_value.equals("43")) {//列表
                Type = 43;
                squareMore=true;
            }else {
                squareMore = false;
            }
        }

    }

    int totalScrollY;

    /**
     * Section position for each registered banner. It is kept in step with Booleanbannerviews and
     * bannerviews, so index i in all three refers to the same banner.
     */
    private List<Integer> poitions = new ArrayList<Integer>();
    /**
     * Per banner, whether it has more than one slide. Only these are resumed by the visibility
     * listener and by bannercontinueAutoPlay(-1).
     */
    private List<Boolean> Booleanbannerviews = new ArrayList<Boolean>();
    /**
     * Banner views in registration order. AddBanner appends during every bind, and ClearBanner
     * empties the list on refresh.
     */
    private List<BannerView2> bannerviews = new ArrayList<BannerView2>();
    /**
     * This is an index into bannerviews, not a section position.
     */
    int bannerpoition=-2;//当前播放的轮播位置
    boolean bannerpoitionb=false;//责在标题滚动出屏幕，重新播放轮播

     /**
      * The options most recently built by SetNetwork. Every image load overwrites it.
      */
     RequestOptions options;
    /**
     * Matches the reported section position against poitions. Entering resumes only multi-slide
     * banners and records their index, while leaving pauses them and resets the record to -2. A
     * section bound more than once appears several times in poitions, and every match is handled.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int postion) {
            for(int i=0;i<poitions.size();i++){
                if(postion==poitions.get(i)){
                    if(Booleanbannerviews.get(i)) {
                        bannerviews.get(i).continueAutoPlay();
                        bannerpoition=i;
                    }
                }
            }
            Log.v("xhw","进入Enter："+postion);
        }
        @Override
        public void onSelectExitPosition(int postion) {
            for(int i=0;i<poitions.size();i++){
                if(postion==poitions.get(i)){
                    if(Booleanbannerviews.get(i)) {
                        bannerviews.get(i).pauseAutoPlay();
                        bannerpoition=-2;
                    }
                }
            }
            Log.v("xhw","退出Exit："+postion);
        }
    };


    /**
     * Rows parsed by the most recent GetData. AddView compares against its size to detect the last
     * section.
     */
    List<HashMap> finalHashMaps;
    /**
     * Sort value of the last row, set by GetData. The parameter of the same name in SetViewData
     * shadows it.
     */
    String param_sort_value="";

    // Builds the views for row i, chosen by its sort value; the last row collects its items into mlistsp.
    private void SetViewData(HashMap hashMaps,int size,int i,String  param_sort_value){
        // firstlist receives one header item built from the row itself, and mlist receives the
        // row's "list" children. Each section method reads the header from index 0.
        List<MallFirstData>  firstlist=new ArrayList<>();
        SetFisrt(i,hashMaps,firstlist);
        List<MallFirstData>  mlist=new ArrayList<>();
        // The "1" test stands alone, and the chain that follows starts at "2". A "1" row builds
        // its banner here and then matches nothing below.
        if(param_sort_value.equals("1")){
            JSONArray smallJson = null;
            try {
                smallJson =  data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                // Children use view type -1. SetDataSecond adds exactly one item per element of
                // smallJson, so mlist.get(y) below lines up with index y.
                SetDataSecond(smallJson,smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty "list" adds no adapter for this row. If the row is the last one, AddView is
            // never reached and the sections are not handed to delegateAdapter.
            if(smallJson.length()>0){
                List< BannerBean1> mListForB=new ArrayList<>();
                for(int y=0;y<smallJson.length();y++){
                    // Each slide keeps its index y, which the banner callback later uses to find
                    // the matching mlist item or list_1 entry.
                    mListForB.add(new  BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name,y));
                }
                JSONArray finalSmallJson = smallJson;
                // Banner type 2 sizes the banner as a full-width square. The last two arguments
                // are the row index and the section's item type.
                AddViewbanner(R.layout.sc_element_banner_anglebanner,mListForB,2,firstlist, mlist, finalSmallJson,i,0);

            }
        }
        if(param_sort_value.equals("2")){
            JSONArray smallJson = null;
            try {
                smallJson =  data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0){
                List< BannerBean1> mListForB=new ArrayList<>();
                for(int y=0;y<smallJson.length();y++){
                    mListForB.add(new  BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name,y));
                }
                JSONArray finalSmallJson = smallJson;
                // Banner type 1 uses the 3/7-height banner with a zero-size indicator.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3,mListForB,1,firstlist, mlist, finalSmallJson,i,1);

            }
        }else if(param_sort_value.equals("22")){
            JSONArray smallJson = null;
            try {
                smallJson =  data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0){
                List< BannerBean1> mListForB=new ArrayList<>();
                for(int y=0;y<smallJson.length();y++){
                    mListForB.add(new  BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name,y));
                }
                JSONArray finalSmallJson = smallJson;
                // Banner type 0 has the same size as type 1 but keeps the 40×40 indicator.
                AddViewbanner(R.layout.sc_element_banner_anglebanner,mListForB,0,firstlist, mlist, finalSmallJson,i,2);

            }
        }else if(param_sort_value.equals("13")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                // For the paged-cell banners (row kinds "13", "14", "39" and "28") mlist stays
                // empty. Each slide later reads its cells from that slide's "list_1".
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // Slides carry no cover or title, only their index, because the cells are
                    // filled from list_1 inside the banner callback.
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                // Kind "13" uses banner type 4, four cells per slide with icons at 4/5 of the
                // cell.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 4, firstlist, mlist, finalSmallJson,i,3);
            }

        }else if(param_sort_value.equals("14")) {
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
                // Kind "14" uses banner type 3, three cells per slide with icons at 4/5 of the
                // cell.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 3, firstlist, mlist, finalSmallJson,
                i,4);
            }

        }else if(param_sort_value.equals("39")) {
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
                // Kind "39" uses banner type 5, three cells per slide with icons filling the cell.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 5, firstlist, mlist, finalSmallJson,
                i,5);
            }

        }else if(param_sort_value.equals("28")) {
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
                // Kind "28" uses banner type 6, four cells per slide with icons filling the cell.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 6, firstlist, mlist, finalSmallJson,
                i,6);
            }
        }else if(param_sort_value.equals("15")){
            JSONArray smallJson = null;
            try {
                smallJson =  data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0){
                JSONArray finalSmallJson = smallJson;
                // Kind "15" becomes a notice flipper built by AddViewbanner2 instead of a
                // BannerView2, so it registers no banner.
                AddViewbanner2(R.layout.szsy_ggao,firstlist, mlist, finalSmallJson,i,7);
            }
        } else if(param_sort_value.equals("3")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kinds "3" and "4" use item view type 3 and become grids of 5 and 4 columns.
            AddViewFiveAndFour(R.layout.szsy_recyclervie_h,firstlist,mlist,5,i,8);
        }else  if(param_sort_value.equals("4")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFiveAndFour(R.layout.szsy_recyclervie_h,firstlist,mlist,4,i,9);
        }else if(param_sort_value.equals("5")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kind "5" becomes a three-column grid with a reduce value of 80.
            AddViewThree(R.layout.szsy_recyclervie_left,firstlist,mlist,i,10);
        }else if(param_sort_value.equals("8")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kind "8" becomes a single horizontal strip of fixed height.
            AddViewH(R.layout.szsy_recyclervie_left,firstlist,mlist,i,11);
        } else if(param_sort_value.equals("23")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kinds "23", "18" and "24" become vertical lists. Only the layout and the item view
            // type differ between them.
            AddViewGuanggao(R.layout.szsy_recyclervie_left,firstlist,mlist,i,12);
        }else if(param_sort_value.equals("18")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewGuanggao(R.layout.szsy_recyclervie_left_right,firstlist,mlist,i,13);
        }else if(param_sort_value.equals("24")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewGuanggao(R.layout.szsy_recyclervie_left_right,firstlist,mlist,i,14);
        }else if(param_sort_value.equals("10")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kinds "10", "9" and "17" become 2-, 3- and 4-wide sections. Only the two-wide one
            // uses a fixed grid, and the others use WrapLayoutManager.
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left,firstlist,mlist,2,60,i,15);
        }else if(param_sort_value.equals("9")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right,firstlist,mlist,3,40,i,16);
        }else if(param_sort_value.equals("17")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right,firstlist,mlist,4,40,i,17);
        }else if(param_sort_value.equals("11")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kinds "11" and "29" become four-column grids with reduce 100, and "16" and "30"
            // three-column grids with reduce 80. "16" reuses item view type 11 and "30" reuses 29.
            AddViewFourOrThree(R.layout.szsy_recyclervie_left,firstlist,mlist,4,100,i,18);
        }else if(param_sort_value.equals("16")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFourOrThree(R.layout.szsy_recyclervie_left,firstlist,mlist,3,80,i,19);
        }else if(param_sort_value.equals("29")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFourOrThree(R.layout.szsy_recyclervie_left,firstlist,mlist,4,100,i,20);
        }else if(param_sort_value.equals("30")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFourOrThree(R.layout.szsy_recyclervie_left,firstlist,mlist,3,80,i,21);
        }else if(param_sort_value.equals("12")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                SetDataSecond(smallJson,smallhashMaps, mlist,8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kind "12" becomes the sticky tab strip. Its items use view type 8 and supply each
            // tab's name, id and next_param_sort_value.
            intview2(R.layout.szsy_recyclervie_five_white,firstlist,mlist,i,22);
        }else if(param_sort_value.equals("44")||param_sort_value.equals("20")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                // When this row is the last one its items go into the mlistsp field, so later tab
                // and page responses can replace or extend them. Both row kinds are stamped with
                // view type 20, while the row's own sort value decides which name field is
                // cleared.
                if(i==size-1){
                    SetDataSecond(smallJson,smallhashMaps, mlistsp,20,param_sort_value);
                }else{
                    SetDataSecond(smallJson,smallhashMaps, mlist,20,param_sort_value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==size-1){
                // Only the last row becomes the pageable bottom list, whose header is not counted
                // in topHeight2. Earlier rows become plain list sections.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line,firstlist,mlistsp,20,60,i,23);
            }else{
                AddViewSp(R.layout.szsy_recyclervie_left_right,firstlist,mlist,20,60,i,24);
            }
        }else if(param_sort_value.equals("26")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                // Same last-row split as above, with view type 26 and the overload that always
                // reads name_7 and name_10.
                if(i==size-1){
                    SetDataSecond(smallJson,smallhashMaps, mlistsp,26);
                }else{
                    SetDataSecond(smallJson,smallhashMaps, mlist,26);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(i==size-1){
                // A reduce of 0 is passed to the item adapter for these kinds.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line,firstlist,mlistsp,26,0,i,23);
            }else{
                AddViewSp(R.layout. szsy_recyclervie_left_right,firstlist,mlist,26,0,i,24);
            }
        }else if(param_sort_value.equals("27")){
            try {
                JSONArray smallJson =data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps= JSON.parseArray(smallJson.toString(),HashMap.class);
                // Same split with view type 27.
                if(i==size-1){
                    SetDataSecond(smallJson,smallhashMaps, mlistsp,27);
                }else{
                    SetDataSecond(smallJson,smallhashMaps, mlist,27);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==size-1){
                SetSpList(R.layout.szsy_recyclervie_left_right_10line,firstlist,mlistsp,27,0,i,23);
            }else{
                AddViewSp(R.layout. szsy_recyclervie_left_right,firstlist,mlist,27,0,i,24);
            }
        }else if (param_sort_value.equals("21")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Same split with view type 21.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 21);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 21);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 21, 0,i,23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 21, 0,i,24);
            }

        }else if (param_sort_value.equals("41")||param_sort_value.equals("42")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Both "41" and "42" stamp view type 41, but the sort value passed along still
                // decides whether name_7 ("41") or name_10 ("42") is cleared.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 41,param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 41,param_sort_value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // The sort value itself is passed as both type and reduce. Example: "42" passes 42
                // and 42, and since it is neither 20 nor 44 the list is a single vertical column.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value),i,23);
            } else {
                // A row that is not last shows its own mlist, filled in the block above.
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value),i,24);
            }
        }else if (param_sort_value.equals("43")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Same split with view type 43.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 43);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 43);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // Kind "43" passes its own item view types (25 and 26) instead of the 23 and 24
                // used by the other list kinds.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value),i,25);
            } else {
                // As in the "41"/"42" branch, a row that is not last shows the mlist it filled.
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value),i,26);
            }

        }

    }

    /**
     * Converts each parsed map into a MallFirstData stamped with viewType and its position in this
     * batch. Missing string keys become "" except the two image URLs. Array fields are read from
     * the JSONArray at the same index, so data and contenthashMaps must come from the same array.
     * The sort value clears name_7 for "41"/"44" and name_10 for "42"/"20".
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType, String param_sort_value) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            // img stores the item's index within this call, not an image.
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
            // The icon and background URLs have no else branch, so a missing key leaves
            // MallFirstData's own initial value.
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
            if (contenthashMaps.get(i).get("name_51") != null) {
                bigItem.name_51 = contenthashMaps.get(i).get("name_51").toString();
            } else {
                bigItem.name_51 = "";
            }

            // Joined with " | " only when both parts are present
            if (!bigItem.name_4.equals("") && !bigItem.name_5.equals("")) {
                bigItem.name_4_5 = bigItem.name_4 + " | " + bigItem.name_5;
            } else {
                bigItem.name_4_5 = bigItem.name_4 + bigItem.name_5;
            }

            // Example: name_2 "A" and name_51 "" give "A", while "A" and "B" give "A | B".
            // name_4_5 follows the same rule.
            if (!bigItem.name_2.equals("") && !bigItem.name_51.equals("")) {
                bigItem.name_2_51 = bigItem.name_2 + " | " + bigItem.name_51;
            } else {
                bigItem.name_2_51 = bigItem.name_2 + bigItem.name_51;
            }
            // Rows of these kinds never show name_7, even when the server sends it.
            if (param_sort_value.equals("41") || param_sort_value.equals("44")) {

                bigItem.name_7="";
            }else {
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

            // Rows of these kinds never show name_10, even when the server sends it.
            if (param_sort_value.equals("42") || param_sort_value.equals("20")) {
                bigItem.name_10="";
            }else {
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

            // A JSONException here skips the remaining array fields of this item only. The item is
            // still added below with whatever was filled.
            try {
                List<HashMap> name_33 = new ArrayList<HashMap>();
                JSONArray smallJson = new JSONArray();   //解析json数组
                // isNull is true for a missing key and for a JSON null, and both leave an empty
                // list.
                if (!data.getJSONObject(i).isNull("name_33")) {
                    smallJson = data
                            .getJSONObject(i).getJSONArray(
                                    "name_33");
                    name_33 = JSON.parseArray(
                            smallJson.toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;


                List<HashMap> name_36 = new ArrayList<HashMap>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    JSONArray smallJson2;
                    smallJson2 = data
                            .getJSONObject(i).getJSONArray(
                                    "name_36");
                    name_36 = JSON.parseArray(
                            smallJson2.toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;


                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    // Stored as the JSON text of the array. ItemOnClick copies it into
                    // AllSanpDate.func_value_field.
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString() ;

                } else {
                    bigItem.func_value_field = "";
                }


                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson3 = data
                            .getJSONObject(i).getJSONArray("func_value");

                    // Elements are appended in server order, and ItemOnClick uses element 0 for
                    // several routes.
                    for (int y = 0; y < smallJson3.length(); y++) {
                        bigItem.func_value.add(smallJson3.getString(y));
                    }
                }


                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson4 = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson4.length(); y++) {
                        bigItem.func_value_name.add(smallJson4.getString(y));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Added even when the array block above failed, so the batch always has one item per
            // map.
            list.add(bigItem);
        }

    }

    /**
     * Same conversion as the five-argument overload, with two differences: name_7 and name_10 are
     * always read, and the combined name_4_5 and name_2_51 fields are not computed.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {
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

            try {
                List<HashMap> name_33 = new ArrayList<HashMap>();
                JSONArray smallJson = new JSONArray();   //解析json数组
                if (!data.getJSONObject(i).isNull("name_33")) {
                    smallJson = data
                            .getJSONObject(i).getJSONArray(
                                    "name_33");
                    name_33 = JSON.parseArray(
                            smallJson.toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;


                List<HashMap> name_36 = new ArrayList<HashMap>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    JSONArray smallJson2;
                    smallJson2 = data
                            .getJSONObject(i).getJSONArray(
                                    "name_36");
                    name_36 = JSON.parseArray(
                            smallJson2.toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;


                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString() ;

                } else {
                    bigItem.func_value_field = "";
                }


                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson3 = data
                            .getJSONObject(i).getJSONArray("func_value");

                    for (int y = 0; y < smallJson3.length(); y++) {
                        bigItem.func_value.add(smallJson3.getString(y));
                    }
                }


                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson4 = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson4.length(); y++) {
                        bigItem.func_value_name.add(smallJson4.getString(y));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(bigItem);
        }

    }

    /**
     * Builds the single header item of row i. Plain fields come from the row map, and func_value
     * and func_value_name are read from the field data at index i, so data must still be the array
     * behind the map. The header goes to firstlist index 0, which AddViewFirst and SetViewBack
     * read.
     */
    private void SetFisrt(int i,HashMap contenthashMaps,List<MallFirstData> list) {
        MallFirstData bigItem = new MallFirstData();
        if(contenthashMaps.get("id")!=null)bigItem.id = contenthashMaps.get("id").toString();else bigItem.id="";
        if(contenthashMaps.get("space_colour")!=null)bigItem.space_colour = contenthashMaps.get("space_colour").toString();else bigItem.space_colour="";
        if(contenthashMaps.get("param_sort_value")!=null)bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();else bigItem.param_sort_value="";
        if(contenthashMaps.get("menu_icon_label")!=null)bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();else bigItem.menu_icon_label="";
        if(contenthashMaps.get("menu_back_label")!=null)bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();else bigItem.menu_back_label="";
        if(contenthashMaps.get("menu_icon_url_open")!=null){
            bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        }else bigItem.menu_icon_url="";
        if(contenthashMaps.get("func_type")!=null)bigItem.func_type = contenthashMaps.get("func_type").toString();else bigItem.func_type="";
        if(contenthashMaps.get("menu_back_url_open")!=null)bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();else bigItem.menu_back_url="";
        // AddViewFirst parses this with Integer.parseInt, so a missing key, stored as "", makes
        // that parse throw.
        if(contenthashMaps.get("space_length")!=null)bigItem.space_length = contenthashMaps.get("space_length").toString();else bigItem.space_length="";

        if(contenthashMaps.get("func_no")!=null)bigItem.func_no = contenthashMaps.get("func_no").toString();else bigItem.func_no="";
        if(contenthashMaps.get("func_key")!=null)
            bigItem.func_key = contenthashMaps.get("func_key").toString();else bigItem.func_key="";
        if(contenthashMaps.get("name")!=null)bigItem.name = contenthashMaps.get("name").toString();else bigItem.name="";
        if (contenthashMaps.get("title") != null)bigItem.title = contenthashMaps.get("title").toString();else bigItem.title="";
        if (contenthashMaps.get("str_more") != null)bigItem.str_more = contenthashMaps.get("str_more").toString();else bigItem.str_more="";
        try {
            if(!data.getJSONObject(i).isNull("func_value")){
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for(int y=0;y<smallJson.length();y++){
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }
            if(!data.getJSONObject(i).isNull("func_value_name")) {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value_name.add(smallJson.getString(y));
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(bigItem);
    }
    /**
     * Builds the pinned tab-strip section with StickyLayoutHelper. Each bind draws the header
     * without adding to topHeight2, rebuilds TopList and a new tab adapter from mlist, selects tab
     * 0 and stores that tab's id for paging. Tapping tab i moves the selection, resets page,
     * stores the id, sets Type from that item's next_param_sort_value and sends mode "3".
     */
    private void intview2(final int layout, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final int poition, final int viewTypeItem){
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new StickyLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int pos) {
                super.onBindViewHolder(holder, pos);
                RelativeLayout view =  holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                // false keeps the pinned header's height out of topHeight2, which measures
                // scrollable content only.
                AddViewFirst(firstlist,view,false);
                // TopList is a field, so it is cleared before each bind fills it again from mlist.
                if(mlist.size()>0) {
                    TopList.clear();
                    for (int i = 0; i < mlist.size(); i++) {
                        bigItem = new Tab5TopData();
                        bigItem.sort_name = mlist.get(i).name;
                        bigItem.viewType = 8;
                        bigItem.id = mlist.get(i).id;
                        TopList.add(bigItem);
                    }
                    final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                    final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
                    topAdapter.setData(TopList);
                    recyclerView.setAdapter(topAdapter);
                    topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            // The selection highlight moves first, and the strip then scrolls
                            // toward the tapped tab.
                            topAdapter.setSelectedPosition(i);
                            linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                            page = 1;
                            app_menu_shop_company_id = TopList.get(i).id;
                            // Emptied before the request. Message 3 later assigns a new list built
                            // from the response.
                            mlistsp.clear();
                            // The tab's next_param_sort_value must be numeric for this parse to
                            // succeed. It decides both the item view type and the layout used by
                            // message 3.
                            Type=Integer.parseInt(mlist.get(i).next_param_sort_value);
                            AppMenuShopCompanyShow("3",app_menu_shop_company_id);
                        }
                    });
                    // Each bind selects tab 0 and sets the paging id back to tab 0's id.
                    topAdapter.setSelectedPosition(0);
                    app_menu_shop_company_id = TopList.get(0).id;
                }
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    /**
     * Sizes the section background to the screen width and the given height with 20 px side
     * margins. Without a URL it loads a local drawable named by menu_back_label. Rows of kind "15"
     * use a different placeholder while the network image loads.
     */
    private  void SetViewBack(List<MallFirstData> firstlist,View view,int hight){
        RelativeLayout rlimgback = view.findViewById(R.id.imgback);
        ImageView imgback = rlimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback =
                (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);
        if(firstlist.get(0).menu_back_url.equals("")){
            SetLocalImg(imgback,firstlist.get(0).menu_back_label);
        } else if(firstlist.get(0).param_sort_value.equals("15")){
            SetNetwork(R.drawable.a7050012,getWindowsWidth(),hight,firstlist.get(0).menu_back_url,imgback);
        }else{
            SetNetwork(R.drawable.alltransparent,getWindowsWidth(),hight,firstlist.get(0).menu_back_url,imgback);
        }
    }
    /**
     * Draws a section's common parts: an optional spacer of space_length pixels tinted with the
     * drawable named by space_colour, and a title bar that is hidden when title, icon URL and icon
     * label are all empty. It then measures the whole section, optionally adds that height to
     * topHeight2, and sizes the background to the height minus the spacer.
     */
    private  void AddViewFirst(final List<MallFirstData> firstlist,View view,boolean istopHeight2){
        int space_length=Integer.parseInt(firstlist.get(0).space_length);
        if(space_length>0) {
            RelativeLayout scline = view.findViewById(R.id.scline);
            ImageView linetop = scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone =
                    (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            // space_colour is used as a drawable resource name, found by reflection in
            // SetLocalImg.
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }
        RelativeLayout sc_top = view.findViewById(R.id.sc_top);
        RelativeLayout rl = sc_top.findViewById(R.id.rl);
        // Without a title, an icon URL or an icon label there is nothing to show in the bar, so it
        // is hidden and its tap handler is not set.
        if(firstlist.get(0).title.equals("")&&firstlist.get(0).menu_icon_url.equals("")&&firstlist.get(0).menu_icon_label.equals("")){
            rl.setVisibility(View.GONE);
        }else {
            TextView tv1 = sc_top.findViewById(R.id.tv1);
            TextView tv2 = sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three = sc_top.findViewById(R.id.ll_three);
            LinearLayout line = sc_top.findViewById(R.id.line);
            RelativeLayout.LayoutParams indicateParamsimgicon =
                    (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // Example: on a 1080 px wide screen the bar and its icon are 1080/7 = 154 px tall.
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);
            // The line next to the title shows only when there is a title.
            if (firstlist.get(0).title.equals("")) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams indicateParamsone =
                    (RelativeLayout.LayoutParams) rl.getLayoutParams();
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
                // Example at 1080 px: the icon loads at 154 × 4 = 616 by 154 px, with the integer
                // division done before the multiply.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }
            // Tapping the title bar runs the header item's own action through ItemOnClick.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key, firstlist.get(0).func_value, firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }
        RelativeLayout allrl = view.findViewById(R.id.allrl);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold. With AT_MOST the section
        // reports its natural wrapped size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                (1 << 30) - 1, View.MeasureSpec.AT_MOST
        );
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                (1 << 30) - 1, View.MeasureSpec.AT_MOST
        );
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        if(istopHeight2) {
            // Only sections that scroll with the content add their height here, and they add it on
            // every bind.
            topHeight2 += allrl.getMeasuredHeight();
        }
        // Example: a measured height of 600 px with a 20 px spacer gives a 580 px background.
        SetViewBack(firstlist,view,(allrl.getMeasuredHeight()-space_length));
    }
    /**
     * Builds a notice section as a flipper. Each bind sizes the flipper, draws the header (counted
     * in topHeight2), then rebuilds one viewflipper_item per notice with its text, a 50×50 image
     * or local label image, and a tap handler. The flipper is stored in the field so onDestroy can
     * stop it.
     */
    private void AddViewbanner2(final int layout, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition, final int viewTypeItem){
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int pos) {
                super.onBindViewHolder(holder, pos);
                RelativeLayout banner =  holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(banner);
                viewFlipper=banner.findViewById(R.id.viewFlipper);
                 // Flipping starts automatically only when there is more than one notice to show.
                 if(mlist.size()>1) {
                     viewFlipper.setAutoStart(true);
                 }else{
                     viewFlipper.setAutoStart(false);
                 }
                RelativeLayout.LayoutParams indicateParams =
                            (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
                    indicateParams.width = getWindowsWidth();
                    // Example: at 1080 px the flipper is 1080/8 = 135 px tall.
                    indicateParams.height = getWindowsWidth() / 8;
                    indicateParams.setMargins(20, 0, 20, 0);
                    viewFlipper.setLayoutParams(indicateParams);

                AddViewFirst(firstlist,banner,true);
                // The flipper is cleared before the child views are added, so a rebind shows each
                // notice once.
                viewFlipper.removeAllViews();
                for(int i=0;i<mlist.size();i++) {
                    View inflate = View.inflate(act, R.layout.viewflipper_item, null);
                    ScreenAdapterTools.getInstance().loadView(inflate);
                    TextView tvtext_notice = inflate.findViewById(R.id.text_notice);
                    tvtext_notice.setText(mlist.get(i).name);
                    ImageView img = (ImageView) inflate.findViewById(R.id.img);
                    if(mlist.get(i).menu_back_url.equals("")){
                        SetLocalImg(img,mlist.get(i).menu_back_label);
                    }else {
                        SetNetwork(R.drawable.tab1_noticeimg,50,50,mlist.get(i).menu_back_url.toString(),img);
                    }
                    LinearLayout ll_notice = inflate.findViewById(R.id.ll_notice);
                    // A final copy of the loop index, so that each click handler opens its own
                    // notice.
                    final int finalI = i;
                    ll_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ItemOnClick(mlist.get(finalI), mlist.get(finalI).func_no, mlist.get(finalI).func_key, mlist.get(finalI).func_value, mlist.get(finalI).func_value_name,mlist.get(finalI).name,mlist.get(finalI).id);
                        }
                    });
                    viewFlipper.addView(inflate);
                }
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    // Builds the banner section adapter; the banner's item layout and sizes depend on type.
    private void AddViewbanner(final int layout, final List<BannerBean1> mListForB, final int type, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition, final int viewTypeItem) {
        final BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout banner = holder.getView(R.id.allrl);
                BannerView2 bannerview = banner.findViewById(R.id.bannerview);
                // The banner is registered on every bind, with autoplay allowed only for more than
                // one slide. Registrations pile up across rebinds until ClearBanner runs on
                // refresh.
                if (mListForB.size() > 1) {
                    AddBanner(true, bannerview, poition);
                } else {

                    AddBanner(false, bannerview, poition);

                }


                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
                // Sizes the banner by type at a 1080 px width: type 2 is 1080×1080; types 0 and 1
                // are 1040 wide by 1040*3/7 = 445; types 3 and 5 are full width by 333*72/55 =
                // 435; types 4 and 6 are full width by 245*56/39 = 351; type 7 is 1040 by 130.
                // Integer division is applied at each step.
                if (type == 2) {
                    indicateParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

                    indicateParams.height = getWindowsWidth();
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 0 || type == 1) {
                    indicateParams.width = getWindowsWidth() - 40;

                    indicateParams.height = (getWindowsWidth() - 40) * 3 / 7;
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 3 || type == 5) {
                    indicateParams.width = getWindowsWidth();

                    indicateParams.height = (getWindowsWidth() - 80) / 3  * 72 / 55;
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
                // The header is drawn after the banner is sized, so the measured section height
                // includes the banner.
                AddViewFirst(firstlist, banner, true);
                // The callback fills each slide view by type. Full-image and notice slides act on
                // the mlist item at the slide's index, while cell slides build their own item list
                // from list_1.
                bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                    @Override
                    public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                        // Type 2 loads the cover as a full-width square, and tapping it opens the
                        // matching mlist item.
                        if (type == 2) {
                            ImageView simpleDraweeView = view.findViewById(R.id.img);
                            SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);
                            RelativeLayout banner = view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,mlist.get(bannerBean1.getPoition()).name
                                            ,mlist.get(bannerBean1.getPoition()).id
                                    );
                                }
                            });
                        } else if (type == 0 || type == 1) {
                            // Types 0 and 1 load the cover at the banner's size, for example
                            // 1040×445 at 1080 px.
                            ImageView simpleDraweeView = view.findViewById(R.id.img);
                            SetNetwork(R.drawable.scimg1h3, getWindowsWidth() - 40, (getWindowsWidth() - 40) * 3 / 7, bannerBean1.getCover(), simpleDraweeView);
                            RelativeLayout banner = view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,mlist.get(bannerBean1.getPoition()).name
                                            ,mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        } else if (type == 3 || type == 5) {
                            // Types 3 and 5 lay out three cells per slide. Each cell is
                            // (width-80)/3 wide and 72/55 of that tall, and the icon is 4/5 of the
                            // cell for type 3 or the full cell for type 5. Example at 1080 px: a
                            // 333×435 cell with a 266 px icon for type 3.
                            LinearLayout sc_bannerview2_spone = view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = view.findViewById(R.id.sc_bannerview2_spthree);
                            RelativeLayout ll_one = sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = sc_bannerview2_spthree.findViewById(R.id.ll_one);
                            FrameLayout ll_img1 = sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = sc_bannerview2_spthree.findViewById(R.id.ll_img1);


                            ImageView img1 = sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = sc_bannerview2_spthree.findViewById(R.id.img1);
                            ImageView img1_1 = sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = sc_bannerview2_spthree.findViewById(R.id.img1_1);
                            ImageView imgback1 = sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = sc_bannerview2_spthree.findViewById(R.id.imgback1);

                            TextView tv1 = sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = sc_bannerview2_spthree.findViewById(R.id.tv1);


                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            indicateParamsone.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsone.height = (getWindowsWidth() - 80) / 3  * 72 / 55;
                            indicateParamsone.setMargins(0, 0, 0, 0);
                            ll_one.setLayoutParams(indicateParamsone);
                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback1.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);
                            imgback1.setLayoutParams(indicateParamsimgback1);


                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);
                            ll_img1.setLayoutParams(indicateParamsrl1);

                            if (type == 3) {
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
                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing1_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);
                            img1_1.setLayoutParams(indicateParamsing1_1);


                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth() - 80) / 3;
                            indicateParamstow.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamstow.setMargins(0, 0, 0, 0);
                            ll_tow.setLayoutParams(indicateParamstow);

                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback2.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);
                            imgback2.setLayoutParams(indicateParamsimgback2);


                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl2.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);
                            ll_img2.setLayoutParams(indicateParamsrl2);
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
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing2_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);
                            img2_1.setLayoutParams(indicateParamsing2_1);

                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsthree.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsthree.setMargins(0, 0, 0, 0);
                            ll_three.setLayoutParams(indicateParamsthree);
                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback3.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);
                            imgback3.setLayoutParams(indicateParamsimgback3);


                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl3.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);
                            ll_img3.setLayoutParams(indicateParamsrl3);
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
                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing3_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);
                            img3_1.setLayoutParams(indicateParamsing3_1);

                            // A local list that shadows the field. It holds this slide's list_1
                            // entries, and the cell click handlers capture it.
                            List<MallFirstData> mlistsp = new ArrayList<>();
                            try {
                                List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);

                                SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);

                                // The entry count decides how many cells are shown. Unused cells
                                // become invisible and lose their click listeners, so a recycled
                                // slide view cannot open another slide's item. A count of zero or
                                // more than three matches no branch, so no cell is filled or
                                // changed.
                                if (mlistsp.size() == 1) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    // The _1 overlay image loads from menu_active_url_open with a
                                    // transparent placeholder, on top of the icon.
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setVisibility(LinearLayout.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(LinearLayout.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setVisibility(LinearLayout.VISIBLE);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name
                                                    ,mlistsp.get(1).id
                                            );
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(  mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if(  mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                                    ll_three.setVisibility(LinearLayout.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setVisibility(LinearLayout.VISIBLE);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name
                                                    ,mlistsp.get(1).id
                                            );
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(  mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if(  mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);

                                    ll_three.setVisibility(LinearLayout.VISIBLE);
                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,mlistsp.get(2).name
                                                    ,mlistsp.get(2).id
                                            );
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if(  mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,  mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if(  mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(2).menu_active_url_open.toString(), img3_1);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else if (type == 4 || type == 6) {
                            // Types 4 and 6 lay out four cells per slide. Each cell is
                            // (width-100)/4 wide and 56/39 of that tall, and the icon is 4/5 of
                            // the cell for type 4 or the full cell for type 6. Example at 1080 px:
                            // a 245×351 cell with a 196 px icon for type 4.
                            LinearLayout sc_bannerview2_spone = view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = view.findViewById(R.id.sc_bannerview2_spthree);
                            LinearLayout sc_bannerview2_spfour = view.findViewById(R.id.sc_bannerview2_spfour);
                            RelativeLayout ll_one = sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = sc_bannerview2_spthree.findViewById(R.id.ll_one);
                            RelativeLayout ll_four = sc_bannerview2_spfour.findViewById(R.id.ll_one);

                            ImageView imgback1 = sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = sc_bannerview2_spthree.findViewById(R.id.imgback1);
                            ImageView imgback4 = sc_bannerview2_spfour.findViewById(R.id.imgback1);

                            FrameLayout ll_img1 = sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                            FrameLayout ll_img4 = sc_bannerview2_spfour.findViewById(R.id.ll_img1);

                            ImageView img1 = sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = sc_bannerview2_spthree.findViewById(R.id.img1);
                            ImageView img4 = sc_bannerview2_spfour.findViewById(R.id.img1);

                            ImageView img1_1 = sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = sc_bannerview2_spthree.findViewById(R.id.img1_1);
                            ImageView img4_1 = sc_bannerview2_spfour.findViewById(R.id.img1_1);

                            TextView tv1 = sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = sc_bannerview2_spthree.findViewById(R.id.tv1);
                            TextView tv4 = sc_bannerview2_spfour.findViewById(R.id.tv1);


                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            indicateParamsone.width = (getWindowsWidth() - 100) / 4;

                            indicateParamsone.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsone.setMargins(0, 0, 0, 0);
                            ll_one.setLayoutParams(indicateParamsone);
                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;

                            indicateParamsimgback1.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);
                            imgback1.setLayoutParams(indicateParamsimgback1);

                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);
                            ll_img1.setLayoutParams(indicateParamsrl1);
                            if (type == 4) {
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
                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);
                            img1_1.setLayoutParams(indicateParamsing1_1);

                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth() - 100) / 4;
                            indicateParamstow.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamstow.setMargins(0, 0, 0, 0);
                            ll_tow.setLayoutParams(indicateParamstow);

                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback2.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);
                            imgback2.setLayoutParams(indicateParamsimgback2);


                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl2.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);
                            ll_img2.setLayoutParams(indicateParamsrl2);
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
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing2_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);
                            img2_1.setLayoutParams(indicateParamsing2_1);

                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsthree.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsthree.setMargins(0, 0, 0, 0);
                            ll_three.setLayoutParams(indicateParamsthree);
                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback3.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);
                            imgback3.setLayoutParams(indicateParamsimgback3);


                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl3.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);
                            ll_img3.setLayoutParams(indicateParamsrl3);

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

                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing3_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);
                            img3_1.setLayoutParams(indicateParamsing3_1);


                            LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                            indicateParamsfour.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsfour.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsfour.setMargins(0, 0, 0, 0);
                            ll_four.setLayoutParams(indicateParamsfour);
                            RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                            indicateParamsimgback4.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback4.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback4.setMargins(0, 0, 0, 0);
                            imgback4.setLayoutParams(indicateParamsimgback4);


                            RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                            indicateParamsrl4.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl4.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl4.setMargins(0, 0, 0, 0);
                            ll_img4.setLayoutParams(indicateParamsrl4);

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

                            FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                            indicateParamsing4_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing4_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing4_1.setMargins(0, 0, 0, 0);
                            img4_1.setLayoutParams(indicateParamsing4_1);
                            // As in the three-cell case, this local list holds the slide's list_1
                            // entries and shadows the field.
                            List<MallFirstData> mlistsp = new ArrayList<>();
                            try {
                                List<HashMap> smallhashMaps =
                                        JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);

                                SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);

                                // Counts from 1 to 4 fill that many cells and hide the rest. Any
                                // other count matches no branch.
                                if (mlistsp.size() == 1) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);

                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setVisibility(LinearLayout.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(LinearLayout.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(LinearLayout.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);

                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setVisibility(LinearLayout.VISIBLE);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name
                                                    ,mlistsp.get(1).id
                                            );
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);

                                    if(  mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if(  mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);

                                    ll_three.setVisibility(LinearLayout.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(LinearLayout.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);

                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setVisibility(LinearLayout.VISIBLE);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name
                                                    ,mlistsp.get(1).id
                                            );
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);

                                    if(  mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if(  mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);

                                    ll_three.setVisibility(LinearLayout.VISIBLE);
                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,mlistsp.get(2).name
                                                    ,mlistsp.get(2).id
                                            );
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);

                                    if(  mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,  mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if(  mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);

                                    ll_four.setVisibility(LinearLayout.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 4) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);

                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setVisibility(LinearLayout.VISIBLE);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name
                                                    ,mlistsp.get(1).id
                                            );
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);

                                    if(  mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if(  mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);

                                    ll_three.setVisibility(LinearLayout.VISIBLE);
                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,mlistsp.get(2).name
                                                    ,mlistsp.get(2).id
                                            );
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);

                                    if(  mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,  mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if(  mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);

                                    ll_four.setVisibility(LinearLayout.VISIBLE);
                                    ll_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(3), mlistsp.get(3).func_no, mlistsp.get(3).func_key, mlistsp.get(3).func_value, mlistsp.get(3).func_value_name,mlistsp.get(3).name
                                                    ,mlistsp.get(3).id
                                            );
                                        }
                                    });
                                    tv4.setText(mlistsp.get(3).name);

                                    if(  mlistsp.get(3).menu_icon_url.equals("")){
                                        SetLocalImg(img4,  mlistsp.get(3).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(3).menu_icon_url.toString(), img4);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(3).menu_icon_url.toString(), img4);
                                        }
                                    }
                                    if(  mlistsp.get(3).menu_back_url.equals("")){
                                        SetLocalImg(imgback4, mlistsp.get(3).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(3).menu_back_url.toString(), imgback4);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(3).menu_active_url_open.toString(), img4_1);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else if (type == 7) {

                            // Type 7 shows one notice line per slide: a 50×50 cover, the slide
                            // title and a row sized (width-40) by (width-40)/8.
                            ImageView simpleDraweeView = view.findViewById(R.id.img);
                            SetNetwork(R.drawable.tab1_noticeimg, 50, 50, bannerBean1.getCover(), simpleDraweeView);
                            TextView text_notice = view.findViewById(R.id.text_notice);
                            text_notice.setText(bannerBean1.getTitle());
                            LinearLayout ll_notice = view.findViewById(R.id.ll_notice);
                            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll_notice.getLayoutParams();
                            indicateParams.width = getWindowsWidth() - 40;
                            indicateParams.height = (getWindowsWidth() - 40) / 8;
                            indicateParams.setMargins(0, 0, 0, 0);
                            ll_notice.setLayoutParams(indicateParams);
                            ll_notice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,mlist.get(bannerBean1.getPoition()).name
                                            ,mlist.get(bannerBean1.getPoition()).id
                                    );
                                }
                            });
                        }
                    }
                });
                // The cell types and the notice type each set their own page layout. Types 0, 1
                // and 2 keep the banner's default layout.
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
                // refresh_time is in seconds. Example: "3" gives a 3000 ms delay, and "0" or ""
                // falls back to 5000 ms.
                if (!firstlist.get(0).refresh_time.equals("0") && !firstlist.get(0).refresh_time.equals("")) {
                    bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);
                } else {
                    bannerview.setDelayTime(5000);
                }


                bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
                bannerview.setIndicatorMargin(10);
                // Cell banners and the type-1 banner draw no page indicator, and the other types
                // get a 40×40 one.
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
                bannerview.setSpeend(150);
                bannerview.setListData(mListForB, "");
                // Playback is paused straight after start. It resumes only when the visibility
                // helper reports this section entering the screen or a scroll returns above
                // topHeight2.
                bannerview.start();
                bannerview.pauseAutoPlay();

            }


        };

        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    /**
     * Builds a grid section with num columns and a reduce of 0. Tapping item i runs that item's
     * action, and the header is drawn last so its measurement includes the filled grid.
     */
    private void AddViewFiveAndFour( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final int num, final  int poition,final int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                final RelativeLayout layout1=(RelativeLayout)view.findViewById(R.id.allrl);

                // A new layout manager and adapter are created on every bind, so a rebind always
                // shows the current mlist.
                GridLayoutManager layoutManager = new GridLayoutManager(act,num);
                recyclerView.setLayoutManager(layoutManager);


                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num, 0);

                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    /**
     * Builds a three-column grid with a reduce of 80, for row kind "5". Unlike its sibling
     * methods, it passes viewTypeItem rather than the row index as the last argument of
     * BaseDelegateAdapter.
     */
    private void AddViewThree( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final  int poition,final int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,viewTypeItem) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                final RelativeLayout layout1=(RelativeLayout)view.findViewById(R.id.allrl);

                GridLayoutManager layoutManager = new GridLayoutManager(act,3);
                recyclerView.setLayoutManager(layoutManager);


                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),3, 80);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);

            }
        };
        mAdapters.add(bannerAdapter);
        AddView( poition);
    }
    /**
     * Builds a grid of num columns whose item adapter receives mreduce. Row kinds "11" and "29"
     * use 4 and 100, and "16" and "30" use 3 and 80.
     */
    private void AddViewFourOrThree( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final int num, final int mreduce, final int poition,
                                    final  int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);

                GridLayoutManager layoutManager = new GridLayoutManager(act,num);
                recyclerView.setLayoutManager(layoutManager);


                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num, mreduce);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    /**
     * Builds a horizontal strip whose height follows the screen width. Its adapter is created with
     * 4 and a reduce of 80.
     */
    private void AddViewH( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final int poition,
                           final int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);


                // 横向列表的高度按屏幕宽度计算
                RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                // Example at 1080 px: (1000/24) = 41, then 41*7*11/8 = 394 px, with integer
                // division at each step.
                indicateParams1.height =   ((getWindowsWidth()-80)/24*7*11/8);
                indicateParams1.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(indicateParams1);


                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);


                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),4, 80);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);


            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    /**
     * Builds a section whose item adapter receives num and reduce. Two-wide sections use a fixed
     * grid, and wider ones use WrapLayoutManager with auto-measure on, so rows wrap to their
     * content.
     */
    private void AddViewTowThreeFour( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final  int num, final  int reduce, final  int poition, final int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                final RelativeLayout layout1=(RelativeLayout)view.findViewById(R.id.allrl);
                if(num==2) {
                    GridLayoutManager layoutManager = new GridLayoutManager(act, num);
                    recyclerView.setLayoutManager(layoutManager);
                }else{

                    WrapLayoutManager layout=new WrapLayoutManager();
                    layout.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(layout);

                }

                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num, reduce);

                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {

                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    /**
     * Builds a vertical list section. Its adapter is created with 0 columns and 0 reduce, and the
     * header is added after filling.
     */
    private void AddViewGuanggao( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final  int poition,final  int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                final RelativeLayout layout1=(RelativeLayout)view.findViewById(R.id.allrl);


                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
                //设置垂直
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);




                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),0, 0);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    /**
     * Builds the pageable bottom list for the last row. The bind stores the RecyclerView, divider
     * and a new adapter in fields so that messages 3 and 4 can replace or extend its items later.
     * The header is not counted in topHeight2, and taps read the mlistsp field, which is the same
     * list passed in as mlist.
     */
    private void SetSpList( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final int type, final int reduce, final int poition,
                           final   int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);

                AddViewFirst(firstlist,view,false);
                recyclerView_sp = (RecyclerView) view.findViewById(R.id.recyclerView);
                recyclerView_spline = (TextView) view.findViewById(R.id.recyclerView_spline);
                // The layout choice matches the one in handler message 3, so a tab switch and a
                // rebind show the same arrangement for the same type.
                if (type == 20 || type == 44) {
                    recyclerView_spline.setVisibility(View.GONE);
                    recyclerView_sp.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    //设置垂直
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);

                }
                // Each bind replaces the field with a new adapter. Earlier instances are no longer
                // updated by messages 3 and 4.
                adaptersp = new MoBanAdapter(act, getWindowsWidth(),contentListsp.size(),reduce);
                adaptersp.setData(mlist);




                recyclerView_sp.setAdapter(adaptersp);
                adaptersp.replaceData(mlist);
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlistsp.get(i),mlistsp.get(i).func_no,mlistsp.get(i).func_key,mlistsp.get(i).func_value,mlistsp.get(i).func_value_name,mlistsp.get(i).name,mlistsp.get(i).id);
                    }
                });



            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    /**
     * Builds a list section for a list-kind row that is not last. Unlike SetSpList, its header
     * counts toward topHeight2, its adapter is local, and its taps index the row's own mlist.
     */
    private void AddViewSp( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final int type, final int reduce, final int poition,
                           final   int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);

                AddViewFirst(firstlist,view,true);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                final RelativeLayout layout1=(RelativeLayout)view.findViewById(R.id.allrl);

                // Types 20 and 44 use a two-column staggered grid. Every other type gets a
                // vertical single column.
                if (type == 20 || type == 44) {
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                } else {
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    //设置垂直
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManagerSP);

                }
                final MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),0,reduce);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {

                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });

            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    // 最后一个位置添加后才统一设置所有适配器
    private void AddView(final int poition) {

        // Sections are created in row order, so when the last row's section arrives mAdapters
        // holds every section built. Example: with 5 rows the adapters are installed when position
        // 4 is added. A row that builds no section leaves the others waiting.
        if((finalHashMaps.size()-1)==poition)
        {
            delegateAdapter.setAdapters(mAdapters);

            // The overlay image becomes transparent once the sections are in place, and refresh
            // sets it back.
            img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));

        }

    }



    /**
     * Routes a tap by func_no. Four codes open a specific screen after setting the global fields
     * it reads. Any other code copies func_method, func_method_url and func_value_field into
     * AllSanpDate and hands a Tab1RecyclerViewData to AllMenu. Every route then pauses all
     * banners.
     */
    private void ItemOnClick(MallFirstData mlist,String func_no,String func_key, List<String> func_value,List<String> func_value_name,String name, String id) {

        if (func_no.equals("2015")) {//微商城商品详情
                // The company id is cleared and the first func_value becomes the product id, so
                // this route needs at least one func_value element.
                AllSanpDate.app_menu_shop_company_id="";
                ChatInterfaceData.Szsy_PublishGoodsid=func_value.get(0);
                StartActivityForResult(SPDetails_.class, "SPListApp");
        }else    if (func_no.equals("2032")) {//微商城商品分类

                // The tapped item's id becomes the global company id read by the opened list
                // screen.
                AllSanpDate.app_menu_shop_company_id=id;
                StartActivityForResult(SPListApp.class, "SPListApp");


        } else  if (func_no.equals("2036")) {//店铺商品分类

                // The list state in SPListData and AllSanpDate is reset before this tap's values
                // are recorded.
                SPListData.id="-100";
                AllSanpDate.SPListActivity="fragment1";
                AllSanpDate.SavelistData.clear();
                SPListData.sort_id.clear();
                if ((func_value.size() > 0)) {
                    for (int y = 0; y < func_value.size(); y++) {
                        SPListData.sort_id.add(func_value.get(y));
                        // Every func_value becomes a sort id, but setsplistpopuTopdata clears
                        // TopmLinkedList on each call. Example: ["a","b"] leaves sort_id [a, b]
                        // and a single top node with id "b".
                        setsplistpopuTopdata(func_value.get(y), "");
                    }
                }

               AllSanpDate.app_menu_shop_company_id=id;
               // Only set when func_value holds at least one element.
               if (func_value.size() > 0) {
                   AllSanpDate.SpClassificationsort_up_id=func_value.get(0);
               }
               StartActivityForResult(SpClassificationNoTop.class, "SPListApp");


        }else  if (func_no.equals("9101")) {//轮播网页

                // The first func_value is used as the page address, so this route also needs at
                // least one element.
                MallData.MallwebUrl=func_value.get(0);
                StartActivityForResult(MallWeb.class, "MallWeb");

        }else {
            try {
                AllSanpDate.func_method=mlist.func_method;
                AllSanpDate.func_method_url= mlist.func_method_url;
                AllSanpDate.func_value_field= mlist.func_value_field;
                Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                item.func_no=mlist.func_no;
                item.name=mlist.name;
                // For these two codes the item's id becomes the key. Every other code uses the
                // item's label_key.
                if (item.func_no.equals("M1007")||item.func_no.equals("2083")) {
                    item.key =id;
                }else{
                    item.key =mlist.label_key;
                }
                // The catch is needed because AllMenu can throw JSONException, while building the
                // item above cannot.
                AllMenu(item,"SPDetails",0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after every route, so banners stop while another screen or menu action takes over.
        bannerpauseAutoPlay(-1);
    }

    /**
     * Sets the global title name and id, then replaces TopmLinkedList's contents with one Node
     * built from them. The Node reports no parent and no ancestry, and answers false to both
     * parent and child.
     */
    private void setsplistpopuTopdata(final String id, final String name) {
        //设置标题返回数据
        AllSanpDate.VehicleTypeClassificationAddSpName=name;
        AllSanpDate.VehicleTypeClassificationAddSpid=id;
        AllSanpDate.TopmLinkedList.clear();
        Node m=new Node(){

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
            }};
        AllSanpDate.TopmLinkedList.add(m);
    }

    /**
     * Pixel width of the default display, read fresh on every call. All section, banner and image
     * sizes in this class are derived from it.
     */
    private int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return  dm.widthPixels;
    }
    private int getWindowsHight(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return  dm.heightPixels;
    }




    /**
     * The back key is consumed and closes through back(""), returning result code 20. Other keys
     * return false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控Back键
            back("");
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Rapid repeated taps on the back row are ignored, so back runs once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;

            case R.id.ll_top://搜索
                // Opens search with request code 100. onActivityResult uses that code to resume
                // the banner when search returns.
                Intent i = new Intent(act, PTSearch.class);
                startActivityForResult(i, 100);
                bannerpauseAutoPlay(-1);
                break;
        }
    }

    /**
     * Looks up a drawable named by the given string through reflection on R.drawable. Example:
     * "scimg3" loads R.drawable.scimg3. Any failure, including an unknown or empty name, shows
     * scimg1.
     */
    private void SetLocalImg(ImageView img,String name)
    {
        try {
            // 通过类加载的反射来拿到对应的属性
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // For a static field the argument to getInt is ignored, so passing the field's
                // name has no effect.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else
            {
                //图片不存在显示错误图片
                img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
            //图片不存在显示错误图片
            img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
        }
    }
    /**
     * Loads a URL with Glide, using the given drawable both as placeholder and as error image. A
     * positive width fixes the decode size and caches only the transformed result on disk.
     * Otherwise the image is loaded at its natural size without disk caching. Both paths skip the
     * memory cache.
     */
    private void SetNetwork(int placeholder,int overridew,int overrideh,String url,ImageView img) {
        //网络
        if (overridew>0)
        {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew,overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));
            Glide.with(act).load(url).apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        }else
        {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));
            Glide.with(act).load(url).apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }
    }
    //添加轮播控件
    private void AddBanner(boolean b,BannerView2 bannerview,int poition)
    {
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);
        poitions.add(poition);
    }
    //清空轮播数据
    private void ClearBanner()
    {
        // All three lists are cleared together so their indexes stay aligned.
        Booleanbannerviews.clear();
        bannerviews.clear();
        poitions.clear();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Every registered banner is released, including duplicate registrations from rebinds.
        // Only the most recent flipper is stopped.
        bannerreleaseBanner();
        if (viewFlipper!=null)
        {viewFlipper.stopFlipping();}
    }
    private void bannerreleaseBanner()
    {
        for (int i=0;i<bannerviews.size();i++)
        {
            bannerviews.get(i).releaseBanner();
        }
    }
    /**
     * A value of 0 or more pauses that single index in bannerviews. -1 pauses every banner,
     * single-slide ones included. Any other negative value, such as -2, does nothing.
     */
    private void bannerpauseAutoPlay(int poition)
    {
        if (poition>=0)
        {
            bannerviews.get(poition).pauseAutoPlay();
        }else if (poition==-1)
        {   for (int i=0;i<bannerviews.size();i++)
           {
               bannerviews.get(i).pauseAutoPlay();
           } }
    }
    /**
     * A value of 0 or more resumes that banner even if it has only one slide, while -1 resumes
     * only multi-slide banners. Example: bannerpoition -2 after every banner has left the screen
     * resumes nothing.
     */
    private void bannercontinueAutoPlay(int poition)
    {
        if (poition>=0)
        {
            bannerviews.get(poition).continueAutoPlay();
        }else if (poition==-1)
        {
            for (int i=0;i<bannerviews.size();i++) {
                if (Booleanbannerviews.get(i)) {
                    bannerviews.get(i).continueAutoPlay();
                }
            } }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from search (request 100) that carries data resumes the banner, and it
        // does so through the handler with message 5.
        if (requestCode == 100 && data != null) {
            handler.sendEmptyMessage(5);
        }
    }}
