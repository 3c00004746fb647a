/*
 * Lets the single child of a ScrollView be dragged past the top or bottom edge by translating it,
 * then eases it back. onTouchEvent adds to offset while the scroll position sits at an edge and
 * starts the timer on release. Each tick reaches the handler below, which shrinks offset and
 * reapplies it through moveContent until it reaches 0.
 */
package cn.melsavel.ui.pullview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past the top or bottom and springs back on release.
 */
public class OverScrollView extends ScrollView {
    private float offset;
    private float lastY;
    /**
     * The handler is created together with the view, so its ticks run on the thread that built the
     * view. Each tick keeps 80% of the offset: 100 becomes 80, 64, and so on, reaches 0 on the
     * 22nd tick, and the timer is then cancelled.
     */
    private final OverScrollTimer timer = new OverScrollTimer(this, new Handler() {
        @Override
        public void handleMessage(Message msg) {
            offset = Math.abs(offset) < 1 ? 0 : offset * 0.8f;
            moveContent();
            if (offset == 0) {
                timer.cancel();
            }
        }
    });

    public OverScrollView(Context context) {
        super(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void moveContent() {
        View child = getChildAt(0);
        if (child != null) {
            child.setTranslationY(offset);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a bounce in progress, so the finger picks the content up at
                // its current offset.
                timer.cancel();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                View child = getChildAt(0);
                boolean top = getScrollY() == 0;
                boolean bottom = child == null || getScrollY() >= child.getHeight() - getHeight();
                // Over-scroll mode lasts while any offset remains, even away from the edge;
                // returning true keeps the ScrollView from scrolling at the same time.
                if (offset != 0 || top && dy > 0 || bottom && dy < 0) {
                    // Pulling past an edge moves the content at half the finger speed.
                    float before = offset;
                    offset += dy / 2;
                    // A drag back across the rest position stops at 0; for example, offset 10 with
                    // dy -30 gives -5, which is reset to 0.
                    if (before > 0 && offset < 0 || before < 0 && offset > 0) {
                        offset = 0;
                    }
                    moveContent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset != 0) {
                    timer.schedule(16);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
