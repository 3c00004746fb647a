// Stand-in for the maker's NoHttp fork com.nohttp (not served): sends requests with okhttp 3 and answers on the main thread.
package com.nohttp.extra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.nohttp.RequestMethod;
import com.nohttp.rest.Request;
import com.nohttp.rest.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;

public class HttpUtil {
    private static HttpUtil instance;
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized HttpUtil getRequestInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * Sends the request's fields to its URL (POST: url-encoded form, or multipart when isFile; GET: query).
     * waitText is the text of the wait dialog shown until the answer comes (none when empty).
     * The system property erp.server (e.g. http://127.0.0.1:8080) replaces scheme, host and port of the URL.
     */
    public <T> void add(final AbHttpActivity act, final int what, final Request<T> request, final HttpListener<T> listener, String waitText, boolean isFile) {
        final ProgressDialog dialog = waitText == null || waitText.length() == 0 || act.isFinishing() ? null : ProgressDialog.show(act, null, waitText);
        okhttp3.Request call;
        try {
            call = build(request, isFile);
        } catch (Exception e) {
            deliver(act, dialog, what, request, listener, null, e);
            return;
        }
        client.newCall(call).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(act, dialog, what, request, listener, null, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.getUrl());
                    }
                    deliver(act, dialog, what, request, listener, request.parse(body), null);
                } catch (Exception e) {
                    deliver(act, dialog, what, request, listener, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private okhttp3.Request build(Request<?> request, boolean isFile) {
        HttpUrl url = HttpUrl.get(request.getUrl());
        String server = System.getProperty("erp.server");
        if (server != null && server.length() > 0) {
            HttpUrl s = HttpUrl.get(server);
            url = url.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
        }
        okhttp3.Request.Builder b = new okhttp3.Request.Builder();
        if (request.getRequestMethod() == RequestMethod.GET) {
            HttpUrl.Builder u = url.newBuilder();
            for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                u.addQueryParameter(e.getKey(), e.getValue());
            }
            return b.url(u.build()).get().build();
        }
        if (isFile) {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                m.addFormDataPart(e.getKey(), e.getValue());
            }
            return b.url(url).post(m.build()).build();
        }
        FormBody.Builder f = new FormBody.Builder();
        for (Map.Entry<String, String> e : request.getParams().entrySet()) {
            f.add(e.getKey(), e.getValue());
        }
        return b.url(url).post(f.build()).build();
    }

    private <T> void deliver(final AbHttpActivity act, final ProgressDialog dialog, final int what, final Request<T> request,
                             final HttpListener<T> listener, final T result, final Exception error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (act.isDestroyed()) {
                    return;
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Object sign = request.getCancelSign();
                if (sign instanceof Fragment && !((Fragment) sign).isAdded() || sign instanceof Activity && ((Activity) sign).isDestroyed()) {
                    return;
                }
                if (error == null) {
                    listener.onSucceed(what, result);
                } else {
                    listener.onFailed(what, new Response<T>(request, error));
                }
            }
        });
    }
}
