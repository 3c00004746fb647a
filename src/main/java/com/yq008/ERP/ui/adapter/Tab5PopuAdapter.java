/*
 * Draws one row per category map in a ListView: the sort_name text, and an arrow image only when
 * end_sort reads "0". The maps come from setData and are read directly at draw time.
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

import java.util.HashMap;
import java.util.List;

/**
 * Rows of one level of product categories (SortList rows): the name, and an arrow when the
 * category has sub-levels (end_sort "0").
 */
public class Tab5PopuAdapter extends BaseAdapter {
    Context context;
    List<HashMap> list;

    public Tab5PopuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the list to redraw.
     */
    public void setData(List<HashMap> data) {
        list = data;
    }

    @Override
    public int getCount() {
        // A list never set counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated and scaled by ScreenAdapterTools only once; reused rows keep that
        // scaling and just get new values.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.tab5popuadapteritem, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
        }
        Object name = list.get(position).get("sort_name");
        ((TextView) view.findViewById(R.id.tv)).setText(name == null ? "" : name.toString());
        // end_sort goes through String.valueOf, so the number 0 and the string "0" both show the
        // arrow, while a missing key reads "null" and hides it. INVISIBLE keeps the arrow's space,
        // so names stay aligned.
        view.findViewById(R.id.img1).setVisibility("0".equals(String.valueOf(list.get(position).get("end_sort"))) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
