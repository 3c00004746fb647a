/*
 * Builds a server-configured promotion page as a vertical stack of sections, followed by a product
 * list that can switch tabs and load further pages. A POST for the selected menu id returns a data
 * array; the Handler turns each reply into view work on the activity's thread, where GetData walks
 * the sections and SetViewData dispatches on each param_sort_value to a builder. Each builder
 * fills a header entry through SetFisrt and item entries through SetDataSecond, then places its
 * view into adapter2 at the section's position. The builders share topHeight2, a running height
 * that defers sections beyond the first screen by about a second and decides when the sticky tab
 * strip appears. When the last section is a product-list type, it feeds mlistsp and adaptersp,
 * which tab clicks and load-more later refill or extend; every banner is kept in two parallel
 * lists so banners can be paused, resumed and released together.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsyRvOneAdapter2;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.AddMbView;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.util.CenterLayoutManager;
import android.widget.FrameLayout;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.util.WrapLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PTSearch;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.ui.tab.MallActivity;
import com.yq008.ERP.util.ButtonUtils;
import java.lang.reflect.Field;

/**
 * Scroll offsets from RecyclerScrollView3 arrive through onScrollChanged, and taps on the back row
 * and the search bar arrive through onClick. Every other interaction is wired to anonymous
 * listeners created while the sections are built. The two interfaces are the only entry points
 * this class registers for itself; everything else reaches it through the Handler or through the
 * refresh and load-more listeners that intview installs.
 */
public class PromotionSecondLevel2 extends AbActivity1SetConfigUrl implements  View.OnClickListener ,RecyclerScrollView3.ScrollViewListener {
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout back;
    private RecyclerScrollView3 myScrollView;

    /**
     * Nothing in this class adds to this list, and it is read only in SetSpList. There, its size
     * is passed as the third argument to the product list's MoBanAdapter.
     */
    private final List<MallFirstData> contentListsp =new ArrayList<>();
    MallFirstData bigItemsp = null;

    private AddMbView addMbView;
    /**
     * Scratch slot reused while the tab strip is built. intview2 assigns a new Tab5TopData to it
     * for each tab before adding it to TopList, so after a build it refers to the last tab.
     */
    private Tab5TopData bigItem;
    /**
     * Overwritten by every SetNetwork call, so it only holds the Glide options of the most recent
     * image request and carries no state between loads.
     */
    RequestOptions options;
    /**
     * Created by the first intview2 call and then set on both the in-page tab row and the sticky
     * recyclerView9. Because both strips share this one adapter, a data swap or a selection change
     * shows in both.
     */
    private TabSzsy_TopAdapter topAdapter;

    /**
     * recyclerViewWW hosts every section as a header view of adapter2. recyclerView_sp is the
     * product list of the last section, kept as a field so message 3 can swap its layout manager
     * later. recyclerView9 is the sticky copy of the tab strip, shown or hidden by
     * onScrollChanged.
     */
    private RecyclerView recyclerViewWW, recyclerView_sp,recyclerView9;
    /**
     * Divider above the product list. It is shown for single-column layouts and hidden for the
     * two-column grid used when the type is 20, both in SetSpList and in message 3.
     */
    private TextView recyclerView_spline;
    private RelativeLayout sptop;
    private ImageView imgback2,imgsonback,img;
    private LinearLayout ll_top;//顶部布局
    /**
     * Sum of the measured heights of the sections laid out so far, excluding the product list
     * built through SetSpList. GetData compares it with the screen height to decide when to defer
     * sections, and onScrollChanged compares it with the scroll offset to decide when to show the
     * sticky strip. Message 2 resets it to zero before a rebuild.
     */
    private int topHeight2=0;//顶部布局高度
    /**
     * One entry per item of a param_sort_value "12" section, rebuilt from scratch on each intview2
     * call. An empty list keeps the sticky strip from being shown.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();

    /**
     * Load-more gate. onLoadMore clears it before asking for the next page, and any status 1 reply
     * sets it again. A status 0 reply leaves it cleared, so further load-more gestures only close
     * the footer and send no request.
     */
    boolean squareMore=true;//是否可以加载更多
    private int Width =0 ;

    /**
     * Parallel lists indexed together: entry k of Booleanbannerviews says whether banner k in
     * bannerviews has more than one page and may therefore resume autoplay. AddBanner appends to
     * both and ClearBanner empties both, which keeps the indexes aligned.
     */
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews=new ArrayList<>();


    /**
     * Page number of the product list. It is sent only with request types 3 and 4. A tab click and
     * message 2 set it back to 1, and load-more increments it before sending.
     */
    private int page = 1;
    /**
     * Menu id of the currently selected tab, set by intview2 and by tab clicks, and used for tab
     * and load-more requests. The first load and pull-to-refresh send the static
     * AllSanpDate.app_menu_shop_company_id instead.
     */
    private String app_menu_shop_company_id="";

