/*
 * Tapping the second picture reopens the source chooser with request code 2, so onActivityResult
 * replaces picture 2; the shared ImageEngine is created on first use and then kept.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

import com.jalnovia.xiche.android.engine.ImageEngine;

class CommentPic2ClickListener implements View.OnClickListener {
    final WashOrderCommentFragment fragment;

    CommentPic2ClickListener(WashOrderCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.photoPicker == null) {
            fragment.photoPicker = new ImageEngine(fragment.getActivity());
        }
        fragment.photoPicker.showSourceDialog(fragment.getActivity(), fragment.getChildFragmentManager(), 2);
    }
}
