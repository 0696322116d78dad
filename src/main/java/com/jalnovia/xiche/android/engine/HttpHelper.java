/*
 * Sends the app's HTTP calls through one shared HttpUtils, set up once with ten retries, UTF-8
 * text and a cache expiry of zero. GET calls are wrapped in LoggingCallBack. POST calls get the
 * common api_key, format, call_id and ver fields, lose empty query values and are wrapped in
 * LoggingUploadCallBack before sending.
 */
package com.jalnovia.xiche.android.engine;

import android.text.TextUtils;

import com.jalnovia.xiche.android.config.AppConfig;
import com.jalnovia.xiche.android.utils.logging.Logger;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Iterator;

import org.apache.http.NameValuePair;

public class HttpHelper {
    private static final HttpUtils httpUtils = new HttpUtils();

    static {
        httpUtils.configRequestRetryCount(10);
        httpUtils.configResponseTextCharset("utf-8");
        httpUtils.configDefaultHttpCacheExpiry(0);
    }

    public static <T> HttpHandler<T> get(String url, RequestCallBack<T> callBack) {
        return httpUtils.send(HttpRequest.HttpMethod.GET, url, new LoggingCallBack(callBack, url));
    }

    /**
     * post always targets the configured API address; postTo lets the caller choose the address.
     */
    public static HttpHandler<String> post(final RequestParams params, final RequestCallBack<String> callBack) {
        return postTo(params, AppConfig.getApiUrl(), callBack);

    }

    public static HttpHandler<String> postTo(final RequestParams params, final String url, final RequestCallBack<String> callBack) {
        // Each call appends these four fields again, so a RequestParams should be passed in only
        // once.
        params.addQueryStringParameter("api_key", AppConfig.getSignatureKey());
        params.addQueryStringParameter("format", "json");
        // call_id is the current time in milliseconds, so it differs from call to call.
        params.addQueryStringParameter("call_id", System.currentTimeMillis() + "");
        params.addQueryStringParameter("ver", "1");
        // 去掉值为空的参数
        Iterator<NameValuePair> iterator = params.getQueryStringParams().iterator();
        while (iterator.hasNext()) {
            String param = iterator.next().getValue();
            if (param == null || TextUtils.isEmpty(param) || "null".equals(param)) {
                iterator.remove();
            }
        }
        Logger.printParams(params.getQueryStringParams());

        LoggingUploadCallBack uploadCallBack = new LoggingUploadCallBack(url, params, callBack);

        Logger.logError("请求链接", "request=:" + params.getQueryStringParams());
        return httpUtils.send(HttpRequest.HttpMethod.POST, url, params, uploadCallBack);
    }
}
