/*
 * Shows a second-level promotion page built from a server-described list of template blocks, with
 * pull-to-refresh at the top and a pageable product list at the bottom. Each reply to
 * AppMenuShopCompanyShow stores its array in the shared data field and posts a message to handler,
 * which builds the first page, rebuilds on refresh, swaps the bottom list for a tab, or appends a
 * page. SetViewData turns each block into views, filling a detached pre-inflated template from
 * Allview or inflating a copy asynchronously, and AddView inserts it at the block's index. Banners
 * sit in two parallel lists so they pause, resume and release together.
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
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.AddMbView;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.MyViewFlipper;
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
import com.yq008.ERP.util.WrapLayoutManager;
import java.lang.reflect.Field;

/**
 * Activity for the promotion page. It relies on helpers it calls but does not define (initParams,
 * sendJsonObjectPost, Retstatus, Retstatustrue, ForcedExit, setMoreDta, AllMenu,
 * StartActivityForResult and the act context), so they come from the base activity. It handles
 * clicks on the back button and the top search bar itself.
 */
public class PromotionSecondLevel extends AbActivity1SetConfigUrl implements View.OnClickListener {

    /**
     * Refresh and load-more are split between these two layouts: onCreate turns off load-more on
     * the first and refresh on the second. Every reply that reaches onSucceed finishes both, so
     * neither indicator keeps spinning whatever the status.
     */
    private SmartRefreshLayout swiperefreshlayout, swiperefreshlayout2;
    /**
     * setMoreDta updates this footer after each reply. A status-1 reply leaves it offering more
     * data. A status-0 reply shows the server message and stops offering more.
     */
    private MRefreshFooter mrefreshfooter;

    private AddMbView addMbView;
    /**
     * Inflates block layouts off the main thread. Each callback finishes its block and calls
     * AddView, so a block can reach the container after blocks that come later in data.
     */
    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;

    private LinearLayout back;

    private ImageView imgsonback;
    private LinearLayout ll_top;
    private ImageView imgback2;

    /**
     * Container for every template block. AddView inserts into it by block index, and message 2
     * empties it before rebuilding, which also detaches reused templates so they can be filled
     * again.
     */
    private LinearLayout ll_szsycontent;

    private MoBanAdapter adaptersp;
    /**
     * recyclerView9 holds the tab row that intview2 builds. recyclerView_sp is the page's own
     * product list inside the load-more layout, bound by SetSpList and refilled by messages 3 and
     * 4.
     */
    private RecyclerView recyclerView9, recyclerView_sp;
    /**
     * Created on the first tab block and then kept. Later calls to intview2 only swap its data and
     * notify it.
     */
    private TabSzsy_TopAdapter topAdapter;

    private RelativeLayout sptop;
    /**
     * Divider above the bottom product list. It is hidden when that list is a two-column grid
     * (type 20) and shown for any other type.
     */
    private TextView recyclerView_spline;
    /**
     * Its size is passed as the column count when SetSpList creates the bottom list's adapter.
     */
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    MallFirstData bigItemsp = null;
    /**
     * Tab entries for recyclerView9. intview2 clears and refills the list, and a tab click reads
     * the id at the tapped position.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    /**
     * Load-more gate. onLoadMore clears it before sending a page request, and a status-1 reply
     * sets it again. A second pull while a request is out, or after an empty page, only closes the
     * footer.
     */
    boolean squareMore = true;

    private int Width = 0;

    /**
     * Parallel to bannerviews: entry i says whether banner i had more than one page.
     * bannercontinueAutoPlay resumes only the banners whose entry is true.
     */
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews = new ArrayList<>();

    /**
     * 1-based page of the bottom product list. It is sent only with request types 3 and 4, set
     * back to 1 by a refresh or a tab click, and raised by onLoadMore before its request.
     */
    private int page = 1;

    /**
     * Company id for tab-switch and load-more requests. intview2 sets it to the first tab and a
     * tab click sets it to that tab. The first load and each refresh use
     * AllSanpDate.app_menu_shop_company_id instead.
     */
    private String app_menu_shop_company_id = "";

    /**
     * Items of the bottom product list. When the last block is a product block, SetViewData fills
     * this list and SetSpList binds it. Message 3 replaces it for a new tab and message 4 appends
     * the next page to it.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();
    /**
     * fastjson maps of the current data array. SetDataSecond walks these maps in step with data,
     * one item per map.
     */
    List<HashMap> hashMapsp = new ArrayList<>();
    /**
     * viewType for bottom-list items in messages 3 and 4, and the layout choice in message 3,
     * where 20 gives a two-column grid. A tab click sets it from the tab's next_param_sort_value,
     * and message 5 derives it from the last block.
     */
    int Type = 41;

    /**
     * Array from the latest status-1 reply, or an empty array after a status-0 reply. SetFisrt,
     * SetViewData and their SetDataSecond calls read it by block index, so they must run before
     * the next reply overwrites it. The async inflate callbacks use captured lists instead.
     */
    private JSONArray data = new JSONArray();

    /**
     * Full-page image. Message 2 puts a placeholder drawable in it while blocks are rebuilt, and
     * intview and every AddView set it transparent once content is in place.
     */
    private ImageView img;

    /**
     * Page background URLs. They are read only from replies to request types 1 and 2 and drawn as
     * full-width squares into imgback2 and imgsonback.
     */
    String form_back_pic = "";
    String form_son_back_pic = "";

    /**
     * Notice flipper of the most recent sort-15 block. AddViewbanner2 overwrites this field for
     * each such block.
     */
    MyViewFlipper viewFlipper;

    /**
     * Local copies of the shared pre-inflated template views and their sort-value ids, kept in
     * parallel so that Allviewid.get(z) names the template in Allview.get(z). onCreate and each
     * pull-to-refresh copy them again from ProjectkeyData.
     */
    public List<View> Allview = new ArrayList<>();
    public List<String> Allviewid = new ArrayList<>();


