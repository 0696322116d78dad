/*
 * Forwards a click on the logout button to OtherFunctionsFragment.logout, which asks for
 * confirmation before logging out.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class LogoutClickListener implements View.OnClickListener{

	final OtherFunctionsFragment otherFragment;
	
	LogoutClickListener(OtherFunctionsFragment otherFragment) {
		this.otherFragment = otherFragment;
	}
	
	@Override
	public void onClick(View v) {
		otherFragment.logout();
	}
}
