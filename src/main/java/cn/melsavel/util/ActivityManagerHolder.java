/*
 * Holds one AppActivityManager, created when this class first loads, for package-wide use.
 */
package cn.melsavel.util;

class ActivityManagerHolder {
    static AppActivityManager manager = new AppActivityManager();
}
