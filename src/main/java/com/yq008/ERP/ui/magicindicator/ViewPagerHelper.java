/*
 * Attaches a listener to the pager that passes every page callback to the indicator unchanged.
 */
package com.yq008.ERP.ui.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * 把 MagicIndicator 绑定到 ViewPager
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Sends the current page at once, because the listener only reports later changes. Without
        // this, the navigator would keep page 0 selected until the first swipe.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
