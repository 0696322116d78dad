/*
 * Passes the SMS request's reply to the caller. While both the engine's context and the tapped
 * view are present, it starts the countdown on that view after success or enables the view again
 * after failure. If either is missing, the view stays as it is.
 */
package com.jalnovia.xiche.android.engine;

import android.view.View;
import android.widget.TextView;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;

class SmsSendCallback implements Callback<ResultInfo<ResultJson>> {
    final SmsCodeEngine engine;
    private final Callback callback;
    private final View view;

    SmsSendCallback(SmsCodeEngine engine, Callback callback, View view) {
        this.engine = engine;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onResult(ResultInfo<ResultJson> resultJsonResultInfo) {
        engine.deliverInfo(resultJsonResultInfo, callback);
        if (engine.context != null && view != null) {
            if (resultJsonResultInfo.isSucceed()) {
                engine.startCountdown((TextView) view);
            } else {
                view.setEnabled(true);
            }
        }
    }
}
