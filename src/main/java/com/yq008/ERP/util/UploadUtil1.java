/*
 * Builds a multipart POST from a bitmap and optional form fields, sends it asynchronously on a
 * shared OkHttpClient and posts the outcome back to the main thread. Both upLoad and UploadUtil2
 * go through the static post, which compresses the bitmap, adds the fields and then the file part,
 * and passes the URL through serverUrl before enqueueing. A network error and a non-2xx status
 * both end in the literal string "null".
 */
package com.yq008.ERP.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one image as a multipart POST (file part "file") and hands the answer text to the
 * listener on the main thread, or the text "null" when the upload failed.
 */
public class UploadUtil1 {
    static final OkHttpClient client = new OkHttpClient();

    public interface UploadListener1 {
        void onFinish(String result);
    }

    public void upLoad(String url, Bitmap bitmap, String fileName, final UploadListener1 listener) {
        // Adapts the listener type so that both upload classes share one code path. params is null
        // here, so only the file part is sent.
        post(url, bitmap, fileName, null, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String result) {
                listener.onFinish(result);
            }
        });
    }

    /** Sends the form fields and the image, then reports on the main thread. */
    static void post(String url, Bitmap bitmap, String fileName, Map<String, String> params,
                     final UploadUtil2.UploadListener2 listener) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The extension, ignoring case, picks PNG or JPEG for both the compression and the part's
        // media type. Any other name, such as photo.jpg or photo, becomes JPEG at quality 100.
        boolean png = fileName.toLowerCase().endsWith(".png");
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field rather than skipped.
                body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        body.addFormDataPart("file", fileName,
                RequestBody.create(MediaType.parse(png ? "image/png" : "image/jpeg"), out.toByteArray()));
        // Created on the calling thread but bound to the main looper, so results reach the UI
        // thread from OkHttp's worker threads.
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(serverUrl(url)).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver("null");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body counts as empty text.
                String text = response.body() != null ? response.body().string() : "";
                deliver(response.isSuccessful() ? text : "null");
            }

            private void deliver(final String result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(result);
                    }
                });
            }
        });
    }

    /** Like the API requests, uploads go to the host in system property erp.server when it is set. */
    public static String serverUrl(String url) {
        String server = System.getProperty("erp.server");
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null || base == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
