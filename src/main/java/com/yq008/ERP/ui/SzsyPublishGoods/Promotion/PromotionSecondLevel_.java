package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.OnItemEnterOrExitVisibleHelper;
import com.yq008.ERP.view.MyViewFlipper;
import com.yq008.ERP.view.RoundRecImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second-level promotion page: loads one menu's modules from the public API, renders them in a
 * single VirtualLayoutManager list, pages more items when the list hits bottom, and pauses or
 * resumes carousel banners as they scroll in and out.
 */
public class PromotionSecondLevel_ extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;       //返回标题
    private SmartRefreshLayout swiperefreshlayout;


    private TextView recyclerView_spline;
    private MoBanAdapter adaptersp;
    private RecyclerView recyclerView_sp;
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    MallFirstData bigItemsp = null;
    private Tab5TopData bigItem;
    private TabSzsy_TopAdapter topAdapter;
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * Gate for load-more: set false before a page request and back to true when the server answers
     * with status 1 or 0, so repeated bottom hits only send one request at a time.
     */
    boolean squareMore = true;
    private int page =1;
    private String app_menu_shop_company_id="";
    List<MallFirstData> mlistsp = new ArrayList<>();
    List<HashMap> hashMapsp = new ArrayList<>();
    /**
     * Layout type of the last module, chosen in GetData; decides grid versus list for the paged
     * goods list.
     */
    int Type = 41;
    private JSONArray data=new JSONArray();
    String form_back_pic="";
    String form_son_back_pic="";

    private ImageView imgback2;

    private RoundRecImageView imgsonback;


    private LinearLayout ll_top;


    private RecyclerView recyclerViewWW;//总的滚动
      DelegateAdapter delegateAdapter;
    /**
     * Scroll offset beyond which the banners pause.
     */
    private int topHeight2 = 0;// 除了头部之外的其他内容总高度
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    String msg="已经到底了";
    private ImageView img;
    MyViewFlipper viewFlipper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotionsecondlevel_);
        StatusBarUtil
                .setTransparentForImageViewInFragment(PromotionSecondLevel_.this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setEnableLoadMore(false);
        img =   (ImageView) findViewById(R.id.promotionsecondlevelimg);
        AppMenuShopCompanyShow("1", AllSanpDate.app_menu_shop_company_id);
    }



    /**
     * str selects the mode: "1" first load, "2" pull-to-refresh, "3" first fill of the goods list,
     * "4" next page. Only "4" sends the page number, so modes "1" to "3" always request the first
     * page.
     */
    private void AppMenuShopCompanyShow(final String str, String app_menu_shop_company_id) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenushopCompanyApi");
        pas.put("app_menu_shop_company_id", app_menu_shop_company_id);
        if (str.equals("4")) {
            pas.put("page", page+"");
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                swiperefreshlayout.finishRefresh();
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);

                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            if (str.equals("1")||str.equals("2")) {
                                // Background images are taken only on a first load or a refresh;
                                // paging responses keep the current ones.
                                if(retvalue.get("form_back_pic")!=null){
                                    form_back_pic=retvalue.get("form_back_pic").toString();
                                }else{
                                    form_back_pic="";
                                }
                                if(retvalue.get("form_son_back_pic")!=null){
                                    form_son_back_pic=retvalue.get("form_son_back_pic").toString();
                                }else{
                                    form_son_back_pic="";
                                }
                            }
                            // The response array is kept in a field and used later by the handler,
                            // so the handler message must be sent after this assignment.
                            data=retvalue.getJSONArray("data");
                                if (str.equals("1")) {//默认第一次加载
                                    handler.sendEmptyMessage(1);
                                } else if (str.equals("2")) {//下拉刷新
                                    handler.sendEmptyMessage(2);
                                } else if (str.equals("3")) {//得到数据
                                    handler.sendEmptyMessage(3);
                                }else if (str.equals("4")) {//得到数据
                                    handler.sendEmptyMessage(4);
                                }
                        } else if (retvalue.getInt("status") == 0) {
                            // The status 0 message is shown only past the first page, so an empty
                            // first load stays silent.
                            if (retvalue.getString("msg") != null && page>1) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // An empty array still goes through the same handler path, so the
                            // views are rebuilt or cleared instead of keeping old data.
                            data=new JSONArray();
                            if (str.equals("1")) {//默认第一次加载
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {//下拉刷新
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {//得到数据
                                handler.sendEmptyMessage(3);
                            }else if (str.equals("4")) {//得到数据
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the server message if present and then calls
                            // ForcedExit.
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
     * Runs the view work for each load mode on the main thread: 1 builds the page, 2 rebuilds it
     * after refresh, 3 fills the goods list, 4 appends a page, 5 resumes a banner.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
                img.setImageDrawable( getResources().getDrawable(R.drawable.m1001));
                // A refresh gives a new layout manager, pool and adapter, so modules from the
                // previous load are not shown twice.
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
                recyclerViewWW.setLayoutManager(layoutManager);
                RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                recyclerViewWW.setRecycledViewPool(viewPool);
                viewPool.setMaxRecycledViews(0, 10);
                recyclerViewWW.setHasFixedSize(true);
                recyclerViewWW.setNestedScrollingEnabled(false);
                recyclerViewWW.setItemViewCacheSize(600);
                delegateAdapter = new DelegateAdapter(layoutManager, true);
                recyclerViewWW.setAdapter(delegateAdapter);
                 // Paging state goes back to page 1 with no modules and no banners before GetData
                 // adds the refreshed ones.
                 TopList.clear();
                 squareMore=true;
                 page=1;
                topHeight2=0;
                mAdapters.clear();
                ClearBanner();
                 mlistsp = new ArrayList<>();
                if(adaptersp!=null){
                    adaptersp.replaceData(mlistsp);
                }
                 GetData();
            }
            else if (msg.what == 3) {

                // Mode 3 starts a new list, while mode 4 keeps adding to the current mlistsp, so
                // pages add up until the next mode 3 or refresh.
                mlistsp = new ArrayList<>();
                hashMapsp=JSON.parseArray(data.toString(),HashMap.class);
                SetDataSecond(data,hashMapsp,mlistsp,Type,Type+"");
                // Types 20 and 44 show as a two-column staggered grid without the divider line;
                // every other type uses a vertical single-column list.
                if(Type==20||Type==44) {
                    recyclerView_spline.setVisibility(View.GONE);
                    recyclerView_sp.setLayoutManager(new StaggeredGridLayoutManager(2,
                            StaggeredGridLayoutManager.VERTICAL));
                }else{
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                }
                adaptersp.setData(mlistsp);
                adaptersp.replaceData(mlistsp);
                // The listener reads mlistsp when clicked, so it always uses the list that is
                // current at that time.
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlistsp.get(i), mlistsp.get(i).func_no,  mlistsp.get(i).func_key,
                                mlistsp.get(i).func_value, mlistsp.get(i).func_value_name,
                                mlistsp.get(i).name,  mlistsp.get(i).id
                        );
                    }
                });
            }else if (msg.what == 4) {
                hashMapsp=JSON.parseArray(data.toString(),HashMap.class);
                SetDataSecond(data,hashMapsp,mlistsp,Type);
                adaptersp.replaceData(mlistsp);
            }
            else if (msg.what == 5) {
                bannercontinueAutoPlay(bannerpoition);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Returns f_id to the caller under the key "data" with result code 20, then closes this page.
     */
    private void back(String f_id) {
        Intent data = new Intent();
        data.putExtra("data", f_id);
        setResult(20, data);
        finish();
    }

    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                AppMenuShopCompanyShow("2", AllSanpDate.app_menu_shop_company_id);
            }
        });
    }

    /**
     * One-time setup after the first response: binds views, sets up the outer list, adds modules,
     * and attaches refresh, banner and load-more listeners.
     */
    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        imgback2 = (ImageView) findViewById(R.id.imgback2);
        imgsonback = (RoundRecImageView) findViewById(R.id.imgsonback);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
        SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
        recyclerViewWW = (RecyclerView) this.findViewById(R.id.recyclerViewWW);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
        recyclerViewWW.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerViewWW.setRecycledViewPool(viewPool);
        // Holds up to 10 recycled views of type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);
        recyclerViewWW.setHasFixedSize(true);
        recyclerViewWW.setNestedScrollingEnabled(false);
        recyclerViewWW.setItemViewCacheSize(600);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerViewWW.setAdapter(delegateAdapter);
        GetData();
        setRefreshListener();
        OnItemEnterOrExitVisibleHelper helper  = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerViewWW);
        helper.setOnScrollStatusListener(listener);
        // This view is never shown; its scrollBy adds up dy so getScrollY gives the list's total
        // vertical offset.
        final View getHeightView = new View(act);
        recyclerViewWW.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 移动距离
                getHeightView.scrollBy(0, dy);
                // 总偏移量
                totalScrollY += dy;
                // Once the offset reaches topHeight2, all banners pause; when it drops back below,
                // the last banner is resumed once, if one was playing (bannerpoition >= 0).
                if (getHeightView.getScrollY() >= topHeight2) {
                    bannerpauseAutoPlay(-1);
                    bannerpoitionb=true;
                }else {
                    if (bannerpoitionb) {
                        bannerpoitionb = false;
                        if(bannerpoition>=0) {
                            bannercontinueAutoPlay(bannerpoition);
                        }

                    }
                }


                //最后一个可见的view
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (lastChildView == null) {
                    return;
                }
                //到这个view的底部的距离，也就是还有多少没显示，显示完就等于RecyclerView的高度，可以用来判断滑到底部的状态
                int lastChildBottom = lastChildView.getBottom();
                //RecyclerView的底部坐标，值等于它自己的高度
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                //最后一个可见的View在Adapter中的位置
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                // Bottom is reached only when the last child's bottom edge equals the list's
                // bottom inside its padding and that child is the adapter's last item, e.g. bottom
                // 1800 with padding 0 and height 1800.
                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    if(squareMore) {
                        squareMore = false;
                        page=page+1;
                        // Paging uses the field app_menu_shop_company_id, which is separate from
                        // AllSanpDate.app_menu_shop_company_id used for the first load and
                        // refresh.
                        AppMenuShopCompanyShow("4", app_menu_shop_company_id);
                    }else  {
                        BToast.showText(act, msg, AllSanpDate.BToastTime, "no");
                    }
                }

            }

        });


    }


    /**
     * Adds one module view per element of data, passing its index and the total count. Then the
     * last element's param_sort_value sets Type and whether load-more is allowed; unknown values
     * turn paging off. Empty data changes neither.
     */
    private void GetData(){
        finalHashMaps=JSON.parseArray(data.toString(),HashMap.class);
        for(int i=0;i<finalHashMaps.size();i++){
            // Every element must have param_sort_value, because toString is called on it.
            SetViewData(finalHashMaps.get(i),finalHashMaps.size(),i,finalHashMaps.get(i).get("param_sort_value").toString());
        }
        if(finalHashMaps.size()>0){
            param_sort_value=finalHashMaps.get(finalHashMaps.size()-1).get("param_sort_value").toString();
            if(param_sort_value.equals("20")||param_sort_value.equals("44")) {
                Type = 20;//瀑布流一排二
                squareMore=true;
            }else if(param_sort_value.equals("21")) {
                Type = 21;//左右布局
                squareMore=true;
            }else if(param_sort_value.equals("26")) {//轮播广告图
                Type = 26;
                squareMore=true;
            }else if(param_sort_value.equals("27")) {//单图展示只有一条记录有数据
                Type = 27;
                squareMore=true;
            } else if(param_sort_value.equals("41")||param_sort_value.equals("42")) {//列表 图片左 文字右
                Type = 41;
                squareMore=true;
            }else if(param_sort_value.equals("43")) {//列表
                Type = 43;
                squareMore=true;
            }else {
                squareMore = false;
            }
        }

    }

    int totalScrollY;

    private List<Integer> poitions = new ArrayList<Integer>();
    private List<Boolean> Booleanbannerviews = new ArrayList<Boolean>();
    private List<BannerView2> bannerviews = new ArrayList<BannerView2>();
    /**
     * -2 means no banner is playing; it becomes the index into the lists below when a banner is
     * playing.
     */
    int bannerpoition=-2;//当前播放的轮播位置
    /**
     * Set when the banners were paused after scrolling past the top area, so they are resumed only
     * once when scrolling back.
     */
    boolean bannerpoitionb=false;//责在标题滚动出屏幕，重新播放轮播

     RequestOptions options;
    /**
     * poitions, Booleanbannerviews and bannerviews are parallel lists: index i is the adapter
     * position, whether it autoplays, and the banner view. Entering a matching position resumes
     * that banner; leaving it pauses it and clears bannerpoition.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int postion) {
            for(int i=0;i<poitions.size();i++){
                if(postion==poitions.get(i)){
                    if(Booleanbannerviews.get(i)) {
                        bannerviews.get(i).continueAutoPlay();
                        bannerpoition=i;
                    }
                }
            }
            Log.v("xhw","进入Enter："+postion);
        }
        @Override
        public void onSelectExitPosition(int postion) {
            for(int i=0;i<poitions.size();i++){
                if(postion==poitions.get(i)){
                    if(Booleanbannerviews.get(i)) {
                        bannerviews.get(i).pauseAutoPlay();
                        bannerpoition=-2;
                    }
                }
            }
            Log.v("xhw","退出Exit："+postion);
        }
    };


    List<HashMap> finalHashMaps;
    String param_sort_value="";

}
