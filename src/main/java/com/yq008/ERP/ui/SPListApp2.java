/*
 * Shows a paged product list loaded from a server method, URL and field group read from
 * AllSanpDate when the screen is created. onCreate records a sort-filter entry, registers a
 * broadcast receiver and requests the first page. Each response fills hashMaps, data and the
 * poster arrays, then posts a Handler message chosen by load type: 1 builds the views and refresh
 * listeners, 2 rebuilds listData from scratch, and 3 appends the next page. Both a vertical list
 * adapter and a two-column staggered grid adapter read listData, and ll_img switches between them.
 * A tap either stores a product summary in ChatInterfaceData and closes the screen, or copies the
 * item's func fields into AllSanpDate and opens its details. back() clears the shared AllSanpDate
 * selection state before finishing with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.SPListPopuData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RecyclerScrollView3;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handling for back, the layout toggle and the filter button is routed through the single
 * onClick switch below.
 */
public class SPListApp2 extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private TextView tvmsg;
    private RelativeLayout rl_banner;

    //下拉刷新、加载更多
    private com.scwang.smartrefresh.layout.SmartRefreshLayout SmartRefreshLayout, SmartRefreshLayout2;
    /**
     * Load-more footer whose enabled state and text are set through setMoreDta after each
     * response.
     */
    private MRefreshFooter mrefreshfooter;
    //是否加载更多
    boolean squareMore = false;

    private LinearLayout lltop;
    //搜索
    private ClearWriteEditText et;
    private LinearLayout ll_img;
    private LinearLayout ll_img1;
    private ImageView img;
    private TextView tv1, tv2;

    private BannerView bannerview;
    /**
     * Banner entries, rebuilt from hashMapsdata_poster on every AddBanner call.
     */
    private List<BannerBean1> mListForB;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private RecyclerScrollView3 scrollview;
    private RecyclerView recyclerViewsp1;
    private RecyclerView recyclerViewsp2;
    /**
     * spListAdapter drives the vertical list and spListAdapter2 drives the staggered grid. Each is
     * created lazily on first use and then only gets replaceData calls.
     */
    private SPListAdapter spListAdapter, spListAdapter2;
    /**
     * Rows currently shown. A load of type 2 replaces this list, a load of type 3 appends to it,
     * and intdata_ rebuilds it when the layout is switched.
     */
    public List<SPListData2> listData = new ArrayList<>();
    /**
     * Rows of the latest response as maps. The row at index i here is the same row as index i of
     * data, and intdata depends on that to read name_33 and func_value_field from data.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    JSONArray data = new JSONArray();
    /**
     * Poster entries of the latest response, which AddBanner turns into banner images.
     */
    JSONArray data_poster = new JSONArray();
    List<HashMap> hashMapsdata_poster = new ArrayList<>();
    /**
     * One-based page number sent with every request. Search, pull-to-refresh and the filter
     * broadcast reset it to 1, and load-more increments it.
     */
    private int page = 1;
    /**
     * Kept in step with the search box by the TextWatcher, so a refresh or load-more also filters
     * by whatever text is currently typed.
     */
    private String sp_query = "";
    /**
     * Layout mode. A value of 3 means the vertical list with item viewType 5, and 1 means the
     * staggered grid with viewType 6.
     */
    private int SPListstrimg = 3;


    /**
     * count_all and count are shown in tv2 and tv1. On load type 3, count adds the new page's
     * count to the running total. For example, pages of 10 and then 8 items show 18.
     */
    private int count_all = 0;
    private int count = 0;
    /**
     * JSON form of the selected sort ids. It is sent only when func_value_field is empty and no
     * company id is set.
     */
    String sort_list;

    /**
     * Copied once from AllSanpDate in onCreate. Item taps later overwrite the AllSanpDate values
     * for the next screen but leave these fields as they were.
     */
    private String func_method;
    private String func_method_url;
    private String func_value_field;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splistapp2);
