/*
 * Opens PayActivity from WashStockFragment with request code 1; WashStockFragment.onActivityResult
 * finishes its activity when that request returns RESULT_OK.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnovia.xiche.android.activity.PayActivity;

/**
 * 跳转支付界面
 */
class PayClickListener implements View.OnClickListener {
    final WashStockFragment fragment;

    PayClickListener(WashStockFragment washStockFragment) {
        fragment = washStockFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                PayActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

}
