/*
 * Shows each string of the list as a single text row through TextListAdapter, with nothing more
 * bound.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Rows of the picking and pick-up order lists; the screens handle the row taps.
 */
public class PickingAdapter extends TextListAdapter<String> {
    public PickingAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
