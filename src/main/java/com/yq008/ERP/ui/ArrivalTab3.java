/*
 * Loads the item rows of the bill whose number is in AllSanpDate.ArrivalErp_jhysdh, page by page,
 * and shows them in a RecyclerView; it also lets the user narrow the list to one product picked
 * through a search popup, and submit a shelf number or a scanned code for a tapped row. Each list
 * reply from sendJsonObjectPost stores its rows in hashMaps and posts a code to handler, which
 * turns them into contentList through SetData and pushes that to the adapter. The product search
 * fills hashMapsData and SpNameList in step for a BottomListview popup, and choosing an entry sets
 * erp_spid and reloads the list from page 1. The list paging uses page and squareMore, while the
 * popup paging uses AllSanpDate.BottomListviewPage and msquareMore. intview (message 1) must run
 * before any other list message, because it creates recyclerView and adapter. Arrival's
 * BluetoothScanne field chooses between a camera scan and a text-input activity, and both report
 * back through onActivityResult.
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
 * Fragment of the Arrival activity; many methods cast tab to Arrival, so it only works when hosted
 * there.
 */
public class ArrivalTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /** 缓存已初始化的rootView，初始化过就不再重新创建 */
    protected WeakReference<View> mRootView;
    /**
     * Root view inflated once in onCreateView; intview looks up the list widgets in it later.
     */
    private View v;
    /**
     * Host activity captured at first creation; it serves as context for toasts, intents, the
     * popup and the adapter.
     */
    public FragmentActivity tab;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    /**
     * tvcontent shows the empty-list message inside content; tv1 starts a product search and tv2
     * clears the product filter.
     */
    private TextView tvcontent, tv1,tv2;
    /**
     * Scratch row reused by SetData; each loop pass overwrites it with a new object before adding
     * it.
     */
    CategoriesData bigItem1 = null;
    /**
     * Rows currently shown in the adapter. Messages 2 and 4 replace it with a new list, while
     * message 3 appends to it.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Rows of the latest list reply only, as parsed by fastjson; SetData reads them and they are
     * replaced on every reply.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private DragFloatActionButton ll_listshuaxin;
    /**
     * Raw data array of the latest list reply; an empty array is set when the server returns
     * status 0.
     */
    private JSONArray data = new JSONArray();
    /**
     * Gate for list load-more: it is set to false when a next page is requested and true again
     * only on a status 1 reply, so after a status 0 page further pulls just stop the footer.
     */
    boolean squareMore = true;
    /**
     * One-based page sent as "page" in JhysmxList; a refresh or a new filter resets it to 1 and
     * load-more adds 1.
     */
    private int page = 1;
    /**
     * Product id used to filter the list; an empty string is sent when no product is chosen, for
     * example after tv2.
     */
    private String erp_spid="";
    List<HashMap> Datas=new ArrayList<>();
    private BottomListview popuwindow;
    /**
     * Last search text taken from the tv1 input; while it is empty, the refresh button only shows
     * a toast.
     */
    private String Inventory2PopuListStr = "";
    /**
     * Product rows of the search popup, kept index-aligned with SpNameList so that popup position
     * i maps to hashMapsData.get(i).
     */
    List<HashMap> hashMapsData=null;
    private LinkedList<TransferSp_pckcData> TransferSp_pckcDatas = null;
    /**
     * Popup entries, each made of eight fields joined by '$' in this order: name, manufactor,
     * sp_gg, sp_cd, sp_price_lsj, the sp_pckc flag, sp_no, kcsl.
     */
    private ArrayList<String> SpNameList = new ArrayList<>();
    /**
     * Raw JSON rows of the popup; setErpSpList writes new pages at indexes that follow the rows
     * already in hashMapsData.
     */
    private JSONArray ALLdatas=null;
    /**
     * Gate for popup load-more, with the same rule as squareMore: it is cleared when a page is
     * requested and set again on a status 1 reply.
     */
    private boolean msquareMore=false;
    private boolean isAppMenuShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only when there is no cached root or the weak reference was cleared;
        // otherwise the old view is reused with its list state.
        if (mRootView == null || mRootView.get() == null) {
            // Sets up the base URL before the first request, because JhysmxList posts at the end
            // of this block.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.arrivaltab, container, false);
            // Scales the inflated layout for the screen before any child view is read.
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView=new WeakReference(v);;
            tab = getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            // First load is requested with mode "1", so its reply builds the list through intview.
            // recyclerView does not exist until that reply arrives.
            JhysmxList("1", erp_spid);
        }else {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            // A cached view can still belong to the previous container, and adding it again to a
            // new parent would throw, so it is detached first.
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        // Returns the cached root. On first creation that is v, which the weak reference still
        // points to because v holds it strongly.
        return mRootView.get();
    }

    /**
     * Fetches one page of the item list, using page and the given product id. str picks the
     * handler message that applies the reply: "1" first build, "2" replace after a refresh, "3"
     * append for load-more, "4" replace and scroll to top.
     */
    private void JhysmxList(final String str, String erp_spid) {
        ConfigUrl config = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("JhysmxList");
        // The field page is read when the request is built, so callers must change it before
        // calling.
        pas.put("page",""+page);
        pas.put("erp_jhysdh", AllSanpDate.ArrivalErp_jhysdh);
        pas.put("erp_spid", erp_spid);
        // Reads upper_status from the Arrival host, so tab must be an Arrival.
        pas.put("upper_status", ((Arrival)tab).upper_status);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, final JSONObject jObj) {
                try {
                    // Both animations stop before the reply is parsed, so the spinner and footer
                    // end even when parsing throws JSONException.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus accepts the reply, Retstatustrue handles it and nothing below
                    // runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means rows arrived. Status 0 is handled as an empty page with a
                        // message, and any other status goes to ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            // Re-enables load-more; this is the only place squareMore becomes true
                            // again.
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // Rows are parsed into plain HashMaps, so SetData reads each field by
                            // key and must check for null.
                            hashMaps= JSON.parseArray(data.toString(), HashMap.class);
                            if (str.equals("1")) {
                                // The mode chooses the message code; a str outside "1" to "4"
                                // sends no message, and the list is then left unchanged.
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            // setMoreDta gets true and a fixed label after a page with rows; the
                            // status 0 branch gives it false and the server message.
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // On page 1 the message goes into the empty-view text, with a
                                // default when it is blank; on later pages it appears as a toast
                                // so the rows already loaded stay visible.
                                if(page==1){
                                    if(retvalue.getString("msg").equals("")){
                                        tvcontent.setText("暂无数据！");
                                    }else{
                                        tvcontent.setText(retvalue.getString("msg"));
                                    }
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clears the stored rows so that the message sent below renders an
                            // empty page: a refresh or a new filter (2 or 4) then empties the
                            // list, and load-more (3) appends nothing.
                            data = new JSONArray();
                            hashMaps= new ArrayList<>();
                            // The message is still sent on an empty first load (mode 1), so
                            // intview runs and the refresh listeners are attached even when there
                            // are no rows.
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any status other than 1 or 0 shows a non-empty message and then
                            // calls ForcedExit.
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed. The animations have already stopped, so the
                    // list stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the codes from JhysmxList and from the delayed thread below; every branch ends by
     * switching between the empty view and the list.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Code 1 builds the list on the first reply. The adapter used by codes 2 to 4 exists
            // only after this, so those codes need it to have run first.
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==2){
                try {
                    // A refresh starts from a new list, so page 1 replaces the old rows instead of
                    // being appended to them.
                    contentList=new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==3){
                try {
                    // Load-more keeps contentList and appends the new page to it. For example, 20
                    // shown rows plus a 20-row page gives 40.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==4){
                try {
                    // A new product filter replaces the rows the same way a refresh does, then
                    // schedules a scroll to the top.
                    contentList=new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    // A background thread sleeps 500 ms and then posts code 5, so
                    // moveToPosition(0) runs on a later message, after the adapter has received
                    // the new rows.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==5){
                // Code 5 changes no data; the visibility check below still runs for it.
                moveToPosition(0);
            }
            // An empty contentList shows the content panel with tvcontent and hides the list. This
            // needs recyclerView, so it also relies on intview having run.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Scrolls the RecyclerView so that the given adapter position ends up at the top, working from
     * the child views that are currently laid out.
     */
    public void moveToPosition(int position) {
        // Reads the adapter positions of the first and last attached children to tell whether the
        // target is already on screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem || position > lastItem) {
            //如果目标位置在第一个可见位置之前或最后一个可见位置之后，则调用smoothScrollToPosition
            recyclerView.smoothScrollToPosition(position);
        } else {
            // The target is on screen, so it scrolls by that child's top offset. For example,
            // position 0 with firstItem 0 and a child top of -40 scrolls by -40, which puts that
            // row flush with the top.
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        }
    }

    /**
     * Attached once, from message 1; both listeners reload through JhysmxList with the current
     * erp_spid filter.
     */
    private void setRefreshListener(){
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh goes back to page 1 and replaces the rows (mode 2).
                page=1;
                JhysmxList("2", erp_spid);
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only one next-page request is allowed at a time. For example, on page 2 with
                // squareMore true the flag is cleared and page 3 is requested, while a pull during
                // that request just finishes the footer.
                if (squareMore) {
                    squareMore = false;
                    page=page+1;
                    JhysmxList("3", erp_spid);
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Appends one row to contentList for each entry in hashMaps and never clears the list, so
     * callers decide whether to start a new list first. Every missing key becomes an empty string.
     */
    private void SetData() throws JSONException {
        for (int i=0; i < hashMaps.size();i++){
            bigItem1 = new CategoriesData();
            // Every row gets viewType 23, which CategoriesAdapter uses to choose its item layout.
            bigItem1.viewType = 23;
            if(hashMaps.get(i).get("sp_no")!=null){
                bigItem1.sp_no= hashMaps.get(i).get("sp_no").toString();
            }else{
                bigItem1.sp_no="";
            }
            if(hashMaps.get(i).get("sp_pzwh")!=null){
                bigItem1.sp_pzwh= hashMaps.get(i).get("sp_pzwh").toString();
            }else{
                bigItem1.sp_pzwh="";
            }
            if(hashMaps.get(i).get("sp_name")!=null){
                bigItem1.sp_name= hashMaps.get(i).get("sp_name").toString();
            }else{
                bigItem1.sp_name="";
            }
            if(hashMaps.get(i).get("sp_tymc")!=null){
                bigItem1.sp_tymc= hashMaps.get(i).get("sp_tymc").toString();
            }else{
                bigItem1.sp_tymc="";
            }
            if(hashMaps.get(i).get("manufactor")!=null){
                bigItem1.manufactor= hashMaps.get(i).get("manufactor").toString();
            }else{
                bigItem1.manufactor="";
            }
            if(hashMaps.get(i).get("sp_gg")!=null){
                bigItem1.sp_gg= hashMaps.get(i).get("sp_gg").toString();
            }else{
                bigItem1.sp_gg="";
            }
            if(hashMaps.get(i).get("sp_unit")!=null){
                bigItem1.sp_unit= hashMaps.get(i).get("sp_unit").toString();
            }else{
                bigItem1.sp_unit="";
            }
            if(hashMaps.get(i).get("erp_hwname")!=null){
                bigItem1.erp_hwname= hashMaps.get(i).get("erp_hwname").toString();
            }else{
                bigItem1.erp_hwname="";
            }
            if(hashMaps.get(i).get("erp_hjname")!=null){
                bigItem1.erp_hjname= hashMaps.get(i).get("erp_hjname").toString();
            }else{
                bigItem1.erp_hjname="";
            }
            if(hashMaps.get(i).get("sp_pch")!=null){
                bigItem1.sp_pch= hashMaps.get(i).get("sp_pch").toString();
            }else{
                bigItem1.sp_pch="";
            }
            if(hashMaps.get(i).get("sp_num")!=null){
                bigItem1.sp_num= hashMaps.get(i).get("sp_num").toString();
            }else{
                bigItem1.sp_num="";
            }
            if(hashMaps.get(i).get("erp_zbh")!=null){
                bigItem1.erp_zbh= hashMaps.get(i).get("erp_zbh").toString();
            }else{
                bigItem1.erp_zbh="";
            }
            // The order of rows is the server order, so adapter position i matches
            // contentList.get(i) in the item click handler.
            contentList.add(bigItem1);
        }
    }

    /**
     * Looks up the list widgets in v, fills contentList from the first reply and creates the
     * adapter. It runs from message 1 only, so the adapter and the click wiring are made once.
     */
    private void intview() throws JSONException {
        recyclerView = v.findViewById(R.id.recyclerView);
        tv1 = v.findViewById(R.id.tv1);
        tv2 =  v.findViewById(R.id.tv2);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        ll_listshuaxin = v.findViewById(R.id.ll_listshuaxin);
        ll_listshuaxin.setOnClickListener(this);
        // Runs before the adapter is created, so the first page is in contentList when the adapter
        // receives it.
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        // The adapter gets the same contentList both through setData and through replaceData;
        // later messages call replaceData only.
        adapter.replaceData(contentList);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // Stores the tapped row's erp_zbh globally, because setJhysmxEdit and
                // ScanJianguanCode read it when the result comes back through onActivityResult.
                AllSanpDate.ArrivalErp_zbh= contentList.get(i).erp_zbh;
                AllSanpDate.CaptureActivityStr = "请输入货架编号";
                // Mode "0" opens the camera scan once the Arrival permissions are held, or asks
                // for them first; mode "1" opens ModifyInformationUsage3 for typed or
                // Bluetooth-scanner input. Both modes use request code bottomscan.
                if(((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("0")) {
                    if (lacksPermissions(tab, ((Arrival) tab).mPermissions)) {
                        ((Arrival) tab).newPermisson();//非默认蓝牙扫描枪模式--权限检查
                    } else {
                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                        requestCemera(bottomscan, "tow");
                    }
                }
                // The mode is read a second time rather than with else, so a value other than "0"
                // or "1" opens neither input.
                if(((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("1")) {
                    Intent intent = new Intent(tab, ModifyInformationUsage3.class);
                    intent.putExtra("text", "");
                    intent.putExtra("hint", AllSanpDate.CaptureActivityStr);
                    intent.putExtra("InputType", "TEXT");
                    startActivityForResult(intent, bottomscan);
                }
            }
        });
        // The Arrival handler is replaced only when one is already set. Its message 2 opens the
        // camera scan for a shelf number with request code bottomscan.
        if(((Arrival)tab).tab3handler!=null){
            ((Arrival)tab).tab3handler=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what==2){
                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                        requestCemera(bottomscan, "tow");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    @Override
    public BaseDialog getDialog() {
        // No dialog is supplied to the base fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                if(!ButtonUtils.isFastDoubleClick(R.id.tv1)) {
                    // tv1 starts a product search with request code bottomscan2; onActivityResult
                    // then turns the text into a popup query.
                    AllSanpDate.CaptureActivityStr = "模糊查找：编号/名称/批准文号/条码/助记码";
                    if(((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("0")) {
                        if (lacksPermissions(tab, ((Arrival) tab).mPermissions)) {
                            ((Arrival) tab).newPermisson();//非默认蓝牙扫描枪模式--权限检查
                        } else {
                            AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                            requestCemera(bottomscan2, "tow");
                        }
                    }
                    if(((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("1")) {
                        Intent i = new Intent(tab, ModifyInformationUsage3.class);
                        i.putExtra("text", "");
                        i.putExtra("hint", AllSanpDate.CaptureActivityStr);
                        i.putExtra("InputType", "TEXT");
                        startActivityForResult(i, bottomscan2);
                    }
                }
                break;
            case R.id.tv2:
                if(!ButtonUtils.isFastDoubleClick(R.id.tv2)) {
                    // tv2 clears the product filter and reloads page 1 for the whole bill in mode
                    // 4, which replaces the rows and scrolls to the top.
                    erp_spid="";
                    page=1;
                    Datas.clear();
                    JhysmxList("4", erp_spid);
                }
                break;
            case R.id.ll_listshuaxin:
                if(!ButtonUtils.isFastDoubleClick(R.id.ll_listshuaxin)) {
                    // Repeats the last product search; until a search has been made it only shows
                    // a toast.
                    if (Inventory2PopuListStr.equals("")) {
                        BToast.showText(tab, "请先查找商品", AllSanpDate.BToastTime, "no");
                    } else {
                        ClearData();
                    }
                }
                break;
        }
    }

    /**
     * Empties the popup data and resets its page to 1 before a new search, so ErpSpList fills
     * SpNameList and hashMapsData from index 0 and popup positions keep matching rows.
     */
    private void ClearData() {
        if (TransferSp_pckcDatas != null && TransferSp_pckcDatas.size() > 0) {
            TransferSp_pckcDatas.clear();
        }
        if (SpNameList.size() > 0) {
            SpNameList.clear();
        }
        if (hashMapsData != null && hashMapsData.size() > 0) {
            hashMapsData.clear();
        }
        AllSanpDate.BottomListviewPage = 1;
        ErpSpList(Inventory2PopuListStr);
    }

    /* 获取即时库存商品集合
     * 根据输入的条件实时查询商品
     *
     * sp_query 查询内容
     * is_kcsl 是否返回库存
     * is_kcpc 是否返回批次效期库存
     * is_notzero 库存不为0
     * page 当前第几页
     * */
    private void ErpSpList(final String sp_query) {
        // Always asks for page 1; later popup pages go through setErpSpList with
        // AllSanpDate.BottomListviewPage.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_kcsl","1");
        params.put("sp_query", sp_query);
        params.put("is_kcpc", "1");
        params.put("page", "1");
        params.put("is_notzero", "1");
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, final JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            msquareMore=true;
                            // ALLdatas is replaced by this page's array. Whatever it held before
                            // is dropped, not merged.
                            if(ALLdatas!=null&&ALLdatas.length()>0){
                                ALLdatas=new JSONArray("[]");
                            }
                            ALLdatas=retvalue.getJSONArray("data");
                            hashMapsData= JSON.parseArray(ALLdatas.toString(), HashMap.class);
                            // More than one match lists every product in the popup, and one match
                            // is applied at once as the filter. An empty result changes nothing.
                            if(hashMapsData.size()>1){
                                for(int i=0;i<hashMapsData.size();i++){
                                    // Each field keeps the literal default "fake" unless the row
                                    // has a non-empty value, so every entry has all eight
                                    // '$'-separated parts.
                                    String sp_name = "fake";
                                    String manufactor = "fake";
                                    String sp_gg = "fake";
                                    String sp_cd = "fake";
                                    String sp_price_lsj = "fake";
                                    String sp_pckc = "fake";
                                    String sp_no = "fake";
                                    String kcsl = "fake";
                                    if(hashMapsData.get(i).get("sp_name")!=null&&!hashMapsData.get(i).get("sp_name").toString().equals("")){
                                        sp_name = hashMapsData.get(i).get("sp_name").toString();
                                    }
                                    if(hashMapsData.get(i).get("manufactor")!=null&&!hashMapsData.get(i).get("manufactor").toString().equals("")){
                                        manufactor = hashMapsData.get(i).get("manufactor").toString();
                                    }
                                    if(hashMapsData.get(i).get("sp_gg")!=null&&!hashMapsData.get(i).get("sp_gg").toString().equals("")){
                                        sp_gg = hashMapsData.get(i).get("sp_gg").toString();
                                    }
                                    if(hashMapsData.get(i).get("sp_cd")!=null&&!hashMapsData.get(i).get("sp_cd").toString().equals("")){
                                        sp_cd = hashMapsData.get(i).get("sp_cd").toString();
                                    }
                                    if(hashMapsData.get(i).get("sp_price_lsj")!=null&&!hashMapsData.get(i).get("sp_price_lsj").toString().equals("")){
                                        sp_price_lsj = hashMapsData.get(i).get("sp_price_lsj").toString();
                                    }
                                    // sp_pckc is reduced to a flag: "0" when its value prints as
                                    // "[]", "1" for any other non-null value. A missing key keeps
                                    // the default.
                                    if (hashMapsData.get(i).get("sp_pckc") != null) {
                                        if (hashMapsData.get(i).get("sp_pckc").toString().equals("[]")) {
                                            sp_pckc = "0";
                                        } else {
                                            sp_pckc = "1";
                                        }
                                    }
                                    if(hashMapsData.get(i).get("sp_no")!=null&&!hashMapsData.get(i).get("sp_no").toString().equals("")){
                                        sp_no = hashMapsData.get(i).get("sp_no").toString();
                                    }
                                    if(hashMapsData.get(i).get("kcsl")!=null&&!hashMapsData.get(i).get("kcsl").toString().equals("")){
                                        kcsl = hashMapsData.get(i).get("kcsl").toString();
                                    }
                                    // Entries are added in the same order as hashMapsData, so a
                                    // popup position can be used directly as an index into
                                    // hashMapsData.
                                    SpNameList.add(sp_name + "$" + manufactor + "$" + sp_gg + "$" + sp_cd + "$" + sp_price_lsj + "$" + sp_pckc + "$" + sp_no + "$" + kcsl);
                                }
                                // The popup is shown only after SpNameList holds every row of this
                                // page.
                                ShowPopu();
                            }
                            if(hashMapsData.size()==1){
                                // The single match supplies erp_spid, and an empty id is used when
                                // the row lacks one; the list then reloads in mode 4.
                                if(hashMapsData.get(0).get("erp_spid")!=null) {
                                    erp_spid=hashMapsData.get(0).get("erp_spid").toString();
                                }else{
                                    erp_spid="";
                                }
                                // Datas is cleared and page is reset to 1 before a new product
                                // filter is loaded.
                                page=1;
                                if(Datas.size()>0){
                                    Datas.clear();
                                }
                                JhysmxList("4", erp_spid);
                            }
                            if(hashMapsData.size()<1){
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 shows the message and leaves the popup and the list
                            // unchanged.
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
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

    private void ShowPopu() {
        // Creates a new popup for each search result, bound to SpNameList, and shows it at the
        // bottom of the activity's ll_main view.
        popuwindow = new BottomListview(tab, SpNameList, "Transfer");
        popuwindow.showAtLocation((View) tab.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (SpNameList.size() > 0) {
            popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                @Override
                public void onPopupWindowItemClick(int position) {
                    // The chosen position indexes hashMapsData, which is in the same order as
                    // SpNameList. An entry without erp_spid leaves the filter empty, so the whole
                    // bill is listed.
                    erp_spid="";
                    page=1;
                    if(hashMapsData.get(position).get("erp_spid")!=null) {
                        erp_spid=hashMapsData.get(position).get("erp_spid").toString();
                    }
                    if(Datas.size()>0){
                        Datas.clear();
                    }
                    JhysmxList("4", erp_spid);
                }
            });
        }
        // The refresh and paging listeners go on the new popup's own widgets, so they are attached
        // again for each popup.
        msetRefreshListener();
        msetLoadMore();
    }


    /**
     * A pull inside the popup empties ALLdatas, hashMapsData and SpNameList, then fetches page 1
     * of the same search again through setErpSpList, which appends to the now-empty lists.
     */
    private void msetRefreshListener() {
        popuwindow.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onRefresh() {
                try {
                    ALLdatas=new JSONArray("[]");
                    hashMapsData.clear();
                    SpNameList.clear();
                    AllSanpDate.BottomListviewPage=1;
                    setErpSpList(Inventory2PopuListStr,AllSanpDate.BottomListviewPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the next popup page when the list comes to rest with its last row visible; the
     * isLastRow flag carries that state from onScroll to onScrollStateChanged.
     */
    void msetLoadMore(){
        popuwindow.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Both the last row being visible and an idle scroll state are needed, so a fling
                // that passes the end triggers at most one request, once it stops.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Log.e("squareMore", "判断更多");
                    // msquareMore blocks repeat requests until a status 1 reply sets it again;
                    // isLastRow is cleared in either case.
                    if(msquareMore){
                        Log.e("squareMore", "加载更多");
                        msquareMore = false;
                        AllSanpDate.BottomListviewPage=AllSanpDate.BottomListviewPage+1;
                        setErpSpList(Inventory2PopuListStr,AllSanpDate.BottomListviewPage);
                    }
                    isLastRow=false;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("VisibleItem",firstVisibleItem+"^^^^"+visibleItemCount+"^^^^^"+totalItemCount);
                int lastVisiblePosition = view.getLastVisiblePosition();
                int firstVisiblePosition = view.getFirstVisiblePosition();
                Log.e("lastVisiblePosition", "" + lastVisiblePosition);
                Log.e("firstVisiblePosition", "" + firstVisiblePosition);
                // The last row is visible when first + visible equals total. For example, 12 + 8 =
                // 20 with 20 rows sets isLastRow, and an empty list (total 0) never does.
                if (firstVisibleItem + visibleItemCount == totalItemCount&&totalItemCount>0) {
                    isLastRow = true;
                }
            }
        });
    }

    /**
     * Loads the popup page i and appends it to ALLdatas, hashMapsData and SpNameList, using the
     * same entry format as ErpSpList. Only a reply with at least one row is appended and redrawn.
     */
    private void setErpSpList(final String sp_query,final int i) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_kcsl","1");
        params.put("sp_query", sp_query);
        params.put("is_kcpc","1");
        params.put("page", i+"");
        params.put("is_notzero", "1");
        params.put("company_id", Company.company_id);
        // Requests popup page i for sp_query; the parameters are the same as in ErpSpList apart
        // from page.
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, final JSONObject jObj) {
                try {
                    // The popup spinner stops first, whatever the reply holds.
                    popuwindow.swiperefreshlayout.setRefreshing(false);
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Any status 1 reply re-enables popup paging, including one with no
                            // rows.
                            msquareMore=true;
                            JSONArray data =retvalue.getJSONArray("data");
                            List<HashMap> mhashMapsData= JSON.parseArray(data.toString(), HashMap.class);
                            if(mhashMapsData.size()>0){
                                for(int j=0;j<mhashMapsData.size();j++){
                                    // New rows go at hashMapsData.size()+j, which is read before
                                    // the loop below grows hashMapsData. For example, 20 held rows
                                    // and 10 new ones land at 20 to 29, which lines up only while
                                    // ALLdatas and hashMapsData have the same length.
                                    ALLdatas.put(hashMapsData.size()+j,data.get(j));
                                }
                                for(int ii=0;ii<mhashMapsData.size();ii++){
                                    // Each row is added to hashMapsData and its entry to
                                    // SpNameList in the same pass, which keeps both lists
                                    // index-aligned for the popup click handler.
                                    hashMapsData.add(mhashMapsData.get(ii));
                                    String sp_name = "fake";
                                    String manufactor = "fake";
                                    String sp_gg = "fake";
                                    String sp_cd = "fake";
                                    String sp_price_lsj = "fake";
                                    String sp_pckc = "fake";
                                    String sp_no = "fake";
                                    String kcsl = "fake";
                                    if(mhashMapsData.get(ii).get("sp_name")!=null&&!mhashMapsData.get(ii).get("sp_name").toString().equals("")){
                                        sp_name = mhashMapsData.get(ii).get("sp_name").toString();
                                    }
                                    if(mhashMapsData.get(ii).get("manufactor")!=null&&!mhashMapsData.get(ii).get("manufactor").toString().equals("")){
                                        manufactor = mhashMapsData.get(ii).get("manufactor").toString();
                                    }
                                    if(mhashMapsData.get(ii).get("sp_gg")!=null&&!mhashMapsData.get(ii).get("sp_gg").toString().equals("")){
                                        sp_gg = mhashMapsData.get(ii).get("sp_gg").toString();
                                    }
                                    if(mhashMapsData.get(ii).get("sp_cd")!=null&&!mhashMapsData.get(ii).get("sp_cd").toString().equals("")){
                                        sp_cd = mhashMapsData.get(ii).get("sp_cd").toString();
                                    }
                                    if(mhashMapsData.get(ii).get("sp_price_lsj")!=null&&!mhashMapsData.get(ii).get("sp_price_lsj").toString().equals("")){
                                        sp_price_lsj = mhashMapsData.get(ii).get("sp_price_lsj").toString();
                                    }
                                    if(mhashMapsData.get(ii).get("sp_pckc")!=null){
                                        if(mhashMapsData.get(ii).get("sp_pckc").toString().equals("[]")){
                                            sp_pckc="0";
                                        }else{
                                            sp_pckc="1";
                                        }
                                    }
                                    if(mhashMapsData.get(ii).get("sp_no")!=null&&!mhashMapsData.get(ii).get("sp_no").toString().equals("")){
                                        sp_no = mhashMapsData.get(ii).get("sp_no").toString();
                                    }
                                    if(mhashMapsData.get(ii).get("kcsl")!=null&&!mhashMapsData.get(ii).get("kcsl").toString().equals("")){
                                        kcsl = mhashMapsData.get(ii).get("kcsl").toString();
                                    }
                                    SpNameList.add(sp_name + "$" + manufactor + "$" + sp_gg + "$" + sp_cd + "$" + sp_price_lsj + "$" + sp_pckc+ "$" + sp_no+ "$" + kcsl);
                                }
                                // Redraws the popup only when rows were added; an empty page
                                // leaves the list as it was.
                                PopuwindowNotifyDataSetChangedAdapter();
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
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
     * Gives the popup adapter the SpNameList reference and asks it to redraw, posting both calls
     * to the UI thread.
     */
    private void PopuwindowNotifyDataSetChangedAdapter() {
        tab.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popuwindow.adapter.setData(SpNameList);
                popuwindow.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // bottomscan2 returns search text from tv1 and bottomscan returns a shelf number or code
        // for the tapped row. A null Intent, for example after a cancel, is ignored.
        if (requestCode == bottomscan2 && data != null) {
            // The camera scan returns its text in the "result" extra and the input activity
            // returns it in "data"; an empty value starts no search.
            if(((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("0")) {
                //非蓝牙扫码
                if (data.getStringExtra("result").equals("")) {
                } else {
                    // Stores the text so that the refresh button and the popup pull can repeat the
                    // same search, then runs it from page 1.
                    Inventory2PopuListStr = data.getStringExtra("result").toString();
                    ClearData();
                }
            }
            if(((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("1")) {
                //蓝牙扫码
                if (data.getStringExtra("data").equals("")) {
                } else {
                    Inventory2PopuListStr = data.getStringExtra("data").toString();
                    ClearData();
                }
            }
        }
        if (requestCode == bottomscan && data != null) {
            // A shelf or code result is sent according to AllSanpDate.ArrivalListActivityType: "0"
            // saves a shelf number through setJhysmxEdit and "1" submits a supervision code
            // through ScanJianguanCode. Other values do nothing.
            String content;
            if (((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("0")) {
                // Unlike the input-activity path below, the camera result is sent even when it is
                // empty.
                content = data.getStringExtra("result");
                if (AllSanpDate.ArrivalListActivityType.equals("0")) {
                    setJhysmxEdit(content);
                } else  if (AllSanpDate.ArrivalListActivityType.equals("1")) {
                    ScanJianguanCode(content);
                }
            }
            if (((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("1")) {
                if (data.getStringExtra("data").equals("")) {
                } else {
                    content =data.getStringExtra("data").toString();
                    if (AllSanpDate.ArrivalListActivityType.equals("0")) {
                        setJhysmxEdit(content);
                    } else  if (AllSanpDate.ArrivalListActivityType.equals("1")) {
                        ScanJianguanCode(content);
                    }
                }
            }
        }
    }

    /**
     * 提交扫描到的监管码
     *
     * str_scan 扫码内容
     * bill_type 单据类型
     * erp_bill_no 单据编号
     * erp_zbh 总包号
     * bill_id 单据id
     * bill_mx_id 单据明细id
     * */
    private void ScanJianguanCode(final String str_scan) {
        // Submits the scanned code for the bill in ArrivalErp_jhysdh and the row chosen in
        // ArrivalErp_zbh; bill_type, bill_id and bill_mx_id are sent empty.
        Map<String, String> pas = initParams("ScanJianguanCode");
        pas.put("str_scan", str_scan);
        pas.put("bill_type", "");
        pas.put("erp_bill_no", AllSanpDate.ArrivalErp_jhysdh);
        pas.put("erp_zbh", AllSanpDate.ArrivalErp_zbh);
        pas.put("bill_id", "");
        pas.put("bill_mx_id", "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, final JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // A successful scan shows only a success toast and does not reload the
                        // list.
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            // On status 0 the message is read without a null check and shown only
                            // when it is not blank.
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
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
     * Saves the given shelf number for the row in ArrivalErp_zbh of the current bill.
     */
    private void setJhysmxEdit(final String erp_hjno) {
        Map<String, String> pas = initParams("JhysmxEdit");
        pas.put("erp_jhysdh", AllSanpDate.ArrivalErp_jhysdh);
        pas.put("erp_zbh", AllSanpDate.ArrivalErp_zbh);
        pas.put("erp_hjno",erp_hjno);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, final JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // On success the list goes back to page 1 and reloads in mode 2,
                            // keeping the current erp_spid filter, so the row shows its new shelf.
                            if(Datas.size()>0){
                                Datas.clear();
                            }
                            page=1;
                            JhysmxList("2",  erp_spid);
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                // A refusal with a message opens the shelf-number input again with
                                // request code bottomscan. Each new result comes back to this
                                // method through onActivityResult until the server accepts one.
                                AllSanpDate.CaptureActivityStr = "请输入货架编号";
                                if(((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("0")) {
                                    if (lacksPermissions(tab, ((Arrival) tab).mPermissions)) {
                                        ((Arrival) tab).newPermisson();//非默认蓝牙扫描枪模式--权限检查
                                    } else {
                                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                                        requestCemera(bottomscan, "tow");
                                    }
                                }
                                if(((Arrival)tab).QuerySingleField(((Arrival)tab).sp.getString("USER_NAME", ""), "BluetoothScanne").equals("1")) {
                                    Intent intent = new Intent(tab, ModifyInformationUsage3.class);
                                    intent.putExtra("text", "");
                                    intent.putExtra("hint", AllSanpDate.CaptureActivityStr);
                                    intent.putExtra("InputType", "TEXT");
                                    startActivityForResult(intent, bottomscan);
                                }
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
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
    public void onHiddenChanged(boolean hidden) {
        // Only delegates to the base fragment; showing or hiding the tab does not reload the list.
        super.onHiddenChanged(hidden);
    }
}
