/*
 * Turns a list of property values into tappable rows on top of TextListAdapter: bind writes each
 * value of list into tv3 and routes the tap to the optional listener.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.View;

import com.yq008.ERP.R;

import java.util.List;

/**
 * Rows of the properties of a commodity: a label and its value; a tap hands both to the listener
 * so the value can be edited.
 */
public class CommodityDetailsPropertyAdapter extends TextListAdapter<String> {
    private OnItemClickListener mOnItemClickListener;

    public CommodityDetailsPropertyAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    String text(String item) {
        // Every item gets the same label whatever its value, and the tap in bind passes this same
        // literal, so the two must change together.
        return "属性";
    }

    @Override
    void bind(View row, final int position) {
        show(row, R.id.tv3, list.get(position));
        row.setOnClickListener(v -> {
            // The position is fixed when the row is bound, but the value is read from list at tap
            // time, so a later change to that slot is what gets reported.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, position, "属性", list.get(position));
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String label, String value);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }
}
