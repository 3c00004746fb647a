/*
 * Builds BottomListview's popup with an empty list and a blank name, then swaps its listView
 * adapter for one drawn from the OnlyListCheckBox items. The base class's own string rows are
 * therefore never shown, and each row's text and check icon come from the list on every redraw.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.OnlyListCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom single-choice list: each row shows an option's name and a box checked for the current
 * one. A tap closes the popup and reports the position (BottomListview's listeners). A null list
 * (options not loaded yet) shows no rows. name only tells the caller; no header is shown.
 */
public class BottomListview2 extends BottomListview {

    public BottomListview2(final Activity context, final List<OnlyListCheckBox> list, String name) {
        super(context, new ArrayList<String>(), "");
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // With a null list the count is 0, so getItem and getView, which read the list
                // without a check, are never reached.
                return list == null ? 0 : list.size();
            }

            @Override
            public Object getItem(int i) {
                return list.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A view is inflated and screen-adapted only once; a recycled row skips this, but
                // it still gets its name and check icon set below, because it carries the previous
                // option's state.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.bottomlistviewitemchoose, null);
                    ScreenAdapterTools.getInstance().loadView(convertView);
                }
                ((TextView) convertView.findViewById(R.id.tv1)).setText(list.get(position).getName());
                ((ImageView) convertView.findViewById(R.id.img)).setImageDrawable(context.getResources().getDrawable(
                        list.get(position).isCheck() ? R.drawable.address_checkbox_yes : R.drawable.address_checkbox_no));
                return convertView;
            }
        });
    }
}
