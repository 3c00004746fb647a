/*
 * Ends a refresh cycle when its message arrives: the layout's state goes back to INIT first, and
 * then the layout's hide step runs, both on the handler's thread.
 */
package cn.melsavel.ui.pullview;

import android.os.Handler;
import android.os.Message;

/**
 * After the refresh result has been shown, resets the header and slides it away.
 */
class HideHandler extends Handler {
    private final PullToRefreshLayout layout;

    HideHandler(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        layout.changeState(PullToRefreshLayout.INIT);
        layout.hide();
    }
}
