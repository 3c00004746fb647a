/*
 * Shows one product's detail page: AppSpList posts a request built from the shared AllSanpDate
 * fields, copies the first data row into Itemdata and the button and recommendation arrays, and
 * then has the handler call intview. intview binds the widgets and calls setbanner and SetData,
 * and SetData's settext fills the texts and action buttons from those same fields, so the response
 * must be parsed before any of them run. Buttons go through item, which does one of three things:
 * it re-queries through shuaxin and refreshes the texts, opens a quantity keypad whose confirm
 * posts to setAddSpTrolley, or writes a target into AllSanpDate and ChatInterfaceData and hands
 * off to AllMenu. Other taps open the cart, a parameter popup, the company page or the full
 * recommendation list, and the back paths finish with result code 20.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.BottomRecyclerPopu;
import com.yq008.ERP.ui.Data.AppSpListData;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.ErpShopCart;
import com.yq008.ERP.ui.PopuWindow.AddPopuNumber;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.adapter.MallLayoutFirstAdapter;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.ui.weixinshare.WeChatShareUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.OnItemEnterOrExitVisibleHelper;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.view.DragFloatActionButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding all state of the detail screen; it is its own click listener for back, llshop,
 * ll_allsp, rl_one, ll_company and ll_QuickFunction, and onClick routes each of them by view id.
 */
public class SPDetails extends AbActivity1SetConfigUrl implements OnClickListener {
    /**
     * Holds every product and company field read from the response; settext, the banner, the
     * detail pictures, the cart request and the chat hand-off all read from it, so it has to be
     * filled before intview runs.
     */
    public AppSpListData Itemdata = new AppSpListData();
    Tab1RecyclerViewData bigItem1 = null;
    private WebSettings mWebSettings;
    RequestOptions options;
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    private List<CategoriesData> List=new ArrayList<>();
    private LinearLayout back,ll_allsp,llshop,llone,lltow,llthree;
    private ImageView imgone,imgtow,imgthree,rlimgone,rlimgtow,imgback,imgshop,imgeit;
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv_add,tv_buy;
    private TextView tvone,tvtow,tvthree,tvname,tvname2;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    private RelativeLayout rl_top,rl_one;
    private RelativeLayout ll_tow;
    private AppBarLayout appBarLayout;
    private float totaldy;
    private LinearLayout ll_one;
    private int ll_oneHeight,bannerHeight;
    private AddPopuNumber popu;
    private LinearLayout lltv11,lltv12;
    private TextView tv_companyname,tv_companyname2;
    private LinearLayout ll_all,ll_company;

    private BannerView2 bannerview;
    private CircleImageView company_logo;
    private RelativeLayout rltow,rlone;
    /**
     * Preview lists for PictureSelector. selectListtow gets one entry per banner URL in setbanner
     * and selectListthree one per detail picture in SetData, in the same order as the banner
     * positions and the img indexes, so a tapped index opens the matching picture.
     */
    public List<LocalMedia> selectListtow=new ArrayList<>();
    public List<LocalMedia> selectListthree=new ArrayList<>();

    //选择框的集合分类数据
    private JSONArray button_small_array = new JSONArray();
    /**
     * Up to two large buttons for the bottom bar; the field is replaced only when the response has
     * a non-null button_big_array, otherwise the empty array matches none of settext's length
     * cases.
     */
    private JSONArray button_big_array = new JSONArray();
    /**
     * Recommended products, one JSON object per item; SetData parses it into maps and also reads
     * picture_3_url and func_value_field from it by the same index.
     */
    private JSONArray company_recommend_sp = new JSONArray();
    /**
     * Name and title pairs for the parameter popup, read only when rl_one is tapped.
     */
    private JSONArray attribute_list = new JSONArray();
    /**
     * Target used by the recommendation header row and by ll_allsp; it must hold func_method,
     * func_method_url, func_no and func_value_field as an array, or the JSONException is caught
     * and nothing opens.
     */
    private JSONObject company_recommend_sp_func = new JSONObject();
    ProgressBar progressBar;

    private String id = "";
    private DragFloatActionButton ll_QuickFunction;
    /**
     * Rows of the detail RecyclerView in display order; the span lookup, the click handler and the
     * scroll listener all index into it with adapter positions.
     */
    private List<MallFirstData> mlist = new ArrayList<>();

    private MyProductAdapter adapter;
    private MallLayoutFirstAdapter adapter2;
    private List<BannerBean1> mListForB3;
    private WeChatShareUtil weChatShareUtil;
    private PopupWindow pop;

