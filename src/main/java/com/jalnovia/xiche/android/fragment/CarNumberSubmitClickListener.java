/*
 * Checks the car number typed into the owning fragment and, when it is valid, returns it to the
 * calling activity with RESULT_OK and closes that activity.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CarNumberSubmitClickListener implements View.OnClickListener {
    final CarNumberInputFragment owner;

    CarNumberSubmitClickListener(CarNumberInputFragment carNumberInputFragment) {
        owner = carNumberInputFragment;
    }

    @Override
    public void onClick(View v) {
        String carNum = owner.carNumberText.getText().toString().trim();
        // Only a trimmed length of exactly 7 passes, so 6 or 8 characters show a failure toast and
        // leave the screen open.
        if (carNum.length() != 7) {
            owner.showToast("", false);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("", owner.carNumberText.getText()
                .toString());
        owner.getActivity().setResult(Activity.RESULT_OK, intent);
        owner.getActivity().finish();
    }

}
