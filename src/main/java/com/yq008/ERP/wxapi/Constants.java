/*
 * Holds the WeChat app id as a single constant; GetAPP_ID returns that same value.
 */
package com.yq008.ERP.wxapi;

/**
 * WeChat settings: the app id registered with WeChat (the same placeholder Login registers).
 */
public class Constants {
    public static final String APP_ID = "YOUR_WX_APP_ID";

    public static String GetAPP_ID() {
        return APP_ID;
    }
}
