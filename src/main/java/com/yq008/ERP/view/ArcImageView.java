/*
 * Clips the image to a shape whose bottom edge curves downward. The clip path is rebuilt on every
 * size change and applied around the normal ImageView drawing.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 底边为弧形的图片（轮播图用）：底部两角向下弯成一条弧。
 */
public class ArcImageView extends ImageView {
    private final Path path = new Path();

    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc depth is a quarter of the height, capped at 20dp. For example, h=400 at density
        // 3 gives min(100, 60) = 60. The sides then end at 340 and the control point sits at 460,
        // so the curve's lowest point lands exactly at 400, the bottom edge.
        float arc = Math.min(h / 4f, 20 * getResources().getDisplayMetrics().density);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - arc);
        path.quadTo(w / 2f, h + arc, 0, h - arc);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
