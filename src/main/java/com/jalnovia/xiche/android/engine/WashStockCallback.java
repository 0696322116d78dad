package com.jalnovia.xiche.android.engine;

import com.jalnovia.xiche.android.bean.MyWashStockBean;
import com.jalnovia.xiche.android.bean.ResultInfo;

class WashStockCallback implements Callback<ResultInfo<MyWashStockBean>> {

    private final Callback callback;
    final WashStockEngine owner;

    WashStockCallback(WashStockEngine washstockengine, Callback callback) {
        super();
        owner = washstockengine;
        this.callback = callback;
    }

    @Override
    public void onResult(ResultInfo<MyWashStockBean> resultInfo) {
        owner.deliverInfo(resultInfo, callback);
    }

}
