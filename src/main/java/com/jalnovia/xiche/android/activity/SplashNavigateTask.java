/*
 * Delayed splash step that opens MainActivity unless back was pressed, and finishes the splash in
 * both cases.
 */
package com.jalnovia.xiche.android.activity;

import android.content.Intent;

import com.jalnovia.xiche.android.MainActivity;

class SplashNavigateTask implements Runnable {
	final SplashActivity activity;

	SplashNavigateTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.backPressed) {
			activity.finish();
		} else {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
