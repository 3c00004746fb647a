/*
 * Builds two full addresses by joining AppAphUrl's scheme, host and path fields once, at class
 * initialization.
 */
package com.yq008.ERP.ui.Data;

public class AppgetAphUrl {

    public static String IP = AppAphUrl.URLtop + AppAphUrl.URLcontent + AppAphUrl.URLIPbottom;
    public static String HTTP_APH = AppAphUrl.URLtop + AppAphUrl.URLcontent + AppAphUrl.URLHTTP_APHbottom;

}
