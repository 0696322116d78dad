/*
 * Receives the processed image from ImageEngine for CarDetailFragment. It closes the loading
 * dialog, shows the bitmap in the car image view and stores the image bytes on the car bean.
 */
package com.jalnovia.xiche.android.fragment;

import android.graphics.Bitmap;

import com.jalnovia.xiche.android.engine.ImageEngine;

class ImagePickCallbackAdapter implements ImageEngine.ImageProcessListener {
    final CarDetailFragment owner;

    ImagePickCallbackAdapter(CarDetailFragment carDetailFragment) {
        owner = carDetailFragment;
    }

    @Override
    public void onProcessed(String filePath, Bitmap bitmap, byte[] data) {
        owner.dismissLoading();
        owner.carImageView.setImageBitmap(bitmap);
        owner.carBean.setCarImageBytes(data);
    }

}
