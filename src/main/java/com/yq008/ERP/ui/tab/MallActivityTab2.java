/*
 * Shows a paged, searchable and filterable list of items from the "AppSpList" request inside a tab
 * hosted by MallActivity, with an optional banner of poster images above it. ErpSpList posts the
 * current page, query, sort filter and func_value_field, parses the reply into hashMaps and data,
 * and sends the handler a message code of 1, 2 or 3. Code 1 builds the views, code 2 replaces the
 * list and code 3 appends to it. intdata turns the raw maps into SPListData2 rows in listData,
 * which both adapters share. onClick switches between a one-row-per-item list and a two-column
 * staggered grid by rebuilding listData with a different viewType, while a filter from SPListPopu_
 * or from a broadcast resets paging and reloads the first page.
 */
package com.yq008.ERP.ui.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;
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
import com.yq008.ERP.ab.AbFragmentEmployeeBas;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SPListPopu_;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.adapter.SPListTopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The root view is cached through a weak reference so that repeated onCreateView calls reuse it,
 * and the state fields below survive between loads and drive each request.
 */
public class MallActivityTab2 extends AbFragmentEmployeeBas implements View.OnClickListener {
    /**
     * Hosting activity, cast to MallActivity wherever func_value_field or tab switching is needed,
     * so this fragment only works inside MallActivity.
     */
    public FragmentActivity tab;
    protected WeakReference<View> mRootView;
    private View v;
    /**
     * Gate for load-more: each reply with status 1 sets it, and each load-more request clears it
     * as it starts. A second pull before the reply arrives, or any pull after a status 0 reply,
     * therefore only closes the footer.
     */
    boolean squareMore = false;
    /**
     * Rows of the latest reply's data array as maps; intdata reads it by index alongside data, so
     * both must come from the same reply.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    private LinearLayout content;
    private RecyclerView recyclerView, recyclerView2, recyclerViewsp1, recyclerViewsp2;
    private TextView tvcontent;
    private TextView tvmsg;
    private SPListTopAdapter spListAdaptertop = null;
    private SPListAdapter spListAdapter, spListAdapter2;
    private SmartRefreshLayout swiperefreshlayout, swiperefreshlayout2;
    private MRefreshFooter mrefreshfooter;
    private TextView tvet;
    private LinearLayout ll_img, ll_img1;
    private ImageView img;
    private ClearWriteEditText et;//搜索框

    private TextView tv1, tv2;//下标

    /**
     * Filter sent as sort_list; it stays empty until a filter result or a broadcast sets it to the
     * JSON built from UpDatahashMaps.
     */
    String sort_list = "";
    List<HashMap> UpDatahashMaps = new ArrayList<>();

    /**
     * Rows shown by whichever adapter is active. intdata appends to it, while the handler's
     * refresh branch and intdata_ swap in a new list, and item clicks read whatever this field
     * holds at click time.
     */
    private List<SPListData2> listData = new ArrayList<>();

    JSONArray data = new JSONArray();


    private String sp_query = "";
    /**
     * Starts at 1, is reset to 1 by search, pull-to-refresh and filter changes, and rises by one
     * for each load-more request.
     */
    private int page = 1;//页码
    /**
     * Current list style: 3 means one item per row in recyclerViewsp1 with viewType 5, and 1 means
     * the two-column grid in recyclerViewsp2 with viewType 6.
     */
    private int SPListstrimg = 3;//列表样式

    /**
     * count_all is the server's total and is shown in tv2; count is the number loaded so far and
     * is shown in tv1.
     */
    private int count_all = 0;
    private int count = 0;

    JSONArray data_poster = new JSONArray();
    /**
     * Poster entries from the latest reply; AddBanner shows the banner only when this list is
     * non-empty.
     */
    List<HashMap> hashMapsdata_poster = new ArrayList<>();//banner广告
    private BannerView bannerview;
    private RelativeLayout rl_banner;
    private List<BannerBean1> mListForB;

