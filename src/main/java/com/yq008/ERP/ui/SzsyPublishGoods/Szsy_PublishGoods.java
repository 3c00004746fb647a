/*
 * Screen for creating or editing one goods record. On start it either fetches company parameters,
 * when ChatInterfaceData holds no goods id, or loads the existing record into Itemdata and
 * sp_sort. It then posts message 1 so that intview builds either a four-page tabbed ViewPager or a
 * single-page view, depending on ChatInterfaceData.Szsy_PublishGoodsType. The top menu popup
 * toggles the completion, platform and store flags, or deletes the record, through AddEditErpSp;
 * on success that method sets shared AllSanpDate flags and closes the screen with result code 20.
 * Image picker results come back through onActivityResult into six public LocalMedia lists and
 * their adapters, and tab1handler is sent a code for each list. Runtime permission requests depend
 * on the public poition field, which must be set before newPermisson because it later picks both
 * the permission set and the handler message to send.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppSpListData;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.view.LoopViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the back button, the top bar and the popup rows. It
 * is also its own PermissionInterface, so the PermissionHelper built in newPermisson calls back
 * into getPermissions, requestPermissionsSuccess and requestPermissionsFail here.
 */
public class Szsy_PublishGoods extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {

    private LinearLayout back;
    private TextView tvtop;
    public ImageView szsy_publishgoodsimg;

    /**
     * viewPager hosts the pages built by intview, and fragments is the list handed to the pager
     * adapter. intview creates a new fragments list each time it runs.
     */
    private LoopViewPager viewPager;
    /**
     * TopList feeds the top tab strip adapter; intview appends four entries to it in type "1" mode
     * and nothing in this class clears it.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private ArrayList<AbFragment> fragments;
    private FragmentPagerAdapter mAdapetr;
    private RecyclerView recyclerView;
    private LinearLayout ll_top, ll_tv1, ll_tv2, ll_tv3, ll_tv4, ll_tv5;
    private Tab5TopData bigItem;
    private TabSzsy_TopAdapter topAdapter;
    private AnimUtil animUtil;
    private PopupWindow mPopupWindow;

    /**
     * Six picker result lists, one per image group. onActivityResult clears and refills exactly
     * one of them per request code and passes it to the matching adapter field, so each list must
     * stay paired with its adapter.
     */
    public List<LocalMedia> selectListfive = new ArrayList<>();
    public List<LocalMedia> selectListsix = new ArrayList<>();
    public List<LocalMedia> selectListfour = new ArrayList<>();
    public List<LocalMedia> selectListone = new ArrayList<>();
    public List<LocalMedia> selectListtow = new ArrayList<>();
    public List<LocalMedia> selectListthree = new ArrayList<>();

    /**
     * Holds the server's sp_sort array; GetCompanyParam reads it from retvalue.data, while
     * AppSpList reads it directly from retvalue.
     */
    public JSONArray sp_sort = new JSONArray();
    /**
     * One is set to the size of selectListtow and Tow to the size of selectListthree, each time
     * the matching picker result arrives.
     */
    public int Zero = 0, One = 0, Tow = 0;
    /**
     * Collects the loaded record's fields as strings; showPop and onClick read its is_complete,
     * is_plat and is_store values to choose labels and toggle targets.
     */
    public AppSpListData Itemdata = new AppSpListData();

