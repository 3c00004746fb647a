/*
 * Shows a two-pane category browser inside MallActivity: a vertical menu of top-level categories
 * on the left and, on the right, an optional banner carousel followed by grids of subcategories.
 * On first view creation it sends a SortList request, and the response, stored in
 * LeftAndRightJson, reaches the handler as message 200, which builds both panes. Clicking a left
 * entry updates the selection and the shared state in SPListData and AllSanpDate, then requests
 * that entry's children, and message 3 rebuilds the right pane from RightJson. The right pane
 * flattens RightJson into SortItem rows, groups consecutive rows that share a Topid, and gives
 * each group its own DelegateAdapter section holding a nested three-column grid. Tapping a grid
 * item opens Tab5Popu when its end_sort is "0" and the product list when it is "1".
 */
package com.yq008.ERP.ui.tab;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentEmployeeBas;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AllData;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SearchFor;
import com.yq008.ERP.ui.Tab5Popu;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.Tworecyclerview.adapter.RightAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyGridLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * worker端的“分类”视图
 */
public class MallActivityTab6 extends AbFragmentEmployeeBas implements View.OnClickListener {

    /**
     * Root view from the last inflation; intview and intLeftdata look up their views through it,
     * so it must be set before message 200 is handled.
     */
    private View v;

    /**
     * Held weakly so onCreateView can hand back the same view tree on later calls until it is
     * garbage collected; once it is, the view is inflated and loaded again.
     */
    protected WeakReference<View> mRootView;
    private ImageView spclassificationnotopimg;
    public FragmentActivity tab;
    private LinearLayout ll_top, class_all;
    private RecyclerView rightRecyclerView, leftRecyclerView;
    DelegateAdapter delegateAdapter;
    private MyGridLayoutManager gridLayoutManager;
    private RightAdapter rightAdapter;
    private BannerView bannerview;
    private String func_no;
    private String id;

    /**
     * Raw SortList data as this class reads it: each entry is a left category with a "list" of
     * children and a "sort_back_url_array" of banner image URLs.
     */
    private JSONArray LeftAndRightJson = new JSONArray();

    /**
     * The same entries parsed into maps; entries without sort_name stay here even though
     * intLeftdata leaves them out of the menu.
     */
    List<HashMap> LefthashMaps = new ArrayList<>();

    private Tab5LeftAdapter lsftAdapter;
    /**
     * Menu rows built by intLeftdata; this code only appends to it and never clears it.
     */
    private final List<Tab5TopData> LeftList = new ArrayList<>();
    /**
     * Children of the selected left category, replaced by each getRightData response and flattened
     * by intRightdata.
     */
    JSONArray RightJson = new JSONArray();
    List<String> listbanner = new ArrayList<>();

