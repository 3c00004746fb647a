/*
 * Builds a company-choice screen: an auto-advancing horizontal banner above a 15-column grid of
 * categories, channels, terminals, regions and recommended companies, all inside a scroll view
 * whose top bar turns orange once scrolled past half the banner height. onCreate sets the layout
 * and back button, then intview builds both lists in memory, wires their adapters, the snap
 * helper, the page indicator and a single-thread scheduler that posts a one-page scroll every 2000
 * ms. onDestroy shuts that scheduler down. The back key and the back button both end in back(),
 * which finishes the activity.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.RecyclerViewBanner.BannerAdapter;
import com.yq008.ERP.ui.RecyclerViewBanner.BannerIndicator;
import com.yq008.ERP.ui.RecyclerViewBanner.SmoothLinearLayoutManager;
import com.yq008.ERP.ui.adapter.CompanyChoose_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("FieldCanBeLocal")
public class CompanyChoose_ extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView.ScrollViewListener {
    private LinearLayout back;
    private LinearLayout ll_top;
    private FrameLayout ll_banner;
    /**
     * Pixel threshold for the top bar color, set to half the banner height after the first layout
     * pass; the scroll listener is only registered once it is set.
     */
    private int topHeight;
    private RecyclerScrollView myScrollView;
    private RecyclerView recyclerbanner;
    BannerAdapter banneradapter;
    /**
     * Banner data; its size drives the indicator dot count and the modulo that maps a scrolled
     * position back to a dot.
     */
    private final List<Tab1RecyclerViewData> bannercontentList=new ArrayList<>();
    private RecyclerView recyclerView;
    private CompanyChoose_Adapter adapter;
    /**
     * Grid data; the span lookup and the adapter read this same list by adapter position, so entry
     * order decides both layout and content.
     */
    private final List<Tab1RecyclerViewData> contentList =  new ArrayList<>();
    /**
     * Scratch reference reused while filling both lists; the grid gets a fresh instance per entry,
     * but the banner adds one instance three times.
     */
    Tab1RecyclerViewData bigItem1=null;
    int i=0;
    private ScheduledExecutorService executorService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companychoose_);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }
    private void intview() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_banner = (FrameLayout) findViewById(R.id.ll_banner);
        myScrollView = (RecyclerScrollView) findViewById(R.id.myScrollView);
        ViewTreeObserver vto= ll_banner.getViewTreeObserver();
        // The banner has no measured height until layout, so the threshold is computed inside a
        // global layout callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the threshold is computed once instead of on every
                // later layout pass.
                ll_banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Example: a banner 400 px tall gives topHeight 200.
                topHeight = ll_banner.getHeight() / 2;
                myScrollView.setScrollViewListener(CompanyChoose_.this);
            }
        });
       //轮播开始
        recyclerbanner = (RecyclerView)this.findViewById(R.id.recyclerbanner);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.func_url="ssssss";
        // The same object is added three times, giving a size of 3 for the indicator and the
        // modulo.
        bannercontentList.add(bigItem1);
        bannercontentList.add(bigItem1);
        bannercontentList.add(bigItem1);
        banneradapter = new BannerAdapter(CompanyChoose_.this);
        banneradapter.setData(bannercontentList);
        final SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(CompanyChoose_.this,SmoothLinearLayoutManager.HORIZONTAL,false);
        recyclerbanner.setLayoutManager(layoutManager);
        recyclerbanner.setHasFixedSize(true);
        recyclerbanner.setAdapter(banneradapter);
        // Requests a start at position 3*10 = 30; 30 % 3 = 0, so under the scroll listener's
        // modulo it maps to the first banner entry.
        recyclerbanner.scrollToPosition(bannercontentList.size()*10);

        layoutManager.setScrollEnabled(true);

        // Snapping to whole pages makes the first visible position at idle a full page, which the
        // indicator and the auto-advance both rely on.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerbanner);
        final BannerIndicator bannerIndicator =(BannerIndicator) findViewById(R.id.indicator);
        bannerIndicator.setNumber(bannercontentList.size());

        recyclerbanner.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动停止时更新指示器位置
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // Example: first visible position 31 gives 31 % 3 = 1, the second dot. The
                    // banner list must not be empty or this modulo throws ArithmeticException.
                    int i=layoutManager.findFirstVisibleItemPosition()%bannercontentList.size();
                    bannerIndicator.setPosition(i);
                }
            }
        });
        // One thread is enough because each tick only posts work to the view's thread.
        executorService = Executors.newScheduledThreadPool(1);
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Ticks on the executor thread and posts to the main thread, which advances one
                // page from whatever is first visible every 2000 ms after a 2000 ms delay. The
                // executor is shut down in onDestroy.
                recyclerbanner.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with position 30 first visible, it smooth-scrolls to 31.
                        recyclerbanner.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition()+1);
                    }
                });
            }
        },2000,2000,TimeUnit.MILLISECONDS);

        //开始
        recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        // Ten viewType 0 entries at 3 spans each fill two rows of five.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=0;
        bigItem1.intimg=1;
        bigItem1.func_name="西药";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=0;
        bigItem1.intimg=2;
        bigItem1.func_name="中药";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=0;
        bigItem1.intimg=3;
        bigItem1.func_name="保健品";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=0;
        bigItem1.intimg=4;
        bigItem1.func_name="医疗器械";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=0;
        bigItem1.intimg=5;
        bigItem1.func_name="中药材";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=0;
        bigItem1.intimg=6;
        bigItem1.func_name="消毒产品";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=0;
        bigItem1.intimg=7;
        bigItem1.func_name="药妆";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=0;
        bigItem1.intimg=8;
        bigItem1.func_name="原料药";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=0;
        bigItem1.intimg=9;
        bigItem1.func_name="动物用药";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=0;
        bigItem1.intimg=10;
        bigItem1.func_name="更多";
        contentList.add(bigItem1);
        // viewType 1 entries are full-width section headers (15 spans) before each group.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=1;
        bigItem1.func_name="渠道";
        bigItem1.intimg=-1;
        contentList.add(bigItem1);
        // Three viewType 2 entries at 5 spans each fill one row.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=2;
        bigItem1.intimg=1;
        bigItem1.func_name="生产厂家";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=2;
        bigItem1.intimg=2;
        bigItem1.func_name="医药公司";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=2;
        bigItem1.intimg=3;
        bigItem1.func_name="代理商";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=1;
        bigItem1.func_name="终端";
        bigItem1.intimg=0;
        contentList.add(bigItem1);
        // Three viewType 6 entries, also 5 spans each, fill one row.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=6;
        bigItem1.intimg=1;
        bigItem1.func_name="医院";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=6;
        bigItem1.intimg=2;
        bigItem1.func_name="药店";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=6;
        bigItem1.intimg=3;
        bigItem1.func_name="门诊";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=1;
        bigItem1.func_name="地理位置";
        bigItem1.intimg=0;
        contentList.add(bigItem1);
        // Five viewType 4 entries at 3 spans each fill one row.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=4;
        bigItem1.intimg=1;
        bigItem1.func_name="华南地区";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=4;
        bigItem1.intimg=2;
        bigItem1.func_name="华北地区";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=4;
        bigItem1.intimg=3;
        bigItem1.func_name="华中地区";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=4;
        bigItem1.intimg=4;
        bigItem1.func_name="华东地区";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=4;
        bigItem1.intimg=5;
        bigItem1.func_name="西北地区";
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=1;
        bigItem1.func_name="推荐公司";
        bigItem1.intimg=-1;
        contentList.add(bigItem1);
        // Two viewType 5 rows take the full width, with no name or image set.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=5;
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=5;
        contentList.add(bigItem1);

        // 15 columns is divisible by both 3 and 5, so rows of five items and rows of three items
        // both fill exactly.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act,15);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a viewType 2 entry returns 5, three per row; a viewType 1 or 5 entry
                // returns 15, its own row.
                return (contentList.get(position).viewType==0   || contentList.get(position).viewType==4 ? 3 : (contentList.get(position).viewType==2   || contentList.get(position).viewType==6) ? 5:15);
                /**
                 * 总列数为15，每种类型返回所占列数：
                 * 0、4 占3列，2、6 占5列，其余占整行15列
                 */
            }
        });

        //设置布局管理器
        recyclerView.setLayoutManager(gridLayoutManager);
        // Built with the base class's act context and given the same list the span lookup indexes,
        // so any change to contentList changes both.
        adapter = new CompanyChoose_Adapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Both the hardware back key and the back button route here, so finishing happens in one
     * place.
     */
    private void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (executorService != null) {
            // Stops the repeating task so no more scroll posts are queued after the activity is
            // destroyed.
            executorService.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true; every other key returns false without
        // reaching the superclass handler.
        if(keyCode==KeyEvent.KEYCODE_BACK){

            back();//捕捉返回事件

            return true;

        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Repeated taps within ButtonUtils' interval, keyed by this view id, are ignored
                // so finish is not triggered twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //防止按钮快速重复点击方法调用
                    back();
                }
                break;

        }
    }
    @Override
    public void onScrollChanged(RecyclerScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At the top the bar is transparent (color 0). Between 0 and topHeight neither branch
        // runs, so the bar keeps its last color: with topHeight 200, y = 150 leaves it unchanged.
        if(y<=0){
            ll_top.setBackgroundColor(0);
        }else if(y>topHeight){
            ll_top.setBackgroundColor(getResources().getColor(R.color.Orange));
        }
    }

}
