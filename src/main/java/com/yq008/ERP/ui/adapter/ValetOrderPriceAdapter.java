/*
 * Shows each price line string as one text row; the lines come from setData.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Rows of the price lines of a valet order (last, wholesale, agent, dealer and past prices).
 */
public class ValetOrderPriceAdapter extends TextListAdapter<String> {
    /**
     * Starts with no list, so it shows zero rows until setData.
     */
    public ValetOrderPriceAdapter(Context context) {
        super(context, null);
    }

    /**
     * Only swaps the reference; the caller must notify the adapter to redraw.
     */
    public void setData(List<String> data) {
        list = data;
    }
}
