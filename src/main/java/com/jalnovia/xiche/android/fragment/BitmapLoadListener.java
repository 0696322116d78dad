/*
 * Receives the result of an xUtils bitmap load for CarDetailFragment. A finished bitmap is handed
 * to a CarImageSaver, and a failed load is ignored.
 */
package com.jalnovia.xiche.android.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

class BitmapLoadListener extends BitmapLoadCallBack<View> {

	final CarDetailFragment carEditFragment;

	BitmapLoadListener(CarDetailFragment carEditFragment) {
		this.carEditFragment = carEditFragment;
	}

	@Override
	public void onLoadFailed(View view, String uri, Drawable drawable) {
	}

	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		// A new thread is started for each completed load, so the saver's work runs outside this
		// callback.
		new Thread(new CarImageSaver(this, bitmap)).start();
	}
}
