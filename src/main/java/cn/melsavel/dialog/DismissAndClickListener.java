/*
 * Click handler that dismisses its dialog, then forwards the clicked view to a ClickListener.
 */
package cn.melsavel.dialog;

import android.view.View;

class DismissAndClickListener implements View.OnClickListener {
    final BaseDialog dialog;
    final ClickListener clickListener;

    DismissAndClickListener(BaseDialog dialog,ClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so a null clickListener throws only after
        // dismissal.
        dialog.dismiss();
        clickListener.onClick(v);
    }
}
