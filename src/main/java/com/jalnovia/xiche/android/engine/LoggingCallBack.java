/*
 * Logs a GET request's start, result and any error with its URL, then passes each event on to the
 * wrapped callback, which may be null. Progress updates are forwarded without a log line.
 * HttpHelper.get wraps its caller's callback in it.
 */
package com.jalnovia.xiche.android.engine;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class LoggingCallBack extends RequestCallBack {
    private final RequestCallBack delegate;
    private final String requestUrl;

    LoggingCallBack(RequestCallBack callBack, String requestUrl) {
        this.delegate = callBack;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (delegate != null) {
            delegate.onLoading(total, current, isUploading);
        }
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // The log line holds the URL, the HTTP status code and the whole response body.
        LogUtils.d("request=====" + requestUrl + "\n statusCode=====" + responseInfo.statusCode + "\n response=====" + responseInfo.result);
        if (delegate != null) {
            delegate.onSuccess(responseInfo);
        }
    }

    @Override
    public void onStart() {
        LogUtils.d("request=====" + requestUrl);
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // Failures are logged at error level, with the exception and message, before the delegate
        // sees them.
        LogUtils.e("request=====" + requestUrl + "\n error=====" + e + "\n errorMsg=====" + msg);
        if (delegate != null) {
            delegate.onFailure(e, msg);
        }
    }
}
