// Stand-in for the maker's NoHttp fork com.nohttp (not served): a request's URL, method, form fields and answer parser.
package com.nohttp.rest;

import com.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {
    private String url;
    private RequestMethod method = RequestMethod.GET;
    private Object cancelSign;
    private final Map<String, String> params = new LinkedHashMap<>();

    public void setRequestMethod(RequestMethod method) {
        this.method = method;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Owner of the request (fragment or activity); no answer is delivered once it is gone. */
    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    public Object getCancelSign() {
        return cancelSign;
    }

    public void add(Map<String, String> params) {
        this.params.putAll(params);
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** Turns the answer body into the result handed to the listener. */
    public abstract T parse(String body) throws Exception;
}
