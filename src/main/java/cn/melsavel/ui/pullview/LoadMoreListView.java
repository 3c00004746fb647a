/*
 * Gives a plain ListView the same load-more footer as the expandable variant. Scroll changes and
 * finger lifts call checkAutoLoad. When checkFooterVisible finds the last adapter position on
 * screen while the list cannot be pulled down, and no finger is down and auto loading is on, load
 * switches the footer to STATE_LOADING and calls the listener. Unlike the expandable list, load is
 * public and checks for a listener, a running load and remaining data itself. The caller ends a
 * load with finishLoading or setHasMoreData.
 */
package cn.melsavel.ui.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class LoadMoreListView extends ListView implements Pullable {

    private LoadMoreFooter footer;

    /**
     * Cached from getAdapter on the first check, and that first call returns false without looking
     * at positions.
     */
    ListAdapter adapter;

    private OnFooterLoadListener loadListener;

    /**
     * Matches the ready state the footer sets for itself at construction.
     */
    private int state = LoadMoreFooter.STATE_READY;

    private boolean touchIdle = true;

    private boolean autoLoadEnabled = true;

    private boolean hasMoreData = true;

    private boolean isCanPullDown = true; //是否允许下拉，默认允许

    /**
     * Stays -1 until checkFooterVisible has counted the cached adapter.
     */
    private int lastIndex = -1;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // createFooter
        footer = new LoadMoreFooter(context);
        footer.setOnClickListener(new ListFooterClickListener(this));
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        // Not selectable, so list selection skips the footer row.
        this.addFooterView(footer, null, false);
    }

    /**
     * Only the touch and auto-load flags are checked here; load checks the listener, a running
     * load and hasMoreData.
     */
    private void checkAutoLoad() {
        if (checkFooterVisible()) {
            if (touchIdle && autoLoadEnabled) {
                load();
            }
        }
    }

    /**
     * With 15 positions, lastIndex is 14. When position 14 is the last visible and the first row
     * is scrolled off, canPullDown is false, so the footer is made visible and true is returned.
     * With every row on screen and the first at its top, this returns false.
     */
    private boolean checkFooterVisible() {
        if (adapter == null) {
            adapter = this.getAdapter();
        } else {
            lastIndex = adapter.getCount() - 1;
            // A single counted position (lastIndex 0) never counts as the end.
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
     * True only if pulling is allowed and either no rows have been counted yet (lastIndex 0 or
     * -1), or the first row is shown with its top not above the list's top. A missing first child
     * gives false.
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
     * Public here, so outside code can set any footer state; equal states are skipped.
     */
    public void changeState(int state) {
        if (this.state != state) {
            this.state = state;
            footer.setState(state);
        }
    }

    public void finishLoading() {
        changeState(LoadMoreFooter.STATE_READY);
    }

    /**
     * Each guard fails quietly: with no listener, a running load or no more data, the state stays
     * as it is.
     */
    public void load() {
        if (loadListener != null) {
            if (state != LoadMoreFooter.STATE_LOADING) {
                if (hasMoreData) {
                    changeState(LoadMoreFooter.STATE_LOADING);
                    loadListener.onLoadMore();
                }
            }
        }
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
                // The index difference picks the child of the last visible row, which is the
                // footer when the list end is shown. Pressing anywhere else shows STATE_PRESS.
                if (getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != footer) {
                    if (hasMoreData && state != LoadMoreFooter.STATE_LOADING) {
                        changeState(LoadMoreFooter.STATE_PRESS);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // touchIdle goes back to true before the check, so a load held back during the
                // drag can start now.
                touchIdle = true;
                checkAutoLoad();
                break;
            default:
                break;
        }
        // Events still reach ListView for scrolling and item clicks.
        return super.onTouchEvent(ev);
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    /**
     * With this false, canPullDown is false, so the end check can load even when the list rests at
     * its top.
     */
    public void setCanPullDown(boolean isCanPullDown) {
        this.isCanPullDown = isCanPullDown;
    }

    public boolean isCanPullDown() {
        return  isCanPullDown;
    }

    /**
     * 设置加载完成是否还有更多数据
     *
     * @param hasMore
     */
    public void setHasMoreData(boolean hasMore) {
        // False puts the footer in STATE_NO, and load checks hasMoreData before calling the
        // listener.
        hasMoreData = hasMore;
        if (!hasMoreData) {
            changeState(LoadMoreFooter.STATE_NO);
        } else {
            changeState(LoadMoreFooter.STATE_READY);
        }
    }

    /**
     * This only changes the display; the listener is not called, but load refuses to start another
     * load while this state holds.
     */
    public void setLoading() {
        changeState(LoadMoreFooter.STATE_LOADING);
    }

    /**
     * The footer is re-added only when the list has no footer views; passing false removes it.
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

    public void enableAutoLoad(boolean enable) {
        this.autoLoadEnabled = enable;
    }

    public void setOnLoadListener(OnFooterLoadListener listener) {
        this.loadListener = listener;
    }


    public void setFooterBackgroundColor(int color) {
        footer.setBackgroundColor(color);
    }


    public void setFooterHeight(int height) {
        footer.setFooterHeight(height);
    }


    public void setFooterTextColor(int color) {
        footer.setTextColor(color);
    }


    public void setFooterTextSize(int textSize) {
        footer.setTextSize(textSize);
    }


    public void setFooterProgressBarSize(int size) {
        footer.setProgressBarSize(size);
    }


    public void setFooterProgressBarSize(int height, int width) {
        footer.setProgressBarSize(height, width);
    }


    public void setFooterProgressDrawable(Drawable drawable) {
        footer.setIndeterminateDrawable(drawable);
    }
}
