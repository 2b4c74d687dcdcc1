// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.remote;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request as built by an HttpServer subclass. It is never sent.
 */
public class HttpRequest {
    private final String mUrl;
    private Method mMethod = Method.GET;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public enum Method {
        GET,
        POST
    }

    public HttpRequest(String url) {
        mUrl = url;
    }

    public void setMethod(Method method) {
        mMethod = method;
    }

    public void addParam(String key, String value) {
        mParams.put(key, value);
    }

    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    @Override
    public String toString() {
        return mMethod + " " + mUrl + " params=" + mParams.keySet() + " headers=" + mHeaders.keySet();
    }
}
