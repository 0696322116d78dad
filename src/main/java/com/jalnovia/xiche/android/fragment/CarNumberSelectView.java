/*
 * Character keypad for the plate picker. Its last grid item removes the final character, and every
 * other item appends its label until the plate already holds more than six characters. When
 * deletion empties the text, the keypad closes and the province dialog is shown again.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnovia.xiche.android.view.SelectCarNumberView;

class CarNumberSelectView extends SelectCarNumberView {
    final CarNumberInputFragment owner;

    CarNumberSelectView(CarNumberInputFragment carNumberInputFragment, Context context) {
        super(context);
        owner = carNumberInputFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // the last item deletes the last character
        if (position == adapterView.getCount() - 1) {
            // For example, "ABC" becomes "AB"; setCarNumber then updates inputLength, which the
            // check below reads.
            owner.setCarNumber(owner.carNumberText.getText().toString().substring(0, owner.carNumberText.getText().length() - 1));
            if (owner.inputLength == 0) {
                owner.numberDialog.dismissAllowingStateLoss();
                owner.provinceDialog.show(owner.getChildFragmentManager(), "province");
            }
        } else if (owner.inputLength > 6) {
        } else {
            // Reached only while inputLength is 6 or less; at 7, taps are ignored.
            TextView textView = (TextView) view;
            owner.setCarNumber("" + owner.carNumberText.getText() + textView.getText() + "");
        }

    }

}
