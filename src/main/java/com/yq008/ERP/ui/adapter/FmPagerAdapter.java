/*
 * Serves pages from the caller's list by reference: getItem returns the fragment at the page index
 * and getCount the list size.
 */
package com.yq008.ERP.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over the given fragments, one page each; later changes to the list show after
 * notifyDataSetChanged.
 */
public class FmPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public FmPagerAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for this only when it holds no fragment for the page yet, so
        // an entry replaced after its page exists is not picked up by that page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
