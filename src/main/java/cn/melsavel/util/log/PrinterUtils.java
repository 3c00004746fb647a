/*
 * The one place where log levels become android.util.Log calls; the tag and message pass through
 * unchanged.
 */
package cn.melsavel.util.log;

/**
 * Hands a message to android.util.Log at the priority of its level.
 */
class PrinterUtils {

    static void printConsole(LogLevel level, String tag, String msg) {
        switch (level) {
            case VERBOSE:
                android.util.Log.v(tag, msg);
                break;
            case INFO:
                android.util.Log.i(tag, msg);
                break;
            case WARN:
                android.util.Log.w(tag, msg);
                break;
            case ERROR:
                android.util.Log.e(tag, msg);
                break;
            // DEBUG and JSON both land here, so JSON output is logged at debug priority.
            default:
                android.util.Log.d(tag, msg);
                break;
        }
    }
}
