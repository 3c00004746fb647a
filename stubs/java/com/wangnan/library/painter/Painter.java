// Stand-in for GestureLockView (not served): draws one point of the 3x3 grid.
package com.wangnan.library.painter;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Painter {
    public abstract void drawPoint(Canvas canvas, float x, float y, float radius, boolean selected, int color, Paint paint);
}
