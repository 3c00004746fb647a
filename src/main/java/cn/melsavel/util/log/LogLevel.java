/*
 * Priorities for log output; PrinterUtils maps each one to an android.util.Log call.
 */
package cn.melsavel.util.log;

/**
 * Log levels; JSON prints re-indented JSON at debug priority.
 */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, JSON
}
