/*
 * Tapping the first picture reopens the source chooser with request code 9, so onActivityResult
 * replaces picture 1; the shared ImageEngine is created on first use and then kept.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

import com.jalnovia.xiche.android.engine.ImageEngine;

class CommentPic1ClickListener implements View.OnClickListener {
    final WashOrderCommentFragment fragment;

    CommentPic1ClickListener(WashOrderCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.photoPicker == null) {
            fragment.photoPicker = new ImageEngine(fragment.getActivity());
        }
        fragment.photoPicker.showSourceDialog(fragment.getActivity(), fragment.getChildFragmentManager(), 9);
    }
}
