/*
 * Shows a looping carousel in a RecyclerView with page snapping and a row of indicator dots at the
 * bottom. The setters only store settings, and start reads them. It builds the layout manager and
 * the adapter, starts at a position deep inside a near-endless count, draws the dots and arms the
 * autoplay timer. So start must follow setup, and it runs again after new data. A scroll listener
 * keeps current in step with the settled page. The timer advances one page at a time, and it stops
 * on touch, pauseAutoPlay or releaseBanner.
 */
package com.yq008.ERP.ui.bannerviewmodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页由 setBannerLayout 的布局生成，交给 BannerAdapterCallBack 填充；
 * 可横向（0）或纵向（1）翻页，自动播放，底部指示器
 */
public class BannerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Never null after setListData, which turns null into an empty list.
     */
    private List list = new ArrayList();
    private BannerAdapterCallBack callBack;
    /**
     * delayTime is in milliseconds; indicatorW and indicatorH are the dot size in pixels.
     */
    private int bannerLayout, orientation, delayTime = 3000, indicatorDrawableId, indicatorMargin, indicatorW = 20, indicatorH = 20;
    /**
     * current is the adapter position of the settled page, not the data index; the data index is
     * current modulo the list size.
     */
    private int indicatorGravity = 6, current;
    private float speed = 25f;
    private boolean isAutoPlay, started, paused;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Scrolls one position past the settled page; current is updated later by the scroll
            // listener once scrolling stops. The task posts itself again, so it keeps running
            // until its callbacks are removed.
            if (list.size() > 1) recyclerView.smoothScrollToPosition(current + 1);
            handler.postDelayed(this, delayTime);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // Snapping makes every fling or smooth scroll settle on exactly one page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only a settled list is read, so current never points at a page caught
                // mid-scroll.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // When no page is fully visible, the old current is kept.
                if (first != RecyclerView.NO_POSITION) current = first;
                selectIndicator();
            }
        });
    }

    public void setBannerLayout(int layoutId) {
        bannerLayout = layoutId;
    }

    /** 0 横向翻页，1 纵向翻页 */
    public void setlayoutManager(int type) {
        // Any value other than 1 gives horizontal paging.
        orientation = type == 1 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
    }

    public void setCallBack(BannerAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    public void setListData(List list, String type) {
        this.list = list == null ? new ArrayList() : list;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    /** 翻页速度：每英寸滑动的毫秒数 */
    public void setSpeend(float speed) {
        this.speed = speed;
    }

    public void setIndicatorDrawableId(int drawableId) {
        indicatorDrawableId = drawableId;
    }

    public void setIndicatorMargin(int margin) {
        indicatorMargin = margin;
    }

    public void setIndicatorWH(int w, int h) {
        indicatorW = w;
        indicatorH = h;
    }

    /** 5 左下，6 底部居中，7 右下 */
    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
    }

    /**
     * size is fixed here, so later changes to the list do not change whether paging is allowed
     * until start runs again.
     */
    public void start() {
        final int size = list.size();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(rv.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics dm) {
                        // Milliseconds per inch divided by pixels per inch gives milliseconds per
                        // pixel: the default 25 at 480 dpi is about 0.052 ms per pixel, so a
                        // larger speed value scrolls more slowly.
                        return speed / dm.densityDpi;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }

            @Override
            public boolean canScrollHorizontally() {
                // A banner of zero or one item cannot be dragged.
                return size > 1 && super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return size > 1 && super.canScrollVertically();
            }
        });
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A layout id of 0 falls back to item_banner_2.
                View v = LayoutInflater.from(parent.getContext()).inflate(bannerLayout != 0 ? bannerLayout : com.yq008.ERP.R.layout.item_banner_2, parent, false);
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // Horizontal pages fill the width. Vertical pages take the list's height once it
                // is measured, so each one fills the banner; before that the layout's height is
                // kept.
                if (orientation == LinearLayoutManager.HORIZONTAL) lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                else lp.height = recyclerView.getHeight() > 0 ? recyclerView.getHeight() : lp.height;
                // Maps the looping position back to data: with 4 items, position 4003 binds index
                // 3.
                int index = position % list.size();
                if (callBack != null) callBack.onCallBack(holder.itemView, list.get(index), index);
            }

            @Override
            public int getItemCount() {
                // Two or more items get a near-endless count, so paging seems to loop in both
                // directions.
                return list.size() < 2 ? list.size() : Integer.MAX_VALUE;
            }
        });
        // Starting far from 0 leaves room to scroll backwards; with 4 items current is 4000, and
        // 4000 % 4 = 0, so the first item shows first.
        current = size < 2 ? 0 : size * 1000;
        recyclerView.scrollToPosition(current);
        buildIndicator();
        started = true;
        paused = false;
        play();
    }

    /**
     * Rebuilds the dots from scratch each start, one per item.
     */
    private void buildIndicator() {
        indicator.removeAllViews();
        // Gravity 5 maps to left, 7 to right, and any other value to center.
        int g = indicatorGravity == 5 ? Gravity.LEFT : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | g;
        indicator.setPadding(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        // No dots for fewer than two items or for a zero or negative size; gravity and padding are
        // set anyway.
        if (list.size() < 2 || indicatorW <= 0 || indicatorH <= 0) return;
        for (int i = 0; i < list.size(); i++) {
            ImageView dot = new ImageView(getContext());
            if (indicatorDrawableId != 0) dot.setImageResource(indicatorDrawableId);
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorW, indicatorH);
            // The margin goes only between dots, so the row has no gap at its start.
            lp.leftMargin = i == 0 ? 0 : indicatorMargin;
            indicator.addView(dot, lp);
        }
        selectIndicator();
    }

    private void selectIndicator() {
        int n = indicator.getChildCount();
        // With 4 dots and current 4002, dot 2 is selected; with no dots the loop does not run, so
        // there is no modulo by zero.
        for (int i = 0; i < n; i++) indicator.getChildAt(i).setSelected(i == current % n);
    }

    private void play() {
        // Clears any pending task first, so repeated calls never stack timers.
        handler.removeCallbacks(playTask);
        // Autoplay needs start to have run, autoplay on, no pause and at least two items.
        if (started && isAutoPlay && !paused && list.size() > 1) handler.postDelayed(playTask, delayTime);
    }

    public void pauseAutoPlay() {
        paused = true;
        // Only removes the timer; the next play call restarts it once paused is cleared.
        handler.removeCallbacks(playTask);
    }

    public void continueAutoPlay() {
        paused = false;
        play();
    }

    /** 停止轮播，释放定时任务 */
    public void releaseBanner() {
        started = false;
        // Clears every pending callback; with started false, later play calls post nothing until
        // start runs again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The timer is stopped while a finger is down, so autoplay does not fight a drag. Lifting
        // or cancelling re-arms it through play, which still respects a pause.
        if (action == MotionEvent.ACTION_DOWN) handler.removeCallbacks(playTask);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) play();
        return super.dispatchTouchEvent(ev);
    }
}
