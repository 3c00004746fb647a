/*
 * Builds a promotion screen from lists created in code and shows them in several RecyclerViews
 * inside a custom scroll view. onCreate sets the layout and the back button, then intview finds
 * the views and fills each list through the AddView methods. A single category adapter backs two
 * horizontal strips, recyclerView2 and recyclerView4, so a selection shows in both. The scroll
 * listener is attached only after a layout pass has measured ll_szsycontent. It uses that height
 * to decide when recyclerView4 appears. The back key and the back button both finish with result
 * code 20 and an empty "data" extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.adapter.TabSzsyAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ScrollViewListener so that onScrollChanged can change the header as the page scrolls;
 * the listener is only registered from inside intview.
 */
public class PromotionCqmc extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private LinearLayout back;
    private Tab5TopData bigItem;
    /**
     * Shared scratch field that every AddView method reuses: each new item is assigned here and
     * then added, so after setup it holds the last item built.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Backs both horizontal category strips through the single topAdapter, so the two strips
     * always show the same entries.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * Reassigned by every AddView method, so after intview it refers to the adapter on
     * recyclerView_sp.
     */
    private TabSzsyAdapter adapter;
    private TabSzsy_TopAdapter topAdapter;
    private RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView_sp;
    /**
     * topHeight2 stays 0 until the global layout listener stores the measured height of
     * ll_szsycontent.
     */
    private int topHeight, topHeight2;
    private LinearLayout ll_top, ll_szsycontent;
    private RecyclerScrollView3 myScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotioncqmc);
        // The status bar is set up before the views are looked up; intview runs last, once the
        // layout is inflated and the back button is wired.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        intview();
    }

    /**
     * Both exit paths call this with an empty string, so the caller always gets result code 20 and
     * an empty "data" extra.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    //初始化界面
    private void intview() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        recyclerView2 = (RecyclerView) findView(R.id.recyclerView2);
        recyclerView3 = (RecyclerView) findView(R.id.recyclerView3);
        recyclerView4 = (RecyclerView) findView(R.id.recyclerView4);
        recyclerView5 = (RecyclerView) findView(R.id.recyclerView5);
        recyclerView_sp = (RecyclerView) findViewById(R.id.recyclerView_sp);

        myScrollView = (RecyclerScrollView3) findViewById(R.id.myScrollView);
        ll_szsycontent = (LinearLayout) findViewById(R.id.ll_szsycontent);
        //取ll_szsycontent的高度，之后再监听滚动
        ViewTreeObserver vto2 = ll_szsycontent.getViewTreeObserver();
        // Height is 0 before the first layout, so reading it and attaching the scroll listener
        // waits for the global layout callback.
        vto2.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes the callback run once; later relayouts
                        // neither overwrite topHeight2 nor register the scroll listener again.
                        ll_szsycontent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        topHeight2 = ll_szsycontent.getHeight();
                        // Registered only after topHeight2 is set, so onScrollChanged never
                        // compares against the unmeasured 0.
                        myScrollView.setScrollViewListener(PromotionCqmc.this);
                    }
                });
        //添加view
        AddViewOne();
        // AddViewOne has already filled recyclerView1 and recyclerView3; this call fills the two
        // category strips, then recyclerView5 and recyclerView_sp are filled.
        AddViewTow();
        AddViewFive();
        AddViewSp();

    }

    //添加第五个列表
    private void AddViewFive() {
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        //获取数据

        bigItem1 = new Tab1RecyclerViewData();
        // Three identical viewType 17 items, one for each column of the 3-span grid below.
        bigItem1.viewType = 17;
        bigItem1.intimg = 3;
        bigItem1.backimg = 3;
        bigItem1.func_name = "\u611f\u5192\u7075\u9897\u7c92";
        bigItem1.name = "\u5927\u54c1\u724c\uff0c\u4f4e\u4ef7\u8d2d";
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 17;
        bigItem1.intimg = 3;
        bigItem1.backimg = 3;
        bigItem1.func_name = "\u611f\u5192\u7075\u9897\u7c92";
        bigItem1.name = "\u5927\u54c1\u724c\uff0c\u4f4e\u4ef7\u8d2d";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 17;
        bigItem1.intimg = 3;
        bigItem1.backimg = 3;
        bigItem1.func_name = "\u611f\u5192\u7075\u9897\u7c92";
        bigItem1.name = "\u5927\u54c1\u724c\uff0c\u4f4e\u4ef7\u8d2d";
        contentList.add(bigItem1);

        // With 3 columns and 3 items the grid is exactly one full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 3);
        recyclerView5.setLayoutManager(gridLayoutManager);
        // The adapter gets the screen width minus 140 pixels and the item count of this list.
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView5.setAdapter(adapter);

    }
 //添加竖向列表
    private void AddViewSp() {
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        //获取数据

        bigItem1 = new Tab1RecyclerViewData();
        // Twelve viewType 16 items whose intimg cycles through 1, 2, 3, 4 three times.
        bigItem1.viewType = 16;
        bigItem1.intimg = 1;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 2;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 3;
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 4;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 1;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 2;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 3;
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 4;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 1;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 2;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 3;
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 16;
        bigItem1.intimg = 4;
        contentList.add(bigItem1);

        // A plain vertical list, so every item takes its own row and no span lookup is needed.
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView_sp.setAdapter(adapter);


    }

    //添加第一个列表
    private void AddViewOne() {
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        //获取数据
        bigItem1 = new Tab1RecyclerViewData();
        // The list is six groups, each a header followed by six viewType 14 items. The first four
        // headers are viewType 15 and the last two are viewType 23, which gives 42 items.
        bigItem1.viewType = 15;
        bigItem1.func_name = "\u70ed\u5356\u63a8\u8350";
        contentList.add(bigItem1);
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 14;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "\u611f\u5192\u7075\u9897\u7c92";
            bigItem1.name = "\u5927\u54c1\u724c\uff0c\u4f4e\u4ef7\u8d2d";
            contentList.add(bigItem1);
        }
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 15;
        bigItem1.func_name = "\u70ed\u5356\u63a8\u8350";
        contentList.add(bigItem1);
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 14;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "\u611f\u5192\u7075\u9897\u7c92";
            bigItem1.name = "\u5927\u54c1\u724c\uff0c\u4f4e\u4ef7\u8d2d";
            contentList.add(bigItem1);
        }
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 15;
        bigItem1.func_name = "\u70ed\u5356\u63a8\u8350";
        contentList.add(bigItem1);
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 14;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "\u611f\u5192\u7075\u9897\u7c92";
            bigItem1.name = "\u5927\u54c1\u724c\uff0c\u4f4e\u4ef7\u8d2d";
            contentList.add(bigItem1);
        }
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 15;
        bigItem1.func_name = "\u70ed\u5356\u63a8\u8350";
        contentList.add(bigItem1);
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 14;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "\u611f\u5192\u7075\u9897\u7c92";
            bigItem1.name = "\u5927\u54c1\u724c\uff0c\u4f4e\u4ef7\u8d2d";
            contentList.add(bigItem1);
        }

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 23;
        bigItem1.func_name = "\u4f1a\u573a";
        contentList.add(bigItem1);
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 14;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "\u611f\u5192\u7075\u9897\u7c92";
            bigItem1.name = "\u5927\u54c1\u724c\uff0c\u4f4e\u4ef7\u8d2d";
            contentList.add(bigItem1);
        }

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 23;
        bigItem1.func_name = "\u4f1a\u573a";
        contentList.add(bigItem1);
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 14;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "\u611f\u5192\u7075\u9897\u7c92";
            bigItem1.name = "\u5927\u54c1\u724c\uff0c\u4f4e\u4ef7\u8d2d";
            contentList.add(bigItem1);
        }
        // 12 spans divide evenly by the sizes returned below: 12 for a full row, 6 for a half, 4
        // for a third and 3 for a quarter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 12);
        //按viewType设置每项所占的span
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers fill a whole row. A viewType 14 item takes 4 of 12 spans, so three fit
                // in a row, and each group of six makes exactly two rows under its header.
                if (contentList.get(position).viewType == 15 || contentList.get(position).viewType == 23)
                    return 12;
                if (contentList.get(position).viewType == 14)
                    return 4;
                // Neither viewType 24 nor the default size of 3 occurs in this list; only 15, 23
                // and 14 are added above.
                if (contentList.get(position).viewType == 24)
                    return 6;
                return 3;
            }
        });
        recyclerView1.setLayoutManager(gridLayoutManager);
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView1.setAdapter(adapter);

        //添加第三个列表
        List<Tab1RecyclerViewData> contentList2 = new ArrayList<>();
        //获取数据
        bigItem1 = new Tab1RecyclerViewData();
        // The second list is one viewType 15 header, one viewType 24 item and six viewType 25
        // items.
        bigItem1.viewType = 15;
        bigItem1.func_name = "\u533a\u57df\u4f1a\u573a";
        contentList2.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 24;
        bigItem1.func_name = "\u534e\u4e1c\u5730\u533a";
        contentList2.add(bigItem1);
        for (int i = 0; i < 6; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 25;
            bigItem1.intimg = 3;
            bigItem1.backimg = 3;
            bigItem1.func_name = "\u798f\u5efa\u9986";
            contentList2.add(bigItem1);
        }

        // 4 spans: the header fills row one; the viewType 24 item (2 spans) plus two viewType 25
        // items (1 each) fill row two; the remaining four viewType 25 items fill row three.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(act, 4);
        //按viewType设置每项所占的span
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (contentList2.get(position).viewType == 15)
                    return 4;
                if (contentList2.get(position).viewType == 24)
                    return 2;
                return 1;
            }
        });
        recyclerView3.setLayoutManager(gridLayoutManager2);
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList2);
        recyclerView3.setAdapter(adapter);
        // Any item in this list opens PromotionCqmc2; the clicked position is not used.
        adapter.SetOnItemOneClickListener(new TabSzsyAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int postion) {
                openonlyActivity(PromotionCqmc2.class);

            }
        });
    }


    //添加第二个列表（顶部分类）
    private void AddViewTow() {

        // Four category entries, all viewType 5, in display order.
        bigItem = new Tab5TopData();
        bigItem.sort_name = "\u7cbe\u54c1\u63a8\u8350";
        bigItem.viewType = 5;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "\u731c\u4f60\u60f3\u8981";
        bigItem.viewType = 5;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "\u65fa\u5b63\u70ed\u9500";
        bigItem.viewType = 5;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "\u7d27\u6025\u6c42\u8d2d";
        bigItem.viewType = 5;
        TopList.add(bigItem);

        final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager);
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
        topAdapter.setData(TopList);
        recyclerView2.setAdapter(topAdapter);
        // The first category starts selected.
        topAdapter.setSelectedPosition(0);

        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView4.setLayoutManager(linearLayoutManager2);
        // The same adapter instance is set on recyclerView4, so selection state and click handling
        // are shared by both strips.
        recyclerView4.setAdapter(topAdapter);
        topAdapter.setSelectedPosition(0);

        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Updates the shared selection, then scrolls both strips to the tapped position so
                // the pinned strip and the strip in the content stay aligned.
                topAdapter.setSelectedPosition(postion);
                // A new RecyclerView.State is passed on each call, so no state is kept between
                // scrolls.
                linearLayoutManager2.smoothScrollToPosition(recyclerView4, new RecyclerView.State(), postion);
                linearLayoutManager.smoothScrollToPosition(recyclerView2, new RecyclerView.State(), postion);

            }
        });

    }

    @SuppressWarnings("deprecation")
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Raw pixels: a 1080-pixel-wide screen gives 940 to the adapters.
        return dm.widthPixels - 140;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and returns through back(""); other keys return false without
        // calling super.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by the view id, so rapid repeated taps on back are
                // dropped and back() runs once.
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back("");
                break;
        }
    }

    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {
        // A color of 0 is fully transparent, so at the very top the header has no background and
        // the pinned strip is hidden.
        if (y <= 0) {
            ll_top.setBackgroundColor(0);
            recyclerView4.setVisibility(View.GONE);
        } else if (y > 300 && y < topHeight2) {
            Drawable topDrawble = this.getResources().getDrawable(R.drawable.tab5top);
            ll_top.setBackground(topDrawble);
            recyclerView4.setVisibility(View.GONE);
        } else if (y >= topHeight2) {
            // The header background is not changed here, so it keeps whatever the middle band last
            // set.
            recyclerView4.setVisibility(View.VISIBLE);
        }
    }
}
