/*
 * Flips the order fragment's jianxi checkbox on each click; setChecked fires any checked-change
 * listener on the box when the state changes.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class CheckToggleClickListener implements View.OnClickListener {
	final PerfectOrderFragment fragment;

	CheckToggleClickListener(PerfectOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.jianxiCheckBox.setChecked(!fragment.jianxiCheckBox
				.isChecked());
	}
}
