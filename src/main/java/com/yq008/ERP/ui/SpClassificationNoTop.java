/*
 * Android screen for browsing a category tree in two panes: a vertical list of top-level
 * categories on the left and, on the right, a VirtualLayout DelegateAdapter that stacks an
 * optional image carousel and one nested three-column grid per group of subcategories. onCreate
 * calls getAllData; its response is stored and message 200 on the handler runs intview, then
 * intLeftAndRightdata, intLeftdata and intRightdata, which flattens the data into mRightList and
 * calls AddRightView to build the sub-adapters. A tab click stores the new selection, fetches that
 * category's children with getRightData, and message 3 rebuilds the right pane from scratch.
 * Selections are written into the static SPListData and AllSanpDate holders before another screen
 * is opened.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AllData;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpClassificationNoTop extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;
    private LinearLayout ll_top;
    private ImageView spclassificationnotopimg;
    private RecyclerView rightRecyclerView;
    private RecyclerView leftRecyclerView;
    private LinearLayout class_all;
    private MyGridLayoutManager g;
    /**
     * Raw "data" array of the first response; each element is one left tab with its "list" of
     * children and its "sort_back_url_array" of banner images.
     */
    private JSONArray initjsondata = new JSONArray();
    List<HashMap> LefthashMaps = new ArrayList<>();
    /**
     * Tabs actually shown on the left; only maps that have a "sort_name" end up here.
     */
    private final List<Tab5TopData> LeftList = new ArrayList<>();
    /**
     * Children of the selected tab; first taken from the first response, later replaced by each
     * getRightData response.
     */
    JSONArray RightJson = new JSONArray();
    List<String> listbanner = new ArrayList<>();
    /**
     * Flattened right-side items in display order; AddRightView splits it into runs of equal
     * Topid.
     */
    private final List<SortItem> mRightList = new ArrayList<>();
    private Tab5LeftAdapter lsftAdapter;
    private RightAdapter rightAdapter = null;
    JSONArray sort_down_list = new JSONArray();
    private String id;
    private String func_no;
    /**
     * Set once the selected tab's header item has been put at index 0 of mRightList, so later leaf
     * entries in the same build do not insert it again; cleared on each tab click.
     */
    private boolean rightsmallbeanTopb = false;
    private SortItem rightsmallbeanTop;
    /**
     * Index of the selected tab in LeftList; 0 until the first tab click.
     */
    int Tab5LeftPoition = 0;
    private BannerView bannerview;
    private List<BannerBean1> mListForB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spclassificationnotop);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        spclassificationnotopimg = (ImageView) findViewById(R.id.spclassificationnotopimg);
        SPListData.sort_id2.clear();
        getAllData();
    }

    /**
     * Must run before intRightdata, because it creates the DelegateAdapter that AddRightView hands
     * its sub-adapters to.
     */
    private void intview() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        class_all = (LinearLayout) findViewById(R.id.class_all);
        class_all.setOnClickListener(this);
        rightRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
        rightRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rightRecyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 gets a larger recycled pool; the big item cache keeps built grids from
        // being rebound while scrolling.
        viewPool.setMaxRecycledViews(0, 10);
        rightRecyclerView.setHasFixedSize(true);
        rightRecyclerView.setNestedScrollingEnabled(false);
        rightRecyclerView.setItemViewCacheSize(600);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        rightRecyclerView.setAdapter(delegateAdapter);
    }

    private void intLeftAndRightdata() {
        // An empty first response still reaches intLeftdata, which then shows no tabs and leaves
        // the right pane empty.
        if (initjsondata.length() > 0) {
            LefthashMaps = JSON.parseArray(initjsondata.toString(), HashMap.class);
            if (LefthashMaps.size() > 0) {
                try {
                    // Checks the children of the entry at Tab5LeftPoition, which is 0 on the first
                    // load, before taking entry 0's list and banner images.
                    if (initjsondata.getJSONObject(Tab5LeftPoition).getJSONArray("list").length() > 0) {
                        try {
                            RightJson = initjsondata.getJSONObject(0).getJSONArray("list");
                            Addlistbanner(initjsondata, 0);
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
        intLeftdata();//左边标签的数据
    }

    /**
     * Replaces listbanner with the image URLs of the entry at poition; if that entry lacks the
     * array, the exception leaves the list empty, so AddRightView adds no carousel.
     */
    private void Addlistbanner(JSONArray initjsondata, int poition) {
        listbanner.clear();
        try {
            for (int i = 0; i < initjsondata.getJSONObject(poition).getJSONArray("sort_back_url_array").length(); i++) {
                listbanner.add(initjsondata.getJSONObject(poition).getJSONArray("sort_back_url_array").get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full-width header item for a tab from its raw map; "id", "sort_name" and
     * "sort_up_id" must be present, since toString is called on them, while a missing
     * "sort_icon_label" becomes "".
     */
    private void intRightTopData(HashMap LeftdataList) {
        rightsmallbeanTop = new SortItem();
        rightsmallbeanTop.id = LeftdataList.get("id").toString();
        rightsmallbeanTop.name = LeftdataList.get("sort_name").toString();
        rightsmallbeanTop.sort_up_id = LeftdataList.get("sort_up_id").toString();
        rightsmallbeanTop.viewType = 0;
        rightsmallbeanTop.Topid = LeftdataList.get("id").toString();
        rightsmallbeanTop.sort_icon_label = Objects.toString(LeftdataList.get("sort_icon_label"), "");
        rightsmallbeanTop.position = 0;
    }

    /**
     * Returns the map whose id matches, considering only maps with a "sort_name" as intLeftdata
     * does; with no match it falls back to the first map, which callers reach only when at least
     * one tab exists.
     */
    private HashMap getLeftMapById(String id) {
        for (HashMap map : LefthashMaps) {
            if (map.get("sort_name") != null && id.equals(map.get("id").toString())) {
                return map;
            }
        }
        return LefthashMaps.get(0);
    }

    /**
     * Returns the index of the first item whose position is -1, or the list size when none has it,
     * so the caller inserts before that item or appends. For a four-item list with no -1 the
     * result is 4.
     */
    private int getintRightTopDataPoition(List<SortItem> mRightList) {
        int getintRightTopDataPoition = mRightList.size();
        for (int i = 0; i < mRightList.size(); i++) {
            if (mRightList.get(i).position == -1) {
                getintRightTopDataPoition = i;
                break;
            }
        }
        return getintRightTopDataPoition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The carousel field is only set once the banner cell has been bound, hence the null
        // check.
        if (bannerview != null) {
            bannerview.releaseBanner();
        }
    }

    DelegateAdapter delegateAdapter;

    /**
     * Builds the left tab list from the first response, selects tab 0 and wires tab clicks.
     * Entries without "sort_name" are skipped, so LeftList indexes can drift from LefthashMaps
     * indexes; the header map is therefore looked up by the tab's id.
     */
    private void intLeftdata() {
        if (LefthashMaps.size() > 0) {
            for (int i = 0; i < LefthashMaps.size(); i++) {
                if (LefthashMaps.get(i).get("sort_name") != null) {
                    Tab5TopData p = new Tab5TopData();
                    p.sort_name = LefthashMaps.get(i).get("sort_name").toString();
                    p.id = LefthashMaps.get(i).get("id").toString();
                    p.viewType = 2;
                    // Missing "use_type" and "func_no" fall back to "3" and "2092"; the func_no
                    // travels to NextSPListActivity when "all" is pressed for this tab.
                    if(LefthashMaps.get(i).get("use_type")!=null){
                        p.use_type = LefthashMaps.get(i).get("use_type").toString();
                    }else{
                        p.use_type = "3";
                    }
                    if(LefthashMaps.get(i).get("func_no")!=null){
                        p.func_no = LefthashMaps.get(i).get("func_no").toString();
                    }else{
                        p.func_no = "2092";
                    }
                    LeftList.add(p);
                }
            }
        }
        leftRecyclerView = (RecyclerView) findViewById(R.id.leftRecyclerView);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        lsftAdapter = new Tab5LeftAdapter(act);
        // With no tabs no adapter is set and intRightdata never runs, so the right pane stays
        // empty.
        if (LeftList.size() > 0) {
            lsftAdapter.setData(LeftList);
            leftRecyclerView.setAdapter(lsftAdapter);
            //默认选择第一个
            lsftAdapter.setSelectedPosition(0);
            func_no = LeftList.get(0).func_no;
            id = LeftList.get(0).id;
            // sort_id2 is not cleared here because onCreate already cleared it before the request.
            SPListData.sort_id2.add(LeftList.get(0).id);
            SPListData.clearsort_id();
            SPListData.setsort_id(LeftList.get(0).id);
            setsplistpopuTopdata(LeftList.get(0).id, LeftList.get(0).sort_name);
            SPListData.id = LeftList.get(0).id;
            intRightTopData(getLeftMapById(LeftList.get(0).id));
            lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    //滚动到中间
                    MyUtils.moveToMiddle(leftRecyclerView, i);
                    // A tab click updates the shared selection first and rebuilds the header item
                    // before requesting children, so the message-3 rebuild inserts the header of
                    // the new tab.
                    func_no = LeftList.get(i).func_no;
                    id = LeftList.get(i).id;
                    SPListData.sort_id2.clear();
                    SPListData.sort_id2.add(LeftList.get(i).id);
                    Tab5LeftPoition = i;
                    rightsmallbeanTopb = false;
                    intRightTopData(getLeftMapById(LeftList.get(i).id));
                    SPListData.clearsort_id();
                    SPListData.setsort_id(LeftList.get(i).id);
                    setsplistpopuTopdata(LeftList.get(i).id, LeftList.get(i).sort_name);
                    SPListData.id = LeftList.get(i).id;

                    lsftAdapter.setSelectedPosition(i);
                    // Banner URLs come from the first response's entry at this index, not from the
                    // getRightData reply.
                    Addlistbanner(initjsondata, i);
                    getRightData(LeftList.get(i).id, LeftList.get(i).use_type, LeftList.get(i).func_no);
                }
            });
            intRightdata();//右边区域商品的数据
        }
    }

    /**
     * Each child whose end_sort is "0" becomes a full-width header (viewType 0) followed by its
     * own children as cells (viewType 1), all sharing the child's id as Topid. Any other end_sort
     * makes it a plain cell placed under the selected tab's header. A child missing a key throws,
     * and the catch drops it and whatever it had not yet added.
     */
    private void intRightdata() {

        //解析jsonobject
        if (mRightList.size() > 0) {
            mRightList.clear();
        }
        for (int i = 0; i < RightJson.length(); i++) {
            try {
                SortItem rightbigbean = new SortItem();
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
                    rightbigbean.sort_icon_label = RightJson.getJSONObject(i).getString("sort_icon_label");
                    mRightList.add(rightbigbean);
                    for (int j = 0; j < jsonArraylist.length(); j++) {
                        SortItem rightsmallbean = new SortItem();
                        rightsmallbean.id = jsonArraylist.getJSONObject(j).getString("id");
                        rightsmallbean.Topid = rightbigbean.Topid;
                        rightsmallbean.sort_up_id = jsonArraylist.getJSONObject(j).getString("sort_up_id");
                        rightsmallbean.name = jsonArraylist.getJSONObject(j).getString("sort_name");
                        rightsmallbean.end_sort = jsonArraylist.getJSONObject(j).getString("end_sort");
                        rightsmallbean.func_no = jsonArraylist.getJSONObject(j).getString("func_no");
                        rightsmallbean.viewType = 1;
                        rightsmallbean.sort_icon_label = jsonArraylist.getJSONObject(j).getString("sort_icon_label");
                        mRightList.add(rightsmallbean);
                    }
                } else {
                    // The tab header goes to index 0 only once per build, keeping every
                    // header-less cell in one run with the tab header's Topid.
                    if (rightsmallbeanTopb == false) {
                        rightsmallbeanTopb = true;
                        mRightList.add(0, rightsmallbeanTop);
                    }
                    rightbigbean.id = RightJson.getJSONObject(i).getString("id");
                    rightbigbean.name = RightJson.getJSONObject(i).getString("sort_name");
                    rightbigbean.Topid = rightsmallbeanTop.Topid;
                    rightbigbean.viewType = 1;
                    rightbigbean.position = 0;
                    rightbigbean.end_sort = RightJson.getJSONObject(i).getString("end_sort");
                    rightbigbean.func_no = RightJson.getJSONObject(i).getString("func_no");
                    rightbigbean.sort_icon_label = RightJson.getJSONObject(i).getString("sort_icon_label");
                    // Header-less cells get the tab's Topid and are inserted before the first item
                    // marked -1, or appended, so they stay in the run at the top.
                    mRightList.add(getintRightTopDataPoition(mRightList), rightbigbean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        AddRightView(mRightList);
    }

    /**
     * Adds the carousel cell when listbanner has URLs, then groups consecutive items by Topid and
     * adds one grid cell per group, in order, to mAdapters.
     */
    private void AddRightView(List<SortItem> mRightListl) {
        if (listbanner.size() > 0) {
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), R.layout.spclassificationbanner, 1, 100) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    //获得整个cell的View，可根据ViewHolder进行不同的控件初始化
                    RelativeLayout banner = (RelativeLayout) holder.getView(R.id.rlbanner);
                    //再次适配尺寸，得根据当前View初始化指定大小
                    ScreenAdapterTools.getInstance().loadView(banner);
                    bannerview = (BannerView) banner.findViewById(R.id.bannerview);
                    mListForB = new ArrayList<>();
                    for (int i = 0; i < listbanner.size(); ++i) {
                        mListForB.add(new BannerBean1(listbanner.get(i), "", i));
                    }
                    RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
                    // Width is four fifths of the screen minus 60 px and height is 3/7 of that,
                    // all in integer division: a 1080 px screen gives 1080/5*4-60 = 804 wide and
                    // 804/7*3 = 342 high.
                    indicateParams.width = getWindowsWidth() / 5 * 4 - 60;
                    indicateParams.height = (getWindowsWidth() / 5 * 4 - 60) / 7 * 3;
                    indicateParams.setMargins(0, 0, 0, 0);
                    bannerview.setLayoutParams(indicateParams);

                    bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                        @Override
                        public void onCallBack(View view, final BannerBean1 bannerBean1, final int poition2) {
                            SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                            RelativeLayout bannerlayout = (RelativeLayout) view.findViewById(R.id.banner);
                            img.setImageURI(bannerBean1.getCover());
                            bannerlayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bannerBean1.getPoition();
                                }
                            });
                        }
                    });
                    bannerview.setBannerLayout(R.layout.item_banner_3);
                    bannerview.setIndicatorGravity(6);//设置指示器位置（当banner模式中有指示器时）
                    bannerview.setDelayTime(3000);//设置轮播时间
                    bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);//设置（Icon）
                    bannerview.setIndicatorMargin(10);//指示器之间的间隔
                    bannerview.setIndicatorWH(20, 20);//指示器size  选中和非选中一样
                    // Auto-play is turned on only when there is more than one image.
                    if (mListForB.size() > 1) {
                        bannerview.setIsAutoPlay(true);
                    } else {
                        bannerview.setIsAutoPlay(false);
                    }
                    bannerview.setSpeend(150f);//设置切换速度
                    bannerview.setListData(mListForB, "");
                    bannerview.start();// 初始化 完毕后 开始轮播
                }
            };
            mAdapters.add(adapter);
        }
        // Topids [A, A, B] give [[A, A], [B]]: the run of A is stored when B appears, and the run
        // of B when the last index is reached. An empty list yields no groups.
        List<List<SortItem>> newtemporarymRightList = new ArrayList<>();
        String id = mRightListl.size() > 0 ? mRightListl.get(0).Topid : "";
        List<SortItem> temporarymRightList = new ArrayList<>();
        // 按Topid把连续的条目分组
        for (int i = 0; i < mRightListl.size(); i++) {
            if (mRightListl.get(i).Topid.equals(id)) {
                temporarymRightList.add(mRightListl.get(i));
                // The last run is stored when the final item is reached, whether it matches the
                // current Topid or starts a new one.
                if (i == mRightListl.size() - 1) {
                    newtemporarymRightList.add(temporarymRightList);
                }
            } else {
                newtemporarymRightList.add(temporarymRightList);
                id = mRightListl.get(i).Topid;
                temporarymRightList = new ArrayList<>();
                temporarymRightList.add(mRightListl.get(i));
                if (i == mRightListl.size() - 1) {
                    newtemporarymRightList.add(temporarymRightList);
                }
            }
        }
        for (int i = 0; i < newtemporarymRightList.size(); i++) {
            List<SortItem> SortItems = newtemporarymRightList.get(i);
            // Each group gets its own cell holding a nested RecyclerView; the grid and adapter are
            // recreated on every bind.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), R.layout.spclassificationrv, 1, i) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    //获得整个cell的View，可根据ViewHolder进行不同的控件初始化
                    RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);
                    //再次适配尺寸，得根据当前View初始化指定大小
                    ScreenAdapterTools.getInstance().loadView(rl);

                    RecyclerView recyclerView = (RecyclerView) rl.findViewById(R.id.recyclerView);

                    g = new MyGridLayoutManager(act, 3);
                    //设置何时采用这种布局
                    g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Headers (viewType 0 or 2) take all three columns, so each starts its
                            // own row; other items fill one column each.
                            if (SortItems.get(position).viewType == 0 || SortItems.get(position).viewType == 2)
                                return 3;
                            else
                                return 1;
                        }
                    });
                    recyclerView.setLayoutManager(g);
                    rightAdapter = new RightAdapter();
                    rightAdapter.setListData(SortItems);
                    recyclerView.setAdapter(rightAdapter);
                    // Must follow the assignment of rightAdapter above, because the listener goes
                    // onto whatever adapter that field holds.
                    setrightRecyclerViewAdapter();

                }
            };
            mAdapters.add(adapter);
            // setAdapters is reached only inside this loop, once the last group is added, so with
            // no groups not even the carousel cell is handed to delegateAdapter.
            if (i == newtemporarymRightList.size() - 1) {
                delegateAdapter.setAdapters(mAdapters);
            }
        }
        spclassificationnotopimg.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
    }

    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

    private void setrightRecyclerViewAdapter() {
        // The tapped id is always appended to sort_id2. end_sort "0" means the item has further
        // levels and opens Tab5Popu with it as the selection; "1" opens the product list for its
        // func_no; any other value only records the id.
        rightAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(SortItem TBLSaleOrderS, int index) {
                SPListData.sort_id2.add(TBLSaleOrderS.id);
                if (TBLSaleOrderS.end_sort.equals("0")) {
                    AllSanpDate.Tab5Name = TBLSaleOrderS.name;
                    AllSanpDate.Tab5id = TBLSaleOrderS.id;
                    AllSanpDate.Tab5Popu_nname = TBLSaleOrderS.name;
                    AllSanpDate.Tab5Popu_id = TBLSaleOrderS.id;
                    SPListData.id = TBLSaleOrderS.id;
                    AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                    SPListData.clearsort_id();
                    SPListData.setsort_id(TBLSaleOrderS.id);
                    setsplistpopuTopdata(TBLSaleOrderS.id, TBLSaleOrderS.name);

                    openonlyActivity(Tab5Popu.class);
                } else if (TBLSaleOrderS.end_sort.equals("1")) {
                    SPListData.id = TBLSaleOrderS.id;
                    AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                    SPListData.clearsort_id();
                    SPListData.setsort_id(TBLSaleOrderS.id);
                    setsplistpopuTopdata(TBLSaleOrderS.id, TBLSaleOrderS.name);

                    NextSPListActivity(TBLSaleOrderS.func_no);
                }
            }
        });
    }

    /**
     * Replaces the contents of AllSanpDate.TopmLinkedList with a single root Node whose id and
     * label are the given category and which reports no parent and no children.
     */
    private void setsplistpopuTopdata(String id, String name) {
        AllSanpDate.VehicleTypeClassificationAddSpName = name;
        AllSanpDate.VehicleTypeClassificationAddSpid = id;
        AllSanpDate.TopmLinkedList.clear();
        Node dest = new Node() {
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
        AllSanpDate.TopmLinkedList.add(dest);
    }

    /**
     * Pauses the carousel so it does not keep cycling behind the next screen, then sets the list
     * method and opens it via AllMenu with only func_no filled in.
     */
    private void NextSPListActivity(String func_no) {
        setbannerpauseAutoPlay();
        AllSanpDate.func_method_url = AppAphUrl.URLApi;
        AllSanpDate.func_method = "AppSpList";
        AllSanpDate.func_value_field = "";
        try {
            Tab1RecyclerViewData mDate = new Tab1RecyclerViewData();
            mDate.func_no = func_no;
            mDate.name = "";
            AllMenu(mDate, "SPDetails", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //服务器请求数据
    private void getAllData() {
        Map<String, String> pas;
        // With no shop-company id, the category tree under AllSanpDate.SpClassificationsort_up_id
        // is fetched from URLApi; otherwise the menu of that shop company is fetched from
        // PublicapiURL.
        if (AllSanpDate.app_menu_shop_company_id.equals("")) {
            new ConfigUrl(AppAphUrl.URLApi);
            pas = initParams("SortList");
            pas.put("sort_up_id", AllSanpDate.SpClassificationsort_up_id);
            pas.put("company_id", Company.company_id);
            pas.put("is_power", "1");
            pas.put("is_sort", "1");
            pas.put("quick_mode", "1");
            pas.put("use_type", "3");
            pas.put("sort_class_type", "141");
        } else {
            new ConfigUrl(AppAphUrl.PublicapiURL);
            pas = initParams("AppMenushopCompanyApi");
            pas.put("use_type", "3");
            pas.put("app_menu_shop_company_id", AllSanpDate.app_menu_shop_company_id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Status 1 keeps the data and status 0 stores an empty array, but both post
                    // message 200 so the screen is still built; any other status shows the
                    // server's msg if it is not empty, then calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject jobjretvalue = jObj.getJSONObject("retvalue");
                        if (jobjretvalue.getInt("status") == 1) {
                            initjsondata = jobjretvalue.getJSONArray("data");
                            handler.sendEmptyMessage(200);
                        } else if (jobjretvalue.getInt("status") == 0) {
                            initjsondata = new JSONArray();
                            handler.sendEmptyMessage(200);
                        } else {
                            if (jobjretvalue.getString("msg") != null && !jobjretvalue.getString("msg").equals("")) {
                                BToast.showText(act, jobjretvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

    //服务器请求数据
    private void getRightData(String sort_up_id, String use_type, String func_no) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        pas.put("use_type", "3");
        // Unlike the first request, this one sends quick_mode "3" and the tab's func_no, with
        // sort_up_id set to the tab id so the reply holds that tab's children.
        pas.put("quick_mode", "3");
        pas.put("sort_class_type", "141");
        pas.put("func_no", func_no);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject jobjretvalue = jObj.getJSONObject("retvalue");
                        // Status handling matches getAllData, except the result lands in RightJson
                        // and message 3 only rebuilds the right pane.
                        if (jobjretvalue.getInt("status") == 1) {
                            RightJson = jobjretvalue.getJSONArray("data");
                            handler.sendEmptyMessage(3);
                        } else if (jobjretvalue.getInt("status") == 0) {
                            RightJson = new JSONArray();
                            handler.sendEmptyMessage(3);
                        } else {
                            if (jobjretvalue.getString("msg") != null && !jobjretvalue.getString("msg").equals("")) {
                                BToast.showText(act, jobjretvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                intview();
                intLeftAndRightdata();
            }
            // A fresh layout manager, pool and DelegateAdapter plus clearing mAdapters make the
            // new tab's cells replace the old ones instead of being appended after them.
            if (msg.what == 3) {
                //初始化布局管理器
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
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
                intRightdata();//右边区域商品的数据
            }
            super.handleMessage(msg);
        }
    };

    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Clears the breadcrumb list, returns result code 20 with an empty "data" extra and closes the
     * screen.
     */
    private void back() {
        AllSanpDate.TopmLinkedList.clear();
        Intent intent = new Intent();
        intent.putExtra("data", "");
        setResult(20, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through back() so the result and cleared list are the same as for
        // the on-screen back button; every other key returns false without reaching the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//这里屏蔽返回键
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back: //返回
                // Each button ignores a second tap that ButtonUtils reports as a fast double
                // click.
                if ((!ButtonUtils.isFastDoubleClick(v.getId()))) {
                    back();
                }
                break;
            case R.id.ll_top: //搜索
                if ((!ButtonUtils.isFastDoubleClick(v.getId()))) {
                    setbannerpauseAutoPlay();
                    AllData.SearchForBackActivity = "SpClassification";
                    Intent intent = new Intent(act, PTSearch.class);
                    // Search result comes back in onActivityResult with request code 2, which
                    // resumes the carousel.
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.class_all:  // 全部
                if ((!ButtonUtils.isFastDoubleClick(v.getId()))) {
                    AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                    // Opens the product list for the whole selected tab, using the func_no stored
                    // by the latest tab selection.
                    NextSPListActivity(func_no);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The carousel resumes after any returning screen; for request code 100 with data,
        // sort_id2 is reset to the selected tab's id.
        setbannercontinueAutoPlay();
        if (requestCode == 100 && data != null) {
            SPListData.sort_id2.clear();
            SPListData.sort_id2.add(id);
        }
    }

    private void setbannerpauseAutoPlay() {
        // mListForB is only filled when the banner cell binds, so a non-empty list also means
        // bannerview has been set.
        if (mListForB != null && mListForB.size() > 0) {
            bannerview.pauseAutoPlay();
        }
    }

    private void setbannercontinueAutoPlay() {
        if (mListForB != null && mListForB.size() > 0) {
            bannerview.continueAutoPlay();
        }
    }

}
