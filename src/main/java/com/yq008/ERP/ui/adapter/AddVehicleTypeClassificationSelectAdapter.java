/*
 * Binds each row of one category level for TextListAdapter, which gets the row text from text and
 * then calls bind. bind shows the row's check box with the item's checked state and a "下一级" view.
 * Tapping that view calls the scan listener, and tapping elsewhere on the row calls the item
 * listener, both with the row's position.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.AddVehicleTypeClassificationSelectData;

import java.util.List;

/**
 * Rows of one level of vehicle-type categories: a tap picks the row, the side action of a row
 * with sub-levels opens them.
 */
public class AddVehicleTypeClassificationSelectAdapter extends TextListAdapter<AddVehicleTypeClassificationSelectData> {
    private OnItemClickListener mOnItemClickListener;
    private OnItemscanClickListener mOnItemscanClickListener;

    public AddVehicleTypeClassificationSelectAdapter(Context context, List<AddVehicleTypeClassificationSelectData> list) {
        super(context, list);
    }

    @Override
    String text(AddVehicleTypeClassificationSelectData item) {
        // The row text is the item's sort name.
        return item.getSort_name();
    }

    @Override
    void bind(View row, final int position) {
        CheckBox c = row.findViewById(R.id.checkBox);
        c.setVisibility(View.VISIBLE);
        // The box is not written back to the item here; each bind shows the state from isChecked.
        c.setChecked(list.get(position).isChecked());
        show(row, R.id.tv3, "下一级").setOnClickListener(v -> {
            // Listeners are read at click time, so one set after binding still receives taps, and
            // with none set a tap does nothing.
            if (mOnItemscanClickListener != null) mOnItemscanClickListener.onItemClick(v, position);
        });
        row.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, position);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemscanClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setOnItemscanClickListener(OnItemscanClickListener l) {
        mOnItemscanClickListener = l;
    }
}
