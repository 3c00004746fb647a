/*
 * Callback that the dialog click wrappers invoke with the clicked view after dismissal.
 */
package cn.melsavel.dialog;

import android.view.View;

public interface ClickListener {
    void onClick(View view);
}
