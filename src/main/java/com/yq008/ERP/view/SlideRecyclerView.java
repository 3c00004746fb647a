/*
 * Lets each row slide left to reveal its last child as a menu. On down, onInterceptTouchEvent
 * closes any other open row and records the touched row and its menu width. A mostly horizontal
 * move past the touch slop sets sliding. After that, onTouchEvent scrolls the row's content,
 * clamped to 0..menuWidth. On up or cancel the row snaps open or shut, and sliding resets.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 列表项可左滑出菜单的 RecyclerView：项布局的最后一个子 View 是菜单（如删除按钮），
 * 横向拖动把整项左移最多菜单的宽度，松手时过半打开，否则收回；closeMenu() 收起打开的菜单。
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * The row touched by the latest down event. It is kept after the gesture so that closeMenu and
     * the next down can reset it.
     */
    private View item;
    /**
     * Zero when the row has fewer than two children, which disables sliding for that row.
     */
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean sliding;
    private final int slop;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastX is the reference point for each step of the drag.
                downX = lastX = x;
                downY = y;
                View v = findChildViewUnder(x, y);
                // Touching a different row, or empty space, closes the row that was left open.
                if (item != null && item != v) {
                    closeMenu();
                }
                item = v;
                menuWidth = 0;
                if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 1) {
                    ViewGroup g = (ViewGroup) v;
                    menuWidth = g.getChildAt(g.getChildCount() - 1).getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSlide(e)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /** A mostly horizontal move past the touch slop on an item with a menu starts sliding it. */
    private boolean startSlide(MotionEvent e) {
        float dx = Math.abs(e.getX() - downX);
        // The sideways distance must exceed both the slop and the vertical distance. With an 8 px
        // slop, a move of 20 px sideways and 5 px down starts sliding.
        if (item != null && menuWidth > 0 && dx > slop && dx > Math.abs(e.getY() - downY)) {
            sliding = true;
            lastX = e.getX();
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A MOVE arriving here can also start a slide. Every other event goes to normal list
        // scrolling.
        if (!sliding && !(e.getActionMasked() == MotionEvent.ACTION_MOVE && startSlide(e))) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX, and the result stays within 0..menuWidth.
                // With scrollX 30, lastX 200 and x 180, the new offset is 50.
                int nx = (int) Math.max(0, Math.min(menuWidth, item.getScrollX() + lastX - e.getX()));
                item.scrollTo(nx, 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open when more than half the menu shows. With a 160 px menu, 81 px opens
                // it fully and 80 px closes it.
                item.scrollTo(item.getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                sliding = false;
                break;
        }
        return true;
    }

    public void closeMenu() {
        // Only the last touched row is tracked, so this closes at most that one row.
        if (item != null && item.getScrollX() != 0) {
            item.scrollTo(0, 0);
        }
    }
}
