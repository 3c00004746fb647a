/*
 * Horizontal progress bar that draws its percentage as text centred over the bar. setTextColor
 * recolours the text paint and redraws the bar.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向进度条，中间写出百分比。
 */
public class MyProgress extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyProgress(Context context) {
        this(context, null);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // 12 sp text size converted to pixels.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xff333333);
        paint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight((int) (16 * getResources().getDisplayMetrics().density));
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer percentage, rounded down. Progress 37 of max 80 gives 3700 / 80 = 46%. A max of
        // 0 shows 0% instead of dividing by zero.
        String text = (getMax() > 0 ? getProgress() * 100 / getMax() : 0) + "%";
        // Shifts the baseline by half of ascent plus descent so the text sits vertically centred.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, paint);
    }
}
