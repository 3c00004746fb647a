/*
 * Static holders for one set of login token values; each starts null, and nothing here clears
 * them.
 */
package com.yq008.ERP.ui.Data;

public class WeixinLoginData {
    public static String access_token;//当前access_token
    public static String expires_in;//expires
    public static String refresh_token;
    public static String openid;
    public static String scope;
    public static String unionid;
}