    /**
     * Sets up the fixed parts of the screen, takes a private copy of the shared view pool, and
     * then asks for the menu with type "1". The reply's message 1 runs intview, which builds the
     * page, so none of the section views exist until that reply has been handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotionsecondleve2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();

        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout=(SmartRefreshLayout)findViewById(R.id.swiperefreshlayout);
        mrefreshfooter=(MRefreshFooter)findViewById(R.id.mrefreshfooter);
        img=(ImageView)findViewById(R.id.promotionsecondlevelimg);
        // Created before the first request because SetViewData uses it to inflate fresh section
        // layouts. Its results arrive later in OnInflateFinishedListener callbacks, not in the
        // order the sections were requested.
        asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(this);

        // Allview and Allviewid are parallel lists: the view at index z is the prebuilt layout for
        // the section id at index z. The copy gives this screen its own lists but holds the same
        // View objects as ProjectkeyData, which is why the builders check getParent() before
        // reusing a view.
        Allview.clear();
        Allviewid.clear();
        // The loop runs over ProjectkeyData.Allview's size and reads Allviewid by the same index,
        // so the two shared lists must have equal length or the loop throws.
        for(int i=0;i<ProjectkeyData.Allview.size(); i++){
            Allview.add(ProjectkeyData.Allview.get(i));
            Allviewid.add(ProjectkeyData.Allviewid.get(i));
        }
        // Type "1" marks the first load. On status 1 or status 0 the reply sends message 1, so
        // intview builds the whole page once.
        AppMenuShopCompanyShow("1", AllSanpDate.app_menu_shop_company_id);
    }
    //首页菜单信息
    private void AppMenuShopCompanyShow(String type, String app_menu_shop_company_id) {
        // Posts the menu request and routes the reply by type: "1" is the first build (message 1),
        // "2" a pull-to-refresh rebuild (message 2), and "3" (tab switch) and "4" (next page) both
        // send message 3, which appends the returned items to mlistsp. Any other type sends no
        // message. The ConfigUrl instance is not kept, so any effect comes from constructing it
        // with the public API URL before initParams builds the parameters.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenushopCompanyApi");
        // The parameter hides the field of the same name. For "1" and "2" callers pass the static
        // AllSanpDate id, and for "3" and "4" they pass the field set by tab selection.
        pas.put("app_menu_shop_company_id", app_menu_shop_company_id);
        // The page number is only sent for types "3" and "4"; the other types post without it.
        if (type.equals("3") || type.equals("4")) {
            pas.put("page", "" + page);
        }


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>(){
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                //数据加载成功时回调
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();
                try {
                    // When Retstatus accepts the reply, it is handed to Retstatustrue and none of
                    // the retvalue handling below runs, so no Handler message is sent for that
                    // reply.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // status 1 carries sections or items, and status 0 means there is nothing
                        // (more) to show. Any other status shows the server message and calls
                        // ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            // Reopens the load-more gate that onLoadMore closed, so the next
                            // load-more gesture may request another page.
                            squareMore = true;
                            // Background image URLs for the page. Messages 1 and 2 load them into
                            // imgback2 and imgsonback at screen width.
                            if (retvalue.get("form_back_pic") != null) {
                                form_back_pic = retvalue.get("form_back_pic").toString();
                            } else {
                                form_back_pic = "";
                            }
                            if (retvalue.get("form_son_back_pic") != null) {
                                form_son_back_pic = retvalue.get("form_son_back_pic").toString();
                            } else {
                                form_son_back_pic = "";
                            }


                            // Replaces the shared data field. Message 1 parses it into sections
                            // and message 3 into product items, and SetViewData and SetFisrt index
                            // into it by section position. Sections deferred to message 5 read it
                            // about a second later, so they see whichever reply stored it last.
                            data = retvalue.getJSONArray("data");
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            else if (type.equals("4")) {
                                // Next-page replies use the same message as tab switches. A tab
                                // click has already cleared mlistsp, while load-more has not, so
                                // page items are appended after the ones already shown.
                                handler.sendEmptyMessage(3);
                            }
                            // Re-enables the footer with its load-more label now that items have
                            // arrived.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            //没有数据了
                            if (retvalue.getString("msg") != null) {
                                // Disables the footer and shows the server's message on it.
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                // The toast appears only for later pages; for example, page 2
                                // returning status 0 shows it. An empty first page only updates
                                // the footer.
                                if (page>1) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // An empty array is stored and the same message is still sent, so the
                            // handler runs with no items rather than with the previous reply's
                            // items. For a tab switch this leaves the product list empty.
                            data = new JSONArray();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            else if (type.equals("4")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // An empty msg shows no toast, but ForcedExit(jObj) is called either
                            // way.
                            if (retvalue.getString("msg") != null && (!retvalue.getString("msg").equals(""))) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged. The header and footer were already closed
                    // above, so the screen stays as it was.
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Holds the most recent reply's data array: the section list after a type 1 or 2 request, and
     * a page of products after type 3 or 4. SetViewData and SetFisrt read each section's list and
     * func_value arrays from it by section index.
     */
    private JSONArray data = new JSONArray();
    /**
     * Background URLs from the last status 1 reply. They are not cleared by a status 0 reply.
     */
    String form_back_pic="";
    String form_son_back_pic="";

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so every
     * message, including those sent from the sleeper threads, is handled on that thread's Looper,
     * where the views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage (Message msg){
            // 1: first build from the section list just stored in data.
            if(msg.what==1){
                //首页菜单
                intview();
            }
            else if (msg.what==2) {
                //刷新分类顶部菜单
                SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);

                // m1001 shows while the page rebuilds. intview switched it to a transparent image
                // after the first build.
                img.setImageDrawable(getResources().getDrawable(R.drawable.m1001));
                page = 1;
                topHeight2 = 0;
                mlistsp =new ArrayList<>();
                // adaptersp exists only once SetSpList has run for a last product-list section,
                // hence the null check.
                if (adaptersp!=null) {
                    adaptersp.replaceData(mlistsp);
                }

                // The banner lists are emptied without releaseBanner, so later pause, resume and
                // release calls reach only the banners built by this rebuild.
                ClearBanner();
                mlistsp =new ArrayList<>();
                GetData();

            }else if (msg.what==3) {
                // 3: tab switch or next page. Items from data are appended to mlistsp with
                // viewType Type, so the product adapter renders them in the layout chosen for the
                // selected tab.
                datasp = data;
                // JSON.parseArray yields one HashMap per item in the same order as datasp.
                // SetDataSecond relies on this to pair each map with its func_value arrays by
                // index.
                hashMapsp = JSON.parseArray(datasp.toString(), HashMap.class);
                SetDataSecond(datasp, hashMapsp, mlistsp, Type);

                if (adaptersp != null) {
                    // Type 20 gets a two-column grid without the divider, and any other value gets
                    // a single vertical list with the divider, the same choice SetSpList makes
                    // when the list is first built.
                    if (Type==20) {
                        recyclerView_spline.setVisibility(View.GONE);
                        GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
                        recyclerView_sp.setLayoutManager(layoutManager);
                    }
                    else {
                        recyclerView_spline.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                    }
                    // The same list object is passed each time. For load-more it has grown by one
                    // page, so for example 10 items plus a 10-item page gives 20 rows.
                    adaptersp.replaceData(mlistsp);
                }
            }
            else if (msg.what==4) {
                SetDataSecond(datasp, hashMapsp, mlistsp, Type);
                adaptersp.replaceData(mlistsp);
            }
            else if (msg.what==5) {

                // finalHashMapspoition is the first section that did not fit, for example 3 when
                // sections 0 to 2 had already filled the screen.
                for (int i = finalHashMapspoition; i < finalHashMaps.size(); i++) {
                    SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());
                    if (i == (finalHashMaps.size()-1)) {
                        // The thread only delays message 6 by about a second, so banners added by
                        // inflate callbacks during that second are already in bannerviews when
                        // autoplay resumes.
                        new Thread() {
                            @Override

                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                handler.sendEmptyMessage(6);
                            }
                        }.start();
                    }
                }

                // Of the two build paths, only this deferred one sets Type from the last section;
                // GetData's single-pass path leaves it unchanged. 20, 21, 26 and 27 are the
                // product types that SetViewData binds to mlistsp, and any other value leaves Type
                // as it was.
                if (finalHashMaps.size()>0) {
                    if (finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").equals("20")) {
                        Type = 20;
                    } else if (finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").equals("21")) {
                        Type = 21;
                    } else if (finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").equals("26")) {
                        Type = 26;
                    } else if (finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").equals("27")) {
                        Type = 27;
                    }
                }

            }
            else if (msg.what==6) {
                // 6: resumes autoplay of the tracked banners that have more than one page.
                bannercontinueAutoPlay();
            }
            super.handleMessage(msg);
        }
    };




    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;
    private MoBanAdapter adaptersp;
    /**
     * First build: binds the page views, loads the backgrounds, parses data into finalHashMaps,
     * creates adapter2 sized for it, and starts GetData. It must run before message 2 or 5, since
     * both use finalHashMaps and adapter2 without creating them.
     */
    private void intview() {

        back=(LinearLayout)findViewById(R.id.back);

        myScrollView = (RecyclerScrollView3) findViewById(R.id.myScrollView);
        // Offsets from this scroll view drive the sticky tab strip in onScrollChanged.
        myScrollView.setScrollViewListener(this);

        recyclerView9 = (RecyclerView) findViewById(R.id.recyclerView9);
        imgback2=(ImageView)findViewById(R.id.imgback2);
        imgsonback=(ImageView)findViewById(R.id.imgsonback);
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        // Taps on the top bar open the search screen; see onClick.
        ll_top.setOnClickListener(this);

        SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
        SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);


        finalHashMaps = new ArrayList<>();
        // Only the parsed list is kept; the empty list assigned just before is replaced at once.
        // Each map is one section, and its index is the position passed through SetViewData to
        // AddView.
        finalHashMaps = JSON.parseArray(data.toString(), HashMap.class);


        // adapter2 is given the section count up front, while the section views arrive later as
        // header views by position.
        adapter2 = new TabSzsyRvOneAdapter2(act ,finalHashMaps.size());
        recyclerViewWW = (RecyclerView) findViewById(R.id.recyclerViewWW);
        recyclerViewWW.setHasFixedSize(true);
        // With nested scrolling off, this list does not pass scroll deltas to a nested-scrolling
        // parent.
        recyclerViewWW.setNestedScrollingEnabled(false);


        /*详情商品列表*/
        GetData();

        // After the first build, the image over the header is made transparent. Message 2 puts
        // m1001 back during a refresh.
        img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
        // Listeners are attached only here, after the first reply has been handled, so
        // pull-to-refresh and load-more reach this class only from then on.
        setRefreshListener();
    }

    /**
     * Holds each section view at its position through addHeaderView0 to addHeaderView20.
     * SetAdapter attaches it to recyclerViewWW.
     */
    TabSzsyRvOneAdapter2 adapter2;
    /**
     * Section maps of the first load, one per entry of data. Its last index identifies the section
     * whose arrival attaches adapter2 and the section that may become the product list.
     */
    List<HashMap> finalHashMaps;
    /**
     * Index where message 5 resumes a deferred build.
     */
    int finalHashMapspoition;
    /**
     * Builds sections in order until topHeight2 reaches the screen height minus 220 px, then hands
     * the rest to message 5 after about a second. Example: on a 1920 px tall screen the budget is
     * 1700; if sections 0 to 2 add 600, 700 and 500, the check before section 3 sees 1800 and
     * defers sections 3 onward. Heights of layouts still being inflated are not yet counted when
     * the check runs. An empty section list builds nothing and sends no message.
     */
    private void GetData() {

        for (int i = 0; i < finalHashMaps.size(); i++) {
            // Checked before each section, so the section that crosses the budget is still built
            // and only the following ones are deferred.
            if (topHeight2>=(getWindowsHight()-220)){
                finalHashMapspoition=i;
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
                // Stops the loop here; message 5 picks up from finalHashMapspoition.
                break;
            }


            SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());
            // Reached only when no section was deferred. After the last section, message 6 resumes
            // the banners about a second later.
            if (i==(finalHashMaps.size()-1)){
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(6);
                    }
                }.start();
                break;
            }
        }

    }

