/*
 * Receives the reply to a car-delete request and passes it unchanged to the caller's callback
 * through CarEngine.deliverInfo, adding no checks of its own.
 */
package com.jalnovia.xiche.android.engine;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;

class CarDeleteCallback implements Callback<ResultInfo<ResultJson>> {
    final CarEngine engine;
    private final Callback callback;

    CarDeleteCallback(CarEngine engine, Callback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onResult(ResultInfo<ResultJson> resultJsonResultInfo) {
        engine.deliverInfo(resultJsonResultInfo, callback);
    }
}
