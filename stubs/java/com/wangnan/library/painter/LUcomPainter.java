// Stand-in for GestureLockView (not served): a ring per point, filled in the middle when selected.
package com.wangnan.library.painter;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LUcomPainter extends Painter {
    @Override
    public void drawPoint(Canvas canvas, float x, float y, float radius, boolean selected, int color, Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x, y, radius, paint);
        if (!selected) return;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius / 3, paint);
    }
}
