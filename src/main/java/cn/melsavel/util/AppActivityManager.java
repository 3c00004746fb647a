/*
 * Holds no state; the package-private constructor keeps creation within this package.
 */
package cn.melsavel.util;

/**
 * Shared activity manager; the one instance lives in ActivityManagerHolder.
 */
public class AppActivityManager {

    AppActivityManager() {
    }
}
