/*
 * Shows one purchase request with its replies, an optional square picture banner and up to four
 * action buttons, all rebuilt from one server response. PlatRequestSpList, PlatRequestSpReply and
 * shuaxin each post a request and pass the response to getdata. getdata fills the shared fields
 * bigItem, reply_list, hashMapreply_list, button_array and pic_size. It then posts a message to
 * handler, which runs setbanner and setdata to turn those fields into listData for adapter2.
 * Message 1 must run before messages 2 and 3, because it binds the views and creates the adapter
 * they use. Button taps go through button(), which either refreshes in place or hands off through
 * AllMenu, leaving state in AllSanpDate statics that onActivityResult reads back.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.yq008.ERP.ui.Data.AppSpListData;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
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
 * act, initParams, sendJsonObjectPost, Retstatus, Retstatustrue, ForcedExit and AllMenu are not
 * declared here and come from AbActivity1SetConfigUrl. This class adds click routing and the
 * PermissionInterface callbacks for the call-phone request.
 */
public class WantTobuyInfor extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {

    /**
     * Header row, viewType 8. It is one instance reused on every load: getdata writes only the
     * keys that are present and non-null, so a key missing from a later response keeps the earlier
     * value. setdata adds this same object to each new listData.
     */
    SPListData2 bigItem = new SPListData2();
    SPListAdapter adapter2;
    public AppSpListData Itemdata = new AppSpListData();
    private BannerView2 bannerview;
    private DragFloatActionButton ll_QuickFunction;
    private RecyclerView recyclerView3;
    private SmartRefreshLayout swiperefreshlayout;
    RequestOptions options;
    /**
     * Banner covers, built in step with selectListtow so index i in both lists refers to the same
     * picture.
     */
    private List<BannerBean1> mListForB3 = new ArrayList<>();
    /**
     * Preview paths for PictureSelector, one per banner entry and in the same order as mListForB3.
     */
    public List<LocalMedia> selectListtow = new ArrayList<>();
    /**
     * Rows handed to adapter2: the header, then one row per reply, or a single viewType 9 row when
     * there are no replies. Each load assigns a fresh list before setdata fills it.
     */
    private List<SPListData2> listData = new ArrayList<>();
    /**
     * Replies as maps, parsed from the same array as reply_list, so index i in one matches index i
     * in the other; setdata relies on that to read each reply's buttons.
     */
    List<HashMap> hashMapreply_list = new ArrayList<>();
    /**
     * Picture entries from the response. setbanner needs picture_url_open and
     * picture_url_open_init in each entry.
     */
    List<HashMap> pic_size = new ArrayList<>();
    /**
     * Bottom buttons. setdata shows one slot per entry, up to four, and onClick reads entries 0 to
     * 3 by slot.
     */
    private JSONArray button_array = new JSONArray();
    private JSONArray reply_list = new JSONArray();
    /**
     * Written only by the func_no 2082 branch of button().
     */
    private String func_method_url = "", func_method = "", func_value_field = "";
    /**
     * Stays empty until a reply post, a successful shuaxin call or a mode 4 reload marks it.
     * back() sends it in the result extra, so the caller can tell from a non-empty value that
     * something here succeeded.
     */
    private String resultData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only back and the refresh layout are bound here. The other views are looked up in
        // intview after the first successful load, so no code may touch them before message 1 has
        // run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanttobuyinfor);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        TabActivityActivityData.AddActivity(this);//添加该Activity到管理器
        ChatInterfaceData.AddActivity(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Mode 1 makes the first successful load build the views and attach the refresh listeners.
        PlatRequestSpList("1");
    }

    private LinearLayout back;

