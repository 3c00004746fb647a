/*
 * Gives a view pager the pages at each position from the list it was built with. clearFragment
 * strips those same pages from the fragment manager that was passed in.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yq008.ERP.ab.AbFragment;

import java.util.ArrayList;

/**
 * Pager of AbFragment pages kept alive in the fragment manager. Screens that rebuild their pages
 * call clearFragment on the old adapter first, so the new pages are not replaced by the old ones
 * the manager still holds under the same tags.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private final FragmentManager fm;
    /**
     * Held by reference, as passed in; getCount and getItem always read the caller's current list.
     */
    private final ArrayList<AbFragment> fragments;

    public FragmentPagerAdapter(FragmentManager fm, ArrayList<AbFragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** Removes this adapter's pages from the fragment manager. */
    public void clearFragment() {
        // Returns at once when the fragment manager is already destroyed.
        if (fm.isDestroyed()) return;
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            ft.remove(f);
        }
        ft.commitAllowingStateLoss();
        // Runs the removal immediately rather than on a later pass, so pages created right after
        // this call find the manager already cleared.
        fm.executePendingTransactions();
    }
}
