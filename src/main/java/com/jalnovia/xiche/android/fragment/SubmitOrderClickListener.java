/*
 * Handles the order submit button: with jianxi checked it first asks for confirmation, since
 * interior cleaning needs the owner present; otherwise it goes straight to checkBookingTime.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class SubmitOrderClickListener implements View.OnClickListener {
	final PerfectOrderFragment fragment;

	SubmitOrderClickListener(PerfectOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.jianxiCheckBox.isChecked()) {
			InteriorCleanConfirmDialog dialog = new InteriorCleanConfirmDialog(
					this, fragment.getActivity());
			dialog.showMessage("清洗内饰需要车主到场，工作人员会电话联系您，可能会影响到您的休息、工作，确认清洗内饰么？");
			dialog.show();
		} else {
			fragment.checkBookingTime();
		}
	}
}
