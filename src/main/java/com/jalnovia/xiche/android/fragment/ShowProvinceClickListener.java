/*
 * Reopens the province picker when its view is tapped; showProvinceDialog reuses a held dialog and
 * skips showing it if already visible.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class ShowProvinceClickListener implements View.OnClickListener {
    final CarNumberInputFragment owner;

    ShowProvinceClickListener(CarNumberInputFragment carNumberInputFragment) {
        owner = carNumberInputFragment;
    }

    @Override
    public void onClick(View v) {
        owner.showProvinceDialog();
    }
}
