/*
 * Shows the categories of Tab5PopuAct with the superclass's rows, with nothing added.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;

/**
 * Category rows of Tab5PopuAct, drawn as in Tab5PopuAdapter.
 */
public class Tab5PopuActAdapter extends Tab5PopuAdapter {
    public Tab5PopuActAdapter(Context context) {
        super(context);
    }
}
