/*
 * Image button that can be dragged around inside its parent and still registers a click on a tap.
 * With no drawable it paints a filled circle. onTouchEvent tracks the finger in parent coordinates
 * from the down event and switches to dragging once the finger moves beyond the touch slop.
 * Everything else is left to ImageView, so click handling and press state still work.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不出父布局），轻点时算点击。没有图片时画一个圆。
 */
public class DragFloatActionButton extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int slop;
    private float downX, downY, startX, startY;
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movement shorter than this system distance still counts as a tap.
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A 48dp minimum size keeps a button without an image usable as a touch target.
        int min = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumWidth(min);
        setMinimumHeight(min);
        paint.setColor(0xff3f88f4);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            int d = Math.min(getWidth(), getHeight());
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, d / 2f, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Adding getX and getY gives positions in the parent's coordinates, which stay
                // stable while the view itself moves under the finger.
                downX = getX() + ev.getX();
                downY = getY() + ev.getY();
                startX = getX();
                startY = getY();
                isDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = getX() + ev.getX() - downX, dy = getY() + ev.getY() - downY;
                if (!isDrag && Math.hypot(dx, dy) > slop) {
                    isDrag = true;
                    // Clears the pressed state so the button stops looking pressed once a drag
                    // begins.
                    setPressed(false);
                }
                if (isDrag) {
                    View parent = (View) getParent();
                    // The position is clamped to the range from 0 to the parent's size minus the
                    // button's own size. For example, a parent width of 1080, a button of 150 and
                    // startX+dx of 1000 give min(930, 1000) = 930, so the button's right edge
                    // meets the parent's.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + dy)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    // A drag is not a click: the press is cancelled instead of released.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
