/*
 * Opens an info web page built from id 11 in a WebFragment hosted by SingleFragmentActivity when
 * the coupon screen's info text is tapped.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.config.AppConfig;

class InfoWebClickListener implements View.OnClickListener {
	final CouponPurchaseFragment fragment;

	InfoWebClickListener(CouponPurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath",
				WebFragment.class.getName());
		// The info text doubles as the page title; the cast selects the CharSequence overload of
		// putExtra.
		intent.putExtra("title", (CharSequence) fragment.infoView.getText());
		intent.putExtra("url",
				AppConfig.buildInfoUrl(11));
		fragment.startActivity(intent);
	}
}