//       是否修全面屏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        TabActivityActivityData.AddActivity(this);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvmsg = (TextView) findViewById(R.id.tvmsg);
        rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
        SmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // The outer layout only pulls to refresh and the inner one only loads more, so each
        // gesture reaches exactly one listener.
        SmartRefreshLayout.setEnableLoadMore(false);
        SmartRefreshLayout2 = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout2);
        SmartRefreshLayout2.setEnableRefresh(false);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        // Builds one filter entry, with the top tab position as the big sort and SPListData.id as
        // its only small sort, and appends it to the global AllSPListPopuDataList.
        SPListPopuData bigbean = new SPListPopuData();
        List<SPListPopuData.ListBean> smalllist = new ArrayList<>();
        SPListPopuData.ListBean leftlistBean = new SPListPopuData.ListBean();
        bigbean.bigSortId = AllSanpDate.Tab5TopPoitionId;
        leftlistBean.smallSortId = SPListData.id;

        smalllist.add(leftlistBean);
        bigbean.list = smalllist;
        AllSanpDate.AllSPListPopuDataList.add(bigbean);
        // The first request uses sort_id2. A filter broadcast later switches to sort_id.
        sort_list = AbActivityMinaService.listtoJson(SPListData.sort_id2);

        // This receiver is unregistered in onDestroy, so the two calls must stay paired.
        IntentFilter mFilter = new IntentFilter("jason.broadcast.action");
        registerReceiver(broadcastReceiver, mFilter);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;
        // No list views are set up yet. Handler message 1 builds them only after this first
        // response has filled hashMaps and data.
        ErpSpList("1");
    }

    /**
     * Posts one list request. loadType "1" is the first load, "2" replaces the list (search,
     * refresh, filter broadcast), and "3" fetches the next page. The result always comes back
     * through the Handler with the same number.
     */
    private void ErpSpList(final String loadType) {
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method); //取出公共参数
        // Parameters are chosen in this order: a non-empty func_value_field alone, else a
        // company-scoped formal list when SPListApp2Companyid is set, else the platform-verified
        // list filtered by sort_list.
        if (func_value_field.equals("")) {
            if (!AllSanpDate.SPListApp2Companyid.equals("")) {
                pas.put("company_id", AllSanpDate.SPListApp2Companyid);//企业id
                pas.put("is_formal", "1");
                pas.put("list_type", "2072");
            } else {
                pas.put("list_type", "2072");
                pas.put("is_plat_verify", "1");
                pas.put("is_plat", "1");
                pas.put("is_formal", "1");
                pas.put("sort_list", sort_list);
            }
        } else {
            pas.put("func_value_field", func_value_field);
        }
        pas.put("page", "" + page);
        pas.put("sp_query", sp_query);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are finished on every successful reply, whichever gesture
                    // started the request.
                    SmartRefreshLayout.finishRefresh();
                    SmartRefreshLayout2.finishLoadMore();
                    // When Retstatus accepts the reply, Retstatustrue handles it completely and
                    // the retvalue branches below are skipped.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 carries data, status 0 carries a message plus possibly empty
                        // data, and any other status leads to ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            tvmsg.setVisibility(View.GONE);
                            count_all = retvalue.getInt("count_all");
                            if (loadType.equals("3")) {
                                count = retvalue.getInt("count") + count;
                            } else {
                                count = retvalue.getInt("count");
                            }
                            // Re-arms load-more. onLoadMore clears this flag before each request,
                            // so only one page request runs at a time.
                            squareMore = true;//是否加载更多
                            data = retvalue.getJSONArray("data");
                            // The rows are kept twice: as maps for simple string fields and as the
                            // org.json array for the nested name_33 and func_value_field values.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            data_poster = retvalue.getJSONArray("data_poster");
                            hashMapsdata_poster = com.alibaba.fastjson.JSON.parseArray(data_poster.toString(), HashMap.class);
                            tv1.setText("" + count);
                            tv2.setText("" + count_all);
                            setMoreDta(mrefreshfooter, true, "加载更多");
                            // The reply is handed to the Handler by load type, so the list is
                            // built in handleMessage rather than in this callback.
                            if (loadType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (loadType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if (loadType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                tvmsg.setVisibility(View.VISIBLE);
                                tvmsg.setText(retvalue.getString("msg"));
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            }
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            data_poster = retvalue.getJSONArray("data_poster");
                            hashMapsdata_poster = com.alibaba.fastjson.JSON.parseArray(data_poster.toString(), HashMap.class);

                            // On the first page the message replaces the list area. On later pages
                            // it is shown as a toast and the list stays visible.
                            if (page == 1) {
                                tvmsg.setVisibility(View.VISIBLE);
                                tvmsg.setText(retvalue.getString("msg"));
                                data = retvalue.getJSONArray("data");
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                data_poster = retvalue.getJSONArray("data_poster");
                                hashMapsdata_poster = com.alibaba.fastjson.JSON.parseArray(data_poster.toString(), HashMap.class);
                            } else {
                                tvmsg.setVisibility(View.GONE);
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            // The Handler still runs on status 0, so a type 2 load clears the
                            // list, and a type 3 load appends whatever rows came back, possibly
                            // none.
                            if (loadType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (loadType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if (loadType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            // The reply is passed to ForcedExit after the optional toast for any
                            // status other than 0 or 1.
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
     * Runs once, from Handler message 1, after the first response. It wires up search and the
     * layout toggle, fills listData from that response, creates the list adapter and shows the
     * banner.
     */
    private void intview() {
        lltop = (LinearLayout) findViewById(R.id.lltop);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        LinearLayoutManager linerLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linerLayoutManager1);
        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the text. A request is sent when the keyboard search action fires.
                sp_query = s.toString();
            }
        });
        OnEditorActionListener2(et);
        ll_img1 = (LinearLayout) findViewById(R.id.ll_img1);
        ll_img.setOnClickListener(this);
        ll_img1.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        // Fills listData before the adapter exists, so the adapter starts with the first page.
        intdata(SPListstrimg);
        recyclerViewsp1 = (RecyclerView) findViewById(R.id.recyclerViewsp1);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(this);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewsp1.setLayoutManager(linearLayoutManagerSP);
        intrv();
        AddBanner();
    }

    /**
     * The first call creates the list adapter and its tap handler. Later calls come from toggling
     * back from the grid, when intrv2 has already assigned recyclerViewsp2, and only swap
     * visibility and data.
     */
    private void intrv() {
        if (spListAdapter == null) {
            spListAdapter = new SPListAdapter(act, getWindowsWidth());
            // The adapter is given the same listData instance twice, by setData and then by
            // replaceData.
            spListAdapter.setData(listData);
            recyclerViewsp1.setAdapter(spListAdapter);
            spListAdapter.replaceData(listData);
            spListAdapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int POITION) {
                    // When a company id is set, a tap copies the item into a single
                    // ChatInterfaceData entry and closes with "one". Otherwise the item's func
                    // fields are stored in AllSanpDate and AllMenu opens its details.
                    if (!AllSanpDate.SPListApp2Companyid.equals("")) {
                        // The listener reads the listData field at tap time, so it sees the list
                        // that handleMessage or intdata_ assigned last.
                        ChatInterfaceData.ChatInterfaceProductId = listData.get(POITION).id;
                        ChatInterfaceData.ChatInterfaceProductlistData.clear();
                        SPListData2 sp = new SPListData2();
                        sp.id = listData.get(POITION).id;
                        sp.erp_spid = listData.get(POITION).erp_spid;
                        sp.sp_gg = listData.get(POITION).name_31;
                        sp.sp_name = listData.get(POITION).name_1;
                        sp.company_name = Company.company_name;
                        sp.manufactor = listData.get(POITION).name_32;
                        sp.picture_3 = listData.get(POITION).menu_icon_url_open;
                        ChatInterfaceData.ChatInterfaceProductlistData.add(sp);
                        back("one");
                    } else {
                        AllSanpDate.func_method = listData.get(POITION).func_method;
                        AllSanpDate.func_method_url = listData.get(POITION).func_method_url;
                        AllSanpDate.func_value_field = listData.get(POITION).func_value_field;
                        Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                        item.func_no = listData.get(POITION).func_no;
                        item.name = listData.get(POITION).sp_name;
                        try {
                            AllMenu(item, "SPDetails", POITION);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            recyclerViewsp1.setVisibility(View.VISIBLE);
            recyclerViewsp2.setVisibility(View.GONE);
            spListAdapter.replaceData(listData);
        }
    }

    /**
     * Same pattern as intrv for the two-column grid. The grid view is looked up and its adapter
     * built only when the grid is first shown.
     */
    private void intrv2() {
        if (spListAdapter2 == null) {
            recyclerViewsp2 = (RecyclerView) findViewById(R.id.recyclerViewsp2);
            recyclerViewsp2.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
            recyclerViewsp2.setVisibility(View.VISIBLE);
            recyclerViewsp1.setVisibility(View.GONE);

            spListAdapter2 = new SPListAdapter(act, getWindowsWidth());
            spListAdapter2.setData(listData);
            recyclerViewsp2.setAdapter(spListAdapter2);
            spListAdapter2.replaceData(listData);
            spListAdapter2.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int POITION) {
                    // Unlike the list's listener, this one picks the chat branch when
                    // SPListApp2OperationType is "1" rather than when a company id is set.
                    if (AllSanpDate.SPListApp2OperationType.equals("1")) {
                        ChatInterfaceData.ChatInterfaceProductId = listData.get(POITION).id;
                        ChatInterfaceData.ChatInterfaceProductlistData.clear();
                        SPListData2 sp = new SPListData2();
                        sp.id = listData.get(POITION).id;
                        sp.erp_spid = listData.get(POITION).erp_spid;
                        sp.sp_gg = listData.get(POITION).name_31;
                        sp.sp_name = listData.get(POITION).name_1;
                        sp.company_name = Company.company_name;
                        sp.manufactor = listData.get(POITION).name_32;
                        sp.picture_3 = listData.get(POITION).menu_icon_url_open;
                        ChatInterfaceData.ChatInterfaceProductlistData.add(sp);
                        back("one");
                    } else {
                        AllSanpDate.func_method = listData.get(POITION).func_method;//产品详情的函数方法
                        AllSanpDate.func_method_url = listData.get(POITION).func_method_url;//产品详情的函数路径
                        AllSanpDate.func_value_field = listData.get(POITION).func_value_field;//产品详情的各种字段组

                        Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                        item.func_no = listData.get(POITION).func_no;
                        item.name = listData.get(POITION).sp_name;
                        try {
                            AllMenu(item, "SPDetails", POITION);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            recyclerViewsp1.setVisibility(View.GONE);
            recyclerViewsp2.setVisibility(View.VISIBLE);
            spListAdapter2.replaceData(listData);
        }
    }

    /**
     * The search key hides the keyboard and reloads from page 1 as a type 2 load. Returning false
     * leaves the editor's default handling in place.
     */
    private void OnEditorActionListener2(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    page = 1;
                    ErpSpList("2");
                }
                return false;
            }
        });
    }

    //轮播
    private void AddBanner() {
        // The banner is shown only when posters exist. It is rebuilt from intview and on each type
        // 2 load, but not on load-more.
        if (hashMapsdata_poster.size() > 0) {
            rl_banner.setVisibility(View.VISIBLE);
            bannerview = (BannerView) findViewById(R.id.bannerview);
            mListForB = new ArrayList<>();
            for (int i = 0; i < hashMapsdata_poster.size(); i++) {
                // Each poster's menu_back_url_open becomes a banner image, with its list index as
                // the position.
                mListForB.add(new BannerBean1(hashMapsdata_poster.get(i).get("menu_back_url_open").toString(), "", i));
            }
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            // The banner is the screen width minus 40 pixels, with a height of 3/7 of that using
            // integer division. For example, a width of 1080 gives 1040 by 1040 / 7 * 3 = 148 * 3
            // = 444.
            indicateParams.width = getWindowsWidth() - 40;
            indicateParams.height = ((getWindowsWidth() - 40) / 7 * 3);
            indicateParams.setMargins(20, 20, 20, 20);
            bannerview.setLayoutParams(indicateParams);
            bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    simpleDraweeView.setImageURI(bannerBean1.getCover());
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int whichimg = bannerBean1.getPoition();
                        }
                    });
                }
            });
            bannerview.setBannerLayout(R.layout.item_banner_3);
            bannerview.setIndicatorGravity(6);
            bannerview.setDelayTime(3000);
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
            bannerview.setIndicatorMargin(10);
            bannerview.setIndicatorWH(20, 20);
            // Auto-play runs only when there is more than one image.
            if (mListForB.size() > 1) {
                bannerview.setIsAutoPlay(true);
            } else {
                bannerview.setIsAutoPlay(false);
            }
            bannerview.setSpeend(150);//Banner滑动加速的倍速
            bannerview.setListData(mListForB, "");
            bannerview.start();
        } else {
            rl_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one SPListData2 to listData for each row in hashMaps, without clearing it first, so
     * callers that need a fresh list must replace listData beforehand. Absent string fields become
     * "".
     */
    private void intdata(int Type) {
        for (int i = 0; i < hashMaps.size(); i++) {
            SPListData2 bigItem = new SPListData2();
            bigItem.id = hashMaps.get(i).get("id").toString();
            if (hashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = hashMaps.get(i).get("name_1").toString();
            } else {
                bigItem.name_1 = "";
            }
            if (hashMaps.get(i).get("name_7") != null) {
                bigItem.name_7 = hashMaps.get(i).get("name_7").toString();
            } else {
                bigItem.name_7 = "";
            }
            if (hashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = hashMaps.get(i).get("name_8").toString();
            } else {
                bigItem.name_8 = "";
            }
            if (hashMaps.get(i).get("name_10") != null) {
                bigItem.name_10 = hashMaps.get(i).get("name_10").toString();
            } else {
                bigItem.name_10 = "";
            }
            if (hashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = hashMaps.get(i).get("name_11").toString();
            } else {
                bigItem.name_11 = "";
            }
            if (hashMaps.get(i).get("name_31") != null) {
                bigItem.name_31 = hashMaps.get(i).get("name_31").toString();
            } else {
                bigItem.name_31 = "";
            }
            if (hashMaps.get(i).get("name_32") != null) {
                bigItem.name_32 = hashMaps.get(i).get("name_32").toString();
            } else {
                bigItem.name_32 = "";
            }
            if (hashMaps.get(i).get("name_34") != null) {
                bigItem.name_34 = hashMaps.get(i).get("name_34").toString();
            } else {
                bigItem.name_34 = "";
            }
            if (hashMaps.get(i).get("name_35") != null) {
                bigItem.name_35 = hashMaps.get(i).get("name_35").toString();
            } else {
                bigItem.name_35 = "";
            }
            if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem.menu_icon_url_open = "";
            }
            // A null or missing name_33 gives an empty list, and a missing func_value_field gives
            // "". If a JSONException is thrown, it is printed and the row is still added with the
            // fields set so far.
            try {
                List<HashMap> name_33 = new ArrayList<HashMap>();
                JSONArray jy33 = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_33")) {
                    jy33 = data.getJSONObject(i).getJSONArray("name_33");
                    name_33 = JSON.parseArray(jy33.toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;

                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    // Kept as JSON array text. A tap copies it into AllSanpDate.func_value_field,
                    // which the next screen's request sends when it is non-empty.
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            if (hashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (hashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }
            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }
            // Type 3 marks rows for the vertical list layout. Any other value marks them for the
            // staggered grid.
            if (Type == 3) {
                bigItem.viewType = 5;//用来判断list的列表布局的Item，1级2级
                bigItem.intimg = -1;//第一级
            } else {
                bigItem.viewType = 6;// 瀑布流
            }
            listData.add(bigItem);
        }
    }

    /**
     * Pull-to-refresh reloads page 1 as type 2. Load-more requests the next page as type 3 only
     * when squareMore allows it.
     */
    private void setRefreshListener() {
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                ErpSpList("2");
            }
        });
        // 设置加载更多触发监听
        SmartRefreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ErpSpList("3");
                } else {
                    // Without this call the footer would keep spinning when no request is sent.
                    SmartRefreshLayout2.finishLoadMore();
                }
            }
        });
    }

    /**
     * Created on the UI thread, so all three messages rebuild the views there. Message 1 builds
     * the screen, 2 replaces the rows and the banner, and 3 appends rows.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                AddBanner();
                // A new list is assigned before intdata, so a type 2 load shows only the new page.
                // The tap handlers read the field and therefore follow the new list.
                listData = new ArrayList<>();
                intdata(SPListstrimg);
                // Only the adapter for the current layout mode gets the new data. The other one
                // picks up listData when the layout is switched back.
                if (SPListstrimg == 3) {
                    spListAdapter.replaceData(listData);
                } else {
                    spListAdapter2.replaceData(listData);
                }
            } else if (msg.what == 3) {
                intdata(SPListstrimg);
                if (SPListstrimg == 3) {
                    spListAdapter.replaceData(listData);
                } else {
                    spListAdapter2.replaceData(listData);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Rebuilds listData as copies that carry the viewType for the new layout mode. It does nothing
     * when the list is empty.
     */
    private void intdata_(int Type) {
        if (listData.size() > 0) {
            List<SPListData2> newlistData = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                SPListData2 bigItem = new SPListData2();
                bigItem.id = listData.get(i).id;
                bigItem.company_name = listData.get(i).company_name;
                bigItem.company_id = listData.get(i).company_id;
                bigItem.name_1 = listData.get(i).name_1;
                bigItem.name_7 = listData.get(i).name_7;
                bigItem.name_8 = listData.get(i).name_8;
                bigItem.name_10 = listData.get(i).name_10;
                bigItem.name_11 = listData.get(i).name_11;
                bigItem.name_31 = listData.get(i).name_31;
                bigItem.name_32 = listData.get(i).name_32;
                bigItem.name_34 = listData.get(i).name_34;
                bigItem.name_33 = listData.get(i).name_33;
                bigItem.name_35 = listData.get(i).name_35;
                bigItem.menu_icon_url_open = listData.get(i).menu_icon_url_open;
                // intdata always sets these func fields, to "" when absent, so toString is called
                // on a non-null value for rows it created.
                bigItem.func_method = listData.get(i).func_method.toString();
                bigItem.func_method_url = listData.get(i).func_method_url.toString();
                bigItem.func_value_field = listData.get(i).func_value_field.toString();
                bigItem.func_no = listData.get(i).func_no;
                if (Type == 3) {
                    bigItem.viewType = 5;//用来判断list的列表布局的Item，1级2级
                    bigItem.intimg = -1;//第一级
                } else {
                    bigItem.viewType = 6;// 瀑布流
                }
                newlistData.add(bigItem);
            }
            listData = new ArrayList<>();
            listData.addAll(newlistData);
        }
    }

    /**
     * Any non-empty "data" extra reloads from page 1 using sort_list rebuilt from
     * SPListData.sort_id.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getExtras().getString("data").equals("")) {
                sort_list = AbActivityMinaService.listtoJson(SPListData.sort_id);
                page = 1;
                ErpSpList("2");
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            flag = true;
        }
        return flag;
    }

    /**
     * Clears the shared list and popup state in AllSanpDate and the sort ids so the next list
     * screen starts empty. It then returns result code 20 with "from" in the "data" extra.
     */
    private void back(final String from) {
        AllSanpDate.SPListApp2OperationType = "";
        AllSanpDate.SPListApp2Companyid = "";
        AllSanpDate.SPListPopuLinkedList.clear();
        AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
        AllSanpDate.TopmLinkedList = new LinkedList<>();
        AllSanpDate.SavelistData = new ArrayList<>();
        SPListData.clearsort_id();
        Intent data = new Intent();
        data.putExtra("data", from);
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick filters out repeated taps on the same view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Toggles between the grid (1) and the list (3). It swaps the icon, re-tags
                    // the rows for the new layout and then shows the matching view.
                    if (SPListstrimg == 1) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg5));
                        SPListstrimg = 3;
                        intdata_(SPListstrimg);
                        intrv();
                    } else if (SPListstrimg == 3) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg2));
                        SPListstrimg = 1;
                        intdata_(SPListstrimg);
                        intrv2();
                    }
                }
                break;

            case R.id.ll_img1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens the sort filter popup with request code 1, starting from the company's
                    // default sort id.
                    AllSanpDate.SPListPopuLinkedList.clear();
                    AllSanpDate.SPListPopuid = Default_company_info.default_sp_sort_id;
                    AllSanpDate.SPListPopu_Activity = "SPList";
                    Intent intent = new Intent(act, SPListPopu_.class);
                    startActivityForResult(intent, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                }
            }
        } else if (requestCode == 100) {
            if (data != null) {
                // When the screen opened with code 100 returns "MallActivityTab4", this screen
                // also closes and passes the same value on.
                if (data.getStringExtra("data").equals("MallActivityTab4")) {
                    back("MallActivityTab4");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. The banner is released only if AddBanner ever
        // created it.
        unregisterReceiver(broadcastReceiver);
        if (bannerview != null) {
            bannerview.releaseBanner();
        }
    }

    /**
     * Screen width in pixels. It is used to size the banner and is passed to both adapters.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
