/*
 * Shows each string with a visible check box, and sends a row tap with its position and that row's
 * box to the listener.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.yq008.ERP.R;

import java.util.List;

/**
 * Rows with a check box; a tap hands the row's check box to the listener, which checks it.
 */
public class VehicleTypeClassificationPopuAdapter extends TextListAdapter<String> {
    /**
     * With no listener set, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public VehicleTypeClassificationPopuAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    void bind(View row, final int position) {
        // The adapter only makes the box visible and never sets whether it is checked; the
        // listener does that through the box it is handed.
        final CheckBox c = row.findViewById(R.id.checkBox);
        c.setVisibility(View.VISIBLE);
        // Set again on every getView, so a reused row reports its current position and box.
        row.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, position, c);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CheckBox checkBox);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }
}
