/*
 * Two-button confirmation for CarDetailFragment that calls onConfirm only when the button reported
 * as 1 is pressed; any other button id is ignored.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;

import com.jalnovia.xiche.android.view.TwoButtonDialog;

class ConfirmDialog extends TwoButtonDialog {
    final CarDetailFragment owner;

    ConfirmDialog(CarDetailFragment carDetailFragment, Activity activity) {
        super(activity);
        owner = carDetailFragment;
    }

    @Override
    public void onResult(int btnId) {
        if (btnId == 1) {

            owner.onConfirm();
        }
    }

}
