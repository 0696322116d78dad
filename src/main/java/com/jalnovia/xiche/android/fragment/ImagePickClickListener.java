/*
 * Opens ImageEngine's image source chooser for CarDetailFragment. The engine is created on the
 * first click and kept on the fragment so later clicks reuse it, and the chooser is shown through
 * the fragment's child fragment manager.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

import com.jalnovia.xiche.android.engine.ImageEngine;

class ImagePickClickListener implements View.OnClickListener {
    final CarDetailFragment owner;

    ImagePickClickListener(CarDetailFragment carDetailFragment) {
        owner = carDetailFragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.imageEngine == null) {
            owner.imageEngine = new ImageEngine(owner.getActivity());
        }
        owner.imageEngine.showSourceDialog(owner.getActivity(), owner.getChildFragmentManager(), 9);
    }

}
