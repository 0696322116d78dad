/*
 * Forwards the reply of a wash-availability check unchanged to the caller's callback through the
 * engine's deliverInfo, with no checks of its own.
 */
package com.jalnovia.xiche.android.engine;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;

class WashAvailabilityCallback implements Callback<ResultInfo<ResultJson>> {
    final WashAvailabilityEngine engine;
    private final Callback callback;

    WashAvailabilityCallback(WashAvailabilityEngine engine, Callback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onResult(ResultInfo<ResultJson> resultJsonResultInfo) {
        engine.deliverInfo(resultJsonResultInfo, callback);
    }
}
