/*
 * Runs some time after the bottom notice fires: clearing bottomNotified lets the
 * PullableScrollView report its bottom again on a later scroll.
 */
package cn.melsavel.ui.pullview;

import android.os.Handler;
import android.os.Message;

/**
 * Re-arms the scroll view's bottom notice shortly after it fired.
 */
class ScrollHandler2 extends Handler {
    private final PullableScrollView view;

    ScrollHandler2(PullableScrollView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.bottomNotified = false;
    }
}
