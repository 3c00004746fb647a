/*
 * Adds a load-more footer row to an expandable list and tells an OnFooterLoadListener when the
 * user reaches the end. Scroll changes and the lift of a finger both call checkAutoLoad. That
 * method asks checkFooterVisible whether the last adapter position is on screen while the list
 * cannot be pulled down. If so, and no load is running, load moves the footer to STATE_LOADING and
 * calls onLoadMore. The caller ends a load with finishLoading or setHasMoreData, and canPullDown
 * is the hook a PullToRefreshLayout checks before it drags its header.
 */
package cn.melsavel.ui.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

public class LoadMoreExpandableListView extends ExpandableListView implements Pullable {

    private LoadMoreFooter footer;

    /**
     * Filled lazily by checkFooterVisible from getAdapter, and the first check only caches it. A
     * reached end is therefore first noticed on the call after that.
     */
    ListAdapter adapter;

    OnFooterLoadListener loadListener;

    /**
     * Starts at 1, STATE_READY, which is the state the footer gives itself, so the equality check
     * in changeState keeps this field and the footer in step.
     */
    int state = 1;

    /**
     * False between ACTION_DOWN and ACTION_UP, so scrolling under a finger never starts a load;
     * the load waits for the lift.
     */
    private boolean touchIdle = true;

    private boolean autoLoadEnabled = true;

    boolean hasMoreData = true;

    public boolean isCanPullDown = true;//是否允许下拉，默认允许

    /**
     * The last adapter position counted by checkFooterVisible, and -1 until the adapter has been
     * cached and counted; canPullDown treats both -1 and 0 as lists not yet measured.
     */
    private int lastIndex = -1;

    public LoadMoreExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreExpandableListView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // createFooter
        footer = new LoadMoreFooter(context);
        footer.setOnClickListener(new ExpandableFooterClickListener(this));
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        // Added as not selectable, so the footer row is skipped by list selection.
        this.addFooterView(footer, null, false);
    }

    /**
     * All five conditions must hold: a listener to call, no load in flight, no finger down, auto
     * loading on and more data expected.
     */
    private void checkAutoLoad() {
        if (checkFooterVisible()) {
            if (loadListener != null && state != LoadMoreFooter.STATE_LOADING
                    && touchIdle && autoLoadEnabled && hasMoreData) {
                load();
            }
        }
    }

    /**
     * Returns true only when the last adapter position is the last visible one and canPullDown is
     * false. With 20 positions, lastIndex is 19; if position 19 is the last shown and the first
     * row is partly scrolled away, the footer is made visible and true comes back. If all 20 rows
     * fit with the first row at its top, canPullDown is true, so a short list never auto loads.
     */
    private boolean checkFooterVisible() {
        if (adapter == null) {
            adapter = this.getAdapter();
        } else {
            lastIndex = adapter.getCount() - 1;
            // A count of one gives lastIndex 0, which never counts as reaching the end.
            if (lastIndex != 0) {
                if (this.getLastVisiblePosition() == lastIndex) {
                    if (canPullDown()) {
                        return false;
                    }
                    footer.setVisibility(VISIBLE);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Equal states are skipped, so repeated calls do not reset the footer.
     */
    private void changeState(int state) {
        if (this.state != state) {
            this.state = state;
            footer.setState(state);
        }
    }

    /**
     * Callers must ensure loadListener is non-null; checkAutoLoad and the footer's click listener
     * check it.
     */
    final void load() {
        changeState(LoadMoreFooter.STATE_LOADING);
        loadListener.onLoadMore();
    }

    /**
     * True when pulling is allowed and either lastIndex is still 0 or -1, or the first row is
     * shown with its top at or below the list's top. A first row whose top is -5 is partly
     * scrolled away, which gives false, and so does a missing first child.
     */
    @Override
    public boolean canPullDown() {
        if (isCanPullDown) {
            if (lastIndex != 0 && lastIndex != -1) {
                if (getFirstVisiblePosition() == 0) {
                    if (getChildAt(0) == null || getChildAt(0).getTop() < 0) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }

    /**
     * Puts the footer back to STATE_READY and leaves hasMoreData as it is.
     */
    public void finishLoading() {
        changeState(LoadMoreFooter.STATE_READY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkAutoLoad();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchIdle = false;
                // getChildAt takes an index among the visible children, not an adapter position,
                // so the last visible position is converted to that index first.
                if (getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != footer) {
                    // The press state is shown only when the footer is not the last shown child,
                    // more data is expected and no load is running.
                    if (hasMoreData && state != LoadMoreFooter.STATE_LOADING) {
                        changeState(LoadMoreFooter.STATE_PRESS);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger re-runs the end check, so a load held back while touchIdle
                // was false can start without waiting for another scroll.
                touchIdle = true;
                checkAutoLoad();
                break;
        }
        // The event is always passed on, so the list's own scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }


    public boolean isCanPullDown() {
        return isCanPullDown;
    }

    /**
     * With this false, canPullDown returns false, so checkFooterVisible can report the end even
     * when the list rests at its top.
     */
    public void setCanPullDown(boolean isCanPullDown) {
        this.isCanPullDown = isCanPullDown;
    }

    /**
     * 设置加载完成是否还有更多数据
     *
     * @param hasMore
     */
    public void setHasMoreData(boolean hasMore) {
        // Stored first because checkAutoLoad and onTouchEvent read it. False shows STATE_NO and
        // stops automatic loads.
        hasMoreData = hasMore;
        if (!hasMoreData) {
            changeState(LoadMoreFooter.STATE_NO);
        } else {
            changeState(LoadMoreFooter.STATE_READY);
        }
    }

    /**
     * Shows the loading state without calling the listener, and automatic loads are refused while
     * it holds.
     */
    public void setLoading() {
        changeState(LoadMoreFooter.STATE_LOADING);
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    /**
     * The footer is re-added only when the list has no footer views at all; passing false removes
     * it.
     */
    public void setLoadmoreVisible(boolean visible) {
        if (visible) {
            if (getFooterViewsCount() == 0) {
                addFooterView(footer, null, false);
            }
        } else {
            removeFooterView(footer);
        }
    }

    /**
     * This flag only affects loads started by scrolling or lifting a finger.
     */
    public void enableAutoLoad(boolean enable) {
        this.autoLoadEnabled = enable;
    }

    public void setOnLoadListener(OnFooterLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    public void setFooterBackgroundColor(int color) {
        footer.setBackgroundColor(color);
    }

    /**
     * 设置高度
     *
     * @param height
     */
    public void setFooterHeight(int height) {
        footer.setFooterHeight(height);
    }

    /**
     * 设置字体颜色
     *
     * @param color
     */
    public void setFooterTextColor(int color) {
        footer.setTextColor(color);
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setFooterTextSize(int textSize) {
        footer.setTextSize(textSize);
    }

    /**
     * 设置进度条尺寸
     *
     * @param size
     */
    public void setFooterProgressBarSize(int size) {
        footer.setProgressBarSize(size);
    }

    /**
     * 设置进度条尺寸
     *
     * @param height
     * @param width
     */
    public void setFooterProgressBarSize(int height, int width) {
        footer.setProgressBarSize(height, width);
    }

    /**
     * 设置进度条的Drawable
     *
     * @param drawable
     */
    public void setFooterProgressDrawable(Drawable drawable) {
        footer.setIndeterminateDrawable(drawable);
    }
}
