/*
 * Bridges the timer thread and the view. Each run posts message 0, carrying the OverScrollTimer,
 * to the handler, so OverScrollView's handler moves the content on its own thread and not on the
 * timer's.
 */
package cn.melsavel.ui.pullview;

import android.os.Handler;

import java.util.TimerTask;

/**
 * One tick of the bounce-back: asks the view's handler for a step.
 */
class OverScrollTask extends TimerTask {
    private final OverScrollTimer timer;
    private final Handler handler;

    OverScrollTask(OverScrollTimer timer, Handler handler) {
        this.timer = timer;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.obtainMessage(0, timer).sendToTarget();
    }
}
