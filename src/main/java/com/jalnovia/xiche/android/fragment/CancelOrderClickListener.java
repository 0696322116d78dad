/*
 * Title-button click handler on the order detail screen that opens a CancelOrderDialog to confirm
 * the cancel; the dialog reaches the fragment through this listener's fragment field.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

import com.jalnovia.xiche.android.view.TwoButtonDialog;

class CancelOrderClickListener implements View.OnClickListener {
    final WashOrderDetailFragment fragment;

    CancelOrderClickListener(WashOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TwoButtonDialog dialog = new CancelOrderDialog(this, fragment.getActivity());
        dialog.showMessage("确定要撤销订单吗？");
        dialog.show();
    }
}
