/*
 * Updates the app by downloading an apk and installing it. Setters fill the singleton fluently and
 * must run before download(), which builds one notification and starts a named thread running
 * HttpDownloader. That thread calls the listener for start, progress, done or error, and each call
 * updates notification id 1. Done cancels the notification and hands the file to install(). The
 * settings are read on the download thread when it runs.
 */
package com.yq008.ERP.ui.UpApp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.yq008.ERP.util.ProviderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App update: downloads the apk on its own thread into the download path, shows the progress in
 * a notification and opens the system installer when done.
 */
public class DownloadManager {
    /**
     * One instance exists for the process; later calls to getInstance ignore their context
     * argument.
     */
    private static DownloadManager manager;
    private final Context context;
    private String apkName, apkUrl, downloadPath;
    private int smallIcon;

    private DownloadManager(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        }
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public void download() {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; on older versions the builder does not
        // use the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(Constant.DEFAULT_CHANNEL_ID,
                    Constant.DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder nb = new NotificationCompat.Builder(context, Constant.DEFAULT_CHANNEL_ID)
                .setSmallIcon(smallIcon).setContentTitle(apkName).setOnlyAlertOnce(true);
        final OnDownloadListener listener = new OnDownloadListener() {
            @Override
            public void start() {
                nm.notify(1, nb.setContentText("0%").setProgress(100, 0, false).build());
            }

            @Override
            public void downloading(int max, int progress) {
                // Multiplying as a long keeps large sizes from overflowing: 30,000,000 bytes times
                // 100 exceeds the int range. An unknown length (max <= 0) shows an indeterminate
                // bar at 0%.
                int percent = max > 0 ? (int) (progress * 100L / max) : 0;
                nm.notify(1, nb.setContentText(percent + "%").setProgress(100, percent, max <= 0).build());
            }

            @Override
            public void done(File apk) {
                // The progress notification is removed before the installer opens.
                nm.cancel(1);
                install(apk);
            }

            @Override
            public void error(Exception e) {
                Log.e(Constant.THREAD_NAME, "download failed", e);
                // Progress 0 of 0 removes the bar and leaves only the failure text.
                nm.notify(1, nb.setContentText("下载失败").setProgress(0, 0, false).build());
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                new HttpDownloader().download(apkUrl, downloadPath, listener);
            }
        }, Constant.THREAD_NAME).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required to start an activity from the application context, and the read
        // grant lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From Android N a file uri may not be handed to another app, so a FileProvider uri is
        // used instead.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** Plain HTTP download into saveDir/apkName (to the host in system property erp.server when it is set, like the API requests). */
    private class HttpDownloader extends BaseHttpDownloadManager {
        @Override
        public void download(String url, String saveDir, OnDownloadListener listener) {
            listener.start();
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(com.yq008.ERP.util.UploadUtil1.serverUrl(url)).openConnection();
                con.setConnectTimeout(Constant.HTTP_TIME_OUT);
                con.setReadTimeout(Constant.HTTP_TIME_OUT);
                // Any status other than 200 becomes an exception and goes to listener.error.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + con.getResponseCode());
                }
                // This is -1 when the server gives no length, and the percent then stays 0.
                int max = con.getContentLength();
                File dir = new File(saveDir);
                dir.mkdirs();
                File apk = new File(dir, apkName);
                InputStream in = con.getInputStream();
                FileOutputStream out = new FileOutputStream(apk);
                byte[] buf = new byte[8192];
                int n, done = 0, lastPercent = -1;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // The listener is called only when the whole percent changes, so a 5 MB file
                    // reports at most 101 times instead of once per 8 KB read.
                    int percent = max > 0 ? (int) (done * 100L / max) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.downloading(max, done);
                    }
                }
                out.close();
                in.close();
                con.disconnect();
                listener.done(apk);
            } catch (Exception e) {
                listener.error(e);
            }
        }
    }
}
