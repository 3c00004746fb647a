/*
 * Callback invoked on dismissal, passing the dismissed object as Object.
 */
package com.yq008.ERP.ui.timechoice;

/**
 * Dismiss 监听
 */

public interface OnDismissListener {

    void onDismiss(Object o);
}
