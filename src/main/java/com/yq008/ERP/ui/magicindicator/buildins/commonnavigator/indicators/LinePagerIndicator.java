/*
 * Draws a 3 dp bar along the bottom edge of its own area, spanning the title bounds it received.
 * onPageScrolled interpolates the bar's left, right and colour between the current and next title,
 * and onPageSelected does the same with zero offset. onDraw only paints the stored rectangle.
 */
package com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * 标题下方的横线，宽度与标题相同，滑动时在两个标题间移动（多种颜色时逐个过渡）
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private final float mLineHeight;
    /**
     * Colours are cycled by page position. Without colours, the paint keeps its default colour.
     */
    private List<Integer> mColors;
    private List<Rect> mPositions;

    public LinePagerIndicator(Context context) {
        super(context);
        // 3 dp in pixels: 6 px at density 2.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 只占标题栏给出的大小，自身不撑高
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first positions arrive, while the rectangle still has zero
        // width.
        if (mLine.width() > 0) canvas.drawRect(mLine, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Skips updates until title bounds have arrived, and for negative positions.
        if (mPositions == null || mPositions.isEmpty() || position < 0) return;
        // Indexes are clamped, so on the last title next equals cur and the bar stays in place.
        Rect cur = mPositions.get(Math.min(position, mPositions.size() - 1));
        Rect next = mPositions.get(Math.min(position + 1, mPositions.size() - 1));
        if (mColors != null && !mColors.isEmpty()) {
            // With 2 colours and position 3, the bar blends from colour 1 to colour 0.
            int c1 = mColors.get(position % mColors.size());
            int c2 = mColors.get((position + 1) % mColors.size());
            mPaint.setColor((Integer) new ArgbEvaluator().evaluate(positionOffset, c1, c2));
        }
        // With cur spanning 0 to 100, next spanning 100 to 260 and an offset of 0.5, the bar spans
        // 50 to 180.
        mLine.left = cur.left + (next.left - cur.left) * positionOffset;
        mLine.right = cur.right + (next.right - cur.right) * positionOffset;
        mLine.bottom = getHeight();
        mLine.top = getHeight() - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selection is treated as a scroll with zero offset.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titlePositions) {
        // The list is kept by reference, so the navigator's later refills are used on the next
        // update.
        mPositions = titlePositions;
    }
}
