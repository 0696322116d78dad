/*
 * Passes a cancel of the dialog, such as the back key, to the owning TwoButtonDialog as result 0,
 * the same value its cancel button gives.
 */
package com.jalnovia.xiche.android.view;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final TwoButtonDialog dialog;
	
	DialogCancelListener(TwoButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.dialog.onResult(0);
		
	}

}
