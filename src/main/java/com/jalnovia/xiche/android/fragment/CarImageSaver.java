/*
 * Runnable that passes the car edit fragment's image view and a bitmap to
 * ImageEngine.compressBitmap with argument 50, then stores the returned bytes on that fragment's
 * car bean.
 */
package com.jalnovia.xiche.android.fragment;

import android.graphics.Bitmap;

import com.jalnovia.xiche.android.engine.ImageEngine;

class CarImageSaver implements Runnable {
	final BitmapLoadListener holder;

	CarImageSaver(BitmapLoadListener holder, Bitmap bitmap) {
		this.holder = holder;
		this.bitmap = bitmap;
	}

	private final Bitmap bitmap;

	@Override
	public void run() {
		byte[] result = ImageEngine.compressBitmap(holder.carEditFragment.carImageView, bitmap, 50);
		holder.carEditFragment.carBean.setCarImageBytes(result);

	}
}
