/*
 * Subclass of myLineChart that takes a DetailsMarkerView2 as its marker, stored in the inherited
 * mDetailsMarkerView field. isMarkerAllNull2 only forwards to the parent's check.
 */
package com.yq008.ERP.ui.MyLineChart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 第二条折线图，详情框为 DetailsMarkerView2
 */
public class myLineChart2 extends myLineChart {
    public myLineChart2(Context context) {
        super(context);
    }

    public myLineChart2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetailsMarkerView2(DetailsMarkerView2 detailsMarkerView) {
        mDetailsMarkerView = detailsMarkerView;
    }

    public boolean isMarkerAllNull2() {
        return isMarkerAllNull();
    }
}
