// Stand-in for the maker's app library com.xiay.applib (not served): base RecyclerView adapter of rows of type T.
package com.xiay.applib.view.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Empty adapter base.
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
