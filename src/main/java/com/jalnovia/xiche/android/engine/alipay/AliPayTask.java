/*
 * Runs an Alipay payment off the main thread and turns the SDK's reply into the given ResultJson.
 * doInBackground passes the order string to payInBackground, which builds a PayTask on the
 * engine's context and blocks in pay until the SDK returns its reply string. onPostExecute then
 * runs handleResult on the main thread, which parses that reply with PayResult, overwrites the
 * result code and message on the ResultJson, and passes it to the callback.
 */
package com.jalnovia.xiche.android.engine.alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jalnovia.xiche.android.bean.PayResult;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.engine.Callback;
import com.lidroid.xutils.util.LogUtils;

class AliPayTask extends AsyncTask<Object, Object, Object> {

    private final ResultJson result;
    private final Callback callback;
    final AlipayPayer engine;

    AliPayTask(AlipayPayer engine, ResultJson result, Callback callback) {
        this.engine = engine;
        this.result = result;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The params array must be a String[] whose first element is the order string;
        // AlipayPayer.pay passes exactly that, and any other array type fails this cast.
        return payInBackground((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    /**
     * 在后台线程中调用支付宝进行支付
     *
     * @param orderInfo 订单信息
     */
    protected String payInBackground(String... orderInfo) {
        // engine.context is cast to Activity, so the payer must be built with an Activity context
        // rather than an application context.
        PayTask alipay = new PayTask((Activity) engine.context);
        return alipay.pay(orderInfo[0]);
    }

    protected void handleResult(String resultInfo) {
        PayResult payResult = new PayResult(resultInfo);
        LogUtils.e("resultInfo=" + payResult.getResult());
        String resultStatus = payResult.getResultStatus();
        // Only status 9000 sets result to 1. Statuses 8000 and 6001 each set 0 with their own
        // message. Any other status, null included, sets 0 with the status appended, so status
        // 4000 gives the message 支付失败(4000).
        if (TextUtils.equals(resultStatus, "9000")) {
            result.setResult(1);
            result.setRetmsg("支付成功");
        } else if (TextUtils.equals(resultStatus, "8000")) {
            result.setResult(0);
            result.setRetmsg("支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            result.setResult(0);
            result.setRetmsg("支付取消");
        } else {
            result.setResult(0);
            result.setRetmsg("支付失败("+resultStatus+")");
        }

        // The callback runs on the main thread, because this method is reached through
        // onPostExecute.
        callback.onResult(result);
    }

}
