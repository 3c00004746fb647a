/*
 * Draws number circles in a row centred in the view. onMeasure and onDraw share one width formula,
 * so the dots exactly fill a wrap_content width. Non-current dots use translucent white. A
 * position outside 0..number-1 leaves no dot highlighted.
 */
package com.yq008.ERP.ui.RecyclerViewBanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播指示点：number 个圆点，当前位置为白色
 */
public class BannerIndicator extends View {
    private int number, position;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, gap;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        // At density 2 the radius is 6 px and the gap 16 px, so three dots measure 3*12 + 2*16 =
        // 68 px plus padding, with centres 28 px apart.
        radius = 3 * dp;
        gap = 8 * dp;
    }

    public void setNumber(int number) {
        this.number = number;
        // A new count changes the width, so layout is requested as well as a redraw; setPosition
        // only redraws.
        requestLayout();
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // max(number - 1, 0) keeps zero dots from producing a negative gap.
        int w = (int) (number * 2 * radius + Math.max(number - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize((int) (2 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = number * 2 * radius + Math.max(number - 1, 0) * gap;
        float x = (getWidth() - total) / 2 + radius, y = getHeight() / 2f;
        for (int i = 0; i < number; i++) {
            paint.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            canvas.drawCircle(x + i * (2 * radius + gap), y, radius, paint);
        }
    }
}
