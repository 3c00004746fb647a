/*
 * Output contract for log lines; LINE_SEPARATOR is read once from the system property.
 */
package cn.melsavel.util.log;

/**
 * Writes one log message for a caller's stack frame.
 */
interface Printer {
    String LINE_SEPARATOR = System.getProperty("line.separator");

    void printConsole(LogLevel level, String tagStr, String msg, StackTraceElement element);
}
