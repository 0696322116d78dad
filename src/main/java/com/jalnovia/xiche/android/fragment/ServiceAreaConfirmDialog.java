/*
 * Service-area reminder shown when the coupon city matches the located city; result 1 proceeds to
 * doPay with the stored pay type, and other results do nothing.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;

import com.jalnovia.xiche.android.view.TwoButtonDialog;

class ServiceAreaConfirmDialog extends TwoButtonDialog {
	final CouponPurchaseFragment owner;
	private final int payType;

	ServiceAreaConfirmDialog(CouponPurchaseFragment owner, Activity activity,
			int payType) {
		super(activity);
		this.owner = owner;
		this.payType = payType;
	}

	@Override
	public void onResult(int which) {
		if (which == 1) {
			owner.doPay(payType);
		}
	}
}
