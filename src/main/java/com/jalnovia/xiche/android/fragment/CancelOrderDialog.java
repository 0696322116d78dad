/*
 * Confirmation dialog for cancelling an order: when TwoButtonDialog reports 1 it calls cancelOrder
 * on the listener's fragment, and any other result does nothing.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;

import com.jalnovia.xiche.android.view.TwoButtonDialog;

class CancelOrderDialog extends TwoButtonDialog {
    final CancelOrderClickListener listener;

    CancelOrderDialog(CancelOrderClickListener listener, Activity context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onResult(int which) {
        if (which == 1) {
            listener.fragment.cancelOrder();
        }
    }
}
