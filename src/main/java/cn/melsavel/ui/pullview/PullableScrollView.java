/*
 * Reports to a pull-to-refresh container whether the scroll view sits at its top or bottom edge,
 * and declines to intercept gestures that are mostly horizontal. onInterceptTouchEvent sums
 * horizontal and vertical travel for each gesture, and canPullDown reads those sums. Reaching the
 * bottom notifies a ScrollBottomListener once, then posts a delayed message to ScrollHandler2.
 */
package cn.melsavel.ui.pullview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以用于上下拉刷新的 ScrollView
 */
public class PullableScrollView extends ScrollView implements Pullable {

    /**
     * Summed absolute vertical travel since the last ACTION_DOWN; mTotalDx is the horizontal
     * counterpart.
     */
    private float mTotalDy;

    private float mTotalDx;

    private float mLastY;
    private float mLastX;

    private ScrollBottomListener listener;

    private Handler handler = new ScrollHandler2(this);

    /**
     * 限定ScrollView 下拉到底部后是否已经通知了 ScrollBottomListener
     */
    boolean bottomNotified;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Pull-down is allowed only at scroll offset 0, and only when the current gesture has
     * travelled further vertically than horizontally.
     */
    @Override
    public boolean canPullDown() {
        return (getScrollY() == 0) && (mTotalDx < mTotalDy);
    }

    @Override
    public boolean canPullUp() {

        // True once the offset reaches child height minus view height; for example, with a child
        // of 1500 and a view of 800 it is true from scrollY 700. It reads the first child, so a
        // child must be attached.
        return this.getScrollY() >= (this.getChildAt(0).getHeight() - getMeasuredHeight());
    }
    
    /**
     * 拦截左右滑动的Touch 
     *     允许 ScrollView 继续垂直滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTotalDy = 0;
                mTotalDx = 0;
                mLastX = ev.getX();
                mLastY = ev.getY();
                //记录 Down Y 的位置 - 初始化
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                // Absolute deltas are summed, so back-and-forth motion still adds travel on both
                // axes.
                final float dx = Math.abs(x - mLastX);
                final float dy = Math.abs(y - mLastY);
                mTotalDx += dx;
                mTotalDy += dy;
                mLastX = x;
                mLastY = y;
                //以下说明拉动距离偏 X
                if (mTotalDx > mTotalDy) {
                    // Returning false leaves the event to the children and skips ScrollView's own
                    // interception.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bottom is reached when the visible height plus the offset meets the scroll range.
        if (getHeight() + t >= computeVerticalScrollRange()) {
            //滑到底了
            if (!bottomNotified) {
                bottomNotified = true;
                if (listener != null) {
                    listener.onScrollBottom();
                }
                // While bottomNotified stays true, later bottom hits stay silent; message 1 goes
                // to ScrollHandler2 after 100 ms.
                handler.sendEmptyMessageDelayed(1, 100);
            }
        }

    }

    /**
     * 设置 ScrollView 滑动到底部监听器
     * 
     * @param listener 监听器
     */
    public void setScrollBottomListener(ScrollBottomListener listener) {
        this.listener = listener;
    }
}
