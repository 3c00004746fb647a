/*
 * Chart marker that inflates R.layout.markers3 and relies entirely on MarkerView's default refresh
 * and positioning.
 */
package com.yq008.ERP.ui.MyLineChart;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.yq008.ERP.R;

/**
 * 圆点提示框
 * Custom implementation of the MarkerView.
 */
public class RoundMarker extends MarkerView {
    public RoundMarker(Context context) {
        super(context, R.layout.markers3);
    }

}
