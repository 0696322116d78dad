/*
 * A retry click on the tips layout posts state 1, which shows loading and calls startLoading.
 */
package com.jalnovia.xiche.android.fragment.pullrefresh;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final PullRefreshFragment fragment;

	RetryClickListener(PullRefreshFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.sendStateMessage(1);
	}
}
