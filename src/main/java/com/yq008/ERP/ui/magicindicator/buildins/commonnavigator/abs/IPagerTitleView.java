/*
 * On selection, every title gets onSelected or onDeselected. During a swipe, the current title
 * gets onLeave and the next title gets onEnter, both with the same offset.
 */
package com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs;

/**
 * 标题视图（须是 View）
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** 离开 index，percent 由 0 到 1 */
    void onLeave(int index, int totalCount, float leavePercent);

    /** 进入 index，percent 由 0 到 1 */
    void onEnter(int index, int totalCount, float enterPercent);
}
