/*
 * Builds the pay-parameter query for the current user and sends it through BaseEngine.sendRequest.
 * The reply is parsed as AliPayBean and delivered through a ParamCallback wrapped around the
 * caller's callback. A logged-in user is required before calling.
 */
package com.jalnovia.xiche.android.engine.alipay;

import android.content.Context;

import com.jalnovia.xiche.android.bean.AliPayBean;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.engine.BaseEngine;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.manager.UserManager;
import com.lidroid.xutils.http.RequestParams;

public class PayParamEngine extends BaseEngine {

    public PayParamEngine(Context context) {
        super(context);
    }

    public void requestPayParams(int paytype, int widstr,
                           Callback<ResultInfo<AliPayBean>> callback) {
        RequestParams reqParams = new RequestParams();
        // With no user, getUser() returns null and this throws a NullPointerException before any
        // request is sent.
        reqParams.addQueryStringParameter("userid", UserManager.getInstance().getUser().getId());
        reqParams.addQueryStringParameter("widstr", widstr + "");
        reqParams.addQueryStringParameter("method", "yktpay.getpayparam");
        // Any paytype other than 1 is sent as "2"; for example, 0 and 3 both become "2".
        if (paytype == 1) {
        	reqParams.addQueryStringParameter("paytype", "1");
        } else {
        	reqParams.addQueryStringParameter("paytype", "2");
        }
        
        sendRequest("yktpaylist",
                AliPayBean.class, reqParams, new ParamCallback(this, callback));
    }

}
