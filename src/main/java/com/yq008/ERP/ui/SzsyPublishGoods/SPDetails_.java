/*
 * Renders a product detail page whose sections are described by a server response and fills in its
 * fixed top bar, bottom bars and scroll effects. onCreate sends a request built from static fields
 * in AllSanpDate; on success the "data" array is stored and message 1 is posted to the handler,
 * which binds the fixed views and calls GetData. GetData turns each section into a header item
 * (SetFisrt) and item list (SetDataSecond), then SetViewData picks a layout by param_sort_value,
 * inflates it asynchronously and AddView inserts it into ll_szsycontent at the section's index.
 * Section measurements made while inserting (firstHeight, topHeight2) drive the top-bar fading in
 * onScrollChanged. A quantity keypad popup feeds setAddSpTrolley, which adds the item to the cart.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.ErpShopCart;
import com.yq008.ERP.ui.PopuWindow.AddPopuNumber;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.ui.weixinshare.WeChatShareUtil;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.view.DragFloatActionButton;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every view registered with this as listener, switching on the view id, and
 * onScrollChanged receives scroll positions once intview registers the listener. initParams,
 * sendJsonObjectPost, act, Retstatus, Retstatustrue, ForcedExit, AllMenu and Zero are inherited
 * from AbActivity1SetConfigUrl.
 */
