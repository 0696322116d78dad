package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnovia.xiche.android.config.AppConfig;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;

class ContactFaqListener implements View.OnClickListener {
	final ContactUsFragment fragment;

	ContactFaqListener(ContactUsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// SingleFragmentActivity is told which fragment to host by the class name of
		// WebFragment, with the title and the URL built by buildListUrl(10).
		Intent intent = new Intent(fragment.getActivity(), SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", WebFragment.class.getName());
		intent.putExtra("title", "常见问题");
		intent.putExtra("url", AppConfig.buildListUrl(10));
		fragment.startActivity(intent);
	}
}
