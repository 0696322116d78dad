/*
 * Confirmation shown before submitting with jianxi checked; result 1 continues to the fragment's
 * checkBookingTime, reached through the listener that opened it.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;

import com.jalnovia.xiche.android.view.TwoButtonDialog;

class InteriorCleanConfirmDialog extends TwoButtonDialog {
	final SubmitOrderClickListener owner;

	InteriorCleanConfirmDialog(SubmitOrderClickListener owner,
			Activity activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	public void onResult(int which) {
		if (which == 1) {
			owner.fragment.checkBookingTime();
		}
	}
}
