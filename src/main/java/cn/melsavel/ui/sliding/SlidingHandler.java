/*
 * Applies thumb moves on the handler's thread. Messages other than 0, or with a null obj, are
 * ignored; the Float is turned into thumbX through the button's toThumbX before the button
 * redraws.
 */
package cn.melsavel.ui.sliding;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the button's thumb to the centre position carried by message 0 and redraws it.
 */
class SlidingHandler extends Handler {
    private final SlidingButton button;

    SlidingHandler(SlidingButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && msg.obj != null) {
            button.thumbX = button.toThumbX((Float) msg.obj);
            button.invalidate();
        }
    }
}
