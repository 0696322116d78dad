/*
 * Receives the processed second picture, hides the loading indicator, shows the bitmap and stores
 * the bytes as pic2; with pic1 also set, the add-picture handler then refuses more pictures.
 */
package com.jalnovia.xiche.android.fragment;

import android.graphics.Bitmap;

import com.jalnovia.xiche.android.engine.ImageEngine.ImageProcessListener;

class CommentPic2LoadCallback implements ImageProcessListener {
    final WashOrderCommentFragment fragment;

    CommentPic2LoadCallback(WashOrderCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProcessed(String path, Bitmap bitmap, byte[] data) {
        fragment.dismissLoading();
        fragment.pic2View.setImageBitmap(bitmap);
        fragment.commentBean.setPic2(data);
    }
}
