/*
 * Static helper that turns a full class name into the short name of the outer class.
 */
package cn.melsavel.util.log;

class LogUtils {

    /**
     * "a.b.Outer$Inner" gives "Outer".
     */
    static String getSimpleClassName(String className) {
        // Without a dot, lastIndexOf gives -1, so the whole name is kept.
        String name = className.substring(className.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner < 0 ? name : name.substring(0, inner);
    }
}
