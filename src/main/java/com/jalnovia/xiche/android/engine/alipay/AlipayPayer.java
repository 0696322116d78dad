/*
 * Starts an Alipay payment for an order: the order string is taken from the bean's order id, and
 * an AliPayTask is run with a new, empty ResultJson. pay returns at once, and the callback
 * receives that ResultJson later, once the task has filled in the outcome.
 */
package com.jalnovia.xiche.android.engine.alipay;

import android.content.Context;

import com.jalnovia.xiche.android.bean.AliPayBean;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.engine.BaseEngine;
import com.jalnovia.xiche.android.engine.Callback;
import com.lidroid.xutils.util.LogUtils;

public class AlipayPayer extends BaseEngine {
	public AlipayPayer(Context context) {
		super(context);
	}

	public void pay(AliPayBean bean, Callback<ResultJson> callback) {
		String orderInfo = bean.getOrderid();
		LogUtils.e("orderInfo="+orderInfo);
		
		ResultJson result = new ResultJson();
		new AliPayTask(this, result, callback).execute(new String[]{orderInfo});
	}
}
