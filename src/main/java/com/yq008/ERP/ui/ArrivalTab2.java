/*
 * A fragment that lists the line items of the document whose number is in
 * AllSanpDate.ArrivalErp_jhysdh. The rows are fetched page by page through JhysmxList and can be
 * narrowed to one product through erp_spid. Each server reply is turned into a handler message (1
 * to 5). The handler converts the rows into CategoriesData and refreshes the RecyclerView adapter.
 * A product search runs through ErpSpList: one match filters the list at once, while several
 * matches open a BottomListview popup. That popup has its own refresh and paging through
 * setErpSpList, kept in hashMapsData, SpNameList, ALLdatas and msquareMore. Scanning a code for a
 * tapped row ends in setJhysmxEdit or ScanJianguanCode, depending on
 * AllSanpDate.ArrivalListActivityType.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.TransferSp_pckcData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.DragFloatActionButton;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity is cast to Arrival in many places, to read upper_status, sp, mPermissions and
 * tab2handler, so the fragment only works inside an Arrival activity.
 */
public class ArrivalTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Set once in onCreateView from getActivity(); every toast, intent and Arrival cast goes
     * through this reference.
     */
    public FragmentActivity tab;
    /**
     * Holds the inflated layout weakly, so a later onCreateView can hand back the same view tree.
     * If the tree has been collected, the layout is inflated again and the first page is fetched
     * again.
     */
    protected WeakReference<View> mRootView;
    /**
     * The inflated root layout; intview looks up the list, the two text views and the floating
     * button in it.
     */
    private View v;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent,tv1,tv2;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;//适配器
    /**
     * A scratch reference that SetData points at a fresh CategoriesData for each row before adding
     * it to contentList.
     */
    CategoriesData bigItem1 = null;
    /**
     * The rows the adapter shows. Messages 2 and 4 swap in a new empty list before filling it, so
     * earlier pages are dropped; message 3 keeps it and appends the next page.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * The raw rows of the most recent JhysmxList reply as maps; a status 0 reply sets it to an
     * empty list, so SetData then adds nothing.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data= new JSONArray();
    /**
     * Gate for loading more rows: a load-more sets it false before requesting, and only a status 1
     * reply sets it true again. After an empty page it stays false, so further pull-ups just close
     * the footer until a refresh succeeds.
     */
    boolean squareMore = true;
    /**
     * One-based page number sent to JhysmxList; refresh, the filter reset and a product pick all
     * put it back to 1 before requesting.
     */
    private int page = 1;
    private DragFloatActionButton ll_listshuaxin;
    /**
     * The product filter sent with every JhysmxList call, including refresh and load more. It is
     * set by a single search hit or a popup pick, and tv2 sets it back to the empty string.
     */
    private String erp_spid="";//商品编号ID
    List<HashMap> Datas = new ArrayList<>();
    /**
     * The last non-empty query returned by the scan or input screen for bottomscan2. The floating
     * button and the popup's refresh and paging all search with it, and the button refuses to
     * search while it is empty.
     */
    private String Inventory2PopuListStr = "";
    /**
     * The product rows of the current search, in the same order as SpNameList, so a popup position
     * can be used directly as an index here to read erp_spid.
     */
    List<HashMap> hashMapsData = null;
    private LinkedList <TransferSp_pckcData> TransferSp_pckcDatas = null;
    /**
     * One display line per product: sp_name, manufactor, sp_gg, sp_cd, sp_price_lsj, sp_pckc,
     * sp_no and kcsl joined by "$", in that order, for the BottomListview.
     */
    private ArrayList<String> SpNameList = new ArrayList<>();
    private BottomListview popuwindow;
    /**
     * The raw JSON of the search results. setErpSpList appends later pages to it, so it grows in
     * step with hashMapsData.
     */
    private JSONArray ALLdatas=null;
    /**
     * Paging gate for the popup list; it works like squareMore, but setErpSpList and ErpSpList set
     * it true on success and the scroll listener clears it before requesting.
     */
    private boolean msquareMore = false;

    /**
     * The Handler is built without a Looper, so it delivers on the thread that creates the
     * fragment. The what codes come from JhysmxList's flag: 1 builds the list the first time, 2
     * replaces the rows, 3 appends a page, 4 replaces and then scrolls to the top, and 5 only
     * scrolls.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the first load uses code 1. It creates recyclerView, the adapter and the
            // refresh listeners, which the other codes need, so codes 2 to 5 must not arrive
            // before it.
            if(msg.what == 1){
                try {
                    // A JSONException from either call is only printed; in that case the listeners
                    // below are not set.
                    intview();//主要用于设置适配器相关内容及初次设置数据
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 2){//用于刷新数据
                try {
                    // A fresh list, so a pull-down refresh drops every page loaded before; the
                    // whole new list is then handed to the adapter.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if (msg.what == 3){//用于刷新数据
                try {
                    // contentList is not reset here, so the new page is appended to the rows
                    // already held and the adapter gets the full combined list.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 4){//用于刷新数据
                try {
                    // As with code 2, the list starts empty, because a new filter or search result
                    // must not mix with the old rows.
                    contentList=new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    // A short-lived thread waits 500 ms and then posts code 5, so the scroll to
                    // the top runs as a separate message after this one has handed the new rows to
                    // the adapter.
                    new Thread() {
                        public void run() {
                            super.run();
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);//回到顶部
                        };
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 5){
                // Scrolls to item 0 after code 4; the visibility check below still runs for this
                // code.
                moveToPosition(0);
            }
            // Runs after every code: an empty contentList shows the content placeholder, whose
            // text JhysmxList may have set, and hides the list; otherwise the reverse.
            if(contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the view only on the first call, or after the weakly held view has been
        // collected; otherwise the old tree is reused with its loaded rows.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.arrivaltab, container, false);
            ScreenAdapterTools.getInstance().loadView(v);//此处传入view是整个xml文件的填充到布局里的顶层View
            // The weak reference is made before the request below, so a later onCreateView finds
            // it even if the reply has not arrived yet.
            mRootView = new WeakReference<>(v);
            // tab must be set before JhysmxList, which casts it to Arrival to read upper_status.
            tab = this.getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            // The first request uses flag "1", page 1 and an empty erp_spid, so the reply goes
            // through handler code 1 and intview.
            JhysmxList("1",erp_spid);
        } else {
            // An Android view can only have one parent, so the reused root is first detached from
            // its old container before the framework attaches it again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    //商品采购列表
    private void JhysmxList(final String flag,String erp_spid){
        // Posts the JhysmxList request with the current page, the document number from
        // AllSanpDate, the product filter and the host's upper_status. Each flag maps to the
        // handler code of the same number: "1" first build, "2" replace, "3" append and "4"
        // replace then scroll to top.
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("JhysmxList");
        pas.put("page",""+page);
        pas.put("erp_jhysdh", AllSanpDate.ArrivalErp_jhysdh);
        pas.put("erp_spid",erp_spid);
        pas.put("upper_status",((Arrival)tab).upper_status);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both the pull-down header and the load-more footer are closed on every
                    // reply, before the status is checked.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1: the page is stored in data and hashMaps, and squareMore is set
                        // true again so the next pull-up may ask for another page.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(),HashMap.class);
                            if (flag.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(flag.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(flag.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if(flag.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        }else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg")!= null){
                                if (page == 1){
                                    if (retvalue.getString("msg").equals("")){
                                        tvcontent.setText("暂无数据！");
                                    }else{
                                        tvcontent.setText(retvalue.getString("msg"));
                                    }
                                }else {
                                    BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }
                            }
                            // The stored rows are emptied and the same handler code is still sent.
                            // For flag "3" nothing is appended and the list stays as it was; for
                            // flags "2" and "4" the list becomes empty and the placeholder shows.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();//将集合清空
                            if (flag.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(flag.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(flag.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if(flag.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            if (retvalue.getString("msg")!= null && !retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * 让RecyclerView滚动到第n个位置，滚动之后在指定位置居顶显示
     *
     * @param n
     */
    public void moveToPosition(int n) {
        //获取当前可见的第一项和最后一项的Position
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // The first and last visible positions are read from the first and last attached children
        // of the RecyclerView.
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        //然后区分情况
        if (n >= firstItem && n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int i = n - firstItem;
            // i is the child index of the target among the attached views; for example n = 5 with
            // firstItem = 3 gives child 2, and scrolling by its top puts it at the top edge.
            int top = recyclerView.getChildAt(i).getTop();//获取这个item距离顶部的距离
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项不在屏幕上显示时
            recyclerView.smoothScrollToPosition(n);
        }
    }
    /**
     * Pull-down resets page to 1 and requests with flag "2", keeping the current erp_spid. Pull-up
     * requests page + 1 with flag "3", for example page 1 becomes 2, but only while squareMore
     * allows it.
     */
    private void setRefreshListener() {//刷新与加载更多
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                JhysmxList("2",erp_spid);
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore == true){
                    // Cleared before the request, so a second pull-up while the first is still
                    // pending only closes the footer and does not skip a page.
                    squareMore = false;
                    page = page + 1;
                    JhysmxList("3",erp_spid);
                }else{
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Converts every map in hashMaps into a CategoriesData appended to contentList, with viewType
     * fixed at 23. A missing key becomes an empty string, and any other value is turned into text
     * with toString, so numbers arrive as strings. Whether earlier rows remain depends on whether
     * the caller replaced contentList first.
     */
    private  void SetData () throws JSONException {
        for(int i=0;i<this.hashMaps.size();i++){
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 23;
            if (hashMaps.get(i).get("sp_no")!=null){
                bigItem1.sp_no = hashMaps.get(i).get("sp_no").toString();
            }else{
                bigItem1.sp_no = "";
            }
            if (hashMaps.get(i).get("sp_pzwh")!=null){
                bigItem1.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
            }else{
                bigItem1.sp_pzwh = "";
            }
            if (hashMaps.get(i).get("sp_name")!=null){
                bigItem1.sp_name = hashMaps.get(i).get("sp_name").toString();
            }else{
                bigItem1.sp_name = "";
            }
            if (hashMaps.get(i).get("sp_tymc")!=null){
                bigItem1.sp_tymc = hashMaps.get(i).get("sp_tymc").toString();
            }else{
                bigItem1.sp_tymc = "";
            }
            if (hashMaps.get(i).get("manufactor")!=null){
                bigItem1.manufactor = hashMaps.get(i).get("manufactor").toString();
            }else{
                bigItem1.manufactor = "";
            }
            if (hashMaps.get(i).get("sp_gg")!=null){
                bigItem1.sp_gg = hashMaps.get(i).get("sp_gg").toString();
            }else{
                bigItem1.sp_gg = "";
            }
            if (hashMaps.get(i).get("sp_unit")!=null){
                bigItem1.sp_unit = hashMaps.get(i).get("sp_unit").toString();
            }else{
                bigItem1.sp_unit = "";
            }
            if (hashMaps.get(i).get("erp_hwname")!=null){
                bigItem1.erp_hwname = hashMaps.get(i).get("erp_hwname").toString();
            }else{
                bigItem1.erp_hwname = "";
            }
            if (hashMaps.get(i).get("erp_hjname")!=null){
                bigItem1.erp_hjname = hashMaps.get(i).get("erp_hjname").toString();
            }else{
                bigItem1.erp_hjname = "";
            }
            if (hashMaps.get(i).get("sp_pch")!=null){
                bigItem1.sp_pch = hashMaps.get(i).get("sp_pch").toString();
            }else{
                bigItem1.sp_pch = "";
            }
            if (hashMaps.get(i).get("sp_num")!=null){
                bigItem1.sp_num = hashMaps.get(i).get("sp_num").toString();
            }else{
                bigItem1.sp_num = "";
            }
            if (hashMaps.get(i).get("erp_zbh")!=null){
                bigItem1.erp_zbh = hashMaps.get(i).get("erp_zbh").toString();
            }else{
                bigItem1.erp_zbh = "";
            }
            //向集合中添加数据
            contentList.add(bigItem1);
        }
    }

    /**
     * Called once, from handler code 1. It looks up the views that only exist after the first
     * reply, fills contentList from the first page, attaches a vertical LinearLayoutManager and a
     * CategoriesAdapter, and registers the row, click and tab2handler listeners.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        tv1 = (TextView) v.findViewById(R.id.tv1);
        tv2 = (TextView) v.findViewById(R.id.tv2);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        ll_listshuaxin = (DragFloatActionButton) v.findViewById(R.id.ll_listshuaxin);
        ll_listshuaxin.setOnClickListener(this);
        // The first page is converted before the adapter exists, so the adapter starts with the
        // rows already in contentList.
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        //初始化并设置适配器
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        /**
         * 条目下一步按钮
         */
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row's erp_zbh goes into the shared AllSanpDate field, because the
                // later JhysmxEdit or ScanJianguanCode request reads it from there, not from the
                // row.
                AllSanpDate.ArrivalErp_zbh = contentList.get(position).erp_zbh;
                AllSanpDate.CaptureActivityStr = "请输入货架编号";
                // With the stored BluetoothScanne setting "0", the camera scan is started, or
                // permissions are requested first if any are missing. Either way the scan reply
                // comes back to onActivityResult with request code bottomscan.
                if (((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME",""),"BluetoothScanne").equals("0")){//调用摄像头
                    if (lacksPermissions(tab,((Arrival)tab).mPermissions)){
                        //用户没有允许该权限
                        ((Arrival)tab).newPermisson();
                    } else {//点击事件
                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                        requestCemera(bottomscan,"tow");
                    }
                }
                // With setting "1", a ModifyInformationUsage3 text input screen opens with the
                // shelf prompt as hint. Its reply also returns under bottomscan, in the "data"
                // extra. A setting other than "0" or "1" does nothing.
                if (((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME",""),"BluetoothScanne").equals("1")) {//蓝牙扫描枪
                    Intent intent = new Intent(tab, ModifyInformationUsage3.class);
                    intent.putExtra("text","");
                    intent.putExtra("hint",AllSanpDate.CaptureActivityStr);
                    intent.putExtra("InputType","TEXT");
                    startActivityForResult(intent, bottomscan);//回调
                }
            }
        });
        // A new handler is installed only when the host already has one. Message 2 sent to it
        // starts the camera scan for bottomscan without the permission check done above.
        if (((Arrival)tab).tab2handler!=null){//用于上层页面相互传递
            ((Arrival)tab).tab2handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 2){
                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                        requestCemera(bottomscan,"tow");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }
    @Override
    public BaseDialog getDialog() {
        // No dialog is provided for this fragment.
        return null;
    }
    @Override
    public void onClick(View v) {
        // Every branch ignores a click that ButtonUtils.isFastDoubleClick reports as a quick
        // repeat for that view id.
        switch(v.getId()){
            case R.id.tv1:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv1)){
                    // The search prompt is set before opening the camera or the text input. The
                    // query comes back under bottomscan2, and onActivityResult stores it and
                    // starts a search.
                    AllSanpDate.CaptureActivityStr = "模糊查找：编号/名称/批准文号/条码/助记码";
                    if (((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME",""),"BluetoothScanne").equals("0")){//调用摄像头
                        if (lacksPermissions(tab,((Arrival)tab).mPermissions)){
                            //用户没有允许该权限
                            ((Arrival)tab).newPermisson();
                        } else {//点击事件
                            AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                            requestCemera(bottomscan2,"tow");
                        }
                    }
                    if (((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME",""),"BluetoothScanne").equals("1")) {//蓝牙扫描枪
                        Intent i = new Intent(tab, ModifyInformationUsage3.class);
                        i.putExtra("text","");
                        i.putExtra("hint",AllSanpDate.CaptureActivityStr);
                        i.putExtra("InputType","TEXT");
                        startActivityForResult(i, bottomscan2);//回调
                    }
                }
                break;
            case R.id.tv2:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv2)) {
                    // Drops the product filter and reloads from page 1 with flag "4", so the full
                    // list returns and scrolls to the top.
                    erp_spid = "";
                    page = 1;
                    Datas.clear();
                    JhysmxList("4",erp_spid);
                }
                break;
            case R.id.ll_listshuaxin:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_listshuaxin)) {
                    // The floating button reruns the last search, so without a stored query it
                    // only toasts and does nothing more.
                    if (Inventory2PopuListStr.equals("")){
                        BToast.showText(tab,"请先查找商品", AllSanpDate.BToastTime,"no");
                        return;
                    }
                    ClearData();
                }
                break;
        }
    }

    /**
     * Empties the popup's batch list, display lines and product rows and resets the popup page
     * counter. It then searches page 1 with the stored query, so results from the previous query
     * never mix with the new ones.
     */
    private void ClearData() {//清空数据
        if (TransferSp_pckcDatas!=null && TransferSp_pckcDatas.size()>0){
            TransferSp_pckcDatas.clear();
        }
        if (SpNameList.size()>0){
            SpNameList.clear();
        }
        if (hashMapsData!=null && hashMapsData.size()>0){
            hashMapsData.clear();
        }
        AllSanpDate.BottomListviewPage = 1;
        ErpSpList(Inventory2PopuListStr);
    }
    /**
     * 按条件查找商品
     */
    private void ErpSpList(String sp_query) {
        // Searches products matching sp_query, always page 1, for the current company, with the
        // is_kcsl, is_kcpc and is_notzero switches sent as "1". The number of rows decides what
        // follows: more than one opens the popup, exactly one filters the list at once, and none
        // does nothing.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_kcsl", "1");
        params.put("sp_query", sp_query);
        params.put("is_kcpc", "1");
        params.put("page", "1");//页数
        params.put("is_notzero", "1");
        params.put("company_id", Company.company_id);//公司编号
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Allows the popup's first pull-up to load page 2.
                            msquareMore = true;
                            if (ALLdatas!=null && ALLdatas.length()>0){
                                ALLdatas = new JSONArray("[]");
                            }
                            // Replaces any earlier results with this page, so ALLdatas and
                            // hashMapsData both hold the same rows, in the same order.
                            ALLdatas = retvalue.getJSONArray("data");
                            hashMapsData = JSON.parseArray(ALLdatas.toString(),HashMap.class);//将JSONArray转为List<HashMap>
                            // For two or more products, one display line per product is built and
                            // the popup is shown.
                            if (hashMapsData.size()>1){
                                for (int i = 0;i<hashMapsData.size(); i++){
                                    String sp_name = "fake";//商品名称
                                    String manufactor = "fake";//厂家
                                    String sp_gg = "fake"; //规格
                                    String sp_cd = "fake";//产地
                                    String sp_price_lsj = "fake";//零售价
                                    String sp_pckc = "fake";//批次库存数据
                                    String sp_no = "fake";//商品编号
                                    String kcsl = "fake";//库存数量
                                    // A field that is missing or empty keeps the default value
                                    // given just above, so each line always has eight
                                    // "$"-separated parts.
                                    if (hashMapsData.get(i).get("sp_name")!= null && !hashMapsData.get(i).get("sp_name").toString().equals("")){
                                        sp_name = hashMapsData.get(i).get("sp_name").toString();
                                    }
                                    if (hashMapsData.get(i).get("manufactor")!= null && !hashMapsData.get(i).get("manufactor").toString().equals("")){
                                        manufactor = hashMapsData.get(i).get("manufactor").toString();
                                    }
                                    if (hashMapsData.get(i).get("sp_gg")!= null && !hashMapsData.get(i).get("sp_gg").toString().equals("")){
                                        sp_gg = hashMapsData.get(i).get("sp_gg").toString();
                                    }
                                    if (hashMapsData.get(i).get("sp_cd")!= null && !hashMapsData.get(i).get("sp_cd").toString().equals("")){
                                        sp_cd = hashMapsData.get(i).get("sp_cd").toString();
                                    }
                                    if (hashMapsData.get(i).get("sp_price_lsj")!= null && !hashMapsData.get(i).get("sp_price_lsj").toString().equals("")){
                                        sp_price_lsj = hashMapsData.get(i).get("sp_price_lsj").toString();
                                    }
                                    // sp_pckc is reduced to a flag: "0" when the batch stock value
                                    // prints as an empty JSON array "[]", "1" for any other value,
                                    // and left at its default when the key is missing.
                                    if(hashMapsData.get(i).get("sp_pckc")!= null){
                                        if (hashMapsData.get(i).get("sp_pckc").toString().equals("[]")){
                                            sp_pckc = "0";
                                        }else{//有批次库存数量数据
                                            sp_pckc = "1";
                                        }
                                    }
                                    if (hashMapsData.get(i).get("sp_no")!= null && !hashMapsData.get(i).get("sp_no").toString().equals("")){
                                        sp_no = hashMapsData.get(i).get("sp_no").toString();
                                    }
                                    if (hashMapsData.get(i).get("kcsl")!= null && !hashMapsData.get(i).get("kcsl").toString().equals("")){
                                        kcsl = hashMapsData.get(i).get("kcsl").toString();
                                    }
                                    // For example, the fields A, B, C, D, 9.5, 1, N1 and 20
                                    // produce the line "A$B$C$D$9.5$1$N1$20".
                                    SpNameList.add(sp_name+"$"+manufactor+ "$"+sp_gg+ "$"+sp_cd+ "$"+sp_price_lsj+ "$"+sp_pckc+ "$"+sp_no+"$"+kcsl);
                                }
                                ShowPopu();//显示商品列表
                            }
                            // A single match skips the popup: its erp_spid (empty if absent)
                            // becomes the filter, page goes back to 1, and flag "4" replaces the
                            // list and scrolls to the top.
                            if (hashMapsData.size() == 1){//只有一条数据直接查询并刷新
                                if(hashMapsData.get(0).get("erp_spid")!= null){
                                    erp_spid = hashMapsData.get(0).get("erp_spid").toString();
                                }else {
                                    erp_spid = "";
                                }
                                if (Datas.size()>0){
                                    Datas.clear();
                                }
                                page = 1;
                                JhysmxList("4",erp_spid);
                            }
                            if (hashMapsData.size() < 1){
                            }
                        }else if (retvalue.getInt("status") == 0) {
                            // Status 0 only toasts the server message; the list and the popup
                            // state are left as they are.
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit){
                            if (retvalue.getString("msg")!= null && !retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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

    private void ShowPopu() {
        // A new popup is built on every search from the current SpNameList. It is shown at the
        // bottom of the host's ll_main view, so that view id must exist in the activity's layout.
        popuwindow = new BottomListview(tab,SpNameList,"Transfer");//底部滑动
        popuwindow.showAtLocation((View) tab.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//注意  要是依附在一个有的view上面
        // The item listener is only attached when there are lines to pick; its position indexes
        // hashMapsData, which is in the same order as the lines.
        if (SpNameList.size() > 0) {
            popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {

                @Override
                public void onPopupWindowItemClick(int position) {
                    // The pick sets the erp_spid field, so later refresh and load more keep this
                    // product filter.
                    erp_spid = "";
                    if (hashMapsData.get(position).get("erp_spid")!= null){
                        erp_spid = hashMapsData.get(position).get("erp_spid").toString();
                    }
                    if (Datas.size()>0){
                        Datas.clear();
                    }
                    page = 1;
                    // Filtering by the picked product starts from page 1 with flag "4", so the
                    // list is replaced and scrolled to the top.
                    JhysmxList("4",erp_spid);
                }
            });
        }
        // The refresh and paging listeners are attached to each new popup, because each search
        // creates a new BottomListview.
        msetRefreshListener();
        msetLoadMore();
    }

    /**
     * 设置下拉刷新监听事件
     */
    private void msetRefreshListener() {
        // Pull-down in the popup empties ALLdatas, hashMapsData and SpNameList, sets the shared
        // popup page to 1 and fetches again with the stored query. The try block exists because
        // building a JSONArray from text declares JSONException.
        popuwindow.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onRefresh() {
                try {
                    ALLdatas = new JSONArray("[]");
                    hashMapsData.clear();
                    SpNameList.clear();
                    AllSanpDate.BottomListviewPage = 1;
                    setErpSpList(Inventory2PopuListStr, AllSanpDate.BottomListviewPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 上拉加载的监听事件
     */
    void msetLoadMore() {

        // Loads the next popup page when a scroll comes to rest at the bottom. isLastRow is set
        // while scrolling and checked when the scroll state becomes idle.
        popuwindow.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;

            /**
             * 滑动状态改变时被调用
             */

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //空闲状态时
                if (isLastRow && scrollState == SCROLL_STATE_IDLE) {
                    Log.e("squareMore", "判断更多");
                    // msquareMore is cleared before the request and set true again only by a
                    // status 1 reply, so one settle at the bottom requests one page at a time.
                    if (msquareMore) {
                        Log.e("squareMore", "加载更多");
                        msquareMore = false;
                        AllSanpDate.BottomListviewPage = AllSanpDate.BottomListviewPage + 1;
                        setErpSpList(Inventory2PopuListStr, AllSanpDate.BottomListviewPage);
                    }
                    // Reset after each idle check, so the next request needs the last row to be
                    // reached again.
                    isLastRow = false;
                }
            }

            /**
             * 滑动时被调用
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("VisibleItem", firstVisibleItem + "^^^^" + visibleItemCount + "^^^^^" + totalItemCount);
                int lastVisiblePosition = view.getLastVisiblePosition();
                int firstVisiblePosition = view.getFirstVisiblePosition();
                Log.e("lastVisiblePosition", "" + lastVisiblePosition);
                Log.e("firstVisiblePosition", "" + firstVisiblePosition);
                //如果剩下的item最后一条item 在展示时
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    isLastRow = true;
                }
            }

        });
    }

    /**
     * Same product search as ErpSpList, but for the given page. On status 1 with rows, the raw
     * JSON, the maps and the display lines are all appended, so ALLdatas, hashMapsData and
     * SpNameList grow together. The popup adapter is then told to redraw.
     */
    private void setErpSpList(String sp_query,int pageNo) {//设置商品列表
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_kcsl", "1");
        params.put("sp_query", sp_query);
        params.put("is_kcpc", "1");
        params.put("page", "" + pageNo);
        params.put("is_notzero", "1");
        params.put("company_id", Company.company_id);//公司编号
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The popup's refresh spinner is stopped on every reply, before the status is
                    // checked.
                    popuwindow.swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            msquareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            List<HashMap> mhashMapsData = JSON.parseArray(data.toString(), HashMap.class);//将JSONArray转为List<HashMap>
                            // An empty page is not appended and the adapter is not notified.
                            if (mhashMapsData.size() > 0) {
                                for (int i = 0; i < mhashMapsData.size(); i++) {
                                    // hashMapsData has not grown yet at this point, so its size is
                                    // the number of rows already held. With 20 rows held and 3 new
                                    // ones, the new JSON goes to indexes 20, 21 and 22 of
                                    // ALLdatas.
                                    ALLdatas.put(hashMapsData.size()+ i,data.get(i));
                                }
                                for (int i =  0; i < mhashMapsData.size(); i++) {
                                    // Each map is added in the same iteration as its display line,
                                    // keeping popup positions and hashMapsData indexes aligned.
                                    hashMapsData.add(mhashMapsData.get(i));
                                    String sp_name = "fake";//商品名称
                                    String manufactor = "fake";//厂家
                                    String sp_gg = "fake"; //规格
                                    String sp_cd = "fake";//产地
                                    String sp_price_lsj = "fake";//零售价
                                    String sp_pckc = "fake";//批次库存数据
                                    String sp_no = "fake";//商品编号
                                    String kcsl = "fake";//库存数量
                                    if (mhashMapsData.get(i).get("sp_name") != null && !mhashMapsData.get(i).get("sp_name").toString().equals("")) {
                                        sp_name = mhashMapsData.get(i).get("sp_name").toString();
                                    }
                                    if (mhashMapsData.get(i).get("manufactor") != null && !mhashMapsData.get(i).get("manufactor").toString().equals("")) {
                                        manufactor = mhashMapsData.get(i).get("manufactor").toString();
                                    }
                                    if (mhashMapsData.get(i).get("sp_gg") != null && !mhashMapsData.get(i).get("sp_gg").toString().equals("")) {
                                        sp_gg = mhashMapsData.get(i).get("sp_gg").toString();
                                    }
                                    if (mhashMapsData.get(i).get("sp_cd") != null && !mhashMapsData.get(i).get("sp_cd").toString().equals("")) {
                                        sp_cd = mhashMapsData.get(i).get("sp_cd").toString();
                                    }
                                    if (mhashMapsData.get(i).get("sp_price_lsj") != null && !mhashMapsData.get(i).get("sp_price_lsj").toString().equals("")) {
                                        sp_price_lsj = mhashMapsData.get(i).get("sp_price_lsj").toString();
                                    }
                                    if (mhashMapsData.get(i).get("sp_pckc") != null) {
                                        if (mhashMapsData.get(i).get("sp_pckc").toString().equals("[]")) {
                                            sp_pckc = "0";
                                        } else {//有批次库存数量数据
                                            sp_pckc = "1";
                                        }
                                    }
                                    if (mhashMapsData.get(i).get("sp_no") != null && !mhashMapsData.get(i).get("sp_no").toString().equals("")) {
                                        sp_no = mhashMapsData.get(i).get("sp_no").toString();
                                    }
                                    if (mhashMapsData.get(i).get("kcsl") != null && !mhashMapsData.get(i).get("kcsl").toString().equals("")) {
                                        kcsl =mhashMapsData.get(i).get("kcsl").toString();
                                    }
                                    SpNameList.add(sp_name + "$" + manufactor + "$" + sp_gg+ "$" + sp_cd+ "$" + sp_price_lsj+ "$" + sp_pckc+ "$"+sp_no+ "$"+kcsl);
                                }
                                PopuwindowNotifyDataSetChangedAdapter();
                            }
                        }else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit){
                            if (retvalue.getString("msg")!= null && !retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * Hands the grown SpNameList to the popup adapter and redraws it on the activity's UI thread.
     */
    private void PopuwindowNotifyDataSetChangedAdapter(){
        tab.runOnUiThread(new Runnable() {
            public void run() {
                popuwindow.adapter.setData(SpNameList);
                popuwindow.adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // bottomscan2 carries a search query and bottomscan carries a shelf or code for the row
        // tapped last. A null Intent, for example when the screen closes without a result, is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        //扫码查找物品编码
        if (requestCode == bottomscan2) {
            // The camera scan returns its text in the "result" extra and the text input screen
            // returns it in "data"; a non-empty value becomes the stored query and starts a fresh
            // search through ClearData.
            if (data != null) {
                //处理扫描结果
                if (((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("0")) {
                    if (!data.getStringExtra("result").equals("")){
                        Inventory2PopuListStr = data.getStringExtra("result").toString();
                        ClearData();
                    }
                }
                if (((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("1")) {//蓝牙扫描枪也走这个返回值
                    if (!data.getStringExtra("data").equals("")){
                        Inventory2PopuListStr = data.getStringExtra("data").toString();
                        ClearData();
                    }
                }
            }
        }
        //扫码选项物品
        if (requestCode == bottomscan) {
            // The scanned or typed value goes to setJhysmxEdit when ArrivalListActivityType is
            // "0", or to ScanJianguanCode when it is "1"; any other type does nothing.
            if (data != null) {
                //处理扫描结果
                if (((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("0")) {
                    String content = data.getStringExtra("result");
                    if (AllSanpDate.ArrivalListActivityType.equals("0")){
                        setJhysmxEdit(content);//手动编辑
                    }else if (AllSanpDate.ArrivalListActivityType.equals("1")){
                        ScanJianguanCode (content);//监管码
                    }
                }
                if (((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("1")) {//蓝牙扫描枪也走这个返回值
                    if (!data.getStringExtra("data").equals("")){
                        String content = data.getStringExtra("data").toString();
                        if (AllSanpDate.ArrivalListActivityType.equals("0")){
                            setJhysmxEdit(content);//手动编辑
                        }else if (AllSanpDate.ArrivalListActivityType.equals("1")){
                            ScanJianguanCode (content);//监管码
                        }
                    }
                }
            }
        }
    }
    /**
     * 扫描入库
     * 监管码扫描
     */
    private void ScanJianguanCode (String str_scan){
        // Sends the scanned string with the document number and the row's erp_zbh, leaving the
        // bill fields empty. Success only toasts the message; the list is not reloaded.
        Map<String, String> pas = initParams("ScanJianguanCode");
        pas.put("str_scan",str_scan);
        pas.put("bill_type","");
        pas.put("erp_bill_no",AllSanpDate.ArrivalErp_jhysdh);
        pas.put("erp_zbh",AllSanpDate.ArrivalErp_zbh);
        pas.put("bill_id","");
        pas.put("bill_mx_id","");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                        }else if(retvalue.getInt("status") == 0){
                            // Status 0 toasts only a non-empty server message.
                            if (!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else if (retvalue.getInt("status") == AllSanpDate.ForcedExit){
                            if (retvalue.getString("msg")!= null && !retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * 采购计划商品编辑
     */
    private void setJhysmxEdit(String  erp_hjno){
        // Sends the entered shelf number erp_hjno for the row whose erp_zbh is in AllSanpDate, on
        // the current document.
        Map<String, String> pas = initParams("JhysmxEdit");
        pas.put("erp_jhysdh", AllSanpDate.ArrivalErp_jhysdh);
        pas.put("erp_zbh",AllSanpDate.ArrivalErp_zbh);
        pas.put("erp_hjno",erp_hjno);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // On success the list reloads from page 1 with flag "2", keeping the
                            // current erp_spid, so the edited row shows its new shelf.
                            if (Datas.size()>0){//编辑货架数据后刷新界面
                                Datas.clear();
                            }
                            page = 1;
                            JhysmxList("2",erp_spid);
                            BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                        }else if(retvalue.getInt("status") == 0){
                            // On status 0 with a message, the same shelf input is opened again, by
                            // camera or text input as set by BluetoothScanne, so the user can
                            // retry. The server message is then toasted.
                            if (!retvalue.getString("msg").equals("")){
                                AllSanpDate.CaptureActivityStr = "请输入货架编号";
                                if (((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME",""),"BluetoothScanne").equals("0")){//调用摄像头
                                    if (lacksPermissions(tab,((Arrival)tab).mPermissions)){
                                        //用户没有允许该权限
                                        ((Arrival)tab).newPermisson();
                                    } else {//点击事件
                                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                                        requestCemera(bottomscan,"tow");
                                    }
                                }
                                if (((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME",""),"BluetoothScanne").equals("1")) {//蓝牙扫描枪
                                    Intent intent = new Intent(tab, ModifyInformationUsage3.class);
                                    intent.putExtra("text","");
                                    intent.putExtra("hint",AllSanpDate.CaptureActivityStr);
                                    intent.putExtra("InputType","TEXT");
                                    startActivityForResult(intent, bottomscan);//回调
                                }
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else if (retvalue.getInt("status") == AllSanpDate.ForcedExit){
                            if (retvalue.getString("msg")!= null && !retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
    public void onHiddenChanged(boolean isHidden) {
        // Only forwards to the base class; hiding or showing the tab does not reload anything.
        super.onHiddenChanged(isHidden);
    }
}
