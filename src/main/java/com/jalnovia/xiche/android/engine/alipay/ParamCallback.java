/*
 * Adapter callback that takes a ResultInfo carrying an AliPayBean and hands it, with the caller's
 * callback stored at construction, to PayParamEngine.deliverInfo, which decides what happens to
 * the response.
 */
package com.jalnovia.xiche.android.engine.alipay;

import com.jalnovia.xiche.android.bean.AliPayBean;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.engine.Callback;

class ParamCallback implements Callback<ResultInfo<AliPayBean>> {
    private final Callback callback;
    final PayParamEngine engine;

    ParamCallback(PayParamEngine engine, Callback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onResult(ResultInfo<AliPayBean> response) {
        engine.deliverInfo(response, callback);
    }

}
