/*
 * Starts coupon purchase with pay type 2, which PayResultCallback sends to the wx pay helper
 * rather than Alipay.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class WxpayClickListener implements View.OnClickListener {
	final CouponPurchaseFragment fragment;

	WxpayClickListener(CouponPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showConfirmDialog(2);
	}
}
