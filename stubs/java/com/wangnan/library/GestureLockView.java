// Stand-in for GestureLockView (not served): a 3x3 pattern view that reports the points dragged through.
package com.wangnan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wangnan.library.listener.OnGestureLockListener;
import com.wangnan.library.painter.LUcomPainter;
import com.wangnan.library.painter.Painter;

public class GestureLockView extends View {
    private Painter painter = new LUcomPainter();
    private OnGestureLockListener listener;
    private final StringBuilder path = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFF3F8DEB, errorColor = 0xFFFF0000;
    private boolean error;
    private float fingerX = -1, fingerY;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPainter(Painter painter) {
        this.painter = painter;
        invalidate();
    }

    public void setGestureLockListener(OnGestureLockListener listener) {
        this.listener = listener;
    }

    public void setErrorColor(int color) {
        errorColor = color;
        error = true;
        invalidate();
    }

    public void clearView() {
        path.setLength(0);
        error = false;
        fingerX = -1;
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float cx(int i) {
        return (getWidth() - 3 * cell()) / 2 + cell() * (i % 3 + 0.5f);
    }

    private float cy(int i) {
        return (getHeight() - 3 * cell()) / 2 + cell() * (i / 3 + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearView();
                if (listener != null) listener.onStarted(); // and on as a move
            case MotionEvent.ACTION_MOVE:
                fingerX = x;
                fingerY = y;
                for (int i = 0; i < 9; i++) {
                    String n = String.valueOf(i + 1);
                    if (path.indexOf(n) < 0 && Math.hypot(x - cx(i), y - cy(i)) < cell() / 3) {
                        path.append(n);
                        if (listener != null) listener.onProgress(path.toString());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                fingerX = -1;
                if (listener != null) listener.onComplete(path.toString());
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int c = error ? errorColor : color;
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        for (int i = 0; i < 9; i++)
            painter.drawPoint(canvas, cx(i), cy(i), cell() / 4, path.indexOf(String.valueOf(i + 1)) >= 0, path.indexOf(String.valueOf(i + 1)) >= 0 ? c : 0xFFCCCCCC, paint);
        paint.setColor(c);
        for (int k = 1; k < path.length(); k++) {
            int a = path.charAt(k - 1) - '1', b = path.charAt(k) - '1';
            canvas.drawLine(cx(a), cy(a), cx(b), cy(b), paint);
        }
        if (fingerX >= 0 && path.length() > 0) {
            int a = path.charAt(path.length() - 1) - '1';
            canvas.drawLine(cx(a), cy(a), fingerX, fingerY, paint);
        }
    }
}
