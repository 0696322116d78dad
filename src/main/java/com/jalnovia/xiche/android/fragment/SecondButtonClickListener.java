/*
 * Click listener that forwards a tap to CarDetailFragment.onSecondButtonClick, whichever view was
 * clicked.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {
    final CarDetailFragment owner;

    SecondButtonClickListener(CarDetailFragment carDetailFragment) {
        owner = carDetailFragment;
    }

    @Override
    public void onClick(View v) {
        owner.onSecondButtonClick();
    }

}
