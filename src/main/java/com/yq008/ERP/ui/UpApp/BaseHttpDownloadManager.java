package com.yq008.ERP.ui.UpApp;

/**
 * describe:  下载基类，下载器统一接口
 */
public abstract class BaseHttpDownloadManager {


    /**
     * Subclasses implement download and report progress, completion and failure through the given
     * listener.
     */
    public BaseHttpDownloadManager() {
    }

    /**
     * 下载
     *
     * @param url
     * @param saveDir
     * @param listener
     */
    public abstract void download(String url, final String saveDir, OnDownloadListener listener);
}
