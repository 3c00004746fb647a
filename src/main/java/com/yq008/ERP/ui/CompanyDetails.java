/*
 * Activity that loads one company's record from the server, stores it, and only then builds a
 * six-entry horizontal tab header and a swipeable pager of six fragments that stay in sync. It
 * also holds nine picture lists with matching adapters: when a picture picker returns with request
 * code 0 to 8, the list with that index is replaced and tab1handler is sent the same code. The
 * poition field drives permission requests, since getPermissions picks the permission set from it
 * and requestPermissionsSuccess uses it to choose which handler gets which message. onCreate must
 * create both public handlers before any result or permission callback can arrive.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppSpListData;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.CompanyDetailsTab1;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.CompanyDetailsTab2;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.CompanyDetailsTab3;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.CompanyDetailsTab4;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.CompanyDetailsTab5;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.CompanyDetailsTab6;
import com.yq008.ERP.ui.SzsyPublishGoods.FragmentPagerAdapter;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.view.LoopViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDetails extends AbActivity1SetConfigUrl implements
        View.OnClickListener,PermissionInterface {

    private LinearLayout back;
    private RecyclerView recyclerView;
    private TabSzsy_TopAdapter topAdapter;
    /**
     * Header entries for the tab strip, filled by intview; entries are appended and never removed
     * in this class.
     */
    private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();
    /**
     * Scratch reference reused while building each header entry; after intview it points at the
     * last entry added.
     */
    private Tab5TopData bigItem;
    private LoopViewPager viewPager;
    /**
     * Pager pages in display order; index i here is the page shown when header entry i is tapped.
     */
    private ArrayList<AbFragment> fragments;
    private FragmentPagerAdapter mAdapetr;
    public ImageView szsy_publishgoodsimg;
    /**
     * Receives message codes 0 to 8 after a picker result and 9 to 26 after a permission grant;
     * the instance made in onCreate has no handleMessage of its own, so the codes only take effect
     * if another object replaces this public field.
     */
    public Handler tab1handler;
    /**
     * Receives message 0 once permission is granted while poition is 27.
     */
    public Handler CompanyDetailsTab1hand;

    /**
     * Nine picture lists indexed by request code 0 to 8; each picker result replaces the whole
     * list, and every item is tagged with a picture type equal to the list's field name.
     */
    public List<LocalMedia> selectListone = new ArrayList<>();
    public List<LocalMedia> selectListtow = new ArrayList<>();
    public List<LocalMedia> selectListthree = new ArrayList<>();
    public List<LocalMedia> selectListfour = new ArrayList<>();
    public List<LocalMedia> selectListfive = new ArrayList<>();
    public List<LocalMedia> selectListsix = new ArrayList<>();
    public List<LocalMedia> selectListseven = new ArrayList<>();
    public List<LocalMedia> selectListeight = new ArrayList<>();
    public List<LocalMedia> selectListnine = new ArrayList<>();

    /**
     * Adapters showing the nine lists; they are not assigned in this class, yet onActivityResult
     * calls setList on them, so each must be set before its picker result comes back.
     */
    public CommodityDetailsPictureAdapter adapterone;
    public CommodityDetailsPictureAdapter adaptertow;
    public CommodityDetailsPictureAdapter adapterthree;
    public CommodityDetailsPictureAdapter adapterfour;
    public CommodityDetailsPictureAdapter adapterfive;
    public CommodityDetailsPictureAdapter adaptersix;
    public CommodityDetailsPictureAdapter adapterseven;
    public CommodityDetailsPictureAdapter adaptereight;
    public CommodityDetailsPictureAdapter adapternine;

    /**
     * Of these three counters only One is written here, set to the size of selectListtow on
     * request code 1.
     */
    public int Zero = 0;
    public int One = 0;
    public int Tow = 0;
    public AppSpListData Itemdata = new AppSpListData();

    /**
     * Selector read by getPermissions and requestPermissionsSuccess, so it must be set before
     * newPermission: 27 asks for location, 9 to 17 for camera and storage, and any other value for
     * camera alone.
     */
    public int poition = 0;

    /**
     * Null until newPermission runs; onRequestPermissionsResult checks for null before delegating.
     */
    public PermissionHelper mPermissionHelper;
    /**
     * Camera only, used for every poition value outside 9 to 17 and 27.
     */
    public String[] mPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Camera and external storage write, used for poition 9 to 17.
     */
    public String[] mPermissions2 = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Fine and coarse location, used only for poition 27.
     */
    public String[] mPermissions3 = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.companydetails);
        // 状态栏透明
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Passes act, the activity reference from the base class, to the soft keyboard helper so
        // the layout can adjust when the keyboard shows.
        SoftHideKeyBoardUtil.assistActivity(act);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Both handlers are created before the request starts, because later picker and permission
        // callbacks send messages to them.
        tab1handler = new Handler();
        CompanyDetailsTab1hand = new Handler();
        szsy_publishgoodsimg = (ImageView) findViewById(R.id.szsy_publishgoodsimg);
        // The tab strip and pager are not built yet; they are built only after the response below
        // triggers handler message 1.
        GetCompanyInfo();
    }

    private void GetCompanyInfo() {
        // Request parameters start from the base class with the action name, and the company id
        // comes from the static Company.company_id, so that must be set before this activity
        // starts.
        Map<String, String> pas = initParams("GetCompanyInfo");
        pas.put("company_id",Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus accepts the response, handling is left wholly to
                            // Retstatustrue and none of the branches below run, so no view
                            // building is triggered from here.
                            if (Retstatus(jObj))
                                Retstatustrue(jObj);
                            else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                // Status 1 stores the returned data object through BeanUtil, then
                                // posts message 1 to build the views, and shows the server message
                                // as a "yes" toast only when it is non-empty.
                                if (retvalue.getInt("status") == 1) {
                                    JSONObject data = retvalue
                                            .getJSONObject("data");
                                    BeanUtil.setEditCompanyInformationData(act,
                                            data);
                                    handler.sendEmptyMessage(1);
                                    if (!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "yes");
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 still builds the views, so the screen opens even
                                    // though the server reported a failure, and its message is
                                    // shown as a "no" toast.
                                    handler.sendEmptyMessage(1);
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "no");
                                } else {
                                    // Any other status shows the message if there is one and then
                                    // calls ForcedExit with the full response, without building
                                    // the views.
                                    if (retvalue.getString("msg") != null
                                            && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // A missing retvalue, status, data or msg key throws JSONException
                            // here; it is only printed, so the screen stays without tabs.
                            e.printStackTrace();
                        }

                    }

                });
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * view building runs from that queue whichever thread the HTTP callback ran on.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            // Message 1 is the only code handled; any other code passes straight to the default
            // handling.
            super.handleMessage(msg);
        }
    };

    private void intview() {
        // Six header entries numbered "1" to "6", all with view type 7, so the header list and the
        // pager list both have six items.
        bigItem = new Tab5TopData();
        bigItem.sort_name = "基本";
        bigItem.num = "1";
        bigItem.viewType = 7;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "角色";
        bigItem.num = "2";
        bigItem.viewType = 7;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "图片";
        bigItem.num = "3";
        bigItem.viewType = 7;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "政策";
        bigItem.num = "4";
        bigItem.viewType = 7;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "经营";
        bigItem.num = "5";
        bigItem.viewType = 7;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "设置";
        bigItem.num = "6";
        bigItem.viewType = 7;
        TopList.add(bigItem);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Each header cell is sized from the screen width minus 200 pixels, shared across
        // TopList.size() items; for example a 1080 pixel wide screen passes 880 and a count of 6.
        topAdapter = new TabSzsy_TopAdapter(act,
                getWindowsWidth() - 200, TopList.size());
        topAdapter.setData(TopList);
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // Selects the first entry so the header matches page 0, which the pager shows first.
        topAdapter.setSelectedPosition(0);

        viewPager = (LoopViewPager) findViewById(R.id.viewPager);
        fragments = new ArrayList<AbFragment>();
        CompanyDetailsTab1 tab01 = new CompanyDetailsTab1();
        CompanyDetailsTab2 tab02 = new CompanyDetailsTab2();
        CompanyDetailsTab3 tab03 = new CompanyDetailsTab3();
        CompanyDetailsTab4 tab04 = new CompanyDetailsTab4();
        CompanyDetailsTab5 tab05 = new CompanyDetailsTab5();
        CompanyDetailsTab6 tab06 = new CompanyDetailsTab6();

        // The pages are not in class-name order: tab06 sits at index 1, so tapping header index 1
        // shows CompanyDetailsTab6 and header index 2 shows CompanyDetailsTab2.
        fragments.add(tab01);
        fragments.add(tab06);
        fragments.add(tab02);
        fragments.add(tab03);
        fragments.add(tab04);
        fragments.add(tab05);

        viewPager.removeAllViews();
        // A limit of 5 on each side of the current page keeps all six fragments alive, so
        // switching tabs never recreates a page and loses its state.
        viewPager.setOffscreenPageLimit(5);
        // mAdapetr is null on the first build; if intview runs again, the old adapter's fragments
        // are cleared before a new adapter replaces it.
        if (mAdapetr != null) {
            mAdapetr.clearFragment();
        }
        mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(mAdapetr);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        // Sets the shared static flag so the pager accepts swiping on this screen.
        AllSanpDate.isScrollable = true;
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            //monitor onClick
            @Override
            public void onItemClick(int i) {
                // Taps are ignored while the static upImg flag is true, the same guard back()
                // uses, so the page cannot change during that time.
                if (!AllSanpDate.upImg) {
                    topAdapter.setSelectedPosition(i);
                    // setCurrentItem also fires onPageSelected, which sets the same header
                    // position again, so the header and the pager stay consistent.
                    viewPager.setCurrentItem(i);

                    // Scrolls the header so the tapped entry is brought toward the center, using a
                    // fresh RecyclerView.State because none is kept here.
                    linearLayoutManager2.smoothScrollToPosition(
                            recyclerView,
                            new RecyclerView.State(), i);
                }
            }
        });


    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position,
                                   float offset, int offsetPixes) {
        }

        /**
         * Keeps the header highlight in step when the user swipes instead of tapping; both lists
         * have six items, so the positions match one to one.
         */
        public void onPageSelected(int position) {
            topAdapter.setSelectedPosition(position);
        }
    }

    private void back() {
        // Leaving is blocked while upImg is true; otherwise the static edit data is cleared first
        // so the next screen does not see stale company fields.
        if (!AllSanpDate.upImg) {
            EditCompanyInformationData.Clear();
            AllBack(AllSanpDate.CompanyDetailsActivity);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and routed to back(); any other key returns false
        // without calling super, so this override never performs the default key handling.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            b = true;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The debounce is keyed on the view id, so a second quick tap on the back area is
                // dropped and back() is not run twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;

        }
    }

    /**
     * 获取屏幕的宽度值
     */
    public int getWindowsWidth() {
        // Reads the width in pixels of the default display; intview uses it to size the header
        // cells.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the matching list and adapter
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The request code is the list index: code 0 fills selectListone, and so on up to
                // code 8 for selectListnine; any other code is ignored.
                case 0:
                    selectListone.clear();
                    List<LocalMedia> images = PictureSelector
                            .obtainMultipleResult(data);
                    for (int i = 0; i < images.size(); i++) {
                        // Items that do not yet carry this list's tag get the tag and an empty cut
                        // path, while items already tagged keep their cut path; every item is then
                        // added in the order the picker returned.
                        if (!images.get(i).getPictureType().equals("selectListone")) {
                            images.get(i).setPictureType("selectListone");
                            images.get(i).setCutPath("");
                        }
                        selectListone.add(images.get(i));
                    }
                    adapterone.setList(selectListone);
                    adapterone.notifyDataSetChanged();
                    // Each case sends tab1handler the same number as its request code; for
                    // example, picking 3 images for code 4 fills selectListfive with 3 items,
                    // redraws adapterfive and sends message 4.
                    tab1handler.sendEmptyMessage(0);
                    break;
                case 1://tow
                    selectListtow.clear();
                    List<LocalMedia> imagestow = PictureSelector
                            .obtainMultipleResult(data);
                    for (int i = 0; i < imagestow.size(); i++) {
                        if (!imagestow.get(i).getPictureType().equals("selectListtow")) {
                            imagestow.get(i).setPictureType("selectListtow");
                            imagestow.get(i).setCutPath("");
                        }
                        selectListtow.add(imagestow.get(i));
                    }
                    adaptertow.setList(selectListtow);
                    adaptertow.notifyDataSetChanged();
                    // Only this case records a count: One becomes the new number of items in
                    // selectListtow, so 2 picked images set it to 2.
                    One = selectListtow.size();
                    tab1handler.sendEmptyMessage(1);
                    break;
                case 2://three
                    selectListthree.clear();
                    List<LocalMedia> imagesthree = PictureSelector
                            .obtainMultipleResult(data);
                    for (int i = 0; i < imagesthree.size(); i++) {
                        if (!imagesthree.get(i).getPictureType().equals("selectListthree")) {
                            imagesthree.get(i).setPictureType("selectListthree");
                            imagesthree.get(i).setCutPath("");
                        }
                        selectListthree.add(imagesthree.get(i));
                    }
                    adapterthree.setList(selectListthree);
                    adapterthree.notifyDataSetChanged();
                    tab1handler.sendEmptyMessage(2);
                    break;
                case 3://four
                    selectListfour.clear();
                    List<LocalMedia> imagesfour = PictureSelector
                            .obtainMultipleResult(data);
                    for (int i = 0; i < imagesfour.size(); i++) {
                        if (!imagesfour.get(i).getPictureType().equals("selectListfour")) {
                            imagesfour.get(i).setPictureType("selectListfour");
                            imagesfour.get(i).setCutPath("");
                        }
                        selectListfour.add(imagesfour.get(i));
                    }
                    adapterfour.setList(selectListfour);
                    adapterfour.notifyDataSetChanged();
                    tab1handler.sendEmptyMessage(3);
                    break;
                case 4://five
                    selectListfive.clear();
                    List<LocalMedia> imagesfive = PictureSelector
                            .obtainMultipleResult(data);
                    for (int i = 0; i < imagesfive.size(); i++) {
                        if (!imagesfive.get(i).getPictureType().equals("selectListfive")) {
                            imagesfive.get(i).setPictureType("selectListfive");
                            imagesfive.get(i).setCutPath("");
                        }
                        selectListfive.add(imagesfive.get(i));
                    }
                    adapterfive.setList(selectListfive);
                    adapterfive.notifyDataSetChanged();
                    tab1handler.sendEmptyMessage(4);
                    break;
                case 5://six
                    selectListsix.clear();
                    List<LocalMedia> imagessix = PictureSelector
                            .obtainMultipleResult(data);
                    for (int i = 0; i < imagessix.size(); i++) {
                        if (!imagessix.get(i).getPictureType().equals("selectListsix")) {
                            imagessix.get(i).setPictureType("selectListsix");
                            imagessix.get(i).setCutPath("");
                        }
                        selectListsix.add(imagessix.get(i));
                    }
                    adaptersix.setList(selectListsix);
                    adaptersix.notifyDataSetChanged();
                    tab1handler.sendEmptyMessage(5);
                    break;
                case 6://seven
                    selectListseven.clear();
                    List<LocalMedia> imagesseven = PictureSelector
                            .obtainMultipleResult(data);
                    for (int i = 0; i < imagesseven.size(); i++) {
                        if (!imagesseven.get(i).getPictureType().equals("selectListseven")) {
                            imagesseven.get(i).setPictureType("selectListseven");
                            imagesseven.get(i).setCutPath("");
                        }
                        selectListseven.add(imagesseven.get(i));
                    }
                    adapterseven.setList(selectListseven);
                    adapterseven.notifyDataSetChanged();
                    tab1handler.sendEmptyMessage(6);
                    break;
                case 7://eight
                    selectListeight.clear();
                    List<LocalMedia> imageseight = PictureSelector
                            .obtainMultipleResult(data);
                    for (int i = 0; i < imageseight.size(); i++) {
                        if (!imageseight.get(i).getPictureType().equals("selectListeight")) {
                            imageseight.get(i).setPictureType("selectListeight");
                            imageseight.get(i).setCutPath("");
                        }
                        selectListeight.add(imageseight.get(i));
                    }
                    adaptereight.setList(selectListeight);
                    adaptereight.notifyDataSetChanged();
                    tab1handler.sendEmptyMessage(7);
                    break;
                case 8://nine
                    selectListnine.clear();
                    List<LocalMedia> imagesnine = PictureSelector
                            .obtainMultipleResult(data);
                    for (int i = 0; i < imagesnine.size(); i++) {
                        if (!imagesnine.get(i).getPictureType().equals("selectListnine")) {
                            imagesnine.get(i).setPictureType("selectListnine");
                            imagesnine.get(i).setCutPath("");
                        }
                        selectListnine.add(imagesnine.get(i));
                    }
                    adapternine.setList(selectListnine);
                    adapternine.notifyDataSetChanged();
                    tab1handler.sendEmptyMessage(8);
                    break;
            }
        }
    }

    //权限回调
    @Override
    public void requestPermissionsSuccess() {

        // Each poition value from 9 to 26 is sent to tab1handler as the message code itself, 27
        // sends message 0 to CompanyDetailsTab1hand, and any other value sends nothing.
        if (poition == 9) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 10) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 11) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 12) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 13) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 14) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 15) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 16) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 17) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 18) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 19) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 20) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 21) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 22) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 23) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 24) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 25) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 26) {
            tab1handler.sendEmptyMessage(poition);
        } else if (poition == 27) {
            CompanyDetailsTab1hand.sendEmptyMessage(0);
        }
    }

    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to the helper first; the default handling runs only when no helper exists yet
        // or when the helper does not take the result.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //申请权限
    public void newPermission() {
        // A new helper is made on each call and bound to this activity as the PermissionInterface,
        // so it reads getPermissions and getPermissionsRequestCode at the moment of the call.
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
        // The set is chosen from poition at the time of the call; for example 12 asks for camera
        // and storage, while 20 asks for camera only even though success still forwards 20 to
        // tab1handler.
        if (poition == 27) {
            return mPermissions3;
        } else if (poition == 9 || poition == 10 || poition == 11||poition == 12||poition == 13||poition == 14||poition == 15||poition == 16||poition == 17) {
            return mPermissions2;
        } else {
            return mPermissions;
        }
    }


}
