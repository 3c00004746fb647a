/*
 * Draws five stars with partial gold fill and turns touches into a star count. The constructor
 * builds one star Path in a starSize box. onDraw moves that path to each slot and clips the gold
 * copy to the filled fraction. onTouchEvent maps the touch x to a slot value, rounds it up to the
 * step size and clamps it. If the value changed, it stores it through setStar and notifies the
 * listener.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条（5 颗星）：setStar 设星数；可点击时点、划星星改变星数并通知 OnRatingChangeListener。
 * StepSize.Full 按整颗星，Half 按半颗星。
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Star edge of 24 dp and gap of 6 dp, both in pixels.
     */
    private final int starSize, spacing;
    /**
     * Kept between 0 and 5 whenever it is set through setStar.
     */
    private float starCount;
    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener onRatingChangeListener;

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        starSize = (int) (24 * d);
        spacing = (int) (6 * d);
        emptyPaint.setColor(0xffdddddd);
        fullPaint.setColor(0xffffb400);
        // The outer radius is half the star size, and the inner radius is 40% of that.
        float r = starSize / 2f, ri = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart, starting straight up at -90°. Even points lie on the outer
            // radius and odd points on the inner one. Adding r keeps the star inside the box.
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rr = i % 2 == 0 ? r : ri;
            float x = (float) (r + rr * Math.cos(a)), y = (float) (r + rr * Math.sin(a));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    public void setStar(float starCount) {
        // Clamps the value to 0..5, so 7 becomes 5 and -1 becomes 0. The listener is not called
        // here.
        this.starCount = Math.max(0, Math.min(COUNT, starCount));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural width: five stars, four gaps and the padding.
        int w = COUNT * starSize + (COUNT - 1) * spacing + getPaddingLeft() + getPaddingRight();
        int h = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + spacing), getPaddingTop());
            canvas.drawPath(star, emptyPaint);
            // The fill fraction of star i. With 3.5 stars, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, starCount - i));
            if (fill > 0) {
                // The clip lasts until restore, so only the left part of the gold star is drawn.
                canvas.clipRect(0, 0, starSize * fill, starSize);
                canvas.drawPath(star, fullPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Touch position in slot units, where each slot is one star plus the gap after it.
            float x = (event.getX() - getPaddingLeft()) / (starSize + spacing);
            // Rounds up to the next whole or half star. For x = 2.3, Full gives 3 and Half gives
            // ceil(4.6) / 2 = 2.5.
            float value = stepSize == StepSize.Full ? (float) Math.ceil(x) : (float) Math.ceil(x * 2) / 2;
            // The minimum is one step, so a touch at the far left gives 1 or 0.5, never 0.
            // Anything past the end gives 5.
            value = Math.max(stepSize == StepSize.Full ? 1 : 0.5f, Math.min(COUNT, value));
            // Reports only real changes, so a drag within one star notifies once.
            if (value != starCount) {
                setStar(value);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(value);
                }
            }
        }
        // Consumes the whole gesture so that MOVE and UP events keep arriving.
        return true;
    }
}
