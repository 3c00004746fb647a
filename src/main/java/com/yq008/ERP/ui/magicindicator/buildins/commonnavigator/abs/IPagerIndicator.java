/*
 * After each navigator layout, receives the titles' bounds in the title row's coordinates as a
 * list that is later refilled in place, plus the page callbacks.
 */
package com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * 指示器（须是 View），按各标题的位置绘制
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<Rect> titlePositions);
}
