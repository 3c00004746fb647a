// Stand-in for MPAndroidChart 3.0.x (not served): the base of bar and line charts: x axis, two y axes, grid, labels and limit lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    protected int mMaxVisibleCount = 100;
    protected boolean mDrawGridBackground;
    protected float xMin, xMax, yMin, yMax;
    protected RectF mContent = new RectF();

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    // This stand-in neither zooms nor drags.
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    protected abstract float xSpace();

    protected abstract void drawSeries(Canvas c);

    protected float px(float x) {
        return mContent.left + (x - xMin) / (xMax - xMin) * mContent.width();
    }

    protected float py(float y) {
        return mContent.bottom - (y * mPhaseY - yMin) / (yMax - yMin) * mContent.height();
    }

    @Override
    protected void drawData(Canvas c, RectF r) {
        float dxMin = Float.MAX_VALUE, dxMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> s : mData.getDataSets())
            for (Entry e : s.getEntries()) {
                dxMin = Math.min(dxMin, e.getX());
                dxMax = Math.max(dxMax, e.getX());
            }
        if (dxMin > dxMax) dxMin = dxMax = 0;
        // The y range always takes in zero; the library sets it from the data and the axis spacing
        // unless a minimum is set.
        float dyMin = Math.min(0, mData.getYMin()), dyMax = Math.max(0, mData.getYMax());
        xMin = mXAxis.getMinimum(dxMin - xSpace());
        xMax = mXAxis.getMaximum(dxMax + xSpace());
        // Only the left axis bounds the y range, so the right axis shows the same values; in the
        // library each set is scaled by the axis it depends on.
        yMin = mAxisLeft.getMinimum(dyMin);
        yMax = mAxisLeft.getMaximum(dyMax + (dyMax - dyMin) * mAxisLeft.getSpaceTop() / 100f);
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        float text = dp(mXAxis.getTextSize());
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        mContent.set(r.left + yLabelWidth(mAxisLeft), r.top + text, r.right - yLabelWidth(mAxisRight), r.bottom - (xLabels ? text * 1.5f : 0));
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(0xFFF0F0F0);
            c.drawRect(mContent, mPaint);
        }
        drawYAxis(c, mAxisLeft, mContent.left, Paint.Align.RIGHT);
        drawYAxis(c, mAxisRight, mContent.right, Paint.Align.LEFT);
        mPaint.setStrokeWidth(1);
        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(text);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(mXAxis.getGranularity(), (xMax - xMin) / Math.max(1, mXAxis.getLabelCount()));
            step = (float) Math.ceil(step / mXAxis.getGranularity()) * mXAxis.getGranularity();
            for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax; x += step) {
                mPaint.setColor(0xFFCCCCCC);
                if (mXAxis.isDrawGridLinesEnabled()) c.drawLine(px(x), mContent.top, px(x), mContent.bottom, mPaint);
                mPaint.setColor(mXAxis.getTextColor());
                // X labels are always drawn below the plot; the library places them by the x axis
                // position, which is top by default.
                if (xLabels) c.drawText(mXAxis.getFormattedLabel(x), px(x), r.bottom - text * 0.3f, mPaint);
            }
            if (mXAxis.isDrawAxisLineEnabled()) c.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
        drawSeries(c);
    }

    private float yLabelWidth(YAxis a) {
        if (!a.isEnabled() || !a.isDrawLabelsEnabled()) return 0;
        mPaint.setTextSize(dp(a.getTextSize()));
        return mPaint.measureText(a.getFormattedLabel(yMax)) + dp(6);
    }

    private void drawYAxis(Canvas c, YAxis a, float x, Paint.Align align) {
        for (LimitLine l : a.getLimitLines()) {
            float y = mContent.bottom - (l.getLimit() - yMin) / (yMax - yMin) * mContent.height();
            mPaint.setColor(l.getLineColor());
            mPaint.setStrokeWidth(dp(l.getLineWidth()));
            c.drawLine(mContent.left, y, mContent.right, y, mPaint);
            if (l.getLabel() != null && !l.getLabel().isEmpty()) {
                mPaint.setTextSize(dp(l.getTextSize()));
                mPaint.setTextAlign(Paint.Align.LEFT);
                c.drawText(l.getLabel(), mContent.left + dp(4), y - dp(2), mPaint);
            }
        }
        if (!a.isEnabled()) return;
        mPaint.setStrokeWidth(1);
        mPaint.setTextSize(dp(a.getTextSize()));
        mPaint.setTextAlign(align);
        int n = Math.max(1, a.getLabelCount() - 1);
        for (int i = 0; i <= n; i++) {
            // Labels are spread evenly from yMin to yMax, e.g. 6 labels over 0 to 120 give 0, 24,
            // 48, 72, 96, 120; the library rounds the step to a readable interval.
            float v = yMin + (yMax - yMin) * i / n, y = mContent.bottom - mContent.height() * i / n;
            mPaint.setColor(0xFFCCCCCC);
            if (a.isDrawGridLinesEnabled()) c.drawLine(mContent.left, y, mContent.right, y, mPaint);
            mPaint.setColor(a.getTextColor());
            if (a.isDrawLabelsEnabled()) c.drawText(a.getFormattedLabel(v), x + (align == Paint.Align.RIGHT ? -dp(3) : dp(3)), y, mPaint);
        }
    }

    protected void drawValue(Canvas c, int setIndex, Entry e, float x, float y) {
        if (!mData.isDrawValuesEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(mData.getValueTextSize()));
        mPaint.setColor(mData.getValueTextColor());
        c.drawText(mData.format(e.getY(), e, setIndex), x, y, mPaint);
    }

    protected int visibleCount(List<? extends Entry> entries) {
        return (int) Math.ceil(entries.size() * mPhaseX);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float vx = xMin + (x - mContent.left) / mContent.width() * (xMax - xMin), best = Float.MAX_VALUE;
        Highlight h = null;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++)
            for (Entry e : sets.get(i).getEntries())
                if (Math.abs(e.getX() - vx) < best) {
                    best = Math.abs(e.getX() - vx);
                    h = new Highlight(e.getX(), e.getY(), i);
                }
        return h;
    }

    @Override
    public float[] getMarkerPosition(Highlight h) {
        return new float[]{px(h.getX()), py(h.getY())};
    }
}