/**
 * Instance copies of the shared view pool, refilled from ProjectkeyData in onCreate and on
 * refresh. Entry z of Allviewid is the section id, such as "3" or "26_" for a last product list,
 * served by the view at entry z of Allview.
 */
public List<View>    Allview=new ArrayList<>();
    public List<String>  Allviewid=new ArrayList<>();



    /**
     * Items of the product list section. SetSpList binds them to adaptersp, tab clicks clear them,
     * and message 3 extends them.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();
    /**
     * Parsed maps and raw array of the last tab or page reply, kept together so messages 3 and 4
     * can pair them by index.
     */
    List<HashMap> hashMapsp = new ArrayList<>();
    JSONArray datasp = new JSONArray();
    /**
     * viewType given to product items. A tab click sets it from the tab's next_param_sort_value,
     * and message 5 sets it from the last section's type; 20 switches the list to a two-column
     * grid.
     */
    int Type=0;
    /**
     * Finishes the screen with result code 20 and the given text under the extra "data". Both the
     * back key and the back row pass an empty string.
     */
    private void back(String s) {
        Intent data = new Intent();
        data.putExtra("data", s);
        setResult(20, data);
        finish();
    }



    /**
     * Pull-to-refresh re-copies the view pool and re-requests the menu as type "2". Load-more asks
     * for the next page as type "4" under the selected tab's id.
     */
    private void setRefreshListener() {

// 刷新监听。
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The pool is copied again before the rebuild so the builders match against the
                // same ids and views as on the first load.
                Allview.clear();
                Allviewid.clear();
                for(int i=0;i<ProjectkeyData.Allview.size(); i++){
                    Allview.add(ProjectkeyData.Allview.get(i));
                    Allviewid.add(ProjectkeyData.Allviewid.get(i));
                }

                AppMenuShopCompanyShow("2", AllSanpDate.app_menu_shop_company_id);
            }
        });
