/*
 * Builds a promotion screen entirely from placeholder data created here: a two-slide banner,
 * several RecyclerViews filled by TabSzsyAdapter (each item's viewType picks its row layout), and
 * a strip of four category tabs. onCreate wires the back button and then calls intview, which
 * finds the views, registers a one-shot layout listener and then runs the AddView methods in
 * order. The tabs are shown in two RecyclerViews, recyclerView6 and recyclerView7, that share one
 * TabSzsy_TopAdapter, so a selection made in either shows in both. Once the content block has been
 * measured, the activity becomes the scroll listener and shows recyclerView7 only after the page
 * has scrolled past that block.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.adapter.TabSzsyAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.util.ArrayList;
import java.util.List;

public class
EliteRepresentative extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private LinearLayout back;
    private BannerView mBannerView3; //轮播图
    private List<BannerBean1> mListForB3;//轮播图图片
    private RecyclerScrollView3 myScrollView;
    private RecyclerView recyclerView1,recyclerView2;
    private RecyclerView recyclerView3;
    private RecyclerView recyclerView4;
    private RecyclerView recyclerView6,recyclerView7;
    private RecyclerView recyclerView_sp;
    private TabSzsyAdapter adapter;
    /**
     * Scratch reference that each AddView method reassigns while building its list. After setup it
     * holds only the last item created.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private LinearLayout ll_top, ll_szsycontent;
    private TabSzsy_TopAdapter topAdapter;
    /**
     * Filled once by AddViewSix. It is the data for both tab strips, because they share one
     * adapter.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    /**
     * topHeight2 holds the height of ll_szsycontent, taken on the first layout pass. It is the
     * scroll offset at which the second tab strip appears.
     */
    private int topHeight,topHeight2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eliterepresentative);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Must run after setContentView, because every view lookup in intview depends on the
        // inflated layout.
        intview();
    }

    /**
     * The tag is ignored. Every caller simply closes the screen.
     */
    private void back(String tag) {
        finish();
    }


    private void intview() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        mBannerView3 = (BannerView) findViewById(R.id.mBannerView3);
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        recyclerView2 = (RecyclerView) findView(R.id.recyclerView2);
        recyclerView3 = (RecyclerView) findView(R.id.recyclerView3);
        recyclerView6 = (RecyclerView) findView(R.id.recyclerView6);
        recyclerView7 = (RecyclerView) findView(R.id.recyclerView7);
        recyclerView_sp = (RecyclerView) findViewById(R.id.recyclerViewsp);
        myScrollView = findViewById(R.id.myScrollView);
        ll_szsycontent = findViewById(R.id.ll_szsycontent);
        // Before the first layout pass a view's height reads 0, so the height is read in a layout
        // callback instead of here.
        ViewTreeObserver treeObserver = ll_szsycontent.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 监听，防止多次回调
                ll_szsycontent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                topHeight2 = ll_szsycontent.getHeight();
                // The scroll listener is attached only after topHeight2 is set. Otherwise
                // onScrollChanged would compare offsets against an unmeasured 0 and show
                // recyclerView7 immediately.
                myScrollView.setScrollViewListener(EliteRepresentative.this);
            }
        });
        // Each AddView call that builds content lists overwrites the adapter field. After setup it
        // refers to the recyclerView_sp adapter, because AddViewSp runs last.
        AddViewBanner();
        AddViewOne();
        AddViewTow();
        AddViewThree();
        AddViewSix();
        AddViewSp();
    }
    /**
     * 轮播图
     */
    private void AddViewBanner() {
        mListForB3 = new ArrayList<>();
        // Two placeholder slides, each with an empty cover and an empty title and indexed 0 and 1.
        for (int i = 0; i < 2; i++) mListForB3.add(new BannerBean1("", "", i));
        // Called for every slide view inflated from item_banner_2, to bind that slide's image and
        // title.
        mBannerView3.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void
            onCallBack(View view, BannerBean1 bannerBean1, int poition) {
                SimpleDraweeView imageView = view.findViewById(R.id.item_simleDraweeview);
                RelativeLayout banner = view.findViewById(R.id.banner);
                TextView item_title = view.findViewById(R.id.item_title);
                imageView.setImageURI(bannerBean1.getCover());
                item_title.setText(bannerBean1.getTitle());
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
        mBannerView3.setBannerLayout(R.layout.item_banner_2);
        mBannerView3.setIndicatorGravity(7);
        mBannerView3.setDelayTime(3000);
        mBannerView3.setIndicatorDrawableId(R.drawable.selector_indicator);
        mBannerView3.setIndicatorMargin(10); // 下标 Margin
        mBannerView3.setIndicatorWH(20, 20); // 下标 大小
        // Autoplay needs more than one slide. With the two placeholder items built above it is
        // always switched on.
        if (mListForB3.size() > 1) mBannerView3.setIsAutoPlay(true);
        else mBannerView3.setIsAutoPlay(false);
        mBannerView3.setSpeend(150);
        mBannerView3.setListData(mListForB3, "1");
        // Called last, so the banner starts with the layout, indicator and data already set.
        mBannerView3.start();
    }
    /**
     * 顶部分类标签（两个列表共用同一个适配器）
     */
    private void AddViewSix() {
        // The four tabs are built by reusing one reference. Each new Tab5TopData is added before
        // the reference moves on, so the list holds four distinct objects.
        bigItem = new Tab5TopData();
        bigItem.sort_name = "精品推荐";
        bigItem.viewType = 0;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "猜你想要";
        bigItem.viewType = 0;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "旺季热销";
        bigItem.viewType = 0;
        TopList.add(bigItem);


        bigItem = new Tab5TopData();
        bigItem.sort_name = "紧急求购";
        bigItem.viewType = 0;
        TopList.add(bigItem);
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
        topAdapter.setData(TopList);
        CenterLayoutManager linearLayoutManager=new CenterLayoutManager(act,RecyclerView.HORIZONTAL, false);
        recyclerView6.setLayoutManager(linearLayoutManager);
        recyclerView6.setAdapter(topAdapter);
        // Tab 0 is selected at start. Because the adapter is shared, this selection applies to
        // both strips.
        topAdapter.setSelectedPosition(0);//默认选中

        final CenterLayoutManager linearLayoutManager2=new CenterLayoutManager(act,RecyclerView.HORIZONTAL, false);
        recyclerView7.setLayoutManager(linearLayoutManager2);
        recyclerView7.setAdapter(topAdapter);
        topAdapter.setSelectedPosition(0);//默认选中

        // The listener is registered once on the shared adapter, so it fires for taps in either
        // strip. It marks the tapped tab as selected, then asks both layout managers to
        // smooth-scroll to that position.
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                topAdapter.setSelectedPosition(position);
                linearLayoutManager2.smoothScrollToPosition(recyclerView6,new RecyclerView.State(),position);
                linearLayoutManager.smoothScrollToPosition(recyclerView7,new RecyclerView.State(),position);
            }
        });
    }
    /**
     * 4个
     */
    private void AddViewThree() {
        final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        // Four items of viewType 29, each titled "我只做临床".
        for (int i = 0; i < 4; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 29;
            bigItem1.intimg = 1;
            bigItem1.func_name = "我只做临床";
            contentList.add(bigItem1);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 2);
        // Only viewType 2 takes both columns. All four items here are viewType 29, so they lay out
        // as two rows of two.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                //viewType 为 2 的项占满整行
                return contentList.get(position).viewType == 2 ? 2 : 1;
            }
        });
        recyclerView3.setLayoutManager(gridLayoutManager);
        // The third argument passes the item count, here 4.
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView3.setAdapter(adapter);
    }

    private void AddViewSp() {
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        // Twenty identical placeholder rows of viewType 28, with no title set.
        for (int i = 0; i < 20; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 28;
            bigItem1.intimg = 1;
            contentList.add(bigItem1);
        }
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        //纵向列表
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView_sp.setAdapter(adapter);
    }
    /**
     * 所有代理
     */
    private void AddViewOne() {
        final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        // Five items in a five-column grid with the default span of 1 each, so they fill exactly
        // one row.
        for (int i = 0; i < 5; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 0;
            bigItem1.intimg = 1;
            bigItem1.func_name = "所有代理";
            contentList.add(bigItem1);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 5);
        recyclerView1.setLayoutManager(gridLayoutManager);
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView1.setAdapter(adapter);
    }

    /**
     * 精选代理、热招产品、精英团队
     */
    private void AddViewTow() {
        // The list is built in order: a header (viewType 2), three items of viewType 18, a second
        // header, then two items of viewType 4 that also set backimg. That makes 7 items in total.
        final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 2;
        bigItem1.intimg = 1;
        bigItem1.func_name = "精选代理";
        contentList.add(bigItem1);
        for (int i = 0; i < 3; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 18;
            bigItem1.intimg = 1;
            bigItem1.func_name = "热招产品";
            contentList.add(bigItem1);
        }
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 2;
        bigItem1.intimg = 1;
        bigItem1.func_name = "精英团队";
        contentList.add(bigItem1);

        for (int i = 0; i < 2; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 4;
            bigItem1.intimg = 1;
            bigItem1.backimg = 1;
            contentList.add(bigItem1);
        }

        // Six spans let both three-per-row and two-per-row layouts divide evenly. Traced through:
        // the header takes 6 spans (row 1), the three viewType 18 items take 2 each (row 2), the
        // second header takes 6 (row 3), and the two viewType 4 items take 3 each (row 4).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                //标题占满整行，viewType 18 每行三个，其余每行两个
                return contentList.get(position).viewType == 2 ? 6 : (contentList.get(position).viewType == 18 ? 2 : 3);
            }
        });
        recyclerView2.setLayoutManager(gridLayoutManager);
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView2.setAdapter(adapter);
    }


    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Returns the screen width minus 140 pixels, which is the width handed to every adapter on
        // this screen. On a 1080-pixel-wide screen that is 940.
        return dm.widthPixels - 140;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that it only closes the screen. Other keys return false without
        // reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // A tap is ignored when ButtonUtils reports a fast repeat on the same view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) back("");
                break;
        }
    }

    @Override
    public void
    onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never reached intview. releaseBanner runs
        // after super.onDestroy.
        if (mBannerView3 != null) mBannerView3.releaseBanner();
    }

    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {
        // The second tab strip is hidden above the threshold and shown at or below it. For
        // example, with topHeight2 = 800, y = 799 hides it and y = 800 shows it.
        if (y < topHeight2) {
            recyclerView7.setVisibility(View.GONE);
        } else if (y >= topHeight2) {
            recyclerView7.setVisibility(View.VISIBLE);
        }
    }
}