    /**
     * Copied from MallActivity before each request, so a change there takes effect on the next
     * load.
     */
    private String func_value_field = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only when there is no cached root or the cached one has been collected;
        // otherwise the cached view is reused.
        if (mRootView == null || mRootView.get() == null) {

            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.mallactivitytab2, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            content = (LinearLayout) v.findViewById(R.id.content);
            // intfirst needs an attached activity because it registers a receiver on it and casts
            // it to MallActivity.
            if (this.isAdded()) {

                intfirst();
            }
        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * @Title: intfirst
     * @Description: 初始化方法
     */
    private void intfirst() {
        func_value_field = ((MallActivity) tab).func_value_field;
        AllSanpDate.SPListApp2Type = "2073";
        rl_banner = (RelativeLayout) v.findViewById(R.id.rl_banner);

        // The outer layout only refreshes and the inner one only loads more, so each gesture maps
        // to one request type: refresh sends "2" and load-more sends "3".
        swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setEnableLoadMore(false);
        swiperefreshlayout2 = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout2);
        swiperefreshlayout2.setEnableRefresh(false);
        mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);

        tv1 = (TextView) v.findViewById(R.id.tv1);
        tv2 = (TextView) v.findViewById(R.id.tv2);

        // The receiver is registered on the activity for "jason.broadcast.action" and unregistered
        // in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("jason.broadcast.action");
        tab.registerReceiver(broadcastReceiver, filter);

