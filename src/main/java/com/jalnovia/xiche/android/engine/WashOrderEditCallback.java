package com.jalnovia.xiche.android.engine;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.WashOrderBean;

class WashOrderEditCallback implements Callback<ResultInfo<WashOrderBean>> {

    private final Callback callback;
    final WashOrderEngine owner;

    WashOrderEditCallback(WashOrderEngine washorderengine, Callback callback) {
        super();
        owner = washorderengine;
        this.callback = callback;
    }

    @Override
    public void onResult(ResultInfo<WashOrderBean> resultInfo) {
        owner.deliverInfo(resultInfo, callback);
    }

}
