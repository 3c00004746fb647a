/*
 * Frame holding one inner title view and passing every selection and scroll callback to it
 * unchanged, so badges can sit over it as further children. Until setInnerPagerTitleView supplies
 * a view, all four callbacks do nothing.
 */
package com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 包住一个标题视图（可在其上加角标），把选中/滑动事件转给它
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView mInnerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        // Passing the current view again changes nothing; another view replaces the old one, and
        // null only removes it. The inner object must also be a View, since it is cast for addView
        // and removeView.
        if (mInnerPagerTitleView == innerPagerTitleView) return;
        if (mInnerPagerTitleView != null) removeView((View) mInnerPagerTitleView);
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView != null)
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onLeave(index, totalCount, leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onEnter(index, totalCount, enterPercent);
    }
}
