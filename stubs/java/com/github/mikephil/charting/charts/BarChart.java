// Stand-in for MPAndroidChart 3.0.x (not served): a bar chart drawn on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow, drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected float xSpace() {
        return mData.getBarWidth() / 2;
    }

    @Override
    protected void drawSeries(Canvas c) {
        float half = mData.getBarWidth() / 2;
        List<BarDataSet> sets = mData.getDataSets();
        int total = 0;
        for (BarDataSet s : sets) total += s.getEntries().size();
        for (int i = 0; i < sets.size(); i++) {
            List<BarEntry> entries = sets.get(i).getEntries();
            for (int j = 0; j < visibleCount(entries); j++) {
                BarEntry e = entries.get(j);
                float l = px(e.getX() - half), r = px(e.getX() + half), top = py(e.getY()), base = py(0);
                mPaint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    mPaint.setColor(0xFFD7D7D7);
                    c.drawRect(l, mContent.top, r, mContent.bottom, mPaint);
                }
                mPaint.setColor(sets.get(i).getColor(j));
                if (isHighlighted(i, e.getX())) mPaint.setAlpha(120);
                c.drawRect(l, Math.min(top, base), r, Math.max(top, base), mPaint);
                // A negative bar's label is placed like a positive one's, so with values above
                // bars it sits just inside the bar's lower end; the library mirrors the offset for
                // negative values.
                if (total <= mMaxVisibleCount) drawValue(c, i, e, (l + r) / 2, drawValueAboveBar ? top - dp(4) : top + dp(mData.getValueTextSize() + 2));
            }
        }
    }

    private boolean isHighlighted(int set, float x) {
        if (mIndicesToHighlight != null) for (Highlight h : mIndicesToHighlight) if (h.getDataSetIndex() == set && h.getX() == x) return true;
        return false;
    }
}
