/*
 * Holds a single public constant string, the API endpoint address.
 */
package com.yq008.ERP.bean;

public class AppUrl {
    public static final String urlAlpha = "http://api.example/index.php?s=/Home/Api/index";

}
