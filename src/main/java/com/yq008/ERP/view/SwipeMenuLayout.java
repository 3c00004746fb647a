/*
 * Lays out one content child at full width with menu children beside it, off screen. The menu is
 * revealed by scrolling the whole group sideways; the children themselves never move. onMeasure
 * sums the menu widths into menuWidth, which bounds every scroll. onInterceptTouchEvent decides
 * when a gesture becomes a swipe, and onTouchEvent turns finger movement into scroll and settles
 * the row open or closed on release. The static sOpened is shared by every row, so open and
 * quickClose keep at most one row recorded as open.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子 View 是内容，其余子 View 是菜单（排在内容右侧，setLeftSwipe(false) 时排在左侧）。
 * 横向拖动露出菜单，松手过半打开否则收回。iOS 式（setIos(true)）：同一时间只开一个，
 * 有菜单打开时按别处先把它收起。quickClose() 立即收起。
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Row currently scrolled open, or null. It is cleared by quickClose and on detach, so a
     * detached row is never kept here.
     */
    private static SwipeMenuLayout sOpened;
    private boolean isIos = true;
    private boolean isLeftSwipe = true;
    private boolean isSwipeEnable = true;
    private int menuWidth;
    private float downX, lastX;
    private boolean dragging;
    /**
     * Platform touch slop in pixels: a finger movement up to this distance is still a tap, not a
     * swipe.
     */
    private final int slop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIos(boolean ios) {
        isIos = ios;
    }

    public void setLeftSwipe(boolean leftSwipe) {
        isLeftSwipe = leftSwipe;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        // Reset on each pass because it is accumulated below; with only a content child it stays
        // 0, which turns swiping off.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (i == 0) {
                measureChild(c, widthMeasureSpec, heightMeasureSpec);
                width = c.getMeasuredWidth();
                height = c.getMeasuredHeight();
            } else {
                // Each menu child takes its width from its own layout params, with no limit from
                // the parent. Its height is forced to the content's measured height, so every menu
                // item is as tall as the row.
                c.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, c.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += c.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (i == 0) {
                c.layout(0, 0, getMeasuredWidth(), c.getMeasuredHeight());
                left = getMeasuredWidth();
            } else if (isLeftSwipe) {
                c.layout(left, 0, left + c.getMeasuredWidth(), c.getMeasuredHeight());
                left += c.getMeasuredWidth();
            } else {
                // For right-side swiping the menus stack leftward from x 0, at negative positions,
                // and a negative scroll brings them into view.
                c.layout(right - c.getMeasuredWidth(), 0, right, c.getMeasuredHeight());
                right -= c.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // Touching any other row while one is open closes that row and claims the whole
                // gesture, so this touch never reaches the children.
                if (isIos && sOpened != null && sOpened != this) {
                    sOpened.quickClose();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSwipeEnable && menuWidth > 0 && Math.abs(ev.getX() - downX) > slop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes it instead of clicking it.
                if (getScrollX() != 0 && !dragging && onContent(ev)) {
                    quickClose();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the gesture when a swipe is possible, or when the row is open so that a
                // later tap can close it.
                return (isSwipeEnable && menuWidth > 0) || getScrollX() != 0;
            case MotionEvent.ACTION_MOVE:
                if (!isSwipeEnable || menuWidth == 0) break;
                if (Math.abs(ev.getX() - downX) > slop) {
                    dragging = true;
                }
                // Scroll moves opposite to the finger. Example: menuWidth 200, scrollX 0, lastX
                // 300 and a finger at 250 give 50, inside 0..200, so 50 px of a right-side menu
                // shows.
                int x = (int) (getScrollX() + lastX - ev.getX());
                x = isLeftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.max(-menuWidth, Math.min(0, x));
                scrollTo(x, 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens only after a real drag past half the menu: with menuWidth 200, a scroll of
                // 101 opens and 100 closes. A release without dragging always closes.
                if (dragging && Math.abs(getScrollX()) > menuWidth / 2) {
                    open();
                } else {
                    quickClose();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean onContent(MotionEvent ev) {
        // Tests whether the touch lies on the visible part of the content. Left swiping with width
        // 1000 and scroll 200 leaves content at x below 800; right swiping with scroll -200 leaves
        // it at x above 200.
        return isLeftSwipe ? ev.getX() < getWidth() - getScrollX() : ev.getX() > -getScrollX();
    }

    private void open() {
        // Closes whichever other row was open, so only one row stays open even when iOS mode is
        // off.
        if (sOpened != null && sOpened != this) {
            sOpened.quickClose();
        }
        sOpened = this;
        scrollTo(isLeftSwipe ? menuWidth : -menuWidth, 0);
    }

    public void quickClose() {
        if (sOpened == this) {
            sOpened = null;
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sOpened == this) {
            sOpened = null;
        }
        super.onDetachedFromWindow();
    }
}