// 加载更多监听。
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore blocks a second page request until a status 1 reply. The footer is
                // closed at once instead of when the reply arrives.
                if (squareMore) {
                    squareMore = false;
                    swiperefreshlayout.finishLoadMore();
                    // page advances before the request, so after page 1 this asks for page 2. A
                    // status 0 reply leaves page at 2.
                    page = page + 1;
                    // Uses the tab's id field, not the static id that the first load and refresh
                    // send.
                    AppMenuShopCompanyShow("4", app_menu_shop_company_id);
                } else {
                    swiperefreshlayout.finishLoadMore();//当没有更多数据控制点击及加载无效的效果
                }
            }
        });
    }


    /**
     * Builds one section. The header comes from the section map via SetFisrt, the items come from
     * entry i of data via SetDataSecond with a viewType per layout, and param_sort_value selects
     * the builder. Every entry of Allviewid equal to that value triggers one build. For some types
     * an unparented prebuilt Allview entry is used directly; otherwise a fresh layout is inflated
     * and built in its callback. The finished view goes to AddView at position i, and size tells
     * whether i is the last section.
     */
    private void SetViewData(HashMap hashMaps, int size, int i, String param_sort_value) {
        List<MallFirstData> firstlist = new ArrayList<>();
        // firstlist holds exactly one header entry, which the builders later read as
        // firstlist.get(0).
        SetFisrt(i, hashMaps, firstlist);
        List<MallFirstData> mlist = new ArrayList<>();

        // Section "1": full-width square banner with one page per item (banner type 2).
        if (param_sort_value.equals("1")) {

            JSONArray smallJson = null;
            try {
                // Items of section i come from the raw data array by index, because SetDataSecond
                // also reads each item's func_value arrays from it.
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // viewType -1 marks items that only feed banner pages.
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A section with no items builds no view, so slot i of adapter2 stays empty.
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y =0;y<smallJson.length();y++){
                    // Each page shows the item's icon URL and name. y is kept as the page's
                    // position so a click maps back to mlist.get(y).
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name, y));
                }
                // Copied to a final local so the inflate callback can capture it.
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("1")) {
                    // Both branches inflate a new layout, so the prebuilt view is not reused for
                    // this type.
                    if(Allview.get(z).getParent()==null) {
                                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                    @Override
                                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                        AddViewbanner(view, mListForB, 2, firstlist, mlist, finalSmallJson, i);
                                    }
                                });
                            }else {
                                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                    @Override
                                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                        AddViewbanner(view, mListForB, 2,firstlist, mlist, finalSmallJson, i);
                                    }
                                });
                            }
                    }
                }
            }
        }else if (param_sort_value.equals("2")) {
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
                for (int y =0;y<smallJson.length();y++){
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name, y));
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("2")) {
                        if(Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 1, firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 1,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("22")){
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
                for (int y =0;y<smallJson.length();y++){
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name, y));
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("22")) {
                        if(Allview.get(z).getParent()==null) {
                            AddViewbanner(Allview.get(z), mListForB, 0,firstlist, mlist, finalSmallJson, i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 0,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("14")){
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                // Items are not converted to MallFirstData here; the page callback reads list_1
                // from the raw array for each page.
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y =0;y<smallJson.length();y++){
                    mListForB.add(new BannerBean1("", "", y));
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("14")) {
                        if(Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 3,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 3,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("13")){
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
                for (int y =0;y<smallJson.length();y++){
                    mListForB.add(new BannerBean1("", "", y));
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("13")) {
                        if(Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 4,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 4,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("39")){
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
                for (int y =0;y<smallJson.length();y++){
                    mListForB.add(new BannerBean1("", "", y));
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("39")) {
                        if(Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 5,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 5,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("28")){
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
                for (int y =0;y<smallJson.length();y++){
                    mListForB.add(new BannerBean1("", "", y));
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("28")) {
                        if(Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 6,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 6,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("15")){
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mlist.size() > 0) {

                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y =0;y<smallJson.length();y++){
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name, y));
                }

                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("15")) {
                        if(Allview.get(z).getParent()!=null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {

                                }
                            });
                        }
                    }
                }
            }
        }

        else if (param_sort_value.equals("3")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("3")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 5, i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFiveAndFour(view, firstlist, mlist, 5, i);
                            }
                        });
                    }
                }
            }
        }
        //4个商品
        else if (param_sort_value.equals("4")) {
            // Section "4": the same grid with four columns, sharing viewType 3 with section "3".
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("4")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 4, i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFiveAndFour(view, firstlist, mlist, 4, i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("5")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("5")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewThree(Allview.get(z), firstlist, mlist,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewThree(view, firstlist, mlist, i);
                            }
                        });
                    }
                }
            }
        }
        //商品单列三个
        else if (param_sort_value.equals("16")) {
            // Section "16": spanCount 3 and reduce 80, with items of viewType 11.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("16")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 3, 80,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view, firstlist, mlist, 3, 80,i);
                            }
                        });
                    }
                }
            }
        }
        //商品单列四个
        else if (param_sort_value.equals("11")) {
            // Section "11": spanCount 4 and reduce 100, with items of viewType 11.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("11")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 4, 100,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view, firstlist, mlist, 4, 100,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("29")) {
            // Section "29": spanCount 4 and reduce 100 like "11", but its items carry viewType 29.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("29")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 4, 100,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view, firstlist, mlist, 4, 100,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("30")) {
            // Section "30": spanCount 3 and reduce 80, with items of viewType 29.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("30")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 3, 80,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view, firstlist, mlist, 3, 80,i);
                            }
                        });
                    }
                }
            }
        }
        //商品单列H型
        else if (param_sort_value.equals("8")) {
            // Section "8": horizontal list via AddViewH, with items of viewType 8.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("8")) {
                    if (Allview.get(z).getParent() == null) {
                        AddViewH(Allview.get(z), firstlist, mlist,i);
                    } else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewH(view, firstlist, mlist,i);
                            }
                        });
                    }

                }
            }
        }
        else if (param_sort_value.equals("23")) {
            // Section "23": vertical list through AddViewGuanggao with viewType 23.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("23")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewGuanggao(view, firstlist, mlist,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("24")) {
            // Section "24": the same builder with viewType 24. Freshly inflated views use the
            // left_right layout instead of left.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("24")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewGuanggao(view, firstlist, mlist,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("10")) {
            // Section "10": two-column grid with reduce 60.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("10")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 2, 60,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewTowThreeFour(view, firstlist, mlist, 2, 60,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("9")) {
            // Section "9": wrapping layout with spanCount 3 and reduce 40.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("9")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 3, 40,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewTowThreeFour(view, firstlist, mlist, 3, 40,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("17")) {
            // Section "17": wrapping layout with spanCount 4 and reduce 40.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("17")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 4, 40,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewTowThreeFour(view, firstlist, mlist, 4, 40,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("18")) {
            // Section "18": vertical list with viewType 18.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("18")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewGuanggao(view, firstlist, mlist,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("12")) {
            // Section "12": tab strip built by intview2. Items use viewType 8, and an item's
            // next_param_sort_value becomes Type when its tab is picked.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("12")) {
                    if(Allview.get(z).getParent()==null) {
                        intview2(Allview.get(z),firstlist, mlist,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_five_white, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                intview2(view,firstlist, mlist,i);
                            }
                        });
                    }
                }
            }
        }
        // The last section fills mlistsp and is bound under the "_"-suffixed id
        else if (param_sort_value.equals("26")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // size - 1 is the last section. Its items go into the shared mlistsp so tab
                // switches and paging can replace or extend them, while earlier sections of the
                // same type get fixed lists in mlist.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 26);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 26);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                for (int z = 0; z < Allviewid.size(); z++) {
                    // The last product list is matched under the "_"-suffixed id, so Allviewid
                    // must contain "26_" for this section to appear when it comes last.
                    if (Allviewid.get(z).equals("26_")) {
                        if(Allview.get(z).getParent()==null) {
                            // reduce 0 for type 26. SetSpList stores the list view and its adapter
                            // in fields.
                            SetSpList(Allview.get(z), firstlist, mlistsp, 26, 0,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    SetSpList(view, firstlist, mlistsp, 26, 0,i);
                                }
                            });
                        }
                    }
                }
            } else {

                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("26")) {
                        if(Allview.get(z).getParent()==null) {
                            AddViewSp(Allview.get(z), firstlist, mlist, 26, 0,i);

                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewSp(view, firstlist, mlist, 26, 0,i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("27")) {
            // Section "27": the same split as "26". Freshly inflated views that are not last use
            // the plain left_right layout.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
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
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("27_")) {
                        if(Allview.get(z).getParent()==null) {
                            SetSpList(Allview.get(z), firstlist, mlistsp, 27, 0,i);

                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    SetSpList(view, firstlist, mlistsp, 27, 0,i);
                                }
                            });
                        }
                    }
                }
            } else {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("27")) {
                        if(Allview.get(z).getParent()==null) {
                            AddViewSp(Allview.get(z), firstlist, mlist, 27, 0,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewSp(view, firstlist, mlist, 27, 0,i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("20")) {
            // Section "20": the same split with reduce 60. SetSpList and AddViewSp both lay type
            // 20 out as a two-column grid.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 20);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 20);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("20_")) {
                        if(Allview.get(z).getParent()==null) {
                            SetSpList(Allview.get(z), firstlist, mlistsp, 20, 60,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    SetSpList(view, firstlist, mlistsp, 20, 60,i);
                                }
                            });
                        }
                    }
                }
            } else {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("20")) {
                        if(Allview.get(z).getParent()==null) {
                            AddViewSp(Allview.get(z), firstlist, mlist, 20, 60,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewSp(view, firstlist, mlist, 20, 60,i);
                                }
                            });

                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("21")) {
            // Section "21": the same split with reduce 0.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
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
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("21_")) {
                        if(Allview.get(z).getParent()==null) {
                            SetSpList(Allview.get(z), firstlist, mlistsp, 21, 0,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    SetSpList(view, firstlist, mlistsp, 21, 0,i);
                                }
                            });
                        }
                    }
                }
            } else {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("21")) {
                        if(Allview.get(z).getParent()==null) {
                            AddViewSp(Allview.get(z), firstlist, mlist, 21, 0,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewSp(view, firstlist, mlist, 21, 0,i);
                                }
                            });
                        }
                    }
                }
            }
        }

    }

    /**
     * Appends one MallFirstData per map to list, in order: callers that cleared the list first get
     * a replacement, and others get an append. data and contenthashMaps must describe the same
     * array, since the maps supply the text fields and data at the same index supplies the
     * func_value arrays. Missing text fields become empty strings, except the icon and background
     * URLs, which keep the MallFirstData defaults. img is the index within this call, so a
     * ten-item page appended after 20 items still gets 0 to 9.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            // viewType travels with each item to MoBanAdapter. Banner feeds use -1, and product
            // sections use their own number or, for paged items, Type.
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

            // Icon and background URLs are read from the keys ending in _open.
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


            // Read by tab clicks in intview2, where Integer.parseInt turns it into Type.
            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }
            try {
                // The data parameter hides the field of the same name, so these arrays come from
                // the array the caller passed. isNull is true for both a missing key and a JSON
                // null, and either case leaves the lists as MallFirstData created them.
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
     * Builds the single header entry of section i from its map, using empty strings for missing
     * keys, and appends it to list. Unlike SetDataSecond, it reads the func_value arrays from the
     * data field, so it must run while data still holds the section list rather than a product
     * page.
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
        // Kept on the header so SetViewBack can choose a different placeholder for section "15".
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

        //menu_back_label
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

        // AddViewFirst parses space_length with Integer.parseInt, so each section map needs it as
        // an integer string.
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
        // A non-empty str_more makes AddViewFirst show the more area with this text.
        if (contenthashMaps.get("str_more") != null) {
            bigItem.str_more = contenthashMaps.get("str_more").toString();
        } else {
            bigItem.str_more = "";
        }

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
     * Builds the tab strip section from mlist: one Tab5TopData per item in TopList, shown both in
     * this section and in the sticky recyclerView9 through the shared topAdapter. The first call
     * also installs the click listener that reloads the product list for the chosen tab; later
     * calls only swap the data. An empty mlist builds nothing, so the section is not added.
     */
    private void intview2(View view, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition) {
        if (mlist.size() > 0) {
            TopList.clear();
            for (int i = 0; i < mlist.size(); i++) {
                bigItem = new Tab5TopData();
                bigItem.sort_name = mlist.get(i).name;
                bigItem.viewType = 8;
                bigItem.id = mlist.get(i).id;
                // TopList is cleared first, so each call replaces the tabs of any earlier build.
                // The tab indices clicked later line up with mlist while the tab count stays the
                // same.
                TopList.add(bigItem);
            }
            ScreenAdapterTools.getInstance().loadView(view);
            final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            final RelativeLayout layout = view.findViewById(R.id.allrl);
            // A LayoutManager can belong to only one RecyclerView, so each strip gets its own
            // CenterLayoutManager while both share the adapter.
            final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            if (topAdapter == null) {
                topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
                topAdapter.setData(TopList);
                recyclerView.setAdapter(topAdapter);
                final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
                recyclerView9.setLayoutManager(linearLayoutManager2);
                recyclerView9.setAdapter(topAdapter);
                topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // Selection and smooth scrolling are applied to both strips, since they
                        // share the adapter but not the layout managers.
                        topAdapter.setSelectedPosition(i);
                        linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), i);
                        linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                        // Paging restarts and the old items are cleared before the request, so
                        // message 3 fills mlistsp with only the new tab's first page.
                        page = 1;
                        app_menu_shop_company_id = TopList.get(i).id;
                        mlistsp.clear();
                        // next_param_sort_value must be an integer string. It becomes the viewType
                        // of the new items and chooses grid (20) or list in message 3.
                        Type = Integer.parseInt(mlist.get(i).next_param_sort_value);
                        AppMenuShopCompanyShow("3", app_menu_shop_company_id);
                    }
                });
            } else {
                // recyclerView9 already uses topAdapter, so this notify refreshes the sticky strip
                // as well.
                topAdapter.setData(TopList);
                recyclerView.setAdapter(topAdapter);
                topAdapter.notifyDataSetChanged();
            }
            // The first tab is selected, and its id is used by load-more until another tab is
            // clicked. TopList is non-empty here because mlist was.
            topAdapter.setSelectedPosition(0);
            app_menu_shop_company_id = TopList.get(0).id;
            AddViewFirst(firstlist, view, true);
            AddView(view, poition);
        }
    }

    /**
     * Stretches the section background to screen width and the given height, with 20 px side
     * margins. An empty menu_back_url loads the drawable named by menu_back_label; otherwise the
     * URL is loaded, with a different placeholder for section "15" than the transparent one used
     * elsewhere.
     */
    private void SetViewBack(List<MallFirstData> firstlist, View view, int hight){
        RelativeLayout rlimgback = view.findViewById(R.id.imgback);
        ImageView imgback = rlimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);

        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            if (firstlist.get(0).param_sort_value.equals("15")){
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            }else{
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            }
        }
    }

    /**
     * Lays out a section's shared parts from its header entry: an optional separator strip, an
     * optional title row, and the background. It then measures the section root and, when
     * istopHeight2 is true, adds that height to topHeight2. SetSpList passes false, so the product
     * list does not count toward the budget or the sticky threshold.
     */
    private void AddViewFirst(final List<MallFirstData> firstlist, View view, boolean istopHeight2) {

        // Integer.parseInt needs space_length to be an integer string. A value of 0 or less skips
        // the separator.
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        if (space_length > 0) {
            RelativeLayout scline = view.findViewById(R.id.scline);
            ImageView linetop = scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            // The strip is space_length px tall, for example 20, and filled with the drawable
            // named by space_colour.
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }

        RelativeLayout sc_top = view.findViewById(R.id.sc_top);
        RelativeLayout rl = sc_top.findViewById(R.id.rl);

        // When title, icon URL and icon label are all empty, the whole title row is hidden and no
        // click is wired.
        if (firstlist.get(0).title.equals("") && firstlist.get(0).menu_icon_url.equals("") && firstlist.get(0).menu_icon_label.equals("")) {
            rl.setVisibility(View.GONE);
        } else {
            TextView tv1 = sc_top.findViewById(R.id.tv1);
            TextView tv2 = sc_top.findViewById(R.id.tv2);

            RelativeLayout rlimgicon = sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = rlimgicon.findViewById(R.id.img);

            LinearLayout ll_three = sc_top.findViewById(R.id.ll_three);
            LinearLayout line = sc_top.findViewById(R.id.line);

            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // Icon and row are one seventh of the screen width tall, for example 1080 / 7 = 154
            // px.
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);
            // The line beside the title is shown only when there is a title.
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
            // The more area appears only when str_more has text.
            if (!firstlist.get(0).str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);
            } else {
                ll_three.setVisibility(View.GONE);
            }

            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                // Network icons are requested at four sevenths by one seventh of the width: 154 *
                // 4 = 616 by 154 on a 1080 px screen.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }

            // Tapping the title row runs the header's own action through ItemOnClick.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(firstlist.get(0).func_no, firstlist.get(0).func_key, firstlist.get(0).func_value, firstlist.get(0).func_value_name
                            , firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }
        RelativeLayout allrl = view.findViewById(R.id.allrl);
        // AT_MOST with (1 << 30) - 1, the largest size a MeasureSpec can hold, lets the view take
        // its wanted size, so getMeasuredHeight gives its natural height even before it is
        // attached.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        if (istopHeight2) {
            // Example: two counted sections measuring 480 and 520 raise topHeight2 from 0 to 1000,
            // the offset at which the sticky strip appears.
            topHeight2 += allrl.getMeasuredHeight();
        }

        // The background height excludes the separator, for example 500 - 20 = 480 px.
        SetViewBack(firstlist,view,allrl.getMeasuredHeight() - space_length);
    }

    // Builds a banner for the given layout type: sizes the banner and its cells, binds images and text, and wires clicks.
    private void AddViewbanner(final View banner, final List<BannerBean1> mListForB, final int type, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition) {
        ScreenAdapterTools.getInstance().loadView(banner);
        final BannerView2 bannerview = (BannerView2) banner.findViewById(R.id.bannerview);
        RelativeLayout layout = (RelativeLayout) banner.findViewById(R.id.allrl);
        // Registers the banner for pause and resume. Only banners with more than one page are
        // later allowed to resume autoplay.
        if (mListForB.size() > 1) {
            AddBanner(true, bannerview);
        } else {
            AddBanner(false, bannerview);
        }
        RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
        // Banner box by type on a 1080 px screen: 2 is full width by 1080; 0 and 1 are 1040 by
        // 445; 3 and 5 are 1080 by 333 * 72 / 55 = 435; 4 and 6 are 1080 by 245 * 56 / 39 = 351; 7
        // is 1040 by 130. Other values keep the layout's own size.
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
            indicateParams.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
            indicateParams.setMargins(0, 0, 0, 0);
        } else if (type == 4 || type == 6) {
            indicateParams.width = getWindowsWidth();
            indicateParams.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
            indicateParams.setMargins(0, 0, 0, 0);
        } else if (type == 7) {
            indicateParams.width = getWindowsWidth() - 40;
            indicateParams.height = (getWindowsWidth() - 40) / 8;
            indicateParams.setMargins(0, 0, 0, 0);
        }
        bannerview.setLayoutParams(indicateParams);

        // The header is laid out and counted before the view is handed to AddView, so topHeight2
        // includes this section as soon as it is placed.
        AddViewFirst(firstlist, banner, true);

        AddView(banner, poition);

        // Runs for each page view the banner binds. bannerBean1.getPoition() is the item index set
        // in SetViewData and is used to find the item in mlist or in the list array.
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(View view, BannerBean1 bannerBean1, int poition) {
                if (type == 2) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    // A type 2 page image is loaded square at screen width.
                    SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner1 = (RelativeLayout) view.findViewById(R.id.banner);
                    //设置View可点击
                    banner1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item is looked up in mlist when the page is tapped, so the
                            // action is that of mlist's entry at the page's stored index.
                            ItemOnClick(mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value,
                                    mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                } else if (type == 0 || type == 1) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg1h3, getWindowsWidth() - 40, (getWindowsWidth() - 40) * 3 / 7, bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    //设置View可点击
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value,
                                    mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                } else if (type == 3 || type == 5) {
                    // Three-cell page. The cells reuse the same child ids, so each child is looked
                    // up through its own cell container.
                    LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                    LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                    LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                    RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                    RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                    RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                    FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                    FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                    FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                    ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                    ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                    ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                    ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                    ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                    ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                    ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                    ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                    ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                    TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                    TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                    TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    // Cell sizes on a 1080 px screen: width (1080 - 80) / 3 = 333, height 333 * 72
                    // / 55 = 435, image frame 333 square. Type 3 shrinks the icon to 333 * 4 / 5 =
                    // 266, and type 5 keeps it at 333.
                    indicateParamsone.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsone.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);
                    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback1.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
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
                    indicateParamstow.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);
                    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback2.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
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
                    indicateParamsthree.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);
                    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback3.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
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

                    List<MallFirstData> certainlist = new ArrayList<>();
                    List<MallFirstData> schildlist = new ArrayList<>();
                    try {
                        // Cells come from list_1 of the page's item in the raw array, converted
                        // with SetDataSecond.
                        List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                        SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, schildlist, -1);
                        // This branch checks schildlist and the later ones check smallhashMaps;
                        // both have one entry per list_1 element, so the counts agree. Unused
                        // cells become INVISIBLE, keeping their space, and lose their click
                        // listener. A page with no items or more than three matches no branch, and
                        // its cells are left as they were.
                        if (schildlist.size() == 1) {
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(0).func_no, schildlist.get(0).func_key, schildlist.get(0).func_value,
                                            schildlist.get(0).func_value_name, schildlist.get(0).name, schildlist.get(0).id);
                                }
                            });
                            tv1.setText(schildlist.get(0).name);
                            if (schildlist.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, schildlist.get(0).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(0).menu_icon_url.toString(), img1);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(0).menu_icon_url.toString(), img1);
                                }
                            }
                            if (schildlist.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, schildlist.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_back_url.toString(), imgback1);
                            }
                            // The overlay image comes from menu_active_url_open and covers the
                            // whole cell.
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setVisibility(View.INVISIBLE);
                            ll_tow.setOnClickListener(null);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                        } else if (smallhashMaps.size() == 2) {
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(0).func_no, schildlist.get(0).func_key, schildlist.get(0).func_value,
                                            schildlist.get(0).func_value_name, schildlist.get(0).name, schildlist.get(0).id);
                                }
                            });
                            tv1.setText(schildlist.get(0).name);
                            if (schildlist.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, schildlist.get(0).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(0).menu_icon_url.toString(), img1);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(0).menu_icon_url.toString(), img1);
                                }
                            }
                            if (schildlist.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, schildlist.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_back_url.toString(), imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_active_url_open.toString(), img1_1);

                            //设置View可点击
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(1).func_no, schildlist.get(1).func_key, schildlist.get(1).func_value,
                                            schildlist.get(1).func_value_name, schildlist.get(1).name, schildlist.get(1).id);
                                }
                            });
                            tv2.setText(schildlist.get(1).name);
                            if (schildlist.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2, schildlist.get(1).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(1).menu_icon_url.toString(), img2);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(1).menu_icon_url.toString(), img2);
                                }
                            }
                            if (schildlist.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, schildlist.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(1).menu_back_url.toString(), imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(1).menu_active_url_open.toString(), img2_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                        } else if (smallhashMaps.size() == 3) {
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(0).func_no, schildlist.get(0).func_key, schildlist.get(0).func_value,
                                            schildlist.get(0).func_value_name, schildlist.get(0).name, schildlist.get(0).id);
                                }
                            });
                            tv1.setText(schildlist.get(0).name);
                            if (schildlist.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, schildlist.get(0).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(0).menu_icon_url.toString(), img1);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(0).menu_icon_url.toString(), img1);
                                }
                            }
                            if (schildlist.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, schildlist.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_back_url.toString(), imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_active_url_open.toString(), img1_1);
                            //设置View可点击
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(1).func_no, schildlist.get(1).func_key, schildlist.get(1).func_value,
                                            schildlist.get(1).func_value_name, schildlist.get(1).name, schildlist.get(1).id);
                                }
                            });
                            tv2.setText(schildlist.get(1).name);
                            if (schildlist.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2, schildlist.get(1).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(1).menu_icon_url.toString(), img2);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(1).menu_icon_url.toString(), img2);
                                }
                            }
                            if (schildlist.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, schildlist.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(1).menu_back_url.toString(), imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(1).menu_active_url_open.toString(), img2_1);
                            //设置View可点击
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(2).func_no, schildlist.get(2).func_key, schildlist.get(2).func_value,
                                            schildlist.get(2).func_value_name, schildlist.get(2).name, schildlist.get(2).id);
                                }
                            });
                            tv3.setText(schildlist.get(2).name);
                            if (schildlist.get(2).menu_icon_url.equals("")) {
                                SetLocalImg(img3, schildlist.get(2).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(2).menu_icon_url.toString(), img3);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(2).menu_icon_url.toString(), img3);
                                }
                            }
                            if (schildlist.get(2).menu_back_url.equals("")) {
                                SetLocalImg(imgback3, schildlist.get(2).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(2).menu_back_url.toString(), imgback3);
                            }
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(2).menu_active_url_open.toString(), img3_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_three.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (type == 4 || type == 6) {
                    // Four-cell page, using the same per-cell lookup as the three-cell page.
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
                    // On a 1080 px screen, cells are (1080 - 100) / 4 = 245 px wide and 245 * 56 /
                    // 39 = 351 px tall. Type 4 icons are 245 * 4 / 5 = 196 px and type 6 icons 245
                    // px.
                    indicateParamsone.width = (getWindowsWidth() - 100) / 4;
                    indicateParamsone.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);

                    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback1.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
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
                    indicateParamstow.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);

                    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback2.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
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
                    img2_1.setLayoutParams(indicateParamsing1_1);

                    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                    indicateParamsthree.width = (getWindowsWidth() - 100) / 4;
                    indicateParamsthree.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);

                    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback3.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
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
                    indicateParamsfour.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                    indicateParamsfour.setMargins(0, 0, 0, 0);
                    ll_four.setLayoutParams(indicateParamsfour);

                    RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                    indicateParamsimgback4.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback4.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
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

                    List<MallFirstData> certainlist = new ArrayList<>();
                    // This local list hides the field mlistsp, so a page's cells never touch the
                    // product list.
                    List<MallFirstData> mlistsp = new ArrayList<>();
                    try {
                        List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                        SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);
                        // The same count rule as the three-cell page, for up to four cells; a page
                        // with more than four items matches no branch.
                        if (mlistsp.size() == 1) {
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value,
                                            mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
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
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value,
                                            mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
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

                            //设置View可点击
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value,
                                            mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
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
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value,
                                            mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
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
                            //设置View可点击
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value,
                                            mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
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
                            //设置View可点击
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value,
                                            mlistsp.get(2).func_value_name, mlistsp.get(2).name, mlistsp.get(2).id);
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
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value,
                                            mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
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
                            //设置View可点击
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value,
                                            mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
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
                            //设置View可点击
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value,
                                            mlistsp.get(2).func_value_name, mlistsp.get(2).name, mlistsp.get(2).id);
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
                            //设置View可点击
                            ll_four.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(3).func_no, mlistsp.get(3).func_key, mlistsp.get(3).func_value,
                                            mlistsp.get(3).func_value_name, mlistsp.get(3).name, mlistsp.get(3).id);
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
                    // Type 7 page: a one-line notice strip (width - 40) by one eighth of that,
                    // with a 50 px icon and the item's title.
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
                    //设置View可点击
                    ll_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value,
                                    mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                }
            }
        });
        // Three- and four-cell banners and the notice use their own page layouts; layout manager 1
        // is used only for the notice. Types 0 to 2 set no page layout here.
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
        // refresh_time is in seconds: "0" or empty gives 5000 ms, and "3" gives 3000 ms. Any other
        // value must parse as an integer.
        if (firstlist.get(0).refresh_time.equals("0") || firstlist.get(0).refresh_time.equals("")) {
            bannerview.setDelayTime(5000);
        } else {
            bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);
        }
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
            bannerview.setIndicatorMargin(10);
        // Indicators are 0 by 0 for types 1, 3, 4, 5 and 6, and 40 by 40 for types 0, 2 and 7.
        if(type==1||type==3||type==4||type==5||type==6){
            bannerview.setIndicatorWH(0, 0);
        }else {
            bannerview.setIndicatorWH(40, 40);
        }
        // A single page does not autoplay, which matches the flag AddBanner recorded for later
        // resumes.
        if (mListForB.size() > 1) {
            bannerview.setIsAutoPlay(true);
        } else {
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150f);
        bannerview.setListData(mListForB, "");
        bannerview.start();
        // Started and then paused at once; message 6 resumes playback after the sections have been
        // built.
        bannerview.pauseAutoPlay();
    }

    /* 网格列表，列数由 spanCount 决定 */
    private void AddViewFiveAndFour(View headerView, List<MallFirstData> helistData, List<MallFirstData> mlist, int spanCount, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout rlHead = (RelativeLayout) headerView.findViewById(R.id.allrl);
        // spanCount is 5 for section "3" and 4 for section "4", and the same value reaches
        // MoBanAdapter with 0 as its last argument.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), spanCount, 0);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        // Item taps run the item's action through ItemOnClick, using the adapter position as the
        // index into mlist.
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        // Each list builder ends the same way: header layout and height count, then placement at
        // position i.
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /* 三项 */
    private void AddViewThree(View headerView, List<MallFirstData> helistData, List<MallFirstData> mlist, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout rlHead = (RelativeLayout) headerView.findViewById(R.id.allrl);
        // Fixed three columns with reduce 80, the same values sections "16" and "30" pass to
        // AddViewFourOrThree.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 3, 80);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /* 4 3项*/
    private void AddViewFourOrThree(View headerView, List<MallFirstData> helistData, List<MallFirstData> mlist, int spanCount, int reduce, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        // Called with 3 and 80 for sections "16" and "30", and with 4 and 100 for sections "11"
        // and "29".
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), spanCount, reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /* 横向列表 */
    private void AddViewH(View headerView, List<MallFirstData> helistData, final List<MallFirstData> mlist, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Height on a 1080 px screen: 1000 / 24 = 41, 41 * 7 = 287, then 287 * 11 / 8 = 394 px,
        // with integer division truncating at each step.
        indicateParams1.height = (getWindowsWidth() - 80) / 24 * 7 * 11 / 8;
        indicateParams1.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(indicateParams1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives 4 and 80 as its last two arguments even though this list scrolls
        // horizontally.
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 4, 80);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /* 两列三列四列列表 */
    private void AddViewTowThreeFour(View headerView, List<MallFirstData> helistData, final List<MallFirstData> mlist, final int spanCount, int reduce, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout rlHead = (RelativeLayout) headerView.findViewById(R.id.allrl);
        // Only two columns use a grid. Values 3 and 4 use WrapLayoutManager with auto-measure, and
        // spanCount still reaches the adapter.
        if (spanCount == 2) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(act, spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            WrapLayoutManager linearLayoutManagerSP = new WrapLayoutManager();
            linearLayoutManagerSP.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
        }
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), spanCount, reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /**
     * Builds a plain vertical list for sections "18", "23" and "24"; the adapter receives 0 and 0
     * as its last two arguments, and each item's viewType tells them apart.
     */
    private void AddViewGuanggao(View headerView, List<MallFirstData> helistData, final List<MallFirstData> mlist, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout rlHead = (RelativeLayout) headerView.findViewById(R.id.allrl);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /**
     * Builds the product list of the last section and keeps its RecyclerView, divider and adapter
     * in fields so message 2 can empty it and message 3 can change its layout and data. Taps read
     * the field mlistsp, which is also the list SetViewData passes in. Its header is laid out with
     * istopHeight2 false, so it adds nothing to topHeight2.
     */
    private void SetSpList(View headerView, List<MallFirstData> helistData, List<MallFirstData> mlist, int moban, int reduce, int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        recyclerView_sp = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        recyclerView_spline = (TextView) headerView.findViewById(R.id.recyclerView_spline);
        if (moban == 20) {
            recyclerView_spline.setVisibility(View.GONE);
            GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(act, 2);
            recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
        } else {
            recyclerView_spline.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
        }
        // contentListsp is empty, so 0 is passed as the third argument.
        adaptersp = new MoBanAdapter(act, getWindowsWidth(), contentListsp.size(), reduce);
        adaptersp.setData(mlist);
        recyclerView_sp.setAdapter(adaptersp);
        adaptersp.replaceData(mlist);
        adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlistsp.get(position).func_no, mlistsp.get(position).func_key, mlistsp.get(position).func_value, mlistsp.get(position).func_value_name, mlistsp.get(position).name, mlistsp.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, false);
        AddView(headerView, i);
    }

    /**
     * Builds a fixed product list for a product-type section that is not the last one. Its adapter
     * is a local that hides the field, so message 3 and load-more do not reach it. Type 20 gets
     * two columns and the other types a vertical list.
     */
    private void AddViewSp(View headerView, List<MallFirstData> helistData, final List<MallFirstData> mlist, int moban, int reduce, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout rlHead = (RelativeLayout) headerView.findViewById(R.id.allrl);
        if (moban == 20) {
            GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(act, 2);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
        } else {
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
        }
        MoBanAdapter adaptersp = new MoBanAdapter(act, getWindowsWidth(), 0, reduce);
        adaptersp.setData(mlist);
        recyclerView.setAdapter(adaptersp);
        adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /* 添加HeaderView */
    private void AddView(View headerView, int i) {
        // Positions 0 to 20 map to adapter2's numbered header slots. A position above 20 is not
        // placed, and if it is the last section, SetAdapter is not reached.
        if (i == 0) {
            adapter2.addHeaderView0(headerView);
            // SetAdapter is called after every placement but acts only for the last position.
            SetAdapter(i);
        }
        if (i == 1) {
            adapter2.addHeaderView1(headerView);
            SetAdapter(i);
        }
        if (i == 2) {
            adapter2.addHeaderView2(headerView);
            SetAdapter(i);
        }
        if (i == 3) {
            adapter2.addHeaderView3(headerView);
            SetAdapter(i);
        }
        if (i == 4) {
            adapter2.addHeaderView4(headerView);
            SetAdapter(i);
        }
        if (i == 5) {
            adapter2.addHeaderView5(headerView);
            SetAdapter(i);
        }
        if (i == 6) {
            adapter2.addHeaderView6(headerView);
            SetAdapter(i);
        }
        if (i == 7) {
            adapter2.addHeaderView7(headerView);
            SetAdapter(i);
        }
        if (i == 8) {
            adapter2.addHeaderView8(headerView);
            SetAdapter(i);
        }
        if (i == 9) {
            adapter2.addHeaderView9(headerView);
            SetAdapter(i);
        }
        if (i == 10) {
            adapter2.addHeaderView10(headerView);
            SetAdapter(i);
        }
        if (i == 11) {
            adapter2.addHeaderView11(headerView);
            SetAdapter(i);
        }
        if (i == 12) {
            adapter2.addHeaderView12(headerView);
            SetAdapter(i);
        }
        if (i == 13) {
            adapter2.addHeaderView13(headerView);
            SetAdapter(i);
        }
        if (i == 14) {
            adapter2.addHeaderView14(headerView);
            SetAdapter(i);
        }
        if (i == 15) {
            adapter2.addHeaderView15(headerView);
            SetAdapter(i);
        }
        if (i == 16) {
            adapter2.addHeaderView16(headerView);
            SetAdapter(i);
        }
        if (i == 17) {
            adapter2.addHeaderView17(headerView);
            SetAdapter(i);
        }
        if (i == 18) {
            adapter2.addHeaderView18(headerView);
            SetAdapter(i);
        }
        if (i == 19) {
            adapter2.addHeaderView19(headerView);
            SetAdapter(i);
        }
        if (i == 20) {
            adapter2.addHeaderView20(headerView);
            SetAdapter(i);
        }
    }

    /* 最后一个HeaderView添加后再设置适配器 */
    private void SetAdapter(int i) {
        // adapter2 is attached when the view for the last position arrives. With asynchronous
        // inflation that can happen before other positions arrive, and those are then added to an
        // adapter that is already attached.
        if (finalHashMaps.size() - 1 == i) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewWW.setLayoutManager(linearLayoutManager);
            recyclerViewWW.setAdapter(adapter2);
        }
    }





    /**
     * Runs an item or header action chosen by func_no, then pauses every tracked banner, including
     * when func_no matches no case. The screens opened here take their inputs from static fields
     * set just before, such as AllSanpDate.app_menu_shop_company_id and
     * ChatInterfaceData.Szsy_PublishGoodsid. M1005, 2031, 2015 and 9101 read func_value.get(0), so
     * they need at least one value.
     */
    private void ItemOnClick(String func_no,String func_key,List<String> func_value,List<String> func_value_name,String name,String id){
        // M1007 opens PromotionSecondLevel for this item's id.
        if (func_no.equals("M1007")){
            AllSanpDate.app_menu_shop_company_id=id;
            StartActivityForResult(PromotionSecondLevel.class,"SPListApp");
        }
        else if (func_no.equals("M1005")){//打开商城界面
            TabActivityActivityData.IntentTabActivity("",func_value.get(0),"","MallActivityTab4");
            StartActivityForResult(MallActivity.class,"SPListApp");
        }
        else if (func_no.equals("2031")){//加载商品详情界面
            AllSanpDate.app_menu_shop_company_id=id;
            ChatInterfaceData.Szsy_PublishGoodsid=func_value.get(0);
            StartActivityForResult(SPDetails_.class,"SPListApp");
        }
        else if (func_no.equals("2015")){//加载商品详情界面
            // 2015 clears the shared menu id, where 2031 sets it, before opening the same detail
            // screen.
            AllSanpDate.app_menu_shop_company_id="";
            ChatInterfaceData.Szsy_PublishGoodsid=func_value.get(0);
            StartActivityForResult(SPDetails_.class,"SPListApp");
        }
        else if (func_no.equals("2032")){//打开商品列表
            AllSanpDate.app_menu_shop_company_id=id;
            StartActivityForResult(SPListApp.class,"SPListApp");
        }
        else if (func_no.equals("2036")){//打开商品分类列表
            // 2036 resets the category screen's shared state and records every func_value as a
            // sort id.
            SPListData.id="-100";
            AllSanpDate.SPListActivity="fragment1";
            AllSanpDate.SavelistData.clear();
            SPListData.sort_id.clear();
            if (func_value.size()>0){
                for (int y=0;y<func_value.size();y++){
                    SPListData.sort_id.add(func_value.get(y));
                    // setsplistpopuTopdata clears TopmLinkedList on each call, so after the loop
                    // it holds only the node of the last value: for ["7", "9"], sort_id becomes
                    // [7, 9] and TopmLinkedList a single node for "9".
                    setsplistpopuTopdata(func_value.get(y),"");
                }
            }

            AllSanpDate.app_menu_shop_company_id=id;
            // Only set when func_value holds at least one element.
            if (func_value.size() > 0) {
                AllSanpDate.SpClassificationsort_up_id=func_value.get(0);
            }
            StartActivityForResult(SpClassificationNoTop.class,"SPListApp");

        }
        else if (func_no.equals("9101")) {//web网址
            MallData.MallwebUrl = func_value.get(0);
            StartActivityForResult(MallWeb.class,"MallWeb");
        }
        // onActivityResult resumes banners only for request code 100, so banners paused here
        // otherwise stay paused until message 6 runs again.
        bannerpauseAutoPlay();
    }







    /**
     * Replaces the shared top category path with one root node. The id and name are stored in
     * AllSanpDate, the list is cleared, and a Node is added with no parent, no ancestry, and no
     * parent or child relation to any other node.
     */
    private void setsplistpopuTopdata(final String id,final String name) {
        //添加分类
        AllSanpDate.VehicleTypeClassificationAddSpName=name;
        AllSanpDate.VehicleTypeClassificationAddSpid=id;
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
     * Pixel width of the default display, read afresh on each call. Most layout sizes in this
     * class are derived from it.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    /**
     * Pixel height of the default display. GetData compares topHeight2 with this value minus 220.
     */
    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * Consumes the back key to finish with result 20. Any other key returns false without calling
     * super, so the base class does not receive it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            // 是返回键
            case KeyEvent.KEYCODE_BACK:
                handled = true;
                back("");
                break;
            default:
                break;
        }
        return handled;
    }

    /**
     * The back row is debounced with ButtonUtils.isFastDoubleClick. The top bar opens PTSearch
     * with request code 100 and pauses banners until that request returns.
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
            case R.id.ll_top:
                // 跳转搜索界面
                intent = new Intent(act,PTSearch.class);
                startActivityForResult(intent, 100);
                bannerpauseAutoPlay();
                break;
        }
    }
    /**
     * Finds a drawable by field name in R.drawable through reflection; getInt ignores its argument
     * because the field is static. Any exception, such as a missing field of that name, is
     * swallowed and the image is left unchanged.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Loads an image URL with Glide into img, with defaultres as placeholder and error image and
     * the memory cache skipped. A positive width resizes the request to width by height and keeps
     * only the decoded resource on disk. With a width of 0 or less the request is not resized and
     * nothing is cached on disk.
     */
    private void SetNetwork(int defaultres, int width, int height, String name, ImageView img) {
        if (width>0){
            options = new RequestOptions()
                    .placeholder(defaultres)   //加载成功之前占位图
                    .override(width, height)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(defaultres));  //加载失败时显示的图片

            Glide.with(act)
                    .load(name)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE) )
                    .into(img);
        }else {
            options = new RequestOptions()
                    .placeholder(defaultres)   //加载成功之前占位图
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(defaultres));  //加载失败时显示的图片

            Glide.with(act)
                    .load(name)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE) )
                    .into(img);
        }
    }


    /**
     * Appends to both lists at the same index, so bannercontinueAutoPlay reads banner k's flag at
     * index k.
     */
    private void AddBanner(boolean value, BannerView2 bannerview){
        Booleanbannerviews.add(value);
        bannerviews.add(bannerview);
    }

    /**
     * Empties both lists together; the banners themselves are not released here.
     */
    private void ClearBanner(){
        Booleanbannerviews.clear();
        bannerviews.clear();
    }

    /**
     * Releases each banner still tracked, after the base class has handled destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerreleaseBanner();
    }

    private void bannerreleaseBanner(){
        for (int i=0;i<bannerviews.size();i++){
            bannerviews.get(i).releaseBanner();
        }
    }

    /**
     * Pauses every tracked banner, whether it has one page or several.
     */
    private void bannerpauseAutoPlay(){
        for (int i=0;i<bannerviews.size();i++){
            bannerviews.get(i).pauseAutoPlay();
        }
    }

    /**
     * Resumes only banners whose flag says they have more than one page. Single-page banners stay
     * paused.
     */
    private void bannercontinueAutoPlay(){
        for (int i=0;i<bannerviews.size();i++){
            if (Booleanbannerviews.get(i)){
                bannerviews.get(i).continueAutoPlay();
            }

        }
    }

    /**
     * Only search request 100 resumes banners, and only when it returned an Intent. A search that
     * returns without data leaves them paused.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data!=null){
                    bannercontinueAutoPlay();
                }
                break;
            default:
                break;
        }
    }



    /**
     * Shows the sticky tab strip once the page has scrolled at least topHeight2 px and a tab strip
     * exists. Example: with topHeight2 at 900, y = 899 hides it and y = 900 shows it. While
     * TopList is empty, reaching the threshold leaves the strip as it is.
     */
    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {
        if (y<topHeight2){
            recyclerView9.setVisibility(View.GONE);
        }else if (y>=topHeight2){
            if (TopList.size()>0){
                recyclerView9.setVisibility(View.VISIBLE);
            }
        }
    }}
