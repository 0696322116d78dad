/*
 * Starts coupon purchase with pay type 1, which PayResultCallback later routes to the Alipay payer
 * after a confirmation dialog.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class AlipayClickListener implements View.OnClickListener {
	final CouponPurchaseFragment fragment;

	AlipayClickListener(CouponPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showConfirmDialog(1);
	}
}