    /**
     * State for toggleBright: bgAlpha is recomputed on every animation update and bright flips
     * each time a run ends.
     */
    private boolean bright = false;
    private float bgAlpha = 1f;
    /**
     * Animation range and length used by toggleBright: from 0.7 to 1 over DURATION.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 200;

    /**
     * back() puts str into the result Intent under "data". It stays empty until AddEditErpSp
     * succeeds and sets it to "str", so a non-empty extra tells the caller that a change was
     * saved.
     */
    private String str = "";
    public CommodityDetailsPictureAdapter adapterfive;
    public CommodityDetailsPictureAdapter adapterfour;
    public CommodityDetailsPictureAdapter adapterone;
    public CommodityDetailsPictureAdapter adaptertow;
    public CommodityDetailsPictureAdapter adaptersix;
    public CommodityDetailsPictureAdapter adapterthree;
    /**
     * These three handlers are created in onCreate. requestPermissionsSuccess and onActivityResult
     * send message codes to them, so they must exist before any permission or picker result
     * arrives.
     */
    public Handler tab1handler;
    public Handler tab_1handler = null;
    public Handler tab11handler = null;
    /**
     * The two permission sets getPermissions chooses between: camera alone, or camera plus
     * external storage write.
     */
    public String[] mPermissions = {Manifest.permission.CAMERA};
    public String[] mPermissions2 = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public PermissionHelper mPermissionHelper;
    /**
     * Must be set before newPermisson is called, because getPermissions and
     * requestPermissionsSuccess both read it when the helper calls back.
     */
    public int poition = 0;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * looper of the thread that creates the activity. The network callbacks send message 1 here,
     * so intview builds the views on that looper rather than inside the callback. Any other
     * message code is passed to the superclass only.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.szsy_publishgoods);
        SoftHideKeyBoardUtil.assistActivity(act);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        // Created before any request starts, so later sends from permission and picker callbacks
        // never see null fields.
        tab1handler = new Handler();
        tab_1handler = new Handler();
        tab11handler = new Handler();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tvtop = findViewById(R.id.tvtop);
        // The title comes from shared ChatInterfaceData, which must already be set by whoever
        // opened this screen.
        tvtop.setText(ChatInterfaceData.Szsy_PublishGoodsName);

        szsy_publishgoodsimg = findViewById(R.id.szsy_publishgoodsimg);
        fragmentManager = getSupportFragmentManager();
        // An empty Szsy_PublishGoodsid means a new record, so only company parameters are fetched;
        // otherwise the existing record is loaded. Both paths reach intview only through the
        // handler, so the pager, tab strip and popup do not exist until a response with status 1
        // or 0 arrives.
        if (ChatInterfaceData.Szsy_PublishGoodsid.equals("")) {
            GetCompanyParam();
        } else {
            AppSpList();
        }
    }

    /**
     * fragmentManager and the tab fields below serve setTabSelection, which adds pages into
     * fl_content. They are separate objects from the local fragments that intview creates for the
     * pager.
     */
    private FragmentManager fragmentManager;
    szsy_fragment1 tab1;
    szsy_fragment2 tab2;
    szsy_fragment3 tab3;
    szsy_fragment4 tab4;
    szsy_fragment8 tab8;
    szsy_fragment10 tab10;

    /**
     * 根据传入的参数来设置选中的tab页。
     */
    public void setTabSelection(String ShowTab) {
        // 开启一个Fragment事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(fragmentTransaction);
        // Mapping from key to page: "1" shows tab1, "2" tab2, "3" tab3, "4" tab8 (szsy_fragment8),
        // "5" tab4 (szsy_fragment4) and "6" tab10. The first call for a key adds the fragment and
        // later calls only show it. Any other string leaves every page hidden.
        if (ShowTab.equals("1")) {
            // 如果tab不为空，则直接将它显示出来
            if (tab1 == null) {
                // 如果tab为空，则创建一个并添加到界面上
                tab1 = new szsy_fragment1();
                fragmentTransaction.add(R.id.fl_content, tab1);
            } else {
                fragmentTransaction.show(tab1);
            }
        }
        if (ShowTab.equals("2")) {
            // 如果tab不为空，则直接将它显示出来
            if (tab2 == null) {
                // 如果tab为空，则创建一个并添加到界面上
                tab2 = new szsy_fragment2();
                fragmentTransaction.add(R.id.fl_content, tab2);
            } else {
                fragmentTransaction.show(tab2);
            }
        }
        if (ShowTab.equals("3")) {
            // 如果tab不为空，则直接将它显示出来
            if (tab3 == null) {
                // 如果tab为空，则创建一个并添加到界面上
                tab3 = new szsy_fragment3();
                fragmentTransaction.add(R.id.fl_content, tab3);
            } else {
                fragmentTransaction.show(tab3);
            }
        }
        if (ShowTab.equals("5")) {
            // 如果tab不为空，则直接将它显示出来
            if (tab4 == null) {
                // 如果tab为空，则创建一个并添加到界面上
                tab4 = new szsy_fragment4();
                fragmentTransaction.add(R.id.fl_content, tab4);
            } else {
                fragmentTransaction.show(tab4);
            }
        }
        if (ShowTab.equals("4")) {
            // 如果tab不为空，则直接将它显示出来
            if (tab8 == null) {
                // 如果tab为空，则创建一个并添加到界面上
                tab8 = new szsy_fragment8();
                fragmentTransaction.add(R.id.fl_content, tab8);
            } else {
                fragmentTransaction.show(tab8);
            }
        }

        if (ShowTab.equals("6")) {
            // 如果tab不为空，则直接将它显示出来
            if (tab10 == null) {
                // 如果tab为空，则创建一个并添加到界面上
                tab10 = new szsy_fragment10();
                fragmentTransaction.add(R.id.fl_content, tab10);
            } else {
                fragmentTransaction.show(tab10);
            }
        }

        // commitAllowingStateLoss lets the transaction commit even after the activity's state has
        // been saved, at the cost that the change can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (tab1 != null) {
            transaction.hide(tab1);
        }
        if (tab2 != null) {
            transaction.hide(tab2);
        }
        if (tab3 != null) {
            transaction.hide(tab3);
        }
        if (tab4 != null) {
            transaction.hide(tab4);
        }
        if (tab8 != null) {
            transaction.hide(tab8);
        }
        if (tab10 != null) {
            transaction.hide(tab10);
        }

    }

    /**
     * Fetches company parameters for a new record, sending setup_typ 1 with the base-class
     * parameters. Status 1 stores retvalue.data.sp_sort and builds the views. Status 0 shows the
     * server message and still builds them. Any other status shows the message and calls
     * ForcedExit.
     */
    private void GetCompanyParam() {
        final Map<String, String> pas = initParams("GetCompanyParam");
        pas.put("setup_typ", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, the response goes to Retstatustrue and retvalue
                    // is never parsed, so no message is posted and intview does not run.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retval = jObj.getJSONObject("retvalue");
                        if (retval.getInt("status") == 1) {
                            JSONObject resObj = retval.getJSONObject("data");
                            sp_sort = resObj.getJSONArray("sp_sort");
                            handler.sendEmptyMessage(1);
                        } else if (retval.getInt("status") == 0) {
                            if (retval.getString("msg") != null && !retval.getString("msg").equals("")) {
                                BToast.showText(act, retval.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retval.getString("msg") != null && !retval.getString("msg").equals("")) {
                                BToast.showText(act, retval.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // On a JSONException the stack trace is printed and message 1 is never sent,
                    // so the screen stays without its pager and tab strip.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the existing record by company_id and goods id with use_type 1. Status 1 copies fields
     * and picture lists into Itemdata and then posts message 1. Status 0 shows the message and
     * builds the views anyway. Any other status shows the message and calls ForcedExit.
     */
    private void AppSpList() {
        final Map<String, String> pas = initParams("AppSpList");
        pas.put("company_id", Company.company_id);
        pas.put("sys_sp_id", ChatInterfaceData.Szsy_PublishGoodsid);
        pas.put("use_type", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retval = jObj.getJSONObject("retvalue");
                        if (retval.getInt("status") == 1) {
                            sp_sort = retval.getJSONArray("sp_sort");
                            JSONArray resObj = retval.getJSONArray("data");
                            // fastjson turns the data array into maps so that each field can be
                            // null-checked by key. Only element 0 is read, so data must hold at
                            // least one record.
                            List<HashMap> hashMaps = JSON.parseArray(resObj.toString(), HashMap.class);

                            // Each key that is present is copied as its toString() value; a
                            // missing or null key leaves the matching Itemdata field as it was.
                            if (hashMaps.get(0).get("is_complete") != null) {
                                Itemdata.is_complete = hashMaps.get(0).get("is_complete").toString();
                            }
                            if (hashMaps.get(0).get("is_plat") != null) {
                                Itemdata.is_plat = hashMaps.get(0).get("is_plat").toString();
                            }
                            if (hashMaps.get(0).get("is_store") != null) {
                                Itemdata.is_store = hashMaps.get(0).get("is_store").toString();
                            }

                            if (hashMaps.get(0).get("id") != null) {
                                Itemdata.id = hashMaps.get(0).get("id").toString();
                            }
                            // erp_spid goes into the shared static
                            // AllSanpDate.CommodityDetailsParameter_newerp_spid rather than into
                            // Itemdata, so the value outlives this screen.
                            if (hashMaps.get(0).get("erp_spid") != null) {
                                AllSanpDate.CommodityDetailsParameter_newerp_spid = hashMaps.get(0).get("erp_spid").toString();
                            }
                            if (hashMaps.get(0).get("company_id") != null) {
                                Itemdata.company_id = hashMaps.get(0).get("company_id").toString();
                            }
                            if (hashMaps.get(0).get("company_name") != null) {
                                Itemdata.company_name = hashMaps.get(0).get("company_name").toString();
                            }
                            if (hashMaps.get(0).get("sp_no") != null) {
                                Itemdata.sp_no = hashMaps.get(0).get("sp_no").toString();
                            }
                            if (hashMaps.get(0).get("sp_name") != null) {
                                Itemdata.sp_name = hashMaps.get(0).get("sp_name").toString();
                            }
                            if (hashMaps.get(0).get("sp_name_title") != null) {
                                Itemdata.sp_name_title = hashMaps.get(0).get("sp_name_title").toString();
                            }
                            if (hashMaps.get(0).get("sp_gg") != null) {
                                Itemdata.sp_gg = hashMaps.get(0).get("sp_gg").toString();
                            }
                            if (hashMaps.get(0).get("sp_unit") != null) {
                                Itemdata.sp_unit = hashMaps.get(0).get("sp_unit").toString();
                            }
                            if (hashMaps.get(0).get("manufactor") != null) {
                                Itemdata.manufactor = hashMaps.get(0).get("manufactor").toString();
                            }
                            if (hashMaps.get(0).get("sp_tymc") != null) {
                                Itemdata.sp_tymc = hashMaps.get(0).get("sp_tymc").toString();
                            }
                            if (hashMaps.get(0).get("sp_pzwh") != null) {
                                Itemdata.sp_pzwh = hashMaps.get(0).get("sp_pzwh").toString();
                            }
                            if (hashMaps.get(0).get("zczyxq") != null) {
                                Itemdata.zczyxq = hashMaps.get(0).get("zczyxq").toString();
                            }
                            
                            if (hashMaps.get(0).get("sp_hh") != null) {
                                Itemdata.sp_hh = hashMaps.get(0).get("sp_hh").toString();
                            }

                            if (hashMaps.get(0).get("sp_dbz_unit") != null) {
                                Itemdata.sp_dbz_unit = hashMaps.get(0).get("sp_dbz_unit").toString();
                            }

                            if (hashMaps.get(0).get("sp_dxbz_num") != null) {
                                Itemdata.sp_dxbz_num = hashMaps.get(0).get("sp_dxbz_num").toString();
                            }

                            if (hashMaps.get(0).get("sp_code") != null) {
                                Itemdata.sp_code = hashMaps.get(0).get("sp_code").toString();
                            }

                            if (hashMaps.get(0).get("is_oem") != null) {
                                Itemdata.is_oem = hashMaps.get(0).get("is_oem").toString();
                            }

                            if (hashMaps.get(0).get("is_terminal_buy") != null) {
                                Itemdata.is_terminal_buy = hashMaps.get(0).get("is_terminal_buy").toString();
                            }
                            if (hashMaps.get(0).get("one_distribution") != null) {
                                Itemdata.one_distribution = hashMaps.get(0).get("one_distribution").toString();
                            }

                            if (hashMaps.get(0).get("is_agent") != null) {
                                Itemdata.is_agent = hashMaps.get(0).get("is_agent").toString();
                            }
                            if (hashMaps.get(0).get("is_domestic") != null) {
                                Itemdata.is_domestic = hashMaps.get(0).get("is_domestic").toString();
                            }
                            if (hashMaps.get(0).get("sp_cd") != null) {
                                Itemdata.sp_cd = hashMaps.get(0).get("sp_cd").toString();
                            }

                            if (hashMaps.get(0).get("effect") != null) {
                                Itemdata.effect = hashMaps.get(0).get("effect").toString();
                            }

                            if (hashMaps.get(0).get("sp_advantage") != null) {
                                Itemdata.sp_advantage = hashMaps.get(0).get("sp_advantage").toString();
                            }

                            if (hashMaps.get(0).get("remark") != null) {
                                Itemdata.remark = hashMaps.get(0).get("remark").toString();
                            }

                            if (hashMaps.get(0).get("relation_sales") != null) {
                                Itemdata.relation_sales = hashMaps.get(0).get("relation_sales").toString();
                            }

                            if (hashMaps.get(0).get("composition") != null) {
                                Itemdata.composition = hashMaps.get(0).get("composition").toString();
                            }

                            if (hashMaps.get(0).get("sp_usage") != null) {
                                Itemdata.sp_usage = hashMaps.get(0).get("sp_usage").toString();
                            }

                            if (hashMaps.get(0).get("storeclaim") != null) {
                                Itemdata.storeclaim = hashMaps.get(0).get("storeclaim").toString();
                            }
                            if (hashMaps.get(0).get("storeplace") != null) {
                                Itemdata.storeplace = hashMaps.get(0).get("storeplace").toString();

                            }
                            if (hashMaps.get(0).get("seo") != null) {
                                Itemdata.seo = hashMaps.get(0).get("seo").toString();

                            }
                            if (hashMaps.get(0).get("sp_price_jhj") != null) {
                                Itemdata.sp_price_jhj = hashMaps.get(0).get("sp_price_jhj").toString();
                            }

                            if (hashMaps.get(0).get("sp_price_1") != null) {
                                Itemdata.sp_price_1 = hashMaps.get(0).get("sp_price_1").toString();
                            }

                            if (hashMaps.get(0).get("sp_price_2") != null) {
                                Itemdata.sp_price_2 = hashMaps.get(0).get("sp_price_2").toString();
                            }

                            if (hashMaps.get(0).get("sp_price_3") != null) {
                                Itemdata.sp_price_3 = hashMaps.get(0).get("sp_price_3").toString();
                            }
                            if (hashMaps.get(0).get("sp_pfj") != null) {
                                Itemdata.sp_pfj = hashMaps.get(0).get("sp_pfj").toString();
                            }
                            if (hashMaps.get(0).get("sp_price_4") != null) {
                                Itemdata.sp_price_4 = hashMaps.get(0).get("sp_price_4").toString();
                            }
                            if (hashMaps.get(0).get("sp_price_lsj") != null) {
                                Itemdata.sp_price_lsj = hashMaps.get(0).get("sp_price_lsj").toString();
                            }
                            if (hashMaps.get(0).get("sp_label_lsj") != null) {
                                Itemdata.sp_label_lsj = hashMaps.get(0).get("sp_label_lsj").toString();
                            }
                            if (hashMaps.get(0).get("sp_price_vip") != null) {
                                Itemdata.sp_price_vip = hashMaps.get(0).get("sp_price_vip").toString();

                            }
                            if (hashMaps.get(0).get("sp_pfj_1") != null) {
                                Itemdata.sp_pfj_1 = hashMaps.get(0).get("sp_pfj_1").toString();
                            }
                            // Picture groups 1, 2, 3, 5, 6 and 7 are read from the org.json array,
                            // not from the maps. For each index of picture_N_url, the same index
                            // of picture_N is read too, so picture_N needs at least as many items.
                            // If it is shorter, a JSONException is caught below and message 1 is
                            // never sent. For example, a picture_1_url with 2 items appends 2 URLs
                            // to Itemdata.picture_1_url and items 0 and 1 of picture_1 to
                            // Itemdata.picture_1.
                            if (resObj.getJSONObject(0).getJSONArray("picture_1_url").length() > 0) {
                                for (int PIC = 0; PIC < resObj.getJSONObject(0).getJSONArray("picture_1_url").length(); PIC++) {
                                    Itemdata.picture_1_url.add(resObj.getJSONObject(0).getJSONArray("picture_1_url").get(PIC).toString());
                                    Itemdata.picture_1.add(resObj.getJSONObject(0).getJSONArray("picture_1").get(PIC).toString());
                                }
                            }
                            if (resObj.getJSONObject(0).getJSONArray("picture_2_url").length() > 0) {
                                for (int PIC = 0; PIC < resObj.getJSONObject(0).getJSONArray("picture_2_url").length(); PIC++) {
                                    Itemdata.picture_2_url.add(resObj.getJSONObject(0).getJSONArray("picture_2_url").get(PIC).toString());
                                    Itemdata.picture_2.add(resObj.getJSONObject(0).getJSONArray("picture_2").get(PIC).toString());
                                }
                            }
                            if (resObj.getJSONObject(0).getJSONArray("picture_3_url").length() > 0) {
                                for (int PIC = 0; PIC < resObj.getJSONObject(0).getJSONArray("picture_3_url").length(); PIC++) {
                                    Itemdata.picture_3_url.add(resObj.getJSONObject(0).getJSONArray("picture_3_url").get(PIC).toString());
                                    Itemdata.picture_3.add(resObj.getJSONObject(0).getJSONArray("picture_3").get(PIC).toString());
                                }
                            }
                            if (resObj.getJSONObject(0).getJSONArray("picture_5_url").length() > 0) {
                                for (int PIC = 0; PIC < resObj.getJSONObject(0).getJSONArray("picture_5_url").length(); PIC++) {
                                    Itemdata.picture_5_url.add(resObj.getJSONObject(0).getJSONArray("picture_5_url").get(PIC).toString());
                                    Itemdata.picture_5.add(resObj.getJSONObject(0).getJSONArray("picture_5").get(PIC).toString());
                                }
                            }
                            if (resObj.getJSONObject(0).getJSONArray("picture_6_url").length() > 0) {
                                for (int PIC = 0; PIC < resObj.getJSONObject(0).getJSONArray("picture_6_url").length(); PIC++) {
                                    Itemdata.picture_6_url.add(resObj.getJSONObject(0).getJSONArray("picture_6_url").get(PIC).toString());
                                    Itemdata.picture_6.add(resObj.getJSONObject(0).getJSONArray("picture_6").get(PIC).toString());
                                }
                            }
                            if (resObj.getJSONObject(0).getJSONArray("picture_7_url").length() > 0) {
                                for (int PIC = 0; PIC < resObj.getJSONObject(0).getJSONArray("picture_7_url").length(); PIC++) {
                                    Itemdata.picture_7_url.add(resObj.getJSONObject(0).getJSONArray("picture_7_url").get(PIC).toString());
                                    Itemdata.picture_7.add(resObj.getJSONObject(0).getJSONArray("picture_7").get(PIC).toString());
                                }
                            }

                            // Posted only after every field and picture has been copied, so
                            // intview and the pages it creates see a filled Itemdata.
                            handler.sendEmptyMessage(1);

                        } else if (retval.getInt("status") == 0) {
                            if (retval.getString("msg") != null && !retval.getString("msg").equals("")) {
                                BToast.showText(act, retval.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // With status 0 the views are still built, using whatever Itemdata
                            // already held.
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retval.getString("msg") != null && !retval.getString("msg").equals("")) {
                                BToast.showText(act, retval.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Does nothing while AllSanpDate.upImg is true, so neither the back key nor the back button
     * leaves the screen then. Otherwise it resets the shared type to "1" for the next opening,
     * clears viewpagerhandle, and returns result code 20 with str before finishing.
     */
    public void back() {
        if (!AllSanpDate.upImg) {
            ChatInterfaceData.Szsy_PublishGoodsType = "1";
            AllSanpDate.viewpagerhandle = null;
            Intent data = new Intent();
            data.putExtra("data", str);
            setResult(20, data);
            finish();
        }
    }

    /**
     * Runs once a load response arrives. Type "1" builds a four-entry tab strip and a four-page
     * pager. Type "0" builds a single szsy_fragment11 page with tab switching disabled. Any other
     * value creates only the popup, the animation helper and an empty fragments list.
     */
    private void intview() {
        mPopupWindow = new PopupWindow(act);
        animUtil = new AnimUtil();
        viewPager = findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        // Reads the shared type set by the caller; back() resets it to "1" when the screen closes.
        if (ChatInterfaceData.Szsy_PublishGoodsType.equals("1")) {

            ll_top = findViewById(R.id.ll_top);
            ll_top.setOnClickListener(this);
            ll_top.setVisibility(View.VISIBLE);
            // The num values 1 to 4 follow the same order as the pages added below, so tab index i
            // and pager page i refer to the same page.
            bigItem = new Tab5TopData();
            bigItem.sort_name = "信息";
            bigItem.viewType = 7;
            bigItem.num = "1";
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "图片";
            bigItem.num = "2";
            bigItem.viewType = 7;
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "价格";
            bigItem.num = "3";
            bigItem.viewType = 7;
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "分级";
            bigItem.num = "4";
            bigItem.viewType = 7;
            TopList.add(bigItem);

            recyclerView = findViewById(R.id.recyclerView);
            // The adapter is given the screen width minus 200 pixels together with the tab count;
            // on a 1080-pixel-wide screen it receives 880 and 4.
            topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth() - 200, TopList.size());
            topAdapter.setData(TopList);
            final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager2);
            recyclerView.setAdapter(topAdapter);
            // Highlights the first tab to match the pager, which starts on page 0.
            topAdapter.setSelectedPosition(0);

            // These locals shadow the tab fields and are not stored in them, so setTabSelection
            // never sees these instances.
            szsy_fragment1 tab1 = new szsy_fragment1();
            szsy_fragment2 tab2 = new szsy_fragment2();
            szsy_fragment3 tab3 = new szsy_fragment3();
            szsy_fragment8 tab8 = new szsy_fragment8();
            szsy_fragment4 tab4 = new szsy_fragment4();
            szsy_fragment10 tab10 = new szsy_fragment10();

            // Pager order is tab1, tab8, tab4, tab10, which pairs position by position with the
            // four tab entries above.
            fragments.add(tab1);
            fragments.add(tab8);
            fragments.add(tab4);
            fragments.add(tab10);

            viewPager.removeAllViews();
            // An offscreen limit equal to the page count keeps all four page fragments attached
            // while the user moves between tabs, instead of letting them be destroyed.
            viewPager.setOffscreenPageLimit(fragments.size());
            // The previous adapter, if there is one, is cleared before being replaced, so its
            // fragments are released before the new adapter takes the pager.
            if (mAdapetr != null) {
                mAdapetr.clearFragment();
            }
            mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapetr);
            viewPager.addOnPageChangeListener(new Szsy_PublishGoods.MyOnPageChangeListener());

            // A new record (empty id) blocks tab taps until it has been saved, while an existing
            // record allows them. isScrollable is a shared static, so this value holds outside
            // this screen too.
            if (ChatInterfaceData.Szsy_PublishGoodsid.equals("")) {
                AllSanpDate.isScrollable = false;// false 不能点击切换  true 可以点击切换
            } else {
                AllSanpDate.isScrollable = true;// false 不能点击切换  true 可以点击切换
            }

            topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    // While upImg is true, taps are silently ignored. When switching is blocked,
                    // the toast asks the user to complete and submit the required information
                    // first.
                    if (!AllSanpDate.isScrollable) {
                        if (!AllSanpDate.upImg) {
                            BToast.showText(act, "请先补充完当前必填信息，并提交", AllSanpDate.BToastTime, "no");
                        }
                    } else {
                        if (!AllSanpDate.upImg) {
                            topAdapter.setSelectedPosition(i);
                            viewPager.setCurrentItem(i);
                            // Scrolls the strip through CenterLayoutManager so that the tapped tab
                            // moves into view, passing a fresh empty RecyclerView.State.
                            linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                        }
                    }
                }
            });
        } else if (ChatInterfaceData.Szsy_PublishGoodsType.equals("0")) {
            szsy_fragment11 szsy_fragment11 = new szsy_fragment11();
            fragments.add(szsy_fragment11);
            viewPager.removeAllViews();
            viewPager.setOffscreenPageLimit(fragments.size());
            if (mAdapetr != null) {
                mAdapetr.clearFragment();
            }
            mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapetr);
            viewPager.addOnPageChangeListener(new Szsy_PublishGoods.MyOnPageChangeListener());

            // Single-page mode has no tab strip, and switching stays disabled.
            AllSanpDate.isScrollable = false;
        }
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // The back key goes to back() and is always reported as handled, even when back() returns
        // early during an upload. Other keys return false without calling super.onKeyDown.
        boolean handled = false;
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            back();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // Popup rows are debounced per view id with ButtonUtils.isFastDoubleClick and dismiss the
        // popup before sending, which also triggers toggleBright through the dismiss listener.
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mPopupWindow.dismiss();
                    if (!ChatInterfaceData.Szsy_PublishGoodsid.equals("")) {
                        // Toggle rule: a current value of "0" sends "1", and any other value sends
                        // "0". For example, is_complete "1" leads to AddEditErpSp("is_complete",
                        // "0").
                        if (Itemdata.is_complete.equals("0")) {
                            AddEditErpSp("is_complete", "1");
                        } else {
                            AddEditErpSp("is_complete", "0");
                        }
                    } else {
                        // Without a saved record id there is nothing to update, so only the toast
                        // appears.
                        BToast.showText(act, "请先补充完当前必填信息，并提交", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            case R.id.ll_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mPopupWindow.dismiss();
                    if (!ChatInterfaceData.Szsy_PublishGoodsid.equals("")) {
                        if (Itemdata.is_plat.equals("0")) {
                            AddEditErpSp("is_plat", "1");
                        } else {
                            AddEditErpSp("is_plat", "0");
                        }
                    } else {
                        BToast.showText(act, "请先补充完当前必填信息，并提交", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            case R.id.ll_tv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mPopupWindow.dismiss();
                    if (!ChatInterfaceData.Szsy_PublishGoodsid.equals("")) {
                        if (Itemdata.is_store.equals("0")) {
                            AddEditErpSp("is_store", "1");
                        } else {
                            AddEditErpSp("is_store", "0");
                        }
                    } else {
                        BToast.showText(act, "请先补充完当前必填信息，并提交", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            case R.id.ll_tv4:// 删除商品
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mPopupWindow.dismiss();
                    if (!ChatInterfaceData.Szsy_PublishGoodsid.equals("")) {
                        // Deletion uses the same request with is_del set to 1; on success it
                        // closes the screen just as the toggles do.
                        AddEditErpSp("is_del", "1");
                    } else {
                        BToast.showText(act, "请先补充完当前必填信息，并提交", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            case R.id.ll_top:// 弹窗
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // ll_top is found and given this listener only in type "1" mode, so this case
                    // is reached only there.
                    showPop();
                }
                break;
        }
    }

    /**
     * Sends one field change for the current record: its id plus type=value. Status 1 shows the
     * success message, sets the shared page flags, marks str and leaves through back(). Status 0
     * only shows the message and keeps the screen open. Any other status shows the message and
     * calls ForcedExit.
     */
    private void AddEditErpSp(final String type, final String value) {
        final Map<String, String> pas = initParams("AddEditErpSp");
        pas.put("id", ChatInterfaceData.Szsy_PublishGoodsid);
        pas.put(type, value);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retval = jObj.getJSONObject("retvalue");
                        if (retval.getInt("status") == 1) {
                            if (retval.getString("msg") != null && !retval.getString("msg").equals("")) {
                                BToast.showText(act, retval.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // The shared flags are set before back() runs, so they already hold
                            // their new values when this activity finishes.
                            AllSanpDate.bszsy_fragment7 = false;
                            AllSanpDate.bszsy_fragment7_1 = true;
                            AllSanpDate.bszsy_fragment6 = true;
                            AllSanpDate.bszsy_fragment5 = true;

                            AllSanpDate.bszsy_fragment9 = true;
                            AllSanpDate.bszsy_fragment9_1 = true;
                            str = "str";
                            back();
                        } else if (retval.getInt("status") == 0) {
                            if (retval.getString("msg") != null && !retval.getString("msg").equals("")) {
                                BToast.showText(act, retval.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retval.getString("msg") != null && !retval.getString("msg").equals("")) {
                                BToast.showText(act, retval.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Inflates new content on every call, so the row and label references are looked up again each
     * time and always point at the visible popup.
     */
    private void showPop() {
        // 在顶部按钮下方弹出
        View view = LayoutInflater.from(act).inflate(R.layout.messageaddpopuwindow, null);
        ScreenAdapterTools.getInstance().loadView(view);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set along with the focus and touch flags; on older platform
        // versions a PopupWindow without a background does not close on outside taps or the back
        // key.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);// 设置点击弹窗外隐藏自身  点击窗口外是否关闭
        // Drops below ll_top, shifted 100 pixels to the left.
        mPopupWindow.showAsDropDown(ll_top, -100, 0);
        // Every dismissal, whether from a row tap or an outside tap, runs toggleBright once.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 监听窗口关闭
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        ll_tv1 = mPopupWindow.getContentView().findViewById(R.id.ll_tv1);
        ll_tv2 = mPopupWindow.getContentView().findViewById(R.id.ll_tv2);
        ll_tv3 = mPopupWindow.getContentView().findViewById(R.id.ll_tv3);
        ll_tv4 = mPopupWindow.getContentView().findViewById(R.id.ll_tv4);

        TextView tv1 = mPopupWindow.getContentView().findViewById(R.id.tv1);
        TextView tv2 = mPopupWindow.getContentView().findViewById(R.id.tv2);
        TextView tv3 = mPopupWindow.getContentView().findViewById(R.id.tv3);
        TextView tv4 = mPopupWindow.getContentView().findViewById(R.id.tv4);
        ImageView img1 = mPopupWindow.getContentView().findViewById(R.id.img1);
        ImageView img2 = mPopupWindow.getContentView().findViewById(R.id.img2);
        ImageView img3 = mPopupWindow.getContentView().findViewById(R.id.img3);
        ImageView img4 = mPopupWindow.getContentView().findViewById(R.id.img4);

        // The labels use the same "0" test as onClick, so each row shows the action a tap will
        // perform. For example, is_plat "0" shows the publish label, and a tap sends is_plat 1.
        if (Itemdata.is_complete.equals("0")) {
            tv1.setText("确认完善");
            img1.setImageDrawable(getResources().getDrawable(R.drawable.szsy_publishgoodspopuimg1));
        } else {
            tv1.setText("撤销完善");
            img1.setImageDrawable(getResources().getDrawable(R.drawable.szsy_publishgoodspopuimg2));
        }
        if (Itemdata.is_plat.equals("0")) {
            tv2.setText("发布平台");
            img2.setImageDrawable(getResources().getDrawable(R.drawable.szsy_publishgoodspopuimg3));
        } else {
            tv2.setText("撤销发布");
            img2.setImageDrawable(getResources().getDrawable(R.drawable.szsy_publishgoodspopuimg4));
        }
        if (Itemdata.is_store.equals("0")) {
            tv3.setText("上架商城");
            img3.setImageDrawable(getResources().getDrawable(R.drawable.szsy_publishgoodspopuimg5));
        } else {
            tv3.setText("下架商城");
            img3.setImageDrawable(getResources().getDrawable(R.drawable.szsy_publishgoodspopuimg6));
        }

        // The delete row has a fixed label and icon because it does not depend on any flag.
        tv4.setText("删除商品");
        img4.setImageDrawable(getResources().getDrawable(R.drawable.szsy_publishgoodspopuimg7));


        // All four rows route to onClick, which dispatches on their view ids.
        ll_tv1.setOnClickListener(this);
        ll_tv2.setOnClickListener(this);
        ll_tv3.setOnClickListener(this);
        ll_tv4.setOnClickListener(this);
    }

    /**
     * Each call configures and starts one run from START_ALPHA to END_ALPHA; the direction of
     * bgAlpha depends on bright when the run happens.
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此处系统会根据上面三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {// 关闭动画监听
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        // 到这里不要忘记开始动画呀
        animUtil.startAnimator();
    }


    /**
     * Keeps the highlighted tab in the top strip in step when the user swipes between pages;
     * scroll and state callbacks do nothing.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            topAdapter.setSelectedPosition(pos);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled or other result leaves every list and adapter
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                // Request code to list and tab1handler code: 2 gives selectListfour and 3,
                // CHOOSE_REQUEST gives selectListtow and 1, 909 gives selectListthree and 2, 2770
                // gives selectListsix and 5, 2771 gives selectListone and 0, and 2774 gives
                // selectListfive and 4.
                switch (requestCode) {
                    case 2:
                        // The list is cleared and replaced by the full picker result rather than
                        // merged with it.
                        selectListfour.clear();
                        List<LocalMedia> selectListfour0 = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectListfour0.size(); i++) {
                            // Each item is tagged with its list's name as picture type, and any
                            // item whose type differs also has its cut path cleared. For example,
                            // an item tagged "selectListtow" that returns under request 2 becomes
                            // "selectListfour" with an empty cut path. getPictureType must not
                            // return null here.
                            if (!selectListfour0.get(i).getPictureType().equals("selectListfour")) {
                                selectListfour0.get(i).setPictureType("selectListfour");
                                selectListfour0.get(i).setCutPath("");
                            }
                            selectListfour.add(selectListfour0.get(i));
                        }
                        // adapterfour must be assigned before this result arrives; the same
                        // applies to each adapter field in the cases below.
                        adapterfour.setList(selectListfour);
                        adapterfour.notifyDataSetChanged();
                        tab1handler.sendEmptyMessage(3);
                        break;
                    case PictureConfig.CHOOSE_REQUEST:
                        selectListtow.clear();
                        List<LocalMedia> selectListtow0 = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectListtow0.size(); i++) {
                            if (!selectListtow0.get(i).getPictureType().equals("selectListtow")) {
                                selectListtow0.get(i).setPictureType("selectListtow");
                                selectListtow0.get(i).setCutPath("");
                            }
                            selectListtow.add(selectListtow0.get(i));
                        }
                        adaptertow.setList(selectListtow);
                        adaptertow.notifyDataSetChanged();
                        // One is updated to the new count before tab1handler is notified, so
                        // whatever handles message 1 reads the current size.
                        One = selectListtow.size();
                        tab1handler.sendEmptyMessage(1);
                        break;
                    case 909:
                        selectListthree.clear();
                        List<LocalMedia> selectListthree0 = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectListthree0.size(); i++) {
                            if (!selectListthree0.get(i).getPictureType().equals("selectListthree")) {
                                selectListthree0.get(i).setPictureType("selectListthree");
                                selectListthree0.get(i).setCutPath("");
                            }
                            selectListthree.add(selectListthree0.get(i));
                        }
                        adapterthree.setList(selectListthree);
                        adapterthree.notifyDataSetChanged();
                        // Tow is updated to the new count before message 2 is sent.
                        Tow = selectListthree.size();
                        tab1handler.sendEmptyMessage(2);
                        break;
                    case 2770:
                        selectListsix.clear();
                        List<LocalMedia> selectListsix0 = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectListsix0.size(); i++) {
                            if (!selectListsix0.get(i).getPictureType().equals("selectListsix")) {
                                selectListsix0.get(i).setPictureType("selectListsix");
                                selectListsix0.get(i).setCutPath("");
                            }
                            selectListsix.add(selectListsix0.get(i));
                        }
                        adaptersix.setList(selectListsix);
                        adaptersix.notifyDataSetChanged();
                        tab1handler.sendEmptyMessage(5);
                        break;
                    case 2771:
                        selectListone.clear();
                        List<LocalMedia> selectListone0 = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectListone0.size(); i++) {
                            if (!selectListone0.get(i).getPictureType().equals("selectListone")) {
                                selectListone0.get(i).setPictureType("selectListone");
                                selectListone0.get(i).setCutPath("");
                            }
                            selectListone.add(selectListone0.get(i));
                        }
                        adapterone.setList(selectListone);
                        adapterone.notifyDataSetChanged();
                        tab1handler.sendEmptyMessage(0);
                        break;
                    case 2774:
                        selectListfive.clear();
                        List<LocalMedia> selectListfive0 = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectListfive0.size(); i++) {
                            if (!selectListfive0.get(i).getPictureType().equals("selectListfive")) {
                                selectListfive0.get(i).setPictureType("selectListfive");
                                selectListfive0.get(i).setCutPath("");
                            }
                            selectListfive.add(selectListfive0.get(i));
                        }
                        adapterfive.setList(selectListfive);
                        adapterfive.notifyDataSetChanged();
                        tab1handler.sendEmptyMessage(4);
                        break;
                }
        }
    }

    /**
     * Returns the default display's width in pixels, taken from DisplayMetrics; intview uses it to
     * size the tab strip.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Creates a new helper on every call, with this activity as the callback target; poition must
     * be set first.
     */
    public void newPermisson() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // The fixed request code this activity reports to PermissionHelper for its permission
        // requests.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // For example, poition 14 requests camera and storage, while poition 0, 11, 13 or 20
        // requests camera only.
        String[] permissions = {};

        if (poition == 12 || poition == 14 || poition == 15 || poition == 16 || poition == 17 || poition == 18 || poition == 19) {// 照相 存储读取权限
            permissions = mPermissions2;
        } else {// 其他
            permissions = mPermissions;
        }
        return permissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Routing on success: 0 sends tab_1handler code 0; 11 sends tab11handler code 0; 12 and 13
        // send tab11handler codes 1 and 2; 14 to 25 send tab1handler a code equal to poition, so
        // 17 sends 17. Any other value (1 to 10, or above 25) sends nothing.
        if (poition == 0) {
            tab_1handler.sendEmptyMessage(0);
        } else if (poition == 11) {
            tab11handler.sendEmptyMessage(0);
        } else {
            if (poition == 12) {
                tab11handler.sendEmptyMessage(1);
            } else if (poition == 13) {
                tab11handler.sendEmptyMessage(2);
            }
            // 14-25
            else if (poition == 14) {
                tab1handler.sendEmptyMessage(14);
            } else if (poition == 15) {
                tab1handler.sendEmptyMessage(15);
            } else if (poition == 16) {
                tab1handler.sendEmptyMessage(16);
            } else if (poition == 17) {
                tab1handler.sendEmptyMessage(17);
            } else if (poition == 18) {
                tab1handler.sendEmptyMessage(18);
            } else if (poition == 19) {
                tab1handler.sendEmptyMessage(19);
            } else if (poition == 20) {
                tab1handler.sendEmptyMessage(20);
            } else if (poition == 21) {
                tab1handler.sendEmptyMessage(21);
            } else if (poition == 22) {
                tab1handler.sendEmptyMessage(22);
            }
            // 23-25
            else if (poition == 23) {
                tab1handler.sendEmptyMessage(23);
            } else if (poition == 24) {
                tab1handler.sendEmptyMessage(24);
            } else if (poition == 25) {
                tab1handler.sendEmptyMessage(25);
            }
        }

    }

    /**
     * A refusal is ignored: no handler message is sent, so the action that asked for the
     * permission does not continue.
     */
    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set only in newPermisson; a result that comes before that, or that
        // the helper does not claim, goes to the superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

}
