/*
 * Forwards the ResultInfo of the order list request unchanged to the caller's callback through
 * WashOrderEngine.deliverInfo, which drops it when that callback is null.
 */
package com.jalnovia.xiche.android.engine;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.WashOrderBean;

class WashOrderListCallback implements Callback<ResultInfo<WashOrderBean>> {

    private final Callback callback;
    final WashOrderEngine owner;

    WashOrderListCallback(WashOrderEngine engine, Callback callback) {
        super();
        owner = engine;
        this.callback = callback;
    }

    @Override
    public void onResult(ResultInfo<WashOrderBean> resultInfo) {
        owner.deliverInfo(resultInfo, callback);
    }

}
