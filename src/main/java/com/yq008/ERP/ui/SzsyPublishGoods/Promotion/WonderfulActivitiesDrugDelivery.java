package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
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

public class WonderfulActivitiesDrugDelivery extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private RecyclerView recyclerViewWW;
    private LinearLayout ll_Settlement;
    private RecyclerView recyclerView_sp;// 商品广告列表
    private TextView recyclerView_spline;// 商品列表横线
    private TextView tv_one;
    RequestOptions options;
    private ImageView imgback2;
    private RoundRecImageView imgsonback;
    private LinearLayout back;
    String form_back_pic = "";        // 底部背景图
    String form_son_back_pic = "";    // 副标题区域底部图
    private Tab5TopData bigItem;
    MyViewFlipper viewFlipper;
    private JSONArray data = new JSONArray();      //请求服务器类型标题以及顺序
    private int topHeight2 = 0;
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * 申明DelegateAdapter对象
     */
    DelegateAdapter delegateAdapter;

    boolean bannerpoitionb = false;
    private TextView tvname;
    // 模板类的数据
    private MoBanAdapter adaptersp;
    //封装好的数据集合
    List<HashMap> finalHashMaps;
    //商品列表是否展示更多按钮
    boolean squareMore = true;
    int Type = 41;

    List<MallFirstData> mlistsp = new ArrayList<>();

    private final List<Tab5TopData> TopList = new ArrayList<>();

    private TabSzsy_TopAdapter topAdapter;
    private int page = 1;
    private String app_menu_shop_company_id = "";

    private final List<MallFirstData> contentListsp = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivitiesdrugdelivery);

        StatusBarUtil.setTransparentForImageViewInFragment(WonderfulActivitiesDrugDelivery.this, null);
        ActivityScreenAdaptation();
        tvname = (TextView)findViewById(R.id.tvname);
        tv_one = (TextView)findViewById(R.id.tv_one);
        back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        // The company id from AllSanpDate is passed along, and show "1" asks for the full page
        // build once the reply arrives.
        AppMenuShopCompanyShow("1", AllSanpDate.app_menu_shop_company_id);

    }

    private void back(String one) {
        Intent intent1 = new Intent();
        intent1.putExtra("data", one);
        // Result code 20 with the "data" extra is what the calling screen receives when this page
        // closes through back().
        setResult(20, intent1);
        finish();

    }

    private void intview() {
        ll_Settlement = (LinearLayout)findViewById(R.id.ll_Settlement);
        ll_Settlement.setOnClickListener(this);
        back = (LinearLayout)findViewById(R.id.back);
        imgback2 = (ImageView)findViewById(R.id.imgback2);
        imgsonback = (RoundRecImageView) findViewById(R.id.imgsonback);
        SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
        SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
        recyclerViewWW = (RecyclerView) findViewById(R.id.recyclerViewWW);
        // The layout manager, view pool and delegate adapter are created together here, so
        // intview() must run only once per page; a second call would replace the adapter and drop
        // mAdapters' link to it.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
        recyclerViewWW.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerViewWW.setRecycledViewPool(viewPool);
        // View type 0 keeps up to 10 recycled holders, and up to 600 off-screen items stay cached,
        // trading memory for fewer rebinds while scrolling.
        viewPool.setMaxRecycledViews(0, 10);
        recyclerViewWW.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls on its own inside the page layout instead of
        // passing scroll to a parent.
        recyclerViewWW.setNestedScrollingEnabled(false);
        recyclerViewWW.setItemViewCacheSize(600);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerViewWW.setAdapter(delegateAdapter);
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerViewWW, true);
                /*  设置RecyclerView滚动状态监听 */
        helper.setOnScrollStatusListener(listener);
        // GetData runs after the adapter is attached, so sections that SetViewData adds have a
        // DelegateAdapter to go into.
        GetData();
    }

    private void AppMenuShopCompanyShow(final String show, final String app_menu_shop_company_id) {
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> map = initParams(AllSanpDate.func_method);
        map.put("func_value_field", AllSanpDate.func_value_field);
        // 发送请求.
        sendJsonObjectPost(map, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Retstatus decides first; only when it returns false is "retvalue"
                            // read, and any missing key there lands in the JSONException catch,
                            // which leaves the page without views.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvaluett = jObj.getJSONObject("retvalue");
                                if (retvaluett.getInt("status") == 1) {
                                    JSONObject data_param = retvaluett.getJSONObject("data_param");
                                    AllSanpDate.WonderfulActivitiesDrugDelivery2sort_up_id = data_param.getString("app_menu_shop_company_id");
                                    AllSanpDate.WonderfulActivitiesDrugDelivery2Type = data_param.getJSONObject("button").getString("button_type");
                                    tvname.setText(data_param.getString("form_title"));
                                    tv_one.setText(data_param.getJSONObject("button").getString("button_str"));
                                    tv_one.setVisibility(View.VISIBLE);
                                    // Both picture fields are read before message 1 is sent
                                    // because intview() loads them into imgback2 and imgsonback;
                                    // changing this order would show the default drawables.
                                    if (retvaluett.get("form_back_pic") != null) {
                                        form_back_pic = retvaluett.get("form_back_pic").toString();
                                    } else {
                                        form_back_pic = "";
                                    }
                                    if (retvaluett.get("form_son_back_pic") != null) {
                                        form_son_back_pic = retvaluett.get("form_son_back_pic").toString();
                                    } else {
                                        form_son_back_pic = "";
                                    }
                                    data = retvaluett.getJSONArray("data");
                                    // The show code picks which handler message is sent; only
                                    // message 1 is acted on here, and it builds the page through
                                    // intview(). onCreate passes "1", so the first successful load
                                    // always lays out the views.
                                    if (show.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (show.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (show.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                } else if (retvaluett.getInt("status") == 0) {
                                    if (retvaluett.getString("msg") != null) {
                                        BToast.showText(act, retvaluett.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // A status-0 reply still goes on to build the page, only with
                                    // no sections, so the header and back views are set up even
                                    // when the server sends a message instead of data.
                                    data = new JSONArray();
                                    if (show.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (show.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (show.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }

                                } else {
                                    // Any status other than 0 or 1 shows the message only when it
                                    // is non-empty and then calls ForcedExit on the whole reply.
                                    if (retvaluett.getString("msg") != null && !retvaluett.getString("msg").equals("")) {
                                        BToast.showText(act, retvaluett.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Message 5 resumes the banner at bannerpoition; when no banner is visible bannerpoition is
     * -2, and that value is passed on as is.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            if (msg.what == 5) {
                bannercontinueAutoPlay(bannerpoition);
            }

            super.handleMessage(msg);
        }
    };
    /**
     * -2 marks that no banner is currently playing; the scroll listener sets it to a banner's list
     * index on enter and back to -2 on exit.
     */
    int bannerpoition = -2;
    /**
     * poitions, Booleanbannerviews and bannerviews are parallel lists: entry j of each must
     * describe the same banner, or get(j) below reads a mismatched or out-of-range element.
     */
    private List<Integer> poitions = new ArrayList<>();
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews = new ArrayList<>();
    /**
     * RecyclerView滚动状态监听具体实现
     * 获取进入和退出的position回调
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int postion) {
            // A position may match more than one entry; the last matching banner that is enabled
            // becomes bannerpoition.
            for (int j = 0; j < poitions.size(); j++) {
                if (postion == poitions.get(j)) {
                    if (Booleanbannerviews.get(j)) {
                        bannerviews.get(j).continueAutoPlay();
                        bannerpoition = j;
                    }
                }
            }
            Log.v("xhw", "进入Enter：" + postion);
        }

        @Override
        public void onSelectExitPosition(int postion) {

            for (int j = 0; j < poitions.size(); j++) {
                if (postion == poitions.get(j)) {
                    if (Booleanbannerviews.get(j)) {
                        // Banners are paused on leaving the screen so only visible ones auto-play.
                        bannerviews.get(j).pauseAutoPlay();
                        bannerpoition = -2;
                    }

                }
            }
            Log.v("xhw", "退出Exit：" + postion);
        }
    };

    private void GetData() {
        finalHashMaps = new ArrayList<>();
        // data comes from the last server reply, or an empty JSONArray on status 0, which gives an
        // empty list and skips the Type block below.
        finalHashMaps = JSON.parseArray(data.toString(), HashMap.class);
        for (int i = 0; i < finalHashMaps.size(); i++) {
            // Each entry must carry a "param_sort_value" key; a missing key makes get() return
            // null and toString() throws, so the whole list is rejected by SetViewData never
            // running past it.
            SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());
        }
        if (finalHashMaps.size() > 0) {
            // Only the last entry decides Type and squareMore, so the list's ordering from the
            // server matters. For example "44" maps to Type 20 and "42" to Type 41; any unlisted
            // value keeps the previous Type and only sets squareMore to false.
            param_sort_value = finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").toString();
            if (param_sort_value.equals("20") || param_sort_value.equals("44")) {
                Type = 20;
                squareMore = true;
            } else if (param_sort_value.equals("21")) {
                Type = 21;
                squareMore = true;
            } else if (param_sort_value.equals("26")) {
                Type = 26;
                squareMore = true;
            } else if (param_sort_value.equals("27")) {
                Type = 27;
                squareMore = true;
            } else if (param_sort_value.equals("41") || param_sort_value.equals("42")) {
                Type = 41;
                squareMore = true;
            }else if (param_sort_value.equals("43") ) {
                Type = 43;
                squareMore = true;
            } else {
                squareMore = false;
            }
        }


    }

    String param_sort_value = "";

}
