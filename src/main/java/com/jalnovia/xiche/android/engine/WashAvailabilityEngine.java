/*
 * Asks the server whether car washing is available at a located point in a city, cancelling this
 * engine's previous check if it is still running before sending the next.
 */
package com.jalnovia.xiche.android.engine;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

/**
 * 洗车可用性引擎类
 *
 */
public class WashAvailabilityEngine extends BaseEngine {

    private HttpHandler<String> pendingRequest;

    public WashAvailabilityEngine(Context context) {
        super(context);
    }

    public void checkWashAvailable(int cityId, LatLng point, final Callback<ResultInfo<ResultJson>> callback) {
        if (point == null) {
            deliverMessage("请等待定位", callback);
            return;
        }
        // A request not yet in the FAILURE, SUCCESS or CANCELLED state is still running and is
        // cancelled; finished ones are left alone.
        if (pendingRequest != null && pendingRequest.getState() != HttpHandler.State.FAILURE && pendingRequest.getState() != HttpHandler.State.SUCCESS && pendingRequest.getState() != HttpHandler.State.CANCELLED) {
            pendingRequest.cancel();
        }
        RequestParams params = new RequestParams();
        // Longitude comes first: longitude 120.5 and latitude 31.25 give "120.5,31.25".
        params.addQueryStringParameter("customcoordinate", point.longitude + "," + point.latitude);
        params.addQueryStringParameter("method", "yktcurpostion.checkhaswcr");
        params.addQueryStringParameter("cityid", cityId + "");
        pendingRequest = sendRequest("", ResultJson.class, params, new WashAvailabilityCallback(this, callback));
    }
}
