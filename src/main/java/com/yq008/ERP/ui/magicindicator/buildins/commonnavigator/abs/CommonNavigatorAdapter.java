/*
 * Supplies the navigator's content. Each time it rebuilds, CommonNavigator calls getCount, then
 * getTitleView for each index, then getIndicator, and it casts what these return to View.
 */
package com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * CommonNavigator 的适配器：标题数、每个标题视图、指示器
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
