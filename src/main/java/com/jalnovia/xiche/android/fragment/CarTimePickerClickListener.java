/*
 * Shows a menu dialog of the order fragment's time options for booking tomorrow;
 * TimeItemClickListener applies the pick.
 */
package com.jalnovia.xiche.android.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnovia.xiche.android.view.MenuDialogFragment;

class CarTimePickerClickListener implements View.OnClickListener {
	final PerfectOrderFragment fragment;

	CarTimePickerClickListener(PerfectOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MenuDialogFragment dialog = new MenuDialogFragment();
		Bundle b = new Bundle();
		b.putString("title", "选择预约明天的时间：");
		// The dialog lists the same array that the item handler later indexes by position, so the
		// two always stay in step.
		b.putStringArray("items", fragment.timeOptions);
		dialog.setArguments(b);
		dialog.setOnItemClickListener( new TimeItemClickListener(this));
		dialog.show(fragment.getChildFragmentManager(), "select_data");
	}
}
