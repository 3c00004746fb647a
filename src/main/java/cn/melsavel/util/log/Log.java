/*
 * Offers a static logging facade whose level-named overloads all funnel into printLog. Nothing is
 * printed unless isPrint is true. A throwable's stack trace becomes the content or is appended to
 * it. JSON-level messages go straight to JsonPrinter, with the tag as given. Every other level
 * walks the current call stack to find the caller's frame, uses that frame's simple class name as
 * the default tag and passes the frame to DefaultPrinter.
 */
package cn.melsavel.util.log;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * log工具类
 */
public class Log {
    /**
     * getStackIndex matches this method name to find printLog's own frame, so renaming printLog
     * breaks caller lookup.
     */
    private static final String LOG_PRINT_METHOD_NAME = "printLog";

    private static final String LOG_CLASS_NAME = Log.class.getName();
    /**
     * Starts false, so every call is a no-op until it is set to true.
     */
    public static boolean isPrint = false;
    static final DefaultPrinter sDefaultPrinter = new DefaultPrinter();
    private static final JsonPrinter sJsonPrinter = new JsonPrinter();

    public static void d(String msg) {
        printLog(LogLevel.DEBUG, null, null, msg);
    }

    public static void d(String tagStr, String msg) {
        printLog(LogLevel.DEBUG, tagStr, null, msg);
    }

    public static void e(String msg) {
        printLog(LogLevel.ERROR, null, null, msg);
    }

    public static void e(String tagStr, String content) {
        printLog(LogLevel.ERROR, tagStr, null, content);
    }

    public static void e(String tagStr, Throwable throwable) {
        printLog(LogLevel.ERROR, tagStr, throwable, null);
    }

    public static void e(String tagStr, Throwable throwable, String msg) {
        printLog(LogLevel.ERROR, tagStr, throwable, msg);
    }

    public static void e(Throwable throwable) {
        printLog(LogLevel.ERROR, null, throwable, null);
    }

    public static void e(Throwable throwable, String msg) {
        printLog(LogLevel.ERROR, null, throwable, msg);
    }

    public static void i(String msg) {
        printLog(LogLevel.INFO, null, null, msg);
    }

    public static void i(String tagStr, String msg) {
        printLog(LogLevel.INFO, tagStr, null, msg);
    }

    public static void json(String msg) {
        printLog(LogLevel.JSON, null, null, msg);
    }

    public static void json(String tagStr, String msg) {
        printLog(LogLevel.JSON, tagStr, null, msg);
    }

    public static void v(String msg) {
        printLog(LogLevel.VERBOSE, null, null, msg);
    }

    public static void v(String tagStr, String msg) {
        printLog(LogLevel.VERBOSE, tagStr, null, msg);
    }

    public static void w(String msg) {
        printLog(LogLevel.WARN, null, null, msg);
    }

    public static void w(String tagStr, String msg) {
        printLog(LogLevel.WARN, tagStr, null, msg);
    }

    private static void printLog(LogLevel logLEvel, String tagStr, Throwable throwable, String content) {
        if (!isPrint) {
            return;
        }
        // An empty string counts as no content. A throwable-only call then prints just the trace,
        // and a call with neither prints nothing.
        content = TextUtils.isEmpty(content) ? null : content;
        if (content == null) {
            if (throwable == null) {
                return;
            }
            content = android.util.Log.getStackTraceString(throwable);
        } else if (throwable != null) {
            content += Printer.LINE_SEPARATOR + getStackTraceString(throwable);
        }
        // The JSON path skips the stack lookup, so a null tag stays null.
        if (LogLevel.JSON == logLEvel) {
            sJsonPrinter.printConsole(logLEvel, tagStr, content);
        } else {
            // A fresh Throwable captures the current call stack, including printLog and the public
            // overload above it.
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            int stackIndex = getStackIndex(stackTraceElements);
            StackTraceElement stackTraceElement = stackTraceElements[stackIndex];
            if (TextUtils.isEmpty(tagStr)) {
                tagStr = getTag(stackTraceElement);
            }
            sDefaultPrinter.printConsole(logLEvel, tagStr, content, stackTraceElement);
        }
    }

    /**
     * Returns the index two frames past printLog's frame, which is the caller of the public
     * overload. For example, the stack [printLog, d, onCreate] matches at 0 and returns 2. This
     * relies on each public method calling printLog directly. It returns -1 when no frame matches
     * or fewer than two frames follow the match.
     */
    private static int getStackIndex(StackTraceElement[] stackTraceElements) {
        boolean found = false;
        for (int i = 0, size = stackTraceElements.length; i < size; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            if (LOG_CLASS_NAME.equals(stackTraceElement.getClassName()) && LOG_PRINT_METHOD_NAME.equals(stackTraceElement.getMethodName())) {
                found = true;
            }
            if (found && (i + 2) < size) {
                return i + 2;
            }
        }
        return -1;
    }

    /**
     * Writes the trace into an in-memory writer. The flush makes sure the buffered text reaches
     * the StringWriter before it is read.
     */
    private static String getStackTraceString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * The tag is the simple name of the calling class, as computed by LogUtils.getSimpleClassName.
     */
    private static String getTag(StackTraceElement stackTraceElement) {
        return LogUtils.getSimpleClassName(stackTraceElement.getClassName());
    }
}
