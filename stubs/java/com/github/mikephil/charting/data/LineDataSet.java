// Stand-in for MPAndroidChart 3.0.x (not served): one line.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    boolean drawCircles = true;
    int circleColor = 0xFF8CEAFF;
    /**
     * Starts at 1 here; MPAndroidChart starts a line at 2.5, and its setLineWidth clamps to 0.2–10
     * and converts dp to pixels.
     */
    float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
