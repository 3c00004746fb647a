package com.yq008.ERP.ui.UpApp;

import java.io.File;

/**
 * 下载文件监听器
 */
public interface OnDownloadListener {

    /**
     * 下载开始时
     */
    void start();

    /**
     * 下载中
     *
     * @param max     总字节数
     * @param progress 已下载字节数
     */
    void downloading(int max, int progress);

    /**
     * 下载完成
     *
     * @param apk 文件
     */
    void done(File apk);

    /**
     * 下载异常
     *
     * @param e exception
     */
    void error(Exception e);
}
