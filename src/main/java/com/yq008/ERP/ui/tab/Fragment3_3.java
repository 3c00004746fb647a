/*
 * Shows one company's product list in a vertical list with pull-to-refresh and paging. The first
 * time the tab becomes visible, setUserVisibleHint looks up the views and requests page 1. Each
 * server reply stores the raw rows in getCompanyUserList and posts a message to handler1. The
 * message's what code (1 first load, 2 refresh, 3 load more) decides whether to build the list and
 * listeners, replace contentList, or append to it. SetData turns raw rows into
 * Tab1RecyclerViewData items, squareMore and page gate further load-more requests, and tapping an
 * item stores its id in a shared static and opens a details screen.
 */
package com.yq008.ERP.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AbFragmentSetConfigUrl, whose inherited initParams, sendJsonObjectPost, Retstatus,
 * Retstatustrue, ForcedExit and setMoreDta carry out the requests and reply handling below.
 */
public class Fragment3_3 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Holds the inflated root so later onCreateView calls reuse it instead of inflating again; v
     * keeps a strong reference to the same view.
     */
    protected WeakReference<View> mRootView;
    private View v;
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;
    public FragmentActivity tab;
    /**
     * Items the adapter shows; this same list is handed to adapter.setData, and only a refresh
     * (what 2) clears it, so every other path appends to it.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    Tab1RecyclerViewData bigItemcontent = null;
    /**
     * Raw rows of the latest reply only; replaced on every status 1 reply and emptied when the
     * server reports status 0.
     */
    List<HashMap> getCompanyUserList = new ArrayList<HashMap>();
    /**
     * True only after a page arrives with status 1; load more proceeds only while it is true, and
     * it is cleared before each load-more request.
     */
    boolean squareMore = false;
    /**
     * 1-based page number sent with each request; callers set it before calling UpErpSpList.
     */
    private int page = 1;//当前第一页
    private ImageView img;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once per fragment instance, or again if the cached view has been garbage
        // collected.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.fragment4_4, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        } else {
            // 将该布局从父控件中移除, 否则会出现 该view is already has a parent的错误
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private TextView tvcontent;
    private LinearLayout content;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && v != null) {
            // This guard makes the first load run only once per fragment instance. A tab shown
            // before onCreateView has run loads from onCreateView.
            if (!isAppMenuShow) {
                isAppMenuShow = true;
                tvcontent = v.findViewById(R.id.tvcontent);
                content = v.findViewById(R.id.content);
                swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
                mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
                // Keeps pull-up loading off while the list does not fill the screen, so a short
                // first page does not trigger load more on its own.
                swiperefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
                UpErpSpList("1");
            }
        }
    }

    private boolean isAppMenuShow = false;//是否已首次加载数据
    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * 查询商品列表
     * @param Identification Identification=1第一次加载
     *                       Identification=2setRefreshListener刷新列表
     *                       Identification=3setRefreshListener上拉加载更多
     */
    private void UpErpSpList(final String Identification) {
        String ConfigStringURLApi=AppAphUrl.URLApi;
        ConfigUrl mConfigUrl = new ConfigUrl(ConfigStringURLApi);
        Map<String, String> pas = initParams("ErpKsSpBuyList");
        pas.put("query_str","");
        // The caller sets page beforehand: a refresh resets it to 1 and load more increments it.
        pas.put("page",page+"");
        pas.put("relation_type","1");
        pas.put("shop_company_id",AllSanpDate.CompanyId_interchangeable);
        pas.put("form_source","");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both spinners are stopped on every reply, whichever action started the request.
                swiperefreshlayout.finishRefresh();//数据加载完成，结束刷新
                swiperefreshlayout.finishLoadMore();//数据加载完成，结束加载
                try {
                    // When Retstatus is true the reply goes to Retstatustrue and none of the list
                    // handling below runs, so no handler message is posted.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//成功
                            // Allows the next load more, and setMoreDta below puts the footer back
                            // to its load-more text.
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            getCompanyUserList = JSON.parseArray(data.toString(), HashMap.class);
                            if(Identification.equals("1")){
                                handler1.sendEmptyMessage(1);
                            }else if (Identification.equals("2")){
                                handler1.sendEmptyMessage(2);
                            }else if (Identification.equals("3")){
                                handler1.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            //没有数据显示消息
                            squareMore = false;
                            // Emptied so the handler's SetData adds nothing; on a refresh the list
                            // is then cleared and the empty view is shown.
                            getCompanyUserList = new ArrayList<>();
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            // Example: page 1 loads with status 1, then a pull-up sets page to 2;
                            // if page 2 returns status 0 the message is toasted instead of written
                            // to tvcontent, nothing is appended, squareMore stays false and page
                            // stays 2 until a refresh resets it to 1.
                            if (page==1){
                                tvcontent.setText(retvalue.getString("msg"));
                            }else {
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                            if(Identification.equals("1")){
                                handler1.sendEmptyMessage(1);
                            }else if (Identification.equals("2")){
                                handler1.sendEmptyMessage(2);
                            }else if (Identification.equals("3")){
                                handler1.sendEmptyMessage(3);
                            }
                        } else {
                            //退出程序
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A reply missing retvalue, status or data is only logged; the spinners were
                    // already stopped above.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the Looper of the thread that created the fragment, so every change to contentList,
     * the adapter and the views made on reply goes through this one path.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // intview itself calls SetData, so the first page's rows are added there before the
            // listeners are set.
            if (msg.what == 1) {
                intview();// 初始化当前View布局控件
                //初始化滑动刷新事件
                setRefreshListener();
            }else if (msg.what == 2) {
                //清空原数据
                contentList.clear();
                // SetData appends getCompanyUserList, so clearing first makes a refresh replace
                // the list instead of growing it.
                SetData();
                adapter.setData(contentList);
                //刷新
                adapter.notifyDataSetChanged();
            }else if (msg.what == 3) {
                //追加数据
                SetData();
                adapter.setData(contentList);
                //刷新
                adapter.notifyDataSetChanged();
            }
            // After any of the three messages, the placeholder content view replaces the list
            // whenever contentList is empty.
            if (contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Called only from the first-load message, so pull-to-refresh and load more do nothing until
     * the first reply has arrived.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //在这里执行刷新操作
                setRefreshListenerData();
            }
        });
        // 上拉加载
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //在这里执行更多数据加载
                if (squareMore){
                    // Cleared before the request so repeated pulls cannot send the same page
                    // twice; the reply sets it again only on status 1.
                    squareMore = false;
                    page=page+1;
                    UpErpSpList("3");
                }else {
                    // Nothing more to load, so only the footer spinner is stopped.
                    swiperefreshlayout.finishLoadMore();//数据加载完成，结束加载
                }
            }
        });
    }

    /**
     * A refresh restarts from page 1 and sends what 2, which clears contentList before adding the
     * new rows.
     */
    private void setRefreshListenerData() {
        page = 1;
        UpErpSpList("2");
    }

    private void intview() {

        img = v.findViewById(R.id.img);
        // getResources needs the fragment attached; when it is not, the background image is left
        // unset.
        if (isAdded()) {
            if(AllSanpDate.MallActivityTab1menu_back_url_6102.equals("")){
                img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
            }else{
                // A non-empty URL is loaded by Glide center-cropped, with the transparent drawable
                // on error, and with memory and disk caching both off, so the image is fetched
                // again on every call.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(getResources().getDrawable(R.drawable.alltransparent));//加载失败时显示的图
                // 使用 apply(RequestOptions requestOptions) 绑定给Glide
                Glide.with(tab).load(AllSanpDate.MallActivityTab1menu_back_url_6102)
                        .apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(img);
            }
        }

        // Fills contentList from the first reply before the adapter is created and given that
        // list.
        SetData();

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(tab);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        // The adapter receives the screen width in pixels from getWindowsWidth.
        adapter = new MyOrderAdapter(tab, recyclerView,getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                // Reads the id of the tapped row from contentList, stores it in the static
                // Szsy_PublishGoodsid, and starts SPDetails with request code 0.
                ChatInterfaceData.Szsy_PublishGoodsid=contentList.get(i).id;
                Intent intent = new Intent(tab, SPDetails.class);
                startActivityForResult(intent,0);

            }
        });

    }

    /**
     * Appends one item per raw row and never clears contentList. manufactor and sp_price become
     * empty strings when missing, but every other key read here has toString called on it
     * directly, so each row must carry those keys with non-null values.
     */
    private void SetData() {
        for (int i = 0; i < getCompanyUserList.size(); i++) {
            bigItemcontent = new Tab1RecyclerViewData();
            bigItemcontent.viewType = 28;//商品列表
            bigItemcontent.sp_no = getCompanyUserList.get(i).get("sp_no").toString();
            bigItemcontent.sp_pzwh =getCompanyUserList.get(i).get("sp_pzwh").toString();
            bigItemcontent.sp_name = getCompanyUserList.get(i).get("sp_name").toString();
            bigItemcontent.sp_tymc = getCompanyUserList.get(i).get("sp_tymc").toString();
            if (getCompanyUserList.get(i).get("manufactor")!=null){
                bigItemcontent.manufactor =getCompanyUserList.get(i).get("manufactor").toString();
            }else {
                bigItemcontent.manufactor ="";
            }
            bigItemcontent.sp_unit = getCompanyUserList.get(i).get("sp_unit").toString();
            bigItemcontent.sp_gg =getCompanyUserList.get(i).get("sp_gg").toString();

            if (getCompanyUserList.get(i).get("sp_price")!=null){
                bigItemcontent.price =getCompanyUserList.get(i).get("sp_price").toString();
            }else {
                bigItemcontent.price ="";
            }

            bigItemcontent.erp_spid =getCompanyUserList.get(i).get("erp_spid").toString();
            contentList.add(bigItemcontent);
        }
    }
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Needs tab, which onCreateView sets; reads the default display's metrics and returns its
     * width in pixels.
     */
    private int getWindowsWidth() {
        //获取当前分辨率
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
