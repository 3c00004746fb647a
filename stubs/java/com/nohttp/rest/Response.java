// Stand-in for the maker's NoHttp fork com.nohttp (not served): a failed request and its cause.
package com.nohttp.rest;

public class Response<T> {
    private final Request<T> request;
    private final Exception exception;

    public Response(Request<T> request, Exception exception) {
        this.request = request;
        this.exception = exception;
    }

    public Request<T> getRequest() {
        return request;
    }

    public Exception getException() {
        return exception;
    }
}
