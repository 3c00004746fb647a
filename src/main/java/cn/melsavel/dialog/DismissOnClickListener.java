/*
 * Click handler that only dismisses its dialog, used by setOnClickView(View).
 */
package cn.melsavel.dialog;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    DismissOnClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
