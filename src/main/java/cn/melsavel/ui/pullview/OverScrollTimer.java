/*
 * Keeps at most one OverScrollTask running on a single java.util.Timer: schedule cancels the
 * current task before starting a new one, and cancel stops the task while the timer stays
 * available for the next schedule call.
 */
package cn.melsavel.ui.pullview;

import android.os.Handler;

import java.util.Timer;

/**
 * 按固定周期执行 OverScrollTask 的计时器
 */
class OverScrollTimer {
    private Timer timer;

    private OverScrollTask timerTask;

    private Handler handler;

    final OverScrollView overScrollView;

    public OverScrollTimer(OverScrollView overScrollView, Handler handler) {
        this.overScrollView = overScrollView;
        this.handler = handler;
        timer = new Timer();
    }

    public void schedule(long period) {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new OverScrollTask(this, handler);
        // A delay of 0 runs the first tick at once; the period is in milliseconds.
        timer.schedule(timerTask, 0, period);
    }

    public void cancel() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
