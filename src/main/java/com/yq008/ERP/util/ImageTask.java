/*
 * Downloads an image in the background, decodes it into a Bitmap, stores it in the shared
 * CacheHelper.sLruCache and hands it to a Listener on the main thread. The task must be started
 * with two strings: the image URL first and the cache key second. A failed download or decode
 * yields null, which skips the cache but still reaches the listener.
 */
package com.yq008.ERP.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * description：异步加载图片
 * 1.根据url链接取图片
 * 2.将该图片根据图片id存进缓存
 */
public class ImageTask extends AsyncTask<String, Void, Bitmap> {
    private Listener mListener;

    public ImageTask(Listener listener) {
        mListener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap = getBitmap(params[0]);
        // A failed download is not cached, since LruCache rejects null values; the key must be
        // non-null.
        if (bitmap != null) {
            CacheHelper.sLruCache.put(params[1], bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Runs on the main thread after doInBackground finishes, and also receives null when
        // loading failed.
        mListener.onSuccess(bitmap);
    }

    private static Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        BufferedInputStream bis = null;
        try {
            URL netUrl = new URL(url);
            URLConnection connection = netUrl.openConnection();
            bis = new BufferedInputStream(connection.getInputStream());
            // decodeStream returns null for data it cannot decode.
            bitmap = BitmapFactory.decodeStream(bis);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    //图片异步加载完成后的回调
    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }

}
