/*
 * Opens the service-area web page built from id 12 for the coupon screen's city in a WebFragment,
 * titled with the title button's text.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.config.AppConfig;

class ServiceAreaClickListener implements View.OnClickListener {
	final CouponPurchaseFragment fragment;

	ServiceAreaClickListener(CouponPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath",
				WebFragment.class.getName());
		intent.putExtra("title", fragment
				.getTitleButton().getText());
		// Uses cityCode as it stands after loadData, so an intent-supplied city shows that city's
		// area, not the located one.
		intent.putExtra("url", AppConfig
				.buildInfoUrl(12)
				+ "&citycode=" + fragment.cityCode);
		fragment.startActivity(intent);
	}
}
