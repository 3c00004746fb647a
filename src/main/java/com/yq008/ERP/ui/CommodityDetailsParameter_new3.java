/*
 * Shows a three-level category browser: a horizontal top tab strip, a vertical left list, and a
 * right pane of grouped grids. The first SortList request fills AllJson, and handler message 100
 * then builds all three panes from tab top and its left entry left. Clicking a tab refetches the
 * left and right data (message 200), and clicking a left item refetches only the right data
 * (message 3). Each path resets the shared selection indexes, lists and header flag before it
 * rebuilds. Right-pane rows open CommodityDetailsParameter_new3Set, and a non-empty result from it
 * triggers the matching reload.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.CommodityDetailsParameter_newAdapter;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.ui.adapter.Tab5TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;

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
 * 商品详情参数
 */
public class CommodityDetailsParameter_new3  extends AbActivity1SetConfigUrl implements View.OnClickListener{
    //********************************************头部控件***************************************************
    private LinearLayout back;//返回
    //********************************************控件***************************************************
    DelegateAdapter delegateAdapter;
    /**
     * Recreated with a new adapter on every left-pane build.
     */
    private RecyclerView leftRecyclerView ;//左边列表
    private ImageView commoditydetailsparameter_newimg;//图标
    /**
     * Top-level array from the first request: each element's list holds that tab's left entries,
     * and each left entry's list holds its right entries.
     */
    private JSONArray AllJson=new JSONArray();//总得数据
    /**
     * Left entries of the selected tab, taken from AllJson on the first build or replaced by a
     * getLeftAndRightData response.
     */
    private JSONArray LeftAndRightJson =new JSONArray();//左右联动
    /**
     * Map copy of AllJson made with fastjson, from which intTopdata reads the tab fields.
     */
    List<HashMap> TophashMaps=new ArrayList<HashMap>();//顶部
    /**
     * Only appended to and never cleared, so it is filled once, by the single initial build.
     */
    private final List<Tab5TopData> TopList=new ArrayList<Tab5TopData>();//顶部
    /**
     * Map copy of LeftAndRightJson that intLeftdata and getLeftMapById read.
     */
    List<HashMap> LefthashMaps=new ArrayList<HashMap>();//左边
    /**
     * intLeftdata appends to this list, so every reload path clears it before calling it.
     */
    private final List<Tab5TopData> LeftList=new ArrayList<Tab5TopData>();//左边
    /**
     * Right entries of the selected left item; intRightdata skips any element that lacks a list
     * array.
     */
    JSONArray RightJson=new JSONArray();//右边数据
    /**
     * Flat right-pane rows that intRightdata rebuilds and AddRightView splits into groups.
     */
    private final List<Tab1RecyclerViewData> temporarymRightList=new ArrayList<Tab1RecyclerViewData>();//临时
    /**
     * Set once the pinned header has been placed during an intRightdata pass; callers reset it to
     * false before each reload so the header is placed again.
     */
    private boolean rightsmallbeanTopb=false;
    /**
     * Pinned header row built from the selected left entry; leaf right entries copy its Topid and
     * so render in its group.
     */
    private Tab1RecyclerViewData rightsmallbeanTop;//右边置顶数据
    private RecyclerView rv_top;
    private Tab5TopAdapter topAdapter;
    private Tab5LeftAdapter lsftAdapter;
    /**
     * Right pane, driven by a vlayout DelegateAdapter whose sub-adapters come from AddRightView.
     */
    private RecyclerView recyclerView2;//右边3+1

