/*
 * Builds a scrollable store page from a JSON layout description and appends more product pages
 * when the user pulls up to load more. On creation the fragment parses the shared
 * MallData.Frangment1json array into contenthashMaps, a list of HashMaps kept index-aligned with
 * the JSONArray data. AddAllView walks those records and, keyed by each record's param_sort_value,
 * turns it into MallFirstData items (SetFisrt for an optional header, SetDataSecond for the body),
 * then hands them to one Add* builder that inflates a section into ll_all. Load-more requests go
 * through AppMenuShow_, whose reply replaces data and contenthashMaps and posts a message to
 * handler1, which appends the new products with AddAllView(3). Every tappable header, banner page
 * and list item ends in ItemOnClick, which sets shared static state according to func_no before
 * calling AllMenu.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.RecyclerViewBanner.RecyclerBanner;
import com.yq008.ERP.ui.adapter.Fragment1_1Adapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RecyclerScrollView3;
import com.yq008.ERP.view.RoundRecImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The whole page is the children of ll_all: each section is an optional header view plus a body
 * view, appended in the order the layout records arrive, so view order always mirrors record
 * order.
 */
public class Fragment1_1 extends AbFragmentSetConfigUrl implements View.OnClickListener,RecyclerScrollView3.ScrollViewListener {


    /**
     * Strong reference to the inflated root; intview looks every view up through it, and because
     * it lives as long as the fragment, mRootView is not cleared while this instance exists.
     */
    private View v;
    /**
     * Weak handle to the same root, checked in onCreateView so that a second call returns the page
     * already built instead of inflating and rebuilding it.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity captured at creation; it is the Context for every inflate, adapter, toast and
     * Glide request, so those calls assume onCreateView ran while attached.
     */
    public FragmentActivity tab;
    private LinearLayout ll_all;
    private RoundRecImageView img;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Parsed form of data, one HashMap per JSON object in the same order, so index i here and
     * data.getJSONObject(i) describe the same record; both are replaced together on each load-more
     * reply.
     */
    List<HashMap> contenthashMaps = new ArrayList<>();
    /**
     * Raw layout records; SetFisrt and the AddAllView branches read the nested func_value,
     * func_value_name and list arrays from it by index, which is why it must stay aligned with
     * contenthashMaps.
     */
    private JSONArray data = new JSONArray();
    /**
     * Load-more gate: cleared when a request is sent and set again only by a reply with status 1,
     * so while a request is pending, or after the server reports status 0, further pulls just
     * close the footer.
     */
    boolean squareMore = true;
    List<MallFirstData> list = new ArrayList<>();
    /**
     * Page number of the last request; it starts at 1 for the initial layout, so the first
     * load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Adapter of the most recently built list section; each builder overwrites it, while every
     * RecyclerView keeps its own adapter instance.
     */
    private Fragment1_1Adapter adapter;
    /**滚动视图*/
    private RecyclerScrollView3 scrollview;

    /**
     * Set by Addbanner and released in onDestroy; when a page has several such sections it refers
     * to the last one built.
     */
    BannerView2 bannerview2;
    /**
     * Request options last built by SetNetwork; overwritten on every image load.
     */
    RequestOptions options;
    /**
     * Counterpart of bannerview2 for the Addbanner2 style, also released in onDestroy.
     */
    BannerView bannerview;


