// Stand-in for MPAndroidChart 3.0.x (not served): a line chart drawn on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpace() {
        return 0;
    }

    @Override
    protected void drawSeries(Canvas c) {
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet s = sets.get(i);
            List<Entry> entries = s.getEntries();
            int n = visibleCount(entries);
            Path p = new Path();
            for (int j = 0; j < n; j++) {
                if (j == 0) p.moveTo(px(entries.get(j).getX()), py(entries.get(j).getY()));
                else p.lineTo(px(entries.get(j).getX()), py(entries.get(j).getY()));
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(s.getLineWidth()));
            mPaint.setColor(s.getColor(0));
            c.drawPath(p, mPaint);
            for (int j = 0; j < n; j++) {
                Entry e = entries.get(j);
                if (s.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(s.getCircleColor());
                    // Solid 4dp circles; the library uses the set's circle radius and by default a
                    // hole.
                    c.drawCircle(px(e.getX()), py(e.getY()), dp(4), mPaint);
                }
                drawValue(c, i, e, px(e.getX()), py(e.getY()) - dp(6));
            }
        }
        if (mIndicesToHighlight == null) return;
        mPaint.setStrokeWidth(1);
        // A fixed grey vertical line; the library draws vertical and horizontal lines in the set's
        // highlight colour.
        mPaint.setColor(0xFFBBBBBB);
        for (Highlight h : mIndicesToHighlight) c.drawLine(px(h.getX()), mContent.top, px(h.getX()), mContent.bottom, mPaint);
    }
}
