package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsyRvOneAdapter2;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.AddMbView;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionSecondLevel2 extends AbActivity1SetConfigUrl implements  View.OnClickListener ,RecyclerScrollView3.ScrollViewListener {
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout back;
    private RecyclerScrollView3 myScrollView;

    private final List<MallFirstData> contentListsp =new ArrayList<>();
    MallFirstData bigItemsp = null;

    private AddMbView addMbView;
    private Tab5TopData bigItem;
    RequestOptions options;
    private TabSzsy_TopAdapter topAdapter;

    private RecyclerView recyclerViewWW, recyclerView_sp,recyclerView9;
    private TextView recyclerView_spline;
    private RelativeLayout sptop;
    private ImageView imgback2,imgsonback,img;
    private LinearLayout ll_top;//顶部布局
    private int topHeight2=0;//顶部布局高度
    private final List<Tab5TopData> TopList = new ArrayList<>();

    boolean squareMore=true;//是否可以加载更多
    private int Width =0 ;

    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews=new ArrayList<>();


    private int page = 1;
    private String app_menu_shop_company_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotionsecondleve2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();

        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout=(SmartRefreshLayout)findViewById(R.id.swiperefreshlayout);
        mrefreshfooter=(MRefreshFooter)findViewById(R.id.mrefreshfooter);
        img=(ImageView)findViewById(R.id.promotionsecondlevelimg);
        asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(this);

        // Working copies of the shared ProjectkeyData view lists are made, so each build or
        // refresh starts again from the full shared set.
        Allview.clear();
        Allviewid.clear();
        // Allviewid is read at the same index as Allview, so both shared lists must have the same
        // length.
        for(int i=0;i<ProjectkeyData.Allview.size(); i++){
            Allview.add(ProjectkeyData.Allview.get(i));
            Allviewid.add(ProjectkeyData.Allviewid.get(i));
        }
        // Type "1" means a first load; its reply builds the whole page through handler message 1.
        AppMenuShopCompanyShow("1", AllSanpDate.app_menu_shop_company_id);
    }
    //首页菜单信息
    private void AppMenuShopCompanyShow(String type, String app_menu_shop_company_id) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenushopCompanyApi");
        pas.put("app_menu_shop_company_id", app_menu_shop_company_id);
        // The page number is only sent for type "3"; the other types post without it.
        if (type.equals("3")) {
            pas.put("page", "" + page);
        }


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>(){
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                //数据加载成功时回调
                swiperefreshlayout.finishRefresh();
                // Both indicators are stopped on every successful reply, because the same callback
                // serves the first load, pull-to-refresh and load-more.
                swiperefreshlayout.finishLoadMore();
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Load-more is re-enabled only after a page arrives with status 1, so
                            // a failed or empty reply leaves further load-more requests blocked.
                            squareMore = true;
                            if (retvalue.get("form_back_pic") != null) {
                                form_back_pic = retvalue.get("form_back_pic").toString();
                            } else {
                                form_back_pic = "";
                            }
                            if (retvalue.get("form_son_back_pic") != null) {
                                form_son_back_pic = retvalue.get("form_son_back_pic").toString();
                            } else {
                                form_son_back_pic = "";
                            }


                            data = retvalue.getJSONArray("data");
                            // The request type picks the handler message: "1" builds the page, "2"
                            // rebuilds it after a refresh, and "3" and "4" both post message 3 to
                            // re-apply the product list.
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            else if (type.equals("4")) {
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            //没有数据了
                            if (retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                // The "no more data" message is only toasted on later pages, so an
                                // empty first page stays silent.
                                if (page>1) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // An empty array is still dispatched so the handler rebuilds or clears
                            // the view instead of keeping the previous page's sections.
                            data = new JSONArray();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            else if (type.equals("4")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any status other than 1 or 0 shows the server message when it is not
                            // empty, then hands the reply to ForcedExit.
                            if (retvalue.getString("msg") != null && (!retvalue.getString("msg").equals(""))) {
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


    private JSONArray data = new JSONArray();
    String form_back_pic="";
    String form_son_back_pic="";

    /**
     * This handler is the only place where replies and delayed steps touch the views. Messages: 1
     * first build, 2 refresh, 3 and 4 product list, 5 remaining sections, 6 banner auto-play.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage (Message msg){
            if(msg.what==1){
                //首页菜单
                intview();
            }
            else if (msg.what==2) {
                //刷新分类顶部菜单
                SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);

                img.setImageDrawable(getResources().getDrawable(R.drawable.m1001));
                // A refresh resets paging, the measured top height, the product list and the
                // banners before laying the sections out again. Otherwise the height check in
                // GetData would stop too early and the old items would stay.
                page = 1;
                topHeight2 = 0;
                // The adapter is only cleared if it has already been created; on a refresh before
                // any products load it is still null.
                mlistsp =new ArrayList<>();
                if (adaptersp!=null) {
                    adaptersp.replaceData(mlistsp);
                }

                ClearBanner();
                mlistsp =new ArrayList<>();
                GetData();

            }else if (msg.what==3) {
                SetDataSecond(datasp, hashMapsp, mlistsp, Type);

                // Type 20 shows products in a two-column grid with the divider hidden. Every other
                // type uses a vertical list with the divider shown.
                if (Type==20) {
                    recyclerView_spline.setVisibility(View.GONE);
                    GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
                    recyclerView_sp.setLayoutManager(layoutManager);
                }
                else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                }
                adaptersp.replaceData(mlistsp);
            }
            else if (msg.what==4) {
                SetDataSecond(datasp, hashMapsp, mlistsp, Type);
                adaptersp.replaceData(mlistsp);
            }
            else if (msg.what==5) {

                // Message 5 continues from the saved index up to the end of the list, then
                // schedules banner auto-play the same way as GetData.
                for (int i = finalHashMapspoition; i < finalHashMaps.size(); i++) {
                    SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());
                    if (i == (finalHashMaps.size()-1)) {
                        new Thread() {
                            @Override

                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                handler.sendEmptyMessage(6);
                            }
                        }.start();
                    }
                }

                // Type follows the last section's param_sort_value (20, 21, 26 or 27); any other
                // value keeps the previous Type. It later picks the product list layout.
                if (finalHashMaps.size()>0) {
                    if (finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").equals("20")) {
                        Type = 20;
                    } else if (finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").equals("21")) {
                        Type = 21;
                    } else if (finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").equals("26")) {
                        Type = 26;
                    } else if (finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").equals("27")) {
                        Type = 27;
                    }
                }

            }
            else if (msg.what==6) {
                bannercontinueAutoPlay();
            }
            super.handleMessage(msg);
        }
    };




    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;
    private MoBanAdapter adaptersp;
    private void intview() {

        back=(LinearLayout)findViewById(R.id.back);

        myScrollView = (RecyclerScrollView3) findViewById(R.id.myScrollView);
        myScrollView.setScrollViewListener(this);

        recyclerView9 = (RecyclerView) findViewById(R.id.recyclerView9);
        imgback2=(ImageView)findViewById(R.id.imgback2);
        imgsonback=(ImageView)findViewById(R.id.imgsonback);
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
        SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);


        // The section list is parsed from the last received data array, so intview must run after
        // a reply has set data.
        finalHashMaps = new ArrayList<>();
        finalHashMaps = JSON.parseArray(data.toString(), HashMap.class);


        // The adapter is sized to the number of sections in the reply.
        adapter2 = new TabSzsyRvOneAdapter2(act ,finalHashMaps.size());
        recyclerViewWW = (RecyclerView) findViewById(R.id.recyclerViewWW);
        recyclerViewWW.setHasFixedSize(true);
        recyclerViewWW.setNestedScrollingEnabled(false);


        /*详情商品列表*/
        GetData();

        // After the layout is built, the placeholder image is replaced with a transparent one; a
        // refresh puts the placeholder back.
        img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
        setRefreshListener();
    }

    TabSzsyRvOneAdapter2 adapter2;
    List<HashMap> finalHashMaps;
    int finalHashMapspoition;
    /**
     * Sections are laid out one by one while the accumulated top height stays below the window
     * height minus 220 pixels. The first section past that point is saved in finalHashMapspoition,
     * and message 5 finishes the rest one second later so the first screen appears sooner.
     */
    private void GetData() {

        for (int i = 0; i < finalHashMaps.size(); i++) {
            if (topHeight2>=(getWindowsHight()-220)){
                finalHashMapspoition=i;
                // This thread only sleeps and then posts to the handler, so all view work stays on
                // the thread that owns the handler.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(5);
                    }
                }.start();
                break;
            }


            SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());
            // After the last section has been laid out, message 6 waits one second and then
            // resumes banner auto-play.
            if (i==(finalHashMaps.size()-1)){
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(6);
                    }
                }.start();
                break;
            }
        }

    }

