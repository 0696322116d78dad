/*
 * Launches SingleFragmentActivity with CarListFragment's class name and typeValue 3 so the user
 * can pick a car for the order.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnovia.xiche.android.activity.SingleFragmentActivity;

/**
 * Opens the car list with typeValue 3. The chosen result returns under request code 10.
 */
class SelectCarClickListener implements View.OnClickListener {
	final PerfectOrderFragment fragment;

	SelectCarClickListener(PerfectOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath",
				CarListFragment.class.getName());
		intent.putExtra("typeValue",
				3);
		// This is started from the fragment rather than its activity, so the result comes back to
		// the fragment's onActivityResult under request code 10.
		fragment.startActivityForResult(intent, 10);
	}
}
