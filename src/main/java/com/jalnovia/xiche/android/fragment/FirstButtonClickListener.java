/*
 * Click listener that forwards a tap to CarDetailFragment.onFirstButtonClick, whichever view was
 * clicked.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener {
    final CarDetailFragment owner;

    FirstButtonClickListener(CarDetailFragment carDetailFragment) {
        owner = carDetailFragment;
    }

    @Override
    public void onClick(View v) {
        owner.onFirstButtonClick();
    }

}
