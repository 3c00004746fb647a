/*
 * A LineChart that draws three stacked markers for each highlighted point instead of one. A round
 * marker is centred on the point, a position marker sits just above it, and a details box is drawn
 * at the position marker's top. Nothing is drawn unless all three have been set through the
 * setters.
 */
package com.yq008.ERP.ui.MyLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 折线图：选中点处画三个提示——圆点、其上的定位标记、再上方的详情框
 */
public class myLineChart extends LineChart {
    protected MarkerView mDetailsMarkerView;
    private PositionMarker mPositionMarker;
    private RoundMarker mRoundMarker;

    public myLineChart(Context context) {
        super(context);
    }

    public myLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetailsMarkerView(DetailsMarkerView detailsMarkerView) {
        mDetailsMarkerView = detailsMarkerView;
    }

    public void setPositionMarker(PositionMarker positionMarker) {
        mPositionMarker = positionMarker;
    }

    public void setRoundMarker(RoundMarker roundMarker) {
        mRoundMarker = roundMarker;
    }

    /**
     * True only when none of the three markers is set.
     */
    public boolean isMarkerAllNull() {
        return mDetailsMarkerView == null && mPositionMarker == null && mRoundMarker == null;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (mDetailsMarkerView == null || mPositionMarker == null || mRoundMarker == null
                || mIndicesToHighlight == null || mData == null) return;
        for (Highlight h : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(h);
            // Highlights that no longer match an entry are skipped.
            if (e == null) continue;
            float[] pos = getMarkerPosition(h);
            mRoundMarker.refreshContent(e, h);
            // Offsetting by half the width and height centres the round marker on the point.
            mRoundMarker.draw(canvas, pos[0] - mRoundMarker.getWidth() / 2f, pos[1] - mRoundMarker.getHeight() / 2f);
            mPositionMarker.refreshContent(e, h);
            // The position marker's bottom edge sits on the point, so its top is the point's y
            // minus its height.
            float top = pos[1] - mPositionMarker.getHeight();
            mPositionMarker.draw(canvas, pos[0] - mPositionMarker.getWidth() / 2f, top);
            mDetailsMarkerView.refreshContent(e, h);
            float half = mDetailsMarkerView.getWidth() / 2f;
            // x is clamped to [half, chart width - half]; with a 400-wide chart, a 100-wide box
            // and a point at x 20, x becomes 50.
            float x = Math.max(half, Math.min(pos[0], getWidth() - half));
            // y is kept at least the box's height, so a point near the top of the chart still
            // leaves room for the box.
            mDetailsMarkerView.draw(canvas, x, Math.max(top, mDetailsMarkerView.getHeight()));
        }
    }
}
