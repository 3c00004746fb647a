/*
 * Shared static strings for province, city and area; each starts empty rather than null, and
 * nothing here resets them.
 */
package com.yq008.ERP.ui.Data;

public class LocationDate {

    public static String province="";
    public static String city="";
    public static String area="";
}
