// Stand-in for the maker's NoHttp fork com.nohttp (not served): answer callbacks, called on the main thread.
package com.nohttp.extra;

import com.nohttp.rest.Response;

public interface HttpListener<T> {
    void onSucceed(int what, T result);

    void onFailed(int what, Response<T> response);
}
