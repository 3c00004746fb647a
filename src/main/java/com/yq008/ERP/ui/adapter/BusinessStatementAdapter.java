/*
 * Passes the string list straight to TextListAdapter and adds no binding, so each row is drawn
 * however TextListAdapter draws a String item.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Rows of the business statement list.
 */
public class BusinessStatementAdapter extends TextListAdapter<String> {
    public BusinessStatementAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
