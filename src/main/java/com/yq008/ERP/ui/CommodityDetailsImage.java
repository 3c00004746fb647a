/*
 * Shows one product's details from the UpErpSpList endpoint, with a banner, a top bar that fades
 * in as the page scrolls, and shortcuts to edit, cart, chat and an add-to-cart keypad popup.
 * onCreate clears shared category picks and requests the product. The response is posted to
 * handler1, which calls intview to bind every view, so view fields stay null until that first
 * response arrives. Category pickers return through onActivityResult, which merges the picked ids
 * into sort_list. That drives a paged product query listed in a bottom popup, and picking a row
 * reloads the details for that product. Much of the state lives in static fields of AllSanpDate
 * and SPListData that other screens share.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.AddPopuNumber;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.SzsyPublishGoods.ChatInterface;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.ui.tab.MallActivity;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener and scroll listener, so it registers itself on its views
 * and on the ObservableScrollView.
 */
public class CommodityDetailsImage extends StoreLocationAddEmployeeBase implements View.OnClickListener, ObservableScrollView.ScrollViewListener {
    private LinearLayout back;
    private RelativeLayout rl_top;
    private TextView tvname;
    private TextView tvname2;
    private ObservableScrollView scrollview;
    private ImageView imgback;
    private ImageView imgshop;
    private ImageView imgeit;
    /**
     * Banner items handed to bannerview in setbanner; it holds one entry.
     */
    private List<BannerBean1> mListForB3;
    private BannerView bannerview;
    private LinearLayout ll_tow, ll_one;
    private LinearLayout ll_1, ll_2, ll_look, llshop, lleit, ll_back;
    private LinearLayout ll_Customer;
    private LinearLayout ll_5, ll_6, ll_7, ll_8, ll_9;
    private TextView tv_ll_5, tv_ll_6, tv_ll_7, tv_ll_8, tv_ll_9;
    private TextView ll_1tv, ll_2tv;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv_add;
    /**
     * Distance the tvname2 tap scrolls by, set in onScrollChanged: 0 at the top, positive while
     * above the end of ll_one, zero or negative inside the ll_tow band.
     */
    private float totaldy;
    /**
     * Heights are read once by the global layout listeners in intview and stay 0 until the first
     * layout pass after binding.
     */
    private int bannerHeight;
    private int ll_oneHeight;
    private int ll_towHeight;
    JSONArray hashMaps_sort_id_relation_list = new JSONArray();
    JSONArray hashMaps_sort_id_relation_list_name = new JSONArray();
    /**
     * Rows of the detail request; intview only reads index 0. It is replaced on each response and
     * never cleared, so a failed reload keeps the previous product's row.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * One-element list whose single map carries the merged "sort_id" string; it is rebuilt on each
     * picker result and turned into sort_list.
     */
    List<HashMap> UpDatahashMapsimg1 = new ArrayList<>();
    List<HashMap> hashMapsData = new ArrayList<>();
    /**
     * JSON filter sent with every product-list page request; it stays empty until a category
     * picker returns a choice.
     */
    String sort_list = "";
    /**
     * Gate for load-more: set true on each successful page response and set false just before a
     * load-more request, so only one such request is in flight at a time.
     */
    boolean squareMore;
    private BottomListview popuwindow;
    /**
     * Names shown in the product popup, kept index-for-index with hashMapsData so a tapped
     * position can be looked up there.
     */
    private ArrayList<String> SpNameList = new ArrayList<>();
    /**
     * Current page of the product list; reset to 1 before each fresh query and incremented by
     * load-more.
     */
    int page = 1;

    /**
     * Keypad popup from the latest tv_add tap; ShowTv4Str, OtherShowTv4Str and the confirm branch
     * all read its quantity field tv4.
     */
    AddPopuNumber popu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        setContentView(R.layout.commoditydetailsimge);
        // Emptying the shared picker selections means the pickers start blank on each visit and
        // ids from an earlier screen can't leak into sort_list.
        SPListData.clearimg1sort_id();
        SPListData.clearimg2sort_id();

        AllSanpDate.TopmLinkedListimg2.clear();
        AllSanpDate.TopmLinkedListimg1.clear();


