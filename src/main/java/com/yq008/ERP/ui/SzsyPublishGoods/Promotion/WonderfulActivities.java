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
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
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

//促销活动
public class WonderfulActivities extends AbActivity1SetConfigUrl implements View.OnClickListener,RecyclerScrollView3.ScrollViewListener {
    //获取所有的控件
    private TextView recyclerView_spline;//横线
    private RecyclerView recyclerView9;//顶部菜单
    private RecyclerView recyclerView_sp;
    private RelativeLayout sptop;


    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;
    public List<View> Allview = new ArrayList<>();
    public List<String> Allviewid = new ArrayList<>();
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout ll_tab1img3;
    private ImageView img;

    private ImageView imgback2;
    private ImageView imgsonback;

    //顶部菜单
    private TabSzsy_TopAdapter topAdapter;
    private LinearLayout back;
    private int Width;
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    MallFirstData bigItemsp = null;
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    boolean squareMore = true;
    private int topHeight2;
    private int page = 1;
    private String app_menu_shop_company_id = "";


    private MoBanAdapter adaptersp;
    List<MallFirstData> mlistsp = new ArrayList<>();
    List<HashMap> hashMapsp = new ArrayList<>();
    JSONArray datasp = new JSONArray();

    int Type = 0;

    RequestOptions options;
    private JSONArray data = new JSONArray();
    String form_back_pic = "";              //	表单背景图片
    String form_son_back_pic = "";              //	表单子背景图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivities);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);//设置状态栏

        ActivityScreenAdaptation();

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        //布局刷新
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = findViewById(R.id.mrefreshfooter);
        // Pull-down refresh is off, so the refresh listener does not run while this stays
        // disabled.
        swiperefreshlayout.setEnableRefresh(false);//关闭下拉刷新
        mrefreshfooter.setNoMoreData(false);
        // With this off, a short first page cannot trigger a load-more request.
        swiperefreshlayout.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时不能上拉加载

        img = findViewById(R.id.promotionsecondlevelimg);

        asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(this);
        //获取提前生成的控件
        Allview.clear();
        Allviewid.clear();
        for (int i = 0; i < ProjectkeyData.Allview.size(); i++) {
            Allview.add(ProjectkeyData.Allview.get(i));
            Allviewid.add(ProjectkeyData.Allviewid.get(i));
        }

