/*
 * Draws the adapter's items as centered text rows around mPos, the scroll offset in pixels at
 * which item k sits at k × row height. Dragging moves mPos directly; on release a tap or fling
 * picks a target row and the OverScroller animates there, while computeScroll follows the
 * animation and, once it ends, snaps to the nearest item and calls the listener only when the
 * selected index changed.
 */
package com.yq008.ERP.ui.timechoice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

/**
 * 滚轮：上下拖动或甩动，停下时对齐到一项并回调 OnItemSelectedListener
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private int mItemHeight;
    protected int mDividerColor = 0xFFD5D5D5;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private String mLabel = "";
    private boolean mCyclic;
    /**
     * mLastY is the previous touch Y for drag deltas, mDownY where the gesture began.
     */
    private float mPos, mLastY, mDownY;
    private int mSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private VelocityTracker mTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mPaint.setTextSize(17 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Keeps the selected index if the new adapter still has it, otherwise moves to the last
        // item, or 0 when empty.
        setCurrentItem(Math.min(mSelected, Math.max(getItemsCount() - 1, 0)));
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mSelected;
    }

    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        // Negative indexes become 0; the jump is not animated and does not reach the listener.
        mSelected = Math.max(0, index);
        mPos = mSelected * itemHeight();
        invalidate();
    }

    protected int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int itemHeight() {
        // Row height comes from the text size: 17 sp at scale 2.0 gives 34 px text and (int) 74.8
        // = 74 px rows.
        if (mItemHeight == 0) mItemHeight = measureItemHeight(0);
        return mItemHeight;
    }

    /** 每项的高度 */
    protected int measureItemHeight(int width) {
        return (int) (mPaint.getTextSize() * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = measureItemHeight(MeasureSpec.getSize(widthMeasureSpec));
        // A new row height rescales mPos so the same item stays centered.
        if (h > 0 && h != mItemHeight) {
            mItemHeight = h;
            mPos = mSelected * h;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    private int indexAt(int k) {
        int n = getItemsCount();
        if (n == 0) return -1;
        // With 10 items, row -1 wraps to item 9 and row 12 to item 2; without cycling, rows
        // outside 0..9 draw nothing.
        if (mCyclic) return ((k % n) + n) % n;
        return k >= 0 && k < n ? k : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float center = getHeight() / 2f;
        int base = (int) Math.floor(mPos / h);
        // Rows from base - 3 to base + 3 are drawn, one beyond the visible five on each side, so
        // edge rows appear while scrolling.
        for (int k = base - VISIBLE_ITEMS / 2 - 1; k <= base + VISIBLE_ITEMS / 2 + 1; k++) {
            int idx = indexAt(k);
            if (idx < 0) continue;
            float cy = center + k * h - mPos;
            // A row is drawn dark when its center is within half a row of the view center, the
            // band between the two divider lines.
            drawItem(canvas, idx, cy, Math.abs(cy - center) < h / 2f);
        }
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, mPaint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, mPaint);
    }

    protected void drawItem(Canvas canvas, int index, float cy, boolean selected) {
        mPaint.setColor(selected ? 0xFF2A2A2A : Color.GRAY);
        canvas.drawText(mAdapter.getItem(index) + mLabel, getWidth() / 2f, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) return true;
        if (mTracker == null) mTracker = VelocityTracker.obtain();
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = mDownY = event.getY();
                // Keeps the parent from taking over the gesture once it starts on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mPos = clamp(mPos + mLastY - event.getY());
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int h = itemHeight();
                if (Math.abs(event.getY() - mDownY) < h / 4f) {
                    // Movement under a quarter row counts as a tap, selecting the row under the
                    // finger; a tap one row below center scrolls down one item.
                    scrollToPos(Math.round((mPos + event.getY() - getHeight() / 2f) / h) * h);
                } else {
                    mTracker.computeCurrentVelocity(1000);
                    int vy = (int) mTracker.getYVelocity();
                    // Cyclic wheels may fling within half the int range, others only between the
                    // first and last rows.
                    int min = mCyclic ? Integer.MIN_VALUE / 2 : 0, max = mCyclic ? Integer.MAX_VALUE / 2 : (getItemsCount() - 1) * h;
                    // The fling only yields an end point: it is rounded to a whole row, stopped at
                    // once and replaced by a 300 ms scroll there.
                    mScroller.fling(0, (int) mPos, 0, -vy, 0, 0, min, max);
                    int end = Math.round((float) mScroller.getFinalY() / h) * h;
                    mScroller.forceFinished(true);
                    scrollToPos(end);
                }
                mTracker.recycle();
                mTracker = null;
                break;
        }
        return true;
    }

    private float clamp(float pos) {
        if (mCyclic) return pos;
        return Math.max(0, Math.min(pos, (getItemsCount() - 1) * itemHeight()));
    }

    private void scrollToPos(float target) {
        target = clamp(target);
        mScroller.startScroll(0, (int) mPos, 0, (int) (target - mPos), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mPos = mScroller.getCurrY();
            invalidate();
            if (!mScroller.isFinished()) return;
        } else if (mTracker != null) {
            return;
        }
        int k = Math.round(mPos / itemHeight());
        int idx = indexAt(k);
        if (idx >= 0 && (idx != mSelected || mPos != k * itemHeight())) {
            // In cyclic mode mPos is brought back to idx rows so it does not keep growing.
            mPos = mCyclic ? idx * itemHeight() : k * itemHeight();
            boolean changed = idx != mSelected;
            mSelected = idx;
            invalidate();
            if (changed && mListener != null) mListener.onItemSelected(idx);
        }
    }
}