    /**
     * 创建View 加载布局，初始化 监听、数据。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 当mRootView在WeakReference中，取出并判断是否为null
        if (mRootView != null && mRootView.get() != null) {
            // 获取mRootView父容器
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            // Reuse path: the cached root may still be attached to the container from an earlier
            // creation, and a view can have only one parent, so it is detached before being
            // returned to be added again.
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        } else {
            // First-creation path: inflate, scale with ScreenAdapterTools, cache weakly, then
            // build the page only if the fragment is attached; when it is not, the bare layout is
            // returned and ll_all and the other views stay unbound.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.fragment1_1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            if (!isAdded()) {
            } else {
                ll_all = (LinearLayout) v.findViewById(R.id.ll_all);
                // Starts from the shared layout JSON held in MallData; contenthashMaps is derived
                // from that same array so the two stay index-aligned.
                data = MallData.Frangment1json;
                // fastjson turns each JSON object into a raw HashMap, so values below are read
                // with get(...).toString() and compared as strings.
                contenthashMaps = JSON.parseArray(data.toString(), HashMap.class);
                // intview must run before setRefreshListener, because it binds swiperefreshlayout,
                // which the listener is attached to.
                intview();
                setRefreshListener();
            }
        }
        // v still holds the root strongly, so get() cannot return null here.
        return mRootView.get();
    }

    /**
     * Pull-to-refresh is switched off in intview, so this load-more listener is the only way the
     * page requests more data.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: the first pull with squareMore true sends page 2 and closes the gate; a
                // second pull before the reply takes the else branch and simply ends the footer
                // animation.
                if (squareMore) {
                    // 防止多次重复刷新
                    squareMore = false;
                    // Incremented before the request goes out, so the number sent is the page
                    // being asked for.
                    page = page + 1;
                    // Mode "2" makes a successful reply append products (message 3) instead of
                    // running the full build (message 2 for mode "1").
                    AppMenuShow_(page, "2");
                } else {
                    // Closing the footer here keeps it from spinning while the gate is shut.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    //更多数据
    private void AppMenuShow_(int page, final String str) {
        // The ConfigUrl instance is not stored, so whatever passing PublicapiURL does happens
        // inside its constructor before initParams builds the request.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        // initParams supplies the base keys for the named method; the fixed menu_up_id and
        // use_type values, the page and the company id from AllSanpDate complete the request for
        // one page.
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");
        pas.put("menu_up_id", "19");
        pas.put("use_type", "2");
        // page is sent as a decimal string, e.g. 2 becomes "2".
        pas.put("page", page + "");
        pas.put("company_id", AllSanpDate.CompanyId_interchangeable);

        // The wait text from resources goes to the base-class request helper together with the
        // callback; the reply arrives in onSucceed below.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Ends the footer animation first so it stops whatever the reply contains,
                    // including a JSONException thrown further down.
                    swiperefreshlayout.finishLoadMore();
                    // Retstatus and Retstatustrue are base-class checks; retvalue is inspected
                    // here only when Retstatus returns false.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 carries a new page: data and contenthashMaps are replaced by it
                        // (dropping the previous layout records), the gate reopens and the footer
                        // is re-armed with the load-more text.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            contenthashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The build runs through handler1 rather than inline, so the views are
                            // created from the handler's message queue on the thread that created
                            // the fragment.
                            if (str.equals("1")) {
                                handler1.sendEmptyMessage(2);
                            }
                            if (str.equals("2")) {
                                handler1.sendEmptyMessage(3);
                            }
                            // The footer is re-armed after the new items have been queued for
                            // display.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means there is nothing more: contenthashMaps is emptied so
                            // AddAllView adds no section, squareMore stays false and the footer
                            // shows the server message with loading turned off.
                            if (str.equals("1")) {
                                contenthashMaps = new ArrayList<>();
                                handler1.sendEmptyMessage(2);
                            }
                            if (str.equals("2")) {
                                contenthashMaps = new ArrayList<>();
                                handler1.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                        } else {
                            // Any other status: a non-empty msg is toasted, then ForcedExit
                            // handles the reply; data and the gate are left as they were, so later
                            // pulls only close the footer.
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            // ForcedExit is the base class's handling of a reply with this status.
                            ForcedExit(jObj);
                        }
                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged; squareMore is not reset on this path, so
                    // later pulls only end the footer.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds the scroll and refresh views and builds the page; it can be run again (message 1)
     * because it first empties ll_all, so sections are not added twice.
     */
    private void intview() {
        scrollview = (RecyclerScrollView3) v.findViewById(R.id.scrollview);
        swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);

        mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
        // Only bottom load-more is used, and it is not offered while the content is shorter than
        // the screen.
        swiperefreshlayout.setEnableRefresh(false);
        swiperefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
        img = (RoundRecImageView) v.findViewById(R.id.img);
        // Clearing first is what makes a rerun of intview replace the sections rather than
        // duplicate them.
        if (ll_all.getChildCount() > 0)
            ll_all.removeAllViews();
        // Full build (mode 2): background image, banners and every section type.
        AddAllView(2);
        ViewTreeObserver treeObserver = ll_all.getViewTreeObserver();
        // The listener unregisters itself on the first layout pass, so it fires exactly once after
        // the sections are added.
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_all.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Reaches the host through the static MallActivity.act, so this fragment assumes that
        // activity exists and has tab1 set; it also sets the activity's mallactivityimg to a
        // transparent drawable.
        MallActivity.act.tab1.SetData();
        MallActivity.act.mallactivityimg.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));
    }


    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * fragment. Codes: 1 rebuilds everything and re-registers the load-more listener, 2 runs
     * AddAllView(2) on top of what ll_all already holds without clearing it, and 3 appends
     * load-more products.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }
            if (msg.what == 2) {
                AddAllView(2);
            }
            if (msg.what == 3) {
                AddAllView(3);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 把每条记录转成 MallFirstData，按 viewType 放入 list
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, List<MallFirstData> firstlist, int viewType) {
        // Converts records into body items, appending them to list in record order. data must be
        // the JSONArray the HashMaps were parsed from, because the nested func_value arrays are
        // read from it at the same index. viewType tags every item for Fragment1_1Adapter.
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            // Every third item, starting with the first, gets img = 1; for example, five records
            // give 1, 0, 0, 1, 0.
            if (i % 3 == 0) {
                bigItem.img = 1;
            } else
                bigItem.img = 0;

            // id, name and menu_icon_url_open are required, because a missing key makes toString
            // throw NullPointerException; title, func_no and sp_price fall back to "".
            bigItem.id = contenthashMaps.get(i).get("id").toString();
            if (contenthashMaps.get(i).get("title") != null)
                bigItem.title = contenthashMaps.get(i).get("title").toString();
            else
                bigItem.title = "";

            bigItem.name = contenthashMaps.get(i).get("name").toString();
            bigItem.menu_icon_url_open = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            JSONArray smallJson;
            // Both arrays share one try block, so a record missing func_value also skips
            // func_value_name, but the item is still added with whatever was collected.
            try {
                smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    // Values are appended in array order, so func_value.get(0) is the first
                    // configured target, which ItemOnClick uses.
                    bigItem.func_value.add(smallJson.getString(y));
                }
                JSONArray smallJson2 = data.getJSONObject(i).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson2.length(); y++) {
                    bigItem.func_value_name.add(smallJson2.getString(y));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (contenthashMaps.get(i).get("sp_price") != null) {
                bigItem.sp_price = contenthashMaps.get(i).get("sp_price").toString();
            } else {
                bigItem.sp_price = "";
            }
            bigItem.viewType = viewType;
            // Type 11 replaces the every-third pattern: only the last item gets img = 1, so four
            // records give 0, 0, 0, 1.
            if (viewType == 11) {
                if (i == contenthashMaps.size() - 1)
                    bigItem.img = 1;
                else
                    bigItem.img = 0;
            }
            // Only types 5 and 6, the product types also used for load-more pages, carry sp_pzwh,
            // sp_no and sp_unit; other types leave those fields at their defaults.
            if (viewType == 5 || viewType == 6) {
                if (contenthashMaps.get(i).get("sp_pzwh") != null) {
                    bigItem.sp_pzwh = contenthashMaps.get(i).get("sp_pzwh").toString();
                } else {
                    bigItem.sp_pzwh = "";
                }
                if (contenthashMaps.get(i).get("sp_no") != null) {
                    bigItem.sp_no = contenthashMaps.get(i).get("sp_no").toString();
                } else {
                    bigItem.sp_no = "";
                }
                if (contenthashMaps.get(i).get("sp_unit") != null) {
                    bigItem.sp_unit = contenthashMaps.get(i).get("sp_unit").toString();
                } else {
                    bigItem.sp_unit = "";
                }
            }
            // Every record yields exactly one item, so list positions match record positions.
            list.add(bigItem);
        }
    }

    /**
     * Builds the optional section header from record i itself. Nothing is added when
     * menu_icon_url_open is "", so an empty result list means "no header" to every Add* builder. A
     * missing menu_icon_url_open or func_key key throws NullPointerException.
     */
    private void SetFisrt(int i, HashMap contenthashMaps, List<MallFirstData> list) {
        if (!contenthashMaps.get("menu_icon_url_open").equals("")) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.menu_icon_url_open = contenthashMaps.get("menu_icon_url_open").toString();
            bigItem.func_key = contenthashMaps.get("func_key").toString();
            if (contenthashMaps.get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            // Reads the nested arrays from the data field at index i, not from the HashMap
            // argument, so i must be this record's position in data.
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("func_value");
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
            // At most one header item is produced per record.
            list.add(bigItem);
        }
    }

    /**
     * Mode 3 appends a load-more page whose records are the products themselves; any other mode
     * builds from layout records, each holding a nested list. Sections are always appended to
     * ll_all, never replaced.
     */
    private void AddAllView(int what) {
        if (what == 3) {
            if (what == 3) {//更多商品
                List<MallFirstData> firstlist = new ArrayList<>();
                List<MallFirstData> mlist = new ArrayList<>();

                // The first record's param_sort_value decides the layout for the whole page: "21"
                // gives a vertical list (type 6) and "20" a two-column grid (type 5); any other
                // value, or an empty page, adds nothing.
                if (contenthashMaps.size() > 0) {
                    if (contenthashMaps.get(0).get("param_sort_value").toString().equals("21")) {
                        //21   商品排序
                        SetDataSecond(data, contenthashMaps, mlist, firstlist, 6);
                        // what = 3 suppresses the header and the separator line, so the page
                        // continues the list above it.
                        AddTen(firstlist, mlist, what);
                    }
                    if (contenthashMaps.get(0).get("param_sort_value").toString().equals("20")) {
                        //20   商品排序  ----  一行两个商品
                        SetDataSecond(data, contenthashMaps, mlist, firstlist, 5);
                        // Two-column grid; what = 3 again skips the header and separator.
                        AddSix(firstlist, mlist, what);
                    }
                }
            }
        } else {

            // The background image is set only while attached. An empty AllSanpDate URL shows the
            // transparent drawable; otherwise Glide crops the image to fill, skips the memory
            // cache and keeps the decoded resource on disk.
            if (isAdded()) {
                if (AllSanpDate.MallActivityTab1menu_back_url_6101.equals("")) {
                    img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
                } else {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .error(getResources().getDrawable(R.drawable.alltransparent));
                    Glide.with(tab).load(AllSanpDate.MallActivityTab1menu_back_url_6101).apply(options)
                            .apply(
                                    new RequestOptions()
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(img);
                }
            }
            // Dispatch, one section per record in order (param_sort_value, then viewType, then
            // builder): 1, -1, Addbanner; 3, 12 or 3, AddSeven; 4, 0, AddONE; 5, 11 or 13,
            // AddEight; 7, 1, AddTow; 8, 8/14/15, AddThree; 9, 2/16/17, AddNine; 2, 7, AddFour; 6,
            // 4, AddFive; 20, 5, AddSix; 21, 6, AddTen; 22, -1, Addbanner2; 23 and 24, 9 and 10,
            // AddGuanGao. Unknown values add nothing.
            for (int i = 0; i < contenthashMaps.size(); i++) {
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("1")) {
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        // Body items come from the record's own "list" array: the JSONArray is
                        // kept and HashMaps are derived from it, so both stay aligned for
                        // SetDataSecond. A missing "list" is logged, and the section keeps only
                        // its header.
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        //1  商品排序  ----  轮播图
                        SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The literal "1" is passed through as the banner type.
                    Addbanner(firstlist, mlist, "1");
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("3")) {
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        //3商品排序
                        if (contenthashMaps.get(i).get("sort_set_type").toString().equals("6")) {
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 12);
                        } else if (contenthashMaps.get(i).get("sort_set_type").toString().equals("7") ||
                                contenthashMaps.get(i).get("sort_set_type").toString().equals("0")) {
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // AddSeven still runs with an empty mlist; it then adds only the header, if
                    // there is one.
                    AddSeven(firstlist, mlist);
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("4")) {
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        //4  商品排序  ----  布局一
                        SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AddONE(firstlist, mlist);
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("5")) {
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        //5  商品排序
                        if (contenthashMaps.get(i).get("sort_set_type").toString().equals("4") ||
                                contenthashMaps.get(i).get("sort_set_type").toString().equals("0")) {
                            // sort_set_type "4" or "0" gives type 11 (only the last item flagged)
                            // and "3" gives type 13; anything else leaves the body empty.
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 11);
                        } else
                            if (contenthashMaps.get(i).get("sort_set_type").toString().equals("3")) {
                                SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 13);
                            }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AddEight(firstlist, mlist);
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("7")) {
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        //7  商品排序   布局二
                        SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AddTow(firstlist, mlist);
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("8")) {
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        //8 商品排序
                        if (contenthashMaps.get(i).get("sort_set_type").equals("0") ||
                                contenthashMaps.get(i).get("sort_set_type").equals("8")) {
                            // Values "0" or "8" give type 8, "9" gives type 14 and "10" gives type
                            // 15; these are separate ifs, but the values are distinct, so at most
                            // one fires.
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 8);
                        }
                        if (contenthashMaps.get(i).get("sort_set_type").equals("9")) {
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 14);
                        }
                        if (contenthashMaps.get(i).get("sort_set_type").equals("10")) {
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 15);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AddThree(firstlist, mlist);
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("9")) {
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        //9 商品排序
                        if (contenthashMaps.get(i).get("sort_set_type").equals("0") ||
                                contenthashMaps.get(i).get("sort_set_type").equals("11")) {
                            // "0" or "11" gives type 2, "12" gives type 16 and "13" gives type 17;
                            // at most one of these fires.
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 2);
                        }
                        if (contenthashMaps.get(i).get("sort_set_type").equals("12")) {
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 16);
                        }
                        if (contenthashMaps.get(i).get("sort_set_type").equals("13")) {
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 17);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AddNine(firstlist, mlist);
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("2")) {
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        //2  商品排序  ----  简单顺排
                        SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 7);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AddFour(firstlist, mlist);
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("6")) {
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        //6  商品排序  ----  垂直滚动
                        SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 4);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AddFive(firstlist, mlist);
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("20")) {
                    //20   商品排序
                    List<MallFirstData> mlist = new ArrayList<>();
                    List<MallFirstData> firstlist = new ArrayList<>();
                    try {
                        // These product sections are filled only on the full build; in any other
                        // mode both lists stay empty and AddSix adds no view.
                        if (what == 2) {
                            SetFisrt(i, contenthashMaps.get(i), firstlist);
                            JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                            List<HashMap> smallhashMaps = new ArrayList<>();
                            smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                            //20   商品排序  ----  一行两个商品
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 5);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Called even when nothing was filled; with both lists empty it adds nothing.
                    AddSix(firstlist, mlist, what);
                }

                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("21")) {
                    //21   商品排序
                    List<MallFirstData> firstlist = new ArrayList<>();
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        // Same rule as record type 20: header and items are built only when what
                        // is 2.
                        if (what == 2) {
                            SetFisrt(i, contenthashMaps.get(i), firstlist);
                            JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                            List<HashMap> smallhashMaps = new ArrayList<>();
                            smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                            SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 6);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AddTen(firstlist, mlist, what);
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("22")) {
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        //22   轮播图
                        SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Uses the BannerView style instead of BannerView2, with the 351:150 shape set
                    // in Addbanner2.
                    Addbanner2(firstlist, mlist, "22");
                }
                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("23")) {
                    //23  商品排序  ----  广告
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 9);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Types 23 and 24 share the same vertical-list builder; only the viewType
                    // handed to the adapter (9 or 10) differs.
                    AddGuanGao(firstlist, mlist);
                }

                if (contenthashMaps.get(i).get("param_sort_value").toString().equals("24")) {
                    //24  商品排序
                    List<MallFirstData> firstlist = new ArrayList<>();
                    SetFisrt(i, contenthashMaps.get(i), firstlist);
                    List<MallFirstData> mlist = new ArrayList<>();
                    try {
                        JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                        List<HashMap> smallhashMaps = new ArrayList<>();
                        smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                        SetDataSecond(smallJson, smallhashMaps, mlist, firstlist, 10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AddGuanGao(firstlist, mlist);
                }

            }
        }
    }

    /**
     * Vertical list section used for viewTypes 9 and 10.
     */
    private void AddGuanGao(List<MallFirstData> Firstlist, List<MallFirstData> list) {
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        if (list.size() > 0) {
            // Each section inflates its own wrapper layout, scales it and appends it to ll_all
            // before wiring the RecyclerView inside.
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv_noback, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            // The body was just added, so the child count is at least 1 here, and the separator
            // line shows exactly when the section has no header; the same test appears in every
            // builder below.
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // A new adapter is created for each section; the adapter field is overwritten, so it
            // refers to the last section built.
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // Adapter positions index straight into list, so position i opens list.get(i).
                    ItemOnClick(i, list);
                }
            });
        }
    }

    /**
     * 轮播图
     */
    private List<BannerBean1> mListForB;

    /**
     * Builds a RecyclerBanner carousel; each BannerBean1 carries one item's image URL, its name
     * and its index.
     */
    private void AddbannerBig(List<MallFirstData> Firstlist, final List<MallFirstData> list) {
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        if (list.size() > 0) {

            // Replaces mListForB for this carousel; switchBanner reads it by position.
            mListForB = new ArrayList<>();
            //轮播图装数据
            for (int i = 0; i < list.size(); i++) {
                mListForB.add(new BannerBean1(list.get(i).menu_icon_url_open, list.get(i).name, i));
            }
            View banner = View.inflate(tab, R.layout.sc_element_banner_angle, null);
            ScreenAdapterTools.getInstance().loadView(banner);
            ll_all.addView(banner);
            TextView line = (TextView) banner.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            final RecyclerBanner recyclerBanner = (RecyclerBanner) banner.findViewById(R.id.banner);

            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) recyclerBanner.getLayoutParams();
            // Width is the screen minus 40 px and the height keeps a 351:150 shape; for example, a
            // 1080 px screen gives 1040 × 444 (156000 / 351, truncated).
            indicateParams.width = getWindowsWidth() - 40;
            indicateParams.height = (getWindowsWidth() - 40) * 150 / 351;

            indicateParams.setMargins(0, 0, 0, 0);

            // Assigning the changed params back applies the new size to the banner, which is
            // already attached.
            recyclerBanner.setLayoutParams(indicateParams);

            // A single image gets no indicator.
            if (mListForB.size() < 2) {
                //是否显示指示器
                recyclerBanner.isShowIndicator(false);
            } else
                recyclerBanner.isShowIndicator(true);


            //设置banner的数量
            recyclerBanner.setBannerCount(mListForB.size());
            recyclerBanner.setRecyclerBannerCallback(new RecyclerBanner.RecyclerBannerCallback() {
                @Override
                public View createBannerView(ViewGroup parent) {
                    // Each page view is inflated on demand and gets its own click listener.
                    View bannerView = getLayoutInflater().inflate(R.layout.recyclerviewbanneritem_, parent, false);
                    ScreenAdapterTools.getInstance().loadView(bannerView);
                    bannerView.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = recyclerBanner.getCurrentPosition();
                            // The click reads the banner's current page at click time, which
                            // equals the index in list because mListForB was filled in list order.
                            ItemOnClick(pos, list);
                        }
                    });
                    return bannerView;
                }

                @Override
                public void switchBanner(int position, View bannerView) {
                    // Pages are filled lazily by position from mListForB; passing 0, 0 to
                    // SetNetwork selects its branch with no size override and no disk cache.
                    final BannerBean1 banner = mListForB.get(position);
                    SetNetwork(R.drawable.scimg1h3, 0, 0, banner.getCover(), (ImageView) bannerView.findViewById(R.id.img));
                }
            });
        }
    }

    /**
     * Vertical product list for viewType 6, used both on the full build (what 2) and for load-more
     * pages (what 3).
     */
    private void AddTen(List<MallFirstData> Firstlist, List<MallFirstData> list, int what) {
        // Load-more pages get no header and no separator, so they read as a continuation of the
        // previous page.
        if (what == 2 && Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv_sp_, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0 && what == 2) {
                line.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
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
     * The first item is shown as a fixed 270 × 400 image that opens item 0; the remaining items go
     * into a horizontal list.
     */
    private void AddNine(List<MallFirstData> Firstlist, final List<MallFirstData> list) {
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv_, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            ImageView img = (ImageView) RecyclerView1.findViewById(R.id.img);
            LinearLayout ll = (LinearLayout) RecyclerView1.findViewById(R.id.ll);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 into the full list, matching the image loaded from list.get(0).
                    ItemOnClick(0, list);
                }
            });
            SetNetwork(R.drawable.scimg1, 270, 400, list.get(0).menu_icon_url_open, img);

            // newlist drops the first item, so adapter position p maps to list.get(p + 1); with
            // four items, tapping position 1 opens the third item.
            final List<MallFirstData> newlist = new ArrayList<>();
            for (int i = 1; i < list.size(); i++) {
                newlist.add(list.get(i));
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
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
     * Three-column grid section for viewTypes 11 and 13.
     */
    private void AddEight(List<MallFirstData> Firstlist, final List<MallFirstData> list) {
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv_noback, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }

            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(tab, 3);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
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
     * Five-column grid section for viewTypes 12 and 3.
     */
    private void AddSeven(List<MallFirstData> Firstlist, final List<MallFirstData> list) {
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv_noback, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(tab, 5);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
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
     * 一行两个商品
     */
    private void AddSix(List<MallFirstData> Firstlist, List<MallFirstData> list, int what) {
        // Two-column staggered grid of products (viewType 5); as in AddTen, what = 3 suppresses
        // the header and separator for load-more pages.
        if (what == 2 && Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv_sp, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0 && what == 2) {
                line.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            StaggeredGridLayoutManager mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mManager);
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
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
     * 垂直滚动
     */
    private void AddFive(List<MallFirstData> Firstlist, final List<MallFirstData> list) {
        // The first item gets an image a third of the screen wide and half a screen tall, e.g. 360
        // × 540 on a 1080 px screen; the other items fill a vertical list.
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        //6
        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv_2, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            ImageView img = (ImageView) RecyclerView1.findViewById(R.id.img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(0, list);
                }
            });
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            indicateParams.width = getWindowsWidth() / 3;
            indicateParams.height = getWindowsWidth() / 2;
            indicateParams.setMargins(0, 0, 0, 0);

            img.setLayoutParams(indicateParams);
            // The same size is passed as the Glide override, so the decoded image matches the view
            // box.
            SetNetwork(R.drawable.scimg1, getWindowsWidth() / 3, getWindowsWidth() / 2, list.get(0).menu_icon_url_open, img);
            // As in AddNine, adapter position p maps to list item p + 1.
            final List<MallFirstData> newlist = new ArrayList<>();
            for (int i = 1; i < list.size(); i++) {
                newlist.add(list.get(i));
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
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
     * 简单顺排
     */
    private void AddFour(List<MallFirstData> Firstlist, final List<MallFirstData> list) {
        // Plain vertical list of all items (viewType 7) in the sc_element_rv layout.
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        //2
        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直滚动
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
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
     * Horizontal list of all items (viewTypes 8, 14 and 15).
     */
    private void AddThree(List<MallFirstData> Firstlist, final List<MallFirstData> list) {
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv_noback, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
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
     * 布局二
     */
    private void AddTow(List<MallFirstData> Firstlist, List<MallFirstData> list) {
        // The first item gets its own block with image and name; the other items go into a
        // four-column grid.
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        //7
        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv_8, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            ImageView img = (ImageView) RecyclerView1.findViewById(R.id.img);
            TextView tv1 = (TextView) RecyclerView1.findViewById(R.id.tv1);
            LinearLayout ll = (LinearLayout) RecyclerView1.findViewById(R.id.ll);




            // The block is a third of the screen wide and 10 px taller than wide, e.g. 360 × 370
            // on a 1080 px screen; the image inside is loaded at 360 × 360.
            LinearLayout.LayoutParams indicateParams0 = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams0.width = getWindowsWidth() / 3;
            indicateParams0.height = getWindowsWidth() / 3+10;
            indicateParams0.setMargins(0, 0, 0, 0);

            ll.setLayoutParams(indicateParams0);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(0, list);
                }
            });
            SetNetwork(R.drawable.scimg1, getWindowsWidth() / 3, getWindowsWidth() / 3, list.get(0).menu_icon_url_open, img);
            tv1.setText(list.get(0).name);

            // Grid positions are shifted by one against list, because item 0 sits in the block
            // above.
            final List<MallFirstData> newlist = new ArrayList<>();
            for (int i = 1; i < list.size(); i++) {
                newlist.add(list.get(i));
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(tab, 4);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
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
     * 布局一
     */
    private void AddONE(List<MallFirstData> Firstlist, List<MallFirstData> list) {
        // Four-column grid of all items (viewType 0).
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        //4
        if (list.size() > 0) {
            View RecyclerView1 = View.inflate(tab, R.layout.sc_element_rv_noback, null);
            ScreenAdapterTools.getInstance().loadView(RecyclerView1);
            ll_all.addView(RecyclerView1);
            TextView line = (TextView) RecyclerView1.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) RecyclerView1.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(tab, 4);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new Fragment1_1Adapter(tab, recyclerView, getWindowsWidth());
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
     * BannerView2 carousel built from viewType -1 items.
     */
    private void Addbanner(List<MallFirstData> Firstlist, List<MallFirstData> list, String type) {
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        //1
        if (list.size() > 0) {
            // mListForB3 is rebuilt for each banner section, and each bean records its index i in
            // list.
            mListForB3 = new ArrayList<>();
            //轮播图装数据
            for (int i = 0; i < list.size(); i++) {
                mListForB3.add(new BannerBean1(list.get(i).menu_icon_url_open, list.get(i).name, i));
            }

            View banner = View.inflate(tab, R.layout.sc_element_banner_anglebanner, null);
            ScreenAdapterTools.getInstance().loadView(banner);
            ll_all.addView(banner);
            TextView line = (TextView) banner.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            bannerview2 = (BannerView2) banner.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview2.getLayoutParams();
            // Full width and as tall as the screen is wide, which makes the banner square.
            indicateParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
            indicateParams.height=getWindowsWidth();
            indicateParams.setMargins(0, 0, 0, 0);

            bannerview2.setLayoutParams(indicateParams);

            bannerview2.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    // Images load with a width × width override and use scimg3 as both placeholder
                    // and error image.
                    SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);

                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bean's getPoition value, not the callback's poition argument,
                            // picks the item in list.
                            ItemOnClick(bannerBean1.getPoition(), list);
                        }
                    });
                }
            });
            //指示器位置
            bannerview2.setIndicatorGravity(6);
            //轮播间隔时间
            bannerview2.setDelayTime(3000);
            //指示器图片资源
            bannerview2.setIndicatorDrawableId(R.drawable.selector_indicator);
            //指示器间距
            bannerview2.setIndicatorMargin(10);
            bannerview2.setIndicatorWH(40,40);
            // Autoplay runs only with two or more pages; a single image stays still.
            if (mListForB3.size() > 1) {
                bannerview2.setIsAutoPlay(true);
            } else {
                bannerview2.setIsAutoPlay(false);
            }
            bannerview2.setSpeend(150.0F);
            bannerview2.setListData(mListForB3, "");
            // start is called last, after size, callback, timing, indicator and data have all been
            // set.
            bannerview2.start();
        }
    }


    private List<BannerBean1> mListForB3;


    /**
     * Carousel in the BannerView style, sized like AddbannerBig (screen width minus 40 px, 351:150
     * shape); its images go through the SimpleDraweeView's setImageURI instead of Glide.
     */
    private void Addbanner2(List<MallFirstData> Firstlist, List<MallFirstData> list, String type) {
        if (Firstlist.size() > 0) {
            //首部文字
            AddFirst(Firstlist);
        }
        if (list.size() > 0) {
            mListForB3 = new ArrayList<>();
            //轮播图装数据
            for (int i = 0; i < list.size(); i++) {
                mListForB3.add(new BannerBean1(list.get(i).menu_icon_url_open, list.get(i).name, i));
            }

            View banner = View.inflate(tab, R.layout.sc_element_banner_anglebanner, null);
            ScreenAdapterTools.getInstance().loadView(banner);
            ll_all.addView(banner);
            TextView line = (TextView) banner.findViewById(R.id.line);
            if (ll_all.getChildCount() >= 1 && Firstlist.size() == 0) {
                line.setVisibility(View.VISIBLE);
            }
            bannerview = (BannerView) banner.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width=getWindowsWidth()-40;
            indicateParams.height =(getWindowsWidth()-40)*150/351;
            indicateParams.setMargins(0, 0, 0, 0);

            bannerview.setLayoutParams(indicateParams);

            bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    TextView view11 = (TextView) view.findViewById(R.id.item_title);
                    // The cover string is handed straight to Fresco's string overload of
                    // setImageURI.
                    simpleDraweeView.setImageURI(bannerBean1.getCover());
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(bannerBean1.getPoition(), list);
                        }
                    });
                }
            });
            bannerview.setBannerLayout(R.layout.item_banner_2);
            //指示器位置
            bannerview.setIndicatorGravity(6);
            //轮播间隔时间
            bannerview.setDelayTime(3000);
            //指示器图片资源
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
            //指示器间距
            bannerview.setIndicatorMargin(10);
            bannerview.setIndicatorWH(40,40);
            if (mListForB3.size() > 1) {
                bannerview.setIsAutoPlay(true);
            } else {
                bannerview.setIsAutoPlay(false);
            }
            bannerview.setSpeend(150.0F);
            bannerview.setListData(mListForB3, "");
            // As in Addbanner, start comes after every setting and the data.
            bannerview.start();
        }
    }


    /**
     * 首部文字
     */
    private void AddFirst(final List<MallFirstData> Firstlist) {
        // The header is a single tappable image taken from Firstlist.get(0), so callers must pass
        // a non-empty list. It measures the screen width minus 40 px by a seventh of that, e.g.
        // 1040 × 148 on a 1080 px screen.
        View One = View.inflate(tab, R.layout.sc_element_four, null);
        ScreenAdapterTools.getInstance().loadView(One);
        ImageView img = (ImageView) One.findViewById(R.id.img);
        // The params object is changed in place without setLayoutParams; the view is not attached
        // yet, so the new size takes effect when it is added below.
        LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();

        indicateParams.width = getWindowsWidth()-40;
        indicateParams.height =( getWindowsWidth()-40)/7;
        indicateParams.setMargins(0,0,0,0);
        // Passing 0, 0 selects SetNetwork's branch with no size override and no disk cache.
        SetNetwork(R.drawable.scimg5, 0, 0, Firstlist.get(0).menu_icon_url_open, img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is itself an action: tapping it runs its own func_no and func_value
                // through ItemOnClick.
                ItemOnClick(0, Firstlist);
            }
        });
        ll_all.addView(One);
    }


    /**
     * Shared click path: copies func_no and name of list.get(i) into a Tab1RecyclerViewData,
     * stores what the next screen needs in static holders according to func_no, then calls AllMenu
     * with "fragment1" and the index. When a guard fails, a toast is shown and the method returns
     * before AllMenu. func_no is never null for items built here, because both builders default it
     * to "".
     */
    private void ItemOnClick(int i, List<MallFirstData> list) {
        Tab1RecyclerViewData item = new Tab1RecyclerViewData();
        item.func_no = list.get(i).func_no;
        item.name = list.get(i).name;
        if (list.get(i).func_no.equals("2015")) {
            // "2015" needs at least one func_value; the first value is written to both id holders.
            if (list.get(i).func_value.size() == 0) {
                // The toast says what must be configured for the item; nothing else changes on
                // these early returns.
                BToast.showText(tab, "先关联对应的商品", AllSanpDate.BToastTime, "no");
                return;
            }
            AllSanpDate.CommodityDetailssp_id = list.get(i).func_value.get(0);
            ChatInterfaceData.Szsy_PublishGoodsid = list.get(i).func_value.get(0);
            MallData.TabActivityTab1json = new JSONArray();
        } else if (list.get(i).func_no.equals("2002")) {
            // "2002" needs values and at least as many names, because the loop reads
            // func_value_name.get(y) for every value index y.
            if (list.get(i).func_value.size() == 0 || list.get(i).func_value_name.size() < list.get(i).func_value.size()) {
                BToast.showText(tab, "先关联对应的商品分级", AllSanpDate.BToastTime, "no");
                return;
            }
            // The id is set to "-100", and the saved list and sort_id are cleared before being
            // refilled.
            SPListData.id = "-100";
            AllSanpDate.SPListActivity = "fragment1";
            AllSanpDate.SavelistData.clear();
            SPListData.sort_id.clear();
            // setsplistpopuTopdata clears TopmLinkedList on each call, so after the loop sort_id
            // holds every value while that list holds only the last pair; values [a, b, c] with
            // names [x, y, z] leave sort_id = [a, b, c] and a single node c/z.
            for (int y = 0; y < list.get(i).func_value.size(); y++) {
                SPListData.sort_id.add(list.get(i).func_value.get(y));
                setsplistpopuTopdata(list.get(i).func_value.get(y), list.get(i).func_value_name.get(y));
            }
            MallData.TabActivityTab1json = new JSONArray();
        } else if (list.get(i).func_no.equals("9101")) {
            if (list.get(i).func_value.size() == 0) {
                BToast.showText(tab, "先设置网页地址", AllSanpDate.BToastTime, "no");
                return;
            }
            // The address is the first value with user_id and company_id appended as query
            // parameters; the item name is stored beside it in Mallwebname.
            MallData.MallwebUrl = list.get(i).func_value.get(0) + "?user_id=" + UserData.user_id + "&company_id=" + Company.company_id;
            MallData.Mallwebname = list.get(i).name;

        } else if (list.get(i).func_no.equals("2020")) {
            if (list.get(i).func_value.size() == 0) {
                BToast.showText(tab, "先关联对应的商品分级", AllSanpDate.BToastTime, "no");
                return;
            }
            // "2020" replaces sort_id with all the values and clears CompanyId_interchangeable to
            // "".
            SPListData.clearsort_id();
            if (list.get(i).func_value.size() > 0) {
                for (int y = 0; y < list.get(i).func_value.size(); y++) {
                    SPListData.sort_id.add(list.get(i).func_value.get(y));
                }
            }
            AllSanpDate.CompanyId_interchangeable = "";
        } else if (list.get(i).func_no.equals("2018")) {
            if (list.get(i).func_value.size() == 0) {
                BToast.showText(tab, "先关联对应的商品分级", AllSanpDate.BToastTime, "no");
                return;
            }
            // "2018" passes the first value as SpClassificationsort_up_id and records "Tab1" in
            // SpClassificationActivity.
            AllSanpDate.SpClassificationsort_up_id = list.get(i).func_value.get(0);
            AllSanpDate.SpClassificationActivity = "Tab1";
        }
        try {
            // Any other func_no reaches this call without any preparation.
            AllMenu(item, "fragment1", i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes one classification as a standalone root Node (no parent, no ancestry, no
     * relations), makes it the only entry of TopmLinkedList, and stores its name and id in
     * AllSanpDate.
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
     * 实现抽象方法和接口方法
     */
    @Override
    public BaseDialog getDialog() {
        // No dialog is supplied to the base class.
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each field holds the most recent banner of its kind and is null when the page had no
        // such section.
        if(bannerview!=null){
            bannerview.releaseBanner();
        }
        if(bannerview2!=null){
            bannerview2.releaseBanner();
        }
    }

    /**
     * Width of the default display in pixels, read fresh on every call; the fragment must be
     * attached, because getActivity supplies the window manager.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels; // 屏幕宽度（像素）
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Delegates to the support Fragment; a change in visibility triggers no reload here.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Glide loader that uses the placeholder as the error image too and skips the memory cache. A
     * positive overrideh resizes to overridew × overrideh and caches the decoded resource on disk;
     * otherwise the image loads at view size with no disk cache. Only overrideh is tested, so a
     * call with height 0 takes the second branch whatever the width.
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {
        if (overrideh > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .dontAnimate()
                    .fitCenter()
                    .error(tab.getResources().getDrawable(placeholder));
            Glide.with(tab).load(url).apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(placeholder));
            Glide.with(tab)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }

    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {

    }
}
