/*
 * Defines shared constants for the app update feature: the APK file suffix, a progress key, the
 * update thread name, the default notification channel ID and name, a permission request code and
 * a request timeout.
 */
package com.yq008.ERP.ui.UpApp;

public final class Constant {
    /**
     * apk文件后缀
     */
    public static final String APK_SUFFIX = ".apk";

    /**
     * apk下载进度
     */
    public static final String PROGRESS = "progress";

    /**
     * 线程名称
     */
    public static final String THREAD_NAME = "app update thread";
    /**
     * 默认通知栏通道ID
     */
    public static final String DEFAULT_CHANNEL_ID = "appUpdate";

    /**
     * 默认通知栏通道名称
     */
    public static final String DEFAULT_CHANNEL_NAME = "版本更新";

    /**
     * 权限申请回调码
     */
    public static final int PERMISSION_REQUEST_CODE = 1997;


    /**
     * 请求超时时间
     */
    public static final int HTTP_TIME_OUT = 600 * 1000;
}