        // The first load uses type "1", whose reply makes the handler build the views and attach
        // the refresh listeners.
        ErpSpList("1");
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }


    /**
     * The type argument chooses what happens after a successful reply: "1" builds the views, "2"
     * replaces the list and rebuilds the banner, and "3" appends the next page. Every request
     * sends the current values of page, sp_query, sort_list and func_value_field.
     */
    private void ErpSpList(final String type) {
        func_value_field = ((MallActivity) tab).func_value_field;
        // Points ConfigUrl at AppAphUrl.URLApi before the parameters are built.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = null;
        params = initParams("AppSpList");
        params.put("page", page + "");
        params.put("sp_query", sp_query);
        params.put("func_value_field", func_value_field);
        params.put("sort_list", sort_list);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped before parsing, so they stop even if the reply
                    // later throws a JSONException.
                    swiperefreshlayout.finishRefresh();//刷新取消
                    swiperefreshlayout2.finishLoadMore();//加载取消
                    // When Retstatus reports true, the reply goes to Retstatustrue and none of the
                    // list handling below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        //接收请求后返回的数据
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 carries a page of rows and status 0 means no rows. Any other
                        // status puts msg into tvcontent and calls ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            count_all = retvalue.getInt("count_all");
                            if (type.equals("3")) {
                                // Load-more adds this page's count to the running total, and every
                                // other type restarts it; for example, a first page of 10 followed
                                // by a next page of 8 shows 18.
                                count = retvalue.getInt("count") + count;
                            } else {
                                count = retvalue.getInt("count");
                            }
                            // The load-more gate reopens only after a page has actually arrived.
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // hashMaps and data are parsed from the same array, so index i in
                            // intdata refers to one row in both.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            //广告
                            data_poster = retvalue.getJSONArray("data_poster");
                            hashMapsdata_poster = JSON.parseArray(data_poster.toString(), HashMap.class);
                            tv1.setText(count + "");
                            tv2.setText(count_all + "");
                            setMoreDta(mrefreshfooter, true, "加载更多");
                            // UI work is posted through the handler instead of being done inside
                            // the callback.
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            //0没数据、
                            hashMaps = new ArrayList<>();
                            if (retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            }
                            // Only pages after the first also show the message as a toast.
                            if (page != 1) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any status other than 0 or 1 is treated as a failure that ends in
                            // ForcedExit.
                            if (retvalue.getString("msg") != null) {
                                tvcontent.setText(retvalue.getString("msg"));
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
     * Runs the view work for each request type on the looper of the thread that constructed this
     * fragment.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Type 1: intview wires the views, fills listData and attaches the adapters, and
                // the refresh listeners are attached after the views exist.
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                AddBanner();
                // Refresh and search start from a new list so that the first page replaces earlier
                // rows instead of being appended to them.
                listData = new ArrayList<>();
                intdata(SPListstrimg);//重新加载添加
                // Only the adapter for the current style is updated. The other adapter, if it
                // exists, keeps its old rows until the style is switched back, when intdata_
                // rebuilds listData.
                if (SPListstrimg == 3) {
                    spListAdapter.replaceData(listData);
                } else {
                    spListAdapter2.replaceData(listData);
                }
            } else if (msg.what == 3) {
                // Type 3 appends the new page to the existing listData and hands the whole list to
                // the adapter again.
                intdata(SPListstrimg);//添加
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
     * Runs on every type 1 reply, which covers the first load and each filter change, so the text
     * watcher, editor listener and click listeners are added again each time.
     */
    private void intview() {
        recyclerView2 = (RecyclerView) v.findViewById(R.id.recyclerView2);
        LinearLayoutManager linerLayoutManager1 = new LinearLayoutManager(tab,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linerLayoutManager1);

        ll_img = (LinearLayout) v.findViewById(R.id.ll_img);//切换列表样式
        et = (ClearWriteEditText) v.findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only updates the field; a request is sent when the search key is pressed
                // or the list is refreshed.
                sp_query = s.toString();
            }
        });
        //软键盘搜索键触发搜索
        OnEditorActionListener2(et);
        ll_img1 = (LinearLayout) v.findViewById(R.id.ll_img1);//筛选修改
        ll_img.setOnClickListener(this);
        ll_img1.setOnClickListener(this);
        img = (ImageView) v.findViewById(R.id.img);
        // Rows are built in the current style before any adapter receives listData.
        intdata(SPListstrimg);
        recyclerViewsp1 = (RecyclerView) v.findViewById(R.id.recyclerViewsp1);
        LinearLayoutManager linearLayoutManagerSP =
                new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewsp1.setLayoutManager(linearLayoutManagerSP);
        // intrv makes recyclerViewsp1 the visible list and gives it listData.
        intrv();
        // The banner is built from the poster entries of the same reply.
        AddBanner();
    }

    /**
     * @Title: intrv
     * @Description: 一个属性一行
     */
    private void intrv() {
        // The first call creates the adapter with the screen width and wires its item clicks;
        // later calls only show this list and refresh its rows.
        if (spListAdapter == null) {
            spListAdapter = new SPListAdapter(tab, getWindowsWidth());
            spListAdapter.setData(listData);
            recyclerViewsp1.setAdapter(spListAdapter);
            spListAdapter.replaceData(listData);
            spListAdapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The clicked row's func fields are written into the static AllSanpDate
                    // fields. A Tab1RecyclerViewData carrying its func_no and name is then passed
                    // to AllMenu with "SPDetails" and the position.
                    AllSanpDate.func_method = listData.get(i).func_method;
                    AllSanpDate.func_method_url = listData.get(i).func_method_url;
                    AllSanpDate.func_value_field = listData.get(i).func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = listData.get(i).func_no;
                    item.name = listData.get(i).sp_name;
                    try {
                        AllMenu(item, "SPDetails", i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // This branch runs once intview has built spListAdapter. recyclerViewsp2 exists only
            // if the two-column style has been chosen at least once.
            recyclerViewsp1.setVisibility(View.VISIBLE);
            if (recyclerViewsp2 != null) {
                recyclerViewsp2.setVisibility(View.GONE);
            }
            spListAdapter.replaceData(listData);
        }
    }

    /**
     * @Title: intrv2
     * @Description: 图二列布局
     */
    private void intrv2() {
        // recyclerViewsp2 is looked up only here, on the first switch to two columns, and given a
        // two-span vertical StaggeredGridLayoutManager. Later switches only swap visibility and
        // refresh the rows.
        if (spListAdapter2 == null) {
            recyclerViewsp2 = (RecyclerView) v.findViewById(R.id.recyclerViewsp2);
            recyclerViewsp2.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerViewsp2.setVisibility(View.VISIBLE);
            recyclerViewsp1.setVisibility(View.GONE);
            spListAdapter2 = new SPListAdapter(tab, getWindowsWidth());
            spListAdapter2.setData(listData);
            recyclerViewsp2.setAdapter(spListAdapter2);
            spListAdapter2.replaceData(listData);
            spListAdapter2.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // Same click handling as the one-column adapter, reading the row from the
                    // current listData.
                    AllSanpDate.func_method = listData.get(i).func_method;
                    AllSanpDate.func_method_url = listData.get(i).func_method_url;
                    AllSanpDate.func_value_field = listData.get(i).func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = listData.get(i).func_no;
                    item.name = listData.get(i).sp_name;
                    try {
                        AllMenu(item, "SPDetails", i);
                    } catch (JSONException e) {
                        e.printStackTrace();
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
     * 软键盘搜索键触发搜索
     */
    private void OnEditorActionListener2(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action id 3 starts a search: it hides the keyboard, goes back to page 1 and
                // reloads with type "2".
                if (actionId == 3) {
                    SystemUtil.getInstance().hideSoftInput(tab, et);
                    page = 1;
                    ErpSpList("2");
                }
                // Returning false also leaves the event to the default editor handling.
                return false;
            }
        });
    }

    /**
     * @Title: AddBanner
     * @Description: 添加广告
     */
    private void AddBanner() {
        // Rebuilt on type 1 and type 2 replies; with no posters, the whole banner area is hidden.
        if (hashMapsdata_poster.size() > 0) {
            rl_banner.setVisibility(View.VISIBLE);


            bannerview = (BannerView) v.findViewById(R.id.bannerview);
            mListForB = new ArrayList<>();
            for (int i = 0; i < hashMapsdata_poster.size(); i++) {
                // Each poster's menu_back_url_open becomes the cover of one BannerBean1, with its
                // index as position.
                mListForB.add(new BannerBean1(hashMapsdata_poster.get(i).get("menu_back_url_open").toString(), "", i));
            }

            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview
                    .getLayoutParams();
            // Width and margins fit the screen: the 20 px margin on each side accounts for the 40
            // px taken from the width. Height keeps a 7:3 ratio using integer division; for
            // example, a 1080 px screen gives a width of 1040 and a height of 1040 / 7 * 3 = 148 *
            // 3 = 444.
            indicateParams.width = getWindowsWidth() - 40;// 宽度
            indicateParams.height = (getWindowsWidth() - 40) / 7 * 3;// 高度
            indicateParams.setMargins(20, 20, 20, 20);
            bannerview.setLayoutParams(indicateParams);
            bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    // Each page loads its cover URI into the SimpleDraweeView of the item_banner_3
                    // layout.
                    simpleDraweeView.setImageURI(bannerBean1.getCover());
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int poition1 = bannerBean1.getPoition();
                        }
                    });
                }
            });
            bannerview.setBannerLayout(R.layout.item_banner_3);
            // 设置指示器位置
            bannerview.setIndicatorGravity(6);
            //设置自动播放轮播时长
            bannerview.setDelayTime(3000);
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
            bannerview.setIndicatorMargin(10);
            //设置指示器宽高
            bannerview.setIndicatorWH(20, 20);
            //判断只有一张图片时设置不自动轮播
            if (mListForB.size() > 1) {
                bannerview.setIsAutoPlay(true);
            } else {
                bannerview.setIsAutoPlay(false);
            }
            //设置滑动速度
            bannerview.setSpeend(150);
            bannerview.setListData(mListForB, "");
            bannerview.start();
        } else {
            rl_banner.setVisibility(View.GONE);
        }
    }

    /**
     * @Title: intdata
     * @Description: 初始化listdata
     */
    private void intdata(int Type) {

        // Appends one SPListData2 for each entry of hashMaps to listData without clearing it, so
        // callers that need a fresh list replace listData first. Missing string keys become "",
        // but id must be present.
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
            try {
                List<HashMap> name_33 = new ArrayList<HashMap>();
                JSONArray jsonArray2 = new JSONArray();

                // name_33 and func_value_field are read as arrays from data at the same index.
                // name_33 is parsed into maps and func_value_field is kept as its JSON text. A
                // JSONException here is printed, and the row is still added.
                if (!data.getJSONObject(i).isNull("name_33")) {
                    name_33 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;
                if (!data.getJSONObject(i).isNull("func_value_field")) {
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
            // Style 3 gives viewType 5 with intimg -1; any other style gives viewType 6.
            if (Type == 3) {
                bigItem.viewType = 5;
                bigItem.intimg = -1;
            } else {
                bigItem.viewType = 6;
            }
            listData.add(bigItem);
        }
    }

    /**
     * @Title: setRefreshListener
     * @Description: 加载刷新
     */
    private void setRefreshListener() {
        // Pull-to-refresh restarts at page 1 with type "2", so both the list and the banner are
        // replaced.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                ErpSpList("2");
            }
        });
        swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The flag is cleared before the request so that only one load-more is in flight;
                // when it is already false, the footer is simply closed.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ErpSpList("3");
                } else {
                    swiperefreshlayout2.finishLoadMore();//加载取消
                }
            }
        });
    }

    /**
     * @Title: intdata_
     * @Description: 按列表样式重建listdata
     */
    private void intdata_(int Type) {
        // Copies every row into a new list with the viewType and intimg of the chosen style and
        // keeps all other fields, so the adapter redraws each item in the new layout. An empty
        // listData is left unchanged.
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
                // Calling toString on these three fields expects them to be non-null; intdata sets
                // func_method and func_method_url to "" when they are missing.
                bigItem.func_method = listData.get(i).func_method.toString();
                bigItem.func_method_url = listData.get(i).func_method_url.toString();
                bigItem.func_value_field = listData.get(i).func_value_field.toString();
                bigItem.func_no = listData.get(i).func_no;
                if (Type == 3) {
                    bigItem.viewType = 5;
                    bigItem.intimg = -1;
                } else {
                    bigItem.viewType = 6;
                }
                newlistData.add(bigItem);
            }
            listData = new ArrayList<>();
            listData.addAll(newlistData);//必须全部数据重新添加
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_img:
                // Rapid repeat taps on the same view are ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Toggles between styles 1 and 3: it changes the icon, rebuilds the rows with
                    // the new viewType, then shows the matching RecyclerView.
                    if (SPListstrimg == 1) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg5));
                        SPListstrimg = 3;
                        intdata_(SPListstrimg);
                        intrv();
                        //转换成一列布局
                    } else if (SPListstrimg == 3) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.splistimg2));
                        SPListstrimg = 1;
                        intdata_(SPListstrimg);
                        intrv2();
                        //转换成2列布局
                    }
                }
                break;
            case R.id.ll_img1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Resets the shared popup state and records this tab as the caller, then opens
                    // SPListPopu_ with request code 1; onActivityResult handles the result.
                    AllSanpDate.SPListPopu_Activity = "MallActivityTab2";
                    AllSanpDate.SPListPopuLinkedList.clear();
                    AllSanpDate.SPListPopuid = "0";
                    Intent intent = new Intent(tab, SPListPopu_.class);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-empty "data" extra means a filter was chosen. The sort_id from SPListData becomes
        // a one-element list that setJSONObject turns into sort_list, then the list is cleared and
        // page 1 is reloaded with type "1".
        if (requestCode == 1) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                HashMap<String, Object> map = new HashMap<String, Object>() {{
                    put("sort_id", SPListData.sort_id.toString());
                }};
                UpDatahashMaps.clear();
                UpDatahashMaps.add(map);
                sort_list = setJSONObject(UpDatahashMaps).toString();
                if (listData.size() > 0) {
                    listData.clear();
                }
                page = 1;
                ErpSpList("1");
            }
        } else if (requestCode == 100) {
            // For request code 100 with "MallActivityTab4" in the extra, the hosting MallActivity
            // switches to tab "S004" and calls adaptershow(3).
            if (data != null && data.getStringExtra("data").equals("MallActivityTab4")) {
                ((MallActivity) tab).setTabSelection("S004");//返回购物车
                ((MallActivity) tab).adaptershow(3);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the receiver registration made in intfirst.
        tab.unregisterReceiver(broadcastReceiver);

        if (bannerview != null) {
            // The banner is released only if AddBanner ever created it.
            bannerview.releaseBanner();
        }
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * 获取屏幕宽度
     */
    private int getWindowsWidth() {
        // Reads the default display's width in pixels; the fragment must be attached, because
        // getActivity is used.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Handles "jason.broadcast.action" the same way as a filter result: a non-empty "data" extra
     * rebuilds sort_list from SPListData.sort_id and reloads page 1 with type "1".
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!intent.getExtras().getString("data").equals("")) {
                HashMap<String, Object> map = new HashMap<String, Object>() {{
                    put("sort_id", SPListData.sort_id.toString());
                }};
                UpDatahashMaps.clear();
                UpDatahashMaps.add(map);
                sort_list = setJSONObject(UpDatahashMaps).toString();
                if (listData.size() > 0) {
                    listData.clear();
                }
                page = 1;
                ErpSpList("1");
            }
        }
    };
}
