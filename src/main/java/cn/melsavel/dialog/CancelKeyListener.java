/*
 * Key listener that swallows Back and Search presses so they cannot dismiss the dialog.
 */
package cn.melsavel.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CancelKeyListener implements DialogInterface.OnKeyListener {
    final BaseDialog dialog;

    CancelKeyListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key; every other key returns false and is handled normally.
        return keyCode == KeyEvent.KEYCODE_BACK | keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
