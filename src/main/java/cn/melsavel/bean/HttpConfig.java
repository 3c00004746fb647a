/*
 * Mutable static settings: a URL prefix, null until assigned, and two zero-valued image ids.
 */
package cn.melsavel.bean;

public class HttpConfig {
    public static String UrlHead;
    public static int showImageOnLoading = 0;
    public static int showImageOnFail = 0;
}
