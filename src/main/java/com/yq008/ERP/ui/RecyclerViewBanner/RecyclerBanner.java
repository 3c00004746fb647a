/*
 * Wraps a horizontal RecyclerView with a PagerSnapHelper and lays a BannerIndicator over its
 * bottom. setup() reruns whenever the count or callback changes. It installs an adapter whose
 * endless positions map back to banners by modulo. A main-thread Runnable advances one page per
 * INTERVAL while the view is attached, touches pause it, and the scroll listener updates current
 * and the indicator when scrolling settles.
 */
package com.yq008.ERP.ui.RecyclerViewBanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * RecyclerView 做的无限轮播：页面由回调创建和切换内容，自动翻页，底部指示点
 */
public class RecyclerBanner extends FrameLayout {
    public interface RecyclerBannerCallback {
        View createBannerView(ViewGroup parent);

        void switchBanner(int position, View bannerView);
    }

    private static final int INTERVAL = 3000;
    private final RecyclerView recyclerView;
    private final SmoothLinearLayoutManager layoutManager;
    private final BannerIndicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerBannerCallback callback;
    /**
     * current is the adapter position last settled on, not the banner index; the index is current
     * % bannerCount.
     */
    private int bannerCount, current;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // The task always reposts itself; only removeCallbacks in setPlaying stops it.
            if (bannerCount > 1) recyclerView.smoothScrollToPosition(current + 1);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public RecyclerBanner(Context context) {
        this(context, null);
    }

    public RecyclerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new SmoothLinearLayoutManager(context, SmoothLinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new BannerIndicator(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        indicator.setPadding(0, pad, 0, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only a fully visible item counts, so a settle that leaves two pages partly
                    // shown keeps the previous current.
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (first != RecyclerView.NO_POSITION) current = first;
                    if (bannerCount > 0) indicator.setPosition(current % bannerCount);
                }
            }
        });
    }

    public void isShowIndicator(boolean show) {
        indicator.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBannerCount(int count) {
        bannerCount = count;
        indicator.setNumber(count);
        setup();
    }

    public void setRecyclerBannerCallback(RecyclerBannerCallback callback) {
        this.callback = callback;
        setup();
    }

    /** 当前显示的是第几张（0 起） */
    public int getCurrentPosition() {
        return bannerCount == 0 ? 0 : current % bannerCount;
    }

    private void setup() {
        // Both setters call setup, so they may come in either order; the later call builds the
        // working adapter.
        if (callback == null) return;
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = callback.createBannerView(parent);
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                // The page width is forced to match the RecyclerView, while the height comes from
                // the callback's own params, or fills the view when none were set.
                v.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, lp == null ? LayoutParams.MATCH_PARENT : lp.height));
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Never reached with bannerCount 0, because the count is then 0, so the modulo
                // cannot divide by zero.
                callback.switchBanner(position % bannerCount, holder.itemView);
            }

            @Override
            public int getItemCount() {
                // With two or more banners the list reports Integer.MAX_VALUE items, so auto-play
                // can keep moving forward.
                return bannerCount < 2 ? bannerCount : Integer.MAX_VALUE;
            }
        });
        // Starting at bannerCount * 1000 leaves room to swipe backwards, and a multiple of the
        // count maps to banner 0 to match the indicator; for example, 3 banners start at position
        // 3000.
        current = bannerCount < 2 ? 0 : bannerCount * 1000;
        layoutManager.setScrollEnabled(bannerCount > 1);
        recyclerView.scrollToPosition(current);
        indicator.setPosition(0);
        setPlaying(true);
    }

    private void setPlaying(boolean play) {
        handler.removeCallbacks(playTask);
        // Removing first leaves at most one pending task. Posting needs a window token, so a
        // detached view waits for onAttachedToWindow.
        if (play && bannerCount > 1 && getWindowToken() != null) handler.postDelayed(playTask, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down stops auto-play, and a release or cancel restarts it after a full
        // INTERVAL; the event still reaches the children.
        if (action == MotionEvent.ACTION_DOWN) setPlaying(false);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) setPlaying(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        setPlaying(false);
        super.onDetachedFromWindow();
    }
}
