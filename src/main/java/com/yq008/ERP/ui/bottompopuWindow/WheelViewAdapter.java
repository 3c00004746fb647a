/*
 * Source of the wheel's row views: a row count, one View per index, and observer registration so
 * the wheel can drop its cached rows when the data changes.
 */
package com.yq008.ERP.ui.bottompopuWindow;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelView 的数据：每项一个 View
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    /** 空白项（可为 null） */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
