/*
 * Receives the processed first picture: it hides the loading indicator shown in onActivityResult,
 * shows the bitmap, stores the bytes as the comment's pic1 and hides the add-picture text.
 */
package com.jalnovia.xiche.android.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnovia.xiche.android.engine.ImageEngine.ImageProcessListener;

class CommentPic1LoadCallback implements ImageProcessListener {
    final WashOrderCommentFragment fragment;

    CommentPic1LoadCallback(WashOrderCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProcessed(String path, Bitmap bitmap, byte[] data) {
        fragment.dismissLoading();
        fragment.pic1View.setImageBitmap(bitmap);
        fragment.commentBean.setPic1(data);
        fragment.addPicText.setVisibility(View.GONE);
    }
}
