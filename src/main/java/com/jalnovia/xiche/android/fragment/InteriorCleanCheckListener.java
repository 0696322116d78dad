/*
 * Keeps the hint beside the jianxi checkbox in step with it: checked means the owner must wait by
 * the car, unchecked means no waiting is needed.
 */
package com.jalnovia.xiche.android.fragment;

import android.widget.CompoundButton;

class InteriorCleanCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PerfectOrderFragment fragment;

	InteriorCleanCheckListener(PerfectOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragment.jianxiHintText.setText("需在车旁等待");
		} else {
			fragment.jianxiHintText.setText("无需在车旁等待");
		}
	}
}
