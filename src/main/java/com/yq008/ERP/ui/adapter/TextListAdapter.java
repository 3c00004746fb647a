/*
 * Base of the one-line ListView adapters: getView inflates or reuses the textlistadapter row, sets
 * tv1 from text(item), then calls bind. Subclasses override text to pick what a row shows and bind
 * to show or wire its other parts, often through show. The list is a shared field that subclasses
 * may replace directly.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * ListView rows of one line of text (textlistadapter layout); the list adapters built on it set
 * the text of a row and may show its check box, second line or side action.
 */
class TextListAdapter<T> extends BaseAdapter {
    Context context;
    /**
     * Package-visible so subclasses in this package can swap it in setData; a null list means no
     * rows.
     */
    List<T> list;

    TextListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw element, so callers cast it to the subclass's element type.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated and scaled by ScreenAdapterTools only once; reused rows get only new
        // values.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.textlistadapter, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
        }
        ((TextView) view.findViewById(R.id.tv1)).setText(text(list.get(position)));
        // Runs after the text on every getView, also for reused rows, so whatever bind changes
        // must be set again for every row.
        bind(view, position);
        return view;
    }

    String text(T item) {
        // String.valueOf turns a null item into the text "null".
        return String.valueOf(item);
    }

    /** Sets the parts of a row other than its text. */
    void bind(View row, int position) {
    }

    /** Shows a line or side action with the given text. */
    static TextView show(View row, int id, String s) {
        // The id must exist in the row layout, or setText throws a NullPointerException.
        TextView t = row.findViewById(id);
        t.setText(s);
        // Nothing here hides the view again, so a part shown once stays visible on that reused
        // row.
        t.setVisibility(View.VISIBLE);
        return t;
    }
}
