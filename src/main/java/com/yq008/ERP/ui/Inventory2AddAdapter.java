/*
 * Adapts a list of HashMap rows to a ListView, showing one column per row in a single TextView.
 * SetData chooses which map key is displayed, so one adapter class can serve different lists.
 */
package com.yq008.ERP.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.List;

/**
 * Lists area/shelf rows (HashMap), showing each row's value under the key given to SetData
 * ("erp_qyname", "erp_hjname").
 */
public class Inventory2AddAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Raw HashMap rows; values are shown through toString().
     */
    private List<HashMap> list;
    private String key;

    public Inventory2AddAdapter(AbActivity1 act) {
        mInflater = LayoutInflater.from(act);
    }

    /**
     * Keeps the caller's list reference and key but does not notify the view, so the caller must
     * call notifyDataSetChanged afterwards.
     */
    public void SetData(List<HashMap> mlist, String Identification) {
        list = mlist;
        key = Identification;
    }

    @Override
    public int getCount() {
        // Before SetData is called there is no list, and the adapter reports zero rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // ScreenAdapterTools scales a row only when it is first inflated; recycled rows keep their
        // scaling.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.searchforlistadapter, null);
            ScreenAdapterTools.getInstance().loadView(convertView);
        }
        // A row missing the key, or holding a null value, shows an empty string.
        Object v = list.get(position).get(key);
        ((TextView) convertView.findViewById(R.id.tv1)).setText(v == null ? "" : v.toString());
        return convertView;
    }
}
