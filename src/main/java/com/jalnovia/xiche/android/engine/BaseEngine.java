/*
 * Shared base for the request engines. sendRequest checks connectivity and posts the parameters
 * through HttpHelper with an HttpResponseCallback bound to this engine. That callback parses the
 * reply and calls back into dispatchResult, dispatchData or dispatchList, which turn the server
 * status and payload into a ResultInfo for the caller's Callback; a result code of 1 means
 * success. Failures found before a server status is available go through deliverMessage, which
 * reports code 0. The public context field serves the network check and is read by the response
 * callback.
 */
package com.jalnovia.xiche.android.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnovia.xiche.android.config.AppConfig;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class BaseEngine {

    /** 仅返回ResultJson状态数据时使用 */
    <T> void dispatchResult(ResultJson resultJson, Callback<ResultInfo<T>> callback) {
        if (resultJson == null) {
            deliverMessage("", callback);
        } else {
            String retmsg = resultJson.getRetmsg();
            int resultCode = resultJson.getResult();
            if (resultCode == 1) {
                deliverResult(resultCode, retmsg, resultJson, callback);
            } else {
                deliverStatus(resultJson.getResult(), retmsg, callback);
            }
        }
    }

    /** 返回单个数据对象时使用 */
    <T> void dispatchData(ResultJson resultJson, T obj, Callback<ResultInfo<T>> callback) {
        if (resultJson == null) {
            deliverMessage("", callback);
        } else {
            // A success code with a null object is still reported as a failure with code 0, since
            // deliverMessage is used.
            if (resultJson.getResult() == 1) {
                if (obj == null) {
                    deliverMessage("没有获取到数据", callback);
                } else {
                    deliverResult(resultJson.getResult(), resultJson.getRetmsg(), obj, callback);
                }
            } else {
                deliverStatus(resultJson.getResult(), resultJson.getRetmsg(), callback);
            }
        }
    }

    /** 返回List数据时使用 */
    <T> void dispatchList(ResultJson resultJson, List<T> list, Callback<ResultInfo<T>> callback) {
        if (resultJson == null) {
            deliverMessage("", callback);
        } else {
            // A null list never fails by itself: with code 1 the result still counts as succeeded,
            // but it carries no list and has the 'no data' message.
            if (list == null) {
                if (resultJson.getResult() == 1) {
                    deliverStatus(resultJson.getResult(), "没有获取到数据", callback);
                } else {
                    deliverStatus(resultJson.getResult(), resultJson.getRetmsg(), callback);
                }
            } else {
                // A non-null list is attached whatever the code, with succeed set only for code 1.
                deliverResult(resultJson.getResult(), resultJson.getRetmsg(), list, callback);
            }
        }
    }

    protected <T> HttpHandler<String> sendRequest(String resultKey, Class<T> resultClass, RequestParams params,
            Callback<ResultInfo<T>> callback) {
        // Returns null without sending when offline or when callback or params is null; with a
        // null callback the failure report is dropped, as deliverStatus skips null callbacks.
        if (getNetworkState() == null || callback == null || params == null) {
            deliverMessage("", callback);
            return null;
        } else {
            return HttpHelper.post(params, new HttpResponseCallback(this, callback, resultClass, resultKey));
        }
    }

    /**
     * Passes an already built ResultInfo through unchanged; the per-request forwarding callbacks
     * use it to reach the caller's callback.
     */
    public <T> void deliverInfo(ResultInfo<T> resultInfo, Callback<ResultInfo<T>> callback) {
        if (callback != null) {
            callback.onResult(resultInfo);
        }
    }

    /**
     * 传送返回状态信息
     * 
     * @param code
     *            返回的状态码
     * @param message
     *            传递的消息
     */
    private <T> void deliverStatus(int code, String message, Callback<ResultInfo<T>> callback) {
        ResultInfo<T> resultInfo = new ResultInfo<T>();
        resultInfo.setSucceed(code == 1);
        resultInfo.setStatsInfo(message);
        resultInfo.setResultCode(code);
        if (callback != null) {
            callback.onResult(resultInfo);
        }
    }

    /**
     * 传送返回状态信息
     * 
     * @param message
     *            传递的消息
     */
    public <T> void deliverMessage(String message, Callback<ResultInfo<T>> callback) {
        deliverStatus(0, message, callback);
    }

    /**
     * 传送请求获得的相应信息
     * 
     * @param code
     *            返回的代码
     * @param message
     *            返回消息
     * @param obj
     *            存储数据的对象
     * @param callback
     */
    private <T> void deliverResult(int code, String message, Object obj, Callback<ResultInfo<T>> callback) {
        ResultInfo<T> resultInfo = new ResultInfo<T>();
        resultInfo.setResultCode(code);
        resultInfo.setSucceed(code == 1);
        // In debug builds the code and message are printed to standard output.
        if (AppConfig.isDebugBuild()) {
            System.out.println("" + code + ",statsInfo=" + message + "---");
        }
        // For a ResultJson object the success flag is recomputed from its own result; coming from
        // dispatchResult both values match.
        if (obj instanceof ResultJson) {
            resultInfo.setSucceed(((ResultJson) obj).getResult() == 1);
        }
        resultInfo.setStatsInfo(message);
        // Lists go into the list slot and anything else into obj through unchecked casts, so obj
        // must really be of type T.
        if (obj instanceof List) {
            resultInfo.setList((List<T>) obj);
        } else {
            resultInfo.setObj((T) obj);
        }
        if (callback != null) {
            callback.onResult(resultInfo);
        }
    }

    public NetworkInfo.State getNetworkState() {
        // A null context throws NullPointerException here. Returns null when there is no active
        // network or it is not available, which sendRequest treats as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() == null || !manager.getActiveNetworkInfo().isAvailable()) {
            return null;
        }
        return manager.getActiveNetworkInfo().getState();
    }

    public Context context;

    public BaseEngine(Context context) {
        this.context = context;
    }
}
