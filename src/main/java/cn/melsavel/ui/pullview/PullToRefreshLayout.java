/*
 * Lets the user drag a refresh header down above one Pullable child and reports refreshes through
 * OnHeaderRefreshListener. dispatchTouchEvent turns finger moves into pullDownY while the child
 * can be pulled down. It moves the state between INIT and RELEASE_TO_REFRESH around headerHeight,
 * and on release it starts REFRESHING and calls hide. onLayout puts the header's bottom edge at
 * pullDownY and the child directly under it. finishRefresh shows the result on the header, sets
 * DONE and posts a delayed HideHandler message. The header is added in the constructor, so the
 * first child declared in XML lands at index 1.
 */
package cn.melsavel.ui.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 切记，该控件只可以有一个可拉动的子view，否则会出现错误
 *
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int DONE = 3;

    public static final int INIT = 0;

    // 下拉刷新需满足的条件
    public static final int RELEASE_TO_REFRESH = 1;

    public static final int REFRESHING = 2;

    /**
     * finishRefresh takes STATE_SUCCEED or STATE_FAIL, and any other value is shown as failure.
     */
    public static final int STATE_FAIL = 5;

    public static final int STATE_SUCCEED = 4;

    private OnHeaderRefreshListener refreshListener;

    ScrollTimer scroller;

    private RefeshHeader header;

    private View targetView;

    /**
     * Set through changeState, which also passes each new value to the header.
     */
    int state = INIT;

    /**
     * Current drag offset in pixels, used by onLayout as the header's bottom edge and the child's
     * top, and clamped to between 0 and the measured height on each move.
     */
    public float pullDownY = 0;

    private float touchStartY;

    private float lastTouchY;

    /**
     * Stays 200 until the first layout replaces it with the measured height of the header's first
     * child. Pulling to this distance or beyond arms a refresh.
     */
    float headerHeight = 200;

    public float MOVE_SPEED = 1F;

    /**
     * 0 for a normal touch. A second pointer going down or up sets -1, so the next move is skipped
     * and resets it to 0, and the jump between fingers is not added to pullDownY.
     */
    private int validTouch;

    private boolean initialized = false;

    boolean holdHeader = false;

    /**
     * Finger travel is divided by this factor; it is recomputed on every move and rises from 2 as
     * pullDownY grows.
     */
    private float dragFactor = 2F;

    public PullToRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private Context mContext;

    /**
     * The header is added before any inflated children, so it sits at index 0.
     */
    private void initView(Context context) {
        mContext = context;
        header = new RefeshHeader(mContext);
        addView(header);
        // handler is set by a field initializer, which runs before this constructor body, so it
        // already exists here.
        scroller = new ScrollTimer(this, handler);
    }

    Handler handler = new ScrollHandler(this);

    /**
     * Equal states are skipped, so repeated moves do not reset the header.
     */
    final void changeState(int to) {
        if (state != to) {
            header.setState(to);
            state = to;
        }
    }

    /**
     * 隐藏头布局
     */
    final void hide() {
        scroller.schedule(1L);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastTouchY restarts at the touch point, so the first move adds only its own
                // distance.
                touchStartY = ev.getY();
                lastTouchY = touchStartY;
                scroller.cancel();
                validTouch = 0;
                break;
            case MotionEvent.ACTION_UP:
                // A release past headerHeight clears holdHeader, which a move during a refresh may
                // have set.
                if (pullDownY > headerHeight) {
                    holdHeader = false;
                }
                // Only a release in RELEASE_TO_REFRESH starts a refresh; in any other state the
                // release only reaches hide.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    // 刷新操作
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                // 隐藏头布局
                hide();
                break;
            case MotionEvent.ACTION_MOVE:
                if (validTouch == 0) {
                    // 如果target layout允许下拉
                    if (((Pullable) targetView).canPullDown()) {
                        pullDownY = pullDownY
                                + (ev.getY() - lastTouchY)
                                / dragFactor;
                        // Moving up subtracts the distance a second time, so the header shrinks
                        // faster than it grows. With dragFactor 2 and a move of -10, pullDownY
                        // falls by 5 and then by 10, 15 in all.
                        if (ev.getY() - lastTouchY < 0) {
                            pullDownY = pullDownY + (ev.getY() - lastTouchY);
                        }
                        if (pullDownY < 0) {
                            pullDownY = 0;
                        }
                        if (pullDownY > getMeasuredHeight()) {
                            pullDownY = getMeasuredHeight();
                        }
                        // A drag during a refresh is recorded in holdHeader.
                        if (state == REFRESHING) {
                            // 正在刷新的时候触摸移动
                            holdHeader = true;
                        }
                    }
                } else {
                    validTouch = 0;
                }
                // lastTouchY is updated even for skipped moves. The factor below is 2 + 3 tan(π/2
                // · pullDownY / height), which is 2 at rest, 5 at half the height (tan π/4 = 1)
                // and grows without bound near the full height, so pulling gets harder the further
                // it goes.
                lastTouchY = ev.getY();
                // 根据下拉距离改变比例
                dragFactor = (float) (2 + 3 * Math.tan(Math.PI / 2 / getMeasuredHeight()
                        * (pullDownY)));

                // onLayout reads pullDownY, so each move re-places the header and the child.
                requestLayout();

                // Dropping to headerHeight or below disarms a refresh, and it also turns DONE back
                // into INIT after a finished refresh.
                if (pullDownY <= headerHeight
                        && (state == RELEASE_TO_REFRESH || state == DONE)) {
                    changeState(INIT);
                }
                if (pullDownY >= headerHeight && state == INIT) {
                    changeState(RELEASE_TO_REFRESH);
                }

                // Past 8 pixels the event becomes ACTION_CANCEL before the child sees it, so a
                // drag does not end as a click or press in the child.
                if (pullDownY > 8) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // 过滤多点触碰
                validTouch = -1;
                break;
        }
        // 事件分发交给父类
        super.dispatchTouchEvent(ev);
        // Every event is reported as handled, whatever the children returned.
        return true;
    }

    /**
     * 结束刷新
     *
     * @param refreshResult 事件
     */
    public void finishRefresh(int refreshResult) {
        // Unknown codes fall through to the failure result, the same as STATE_FAIL.
        switch (refreshResult) {
            case PullToRefreshLayout.STATE_SUCCEED:
                header.setState(STATE_SUCCEED);
                break;
            case PullToRefreshLayout.STATE_FAIL:
            default:
                header.setState(STATE_FAIL);
                break;
        }
        changeState(PullToRefreshLayout.DONE);
        // 刷新结果停留0.8秒
        new HideHandler(this).sendEmptyMessageDelayed(0, 800);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child lookup and headerHeight run only once, on the first layout, when the header
        // has already been measured.
        if (!initialized) {
            targetView = getChildAt(1);
            initialized = true;
            headerHeight = header.getChildAt(0)
                    .getMeasuredHeight();
        }
        // 改变子控件的布局，这里直接用(pullDownY)来改变

        header.layout(0,
                (int) pullDownY - header.getMeasuredHeight(),
                header.getMeasuredWidth(), (int) pullDownY);
        // super.onLayout is not called, so only the header and the child are placed. With
        // pullDownY 120 and a 300-pixel header, the header spans -180 to 120 and the child starts
        // at 120; at rest the header lies wholly above the top edge.
        targetView.layout(0, (int) pullDownY,
                targetView.getMeasuredWidth(), (int) pullDownY
                        + targetView.getMeasuredHeight());
    }


    public void setHeaderBackgroundColor(int color) {
        header.setBackgroundColor(color);
    }


    public void setHeaderIntText(String text) {
        header.setIntText(text);
    }


    public void setHeaderProgressBarDrawable(Drawable drawable) {
        header.setIndeterminateDrawable(drawable);
    }


    public void setHeaderProgressBarSize(int height, int width) {
        header.setProgressBarSize(height, width);
    }


    /**
     * Uses the same value for both height and width.
     */
    public void setHeaderProgressBarSize(int size) {
        setHeaderProgressBarSize(size, size);
    }


    public void setHeaderReadyText(String text) {
        header.setReadyText(text);
    }


    public void setHeaderTextColor(int color) {
        header.setTextColor(color);
    }


    public void setHeaderTextSize(int size) {
        header.setTextSize(size);
    }


    /**
     * The listener is called once per release that arms a refresh, and a null listener means no
     * call is made.
     */
    public void setOnRefreshListener(OnHeaderRefreshListener listener) {
        refreshListener = listener;
    }
}
