// Stand-in for the maker's app library com.xiay.applib (not served): answer callback; a failure is logged.
package com.xiay.applib.listener;

import android.util.Log;

import com.nohttp.extra.HttpListener;
import com.nohttp.rest.Response;

/**
 * Subclasses handle answers; failures are only logged here.
 */
public abstract class HttpCallBack<T> implements HttpListener<T> {
    @Override
    public void onFailed(int what, Response<T> response) {
        Log.w("HttpCallBack", "request " + what + " failed: " + response.getRequest().getUrl(), response.getException());
    }
}