        ActivityScreenAdaptation();
        // Views are not bound here; intview runs only once this request's response reaches
        // handler1.
        getspInfoList(AllSanpDate.CommodityDetailssp_id);
    }

    /**
     * Loads the product with the given erp_spid for the current company. It is called on create,
     * by ll_back to reload, and when a row is picked in the product popup.
     */
    private void getspInfoList(String erp_spid) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("erp_spid", erp_spid);
        params.put("is_notzero", "1");
        params.put("company_id", AllSanpDate.CompanyId_interchangeable);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new
                HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                JSONArray data = retvalue.getJSONArray("data");
                                // Replaces hashMaps with the parsed rows; only the first one is
                                // displayed.
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                // Message 1 makes handler1 call intview, so binding runs on the
                                // handler's looper thread.
                                handler1.sendEmptyMessage(1);

                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                // Views are bound even when status isn't 1, using whatever
                                // hashMaps holds: empty on first load, the previous product on a
                                // reload.
                                handler1.sendEmptyMessage(1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds and wires all views, fills the detail texts from hashMaps, starts the banner and
     * registers one-shot layout listeners. It runs on every detail response, so each reload binds
     * again and adds fresh layout listeners.
     */
    private void intview() {
        ll_Customer = (LinearLayout) findViewById(R.id.ll_Customer);
        ll_Customer.setOnClickListener(this);
        ll_5 = (LinearLayout) findViewById(R.id.ll_5);
        ll_5.setOnClickListener(this);
        ll_6 = (LinearLayout) findViewById(R.id.ll_6);
        ll_6.setOnClickListener(this);
        ll_7 = (LinearLayout) findViewById(R.id.ll_7);
        ll_7.setOnClickListener(this);
        ll_8 = (LinearLayout) findViewById(R.id.ll_8);
        ll_8.setOnClickListener(this);
        ll_9 = (LinearLayout) findViewById(R.id.ll_9);
        ll_9.setOnClickListener(this);
        tv_ll_5 = (TextView) findViewById(R.id.tv_ll_5);
        tv_ll_6 = (TextView) findViewById(R.id.tv_ll_6);
        tv_ll_7 = (TextView) findViewById(R.id.tv_ll_7);
        tv_ll_8 = (TextView) findViewById(R.id.tv_ll_8);
        tv_ll_9 = (TextView) findViewById(R.id.tv_ll_9);
        ll_1tv = (TextView) findViewById(R.id.ll_1tv);
        ll_2tv = (TextView) findViewById(R.id.ll_2tv);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);

        // An empty result leaves the text views with their layout defaults.
        if (!hashMaps.isEmpty()) {
        //促销单价
        if (hashMaps.get(0).get("sp_price_lsj") != null) {
            tv1.setText(hashMaps.get(0).get("sp_price_lsj").toString());
        } else {
            tv1.setText("");
        }
        //售价
        if (hashMaps.get(0).get("sp_price_lsj") != null) {
            tv2.setText(hashMaps.get(0).get("sp_price_lsj").toString());
        } else {
            tv2.setText("");
        }
        //短码
        if (hashMaps.get(0).get("sp_no") != null) {
            tv3.setText(hashMaps.get(0).get("sp_no").toString());
        } else {
            tv3.setText("");
        }
        //批准文号
        if (hashMaps.get(0).get("sp_pzwh") != null) {
            tv4.setText(hashMaps.get(0).get("sp_pzwh").toString());
        } else {
            tv4.setText("");
        }
        //品牌
        if (hashMaps.get(0).get("sp_name") != null) {
            tv5.setText(hashMaps.get(0).get("sp_name").toString());
        } else {
            tv5.setText("");
        }
        //商品通用名
        if (hashMaps.get(0).get("sp_tymc") != null) {
            tv6.setText(hashMaps.get(0).get("sp_tymc").toString());
        } else {
            tv6.setText("");
        }
        //规格
        if (hashMaps.get(0).get("sp_gg") != null) {
            tv7.setText(hashMaps.get(0).get("sp_gg").toString());
        } else {
            tv7.setText("");
        }
        //计量单位
        if (hashMaps.get(0).get("sp_unit") != null) {
            tv8.setText(hashMaps.get(0).get("sp_unit").toString());
        } else {
            tv8.setText("");
        }
        }
        // setFlags replaces the whole flag set, so anti-aliasing is passed again together with
        // strike-through to keep text smoothing.
        tv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        ll_tow = (LinearLayout) findViewById(R.id.ll_tow);
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        lleit = (LinearLayout) findViewById(R.id.lleit);
        lleit.setOnClickListener(this);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_2.setOnClickListener(this);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        ll_look = (LinearLayout) findViewById(R.id.ll_look);
        ll_look.setOnClickListener(this);
        llshop = (LinearLayout) findViewById(R.id.llshop);
        llshop.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        scrollview = (ObservableScrollView) findViewById(R.id.scrollview);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname2 = (TextView) findViewById(R.id.tvname2);
        tvname.setOnClickListener(this);
        tvname2.setOnClickListener(this);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgshop = (ImageView) findViewById(R.id.imgshop);
        imgeit = (ImageView) findViewById(R.id.imgeit);
        bannerview = (BannerView) findViewById(R.id.bannerview);
        setbanner();

        // bannerview reports height 0 until it is laid out, so the height is read in a global
        // layout callback instead of directly.
        ViewTreeObserver treeObserver = bannerview.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerview.getViewTreeObserver().removeGlobalOnLayoutListener(this); // 移除监听器，这样可以防止该方法被重复调用
                //获取到布局的头部高度
                bannerHeight = bannerview.getHeight();
                // The scroll listener is attached only from these layout callbacks, so scroll
                // handling starts after heights have been measured rather than comparing against
                // zeros. Each of the three callbacks sets the same listener again.
                scrollview.setScrollViewListener(CommodityDetailsImage.this);
            }
        });

        ViewTreeObserver treeObserver_son1 = ll_one.getViewTreeObserver();
        treeObserver_son1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_one.getViewTreeObserver().removeGlobalOnLayoutListener(this); // 移除监听器，这样可以防止该方法被重复调用
                //获取到布局的头部高度
                ll_oneHeight = ll_one.getHeight();
                scrollview.setScrollViewListener(CommodityDetailsImage.this);
            }
        });

        ViewTreeObserver treeObserver_son2 = ll_tow.getViewTreeObserver();
        treeObserver_son2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_tow.getViewTreeObserver().removeGlobalOnLayoutListener(this); // 移除监听器，这样可以防止该方法被重复调用
                //获取到布局的头部高度
                ll_towHeight = ll_tow.getHeight();
                scrollview.setScrollViewListener(CommodityDetailsImage.this);
            }
        });
    }

    /**
     * Configures bannerview: per-item binding callback, item layout, indicator look, timing, data,
     * then start. Configuration comes before start so the first page uses these settings.
     */
    private void setbanner() {


        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(View view, BannerBean1 bannerBean1, int poition) {
                // Binds each banner page: the cover goes into the Fresco view and the title into
                // item_title of item_banner_1.
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                TextView textView = (TextView) view.findViewById(R.id.item_title);
                simpleDraweeView.setImageURI(bannerBean1.getCover());
                textView.setText(bannerBean1.getTitle());
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });


        bannerview.setBannerLayout(R.layout.item_banner_1);

        mListForB3 = new ArrayList<>();
        mListForB3.add(new BannerBean1("https://567113485&fm=26&gp=0.jpg", "轮播1", 0));

        bannerview.setIndicatorGravity(7);
        bannerview.setDelayTime(3000);
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        bannerview.setIndicatorWH(20, 20);
        // With auto play off and a single item, the banner stays on that item.
        bannerview.setIsAutoPlay(false);
        bannerview.setSpeend(150);
        bannerview.setListData(mListForB3, "");
        // start is called last, after the list data and every setting are in place.
        bannerview.start();
    }

    /**
     * 按键事件监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and it closes the screen through back(); other keys
        // return false without being handled here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;

            default:
                break;
        }
        return false;
    }

    /**
     * 退出
     */
    private void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each branch first checks ButtonUtils.isFastDoubleClick with the view id, so rapid repeat
        // taps on the same view are dropped.
        switch (v.getId()) {
            case R.id.back://退出
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.tvname://详情规格--电机屏点击向下滚动
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Scrolls up by the two sections' combined height, back toward the top of the
                    // details.
                    scrollview.scrollBy(0, -(ll_oneHeight + ll_towHeight));
                }
                break;
            case R.id.ll_1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The static fields tell SPListPopu_ which screen called it and which list to
                    // show; request code 1 routes the result to the first branch of
                    // onActivityResult.
                    AllSanpDate.SPListPopu_Activity = "CommodityDetailsImage1";
                    AllSanpDate.SPListPopuid = "34";
                    Intent intent = new Intent(act, SPListPopu_.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same as ll_1, but for the second picker with request code 2, whose result
                    // labels ll_2tv.
                    AllSanpDate.SPListPopu_Activity = "CommodityDetailsImage2";
                    AllSanpDate.SPListPopuid = "212";
                    Intent intent = new Intent(act, SPListPopu_.class);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.ll_back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Reloads the current product, which runs intview again through handler1.
                    getspInfoList(AllSanpDate.CommodityDetailssp_id);
                }
                break;
            case R.id.ll_look:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Resets paging and the name list before requesting page 1, so the popup
                    // starts from a fresh list.
                    page = 1;
                    SpNameList.clear();
                    ErpSpList(page);
                }
                break;
            case R.id.ll_5:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Strparameter records which row asked for options; handler1 reads it later,
                    // when an item is picked, to decide which label to fill.
                    Strparameter = "5";
                    getSortList("304");
                }
                break;
            case R.id.ll_7:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Row 7 loads the options under sort_up_id "321", and the pick lands in
                    // tv_ll_7.
                    Strparameter = "7";
                    getSortList("321");
                }
                break;
            case R.id.ll_Customer:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens a chat with the first contact returned for the current company.
                    AllFriendList();
                }
                break;
            case R.id.tv_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Each tap builds a new popup and stores it in popu, so the keypad helpers
                    // always act on the one most recently shown.
                    popu = new AddPopuNumber(act);
                    popu.setFocusable(false);
                    popu.setOutsideTouchable(false);
                    popu.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // The popup shows the product name from tv5 and the price from tv1; on
                    // confirm, its own tv2 text is sent as the price.
                    popu.tv1.setText(tv5.getText());
                    popu.tv2.setText(tv1.getText());


                    popu.setNumListener(new PopuNumber.OnNumListener() {


                        @RequiresApi(api = Build.VERSION_CODES.N)
                        @Override
                        public void onClick(String mode) {
                            if (mode.equals("cancel")) {
                            }
                            if (mode.equals("NumSuer")) {
                                // An empty or "0" quantity is rejected with a toast and nothing is
                                // sent.
                                if (popu.tv4.getText().toString().equals("") || popu.tv4.getText().toString().equals("0")) {
                                    BToast.showText(act, "请输入下单数量", AllSanpDate.BToastTime, "no");
                                } else {
                                    // When ShowERP is set, or no company is chosen, the user is
                                    // asked to pick a merchant instead of adding to the cart.
                                    if (AllSanpDate.ShowERP) {
                                        BToast.showText(act, "选择代客下单的商户", AllSanpDate.BToastTime, "no");
                                    } else {
                                        if (AllSanpDate.CompanyId_interchangeable == null) {
                                            BToast.showText(act, "选择代客下单的商户", AllSanpDate.BToastTime, "no");
                                        } else {
                                            // Quantity and price go to the server as the popup's
                                            // current text.
                                            setAddSpTrolley(popu.tv4.getText().toString(), popu.tv2.getText().toString());
                                        }
                                    }
                                }
                            }
                            if (mode.equals("NumOne")) {
                                // Digit keys call ShowTv4Str before NumInputadapter is
                                // incremented, so ShowTv4Str sees the count from before this key.
                                ShowTv4Str("1");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (mode.equals("NumTow")) {
                                ShowTv4Str("2");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (mode.equals("NumThree")) {
                                ShowTv4Str("3");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (mode.equals("NumFour")) {
                                ShowTv4Str("4");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (mode.equals("NumFive")) {
                                ShowTv4Str("5");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (mode.equals("NumSix")) {
                                ShowTv4Str("6");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (mode.equals("NumServer")) {
                                // The "NumServer" key enters digit 7.
                                ShowTv4Str("7");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (mode.equals("NumEight")) {
                                ShowTv4Str("8");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (mode.equals("NumNight")) {
                                ShowTv4Str("9");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (mode.equals("NumZero")) {
                                ShowTv4Str("0");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (mode.equals("NumDelete")) {
                                // Delete, plus and minus go through OtherShowTv4Str and leave
                                // NumInputadapter unchanged.
                                OtherShowTv4Str("NumDelete");
                            }
                            if (mode.equals("NumAdd")) {
                                OtherShowTv4Str("NumAdd");
                            }
                            if (mode.equals("NumLess")) {
                                OtherShowTv4Str("NumLess");
                            }
                        }
                    });
                }
                break;
            case R.id.tvname2://详情确认下单--点击滚动
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Example: with ll_oneHeight 1200 and scroll y 900, totaldy is 300, so the
                    // view moves to y 1200, where ll_tow begins.
                    scrollview.scrollBy(0, (int) totaldy);
                }
                break;
            case R.id.lleit://编辑
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Tells the edit screen which screen opened it; this activity then finishes.
                    AllSanpDate.CommodityDetailsEditActivity = "CommodityDetailsImage";
                    openActivityandfinish(CommodityDetailsEdit.class, "CommodityDetailsEdit");
                }
                break;
            case R.id.llshop://购物车
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // With ShowERP set, the ERP cart opens on top of this screen; otherwise the
                    // mall opens on its fourth tab and this screen finishes.
                    if (AllSanpDate.ShowERP) {
                        openonlyActivity(ErpShopCart.class);
                    } else {
                        AllSanpDate.SCShowFirstTab1 = false;
                        AllSanpDate.MallActivityShowTab = "MallActivityTab4";
                        openActivityandfinish(MallActivity.class, "MallActivity");
                    }
                }
                break;

        }


    }

    /**
     * Fetches the company's contact list and opens a chat with its first entry.
     */
    private void AllFriendList() {
        Map<String, String> pas = initParams("AllFriendList");
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When the base-class Retstatus check holds, the response goes to
                    // Retstatustrue and none of the status branches below run.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray Data = retvalue.getJSONArray("data");
                            List<HashMap> hashMaps = new ArrayList<>();
                            hashMaps = JSON.parseArray(Data.toString(), HashMap.class);
                            //直接聊天
                            ChatInterfaceData.EntChatInterfaceData(hashMaps.get(0).get("id").toString(), hashMaps.get(0).get("friend_id").toString(), hashMaps.get(0).get("username").toString(), "", "0", "");
                            //聊天跳转
                            Intent intent = new Intent(act, ChatInterface.class);
                            // Request code 100 has no branch in onActivityResult here, so
                            // returning from the chat changes nothing on this screen.
                            startActivityForResult(intent, 100);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the message and then calls
                            // ForcedExit with the response.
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
     * Fetches selectable options under sort_up_id ("304" for ll_5, "321" for ll_7) and hands them
     * to handler1 message 2 for the bottom list.
     */
    private void getSortList(String sort_up_id) {
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Kept in the hashMapsparameter field so handler1 can read the rows
                            // when message 2 arrives.
                            hashMapsparameter = JSON.parseArray(data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 empties the options and still sends message 2, so a popup
                            // with no rows opens.
                            hashMapsparameter = new ArrayList<>();
                            handler1.sendEmptyMessage(2);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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

    /**
     * Adds the product shown here to the cart of the chosen merchant (CompanyId_interchangeable)
     * for the current user.
     */
    private void setAddSpTrolley(String num, String price) {
        Map<String, String> pas = initParams("AddSpTrolley");
        pas.put("user_id", UserData.user_id);
        pas.put("erp_spid", AllSanpDate.CommodityDetailssp_id);
        pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        pas.put("price", price);
        pas.put("sp_number", num);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        // The server's message is shown either way; "yes" or "no" picks the toast
                        // style.
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                    } else {
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the keypad's delete, plus and minus on the quantity text; an empty field is left
     * unchanged by all three.
     */
    private void OtherShowTv4Str(String str) {
        String Strpoputv4 = "";
        Strpoputv4 = popu.tv4.getText().toString();
        if (!Strpoputv4.equals("")) {
            // Delete drops the last character, e.g. "125" becomes "12" and "1" becomes "", after
            // which plus and minus do nothing until a digit is typed.
            if (str.equals("NumDelete") && Strpoputv4.length() > 0) {
                String result = Strpoputv4.substring(0, Strpoputv4.length() - 1);
                popu.tv4.setText(result);
            }
            if (str.equals("NumAdd")) {
                // Plus is capped at 9999999: "41" becomes "42", and "9999999" stays as is. Both
                // checks parse the text read before any change.
                if (Integer.parseInt(Strpoputv4) < 9999999) {
                    popu.tv4.setText(Integer.parseInt(Strpoputv4) + 1 + "");
                }
                if (Integer.parseInt(Strpoputv4) == 9999999) {
                    popu.tv4.setText("9999999");
                }
            }
            if (str.equals("NumLess")) {
                // Minus stops at 0: "3" becomes "2", and "0" stays "0".
                if (Integer.parseInt(Strpoputv4) > 0) {
                    popu.tv4.setText(Integer.parseInt(Strpoputv4) - 1 + "");
                }
                if (Integer.parseInt(Strpoputv4) == 0) {
                    popu.tv4.setText("0");
                }
            }

        }
    }

    /**
     * Puts a typed digit into the quantity field, refusing a leading zero.
     */
    private void ShowTv4Str(String str) {
        String Strpoputv5 = "";

        Strpoputv5 = popu.tv4.getText().toString();

        // When the count is 1, a non-zero digit replaces whatever the field holds, and a zero is
        // ignored.
        if (AllSanpDate.NumInputadapter == 1) {
            if (!str.equals("0")) {
                popu.tv4.setText(str);
            }
        } else {
            // Otherwise an empty field accepts only a non-zero first digit, and a non-empty field
            // gets the digit appended, e.g. "12" plus "5" gives "125".
            if (Strpoputv5.equals("")) {
                if (!str.equals("0")) {
                    popu.tv4.setText(str);
                }
            } else {
                popu.tv4.setText(Strpoputv5 + str);
            }

        }
    }

    /**
     * Created with no Looper argument while the activity is constructed, so it runs on the main
     * thread's looper. Message 1 binds the views and message 2 shows the parameter option list.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            if (msg.what == 2) {
                // The names keep the order of hashMapsparameter, so the picked position points at
                // the matching option.
                ArrayList<String> noticeList = new ArrayList<>();
                for (int i = 0; i < hashMapsparameter.size(); i++) {
                    noticeList.add(hashMapsparameter.get(i).get("sort_name").toString());
                }
                popuwindow = new BottomListview(act, noticeList, "");
                popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        // Strparameter was set by the row tapped before the request, so the pick
                        // updates that row's label.
                        if (Strparameter.equals("5")) {//参数5
                            tv_ll_5.setText(noticeList.get(position));
                        }
                        if (Strparameter.equals("7")) {//参数7
                            tv_ll_7.setText(noticeList.get(position));
                        }
                    }
                });

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Options from the last getSortList response, read by handler1 message 2.
     */
    List<HashMap> hashMapsparameter = new ArrayList<>();
    /**
     * Empty until ll_5 or ll_7 is tapped; it then holds "5" or "7".
     */
    private String Strparameter = "";

    /**
     * Maps the scroll position to three states: at the top, fading across the banner, and past it,
     * where the second state splits into two section bands.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At the top the bar and titles are fully transparent and their click listeners are
        // removed, so the invisible titles can't be tapped.
        if (y <= 0) {
            totaldy = 0;
            rl_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tvname.setTextColor(0X00000000);
            tvname2.setTextColor(0X00000000);
            tvname.setOnClickListener(null);
            tvname2.setOnClickListener(null);
        } else if (y > 0 && y <= bannerHeight - 100) {
            //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            float scale = (float) y / bannerHeight;
            float alpha = (255 * scale);
            rl_top.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tvname.setTextColor(Color.argb((int) alpha, 1, 24, 28));
            tvname2.setTextColor(Color.argb((int) alpha, 1, 24, 28));
            // Icon backgrounds fade the other way, e.g. 255 - 127 = 128, so they vanish as the bar
            // appears.
            imgback.getBackground().setAlpha(255 - (int) alpha);
            imgshop.getBackground().setAlpha(255 - (int) alpha);
            imgeit.getBackground().setAlpha(255 - (int) alpha);
            // Scroll direction picks the light or dark icon set; an unchanged y leaves the icons
            // as they are.
            if (oldy < y) {
                imgback.setImageResource(R.drawable.commoditydetailsimge1);
                imgshop.setImageResource(R.drawable.commoditydetailsimgeshop);
                imgeit.setImageResource(R.drawable.commoditydetailsimgeeit);
            } else if (oldy > y) {
                imgback.setImageResource(R.drawable.commoditydetailsimge1dark);
                imgshop.setImageResource(R.drawable.commoditydetailsimgeshopdark);
                imgeit.setImageResource(R.drawable.commoditydetailsimgeeitdark);
            }
        } else {
            // Past the fade band the bar takes its opaque background and both titles accept taps
            // again.
            rl_top.setBackground(getResources().getDrawable(R.drawable.tab5top));
            tvname.setOnClickListener(this);
            tvname2.setOnClickListener(this);
            // First section band: tvname is highlighted and totaldy is the distance left to the
            // end of ll_one.
            if (y > bannerHeight - 100 && y <= ll_oneHeight) {
                tvname.setTextColor(getResources().getColor(R.color.white));
                tvname2.setTextColor(getResources().getColor(R.color.tvBlack));
                totaldy = ll_oneHeight - y;
            }
            // Second band: tvname2 is highlighted and totaldy is zero or negative, e.g. -300 at y
            // 1500 with ll_oneHeight 1200. At y == ll_oneHeight both blocks run and this one wins.
            // Past both bands, colours and totaldy keep their last values.
            if (y >= ll_oneHeight && y <= ll_oneHeight + ll_towHeight) {
                tvname.setTextColor(getResources().getColor(R.color.tvBlack));
                tvname2.setTextColor(getResources().getColor(R.color.white));
                totaldy = ll_oneHeight - y;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the banner only exists once the first details request has returned
        if (bannerview != null) {
            bannerview.releaseBanner();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                // An empty "data" extra means nothing was picked, and no query is sent.
                if (!(data.getStringExtra("data")).equals("")) {
                    // Ids from both pickers are merged, so a pick in one keeps the other picker's
                    // filter in effect.
                    List<String> AllId = new ArrayList<>();
                    for (int i = 0; i < SPListData.img1sort_id.size(); i++) {
                        AllId.add(SPListData.img1sort_id.get(i));
                    }
                    for (int i = 0; i < SPListData.img2sort_id.size(); i++) {
                        AllId.add(SPListData.img2sort_id.get(i));
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>() {
                        {
                            // The merged ids are stored as List.toString, e.g. "[12, 40]".
                            put("sort_id", AllId.toString());
                        }
                    };
                    List<String> name = new ArrayList<>();
                    if (AllSanpDate.TopmLinkedListimg1.size() > 0) {
                        for (int i = 0; i < AllSanpDate.TopmLinkedListimg1.size(); i++) {
                            name.add(AllSanpDate.TopmLinkedListimg1.get(i).get_label());
                        }
                        // The label shows the picked names as a bracketed list, or "自选" when none
                        // are picked.
                        ll_1tv.setText(name.toString());
                    } else {
                        ll_1tv.setText("自选");
                    }
                    // 分类数据传参

                    UpDatahashMapsimg1.clear();
                    UpDatahashMapsimg1.add(map);

                    // setJSONObject comes from the base class; its string form becomes the filter
                    // sent with each page request.
                    sort_list = setJSONObject(UpDatahashMapsimg1).toString();


                    // Paging restarts at page 1 with an empty name list so the new filter's
                    // results aren't mixed with old ones.
                    page = 1;
                    SpNameList.clear();
                    ErpSpList(page);
                }
            }
        }
        // Same as request 1, but the label goes to ll_2tv from TopmLinkedListimg2.
        if (requestCode == 2) {
            if (data != null) {
                if (!(data.getStringExtra("data")).equals("")) {
                    List<String> AllId = new ArrayList<>();
                    for (int i = 0; i < SPListData.img1sort_id.size(); i++) {
                        AllId.add(SPListData.img1sort_id.get(i));
                    }
                    for (int i = 0; i < SPListData.img2sort_id.size(); i++) {
                        AllId.add(SPListData.img2sort_id.get(i));
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>() {
                        {
                            put("sort_id", AllId.toString());
                        }
                    };
                    UpDatahashMapsimg1.clear();
                    UpDatahashMapsimg1.add(map);
                    List<String> name = new ArrayList<>();
                    if (AllSanpDate.TopmLinkedListimg2.size() > 0) {
                        for (int i = 0; i < AllSanpDate.TopmLinkedListimg2.size(); i++) {
                            name.add(AllSanpDate.TopmLinkedListimg2.get(i).get_label());
                        }
                        ll_2tv.setText(name.toString());
                    } else {
                        ll_2tv.setText("自选");
                    }
                    sort_list = setJSONObject(UpDatahashMapsimg1).toString();
                    page = 1;
                    SpNameList.clear();
                    ErpSpList(page);
                }
            }
        }
    }

    /**
     * Requests the first page of the product list for the chosen company, filtered by sort_list;
     * an empty erp_spid lists products rather than one item.
     */
    private void ErpSpList(int page) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", "");
        params.put("hw_id", "");
        params.put("is_notzero", "1");
        params.put("is_kcpc", "1");
        params.put("page", page + "");
        params.put("up_company", "0");
        params.put("company_id", AllSanpDate.CompanyId_interchangeable);
        params.put("is_kxsl", "0");
        params.put("sp_count", "1");
        params.put("erp_spid", "");
        params.put("sort_list", sort_list);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new
                HttpCallBack<JSONObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // squareMore is enabled on success so the popup's load-more
                                    // can fetch the next page.
                                    squareMore = true;
                                    JSONArray ALLdatas = retvalue.getJSONArray("data");
                                    // hashMapsData is replaced, and callers clear SpNameList
                                    // before this request, so both lists start aligned at position
                                    // 0.
                                    hashMapsData = JSON.parseArray(ALLdatas.toString(), HashMap.class);
                                    // The popup opens only for more than one row; a single row or
                                    // none opens nothing.
                                    if (hashMapsData.size() > 1) {
                                        for (int i = 0; i < hashMapsData.size(); i++) {
                                            String sp_name = "fake";
                                            // A missing or empty name falls back to a fixed label,
                                            // so every row still adds one entry and the indexes
                                            // stay aligned.
                                            if (hashMapsData.get(i).get("sp_name") != null && !hashMapsData.get(i).get("sp_name").toString().equals("")) {
                                                sp_name = hashMapsData.get(i).get("sp_name").toString();
                                            }
                                            SpNameList.add(sp_name);
                                        }
                                        ShowPopu();
                                    }
                                    if (hashMapsData.size() == 1) {
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the product-name popup, wires row picks to reload the details, and attaches refresh
     * and load-more.
     */
    private void ShowPopu() {
        popuwindow = new BottomListview(act, SpNameList, "CommodityDetailsParameter");
        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (SpNameList.size() > 0) {
            popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                @Override
                public void onPopupWindowItemClick(int position) {
                    String erp_spid = "";
                    // position indexes hashMapsData, relying on its alignment with SpNameList; a
                    // row without erp_spid sends an empty id.
                    if (hashMapsData.get(position).get("erp_spid") != null) {
                        erp_spid = hashMapsData.get(position).get("erp_spid").toString();
                    }
                    getspInfoList(erp_spid);
                }
            });
        }
        // Refresh and load-more are attached to this popup instance's views after it is shown.
        setRefreshListener();
        setLoadMore();
    }

    /**
     * Pull-to-refresh clears both aligned lists and reloads from page 1 through ErpSpList_.
     */
    private void setRefreshListener() {
        popuwindow.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onRefresh() {
                hashMapsData.clear();
                SpNameList.clear();
                page = 1;
                ErpSpList_(page);
            }
        });
    }

    /**
     * Load-more in two steps: onScroll marks when the last row is visible, and
     * onScrollStateChanged fires the request once scrolling stops there.
     */
    void setLoadMore() {
        popuwindow.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The request is sent only when the list comes to rest with the last row visible.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Log.e("squareMore", "判断更多");
                    if (squareMore) {
                        Log.e("squareMore", "加载更多");
                        // Clearing squareMore before the request blocks further load-more calls
                        // until a success response sets it again.
                        squareMore = false;
                        page++;
                        ErpSpList_(page);
                    }
                    // The flag is reset so the next request needs the bottom to be reached again.
                    isLastRow = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("VisibleItem", firstVisibleItem + "^^^^" + visibleItemCount + "^^^^^" + totalItemCount);
                //获取最后一个可见的index
                int lastVisiblePosition = view.getLastVisiblePosition();
                int firstVisiblePosition = view.getFirstVisiblePosition();
                Log.e("lastVisiblePosition", lastVisiblePosition + "");
                Log.e("firstVisiblePosition", firstVisiblePosition + "");
                // Example: first visible 10 and 10 visible of 20 total means the last row is on
                // screen; an empty list never sets the flag.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    isLastRow = true;
                }
            }
        });
    }

    /**
     * Page request for refresh and load-more. It appends names to SpNameList and rows to the
     * hashMapsData field, so their positions stay matched.
     */
    private void ErpSpList_(int page_) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", "");
        params.put("hw_id", "");
        params.put("is_notzero", "1");
        params.put("is_kcpc", "1");
        params.put("page", page_ + "");
        params.put("up_company", "0");
        params.put("company_id", AllSanpDate.CompanyId_interchangeable);
        params.put("is_kxsl", "0");
        params.put("sp_count", "1");
        params.put("erp_spid", "");
        params.put("sort_list", sort_list);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new
                HttpCallBack<JSONObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // The refresh spinner is stopped first, before any status check, so it
                            // stops on every parsed response.
                            popuwindow.swiperefreshlayout.setRefreshing(false);
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    JSONArray ALLdatas = retvalue.getJSONArray("data");
                                    // This local list shadows the field; its rows are appended to
                                    // the field below, not put in its place.
                                    List<HashMap> hashMapsData = JSON.parseArray(ALLdatas.toString(), HashMap.class);
                                    CommodityDetailsImage.this.hashMapsData.addAll(hashMapsData);
                                    for (int i = 0; i < hashMapsData.size(); i++) {
                                        String sp_name = "fake";
                                        if (hashMapsData.get(i).get("sp_name") != null && !hashMapsData.get(i).get("sp_name").toString().equals("")) {
                                            sp_name = hashMapsData.get(i).get("sp_name").toString();
                                        }
                                        SpNameList.add(sp_name);
                                    }
                                    // The popup is told to redraw after both lists have grown by
                                    // the same count.
                                    PopuwindowNotifyDataSetChangedAdapter();
                                } else if (retvalue.getInt("status") == 0) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pushes SpNameList into the popup's adapter on the UI thread and tells it the data changed.
     */
    private void PopuwindowNotifyDataSetChangedAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter gets this activity's SpNameList itself, the same list that later
                // pages append to.
                popuwindow.adapter.setData(SpNameList);
                popuwindow.adapter.notifyDataSetChanged();
            }
        });
    }


}
