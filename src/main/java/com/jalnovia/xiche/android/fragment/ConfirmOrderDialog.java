/*
 * Two-button dialog that calls the order fragment's submitOrder when the result is 1; any other
 * result does nothing here.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;

import com.jalnovia.xiche.android.view.TwoButtonDialog;

class ConfirmOrderDialog extends TwoButtonDialog {
	final PerfectOrderFragment fragment;

	ConfirmOrderDialog(PerfectOrderFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int which) {
		if (which == 1) {
			fragment.submitOrder();
		}
	}
}
