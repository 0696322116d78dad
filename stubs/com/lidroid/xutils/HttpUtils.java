// Small working replacement for the xUtils library, written from the app's calls: sends requests through HttpHandler.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {
    private int retryCount = 3;
    private String charset = "UTF-8";
    private long cacheExpiry = 60000;

    public HttpUtils configRequestRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public HttpUtils configResponseTextCharset(String charset) {
        this.charset = charset;
        return this;
    }

    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        cacheExpiry = expiry;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        // Unlike xUtils, which keeps GET response text in memory for this long, any positive
        // expiry here only turns on URLConnection caching.
        return new HttpHandler<T>(method, url, params, callBack, retryCount, charset, cacheExpiry > 0);
    }
}
