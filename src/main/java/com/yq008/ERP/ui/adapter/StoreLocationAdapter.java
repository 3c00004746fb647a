/*
 * Shows each location map as a row: hw_name as the text line and hw_no as the second line.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.View;

import com.yq008.ERP.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the store locations (货位) answered by HwQuery: name and number.
 */
public class StoreLocationAdapter extends TextListAdapter<HashMap> {
    /**
     * Starts with no list, so it shows zero rows until setData.
     */
    public StoreLocationAdapter(Context context) {
        super(context, null);
    }

    public void setData(List<HashMap> data) {
        list = data;
    }

    @Override
    String text(HashMap item) {
        // A missing name shows as an empty line, not "null".
        return item.get("hw_name") == null ? "" : item.get("hw_name").toString();
    }

    @Override
    void bind(View row, int position) {
        // The second line is shown for every row, empty when hw_no is missing, so reused rows
        // never keep an old number.
        Object no = list.get(position).get("hw_no");
        show(row, R.id.tv2, no == null ? "" : no.toString());
    }
}
