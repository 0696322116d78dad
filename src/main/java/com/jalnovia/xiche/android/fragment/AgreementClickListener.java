/*
 * Click handler that opens an info page in a WebFragment hosted by SingleFragmentActivity,
 * launched from the order fragment.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.config.AppConfig;

class AgreementClickListener implements View.OnClickListener {
	final PerfectOrderFragment fragment;

	AgreementClickListener(PerfectOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath",
				WebFragment.class.getName());
		// The page title is whatever the fragment's title button shows at the moment of the click.
		intent.putExtra("title",
				fragment.getTitleButton().getText());
		intent.putExtra("url",
				AppConfig.buildInfoUrl(14));
		fragment.startActivity(intent);
	}
}
