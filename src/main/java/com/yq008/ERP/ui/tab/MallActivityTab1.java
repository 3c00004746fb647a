/*
 * Shows a mall screen as a fragment: a horizontal strip of menu tabs above a ViewPager, both built
 * from the cached menu JSON in MallData.TabActivityTab1json. onCreateView inflates the layout once
 * and keeps it, and intview binds the views and rebuilds the menu data. setrecyclerViewData and
 * setChangelView then fill the tab strip, and initFragment fills the pager. Tab taps and page
 * swipes both go through viewpage, which records the selected entry's function fields and pauses
 * or resumes the banners registered through AddBanner. Clicks open other screens for a result, and
 * onActivityResult can switch company, join or leave a company, or resume banners through the
 * handler.
 */
package com.yq008.ERP.ui.tab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CompanyChoose;
import com.yq008.ERP.ui.CompanyInfor;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tab1TopPopu;
import com.yq008.ERP.ui.adapter.Tab5PagerAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.MyViewFlipper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MallActivityTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Host activity, set in onCreateView and used as the Context for resources, intents and Glide;
     * SetData needs it set first.
     */
    public FragmentActivity tab;
    private LinearLayout more, back, ll_company;
    private ViewPager view_pager;
    public Fragment1 fragment1_1;
    public Fragment2_2 fragment2_2;
    public Fragment3_3 fragment3_3;
    public Fragment4_4 fragment4_4;
    private RecyclerView recyclerView;
    private TabSzsy_TopAdapter topAdapter;
    /**
     * One entry per menu item parsed from the JSON. Its index is the tab index that viewpage reads
     * from.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    private CenterLayoutManager linearLayoutManager2 = null;
    private Tab5PagerAdapter adapter;
    ArrayList<AbFragment> fragments = new ArrayList<>();
    public MyViewFlipper viewFlipper;
    private TextView tvcompanyname;
    private ImageView imgtopback, img1, imgback, ll_look_img, chooseimg;
    /**
     * Booleanbannerviews, bannerviews and poitions are parallel lists kept the same length by
     * AddBanner and ClearBanner, so index i refers to the same banner in each.
     */
    public List<Boolean> Booleanbannerviews = new ArrayList<>();
    public List<BannerView2> bannerviews = new ArrayList<>();
    /**
     * Banner index used when banners resume: -1 resumes all flagged banners, 0 or more resumes
     * one, and the default -2 matches neither branch, so nothing resumes until it is set.
     */
    public int bannerpoition = -2;
    public boolean bannerpoitionb = false;
    public List<Integer> poitions = new ArrayList<>();


    /**
     * Function fields of the last selected tab, copied in by viewpage.
     */
    public String func_method, func_method_url, func_value_field;

    private ImageView imgmore, imgall;
    private LinearLayout ll_more;

    protected WeakReference<View> mRootView;
    private View v;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept behind a weak reference plus the strong field v, so a second
        // call reuses it instead of inflating again.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.mallactivitytab1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            // intview looks views up in v, and it only runs here while the fragment is attached to
            // its activity.
            if (isAdded()) {
                intview();
            }
        } else {
            // A reused view may still sit in the container it had before, and it must be detached
            // before it is returned or adding it again would fail.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
            // Binding and the full menu rebuild run again on reuse, so the tabs and pages reflect
            // the current JSON.
            intview();
        }
        return mRootView.get();
    }


    /**
     * Applies the screen's images. It reads tab and the bound views, so it only works after
     * onCreateView has run.
     */
    public void SetData() {
        ll_more.setBackground(tab.getResources()
                .getDrawable(R.drawable.mallactivitytab1_look_back));
        imgmore.setImageDrawable(tab.getResources().getDrawable(R.drawable.tab1moreimg));
        imgback.setImageDrawable(tab.getResources().getDrawable(R.drawable.mallactivitytab1_cha));
        chooseimg.setImageDrawable(tab.getResources().getDrawable(R.drawable.mallactivitytab1_choosecompany));
        img1.setImageDrawable(tab.getResources().getDrawable(R.drawable.mallactivitytab1img));
        imgtopback.setImageDrawable(tab.getResources().getDrawable(R.drawable.mallactivitytab1backimg));
        // Relation type "0" shows status5 and "1" shows status4, the same icons that a successful
        // leave or join sets. Any other value, including an empty one, shows status3.
        if (AllSanpDate.Companysrelation_type_interchangeable.equals("0")) {
            ll_look_img.setImageDrawable(tab.getResources()
                    .getDrawable(R.drawable.mallactivitytab1_look_status5));
        } else if (AllSanpDate.Companysrelation_type_interchangeable.equals("1")) {
            ll_look_img.setImageDrawable(tab.getResources()
                    .getDrawable(R.drawable.mallactivitytab1_look_status4));
        } else {
            ll_look_img.setImageDrawable(tab.getResources().getDrawable(R.drawable.mallactivitytab1_look_status3));
        }

        //设置全背景图
        if (AllSanpDate.MallActivityTab1menu_back_url.equals("")) {
            imgall.setImageDrawable(getResources().getDrawable(R.drawable.mallback3));
        } else {
            // A remote background uses mallback3 as its placeholder and error image. It skips the
            // memory cache and keeps only the decoded resource on disk.
            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.mallback3)
                    .error(getResources().getDrawable(R.drawable.mallback3));
            Glide.with(tab)
                    .load(AllSanpDate.MallActivityTab1menu_back_url)
                    .apply(myOptions)
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imgall);
        }
    }

    private void intview() {
        imgtopback = (ImageView) v.findViewById(R.id.imgtopback);
        img1 = (ImageView) v.findViewById(R.id.img1);
        ll_more = v.findViewById(R.id.ll_more);
        imgmore = v.findViewById(R.id.imgmore);
        imgback = v.findViewById(R.id.imgback);

        recyclerView = v.findViewById(R.id.recyclerView);
        ll_look_img = v.findViewById(R.id.ll_look_img);
        ll_look_img.setOnClickListener(this);

        chooseimg = v.findViewById(R.id.chooseimg);
        chooseimg.setOnClickListener(this);
        tvcompanyname = v.findViewById(R.id.tvcompanyname);
        tvcompanyname.setText(AllSanpDate.CompanyName_interchangeable);
        ll_company = v.findViewById(R.id.ll_company);
        ll_company.setOnClickListener(this);
        view_pager = v.findViewById(R.id.view_pager);
        more = v.findViewById(R.id.more);
        more.setOnClickListener(this);

        back = v.findViewById(R.id.back);
        back.setOnClickListener(this);
        imgall = v.findViewById(R.id.imgall);
        // A JSON error while building the menu is only printed, which leaves the tab strip and
        // pager unbuilt.
        try {
            setrecyclerViewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setrecyclerViewData() throws JSONException {
        // Clearing both lists before a rebuild keeps repeated onCreateView calls from appending
        // duplicate tabs and pages.
        if (contentList.size() > 0) {
            contentList.clear();
            fragments.clear();
        }
        List<HashMap> hashMaps = new ArrayList<>();
        int i = 0;
        // The same JSON array is read twice, as fastjson maps for the plain fields and through
        // org.json by index for func_value_field, so index i refers to the same entry in both.
        hashMaps = JSON.parseArray(MallData.TabActivityTab1json.toString(), HashMap.class);
        for (i = 0; i < hashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            // These keys must be present on every entry. A missing one makes get return null, and
            // toString then throws a NullPointerException that nothing here catches.
            bigItem.name = hashMaps.get(i).get("name").toString();
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.menu_up_id = hashMaps.get(i).get("menu_up_id").toString();
            bigItem.sort = hashMaps.get(i).get("sort").toString();
            bigItem.func_id = hashMaps.get(i).get("func_id").toString();
            bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            bigItem.func_name = hashMaps.get(i).get("func_name").toString();
            bigItem.is_display = hashMaps.get(i).get("is_display").toString();
            bigItem.can_use = hashMaps.get(i).get("can_use").toString();
            bigItem.menu_back_url = hashMaps.get(i).get("menu_back_url").toString();
            try {
                // isNull is true for both a missing key and a JSON null, and either case stores
                // "". Otherwise the array's JSON text is stored.
                if (!MallData.TabActivityTab1json.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = MallData.TabActivityTab1json.getJSONObject(i)
                            .getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (hashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            // func_method and func_method_url are optional and default to "".
            if (hashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }
            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }
            contentList.add(bigItem);
        }
        setChangelView();
    }

    /**
     * Builds one strip item per menu entry, labelled with its func_name, so the strip has exactly
     * as many items as contentList.
     */
    private void setChangelView() {
        TopList.clear();
        for (int i = 0; i < contentList.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = contentList.get(i).func_name;
            bigItem.viewType = 9;
            TopList.add(bigItem);
        }
        // The adapter gets the screen width in pixels and the item count.
        topAdapter = new TabSzsy_TopAdapter(tab, getWindowsWidth(), contentList.size());

        topAdapter.setData(TopList);
        linearLayoutManager2 = new CenterLayoutManager(tab, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        topAdapter.setSelectedPosition(0);

        // A tab tap updates the selection first and then moves the pager. If the page changes,
        // onPageSelected calls viewpage a second time with the same index.
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                viewpage(i);
                view_pager.setCurrentItem(i);
            }
        });
        initFragment();
    }

    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Maps function codes 6101 to 6104 onto the four fragments, in menu order. For example,
     * entries coded 6102 and 6101 give page 0 as Fragment2_2 and page 1 as Fragment1. viewpage
     * uses the page index as a contentList index, so pages and tabs only line up when every entry
     * has one of these codes.
     */
    private void initFragment() {
        fragment1_1 = new Fragment1();
        fragment2_2 = new Fragment2_2();
        fragment3_3 = new Fragment3_3();
        fragment4_4 = new Fragment4_4();
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).func_no.equals("6101")) {
                if (!fragment1_1.isAdded()) {
                    fragments.add(fragment1_1);
                }
            }
            if (contentList.get(i).func_no.equals("6102")) {
                if (!fragment2_2.isAdded()) {
                    fragments.add(fragment2_2);
                }
            }
            if (contentList.get(i).func_no.equals("6103")) {
                if (!fragment3_3.isAdded()) {
                    fragments.add(fragment3_3);
                }
            }
            if (contentList.get(i).func_no.equals("6104")) {
                if (!fragment4_4.isAdded()) {
                    fragments.add(fragment4_4);
                }
            }
        }
        view_pager.removeAllViews();
        int size = contentList.size();
        // The limit equals the number of menu entries, so every page stays alive once it has been
        // created.
        view_pager.setOffscreenPageLimit(size);
        // With no matching codes, the pager keeps whatever adapter it had and no page listener is
        // added.
        if (fragments.size() > 0) {
            if (adapter != null) {
                // The previous adapter's fragments are cleared before the new adapter takes over
                // the child fragment manager.
                adapter.clearFragment();
            }
            adapter = new Tab5PagerAdapter(getChildFragmentManager());
            adapter.setFragments(fragments);
            view_pager.setAdapter(adapter);
            view_pager.addOnPageChangeListener(new MyOnPageChangeListener());
        }
    }

    /**
     * poition must be a valid contentList index.
     */
    private void viewpage(int poition) {
        func_method_url = contentList.get(poition).func_method_url;
        func_method = contentList.get(poition).func_method;
        func_value_field = contentList.get(poition).func_value_field;
        // Only the first tab resumes banners, through the handler, which resumes at bannerpoition.
        // Every other tab pauses all banners.
        if (poition == 0) {
            handler.sendEmptyMessage(1);
        } else {
            bannerpauseAutoPlay(-1);
        }
        topAdapter.setSelectedPosition(poition);
        // CenterLayoutManager scrolls the selected tab toward the middle of the strip.
        linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), poition);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.back:
                // Uses the static act field of MallActivity, which must be set when back is
                // tapped.
                MallActivity.act.back();
                break;
            case R.id.more:
                // Each launch below is skipped on a fast double tap and pauses every banner. The
                // request code picks the branch in onActivityResult. The company-info link has no
                // double-tap guard.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    i = new Intent(tab, Tab1TopPopu.class);
                    startActivityForResult(i, 100);
                    bannerpauseAutoPlay(-1);
                }
                break;
            case R.id.ll_look_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The popup reads the current company's relation type, name and logo from
                    // these shared fields, so they must be copied before it starts.
                    AllSanpDate.MallActivityTab1Popu1type = AllSanpDate.Companysrelation_type_interchangeable;
                    AllSanpDate.MallActivityTab1Popu1company_name = AllSanpDate.CompanyName_interchangeable;
                    AllSanpDate.MallActivityTab1Popu1company_logo = AllSanpDate.Companyslogeurl_interchangeable;
                    i = new Intent(tab, MallActivityTab1Popu1.class);
                    startActivityForResult(i, 300);
                    bannerpauseAutoPlay(-1);
                }
                break;
            case R.id.ll_company:
                i = new Intent(tab, CompanyInfor.class);
                startActivityForResult(i, 100);
                bannerpauseAutoPlay(-1);
                break;
            case R.id.chooseimg:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Chooser mode "0" is set before the chooser opens.
                    AllSanpDate.CompanyChooseType = "0";
                    i = new Intent(tab, CompanyChoose.class);
                    startActivityForResult(i, 200);
                    bannerpauseAutoPlay(-1);
                }
                break;

            default:
                break;
        }
    }

    //当前的公司加入用户的公司
    private void CompanyJoinCompany(String relation_type) {
        // initParams builds the base request for the named action. The response's retvalue.status
        // then picks the outcome: 1 shows the joined icon plus any message, 0 shows only the
        // message, and any other value shows the message and calls ForcedExit.
        Map<String, String> pas = initParams("CompanyJoinCompany");
        pas.put("relation_type", relation_type);
        pas.put("shop_company_code", AllSanpDate.CompanyCoder_interchangeable);
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @SuppressLint("NewApi")
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ll_look_img.setImageDrawable(tab.getResources()
                                    .getDrawable(R.drawable.mallactivitytab1_look_status4));
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "no");

                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null
                                    && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "no");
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

    //退出当前的公司
    private void CompanySlaveCancel() {
        // Leaves the current company identified by Company.company_id. A status of 1 switches the
        // icon back to the not-joined image, and the other statuses are handled as in
        // CompanyJoinCompany.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("CompanySlaveCancel");
        pas.put("company_id_slave", Company.company_id); // 当前公司ID
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @SuppressLint("NewApi")
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ll_look_img.setImageDrawable(tab.getResources()
                                    .getDrawable(R.drawable.mallactivitytab1_look_status5));
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "no");

                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null
                                    && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "no");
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (data != null) {
                    // Each result is expected to carry a "data" extra. A null extra would make
                    // equals throw.
                    if (!data.getStringExtra("data").equals("")) {
                        // Choosing a company resets the shared search lists, sort ids and mall
                        // cache. It then reopens the tab activity for the current company and
                        // requests the M1005 menu as SPDetails. An empty choice only resumes
                        // banners.
                        AllSanpDate.SCShowFirstTab1 = true;
                        AllSanpDate.SPListPopuLinkedList.clear();
                        AllSanpDate.SPListPopuLinkedList = new LinkedList<>();
                        AllSanpDate.TopmLinkedList = new LinkedList<>();
                        AllSanpDate.SavelistData = new ArrayList<>();
                        SPListData.clearsort_id();
                        MallData.Clear();
                        TabActivityActivityData.IntentTabActivity(AllSanpDate.CompanyName_interchangeable,
                                AllSanpDate.CompanyId_interchangeable, AllSanpDate.CompanyCoder_interchangeable,
                                "MallActivityTab1");


                        Tab1RecyclerViewData items;
                        try {
                            items = new Tab1RecyclerViewData();
                            items.func_no = "M1005";
                            items.name = "";
                            AllMenu(items, "SPDetails", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
                break;
            case 300:
                if (data != null) {
                    if (!data.getStringExtra("data").equals("")) {
                        // "ok" joins with relation type "0" and "cancel" leaves. Banners resume
                        // whatever the answer was.
                        if (data.getStringExtra("data").equals("ok")) {
                            CompanyJoinCompany("0");
                        } else if (data.getStringExtra("data").equals("cancel")) {
                            CompanySlaveCancel();
                        }
                    }
                    handler.sendEmptyMessage(1);
                }
                break;
            case 100:
                // Returning from the more menu or the company page resumes banners, but only when
                // a result intent came back.
                if (data != null) {
                    handler.sendEmptyMessage(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses every banner. Showing again resumes according to bannerpoition.
        if (hidden) {
            bannerpauseAutoPlay(-1);

        } else {
            bannercontinueAutoPlay(bannerpoition);
        }
    }

    /**
     * Created without a looper argument, so it handles messages on the looper of the thread that
     * built this fragment. Message 1 resumes banners at bannerpoition after the current work
     * finishes.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    bannercontinueAutoPlay(bannerpoition);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // viewFlipper is only set from outside this class and may be null.
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
        }
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            viewpage(position);
        }
    }

    /**
     * Appends to all three parallel lists together, so each banner's auto-play flag and position
     * share its index.
     */
    public void AddBanner(boolean b, BannerView2 bannerview, int poition) {
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);
        poitions.add(poition);
    }

    public void ClearBanner() {
        Booleanbannerviews.clear();
        bannerviews.clear();
        poitions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every registered banner. The lists themselves are left as they are.
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).releaseBanner();
        }
    }

    //停止-1 全部停止
    public void bannerpauseAutoPlay(int poition) {
        // 0 or more pauses that one banner and needs a valid index, -1 pauses all of them, and any
        // other negative value does nothing.
        if (poition >= 0) {
            bannerviews.get(poition).pauseAutoPlay();
        } else if (poition == -1) {
            for (int i = 0; i < bannerviews.size(); i++) {
                bannerviews.get(i).pauseAutoPlay();
            }
        }
    }

    //开始-1 全部开始
    public void bannercontinueAutoPlay(int poition) {
        // With -1 only flagged banners resume. For example, flags true, false, true resume banners
        // 0 and 2. Index 0 or more resumes that banner whatever its flag, and other negatives such
        // as the default -2 do nothing.
        if (poition >= 0) {
            bannerviews.get(poition).continueAutoPlay();
        } else if (poition == -1) {
            for (int i = 0; i < bannerviews.size(); i++) {
                if (Booleanbannerviews.get(i)) {
                    bannerviews.get(i).continueAutoPlay();
                }
            }
        }
    }
}