        // The first request uses msgType "1", so the first reply runs intview and builds the whole
        // screen.
        AppMenuShopCompanyShow("1", AllSanpDate.app_menu_shop_company_id);
    }

    //顶部菜单
    private void AppMenuShopCompanyShow(String msgType, String app_menu_shop_company_id) {
        //封装访问服务器接口所需要的参数
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");//启动封装参数的方法
        pas.put("menu_up_id", "19");
        pas.put("use_type", "2");
        pas.put("template_no", "14");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both indicators are stopped before the response is checked, so neither spinner
                // stays stuck whatever the status or a JSONException.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();

                try {
                    if (Retstatus(jObj) == true) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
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
                            // msgType picks the handler step: "1" builds the screen first, "2"
                            // resets it and rebuilds it, "3" refills only the goods list and its
                            // layout, and "4" refills the list after a page load.
                            if (msgType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (msgType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (msgType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (msgType.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }

                            // The footer is reopened with "加载更多" after every successful reply, so
                            // it can be pulled again.
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {
                            //没有更多数据
                            if (retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                // The "no more data" text only pops up for later pages. An empty
                                // first page just updates the footer.
                                if (page > 1) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }


                            // On status 0 the data is emptied, but the same message is still sent.
                            // The handler step runs with an empty array, so GetData adds no
                            // sections.
                            data = new JSONArray();
                            if (msgType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (msgType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (msgType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (msgType.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // The message is shown only when it is non-empty. ForcedExit runs for
                            // every status other than 0 and 1.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");//如果异常内容为空则不提示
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



    //网络数据传过来
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {//全填
                intview();

            } else if (msg.what == 2) {//局部并且全替换
                // This step uses imgback2, imgsonback and ll_szsycontent, which are only looked up
                // in intview. Step 1 must therefore have run first.
                SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
                img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));

                // Paging, the stored top height, the inflated sections and the banners are all
                // reset before GetData. This stops the rebuilt sections from stacking onto the old
                // ones.
                page = 1;
                topHeight2 = 0;
                ll_szsycontent.removeAllViews();
                ClearBanner();
                mlistsp = new ArrayList<>();
                GetData();

            } else if (msg.what == 3) {//局部并且局部替换
                // Steps 3 and 4 do nothing until adaptersp exists, so a partial refresh before the
                // list is built is ignored.
                if (adaptersp != null) {
                    SetDataSecond(datasp, hashMapsp, mlistsp,Type);
                    //检测是否是平铺还是满屏
                    if (Type == 20) {//平铺2个
                        recyclerView_spline.setVisibility(View.GONE);
                        final GridLayoutManager layoutManager = new GridLayoutManager(act, 2);//布局时，将尺寸拆分成两个部分
                        recyclerView_sp.setLayoutManager(layoutManager);
                    } else {//满屏1个
                        recyclerView_spline.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                    }
                    adaptersp.replaceData(mlistsp);//上新后刷新适配器
                }
            } else if (msg.what == 4) {//上拉加载
                if (adaptersp != null) {
                    SetDataSecond(datasp, hashMapsp, mlistsp,Type);
                    adaptersp.replaceData(mlistsp);//上新后刷新适配器
                }
            } else if (msg.what == 5) {//轮播
                // Message 5 resumes banner auto-play. No other step here sends it.
                bannercontinueAutoPlay();
            }
            super.handleMessage(msg);

        }

    };


    private void back(String backstring) {
        Intent data = new Intent();
        data.putExtra("data", backstring);
        // The caller receives result code 20 with the text under the extra "data".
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

        //上拉加载
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //如果没有到最后一页就可以加载
                if (squareMore == true) {
                    // The flag is cleared before the request, so a second pull cannot start
                    // another page while one is pending. Only a status 1 reply sets it back to
                    // true. After status 0 it stays false, and later pulls only close the footer.
                    squareMore = false;
                    swiperefreshlayout.finishLoadMore();
                    // The page number is raised before the request is sent. Handler step 2 sets it
                    // back to 1.
                    page = page + 1;
                    // Page loads pass this activity's own app_menu_shop_company_id field, while
                    // the first load and refresh pass AllSanpDate's value.
                    AppMenuShopCompanyShow("4", app_menu_shop_company_id);
                } else {
                    swiperefreshlayout.finishLoadMore();
                }

            }

        });

    }

    private void intview() {
        ll_tab1img3 = findViewById(R.id.ll_tab1img3);
        ll_tab1img3.setOnClickListener(this);
        ll_szsycontent = findViewById(R.id.ll_szsycontent);
        myScrollView = findViewById(R.id.myScrollView);
        myScrollView.setScrollViewListener(this);

        imgback2 = findViewById(R.id.imgback2);
        imgsonback = findViewById(R.id.imgsonback);


        recyclerView9 = findViewById(R.id.recyclerView9);

        SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
        SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
        GetData();
        // The refresh and load-more listeners are attached only here, after the first successful
        // reply has built the screen.
        setRefreshListener();

    }

    private void GetData() {
        List<HashMap> list = new ArrayList<>();
        list = JSON.parseArray(data.toString(), HashMap.class);

        for (int i = 0; i < list.size(); i++) {
            // Every entry must carry "param_sort_value", because toString is called on it
            // directly. Entries are laid out in the order the server sends them.
            SetViewData(list.get(i), list.size(), i, list.get(i).get("param_sort_value").toString());
        }

        //最后一项的类型决定商品布局类型
        if (list.size() > 0) {
            if (list.get(list.size() - 1).get("param_sort_value").equals("20")) {
                Type = 20;
            } else if (list.get(list.size() - 1).get("param_sort_value").equals("21")) {
                Type = 21;
            } else if (list.get(list.size() - 1).get("param_sort_value").equals("26")) {
                Type = 26;
            } else if (list.get(list.size() - 1).get("param_sort_value").equals("27")) {
                Type = 27;
            }
        }
    }

    private LinearLayout ll_szsycontent;
    private RecyclerScrollView3 myScrollView;

    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews = new ArrayList<>();
}
