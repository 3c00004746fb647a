/*
 * Builds a GET for the address, possibly moved to another server, and hands it to okhttp's
 * dispatcher without blocking.
 */
package com.yq008.ERP.util;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain okhttp GET for outside web services (the district lists); the callback runs on an
 * okhttp thread. Like the API requests, it goes to the host in system property erp.server when
 * it is set, keeping path and query.
 */
public class HttpUtil {
    /**
     * One shared client, so every call reuses its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void sendOkHttpRequest(String address, Callback callback) {
        Request request = new Request.Builder().url(serverUrl(address)).get().build();
        client.newCall(request).enqueue(callback);
    }

    static HttpUrl serverUrl(String address) {
        // HttpUrl.get throws IllegalArgumentException on an address that is not a valid http or
        // https URL, before any request is sent.
        HttpUrl url = HttpUrl.get(address);
        String server = System.getProperty("erp.server");
        if (server != null && server.length() > 0) {
            HttpUrl s = HttpUrl.get(server);
            // Only the scheme, host and port are replaced. The path, query and fragment of address
            // are kept, and any path in the property's value is ignored.
            url = url.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
        }
        return url;
    }
}