public class SPDetails_ extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private LinearLayout back;
    private DragFloatActionButton ll_QuickFunction;
    /**
     * Holds the sections of the last successful response, starting empty. GetData, SetViewData and
     * SetFisrt all index it by position, so its order must match the HashMap list GetData parses
     * from it.
     */
    private JSONArray data = new JSONArray();
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private LinearLayout ll_one, ll_tow, ll_three;
    private RelativeLayout rl_four, rl_five;
    private TextView tv_one, tv_tow, tv_three, tv_four, tv_five;
    private ImageView img_one, img_tow, img_three, img_four, img_five;
    private RecyclerScrollView3 scrollview;
    private PopupWindow pop;
    private TextView tvname, tvname2;
    private RelativeLayout rl_top;
    private ImageView imgback, imgshop, imgeit;
    /**
     * Measured height of the section at index 0, set in AddViewFirst; it stays 0 until that
     * section has been measured, and onScrollChanged uses it both as the fade range and as a zone
     * boundary.
     */
    private int firstHeight;
    /**
     * Running sum of the measured heights of every section whose AddViewFirst call passes
     * istopHeight2 true. Nothing in this class resets it, and it serves as the scroll offset that
     * separates the two title highlights.
     */
    private int topHeight2;
    /**
     * Distance from the current scroll position to topHeight2, updated in onScrollChanged and used
     * by the tvname2 click to scroll exactly to that offset.
     */
    private float totaldy;
    /*BannerView*/
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    /**
     * Parallel lists: index i of Booleanbannerviews says whether the banner at index i of
     * bannerviews should auto-play. AddBanner and ClearBanner always change both together, which
     * keeps the indices aligned.
     */
    private List<BannerView2> bannerviews = new ArrayList<>();
    /**
     * Quantity keypad created on each tv_add click; ShowTv4Str and OtherShowTv4Str read and write
     * its tv4 text, so they may only run once it exists.
     */
    private AddPopuNumber popu;
    private WeChatShareUtil weChatShareUtil;
    private LinearLayout ll_szsycontent;
    /**
     * Inflation finishes later on a callback, so sections can attach in any order; AddView copes
     * with that by clamping the insert index.
     */
    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;


    /**
     * Preview list for banner images of type 31 sections, appended in banner order and opened by
     * the banner click at the tapped item's index.
     */
    public List<LocalMedia> selectListtow = new ArrayList<>();
    /**
     * Collects the icon URLs of type 36 section items; it is filled in AddViewspattribute and
     * never cleared.
     */
    public List<LocalMedia> selectListthree = new ArrayList<>();

    /*初始化方法*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spdetails_);
        // Makes the status bar transparent over the page content.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null); //activity透明
        ActivityScreenAdaptation();
        TabActivityActivityData.AddActivity(this);
        ChatInterfaceData.AddActivity(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // The inflater must exist before AppSpList runs, because the response path ends in
        // SetViewData, which inflates every section through it.
        asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(this);
        AppSpList();
    }

    private void AppSpList() {
        // The ConfigUrl instance is not kept; it is built from the func_method_url currently
        // stored in AllSanpDate, just before the request parameters are assembled.
        new ConfigUrl(AllSanpDate.func_method_url);
        // The method name, URL and func_value_field all come from static AllSanpDate fields that
        // ItemOnClick fills before navigating, so this page loads whatever the previous screen
        // stored there.
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    // When Retstatus accepts the response, Retstatustrue handles it and nothing is
                    // rendered here; otherwise retvalue.status decides: 1 renders the data, 0
                    // shows the message and still renders, and any other value shows the message
                    // and calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            // Rendering goes through the handler instead of being done inline;
                            // intview is reached only by this message.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // getString throws JSONException when "msg" is absent; the catch below
                            // then prints it, and the render message on the next line is never
                            // sent.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // data is not replaced on this path, so on a first load GetData
                            // iterates over an empty array and only the fixed views get bound.
                            handler.sendEmptyMessage(1);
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
     * Returns result code 20 with the given value under the "data" extra, then closes the page;
     * both the back key and the back button pass an empty value.
     */
    private void back(String value) {
        Intent data1 = new Intent();
        data1.putExtra("data", value);
        setResult(20, data1);
        finish();
    }

    // handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    intview();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Shared and reassigned on every SetNetwork call; each Glide request is given the instance
     * built just before it.
     */
    RequestOptions options;

    /**
     * Binds views from the activity layout. It must run before GetData because type 37 and 38
     * sections write directly into ll_one..ll_three and rl_four/rl_five, and registering the
     * scroll listener here keeps onScrollChanged from firing before rl_top and tvname are bound.
     */
    private void intview() {
        tvname = findViewById(R.id.tvname);
        tvname2 = findViewById(R.id.tvname2);
        tvname.setOnClickListener(this);
        tvname2.setOnClickListener(this);
        rl_top = findViewById(R.id.rl_top);
        imgback = findViewById(R.id.imgback);
        imgshop = findViewById(R.id.imgshop);
        imgeit = findViewById(R.id.imgeit);
        ll_szsycontent = findViewById(R.id.ll_szsycontent);
        weChatShareUtil = WeChatShareUtil.getInstance(this);//m微信分享
        scrollview = findViewById(R.id.scrollview);
        scrollview.setScrollViewListener(this);
        ll_one = findViewById(R.id.ll_one);
        ll_tow = findViewById(R.id.ll_tow);
        ll_three = findViewById(R.id.ll_three);
        rl_four = findViewById(R.id.rl_four);
        rl_five = findViewById(R.id.rl_five);
        img_one = findViewById(R.id.img_one);
        img_tow = findViewById(R.id.img_tow);
        img_three = findViewById(R.id.img_three);
        img_four = findViewById(R.id.img_four);
        img_five = findViewById(R.id.img_five);
        tv_one = findViewById(R.id.tv_one);
        tv_tow = findViewById(R.id.tv_tow);
        tv_three = findViewById(R.id.tv_three);
        tv_four = findViewById(R.id.tv_four);
        tv_five = findViewById(R.id.tv_five);

        ll_QuickFunction = findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);
        GetData();
    }

    /**
     * json拼接
     * 内容
     */
    private void GetData() {
        // fastjson turns the JSON text into one HashMap per section; the ArrayList created first
        // is immediately replaced by the parsed list.
        List<HashMap> smallhashMaps = new ArrayList<>();
        smallhashMaps = JSON.parseArray(data.toString(), HashMap.class);
        for (int i = 0; i < smallhashMaps.size(); i++) {
            // Index i is passed so SetViewData and SetFisrt can read the same section again from
            // the org.json array. Every section must carry param_sort_value, because toString is
            // called on the map value directly.
            SetViewData(smallhashMaps.get(i), smallhashMaps.size(), i, smallhashMaps.get(i).get("param_sort_value").toString());
        }
    }

    /**
     * Builds the section's header item and item list, then selects a layout by param_sort_value:
     * 31 banner, 32 price, 40 name, 33 company, 34/35/36 vertical lists, 20 two-column grid, 11/29
     * four-column grid, 16/30 three-column grid, 38 two bottom buttons, 37 three bottom buttons.
     * Any other value produces no view. contentlist is not read.
     */
    private void SetViewData(HashMap contenthashMaps, int contentlist, int position, String param_sort_value) {
        JSONArray smallJson;
        final List<MallFirstData> firstlist = new ArrayList<>();
        // SetFisrt always adds exactly one item, so later firstlist.get(0) calls have an entry to
        // read.
        SetFisrt(position, contenthashMaps, firstlist);
        
        final List<MallFirstData> mlist = new ArrayList<>();
        // Every branch starts with an empty smallJson; when the section's "list" is null, mlist
        // stays empty and only the header data is available to the renderer.
        if (param_sort_value.equals("31")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    // -1 is stored as each item's viewType; other branches pass their own value,
                    // such as 35 for type 33 and 11 for type 16.
                    SetDataSecond(smallJson, smallhashMaps, mlist, -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The banner is built only when the list has entries. The loop indexes mlist by
            // smallJson's length, which matches because SetDataSecond adds one item per element of
            // that same array; a list of 3 images yields BannerBean1 indices 0, 1, 2 and three new
            // preview entries.
            if (smallJson.length() > 0) {
                final List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            mlist.get(y).menu_icon_url,
                            mlist.get(y).name,
                            y
                    ));

                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(mlist.get(y).menu_icon_url);
                    selectListtow.add(localMedia);
                }
                // Effectively final copy so the anonymous callback can capture it.
                JSONArray finalSmallJson = smallJson;
                // Inflated without a parent; the view is attached later by AddView inside
                // AddViewbanner. Type 7 selects the full-width square banner setup.
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner4, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewbanner(view, mListForB, 7, firstlist, mlist, finalSmallJson, position);
                            }
                        });
            }

        } else if (param_sort_value.equals("32")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //现价设计
            asyncLayoutInflatePlus.inflate(R.layout.spdetails_price, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            AddViewpriceandname(view, firstlist, mlist, position, "32");
                        }
                    });
        } else if (param_sort_value.equals("40")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //商品名称
            asyncLayoutInflatePlus.inflate(R.layout.spdetails_spname, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            AddViewpriceandname(view, firstlist, mlist, position, "40");
                        }
                    });
        } else if (param_sort_value.equals("33")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 35);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The company layout reads only mlist.get(0): its name, title and icon URL.
            asyncLayoutInflatePlus.inflate(R.layout.spdetails_company, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            AddViewpriceandname(view, firstlist, mlist, position, "33");
                        }
                    });
        } else if (param_sort_value.equals("34")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 34);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            AddViewspattribute(view, firstlist, mlist, position, "34");
                        }
                    });
        } else if (param_sort_value.equals("35")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 35);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            AddViewspattribute(view, firstlist, mlist, position, "35");
                        }
                    });
        } else if (param_sort_value.equals("36")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 36);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the top-right-and-left layout; unlike types 34 and 35 it also records preview
            // media and does not add to topHeight2.
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_toprightandleft, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            AddViewspattribute(view, firstlist, mlist, position, "36");
                        }
                    });
        } else if (param_sort_value.equals("20")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 20);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            // Two-column grid; 20 is passed as type and 60 as reduce, which
                            // AddViewSp hands to MoBanAdapter.
                            AddViewSp(view, firstlist, mlist, 20, 60, position);
                        }
                    });
        } else if (param_sort_value.equals("11")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 11);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {

                            // Four columns with 100 passed to MoBanAdapter as mreduce; types 16
                            // and 30 use three columns and 80 instead.
                            AddViewFourOrThree(view, firstlist, mlist, 4, 100, position);
                        }
                    });
        } else if (param_sort_value.equals("16")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 11);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            AddViewFourOrThree(view, firstlist, mlist, 3, 80, position);
                        }
                    });
        } else if (param_sort_value.equals("29")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 29);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            AddViewFourOrThree(view, firstlist, mlist, 4, 100, position);
                        }
                    });
        } else if (param_sort_value.equals("30")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, 29);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            AddViewFourOrThree(view, firstlist, mlist, 3, 80, position);
                        }
                    });

        } else if (param_sort_value.equals("38")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            /*底部两个按钮*/
            if (mlist.size() == 1) {
                rl_five.setVisibility(View.GONE);
                rl_four.setVisibility(View.VISIBLE);
                tv_four.setText(mlist.get(0).name);
                // An empty icon URL means the icon is a local drawable named by menu_icon_label;
                // otherwise it is loaded at 40 x 40 px with a placeholder.
                if (mlist.get(0).menu_icon_url.equals("")) {
                    SetLocalImg(img_four, mlist.get(0).menu_icon_label);
                } else {
                    SetNetwork(R.drawable.a7050032, 40, 40, mlist.get(0).menu_icon_url, img_four);
                }
                rl_five.setOnClickListener(null);
                rl_five.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else if (mlist.size() == 2) {
                rl_five.setVisibility(View.VISIBLE);
                rl_four.setVisibility(View.VISIBLE);
                tv_four.setText(mlist.get(0).name);
                tv_five.setText(mlist.get(1).name);
                if (mlist.get(0).menu_icon_url.equals("")) {
                    SetLocalImg(img_four, mlist.get(0).menu_icon_label);
                } else {
                    SetNetwork(R.drawable.a7050026, 40, 40, mlist.get(0).menu_icon_url, img_four);
                }
                if (mlist.get(1).menu_icon_url.equals("")) {
                    SetLocalImg(img_five, mlist.get(1).menu_icon_label);
                } else {
                    SetNetwork(R.drawable.a7050024, 40, 40, mlist.get(1).menu_icon_url, img_five);
                }
                rl_four.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                rl_five.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        } else if (param_sort_value.equals("37")) {
            smallJson = new JSONArray();
            try {
                if (!data.getJSONObject(position).isNull("list")) {
                    smallJson = data.getJSONObject(position).getJSONArray("list");
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                    SetDataSecond(smallJson, smallhashMaps, mlist, -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            /*底部三个按钮*/
            if (mlist.size() == 1) {
                ll_one.setVisibility(View.VISIBLE);
                ll_tow.setVisibility(View.GONE);
                ll_three.setVisibility(View.GONE);
                tv_one.setText(mlist.get(0).name);
                if (mlist.get(0).menu_icon_url.equals("")) {
                    SetLocalImg(img_one, mlist.get(0).menu_icon_label);
                } else {
                    SetNetwork(R.drawable.commoditydetailsimgeimg1, 40, 40, mlist.get(0).menu_icon_url, img_one);
                }
                ll_tow.setOnClickListener(null);
                ll_three.setOnClickListener(null);
                ll_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else if (mlist.size() == 2) {
                ll_one.setVisibility(View.VISIBLE);
                ll_tow.setVisibility(View.VISIBLE);
                tv_one.setText(mlist.get(0).name);
                tv_tow.setText(mlist.get(1).name);
                if (mlist.get(0).menu_icon_url.equals("")) {
                    SetLocalImg(img_one, mlist.get(0).menu_icon_label);
                } else {
                    SetNetwork(R.drawable.product_details_img5, 40, 40, mlist.get(0).menu_icon_url, img_one);
                }
                if (mlist.get(1).menu_icon_url.equals("")) {
                    SetLocalImg(img_tow, mlist.get(1).menu_icon_label);
                } else {
                    SetNetwork(R.drawable.product_details_img5, 40, 40, mlist.get(1).menu_icon_url, img_tow);
                }
                ll_three.setVisibility(View.GONE);
                ll_three.setOnClickListener(null);
                ll_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                ll_tow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else if (mlist.size() == 3) {
                ll_one.setVisibility(View.VISIBLE);
                ll_tow.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.VISIBLE);
                tv_one.setText(mlist.get(0).name);
                tv_tow.setText(mlist.get(1).name);
                tv_three.setText(mlist.get(2).name);
                if (mlist.get(0).menu_icon_url.equals("")) {
                    SetLocalImg(img_one, mlist.get(0).menu_icon_label);
                } else {
                    SetNetwork(R.drawable.product_details_img5, 40, 40, mlist.get(0).menu_icon_url, img_one);
                }
                if (mlist.get(1).menu_icon_url.equals("")) {
                    SetLocalImg(img_tow, mlist.get(1).menu_icon_label);
                } else {
                    SetNetwork(R.drawable.product_details_img5, 40, 40, mlist.get(1).menu_icon_url, img_tow);
                }
                if (mlist.get(2).menu_icon_url.equals("")) {
                    SetLocalImg(img_three, mlist.get(2).menu_icon_label);
                } else {
                    SetNetwork(R.drawable.product_details_img5, 40, 40, mlist.get(2).menu_icon_url, img_three);
                }
                ll_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                ll_tow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                ll_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }
    }

    // MoBanAdapter -- 多栏网格布局
    private void AddViewFourOrThree(View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, int num, int mreduce, final int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(act, num);
        recyclerView.setLayoutManager(layoutManager);
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), num, mreduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i));
            }
        });

        // AddViewFirst measures and styles the view before it is attached, then AddView inserts it
        // at the section's index.
        AddViewFirst(firstlist, view, false, poition);
        AddView(view, poition);
    }

    // MoBanAdapter -- 横向两栏 纵向 布局
    private void AddViewSp(View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, int type, int reduce, final int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
        recyclerView.setLayoutManager(layoutManager);
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 0, reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i));
            }
        });

        AddViewFirst(firstlist, view, false, poition);
        AddView(view, poition);
    }

    /*竖向*/
    private void AddViewspattribute(View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition, String param_sort_value) {
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        if (param_sort_value.equals("36")) {
            for (int i = 0; i < mlist.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(mlist.get(i).menu_icon_url);
                selectListthree.add(localMedia);
            }
            AddViewFirst(firstlist, view, false, poition);
        } else {
            AddViewFirst(firstlist, view, true, poition);
        }
        AddView(view, poition);
    }

    /**
     * Fills the price, name or company layout from the first items of mlist; all three variants
     * count toward topHeight2.
     */
    private void AddViewpriceandname(View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition, String param_sort_value) {
        ScreenAdapterTools.getInstance().loadView(view);
        if (param_sort_value.equals("32")) {
            TextView tvpirce1 = view.findViewById(R.id.tvpirce1);
            TextView tvpirce2 = view.findViewById(R.id.tvpirce2);
            tvpirce1.setText(mlist.get(0).name);
            tvpirce2.setText("价格:" + mlist.get(1).name);
            // setFlags replaces every paint flag with just anti-aliasing and strike-through, which
            // draws the original price crossed out.
            tvpirce2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else if (param_sort_value.equals("40")) {
            TextView tvspname = view.findViewById(R.id.tvspname);
            tvspname.setText(mlist.get(0).name);
        } else if (param_sort_value.equals("33")) {
            TextView tv_companyname = view.findViewById(R.id.tv_companyname);
            TextView tvcompany = view.findViewById(R.id.tvcompany);
            CircleImageView company_logo = view.findViewById(R.id.company_logo);
            tv_companyname.setText(mlist.get(0).name);
            tvcompany.setText(mlist.get(0).title);
            SetNetwork(R.drawable.company_logo, 150, 150, mlist.get(0).menu_icon_url, company_logo);

        }
        AddViewFirst(firstlist, view, true, poition);
        AddView(view, poition);
    }

    /**
     * Builds one MallFirstData per map, tagging it with viewType item and its index in img. Text
     * fields default to "" when absent, except menu_icon_url and menu_back_url, which keep
     * whatever MallFirstData starts with. func_no is read twice with the same result. The data
     * parameter shadows the field and must be the array the maps were parsed from, so index i
     * names the same element in both.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int item) {
        int i;
        for (i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = item;
            bigItem.img = i;
            if (contenthashMaps.get(i).get("id") != null) {
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            } else {
                bigItem.id = "";
            }
            if (contenthashMaps.get(i).get("name") != null) {
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            } else {
                bigItem.name = "";
            }
            if (contenthashMaps.get(i).get("title") != null) {
                bigItem.title = contenthashMaps.get(i).get("title").toString();
            } else {
                bigItem.title = "";
            }

            if (contenthashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_back_url_open") != null) {
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem.menu_icon_label = "";
            }
            if (contenthashMaps.get(i).get("menu_back_label") != null) {
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            } else {
                bigItem.menu_back_label = "";
            }
            if (contenthashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            } else {
                bigItem.menu_active_url_open = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_key") != null) {
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            } else {
                bigItem.func_key = "";
            }
            if (contenthashMaps.get(i).get("erp_spid") != null) {
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            } else {
                bigItem.erp_spid = "";
            }
            if (contenthashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            } else {
                bigItem.name_1 = "";
            }
            if (contenthashMaps.get(i).get("name_2") != null) {
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            } else {
                bigItem.name_2 = "";
            }
            if (contenthashMaps.get(i).get("name_3") != null) {
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            } else {
                bigItem.name_3 = "";
            }
            if (contenthashMaps.get(i).get("name_4") != null) {
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            } else {
                bigItem.name_4 = "";
            }
            if (contenthashMaps.get(i).get("name_5") != null) {
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            } else {
                bigItem.name_5 = "";
            }
            if (contenthashMaps.get(i).get("name_6") != null) {
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            } else {
                bigItem.name_6 = "";
            }
            if (contenthashMaps.get(i).get("name_7") != null) {
                bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
            } else {
                bigItem.name_7 = "";
            }
            if (contenthashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            } else {
                bigItem.name_8 = "";
            }
            if (contenthashMaps.get(i).get("name_9") != null) {
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            } else {
                bigItem.name_9 = "";
            }
            if (contenthashMaps.get(i).get("name_10") != null) {
                bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
            } else {
                bigItem.name_10 = "";
            }
            if (contenthashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            } else {
                bigItem.name_11 = "";
            }
            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }
            if (contenthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }

            // The array fields are read from the org.json array and not from the maps. A
            // JSONException here skips the rest of this block, but the item is still added with
            // whatever was filled so far.
            try {
                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }
                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value_name.add(smallJson.getString(y));
                    }
                }
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    // Stored as the JSON text of the array; ItemOnClick copies it into
                    // AllSanpDate.func_value_field, which AppSpList sends as a request parameter.
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(bigItem);
        }
    }

    /**
     * Builds the section header item from the section's own map, defaulting every text field to
     * "". It appends exactly one item, and its func_value arrays come from data at the same
     * position.
     */
    private void SetFisrt(int position, HashMap contenthashMaps, List<MallFirstData> list) {
        MallFirstData bigItem = new MallFirstData();
        if (contenthashMaps.get("id") != null) {
            bigItem.id = contenthashMaps.get("id").toString();
        } else {
            bigItem.id = "";
        }
        if (contenthashMaps.get("space_colour") != null) {
            bigItem.space_colour = contenthashMaps.get("space_colour").toString();
        } else {
            bigItem.space_colour = "";
        }
        if (contenthashMaps.get("param_sort_value") != null) {
            bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();
        } else {
            bigItem.param_sort_value = "";
        }
        if (contenthashMaps.get("menu_icon_label") != null) {
            bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();
        } else {
            bigItem.menu_icon_label = "";
        }
        if (contenthashMaps.get("menu_back_label") != null) {
            bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();
        } else {
            bigItem.menu_back_label = "";
        }
        if (contenthashMaps.get("menu_icon_url_open") != null) {
            bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        } else {
            bigItem.menu_icon_url = "";
        }

        if (contenthashMaps.get("func_type") != null) {
            bigItem.func_type = contenthashMaps.get("func_type").toString();
        } else {
            bigItem.func_type = "";
        }
        // The presence check and the value both use menu_back_url_open.
        if (contenthashMaps.get("menu_back_url_open") != null) {
            bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();
        } else {
            bigItem.menu_back_url = "";
        }
        if (contenthashMaps.get("space_length") != null) {
            bigItem.space_length = contenthashMaps.get("space_length").toString();
        } else {
            bigItem.space_length = "";
        }
        if (contenthashMaps.get("func_no") != null) {
            bigItem.func_no = contenthashMaps.get("func_no").toString();
        } else {
            bigItem.func_no = "";
        }
        if (contenthashMaps.get("func_key") != null) {
            bigItem.func_key = contenthashMaps.get("func_key").toString();
        } else {
            bigItem.func_key = "";
        }
        if (contenthashMaps.get("name") != null) {
            bigItem.name = contenthashMaps.get("name").toString();
        } else {
            bigItem.name = "";
        }
        if (contenthashMaps.get("title") != null) {
            bigItem.title = contenthashMaps.get("title").toString();
        } else {
            bigItem.title = "";
        }
        if (contenthashMaps.get("str_more") != null) {
            bigItem.str_more = contenthashMaps.get("str_more").toString();
        } else {
            bigItem.str_more = "";
        }
        try {
            if (!data.getJSONObject(position).isNull("func_value")) {
                JSONArray smallJson = data.getJSONObject(position).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }
            if (!data.getJSONObject(position).isNull("func_value_name")) {
                JSONArray smallJson = data.getJSONObject(position).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value_name.add(smallJson.getString(y));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(bigItem);
    }


    //AddViewbanner
    private void AddViewbanner(View banner, List<BannerBean1> mListForB, int type, final List<MallFirstData> firstlist, List<MallFirstData> mlist, JSONArray list, final int poition) {
        ScreenAdapterTools.getInstance().loadView(banner);
        final BannerView2 bannerview = banner.findViewById(R.id.bannerview);
        if (mListForB.size() > 1) {
            // More than one image means the banner is flagged to auto-play; bannercontinueAutoPlay
            // resumes only flagged banners.
            AddBanner(true, bannerview);
        } else {
            AddBanner(false, bannerview);
        }
        RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
        if (type == 7) {
            indicateParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            indicateParams.height = getWindowsWidth();
            indicateParams.setMargins(0, 0, 0, 0);
        }
        bannerview.setLayoutParams(indicateParams);

        // The banner section counts toward topHeight2 and is attached before its data is set and
        // started.
        AddViewFirst(firstlist, banner, true, poition);
        AddView(banner, poition);

        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                // Each page shows its cover at screen width in both dimensions, and a tap opens
                // the image preview at that item's index in selectListtow.
                if (type == 7) {
                    ImageView simpleDraweeView = view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            /* 图片预览 */
                            PictureSelector.create(act)
                                    .externalPicturePreview(bannerBean1.getPoition(), selectListtow);
                        }
                    });
                }
            }
        });
        // 设置指示器位置
        bannerview.setIndicatorGravity(7);
        // 设置轮播间隔时间
        if (firstlist.get(0).refresh_time.equals("0") || firstlist.get(0).refresh_time.equals("")) {
            bannerview.setDelayTime(5000);
        } else {
            bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);
        }
        // 设置指示器
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        // With type always 7 from this class's caller, the indicator is sized 40 x 40.
        if (type == 1 || type == 3 || type == 4 || type == 5 || type == 6) {
            bannerview.setIndicatorWH(0, 0);
        } else {
            bannerview.setIndicatorWH(40, 40);
        }
        // 设置自动播放
        if (mListForB.size() > 1) {
            bannerview.setIsAutoPlay(true);
        } else {
            bannerview.setIsAutoPlay(false);
        }
        // 设置滚动速度
        bannerview.setSpeend(150);
        bannerview.setListData(mListForB, "");
        bannerview.start();
    }

    /**
     * Styles the shared parts of a section view: an optional separator line, an optional header
     * row and the background, and records section heights for the scroll effects. space_length
     * must be a decimal integer string, since it is parsed directly.
     */
    private void AddViewFirst(final List<MallFirstData> firstlist, View view, boolean istopHeight2, final int poition) {
        /*线条*/
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        // A separator is drawn only for positive thickness, with a colour or image taken from the
        // local drawable named by space_colour.
        if (space_length > 0) {
            RelativeLayout scline = view.findViewById(R.id.scline);
            ImageView linetop = scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }
        /*头部*/
        RelativeLayout sc_top = view.findViewById(R.id.sc_top);
        RelativeLayout rl = sc_top.findViewById(R.id.rl);
        // The header row is hidden only when the title, icon URL and icon label are all empty;
        // otherwise it is shown and clicking it navigates with the header item.
        if (firstlist.get(0).title.equals("") && firstlist.get(0).menu_icon_url.equals("") && firstlist.get(0).menu_icon_label.equals("")) {
            rl.setVisibility(View.GONE);
        } else {
            TextView tv1 = sc_top.findViewById(R.id.tv1);
            TextView tv2 = sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = sc_top.findViewById(R.id.imgicon);
            final ImageView imgicon = rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three = sc_top.findViewById(R.id.ll_three);
            LinearLayout line = sc_top.findViewById(R.id.line);
            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // Header height is one seventh of the screen width, for example 1080 px wide gives 154
            // px.
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);

            if (firstlist.get(0).title.equals("")) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }


            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = getWindowsWidth() / 7;
            indicateParamsone.setMargins(20, 0, 20, 0);
            rl.setLayoutParams(indicateParamsone);
            tv1.setText(firstlist.get(0).title);
            if (!firstlist.get(0).str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);
            } else {
                ll_three.setVisibility(View.GONE);
            }
            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemOnClick(firstlist.get(0));
                }
            });
        }
        /*体*/
        RelativeLayout allrl = view.findViewById(R.id.allrl);
        // (1 << 30) - 1 is the largest size a MeasureSpec can encode; with AT_MOST the detached
        // view measures to its natural size in both directions.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        // Only the section at index 0 sets firstHeight, whenever its inflation happens to finish.
        if (poition == 0) {
            firstHeight = allrl.getMeasuredHeight();
        }
        if (istopHeight2) {
            topHeight2 = allrl.getMeasuredHeight() + topHeight2;
        }
        // The background spans the measured height minus the separator thickness, for example 500
        // - 10 = 490 px.
        SetViewBack(firstlist, view, allrl.getMeasuredHeight() - space_length);
    }

    /**
     * Copies the target's request parameters into static AllSanpDate fields before AllMenu runs,
     * because the next screen, this class included, builds its request from those fields.
     */
    private void ItemOnClick(MallFirstData mlist) {
        /*设置静态参数*/
        AllSanpDate.func_method = mlist.func_method;
        AllSanpDate.func_method_url = mlist.func_method_url;
        AllSanpDate.func_value_field = mlist.func_value_field;
        /*跳转*/
        Tab1RecyclerViewData item = new Tab1RecyclerViewData();
        item.func_no = mlist.func_no;
        item.name = mlist.name;
        try {
            AllMenu(item, "SPDetails_", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * addView rejects an index greater than the child count, and sections arrive in
     * inflation-finish order. For example, if section 3 finishes while one child is attached, it
     * is inserted at index 1.
     */
    private void AddView(View view, int mposition) {
        if (mposition > ll_szsycontent.getChildCount()) {
            mposition = ll_szsycontent.getChildCount();
        }
        ll_szsycontent.addView(view, mposition);
    }

    // RelativeLayout底色
    private void SetViewBack(List<MallFirstData> firstlist, View view, int setHeight) {
        RelativeLayout relayout = view.findViewById(R.id.imgback);
        ImageView imgback = relayout.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = setHeight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);
        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), setHeight, firstlist.get(0).menu_back_url, imgback);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), setHeight, firstlist.get(0).menu_back_url, imgback);
            }
        }

    }

    /*获取整个屏幕的分辨率*/
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取设备宽度（dp）
     */
    private int getScreenWidthDP() {
        Context context = act;
        WindowManager wm = (WindowManager) getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        int screenWidth = 0;
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = px2dip(dm.widthPixels);
        }
        return screenWidth;
    }

    /**
     * 根据手机的分辨率将px(像素)转成dp
     */
    public int px2dip(float pxValue) {
        // Rounds to the nearest dp: 1080 px at density 2.75 gives 392.7 + 0.5, which truncates to
        // 393.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            back("");
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // Each case ignores rapid repeat clicks on the same id through
        // ButtonUtils.isFastDoubleClick.
        switch (view.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
            case R.id.tvname:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Posting defers the scroll until pending layout has run, so it reaches the
                    // current top.
                    scrollview.post(new Runnable() {
                        public void run() {
                            scrollview.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                }
                break;
            case R.id.ll_QuickFunction:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    scrollview.post(new Runnable() {
                        public void run() {
                            scrollview.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                }
                break;
            case R.id.tv_add:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Resets the shared keypad state: NumInputadapter = 1 marks the next digit as
                    // the first press, which ShowTv4Str treats as replacing the text.
                    AllSanpDate.NumInputadapter = 1;
                    AllSanpDate.IsPositive = true;
                    AllSanpDate.ISet1_Inventory2 = true;
                    AllSanpDate.ISet1_Inventory = "3";
                    AllSanpDate.activity_value = "";
                    AllSanpDate.activity_value_name = "";
                    popu = new AddPopuNumber(act);
                    popu.setFocusable(false);
                    popu.setOutsideTouchable(false);
                    popu.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popu.setNumListener(new PopuNumber.OnNumListener() {
                        @RequiresApi(api = Build.VERSION_CODES.N)
                        @Override
                        public void onClick(String value) {
                            if (value.equals("cancel")) {

                            }
                            // Confirmation requires a quantity other than empty or "0", ShowERP
                            // false and a selected company id; only then is the popup dismissed
                            // and the cart request sent with tv4 as quantity and tv2 as price.
                            if (value.equals("NumSuer")) {
                                if (popu.tv4.getText().toString().equals("") || popu.tv4.getText().toString().equals("0")) {
                                    BToast.showText(act, "请输入下单数量", AllSanpDate.BToastTime, "no");
                                } else {
                                    if (AllSanpDate.ShowERP) {
                                        BToast.showText(act, "选择代客下单的商户", AllSanpDate.BToastTime, "no");
                                    } else {
                                        if (AllSanpDate.CompanyId_interchangeable == null) {
                                            BToast.showText(act, "选择代客下单的商户", AllSanpDate.BToastTime, "no");
                                        } else {
                                            /*popu消失*/
                                            popu.dismiss();
                                            /*加入*/
                                            setAddSpTrolley(popu.tv4.getText().toString(), popu.tv2.getText().toString());
                                        }
                                    }
                                }

                            }
                            if (value.equals("NumOne")) {
                                ShowTv4Str("1");
                                // The counter is raised after ShowTv4Str runs, so the first digit
                                // still sees 1 and later digits see a larger value.
                                AllSanpDate.NumInputadapter++;
                            }
                            if (value.equals("NumTow")) {
                                ShowTv4Str("2");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (value.equals("NumThree")) {
                                ShowTv4Str("3");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (value.equals("NumFour")) {
                                ShowTv4Str("4");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (value.equals("NumFive")) {
                                ShowTv4Str("5");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (value.equals("NumSix")) {
                                ShowTv4Str("6");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (value.equals("NumServer")) {
                                ShowTv4Str("7");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (value.equals("NumEight")) {
                                ShowTv4Str("8");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (value.equals("NumNight")) {
                                ShowTv4Str("9");
                                AllSanpDate.NumInputadapter++;
                            }
                            if (value.equals("NumZero")) {
                                ShowTv4Str("0");
                                AllSanpDate.NumInputadapter++;
                            }
                            /*退格*/
                            if (value.equals("NumDelete")) {
                                OtherShowTv4Str("NumDelete");
                            }
                            /*"纯加法"*/
                            if (value.equals("NumAdd")) {
                                OtherShowTv4Str("NumAdd");
                            }
                            /*减法*/
                            if (value.equals("NumLess")) {
                                OtherShowTv4Str("NumLess");
                            }

                        }
                    });
                }
                break;
            case R.id.tvname2:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // totaldy is topHeight2 - y, so this scroll lands on topHeight2: at y = 800
                    // with topHeight2 = 1200 it moves down 400, and at y = 1500 it moves up 300.
                    scrollview.scrollBy(0, (int) totaldy);
                }
                break;
            case R.id.llshop:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (AllSanpDate.ShowERP) {
                        openonlyActivity(ErpShopCart.class);
                    }

                }
                break;
            case R.id.rl_one:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Passes the popup's title and type through static fields before opening
                    // BottomRecyclerPopu with request code 100.
                    AllSanpDate.BottomRecyclerPopuActivityName = "更多参数";
                    AllSanpDate.BottomRecyclerPopuType = "1";
                    Intent intent = new Intent(act, BottomRecyclerPopu.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_company:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                }
                break;
        }
    }

    /**
     * Shows a bottom share sheet and dims the window to half opacity until the sheet is dismissed.
     * The first two options share a fixed page link with a thumbnail to a chat session or to the
     * timeline; the third and cancel only close the sheet.
     */
    private void showPop() {
        //获取view
        View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("微信");
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("朋友圈");
        TextView tv_3 = bottomView.findViewById(R.id.tv_3);
        tv_3.setText("速信");
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        //运行点击外部消失
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // 设置为渐暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //监听，因为要在退出时候恢复对等背景的更改
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //根据控件设置背景和事件
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts true so options that share nothing show no failure message.
                boolean shared = true;
                //url
                String url = "https://shop.example/App/layuiAdmin/spxq/9_commodity/cpdata.html?id=1&cs=2";
                switch (view.getId()) {
                    case R.id.tv_album:
                        // 分享到微信会话
                        Bitmap sessionThumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher2);
                        shared = weChatShareUtil.shareUrl(url, "商品名称", sessionThumb, "商品介绍", 0);
                        break;

                    case R.id.tv_camera:
                        //判断是否support微信朋友圈
                        if (!weChatShareUtil.isSupportWX()) {
                            BToast.showText(act, getResources().getString(R.string.WeChat_version_does_not_support_the_sharing_of_friends_circle), AllSanpDate.BToastTime, "no");
                        } else {
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher2);
                            shared = weChatShareUtil.shareUrl(url, "商品名称", thumb, "商品介绍", 1);
                        }
                        break;
                    default:
                        break;
                }

                if (!shared) {
                    BToast.showText(act, getResources().getString(R.string.WeChat_was_not_detected), AllSanpDate.BToastTime, "no");
                }
                //销毁popwindow
                closePopupWindow();
            }
        };
        tv_3.setOnClickListener(clickListener);
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * 销毁弹出框
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Posts the cart addition with the quantity and price strings. The shop company id comes from
     * the interchangeable id when ShowERP is false, which is the only path the keypad confirm
     * reaches, and from Company otherwise.
     */
    private void setAddSpTrolley(String text, String activity_value) {
        Map<String, String> pas = initParams("AddSpTrolley");
        pas.put("user_id", UserData.user_id);
        pas.put("erp_spid", AllSanpDate.CommodityDetailssp_id);
        if (!AllSanpDate.ShowERP) {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        } else {
            pas.put("shop_company_id", Company.company_id);
        }
        pas.put("price", activity_value);
        pas.put("sp_number", text);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // Status 1 shows the server message as success; any other status shows it as
                    // failure. A missing retvalue or msg ends in the catch with no message.
                    if (retvalue.getInt("status") == 1) {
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
     * Does nothing on empty text. Delete drops the last character; add increments up to 9999999,
     * so "9999998" becomes "9999999" and "9999999" stays; subtract decrements down to 0, so "1"
     * becomes "0" and "0" stays.
     */
    private void OtherShowTv4Str(String thisMethod) {
        String Strpoputv4 = popu.tv4.getText().toString();
        if (!Strpoputv4.equals("")) {
            if (thisMethod.equals("NumDelete")) {
                if (Strpoputv4.length() > 0) {
                    Strpoputv4 = Strpoputv4.substring(0, Strpoputv4.length() - 1);
                    popu.tv4.setText(Strpoputv4);
                }
            }
            if (thisMethod.equals("NumAdd")) {
                if (Integer.parseInt(Strpoputv4) < 9999999) {
                    popu.tv4.setText((Integer.parseInt(Strpoputv4) + 1) + "");
                }
                if (Integer.parseInt(Strpoputv4) == 9999999) {
                    popu.tv4.setText("9999999");
                }
            }
            if (thisMethod.equals("NumLess")) {
                if (Integer.parseInt(Strpoputv4) > 0) {
                    popu.tv4.setText((Integer.parseInt(Strpoputv4) - 1) + "");
                }
                if (Integer.parseInt(Strpoputv4) == 0) {
                    popu.tv4.setText(0 + "");
                }
            }
        }
    }

    /**
     * On the first press (counter 1) a non-zero digit replaces the text and "0" is ignored. Later,
     * empty text takes any non-zero digit, and non-empty text is extended ("5" then "3" gives
     * "53") unless Zero reports the current text, in which case the digit replaces it.
     */
    private void ShowTv4Str(String thisNum) {
        String Strpoputv4 = popu.tv4.getText().toString();
        if (AllSanpDate.NumInputadapter == 1) {
            if (!thisNum.equals("0")) {
                popu.tv4.setText(thisNum);
            }
        } else {
            if (Strpoputv4.equals("")) {
                if (!thisNum.equals("0")) {
                    popu.tv4.setText(thisNum);
                }
            } else {
                if (!Zero(Strpoputv4)) {
                    popu.tv4.setText(Strpoputv4 + thisNum);
                } else {
                    popu.tv4.setText(thisNum);
                }
            }
        }
    }

    /**
     * Looks up a static field of R.drawable by name; the argument to getInt is ignored for a
     * static field. An unknown name makes getField throw NoSuchFieldException, which the empty
     * catch absorbs, leaving the image unchanged.
     */
    private void SetLocalImg(ImageView img, String img_name) {
        try {
            // 获取R.drawable资源
            Field field = R.drawable.class.getField(img_name);
            if (field != null) {
                int resID = field.getInt(field.getName());
                img.setImageResource(resID);
            } else {
                img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both paths skip the memory cache and use the same drawable as placeholder and error image. A
     * positive height resizes the image to wight x hight and caches the decoded resource on disk;
     * a zero or negative height keeps the natural size and uses no disk cache.
     */
    private void SetNetwork(int img, int wight, int hight, String url, ImageView simpleView) {
        if (hight > 0) {
            options = new RequestOptions()
                    .placeholder(img)//设置占位图
                    .override(wight, hight)
                    .dontAnimate()
                    .fitCenter()
                    .error(getResources().getDrawable(img));
            Glide.with(act).load(url).apply(options).
                    apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(simpleView);
        } else {
            options = new RequestOptions()
                    .placeholder(img)//设置占位图
                    .fitCenter()
                    .dontAnimate()
                    .error(getResources().getDrawable(img));
            Glide.with(act).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(simpleView);
        }
    }

    /**
     * Appends to both lists in one step, so a banner and its auto-play flag share an index.
     */
    private void AddBanner(boolean b, BannerView2 bannerview) {
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);
    }

    private void ClearBanner() {
        Booleanbannerviews.clear();
        bannerviews.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).releaseBanner();
        }

    }

    private void bannerpauseAutoPlay() {
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).pauseAutoPlay();
        }
    }

    private void bannercontinueAutoPlay() {
        for (int i = 0; i < bannerviews.size(); i++) {
            // Only banners with more than one image were flagged, so single-image banners stay
            // still.
            if (Booleanbannerviews.get(i)) {
                bannerviews.get(i).continueAutoPlay();
            }
        }
    }

    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx
            , int oldy) {
        // At or above the top the bar and both titles are fully transparent, the title clicks are
        // removed, the quick-scroll button is hidden and totaldy is reset.
        if (y <= 0) {
            totaldy = 0;
            //第一种状态透明
            rl_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tvname.setTextColor(Color.argb(0, 0, 0, 0));
            tvname2.setTextColor(Color.argb(0, 0, 0, 0));
            tvname.setOnClickListener(null);
            tvname2.setOnClickListener(null);
            ll_QuickFunction.setVisibility(View.GONE);
        } else if (y > 0 && y <= firstHeight - 220) {
            //第二种状态白色 黑字
            ll_QuickFunction.setVisibility(View.GONE);
            // The fade is linear in y: with firstHeight 1000 and y = 400 the bar alpha is 102 and
            // the icon backgrounds get 153. At the zone's end, y = 780, alpha is only about 198.
            // When firstHeight is still 0 this zone is empty, because y > 0 and y <= -220 cannot
            // both hold.
            float scale = (float) y / firstHeight;
            float alpha = (255 * scale);
            rl_top.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tvname.setTextColor(Color.argb((int) alpha, 1, 24, 28));
            tvname2.setTextColor(Color.argb((int) alpha, 1, 24, 28));

            imgback.getBackground().setAlpha(255 - (int) alpha);
            imgshop.getBackground().setAlpha(255 - (int) alpha);
            imgeit.getBackground().setAlpha(255 - (int) alpha);
            // Scroll direction picks the icon set: light icons while moving down and dark icons
            // while moving up; an unchanged y keeps the current icons.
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
            // Past the fade zone the bar takes a drawable background and the title clicks are
            // restored. Between firstHeight - 220 and firstHeight neither colour branch below
            // runs, so the title colours keep their previous values.
            ll_QuickFunction.setVisibility(View.VISIBLE);
            rl_top.setBackground(getResources().getDrawable(R.drawable.tab5top));
            tvname.setOnClickListener(this);
            tvname2.setOnClickListener(this);
            if (y > firstHeight && y <= topHeight2) {
                //第三种状态 tvname白字
                tvname.setTextColor(getResources().getColor(R.color.white));
                tvname2.setTextColor(getResources().getColor(R.color.tvBlack));
                totaldy = topHeight2 - y;
            }
            // Beyond topHeight2 the highlight moves to tvname2, and totaldy turns negative, so
            // clicking tvname2 scrolls back up to topHeight2.
            if (y > topHeight2) {
                //第四种状态 tvname2白字
                tvname.setTextColor(getResources().getColor(R.color.tvBlack));
                tvname2.setTextColor(getResources().getColor(R.color.white));
                totaldy = topHeight2 - y;
            }

        }
    }
}
