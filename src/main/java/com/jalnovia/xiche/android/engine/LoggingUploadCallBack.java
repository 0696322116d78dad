/*
 * Logs each stage of a POST sent by HttpHelper.postTo: the start with its parameters, upload
 * progress, the result with status and body, and failures. Every event is then forwarded to the
 * wrapped callback when it is not null. The logged params are the same object that was sent, after
 * postTo added its common fields and dropped empty values.
 */
package com.jalnovia.xiche.android.engine;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class LoggingUploadCallBack extends RequestCallBack<String> {
    private final String uploadUrl;
    private final RequestParams params;
    private final RequestCallBack delegate;

    LoggingUploadCallBack(String uploadUrl, RequestParams params, RequestCallBack callBack) {
        this.uploadUrl = uploadUrl;
        this.params = params;
        this.delegate = callBack;
    }

    @Override
    public void onStart() {
        LogUtils.d("uploadUrl=====" + uploadUrl + "\n params=====" + params);
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Logged on every progress update, so a large upload such as a car image writes many
        // lines.
        LogUtils.d("upload  totle=" + total + ",current=" + current + ",isUploading=" + isUploading);
        if (delegate != null) {
            delegate.onLoading(total, current, isUploading);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d("uploadUrl=====" + uploadUrl + "\n statusCode=====" + responseInfo.statusCode + "\n response=====" + responseInfo.result);
        if (delegate != null) {
            delegate.onSuccess(responseInfo);
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LogUtils.e("uploadUrl=====" + uploadUrl + "\n error=====" + e + "\n errorMsg=====" + msg);
        if (delegate != null) {
            delegate.onFailure(e, msg);
        }
    }
}