    /**
     * Sub-adapters for the right pane, one per group; AddRightView only appends, so the reload
     * paths clear this first.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * Selected tab and left item: top and left index TopList and LeftList, and topid and leftid
     * hold the matching ids.
     */
    private String topid="";private String leftid="";private int top=0; private int left=0;
    //线程
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if(msg.what==100){//得到所有数据
                intview();
                intAlldata();
            }
            if(msg.what==200){//得到左右数据
                // A fresh layout manager and DelegateAdapter drop the previous sub-adapters from
                // the right pane before the new ones are set.
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
                recyclerView2.setLayoutManager(layoutManager);
                // 设置回收复用池大小，（如果一屏内相同类型的 item 个数比较多，需要设置一个合适的大小，防止来回滚动时重新 new ViewHolder）
                RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                recyclerView2.setRecycledViewPool(viewPool);
                // Keeps up to ten recycled views of view type 0.
                viewPool.setMaxRecycledViews(0, 10);
                recyclerView2.setHasFixedSize(true);//设置固定大小
                recyclerView2.setNestedScrollingEnabled(false);//解决嵌套滑动冲突
                recyclerView2.setItemViewCacheSize(600);//设置缓存个数 超出滚动追加新View
                delegateAdapter = new DelegateAdapter(layoutManager, true);
                recyclerView2.setAdapter(delegateAdapter);
                // Cleared because AddRightView appends to this list and hands all of it to the new
                // DelegateAdapter.
                mAdapters.clear();
                intLeftAndRightdata();
            }
            if(msg.what==3){//单独获取右边数据
                // Same reset as for message 200, but only the right pane is rebuilt, and the
                // current tab and left selection stay as they are.
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
                recyclerView2.setLayoutManager(layoutManager);
                // 设置回收复用池大小，（如果一屏内相同类型的 item 个数比较多，需要设置一个合适的大小，防止来回滚动时重新 new ViewHolder）
                RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                recyclerView2.setRecycledViewPool(viewPool);
                viewPool.setMaxRecycledViews(0, 10);
                recyclerView2.setHasFixedSize(true);//设置固定大小
                recyclerView2.setNestedScrollingEnabled(false);//解决嵌套滑动冲突
                recyclerView2.setItemViewCacheSize(600);//设置缓存个数 超出滚动追加新View
                delegateAdapter = new DelegateAdapter(layoutManager, true);
                recyclerView2.setAdapter(delegateAdapter);
                mAdapters.clear();
                intRightdata();
            }
            if(msg.what==4){

            }
            super.handleMessage(msg);
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditydetailsparameter_new3);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);// 返回
        back.setOnClickListener(this);//返回
        commoditydetailsparameter_newimg=(ImageView) findViewById(R.id.commoditydetailsparameter_newimg);//先透明显示
        // Views are filled only later, when the response posts handler message 100.
        getAllData();
    }

    /**
     * 设置
     */
    private void intview(){
        // Prepares the right pane before the first build, with the same settings the handler
        // applies before each reload.
        recyclerView2=(RecyclerView)findViewById(R.id.recyclerView2);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
        recyclerView2.setLayoutManager(layoutManager);
        // 设置回收复用池大小，（如果一屏内相同类型的 item 个数比较多，需要设置一个合适的大小，防止来回滚动时重新 new ViewHolder）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView2.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        recyclerView2.setHasFixedSize(true);//设置固定大小
        recyclerView2.setNestedScrollingEnabled(false);//解决嵌套滑动冲突
        recyclerView2.setItemViewCacheSize(600);//设置缓存个数 超出滚动追加新View
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView2.setAdapter(delegateAdapter);
    }

    private void intAlldata(){
        // An empty first response builds nothing, so none of the three lists gets an adapter.
        if(AllJson.length()>0){
            getTopData();
        }
    }
    //设置Toop数据
    private void getTopData(){
        // TophashMaps feeds intTopdata, while the JSONArray is still used to reach the nested
        // lists.
        TophashMaps= JSON.parseArray(AllJson.toString(), HashMap.class);
        if(TophashMaps.size()>0){
            try{
                // top and left are 0 on this first pass, so the first tab and its first left entry
                // are chosen. A missing list key throws JSONException, which leaves the earlier
                // arrays in place.
                if(AllJson.getJSONObject(top).getJSONArray("list").length()>0){
                    try {
                        LeftAndRightJson =AllJson.getJSONObject(top).getJSONArray("list");
                        LefthashMaps=JSON.parseArray(LeftAndRightJson.toString(), HashMap.class);
                        if(LeftAndRightJson.getJSONObject(left).getJSONArray("list").length()>0){//判断是否存在Left数据
                            RightJson=LeftAndRightJson.getJSONObject(left).getJSONArray("list");
                        }else{
                            RightJson=new JSONArray();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    LefthashMaps=new ArrayList<HashMap>();//左边
                    RightJson=new JSONArray();//右边数据
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            TophashMaps=new ArrayList<HashMap>();//顶部
            LefthashMaps=new ArrayList<HashMap>();//左边
            RightJson=new JSONArray();//右边数据
        }
        // Order matters: intLeftdata builds rightsmallbeanTop, which intRightdata reads for leaf
        // rows.
        intTopdata();
        intLeftdata();
        intRightdata();
    }
    //设置左右联动数据
    private void intLeftAndRightdata(){
        // Runs after a tab reload or a request-1 result, both of which reset left to 0, so the
        // right entries come from the first left entry.
        if(LeftAndRightJson.length()>0){
            LefthashMaps=JSON.parseArray(LeftAndRightJson.toString(), HashMap.class);
            if(LefthashMaps.size()>0){
                try{
                    if(LeftAndRightJson.getJSONObject(0).getJSONArray("list").length()>0){//先取出左边集合
                        try {
                            RightJson=LeftAndRightJson.getJSONObject(0).getJSONArray("list");//判断是否存在Left数据
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        RightJson=new JSONArray();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            LefthashMaps=new ArrayList<HashMap>();//左边
            RightJson=new JSONArray();//右边数据
        }
        // The header flag has already been reset by the caller, so intRightdata places the new
        // header.
        intLeftdata();
        intRightdata();
    }
    //设置顶部数据
    private void intTopdata(){
        // Entries without sort_name are skipped. For the rest, sort_up_id, id and end_sort must be
        // present, or toString throws.
        if(TophashMaps!=null){
            for(int i=0;i<TophashMaps.size();i++){
                if(TophashMaps.get(i).get("sort_name")!=null){
                    Tab5TopData BigItem=new Tab5TopData();
                    BigItem.sort_name=TophashMaps.get(i).get("sort_name").toString();
                    BigItem.sort_up_id=TophashMaps.get(i).get("sort_up_id").toString();
                    BigItem.id=TophashMaps.get(i).get("id").toString();
                    BigItem.viewType=1;
                    BigItem.end_sort = TophashMaps.get(i).get("end_sort").toString();
                    TopList.add(BigItem);
                }
            }
        }
        // A new adapter is created here, but it is attached only when there is at least one tab.
        rv_top = (RecyclerView)findViewById(R.id.rv_top);
        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, OrientationHelper.HORIZONTAL,false);
        rv_top.setLayoutManager(linearLayoutManager2);
        topAdapter=new Tab5TopAdapter(act);
        if(TopList.size()>0){
            topAdapter.setData(TopList);
            rv_top.setAdapter(topAdapter);
            topAdapter.setSelectedPosition(top);
            // Publishes the selected tab id in the static AllSanpDate field.
            AllSanpDate.Tab5TopPoitionId=TopList.get(top).id;
            topid=TopList.get(top).id;
            topAdapter.SetOnItemNextClickListener(new Tab5TopAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int postion) {
                    topAdapter.setSelectedPosition(postion);
                    // Switching tabs moves the left selection back to the first item and empties
                    // the left data. The reload ends in handler message 200.
                    top=postion;left=0;topid=TopList.get(top).id;
                    rightsmallbeanTopb=false;
                    LefthashMaps=new ArrayList<HashMap>();
                    LeftList.clear();
                    getLeftAndRightData(TopList.get(top).id);
                    // Scrolls the strip to the chosen tab.
                    linearLayoutManager2.smoothScrollToPosition(rv_top,new RecyclerView.State(), postion);
                }
            });
        }
    }
    //设置左边数据
    private void intLeftdata(){
        // Entries without sort_name are skipped, as in intTopdata, and the rest are appended to
        // LeftList.
        if(LefthashMaps.size()>0){
            for(int i=0;i<LefthashMaps.size();i++){
                if(LefthashMaps.get(i).get("sort_name")!=null){
                    Tab5TopData BigItem=new Tab5TopData();
                    BigItem.sort_name=LefthashMaps.get(i).get("sort_name").toString();
                    BigItem.sort_up_id=LefthashMaps.get(i).get("sort_up_id").toString();
                    BigItem.id=LefthashMaps.get(i).get("id").toString();
                    BigItem.viewType=0;
                    BigItem.end_sort = LefthashMaps.get(i).get("end_sort").toString();
                    LeftList.add(BigItem);
                }
            }
        }
        leftRecyclerView=(RecyclerView)findViewById(R.id.leftRecyclerView);
        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, OrientationHelper.VERTICAL,false);
        leftRecyclerView.setLayoutManager(linearLayoutManager2);
        lsftAdapter=new Tab5LeftAdapter(act);
        if(LeftList.size()>0){
            lsftAdapter.setData(LeftList);
            leftRecyclerView.setAdapter(lsftAdapter);
            lsftAdapter.setSelectedPosition(left);
            leftid=LeftList.get(left).id;
            // The header is built from LeftList's first entry. Every caller that reaches this
            // point has left at 0, so the header matches the selection.
            intRightTopData(getLeftMapById(LeftList.get(0).id));//右边置顶数据
            lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int postion) {
                    MyUtils.moveToMiddle(leftRecyclerView,postion);
                    // The pinned header is rebuilt for the new item before the right data is
                    // fetched, so it is ready when message 3 runs intRightdata.
                    left=postion;leftid=LeftList.get(left).id;lsftAdapter.setSelectedPosition(left);intRightTopData(getLeftMapById(LeftList.get(left).id));//右边置顶数据
                    rightsmallbeanTopb=false;
                    // Reloads only the right pane; the result arrives as handler message 3.
                    getRightData(LeftList.get(left).id);
                    linearLayoutManager2.smoothScrollToPosition(leftRecyclerView,new RecyclerView.State(), postion);
                }
            });
        }else{
            // With no left entries the right pane is emptied: an empty RightJson sends
            // AddRightView to set the cleared adapter list.
            RightJson=new JSONArray();
            intRightdata();
        }
    }
    //设置右边数据
    private void intRightdata(){
        // Clearing first lets this run many times on the same list without duplicating rows.
        if(temporarymRightList.size()>0){
            temporarymRightList.clear();
        }
        for (int i=0;i<RightJson.length();i++){
            try {
                Tab1RecyclerViewData rightbigbean=new Tab1RecyclerViewData();
                // Read before end_sort, so even a leaf entry must carry a list array, or
                // JSONException skips the whole entry.
                JSONArray   jsonArraylist=RightJson.getJSONObject(i).getJSONArray("list");
                rightbigbean.end_sort=RightJson.getJSONObject(i).getString("end_sort");
                // end_sort "0" marks a group: a full-width header (viewType 6) followed by its
                // children (viewType 5), all carrying the group's id as Topid so AddRightView
                // keeps them together.
                if(rightbigbean.end_sort.equals("0")){
                    rightbigbean.id=RightJson.getJSONObject(i).getString("id");
                    rightbigbean.Topid=RightJson.getJSONObject(i).getString("id");
                    rightbigbean.name=RightJson.getJSONObject(i).getString("sort_name");
                    rightbigbean.sort_up_id =RightJson.getJSONObject(i).getString("sort_up_id");
                    rightbigbean.viewType=6;
                    rightbigbean.sort_icon_label=RightJson.getJSONObject(i).getString("sort_icon_label");
                    rightbigbean.sort_icon_url_open=RightJson.getJSONObject(i).getString("sort_icon_url_open");
                    temporarymRightList.add(rightbigbean);
                    for(int j=0;j<jsonArraylist.length();j++){
                        Tab1RecyclerViewData rightsmallbean=new Tab1RecyclerViewData();
                        rightsmallbean.id =jsonArraylist.getJSONObject(j).getString("id");
                        rightsmallbean.Topid=rightbigbean.Topid;//归属大项ID
                        rightsmallbean.sort_up_id =jsonArraylist.getJSONObject(j).getString("sort_up_id");
                        rightsmallbean.name = jsonArraylist.getJSONObject(j).getString("sort_name");
                        rightsmallbean.end_sort = jsonArraylist.getJSONObject(j).getString("end_sort");
                        rightsmallbean.viewType = 5;
                        rightsmallbean.sort_icon_label = jsonArraylist.getJSONObject(j).getString("sort_icon_label");
                        rightsmallbean.sort_icon_url_open = jsonArraylist.getJSONObject(j).getString("sort_icon_url_open");
                        temporarymRightList.add(rightsmallbean);
                    }
                }else{//存在数据的时候添加
                    // The first non-group entry in a pass puts the pinned left header at index 0.
                    if(rightsmallbeanTopb ==false){
                        rightsmallbeanTopb=true;
                        temporarymRightList.add(0,rightsmallbeanTop);
                    }
                    rightbigbean.id=RightJson.getJSONObject(i).getString("id");
                    rightbigbean.name = RightJson.getJSONObject(i).getString("sort_name");
                    rightbigbean.sort_up_id =RightJson.getJSONObject(i).getString("sort_up_id");
                    // Leaf rows take the pinned header's Topid, so they render in its grid.
                    rightbigbean.Topid=rightsmallbeanTop.Topid;
                    rightbigbean.viewType = 5;
                    rightbigbean.Size=0;
                    rightbigbean.sort_icon_label = RightJson.getJSONObject(i).getString("sort_icon_label");
                    // Inserts at the first row whose Size is -1, or at index 1 when there is none.
                    // With no such row, leaves A, B, C become [header, C, B, A], and groups added
                    // earlier end up after them.
                    temporarymRightList.add(getintRightTopDataPoition(temporarymRightList),rightbigbean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // When no row has the selected left id, for example when there are only groups or nothing
        // at all, the pinned header is added at index 0 anyway. If no header was ever built, this
        // adds null, which AddRightView treats as empty.
        if(!hasleftid(temporarymRightList)){
            temporarymRightList.add(0,rightsmallbeanTop);
        }
        AddRightView(temporarymRightList);
    }

    /**
     * 判断是否存在选中数据
     * @return true 存在 false 不存在
     */
    private boolean hasleftid(List<Tab1RecyclerViewData> temporarymRightList) {
        // Compares leftid with each row id in turn and stops at the first match.
        boolean hasleftid = false;
        for (int i = 0; i < temporarymRightList.size(); i++) {
            if(leftid.equals(temporarymRightList.get(i).id)){
                hasleftid = true;
                break;
            }
        }
        return hasleftid;
    }

    /**
     * 添加右边View
     * @param temporarymRightLists
     */
    private void AddRightView(List<Tab1RecyclerViewData> temporarymRightLists) {
        // Groups are built only when RightJson is non-empty and the first row is not null.
        // Otherwise the pane gets whatever mAdapters holds, which the reload paths have emptied.
        if(RightJson.length() > 0 && temporarymRightLists.size() > 0 && temporarymRightLists.get(0) != null){
            List<List<Tab1RecyclerViewData>> newtemporarymRightList=new ArrayList<List<Tab1RecyclerViewData>>();//最终集合
            String id=temporarymRightLists.get(0).Topid;//置顶
            List<Tab1RecyclerViewData> old=new ArrayList<Tab1RecyclerViewData>();
            // Splits the flat list into runs of equal Topid, joining only neighbouring rows. For
            // example, Topids L, L, G, G, H give [L, L], [G, G], [H].
            for(int i=0;i<temporarymRightLists.size();i++){
                if(temporarymRightLists.get(i).Topid.equals(id)){
                    old.add(temporarymRightLists.get(i));
                    // The last row closes the final run, because no later change of Topid would
                    // add it.
                    if(i==temporarymRightLists.size()-1){
                        newtemporarymRightList.add(old);
                    }
                }else{
                    newtemporarymRightList.add(old);
                    id=temporarymRightLists.get(i).Topid;
                    old=new ArrayList<Tab1RecyclerViewData>();
                    old.add(temporarymRightLists.get(i));
                    if(i==temporarymRightLists.size()-1){
                        newtemporarymRightList.add(old);
                    }
                }
            }
            for(int i=0;i<newtemporarymRightList.size();i++){
                final List<Tab1RecyclerViewData> contentlist=newtemporarymRightList.get(i);
                // One sub-adapter per run; each binds a nested RecyclerView that holds that run's
                // rows.
                BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), R.layout.sc_recyclervie, 1, i) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        RecyclerView recyclerView=(RecyclerView)holder.getView(R.id.recyclerView);
                        ScreenAdapterTools.getInstance().loadView(recyclerView);
                        // Three columns: header rows (viewType 6) span all three, and every other
                        // row takes one.
                        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(act, 3);
                        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                return contentlist.get(position).viewType==6 ? 3 : 1;
                            }
                        });
                        recyclerView.setLayoutManager(gridLayoutManager2);
                        CommodityDetailsParameter_newAdapter contentadapter = new CommodityDetailsParameter_newAdapter(act);
                        contentadapter.setData(contentlist);
                        recyclerView.setAdapter(contentadapter);
                        contentadapter.SetOnItemClickListener(new CommodityDetailsParameter_newAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int postion) {
                                //左右数据联动菜单点击
                                AllSanpDate.CommodityDetailsParameter_new3Setitem=contentlist.get(postion);
                                // The clicked row is stored statically for the opened screen. A
                                // viewType 6 row with Size 0, such as the pinned left header, uses
                                // request 1, which reloads left and right on return. Any other row
                                // uses request 2, which reloads only the right pane.
                                if(contentlist.get(postion).viewType == 6 && contentlist.get(postion).Size==0){
                                    Intent intent =  new Intent(act, com.yq008.ERP.ui.CommodityDetailsParameter_new3Set.class);
                                    startActivityForResult(intent, 1);
                                }else{
                                    Intent intent =  new Intent(act, com.yq008.ERP.ui.CommodityDetailsParameter_new3Set.class);
                                    startActivityForResult(intent, 2);
                                }
                            }
                        });
                    }
                };
                mAdapters.add(bannerAdapter);
                // setAdapters runs once, after the last sub-adapter has been added.
                if(i==newtemporarymRightList.size()-1){
                    delegateAdapter.setAdapters(mAdapters);
                }
            }
            // The image is made transparent only once grouped content has been set.
            commoditydetailsparameter_newimg.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
        }else{
            delegateAdapter.setAdapters(mAdapters);
        }
    }

    /**
     * The map must contain id, sort_name and sort_up_id, or toString throws.
     */
    private void intRightTopData(HashMap LefthashMap){
        // Replaces the pinned header. Its Topid equals its own id, so the leaf rows that copy it
        // fall in its group, and a missing sort_icon_label becomes an empty string.
        rightsmallbeanTop=new Tab1RecyclerViewData();
        rightsmallbeanTop.id=LefthashMap.get("id").toString();
        rightsmallbeanTop.name=LefthashMap.get("sort_name").toString();
        rightsmallbeanTop.sort_up_id =LefthashMap.get("sort_up_id").toString();
        rightsmallbeanTop.viewType=6;
        rightsmallbeanTop.Topid=LefthashMap.get("id").toString();
        rightsmallbeanTop.sort_icon_label=Objects.toString(LefthashMap.get("sort_icon_label"), "");
        rightsmallbeanTop.Size=0;//做个标记  判断那一条数据要覆盖
    }

    /**
     * Returns the first map with a sort_name whose id matches, or the first map when none does; an
     * empty LefthashMaps throws IndexOutOfBoundsException.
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
     * Finds where the next leaf row goes: the index of the first row whose Size is -1, or
     * otherwise 1, the slot just after the pinned header.
     */
    private int getintRightTopDataPoition(List<Tab1RecyclerViewData> temporarymRightList) {
        int getintRightTopDataPoition=1;
        for(int i=0;i<temporarymRightList.size();i++){
            if(temporarymRightList.get(i).Size==-1){//判断是否为空标记
                getintRightTopDataPoition=i;
                break;
            }
        }
        return getintRightTopDataPoition;
    }
    //网络请求
    // 获取左边数据TOP
    private void getAllData() {
        // Requests the root SortList (sort_up_id 0). On status 1 the data array becomes AllJson,
        // and on status 0 an empty array does; either way message 100 then builds the screen.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", "0");
        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        pas.put("quick_mode", "1");
        pas.put("use_type", "3");
        pas.put("sort_class_type", "141");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<org.json.JSONObject>() {
                    @Override
                    public void onSucceed(int what, org.json.JSONObject jObj) {
                        try {
                            // When Retstatus reports true, the response goes to Retstatustrue and
                            // no build message is sent.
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
                                    // Any other status shows the server message, if it is
                                    // non-empty, and then calls ForcedExit.
                                    if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                        BToast.showText( act,   retvalue.getString("msg") ,AllSanpDate.BToastTime,"no");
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
    // 获取左右数据
    private void getLeftAndRightData(String sort_up_id) {
        // Fetches the left entries under the given tab id. The result replaces LeftAndRightJson,
        // and message 200 rebuilds the left and right panes; status handling matches getAllData.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        pas.put("sort_class_type", "141");
        pas.put("use_type", "3");
        pas.put("quick_mode", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<org.json.JSONObject>() {
                    @Override
                    public void onSucceed(int what, org.json.JSONObject jObj) {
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
                                    if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                        BToast.showText( act,   retvalue.getString("msg") ,AllSanpDate.BToastTime,"no");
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
    // 获取右边数据
    private void getRightData(String sort_up_id) {
        // Fetches the right entries under the given left id with is_power 3. The result replaces
        // RightJson, and message 3 rebuilds only the right pane.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("is_power", "3");
        pas.put("is_sort", "1");
        pas.put("sort_class_type", "141");
        pas.put("use_type", "3");
        pas.put("quick_mode", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<org.json.JSONObject>() {
                    @Override
                    public void onSucceed(int what, org.json.JSONObject jObj) {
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
                                    if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                        BToast.showText( act,   retvalue.getString("msg") ,AllSanpDate.BToastTime,"no");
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

    //返回
    private void back(){
        // Returns result code 20 with an empty data extra, then closes.
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }
    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // The back key is consumed after back(); other keys return false without reaching the
        // superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }
    //监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // ButtonUtils filters rapid repeated taps on the back button.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 设置页面返回结果
     * @param requestCode
     *            请求码
     *            1,刷新左右数据 2.刷新右边数据
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null intent with a non-empty data extra triggers a reload; otherwise the
        // screen stays as it is.
        if (requestCode == 1) {
            if(data!=null){
                if (!data.getStringExtra("data").equals("")) {
                    // Same reset as a tab click: left goes back to 0 and the left lists are
                    // cleared before message 200 rebuilds them.
                    rightsmallbeanTopb=false;
                    LefthashMaps=new ArrayList<HashMap>();
                    LeftList.clear();
                    left=0;
                    getLeftAndRightData(TopList.get(top).id);
                }
            }
        }
        if (requestCode == 2) {
            if(data!=null){
                if (!data.getStringExtra("data").equals("")) {
                    // The header is rebuilt for the current left item before fetching, because
                    // intRightdata reads it when message 3 arrives.
                    intRightTopData(getLeftMapById(LeftList.get(left).id));//右边置顶数据
                    rightsmallbeanTopb=false;
                    //**********************************单独更新右边********************************************
                    getRightData(LeftList.get(left).id);
                }
            }
        }
    }
    /**
     * Returns the display width in pixels, read from the window's default display metrics.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
