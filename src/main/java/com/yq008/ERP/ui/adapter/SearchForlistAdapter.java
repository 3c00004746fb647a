/*
 * Shows a list of HashMap rows through a BaseAdapter and writes each row's str_query value into a
 * single text view. getView reuses a recycled row when one is given and keeps the row's TextView
 * in the view tag, so it is looked up only once per inflated row. setData must come before the
 * first getCount.
 */
package com.yq008.ERP.ui.adapter;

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

public class SearchForlistAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<HashMap> list;
    ViewHolder vHolder;


    public SearchForlistAdapter(AbActivity1 act) {
        mInflater = LayoutInflater.from(act);
    }

    public void setData(List<HashMap> mlist) {
        list = mlist;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        vHolder = null;
        // A new row is inflated and its holder stored in the tag. A recycled row instead returns
        // the holder stored there earlier.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.searchforlistadapter, null);
            ScreenAdapterTools.getInstance().loadView(convertView);
            vHolder = new ViewHolder();
            vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // Each map must hold a non-null str_query entry, because toString is called on it
        // directly.
        vHolder.tv1.setText(list.get(position).get("str_query").toString());
        return convertView;
    }

    class ViewHolder {
        public TextView tv1;

    }


}
