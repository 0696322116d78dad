/*
 * Receives the reply to a car save, typed as a user result, and hands it unchanged to the caller's
 * callback through CarEngine.deliverInfo.
 */
package com.jalnovia.xiche.android.engine;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.UserBean;

class CarEditCallback implements Callback<ResultInfo<UserBean>> {
    final CarEngine engine;
    private final Callback callback;

    CarEditCallback(CarEngine engine, Callback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onResult(ResultInfo<UserBean> userBeanResultInfo) {
        engine.deliverInfo(userBeanResultInfo, callback);
    }
}
