/*
 * Holds one SystemUtil, created when this class first loads, for package-wide use.
 */
package cn.melsavel.util;

class SystemUtilHolder {
    static SystemUtil util = new SystemUtil();
}