    /**
     * The layout is set before the status bar and screen adaptation calls, and the activity is
     * registered with TabActivityActivityData and ChatInterfaceData. Only the back view is bound
     * here; every other view is bound in intview after the request returns, so taps on them do
     * nothing until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spdetails);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        TabActivityActivityData.AddActivity(this);
        ChatInterfaceData.AddActivity(this);

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        AppSpList();

    }
    /**
     * Reads a key from a fastjson map as text, giving "" when the key is absent or mapped to null.
     * For {"sp_gg": null, "sp_price": 12.5} it returns "" for sp_gg and "12.5" for sp_price.
     */
    private String mapStr(HashMap map, String key) {
        Object value = map.get(key);
        return value != null ? value.toString() : "";
    }
    /**
     * Loads the product named by the shared AllSanpDate fields. The request method comes from
     * func_method and the endpoint from func_method_url. When func_value_field is "", the company,
     * product id and use type are sent instead, but only if SPListApp2Companyid is non-empty, so
     * with both empty only the base parameters from initParams go out.
     */
    private void AppSpList(){

        // A ConfigUrl is built from func_method_url before the parameters are made; the object is
        // not kept, so whatever it does happens in its constructor.
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        if (AllSanpDate.func_value_field.equals("")) {
            if (!AllSanpDate.SPListApp2Companyid.equals("")) {
                pas.put("company_id", AllSanpDate.SPListApp2Companyid);
                pas.put("sys_sp_id", AllSanpDate.SPListApp2sys_sp_id);
                pas.put("use_type", AllSanpDate.SPListApp2use_type);

            }

        } else {
            pas.put("func_value_field", AllSanpDate.func_value_field);
        }

        // The reply is first passed to Retstatus, and retvalue.status is inspected only when that
        // returns false. Status 1 parses the product and posts message 1. Status 0 shows the
        // message and still posts message 1, so the page is built from the defaults. Any other
        // status shows the message and calls ForcedExit without building the page.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int i, JSONObject jsonObject) {
                try {
                    if (Retstatus(jsonObject) == true) {
                        Retstatustrue(jsonObject);
                    } else {
                        JSONObject retvalue = jsonObject.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Everything below reads data element 0, so an empty data array throws
                            // here and the catch ends the load without building the page.
                            JSONArray data = retvalue.getJSONArray("data");
                            // Each optional block is taken from the first data element only when
                            // present and non-null; an absent key leaves the field at the empty
                            // array or object it started with.
                            if (!data.getJSONObject(0).isNull("button_small_array")) {
                                button_small_array = data.getJSONObject(0).getJSONArray("button_small_array");
                            }
                            if (!data.getJSONObject(0).isNull("button_big_array")) {
                                button_big_array = data.getJSONObject(0).getJSONArray("button_big_array");
                            }
                            if (!data.getJSONObject(0).isNull("company_recommend_sp")) {
                                company_recommend_sp = data.getJSONObject(0).getJSONArray("company_recommend_sp");
                            }
                            if (!data.getJSONObject(0).isNull("attribute_list")) {
                                attribute_list = data.getJSONObject(0).getJSONArray("attribute_list");
                            }
                            if (!data.getJSONObject(0).isNull("company_recommend_sp_func")) {
                                company_recommend_sp_func = data.getJSONObject(0).getJSONObject("company_recommend_sp_func");
                            }
                            // shop_company and its name, id, code, logo and title keys are
                            // required. A missing one throws JSONException, which the outer catch
                            // swallows, so message 1 is never sent and the page stays unbuilt.
                            JSONObject shop_company = data.getJSONObject(0).getJSONObject("shop_company");
                            Itemdata.company_name = shop_company.get("shop_company_name").toString();
                            Itemdata.shop_company_id = shop_company.get("shop_company_id").toString();
                            Itemdata.shop_company_code = shop_company.get("shop_company_code").toString();
                            Itemdata.shop_company_logo = shop_company.get("shop_company_logo").toString();
                            Itemdata.shop_company_title = shop_company.get("shop_company_title").toString();
                            if (shop_company.get("func_no") != null) {
                                Itemdata.func_no = shop_company.get("func_no").toString();
                            } else {
                                Itemdata.func_no = "";
                            }
                            if (shop_company.get("func_method") != null) {
                                Itemdata.func_method = shop_company.get("func_method").toString();
                            } else {
                                Itemdata.func_method = "";
                            }
                            if (shop_company.get("func_method_url") != null) {
                                Itemdata.func_method_url = shop_company.get("func_method_url").toString();
                            } else {
                                Itemdata.func_method_url = "";
                            }
                            // func_value_field is kept as the JSON text of the array, not parsed.
                            // Its own catch means a non-array value loses only this field while
                            // parsing continues.
                            try {
                                if (!shop_company.isNull("func_value_field")) {
                                    Itemdata.func_value_field = shop_company.getJSONArray("func_value_field").toString();
                                } else {
                                    Itemdata.func_value_field = "";
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The first data row is re-parsed with fastjson so plain map lookups
                            // can be used. A field that is missing or null is read as "".
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            Itemdata.id = mapStr(hashMaps.get(0), "id");
                            Itemdata.sp_no = mapStr(hashMaps.get(0), "sp_no");
                            Itemdata.sp_name = mapStr(hashMaps.get(0), "sp_name");

                            if (hashMaps.get(0).get("sp_name_title") != null) {
                                Itemdata.sp_name_title = hashMaps.get(0).get("sp_name_title").toString();
                            } else {
                                Itemdata.sp_name_title = "";
                            }
                            Itemdata.sp_gg = mapStr(hashMaps.get(0), "sp_gg");
                            Itemdata.sp_unit = mapStr(hashMaps.get(0), "sp_unit");
                            Itemdata.manufactor = mapStr(hashMaps.get(0), "manufactor");
                            Itemdata.sp_tymc = mapStr(hashMaps.get(0), "sp_tymc");

                            Itemdata.sp_pzwh = mapStr(hashMaps.get(0), "sp_pzwh");
                            Itemdata.zczyxq = mapStr(hashMaps.get(0), "zczyxq");
                            Itemdata.sp_hh = mapStr(hashMaps.get(0), "sp_hh");
                            Itemdata.sp_dbz_unit = mapStr(hashMaps.get(0), "sp_dbz_unit");
                            Itemdata.sp_dxbz_num = mapStr(hashMaps.get(0), "sp_dxbz_num");
                            Itemdata.sp_code = mapStr(hashMaps.get(0), "sp_code");
                            Itemdata.is_oem = mapStr(hashMaps.get(0), "is_oem");
                            Itemdata.is_terminal_buy = mapStr(hashMaps.get(0), "is_terminal_buy");
                            Itemdata.one_distribution = mapStr(hashMaps.get(0), "one_distribution");
                            Itemdata.is_agent = mapStr(hashMaps.get(0), "is_agent");
                            Itemdata.is_domestic = mapStr(hashMaps.get(0), "is_domestic");
                            Itemdata.sp_cd = mapStr(hashMaps.get(0), "sp_cd");
                            Itemdata.effect = mapStr(hashMaps.get(0), "effect");
                            Itemdata.sp_advantage = mapStr(hashMaps.get(0), "sp_advantage");
                            Itemdata.remark = mapStr(hashMaps.get(0), "remark");
                            Itemdata.relation_sales = mapStr(hashMaps.get(0), "relation_sales");
                            Itemdata.composition = mapStr(hashMaps.get(0), "composition");
                            Itemdata.sp_usage = mapStr(hashMaps.get(0), "sp_usage");
                            Itemdata.storeclaim = mapStr(hashMaps.get(0), "storeclaim");
                            Itemdata.storeplace = mapStr(hashMaps.get(0), "storeplace");
                            Itemdata.seo = mapStr(hashMaps.get(0), "seo");
                            Itemdata.sp_label_lsj = mapStr(hashMaps.get(0), "sp_label_lsj");
                            Itemdata.sp_price = mapStr(hashMaps.get(0), "sp_price");
                            //轮播图
                            if (data.getJSONObject(0).getJSONArray("picture_1_url").length() > 0) {
                                // The picture_N_url keys must all be present. Each one is paired
                                // by index with picture_N, and the loop runs over the URL array's
                                // length, so picture_N needs at least as many entries; otherwise
                                // the JSONException stops parsing before the handler message. The
                                // picture_1 URLs feed the banner, the picture_2 URLs the detail
                                // rows, and the first picture_3 URL the cart popup and chat card.
                                for (int la = 0; la < data.getJSONObject(0).getJSONArray("picture_1_url").length(); la++) {
                                    Itemdata.picture_1_url.add(data.getJSONObject(0).getJSONArray("picture_1_url").get(la).toString());
                                    Itemdata.picture_1.add(data.getJSONObject(0).getJSONArray("picture_1").get(la).toString());
                                }
                            }
                            //图文详情
                            if (data.getJSONObject(0).getJSONArray("picture_2_url").length() > 0) {
                                for (int l = 0; l < data.getJSONObject(0).getJSONArray("picture_2_url").length(); l++) {
                                    Itemdata.picture_2_url.add(data.getJSONObject(0).getJSONArray("picture_2_url").get(l).toString());
                                    Itemdata.picture_2.add(data.getJSONObject(0).getJSONArray("picture_2").get(l).toString());
                                }
                            }
                            if (data.getJSONObject(0).getJSONArray("picture_3_url").length() > 0) {
                                for (int l = 0; l < data.getJSONObject(0).getJSONArray("picture_3_url").length(); l++) {
                                    Itemdata.picture_3_url.add(data.getJSONObject(0).getJSONArray("picture_3_url").get(l).toString());
                                    Itemdata.picture_3.add(data.getJSONObject(0).getJSONArray("picture_3").get(l).toString());
                                }
                            }
                            if (data.getJSONObject(0).getJSONArray("picture_5_url").length() > 0) {
                                for (int l = 0; l < data.getJSONObject(0).getJSONArray("picture_5_url").length(); l++) {
                                    Itemdata.picture_5_url.add(data.getJSONObject(0).getJSONArray("picture_5_url").get(l).toString());
                                    Itemdata.picture_5.add(data.getJSONObject(0).getJSONArray("picture_5").get(l).toString());
                                }
                            }
                            if (data.getJSONObject(0).getJSONArray("picture_6_url").length() > 0) {
                                for (int l = 0; l < data.getJSONObject(0).getJSONArray("picture_6_url").length(); l++) {
                                    Itemdata.picture_6_url.add(data.getJSONObject(0).getJSONArray("picture_6_url").get(l).toString());
                                    Itemdata.picture_6.add(data.getJSONObject(0).getJSONArray("picture_6").get(l).toString());
                                }
                            }
                            if (data.getJSONObject(0).getJSONArray("picture_7_url").length() > 0) {
                                for (int l = 0; l < data.getJSONObject(0).getJSONArray("picture_7_url").length(); l++) {
                                    Itemdata.picture_7_url.add(data.getJSONObject(0).getJSONArray("picture_7_url").get(l).toString());
                                    Itemdata.picture_7.add(data.getJSONObject(0).getJSONArray("picture_7").get(l).toString());
                                }
                            }
                            // Building the views is posted to the handler rather than called here,
                            // so intview runs from the message queue of the thread that created
                            // the activity.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            /**返回成功码为0 信息弹出框*/
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler.sendEmptyMessage(1);
                        } else {
                            /**返回成功码为其他 信息弹出框*/
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Message 1 is the only one acted on; AppSpList sends it after a status 1 or status 0 reply,
     * and it triggers intview once per load.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg){
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Returns to the caller with result code 20 and the given string under the extra "data": ""
     * from the back key and the back view, "MallActivityTab4" from the cart paths. It then
     * finishes.
     */
    private void back(String str){
        Intent data=new Intent();
        data.putExtra("data",str);
        setResult(20, data);
        this.finish();
    }

    /**
     * bannerview is assigned only in intview, so if the load never reached the handler there is no
     * banner to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerview!=null) {
            bannerview.releaseBanner();//释放资源
        }

    }
    /**
     * Binds and wires the views that depend on the loaded product. It must run after AppSpList has
     * filled Itemdata and the JSON arrays, because the logo, banner, list and texts read them
     * during this call. The text views and button containers are bound before SetData because its
     * settext call writes to them.
     */
    private void intview() {
        lltv11= (LinearLayout) findViewById(R.id.lltv11);
        lltv12= (LinearLayout) findViewById(R.id.lltv12);

        company_logo= (CircleImageView) findViewById(R.id.company_logo);
        // The logo is loaded at 150 by 150 with company_logo as the placeholder and error image;
        // the positive height selects the sized branch of SetNetwork.
        SetNetwork(R.drawable.company_logo,150,150,Itemdata.shop_company_logo,company_logo);
        tv_companyname= (TextView) findViewById(R.id.tv_companyname);
        tv_companyname2= (TextView) findViewById(R.id.tv_companyname2);
        ll_company= (LinearLayout) findViewById(R.id.ll_company);
        ll_company.setOnClickListener(this);
        ll_all= (LinearLayout) findViewById(R.id.ll_all);
        rl_one= (RelativeLayout) findViewById(R.id.rl_one);
        rl_one.setOnClickListener(this);

        weChatShareUtil = WeChatShareUtil.getInstance(this);

        llthree = (LinearLayout) findViewById(R.id.llthree);
        llone = (LinearLayout) findViewById(R.id.llone);
        lltow = (LinearLayout) findViewById(R.id.lltow);

        imgone = (ImageView) findViewById(R.id.imgone);
        imgtow = (ImageView) findViewById(R.id.imgtow);
        imgthree = (ImageView) findViewById(R.id.imgthree);
        tvone = (TextView) findViewById(R.id.tvone);
        tvtow = (TextView) findViewById(R.id.tvtow);
        tvthree = (TextView) findViewById(R.id.tvthree);

        rlimgone= (ImageView) findViewById(R.id.rlimgone);
        rlimgtow= (ImageView) findViewById(R.id.rlimgtow);
        rltow= (RelativeLayout) findViewById(R.id.rltow);
        rlone= (RelativeLayout) findViewById(R.id.rlone);

        ll_allsp= (LinearLayout) findViewById(R.id.ll_allsp);
        ll_allsp.setOnClickListener(this);
        llshop= (LinearLayout) findViewById(R.id.llshop);
        // When ShowERP is set, llshop gets no listener and the cart icon does nothing. Otherwise a
        // tap reaches onClick, which checks the current ShowERP value again before choosing where
        // to go.
        if (AllSanpDate.ShowERP){
            llshop.setOnClickListener(null);
        }else{
            llshop.setOnClickListener(this);
        }

        tv1=findViewById(R.id.tv1);
        tv2=findViewById(R.id.tv2);
        tv3=findViewById(R.id.tv3);
        tv4=findViewById(R.id.tv4);
        tv5=findViewById(R.id.tv5);
        tv6=findViewById(R.id.tv6);
        tv7=findViewById(R.id.tv7);
        tv8=findViewById(R.id.tv8);
        tv9=findViewById(R.id.tv9);
        tv10=findViewById(R.id.tv10);
        tv11=findViewById(R.id.tv11);
        tv12=findViewById(R.id.tv12);


        ll_tow= (RelativeLayout) findViewById(R.id.ll_tow);
        ll_one= (LinearLayout) findViewById(R.id.ll_one);

        rl_top= (RelativeLayout) findViewById(R.id.rl_top);

        tvname=(TextView)findViewById(R.id.tvname);
        tvname2=(TextView)findViewById(R.id.tvname2);

        tv_add=(TextView)findViewById(R.id.tv_add);
        tv_buy=(TextView)findViewById(R.id.tv_buy);

        imgback=(ImageView)findViewById(R.id.imgback);
        imgshop=(ImageView)findViewById(R.id.imgshop);
        imgeit=(ImageView)findViewById(R.id.imgeit);

        bannerview = (BannerView2) findViewById(R.id.bannerview);
        setbanner();

        ll_QuickFunction = (DragFloatActionButton) findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);

        recyclerView2= (RecyclerView) findViewById(R.id.recyclerView2);//图文详情
        recyclerView3= (RecyclerView) findViewById(R.id.recyclerView3);

        SetData();

        /**
         * appBar以及标题的背景渐变
         */
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);

        // Drives the collapsing title from the app bar offset, which is 0 when fully expanded and
        // negative while collapsing. At 0 the bar and both titles are transparent and the quick
        // button is hidden. Above -(width - 750 + 530), the bar and title alpha come from
        // (int)(offset / width * 255) and the icon backgrounds take 255 minus that value. Beyond
        // that point the quick button shows and tab5top becomes the background. On a 1080 px
        // screen the band edge is -(1080 - 220) = -860.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) { //展开状态
                    totaldy=0;
                    rl_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tvname.setTextColor(0);
                    tvname2.setTextColor(0);
                    tvname.setOnClickListener(null);
                    tvname2.setOnClickListener(null);
                    ll_QuickFunction.setVisibility(View.GONE);

                } else if (verticalOffset > (-(getWindowsWidth() -750+530))) {
                    ll_QuickFunction.setVisibility(View.GONE);
                    float alpha = (float) verticalOffset / getWindowsWidth();
                    int translation1=(int)(alpha*255);
                    rl_top.setBackgroundColor(Color.argb(translation1, 255, 255, 255));
                    tvname.setTextColor(Color.argb(translation1, 1, 24, 28));
                    tvname2.setTextColor(Color.argb(translation1, 1, 24, 28));
                    imgback.getBackground().setAlpha(255-translation1);
                    imgshop.getBackground().setAlpha(255-translation1);
                    imgeit.getBackground().setAlpha(255-translation1);

                } else {
                    ll_QuickFunction.setVisibility(View.VISIBLE);
                    tvname.setTextColor(getResources().getColor(R.color.white));
                    tvname2.setTextColor(getResources().getColor(R.color.tvBlack));
                    rl_top.setBackground(getResources().getDrawable(R.drawable.tab5top));
                }
                if (verticalOffset < -(getWindowsWidth())) {
                }

            }
        });

    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    private int getWindowsWidth() {
        // Full display width in pixels; the banner height, its image override and the title fade
        // band all use it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    /**
     * Fills the banner from Itemdata.picture_1_url. With no URLs, a single empty BannerBean1 is
     * shown and autoplay is off. With three URLs, the beans carry positions 0, 1 and 2,
     * selectListtow gets the same three paths, and a tap previews the tapped position from that
     * list.
     */
    private void setbanner(){
        mListForB3=new ArrayList<>();
        if (Itemdata.picture_1_url.size()==0){
            mListForB3.add(new BannerBean1("","",0));
        }else {
            for (int i = 0; i < Itemdata.picture_1_url.size(); i++) {
                LocalMedia LocalMedia = new LocalMedia();
                LocalMedia.setPath(Itemdata.picture_1_url.get(i));
                selectListtow.add(LocalMedia);
                mListForB3.add(new BannerBean1(Itemdata.picture_1_url.get(i), "", i));
            }
        }
        //banner宽高均为屏幕宽度
        LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) bannerview.getLayoutParams();
        // The cast requires the banner's parent to be a LinearLayout; the width matches the parent
        // and the height is set in pixels to the screen width.
        indicateParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        indicateParams.height = getWindowsWidth();
        indicateParams.setMargins(0, 0, 0, 0);
        bannerview.setLayoutParams(indicateParams );

        bannerview .setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(View convertView, final BannerBean1 mData, int poition) {

                RelativeLayout banner = (RelativeLayout) convertView.findViewById(R.id.banner);
                ImageView simpleDraweeView = (ImageView) convertView.findViewById(R.id.img);
                // Each page loads its cover at screen width by screen width, using scimg3 as both
                // placeholder and error image.
                SetNetwork(R.drawable.scimg3,getWindowsWidth(),getWindowsWidth(),mData.getCover(),simpleDraweeView);
                banner.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(act).externalPicturePreview(mData.getPoition(), selectListtow);
                    }
                });

            }
        });
        //指示器位置
        bannerview.setIndicatorGravity(7);
        //轮播间隔时间
        bannerview.setDelayTime(3000);
        //指示器图片
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        //设置指示器左右间距
        bannerview.setIndicatorMargin(10);
        //指示器宽高
        bannerview.setIndicatorWH(40, 40);
        //是否允许自动滑动
        if (mListForB3.size()>1){
            // Autoplay is enabled only when mListForB3 holds two or more beans, so the single
            // placeholder page and a single picture stay still.
            bannerview.setIsAutoPlay(true);
        }else {
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150);
        //添加View集合
        bannerview.setListData(mListForB3,"");
        //开始轮播
        bannerview.start();

    }
    /**
     * Resolves a drawable by its field name in R.drawable through reflection; the field is static,
     * so the object passed to getInt is ignored. A name with no matching field makes getField
     * throw, and the empty catch leaves the image as it was, so server labels must match drawable
     * names exactly.
     */
    private void SetLocalImg(ImageView img,String name){
        try {
            Field field = R.drawable.class.getField(name);
            if (field!= null){
                int res_ID =  field.getInt(field.getName());
                img.setImageResource(res_ID);
            }else {
                img.setImageDrawable(getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds mlist in this order: a viewType 38 header titled 产品推荐 with a 查看全部 label, a viewType
     * 16 spacer of length 20, and one viewType 11 row per recommended product. Then come another
     * 20 spacer, a 38 header titled 产品详情, a 30 spacer, and one viewType 37 row per detail picture.
     * settext runs first, so the button bar and texts are filled before the list appears.
     */
    private void SetData() {
        settext();
        MallFirstData bigItem=new MallFirstData();
        bigItem.viewType=38;
        bigItem.menu_icon_label="spdetailsimg7";
        bigItem.menu_back_label="act_heart_nextorger";
        bigItem.title="产品推荐";
        bigItem.name="查看全部";
        mlist.add(bigItem);

        MallFirstData bigItem1=new MallFirstData();
        bigItem1.viewType=16;
        bigItem1.space_length="20";
        bigItem1.func_key="3";
        mlist.add(bigItem1);

        // The recommendation array is used in two forms: parsed into maps for plain lookups, and
        // kept as a JSONArray for its nested arrays. SetDataSecond relies on both having the same
        // order.
        List<HashMap> smallhashMaps=new ArrayList<>();
        smallhashMaps = JSON.parseArray(company_recommend_sp.toString(), HashMap.class);
        SetDataSecond(company_recommend_sp,smallhashMaps,mlist,11);

        MallFirstData bigItem2=new MallFirstData();
        bigItem2.viewType=16;
        bigItem2.space_length="20";
        bigItem2.func_key="3";
        mlist.add(bigItem2);

        MallFirstData bigItem3=new MallFirstData();
        bigItem3.viewType=38;
        bigItem3.menu_icon_label="spdetailsimg8";
        bigItem3.menu_back_label="";
        bigItem3.title="产品详情";
        bigItem3.name="";
        mlist.add(bigItem3);

        MallFirstData bigItem4=new MallFirstData();
        bigItem4.viewType=16;
        bigItem4.space_length="30";
        bigItem4.func_key="3";
        mlist.add(bigItem4);

        // Each detail picture row stores its index in img. That index is also its position in
        // selectListthree, since both are appended in the same loop, and the click handler uses
        // img as the preview start position.
        for (int l = 0; l < Itemdata.picture_2_url.size(); l++) {
            LocalMedia LocalMedia = new LocalMedia();
            LocalMedia.setPath(Itemdata.picture_2_url.get(l));
            selectListthree.add(LocalMedia);

            MallFirstData bigItem5=new MallFirstData();
            bigItem5.viewType=37;
            bigItem5.img=l;
            bigItem5.menu_icon_url=Itemdata.picture_2_url.get(l);
            mlist.add(bigItem5);
        }


        // Three spans per row, with viewType 11 rows taking one span each. So five recommendations
        // lay out as a row of three and a row of two, while headers, spacers and pictures each
        // fill a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(act, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 推荐商品每行三个，其余占满一行
                if(mlist.get(position).viewType == 11){
                    return 1;
                }
                else{
                    return 3;
                }
            }
        });
        recyclerView2.setLayoutManager(layoutManager);

        final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),3,80);
        adapter.setData(mlist);
        recyclerView2.setAdapter(adapter);
        // Clicks dispatch on the row's viewType. 37 previews the detail pictures starting at the
        // tapped one, 11 opens the tapped recommendation, and 38 opens the full list only for the
        // header titled 产品推荐. Spacers and the other header do nothing.
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (mlist.get(i).viewType==37) {
                    PictureSelector.create(act).externalPicturePreview(mlist.get(i).img, selectListthree);
                }
                if (mlist.get(i).viewType==11) {
                    try{
                        // The three AllSanpDate fields are written before AllMenu is called;
                        // AppSpList reads these same fields when a detail screen loads.
                        AllSanpDate.func_method=mlist.get(i).func_method;
                        AllSanpDate.func_method_url=mlist.get(i).func_method_url;
                        AllSanpDate.func_value_field=mlist.get(i).func_value_field;
                        Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                        item.func_no=mlist.get(i).func_no;
                        item.key="";
                        item.name="";
                        AllMenu(item,"SPDetails",0);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                if (mlist.get(i).viewType==38){
                   if (mlist.get(i).title.equals("产品推荐")) {
                       try{
                           // Same target as the ll_allsp tap. A missing key in
                           // company_recommend_sp_func, or a func_value_field that is not an
                           // array, throws; the catch then leaves the globals written only up to
                           // that key, and nothing opens.
                           AllSanpDate.func_method=company_recommend_sp_func.getString("func_method").toString();
                           AllSanpDate.func_method_url=company_recommend_sp_func.getString("func_method_url").toString();
                           AllSanpDate.func_value_field=company_recommend_sp_func.getJSONArray("func_value_field").toString();
                           Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                           item.func_no=company_recommend_sp_func.getString("func_no").toString();
                           item.key="";
                           item.name="";
                           AllMenu(item,"SPDetails",0);
                       }catch (JSONException e){
                           e.printStackTrace();
                       }
                   }
                }
            }
        });


        // Reports rows of recyclerView2 entering and leaving the visible area to the listener
        // field below.
        OnItemEnterOrExitVisibleHelper helper;
        helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerView2);
        helper.setOnScrollStatusListener(listener);
    }

    //监听进入和退出的时候特定的position
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        // Only the spacer with space_length "30", placed just before the detail pictures, matters
        // here. When it scrolls into view, tvname turns white and tvname2 black, and
        // onSelectExitPosition swaps the two colors back when it leaves.
        @Override
        public void onSelectEnterPosition(int postion) {
            String spacelengsh="";
            if (mlist.get(postion).viewType==16) {
               spacelengsh = mlist.get(postion).space_length;
               if (spacelengsh=="30"){
                   tvname.setTextColor(getResources().getColor(R.color.white));
                   tvname2.setTextColor(getResources().getColor(R.color.tvBlack));
               }
            }
        }

        @Override
        public void onSelectExitPosition(int postion) {
            String spacelengsh="";
            if (mlist.get(postion).viewType==16) {
                spacelengsh = mlist.get(postion).space_length;
                if (spacelengsh=="30"){
                    tvname.setTextColor(getResources().getColor(R.color.tvBlack));
                    tvname2.setTextColor(getResources().getColor(R.color.white));
                }
            }
            Log.v("xhw", "退出Exit：" + postion);
        }
    };


    /**
     * Turns each map into a row of the given viewType, with img set to its index. It copies id,
     * sp_name as name, func_no, func_method and func_method_url, using "" for any that is absent
     * or null. The icon is the first entry of that item's picture_3_url, and func_value_field is
     * that array's JSON text; both are read from datas at the same index, so datas and
     * contenthashMaps must come from the same array.
     */
    private void SetDataSecond(JSONArray datas,List<HashMap> contenthashMaps,List<MallFirstData> list,int viewtype) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem=new MallFirstData();
            bigItem.viewType=viewtype;
            bigItem.img=i;
            if (contenthashMaps.get(i).get("id") !=null) {
                bigItem.id=contenthashMaps.get(i).get("id").toString();
            }else{bigItem.id="";}

            if (contenthashMaps.get(i).get("sp_name") !=null) {
                bigItem.name=contenthashMaps.get(i).get("sp_name").toString();
            }else{bigItem.name="";}

            if (contenthashMaps.get(i).get("func_no") !=null) {
                bigItem.func_no=contenthashMaps.get(i).get("func_no").toString();
            }else{bigItem.func_no="";}

            if (contenthashMaps.get(i).get("func_method") !=null) {
                bigItem.func_method=contenthashMaps.get(i).get("func_method").toString();
            }else{bigItem.func_method="";}

            if (contenthashMaps.get(i).get("func_method_url") !=null) {
                bigItem.func_method_url=contenthashMaps.get(i).get("func_method_url").toString();
            }else{bigItem.func_method_url="";}
            bigItem.menu_back_url="";

            // A JSONException here, such as an empty picture_3_url whose get(0) fails, is caught
            // and the row is still added; fields not reached keep whatever MallFirstData starts
            // with.
            try {
                if (!datas.getJSONObject(i).isNull("picture_3_url")) {
                    bigItem.menu_icon_url=datas.getJSONObject(i).getJSONArray("picture_3_url").get(0).toString();
                }else{bigItem.menu_icon_url="";}

                if (!datas.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field=datas.getJSONObject(i).getJSONArray("func_value_field").toString();
                }else{bigItem.func_value_field="";}

            } catch (JSONException e) {
                e.printStackTrace();
            }

            list.add(bigItem);
        }
    }

    /**
     * Shows the small buttons and the bottom bar buttons by array length, then writes the product
     * texts. Small buttons map by index to llone, lltow and llthree for lengths 1 to 3; any other
     * length touches none of them. With one big button it goes to rltow and tv_buy. With two,
     * index 0 goes to rlone and tv_add and index 1 to rltow and tv_buy. Every button tap passes
     * its JSON object to item.
     */
    private void settext(){
        try {
            // Each small button object needs button_title and button_icon_label, and each big one
            // button_title and button_bakc_label. A missing key throws to the outer catch, which
            // abandons the remaining button setup, but the product texts below are still written.
            if(button_small_array.length()==1){
                llone.setVisibility(View.VISIBLE);
                tvone.setText(button_small_array.getJSONObject(0).getString("button_title"));
                SetLocalImg(imgone,button_small_array.getJSONObject(0).getString("button_icon_label"));
                // The listeners read button_small_array when tapped, not when set, so after
                // shuaxin replaces the array a tap uses the new object at that index.
                llone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            item(button_small_array.getJSONObject(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            if(button_small_array.length()==2){
                llone.setVisibility(View.VISIBLE);
                tvone.setText(button_small_array.getJSONObject(0).getString("button_title"));
                SetLocalImg(imgone,button_small_array.getJSONObject(0).getString("button_icon_label"));
                llone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            item(button_small_array.getJSONObject(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                lltow.setVisibility(View.VISIBLE);
                tvtow.setText(button_small_array.getJSONObject(1).getString("button_title"));
                SetLocalImg(imgtow,button_small_array.getJSONObject(1).getString("button_icon_label"));
                lltow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            item(button_small_array.getJSONObject(1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            if(button_small_array.length()==3){
                llone.setVisibility(View.VISIBLE);
                tvone.setText(button_small_array.getJSONObject(0).getString("button_title"));
                SetLocalImg(imgone,button_small_array.getJSONObject(0).getString("button_icon_label"));
                llone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            item(button_small_array.getJSONObject(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                lltow.setVisibility(View.VISIBLE);
                tvtow.setText(button_small_array.getJSONObject(1).getString("button_title"));
                SetLocalImg(imgtow,button_small_array.getJSONObject(1).getString("button_icon_label"));
                lltow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            item(button_small_array.getJSONObject(1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                llthree.setVisibility(View.VISIBLE);
                tvthree.setText(button_small_array.getJSONObject(2).getString("button_title"));
                SetLocalImg(imgthree,button_small_array.getJSONObject(2).getString("button_icon_label"));
                llthree.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            item(button_small_array.getJSONObject(2));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            if (button_big_array.length()==1){
                rltow.setVisibility(View.VISIBLE);
                SetLocalImg(rlimgtow,button_big_array.getJSONObject(0).getString("button_bakc_label"));
                tv_buy.setText(button_big_array.getJSONObject(0).getString("button_title"));
                tv_buy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            item(button_big_array.getJSONObject(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            if (button_big_array.length()==2){
                rltow.setVisibility(View.VISIBLE);
                SetLocalImg(rlimgtow,button_big_array.getJSONObject(1).getString("button_bakc_label"));
                tv_buy.setText(button_big_array.getJSONObject(1).getString("button_title"));
                rlone.setVisibility(View.VISIBLE);
                SetLocalImg(rlimgone,button_big_array.getJSONObject(0).getString("button_bakc_label"));
                tv_add.setText(button_big_array.getJSONObject(0).getString("button_title"));
                tv_buy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            item(button_big_array.getJSONObject(1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                tv_add.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            item(button_big_array.getJSONObject(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // tv3 and tv6 both show sp_no. When sp_label_lsj is non-empty, tv2 shows it with a 价格:
        // prefix and a strike-through paint flag next to the price in tv1; when it is empty, tv2
        // is left unchanged.
        tv1.setText(Itemdata.sp_price);
        if (!Itemdata.sp_label_lsj.equals("")){
            tv2.setText("价格:"+Itemdata.sp_label_lsj);
            tv2.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
        }
        tv3.setText(Itemdata.sp_no);
        tv4.setText(Itemdata.sp_name);
        tv5.setText(Itemdata.sp_tymc);
        tv6.setText(Itemdata.sp_no);
        tv7.setText(Itemdata.sp_pzwh);
        tv8.setText(Itemdata.manufactor);
        tv9.setText(Itemdata.sp_gg);
        tv10.setText(Itemdata.sp_unit);
        tv11.setText(Itemdata.sp_advantage);
        tv12.setText(Itemdata.effect);

       // The advantage and effect rows are hidden when their text is empty, so a field that mapStr
       // read as "" collapses its row.
       if (!Itemdata.sp_advantage.equals("")){
           lltv11.setVisibility(View.VISIBLE);
       }else {
           lltv11.setVisibility(View.GONE);}

        if (!Itemdata.effect.equals("")){
            lltv12.setVisibility(View.VISIBLE);
        }else {
            lltv12.setVisibility(View.GONE);}

        tv_companyname.setText(Itemdata.company_name);
        tv_companyname2.setText(Itemdata.shop_company_title);


    }
    //点击选项或商务聊天
    private void item(JSONObject jsonObject){
        // Reads the target from the object's func. func_no is required, and func_value,
        // func_method, func_method_url and func_value_field default to "" when absent or null. A
        // missing func or func_no throws before the later fields are read, so all stay "" and the
        // call falls to shuaxin with an empty method and endpoint. button_title is always 客服 and
        // becomes the item name for AllMenu.
        String func_no = "";
        String func_value = "";
        String func_method = "";
        String func_method_url = "";
        String func_value_field = "";
        String button_title ="客服";
        try {
            JSONObject func = jsonObject.getJSONObject("func");
            func_no = func.getString("func_no").toString();
            if (!func.isNull("func_value")) {
                func_value = func.getString("func_value").toString();
            }
            if (!func.isNull("func_method")) {
                func_method = func.getString("func_method").toString();
            }
            if (!func.isNull("func_method_url")) {
                func_method_url = func.getString("func_method_url").toString();
            }
            if (!func.isNull("func_value_field")) {
                func_value_field = func.getString("func_value_field").toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty func_no refreshes this screen through shuaxin, func_no 3027 opens the quantity
        // keypad, and any other value hands off through AllMenu with this product attached for
        // chat.
        if (func_no.equals("")){
            shuaxin(func_method,func_method_url,func_value_field);
        }else {
            if (func_no.equals("3027")) {
                //弹出选择数量 加入购物车
                AllSanpDate.NumInputadapter = 1;
                AllSanpDate.IsPositive = true;
                AllSanpDate.ISet1_Inventory2 = true;
                AllSanpDate.ISet1_Inventory = "3";
                AllSanpDate.activity_value="";
                AllSanpDate.activity_value_name="";
                popu = new AddPopuNumber(act);
                // The popup is not focusable, ignores outside touches and is anchored to the
                // bottom of ll_main. Its name line copies tv5 (sp_tymc) and its price line tv1
                // (sp_price), and the first picture_3 URL is shown at 300 by 300 when there is
                // one.
                popu.setFocusable(false);
                popu.setOutsideTouchable(false);
                popu.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popu.tv1.setText(tv5.getText());
                popu.tv2.setText(tv1.getText());
                if (Itemdata.picture_3_url.size() > 0) {
                    SetNetwork(R.drawable.scimg1, 300, 300, Itemdata.picture_3_url.get(0), popu.img);
                }
                // Each keypad event arrives as a string. NumSuer confirms. Digit keys call
                // ShowTv4Str and then bump NumInputadapter, so the counter also counts a first 0
                // that ShowTv4Str ignores. NumDelete, NumAdd and NumLess go to OtherShowTv4Str,
                // and cancel does nothing here.
                popu.setNumListener(new PopuNumber.OnNumListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onClick(String i) {
                        if (i.equals("cancel")) {
                        }
                        // Confirm needs a quantity other than "" and "0". When ShowERP is set, or
                        // CompanyId_interchangeable is null, it only prompts to choose the
                        // merchant and keeps the popup open. Otherwise it closes the popup and
                        // posts the quantity together with the price text copied from tv1.
                        if (i.equals("NumSuer")) {
                            if (!popu.tv4.getText().toString().equals("") && !popu.tv4.getText().toString().equals("0")) {
                                if (AllSanpDate.ShowERP) {
                                    BToast.showText(act, "选择代客下单的商户", AllSanpDate.BToastTime, "no");
                                } else {
                                    if (AllSanpDate.CompanyId_interchangeable == null) {
                                        BToast.showText(act, "选择代客下单的商户", AllSanpDate.BToastTime, "no");
                                    } else {
                                        popu.dismiss();
                                        setAddSpTrolley(popu.tv4.getText().toString(),popu.tv2.getText().toString());
                                    }
                                }

                            } else {
                                BToast.showText(act, "请输入下单数量", AllSanpDate.BToastTime, "no");
                            }
                        }
                        if (i.equals("NumOne")) {
                            ShowTv4Str("1");
                            AllSanpDate.NumInputadapter++;
                        }
                        if (i.equals("NumTow")) {
                            ShowTv4Str("2");
                            AllSanpDate.NumInputadapter++;
                        }
                        if (i.equals("NumThree")) {
                            ShowTv4Str("3");
                            AllSanpDate.NumInputadapter++;
                        }
                        if (i.equals("NumFour")) {
                            ShowTv4Str("4");
                            AllSanpDate.NumInputadapter++;
                        }
                        if (i.equals("NumFive")) {
                            ShowTv4Str("5");
                            AllSanpDate.NumInputadapter++;
                        }
                        if (i.equals("NumSix")) {
                            ShowTv4Str("6");
                            AllSanpDate.NumInputadapter++;
                        }
                        if (i.equals("NumServer")) {
                            ShowTv4Str("7");
                            AllSanpDate.NumInputadapter++;
                        }
                        if (i.equals("NumEight")) {
                            ShowTv4Str("8");
                            AllSanpDate.NumInputadapter++;
                        }
                        if (i.equals("NumNight")) {
                            ShowTv4Str("9");
                            AllSanpDate.NumInputadapter++;
                        }
                        if (i.equals("NumZero")) {
                            ShowTv4Str("0");
                            AllSanpDate.NumInputadapter++;
                        }
                        if (i.equals("NumDelete")) {
                            OtherShowTv4Str("NumDelete");
                        }
                        if (i.equals("NumAdd")) {
                            OtherShowTv4Str("NumAdd");
                        }
                        if (i.equals("NumLess")) {
                            OtherShowTv4Str("NumLess");
                        }
                    }
                });
            } else {
                // For any other func_no the shared target is written and the chat product list is
                // cleared, then refilled with this one product: name, spec, company, maker and the
                // first picture_3 URL when present. The product id is stored before AllMenu is
                // called with func_value as the key.
                try {
                    AllSanpDate.func_method=func_method;
                    AllSanpDate.func_method_url=func_method_url;
                    AllSanpDate.func_value_field=func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no=func_no;
                    item.key=func_value;
                    item.name=button_title;
                    ChatInterfaceData.ChatInterfaceProductlistData.clear();
                    SPListData2 sp=new SPListData2();
                    sp.sp_name=Itemdata.sp_name;
                    sp.sp_gg=Itemdata.sp_gg;
                    sp.company_name=Itemdata.company_name;
                    sp.manufactor=Itemdata.manufactor;
                    if (Itemdata.picture_3_url.size()>0){
                        sp.picture_3=Itemdata.picture_3_url.get(0);
                    }
                    ChatInterfaceData.ChatInterfaceProductId=Itemdata.id;
                    ChatInterfaceData.ChatInterfaceProductlistData.add(sp);

                    AllMenu(item,"SPDetails",0);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
    }
    //选项刷新
    private void shuaxin(String func_method,String func_method_url,String func_value_field){
        // Re-queries with the button's method and endpoint, sending the button's func_value_field
        // and, as param_func_value_field, the shared one that loaded this screen. On status 1 it
        // shows the message as a success, replaces the two button arrays when present, re-reads
        // the company and product fields, appends pictures and reruns only settext, so the banner
        // and the detail list are not rebuilt. Status 0 shows the message. The forced exit status
        // shows it and calls ForcedExit. Any other status does nothing.
        new ConfigUrl(func_method_url);
        Map<String, String>  pas=initParams(func_method);
        pas.put("func_value_field",func_value_field);
        pas.put("param_func_value_field",AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int i, JSONObject jsonObject){
                try {
                    if (Retstatus(jsonObject) == true) {
                        Retstatustrue(jsonObject);
                    } else {
                        JSONObject retvalue = jsonObject.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // 返回成功码为1
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            JSONArray data = retvalue.getJSONArray("data");
                            if (!data.getJSONObject(0).isNull("button_small_array")) {
                                button_small_array = data.getJSONObject(0).getJSONArray("button_small_array");
                            }
                            if (!data.getJSONObject(0).isNull("button_big_array")) {
                                button_big_array = data.getJSONObject(0).getJSONArray("button_big_array");
                            }
                            // Unlike the first load, this refresh does not re-read
                            // company_recommend_sp, attribute_list, company_recommend_sp_func or
                            // shop_company_title, so the recommendation list, the parameter popup
                            // and tv_companyname2 keep their earlier values.
                            JSONObject shop_company = data.getJSONObject(0).getJSONObject("shop_company");
                            Itemdata.company_name = shop_company.get("shop_company_name").toString();
                            Itemdata.shop_company_id = shop_company.get("shop_company_id").toString();
                            Itemdata.shop_company_code = shop_company.get("shop_company_code").toString();
                            Itemdata.shop_company_logo = shop_company.get("shop_company_logo").toString();

                            if (shop_company.get("func_no") != null) {
                                Itemdata.func_no = shop_company.get("func_no").toString();
                            } else {
                                Itemdata.func_no = "";
                            }
                            if (shop_company.get("func_method") != null) {
                                Itemdata.func_method = shop_company.get("func_method").toString();
                            } else {
                                Itemdata.func_method = "";
                            }
                            if (shop_company.get("func_method_url") != null) {
                                Itemdata.func_method_url = shop_company.get("func_method_url").toString();
                            } else {
                                Itemdata.func_method_url = "";
                            }
                            try {
                                if (!shop_company.isNull("func_value_field")) {
                                    Itemdata.func_value_field = shop_company.getJSONArray("func_value_field").toString();
                                } else {
                                    Itemdata.func_value_field = "";
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Each product key read below must be present and non-null, because
                            // get(...).toString() is called on it directly; sp_name_title is the
                            // only one that falls back to "".
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            Itemdata.id = hashMaps.get(0).get("id").toString();
                            Itemdata.sp_no = hashMaps.get(0).get("sp_no").toString();
                            Itemdata.sp_name = hashMaps.get(0).get("sp_name").toString();
                            if (hashMaps.get(0).get("sp_name_title") != null) {
                                Itemdata.sp_name_title = hashMaps.get(0).get("sp_name_title").toString();
                            } else {
                                Itemdata.sp_name_title = "";
                            }
                            Itemdata.sp_gg = hashMaps.get(0).get("sp_gg").toString();
                            Itemdata.sp_unit = hashMaps.get(0).get("sp_unit").toString();
                            Itemdata.manufactor = hashMaps.get(0).get("manufactor").toString();
                            Itemdata.sp_tymc = hashMaps.get(0).get("sp_tymc").toString();

                            Itemdata.sp_pzwh = hashMaps.get(0).get("sp_pzwh").toString();
                            Itemdata.zczyxq = hashMaps.get(0).get("zczyxq").toString();
                            Itemdata.sp_hh = hashMaps.get(0).get("sp_hh").toString();
                            Itemdata.sp_dbz_unit = hashMaps.get(0).get("sp_dbz_unit").toString();
                            Itemdata.sp_dxbz_num = hashMaps.get(0).get("sp_dxbz_num").toString();
                            Itemdata.sp_code = hashMaps.get(0).get("sp_code").toString();
                            Itemdata.is_oem = hashMaps.get(0).get("is_oem").toString();
                            Itemdata.is_terminal_buy = hashMaps.get(0).get("is_terminal_buy").toString();
                            Itemdata.one_distribution = hashMaps.get(0).get("one_distribution").toString();
                            Itemdata.is_agent = hashMaps.get(0).get("is_agent").toString();
                            Itemdata.is_domestic = hashMaps.get(0).get("is_domestic").toString();
                            Itemdata.sp_cd = hashMaps.get(0).get("sp_cd").toString();
                            Itemdata.effect = hashMaps.get(0).get("effect").toString();
                            Itemdata.sp_advantage = hashMaps.get(0).get("sp_advantage").toString();
                            Itemdata.remark = hashMaps.get(0).get("remark").toString();
                            Itemdata.relation_sales = hashMaps.get(0).get("relation_sales").toString();
                            Itemdata.composition = hashMaps.get(0).get("composition").toString();
                            Itemdata.sp_usage = hashMaps.get(0).get("sp_usage").toString();
                            Itemdata.storeclaim = hashMaps.get(0).get("storeclaim").toString();
                            Itemdata.storeplace = hashMaps.get(0).get("storeplace").toString();
                            Itemdata.seo = hashMaps.get(0).get("seo").toString();
                            Itemdata.sp_label_lsj = hashMaps.get(0).get("sp_label_lsj").toString();
                            Itemdata.sp_price = hashMaps.get(0).get("sp_price").toString();
                            //轮播图
                            if (data.getJSONObject(0).getJSONArray("picture_1_url").length() > 0) {
                                for (int la = 0; la < data.getJSONObject(0).getJSONArray("picture_1_url").length(); la++) {
                                    Itemdata.picture_1_url.add(data.getJSONObject(0).getJSONArray("picture_1_url").get(la).toString());
                                    Itemdata.picture_1.add(data.getJSONObject(0).getJSONArray("picture_1").get(la).toString());
                                }
                            }
                            //图文详情
                            if (data.getJSONObject(0).getJSONArray("picture_2_url").length() > 0) {
                                for (int l = 0; l < data.getJSONObject(0).getJSONArray("picture_2_url").length(); l++) {
                                    Itemdata.picture_2_url.add(data.getJSONObject(0).getJSONArray("picture_2_url").get(l).toString());
                                    Itemdata.picture_2.add(data.getJSONObject(0).getJSONArray("picture_2").get(l).toString());
                                }
                            }
                            if (data.getJSONObject(0).getJSONArray("picture_3_url").length() > 0) {
                                for (int l = 0; l < data.getJSONObject(0).getJSONArray("picture_3_url").length(); l++) {
                                    Itemdata.picture_3_url.add(data.getJSONObject(0).getJSONArray("picture_3_url").get(l).toString());
                                    Itemdata.picture_3.add(data.getJSONObject(0).getJSONArray("picture_3").get(l).toString());
                                }
                            }
                            if (data.getJSONObject(0).getJSONArray("picture_5_url").length() > 0) {
                                for (int l = 0; l < data.getJSONObject(0).getJSONArray("picture_5_url").length(); l++) {
                                    Itemdata.picture_5_url.add(data.getJSONObject(0).getJSONArray("picture_5_url").get(l).toString());
                                    Itemdata.picture_5.add(data.getJSONObject(0).getJSONArray("picture_5").get(l).toString());
                                }
                            }
                            if (data.getJSONObject(0).getJSONArray("picture_6_url").length() > 0) {
                                for (int l = 0; l < data.getJSONObject(0).getJSONArray("picture_6_url").length(); l++) {
                                    Itemdata.picture_6_url.add(data.getJSONObject(0).getJSONArray("picture_6_url").get(l).toString());
                                    Itemdata.picture_6.add(data.getJSONObject(0).getJSONArray("picture_6").get(l).toString());
                                }
                            }
                            if (data.getJSONObject(0).getJSONArray("picture_7_url").length() > 0) {
                                for (int l = 0; l < data.getJSONObject(0).getJSONArray("picture_7_url").length(); l++) {
                                    Itemdata.picture_7_url.add(data.getJSONObject(0).getJSONArray("picture_7_url").get(l).toString());
                                    Itemdata.picture_7.add(data.getJSONObject(0).getJSONArray("picture_7").get(l).toString());
                                }
                            }
                            settext();

                        } else if (retvalue.getInt("status") == 0) {
                            /**返回成功码为0 信息弹出框*/
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            /**返回强制退出码 信息弹出框*/
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Configures a WebView for pages that may run scripts and use DOM storage and geolocation. It
     * shows the given ProgressBar while loading, fits images to the screen when a page finishes,
     * and then loads url.
     */
    private void AddWeb(final WebView webView, final ProgressBar progressBar, String url) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启DomStorage缓存
        mWebSettings.setDomStorageEnabled(true);
        //自适应屏幕
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setGeolocationEnabled(true);//启用地理定位
        mWebSettings.setBuiltInZoomControls(false);//不显示缩放按钮
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setSupportZoom(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The default zoom is chosen by density: 240 dpi, XHIGH and TV map to FAR, 120 dpi maps to
        // CLOSE, and 160 dpi or any other value maps to MEDIUM. For example, a 480 dpi screen
        // falls to MEDIUM.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);//滚动条风格
        // Progress goes to the ProgressBar passed in, which onPageStarted shows and onPageFinished
        // hides.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            private boolean reloadedOnError = false;
            // http and https links load in this same view, and the chrome client is swapped for
            // WebChromeClientProgress, which updates the activity's progressBar field rather than
            // the bar passed in. Other schemes return true and are not loaded.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    view.setWebChromeClient(new WebChromeClientProgress());
                    return false;
                }
                return true;
            }
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书错误时不继续加载
                sslErrorHandler.cancel();
            }

            public void onPageFinished(WebView webView, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, url);
                imgReset(webView);//图片缩放
            }
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the view reloads the original url passed to AddWeb, not the
                // failing one, once; later failures do not trigger another reload.
                if (!reloadedOnError) {
                    reloadedOnError = true;
                    webView.loadUrl(url);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        //设置URL
        webView.loadUrl(url);
    }
    //图片等比例缩放 大小适合屏幕
    private void imgReset(WebView webView) {
        // Injects a script after each page load. Every div loses its margin and padding and gets
        // the body's client width minus 10. Every img whose src does not match /.gif$/ is scaled
        // to the screen width in dp, keeping its aspect ratio. On a 1080 px screen at density 3
        // the width is 360, so a 720 by 480 image gets hRatio 0.5 and becomes 360 by 240.
        webView.loadUrl("javascript:(function(){"
                + "var divs = document.getElementsByTagName(\"div\");"
                + "for(var j=0;j<divs.length;j++){"
                + "  divs[j].style.margin=\"0px\";"
                + "  divs[j].style.padding=\"0px\";"
                + "  divs[j].style.width=document.body.clientWidth-"+10+"; "
                + "}"
                + "var imgs = document.getElementsByTagName(\"img\");   "
                + " for(var i=0;i<imgs.length;i++) "
                + "        {   "
                + " var vkeyWords=/.gif$/;"
                + "       if(!vkeyWords.test(imgs[i].src)){"
                +" var hRatio="+getScreenWidthDP()+"/imgs[i].width;"
                + "       imgs[i].height= imgs[i].height*hRatio;"
                + "       imgs[i].width="+getScreenWidthDP()+";       }"
                + "}"
                + "})()");
    }
    /**
     * Screen width in dp, or 0 when the WindowManager or its display is unavailable.
     */
    private int getScreenWidthDP() {
        int width=0;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if ( wm != null  && wm.getDefaultDisplay()!= null ){
            wm.getDefaultDisplay().getMetrics(dm);
            width = px2dip(dm.widthPixels);
        }
        return width;
    }
    /**
     * Divides by the display density and rounds half up. At density 2.625, 1080 px is 411.43, plus
     * 0.5 gives 411.93, truncated to 411; at density 3 the same width gives 360.
     */
    public  int px2dip( float pxValue) {
        float scale = this.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * Chrome client installed after in-view navigation; it reads the activity field progressBar,
     * does nothing when that field is null, and hides the bar at 100 percent.
     */
    private class WebChromeClientProgress extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(progressBar != null){
                progressBar.setProgress(newProgress);
                if (newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

    }
    /**
     * 监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through back("") with result code 20 and is consumed; every other
        // key returns false without calling the superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            handled = true;
            return handled;
        }
        return handled;
    }
    /**
     * Taps on back, ll_QuickFunction, llshop, rl_one and ll_company first pass through
     * ButtonUtils.isFastDoubleClick with the view id, so a quick repeat is dropped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_QuickFunction:
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // To return to the top, the title bar is cleared to transparent, the list is
                    // scrolled to row 0 and the button is hidden. The AppBarLayout behavior offset
                    // is then reset to 0 so the header is fully expanded again; this is done only
                    // when the behavior is an AppBarLayout.Behavior.
                    rl_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tvname.setTextColor(0);
                    tvname2.setTextColor(0);
                    recyclerView2.scrollToPosition(0);
                    ll_QuickFunction.setVisibility(View.GONE);
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                        int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                        if (topAndBottomOffset != 0) {
                            appBarLayoutBehavior.setTopAndBottomOffset(0);
                        }
                    }
                }
                break;
            case R.id.llshop:
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // With ShowERP the ErpShopCart screen opens; otherwise the screen returns
                    // "MallActivityTab4" to its caller and finishes.
                    if (AllSanpDate.ShowERP){
                        openonlyActivity(ErpShopCart.class);
                    }else {
                        back("MallActivityTab4");
                    }
                }
                break;
            case R.id.rl_one:
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The popup content is passed through AllSanpDate: a title, type 4, and one
                    // row per attribute_list entry, with name as sp_name and title as title. The
                    // list is cleared first so rows from an earlier tap do not pile up, and every
                    // entry must carry both keys.
                    AllSanpDate.BottomRecyclerPopuActivityName = "更多参数";
                    AllSanpDate.BottomRecyclerPopuType = "4";
                    AllSanpDate.BottomRecyclerPopulistData.clear();
                    List<HashMap> hasgmaps = JSON.parseArray(attribute_list.toString(), HashMap.class);
                    for (int y = 0; y < hasgmaps.size(); y++) {
                        SPListData2 bigItem = new SPListData2();
                        bigItem.sp_name = hasgmaps.get(y).get("name").toString();//标题
                        bigItem.title = hasgmaps.get(y).get("title").toString();
                        bigItem.viewType = 1;
                        AllSanpDate.BottomRecyclerPopulistData.add(bigItem);
                    }

                    //跳转到BottomRecyclerPopu界面，请求码100
                    Intent intent = new Intent(act, BottomRecyclerPopu.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_company:
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens the company entry using shop_company's target. This is the only
                    // AllMenu call here that passes the tag "SPDetails_" instead of "SPDetails",
                    // and it leaves item.key unset.
                    AllSanpDate.func_method = Itemdata.func_method;
                    AllSanpDate.func_method_url = Itemdata.func_method_url;
                    AllSanpDate.func_value_field = Itemdata.func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = Itemdata.func_no;
                    item.name = "";
                    try {
                        AllMenu(item, "SPDetails_", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_allsp:
                try {
                    // Same target and steps as tapping the 产品推荐 header in the list.
                    AllSanpDate.func_method=company_recommend_sp_func.getString("func_method").toString();
                    AllSanpDate.func_method_url=company_recommend_sp_func.getString("func_method_url").toString();
                    AllSanpDate.func_value_field=company_recommend_sp_func.getJSONArray("func_value_field").toString();
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no=company_recommend_sp_func.getString("func_no").toString();
                    item.key="";
                    item.name="";
                    AllMenu(item,"SPDetails",0);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Opens a bottom sheet with 微信, 朋友圈 and 速信 buttons plus a cancel button. It dims the window to
     * half alpha while the sheet is shown and restores full alpha on dismiss, and keeps the
     * PopupWindow in pop so closePopupWindow can dismiss it from the click handler.
     */
    private void showPop() {
        View bottomView = View.inflate(act, com.yq008.ERP.R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);

        TextView mAlbum =  bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("微信");
        TextView mCamera =  bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("朋友圈");

        TextView tv_3=  bottomView.findViewById(R.id.tv_3);
        tv_3.setText("速信");

        TextView mCancel =  bottomView.findViewById(R.id.tv_cancel);

        // The sheet fills the width and wraps its height; the transparent background, together
        // with outside touch and focus, lets a tap outside dismiss it and run the alpha restore.
        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(com.yq008.ERP.R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shared starts true, so the "WeChat not detected" toast appears only when a
                // share call returns false. The cancel and 速信 buttons just close the sheet.
                boolean shared = true;
                String url = "https://shop.example/App/layuiAdmin/spxq/9_commodity/cpdata.html?id=1&cs=2";
                switch (v.getId()) {
                    case com.yq008.ERP.R.id.tv_album://微信好友分享
                        Bitmap sessionThumb1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher2);
                        shared = weChatShareUtil.shareUrl(url, "商品名称", sessionThumb1, "商品介绍", 0);
                        break;
                    case com.yq008.ERP.R.id.tv_camera://朋友圈分享
                        // The timeline share runs only when isSupportWX returns true. Otherwise
                        // the version message is shown and shared stays true, so the not-detected
                        // message is not added on top of it.
                        if (weChatShareUtil.isSupportWX()) {
                            Bitmap thumb1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher2);
                            shared = weChatShareUtil.shareUrl(url, "商品名称", thumb1, "商品介绍", 1);
                        } else {
                            BToast.showText(act, getResources().getString(R.string.WeChat_version_does_not_support_the_sharing_of_friends_circle), AllSanpDate.BToastTime, "no");
                        }
                        break;
                }
                if (!shared) {
                    BToast.showText(act, getResources().getString(R.string.WeChat_was_not_detected), AllSanpDate.BToastTime, "no");
                }
                closePopupWindow();
            }
        };
        tv_3.setOnClickListener(clickListener);
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);

    }

    /**
     * Dismisses and clears pop only while it is showing; a second call, or a call before showPop,
     * does nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }
    //加入购物车
    private void setAddSpTrolley(String num,String price) {
        // Posts the cart addition with the user, product id, price and quantity. shop_company_id
        // is CompanyId_interchangeable, or Company.company_id when ShowERP is set. Status 1 shows
        // the message as a success, then either opens ErpShopCart under ShowERP or sets
        // ShuaxinMallActivityTab4 and returns "MallActivityTab4" to the caller. Any other status
        // shows the message as an error.
        Map<String, String> pas = initParams("AddSpTrolley");
        pas.put("user_id", UserData.user_id);
        pas.put("sys_sp_id", Itemdata.id);
        if (!AllSanpDate.ShowERP) {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        }else {
            pas.put("shop_company_id",Company.company_id);
        }
        pas.put("price",price);
        pas.put("sp_number",num);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int i, JSONObject jsonObject) {
                try {
                    JSONObject retvalue = jsonObject.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        // 返回成功码为1
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            //跳转到代下单购物车
                            if (AllSanpDate.ShowERP) {
                                openonlyActivity(ErpShopCart.class);
                            } else {
                                AllSanpDate.ShuaxinMallActivityTab4 = true;
                                back("MallActivityTab4");
                            }

                    }else {
                        // 其他均为错误
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //数量的删除、加一、减一
    private void OtherShowTv4Str(String str) {
        // Edits the keypad quantity and does nothing when it is empty. NumDelete drops the last
        // character, so "123" becomes "12" and "1" becomes "". NumAdd adds one up to 9999999:
        // "9999998" becomes "9999999" and "9999999" stays. NumLess subtracts one down to 0: "1"
        // becomes "0" and "0" stays.
        String Strpoputv4 = popu.tv4.getText().toString();
        if (!Strpoputv4.equals("")) {
            if (str.equals("NumDelete")) {//删除
                if (Strpoputv4.length() > 0) {
                    String result = Strpoputv4.substring(0, Strpoputv4.length() - 1);
                    popu.tv4.setText(result);
                }
            }
            if (str.equals("NumAdd")) {
                if (Integer.parseInt(Strpoputv4) < 9999999) {
                    popu.tv4.setText(Integer.parseInt(Strpoputv4) + 1 + "");
                }
                if (Integer.parseInt(Strpoputv4) == 9999999)
                    popu.tv4.setText("9999999");
            }
            if (str.equals("NumLess")) {
                if (Integer.parseInt(Strpoputv4) > 0) {
                    popu.tv4.setText(Integer.parseInt(Strpoputv4) - 1 + "");
                }
                if (Integer.parseInt(Strpoputv4) == 0)
                    popu.tv4.setText(0 + "");
            }

        }

    }
    //数字键输入数量
    private void  ShowTv4Str(String str) {
        // Enters a digit into the keypad quantity. NumInputadapter is 1 only for the first digit
        // after the popup opens; that digit replaces the text, except 0, which is ignored. Later
        // digits go into empty text unless they are 0. Otherwise a digit is appended, or replaces
        // the text when Zero returns true for it. For example, pressing 5 then 3 gives "5", then
        // "53" when Zero("5") is false.
        String Strpoputv4 = popu.tv4.getText().toString();
        if (AllSanpDate.NumInputadapter == 1) {
            if (!str.equals("0")) {
                popu.tv4.setText(str);
            }
        } else {
            if (Strpoputv4.equals("")) {
                if (!str.equals("0")) {
                    popu.tv4.setText(str);
                }
            } else {
                if (!Zero(Strpoputv4)) {
                    popu.tv4.setText(Strpoputv4 + str);
                } else {
                    popu.tv4.setText(str);
                }
            }
        }
    }
    //加载网络图片
    private void SetNetwork(int placeholder , int overridew, int overrideh, String url,ImageView img) {
        // Loads url into img, using the placeholder also as the error image and skipping the
        // memory cache. A positive overrideh resizes the image to overridew by overrideh and
        // caches the transformed resource on disk. Zero or less keeps the source size and disables
        // the disk cache. Each call overwrites the options field.
        if (overrideh>0){
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .dontAnimate()
                    .fitCenter()
                    .error(getResources().getDrawable(placeholder));
            Glide.with(act).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        }else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(getResources().getDrawable(placeholder));
            Glide.with(act).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);

        }
    }
}
