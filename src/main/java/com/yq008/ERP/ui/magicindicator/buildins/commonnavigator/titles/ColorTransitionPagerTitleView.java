/*
 * Title whose text colour blends between the selected and normal colours during a swipe, driven by
 * CommonNavigator's onLeave and onEnter calls. Selection itself uses the inherited behaviour.
 */
package com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * 滑动时文字颜色在普通色与选中色之间渐变
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // The leaving title fades from the selected to the normal colour, while the entering title
        // gets the reverse blend, so the two titles cross-fade. At 0.5 both are halfway.
        setTextColor((Integer) mEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        setTextColor((Integer) mEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
