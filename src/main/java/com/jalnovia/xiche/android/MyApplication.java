/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * until the framework has created the application; getPackageInfo reads this app's own package
 * entry.
 */
package com.jalnovia.xiche.android;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class MyApplication extends Application {

	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/** This app's own package info: version name and code. */
	public PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package must exist while it runs, so this failure is turned into an
			// unchecked exception and callers need no checked handling.
			throw new IllegalStateException(e);
		}
	}
}
