/*
 * Receives the payment parameters requested in doPay and launches the matching payment: pay type 1
 * goes to AlipayPayer with a JsonResultListener, any other type to the wx pay helper with a
 * BooleanResultListener registered on WXPayEntryActivity. A failed request, or one with no
 * payload, dismisses loading and toasts the status.
 */
package com.jalnovia.xiche.android.fragment;

import com.jalnovia.xiche.android.bean.AliPayBean;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.engine.alipay.AlipayPayer;
import com.jalnovia.xiche.android.engine.alipay.WxPayHelper;
import com.jalnovia.xiche.android.wxapi.WXPayEntryActivity;

class PayResultCallback implements Callback<ResultInfo<AliPayBean>> {
	final CouponPurchaseFragment owner;

	private final int payType;

	PayResultCallback(CouponPurchaseFragment owner, int payType) {
		this.owner = owner;
		this.payType = payType;
	}

	@Override
	public void onResult(ResultInfo<AliPayBean> pay) {
		if (pay.isSucceed() && pay.getObj() != null) {
			if (payType == 1) {
				AlipayPayer payer = new AlipayPayer(owner.getActivity());
				payer.pay(pay.getObj(), owner.new JsonResultListener());
			} else {
				// Registered before paying, because the outcome arrives later through
				// WXPayEntryActivity rather than through this call.
				WXPayEntryActivity.setPayCallback(owner.new BooleanResultListener());

				WxPayHelper wxpayHelper = new WxPayHelper(owner.getActivity());
				// When isWxAppAvailable is false, no payment starts and the loading is dismissed.
				if (wxpayHelper.isWxAppAvailable()) {
					wxpayHelper.pay(pay.getObj());
				} else {
					owner.dismissLoading();
				}
			}
		} else {
			owner.dismissLoading();
			owner.showToast(pay.getStatsInfo(), false);
		}
	}
}
