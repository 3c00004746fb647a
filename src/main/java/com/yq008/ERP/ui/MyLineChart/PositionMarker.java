/*
 * Chart marker that only inflates R.layout.markers2, keeping MarkerView's default content refresh
 * and offset.
 */
package com.yq008.ERP.ui.MyLineChart;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.yq008.ERP.R;

/**
 * 自定义的MarkerView，使用markers2布局
 *
 */
public class PositionMarker extends MarkerView {
    public PositionMarker(Context context) {
        super(context, R.layout.markers2);
    }
}