    /**
     * Applies each reply to the views. what 1 builds the first page, 2 rebuilds after a refresh, 3
     * replaces the bottom list for a tab, 4 appends a page, 5 builds blocks from
     * finalHashMapspoition onward and then sets Type, and 6 resumes banner autoplay.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                // The backgrounds are drawn again because a type-2 reply has just refreshed
                // form_back_pic and form_son_back_pic. Both are loaded as width-by-width squares.
                SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
                img.setImageDrawable(getResources().getDrawable(R.drawable.m1001));
                // The bottom list is reset before the blocks are removed, so no stale product
                // stays visible while GetData rebuilds. ClearBanner then drops the old banners, so
                // later pause and resume calls no longer reach them.
                page = 1;
                mlistsp = new ArrayList<>();
                if (adaptersp != null)
                    adaptersp.replaceData(mlistsp);
                // Removing every block detaches the reused templates as well, so their getParent()
                // is null again when SetViewData looks them up.
                ll_szsycontent.removeAllViews();
                ClearBanner();
                mlistsp = new ArrayList<>();
                GetData();
            } else if (msg.what == 3) {
                // A new list instead of clear(): message 3 builds it entirely from the reply for
                // the tapped tab, and each item gets Type as its viewType.
                mlistsp = new ArrayList<>();
                hashMapsp = JSON.parseArray(data.toString(), HashMap.class);
                SetDataSecond(data, hashMapsp, mlistsp, Type);
                // Same choice as SetSpList: type 20 gives a two-column grid without the divider,
                // and any other type gives a vertical list with it.
                if (Type == 20) {
                    recyclerView_spline.setVisibility(View.GONE);
                    GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
                    recyclerView_sp.setLayoutManager(layoutManager);
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                }
                // This reuses adaptersp, which SetSpList created when the last block was a product
                // block, so that must have happened before a tab reply arrives.
                adaptersp.setData(mlistsp);
                adaptersp.replaceData(mlistsp);
                // The listener reads the mlistsp field when it is tapped, so it indexes the list
                // this message has just built.
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlistsp.get(i), mlistsp.get(i).func_no, mlistsp.get(i).func_key, mlistsp.get(i).func_value, mlistsp.get(i).func_value_name, mlistsp.get(i).name, mlistsp.get(i).id);
                    }
                });
            } else if (msg.what == 4) {
                // Load-more keeps adding to the existing mlistsp instead of replacing it. The
                // map list is rebuilt from the new page, which is added after the items shown.
                hashMapsp = JSON.parseArray(data.toString(), HashMap.class);
                SetDataSecond(data, hashMapsp, mlistsp, Type);
                // replaceData gets the same, now longer list. The new items take img values from 0
                // again, because img is their position within this reply.
                adaptersp.replaceData(mlistsp);
            } else if (msg.what == 5) {
                // Builds blocks from finalHashMapspoition to the end of finalHashMaps. When the
                // last one has been started, a background thread waits one second and posts
                // message 6, so banners resume once the blocks have had time to arrive.
                for (int j = finalHashMapspoition; j < finalHashMaps.size(); j++) {
                    SetViewData(finalHashMaps.get(j), finalHashMaps.size(), j, finalHashMaps.get(j).get("param_sort_value").toString());
                    if (j == finalHashMaps.size() - 1)
                        new Thread() {
                            public void run() {
                                super.run();

                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Sent through handler so that bannercontinueAutoPlay runs on the
                                // handler's thread, not on this worker thread.
                                handler.sendEmptyMessage(6);
                            }
                        }.start();
                }
                // Type follows the last block's sort value. 20, 21, 26, 27, 41 and 43 keep their
                // number, 42 becomes 41, and any other value leaves Type unchanged. For example, a
                // last block of 42 gives Type 41.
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
                    } else if (param_sort_value.equals("41")) {
                        Type = 41;
                    } else if (param_sort_value.equals("42")) {
                        Type = 41;
                    } else if (param_sort_value.equals("43")) {
                        Type = 43;
                    }
                }
            } else if (msg.what == 6) {
                bannercontinueAutoPlay();
            }

            super.handleMessage(msg);
        }

    };

    /**
     * fastjson view of data used by GetData and message 5. Entry j pairs with
     * data.getJSONObject(j), which SetViewData reads by the same index.
     */
    List<HashMap> finalHashMaps;
    /**
     * Index of the first block that message 5 builds.
     */
    int finalHashMapspoition;
    /**
     * Glide options from the most recent SetNetwork call. They are rebuilt on every call.
     */
    RequestOptions options;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotionsecondlevel);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        // This layout only pulls to refresh and swiperefreshlayout2 only loads more. Their
        // listeners are attached in setRefreshListener, which intview calls after the first reply.
        swiperefreshlayout.setEnableLoadMore(false);

        swiperefreshlayout2 = findViewById(R.id.swiperefreshlayout2);
        swiperefreshlayout2.setEnableRefresh(false);

        mrefreshfooter = findViewById(R.id.mrefreshfooter);

        img = findViewById(R.id.promotionsecondlevelimg);

        // One inflater serves every block. Its callbacks hand each view to the matching AddView
        // builder.
        asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(this);

        // Clearing before copying keeps the two lists parallel and free of duplicates. Each index
        // pairs a template view with its sort-value id.
        Allview.clear();
        Allviewid.clear();
        for (int i = 0; i < ProjectkeyData.Allview.size(); i++) {
            Allview.add(ProjectkeyData.Allview.get(i));
            Allviewid.add(ProjectkeyData.Allviewid.get(i));
        }

        // Type "1" is the first load. Its reply posts message 1, which runs intview.
        AppMenuShopCompanyShow("1", AllSanpDate.app_menu_shop_company_id);
    }

    /**
     * Sends the block-list request and dispatches the reply by type: "1" first load, "2" refresh,
     * "3" tab change, "4" next page. Each type posts handler message 1 to 4 of the same number, so
     * all view work for the reply happens inside handler.
     */
    private void AppMenuShopCompanyShow(final String type, String app_menu_shop_company_id) {

        // Created with the public API address before the parameters are built. The instance itself
        // is not kept.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenushopCompanyApi");
        // Passed as given. The first load and refresh pass the id set before this page opened,
        // while tabs and load-more pass the field.
        pas.put("app_menu_shop_company_id", app_menu_shop_company_id);
        // Types "3" and "4" (load-more) send a page number. onLoadMore increments page before
        // the request.
        if (type.equals("3") || type.equals("4")) {
            pas.put("page", page + "");
        }

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                // Both indicators are finished before the status is checked, so a refresh or
                // load-more ends even when the status is an error.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout2.finishLoadMore();

                try {
                    // When Retstatus is true, the whole reply goes to Retstatustrue and the rest
                    // is skipped. Only the other case reads retvalue.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Re-arms load-more after any successful reply, including a refresh or
                            // a tab change.
                            squareMore = true;
                            // Only full-page requests (types 1 and 2) carry background pictures. A
                            // tab or page reply keeps the current ones.
                            if (type.equals("1") || type.equals("2")) {
                                if (retvalue.get("form_back_pic") != null)
                                    form_back_pic = retvalue.get("form_back_pic").toString();
                                else form_back_pic = "";
                                if (retvalue.get("form_son_back_pic") != null)
                                    form_son_back_pic = retvalue.get("form_son_back_pic").toString();
                                else form_son_back_pic = "";
                            }

                            // Stored in the shared field before the message is posted, because the
                            // handler reads data rather than receiving it. The message must follow
                            // this assignment.
                            data = retvalue.getJSONArray("data");

                            if (type.equals("1"))
                                handler.sendEmptyMessage(1);
                            else if (type.equals("2"))
                                handler.sendEmptyMessage(2);
                            else if (type.equals("3"))
                                handler.sendEmptyMessage(3);
                            else if (type.equals("4"))
                                handler.sendEmptyMessage(4);

                            // A page with data leaves the footer offering more, and onLoadMore
                            // asks for the next page.
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {

                            // Status 0 means nothing to show. The footer shows the server message
                            // and stops offering more. The message is also toasted for pages after
                            // the first, so an empty page 3 toasts while an empty first load does
                            // not.
                            if (retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                if (page > 1)
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            // An empty array keeps the same message path working: message 1 or 2
                            // builds no blocks, message 3 shows an empty list, and message 4
                            // appends nothing. squareMore is not set again here, so later pulls
                            // only close the footer.
                            data = new JSONArray();

                            if (type.equals("1"))
                                handler.sendEmptyMessage(1);
                            else if (type.equals("2"))
                                handler.sendEmptyMessage(2);
                            else if (type.equals("3"))
                                handler.sendEmptyMessage(3);
                            else if (type.equals("4"))
                                handler.sendEmptyMessage(4);

                        } else {
                            // Any other status shows the server message when it is not empty and
                            // then hands the reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            ForcedExit(jObj);
                        }
                    }

                } catch (JSONException e) {
                    // A missing or mistyped field is only logged. The indicators are already
                    // finished, so the page stays as it was.
                    e.printStackTrace();
                }

            }

        });
    }

    //给上个页面传递参数
    private void back(String value) {
        // Result code 20 with the value under the "data" extra. Both the back button and the
        // hardware back key pass an empty string.
        Intent data = new Intent();
        data.putExtra("data", value);
        setResult(20, data);
        finish();
    }

    // 刷新控件的监听
    private void setRefreshListener() {
        // A pull copies the templates again so fresh ones can be matched, then requests type "2".
        // Its reply posts message 2, which clears and rebuilds every block.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Allview.clear();
                Allviewid.clear();
                for (int i = 0; i < ProjectkeyData.Allview.size(); i++) {
                    Allview.add(ProjectkeyData.Allview.get(i));
                    Allviewid.add(ProjectkeyData.Allviewid.get(i));
                }
                AppMenuShopCompanyShow("2", AllSanpDate.app_menu_shop_company_id);
            }
        });

        //加载更多
        swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // One page request at a time: squareMore is cleared before requesting and set
                // again by a status-1 reply. page is raised before the request, so the first
                // load-more asks for page 2.
                if (squareMore) {
                    squareMore = false;
                    // The footer closes at once rather than waiting for the reply. The reply's
                    // handling of data does not depend on the footer state.
                    swiperefreshlayout2.finishLoadMore();
                    page++;
                    // Uses the company id chosen by intview2 or a tab click, not the one the page
                    // opened with.
                    AppMenuShopCompanyShow("4", app_menu_shop_company_id);
                } else {
                    swiperefreshlayout2.finishLoadMore();
                }
            }
        });
    }

    /**
     * Runs on the first reply (message 1). It finds the top views, draws the backgrounds, builds
     * the blocks and clears the placeholder image. Only then does it attach the refresh and
     * load-more listeners, so neither can fire before the first page exists.
     */
    private void intview() {

        back = findViewById(R.id.back);
        ll_szsycontent = findViewById(R.id.ll_szsycontent);
        recyclerView9 = findViewById(R.id.recyclerView9);
        imgback2 = findViewById(R.id.imgback2);
        imgsonback = findViewById(R.id.imgsonback);
        ll_top = findViewById(R.id.ll_top);
        // The top bar opens the search screen through onClick.
        ll_top.setOnClickListener(this);

        SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
        SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);

        // GetData must follow the lookup of ll_szsycontent and recyclerView9, since every block
        // builder adds to ll_szsycontent and the tab block uses recyclerView9.
        GetData();

        img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));

        setRefreshListener();
    }

    /**
     * Parses data into finalHashMaps and builds each block in order, passing its index, the block
     * count and its param_sort_value. Every entry needs param_sort_value, because toString() is
     * called on it. Blocks that inflate asynchronously are added later, and AddView's index keeps
     * them near their place.
     */
    private void GetData() {

        //初始化模板
        finalHashMaps = new ArrayList<>();
        finalHashMaps = JSON.parseArray(data.toString(), HashMap.class);
        for (int i = 0; i < finalHashMaps.size(); i++) {
            SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());
        }
    }

   // Builds the second-level promotion views for one entry, choosing the layout and view path by its sort value.
   private void SetViewData(final HashMap hashMaps, final int Allsize, final int i, String param_sort_value) {
        // firstlist gets the block header (title, spacing, background) as its single item and
        // mlist gets the block's items. Every view builder reads the header at index 0 and items
        // by position.
        final List<MallFirstData> firstlist = new ArrayList<>();
        SetFisrt(i,hashMaps,firstlist);
        final List<MallFirstData> mlist = new ArrayList<>();
        JSONArray smallJson = null;
       //轮播
        if (param_sort_value.equals("1")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // No banner is built for an empty list. The page list is sized by smallJson.length(),
            // which matches mlist because SetDataSecond adds one item per entry.
            if (smallJson.length() > 0) {
                final List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                final JSONArray finalSmallJson = smallJson;
                // Inflation runs off the main thread. The callback builds the banner and inserts
                // it at block index i, using the captured list rather than data, which a later
                // reply may replace.
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                AddViewbanner(view, mListForB, 2, firstlist, mlist, finalSmallJson, i);
                            }
                        });
            }
        }  else if (param_sort_value.equals("2")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                final List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                final JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                AddViewbanner(view, mListForB, 1, firstlist, mlist, finalSmallJson, i);
                            }
                        });
            }
        } else if (param_sort_value.equals("22")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, -1);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (smallJson.length() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
               }
               final JSONArray finalSmallJson = smallJson;
               asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null,
                       new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                               AddViewbanner(view, mListForB, 0, firstlist, mlist, finalSmallJson, i);
                           }
                       });
           }
       }else if (param_sort_value.equals("14")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (smallJson.length() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1("", "", y));
               }
               final JSONArray finalSmallJson = smallJson;
               asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                       new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                               AddViewbanner(view, mListForB, 3, firstlist, mlist, finalSmallJson, i);
                           }
                       });
           }
       }else if (param_sort_value.equals("13")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (smallJson.length() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1("", "", y));
               }
               final JSONArray finalSmallJson = smallJson;
               asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                       new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                               AddViewbanner(view, mListForB, 4, firstlist, mlist, finalSmallJson, i);
                           }
                       });
           }
       }else if (param_sort_value.equals("39")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (smallJson.length() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1("", "", y));
               }
               final JSONArray finalSmallJson = smallJson;
               asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                       new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                               AddViewbanner(view, mListForB, 5, firstlist, mlist, finalSmallJson, i);
                           }
                       });
           }
       }else if (param_sort_value.equals("28")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (smallJson.length() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1("", "", y));
               }
               final JSONArray finalSmallJson = smallJson;
               asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                       new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                               AddViewbanner(view, mListForB, 6, firstlist, mlist, finalSmallJson, i);
                           }
                       });
           }
       }else if (param_sort_value.equals("15")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, -1);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (mlist.size() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
               }
               final JSONArray finalSmallJson = smallJson;

               // Template lookup used by most sorts below. Every Allview entry whose id equals the
               // sort value is handled, so the number of blocks follows how many templates carry
               // that id. A detached entry is filled directly; one already on screen gets a
               // freshly inflated copy, because an Android view can have only one parent.
               for (int z = 0; z < Allviewid.size(); z++) {
                   if (Allviewid.get(z).equals("15")) {
                       if (Allview.get(z).getParent() == null) {
                           AddViewbanner2(Allview.get(z), firstlist, mlist, finalSmallJson, i);
                       } else {
                           asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                                   new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                       @Override
                                       public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       }
                                   });
                       }
                   }
               }

           }
           //五横，四横
       } else if (param_sort_value.equals("3")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("3")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 5, i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFiveAndFour(view, firstlist, mlist, 5, i);
                                   }
                               });
                   }
               }
           }

        } else if (param_sort_value.equals("4")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, 3);
           } catch (JSONException e) {
               e.printStackTrace();
           }



           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("4")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 4, i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFiveAndFour(view, firstlist, mlist, 4, i);
                                   }
                               });
                   }
               }
           }
        } else if (param_sort_value.equals("5")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("5")) {
                    if (Allview.get(z).getParent() == null) {
                        AddViewThree(Allview.get(z), firstlist, mlist,i);
                    } else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                                new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                    @Override
                                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                        AddViewThree(view, firstlist, mlist,i);
                                    }
                                });
                    }
                }
            }

        } else if (param_sort_value.equals("16")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
               e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("16")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFourOrThree(Allview.get(z), firstlist, mlist, 3, 80,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFourOrThree(view, firstlist, mlist, 3, 80,i);
                                   }
                               });
                   }
               }
           }

       }else if (param_sort_value.equals("11")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
               e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("11")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFourOrThree(Allview.get(z), firstlist, mlist, 4, 100,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFourOrThree(view, firstlist, mlist, 4, 100,i);
                                   }
                               });
                   }
               }
           }

       }else if (param_sort_value.equals("29")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
               e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("29")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFourOrThree(Allview.get(z), firstlist, mlist, 4, 100,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFourOrThree(view, firstlist, mlist, 4, 100,i);
                                   }
                               });
                   }
               }
           }

       }else if (param_sort_value.equals("30")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
               e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("30")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFourOrThree(Allview.get(z), firstlist, mlist, 3, 80,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFourOrThree(view, firstlist, mlist, 3, 80,i);
                                   }
                               });
                   }
               }
           }

       }else if (param_sort_value.equals("8")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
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
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewH(view, firstlist, mlist,i);
                                   }
                               });
                   }
               }
           }
       }else if (param_sort_value.equals("23")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, 23);
           } catch (JSONException e) {
               e.printStackTrace();
           }

           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("23")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                        AddViewGuanggao(view, firstlist, mlist,i);                            }
                               });
                   }
               }
           }
       }else if (param_sort_value.equals("24")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, 24);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("24")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                      AddViewGuanggao(view, firstlist, mlist,i);
                                    }
                               });
                   }
               }
           }
       }else if (param_sort_value.equals("10")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 10);
            } catch (JSONException e) {
               e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("10")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 2, 60,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewTowThreeFour(view, firstlist, mlist, 2, 60,i);
                                   }
                               });
                   }
               }
           }
       }else if (param_sort_value.equals("9")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, 9);
           } catch (JSONException e) {
               e.printStackTrace();
           }



           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("9")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 3, 40,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewTowThreeFour(view, firstlist, mlist, 3, 40,i);
                                   }
                               });
                   }
               }
           }
       }else if (param_sort_value.equals("17")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 17);
            } catch (JSONException e) {
               e.printStackTrace();
            }

            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("17")) {
                    if (Allview.get(z).getParent() == null) {
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 4, 40,i);
                    } else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                                new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                    @Override
                                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                        AddViewTowThreeFour(view, firstlist, mlist, 4, 40,i);
                                    }
                                });
                    }
                }
            }
       }else if (param_sort_value.equals("18")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, 18);
           } catch (JSONException e) {
               e.printStackTrace();
           }

           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("18")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewGuanggao(view, firstlist, mlist,i);                          }
                               });
                   }
               }
           }

       }else if (param_sort_value.equals("12")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, 8);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           intview2(firstlist, mlist, i);
       }else if (param_sort_value.equals("26")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

               if(i==Allsize-1)
               { SetDataSecond(smallJson, smallhashMaps, mlistsp, 26);

               }else
               { SetDataSecond(smallJson, smallhashMaps, mlist, 26);

               }
           } catch (JSONException e) {
               e.printStackTrace();
           }


           // For example, with four blocks a sort-26 entry at index 3 feeds the bottom list, while
           // one at index 1 becomes an embedded block.
           if(i==Allsize-1)
           {  SetSpList(firstlist,mlistsp,26,0,i);


           }else {
               for (int z = 0; z < Allviewid.size(); z++) {
                   if (Allviewid.get(z).equals("26")) {
                       if (Allview.get(z).getParent() == null) {
                           AddViewSp(Allview.get(z), firstlist,mlist,26,0,i);
                       } else {
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null,
                                   new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                       @Override
                                       public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                           AddViewSp(view, firstlist,mlist,26,0,i);}
                                   });
                       }
                   }
               }
           }
       }  else if (param_sort_value.equals("27")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               if(i==Allsize-1)
               { SetDataSecond(smallJson, smallhashMaps, mlistsp, 27);

               }else
               { SetDataSecond(smallJson, smallhashMaps, mlist, 27);

               }
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if(i==Allsize-1)
           {  SetSpList(firstlist,mlistsp,27,0,i);


           }else {
               for (int z = 0; z < Allviewid.size(); z++) {
                   if (Allviewid.get(z).equals("27")) {
                       if (Allview.get(z).getParent() == null) {
                           AddViewSp(Allview.get(z), firstlist,mlist,27,0,i);
                       } else {
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                                   new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                       @Override
                                       public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                           AddViewSp(view, firstlist,mlist,27,0,i);
                                       }
                                   });
                       }
                   }
               }
           }
       } else if (param_sort_value.equals("20")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               if(i==Allsize-1)
               { SetDataSecond(smallJson, smallhashMaps, mlistsp, 20);

               }else
               { SetDataSecond(smallJson, smallhashMaps, mlist, 20);

               }
           } catch (JSONException e) {
               e.printStackTrace();
           }
           // Sort 20 passes a 60 px reduction and gets a two-column grid in both places.
           if(i==Allsize-1)
           {  SetSpList(firstlist,mlistsp,20,60,i);


           }else {
               for (int z = 0; z < Allviewid.size(); z++) {
                   if (Allviewid.get(z).equals("20")) {
                       if (Allview.get(z).getParent() == null) {
                           AddViewSp(Allview.get(z), firstlist,mlist,20,60,i);
                       } else {
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                                   new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                       @Override
                                       public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                           AddViewSp(view, firstlist,mlist,20,60,i);
                                       }
                                   });
                       }
                   }
               }
           }
       }else if(param_sort_value.equals("21")){
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               if(i==Allsize-1)
               { SetDataSecond(smallJson, smallhashMaps, mlistsp, 21);

               }else
               { SetDataSecond(smallJson, smallhashMaps, mlist, 21);

               }
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if(i==Allsize-1)
           {  SetSpList(firstlist,mlistsp,21,0,i);


           }else {
               for (int z = 0; z < Allviewid.size(); z++) {
                   if (Allviewid.get(z).equals("21")) {
                       if (Allview.get(z).getParent() == null) {
                           AddViewSp(Allview.get(z), firstlist,mlist,21,0,i);
                       } else {
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                                   new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                       @Override
                                       public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                           AddViewSp(view, firstlist,mlist,21,0,i);
                                       }
                                   });
                       }
                   }
               }
           }
       }else if(param_sort_value.equals("41")||param_sort_value.equals("42")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               if(i==Allsize-1)
               { SetDataSecond(smallJson, smallhashMaps, mlistsp, 41);

               }else
               { SetDataSecond(smallJson, smallhashMaps, mlist, 41);

               }
           } catch (JSONException e) {
               e.printStackTrace();
           }

               if(i==Allsize-1)
                {  SetSpList(firstlist,mlistsp,Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);

                }else {
                    asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                            new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                    AddViewSp(view, firstlist,mlist,Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                                }
                            });

                }

        }else  if(param_sort_value.equals("43")){
            // Sort 43 works like 41: the number 43 is used as viewType, type and reduction, and a
            // fresh layout is inflated when it is not the last block.
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==Allsize-1)
                { SetDataSecond(smallJson, smallhashMaps, mlistsp, 43);

                }else
                { SetDataSecond(smallJson, smallhashMaps, mlist, 43);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==Allsize-1)
            {
                SetSpList(firstlist,mlistsp,Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);

            }else {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                AddViewSp(view, firstlist,mlist,Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                            }
                        });

            }

        }
    }

    /**
     * Converts one array into MallFirstData items and appends one to list per map. contenthashMaps
     * and data must describe the same array, since the nested arrays (name_33, name_36,
     * func_value, func_value_name, func_value_field) are read from data at the same index; map 2
     * pairs with data.getJSONObject(2).
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            // viewType is the caller's template code (-1 for banner pages), and img is the item's
            // position in this array.
            bigItem.viewType = viewType;
            bigItem.img = i;

            // A missing string key becomes "", so later equals("") checks and setText calls always
            // get a value. menu_icon_url and menu_back_url are the exception: they are set only
            // when present.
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
            // The _open URL fields fill menu_icon_url and menu_back_url. An empty URL makes the
            // view builders fall back to a local drawable named by the matching label.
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

            // Tab clicks parse this value as the bottom list's Type, so items shown as tabs need a
            // numeric value here.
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
            // label_key becomes the item key for generic actions in ItemOnClick, except for M1007,
            // which uses the id.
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
            // func_method and func_method_url are handed to AllSanpDate when the item's func_no
            // matches none of the fixed routes in ItemOnClick.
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


            // Nested arrays are read through org.json at the same index. isNull is true for both
            // an absent key and a JSON null, and either leaves an empty list.
            try {
                List<HashMap> name_33 = new ArrayList<>();
                JSONArray name_33_list = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_33")) {
                    name_33_list = data.getJSONObject(i).getJSONArray("name_33");
                    name_33 = JSON.parseArray(name_33_list.toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;

                List<HashMap> name_36 = new ArrayList<>();
                JSONArray name_36_list = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    name_36_list = data.getJSONObject(i).getJSONArray("name_36");
                    name_36 = JSON.parseArray(name_36_list.toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;
                // Kept as JSON text and passed on unchanged through AllSanpDate in ItemOnClick.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }


                JSONArray smallJson = new JSONArray();
                // Values are appended one by one as strings, so a numeric entry 12 becomes "12".
                // ItemOnClick uses func_value.get(0) as an id or URL.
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
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            list.add(bigItem);
        }
    }

    /**
     * Builds the block header from the block's map and appends it to list. Callers pass an empty
     * list, so the header is always firstlist.get(0). The nested func_value arrays come from the
     * shared data field at index i, so i must be the block's position in data.
     */
    private void SetFisrt(int i, HashMap contenthashMaps, List<MallFirstData> list) {
        MallFirstData bigItem = new MallFirstData();
        if (contenthashMaps.get("id") != null) {
            bigItem.id = contenthashMaps.get("id").toString();
        } else {
            bigItem.id = "";
        }
        // space_colour and the two labels name local drawables used when no image URL is set.
        // space_length is parsed by AddViewFirst as a pixel height.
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

        // str_more fills the header's right-hand text. When it is empty, that part is hidden.
        if (contenthashMaps.get("str_more") != null) {
            bigItem.str_more = contenthashMaps.get("str_more").toString();
        } else {
            bigItem.str_more = "";
        }


        JSONArray smallJson = new JSONArray();
        try {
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
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Appended last, after the nested values, so a JSON error still leaves a usable header at
        // index 0.
        list.add(bigItem);
    }

    /**
     * One top tab is added for each menu item, with viewType 8. TopList is cleared first, so
     * calling this again replaces the tab row.
     */
    private void intview2(List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        // With no items, the tab row and the company id stay as they were.
        if (mlist.size() > 0) {
            TopList.clear();
            for (int i = 0; i < mlist.size(); i++) {
                bigItem = new Tab5TopData();
                bigItem.sort_name = mlist.get(i).name;
                bigItem.viewType = 8;
                bigItem.id = mlist.get(i).id;
                TopList.add(bigItem);
            }
            if (topAdapter == null) {
                // The adapter, layout manager and click listener are created on the first call
                // only. Later calls replace the tab data and notify.
                topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
                topAdapter.setData(TopList);
                // 0 = horizontal orientation
                CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, 0, false);
                recyclerView9.setLayoutManager(linearLayoutManager2);
                recyclerView9.setAdapter(topAdapter);

                topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A tap selects and centres the tab, resets paging, empties the bottom
                        // list and sets Type before requesting type 3. Message 3 then rebuilds the
                        // bottom list with that Type.
                        topAdapter.setSelectedPosition(position);
                        linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), position);

                        page = 1;
                        app_menu_shop_company_id = TopList.get(position).id;
                        mlistsp.clear();
                        // Integer.parseInt needs a numeric next_param_sort_value. For example,
                        // "20" makes the new list a two-column grid.
                        Type = Integer.parseInt(mlist.get(position).next_param_sort_value);
                        AppMenuShopCompanyShow("3", app_menu_shop_company_id);
                    }
                });
            } else {
                topAdapter.setData(TopList);
                topAdapter.notifyDataSetChanged();
            }

            // The first tab is selected by default, and its id is used for load-more until another
            // tab is tapped.
            topAdapter.setSelectedPosition(0);
            app_menu_shop_company_id = TopList.get(0).id;
        }
    }

    /**
     * Sizes the block background to full width by hight, with 20 px side margins, then loads it.
     * An empty URL means a local drawable named by menu_back_label. Otherwise the network image
     * loads with a placeholder chosen by sort value, and sort 15 gets its own placeholder.
     */
    private void SetViewBack(List<MallFirstData> firstlist, View view, int hight) {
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
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            }
        }
    }

    /**
     * Fills the header parts every block shares: an optional spacer line, the title row and the
     * background. space_length must be an integer string. A value above zero sizes the spacer to
     * that height; zero or less leaves the spacer's layout as inflated.
     */
    private void AddViewFirst(List<MallFirstData> firstlist, View view, boolean istopHeight2) {
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        if (space_length > 0) {
            RelativeLayout scline = view.findViewById(R.id.scline);
            ImageView linetop = scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }
        RelativeLayout sc_top = view.findViewById(R.id.sc_top);
        RelativeLayout rl = sc_top.findViewById(R.id.rl);
        // The title row is hidden only when title, icon URL and icon label are all empty. Any one
        // of them being set shows it.
        if (firstlist.get(0).title.equals("") && firstlist.get(0).menu_icon_url.equals("") && firstlist.get(0).menu_icon_label.equals("")) {
            rl.setVisibility(View.GONE);
        } else {
            TextView tv1 = sc_top.findViewById(R.id.tv1);
            TextView tv2 = sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three = sc_top.findViewById(R.id.ll_three);
            LinearLayout line = sc_top.findViewById(R.id.line);

            // The icon and the row are width/7 tall, 154 px on a 1080 px screen. A network icon is
            // requested at four-sevenths of the width, 1080/7*4 = 616 px.
            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);

            // The line under the title shows only when there is a title.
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

            // More text shows only when str_more is not empty.
            if (!firstlist.get(0).str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);
            } else {
                ll_three.setVisibility(View.GONE);
            }

            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }
            // Tapping the title row runs the header's own action through ItemOnClick.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key, firstlist.get(0).func_value, firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }


        // The block is measured with the largest AT_MOST size, (1 << 30) - 1, to get its natural
        // height before layout. The background covers that height less the spacer: measured 600
        // with space_length 20 gives 580.
        RelativeLayout allrl = view.findViewById(R.id.allrl);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = allrl.getMeasuredHeight();
        SetViewBack(firstlist, view, measuredHeight - space_length);
    }

    /**
     * Fills a notice-flipper block with one row per item, showing its name and small image;
     * tapping a row runs that item's action. The flipper auto-starts only with more than one
     * notice and is width/8 tall, 135 px on a 1080 px screen.
     */
    private void AddViewbanner2(View banner, List<MallFirstData> firstlist, List<MallFirstData> mlist, JSONArray list, int poition) {
        ScreenAdapterTools.getInstance().loadView(banner);
        viewFlipper = banner.findViewById(R.id.viewFlipper);
        if (mlist.size() > 1) {
            viewFlipper.setAutoStart(true);
        } else {
            viewFlipper.setAutoStart(false);
        }
        RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
        indicateParams.width = getWindowsWidth();
        indicateParams.height = getWindowsWidth() / 8;
        indicateParams.setMargins(20, 0, 20, 0);
        viewFlipper.setLayoutParams(indicateParams);

        AddViewFirst(firstlist, banner, true);
        // The block is inserted before its rows are built, so the rows are added to a flipper
        // already in the container.
        AddView(banner, poition);
        // The flipper is cleared first, so a refresh that fills the kept view again shows each
        // notice once.
        viewFlipper.removeAllViews();
        for (int i = 0; i < mlist.size(); i++) {
            View inflate = View.inflate(act, R.layout.viewflipper_item, null);
            ScreenAdapterTools.getInstance().loadView(inflate);
            TextView notice_name = inflate.findViewById(R.id.text_notice);
            notice_name.setText(mlist.get(i).name);

            ImageView img = inflate.findViewById(R.id.img);

            if (mlist.get(i).menu_back_url.equals("")) {
                SetLocalImg(img, mlist.get(i).menu_back_label);
            } else {
                // Requested at 50×50 with the notice placeholder.
                SetNetwork(R.drawable.tab1_noticeimg, 50, 50, mlist.get(i).menu_back_url.toString(), img);
            }

            LinearLayout ll_notice = inflate.findViewById(R.id.ll_notice);
            // A final copy of i, so each row's listener runs its own item.
            int finalI = i;
            ll_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemOnClick(mlist.get(finalI), mlist.get(finalI).func_no, mlist.get(finalI).func_key, mlist.get(finalI).func_value, mlist.get(finalI).func_value_name, mlist.get(finalI).name, mlist.get(finalI).id);
                }
            });
            viewFlipper.addView(inflate);
        }
    }

    /**
     * Builds one banner block for the given layout type, sizes its views and binds
     * the images and click handling of its items.
     */
    private void AddViewbanner(View banner, List<BannerBean1> mListForB, final int type,final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition) {
        ScreenAdapterTools.getInstance().loadView(banner);
        BannerView2 bannerview=banner.findViewById(R.id.bannerview);
        RelativeLayout layout=banner.findViewById(R.id.allrl);
        // Registered for pause and resume, with autoplay only when there is more than one page, so
        // a single-page banner is never resumed.
        if (mListForB.size()>1){

            AddBanner(true,bannerview);

        }else {
            AddBanner(false,bannerview);

        }
        final RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
        // Heights per type on a 1080 px screen: type 2 is 1080×1080; types 0 and 1 are 1040 wide
        // and 1040*3/7 = 445 tall; types 3 and 5 are (1000/3)*72/55 = 333*72/55 = 435; types 4 and
        // 6 are (980/4)*56/39 = 245*56/39 = 351; type 7 is 1040/8 = 130. Integer steps run left to
        // right, truncating each time.
        if (type==2){

            indicateParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            indicateParams.height = getWindowsWidth();

            indicateParams.setMargins(0, 0, 0, 0);
        }else {
            if (type==0||type==1){

                indicateParams.width = getWindowsWidth()-40;
                indicateParams.height = (getWindowsWidth()-40)*3/7;
                indicateParams.setMargins(0, 0, 0, 0);
            }else {
                if (type==3||type==5) {
                    indicateParams.width = getWindowsWidth();
                    indicateParams.height = (getWindowsWidth()-80)/3*72/55;
                    indicateParams.setMargins(0, 0, 0, 0);
                }else if (type==4||type==6){
                    indicateParams.width = getWindowsWidth();
                    indicateParams.height = (getWindowsWidth()-100)/4*56/39;
                    indicateParams.setMargins(0, 0, 0, 0);
                }else if (type==7){
                    indicateParams.width = getWindowsWidth()-40;
                    indicateParams.height = (getWindowsWidth()-40)/8;
                    indicateParams.setMargins(0, 0, 0, 0);
                }
            }

        }

        bannerview.setLayoutParams(indicateParams);
        // The header and the insertion come before the callback and the page data are set, so the
        // block is placed while its pages are still unbound.
        AddViewFirst(firstlist,banner,true);
        AddView(banner,poition);
        // Binds each page view as the banner creates it. bannerBean1.getPoition() is the page
        // index into mlist or into list.
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(final View view, final BannerBean1 bannerBean1,final int poition) {
                // Types 2, 0 and 1 show one image per page, loaded at the banner's own size. A tap
                // runs the item at the page index.
                if (type==2){
                    ImageView simpleDraweeView=view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg3,getWindowsWidth(),getWindowsWidth(),bannerBean1.getCover(),simpleDraweeView);
                    RelativeLayout banner=view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no,
                                    mlist.get(bannerBean1.getPoition()).func_key,mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,
                                    mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                }else if (type==0||type==1){
                    ImageView simpleDraweeView=view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg1h3,getWindowsWidth()-40,(getWindowsWidth()-40)*3/7,bannerBean1.getCover(),simpleDraweeView);
                    RelativeLayout banner=view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no,
                                    mlist.get(bannerBean1.getPoition()).func_key,mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,
                                    mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                        }
                    });

                }else {
                    // Types 3 and 5 show up to three cells per page. Each cell is (w-80)/3 wide
                    // (333 px on 1080), with a frame 72/55 as tall (435 px) and a square image
                    // area. Type 3 shrinks the icon to four-fifths (266 px); type 5 fills the
                    // area.
                    if (type==3||type==5) {
                        LinearLayout sc_bannerview2_spone=view.findViewById(R.id.sc_bannerview2_spone);
                        LinearLayout sc_bannerview2_sptow=view.findViewById(R.id.sc_bannerview2_sptow);
                        LinearLayout sc_bannerview2_spthree=view.findViewById(R.id.sc_bannerview2_spthree);

                        RelativeLayout ll_one=sc_bannerview2_spone.findViewById(R.id.ll_one);
                        RelativeLayout ll_tow=sc_bannerview2_sptow.findViewById(R.id.ll_one);
                        RelativeLayout ll_three=sc_bannerview2_spthree.findViewById(R.id.ll_one);


                        FrameLayout ll_img1=sc_bannerview2_spone.findViewById(R.id.ll_img1);
                        FrameLayout ll_img2=sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                        FrameLayout ll_img3=sc_bannerview2_spthree.findViewById(R.id.ll_img1);



                        ImageView img1=sc_bannerview2_spone.findViewById(R.id.img1);
                        ImageView img2=sc_bannerview2_sptow.findViewById(R.id.img1);
                        ImageView img3=sc_bannerview2_spthree.findViewById(R.id.img1);

                        final ImageView img1_1=sc_bannerview2_spone.findViewById(R.id.img1_1);
                        final ImageView img2_1=sc_bannerview2_sptow.findViewById(R.id.img1_1);
                        final ImageView img3_1=sc_bannerview2_spthree.findViewById(R.id.img1_1);
                        ImageView imgback1=sc_bannerview2_spone.findViewById(R.id.imgback1);
                        ImageView imgback2=sc_bannerview2_sptow.findViewById(R.id.imgback1);
                        ImageView imgback3=sc_bannerview2_spthree.findViewById(R.id.imgback1);

                        TextView tv1=sc_bannerview2_spone.findViewById(R.id.tv1);
                        TextView tv2=sc_bannerview2_sptow.findViewById(R.id.tv1);
                        TextView tv3=sc_bannerview2_spthree.findViewById(R.id.tv1);


                        final LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                        indicateParamsone.width = (getWindowsWidth()-80)/3;
                        indicateParamsone.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamsone.setMargins(0, 0, 0, 0);
                        ll_one.setLayoutParams(indicateParamsone);

                        final RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                        indicateParamsimgback1.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback1.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamsimgback1.setMargins(0, 0, 0, 0);
                        imgback1.setLayoutParams(indicateParamsimgback1);


                        final RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                        indicateParamsrl1.width = (getWindowsWidth()-80)/3;
                        indicateParamsrl1.height = (getWindowsWidth()-80)/3;
                        indicateParamsrl1.setMargins(0, 0, 0, 0);
                        ll_img1.setLayoutParams(indicateParamsrl1);
                        if (type==3){
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = (getWindowsWidth()-80)/3*4/5;
                            indicateParamsing1.height = (getWindowsWidth()-80)/3*4/5;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        }else if (type==5){
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = (getWindowsWidth()-80)/3;
                            indicateParamsing1.height = (getWindowsWidth()-80)/3;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);

                        }


                        final FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                        indicateParamsing1_1.width = (getWindowsWidth()-80)/3;
                        indicateParamsing1_1.height = (getWindowsWidth()-80)/3;
                        indicateParamsing1_1.setMargins(0, 0, 0, 0);
                        img1_1.setLayoutParams(indicateParamsing1_1);

                        LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                        indicateParamstow.width = (getWindowsWidth()-80)/3;
                        indicateParamstow.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamstow.setMargins(0, 0, 0, 0);
                        ll_tow.setLayoutParams(indicateParamstow);

                        final RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                        indicateParamsimgback2.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback2.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamsimgback2.setMargins(0, 0, 0, 0);
                        imgback2.setLayoutParams(indicateParamsimgback2);

                        final RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                        indicateParamsrl2.width = (getWindowsWidth()-80)/3;
                        indicateParamsrl2.height = (getWindowsWidth()-80)/3;
                        indicateParamsrl2.setMargins(0, 0, 0, 0);
                        ll_img2.setLayoutParams(indicateParamsrl2);
                        if (type==3) {
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = (getWindowsWidth() - 80) / 3 * 4 / 5;
                            indicateParamsing2.height = (getWindowsWidth() - 80) / 3 * 4 / 5;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }else if (type==5){
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = (getWindowsWidth()-80)/3;
                            indicateParamsing2.height = (getWindowsWidth()-80)/3;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);

                        }

                        final FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                        indicateParamsing2_1.width = (getWindowsWidth()-80)/3;
                        indicateParamsing2_1.height = (getWindowsWidth()-80)/3;
                        indicateParamsing2_1.setMargins(0, 0, 0, 0);
                        img2_1.setLayoutParams(indicateParamsing2_1);

                        LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                        indicateParamsthree.width = (getWindowsWidth()-80)/3;
                        indicateParamsthree.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamsthree.setMargins(0, 0, 0, 0);
                        ll_three.setLayoutParams(indicateParamsthree);

                        final RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                        indicateParamsimgback3.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback3.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamsimgback3.setMargins(0, 0, 0, 0);
                        imgback3.setLayoutParams(indicateParamsimgback3);

                        final RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                        indicateParamsrl3.width = (getWindowsWidth()-80)/3;
                        indicateParamsrl3.height = (getWindowsWidth()-80)/3;
                        indicateParamsrl3.setMargins(0, 0, 0, 0);
                        ll_img3.setLayoutParams(indicateParamsrl3);
                        if (type==3) {
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = (getWindowsWidth() - 80) / 3 * 4 / 5;
                            indicateParamsing3.height = (getWindowsWidth() - 80) / 3 * 4 / 5;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }else if (type==5){
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = (getWindowsWidth()-80)/3;
                            indicateParamsing3.height = (getWindowsWidth()-80)/3;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }
                        final FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                        indicateParamsing3_1.width = (getWindowsWidth()-80)/3;
                        indicateParamsing3_1.height = (getWindowsWidth()-80)/3;
                        indicateParamsing3_1.setMargins(0, 0, 0, 0);
                        img3_1.setLayoutParams(indicateParamsing3_1);

                        // This page's cells come from the list_1 array of the list entry at the
                        // page index, parsed again on each bind.
                        final List<MallFirstData> mlistsp=new ArrayList<>();

                        try {
                            List<HashMap> smallhashMaps = new ArrayList<>();
                            smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(),
                                    HashMap.class);

                            SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"),smallhashMaps,mlistsp,-1);


                            // Branches by item count. One item fills the first cell and hides the
                            // others, two fill two cells, three fill all. Hidden cells are
                            // INVISIBLE, not GONE, so filled ones keep their places, and their
                            // click listeners are removed. Any other count binds no cell.
                            if (mlistsp.size()==1){
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")){
                                    SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }
                                }

                                if (mlistsp.get(0).menu_back_url.equals("")){
                                    SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                }
                                // The active overlay is loaded over the whole frame from
                                // menu_active_url_open.
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                ll_tow.setVisibility(View.INVISIBLE);
                                ll_tow.setOnClickListener(null);
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                            }else if (smallhashMaps.size()==2){
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")){
                                    SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }
                                }

                                if (mlistsp.get(0).menu_back_url.equals("")){
                                    SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                               ll_tow.setVisibility(View.VISIBLE);
                               ll_tow.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,
                                               mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);

                                   }
                               });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")){
                                    SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(1).menu_icon_url.toString(),img2);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(1).menu_icon_url.toString(),img2);
                                    }
                                }

                                if (mlistsp.get(1).menu_back_url.equals("")){
                                    SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(1).menu_back_url.toString(),imgback2);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(1).menu_active_url_open.toString(),img2_1);
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                            }else if (smallhashMaps.size()==3){
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")){
                                    SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")){
                                    SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                ll_tow.setVisibility(View.VISIBLE);
                                ll_tow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,
                                                mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);

                                    }
                                });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")){
                                    SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(1).menu_icon_url.toString(),img2);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(1).menu_icon_url.toString(),img2);
                                    }
                                }
                                if (mlistsp.get(1).menu_back_url.equals("")){
                                    SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(1).menu_back_url.toString(),imgback2);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(1).menu_active_url_open.toString(),img2_1);
                                ll_three.setVisibility(View.VISIBLE);
                                ll_three.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,mlistsp.get(2).func_value,
                                                mlistsp.get(2).func_value_name, mlistsp.get(2).name,mlistsp.get(2).id);


                                    }
                                });
                                tv3.setText(mlistsp.get(2).name);
                                if (mlistsp.get(2).menu_icon_url.equals("")){
                                    SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(2).menu_icon_url.toString(),img3);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(2).menu_icon_url.toString(),img3);
                                    }
                                }

                                if (mlistsp.get(2).menu_back_url.equals("")){
                                    SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(2).menu_back_url.toString(),imgback3);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(2).menu_active_url_open.toString(),img3_1);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else if (type==4||type==6){
                        LinearLayout sc_bannerview2_spone=view.findViewById(R.id.sc_bannerview2_spone);
                        LinearLayout sc_bannerview2_sptow=view.findViewById(R.id.sc_bannerview2_sptow);
                        LinearLayout sc_bannerview2_spthree=view.findViewById(R.id.sc_bannerview2_spthree);
                        LinearLayout sc_bannerview2_spfour=view.findViewById(R.id.sc_bannerview2_spfour);
                        RelativeLayout ll_one=sc_bannerview2_spone.findViewById(R.id.ll_one);
                        RelativeLayout ll_tow=sc_bannerview2_sptow.findViewById(R.id.ll_one);
                        RelativeLayout ll_three=sc_bannerview2_spthree.findViewById(R.id.ll_one);
                        RelativeLayout ll_four=sc_bannerview2_spfour.findViewById(R.id.ll_one);


                        ImageView imgback1=sc_bannerview2_spone.findViewById(R.id.imgback1);
                        ImageView imgback2=sc_bannerview2_sptow.findViewById(R.id.imgback1);
                        ImageView imgback3=sc_bannerview2_spthree.findViewById(R.id.imgback1);
                        ImageView imgback4=sc_bannerview2_spfour.findViewById(R.id.imgback1);



                        FrameLayout ll_img1=sc_bannerview2_spone.findViewById(R.id.ll_img1);
                        FrameLayout ll_img2=sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                        FrameLayout ll_img3=sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                        FrameLayout ll_img4=sc_bannerview2_spfour.findViewById(R.id.ll_img1);

                        ImageView img1=sc_bannerview2_spone.findViewById(R.id.img1);
                        ImageView img2=sc_bannerview2_sptow.findViewById(R.id.img1);
                        ImageView img3=sc_bannerview2_spthree.findViewById(R.id.img1);
                        ImageView img4=sc_bannerview2_spfour.findViewById(R.id.img1);

                        final ImageView img1_1=sc_bannerview2_spone.findViewById(R.id.img1_1);
                        final ImageView img2_1=sc_bannerview2_sptow.findViewById(R.id.img1_1);
                        final ImageView img3_1=sc_bannerview2_spthree.findViewById(R.id.img1_1);
                        final ImageView img4_1=sc_bannerview2_spfour.findViewById(R.id.img1_1);
                        TextView tv1=sc_bannerview2_spone.findViewById(R.id.tv1);
                        TextView tv2=sc_bannerview2_sptow.findViewById(R.id.tv1);
                        TextView tv3=sc_bannerview2_spthree.findViewById(R.id.tv1);
                        TextView tv4=sc_bannerview2_spfour.findViewById(R.id.tv1);

                        LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                        indicateParamsone.width = (getWindowsWidth()-100)/4;
                        indicateParamsone.height = (getWindowsWidth()-100)/4*56/39;
                        indicateParamsone.setMargins(0, 0, 0, 0);
                        ll_one.setLayoutParams(indicateParamsone);


                        final RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                        indicateParamsimgback1.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback1.height = (getWindowsWidth()-80)/3*56/39;
                        indicateParamsimgback1.setMargins(0, 0, 0, 0);
                        imgback1.setLayoutParams(indicateParamsimgback1);


                        final RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                        indicateParamsrl1.width = (getWindowsWidth()-100)/4;
                        indicateParamsrl1.height = (getWindowsWidth()-100)/4;
                        indicateParamsrl1.setMargins(0, 0, 0, 0);
                        ll_img1.setLayoutParams(indicateParamsrl1);
                        if (type==4) {
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing1.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        }else  if (type==6){
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing1.height = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);

                        }

                        final FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                        indicateParamsing1_1.width = (getWindowsWidth()-100)/4;
                        indicateParamsing1_1.height = (getWindowsWidth()-100)/4;
                        indicateParamsing1_1.setMargins(0, 0, 0, 0);
                        img1_1.setLayoutParams(indicateParamsing1_1);


                        LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                        indicateParamstow.width = (getWindowsWidth()-100)/4;
                        indicateParamstow.height = (getWindowsWidth()-100)/4*56/39;
                        indicateParamstow.setMargins(0, 0, 0, 0);
                        ll_tow.setLayoutParams(indicateParamstow);


                        final RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                        indicateParamsimgback2.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback2.height = (getWindowsWidth()-80)/3*56/39;
                        indicateParamsimgback2.setMargins(0, 0, 0, 0);
                        imgback2.setLayoutParams(indicateParamsimgback2);

                        final RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                        indicateParamsrl2.width = (getWindowsWidth()-100)/4;
                        indicateParamsrl2.height = (getWindowsWidth()-100)/4;
                        indicateParamsrl2.setMargins(0, 0, 0, 0);
                        ll_img2.setLayoutParams(indicateParamsrl2);
                        if (type==4) {
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing2.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }else if (type==6){
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing2.height = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }
                        final FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                        indicateParamsing2_1.width = (getWindowsWidth()-100)/4;
                        indicateParamsing2_1.height = (getWindowsWidth()-100)/4;
                        indicateParamsing2_1.setMargins(0, 0, 0, 0);
                        img2_1.setLayoutParams(indicateParamsing1_1);


                        LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                        indicateParamsthree.width = (getWindowsWidth()-100)/4;
                        indicateParamsthree.height = (getWindowsWidth()-100)/4*56/39;
                        indicateParamsthree.setMargins(0, 0, 0, 0);
                        ll_three.setLayoutParams(indicateParamsthree);


                        final RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                        indicateParamsimgback3.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback3.height = (getWindowsWidth()-80)/3*56/39;
                        indicateParamsimgback3.setMargins(0, 0, 0, 0);
                        imgback3.setLayoutParams(indicateParamsimgback3);


                        final RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                        indicateParamsrl3.width = (getWindowsWidth()-100)/4;
                        indicateParamsrl3.height = (getWindowsWidth()-100)/4;
                        indicateParamsrl3.setMargins(0, 0, 0, 0);
                        ll_img3.setLayoutParams(indicateParamsrl3);
                        if (type==4) {
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing3.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }else if (type==6){
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing3.height = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);

                        }
                        final FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                        indicateParamsing3_1.width = (getWindowsWidth()-100)/4;
                        indicateParamsing3_1.height = (getWindowsWidth()-100)/4;
                        indicateParamsing3_1.setMargins(0, 0, 0, 0);
                        img3_1.setLayoutParams(indicateParamsing3_1);

                        LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                        indicateParamsfour.width = (getWindowsWidth()-100)/4;
                        indicateParamsfour.height = (getWindowsWidth()-100)/4*56/39;
                        indicateParamsfour.setMargins(0, 0, 0, 0);
                        ll_four.setLayoutParams(indicateParamsfour);


                        final RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                        indicateParamsimgback4.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback4.height = (getWindowsWidth()-80)/3*56/39;
                        indicateParamsimgback4.setMargins(0, 0, 0, 0);
                        imgback4.setLayoutParams(indicateParamsimgback4);


                        final RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                        indicateParamsrl4.width = (getWindowsWidth()-100)/4;
                        indicateParamsrl4.height = (getWindowsWidth()-100)/4;
                        indicateParamsrl4.setMargins(0, 0, 0, 0);
                        ll_img4.setLayoutParams(indicateParamsrl4);
                        if (type==4) {
                            final FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                            indicateParamsing4.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing4.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing4.setMargins(0, 0, 0, 0);
                            img4.setLayoutParams(indicateParamsing4);
                        }else if (type==6) {
                            final FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                            indicateParamsing4.width = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing4.height = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing4.setMargins(0, 0, 0, 0);
                            img4.setLayoutParams(indicateParamsing4);

                        }
                        final FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                        indicateParamsing4_1.width = (getWindowsWidth()-100)/4;
                        indicateParamsing4_1.height = (getWindowsWidth()-100)/4;
                        indicateParamsing4_1.setMargins(0, 0, 0, 0);
                        img4_1.setLayoutParams(indicateParamsing4_1);


                        final List<MallFirstData> mlistsp=new ArrayList<>();
                        try {
                            List<HashMap> smallhashMaps = new ArrayList<>();

                            smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(),
                                    HashMap.class);
                            SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"),smallhashMaps,mlistsp,-1);


                                 // The same count branches as the three-cell case, extended to
                                 // four: one to four items fill that many cells, and the rest stay
                                 // invisible without listeners.
                                 if (mlistsp.size()==1){
                                     ll_one.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                     mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                         }
                                     });
                                     tv1.setText(mlistsp.get(0).name);
                                     if (mlistsp.get(0).menu_icon_url.equals("")){
                                         SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                     }else {
                                         if (type==4){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                         }else if (type==6){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(0).menu_icon_url.toString(),img1);
                                         }
                                     }

                                     if (mlistsp.get(0).menu_back_url.equals("")){
                                         SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                     }else {
                                         SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                     }
                                      SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                     ll_tow.setVisibility(View.INVISIBLE);
                                     ll_tow.setOnClickListener(null);
                                     ll_three.setVisibility(View.INVISIBLE);
                                     ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                }else if (smallhashMaps.size()==2){
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                        }
                                    });
                                     tv1.setText(mlistsp.get(0).name);
                                     if (mlistsp.get(0).menu_icon_url.equals("")){
                                         SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                     }else {
                                         if (type==4){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                         }else if (type==6){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(0).menu_icon_url.toString(),img1);
                                         }
                                     }
                                     if (mlistsp.get(0).menu_back_url.equals("")){
                                         SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                     }else {
                                         SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                     }
                                     SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                     ll_tow.setVisibility(View.VISIBLE);
                                     ll_tow.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,
                                                     mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);

                                         }
                                     });
                                     tv2.setText(mlistsp.get(1).name);
                                     if (mlistsp.get(1).menu_icon_url.equals("")){
                                         SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                     }else {
                                         if (type==4){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(1).menu_icon_url.toString(),img2);
                                         }else if (type==6){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(1).menu_icon_url.toString(),img2);
                                         }
                                     }

                                     if (mlistsp.get(1).menu_back_url.equals("")){
                                         SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                     }else {
                                         SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_back_url.toString(),imgback2);
                                     }
                                     SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_active_url_open.toString(),img2_1);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                }else if (smallhashMaps.size()==3){
                                     ll_one.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                     mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                         }
                                     });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                    ll_tow.setVisibility(View.VISIBLE);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);

                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_back_url.toString(),imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_active_url_open.toString(),img2_1);
                                    ll_three.setVisibility(View.VISIBLE);
                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,mlistsp.get(2).func_value,
                                                    mlistsp.get(2).func_value_name, mlistsp.get(2).name,mlistsp.get(2).id);


                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if (mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }
                                    }
                                    if (mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(2).menu_back_url.toString(),imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(2).menu_active_url_open.toString(),img3_1);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                }else if (smallhashMaps.size()==4){
                                     ll_one.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                     mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                         }
                                     });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                    ll_tow.setVisibility(View.VISIBLE);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);

                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_back_url.toString(),imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_active_url_open.toString(),img2_1);
                                    ll_three.setVisibility(View.VISIBLE);
                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,mlistsp.get(2).func_value,
                                                    mlistsp.get(2).func_value_name, mlistsp.get(2).name,mlistsp.get(2).id);


                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if (mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }
                                    }
                                    if (mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(2).menu_back_url.toString(),imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(2).menu_active_url_open.toString(),img3_1);
                                    ll_four.setVisibility(View.VISIBLE);
                                    ll_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(3), mlistsp.get(3).func_no, mlistsp.get(3).func_key,mlistsp.get(3).func_value,
                                                    mlistsp.get(3).func_value_name, mlistsp.get(3).name,mlistsp.get(3).id);

                                        }
                                    });
                                    tv4.setText(mlistsp.get(3).name);
                                    if (mlistsp.get(3).menu_icon_url.equals("")){
                                        SetLocalImg(img4,mlistsp.get(3).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(3).menu_icon_url.toString(),img4);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(3).menu_icon_url.toString(),img4);
                                        }
                                    }

                                    if (mlistsp.get(3).menu_back_url.equals("")){
                                        SetLocalImg(imgback4,mlistsp.get(3).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(3).menu_back_url.toString(),imgback4);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(3).menu_active_url_open.toString(),img4_1);
                                }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }else if (type==7){
                        LinearLayout ll_notice=view.findViewById(R.id.ll_notice);
                        LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_notice.getLayoutParams();
                        indicateParamsone.width = getWindowsWidth()-40;
                        indicateParamsone.height = (getWindowsWidth()-40)/8;
                        indicateParamsone.setMargins(0, 0, 0, 0);
                        ll_notice.setLayoutParams(indicateParamsone);
                        ImageView img=view.findViewById(R.id.img);
                        TextView text_notice=view.findViewById(R.id.text_notice);

                        SetNetwork(R.drawable.tab1_noticeimg,   50,50,bannerBean1.getCover(),img);
                        text_notice.setText(bannerBean1.getTitle());
                        ll_notice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no,
                                        mlist.get(bannerBean1.getPoition()).func_key,mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,
                                        mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                            }
                        });
                    }
                }
            }
        });
        // Grid types use their own page layouts with layout-manager mode 0, and type 7 uses the
        // notice row layout with mode 1. Types 0 to 2 keep the banner's default page layout.
        if (type==3||type==5) {
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
            bannerview.setlayoutManager(0);
        }else if (type==4||type==6){
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
            bannerview.setlayoutManager(0);
        }else if (type==7){
            bannerview.setBannerLayout(R.layout.viewflipper_item);
            bannerview.setlayoutManager(1);
        }

        bannerview.setIndicatorGravity(6);
        // Delay between pages: an empty or "0" refresh_time uses 5000 ms, and anything else is
        // seconds times 1000, so "3" gives 3000 ms.
        if (firstlist.get(0).refresh_time.equals("0")||firstlist.get(0).refresh_time.equals("")){
            bannerview.setDelayTime(5000);
        }else {
            bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time)*1000);
        }
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        // Indicators are hidden (0×0) for types 1 and 3 to 6 and shown at 40×40 for types 0, 2 and
        // 7.
        if (type==1||type==3||type==4||type==5||type==6){

            bannerview.setIndicatorWH(0,0);
        }else {
            bannerview.setIndicatorWH(40,40);
        }

        // Autoplay matches the flag already registered through AddBanner, so pause and resume
        // treat this banner the same way.
        if (mListForB.size()>1){
            bannerview.setIsAutoPlay(true);
        }else {
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150);
        // The data is set last, and start() begins only after every option above is in place.
        bannerview.setListData(mListForB,"");
        bannerview.start();

    }
  /**
   * Builds a grid block of num columns with no width reduction, and a tap runs the tapped item's
   * action. Like the other builders, it fills the header and then inserts the block at index
   * poition.
   */
  private void AddViewFiveAndFour(final View view, final List<MallFirstData> firstlist,
                                  final List<MallFirstData> mlist, int num, int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.allrl);
    GridLayoutManager layoutManager = new GridLayoutManager(act, num);
    recyclerView.setLayoutManager(layoutManager);
    final MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), num, 0);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);

    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }
  /**
   * Three-column grid block. MoBanAdapter is told 3 columns and an 80 px reduction.
   */
  private void AddViewThree(final View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist,
                            int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.allrl);
    GridLayoutManager layoutManager = new GridLayoutManager(act, 3);
    recyclerView.setLayoutManager(layoutManager);
    final MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 3, 80);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }
  /**
   * Grid block with num columns and a reduction of mreduce. Callers pass 3 with 80 or 4 with 100.
   */
  private void AddViewFourOrThree(final View view, final List<MallFirstData> firstlist, final List<MallFirstData>
      mlist, int num, int mreduce, int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    GridLayoutManager layoutManager = new GridLayoutManager(act, num);
    recyclerView.setLayoutManager(layoutManager);
    MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),num,mreduce);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }

  /**
   * Single horizontal row. The list height is ((w-80)/24)*7*11/8, so on a 1080 px screen 1000/24 =
   * 41, 41*7 = 287 and 287*11/8 = 394 px. The adapter is told 4 columns and an 80 px reduction.
   */
  private void AddViewH(final View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist,
                        int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout
        .LayoutParams) recyclerView.getLayoutParams();
    indicateParams1.height = ((getWindowsWidth()-80)/24)*7 *11/8;
    indicateParams1.setMargins(0, 0, 0, 0);
    recyclerView.setLayoutParams(indicateParams1);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 4, 80);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }

  /**
   * Two columns use a grid. Other counts use WrapLayoutManager with auto-measure turned on, so the
   * RecyclerView can size itself from its items. The adapter gets num and reduce either way.
   */
  private void AddViewTowThreeFour(final View view, final List<MallFirstData> firstlist, final List<MallFirstData>
      mlist, int num,
                                   int reduce,int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.allrl);
    if(num == 2)
    {
      GridLayoutManager gridLayoutManager = new GridLayoutManager(act, num);
      recyclerView.setLayoutManager(gridLayoutManager);
    }else {
      WrapLayoutManager layout2 = new WrapLayoutManager();
      layout2.setAutoMeasureEnabled(true);
      recyclerView.setLayoutManager(layout2);
    }
    MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), num, reduce);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });

    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }

  /**
   * Vertical list block whose adapter gets no column count and no reduction, leaving item sizing
   * to the item's viewType.
   */
  private void AddViewGuanggao(final View view, final List<MallFirstData> firstlist, final List<MallFirstData>
      mlist,int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.allrl);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),0,0);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }
  /**
   * Binds the bottom product list inside the load-more layout. Each call looks up the list and
   * divider, sets the layout as message 3 does, and replaces adaptersp with a new adapter over
   * mlist. Messages 3 and 4 reuse adaptersp, so this must run before them.
   */
  private void SetSpList(List<MallFirstData> firstlist, List<MallFirstData> mlist, int type,
                         int reduce, int poition)
  {
    recyclerView_sp = (RecyclerView) findViewById(R.id.recyclerView_sp);
    recyclerView_spline = (TextView) findViewById(R.id.recyclerView_spline);
    if (type == 20) {
      recyclerView_spline.setVisibility(View.GONE);
      GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
      recyclerView_sp.setLayoutManager(layoutManager);
    }else {
      recyclerView_spline.setVisibility(View.VISIBLE);
      LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
      linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
    }
    adaptersp = new MoBanAdapter(act, getWindowsWidth(),contentListsp.size(),reduce);
    adaptersp.setData(mlist);
    recyclerView_sp.setAdapter(adaptersp);
    adaptersp.replaceData(mlist);
    adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        // The listener reads the mlistsp field, which callers pass in as mlist. After message 3
        // replaces the field, taps index the new list.
        ItemOnClick(mlistsp.get(i), mlistsp.get(i).func_no, mlistsp.get(i).func_key, mlistsp.get(i)
            .func_value,  mlistsp.get(i).func_value_name,  mlistsp.get(i).name,  mlistsp.get(i).id);
      }
    });
  }
  /**
   * Embedded product block without paging: a two-column grid for type 20 and a vertical list
   * otherwise. The adapter gets column count 0 and the given reduction.
   */
  private void AddViewSp(final View view, final List<MallFirstData> firstlist, final List<MallFirstData>
      mlist, int type,
                         int reduce, int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.allrl);
    if (type == 20) {
      GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
      recyclerView.setLayoutManager(layoutManager);
    }else {
      LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
      linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(linearLayoutManagerSP);
    }
    MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),0,reduce);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }

  /**
   * Inserts a block at its position in data, clamped to the current child count, because blocks
   * from async inflation can arrive out of order and some blocks add no view. Block 5 finishing
   * while only 2 children exist goes to index 2. Each added block also clears the placeholder
   * image.
   */
  private void AddView(View view, int poition) {
    if(poition>ll_szsycontent.getChildCount())
    {
      poition = ll_szsycontent.getChildCount();
    }
    ll_szsycontent.addView(view, poition);
    img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
  }

  /**
   * Routes a tap by func_no. 2015 opens product details for func_value[0]; 2032 opens the product
   * list for this item's id; 2036 resets the shared sort state and opens the classification
   * screen; 9101 opens the web page at func_value[0]; anything else goes through AllMenu. Banners
   * are paused afterwards in every case.
   */
  private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value,
                           List<String> func_value_name, String name, String id){
    // 2015 and 9101 read func_value.get(0), so their items need at least one value.
    if (func_no.equals("2015")) {
      AllSanpDate.app_menu_shop_company_id="";
      ChatInterfaceData.Szsy_PublishGoodsid = func_value.get(0);
      StartActivityForResult(SPDetails_.class, "SPListApp");
    }else  if (func_no.equals("2032")) {
      AllSanpDate.app_menu_shop_company_id = id;
      StartActivityForResult(SPListApp.class, "SPListApp");
    }
    else  if (func_no.equals("2036")) {
          // The shared list state is reset before the new sort ids are stored, so the next screen
          // starts from this item's values only.
          SPListData.id="-100";
          AllSanpDate.SPListActivity = "fragment1";
          AllSanpDate.SavelistData.clear();
         SPListData.sort_id.clear();
          if (func_value.size()>0) {
            for (int y = 0; y < func_value.size(); y++) {
              SPListData.sort_id.add(func_value.get(y));
              // setsplistpopuTopdata clears TopmLinkedList on each call, so after the loop it
              // holds only the node for the last value: values [a, b] leave just b.
              setsplistpopuTopdata(func_value.get(y), "");
            }
          }
       AllSanpDate.app_menu_shop_company_id = id;
      // Only set when func_value holds at least one element.
      if (func_value.size() > 0) {
          AllSanpDate.SpClassificationsort_up_id = func_value.get(0);
      }
      StartActivityForResult(SpClassificationNoTop.class, "SPListApp");
    }else if (func_no.equals("9101")) {
      MallData.MallwebUrl = func_value.get(0);
      StartActivityForResult(MallWeb.class, "MallWeb");
    } else {

      try {
        // Generic actions pass the method, URL and field through AllSanpDate. The item's key is
        // its id for M1007 and label_key otherwise.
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
        AllMenu(item,"SPDetails",0);
      } catch (JSONException e) {
        // A JSON error from AllMenu is only logged, and the banners are still paused below.
        e.printStackTrace();
      }
    }
    // Banners stay paused while another screen is open. bannercontinueAutoPlay resumes them
    // through message 6 or a request-100 result.
    bannerpauseAutoPlay();
  }
  /**
   * Stores the id and name for the classification screen and replaces TopmLinkedList with one root
   * node. The node has no parent and no ancestry, uses name as its label, and reports no parent or
   * child relation to any other node.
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
   * Current display width in pixels, read fresh on every call. Every block and image size in this
   * class is derived from it.
   */
  private int getWindowsWidth() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }
  private int getWindowsHight() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }
  /**
   * Back sets result 20 with an empty value and consumes the key. Any other key returns false
   * without calling the superclass.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) { //点击返回按钮
    boolean handled = false;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        back("");
        handled = true;
        break;
    }
    return handled;
  }

  @Override
  public void onClick(View v) {
    Intent i;
    switch (v.getId()) {
      case R.id.back:
        // ButtonUtils drops a second tap on the same id that comes too quickly, so one tap
        // finishes the page once.
        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
          back("");
        }
        break;
      case R.id.ll_top:
        // Opens the search screen with request 100 and pauses the banners. onActivityResult
        // resumes them when that request returns data.
        i = new Intent(act, PTSearch.class);
        startActivityForResult(i, 100);
        bannerpauseAutoPlay();
        break;
      default:
        break;
    }
  }
  /**
   * Looks up a drawable by its field name through reflection, so a label that names a drawable
   * field sets that image. For a static field, getInt ignores its object argument. A name with no
   * such field throws, the exception is swallowed, and the image stays as it was.
   */
  private void SetLocalImg(ImageView img, String name) {
    try{
      Field field = R.drawable.class.getField(name);
      if(field != null){
        int i = field.getInt(field.getName());
        img.setImageResource(i);
      }
      else{
        img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
      }
    }catch(Exception e){
    }
  }
  /**
   * Loads url into img with Glide, using placeholder both while loading and on error, with
   * fitCenter and no animation; the memory cache is always skipped. A positive width decodes at
   * overridew×overrideh and caches the resized result on disk. A width of 0 or less loads at the
   * view's size with no disk cache.
   */
  private void SetNetwork(int placeholder,int overridew,int overrideh,String url,ImageView img) {
    if (overridew>0) {
      options = new RequestOptions()
              .placeholder(placeholder)
              .override(overridew, overrideh)
              .fitCenter()
              .dontAnimate()
              .error(act.getResources().getDrawable(placeholder));
      Glide.with(act)
              .load(url).apply(options)
              .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
              .into(img);
    } else {
      options = new RequestOptions()
              .placeholder(placeholder)
              .fitCenter()
              .dontAnimate()
              .error(act.getResources().getDrawable(placeholder));
      Glide.with(act)
              .load(url).apply(options)
              .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
              .into(img);
    }
  }

  /**
   * Appends to both lists together, so index i names the same banner in each. ClearBanner empties
   * both together.
   */
  private void AddBanner(boolean b,BannerView2 bannerview) {
    Booleanbannerviews.add(b);
    bannerviews.add(bannerview);
  }

  private void ClearBanner() {
    Booleanbannerviews.clear();
    bannerviews.clear();
  }
  /**
   * Releases every banner still registered. Banners already dropped by ClearBanner are not
   * reached.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    bannerreleaseBanner();
  }
  private void bannerreleaseBanner()
  {
    for (int i=0;i<bannerviews.size();i++) {
      bannerviews.get(i).releaseBanner();
    }
  }
  private void bannerpauseAutoPlay()
  {
    for (int i=0;i<bannerviews.size();i++) {
      bannerviews.get(i).pauseAutoPlay();
    }
  }

  /**
   * Resumes only banners registered with true, meaning those with more than one page. Single-page
   * banners stay still.
   */
  private void bannercontinueAutoPlay()
  {
    for (int i=0;i<bannerviews.size();i++) {
      if (Booleanbannerviews.get(i)) {
        bannerviews.get(i).continueAutoPlay();
      }
    }
  }
  /**
   * Only the search screen's request 100 with result data resumes the banners. Other results leave
   * them paused.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100 && data != null) {
      bannercontinueAutoPlay();
    }
  }}