    /**
     * Flattened right-pane rows; intRightdata clears and refills it on every call.
     */
    private final List<SortItem> temporarymRightList = new ArrayList<>();
    JSONArray sort_down_list = new JSONArray();
    /**
     * Index of the last clicked menu row; stays 0 until the first click.
     */
    int Tab5LeftPoition = 0;
    private SortItem rightsmallbeanTop;
    /**
     * Set once the selected category's header row has been put at the front of the right list;
     * only a left-menu click resets it, so it is added once per selection.
     */
    private boolean rightsmallbeanTopb = false;
    /**
     * Filled only when the banner section is bound, so an empty list means no banner view is
     * running and the pause and continue helpers do nothing.
     */
    private List<BannerBean1> mListForB = new ArrayList<>();
    /**
     * Sections handed to delegateAdapter in order, with the banner first when there is one;
     * message 3 clears it before a rebuild.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

    /**
     * Copied from MallActivity in getAllData and sent with the SortList request.
     */
    private String func_value_field = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, URL setup and the data request happen only when there is no cached view;
        // otherwise the cached tree is reused without fetching again.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.mallactivitytab6, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // Shared state is touched and data is requested only while the fragment is attached,
            // because getAllData needs the host activity and its resources.
            if (isAdded()) {
                AllSanpDate.SPListApp2Type = "2073";
                spclassificationnotopimg = (ImageView) v.findViewById(R.id.spclassificationnotopimg);
                // Starts the shared category path empty; intLeftdata then adds the first menu id
                // to it.
                SPListData.sort_id2.clear();
                getAllData();

            }
        } else {
            // A View can have only one parent, so the cached tree is detached from its previous
            // container; returning it still attached would make the fragment manager's addView
            // throw IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();
    }


    /**
     * Runs from message 200 before intLeftAndRightdata, so the right RecyclerView and its
     * DelegateAdapter exist before any section is added.
     */
    private void intview() {
        ll_top = (LinearLayout) v.findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        class_all = (LinearLayout) v.findViewById(R.id.class_all);
        class_all.setOnClickListener(this);
        bannerview = (BannerView) v.findViewById(R.id.bannerview);

        rightRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(tab);

        rightRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rightRecyclerView.setRecycledViewPool(viewPool);
        // Caps the shared pool at 10 recycled views of view type 0; the cache of 600 below keeps
        // off-screen items attached rather than recycled.
        viewPool.setMaxRecycledViews(0, 10);
        rightRecyclerView.setHasFixedSize(true);
        rightRecyclerView.setNestedScrollingEnabled(false);
        rightRecyclerView.setItemViewCacheSize(600);
        // The DelegateAdapter starts empty; AddRightView gives it its sections through
        // setAdapters.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        rightRecyclerView.setAdapter(delegateAdapter);

    }

    /**
     * On first load the right pane shows the children of the first category and its banner URLs;
     * with no data both lists are reset to empty.
     */
    private void intLeftAndRightdata() {
        if (LeftAndRightJson.length() > 0) {
            LefthashMaps = JSON.parseArray(LeftAndRightJson.toString(), HashMap.class);
            if (LefthashMaps.size() > 0) {
                try {
                    // Checks the "list" at Tab5LeftPoition but then reads entry 0; on first load
                    // Tab5LeftPoition is still 0, so both refer to the same entry. If that entry
                    // has no children, RightJson is emptied and no banner is loaded.
                    if (LeftAndRightJson.getJSONObject(Tab5LeftPoition).getJSONArray("list").length() > 0) {
                        try {
                            RightJson = (LeftAndRightJson.getJSONObject(0).getJSONArray("list"));
                            Addlistbanner(LeftAndRightJson, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        RightJson = new JSONArray();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LefthashMaps = new ArrayList<>();
            RightJson = new JSONArray();
        }
        // Reached on every path, including empty data, so the left RecyclerView is always set up
        // after a load.
        intLeftdata();
    }

    /**
     * poition indexes LeftAndRightJson. The list is cleared first, so a missing
     * "sort_back_url_array" leaves it empty and AddRightView adds no banner section; a
     * JSONException only stops the loop and is logged.
     */
    private void Addlistbanner(JSONArray LeftAndRightJson, int poition) {
        listbanner.clear();

        try {
            for (int i = 0; i < LeftAndRightJson.getJSONObject(poition).getJSONArray("sort_back_url_array").length(); i++) {
                listbanner.add(LeftAndRightJson.getJSONObject(poition).getJSONArray("sort_back_url_array").get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the header item for the selected left category. viewType 0 makes it span the full
     * grid row. Every key read here but sort_icon_label must be present in the map, or toString
     * throws a NullPointerException.
     */
    private void intRightTopData(HashMap LefthashMaps) {
        // The header takes the id of the category itself as Topid, so leaf rows placed under it in
        // intRightdata group with it in AddRightView.
        rightsmallbeanTop = new SortItem();
        rightsmallbeanTop.id = LefthashMaps.get("id").toString();
        rightsmallbeanTop.name = LefthashMaps.get("sort_name").toString();
        rightsmallbeanTop.sort_up_id = LefthashMaps.get("sort_up_id").toString();
        rightsmallbeanTop.viewType = 0;
        rightsmallbeanTop.Topid = LefthashMaps.get("id").toString();
        rightsmallbeanTop.sort_icon_label = Objects.toString(LefthashMaps.get("sort_icon_label"), "");
        rightsmallbeanTop.position = 0;
    }

    /**
     * Returns the first map that has a sort_name and whose id matches, the same filter intLeftdata
     * uses for menu rows. If none matches it falls back to the first map, which may lack
     * sort_name; callers reach it only when the menu is non-empty, so that map exists.
     */
    private HashMap getLeftMapById(String id) {
        for (HashMap map : LefthashMaps) {
            // The sort_name check comes first, so the id of a map without sort_name is never read.
            if (map.get("sort_name") != null && id.equals(map.get("id").toString())) {
                return map;
            }
        }
        return LefthashMaps.get(0);
    }

    /**
     * Returns the index of the first row whose position is -1, or the list size when there is
     * none, so an insert there appends. With four rows and -1 at index 2 it returns 2 and the new
     * row goes before that one; with no -1 it returns 4.
     */
    private int getintRightTopDataPoition(List<SortItem> temporarymRightList) {
        int getintRightTopDataPoition = temporarymRightList.size();
        for (int i = 0; i < temporarymRightList.size(); i++) {
            if (temporarymRightList.get(i).position == -1) {
                getintRightTopDataPoition = i;
                return getintRightTopDataPoition;
            }
        }
        return getintRightTopDataPoition;
    }

    /**
     * Built with no Looper argument, so it handles messages on the Looper of the thread that
     * creates the fragment. Both HTTP callbacks hand their UI work to it instead of running it
     * themselves.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 200 follows the full SortList load and builds the whole screen; 3 follows a
            // left-menu click and rebuilds only the right pane.
            if (msg.what == 200) {
                intview();
                intLeftAndRightdata();
            }
            if (msg.what == 3) {

                // The right list gets a new VirtualLayoutManager and DelegateAdapter on every
                // rebuild, and mAdapters is cleared, so the sections of the previous category do
                // not stay.
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(tab);

                rightRecyclerView.setLayoutManager(layoutManager);
                RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                rightRecyclerView.setRecycledViewPool(viewPool);
                viewPool.setMaxRecycledViews(0, 10);
                rightRecyclerView.setHasFixedSize(true);
                rightRecyclerView.setNestedScrollingEnabled(false);
                rightRecyclerView.setItemViewCacheSize(600);
                delegateAdapter = new DelegateAdapter(layoutManager, true);

                rightRecyclerView.setAdapter(delegateAdapter);
                mAdapters.clear();
                intRightdata();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner view exists only after intview has run, so it is null when the data request
        // never succeeded.
        if (bannerview != null) {
            bannerview.releaseBanner();
        }
    }

    /**
     * Builds one menu row per map that has a sort_name; the first row is selected, wired into the
     * shared state and used for the header and the right pane. With no rows the left adapter is
     * never attached and intRightdata never runs, so the right pane stays empty.
     */
    private void intLeftdata() {


        if (LefthashMaps.size() > 0) {
            for (int i = 0; i < LefthashMaps.size(); i++) {
                if (LefthashMaps.get(i).get("sort_name") != null) {
                    Tab5TopData bigItem = new Tab5TopData();
                    bigItem.sort_name = LefthashMaps.get(i).get("sort_name").toString();
                    bigItem.id = LefthashMaps.get(i).get("id").toString();
                    bigItem.viewType = 2;
                    // A missing use_type defaults to "2" and a missing func_no to "2092"; both are
                    // later sent with getRightData or used to open the product list.
                    if (LefthashMaps.get(i).get("use_type") != null) {
                        bigItem.use_type = LefthashMaps.get(i).get("use_type").toString();
                    } else {
                        bigItem.use_type = "2";
                    }
                    if (LefthashMaps.get(i).get("func_no") != null) {
                        bigItem.func_no = LefthashMaps.get(i).get("func_no").toString();
                    }else{
                        bigItem.func_no = "2092";
                    }
                    LeftList.add(bigItem);
                }
            }
        }
        leftRecyclerView = (RecyclerView) v.findViewById(R.id.leftRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        lsftAdapter = new Tab5LeftAdapter(tab);
        if (LeftList.size() > 0) {
            lsftAdapter.setData(LeftList);
            leftRecyclerView.setAdapter(lsftAdapter);
            lsftAdapter.setSelectedPosition(0);
            func_no = LeftList.get(0).func_no;
            id = LeftList.get(0).id;
            // sort_id2 was cleared in onCreateView, so after this it holds only the first category
            // id.
            SPListData.sort_id2.add(LeftList.get(0).id);
            SPListData.clearsort_id();
            SPListData.setsort_id(LeftList.get(0).id);
            setsplistpopuTopdata(LeftList.get(0).id, LeftList.get(0).sort_name);
            SPListData.id = LeftList.get(0).id;
            // The header map is looked up by the id of the menu entry, because maps without
            // sort_name are skipped in the menu and the indexes may differ.
            intRightTopData(getLeftMapById(LeftList.get(0).id));
            // Each click resets the selection state for row i and sends a new request; the right
            // pane is rebuilt only when the response arrives as message 3.
            lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    // Scrolls the menu so that the clicked row moves toward the middle.
                    MyUtils.moveToMiddle(leftRecyclerView, i);
                    func_no = LeftList.get(i).func_no;
                    id = LeftList.get(i).id;
                    // The shared category path restarts at the clicked category, dropping ids
                    // added by earlier grid taps.
                    SPListData.sort_id2.clear();
                    SPListData.sort_id2.add(LeftList.get(i).id);
                    Tab5LeftPoition = i;
                    // Clearing the flag before intRightTopData lets the next intRightdata put the
                    // new header at the front.
                    rightsmallbeanTopb = false;
                    intRightTopData(getLeftMapById(LeftList.get(i).id));
                    SPListData.clearsort_id();
                    SPListData.setsort_id(LeftList.get(i).id);
                    setsplistpopuTopdata(LeftList.get(i).id, LeftList.get(i).sort_name);
                    SPListData.id = LeftList.get(i).id;
                    lsftAdapter.setSelectedPosition(i);
                    // The banner URLs are replaced now, before the response, and AddRightView
                    // reads them during the rebuild for message 3.
                    Addlistbanner(LeftAndRightJson, i);


                    getRightData(LeftList.get(i).id, LeftList.get(i).use_type, LeftList.get(i).func_no);

                }
            });

            // First build of the right pane, using the RightJson and listbanner that
            // intLeftAndRightdata prepared.
            intRightdata();
        }
    }

    /**
     * Flattens RightJson into display rows. An entry whose end_sort is "0" adds a full-row header
     * (viewType 0, Topid set to its own id) and then one cell per child (viewType 1, same Topid).
     * Any other entry becomes a cell under the selected category's header, which is inserted once
     * at index 0 first. With two leaf entries B and C the list becomes [header, B, C], all with
     * the header's Topid, since no row has position -1.
     */
    private void intRightdata() {
        if (temporarymRightList.size() > 0) {
            temporarymRightList.clear();
        }
        SortItem rightbigbean;
        SortItem rightsmallbean;
        if (RightJson.length() > 0) {

            for (int i = 0; i < RightJson.length(); i++) {
                try {
                    rightbigbean = new SortItem();
                    // "list" is read before end_sort is checked, so an entry without it throws
                    // JSONException and is skipped entirely, leaf or not.
                    JSONArray jsonArraylist = RightJson.getJSONObject(i).getJSONArray("list");

                    rightbigbean.end_sort = RightJson.getJSONObject(i).getString("end_sort");
                    if (rightbigbean.end_sort.equals("0")) {
                        rightbigbean.end_sort = RightJson.getJSONObject(i).getString("end_sort");
                        rightbigbean.id = RightJson.getJSONObject(i).getString("id");
                        rightbigbean.Topid = RightJson.getJSONObject(i).getString("id");
                        rightbigbean.name = RightJson.getJSONObject(i).getString("sort_name");
                        rightbigbean.sort_up_id = RightJson.getJSONObject(i).getString("sort_up_id");
                        rightbigbean.func_no = RightJson.getJSONObject(i).getString("func_no");
                        rightbigbean.viewType = 0;
                        // getString throws when a key is missing, so a header or child without any
                        // of these keys is dropped part way; a header already added keeps only the
                        // children read before the failure.
                        rightbigbean.sort_icon_label = RightJson.getJSONObject(i).getString("sort_icon_label");
                        rightbigbean.sort_icon_url_open = RightJson.getJSONObject(i).getString("sort_icon_url_open");
                        temporarymRightList.add(rightbigbean);
                        for (int j = 0; j < jsonArraylist.length(); j++) {
                            rightsmallbean = new SortItem();
                            rightsmallbean.id = jsonArraylist.getJSONObject(j).getString("id");
                            rightsmallbean.Topid = rightbigbean.Topid;
                            rightsmallbean.sort_up_id = jsonArraylist.getJSONObject(j).getString("sort_up_id");
                            rightsmallbean.name = jsonArraylist.getJSONObject(j).getString("sort_name");
                            rightsmallbean.end_sort = jsonArraylist.getJSONObject(j).getString("end_sort");
                            rightsmallbean.func_no = jsonArraylist.getJSONObject(j).getString("func_no");
                            rightsmallbean.viewType = 1;
                            rightsmallbean.sort_icon_label = jsonArraylist.getJSONObject(j).getString("sort_icon_label");
                            rightsmallbean.sort_icon_url_open = jsonArraylist.getJSONObject(j).getString("sort_icon_url_open");
                            temporarymRightList.add(rightsmallbean);
                        }
                    } else {
                        // Only the first leaf entry inserts the header; the flag then stays true
                        // until the next left-menu click.
                        if (!rightsmallbeanTopb) {
                            rightsmallbeanTopb = true;
                            temporarymRightList.add(0, rightsmallbeanTop);
                        }
                        rightbigbean.id = RightJson.getJSONObject(i).getString("id");
                        rightbigbean.name = RightJson.getJSONObject(i).getString("sort_name");
                        rightbigbean.Topid = rightsmallbeanTop.Topid;
                        rightbigbean.viewType = 1;
                        rightbigbean.position = 0;
                        rightbigbean.end_sort = RightJson.getJSONObject(i).getString("end_sort");
                        rightbigbean.func_no = RightJson.getJSONObject(i).getString("func_no");
                        rightbigbean.sort_icon_label = RightJson.getJSONObject(i).getString("sort_icon_label");
                        rightbigbean.sort_icon_url_open = RightJson.getJSONObject(i).getString("sort_icon_url_open");
                        // The insertion point comes from getintRightTopDataPoition, so a leaf goes
                        // before the first row marked position -1, or at the end.
                        temporarymRightList.add(getintRightTopDataPoition(temporarymRightList), rightbigbean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Called even when RightJson is empty; AddRightView then builds no grid sections.
        AddRightView(temporarymRightList);
    }

    /**
     * Builds the sections for delegateAdapter: a banner when listbanner has URLs, then one section
     * per run of rows sharing a Topid. Each section holds one item whose view contains a nested
     * grid.
     */
    private void AddRightView(List<SortItem> temporarymRightLists) {

        if (listbanner.size() > 0) {

            BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), R.layout.spclassificationbanner,
                    1, 100) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    RelativeLayout banner = holder.getView(R.id.rlbanner);
                    ScreenAdapterTools.getInstance().loadView(banner);
                    // The bound banner view replaces the one found in intview, so pausing,
                    // resuming and releasing act on this view from now on.
                    bannerview = (BannerView) banner.findViewById(R.id.bannerview);
                    mListForB = new ArrayList<>();
                    for (int i = 0; i < listbanner.size(); i++) {
                        mListForB.add(new BannerBean1(listbanner.get(i), "", i));
                    }
                    RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
                    // Integer arithmetic on the screen width: at 1080 px, 1080 / 5 * 4 - 60 = 804
                    // px wide and 804 / 7 * 3 = 342 px high, about a 7:3 ratio.
                    indicateParams.width = getWindowsWidth() / 5 * 4 - 60;
                    indicateParams.height = (getWindowsWidth() / 5 * 4 - 60) / 7 * 3;
                    indicateParams.setMargins(0, 0, 0, 0);
                    bannerview.setLayoutParams(indicateParams);
                    bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                        @Override
                        public void onCallBack(View view, final BannerBean1 bannerBean, int poition) {
                            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                            RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                            simpleDraweeView.setImageURI(bannerBean.getCover());
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bannerBean.getPoition();
                                }
                            });
                        }
                    });
                    bannerview.setBannerLayout(R.layout.item_banner_3);    //设置布局
                    bannerview.setIndicatorGravity(6);
                    bannerview.setDelayTime(3000);   //设置轮播间隔时间
                    bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
                    bannerview.setIndicatorMargin(10);
                    bannerview.setIndicatorWH(20, 20);
                    // A single image is shown without auto play; two or more rotate every 3000 ms.
                    if (mListForB.size() > 1) {
                        bannerview.setIsAutoPlay(true);
                    } else {
                        bannerview.setIsAutoPlay(false);
                    }
                    bannerview.setSpeend(150);
                    bannerview.setListData(mListForB, "");
                    bannerview.start();
                }
            };
            mAdapters.add(bannerAdapter);
        }
        List<List<SortItem>> newtemporarymRightList = new ArrayList<>();

        // Splits the rows into runs of consecutive equal Topid, keeping order; an empty list gives
        // no runs. For Topids [X, X, Y]: rows 0 and 1 go into one run, the change at row 2 closes
        // it and starts [2], which is closed because it is the last row, giving [[0, 1], [2]].
        String id = temporarymRightLists.isEmpty() ? "" : temporarymRightLists.get(0).Topid;
        List<SortItem> old = new ArrayList<>();
        for (int i = 0; i < temporarymRightLists.size(); i++) {

            if (temporarymRightLists.get(i).Topid.equals(id)) {

                old.add(temporarymRightLists.get(i));
                if (i == temporarymRightLists.size() - 1) {
                    newtemporarymRightList.add(old);
                }

            } else {
                newtemporarymRightList.add(old);
                id = temporarymRightLists.get(i).Topid;
                old = new ArrayList<>();
                old.add(temporarymRightLists.get(i));
                if (i == temporarymRightLists.size() - 1) {
                    newtemporarymRightList.add(old);
                }
            }
        }
        // One section per run; the loop index i is passed to each section's adapter, while the
        // banner section is given 100.
        for (int i = 0; i < newtemporarymRightList.size(); i++) {
            final List<SortItem> SortItems = newtemporarymRightList.get(i);
            BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), R.layout.spclassificationrv,
                    1, i) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    RelativeLayout banner = holder.getView(R.id.rl);
                    ScreenAdapterTools.getInstance().loadView(banner);
                    RecyclerView recyclerView = (RecyclerView) banner.findViewById(R.id.recyclerView);
                    // The grid manager and RightAdapter are created anew on every bind and stored
                    // in the fields, which therefore hold the section bound most recently.
                    gridLayoutManager = new MyGridLayoutManager(tab, 3);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Rows of viewType 0 or 2 take all three spans, so headers fill a
                            // whole row; other cells take one span, three per row.
                            return SortItems.get(position).viewType == 0 || SortItems.get(position).viewType == 2 ? 3 : 1;
                        }
                    });
                    recyclerView.setLayoutManager(gridLayoutManager);
                    rightAdapter = new RightAdapter();
                    rightAdapter.setListData(SortItems);
                    recyclerView.setAdapter(rightAdapter);
                    // Must run after rightAdapter is assigned above, since it attaches the click
                    // listener to whatever adapter the field holds.
                    setrightRecyclerViewAdapter();
                }
            };
            mAdapters.add(bannerAdapter);
            // setAdapters runs only with the last run, so when there are no rows it is never
            // called and even a banner section added above is not shown.
            if (i == newtemporarymRightList.size() - 1) {
                delegateAdapter.setAdapters(mAdapters);
            }

        }
        // The placeholder image is made transparent once the right pane has been built.
        spclassificationnotopimg.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
    }

    /**
     * Taps append the item's id to the shared path. end_sort "0" records the item as the current
     * Tab5 choice and opens Tab5Popu; "1" opens the product list with the item's func_no; any
     * other value only extends the path.
     */
    private void setrightRecyclerViewAdapter() {

        rightAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortItem>() {

            @Override
            public void onItemClick(SortItem item, int index) {
                SPListData.sort_id2.add(item.id);
                if (item.end_sort.equals("0")) {
                    AllSanpDate.Tab5Name = item.name;
                    AllSanpDate.Tab5id = item.id;
                    AllSanpDate.Tab5Popu_nname = item.name;
                    AllSanpDate.Tab5Popu_id = item.id;
                    SPListData.id = item.id;
                    AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                    SPListData.clearsort_id();
                    SPListData.setsort_id(item.id);
                    setsplistpopuTopdata(item.id, item.name);
                    openonlyActivity(Tab5Popu.class);
                } else if (item.end_sort.equals("1")) {
                    SPListData.id = item.id;
                    AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                    SPListData.clearsort_id();
                    SPListData.setsort_id(item.id);
                    setsplistpopuTopdata(item.id, item.name);
                    NextSPListActivity(item.func_no);

                }
            }
        });
    }

    /**
     * Resets the shared top path to a single root node built from the id and name passed in; the
     * node reports no parent and no parent or child relation.
     */
    private void setsplistpopuTopdata(String id, String name) {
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
     * Pauses the banner, stores the AppSpList method and the API URL in the shared state with an
     * empty field value, and passes a Tab1RecyclerViewData that carries only func_no to AllMenu
     * under "SPDetails".
     */
    private void NextSPListActivity(String func_no) {
        setbannerpauseAutoPlay();
        AllSanpDate.func_method_url = AppAphUrl.URLApi;
        AllSanpDate.func_method = "AppSpList";
        AllSanpDate.func_value_field = "";
        Tab1RecyclerViewData item;
        try {
            item = new Tab1RecyclerViewData();
            item.func_no = func_no;
            item.name = "";
            AllMenu(item, "SPDetails", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the whole category tree for the host activity's func_value_field. Status 1 and 0
     * both post message 200, with 0 meaning an empty tree, so the screen is built either way; any
     * other status shows a non-empty msg and calls ForcedExit.
     */
    private void getAllData() {
        // Casts the host to MallActivity, so the fragment must be hosted there or this throws
        // ClassCastException.
        func_value_field = ((MallActivity) tab).func_value_field;
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SortList");

        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            LeftAndRightJson = retvalue.getJSONArray("data");
                            handler.sendEmptyMessage(200);
                        } else if (retvalue.getInt("status") == 0) {
                            LeftAndRightJson = new JSONArray();
                            handler.sendEmptyMessage(200);
                        } else {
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

    /**
     * Requests the children of one left category, filtered by use_type and func_no. The same
     * status handling as getAllData applies, but a response replaces only RightJson and posts
     * message 3.
     */
    private void getRightData(String sort_up_id, String use_type, String func_no) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");// 查询权限
        pas.put("is_sort", "1");
        pas.put("use_type", use_type);
        pas.put("quick_mode", "3");
        pas.put("sort_class_type", "141");
        pas.put("func_no", func_no);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            RightJson = retvalue.getJSONArray("data");
                            handler.sendEmptyMessage(3);
                        } else if (retvalue.getInt("status") == 0) {
                            RightJson = new JSONArray();
                            handler.sendEmptyMessage(3);
                        } else {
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
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_top:
                // Each button ignores fast repeat taps through ButtonUtils, keyed by view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    setbannerpauseAutoPlay();
                    AllData.SearchForBackActivity = "SpClassification";
                    Intent intent = new Intent(tab, SearchFor.class);
                    // Opens the search screen with request code 2, after pausing the banner and
                    // recording this screen as the one search returns to.
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.class_all:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                    // Opens the product list for the func_no of the currently selected left
                    // category.
                    NextSPListActivity(func_no);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Full pixel width of the default display, used to size the banner.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The banner resumes for every result, whatever its request code.
        setbannercontinueAutoPlay();
        // Only request code 100 is handled; the category path is reset to the selected left
        // category.
        if (requestCode == 100 && data != null) {
            SPListData.sort_id2.clear();
            SPListData.sort_id2.add(id);
            // The result must carry a "data" string extra, as equals is called on it directly;
            // "MallActivityTab4" switches the host to tab S004.
            if (data.getStringExtra("data").equals("MallActivityTab4")) {
                ((MallActivity) tab).setTabSelection("S004");
                ((MallActivity) tab).adaptershow(3);
            }
        }
    }


    @Override
    public BaseDialog getDialog() {
        // This fragment supplies no dialog of its own.
        return null;
    }


    /**
     * 暂停轮播
     */
    private void setbannerpauseAutoPlay() {
        // Guarded because mListForB is filled only when a banner is bound; before that these calls
        // do nothing.
        if (mListForB.size() > 0) {
            bannerview.pauseAutoPlay();
        }
    }

    /**
     * 继续轮播
     */
    private void setbannercontinueAutoPlay() {
        if (mListForB.size() > 0) {
            bannerview.continueAutoPlay();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Auto play stops while the fragment is hidden and resumes when it is shown again.
        if (hidden) {
            setbannerpauseAutoPlay();
        } else {
            setbannercontinueAutoPlay();
        }
    }
}
