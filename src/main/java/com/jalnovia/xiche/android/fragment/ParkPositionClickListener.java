/*
 * Opens InputFragment to edit where the car is parked, prefilled from the order's address, with
 * the result returned under request code 12.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;

class ParkPositionClickListener implements View.OnClickListener {
	final PerfectOrderFragment fragment;

	ParkPositionClickListener(PerfectOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String content = fragment.washOrder.getAddress();
		// The default-location placeholder string is not a real address, so the editor starts
		// empty instead of showing it.
		if (fragment.washOrder.getAddress().equals(
				fragment.getResources().getString(R.string.defualt_user_location))) {
			content = "";
		}
		InputFragment.InputBean inputBean = new InputFragment.InputBean(100, "停放位置", "请输入停放位置",
				content);
		Intent intent = new Intent(fragment.getActivity(),
				SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath",
				InputFragment.class.getName());
		intent.putExtra("InputBean", inputBean);
		fragment.startActivityForResult(intent, 12);
	}
}
