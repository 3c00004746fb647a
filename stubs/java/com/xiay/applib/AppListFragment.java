// Stand-in for the maker's app library com.xiay.applib (not served): base list fragment with header colour and item callbacks.
package com.xiay.applib;

import android.support.v4.app.Fragment;
import android.view.View;

import com.xiay.applib.view.recyclerview.RecyclerBaseAdapter;

/**
 * Declares only abstract hooks: header colour and three item callbacks.
 */
public abstract class AppListFragment<RQ, ADT, AD extends RecyclerBaseAdapter<ADT>> extends Fragment {

    /** Colour of the page header. */
    protected abstract int setPageHeadColor();

    public abstract void onItemChildClick(AD adapter, View v, ADT data, int position);

    public abstract void onItemChildLongClick(AD adapter, View v, ADT data, int position);

    public abstract void onItemLongClick(AD adapter, View v, ADT data, int position);
}
