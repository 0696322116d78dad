/*
 * Handles the string reply of a request sent by BaseEngine.sendRequest. onSuccess parses the body
 * with fastjson and reads the status object into a ResultJson. It then reads the payload under
 * resultKey and chooses how to convert it before handing both to the engine's dispatch methods. A
 * missing or empty body, status or payload is reported through deliverMessage, and onFailure
 * reports through it as well.
 */
package com.jalnovia.xiche.android.engine;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.xiche.android.config.AppConfig;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.utils.logging.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HttpResponseCallback extends RequestCallBack<String> {

    final BaseEngine engine;
    private final Callback callback;
    private final Class resultClass;
    private final String resultKey;

    HttpResponseCallback(BaseEngine engine, Callback callback, Class resultClass, String resultKey) {
        super();
        this.engine = engine;
        this.callback = callback;
        this.resultClass = resultClass;
        this.resultKey = resultKey;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseResult) {
        // With no context nothing is delivered, so the caller's callback is never invoked for this
        // reply.
        if (engine.context == null) {
            return;
        }
        if (responseResult == null || TextUtils.isEmpty(responseResult.result)) {
            engine.deliverMessage("", callback);
            return;
        }
        JSONObject messageJson;
        try {
            messageJson = JSON.parseObject(responseResult.result);
        } catch (JSONException e) {
            // A body that is no JSON, such as an error page, fails like an empty one.
            messageJson = null;
        }
        if (messageJson == null) {
            engine.deliverMessage("", callback);
            return;
        }
        ResultJson resultJson = null;
        // Without the status key, resultJson stays null and the check below reports a failure.
        if (messageJson.containsKey("")) {
            String resultJsonData = messageJson.getString("");
            if (TextUtils.isEmpty(resultJsonData)) {
                engine.deliverMessage("", callback);
                return;
            } else {
                resultJson = JSON.parseObject(resultJsonData, ResultJson.class);
            }
        }
        if (resultJson == null) {
            engine.deliverMessage("", callback);
            return;
        }
        // Status-only requests read no payload, so resultKey is ignored for them.
        if (resultClass == ResultJson.class) {
            engine.dispatchResult(resultJson, callback);
            return;
        }
        String json = messageJson.getString(resultKey);

        // A missing payload key also gives null here, and the server message is then reported with
        // code 0.
        if (TextUtils.isEmpty(json)) {
            engine.deliverMessage(resultJson.getRetmsg(), callback);
            return;
        }
        if (json.startsWith("") && json.endsWith("")) {
            engine.dispatchList(resultJson, JSON.parseArray(json, resultClass), callback);
            return;
        }
        // String targets get the raw payload text instead of a parsed object.
        if (resultClass == String.class) {
            engine.dispatchData(resultJson, json, callback);
            return;
        }
        engine.dispatchData(resultJson, JSON.parseObject(json, resultClass), callback);
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        if (AppConfig.isDebugBuild()) {
            // Debug builds show and log the exception code; the caller gets the same generic
            // failure in every build.
            Toast.makeText(engine.context, exception.getExceptionCode() + "", Toast.LENGTH_SHORT).show();
            Logger.logError(getClass().getName(), exception.getExceptionCode() + "");
        }
        engine.deliverMessage("", callback);
    }

}