    /**
     * 移动recycleview到指定的position
     */
    public void moveToPosition(final int position) {
        // The layout positions of the first and last attached children bound the visible range.
        // Example: if rows 5 to 9 are visible and position is 7, the child index is 2, and
        // scrolling by that child's top brings it to the top. Position 12 is outside the range and
        // goes through smoothScrollToPosition instead. This needs recyclerView3, so it is valid
        // only after intview.
        int firstItem = recyclerView3.getChildLayoutPosition(recyclerView3.getChildAt(0));
        int lastItem = recyclerView3.getChildLayoutPosition(recyclerView3.getChildAt(recyclerView3.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {
            //目标已在屏幕内，直接滚动到其顶部
            int movePosition = position - firstItem;
            int top = recyclerView3.getChildAt(movePosition).getTop();
            recyclerView3.smoothScrollBy(0, top);
        } else {
            //目标不在屏幕内，平滑滚动到该位置
            recyclerView3.smoothScrollToPosition(position);
        }
    }

    /**
     * 监听刷新和加载更多
     */
    private void setRefreshListener() {
        // Pull to refresh reloads in mode 2, which redraws without rebuilding the views. Load more
        // has nothing to fetch and only closes its indicator.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                PlatRequestSpList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                swiperefreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * The str mode picks the follow-up handler message: "1" builds the views, "2" refreshes, "3"
     * refreshes and scrolls to the last row, "4" refreshes like "2" and also marks resultData so the
     * caller is told to reload. Any other value parses the data but redraws nothing.
     */
    private void PlatRequestSpList(final String str) {
        // The base URL is set before initParams so that this request goes to the main API even
        // after shuaxin has switched it.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("PlatRequestSpList");
        // The request id is read from the static AllSanpDate.WantTobuyInforid at the time of the
        // call.
        pas.put("request_id", AllSanpDate.WantTobuyInforid);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both indicators are closed on every successful HTTP reply, whatever its status,
                // before any parsing that could throw.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();
                try {
                    // When Retstatus is true the response goes to Retstatustrue and none of the
                    // status handling below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // The data array is kept in two forms: fastjson maps for the flat
                            // header fields, and the org.json array that getdata needs for the
                            // nested objects.
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // A fresh list here means setdata, which runs later from the handler,
                            // starts with no rows.
                            listData = new ArrayList<>();
                            getdata(hashMaps, data);
                            // Only one of these checks can match. A mode outside "1" to "4" parses
                            // the data and sends no message.
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            if (str.equals("4")) {
                                // Mode "4" is the only success path that sets resultData, and that value
                                // is what back() returns to the caller.
                                resultData = "str";
                                handler.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 empties the replies, buttons and pictures. The redraw then
                            // shows only the header plus the empty-reply row, with every button
                            // slot hidden. Mode 4 sends no message on this path.
                            listData = new ArrayList<>();
                            hashMapreply_list = new ArrayList<>();
                            button_array = new JSONArray();
                            pic_size = new ArrayList<>();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the message and then hands the
                            // whole response to ForcedExit.
                            ForcedExit(jObj);//强制退出
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads only the first element of data. Header fields are written only when their key is
     * non-null, then the nested company, reply, button and picture data replace the shared fields.
     * An empty data array makes get(0) throw here.
     */
    private void getdata(List<HashMap> hashMaps, JSONArray data) {
        bigItem.viewType = 8;
        if (hashMaps.get(0).get("id") != null) {
            bigItem.id = hashMaps.get(0).get("id").toString();
        }
        if (hashMaps.get(0).get("title") != null) {
            bigItem.title = hashMaps.get(0).get("title").toString();
        }
        if (hashMaps.get(0).get("username") != null) {
            bigItem.username = hashMaps.get(0).get("username").toString();
        }
        if (hashMaps.get(0).get("user_id") != null) {
            bigItem.user_id = hashMaps.get(0).get("user_id").toString();
        }
        if (hashMaps.get(0).get("avatar") != null) {
            bigItem.avatar = hashMaps.get(0).get("avatar").toString();
        }
        if (hashMaps.get(0).get("sp_number") != null) {
            bigItem.sp_number = hashMaps.get(0).get("sp_number").toString();
        }
        if (hashMaps.get(0).get("content") != null) {
            bigItem.content = hashMaps.get(0).get("content").toString();
        }
        if (hashMaps.get(0).get("area") != null) {
            bigItem.area = hashMaps.get(0).get("area").toString();
        }
        if (hashMaps.get(0).get("reply_count") != null) {
            bigItem.reply_count = hashMaps.get(0).get("reply_count").toString();
        }
        if (hashMaps.get(0).get("add_date_str") != null) {
            bigItem.add_date_str = hashMaps.get(0).get("add_date_str").toString();
        }
        if (hashMaps.get(0).get("request_type_str") != null) {
            bigItem.request_type_str = hashMaps.get(0).get("request_type_str").toString();
        }
        if (hashMaps.get(0).get("valid_date_end") != null) {
            bigItem.valid_date_end = hashMaps.get(0).get("valid_date_end").toString();
        }
        if (hashMaps.get(0).get("price_low") != null) {
            bigItem.price_low = hashMaps.get(0).get("price_low").toString();
        }
        if (hashMaps.get(0).get("price_high") != null) {
            bigItem.price_high = hashMaps.get(0).get("price_high").toString();
        }
        // The range string is built even when a bound is missing. For example, price_low 100 and
        // price_high 200 give "100—200元".
        bigItem.price_low_high = bigItem.price_low + "—" + bigItem.price_high + "元";
        if (hashMaps.get(0).get("price_label_low") != null) {
            bigItem.price_label_low = hashMaps.get(0).get("price_label_low").toString();
        }
        if (hashMaps.get(0).get("price_label_high") != null) {
            bigItem.price_label_high = hashMaps.get(0).get("price_label_high").toString();
        }
        // Built the same way as price_low_high, from the label bounds.
        bigItem.price_label_low_high = bigItem.price_label_low + "—" + bigItem.price_label_high + "元";
        if (hashMaps.get(0).get("brand") != null) {
            bigItem.brand = hashMaps.get(0).get("brand").toString();
        }

        // One try block covers all four nested blocks. A JSONException in an earlier block skips
        // the later ones, and their fields keep the previous load's values.
        try {
            // isNull is true both for a missing key and for JSON null. In either case the company
            // fields keep their earlier values.
            if (!data.getJSONObject(0).isNull("request_company")) {
                JSONObject shop_company = data.getJSONObject(0).getJSONObject("request_company");
                if (shop_company.get("company_logo") != null) {
                    bigItem.company_logo = shop_company.get("company_logo").toString();
                } else {
                    bigItem.company_logo = "";
                }
                if (shop_company.get("company_name") != null) {
                    bigItem.company_name = shop_company.get("company_name").toString();
                } else {
                    bigItem.company_name = "";
                }
                if (shop_company.get("func_no") != null) {
                    bigItem.func_no = shop_company.get("func_no").toString();
                } else {
                    bigItem.func_no = "";
                }
                if (shop_company.get("func_method") != null) {
                    bigItem.func_method = shop_company.get("func_method").toString();
                } else {
                    bigItem.func_method = "";
                }
                if (shop_company.get("func_method_url") != null) {
                    bigItem.func_method_url = shop_company.get("func_method_url").toString();
                } else {
                    bigItem.func_method_url = "";
                }
                // func_value_field is an array and is stored as its JSON text, the same form that
                // button() passes on to shuaxin.
                if (!shop_company.isNull("func_value_field")) {
                    bigItem.func_value_field = shop_company.getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }
            }
            // If a key is absent or null, reply_list, hashMapreply_list, button_array and pic_size
            // keep their previous contents. Only the status 0 path in PlatRequestSpList resets
            // them.
            if (!data.getJSONObject(0).isNull("reply_list")) {
                // Kept as an org.json array because setdata reads each reply's reply_button_array
                // from it by index.
                reply_list = data.getJSONObject(0).getJSONArray("reply_list");
                hashMapreply_list = JSON.parseArray(reply_list.toString(), HashMap.class);
            }
            if (!data.getJSONObject(0).isNull("button_array")) {
                button_array = data.getJSONObject(0).getJSONArray("button_array");
            }
            if (!data.getJSONObject(0).isNull("pic_size")) {
                JSONArray pic_sizeS = data.getJSONObject(0).getJSONArray("pic_size");
                pic_size = JSON.parseArray(pic_sizeS.toString(), HashMap.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs it, which is the
     * thread that creates the activity, so all view work below runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 must come before 2 and 3: it runs intview, which binds recyclerView3 and
            // creates adapter2, and messages 2 and 3 use both. intview itself calls setbanner and
            // setdata, so message 1 needs no replaceData call.
            if (msg.what == 1) {
                intview();//初始化控件
                setRefreshListener();
            } else if (msg.what == 2) {
                setbanner();//轮播图片
                setdata();//数据
                // setdata has just filled the new listData, and replaceData hands that list to the
                // adapter.
                adapter2.replaceData(listData);
            } else if (msg.what == 3) {
                setbanner();//轮播图片
                setdata();//数据
                adapter2.replaceData(listData);
                // Scrolls to the last row after the redraw. With no replies, the last row is the
                // empty-reply row.
                moveToPosition(listData.size() - 1);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * The shared PostForPurchaseid is cleared before leaving. The caller gets result code 20 with
     * resultData under the key "data".
     */
    private void back() {
        AllSanpDate.PostForPurchaseid = "";
        Intent data = new Intent();
        data.putExtra("data", resultData);
        setResult(20, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerview is assigned only in intview(), so it is still null when leaving before the
        // first successful load.
        if (bannerview != null) {
            bannerview.releaseBanner();
        }
    }

    /**
     * Four button slots; slots one to four show button_array entries 0 to 3.
     */
    private RelativeLayout rlone, rltow, rlthree, rlfour;
    private TextView tvone, tvtow, tvthree, tvfour;
    private ImageView imgone, imgtow, imgthree, imgfour;

    /**
     * Binds the remaining views, draws the banner and rows once, and installs adapter2 with its
     * four click callbacks. It is called only from message 1.
     */
    private void intview() {
        ll_QuickFunction = (DragFloatActionButton) findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);
        recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);
        rlthree = (RelativeLayout) findViewById(R.id.rlthree);
        rlfour = (RelativeLayout) findViewById(R.id.rlfour);
        rlone = (RelativeLayout) findViewById(R.id.rlone);
        rltow = (RelativeLayout) findViewById(R.id.rltow);
        tvone = (TextView) findViewById(R.id.tvone);
        tvtow = (TextView) findViewById(R.id.tvtow);
        tvthree = (TextView) findViewById(R.id.tvthree);
        tvfour = (TextView) findViewById(R.id.tvfour);
        imgone = (ImageView) findViewById(R.id.imgone);
        imgtow = (ImageView) findViewById(R.id.imgtow);
        imgthree = (ImageView) findViewById(R.id.imgthree);
        imgfour = (ImageView) findViewById(R.id.imgfour);
        bannerview = (BannerView2) findViewById(R.id.bannerview);

        setbanner();//轮播图片
        setdata();//数据

        //定义线性布局管理器 LinearLayoutManager
        LinearLayoutManager linearLayoutManagerSP2 = new LinearLayoutManager(act);
        //设置RecyclerView管理器
        linearLayoutManagerSP2.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView3.setLayoutManager(linearLayoutManagerSP2);
        // The adapter receives the screen width in pixels.
        adapter2 = new SPListAdapter(act, getWindowsWidth());
        adapter2.setData(listData);
        recyclerView3.setAdapter(adapter2);
        adapter2.replaceData(listData);
        /**
         * 通过回调将监听注入到适配器中
         */
        adapter2.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Header tap: the header's func fields go into AllSanpDate statics, then
                    // AllMenu runs with the header's func_no and an empty key and name. The tapped
                    // position is not used.
                    AllSanpDate.func_method = bigItem.func_method;
                    AllSanpDate.func_method_url = bigItem.func_method_url;
                    AllSanpDate.func_value_field = bigItem.func_value_field;

                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = bigItem.func_no;
                    item.key = "";
                    item.name = "";

                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        adapter2.SetOnItemOneClickListener(new SPListAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                // The reply-row callbacks read reply_button entries 0, 1 and 2 of the tapped row.
                // Mode 1 tells shuaxin to redraw here on success instead of leaving.
                JSONArray reply_button = listData.get(position).reply_button;
                try {
                    JSONObject func = reply_button.getJSONObject(0).getJSONObject("func");
                    button(func, "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        adapter2.SetOnItemTowClickListener(new SPListAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int position) {
                JSONArray reply_button = listData.get(position).reply_button;
                try {
                    // A row with fewer than two buttons makes getJSONObject(1) throw. The
                    // exception is caught and printed, and nothing else happens.
                    JSONObject func = reply_button.getJSONObject(1).getJSONObject("func");
                    button(func, "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        adapter2.SetOnItemThreeClickListener(new SPListAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int position) {
                JSONArray reply_button = listData.get(position).reply_button;
                try {
                    JSONObject func = reply_button.getJSONObject(2).getJSONObject("func");
                    button(func, "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns the shared fields into the button bar and the rows. Zero buttons collapse all four
     * slots with GONE. One to four buttons show that many slots and make the rest INVISIBLE, so
     * the visible slots keep their place. A length above four matches no branch and leaves the
     * slots as they were. Slots without a button get a null listener, so onClick is never asked
     * for an entry that does not exist.
     */
    private void setdata() {
        if (button_array.length() == 0) {
            rlone.setVisibility(View.GONE);
            rltow.setVisibility(View.GONE);
            rlthree.setVisibility(View.GONE);
            rlfour.setVisibility(View.GONE);
        } else if (button_array.length() == 1) {
            rlone.setVisibility(View.VISIBLE);
            rltow.setVisibility(View.INVISIBLE);
            rlthree.setVisibility(View.INVISIBLE);
            rlfour.setVisibility(View.INVISIBLE);
            rlone.setOnClickListener(this);
            rltow.setOnClickListener(null);
            rlthree.setOnClickListener(null);
            rlfour.setOnClickListener(null);
            try {
                tvone.setText(button_array.getJSONObject(0).getString("button_title"));
                // An empty button_back_label leaves the slot's current image. Any other value is
                // treated as a drawable name and looked up by SetLocalImg.
                if (!button_array.getJSONObject(0).getString("button_back_label").equals("")) {
                    SetLocalImg(imgone, button_array.getJSONObject(0).getString("button_back_label").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (button_array.length() == 2) {
            rlone.setVisibility(View.VISIBLE);
            rltow.setVisibility(View.VISIBLE);
            rlthree.setVisibility(View.INVISIBLE);
            rlfour.setVisibility(View.INVISIBLE);
            rlone.setOnClickListener(this);
            rltow.setOnClickListener(this);
            rlthree.setOnClickListener(null);
            rlfour.setOnClickListener(null);
            try {
                tvone.setText(button_array.getJSONObject(0).getString("button_title"));
                if (!button_array.getJSONObject(0).getString("button_back_label").equals("")) {
                    SetLocalImg(imgone, button_array.getJSONObject(0).getString("button_back_label").toString());
                }
                tvtow.setText(button_array.getJSONObject(1).getString("button_title"));
                if (!button_array.getJSONObject(1).getString("button_back_label").equals("")) {
                    SetLocalImg(imgtow, button_array.getJSONObject(1).getString("button_back_label").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (button_array.length() == 3) {
            rlone.setVisibility(View.VISIBLE);
            rltow.setVisibility(View.VISIBLE);
            rlthree.setVisibility(View.VISIBLE);
            rlfour.setVisibility(View.INVISIBLE);
            rlone.setOnClickListener(this);
            rltow.setOnClickListener(this);
            rlthree.setOnClickListener(this);
            rlfour.setOnClickListener(null);
            try {
                tvone.setText(button_array.getJSONObject(0).getString("button_title"));
                if (!button_array.getJSONObject(0).getString("button_back_label").equals("")) {
                    SetLocalImg(imgone, button_array.getJSONObject(0).getString("button_back_label").toString());
                }
                tvtow.setText(button_array.getJSONObject(1).getString("button_title"));
                if (!button_array.getJSONObject(1).getString("button_back_label").equals("")) {
                    SetLocalImg(imgtow, button_array.getJSONObject(1).getString("button_back_label").toString());
                }
                tvthree.setText(button_array.getJSONObject(2).getString("button_title"));
                if (!button_array.getJSONObject(2).getString("button_back_label").equals("")) {
                    SetLocalImg(imgthree, button_array.getJSONObject(2).getString("button_back_label").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (button_array.length() == 4) {
            rlone.setVisibility(View.VISIBLE);
            rltow.setVisibility(View.VISIBLE);
            rlthree.setVisibility(View.VISIBLE);
            rlfour.setVisibility(View.VISIBLE);
            rlone.setOnClickListener(this);
            rltow.setOnClickListener(this);
            rlthree.setOnClickListener(this);
            rlfour.setOnClickListener(this);
            try {
                tvone.setText(button_array.getJSONObject(0).getString("button_title"));
                if (!button_array.getJSONObject(0).getString("button_back_label").equals("")) {
                    SetLocalImg(imgone, button_array.getJSONObject(0).getString("button_back_label").toString());
                }
                tvtow.setText(button_array.getJSONObject(1).getString("button_title"));
                if (!button_array.getJSONObject(1).getString("button_back_label").equals("")) {
                    SetLocalImg(imgtow, button_array.getJSONObject(1).getString("button_back_label").toString());
                }
                tvthree.setText(button_array.getJSONObject(2).getString("button_title"));
                if (!button_array.getJSONObject(2).getString("button_back_label").equals("")) {
                    SetLocalImg(imgthree, button_array.getJSONObject(2).getString("button_back_label").toString());
                }
                tvfour.setText(button_array.getJSONObject(3).getString("button_title"));
                if (!button_array.getJSONObject(3).getString("button_back_label").equals("")) {
                    SetLocalImg(imgfour, button_array.getJSONObject(3).getString("button_back_label").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The header comes first and the replies follow in server order, so row 0 is bigItem and
        // reply i sits at row i + 1. The reply-row listeners use the tapped position to index
        // listData.
        listData.add(bigItem);
        if (hashMapreply_list.size() > 0) {
            for (int i = 0; i < hashMapreply_list.size(); i++) {

                // This local object shadows the header field. Each reply gets a new object with
                // viewType 7.
                SPListData2 bigItem = new SPListData2();
                bigItem.viewType = 7;
                if (hashMapreply_list.get(i).get("id") != null) {
                    bigItem.id = hashMapreply_list.get(i).get("id").toString();
                }
                if (hashMapreply_list.get(i).get("company_name") != null) {
                    bigItem.company_name = hashMapreply_list.get(i).get("company_name").toString();
                }
                if (hashMapreply_list.get(i).get("avatar") != null) {
                    bigItem.avatar = hashMapreply_list.get(i).get("avatar").toString();
                }
                if (hashMapreply_list.get(i).get("add_date") != null) {
                    // The reply's add_date is stored in the valid_date_end field.
                    bigItem.valid_date_end = hashMapreply_list.get(i).get("add_date").toString();
                }
                if (hashMapreply_list.get(i).get("content") != null) {
                    bigItem.content = hashMapreply_list.get(i).get("content").toString();
                }
                if (hashMapreply_list.get(i).get("user_id") != null) {
                    bigItem.user_id = hashMapreply_list.get(i).get("user_id").toString();
                }
                if (hashMapreply_list.get(i).get("phone") != null) {
                    bigItem.phone = hashMapreply_list.get(i).get("phone").toString();
                }
                if (hashMapreply_list.get(i).get("company_plat_verify") != null) {
                    bigItem.company_plat_verify = hashMapreply_list.get(i).get("company_plat_verify").toString();
                }
                if (hashMapreply_list.get(i).get("username") != null) {
                    bigItem.username = hashMapreply_list.get(i).get("username").toString();
                }
                try {
                    // Index i points to the same reply in reply_list and in hashMapreply_list. A
                    // missing button array becomes an empty list and an empty JSONArray, so the
                    // row listeners always find a non-null reply_button.
                    if (!reply_list.getJSONObject(i).isNull("reply_button_array")) {
                        JSONArray reply_button_array = reply_list.getJSONObject(i).getJSONArray("reply_button_array");
                        bigItem.reply_button_array = JSON.parseArray(reply_button_array.toString(), HashMap.class);
                        bigItem.reply_button = reply_button_array;
                    } else {
                        bigItem.reply_button_array = new ArrayList<>();
                        bigItem.reply_button = new JSONArray();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listData.add(bigItem);
            }
        } else {
            // With no replies, a single viewType 9 row follows the header.
            SPListData2 bigItem = new SPListData2();
            bigItem.viewType = 9;
            listData.add(bigItem);
        }

    }


    /**
     * Loads the URL str into img, using id as both the placeholder and the error drawable. A
     * positive w resizes to the given pair and caches the transformed resource on disk. Zero or
     * less fits the image to the view and skips the disk cache. The memory cache is skipped in
     * both cases, and each call replaces the shared options field.
     */
    private void SetNetwork(int id, int h, int w, String str, ImageView img) {
        if (w > 0) {
            options = new RequestOptions()
                    .placeholder(id)
                    .override(h, w)
                    .dontAnimate()
                    .error(getResources().getDrawable(id));
            Glide.with(act)
                    .load(str)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(id)
                    .fitCenter()
                    .dontAnimate()
                    .error(getResources().getDrawable(id));
            Glide.with(act)
                    .load(str)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }

    /**
     * Screen width in pixels of the default display. setbanner uses it as the banner height and as
     * the image size, which makes the banner square.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Rebuilds the banner from pic_size. The old banner is released and both lists are cleared
     * only when the previous load had pictures. With no pictures now, nothing else changes.
     */
    private void setbanner() {
        if (mListForB3.size() > 0) {
            bannerview.releaseBanner();
            mListForB3.clear();
            selectListtow.clear();
        }
        if (pic_size.size() > 0) {
            bannerview.setVisibility(View.VISIBLE);
            for (int i = 0; i < pic_size.size(); i++) {
                // Entry i adds its cover URL to mListForB3 and its picture_url_open_init path to
                // selectListtow at the same index, which the preview click below depends on.
                mListForB3.add(new BannerBean1(pic_size.get(i).get("picture_url_open").toString(),
                        "", 0));
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(pic_size.get(i).get("picture_url_open_init").toString());
                selectListtow.add(localMedia);
            }

            //这里给一个高度
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) bannerview.getLayoutParams();
            // The banner's height is set to the screen width in pixels, so it is square across the
            // full width.
            indicateParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            indicateParams.height = getWindowsWidth();
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View contentView, final BannerBean1 bannerBean1, int position) {

                    RelativeLayout banner = (RelativeLayout) contentView.findViewById(R.id.banner);
                    ImageView simpleDraweeView = (ImageView) contentView.findViewById(R.id.img);
                    simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // A positive width is passed for both sizes, so this takes the resized,
                    // disk-cached branch of SetNetwork.
                    SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(),
                            simpleDraweeView);

                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the preview over every picture in selectListtow, starting at
                            // the entry's getPoition value.
                            PictureSelector.create(act).externalPicturePreview(bannerBean1.getPoition(), selectListtow
                            );
                        }
                    });
                }

            });

            bannerview.setIndicatorGravity(7);
            bannerview.setDelayTime(3000);//间隔时间
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
            bannerview.setIndicatorMargin(10);
            bannerview.setIndicatorWH(40, 40);//指示器的大小
            // Autoplay is on only with two or more pictures; a single picture stays still.
            if (mListForB3.size() > 1) {
                bannerview.setIsAutoPlay(true);
            } else {
                bannerview.setIsAutoPlay(false);
            }
            bannerview.setSpeend(150);
            bannerview.setListData(mListForB3, "");
            bannerview.start();
        }
    }

    /**
     * Looks up a drawable whose field name in R.drawable equals str. A name with no such field
     * makes getField throw. The exception is swallowed, so the image is left unchanged.
     */
    private void SetLocalImg(ImageView img, String str) {
        Field field = null;
        try {
            field = R.drawable.class.getField(str);
            if (field != null) {
                // The field is static, so getInt ignores its argument and returns the resource id.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(this.act.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 when the window manager or its display is not available; otherwise returns the
     * width in dp via px2dip.
     */
    private int getScreenWidthDP() {
        int dip = 0;
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            dip = px2dip(dm.widthPixels);
        }
        return dip;
    }

    /**
     * Rounds to the nearest integer. For example, 1080 px at density 3.0 gives 360 + 0.5 = 360.5,
     * which the cast turns into 360.
     */
    public int px2dip(float pxValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The back key is fully consumed here, so the activity always leaves through back() with its
     * result. Other keys return false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            handled = true;
        }
        return handled;
    }

    /**
     * Each branch ignores fast repeated taps through ButtonUtils, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_QuickFunction:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                }
                break;
            case R.id.rlone:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    try {
                        // The slots map to button_array entries 0 to 3 and call button() in mode
                        // 2, so a successful direct refresh leaves the screen through back().
                        button(button_array.getJSONObject(0).getJSONObject("func"), "2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rltow:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    try {
                        button(button_array.getJSONObject(1).getJSONObject("func"), "2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rlfour:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    try {
                        button(button_array.getJSONObject(3).getJSONObject("func"), "2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rlthree:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    try {
                        button(button_array.getJSONObject(2).getJSONObject("func"), "2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Routes a button's func object. Other func_no values build a Tab1RecyclerViewData and go
     * through AllMenu with "SPDetails". Before that, some values first set up shared state that
     * later steps read.
     */
    private void button(JSONObject func, String str) {
        try {
            // An empty func_no refreshes in place through shuaxin, using the func's own method,
            // URL and field list, with str passed along as the mode.
            if (func.getString("func_no").equals("")) {//直接刷新
                shuaxin(func.getString("func_method").toString(),
                        func.getString("func_method_url").toString(),
                        func.getJSONArray("func_value_field").toString(), str);
            } else {
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                // For 2069 the func is saved in phone and mfunc first. When CALL_PHONE is missing,
                // the AllMenu call happens later in requestPermissionsSuccess, which reads mfunc.
                if (func.getString("func_no").equals("2069")) {
                    phone = func.getString("func_value").toString();
                    mfunc = func;
                    if (lacksPermissions(act, mPermissions)) {
                        newPermission();//拨打电话权限判断
                    } else {
                        // With the permission already held, the hand-off happens at once, with
                        // func_value as the key and the header's username as the name.
                        item.key = func.getString("func_value").toString();
                        item.func_no = func.getString("func_no").toString();
                        item.name = bigItem.username;
                        AllMenu(item, "SPDetails", 0);
                    }
                } else {
                    if (func.getString("func_no").equals("2068") ||
                            func.getString("func_no").equals("2069")) {
                        item.key = func.getString("func_value").toString();
                    } else if (func.getString("func_no").equals("2082")) {//回复留言
                        // 2082 clears PostForPurchaseid so that onActivityResult posts the
                        // returned text as a reply. It also keeps the func's method, URL and
                        // fields in this activity's fields and fills the shared ChatInterfaceData
                        // label, hint, text and key.
                        AllSanpDate.PostForPurchaseid = "";
                        func_method = func.getString("func_method").toString();
                        func_method_url = func.getString("func_method_url").toString();
                        func_value_field = func.getJSONArray("func_value_field").toString();
                        ChatInterfaceData.szsy_fragment1TextEditName = "留言内容";
                        ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = "请输入要留言内容，尽量根据对方需求填写，容易获得订单哦";
                        ChatInterfaceData.szsy_fragment1TextEditNameEdtText = "";
                        ChatInterfaceData.szsy_fragment1TextEditKey = "-1";
                    } else if(func.getString("func_no").equals("2081")){
                        // 2081 sets PostForPurchaseid to this request's id, which makes
                        // onActivityResult reload in mode 4 instead of posting a reply. It also
                        // puts the func data into the AllSanpDate statics.
                        AllSanpDate.PostForPurchaseid = AllSanpDate.WantTobuyInforid;
                        AllSanpDate.func_method = func.getString("func_method").toString();
                        AllSanpDate.func_method_url = func.getString("func_method_url").toString();
                        AllSanpDate.func_value_field = func.getJSONArray("func_value_field").toString();
                    }
                    // Every non-empty func_no except 2069 reaches this hand-off; only 2068 also
                    // sets a key.
                    item.func_no = func.getString("func_no").toString();
                    item.name = bigItem.username;
                    AllMenu(item, "SPDetails", 0);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A successful call always marks resultData. Mode "2" then leaves the screen; any other mode expects
     * retvalue.data and redraws with message 2.
     */
    private void shuaxin(String func_method, String func_method_url, String func_value_field, final String str) {
        // This changes the shared base URL. PlatRequestSpList and PlatRequestSpReply set it again
        // before their own calls.
        new ConfigUrl(func_method_url);
        // func_method names the call, and func_value_field carries the JSON text of the field
        // array.
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the response goes to Retstatustrue and none of the
                    // status handling below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Status 1 shows msg as a success toast with the flag "yes"; the other
                            // statuses use "no".
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            resultData = "str";
                            if (str.equals("2")) {//直接回退上一页刷新
                                back();
                            } else {
                                // This path parses and redraws the same way as a pull refresh.
                                JSONArray data = retvalue.getJSONArray("data");
                                List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                listData = new ArrayList<>();
                                getdata(hashMaps, data);
                                handler.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);//强制退出
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled; other codes are ignored.
        switch (requestCode) {
            case 100:
                // Needs a non-empty "data" extra. PostForPurchaseid, set by button(), picks the
                // path: empty means the extra is reply text to post, and non-empty means only a
                // mode 4 reload is needed, which also marks resultData.
                if (data != null && !data.getStringExtra("data").equals("")) {
                    if (AllSanpDate.PostForPurchaseid.equals("")) {
                        String title = data.getStringExtra("data").toString();
                        PlatRequestSpReply(title);
                    } else {
                        PlatRequestSpList("4");
                    }
                }
                break;
        }
    }

    /**
     * Posts title as a new reply to the current request.
     */
    private void PlatRequestSpReply(String title) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("PlatRequestSpReply");
        pas.put("request_id", AllSanpDate.WantTobuyInforid);
        pas.put("content", title);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // A successful post marks resultData for the caller, even if the
                            // parsing that follows throws.
                            resultData = "str";
                            JSONArray data = retvalue.getJSONArray("data");
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            listData = new ArrayList<>();
                            getdata(hashMaps, data);
                            // The response data is parsed like a load and redrawn with message 3,
                            // which scrolls to the last row.
                            handler.sendEmptyMessage(3);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);//强制退出
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Created in newPermission; onRequestPermissionsResult forwards results to it once it exists.
     */
    public PermissionHelper mPermissionHelper;
    public String[] mPermissions = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * Set from func_value in the 2069 branch of button().
     */
    private String phone = "";
    /**
     * The func whose AllMenu hand-off waits on the permission result.
     */
    JSONObject mfunc = new JSONObject();

    /**
     * A new helper is built for each request, with this activity passed as its
     * PermissionInterface.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return mPermissions;
    }

    /**
     * Does the AllMenu hand-off that button() skipped for 2069, using the saved mfunc and the
     * header's username.
     */
    @Override
    public void requestPermissionsSuccess() {//打电话
        try {
            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
            item.key = mfunc.getString("func_value").toString();
            item.func_no = mfunc.getString("func_no").toString();
            item.name = bigItem.username;
            AllMenu(item, "SPDetails", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set only in newPermission; a result that comes before that, or that
        // the helper does not claim, goes to the superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
