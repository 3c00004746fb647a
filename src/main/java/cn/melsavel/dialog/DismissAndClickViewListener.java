/*
 * Handles clicks on a view passed directly to setOnClickView: it dismisses the dialog, then
 * forwards the view.
 */
package cn.melsavel.dialog;

import android.view.View;

class DismissAndClickViewListener implements View.OnClickListener {
    final BaseDialog dialog;
    final ClickListener clickListener;

    DismissAndClickViewListener(BaseDialog dialog,ClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal always happens before the callback runs.
        dialog.dismiss();
        clickListener.onClick(v);
    }
}
