/*
 * Shows each string of the list as a single text row through TextListAdapter; a null entry shows
 * as "null".
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Rows of names in the organization screens (departments, staff, categories); the screens handle
 * the row taps.
 */
public class OrganizationAdapter extends TextListAdapter<String> {
    /**
     * The list is kept as given, so later changes to it show once the adapter is told to refresh.
     */
    public OrganizationAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
