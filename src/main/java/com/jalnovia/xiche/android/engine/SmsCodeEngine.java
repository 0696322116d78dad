/*
 * Requests an SMS verification code and then runs a resend countdown. sendSmsCode disables the
 * tapped view and checks the phone number. On an error it reports the message and enables the view
 * again; otherwise it sends the request, and SmsSendCallback starts the countdown on success.
 * CountdownHandler reads the countdown view from countdownText on each tick.
 */
package com.jalnovia.xiche.android.engine;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.utils.Validator;
import com.lidroid.xutils.http.RequestParams;

public class SmsCodeEngine extends BaseEngine {

    /**
     * Built with the engine, so its messages are handled on the looper of the thread that creates
     * the SmsCodeEngine; CountdownTask posts its ticks here.
     */
    Handler handler = new CountdownHandler(this);
    TextView countdownText;


    public SmsCodeEngine(Context context) {
        super(context);
    }

    /**
     * 发送验证码
     *
     * @param phone
     * @param sign
     * @param callback
     */
    public void sendSmsCode(View v, String phone, int sign, final Callback<ResultInfo<ResultJson>> callback) {
        // Disabled first, so a second tap cannot start another request while this one is pending.
        v.setEnabled(false);
        ResultInfo<ResultJson> resultInfo = new ResultInfo<>();
        String errorMsg = Validator.validate(phone);
        if (!TextUtils.isEmpty(errorMsg)) {
            resultInfo.setSucceed(false);
            resultInfo.setStatsInfo(errorMsg);
            deliverInfo(resultInfo, callback);
            v.setEnabled(true);
            return;
        }
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", phone);
        params.addQueryStringParameter("method", "yktsendsms.sendsms");
        params.addQueryStringParameter("sign", sign + "");
        // v must be a TextView, since on success SmsSendCallback casts it to one for the
        // countdown.
        sendRequest("smscode", ResultJson.class, params, new SmsSendCallback(this, callback, v));
    }

    /**
     * 展示倒计时
     *
     * @param textView
     */
    public void startCountdown(TextView textView) {
        if (textView != null) {
            countdownText = textView;
            // On the thread pool: the 60 s countdown must not hold up other AsyncTasks (such as
            // Alipay's) on the serial executor.
            new CountdownTask(this, textView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
