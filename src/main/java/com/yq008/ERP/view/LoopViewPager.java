/*
 * Extends the support ViewPager so that a swipe past the last page lands on the first page, and a
 * swipe before the first page lands on the last. Paging can also be frozen through a shared flag.
 * Both touch hooks return false while AllSanpDate.isScrollable is false, and both record the X of
 * the down event. On the up event, onTouchEvent compares the finger's travel with slop to decide
 * whether to wrap.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.yq008.ERP.ui.AllSanpDate;

/**
 * 首尾相接的 ViewPager：在最后一页继续左滑回到第一页，在第一页右滑到最后一页。
 * AllSanpDate.isScrollable 为 false 时（如上传图片中、未提交必填信息）不能滑动翻页。
 */
public class LoopViewPager extends ViewPager {
    private float downX;
    /**
     * Four times the scaled paging slop, so only a deliberate swipe wraps. With a paging slop of
     * 16 px, the finger must travel more than 64 px.
     */
    private final int slop;

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledPagingTouchSlop() * 4;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!AllSanpDate.isScrollable) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!AllSanpDate.isScrollable) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (action == MotionEvent.ACTION_UP && getAdapter() != null && getAdapter().getCount() > 1) {
            // A negative dx means the finger moved left.
            float dx = ev.getX() - downX;
            int last = getAdapter().getCount() - 1;
            if (dx < -slop && getCurrentItem() == last) {
                // The up event still goes to the pager first so its drag ends cleanly.
                // setCurrentItem with false then jumps without animation.
                super.onTouchEvent(ev);
                setCurrentItem(0, false);
                return true;
            } else if (dx > slop && getCurrentItem() == 0) {
                super.onTouchEvent(ev);
                setCurrentItem(last, false);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
