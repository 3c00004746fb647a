/*
 * Inflates every section layout when constructed and appends one entry per code to both shared
 * ProjectkeyData lists, 31 entries per construction. Nothing is cleared here, so each further
 * construction appends another full set after the existing entries. A page finds a code's index in
 * Allviewid and takes the view at that index in Allview.
 */
package com.yq008.ERP.util;

import android.content.Context;
import android.view.LayoutInflater;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.ProjectkeyData;

/**
 * Prepares the section views of the template pages (TabSzsy, PromotionSecondLevel, PromotionSecondLevel2,
 * WonderfulActivities): for each section type code (param_sort_value) they look for, one view of that section's
 * layout is added to ProjectkeyData.Allview and its code to ProjectkeyData.Allviewid, at the same index.
 */
public class AddMbView {
    /**
     * Comes from the constructor's context; every section view is inflated with it.
     */
    private final LayoutInflater inflater;

    public AddMbView(Context context) {
        // Must be assigned before the first add call, since add inflates at once.
        inflater = LayoutInflater.from(context);
        add("1", R.layout.sc_element_banner_anglebanner);
        add("2", R.layout.sc_element_banner_anglebanner3);
        add("22", R.layout.sc_element_banner_anglebanner);
        add("13", R.layout.sc_element_banner_anglebanner3);
        add("14", R.layout.sc_element_banner_anglebanner3);
        add("39", R.layout.sc_element_banner_anglebanner3);
        add("28", R.layout.sc_element_banner_anglebanner3);
        add("15", R.layout.sc_element_banner_anglebanner3);
        add("3", R.layout.szsy_recyclervie_h);
        add("4", R.layout.szsy_recyclervie_h);
        add("5", R.layout.szsy_recyclervie_left);
        add("8", R.layout.szsy_recyclervie_left);
        add("23", R.layout.szsy_recyclervie_left);
        add("18", R.layout.szsy_recyclervie_left_right);
        add("24", R.layout.szsy_recyclervie_left_right);
        add("10", R.layout.szsy_recyclervie_left);
        add("9", R.layout.szsy_recyclervie_left_right);
        add("17", R.layout.szsy_recyclervie_left_right);
        add("11", R.layout.szsy_recyclervie_left);
        add("16", R.layout.szsy_recyclervie_left);
        add("29", R.layout.szsy_recyclervie_left);
        add("30", R.layout.szsy_recyclervie_left);
        add("12", R.layout.szsy_recyclervie_five_white);
        add("26", R.layout.szsy_recyclervie_left_right_10line);
        add("27", R.layout.szsy_recyclervie_left_right);
        add("20", R.layout.szsy_recyclervie_left_right);
        add("21", R.layout.szsy_recyclervie_left_right);
        // Codes ending in "_" are keys of their own. "20_", "21_" and "27_" get the ten-line
        // layout, while "20", "21" and "27" get the plain left_right one; "26" and "26_" share the
        // ten-line layout.
        add("26_", R.layout.szsy_recyclervie_left_right_10line);
        add("27_", R.layout.szsy_recyclervie_left_right_10line);
        add("20_", R.layout.szsy_recyclervie_left_right_10line);
        add("21_", R.layout.szsy_recyclervie_left_right_10line);
    }

    /**
     * Inflated without a parent, so the XML root's layout params are not applied yet. Every call
     * makes a new view, even when codes share a layout. Both lists grow in the same call, which
     * keeps index i of one matched to index i of the other.
     */
    private void add(String code, int layout) {
        ProjectkeyData.Allview.add(inflater.inflate(layout, null));
        ProjectkeyData.Allviewid.add(code);
    }
}
