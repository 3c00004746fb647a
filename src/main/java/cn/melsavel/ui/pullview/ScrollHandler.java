/*
 * One step of the header's return, run on the handler's thread for every timer tick; it changes
 * the layout's pullDownY and then asks for a new layout.
 */
package cn.melsavel.ui.pullview;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the header back by one step: to the header height while refreshing (unless the user
 * holds it), else up to 0, where the timer stops.
 */
class ScrollHandler extends Handler {
    private final PullToRefreshLayout layout;

    ScrollHandler(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        PullToRefreshLayout l = layout;
        int h = l.getMeasuredHeight();
        // The speed grows with the pull. With a height of 1000 and pullDownY 500 it is 8 +
        // 5·tan(π/4) = 13, and at pullDownY 0 it is 8.
        l.MOVE_SPEED = h > 0 ? (float) (8 + 5 * Math.tan(Math.PI / 2 / h * l.pullDownY)) : 8;
        // Snapping to headerHeight and cancelling the timer keeps the header open while a refresh
        // runs.
        if (!l.holdHeader && l.state == PullToRefreshLayout.REFRESHING && l.pullDownY <= l.headerHeight) {
            l.pullDownY = l.headerHeight;
            l.scroller.cancel();
        } else if (l.pullDownY > 0) {
            l.pullDownY -= l.MOVE_SPEED;
        }
        if (l.pullDownY <= 0) {
            l.pullDownY = 0;
            if (l.state != PullToRefreshLayout.REFRESHING) {
                l.changeState(PullToRefreshLayout.INIT);
            }
            l.scroller.cancel();
        }
        l.requestLayout();
    }
}
