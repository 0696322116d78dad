/*
 * Passes a click on its view to MapStatusChangeFragment.onXicheClicked, so the click handling
 * stays in the fragment.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class MapStatusClickListener implements View.OnClickListener {

	final MapStatusChangeFragment statusFragment;

	MapStatusClickListener(MapStatusChangeFragment statusFragment) {
		this.statusFragment = statusFragment;
	}

	@Override
	public void onClick(View v) {
		statusFragment.onXicheClicked();
	}
}
