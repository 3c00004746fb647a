/*
 * Holds one static, process-wide string that any class can set or read.
 */
package com.yq008.ERP.ui.Data;

public class AllData {

    public static String SearchForBackActivity;

}
