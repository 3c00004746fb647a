// Stand-in for GestureLockView (not served): gesture callbacks; the pattern is the string of point numbers 1-9.
package com.wangnan.library.listener;

public interface OnGestureLockListener {
    void onStarted();

    void onProgress(String progress);

    void onComplete(String result);
}
