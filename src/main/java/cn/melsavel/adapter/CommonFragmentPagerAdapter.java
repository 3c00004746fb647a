/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter, one page per list entry.
 */
package cn.melsavel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = null;

    public CommonFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions fall back to the first fragment: with three fragments, position 5
        // returns index 0.
        return position < fragments.size() ? fragments.get(position) : fragments.get(0);
    }

}
