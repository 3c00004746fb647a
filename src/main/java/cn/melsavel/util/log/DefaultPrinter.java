/*
 * Formats the caller's frame into a header such as "(Main.java:42) onCreate", puts it on its own
 * line above the message and hands both to PrinterUtils.
 */
package cn.melsavel.util.log;

/**
 * Prefixes the message with the caller's location "(File.java:line) method".
 */
class DefaultPrinter implements Printer {

    @Override
    public void printConsole(LogLevel level, String tagStr, String msg, StackTraceElement element) {
        String head = "(" + element.getFileName() + ":" + element.getLineNumber() + ") " + element.getMethodName();
        PrinterUtils.printConsole(level, tagStr, head + LINE_SEPARATOR + msg);
    }
}
