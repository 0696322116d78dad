/*
 * Hands the ResultInfo of a wash stock request unchanged to the caller's callback via
 * WashStockEngine.deliverInfo, which does nothing for a null callback.
 */
package com.jalnovia.xiche.android.engine;

import com.jalnovia.xiche.android.bean.MyWashStockBean;
import com.jalnovia.xiche.android.bean.ResultInfo;

class WashStockCallback implements Callback<ResultInfo<MyWashStockBean>> {

    private final Callback callback;
    final WashStockEngine owner;

    WashStockCallback(WashStockEngine engine, Callback callback) {
        super();
        owner = engine;
        this.callback = callback;
    }

    @Override
    public void onResult(ResultInfo<MyWashStockBean> resultInfo) {
        owner.deliverInfo(resultInfo, callback);
    }

}
