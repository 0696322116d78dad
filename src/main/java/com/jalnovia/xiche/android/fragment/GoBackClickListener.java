/*
 * Handles the header's back button. If the owning HeaderFragment has a goBackListener, that
 * listener receives the call with the back view; otherwise the hosting activity is finished.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class GoBackClickListener implements View.OnClickListener {
    final HeaderFragment owner;
    private final View view;

    GoBackClickListener(HeaderFragment headerFragment, View goBackView) {
        owner = headerFragment;
        view = goBackView;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set after setup still takes effect.
        if (owner.goBackListener == null) {
            owner.getActivity().finish();
        } else {
            owner.goBackListener.onClick(view);
        }
    }
}
