/*
 * Runs on the Timer's thread and only posts message 0, carrying its ScrollTimer, to the layout's
 * handler, which performs each animation step on its own thread.
 */
package cn.melsavel.ui.pullview;

import android.os.Handler;

import java.util.TimerTask;

/**
 * One tick of the header animation: asks the layout's handler for a step.
 */
class PullToRefreshTask extends TimerTask {
    private final ScrollTimer timer;
    private final Handler handler;

    PullToRefreshTask(ScrollTimer timer, Handler handler) {
        this.timer = timer;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.obtainMessage(0, timer).sendToTarget();
    }
}
