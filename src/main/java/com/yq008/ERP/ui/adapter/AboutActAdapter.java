/*
 * Feeds a ListView with one text row per AboutData entry, showing each entry's content. getView
 * inflates and scales a row only when no recycled view is offered. It caches the row's TextView in
 * a holder stored as the view's tag, so later binds skip the lookup.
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
import com.yq008.ERP.ui.Data.AboutData;

import java.util.LinkedList;

public class AboutActAdapter extends BaseAdapter {

    ViewHolder vHolder;
    LinkedList<AboutData> aboutData;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference, not copied, so getCount and getView always read the caller's
     * current contents.
     */
    public AboutActAdapter(AbActivity1 act, LinkedList<AboutData> aboutData) {
        mInflater = LayoutInflater.from(act);
        this.aboutData = aboutData;
    }

    @Override
    public int getCount() {
        return aboutData.size();
    }

    @Override
    public Object getItem(int i) {
        return aboutData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AboutData data = aboutData.get(i);
        vHolder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.aboutitem, null);
            // Scaling is applied once per newly inflated row, because a recycled view already
            // carries it.
            ScreenAdapterTools.getInstance().loadView(view);
            vHolder = new ViewHolder();
            vHolder.tv1 = (TextView) view.findViewById(R.id.tv);
            view.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) view.getTag();
        }

        vHolder.tv1.setText(data.getContent());

        return view;
    }

    class ViewHolder {
        public TextView tv1;
    }


}
