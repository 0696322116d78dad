/*
 * Forwards a click on the share text to OtherFunctionsFragment.share, which prepares ShareManager
 * and shows the share dialog.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class ShareClickListener implements View.OnClickListener{

	final OtherFunctionsFragment otherFragment;
	
	ShareClickListener(OtherFunctionsFragment otherFragment) {
		this.otherFragment = otherFragment;
	}
	
	@Override
	public void onClick(View v) {
		otherFragment.share();
	}

}
