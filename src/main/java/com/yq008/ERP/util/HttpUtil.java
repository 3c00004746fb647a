package com.yq008.ERP.util;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain okhttp GET for outside web services (the district lists); the callback runs on an
 * okhttp thread.
 */
public class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public static void sendOkHttpRequest(String address, Callback callback) {
        Request request = new Request.Builder().url(address).get().build();
        client.newCall(request).enqueue(callback);
    }
}
