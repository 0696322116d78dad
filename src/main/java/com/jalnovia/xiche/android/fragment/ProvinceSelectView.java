/*
 * Province picker for the plate input. A tap closes the province dialog, replaces the whole plate
 * text with the tapped label and opens the character keypad so entry continues there.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnovia.xiche.android.view.province.SelectProvinceView;

class ProvinceSelectView extends SelectProvinceView {
    final CarNumberInputFragment owner;

    ProvinceSelectView(CarNumberInputFragment carNumberInputFragment, Context context) {
        super(context);
        owner = carNumberInputFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        owner.provinceDialog.dismissAllowingStateLoss();
        // Replacing rather than appending means a new province restarts the plate; for example,
        // "XAB" becomes just the new label.
        owner.setCarNumber(((TextView) view).getText().toString());
        owner.showNumberDialog();
    }

}
