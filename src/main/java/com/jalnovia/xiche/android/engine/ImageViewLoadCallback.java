/*
 * Wraps an optional BitmapLoadCallBack around a target ImageView. When a load finishes, the bitmap
 * is shown in that view on a transparent background. Both finished and failed events are then
 * passed to the wrapped callback when there is one.
 */
package com.jalnovia.xiche.android.engine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

class ImageViewLoadCallback extends BitmapLoadCallBack<View> {
    private final ImageView imageView;
    private final BitmapLoadCallBack callback;

    ImageViewLoadCallback(ImageView imageView, BitmapLoadCallBack callback) {
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void onLoadCompleted(View view, String uri, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
        // The view the loader passes in is not used; only the stored imageView is filled, and a
        // null bitmap leaves it untouched but is still forwarded.
        if (imageView != null && bitmap != null) {
            imageView.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.transparent));
            imageView.setImageBitmap(bitmap);
        }
        if (callback != null) {
            callback.onLoadCompleted(view, uri, bitmap, bitmapDisplayConfig, bitmapLoadFrom);
        }
    }

    @Override
    public void onLoadFailed(View view, String uri, Drawable drawable) {
        if (callback != null) {
            callback.onLoadFailed(view, uri, drawable);
        }
    }
};
