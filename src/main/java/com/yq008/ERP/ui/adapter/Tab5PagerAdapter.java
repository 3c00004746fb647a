/*
 * Pages the Tab5 fragments using the superclass's fragment handling, with nothing added here.
 */
package com.yq008.ERP.ui.adapter;

import android.support.v4.app.FragmentManager;

/**
 * Pager of the Tab5 fragment pages; setFragments and clearFragment as in ViewPagerAdapter.
 */
public class Tab5PagerAdapter extends ViewPagerAdapter {
    public Tab5PagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
