// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.remote;

import android.content.Context;

import com.miui.zeus.columbus.util.Logger2;

/**
 * Ad requests are not sent anywhere: connect builds the request, then answers it with one plain
 * ad, parsed by the subclass like any response.
 */
public abstract class HttpServer<T> {
    private static final String TAG = "HttpServer";
    private static final String PLAIN_AD_RESPONSE = "{\"code\":0,\"message\":\"\",\"adInfos\":[{"
            + "\"id\":1,"
            + "\"title\":\"Sample ad\","
            + "\"body\":\"This is a sample ad.\","
            + "\"brand\":\"Sample\","
            + "\"callToAction\":\"Learn more\","
            + "\"sponsored\":\"Sponsored\","
            + "\"starRating\":0"
            + "}]}";

    protected final String mUrl;

    public HttpServer(String url) {
        mUrl = url;
    }

    protected AdResponse<T> connect(Context context, String appKey, String appSecret) {
        HttpRequest request = buildHttpRequest();
        Logger2.debug(getTagPrefix() + "-" + TAG, "answered locally: " + request);
        T data = parseHttpResponse(PLAIN_AD_RESPONSE);
        if (data == null) {
            return new AdResponse<>(null, new AdResponse.ResponseError(-1, "response could not be parsed"));
        }
        return new AdResponse<>(data, null);
    }

    protected abstract HttpRequest buildHttpRequest();

    protected abstract T parseHttpResponse(String response);

    protected abstract String getTagPrefix();
}
