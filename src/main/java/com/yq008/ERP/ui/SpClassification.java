/*
 * Shows a three-level product category browser: a horizontal top strip, a vertical left list for
 * the chosen top entry, and a right pane of grids with an optional banner for the chosen left
 * entry. Each level comes from a "SortList" POST. On status 1 or 0 the callback stores the data
 * (or an empty array) and posts a Handler message (100, 200 or 3), and the handler rebuilds the
 * matching views. The current top and left indices live in static AllSanpDate fields and are read
 * again on the next opening unless back() has reset them. Selections are written into SPListData
 * and AllSanpDate before SPList or Tab5Popu is opened.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AllData;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.Tworecyclerview.adapter.RightAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.ui.adapter.Tab5TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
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

/**
 * Uses act, initParams, sendJsonObjectPost, Retstatus, Retstatustrue, ForcedExit, openonlyActivity
 * and StartActivityForResult, which come from the AbActivity1SetConfigUrl hierarchy.
 */
public class SpClassification extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    /**
     * Top-level categories from getAllData; each element's "list" holds the left categories of
     * that top entry.
     */
    private JSONArray AllJson = new JSONArray();
    /**
     * Left categories under the selected top entry, either taken from AllJson or fetched by
     * getLeftAndRightData. Each element's "list" holds right-pane entries, and its
     * "sort_back_url_array" holds banner images.
     */
    private JSONArray LeftAndRightJson = new JSONArray();
    List<HashMap> TophashMaps = new ArrayList();
    /**
     * Top strip rows built from TophashMaps; Tab5TopPoition and the click callback index into this
     * list.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    List<HashMap> LefthashMaps = new ArrayList();
    private final List<Tab5TopData> LeftList = new ArrayList<>();
    /**
     * Right-pane source for the selected left category; getRightData replaces it after a left
     * click.
     */
    JSONArray RightJson = new JSONArray();
    /**
     * Flat right-pane list, rebuilt by intRightdata and then split by Topid in AddRightView.
     */
    private final List<SortItem> temporarymRightList = new ArrayList<>();
    private LinearLayout ll_top;
    private LinearLayout class_all;
    private LinearLayout content;

    private RecyclerView rv_top;
    private RecyclerView leftRecyclerView;
    private MyGridLayoutManager gridLayoutManager;
    private RightAdapter rightAdapter;
    private Tab5TopAdapter topAdapter;
    private Tab5LeftAdapter lsftAdapter;
    /**
     * Header item for the selected left category, set by intRightTopData. The flag below records
     * whether it is already in temporarymRightList; top and left clicks clear the flag so the next
     * rebuild inserts the header again.
     */
    private SortItem rightsmallbeanTop;
    private boolean rightsmallbeanTopb = false;
    private ImageView spclassificationnotopimg;
    /**
     * Banner image URLs for the selected left category, filled by Addlistbanner; AddRightView
     * shows a banner only when this is not empty.
     */
    List<String> listbanner = new ArrayList<>();
    private BannerView bannerview;
    private List<BannerBean1> mListForB;
    /**
     * Ids copied into SPListData.sort_id by openSPList.
     */
    JSONArray sort_down_list = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spclassification);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        spclassificationnotopimg = (ImageView) findViewById(R.id.spclassificationnotopimg);
        // The placeholder image stays until getTopData or AddRightView clears it. The ll_top,
        // class_all and content views are looked up only after the first response arrives, in
        // intview.
        getAllData();
    }


    private void intview() {

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        class_all = (LinearLayout) findViewById(R.id.class_all);
        class_all.setOnClickListener(this);
        content = (LinearLayout) findViewById(R.id.content);

    }


    /**
     * Runs the view work for each response: 100 after getAllData, 200 after a top click's
     * getLeftAndRightData, 3 after a left click's getRightData, and 4 opens SPList from
     * sort_down_list. intview must run before intAlldata because the rebuild adds views to
     * content.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                intview();
                intAlldata();
            }
            if (msg.what == 200) {
                intLeftAndRightdata();
            }
            if (msg.what == 3) {
                intRightdata();
            }
            if (msg.what == 4) {
                openSPList();
            }

            super.handleMessage(msg);
        }
    };

    private void intAlldata() {
        // With an empty top-level array nothing is built, so the strip, the left list and the
        // right pane stay empty and the placeholder image stays.
        if (AllJson.length() > 0) {
            getTopData();
        }
    }

    private void getTopData() {
        // Picks the top entry at the stored Tab5TopPoition and, inside its "list", the left entry
        // at Tab5LeftPoition, so saved indices reopen the same pair. Both indices must be in
        // range. Otherwise getJSONObject throws and the catch leaves LefthashMaps and RightJson as
        // they were before the failing step.
        TophashMaps = com.alibaba.fastjson.JSON.parseArray(AllJson.toString(), HashMap.class);
        if (TophashMaps.size() > 0) {
            try {
                if (AllJson.getJSONObject(AllSanpDate.Tab5TopPoition).getJSONArray("list").length() > 0) {
                    try {
                        LeftAndRightJson = AllJson.getJSONObject(AllSanpDate.Tab5TopPoition).getJSONArray("list");
                        Addlistbanner(LeftAndRightJson, 0);
                        LefthashMaps = com.alibaba.fastjson.JSON.parseArray(LeftAndRightJson.toString(), HashMap.class);
                        if (LeftAndRightJson.getJSONObject(AllSanpDate.Tab5LeftPoition).getJSONArray("list").length() > 0) {
                            RightJson = LeftAndRightJson.getJSONObject(AllSanpDate.Tab5LeftPoition).getJSONArray("list");
                        } else {
                            RightJson = new JSONArray();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LefthashMaps = new ArrayList<>();
                    RightJson = new JSONArray();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            TophashMaps = new ArrayList<>();
            LefthashMaps = new ArrayList<>();
            RightJson = new JSONArray();

        }
        // intLeftdata must run before intRightdata because it sets rightsmallbeanTop, which
        // intRightdata inserts ahead of leaf entries.
        intTopdata();
        intLeftdata();
        intRightdata();
        spclassificationnotopimg.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
    }

    private void intLeftAndRightdata() {
        // Handles a top click's response. That click already reset Tab5LeftPoition to 0, so the
        // right pane and the banner are taken from the first left entry to match.
        if (LeftAndRightJson.length() > 0) {
            LefthashMaps = com.alibaba.fastjson.JSON.parseArray(LeftAndRightJson.toString(), HashMap.class);
            if (LefthashMaps.size() > 0) {
                try {
                    if (LeftAndRightJson.getJSONObject(0).getJSONArray("list").length() > 0) {
                        try {
                            RightJson = LeftAndRightJson.getJSONObject(0).getJSONArray("list");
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
        intLeftdata();
        intRightdata();
    }

    /**
     * 顶部数据
     */
    private void intTopdata() {
        // Only entries with a sort_name are shown. Such entries must also carry every other key
        // read below, since toString is called on each value.
        if (TophashMaps != null) {
            for (int i = 0; i < TophashMaps.size(); i++) {
                if (TophashMaps.get(i).get("sort_name") != null) {
                    Tab5TopData bigItem = new Tab5TopData();
                    bigItem.sort_name = TophashMaps.get(i).get("sort_name").toString();
                    bigItem.sort_up_id = TophashMaps.get(i).get("sort_up_id").toString();
                    bigItem.id = TophashMaps.get(i).get("id").toString();
                    bigItem.viewType = 1;
                    bigItem.sort_grand_name = TophashMaps.get(i).get("sort_grand_name").toString();
                    bigItem.end_sort = TophashMaps.get(i).get("end_sort").toString();
                    bigItem.sort_type = TophashMaps.get(i).get("sort_type").toString();
                    bigItem.class_type = TophashMaps.get(i).get("class_type").toString();
                    TopList.add(bigItem);
                }
            }
        }
        rv_top = (RecyclerView) findViewById(R.id.rv_top);
        // 横向排列，选中项滚动居中
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, 0, false);
        rv_top.setLayoutManager(linearLayoutManager2);
        //设置适配器
        topAdapter = new Tab5TopAdapter(act);
        // Tab5TopPoition must be a valid TopList index here; the selected top id becomes the
        // current SPListData id.
        if (TopList.size() > 0) {
            topAdapter.setData(TopList);
            rv_top.setAdapter(topAdapter);
            topAdapter.setSelectedPosition(AllSanpDate.Tab5TopPoition);
            AllSanpDate.Tab5TopPoitionId = TopList.get(AllSanpDate.Tab5TopPoition).id;
            SPListData.id = TopList.get(AllSanpDate.Tab5TopPoition).id;
            //设置条目的点击事件
            topAdapter.SetOnItemNextClickListener(new Tab5TopAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    // A top click resets the left selection to 0, empties the left list and the
                    // right pane, and shows the loading background. It then fetches the left
                    // categories for the clicked id; the views are rebuilt when message 200
                    // arrives.
                    topAdapter.setSelectedPosition(i);
                    rightsmallbeanTopb = false;
                    AllSanpDate.Tab5TopPoition = i;
                    AllSanpDate.Tab5LeftPoition = 0;
                    AllSanpDate.Tab5TopPoitionId = TopList.get(AllSanpDate.Tab5TopPoition).id;
                    // sort_id is narrowed to this top id alone, and setsplistpopuTopdata records
                    // the same id and name as the single TopmLinkedList node.
                    SPListData.clearsort_id();
                    SPListData.setsort_id(TopList.get(AllSanpDate.Tab5TopPoition).id);
                    setsplistpopuTopdata(TopList.get(AllSanpDate.Tab5TopPoition).id, TopList.get(AllSanpDate.Tab5TopPoition).sort_name);
                    SPListData.id = TopList.get(AllSanpDate.Tab5TopPoition).id;
                    // Both left collections are emptied here because intLeftdata appends to
                    // LeftList instead of replacing it.
                    LefthashMaps = new ArrayList<>();
                    LeftList.clear();
                    content.removeAllViews();
                    content.setBackground(getResources().getDrawable(R.drawable.spclassificationback1));
                    getLeftAndRightData(TopList.get(i).id);
                    linearLayoutManager2.smoothScrollToPosition(rv_top, new RecyclerView.State(), i);
                }
            });
        }
    }

    /**
     * 左边数据
     */
    private void intLeftdata() {
        if (LefthashMaps.size() > 0) {
            for (int i = 0; i < LefthashMaps.size(); i++) {
                if (LefthashMaps.get(i).get("sort_name") != null) {
                    Tab5TopData bigItem = new Tab5TopData();
                    bigItem.sort_name = LefthashMaps.get(i).get("sort_name").toString();
                    bigItem.sort_up_id = LefthashMaps.get(i).get("sort_up_id").toString();
                    bigItem.id = LefthashMaps.get(i).get("id").toString();
                    bigItem.viewType = 0;
                    bigItem.sort_grand_name = LefthashMaps.get(i).get("sort_grand_name").toString();
                    bigItem.end_sort = LefthashMaps.get(i).get("end_sort").toString();
                    bigItem.sort_type = LefthashMaps.get(i).get("sort_type").toString();
                    bigItem.class_type = LefthashMaps.get(i).get("class_type").toString();
                    LeftList.add(bigItem);
                }
            }
        }
        leftRecyclerView = (RecyclerView) findViewById(R.id.leftRecyclerView);
        // 纵向排列，选中项滚动居中
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, 1, false);
        leftRecyclerView.setLayoutManager(linearLayoutManager2);
        //设置适配器
        lsftAdapter = new Tab5LeftAdapter(act);
        // For a non-empty list, the stored Tab5LeftPoition becomes the selected row, and its id
        // replaces sort_id and SPListData.id. The left choice therefore overrides the top one
        // stored by intTopdata.
        if (LeftList.size() > 0) {
            lsftAdapter.setData(LeftList);
            leftRecyclerView.setAdapter(lsftAdapter);
            lsftAdapter.setSelectedPosition(AllSanpDate.Tab5LeftPoition);
            AllSanpDate.Tab5LeftPoitionId = LeftList.get(AllSanpDate.Tab5LeftPoition).id;
            SPListData.clearsort_id();
            SPListData.setsort_id(LeftList.get(AllSanpDate.Tab5LeftPoition).id);
            setsplistpopuTopdata(LeftList.get(AllSanpDate.Tab5LeftPoition).id, LeftList.get(AllSanpDate.Tab5LeftPoition).sort_name);
            SPListData.id = LeftList.get(AllSanpDate.Tab5LeftPoition).id;
            // The header row is built from the left item that Tab5LeftPoition chose. Clicks below
            // rebuild it from the clicked index.
            intRightTopData(getLeftMapById(LeftList.get(AllSanpDate.Tab5LeftPoition).id));
            //设置条目的点击事件
            lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    // A left click keeps the left list and refreshes only the right side. It
                    // rebuilds the header, sort_id and the banner from the clicked entry of
                    // LeftAndRightJson, then calls getRightData for the clicked id; its response,
                    // message 3, runs intRightdata.
                    MyUtils.moveToMiddle(leftRecyclerView, i);
                    AllSanpDate.Tab5LeftPoition = i;
                    AllSanpDate.Tab5LeftPoitionId = LeftList.get(AllSanpDate.Tab5LeftPoition).id;
                    rightsmallbeanTopb = false;
                    intRightTopData(getLeftMapById(LeftList.get(i).id));
                    SPListData.clearsort_id();
                    SPListData.setsort_id(LeftList.get(AllSanpDate.Tab5LeftPoition).id);
                    setsplistpopuTopdata(LeftList.get(AllSanpDate.Tab5LeftPoition).id, LeftList.get(AllSanpDate.Tab5LeftPoition).sort_name);
                    SPListData.id = LeftList.get(AllSanpDate.Tab5LeftPoition).id;
                    //手动将当前选择的Item传递到Adapter中去
                    lsftAdapter.setSelectedPosition(i);
                    Addlistbanner(LeftAndRightJson, i);
                    content.removeAllViews();
                    content.setBackground(getResources().getDrawable(R.drawable.spclassificationback1));
                    getRightData(LeftList.get(i).id);
                    linearLayoutManager2.smoothScrollToPosition(leftRecyclerView, new RecyclerView.State(), i);
                }
            });
        } else {
            // With no left rows there is no header, so the right pane is built from an empty array
            // and AddRightView adds nothing.
            RightJson = new JSONArray();
            intRightdata();
        }
    }

    /**
     * 右边数据
     */
    private void intRightdata() {
        // Flattens RightJson into temporarymRightList. An entry with end_sort "0" becomes a
        // full-width header (viewType 0, Topid set to its own id), followed by its children
        // (viewType 1, Topid set to that header's id). Any other entry becomes a cell under the
        // left-category header rightsmallbeanTop and shares its Topid.
        if (temporarymRightList.size() > 0) {
            temporarymRightList.clear();
        }
        for (int i = 0; i < RightJson.length(); i++) {
            try {
                SortItem rightbigbean = new SortItem();
                JSONArray jsonArraylist = RightJson.getJSONObject(i).getJSONArray("list");
                rightbigbean.end_sort = RightJson.getJSONObject(i).getString("end_sort");
                if (rightbigbean.end_sort.equals("0")) {
                    rightbigbean.id = RightJson.getJSONObject(i).getString("id");
                    rightbigbean.Topid = RightJson.getJSONObject(i).getString("id");
                    rightbigbean.name = RightJson.getJSONObject(i).getString("sort_name");
                    rightbigbean.sort_up_id = RightJson.getJSONObject(i).getString("sort_up_id");
                    rightbigbean.viewType = 0;
                    rightbigbean.sort_icon_label = RightJson.getJSONObject(i).getString("sort_icon_label");
                    rightbigbean.sort_icon_url_open = RightJson.getJSONObject(i).getString("sort_icon_url_open");
                    temporarymRightList.add(rightbigbean);
                    for (int j = 0; j < jsonArraylist.length(); j++) {
                        SortItem rightsmallbean = new SortItem();
                        rightsmallbean.id = jsonArraylist.getJSONObject(j).getString("id");
                        rightsmallbean.Topid = rightbigbean.Topid;
                        rightsmallbean.sort_up_id = jsonArraylist.getJSONObject(j).getString("sort_up_id");
                        rightsmallbean.name = jsonArraylist.getJSONObject(j).getString("sort_name");
                        rightsmallbean.end_sort = jsonArraylist.getJSONObject(j).getString("end_sort");
                        rightsmallbean.viewType = 1;
                        rightsmallbean.sort_icon_label = jsonArraylist.getJSONObject(j).getString("sort_icon_label");
                        rightsmallbean.sort_icon_url_open = jsonArraylist.getJSONObject(j).getString("sort_icon_url_open");
                        temporarymRightList.add(rightsmallbean);
                    }
                } else {
                    // The header for the selected left category goes to index 0 once per
                    // selection. The flag stops later leaf entries and later rebuilds from adding
                    // it again until a click clears it.
                    if (!rightsmallbeanTopb) {
                        rightsmallbeanTopb = true;
                        temporarymRightList.add(0, rightsmallbeanTop);
                    }
                    rightbigbean.id = RightJson.getJSONObject(i).getString("id");
                    rightbigbean.name = RightJson.getJSONObject(i).getString("sort_name");
                    rightbigbean.sort_up_id = RightJson.getJSONObject(i).getString("sort_up_id");
                    rightbigbean.Topid = rightsmallbeanTop.Topid;
                    rightbigbean.viewType = 1;
                    rightbigbean.position = 0;
                    rightbigbean.sort_icon_label = RightJson.getJSONObject(i).getString("sort_icon_label");
                    rightbigbean.sort_icon_url_open = RightJson.getJSONObject(i).getString("sort_icon_url_open");
                    // The insert index comes from getintRightTopDataPoition. Example: if no item
                    // has position -1, the first leaf goes to index 1, right after the header. A
                    // second leaf is also inserted at 1, which puts it ahead of the first.
                    temporarymRightList.add(getintRightTopDataPoition(temporarymRightList), rightbigbean);
                }
            } catch (JSONException e) {
                // A JSON error skips the rest of that entry; items already added for it stay in
                // the list.
                e.printStackTrace();
            }
        }

        AddRightView(temporarymRightList);
    }

    /**
     * 动态添加View
     *
     * @param temporarymRightList 右边数据集合
     */
    private void AddRightView(List<SortItem> temporarymRightList) {
        // For an empty list nothing is added, and content keeps whatever background it had.
        if (temporarymRightList.size() > 0) {
            if (listbanner.size() > 0) {
                View viewbanner = View.inflate(act, R.layout.spclassificationbanner, null);
                //屏幕适配方案
                ScreenAdapterTools.getInstance().loadView(viewbanner);
                content.addView(viewbanner);
                bannerview = (BannerView) viewbanner.findViewById(R.id.bannerview);
                mListForB = new ArrayList<>();
                for (int i = 0; i < listbanner.size(); i++) {
                    mListForB.add(new BannerBean1(listbanner.get(i), "", i));
                }
                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
                // Banner width is four fifths of the screen width minus 60 px, and the height is
                // half of that, using integer division. On a 1080 px wide screen: 1080 / 5 * 4 -
                // 60 = 804, and the height is 402.
                indicateParams.width = ((getWindowsWidth() / 5 * 4) - 60);
                indicateParams.height = (((getWindowsWidth() / 5 * 4) - 60) / 2);
                indicateParams.setMargins(0, 0, 0, 0);
                bannerview.setLayoutParams(indicateParams);
                //设置自定义参数布局
                bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                    @Override
                    public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                        RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                        // Each banner page loads its cover URL into the Fresco SimpleDraweeView.
                        simpleDraweeView.setImageURI(bannerBean1.getCover());
                        banner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bannerBean1.getPoition();
                            }
                        });
                    }
                });
                //设置自定义背景布局layout
                bannerview.setBannerLayout(R.layout.item_banner_3);
                //设置指示器位置
                bannerview.setIndicatorGravity(6);
                //设置轮播切换的时间间隔毫秒
                bannerview.setDelayTime(3000);
                //设置指示器圆点样式(selector)
                bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
                //设置指示器之间的间距
                bannerview.setIndicatorMargin(10);
                //设置指示器的宽高
                bannerview.setIndicatorWH(20, 20);
                //轮播图片数量小于2则不自动轮播
                if (mListForB.size() > 1) {
                    bannerview.setIsAutoPlay(true);
                } else {
                    bannerview.setIsAutoPlay(false);
                }
                //设置轮播图片滚动速度
                bannerview.setSpeend(150);
                bannerview.setListData(mListForB, "");
                bannerview.start(); //开始轮播图
            }
            //分段 每段添加一个recyclerview
            List<List<SortItem>> newtemporarymRightList = new ArrayList<>();
            // Splits the flat list into runs of consecutive items that share a Topid, and each run
            // gets its own RecyclerView. Example: Topids A, A, B, A give [A, A], [B], [A], so a
            // Topid that reappears later starts a new run. Every item's Topid must be non-null,
            // since equals is called on it.
            String id = temporarymRightList.get(0).Topid;
            List<SortItem> old = new ArrayList<>();
            for (int i = 0; i < temporarymRightList.size(); i++) {
                if (temporarymRightList.get(i).Topid.equals(id)) {
                    old.add(temporarymRightList.get(i));
                    // The last run is added when the final item is reached. If the final item
                    // itself starts a new id, the else branch below adds its one-item list.
                    if (i == (temporarymRightList.size() - 1)) {
                        newtemporarymRightList.add(old);
                    }
                } else {
                    newtemporarymRightList.add(old);
                    id = temporarymRightList.get(i).Topid;
                    old = new ArrayList<>();
                    old.add(temporarymRightList.get(i));
                    if (i == (temporarymRightList.size() - 1)) {
                        newtemporarymRightList.add(old);
                    }

                }
            }
            for (int i = 0; i < newtemporarymRightList.size(); i++) {
                final List<SortItem> SortItems = newtemporarymRightList.get(i);
                View view1 = View.inflate(act, R.layout.spclassificationrv, null);
                //屏幕适配方案
                ScreenAdapterTools.getInstance().loadView(view1);
                content.addView(view1);
                RecyclerView recyclerView = (RecyclerView) view1.findViewById(R.id.recyclerView);
                // Three columns: viewType 0 and 2 items span the full row, and any other item
                // takes one cell.
                gridLayoutManager = new MyGridLayoutManager(act, 3);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (SortItems.get(position).viewType == 0 || SortItems.get(position).viewType == 2) {
                            return 3;
                        }
                        return 1;
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                rightAdapter = new RightAdapter();
                rightAdapter.setListData(SortItems);
                recyclerView.setAdapter(rightAdapter);
                // gridLayoutManager and rightAdapter hold only the latest run's objects. This call
                // must come right after each adapter is created so that adapter gets its click
                // listener.
                setrightRecyclerViewAdapter();
            }
            // Clearing both backgrounds removes the loading background set by the click handlers
            // and the initial placeholder image.
            content.setBackground(getResources().getDrawable(R.drawable.alltransparent));
            spclassificationnotopimg.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
        }
    }

    /**
     * 设置轮播图片
     *
     * @param LeftAndRightJson LeftAndRightJson数据
     * @param poition          左边选择的poition
     */
    private void Addlistbanner(JSONArray LeftAndRightJson, int poition) {
        // Starts from an empty list each time. If the entry or its sort_back_url_array is missing,
        // or the index is out of range, the first getJSONObject call throws; listbanner then stays
        // empty and no banner is shown.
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
     * 右边标题
     *
     * @param LefthashMaps 左边数据集合
     */
    private void intRightTopData(HashMap LefthashMaps) {
        // Builds the right-pane header from one left-category map. Its Topid is its own id, the
        // same value intRightdata copies into leaf items, so AddRightView keeps the header and its
        // leaves in one run. A missing sort_icon_label becomes an empty string; id, sort_name and
        // sort_up_id must be present.
        rightsmallbeanTop = new SortItem();
        rightsmallbeanTop.id = LefthashMaps.get("id").toString();
        rightsmallbeanTop.name = LefthashMaps.get("sort_name").toString();
        rightsmallbeanTop.sort_up_id = LefthashMaps.get("sort_up_id").toString();
        rightsmallbeanTop.viewType = 0;//0 主分类
        rightsmallbeanTop.Topid = LefthashMaps.get("id").toString();
        rightsmallbeanTop.sort_icon_label = Objects.toString(LefthashMaps.get("sort_icon_label"), "");
        rightsmallbeanTop.position = 0;
    }

    private HashMap getLeftMapById(String id) {
        // Returns the map that has a sort_name and a matching id, or else the first map. The
        // fallback needs LefthashMaps to be non-empty; both callers run only while LeftList, which
        // is built from these maps, has rows.
        for (HashMap map : LefthashMaps) {
            if (map.get("sort_name") != null && id.equals(map.get("id").toString())) {
                return map;
            }
        }
        return LefthashMaps.get(0);
    }

    private int getintRightTopDataPoition(List<SortItem> temporarymRightList) {
        // Returns the index of the first item whose position is -1, or 1 when there is none, which
        // is the slot just after the header at index 0. Example: positions 0, 0, -1 give 2.
        int getintRightTopDataPoition = 1;
        for (int i = 0; i < temporarymRightList.size(); i++) {
            if (temporarymRightList.get(i).position == -1) {
                getintRightTopDataPoition = i;
                break;
            }
        }
        return getintRightTopDataPoition;
    }

    private void setrightRecyclerViewAdapter() {
        //设置条目的点击事件
        rightAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(SortItem item, int index) {
                // A full-width header (viewType 0) opens SPList for its id. A cell (viewType 1)
                // with end_sort "0" stores its name and id in the Tab5 fields and opens Tab5Popu;
                // with end_sort "1" it opens SPList; with any other value it does nothing.
                // viewType 2 only shows a toast. Each path that opens a screen first makes the
                // item's id the only sort_id and starts a new empty SPListPopuLinkedList.
                if (item.viewType == 0) {
                    SPListData.id = item.id;
                    AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                    SPListData.clearsort_id();
                    SPListData.setsort_id(item.id);
                    setsplistpopuTopdata(item.id, item.name);
                    NextSPListActivity();
                }
                if (item.viewType == 1) {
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
                        NextSPListActivity();
                    }
                }
                if (item.viewType == 2) {
                    BToast.showText(act, "跳转商品详情界面", AllSanpDate.BToastTime, "no");
                }
            }
        });
    }

    /**
     * 传递上级指标数据
     */
    private void setsplistpopuTopdata(final String id, final String name) {
        // After this call TopmLinkedList holds one node with the given id and label. The node has
        // no parent or ancestry, and its parent and child checks return false.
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

    private void NextSPListActivity() {
        StartActivityForResult(SPList.class, "SPList");
    }


    /**
     * 查询所有信息
     */
    private void getAllData() {
        // First request: top-level categories under AllSanpDate.SpClassificationsort_up_id for the
        // current company. Status 1 stores the data and status 0 stores an empty array; both post
        // message 100. Any other status shows a non-empty msg and calls ForcedExit. When Retstatus
        // is true, the response goes to Retstatustrue instead.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", AllSanpDate.SpClassificationsort_up_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        pas.put("quick_mode", "4");
        pas.put("sort_class_type", "141");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            AllJson = retvalue.getJSONArray("data");
                            handler.sendEmptyMessage(100);
                        } else if (retvalue.getInt("status") == 0) {
                            AllJson = new JSONArray();
                            handler.sendEmptyMessage(100);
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
     * 左边右边数据
     *
     * @param sort_up_id 上级分类id
     */
    private void getLeftAndRightData(String sort_up_id) {
        // Same request as getAllData but without quick_mode and for the clicked top id. The result
        // replaces LeftAndRightJson and posts message 200.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        pas.put("sort_class_type", "141");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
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
     * 右边下级数据数据
     *
     * @param sort_up_id 上级分类id
     */
    private void getRightData(String sort_up_id) {
        // Same request for the clicked left id, with is_power "3". The result replaces RightJson
        // and posts message 3.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "3");
        pas.put("is_sort", "1");
        pas.put("sort_class_type", "141");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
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

    private void openSPList() {
        // SPList is opened only when sort_down_list has ids; otherwise sort_id stays cleared and
        // nothing opens. An element that cannot be read is skipped.
        SPListData.clearsort_id();
        if (sort_down_list.length() > 0) {
            for (int i = 0; i < sort_down_list.length(); i++) {
                try {
                    SPListData.sort_id.add(sort_down_list.get(i).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            NextSPListActivity();
        }
    }

    private void openSPList_() {
        // Narrows sort_id to the current SPListData.id before opening SPList.
        SPListData.clearsort_id();
        SPListData.setsort_id(SPListData.id);
        NextSPListActivity();
    }

    private void back() {
        // Resets the shared selection so the next opening starts at the first top and left
        // entries, then returns result code 20 with an empty "data" extra.
        AllSanpDate.TopmLinkedList.clear();
        AllSanpDate.Tab5LeftPoition = 0;
        AllSanpDate.Tab5TopPoition = 0;
        AllSanpDate.Tab5TopPoitionId = "";
        AllSanpDate.Tab5LeftPoitionId = "";
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);//设置结果参数 用来回传值
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key, which runs back(); for any other key it returns false.
        boolean isback = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isback = true;
            back();
        }
        return isback;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // A click that ButtonUtils.isFastDoubleClick flags for this view id is ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Marks this screen in AllData.SearchForBackActivity, then opens SearchFor
                    // with request code 2, a code that onActivityResult has no case for.
                    AllData.SearchForBackActivity = "SpClassification";
                    Intent intent = new Intent(act, SearchFor.class);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.class_all:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens SPList with whatever sort_id and id the last selection stored, after
                    // starting a new empty SPListPopuLinkedList.
                    AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                    NextSPListActivity();
                }
                break;
        }
    }

    /**
     * 页面返回的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. A non-empty "data" extra while
        // AllSanpDate.OpeningorderFenleiList has items makes this screen return result 20 with
        // "str" and close as well.
        switch (requestCode) {
            case 100:
                if (data != null) {
                    if (!data.getStringExtra("data").equals("")) {
                        if (AllSanpDate.OpeningorderFenleiList.size() > 0) {
                            Intent i = new Intent();
                            i.putExtra("data", ("str"));
                            setResult(20, i);//设置结果参数 用来回传值
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度像素
     */
    private int getWindowsWidth() {
        // Width in pixels of the default display, used to size the banner.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
