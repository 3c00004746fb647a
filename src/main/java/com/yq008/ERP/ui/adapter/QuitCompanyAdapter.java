/*
 * Lists the user's companies with the superclass's row drawing, and sends each row tap with its
 * position to the listener set here.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Rows of the companies the user works in, drawn as in CompanyListAdapter; a tap hands the row
 * to the listener, which offers to quit that company.
 */
public class QuitCompanyAdapter extends CompanyListAdapter {
    private OnItemClickListener listener;

    public QuitCompanyAdapter(Context context) {
        super(context);
    }

    /**
     * The listener is kept in this class and not handed to the superclass, so only the tap set in
     * getView reports to it.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Set on every getView call, so a reused row reports its current position, and it replaces
        // any click listener the superclass put on the row.
        row.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, position);
        });
        return row;
    }
}
