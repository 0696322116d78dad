/*
 * Confirms the wash location chosen on the map. On the confirm button it writes the map centre
 * into the wash order and opens PerfectOrderFragment with that order. When no centre is known yet,
 * it asks the user to wait instead.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;

import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.view.TwoButtonDialog;

class LocateConfirmDialog extends TwoButtonDialog {

	final MapStatusChangeFragment statusFragment;

	LocateConfirmDialog(MapStatusChangeFragment statusFragment,
			Activity activity) {
		super(activity);
		this.statusFragment = statusFragment;
	}

	@Override
	public void onResult(int id) {
	
		// Button id 0 leaves without changing anything.
		if (id == 0) {
			return;
		}
		
		if (statusFragment.centerLatLng == null) {
			// Without a centre there is no position to store, so the locate tip is shown instead
			// of opening the order form.
			statusFragment.showToast("请等待定位到您的准确位置", false);
			statusFragment.locateTip.setShown(true);
			return;
		}
		// 完善订单
		statusFragment.washOrder.setPositionxy(statusFragment.centerLatLng.longitude+","+statusFragment.centerLatLng.latitude);
		// At this point positionxy holds "longitude,latitude", longitude first. washOrder goes
		// to PerfectOrderFragment through SingleFragmentActivity.
		Intent intent = new Intent(statusFragment.getActivity(),
				SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", PerfectOrderFragment.class.getName());
		intent.putExtra("userLaction", statusFragment.washOrder);
		statusFragment.startActivity(intent);
	}
}