public List<View>    Allview=new ArrayList<>();
    public List<String>  Allviewid=new ArrayList<>();



    List<MallFirstData> mlistsp = new ArrayList<>();
    List<HashMap> hashMapsp = new ArrayList<>();
    JSONArray datasp = new JSONArray();
    int Type=0;
    /**
     * Returns the string under the "data" extra with result code 20 and closes the activity.
     */
    private void back(String s) {
        Intent data = new Intent();
        data.putExtra("data", s);
        setResult(20, data);
        finish();
    }



    private void setRefreshListener() {

// 刷新监听。
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh copies the shared view lists again before requesting type "2", in the
                // same way as onCreate.
                Allview.clear();
                Allviewid.clear();
                for(int i=0;i<ProjectkeyData.Allview.size(); i++){
                    Allview.add(ProjectkeyData.Allview.get(i));
                    Allviewid.add(ProjectkeyData.Allviewid.get(i));
                }

                AppMenuShopCompanyShow("2", AllSanpDate.app_menu_shop_company_id);
            }
        });
// 加载更多监听。
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    // The flag is cleared before the request goes out, so repeated pull-ups cannot
                    // start overlapping page requests until a reply re-enables it.
                    squareMore = false;
                    swiperefreshlayout.finishLoadMore();
                    page = page + 1;
                    // Load-more uses this activity's own company id field, while the first load
                    // and refresh use the shared one in AllSanpDate.
                    AppMenuShopCompanyShow("4", app_menu_shop_company_id);
                } else {
                    swiperefreshlayout.finishLoadMore();//当没有更多数据控制点击及加载无效的效果
                }
            }
        });
    }
}
