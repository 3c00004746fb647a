// Stand-in for MPAndroidChart 3.0.x (not served): the base chart view: keeps its data, selection, legend and description and draws them.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.EasingFunction;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mPhaseX = 1f, mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] extraOffsets = new float[4];

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void highlightValue(Highlight h) {
        mIndicesToHighlight = h == null ? null : new Highlight[]{h};
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void highlightValue(float x, float y, int dataSetIndex) {
        Highlight h = new Highlight(x, y, dataSetIndex);
        Entry e = getEntryForHighlight(h);
        select(e == null ? null : h, e);
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /**
     * Only an entry with exactly the highlight's x is found, the first such; the library takes the
     * entry closest to that x.
     */
    public Entry getEntryForHighlight(Highlight h) {
        DataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set != null) for (Entry e : set.getEntries()) if (e.getX() == h.getX()) return e;
        return null;
    }

    public void animateX(int durationMillis, EasingFunction easing) {
        animate(true, durationMillis, easing);
    }

    public void animateY(int durationMillis, EasingFunction easing) {
        animate(false, durationMillis, easing);
    }

    private void animate(final boolean x, int durationMillis, TimeInterpolator easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        a.setInterpolator(easing);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator v) {
                if (x) mPhaseX = (Float) v.getAnimatedValue();
                else mPhaseY = (Float) v.getAnimatedValue();
                invalidate();
            }
        });
        a.start();
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract void drawData(Canvas c, RectF content);

    /**
     * Draws nothing; in the library this draws the marker view, when one is set, at each
     * highlighted value.
     */
    protected void drawMarkers(Canvas c) {
    }

    public abstract float[] getMarkerPosition(Highlight h);

    private void select(Highlight h, Entry e) {
        highlightValue(h);
        if (mSelectionListener == null) return;
        if (e == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(e, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mData == null || !mHighlightPerTapEnabled) return super.onTouchEvent(ev);
        // Every ACTION_UP selects, even one ending a drag, and tapping the selected value again
        // keeps it selected; the library selects on a single tap and clears the selection when the
        // same value is tapped twice.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(ev.getX(), ev.getY());
            select(h, h == null ? null : getEntryForHighlight(h));
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (mData == null) {
            mPaint.setColor(0xFFF7BD33);
            mPaint.setTextSize(dp(12));
            c.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        boolean legend = mLegend.isEnabled() && mLegend.getForm() != Legend.LegendForm.NONE;
        RectF r = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]), getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        if (legend) r.bottom -= dp(mLegend.getTextSize()) * 2;
        drawData(c, r);
        drawMarkers(c);
        if (legend) drawLegend(c, r.bottom + dp(mLegend.getTextSize()) * 1.5f);
        if (mDescription.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(dp(mDescription.getTextSize()));
            c.drawText(mDescription.getText(), r.right, r.bottom - dp(4), mPaint);
        }
    }

    private void drawLegend(Canvas c, float y) {
        float x = getPaddingLeft() + dp(4), form = dp(mLegend.getFormSize());
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (DataSet<? extends Entry> s : sets) {
            boolean pie = s instanceof PieDataSet;
            int n = pie ? s.getEntries().size() : 1;
            for (int i = 0; i < n; i++) {
                String label = pie ? ((PieEntry) s.getEntries().get(i)).getLabel() : s.getLabel();
                mPaint.setColor(s.getColor(i));
                // Every legend form other than NONE is drawn as a square; the library draws circle
                // and line forms as such.
                c.drawRect(x, y - form, x + form, y, mPaint);
                x += form + dp(3);
                mPaint.setColor(mLegend.getTextColor());
                c.drawText(label, x, y, mPaint);
                x += mPaint.measureText(label) + dp(mLegend.getXEntrySpace());
            }
        }
    }
}
