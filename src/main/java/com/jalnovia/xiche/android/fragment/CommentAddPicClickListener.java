/*
 * Fills the first empty picture slot of the comment when the add-picture text is tapped, using the
 * same request codes that WashOrderCommentFragment.onActivityResult expects.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

import com.jalnovia.xiche.android.engine.ImageEngine;

class CommentAddPicClickListener implements View.OnClickListener {
    final WashOrderCommentFragment fragment;

    CommentAddPicClickListener(WashOrderCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The ImageEngine is created once and kept on the fragment because onActivityResult must
        // use the same instance to read the chosen path.
        if (fragment.photoPicker == null) {
            fragment.photoPicker = new ImageEngine(fragment.getActivity());
        }
        // Slot 1 uses request code 9 and slot 2 uses code 2; once both pictures are set, only a
        // toast is shown.
        if (fragment.commentBean.getPic1() == null) {
            fragment.photoPicker.showSourceDialog(fragment.getActivity(), fragment.getChildFragmentManager(), 9);
        } else if (fragment.commentBean.getPic2() == null) {
            fragment.photoPicker.showSourceDialog(fragment.getActivity(), fragment.getChildFragmentManager(), 2);
        } else {
            fragment.showToast("只能添加两张图片", false);
        }
    }
}
