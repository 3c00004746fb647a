// Stand-in for MPAndroidChart 3.0.x (not served): a pie chart drawn on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercent, drawCenterText = true, drawHole = true;
    private CharSequence centerText = "";
    private int holeColor = 0xFFFFFFFF, transparentColor = 0xFFFFFFFF, transparentAlpha = 100, entryLabelColor = 0xFFFFFFFF;
    private float holeRadius = 50f, transparentRadius = 55f, rotationAngle = 270f, entryLabelTextSize = 13f;
    private float cx, cy, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercent = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    // This stand-in does not turn the pie by touch.
    public void setRotationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
        animateY(durationMillis, Easing.getEasingFunctionFromOption(option));
    }

    private float total() {
        float t = 0;
        for (PieEntry e : mData.getDataSets().get(0).getEntries()) t += e.getY();
        return t;
    }

    @Override
    protected void drawData(Canvas c, RectF r) {
        PieDataSet set = mData.getDataSets().get(0);
        List<PieEntry> entries = set.getEntries();
        float total = total(), shift = dp(set.getSelectionShift()), angle = rotationAngle;
        cx = r.centerX();
        cy = r.centerY();
        radius = Math.min(r.width(), r.height()) / 2 - shift;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = entries.get(i).getY() / total * 360f * mPhaseY, mid = (float) Math.toRadians(angle + sweep / 2);
            float off = isHighlighted(i) ? shift : 0, dx = (float) Math.cos(mid) * off, dy = (float) Math.sin(mid) * off;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            // The slice space is treated as degrees, half cut from each end: space 2 and sweep 90
            // give an arc from angle + 1 spanning 88; the library treats it as a gap in dp.
            c.drawArc(new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy),
                    angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, mPaint);
            float lr = drawHole ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.7f;
            float lx = cx + (float) Math.cos(mid) * lr, ly = cy + (float) Math.sin(mid) * lr;
            mPaint.setTextAlign(Paint.Align.CENTER);
            if (mData.isDrawValuesEnabled()) {
                float v = usePercent ? entries.get(i).getY() / total * 100f : entries.get(i).getY();
                mPaint.setColor(mData.getValueTextColor());
                mPaint.setTextSize(dp(mData.getValueTextSize()));
                c.drawText(mData.format(v, entries.get(i), 0), lx, ly, mPaint);
            }
            if (entries.get(i).getLabel() != null) {
                mPaint.setColor(entryLabelColor);
                mPaint.setTextSize(dp(entryLabelTextSize));
                c.drawText(entries.get(i).getLabel(), lx, ly + dp(entryLabelTextSize) * 1.2f, mPaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            mPaint.setColor(transparentColor);
            mPaint.setAlpha(transparentAlpha);
            c.drawCircle(cx, cy, radius * transparentRadius / 100f, mPaint);
            mPaint.setColor(holeColor);
            c.drawCircle(cx, cy, radius * holeRadius / 100f, mPaint);
        }
        if (drawCenterText) {
            // toString drops any spans of the center text; the library lays it out with them.
            String[] lines = centerText.toString().split("\n");
            mPaint.setColor(0xFF000000);
            mPaint.setTextSize(dp(12));
            for (int i = 0; i < lines.length; i++)
                c.drawText(lines[i], cx, cy + (i - (lines.length - 1) / 2f) * dp(15) + dp(4), mPaint);
        }
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight != null) for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == index) return true;
        return false;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        List<PieEntry> entries = mData.getDataSets().get(0).getEntries();
        int i = (int) h.getX();
        return i >= 0 && i < entries.size() ? entries.get(i) : null;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        double d = Math.hypot(x - cx, y - cy), a = Math.toDegrees(Math.atan2(y - cy, x - cx)) - rotationAngle;
        float total = total();
        if (d > radius || d < (drawHole ? radius * holeRadius / 100f : 0) || total <= 0) return null;
        a = ((a % 360) + 360) % 360;
        List<PieEntry> entries = mData.getDataSets().get(0).getEntries();
        for (int i = 0; i < entries.size(); i++) {
            a -= entries.get(i).getY() / total * 360f;
            if (a < 0) return new Highlight(i, entries.get(i).getY(), 0);
        }
        return null;
    }

    @Override
    public float[] getMarkerPosition(Highlight h) {
        float a = rotationAngle, total = total();
        List<PieEntry> entries = mData.getDataSets().get(0).getEntries();
        for (int i = 0; i < (int) h.getX() && i < entries.size(); i++) a += entries.get(i).getY() / total * 360f;
        a += h.getY() / total * 180f;
        return new float[]{cx + (float) Math.cos(Math.toRadians(a)) * radius * 0.7f, cy + (float) Math.sin(Math.toRadians(a)) * radius * 0.7f};
    }
}
