// Stand-in for MPAndroidChart 3.0.x (not served): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;

    public void setLabelCount(int count, boolean force) {
        // The force flag is ignored here. MPAndroidChart keeps it so that exactly this many labels
        // are spread evenly over the axis range, and it also clamps the count to 2–25.
        setLabelCount(count);
    }

    public void setPosition(YAxisLabelPosition pos) {
        position = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setStartAtZero(boolean startAtZero) {
        mAxisMinimum = startAtZero ? Float.valueOf(0f) : null;
    }
}
