/*
 * Shows a paged, pull-to-refresh list of sale products fetched with the AppSpList request for
 * Company.company_id, and lets the user pick products into the shared list
 * AllSanpDate.WonderfulActivitiesDrugDelivery2list. onCreateView inflates the layout once and
 * requests page 1. AppSpList's callback stores the response in the parallel fields data and
 * hashMaps, then posts message 1, 2 or 3 (first load, refresh, load more) to handler. The handler
 * turns those fields into contentList rows through SetData and builds or refreshes the adapter.
 * The fields page and squareMore carry the paging state between requests. The host activity must
 * be a MyProduct, which supplies the search text and a handler through which it can ask for a
 * reload.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class szsy_fragmentonlysp extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Held weakly so a live root view can be reused; see onCreateView.
     */
    protected WeakReference<View> mRootView;
    private View v;
    /**
     * Host activity; AppSpList and intview cast it to MyProduct, so the fragment only works when
     * attached to that activity.
     */
    public FragmentActivity tab;

    private SmartRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;

    /**
     * Scratch item that SetData overwrites for each row it builds; afterwards it holds the last
     * row built.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * hashMaps and data are parsed from the same response array, so index i in each is the same
     * product; SetData reads most fields from hashMaps and the picture list from data.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();
    /**
     * Set true by a status 1 response and cleared when a load-more request starts, so only one
     * load-more request runs at a time.
     */
    boolean squareMore = false;
    private MyProductAdapter adapter;//适配器
    /**
     * Last page requested; refresh and the activity's reload message reset it to 1, and load more
     * adds 1.
     */
    private int page = 1;
    /**
     * Receives the codes posted by AppSpList's callback, so list and adapter changes happen in
     * handleMessage rather than inside the HTTP callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // First load builds the list before attaching the refresh listeners, so no pull
            // gesture can start a request before the views exist.
            if (msg.what == 1) {
                try {
                    intview();//初始化布局视图
                    setRefreshListener();//上拉下拉刷新方法
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // A refresh drops the rows already shown, so the list then holds only the new
                    // page 1.
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    // adapter is still null when every earlier load was empty, because intview
                    // only creates it when there are rows; in that case the whole list is built
                    // from scratch.
                    if (adapter == null) {
                        intview();//初始化布局视图
                    } else {
                        SetData();
                        adapter.replaceData(contentList);//刷新适配器
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Load more keeps contentList and appends the new page, e.g. 20 rows shown
                    // plus a 20-row page 2 gives 40 rows passed to replaceData.
                    SetData();
                    adapter.replaceData(contentList);//刷新适配器
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call, or once the weak reference is cleared, the view is inflated and page
        // 1 is requested. Otherwise the cached view is detached from its old parent and returned
        // without a new request.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent =(TextView) v.findViewById(R.id.tvcontent) ;
            // Load type 1 ends in handler message 1, which builds the list and attaches the
            // refresh listeners.
            AppSpList(page, "1");//获取售卖商品列表数据
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    //获取售卖商品列表数据
    private void AppSpList(int page, final String loadType) {
        // loadType picks the handler message that follows the response: 1 for first load, 2 for
        // refresh, 3 for load more. The query text is read from the host activity's sp_queryonlysp
        // on every call.
        Map<String, String> pas = initParams("AppSpList");
        pas.put("company_id", Company.company_id);
        pas.put("is_plat", "1");
        pas.put("page", page + "");
        pas.put("sp_query",((MyProduct)tab).sp_queryonlysp);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped on every successful response, whatever its status,
                    // so a pull or load-more gesture never stays spinning.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // retvalue is only read when the base class's Retstatus check returns false.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            szsy_fragmentonlysp.this.squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // Parsing the same array that data holds keeps hashMaps and data in
                            // step by index.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);//转换jsonarray的方法
                            if (loadType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (loadType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (loadType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            // The footer is switched back to offering more rows after each
                            // non-empty status.
                            setMoreDta(mrefreshfooter, true, "加载更多");//加载更多
                        } else if (retvalue.getInt("status") == 0) {//没有列表数据
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));//没有更多了
                            if (retvalue.getString("msg") != null) {
                                // page here is this call's argument, not the field. An empty first
                                // page puts the message into the empty-list text, while an empty
                                // later page only shows a toast.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clearing both arrays means SetData adds no rows. A refresh then ends
                            // with an empty list, and a load more leaves the shown rows unchanged.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (loadType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (loadType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (loadType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any status other than 0 or 1 shows a non-empty msg as a toast and
                            // then calls the base class's ForcedExit.
                            if (retvalue.getString("msg") != null) {//接口返回错误信息
                                if (!retvalue.getString("msg").equals(""))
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
    //上拉加载更多和下拉刷新页面
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts from page 1, and handler message 2 replaces the
                // shown rows.
                page = 1;
                AppSpList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the last response did not set squareMore, the footer spinner is closed at
                // once and no request is sent.
                if (squareMore) {
                    // Clearing the flag before sending blocks further load-more requests until a
                    // response with status 1 sets it again.
                    squareMore = false;
                    page = page + 1;
                    AppSpList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    //设置加载的数据
    private void SetData() throws JSONException {
        // Appends one row per element of hashMaps to contentList and never clears it, so callers
        // reset contentList first when they want a fresh list.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 34;
            bigItem1.intimg = 1;
            // id, erp_spid, sp_name, sp_gg and manufactor are read without null checks, so each
            // must be present in every element; only sp_advantage falls back to an empty string.
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.erp_spid = hashMaps.get(i).get("erp_spid").toString();
            // The avatar is the first URL in picture_3_url, taken from data at the same index, or
            // an empty string when that array is empty. A missing picture_3_url key throws
            // JSONException, which the handler catches after the earlier rows were already added.
            if(data.getJSONObject(i).getJSONArray("picture_3_url").length()>0){
                bigItem1.avatar = data.getJSONObject(i).getJSONArray("picture_3_url").get(0).toString();
            }else{
                bigItem1.avatar ="";
            }
            // Rows start unselected each time they are built, including rows rebuilt by a refresh.
            bigItem1.ischoose = false;
            bigItem1.name = hashMaps.get(i).get("sp_name").toString();
            bigItem1.sp_gg = hashMaps.get(i).get("sp_gg").toString();
            bigItem1.manufactor = hashMaps.get(i).get("manufactor").toString();
            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();
            } else {
                bigItem1.sp_advantage = "";
            }
            contentList.add(bigItem1);

        }
    }
    //初始化列表
    private void intview() throws JSONException {
        // Builds rows with SetData, then shows either the list or the empty view content; the
        // adapter and its click listener are created only when there are rows.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        content = (LinearLayout) v.findViewById(R.id.content);
        SetData();
        if (contentList.size() > 0) {
            content.setVisibility(View.GONE);//无内容不可视
            recyclerView.setVisibility(View.VISIBLE);//显示界面
            //实现一个RecyclerView需要配置LayoutManage和Adapter这两个核心的类
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
            // 设置布局管理器
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
            adapter = new MyProductAdapter(tab);
            adapter.setData(contentList);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                @Override
                public void onItemClick(int i) {
                    // setSelectedPosition runs first, and the row's ischoose is read only after
                    // it.
                    adapter.setSelectedPosition(i);
                    // When ischoose is set, the product is added to the shared list as a viewType
                    // 5 CategoriesData; when it is clear, entries with the same id are removed
                    // from that list.
                    if (contentList.get(i).ischoose) {
                        CategoriesData item = new CategoriesData();
                        item.id = contentList.get(i).id;
                        item.erp_spid = contentList.get(i).erp_spid;
                        item.sort_name = contentList.get(i).name;
                        item.sp_gg = contentList.get(i).sp_gg;
                        item.sort_icon_url = contentList.get(i).avatar;
                        item.viewType = 5;
                        AllSanpDate.WonderfulActivitiesDrugDelivery2list.add(item);
                    }else{
                        for (int y = 0; y <  AllSanpDate.WonderfulActivitiesDrugDelivery2list.size(); y++) {
                            if (contentList.get(i).id.equals( AllSanpDate.WonderfulActivitiesDrugDelivery2list.get(y).id)){
                                AllSanpDate.WonderfulActivitiesDrugDelivery2list.remove(y);
                            }
                        }
                    }

                }
            });
        } else {
            content.setVisibility(View.VISIBLE);//无内容可视
            recyclerView.setVisibility(View.GONE);//列表为空
        }
        // The activity's tab1handleronlysp is replaced only when it is already non-null. The new
        // handler treats message 0 as a refresh of page 1, so the activity can reload this list.
        if(((MyProduct)tab).tab1handleronlysp!=null) {
            ((MyProduct) tab).tab1handleronlysp = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        AppSpList(page, "2");//获取售卖商品列表数据
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }
    @Override
    public void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseDialog getDialog() {
        // The base class gets no dialog from this fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAppMenuShow becomes true the first time the fragment is shown to the user and then
        // stays true; the branch for an already shown menu does nothing.
        if (isVisibleToUser) {
            if (isAppMenuShow) {//菜单只显示一次
            } else {
                isAppMenuShow = true;
            }

        }
    }
    private boolean isAppMenuShow = false;//设置菜单是否显示
}
