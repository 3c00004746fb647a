/*
 * Drives a PullToRefreshTask on a single java.util.Timer for a PullToRefreshLayout. schedule
 * replaces any running task and starts the new one with no delay at the given period in
 * milliseconds; cancel stops only the task, keeping the timer for reuse.
 */
package cn.melsavel.ui.pullview;

import android.os.Handler;

import java.util.Timer;

class ScrollTimer {
    private Timer timer;

    private PullToRefreshTask timerTask;

    private Handler handler;

    final PullToRefreshLayout pullToRefreshLayout;

    public ScrollTimer(PullToRefreshLayout layout, Handler handler) {
        this.pullToRefreshLayout = layout;
        this.handler = handler;
        timer = new Timer();
    }

    public void schedule(long period) {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new PullToRefreshTask(this, handler);
        timer.schedule(timerTask, 0, period);
    }

    public void cancel() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
