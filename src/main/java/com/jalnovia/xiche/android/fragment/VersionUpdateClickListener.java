/*
 * Starts an update check through UpdateManager when the version row is tapped. getInstance
 * receives the fragment's activity and true before checkUpdate is called.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

import com.jalnovia.xiche.android.manager.UpdateManager;

class VersionUpdateClickListener implements View.OnClickListener {

	final OtherFunctionsFragment otherFragment;

	VersionUpdateClickListener(OtherFunctionsFragment otherFragment) {
		this.otherFragment = otherFragment;
	}

	@Override
	public void onClick(View v) {
		UpdateManager.getInstance(otherFragment.getActivity(), true)
				.checkUpdate();
	}
}
