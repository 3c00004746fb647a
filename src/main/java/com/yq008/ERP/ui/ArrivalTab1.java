/*
 * Fragment tab that pages the lines of one purchase acceptance list from the server, with
 * pull-to-refresh and load-more, and lets the user record a shelf number or a scanned code against
 * a line. JhysmxList posts the query and, by its listType argument, sends a message to the
 * handler, which turns the shared hashMaps into CategoriesData rows through SetData and hands them
 * to the adapter. The first reply (type 1) has to be handled before any other, because intview
 * builds the RecyclerView, adapter, item callbacks and refresh listeners only then. A fuzzy
 * product search (ErpSpList, then setErpSpList for later pages) fills a bottom popup; a pick
 * there, or a single hit, sets erp_spid and reloads the list filtered to that product. Scanner or
 * typed input comes back through onActivityResult, which sends it to setJhysmxEdit or
 * ScanJianguanCode depending on AllSanpDate.ArrivalListActivityType.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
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

public class ArrivalTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Reused as the row being built inside SetData; each loop pass assigns a new instance before
     * filling it, so between calls it just holds the last row added.
     */
    CategoriesData bigItem1 = null;
    private View v;
    //商品列表
    private RecyclerView recyclerView;
    /**
     * Created in intview; handler messages 2, 3 and 4 call replaceData on it, so they only work
     * after message 1 has run.
     */
    private CategoriesAdapter adapter;
    /**
     * Rows shown by the adapter. SetData appends to it, so messages 2 and 4 assign a fresh list
     * first while message 3 keeps it and grows it with the next page.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    ///接收传过来data 转换成json然后动态获取里面字段
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Floating button that reruns the last product search held in Inventory2PopuListStr.
     */
    private DragFloatActionButton ll_listshuaxin;
    /**
     * Raw data array of the latest list reply; set to an empty array when the server reports no
     * more rows.
     */
    private JSONArray data = new JSONArray();
    /**
     * Holds the inflated layout across onCreateView calls so the fragment reuses it instead of
     * inflating again while the view is still reachable.
     */
    protected WeakReference<View> mRootView;
    private TextView tv1, tv2;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Load-more gate for the main list: cleared when a page request starts and set again only by a
     * status 1 reply, so a second pull during a request, or after a status 0 reply, just ends the
     * footer animation.
     */
    boolean squareMore = true;
    /**
     * Page number sent with JhysmxList; reset to 1 by refresh, clear, shelf edits and product
     * picks, raised by one per load-more.
     */
    private int page = 1;
    private LinearLayout content;
    private TextView tvcontent;
    private BottomListview popuwindow;
    List<HashMap> Datas = new ArrayList<>();

    /**
     * Product filter for JhysmxList; empty lists every line of the bill, while a pick from the
     * search popup or a single search hit sets it.
     */
    private String erp_spid = "";

    /**
     * Last search text returned by the fuzzy search screen; while it is empty the refresh button
     * shows a prompt instead of searching.
     */
    private String Inventory2PopuListStr = "";

    /**
     * Product search hits, kept in the same order as SpNameList so a popup position indexes both.
     */
    List<HashMap> hashMapsData = null;
    private LinkedList<TransferSp_pckcData> TransferSp_pckcDatas = null;
    /**
     * Popup row texts, one per search hit, each made of eight fields joined by '$'.
     */
    private ArrayList<String> SpNameList = new ArrayList<>();

    /**
     * JSON array of all search hits loaded so far, grown in step with hashMapsData by
     * setErpSpList.
     */
    private JSONArray ALLdatas = null;
    /**
     * Load-more gate for the search popup, working like squareMore: false while a page request is
     * pending or after a status 0 reply.
     */
    private boolean msquareMore = false;
    /**
     * Host activity captured in onCreateView; the code casts it to Arrival throughout, so this tab
     * must be hosted by an Arrival.
     */
    public FragmentActivity tab;

    /**
     * Line id of the row last tapped in scan mode, sent as bill_mx_id by ScanJianguanCode.
     */
    private String id = "";

    /**
     * Applies list updates on the main thread by message code: 1 builds views and listeners, 2
     * replaces the rows, 3 appends a page, 4 replaces and then scrolls to the top through message
     * 5. Every message ends by choosing between the empty-state view and the list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            if (msg.what == 1) {
                try {
                    // Refresh and load-more listeners are installed only here, so pulling the list
                    // does nothing until the first reply has been handled.
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // A new list drops the old rows before SetData fills it from the latest
                    // hashMaps.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // contentList is kept, so SetData appends the new page after the rows already
                    // shown.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                try {
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);

                    // The scroll waits 500 ms on a worker thread and comes back as message 5, so
                    // moveToPosition runs after the replaced rows have had time to be laid out
                    // before it reads child views.
                    new Thread() {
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
            } else if (msg.what == 5) {
                moveToPosition(0);
            }

            // Runs after every message, 5 included, so content and recyclerView must already be
            // bound, which onCreateView and message 1 do. Example: a status 0 reply on page 1 with
            // type 2 or 4 leaves contentList empty, so tvcontent with the server message is shown
            // and the list hidden.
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

    // 判断app菜单是显示还是隐藏
    private boolean isAppMenuShow = false;


    /**
     * Inflates and binds the layout only when no cached root is alive, then starts the first list
     * load. When the cached view is reused it is first removed from its old parent, because
     * Android will not attach a view that still has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mRootView == null || mRootView.get() == null) {
            //获取服务器接口
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.arrivaltab, container, false);

            ScreenAdapterTools.getInstance().loadView(v);//调用APP提供的添加控件方法
            // The weak reference lets the cached layout be collected; if it is gone, the next
            // onCreateView inflates and loads everything again.
            mRootView = new WeakReference<View>(v);
            tab = this.getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            // The first request uses type 1 so its reply runs intview; erp_spid is still empty
            // here, so the whole bill is listed.
            JhysmxList("1", erp_spid);


        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();
    }


    //查询该单 采购验收列表
    private void JhysmxList(final String listType, String erp_spid) {
        // Builds the request for one page of lines. listType only travels into the callback to
        // choose the handler message: 1 initial build, 2 refresh, 3 append, 4 replace and scroll
        // to top.
        Map<String, String> pas;

        // Scan entry ("1") takes the endpoint, method name and value field from the Arrival host;
        // any other mode calls JhysmxList on AppAphUrl.URLApi with the bill number and the host's
        // upper_status.
        if (AllSanpDate.ArrivalListActivityType.equals("1")) {
            //扫描进入
            new ConfigUrl(((Arrival) tab).func_method_url);
            pas = initParams(((Arrival) tab).func_method);
            pas.put("func_value_field", ((Arrival) tab).func_value_field);
            pas.put("erp_spid", erp_spid);
            pas.put("page", page + "");
        } else {
            new ConfigUrl(AppAphUrl.URLApi);
            pas = initParams("JhysmxList");
            pas.put("page", page + "");
            pas.put("erp_jhysdh", AllSanpDate.ArrivalErp_jhysdh);
            pas.put("erp_spid", erp_spid);
            pas.put("upper_status", ((Arrival) tab).upper_status);
        }

        // The callback handles one reply; both the refresh and load-more animations are ended
        // first, whatever the outcome.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            //刷新或者加载更多，无论数据是否请求成功，都需要重置状态
                            swiperefreshlayout.finishRefresh();//刷新结束
                            swiperefreshlayout.finishLoadMore();//加载更多结束

                            // When Retstatus is true the reply is handed to Retstatustrue from the
                            // base class and the list is left as it is.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);

                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // status 1 means rows came back and more may follow, so the
                                // load-more gate reopens.
                                if (retvalue.getInt("status") == 1) {
                                    //有更多
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    // hashMaps is shared state: SetData reads it later when the
                                    // handler message is processed.
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                                    if (listType.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (listType.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (listType.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    } else if (listType.equals("4")) {
                                        handler.sendEmptyMessage(4);
                                    }
                                    setMoreDta(mrefreshfooter, true, "加载更多");
                                } else if (retvalue.getInt("status") == 0) {
                                    //无更多
                                    setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));

                                    // On the first page the server message, or a fixed no-data
                                    // text when the message is empty, goes into the empty-state
                                    // view; on later pages it is only toasted.
                                    if (retvalue.getString("msg") != null) {
                                        if (page == 1) {

                                            if (retvalue.getString("msg").equals("")) {
                                                tvcontent.setText("暂无数据！");
                                            } else {
                                                tvcontent.setText(retvalue.getString("msg"));
                                            }

                                        } else {
                                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }

                                    }
                                    // Empty arrays are still dispatched so the handler runs: for
                                    // type 3 nothing is appended and the shown rows stay, while
                                    // types 2 and 4 end with an empty list and the empty-state
                                    // view.
                                    data = new JSONArray();
                                    hashMaps = new ArrayList<>();
                                    if (listType.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (listType.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (listType.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    } else if (listType.equals("4")) {
                                        handler.sendEmptyMessage(4);
                                    }

                                } else {

                                    // Any other status shows a non-empty message and passes the
                                    // reply to ForcedExit; no handler message is sent, so the list
                                    // keeps its rows.
                                    if (retvalue.getString("msg") != null) {
                                        if (!retvalue.getString("msg").equals("")) {
                                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }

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

    //recycview 滚到指定位置
    public void moveToPosition(int position) {
        //获取第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        //获取最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Three cases by where the target lies: before the first visible child or after the last
        // one, smoothScrollToPosition brings it in; inside the visible range, the list scrolls by
        // that child's top. Example: first visible 4, last 9, target 6, so child index 6 - 4 = 2
        // is measured.
        if (position < firstItem) {
            //如果跳转到第一个可见View之前
            //smoothScrollToPosition 平滑展示
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //如果在屏幕中，则直接跳转到指定位置
            int movePosition = position - firstItem;
            // getChildAt takes an index among attached children rather than an adapter position,
            // hence the subtraction of firstItem.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //如果在最后一个可见View之后
            recyclerView.smoothScrollToPosition(position);

        }

    }


    /**
     * 设置刷新监听器
     */

    private void setRefreshListener() {
        //下拉刷新


        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 with type 2, so the rows are replaced rather than
                // appended.
                page = 1;
                JhysmxList("2", erp_spid);
            }
        });


        //上拉加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: page 1 came back with status 1, so squareMore is true; a pull clears
                // it, asks for page 2 with type 3, and only a status 1 reply for page 2 opens the
                // gate again.
                if (squareMore) {
                    //有更多
                    squareMore = false;
                    page++;
                    JhysmxList("3", erp_spid);
                } else {
                    //没有更多数据了
                    swiperefreshlayout.finishLoadMore();//加载更多结束
                }
            }
        });

    }




    /**
     * Turns each map in hashMaps into a CategoriesData row and appends it to contentList; a
     * missing key becomes an empty string for each field read here. Because it appends, calling it
     * again on the same hashMaps without resetting contentList doubles the rows.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {


            bigItem1 = new CategoriesData();

            bigItem1.viewType = 23;

            // In scan mode the row shows its button and carries scan_num; other modes hide the
            // button and leave scan_num unset.
            if (AllSanpDate.ArrivalListActivityType.equals("1")) {
                //扫描进入
                bigItem1.showbutton = true;
                bigItem1.scan_num = hashMaps.get(i).get("scan_num") != null ? hashMaps.get(i).get("scan_num").toString() : "";
                bigItem1.erp_zbh = hashMaps.get(i).get("erp_zbh") != null ? hashMaps.get(i).get("erp_zbh").toString() : "";
            } else {
                bigItem1.showbutton = false;
            }


            if (hashMaps.get(i).get("id") != null) {
                bigItem1.id = hashMaps.get(i).get("id").toString();
            } else {
                bigItem1.id = "";
            }
            if (hashMaps.get(i).get("erp_spid") != null) {
                bigItem1.erp_spid = hashMaps.get(i).get("erp_spid").toString();
            } else {
                bigItem1.erp_spid = "";
            }
            if (hashMaps.get(i).get("sp_no") != null) {
                bigItem1.sp_no = hashMaps.get(i).get("sp_no").toString();
            } else {
                bigItem1.sp_no = "";
            }
            if (hashMaps.get(i).get("sp_pzwh") != null) {
                bigItem1.sp_pzwh = hashMaps.get(i).get("sp_pzwh").toString();
            } else {
                bigItem1.sp_pzwh = "";
            }

            if (hashMaps.get(i).get("sp_name") != null) {
                bigItem1.sp_name = hashMaps.get(i).get("sp_name").toString();
            } else {
                bigItem1.sp_name = "";
            }
            if (hashMaps.get(i).get("sp_tymc") != null) {
                bigItem1.sp_tymc = hashMaps.get(i).get("sp_tymc").toString();
            } else {
                bigItem1.sp_tymc = "";
            }
            if (hashMaps.get(i).get("manufactor") != null) {
                bigItem1.manufactor = hashMaps.get(i).get("manufactor").toString();
            } else {
                bigItem1.manufactor = "";
            }
            if (hashMaps.get(i).get("sp_gg") != null) {
                bigItem1.sp_gg = hashMaps.get(i).get("sp_gg").toString();
            } else {
                bigItem1.sp_gg = "";
            }
            if (hashMaps.get(i).get("sp_unit") != null) {
                bigItem1.sp_unit = hashMaps.get(i).get("sp_unit").toString();
            } else {
                bigItem1.sp_unit = "";
            }
            if (hashMaps.get(i).get("erp_hwname") != null) {
                bigItem1.erp_hwname = hashMaps.get(i).get("erp_hwname").toString();
            } else {
                bigItem1.erp_hwname = "";
            }
            if (hashMaps.get(i).get("erp_hjname") != null) {
                bigItem1.erp_hjname = hashMaps.get(i).get("erp_hjname").toString();
            } else {
                bigItem1.erp_hjname = "";
            }
            if (hashMaps.get(i).get("sp_pch") != null) {
                bigItem1.sp_pch = hashMaps.get(i).get("sp_pch").toString();
            } else {
                bigItem1.sp_pch = "";
            }
            if (hashMaps.get(i).get("sp_num") != null) {
                bigItem1.sp_num = hashMaps.get(i).get("sp_num").toString();
            } else {
                bigItem1.sp_num = "";
            }
            // erp_zbh is read again here in every mode, after the scan-mode branch, so both modes
            // end with the same value.
            if (hashMaps.get(i).get("erp_zbh") != null) {
                bigItem1.erp_zbh = hashMaps.get(i).get("erp_zbh").toString();
            } else {
                bigItem1.erp_zbh = "";
            }

            // Rows keep the server order, so adapter positions match contentList indexes used by
            // the click callbacks.
            contentList.add(bigItem1);
        }
    }


    /**
     * Binds the list views and click listeners, builds the first rows from hashMaps and wires the
     * adapter's three item callbacks and the host's tab1handler. Called only from handler message
     * 1.
     */
    private void intview() throws JSONException {

        recyclerView = v.findViewById(R.id.recyclerView);
        tv1 = v.findViewById(R.id.tv1);
        tv2 = v.findViewById(R.id.tv2);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);

        ll_listshuaxin = v.findViewById(R.id.ll_listshuaxin);
        ll_listshuaxin.setOnClickListener(this);

        // Rows are built before the adapter exists, so the first replaceData already has the first
        // page.
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // setData and replaceData receive the same contentList here; later messages pass a new or
        // grown list through replaceData.
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // Next and Tow clicks share one flow: remember the row, then ask for a shelf number either
        // by camera scan (BluetoothScanne "0", after a permission check) or by typed input
        // (BluetoothScanne "1"). Both use request code bottomscan, and onActivityResult routes the
        // answer by mode.
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {

                if (AllSanpDate.ArrivalListActivityType.equals("1")) {
                    //扫描进入
                    id = contentList.get(i).id;
                }

                // The row's erp_zbh goes into AllSanpDate, where setJhysmxEdit and
                // ScanJianguanCode read it when the answer returns.
                AllSanpDate.ArrivalErp_zbh = contentList.get(i).erp_zbh;

                AllSanpDate.CaptureActivityStr = "请输入货架编号";
                // The setting is read separately for each branch; a value other than "0" or "1"
                // opens nothing.
                if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("0")) {
                    // When permissions are missing the host asks for them and no scan starts, so
                    // the user has to tap again.
                    if (lacksPermissions(tab, ((Arrival) tab).mPermissions)) {
                        ((Arrival) tab).newPermisson();
                    } else {
                        //启动并携带请求代码，条形码界面
                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                        requestCemera(bottomscan, "tow");
                    }

                }

                if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("1")) {
                    Intent intent = new Intent(tab, ModifyInformationUsage3.class);
                    intent.putExtra("text", "");
                    intent.putExtra("hint", AllSanpDate.CaptureActivityStr);
                    intent.putExtra("InputType", "TEXT");
                    startActivityForResult(intent, bottomscan);
                }


            }
        });


        // Opens the detail screen for the tapped row, passing its product id and erp_zbh through
        // AllSanpDate rather than through the intent.
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String order_id) {
                AllSanpDate.ArrivalDetailedErp_spid = contentList.get(i).erp_spid;
                AllSanpDate.ArrivalDetailederp_zbh = contentList.get(i).erp_zbh;
                Intent intent = new Intent(tab, ArrivalDetailed.class);
                startActivityForResult(intent, 100);
            }
        });


        // Same steps as the next-click callback above, so a change to one flow usually belongs in
        // both.
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String order_id) {
                if (AllSanpDate.ArrivalListActivityType.equals("1")) {
                    //扫描进入
                    id = contentList.get(i).id;
                }

                AllSanpDate.ArrivalErp_zbh = contentList.get(i).erp_zbh;

                AllSanpDate.CaptureActivityStr = "请输入货架编号";
                if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("0")) {
                    if (lacksPermissions(tab, ((Arrival) tab).mPermissions)) {
                        ((Arrival) tab).newPermisson();
                    } else {
                        //启动并携带请求代码，条形码界面
                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                        requestCemera(bottomscan, "tow");
                    }

                }

                if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("1")) {
                    Intent intent = new Intent(tab, ModifyInformationUsage3.class);
                    intent.putExtra("text", "");
                    intent.putExtra("hint", AllSanpDate.CaptureActivityStr);
                    intent.putExtra("InputType", "TEXT");
                    startActivityForResult(intent, bottomscan);
                }

            }
        });


        // The host's tab1handler is replaced only when it already holds one. Message 0 clears the
        // rows through handler message 2 with an empty hashMaps, 1 reloads page 1 with the current
        // filter, and 2 opens the camera scanner for a shelf number.
        if (((Arrival) tab).tab1handler != null) {
            ((Arrival) tab).tab1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        // With hashMaps empty, message 2 builds an empty contentList, which shows
                        // the empty-state view.
                        hashMaps = new ArrayList<>();
                        handler.sendEmptyMessage(2);
                    } else if (msg.what == 1) {
                        page = 1;
                        JhysmxList("2", erp_spid);
                    } else if (msg.what == 2) {
                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                        requestCemera(bottomscan, "tow");
                    }

                    super.handleMessage(msg);
                }
            };
        }


    }


    /**
     * This tab hands no dialog to the base class.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1://模糊查找

                // isFastDoubleClick filters quick repeated taps per view id.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv1)) {
                    // The hint text reaches the scanner or input screen through AllSanpDate and
                    // the intent; the answer comes back with request code bottomscan2 and starts a
                    // product search.
                    AllSanpDate.CaptureActivityStr = "模糊查找：编号/名称/批准文号/条码/助记码";
                    if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("0")) {
                        if (lacksPermissions(tab, ((Arrival) tab).mPermissions)) {
                            ((Arrival) tab).newPermisson();
                        } else {
                            //启动并携带请求代码，条形码界面
                            AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                            requestCemera(bottomscan2, "tow");
                        }

                    }

                    if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("1")) {
                        Intent i = new Intent(tab, ModifyInformationUsage3.class);
                        i.putExtra("text", "");
                        i.putExtra("hint", AllSanpDate.CaptureActivityStr);
                        i.putExtra("InputType", "TEXT");
                        startActivityForResult(i, bottomscan2);
                    }
                }


                break;
            case R.id.tv2://清空查询

                // Clearing drops the product filter and reloads page 1 with type 4, which replaces
                // the rows and scrolls to the top.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv2)) {
                    erp_spid = "";
                    page = 1;
                    Datas.clear();
                    JhysmxList("4", erp_spid);
                }

                break;
            case R.id.ll_listshuaxin:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_listshuaxin)) {
                    // Reruns the previous search; without one there is nothing to repeat, so a
                    // prompt is shown.
                    if (Inventory2PopuListStr.equals("")) {
                        BToast.showText(tab, "请先查找商品", AllSanpDate.BToastTime, "no");
                    } else {
                        ClearData();
                    }

                }


                break;

            default:
                break;
        }
    }

    /**
     * Empties the search state (batch list, popup texts, search rows), resets the popup page to 1
     * and searches again with the stored text. Clearing first matters because SpNameList is only
     * ever added to by the search replies.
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


    /**
     * Fetches the first page of products matching sp_query, with stock and batch data. The reply
     * takes one of three paths by hit count: more than one fills SpNameList and opens the popup,
     * exactly one filters the list to that product directly, none changes nothing.
     */
    private void ErpSpList(String sp_query) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_kcsl", "1");//是否加载库存数量 1加载 0不加载
        params.put("sp_query", sp_query);//id/no/tym/zjm/name
        params.put("is_kcpc", "1");//是否加载批次 1加载 0不加载
        params.put("page", "1");
        params.put("is_notzero", "1");
        params.put("company_id", Company.company_id);

        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            @RequiresApi(api = 19)
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {


                            // Opens popup load-more, which setErpSpList uses for the following
                            // pages.
                            msquareMore = true;

                            if (ALLdatas != null) {
                                if (ALLdatas.length() > 0) {
                                    ALLdatas = new JSONArray("[]");
                                }
                            }
                            // ALLdatas and hashMapsData are replaced by this page; setErpSpList
                            // later appends to both.
                            ALLdatas = retvalue.getJSONArray("data");
                            hashMapsData = JSON.parseArray(ALLdatas.toString(), HashMap.class);

                            //批次数据
                            if (hashMapsData.size() > 1) {
                                for (int i = 0; i < hashMapsData.size(); i++) {
                                    String sp_name = "fake";
                                    String manufactor = "fake";
                                    String sp_gg = "fake";
                                    String sp_cd = "fake";
                                    String sp_price_lsj = "fake";
                                    String sp_pckc = "fake";
                                    String sp_no = "fake";
                                    String kcsl = "fake";

                                    if (hashMapsData.get(i).get("sp_name") != null) {
                                        if (!hashMapsData.get(i).get("sp_name").toString().equals("")) {
                                            sp_name = hashMapsData.get(i).get("sp_name").toString();
                                        }
                                    }
                                    if (hashMapsData.get(i).get("manufactor") != null) {
                                        if (!hashMapsData.get(i).get("manufactor").toString().equals("")) {
                                            manufactor = hashMapsData.get(i).get("manufactor").toString();
                                        }
                                    }
                                    if (hashMapsData.get(i).get("sp_gg") != null) {
                                        if (!hashMapsData.get(i).get("sp_gg").toString().equals("")) {
                                            sp_gg = hashMapsData.get(i).get("sp_gg").toString();
                                        }
                                    }
                                    if (hashMapsData.get(i).get("sp_cd") != null) {
                                        if (!hashMapsData.get(i).get("sp_cd").toString().equals("")) {
                                            sp_cd = hashMapsData.get(i).get("sp_cd").toString();
                                        }
                                    }
                                    if (hashMapsData.get(i).get("sp_price_lsj") != null) {
                                        if (!hashMapsData.get(i).get("sp_price_lsj").toString().equals("")) {
                                            sp_price_lsj = hashMapsData.get(i).get("sp_price_lsj").toString();
                                        }
                                    }

                                    if (hashMapsData.get(i).get("sp_pckc") != null) {
                                        if (hashMapsData.get(i).get("sp_pckc").toString().equals("[]")) {
                                            sp_pckc = "0";
                                        } else {
                                            sp_pckc = "1";
                                        }
                                    }

                                    if (hashMapsData.get(i).get("sp_no") != null) {
                                        if (!hashMapsData.get(i).get("sp_no").toString().equals("")) {
                                            sp_no = hashMapsData.get(i).get("sp_no").toString();
                                        }
                                    }

                                    if (hashMapsData.get(i).get("kcsl") != null) {
                                        if (!hashMapsData.get(i).get("kcsl").toString().equals("")) {
                                            kcsl = hashMapsData.get(i).get("kcsl").toString();
                                        }
                                    }

                                    SpNameList.add(sp_name + "$" + manufactor + "$" + sp_gg + "$" + sp_cd + "$" + sp_price_lsj + "$"+sp_pckc+"$"+sp_no+"$"+kcsl);
                                }
                                // The popup opens once, after every text of this page has been
                                // added.
                                ShowPopu();
                            }


                            // A single hit skips the popup: its erp_spid, or an empty filter if it
                            // has none, drives a type 4 reload.
                            if (hashMapsData.size() == 1) {
                                //直接显示
                                if (hashMapsData.get(0).get("erp_spid") != null) {
                                    erp_spid = hashMapsData.get(0).get("erp_spid").toString();
                                } else {
                                    erp_spid = "";
                                }

                                if (Datas.size() > 0) {
                                    Datas.clear();
                                }
                                page = 1;
                                JhysmxList("4", erp_spid);
                            }


                            if (hashMapsData.size() < 1) {
                                //已到最后

                            }


                        } else if (retvalue.getInt("status") == 0) {
                            // status 0 only shows the message; msquareMore keeps its previous
                            // value.
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {

                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }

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
     * Opens a new BottomListview at the bottom of the host's ll_main with the current SpNameList.
     * A tapped position indexes hashMapsData, which holds the same hits in the same order, and
     * reloads the list filtered to that product with type 4. Refresh and load-more listeners are
     * attached on each opening because each call creates a new popup.
     */
    private void ShowPopu() {
        popuwindow = new BottomListview(tab, SpNameList,"Transfer");
        popuwindow.showAtLocation((View) tab.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        if (SpNameList.size() > 0) {
            popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                @Override
                public void onPopupWindowItemClick(int position) {

                    // erp_spid is cleared first so a hit without erp_spid removes the filter
                    // rather than keeping the previous product.
                    erp_spid = "";

                    if (hashMapsData.get(position).get("erp_spid") != null) {
                        erp_spid = hashMapsData.get(position).get("erp_spid").toString();
                    }
                    if (Datas.size() > 0) {
                        Datas.clear();
                    }
                    page = 1;
                    JhysmxList("4", erp_spid);
                }
            });

        }
        msetRefreshListener();

        msetLoadMore();

    }

    /**
     * Popup pull-to-refresh empties all three parallel stores and reloads from page 1 through
     * setErpSpList, which appends; starting from empty keeps positions in hashMapsData and
     * SpNameList aligned.
     */
    private void msetRefreshListener() {
        //下拉刷新
        popuwindow.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @RequiresApi(api = 19)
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
     * Detects the end of the popup list: onScroll marks isLastRow when the last item is visible,
     * and the next idle state asks for the next page if msquareMore allows. Example: 20 items,
     * first visible 12, 8 visible, so 12 + 8 = 20 marks the end.
     */
    void msetLoadMore() {
        //上拉加载  popuwindow


        popuwindow.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;

            /**
             * scrollState:int(状态值)
             *      0:表示已经停止
             *      1:表示开始滚动
             *      2:已经由用户开始滑动
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading waits for scrolling to stop, so a fling past the end triggers one
                // request rather than one per scroll event.
                if (isLastRow && scrollState == SCROLL_STATE_IDLE) {
                    Log.e("squareMore", "判断更多");
                    if (msquareMore) {
                        Log.e("squareMore", "加载更多");
                        msquareMore = false;
                        // The shared page counter in AllSanpDate is raised before the request;
                        // ClearData and popup refresh set it back to 1.
                        AllSanpDate.BottomListviewPage += 1;
                        setErpSpList(Inventory2PopuListStr, AllSanpDate.BottomListviewPage);

                    }

                    // Reset so a later idle state that did not reach the end again does not load.
                    isLastRow = false;

                }
            }

            /**
             * firstVisibleItem:int(视图中显示的第一项的索引)
             *
             * visibleItemCount:int(在视图中显示的项目数)
             *
             * totalItemCount:int(构成ListView的项目总数)
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("VisibleItem", firstVisibleItem + "^^^^" + visibleItemCount + "^^^^^" + totalItemCount);

                //最后的可视
                int lastVisiblePosition = view.getLastVisiblePosition();

                //第一个可视
                int firstVisiblePosition = view.getFirstVisiblePosition();
                Log.e("lastVisiblePosition", "" + lastVisiblePosition);
                Log.e("firstVisiblePosition", "" + firstVisiblePosition);
                // totalItemCount > 0 keeps an empty list from counting as scrolled to the end,
                // since 0 + 0 equals 0.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
                    isLastRow = true;
                }
            }
        });

    }


    /**
     * Fetches one popup page and appends its hits to ALLdatas, hashMapsData and SpNameList in the
     * same order, then redraws the popup. Used for popup refresh (page 1 after everything was
     * cleared) and for load-more (the next page).
     */
    private void setErpSpList(String sp_query, final int pageNo) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_kcsl", "1");//是否加载库存数量 1加载 0不加载
        params.put("sp_query", sp_query);//id/no/tym/zjm/name
        params.put("is_kcpc", "1");//是否加载批次 1加载 0不加载
        params.put("page", pageNo + "");
        params.put("is_notzero", "1");
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    //刷新或者加载更多，无论数据是否请求成功，都需要重置状态
                    popuwindow.swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // status 1 reopens load-more even when the page is empty, so another
                        // scroll to the end asks for the page after it.
                        if (retvalue.getInt("status") == 1) {
                            //有更多
                            msquareMore = true;

                            JSONArray data = retvalue.getJSONArray("data");

                            List<HashMap> mhashMapsData = JSON.parseArray(data.toString(), HashMap.class);


                            //批次数据
                            if (mhashMapsData.size() > 0) {
                                //合并所有数据，因为上拉加载更多后，原来listview中没有所有所有的数据了
                                for (int i = 0; i < mhashMapsData.size(); i++) {
                                    // Indices continue after the existing rows because
                                    // hashMapsData has not grown yet during this loop. Example: 10
                                    // rows held and 5 new, so the new entries go to indices 10
                                    // through 14.
                                    ALLdatas.put(hashMapsData.size() + i, data.get(i));
                                }

                                //将刷新或加载更多的数据添加到listview的数据模型中
                                for (int i = 0; i < mhashMapsData.size(); i++) {
                                    // The map and its popup text are added together so a popup
                                    // position keeps pointing at the matching map.
                                    hashMapsData.add(mhashMapsData.get(i));


                                    String sp_name = "fake";
                                    String manufactor = "fake";
                                    String sp_gg = "fake";
                                    String sp_cd = "fake";
                                    String sp_price_lsj = "fake";
                                    String sp_pckc = "fake";
                                    String sp_no = "fake";
                                    String kcsl = "fake";

                                    if (mhashMapsData.get(i).get("sp_name") != null) {
                                        if (!mhashMapsData.get(i).get("sp_name").toString().equals("")) {
                                            sp_name = mhashMapsData.get(i).get("sp_name").toString();
                                        }
                                    }
                                    if (mhashMapsData.get(i).get("manufactor") != null) {
                                        if (!mhashMapsData.get(i).get("manufactor").toString().equals("")) {
                                            manufactor = mhashMapsData.get(i).get("manufactor").toString();
                                        }
                                    }
                                    if (mhashMapsData.get(i).get("sp_gg") != null) {
                                        if (!mhashMapsData.get(i).get("sp_gg").toString().equals("")) {
                                            sp_gg = mhashMapsData.get(i).get("sp_gg").toString();
                                        }
                                    }
                                    if (mhashMapsData.get(i).get("sp_cd") != null) {
                                        if (!mhashMapsData.get(i).get("sp_cd").toString().equals("")) {
                                            sp_cd = mhashMapsData.get(i).get("sp_cd").toString();
                                        }
                                    }
                                    if (mhashMapsData.get(i).get("sp_price_lsj") != null) {
                                        if (!mhashMapsData.get(i).get("sp_price_lsj").toString().equals("")) {
                                            sp_price_lsj = mhashMapsData.get(i).get("sp_price_lsj").toString();
                                        }
                                    }

                                    if (mhashMapsData.get(i).get("sp_pckc") != null) {
                                        if (mhashMapsData.get(i).get("sp_pckc").toString().equals("[]")) {
                                            sp_pckc = "0";
                                        } else {
                                            sp_pckc = "1";
                                        }
                                    }

                                    if (mhashMapsData.get(i).get("sp_no") != null) {
                                        if (!mhashMapsData.get(i).get("sp_no").toString().equals("")) {
                                            sp_no = mhashMapsData.get(i).get("sp_no").toString();
                                        }
                                    }

                                    if (mhashMapsData.get(i).get("kcsl") != null) {
                                        if (!mhashMapsData.get(i).get("kcsl").toString().equals("")) {
                                            kcsl = mhashMapsData.get(i).get("kcsl").toString();
                                        }
                                    }

                                    SpNameList.add(sp_name + "$" + manufactor + "$" + sp_gg + "$" + sp_cd + "$" + sp_price_lsj + "$"+sp_pckc+"$"+sp_no+"$"+kcsl);

                                }

                                //将更新后的数据通知popuwindow刷新数据
                                PopuwindowNotifyDataSetChangedAdapter();
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            // status 0 leaves msquareMore false, so scrolling no longer requests
                            // pages until a refresh.
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {

                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }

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

    //通知pcpucwindow修改界面
    private void PopuwindowNotifyDataSetChangedAdapter() {
        // Posts the redraw to the UI thread; the popup adapter is given SpNameList again and told
        // to redraw.
        tab.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //通知pcpucwindow修改界面
                popuwindow.adapter.setData(SpNameList);
                popuwindow.adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 回调请求
     * @param requestCode:请求码，即调用startActivityForResult()传递过去的值
     * @param resultCode:结果码，结果码用于标识返回数据来自哪个新Activity
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // bottomscan2 carries search text: the camera flow returns it in the "result" extra, the
        // typed flow in "data". A non-empty value becomes Inventory2PopuListStr and a fresh search
        // starts through ClearData.
        if (requestCode == bottomscan2) {
            //模糊查找返回来后直接查询
            if (data != null) {
                if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("0")) {
                    if (!data.getStringExtra("result").equals("")) {
                        Inventory2PopuListStr = data.getStringExtra("result").toString();
                        ClearData();
                    }
                }

                if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("1")) {
                    if (!data.getStringExtra("data").equals("")) {
                        Inventory2PopuListStr = data.getStringExtra("data").toString();
                        ClearData();
                    }
                }
            }

        }

        // bottomscan carries the answer for the tapped row: in mode "0" it is a shelf number sent
        // by setJhysmxEdit, in mode "1" a scanned code sent by ScanJianguanCode. The camera result
        // is passed on as returned, while an empty typed result is skipped.
        if (requestCode == bottomscan) {

            if (data != null) {
                if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("0")) {

                    String content = data.getStringExtra("result");

                    if(AllSanpDate.ArrivalListActivityType.equals("0")){
                        setJhysmxEdit(content);
                    }else if(AllSanpDate.ArrivalListActivityType.equals("1")){
                        ScanJianguanCode(content);
                    }
                }

                if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("1")) {
                    if (!data.getStringExtra("data").equals("")) {
                        String content = data.getStringExtra("data").toString();

                        if(AllSanpDate.ArrivalListActivityType.equals("0")){
                            setJhysmxEdit(content);
                        }else if(AllSanpDate.ArrivalListActivityType.equals("1")){
                            ScanJianguanCode(content);
                        }
                    }
                }

            }
        }

    }

    //扫描进入设置接口
    private void ScanJianguanCode(String str_scan) {

        // Sends the scanned text with the bill type, bill number, bill id and row erp_zbh held in
        // AllSanpDate, plus the row id stored by the last item click. The list is not reloaded;
        // the reply only shows a toast, or is passed to ForcedExit for that status.
        Map<String, String> pas = initParams("ScanJianguanCode");
        pas.put("str_scan", str_scan);
        pas.put("bill_type",AllSanpDate.ArrivalErp_bill_type);
        pas.put("erp_bill_no", AllSanpDate.ArrivalErp_jhysdh);//该单号
        pas.put("erp_zbh", AllSanpDate.ArrivalErp_zbh);
        pas.put("bill_id", AllSanpDate.ArrivalErp_id);
        pas.put("bill_mx_id", id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }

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


    //采购验收明细表编辑接口
    private void setJhysmxEdit(String erp_hjno) {
        // Saves a shelf number for the row named by AllSanpDate.ArrivalErp_zbh on the current
        // bill.
        Map<String, String> pas = initParams("JhysmxEdit");
        pas.put("erp_jhysdh", AllSanpDate.ArrivalErp_jhysdh);
        pas.put("erp_zbh", AllSanpDate.ArrivalErp_zbh);
        pas.put("erp_hjno", erp_hjno);


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success page 1 reloads with type 2 and the current filter, so the
                        // edited row shows its new data.
                        if (retvalue.getInt("status") == 1) {
                            if (Datas.size() > 0) {
                                Datas.clear();
                            }
                            page = 1;
                            JhysmxList("2",erp_spid);
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            // On a non-empty failure message the same input screen opens again
                            // with request code bottomscan, so the user can retry at once; the
                            // message is toasted as well.
                            if (!retvalue.getString("msg").equals("")) {
                                AllSanpDate.CaptureActivityStr = "请输入货架编号";
                                if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("0")) {
                                    if (lacksPermissions(tab, ((Arrival) tab).mPermissions)) {
                                        ((Arrival) tab).newPermisson();
                                    } else {
                                        //启动并携带请求代码，条形码界面
                                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                                        requestCemera(bottomscan, "tow");
                                    }

                                }

                                if ((((Arrival) tab).QuerySingleField(((Arrival) tab).sp.getString("USER_NAME", ""), "BluetoothScanne")).equals("1")) {
                                    Intent intent = new Intent(tab, ModifyInformationUsage3.class);
                                    intent.putExtra("text", "");
                                    intent.putExtra("hint", AllSanpDate.CaptureActivityStr);
                                    intent.putExtra("InputType", "TEXT");
                                    startActivityForResult(intent, bottomscan);
                                }

                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }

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
        // Only passes the change to the base class; nothing here reloads when the tab is shown
        // again.
        super.onHiddenChanged(hidden);
    }
}
