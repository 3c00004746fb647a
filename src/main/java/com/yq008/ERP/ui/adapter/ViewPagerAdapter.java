/*
 * Feeds a ViewPager from a list of AbFragment pages with an optional list of tab titles.
 * msetFragments removes every current fragment from the FragmentManager in one transaction, runs
 * it at once, then swaps in the new list and notifies the pager. saveState returns null, so no
 * page state is handed back for restoring, and NullPointerExceptions thrown in finishUpdate are
 * swallowed.
 */
package com.yq008.ERP.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.yq008.ERP.ab.AbFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * setFragments must be called before the pager asks for getCount or getItem, or both throw on
     * null.
     */
    private ArrayList<AbFragment> fragments;
    private FragmentManager fm;
    private List<String> mStringTitle;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }


    public void setFragments(ArrayList<AbFragment> fragments) {
        this.fragments = fragments;
    }

    public void setListString(List<String> StringTitle) {
        this.mStringTitle = StringTitle;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 设置新片段对象，有效的刷新ViewPager组件显示的所有片段
     *
     * @param fragments
     */
    public void msetFragments(ArrayList<AbFragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            // If the manager is already destroyed the method returns before committing, so the
            // list is kept and the pager is not notified.
            if (fm.isDestroyed()) return;
            ft.commit();
            // Runs the removal right away, so the old fragments are gone before
            // notifyDataSetChanged makes the pager ask for items again.
            fm.executePendingTransactions();
        }

        // A null argument keeps the current list, so clearFragment removes the fragments from the
        // manager and refreshes but leaves the same list in place.
        if (fragments != null) {
            this.fragments = fragments;
        }
        notifyDataSetChanged();
    }

    public void clearFragment() {
        msetFragments(null);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException e) {

        }
    }

    @Override
    public Parcelable saveState() {
        // Returning null skips the base class's saving of fragment states, so pages are not
        // restored from it.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs setListString first, with at least as many titles as pages.
        return mStringTitle.get(position);
    }


}
