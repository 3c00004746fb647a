package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyViewFlipper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import org.json.JSONException;

public class WonderfulActivitiesDrugDelivery extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;

    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();// 总列表

 
    /**
     * Adds one single-item section to mAdapters and then calls AddView, which pushes the whole
     * list to the DelegateAdapter only for the last expected poition. Types 20 and 44 show mlist
     * in a two-column staggered grid; all other types use a vertical list.
     */
    private void AddViewSp(int layout, List<MallFirstData> firstlist, List<MallFirstData> mlist, int type, int reduce, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout,
                1, poition) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                AddViewFirst(firstlist, view, true);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout layout1 = (RelativeLayout) view
                        .findViewById(R.id.allrl);
                if (type == 20 || type == 44) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView
                            .setLayoutManager(staggeredGridLayoutManager);
                } else {
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManagerSP);

                }
                // A new MoBanAdapter is built on every bind, so rebinding the section resets its
                // inner list to mlist.
                MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 0, reduce);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The click index is used directly on mlist, so mlist must still hold the
                        // same items that were shown when the adapter was built.
                        ItemOnClick(mlist.get(i), mlist.get(i).func_no,
                                mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
                    }
                });


            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    private void AddView(int poition) {
        // Adapters are handed to the DelegateAdapter only once, when the section with index
        // finalHashMaps.size() - 2 is added, so that section must be added last. For example, with
        // 5 maps the list is set when poition is 3; sections added after that do not appear until
        // setAdapters runs again.
        if (finalHashMaps.size() - 2 == poition) {
            delegateAdapter.setAdapters(mAdapters);
        }
    }

    /**
     * Routes a tap by func_no. Codes 2015, 2036 and 9101 read func_value.get(0), so func_value
     * must have at least one element for them. Any other code goes through AllMenu using the
     * item's func_method fields. In every case the banners are paused afterwards.
     */
    private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value, List<String> func_value_name, String name, String id) {
        if (func_no.equals("2015")) {
            AllSanpDate.app_menu_shop_company_id = "";
            ChatInterfaceData.Szsy_PublishGoodsid = func_value.get(0);
            StartActivityForResult(SPDetails_.class, "SPListApp");
        } else if (func_no.equals("2032")) {
            AllSanpDate.app_menu_shop_company_id = id;
            StartActivityForResult(SPListApp.class, "SPListApp");
        } else if (func_no.equals("2036")) {
            // The shared list state is reset before sort_id is refilled, so ids from an earlier
            // tap do not carry over.
            SPListData.id = "-100";
            AllSanpDate.SPListActivity = "fragment1";
            AllSanpDate.SavelistData.clear();
            SPListData.sort_id.clear();
            if (func_value.size() > 0) {
                for (int y = 0; y < func_value.size(); y++) {
                    SPListData.sort_id.add(func_value.get(y));
                    // setsplistpopuTopdata clears TopmLinkedList on every call, so after the loop
                    // only the node for the last func_value remains.
                    setsplistpopuTopdata(func_value.get(y), "");

                }
            }
            AllSanpDate.app_menu_shop_company_id = id;
            // This line runs even when the guard above finds func_value empty, and get(0) throws
            // on an empty list.
            AllSanpDate.SpClassificationsort_up_id = func_value.get(0);
            StartActivityForResult(SpClassificationNoTop.class, "SPListApp");
        } else if (func_no.equals("9101")) {
            MallData.MallwebUrl = func_value.get(0);
            StartActivityForResult(MallWeb.class, "MallWeb");
        } else {
            try {
                AllSanpDate.func_method = mlist.func_method;
                AllSanpDate.func_method_url = mlist.func_method_url;
                AllSanpDate.func_value_field = mlist.func_value_field;
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = mlist.func_no;
                item.name = mlist.name;
                // For M1007 and 2083 the key is the tapped item's id; for every other code it is
                // label_key.
                if (item.func_no.equals("M1007") || item.func_no.equals("2083")) {
                    item.key = id;
                } else {
                    item.key = mlist.label_key;
                }
                AllMenu(item, "SPDetails", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        bannerpauseAutoPlay(-1);
    }


    /**
     * Replaces the single top node with one that holds id and name. The node has no parent or
     * ancestry and reports no relation to any other node.
     */
    private void setsplistpopuTopdata(final String id, final String name) {
        AllSanpDate.VehicleTypeClassificationAddSpName = name;
        AllSanpDate.VehicleTypeClassificationAddSpid = id;
        AllSanpDate.TopmLinkedList.clear();
        Node node = new Node() {

            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return null;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }

        };
        AllSanpDate.TopmLinkedList.add(node);
    }

    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // The back key is always consumed here and routed through back(""), so the default
            // finish is never reached. Every other key returns false.
            case KeyEvent.KEYCODE_BACK: //监控/拦截/屏蔽返回键
                result = true;
                back("");
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                // ButtonUtils.isFastDoubleClick drops repeated taps on the same view id, so only
                // one screen is opened per quick burst of taps.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_Settlement:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.WonderfulActivitiesDrugDelivery2ActivityName = "产品参展";
                    intent = new Intent(act, WonderfulActivitiesDrugDelivery3.class);
                    // Request code 100 is matched in onActivityResult, which posts message 5 only
                    // when result data comes back.
                    startActivityForResult(intent, 100);
                    bannerpauseAutoPlay(-1);
                }
                break;
        }
    }

    private void SetLocalImg(ImageView img, String name) {
        try {
            // The drawable is looked up by field name through reflection. A name that does not
            // exist throws NoSuchFieldException, which the empty catch swallows, so the image is
            // left unchanged rather than set to scimg1.
            Field field = R.drawable.class.getField(name);
            if (field != null) {

                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);

            } else {
                img.setImageDrawable(act.getResources().getDrawable(
                        R.drawable.scimg1));

            }

        } catch (Exception e) {

        }
    }

    List<HashMap> finalHashMaps;
    RequestOptions options;

    /**
     * When overridew is greater than 0, the image is decoded at that size and its resized result
     * is disk-cached. Otherwise it is loaded at full size with no disk cache. Both paths skip the
     * memory cache.
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {

        if (overridew > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));

            Glide.with(act)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));

            Glide.with(act)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }


    }

    private List<Integer> poitions = new ArrayList<>();
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews = new ArrayList<>();

    /**
     * The three lists are kept parallel: index i gives the autoplay flag, the view and the poition
     * of one banner. They must be added to and cleared together.
     */
    private void AddBanner(boolean b, BannerView2 bannerview, int poition) {
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);
        poitions.add(poition);
    }

    private void ClearBanner() {
        Booleanbannerviews.clear();
        bannerviews.clear();
        poitions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerreleaseBanner();
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
        }
    }

    private void bannerreleaseBanner() {
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).releaseBanner();
        }

    }

    /**
     * A value of -1 pauses every banner, and any value of 0 or more pauses that single index.
     * Other negative values do nothing, and an index at or past the list size throws.
     */
    private void bannerpauseAutoPlay(int poition) {
        if (poition >= 0) {
            bannerviews.get(poition).pauseAutoPlay();
        } else if (poition == -1) {
            for (int i = 0; i < bannerviews.size(); i++) {
                bannerviews.get(i).pauseAutoPlay();
            }
        }

    }

    /**
     * A value of -1 resumes only the banners whose flag in Booleanbannerviews is true.
     */
    private void bannercontinueAutoPlay(int poition) {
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

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        switch (arg0) {
            case 100:
                if (arg2 != null) {
                    handler.sendEmptyMessage(5);
                }
                break;
        }
    }

    DelegateAdapter delegateAdapter;
    MyViewFlipper viewFlipper;


}
